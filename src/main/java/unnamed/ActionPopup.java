/*
 * A modal ListPopupWindow that lists MenuEntry rows, each with an icon and a title. The adapter
 * shows MenuEntry.UNLIKE in place of a checked MenuItem tagged R.string.liked, and withLike makes
 * the same swap ahead of time for entries tagged R.string.like. show(View) records the anchor so a
 * click can pass it on. A click dismisses the popup and then calls the listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.red.stream.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup menu under a view, one row (icon and title) per entry, a checked like entry as "unlike";
 * a click closes it and tells the listener which entry was chosen.
 */
public class ActionPopup<T extends MenuEntry> extends ListPopupWindow {
    private ItemClickListener listener;
    /**
     * Set only by show(View); after the inherited show() the listener gets an older anchor or
     * null.
     */
    private View anchor;

    public ActionPopup(Context context, final List<T> entries) {
        super(context);
        setAdapter(new ArrayAdapter<T>(context, R.layout.item_popup_menu, entries) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // A recycled row is refilled in full below, so nothing stale from another entry
                // remains.
                if (row == null) {
                    row = LayoutInflater.from(getContext()).inflate(R.layout.item_popup_menu, parent, false);
                }
                MenuEntry entry = getItem(position);
                // A checked like entry of a song's menu is the song liked: it offers "unlike".
                if (entry instanceof MenuItem && ((MenuItem) entry).isChecked() && entry.getTag() == R.string.liked) {
                    entry = MenuEntry.UNLIKE;
                }
                ((ImageView) row.findViewById(R.id.popup_icon)).setImageResource(entry.getIconRes());
                ((TextView) row.findViewById(R.id.popup_title)).setText(entry.getTitleRes());
                return row;
            }
        });
        // 200 dp in pixels: at a density of 2.0 the popup is 400 pixels wide.
        setWidth((int) (200 * context.getResources().getDisplayMetrics().density));
        setModal(true);
        setOnItemClickListener((parent, row, position, id) -> {
            dismiss();
            if (listener != null) {
                // The listener gets the entry as it was passed in, not the UNLIKE shown in its
                // place.
                listener.onItemClick(row, anchor, entries.get(position));
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the menu under the anchor, which the listener then gets as the owner. */
    public void show(View anchor) {
        this.anchor = anchor;
        setAnchorView(anchor);
        show();
    }

    /** The entries with the like entry turned into "unlike" when the item is liked. */
    protected static List<MenuEntry> withLike(List<MenuEntry> entries, boolean liked) {
        // Works on a copy. With liked false the loop stops at once; otherwise every entry tagged
        // R.string.like is replaced, not only the first.
        List<MenuEntry> shown = new ArrayList<>(entries);
        for (int i = 0; liked && i < shown.size(); i++) {
            if (shown.get(i).getTag() == R.string.like) {
                shown.set(i, MenuEntry.UNLIKE);
            }
        }
        return shown;
    }

    /** Told of the entry chosen: the row clicked, the view the menu was shown from, the entry. */
    public interface ItemClickListener {
        void onItemClick(View target, Object owner, MenuEntry item);
    }
}
