/*
 * Only declares three callbacks; callers pass positions as ints, and songs together with a
 * separate total count.
 */
package unnamed;

import com.alpha.stream.data.I.Song;

import java.util.List;

/**
 * Told of the steps of a drag in a list, and of the list once the drag is over.
 */
public interface RangeListener {
    void onRangeAdded(int from, int to);

    void onSongsLoaded(List<Song> songs, int total);

    boolean shouldPrefetch(int position);
}
