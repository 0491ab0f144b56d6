/*
 * Tests for the in-app DetailView and for how one player view moves between the floating window,
 * the concise page and the detail page. The first test shows DetailView in TestHost, feeds it a
 * queue, a song and progress, and checks the text, the marked row and where taps go. The second
 * starts a real PlaybackService on the stub server and forwards its floating-window requests by
 * hand through deliverShowRequests. It keeps the window's player child and checks its parent after
 * each step, so it can see which container owns the player.
 */
package com.alpha.stream.ui.detail;

import static com.alpha.stream.TestHost.await;
import static com.alpha.stream.TestHost.shown;
import static com.alpha.stream.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;


import androidx.recyclerview.widget.RecyclerView;

import com.alpha.stream.TestHost;
import com.alpha.stream.TestSession;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.stubs.YoutubeStubServer;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.red.stream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import unnamed.IdEncoder;
import unnamed.ResumeTracker;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    /** The in-app detail page shows the song, its control bar and the queue, the song marked. */
    @Test
    public void showsTheSongWithItsControlsAndQueue() throws Exception {
        TestSession session = new TestSession();
        DetailView page = TestHost.show(new DetailView(), null);
        // The session can only control the page once its controller is connected.
        await(() -> page.mediaController.isConnected());
        session.control(page.mediaController.getController());
        session.publishQueue("a", "b");
        session.publish(TestSession.song("b", "Song b", "Artist b"));
        session.publishProgress(5, 60);
        // Laying out the page makes the RecyclerView bind rows, so
        // findViewHolderForAdapterPosition returns holders below.
        TestHost.layout(page.getView());

        assertEquals("Song b", page.title.getText().toString());
        assertEquals("Artist b", page.subTitle.getText().toString());
        assertEquals("01:00", page.playbackController.duration.getText().toString());
        RecyclerView list = page.getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 holds "b", the playing song, and view type 1 marks it.
        assertEquals(1, list.getAdapter().getItemViewType(1));

        // In this host a queue tap is handed to the activity as a "song_clicked" intent, and the
        // last entry of host.data carries the song's id.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        TestHost host = (TestHost) page.getActivity();
        assertEquals("song_clicked", host.lastIntent().getAction());
        assertEquals("a", ((Song) host.data.get(host.data.size() - 1)).getYoutubeId());
        // The control bar's next goes to the session as a command, not through the host.
        click(page.playbackController.next);
        assertEquals("[next]", session.commands.toString());
    }

    /**
     * A tap on the floating window, the home screen closed, opens it on the concise page, which
     * takes the player (the window steps aside); its detail button opens this page with the
     * queue; Back goes to the concise page, then to the explore tabs, and the window comes back
     * with the player.
     */
    @Test
    public void theFloatingWindowOpensTheConcisePageThenTheDetailPageAndBackReturnsThePlayer() throws Exception {
        YoutubeStubServer server = TestHost.startServer();
        // The overlay permission is granted so that the floating window can be shown.
        ShadowSettings.setCanDrawOverlays(true);
        TestHost.resetBroadcasts();
        Application app = RuntimeEnvironment.getApplication();
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        TestHost.linkSession(service.session);
        // The media id is built by IdEncoder.encodeGenre from a song id and a playlist id; the
        // wait ends once the queue's current id is that song.
        service.onStartCommand(new Intent("play_list").putExtra("media_id", IdEncoder.encodeGenre("vPop01", "PLpopHits")), 0, 1);
        await(() -> "vPop01".equals(service.songQueue.getCurrentId()));
        // The window must exist before its player child can be read.
        deliverShowRequests(service);
        View player = service.floatWindow.playerContainer.getChildAt(0);
        // The pages connect to the stand-in session, which hands out the service's player host.
        TestSession session = new TestSession();
        TestSession.Service.playerHost = service.binder;

        // The home screen is closed (no activity an earlier test resumed counts).
        ReflectionHelpers.setStaticField(ResumeTracker.class, "current", new WeakReference<Activity>(null));
        service.floatWindow.floatView.panelView.performClick();
        Intent zoom = shadowOf(app).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, zoom).setup().get();
        // The main looper is advanced 3 seconds so that work posted while the activity starts runs
        // before the shown page is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        SinglePlayView concise = (SinglePlayView) shown(home);
        await(() -> concise.playbackDelegate.isConnected());
        session.control(concise.playbackDelegate.getController());
        session.publish(TestSession.song("vPop01", "Summer Lights", "Nova Lane"));
        assertEquals("Summer Lights", concise.subtitle.getText().toString());
        assertSame(concise.playerContainer, player.getParent());
        // The concise page owns the player now and the window is gone.
        assertNull(service.floatWindow);

        click(concise.detailPage);
        DetailView detail = (DetailView) shown(home);
        await(() -> detail.mediaController.isConnected());
        session.control(detail.mediaController.getController());
        session.publishQueue("vPop01", "vPop02");
        TestHost.layout(detail.getView());
        assertSame(detail.playerContainer, player.getParent());
        // The concise page let the player go, but the window stays away while this page has it.
        deliverShowRequests(service);
        assertNull(service.floatWindow);
        click(detail.getRecyclerView().findViewHolderForAdapterPosition(0).itemView);
        assertEquals("video:///vPop01", TestSession.nextSent("play_song").getStringExtra("media_id"));
        click(detail.playbackController.next);
        click(detail.playbackController.previous);
        // session.commands keeps all commands of the test, so only its end is checked.
        assertTrue(session.commands.toString().endsWith("next, previous]"));

        home.onBackPressed();
        assertTrue(shown(home) instanceof SinglePlayView);
        home.onBackPressed();
        assertTrue(shown(home) instanceof ExploreTabsFragment);
        // After both pages are left, the pending show request is delivered and the window takes
        // the player back.
        deliverShowRequests(service);
        assertSame(service.floatWindow.playerContainer, player.getParent());
        server.stop();
    }

    /** The playback service takes the requests to show the floating window sent so far. */
    private static void deliverShowRequests(PlaybackService service) {
        // getNextStartedService removes each intent it returns, so the loop drains everything
        // started since the last call and stops at null.
        for (Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); sent != null;
                sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if ("action.show_floating_window".equals(sent.getAction())) {
                // Only show requests reach the service, with startId 2; other started intents are
                // dropped.
                service.onStartCommand(sent, 0, 2);
            }
        }
        // Runs what onStartCommand posted, so the window is in place when the method returns.
        ShadowLooper.idleMainLooper();
    }
}
