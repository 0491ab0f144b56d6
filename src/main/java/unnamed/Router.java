package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the app's activities; see Navigator.startActivity.
 */
public class Router {

    public static void startActivity(Context context, Intent intent) {
        Navigator.startActivity(context, intent);
    }
}
