/*
 * Load callbacks for the genres screen; each receives the request along with its data or its
 * error.
 */
package unnamed;

import com.alpha.stream.data.genres.IGenres;

/**
 * The genres screen, as its presenter sees it.
 */
public interface GenresView extends DataLoadListener<IGenres> {
    void onLoadSuccess(Request request, Object data);

    void onLoadError(Request request, Throwable exception);
}
