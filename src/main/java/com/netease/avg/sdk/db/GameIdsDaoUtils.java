/*
 * Manages ResourceBean rows, each found by its Url and carrying an Ids text, through the
 * DaoManager session set up in the constructor. Lookups match that Ids text with SQL LIKE
 * patterns, and queryFreeUrls gathers rows whose Ids holds no id at all, so the stored text form
 * of Ids decides what each query finds. updateData keeps a row only while its id list is non-empty
 * and deletes it otherwise. insertData and updateData return true whatever happens, and deleteData
 * returns true unless its delete throws.
 */
package com.netease.avg.sdk.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.query.QueryBuilder;

import com.netease.avg.sdk.db.entity.ResourceBean;
import com.netease.avg.sdk.db.gen.ResourceBeanDao;

import java.util.ArrayList;
import java.util.List;

public class GameIdsDaoUtils {

    private DaoManager mManager;

    public GameIdsDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(ResourceBean.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * A null bean is skipped but still reports true; a failing delete is not caught and reaches
     * the caller.
     */
    public boolean deleteData(ResourceBean resourceBean) {
        if (resourceBean != null) {
            mManager.getDaoSession().getResourceBeanDao().delete(resourceBean);
        }
        return true;
    }

    public boolean deleteOne(String url) {
        // When no row has this url, queryOne yields null, and passing null to the session's delete
        // throws, so the result is false.
        ResourceBean resourceBean = queryOne(url);
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(resourceBean);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean insertData(ResourceBean resourceBean) {
        if (resourceBean != null) {
            try {
                mManager.getDaoSession().getResourceBeanDao().insertOrReplace(resourceBean);
            } catch (Exception e) {

            }
        }
        return true;
    }

    public List<ResourceBean> queryAll(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return null;
        }
        // Substring match: ids 12 becomes %12%, which also matches Ids texts that contain 120 or
        // 312.
        ids = "%" + ids + "%";
        QueryBuilder<ResourceBean> rBeanQuery = mManager.getDaoSession().
                queryBuilder(ResourceBean.class);
        rBeanQuery.where(ResourceBeanDao.Properties.Ids.like(ids));
        return rBeanQuery.build().list();
    }

    public List<ResourceBean> queryAllShare(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // Either pattern is enough: for id 7, %,7% finds 7 after a comma and %7,% finds it before
        // one, so an Ids text holding 7 with no comma at all matches neither.
        String id1 = "%," + id + "%";
        String id2 = "%" + id + ",%";
        QueryBuilder<ResourceBean> rBeanQuery = mManager.getDaoSession().
                queryBuilder(ResourceBean.class);
        rBeanQuery.whereOr(ResourceBeanDao.Properties.Ids.like(id1), ResourceBeanDao.Properties.Ids.like(id2));
        return rBeanQuery.build().list();
    }

    public List<ResourceBean> queryFreeUrls() {
        List<ResourceBean> list1 = new ArrayList<>();
        QueryBuilder<ResourceBean> rBeanQuery0 = mManager.getDaoSession().
                queryBuilder(ResourceBean.class);
        // Three exact forms count as holding no ids: the text {}, an object with an empty data
        // array, and SQL NULL; any other spelling, such as spaces inside the braces, is not
        // matched.
        rBeanQuery0.where(ResourceBeanDao.Properties.Ids.eq("{}"));
        List<ResourceBean> list0 = rBeanQuery0.build().list();

        QueryBuilder<ResourceBean> rBeanQuery2 = mManager.getDaoSession().
                queryBuilder(ResourceBean.class);
        rBeanQuery2.where(ResourceBeanDao.Properties.Ids.eq("{\"data\":[]}"));
        List<ResourceBean> list2 = rBeanQuery2.build().list();


        QueryBuilder<ResourceBean> rBeanQuery3 = mManager.getDaoSession().
                queryBuilder(ResourceBean.class);
        rBeanQuery3.where(ResourceBeanDao.Properties.Ids.isNull());
        List<ResourceBean> list3 = rBeanQuery3.build().list();

        // The lists are appended in that order; a row can meet only one of the three conditions,
        // so no row appears twice.
        if (list0 != null) {
            list1.addAll(list0);
        }
        if (list2 != null) {
            list1.addAll(list2);
        }
        if (list3 != null) {
            list1.addAll(list3);
        }
        Log.e("free", ": " + list1.size());
        return list1;
    }

    public ResourceBean queryOne(String url) {
        QueryBuilder<ResourceBean> rBeanQuery = mManager.getDaoSession().
                queryBuilder(ResourceBean.class);
        rBeanQuery.where(ResourceBeanDao.Properties.Url.eq(url));
        // unique yields null when nothing matches and throws when several rows share the url;
        // nothing here catches that.
        return rBeanQuery.build().unique();
    }

    public boolean updateData(ResourceBean resourceBean) {
        if (resourceBean != null) {
            try {
                // The row stays and is updated only while getIds1().getData() holds at least one
                // entry; with a null object, a null list or an empty list it is deleted, so
                // clearing the last entry removes the row.
                if (resourceBean.getIds1() != null && resourceBean.getIds1().getData() != null &&
                        resourceBean.getIds1().getData().size() > 0) {
                    mManager.getDaoSession().getResourceBeanDao().update(resourceBean);
                } else {
                    mManager.getDaoSession().getResourceBeanDao().delete(resourceBean);
                }
            } catch (Exception e) {

            }
        }
        return true;
    }

    /**
     * Returns nothing; it only logs the row count, or 0 when loadAll yields null.
     */
    public void queryAll() {
        List<ResourceBean> resourceBeans = mManager.getDaoSession().loadAll(ResourceBean.class);
        if (resourceBeans != null) {
            Log.e("youli", ":" + resourceBeans.size());
        } else {
            Log.e("youli", ":" + 0);
        }
    }
}
