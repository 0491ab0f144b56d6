/*
 * Wraps LocalStore for the liked list, fixing the list id to PlayListEntity.LIKED_ID for lookups
 * and removals.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.db.entity.PlayListEntity;
import com.alpha.stream.data.db.entity.SongEntity;

/**
 * The liked songs: local list 0, kept by LocalStore. Ids are YouTube ids.
 */
public class LocalDataSource extends LocalStore {

    public LocalDataSource(Context context) {
        super(context);
    }

    public boolean isLikedSong(String id) {
        return contains(PlayListEntity.LIKED_ID, id);
    }

    /** Stores the song's row (made for list 0) as liked, the latest one. */
    public void addLikedSong(SongEntity song) {
        // save files the song under the list id the song carries, so the caller must set that id
        // to the liked list first.
        save(song);
    }

    public void removeLikedSong(String id) {
        remove(PlayListEntity.LIKED_ID, id);
    }
}
