/*
 * Maps PlayListEntity objects to the PLAY_LIST_ENTITY table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's fields into an insert or update
 * statement, and the readEntity and readKey methods turn a cursor row back into an entity. Column
 * positions in Properties, the bind indexes and the cursor offsets must keep one order: id, then
 * title, then lastEditTime. After an insert, updateKeyAfterInsert copies the new row id back onto
 * the entity.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alpha.stream.data.db.entity.PlayListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "PLAY_LIST_ENTITY". */
public class PlayListEntityDao extends AbstractDao<PlayListEntity, Long> {

    public static final String TABLENAME = "PLAY_LIST_ENTITY";

    /** Properties of entity PlayListEntity, in column order. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property LastEditTime = new Property(2, long.class, "lastEditTime", false, "LAST_EDIT_TIME");
    }

    public PlayListEntityDao(DaoConfig config) {
        super(config);
    }

    public PlayListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"TITLE\" TEXT NOT NULL," + //
                "\"LAST_EDIT_TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LIST_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayListEntity entity) {
        // Clearing first leaves the _id parameter NULL when the entity has no id, so SQLite's
        // AUTOINCREMENT picks the next key; greenDAO reuses compiled statements between entities,
        // so old bindings must not carry over.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Title is bound without a null check; the TITLE column is NOT NULL, so the entity must
        // carry a title.
        stmt.bindString(2, entity.getTitle());
        stmt.bindLong(3, entity.getLastEditTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayListEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTitle());
        stmt.bindLong(3, entity.getLastEditTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayListEntity readEntity(Cursor cursor, int offset) {
        // Offset is the cursor index of this entity's first column, so with offset 3 the id is
        // read from column 3, the title from 4 and lastEditTime from 5.
        return new PlayListEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, PlayListEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastEditTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayListEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayListEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
