package com.netease.avg.a13.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import app.media.ImageSaver;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.ByNameBean;
import com.netease.avg.a13.bean.OneAvatarInfoBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.db.NetUrlDataDaoUtils;
import com.netease.avg.a13.db.entity.NetUrlDataDBBean;
import com.netease.avg.a13.emoji.GifTextUtil;
import com.netease.avg.a13.fragment.person.PersonActivity;
import com.netease.avg.a13.fragment.person.PersonAvatarPendantFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.usercenter.AppUpgradeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.qiyu.CrmBean;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

public class CommonUtil
{
    /**
     * Shared across calls, this holds the last time the service page was opened.
     */
    public static long sLastOpenTime;
    /**
     * Compared against app_feature_version in wrapped URLs in openUrl.
     */
    public static int APP_FEATURE_VERSION = 2;

    public static void openPersonAvatarFragment(final Activity activity, int avatarId, final PageParamBean fromPageParamBean)
    {
        // A positive id fetches the item from the server. An id of 0 opens a local item with id 0.
        // A negative id or a null activity does nothing.
        if(activity != null && avatarId > 0)
        {
            if(NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE){
                ToastUtil.getInstance().toast("网络未连接");
                return;
            }
            HashMap map = new HashMap();
            OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/avatar-attachment/" + avatarId, map, new ResultCallback<OneAvatarInfoBean>()
            {
                @Override
                public void onResponse(final OneAvatarInfoBean bean)
                {
                    if(bean != null && bean.getData() != null)
                    {
                        AvatarEquipListBean.DataBean.ListBean item = null;
                        try
                        {
                            Gson gson = new Gson();
                            // The response data is converted to ListBean by a JSON round trip, so
                            // fields map by name. A conversion failure leaves item null and
                            // nothing opens.
                            item = gson.fromJson(gson.toJson(bean.getData()), AvatarEquipListBean.DataBean.ListBean.class);
                        } catch (Exception e)
                        {

                        }
                        if(item != null){
                            PersonAvatarPendantFragment personAvatarPendantFragment = new PersonAvatarPendantFragment(item);
                            personAvatarPendantFragment.setFromPageParamInfo(fromPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(activity,
                                    personAvatarPendantFragment);
                        }
                    }
                }

                @Override
                public void onFailure(String e)
                {

                }
            });

        } else if(activity != null && avatarId == 0){
            AvatarEquipListBean.DataBean.ListBean item = new AvatarEquipListBean.DataBean.ListBean();
            item.setId(0);
            A13FragmentManager.getInstance().startShareActivity(activity,
                    new PersonAvatarPendantFragment(item).setFromPageParamInfo(fromPageParamBean));
        }
    }

    public static void openPersonDetailPage(final Activity activity, String authorName, final PageParamBean fromPageParamBean) {
        if(activity != null && !TextUtils.isEmpty(authorName)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", authorName);
            OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/search/user/by-name", map, new ResultCallback<ByNameBean>() {
                @Override
                public void onFailure(String e) {
                    ToastUtil.getInstance().toast(e);
                }

                @Override
                public void onResponse(ByNameBean response) {
                    if (response != null && response.getData() != null && response.getData().getId() > 0) {
                        A13FragmentManager.getInstance().startPersonActivity(activity, new PersonInfoFragment(response.getData().getId()).setFromPageParamInfo(fromPageParamBean));
                    } else {
                        ToastUtil.getInstance().toast("该用户不存在");
                    }
                }
            });
        } else {
            ToastUtil.getInstance().toast("该用户不存在");
        }
    }

    public static void openPersonInfo(Context context, int id, PageParamBean fromPageParamBean)
    {
        if(context != null)
        {
            // Once more than 15 person pages are counted, no further page opens.
            if(AppConfig.person_page_num > 15){
                return;
            }
            PersonInfoFragment personInfoFragment = new PersonInfoFragment(id);
            personInfoFragment.setFromPageParamInfo(fromPageParamBean);
            A13FragmentManager.getInstance().startPersonActivity(context, personInfoFragment);
            // Called from a PersonActivity, the current one is finished after the new one starts,
            // so the page is replaced rather than stacked.
            if(context instanceof PersonActivity){
                ((PersonActivity)context).finish();
            }
        }
    }

    public static void openQiYu(final Activity activity, final int fromType) {
        YSFUserInfo userInfo = new YSFUserInfo();
        if(AppTokenUtil.hasLogin()){
            userInfo.userId = String.valueOf(getUserId());
        } else {
            userInfo.userId = ClientInfoManager.getDevice();
        }

        List<CrmBean> list = new ArrayList<>();
        for(int i = 0; i < 6; i++){
            CrmBean bean = new CrmBean();
            bean.setIndex(i);
            switch (i){
                case 0:
                    bean.setKey("os_name");
                    bean.setLabel("设备");
                    bean.setValue("android");
                    break;
                case 3:
                    bean.setKey("udid");
                    bean.setLabel("设备id");
                    bean.setValue(ClientInfoManager.getDevice());
                    break;
                case 4:
                    bean.setKey("app_channel");
                    bean.setLabel("渠道");
                    bean.setValue(AppConfig.APP_CHANNEL);
                    break;
                case 5:
                    bean.setKey("app_ver");
                    bean.setLabel("版本号");
                    bean.setValue(ClientInfoManager.mVersionCode);
                    break;
                case 1:
                    bean.setKey("uid");
                    bean.setLabel("用户id");
                    String uid = String.valueOf(getUserId());
                    int netType = AppTokenUtil.getNetType();
                    // Net types 1, 2 and 3 prefix the uid with dev_, testing_ and release_. Any
                    // other type sends the bare id.
                    if(netType == 1) {
                        uid = "dev_" + uid;
                    } else if(netType == 2) {
                        uid = "testing_" + uid;
                    } else if(netType == 3) {
                        uid = "release_" + uid;
                    }
                    bean.setValue(uid);
                    break;
                case 2:
                    bean.setKey("real_name");
                    bean.setLabel("用户名");
                    bean.setValue(AppTokenUtil.getAppUserName());
                    break;
            }
            // The uid entry is dropped when the user id is 0. The real_name entry is dropped when
            // not logged in or when the name is empty. The index is set before filtering, so the
            // sent indexes can skip 1 or 2.
            if ((i == 1 && getUserId() == 0) || (i == 2 && (!AppTokenUtil.hasLogin() || TextUtils.isEmpty(AppTokenUtil.getAppUserName())))) {

            } else {
                list.add(bean);
            }
        }
        userInfo.data =new Gson().toJson(list);

        // A Handler built with no arguments binds to the looper of the current thread, so it is
        // created inside runOnUiThread. This opens the service page after 500 ms even when the
        // setUserInfo callback is slow. The duplicate open is then dropped by the time window.
        if(activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openServiceActivity(activity, fromType);
                        }
                    }, 500);

                }
            });
        }
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                openServiceActivity(activity, fromType);
            }

            @Override
            public void onFailed(int code) {
                openServiceActivity(activity, fromType);
                A13SdkLogManager.getInstance().openLog(0, 500623, "set crm fail");
            }

            @Override
            public void onException(Throwable exception) {
                openServiceActivity(activity, fromType);
                A13SdkLogManager.getInstance().openLog(0, 500623, "set crm fail");
            }
        });
    }

    private static void openServiceActivity(Activity activity, int fromType) {
        try {
            int time = 1000;
            if(fromType == 2){
                time = 3000;
            }
            // Both the 500 ms delayed post and the setUserInfo callback in openQiYu call this
            // method, so this window lets only the first call through. The window is 1000 ms, or
            // 3000 ms when fromType is 2. Math.abs keeps a clock moved backwards inside the window
            // as well.
            if(Math.abs(System.currentTimeMillis() - sLastOpenTime) < time){
                Log.e("WWWWWW", "111115");
                return;
            }
            Log.e("WWWWWW", "1111151");
            sLastOpenTime = System.currentTimeMillis();
            ConsultSource source = new ConsultSource("sourceUrlType:" + fromType, "sourceTitle", "custom information string");
            // A group id of zero or below falls back to a fixed one, so the check below always
            // passes.
            if(AppConfig.sQiyuGroupId <= 0){
                AppConfig.sQiyuGroupId = 481015235L;
            }
            if(AppConfig.sQiyuGroupId > 0){
                source.groupId = AppConfig.sQiyuGroupId; // 指定排队的技能组
                source.robotFirst = true;
                Log.e("WWWWWW","11111515");
            }
            // 启动客户服务
            source.title =AppConfig.sQiYuTitle;
            Unicorn.openServiceActivity(activity, source.title, source);
        } catch (Exception e)
        {

        }
    }

    public static void openUrl(final Activity activity, String url, final int urlType, final PageParamBean fromPageParamBean) {
        if(activity == null || TextUtils.isEmpty(url)){
            return;
        }
        if(isClickQuickly()){
            return;
        }
        if(isCompatibleUrl(url)){
            try{
                String host = url.substring(0, url.indexOf("?"));
                int version = Integer.parseInt(url.substring(url.indexOf("app_feature_version=") + 20));
                url = url.substring(url.indexOf("?"));
                String realUrl = url.substring(url.indexOf("avg_real_url=") + 13, url.indexOf("app_feature_version=") - 1);
                // The wrapped URL is used only when its feature version is at most
                // APP_FEATURE_VERSION. Otherwise the bare host page opens instead. Any parse
                // exception is swallowed and the method carries on with url as it stands.
                if(version <= APP_FEATURE_VERSION){
                    url = realUrl;
                } else {
                    url = host;
                }
            } catch (Exception e){

            }
        }

        // Types 0 and 4 open in the app. Type 3 opens the ad dialog, after login if needed. Types
        // above 4 open the upgrade page. Any other type goes to the external browser.
        if(urlType == 0){
            openUrl(activity, url, fromPageParamBean);
        } else if (urlType == 3) {
            final String url1 = url;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    PageParamBean pageParamBean = new PageParamBean();
                    pageParamBean.setPageName("广告位弹框");
                    pageParamBean.setPageUrl(url1);
                    pageParamBean.setPageDetailType("app_ad_dialog");
                    pageParamBean.setPageType("WEBSITE");
                    A13LogManager.getInstance().logPageClick(pageParamBean, fromPageParamBean);

                    openAdDialog(activity, url1, null);
                }
            };
            if (AppTokenUtil.hasLogin()) {
                runnable.run();
            } else {
                LoginManager.getInstance().loginIn(activity, runnable);
            }
        } else if(urlType == 4){
            openUrl(activity, url, fromPageParamBean);
        } else if (urlType > 4)
        {
            A13FragmentManager.getInstance().startActivity(activity, new AppUpgradeFragment().setFromPageParamInfo(fromPageParamBean));
        } else
        {
            try
            {
                PageParamBean pageParamBean = new PageParamBean();
                pageParamBean.setPageName("外部页面");
                pageParamBean.setPageUrl(url);
                pageParamBean.setPageDetailType("outside");
                pageParamBean.setPageType(A13LogManager.OUTSIDE);
                A13LogManager.getInstance().logPageClick(pageParamBean, fromPageParamBean);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // If no app can view the URI, the exception is swallowed and nothing opens.
                activity.startActivity(intent);
            } catch (Exception e)
            {

            }
        }
    }

    public static void orderByName(File[] files)
    {
        try
        {
            if(files != null && files.length != 0)
            {
                // Arrays.asList is backed by the array, so sorting the list reorders the caller's
                // array in place. Directories come before files, then entries sort by
                // case-sensitive name.
                List<File> list = Arrays.asList(files);
                Collections.sort(list, new Comparator<File>()
                {
                    @Override
                    public int compare(File o1, File o2)
                    {
                        if (o1.isDirectory() && o2.isFile())
                        {
                            return -1;
                        }
                        if (o1.isFile() && o2.isDirectory())
                        {
                            return 1;
                        }
                        return o1.getName().compareTo(o2.getName());
                    }
                });
                files = list.toArray(new File[list.size()]);
            }
        }catch (Exception e){

        }
    }

    /**
     * Turns decimal entities such as "&#65;" into "A". The cast to char keeps only the low 16 bits
     * of values above 65535. An entity with no digits, "&#;", makes parseInt throw.
     */
    public static String parseUnicodeToStr(String message) {
        Pattern pattern = Pattern.compile("&#\\d*;");
        Matcher matcher = pattern.matcher(message);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Character.toString((char) Integer.parseInt(matcher.group(0).replaceAll("(&#)|;", ""))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null)
            return;

        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The bitmap is recycled in place, so the view must not draw it again.
                    bitmap.recycle();
                }
            }
        } catch (Exception e){

        }

    }

    /**
     * Element order is not kept, since the result comes from a HashSet. A null list makes the
     * constructor throw, and an empty list is returned.
     */
    public static List<String> removeDuplicate(List list) {
        List<String> listNew = new ArrayList<>();
        try {
            HashSet set = new HashSet(list);
            listNew.addAll(set);
        } catch (Exception e){

        }
        return listNew;
    }

    /**
     * Only 90, 180 and 270 rotate; 270 is done as -90, which is the same turn. Any other angle
     * returns origin untouched. On success origin is recycled and must not be used again. On
     * out-of-memory, null is returned and origin is kept.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int degress) {
        Matrix matrix = new Matrix();
        switch (degress) {
            case 90:
                matrix.setRotate(90);
                break;
            case 180:
                matrix.setRotate(180);
                break;
            case 270:
                matrix.setRotate(-90);
                break;
            default:
                return origin;
        }
        try {
            Bitmap newBit = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
            origin.recycle();
            return newBit;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean saveBitmapJpeg(Bitmap bmp, String filePath) {
        boolean res = false;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            // JPEG at quality 100. Missing parent folders are created first, and true is returned
            // only after the stream is closed.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            res = true;
        } catch (Exception e) {

        }
        return res;
    }

    public static  <T> void saveNetUrlData(T data, String urlType) {
        try
        {
            Gson gson = new Gson();
            // Data is stored as JSON under urlType with the current time. Any failure is
            // swallowed.
            NetUrlDataDBBean netUrlDataDBBean = new NetUrlDataDBBean(urlType, gson.toJson(data), System.currentTimeMillis());
            NetUrlDataDaoUtils.getInstance().insertOne(netUrlDataDBBean);
        } catch (Exception e)
        {

        }
    }


    public static void savePicBroadcast(Activity activity, File file) {
        if (activity == null || file == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            activity.sendBroadcast(intent);
            ToastUtil.getInstance().toast("保存成功");
        } catch (Exception e){

        }
    }

    public static boolean saveToAlbum(Context context, File file, String displayName) {
        return ImageSaver.saveFile(context, file, displayName);
    }

    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        if (activity == null) {
            return;
        }
        try {
            // 多窗口模式下不调暗背景
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (activity.isInMultiWindowMode()) {
                    // In multi-window mode, alphas below 0.9 are ignored. Dimming to 0.5 is
                    // skipped, while restoring to 1.0 still applies.
                    if (bgAlpha < 0.9) {
                        return;
                    }
                }
            }
        } catch (Exception e){

        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public static void setBackgroundAlphaAnimation(final Activity activity, boolean isDarken) {
        if (activity == null) {
            return;
        }
        try {
            // 多窗口模式下不做背景动画
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (activity.isInMultiWindowMode()) {
                    return;
                }
            }
        } catch (Exception e){

        }
        float start = 1.0f;
        float end = 0.3f;
        // Darkening runs from 1.0 to 0.3 over 300 ms, and lightening runs the reverse.
        if (isDarken) {
            start = 1.0f;
            end = 0.3f;
        } else {
            start = 0.3f;
            end = 1.0f;
        }
        // One LayoutParams object is changed and written back on every animation frame.
        final WindowManager.LayoutParams wlp = activity.getWindow().getAttributes();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(300);
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try
                {
                    wlp.alpha = (float) animation.getAnimatedValue();
                    activity.getWindow().setAttributes(wlp);
                } catch (Exception e)
                {
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 设置角标
     */
    public static void setBadgeNum(Context context, int number) {
        if (context == null) {
            return;
        }
        // 针对华为
        try {
            // Each badge route sits in its own try, so a launcher that rejects one route does not
            // stop the next.
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            String launchClassName = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName())
                    .getComponent().getClassName();
            bundle.putString("class", launchClassName);
            bundle.putInt("badgenumber", number);
            context.getContentResolver().call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bundle);
        } catch (Exception e) {

        }
        try {
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
            intent.putExtra("notificationNum", number);
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
        try {
            // The library call is the last fallback for launchers not reached above.
            ShortcutBadger.a(context, number);
        } catch (Exception e) {

        }
    }

    /**
     * 设置下方圆角背景
     */
    public static void setBottomGradientBackground(View view, Activity activity, float radius, String color) {
        if (view == null || activity == null)
            return;

        if(TextUtils.isEmpty(color)){
            return;
        }

        GradientDrawable drawable = new GradientDrawable();
        // parseColor throws IllegalArgumentException on a malformed color string, and that is not
        // caught here.
        int intColor = Color.parseColor(color);
        drawable.setColor(intColor);
        radius = sp2px(activity, radius);
        // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // bottom corners are rounded.
        float[] radiusArray = new float[]{0,0,0,0,radius, radius, radius, radius};
        drawable.setCornerRadii(radiusArray);
        view.setBackground(drawable);
    }

    /**
     * 设置表情文字
     */
    public static void setFaceText(Context context, String content, TextView textView) {
        if(context == null || textView == null){
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String s = fromHtml(content).toString();
        // Emoji are drawn at 1.3 times the text size, so 40 px text gives 52 px emoji.
        SpannableString spannableString = ExpressionUtil.getExpressionString(context, s, (int)(textView.getTextSize() * 1.3));
        GifTextUtil.setText(textView, spannableString);
    }

    public static void setFaceText1(Context context, String content, TextView textView) {
        if(context == null || textView == null){
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String s = fromHtml(content).toString();
        // fromHtml leaves U+FFFC where an image was, and that character is shown as the [图片]
        // placeholder.
        s = s.replaceAll("\\uFFFC", "[图片]");
        SpannableString spannableString = ExpressionUtil.getExpressionString(context, s, (int)(textView.getTextSize() * 1.3));
        GifTextUtil.setText(textView, spannableString);
    }

    /**
     * 设置圆角背景
     */
    public static void setGradientBackground(View view, Activity activity, float radius, String color) {
        if (view == null || activity == null)
            return;

        if (TextUtils.isEmpty(color)) {
            return;
        }

        GradientDrawable drawable = new GradientDrawable();
        int intColor = Color.parseColor(color);
        drawable.setColor(intColor);
        drawable.setCornerRadius(sp2px(activity, radius));
        view.setBackground(drawable);
    }

    /**
     * 设置隐身
     */
    public static void setHiddenName(String name, Activity activity, TextView textView) {
        try
        {
            // The trailing space is the single character the ImageSpan replaces with the icon.
            SpannableString spannableString = new SpannableString(name + " ");
            Drawable drawable = activity.getResources().getDrawable(R.drawable.my_showcase_miss_2);
            // Bounds are left 4, top 1, right 17.26, bottom 13, each in sp converted to px.
            drawable.setBounds(sp2px(activity, 4), sp2px(activity, 1), sp2px(activity, 17.26f), sp2px(activity, 13));
            ImageSpan imageSpan = new CenterImageSpan(drawable);
            spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } catch (Exception e){

        }

    }

}
