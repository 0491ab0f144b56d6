/*
 * Tests four playback pieces without starting the playback service: the notification's actions,
 * the energy-saving timer service, the skin-change receiver, and the web-view player's state
 * mapping and progress reports. All tests share the Robolectric application. The timer test runs
 * on real threads and waits real time, so its checks use a lower bound and a before-and-after
 * comparison instead of exact counts.
 */
package com.alpha.stream.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.alpha.SkinChangeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.Playback;
import unnamed.PreferenceStore;
import unnamed.ScreenLockManager;
import unnamed.SkinManager;

@RunWith(RobolectricTestRunner.class)
public class PlaybackPartsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void theSongsNotificationSendsPreviousPlayPauseNextAndCloseToTheService() {
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, "Summer Lights").build();
        Notification notification = ScreenLockManager.buildMediaNotification(context, metadata, PlaybackStateCompat.STATE_PLAYING, false);
        List<String> actions = new ArrayList<>();
        for (Notification.Action action : notification.actions) {
            // Each action's PendingIntent is unpacked to the intent it would send, and each must
            // target the playback service by class name.
            Intent sent = shadowOf(action.actionIntent).getSavedIntent();
            assertEquals("com.alpha.stream.playback.PlaybackService", sent.getComponent().getClassName());
            actions.add(sent.getAction());
        }
        // The order is part of the check: previous, play/pause toggle, next, close.
        assertEquals("[ACTION_PREVIOUS, ACTION_PLAY$PAUSE, ACTION_NEXT, ACTION_CLOSE]", actions.toString());
        assertEquals("Summer Lights", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    private int energyBroadcasts() {
        int count = 0;
        // Counts, among all broadcasts the application has sent so far, the energy ones whose
        // reason is energy_saving. The list only grows, so callers compare counts taken at
        // different times.
        for (Intent intent : shadowOf(context).getBroadcastIntents()) {
            if ("android.intent.action.play.energy".equals(intent.getAction())
                    && "energy_saving".equals(intent.getStringExtra("reason"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theEnergyTimerBroadcastsEveryPeriodUntilItEnds() throws Exception {
        // A period of 0 minutes fires on every one-second tick.
        PreferenceStore.putInt("enter_lock_minutes", 0);
        ServiceController<EnergySavingService> controller = Robolectric.buildService(EnergySavingService.class).create();
        // Starting twice must still leave one active worker, so a second start does not add a
        // second timer.
        controller.get().onStartCommand(new Intent("start"), 0, 1);
        controller.get().onStartCommand(new Intent("start"), 0, 2);
        // 2.5 s of real time covers at least two one-second ticks, hence the lower bound of 2.
        Thread.sleep(2500);
        assertEquals(1, ((ThreadPoolExecutor) controller.get().executor).getActiveCount());
        int fired = energyBroadcasts();
        assertTrue(fired >= 2);
        controller.get().onStartCommand(new Intent("end"), 0, 3);
        // The wait lets a tick already under way finish before the count is taken. The count must
        // then stay the same over a further 1.5 s.
        Thread.sleep(1200);
        fired = energyBroadcasts();
        Thread.sleep(1500);
        assertEquals(fired, energyBroadcasts());
        controller.destroy();
    }

    @Test
    public void theSkinReceiverStoresThePackAndWearsIt() {
        // The framework package stands in for an installed skin pack.
        new SkinChangeReceiver().onReceive(context, new Intent("action." + context.getPackageName()).putExtra("skin_pack_name", "android"));
        // The pack name must be both stored in preferences and applied to the skin manager.
        assertEquals("android", PreferenceStore.getString("skin_pack_name", null));
        assertEquals("android", SkinManager.getInstance().getPackageName());
        // Clears the shared skin manager so later tests start with no skin.
        SkinManager.getInstance().setSkin((String) null);
    }

    @Test
    public void rawPlayerStatesMapAndProgressIsReportedOnceASecond() {
        WebViewPlayback playback = new WebViewPlayback(context);
        final List<Float> progress = new ArrayList<>();
        playback.setCallback(new Playback.Callback() {
            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onProgress(float second, float duration) {
                progress.add(second);
            }

            @Override
            public void onEnded() {
            }

            @Override
            public void onError(int error) {
            }
        });
        // Pairs by index: raw -1 expects 0, 3 expects 2, 1 expects 3, 2 expects 2, 5 expects 0, 1
        // again expects 3, and 0 expects 0. Repeating 1 shows the result depends only on the raw
        // value.
        int[] raw = {-1, 3, 1, 2, 5, 1, 0};
        int[] mapped = {0, 2, 3, 2, 0, 3, 0};
        for (int i = 0; i < raw.length; i++) {
            // The player listener is called directly, with no web view running.
            playback.playerListener.onStateChange(raw[i]);
            assertEquals(mapped[i], playback.getPlaybackState());
        }
        // A report is expected only when the whole second changes from the last one. 0.25 and 0.75
        // stay in second 0, 1.25 reports, 1.5 and 1.75 stay in second 1, and 2.25 reports.
        for (float second : new float[] {0.25f, 0.75f, 1.25f, 1.5f, 1.75f, 2.25f}) {
            playback.playerListener.onCurrentSecond(second, "v");
        }
        assertEquals("[1.25, 2.25]", progress.toString());
    }
}
