/*
 * load picks one source on each call by which field is set, with query taking precedence over
 * playListId. It passes loadPage a function from a page token to a request for 20 songs.
 */
package unnamed;

import com.alpha.stream.data.I.Song;

/**
 * Loads songs page by page: those found for a query, else those of a playlist, else the popular
 * chart.
 */
public class SongsPresenter extends BasePresenter {
    private final DataLoadListener<Song> view;
    private final YoutubeService service = new YoutubeServiceImpl();
    public String query;

    public SongsPresenter(DataLoadListener<Song> view) {
        this.view = view;
    }

    @Override
    public void load(boolean refresh) {
        if (query != null) {
            // query is checked on each load, so setting it later switches the source on the next
            // load.
            loadPage(view, refresh, token -> service.searchSongs(query, token, 20));
        } else if (playListId != null) {
            loadPage(view, refresh, token -> service.getPlaylistSongs(playListId, token, 20));
        } else {
            loadPage(view, refresh, token -> service.getPopularSongs(token, 20));
        }
    }
}
