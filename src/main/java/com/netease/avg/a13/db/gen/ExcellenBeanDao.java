/*
 * Maps ExcellenBean objects to a one-column SQLite table holding nullable JSON text, with no
 * primary key column, so the key type is Void. The bind and read methods move the json string
 * between entity and statement or cursor, and every key method yields null or false.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.netease.avg.a13.db.entity.ExcellenBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "EXCELLEN_BEAN".
 */
public class ExcellenBeanDao extends AbstractDao<ExcellenBean, Void> {

    public static final String TABLENAME = "EXCELLEN_BEAN";

    /**
     * Properties of entity ExcellenBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the false key flag match the single column created below and the cursor
         * offset read in readEntity.
         */
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
    }


    public ExcellenBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ExcellenBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key is declared, so SQLite keeps only its hidden rowid and identical json values can
        // be stored any number of times.
        db.execSQL("CREATE TABLE " + constraint + "\"EXCELLEN_BEAN\" (" + //
                "\"JSON\" TEXT);"); // 0: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXCELLEN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExcellenBean entity) {
        // The reused statement is cleared so that a null json leaves index 1 as NULL rather than
        // the prior entity's value.
        stmt.clearBindings();
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExcellenBean entity) {
        stmt.clearBindings();
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public ExcellenBean readEntity(Cursor cursor, int offset) {
        ExcellenBean entity = new ExcellenBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // json
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExcellenBean entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(ExcellenBean entity, long rowId) {
        // rowId is dropped, so an inserted entity keeps no link to its row.
        return null;
    }
    
    @Override
    public Void getKey(ExcellenBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(ExcellenBean entity) {
        // This table has no key column.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
