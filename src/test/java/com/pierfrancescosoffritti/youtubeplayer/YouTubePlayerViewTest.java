package com.pierfrancescosoffritti.youtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerViewTest {

    @Test
    public void reportsReadyLoadPlayPauseAndEnd() {
        final List<String> events = new ArrayList<>();
        YouTubePlayerView view = new YouTubePlayerView(RuntimeEnvironment.getApplication());
        view.initialize(new AbstractYouTubeListener() {
            @Override
            public void onReady() {
                events.add("ready");
            }

            @Override
            public void onStateChange(int state) {
                events.add("state " + state);
            }

            @Override
            public void onVideoDuration(float duration) {
                events.add("duration " + duration);
            }

            @Override
            public void onCurrentSecond(float second, String videoId) {
                events.add(videoId + " " + second);
            }
        }, true);
        ShadowLooper.idleMainLooper();
        assertEquals("[ready]", events.toString());

        events.clear();
        view.loadVideo("v1", "t", 10f);
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[state 3, duration 240.0, state 1, v1 10.0, v1 11.0, v1 12.0, v1 13.0]",
                events.toString());

        events.clear();
        view.pauseVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[state 2]", events.toString());

        events.clear();
        view.seekTo(239);
        view.playVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[v1 239.0, state 1, v1 239.0, v1 240.0, state 0]", events.toString());
    }
}
