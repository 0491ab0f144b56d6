/*
 * Answers questions about this install from stored preferences and the package manager. isNewUser
 * reads the first-start time that AppInitializer stores. getUserId makes a random UUID on its
 * first call and stores it, so later calls return the same id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Facts about the user and the device: whether the user is new (the first day since the app was
 * first started), an id of this install, whether an app is installed and its launch intent.
 */
public class AppUtils {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static boolean isNewUser(Context context) {
        long first = PreferenceStore.getLong("first_launch_time", 0);
        // A missing time (0) counts as new. For example, a first start 23 hours ago is less than
        // DAY (86,400,000 ms), so this gives true.
        return first == 0 || System.currentTimeMillis() - first < DAY;
    }

    public static String getUserId() {
        String id = PreferenceStore.getString("user_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            PreferenceStore.putString("user_id", id);
        }
        return id;
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Null when the package is not installed or has no launcher activity. */
    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
