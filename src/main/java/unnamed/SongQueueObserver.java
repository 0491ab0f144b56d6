/*
 * Receives the queue's media id and full song list on each change; the current index is not
 * passed.
 */
package unnamed;

import com.alpha.stream.data.I.Song;

import java.util.List;

/**
 * Told when the queue or its current song changes.
 */
public interface SongQueueObserver {
    void onPlaylistChanged(String mediaId, List<Song> playlist);
}
