/*
 * Robolectric tests drive PlayerManager through a real MediaSessionCompat whose callback is the
 * manager's session callback, so every command travels through TransportControls as a controller
 * would send it. The Listener records track ids, playback states, progress seconds and ended
 * counts into lists the assertions read. It also pushes each state into the session and activates
 * the session on play requests, which media buttons need in order to reach the manager. Progress
 * comes once per second of main-looper time, so tests advance the paused looper with run() rather
 * than sleeping.
 */
package unnamed;

import static com.alpha.stream.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media.session.MediaButtonReceiver;

import com.alpha.stream.App;
import com.alpha.stream.TestHost;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.db.entity.SongEntityJoinPlayListEntity;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.stubs.YoutubeStubServer;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SongQueue queue = new SongQueue();
    private final List<String> tracks = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();
    private final List<Float> progress = new ArrayList<>();
    private int ended;
    private MediaSessionCompat session;
    private PlayerManager manager;
    private MediaControllerCompat.TransportControls controls;

    @Before
    public void setUp() {
        // A static flag, set before the manager is built, that stays set for later tests as well.
        App.allowAction = true;
        TestHost.resetBroadcasts();
        manager = new PlayerManager(context, queue, new PlayerManager.Listener() {
            @Override
            public void onTrackChanged(int pos, Song song) {
                tracks.add(song.getYoutubeId());
            }

            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                states.add(state.getState());
                // The listener uses session, which is assigned after the manager is built; it only
                // runs once commands arrive through controls, by which time session is set.
                session.setPlaybackState(state);
            }

            @Override
            public void onPlaybackProgress(float second, float duration) {
                progress.add(second);
            }

            @Override
            public void onPlaybackEnded() {
                ended++;
            }

            @Override
            public void onPlayRequested() {
                session.setActive(true);
            }
        }, intent -> false);
        session = new MediaSessionCompat(context, "test");
        session.setCallback(manager.getSessionCallback());
        TestHost.linkSession(session);
        controls = session.getController().getTransportControls();
    }

    private static void run(long millis) {
        // Runs every main-looper task falling due within the next millis milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String queueIds() {
        StringBuilder ids = new StringBuilder();
        for (Song song : queue.getSongs()) {
            ids.append(song.getYoutubeId()).append(' ');
        }
        return ids.toString().trim();
    }

    private SongForNextPlayer playOne() {
        SongForNextPlayer song = new SongForNextPlayer();
        song.id = "vPop01";
        // The song is placed in the holder before the play command, so the queue ends up holding
        // this same object.
        manager.currentSongHolder.setSong(song);
        controls.playFromMediaId(IdEncoder.encodeSong("vPop01"), null);
        await(() -> !tracks.isEmpty());
        // 3.5 s of looper time yields three progress reports, at 1, 2 and 3 seconds.
        run(3500);
        return song;
    }

    /** Local list 7 holds A, B and C, the latest first. */
    private void playLocalList() {
        DaoSession db = ComponentProvider.get(context).getDaoSession();
        for (int i = 0; i < 3; i++) {
            String id = String.valueOf((char) ('A' + i));
            db.getSongEntityDao().insert(new SongEntity(id, id, "x", null, 60000, 1, 0));
            // A gets order value 10, B 9 and C 8, and the queue comes out A B C, so the list plays
            // from the highest value down.
            db.getSongEntityJoinPlayListEntityDao().insert(new SongEntityJoinPlayListEntity(null, id, 7L, 10 - i));
        }
        // Play-all on list 7 starts from the list's first song.
        controls.playFromMediaId(IdEncoder.encodeLocal("media_id_play_all", 7L), null);
        await(() -> !tracks.isEmpty());
        run(1500);
    }

    @Test
    public void playsOneSongReportsItOnceASecondAndKeepsItInTheHistory() {
        SongForNextPlayer song = playOne();
        assertSame(song, queue.getCurrentSong());
        assertEquals("[vPop01]", tracks.toString());
        assertEquals(Arrays.asList(PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_PAUSED,
                PlaybackStateCompat.STATE_PLAYING), states);
        // One report per second, with no report at zero.
        assertEquals(Arrays.asList(1f, 2f, 3f), progress);
        FrameLayout window = new FrameLayout(context);
        manager.addView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        assertTrue(window.getChildAt(0) instanceof YouTubePlayerView);
        manager.detachView(window);
        assertEquals(0, window.getChildCount());
        // Playing a song also stores it in list 1; the write is waited for rather than checked at
        // once.
        await(() -> new LocalStore(context).contains(1L, "vPop01"));
    }

    @Test
    public void playsAYoutubePlaylistFromTheAskedSong() throws Exception {
        YoutubeStubServer server = TestHost.startServer();
        controls.playFromMediaId(IdEncoder.encodeGenre("vPop01", "PLpopHits"), null);
        await(() -> !tracks.isEmpty());
        server.stop();
        // The queue keeps the playlist's order from the stub, and playback starts at vPop01, the
        // third entry, hence index 2.
        assertEquals("vPop07 vPop03 vPop01 vPop05 vPop02", queueIds());
        assertEquals(2, queue.getCurrentIndex());
        assertEquals("[vPop01]", tracks.toString());
        // The playlist played is now among the history playlists.
        assertEquals("Pop Hits", ComponentProvider.get(RuntimeEnvironment.getApplication()).getDaoSession()
                .getOnlinePLEntityDao()._queryChannelEntity_Entities(ChannelEntityDao.HISTORY_PLAYLIST).get(0).getTitle());
    }

    @Test
    public void playsALocalListFromItsFirstSong() {
        playLocalList();
        assertEquals("A B C", queueIds());
        assertEquals("[A]", tracks.toString());
    }

    @Test
    public void playsTheChart() throws Exception {
        YoutubeStubServer server = TestHost.startServer();
        controls.playFromMediaId(IdEncoder.encodeTop("top_click", "top_click"), null);
        await(() -> !tracks.isEmpty());
        server.stop();
        // The chart fills the queue with 32 songs and starts from its first, vPop07.
        assertEquals(32, queue.getSongs().size());
        assertEquals("[vPop07]", tracks.toString());
    }

    @Test
    public void nextPreviousAndTheEndOfASongFollowThePattern() {
        playLocalList();
        controls.skipToNext();
        run(1500);
        controls.skipToPrevious();
        run(1500);
        controls.skipToPrevious();
        run(1500);
        // From A, next goes to B, previous back to A, and previous again wraps from the first
        // index to the last, C.
        assertEquals("[A, B, A, C]", tracks.toString());

        PreferenceStore.putInt("PLAYBACK_PATTERN", 2);
        // Seeking to 240 s, past the 60 s length these songs were stored with, ends the song.
        controls.seekTo(240);
        run(1500);
        assertEquals(1, ended);
        assertEquals("[A, B, A, C, C]", tracks.toString());
        // The end is counted once and C restarts: progress reads 240, then 0 and 1 as it plays
        // again.
        assertEquals(Arrays.asList(240f, 0f, 1f), progress.subList(progress.size() - 3, progress.size()));
        // Under single loop the user's next still moves on.
        controls.skipToNext();
        run(1500);
        // From C, the last index, next wraps round to A.
        assertEquals("[A, B, A, C, C, A]", tracks.toString());

        PreferenceStore.putInt("PLAYBACK_PATTERN", 0);
        controls.skipToNext();
        run(1500);
        // After pattern 0 is set, next from A at index 0 lands on another index.
        assertNotEquals(0, queue.getCurrentIndex());
    }

    @Test
    public void pausesAndSeeks() {
        playOne();
        controls.pause();
        run(100);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, (int) states.get(states.size() - 1));
        controls.seekTo(100);
        run(100);
        assertEquals(100f, progress.get(progress.size() - 1), 0);
    }

    @Test
    public void aMediaButtonPauses() {
        playOne();
        MediaButtonReceiver.handleIntent(session, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)));
        run(100);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, (int) states.get(states.size() - 1));
    }

    @Test
    public void patternsPickTheNextIndexAndTheIdPicksTheStart() {
        // From index 2 of 3 going forward wraps to 0; the next case wraps from 0 backward to 2.
        assertEquals(0, PlayerManager.pickIndex(1, 2, 3, 1, false));
        assertEquals(2, PlayerManager.pickIndex(1, 0, 3, -1, false));
        // With a first argument of 2, a true last argument keeps index 1 where it is, while false
        // moves it by the step, 1 back to 0.
        assertEquals(1, PlayerManager.pickIndex(2, 1, 3, 1, true));
        assertEquals(0, PlayerManager.pickIndex(2, 1, 3, -1, false));
        for (int i = 0; i < 20; i++) {
            int shuffled = PlayerManager.pickIndex(0, 1, 3, 1, true);
            // With a first argument of 0 and index 1 of 3, twenty draws only ever return 0 or 2,
            // never the current index.
            assertTrue(shuffled == 0 || shuffled == 2);
        }
        // With a single song every case resolves to index 0.
        assertEquals(0, PlayerManager.pickIndex(0, 0, 1, 1, false));

        SongForNextPlayer a = new SongForNextPlayer();
        a.id = "a";
        SongForNextPlayer b = new SongForNextPlayer();
        b.id = "b";
        assertEquals(1, PlayerManager.startIndex(Arrays.<Song>asList(a, b), "b"));
        // The start is the matching song's position, or 0 for the play-all id.
        assertEquals(0, PlayerManager.startIndex(Arrays.<Song>asList(a, b), "media_id_play_all"));
    }
}
