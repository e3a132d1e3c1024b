/*
 * Clears the records that map resources to game ids, through the shared DaoManager, whose context
 * this helper sets on creation.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.ResourceBean;

/**
 * 资源 url 与使用它的游戏 id 的对应记录（ResourceBean）。
 */
public class GameIdsDaoUtils {

    private DaoManager mManager;

    public GameIdsDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 清空全部记录；出错时返回 false。
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            // Removes every ResourceBean row in one call; a session that is not yet open throws,
            // and the method returns false.
            mManager.getDaoSession().deleteAll(ResourceBean.class);
            flag = true;
        } catch (Exception e) {
        }
        return flag;
    }
}
