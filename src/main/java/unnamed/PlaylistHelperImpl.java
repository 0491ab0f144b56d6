/*
 * Implements PlaylistHelper over the app's database. Song likes, song saves and liked-song removal
 * go through LocalDataSource. Online playlists are OnlinePLEntity rows found by channel id and
 * YouTube playlist id, and local lists are PlayListEntity rows. The fixed channel and list rows
 * are created lazily by addMissing before anything that needs them, and the DaoSession is fetched
 * afresh on every call.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.OnlinePLEntityDao;
import com.alpha.stream.data.db.dao.PlayListEntityDao;
import com.alpha.stream.data.db.dao.SongEntityJoinPlayListEntityDao;
import com.alpha.stream.data.db.entity.ChannelEntity;
import com.alpha.stream.data.db.entity.OnlinePLEntity;
import com.alpha.stream.data.db.entity.PlayListEntity;
import com.red.stream.R;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * PlaylistHelper on the app's database: liked songs are local list 0 (kept by LocalStore), liked
 * and history online playlists are the playlists of the channels LIKE_PLAYLIST and
 * HISTORY_PLAYLIST.
 */
public class PlaylistHelperImpl implements PlaylistHelper {
    private final Context context;
    /**
     * Handles song likes and song saves by YouTube id.
     */
    private final LocalDataSource store;

    public PlaylistHelperImpl(Context context) {
        this.context = context;
        this.store = new LocalDataSource(context);
    }

    /**
     * Fetched on every call rather than kept, so each operation uses whatever session
     * ComponentProvider currently returns.
     */
    private DaoSession db() {
        return ComponentProvider.get(context).getDaoSession();
    }

    @Override
    public boolean isLiked(Song song) {
        return store.isLikedSong(song.getYoutubeId());
    }

    @Override
    public void like(Song song) {
        // A like is a save into the liked list, so liked songs share the path of any other list.
        addToPlaylist(song, PlayListEntity.LIKED_ID);
    }

    @Override
    public void unlike(Song song) {
        store.removeLikedSong(song.getYoutubeId());
    }

    @Override
    public boolean isLiked(IPlaylist playlist) {
        // Liked when at least one row matches both the channel and the playlist id.
        return online(ChannelEntityDao.LIKE_PLAYLIST, playlist).count() > 0;
    }

    @Override
    public void like(IPlaylist playlist) {
        // Checked first so that a second like does not insert a duplicate row.
        if (!isLiked(playlist)) {
            keep(ChannelEntityDao.LIKE_PLAYLIST, playlist);
        }
    }

    /** A playlist played goes to the end of the history playlists, once. */
    @Override
    public void addHistory(IPlaylist playlist) {
        // Deleting first means a replayed playlist is moved rather than duplicated.
        removeHistory(playlist);
        keep(ChannelEntityDao.HISTORY_PLAYLIST, playlist);
    }

    private void keep(String channelId, IPlaylist playlist) {
        DaoSession db = db();
        // Both channel rows are made sure to exist, whichever channel is being written, before the
        // playlist row that points at one of them.
        addMissing(db.getChannelEntityDao(), ChannelEntityDao.LIKE_PLAYLIST,
                new ChannelEntity(ChannelEntityDao.LIKE_PLAYLIST, "Liked Playlists", ""));
        addMissing(db.getChannelEntityDao(), ChannelEntityDao.HISTORY_PLAYLIST,
                new ChannelEntity(ChannelEntityDao.HISTORY_PLAYLIST, "History Playlists", ""));
        // A missing thumbnail is stored as an empty string, never as null.
        String url = playlist.getThumbnail() == null ? "" : playlist.getThumbnail();
        // A null key lets the database assign the row id.
        db.getOnlinePLEntityDao().insert(new OnlinePLEntity(null, playlist.getYoutubeId(),
                channelId, playlist.getTitle(), url));
    }

    @Override
    public void unlike(IPlaylist playlist) {
        // Deletes every row of this playlist under the liked channel, so leftover duplicates go
        // too.
        online(ChannelEntityDao.LIKE_PLAYLIST, playlist).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void removeHistory(IPlaylist playlist) {
        online(ChannelEntityDao.HISTORY_PLAYLIST, playlist).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    private QueryBuilder<OnlinePLEntity> online(String channelId, IPlaylist playlist) {
        // Both conditions must match: the same playlist can have one row under each channel.
        return db().getOnlinePLEntityDao().queryBuilder().where(
                OnlinePLEntityDao.Properties.Channel_id.eq(channelId),
                OnlinePLEntityDao.Properties.Pl_id.eq(playlist.getYoutubeId()));
    }

    @Override
    public List<PlayListEntity> getLocalPlaylists() {
        // Ids 0 and 1 are the liked and history lists, so the filter starts at 2.
        return db().getPlayListEntityDao().queryBuilder()
                .where(PlayListEntityDao.Properties.Id.ge(2))
                .orderAsc(PlayListEntityDao.Properties.Id)
                .list();
    }

    @Override
    public void addToPlaylist(Song song, long playListId) {
        store.save(SongMapper.toEntity(song, playListId));
    }

    /** Lists 0 and 1 get their rows first, so the new list's id comes after them. */
    @Override
    public void addToNewPlaylist(Song song, String title) {
        PlayListEntityDao lists = db().getPlayListEntityDao();
        // Lists 0 and 1 are made only if missing, with their titles from string resources.
        addMissing(lists, PlayListEntity.LIKED_ID,
                new PlayListEntity(PlayListEntity.LIKED_ID, context.getString(R.string.liked_song), 0));
        addMissing(lists, PlayListEntity.HISTORY_ID,
                new PlayListEntity(PlayListEntity.HISTORY_ID, context.getString(R.string.history), 0));
        // insert returns the new row's key, which becomes the list the song is saved into; the
        // creation time is the current time in milliseconds.
        addToPlaylist(song, lists.insert(new PlayListEntity(null, title, System.currentTimeMillis())));
    }

    @Override
    public void deletePlaylist(long playListId) {
        DaoSession db = db();
        // The join rows go first, then the list row, so no join row is left pointing at a deleted
        // list.
        db.getSongEntityJoinPlayListEntityDao().queryBuilder()
                .where(SongEntityJoinPlayListEntityDao.Properties.PlayListId.eq(playListId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        db.getPlayListEntityDao().deleteByKey(playListId);
    }

    /** Stores a fixed row (a channel, a list) the first time it is needed. */
    private static <T, K> void addMissing(AbstractDao<T, K> dao, K key, T row) {
        // Loads by primary key; the row is inserted only when that key has none, so repeated calls
        // add nothing.
        if (dao.load(key) == null) {
            dao.insert(row);
        }
    }
}
