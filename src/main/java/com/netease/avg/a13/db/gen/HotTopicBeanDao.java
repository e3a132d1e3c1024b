/*
 * Maps HotTopicBean objects to the HOT_TOPIC_BEAN table, which holds just one nullable JSON TEXT
 * column, for greenDAO's AbstractDao. With Void as the key type, no row has a key. bindValues
 * writes json to parameter 1, and both readEntity methods read column offset + 0 back into it,
 * turning SQL NULL into null.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.netease.avg.a13.db.entity.HotTopicBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
* DAO for table "HOT_TOPIC_BEAN".
*/
public class HotTopicBeanDao extends AbstractDao<HotTopicBean, Void> {

    public static final String TABLENAME = "HOT_TOPIC_BEAN";

    /**
     * Properties of entity HotTopicBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Json = new Property(0, String.class, "json", false, "JSON");
    }


    public HotTopicBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HotTopicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the nullable JSON column is created, with no primary key, so an entity with a null
        // json still stores as a row of NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_TOPIC_BEAN\" (" + //
                "\"JSON\" TEXT);"); // 0: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_TOPIC_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HotTopicBean entity) {
        // Without this clear, a reused statement would keep the previous entity's json in
        // parameter 1 whenever this entity's json is null, since nothing is bound then.
        stmt.clearBindings();
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HotTopicBean entity) {
        stmt.clearBindings();
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    /**
     * There is no key column, so this returns null for every entity, just as readKey and
     * updateKeyAfterInsert do.
     */
    @Override
    public Void getKey(HotTopicBean entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HotTopicBean entity) {
		// Always false, consistent with getKey never returning a key.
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
    public HotTopicBean readEntity(Cursor cursor, int offset) {
        HotTopicBean entity = new HotTopicBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // json
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HotTopicBean entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(HotTopicBean entity, long rowId) {
        // The insert's row id is discarded; the entity has no field for it.
        return null;
    }
}
