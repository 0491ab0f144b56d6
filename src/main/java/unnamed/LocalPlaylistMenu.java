/*
 * An ActionPopup of MenuEntry items, built directly from the given context and entries.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The menu of one of the user's local playlists.
 */
public class LocalPlaylistMenu extends ActionPopup<MenuEntry> {

    public LocalPlaylistMenu(Context context, List<MenuEntry> entries) {
        super(context, entries);
    }
}
