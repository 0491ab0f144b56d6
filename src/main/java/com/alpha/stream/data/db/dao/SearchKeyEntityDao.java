/*
 * Maps SearchKeyEntity objects to the SEARCH_KEY_ENTITY table for greenDAO, with a numeric _id key
 * and a KEY_NAME column that is both NOT NULL and UNIQUE. bindValues fills insert and update
 * statements in column order, and readEntity and readKey read rows back from a cursor at a given
 * offset. updateKeyAfterInsert writes the new row id onto the entity.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alpha.stream.data.db.entity.SearchKeyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SEARCH_KEY_ENTITY". */
public class SearchKeyEntityDao extends AbstractDao<SearchKeyEntity, Long> {

    public static final String TABLENAME = "SEARCH_KEY_ENTITY";

    /** Properties of entity SearchKeyEntity, in column order. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property KeyName = new Property(1, String.class, "keyName", false, "KEY_NAME");
    }

    public SearchKeyEntityDao(DaoConfig config) {
        super(config);
    }

    public SearchKeyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIQUE on KEY_NAME makes a plain insert of a name already stored fail with a constraint
        // error; an insert-or-replace instead removes the old row and adds a new one, which gets a
        // new _id when the entity's id is null.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_KEY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"KEY_NAME\" TEXT NOT NULL UNIQUE);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_KEY_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchKeyEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The key name is bound without a null check, matching the NOT NULL column.
        stmt.bindString(2, entity.getKeyName());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchKeyEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getKeyName());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchKeyEntity readEntity(Cursor cursor, int offset) {
        // Reads a full row into a new entity; a NULL key name would come back as null, though the
        // schema never stores one.
        return new SearchKeyEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, SearchKeyEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchKeyEntity entity, long rowId) {
        // The entity passed to insert carries its new _id afterwards; for example, the fifth row
        // inserted into a fresh table gets 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchKeyEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
