/*
 * Keeps the SDK's saved session, account, channel and payment values in one private
 * SharedPreferences file, using static typed getters and setters with one key constant per value.
 * init must run first to open the file. Until then, most accessors do nothing or return their
 * fallback default, while the few that read sPreferences without a null check throw
 * NullPointerException. Setters write with either commit, which blocks until the value is on disk,
 * or apply, which returns at once. The two token setters also push the new value into UserInfo,
 * and getCsrfToken derives its result from the stored tokens.
 */
package com.netease.a14.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.avg.sdk.UserInfo;

public class TextInfoUtil {
    /**
     * Shared by every accessor. It stays null until init receives a non-null Context, and each
     * such call replaces it.
     */
    private static SharedPreferences sPreferences;

    /**
     * Key names inside the avg_info file. Renaming one makes values already saved under the old
     * name unreachable.
     */
    public static final String SHOULD_portrait = "should_portrait";
    public static final String CHANNEL = "channel_version";
    public static final String NET_TYPE = "net_type";
    public static final String LOGIN_METHOD = "login_method";
    public static final String CHARGE_ORDER_ID = "charge_order_id";
    public static final String LAST_CLICK_LOGIN_TYPE = "last_click_login_type";
    public static final String LAST_LOGIN_IN_TYPE = "last_login_in_type";
    public static final String APP_CHANNEL = "app_channel_1";
    public static final String CHANNEL_INFO = "channel_info";
    public static final String SessionId = "sessionId";
    public static final String ID = "id";
    public static final String WX_ID = "wx_id";
    public static final String WB_ID = "wb_id";
    public static final String QQ_ID = "qq_id";
    public static final String GAME_ID = "game_id";
    public static final String CHARGE_COUNT = "charge_count";
    public static final String FULL_UID = "full_uid";
    public static final String PHONE_TEXT = "phone_text";
    public static final String CHANNEL_UID = "channel_u_id";
    public static final String UID_360 = "u_id_360";
    public static final String CHANNEL_SESSION_ID = "channel_session_id";
    public static final String APP_USER_ID_1 = "app_user_id_1";
    public static final String APP_USER_NAME = "app_user_name";
    public static final String TOKEN = "token";
    public static final String UNI_ID = "uni_id";
    public static final String ROLE_ID = "role_id";
    public static final String PUSH_ID = "push_id";
    public static final String CHARGE_ID = "charge_id";
    public static final String CHARGE_METHOD_ID = "charge_method_id";
    public static final String ORDER_INFO = "order_info";
    public static final String ORDER_ID = "order_id";
    public static final String GAS3_ID = "gas3_id";
    public static final String USE_HTTPS = "https";
    public static final String A_ID = "a_id";
    public static final String HOST_ID = "host_id";
    public static final String A13_TOKEN = "a13_token";




    /**
     * A null context is ignored, so any earlier preferences stay in place. MODE_PRIVATE limits the
     * file to the calling app.
     */
    public static void init(Context context) {
        if (context != null) {
            sPreferences = context.getSharedPreferences("avg_info", Context.MODE_PRIVATE);
        }
    }



    public static int getUseHttps() {
        if (sPreferences != null) {
            return sPreferences.getInt(USE_HTTPS, 0);
        }
        return 0;
    }

    public static void setAId(String aId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(A_ID, aId).commit();
        }
    }

    /**
     * Reads sPreferences without a null check, so calling it before init throws
     * NullPointerException. Its default is "0".
     */
    public static String getAId() {
        return sPreferences.getString(A_ID, "0");
    }

    /**
     * Also unguarded, so init must have run. A missing key gives 0.
     */
    public static int getHostId() {
        return sPreferences.getInt(HOST_ID, 0);
    }

    /**
     * Returns "" whenever no A13 token is stored. Otherwise it extracts the value of the first
     * cookie-style pair in the stored token. For example, "csrf=abc; path=/" splits on ';' to
     * "csrf=abc", and the text after the first '=' gives "abc".
     */
    public static String getCsrfToken() {
        if (TextUtils.isEmpty(getA13Token())) {
            return "";
        }
        // An empty stored token skips parsing and comes back as the empty string.
        String csrf_token = getToken();
        try {
            if (!TextUtils.isEmpty(csrf_token)) {
                String[] csrf_array = csrf_token.split(";");
                csrf_token = csrf_array[0];
                // With no '=', indexOf gives -1, so substring(0) keeps the whole first segment.
                int index = csrf_token.indexOf("=");
                csrf_token = csrf_token.substring(index + 1);
            }
        } catch (Exception e) {

        }
        return csrf_token;
    }

    public static String getChannelVersion() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL, "0.0.0");
        }
        return "0.0.0";
    }

    /**
     * A missing key yields 2, but before init the result is 0, so the fallback depends on whether
     * init has run.
     */
    public static int getNetType() {
        if (sPreferences != null) {
            return sPreferences.getInt(NET_TYPE, 2);
        }
        return 0;
    }

    /**
     * commit blocks the calling thread until the write reaches disk.
     */
    public static void setLOGIN_METHOD(String loge_in_method) {
        if (sPreferences != null) {
            sPreferences.edit().putString(LOGIN_METHOD, loge_in_method).commit();
        }
    }

    /**
     * Unguarded, so init must have run.
     */
    public static void setChargeOrderId(int orderId) {
        sPreferences.edit().putInt(CHARGE_ORDER_ID, orderId).commit();
    }

    public static String getLOGIN_METHOD() {
        if (sPreferences != null) {
            return sPreferences.getString(LOGIN_METHOD, "");
        }
        return "";
    }

    public static int getLastLoginInType() {
        if (sPreferences != null) {
            return sPreferences.getInt(LAST_LOGIN_IN_TYPE, 0);
        }
        return 0;
    }

    public static int getLastClickLoginType() {
        if (sPreferences != null) {
            return sPreferences.getInt(LAST_CLICK_LOGIN_TYPE, 0);

        }
        return 0;
    }

    /**
     * apply writes to disk asynchronously, but a read made right afterwards already sees the new
     * value in memory.
     */
    public static void setLastClickLoginType(int clickLogin) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(LAST_CLICK_LOGIN_TYPE, clickLogin).apply();
        }
    }

    /**
     * Copies the last clicked login type into the last completed one, but only when it is
     * positive. With 0 (the default, or the value before init) nothing is written. For example,
     * after setLastClickLoginType(3), this stores 3 under LAST_LOGIN_IN_TYPE.
     */
    public static void setLastLoginInType() {
        if (sPreferences != null && getLastClickLoginType() > 0) {
            sPreferences.edit().putInt(LAST_LOGIN_IN_TYPE, getLastClickLoginType()).commit();
        }
    }

    public static void setAPP_CHANNEL(String app_channel) {
        if (sPreferences != null) {
            sPreferences.edit().putString(APP_CHANNEL, app_channel).commit();
        }
    }

    public static String getAPP_CHANNEL() {
        if (sPreferences != null) {
            return sPreferences.getString(APP_CHANNEL, "");
        }
        return "";
    }

    public static void setChannel(String channel_info) {
        if (sPreferences != null) {
            sPreferences.edit().putString(CHANNEL_INFO, channel_info).apply();
        }
    }

    public static String getChannel() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL_INFO, "");
        }
        return "";
    }

    public static void setSessionId(String cookie) {
        if (sPreferences != null) {
            sPreferences.edit().putString(SessionId, cookie).commit();
        }
    }

    public static String getSessionId() {
        if (sPreferences != null) {
            return sPreferences.getString(SessionId, "");
        }
        return "";
    }

    public static void setID(String id) {
        if (sPreferences != null) {
            sPreferences.edit().putString(ID, id).commit();
        }
    }

    /**
     * The default is "0" rather than "", so callers cannot tell an unset id from one saved as "0".
     */
    public static String getID() {
        if (sPreferences != null) {
            return sPreferences.getString(ID, "0");
        }
        return "0";
    }

    public static String getWX_ID() {
        if (sPreferences != null) {
            return sPreferences.getString(WX_ID, "");
        }
        return "";
    }

    public static String getWB_ID() {
        if (sPreferences != null) {
            return sPreferences.getString(WB_ID, "");
        }
        return "";
    }

    public static String getQQ_ID() {
        if (sPreferences != null) {
            return sPreferences.getString(QQ_ID, "");
        }
        return "";
    }

    public static void setGAME_ID(int game_id) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(GAME_ID, game_id).commit();
        }
    }

    public static int getGAME_ID() {
        if (sPreferences != null) {
            return sPreferences.getInt(GAME_ID, 0);
        }
        return 0;
    }


    /**
     * Defaults to 1 both for a missing key and before init.
     */
    public static int getChargeCount() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_COUNT, 1);
        }
        return 1;
    }


    public static void setFullUid(String full_uid) {
        if (sPreferences != null) {
            sPreferences.edit().putString(FULL_UID, full_uid).apply();
        }
    }

    public static String getFullUid() {
        if (sPreferences != null) {
            return sPreferences.getString(FULL_UID, "");
        }
        return "";
    }

    /**
     * Any exception from the edit is swallowed, so the caller never learns that a write failed.
     */
    public static void setPhoneText(String text) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(PHONE_TEXT, text).apply();
            }
        } catch (Exception e) {

        }
    }

    public static String getPhoneText() {
        if (sPreferences != null) {
            return sPreferences.getString(PHONE_TEXT, "");
        }
        return "";
    }

    public static void setChannelUid(String u_id) {
        if (sPreferences != null) {
            sPreferences.edit().putString(CHANNEL_UID, u_id).commit();
        }
    }

    public static String getChannelUid() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL_UID, "");
        }
        return "";
    }

    public static void set360lUid(String u_id) {
        if (sPreferences != null) {
            sPreferences.edit().putString(UID_360, u_id).commit();
        }
    }

    public static String get360Uid() {
        if (sPreferences != null) {
            return sPreferences.getString(UID_360, "");
        }
        return "";
    }

    public static void setChannelSessionId(String sessionId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(CHANNEL_SESSION_ID, sessionId).commit();
        }
    }

    public static String getChannelSessionId() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL_SESSION_ID, "");
        }
        return "";
    }

    public static void setAppUserId1(int userId) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putInt(APP_USER_ID_1, userId).apply();
            }
        } catch (Exception e) {

        }
    }

    public static void setAppUserName(String userName) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(APP_USER_NAME, userName).apply();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Passes 6 to UserInfo.addTokenChange and updates UserInfo's copy before saving. Before init,
     * both UserInfo calls still run, but the final write throws NullPointerException. getCsrfToken
     * parses the value saved here.
     */
    public static void setToken(String token) {
        UserInfo.addTokenChange(6);
        UserInfo.setToken(token);
        sPreferences.edit().putString(TOKEN, token).apply();
    }

    public static String getToken() {
        if (sPreferences != null) {
            return sPreferences.getString(TOKEN, "");
        }
        return "";
    }

    public static void setUniId(String uni_id) {
        if (sPreferences != null) {
            sPreferences.edit().putString(UNI_ID, uni_id).commit();
        }
    }

    public static void setRoleId(String role_id) {
        if (sPreferences != null) {
            sPreferences.edit().putString(ROLE_ID, role_id).apply();
        }
    }

    /**
     * Unguarded like getAId, so init must have run. Its default is "0".
     */
    public static String getRoleId() {
        return sPreferences.getString(ROLE_ID, "0");
    }

    public static void setPushId(String push) {
        try {
            if (sPreferences != null) {
                sPreferences.edit().putString(PUSH_ID, push).commit();
            }
        } catch (Exception e) {

        }
    }

    public static String getPushId() {
        if (sPreferences != null) {
            return sPreferences.getString(PUSH_ID, "");
        }
        return "";
    }

    public static void setOrderInfo(String orderInfo) {
        if (sPreferences != null) {
            sPreferences.edit().putString(ORDER_INFO, orderInfo).commit();
        }
    }


    /**
     * Returns false both when the key is unset and before init.
     */
    public static boolean getShouldPortrait() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(SHOULD_portrait, false);
        }
        return false;
    }

    public static void setOrderId(String orderId) {
        if (sPreferences != null) {
            sPreferences.edit().putString(ORDER_ID, orderId).commit();
        }
    }

    public static void setGas3Id(String gas3Id) {
        // Unguarded, so init must have run.
        sPreferences.edit().putString(GAS3_ID, gas3Id).commit();
    }

    public static void setHostId(int hostId) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(HOST_ID, hostId).apply();
        }
    }

    public static String getA13Token() {
        if (sPreferences != null) {
            return sPreferences.getString(A13_TOKEN, "");
        }
        return "";
    }

    /**
     * Same sequence as setToken but passes 10 to addTokenChange. A non-empty value saved here is
     * what allows getCsrfToken to parse the main token instead of returning "".
     */
    public static void setA13Token(String token) {
        UserInfo.addTokenChange(10);
        UserInfo.setA13Token(token);
        sPreferences.edit().putString(A13_TOKEN, token).apply();
    }

    public static int getChargeId() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_ID, 1);
        }
        return 1;
    }

    /**
     * The default method id is 5 whether the key is missing or init has not run.
     */
    public static int getChargeMethodId() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_METHOD_ID, 5);
        }
        return 5;
    }
}
