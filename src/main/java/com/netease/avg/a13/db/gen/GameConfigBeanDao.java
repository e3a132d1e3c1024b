/*
 * Maps GameConfigBean objects to rows of the GAME_CONFIG_BEAN SQLite table and back, for
 * greenDAO's AbstractDao to call during inserts, updates and queries. Properties pins each of the
 * 27 fields to a column ordinal and name. createTable lays the columns out in that same order,
 * both bindValues overloads fill statement parameters at ordinal plus one, and both readEntity
 * methods read cursor columns at offset plus ordinal. The gameId field is the row key in column
 * _id, and after an insert updateKeyAfterInsert writes the database row id back into it. String
 * fields may be null and are stored as SQL NULL, while numeric and boolean fields go to NOT NULL
 * columns.
 */
package com.netease.avg.a13.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.netease.avg.a13.db.entity.GameConfigBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
* DAO for table "GAME_CONFIG_BEAN".
*/
public class GameConfigBeanDao extends AbstractDao<GameConfigBean, Long> {

    /**
     * Table name for queries built on this DAO; the same literal is repeated inside the
     * createTable and dropTable SQL, so a rename must change all three places.
     */
    public static final String TABLENAME = "GAME_CONFIG_BEAN";

    /**
     * Properties of entity GameConfigBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps the gameId field to the _id column
         * rather than to a column named after the field.
         */
        public final static Property GameId = new Property(0, long.class, "gameId", true, "_id");
        /**
         * Ordinals double as result-column positions: readEntity reads this JSON value at offset +
         * 1, and bindValues binds it to parameter 2.
         */
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
        public final static Property Size = new Property(2, long.class, "size", false, "SIZE");
        public final static Property TotalNum = new Property(3, int.class, "totalNum", false, "TOTAL_NUM");
        public final static Property Num = new Property(4, int.class, "num", false, "NUM");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property QueueId = new Property(6, int.class, "queueId", false, "QUEUE_ID");
        public final static Property HasPlay = new Property(7, int.class, "hasPlay", false, "HAS_PLAY");
        public final static Property HasNew = new Property(8, int.class, "hasNew", false, "HAS_NEW");
        public final static Property GameName = new Property(9, String.class, "gameName", false, "GAME_NAME");
        public final static Property GameCover = new Property(10, String.class, "gameCover", false, "GAME_COVER");
        public final static Property Time = new Property(11, long.class, "time", false, "TIME");
        public final static Property Resource = new Property(12, String.class, "resource", false, "RESOURCE");
        public final static Property GameVersion = new Property(13, int.class, "gameVersion", false, "GAME_VERSION");
        public final static Property GameVersion1 = new Property(14, int.class, "gameVersion1", false, "GAME_VERSION1");
        public final static Property Config = new Property(15, String.class, "config", false, "CONFIG");
        public final static Property Scene = new Property(16, String.class, "scene", false, "SCENE");
        public final static Property SceneNum = new Property(17, int.class, "sceneNum", false, "SCENE_NUM");
        public final static Property SceneTotalNum = new Property(18, int.class, "sceneTotalNum", false, "SCENE_TOTAL_NUM");
        public final static Property Nettype = new Property(19, int.class, "nettype", false, "NETTYPE");
        /**
         * SQLite has no boolean type, so HAD_ERROR and SAVE_URL_IDS hold the 1 or 0 that
         * bindValues writes.
         */
        public final static Property HadError = new Property(20, boolean.class, "hadError", false, "HAD_ERROR");
        public final static Property SaveUrlIds = new Property(21, boolean.class, "saveUrlIds", false, "SAVE_URL_IDS");
        public final static Property WordCount = new Property(22, int.class, "wordCount", false, "WORD_COUNT");
        public final static Property LastOnlineTime = new Property(23, long.class, "lastOnlineTime", false, "LAST_ONLINE_TIME");
        public final static Property PlayedTime = new Property(24, int.class, "playedTime", false, "PLAYED_TIME");
        public final static Property IsFinish = new Property(25, int.class, "isFinish", false, "IS_FINISH");
        public final static Property OfflineBulletin = new Property(26, String.class, "offlineBulletin", false, "OFFLINE_BULLETIN");
    }


    public GameConfigBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also passes the DaoSession on to AbstractDao.
     */
    public GameConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because readEntity reads by
        // position; _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the table's
        // rowid, every primitive field is NOT NULL, and only the String fields accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_CONFIG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: gameId
                "\"JSON\" TEXT," + // 1: json
                "\"SIZE\" INTEGER NOT NULL ," + // 2: size
                "\"TOTAL_NUM\" INTEGER NOT NULL ," + // 3: totalNum
                "\"NUM\" INTEGER NOT NULL ," + // 4: num
                "\"STATUS\" INTEGER NOT NULL ," + // 5: status
                "\"QUEUE_ID\" INTEGER NOT NULL ," + // 6: queueId
                "\"HAS_PLAY\" INTEGER NOT NULL ," + // 7: hasPlay
                "\"HAS_NEW\" INTEGER NOT NULL ," + // 8: hasNew
                "\"GAME_NAME\" TEXT," + // 9: gameName
                "\"GAME_COVER\" TEXT," + // 10: gameCover
                "\"TIME\" INTEGER NOT NULL ," + // 11: time
                "\"RESOURCE\" TEXT," + // 12: resource
                "\"GAME_VERSION\" INTEGER NOT NULL ," + // 13: gameVersion
                "\"GAME_VERSION1\" INTEGER NOT NULL ," + // 14: gameVersion1
                "\"CONFIG\" TEXT," + // 15: config
                "\"SCENE\" TEXT," + // 16: scene
                "\"SCENE_NUM\" INTEGER NOT NULL ," + // 17: sceneNum
                "\"SCENE_TOTAL_NUM\" INTEGER NOT NULL ," + // 18: sceneTotalNum
                "\"NETTYPE\" INTEGER NOT NULL ," + // 19: nettype
                "\"HAD_ERROR\" INTEGER NOT NULL ," + // 20: hadError
                "\"SAVE_URL_IDS\" INTEGER NOT NULL ," + // 21: saveUrlIds
                "\"WORD_COUNT\" INTEGER NOT NULL ," + // 22: wordCount
                "\"LAST_ONLINE_TIME\" INTEGER NOT NULL ," + // 23: lastOnlineTime
                "\"PLAYED_TIME\" INTEGER NOT NULL ," + // 24: playedTime
                "\"IS_FINISH\" INTEGER NOT NULL ," + // 25: isFinish
                "\"OFFLINE_BULLETIN\" TEXT);"); // 26: offlineBulletin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // the drop is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_CONFIG_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GameConfigBean entity) {
        // Clearing first matters when a statement is reused for several entities: a null String is
        // never bound below, so without this the previous entity's value would stay in that slot
        // instead of NULL.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based while Properties ordinals start at 0, so each field binds
        // at its ordinal plus one; gameId, ordinal 0, goes to parameter 1.
        stmt.bindLong(1, entity.getGameId());
 
        String json = entity.getJson();
        // Only non-null strings are bound; a null json leaves parameter 2 cleared, which SQLite
        // stores as NULL in the TEXT column.
        if (json != null) {
            stmt.bindString(2, json);
        }
        stmt.bindLong(3, entity.getSize());
        stmt.bindLong(4, entity.getTotalNum());
        stmt.bindLong(5, entity.getNum());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getQueueId());
        stmt.bindLong(8, entity.getHasPlay());
        stmt.bindLong(9, entity.getHasNew());
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(10, gameName);
        }
 
        String gameCover = entity.getGameCover();
        if (gameCover != null) {
            stmt.bindString(11, gameCover);
        }
        stmt.bindLong(12, entity.getTime());
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(13, resource);
        }
        stmt.bindLong(14, entity.getGameVersion());
        stmt.bindLong(15, entity.getGameVersion1());
 
        String config = entity.getConfig();
        if (config != null) {
            stmt.bindString(16, config);
        }
 
        String scene = entity.getScene();
        if (scene != null) {
            stmt.bindString(17, scene);
        }
        stmt.bindLong(18, entity.getSceneNum());
        stmt.bindLong(19, entity.getSceneTotalNum());
        stmt.bindLong(20, entity.getNettype());
        // Booleans go in as 1L or 0L, e.g. hadError true binds 1 to parameter 21; readEntity turns
        // any non-zero value back into true.
        stmt.bindLong(21, entity.getHadError() ? 1L: 0L);
        stmt.bindLong(22, entity.getSaveUrlIds() ? 1L: 0L);
        stmt.bindLong(23, entity.getWordCount());
        stmt.bindLong(24, entity.getLastOnlineTime());
        stmt.bindLong(25, entity.getPlayedTime());
        stmt.bindLong(26, entity.getIsFinish());
 
        String offlineBulletin = entity.getOfflineBulletin();
        if (offlineBulletin != null) {
            stmt.bindString(27, offlineBulletin);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GameConfigBean entity) {
        // Binds exactly as the DatabaseStatement overload does, but against Android's
        // SQLiteStatement; a change to one must be mirrored in the other to keep the columns in
        // step.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getGameId());
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
        stmt.bindLong(3, entity.getSize());
        stmt.bindLong(4, entity.getTotalNum());
        stmt.bindLong(5, entity.getNum());
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getQueueId());
        stmt.bindLong(8, entity.getHasPlay());
        stmt.bindLong(9, entity.getHasNew());
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(10, gameName);
        }
 
        String gameCover = entity.getGameCover();
        if (gameCover != null) {
            stmt.bindString(11, gameCover);
        }
        stmt.bindLong(12, entity.getTime());
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(13, resource);
        }
        stmt.bindLong(14, entity.getGameVersion());
        stmt.bindLong(15, entity.getGameVersion1());
 
        String config = entity.getConfig();
        if (config != null) {
            stmt.bindString(16, config);
        }
 
        String scene = entity.getScene();
        if (scene != null) {
            stmt.bindString(17, scene);
        }
        stmt.bindLong(18, entity.getSceneNum());
        stmt.bindLong(19, entity.getSceneTotalNum());
        stmt.bindLong(20, entity.getNettype());
        stmt.bindLong(21, entity.getHadError() ? 1L: 0L);
        stmt.bindLong(22, entity.getSaveUrlIds() ? 1L: 0L);
        stmt.bindLong(23, entity.getWordCount());
        stmt.bindLong(24, entity.getLastOnlineTime());
        stmt.bindLong(25, entity.getPlayedTime());
        stmt.bindLong(26, entity.getIsFinish());
 
        String offlineBulletin = entity.getOfflineBulletin();
        if (offlineBulletin != null) {
            stmt.bindString(27, offlineBulletin);
        }
    }

    /**
     * Returns gameId boxed as a Long, or null only when the entity itself is null; because gameId
     * is a primitive long, a non-null entity always yields some key.
     */
    @Override
    public Long getKey(GameConfigBean entity) {
        if(entity != null) {
            return entity.getGameId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GameConfigBean entity) {
        // Every call throws UnsupportedOperationException, since a primitive key has no null state
        // to tell a stored entity from a new one; callers must not use this check for this entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Fixed at true, declaring that entity objects of this type may be changed in place, as the
     * three-argument readEntity and updateKeyAfterInsert do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reads only the key column at offset + 0, so a row's gameId can be had without building the
     * whole entity.
     */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GameConfigBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional and follow the Properties ordinals; with offset 0
        // columns 0 to 26 are read, and with offset 5 gameId comes from column 5 and
        // offlineBulletin from column 31. Nullable strings are checked with isNull first so SQL
        // NULL comes back as null, while NOT NULL numeric columns are read directly.
        GameConfigBean entity = new GameConfigBean( //
            cursor.getLong(offset + 0), // gameId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // json
            cursor.getLong(offset + 2), // size
            cursor.getInt(offset + 3), // totalNum
            cursor.getInt(offset + 4), // num
            cursor.getInt(offset + 5), // status
            cursor.getInt(offset + 6), // queueId
            cursor.getInt(offset + 7), // hasPlay
            cursor.getInt(offset + 8), // hasNew
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gameName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // gameCover
            cursor.getLong(offset + 11), // time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // resource
            cursor.getInt(offset + 13), // gameVersion
            cursor.getInt(offset + 14), // gameVersion1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // config
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scene
            cursor.getInt(offset + 17), // sceneNum
            cursor.getInt(offset + 18), // sceneTotalNum
            cursor.getInt(offset + 19), // nettype
            cursor.getShort(offset + 20) != 0, // hadError
            cursor.getShort(offset + 21) != 0, // saveUrlIds
            cursor.getInt(offset + 22), // wordCount
            cursor.getLong(offset + 23), // lastOnlineTime
            cursor.getInt(offset + 24), // playedTime
            cursor.getInt(offset + 25), // isFinish
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // offlineBulletin
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameConfigBean entity, int offset) {
        // Fills an existing object from the row instead of allocating one, using the same offsets
        // as the constructor-based readEntity; every field, including gameId, is overwritten.
        entity.setGameId(cursor.getLong(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSize(cursor.getLong(offset + 2));
        entity.setTotalNum(cursor.getInt(offset + 3));
        entity.setNum(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setQueueId(cursor.getInt(offset + 6));
        entity.setHasPlay(cursor.getInt(offset + 7));
        entity.setHasNew(cursor.getInt(offset + 8));
        entity.setGameName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGameCover(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTime(cursor.getLong(offset + 11));
        entity.setResource(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGameVersion(cursor.getInt(offset + 13));
        entity.setGameVersion1(cursor.getInt(offset + 14));
        entity.setConfig(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScene(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSceneNum(cursor.getInt(offset + 17));
        entity.setSceneTotalNum(cursor.getInt(offset + 18));
        entity.setNettype(cursor.getInt(offset + 19));
        // Reads the stored 0 or 1 as a short; any non-zero value, e.g. 1, becomes true.
        entity.setHadError(cursor.getShort(offset + 20) != 0);
        entity.setSaveUrlIds(cursor.getShort(offset + 21) != 0);
        entity.setWordCount(cursor.getInt(offset + 22));
        entity.setLastOnlineTime(cursor.getLong(offset + 23));
        entity.setPlayedTime(cursor.getInt(offset + 24));
        entity.setIsFinish(cursor.getInt(offset + 25));
        entity.setOfflineBulletin(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GameConfigBean entity, long rowId) {
        // Since _id is the table's rowid, the row id SQLite reports after an insert is the stored
        // gameId; writing it back keeps the object in step with its row, e.g. rowId 42 sets gameId
        // to 42 and 42 is returned as the key.
        entity.setGameId(rowId);
        return rowId;
    }
}
