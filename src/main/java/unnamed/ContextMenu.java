/*
 * An ActionPopup of MenuItems that keeps its list public, turns the popup's untyped click callback
 * into a typed listener and opens at a given offset from an anchor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A popup menu of MenuItems (an ActionPopup) shown from a view, moved by an offset.
 */
public class ContextMenu extends ActionPopup<MenuItem> {
    public final List<MenuItem> items;

    public ContextMenu(Context context, List<MenuItem> items) {
        super(context, items);
        this.items = items;
    }

    /** Told of the entry chosen: the row clicked, the view the menu was shown from, the entry. */
    public interface OnActionListener {
        void onAction(View view, Object menuItem, MenuItem item);
    }

    public void setOnActionListener(OnActionListener listener) {
        // The cast holds because the popup's entries are the MenuItem list given to the
        // constructor.
        setOnItemClickListener((target, owner, item) -> listener.onAction(target, owner, (MenuItem) item));
    }

    /**
     * Both offsets are set before show, so the popup opens at its final place.
     */
    public void showAt(View anchor, int x, int y) {
        setHorizontalOffset(x);
        setVerticalOffset(y);
        show(anchor);
    }
}
