package unnamed;

/**
 * Reports the app's start, home screen and end. Through Analytics, to the Android log.
 */
public class AppAnalytics {
    public static void logStart() {
        Analytics.getInstance().send(new AnalyticsEvent("AppStart"));
    }

    public static void logHomeStart() {
        Analytics.getInstance().send(new AnalyticsEvent("HomeStart"));
    }

    public static void onPreloadedAdReused(int minutes) {
        Analytics.getInstance().send(new AnalyticsEvent("PreloadedAdReused").with("minutes", minutes));
    }

    public static void logDestroy() {
        Analytics.getInstance().send(new AnalyticsEvent("AppDestroy"));
    }

    public static void logStop() {
        Analytics.getInstance().send(new AnalyticsEvent("AppStop"));
    }
}
