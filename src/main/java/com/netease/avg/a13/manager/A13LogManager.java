/*
 * Builds analytics events for page views, page clicks, list exposures, shares, ad views and
 * reading time, and sends each one as an asynchronous POST through OkHttpManager. Replies are
 * ignored except for the heartbeat, the welfare-ad report and the device-info log. Callers
 * describe pages with PageParamBean: a relative page URL gets the app host prefixed, and every URL
 * goes through CommonUtil.checkUrl before Gson serializes it or it is packed into a HashMap.
 * Shared static state ties the calls together. init fills the screen size and version used in each
 * client-info block, TOPIC_SESSION_ID decides between community and website page types,
 * NOW_LOCATION picks the entry-location label, and sStopLog turns most reports off. init should
 * run on an Activity before any logging, or client info carries a 0x0 size and an empty version.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.AdsShowParam;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.DynamicPageClickParam;
import com.netease.avg.a13.bean.HeartHeatBean;
import com.netease.avg.a13.bean.PageShowGameId;
import com.netease.avg.a13.bean.PageShowParam;
import com.netease.avg.a13.bean.PageShowTopicCollection;
import com.netease.avg.a13.bean.PageShowTopicId;
import com.netease.avg.a13.bean.RecommendUserShowParam;
import com.netease.avg.a13.bean.ShareLogParam;
import com.netease.avg.a13.bean.TopicShowParam;
import com.netease.avg.a13.fragment.home.HomeItemInterface;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.UniSdkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Constants, caches and the static helpers init, getPageName and doAdsShowReport are reached
 * through the class; the other report methods are instance methods on the single object returned
 * by getInstance.
 */
public class A13LogManager {
    /**
     * Page detail type codes, sent as pageDetailType or compared against a bean's detail type.
     * Some values differ from their constant names (MY_AIDOU holds myidol, ME_ACTIVITY holds
     * m_activity), so match on the string value, not the name.
     */
    public static final String MY_BOARD = "my_board";
    public static final String MY_DOWNLOAD = "my_download";
    public static final String MY_AIDOU = "myidol";
    public static final String HOME = "home";
    public static final String GAME_DETAIL = "game_detail";
    public static final String HOME_MORE = "page_more";
    public static final String ME = "me";
    public static final String CHARACTER_DETAIL = "character_detail";
    public static final String ME_MESSAGE = "me_message";
    public static final String ME_TOPIC = "me_topic";
    public static final String ME_TOPIC_COLLECT = "me_topic_collect";
    public static final String ME_THEME_COLLECT = "me_theme_collect";
    public static final String ME_FOLLOW = "me_follow";
    public static final String USER_FOLLOW = "user_follow";
    public static final String ME_FOLLOWER = "me_follower";
    public static final String ME_FOLLOW_RECOM = "me_follow_recommend";
    public static final String USER_FOLLOW_RECOM = "user_follow_recommend";
    public static final String ME_ACTIVITY = "m_activity";
    public static final String USER_DETAIL = "user_detail";
    public static final String USER_TOPIC = "user_topic";
    public static final String USER_COLLECT = "user_collect";
    public static final String APP_SET = "app_set";
    public static final String APP_HELP = "app_help";
    public static final String APP_FEEDBACK = "app_feedback";
    public static final String APP_ABOUT = "app_about";
    public static final String RECHARGE = "recharge";
    public static final String APP_H5 = "in_app_webview";
    /**
     * Page type values. COMMUNITY marks pages inside a topic session and WEBSITE marks other
     * pages. heartHeat puts WEBSITE and HOME_TYPE pages into pageList and every other type into
     * communityList.
     */
    public static final String COMMUNITY = "COMMUNITY";
    public static final String WEBSITE = "WEBSITE";
    public static final String HOME_TYPE = "HOME";
    public static final String COMMENT_REPLY = "community_reply";

    /**
     * Detail types for community pages. topicShow and topicShowNew compare TOPIC_HOME and
     * TOPIC_HOME_FOUCS against the bean's detail type to decide whether NOW_LOCATION sets the
     * from-location label.
     */
    public static final String TOPIC_HOME = "topic_home";
    public static final String TOPIC_HOME_FOUCS = "topic_home_focus";
    public static final String TOPIC_HOME_CAGTEGORY = "topic_home_cagtegory";
    public static final String TOPIC_THEME_DETAIL = "topic_theme_detail";
    public static final String TOPIC_DETAIL_NEW = "topic_detail";
    public static final String TOPIC_ADD_IMAGE_PICK = "topic_add_image_pick";
    public static final String TOPIC_ADD_VIDEO_PICK = "topic_add_video_pick";
    public static final String TOPIC_ADD_IMAGE_EDIT = "topic_add_image_edit";
    public static final String TOPIC_ADD_VIDEO_EDIT = "topic_add_video_edit";
    public static final String TOPIC_ADD_ARTICLE_EDIT = "topic_add_article_edit";
    public static final String TOPIC_ADD_THEME = "topic_add_theme";
    public static final String TOPIC_ADD_TYPE = "topic_add_type";
    public static final String TOPIC_ADD_VOICE_EDIT = "topic_add_voice_edit";
    public static final String TOPIC_ADD_VOICE_RECORD = "topic_add_voice_record";
    public static final String TOPIC_SEARCH = "topic_search";
    public static final String TOPIC_SEARCH_RESULT = "topic_search_result";
    public static final String TOPIC_SEARCH_THEME = "topic_search_theme";
    public static final String TOPIC_CREATE_COLLECTION = "topic_create_collection";
    public static final String TOPIC_COLLECTION = "topic_collection";
    public static final String TOPIC_COLLECTION_ADD = "topic_collection_add";
    public static final String TOPIC_COLLECTION_REMOVE = "topic_collection_remove";

    /**
     * Values for fromPageLocation. NOW_LOCATION values 0, 1 and 2 select LOCA_NAVIGATION_BAR,
     * LOCA_HOME_ICON and LOCA_RECOMMEND, in that order.
     */
    public static final String LOCA_RECOMMEND = "recommend";
    public static final String LOCA_HOME_ICON = "home_icon";
    public static final String LOCA_NAVIGATION_BAR = "navigation_bar";
    public static volatile String OUTSIDE = "OUTSIDE";
    /**
     * Current community session id, read by logShare, topicShow, topicShowNew, topicShare,
     * recommendUserShow, the bean form of logPageClick and the ad and novel reports. In logShare
     * an empty value gives the WEBSITE page type instead of COMMUNITY. The field is volatile, so a
     * write on one thread is seen by report calls on other threads.
     */
    public static volatile String TOPIC_SESSION_ID = "";
    /**
     * Entry-location index. 0, 1 and 2 map to a LOCA_ value in topicShow, topicShowNew and the
     * bean form of logPageClick; the starting -1, or any other value, leaves fromPageLocation
     * unset.
     */
    public static int NOW_LOCATION = -1;

    /**
     * Page URL prefixes. getPageName maps them to display names, and the share and click logs
     * append ids to them; for example, URL_PAGE_GAME_DETAIL followed by id 42 gives the detail URL
     * ending in 42. URL_PAGE_PLAYING is a bare token rather than a URL, and the explicit
     * logPageClick accepts it as a from-URL.
     */
    public static final String URL_PAGE_GAME_DETAIL = "http://app.example/game/detail/";
    public static final String URL_PAGE_GAME_DETAIL_COMMENT = "http://app.example/game/detail/comment";
    public static final String URL_PAGE_ROLE_DETAIL = "http://app.example/character/";
    public static final String URL_PAGE_PERSON_DETAIL = "http://app.example/user/";
    public static final String URL_PAGE_SEARCH = "http://app.example/home/search";
    public static final String URL_PAGE_USER_INFO = "http://app.example/me/edit";
    public static final String URL_PAGE_HISTORY = "http://app.example/me/history";
    public static final String URL_PAGE_PLAYING = "page_playing";
    public static final String URL_PAGE_MESSAGE = "http://app.example/me/message";
    public static final String URL_RECHAGE = "http://app.example/recharge";
    public static final String URL_PAGE_WALLET = "http://app.example/me/wallet";
    public static final String URL_PAGE_HOME = "http://app.example/home";
    public static final String URL_APP_HOME_MORE = "http://app.example/page_more";
    public static final String URL_APP_SET = "http://app.example/app_set";
    public static final String URL_APP_ABOUT = "http://app.example/app_about";
    public static final String URL_APP_FEEDBACK = "http://app.example/app_feedback";
    public static final String URL_APP_HELP = "http://app.example/app_help";
    public static final String URL_FOCUS_TOPIC = "http://app.example/focus_topic";
    public static final String URL_PAGE_RANK = "http://app.example/rankList";
    public static final String URL_CLASSFI = "http://app.example/gameCagtegoryList";
    public static final String URL_MY_AIDOU = "http://app.example/myidol";
    public static final String URL_MY_DOWNLOAD = "http://app.example/my_download";
    public static final String URL_MY_BOARD = "http://app.example/my_board";
    public static final String URL_PAGE_TOPIC_COLLECT = "http://app.example/me/collection#topic";
    public static final String URL_PAGE_GAME_COLLECT = "http://app.example/me/collection";
    public static final String URL_USER_COLLECT = "http://app.example/user/";
    public static final String URL_ME_FOLLOW = "http://app.example/me_follow";
    public static final String URL_ME_FOLLOWER = "http://app.example/me/follower";
    public static final String URL_USER_TOPIC = "http://app.example/user/";
    public static final String URL_USER_FOLLOW = "http://app.example/user/follow";
    public static final String URL_ME_FOLLOW_RECOM = "http://app.example/me/follow/recommend";
    public static final String URL_USER_FOLLOW_RECOM = "http://app.example/user/follow/recommend";
    public static final String URL_ME_MASK = "http://app.example/me/task";
    public static final String URL_ME_ACTIVITY = "http://app.example/m/activity";
    public static final String URL_TOPIC_HOME = "http://app.example/topic/home";
    public static final String URL_TOPIC_HOME_FOUCS = "http://app.example/topic/home#follow";
    public static final String URL_TOPIC_HOME_CAGTEGORY = "http://app.example/topic_home_cagtegory";
    public static final String URL_TOPIC_THEME_DETAIL = "http://app.example/topic/theme/";
    public static final String URL_TOPIC_SEARCH = "http://app.example/topic/search";
    public static final String URL_TOPIC_SEARCH_RESULT = "http://app.example/topic/search/result";
    public static final String URL_TOPIC_SEARCH_THEME = "http://app.example/topic/search/theme/";
    public static final String URL_TOPIC_CREATE_COLLECTION = "http://app.example/topic_create_collection";
    public static final String URL_TOPIC_COLLECTION = "http://app.example/topic/collection/";
    public static final String URL_DYNAMIC_DETAIL = "http://app.example/topic/detail/";
    public static final String URL_TOPIC_COLLECTION_ADD = "http://app.example/topic_collection_add";
    public static final String URL_TOPIC_COLLECTION_REMOVE = "http://app.example/topic_collection_remove";
    public static final String URL_ADD_DYNAMIC_PIC = "http://app.example/topic/add/image/edit";
    public static final String URL_ADD_DYNAMIC_VIDEO = "http://app.example/topic/add/video/edit";
    public static final String URL_ADD_DYNAMIC = "http://app.example/topic/add";
    public static final String URL_ADD_DYNAMIC_CHOICE_PIC = "http://app.example/topic/add/image/pick";
    public static final String URL_ADD_DYNAMIC_CHOICE_VIDEO = "http://app.example/topic/add/video/pick";
    public static final String URL_ADD_DYNAMIC_VOICE_RECORD = "http://app.example/topic/add/voice/record";
    public static final String URL_ADD_DYNAMIC_VOICE_EDIT = "http://app.example/topic/add/voice/edit";
    public static final String URL_ADD_DYNAMIC_THEME = "http://app.example/topic/add/theme";
    public static final String URL_ADD_DYNAMIC_ARTICLE = "http://app.example/topic/article/create";
    public static final String URL_ME_TOPIC = "http://app.example/me/topic";
    public static final String URL_ME = "http://app.example/me";
    public static final String URL_ME_THEME_COLLECT = "http://app.example/me/theme/collect";
    public static final String URL_WEBVIEW = "http://app.example/#webView";
    public static final String URL_ME_LEVEL = "http://app.example/me/level";
    public static final String URL_COMMENT_REPLY = "http://app.example/community/reply";

    /**
     * Set only when the device-info post in logUniSdk gets a response. A failed post leaves it
     * false, so the next logUniSdk call sends the record again.
     */
    public static boolean sHadUniSdkLog = false;
    public static PageParamBean sTopicEditFromPageParamBean;
    /**
     * mVersionCode, mWidth and mHeight are filled by init. Until init runs, every client-info
     * block carries an empty version and a 0x0 screen size.
     */
    public static String mVersionCode = "";
    public static int mWidth;
    public static int mHeight;
    /**
     * Becomes true once the bean form of logPageClick passes its first three guards. From then on,
     * clicks from /home to /home are dropped.
     */
    public static boolean mHadHome = false;
    public static long mLogTime;
    public static String sPageDetailType = "";
    public static String sPageType = "";
    public static String sPageUrl = "";
    public static String sFromPageDetailType = "";
    public static String sFromPageType = "";
    public static String sFromPageUrl = "";
    /**
     * When true, most report methods return before building anything. logWelfareAdShow, logUniSdk,
     * activeAction and doAdsShowReport do not check it.
     */
    public static boolean sStopLog = false;

    /**
     * Call with a live Activity before logging. It caches the default display's width and height
     * and the package versionName, which every client-info block reads.
     */
    public static void init(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        mWidth = display.getWidth();
        mHeight = display.getHeight();
        PackageManager manager = activity.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            // A missing package info is swallowed, so mVersionCode keeps its earlier value, which
            // is empty at start.
            mVersionCode = info.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
        }
    }

    /**
     * Maps a page URL to a Chinese display name by testing prefixes in a fixed order, so where one
     * URL is a prefix of another, the longer one has to be tested first. An empty or null URL, or
     * one that matches no branch, falls through to CommonUtil.checkUrl.
     */
    public static String getPageName(String pageUrl) {
        if (!TextUtils.isEmpty(pageUrl)) {
            // URL_PAGE_HOME is also a prefix of URL_PAGE_SEARCH. The search URL is excluded here
            // so it reaches its own search branch further down instead of being named as the home
            // page.
            if (pageUrl.startsWith(URL_PAGE_HOME) && !pageUrl.startsWith(URL_PAGE_SEARCH)) {
                return "首页";
            } else if (pageUrl.startsWith(URL_APP_HELP)) {
                return "帮助与反馈";
            } else if (pageUrl.startsWith(URL_APP_FEEDBACK)) {
                return "编辑反馈";
            } else if (pageUrl.startsWith(URL_PAGE_ROLE_DETAIL)) {
                return "角色详情";
            } else if (pageUrl.startsWith(URL_TOPIC_HOME_CAGTEGORY)) {
                return "社区分类";
            } else if (pageUrl.startsWith(URL_PAGE_GAME_DETAIL)) {
                return "游戏详情";
            } else if (pageUrl.startsWith(URL_PAGE_PERSON_DETAIL)) {
                if (pageUrl.contains("collect")) {
                    return "个人主页收藏";
                } else if (pageUrl.startsWith(URL_USER_FOLLOW_RECOM)) {
                    return "个人关注推荐";
                } else if (pageUrl.contains("follow")) {
                    return "个人主页关注";
                } else {
                    return "个人主页";
                }
            } else if (pageUrl.startsWith(URL_PAGE_RANK)) {
                return "排行榜";
            } else if (pageUrl.startsWith(URL_TOPIC_HOME_FOUCS)) {
                return "社区主页关注";
            } else if (pageUrl.startsWith(URL_ME_FOLLOW)) {
                return "我的关注";
            } else if (pageUrl.startsWith(URL_USER_FOLLOW)) {
                return "个人主页关注";
            } else if (pageUrl.startsWith(URL_ME_FOLLOW_RECOM)) {
                return "我的关注推荐";
            } else if (pageUrl.startsWith(URL_USER_FOLLOW_RECOM)) {
                return "个人关注推荐";
            } else if (pageUrl.startsWith(URL_ME_FOLLOWER)) {
                return "我的粉丝";
            } else if (pageUrl.startsWith(URL_PAGE_SEARCH)) {
                return "首页搜索";
            } else if (pageUrl.startsWith(URL_PAGE_USER_INFO)) {
                return "个人信息页";
            } else if (pageUrl.startsWith(URL_PAGE_HISTORY)) {
                return "浏览历史";
            } else if (pageUrl.startsWith(URL_PAGE_GAME_COLLECT)) {
                if (!pageUrl.contains("#topic")) {
                    return "游戏收藏";
                } else {
                    return "动态收藏";
                }
            } else if (pageUrl.startsWith(URL_PAGE_WALLET)) {
                return "我的钱包";
            } else if (pageUrl.startsWith(URL_RECHAGE)) {
                return "充值页面";
            } else if (pageUrl.startsWith(URL_PAGE_MESSAGE)) {
                return "消息页";
            } else if (pageUrl.startsWith(URL_APP_SET)) {
                return "设置";
            } else if (pageUrl.startsWith(URL_PAGE_PLAYING)) {
                return "游戏播放";
            } else if (pageUrl.startsWith(URL_APP_HOME_MORE)) {
                return "首页更多页";
            } else if (pageUrl.startsWith(URL_MY_BOARD)) {
                return "我的展柜";
            } else if (pageUrl.startsWith(URL_CLASSFI)) {
                return "分类";
            } else if (pageUrl.startsWith(URL_TOPIC_HOME)) {
                return "社区首页";
            } else if (pageUrl.startsWith(URL_TOPIC_SEARCH_RESULT)) {
                return "社区搜索结果";
            } else if (pageUrl.startsWith(URL_TOPIC_SEARCH_THEME)) {
                return "社区搜索主题";
            } else if (pageUrl.startsWith(URL_TOPIC_SEARCH)) {
                return "社区搜索";
            } else if (pageUrl.startsWith(URL_TOPIC_THEME_DETAIL)) {
                return "社区话题主页";
            } else if (pageUrl.startsWith(URL_DYNAMIC_DETAIL)) {
                return "动态详情页";
            } else if (pageUrl.startsWith(URL_ADD_DYNAMIC_VOICE_EDIT)) {
                return "动态语音编辑";
            } else if (pageUrl.startsWith(URL_ADD_DYNAMIC_VOICE_RECORD)) {
                return "动态语音录制";
            } else if (pageUrl.startsWith(URL_ADD_DYNAMIC)) {
                if (pageUrl.contains("/video/edit")) {
                    return "动态视频编辑";
                } else if (pageUrl.contains("/image/edit")) {
                    return "动态图文编辑";
                } else if (pageUrl.contains("/theme")) {
                    return "动态添加话题";
                } else if (pageUrl.contains("/image/pick")) {
                    return "动态选择图片";
                } else if (pageUrl.contains("/video/pick")) {
                    return "动态选择视频";
                } else {
                    return "发布动态";
                }
            } else if (pageUrl.startsWith(URL_ADD_DYNAMIC_ARTICLE)) {
                return "动态长图文编辑";
            } else if (pageUrl.startsWith(URL_ME_TOPIC)) {
                return "发布的动态";
            } else if (pageUrl.startsWith(URL_ME_THEME_COLLECT)) {
                return "关注的话题";
            } else if (pageUrl.startsWith(URL_PAGE_MESSAGE)) {
                return "消息";
            } else if (pageUrl.startsWith(URL_FOCUS_TOPIC)) {
                return "个人中心关注的话题";
            } else if (pageUrl.equals(URL_ME_MASK)) {
                return "今日福利";
            } else if (pageUrl.startsWith(URL_RECHAGE)) {
                return "我的展柜";
            } else if (pageUrl.startsWith(URL_MY_BOARD)) {
                return "关注的话题";
            } else if (pageUrl.startsWith(URL_MY_DOWNLOAD)) {
                return "下载列表";
            } else if (pageUrl.startsWith(URL_FOCUS_TOPIC)) {
                return "关注的话题";
            } else if (pageUrl.startsWith(URL_MY_AIDOU)) {
                return "我的爱豆";
            } else if (pageUrl.startsWith(URL_APP_ABOUT)) {
                return "关于";
            } else if (pageUrl.startsWith(URL_APP_SET)) {
                return "设置";
            } else if (pageUrl.startsWith(URL_WEBVIEW)) {
                return "H5页面";
            } else if (pageUrl.equals(URL_ME)) {
                return "个人中心";
            } else if (pageUrl.equals(URL_TOPIC_CREATE_COLLECTION)) {
                return "创建合集页";
            } else if (pageUrl.contains(URL_TOPIC_COLLECTION)) {
                return "合集详情页";
            } else if (pageUrl.equals(URL_TOPIC_COLLECTION_ADD)) {
                return "合集添加动态页";
            } else if (pageUrl.equals(URL_TOPIC_COLLECTION_REMOVE)) {
                return "合集移除动态页";
            } else if (pageUrl.equals(URL_ME_ACTIVITY)) {
                return "活动列表";
            } else if (pageUrl.equals(URL_COMMENT_REPLY)) {
                return "动态发布评论";
            }
        }
        // Fallback for empty input and unmatched URLs; the result is whatever CommonUtil.checkUrl
        // returns for pageUrl.
        return CommonUtil.checkUrl(pageUrl);
    }

    /**
     * Holds the single instance. It is created when getInstance first touches this class, and JVM
     * class initialization makes that happen only once.
     */
    private static class SingletonHolder {
        private static A13LogManager sInstance = new A13LogManager();
    }

    public static A13LogManager getInstance() {
        return SingletonHolder.sInstance;
    }

    private A13LogManager() {
    }

    /**
     * Posts an empty body to the activation log endpoint. Both outcomes are ignored, and sStopLog
     * is not consulted.
     */
    public void activeAction() {
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/activation", "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private static long mLastAdsShowTime;
    private static String mLastAdsShowUrl;

    /**
     * Requests the ad-impression URL itself through getGadAsyn and ignores the reply. Only the
     * most recent URL and send time are remembered, so a different URL sent within 100 ms still
     * goes out.
     */
    public static void doAdsShowReport(String adsShowUrl) {
        if (!TextUtils.isEmpty(adsShowUrl)) {
            // skip the same ad url reported again within 100 ms
            if (Math.abs(System.currentTimeMillis() - mLastAdsShowTime) < 100 && adsShowUrl.equals(mLastAdsShowUrl)) {
                return;
            }
            mLastAdsShowUrl = adsShowUrl;
            mLastAdsShowTime = System.currentTimeMillis();
            OkHttpManager.getInstance().getGadAsyn(adsShowUrl, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    if (response != null) {
                        if (TextUtils.isEmpty(response.toString())) {

                        } else {

                        }
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    /**
     * Reports a share of a game (type 0), a topic (type 1) or a game comment (any other type)
     * identified by id. A channel of -1 returns before anything is built or sent.
     */
    public void logShare(int type, int id, int channel, int share, int
            shareLogin, String shareSession) {
        if (A13LogManager.sStopLog) {
            return;
        }
        if (channel == -1) {
            return;
        }
        ShareLogParam param = new ShareLogParam();
        // Each type fills only its own id field and nulls the other two. It uses its URL prefix
        // plus id for both pageUrl and pageName; for example, type 1 with id 7 passes
        // URL_DYNAMIC_DETAIL followed by 7 through checkUrl.
        if (type == 0) {
            param.setGameId(String.valueOf(id));
            param.setTopicId(null);
            param.setGameCommentId(null);
            param.setPageUrl(CommonUtil.checkUrl(URL_PAGE_GAME_DETAIL + id));
            param.setPageName(CommonUtil.checkUrl(URL_PAGE_GAME_DETAIL + id));
        } else if (type == 1) {
            param.setGameCommentId(null);
            param.setTopicId(String.valueOf(id));
            param.setGameId(null);
            param.setPageUrl(CommonUtil.checkUrl(URL_DYNAMIC_DETAIL + id));
            param.setPageName(CommonUtil.checkUrl(URL_DYNAMIC_DETAIL + id));
        } else {
            param.setGameId(null);
            param.setTopicId(null);
            param.setGameCommentId(id);
            param.setPageUrl(CommonUtil.checkUrl(URL_PAGE_GAME_DETAIL_COMMENT + id));
            param.setPageName(CommonUtil.checkUrl(URL_PAGE_GAME_DETAIL_COMMENT + id));
        }
        // Channels 0 to 4 map to share platform names. Any other channel except -1 is still sent,
        // with no sharingChannel set.
        switch (channel) {
            case 0:
                param.setSharingChannel("WechatFriends");
                break;
            case 1:
                param.setSharingChannel("WechatMoments");
                break;
            case 2:
                param.setSharingChannel("QQfriends");
                break;
            case 3:
                param.setSharingChannel("QQspace");
                break;
            case 4:
                param.setSharingChannel("Weibo");
                break;
            default:
                break;
        }
        param.setShare(share);
        param.setShareLogin(shareLogin);
        param.setShareSession(shareSession);
        // pageParam is the id as text for every type.
        param.setPageParam(String.valueOf(id));
        param.setPageType(WEBSITE);
        // The final page type is COMMUNITY while TOPIC_SESSION_ID is non-empty and WEBSITE
        // otherwise. This overrides the setPageType call just above it.
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            param.setPageType(WEBSITE);
        } else {
            param.setPageType(COMMUNITY);
        }

        // Client info used by every bean-based report: app channel, device id, the screen size and
        // version cached by init, and the OS release.
        Gson gson = new Gson();
        ShareLogParam.ClientInfoBean clientInfoBean = new ShareLogParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/share/log", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });

    }

    /**
     * Reports exposure of the games in a list on the page described by pageParamBean. A null bean,
     * an empty pageUrl, a null or empty list, or sStopLog sends nothing.
     */
    public void gameShow(PageParamBean pageParamBean, List<Integer> gameList) {
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || gameList == null || gameList.size() <= 0 || sStopLog) {
            return;
        }
        PageShowParam param = new PageShowParam();
        List<PageShowParam.IdBean> idBeans = new ArrayList<>();
        // Each id becomes one IdBean, in list order, and duplicates are kept.
        for (Integer id : gameList) {
            PageShowParam.IdBean idBean = new PageShowParam.IdBean();
            idBean.setId(id);
            idBeans.add(idBean);
        }
        param.setGameList(idBeans);

        // The from-page, procedure, module, page-list and pageParam fields are set to null; Gson's
        // default setup leaves null fields out of the JSON.
        param.setFromPageName(null);
        param.setFromPageUrl(null);
        param.setFromPageType(null);
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setPageList(null);
        param.setPageParam(null);
        param.setPageName(pageParamBean.getPageName());
        param.setSessionId(pageParamBean.getSessionId());
        param.setPageDetailType(pageParamBean.getPageDetailType());
        // A pageUrl without http is treated as a path on the app host, so /home becomes the host
        // URL ending in /home. Either form then goes through CommonUtil.checkUrl.
        if (pageParamBean.getPageUrl().startsWith("http")) {
            param.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        } else {
            param.setPageUrl(CommonUtil.checkUrl("http://app.example" + pageParamBean.getPageUrl()));
        }
        param.setPageType(pageParamBean.getPageType());

        Gson gson = new Gson();
        PageShowParam.ClientInfoBean clientInfoBean = new PageShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/game/view", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });


    }

    /**
     * The same exposure report as gameShow, but taking NameId entries that also carry a location
     * name, which is sent as pageDetailLocationName on each IdBean.
     */
    public void gameShowNew(PageParamBean pageParamBean, List<HomeItemInterface.NameId> gameList) {
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || gameList == null || gameList.size() <= 0 || sStopLog) {
            return;
        }
        PageShowParam param = new PageShowParam();
        List<PageShowParam.IdBean> idBeans = new ArrayList<>();
        for (HomeItemInterface.NameId nameId : gameList) {
            // Null entries are skipped and do not end the scan.
            if (nameId == null) {
                continue;
            }
            PageShowParam.IdBean idBean = new PageShowParam.IdBean();
            idBean.setId(nameId.getId());
            idBean.setPageDetailLocationName(nameId.getLocationName());
            // A location name containing null (which also covers a null_ prefix) ends the scan.
            // That entry and all later ones are dropped while earlier entries are kept; for
            // example, names a, null_2, b report only a.
            if (!TextUtils.isEmpty(nameId.getLocationName()) && (nameId.getLocationName().startsWith("null_") || nameId.getLocationName().contains("null"))) {
                break;
            }
            idBeans.add(idBean);
        }
        // If the first non-null entry already had such a name, or every entry was null, the list
        // is empty and nothing is posted.
        if (idBeans.size() <= 0) {
            return;
        }
        param.setGameList(idBeans);

        param.setFromPageName(null);
        param.setFromPageUrl(null);
        param.setFromPageType(null);
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setPageList(null);
        param.setPageParam(null);
        param.setPageName(pageParamBean.getPageName());
        param.setSessionId(pageParamBean.getSessionId());
        param.setPageDetailType(pageParamBean.getPageDetailType());
        if (pageParamBean.getPageUrl().startsWith("http")) {
            param.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        } else {
            param.setPageUrl(CommonUtil.checkUrl("http://app.example" + pageParamBean.getPageUrl()));
        }
        param.setPageType(pageParamBean.getPageType());

        Gson gson = new Gson();
        PageShowParam.ClientInfoBean clientInfoBean = new PageShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/game/view", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });


    }

    /**
     * Reports one module view inside game gameid. The id is carried in the endpoint path rather
     * than the body, and moduleId and moduleName are passed as given, including null.
     */
    public void gameModuleShow(int gameid, String moduleId, String moduleName) {
        if (sStopLog) {
            return;
        }
        PageShowParam param = new PageShowParam();
        param.setFromPageName(null);
        param.setFromPageUrl(null);
        param.setFromPageType(null);
        param.setPageName(null);
        param.setPageUrl(null);
        param.setPageType(null);
        param.setPageParam(null);
        param.setGameList(null);
        param.setPageList(null);

        // The module list holds exactly this one entry; page, game list and page list are null, so
        // only the module and client info describe the view.
        PageShowParam.ModuleBean moduleBean = new PageShowParam.ModuleBean();
        moduleBean.setId(moduleId);
        moduleBean.setName(moduleName);

        List<PageShowParam.ModuleBean> moduleBeanList = new ArrayList<>();
        moduleBeanList.add(moduleBean);

        param.setModuleList(moduleBeanList);

        param.setProcedureId(null);
        param.setProcedureName(null);

        Gson gson = new Gson();
        PageShowParam.ClientInfoBean clientInfoBean = new PageShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/game/" + gameid + "/module/view", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Reports exposure of topics. Unlike gameShow, the session id comes from TOPIC_SESSION_ID
     * rather than from the bean.
     */
    public void topicShow(PageParamBean pageParamBean, List<Integer> topicList) {
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || topicList == null || topicList.size() <= 0 || sStopLog) {
            return;
        }
        TopicShowParam param = new TopicShowParam();
        List<TopicShowParam.IdBean> idBeans = new ArrayList<>();
        for (Integer id : topicList) {
            TopicShowParam.IdBean idBean = new TopicShowParam.IdBean();
            idBean.setId(id);
            idBeans.add(idBean);
        }
        param.setTopics(idBeans);

        param.setPageName(pageParamBean.getPageName());
        param.setSessionId(A13LogManager.TOPIC_SESSION_ID);
        param.setPageDetailType(pageParamBean.getPageDetailType());
        // Sets fromPageLocation: the recommend label for the home detail type, and the
        // NOW_LOCATION label for the topic-home detail types, including the literal
        // topic_home_category. It stays unset for other detail types, or when NOW_LOCATION is
        // outside 0 to 2.
        if (HOME.equals(pageParamBean.getPageDetailType())) {
            param.setFromPageLocation(LOCA_RECOMMEND);
        } else if (TOPIC_HOME.equals(pageParamBean.getPageDetailType()) || TOPIC_HOME_FOUCS.equals(pageParamBean.getPageDetailType()) || "topic_home_category".equals(pageParamBean.getPageDetailType())) {
            if (A13LogManager.NOW_LOCATION == 0) {
                param.setFromPageLocation(LOCA_NAVIGATION_BAR);
            } else if (A13LogManager.NOW_LOCATION == 1) {
                param.setFromPageLocation(LOCA_HOME_ICON);
            } else if (A13LogManager.NOW_LOCATION == 2) {
                param.setFromPageLocation(LOCA_RECOMMEND);
            }
        }
        if (pageParamBean.getPageUrl().startsWith("http")) {
            param.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        } else {
            param.setPageUrl(CommonUtil.checkUrl("http://app.example" + pageParamBean.getPageUrl()));
        }
        param.setPageType(pageParamBean.getPageType());

        param.setGameList(null);
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        // Duration is 0 for exposures; only heartHeat and novelHeartHeat send a real duration.
        param.setDuration(0);
        param.setPageList(null);

        Gson gson = new Gson();
        TopicShowParam.ClientInfoBean clientInfoBean = new TopicShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/topic/view", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });


    }

    /**
     * The NameId form of topicShow. Null entries are skipped, location names go into each IdBean,
     * and the first name containing null stops the scan as in gameShowNew.
     */
    public void topicShowNew(PageParamBean pageParamBean, List<HomeItemInterface.NameId> topicList) {
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || topicList == null || topicList.size() <= 0 || sStopLog) {
            return;
        }
        TopicShowParam param = new TopicShowParam();
        List<TopicShowParam.IdBean> idBeans = new ArrayList<>();
        for (HomeItemInterface.NameId id : topicList) {
            if (id == null) {
                continue;
            }
            TopicShowParam.IdBean idBean = new TopicShowParam.IdBean();
            idBean.setId(id.getId());
            idBean.setPageDetailLocationName(id.getLocationName());
            if (!TextUtils.isEmpty(id.getLocationName()) && (id.getLocationName().startsWith("null_") || id.getLocationName().contains("null"))) {
                break;
            }
            idBeans.add(idBean);
        }
        // An empty result, for example a list whose first entry has a location name containing
        // null, sends nothing.
        if (idBeans.size() <= 0) {
            return;
        }
        param.setTopics(idBeans);

        param.setPageName(pageParamBean.getPageName());
        param.setSessionId(A13LogManager.TOPIC_SESSION_ID);
        param.setPageDetailType(pageParamBean.getPageDetailType());
        if (HOME.equals(pageParamBean.getPageDetailType())) {
            param.setFromPageLocation(LOCA_RECOMMEND);
        } else if (TOPIC_HOME.equals(pageParamBean.getPageDetailType()) || TOPIC_HOME_FOUCS.equals(pageParamBean.getPageDetailType()) || "topic_home_category".equals(pageParamBean.getPageDetailType())) {
            if (A13LogManager.NOW_LOCATION == 0) {
                param.setFromPageLocation(LOCA_NAVIGATION_BAR);
            } else if (A13LogManager.NOW_LOCATION == 1) {
                param.setFromPageLocation(LOCA_HOME_ICON);
            } else if (A13LogManager.NOW_LOCATION == 2) {
                param.setFromPageLocation(LOCA_RECOMMEND);
            }
        }
        if (pageParamBean.getPageUrl().startsWith("http")) {
            param.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        } else {
            param.setPageUrl(CommonUtil.checkUrl("http://app.example" + pageParamBean.getPageUrl()));
        }
        param.setPageType(pageParamBean.getPageType());

        param.setGameList(null);
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setDuration(0);
        param.setPageList(null);

        Gson gson = new Gson();
        TopicShowParam.ClientInfoBean clientInfoBean = new TopicShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/topic/view", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });


    }

    /**
     * Reports a share of topicId from the topic detail page. The id appears in the endpoint path
     * and, joined to TOPIC_DETAIL_NEW, in fromPageDetailType, so id 12 gives topic_detail followed
     * by 12 before checkUrl.
     */
    public void topicShare(int topicId) {
        if (sStopLog) {
            return;
        }
        ShareLogParam param = new ShareLogParam();
        param.setFromPageDetailType(CommonUtil.checkUrl(TOPIC_DETAIL_NEW + topicId));
        param.setFromPageType(COMMUNITY);

        // The page type and from-page type are COMMUNITY whether or not TOPIC_SESSION_ID is empty,
        // but the session id itself is sent as whatever that field holds.
        param.setPageType(COMMUNITY);
        param.setSessionId(TOPIC_SESSION_ID);
        param.setFromPageDetailType(CommonUtil.checkUrl(TOPIC_DETAIL_NEW + topicId));

        Gson gson = new Gson();
        ShareLogParam.ClientInfoBean clientInfoBean = new ShareLogParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/topic/" + topicId + "/share", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Reports exposure of recommended users to follow. It uses the same guards and URL handling as
     * topicShow and takes the session id from TOPIC_SESSION_ID, but sets no location label.
     */
    public void recommendUserShow(PageParamBean pageParamBean, List<Integer> userList) {
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || userList == null || userList.size() <= 0 || sStopLog) {
            return;
        }
        RecommendUserShowParam param = new RecommendUserShowParam();
        List<RecommendUserShowParam.IdBean> idBeans = new ArrayList<>();
        for (Integer id : userList) {
            RecommendUserShowParam.IdBean idBean = new RecommendUserShowParam.IdBean();
            idBean.setId(id);
            idBeans.add(idBean);
        }
        param.setUsers(idBeans);

        param.setPageName(pageParamBean.getPageName());
        param.setSessionId(A13LogManager.TOPIC_SESSION_ID);
        param.setPageDetailType(pageParamBean.getPageDetailType());
        if (pageParamBean.getPageUrl().startsWith("http")) {
            param.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        } else {
            param.setPageUrl(CommonUtil.checkUrl("http://app.example" + pageParamBean.getPageUrl()));
        }
        param.setPageType(pageParamBean.getPageType());

        param.setGameList(null);
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setDuration(0);
        param.setPageList(null);

        Gson gson = new Gson();
        RecommendUserShowParam.ClientInfoBean clientInfoBean = new RecommendUserShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/user/focus/recommend/view", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });


    }

    /**
     * Sends the time spent on a page, then applies the server's teen status from the reply. A time
     * below 10 is dropped, and a bean without pageUrl or pageDetailType sends nothing.
     */
    public void heartHeat(long time, PageParamBean pageParamBean) {
        if (sStopLog) {
            return;
        }
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || TextUtils.isEmpty(pageParamBean.getPageDetailType()) || time < 10) {
            return;
        }
        PageShowParam param = new PageShowParam();

        param.setFromPageName(null);
        param.setFromPageUrl(null);
        param.setFromPageType(null);
        param.setPageName(null);
        param.setPageUrl(null);
        param.setPageType(null);
        param.setDuration((int) time);
        // gameList is an empty list rather than null, so it appears in the JSON as an empty array.
        param.setGameList(new ArrayList<PageShowParam.IdBean>());
        // WEBSITE and HOME_TYPE pages go into pageList with the bean's own page name; every other
        // page type, COMMUNITY included, goes into communityList instead.
        if (WEBSITE.equals(pageParamBean.getPageType()) || HOME_TYPE.equals(pageParamBean.getPageType())) {
            List<PageShowParam.PageBean> pageBeans = new ArrayList<>();
            PageShowParam.PageBean pageBean = new PageShowParam.PageBean();
            pageBean.setName(pageParamBean.getPageName());
            if (pageParamBean.getPageUrl().startsWith("http")) {
                pageBean.setUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
            } else {
                pageBean.setUrl(CommonUtil.checkUrl("http://app.example" + pageParamBean.getPageUrl()));
            }
            pageBean.setDetailType(pageParamBean.getPageDetailType());
            pageBean.setType(pageParamBean.getPageType());
            pageBeans.add(pageBean);
            param.setPageList(pageBeans);
        } else {
            List<PageShowParam.CommunityListBean> communityListBeans = new ArrayList<>();
            PageShowParam.CommunityListBean communityBean = new PageShowParam.CommunityListBean();
            // The community entry's name is getPageName applied to the bean's page name, not its
            // URL, so a name that matches no URL prefix ends up as CommonUtil.checkUrl of that
            // name.
            communityBean.setName(getPageName(pageParamBean.getPageName()));
            // Topic and theme ids are attached only when positive, so ids of 0 or below leave
            // those fields unset.
            if (pageParamBean.getTopicId() > 0) {
                communityBean.setTopicId(pageParamBean.getTopicId());
            }
            if (pageParamBean.getTopicThemeId() > 0) {
                communityBean.setTopicThemeIds(String.valueOf(pageParamBean.getTopicThemeId()));
            }
            communityBean.setDetailType(pageParamBean.getPageDetailType());
            communityBean.setType(pageParamBean.getPageType());
            if (pageParamBean.getPageUrl().startsWith("http")) {
                communityBean.setUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
            } else {
                communityBean.setUrl(CommonUtil.checkUrl("http://app.example" + pageParamBean.getPageUrl()));
            }
            communityListBeans.add(communityBean);
            param.setCommunityList(communityListBeans);
        }
        // The module list holds one empty ModuleBean rather than being null.
        PageShowParam.ModuleBean moduleBean = new PageShowParam.ModuleBean();

        List<PageShowParam.ModuleBean> moduleBeans = new ArrayList<>();
        moduleBeans.add(moduleBean);
        param.setModuleList(moduleBeans);
        param.setProcedureId(null);
        param.setProcedureName(null);
        Gson gson = new Gson();
        PageShowParam.ClientInfoBean clientInfoBean = new PageShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        // Unlike the other report callbacks, this reply is parsed as a HeartHeatBean so its data
        // can be read.
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/heartbeat", jsonStr, new ResultCallback<HeartHeatBean>() {
            @Override
            public void onResponse(HeartHeatBean response) {
                // Only a reply with data changes anything: teenStatus and teenLockTip go to
                // AVG.setTeenStatus with 0 as the third argument. Failures and replies without
                // data leave the teen state as it was.
                if (response != null && response.getData() != null) {
                    AVG.setTeenStatus(response.getData().getTeenStatus(), response.getData().getTeenLockTip(), 0);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Sends a device-info record once per process. A null activity, or an earlier successful send,
     * makes this a no-op, but calls made before the first reply arrives each post again.
     */
    public void logUniSdk(Activity activity) {
        if (activity != null && !sHadUniSdkLog) {
            // A failure while filling the object is swallowed, and whatever keys were added before
            // it are still posted.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("project", "unisdk");
                jsonObject.put("source", "unisdk");
                jsonObject.put("type", "device_info");
                jsonObject.put("device_model", UniSdkUtils.getMobileModel());
                jsonObject.put("udid", DeviceUtils.getDeId());
                jsonObject.put("imei", DeviceUtils.getIMEI());
                // The idfa key carries the value from UniSdkUtils.getMobileIMSI, and game_project
                // carries the JF_GAMEID property read from SdkMgr.
                jsonObject.put("idfa", UniSdkUtils.getMobileIMSI(activity));
                jsonObject.put("game_project", SdkMgr.getInst().getPropStr("JF_GAMEID"));
            } catch (Exception e) {

            }
            // The body is the raw JSONObject text, posted to a separate SDK log host without Gson
            // or a client-info block.
            OkHttpManager.getInstance().postAsyn("https://sdk-log.example", jsonObject.toString(), new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    sHadUniSdkLog = true;
                }

                @Override
                public void onFailure(String msg) {
                    Log.e("aaaaaa", "aaaaaa");
                }
            });
        }
    }

    /**
     * Reports banner slides shown on a page. Only slides with both a board name and a photo name
     * are kept, and if none qualify, nothing is sent.
     */
    public void doAdsShowNew(PageParamBean pageParamBean, List<BannerBean.DataBean> dataBeans) {
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || dataBeans == null || dataBeans.size() <= 0 || sStopLog) {
            return;
        }
        AdsShowParam param = new AdsShowParam();
        List<AdsShowParam.AdsBean> idBeans = new ArrayList<>();
        for (BannerBean.DataBean dataBean : dataBeans) {
            if (dataBean != null) {
                // Null slides, and slides missing either name, are skipped without ending the
                // loop.
                if (TextUtils.isEmpty(dataBean.getBoardName()) || TextUtils.isEmpty(dataBean.getPhotoName())) {
                } else {
                    AdsShowParam.AdsBean adsBean = new AdsShowParam.AdsBean();
                    adsBean.setPhotoName(dataBean.getPhotoName());
                    adsBean.setBoardName(dataBean.getBoardName());
                    idBeans.add(adsBean);
                }
            }
        }
        if (idBeans.size() == 0) {
            return;
        }
        param.setAds(idBeans);

        // Slide, collection and activity reports set no session id, location label or duration;
        // they carry only page fields, the item list and client info.
        param.setPageName(pageParamBean.getPageName());
        param.setPageDetailType(pageParamBean.getPageDetailType());
        if (pageParamBean.getPageUrl().startsWith("http")) {
            param.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        } else {
            param.setPageUrl(CommonUtil.checkUrl("http://app.example" + pageParamBean.getPageUrl()));
        }
        param.setPageType(pageParamBean.getPageType());

        Gson gson = new Gson();
        AdsShowParam.ClientInfoBean clientInfoBean = new AdsShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/slideshow/view", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Reports topic collections shown on a page. Entries without a location name are skipped
     * outright, so the null test below can only end the scan on a name that is present and
     * contains null.
     */
    public void doCollectionShow(PageParamBean pageParamBean, List<HomeItemInterface.NameId> dataBeans) {
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || dataBeans == null || dataBeans.size() <= 0 || sStopLog) {
            return;
        }
        // Reuses AdsShowParam and fills only its topicCollections list, leaving ads and activities
        // unset.
        AdsShowParam param = new AdsShowParam();
        List<AdsShowParam.TopicCollection> idBeans = new ArrayList<>();
        for (HomeItemInterface.NameId nameId : dataBeans) {
            if (nameId == null || TextUtils.isEmpty(nameId.getLocationName())) {
                continue;
            }
            AdsShowParam.TopicCollection adsBean = new AdsShowParam.TopicCollection();
            adsBean.setId(nameId.getId());
            adsBean.setName(nameId.getName());
            adsBean.setPageDetailLocationName(nameId.getLocationName());
            // For example, location names x, null_1, y send only x's collection. A list in which
            // every name is empty sends nothing.
            if (!TextUtils.isEmpty(nameId.getLocationName()) && (nameId.getLocationName().startsWith("null_") || nameId.getLocationName().contains("null"))) {
                break;
            }
            idBeans.add(adsBean);
        }
        if (idBeans.size() <= 0) {
            return;
        }
        param.setTopicCollections(idBeans);

        param.setPageName(pageParamBean.getPageName());
        param.setPageDetailType(pageParamBean.getPageDetailType());
        if (pageParamBean.getPageUrl().startsWith("http")) {
            param.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        } else {
            param.setPageUrl(CommonUtil.checkUrl("http://app.example" + pageParamBean.getPageUrl()));
        }
        param.setPageType(pageParamBean.getPageType());

        Gson gson = new Gson();
        AdsShowParam.ClientInfoBean clientInfoBean = new AdsShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/topic/collection/view", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Reports activity items shown on a page; the bean's isNotLog flag also suppresses the report.
     * Each entry's name is sent as photoName, and entries without a name are skipped.
     */
    public void doActivityShow(PageParamBean pageParamBean, List<HomeItemInterface.NameId> dataBeans) {
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || dataBeans == null || dataBeans.size() <= 0 || sStopLog || pageParamBean.isNotLog()) {
            return;
        }
        AdsShowParam param = new AdsShowParam();
        List<AdsShowParam.ActivityBean> idBeans = new ArrayList<>();
        for (HomeItemInterface.NameId nameId : dataBeans) {
            if (nameId == null || TextUtils.isEmpty(nameId.getName())) {
                continue;
            }
            AdsShowParam.ActivityBean adsBean = new AdsShowParam.ActivityBean();
            adsBean.setPhotoName(nameId.getName());
            adsBean.setPageDetailLocationName(nameId.getLocationName());
            // As in the other NameId reports, the first location name containing null stops the
            // scan and drops that entry and all later ones.
            if (!TextUtils.isEmpty(nameId.getLocationName()) && (nameId.getLocationName().startsWith("null_") || nameId.getLocationName().contains("null"))) {
                break;
            }
            idBeans.add(adsBean);
        }
        if (idBeans.size() <= 0) {
            return;
        }
        param.setActivities(idBeans);

        param.setPageName(pageParamBean.getPageName());
        param.setPageDetailType(pageParamBean.getPageDetailType());
        if (pageParamBean.getPageUrl().startsWith("http")) {
            param.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        } else {
            param.setPageUrl(CommonUtil.checkUrl("http://app.example" + pageParamBean.getPageUrl()));
        }
        param.setPageType(pageParamBean.getPageType());

        Gson gson = new Gson();
        AdsShowParam.ClientInfoBean clientInfoBean = new AdsShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/activity/view", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Logs a navigation from fromPageParamBean to pageParamBean. Both need a non-empty pageUrl,
     * and two repeat cases are dropped: home to home once a click has passed these guards, and
     * game collection to game collection every time.
     */
    public void logPageClick(PageParamBean pageParamBean, PageParamBean fromPageParamBean) {
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || fromPageParamBean == null || TextUtils.isEmpty(fromPageParamBean.getPageUrl()) || sStopLog) {
            return;
        }
        // Compares the raw bean URLs, so a home page given as a full http URL does not trigger
        // this skip.
        if (mHadHome && "/home".equals(pageParamBean.getPageUrl()) && "/home".equals(fromPageParamBean.getPageUrl())) {
            return;
        }
        if ("me_collection_game".equals(pageParamBean.getPageDetailType()) && "me_collection_game".equals(fromPageParamBean.getPageDetailType())) {
            return;
        }
        // Set before the remaining checks. A click later dropped by the null location-name test
        // still counts, and the next home-to-home click is ignored.
        mHadHome = true;

        DynamicPageClickParam param;
        // The payload type follows the first positive id, checked in the order game, topic, theme,
        // collection; a bean with gameId 5 and topicId 9 yields a PageShowGameId for 5. The
        // collection case sets no pageParam, and with no positive id a plain param with a null
        // pageParam is used.
        if (pageParamBean.getGameId() > 0) {
            PageShowGameId pageShowGameId = new PageShowGameId();
            pageShowGameId.setGameId(pageParamBean.getGameId());
            pageShowGameId.setPageParam(String.valueOf(pageParamBean.getGameId()));
            param = pageShowGameId;
        } else if (pageParamBean.getTopicId() > 0) {
            PageShowTopicId pageShowTopicId = new PageShowTopicId();
            pageShowTopicId.setTopicId(pageParamBean.getTopicId());
            pageShowTopicId.setPageParam(String.valueOf(pageParamBean.getTopicId()));
            param = pageShowTopicId;
        } else if (pageParamBean.getTopicThemeId() > 0) {
            param = new DynamicPageClickParam();
            param.setTopicThemeIds(String.valueOf(pageParamBean.getTopicThemeId()));
            param.setPageParam(String.valueOf(pageParamBean.getTopicThemeId()));
        } else if (pageParamBean.getmTopicCollectionId() > 0) {
            PageShowTopicCollection pageShowTopicCollection = new PageShowTopicCollection();
            pageShowTopicCollection.setTopicCollectionId(pageParamBean.getmTopicCollectionId());
            param = pageShowTopicCollection;
        } else {
            param = new DynamicPageClickParam();
            param.setPageParam(null);
        }
        param.setFromPageName(fromPageParamBean.getPageName());

        if (fromPageParamBean.getPageUrl().startsWith("http")) {
            param.setFromPageUrl(CommonUtil.checkUrl(fromPageParamBean.getPageUrl()));
        } else {
            param.setFromPageUrl(CommonUtil.checkUrl("http://app.example" + fromPageParamBean.getPageUrl()));
        }
        param.setFromPageType(fromPageParamBean.getPageType());
        param.setFromPageDetailType(fromPageParamBean.getPageDetailType());
        // The from-page location name is copied only when present. For ad pages (isAdPage 1) it is
        // then cleared if fromAdName is empty, and for activity pages (isAdPage 2) if
        // fromActivityName is empty.
        if (!TextUtils.isEmpty(fromPageParamBean.getPageDetailLocationName())) {
            param.setFromPageDetailLocationName(fromPageParamBean.getPageDetailLocationName());
        }
        if (fromPageParamBean.getIsAdPage()==1) {
            if (TextUtils.isEmpty(fromPageParamBean.getFromAdName())) {
                param.setFromPageDetailLocationName(null);
            }
        }else if (fromPageParamBean.getIsAdPage()==2) {
            if (TextUtils.isEmpty(fromPageParamBean.getFromActivityName())) {
                param.setFromPageDetailLocationName(null);
            }
        }
        param.setFromActivityName(fromPageParamBean.getFromActivityName());
        param.setFromAdName(fromPageParamBean.getFromAdName());
        // A from-page location name containing null drops the whole click. The test reads the
        // bean, not the param, so it applies even when the ad rules above cleared the param's
        // field.
        if (!TextUtils.isEmpty(fromPageParamBean.getPageDetailLocationName()) && (fromPageParamBean.getPageDetailLocationName().startsWith("null_") || fromPageParamBean.getPageDetailLocationName().contains("null"))) {
            return;
        }
        param.setPageName(pageParamBean.getPageName());
        if (pageParamBean.getPageUrl().startsWith("http")) {
            param.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        } else {
            param.setPageUrl(CommonUtil.checkUrl("http://app.example" + pageParamBean.getPageUrl()));
        }
        param.setPageDetailType(pageParamBean.getPageDetailType());

        param.setPageType(pageParamBean.getPageType());

        // Location label from NOW_LOCATION, as in topicShow but with no detail-type condition; any
        // other value leaves it unset.
        if (NOW_LOCATION == 0) {
            param.setFromPageLocation(LOCA_NAVIGATION_BAR);
        } else if (NOW_LOCATION == 1) {
            param.setFromPageLocation(LOCA_HOME_ICON);
        } else if (NOW_LOCATION == 2) {
            param.setFromPageLocation(LOCA_RECOMMEND);
        }
        // The session comes from TOPIC_SESSION_ID, not from either bean, and the page type is the
        // bean's own regardless of the session.
        param.setSessionId(A13LogManager.TOPIC_SESSION_ID);

        param.setGameList(null);
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setDuration(0);
        param.setPageList(null);

        Gson gson = new Gson();
        PageShowParam.ClientInfoBean clientInfoBean = new PageShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/page/click", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Logs a click from explicit values. type picks the payload (0 plain, 1 game, 2 topic, 3
     * theme) with targetId as its id. Page names are derived from the URLs through getPageName,
     * and pageType becomes COMMUNITY whenever topicSessionId is non-empty.
     */
    public void logPageClick(int type, String fromPageUrl, String pageUrl,
                             String fromPageDetailType, String pageDetailType, String fromPageType, String pageType, String fromPageLocation, String topicSessionId, int targetId) {
        // A non-empty fromPageUrl is accepted only if it equals URL_PAGE_PLAYING or contains http.
        // An empty or null fromPageUrl passes this check.
        if (!TextUtils.isEmpty(fromPageUrl)) {
            if (!fromPageUrl.equals(URL_PAGE_PLAYING) && !fromPageUrl.contains("http")) {
                return;
            }
        }
        if (sStopLog) {
            return;
        }
        DynamicPageClickParam param = null;
        switch (type) {
            // Type 0 sends pageUrl through checkUrl with no id appended.
            case 0: {
                param = new DynamicPageClickParam();
                param.setPageParam(null);

                param.setPageUrl(CommonUtil.checkUrl(pageUrl));

                break;
            }
            case 1: {
                PageShowGameId pageShowGameId = new PageShowGameId();
                pageShowGameId.setGameId(targetId);
                pageShowGameId.setPageParam(String.valueOf(targetId));
                param = pageShowGameId;
                // targetId is appended to pageUrl only when pageUrl is non-empty, does not already
                // contain the id, and the id is positive. The game detail prefix with id 42 gains
                // 42, while a URL already holding 42 is kept as it is.
                if (!TextUtils.isEmpty(pageUrl) && !pageUrl.contains(String.valueOf(targetId)) && targetId > 0) {
                    param.setPageUrl(CommonUtil.checkUrl(pageUrl + targetId));
                } else {
                    param.setPageUrl(CommonUtil.checkUrl(pageUrl));
                }

                break;
            }
            case 2: {
                PageShowTopicId pageShowTopicId = new PageShowTopicId();
                pageShowTopicId.setTopicId(targetId);
                pageShowTopicId.setPageParam(String.valueOf(targetId));
                param = pageShowTopicId;
                if (!TextUtils.isEmpty(pageUrl) && !pageUrl.contains(String.valueOf(targetId)) && targetId > 0) {
                    param.setPageUrl(CommonUtil.checkUrl(pageUrl + targetId));
                } else {
                    param.setPageUrl(CommonUtil.checkUrl(pageUrl));
                }

                break;
            }
            case 3: {
                param = new DynamicPageClickParam();
                // A theme id of 0 or below leaves topicThemeIds null and pageParam unset at this
                // point.
                if (targetId > 0) {
                    param.setTopicThemeIds(String.valueOf(targetId));
                    param.setPageParam(String.valueOf(targetId));
                } else {
                    param.setTopicThemeIds(null);
                }
                if (!TextUtils.isEmpty(pageUrl) && !pageUrl.contains(String.valueOf(targetId)) && targetId > 0) {
                    param.setPageUrl(CommonUtil.checkUrl(pageUrl + targetId));
                } else {
                    param.setPageUrl(CommonUtil.checkUrl(pageUrl));
                }

                break;
            }

        }
        // fromPageUrl was only checked for the http-or-playing rule above, so an empty value
        // reaches getPageName and checkUrl unchanged.
        param.setFromPageName(getPageName(fromPageUrl));
        param.setFromPageUrl(CommonUtil.checkUrl(fromPageUrl));
        param.setFromPageType(fromPageType);

        param.setPageName(getPageName(pageUrl));

        param.setSessionId(topicSessionId);
        param.setFromPageLocation(fromPageLocation);
        param.setPageDetailType(pageDetailType);
        param.setFromPageDetailType(fromPageDetailType);

        // A non-empty topicSessionId forces COMMUNITY; otherwise the caller's pageType is sent.
        if (TextUtils.isEmpty(topicSessionId)) {
            param.setPageType(pageType);
        } else {
            param.setPageType(COMMUNITY);
        }

        param.setGameList(null);
        // pageParam always ends up as targetId in text, replacing whatever the type branch set, so
        // type 0 with targetId 0 sends 0.
        param.setPageParam(String.valueOf(targetId));
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setDuration(0);
        param.setPageList(null);

        Gson gson = new Gson();
        PageShowParam.ClientInfoBean clientInfoBean = new PageShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfoBean.setDeviceId(DeviceUtils.getDeId());
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        String jsonStr = gson.toJson(param);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/page/click", jsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Told how many coins the server granted for a welfare ad view.
     */
    public interface WelfareShowCallback {
        void onYqCoin(int yqCoin);
    }

    /**
     * The fields of an ad view report: type, the ad's placement and, when the ad network told it,
     * the network firm, ad source and scenario.
     */
    private static HashMap<String, Object> buildAdShowParam(int type, String placementId, int networkFirmId, String adsourceId, String scenarioId) {
        // Gson's default setup leaves out null-valued map entries, so a null placementId,
        // adsourceId or scenarioId does not appear in the body, while the int fields are always
        // present.
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("placementId", placementId);
        param.put("networkFirmId", networkFirmId);
        param.put("adsourceId", adsourceId);
        param.put("scenarioId", scenarioId);
        // sessionId is the current TOPIC_SESSION_ID, which is empty when no community session is
        // active.
        param.put("sessionId", TOPIC_SESSION_ID);
        param.put("appChannel", AppConfig.APP_CHANNEL);
        param.put("deviceId", DeviceUtils.getDeId());
        param.put("osName", "android");
        param.put("appVersion", mVersionCode);
        return param;
    }

    /**
     * Reports a welfare ad view for source srcType. The reply's data.yqCoin is the reward the
     * server granted, handed to callback on the network thread; a failed or refused report calls
     * nothing. Unlike the other logs this one is sent even when sStopLog is set, since the reward
     * depends on it.
     */
    public void logWelfareAdShow(int type, int srcType, String placementId, int networkFirmId, String adsourceId, String scenarioId, final WelfareShowCallback callback) {
        // srcType is added on top of the shared ad fields. The body goes to a different host from
        // the log endpoints used elsewhere in this class.
        HashMap<String, Object> param = buildAdShowParam(type, placementId, networkFirmId, adsourceId, scenarioId);
        param.put("srcType", srcType);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/welfare/ad/view", new Gson().toJson(param), new ResultCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                try {
                    if (response == null || callback == null) {
                        return;
                    }
                    JsonObject state = response.getAsJsonObject("state");
                    // A missing state, a missing code (the resulting exception is caught below) or
                    // any code other than Constant.NORMAL_CODE returns here without calling back.
                    if (state == null || state.get("code").getAsInt() != Constant.NORMAL_CODE) {
                        return;
                    }
                    JsonObject data = response.getAsJsonObject("data");
                    // A successful reply without data, or without yqCoin, still calls back, with
                    // 0.
                    int yqCoin = data != null && data.has("yqCoin") ? data.get("yqCoin").getAsInt() : 0;
                    callback.onYqCoin(yqCoin);
                } catch (Exception e) {
                    Log.e("logWelfareAdShow", e.toString());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Reports an ad shown inside novel novelId; both outcomes are ignored.
     */
    public void logNovelAdShow(int type, int novelId, String placementId, int networkFirmId, String adsourceId, String scenarioId) {
        if (sStopLog) {
            return;
        }
        // novelId joins the same map, beside the shared ad fields built by buildAdShowParam.
        HashMap<String, Object> param = buildAdShowParam(type, placementId, networkFirmId, adsourceId, scenarioId);
        param.put("novelId", novelId);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/novel/ad/view", new Gson().toJson(param), new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Logs opening novel novelId from fromPageParamBean. Both beans need a non-empty pageUrl, as in
     * logPageClick.
     */
    public void logNovelPageClick(PageParamBean pageParamBean, PageParamBean fromPageParamBean, int novelId) {
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || fromPageParamBean == null || TextUtils.isEmpty(fromPageParamBean.getPageUrl()) || sStopLog) {
            return;
        }
        // Unlike the bean form of logPageClick, there is no home or collection de-duplication, no
        // location label and no client-info block. novelId is sent both as a number and as
        // pageParam text.
        HashMap<String, Object> param = new HashMap<>();
        param.put("novelId", novelId);
        param.put("pageParam", String.valueOf(novelId));
        param.put("fromPageName", fromPageParamBean.getPageName());
        // Relative URLs get the app host prefix before checkUrl, as in the other reports.
        param.put("fromPageUrl", CommonUtil.checkUrl(fromPageParamBean.getPageUrl().startsWith("http") ? fromPageParamBean.getPageUrl() : "http://app.example" + fromPageParamBean.getPageUrl()));
        param.put("fromPageType", fromPageParamBean.getPageType());
        param.put("fromPageDetailType", fromPageParamBean.getPageDetailType());
        param.put("pageName", pageParamBean.getPageName());
        param.put("pageUrl", CommonUtil.checkUrl(pageParamBean.getPageUrl().startsWith("http") ? pageParamBean.getPageUrl() : "http://app.example" + pageParamBean.getPageUrl()));
        param.put("pageType", pageParamBean.getPageType());
        param.put("pageDetailType", pageParamBean.getPageDetailType());
        param.put("sessionId", TOPIC_SESSION_ID);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/page/click", new Gson().toJson(param), new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Sends the time spent reading novel novelId, with heartHeat's guards: a bean with pageUrl and
     * pageDetailType, and a time of at least 10.
     */
    public void novelHeartHeat(long time, PageParamBean pageParamBean, int novelId) {
        if (sStopLog || pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || TextUtils.isEmpty(pageParamBean.getPageDetailType()) || time < 10) {
            return;
        }
        // The body holds only the novel id, duration, page URL and types, and the session id; no
        // page name or client info is sent.
        HashMap<String, Object> param = new HashMap<>();
        param.put("novelId", novelId);
        // duration stays a long here, unlike heartHeat, which narrows it to int.
        param.put("duration", time);
        param.put("pageUrl", CommonUtil.checkUrl(pageParamBean.getPageUrl().startsWith("http") ? pageParamBean.getPageUrl() : "http://app.example" + pageParamBean.getPageUrl()));
        param.put("pageType", pageParamBean.getPageType());
        param.put("pageDetailType", pageParamBean.getPageDetailType());
        param.put("sessionId", TOPIC_SESSION_ID);
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-log-api/novel/heartbeat", new Gson().toJson(param), new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
