/*
 * Holds process-wide settings for the SDK: server URL prefixes for each environment, portal API
 * endpoints, distribution-channel names, share-channel query suffixes and numeric share-type
 * codes. Several ids are stored Base64-encoded, and callers decode them with Base64Util when they
 * use them, as the WeChat entry activity does with ddu. The non-final fields are plain statics
 * with no synchronization, so any code may reassign them and later readers see the new value.
 */
package com.netease.avg.sdk;

public class Config {

    public static final String RELEASE_TEST_URL_HEADER = "http://release.game.example";
    public static final String DEBUG_URL_HEADER = "http://dev.game.example";
    public static final String GRAY_URL_HEADER = "http://gray.game.example";
    public static final String TEST_URL_HEADER = "http://testing.game.example";
    public static final String RELEASE_URL_HEADER = "http://game.example";
    public static final String GET_GAMES = "http://game.example/avg-portal-api/third-party/game/recommend";
    public static final String GET_ONE_GAME = "http://game.example/avg-portal-api/third-party/game?isProd=";
    public static final String LOGIN_OUT = "http://game.example/avg-portal-api/session/signout";
    public static final String AD_SDK_INFO = "http://game.example/avg-portal-api/ad/sdk";
    public static final String AD_SDK_LOG = "http://game.example/avg-log-api/ad/sdk";

    public static byte[] iv = {97, 98, 99, 100, 101, 1, 2, 42};

    public static final String APP_S1 = "Mi44Ljcw";
    public static final String APP_S1_SALT = "fd6869e6963ddd31501ce4385dce6e3f";
    public static final String APP_S2 = "20942a1089c820d115848ca4675a675e";

    public static boolean IS_PLAYING = false;
    public static final String MAIN_THEME_COLOR = "#FF7CC0";
    /**
     * The concatenation happens at compile time and yields one comma-separated permission list
     * with no spaces.
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_write";
    public static final String VIVO = "nearme_vivo";
    public static final String QIHOO = "360_assistant";
    public static final String BAIDU = "baidu";
    public static final String HUAWEI = "igamecool";

    /**
     * Each suffix begins with '?', so it belongs on a URL that has no query yet. Appending one to
     * a URL that already has a query would put a second '?' in it.
     */
    public static String WX_TAG = "?sharingChannel=WechatFriends";
    public static String WXP_TAG = "?sharingChannel=WechatMoments";
    public static String QQ_TAG = "?sharingChannel=QQfriends";
    public static String QQP_TAG = "?sharingChannel=QQspace";
    public static String WB_TAG = "?sharingChannel=Weibo";

    public static int type = 0;
    /**
     * These codes are 100 for Weibo, 101 and 102 for the two WeChat targets, and 105 and 106 for
     * QQ and QZone. No field here uses 103 or 104.
     */
    public static int NT_SHARE_TYPE_WEIBO = 100;
    public static int NT_SHARE_TYPE_WEIXIN_FRIEND = 101;
    public static int NT_SHARE_TYPE_WEIXIN_TIMELINE = 102;
    public static int NT_SHARE_TYPE_QQ = 105;
    public static int NT_SHARE_TYPE_QZONE = 106;

    /**
     * These are Base64-encoded values that readers decode before use, as ddu is decoded for the
     * WeChat app id.
     */
    public static String ei = "MTQ3ODA5MDEzOQ==";
    public static String q1 = "Y2YyNzQyYTFlZWMwMGYzNmE2NjE4MDc4NjE1YmI2M2I=";
    public static String hjo = "aHR0cDovL3d3dy5zaW5hLmNvbQ==";
    public static String ddu = "d3g2M2E4MzhmM2Q3YThlZTc3";
    public static String vn1 = "MmIwZDAzMjViYjdjODM4M2JmZjUyZTA5MDBiN2Y1NmM=";

    /**
     * The Base64 ids the share and login screens use. They start as the constants above (the
     * WeChat id in ddu, the Weibo key in ei and its redirect page in hjo) and AVG.init may replace
     * the WeChat and Weibo ids with the ones stored on the device.
     */
    public static String wxAppId = ddu;
    /**
     * encodedStringEi and weiboAppKey both start from ei but are separate fields, so reassigning
     * one leaves the other unchanged.
     */
    public static String encodedStringEi = ei;
    public static String weiboAppKey = ei;
    public static String weiboRedirectUrl = hjo;

}
