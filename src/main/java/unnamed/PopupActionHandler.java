/*
 * Carries out popup menu entries for songs, online playlists and local playlists. An entry either
 * goes straight to the IntentHandler or becomes a change: a Runnable run on the io scheduler,
 * after which every listener receives, on the main thread, a successful Request that names the
 * action and the item. Adding a song to a playlist takes two stages: the local playlists are read
 * on io, then a picker dialog, and possibly a title dialog, run on the main thread and end in a
 * change. All pending subscriptions share one CompositeSubscription.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.alpha.stream.data.I.ILocalPlaylist;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.PlayListEntity;
import com.red.stream.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Does the job of the popup menu entry chosen for a song, an online playlist or a local playlist.
 * Database changes run on the io thread; then every listener is told of the change on the main
 * thread. Shares and "watch on YouTube" go to the intent handler.
 */
public class PopupActionHandler {
    /**
     * Receives the share and watch intents together with the clicked view and the item; database
     * changes never pass through it.
     */
    protected final IntentHandler intentHandler;
    /**
     * Kept by reference, not copied, so listeners the caller adds or removes later are seen when
     * the next change is announced.
     */
    private final List<ListenerRegistry.Listener> listeners;
    private final PlaylistHelper helper;
    private final LocalStore store;
    /**
     * Holds every pending io-to-main subscription so release() can drop them together; clear()
     * leaves it usable for later actions.
     */
    private final CompositeSubscription work = new CompositeSubscription();

    /**
     * The list is raw and cast unchecked, so every element must be a ListenerRegistry.Listener;
     * otherwise the notifying loop throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public PopupActionHandler(Context context, IntentHandler intentHandler, List listeners) {
        this.intentHandler = intentHandler;
        this.listeners = listeners;
        this.helper = new PlaylistHelperImpl(context);
        this.store = new LocalStore(context);
    }

    /**
     * An entry of a song's menu. The owner is the view the menu was shown from: the dialog that
     * picks a local playlist opens in its window. Extras carry the long "PLAY_LIST_ID" of the
     * local list the song was shown in.
     */
    public void handleAction(View target, Object owner, MenuEntry item, Song song, Bundle extras) {
        // Tags are string resource ids, and an entry whose tag matches no case does nothing.
        switch (item.getTag()) {
            case R.string.like:
                change("action_add_like_song", song, () -> helper.like(song));
                break;
            case R.string.unlike:
                change("action_remove_like_song", song, () -> helper.unlike(song));
                break;
            case R.string.add_to_playlist:
                // The lists are read on io and the picker is built on the main thread from the
                // owner's context, so owner must be a View for this entry or the cast throws.
                run(helper::getLocalPlaylists, lists -> choosePlaylist(((View) owner).getContext(), song, lists));
                break;
            case R.string.history:
                change("action_remove_history_song", song,
                        () -> store.remove(PlayListEntity.HISTORY_ID, song.getYoutubeId()));
                break;
            case R.string.remove_from_playlist:
                // Bundle.getLong yields 0 when the key is absent. Extras must be non-null for this
                // entry.
                long playListId = extras.getLong("PLAY_LIST_ID");
                change("action_remove_play_list_song", song, () -> store.remove(playListId, song.getYoutubeId()));
                break;
            case R.string.share:
                intentHandler.handleIntent(new Intent("action_song_share_clicked"), target, song);
                break;
            case R.string.watch_on_youtube:
                intentHandler.handleIntent(new Intent("watch_on_youtube"), target, song);
                break;
        }
    }

    /**
     * An entry of an online playlist's menu. Taking a playlist out of the history also reloads
     * the playlist screens, which listen for "action_remove_like_playlist".
     */
    public void handleAction(View target, Object owner, MenuEntry item, IPlaylist playlist, Bundle extras) {
        // Only the like, unlike, history and share entries act on an online playlist; any other
        // tag is ignored.
        switch (item.getTag()) {
            case R.string.like:
                change("action_add_like_playlist", playlist, () -> helper.like(playlist));
                break;
            case R.string.unlike:
                change("action_remove_like_playlist", playlist, () -> helper.unlike(playlist));
                break;
            case R.string.history:
                change("action_remove_like_playlist", playlist, () -> helper.removeHistory(playlist));
                break;
            case R.string.share:
                intentHandler.handleIntent(new Intent("action_playlist_share_clicked"), target, playlist);
                break;
        }
    }

    /** An entry of a local playlist's menu. */
    public void handleAction(View target, Object owner, MenuEntry item, ILocalPlaylist playlist, Bundle extras) {
        // Delete is the only entry handled here; the playlist's id is read when the change runs on
        // io.
        if (item.getTag() == R.string.delete_playlist) {
            change("action_delete_local_playlist", playlist, () -> helper.deletePlaylist(playlist.getId()));
        }
    }

    /** Stops the work under way; its listeners are not told. */
    public void release() {
        // The subscription set stays usable after clear(), so actions taken after release still
        // run and notify as usual.
        work.clear();
    }

    /** The user's lists, then "new playlist", which asks for a title. */
    private void choosePlaylist(Context context, Song song, List<PlayListEntity> lists) {
        // Titles follow the order of lists, so a row position below lists.size() maps back to the
        // same entity; the extra last row is the new-playlist entry.
        List<String> titles = new ArrayList<>();
        for (PlayListEntity list : lists) {
            titles.add(list.getTitle());
        }
        titles.add(context.getString(R.string.new_playlist));
        show(context, new AlertDialog.Builder(context)
                .setTitle(R.string.add_to_playlist)
                .setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles), (dialog, which) -> {
                    // Example: with two lists, which 0 or 1 adds the song to that list's id, and
                    // which 2 is the new-playlist row that opens the title dialog.
                    if (which < lists.size()) {
                        // Read on the main thread before the change starts, so the io closure
                        // captures a plain long.
                        long id = lists.get(which).getId();
                        change("action_add_song_to_play_list", song, () -> helper.addToPlaylist(song, id));
                    } else {
                        askTitle(context, song);
                    }
                }));
    }

    private void askTitle(Context context, Song song) {
        EditText title = new EditText(context);
        title.setHint(R.string.playlist_title);
        show(context, new AlertDialog.Builder(context)
                .setTitle(R.string.new_playlist)
                .setView(title)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Read when OK is pressed; an empty title is passed on as it is.
                    String name = title.getText().toString();
                    change("action_add_song_to_play_list", song, () -> helper.addToNewPlaylist(song, name));
                }));
    }

    /** Shows the dialog; over a context of no activity (the floating window's) as an overlay window. */
    private static void show(Context context, AlertDialog.Builder dialog) {
        // Unwraps ContextWrappers until an Activity is found or the chain ends, so a wrapped or
        // themed activity context still counts as an activity.
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        AlertDialog shown = dialog.create();
        // A context with no activity behind it has no window token for a normal dialog, so the
        // window gets the floating window's overlay type; this must be set after create() and
        // before show().
        if (!(base instanceof Activity)) {
            shown.getWindow().setType(BaseFloatWindow.OVERLAY_TYPE);
        }
        shown.show();
    }

    /**
     * Turns a side-effect Runnable into a Callable that returns the item, so listeners receive the
     * same object the menu was opened for. Only success is announced: if the runnable throws,
     * run() prints the stack trace and no listener hears of it.
     */
    private void change(String action, Object item, Runnable change) {
        run(() -> {
            change.run();
            return item;
        }, changed -> {
            // Iterates a copy so a listener may add or remove listeners on the shared list while
            // it is being notified.
            for (ListenerRegistry.Listener listener : new ArrayList<>(listeners)) {
                // Each listener gets its own Request, always marked successful, with the item as
                // both the request's value and the data.
                listener.onAction(new Request(action, true, changed), changed);
            }
        });
    }

    /**
     * The callable runs on the io scheduler and the result action on the main thread; errors only
     * reach printStackTrace. Adding the subscription to work lets release() cancel it.
     */
    private <V> void run(Callable<V> io, Action1<V> then) {
        work.add(Observable.fromCallable(io)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(then, Throwable::printStackTrace));
    }
}
