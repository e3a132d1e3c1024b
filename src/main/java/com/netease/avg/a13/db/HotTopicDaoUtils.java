/*
 * Stores, lists and clears HotTopicBean rows through the greenDAO session of the shared
 * DaoManager, which the constructor initialises with the given context.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.HotTopicBean;

import java.util.List;

public class HotTopicDaoUtils {
    private DaoManager mManager;

    public HotTopicDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertOne(HotTopicBean bean) {
        boolean result = false;
        try {
            long insertId = mManager.getDaoSession().getHotTopicBeanDao().insert(bean);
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
     * Unlike the insert and delete methods, this has no try/catch, so a failing session or query
     * reaches the caller.
     */
    public List<HotTopicBean> queryAllData() {
        List<HotTopicBean> hotTopicBeans = mManager.getDaoSession().loadAll(HotTopicBean.class);
        return hotTopicBeans;
    }

    /**
     * Clears the whole table; true means no exception was raised, not that any row existed.
     */
    public boolean deleteAll() {
        boolean result = false;
        try {
            mManager.getDaoSession().deleteAll(HotTopicBean.class);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
