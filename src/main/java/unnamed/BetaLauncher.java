/*
 * Parses the address from a string resource into a view intent and starts it from whatever context
 * is passed in.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.red.stream.R;

/**
 * Opens the page where users join the app's beta test (the string beta_test_url).
 */
public class BetaLauncher {

    public static void openBetaTest(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.beta_test_url)));
        // The new-task flag lets a context that is not an activity start it.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
