/*
 * Sends two events named "AnalyticsSync": one bare, and one with the overlay flag stored as "true"
 * or "false".
 */
package unnamed;

/**
 * Reports the new user's first steps. Through Analytics, to the Android log.
 */
public class AnalyticsSync {
    public static void sync() {
        Analytics.event("AnalyticsSync");
    }

    public static void track(boolean overlayGranted) {
        Analytics.getInstance().send(new AnalyticsEvent("AnalyticsSync").with("overlay", overlayGranted));
    }
}
