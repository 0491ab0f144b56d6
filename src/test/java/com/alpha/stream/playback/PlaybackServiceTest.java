package com.alpha.stream.playback;

import static com.alpha.stream.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import com.alpha.stream.TestHost;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.stubs.YoutubeStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import unnamed.IPlaybackService;
import unnamed.IdEncoder;

@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {
    private YoutubeStubServer server;
    private PlaybackService service;

    @Before
    public void start() throws Exception {
        server = TestHost.startServer();
        ShadowSettings.setCanDrawOverlays(true);
        service = Robolectric.buildService(PlaybackService.class).create().get();
        TestHost.linkSession(service.session);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void play(String youtubeId) {
        SongForNextPlayer song = new SongForNextPlayer();
        song.id = youtubeId;
        SongParcelable parcelable = new SongParcelable();
        parcelable.copyFrom(song);
        service.onStartCommand(new Intent("play_song").putExtra("media_id", IdEncoder.encodeSong(youtubeId))
                .putExtra("song", parcelable), 0, 1);
        await(() -> youtubeId.equals(service.songQueue.getCurrentId()));
    }

    private int state() {
        return service.session.getController().getPlaybackState().getState();
    }

    @Test
    public void playsARequestedSongInTheFloatingWindowAndTellsTheProvider() throws Exception {
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        play("vPop01");
        Intent show;
        do {
            show = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!"action.show_floating_window".equals(show.getAction()));
        service.onStartCommand(show, 0, 2);
        assertTrue(service.floatWindow.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());

        IPlaybackService provider = (IPlaybackService) service.onBind(new Intent("action.player_provider"));
        assertEquals("vPop01", provider.getCurrentSong().label);
        assertSame(service.binder, service.onGetRoot(service.getPackageName(), 0, null).getExtras().getBinder("player_host"));
        assertNull(service.onGetRoot("other.app", 0, null));
    }

    @Test
    public void notificationActionsPauseAndClose() {
        play("vPop02");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        service.onStartCommand(new Intent("ACTION_PAUSE"), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        service.onStartCommand(new Intent("ACTION_CLOSE"), 0, 3);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
