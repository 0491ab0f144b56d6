/*
 * Robolectric tests for the explore list screens, each shown in a TestHost activity against a
 * YoutubeStubServer. loaded() shows a fragment with PLAY_LIST_ID and PLAY_LIST_NAME arguments,
 * waits for the adapter to reach the row count the server serves, then lays out the RecyclerView
 * so rows exist for clicks. Each click's outcome is read from the host's last intent and from
 * host.data, which holds the objects sent with the clicks.
 */
package com.alpha.stream.ui.home.explore;

import static com.alpha.stream.TestHost.await;
import static com.alpha.stream.TestHost.click;
import static com.alpha.stream.TestHost.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.widget.ListFragment;
import com.alpha.stream.TestHost;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.genres.LocalTrackPlaylist;
import com.alpha.stream.stubs.YoutubeStubServer;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalPlaylist;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalViewHolder;
import com.alpha.stream.ui.home.explore.genres.TopChartPlaylist;
import com.alpha.stream.ui.home.explore.genres.common.CommonGridView;
import com.alpha.stream.ui.home.explore.genres.playlist.PlaylistsView;
import com.alpha.stream.ui.home.explore.genres.playlist_item.PlayListItemView;
import com.alpha.stream.ui.home.explore.genres.popular.PopularView;
import com.alpha.stream.ui.home.explore.top_charts.TopChartsView;
import com.red.stream.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;
import unnamed.Request;
import unnamed.SearchConstants;

@RunWith(RobolectricTestRunner.class)
public class ExploreScreensTest {
    private YoutubeStubServer server;

    @Before
    public void start() throws Exception {
        server = TestHost.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Bundle args(String id, String name) {
        Bundle args = new Bundle();
        args.putString("PLAY_LIST_ID", id);
        args.putString("PLAY_LIST_NAME", name);
        return args;
    }

    /**
     * The wait is for an exact count, so a page of any other size keeps waiting. The layout pass
     * is needed because findViewByPosition returns null for rows that are not laid out.
     */
    private static <F extends ListFragment<?>> F loaded(F list, Bundle args, int count) {
        TestHost.show(list, args);
        await(() -> list.getAdapter().getItemCount() == count);
        layout(list.recyclerView);
        return list;
    }

    private static View row(ListFragment<?> list, int position, int id) {
        View row = list.recyclerView.getLayoutManager().findViewByPosition(position);
        // An id of 0 returns the whole row view instead of a child.
        return id == 0 ? row : row.findViewById(id);
    }

    private static TestHost host(ListFragment<?> list) {
        return (TestHost) list.getActivity();
    }

    @Test
    public void genresGridListsGenresAndATapSearchesOne() {
        // The genres grid loads with a null list id and shows four genres. The row at position 1
        // is "Rock Music", which a tap sends as a genre search.
        CommonGridView grid = loaded(new CommonGridView(), args(null, "Genres"), 4);
        click(row(grid, 1, R.id.item_row));
        assertEquals("genres_search_click", host(grid).lastIntent().getAction());
        assertEquals("Rock Music", host(grid).lastIntent().getStringExtra("PLAY_LIST_NAME"));
    }

    @Test
    public void genrePlaylistsListReloadsAfterARemovedLikeAndOpenTheirMenu() {
        PlaylistsView list = loaded(new PlaylistsView(), args("UCjazz", "Jazz Music"), 3);
        click(row(list, 0, R.id.view_row_video_more));
        assertEquals("action_list_more_clicked", host(list).lastIntent().getAction());
        assertEquals("Jazz Music", host(list).lastIntent().getStringExtra("channel_name"));

        // Every registered listener receives a removed-like request, and the list drops back to
        // its first loading view before it reloads into list_container.
        for (unnamed.ListenerRegistry.Listener listener : host(list).listeners) {
            listener.onAction(new Request("action_remove_like_playlist", true, null), null);
        }
        assertEquals(R.id.first_loading, list.viewAnimator.getCurrentView().getId());
        await(() -> list.viewAnimator.getCurrentView().getId() == R.id.list_container);
    }

    @Test
    public void playlistSongsPlayOneOrAll() {
        PlayListItemView list = loaded(new PlayListItemView(), args("PLpopHits", "Pop Hits"), 5);
        // A row tap sends the list id with the click. host.data.get(0) then holds the song sent,
        // vPop01.
        click(row(list, 2, R.id.row));
        TestHost host = host(list);
        assertEquals("genres_playlist_item_click", host.lastIntent().getAction());
        assertEquals("PLpopHits", host.lastIntent().getStringExtra("PLAY_LIST_ID"));
        assertEquals("vPop01", ((Song) host.data.get(0)).getYoutubeId());

        // The Play All button sends a song whose id is "media_id_play_all" as the second data
        // entry, with the same list id.
        click(list.getView().findViewById(R.id.playlist));
        assertEquals("media_id_play_all", ((Song) host.data.get(1)).getYoutubeId());
        assertEquals("PLpopHits", host.lastIntent().getStringExtra("PLAY_LIST_ID"));
    }

    @Test
    public void popularSearchListsTheGenresSongsAndUpGoesBack() {
        Bundle args = args("Rock Music", "Rock Music");
        // With search_type set, the genre name is used as the search, giving eight results and
        // that name as the toolbar title.
        args.putInt("search_type", SearchConstants.SEARCH_TYPE);
        PopularView list = loaded(new PopularView(), args, 8);
        assertEquals("Rock Music", list.toolbar.getTitle().toString());
        // Up on this screen finishes the host activity.
        list.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(list.getActivity().isFinishing());
    }

    @Test
    public void topChartsPageTheChartUntilTheLastPage() {
        TopChartsView list = loaded(new TopChartsView(), args(null, "Top Charts"), 20);
        assertEquals("Top Charts", list.toolbar.getTitle().toString());
        assertTrue(list.hasMore);
        // The first page holds 20 rows. Scrolling to the last one (19) and laying out makes the
        // list load the next page, reaching 32 rows, after which hasMore is false.
        list.recyclerView.scrollToPosition(19);
        layout(list.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 32);
        assertFalse(list.hasMore);
    }

    @Test
    public void chartTilesOpenTheChartsAndTheTopTracksWhoseCoverIsRefreshedByTheHour() {
        TestHost host = Robolectric.buildActivity(TestHost.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        // The holder is built from the tile-pair layout directly, with no list fragment, so bind()
        // and its clicks are tested alone.
        TopChartAndLocalViewHolder holder = new TopChartAndLocalViewHolder(
                LayoutInflater.from(host).inflate(R.layout.item_tile_pair, parent, false));
        TopChartPlaylist chart = new TopChartPlaylist();
        chart.setTitle("Top Charts");
        LocalTrackPlaylist tracks = new LocalTrackPlaylist();
        tracks.setTitle("Top Tracks");
        tracks.setYoutubeId("PLjazzCafe");
        TopChartAndLocalPlaylist item = new TopChartAndLocalPlaylist(chart, tracks);
        holder.bind(item);
        // Binding fetches the Top Tracks cover and stores its URL in local_image_url, ending in
        // img/PLjazzCafe.png.
        await(() -> PreferenceStore.getString("local_image_url", "").endsWith("img/PLjazzCafe.png"));

        click(holder.itemView.findViewById(R.id.item_row));
        assertEquals("action_top_chart_click", host.lastIntent().getAction());
        click(holder.itemView.findViewById(R.id.item_row2));
        assertEquals("playlist_clicked", host.lastIntent().getAction());
        // The Top Tracks tile sends a playlist click marked with playback source "top_tracks" and
        // passes the tracks object itself.
        assertEquals("top_tracks", host.lastIntent().getStringExtra("playback_source"));
        assertEquals(tracks, host.data.get(1));

        // Within the interval the cover is kept; once it has passed, it is fetched again.
        PreferenceStore.putString("local_image_url", "kept");
        holder.bind(item);
        assertEquals("kept", PreferenceStore.getString("local_image_url", ""));
        // Resetting the stored update time to 0 makes the next bind treat the cover as stale and
        // fetch it again.
        PreferenceStore.putLong("top_track_music_update_time", 0);
        holder.bind(item);
        await(() -> !"kept".equals(PreferenceStore.getString("local_image_url", "")));
    }
}
