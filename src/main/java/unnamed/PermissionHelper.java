/*
 * Returns PackageManager's PERMISSION_GRANTED or PERMISSION_DENIED code, not a boolean.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Whether a runtime permission is granted.
 */
public class PermissionHelper {
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
