package com.netease.avg.a13.util;

import android.app.Activity;
import android.text.TextUtils;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AnnouncementDetailBean;
import com.netease.avg.a13.bean.GameCommentOne;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.fragment.MyLevelFragment;
import com.netease.avg.a13.fragment.TodayActFragment;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.home.MoreInfoFragment;
import com.netease.avg.a13.fragment.message.MatchMessageFragment;
import com.netease.avg.a13.fragment.person.CommonBadgeListFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.rank.CollectionRankFragment;
import com.netease.avg.a13.fragment.rank.MainRankFragment;
import com.netease.avg.a13.fragment.rank.RoleRankFragment;
import com.netease.avg.a13.fragment.role.MainRoleCardFragment;
import com.netease.avg.a13.fragment.teen.TeenInfoFragment;
import com.netease.avg.a13.fragment.teen.TeenOpenFragment;
import com.netease.avg.a13.fragment.topic.AnnouncementDetailFragment;
import com.netease.avg.a13.fragment.usercenter.AppUpgradeFragment;
import com.netease.avg.a13.fragment.usercenter.CustomerServiceFragment;
import com.netease.avg.a13.fragment.usercenter.MyCardFragment;
import com.netease.avg.a13.fragment.usercenter.MyCoinFragment;
import com.netease.avg.a13.fragment.usercenter.MyStarFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.sdk.bean.PageParamBean;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Routes app and web links to native pages. Branches are tested in order, and the first match
 * wins.
 */
public class CommonUtil {

    /**
     * Upper bound for app_feature_version in compatible links. Links with a higher version use
     * their outer URL instead.
     */
    public static int APP_FEATURE_VERSION = 2;

    // 按链接打开对应页面，已识别并处理的链接返回 true
    public static boolean gotoUrl(Activity activity, String url,
                                  int mode, PageParamBean from) {
        // Stays false when a branch throws, since the catch swallows the exception, and when no
        // specific page matches. Becomes true only after a matched branch finishes without an
        // exception.
        boolean result = false;
        try {
            // A non-empty relative link is made absolute before matching, so every isXxx check
            // sees a full URL. Null and empty links skip this step.
            if(!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = "http://avg.163.com" + url;
            }
            if(isCompatibleUrl(url)) {
                String withOldUrl = url.substring(0, url.indexOf("?"));
                // The version is read from just after "app_feature_version=" (20 characters) to
                // the end of the string, so that parameter must come last. Any text after the
                // number makes parseInt throw, and the outer catch then returns false.
                int appFeatureVersion = Integer.parseInt(url.substring(url.indexOf("app_feature_version=") + 20));
                String paramsUrl = url.substring(url.indexOf("?"));
                // The embedded target runs from just after "avg_real_url=" (13 characters) to one
                // character before "app_feature_version=", which drops the joining '&'. For
                // example, "/x?avg_real_url=/topic/5&app_feature_version=2" gives "/topic/5" with
                // version 2.
                String newUrl = paramsUrl.substring(paramsUrl.indexOf("avg_real_url=") + 13,
                        paramsUrl.indexOf("app_feature_version=") - 1);
                // Links whose feature version is no higher than APP_FEATURE_VERSION open the
                // embedded target. Higher versions fall back to the outer URL without its query.
                // The nested call's return value is ignored, so a matched compatible link always
                // reports true.
                if(appFeatureVersion <= APP_FEATURE_VERSION) {
                    gotoUrl(activity, newUrl, mode, from);
                } else {
                    gotoUrl(activity, withOldUrl, mode, from);
                }
            } else if(isPhoneBindInfo(url)) {
                // 手机绑定信息
                if(AppTokenUtil.hasLogin()) {
                    // These four channels open the account binding view. All other channels open
                    // the user center.
                    if("igamecool".equals(AVG.mChannel) || "nearme_vivo".equals(AVG.mChannel)
                            || "baidu".equals(AVG.mChannel) || "360_assistant".equals(AVG.mChannel)) {
                        loadBindAccount(activity, 1);
                    } else {
                        com.netease.a13.AVG.showUserCenter(activity);
                    }
                } else {
                    // The current account is logged out before login is shown. The Runnable that
                    // opens the page is handed to loginIn.
                    loginOut();// 退出账号
                    LoginManager.getInstance().loginIn(activity, new Runnable() {
                        @Override
                        public void run() {
                            if("igamecool".equals(AVG.mChannel) || "nearme_vivo".equals(AVG.mChannel)
                                    || "baidu".equals(AVG.mChannel)|| "360_assistant".equals(AVG.mChannel)) {
                                loadBindAccount(activity, 1);
                            } else {
                                com.netease.a13.AVG.showUserCenter(activity);
                            }
                        }
                    });
                }
            } else if(isMeTask(url)) {
                if (AppTokenUtil.hasLogin()) {
                    A13FragmentManager.getInstance().startShareActivity(activity, new TodayActFragment()
                            .setFromPageParamInfo(from));
                } else {
                    loginOut();// 退出账号
                    LoginManager.getInstance().loginIn(activity, new Runnable() {
                        @Override
                        public void run() {
                            A13FragmentManager.getInstance().startShareActivity(activity, new TodayActFragment()
                                    .setFromPageParamInfo(from));
                        }
                    });
                }
            } else if(isTeenPage(url)) {
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        // A positive sTeenStatus opens the info page. Zero or below opens the page
                        // that turns the mode on.
                        if(AVG.sTeenStatus > 0) {
                            A13FragmentManager.getInstance().startActivity(activity, new TeenInfoFragment()
                                    .setFromPageParamInfo(from));
                        } else {
                            A13FragmentManager.getInstance().startActivity(activity, new TeenOpenFragment()
                                    .setFromPageParamInfo(from));
                        }
                    }
                };
                if(AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    loginOut();// 退出账号
                    LoginManager.getInstance().loginIn(activity, runnable);
                }
            } else if(isDailyCheckIn(url)) {
                // The parameters are parsed before any login, so the Runnable uses this link's
                // activityId.
                final HashMap<String, String> map = getUrlParams(url);
                final PageParamBean pageParamBean = new PageParamBean();
                pageParamBean.setPageName("签到弹框");
                pageParamBean.setPageUrl(url);
                pageParamBean.setPageDetailType("app_daily_check_in");
                pageParamBean.setPageType("WEBSITE");
                if (AppTokenUtil.hasLogin()) {
                    // The flag records whether the check-in link needed a login first: 0 when
                    // already logged in, 1 when not. It is set before the click is logged.
                    AppConfig.mLoginDailyCheck2 = 0;
                    A13LogManager.getInstance().logPageClick(pageParamBean, from);
                    // An empty activityId opens no dialog, yet the link still counts as handled.
                    if(!TextUtils.isEmpty(map.get("activityId"))) {
                        getOneCheckIdDialog(activity, map.get("activityId"), 0);
                    }
                } else {
                    AppConfig.mLoginDailyCheck2 = 1;
                    A13LogManager.getInstance().logPageClick(pageParamBean, from);
                    Runnable loginRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if(!TextUtils.isEmpty(map.get("activityId"))) {
                                // The final argument 1 matches the flag value used for the login
                                // path.
                                getOneCheckIdDialog(activity, map.get("activityId"), 1);
                            }
                        }
                    };
                    loginOut();// 退出账号
                    LoginManager.getInstance().loginIn(activity, loginRunnable);
                }
            } else if(isMeAvatar(url)) {
                // 头像
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        openPersonAvatarFragment(activity, 0, from);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    loginOut();// 退出账号
                    LoginManager.getInstance().loginIn(activity, runnable);
                }
            } else if(isMeCard(url)) {
                // 我的卡片
                if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                    A13FragmentManager.getInstance().startActivity(activity, new MyCardFragment(
                            AppConfig.sUserBean.getId()).setFromPageParamInfo(from));
                } else {
                    loginOut();// 退出账号
                    LoginManager.getInstance().loginIn(activity, new Runnable() {
                        @Override
                        public void run() {
                            A13FragmentManager.getInstance().startActivity(activity, new MyCardFragment(
                                    AppConfig.sUserBean.getId()).setFromPageParamInfo(from));
                        }
                    });
                }
            } else if(isHotActivity(url)) {
                // 热门活动
                if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                    A13FragmentManager.getInstance().startShareActivity(activity, new MatchMessageFragment()
                            .setFromPageParamInfo(from));
                } else {
                    loginOut();// 退出账号
                    LoginManager.getInstance().loginIn(activity, new Runnable() {
                        @Override
                        public void run() {
                            A13FragmentManager.getInstance().startShareActivity(activity, new MatchMessageFragment()
                                    .setFromPageParamInfo(from));
                        }
                    });
                }
            } else if(isAppUpGrade(url)) {
                // 更新
                A13FragmentManager.getInstance().startActivity(activity, new AppUpgradeFragment()
                        .setFromPageParamInfo(from));
            } else if(isOpenQiYu(url)) {
                openQiYu(activity, 1);
            } else if(isMyStarSand(url)) {
                // 星沙
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // 星沙数
                        int mStarSand;
                        // Without a loaded user, the page opens with 0 star sand.
                        if(AppConfig.sUserBean != null) {
                            mStarSand = AppConfig.sUserBean.getStarSand();
                        } else {
                            mStarSand = 0;
                        }
                        BaseFragment baseFragment = new MyStarFragment(mStarSand);
                        baseFragment.setFromPageParamInfo(from);
                        A13FragmentManager.getInstance().startShareActivity(activity, baseFragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    // Unlike most branches, the star sand and wallet branches call loginIn without
                    // logging out first.
                    LoginManager.getInstance().loginIn(activity, runnable);
                }
            } else if(isWalletCharge(url) || isWalletPay(url)) {
                // 钱包
                final String finalUrl = url;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        int mCoin;
                        // Without a loaded user, the page opens with 0 coins.
                        if(AppConfig.sUserBean != null) {
                            mCoin = AppConfig.sUserBean.getCoin();
                        } else {
                            mCoin = 0;
                        }
                        int position = 0;
                        // "type=2" anywhere in the link selects position 1. Every other link opens
                        // at position 0.
                        if(finalUrl.contains("type=2")) {
                            position = 1;
                        }
                        MyCoinFragment myCoinFragment = new MyCoinFragment(mCoin);
                        myCoinFragment.setPosition(position);
                        myCoinFragment.setFromPageParamInfo(from);
                        A13FragmentManager.getInstance().startShareActivity(activity, myCoinFragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(activity, runnable);
                }
            } else if(isBugReport(url)) {
                // 反馈
                A13FragmentManager.getInstance().startActivity(activity, new CustomerServiceFragment()
                        .setFromPageParamInfo(from));
            } else if(isMeLevel(url)) {
                // 等级
                if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                    A13FragmentManager.getInstance().startShareActivity(activity, new MyLevelFragment(
                            AppConfig.sUserBean.getUserName(), AppConfig.sUserBean.getAvatar(),
                            AppConfig.sUserBean.getAvatarAttachmentUrl(), AppConfig.sUserBean.getVip())
                            .setFromPageParamInfo(from));
                } else {
                    // This path does not log out first. The page opens only if sUserBean is
                    // present once the Runnable runs.
                    LoginManager.getInstance().loginIn(activity, new Runnable() {
                        @Override
                        public void run() {
                            if(AppConfig.sUserBean != null) {
                                A13FragmentManager.getInstance().startShareActivity(activity, new MyLevelFragment(
                                        AppConfig.sUserBean.getUserName(), AppConfig.sUserBean.getAvatar(),
                                        AppConfig.sUserBean.getAvatarAttachmentUrl(), AppConfig.sUserBean.getVip())
                                        .setFromPageParamInfo(from));
                            }
                        }
                    });
                }
            } else if(isTopicHome(url)) {
                // 社区home
                A13FragmentManager.getInstance().startShareActivity(activity, new DynamicHomeMainFragment(1)
                        .setFromPageParamInfo(from));
            } else if(isMyBadge(url)) {
                // 我的勋章
                if(AppTokenUtil.hasLogin()) {
                    // 21 is passed to the badge list unchanged, on both the logged-in and the
                    // login path.
                    A13FragmentManager.getInstance().startActivity(activity, new CommonBadgeListFragment(21)
                            .setFromPageParamInfo(from));
                } else {
                    loginOut();// 退出账号
                    LoginManager.getInstance().loginIn(activity, new Runnable() {
                        @Override
                        public void run() {
                            A13FragmentManager.getInstance().startActivity(activity, new CommonBadgeListFragment(21)
                                    .setFromPageParamInfo(from));
                        }
                    });
                }
            } else if(isGameCagtegoryList(url)) {
                // 游戏分类列表
                openClassifFragment(url, activity, from);
            } else if(isGameList(url)) {
                // 游戏列表
                try {
                    // Decoding happens before the pageType and parameter checks, so encoded
                    // parameters are matched in plain form. If decoding fails, the link is kept as
                    // it is.
                    url = URLDecoder.decode(url);
                } catch (Exception e) {

                }
                // pageType=1 goes to the category list. It is matched as a substring of the whole
                // link.
                if(url.contains("pageType=1")) {
                    openClassifFragment(url, activity, from);
                } else {
                    NewHomeDataBean.DataBean.GroupBean groupBean = new NewHomeDataBean.DataBean.GroupBean();
                    HashMap<String, String> map = getUrlParams(url);
                    groupBean.setTitle(map.get("title"));
                    int status = 2;
                    // A link without pageType makes the switch throw, and the outer catch returns
                    // false. Unknown pageType values still open the list with only the title set.
                    switch (map.get("pageType")) {
                        case "2": groupBean.setCategory(3); break;
                        case "3": groupBean.setCategory(4); break;
                        case "4": groupBean.setCategory(20); break;
                        case "5":
                            // A missing or non-numeric boardId or recommendId throws, and the
                            // outer catch turns that into false.
                            groupBean.setId(Integer.parseInt(map.get("boardId")));
                            groupBean.setGroupRecommendId(Integer.parseInt(map.get("recommendId")));
                            break;
                        case "6": groupBean.setCategory(7);
                            if(!TextUtils.isEmpty(map.get("status"))) {
                                status = Integer.parseInt(map.get("status"));
                            }
                            if(!TextUtils.isEmpty(map.get("order"))) {
                                // The link's order is one-based and orderType1 is zero-based. For
                                // example, order=2 becomes 1.
                                groupBean.setOrderType1(Integer.parseInt(map.get("order")) - 1);
                            }
                            String tagStr = map.get("tags");
                            List<NewHomeDataBean.DataBean.GroupBean.TagBean> tagList = new ArrayList<>();
                            if(!TextUtils.isEmpty(tagStr)) {
                                // Empty entries are skipped. For example, "a,,b" yields two tags.
                                String[] tagArr = tagStr.split(",");
                                if(tagArr != null) {
                                    for(int j = 0; j < tagArr.length; j++) {
                                        NewHomeDataBean.DataBean.GroupBean.TagBean tag = new NewHomeDataBean.DataBean.GroupBean.TagBean();
                                        if(!TextUtils.isEmpty(tagArr[j])) {
                                            tag.setTag(tagArr[j]);
                                            tagList.add(tag);
                                        }
                                    }
                                }
                            }
                            groupBean.setTags(tagList);
                            break;
                        default:
                            break;
                    }
                    MoreInfoFragment moreInfoFragment = new MoreInfoFragment(groupBean);
                    moreInfoFragment.setFromPageParamInfo(from);
                    // Only status 6 is passed to the fragment. The default of 2 and any other
                    // value leave the fragment's own status untouched.
                    if(status == 6) {
                        moreInfoFragment.setStatus(status);
                    }
                    A13FragmentManager.getInstance().startShareActivity(activity, moreInfoFragment);
                }
            } else if(isRank(url)) {
                // 排行榜
                int type = 0;
                // "character" is tested first. Any link containing it becomes a role rank, 6 with
                // "#1" and 5 without, even if it also names a collection.
                if(url.contains("character")) {
                    if(url.contains("#1")) {
                        type = 6;
                    } else {
                        type = 5;
                    }
                } else if(url.contains("collection-hot")) {
                    type = 32;
                } else if(url.contains("collection-like")) {
                    type = 31;
                }
                // Type 0 means no known keyword matched. The main rank page then receives the full
                // link.
                if(type == 31 || type == 32) {
                    A13FragmentManager.getInstance().startActivity(activity,
                            new CollectionRankFragment(type).setFromPageParamInfo(from));
                } else if(type == 5 || type == 6) {
                    // 角色排行
                    A13FragmentManager.getInstance().startActivity(activity,
                            new RoleRankFragment(type).setFromPageParamInfo(from));
                } else {
                    A13FragmentManager.getInstance().startActivity(activity, new MainRankFragment(true, url)
                            .setFromPageParamInfo(from));
                }
            } else if(isGameCommentDetail(url)) {
                // 游戏评测详情
                if(url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                // The id is everything after "/comment/detail/" (16 characters), taken after the
                // query has been removed.
                String id = url.substring(url.indexOf("/comment/detail/") + 16);
                // The page opens asynchronously. This method has already returned true before the
                // response arrives, so failures only show as a toast.
                OkHttpManager.getInstance().getAsyn("http://avg.163.com/avg-portal-api/game/comment/" + id, null,
                        new ResultCallback<GameCommentOne>() {
                            @Override
                            public void onFailure(String error) {
                                ToastUtil.getInstance().toast("打开失败，请检查网络");
                            }

                            @Override
                            public void onResponse(GameCommentOne response) {
                                if (response != null && response.getData() != null) {
                                    A13FragmentManager.getInstance().startActivity(activity, new GameCommentDetailFragment(response.getData(), "", "",
                                            0, "").setFromPageParamInfo(from));
                                } else {
                                    ToastUtil.getInstance().toastNoVersion("内容已删除");
                                }
                            }
                        });
            } else if(isCharacter(url)) {
                // 角色主页
                if(url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                // The id follows "#character#" (11 characters). A non-numeric id throws, and the
                // method returns false.
                String id = url.substring(url.indexOf("#character#") + 11);
                A13FragmentManager.getInstance().startShareActivity(activity, new MainRoleCardFragment(
                        Integer.parseInt(id)).setFromPageParamInfo(from));
            } else if(isCharacterRank(url)) {
                // 角色排行
                if(url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                // The id follows "#character_rank#" (16 characters). The extra 0 argument selects
                // the other MainRoleCardFragment constructor.
                String id = url.substring(url.indexOf("#character_rank#") + 16);
                A13FragmentManager.getInstance().startShareActivity(activity, new MainRoleCardFragment(
                        Integer.parseInt(id), 0).setFromPageParamInfo(from));
            } else if(isRecharge(url)) {
                // 充值
                if (AppTokenUtil.hasLogin()) {
                    if(AppConfig.sUserBean != null) {
                        A13FragmentManager.getInstance().startRechargeActivity(activity,
                                new RechargeFragment(AppConfig.sUserBean.getCoin()).setFromPageParamInfo(from));
                    } else {
                        A13FragmentManager.getInstance().startRechargeActivity(activity, new RechargeFragment(0)
                                .setFromPageParamInfo(from));
                    }
                } else {
                    // Without a network connection, a logged-out user only gets a toast and no
                    // login is attempted.
                    if(NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                    } else {
                        LoginManager.getInstance().loginIn(activity, new Runnable() {
                            @Override
                            public void run() {
                                if(AppConfig.sUserBean != null) {
                                    A13FragmentManager.getInstance().startRechargeActivity(activity,
                                            new RechargeFragment(AppConfig.sUserBean.getCoin()).setFromPageParamInfo(from));
                                } else {
                                    A13FragmentManager.getInstance().startRechargeActivity(activity, new RechargeFragment(0)
                                            .setFromPageParamInfo(from));
                                }
                            }
                        });
                    }
                }
            } else if(isPersonInfo(url)) {
                // 个人信息
                if(url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                // The query is stripped first, so the id is the last path segment. For example,
                // ".../123?from=x" gives "123". A non-numeric id throws, and the method returns
                // false.
                String id = url.substring(url.lastIndexOf("/") + 1);
                A13FragmentManager.getInstance().startPersonActivity(activity, new PersonInfoFragment(
                        Integer.parseInt(id)).setFromPageParamInfo(from));
            } else if(isAnnounceDetail(url)) {
                // 公告详情
                if(url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String id = url.substring(url.lastIndexOf("/") + 1);
                AnnouncementDetailBean.DataBean dataBean = new AnnouncementDetailBean.DataBean();
                dataBean.setId(Integer.parseInt(id));
                BaseFragment baseFragment = new AnnouncementDetailFragment(dataBean);
                A13FragmentManager.getInstance().startActivity(activity, baseFragment.setFromPageParamInfo(from));
            } else if(isTopicDetail(url)) {
                // 帖子详情
                if(url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String topicId = url.substring(url.lastIndexOf("/") + 1);
                // isFirst is true only while no topic session id has been recorded yet.
                boolean isFirst = TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID);
                A13FragmentManager.getInstance().startShareActivity(activity,
                        new MainDynamicDetailFragment(Integer.parseInt(topicId),
                                1, isFirst).setFromPageParamInfo(from));
            } else if(isGameDetail(url)) {
                // 游戏详情
                if(url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String id = url.substring(url.lastIndexOf("/") + 1);
                A13FragmentManager.getInstance().startShareActivity(activity, new GameDetailFragment(
                        Integer.parseInt(id), "").setFromPageParamInfo(from));
            } else if(isTopicThemeDetail(url)) {
                // 话题
                if(url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String id = url.substring(url.lastIndexOf("/") + 1);
                boolean isFirst = TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID);
                A13FragmentManager.getInstance().startShareActivity(activity, new TopicDetailFragment(
                        Integer.parseInt(id), isFirst).setFromPageParamInfo(from));

            } else if(isCollectionDetail(url)) {
                // 收藏夹详情
                if(url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String id = url.substring(url.lastIndexOf("/") + 1);
                boolean isFirst = TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID);
                A13FragmentManager.getInstance().startShareActivity(activity, new CollectionDetailFragment(
                        Integer.parseInt(id), isFirst).setFromPageParamInfo(from));
            } else if(isPersonDetail(url)) {// 个人主页
                // Decoding happens before the query is cut, so an encoded '?' or '/' also counts
                // as a separator. The id is passed on as a string, not parsed.
                final String tempUrl = URLDecoder.decode(url);
                if(tempUrl.contains("?")) {
                    String tempUrl2 = tempUrl.substring(0, tempUrl.indexOf("?"));
                    openPersonDetailPage(activity, tempUrl2.substring(tempUrl2.lastIndexOf("/") + 1), from);
                } else {
                    openPersonDetailPage(activity, tempUrl.substring(tempUrl.lastIndexOf("/") + 1), from);
                }
            } else {
                // Only mode 0 opens unmatched links as a web page. For any other mode an unmatched
                // link does nothing.
                if(mode == 0){// 以上case都没有囊括就加载网页
                    String realUrl;
                    if(url.startsWith("http")) {
                        realUrl = url;
                    } else {
                        realUrl = "http://avg.163.com" + url;
                    }
                    openH5Page(activity, checkUrl(realUrl), 0, from);
                }
                // The generic web page still reports false, so callers can tell it apart from a
                // recognised link.
                return result;
            }
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

}
