package unnamed;

import com.alpha.stream.data.item.LocalSong;

/**
 * A song shown as part of a local playlist, played within that list.
 */
public class LocalPlaylistSong extends LocalSong {
}
