/*
 * Robolectric tests that check how ListFragment switches between its loading, list, empty and
 * error views, how it pages, and how row clicks reach the screen. A SongList subclass keeps its
 * own song list and counts refresh, load and click calls. deliver plays the part of a data loader:
 * it changes the rows first and then reports the page to onLoadFinished. Each test starts from a
 * fresh activity with the fragment already attached.
 */
package com.alpha.common.widget;

import static com.alpha.stream.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.TestHost;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.youtube.YoutubeSong;
import com.alpha.stream.ui.common.CommonSongViewHolder;
import com.red.stream.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ToolbarActivity;

@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {

    /** A list of songs whose pages the test hands in. */
    public static class SongList extends ListFragment<Song> {
        /**
         * This list backs the adapter directly, so any change to it needs a notify call before the
         * fragment counts rows.
         */
        final List<Song> songs = new ArrayList<>();
        /**
         * These counters and fields only record calls, so the tests can check what the fragment
         * asked for without a real data source.
         */
        int refreshes;
        int loads;
        Intent clicked;
        Object clickedData;

        @Override
        public RecyclerView.Adapter createAdapter() {
            return new RecyclerView.Adapter<CommonSongViewHolder>() {
                @Override
                public CommonSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new CommonSongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_common, parent, false));
                }

                @Override
                public void onBindViewHolder(CommonSongViewHolder holder, int position) {
                    holder.bind(songs.get(position));
                }

                @Override
                public int getItemCount() {
                    return songs.size();
                }
            };
        }

        @Override
        public void onRefresh() {
            refreshes++;
        }

        @Override
        public void loadData() {
            loads++;
        }

        @Override
        public boolean onItemClick(Intent intent, View view, Object data) {
            clicked = intent;
            clickedData = data;
            return true;
        }

        /**
         * The adapter is notified before onLoadFinished, so the fragment already sees the new row
         * count when it decides whether to ask for the next page.
         */
        void deliver(List<Song> page, boolean refresh, boolean more) {
            if (refresh) {
                songs.clear();
            }
            songs.addAll(page);
            getAdapter().notifyDataSetChanged();
            onLoadFinished(page, refresh, more);
        }
    }

    private SongList list;

    @Before
    public void show() {
        // The activity is fully set up and the fragment committed with commitNow, so the
        // fragment's views exist before any test runs.
        ToolbarActivity activity = Robolectric.buildActivity(ToolbarActivity.class).setup().get();
        list = new SongList();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
    }

    private int shown() {
        // The id of the animator's current child tells which state is on screen.
        return list.viewAnimator.getCurrentView().getId();
    }

    private static List<Song> songs(int count) {
        List<Song> page = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            YoutubeSong song = new YoutubeSong();
            song.setYoutubeId("v" + i);
            song.setTitle("Song " + i);
            song.setAuthor("Channel " + i);
            // These values are checked in the row test below: 1234 views is expected to read "1.2K
            // views", and 215000 ms (215 s, 3 min 35 s) is expected to read "3:35".
            song.setViewCount(1234);
            song.setDuration(215000);
            page.add(song);
        }
        return page;
    }

    @Test
    public void showsLoadingThenTheListAndPagesWhileMoreExist() {
        // Starting a refresh load shows the first-loading view before any data arrives.
        list.onLoadStart(true);
        assertEquals(R.id.first_loading, shown());

        list.deliver(songs(3), true, true);
        assertEquals(R.id.list_container, shown());
        // Three rows fill no screen, so the next page is asked for at once.
        assertEquals(1, list.loads);
        assertTrue(list.loading);

        // The second page adds 2 rows to the 3 already shown, making 5. With more set to false, no
        // further load is requested and hasMore becomes false.
        list.deliver(songs(2), false, false);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(1, list.loads);
        assertFalse(list.hasMore);
    }

    @Test
    public void showsEmptyForAnEmptyFirstPage() {
        // An empty first page with nothing more to come shows the empty view, not the list.
        list.deliver(Collections.<Song>emptyList(), true, false);
        assertEquals(R.id.list_empty, shown());
    }

    @Test
    public void showsTheErrorAndRetryRefreshes() {
        // A failed refresh shows the error view and clears the loading flag. The retry button then
        // goes through onRefresh, not loadData.
        list.onLoadError(new RuntimeException("down"), true);
        assertEquals(R.id.list_error, shown());
        assertFalse(list.loading);
        click(list.getView().findViewById(R.id.retry));
        assertEquals(1, list.refreshes);
    }

    @Test
    public void rowShowsItsSongAndSendsItsClickToTheScreen() {
        list.deliver(songs(1), true, false);
        // An explicit layout is needed so that the RecyclerView creates and binds its child rows.
        TestHost.layout(list.recyclerView);
        View row = list.recyclerView.getChildAt(0);
        CommonSongViewHolder holder = (CommonSongViewHolder) list.recyclerView.getChildViewHolder(row);
        assertEquals("Channel 0", holder.channelTitleView.getText().toString());
        assertEquals("1.2K views", holder.viewCountView.getText().toString());
        assertEquals("3:35", holder.durationView.getText().toString());

        // A click on the row gives the "song_clicked" intent with index 0 and the song as data.
        // The more button sends a different action through the same onItemClick.
        click(row.findViewById(R.id.row));
        assertEquals("song_clicked", list.clicked.getAction());
        assertEquals(0, list.clicked.getIntExtra("song_index", -1));
        assertEquals("v0", ((Song) list.clickedData).getYoutubeId());
        click(row.findViewById(R.id.view_row_video_more));
        assertEquals("action_song_more_clicked", list.clicked.getAction());
    }
}
