/*
 * Builds one browser service with a real session and registers its binder as what the app gets
 * when it binds the playback component. The test then plays the service's part towards the pages.
 * A page's controller is passed to control, which swaps that controller's binder for a recording
 * proxy and adds it to controllers. The publish methods then push metadata, progress and the queue
 * straight into those controllers' shadows and callbacks, while playback state goes through the
 * real session. Only controllers given to control receive pushed data, so control must be called
 * after a page connects and before publishing.
 */
package com.alpha.stream;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.ViewGroup;

import androidx.media.MediaBrowserServiceCompat;

import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;
import com.red.stream.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSender;
import unnamed.IdEncoder;
import unnamed.PlayerHost;

/**
 * Stands in for the playback service in the UI tests: a MediaBrowserServiceCompat with a real
 * session, bound under PlaybackService's name, whose root hands out a PlayerHost. Robolectric's
 * framework session neither delivers commands nor metadata, so the controllers the pages connect
 * with are given (control) a session binder that records their commands, and what the service would
 * publish (song, progress, queue) is handed to them; the playback state goes through the real
 * session.
 */
public class TestSession {
    public final Service service;
    public final Host host = new Host();
    /**
     * Every command sent through a controlled controller, as the method name plus its second
     * argument when there is one.
     */
    public final List<String> commands = new ArrayList<>();
    public final List<MediaController> controllers = new ArrayList<>();
    /**
     * getQueue serves this list on every call. publishQueue replaces it rather than changing it in
     * place.
     */
    public List<MediaSession.QueueItem> queue = new ArrayList<>();

    /** The service: a session, and the player host in its browser root. */
    public static class Service extends MediaBrowserServiceCompat {
        public MediaSessionCompat session;
        /**
         * Static because Robolectric creates the service instance. The TestSession constructor
         * sets it before building the service, and onGetRoot reads it on each call.
         */
        public static IBinder playerHost;

        @Override
        public void onCreate() {
            super.onCreate();
            session = new MediaSessionCompat(this, "test");
            // Publishing the token makes the session reachable by connected browsers.
            setSessionToken(session.getSessionToken());
        }

        @Override
        public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
            Bundle extras = new Bundle();
            // Every client, whatever its package, gets the same root carrying the host binder
            // under player_host.
            extras.putBinder("player_host", playerHost);
            return new BrowserRoot("root", extras);
        }

        @Override
        public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
            // There are no children: the browse result is a null list.
            result.sendResult(null);
        }
    }

    /** Puts one player view (id youtubeview) into the container asked for. */
    public static class Host extends Binder implements PlayerHost {
        /**
         * One player view is made per Host and moved between containers by each attach.
         */
        public final YouTubePlayerView player = new YouTubePlayerView(RuntimeEnvironment.getApplication());

        Host() {
            player.setId(R.id.youtubeview);
        }

        @Override
        public void attach(ViewGroup container, ViewGroup.LayoutParams params) {
            // A view can have only one parent and addView throws otherwise, so the player is taken
            // out of its previous container first.
            if (player.getParent() != null) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            container.addView(player, params);
        }

        @Override
        public void detach(ViewGroup container) {
            container.removeView(player);
        }
    }

    public TestSession() {
        // Set before the build so the roots this service hands out carry this session's host.
        Service.playerHost = host;
        service = Robolectric.buildService(Service.class).create().get();
        Context app = RuntimeEnvironment.getApplication();
        // Binding to ActionSender's component then yields the service's browser binder directly.
        // The SERVICE_INTERFACE intent selects that binder from onBind.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                ActionSender.getComponent(app), service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
    }

    public MediaSessionCompat.Token token() {
        return service.session.getSessionToken();
    }

    /** The commands of this page's controller come here, and what is published goes to it. */
    public void control(MediaControllerCompat compat) throws Exception {
        MediaController controller = (MediaController) compat.getMediaController();
        Class<?> binder = Class.forName("android.media.session.ISessionController");
        // getQueue reads the queue field at call time, so a later publishQueue is seen.
        Object proxy = Proxy.newProxyInstance(binder.getClassLoader(), new Class<?>[]{binder}, (p, method, args) -> {
            switch (method.getName()) {
                case "getQueue":
                    return new ParceledListSlice<>(queue);
                case "asBinder":
                    return new Binder();
                case "getFlags":
                    // The compat controller refuses queue edits unless the flags include
                    // FLAG_HANDLES_QUEUE_COMMANDS. Reporting it lets those edits reach the
                    // recorder.
                    return (long) MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS;
                default:
                    // A command with two or more arguments is logged as its name, a space and its
                    // second argument; otherwise only its name is logged.
                    commands.add(method.getName() + (args != null && args.length > 1 ? " " + args[1] : ""));
                    // Defaults are false for boolean returns, 0 for long returns and null for
                    // everything else.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE
                            : method.getReturnType() == long.class ? Long.valueOf(0) : null;
            }
        });
        // Replacing mSessionBinder sends every later call of this controller to the proxy.
        ReflectionHelpers.setField(controller, "mSessionBinder", proxy);
        controllers.add(controller);
    }

    public static MediaMetadataCompat song(String youtubeId, String title, String author) {
        // The media id is encoded by IdEncoder.encodeSong, the same encoding publishQueue uses for
        // queue items.
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, IdEncoder.encodeSong(youtubeId))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, author)
                .build();
    }

    public void publish(MediaMetadataCompat metadata) {
        MediaMetadata framework = (MediaMetadata) metadata.getMediaMetadata();
        for (MediaController controller : controllers) {
            ShadowMediaController shadow = shadowOf(controller);
            // The shadow's metadata is set before the change is announced, so a callback that
            // calls getMetadata sees the new value.
            shadow.setMetadata(framework);
            shadow.executeOnMetadataChanged(framework);
        }
        // The idle runs whatever the callbacks posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    public void publishState(int state) {
        // State is built at position 0 and speed 1 and goes through the real session, unlike the
        // other publish methods.
        service.session.setPlaybackState(new PlaybackStateCompat.Builder().setState(state, 0, 1).build());
        ShadowLooper.idleMainLooper();
    }

    public void publishProgress(float second, float duration) {
        Bundle extras = new Bundle();
        // Progress travels as controller extras under current_second and duration, announced to
        // every registered callback through onExtrasChanged.
        extras.putFloat("current_second", second);
        extras.putFloat("duration", duration);
        for (MediaController controller : controllers) {
            shadowOf(controller).setExtras(extras);
            for (MediaController.Callback callback : shadowOf(controller).getCallbacks()) {
                callback.onExtrasChanged(extras);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The queue: songs by YouTube id. */
    public void publishQueue(String... youtubeIds) {
        queue = new ArrayList<>();
        for (int i = 0; i < youtubeIds.length; i++) {
            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                    .setMediaId(IdEncoder.encodeSong(youtubeIds[i])).setTitle("Song " + youtubeIds[i]).build();
            // Queue ids are list positions. For example, publishQueue("a", "b") gives ids 0 and 1,
            // titled Song a and Song b.
            queue.add((MediaSession.QueueItem) new MediaSessionCompat.QueueItem(description, i).getQueueItem());
        }
        for (MediaController controller : controllers) {
            for (MediaController.Callback callback : shadowOf(controller).getCallbacks()) {
                callback.onQueueChanged(queue);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The actions of the intents sent to the playback service, oldest first. */
    public static List<Intent> sentToService() {
        // Returns every intent started so far without consuming them.
        return shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
    }

    /** The next intent sent to a service with that action; the ones before it are passed over. */
    public static Intent nextSent(String action) {
        Intent sent;
        do {
            // Each call takes intents off the started-service queue, so the ones passed over are
            // gone for later calls.
            sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!action.equals(sent.getAction()));
        return sent;
    }
}
