/*
 * Follows playback. On each metadata change it loads the song's display-icon address into the
 * thumbnail through Picasso, and it ignores changes of playback state.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.red.stream.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the playing song's picture (its icon address) in the page's thumbnail view.
 */
public class ControllerView<V> implements PlaybackListener<V> {
    public ImageView thumbnail;
    public final Picasso imageLoader;

    public ControllerView(View root, Picasso imageLoader) {
        this.thumbnail = root.findViewById(R.id.thumbnail);
        this.imageLoader = imageLoader;
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        // Null metadata, or a missing or empty icon address, leaves the last picture shown.
        String url = metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
        if (thumbnail != null && !TextUtils.isEmpty(url)) {
            imageLoader.load(url).into(thumbnail);
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
    }

    public void release() {
        // Once released, the thumbnail is null, so later metadata changes load nothing.
        thumbnail = null;
    }
}
