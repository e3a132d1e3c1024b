/*
 * Stores, lists and clears NewTopicBean rows through the greenDAO session of the shared
 * DaoManager, initialised with the given context in the constructor.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.NewTopicBean;

import java.util.List;

public class NewTopicDaoUtils {
    private DaoManager mManager;

    public NewTopicDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * A plain insert, not insertOrReplace, so a row whose key already exists makes greenDAO throw
     * and the method return false.
     */
    public boolean insertOne(NewTopicBean bean) {
        boolean result = false;
        try {
            long insertId = mManager.getDaoSession().getNewTopicBeanDao().insert(bean);
            if (insertId == -1) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * No try/catch here, so session or query failures reach the caller.
     */
    public List<NewTopicBean> queryAllData() {
        List<NewTopicBean> newTopicBeans = mManager.getDaoSession().loadAll(NewTopicBean.class);
        return newTopicBeans;
    }

    public boolean deleteAll() {
        boolean result = false;
        try {
            mManager.getDaoSession().deleteAll(NewTopicBean.class);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
