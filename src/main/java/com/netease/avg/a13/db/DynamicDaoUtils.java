/*
 * Deletes the cached dynamic-home row for a type through the shared DaoManager, whose context this
 * helper sets on creation.
 */
package com.netease.avg.a13.db;

import android.content.Context;

/**
 * 动态首页的缓存（DynamicHomeBean），按 type 存一行。
 */
public class DynamicDaoUtils {

    private DaoManager mManager;

    public DynamicDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 删除该 type 的缓存行；没有这一行也算成功，出错时返回 false。
     */
    public boolean deleteOne(int type) {
        boolean result = false;
        try {
            mManager.getDaoSession().getDynamicHomeBeanDao().deleteByKey(type);
            result = true;
        } catch (Exception e) {
        }
        // A session that is not yet open throws inside the try, and that also ends as false.
        return result;
    }
}
