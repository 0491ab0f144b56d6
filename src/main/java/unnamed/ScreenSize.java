/*
 * Example: a 1080x1920 display gives width 1080*3/5 = 648 and height 648*9/16 = 364, since integer
 * division rounds down. Using the shorter side keeps the size the same in both orientations.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of the floating player's screen: 3/5 of the display's shorter side wide, 16:9.
 */
public class ScreenSize {

    public static int getWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 5;
    }

    public static int getHeight(Context context) {
        return getWidth(context) * 9 / 16;
    }
}
