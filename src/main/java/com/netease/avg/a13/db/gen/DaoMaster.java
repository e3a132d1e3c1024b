/*
 * Builds and opens the app's greenDAO database at schema version 1 through the seventeen DAO
 * classes named below. createAllTables and dropAllTables run that same list against a Database.
 * The constructor registers each DAO class so that its config lands in daoConfigMap, and
 * newSession hands that map to a DaoSession. OpenHelper creates the tables when the database file
 * is new, while DevOpenHelper answers a version change by dropping and recreating them, so stored
 * rows do not survive an upgrade. newDevSession chains these steps: helper, writable database,
 * master, session.
 */
package com.netease.avg.a13.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the app database.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both the master and the open helpers are given this value. Once it is above the version
     * stored in an existing file, DevOpenHelper.onUpgrade runs on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, the create statement fails on a table that already exists;
        // onCreate passes false and runs only for a fresh file.
        ArchiveDataBeanDao.createTable(db, ifNotExists);
        BannerDBBeanDao.createTable(db, ifNotExists);
        DynamicHomeBeanDao.createTable(db, ifNotExists);
        ExcellenBeanDao.createTable(db, ifNotExists);
        GameConfigBeanDao.createTable(db, ifNotExists);
        HomePageDao.createTable(db, ifNotExists);
        HomePageNewDao.createTable(db, ifNotExists);
        HotTopicBeanDao.createTable(db, ifNotExists);
        KeyValueBeanDao.createTable(db, ifNotExists);
        NetUrlDataDBBeanDao.createTable(db, ifNotExists);
        NewTopicBeanDao.createTable(db, ifNotExists);
        RankBeanDao.createTable(db, ifNotExists);
        RealmSearchHistoryBeanDao.createTable(db, ifNotExists);
        RealmUserInfoBeanDao.createTable(db, ifNotExists);
        ResourceBeanDao.createTable(db, ifNotExists);
        TopicDraftDataBeanDao.createTable(db, ifNotExists);
        UserInfoBeanNewDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, as onUpgrade passes it, a table missing from the old file does not
        // make its drop fail.
        ArchiveDataBeanDao.dropTable(db, ifExists);
        BannerDBBeanDao.dropTable(db, ifExists);
        DynamicHomeBeanDao.dropTable(db, ifExists);
        ExcellenBeanDao.dropTable(db, ifExists);
        GameConfigBeanDao.dropTable(db, ifExists);
        HomePageDao.dropTable(db, ifExists);
        HomePageNewDao.dropTable(db, ifExists);
        HotTopicBeanDao.dropTable(db, ifExists);
        KeyValueBeanDao.dropTable(db, ifExists);
        NetUrlDataDBBeanDao.dropTable(db, ifExists);
        NewTopicBeanDao.dropTable(db, ifExists);
        RankBeanDao.dropTable(db, ifExists);
        RealmSearchHistoryBeanDao.dropTable(db, ifExists);
        RealmUserInfoBeanDao.dropTable(db, ifExists);
        ResourceBeanDao.dropTable(db, ifExists);
        TopicDraftDataBeanDao.dropTable(db, ifExists);
        UserInfoBeanNewDao.dropTable(db, ifExists);
    }
    
    /**
     * Each call builds a new helper and master over a writable database and returns a session with
     * the Session identity scope. Because the helper is DevOpenHelper, opening a file stored at an
     * older version through this call wipes its tables.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Each registration puts that DAO's config into daoConfigMap, which is the map both newSession
     * variants pass to DaoSession.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ArchiveDataBeanDao.class);
        registerDaoClass(BannerDBBeanDao.class);
        registerDaoClass(DynamicHomeBeanDao.class);
        registerDaoClass(ExcellenBeanDao.class);
        registerDaoClass(GameConfigBeanDao.class);
        registerDaoClass(HomePageDao.class);
        registerDaoClass(HomePageNewDao.class);
        registerDaoClass(HotTopicBeanDao.class);
        registerDaoClass(KeyValueBeanDao.class);
        registerDaoClass(NetUrlDataDBBeanDao.class);
        registerDaoClass(NewTopicBeanDao.class);
        registerDaoClass(RankBeanDao.class);
        registerDaoClass(RealmSearchHistoryBeanDao.class);
        registerDaoClass(RealmUserInfoBeanDao.class);
        registerDaoClass(ResourceBeanDao.class);
        registerDaoClass(TopicDraftDataBeanDao.class);
        registerDaoClass(UserInfoBeanNewDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session scope gives each session its own entity cache, so loading the same key twice
        // in one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope; for example, IdentityScopeType.None turns off that
        // cache.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Leaves onUpgrade to subclasses. Both constructors pin the helper to SCHEMA_VERSION, which
     * the platform helper compares with the version stored in the file.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
        
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Example: a file at version 1 opened with SCHEMA_VERSION 2 loses all seventeen tables
            // here and gets them back empty from onCreate on the next line.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
