/*
 * An immutable pair of resource ids set once; callers tell a divider from a normal row by
 * getIconRes.
 */
package unnamed;

/**
 * A row of the drawer's menu: its title and icon resources. An icon of -1 makes it a divider
 * that shows only its title.
 */
public class DrawerItem {
    /**
     * A string resource id for the row's text.
     */
    private final int titleRes;
    private final int iconRes;

    public DrawerItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
