/*
 * Before Android M overlays need no runtime grant, so the answer is true; from M on,
 * Settings.canDrawOverlays decides.
 */
package unnamed;

import android.os.Build;
import android.provider.Settings;

import com.alpha.stream.App;

/**
 * Whether the app may draw its floating player over other apps.
 */
public class OverlayPermission {
    public static boolean isGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(App.getContext());
    }
}
