/*
 * Static reporters with no state: each method sends one "WebPlayer" event whose "step" value names
 * the player's life step, and the calls may come in any order.
 */
package unnamed;

/**
 * Reports the steps of the web player's life (initialized, ready, started, released). Through
 * Analytics, to the Android log.
 */
public class PlayerTracking {
    private static void report(String step) {
        Analytics.getInstance().send(new AnalyticsEvent("WebPlayer").with("step", step));
    }

    public static void onInit() {
        report("init");
    }

    public static void onReady() {
        report("ready");
    }

    public static void onStart() {
        report("start");
    }

    public static void onRelease() {
        report("release");
    }
}
