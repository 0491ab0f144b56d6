/*
 * Reads the stored search keys on an IO thread, keeps only each key's name, and hands the list to
 * the view on the main thread.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.entity.SearchKeyEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The past queries, the latest first.
 */
public class HistoryPresenter {
    private final HistoryView<String> view;
    private final DaoSession session;

    public HistoryPresenter(Context context, HistoryView<String> view) {
        this.view = view;
        // The session is fetched once here and used later from the IO thread.
        this.session = ComponentProvider.get(context).getDaoSession();
    }

    public void loadHistory() {
        // fromCallable defers the query until subscribe, so the database read runs on
        // Schedulers.io rather than on the caller's thread.
        Observable.fromCallable(() -> {
            List<String> keys = new ArrayList<>();
            for (SearchKeyEntity key : SearchPresenter.history(session)) {
                keys.add(key.getKeyName());
            }
            return keys;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onHistoryLoaded, Throwable::printStackTrace);
    }
}
