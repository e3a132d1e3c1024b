/*
 * Stores, reads and clears HomePageNew rows through the greenDAO session of the shared DaoManager,
 * which the constructor initialises with the given context before any method uses it. Each method
 * catches exceptions itself, so callers get false or an empty list instead of an error.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.HomePageNew;

import java.util.ArrayList;
import java.util.List;

public class HomePageNewDaoUtils {
    private static final String TAG = "HomePageNewDaoUtils";
    private DaoManager mManager;

    public HomePageNewDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * Returns true when the insert gives back a row id other than -1; any exception is swallowed
     * and reported as false.
     */
    public boolean insertHomePage(HomePageNew homePage) {
        boolean result = false;
        try {
            long insertId = mManager.getDaoSession().getHomePageNewDao().insert(homePage);
            if (insertId == -1) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public List<HomePageNew> queryAllHomePage() {
        List<HomePageNew> homePageList = new ArrayList<>();
        try {
            homePageList = mManager.getDaoSession().loadAll(HomePageNew.class);
        } catch (Exception e) {
        }
        return homePageList;
    }

    public boolean deleteAll() {
        boolean result = false;
        try {
            mManager.getDaoSession().deleteAll(HomePageNew.class);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
