package com.netease.avg.a13.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import com.netease.a14.AVG;
import com.netease.a14.bean.AccountInfoBean;
import com.netease.a14.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.common.view.PermissionsPopupWindow;
import com.netease.avg.a13.fragment.login.DeleteAccountNewFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.sdk.util.PreferenceUtil;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    private static volatile long sLastClickTime;
    private static volatile long sLastSendTime;
    private static volatile long sLastUrlOpenTime;
    public static Runnable sPermissionRunnable;
    public static PermissionsPopupWindow sPermissions;

    public static boolean haveColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<Integer> pixelsList = new ArrayList<Integer>();
        boolean haveColor = false;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] != 0) {
                haveColor = true;
                break;
            }
        }
        return haveColor;
    }

    public static void hideSoftInput(View editText, Activity activity) {
        if (editText != null && activity != null) {
            InputMethodManager imm =
                    (InputMethodManager)
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static String htmlReplace1(String str) {
        // 转义 "&"
        str = str.replaceAll("&", "&amp;");
        // 转义 "\""
        str = str.replaceAll("\"", "&quot;");
        // 转义 "'"
        str = str.replaceAll("'", "&apos;");
        // 转义 小于号
        str = str.replaceAll("<", "&lt;");
        // 转义 大于号
        str = str.replaceAll(">", "&gt;");
        // 转义 空格
        str = str.replaceAll(" ", "&nbsp;");
        // 转义 空格
        str = str.replaceAll("\u00A0", "&nbsp;");

        str = str.replaceAll("　", "&nbsp;");
        return str;
    }

    public static boolean isA13Sdk() {
        return !"igamecool".equals(AVG.mChannel)
                && !"nearme_vivo".equals(AVG.mChannel)
                && !"baidu".equals(AVG.mChannel)
                && !"360_assistant".equals(AVG.mChannel);
    }

    /**
     * 页面是否存活
     *
     * @return true存活 false 未存活
     */
    public static boolean isActivityLived(Activity activity) {
        boolean result = true;
        if (null == activity) {
            result = false;
        } else if (activity.isFinishing()) {
            result = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            result = false;
        }
        return result;
    }

    public static boolean isAnnounceDetail(String url) {
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/creator/announcement/detail");
    }

    public static boolean isAppUpGrade(String url) {
        return isTargetUrl(url, "/app/upgrade");
    }

    public static boolean isAtUrl(String name, String url) {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(url) && name.startsWith("@") &&
                isPersonDetail(url);
    }

    public static boolean isBugReport(String url) {
        return isTargetUrl(url, "/app/bugReport");
    }

    public static boolean isCharacter(String url1) {
        String url = url1;
        if (url.contains("app.example/m"))
            url = url.substring(url.lastIndexOf(
                    "app.example/m") + 13);
        if (url.contains("app.example"))
            url = url.substring(url.lastIndexOf(
                    "app.example") + 11);
        if (url.contains("?"))
            url = url.substring(0, url.lastIndexOf("?"));
        return url.matches("/game/detail/\\d+#character#\\d+$") && url1.contains("app.example");
    }

    public static boolean isCharacterRank(String url1) {
        String url = url1;
        if (url.contains("app.example/m"))
            url = url.substring(url.lastIndexOf(
                    "app.example/m") + 13);
        if (url.contains("app.example"))
            url = url.substring(url.lastIndexOf(
                    "app.example") + 11);
        if (url.contains("?"))
            url = url.substring(0, url.lastIndexOf("?"));
        return url.matches("/game/detail/\\d+#character_rank#\\d+$") && url1.contains("app.example");
    }

    /**
     * 判断用户是否频繁点击
     */
    public static boolean isClickQuickly() {
        if (Math.abs(System.currentTimeMillis() - sLastClickTime) > 1000) {
            sLastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    public static boolean isCollectionDetail(String url) {
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/topic/collection");
    }

    public static boolean isCompatibleUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("avg_real_url=") &&
                url.contains("app_feature_version=");
    }

    public static boolean isDailyCheckIn(String url) {
        return isTargetUrl(url, "/app/daily/check-in");
    }

    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo() != null && (((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)));
    }

    /**
     * fragment是否存活
     */
    public static boolean isFragmentLived(Fragment fragment) {
        boolean result = true;
        if (null == fragment || fragment.isDetached()) {
            result = false;
        } else if (!fragment.isAdded()) {
            result = false;
        }
        return result;
    }

    public static boolean isGameCagtegoryList(String url) {
        return isTargetUrl(url, "/gameCagtegoryList");
    }

    public static boolean isGameCommentDetail(String url1) {
        String url = url1;
        if (url.contains("app.example/m"))
            url = url.substring(url.lastIndexOf(
                    "app.example/m") + 13);
        if (url.contains("app.example"))
            url = url.substring(url.lastIndexOf(
                    "app.example") + 11);
        if (url.contains("?"))
            url = url.substring(0, url.lastIndexOf("?"));
        return url.matches("/game/\\d+/comment/detail/\\d+$") && url1.contains("app.example");
    }

    public static boolean isGameDetail(String url) {
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/game/detail");
    }

    public static boolean isGameList(String url) {
        return isTargetUrl(url, "/gameList") &&
                (url.contains("pageType=1") ||
                        url.contains("pageType=2") ||
                        url.contains("pageType=3") ||
                        url.contains("pageType=4") ||
                        url.contains("pageType=5") ||
                        url.contains("pageType=6"));
    }

    public static boolean isGrantExternalRW(Activity activity, final Runnable runnable) {
        return isGrantExternalRW(activity, runnable, 1);
    }

    public static boolean isGrantRecordAudio(final Activity activity, final Runnable runnable) {
        if (null == activity) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                String info = PreferenceUtil.getPermissionInfo();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sPermissions = new PermissionsPopupWindow(activity, 2);
                        sPermissions.show();
                    }
                });
                PreferenceUtil.setPermissionInfo(info + 2);
                sPermissionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sPermissions.dismiss();
                            runnable.run();
                        } catch (Exception e) {

                        }
                    }
                };
                activity.requestPermissions(
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        1);
                return false;
            }
        }
        return true;
    }

    public static boolean isHome(String url) {
        return isTargetUrl(url, "/home");
    }

    public static boolean isHotActivity(String url) {
        return isTargetUrl(url, "/m/activity");
    }

    public static boolean isLocalUrl(String url) {
        return !TextUtils.isEmpty(url)
                && !url.contains(".") && !url.contains("/");
    }

    public static boolean isMeAvatar(String url) {
        return isTargetUrl(url, "/me/warehouse#pendant");
    }

    public static boolean isMeCard(String url) {
        return isTargetUrl(url, "/me/card");
    }

    public static boolean isMeLevel(String url) {
        return isTargetUrl(url, "/me/level");
    }

    public static boolean isMeTask(String url) {
        return isTargetUrl(url, "/me/task");
    }

    public static boolean isMobileNO(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        String reg1 = "^1\\d{10}$";
        Pattern pattern1 = Pattern.compile(reg1);
        Pattern pattern;
        if (!TextUtils.isEmpty(AppConfig.sMobileNO)) {
            pattern = Pattern.compile(AppConfig.sMobileNO);
        } else {
            pattern = pattern1;
        }
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    public static boolean isMyBadge(String url) {
        return isTargetUrl(url, "/me/warehouse#badge");
    }

    public static boolean isMyStarSand(String url) {
        return isTargetUrl(url, "/me/wallet#starSand");
    }

    public static boolean isNetworkFile(String fileUrl) {
        return !TextUtils.isEmpty(fileUrl) && fileUrl.startsWith("http") && fileUrl.contains("://");
    }

    public static boolean isNumeric(String str) {
        if (str == null || "".equals(str.trim())) {
            return false;
        }
        return str.matches("^[0-9]*$");
    }

    public static boolean isOpenQiYu(String url) {
        return isTargetUrl(url, "/cp/20210701") &&
                AppTokenUtil.getOpenQiYu() == 0;
    }

    public static boolean isPersonDetail(String url) {
        url = URLDecoder.decode(url);
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/user/name");
    }

    public static boolean isPersonInfo(String url) {
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/user");
    }

    public static boolean isPhoneBindInfo(String url) {
        return isTargetUrl(url, "/me/phone/binding");
    }

    public static boolean isQqInstall(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mobileqq".equals(pn)) {
                    return true;
                }
            }
        }
        // Without a package list the app is assumed to be installed
        boolean isInstalled = true;
        if (pinfo != null) {
            isInstalled = false;
        }
        PackageInfo packageInfo = null;
        if (!isInstalled) {
            try {
                packageInfo = packageManager.getPackageInfo("com.tencent.mobileqq",
                        256);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                isInstalled = true;
            } else {
                isInstalled = false;
            }
        }
        return isInstalled;
    }

    public static boolean isRank(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.indexOf("?") > 0) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.contains("app.example/rankList") || url.contains("app.example/m/rankList")) {
            return true;
        }
        return false;
    }

    public static boolean isRecharge(String url) {
        return isTargetUrl(url, "/me/wallet#showModal") ||
                isTargetUrl(url, "/me/history#showModal") ||
                isTargetUrl(url, "/me/collection#showModal") ||
                isTargetUrl(url, "/me/warehouse#showModal");
    }

    public static boolean isSelfInnerUrl(String url) {
        if (AppConfig.sInnerWhiteUrl != null && url != null) {
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
            for (String s : AppConfig.sInnerWhiteUrl) {
                if (!TextUtils.isEmpty(url) && url.contains(s)) {
                    return true;
                }
            }
            return false;
        } else {
            if (!isUrlOpenQuickly(1000)) {
                loadInnerWhiteUrl();
            }
            return true;
        }
    }

    public static boolean isSelfOutUrl(String url) {
        if (AppConfig.sOutWhiteUrl != null && url != null) {
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
            for (String s : AppConfig.sOutWhiteUrl) {
                if (!TextUtils.isEmpty(url) && url.contains(s)) {
                    return true;
                }
            }
            return false;
        } else {
            if (!isUrlOpenQuickly(1000)) {
                loadOutWhiteUrl();
            }
            return true;
        }
    }

    public static boolean isSendQuickly(int commentType) {
        int mis = 1000;
        if (commentType == 1) {
            mis = 3000;
        }
        if (Math.abs(System.currentTimeMillis() - sLastSendTime) > mis) {
            sLastSendTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    public static boolean isSmallPic(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                long size = 0;
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    size = inputStream.available();
                    // 3 MB
                    if (size >= 3145728) {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private static boolean isTargetUrl(String url, String selfUrl) {
        return isTargetUrl(url, selfUrl, true);
    }

    /**
     * 是否青少年模式
     */
    public static boolean isTeenPage(String url) {
        return isTargetUrl(url, "/app/teenMode");
    }

    public static boolean isTopicDetail(String url) {
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/topic/detail");
    }

    public static boolean isTopicHome(String url) {
        return isTargetUrl(url, "/topic/home");
    }

    public static boolean isTopicThemeDetail(String url) {
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/topic/theme");
    }

    public static boolean isUrlOpenQuickly() {
        if (Math.abs(System.currentTimeMillis() - sLastUrlOpenTime) > 500) {
            sLastUrlOpenTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    public static boolean isWalletCharge(String url) {
        return isTargetUrl(url, "/me/wallet?type=1", false);
    }

    public static boolean isWalletPay(String url) {
        return isTargetUrl(url, "/me/wallet?type=2", false);
    }

    public static boolean isWbInstall(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.sina.weibo".equals(pn)) {
                    return true;
                }
            }
        }
        // Without a package list the app is assumed to be installed
        boolean isInstalled = true;
        if (pinfo != null) {
            isInstalled = false;
        }
        PackageInfo packageInfo = null;
        if (!isInstalled) {
            try {
                packageInfo = packageManager.getPackageInfo("com.sina.weibo",
                        256);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                isInstalled = true;
            } else {
                isInstalled = false;
            }
        }
        return isInstalled;
    }

    public static boolean isWxInstall(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mm".equals(pn)) {
                    return true;
                }
            }
        }
        // Without a package list the app is assumed to be installed
        boolean isInstalled = true;
        if (pinfo != null) {
            isInstalled = false;
        }
        PackageInfo packageInfo = null;
        if (!isInstalled) {
            try {
                packageInfo = packageManager.getPackageInfo("com.tencent.mm",
                        256);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (packageInfo != null) {
                isInstalled = true;
            } else {
                isInstalled = false;
            }
        }
        return isInstalled;
    }

    public static boolean isZfbInstall(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.eg.android.AlipayGphone".equals(pn)) {
                    return true;
                }
            }
        }
        // Without a package list the app is assumed to be installed
        boolean isInstalled = true;
        if (pinfo != null) {
            isInstalled = false;
        }
        PackageInfo packageInfo = null;
        if (!isInstalled) {
            try {
                packageInfo = packageManager.getPackageInfo("com.eg.android.AlipayGphone",
                        256);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (packageInfo != null) {
                isInstalled = true;
            } else {
                isInstalled = false;
            }
        }
        return isInstalled;
    }

    public static void loadBindAccount(final Activity activity, final int fromType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionId", TextInfoUtil.getSessionId());
        map.put("id", TextInfoUtil.getID());
        OkHttpManager.getInstance()
                .getAsyn("http://app.example/a13-sdk-api/account", map, new ResultCallback<AccountInfoBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.getInstance().toast(errorMsg);
                    }

                    @Override
                    public void onResponse(AccountInfoBean response) {
                        if (response != null && response.getData() != null) {
                            if (activity != null) {
                                if (!TextUtils.isEmpty(response.getData().getMobile())) {
                                    if (fromType == 0) {
                                        AVG.sDelClickListener = new AVG.DelClickListener() {
                                            @Override
                                            public void click(Activity activity) {
                                                if (NetWorkUtils.getNetWorkType(activity) ==
                                                        NetWorkUtils.NetWorkType.NONE) {
                                                    ToastUtil.getInstance()
                                                            .toast("网络未连接");
                                                    return;
                                                }
                                                A13FragmentManager.getInstance()
                                                        .startActivity(activity,
                                                                new DeleteAccountNewFragment());
                                            }
                                        };
                                        AVG.showUserCenter(activity);
                                    } else {
                                        AVG.openDownloadUrl(activity);
                                    }
                                } else {
                                    //关联手机号
                                    AVG.showBindNewPhone(activity);
                                }
                            }
                        } else if (response != null && response
                                .getState() !=
                                null) {
                            ToastUtil.getInstance().toast(response.getState()
                                    .getMessage());
                        }
                    }
                });
    }

    private static Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.draw(c);
        return bmp;
    }

}
