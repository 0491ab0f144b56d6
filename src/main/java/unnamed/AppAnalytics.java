/*
 * Static helpers that each send one named event through Analytics; only onPreloadedAdReused adds a
 * value, its minutes stored as a string.
 */
package unnamed;

/**
 * Reports the app's start, home screen and end. Through Analytics, to the Android log.
 */
public class AppAnalytics {
    public static void logStart() {
        Analytics.event("AppStart");
    }

    public static void logHomeStart() {
        Analytics.event("HomeStart");
    }

    public static void onPreloadedAdReused(int minutes) {
        Analytics.getInstance().send(new AnalyticsEvent("PreloadedAdReused").with("minutes", minutes));
    }

    public static void logDestroy() {
        Analytics.event("AppDestroy");
    }

    public static void logStop() {
        Analytics.event("AppStop");
    }
}
