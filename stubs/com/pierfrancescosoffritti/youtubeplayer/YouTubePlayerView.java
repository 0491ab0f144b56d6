// Stand-in for the YouTube web player (a WebView with YouTube's IFrame page), which cannot run
// here. It is a plain view that reports to its listeners what the player would, without a video.
package com.pierfrancescosoffritti.youtubeplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player view with no WebView and no network. After initialize it reports onReady; a loaded
 * video buffers for a moment, reports its id, title and duration, plays and ticks its current
 * second once a second on the main looper until it ends, pauses or is released. Every video lasts
 * {@link #VIDEO_DURATION}.
 */
public class YouTubePlayerView extends FrameLayout {
    /** The length in seconds reported for every video, as the stand-in has no video to measure. */
    private static final float VIDEO_DURATION = 240f;
    private static final long TICK_MILLIS = 1000;
    /** How long a video takes to load, as the web player fetches it before it reports it. */
    private static final long LOAD_MILLIS = 500;

    private static final int STATE_UNSTARTED = -1;
    private static final int STATE_ENDED = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_BUFFERING = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<YouTubePlayer.YouTubeListener> listeners = new CopyOnWriteArraySet<>();
    private final Set<YouTubePlayerFullScreenListener> fullScreenListeners =
            new CopyOnWriteArraySet<>();

    private boolean fullScreen;
    private int state = STATE_UNSTARTED;
    private String videoId;
    private String title;
    /** 0 until the loaded video's duration has been reported. */
    private float duration;
    private float second;

    private final Runnable ready = new Runnable() {
        @Override
        public void run() {
            for (YouTubePlayer.YouTubeListener listener : listeners) {
                listener.onReady();
            }
        }
    };

    /** The video has loaded: its id and title are reported, then it plays. */
    private final Runnable start = new Runnable() {
        @Override
        public void run() {
            for (YouTubePlayer.YouTubeListener listener : listeners) {
                listener.onVideoId(videoId);
            }
            for (YouTubePlayer.YouTubeListener listener : listeners) {
                listener.onVideoTitle(title);
            }
            play();
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            second = Math.min(second + 1, duration);
            reportSecond();
            if (second >= duration) {
                setState(STATE_ENDED);
            } else {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the listener and posts onReady to the listeners. The stand-in uses no network, so
     * handleNetworkEvents has no effect.
     */
    public void initialize(YouTubePlayer.YouTubeListener listener, boolean handleNetworkEvents) {
        addListener(listener);
        handler.removeCallbacks(ready);
        handler.post(ready);
    }

    /** The URL of the player page the real view would load; the stand-in loads none. */
    public void setPlayerUrl(String url) {
    }

    /** Reports buffering, then once the video has loaded its id, title, duration and playing. */
    public void loadVideo(String videoId, String title, float startSeconds) {
        stopPlayback();
        this.videoId = videoId;
        this.title = title;
        this.duration = 0;
        this.second = Math.max(0, Math.min(startSeconds, VIDEO_DURATION));
        setState(STATE_BUFFERING);
        handler.postDelayed(start, LOAD_MILLIS);
    }

    /** Plays the loaded video from its current second, or from 0 once it has ended. */
    public void playVideo() {
        if (videoId == null || state == STATE_PLAYING) {
            return;
        }
        stopPlayback();
        if (duration > 0 && second >= duration) {
            second = 0;
        }
        play();
    }

    /** Reports paused and stops the ticking; an ended video stays ended. */
    public void pauseVideo() {
        if (videoId == null || state == STATE_PAUSED || state == STATE_ENDED) {
            return;
        }
        stopPlayback();
        setState(STATE_PAUSED);
    }

    /** Moves the current second and reports it at once; a seek to the end ends the video. */
    public void seekTo(int seconds) {
        if (videoId == null) {
            return;
        }
        second = Math.max(0, Math.min(seconds, VIDEO_DURATION));
        reportSecond();
        if (second >= VIDEO_DURATION) {
            stopPlayback();
            setState(STATE_ENDED);
        } else if (state == STATE_PLAYING) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    /** There is no stream whose quality could change. */
    public void setQuality(int quality, boolean isDownload) {
    }

    /** Stops everything posted and removes all listeners. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        fullScreenListeners.clear();
        videoId = null;
        duration = 0;
        second = 0;
        state = STATE_UNSTARTED;
    }

    /** Adds a listener of the player's events; null is ignored. */
    public void addListener(YouTubePlayer.YouTubeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(YouTubePlayer.YouTubeListener listener) {
        listeners.remove(listener);
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        if (listener != null) {
            fullScreenListeners.add(listener);
        }
    }

    public void removeFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.remove(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Enters full screen and tells the full-screen listeners; nothing happens when already in. */
    public void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        fullScreen = true;
        for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    /** Exits full screen and tells the full-screen listeners; nothing happens when not in. */
    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    /** Reports the duration if not yet done, then playing and the current second, and ticks. */
    private void play() {
        if (duration == 0) {
            duration = VIDEO_DURATION;
            for (YouTubePlayer.YouTubeListener listener : listeners) {
                listener.onVideoDuration(duration);
            }
        }
        setState(STATE_PLAYING);
        reportSecond();
        handler.postDelayed(tick, TICK_MILLIS);
    }

    private void stopPlayback() {
        handler.removeCallbacks(start);
        handler.removeCallbacks(tick);
    }

    /** The page reports its state changes after the call that made them, as the web player does. */
    private void setState(final int state) {
        this.state = state;
        handler.post(() -> {
            for (YouTubePlayer.YouTubeListener listener : listeners) {
                listener.onStateChange(state);
            }
        });
    }

    private void reportSecond() {
        final float at = second;
        final String id = videoId;
        handler.post(() -> {
            for (YouTubePlayer.YouTubeListener listener : listeners) {
                listener.onCurrentSecond(at, id);
            }
        });
    }
}
