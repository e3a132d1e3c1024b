/*
 * Holds UserInfoBeanNew rows for the current user: insertData clears the table before each write
 * so the new row stands alone, queryAll reads what is stored and deleteAll empties it. The
 * constructor initialises the DaoManager with the given context.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.UserInfoBeanNew;

import java.util.ArrayList;
import java.util.List;

public class NewUserInfoDaoUtils {
    private DaoManager mManager;

    public NewUserInfoDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * deleteAll catches its own exceptions, so the insert proceeds even when clearing fails, and
     * the result reflects only the insert.
     */
    public boolean insertData(UserInfoBeanNew userInfoBeanNew) {
        boolean result = false;
        try {
            deleteAll();
            long insertId = mManager.getDaoSession().getUserInfoBeanNewDao().insertOrReplace(userInfoBeanNew);
            if (insertId == -1) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public boolean deleteAll() {
        boolean result = false;
        try {
            mManager.getDaoSession().deleteAll(UserInfoBeanNew.class);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Returns an empty list if loading throws.
     */
    public List<UserInfoBeanNew> queryAll() {
        List<UserInfoBeanNew> userInfoBeanNewList = new ArrayList<>();
        try {
            userInfoBeanNewList = mManager.getDaoSession().loadAll(UserInfoBeanNew.class);
        } catch (Exception e) {
        }
        return userInfoBeanNewList;
    }
}
