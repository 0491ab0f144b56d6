/*
 * Starts the exit activity for a result from whichever activity ResumeTracker reports as current,
 * and that activity receives the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alpha.stream.ui.home.ads.exit.ExitAdActivity;

/**
 * Shows the exit screen over the resumed activity; confirming it (RESULT_OK for request 1234)
 * closes the home screen.
 */
public class ExitDialogHelper {
    public static void show() {
        Activity activity = ResumeTracker.current();
        // When no activity is resumed, nothing is shown.
        if (activity != null) {
            activity.startActivityForResult(new Intent(activity, ExitAdActivity.class), 1234);
        }
    }
}
