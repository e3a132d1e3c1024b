/*
 * Gives every DAO helper one shared database session. The first non-null context passed to init is
 * kept, and the database opens on the first getDaoSession call after that.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.gen.DaoMaster;
import com.netease.avg.a13.db.gen.DaoSession;

/**
 * 应用数据库的入口：进程内单例，第一次 init(Context) 时打开数据库，之后各个 DaoUtils 通过
 * getDaoSession() 取同一个会话。
 */
public class DaoManager {
    private static final String DB_NAME = "a13_app.db";

    private Context mContext;
    private DaoMaster.OpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private static class SingletonHolder {
        private static final DaoManager sInstance = new DaoManager();
    }

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Keeps the application context; a null context is ignored so an earlier one stays in use.
     */
    public void init(Context context) {
        // Later contexts are ignored as well, so the first one stays in use for the life of the
        // process.
        if (context != null && mContext == null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * 数据库在第一次取会话时打开；还没有 init 过时返回 null。
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                if (mContext == null) {
                    return null;
                }
                // DevOpenHelper drops and recreates all tables when the schema version rises.
                mHelper = new DaoMaster.DevOpenHelper(mContext, DB_NAME);
                mDaoMaster = new DaoMaster(mHelper.getWritableDb());
            }
            // Made once and then shared; synchronized keeps two threads from opening the database
            // twice.
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }
}
