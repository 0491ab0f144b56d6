/*
 * Drives the search screen through its HistoryCallback view. Suggestions come from
 * YoutubeServiceImpl on io and are delivered on the main thread, with at most one request alive at
 * a time. History reads and clears run on io against the search key table and always end in
 * showHistory. The DAO session comes from the activity's component.
 */
package unnamed;

import android.app.Activity;

import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.SearchKeyEntityDao;
import com.alpha.stream.data.db.entity.SearchKeyEntity;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The search input: suggestions for the typed text from the data service, and the search history
 * from the database, the latest first.
 */
public class SearchPresenter<V extends HistoryCallback> {
    private final V view;
    private final DaoSession session;
    private final YoutubeService service = new YoutubeServiceImpl();
    /**
     * The one live suggestion request: each search replaces it and refresh cancels it, but nothing
     * ever sets it back to null.
     */
    private Subscription suggesting;

    public SearchPresenter(V view, Activity activity) {
        this.view = view;
        this.session = ComponentProvider.get(activity).getDaoSession();
    }

    /** Asks for the suggestions of the text; a newer text replaces the one asked before. */
    public void search(String text) {
        cancelSuggestions();
        // A failed request shows an empty suggestion list, so suggestions for an earlier text do
        // not stay on screen.
        suggesting = service.getSuggestions(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showSuggestions, error -> view.showSuggestions(Collections.<String>emptyList()));
    }

    /** Shows the history; suggestions still on their way for an older text are dropped. */
    public void refresh() {
        // Cancelled first so that late suggestions for an older text cannot overwrite the history
        // view.
        cancelSuggestions();
        // This subscription is not kept, so a later search does not cancel a history read still
        // under way.
        Observable.fromCallable(() -> history(session))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showHistory, Throwable::printStackTrace);
    }

    private void cancelSuggestions() {
        if (suggesting != null) {
            suggesting.unsubscribe();
        }
    }

    public void clearHistory() {
        // Deletes every stored query and then shows an empty list on the main thread, so the
        // screen clears without reading the table again.
        Observable.fromCallable(() -> {
            session.getSearchKeyEntityDao().deleteAll();
            return Collections.<SearchKeyEntity>emptyList();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showHistory, Throwable::printStackTrace);
    }

    /** The stored queries, the latest first. */
    static List<SearchKeyEntity> history(DaoSession session) {
        // Runs on whichever thread calls it; refresh calls it from io.
        return session.getSearchKeyEntityDao().queryBuilder().orderDesc(SearchKeyEntityDao.Properties.Id).list();
    }
}
