/*
 * Hands the context to the shared DaoManager so the database can open, and keeps no other state.
 */
package com.netease.avg.a13.db;

import android.content.Context;

/**
 * 首页 banner 的缓存（BannerDBBean）。创建时即用 context 初始化数据库。
 */
public class BannerDaoUtils {

    private DaoManager mManager;

    public BannerDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }
}
