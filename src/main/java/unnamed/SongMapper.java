package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;

/**
 * Turns a song into the row that stores it in a local list (0 liked, 1 history, 2 and up the
 * user's own), and into the description of its item in the session's queue.
 */
public class SongMapper {
    /** Extras of a queue item: the song's duration in milliseconds and its view count. */
    public static final String DURATION = "duration";
    public static final String VIEW_COUNT = "view_count";

    /** The description of the song's metadata, with its duration and views in the extras. */
    public static MediaDescriptionCompat toDescription(MediaMetadataCompat metadata, Song song) {
        MediaDescriptionCompat description = metadata.getDescription();
        Bundle extras = new Bundle();
        extras.putLong(DURATION, song.getDuration());
        extras.putLong(VIEW_COUNT, song.getViewCount());
        return new MediaDescriptionCompat.Builder().setMediaId(description.getMediaId()).setTitle(description.getTitle())
                .setSubtitle(description.getSubtitle()).setIconUri(description.getIconUri()).setExtras(extras).build();
    }

    public static SongEntity toEntity(Song song, long playListId) {
        SongEntity entity = new SongEntity(song.getYoutubeId(), song.getTitle(), song.getAuthor(), song.getThumbnail(),
                song.getDuration(), song.getViewCount(), System.currentTimeMillis());
        entity.setPlayListId(playListId);
        return entity;
    }
}
