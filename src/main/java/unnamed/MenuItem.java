/*
 * A MenuEntry with a mutable checked flag, whose id is always its title id. Single entries use
 * their title as their tag; the group constructor takes the group's title as the tag instead.
 */
package unnamed;

/**
 * An entry of a ContextMenu: a MenuEntry whose id is its title, which can be checked (liked, a
 * red point to see). An entry of a group is tagged with the group's title.
 */
public class MenuItem extends MenuEntry {
    private boolean checked;

    public MenuItem(int titleRes, int iconRes) {
        this(titleRes, iconRes, false);
    }

    public MenuItem(int titleRes, int iconRes, boolean checked) {
        super(titleRes, iconRes, titleRes);
        this.checked = checked;
    }

    public MenuItem(int titleRes, int iconRes, int groupTitleRes) {
        // checked starts as false here.
        super(titleRes, iconRes, groupTitleRes);
    }

    public int getId() {
        // Same as the title id, which is the value MenuActionHandlerImpl switches on.
        return getTitleRes();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
