/*
 * Maps ChannelEntity objects to rows of a three-column table keyed by a text id, for greenDAO's
 * AbstractDao. Writes go through bindValues, which fills statement slots 1 to 3 in column order.
 * Reads go through readEntity, which takes the same columns from a cursor starting at a given
 * offset. Because the key is the text id itself, an insert never changes it, and attachEntity
 * hands each loaded entity the DaoSession passed to the constructor.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import com.alpha.stream.data.db.entity.ChannelEntity;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** DAO for table "CHANNEL_ENTITY". */
public class ChannelEntityDao extends AbstractDao<ChannelEntity, String> {

    public static final String HISTORY_PLAYLIST = "history_playlist";
    public static final String LIKE_PLAYLIST = "like_playlist";
    public static final String TABLENAME = "CHANNEL_ENTITY";

    /**
     * Properties of entity ChannelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0, 1 and 2 match the column order used by createTable, the bind slots minus
         * one, and the cursor offsets in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes that
     * null on.
     */
    private DaoSession daoSession;


    public ChannelEntityDao(DaoConfig config) {
        super(config);
    }

    public ChannelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so an existing
        // table is left alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"URL\" TEXT NOT NULL );"); // 2: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_ENTITY\"";
        db.execSQL(sql);
    }

    /** Hands the session to entities attached to this DAO. */
    @Override
    public final void attachEntity(ChannelEntity entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, ChannelEntity entity) {
        // Clears values left from the previous entity, so a null id really binds NULL rather than
        // the last row's id.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id stays unbound and so is NULL, which the NOT NULL key column rejects; callers
        // must set an id before inserting.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Title and url go to NOT NULL columns and are bound without a null check, so both must be
        // non-null.
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getUrl());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, ChannelEntity entity) {
        // Same slots and rules as the DatabaseStatement overload above, for the platform statement
        // type.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getUrl());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + 0 is the ID column; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    @Override
    public ChannelEntity readEntity(Cursor cursor, int offset) {
        // Cursor offsets follow the Properties ordinals: offset is id, offset + 1 is title, offset
        // + 2 is url.
        ChannelEntity entity = new ChannelEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // title
            cursor.getString(offset + 2) // url
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChannelEntity entity, int offset) {
        // Refills an existing entity in place with the same column mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setUrl(cursor.getString(offset + 2));
     }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(ChannelEntity entity, long rowId) {
        // The key is the text id the caller set, so the SQLite rowId is ignored and the entity is
        // not changed.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ChannelEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
