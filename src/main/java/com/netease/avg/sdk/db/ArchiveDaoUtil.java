/*
 * Reads and writes save-record rows (ArchiveDataBean) through the greenDAO session provided by the
 * shared DaoManager. The constructor fetches the DaoManager singleton and calls init with the
 * context before any query can run, and every method then asks it for the session. Errors are
 * swallowed: writes report them as false, queries as an empty list or null.
 */
package com.netease.avg.sdk.db;

import android.content.Context;

import org.greenrobot.greendao.query.QueryBuilder;

import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.db.entity.ArchiveDataBean;
import com.netease.avg.sdk.db.gen.ArchiveDataBeanDao;

import java.util.ArrayList;
import java.util.List;

public class ArchiveDaoUtil {

    private DaoManager mManager;

    public ArchiveDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(ArchiveDataBean.class);
            flag = true;
        } catch (Exception e) {

        }
        return flag;
    }

    /**
     * 插入或替换一条存档记录
     */
    public boolean insertData(ArchiveDataBean noteBean) {
        boolean flag = false;
        try {
            // insertOrReplace overwrites a row with the same key instead of failing; a return of
            // -1 maps to false, and an exception also leaves false.
            long result = mManager.getDaoSession().getArchiveDataBeanDao().
                    insertOrReplace(noteBean);
            if (result == -1) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    /**
     * 查询当前用户某游戏的所有存档，按修改时间排序
     */
    public List<ArchiveDataBean> queryAll(String gameId) {
        List<ArchiveDataBean> dataBeanList = new ArrayList<>();
        try {
            QueryBuilder<ArchiveDataBean> query = mManager.getDaoSession().queryBuilder(ArchiveDataBean.class);
            // Both conditions must hold: rows of this game that belong to the user id
            // UserInfo.getUIdEngine returns at call time, sorted newest Modifytime first.
            query.where(ArchiveDataBeanDao.Properties.Gameid.eq(gameId)
            ,ArchiveDataBeanDao.Properties.Userid.eq(UserInfo.getUIdEngine()));
            query.orderDesc(ArchiveDataBeanDao.Properties.Modifytime);
            dataBeanList = query.build().list();
        } catch (Exception e) {

        }
        return dataBeanList;
    }

    public ArchiveDataBean queryOne(String id) {
        ArchiveDataBean dataBean = null;
        try {
            QueryBuilder<ArchiveDataBean> query = mManager.getDaoSession().queryBuilder(ArchiveDataBean.class);
            query.where(ArchiveDataBeanDao.Properties.Id.eq(id));
            // unique yields null when no row matches; when several match greenDAO throws, and the
            // catch turns that into null as well.
            dataBean = query.build().unique();
        } catch (Exception e) {

        }
        return dataBean;
    }

    /**
     * Unlike queryAll(gameId), this applies no game or user filter and returns every stored save,
     * newest first.
     */
    public List<ArchiveDataBean> queryAll() {
        List<ArchiveDataBean> dataBeanList = new ArrayList<>();
        try {
            QueryBuilder<ArchiveDataBean> query = mManager.getDaoSession().queryBuilder(ArchiveDataBean.class);
            query.orderDesc(ArchiveDataBeanDao.Properties.Modifytime);
            dataBeanList = query.build().list();
        } catch (Exception e) {

        }
        return dataBeanList;
    }
}
