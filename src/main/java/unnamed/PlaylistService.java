/*
 * Both calls return an Observable of the playlist resource for the given id or ids.
 */
package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import rx.Observable;

/**
 * The playlist resources of the import and cover screens: one item per id, in the order asked.
 */
public interface PlaylistService {
    Observable<PlaylistBeen> fetchPlaylist(String playlistId);

    Observable<PlaylistBeen> fetchTracks(String commaIds);
}
