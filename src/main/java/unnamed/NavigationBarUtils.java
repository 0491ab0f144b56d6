/*
 * Compares the display's real size with the size apps can use to decide whether system decorations
 * take space. Only then does it read the platform's navigation_bar_height dimension.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * The system navigation bar: whether it takes part of the display, and its height (0 without one).
 */
public class NavigationBarUtils {

    public static boolean isBarShown(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        // A gap on either axis counts. For example, a real height of 2340 against a usable height
        // of 2214 gives true.
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    public static int getBarHeight(Context context) {
        if (!isBarShown(context)) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so 0 is returned in that case
        // as well.
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
