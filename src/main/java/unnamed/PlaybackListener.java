/*
 * Callbacks a playback page implements to follow the session. State and metadata changes must be
 * handled; progress and the presenter hook do nothing by default, so a page overrides them only
 * when needed.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Told of the song the session plays and of its playback state; P is the presenter feeding it.
 */
public interface PlaybackListener<P> {
    void onPlaybackStateChanged(PlaybackStateCompat state);

    /** The song's metadata; null when the session has none. */
    void onMetadataChanged(MediaMetadataCompat metadata);

    /** The position and the length of the song, in seconds. */
    default void onProgressChanged(float currentSecond, float totalSecond) {
    }

    default void setPresenter(P presenter) {
    }
}
