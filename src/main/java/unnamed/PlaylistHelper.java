/*
 * Songs are liked through their YouTube id. Online playlists are liked or kept in history, while
 * local playlists are listed, created, filled and deleted by numeric id. Callers should stay off
 * the main thread, since each call touches the database.
 */
package unnamed;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.PlayListEntity;

import java.util.List;

/**
 * The user's lists in the database: the liked songs, the liked and history online playlists, and
 * the user's own local playlists. Every call reads or writes the database on the caller's thread.
 */
public interface PlaylistHelper {
    boolean isLiked(Song song);

    void like(Song song);

    void unlike(Song song);

    /**
     * Playlist likes are kept apart from song likes, so the same id can be liked as a song and as
     * a playlist without one affecting the other.
     */
    boolean isLiked(IPlaylist playlist);

    void like(IPlaylist playlist);

    void unlike(IPlaylist playlist);

    void addHistory(IPlaylist playlist);

    /** Takes an online playlist out of the history playlists. */
    void removeHistory(IPlaylist playlist);

    /** The user's own local playlists (id 2 and up), oldest first. */
    List<PlayListEntity> getLocalPlaylists();

    /**
     * playListId names an existing local list; like goes through this with the liked list's id.
     */
    void addToPlaylist(Song song, long playListId);

    /** Makes a local playlist with this title and puts the song in it. */
    void addToNewPlaylist(Song song, String title);

    /** Deletes a local playlist and the songs' places in it; the songs stay stored. */
    void deletePlaylist(long playListId);
}
