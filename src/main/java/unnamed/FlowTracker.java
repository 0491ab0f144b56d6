/*
 * Wraps a step name in a "Flow" event under the key "step" and sends it through the shared
 * Analytics instance.
 */
package unnamed;

/**
 * Reports a step of the user's way through the app. Through Analytics, to the Android log.
 */
public class FlowTracker {
    public static void track(String step) {
        Analytics.getInstance().send(new AnalyticsEvent("Flow").with("step", step));
    }
}
