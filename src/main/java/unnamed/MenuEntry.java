/*
 * Immutable triple of title, icon and tag resource ids, with shared constants for the standard
 * song and playlist actions. Each predefined entry uses its title id as its tag, and handlers
 * match on that tag. entries builds a menu's starting list from a fixed key.
 */
package unnamed;

import com.red.stream.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One entry of a popup menu: its title, its icon and the tag (a string resource id) that tells
 * PopupActionHandler what to do.
 */
public class MenuEntry {
    /**
     * Shared instances used across menus; each one's tag equals its title id.
     */
    public static final MenuEntry LIKE = new MenuEntry(R.string.like, R.mipmap.ic_heart_default, R.string.like);
    public static final MenuEntry UNLIKE = new MenuEntry(R.string.unlike, R.mipmap.ic_heart_pressed, R.string.unlike);
    public static final MenuEntry ADD_TO_PLAYLIST = new MenuEntry(R.string.add_to_playlist, R.mipmap.ic_add_playlist, R.string.add_to_playlist);
    public static final MenuEntry SHARE = new MenuEntry(R.string.share, R.mipmap.ic_share, R.string.share);
    public static final MenuEntry WATCH_ON_YOUTUBE = new MenuEntry(R.string.watch_on_youtube, R.mipmap.ic_youtube, R.string.watch_on_youtube);
    public static final MenuEntry DELETE_PLAYLIST = new MenuEntry(R.string.delete_playlist, R.mipmap.ic_delete_playlist, R.string.delete_playlist);

    private final int titleRes;
    private final int iconRes;
    private final int tagRes;

    public MenuEntry(int titleRes, int iconRes, int tagRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.tagRes = tagRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Returns tagRes, the id handlers match on. In MenuItem group entries this differs from the
     * title.
     */
    public int getTag() {
        return tagRes;
    }

    /** A new list of the entries of a menu: "local_playlist", "playlist" or "personal" (a song's). */
    public static List<MenuEntry> entries(String key) {
        // Each call returns a fresh mutable ArrayList, so a caller can edit its list without
        // affecting other menus. A null key throws NullPointerException, because Java's switch on
        // a String dereferences it.
        switch (key) {
            case "local_playlist":
                return new ArrayList<>(Arrays.asList(DELETE_PLAYLIST));
            case "playlist":
                return new ArrayList<>(Arrays.asList(LIKE, SHARE));
            case "personal":
                return new ArrayList<>(Arrays.asList(LIKE, ADD_TO_PLAYLIST, SHARE, WATCH_ON_YOUTUBE));
            default:
                // An unknown key fails at once instead of producing an empty menu.
                throw new IllegalArgumentException("No menu " + key);
        }
    }
}
