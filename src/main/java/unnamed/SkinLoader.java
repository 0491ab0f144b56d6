/*
 * Reports through the callback: start first, then success with the package name, or failure with a
 * NameNotFoundException when SkinManager cannot load that package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Puts on the skin of an installed skin pack through SkinManager, and keeps the name of the skin
 * worn (the preference skin_pack_name).
 */
public class SkinLoader {

    public static void loadSkin(HostActivity activity, String packageName, SkinManager.SkinCallback callback) {
        callback.start();
        if (SkinManager.getInstance().loadSkin(activity, packageName)) {
            callback.onLoadSuccess(packageName);
        } else {
            // The exception is only created to describe the failure for the callback; it is never
            // thrown.
            callback.onLoadFailed(new PackageManager.NameNotFoundException(packageName));
        }
    }

    /** An empty name means the app's own look. */
    public static void applySkinName(Context context, String skinName) {
        // Only stores the name; it neither loads nor changes the skin being worn.
        PreferenceStore.putString("skin_pack_name", skinName);
    }
}
