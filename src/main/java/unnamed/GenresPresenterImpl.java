/*
 * Presents the genres by passing the service's whole result, together with the view, to loadAll.
 */
package unnamed;

import android.content.Context;

/**
 * The genres from the YouTube data service, all at once.
 */
public class GenresPresenterImpl extends GenresPresenter {
    private final GenresView view;
    private final YoutubeService service = new YoutubeServiceImpl();

    public GenresPresenterImpl(Context context, GenresView view) {
        this.view = view;
    }

    @Override
    public void load(boolean refresh) {
        // Only a refresh loads. load(false) does nothing, because there is no further page to
        // fetch.
        if (refresh) {
            loadAll(view, service.getGenres());
        }
    }
}
