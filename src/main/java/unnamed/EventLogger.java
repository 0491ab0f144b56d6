/*
 * Writes everything under one tag: events and categories at info level, and errors at warning
 * level as event, colon, message.
 */
package unnamed;

import android.util.Log;

/**
 * Logs the app's events to the Android log.
 */
public class EventLogger {
    private static final String TAG = "EventLogger";

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static void logError(String event, String message) {
        Log.w(TAG, event + ": " + message);
    }

    public static void log(String category, String event) {
        Log.i(TAG, category + ": " + event);
    }
}
