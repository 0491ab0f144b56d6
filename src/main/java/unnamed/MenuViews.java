/*
 * Reads a platform menu item's action view, returning null for a null item.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

/**
 * The views of menu items.
 */
public class MenuViews {
    public static View actionView(MenuItem item) {
        return item == null ? null : item.getActionView();
    }
}
