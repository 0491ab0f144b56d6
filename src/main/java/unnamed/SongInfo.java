/*
 * Adds to MediaInfo a getId that turns the stored media id into a video id with
 * IdEncoder.toVideoId.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;

/**
 * The song a page shows, from its metadata (see MediaInfo); getId is its YouTube id.
 */
public class SongInfo extends MediaInfo {

    public SongInfo(MediaMetadataCompat item, String pageName) {
        super(item, pageName);
    }

    public String getId() {
        return IdEncoder.toVideoId(getMediaId());
    }
}
