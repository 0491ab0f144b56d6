/*
 * Wraps MediaBrowserCompat and MediaControllerCompat for one page, forwarding session callbacks to
 * a PlaybackListener view and queue lists to an Rx subject. The calls follow lifecycle order.
 * onStart connects. onConnected builds the controller and pushes the current state. onStop drops
 * the controller and disconnects, and onDestroy also completes the queue stream. attach and detach
 * move the player between the page's container and the floating window; the container is
 * remembered, so a player host that arrives later can still take it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.ViewGroup;

import androidx.core.app.BundleCompat;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A page's connection to the playback service's session: a MediaBrowserCompat bound to the
 * service (ActionSender.getComponent) hands out the MediaControllerCompat. The session's metadata,
 * playback state and progress (its extras "current_second" and "duration", in seconds) go to the
 * view, and the current ones as soon as it connects. The service's PlayerHost, when its browser
 * root gives one (the binder "player_host"), puts the player into the page's container; when the
 * page stops, the player goes back to the floating window.
 */
public class MediaController<V extends PlaybackListener> {
    public static final String EXTRA_PLAYER_HOST = "player_host";

    public final Context context;
    /**
     * Public and mutable; every callback reads it, so it must be set whenever the browser can call
     * back.
     */
    public V view;
    public final MediaBrowserCompat browser;
    /**
     * Null until connected, and null again after a stop or suspension; the methods here that read
     * it check for null first.
     */
    public MediaControllerCompat controller;
    /**
     * Guards connect: MediaBrowserCompat.connect throws IllegalStateException unless the browser
     * is disconnected, so a second call made while connecting must not reach it.
     */
    public boolean connecting;
    public PlayerHost playerHost;
    /**
     * The container the player should show in. It is kept even before connecting, so onConnected
     * can attach it.
     */
    public ViewGroup container;
    public ViewGroup.LayoutParams containerParams;
    /** The session's queue, on connecting and on every change. */
    public final PublishSubject<List<MediaSessionCompat.QueueItem>> queueEvents = PublishSubject.create();

    public final MediaControllerCompat.Callback callback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            view.onMetadataChanged(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            view.onPlaybackStateChanged(state);
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            // Progress travels in the extras, so each change goes through the same check as on
            // connecting.
            onProgress(extras);
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            queueEvents.onNext(queue);
        }
    };

    public final MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            // Cleared first, because the connection attempt is over whatever happens below.
            connecting = false;
            try {
                controller = new MediaControllerCompat(context, browser.getSessionToken());
            } catch (RemoteException e) {
                // With no controller, the view gets no current state and isConnected stays false.
                return;
            }
            // Registered before the current values are read, so a change that arrives after
            // registration still reaches the view.
            controller.registerCallback(callback);
            Bundle extras = browser.getExtras();
            IBinder host = extras == null ? null : BundleCompat.getBinder(extras, EXTRA_PLAYER_HOST);
            // Only a binder that is itself a PlayerHost is used; otherwise playerHost stays null
            // and attach only records containers.
            if (host instanceof PlayerHost) {
                playerHost = (PlayerHost) host;
                // Attaches a container that was given before the connection finished.
                if (container != null) {
                    playerHost.attach(container, containerParams);
                }
            }
            // Metadata is passed even when null, so the view must accept null; the playback state
            // is passed only when present.
            view.onMetadataChanged(controller.getMetadata());
            if (controller.getPlaybackState() != null) {
                view.onPlaybackStateChanged(controller.getPlaybackState());
            }
            onProgress(controller.getExtras());
            // The subject keeps no last value, so only the subscribers present now get this first
            // queue. It may be null when the session has no queue.
            queueEvents.onNext(controller.getQueue());
        }

        @Override
        public void onConnectionSuspended() {
            connecting = false;
            // Dropping the controller makes isConnected and getMetadata report no connection while
            // suspended.
            controller = null;
        }

        @Override
        public void onConnectionFailed() {
            connecting = false;
        }
    };

    public MediaController(Context context, V view) {
        this.context = context;
        this.view = view;
        // Built once per controller, with null root hints.
        this.browser = new MediaBrowserCompat(context, ActionSender.getComponent(context), connectionCallback, null);
    }

    public final void onProgress(Bundle extras) {
        // Nothing is sent without "duration", and a missing "current_second" reads as 0. Example:
        // extras with current_second 42 and duration 180 give onProgressChanged(42, 180).
        if (extras != null && extras.containsKey("duration")) {
            view.onProgressChanged(extras.getFloat("current_second"), extras.getFloat("duration"));
        }
    }

    /** Connects, unless connected or connecting already. */
    public void connect() {
        // isConnected covers a browser already connected, and connecting covers one still in
        // flight.
        if (!connecting && !browser.isConnected()) {
            connecting = true;
            browser.connect();
        }
    }

    /** What connects this controller: itself. */
    public MediaController<V> getConnector() {
        return this;
    }

    public boolean isConnected() {
        // Both must hold: after a suspension the browser may still report connected while
        // controller is null.
        return controller != null && browser.isConnected();
    }

    public void onStart() {
        connect();
    }

    public void onStop() {
        // Detaching clears container, so after the next onStart the page must call attach again
        // for the player to come back.
        if (container != null) {
            detach(container);
        }
        if (controller != null) {
            // Unregistered so the view gets no session calls while the page is stopped.
            controller.unregisterCallback(callback);
            controller = null;
        }
        // Reset so the next onStart can connect even if a connection was still in flight.
        connecting = false;
        browser.disconnect();
    }

    /** Disconnects for good; the view lets go of its own work. */
    public void onDestroy() {
        onStop();
        // Completes the current subscribers. Later onNext calls on the completed subject are
        // dropped, and any later subscriber completes at once.
        queueEvents.onCompleted();
        if (view instanceof MediaControllerCallback) {
            ((MediaControllerCallback) view).onDestroy();
        }
    }

    /** The session's controller; null while not connected. */
    public MediaControllerCompat getController() {
        return controller;
    }

    public MediaMetadataCompat getMetadata() {
        return controller == null ? null : controller.getMetadata();
    }

    /** The session's queue, now (once connected) and on every change. */
    public Observable<List<MediaSessionCompat.QueueItem>> events() {
        // Each subscriber is attached straight to the subject, without the SafeSubscriber wrapper
        // that subscribe would add.
        return Observable.unsafeCreate(subscriber -> queueEvents.unsafeSubscribe(subscriber));
    }

    /** Puts the player into this container (filling it when params is null), now or once connected. */
    public void attach(ViewGroup container, ViewGroup.LayoutParams params) {
        this.container = container;
        // Null params fill the container, so attach(container, null) shows the player at full
        // size.
        this.containerParams = params != null ? params
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (playerHost != null) {
            // Without a player host yet, only the container is recorded, and onConnected attaches
            // it later.
            playerHost.attach(container, containerParams);
        }
    }

    /** Takes the player out of this page's container: the floating window shows it again. */
    public void detach(ViewGroup container) {
        if (playerHost != null) {
            playerHost.detach(container);
            // Sent only when there is a player host to detach from.
            ActionSender.send(context, "action.show_floating_window");
        }
        // Clears the remembered container only if it is the one detached, so detaching some other
        // container leaves the current one in place.
        if (this.container == container) {
            this.container = null;
        }
    }

    /** The container that shows the player; null takes the player out of the current one. */
    public void setContainer(ViewGroup container) {
        // Passing null while no container is set does nothing.
        if (container != null) {
            attach(container, null);
        } else if (this.container != null) {
            detach(this.container);
        }
    }
}
