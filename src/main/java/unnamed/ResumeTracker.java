/*
 * Static state: each resume replaces the stored activity and logs a Resume event under the
 * activity's simple class name.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Reports each resumed screen, and keeps the last resumed activity for the helpers that need
 * one (the exit screen).
 */
public class ResumeTracker {
    /**
     * Weak, so a finished activity can still be garbage collected; current() then returns null, as
     * it does before the first track().
     */
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void track(Activity activity) {
        current = new WeakReference<>(activity);
        Analytics.getInstance().send(new AnalyticsEvent("Resume").with("activity", activity.getClass().getSimpleName()));
    }

    public static Activity current() {
        return current.get();
    }
}
