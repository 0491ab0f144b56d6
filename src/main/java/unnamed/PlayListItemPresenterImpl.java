/*
 * Fetches a YouTube playlist's songs 20 per request through loadPage, which supplies the page
 * token and reports the results to the view.
 */
package unnamed;

import android.content.Context;

/**
 * The songs of a YouTube playlist, page by page.
 */
public class PlayListItemPresenterImpl extends PlayListItemPresenter {
    private final PlayListItemContract view;
    private final YoutubeService service = new YoutubeServiceImpl();

    public PlayListItemPresenterImpl(Context context, PlayListItemContract view) {
        this.view = view;
    }

    @Override
    public void load(boolean refresh) {
        loadPage(view, refresh, token -> service.getPlaylistSongs(playListId, token, 20));
    }
}
