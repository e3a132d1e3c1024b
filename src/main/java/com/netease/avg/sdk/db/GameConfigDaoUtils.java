/*
 * Singleton access to GameConfigBean rows through the greenDAO session from DaoManager. The holder
 * class creates the instance on the first getInstance call, but the static init must run first to
 * set the shared mManager. Until then each method hits a NullPointerException: deleteAll,
 * deleteOne, insertOne and updateOne catch it and return false, while the three queries pass it to
 * the caller. Writes report failure as false; the queries do not catch errors at all.
 */
package com.netease.avg.sdk.db;

import org.greenrobot.greendao.query.QueryBuilder;

import com.netease.avg.sdk.db.entity.GameConfigBean;
import com.netease.avg.sdk.db.gen.GameConfigBeanDao;

import java.util.List;

public class GameConfigDaoUtils {

    /**
     * Static and set only by init, so every caller shares the same manager.
     */
    private static DaoManager mManager;

    private GameConfigDaoUtils() {
    }

    public static GameConfigDaoUtils getInstance() {
        return GameConfigDaoUtils.SingletonHolder.sInstance;
    }

    public static void init() {
        mManager = DaoManager.getInstance();
    }

    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(GameConfigBean.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteOne(GameConfigBean bean) {
        boolean flag = false;
        try {
            //按照id删除
            mManager.getDaoSession().delete(bean);
            flag = true;
        } catch (Exception e) {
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
            long result = mManager.getDaoSession().getGameConfigBeanDao().
                    insertOrReplace(gameConfigBean);
            if (result == -1) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    //查询全部数据
    public List<GameConfigBean> queryAllData() {
        QueryBuilder<GameConfigBean> gameConfigBeanQuery = mManager.getDaoSession()
                .queryBuilder(GameConfigBean.class);

        // Newest Time first; queryAllDataByQueue runs the same query ordered by QueueId, highest
        // first.
        gameConfigBeanQuery.orderDesc(GameConfigBeanDao.Properties.Time);

        return gameConfigBeanQuery.build().list();
    }

    //查询全部数据 按照队列号
    public List<GameConfigBean> queryAllDataByQueue() {
        QueryBuilder<GameConfigBean> gameConfigBeanQuery = mManager.getDaoSession()
                .queryBuilder(GameConfigBean.class);

        gameConfigBeanQuery.orderDesc(GameConfigBeanDao.Properties.QueueId);

        return gameConfigBeanQuery.build().list();
    }

    //查询单条数据
    public GameConfigBean queryOneData(long id) {
        // load looks the row up by primary key and yields null when no row has that id.
        GameConfigBean gameConfigBean = mManager.getDaoSession().load(GameConfigBean.class, id);
        if (gameConfigBean != null) {
            return gameConfigBean;
        }
        return null;
    }

    /**
     * 更新数据
     */
    public boolean updateOne(GameConfigBean gameConfigBean) {
        boolean flag = false;
        try {
            //按照id设置
            mManager.getDaoSession().update(gameConfigBean);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after both success and failure, so every updateOne call ends by closing the
            // session through DaoManager; later calls ask getDaoSession for a session again.
            mManager.closeDaoSession();
        }
        return flag;
    }

    /**
     * Initialization-on-demand holder: the JVM creates sInstance once, on first access, without
     * explicit locking.
     */
    private static class SingletonHolder {
        private static GameConfigDaoUtils sInstance = new GameConfigDaoUtils();
    }
}
