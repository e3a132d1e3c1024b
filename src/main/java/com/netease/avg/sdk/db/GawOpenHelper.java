/*
 * Opens the greenDAO database and, when the schema version changes, migrates the four entity
 * tables instead of DevOpenHelper's default drop and recreate.
 */
package com.netease.avg.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.netease.avg.sdk.db.gen.ArchiveDataBeanDao;
import com.netease.avg.sdk.db.gen.DaoMaster;
import com.netease.avg.sdk.db.gen.GameConfigBeanDao;
import com.netease.avg.sdk.db.gen.LocalStorageBeanDao;
import com.netease.avg.sdk.db.gen.ResourceBeanDao;

public class GawOpenHelper extends DaoMaster.DevOpenHelper {
    public GawOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An exception during migration is swallowed, so onUpgrade returns normally and no error
        // reaches whoever opens the database.
        try {
            // migrate the tables while keeping existing data
            MigrationHelper.migrate(db, ArchiveDataBeanDao.class, GameConfigBeanDao.class, ResourceBeanDao.class,LocalStorageBeanDao.class);
        } catch (Exception e) {
        }
    }
}
