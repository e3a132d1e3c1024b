/*
 * Each existing table is moved aside by renaming it in this stub, unlike the library, which copies
 * each table into a temporary table and then drops the originals through each DAO's dropTable
 * method.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for GreenDaoUpgradeHelper's MigrationHelper (the library is not served): upgrades the
 * tables of the given greenDAO DAOs to their current schema and keeps the rows. For each DAO the
 * old table is renamed to a temporary table, the DAO creates its new table, the columns both
 * tables share are copied over, and the temporary table is dropped. A DAO whose table did not
 * exist yet just gets its new table. Everything runs in one transaction.
 */
public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        migrate(new StandardDatabase(db), daoClasses);
    }

    @SafeVarargs
    public static void migrate(Database database, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        database.beginTransaction();
        try {
            List<String> tempTables = new ArrayList<>();
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                DaoConfig config = new DaoConfig(database, daoClass);
                String table = config.tablename;
                if (!tableExists(database, table)) {
                    tempTables.add(null);
                    continue;
                }
                String temp = table + TEMP_SUFFIX;
                database.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                database.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
                tempTables.add(temp);
            }
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                invokeTableMethod(daoClass, "createTable", database, true);
            }
            for (int i = 0; i < daoClasses.length; i++) {
                String temp = tempTables.get(i);
                if (temp == null) {
                    continue;
                }
                DaoConfig config = new DaoConfig(database, daoClasses[i]);
                String table = config.tablename;
                List<String> oldColumns = columns(database, temp);
                List<String> kept = new ArrayList<>();
                for (String column : config.allColumns) {
                    if (oldColumns.contains(column)) {
                        kept.add("\"" + column + "\"");
                    }
                }
                if (!kept.isEmpty()) {
                    String list = TextUtils.join(",", kept);
                    database.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
                }
                database.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private static boolean tableExists(Database database, String table) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                    new String[]{"table", table});
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> columns(Database database, String table) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
            return cursor == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void invokeTableMethod(Class<?> daoClass, String name, Database database, boolean ifNotExists) {
        try {
            Method method = daoClass.getDeclaredMethod(name, Database.class, boolean.class);
            method.invoke(null, database, ifNotExists);
        } catch (Exception e) {
            Log.e(TAG, name + " failed for " + daoClass.getSimpleName(), e);
            throw new IllegalStateException(name + " failed for " + daoClass.getSimpleName(), e);
        }
    }
}
