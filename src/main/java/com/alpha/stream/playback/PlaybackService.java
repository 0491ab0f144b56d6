/*
 * Foreground media service that owns the media session and a PlayerManager, and ties them to
 * notifications, a floating video window and remote clients. Start intents pass in order through
 * the media button handler, then dispatchIntent (pause coercion, notification buttons), then
 * handleCommand (play requests, window and skin changes). PlayerManager reports track, progress,
 * state and end events back through its listener methods. These copy the events into the session,
 * and into foreground notifications while the keyguard is locked. Queue changes become the session
 * queue and are broadcast to callbacks registered over the AIDL binder.
 */
package com.alpha.stream.playback;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.alpha.stream.App;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.SongParcelableWrapper;
import com.alpha.stream.ui.float_playback.FloatPlaybackWindow;
import com.red.stream.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSender;
import unnamed.ComponentProvider;
import unnamed.PhoneStateUtils;
import unnamed.ScreenLockManager;
import unnamed.SongMapper;
import unnamed.ResourceReleaser;
import unnamed.CurrentSongHolder;
import unnamed.IntentDispatcher;
import unnamed.AnalyticsEvent;
import unnamed.PlayerHost;
import unnamed.Analytics;
import unnamed.PreferenceStore;
import unnamed.SkinManager;
import unnamed.Tracker;
import unnamed.IdEncoder;
import unnamed.BaseFloatWindow;
import unnamed.PlayerControls;
import unnamed.IPlaybackCallback;
import unnamed.PlayerManager;
import unnamed.IPlaybackService;
import unnamed.LockAlertDialog;
import unnamed.ServiceLifecycle;
import unnamed.SongQueue;
import unnamed.SongQueueObserver;
import unnamed.HomeStateProvider;
import unnamed.AppComponent;

public class PlaybackService extends MediaBrowserServiceCompat implements
                                        PlayerManager.Listener,
                                        BaseFloatWindow.OnClosedListener,
                                        SongQueueObserver,
                                        IntentDispatcher {

    /**
     * Handed to the app's own browser clients in the root extras and to the floating window, so
     * they can place the player's view.
     */
    public final PlaybackBinder binder = new PlaybackBinder();
    public PlayerManager playerManager;
    public MediaSessionCompat session;

    public SongQueue songQueue;
    public CurrentSongHolder currentSongHolder;

    /**
     * Set by handleCommand on each play request and stored as the album of every metadata built
     * afterwards. It is empty until the first play request.
     */
    public String mediaId = "";
    /**
     * Created on the first progress update and then reused, so each update overwrites the same two
     * keys.
     */
    public Bundle extras;
    /**
     * Clients registered through remoteBinder; onPlaylistChanged broadcasts the current song to
     * them.
     */
    public RemoteCallbackList<IPlaybackCallback> callbacks = new RemoteCallbackList<>();
    public FloatPlaybackWindow floatWindow;
    public String logTag = "PlaybackService";
    public Tracker analytics = Analytics.getTracker();

    /**
     * True whenever PhoneStateUtils reports the screen as not unlocked. The track and state
     * callbacks post media notifications only in that case.
     */
    public boolean isKeyguardLocked() {
        return !PhoneStateUtils.isScreenUnlocked(getApplicationContext());
    }

    /**
     * Forwards view attach and detach to playerManager, so calls are only valid after onCreate has
     * built it.
     */
    public class PlaybackBinder extends Binder implements PlayerHost {
        @Override
        public void detach(ViewGroup v) {
            playerManager.detachView(v);
        }

        @Override
        public void attach(ViewGroup v, ViewGroup.LayoutParams params) {
            playerManager.addView(v, params);
        }
    }

    /**
     * Consumes only ACTION_COERCION_PAUSE, and returns true for it whatever RESULT holds, so
     * dispatchIntent stops here. With RESULT true it pauses. If the session was also active, it
     * deactivates it, switches to the lock notification and shows the alert, unless the
     * SHOW_AGAIN_LOCK_ALERT preference (default true) is false.
     */
    public boolean handlePauseCoercion(Intent intent) {
        if (null != intent && !TextUtils.isEmpty(intent.getAction()) && "ACTION_COERCION_PAUSE".equals(intent.getAction())) {
            boolean ret = intent.getBooleanExtra("RESULT", false);
            if (ret) {
                playerManager.pause();
            }
            if (ret && session.isActive()) {
                session.setActive(false);
                Notification mNotification = ScreenLockManager.buildLockNotification(App.getContext());
                startForeground(ScreenLockManager.NOTIFICATION_ID, mNotification);
                if (PreferenceStore.getBoolean("SHOW_AGAIN_LOCK_ALERT", true)) {
                    new LockAlertDialog(App.getContext()).show();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Last step of dispatchIntent. It accepts nothing, so an intent not taken by the earlier two
     * steps goes on to handleCommand.
     */
    public final boolean handleExtraAction(Intent intent) {
        return false;
    }

    /**
     * Returns true when the intent was acted on. Null intents, unknown actions, window-size and
     * focus actions return false, and onStartCommand turns only true into START_STICKY.
     */
    public final boolean handleCommand(Intent intent) {
        String newMediaId;
        String listId;
        String func;
        if (null == intent) {
            return false;
        }
        String action = intent.getAction();
        // Showing the window needs an active session and the player's consent. Otherwise the
        // action matches no later branch and ends in false.
        if (session.isActive() && "action.show_floating_window".equals(action) && playerManager.canShowFloatWindow()) {
            showFloatWindow();
            return true;
        } else if ("play_song".equals(action) || "play_list".equals(action)) {
            newMediaId = intent.getStringExtra("media_id");
            Uri uri = Uri.parse(newMediaId);
            String scheme = uri.getScheme();
            // Derive the list id and the list type from the media id's scheme.
            func = "genres_list";
            // Worked example: a local_list id takes PLAY_LIST_ID as a string, or else as a long
            // with default 0, giving list id "0" and type local_list. A video id with a
            // PLAY_LIST_ID keeps type genres_list; without one it gets type video. Any other
            // scheme gives an empty list id and type video.
            if (TextUtils.equals(scheme, "genres_list")) {
                listId = IdEncoder.parseId(newMediaId);
            } else if (TextUtils.equals(scheme, "local_list")) {
                listId = intent.getStringExtra("PLAY_LIST_ID");
                if (TextUtils.isEmpty(listId)) {
                    listId = String.valueOf(intent.getLongExtra("PLAY_LIST_ID", 0));
                }
                func = "local_list";
            } else if (TextUtils.equals(scheme, "video")) {
                listId = intent.getStringExtra("PLAY_LIST_ID");
                if (TextUtils.isEmpty(listId)) {
                    func = "video";
                }
            } else {
                listId = "";
                func = "video";
            }
            // song_index defaults to 0 when absent. mediaId joins list id, index and type, and
            // buildMetadata later stores it as the album.
            int index = intent.getExtras().getInt("song_index");
            this.mediaId = IdEncoder.buildMediaId(listId, String.valueOf(index), func);
            // A passed song becomes the current song at once. The extra is then removed, so the
            // extras sent on to playFromMediaId no longer carry it.
            if (intent.hasExtra("song")) {
                SongParcelable songParcelable = intent.getParcelableExtra("song");
                Song song = songParcelable.toNextPlayerSong();
                currentSongHolder.setSong(song);
                intent.removeExtra("song");
            }
            Intent internal = (Intent) intent.clone();
            // Playback starts through the session's transport controls with the raw media id, not
            // the encoded mediaId, so PlayerManager's session callback does the actual loading.
            session.getController().getTransportControls().playFromMediaId(newMediaId, internal.getExtras());
        } else if ("WINDOW_SIZE_MODE".equals(action)) {
            // Applied only while a window is showing. It returns false either way, so the start is
            // not sticky.
            if (null != floatWindow && floatWindow.isShowing()) {
                floatWindow.setSizeMode(intent.getIntExtra("WINDOW_SIZE_MODE", 1));
            }
            return false;
        } else if ("change_foucs".equals(action)) {
            if (null != floatWindow && floatWindow.isShowing()) {
                floatWindow.setFocus(intent.getBooleanExtra("change_foucs", false));
            }
            return false;
        } else if ("change_skin".equals(action)) {
            String pkgName = intent.getStringExtra("skin_pack_name");
            // An empty skin package resets the skin and reuses the ACTION_CLOSE path, which stops
            // playback and the service.
            if (TextUtils.isEmpty(pkgName)) {
                SkinManager.getInstance().setSkin(null);
                intent.setAction("ACTION_CLOSE");
                handleNotificationAction(intent);
            } else {
                SkinManager.getInstance().loadSkin(App.getContext(), pkgName);
            }
            return true;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Calls ensureForeground for every non-null action, even ones no case matches that then go on
     * to handleCommand. The play and pause cases do nothing without an active session or a
     * playback state, yet still return true, so the intent counts as handled.
     */
    public final boolean handleNotificationAction(Intent intent) {
        String action;
        if (null == intent) {
            return false;
        }
        action = intent.getAction();
        if (null == action) {
            return false;
        }

        ensureForeground(intent);
        PlayerControls controls = new PlayerControls(session.getController(), "notification");
        String INTENT_KEY_EVENT_SOURCE = "notification";
        switch (action) {
            case "ACTION_PREVIOUS":
                controls.skipToPrevious();
                return true;
            case "ACTION_NEXT":
                controls.skipToNext();
                return true;
            case "ACTION_PLAY$PAUSE":
                if (!session.isActive()) {
                    return true;
                }
                if (null == controls.getPlaybackState()) {
                    return true;
                }
                if (controls.isPlaying()) {
                    controls.pause();
                } else if (controls.getState() != PlaybackStateCompat.STATE_STOPPED) {
                    controls.play();
                }
                return true;
            case "ACTION_PAUSE":
                if (!session.isActive()) {
                    return true;
                }
                if (null == controls.getPlaybackState()) {
                    return true;
                }
                controls.pause();
                return true;
            case "ACTION_SLEEP_TIMER":
                // The sleep timer pauses only when the session is active, a state exists and
                // App.isReady is set. The intent is consumed in every case.
                if (session.isActive()) {
                    PlaybackStateCompat mPlaybackStateCompat = controls.getPlaybackState();
                    if (null != mPlaybackStateCompat && App.isReady) {
                        controls.pause();
                    }
                }
                return true;
            case "ACTION_CLOSE":
                // Stops playback, removes the notification, then stops the service. A failure
                // while logging analytics is caught, so it can't interrupt closing.
                controls.stop();
                ScreenLockManager.cancelNotification(getApplicationContext());
                stopSelf();
                try {
                    analytics.log(new AnalyticsEvent("FloatWindow")
                            .with("action", "close")
                            .with("home_state", HomeStateProvider.getState())
                            .with("event_source", INTENT_KEY_EVENT_SOURCE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
        }
        return false;
    }

    /**
     * Does nothing when no window has been created yet.
     */
    public final void dismissFloatWindow() {
        if (null == floatWindow) {
            return;
        }
        floatWindow.dismiss();
    }

    /**
     * Posts the lock notification as foreground only while the screen is unlocked. It skips
     * ACTION_CLOSE, which is about to stop the service.
     */
    public void ensureForeground(Intent intent) {
        if ("ACTION_CLOSE".equals(intent.getAction())) {
            return;
        }
        if (!PhoneStateUtils.isScreenUnlocked(getApplicationContext())) {
            return;
        }
        Notification notification = ScreenLockManager.buildLockNotification(App.getContext());
        startForeground(ScreenLockManager.NOTIFICATION_ID, notification);
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Other packages get null, which MediaBrowserServiceCompat treats as a refused connection.
        if (TextUtils.equals(getPackageName(), clientPackageName)) {
            // The app's own pages get the player host, to show the video in their containers.
            Bundle rootExtras = new Bundle();
            rootExtras.putBinder("player_host", binder);
            return new BrowserRoot("__ROOT__", rootExtras);
        }
        return null;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {

    }

    /**
     * The media id is the encoded video id, and subtitle and author both hold the song's author.
     * The album holds the mediaId of the list last requested in handleCommand.
     */
    public final MediaMetadataCompat buildMetadata(Song song) {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, IdEncoder.encodeSong(song.getYoutubeId()))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, song.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, song.getAuthor())
                .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, song.getAuthor())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, song.getThumbnail())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, mediaId)
                .build();
    }

    /**
     * Creates the window lazily with a themed app context. Missing metadata or playback state is
     * reported to playerManager, once per missing part, and the window is shown anyway. Only a
     * RemoteException while reading the controller returns false without showing it.
     */
    public final boolean showFloatWindow() {
        if (null == floatWindow) {
            Context context = new ContextThemeWrapper(App.getContext(), R.style.AppTheme_NoActionBar);
            floatWindow = new FloatPlaybackWindow(context, getSessionToken(), binder);
            floatWindow.setOnClosedListener(this);
        }
        try {
            PlayerControls mPlayerControls = new PlayerControls(session.getController(), "undefine");
            MediaMetadataCompat mMediaMetadata = mPlayerControls.getMetadata();
            PlaybackStateCompat mPlaybackStateCompat = mPlayerControls.getPlaybackState();
            if (null == mMediaMetadata || null == mPlaybackStateCompat) {
                if (null == mMediaMetadata) {
                    playerManager.onLoadFailed(PlayerManager.NO_METADATA);
                }
                if (null == mPlaybackStateCompat) {
                    playerManager.onLoadFailed(PlayerManager.NO_STATE);
                }
            } else {
                floatWindow.update();
            }
        } catch (RemoteException e) {
            return false;
        }
        if (null != floatWindow && !floatWindow.isShowing()) {
            floatWindow.show();
        }
        return true;
    }

    @Override
    public void onFloatWindowClosed(BaseFloatWindow window) {
        // Only the current window clears the field, so a stale window closing can't drop a newer
        // one.
        if (floatWindow == window) {
            floatWindow = null;
        }
    }

    @Override
    public boolean dispatchIntent(Intent intent) {
        // Short-circuit order matters: the first handler that returns true stops the rest, and a
        // true result makes onStartCommand skip handleCommand.
        return handlePauseCoercion(intent)
                || handleNotificationAction(intent) || handleExtraAction(intent);
    }

    @Override
    public void onPlaylistChanged(String mediaId, List<Song> playlist) {
        // The session's queue shows the list on the detail page; each item's id is its song's.
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        // Queue ids are the positions in the given list, starting at 0.
        for (int i = 0; i < playlist.size(); i++) {
            MediaMetadataCompat metadata = buildMetadata(playlist.get(i));
            queue.add(new MediaSessionCompat.QueueItem(SongMapper.toDescription(metadata, playlist.get(i)), i));
        }
        session.setQueue(queue);
        if (null == callbacks) {
            return;
        }
        try {
            // beginBroadcast must be paired with finishBroadcast, hence the finally block. The
            // current song is read from playlist at songQueue.getCurrentIndex(), which must be a
            // valid index into this list. An empty current id breaks out before any callback is
            // sent.
            int count = callbacks.beginBroadcast();
            SongParcelable currentSong = new SongParcelable();
            Song songData = playlist.get(songQueue.getCurrentIndex());
            currentSong.copyFrom(songData);
            String currentId = songQueue.getCurrentId();
            for (int i = 0; i < count; i++) {
                if (TextUtils.isEmpty(currentId)) {
                    break;
                }
                callbacks.getBroadcastItem(i).onSongChanged(currentId, currentSong);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            callbacks.finishBroadcast();
        }
    }

    @Override
    public void onPlaybackEnded() {
        PlayerControls controls = new PlayerControls(session.getController(), "undefine");
        // Only a STOPPED end tears down: session inactive, foreground dropped, window dismissed
        // and notification removed. Any other state leaves everything in place.
        if (controls.getState() == PlaybackStateCompat.STATE_STOPPED) {
            session.setActive(false);
            stopForeground(true);
            dismissFloatWindow();
            ScreenLockManager.cancelNotification(getApplicationContext());
        }
    }


    @Override
    public void onPlaybackProgress(float second, float duration) {
        // The same Bundle is reused, so the session extras always hold the latest second and
        // duration.
        if (null == extras) {
            extras = new Bundle();
        }
        extras.putFloat("current_second", second);
        extras.putFloat("duration", duration);
        session.setExtras(extras);
    }

    @Override
    public void onTrackChanged(int pos, Song song) {
        // Nothing happens before App.isReady is set, not even the session metadata.
        if (App.isReady) {
            MediaMetadataCompat metadata = buildMetadata(song);
            session.setMetadata(metadata);
            ScreenLockManager.setMetadata(metadata, song.isLive());
            // The media notification is posted only while the keyguard is locked and the session
            // is active.
            if (isKeyguardLocked() && session.isActive()) {
                Notification notification = ScreenLockManager.buildMediaNotification(getApplicationContext(), metadata,
                        new PlayerControls(session.getController(), "undefine").getState(), song.isLive());
                startForeground(ScreenLockManager.NOTIFICATION_ID, notification);
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat playbackState) {

        // The session always gets the new state first. Stopped and none states then skip the
        // notification.
        session.setPlaybackState(playbackState);
        if (playbackState.getState() == PlaybackStateCompat.STATE_STOPPED
                || playbackState.getState() == PlaybackStateCompat.STATE_NONE) {
            return;
        }
        Notification notification = ScreenLockManager.buildStateNotification(getApplicationContext(), playbackState);
        PlayerControls mPlayerControls = new PlayerControls(session.getController(), "undefine");
        // The state notification is built before this check, but it is posted only while the
        // keyguard is locked and the session is active.
        if (!isKeyguardLocked() || !session.isActive()) {
            return;
        }
        // Without a state notification yet, the media notification of the song stands in.
        if (null == notification) {
            notification = ScreenLockManager.buildMediaNotification(getApplicationContext(), mPlayerControls.getMetadata(), playbackState.getState(), false);
        }
        startForeground(ScreenLockManager.NOTIFICATION_ID, notification);
    }

    @Override
    public void onPlayRequested() {
        // The session is activated first because handleCommand shows the window for this action
        // only while the session is active.
        session.setActive(true);
        if (null == floatWindow || !floatWindow.isShowing()) {
            ActionSender.send(getApplicationContext(), "action.show_floating_window");
        }
    }

    public IPlaybackService.Stub remoteBinder = new IPlaybackService.Stub() {
        @Override
        public void registerCallback(IPlaybackCallback aidl) throws RemoteException {
            callbacks.register(aidl);
        }

        @Override
        public void unregisterCallback(IPlaybackCallback aidl) throws RemoteException {
            callbacks.unregister(aidl);
        }

        @Override
        public SongParcelableWrapper getCurrentSong() throws RemoteException {
            // Returns null unless the queue has a non-empty current id and a song for it. The
            // wrapper carries that id as its label.
            SongParcelableWrapper wrapper = null;
            String currentId = songQueue.getCurrentId();
            Song song = songQueue.getSong(currentId);
            if (!TextUtils.isEmpty(currentId) && null != song) {
                wrapper = new SongParcelableWrapper();
                wrapper.setLabel(currentId);
                SongParcelable parcelable = new SongParcelable();
                parcelable.copyFrom(song);
                wrapper.setSong(parcelable);
            }
            return wrapper;
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        // AIDL clients get remoteBinder, and this service re-registers as queue observer if it
        // isn't registered. Other intents get the media browser binder.
        if ("action.player_provider".equals(intent.getAction())) {
            if (null != songQueue && !songQueue.hasObserver(this)) {
                songQueue.registerObserver(this);
            }
            return remoteBinder;
        }
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        // Order matters: injection supplies songQueue before it is observed, playerManager must
        // exist before the session takes its callback, and the session token is set only once the
        // session exists.
        super.onCreate();

        ServiceLifecycle.onServiceCreated();
        AppComponent appComponent = ComponentProvider.get(getApplicationContext());
        appComponent.inject(this);
        songQueue.registerObserver(this);

        playerManager = new PlayerManager(this, songQueue, this, this);

        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(), CustomMediaButtonReceiver.class);
        session = new MediaSessionCompat(this, "service", mediaButtonReceiver, null);
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        session.setCallback(playerManager.getSessionCallback());
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, CustomMediaButtonReceiver.class);
        PendingIntent mbrIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
        session.setMediaButtonReceiver(mbrIntent);
        setSessionToken(session.getSessionToken());
        created = true;

        Notification notification = ScreenLockManager.buildDefaultNotification(getApplicationContext());
        // The service goes foreground at once with a default notification, before any playback.
        startForeground(ScreenLockManager.NOTIFICATION_ID, notification);
    }

    @Override
    public void onDestroy() {
        // The player is stopped only if the session is active and not already stopped. The session
        // is then released and the notification dropped before super.onDestroy.
        if (songQueue.hasObserver(this)) {
            songQueue.unregisterObserver(this);
        }

        PlayerControls controls = new PlayerControls(session.getController(), "undefine");
        if (session.isActive() && controls.getState() != PlaybackStateCompat.STATE_STOPPED) {
            playerManager.stop();
        }
        session.release();
        stopForeground(true);
        ScreenLockManager.cancelNotification(getApplicationContext());
        super.onDestroy();

        ServiceLifecycle.onServiceDestroyed();
        created = false;
        ResourceReleaser.release(App.getContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY only when the media button handler returned null, no dispatch handler took
        // the intent, and handleCommand returned true. Intents handled by the earlier steps yield
        // START_NOT_STICKY.
        return (null == MediaButtonReceiver.handleIntent(session, intent) && !dispatchIntent(intent) && handleCommand(intent)) ? START_STICKY : START_NOT_STICKY;
    }

    /**
     * True between onCreate and onDestroy.
     */
    public boolean created = false;

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


}
