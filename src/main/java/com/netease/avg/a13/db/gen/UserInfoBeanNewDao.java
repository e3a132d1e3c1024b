/*
 * Maps UserInfoBeanNew objects, each holding one json string, to the single-column
 * USER_INFO_BEAN_NEW table for greenDAO. The table has no primary key, so the key type is Void and
 * every key method reports none: readKey, getKey and updateKeyAfterInsert return null, and hasKey
 * returns false. Rows are written through bindValues and read back whole through readEntity.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.UserInfoBeanNew;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class UserInfoBeanNewDao extends AbstractDao<UserInfoBeanNew, Void> {

    public static final String TABLENAME = "USER_INFO_BEAN_NEW";

    public static class Properties {
        public static final Property Json = new Property(0, String.class, "json", false, "JSON");
    }


    public UserInfoBeanNewDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public UserInfoBeanNewDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // JSON is the only column and carries no constraint, so both duplicate and NULL values are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN_NEW\" (" + //
                "\"JSON\" TEXT);"); // 0: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN_NEW\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBeanNew entity) {
        // A null json leaves slot 1 cleared, which stores the row's value as NULL.
        stmt.clearBindings();
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBeanNew entity) {
        stmt.clearBindings();
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(1, json);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserInfoBeanNew readEntity(Cursor cursor, int offset) {
        // With only one column, the row's value sits at the offset itself.
        UserInfoBeanNew entity = new UserInfoBeanNew( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // json
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoBeanNew entity, int offset) {
        entity.setJson(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UserInfoBeanNew entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UserInfoBeanNew entity) {
        // No key is derived from the entity, even when the entity is non-null.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(UserInfoBeanNew entity) {
        // Returning false means greenDAO treats every instance as having no key.
        return false;
    }
    
}
