/*
 * Implementers fill the container, using the toolbar, in setupDrawer and update that content on
 * each refresh.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * The content of the home screen's drawer: set up once in its panel, refreshed when the signed-in
 * account changes.
 */
public interface DrawerCallback {
    void setupDrawer(LinearLayout container, Toolbar toolbar);

    void refresh();
}
