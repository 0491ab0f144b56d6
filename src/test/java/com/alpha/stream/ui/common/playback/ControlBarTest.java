/*
 * Robolectric tests for the playback control bar of SinglePlayView, run against a TestSession. The
 * page is shown through TestHost. Once its delegate connects, its controller is handed to the
 * session. The session then publishes songs, progress and states that the bar must show, and
 * records each tap on the bar as a command in session.commands. Like state lives in a LocalStore
 * that the test opens on the same application, so it can seed and check likes directly.
 */
package com.alpha.stream.ui.common.playback;

import static com.alpha.stream.TestHost.await;
import static com.alpha.stream.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.SeekBar;

import com.alpha.stream.TestHost;
import com.alpha.stream.TestSession;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.detail.SinglePlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocalStore;
import unnamed.SongMapper;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ControlBarTest {

    /** The control bar of the single-song page, on the session the page connects to. */
    @Test
    public void controlsThePlaybackOfTheSession() throws Exception {
        TestSession session = new TestSession();
        SinglePlayView page = TestHost.show(new SinglePlayView(), null);
        // The controller only exists after the delegate connects, so session.control must wait;
        // await polls until then.
        await(() -> page.playbackDelegate.isConnected());
        session.control(page.playbackDelegate.getController());
        PlaybackControllerViewImpl bar = page.playbackController;

        // Song A is liked already; each song's like state is read before the next (reads race).
        LocalStore likes = new LocalStore(RuntimeEnvironment.getApplication());
        SongForNextPlayer liked = new SongForNextPlayer();
        liked.id = "abc";
        // "abc" is saved before it is published, so the bar's first like lookup finds it; the same
        // 0 passed to toEntity is the first argument of likes.contains below.
        likes.save(SongMapper.toEntity(liked, 0));
        // A drag let go before the session has a song seeks nowhere, and the bar follows on.
        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar.progress).getOnSeekBarChangeListener();
        // No seekTo from this drag appears in the command list checked later, and the test carries
        // on without an exception.
        seek.onStartTrackingTouch(bar.progress);
        seek.onStopTrackingTouch(bar.progress);
        session.publish(TestSession.song("abc", "Song A", "Artist A"));
        // 30.5 seconds shows as "00:30" and progress 30, so the fraction is dropped; 240 seconds
        // shows as "04:00".
        session.publishProgress(30.5f, 240);
        assertEquals("Song A", page.subtitle.getText().toString());
        assertEquals("00:30", bar.currentSecond.getText().toString());
        assertEquals("04:00", bar.duration.getText().toString());
        assertEquals(30, bar.progress.getProgress());
        assertEquals(240, bar.progress.getMax());
        // The like state is read asynchronously, so it is polled rather than asserted at once.
        await(() -> bar.likeSong.isSelected());
        // The next song, of the same length: the bar gets its length back.
        session.publish(TestSession.song("def", "Song B", "Artist A"));
        session.publishProgress(1, 240);
        assertEquals("04:00", bar.duration.getText().toString());
        assertEquals(240, bar.progress.getMax());
        // "def" was never saved, so the heart must clear for Song B.
        await(() -> !bar.likeSong.isSelected());

        // PLAYING before the first tap makes startOrPause send "pause", and PAUSED before the
        // second makes it send "play", the first two entries of the expected list.
        session.publishState(PlaybackStateCompat.STATE_PLAYING);
        click(bar.startOrPause);
        session.publishState(PlaybackStateCompat.STATE_PAUSED);
        click(bar.startOrPause);
        click(bar.next);
        click(bar.previous);
        seek.onStartTrackingTouch(bar.progress);
        // The progress set between start and stop of tracking is what the release sends, giving
        // "seekTo 100".
        bar.progress.setProgress(100);
        seek.onStopTrackingTouch(bar.progress);
        assertEquals("[pause, play, next, previous, seekTo 100]", session.commands.toString());

        // The heart likes the playing song, and unlikes it once liked.
        click(bar.likeSong);
        await(() -> bar.likeSong.isSelected());
        assertTrue(likes.contains(0, "def"));
        assertEquals("Added to liked songs", ShadowToast.getTextOfLatestToast());
        click(bar.likeSong);
        await(() -> !bar.likeSong.isSelected());
        assertFalse(likes.contains(0, "def"));
    }

    /**
     * Shuffle (0) and list loop (1) toggle each other; the loop button goes on to single loop (2)
     * and back.
     */
    @Test
    public void cyclesThePlaybackPattern() {
        // A session is built before the page, as in the other test, although this test publishes
        // nothing.
        new TestSession();
        PlaybackControllerViewImpl bar = TestHost.show(new SinglePlayView(), null).playbackController;
        List<String> patterns = new ArrayList<>();
        for (View button : new View[]{bar.shufflePattern, bar.loopPattern, bar.loopPattern, bar.loopPattern,
                bar.shufflePattern, bar.shufflePattern}) {
            click(button);
            // -1 marks a missing preference; each entry joins the stored pattern with "s" and "l"
            // for the selected buttons.
            patterns.add(PreferenceStore.getInt("PLAYBACK_PATTERN", -1)
                    + (bar.shufflePattern.isSelected() ? "s" : "") + (bar.loopPattern.isSelected() ? "l" : ""));
        }
        // Traced tap by tap: shuffle gives 0 with shuffle on; loop gives 1 with loop on; loop
        // gives 2, loop still on; loop gives 1 with neither on; shuffle gives 0 with shuffle on;
        // shuffle again gives 1 with neither on.
        assertEquals("[0s, 1l, 2l, 1, 0s, 1]", patterns.toString());
    }
}
