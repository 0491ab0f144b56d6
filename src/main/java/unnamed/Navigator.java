package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Moves between the screens of the app.
 */
public class Navigator {
    private final Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    /** Goes back to the screen before this one. */
    public void navigateUp() {
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
