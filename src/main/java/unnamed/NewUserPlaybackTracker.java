/*
 * Sends one NewUserPlayback event carrying the song id and whether the overlay permission is
 * granted.
 */
package unnamed;

/**
 * Reports a new user's play requests. Through Analytics, to the Android log.
 */
public class NewUserPlaybackTracker {
    public static void track(String songId, boolean overlayGranted) {
        Analytics.getInstance().send(new AnalyticsEvent("NewUserPlayback").with("song", songId).with("overlay", overlayGranted));
    }
}
