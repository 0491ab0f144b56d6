/*
 * Maps OnlinePLEntity objects to a five-column table whose integer key SQLite assigns, for
 * greenDAO's AbstractDao. bindValues fills statement slots 1 to 5 in column order, and readEntity
 * reads the same columns back from a cursor offset. updateKeyAfterInsert copies the new row id
 * into the entity. _queryChannelEntity_Entities lists the rows with a given channel id through one
 * query that is built once and then copied for each thread.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.alpha.stream.data.db.entity.OnlinePLEntity;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** DAO for table "ONLINE_PLENTITY". */
public class OnlinePLEntityDao extends AbstractDao<OnlinePLEntity, Long> {

    public static final String TABLENAME = "ONLINE_PLENTITY";

    /**
     * Properties of entity OnlinePLEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 4 match the table's column order, the bind slots minus one and the
         * cursor offsets in readEntity; the Java field pl_id maps to the PL_ID column.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Pl_id = new Property(1, String.class, "pl_id", false, "PL_ID");
        public final static Property Channel_id = new Property(2, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
    }

    /**
     * Built lazily on first use by _queryChannelEntity_Entities and then reused for all later
     * calls.
     */
    private Query<OnlinePLEntity> channelEntity_EntitiesQuery;

    public OnlinePLEntityDao(DaoConfig config) {
        super(config);
    }

    public OnlinePLEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, and AUTOINCREMENT stops the ids of
        // deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"ONLINE_PLENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"PL_ID\" TEXT NOT NULL ," + // 1: pl_id
                "\"CHANNEL_ID\" TEXT NOT NULL ," + // 2: channel_id
                "\"TITLE\" TEXT NOT NULL ," + // 3: title
                "\"URL\" TEXT NOT NULL );"); // 4: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ONLINE_PLENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, OnlinePLEntity entity) {
        stmt.clearBindings();
        // A null id is left unbound, so SQLite assigns the next one. The four strings fill NOT NULL
        // columns and must be non-null.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPlaylistId());
        stmt.bindString(3, entity.getChannelId());
        stmt.bindString(4, entity.getTitle());
        stmt.bindString(5, entity.getUrl());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, OnlinePLEntity entity) {
        // Same slots and rules as the DatabaseStatement overload above, for the platform statement
        // type.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPlaylistId());
        stmt.bindString(3, entity.getChannelId());
        stmt.bindString(4, entity.getTitle());
        stmt.bindString(5, entity.getUrl());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed: _id is NOT NULL in the table, so getLong always reads a real
        // value.
        return cursor.getLong(offset + 0);
    }
    @Override
    public OnlinePLEntity readEntity(Cursor cursor, int offset) {
        // Cursor offsets follow the Properties ordinals, from offset for _id to offset + 4 for
        // url.
        OnlinePLEntity entity = new OnlinePLEntity( //
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // pl_id
            cursor.getString(offset + 2), // channel_id
            cursor.getString(offset + 3), // title
            cursor.getString(offset + 4) // url
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OnlinePLEntity entity, int offset) {
        // Refills an existing entity in place with the same column mapping.
        entity.setId(cursor.getLong(offset + 0));
        entity.setPlaylistId(cursor.getString(offset + 1));
        entity.setChannelId(cursor.getString(offset + 2));
        entity.setTitle(cursor.getString(offset + 3));
        entity.setUrl(cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(OnlinePLEntity entity, long rowId) {
        // Stores SQLite's new row id in the entity, so an entity inserted with a null id and given
        // row 7 then reports getId() 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OnlinePLEntity entity) {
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
    
    /** Internal query for the rows that belong to one channel. */
    public List<OnlinePLEntity> _queryChannelEntity_Entities(String channel_id) {
        // Only the one-time build is guarded, so two threads cannot both create and store the
        // cached query.
        synchronized (this) {
            if (channelEntity_EntitiesQuery == null) {
                QueryBuilder<OnlinePLEntity> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder, and each call fills it with the
                // wanted channel id.
                queryBuilder.where(Properties.Channel_id.eq(null));
                channelEntity_EntitiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting its parameter cannot
        // disturb a query another thread is running.
        Query<OnlinePLEntity> query = channelEntity_EntitiesQuery.forCurrentThread();
        query.setParameter(0, channel_id);
        // Runs the query and returns all matching rows as a list; an unknown channel id gives an
        // empty list.
        return query.list();
    }

}
