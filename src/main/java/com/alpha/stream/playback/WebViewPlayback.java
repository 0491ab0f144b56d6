/*
 * Plays videos through a web-based YouTube player view behind the Playback interface. The view is
 * created and initialized lazily. The current video is loaded either right away or from onReady,
 * once the player is ready and the shared App.allowAction flag permits it. That flag, mirrored in
 * the "is_allow_action" preference, is cleared whenever a load is issued. It is set again when the
 * player reports a positive time for the same video id, or on release, so loads do not overlap.
 * Raw player state codes become PlaybackStateCompat states for the Callback, and second ticks
 * drive progress callbacks and one-time milestone events.
 */
package com.alpha.stream.playback;

import android.content.Context;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alpha.stream.App;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.PlayListEntity;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.pierfrancescosoffritti.youtubeplayer.AbstractYouTubeListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;
import com.red.stream.R;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.AnalyticsEvent;
import unnamed.ComponentProvider;
import unnamed.DurationRecorder;
import unnamed.LocalStore;
import unnamed.Playback;
import unnamed.PhoneStateUtils;
import unnamed.NetworkUtils;
import unnamed.PlaybackLogger;
import unnamed.PlayerTracking;
import unnamed.PlayerUrlProvider;
import unnamed.PlayerWarmUp;
import unnamed.PreferenceStore;
import unnamed.ProgressEvents;
import unnamed.SongMapper;
import unnamed.TimeFormatter;
import unnamed.Tracker;

public class WebViewPlayback implements Playback {
    public final Context context;
    public YouTubePlayerView playerView;
    public Callback callback;
    /**
     * Holds the last state passed to applyState; every raw state change first resets it to
     * STATE_NONE.
     */
    public int playbackState = PlaybackStateCompat.STATE_NONE;
    public String videoId;
    public String videoTitle;
    public boolean ready;
    public float videoDuration = 0;
    public float currentSecond = 0;
    /**
     * Milliseconds; loadVideo gets it as seconds, so 90000 becomes 90.0.
     */
    public long startPosition = 0;
    /**
     * Persisted in preferences, so each milestone event is sent once and not again by later
     * instances while the stored flag stays set.
     */
    public boolean tenSecondsReached;
    public boolean twentySecondsReached;
    public LocalStore songDao;
    public Tracker analytics;

    public WebViewPlayback(Context context) {
        this.context = context;
        ComponentProvider.get(context.getApplicationContext()).inject(this);

        tenSecondsReached = PreferenceStore.getBoolean("PLAYBACK_10SECONDS_FLAG", false);
        twentySecondsReached = PreferenceStore.getBoolean("PLAYBACK_20SECONDS_FLAG", false);
    }

    /**
     * An existing view that is ready is left alone, and an existing view that is not ready is
     * initialized again with the same listener. Otherwise a new view is created, given the
     * optional player URL and a hardware layer, then initialized.
     */
    public final void initPlayer() {
        if (playerView != null && ready) {
            return;
        }

        if (playerView != null) {
            playerView.initialize(playerListener, true);
            PlayerTracking.onInit();
            return;
        }

        playerView = new YouTubePlayerView(context);
        String playerUrl = PlayerUrlProvider.getPlayerUrl(getContext());
        if (!TextUtils.isEmpty(playerUrl)) {
            playerView.setPlayerUrl(playerUrl);
        }
        playerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        playerView.initialize(playerListener, true);
        PlayerTracking.onInit();
        playerView.setId(R.id.youtubeview);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Pauses while a phone call is active, unless the raw state is 2, which is already a pause.
     */
    public void pauseWhenNeeded(int state) {
        if (PhoneStateUtils.isCallActive(getContext()) && state != 2) {
            pause();
        }
    }
    /**
     * If the player is not ready yet, nothing is loaded here and onReady performs the load when
     * the player becomes ready.
     */
    public final void resumePlayer() {
        initPlayer();
        PlaybackLogger.onResumed();
        if (ready && playerView != null && App.allowAction) {
            App.allowAction = false;
            PreferenceStore.putBoolean("is_allow_action", false);
            playerView.loadVideo(videoId, videoTitle, startPosition / 1000f);
        }
    }

    public final YouTubePlayer.YouTubeListener playerListener = new AbstractYouTubeListener() {
        @Override
        public void onVideoDuration(float duration) {
            super.onVideoDuration(duration);
            videoDuration = duration;
        }

        @Override
        public void onReady() {
            super.onReady();
            // The warm-up runs only on Wi-Fi.
            if (NetworkUtils.isWifiConnected(App.getContext())) {
                PlayerWarmUp.start();
            }

            PlayerTracking.onReady();
            // ready is set before the video id check, so a later resumePlayer can load directly
            // even when no video was pending now.
            ready = true;
            if (TextUtils.isEmpty(videoId)) {
                return;
            }
            if (playerView != null && App.allowAction) {
                App.allowAction = false;
                PreferenceStore.putBoolean("is_allow_action", false);
                playerView.loadVideo(videoId, videoTitle, startPosition / 1000f);
            }
        }

        @Override
        public void onStateChange(int state) {
            super.onStateChange(state);
            pauseWhenNeeded(state);
            // Raw states outside the switch leave the state at STATE_NONE without calling
            // applyState, so the callback hears nothing for them.
            playbackState = PlaybackStateCompat.STATE_NONE;
            // Raw player states map onto Playback states: 1 becomes 3 (isPlaying), and both 2 and
            // 3 become 2; the others (-1 unstarted, 0 ended, 5 cued) stay 0. State 0 reports the
            // end and adds to the listening total.
            switch (state) {
                case 0:
                    if (callback != null) {
                        callback.onEnded();
                        // Adds the video length in seconds to the stored integer total and
                        // truncates the sum, e.g. 300 + 212.6 gives 512. This happens only when a
                        // callback is set.
                        int playbackDuration = (int) (PreferenceStore.getInt("PLAYBACK_DURATION", 0) + videoDuration);

                        PreferenceStore.putInt("PLAYBACK_DURATION", playbackDuration);

                        analytics.track(new AnalyticsEvent("PlaybackDuration")
                                .put("SongDuration", TimeFormatter.format(playbackDuration)));
                        DurationRecorder.record(getContext(), playbackDuration);
                    }
                    break;
                case 1:
                    applyState(PlaybackStateCompat.STATE_PLAYING);
                    PlaybackLogger.onPlaying();
                    PlaybackLogger.onPlayStart();
                    break;
                case 2:
                    applyState(PlaybackStateCompat.STATE_PAUSED);
                    break;
                case 3:
                    applyState(PlaybackStateCompat.STATE_PAUSED);
                    PlaybackLogger.onBuffering();
                    break;
            }

            // "is_playing" is true only for playing or buffering while "player_is_show" is true;
            // every other case stores false.
            if ((state == 1 || state == 3)
                    && PreferenceStore.getBoolean("player_is_show", false)) {
                PreferenceStore.putBoolean("is_playing", true);
            } else {
                PreferenceStore.putBoolean("is_playing", false);
            }
        }

        @Override
        public void onCurrentSecond(float second, String videoId) {
            super.onCurrentSecond(second, videoId);
            if ((int) second == 5 && ((int) second != (int) currentSecond)) {
                ProgressEvents.fiveSeconds.send();
            }
            // Progress is dispatched once per whole second: ticks at 3.2 and 3.7 dispatch only
            // 3.2, then 4.1 dispatches.
            if ((int) currentSecond != (int) second) {
                currentSecond = second;
                dispatchProgress(second);
            }
            // A positive time for the video this object loaded re-enables loading for the next
            // load call.
            if (second > 0 && TextUtils.equals(videoId, WebViewPlayback.this.videoId)) {
                App.allowAction = true;
                PreferenceStore.putBoolean("is_allow_action", true);
            }
            // The else-if sends at most one milestone per tick, and the twenty-second event only
            // after the ten-second one. A first tick at 25 s sends the ten-second event, and the
            // next tick sends the twenty-second one.
            if (second > 10 && !tenSecondsReached) {
                ProgressEvents.tenSeconds.send();
                tenSecondsReached = true;
                PreferenceStore.putBoolean("PLAYBACK_10SECONDS_FLAG", true);
            } else if (second > 20 && !twentySecondsReached) {
                ProgressEvents.twentySeconds.send();
                twentySecondsReached = true;
                PreferenceStore.putBoolean("PLAYBACK_20SECONDS_FLAG", true);
            }
        }

        @Override
        public void onError(int error) {
            super.onError(error);
            if (callback != null) {
                callback.onError(error);
            }
        }
    };

    /**
     * The duration stays 0 until onVideoDuration has reported it.
     */
    public final void dispatchProgress(float second) {
        if (callback != null) {
            callback.onProgress(second, videoDuration);
        }
    }

    /**
     * Stores the state, then notifies the callback, if one is set. Errors are forwarded at once.
     * For any state other than stopped or paused, the player is paused first when no network is
     * available.
     */
    public final void applyState(int state) {
        this.playbackState = state;
        if (callback != null) {
            if (state == PlaybackStateCompat.STATE_ERROR) {
                callback.onStateChanged(state);
                return;
            }
            if (state != PlaybackStateCompat.STATE_STOPPED && !NetworkUtils.isNetworkAvailable(App.getContext()) && state != PlaybackStateCompat.STATE_PAUSED) {
                pause();
            }
            callback.onStateChanged(state);
        }
    }

    @Override
    public int getPlaybackState() {
        return this.playbackState;
    }

    @Override
    public void release(boolean released) {
        // Runs first so the callback hears about the stop even when no view exists.
        applyState(PlaybackStateCompat.STATE_STOPPED);
        if (playerView == null) {
            return;
        }
        // The view is detached from its parent before the player is released.
        final ViewParent parent = playerView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(playerView);
        }
        playerView.release();
        playerView.addListener(null);
        playerView = null;
        // These resets make the next load treat its song as changed and the next initPlayer create
        // a new view. They also allow that load to proceed.
        ready = false;
        videoId = null;
        videoTitle = null;
        App.allowAction = true;
        PreferenceStore.putBoolean("is_allow_action", true);
        PlayerTracking.onRelease();
    }

    @Override
    public boolean isPlaying() {
        return playbackState == PlaybackStateCompat.STATE_PLAYING;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setQuality(int quality, boolean isDownload) {
        // Quality changes are ignored until the player is ready.
        if (ready) {
            playerView.setQuality(quality, isDownload);
        }
    }

    @Override
    public View getView() {
        return playerView;
    }

    @Override
    public void seekTo(float position) {
        // Positions outside 0 to the known duration are ignored; while the duration is still 0
        // only 0 passes. The position is truncated to whole seconds, so 42.9 seeks to 42.
        if (ready && position >= 0 && position <= videoDuration && playerView != null) {
            playerView.seekTo((int) position);
        }
    }

    @Override
    public void load(final Song song) {
        // Only a different id replaces the title and the start position, which is taken from a
        // SongForNextPlayer with content details, otherwise 0.
        boolean isChanged = !TextUtils.equals(song.getYoutubeId(), videoId);
        // An unchanged id keeps the earlier title and start position.
        if (isChanged) {
            videoId = song.getYoutubeId();
            videoTitle = song.getTitle();
            startPosition = 0;
            if(song instanceof SongForNextPlayer && ((SongForNextPlayer)song).contentDetails != null)
                startPosition = ((SongForNextPlayer)song).contentDetails.current;
        }

        // The same video while paused simply resumes. The same video while playing returns, which
        // also skips the final applyState. Any other case goes through resumePlayer and writes a
        // history entry.
        if (getPlaybackState() == PlaybackStateCompat.STATE_PAUSED && !isChanged && playerView != null) {
            playerView.playVideo();
        } else {
            if (getPlaybackState() == PlaybackStateCompat.STATE_PLAYING && !isChanged) {
                return;
            }
            resumePlayer();
            // The history row is built here and saved on the io scheduler with the current time as
            // its last edit time. A failure is reported as an analytics event.
            Observable.just(SongMapper.toEntity(song, PlayListEntity.HISTORY_ID))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<SongEntity>() {
                        @Override
                        public void call(SongEntity songEntity) {
                            // Entities without an id are not saved.
                            if (songEntity != null && !TextUtils.isEmpty(songEntity.getId())) {
                                songEntity.setLastEditTime(System.currentTimeMillis());
                                songDao.save(songEntity);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            analytics.track(new AnalyticsEvent("Crashlytics").put("msg", throwable.getMessage()));
                        }
                    });
        }
        // The state reads STATE_NONE until the player reports a raw state of its own.
        applyState(PlaybackStateCompat.STATE_NONE);
    }

    @Override
    public void pause() {
        if (playerView != null) {
            playerView.pauseVideo();
            PlaybackLogger.onPaused();
        }
    }

    @Override
    public void start() {
        // Only prepares the player; loading happens through load.
        PlayerTracking.onStart();
        initPlayer();
    }
}
