/*
 * Tests for the floating window's DetailView. openDetailPage opens a window through
 * FloatWindowTest.open and tracks a resumed activity so that the panel tap opens the detail page.
 * It then waits for the page's presenters, publishes the queue a, b, c with "b" playing, and lays
 * the page out. The tests check the queue rows and the only-Wi-Fi gate on taps. They also check
 * the play_song intents sent to the service, the like and unlike menu backed by LocalStore, and
 * the marking of the last song.
 */
package com.alpha.stream.ui.float_playback.detail;

import static com.alpha.stream.TestHost.await;
import static com.alpha.stream.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.TestHost;
import com.alpha.stream.TestSession;
import com.alpha.stream.ui.float_playback.FloatView;
import com.alpha.stream.ui.float_playback.FloatWindowTest;
import com.red.stream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.DetailPresenter;
import unnamed.IdEncoder;
import unnamed.LocalStore;
import unnamed.PreferenceStore;
import unnamed.ResumeTracker;

@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {

    /** The floating window's detail page on a session playing "b" of the queue a, b, c. */
    static DetailView openDetailPage(TestSession session) throws Exception {
        FloatView window = FloatWindowTest.open(session).floatView;
        DetailView page = window.detailView;
        ResumeTracker.track(Robolectric.buildActivity(TestHost.class).setup().get());
        window.panelView.performClick();
        // detailPresenter is set only after the page opens, so both the connection and the
        // presenter are awaited.
        await(() -> page.playbackPresenter.isConnected() && page.detailPresenter != null);
        session.control(page.playbackPresenter.getController());
        session.publishQueue("a", "b", "c");
        session.publish(TestSession.song("b", "Song b", "Artist"));
        // Layout binds the queue rows, so view holders can be found by position.
        TestHost.layout(page);
        return page;
    }

    /** Lists the queue with the playing song marked; a tap plays a song; the song menu acts. */
    @Test
    public void listsTheQueueAndPlaysAndLikesItsSongs() throws Exception {
        TestSession session = new TestSession();
        DetailView page = openDetailPage(session);
        RecyclerView list = page.detailPresenter.queueList.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Song b", page.title.getText().toString());
        assertEquals(1, list.getAdapter().getItemViewType(1));

        // On mobile data with "only Wi-Fi" on, a tap plays nothing.
        PreferenceStore.putBoolean("STREAM_ONLY_WIFI", true);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // Every intent sent to the service so far is checked; none may be "play_song".
        assertTrue(TestSession.sentToService().stream().noneMatch(i -> "play_song".equals(i.getAction())));
        PreferenceStore.putBoolean("STREAM_ONLY_WIFI", false);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        List<Intent> sent = TestSession.sentToService();
        Intent play = sent.get(sent.size() - 1);
        assertEquals("play_song", play.getAction());
        // The media id comes from IdEncoder.encodeSong, the same encoding the page uses.
        assertEquals(IdEncoder.encodeSong("a"), play.getStringExtra("media_id"));

        click(page.moreOperate);
        // The menu appears asynchronously, so it is polled for.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView entries = (ListView) menu.getContentView();
        // Picks the first entry with no row view; for an unliked song that entry likes it, and
        // LocalStore is polled until "b" is in it.
        entries.performItemClick(null, 0, 0);
        await(() -> new LocalStore(RuntimeEnvironment.getApplication()).contains(0, "b"));

        // Liked now, the song's menu offers to unlike it.
        click(page.moreOperate);
        // The check waits for a popup other than the first, so the second menu is read and not the
        // old one.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != menu);
        ListView again = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first row is built through the adapter, and its title must read as the unlike
        // string.
        TextView like = again.getAdapter().getView(0, null, again).findViewById(R.id.popup_title);
        assertEquals(page.getContext().getString(R.string.unlike), like.getText().toString());
    }

    /** The last song of the queue is found, marked and scrolled to like the others. */
    @Test
    public void marksTheLastSongOfTheQueue() throws Exception {
        TestSession session = new TestSession();
        DetailView page = openDetailPage(session);
        session.publish(TestSession.song("c", "Song c", "Artist"));
        DetailPresenter.QueueList queue = page.detailPresenter.queueList;
        assertEquals(1, queue.recyclerView.getAdapter().getItemViewType(2));
        assertNotEquals(1, queue.recyclerView.getAdapter().getItemViewType(1));
        // After "c" is published, the marker leaves row 1 and moves to row 2, the last position,
        // and playingPosition follows.
        assertEquals(2, queue.songAdapter.playingPosition);
    }
}
