/*
 * Wraps the text in a "Log" event under the key "msg" and sends it through the shared Analytics
 * instance.
 */
package unnamed;

/**
 * Logs a message of the app. Through Analytics, to the Android log.
 */
public class Logger {
    public static void log(String message) {
        Analytics.getInstance().send(new AnalyticsEvent("Log").with("msg", message));
    }
}
