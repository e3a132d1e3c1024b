/*
 * Stores SDK session and configuration values in the private preference file "avg_info" through
 * one static handle that init sets: tokens, ids, channels, login types, display flags, and novel
 * reading and editing progress. In most accessors a null handle makes setters do nothing and
 * getters return a fixed default. For getIsA13Sdk and getIs, that default differs from the one
 * used when the key is simply absent. setA13Token, setChargeOrderId, setGas3Id, setToken,
 * getHostId, getAId and getRoleId use the handle without a check, so init must run before them.
 * Most setters write with commit, which blocks until the file is saved; setLastClickLoginType and
 * the novel setters use apply.
 */
package com.netease.a13.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.avg.sdk.UserInfo;

public class TextInfoUtil {
    /**
     * Null until init runs, and replaced on every init call; all accessors below read it directly.
     */
    private static SharedPreferences sPreferences;
    /**
     * 是否是a13的sdk,否则是网游的sdk
     */
    public static final String IS_A13_SDK = "is_a13_sdk";
    public static final String IS_A13_SDK_1 = "is_a13_sdk_1";
    public static final String IS_1 = "is_1";
    public static final String HOST_ID = "host_id";
    public static final String UNI_ID = "uni_id";
    public static final String USE_HTTPS = "https";
    public static final String ORDER_ID = "order_id";
    public static final String LOGIN_METHOD = "login_method";
    public static final String LOGIN_LOGIN = "login_login";
    public static final String ORDER_INFO = "order_info";
    public static final String APP_CHANNEL = "app_channel_1";
    public static final String LOFIN_CHANNEL = "login_channel_1";
    public static final String PAY_CHANNEL = "pay_channel_1";
    public static final String CHANNEL = "channel_version";
    public static final String CHANNEL_UID = "channel_u_id";
    public static final String CHANNEL_SESSION_ID = "channel_session_id";
    public static final String GAS3_ID = "gas3_id";
    public static final String GAME_ID = "game_id";
    public static final String PHONE_TEXT = "phone_text";
    public static final String LAST_CLICK_LOGIN_TYPE = "last_click_login_type";
    //正式或测试(true:正式)
    public static final String NET_RELEASE = "net_release";
    public static final String A13_TOKEN = "a13_token";
    public static final String LAST_LOGIN_IN_TYPE = "last_login_in_type";
    //网络类型
    public static final String NET_TYPE = "net_type";
    public static final String USE_NEW_HANDLER = "use_new_handler";
    public static final String SessionId = "sessionId";
    public static final String A_ID = "a_id";
    public static final String QQ_ID = "qq_id";
    public static final String WX_ID = "wx_id";
    public static final String WB_ID = "wb_id";
    public static final String TOKEN = "token";
    public static final String ID = "id";
    public static final String CHARGE_ID = "charge_id";
    public static final String CLIENT_INFO_S = "s_client_info"; //客户端信息
    public static final String SHOULD_portrait = "should_portrait"; //是否竖屏
    public static final String ROLE_ID = "role_id"; //角色 id
    public static final String CHARGE_COUNT = "charge_count"; //充值币的倍率

    public static final String CHARGE_ORDER_ID = "charge_order_id"; //充值订单号


    public static final String DESTROY_ACTIVITY = "a13_destroy_activity"; //透明activity是否进行销毁，1表示销毁
    public static final String DESTROY_TYPE = "a13_destroy_type"; //isFinishing=1触发返回，=2是字体，=3是新的activity，默认所有都销毁
    public static final String CHECK_PHONE_ED = "check_phone_ed"; //是否已经检测过设备ok玩家
    public static final String CHARGE_METHOD_ID = "charge_method_id"; //审核服充值用的充值方式
    public static final String SHOW_BOLD = "show_bold"; //忽略气泡是否为粗体
    public static final String SHOW_WHITE = "show_white"; //忽略气泡是否为白色

    /**
     * Unlike PreferenceUtil.init, this reassigns the handle on every call rather than only the
     * first. Mode 0 is Context.MODE_PRIVATE.
     */
    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("avg_info", 0);
    }

    /**
     * Calls UserInfo.addTokenChange with code 9 and updates UserInfo before saving, so UserInfo
     * already holds the new token while commit is writing. There is no null guard, so init must
     * have run; otherwise the UserInfo calls have already happened when the write throws
     * NullPointerException.
     */
    public static void setA13Token(String text) {
        UserInfo.addTokenChange(9);
        UserInfo.setA13Token(text);
        // commit writes synchronously on the calling thread and returns only after the file is
        // saved.
        sPreferences.edit()
                .putString(A13_TOKEN, text)
                .commit();
    }

    /**
     * Requires init; the order id is stored as an int, not a string.
     */
    public static void setChargeOrderId(int id) {
        sPreferences.edit()
                .putInt(CHARGE_ORDER_ID, id)
                .commit();
    }

    /**
     * Requires init, as there is no null guard.
     */
    public static void setGas3Id(String text) {
        sPreferences.edit()
                .putString(GAS3_ID, text)
                .commit();
    }

    /**
     * Returns "" both before init and when no token has been saved.
     */
    public static String getA13Token() {
        if (sPreferences != null) {
            return sPreferences.getString(A13_TOKEN, "");
        }
        return "";
    }

    public static void setID(String text) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(ID, text)
                .commit();
    }

    public static void setChannelSessionId(String id) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(CHANNEL_SESSION_ID, id)
                .commit();
    }

    /**
     * Returns "" both before init and when no session id is stored.
     */
    public static String getChannelSessionId() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL_SESSION_ID, "");
        }
        return "";
    }

    /**
     * When nothing is stored, returns the string "0" rather than "", both before init and after
     * it.
     */
    public static String getID() {
        if (sPreferences != null) {
            return sPreferences.getString(ID, "0");
        }
        return "0";
    }

    public static void setHostId(int hostId) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putInt(HOST_ID, hostId)
                .commit();
    }

    /**
     * Reads without a null check, so init must have run; returns 0 when no host id is stored.
     */
    public static int getHostId() {
        return sPreferences.getInt(HOST_ID, 0);
    }

    public static void setAId(String id) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(A_ID, id)
                .commit();
    }

    /**
     * Same precondition as getHostId; returns "0" when nothing is stored.
     */
    public static String getAId() {
        return sPreferences.getString(A_ID, "0");
    }

    public static void setUniId(String str) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(UNI_ID, str)
                .commit();
    }

    public static String getQQ_ID() {
        if (sPreferences != null) {
            return sPreferences.getString(QQ_ID, "");
        }
        return "";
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

    public static void setLOGIN_METHOD(String method) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(LOGIN_METHOD, method)
                .commit();
    }

    public static String getLOGIN_METHOD() {
        if (sPreferences == null) {
            return "";
        }
        return sPreferences.getString(LOGIN_METHOD, "");
    }

    public static void setOrderInfo(String orderInfo) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(ORDER_INFO, orderInfo)
                .commit();
    }

    public static void setOrderId(String orderId) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(ORDER_ID, orderId)
                .commit();
    }

    public static void setAPP_CHANNEL(String channel) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(APP_CHANNEL, channel)
                .commit();
    }

    public static String getAPP_CHANNEL() {
        if (sPreferences != null) {
            return sPreferences.getString(APP_CHANNEL, "");
        }
        return "";
    }

    /**
     * Can only set the flag to true. getLOGIN_LOGIN returns false before init and until this has
     * been called once.
     */
    public static void setLOGIN_LOGIN() {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putBoolean(LOGIN_LOGIN, true)
                .commit();
    }

    public static boolean getLOGIN_LOGIN() {
        if (sPreferences == null) {
            return false;
        }
        return sPreferences.getBoolean(LOGIN_LOGIN, false);
    }

    public static void setLOGIN_CHANNEL(String channelId) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(LOFIN_CHANNEL, channelId)
                .commit();
    }

    public static String getLogin_CHANNEL() {
        if (sPreferences != null) {
            return sPreferences.getString(LOFIN_CHANNEL, "");
        }
        return "";
    }


    public static void setPAY_CHANNEL(String payChannel) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(PAY_CHANNEL, payChannel)
                .commit();
    }

    public static String getPay_CHANNEL() {
        if (sPreferences != null) {
            return sPreferences.getString(PAY_CHANNEL, "");
        }
        return "";
    }

    public static void setChannelUid(String uid) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(CHANNEL_UID, uid)
                .commit();
    }

    /**
     * Returns "" both before init and when no uid is stored.
     */
    public static String getChannelUid() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL_UID, "");
        }
        return "";
    }


    /**
     * Stores false under IS_A13_SDK; without this call getIsA13Sdk reads an absent key as true.
     */
    public static void setIsA13Sdk() {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putBoolean(IS_A13_SDK, false)
                .commit();
    }

    /**
     * Has three outcomes: false before init, true after init when nothing is stored, and false
     * once setIsA13Sdk has run.
     */
    public static boolean getIsA13Sdk() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(IS_A13_SDK, true);
        }
        return false;
    }

    /**
     * Reads the separate key IS_A13_SDK_1, whose default is false in both cases, so it is
     * independent of getIsA13Sdk.
     */
    public static boolean getIsA13Sdk_1() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(IS_A13_SDK_1, false);
        }
        return false;
    }

    public static void setGAME_ID(int game_id) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putInt(GAME_ID, game_id)
                .commit();
    }

    /**
     * Returns 0 both before init and when no game id is stored.
     */
    public static int getGAME_ID() {
        if (sPreferences != null) {
            return sPreferences.getInt(GAME_ID, 0);
        }
        return 0;
    }

    /**
     * Follows the same order as setA13Token, but records change code 5 and updates UserInfo's
     * token; init must have run.
     */
    public static void setToken(String text) {
        UserInfo.addTokenChange(5);
        UserInfo.setToken(text);
        sPreferences.edit()
                .putString(TOKEN, text)
                .commit();
    }

    public static String getToken() {
        if (sPreferences != null) {
            return sPreferences.getString(TOKEN, "");
        }
        return "";
    }

    /**
     * Defaults to 1 before init and when the key is absent, so multiplying by it leaves an amount
     * unchanged.
     */
    public static int getChargeCount() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_COUNT, 1);
        }
        return 1;
    }

    /**
     * Takes the stored token, keeps the text before the first ';', then keeps everything after the
     * first '='. For example, "k=abc;path=/" becomes "k=abc" and then "abc". With no '=', indexOf
     * gives -1, so substring(0) keeps the whole first segment. An empty token is returned as "".
     */
    public static String getCsrfToken() {
        String csrfToken = getToken();
        // If the token consists only of ';' characters, split drops the trailing empty strings and
        // returns an empty array. Indexing element 0 then throws, and the catch returns the token
        // unchanged, e.g. ";" stays ";".
        try {
            if (!TextUtils.isEmpty(csrfToken)) {
                csrfToken = csrfToken.split(";")[0];
                csrfToken = csrfToken.substring(csrfToken.indexOf("=") + 1);
            }
        } catch (Exception e) {
        }
        return csrfToken;
    }

    public static void setSessionId(String str) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(SessionId, str)
                .commit();
    }

    public static String getSessionId() {
        if (sPreferences != null) {
            return sPreferences.getString(SessionId, "");
        }
        return "";
    }


    /**
     * Returns 1 both before init and when no charge id is stored.
     */
    public static int getChargeId() {
        if (sPreferences != null) {
            return sPreferences.getInt(CHARGE_ID, 1);
        }
        return 1;
    }

    /**
     * Returns an int flag that is 0 both before init and when the key is absent.
     */
    public static int getUseHttps() {
        if (sPreferences != null) {
            return sPreferences.getInt(USE_HTTPS, 0);
        }
        return 0;
    }


    /**
     * Defaults to 1 in both fallback cases, unlike getUseHttps, which defaults to 0.
     */
    public static int getUseNewHandler() {
        if (sPreferences != null) {
            return sPreferences.getInt(USE_NEW_HANDLER, 1);
        }
        return 1;
    }

    public static String getClientInfo() {
        if (sPreferences != null) {
            return sPreferences.getString(CLIENT_INFO_S, "");
        }
        return "";
    }


    public static boolean getShouldPortrait() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(SHOULD_portrait, false);
        }
        return false;
    }

    /**
     * Uses apply, so getLastClickLoginType sees the new value at once even though the disk write
     * is asynchronous; setLastLoginInType relies on reading it back immediately.
     */
    public static void setLastClickLoginType(int type) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit().putInt(LAST_CLICK_LOGIN_TYPE, type).apply();
    }

    public static int getLastClickLoginType() {
        if (sPreferences != null) {
            return sPreferences.getInt(LAST_CLICK_LOGIN_TYPE, 0);
        }
        return 0;
    }

    /**
     * Copies the last clicked login type into LAST_LOGIN_IN_TYPE, but only when that type is
     * positive; with 0 the stored login type is left as it was. For example,
     * setLastClickLoginType(3) followed by this call stores 3. A later click of 2 is not saved as
     * the login type until this runs again.
     */
    public static void setLastLoginInType() {
        if (sPreferences != null && getLastClickLoginType() > 0) {
            sPreferences.edit().putInt(LAST_LOGIN_IN_TYPE, getLastClickLoginType())
                    .commit();
        }
    }

    /**
     * Returns 0 both before init and until setLastLoginInType has stored a positive type.
     */
    public static int getLastLoginInType() {
        if (sPreferences != null) {
            return sPreferences.getInt(LAST_LOGIN_IN_TYPE, 0);
        }
        return 0;
    }

    public static void setNetType(int type) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit().putInt(NET_TYPE, type).commit();
    }

    public static int getNetType() {
        if (sPreferences != null) {
            return sPreferences.getInt(NET_TYPE, 0);
        }
        return 0;
    }

    /**
     * Returns "0.0.0" both before init and when no channel version is stored.
     */
    public static String getChannelVersion() {
        if (sPreferences != null) {
            return sPreferences.getString(CHANNEL, "0.0.0");
        }
        return "0.0.0";
    }

    /**
     * Defaults to 1 in both fallback cases, which the DESTROY_ACTIVITY key comment gives as the
     * destroy value.
     */
    public static int getDestroyActivity() {
        if (sPreferences == null) {
            return 1;
        }
        return sPreferences.getInt(DESTROY_ACTIVITY, 1);
    }

    /**
     * Returns 2 both before init and when the key is absent.
     */
    public static int getDestroyType() {
        if (sPreferences == null) {
            return 2;
        }
        return sPreferences.getInt(DESTROY_TYPE, 2);
    }

    public static void setRoleId(String roleId) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit().putString(ROLE_ID, roleId).commit();
    }

    /**
     * Has no null guard, so init must have run; returns "0" when nothing is stored.
     */
    public static String getRoleId() {
        return sPreferences.getString(ROLE_ID, "0");
    }

    /**
     * Splits like getIsA13Sdk: false before init, and true once initialised if IS_1 is absent.
     */
    public static boolean getIs() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(IS_1, true);
        }
        return false;
    }

    public static int getCheckPhoneEd() {
        if (sPreferences == null) {
            return 0;
        }
        return sPreferences.getInt(CHECK_PHONE_ED, 0);
    }


    /**
     * Returns 5 both before init and when no charge method id is stored.
     */
    public static int getChargeMethodId() {
        if (sPreferences == null) {
            return 5;
        }
        return sPreferences.getInt(CHARGE_METHOD_ID, 5);
    }

    /**
     * Returns true in both fallback cases, unlike most boolean getters in this class.
     */
    public static boolean getSHOW_BLOD() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(SHOW_BOLD, true);
        }
        return true;
    }

    /**
     * Saved with commit. Because getShowWhite defaults to true, only storing false changes what it
     * reports.
     */
    public static void setShowWhite(boolean show) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit().putBoolean(SHOW_WHITE, show).commit();
    }

    public static boolean getShowWhite() {
        if (sPreferences != null) {
            return sPreferences.getBoolean(SHOW_WHITE, true);
        }
        return true;
    }

    /**
     * Returns false both before init and when the key is absent.
     */
    public static boolean getRelease() {
        if (sPreferences == null) {
            return false;
        }
        return sPreferences.getBoolean(NET_RELEASE, false);
    }

    public static String getPhoneText() {
        if (sPreferences == null) {
            return "";
        }
        return sPreferences.getString(PHONE_TEXT, "");
    }

    public static final String NOVEL_LAST_EDIT_INFO = "novel_last_edit_info"; //上次编辑的小说章节信息
    public static final String NOVEL_PRAM_MASTER_BACKUP = "novel_pram_master_backup"; //小说章节草稿备份
    public static final String NOVEL_LAST_READ_NOVEL_ID = "novel_last_read_novel_id"; //上次阅读的小说 id
    public static final String NOVEL_LAST_READ_CHAPTER_ID = "novel_last_read_chapter_id"; //上次阅读的章节 id
    public static final String NOVEL_LAST_READ_CHAPTER_TITLE = "novel_last_read_chapter_title"; //上次阅读的章节标题
    public static final String NOVEL_LAST_READ_OFFSET = "novel_last_read_offset"; //上次阅读的位置

    /**
     * JSON of the chapter last being edited; "" when there is none.
     */
    public static String getNovelLastEditInfo() {
        if (sPreferences == null) {
            return "";
        }
        return sPreferences.getString(NOVEL_LAST_EDIT_INFO, "");
    }

    /**
     * The novel setters use apply, so they return without waiting for the disk and readers in this
     * process see the new value at once; before init they do nothing.
     */
    public static void setNovelLastEditInfo(String info) {
        if (sPreferences != null) {
            sPreferences.edit().putString(NOVEL_LAST_EDIT_INFO, info).apply();
        }
    }

    /**
     * JSON backup of the chapter draft being written; "" when there is none.
     */
    public static String getNovelPramMasterBackup() {
        if (sPreferences == null) {
            return "";
        }
        return sPreferences.getString(NOVEL_PRAM_MASTER_BACKUP, "");
    }

    /**
     * Each call replaces the previous backup; storing "" makes getNovelPramMasterBackup report
     * that there is none.
     */
    public static void setNovelPramMasterBackup(String backup) {
        if (sPreferences != null) {
            sPreferences.edit().putString(NOVEL_PRAM_MASTER_BACKUP, backup).apply();
        }
    }

    /**
     * 0 means no novel has been read yet.
     */
    public static int getNovelLastReadNovelId() {
        if (sPreferences == null) {
            return 0;
        }
        return sPreferences.getInt(NOVEL_LAST_READ_NOVEL_ID, 0);
    }

    public static void setNovelLastReadNovelId(int id) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(NOVEL_LAST_READ_NOVEL_ID, id).apply();
        }
    }

    /**
     * Returns 0 both before init and when no chapter has been recorded, matching
     * getNovelLastReadNovelId.
     */
    public static int getNovelLastReadChapterId() {
        if (sPreferences == null) {
            return 0;
        }
        return sPreferences.getInt(NOVEL_LAST_READ_CHAPTER_ID, 0);
    }

    public static void setNovelLastReadChapterId(int id) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(NOVEL_LAST_READ_CHAPTER_ID, id).apply();
        }
    }

    /**
     * Each reading-progress value is written by its own edit, so novel id, chapter id, title and
     * offset are saved as separate writes, not as one unit.
     */
    public static void setNovelLastReadChapterTitle(String title) {
        if (sPreferences != null) {
            sPreferences.edit().putString(NOVEL_LAST_READ_CHAPTER_TITLE, title).apply();
        }
    }

    /**
     * Scroll offset in the chapter, stored for font size 18; 0 is the top.
     */
    public static int getNovelLastReadOffset() {
        if (sPreferences == null) {
            return 0;
        }
        return sPreferences.getInt(NOVEL_LAST_READ_OFFSET, 0);
    }

    /**
     * Stored exactly as given with no range check.
     */
    public static void setNovelLastReadOffset(int offset) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(NOVEL_LAST_READ_OFFSET, offset).apply();
        }
    }

}
