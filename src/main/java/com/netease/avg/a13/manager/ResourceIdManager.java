/*
 * Holds one static GameIdsDaoUtils that init builds from an Activity and getGameIdsDaoUtils
 * returns; it is null until init runs, and the singleton instance holds no state of its own.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;

import com.netease.avg.a13.db.GameIdsDaoUtils;

public class ResourceIdManager {
    static GameIdsDaoUtils mGameIdsDaoUtils;

    public static GameIdsDaoUtils getGameIdsDaoUtils() {
        return mGameIdsDaoUtils;
    }

    private static class SingletonHolder {
        private static ResourceIdManager sInstance = new ResourceIdManager();
    }

    public static void init(Activity activity) {
        mGameIdsDaoUtils = new GameIdsDaoUtils(activity);
    }

    public static ResourceIdManager getInstance() {
        return SingletonHolder.sInstance;
    }

    private ResourceIdManager() {

    }

}
