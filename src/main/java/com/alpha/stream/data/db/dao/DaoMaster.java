/*
 * Sets up the greenDAO schema for six tables at version 3. The constructor registers each DAO
 * class so the base class keeps a DaoConfig for it, and every DaoSession built by newSession works
 * from copies of those configs. createAllTables and dropAllTables call each DAO's static table
 * method. OpenHelper runs createAllTables on a new database, and newDevSession chains helper,
 * writable database, master and session in one call.
 */
package com.alpha.stream.data.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.database.StandardDatabase;

/** Master of DAO (schema version 3): knows all DAOs. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; a database stored with a lower version makes the helper call
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SongEntityJoinPlayListEntityDao.createTable(db, ifNotExists);
        SearchKeyEntityDao.createTable(db, ifNotExists);
        ChannelEntityDao.createTable(db, ifNotExists);
        PlayListEntityDao.createTable(db, ifNotExists);
        OnlinePLEntityDao.createTable(db, ifNotExists);
        SongEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        SongEntityJoinPlayListEntityDao.dropTable(db, ifExists);
        SearchKeyEntityDao.dropTable(db, ifExists);
        ChannelEntityDao.dropTable(db, ifExists);
        PlayListEntityDao.dropTable(db, ifExists);
        OnlinePLEntityDao.dropTable(db, ifExists);
        SongEntityDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is true, so tables that already exist are left untouched instead of
            // causing an error.
            createAllTables(db, true);
        }
    }
    
    /** On upgrade only creates missing tables; existing tables are kept. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Re-runs onCreate, whose IF NOT EXISTS form skips tables already present. For
            // example, a change of columns in an existing table is not applied, whatever
            // oldVersion and newVersion are.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase and continues in the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig into daoConfigMap. DaoSession looks these up by DAO
        // class, so a DAO left out here gives it a null config.
        registerDaoClass(SongEntityJoinPlayListEntityDao.class);
        registerDaoClass(SearchKeyEntityDao.class);
        registerDaoClass(ChannelEntityDao.class);
        registerDaoClass(PlayListEntityDao.class);
        registerDaoClass(OnlinePLEntityDao.class);
        registerDaoClass(SongEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session scope caches loaded entities by key, so repeated loads in one session return
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    public static DaoSession newDevSession(Context context,String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade as needed; each
        // call builds a new helper, master and session.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
