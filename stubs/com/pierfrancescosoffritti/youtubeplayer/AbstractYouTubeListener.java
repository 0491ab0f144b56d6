// Stand-in for the YouTube web player (a WebView with YouTube's IFrame page), which cannot run
// here. This is the empty listener callers extend.
package com.pierfrancescosoffritti.youtubeplayer;

/**
 * A YouTube listener that does nothing on every event; subclasses override the ones they need.
 */
public abstract class AbstractYouTubeListener implements YouTubePlayer.YouTubeListener {

    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(int state) {
    }

    @Override
    public void onVideoDuration(float duration) {
    }

    @Override
    public void onCurrentSecond(float second, String videoId) {
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onVideoId(String videoId) {
    }

    @Override
    public void onVideoTitle(String title) {
    }

    @Override
    public void onLinkUrl(String url) {
    }

    @Override
    public void onClickLink(String url) {
    }

    @Override
    public void onShowYoutube(String id) {
    }
}
