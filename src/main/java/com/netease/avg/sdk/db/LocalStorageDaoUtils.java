/*
 * Sets up the shared DaoManager with the context like the other DAO helpers, but no method touches
 * the database: deleteOne and insertData always return false, and both queries return null.
 */
package com.netease.avg.sdk.db;

import android.content.Context;

import com.netease.avg.sdk.db.entity.LocalStorageBean;

import java.util.List;

public class LocalStorageDaoUtils {

    private DaoManager mManager;

    public LocalStorageDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean deleteOne(String key) {
        boolean flag = false;
        return flag;
    }

    public boolean insertData(LocalStorageBean noteBean) {
        boolean flag = false;
        return flag;
    }

    public List<LocalStorageBean> queryAll() {
        return null;
    }

    public LocalStorageBean queryOne(String key) {
        return null;
    }
}
