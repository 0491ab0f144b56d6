/*
 * Maps SongEntityJoinPlayListEntity rows to the SONG_ENTITY_JOIN_PLAY_LIST_ENTITY table for
 * greenDAO; each row pairs one song's text id with one numeric playlist id and an edit time. The
 * row has its own AUTOINCREMENT _id, which updateKeyAfterInsert writes back onto the entity after
 * insert. bindValues, readEntity and readKey must keep the column order id, songId, playListId,
 * lastEditTime.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alpha.stream.data.db.entity.SongEntityJoinPlayListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SONG_ENTITY_JOIN_PLAY_LIST_ENTITY". */
public class SongEntityJoinPlayListEntityDao extends AbstractDao<SongEntityJoinPlayListEntity, Long> {

    public static final String TABLENAME = "SONG_ENTITY_JOIN_PLAY_LIST_ENTITY";

    /** Properties of entity SongEntityJoinPlayListEntity, in column order. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SongId = new Property(1, String.class, "songId", false, "SONG_ID");
        public final static Property PlayListId = new Property(2, long.class, "playListId", false, "PLAY_LIST_ID");
        public final static Property LastEditTime = new Property(3, long.class, "lastEditTime", false, "LAST_EDIT_TIME");
    }

    public SongEntityJoinPlayListEntityDao(DaoConfig config) {
        super(config);
    }

    public SongEntityJoinPlayListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No UNIQUE or foreign-key constraint is declared. The schema therefore lets the same song
        // sit twice in one list, and lets a row name a song or playlist id that has no row of its
        // own; any such check is left to callers.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_ENTITY_JOIN_PLAY_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"SONG_ID\" TEXT NOT NULL," + //
                "\"PLAY_LIST_ID\" INTEGER NOT NULL," + //
                "\"LAST_EDIT_TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_ENTITY_JOIN_PLAY_LIST_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongEntityJoinPlayListEntity entity) {
        // Clearing first leaves _id NULL for a new link, so SQLite assigns it; songId is bound
        // without a null check because SONG_ID is NOT NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getSongId());
        // A playListId of 0 or 1 points to the liked or history list by PlayListEntity's fixed
        // ids.
        stmt.bindLong(3, entity.getPlayListId());
        stmt.bindLong(4, entity.getLastEditTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SongEntityJoinPlayListEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getSongId());
        stmt.bindLong(3, entity.getPlayListId());
        stmt.bindLong(4, entity.getLastEditTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SongEntityJoinPlayListEntity readEntity(Cursor cursor, int offset) {
        // With offset 2, as when this row follows two other columns in a joined query, _id comes
        // from column 2, songId from 3, playListId from 4 and lastEditTime from 5.
        return new SongEntityJoinPlayListEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2),
            cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, SongEntityJoinPlayListEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSongId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlayListId(cursor.getLong(offset + 2));
        entity.setLastEditTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SongEntityJoinPlayListEntity entity, long rowId) {
        // The rowid SQLite reports is the AUTOINCREMENT _id, so the entity and the table agree
        // after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SongEntityJoinPlayListEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
