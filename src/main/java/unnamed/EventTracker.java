/*
 * Each tap becomes a PlaybackControl event that carries its source and its action.
 */
package unnamed;

/**
 * Reports the taps on the playback controls. Through Analytics, to the Android log.
 */
public class EventTracker {
    public static void track(String source, String action) {
        Analytics.getInstance().send(new AnalyticsEvent("PlaybackControl").with("source", source).with("action", action));
    }
}
