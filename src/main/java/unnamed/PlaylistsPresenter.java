package unnamed;

import android.content.Context;

import com.alpha.stream.ui.home.explore.genres.playlist.PlaylistsView;

/**
 * The playlists of a genre, page by page.
 */
public class PlaylistsPresenter extends ListPresenter {
    private final PlaylistsView view;
    private final YoutubeService service = new YoutubeServiceImpl();

    public PlaylistsPresenter(Context context, PlaylistsView view) {
        this.view = view;
    }

    @Override
    public void reload(boolean refresh, int page) {
        loadPage(view, page == 1, token -> service.getGenrePlaylists(playListId, token, 20));
    }
}
