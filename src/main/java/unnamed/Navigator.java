package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.SearchKeyEntityDao;
import com.alpha.stream.data.db.dao.SongEntityJoinPlayListEntityDao;
import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.db.entity.SongEntityJoinPlayListEntity;
import com.alpha.stream.ui.home.HomeActivity;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Moves between the screens of the app (and opens other apps' ones), and keeps what the user did
 * in the database: the searches made, and the songs of the local lists (liked, history, the
 * user's own).
 */
public class Navigator {
    private final Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    /** Starts an activity, in a new task when the context is no activity (the floating window). */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Brings the home screen up, with these extras. */
    public static void openHome(Context context, Bundle extras) {
        startActivity(context, new Intent(context, HomeActivity.class).putExtras(extras));
    }

    /** Goes back to the screen before this one. */
    public void navigateUp() {
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    private DaoSession db() {
        return ComponentProvider.get(context).getDaoSession();
    }

    /** Stores a search; a query searched before moves to the top, as the latest one. */
    public void insert(SearchKeyEntity key) {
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
        db.getSongEntityDao().insertOrReplace(song);
        SongEntityJoinPlayListEntity join = inList(song.getPlayListId(), song.getId()).unique();
        if (join == null) {
            join = new SongEntityJoinPlayListEntity(null, song.getId(), song.getPlayListId(), 0);
        }
        join.setLastEditTime(song.getLastEditTime());
        db.getSongEntityJoinPlayListEntityDao().insertOrReplace(join);
    }

    /** Takes a song out of a local list. */
    public void remove(long playListId, String songId) {
        inList(playListId, songId).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public boolean contains(long playListId, String songId) {
        return inList(playListId, songId).count() > 0;
    }

    private QueryBuilder<SongEntityJoinPlayListEntity> inList(long playListId, String songId) {
        return db().getSongEntityJoinPlayListEntityDao().queryBuilder().where(
                SongEntityJoinPlayListEntityDao.Properties.PlayListId.eq(playListId),
                SongEntityJoinPlayListEntityDao.Properties.SongId.eq(songId));
    }
}
