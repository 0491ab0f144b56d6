/*
 * Sends a bare SessionStart event, with no attributes, on each call.
 */
package unnamed;

/**
 * Reports a new user's session start. Through Analytics, to the Android log.
 */
public class SessionTracker {
    public static void start() {
        Analytics.getInstance().send(new AnalyticsEvent("SessionStart"));
    }
}
