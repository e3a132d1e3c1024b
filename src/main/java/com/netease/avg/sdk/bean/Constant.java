/*
 * Every endpoint here is BASE_URL_HEADER plus a path. All are static final Strings built from
 * constant expressions, so they are compile-time constants. Java inlines them into the classes
 * that use them, and changing the base means recompiling those classes too.
 */
package com.netease.avg.sdk.bean;

public class Constant {

    public static final String BASE_URL_HEADER = "https://avg.example";

    /**
     * 正式环境地址
     */
    public static final String RELEASE_URL_HEADER = "https://avg.example";

    /**
     * The app, engine, game and topic endpoints live under /avg-portal-api.
     */
    public static final String APP_VERSION = Constant.BASE_URL_HEADER + "/avg-portal-api/app/version";
    public static final String CHECK_ENGINE_TYPE = Constant.BASE_URL_HEADER + "/avg-portal-api/app/version/engine/native";
    public static final String GET_GAME_DETAIL = Constant.BASE_URL_HEADER + "/avg-portal-api/game";
    public static final String GET_TOPIC_DETAIL = Constant.BASE_URL_HEADER + "/avg-portal-api/topic";

    /**
     * Reporting endpoints live under /avg-log-api.
     */
    public static final String REPORT_LOADING = Constant.BASE_URL_HEADER + "/avg-log-api/game/exception/loading";
    public static final String REPORT_FRAME = Constant.BASE_URL_HEADER + "/avg-log-api/game/frame";
    public static final String REPORT_CRASH = Constant.BASE_URL_HEADER + "/avg-log-api/game/exception/crash";

    public static final String HEART_BEAT = Constant.BASE_URL_HEADER + "/avg-log-api/heartbeat";
    public static final String SHARE_LOG = Constant.BASE_URL_HEADER + "/avg-log-api/share/log";
    /**
     * Ends with "/", so the caller adds the last path segment.
     */
    public static final String PAGE_PLAY_GAME = Constant.BASE_URL_HEADER + "/avg-log-api/game/";

    public static final String REAL_NAME_AUTH = Constant.BASE_URL_HEADER + "/avg-portal-api/user/real-name/authentication";
    public static final String AUTH_CHARGE_INFO = Constant.BASE_URL_HEADER + "/avg-portal-api/anti-addiction/charge";
    public static final String CHARGE_METHOD = Constant.BASE_URL_HEADER + "/avg-portal-api/charge/method";
    /**
     * The two literals are joined at compile time. The trailing "/" expects a segment to be
     * appended.
     */
    public static final String ORDER_STATUS = Constant.BASE_URL_HEADER + "/avg-portal-api/charge" +
            "/order/gas3/";
    /**
     * The only endpoint under /avg-node-api.
     */
    public static final String SERVICE_AVAILABLE = Constant.BASE_URL_HEADER + "/avg-node-api/config/server-pause";
    public static final String GAME_BRIF = Constant.BASE_URL_HEADER + "/avg-portal-api/game/brief";
    public static final String BIND_PHONE_CREDIT = Constant.BASE_URL_HEADER + "/avg-portal-api/user/mobile/bind/credit";
    public static final String VIDEO_CHANCE = Constant.BASE_URL_HEADER + "/avg-portal-api/ad/sdk/credit/chance";

}
