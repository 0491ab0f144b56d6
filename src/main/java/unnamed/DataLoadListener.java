/*
 * Callbacks from a paging loader: the start, a failure, and each finished page, with whether it
 * restarts the list and whether more pages follow.
 */
package unnamed;

import java.util.List;

/**
 * A list screen told how the loading of its pages goes.
 */
public interface DataLoadListener<T> {
    void onLoadStart(boolean pullToRefresh);

    void onLoadError(Throwable throwable, boolean showError);

    /** data is the page just loaded; refresh marks the first page; more tells a next page exists. */
    void onLoadFinished(List<T> data, boolean refresh, boolean more);

    /** A page has been put into the list: the list's state follows. */
    default void onDataLoaded(List<T> data, boolean refresh, boolean more) {
        // Unless overridden, a loaded page is handed on to onLoadFinished.
        onLoadFinished(data, refresh, more);
    }
}
