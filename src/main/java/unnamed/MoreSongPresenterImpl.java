/*
 * Reads a local playlist through greenDAO. It takes the join-table rows for the playlist, newest
 * lastEditTime first, resolves each one to its SongEntity, and maps it to a LocalSong subclass
 * chosen by the playlist id. refresh wraps this in a callable handed to loadAll, which reports to
 * the view. Reordering works on the same join rows by exchanging their lastEditTime values, so the
 * order query then returns the new order.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.SongEntityJoinPlayListEntityDao;
import com.alpha.stream.data.db.entity.PlayListEntity;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.db.entity.SongEntityJoinPlayListEntity;
import com.alpha.stream.data.item.LocalHistorySong;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalSong;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The songs of a local playlist from the database (0 liked, 1 history, 2 and up the user's own),
 * the latest first; a reorder swaps the stored times of two songs.
 */
public class MoreSongPresenterImpl extends MoreSongPresenter {
    private final MoreSongListener view;
    private final DaoSession session;

    public MoreSongPresenterImpl(Context context, MoreSongListener view) {
        this.view = view;
        this.session = ComponentProvider.get(context).getDaoSession();
    }

    @Override
    public void refresh(int page) {
        // The inherited playListId string is parsed inside the callable, so a non-numeric id
        // becomes the observable's error. page is ignored, and all songs come back at once.
        loadAll(view, Observable.fromCallable(() -> songs(session, Long.parseLong(playListId))));
    }

    /** The songs of a local playlist, the latest first; the player plays them too. */
    public static List<LocalSong> songs(DaoSession session, long listId) {
        List<LocalSong> songs = new ArrayList<>();
        // One DAO load per row. A row whose song entity no longer exists is skipped, so the list
        // can be shorter than the row count.
        for (SongEntityJoinPlayListEntity join : rows(session, listId).list()) {
            SongEntity entity = session.getSongEntityDao().load(join.getSongId());
            if (entity != null) {
                songs.add(toSong(entity, listId));
            }
        }
        return songs;
    }

    /** The rows of a local playlist's songs, the latest first. */
    public static QueryBuilder<SongEntityJoinPlayListEntity> rows(DaoSession session, long listId) {
        return session.getSongEntityJoinPlayListEntityDao().queryBuilder()
                .where(SongEntityJoinPlayListEntityDao.Properties.PlayListId.eq(listId))
                .orderDesc(SongEntityJoinPlayListEntityDao.Properties.LastEditTime);
    }

    private static LocalSong toSong(SongEntity entity, long listId) {
        // The list id picks the subclass: the liked and history lists get their own types, and
        // every other id gets a plain LocalSong.
        LocalSong song = listId == PlayListEntity.LIKED_ID ? new LocalLikedSong()
                : listId == PlayListEntity.HISTORY_ID ? new LocalHistorySong() : new LocalSong();
        SongMapper.fill(song, entity.getId(), entity.getTitle(), entity.getAuthor(), entity.getThumbnail());
        SongMapper.setDetails(song, entity.getDuration(), entity.getViewCount());
        return song;
    }

    @Override
    public void moveSong(long playlistId, String songId, String otherSongId) {
        SongEntityJoinPlayListEntity first = null;
        SongEntityJoinPlayListEntity second = null;
        // Scans every row once. If both ids are equal, only first is ever set, so nothing changes.
        for (SongEntityJoinPlayListEntity join : rows(session, playlistId).list()) {
            if (join.getSongId().equals(songId)) {
                first = join;
            } else if (join.getSongId().equals(otherSongId)) {
                second = join;
            }
        }
        // Nothing is written unless both rows were found.
        if (first != null && second != null) {
            // Exchanging the times exchanges the positions in the descending order. For example,
            // times 300 and 100 become 100 and 300.
            long time = first.getLastEditTime();
            first.setLastEditTime(second.getLastEditTime());
            second.setLastEditTime(time);
            // Both rows are updated in one transaction, so the order never reflects only half of
            // the swap.
            session.getSongEntityJoinPlayListEntityDao().updateInTx(first, second);
        }
    }
}
