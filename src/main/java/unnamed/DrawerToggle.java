/*
 * Passes the host activity, the drawer, the toolbar and the two accessibility string ids straight
 * to ActionBarDrawerToggle and adds no behaviour.
 */
package unnamed;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The toolbar's drawer button: opens and closes the drawer and follows its slide.
 */
public class DrawerToggle extends ActionBarDrawerToggle {

    public DrawerToggle(HostActivity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        // Only a HostActivity can be passed, so this toggle is built only for that screen.
        super(activity, drawerLayout, toolbar, openRes, closeRes);
    }
}
