/*
 * Drives the real playback service against the stub server. Each test builds a fresh service whose
 * session is linked in-process, sends it the intents the app and its notification would send, and
 * waits on the service's queue and the main looper's clock. Robolectric only records intents the
 * service starts for itself, so tests take them with nextSent and pass them back to
 * onStartCommand. The server is started before each service is built and stopped after each test.
 */
package com.alpha.stream.playback;

import static com.alpha.stream.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.alpha.stream.TestHost;
import com.alpha.stream.TestSession;
import com.alpha.stream.data.I.Song;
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
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import unnamed.DetailPresenter;
import unnamed.IPlaybackService;
import unnamed.IdEncoder;

@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {
    private YoutubeStubServer server;
    private PlaybackService service;

    @Before
    public void start() throws Exception {
        server = TestHost.startServer();
        // Granting the overlay permission lets the floating window open.
        ShadowSettings.setCanDrawOverlays(true);
        TestHost.resetBroadcasts();
        service = Robolectric.buildService(PlaybackService.class).create().get();
        // Linked after the service is created so its session exists. Transport calls on the
        // session's controller then reach the service's callback.
        TestHost.linkSession(service.session);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void play(String youtubeId) {
        play(youtubeId, 0);
    }

    private void play(String youtubeId, long current) {
        SongForNextPlayer song = new SongForNextPlayer();
        song.id = youtubeId;
        song.snippet = new SongForNextPlayer.Snippet();
        song.snippet.title = "Song " + youtubeId;
        SongParcelable parcelable = new SongParcelable();
        // copyFrom fills the parcelable from a minimal source holding only the id and title.
        parcelable.copyFrom(song);
        // The offset is in milliseconds: 60000 is expected to show as current_second of at least
        // 60.
        parcelable.setCurrent(current);
        service.onStartCommand(new Intent("play_song").putExtra("media_id", IdEncoder.encodeSong(youtubeId))
                .putExtra("song", parcelable), 0, 1);
        // Blocks, up to 5 s of real time, until the service's queue has moved to this song.
        await(() -> youtubeId.equals(service.songQueue.getCurrentId()));
    }

    private int state() {
        // Read through the session's own controller, so it reflects what the session last
        // published.
        return service.session.getController().getPlaybackState().getState();
    }

    @Test
    public void playsARequestedSongInTheFloatingWindowAndTellsTheProvider() throws Exception {
        // A foreground notification exists straight after creation, before anything plays.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        play("vPop01");
        // The service started itself with the show-window intent, which is fed back here to
        // actually open the window.
        service.onStartCommand(TestSession.nextSent("action.show_floating_window"), 0, 2);
        assertTrue(service.floatWindow.isShowing());
        // Two seconds of looper time let the player reach the playing state before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        assertEquals("Song vPop01", service.floatWindow.floatView.titleView.getText().toString());

        // Binding with action.player_provider returns the provider interface, whose current song
        // carries the YouTube id as its label.
        IPlaybackService provider = (IPlaybackService) service.onBind(new Intent("action.player_provider"));
        assertEquals("vPop01", provider.getCurrentSong().label);
        // Only the service's own package gets a root, and it carries the service's binder. Another
        // package gets null.
        assertSame(service.binder, service.onGetRoot(service.getPackageName(), 0, null).getExtras().getBinder("player_host"));
        assertNull(service.onGetRoot("other.app", 0, null));
    }

    @Test
    public void aResumedSongStartsAtItsOffsetAndTheNextOneFromTheStart() {
        play("vPop01", 60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(service.extras.getFloat("current_second") >= 60);
        // This intent has no song extra, so no offset is given and the position is expected to
        // stay under 10 s.
        service.onStartCommand(new Intent("play_song").putExtra("media_id", IdEncoder.encodeSong("vPop02")), 0, 2);
        await(() -> "vPop02".equals(service.songQueue.getCurrentId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(service.extras.getFloat("current_second") < 10);
    }

    @Test
    public void notificationActionsPauseAndClose() {
        play("vPop02");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Notification actions arrive as started-service intents named by their action.
        service.onStartCommand(new Intent("ACTION_PAUSE"), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        service.onStartCommand(new Intent("ACTION_CLOSE"), 0, 3);
        // Close makes the service stop itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void playsAListAndTheNotificationMovesThroughIt() {
        // Requests the genre list with song_index 1 and vPop03 as the song, so the queue's current
        // id becomes vPop03.
        service.onStartCommand(new Intent("play_list").putExtra("media_id", IdEncoder.encodeGenre("vPop03", "PLpopHits"))
                .putExtra("song_index", 1), 0, 1);
        await(() -> "vPop03".equals(service.songQueue.getCurrentId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The queue's rows of the detail page read each song's duration and views back.
        List<MediaSessionCompat.QueueItem> queue = ReflectionHelpers.getField(ReflectionHelpers.getField(service.session, "mImpl"), "mQueue");
        Song row = DetailPresenter.toSong(queue.get(1).getDescription());
        assertEquals(228000, row.getDuration());
        assertEquals(2310000, row.getViewCount());
        ShadowKeyguardManager keyguard = shadowOf(service.getSystemService(KeyguardManager.class));
        // Next is taken with the keyguard locked and previous with it unlocked. From vPop03, next
        // lands on vPop01 and previous returns to vPop03.
        keyguard.setKeyguardLocked(true);
        service.onStartCommand(new Intent("ACTION_NEXT"), 0, 2);
        await(() -> "vPop01".equals(service.songQueue.getCurrentId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        keyguard.setKeyguardLocked(false);
        service.onStartCommand(new Intent("ACTION_PREVIOUS"), 0, 3);
        await(() -> "vPop03".equals(service.songQueue.getCurrentId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Locked after the skip, the pause's notification names the song now playing.
        keyguard.setKeyguardLocked(true);
        service.onStartCommand(new Intent("ACTION_PLAY$PAUSE"), 0, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        // The title comes from the server's data for vPop03, not the "Song" title that play uses.
        assertEquals("Golden Hour Drive", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        keyguard.setKeyguardLocked(false);
        // The same toggle action resumes, turning paused into playing.
        service.onStartCommand(new Intent("ACTION_PLAY$PAUSE"), 0, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        // The sleep timer action pauses at once.
        service.onStartCommand(new Intent("ACTION_SLEEP_TIMER"), 0, 6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
    }

    @Test
    public void aForcedPauseLocksAndAMediaButtonReachesTheSession() {
        play("vPop04");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The receiver turns the key event into a service start. nextSent takes that intent, and
        // linkSession routes the media button on to the session callback.
        new CustomMediaButtonReceiver().onReceive(service, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                        android.view.KeyEvent.KEYCODE_MEDIA_PAUSE)));
        service.onStartCommand(TestSession.nextSent(Intent.ACTION_MEDIA_BUTTON), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());

        // A forced pause with RESULT true is expected to deactivate the session and show an
        // overlay-type dialog, while a foreground notification stays.
        service.onStartCommand(new Intent("ACTION_COERCION_PAUSE").putExtra("RESULT", true), 0, 3);
        assertTrue(!service.session.isActive());
        assertEquals(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getAttributes().type);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void listeningFlagsAreSetOnceAndMediaIdsReadBack() {
        play("vPop05");
        // 25 s of looper time passes both the 10 s and the 20 s listening marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertTrue(unnamed.PreferenceStore.getBoolean("PLAYBACK_10SECONDS_FLAG", false));
        assertTrue(unnamed.PreferenceStore.getBoolean("PLAYBACK_20SECONDS_FLAG", false));

        // A local id holds a video id and a number: parseId gives the number back as text, and
        // toVideoId gives the video id with its space kept.
        String local = IdEncoder.encodeLocal("a b", 7);
        assertEquals("7", IdEncoder.parseId(local));
        assertEquals("a b", IdEncoder.toVideoId(local));
        assertEquals("PL1", IdEncoder.parseId(IdEncoder.encodeGenre("v", "PL1")));
        assertEquals("v", IdEncoder.toVideoId(IdEncoder.encodeSong("v")));
        // A bare id with no encoding is returned unchanged.
        assertEquals("v", IdEncoder.toVideoId("v"));
    }
}
