/*
 * Keeps string values under string keys in a greenDAO table and reads them back as integers or
 * strings. insertData uses insertOrReplace, so writing an existing key overwrites its value. The
 * two constants are key names for callers to pass in.
 */
package com.netease.avg.a13.db;

import android.content.Context;
import android.text.TextUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import com.netease.avg.a13.db.entity.KeyValueBean;
import com.netease.avg.a13.db.gen.KeyValueBeanDao;

public class KeyValueDaoUtils {
    public static final String FIRST_OPEN_DYNAMIC_POPUP = "first_open_dynamic_popup";
    public static final String HAD_POPUP_GAME_IDS = "had_popup_game_ids";// 调出过弹窗的游戏id

    private DaoManager mManager;

    public KeyValueDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertData(String key, String value) {
        KeyValueBean keyValueBean = new KeyValueBean(key, value);
        boolean result = false;
        try {
            long insertId = mManager.getDaoSession().getKeyValueBeanDao().insertOrReplace(keyValueBean);
            if (insertId == -1) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns 0 when the key is missing, its value is empty or it does not parse, so a stored "12"
     * yields 12 and "abc" yields 0. The query runs outside the try, so a session failure or more
     * than one matching row still throws.
     */
    public int queryInt(String key) {
        QueryBuilder qb = mManager.getDaoSession().queryBuilder(KeyValueBean.class);
        qb.where(KeyValueBeanDao.Properties.Key.eq(key));
        KeyValueBean keyValueBean = (KeyValueBean) qb.build().unique();
        int result = 0;
        try {
            if (keyValueBean != null && !TextUtils.isEmpty(keyValueBean.getValue())) {
                result = Integer.parseInt(keyValueBean.getValue());
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Returns an empty string when no row matches or the lookup throws; a matching row's value is
     * returned as stored.
     */
    public String queryString(String key) {
        String result = "";
        try {
            QueryBuilder qb = mManager.getDaoSession().queryBuilder(KeyValueBean.class);
            qb.where(KeyValueBeanDao.Properties.Key.eq(key));
            KeyValueBean keyValueBean = (KeyValueBean) qb.build().unique();
            if (keyValueBean != null) {
                result = keyValueBean.getValue();
            }
        } catch (Exception e) {
        }
        return result;
    }
}
