/*
 * Stores, lists and loads game config rows through the session of the shared DaoManager, which
 * this helper never initialises itself. Each method catches its own exceptions, so callers see
 * false, an empty list or null instead of an error.
 */
package com.netease.avg.a13.db;

import org.greenrobot.greendao.query.QueryBuilder;

import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.db.gen.GameConfigBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载游戏的配置记录（GameConfigBean）的读写，进程内单例。DaoManager 需先由某个
 * DaoUtils 用 Context 初始化过，否则查询返回空列表或 null。
 */
public class GameConfigDaoUtils {

    private DaoManager mManager;

    private static class SingletonHolder {
        private static final GameConfigDaoUtils sInstance = new GameConfigDaoUtils();
    }

    private GameConfigDaoUtils() {
        mManager = DaoManager.getInstance();
    }

    public static GameConfigDaoUtils getInstance() {
        return SingletonHolder.sInstance;
    }

    public boolean deleteOne(GameConfigBean bean) {
        boolean flag = false;
        try {
            //按照id删除
            mManager.getDaoSession().delete(bean);
            flag = true;
        } catch (Exception e) {
            // Unlike the other methods, this one prints the failure before returning false.
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 插入或替换一个游戏
     */
    public synchronized boolean insertOne(GameConfigBean gameConfigBean) {
        boolean flag = false;
        try {
            // insertOrReplace gives the row id, and a result of -1 counts as failure. The method
            // is synchronized on the singleton, so concurrent inserts run one at a time.
            long result = mManager.getDaoSession().getGameConfigBeanDao().insertOrReplace(gameConfigBean);
            flag = result != -1;
        } catch (Exception e) {
        }
        return flag;
    }

    //查询全部数据，按时间倒序
    public List<GameConfigBean> queryAllData() {
        // This list is returned as it is when the query fails. For example, with no session the
        // call throws a NullPointerException, and the caller gets this empty list.
        List<GameConfigBean> list = new ArrayList<>();
        try {
            QueryBuilder<GameConfigBean> query = mManager.getDaoSession().queryBuilder(GameConfigBean.class);
            query.orderDesc(GameConfigBeanDao.Properties.Time);
            list = query.build().list();
        } catch (Exception e) {
        }
        return list;
    }

    //查询全部数据 按照队列号
    public List<GameConfigBean> queryAllDataByQueue() {
        List<GameConfigBean> list = new ArrayList<>();
        try {
            QueryBuilder<GameConfigBean> query = mManager.getDaoSession().queryBuilder(GameConfigBean.class);
            // Highest QueueId first.
            query.orderDesc(GameConfigBeanDao.Properties.QueueId);
            list = query.build().list();
        } catch (Exception e) {
        }
        return list;
    }

    //查询单条数据，没有这个 id 时返回 null
    public GameConfigBean queryOneData(long id) {
        try {
            return mManager.getDaoSession().load(GameConfigBean.class, id);
        } catch (Exception e) {
            // Null comes back both for a missing id and for a failure, so callers cannot tell the
            // two apart.
            return null;
        }
    }
}
