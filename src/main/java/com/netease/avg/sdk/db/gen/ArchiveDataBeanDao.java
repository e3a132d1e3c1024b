/*
 * Maps ArchiveDataBean objects to and from rows of the ARCHIVE_DATA_BEAN SQLite table for
 * greenDAO's AbstractDao, keyed by a string id. createTable and dropTable manage the table itself.
 * The two bindValues overloads copy an entity's fields into a prepared statement's parameters, and
 * readKey and the readEntity methods copy a cursor row back out. All of them rely on the same
 * column order, ID through POSITION, which the Properties ordinals record, so adding or moving a
 * column means changing every one of them together.
 */
package com.netease.avg.sdk.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import com.netease.avg.sdk.db.entity.ArchiveDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "ARCHIVE_DATA_BEAN".
*/
public class ArchiveDataBeanDao extends AbstractDao<ArchiveDataBean, String> {

    /**
     * The table name is also written out literally inside createTable and dropTable, so a rename
     * must change those strings as well.
     */
    public static final String TABLENAME = "ARCHIVE_DATA_BEAN";

    /**
     * Properties of entity ArchiveDataBean, with their column names.
    */
    public static class Properties {
        /**
         * Each Property's ordinal is the column's zero-based position in the table and in cursor
         * reads, and the true flag marks ID as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Gameid = new Property(1, String.class, "gameid", false, "GAMEID");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Save = new Property(3, String.class, "save", false, "SAVE");
        public final static Property Savename = new Property(4, String.class, "savename", false, "SAVENAME");
        public final static Property Userid = new Property(5, String.class, "userid", false, "USERID");
        public final static Property Isauto = new Property(6, int.class, "isauto", false, "ISAUTO");
        public final static Property Iszip = new Property(7, int.class, "iszip", false, "ISZIP");
        public final static Property Modifytime = new Property(8, long.class, "modifytime", false, "MODIFYTIME");
        public final static Property Creattime = new Property(9, long.class, "creattime", false, "CREATTIME");
        /**
         * Position is a boxed Integer, so unlike the int and long columns before it, it may be
         * null in both the entity and the table.
         */
        public final static Property Position = new Property(10, Integer.class, "position", false, "POSITION");
    };


    /**
     * This constructor builds the DAO without a session; the second one links it to a DaoSession,
     * which is how DaoSession creates each of its DAOs.
     */
    public ArchiveDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ArchiveDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // if the table already exists; with false it fails when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four int and long columns are NOT NULL because the entity holds them as primitives,
        // which can't be null, while the text columns and POSITION allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ARCHIVE_DATA_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"GAMEID\" TEXT," + // 1: gameid
                "\"IMAGE\" TEXT," + // 2: image
                "\"SAVE\" TEXT," + // 3: save
                "\"SAVENAME\" TEXT," + // 4: savename
                "\"USERID\" TEXT," + // 5: userid
                "\"ISAUTO\" INTEGER NOT NULL ," + // 6: isauto
                "\"ISZIP\" INTEGER NOT NULL ," + // 7: iszip
                "\"MODIFYTIME\" INTEGER NOT NULL ," + // 8: modifytime
                "\"CREATTIME\" INTEGER NOT NULL ," + // 9: creattime
                "\"POSITION\" INTEGER);"); // 10: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises a SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARCHIVE_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArchiveDataBean entity) {
        // A statement is reused across entities, so clearing it first makes any field skipped
        // below for being null bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so column ordinal n binds at n + 1: ID (ordinal 0) binds
            // at 1 and POSITION (ordinal 10) binds at 11.
            stmt.bindString(1, id);
        }
 
        String gameid = entity.getGameid();
        if (gameid != null) {
            stmt.bindString(2, gameid);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String save = entity.getSave();
        if (save != null) {
            stmt.bindString(4, save);
        }
 
        String savename = entity.getSavename();
        if (savename != null) {
            stmt.bindString(5, savename);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(6, userid);
        }
        // Primitive fields are always bound, so these four columns never receive NULL, which
        // matches their NOT NULL constraints; int values widen to long.
        stmt.bindLong(7, entity.getIsauto());
        stmt.bindLong(8, entity.getIszip());
        stmt.bindLong(9, entity.getModifytime());
        stmt.bindLong(10, entity.getCreattime());
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(11, position);
        }
    }

    /**
     * This does the same binding as the DatabaseStatement overload but against a raw Android
     * SQLiteStatement, so the two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArchiveDataBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String gameid = entity.getGameid();
        if (gameid != null) {
            stmt.bindString(2, gameid);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String save = entity.getSave();
        if (save != null) {
            stmt.bindString(4, save);
        }
 
        String savename = entity.getSavename();
        if (savename != null) {
            stmt.bindString(5, savename);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(6, userid);
        }
        stmt.bindLong(7, entity.getIsauto());
        stmt.bindLong(8, entity.getIszip());
        stmt.bindLong(9, entity.getModifytime());
        stmt.bindLong(10, entity.getCreattime());
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(11, position);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, which is nonzero when a query
        // selects other columns first; with offset 4, for example, the key is read from column 4.
        int index = offset + 0;
        return cursor.isNull(index) ? null : cursor.getString(index);
    }    

    @Override
    public ArchiveDataBean readEntity(Cursor cursor, int offset) {
        int index;
        // The arguments follow the column order; with offset 2, POSITION is read from column 12,
        // and a NULL there gives a null Integer rather than 0.
        ArchiveDataBean entity = new ArchiveDataBean(
            cursor.isNull(index = offset + 0) ? null : cursor.getString(index),
            cursor.isNull(index = offset + 1) ? null : cursor.getString(index),
            cursor.isNull(index = offset + 2) ? null : cursor.getString(index),
            cursor.isNull(index = offset + 3) ? null : cursor.getString(index),
            cursor.isNull(index = offset + 4) ? null : cursor.getString(index),
            cursor.isNull(index = offset + 5) ? null : cursor.getString(index),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getLong(offset + 8),
            cursor.getLong(offset + 9),
            cursor.isNull(index = offset + 10) ? null : cursor.getInt(index)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ArchiveDataBean entity, int offset) {
        int index;
        // This refreshes an existing instance in place instead of creating a new one, overwriting
        // every field from the row, the id included.
        entity.setId(cursor.isNull(index = offset + 0) ? null : cursor.getString(index));
        entity.setGameid(cursor.isNull(index = offset + 1) ? null : cursor.getString(index));
        entity.setImage(cursor.isNull(index = offset + 2) ? null : cursor.getString(index));
        entity.setSave(cursor.isNull(index = offset + 3) ? null : cursor.getString(index));
        entity.setSavename(cursor.isNull(index = offset + 4) ? null : cursor.getString(index));
        entity.setUserid(cursor.isNull(index = offset + 5) ? null : cursor.getString(index));
        entity.setIsauto(cursor.getInt(offset + 6));
        entity.setIszip(cursor.getInt(offset + 7));
        entity.setModifytime(cursor.getLong(offset + 8));
        entity.setCreattime(cursor.getLong(offset + 9));
        entity.setPosition(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /**
     * The key is the entity's own string id, so the SQLite rowId from the insert is ignored and
     * the key stays as it was.
     */
    @Override
    protected final String updateKeyAfterInsert(ArchiveDataBean entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public String getKey(ArchiveDataBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArchiveDataBean entity) {
        // An entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class update stored entities of this table.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
