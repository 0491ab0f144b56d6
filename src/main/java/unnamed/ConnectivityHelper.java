/*
 * Asks NetworkUtils whether any network is up and then whether it is Wi-Fi; any other connection
 * counts as mobile.
 */
package unnamed;

import android.content.Context;

/**
 * The kind of network: 0 none, 1 Wi-Fi, 2 mobile data.
 */
public class ConnectivityHelper {
    public static int getType(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return 0;
        }
        return NetworkUtils.isWifiConnected(context) ? 1 : 2;
    }
}
