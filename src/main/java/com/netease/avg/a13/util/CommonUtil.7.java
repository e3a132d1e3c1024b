package com.netease.avg.a13.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import avg.target.SimpleTarget;
import avg.transition.Transition;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.AdDialogInfoBean;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.DailyCheckInBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.OutWhiteUrlBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.WhiteUrlBean;
import com.netease.avg.a13.common.dialog.AdActivityDialog;
import com.netease.avg.a13.common.dialog.DailyCheckInDialog;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.NewLoginChangeEvent;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

// Helpers that load app configuration and white lists, format timestamps, and open
// ad, classify, check-in and H5 pages.
public class CommonUtil {

    /**
     * Holds the most recent dialog created by openDailyCheckIn. It is overwritten for every list
     * entry.
     */
    public static DailyCheckInDialog sDailyCheckInDialog;

    public static void loadConfigApp(int loadType) {
        // loadType 0 runs once per process after a successful load. loadType 1 is skipped when
        // isUrlOpenQuickly(5 * 1000) returns true. Any other value always requests.
        if (loadType == 0 && AppConfig.mHadLoadConfigAppBean) {
            return;
        }
        if (loadType == 1 && CommonUtil.isUrlOpenQuickly(5 * 1000)) {
            return;
        }
        Log.e("WWWWWWW", "lallala");
        HashMap<String, String> params = new HashMap<String, String>();
        // "ver" is sent only when a cached config exists. Without a cache, the request carries no
        // version.
        if (!TextUtils.isEmpty(PreferenceUtil.getAppConfigString())) {
            params.put("ver", PreferenceUtil.getAppConfigVersion());
        }
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/config/app",
                params, new ResultCallback<ConfigAppBean>() {
                    @Override
                    public void onResponse(ConfigAppBean response) {
                        if (response != null) {
                            if (response.getData() == null) {
                                // No data from the server: fall back to the cached config
                                Log.e("WWWWWWWWWW", "111re11111");
                                // When the server returns no data, the cached JSON is used in its
                                // place. The rest of the block then runs on that cached copy,
                                // which marks the config as loaded and saves it again.
                                response = CommonUtil.getJsonObject(ConfigAppBean.class, PreferenceUtil.getAppConfigString());
                            }
                            if (response != null && response.getData() != null) {
                                AppConfig.sDelAccountConfig = response.getData().getDelAccountConfig();
                                // A stored version of -1 is treated as no earlier version, so the
                                // first load never resets agreement consent. This comparison must
                                // run before setAggrementVer below, or it would compare the server
                                // value with itself.
                                int aggrementVer = PreferenceUtil.getAggrementVer();
                                if (aggrementVer != -1) {
                                    if (aggrementVer != response.getData().getAggrementVer()) {
                                        PreferenceUtil.setHadAgreeAgreement(false);
                                    }
                                }
                                PreferenceUtil.setAggrementVer(response.getData().getAggrementVer());
                                // This flag is set only when usable data came back, from the
                                // server or the cache. After a failure it stays false, so a later
                                // loadType 0 call requests again.
                                AppConfig.mHadLoadConfigAppBean = true;
                                if (!TextUtils.isEmpty(response.getData().getGetAvatarLayerQQ())) {
                                    AppTokenUtil.setAvatarLayerQq(response.getData().getGetAvatarLayerQQ());
                                }
                                if (response.getData().getEventAdvLocations() != null) {
                                    AppConfig.sEventAdvLocationsBean = response.getData().getEventAdvLocations();
                                }
                                try {
                                    // Tip lists are replaced only when the server sends a
                                    // non-empty list, so an empty or missing list keeps the old
                                    // tips. They are cleared and refilled in place, so the
                                    // existing AppConfig list objects are kept. If an AppConfig
                                    // list is null, nothing is copied.
                                    if (response.getData().getTeenUnopenedTip() != null && response.getData().getTeenUnopenedTip().size() > 0) {
                                        if (AppConfig.sTeenUnopenedTip != null) {
                                            AppConfig.sTeenUnopenedTip.clear();
                                            AppConfig.sTeenUnopenedTip.addAll(response.getData().getTeenUnopenedTip());
                                        }
                                    }
                                    if (response.getData().getTeenOpenedTip() != null && response.getData().getTeenOpenedTip().size() > 0) {
                                        if (AppConfig.sTeenOpenedTip != null) {
                                            AppConfig.sTeenOpenedTip.clear();
                                            AppConfig.sTeenOpenedTip.addAll(response.getData().getTeenOpenedTip());
                                        }
                                    }
                                } catch (Exception e) {

                                }
                                PreferenceUtil.setAppConfigVersion(response.getData().getVer());
                                // The whole response is cached together with its version. The next
                                // request sends this version as "ver".
                                PreferenceUtil.setAppConfigString(new Gson().toJson(response));
                                AppConfig.sHomeIconTagBean = response.getData().getHomeIconTag();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * These are four independent asynchronous requests with no guaranteed completion order. Each
     * one is skipped if its result is already held.
     */
    public static void loadGlobalConfig() {
        loadConfigApp(0);
        loadInnerWhiteUrl();
        loadOutWhiteUrl();
        loadStarSandConfig();
    }

    public static void loadInnerWhiteUrl() {
        if (AppConfig.sInnerWhiteUrl != null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/link/whitelist",
                params, new ResultCallback<WhiteUrlBean>() {
                    @Override
                    public void onResponse(WhiteUrlBean response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                try {
                                    // The list is assigned before it is filled. If addAll throws,
                                    // an empty list is left behind, and the null check above stops
                                    // any later reload.
                                    AppConfig.sInnerWhiteUrl = new ArrayList<>();
                                    AppConfig.sInnerWhiteUrl.addAll(response.getData());
                                } catch (Exception e) {

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    public static void loadOutWhiteUrl() {
        if (AppConfig.sOutWhiteUrl != null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/config/system/41",
                params, new ResultCallback<OutWhiteUrlBean>() {
                    @Override
                    public void onResponse(OutWhiteUrlBean response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                try {
                                    // The list is set before parsing. On a parse error, or when
                                    // the config parses to null, an empty list stays and later
                                    // calls no longer request. The config string is read as a JSON
                                    // array through a raw List.
                                    AppConfig.sOutWhiteUrl = new ArrayList<>();
                                    List<String> list = new Gson().fromJson(response.getData().getConfig(), List.class);
                                    if (list != null) {
                                        AppConfig.sOutWhiteUrl.addAll(list);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    public static void loadStarSandConfig() {
        // The config stays null after a failure or an empty response, so the next call requests
        // again.
        if (AppConfig.sStarSandConfigBean != null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/card-box/card/star-sand/config",
                params, new ResultCallback<StarSandConfigBean>() {
                    @Override
                    public void onResponse(StarSandConfigBean response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                AppConfig.sStarSandConfigBean = response.getData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * There is no guard, so every call sends a request. The user bean changes only when data is
     * returned.
     */
    public static void loadUserInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/user/info",
                params, new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onResponse(UserInfoBean response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                AppConfig.setUserBean(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    public static void loginOut() {
        NTAvg.sOpenLogin = 0;
        Log.e("opneLog", "" + NTAvg.sOpenLogin);
        // The login state is read before it is cleared, because it decides which event is posted.
        // A previous login posts LoginChangeEvent(false); otherwise NewLoginChangeEvent(0) is
        // posted.
        boolean hasLogin = AppTokenUtil.hasLogin();
        AppTokenUtil.setHadInvitePop(false);
        AppTokenUtil.setHasLogin(false);
        AVG.setUserInfo(null);
        AppConfig.sHadLogin = false;
        AppConfig.mHadHuaweiLogin = false;
        if (hasLogin) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginChangeEvent(false));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NewLoginChangeEvent(0));
        }

    }

    public static String longTimeToChineseDay(long timeTamp) {
        long currentTime = timeTamp;
        // A zero or negative timestamp formats the current time instead. The same rule holds in
        // the other longTimeTo* formatters that check timeTamp <= 0.
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    public static String longTimeToDate(long time) {
        long currentTime = System.currentTimeMillis();
        // A time in the future, or equal to now, reads as "刚刚".
        if (currentTime <= time) {
            return "刚刚";
        }
        // The interval is in whole seconds. Minutes are rounded down, so 150 s gives "2分钟前".
        long interval = (currentTime - time) / 1000;
        if (interval <= 60) {
            return "刚刚";
        } else if (interval > 60 && interval <= 60 * 60) {
            return interval / 60 + "分钟前";
        } else if (interval > 60 * 60 && interval <= 60 * 60 * 24) {

            Date current = new Date(time);
            // Within this 24-hour band, a matching weekday means the same calendar day, so weekday
            // equality stands in for a date check. Otherwise the time is reported as "昨天".
            int oD = current.getDay();
            Date day = new Date(currentTime);
            int nowD = day.getDay();

            if (nowD == oD) {
                // Clock hours are compared, not elapsed time. For example, 10:50 to 12:10 is 80
                // minutes but gives 12 - 10 = "2小时前". A non-positive difference falls back to
                // "1小时前".
                if (day.getHours() - current.getHours() > 0) {
                    return day.getHours() - current.getHours() + "小时前";
                } else {
                    return "1小时前";
                }
            } else {
                return "昨天";
            }

        } else if (interval > 60 * 60 * 24 && interval <= 60 * 60 * 24 * 7) {
            Date oldDate = new Date(time);
            int oD = oldDate.getDay();

            Date newData = new Date(currentTime);
            int nD = newData.getDay();

            // Date.getDay is the weekday, 0 to 6, so a zero or negative difference is wrapped by
            // adding 7. For example, an old Friday (5) seen on a Tuesday (2) gives 2 - 5 = -3,
            // then 4, so "4天前". The same weekday a full week later gives 0, then 7.
            long dayInterval = (nD - oD);

            if (dayInterval <= 0) {
                dayInterval = dayInterval + 7;
            }

            if (dayInterval <= 1) {
                return "昨天";
            } else {
                return dayInterval + "天前";
            }
        } else {
            Date oldDate = new Date(time);
            Date newData = new Date(currentTime);
            // Date.getYear counts years since 1900, so equal values mean the same calendar year.
            // The year is shown only for earlier years.
            int o = oldDate.getYear();
            int n = newData.getYear();
            if (o == n) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                String dateString = sdf.format(new Date(time));
                return dateString;
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateString = sdf.format(new Date(time));
                return dateString;
            }
        }
    }

    /**
     * This follows the same rules as longTimeToDate, but times older than 7 days show only the
     * date, without a clock time.
     */
    public static String longTimeToDate1(long time) {
        long currentTime = System.currentTimeMillis();
        if (currentTime <= time) {
            return "刚刚";
        }
        long interval = (currentTime - time) / 1000;
        if (interval <= 60) {
            return "刚刚";
        } else if (interval > 60 && interval <= 60 * 60) {
            return interval / 60 + "分钟前";
        } else if (interval > 60 * 60 && interval <= 60 * 60 * 24) {

            Date current = new Date(time);
            int oD = current.getDay();
            Date day = new Date(currentTime);
            int nowD = day.getDay();

            if (nowD == oD) {
                if (day.getHours() - current.getHours() > 0) {
                    return day.getHours() - current.getHours() + "小时前";
                } else {
                    return "1小时前";
                }
            } else {
                return "昨天";
            }

        } else if (interval > 60 * 60 * 24 && interval <= 60 * 60 * 24 * 7) {
            Date oldDate = new Date(time);
            int oD = oldDate.getDay();

            Date newData = new Date(currentTime);
            int nD = newData.getDay();

            long dayInterval = (nD - oD);

            if (dayInterval <= 0) {
                dayInterval = dayInterval + 7;
            }

            if (dayInterval <= 1) {
                return "昨天";
            } else {
                return dayInterval + "天前";
            }
        } else {
            Date oldDate = new Date(time);
            Date newData = new Date(currentTime);
            int o = oldDate.getYear();
            int n = newData.getYear();
            if (o == n) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                String dateString = sdf.format(new Date(time));
                return dateString;
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = sdf.format(new Date(time));
                return dateString;
            }
        }
    }

    /**
     * This follows the same rules as longTimeToDate, except that a same-day time within 24 hours
     * is shown as HH:mm.
     */
    public static String longTimeToDateMessage(long time) {
        long currentTime = System.currentTimeMillis();
        if (currentTime <= time) {
            return "刚刚";
        }
        long interval = (currentTime - time) / 1000;
        if (interval <= 60) {
            return "刚刚";
        } else if (interval > 60 && interval <= 60 * 60) {
            return interval / 60 + "分钟前";
        } else if (interval > 60 * 60 && interval <= 60 * 60 * 24) {

            Date current = new Date(time);
            int oD = current.getDay();
            Date day = new Date(currentTime);
            int nowD = day.getDay();

            if (nowD == oD) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String dateString = sdf.format(new Date(time));
                return dateString;
            } else {
                return "昨天";
            }

        } else if (interval > 60 * 60 * 24 && interval <= 60 * 60 * 24 * 7) {
            Date oldDate = new Date(time);
            int oD = oldDate.getDay();

            Date newData = new Date(currentTime);
            int nD = newData.getDay();

            long dayInterval = (nD - oD);

            if (dayInterval <= 0) {
                dayInterval = dayInterval + 7;
            }

            if (dayInterval <= 1) {
                return "昨天";
            } else {
                return dayInterval + "天前";
            }
        } else {
            Date oldDate = new Date(time);
            Date newData = new Date(currentTime);
            int o = oldDate.getYear();
            int n = newData.getYear();
            if (o == n) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                String dateString = sdf.format(new Date(time));
                return dateString;
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = sdf.format(new Date(time));
                return dateString;
            }
        }
    }

    public static String longTimeToDay(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    public static String longTimeToDayTime(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    public static String longTimeToDayTime1(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    public static String longTimeToMonth(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    public static String longTimeToNormalDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = sdf.format(new Date(time));
        return dateString;
    }

    public static String longTimeToYear(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    public static String longTimeToYear1(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    public static String longTimeToYear2(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    public static String longTimeToYearDay(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    public static void openAdDialog(final Activity activity, String photoUrl, final PageParamBean paramBean) {
        if (!TextUtils.isEmpty(photoUrl)) {
            // A path without an "http" prefix is resolved against the API host.
            if (!photoUrl.startsWith("http")) {
                photoUrl = "https://api.example" + photoUrl;
            }
            // The query string is passed as request params and removed from the URL itself. A URL
            // without "?" is used as is.
            final HashMap<String, String> params = CommonUtil.getUrlParams(photoUrl);
            String url = photoUrl;
            if (photoUrl.contains("?")) {
                url = photoUrl.substring(0, photoUrl.indexOf("?"));
            }
            OkHttpManager.getInstance().getAsyn(url,
                    params, new ResultCallback<AdDialogInfoBean>() {
                        @Override
                        public void onResponse(final AdDialogInfoBean response) {
                            if (response != null) {
                                if (response.getData() != null) {
                                    // Show the dialog only once its image has been loaded
                                    Glide.with(activity).load(response.getData().getPhoto())
                                            .priority(Priority.IMMEDIATE)
                                            .into(new SimpleTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                    try {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    // Any exception while building or showing the dialog
                                                                    // is swallowed, so the ad is simply not shown.
                                                                    new AdActivityDialog(activity).showDialog(response.getData(), paramBean);
                                                                } catch (Exception e) {

                                                                }
                                                            }
                                                        });
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            });
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    });
        }
    }

    public static void openClassifFragment(String whiteUrl, Activity activity, PageParamBean paramBean) {
        HashMap<String, String> params = CommonUtil.getUrlParams(whiteUrl);
        List<GameDetailBean.DataBean.CategoriesBean> classifyTags = new ArrayList<>();
        int status = 0;
        int orderType = 0;
        if (params != null && params.size() != 0) {
            // Every key except title becomes one tag per comma-separated value. The keys
            // isContract, isExclusive and hasCard also get a display label as their id.
            for (String key : params.keySet()) {
                if (key.equals("title")) {

                } else {
                    String value = params.get(key);
                    String[] valueKey = value.split(",");
                    for (int i = 0; i < valueKey.length; i++) {
                        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                        categoriesBean.setName(key);
                        categoriesBean.setKey(valueKey[i]);
                        if ("isContract".equals(key)) {
                            categoriesBean.setId("签约");
                        } else if ("isExclusive".equals(key)) {
                            categoriesBean.setId("独家");
                        } else if ("hasCard".equals(key)) {
                            categoriesBean.setId("福袋");
                        }
                        if ("status".equals(key)) {
                            // Only the first comma-separated value of status, order and pageType
                            // is read. The break leaves the value loop, so these keys never become
                            // tags. A non-numeric value throws NumberFormatException, which is not
                            // caught here.
                            status = Integer.parseInt(valueKey[i]);
                            break;
                        }
                        if ("order".equals(key)) {
                            // The order parameter is 1-based and orderType is 0-based. For
                            // example, order=3 gives 2, while order=5 or order=0 falls outside
                            // 0..2 and is reset to 0 below.
                            orderType = Integer.parseInt(valueKey[i]) - 1;
                            break;
                        }
                        if ("pageType".equals(key)) {
                            break;
                        }
                        classifyTags.add(categoriesBean);
                    }
                }
            }
        }
        if (orderType > 2 || orderType < 0) {
            orderType = 0;
        }
        ClassifyFragment classifyFragment =
                new ClassifyFragment(classifyTags, orderType);
        // A status of 0 means none was given, and the fragment keeps its own default.
        if (status != 0) {
            classifyFragment.setStatus(status);
        }
        classifyFragment.setFromPageParamInfo(paramBean);
        A13FragmentManager.getInstance().startActivity(activity, classifyFragment);
    }

    public static void openDailyCheckIn(final Activity activity, final List<DailyCheckInBean.DataBean> list, final int openType) {
        if (activity != null) {
            if (list != null && list.size() > 0) {
                if (list.get(0) != null) {
                    if (list.get(0).getUi() != null) {
                        if (list.get(0).getRewards() != null) {
                            // Nothing happens unless the activity is set and the first entry has
                            // both ui and rewards. Nothing happens either while a check-in dialog
                            // is already marked as showing.
                            if (!AppConfig.sDailyCheckInDialogShowing) {
                                // The dialog is shown only after the first entry's background
                                // image has loaded. If the load never succeeds, no dialog appears.
                                Glide.with(activity).load(list.get(0).getUi().getBg())
                                        .priority(Priority.IMMEDIATE)
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                try {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                // The Handler is created inside runOnUiThread, so it
                                                                // posts to the main thread. The dialogs open 80 ms
                                                                // after the background is ready.
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // One dialog is requested per list entry, each with
                                                                        // a single-item list. sDailyCheckInDialog ends up
                                                                        // holding the last one created.
                                                                        for (DailyCheckInBean.DataBean dataBean : list) {
                                                                            final List<DailyCheckInBean.DataBean> infoBeans = new ArrayList<>();
                                                                            infoBeans.add(dataBean);
                                                                            Activity temp = activity;
                                                                            // Prefer the current top activity unless it is the game player
                                                                            if (AVG.sActivity != null) {
                                                                                // The top activity in AVG.sActivity is used only
                                                                                // when sImageUploadFailLog is not negative and that
                                                                                // activity is not NativePlayGameActivity. Otherwise
                                                                                // the dialog opens on the activity passed in.
                                                                                if (AppConfig.sImageUploadFailLog >= 0) {
                                                                                    if (AVG.sActivity.toString() != null) {
                                                                                        if (!AVG.sActivity.toString().contains("NativePlayGameActivity")) {
                                                                                            temp = AVG.sActivity;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            final Activity finalTemp = temp;
                                                                            OpenDialogUtils.showDialog(temp, new OpenDialogUtils.DialogRunnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    DailyCheckInDialog dailyCheckInDialog = new DailyCheckInDialog(finalTemp);
                                                                                    dailyCheckInDialog.showDialog(infoBeans, openType);
                                                                                    sDailyCheckInDialog = dailyCheckInDialog;
                                                                                }
                                                                            }, 6);
                                                                        }
                                                                    }
                                                                }, 80);
                                                            } catch (Exception e) {

                                                            }
                                                        }
                                                    });
                                                } catch (Exception e) {

                                                }
                                            }
                                        });
                                // Preload the reward icons
                                for (int i = 0; i < list.get(0).getRewards().size(); i++) {
                                    DailyCheckInBean.DataBean.RewardsBean rewardsBean = list.get(0).getRewards().get(i);
                                    if (rewardsBean != null) {
                                        Glide.with(activity).load(rewardsBean.getIcon())
                                                .priority(Priority.IMMEDIATE)
                                                .into(new SimpleTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                    }
                                                });
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static void openH5Page(final Activity activity, String url, final int type, final PageParamBean paramBean) {
        // A null activity does nothing.
        if (activity != null) {
            H5PageFragment h5PageFragment = new H5PageFragment(url, type, true);
            h5PageFragment.setFromPageParamInfo(paramBean);
            A13FragmentManager.getInstance().startActivity(activity, h5PageFragment);
        }
    }

}
