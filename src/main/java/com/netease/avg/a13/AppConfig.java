package com.netease.avg.a13;

import android.app.Activity;
import android.app.Application;

import com.netease.avg.a13.bean.AppNaviIconBean;
import com.netease.avg.a13.bean.CommentEditBean;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameCollectGroupBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.push.utils.NotifyMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide state shared between screens: the signed-in user, the server switches read from
 * config/app and its neighbours, banner positions, page counters and a few build flags. Every
 * member is static; the values live as long as the process.
 */
public class AppConfig {

    ///////////////////////////////////////////////////////////////////////////
    // build and channel
    ///////////////////////////////////////////////////////////////////////////

    /**
     * The channel of this build (the vivo flavour); compared with "baidu", "igamecool",
     * "nearme_vivo" and "360_assistant" by the callers.
     */
    public static String APP_CHANNEL = "nearme_vivo";
    /**
     * True only for a build that talks to the release (staging) hosts; recharge is blocked there.
     */
    public static boolean RELEASE = false;
    /** Turns on the remote debug mode of the event statistics. */
    public static boolean DA_TEST = false;
    /** Whether a Dun (anti-spam) token is sent with a comment. */
    public static boolean DUN_TOKEN = true;
    /** Stroke width of the fake-bold text paint. */
    public static float TETX_BLOD = 0.7f;
    /** Time the process started, in ms. */
    public static long APP_CREATE_TIME = System.currentTimeMillis();
    /** Cache-busting value of the lucky-bag cover URL; one per process. */
    public static long GAME_BOX_TIME = System.currentTimeMillis() / 1000;
    /** Scheme of the app's own links opened from web pages. */
    public static final String S_URL_SCHEME = "avgscheme";
    /** Avatar shown for a user who has none. */
    public static final String DEFAULT_USER_ICON_NEW = "http://files.example/avg/default_user_icon_new.png";

    /** Query tags appended to shared links, by target. */
    public static final String WB_TAG = "?share_from=weibo";
    public static final String WX_TAG = "?share_from=wechat";
    public static final String WXP_TAG = "?share_from=wechat_moments";
    public static final String QQ_TAG = "?share_from=qq";
    public static final String QQP_TAG = "?share_from=qzone";

    ///////////////////////////////////////////////////////////////////////////
    // urls
    ///////////////////////////////////////////////////////////////////////////

    public static final String URL_AVATAR_MALL_REMOVE_CART = Constant.BASE_URL_HEADER + "mall/cart/remove";
    public static final String URL_AVATAR_MALL_CREATE_CART_ORDER = Constant.BASE_URL_HEADER + "mall/order/cart/create";
    /** An order number follows. */
    public static final String URL_AVATAR_MALL_ORDER_CONFIRM = Constant.BASE_URL_HEADER + "mall/order/confirm/";
    /** An order number follows. */
    public static final String URL_AVATAR_MALL_ORDER_CANCEL = Constant.BASE_URL_HEADER + "mall/order/cancel/";
    /** A user id follows. */
    public static final String URL_AVATAR_MALL_USER_WATER_MASK = Constant.BASE_URL_HEADER + "mall/user/watermark/";
    /** Prefix of the redirect links whose target is read from the link itself. */
    public static String sRedirectUrlHeader = "https://redirect.example/";

    /** POST of a new dynamic (topic); the request layer fits the host to the server set in use. */
    public static String publishDynamicUrl() {
        return Constant.GET_TOPIC_DETAIL;
    }

    /** POST of an edited dynamic that is published again. */
    public static String reEditTopicUrl() {
        return Constant.GET_TOPIC_DETAIL + "/re-edit";
    }

    ///////////////////////////////////////////////////////////////////////////
    // process state
    ///////////////////////////////////////////////////////////////////////////

    public static Application sApplication;
    /** The activity that is in front (kept by MainActivity and the screens). */
    public static Activity sActivity;
    public static boolean START_FROM_APPLICATION = false;
    public static boolean FIRST_OPEN_APP = false;
    /** A game is being played. */
    public static boolean IS_PLAYING = false;
    /** The network error toast was shown once already. */
    public static boolean HAD_SHOW_ERROR = false;
    public static boolean GO_TODAY = false;
    /** The login that runs now was started by an activity's creation. */
    public static boolean LOGIN_FROM_CREATE = false;
    /** Push message that opened the app. */
    public static NotifyMessage sMsg;

    /** Open pages of each kind; the oldest is closed when too many are stacked. */
    public static int dynamic_page_num = 0;
    public static int game_page_num = 0;
    public static int person_page_num = 0;
    public static int topic_page_num = 0;

    /** Height of the soft keyboard, measured once; 0 until known. */
    public static int sSoftKeyboardHeight = 0;
    /** Counter that picks the placeholder colour of list items. */
    public static int sColorNum = 0;
    /** Last shown page of each banner, so a banner opens where it was left. */
    public static int sAppBannerPos = 0;
    public static int sTopicBannerPos = 0;
    public static int sMallBannerPos = 0;
    public static int sUserCenterBannerPos = 0;
    public static int sCreateenterBannerPos = 0;
    /** Which banner the next ShowBanner message is for. */
    public static int sShowBannerType = 0;
    /** Grey mode of the home pages: 0 none, n = tab n-1 is grey. */
    public static int sViewPageGrayType = 0;
    public static boolean sFirstOpenRank = true;
    public static boolean sSendGiftFragment = false;
    public static boolean sShowActivity = false;
    public static boolean sDailyCheckInDialogShowing = false;
    public static int sA13DialogShowTimes = 0;
    public static boolean sHadLogin = false;
    /** Playing videos on a mobile network was allowed by the user. */
    public static boolean mCanPlayVideoIn4G = false;
    public static boolean mHadLoadConfigAppBean = false;
    public static boolean mHadHuaweiLogin = false;
    public static boolean mDoHuaweiCharge = false;
    public static int mIsHuaweiActivity = 0;
    public static int mLoginDailyCheck2 = 0;
    public static int mShowShareTask = 0;
    /** Result of a recharge started from a web page: 1 success, -1 failed, 0 none. */
    public static int sH5FromRecharge = 0;
    public static int sRechargeFromType = 0;
    public static PageParamBean sGalletyPageParamBean;
    /** Drafts of the comment editors, by editor key. */
    public static Map<String, CommentEditBean> sCommentEditMap = new HashMap<>();
    /** The user's game collection groups, shared by the pickers. */
    public static List<GameCollectGroupBean.DataBean.ListBean> sGroupList = new ArrayList<>();

    ///////////////////////////////////////////////////////////////////////////
    // server switches (config/app and the other config requests)
    ///////////////////////////////////////////////////////////////////////////

    public static boolean sUseCoverGif = true;
    /** Delay before a top title is shown, in ms. */
    public static long sShowTopDelay = 300;
    public static int sOpenBaiDuShare = 0;
    public static int sBaiDuVerify = 0;
    /** 1 logs a failed image upload with its details; a negative value logs nothing. */
    public static int sImageUploadFailLog = 0;
    public static int sGameDownloader = 1;
    public static int sGameDownloader1 = 1;
    public static int sUseWebpAni = 1;
    public static int sOldVideoCover = 0;
    public static int sOldBigImg = 0;
    public static int sUseNewOpenBadgeDialog = 0;
    public static int sUseH5Cache = 0;
    public static int sServiceAvailable = 0;
    public static int sHomeH5LoadRule = 0;
    public static int sUseOnFragment = 0;
    public static int sNewSdkUid = 0;
    public static int sNewRoleCard = 1;
    public static int sNewGameCollectRule = 1;
    public static int sAdImg_2 = 0;
    public static boolean sIs_K12 = false;
    public static boolean sRecyclerMemory = false;
    public static boolean sShowNetChange = false;
    /** Pattern of a valid mobile number; empty uses the built-in one. */
    public static String sMobileNO = "";
    /** Models whose keyboard must be hidden by hand, joined in one string. */
    public static String sMissKeyBoard = "";
    /** Customer service: group to queue in and the title of its page. */
    public static long sQiyuGroupId = 0;
    public static String sQiYuTitle = "在线客服";
    /** Web links that open inside the app (link/whitelist) and outside links allowed (system/41). */
    public static List<String> sInnerWhiteUrl;
    public static List<String> sOutWhiteUrl;
    public static List<String> sTeenOpenedTip = new ArrayList<>();
    public static List<String> sTeenUnopenedTip = new ArrayList<>();
    public static AppNaviIconBean sAppNaviIconBean;
    public static ConfigAppBean.DataBean.EventAdvLocationsBean sEventAdvLocationsBean;
    public static ConfigAppBean.DataBean.HomeIconTagBean sHomeIconTagBean;
    public static ConfigAppBean.DataBean.DelAccountConfig sDelAccountConfig;
    public static StarSandConfigBean.DataBean sStarSandConfigBean;
    public static LinkBean sAppEditorQQ;

    ///////////////////////////////////////////////////////////////////////////
    // user
    ///////////////////////////////////////////////////////////////////////////

    /** The signed-in user; null when nobody is signed in or the info is not loaded yet. */
    public static UserInfoBean.DataBean sUserBean;

    /**
     * Keeps the full user info and the name and id that are stored beside the token.
     */
    public static void setUserBean(UserInfoBean.DataBean userBean) {
        sUserBean = userBean;
        if (userBean != null) {
            sHadLogin = true;
            AppTokenUtil.setAppUserId(String.valueOf(userBean.getId()));
            AppTokenUtil.setAppUserName(userBean.getUserName());
        }
    }

    /**
     * Takes user info that was loaded only for its balance and profile: it becomes the user bean
     * when none is held, else the held bean keeps its other fields and takes the coin.
     */
    public static void setBriefUserBean(UserInfoBean.DataBean userBean) {
        if (userBean == null) {
            return;
        }
        if (sUserBean == null) {
            setUserBean(userBean);
        } else {
            sUserBean.setCoin(userBean.getCoin());
        }
    }

    /**
     * Drops a user bean that no longer belongs to the signed-in user (signed out, or another
     * account), so that the page asking loads it again.
     */
    public static void initUserInfo() {
        if (sUserBean == null) {
            return;
        }
        String userId = AppTokenUtil.getAppUserId();
        if (!AppTokenUtil.hasLogin()
                || (userId != null && userId.length() > 0 && !userId.equals(String.valueOf(sUserBean.getId())))) {
            sUserBean = null;
        }
    }

    /** A named link, such as the editor's QQ group. */
    public static class LinkBean {
        private String name;
        private String link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
