/*
 * Sends one Screen event per call, with the given name under "name"; repeated calls are not
 * merged.
 */
package unnamed;

/**
 * Reports the screens shown. Through Analytics, to the Android log.
 */
public class ScreenTracker {
    public static void track(String screen) {
        Analytics.getInstance().send(new AnalyticsEvent("Screen").with("name", screen));
    }
}
