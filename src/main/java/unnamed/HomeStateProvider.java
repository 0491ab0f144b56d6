/*
 * Holds a static int that any caller can set and read. Separately, it checks the last resumed
 * activity's lifecycle to tell whether the home screen is up.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * The state of the home screen (2 = stopped), for the playback side to report; and whether the
 * home screen is open (the last activity resumed, still started).
 */
public class HomeStateProvider {
    /**
     * Static, so it is shared by the whole process; it reads 0 until setState is first called.
     */
    private static int state;

    public static void setState(int state) {
        HomeStateProvider.state = state;
    }

    public static int getState() {
        return state;
    }

    public static boolean isHomeOpen() {
        // A null activity, or one that is not a LifecycleOwner, fails the instanceof check, so the
        // result is false.
        Activity home = ResumeTracker.current();
        return home instanceof LifecycleOwner
                && ((LifecycleOwner) home).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
