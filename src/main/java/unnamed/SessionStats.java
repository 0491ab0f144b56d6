/*
 * Sends one SessionDuration event with the given whole seconds; the caller measures the time.
 */
package unnamed;

/**
 * Reports how long the home screen lived. Through Analytics, to the Android log.
 */
public class SessionStats {
    public static void recordDuration(int seconds) {
        Analytics.getInstance().send(new AnalyticsEvent("SessionDuration").with("seconds", seconds));
    }
}
