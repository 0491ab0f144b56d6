/*
 * Checks the generated DAO session against a SQLite file named test.db, opened again before each
 * test. It covers songs, local playlists and their join rows, unique search keys, and channels
 * with their online playlists. Each test writes through the DAOs, clears the session cache and
 * reads back, so the values checked come from the database and not from objects still held in
 * memory.
 */
package com.alpha.stream.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteConstraintException;

import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.DaoMaster;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.SongEntityJoinPlayListEntityDao;
import com.alpha.stream.data.db.entity.ChannelEntity;
import com.alpha.stream.data.db.entity.OnlinePLEntity;
import com.alpha.stream.data.db.entity.PlayListEntity;
import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.db.entity.SongEntityJoinPlayListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private DaoSession session;

    @Before
    public void open() {
        // Opened before every test through the dev session factory with a fixed file name.
        session = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "test.db");
    }

    @Test
    public void storesAndReadsSongsAndLocalPlaylists() {
        // The song's key is "abc", and the join row below refers to it by that same id.
        session.getSongEntityDao().insertOrReplace(new SongEntity("abc", "Song", "Channel", "http://t/abc.jpg", 215000, 42, 7));
        // insert returns the new row id, which serves below as the playlist key.
        long listId = session.getPlayListEntityDao().insert(new PlayListEntity(null, "Mine", 9));
        session.getSongEntityJoinPlayListEntityDao().insert(new SongEntityJoinPlayListEntity(null, "abc", listId, 10));

        // clear empties the session's identity cache, so the loads below read rows back from the
        // database.
        session.clear();
        SongEntity song = session.getSongEntityDao().load("abc");
        assertEquals("Channel", song.getAuthor());
        assertEquals(215000, song.getDuration());
        assertEquals(42, song.getViewCount());
        assertEquals("Mine", session.getPlayListEntityDao().load(listId).getTitle());
        List<SongEntityJoinPlayListEntity> joins = session.getSongEntityJoinPlayListEntityDao().queryBuilder()
                .where(SongEntityJoinPlayListEntityDao.Properties.PlayListId.eq(listId)).list();
        // Only one join row was stored for this playlist, so index 0 is that row.
        assertEquals("abc", joins.get(0).getSongId());
    }

    @Test(expected = SQLiteConstraintException.class)
    public void searchKeysAreUnique() {
        // The id is left unset, and insert fills it in on the object.
        SearchKeyEntity key = new SearchKeyEntity();
        key.setKeyName("jazz");
        session.getSearchKeyEntityDao().insert(key);
        assertEquals("jazz", session.getSearchKeyEntityDao().loadAll().get(0).getKeyName());
        SearchKeyEntity again = new SearchKeyEntity();
        again.setKeyName("jazz");
        // A plain insert of a stored key is refused; insertOrReplace moves it to a new row.
        session.getSearchKeyEntityDao().insertOrReplace(again);
        // The replacing row got a new id while the count stays at 1, so the old row was deleted
        // and not updated.
        assertNotEquals(key.getId(), again.getId());
        assertEquals(1, session.getSearchKeyEntityDao().count());
        // This insert is where the expected SQLiteConstraintException must come from. An assertion
        // failing earlier would end the test as a failure instead.
        session.getSearchKeyEntityDao().insert(new SearchKeyEntity(null, "jazz"));
    }

    @Test
    public void channelReadsItsOnlinePlaylists() {
        // The channel's key is the LIKE_PLAYLIST constant, and the online playlists refer to it as
        // their channel.
        session.getChannelEntityDao().insert(new ChannelEntity(ChannelEntityDao.LIKE_PLAYLIST, "Liked Playlists", "u"));
        // New rows carry no id: the database numbers them.
        session.getOnlinePLEntityDao().insert(new OnlinePLEntity(null, "PL1", ChannelEntityDao.LIKE_PLAYLIST, "One", "u1"));
        session.getOnlinePLEntityDao().insert(new OnlinePLEntity(null, "PL2", ChannelEntityDao.LIKE_PLAYLIST, "Two", "u2"));
        session.getOnlinePLEntityDao().insert(new OnlinePLEntity(null, "PL3", ChannelEntityDao.HISTORY_PLAYLIST, "Three", "u3"));

        session.clear();
        // getEntities gathers only the playlists whose channel key matches, so PL3, stored under
        // HISTORY_PLAYLIST, is left out.
        List<OnlinePLEntity> liked = session.getChannelEntityDao().load(ChannelEntityDao.LIKE_PLAYLIST).getEntities();
        assertEquals(2, liked.size());
        // PL2 is expected at index 1, behind PL1, so the list follows insertion order.
        assertEquals("PL2", liked.get(1).getPlaylistId());
        // No channel row was stored under HISTORY_PLAYLIST, so load returns null even though a
        // playlist refers to that key.
        assertNull(session.getChannelEntityDao().load(ChannelEntityDao.HISTORY_PLAYLIST));
    }
}
