/*
 * Before the menu shows, its items go through loadItems on the io scheduler, where the song's
 * liked state is read from PlaylistHelper. The result comes back on the main thread, which then
 * calls the parent's showAt.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.alpha.stream.data.I.Song;
import com.red.stream.R;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The menu of a song: its entries are loaded first (the "liked" entry is checked when the song is
 * liked, read on the io thread), then it shows.
 */
public class SongContextMenu extends ContextMenu {
    public final PlaylistHelper menuHelper;
    public final Song song;

    public SongContextMenu(Context context, List<MenuItem> items, PlaylistHelper menuHelper, Song song) {
        super(context, items);
        this.menuHelper = menuHelper;
        this.song = song;
    }

    /**
     * Changes the given items in place and emits that same list; the lookup runs on subscription,
     * not when this method is called.
     */
    public Observable<List<MenuItem>> loadItems(List<MenuItem> requestItems) {
        return Observable.fromCallable(() -> {
            for (MenuItem item : requestItems) {
                if (item.getId() == R.string.liked) {
                    item.setChecked(menuHelper.isLiked(song));
                }
            }
            return requestItems;
        });
    }

    @Override
    public void showAt(View anchor, int x, int y) {
        loadItems(items).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    // This is skipped when loaded is items itself, as it is here, because clearing
                    // would empty both lists before the copy.
                    if (loaded != items) {
                        items.clear();
                        items.addAll(loaded);
                    }
                    // On an error the stack trace is printed and the menu is not shown.
                    super.showAt(anchor, x, y);
                }, Throwable::printStackTrace);
    }
}
