/*
 * Maps DynamicHomeBean objects to a two-column SQLite table whose integer TYPE column is both the
 * entity's type field and its primary key, with JSON holding nullable text. greenDAO's AbstractDao
 * drives the methods here: the bind methods fill insert and update statements, the read methods
 * turn cursor rows back into entities, and the key methods identify a row by its type.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.netease.avg.a13.db.entity.DynamicHomeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "DYNAMIC_HOME_BEAN".
 */
public class DynamicHomeBeanDao extends AbstractDao<DynamicHomeBean, Integer> {

    public static final String TABLENAME = "DYNAMIC_HOME_BEAN";

    /**
     * Properties of entity DynamicHomeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag must match the column order and key in
         * createTable and the cursor offsets read below.
         */
        public final static Property Type = new Property(0, int.class, "type", true, "TYPE");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
    }


    public DynamicHomeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DynamicHomeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPE is INTEGER PRIMARY KEY, so SQLite uses it as the rowid, and a second plain insert
        // with the same type is rejected rather than adding a row.
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_HOME_BEAN\" (" + //
                "\"TYPE\" INTEGER PRIMARY KEY NOT NULL ," + // 0: type
                "\"JSON\" TEXT);"); // 1: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_HOME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DynamicHomeBean entity) {
        // Clearing first matters because the statement is reused: with a null json nothing is
        // bound to index 2, which then reads as NULL instead of the previous entity's string.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getType());
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DynamicHomeBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getType());
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so TYPE sits at
        // offset and JSON at offset + 1.
        return cursor.getInt(offset + 0);
    }    

    @Override
    public DynamicHomeBean readEntity(Cursor cursor, int offset) {
        DynamicHomeBean entity = new DynamicHomeBean( //
            cursor.getInt(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // json
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DynamicHomeBean entity, int offset) {
        entity.setType(cursor.getInt(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Integer updateKeyAfterInsert(DynamicHomeBean entity, long rowId) {
        // Returns the type rather than rowId; the two are equal because TYPE aliases the rowid, so
        // inserting type 3 reports rowId 3.
        return entity.getType();
    }
    
    @Override
    public Integer getKey(DynamicHomeBean entity) {
        if(entity != null) {
            return entity.getType();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DynamicHomeBean entity) {
        // The int key is always present, so there is nothing to test; any call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
