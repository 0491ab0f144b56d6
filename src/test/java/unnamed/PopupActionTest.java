/*
 * Robolectric tests hand song and playlist menu entries to PopupActionHandler, wait for the action
 * it reports to the host's listeners, then check the stored result through LocalStore or
 * PlaylistHelper. The listener added in setUp records every request's action in order, and
 * awaitAction polls that list because the database writes finish asynchronously. clickFirst shows
 * a menu, collects its row titles and clicks the first, so one call checks both the label and its
 * effect; the first label switches between Like and Unlike as the stored state changes.
 */
package unnamed;

import static com.alpha.stream.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alpha.stream.TestHost;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.PlayListEntity;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.red.stream.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupActionTest {
    private final List<String> actions = new ArrayList<>();
    private TestHost host;
    private Context app;
    private View anchor;
    private PopupActionHandler handler;
    private PlaylistHelper helper;
    private SongForNextPlayer song;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(TestHost.class).setup().get();
        app = host.getApplicationContext();
        anchor = host.findViewById(android.R.id.content);
        handler = new PopupActionHandler(app, host, host.listeners);
        helper = new PlaylistHelperImpl(app);
        // Records each request's action, in arrival order, for awaitAction.
        host.addListener((request, data) -> actions.add(request.getAction()));
        song = new SongForNextPlayer();
        song.id = "S1";
        song.snippet = new SongForNextPlayer.Snippet();
        song.snippet.title = "Song";
        song.snippet.channelTitle = "Channel";
    }

    /** Shows the menu, clicks its first entry (the handler does it for the item), returns the titles. */
    private String clickFirst(ActionPopup<MenuEntry> menu, Object item) {
        menu.setOnItemClickListener((target, owner, entry) -> {
            // The click is routed to the song or the playlist overload by the item's type;
            // anything that is not a Song is cast to YoutubePlaylist.
            if (item instanceof Song) {
                handler.handleAction(target, owner, entry, (Song) item, null);
            } else {
                handler.handleAction(target, owner, entry, (YoutubePlaylist) item, null);
            }
        });
        menu.show(anchor);
        StringBuilder titles = new StringBuilder();
        ListAdapter rows = menu.getListView().getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, menu.getListView());
            // Each title is followed by a semicolon, giving strings like "Like;Share;".
            titles.append(((TextView) row.findViewById(R.id.popup_title)).getText()).append(';');
        }
        menu.performItemClick(0);
        return titles.toString();
    }

    private static EditText edit(View view) {
        // Depth-first: children are searched before the view itself, and the first EditText found
        // wins; null when the tree has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof EditText ? (EditText) view : null;
    }

    private void awaitAction(String action) {
        await(() -> actions.contains(action));
    }

    @Test
    public void songMenuLikesThenUnlikesTheSong() {
        assertEquals("Like;Add to playlist;Share;Watch on YouTube;",
                clickFirst(new PersonalSongMenu(app, MenuEntry.entries("personal"), helper, song), song));
        awaitAction("action_add_like_song");
        assertTrue(new LocalStore(app).contains(PlayListEntity.LIKED_ID, "S1"));

        // The menu is built again from the same song and now reads Unlike, because the like was
        // stored.
        assertEquals("Unlike;Add to playlist;Share;Watch on YouTube;",
                clickFirst(new PersonalSongMenu(app, MenuEntry.entries("personal"), helper, song), song));
        awaitAction("action_remove_like_song");
        assertFalse(new LocalStore(app).contains(PlayListEntity.LIKED_ID, "S1"));
    }

    @Test
    public void addsTheSongToANewLocalPlaylistFromTheFloatingWindow() {
        // The floating window's views are on no activity: its dialogs are overlays as it is.
        View floating = new View(new android.view.ContextThemeWrapper(app, R.style.AppTheme_NoActionBar));
        // The plain view serves as both arguments, so nothing ties the request to an activity
        // window.
        handler.handleAction(floating, floating, MenuEntry.ADD_TO_PLAYLIST, song, null);
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog lists = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no local playlists yet, the picker has a single entry, which leads to the dialog
        // for naming a new list.
        assertEquals(1, lists.getListView().getCount());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lists.getWindow().getAttributes().type);
        lists.getListView().performItemClick(null, 0, 0);

        AlertDialog title = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, title.getWindow().getAttributes().type);
        // The title field is searched for in the dialog's view tree, since no id is used to find
        // it.
        edit(title.getWindow().getDecorView()).setText("Mine");
        title.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAction("action_add_song_to_play_list");
        PlayListEntity mine = helper.getLocalPlaylists().get(0);
        assertEquals("Mine", mine.getTitle());
        // The new list's id is at least 2.
        assertTrue(mine.getId() >= 2);
        assertTrue(new LocalStore(app).contains(mine.getId(), "S1"));
    }

    @Test
    public void removesTheSongFromTheHistory() {
        // The song is put into the history first, so the removal has a row to delete.
        new LocalStore(app).save(SongMapper.toEntity(song, PlayListEntity.HISTORY_ID));
        // The entry is built directly from the remove-history title, delete icon and history label
        // rather than taken from a menu.
        handler.handleAction(anchor, anchor, new MenuEntry(R.string.remove_history, R.mipmap.ic_delete_playlist, R.string.history), song, null);
        awaitAction("action_remove_history_song");
        assertFalse(new LocalStore(app).contains(PlayListEntity.HISTORY_ID, "S1"));
    }

    @Test
    public void playlistMenuLikesThenUnlikesThePlaylist() {
        YoutubePlaylist playlist = new YoutubePlaylist();
        playlist.setYoutubeId("PL1");
        playlist.setTitle("List");
        assertEquals("Like;Share;", clickFirst(new PlaylistMenu(app, MenuEntry.entries("playlist"), helper, playlist), playlist));
        awaitAction("action_add_like_playlist");
        assertTrue(helper.isLiked(playlist));
        // Liking the playlist leaves two channel rows stored.
        assertEquals(2, ComponentProvider.get(app).getDaoSession().getChannelEntityDao().count());

        assertEquals("Unlike;Share;", clickFirst(new PlaylistMenu(app, MenuEntry.entries("playlist"), helper, playlist), playlist));
        awaitAction("action_remove_like_playlist");
        assertFalse(helper.isLiked(playlist));
    }

    @Test
    public void shareHandsItsIntentToTheHandler() {
        // Share touches no database, so its intent reaches the host at once with no wait, and the
        // song is the first data item.
        handler.handleAction(anchor, anchor, MenuEntry.SHARE, song, null);
        assertEquals("action_song_share_clicked", host.lastIntent().getAction());
        assertSame(song, host.data.get(0));
    }
}
