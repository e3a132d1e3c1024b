/*
 * Maps ResourceBean objects to the RESOURCE_BEAN SQLite table for greenDAO, keyed by the url
 * string. The static createTable and dropTable methods build and remove the schema. AbstractDao
 * calls bindValues to write an entity's two fields into a prepared statement, and calls readEntity
 * and readKey to turn cursor rows back into objects. Column order is the contract they all share:
 * url is column 0 and bind slot 1, and ids is column 1 and bind slot 2.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.ResourceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class ResourceBeanDao extends AbstractDao<ResourceBean, String> {

    public static final String TABLENAME = "RESOURCE_BEAN";

    /**
     * Each Property gives the field's ordinal, Java type, field name, whether it is the primary
     * key, and its column name; the ordinal is the cursor column counted from the row's offset.
     */
    public static class Properties {
        public static final Property Url = new Property(0, String.class, "url", true, "URL");
        public static final Property Ids = new Property(1, String.class, "ids", false, "IDS");
    }


    public ResourceBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ResourceBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCE_BEAN\" (" + //
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "\"IDS\" TEXT);"); // 1: ids
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceBean entity) {
        // Clearing first makes any field skipped below go in as NULL, not as a value left over
        // from an earlier entity bound to the same statement; a null url then breaks the NOT NULL
        // key constraint.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String ids = entity.getIds();
        if (ids != null) {
            stmt.bindString(2, ids);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceBean entity) {
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String ids = entity.getIds();
        if (ids != null) {
            stmt.bindString(2, ids);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor: 0 for a plain select, or 3 if
        // three other columns come first, which makes URL column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ResourceBean readEntity(Cursor cursor, int offset) {
        ResourceBean entity = new ResourceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // ids
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResourceBean entity, int offset) {
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIds(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ResourceBean entity, long rowId) {
        // The key is the url text, not the SQLite row id, so rowId is ignored and the entity's own
        // url is returned.
        return entity.getUrl();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ResourceBean entity) {
        if(entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(ResourceBean entity) {
        // An entity whose url is null counts as having no key.
        return entity.getUrl() != null;
    }
    
}
