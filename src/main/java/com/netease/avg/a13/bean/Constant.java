/*
 * Holds the app's server endpoint addresses as string constants, plus three small request-body
 * beans nested at the end. Almost every endpoint is a relative path appended to one of two base
 * headers: BASE_URL_HEADER for portal calls and FLUTTER_BASE_URL_HEADER for log and editor calls.
 * Constants that end in a slash are prefixes, and callers finish them by appending an id or a
 * further segment. Each value is a compile-time constant expression, so Java inlines it into every
 * class that reads it, and changing one means recompiling those readers. Two of the beans fix
 * their JSON key names with Gson's SerializedName.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Has only static members, and the nested classes are static, so each bean can be created with new
 * Constant.EditUserBean() and needs no Constant instance.
 */
public class Constant {
    public static final int NORMAL_CODE = 200000;


    ///////////////////////////////////////////////////////////////////////////
    // base url header
    ///////////////////////////////////////////////////////////////////////////

    public static final String RELEASE_TEST_URL_HEADER = "http://staging-host.example";
    /**
     * These environment headers, like RELEASE_TEST_URL_HEADER above, end without a slash, unlike
     * the two headers that follow, so any path appended to them must start with "/".
     */
    public static final String TEST_URL_HEADER = "http://qa-host.example";
    public static final String FLUTTER_BASE_URL_HEADER = "https://api-host.example/";
    public static final String BASE_URL_HEADER = "https://api-host.example/avg-portal-api/";
    public static final String DEBUG_URL_HEADER = "http://debug-host.example";
    public static final String GRAY_URL_HEADER = "http://canary-host.example";
    public static final String RELEASE_URL_HEADER = "https://api-host.example";


    public static final String SDC_INNER_UPLOAD_URL = "https://upload-host" +
            ".example";



    ///////////////////////////////////////////////////////////////////////////
    // version api
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 版本升级接口
     */
    public static final String APP_VERSION = BASE_URL_HEADER + "app/version";

    /**
     * 游戏版本
     */
    public static final String GAME_VERSION = BASE_URL_HEADER + "game/version";

    ///////////////////////////////////////////////////////////////////////////
    // main tab : home
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 获取首页配置
     */
    public static final String HOME_NAVIGATION = BASE_URL_HEADER + "index/recommend";
    /**
     * 主页广告位
     */
    public static final String ADS = BASE_URL_HEADER + "slideshow/location/";

    /**
     * 首页游戏列表标签
     */
    public static final String TAG_GAME = BASE_URL_HEADER + "game/tag";
    /**
     * 首页游戏列表福袋标签
     */
    public static final String TAG_FUDAI = BASE_URL_HEADER + "game/cards/recommend";
    /**
     * 首页推荐分类标签
     */
    public static final String INDEX_CLASSIF_LIST =
            BASE_URL_HEADER + "tags/game/index-recommend";
    /**
     * 获取指定公告
     */
    public static final String GET_ANNOUNCE_DETAIL =
            FLUTTER_BASE_URL_HEADER + "avg-editor-api/editor/notice/";

    /**
     * 返回用于上传图片的token
     */
    public static final String GET_FILEPICKER_TOKEN = BASE_URL_HEADER + "filepicker/token";
    /**
     * 图片操作
     */
    public static final String AI_IMAGE_OPERATE = BASE_URL_HEADER + "ai/image/task";

    /**
     * 图片详情
     */
    public static final String AI_IMAGE_INFO = BASE_URL_HEADER + "ai/image/task";
    /**
     * 水印图合成
     */
    public static final String AI_WATERMASK_COMPOSIT =
            BASE_URL_HEADER + "mall/watermark/composite/ai";

    /**
     * 水印列表
     */
    public static final String AI_WATER_MASK_LIST = BASE_URL_HEADER + "mall/sku/watermark/ai";
    ///////////////////////////////////////////////////////////////////////////
    // main : game community
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 游戏分类
     */
    public static final String CLASSIF_LIST = BASE_URL_HEADER + "tags/game";

    /**
     * 游戏分类标签
     */
    public static final String CLASSIF_TAG = BASE_URL_HEADER + "tags/options/mobile";

    /**
     * 游戏详情
     */
    public static final String GET_GAME_DETAIL = BASE_URL_HEADER + "game";

    /**
     * 游戏详情
     */
    public static final String GET_GAME_DETAIL_1 = BASE_URL_HEADER + "game";
    /**
     * 游戏兑换码
     */
    public static final String EXCHANGE_CREDIT = BASE_URL_HEADER + "gift/key/activation";
    /**
     * 游戏记录播放
     */
    public static final String GET_GAME_HISTORY = BASE_URL_HEADER + "game/play";

    /**
     * 游戏加载异常上报
     */
    public static final String REPORT_LOADING = FLUTTER_BASE_URL_HEADER + "avg-log-api/game/exception/loading";

    /**
     * 游戏帧信息上报
     */
    public static final String REPORT_FRAME = FLUTTER_BASE_URL_HEADER + "avg-log-api/game/frame";

    /**
     * 游戏详情日志
     */
    public static final String GET_GAME_DETAIL_LOG = FLUTTER_BASE_URL_HEADER + "avg-log-api/game";

    /**
     * 游戏简介缓存入口
     */
    public static final String GAME_BRIF = BASE_URL_HEADER + "game/brief";

    /**
     * 推送订阅
     */
    public static final String SUBSCRIBE_MESS = BASE_URL_HEADER + "ngpush/subscribe";


    /**
     * Shares the "activity-task" prefix with TODAY_AC and GET_TASK further down, so moving that
     * route on the server means editing all three.
     */
    public static final String HAS_NEW_TASK = BASE_URL_HEADER + "activity-task/reward/status";
    /**
     * 给游戏评分
     */
    public static final String GAME_SCORE = BASE_URL_HEADER + "game/score";

    /**
     * 游戏制作人员
     */
    public static final String STAFF = BASE_URL_HEADER + "game/staff/";

    /**
     * 游戏评论
     */
    public static final String GAME_COMMENT = BASE_URL_HEADER + "game/comment/";

    /**
     * 我的游戏评论
     */
    public static final String MY_GAME_COMMENT = BASE_URL_HEADER + "game/comment/my/";
    /**
     * Built like its neighbours from BASE_URL_HEADER, so the full value is
     * .../avg-portal-api/user/delete/check.
     */
    public static final String HAVE_PUBLISHED = BASE_URL_HEADER + "user/delete/check";

    /**
     * 建议评论
     */
    public static final String GAME_COMMENT_HINT = BASE_URL_HEADER + "game/comment/new/hint";

    /**
     * 游戏匹配
     */
    public static final String GAME_MATCH = BASE_URL_HEADER + "match/";

    /**
     * 日常签到
     */
    public static final String DAILY_CHECK_IN =
            BASE_URL_HEADER + "activity/common/launch/pop/punch-in";
    /**
     * 获取未打开的盒子
     */
    public static final String NO_OPEN_BAG = BASE_URL_HEADER + "luck-bag/sealed";

    /**
     * 购买福袋
     */
    public static final String BUY_GAME_BOX = BASE_URL_HEADER + "luck-bag/order";

    /**
     * Extends the BUY_GAME_BOX path by one segment, giving .../luck-bag/order/star-sand, which
     * STAR_GET_LIST and STAR_USE_LIST extend in turn.
     */
    public static final String BUY_GAME_BOX_STAR = BASE_URL_HEADER + "luck-bag/order/star-sand";
    /**
     * 首页推荐
     */
    public static final String GAME_LIST_RECOMMEND = BASE_URL_HEADER + "index/recommend/";
    /**
     * 玩法标签接口
     */
    public static final String THEME_GAME = BASE_URL_HEADER + "game/themeId";

    /**
     * 工作室
     */
    public static final String STUDIO = BASE_URL_HEADER + "studio/";

    /**
     * 工作室空间
     */
    public static final String STUDIO_INFO = BASE_URL_HEADER + "studio/space/";

    /**
     * 个人紫币收益页
     */
    public static final String GAME_INCOME_LIST = BASE_URL_HEADER + "game/income";

    /**
     * 游戏分享回流
     */
    public static final String SHARE_LOG = FLUTTER_BASE_URL_HEADER + "avg-log-api/share/log";

    /**
     * 提交举报
     */
    public static final String REPORT = BASE_URL_HEADER + "report";

    /**
     * 获取举报列表
     */
    public static final String REPORT_LIST = BASE_URL_HEADER + "report/reason";

    /**
     * 获取用户帖子和评论列表
     */
    public static final String REPORT_USER_LIST = BASE_URL_HEADER + "report/reason/user";

    // community

    public static final String FOUCS_INFO = BASE_URL_HEADER + "topic/focus/info";

    /**
     * 社区导航
     */
    public static final String COMMUNITY_NAVIGATION = BASE_URL_HEADER + "topic/navigation";


    /**
     * 社区首页
     */
    public static final String TOPIC_INDEX = BASE_URL_HEADER + "topic/index";

    /**
     * 滚动条
     */
    public static final String TOPIC_SCROLL_BAR = BASE_URL_HEADER + "topic/scroll/bar";

    /**
     * 帖子列表
     */
    public static final String RECENTLY_TOPIC = BASE_URL_HEADER + "topic/recently";

    /**
     * Has no trailing slash and is used as a complete address.
     */
    public static final String BIG_V_TOPIC_LIST = BASE_URL_HEADER + "topic/vips";

    /**
     * 搜索热门
     */
    public static final String TOPIC_SEARCH_HOT = BASE_URL_HEADER + "search/hot";

    /**
     * 游戏搜索
     */
    public static final String SEARCH_GAME = BASE_URL_HEADER + "search/game";

    /**
     * 游戏角色排行
     */
    public static final String ROLE_RANKING = BASE_URL_HEADER + "game-role/ranking";

    /**
     * 逛逛-排行榜
     */
    public static final String GAME_LIST_EXCELLENT = BASE_URL_HEADER + "game/ranking";

    /**
     * 逛逛-排行榜
     */
    public static final String GAME_LIST_EXCELLENT_TIME = BASE_URL_HEADER + "game" +
            "/ranking/publish/time";

    /**
     * 帖子搜索
     */
    public static final String SEARCH_TOPIC = BASE_URL_HEADER + "search/topic";

    /**
     * 游戏搜索框文本
     */
    public static final String GET_SEARCH_WORD = BASE_URL_HEADER + "search/hot" +
            "/v2";

    /**
     * 游戏搜索提示
     */
    public static final String GET_SEARCH_PROMPT = BASE_URL_HEADER + "search/game/association";
    /**
     * 用户搜索
     */
    public static final String SEARCH_USER = BASE_URL_HEADER + "search/user";

    /**
     * 搜索综合接口
     */
    public static final String SEARCH_INDEX = BASE_URL_HEADER + "search/index";

    /**
     * 获取用户账号信息
     */
    public static final String GET_USER_INFO = BASE_URL_HEADER + "user/info";

    /**
     * 获取已签到信息
     */
    public static final String GET_TASK = BASE_URL_HEADER + "activity-task/reward";

    /**
     * 开启礼盒奖励
     */
    public static final String OPEN_GIFT_BOX = BASE_URL_HEADER + "activity-task/gift-box/reward";

    /**
     * The full value is .../avg-portal-api/config/app.
     */
    public static final String CONFIG_APP = BASE_URL_HEADER + "config/app";

    ///////////////////////////////////////////////////////////////////////////
    //                              用户中心相关接口                                 //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 用户尊称
     */
    public static final String GET_USER_TITLES = BASE_URL_HEADER + "user/info/titles";
    /**
     * 获取/配置用户个人卡
     */
    public static final String USER_CARD = BASE_URL_HEADER + "game-role";
    /**
     * Extends USER_CARD's "game-role" with "/my". ONE_CARD_INFO and UPGRADE_CARD add a further
     * slash for a trailing id.
     */
    public static final String USER_CARD_MY = BASE_URL_HEADER + "game-role/my";

    /**
     * 预约推送
     */
    public static final String RESERVE_PHONE = BASE_URL_HEADER + "reservation/mobile";

    /**
     * The "/v1" is part of the literal path, so a different version needs a new constant, not a
     * different base header.
     */
    public static final String COLLECT_GAME_LIST =
            BASE_URL_HEADER + "game/favorite/v1";

    /**
     * Lives under "user/" while the other favorite-game routes live under "game/favorite".
     */
    public static final String COLLECT_GAME_COUNT = BASE_URL_HEADER + "user/favorite/count";

    /**
     * The plain form is a complete address. GAME_COLLECT_GROUP_INFO is the same path with a
     * trailing slash, so a group id can be appended; for example, id 7 gives
     * .../game/favorite/group/7.
     */
    public static final String GAME_COLLECT_GROUPS = BASE_URL_HEADER + "game/favorite/group";
    public static final String GAME_COLLECT_GROUP_INFO = BASE_URL_HEADER + "game/favorite/group/";

    /**
     * 预约推送弹窗
     */
    public static final String POPUP_RESERVE = BASE_URL_HEADER + "reservation/pop";

    /**
     * 用户中心个人信息
     */
    public static final String PERSON_INFO = BASE_URL_HEADER + "space/";
    /**
     * NOT_LOOK_VERIFY below extends this path with "/verify".
     */
    public static final String NOT_LOOK_LIST_INFO = BASE_URL_HEADER + "user/hide";
    public static final String NOT_LOOK_VERIFY = BASE_URL_HEADER + "user/hide/verify";

    /**
     * BIND_PHONE_CREDIT_CHECK below sits beside it under "user/mobile/bind".
     */
    public static final String BIND_PHONE_CREDIT = BASE_URL_HEADER + "user/mobile/bind/credit";
    public static final String BIND_PHONE_CREDIT_CHECK = BASE_URL_HEADER +
            "user/mobile/bind/check";

    /**
     * 我的收藏
     */
    public static final String MY_COLLECTION = BASE_URL_HEADER + "topic/collection/my";
    /**
     * Extends the "topic/collection" path that CREATE_COLLECTION uses on its own;
     * COLLECTION_DETAIL uses the same path with a trailing slash to take an id.
     */
    public static final String COLLECT_COLLECTION = BASE_URL_HEADER +
            "topic/collection/favorite";

    /**
     * 个人中心banner
     */
    public static final String USER_CENTER_CONFIG = BASE_URL_HEADER + "personal/center/config";
    /**
     * Extends CHARGE_CONFIG's "charge/config" with "/goods".
     */
    public static final String CHECK_GOODS = BASE_URL_HEADER + "charge/config/goods";

    /**
     * 个人信息header
     */

    public static final String USER_CENTER_BRIEF = BASE_URL_HEADER + "personal/center/config/key";
    /**
     * 卡包
     */
    public static final String TOTAL_CARD = BASE_URL_HEADER + "user/cards";
    /**
     * EDIT_BAG_CARDS is this path plus "/content", and both sit under TOTAL_CARD's "user/cards".
     */
    public static final String EDIT_AVAIL_BAG = BASE_URL_HEADER + "user/cards/available/tab";
    public static final String EDIT_BAG_CARDS = BASE_URL_HEADER +
            "user/cards/available/tab/content";
    /**
     * Lives under "card-box/card" like CONFIG_CARD, not under "user/cards" like the card-bag
     * routes above it.
     */
    public static final String DISMANTLING_STICER =
            BASE_URL_HEADER + "card-box/card/breakdown";
    /**
     * STAR_GET_LIST and STAR_USE_LIST both extend BUY_GAME_BOX_STAR's
     * ".../luck-bag/order/star-sand" path, with "/charge" and "/consumption" respectively.
     */
    public static final String STAR_GET_LIST = BASE_URL_HEADER + "luck-bag/order/star-sand/charge";
    public static final String STAR_USE_LIST = BASE_URL_HEADER + "luck-bag/order" +
            "/star-sand/consumption";

    /**
     * After the split literal is joined, this equals STAR_SAND_CONFIG exactly; the two are
     * separate constants, so editing one leaves the other unchanged.
     */
    public static final String STARSANDCONFIG = BASE_URL_HEADER + "card-box/card" +
            "/star-sand/config";

    public static final String STAR_SAND_CONFIG = BASE_URL_HEADER +
            "card-box/card/star-sand/config";

    /**
     * U币
     */
    public static final String BI_GET_LIST = BASE_URL_HEADER + "charge/order";
    /**
     * Resolves to the same address as USE_QUAN_LIST. A13_ORDER_INFO is the same path with a
     * trailing slash, so an order id can be appended.
     */
    public static final String BI_USE_LIST = BASE_URL_HEADER + "pay/order";
    /**
     * CREAT_QUAN_LIST is the shorter "credit/order" path, and EXPIRE_QUAN_LIST adds "/expire" to
     * it.
     */
    public static final String CREAT_QUAN = BASE_URL_HEADER + "credit/order/create";
    public static final String CREAT_QUAN_LIST = BASE_URL_HEADER + "credit/order";
    public static final String USE_QUAN_LIST = BASE_URL_HEADER + "pay/order";
    public static final String EXPIRE_QUAN_LIST = BASE_URL_HEADER + "credit/order/expire";
    /**
     * The full value is .../avg-portal-api/user/inventory.
     */
    public static final String USER_OWN_NUMBER = BASE_URL_HEADER + "user/inventory";

    /**
     * 提交意见
     */
    public static final String PUBLISH_FEED_BACK = BASE_URL_HEADER + "feedback/problem";

    /**
     * Sits under "feedback/" next to PUBLISH_FEED_BACK's "feedback/problem".
     */
    public static final String FEEDBACK_QUESTION_CONFIG = BASE_URL_HEADER + "feedback/category";

    /**
     * NEW_ACTIVITY and NEW_COMMON_ACTIVITY both end in "/pop" but sit under different parents,
     * "activity" and "invite".
     */
    public static final String NEW_ACTIVITY = BASE_URL_HEADER + "activity/pop";

    public static final String NEW_COMMON_ACTIVITY = BASE_URL_HEADER + "invite/pop";
    ///////////////////////////////////////////////////////////////////////////
    // topic/collection release reply like
    // 帖子、收藏夹、评论、回复、点赞等接口
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 获取帖子详情
     */
    public static final String GET_TOPIC_DETAIL = BASE_URL_HEADER + "topic";

    /**
     * 帖子评论
     */
    public static final String TOPIC_COMMENT = BASE_URL_HEADER + "topic/comment/";


    /**
     * 最近浏览的话题
     */
    public static final String TOPIC_HISTORY = BASE_URL_HEADER + "topic/theme/recently";


    /**
     * 收藏夹内帖子详情
     */
    public static final String COLLECTION_DETAIL =
            BASE_URL_HEADER + "topic/collection/";

    /**
     * 收藏夹浏览记录
     */
    public static final String COLLECTION_HISTORY =
            BASE_URL_HEADER + "topic/collection/view" + "/record";

    /**
     * COLLECTION_NAME and CREATE_COLLECTION share the "topic/collection" path, which
     * COLLECTION_DETAIL takes with a trailing slash for an id.
     */
    public static final String COLLECTION_NAME =
            BASE_URL_HEADER + "topic/collection/name";

    public static final String CREATE_COLLECTION = BASE_URL_HEADER + "topic/collection";
    /**
     * 获取我的帖子
     */
    public static final String MY_TOPIC_LIST = BASE_URL_HEADER + "topic/release";

    /**
     * 获取每个用户我的评论
     */
    public static final String MY_TOPIC_COMMENT =
            BASE_URL_HEADER + "topic/comment/parent/my/";

    /**
     * 我的卡盒
     */
    public static final String MY_BOX_BAG = BASE_URL_HEADER + "card-box";

    /**
     * 用户卡盒
     */
    public static final String USER_BOX_BAG = BASE_URL_HEADER + "card-box/user/";

    /**
     * ALL_BADGE_LIST below is this path plus "/all".
     */
    public static final String MY_BADGE_LIST = BASE_URL_HEADER + "card-box/badge";

    public static final String ALL_BADGE_LIST = BASE_URL_HEADER + "card-box/badge/all";
    /**
     * Equals BUILD_CONFIG, and CONFIG_BADGE equals EQUIP_BADGE, so each pair resolves to one
     * address under different names.
     */
    public static final String CONFIG_CARD = BASE_URL_HEADER + "card-box/card/equipment";
    public static final String CONFIG_BADGE = BASE_URL_HEADER + "card-box/badge/equipment";
    public static final String EQUIP_BADGE = BASE_URL_HEADER + "card-box/badge/equipment";
    /**
     * Under the same "card-box/badge" path as the badge list and equipment constants.
     */
    public static final String COMPOSITE_BADGE = BASE_URL_HEADER + "card-box/badge/create";

    /**
     * 开始配置卡片
     */
    public static final String BUILD_CONFIG = BASE_URL_HEADER + "card-box/card/equipment";

    /**
     * Has the same value as GET_TOPIC_DETAIL.
     */
    public static final String PUBLISH_TOPIC = BASE_URL_HEADER + "topic";

    /**
     * An absolute file address that takes no base header, so switching hosts does not change it.
     */
    public static final String TOPIC_DEFAULT_URL =
            "https://files-host.example/file/5f508e085e6027c122042723A5iS6UVD02";
    /**
     * Ends in "/id/", so callers append an id; the "position/1" segment is fixed in the literal.
     */
    public static final String TYPE_MESSAGE_LIST =
            BASE_URL_HEADER + "message/app/position/1/id/";
    public static final String MESSAGE_NUM = BASE_URL_HEADER + "message/count";
    /**
     * Shares the fixed "message/app/1" prefix with TYPE_MESSAGE_LIST but ends in "count", while
     * MESSAGE_NUM is the shorter "message/count".
     */
    public static final String MESSAGE_TYPE_LIST =
            BASE_URL_HEADER + "message/app/1/count";

    /**
     * Each message kind comes as a pair: the list path, and the same path plus "/read", e.g.
     * "message/reply" and "message/reply/read".
     */
    public static final String READ_MESSAGE_REPLY = BASE_URL_HEADER + "message/reply/read";
    public static final String MESSAGE_REPLY = BASE_URL_HEADER +
            "message/reply";

    public static final String READ_MESSAGE_LIKE =
            BASE_URL_HEADER + "message/like/read";
    public static final String MESSAGE_LIKE = BASE_URL_HEADER + "message/like";

    /**
     * Only the "at" message path carries a "/v2" segment.
     */
    public static final String MESSAGE_AT = BASE_URL_HEADER + "message/at/v2";

    /**
     * The full value is .../avg-portal-api/message/receive/config.
     */
    public static final String MESSAGE_RECEIVE_CONFIG =
            BASE_URL_HEADER + "message/receive/config";

    /**
     * Forms the read/list pair with PLATFORM_LIST, following the reply and like pairs.
     */
    public static final String READ_MESSAGE_PLATFORM =
            BASE_URL_HEADER + "message/platform/read";
    public static final String PLATFORM_LIST = BASE_URL_HEADER + "message/platform";

    /**
     * The moderation constants all sit under "super-manager/" and differ in the last segment.
     */
    public static final String SUPER_MANAGER = BASE_URL_HEADER + "super-manager/operation";
    public static final String SUPER_USER_BAN = BASE_URL_HEADER + "super-manager/ban";
    public static final String SUPER_USER_DEL = BASE_URL_HEADER + "super-manager/delete";
    /**
     * The split literal joins to .../super-manager/block.
     */
    public static final String SUPER_USER_SHIELDING_TO_SPEAK = BASE_URL_HEADER + "super-manager" +
            "/block";
    public static final String SUPER_USER_MUTE = BASE_URL_HEADER + "super-manager/mute";
    public static final String SUPER_USER_RESET = BASE_URL_HEADER + "super-manager/reset";
    /**
     * Holds the same value as FOUCS_INFO near the community section.
     */
    public static final String TOPIC_FOUCS_INFO = BASE_URL_HEADER + "topic/focus/info";
    /**
     * Sits under "topic/theme/", as TOPIC_HOT and the TOPIC_THEME_* constants do.
     */
    public static final String TOPIC_GAME_HOT = BASE_URL_HEADER + "topic/theme/game/active";

    /**
     * A log route, so it takes FLUTTER_BASE_URL_HEADER and spells "avg-log-api/" in its own path.
     */
    public static final String RECOMMEND_USER_SHOW_LOG =
            FLUTTER_BASE_URL_HEADER + "avg-log-api/user/focus/recommend/view";

    /**
     * A portal route, so it takes BASE_URL_HEADER, unlike the log constant above it.
     */
    public static final String MUST_RECOMMEND_USER =
            BASE_URL_HEADER + "user/focus/recommend/highly";

    /**
     * Resolves to the same address as TOPIC_THEME_CONFIG.
     */
    public static final String TOPIC_HOT = BASE_URL_HEADER + "topic/theme/hot/config";

    // rank
    public static final String RANK_CONFIG =
            BASE_URL_HEADER + "game/rank/list/config/v4";

    // user level
    public static final String MY_LEVEL = BASE_URL_HEADER + "user/level/my";

    // side effect for views
    public static final String PAGE_SHOW_LOG = FLUTTER_BASE_URL_HEADER + "avg-log-api/page/click";
    /**
     * Each view-log constant is FLUTTER_BASE_URL_HEADER plus "avg-log-api/" plus a resource path
     * ending in "view" or another event word.
     */
    public static final String ACTIVITY_SHOW = FLUTTER_BASE_URL_HEADER + "avg-log-api/activity/view";
    public static final String ADS_SHOW_NEW = FLUTTER_BASE_URL_HEADER + "avg-log-api/slideshow/view";
    public static final String COLLECTION_SHOW = FLUTTER_BASE_URL_HEADER + "avg-log-api/topic/collection/view";
    public static final String TOPIC_SHOW_LOG = FLUTTER_BASE_URL_HEADER + "avg-log-api/topic/view";
    public static final String HEART_BEAT = FLUTTER_BASE_URL_HEADER + "avg-log-api/heartbeat";
    public static final String PAGE_SHOW_GAME = FLUTTER_BASE_URL_HEADER + "avg-log-api/game/view";
    /**
     * Ends in a slash, so callers append to it, while GET_GAME_DETAIL_LOG is the same path without
     * the slash.
     */
    public static final String PAGE_PLAY_GAME = FLUTTER_BASE_URL_HEADER + "avg-log-api/game/";
    /**
     * GAME_PAY_STATUS below extends this path with "/check/" for an appended id.
     */
    public static final String PAY_GAME_LIST = BASE_URL_HEADER + "game/pay";
    public static final String GAME_PAY_STATUS = BASE_URL_HEADER + "game/pay/check/";
    /**
     * The full value is .../avg-portal-api/user/statement/control.
     */
    public static final String USER_MOBILE = BASE_URL_HEADER + "user/statement/control";

    /**
     * The bare "activity-task" path; GET_TASK and HAS_NEW_TASK extend it with "/reward" and
     * "/reward/status".
     */
    public static final String TODAY_AC = BASE_URL_HEADER + "activity-task";

    // activity
    public static final String MATCH_LIST = BASE_URL_HEADER + "activity/center";

    /**
     * GET_SEARCH_HISTORY and DEL_SEARCH_HISTORY are identical strings, so the address alone cannot
     * tell the two calls apart.
     */
    public static final String GET_SEARCH_HISTORY = BASE_URL_HEADER + "search/game/record";

    public static final String DEL_SEARCH_HISTORY = BASE_URL_HEADER + "search/game/record";

    /**
     * Another "topic/collection" route, followed by RECOMMEND_COLLECTION with "/recommend".
     */
    public static final String SEARCH_COLLECTION = BASE_URL_HEADER + "topic/collection/search";

    /**
     * Uses FLUTTER_BASE_URL_HEADER because the path starts with "avg-log-api/".
     */
    public static final String ACTIVE_ACTION = FLUTTER_BASE_URL_HEADER + "avg-log-api/activation";

    /**
     * The full value is .../avg-portal-api/topic/collection/recommend.
     */
    public static final String RECOMMEND_COLLECTION =
            BASE_URL_HEADER + "topic/collection/recommend";


    /**
     * The full value is .../avg-portal-api/video/member/activity/redirect.
     */
    public static final String VIDEO_ACTIVITY_URL =
            BASE_URL_HEADER + "video/member/activity/redirect";


    /**
     * An absolute file address like TOPIC_DEFAULT_URL, so it takes no base header.
     */
    public static final String APP_ICON_URL =
            "https://files-host.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02";


    // notify
    public static final String NOTIFY_MESSAGE_READ =
            BASE_URL_HEADER + "activity/center/read";

    // real name
    public static final String CHECK_AUTH_NAME =
            BASE_URL_HEADER + "user/real-name/authentication/validate";

    /**
     * The full value is .../avg-portal-api/customer/service.
     */
    public static final String CUSTOMER_SERVICE =
            BASE_URL_HEADER + "customer/service";

    // safe url
    public static final String WHITE_URL = BASE_URL_HEADER + "link/whitelist";


    /**
     * Extends the "game-role" path with "/pay".
     */
    public static final String SEND_GIFT =
            BASE_URL_HEADER + "game-role/pay";
    // charge center
    public static final String CHARGE_CONFIG =
            BASE_URL_HEADER + "charge/config";

    /**
     * The full value is .../avg-portal-api/session/signout.
     */
    public static final String LOGIN_OUT = BASE_URL_HEADER + "session/signout";

    /**
     * GAME_STATUS_LIST and COLLECT_TOPIC_LIST are complete addresses. ORDER_STATUS ends in a slash
     * so an order id can be appended after "gas3/".
     */
    public static final String GAME_STATUS_LIST = BASE_URL_HEADER + "game/cache/list";
    public static final String COLLECT_TOPIC_LIST = BASE_URL_HEADER + "topic/favorite";
    public static final String ORDER_STATUS =
            BASE_URL_HEADER + "charge/order/gas3/";


    /**
     * Extends AVATAR_SHOP_CART_LIST's "mall/cart" with "/invalid".
     */
    public static final String AVATAR_SHOP_CART_LIST_INVALID = BASE_URL_HEADER + "mall/cart/invalid";

    /**
     * The split literal joins to .../role/voice/pay.
     */
    public static final String VOICE_PAY = BASE_URL_HEADER + "role/voice" +
            "/pay";

    /**
     * These four are relative page paths with a "#showModal" fragment, not endpoints: they start
     * with "/" and carry no host or base header.
     */
    public static final String URL_RECHARGE = "/me/wallet#showModal";
    public static final String URL_RECHARGE1 = "/me/history#showModal";
    public static final String URL_RECHARGE2 = "/me/collection#showModal";
    public static final String URL_RECHARGE3 = "/me/warehouse#showModal";
    /**
     * The full value is .../avg-portal-api/charge/method.
     */
    public static final String CHARGE_METHOD = BASE_URL_HEADER + "charge/method";

    /**
     * AVATAR_MALL_DETAIL is the same "mall/spu" path with a trailing slash, so an item id can be
     * appended.
     */
    public static final String MALL_HOME = BASE_URL_HEADER + "mall/spu";

    /**
     * AVATAR_MALL_CREATE_ORDER extends this path with "/create".
     */
    public static final String MALL_ORDER_LIST = BASE_URL_HEADER + "mall/order";

    /**
     * Lives under the same "game-role" path as ROLE_DETAIL and the card routes.
     */
    public static final String CELEBRITY_INFO = BASE_URL_HEADER + "game-role/hof";


    /**
     * The full value is .../avg-portal-api/mall/config.
     */
    public static final String AVATAR_MALL_CONFIG = BASE_URL_HEADER + "mall/config";
    public static final String AVATAR_MALL_DETAIL = BASE_URL_HEADER + "mall/spu/";
    /**
     * The full value is .../avg-portal-api/mall/order/create.
     */
    public static final String AVATAR_MALL_CREATE_ORDER = BASE_URL_HEADER +
            "mall/order/create";
    /**
     * AVATAR_WATERMASK_COMPOSIT and AI_WATERMASK_COMPOSIT both extend
     * WATERMASK_DOWNLOAD_COMPOSIT's "mall/watermark/composite", with "/avatar" and "/ai".
     */
    public static final String AVATAR_WATERMASK_COMPOSIT = BASE_URL_HEADER +
            "mall/watermark/composite/avatar";

    public static final String WATERMASK_DOWNLOAD_COMPOSIT = BASE_URL_HEADER +
            "mall/watermark/composite";

    /**
     * Extends GET_USER_TITLES's "user/info" branch with "/title/equip".
     */
    public static final String EQUIP_USER_TITLE = BASE_URL_HEADER + "user/info/title/equip";

    ///////////////////////////////////////////////////////////////////////////
    // pay
    ///////////////////////////////////////////////////////////////////////////
    // a13
    public static final String A13_CHARGE = BASE_URL_HEADER + "charge/";
    /**
     * Ends in a slash for an appended order id, like A13_CHARGE above.
     */
    public static final String A13_ORDER_INFO = BASE_URL_HEADER + "pay/order/";

    // topic
    public static final String TOPIC_THEME_CREATE = BASE_URL_HEADER + "topic/theme";
    /**
     * Equals TOPIC_HOT. The other TOPIC_THEME_* constants differ only in the segment after
     * "topic/theme/".
     */
    public static final String TOPIC_THEME_CONFIG = BASE_URL_HEADER + "topic/theme/hot/config";
    public static final String TOPIC_THEME_LIST = BASE_URL_HEADER + "topic/theme/category";
    public static final String TOPIC_THEME_HOT = BASE_URL_HEADER + "topic/theme/hot";
    public static final String TOPIC_THEME_SEARCH = BASE_URL_HEADER + "topic/theme/search";
    public static final String TOPIC_THEME_RECOMMENTD = BASE_URL_HEADER + "topic/theme/recommend";

    /**
     * AVATAR_SHOP_CART_COUNT and AVATAR_SHOP_CART_LIST_INVALID both extend this "mall/cart" path.
     */
    public static final String AVATAR_SHOP_CART_LIST =
            BASE_URL_HEADER + "mall/cart";

    public static final String AVATAR_SHOP_CART_COUNT =
            BASE_URL_HEADER + "mall/cart/count";

    /**
     * ONE_CARD_INFO and UPGRADE_CARD hold the same prefix, "game-role/my/", and callers append
     * what follows it.
     */
    public static final String ONE_CARD_INFO = BASE_URL_HEADER +
            "game-role/my/";

    /**
     * Ends in a slash, so a role id can be appended, e.g. 12 gives .../game-role/12.
     */
    public static final String ROLE_DETAIL = BASE_URL_HEADER + "game-role/";

    public static final String UPGRADE_CARD = BASE_URL_HEADER +
            "game-role/my/";
    /**
     * AVATAR_MALL_WATER_USER_INFO below is this path plus "/info".
     */
    public static final String USER_OWNER_WATERMASK = BASE_URL_HEADER +
            "mall/user/watermark";

    public static final String AVATAR_MALL_WATER_USER_INFO = BASE_URL_HEADER +
            "mall/user/watermark/info";

    /**
     * The full value is .../avg-portal-api/policy/privacy.
     */
    public static final String AHREE_PROTOCOL =
            BASE_URL_HEADER + "policy/privacy";


    /**
     * Has no SerializedName annotations, so a default Gson instance names each JSON key after its
     * field, e.g. userName.
     */
    public static class EditUserBean {
        private String authorIntroduction;
        private String avatar;
        /**
         * A primitive long, so an unset birthday reads as 0, not null; likewise gender reads as 0.
         */
        private long birthday;
        private int gender;
        private String userName;

        public String getAuthorIntroduction() {
            return authorIntroduction;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public String getUserName() {
            return userName;
        }

        public void setAuthorIntroduction(String authorIntroduction) {
            this.authorIntroduction = authorIntroduction;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Only dunToken, validate and gameId have setters; title, content and contentAbstract are
     * private and nothing in this class assigns them.
     */
    public static class PublishTopicParam {
        public String getDunToken() {
            return dunToken;
        }

        public String getValidate() {
            return validate;
        }

        public void setDunToken(String dunToken) {
            this.dunToken = dunToken;
        }

        /**
         * gameId is a primitive int, so when this setter is never called it stays 0, and Gson
         * still writes "gameId":0.
         */
        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }

        /**
         * The annotated key names match the field names, so renaming a field in Java keeps the
         * JSON key unchanged.
         */
        @SerializedName("dunToken")
        private String dunToken;

        @SerializedName("validate")
        private String validate;

        @SerializedName("title")
        private String title;

        @SerializedName("content")
        private String content;

        @SerializedName("contentAbstract")
        private String contentAbstract;

        @SerializedName("gameId")
        private int gameId;
    }

    /**
     * The five annotated fields keep fixed JSON keys; fromGameId has no annotation, so its key
     * follows the field name.
     */
    public static class ReportParamBean {

        public String getContent() {
            return content;
        }

        public int getReason() {
            return reason;
        }

        public String getTargetDetailIds() {
            return targetDetailIds;
        }

        public int getTargetId() {
            return targetId;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Takes an int and autoboxes it into the Integer field. If it is never called the field
         * stays null, and a default Gson instance omits the key, while the int fields always go
         * out, as 0 when unset.
         */
        public void setFromGameId(int fromGameId) {
            this.fromGameId = fromGameId;
        }

        public void setReason(int reason) {
            this.reason = reason;
        }

        public void setTargetDetailIds(String targetDetailIds) {
            this.targetDetailIds = targetDetailIds;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setType(int type) {
            this.type = type;
        }

        @SerializedName("targetId")
        private int targetId;

        @SerializedName("type")
        private int type;

        @SerializedName("content")
        private String content;

        @SerializedName("reason")
        private int reason;

        /**
         * A single String, not a list; callers pass the detail ids already joined into one value.
         */
        @SerializedName("targetDetailIds")
        private String targetDetailIds;

        /**
         * Boxed Integer, so "not set" (null) differs from 0, unlike targetId, type and reason.
         */
        private Integer fromGameId;
    }
}
