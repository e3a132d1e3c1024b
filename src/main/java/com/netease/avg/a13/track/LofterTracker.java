/*
 * Static facade that routes the app's tracking calls to one shared ILofterTracker, a
 * DAVerifierTrackerImpl created with the class. init must run first: it sets isInit and enables
 * the tracker with the analytics key, version code and channel. Most other methods return silently
 * until init has run. Activity code then calls create, resume and pause, while screens report
 * events and page sources. trackEntity and trackEventMap turn key-value maps into EventKeyParam
 * arrays. getGameSource builds a JSON source string, and clearGameSource sends an empty one
 * through setYiciyuanSource.
 */
package com.netease.avg.a13.track;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.eventstatis.EventKeyParam;
import com.netease.eventstatis.UserType;
import com.netease.eventstatis.config.SourceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 埋点
 */
public class LofterTracker {
    public static final String APP_ANALYTICS_KEY = "YOUR_ANALYTICS_APP_KEY";
    public static final String TAG = "LofterTracker";
    /**
     * Set to true only by init and never reset. It gates most of the forwarding methods.
     */
    private static boolean isInit = false;

    /**
     * Single implementation for the whole process; changing it here switches every method of this
     * class.
     */
    private static ILofterTracker sLofterTracker = new DAVerifierTrackerImpl();

    public static void init(Context context) {
        // The flag is raised before the tracker is enabled, so it is already true even if
        // enableTracker throws.
        isInit = true;
        enableTracker(context, APP_ANALYTICS_KEY, ClientInfoManager.mVersionCode, NTAvg.mAppChannel);
        Log.d(TAG,"tracker初始化");
    }

    public static void setAbTest(String abIds) {
        // Not gated by isInit. It stores the AB JSON in the tracker and also persists the raw ids
        // and the current time through AppTokenUtil.
        sLofterTracker.setAbTest(abIds);
        AppTokenUtil.setTrackerAbtest(abIds);
        AppTokenUtil.setTrackerAbtestTime(System.currentTimeMillis());
    }

    public static void enableTracker(Context context, String appKey, String appVersion, String appChannel) {
        sLofterTracker.enableShadowTracker(context, appKey, appVersion, appChannel);
    }


    /**
     * Before init the activity is not registered, and later resume and pause calls are skipped as
     * well.
     */
    public static void create(Activity activity) {
        if (!isInit) {
            return;
        }
        sLofterTracker.create(activity);
    }

    public static void create(Activity activity,boolean flag) {
        if (!isInit) {
            return;
        }
        sLofterTracker.create(activity,flag);
    }

    public static void resume() {
        if (!isInit) {
            return;
        }
        sLofterTracker.resume();
    }


    public static void pause() {
        if (!isInit) {
            return;
        }
        sLofterTracker.pause();
    }


    public static void loginUser(String userId, UserType userType) {
        if (!isInit) {
            return;
        }
        // Logs each login at error level. Any exception from the tracker is then caught and
        // dropped, so callers never see one.
        Log.e(TAG, "loginUser userId=" + userId + ", userType=" + userType);
        try {
            sLofterTracker.loginUser(userId, userType);
        } catch (Exception e) {

        }
    }

    public static void logoutUser() {
        if (!isInit) {
            return;
        }
        sLofterTracker.logoutUser();
    }

    public static void trackTimer(String name) {
        if (!isInit) {
            return;
        }
        sLofterTracker.trackTimer(name);
    }


    public static void trackEventWithCostTime(String name, int costTime, String... params) {
        if (!isInit) {
            return;
        }
        if (AppConfig.DA_TEST) {
            StringBuilder builder = new StringBuilder(name);
            if (params.length > 0) {
                for (String param : params) {
                    builder.append(" ");
                    builder.append(param);
                }
            }
        }
        sLofterTracker.trackEventWithCostTime(name, costTime, params);
    }


    public static void trackEvent(String eventName, String... params) {
        if (!isInit) {
            return;
        }
        if (AppConfig.DA_TEST) {
            StringBuilder builder = new StringBuilder(eventName);
            if (params.length > 0) {
                for (String param : params) {
                    builder.append(" ");
                    builder.append(param);
                }
            }
        }
        sLofterTracker.trackEvent(eventName, params);
    }


    /**
     * Still used by trackEventMap, so every entity and map event passes through this isInit check.
     */
    @Deprecated
    public static void trackMarkedParamEvent(String eventName, EventKeyParam... params) {
        if (!isInit) {
            return;
        }
        sLofterTracker.trackMarkedParamEvent(eventName, params);
    }

    public static void trackEventBypass(String event, String category, String action, Map<String, String> map) {

    }

    /**
     * 追踪实体
     */
    public static void trackEntity(AbsTrackEntity entity) {
        // Not gated itself; the isInit check happens in trackMarkedParamEvent.
        trackEventMap(entity.getEventId(), entity.getMap());
    }

    /**
     * 追踪map
     */
    public static void trackEventMap(String eventId, Map<String, String> map) {
        // Builds one EventKeyParam per map entry, in HashMap iteration order, which is
        // unspecified. An empty map sends the event with no params, while a null map throws.
        List<EventKeyParam> eventKeyParams = new ArrayList<>();
        for (String key : map.keySet()) {
            String value = map.get(key);
            eventKeyParams.add(new EventKeyParam((key), value));
        }
        LofterTracker.trackMarkedParamEvent(eventId,
                eventKeyParams.toArray(new EventKeyParam[0]));
    }


    /**
     * 进入源页面的埋点
     */
    public static void addSourceTracker(String source, String videoSourceInfo, String sourceInfo) {
        if (!isInit) {
            return;
        }
        sLofterTracker.addPageEvent(source, videoSourceInfo, sourceInfo);
    }

    /**
     * 返回源页面的埋点
     */
    public static void backPageSource() {
        if (!isInit) {
            return;
        }
        sLofterTracker.backSourcePage();
    }

    /**
     * 设置页面来源追踪开关
     */
    public static void closeSource(boolean closePageSoucre) {
        if (!isInit) {
            return;
        }
        sLofterTracker.closePageSouce(closePageSoucre);
    }

    /**
     * 帖子详情页的来源埋点
     */
    public static void addSourceInPostDetailPage(boolean isFromPostDetail, String sourceScene) {
        if (!isInit) {
            return;
        }
        sLofterTracker.addSouceInPostDetailPage(isFromPostDetail, sourceScene);
    }

    /**
     * 记录视频页的来源场景
     */
    public static void addVideoSourceByScene(String videoSourceInfo, String scene) {
        if (!isInit) {
            return;
        }
        sLofterTracker.addVideoSourceByScene(videoSourceInfo, scene);
    }

    /**
     * 返回详情页的来源埋点
     */
    public static void backSourceDetailPage(String sourceInfo) {
        if (!isInit) {
            return;
        }
        sLofterTracker.backSourceDetailPage(sourceInfo);
    }

    public static void backSourcePageByLimit(String limit) {
        // Unlike the neighbouring back-source methods, this one is forwarded even before init.
        sLofterTracker.backSourcePageByLimit(limit);
    }

    /**
     * 返回视频详情页的来源埋点
     */
    public static void backSourceVideoDetailPage(String sourceInfo) {
        if (!isInit) {
            return;
        }
        sLofterTracker.backSourceVideoDetailPage(sourceInfo);
    }


    /**
     * 替换首个节点的scene
     */
    public static void replaceFirstNodeScene(String scene) {
        if (!isInit) {
            return;
        }
        sLofterTracker.replaceFirstNodeScene(scene);
    }


    public static SourceConfig getSourceConfig() {
        // The three getters are not gated and read the library's state whether or not init ran.
        return sLofterTracker.getSourceConfig();
    }

    public static String getCurrentPageScene() {
        return sLofterTracker.getCurrentPageScene();
    }

    public static String getReferPageNodeInfo() {
        return sLofterTracker.getReferPageNodeInfo();
    }

    /**
     * 更新deviceId
     *
     * @param activity
     */
    public static void updateDeviceId(Activity activity) {
        if (!isInit) {
            return;
        }
        sLofterTracker.updateDeviceId(activity);
    }

    /**
     * 获取deviceId
     *
     * @return
     */
    public static String getDeviceId() {
        // Not gated; returns an empty string if the library throws.
        return sLofterTracker.getDeviceId();
    }


    /**
     * 设置异次元来源
     */
    public static void setYiciyuanSource(String info) {
        // Not gated; the string is handed to the library as is.
        sLofterTracker.setYiciyuanSource(info);
    }

    /**
     * 清空游戏来源
     */
    public static void clearGameSource() {
        // An empty list serializes to [], which is sent as the source to clear it.
        List<HashMap<String, String>> sourceList = new ArrayList<>();
        setYiciyuanSource(new Gson().toJson(sourceList));
    }

    /**
     * Builds a one-entry JSON array. For example, scene home, module banner, moduleIndex -1 and
     * pos 3 give one object with scene home, module banner, moduleIndex as an empty string and pos
     * "3", with key order set by HashMap.
     */
    public static String getGameSource(String scene, String module, int moduleIndex, int pos) {
        List<HashMap<String, String>> sourceList = new ArrayList<>();
        HashMap<String, String> sourceInfo = new HashMap<>();
        sourceInfo.put("scene", scene);
        sourceInfo.put("module", module);
        // A negative index is written as an empty string rather than a number.
        if (moduleIndex < 0) {
            sourceInfo.put("moduleIndex", "");
        } else {
            sourceInfo.put("moduleIndex", moduleIndex + "");
        }
        sourceInfo.put("pos", pos + "");
        sourceList.add(sourceInfo);
        return new Gson().toJson(sourceList);
    }

    public static void backPageSource(String area, String button) {
        if (!isInit) {
            return;
        }
        // This overload passes the area and button to the library's backSourceActivityPage instead
        // of calling backSourcePage.
        sLofterTracker.backSourcePage(area, button);
    }
}
