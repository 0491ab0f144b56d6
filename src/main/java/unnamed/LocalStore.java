/*
 * Writes and reads search keys and song memberships through a DaoSession fetched fresh on each
 * call. Songs live in one table and their list memberships in a join table. save writes the song
 * row first and then its join row; remove and contains work on the join rows only.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.SearchKeyEntityDao;
import com.alpha.stream.data.db.dao.SongEntityJoinPlayListEntityDao;
import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.db.entity.SongEntityJoinPlayListEntity;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Keeps what the user did in the database: the searches made, and the songs of the local lists
 * (liked, history, the user's own).
 */
public class LocalStore {
    private final Context context;

    public LocalStore(Context context) {
        this.context = context;
    }

    private DaoSession db() {
        // Looked up on every call rather than cached, so each method uses whatever session the
        // component provides at that moment.
        return ComponentProvider.get(context).getDaoSession();
    }

    /** Stores a search; a query searched before moves to the top, as the latest one. */
    public void insert(SearchKeyEntity key) {
        // Clearing the id makes insertOrReplace treat the key as new, instead of replacing the row
        // that an old id points to.
        key.setId(null);
        db().getSearchKeyEntityDao().insertOrReplace(key);
    }

    /** Removes a query from the search history. */
    public void delete(String keyName) {
        db().getSearchKeyEntityDao().queryBuilder()
                .where(SearchKeyEntityDao.Properties.KeyName.eq(keyName))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Stores a song in its list (SongEntity.getPlayListId()); a song already there moves to the
     * top, as the latest one.
     */
    public void save(SongEntity song) {
        DaoSession db = db();
        // The song row goes in first, so the join row written below always refers to a stored
        // song.
        db.getSongEntityDao().insertOrReplace(song);
        // unique() returns null when no row matches, and throws greenDAO's DaoException when more
        // than one matches.
        SongEntityJoinPlayListEntity join = inList(song.getPlayListId(), song.getId()).unique();
        if (join == null) {
            // A first membership gets a null id, for the database to assign, and a placeholder
            // time of 0 that the next line overwrites.
            join = new SongEntityJoinPlayListEntity(null, song.getId(), song.getPlayListId(), 0);
        }
        // The join row takes the song's edit time, so saving again refreshes the time while the
        // pair keeps a single row.
        join.setLastEditTime(song.getLastEditTime());
        db.getSongEntityJoinPlayListEntityDao().insertOrReplace(join);
    }

    /** Takes a song out of a local list. */
    public void remove(long playListId, String songId) {
        // Only the membership is deleted; the song row stays in its table. Entities already loaded
        // into the session keep their cached copies.
        inList(playListId, songId).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public boolean contains(long playListId, String songId) {
        // True when one or more join rows match.
        return inList(playListId, songId).count() > 0;
    }

    private QueryBuilder<SongEntityJoinPlayListEntity> inList(long playListId, String songId) {
        return db().getSongEntityJoinPlayListEntityDao().queryBuilder().where(
                SongEntityJoinPlayListEntityDao.Properties.PlayListId.eq(playListId),
                SongEntityJoinPlayListEntityDao.Properties.SongId.eq(songId));
    }
}
