/*
 * Maps SongEntity objects to the SONG_ENTITY table for greenDAO, keyed by a text ID that the
 * caller supplies rather than by a row id. bindValues writes the seven columns in Properties
 * order, readEntity and readKey read them back from a cursor offset, and updateKeyAfterInsert only
 * hands back the existing id. The entity's playListId has no column here, so this DAO neither
 * writes nor restores it.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alpha.stream.data.db.entity.SongEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SONG_ENTITY". */
public class SongEntityDao extends AbstractDao<SongEntity, String> {

    public static final String TABLENAME = "SONG_ENTITY";

    /** Properties of entity SongEntity, in column order. */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Thumbnail = new Property(3, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Duration = new Property(4, long.class, "duration", false, "DURATION");
        public final static Property ViewCount = new Property(5, long.class, "viewCount", false, "VIEW_COUNT");
        public final static Property LastEditTime = new Property(6, long.class, "lastEditTime", false, "LAST_EDIT_TIME");
    }

    public SongEntityDao(DaoConfig config) {
        super(config);
    }

    public SongEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TITLE, AUTHOR and THUMBNAIL may be NULL, while the three numbers are NOT NULL; the text
        // key is NOT NULL and has no AUTOINCREMENT, so every song needs its id before insert.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + //
                "\"TITLE\" TEXT," + //
                "\"AUTHOR\" TEXT," + //
                "\"THUMBNAIL\" TEXT," + //
                "\"DURATION\" INTEGER NOT NULL," + //
                "\"VIEW_COUNT\" INTEGER NOT NULL," + //
                "\"LAST_EDIT_TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongEntity entity) {
        // Each text field is bound only when non-null, and clearBindings leaves the others NULL. A
        // null id therefore reaches SQLite as NULL, and the NOT NULL key column rejects the
        // insert.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(4, thumbnail);
        }
        // The numbers are primitives, so they are always bound, as 0 when never set.
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getViewCount());
        stmt.bindLong(7, entity.getLastEditTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SongEntity entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(4, thumbnail);
        }
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getViewCount());
        stmt.bindLong(7, entity.getLastEditTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SongEntity readEntity(Cursor cursor, int offset) {
        // Reads seven columns starting at offset. With offset 0, id is column 0, the nullable
        // texts are columns 1 to 3, and duration, viewCount and lastEditTime are columns 4 to 6.
        // The new entity's playListId stays 0.
        return new SongEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getLong(offset + 4),
            cursor.getLong(offset + 5),
            cursor.getLong(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, SongEntity entity, int offset) {
        // Overwrites every stored field of an existing entity in place, leaving playListId as it
        // was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.getLong(offset + 4));
        entity.setViewCount(cursor.getLong(offset + 5));
        entity.setLastEditTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(SongEntity entity, long rowId) {
        // The SQLite rowid is ignored because the key is the song's own text id, which insert does
        // not change.
        return entity.getId();
    }

    @Override
    public String getKey(SongEntity entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
