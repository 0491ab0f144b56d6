/*
 * Gives a page the inherited MediaController link to the session, passing its context and view up
 * unchanged. It adds a lookup of the current song's media id from the session metadata.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;

/**
 * A page's connection to the playback session (see MediaController), as the page's presenter.
 */
public class PlaybackPresenter<V extends PlaybackListener> extends MediaController<V> implements PresenterContract {

    public PlaybackPresenter(Context context, V view) {
        super(context, view);
    }

    /** The media id of the song playing; null without one. */
    public String getMediaId() {
        MediaMetadataCompat metadata = getMetadata();
        return metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }
}
