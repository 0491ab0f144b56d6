/*
 * Starts screens from any Context. The static helper adds FLAG_ACTIVITY_NEW_TASK when the caller
 * is not an Activity, and the instance method goes back through the Activity's own back handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alpha.stream.ui.home.HomeActivity;

/**
 * Moves between the screens of the app (and opens other apps' ones).
 */
public class Navigator {
    private final Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    /** Starts an activity, in a new task when the context is no activity (the floating window). */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Android refuses to start an activity from a non-Activity context unless this flag is
            // set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Brings the home screen up, with these extras. */
    public static void openHome(Context context, Bundle extras) {
        // The extras are copied onto an explicit intent for HomeActivity.
        startActivity(context, new Intent(context, HomeActivity.class).putExtras(extras));
    }

    /** Goes back to the screen before this one. */
    public void navigateUp() {
        // With a non-Activity context there is nothing to go back from, so the call does nothing.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
