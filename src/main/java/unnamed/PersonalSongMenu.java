/*
 * Passes the entries through withLike, together with the song's liked state from PlaylistHelper,
 * before the popup is built.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.Song;

import java.util.List;

/**
 * The menu of a song; its like entry reads "unlike" when the song is in the liked list.
 */
public class PersonalSongMenu extends ActionPopup<MenuEntry> {

    public PersonalSongMenu(Context context, List<MenuEntry> entries, PlaylistHelper helper, Song song) {
        super(context, withLike(entries, helper.isLiked(song)));
    }
}
