/*
 * Static conversions between the app's song and playlist types. toDescription builds a queue-item
 * description that carries the duration and view count as extras. The fill methods and setDetails
 * populate SongForNextPlayer and YoutubePlaylist objects in place, and the fill methods return the
 * same object for chaining. toEntity builds a SongEntity for a given playlist id.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.import_playlist.been.Items;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.data.youtube.YoutubePlaylist;

/**
 * Turns a song into the row that stores it in a local list (0 liked, 1 history, 2 and up the
 * user's own), and into the description of its item in the session's queue; fills songs and
 * playlists from what is stored or fetched.
 */
public class SongMapper {
    /** Extras of a queue item: the song's duration in milliseconds and its view count. */
    public static final String DURATION = "duration";
    public static final String VIEW_COUNT = "view_count";

    /** The description of the song's metadata, with its duration and views in the extras. */
    public static MediaDescriptionCompat toDescription(MediaMetadataCompat metadata, Song song) {
        // Only the media id, title, subtitle and icon URI are copied from the metadata's
        // description; its other fields and its extras are replaced.
        MediaDescriptionCompat description = metadata.getDescription();
        Bundle extras = new Bundle();
        extras.putLong(DURATION, song.getDuration());
        extras.putLong(VIEW_COUNT, song.getViewCount());
        return new MediaDescriptionCompat.Builder().setMediaId(description.getMediaId()).setTitle(description.getTitle())
                .setSubtitle(description.getSubtitle()).setIconUri(description.getIconUri()).setExtras(extras).build();
    }

    /** Gives the song its id, title, channel and thumbnail, as the rows read them. */
    public static <S extends SongForNextPlayer> S fill(S song, String id, String title, String channel, String thumbnail) {
        // New snippet and thumbnail objects replace any existing ones, so fields the song held
        // there before are lost.
        song.id = id;
        song.snippet = new SongForNextPlayer.Snippet();
        song.snippet.title = title;
        song.snippet.channelTitle = channel;
        song.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        song.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
        song.snippet.thumbnails.defaultThumbnail.url = thumbnail;
        return song;
    }

    /** Gives the song its duration (milliseconds) and view count. */
    public static void setDetails(SongForNextPlayer song, long duration, long views) {
        song.contentDetails = new SongForNextPlayer.ContentDetails();
        // The millisecond duration is stored as the text that DurationUtils.format produces, not
        // as a number.
        song.contentDetails.duration = DurationUtils.format(duration);
        song.statistics = new SongForNextPlayer.Statistics();
        song.statistics.viewCount = views;
    }

    /** Gives the playlist the fetched playlist's id, title, channel and picture. */
    public static <P extends YoutubePlaylist> P fill(P playlist, Items item) {
        // Requires the item to have a snippet, thumbnails and a medium thumbnail; the medium size
        // is the one used as the picture.
        playlist.setYoutubeId(item.getId());
        playlist.setTitle(item.getSnippet().getTitle());
        playlist.setAuthor(item.getSnippet().getChannelTitle());
        playlist.setThumbnail(item.getSnippet().getThumbnails().getMedium().getUrl());
        return playlist;
    }

    public static SongEntity toEntity(Song song, long playListId) {
        SongEntity entity = new SongEntity(song.getYoutubeId(), song.getTitle(), song.getAuthor(), song.getThumbnail(),
                song.getDuration(), song.getViewCount(), System.currentTimeMillis());
        // The playlist id is set after construction; SongService passes PlayListEntity.LIKED_ID
        // here.
        entity.setPlayListId(playListId);
        return entity;
    }
}
