/*
 * Implements ILofterTracker mostly by forwarding each call to the static EventStatisManager, so
 * nearly all tracking state lives in that library. The exceptions are the shared CHANNEL and the
 * per-instance sAbtest. create registers the analytics and ST keys, opens statistics and sets the
 * device identifiers. resume and pause then resume the session, and upload and close it. The
 * page-source methods feed the library's page chain, which the getters read back. setAbTest writes
 * sAbtest as a JSON string, and trackMarkedParamEvent attaches it to every later keyed event.
 */
package com.netease.avg.a13.track;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.eventstatis.EventKeyParam;
import com.netease.eventstatis.EventStatisManager;
import com.netease.eventstatis.UserType;
import com.netease.eventstatis.config.SourceConfig;

import java.util.ArrayList;
import java.util.List;

public class DAVerifierTrackerImpl implements ILofterTracker {
    static final String TAG = "DAVerifierTrackerImpl";

    public static final String APP_ANALYTICS_KEY = "YOUR_ANALYTICS_APP_KEY";
    /**
     * Shared across instances. It is filled from NTAvg.mAppChannel the first time create finds it
     * empty, and that value is kept afterwards.
     */
    static String CHANNEL = null;

    static final String APP_KEY = "YOUR_ST_APP_KEY";
    static final String AES_KEY = "YOUR_ST_AES_KEY";

    /**
     * JSON array built by setAbTest. While it is empty, trackMarkedParamEvent attaches no AB info.
     */
    private String sAbtest = "";

    @Override
    public void create(Activity activity) {
        // Same as the two-argument form with flag false.
        create(activity, false);
    }


    @Override
    public void create(Activity activity, boolean flag) {
        // Used only for the duration log at the end, measured in milliseconds.
        long startTime = System.currentTimeMillis();

        if (TextUtils.isEmpty(CHANNEL)) {
            CHANNEL = NTAvg.mAppChannel;
        }
        String deviceId = DeviceUtils.getRealDeId();
        // DA registration comes first. The same real device id is set as the custom id below, so
        // both identifiers match.
        EventStatisManager.registerDAWithAppKey(APP_ANALYTICS_KEY, ClientInfoManager.mVersionCode, CHANNEL, deviceId);
        EventStatisManager.setSDaDebug(AppConfig.DA_TEST);
        // A failure in ST registration is swallowed, so statistics are still opened and configured
        // afterwards.
        try {
            EventStatisManager.registerSTWithAppKey(activity, APP_KEY, AES_KEY);
        } catch (Exception exception) {
        }
        EventStatisManager.openStatis(activity);
        // Automatic page tracking is off; pages are reported through addPageEvent and the
        // back-source methods instead.
        EventStatisManager.enablePageTrack(false);
        // Remote debugging and SDA debug both follow the same DA_TEST flag.
        EventStatisManager.enableRemoteDebug(AppConfig.DA_TEST);
        EventStatisManager.setCustomId(deviceId);
        EventStatisManager.setOaId(NTAvg.sOaId);
        Log.i(TAG, "create -- " + (System.currentTimeMillis() - startTime));
    }

    private void init(Context context) {
    }

    @Override
    public void resume() {
        long startTime = System.currentTimeMillis();
        EventStatisManager.resumeStatis();
        Log.i(TAG, "resume -- " + (System.currentTimeMillis() - startTime));
    }


    @Override
    public void pause() {
        long startTime = System.currentTimeMillis();
        // Upload runs before close, so events queued during the session are sent while statistics
        // are still open.
        EventStatisManager.uploadStatis();
        EventStatisManager.closeStatis();
        Log.i(TAG, "pause -- " + (System.currentTimeMillis() - startTime));
    }

    @Override
    public void enableShadowTracker(Context context, String appKey, String appVersion, String appChannel) {
        EventStatisManager.enbableTracker(context, appKey, appVersion, appChannel);
    }

    @Override
    public void trackTimer(String traceName) {
        EventStatisManager.trackTimer(traceName);
    }

    @Override
    public void trackEventWithCostTime(String eventName, int costTime, String... params) {
        // For all three event methods, the library's return value is handed to
        // StatisWindowUtil.printStatis.
        StatisWindowUtil.printStatis(EventStatisManager.trackWithPointCostTimeNo(eventName, costTime, params));
    }


    @Override
    public void trackEvent(String eventName, String... params) {
        StatisWindowUtil.printStatis(EventStatisManager.trackWithPointNo(eventName, params));
    }

    @Override
    public void trackMarkedParamEvent(String eventName, EventKeyParam... params) {
        // Once setAbTest has run, the stored JSON is registered as AB extension data for this
        // event name before the event is sent.
        if (!TextUtils.isEmpty(sAbtest)) {
            EventStatisManager.setAbExt(eventName, sAbtest);
        }
        StatisWindowUtil.printStatis(EventStatisManager.trackWithPointNoWithKey(eventName, params));
    }

    @Override
    public void trackABTestInfo(String event, String info) {
        EventStatisManager.setAbExt(event, info);
    }

    @Override
    public void loginUser(String userId, UserType userType) {
        EventStatisManager.loginUser(userId, userType);
    }

    @Override
    public void logoutUser() {
        EventStatisManager.logoutUser();
    }

    @Override
    public void addPageEvent(String pageName, String currentSceneName, String referSceneName) {
        EventStatisManager.addPageEvent(pageName, currentSceneName, referSceneName);
    }

    @Override
    public void closePageSouce(boolean closePageSoucre) {
        EventStatisManager.setSourceSwitch(closePageSoucre);
    }

    @Override
    public void addSouceInPostDetailPage(boolean isFromPostDetail, String sourceScene) {
        EventStatisManager.addPostPageEventOnly(isFromPostDetail, sourceScene);
    }

    @Override
    public void addVideoSourceByScene(String videoSourceInfo, String scene) {
        EventStatisManager.addVideoPageScene(videoSourceInfo, scene);
    }

    @Override
    public void backSourcePage() {
        EventStatisManager.backSourcePage();
    }

    @Override
    public void backSourceDetailPage(String sourceInfo) {
        EventStatisManager.backDetailPage(sourceInfo);
    }

    @Override
    public void backSourcePageByLimit(String limit) {
        EventStatisManager.backSourcePageByLimited(limit);
    }

    @Override
    public void backSourceVideoDetailPage(String sourceInfo) {
        EventStatisManager.backVideoActivityPage(sourceInfo);
    }


    @Override
    public void replaceFirstNodeScene(String scene) {
        EventStatisManager.reReplaceScene(scene);
    }

    @Override
    public SourceConfig getSourceConfig() {
        // Reads the config for the application context, passing null as the second argument.
        return EventStatisManager.getSourceConfig(AppConfig.sApplication, null);
    }

    @Override
    public String getCurrentPageScene() {
        return EventStatisManager.getCurrentSceneName();
    }

    @Override
    public String getReferPageNodeInfo() {
        return EventStatisManager.getReferPageNodeInfo();
    }

    @Override
    public void updateDeviceId(Activity activity) {
        // Repeats the identifier steps of create with a freshly read device id and rebuilds the
        // user agent, so later events carry the new id.
        String deviceId = DeviceUtils.getRealDeId();
        EventStatisManager.updateDeviceId(deviceId);
        EventStatisManager.reCreateXUserAgent(activity);
        EventStatisManager.setCustomId(deviceId);
        EventStatisManager.setOaId(NTAvg.sOaId);
    }


    @Override
    public String getDeviceId() {
        // Any exception from the library yields an empty string, so callers must treat empty as
        // unknown.
        try {
            return EventStatisManager.getDeviceId();
        } catch (Exception e) {
            Log.e(TAG, "getDeviceId:" + e.getMessage());
        }
        return "";
    }

    @Override
    public void setYiciyuanSource(String info) {
        EventStatisManager.setYiciyuanSource(info);
    }

    @Override
    public void backSourcePage(String area, String button) {
        EventStatisManager.backSourceActivityPage(area, button);
    }

    @Override
    public void setAbTest(String abtest) {
        // Wraps the single value in a one-element list of AbInfoBean and serializes it with Gson.
        // The result replaces any earlier value rather than merging with it.
        List<AbInfoBean> infoBeanList = new ArrayList<>();
        AbInfoBean infoBean = new AbInfoBean();
        infoBean.setAb(abtest);
        infoBeanList.add(infoBean);
        Gson gson = new Gson();
        sAbtest = gson.toJson(infoBeanList);
    }

}
