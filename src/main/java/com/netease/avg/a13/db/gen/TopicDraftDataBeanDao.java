/*
 * Maps TopicDraftDataBean objects to the TOPIC_DRAFT_DATA_BEAN table for greenDAO, keyed by the
 * mDraftId string, with a user id, an edit time and an info string in each row. createTable and
 * dropTable manage the schema. AbstractDao uses bindValues to write the four fields in column
 * order, and readEntity or readKey to rebuild them from a cursor. Bind slot n always carries
 * property ordinal n-1, so the Properties ordinals, the CREATE TABLE column list and both
 * bindValues overloads must change together.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import com.netease.avg.a13.db.entity.TopicDraftDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class TopicDraftDataBeanDao extends AbstractDao<TopicDraftDataBean, String> {

    public static final String TABLENAME = "TOPIC_DRAFT_DATA_BEAN";

    public static class Properties {
        public static final Property MDraftId = new Property(0, String.class, "mDraftId", true, "M_DRAFT_ID");
        /**
         * mUserId is an int property stored in an SQLite INTEGER column, which is why it is bound
         * with bindLong and read with getInt.
         */
        public static final Property MUserId = new Property(1, int.class, "mUserId", false, "M_USER_ID");
        public static final Property MEditTime = new Property(2, long.class, "mEditTime", false, "M_EDIT_TIME");
        public static final Property MInfo = new Property(3, String.class, "mInfo", false, "M_INFO");
    }


    public TopicDraftDataBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public TopicDraftDataBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // M_USER_ID and M_EDIT_TIME are NOT NULL because they hold primitives that always have a
        // value; only M_INFO may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_DRAFT_DATA_BEAN\" (" + //
                "\"M_DRAFT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: mDraftId
                "\"M_USER_ID\" INTEGER NOT NULL ," + // 1: mUserId
                "\"M_EDIT_TIME\" INTEGER NOT NULL ," + // 2: mEditTime
                "\"M_INFO\" TEXT);"); // 3: mInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_DRAFT_DATA_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicDraftDataBean entity) {
        // After this clear, unset text fields stay NULL instead of keeping an earlier entity's
        // values; a null mDraftId then fails the NOT NULL key.
        stmt.clearBindings();
 
        String mDraftId = entity.getMDraftId();
        if (mDraftId != null) {
            stmt.bindString(1, mDraftId);
        }
        // The primitive fields need no null check and are bound on every call, with the int
        // widened to long.
        stmt.bindLong(2, entity.getMUserId());
        stmt.bindLong(3, entity.getMEditTime());
 
        String mInfo = entity.getMInfo();
        if (mInfo != null) {
            stmt.bindString(4, mInfo);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicDraftDataBean entity) {
        // Binds the same slots as the DatabaseStatement overload above; the two overloads must
        // stay identical so a row is stored the same way through either statement type.
        stmt.clearBindings();
 
        String mDraftId = entity.getMDraftId();
        if (mDraftId != null) {
            stmt.bindString(1, mDraftId);
        }
        stmt.bindLong(2, entity.getMUserId());
        stmt.bindLong(3, entity.getMEditTime());
 
        String mInfo = entity.getMInfo();
        if (mInfo != null) {
            stmt.bindString(4, mInfo);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TopicDraftDataBean readEntity(Cursor cursor, int offset) {
        // The numeric columns are read without an isNull check because the schema declares them
        // NOT NULL.
        TopicDraftDataBean entity = new TopicDraftDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mDraftId
            cursor.getInt(offset + 1), // mUserId
            cursor.getLong(offset + 2), // mEditTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // mInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TopicDraftDataBean entity, int offset) {
        entity.setMDraftId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMUserId(cursor.getInt(offset + 1));
        entity.setMEditTime(cursor.getLong(offset + 2));
        entity.setMInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TopicDraftDataBean entity, long rowId) {
        // mDraftId is the key, so the row id from the insert is not used.
        return entity.getMDraftId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TopicDraftDataBean entity) {
        if(entity != null) {
            return entity.getMDraftId();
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
    public boolean hasKey(TopicDraftDataBean entity) {
        return entity.getMDraftId() != null;
    }
    
}
