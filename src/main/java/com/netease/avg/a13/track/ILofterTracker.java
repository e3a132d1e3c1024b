/*
 * Declares the analytics calls the app makes and has no behavior of its own. It covers activity
 * lifecycle hooks, timed and plain events whose extra parameters are String or EventKeyParam
 * varargs, user login state, the chain of page scenes that records where a user came from, device
 * id lookup, and A/B test tags.
 */
package com.netease.avg.a13.track;

import android.app.Activity;
import android.content.Context;

import com.netease.eventstatis.EventKeyParam;
import com.netease.eventstatis.UserType;
import com.netease.eventstatis.config.SourceConfig;

/**
 * What the app tells its analytics: page views and where the user came from, events, the
 * signed-in user and A/B tests. LofterTracker holds the implementation (DAVerifierTrackerImpl).
 */
public interface ILofterTracker {
    void create(Activity activity);

    void create(Activity activity, boolean flag);

    void resume();

    void pause();

    void enableShadowTracker(Context context, String appKey, String appVersion, String appChannel);

    void trackTimer(String traceName);

    /**
     * costTime is an int. The trailing params may be left out, in which case the implementation
     * receives an empty array.
     */
    void trackEventWithCostTime(String eventName, int costTime, String... params);

    void trackEvent(String eventName, String... params);

    void trackMarkedParamEvent(String eventName, EventKeyParam... params);

    void trackABTestInfo(String event, String info);

    void loginUser(String userId, UserType userType);

    void logoutUser();

    void addPageEvent(String pageName, String currentSceneName, String referSceneName);

    void closePageSouce(boolean closePageSoucre);

    void addSouceInPostDetailPage(boolean isFromPostDetail, String sourceScene);

    void addVideoSourceByScene(String videoSourceInfo, String scene);

    void backSourcePage();

    void backSourceDetailPage(String sourceInfo);

    void backSourcePageByLimit(String limit);

    void backSourceVideoDetailPage(String sourceInfo);

    void replaceFirstNodeScene(String scene);

    SourceConfig getSourceConfig();

    String getCurrentPageScene();

    String getReferPageNodeInfo();

    void updateDeviceId(Activity activity);

    String getDeviceId();

    void setYiciyuanSource(String info);

    /**
     * Overloads the no-argument backSourcePage(), adding an area string and a button string.
     */
    void backSourcePage(String area, String button);

    void setAbTest(String abtest);
}
