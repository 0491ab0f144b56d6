// Stand-in for the YouTube web player (a WebView with YouTube's IFrame page), which cannot run
// here. YouTubePlayerView tells these listeners when it enters or exits full screen.
package com.pierfrancescosoffritti.youtubeplayer;

/**
 * Told when the player view enters or exits full screen.
 */
public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
