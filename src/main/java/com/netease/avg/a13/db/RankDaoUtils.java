/*
 * Stores RankBean rows and finds or deletes them by their type value, with every method
 * synchronized on the instance. deleteOne calls queryOne while already holding the lock, which
 * works because Java monitors are reentrant.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import org.greenrobot.greendao.query.QueryBuilder;

import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.db.gen.RankBeanDao;

public class RankDaoUtils {
    private DaoManager mManager;

    public RankDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public synchronized boolean insertOne(RankBean rankBean) {
        boolean result = false;
        try {
            long insertId = mManager.getDaoSession().getRankBeanDao().insert(rankBean);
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
     * Returns null when no row has this type; several matches make unique() throw, and without a
     * try/catch here that reaches the caller.
     */
    public synchronized RankBean queryOne(int type) {
        QueryBuilder qb = mManager.getDaoSession().queryBuilder(RankBean.class);
        qb.where(RankBeanDao.Properties.Type.eq(type));
        return (RankBean) qb.build().unique();
    }

    /**
     * True whenever no exception occurs, including when no row of this type existed.
     */
    public synchronized boolean deleteOne(int type) {
        boolean result = false;
        try {
            RankBean bean = queryOne(type);
            if (bean != null) {
                mManager.getDaoSession().delete(bean);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

}
