/*
 * Writes one info line tagged SearchAnalytics with the source appended; nothing is sent anywhere
 * else.
 */
package unnamed;

import android.util.Log;

/**
 * Logs how searches are started (typed, suggested, from the history, from the hot words).
 */
public class SearchAnalytics {
    private static final String TAG = "SearchAnalytics";

    public static void logSearch(String source) {
        Log.i(TAG, "search: " + source);
    }
}
