package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;

/**
 * Turns a song into the row that stores it in a local list (0 liked, 1 history, 2 and up the
 * user's own).
 */
public class SongMapper {

    public static SongEntity toEntity(Song song, long playListId) {
        SongEntity entity = new SongEntity(song.getYoutubeId(), song.getTitle(), song.getAuthor(), song.getThumbnail(),
                song.getDuration(), song.getViewCount(), System.currentTimeMillis());
        entity.setPlayListId(playListId);
        return entity;
    }
}
