package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;

/**
 * Turns a song into the row that stores it in a local list; see SongMapper.
 */
public class SongEntityMapper {

    public static SongEntity toEntity(Song song, long playListId) {
        return SongMapper.toEntity(song, playListId);
    }
}
