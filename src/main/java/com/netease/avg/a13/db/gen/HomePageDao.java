/*
 * Maps HomePage objects to the single JSON TEXT column of the HOME_PAGE table for greenDAO's
 * AbstractDao, using Void as the key type because the table has no primary key column. bindValues
 * writes the json string to parameter 1, and both readEntity methods read it back from column
 * offset + 0, giving null for SQL NULL.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.netease.avg.a13.db.entity.HomePage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
* DAO for table "HOME_PAGE".
*/
public class HomePageDao extends AbstractDao<HomePage, Void> {

    public static final String TABLENAME = "HOME_PAGE";

    /**
     * Properties of entity HomePage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
    }


    public HomePageDao(DaoConfig config) {
        super(config);
    }
    
    public HomePageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // JSON is the only column and accepts NULL, so an entity whose json is null still inserts
        // as a row holding NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_PAGE\" (" + //
                "\"JSON\" TEXT);"); // 0: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_PAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HomePage entity) {
        // Clearing first keeps a reused statement from inserting the previous entity's json when
        // this one's is null, since nothing is bound in that case.
        stmt.clearBindings();
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomePage entity) {
        stmt.clearBindings();
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    /**
     * With no key column, every entity reports a null key, and readKey and updateKeyAfterInsert
     * likewise return null.
     */
    @Override
    public Void getKey(HomePage entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HomePage entity) {
		// Always false, in line with getKey never yielding a key.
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
    public HomePage readEntity(Cursor cursor, int offset) {
        HomePage entity = new HomePage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // json
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomePage entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(HomePage entity, long rowId) {
        // The SQLite row id from an insert is discarded; nothing on the entity records it.
        return null;
    }
}
