package com.netease.avg.a13.util;
import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.media.ImageSaver;
import com.bumptech.glide.Glide;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.Application;
import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameInfoBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.dialog.UserPhoneDialog;
import com.netease.avg.a13.common.view.PermissionsPopupWindow;
import com.netease.avg.a13.db.entity.RealmUserInfoBean;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import me.iwf.photopicker.a;

public class CommonUtil {
	/**
	 * bean、entity转化
	 */
	public static UserInfoBean toUserInfoBean(RealmUserInfoBean userInfo){
		// Copies only these fields, and userInfo must not be null. Anything else keeps the
		// DataBean defaults.
		UserInfoBean bean = new UserInfoBean();
		UserInfoBean.DataBean dataBean = new UserInfoBean.DataBean();
		dataBean.setAvatar(userInfo.getAvatar());
		dataBean.setCoin(userInfo.getCoin());
		dataBean.setUserName(userInfo.getUserName());
		dataBean.setAuthorIntroduction(userInfo.getAuthorIntroduction());
        dataBean.setMobile(userInfo.getMobile());
        dataBean.setBirthday(userInfo.getBirthday());
        dataBean.setGender(userInfo.getGender());
		bean.setData(dataBean);
		return bean;
	}

    /**
     * Groups digits in threes with the default locale's separator. For example, 1234567 becomes
     * "1,234,567".
     */
    public static String toWestNumFormat(long num){//123456789
        return new DecimalFormat("#,###").format(num);
    }

    public static Bitmap viewSaveToImage(ScrollView scrollView, String imgName, boolean isGame) {
        scrollView.setDrawingCacheEnabled(true);
        scrollView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        scrollView.setDrawingCacheBackgroundColor(Color.WHITE);

        // 把一个View转换成图片
        Bitmap cachebmp = getBitmapByView(scrollView, isGame);

        FileOutputStream fos;
        try {
            File file = new File(SDCardUtil.getSharePictureDir());
            File imageFile = new File(file, "A13_" + imgName + ".PNG"); // 图片后缀名为.PNG
            fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 40 has no effect.
            cachebmp.compress(Bitmap.CompressFormat.PNG, 40, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {

        }

        // Frees the cache enabled above. The bitmap is returned even if writing the file failed.
        scrollView.destroyDrawingCache();
        return cachebmp;
    }


    public static int getAppMemory() {
        //    获取app已经分配到并且正在使用的内存数
        int memory = -1;
        try {
            double total = Runtime.getRuntime().totalMemory();
            // Truncates to whole MiB of heap the runtime has reserved. For example, 50,331,648
            // bytes gives 48. Returns -1 on failure.
            memory = (int) (total * 1.0 / (1024 * 1024));
        } catch (Exception e) {
            memory = -1;
        }
        return  memory;
    }

    public static Runnable sPermissionRunnable;

    /**
     * Returns true when the caller may proceed at once. A null activity also returns true. The
     * check runs only when NTAvg.sNetExternalRW is non-zero or a runnable is given. A false result
     * means a request was started and the action is parked in sPermissionRunnable.
     */
    public static boolean isGrantExternalRW(final android.app.Activity activity, Runnable runnable, final int type) {
        if (activity == null) {
            return true;
        }
        if (NTAvg.sNetExternalRW != 0 || runnable != null) {
            // Below API 23 storage permissions are granted at install time, so nothing is
            // requested and the method returns true.
            if (Build.VERSION.SDK_INT < 23) {
            } else if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED) {
                String val = PreferenceUtil.getPermissionInfo();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The explanation popup is shown only for BaseActivity hosts. The request
                        // below is made regardless.
                        if (activity instanceof BaseActivity) {
                            sPermissions = new PermissionsPopupWindow(activity, type);
                            sPermissions.show();
                        }
                    }
                });
                // The stored value is extended by string concatenation. Stored "1" with type 2
                // becomes "12".
                PreferenceUtil.setPermissionInfo(val + type);
                // Kept in a static field, so each new request replaces any pending action. A
                // failure while dismissing or running is swallowed.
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
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        return true;
    }

    public static PermissionsPopupWindow sPermissions;


    private static boolean isTargetUrl(String url, String target, boolean needIndex) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.replace("http://", "").replace("https://", "");
        if (url.indexOf("?") > 0 && needIndex) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (!url.equals("portal.example" + target) && !url.equals("portal.example/m" + target)
            && !url.equals("dev.portal.example" + target) && !url.equals("dev.portal.example/m" + target)
            && !url.equals("testing.portal.example" + target) && !url.equals("testing.portal.example/m" + target)
            && !url.equals("release.portal.example" + target) && !url.equals("release.portal.example/m" + target)
            && !url.equals("wap.portal.example" + target) && !url.equals("wap.portal.example/m" + target)) {
            return false;
        }
        return true;
    }

    public static void saveToAlbum(final Activity activity, final String url, final boolean hasSucessToast) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ImageSaver.saveImage(activity, url, hasSucessToast);
            }
        };
        if (isGrantExternalRW(activity, runnable)) {
            runnable.run();
        }
    }

    private static volatile long sLastUrlOpenTime = 0;

    // 距上次打开不足 interval 毫秒时视为过快
    public static boolean isUrlOpenQuickly(long interval) {
        // Math.abs makes a clock set backwards count as elapsed time. A blocked call does not move
        // the timestamp, so the window runs from the last accepted open. With interval 500, a call
        // 300 ms after an accepted open returns true. The first call always passes, since the
        // stored time starts at 0.
        if (Math.abs(System.currentTimeMillis() - sLastUrlOpenTime) > interval) {
            sLastUrlOpenTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * The cover parameter is added only for a non-empty url, appended as given. For example, bagId
     * 5 and gameId 7 with no url give "...bagId=5&gameId=7&time=" plus AppConfig.GAME_BOX_TIME.
     */
    public static String getFuDaiImg(int bagId, int gameId, String url) {
        String icon = "";
        if (TextUtils.isEmpty(url)) {
            icon = "http://portal.example/node-api/genLuckyBagCover?bagId=" + bagId + "&gameId=" + gameId + "&time=" + AppConfig.GAME_BOX_TIME;
        } else {
            icon = "http://portal.example/node-api/genLuckyBagCover?bagId=" + bagId + "&gameId=" + gameId + "&cover=" + url + "&time=" + AppConfig.GAME_BOX_TIME;
        }
        return icon;
    }

    //获取手机内存。
    public static int getAvailMemory(Application application) {// 获取android当前可用内存大小
        int n = -1;
        if (application == null) {
            return n;
        }
        try {
            ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // mi.availMem; 当前系统的可用内存
            //将获取的内存大小规格化
            float quo = ((float) mi.availMem / (1024 * 1024));
            // Rounds up to whole MiB. For example, 1,000,000,000 bytes is 953.67 MiB and becomes
            // 954. Returns -1 for a null application or a failure.
            n = (int) Math.ceil(new Double(quo));
        } catch (Exception e) {
        }
        return n;
    }


    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept. For example, 200x100 to
     * 100x100 uses scales 0.5 and 1.0. Null, recycled or non-positive targets return null.
     */
    public static Bitmap getZoomImage(Bitmap origin, double newWidth, double newHeight) {
        if (origin == null) {
            return null;
        }
        if (origin.isRecycled()) {
            return null;
        }
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        float height = 0;
        float width = 0;
        width = origin.getWidth();
        height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = (float)(newWidth) / width;
        float scaleHeight = (float)(newHeight) / height;
        matrix.postScale(scaleWidht, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);
        return newBM;
    }

    public static void buildActivityView(final LinearLayout container, String text, final String helpUrl, final Activity activity,
                                         final String url, final int needLogin, final String bgUrl, PageParamBean from) {
        if (container != null && activity != null) {
            try {
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                if (AppTokenUtil.show9ViewBg() == 1 && !TextUtils.isEmpty(bgUrl)){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // In Glide, Integer.MIN_VALUE requests the original size. future.get()
                            // blocks, which is why this runs on its own thread. Decoding and
                            // setting the background happen back on the UI thread.
                            Future future = Glide.with(activity).load(bgUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                            try {
                                final File imageFile = (File) future.get();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bgBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                                        NinePatchDrawable bitmap = NinePatchDrawableFactory.convertBitmap(activity.getResources(), bgBitmap, null);
                                        container.setBackgroundDrawable(bitmap);
                                    }
                                });

                            } catch (Exception e) {
                            }
                        }
                    }).start();
                }

                //<font size="14" color="#999999">后天10:00~3月7日星期四</font><img src="http://111"/ width="28" height="16">
                if (TextUtils.isEmpty(text)){
                    container.setVisibility(View.GONE);
                }else {
                    List<ItemBean> list = new ArrayList<>();
                    // Parsing runs while more than one character remains. A segment that starts
                    // with neither "<img" nor "<font" clears the text and ends parsing. So
                    // whitespace or plain text between tags drops everything after it.
                    while (text.length() > 1) {
                        if (text.startsWith("<img")) {
                            ItemBean item = new ItemBean();
                            item.type = 0;
                            int index_1 = text.indexOf("width=\"");
                            // "width=\"" is 7 characters long, so +7 lands on the first character
                            // of the value. For example, width="28" gives 28. A non-numeric value
                            // throws, and the outer catch then leaves the container with whatever
                            // views were already added.
                            item.width = Integer.parseInt(text.substring(index_1 + 7, text.indexOf("\"", index_1 + 8)));

                            index_1 = text.indexOf("height=\"");
                            // "height=\"" is 8 characters long, hence the +8 offset.
                            item.height = Integer.parseInt(text.substring(index_1 + 8, text.indexOf("\"", index_1 + 9)));

                            index_1 = text.indexOf("src=\"");
                            item.img = text.substring(index_1 + 5, text.indexOf("\"", 15));
                            index_1 = text.indexOf("\"/>");
                            text = text.substring(index_1 + 3);
                            list.add(item);
                        } else if (text.startsWith("<font")) {
                            ItemBean item = new ItemBean();
                            item.type = 1;

                            int index_1 = text.indexOf("size=\"");
                            // Size and color are optional. A missing size leaves textSize at 0,
                            // which is later rendered as 14.
                            if (index_1 > 0) {
                                String size = text.substring(index_1 + 6, text.indexOf("\"", index_1 + 7));
                                item.textSize = Float.parseFloat(size);
                            }
                            index_1 = text.indexOf("color=\"");
                            if (index_1 > 0) {
                                item.color = text.substring(index_1 + 7, text.indexOf("\"", index_1 + 8));
                            }
                            // The text after the font tag's closing "\">" up to "</font>" is its
                            // content. The remaining text then resumes 7 characters past
                            // "</font>".
                            text = text.substring(text.indexOf("\">") + 2);
                            item.text = text.substring(0, text.indexOf("</font>"));
                            text = text.substring(text.indexOf("</font>") + 7);
                            list.add(item);
                        } else {
                            text = "";
                        }
                    }

                    if (list.size() > 0) {
                        for (ItemBean item :  list) {
                            if (item == null) {
                                continue;
                            }
                            if (item.type == 0) {
                                ImageView imageView = new ImageView(activity);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                                        , LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Width and height go through sp2px, but the 4 margin is in raw
                                // pixels.
                                params.width = sp2px(activity, item.width);
                                params.height = sp2px(activity, item.height);
                                params.rightMargin = 4;
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                container.addView(imageView, params);
                                ImageLoadManager.getInstance().loadDynamicCover(activity, item.img, imageView);
                                // Right after addView, a child count of 1 means this image is the
                                // first view. Only that leading image opens the help dialog.
                                if (container.getChildCount() == 1 && !TextUtils.isEmpty(helpUrl)) {
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShowH5RuleDialog dialog = new ShowH5RuleDialog(activity, helpUrl);
                                            dialog.show();
                                        }
                                    });
                                }
                            } else {
                                TextView textView = new TextView(activity);
                                textView.setText(item.text);
                                // Both 0 (absent) and 4 fall back to 14 dip. Any other value is
                                // used as given, in dip.
                                if (item.textSize == 0 || item.textSize == 4) {
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP
                                            , 14);
                                } else {
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP
                                            , item.textSize);
                                }
                                textView.setTextColor(Color.parseColor(item.color));
                                textView.setMaxLines(1);
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                textView.setIncludeFontPadding(false);
                                container.addView(textView);
                                if (!TextUtils.isEmpty(url)) {

                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // When needLogin is 1, a logged-out user logs in
                                            // first, and the url opens from the login callback.
                                            if (needLogin == 1) {
                                                if (AppTokenUtil.hasLogin()) {
                                                    CommonUtil.openUrl(activity, url, from);
                                                } else {
                                                    LoginManager.getInstance().loginIn(activity, new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            CommonUtil.openUrl(activity, url, from);
                                                        }
                                                    });
                                                }
                                            } else {
                                                CommonUtil.openUrl(activity, url, from);
                                            }
                                        }
                                    });
                                }
                            }


                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        // This runs even when the activity is null or parsing threw partway. An empty container is
        // hidden rather than left visible with no content.
        try {
            if (container != null && container.getChildCount() <= 0) {
                container.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }

    }

    // 未绑定手机号时提示绑定，已绑定则在主线程执行 runnable
    private static void canSpeech(final Activity activity, final Runnable runnable, boolean hasMobile) {
        if (!hasMobile) {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new UserPhoneDialog(activity, "\u53d1\u8a00\u9700\u7ed1\u5b9a\u624b\u673a\u53f7",
                                "\u6839\u636e\u300a\u7f51\u7edc\u5b89\u5168\u6cd5\u300b\u793e\u533a\u53d1\u8a00\u89c4\u5b9a\uff0c\u53d1\u8a00\u9700\u7ed1\u5b9a\u624b\u673a\u53f7",
                                "\u6211\u77e5\u9053\u4e86", "\u7ed1\u5b9a\u624b\u673a",
                                new UserPhoneDialog.Listener() {
                                    @Override
                                    public void ok() {
                                        AVG.showBindPhone(activity, DeviceUtils.getDeId());
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                }).show();
                    }
                });
            }
        } else if (activity != null && runnable != null) {
            // An exception from runnable is caught here, so it never escapes on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }


    static class ItemBean {
        public int type; //0-img 1-text
        public int width;
        public int height;
        public String img;

        public float textSize;
        public String color;
        public String text;

        public ItemBean() {
        }
    }

    /**
     * Any exception while scaling yields null instead of propagating.
     */
    public static Bitmap buildWxBitmap(Bitmap originBitmap) {
        Bitmap bitmap = null;
        try {
            bitmap = getZoomImage(originBitmap, 31);
        } catch (Exception ex) {

        }
        return bitmap;
    }


    /**
     * Focusable and outside-touchable with a transparent background, so a tap outside dismisses
     * it, including on older platform versions that need a background for that.
     */
    public static PopupWindow getSharePopupView(Activity activity, View shareView, PopupWindow.OnDismissListener listener) {
        if (activity == null || shareView == null) {
            return null;
        }
        PopupWindow sharePopup = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopup.setTouchable(true);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setBackgroundDrawable(new ColorDrawable(0));
        sharePopup.setAnimationStyle(R.style.pop_anim);
        sharePopup.setOnDismissListener(listener);
        return sharePopup;
    }

    public static void callGallery(final Activity activity, final PageParamBean from) {
        a.a_73 = 1;
        a.d = new a.d() {
            @Override
            public void finish() {
                BaseFragment addPicsFragment = new AddPicsFragment();
                addPicsFragment.setFromPageParamInfo(from);
                A13FragmentManager.getInstance().startActivity(activity, addPicsFragment);
            }
        };
        a.c builder = a.a();
        builder.d(9);
        builder.f(true);
        builder.c(3);
        builder.i(true);
        builder.e(false);
        // Request code 233 is shared with the fragment overload of callGallery.
        builder.j(activity, 233);
    }

    /**
     * Unlike the overload above, this one always checks and uses popup type 1. It appends "1" to
     * the stored info and parks no follow-up action.
     */
    public static boolean isGrantExternalRW(final Activity activity) {
        if (activity == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT < 23) {
        } else if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED) {
            String val = PreferenceUtil.getPermissionInfo();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sPermissions = new PermissionsPopupWindow(activity, 1);
                    sPermissions.show();
                }
            });

            PreferenceUtil.setPermissionInfo(val + 1);
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
        return true;
    }

    public static void callGallery(Fragment fragment, final int maxCount) {
        a.a_73 = 0;

            boolean openCamera = true;
            int size = maxCount;
            // -1001：单选且不显示拍照
            if (maxCount == -1001) {
                size = 1;
                openCamera = false;
            }
            a.c builder = a.a();
            builder.d(size);
            builder.f(true);
            builder.c(3);
            builder.i(openCamera);
            builder.e(false);
            builder.k(fragment.getActivity(), fragment, 233);
    }

    public static void buildMessageNum(Activity activity, View messageIcon, TextView messageNum, int num) {
        if (messageIcon != null && messageNum != null && activity != null) {
            if (num > 0) {
                messageIcon.setVisibility(View.VISIBLE);
                // messageIcon must sit in a RelativeLayout, or this cast throws. If its params are
                // null, it is shown without its text being updated.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) messageIcon.getLayoutParams();
                int padding = sp2px(activity, 5);
                if (params != null) {
                    // Counts over 99 show "99+". Counts from 10 to 99 show with 5 sp side padding
                    // at wrap width. Counts from 1 to 9 get a fixed 16 sp width with no padding.
                    // Zero or negative hides the badge.
                    if (num > 99) {
                        messageNum.setText("99+");
                        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        messageNum.setPadding(padding, 0, padding, 0);

                    } else if (num > 9) {
                        messageNum.setText(String.valueOf(num));
                        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        messageNum.setPadding(padding, 0, padding, 0);
                    } else if (num > 0) {
                        messageNum.setText(String.valueOf(num));
                        messageNum.setPadding(0, 0, 0, 0);
                        params.width = sp2px(activity, 16);
                    }
                    messageIcon.setLayoutParams(params);
                }
            } else {
                messageIcon.setVisibility(View.GONE);
            }
        }
    }

    public static void openUrl(final Activity activity, String url, final PageParamBean from) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (isUrlOpenQuickly()) {
            return;
        }
        // On the "baidu" channel with these flag values, links containing "mqqopensdkapi" or
        // "qq.com" are ignored.
        if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0
                && (url.contains("mqqopensdkapi") || url.contains("qq.com")) && AppConfig.sBaiDuVerify == 1) {
            return;
        }
        try {
            // Decode before the prefix checks so percent-encoded links still match. URLDecoder
            // also turns '+' into a space, and a malformed % escape throws, which the catch below
            // absorbs, so nothing opens.
            final String urlStr = URLDecoder.decode(url, "utf-8");
            if (urlStr.startsWith("http://ads.example") || urlStr.startsWith("https://ads.example")
                    || urlStr.startsWith("http://clicks.example") || urlStr.startsWith("https://clicks.example")
                    || urlStr.startsWith(AppConfig.sRedirectUrlHeader)) {
                // This WebView is never attached to a window and only follows the link's
                // redirects. Every navigation it then attempts is cancelled by returning true and
                // handed to gotoUrl. The initial loadUrl itself does not pass through
                // shouldOverrideUrlLoading.
                WebView webView = new WebView(activity);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (TextUtils.isEmpty(url)) {
                            return true;
                        }
                        gotoUrl(activity, url, 0, from);
                        return true;
                    }
                });
                webView.loadUrl(urlStr);
            } else {
                gotoUrl(activity, urlStr, 0, from);
            }

        } catch (Exception ex) {

        }
    }

    //按进度在两值之间线性插值
    public static float culProgress(float fromVal, float toVal, float progress) {
        // Progress is not clamped. From 10 to 20 at 0.25 gives 12.5, and values above 1
        // extrapolate.
        return fromVal + progress * (toVal - fromVal);
    }

    public static void saveGameInfo(final String gameInfo) {

    }

    public static GameInfoBean loadGameInfo() {
        GameInfoBean gameInfoBean = null;

        return gameInfoBean;
    }

    public static void deleteGameInfo() {


    }

    public static boolean isPhoneRead(Activity activity) {
        return true;
    }

    public static String htmlReplace(String content) {
        return content;
    }
}
