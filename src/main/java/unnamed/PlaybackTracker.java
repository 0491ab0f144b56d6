/*
 * Sends one "Playback" event per play request, carrying the song id, the overlay grant and the
 * source.
 */
package unnamed;

/**
 * Reports each play request. Through Analytics, to the Android log.
 */
public class PlaybackTracker {
    public static void track(String songId, boolean overlayGranted, String source) {
        Analytics.getInstance().send(new AnalyticsEvent("Playback").with("song", songId).with("overlay", overlayGranted).with("source", source));
    }
}
