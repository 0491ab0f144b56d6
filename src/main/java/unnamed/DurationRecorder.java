/*
 * Builds a ListeningTime event carrying the seconds and sends it; the context argument is not
 * used.
 */
package unnamed;

import android.content.Context;

/**
 * Reports the total time listened, in seconds. Through Analytics, to the Android log.
 */
public class DurationRecorder {
    public static void record(Context context, long totalSeconds) {
        Analytics.getInstance().send(new AnalyticsEvent("ListeningTime").with("seconds", totalSeconds));
    }
}
