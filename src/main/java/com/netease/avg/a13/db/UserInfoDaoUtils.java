/*
 * Holds RealmUserInfoBean rows: insertData clears the table before each write so the new row
 * stands alone, queryAll returns what is stored and deleteAll empties it, all through the
 * DaoManager session initialised in the constructor.
 */
package com.netease.avg.a13.db;

import android.content.Context;

import com.netease.avg.a13.db.entity.RealmUserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDaoUtils {
    private DaoManager mManager;

    public UserInfoDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * deleteAll catches its own errors, so the insert still runs if clearing fails, and the result
     * reflects only the insert.
     */
    public boolean insertData(RealmUserInfoBean realmUserInfoBean) {
        boolean result = false;
        try {
            deleteAll();
            long insertId = mManager.getDaoSession().getRealmUserInfoBeanDao().insertOrReplace(realmUserInfoBean);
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
            mManager.getDaoSession().deleteAll(RealmUserInfoBean.class);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * An exception yields an empty list.
     */
    public List<RealmUserInfoBean> queryAll() {
        List<RealmUserInfoBean> realmUserInfoBeanList = new ArrayList<>();
        try {
            realmUserInfoBeanList = mManager.getDaoSession().loadAll(RealmUserInfoBean.class);
        } catch (Exception e) {
        }
        return realmUserInfoBeanList;
    }
}
