// Stand-in for the YouTube web player (a WebView with YouTube's IFrame page), which cannot run
// here. It has the listener of the player's events; YouTubePlayerView sends them.
package com.pierfrancescosoffritti.youtubeplayer;

/**
 * The YouTube player and the events it reports to its listeners.
 */
public interface YouTubePlayer {

    /**
     * Receives the player's events. States are YouTube's raw codes: -1 unstarted, 0 ended,
     * 1 playing, 2 paused, 3 buffering, 5 cued.
     */
    interface YouTubeListener {
        void onReady();

        void onStateChange(int state);

        void onVideoDuration(float duration);

        void onCurrentSecond(float second, String videoId);

        void onError(int error);

        void onVideoId(String videoId);

        void onVideoTitle(String title);

        void onLinkUrl(String url);

        void onClickLink(String url);

        void onShowYoutube(String id);
    }
}
