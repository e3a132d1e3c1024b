package com.netease.avg.sdk.db;

import android.content.Context;

import com.netease.avg.sdk.db.gen.DaoMaster;
import com.netease.avg.sdk.db.gen.DaoSession;

/**
 * Entry point of the game SDK's database: one instance per process. NTAvg.init calls init1 with
 * the Application; the DaoUtils call init with their own context, which only counts when no
 * context is set yet. The database is opened through GawOpenHelper, which migrates the tables on
 * a schema upgrade instead of dropping them.
 */
public class DaoManager {
    private static final String DB_NAME = "avg_sdk.db";

    private Context mContext;
    private GawOpenHelper mHelper;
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

    public void init(Context context) {
        if (context != null && mContext == null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * Sets the context and opens the database right away, so the first query does not pay for it.
     */
    public void init1(Context context) {
        init(context);
        try {
            getDaoSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until a context has been given.
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                if (mContext == null) {
                    return null;
                }
                mHelper = new GawOpenHelper(mContext, DB_NAME, null);
                mDaoMaster = new DaoMaster(mHelper.getWritableDb());
            }
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    /**
     * Drops the session and its cached entities; the next getDaoSession() starts a fresh session
     * on the same open database.
     */
    public synchronized void closeDaoSession() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }
}
