/*
 * Loads the pages of a list on a background thread and reports each one to the list's
 * DataLoadListener on the main thread. Subclasses implement load with loadPage or loadAll and give
 * the request to run. loadPage keeps the next page's token between calls in nextPageToken, and a
 * refresh starts over from the first page.
 */
package unnamed;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Loads the pages of a list screen and reports them to it: the first page on refresh, then the
 * page after the last one loaded, until the last page.
 */
public abstract class BasePresenter {
    public String playListId;
    /**
     * Null before the first page and after the last one; a load that is not a refresh then makes
     * no request.
     */
    public String nextPageToken;

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    /** Loads the first page when refresh is set, else the page after the last one loaded. */
    public abstract void load(boolean refresh);

    /** Asks for one page (its token given to request; null for the first) and reports it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected <T> void loadPage(final DataLoadListener list, final boolean refresh, Func1<String, Observable<Page<T>>> request) {
        if (!refresh && nextPageToken == null) {
            // Reports an empty, final page without calling onLoadStart.
            list.onLoadFinished(java.util.Collections.emptyList(), false, false);
            return;
        }
        list.onLoadStart(refresh);
        request.call(refresh ? null : nextPageToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    // Stored before the list is told, so a load that onLoadFinished starts asks
                    // for the right page.
                    nextPageToken = page.getNextPageToken();
                    list.onLoadFinished(page.getItems(), refresh, page.hasMore());
                }, error -> list.onLoadError(error, true));
    }

    /** Loads a whole list at once and reports it as the only page. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected <T> void loadAll(final DataLoadListener list, Observable<? extends List<T>> request) {
        list.onLoadStart(true);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> list.onLoadFinished(items, true, false), error -> list.onLoadError(error, true));
    }
}
