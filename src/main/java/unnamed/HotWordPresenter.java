/*
 * Fetches trending words on an IO thread and delivers them on the main thread. Each non-empty
 * result is stored as JSON before it is shown.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The trending search words from the data service; the last ones are kept in the preference
 * "hot_words_json" to show at once next time.
 */
public class HotWordPresenter {
    private final HotWordContract view;
    private final YoutubeService service = new YoutubeServiceImpl();

    public HotWordPresenter(Context context, HotWordContract view) {
        this.view = view;
    }

    public void loadHotWords() {
        service.getHotWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(words -> {
                    // An empty result stores nothing, so the last good list stays saved for next
                    // time.
                    if (words.isEmpty()) {
                        view.onEmpty();
                        return;
                    }
                    PreferenceStore.putString("hot_words_json", new JSONArray(words).toString());
                    view.onHotWordsLoaded(words);
                }, error -> view.onEmpty());
    }
}
