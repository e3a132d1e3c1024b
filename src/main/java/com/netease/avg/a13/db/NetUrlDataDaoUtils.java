/*
 * Caches NetUrlDataDBBean rows looked up by URL, capped at the 250 with the latest Time. It is a
 * lazy singleton: init must store a context before the first getInstance, because the holder's
 * constructor hands sContext to DaoManager.init once. insertOne writes and then trims; the other
 * public methods share the instance lock with it.
 */
package com.netease.avg.a13.db;

import android.content.Context;
import android.text.TextUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import com.netease.avg.a13.db.entity.NetUrlDataDBBean;
import com.netease.avg.a13.db.gen.NetUrlDataDBBeanDao;

import java.util.ArrayList;
import java.util.List;

public class NetUrlDataDaoUtils {

    /**
     * Read only when the holder class first loads, so setting it later does not reach the existing
     * instance.
     */
    private static Context sContext;
    private DaoManager mManager;

    private static class SingletonHolder {
        private static NetUrlDataDaoUtils sInstance = new NetUrlDataDaoUtils();
    }

    private NetUrlDataDaoUtils() {
        mManager = DaoManager.getInstance();
        mManager.init(sContext);
    }

    public static void init(Context context) {
        NetUrlDataDaoUtils.sContext = context;
    }

    public static NetUrlDataDaoUtils getInstance() {
        return NetUrlDataDaoUtils.SingletonHolder.sInstance;
    }

    /**
     * Trims the table after every write; deleteOld swallows its own failures, so they never change
     * the returned value.
     */
    public synchronized boolean insertOne(NetUrlDataDBBean bean) {
        boolean result = false;
        try {
            long insertId = mManager.getDaoSession().getNetUrlDataDBBeanDao().insertOrReplace(bean);
            if (insertId == -1) {
                result = false;
            } else {
                result = true;
            }
            deleteOld();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * With 260 rows sorted newest first, indices 250 to 259, the ten oldest by Time, are deleted
     * one by one; 250 or fewer leaves the table untouched.
     */
    public void deleteOld() {
        try {
            QueryBuilder qb = mManager.getDaoSession().queryBuilder(NetUrlDataDBBean.class);
            qb.orderDesc(NetUrlDataDBBeanDao.Properties.Time);
            List<NetUrlDataDBBean> beans = qb.build().list();
            List<NetUrlDataDBBean> deleteList = new ArrayList<>();
            // keep only the first 250 entries in time order
            if (beans != null && beans.size() > 250) {
                for (int i = 250; i < beans.size(); i++) {
                    deleteList.add(beans.get(i));
                    mManager.getDaoSession().delete(beans.get(i));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null for a null or empty URL without touching the database; session errors or
     * several matching rows throw to the caller.
     */
    public synchronized NetUrlDataDBBean queryOne(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        QueryBuilder qb = mManager.getDaoSession().queryBuilder(NetUrlDataDBBean.class);
        qb.where(NetUrlDataDBBeanDao.Properties.Url.eq(url));
        return (NetUrlDataDBBean) qb.build().unique();
    }

    /**
     * Reports true also when no row matched; only an exception makes it false.
     */
    public synchronized boolean deleteOne(String url) {
        boolean result = false;
        try {
            NetUrlDataDBBean bean = queryOne(url);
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

    public synchronized boolean deleteAll() {
        boolean result = false;
        try {
            mManager.getDaoSession().deleteAll(NetUrlDataDBBean.class);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
