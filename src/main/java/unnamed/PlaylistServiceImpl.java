/*
 * Implements PlaylistService by passing every call to one YouTube client that it creates itself.
 * Both methods send their argument unchanged to getPlaylist, so a comma-joined id string goes out
 * as is.
 */
package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import rx.Observable;

/**
 * PlaylistService on the YouTube client: both calls are YoutubeService.getPlaylist.
 */
public class PlaylistServiceImpl implements PlaylistService {
    private final YoutubeService youtube = new YoutubeServiceImpl();

    public PlaylistServiceImpl() {
    }

    @Override
    public Observable<PlaylistBeen> fetchPlaylist(String playlistId) {
        return youtube.getPlaylist(playlistId);
    }

    @Override
    public Observable<PlaylistBeen> fetchTracks(String commaIds) {
        return youtube.getPlaylist(commaIds);
    }
}
