/*
 * Adds a pending media id to the session controller. load encodes a song's YouTube id and returns
 * this for chaining; play then asks the session to play that id. Call load before play, since play
 * passes loadedMediaId as it stands.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.item.LocalSong;

/**
 * The detail page's MediaController: it also plays a song of the page's own on the session.
 */
public class MediaPlayerController<V extends PlaybackListener> extends MediaController<V> {
    public String loadedMediaId;

    public MediaPlayerController(Context context, V view) {
        super(context, view);
    }

    /** Connected, or connecting. */
    public boolean isStarted() {
        // A connection still in progress counts as started.
        return connecting || browser.isConnected();
    }

    /** The song to play next (play). */
    public MediaPlayerController<V> load(LocalSong song) {
        loadedMediaId = IdEncoder.encodeSong(song.getYoutubeId());
        return this;
    }

    public void play() {
        // Dereferences controller directly, so it must already be set. loadedMediaId is null until
        // load runs.
        controller.getTransportControls().playFromMediaId(loadedMediaId, null);
    }
}
