package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The network state under the names some screens use (all NetworkUtils.isNetworkAvailable), and
 * the launch intent of an installed app.
 */
public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** Null when the package is not installed or has no launcher activity. */
    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
