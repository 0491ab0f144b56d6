/*
 * Builds an online playlist's menu entries, setting the like entry from a database read made once
 * at construction; a later like or unlike does not change an open menu.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.youtube.YoutubePlaylist;

import java.util.List;

/**
 * The menu of an online playlist; its like entry reads "unlike" when the playlist is liked.
 */
public class PlaylistMenu extends ActionPopup<MenuEntry> {

    public PlaylistMenu(Context context, List<MenuEntry> entries, PlaylistHelper helper, YoutubePlaylist playlist) {
        super(context, withLike(entries, helper.isLiked(playlist)));
    }
}
