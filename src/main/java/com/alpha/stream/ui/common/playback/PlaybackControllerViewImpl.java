/*
 * Drives a set of playback controls: it binds the buttons, seek bar and time labels of a layout,
 * turns clicks into MediaInfo transport calls, liked-song requests and saved playback-pattern
 * changes, and mirrors media session callbacks back onto those views. The progress, metadata and
 * playback-state callbacks first update the views and are then forwarded to every registered
 * listener of type V. Liked-song requests run on the io scheduler and deliver their Request to
 * actionListener on the main thread. They are held in one CompositeSubscription that onDestroy and
 * release clear. The playback pattern is stored in PreferenceStore under PLAYBACK_PATTERN, and
 * both click handling and restorePlaybackPattern read it to set the shuffle and loop buttons.
 * setLocalDataSource must be called before setMediaController, and a controller must be set before
 * any click or user seek.
 */
package com.alpha.stream.ui.common.playback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.App;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.float_playback.detail.DetailView;
import com.red.stream.R;

import java.util.LinkedList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.AnalyticsEvent;
import unnamed.Analytics;
import unnamed.DurationUtils;
import unnamed.EventTracker;
import unnamed.IntentHandler;
import unnamed.MediaControllerCallback;
import unnamed.MediaController;
import unnamed.MediaInfo;
import unnamed.LocalStore;
import unnamed.PlaybackListener;
import unnamed.PreferenceStore;
import unnamed.Request;
import unnamed.SongService;
import unnamed.TimeFormatter;
import unnamed.Tracker;

/**
 * Receives progress, metadata and state callbacks as a PlaybackListener and
 * MediaControllerCallback; V is the type of the extra listeners those callbacks are passed on to.
 */
public class PlaybackControllerViewImpl<V extends PlaybackListener>
        implements PlaybackListener<MediaController<PlaybackControllerViewImpl>>, MediaControllerCallback {

    @BindView(R.id.start_or_pause)
    public ColoringImageButton startOrPause;
    @BindView(R.id.next)
    public ColoringImageButton next;
    @BindView(R.id.previous)
    public ColoringImageButton previous;
    @BindView(R.id.shuffle_pattern)
    public ColoringImageButton shufflePattern;
    @BindView(R.id.loop_pattern)
    public ColoringImageButton loopPattern;
    @BindView(R.id.progress)
    public SeekBar progress;
    @BindView(R.id.current_second)
    public TextView currentSecond;
    @BindView(R.id.duration)
    public TextView duration;

    @BindView(R.id.hd_button)
    public ColoringImageButton hdButton;
    @BindView(R.id.full_screen)
    public ColoringImageButton fullScreen;
    @BindView(R.id.bad)
    public ColoringImageButton badSong;
    @BindView(R.id.liked)
    public ColoringImageButton likedSong;
    @BindView(R.id.like_heart)
    public ColoringImageButton likeSong;
    @BindView(R.id.playback_controller)
    public LinearLayout playback_controller;

    @BindView(R.id.feedback)
    public ColoringImageButton feedback;
    /**
     * Duration of the current item in whole seconds, as last seen by onProgressChanged; it bounds
     * accepted seek positions and is reset to 0 when the media id changes.
     */
    public long totalSeconds;
    /**
     * Flipped on each HD click that App.hdAllowed lets through.
     */
    public boolean hdEnabled;
    /**
     * Holds every liked-song request subscription so onDestroy can cancel them together.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public Tracker tracker = Analytics.getTracker();
    public MediaController<PlaybackControllerViewImpl> mediaController;
    /**
     * Receivers of forwarded callbacks; the constructor's defaultView is first, and addListener
     * skips entries already present by equals.
     */
    public LinkedList<V> listeners = new LinkedList<>();
    /**
     * True while the user drags the seek bar, so onProgressChanged does not move the thumb or the
     * current-time label under the finger.
     */
    public boolean seeking;

    /**
     * Passed to MediaInfo and used as the analytics source; the value LockScreen hides the HD and
     * full-screen buttons.
     */
    public String source = "unknown";
    /**
     * -1 means no coloring was requested; any other value is passed to setColoringFromResource on
     * the buttons.
     */
    public int mode = -1;

    public LocalStore localDataSource;
    public SongService songService;
    /**
     * Starts as a non-empty placeholder so the first real metadata counts as a change and resets
     * the progress views.
     */
    public String lastMediaId = "unknown";
    /**
     * Returned by ButterKnife.bind; release unbinds it once and then nulls it.
     */
    public Unbinder unbinder;

    public PlaybackControllerViewImpl(V defaultView, View view, String source, int mode) {
        listeners.add(defaultView);
        this.source = source;
        // Binding must come before any bound field is touched, since until then every view field
        // is null.
        unbinder = ButterKnife.bind(this, view);
        if ("LockScreen".equals(source)) {
            hdButton.setVisibility(View.GONE);
            fullScreen.setVisibility(View.GONE);
        }
        // likedSong and feedback start hidden; setLikeButtonsEnabled and setLikeAndBadVisible can
        // show likedSong again.
        likedSong.setVisibility(View.GONE);

        feedback.setVisibility(View.GONE);


        if (mode != -1) {
            this.mode = mode;
            previous.setColoringFromResource(true, mode);
            startOrPause.setColoringFromResource(true, mode);
            next.setColoringFromResource(true, mode);
            likedSong.setColoringFromResource(true, mode);
            hdButton.setColoringFromResource(true, mode);
            fullScreen.setColoringFromResource(true, mode);
            shufflePattern.setColoringFromResource(true, mode);
            loopPattern.setColoringFromResource(true, mode);
            feedback.setColoringFromResource(true, mode);
        }
        songService = new SongService(view.getContext().getApplicationContext());
        // Dragging only previews the time in currentSecond; the seek itself is sent once, when the
        // touch ends.
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Last progress set by code or at touch start, put back if the drag ends while the
            // controller is disconnected.
            int lastProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {

                    final MediaInfo mediaInfo = new MediaInfo(mediaController.getController(), getSource());
                    if (mediaInfo.getMetadata() == null || mediaInfo.getPlaybackState() == null) {
                        return;
                    }
                    // Positions outside 0..totalSeconds are ignored; for example, with
                    // totalSeconds still 0 after a media change, a drag to 5 leaves the label
                    // unchanged.
                    if (progress >= 0 && progress <= totalSeconds) {
                        currentSecond.setText(TimeFormatter.format(progress));
                    }
                } else {
                    lastProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;

                lastProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                final int progress = seekBar.getProgress();
                seeking = false;

                // Without a connected controller the thumb snaps back, so a drag from 40 to 90
                // returns to 40 and no seek is sent.
                if (!mediaController.isConnected()) {
                    seekBar.setProgress(lastProgress);
                    return;
                }

                final MediaInfo mediaInfo = new MediaInfo(mediaController.getController(), getSource());
                if (mediaInfo.getMetadata() == null || mediaInfo.getPlaybackState() == null) {
                    return;
                }
                // The position is in seconds, the same unit as the bar's max, which is set from
                // the whole-second total.
                if (progress >= 0 && progress <= totalSeconds) {
                    mediaInfo.seekTo(progress);
                    currentSecond.setText(TimeFormatter.format(progress));
                }
            }
        });
        // Brings the shuffle and loop buttons into line with the saved pattern at creation.
        restorePlaybackPattern();

    }

    /**
     * Releases all active subscriptions.
     */
    @Override
    public void onDestroy() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Times arrive as float seconds and are truncated: for currentSecond 12.9 and totalSecond
     * 183.7 the label shows 12 s, the bar max becomes 183 and the thumb goes to 12. The max and
     * duration text are rewritten only when the whole-second total changes, which includes the
     * first call after onMetadataChanged zeroes totalSeconds.
     */
    @Override
    public void onProgressChanged(float currentSecond, float totalSecond) {
        if (!seeking) {
            this.currentSecond.setText(TimeFormatter.format((long) currentSecond));
            if (totalSeconds != (long) totalSecond) {
                totalSeconds = (long) totalSecond;
                progress.setMax((int) totalSecond);
                duration.setText(TimeFormatter.format(totalSeconds));
            }
            progress.setProgress((int) currentSecond);
        }

        // Listeners receive the raw floats even while the user is seeking.
        for (V listener : listeners) {
            listener.onProgressChanged(currentSecond, totalSecond);
        }
    }

    /**
     * The order of addition is the order in which callbacks are forwarded.
     */
    public void addListener(V listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Asks songService whether the current media id is liked, with only the id filled in on the
     * placeholder song. The answer reaches actionListener as action_is_like_song on the main
     * thread, and a failure goes to ErrorHandler. Metadata must be non-null; onMetadataChanged
     * checks this before calling.
     */
    public final void updateLikeState(MediaMetadataCompat metadata) {
        SongForNextPlayer songForNextPlayer = new FakeSongForNextPlayer();
        songForNextPlayer.id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        subscriptions.add(songService.isLikedSong(songForNextPlayer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actionListener,
                        new ErrorHandler("action_is_like_song")));

    }

    /**
     * badSong is always disabled here, whatever the arguments are. likedVisibility is a View
     * visibility constant passed straight to likedSong.
     */
    public void setLikeButtonsEnabled(boolean enabled, int likedVisibility) {
        if (enabled) {
            likedSong.setEnabled(true);
        } else {
            likedSong.setEnabled(false);
        }
        badSong.setEnabled(false);
        likedSong.setVisibility(likedVisibility);

    }

    /**
     * Shows and enables both likedSong and badSong, or hides and disables both.
     */
    public void setLikeAndBadVisible(boolean visible) {
        if (visible) {
            badSong.setVisibility(View.VISIBLE);
            badSong.setEnabled(true);
            likedSong.setVisibility(View.VISIBLE);
            likedSong.setEnabled(true);
        } else {
            badSong.setVisibility(View.GONE);
            badSong.setEnabled(false);
            likedSong.setVisibility(View.GONE);
            likedSong.setEnabled(false);
        }
    }

    /**
     * Handles click events.
     *
     * @param view The View that was clicked.
     */
    @OnClick
    public void onClick(View view) {
        // Built from the controller current at click time, so setMediaController must already have
        // been called.
        final MediaInfo mediaInfo = new MediaInfo(mediaController.getController(), source);
        switch (view.getId()) {
            case R.id.start_or_pause:
                if (mediaInfo.isPlaying()) {
                    mediaInfo.pause();
                } else {
                    // A stopped state is left alone; the button resumes playback only from states
                    // other than STATE_STOPPED.
                    if (mediaInfo.getPlaybackStateValue() != PlaybackStateCompat.STATE_STOPPED) {
                        mediaInfo.play();
                    }
                }
                break;
            case R.id.next:
                mediaInfo.skipToNext();
                break;
            case R.id.previous:
                mediaInfo.skipToPrevious();
                break;
            // Shuffle toggles between stored values 0 and 1. From 1 or 2 it selects shuffle,
            // resets a selected loop button to the list image, and stores 0. From 0 it deselects
            // shuffle and stores 1.
            case R.id.shuffle_pattern: {
                EventTracker.track(getSource(), "shuffle");
                int playModel = PreferenceStore.getInt("PLAYBACK_PATTERN", 1);
                if (playModel == 1 || playModel == 2) {
                    shufflePattern.setSelected(true);
                    if (loopPattern.isSelected()) {
                        loopPattern.setSelected(false);
                        loopPattern.setImageResource(R.mipmap.ic_listloop_default);
                    }
                    PreferenceStore.putInt("PLAYBACK_PATTERN", 0);
                } else {
                    shufflePattern.setSelected(false);
                    PreferenceStore.putInt("PLAYBACK_PATTERN", 1);
                }
                break;
            }
            // Loop steps through states. From 1, a first click only selects the button and the
            // stored value stays 1, and a second click switches to the single-loop image and
            // stores 2. From 2, a click on the selected button restores the list image, deselects
            // it and stores 1. From 0, shuffle is cleared, and if loop was not selected it is
            // selected with the list image and 1 is stored.
            case R.id.loop_pattern: {
                EventTracker.track(getSource(), "loop");
                int playModel = PreferenceStore.getInt("PLAYBACK_PATTERN", 1);
                if (playModel == 1) {
                    if (loopPattern.isSelected()) {
                        loopPattern.setImageResource(R.mipmap.ic_singleloop_default);
                        PreferenceStore.putInt("PLAYBACK_PATTERN", 2);
                    } else {
                        loopPattern.setSelected(true);
                    }
                } else if (playModel == 2) {
                    if (loopPattern.isSelected()) {
                        loopPattern.setImageResource(R.mipmap.ic_listloop_default);
                        loopPattern.setSelected(false);
                        PreferenceStore.putInt("PLAYBACK_PATTERN", 1);
                    }
                } else if (playModel == 0) {
                    if (shufflePattern.isSelected()) {
                        shufflePattern.setSelected(false);
                    }
                    if (!loopPattern.isSelected()) {
                        loopPattern.setSelected(true);
                        loopPattern.setImageResource(R.mipmap.ic_listloop_default);
                        PreferenceStore.putInt("PLAYBACK_PATTERN", 1);
                    }
                }
                break;
            }
            case R.id.hd_button: {
                // When App.hdAllowed is false the click is ignored entirely: nothing is tracked or
                // changed.
                if (!App.hdAllowed) {
                    return;
                }
                EventTracker.track(getSource(), "hd");
                Bundle bundle = new Bundle();
                bundle.putInt("quality", 4);
                // isHd requests the opposite of the button's current selection and is sent before
                // that selection is flipped; the quality value is passed as given.
                bundle.putBoolean("isHd", !hdButton.isSelected());
                mediaController.getController().getTransportControls()
                        .sendCustomAction("hd", bundle);
                hdEnabled = !hdEnabled;
                if (hdButton.isSelected()) {
                    hdButton.setSelected(false);
                } else {
                    hdButton.setSelected(true);
                }
                break;
            }
            case R.id.full_screen:
                EventTracker.track(getSource(), "full_screen");
                // Only listeners that are DetailView instances get the intent, through their
                // IntentHandler interface.
                for (int i = 0; i < listeners.size(); i++) {
                    if (listeners.get(i) instanceof DetailView) {
                        ((IntentHandler) listeners.get(i))
                                .handleIntent(new Intent("action_full_screen"), null, null);
                    }
                }
                break;
            case R.id.feedback:
                EventTracker.track(getSource(), "feedback");
                // Routed the same way as full screen, but the clicked view is passed along.
                for (int i = 0; i < listeners.size(); i++) {
                    if (listeners.get(i) instanceof DetailView) {
                        ((IntentHandler) listeners.get(i))
                                .handleIntent(new Intent("action_feedback"), view, null);
                    }
                }
                break;
            case R.id.bad: {
                EventTracker.track(getSource(), "bad");
                // The skip is requested before the song is built from mediaInfo, and the removal
                // result goes through actionListener the same way an unlike does.
                mediaInfo.skipToNext();
                Song song = toSong(mediaInfo);
                subscriptions.add(songService.removeLikedSong(song)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(actionListener,
                                new ErrorHandler("action_remove_like_song")));
                break;
            }
            case R.id.like_heart:
            case R.id.liked: {
                EventTracker.track(getSource(), "like");
                // Without metadata nothing is sent. Both like buttons share this branch, and
                // likedSong's selected state decides whether the song is added or removed.
                if (mediaInfo.getMetadata() != null) {
                    final Song song = toSong(mediaInfo);
                    if (likedSong.isSelected()) {
                        subscriptions.add(songService.removeLikedSong(song)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(actionListener,
                                        new ErrorHandler("action_remove_like_song")));

                    } else {
                        subscriptions.add(songService.addLikedSong(song)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(actionListener,
                                        new ErrorHandler("action_add_like_song")));
                    }
                }
                break;
            }
        }
    }

    /**
     * Applies liked-song results on the main thread, keyed by Request.getAction(). likedSong and
     * the heart likeSong are set together so they show the same state. Unknown actions and failed
     * add or remove requests leave both buttons unchanged.
     */
    public Action1<Request> actionListener = new Action1<Request>() {
        @Override
        public void call(Request action) {
            switch (action.getAction()) {
                case "action_remove_like_song": {
                    if (action.isSuccess()) {
                        likedSong.setSelected(false);
                        likeSong.setSelected(false);
                    }
                    break;
                }
                case "action_add_like_song": {
                    if (action.isSuccess()) {
                        // Only a successful add shows a toast, built with badSong's context.
                        Toast.makeText(badSong.getContext(),
                                badSong.getContext().getResources().getText(R.string.added_song),
                                Toast.LENGTH_SHORT)
                                .show();
                        likedSong.setSelected(true);
                        likeSong.setSelected(true);
                    }
                    break;
                }
                case "action_is_like_song": {
                    if (likedSong.isSaveEnabled()) {
                        Object value = action.getValue();
                        // A value that is not a Boolean is ignored.
                        if (value instanceof Boolean) {
                            if ((boolean) value) {
                                likedSong.setSelected(true);
                            } else {
                                likedSong.setSelected(false);
                            }
                            likeSong.setSelected((boolean) value);
                        }
                    }
                    break;
                }
            }

        }
    };

    /*
     * Called when the media metadata changed.
     */
    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        // Null metadata skips the like check and the pattern restore, but is still forwarded to
        // listeners below.
        if (metadata != null) {
            updateLikeState(metadata);
            restorePlaybackPattern();
        }
        // When the media id changes, the time labels, the bar and the cached total are zeroed and
        // HD is deselected, so values from the old item are not shown. The next onProgressChanged
        // fills them in again.
        if (metadata != null && !TextUtils.isEmpty(lastMediaId) &&
                !lastMediaId.equals(metadata.getDescription().getMediaId())) {
            lastMediaId = metadata.getDescription().getMediaId();
            currentSecond.setText(TimeFormatter.format(0L));
            duration.setText(TimeFormatter.format(0L));
            progress.setProgress(0);
            progress.setMax(0);
            totalSeconds = 0;

            if (hdButton.isSelected()) {
                hdButton.setSelected(false);
            }

        }
        for (V listener : listeners) {
            listener.onMetadataChanged(metadata);
        }
    }

    /*
     * Called when the media's playback state changed.
     */
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
        // Only playing, paused and error change the play/pause image; buffering, stopped and any
        // other state keep the current one. Listeners are told in every case.
        switch (playbackState.getState()) {
            case PlaybackStateCompat.STATE_PLAYING: {
                startOrPause.setImageResource(R.mipmap.ic_pause_default);
                break;
            }
            case PlaybackStateCompat.STATE_PAUSED: {
                startOrPause.setImageResource(R.mipmap.ic_play_default);
                break;
            }
            case PlaybackStateCompat.STATE_ERROR:
                startOrPause.setImageResource(R.mipmap.ic_play_default);
                break;
        }
        for (V listener : listeners) {
            listener.onPlaybackStateChanged(playbackState);
        }
    }

    public void setLocalDataSource(LocalStore localDataSource) {
        this.localDataSource = localDataSource;
    }

    /**
     * Requires setLocalDataSource to have been called first; otherwise a RuntimeException is
     * thrown.
     */
    public void setMediaController(MediaController<PlaybackControllerViewImpl> mediaController) {
        this.mediaController = mediaController;
        if (localDataSource == null) {
            throw new RuntimeException(
                    "you must call setLocalDataSource to initialize the LocalDataSource");
        }
    }

    /**
     * Shared error handler for liked-song requests: it shows a generic error toast through the
     * application context and sends the throwable's message as an analytics event.
     */
    public class ErrorHandler implements Action1<Throwable> {

        public String action;

        public ErrorHandler(String action) {
            this.action = action;
        }

        @Override
        public void call(Throwable throwable) {
            Toast.makeText(App.getContext(),
                    App.getContext().getResources().getText(R.string.error_msg), Toast.LENGTH_SHORT)
                    .show();
            Map<String, String> event = new AnalyticsEvent("Crashlytics");
            event.put("msg", throwable.getMessage());
            tracker.send(event);
        }
    }

    /**
     * Copies the current media fields into a new placeholder song. The duration is converted with
     * DurationUtils.format.
     */
    public final Song toSong(MediaInfo mediaInfo) {
        SongForNextPlayer songForNextPlayer = new FakeSongForNextPlayer();
        // Only the fields set below are filled; everything else on the song keeps the
        // placeholder's defaults.
        songForNextPlayer.id = mediaInfo.getMediaId();
        songForNextPlayer.snippet = new SongForNextPlayer.Snippet();
        songForNextPlayer.snippet.title = mediaInfo.getTitle();
        songForNextPlayer.snippet.channelTitle = mediaInfo.getChannelTitle();
        songForNextPlayer.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        songForNextPlayer.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
        songForNextPlayer.snippet.thumbnails.defaultThumbnail.url = mediaInfo.getThumbnailUrl();
        songForNextPlayer.contentDetails = new SongForNextPlayer.ContentDetails();
        songForNextPlayer.contentDetails.duration = DurationUtils.format(mediaInfo.getDuration());
        return songForNextPlayer;
    }

    public String getSource() {
        return source;
    }


    /**
     * Sets the two buttons from the saved pattern, which defaults to 1. A value of 0 selects
     * shuffle and clears loop; 2 selects loop with the single-loop image and clears shuffle; 1
     * clears both. Any other stored value changes nothing.
     */
    public final void restorePlaybackPattern() {
        int playModel = PreferenceStore.getInt("PLAYBACK_PATTERN", 1);
        if (playModel == 0) {
            shufflePattern.setSelected(true);
            if (loopPattern.isSelected()) {
                loopPattern.setImageResource(R.mipmap.ic_listloop_default);
                loopPattern.setSelected(false);
            }
        } else if (playModel == 2) {
            loopPattern.setImageResource(R.mipmap.ic_singleloop_default);
            loopPattern.setSelected(true);
            shufflePattern.setSelected(false);
        } else if (playModel == 1) {
            if (shufflePattern.isSelected()) {
                shufflePattern.setSelected(false);
            }
            if (loopPattern.isSelected()) {
                loopPattern.setImageResource(R.mipmap.ic_listloop_default);
                loopPattern.setSelected(false);
            }
        }
    }

    /**
     * Ends the subscriptions and lets go of the views; the controls are then no longer used.
     */
    public void release() {
        // Runs onDestroy before unbinding, so pending requests are cancelled before the view
        // fields are cleared.
        onDestroy();
        // Nulling the unbinder makes a second release skip unbind, which would otherwise throw
        // because the bindings are already cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Clears all listeners.
     */
    public void clearListeners() {
        // This also removes the defaultView given to the constructor.
        if (listeners != null) {
            listeners.clear();
        }
    }

    public void setTimeTextColor(int color) {
        currentSecond.setTextColor(color);
        duration.setTextColor(color);
    }
    public void setTimeTextColorRes(int colorRes) {
        // The color is resolved from currentSecond's context and applied to both labels.
        currentSecond.setTextColor(currentSecond.getContext().getResources().getColor(colorRes));
        duration.setTextColor(currentSecond.getContext().getResources().getColor(colorRes));
    }
}
