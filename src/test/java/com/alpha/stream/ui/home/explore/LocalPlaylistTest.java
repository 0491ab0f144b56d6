/*
 * Robolectric tests for local playlists stored through the greenDAO DaoSession. MoreSongView shows
 * a list's songs ordered by the join rows' LastEditTime, newest first. A drag through
 * RangeDataSource reorders the adapter and writes new edit times once it ends, and removal goes
 * through PopupActionHandler. A second test rebinds a PersonalPlaylistsView row to another list
 * and checks that it plays that list.
 */
package com.alpha.stream.ui.home.explore;

import static com.alpha.stream.TestHost.await;
import static com.alpha.stream.TestHost.click;
import static com.alpha.stream.TestHost.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.TestHost;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.SongEntityJoinPlayListEntityDao;
import com.alpha.stream.data.db.entity.PlayListEntity;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.db.entity.SongEntityJoinPlayListEntity;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.ui.common.holder.LocalPlaylistViewHolder;
import com.alpha.stream.ui.home.explore.personal.PersonalPlaylistsView;
import com.alpha.stream.ui.home.explore.personal.more_song.MoreSongView;
import com.red.stream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComponentProvider;
import unnamed.MenuEntry;
import unnamed.PopupActionHandler;
import unnamed.RangeDataSource;

@RunWith(RobolectricTestRunner.class)
public class LocalPlaylistTest {

    /**
     * Each song is inserted with its id as its title, so the string spells the list order, such as
     * "ABC".
     */
    private static String titles(MoreSongView view) {
        StringBuilder titles = new StringBuilder();
        for (Song song : view.adapter.items) {
            titles.append(song.getTitle());
        }
        return titles.toString();
    }

    /**
     * Reads the join rows in the order the list shows them, newest LastEditTime first, and
     * concatenates their song ids.
     */
    private static String order(DaoSession db, long list) {
        StringBuilder ids = new StringBuilder();
        for (SongEntityJoinPlayListEntity join : db.getSongEntityJoinPlayListEntityDao().queryBuilder()
                .where(SongEntityJoinPlayListEntityDao.Properties.PlayListId.eq(list))
                .orderDesc(SongEntityJoinPlayListEntityDao.Properties.LastEditTime).list()) {
            ids.append(join.getSongId());
        }
        return ids.toString();
    }

    @Test
    public void listsItsSongsPlaysThemAndKeepsTheOrderTheyAreDraggedTo() {
        DaoSession db = ComponentProvider.get(RuntimeEnvironment.getApplication()).getDaoSession();
        long list = db.getPlayListEntityDao().insert(new PlayListEntity(7L, "Mine", 1));
        String[] ids = {"A", "B", "C"};
        for (int i = 0; i < ids.length; i++) {
            db.getSongEntityDao().insert(new SongEntity(ids[i], ids[i], "x", null, 60000, 1, 0));
            // Edit times 10, 9 and 8 for A, B and C make A the newest, so the list first reads
            // "ABC".
            db.getSongEntityJoinPlayListEntityDao().insert(new SongEntityJoinPlayListEntity(null, ids[i], list, 10 - i));
        }
        Bundle args = new Bundle();
        args.putString("PLAY_LIST_ID", "7");
        args.putString("PLAY_LIST_NAME", "Mine");
        MoreSongView view = TestHost.show(new MoreSongView(), args);
        await(() -> view.getAdapter().getItemCount() == 3);
        assertEquals("ABC", titles(view));
        layout(view.recyclerView);

        RecyclerView rows = view.getRecyclerView();
        // Position 1 is B. Its tap sends the list id as the long 7 together with song B.
        click(rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.row));
        TestHost host = (TestHost) view.getActivity();
        assertEquals("local_playlist_clicked", host.lastIntent().getAction());
        assertEquals(7L, host.lastIntent().getLongExtra("PLAY_LIST_ID", -1));
        assertEquals("B", ((Song) host.data.get(0)).getYoutubeId());

        // A drag of A down two places, step by step as the touch helper reports it.
        RangeDataSource drag = new RangeDataSource(view.adapter);
        // Each onMove swaps neighbours, so A goes from 0 to 1, then from 1 to 2. clearView ends
        // the drag, which stores the order.
        drag.onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        drag.onMove(rows, rows.findViewHolderForAdapterPosition(1), rows.findViewHolderForAdapterPosition(2));
        drag.clearView(rows, rows.findViewHolderForAdapterPosition(2));
        assertEquals("BCA", titles(view));

        // The new order is stored, so the list reads back as dragged.
        await(() -> order(db, list).equals("BCA"));
        // refresh(1) reloads from the database, showing that the stored order reads back as BCA.
        view.presenter.refresh(1);
        await(() -> view.getAdapter().getItemCount() == 3 && "BCA".equals(titles(view)));

        // A drag back to where it began stores nothing, and the next drag is stored as made.
        layout(view.recyclerView);
        // Trace from BCA: moving 0 to 1 gives CBA, and moving back gives BCA, which clearView
        // finds unchanged. Moving 1 to 2 then gives BAC.
        drag.onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        drag.onMove(rows, rows.findViewHolderForAdapterPosition(1), rows.findViewHolderForAdapterPosition(0));
        drag.clearView(rows, rows.findViewHolderForAdapterPosition(0));
        drag.onMove(rows, rows.findViewHolderForAdapterPosition(1), rows.findViewHolderForAdapterPosition(2));
        drag.clearView(rows, rows.findViewHolderForAdapterPosition(2));
        assertEquals("BAC", titles(view));
        await(() -> order(db, list).equals("BAC"));

        // A song removed through its menu leaves the open list.
        Bundle extras = new Bundle();
        extras.putLong("PLAY_LIST_ID", 7L);
        // Removing item 0 (B) from list 7 through the menu leaves "AC" in the open list.
        new PopupActionHandler(host, host, host.listeners).handleAction(null, null,
                new MenuEntry(R.string.remove_from_playlist, 0, R.string.remove_from_playlist), view.adapter.items.get(0), extras);
        await(() -> "AC".equals(titles(view)));
    }

    /** The personal page's row of the history, reused for another list, plays that list all. */
    @Test
    public void aRowReusedFromTheHistoryPlaysAllOfItsList() {
        // With no arguments the page shows the history row at position 1, which is not clickable
        // as shown.
        PersonalPlaylistsView page = TestHost.show(new PersonalPlaylistsView(), null);
        await(() -> page.getAdapter().getItemCount() > 1);
        layout(page.getRecyclerView());
        LocalPlaylistViewHolder row = (LocalPlaylistViewHolder) page.getRecyclerView().findViewHolderForAdapterPosition(1);
        assertFalse(row.type.isClickable());
        // Rebinding the row to list 7 makes its type view clickable with the play icon, and a
        // click sends "action_list_play_all".
        row.bind(new LocalPlaylist("Mine", null, 7));
        assertTrue(row.type.isClickable() && row.type.showPlayIcon);
        click(row.type);
        assertEquals("action_list_play_all", ((TestHost) page.getActivity()).lastIntent().getAction());
    }
}
