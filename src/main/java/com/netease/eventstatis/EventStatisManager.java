/*
 * Static state shared by every method (context, app and user identity, timers, A/B tags and the
 * page stack) feeds track. track builds one StatisPointInfo per event and turns it into JSON under
 * the class lock. The JSON always goes back to the caller, but it is stored as a row by queue only
 * while sOpen is true and a context has been set. uploadStatis later deletes all but the newest
 * rows. Navigation calls push and pop nodes of sPages; the top node's scene is stamped on every
 * event, and the node beneath it becomes the event's source data.
 */
package com.netease.eventstatis;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.netease.eventstatis.config.SourceConfig;
import com.netease.eventstatis.database.DbTables;
import com.netease.eventstatis.database.ESSQLiteOpenHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Entry point of the event statistics: the app registers its keys and device, opens statistics
 * per activity, tracks events and keeps a path of page scenes (the "source" of each event).
 * Tracked events are queued as ActionLog rows in the event database while statistics are open;
 * no collection server is configured in this build, so uploadStatis only trims the queue.
 */
public class EventStatisManager {
    private static final String TAG = "EventStatisManager";
    private static final String CATEGORY = "avg";
    /**
     * How many queued events uploadStatis keeps.
     */
    private static final int MAX_QUEUED = 500;

    /**
     * Set by setContext from the first non-null context only. Until then track queues nothing and
     * uploadStatis returns at once.
     */
    private static Context sContext;
    private static String sAppKey = "";
    private static String sAppVersion = "";
    private static String sAppChannel = "";
    private static String sDeviceId = "";
    private static String sCustomId = "";
    private static String sOaId = "";
    private static String sUserAgent = "";
    private static String sUserId = "";
    /**
     * Null until loginUser; logoutUser puts it back to null.
     */
    private static UserType sUserType;
    private static boolean sDebug;
    private static boolean sRemoteDebug;
    private static boolean sPageTrack = true;
    /**
     * Gate for queueing only: openStatis and resumeStatis set it and closeStatis clears it. track
     * still builds and returns JSON while it is false.
     */
    private static boolean sOpen;
    /**
     * Cleared by setSourceSwitch(true). While false, addPageEvent records nothing and events carry
     * empty source data, but reReplaceScene still writes.
     */
    private static boolean sSourceEnabled = true;
    private static String sYiciyuanSource = "";

    /**
     * trackTimer start times by event name. track removes the entry whether or not it uses it, so
     * each timer serves one event.
     */
    private static final Map<String, Long> sTimers = new HashMap<>();
    private static final Map<String, String> sAbExt = new HashMap<>();
    /**
     * The page path, first page first; each node is {page, scene, refer}.
     */
    private static final List<String[]> sPages = new ArrayList<>();

    public static synchronized void enbableTracker(Context context, String appKey, String appVersion, String appChannel) {
        setContext(context);
        // Null becomes "", so the user agent and queued rows never carry a null version.
        sAppKey = appKey == null ? "" : appKey;
        sAppVersion = appVersion == null ? "" : appVersion;
        sAppChannel = appChannel == null ? "" : appChannel;
    }

    public static synchronized void registerDAWithAppKey(String appKey, String appVersion, String channel, String deviceId) {
        sAppKey = appKey == null ? "" : appKey;
        sAppVersion = appVersion == null ? "" : appVersion;
        sAppChannel = channel == null ? "" : channel;
        // A null or empty id keeps the current one, whether it was given earlier or generated by
        // getDeviceId.
        if (!TextUtils.isEmpty(deviceId)) {
            sDeviceId = deviceId;
        }
    }

    public static synchronized void registerSTWithAppKey(Activity activity, String appKey, String aesKey) {
        setContext(activity);
    }

    public static void setSDaDebug(boolean debug) {
        sDebug = debug;
    }

    public static void enableRemoteDebug(boolean enable) {
        sRemoteDebug = enable;
    }

    public static void enablePageTrack(boolean enable) {
        sPageTrack = enable;
    }

    public static synchronized void openStatis(Activity activity) {
        setContext(activity);
        sOpen = true;
    }

    /**
     * Sets no context, so queueing still needs an earlier openStatis, enbableTracker,
     * registerSTWithAppKey or getSourceConfig call.
     */
    public static synchronized void resumeStatis() {
        sOpen = true;
    }

    public static synchronized void closeStatis() {
        sOpen = false;
    }

    /**
     * There is no collection server, so nothing is sent; the queue is cut to its newest rows.
     */
    public static synchronized void uploadStatis() {
        if (sContext == null) {
            return;
        }
        try {
            // Keeps the rows with the MAX_QUEUED largest ids. With ids 1 to 620, ids 1 to 120 are
            // deleted; with 500 rows or fewer nothing is removed. Errors are logged and swallowed.
            ESSQLiteOpenHelper.getInstance(sContext).delete(DbTables.ACTION_LOG,
                    DbTables.COLUMN_ID + " NOT IN (SELECT " + DbTables.COLUMN_ID + " FROM " + DbTables.ACTION_LOG
                            + " ORDER BY " + DbTables.COLUMN_ID + " DESC LIMIT ?)",
                    new String[]{String.valueOf(MAX_QUEUED)});
        } catch (Exception e) {
            Log.e(TAG, "upload: " + e);
        }
    }

    public static void setCustomId(String customId) {
        sCustomId = customId == null ? "" : customId;
    }

    public static void setOaId(String oaId) {
        sOaId = oaId == null ? "" : oaId;
    }

    public static void updateDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            sDeviceId = deviceId;
        }
    }

    /**
     * The device id given by the app, or else a random id kept for this process.
     */
    public static synchronized String getDeviceId() {
        // Generated lazily and stored, so later calls in this process return the same id until
        // updateDeviceId or registerDAWithAppKey replaces it.
        if (TextUtils.isEmpty(sDeviceId)) {
            sDeviceId = UUID.randomUUID().toString();
        }
        return sDeviceId;
    }

    public static synchronized void reCreateXUserAgent(Activity activity) {
        // Calling getDeviceId here may create the random id. The version is read now, so
        // registering the app first avoids an empty version.
        sUserAgent = "EventStatis/" + sAppVersion + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + "; " + getDeviceId() + ")";
    }

    public static synchronized void loginUser(String userId, UserType userType) {
        sUserId = userId == null ? "" : userId;
        sUserType = userType;
    }

    public static synchronized void logoutUser() {
        sUserId = "";
        sUserType = null;
    }

    public static synchronized void setAbExt(String eventName, String abExt) {
        // A later call for the same event replaces its tag, and a null tag is stored as is. track
        // reads the tag by event name.
        if (eventName != null) {
            sAbExt.put(eventName, abExt);
        }
    }

    public static synchronized void setYiciyuanSource(String info) {
        sYiciyuanSource = info == null ? "" : info;
    }

    public static synchronized void trackTimer(String name) {
        if (name != null) {
            // Calling it again before the event restarts the timer from now.
            sTimers.put(name, System.currentTimeMillis());
        }
    }

    /**
     * Tracks eventName with positional parameters (param0, param1, ...). Returns the event as
     * JSON text, or "" when it could not be built.
     */
    public static String trackWithPointNo(String eventName, String... params) {
        // -1 means no explicit cost, so track falls back to a pending timer if one exists.
        return track(eventName, positional(params), -1);
    }

    public static String trackWithPointCostTimeNo(String eventName, int costTime, String... params) {
        // A cost of 0 or more wins over any pending timer, which is still discarded.
        return track(eventName, positional(params), costTime);
    }

    public static String trackWithPointNoWithKey(String eventName, EventKeyParam... params) {
        StatisPointInfo info = new StatisPointInfo();
        return track(eventName, info.getKeyValues(params), -1);
    }

    public static synchronized void addPageEvent(String pageName, String currentSceneName, String referSceneName) {
        if (!sSourceEnabled) {
            return;
        }
        sPages.add(new String[]{pageName, currentSceneName, referSceneName});
    }

    /**
     * true stops recording page sources until it is called again with false.
     */
    public static synchronized void setSourceSwitch(boolean closePageSource) {
        sSourceEnabled = !closePageSource;
    }

    public static synchronized void addPostPageEventOnly(boolean isFromPostDetail, String sourceScene) {
        if (isFromPostDetail) {
            // The refer scene is read before the push, so it names the page being left.
            addPageEvent("postDetail", sourceScene, getCurrentSceneName());
        }
    }

    public static synchronized void addVideoPageScene(String videoSourceInfo, String scene) {
        addPageEvent(videoSourceInfo, scene, getCurrentSceneName());
    }

    public static synchronized void backSourcePage() {
        // Pops only the top node; on an empty path it does nothing.
        if (!sPages.isEmpty()) {
            sPages.remove(sPages.size() - 1);
        }
    }

    public static synchronized void backDetailPage(String sourceInfo) {
        backTo(sourceInfo);
    }

    public static synchronized void backVideoActivityPage(String sourceInfo) {
        backTo(sourceInfo);
    }

    /**
     * Drops pages from the top until the page named limit is the current one (or the path is
     * empty).
     */
    public static synchronized void backSourcePageByLimited(String limit) {
        backTo(limit);
    }

    public static synchronized void backSourceActivityPage(String area, String button) {
        backSourcePage();
    }

    /**
     * Replaces the scene of the first page of the path.
     */
    public static synchronized void reReplaceScene(String scene) {
        if (!sPages.isEmpty()) {
            // Index 0 is the bottom of the stack. On an empty path a node with empty page and
            // refer is created so the scene is still kept.
            sPages.get(0)[1] = scene;
        } else {
            sPages.add(new String[]{"", scene, ""});
        }
    }

    public static synchronized String getCurrentSceneName() {
        if (sPages.isEmpty()) {
            return "";
        }
        // The top (last) node is the current page; a null scene reads as "".
        String scene = sPages.get(sPages.size() - 1)[1];
        return scene == null ? "" : scene;
    }

    /**
     * The page before the current one as JSON ({"page", "scene"}), or "" at the first page.
     */
    public static synchronized String getReferPageNodeInfo() {
        // Needs a current page and one beneath it; with one node or none, events get empty source
        // data.
        if (sPages.size() < 2) {
            return "";
        }
        String[] node = sPages.get(sPages.size() - 2);
        try {
            JSONObject object = new JSONObject();
            object.put("page", node[0] == null ? "" : node[0]);
            object.put("scene", node[1] == null ? "" : node[1]);
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static synchronized SourceConfig getSourceConfig(Context context, SourceConfig defaultConfig) {
        setContext(context);
        // defaultConfig is used only for an empty path. Otherwise the scenes are listed bottom to
        // top, with null scenes as "".
        if (sPages.isEmpty() && defaultConfig != null) {
            return defaultConfig;
        }
        List<String> scenes = new ArrayList<>();
        for (String[] node : sPages) {
            scenes.add(node[1] == null ? "" : node[1]);
        }
        return new SourceConfig(scenes, sSourceEnabled);
    }

    private static void backTo(String page) {
        // A node stops the popping when its page name or its scene equals the target. For the path
        // home, list, detail, backTo("list") pops detail only, while an unknown or null target
        // empties the path.
        while (!sPages.isEmpty()) {
            String[] top = sPages.get(sPages.size() - 1);
            if (page != null && (page.equals(top[0]) || page.equals(top[1]))) {
                return;
            }
            sPages.remove(sPages.size() - 1);
        }
    }

    private static Map<String, String> positional(String[] params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                // For example, ("a", null) gives param0 = "a" and param1 = "".
                map.put("param" + i, params[i] == null ? "" : params[i]);
            }
        }
        return map;
    }

    private static String track(String eventName, Map<String, String> values, int costTime) {
        // An empty name returns "" before the lock, so a pending timer for it is left in place.
        if (TextUtils.isEmpty(eventName)) {
            return "";
        }
        StatisPointInfo info = new StatisPointInfo();
        String json;
        long time = System.currentTimeMillis();
        // Uses the same monitor as the synchronized static methods, so the page path, timers and
        // flags cannot change mid-event. The nested synchronized calls re-enter the lock.
        synchronized (EventStatisManager.class) {
            info.eventId = eventName;
            info.category = CATEGORY;
            info.userId = sUserId;
            info.abExt = sAbExt.get(eventName);
            // Copied so the caller's map is untouched. The costTime, scene and yiciyuanSource put
            // below replace any caller values under those keys.
            Map<String, String> all = new HashMap<>(values);
            Long start = sTimers.remove(eventName);
            // If trackTimer("play") ran at 1000 ms and track runs at 4500 ms with costTime -1,
            // costTime is "3500"; with costTime 20 it is "20".
            if (costTime >= 0) {
                all.put("costTime", String.valueOf(costTime));
            } else if (start != null) {
                all.put("costTime", String.valueOf(time - start));
            }
            all.put("scene", getCurrentSceneName());
            if (!TextUtils.isEmpty(sYiciyuanSource)) {
                all.put("yiciyuanSource", sYiciyuanSource);
            }
            // Both arrays come from the same unmodified HashMap, whose key and value views iterate
            // in the same order, so keys[i] pairs with values[i].
            info.setKeys(all.keySet().toArray(new String[0]));
            info.setValues(all.values().toArray(new String[0]));
            info.sourceData = sSourceEnabled ? getReferPageNodeInfo() : "";
            try {
                json = info.toJsonString();
            } catch (Exception e) {
                // A build failure returns "" and queues nothing, but the timer has already been
                // removed.
                return "";
            }
            if (sDebug || sRemoteDebug) {
                Log.d(TAG, json);
            }
            if (sOpen && sContext != null) {
                queue(eventName, json, time);
            }
        }
        return json;
    }

    /**
     * One row per event holding the full JSON plus separate id, category, time, version and user
     * columns. Database errors are logged and swallowed, so tracking never fails on storage.
     */
    private static void queue(String eventName, String json, long time) {
        try {
            ContentValues values = new ContentValues();
            values.put(DbTables.COLUMN_EVENT_ID, eventName);
            values.put(DbTables.COLUMN_CATEGORY, CATEGORY);
            values.put(DbTables.COLUMN_ATTRIBUTES, json);
            values.put(DbTables.COLUMN_TIME, time);
            values.put(DbTables.COLUMN_CLIENT_VERSION, sAppVersion);
            values.put(DbTables.COLUMN_OS_VERSION, Build.VERSION.RELEASE);
            values.put(DbTables.COLUMN_USER_ID, sUserId);
            ESSQLiteOpenHelper.getInstance(sContext).insert(DbTables.ACTION_LOG, values);
        } catch (Exception e) {
            Log.e(TAG, "queue: " + e);
        }
    }

    private static void setContext(Context context) {
        // Later contexts are ignored. The application context is kept when available rather than
        // the activity passed in.
        if (context != null && sContext == null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
