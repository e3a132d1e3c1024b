/*
 * Keeps search history rows grouped by an integer type, newest MTime first, and caps each type at
 * 15 entries. insertData writes with insertOrReplace, then reads the type's list through queryAll
 * and removes the overflow through deleteOne. deleteAll removes one type's rows one at a time, and
 * updateData rewrites an existing row.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import org.greenrobot.greendao.query.QueryBuilder;

import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.db.gen.RealmSearchHistoryBeanDao;

import java.util.ArrayList;
import java.util.List;

public class SearchHisDaoUtils {
    private DaoManager mManager;

    public SearchHisDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertData(RealmSearchHistoryBean realmSearchHistoryBean) {
        boolean result = false;
        try {
            long insertId = mManager.getDaoSession().getRealmSearchHistoryBeanDao().insertOrReplace(realmSearchHistoryBean);
            if (insertId == -1) {
                result = false;
            } else {
                result = true;
            }
            // keep only the first 15 history entries of this type
            List<RealmSearchHistoryBean> gameList = queryAll(realmSearchHistoryBean.mType);
            // queryAll sorts newest first, so with 17 rows of this type the entries at index 15
            // and 16, the two oldest by MTime, are deleted; the trim runs after the write, so the
            // new row is counted.
            if (gameList != null && gameList.size() > 15) {
                for (int i = 15; i < gameList.size(); i++) {
                    deleteOne(gameList.get(i));
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Filters on MType and orders by MTime descending; returns an empty list if the query throws.
     */
    public List<RealmSearchHistoryBean> queryAll(int type) {
        List<RealmSearchHistoryBean> realmSearchHistoryBeanList = new ArrayList<>();
        try {
            QueryBuilder qb = mManager.getDaoSession().queryBuilder(RealmSearchHistoryBean.class);
            qb.where(RealmSearchHistoryBeanDao.Properties.MType.eq(type));
            qb.orderDesc(RealmSearchHistoryBeanDao.Properties.MTime);
            realmSearchHistoryBeanList = qb.build().list();
        } catch (Exception e) {
        }
        return realmSearchHistoryBeanList;
    }

    public boolean deleteOne(RealmSearchHistoryBean realmSearchHistoryBean) {
        boolean result = false;
        try {
            mManager.getDaoSession().delete(realmSearchHistoryBean);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Deletes only the rows of this type, one by one, leaving other types in place; an empty list
     * still returns true.
     */
    public boolean deleteAll(int type) {
        boolean result = false;
        try {
            List<RealmSearchHistoryBean> realmSearchHistoryBeanList = queryAll(type);
            if (realmSearchHistoryBeanList != null && realmSearchHistoryBeanList.size() > 0) {
                for (RealmSearchHistoryBean realmSearchHistoryBean : realmSearchHistoryBeanList) {
                    mManager.getDaoSession().delete(realmSearchHistoryBean);
                }
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * greenDAO update matches the row by its primary key; true only means no exception was raised.
     */
    public boolean updateData(RealmSearchHistoryBean realmSearchHistoryBean) {
        boolean result = false;
        try {
            mManager.getDaoSession().update(realmSearchHistoryBean);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
