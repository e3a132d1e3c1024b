/*
 * A static key-value facade over one Android SharedPreferences file. It persists the client's
 * login tokens, account ids, payment and order counters, engine and network settings, and assorted
 * UI flags. init must run first and stores the handle in a static field that every accessor
 * shares. Most getters return a hard-coded fallback while that handle is null, and most setters
 * then do nothing. Writes use apply(), so a later getter in the same process sees the new value at
 * once while the disk write finishes in the background. Login state ties several keys together:
 * hasLogin and getCsrfToken both read the A13 token before anything else.
 */
package com.netease.avg.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.avg.sdk.UserInfo;

public class TextInfoUtil {

    /**
     * Null until init runs; every getter and setter below reads or writes through this one handle,
     * so all of them share the same backing file.
     */
    private static SharedPreferences sPreferences;
    /**
     * Preference key names; each getter and its matching setter must use the same constant, or a
     * stored value will read back as the getter's default.
     */
    public final static String APP_USER_ID = "app_user_id";
    public final static String APP_USER_ID_1 = "app_user_id_1";
    public final static String APP_USER_NAME = "app_user_name";
    public final static String TOKEN = "token";
    public final static String A13_TOKEN = "a13_token";
    public final static String RANK_CONFIG = "rank_config";
    public final static String ROLE_ID = "role_id";
    public final static String A_ID = "a_id";
    public final static String GAS3_ID = "gas3_id";
    public final static String U_ID = "u_id";
    public final static String UNI_ID = "uni_id";
    public final static String QQ_ID = "qq_id";
    public final static String WX_ID = "wx_id";
    public final static String WB_ID = "wb_id";
    /**
     * The stored key string ends in "1" although the constant name does not; changing the string
     * would make existing saved values read back as the default.
     */
    public final static String MONEY_NUM = "money_num1";
    public final static String FIRST_INSTALL = "first_install";
    public final static String HOST_ID = "host_id";
    public final static String USE_HTTPS = "https";
    public final static String SHOW_FIRST = "show_first";
    public final static String SHOULD_portrait = "should_portrait";
    public final static String SHOW_WHITE = "show_white";
    public final static String ORDER_INFO = "order_info";
    public final static String CHARGE_METHOD_ID = "charge_method_id";
    public final static String CHARGE_ID = "charge_id";
    public final static String ORDER_ID = "order_id";
    public final static String CHARGE_COUNT = "charge_count";
    public final static String CHARGE_ORDER_ID = "charge_order_id";
    public final static String HAS_LOGIN = "has_login";
    public final static String GET_MESSAGE = "get_message";
    public final static String PUSH_ID = "push_id";
    public final static String APP_MESSAGE_NUM = "app_message_num";
    public final static String IS_UPDATE_URL = "is_update_url";
    public final static String POINT_INVITE_TIP = "point_invite_tip";
    public final static String AVATAR_LAYER_QQ = "avatar_layer_qq";
    public final static String CHANNEL = "channel_version";
    public final static String LAST_PICK_CARD_ID = "last_pick_card_id";
    public final static String LAST_GAME_ID = "last_game_id";
    public final static String LAST_PLAY_ENGINE_TYPE = "last_play_engine_type";
    public final static String HAD_NATIVE_ENGINE_TYPE = "had_native_engine_type";
    public final static String HAD_COPY_H5_STORAGE = "had_copy_h5_storage";
    public final static String ENGINE_VERSION = "engine_version";
    public final static String ENGINE_ZIP_LENGTH = "engine_zip_length";
    public final static String NATIVE_PRELOAD = "engine_native_preload";
    public final static String ENGINE_NORMAL_START = "engine_normal_start";
    public final static String VIDEO_ACTIVITY_INFO = "video_activity_info";
    public final static String APP_IS_PLAYING = "app_is_playing";
    public final static String ACTIVITY_SHOW_DATE = "activity_show_date";
    public final static String WEBVIEW_CORE = "webview_core";
    public final static String CHANNEL_SESSION_ID = "channel_session_id";
    public final static String CHANNEL_UID = "channel_u_id";
    public final static String LAST_CRASH_TIME = "last_crash_time";
    public final static String CHECK_PREFERENCES_UPLOAD = "check_preferences_upload";
    public final static String CHECK_PREFERENCES = "check_preferences";
    public final static String LAST_COMMIT_TIME = "last_commit_time";
    public final static String NET_RELEASE = "net_release";
    public final static String NET_TYPE = "net_type";
    public final static String LAST_APP_MEMO = "last_app_memo";
    /**
     * Fallback rank configuration as a JSON array of four rank entries; the second has an empty
     * requestUrl and a nested subRankObj array with two sub-entries. It is returned only while no
     * RANK_CONFIG value has been saved or the store is uninitialised.
     */
    private static String defaultRankConfig = "[{\"rankName\":\"活跃榜\",\"rankType\":3,\"requestType\":3,\"requestUrl\":\"game/" +
            "ranking\"},{\"rankName\":\"角色榜\",\"rankType\":5,\"requestType\":-1,\"requestUrl\":\"\",\"subRankObj\":[{\"subRankName\":" +
            "\"本周\",\"subRankType\":\"5\",\"subRankRequestType\":0,\"subRankRequestUrl\":" +
            "\"game-role/ranking\"},{\"subRankName\":\"本月\",\"subRankType\":\"6\",\"subRankRequestType\":1," +
            "\"subRankRequestUrl\":\"game-role/ranking\"}]},{\"rankName\":\"付费榜\",\"rankType\":1," +
            "\"requestType\":1,\"requestUrl\":\"game/ranking\"},{\"rankName\":\"潜力榜\",\"rankType\":2," +
            "\"requestType\":2,\"requestUrl\":\"" + "game/ranking\"}]";
    /**
     * Fallback text for the invite tip, used both before init and when no tip has been saved.
     */
    private static String PointInviteTip = "每邀1位好友最高可获得40积分！";

    /**
     * Opens the private "avg_info" preferences file; call this before any other method, because
     * several accessors dereference sPreferences without a null check.
     */
    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("avg_info", Context.MODE_PRIVATE);
    }

    /**
     * Returns the raw stored token string, or "" when nothing is saved or init has not run;
     * getCsrfToken parses a value out of this string.
     */
    public static String getToken() {
        if (sPreferences != null) {
            return sPreferences.getString(TOKEN, "");
        }
        return "";
    }

    public static String getA13Token() {
        if (sPreferences != null) {
            return sPreferences.getString(A13_TOKEN, "");
        }
        return "";
    }

    /**
     * Must be called after init: the store is read directly here, so a call before init throws
     * NullPointerException. When no value has been saved it returns "0".
     */
    public static String getRoleId() {
        return sPreferences.getString(ROLE_ID, "0");
    }

    /**
     * Yields the saved JSON when present; otherwise defaultRankConfig, both when the key is absent
     * and when the store is missing.
     */
    public static String getRankConfig() {
        if (sPreferences != null) {
            return sPreferences.getString(RANK_CONFIG, defaultRankConfig);
        }
        return defaultRankConfig;
    }

    /**
     * Same precondition as getRoleId: no null guard, so init must have run. Returns "0" when
     * nothing is saved.
     */
    public static String getAId() {
        return sPreferences.getString(A_ID, "0");
    }

    /**
     * Returns "0" only when the key is absent. After setGas3Id has run, the stored empty string
     * comes back instead.
     */
    public static String getGas3Id() {
        if (sPreferences != null) {
            return sPreferences.getString(GAS3_ID, "0");
        }
        return "0";
    }

    /**
     * Stored as an int; 0 both when unset and when uninitialised.
     */
    public static int getUId() {
        if (sPreferences != null) {
            return sPreferences.getInt(U_ID, 0);
        }
        return 0;
    }

    /**
     * True when at least 4000 ms separate now from the last saved commit time. The absolute value
     * also allows a stored time in the future: a stored time 5000 ms ahead gives 5000, so the
     * result is true. Example: last = 10000 and now = 12500 give 2500, so the result is false. A
     * commit time that was never saved reads as 0, so the result is then true.
     */
    public static boolean canCommit() {
        return Math.abs(System.currentTimeMillis() - getLastCommitTime()) >= 4000;
    }

    public static String getUniId() {
        if (sPreferences != null) {
            return sPreferences.getString(UNI_ID, "");
        }
        return "";
    }

    public static String getAppUserId() {
        if (sPreferences != null) {
            return sPreferences.getString(APP_USER_ID, "");
        }
        return "";
    }

    /**
     * Integer counterpart of getAppUserId, kept under a separate key; the two are set
     * independently and nothing here keeps them in step.
     */
    public static int getAppUserId1() {
        if (sPreferences != null) {
            return sPreferences.getInt(APP_USER_ID_1, 0);
        }
        return 0;
    }

    public static String getAppUserName() {
        if (sPreferences != null) {
            return sPreferences.getString(APP_USER_NAME, "");
        }
        return "";
    }

    /**
     * Returns 0 when initialised but unset, yet 1 when the store is missing; callers cannot tell
     * "no money saved" from "not initialised" by the value alone.
     */
    public static int getMoneyNum() {
        if (sPreferences != null) {
            return sPreferences.getInt(MONEY_NUM, 0);
        }
        return 1;
    }

    public static int getFirstInstall() {
        if (sPreferences != null) {
            return sPreferences.getInt(FIRST_INSTALL, 0);
        }
        return 0;
    }

    /**
     * No null guard: init must have run, or this throws NullPointerException; 0 when unset.
     */
    public static int getHostId() {
        return sPreferences.getInt(HOST_ID, 0);
    }

    /**
     * Two different fallbacks: 0 when the key is absent, 1 when the store is null.
     */
    public static int getHttps() {
        if (sPreferences != null) {
            return sPreferences.getInt(USE_HTTPS, 0);
        }
        return 1;
    }

    /**
     * Defaults to true, so a fresh install reports true until setShowFirst(false) is saved.
     */
    public static boolean getShowFirst() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(SHOW_FIRST, true);
        }
        return true;
    }

    /**
     * Defaults to 1 whether the key is absent or the store is missing.
     */
    public static int getChargeId() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_ID, 1);
        }
        return 1;
    }

    /**
     * Defaults to 5 in both fallback cases.
     */
    public static int getChargeMethodId() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_METHOD_ID, 5);
        }
        return 5;
    }

    public static int getChargeCount() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_COUNT, 1);
        }
        return 1;
    }

    public static String getOrderInfo(String type) {
        if (sPreferences != null) {
            return sPreferences.getString(ORDER_INFO, "");
        }
        return "";
    }

    /**
     * Stored as a String, with "0" when absent or uninitialised.
     */
    public static String getOrderId() {
        if (sPreferences != null) {
            return sPreferences.getString(ORDER_ID, "0");
        }
        return "0";
    }

    /**
     * Login requires three things, checked in this order: the store exists, a non-empty A13 token
     * is saved, and the HAS_LOGIN flag is true.
     */
    public static boolean hasLogin() {
        if (sPreferences == null) {
            return false;
        }
        // Even with HAS_LOGIN saved as true, an empty or missing A13 token makes this false, so
        // clearing that token alone logs the user out here.
        if (TextUtils.isEmpty(TextInfoUtil.getA13Token())) {
            return false;
        }
        return sPreferences.getBoolean(HAS_LOGIN, false);
    }

    public static boolean getGetMessage() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(GET_MESSAGE, true);
        }
        return true;
    }

    public static boolean getIsUpdateUrl() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(IS_UPDATE_URL, false);
        }
        return false;
    }

    public static int getAppMessageNum() {
        if (sPreferences != null) {
            return sPreferences.getInt(APP_MESSAGE_NUM, 0);
        }
        return 0;
    }

    /**
     * Defaults to true when unset, so callers see "already copied" until a false value is
     * explicitly saved.
     */
    public static boolean getCopyH5Storage() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(HAD_COPY_H5_STORAGE, true);
        }
        return true;
    }

    /**
     * Returns the saved length as a long, 0 when unset or uninitialised.
     */
    public static long getEngineZipLength() {
        if (sPreferences != null) {
            return sPreferences.getLong(ENGINE_ZIP_LENGTH, 0);
        }
        return 0;
    }

    public static boolean getEngineNativePreload() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(NATIVE_PRELOAD, true);
        }
        return true;
    }

    /**
     * Integer state for engine start; 0 unless a value has been saved.
     */
    public static int getEngineNormalStart() {
        if (sPreferences != null) {
            return sPreferences.getInt(ENGINE_NORMAL_START, 0);
        }
        return 0;
    }

    public static long getLastCrashTime() {
        if (sPreferences != null) {
            return sPreferences.getLong(LAST_CRASH_TIME, 0);
        }
        return 0;
    }

    public static int getLastGameId() {
        if (sPreferences != null) {
            return sPreferences.getInt(LAST_GAME_ID, 0);
        }
        return 0;
    }

    public static int getLastAppMemo() {
        if (sPreferences != null) {
            return sPreferences.getInt(LAST_APP_MEMO, 0);
        }
        return 0;
    }

    /**
     * Defaults to 2, the same fallback getLastPlayEngineType uses, in both missing-key and
     * missing-store cases.
     */
    public static int getHadEngineEngineType() {
        if (sPreferences != null) {
            return sPreferences.getInt(HAD_NATIVE_ENGINE_TYPE, 2);
        }
        return 2;
    }

    public static boolean getNetRelease() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(NET_RELEASE, false);
        }
        return false;
    }

    public static int getNetType() {
        if (sPreferences != null) {
            return sPreferences.getInt(NET_TYPE, 0);
        }
        return 0;
    }

    /**
     * Read by canCommit; 0 when unset, which makes canCommit return true.
     */
    public static long getLastCommitTime() {
        if (sPreferences != null) {
            return sPreferences.getLong(LAST_COMMIT_TIME, 0);
        }
        return 0;
    }

    public static int getLastPlayEngineType() {
        if (sPreferences != null) {
            return sPreferences.getInt(LAST_PLAY_ENGINE_TYPE, 2);
        }
        return 2;
    }

    /**
     * Uses -2 as the unset value in both fallback cases, so a saved 0 or -1 stays distinguishable
     * from "never set".
     */
    public static int getLastPickCardId() {
        if (sPreferences != null) {
            return sPreferences.getInt(LAST_PICK_CARD_ID, -2);
        }
        return -2;
    }

    public static boolean getAppIsPlaying() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(APP_IS_PLAYING, false);
        }
        return false;
    }

    /**
     * Fallbacks differ: "0" when the key is absent, "" when the store is null.
     */
    public static String getEngineVersion() {
        if (sPreferences != null) {
            return sPreferences.getString(ENGINE_VERSION, "0");
        }
        return "";
    }

    /**
     * Defaults to the string "X5 Core" when nothing is saved.
     */
    public static String getWebviewCore() {
        if (sPreferences != null) {
            return sPreferences.getString(WEBVIEW_CORE, "X5 Core");
        }
        return "X5 Core";
    }

    public static String getVideoActivityInfo() {
        if (sPreferences != null) {
            return sPreferences.getString(VIDEO_ACTIVITY_INFO, "");
        }
        return "";
    }

    public static String getActivityShowDate() {
        if (sPreferences != null) {
            return sPreferences.getString(ACTIVITY_SHOW_DATE, "");
        }
        return "";
    }

    public static String getChannelSessionId() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL_SESSION_ID, "");
        }
        return "";
    }

    public static String getChannelUid() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL_UID, "");
        }
        return "";
    }

    public static String getHadPreferencesUpload() {
        if (sPreferences != null) {
            return sPreferences.getString(CHECK_PREFERENCES_UPLOAD, "");
        }
        return "";
    }

    /**
     * Returns false when the key is absent but true when the store is null.
     */
    public static boolean getHadPreferences() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(CHECK_PREFERENCES, false);
        }
        return true;
    }

    public static String getAvatarLayerQq() {
        if (sPreferences != null) {
            return sPreferences.getString(AVATAR_LAYER_QQ, "123456789012");
        }
        return PointInviteTip;
    }

    /**
     * Returns the saved tip, else PointInviteTip.
     */
    public static String getPointInviteTip() {
        if (sPreferences != null) {
            return sPreferences.getString(POINT_INVITE_TIP, PointInviteTip);
        }
        return PointInviteTip;
    }

    /**
     * Defaults to "0.0.0" when unset or uninitialised.
     */
    public static String getChannelVersion() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL, "0.0.0");
        }
        return "0.0.0";
    }

    /**
     * Pulls the value of the first cookie-style pair out of the saved token. Example:
     * "csrftoken=abc; Path=/" splits on ";" to "csrftoken=abc", then everything after the first
     * "=" gives "abc". A part without "=" is returned whole, because indexOf gives -1 and -1 + 1 =
     * 0.
     */
    public static String getCsrfToken() {
        String a13 = getA13Token();
        // No A13 token means no CSRF value at all, whatever the saved token holds.
        if (TextUtils.isEmpty(a13)) {
            return "";
        }
        String csrf = getToken();
        try {
            if (!TextUtils.isEmpty(csrf)) {
                // A token made only of separators, such as ";", splits to an empty array; words[0]
                // then throws, the catch swallows it, and csrf keeps its unparsed value.
                String[] words = csrf.split(";");
                csrf = words[0];
                csrf = csrf.substring(csrf.indexOf("=") + 1);
            }
        } catch (Exception ex) {
        }
        return csrf;
    }

    /**
     * Updates the in-memory UserInfo copy before persisting. If sPreferences is null, the
     * NullPointerException from edit() is caught after UserInfo has already changed, so memory and
     * storage can disagree.
     */
    public static void setToken(String token) {
        try {
            // Passes 3 to UserInfo.addTokenChange before the token is replaced; setA13Token passes
            // 7 instead.
            UserInfo.addTokenChange(3);
            UserInfo.setToken(token);
            sPreferences.edit()
                    .putString(TOKEN, token)
                    .apply();
        } catch (Exception e) {
        }
    }

    /**
     * Same sequence as setToken, for the A13 token: UserInfo is updated first, then the value is
     * saved, and any exception is swallowed.
     */
    public static void setA13Token(String token) {
        try {
            UserInfo.addTokenChange(7);
            UserInfo.setA13Token(token);
            sPreferences.edit()
                    .putString(A13_TOKEN, token)
                    .apply();
        } catch (Exception e) {
        }
    }

    /**
     * Silently ignored before init; getRoleId then still returns "0" or throws, depending on
     * whether init has since run.
     */
    public static void setRoleId(String id) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putString(ROLE_ID, id)
                    .apply();
        }
    }

    /**
     * The try/catch here and in the other wrapped setters swallows any runtime exception from the
     * editor, so a failed save is invisible to callers.
     */
    public static void setRankConfig(String config) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putString(RANK_CONFIG, config)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setAId(String id) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putString(A_ID, id)
                    .apply();
        }
    }

    /**
     * Writes an empty string rather than removing the key, so getGas3Id afterwards returns ""
     * instead of its "0" default.
     */
    public static void setGas3Id() {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putString(GAS3_ID, "")
                    .apply();
        }
    }

    /**
     * Pairs with getUId; the int type must match, because reading a key through a getter of a
     * different type throws ClassCastException.
     */
    public static void setUId(int id) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putInt(U_ID, id)
                    .apply();
        }
    }

    public static void setUniId(String id) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putString(UNI_ID, id)
                    .apply();
        }
    }

    public static void setWX_ID(String id) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putString(WX_ID, id)
                    .apply();
        }
    }

    /**
     * Stores the string user id; the int form goes through setAppUserId1 under its own key.
     */
    public static void setAppUserId(String id) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putString(APP_USER_ID, id)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setAppUserId1(int id) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putInt(APP_USER_ID_1, id)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setAppUserName(String name) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putString(APP_USER_NAME, name)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes under the "money_num1" key that getMoneyNum reads.
     */
    public static void setMoneyNum(int num) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putInt(MONEY_NUM, num)
                    .apply();
        }
    }

    public static void setFirstInstall(int install) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putInt(FIRST_INSTALL, install)
                    .apply();
        }
    }

    public static void setHostId(int id) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putInt(HOST_ID, id)
                    .apply();
        }
    }

    /**
     * Stores the int that getHttps returns; while a value is saved, the null-store fallback of 1
     * no longer matters.
     */
    public static void setHttps(int id) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putInt(USE_HTTPS, id)
                    .apply();
        }
    }

    public static void setShowFirst(boolean showFirst) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putBoolean(SHOW_FIRST, showFirst)
                    .apply();
        }
    }

    /**
     * Writes SHOW_WHITE; no getter for this key appears in this class.
     */
    public static void setShowWhite(boolean showFirst) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putBoolean(SHOW_WHITE, showFirst)
                    .apply();
        }
    }

    /**
     * No null guard, unlike its neighbours: calling this before init throws NullPointerException
     * to the caller.
     */
    public static void setChargeOrderId(int orderId) {
        sPreferences.edit()
                .putInt(CHARGE_ORDER_ID, orderId)
                .apply();
    }

    /**
     * Only one of the inputs to hasLogin; the A13 token must also be non-empty for hasLogin to
     * return true.
     */
    public static void setHasLogin(boolean hasLogin) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putBoolean(HAS_LOGIN, hasLogin)
                    .apply();
        }
    }

    public static void setPushId(String id) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putString(PUSH_ID, id)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setAppMessageNum(int num) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putInt(APP_MESSAGE_NUM, num)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Saving false here is the only way to make getCopyH5Storage return false, since its default
     * is true.
     */
    public static void setCopyH5Storage(boolean had) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putBoolean(HAD_COPY_H5_STORAGE, had)
                    .apply();
        }
    }

    /**
     * Pairs with getEngineNativePreload, which defaults to true when this has never been called.
     */
    public static void setEngineNativePreload(boolean had) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putBoolean(NATIVE_PRELOAD, had)
                    .apply();
        }
    }

    public static void setEngineNormalStart(int type) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putInt(ENGINE_NORMAL_START, type)
                    .apply();
        }
    }

    public static void setEngineZipLength(long length) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putLong(ENGINE_ZIP_LENGTH, length)
                    .apply();
        }
    }

    public static void setGetMessage(boolean message) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putBoolean(GET_MESSAGE, message)
                    .apply();
        }
    }

    /**
     * Saving -2 would look the same as "never set" to getLastPickCardId.
     */
    public static void setLastPickCardId(int id) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putInt(LAST_PICK_CARD_ID, id)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setLastGameId(int id) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putInt(LAST_GAME_ID, id)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setLastAppMemo(int id) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putInt(LAST_APP_MEMO, id)
                    .apply();
        }
    }

    public static void setHadEngineEngineType(int type) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putInt(HAD_NATIVE_ENGINE_TYPE, type)
                    .apply();
        }
    }

    /**
     * Only ever writes true; nothing in this class resets IS_UPDATE_URL to false.
     */
    public static void setIsUpdateUrl() {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putBoolean(IS_UPDATE_URL, true)
                    .apply();
        }
    }

    /**
     * Any saved value replaces the default of 2 that getLastPlayEngineType returns.
     */
    public static void setLastPlayEngineType(int engineType) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putInt(LAST_PLAY_ENGINE_TYPE, engineType)
                    .apply();
        }
    }

    /**
     * Stores a long; getLastCrashTime returns 0 until this has been called.
     */
    public static void setLastCrashTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putLong(LAST_CRASH_TIME, time)
                    .apply();
        }
    }

    /**
     * Sets the reference time for canCommit; a caller that throttles should save
     * System.currentTimeMillis() here right after a commit, so that the next 4000 ms window starts
     * from it.
     */
    public static void setLastCommitTime(long time) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putLong(LAST_COMMIT_TIME, time)
                    .apply();
        }
    }

    public static void setNetRelease(boolean net) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putBoolean(NET_RELEASE, net)
                    .apply();
        }
    }

    /**
     * Stores the int returned by getNetType, which otherwise defaults to 0.
     */
    public static void setNetType(int netType) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putInt(NET_TYPE, netType)
                    .apply();
        }
    }

    /**
     * Wrapped in try/catch, so a failure leaves the previous playing flag in place without any
     * signal to the caller.
     */
    public static void setAppIsPlaying(boolean playing) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putBoolean(APP_IS_PLAYING, playing)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setChannelSessionId(String sessionId) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putString(CHANNEL_SESSION_ID, sessionId)
                    .apply();
        }
    }

    public static void setChannelUid(String uid) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putString(CHANNEL_UID, uid)
                    .apply();
        }
    }

    /**
     * Saving a value here replaces both fallbacks of getEngineVersion ("0" and "") with the saved
     * string.
     */
    public static void setEngineVersion(String version) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putString(ENGINE_VERSION, version)
                    .apply();
        }
    }

    /**
     * Once saved, this replaces the "X5 Core" default returned by getWebviewCore.
     */
    public static void setWebviewCore(String webviewCore) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putString(WEBVIEW_CORE, webviewCore)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setVideoActivityInfo(String info) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putString(VIDEO_ACTIVITY_INFO, info)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    public static void setActivityShowDate(String date) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putString(ACTIVITY_SHOW_DATE, date)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores a free-form string; getHadPreferencesUpload returns "" until this runs.
     */
    public static void setHadPreferencesUpload(String info) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putString(CHECK_PREFERENCES_UPLOAD, info)
                    .apply();
        }
    }

    /**
     * Saving false keeps getHadPreferences at false while the store exists; only a null store
     * yields true.
     */
    public static void setHadPreferences(boolean had) {
        if (sPreferences != null) {
            sPreferences.edit()
                    .putBoolean(CHECK_PREFERENCES, had)
                    .apply();
        }
    }

    public static void setAvatarLayerQq(String qq) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putString(AVATAR_LAYER_QQ, qq)
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A saved tip overrides PointInviteTip for getPointInviteTip; saving an empty string returns
     * "", not the fallback, because the fallback applies only to an absent key.
     */
    public static void setPointInviteTip(String tip) {
        try {
            if (sPreferences != null) {
                sPreferences.edit()
                        .putString(POINT_INVITE_TIP, tip)
                        .apply();
            }
        } catch (Exception e) {
        }
    }
}
