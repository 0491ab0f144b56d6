/*
 * Multiplies by the screen density and rounds, so 16dp at density 2.625 gives 42 px.
 */
package unnamed;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
