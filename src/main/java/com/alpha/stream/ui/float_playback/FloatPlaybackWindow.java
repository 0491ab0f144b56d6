/*
 * Runs the floating overlay player window. Creation inflates a FloatView, binds the player
 * container and builds overlay layout params at the last saved position. onShow attaches the
 * shared player into that container at full screen size, holds a screen-on wake lock and logs a
 * show event. While the window is attached, a local broadcast receiver calls onPlayerParentChanged
 * when another container claims the player. onHide detaches the player; onDestroy disconnects the
 * session, unregisters the receiver and releases the lock.
 */
package com.alpha.stream.ui.float_playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.red.stream.R;

import unnamed.ActionSender;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.BaseFloatWindow;
import unnamed.BroadcastManager;
import unnamed.DisplayUtils;
import unnamed.FloatServiceLauncher;
import unnamed.FloatWindowCallbacks;
import unnamed.HomeStateProvider;
import unnamed.PhoneStateUtils;
import unnamed.PlayerHost;
import unnamed.PreferenceStore;
import unnamed.ResourceReleaser;
import unnamed.ScreenSize;
import unnamed.Tracker;

public class FloatPlaybackWindow extends BaseFloatWindow implements FloatWindowCallbacks {
    /**
     * Set once in the constructor; connectSession builds the media controller from this token.
     */
    public final MediaSessionCompat.Token sessionToken;
    public final PlayerHost playerHost;
    public FloatView floatView;
    public MediaControllerCompat mediaController;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    public MediaControllerCompat.Callback controllerCallback;
    public BroadcastReceiver parentChangeReceiver;
    public WindowManager windowManager;
    public Tracker tracker = Analytics.getTracker();

    @BindView(R.id.player_container)
    public ViewGroup playerContainer;

    public FloatPlaybackWindow(Context context, MediaSessionCompat.Token sessionToken,
                               final PlayerHost playerHost) {
        super(context);
        this.sessionToken = sessionToken;
        this.playerHost = playerHost;
    }

    @Override
    public void onShow() {
        final FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(
                ScreenSize.getWidth(getContext()),
                ScreenSize.getHeight(getContext()));
        // The player is laid out at the full screen width and height reported by ScreenSize.
        playerHost.attach(playerContainer, playerParams);

        powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on. It is not taken during an active call, never taken
        // twice (a show before onDestroy keeps the lock it has), and acquire has no timeout, so it
        // stays held until onDestroy.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "FloatPlaybackWindow");
        }
        if (wakeLock != null && !wakeLock.isHeld() && !PhoneStateUtils.isCallActive(getContext())) {
            wakeLock.acquire();
        }
        tracker.track(new AnalyticsEvent("FloatWindow")
                .with("action", "show")
                .with("event_source", "FloatWindow")
        );
    }

    @Override
    public void close() {
        // Closing is requested by broadcasting ACTION_CLOSE; the home state from HomeStateProvider
        // is logged with it.
        ActionSender.send(getContext(), "ACTION_CLOSE");
        tracker.track(new AnalyticsEvent("FloatWindow")
                .with("action", "close")
                .with("home_state", HomeStateProvider.getState())
                .with("event_source", "FloatWindow")
        );
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        parentChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "player_parent_changed":
                        // Another container announces itself by sending its hash code; a missing
                        // extra reads as 0, and any value other than this container's hash means
                        // the player has moved elsewhere.
                        int hashCode = intent.getIntExtra("player_parent", 0);
                        if (hashCode != playerContainer.hashCode()) {
                            FloatPlaybackWindow.this.onPlayerParentChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Registered on every attach to the window and unregistered in onDestroy.
        BroadcastManager.get(getContext()).register(parentChangeReceiver, new IntentFilter("player_parent_changed"));
    }

    @Override
    public View onCreateView() {
        View contentView = View.inflate(getContext(), R.layout.float_playback, null);
        // Binding sets playerContainer; the root view of the float_playback layout must be a
        // FloatView for the cast below.
        ButterKnife.bind(this, contentView);
        if (contentView != null) {
            floatView = (FloatView) contentView;
            floatView.setWindowCallbacks(this);
            floatView.setFloatWindow(this);
        }
        return contentView;
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = OVERLAY_TYPE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE sends key input to the window underneath, and FLAG_NOT_TOUCH_MODAL
        // lets touches outside the overlay pass through to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner; with nothing
        // saved and a density of 2.0, the defaults are 600 and 120 px.
        layoutParams.x = PreferenceStore.getInt("LAST_WINDOW_X", DisplayUtils.dpToPx(getContext(), 300.0F));
        layoutParams.y = PreferenceStore.getInt("LAST_WINDOW_Y", DisplayUtils.dpToPx(getContext(), 60.0F));
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        return layoutParams;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The session is disconnected before the receiver and wake lock go, and the lock is
        // released only if it is held.
        disconnectSession();
        floatView = null;
        BroadcastManager.get(getContext()).unregister(parentChangeReceiver);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        parentChangeReceiver = null;
        windowManager = null;
        powerManager = null;
        wakeLock = null;
    }

    @Override
    public void onHide() {
        floatView.setVisibility(View.INVISIBLE);
        floatView.notifyPlaybackClosed();
        playerContainer.setVisibility(View.GONE);
        // The container is hidden before the player is detached from it.
        playerHost.detach(playerContainer);
    }

    public void setFocusable(boolean focusable) {
        // The window manager is fetched lazily and cached until onDestroy clears it.
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        WindowManager.LayoutParams layoutParams =
                (WindowManager.LayoutParams) getContentView().getLayoutParams();
        if (focusable) {
            // Clearing the flag lets the overlay take key input such as typing; setting it sends
            // keys back to the window below. Either way, the live layout is updated at once.
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        windowManager.updateViewLayout(getContentView(), layoutParams);
    }


    public void setProgress(int progress) {
        // Progress is forwarded only while the view exists and the window is showing.
        if (floatView != null && isShowing()) {
            floatView.onPlayerStateChanged(progress);
        }
    }

    /**
     * 建立 session 链接
     *
     * @throws RemoteException
     */
    public void connectSession() throws RemoteException {
        // Each call builds a new controller and callback; the session-start helper runs, and
        // player_is_show is set to true.
        mediaController = new MediaControllerCompat(getContext(), sessionToken);
        controllerCallback = new PlaybackCallback();
        mediaController.registerCallback(controllerCallback);
        FloatServiceLauncher.start(getContext());

        PreferenceStore.putBoolean("player_is_show", true);
    }

    public void disconnectSession() {
        // ResourceReleaser runs on every call, but the callback is unregistered only if
        // connectSession registered one.
        ResourceReleaser.release(getContext());
        if (controllerCallback != null) {
            mediaController.unregisterCallback(controllerCallback);
            controllerCallback = null;
        }
    }

    /**
     * Both overrides only pass the update on to the base callback.
     */
    public class PlaybackCallback extends MediaControllerCompat.Callback {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
        }
    }
}
