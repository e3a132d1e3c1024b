/*
 * Maps HomePageNew objects to the HOME_PAGE_NEW table, whose only column is a nullable JSON TEXT,
 * for greenDAO's AbstractDao. The key type is Void, so no row has a key. Values flow out through
 * bindValues at parameter 1 and back in through readEntity at column offset + 0, with SQL NULL
 * read as null.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.netease.avg.a13.db.entity.HomePageNew;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
* DAO for table "HOME_PAGE_NEW".
*/
public class HomePageNewDao extends AbstractDao<HomePageNew, Void> {

    public static final String TABLENAME = "HOME_PAGE_NEW";

    /**
     * Properties of entity HomePageNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
    }


    public HomePageNewDao(DaoConfig config) {
        super(config);
    }
    
    public HomePageNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A single nullable JSON column with no primary key; rows are told apart only by SQLite's
        // hidden rowid, which this DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_PAGE_NEW\" (" + //
                "\"JSON\" TEXT);"); // 0: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_PAGE_NEW\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HomePageNew entity) {
        // Clearing first matters because a null json is never bound, so a reused statement would
        // otherwise keep the previous entity's string in parameter 1.
        stmt.clearBindings();
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomePageNew entity) {
        stmt.clearBindings();
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    /**
     * No key column exists, so every entity reports a null key; readKey and updateKeyAfterInsert
     * also return null.
     */
    @Override
    public Void getKey(HomePageNew entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HomePageNew entity) {
		// Always false, matching getKey, which never produces a key.
		return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override    
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HomePageNew readEntity(Cursor cursor, int offset) {
        HomePageNew entity = new HomePageNew( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // json
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomePageNew entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(HomePageNew entity, long rowId) {
        // The row id SQLite assigns on insert is dropped, because the entity has no field to hold
        // it.
        return null;
    }
}
