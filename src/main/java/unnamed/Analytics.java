/*
 * One shared Tracker that writes each event map to the log at info level. getInstance and
 * getTracker return the same object, and event sends a new AnalyticsEvent that holds only its
 * name.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

/**
 * The app's event log: every event goes to the Android log under the tag "Analytics". No
 * analytics service is used.
 */
public class Analytics implements Tracker {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static Tracker getTracker() {
        return INSTANCE;
    }

    /** Sends an event with no values. */
    public static void event(String name) {
        INSTANCE.send(new AnalyticsEvent(name));
    }

    @Override
    public void send(Map<String, String> event) {
        Log.i("Analytics", event.toString());
    }
}
