/*
 * A static key-value store over one private Android SharedPreferences file named "avg_info", which
 * init(Context) opens into the shared sPreferences field. Most getters return a fixed default for
 * their key when that field is still null or the key was never written. Most setters silently do
 * nothing before init, and some also swallow any exception. A few values are mixed with other
 * sources: the push id prefers the push client's live device id, agreement consent checks the
 * SDK's PreferenceUtil first, and both tokens are mirrored into UserInfo before being saved. The
 * check-in date entry packs a date and a JSON list into one string that the three CheckInShowDate
 * methods parse, change and rewrite.
 */
package com.netease.avg.a13.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.pushclient.PushManager;

import java.util.ArrayList;
import java.util.List;

public class AppTokenUtil {
    /**
     * Each constant's string value, not its Java name, is the key stored on disk, so renaming a
     * constant keeps existing data but changing its value makes earlier stored entries
     * unreachable.
     */
    public static final String AVATAR_LAYER_QQ = "avatar_layer_qq";
    public static final String GET_MESSAGE = "get_message";
    public static final String APP_MESSAGE_NUM = "app_message_num";
    public static final String LAST_APP_MEMO = "last_app_memo";
    public static final String WEBVIEW_CORE = "webview_core";
    public static final String NET_RELEASE = "net_release";
    public static final String ALLOW_STATE_LOSS = "all_state_loss";
    public static final String SHOULD_portrait = "should_portrait";
    public static final String ENGINE_VERSION = "engine_version";
    public static final String FIRST_INSTALL = "first_install";
    public static final String APP_CONFIG_MID = "app_config_mid_ac";
    public static final String CHARGE_COUNT = "charge_count";
    public static final String CHARGE_ID = "charge_id";
    public static final String CHARGE_METHOD_ID = "charge_method_id";
    private static final String BROWSE_INFO = "browse_info";
    public static final String USE_HTTPS = "https";
    public static final String SHOW_FIRST = "show_first";
    public static final String HAD_AGREE_AGREEMENT = "had_agree_agreement";
    public static final String DO_PRINT_LOG = "do_print_log";
    public static final String CHANNEL_UID = "channel_u_id";
    public static final String LAST_CRASH_TIME = "last_crash_time";
    public static final String HOST_ID = "host_id";
    public static final String CHANNEL_SESSION_ID = "channel_session_id";
    public static final String TOKEN = "token";
    public static final String A13_TOKEN = "a13_token";
    public static final String HAS_LOGIN = "has_login";
    public static final String ACTIVITY_SHOW_DATE = "activity_show_date";
    public static final String VERSION_SHOW_VIDEO = "version_show_video";
    public static final String ROLE_ID = "role_id";
    public static final String A_ID = "a_id";
    public static final String GAS3_ID = "gas3_id";
    public static final String APP_USER_ID = "app_user_id";
    public static final String SHOW_WHITE = "show_white";
    public static final String PUSH_ID = "push_id";
    public static final String WB_ID = "wb_id";
    public static final String WX_ID = "wx_id";
    public static final String QQ_ID = "qq_id";
    public static final String U_ID = "u_id";
    public static final String UNI_ID = "uni_id";
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_INFO = "order_info";
    public static final String MONEY_NUM = "money_num1";
    public static final String CHANNEL = "channel_version";
    public static final String LAST_GAME_ID = "last_game_id";
    public static final String NET_TYPE = "net_type";
    public static final String CHECK_PREFERENCES = "check_preferences";
    public static final String CHECK_PREFERENCES_UPLOAD = "check_preferences_upload";
    public static final String CHARGE_ORDER_ID = "charge_order_id";
    public static final String APP_USER_NAME = "app_user_name";
    public static final String APP_IS_PLAYING = "app_is_playing";

    // Stored as "<date>&<json list of userId_type>"
    public static final String CHECK_IN_SHOW_DATE = "check_in_show_date";
    public static final String APP_HOME_BAR = "app_home_bar_info";
    public static final String AI_CHAT_NOTICE_TIME = "ai_chat_notice_time";
    /**
     * Private keys such as this one are read and written only through their own accessors in this
     * class.
     */
    private static String LAST_ANR_TIME = "last_anr_time";
    public static final String IS_CHANNEL_FIRST_LOGIN = "is_channel_first_login";

    public static final String GAME_COMMENT_NOTICE = "game_comment_notice";
    public static final String TOPIC_COMMENT_NOTICE = "topic_comment_notice";
    public static final String AT_COMMENT_NOTICE = "at_comment_notice";

    public static final String UETOOL_ENABLE = "uetool_enable";
    public static final String SHOW_9_BG_VIEW = "show_9_bg_view";
    public static final String IS_UPDATE_URL = "is_update_url";

    public static final String LAST_COMMIT_TIME = "last_commit_time";

    public static final String LAST_PICK_CARD_ID = "last_pick_card_id";

    public static final String LAST_PLAY_ENGINE_TYPE = "last_play_engine_type";

    private static String OPEN_ANTI_CHEATING = "open_anti_cheating";
    private static String PointInviteTip = "每邀1位好友最高可获得40积分！";

    /**
     * Null until init(Context) runs. Every null-guarded accessor below reads it once per call, so
     * values written before init are lost rather than queued.
     */
    private static SharedPreferences sPreferences;

    /**
     * Throttles commits to one per 2000 ms window around the stored LAST_COMMIT_TIME. Math.abs
     * means a stored time up to 2 s in the future also blocks.
     */
    public static boolean canCommit() {
        // Example: last commit stored at 10000, now 11500, the gap is 1500 < 2000, so false; at
        // 12000 the gap is 2000, so true. Before init the stored time reads as 0, so the result is
        // true.
        if (Math.abs(System.currentTimeMillis() - getLastCommitTime()) < 2000) {
            return false;
        }
        return true;
    }

    public static long getLastCommitTime() {
        long layer = 0;
        if (sPreferences != null) {
            layer = sPreferences.getLong(LAST_COMMIT_TIME, 0);
        }
        return layer;
    }

    public static void setLastCommitTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(LAST_COMMIT_TIME, time).apply();
        }
    }

    public static int getLastPickCardId() {
        // -2 is returned both before init and when no card id was ever stored, so callers cannot
        // tell those cases apart.
        int layer = -2;
        if (sPreferences != null) {
            layer = sPreferences.getInt(LAST_PICK_CARD_ID, -2);
        }
        return layer;
    }

    public static void setLastPickCardId(int layer) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(LAST_PICK_CARD_ID, layer).apply();
            }
        } catch (Exception e) {
        }
    }

    public static int getLastPlayEngineType() {
        // Defaults to engine type 2 when nothing is stored.
        int layer = 2;
        if (sPreferences != null) {
            layer = sPreferences.getInt(LAST_PLAY_ENGINE_TYPE, 2);
        }
        return layer;
    }

    public static String getUniId() {
        String sessionId = "";
        if (sPreferences != null) {
            sessionId = sPreferences.getString(UNI_ID, "");
        }
        return sessionId;
    }

    public static void setUniId(String uniId) {
        if (sPreferences != null) {
            // commit() writes to disk synchronously before returning, unlike the apply() calls
            // used by most other setters, which write in the background.
            sPreferences.edit().putString(UNI_ID, uniId).commit();
        }
    }

    private static String COMMUNITY_RECOMMENDATION = "community_recommendation";

    public static int getCommunityRecommendation() {
        int layer = 0;
        if (sPreferences != null) {
            layer = sPreferences.getInt(COMMUNITY_RECOMMENDATION, 0);
        }
        return layer;
    }

    public static void setCommunityRecommendation(int layer) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(COMMUNITY_RECOMMENDATION, layer).apply();
        }
    }

    public static void setAvatarLayerQq(String layerQq) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(AVATAR_LAYER_QQ, layerQq).apply();
            }
        } catch (Exception e) {
        }
    }

    public static String getAppUserName() {
        String userName = "";
        if (sPreferences != null) {
            userName = sPreferences.getString(APP_USER_NAME, "");
        }
        return userName;
    }

    public static void setAppUserName(String userName) {
        try {
            // A null or empty name is ignored, so the previously stored user name stays in place;
            // it can never be cleared through this method.
            if (TextUtils.isEmpty(userName)) {
                return;
            }
            if (sPreferences != null) {
                sPreferences.edit().putString(APP_USER_NAME, userName).apply();
            }
        } catch (Exception e) {
        }
    }

    public static String getAppUserId() {
        String userId = "";
        if (sPreferences != null) {
            userId = sPreferences.getString(APP_USER_ID, "");
        }
        return userId;
    }

    public static void setAppUserId(String userId) {
        try {
            if (sPreferences != null) {
                // Written with commit(), so the id is on disk before the method returns.
                sPreferences.edit().putString(APP_USER_ID, userId).commit();
            }
        } catch (Exception e) {
        }
    }

    public static void setFirstInstall(int firstInstall) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(FIRST_INSTALL, firstInstall).commit();
        }
    }

    public static int getFirstInstall() {
        int appMemo = 0;
        if (sPreferences != null) {
            appMemo = sPreferences.getInt(FIRST_INSTALL, 0);
        }
        return appMemo;
    }

    public static String getAppConfigMid() {
        if (sPreferences != null) {
            String mid = sPreferences.getString(APP_CONFIG_MID, "");
            return mid;
        }
        return "";
    }

    public static void setAppConfigMid(String mid) {
    }

    public static void setChargeOrderId(int chargeOrderId) {
        sPreferences.edit().putInt(CHARGE_ORDER_ID, chargeOrderId).commit();
    }

    /**
     * The charge getters fall back to 1 for count and id and to 5 for the method id when nothing
     * is stored or init has not run.
     */
    public static int getChargeCount() {
        int chargeCount = 1;
        if (sPreferences != null) {
            chargeCount = sPreferences.getInt(CHARGE_COUNT, 1);
        }
        return chargeCount;
    }

    public static int getChargeId() {
        int chargeId = 1;
        if (sPreferences != null) {
            chargeId = sPreferences.getInt(CHARGE_ID, 1);
        }
        return chargeId;
    }

    public static int getChargeMethodId() {
        int methodId = 5;
        if (sPreferences != null) {
            methodId = sPreferences.getInt(CHARGE_METHOD_ID, 5);
        }
        return methodId;
    }

    public static String getBrowseInfo() {
        String browseInfo = "";
        if (sPreferences != null) {
            browseInfo = sPreferences.getString(BROWSE_INFO, "");
        }
        return browseInfo;
    }

    public static void setBrowseInfo(String browseInfo) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(BROWSE_INFO, browseInfo).apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setNetType(int netType) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(NET_TYPE, netType).apply();
        }
    }

    public static int getNetType() {
        int netType = 0;
        if (sPreferences != null) {
            netType = sPreferences.getInt(NET_TYPE, -1);
        }
        return netType;
    }

    public static String getEngineVersion() {
        if (sPreferences != null) {
            String engineVersion = sPreferences.getString(ENGINE_VERSION, "0");
            return engineVersion;
        }
        return "";
    }

    public static void setEngineVersion(String engineVerison) {
        if (sPreferences != null) {
            sPreferences.edit().putString(ENGINE_VERSION, engineVerison).apply();
        }
    }

    public static String getOrderId() {
        // Order id and gas3 id are stored as strings and default to the text "0", not to an empty
        // string.
        String orderId = "0";
        if (sPreferences != null) {
            orderId = sPreferences.getString(ORDER_ID, "0");
        }
        return orderId;
    }

    public static String getOrderInfo(String orderId) {
        String orderInfo = "";
        if (sPreferences != null) {
            orderInfo = sPreferences.getString(ORDER_INFO, "");
        }
        return orderInfo;
    }

    public static int getAllowStateLoss() {
        int allow = 0;
        if (sPreferences != null) {
            allow = sPreferences.getInt(ALLOW_STATE_LOSS, 0);
        }
        return allow;
    }

    public static void setAllowStateLoss(int allow) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(ALLOW_STATE_LOSS, allow).commit();
            }
        } catch (Exception e) {
        }
    }

    public static void setMoneyNum(int moneyNum) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(MONEY_NUM, moneyNum).commit();
        }
    }

    public static int getMoneyNum() {
        int money = 1;
        if (sPreferences != null) {
            money = sPreferences.getInt(MONEY_NUM, 0);
        }
        return money;
    }

    public static String getGas3Id() {
        String gas3Id = "0";
        if (sPreferences != null) {
            gas3Id = sPreferences.getString(GAS3_ID, "0");
        }
        return gas3Id;
    }

    public static void setGas3Id() {
        if (sPreferences != null) {
            sPreferences.edit().putString(GAS3_ID, "").apply();
        }
    }

    /**
     * Requires init to have run, because sPreferences is read here without a null check.
     */
    public static String getAId() {
        String aId = sPreferences.getString(A_ID, "0");
        return aId;
    }

    public static void setAId(String aId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(A_ID, aId).commit();
        }
    }

    public static String getRoleId() {
        // Same precondition as getAId: no null check on sPreferences.
        return sPreferences.getString(ROLE_ID, "0");
    }

    public static void setRoleId(String roleId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(ROLE_ID, roleId).apply();
        }
    }

    public static int getUId() {
        int uId = 0;
        if (sPreferences != null) {
            uId = sPreferences.getInt(U_ID, 0);
        }
        return uId;
    }

    public static void setUId(int uId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(U_ID, uId).commit();
        }
    }

    public static void setWX_ID(String wxId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(WX_ID, wxId).apply();
        }
    }

    /**
     * Resolves the push id from two sources: the push client's live device id if it is non-empty,
     * otherwise the stored PUSH_ID value. Before init it returns an empty string without
     * consulting the push client at all.
     */
    public static String getPushId() {
        if (sPreferences != null) {
            try {
                // getDevId() is called twice, once to test and once to return. Any exception from
                // the push client is swallowed, so a failing client falls through to the stored
                // value.
                if (!TextUtils.isEmpty(PushManager.getDevId())) {
                    return PushManager.getDevId();
                }
            } catch (Exception e) {
            }
            return sPreferences.getString(PUSH_ID, "");
        }
        return "";
    }

    public static void setPushId(String pushId) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(PUSH_ID, pushId).apply();
            }
        } catch (Exception e) {
        }
    }

    public static int getLastGameId() {
        int heardId = 0;
        if (sPreferences != null) {
            heardId = sPreferences.getInt(LAST_GAME_ID, 0);
        }
        return heardId;
    }

    public static void setLastGameId(int heardId) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(LAST_GAME_ID, heardId).apply();
            }
        } catch (Exception e) {
        }
    }

    public static boolean getGetMessage() {
        // Message receiving defaults to enabled, so a fresh install reports true until a false is
        // stored.
        boolean getMessage = true;
        if (sPreferences != null) {
            getMessage = sPreferences.getBoolean(GET_MESSAGE, true);
        }
        return getMessage;
    }

    public static void setGetMessage(boolean getMessage) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(GET_MESSAGE, getMessage).commit();
        }
    }

    public static boolean getTopicCommentNotice() {
        boolean notice = false;
        if (sPreferences != null) {
            notice = sPreferences.getBoolean(TOPIC_COMMENT_NOTICE, false);
        }
        return notice;
    }

    public static void setTopicCommentNotice(boolean notice) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(TOPIC_COMMENT_NOTICE, notice).apply();
        }
    }

    public static int getAppMessageNum() {
        int messageNum = 0;
        if (sPreferences != null) {
            messageNum = sPreferences.getInt(APP_MESSAGE_NUM, 0);
        }
        return messageNum;
    }

    public static void setAppMessageNum(int num) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(APP_MESSAGE_NUM, num).apply();
            }
        } catch (Exception e) {
        }
    }

    public static int getLastAppMemo() {
        int appMemo = 0;
        if (sPreferences != null) {
            appMemo = sPreferences.getInt(LAST_APP_MEMO, 0);
        }
        return appMemo;
    }

    public static void setLastAppMemo(int appMemo) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(LAST_APP_MEMO, appMemo).commit();
        }
    }

    public static String getWebviewCore() {
        // Falls back to the "X5 Core" label when no webview core has been stored.
        String webviewCore = "X5 Core";
        if (sPreferences != null) {
            webviewCore = sPreferences.getString(WEBVIEW_CORE, "X5 Core");
        }
        return webviewCore;
    }

    public static void setWebviewCore(String webviewCore) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(WEBVIEW_CORE, webviewCore).apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setNetRelease(boolean netRelease) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(NET_RELEASE, netRelease).apply();
        }
    }

    public static boolean getShowFirst() {
        boolean showfirst = true;
        if (sPreferences != null) {
            showfirst = sPreferences.getBoolean(SHOW_FIRST, true);
        }
        return showfirst;
    }

    public static void setShowFirst(boolean showFirst) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(SHOW_FIRST, showFirst).apply();
        }
    }

    public static boolean getHadAgreeAgreement() {
        // Consent recorded by the SDK's PreferenceUtil wins immediately and works even before
        // init. Only when it reports false is the local HAD_AGREE_AGREEMENT flag consulted.
        boolean hadAgree = PreferenceUtil.getHadAgreeAgreement();
        if (hadAgree) {
            return true;
        }
        if (sPreferences != null) {
            hadAgree = sPreferences.getBoolean(HAD_AGREE_AGREEMENT, false);
        }
        return hadAgree;
    }

    public static void setHadAgreeAgreement(boolean hadAgree) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putBoolean(HAD_AGREE_AGREEMENT, hadAgree).apply();
            }
        } catch (Exception e) {
        }
    }

    public static int getHttps() {
        int useHttpsStr = 1;
        if (sPreferences != null) {
            useHttpsStr = sPreferences.getInt(USE_HTTPS, 0);
        }
        return useHttpsStr;
    }

    public static void setHttps(int useHttpsStr) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(USE_HTTPS, useHttpsStr).apply();
        }
    }

    public static boolean getDoPrintLog() {
        boolean getMessage = false;
        if (sPreferences != null) {
            getMessage = sPreferences.getBoolean(DO_PRINT_LOG, false);
        }
        return getMessage;
    }

    public static void setDoPrintLog(boolean show) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(DO_PRINT_LOG, show).apply();
        }
    }

    public static String getChannelUid() {
        String uid = "";
        if (sPreferences != null) {
            uid = sPreferences.getString(CHANNEL_UID, "");
        }
        return uid;
    }

    /**
     * DEFAULT_APP_BAR is the fallback both before init and when no home bar JSON was ever stored,
     * so callers always receive a parseable JSON document unless a bad one was saved.
     */
    public static String getAppHomeBar() {
        String homeBar = "";
        if (sPreferences != null) {
            homeBar = sPreferences.getString(APP_HOME_BAR, DEFAULT_APP_BAR);
        } else {
            // Returned directly because there is no preference file to read yet.
            return DEFAULT_APP_BAR;
        }
        return homeBar;
    }

    public static void setAppHomeBar(String homeBar) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(APP_HOME_BAR, homeBar).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fallback JSON for getAppHomeBar. It has a data object with tabBarIcon image fields and a
     * homePageNaviIcon list of five icons typed 0 to 4, plus a state object. The field is not
     * final, so reassigning it changes the fallback for later calls.
     */
    public static String DEFAULT_APP_BAR = "{\n" +
            "\t\"data\": {\n" +
            "\t\t\"tabBarIcon\": {\n" +
            "\t\t\t\"iconMessageNormal\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n" +
            "\t\t\t\"iconPersonalCenterNormal\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n" +
            "\t\t\t\"iconCommunityNormal\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n" +
            "\t\t\t\"iconMessageSelected\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n" +
            "\t\t\t\"showAvtivityIcon\": 0,\n" +
            "\t\t\t\"iconHomeSelected\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n" +
            "\t\t\t\"iconHomeNormal\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n" +
            "\t\t\t\"iconCommunitySelected\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n" +
            "\t\t\t\"iconPersonalCenterSelected\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\"\n" +
            "\t\t},\n" +
            "\t\t\"homePageNaviIcon\": {\n" +
            "\t\t\t\"icons\": [{\n" +
            "\t\t\t\t\t\"name\": \"有更新\",\n" +
            "\t\t\t\t\t\"icon\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n" +
            "\t\t\t\t\t\"type\": 0\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"name\": \"社区\",\n" +
            "\t\t\t\t\t\"icon\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n" +
            "\t\t\t\t\t\"type\": 1\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"name\": \"排行榜\",\n" +
            "\t\t\t\t\t\"icon\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n" +
            "\t\t\t\t\t\"type\": 2\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"name\": \"今日福利\",\n" +
            "\t\t\t\t\t\"icon\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n" +
            "\t\t\t\t\t\"type\": 3\n" +
            "\t\t\t\t},\n" +
            "\t\t\t\t{\n" +
            "\t\t\t\t\t\"name\": \"分类\",\n" +
            "\t\t\t\t\t\"icon\": \"https://fp-dev.webapp.example/a13/file/5d51221054b2d30275e2f7adwY4O7Ed502?fop=imageView/0/w/680/h/680\",\n" +
            "\t\t\t\t\t\"type\": 4\n" +
            "\t\t\t\t}\n" +
            "\t\t\t],\n" +
            "\t\t\t\"showActivityIcon\": 0\n" +
            "\t\t}\n" +
            "\t},\n" +
            "\t\"state\": {\n" +
            "\t\t\"message\": \"成功\",\n" +
            "\t\t\"code\": 200000\n" +
            "\t}\n" +
            "}";

    public static int getOpenAntiCheating() {
        int open = 0;
        if (sPreferences != null) {
            open = sPreferences.getInt(OPEN_ANTI_CHEATING, 0);
        }
        return open;
    }

    public static void setOpenAntiCheating(int open) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(OPEN_ANTI_CHEATING, open).apply();
        }
    }

    public static int show9ViewBg() {
        int open = 0;
        if (sPreferences != null) {
            open = sPreferences.getInt(SHOW_9_BG_VIEW, 0);
        }
        return open;
    }

    public static void setShow9ViewBg(int open) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(SHOW_9_BG_VIEW, open).apply();
            }
        } catch (Exception e) {
        }
    }

    private static String OPEN_QI_YU = "open_qi_yu";
    private static String QIYU_GROUP_ID = "qiyu_group_id";

    public static int getOpenQiYu() {
        int open = 0;
        if (sPreferences != null) {
            open = sPreferences.getInt(OPEN_QI_YU, 0);
        }
        return open;
    }

    public static void setOpenQiYu(int open) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(OPEN_QI_YU, open).apply();
        }
    }

    public static long getQiyuGroupId() {
        long groupId = 0L;
        if (sPreferences != null) {
            groupId = sPreferences.getLong(QIYU_GROUP_ID, 0L);
        }
        return groupId;
    }

    public static void setQiyuGroupId(long groupId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(QIYU_GROUP_ID, groupId).apply();
        }
    }

    public static boolean getIsUpdateUrl() {
        boolean getMessage = false;
        if (sPreferences != null) {
            getMessage = sPreferences.getBoolean(IS_UPDATE_URL, false);
        }
        return getMessage;
    }

    public static void setIsUpdateUrl() {
        if (sPreferences != null) {
            // The flag can only be set to true here; no method in this class writes false back.
            sPreferences.edit().putBoolean(IS_UPDATE_URL, true).commit();
        }
    }

    public static String getToken() {
        String token = "";
        if (sPreferences != null) {
            token = sPreferences.getString(TOKEN, "");
        }
        return token;
    }

    public static void setToken(String token) {
        try {
            // The change code 4 is reported to UserInfo and its in-memory token is updated before
            // the disk write. If init has not run, the write throws and is swallowed, leaving only
            // the UserInfo copy changed.
            UserInfo.addTokenChange(4);
            UserInfo.setToken(token);
            sPreferences.edit().putString(TOKEN, token).apply();
        } catch (Exception e) {
        }
    }

    /**
     * Extracts the value of the first cookie-style pair in the stored token, but only when an A13
     * token exists; otherwise it returns an empty string.
     */
    public static String getCsrfToken() {
        if (TextUtils.isEmpty(getA13Token())) {
            return "";
        }
        String token = getToken();
        try {
            if (!TextUtils.isEmpty(token)) {
                // Example: a stored token "k=v1; path=/" becomes "k=v1" here, and then "v1" after
                // the next line.
                token = token.split(";")[0];
                // If the first segment has no '=', indexOf returns -1, so substring(0) keeps the
                // whole segment unchanged.
                token = token.substring(token.indexOf("=") + 1);
            }
        } catch (Exception e) {

        }
        return token;
    }

    public static String getA13Token() {
        String token = "";
        if (sPreferences != null) {
            token = sPreferences.getString(A13_TOKEN, "");
        }
        return token;
    }

    public static void setA13Token(String token) {
        try {
            // Mirrors setToken but reports change code 8 and updates UserInfo's A13 token. The
            // same swallowed failure before init applies.
            UserInfo.addTokenChange(8);
            UserInfo.setA13Token(token);
            sPreferences.edit().putString(A13_TOKEN, token).apply();
        } catch (Exception e) {
        }
    }

    public static boolean getUEToolEnable() {
        boolean enable = false;
        if (sPreferences != null) {
            enable = sPreferences.getBoolean(UETOOL_ENABLE, false);
        }
        return enable;
    }

    public static void setUEToolEnable(boolean getMessage) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(UETOOL_ENABLE, getMessage).apply();
        }
    }

    /**
     * Must run before any accessor can persist data. SharedPreferences instances for the same name
     * are cached by Android, so calling this again re-stores the same object.
     */
    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("avg_info", Context.MODE_PRIVATE);
    }

    /**
     * Initialises lazily from the given context. Login is reported only when UserInfo holds a
     * non-empty A13 token and the stored HAS_LOGIN flag is also true.
     */
    public static boolean hasLoginOld(Context context) {
        if (sPreferences == null) {
            init(context);
        }
        if (sPreferences == null) {
            return false;
        }
        // The token is read from UserInfo's memory, not from the A13_TOKEN preference, so a token
        // saved on disk but not yet loaded into UserInfo counts as logged out.
        String token = UserInfo.getA13Token();
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        boolean hasLogin = sPreferences.getBoolean(HAS_LOGIN, false);
        return hasLogin;
    }

    public static void setHasLogin(boolean hasLogin) {
        // Requires init to have run, because sPreferences is used here without a null check.
        sPreferences.edit().putBoolean(HAS_LOGIN, hasLogin).apply();
    }

    public static boolean getAppIsPlaying() {
        boolean playing = false;
        if (sPreferences != null) {
            playing = sPreferences.getBoolean(APP_IS_PLAYING, false);
        }
        return playing;
    }

    public static void setAppIsPlaying(boolean playing) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putBoolean(APP_IS_PLAYING, playing).apply();
            }
        } catch (Exception e) {
        }
    }

    public static boolean getHadPreferences() {
        boolean haspreferences = true;
        if (sPreferences != null) {
            haspreferences = sPreferences.getBoolean(CHECK_PREFERENCES, false);
        }
        return haspreferences;
    }

    public static void setHadPreferences(boolean haspreferences) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(CHECK_PREFERENCES, haspreferences).commit();
        }
    }

    public static String getHadPreferencesUpload() {
        String haspreferences = "";
        if (sPreferences != null) {
            haspreferences = sPreferences.getString(CHECK_PREFERENCES_UPLOAD, "");
        }
        return haspreferences;
    }

    public static void setHadPreferencesUpload(String haspreferences) {
        if (sPreferences != null) {
            sPreferences.edit().putString(CHECK_PREFERENCES_UPLOAD, haspreferences).commit();
        }
    }

    public static boolean getAtCommentNotice() {
        boolean AtCommentNotice = false;
        if (sPreferences != null) {
            AtCommentNotice = sPreferences.getBoolean(AT_COMMENT_NOTICE, false);
        }
        return AtCommentNotice;
    }

    public static void setAtCommentNotice(boolean AtCommentNotice) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(AT_COMMENT_NOTICE, AtCommentNotice).apply();
        }
    }

    public static boolean getHadInvitePop() {
        boolean had = false;
        if (sPreferences != null) {
            had = sPreferences.getBoolean(HAD_INVITE_POP, false);
        }
        return had;
    }

    public static void setHadInvitePop(boolean had) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(HAD_INVITE_POP, had).apply();
        }
    }

    /**
     * Declared below its accessors, which is harmless: static fields are initialised when the
     * class loads, before any of these methods can run.
     */
    private static String HAD_INVITE_POP = "had_invite_pop";

    public static boolean getGameCommentNotice() {
        boolean layer = false;
        if (sPreferences != null) {
            layer = sPreferences.getBoolean(GAME_COMMENT_NOTICE, false);
        }
        return layer;
    }

    public static void setGameCommentNotice(boolean layer) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(GAME_COMMENT_NOTICE, layer).apply();
        }
    }

    /**
     * Removes one "<layer>_<type>" entry from today's check-in list. Unlike the other two
     * CheckInShowDate methods, the key uses the given layer argument rather than the current user
     * id.
     */
    public static void removeCheckInShowDate(int layer, int type) {
        try {
            if (sPreferences != null) {
                String nowTime = CommonUtil.longTimeToYear(System.currentTimeMillis());
                String listStr = sPreferences.getString(CHECK_IN_SHOW_DATE, "");
                // Example: layer 12 and type 3 give the key "12_3", which matches what
                // setCheckInShowDate stores for user 12 and type 3.
                String showKey = layer + "_" + type;
                List<String> list = new ArrayList<>();
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(listStr) && listStr.contains("&")) {
                    String[] gg = listStr.split("&");
                    String date = gg[0];
                    listStr = gg[1];
                    list = gson.fromJson(listStr, List.class);
                    // Only an entry dated today is edited. An entry from another day makes the
                    // method return without writing, so the old date and list stay as they were.
                    if (nowTime.equals(date)) {
                        if (list.contains(showKey)) {
                            list.remove(showKey);
                        }
                    } else {
                        return;
                    }
                }
                // Reached when today's entry was edited or nothing was stored. In the second case
                // it writes today's date with an empty JSON list "[]".
                sPreferences.edit().putString(CHECK_IN_SHOW_DATE, nowTime + "&" + gson.toJson(list)).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks the current user as shown for this check-in type today. The stored list only ever
     * holds entries for a single date.
     */
    public static void setCheckInShowDate(int type) {
        try {
            if (sPreferences != null) {
                String nowTime = CommonUtil.longTimeToYear(System.currentTimeMillis());
                String listStr = sPreferences.getString(CHECK_IN_SHOW_DATE, "");
                // The key joins CommonUtil's current user id and the type, e.g. user 7 and type 2
                // give "7_2". A signed-out user id of 0 gives "0_2".
                String showKey = CommonUtil.getUserId() + "_" + type;
                List<String> list = new ArrayList<>();
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(listStr) && listStr.contains("&")) {
                    String[] gg = listStr.split("&");
                    String date = gg[0];
                    listStr = gg[1];
                    list = gson.fromJson(listStr, List.class);
                    // Same day: the key is added only if absent, so repeated calls never duplicate
                    // it.
                    if (nowTime.equals(date)) {
                        if (!list.contains(showKey)) {
                            list.add(showKey);
                        }
                    } else {
                        // New day: yesterday's keys are dropped, e.g. a stored "D1&[\"7_1\"]" read
                        // on day D2 for key "7_2" is rewritten as "D2&[\"7_2\"]".
                        list.clear();
                        list.add(showKey);
                    }
                } else {
                    // Nothing parseable was stored yet, so the list starts with just this key.
                    list.add(showKey);
                }
                sPreferences.edit().putString(CHECK_IN_SHOW_DATE, nowTime + "&" + gson.toJson(list)).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports whether the current user's check-in for layerId was already shown today. Missing
     * data, another day's date or an empty list all give false.
     */
    public static boolean getCheckInShowDate(int layerId) {
        try {
            if (sPreferences != null) {
                String nowTime = CommonUtil.longTimeToYear(System.currentTimeMillis());
                String listStr = sPreferences.getString(CHECK_IN_SHOW_DATE, "");

                if (!TextUtils.isEmpty(listStr) && listStr.contains("&")) {
                    String[] gg = listStr.split("&");
                    String date = gg[0];
                    listStr = gg[1];
                    if (nowTime.equals(date) && !TextUtils.isEmpty(listStr)) {
                        Gson gson = new Gson();
                        List<String> list = gson.fromJson(listStr, List.class);
                        String showKey = CommonUtil.getUserId() + "_" + layerId;
                        boolean isCurrentDay = false;
                        // Example: today's list ["12_3"] with user 12 gives true for layerId 3 and
                        // false for layerId 4.
                        if (list != null && list.contains(showKey)) {
                            isCurrentDay = true;
                        }
                        if (!isCurrentDay) {
                            // A user id of 0 is treated as already shown whenever today's entry
                            // exists but lacks the key, e.g. user 0 with layerId 4 and today's
                            // list ["12_3"] gives true.
                            if (CommonUtil.getUserId() == 0) {
                                return true;
                            }
                        }
                        return isCurrentDay;
                    }
                }
            }
            // Reached when init has not run or when no entry for today exists.
            return false;
        } catch (Exception e) {
        }
        // A broken stored value counts as already shown
        return true;
    }

    /**
     * Reads the text stored under the VERSION_SHOW_VIDEO key. Before init it returns an empty
     * string.
     */
    public static String getDisBoxInfo() {
        if (sPreferences != null) {
            String disBoxInfo = sPreferences.getString(VERSION_SHOW_VIDEO, "");
            // Only for the "igamecool" channel from AppConfig is an empty stored value replaced by
            // a fixed default text. Other channels get the stored value as is, including an empty
            // one.
            if ("igamecool".equals(AppConfig.APP_CHANNEL)) {
                if (TextUtils.isEmpty(disBoxInfo)) {
                    disBoxInfo = "视频会员;领次元券";
                }
            }
            return disBoxInfo;
        }
        return "";
    }

    public static void setDisBoxInfo(String info) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(VERSION_SHOW_VIDEO, info).apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setActivityShowDate(String info) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(ACTIVITY_SHOW_DATE, info).apply();
            }
        } catch (Exception e) {
        }
    }

    public static String getActivityShowDate() {
        String channelActiveTime = "";
        if (sPreferences != null) {
            channelActiveTime = sPreferences.getString(ACTIVITY_SHOW_DATE, "");
        }
        return channelActiveTime;
    }

    public static String getAvatarLayerQq() {
        String mac = PointInviteTip;
        if (sPreferences != null) {
            mac = sPreferences.getString(AVATAR_LAYER_QQ, "100200300400");
        }
        return mac;
    }

    public static String getChannelVersion() {
        String mac = "0.0.0";
        if (sPreferences != null) {
            mac = sPreferences.getString(CHANNEL, "0.0.0");
        }
        return mac;
    }

    public static void setHostId(int hostId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(HOST_ID, hostId).commit();
        }
    }

    public static int getHostId() {
        // Requires init to have run, because the host id is read without a null check.
        return sPreferences.getInt(HOST_ID, 0);
    }

    public static void setChannelSessionId(String token) {
        if (sPreferences != null) {
            sPreferences.edit().putString(CHANNEL_SESSION_ID, token).apply();
        }
    }

    public static String getChannelSessionId() {
        String sessionId = "";
        if (sPreferences != null) {
            sessionId = sPreferences.getString(CHANNEL_SESSION_ID, "");
        }
        return sessionId;
    }

    public static void setShowWhite(boolean white) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(SHOW_WHITE, white).commit();
        }
    }


    /**
     * Relies only on UserInfo's in-memory login flag. Unlike hasLoginOld, it consults no stored
     * preference and needs no token check.
     */
    public static boolean hasLogin() {
        boolean loginStatus = UserInfo.isIsLogin();
        return loginStatus;
    }

    public static void setLastAnrTime(String time) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(LAST_ANR_TIME, time).apply();
            }
        } catch (Exception e) {
        }
    }

    public static String getLastAnrTime() {
        String channelActiveTime = "";
        if (sPreferences != null) {
            channelActiveTime = sPreferences.getString(LAST_ANR_TIME, "");
        }
        return channelActiveTime;
    }

    public static long getAiChatNoticeTime() {
        long time = 0l;
        if (sPreferences != null) {
            time = sPreferences.getLong(AI_CHAT_NOTICE_TIME, 0l);
        }
        return time;
    }

    public static void setAiChatNoticeTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(AI_CHAT_NOTICE_TIME, time).apply();
        }
    }


    public static boolean getChannelFirstLogin() {
        boolean channelFirstLogin = false;
        if (sPreferences != null) {
            channelFirstLogin = sPreferences.getBoolean(IS_CHANNEL_FIRST_LOGIN, false);
        }
        return channelFirstLogin;
    }

    public static void setChannelFirstLogin(boolean time) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putBoolean(IS_CHANNEL_FIRST_LOGIN, time).apply();
            }
        } catch (Exception e) {

        }
    }

    public static long getLastCrashTime() {
        long layer = 0;
        if (sPreferences != null) {
            layer = sPreferences.getLong(LAST_CRASH_TIME, 0);
        }
        return layer;
    }

    public static void setLastCrashTime(long time) {
        if (sPreferences != null) {
            // commit() writes synchronously, so the crash time is on disk before the method
            // returns, even if the process ends right after.
            sPreferences.edit().putLong(LAST_CRASH_TIME, time).commit();
        }
    }

    public static final String NOVEL_READ_FONT_SIZE = "novel_read_font_size";
    public static final String NOVEL_DARK_LIGHT_MODE = "novel_dark_light_mode";
    public static final String NOVEL_READ_LAST_TIME = "novel_read_last_time";
    public static final String NOVEL_READ_LAST_ZERO_TIME = "novel_read_last_zero_time";
    public static final String NOVEL_REWARD_VIDEO_START_TIME = "novel_reward_video_start_time";
    public static final String WALK_TASK_LAST_LOW_STEP_TIME = "walk_task_last_low_step_time";
    public static final String WALK_TASK_LAST_STEP = "walk_task_last_step";
    public static final String WALK_TASK_LAST_RECORD_TIME = "walk_task_last_record_time";
    public static final String HAS_WALK_TASK_POINT = "has_walk_task_point";
    public static final String WELFARE_NEW_USER_SHOW_TIME = "welfare_new_user_show_time";
    public static final String WELFARE_DAY_ACTIVE_SHOW_TIME = "welfare_day_active_show_time";
    public static final String WELFARE_WITHDRAW_UNLOCK_REWARD_TIME = "welfare_withdraw_unlock_reward_time";
    public static final String FIRST_REWARD_AUTHOR = "first_reward_author";
    public static final String FIRST_PAY_ACTOR = "first_pay_actor";
    public static final String SPLASH_NETWORK_FIRM_ID = "splash_network_firm_id";
    public static final String TRACKER_ABTEST = "tracker_abtest";
    public static final String TRACKER_ABTEST_TIME = "tracker_abtest_time";

    /**
     * Font size of the novel reader; 19 until the reader stores one of its sizes (15 to 36).
     */
    public static int getNovelReadFontSize() {
        int size = 19;
        if (sPreferences != null) {
            size = sPreferences.getInt(NOVEL_READ_FONT_SIZE, 19);
        }
        return size;
    }

    public static void setNovelReadFontSize(int size) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(NOVEL_READ_FONT_SIZE, size).apply();
        }
    }

    /**
     * 0 is the light reading mode and 1 the dark one; light until a mode is stored.
     */
    public static int getNovelDarkLightMode() {
        int mode = 0;
        if (sPreferences != null) {
            mode = sPreferences.getInt(NOVEL_DARK_LIGHT_MODE, 0);
        }
        return mode;
    }

    public static void setNovelDarkLightMode(int mode) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(NOVEL_DARK_LIGHT_MODE, mode).apply();
        }
    }

    /**
     * Start of the current day's reading, in milliseconds; 0 when nothing has been read yet.
     */
    public static long getNovelReadLastTime() {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(NOVEL_READ_LAST_TIME, 0);
        }
        return time;
    }

    public static void setNovelReadLastTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(NOVEL_READ_LAST_TIME, time).apply();
        }
    }

    /**
     * Midnight after the last reading day, in milliseconds; a later reading time starts a new day.
     */
    public static long getNovelReadLastZeroTime() {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(NOVEL_READ_LAST_ZERO_TIME, 0);
        }
        return time;
    }

    public static void setNovelReadLastZeroTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(NOVEL_READ_LAST_ZERO_TIME, time).apply();
        }
    }

    /**
     * When the last novel reward video started; no ads are shown for 30 minutes after it.
     */
    public static long getNovelRewardVideoStartTime() {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(NOVEL_REWARD_VIDEO_START_TIME, 0);
        }
        return time;
    }

    public static void setNovelRewardVideoStartTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(NOVEL_REWARD_VIDEO_START_TIME, time).apply();
        }
    }

    public static long getWalkTaskLastLowStepTime() {
        long time = 0;
        if (sPreferences != null) {
            time = sPreferences.getLong(WALK_TASK_LAST_LOW_STEP_TIME, 0);
        }
        return time;
    }

    public static void setWalkTaskLastLowStepTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(WALK_TASK_LAST_LOW_STEP_TIME, time).apply();
        }
    }

    /**
     * Step count last reported by this user's walk task; 0 when none is stored.
     */
    public static int getWalkTaskLastStep(int userId) {
        int step = 0;
        if (sPreferences != null) {
            // Walk task values are stored per user by suffixing the key, e.g. user 42 reads
            // "walk_task_last_step_42", so switching accounts never mixes step counts.
            step = sPreferences.getInt(WALK_TASK_LAST_STEP + "_" + userId, 0);
        }
        return step;
    }

    public static void setWalkTaskLastStep(int step, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(WALK_TASK_LAST_STEP + "_" + userId, step).apply();
        }
    }

    public static long getWalkTaskLastRecordTime(int userId) {
        long time = 0;
        if (sPreferences != null) {
            // Uses the same per-user suffix as the step count, e.g.
            // "walk_task_last_record_time_42" for user 42.
            time = sPreferences.getLong(WALK_TASK_LAST_RECORD_TIME + "_" + userId, 0);
        }
        return time;
    }

    public static void setWalkTaskLastRecordTime(long time, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(WALK_TASK_LAST_RECORD_TIME + "_" + userId, time).apply();
        }
    }

    /**
     * Coins of the walk task still to be claimed; 0 once they are claimed.
     */
    public static void setHasWalkTaskPoint(int point) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(HAS_WALK_TASK_POINT, point).apply();
        }
    }

    /**
     * The new-user reward dialog shows again only after this time (the next midnight once shown).
     */
    public static long getWelfareNewUserShowTime(int userId) {
        long time = 0;
        if (sPreferences != null) {
            // The key is suffixed with the user id, so each account has its own next-show time,
            // and 0 means the dialog may show immediately.
            time = sPreferences.getLong(WELFARE_NEW_USER_SHOW_TIME + "_" + userId, 0);
        }
        return time;
    }

    public static void setWelfareNewUserShowTime(long time, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(WELFARE_NEW_USER_SHOW_TIME + "_" + userId, time).apply();
        }
    }

    public static long getWelfareDayActiveShowTime(int userId) {
        long time = 0;
        if (sPreferences != null) {
            // Per-user like the new-user time: user 42 reads "welfare_day_active_show_time_42",
            // defaulting to 0.
            time = sPreferences.getLong(WELFARE_DAY_ACTIVE_SHOW_TIME + "_" + userId, 0);
        }
        return time;
    }

    public static void setWelfareDayActiveShowTime(long time, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(WELFARE_DAY_ACTIVE_SHOW_TIME + "_" + userId, time).apply();
        }
    }

    /**
     * Unlock time of one withdraw item for one user; 0 when none is stored or it was cleared.
     */
    public static long getWelfareWithdrawUnlockRewardTime(int userId, int id) {
        long time = 0;
        if (sPreferences != null) {
            // The key combines user and item, e.g. user 42 and item 7 read
            // "welfare_withdraw_unlock_reward_time_42_7".
            time = sPreferences.getLong(WELFARE_WITHDRAW_UNLOCK_REWARD_TIME + "_" + userId + "_" + id, 0);
        }
        return time;
    }

    public static void setWelfareWithdrawUnlockRewardTime(long time, int userId, int id) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(WELFARE_WITHDRAW_UNLOCK_REWARD_TIME + "_" + userId + "_" + id, time).apply();
        }
    }

    /**
     * True once this user has agreed to the reward protocol; false until then.
     */
    public static boolean getFirstRewardAuthor(int userId) {
        boolean agreed = false;
        if (sPreferences != null) {
            // Stored per user with a "_<userId>" suffix, so agreement by one account does not
            // carry over to another.
            agreed = sPreferences.getBoolean(FIRST_REWARD_AUTHOR + "_" + userId, false);
        }
        return agreed;
    }

    public static void setFirstRewardAuthor(boolean agreed, int userId) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(FIRST_REWARD_AUTHOR + "_" + userId, agreed).apply();
        }
    }

    /**
     * Cleared to false once this user's first actor payment has gone through.
     */
    public static void setFirstPayActor(boolean first, int userId) {
        if (sPreferences != null) {
            // Uses the same "_<userId>" suffix, e.g. "first_pay_actor_42"; no reader of this key
            // exists in this class.
            sPreferences.edit().putBoolean(FIRST_PAY_ACTOR + "_" + userId, first).apply();
        }
    }

    /**
     * Ad network of the last splash ad shown.
     */
    public static void setSplashNetworkFirmId(int firmId) {
        if (sPreferences != null) {
            // Overwrites the previous firm id on every call; only the latest value is kept.
            sPreferences.edit().putInt(SPLASH_NETWORK_FIRM_ID, firmId).apply();
        }
    }

    public static void setTrackerAbtest(String abIds) {
        // The string is saved as given, and setTrackerAbtestTime stores its timestamp under a
        // separate key.
        if (sPreferences != null) {
            sPreferences.edit().putString(TRACKER_ABTEST, abIds).apply();
        }
    }

    public static void setTrackerAbtestTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(TRACKER_ABTEST_TIME, time).apply();
        }
    }

    /**
     * Attribute part of the UTMetricsAttr header of an anti-spam token request: the signed-in
     * user's id when withUser is set (0 when signed out), the page id and up to three extra
     * fields, joined with "|". A null field is left empty.
     */
    public static String getUtMetricsAttr(boolean withUser, String pageId, String extra1, String extra2, String extra3) {
        // Example: withUser true, signed in as uid 42, page "p" and extras "a", null, "c" give
        // "42|p|a||c". The same call with withUser false gives "p|a||c".
        StringBuilder attr = new StringBuilder();
        if (withUser) {
            // The user id comes from UserInfo only when hasLogin() reports true, so a stale uid is
            // never emitted for a signed-out session.
            attr.append(hasLogin() ? UserInfo.getUId() : 0).append("|");
        }
        attr.append(pageId == null ? "" : pageId);
        // All three extras are always appended, so the result always holds three separators after
        // the page id, plus one more when the user part is included.
        for (String extra : new String[]{extra1, extra2, extra3}) {
            attr.append("|").append(extra == null ? "" : extra);
        }
        return attr.toString();
    }

}
