/*
 * Adapts the presenter's load callbacks for song lists to the popular screen's view. Each
 * DataLoadListener event is passed straight on to the PopularView with the same arguments, so the
 * presenter only ever deals with this listener type.
 */
package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.ui.home.explore.genres.popular.PopularView;

import java.util.List;

/**
 * The popular screen, as its presenter sees it.
 */
public class PopularContract implements DataLoadListener<Song> {
    private final PopularView view;

    public PopularContract(PopularView view) {
        this.view = view;
    }

    @Override
    public void onLoadStart(boolean pullToRefresh) {
        view.onLoadStart(pullToRefresh);
    }

    @Override
    public void onLoadError(Throwable throwable, boolean showError) {
        view.onLoadError(throwable, showError);
    }

    @Override
    public void onLoadFinished(List<Song> data, boolean refresh, boolean more) {
        view.onLoadFinished(data, refresh, more);
    }
}
