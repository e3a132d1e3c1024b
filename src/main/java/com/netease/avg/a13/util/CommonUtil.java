/*
 * Static helpers used across the app's screens. They bind counts, levels, follow state and badges
 * to views; format numbers, durations and timestamps; build share bitmaps and hand them to the QQ,
 * WeChat and Weibo SDKs; and load server configuration and white lists into AppConfig. Link
 * handling runs from openUrl into gotoUrl, where a chain of isXxx predicates, each built on
 * isTargetUrl, picks the first matching native page and otherwise opens an H5 page. Static fields
 * hold shared state: throttle timestamps, rotating style counters, and pending runnables for the
 * permission, check-in and phone-binding flows. Network helpers go through OkHttpManager callbacks
 * and return to the UI thread with runOnUiThread before touching views.
 */
package com.netease.avg.a13.util;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.DailyCheckInBean;
import com.netease.avg.a13.common.dialog.DailyCheckInDialog;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.common.view.PermissionsPopupWindow;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;
import com.sina.weibo.sdk.share.WbShareHandler;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import com.google.gson.Gson;
import com.netease.avg.sdk.bean.GameTotalConfigBean;
import com.netease.avg.a13.bean.LoadInfoBean;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.UserMobileBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.sdk.util.SDCardUtil;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Random;
import me.iwf.photopicker.PhotoPicker;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.res.AssetManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.netease.a14.AVG;
import com.netease.a14.bean.BindPhoneCreditBean;
import com.netease.avg.a13.Application;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.bean.GamePayStatusBean;
import com.netease.avg.a13.bean.ReportCrashBean;
import com.netease.avg.a13.common.dialog.BindPhoneCreditDialog;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.net.SslUtils;
import com.netease.avg.sdk.view.A13CommonLineDialog;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.ContentUris;
import android.graphics.drawable.ColorDrawable;
import android.os.Debug;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.PopupWindow;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import cc.shinichi.library.view.ImagePreviewActivity;
import com.google.gson.reflect.TypeToken;
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.avg.a13.bean.EmotionBean;
import com.netease.avg.a13.bean.GameCollectGroupBean;
import com.netease.avg.a13.bean.OneDailyCheckInBean;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.SaveDraftBottomPopView;
import com.netease.avg.a13.common.view.SendCandyPopUpView;
import com.netease.avg.a13.common.view.StarSandBuyPopUpView;
import com.netease.avg.a13.db.NetUrlDataDaoUtils;
import com.netease.avg.a13.db.entity.NetUrlDataDBBean;
import com.netease.avg.a13.fragment.game.Utils;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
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
import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.netease.a14.bean.AccountInfoBean;
import com.netease.a14.util.TextInfoUtil;
import com.netease.avg.a13.fragment.login.DeleteAccountNewFragment;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Priority;
import com.netease.avg.a13.bean.AdDialogInfoBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.OutWhiteUrlBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.WhiteUrlBean;
import com.netease.avg.a13.common.dialog.AdActivityDialog;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.NewLoginChangeEvent;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.H5PageFragment;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.WindowManager;
import app.media.ImageSaver;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.ByNameBean;
import com.netease.avg.a13.bean.OneAvatarInfoBean;
import com.netease.avg.a13.emoji.GifTextUtil;
import com.netease.avg.a13.fragment.person.PersonActivity;
import com.netease.avg.a13.fragment.person.PersonAvatarPendantFragment;
import com.netease.avg.a13.qiyu.CrmBean;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import me.leolin.shortcutbadger.ShortcutBadger;
import android.app.ActionBar;
import android.content.res.Resources;
import android.text.Layout;
import android.text.Spannable;
import android.view.Gravity;
import android.widget.EditText;
import com.bumptech.glide.request.target.SimpleTarget;
import com.netease.a14.util.Util;
import com.netease.avg.a13.common.dialog.A13CommonDialog;
import com.netease.avg.a13.common.view.GameGroupListView;
import com.netease.avg.a13.fragment.dynamic.add.AddDynamicPopupView;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.providers.ShareExternalFileProvider;
import com.netease.avg.sdk.util.Base64Util;
import com.netease.avg.sdk.view.ForbidChargeInfoDialog;
import com.netease.avg.sdk.view.RealNameAuthDialog;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.ShareInfo;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameInfoBean;
import com.netease.avg.a13.common.dialog.UserPhoneDialog;
import com.netease.avg.a13.db.entity.RealmUserInfoBean;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;

/**
 * Static helpers for binding app data to views. Most binders quietly do nothing when handed a null
 * view, and several swallow every exception so a bad value never crashes the screen.
 *
 * Static helpers for formatting counts, times and HTML, building share bitmaps and badges, and
 * gating posting behind server ban and anti-addiction checks. Most helpers swallow exceptions and
 * fall back to a default result.
 *
 * Routes app and web links to native pages. Branches are tested in order, and the first match
 * wins.
 *
 * Helpers that load app configuration and white lists, format timestamps, and open
 * ad, classify, check-in and H5 pages.
 */
public class CommonUtil {

    /**
     * Drawable ids of the 28 emotion icons in order, so index i holds emotion_(i+1); code that
     * maps an emotion number to an icon must subtract one.
     */
    public static int[] sEmotionIcon = {R.drawable.emotion_1, R.drawable.emotion_2, R.drawable.emotion_3,
            R.drawable.emotion_4, R.drawable.emotion_5, R.drawable.emotion_6, R.drawable.emotion_7,
            R.drawable.emotion_8, R.drawable.emotion_9, R.drawable.emotion_10, R.drawable.emotion_11,
            R.drawable.emotion_12, R.drawable.emotion_13, R.drawable.emotion_14, R.drawable.emotion_15,
            R.drawable.emotion_16, R.drawable.emotion_17, R.drawable.emotion_18, R.drawable.emotion_19,
            R.drawable.emotion_20, R.drawable.emotion_21, R.drawable.emotion_22, R.drawable.emotion_23,
            R.drawable.emotion_24, R.drawable.emotion_25, R.drawable.emotion_26, R.drawable.emotion_27,
            R.drawable.emotion_28};

    /**
     * Shows the drawable lv_N for level N, found by reflection on R.drawable. Levels above 50 are
     * clamped, so 63 shows lv_50, and 0 or below hides the view. A missing drawable field or a
     * null view ends in the swallowed exception and leaves the view as it was.
     */
    public static void bindAuthorLvUserCenter(ImageView levelView, int authorLv) {
        try {
            if (authorLv <= 0) {
                levelView.setVisibility(View.GONE);
                return;
            }
            if (authorLv > 50) {
                authorLv = 50;
            }
            // getDeclaredField throws NoSuchFieldException when no drawable of that name exists;
            // the catch then skips the setVisibility below, so a hidden view stays hidden.
            levelView.setImageResource(R.drawable.class.getDeclaredField("lv_" + authorLv).getInt(R.drawable.class));
            levelView.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Same rules as bindAuthorLvUserCenter, but uses the lvN drawables without an underscore, for
     * example lv12 for level 12.
     */
    public static void bindAuthorLv(ImageView levelView, int authorLv) {
        try {
            if (authorLv <= 0) {
                levelView.setVisibility(View.GONE);
                return;
            }
            if (authorLv > 50) {
                authorLv = 50;
            }
            levelView.setImageResource(R.drawable.class.getDeclaredField("lv" + authorLv).getInt(R.drawable.class));
            levelView.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Writes a reply line into contentView as separately coloured spans. With a reply name it
     * reads 我, 回复, the name plus a full-width colon, then the content as plain text; without one
     * it reads a bold grey 我： followed by the content. A null activity or view, or empty content,
     * leaves the view untouched.
     */
    public static void bindReplyContent(Activity activity, TextView contentView, String replyContent, String replyName) {
        if (activity == null || contentView == null || TextUtils.isEmpty(replyContent)) {
            return;
        }
        if (!TextUtils.isEmpty(replyName)) {
            // Names longer than 8 characters are cut to their first 7, so a 9-character name shows
            // 7 characters, while a name of exactly 8 is kept whole.
            if (replyName.length() > 8) {
                replyName = replyName.substring(0, 7);
            }
            replyName = replyName + "：";
            // fromHtml turns the stored HTML into plain text through A13RichView and drops one
            // trailing newline, so no blank line follows the reply.
            String c = fromHtml(replyContent);
            SpannableString spannableString0 = new SpannableString("我 ");
            SpannableString spannableString1 = new SpannableString("回复 ");
            SpannableString spannableString2 = new SpannableString(replyName);
            spannableString0.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_99)), 0, "我 ".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spannableString3 = new SpannableString(c);
            spannableString1.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_66)), 0, "回复 ".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_99)), 0, replyName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setText followed by append keeps each part's own colour span. The content span
            // carries no colour, so it takes the view's own text colour.
            contentView.setText(spannableString0);
            contentView.append(spannableString1);
            contentView.append(spannableString2);
            contentView.append(spannableString3);
        } else {
            String c = fromHtml(replyContent);
            SpannableString spannableString0 = new SpannableString("我：");
            SpannableString spannableString3 = new SpannableString(c);
            spannableString0.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_99)), 0, "我：".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString0.setSpan(new FakeBoldSpan(), 0, "我：".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString0);
            contentView.append(spannableString3);
        }
    }

    /**
     * Crops the top-left square whose side is the shorter edge, draws it into an RGB_565 bitmap,
     * which drops alpha, and returns it as quality-100 JPEG bytes. A 300×200 bitmap gives a
     * 200×200 crop of its left part. The temporary square is recycled; the caller's bitmap is not.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap) {

        int length = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
        Bitmap bmpThumb = Bitmap.createBitmap(length, length, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmpThumb);
        canvas.drawBitmap(bitmap, new Rect(0, 0, length, length), new Rect(0, 0, length, length), null);

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmpThumb.compress(Bitmap.CompressFormat.JPEG, 100, output);
        bmpThumb.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * PNG bytes of the bitmap, or null for a null or recycled bitmap. With needRecycle true the
     * bitmap is recycled right after encoding, so the caller must not draw or encode it again;
     * getZoomImage passes false because it keeps scaling the same bitmap.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Time of the last send accepted by isSendQuickly; only accepted sends update it.
     */
    private static volatile long sLastSendTime = 0;

    /**
     * Fills the wrapper with one row parsed from a small markup of <img .../> and <font
     * ...>text</font> tags: images become fixed-size ImageViews and fonts become TextViews
     * inflated from daily_dialog_rule. The first image opens the help rule dialog when helpUrl is
     * set; each text opens url, after a login when needLogin is 1. When the server flag allows it,
     * a nine-patch background is downloaded on a worker thread. Any parse error stops the build
     * silently.
     */
    public static void buildActivityViewLine(final LinearLayout dynamic_fans_wrapper_in, String activityFanDes, final
    String helpUrl, final Activity activity, final String url, final int needLogin, final String bgUrl,
            final PageParamBean pageParamBean) {
        if (dynamic_fans_wrapper_in == null || activity == null) {
            return;
        }
        try {
            dynamic_fans_wrapper_in.setVisibility(View.VISIBLE);
            dynamic_fans_wrapper_in.removeAllViews();
            // Glide's downloadOnly future blocks in get(), so the download runs on a new thread;
            // decoding and setting the background then happen back on the UI thread through
            // runOnUiThread.
            if (AppTokenUtil.show9ViewBg() == 1 && !TextUtils.isEmpty(bgUrl)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Integer.MIN_VALUE for both sizes is Glide's request for the original
                        // size, so the downloaded file is the unscaled image.
                        Future<File> future = Glide.with(activity).load(bgUrl).downloadOnly
                                (Integer.MIN_VALUE, Integer.MIN_VALUE);
                        try {
                            final File origin = future.get();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final Bitmap bitmapOrig = BitmapFactory.decodeFile(origin.getAbsolutePath());
                                    // NinePatchDrawableFactory builds a NinePatchDrawable from the
                                    // decoded bitmap; setBackgroundDrawable is the older name of
                                    // setBackground.
                                    final NinePatchDrawable NPDrawable = NinePatchDrawableFactory.convertBitmap
                                            (activity.getResources(), bitmapOrig, null);
                                    dynamic_fans_wrapper_in.setBackgroundDrawable(NPDrawable);
                                }
                            });
                        } catch (Exception e) {

                        }

                    }
                }).start();
            }
            // An empty description hides the wrapper; the final check after the catch would also
            // hide it, since no child is added.
            if (TextUtils.isEmpty(activityFanDes)) {
                dynamic_fans_wrapper_in.setVisibility(View.GONE);
            } else {
                List<ItemBean> imgItems = new ArrayList<>();
                // Each pass parses the tag at the head of the string and cuts it off. The loop
                // ends once one character or less is left, and text that starts with neither tag
                // ends parsing by clearing the whole rest.
                while (activityFanDes.length() > 1) {
                    if (activityFanDes.startsWith("<img")) {
                        ItemBean itemBean = new ItemBean();
                        itemBean.type = 0;
                        // Attribute values are read from just after the opening quote up to the
                        // next quote. For <img width="28" height="16" ...> the width is 28 and the
                        // height 16; a value that is not a number makes parseInt throw, which
                        // abandons the rest of the row.
                        int widthIndex = activityFanDes.indexOf("width=\"") + "width=\"".length();
                        int toIndex = activityFanDes.indexOf("\"", widthIndex + 1);
                        int width = Integer.parseInt(activityFanDes.substring(widthIndex, toIndex));
                        itemBean.width = width;
                        int heightIndex = activityFanDes.indexOf("height=\"") + "height=\"".length();
                        toIndex = activityFanDes.indexOf("\"", heightIndex + 1);
                        int height = Integer.parseInt(activityFanDes.substring(heightIndex, toIndex));
                        itemBean.height = height;
                        int srcIndex = activityFanDes.indexOf("src=\"") + "src=\"".length();
                        toIndex = activityFanDes.indexOf("\"", 15);
                        itemBean.img = activityFanDes.substring(srcIndex, toIndex);
                        // The image tag ends at the first "/> sequence, and everything after it
                        // becomes the rest to parse.
                        activityFanDes = activityFanDes.substring(activityFanDes.indexOf("\"/>") + 3);
                        imgItems.add(itemBean);
                    } else if (activityFanDes.startsWith("<font")) {
                        ItemBean itemBean = new ItemBean();
                        itemBean.type = 1;
                        // size and color are optional: indexOf gives -1 when absent and the > 0
                        // test skips them. A missing size stays 0, which picks the 14dp default
                        // further down.
                        int sizeStart = activityFanDes.indexOf("size=\"");
                        float size = 0f;
                        if (sizeStart > 0) {
                            int toIndex = sizeStart + "size=\"".length();
                            int sizeEndSpan = activityFanDes.indexOf("\"", toIndex + 1);
                            size = Float.parseFloat(activityFanDes.substring(toIndex, sizeEndSpan));
                        }
                        itemBean.textSize = size;
                        int colorStart = activityFanDes.indexOf("color=\"");
                        if (colorStart > 0) {
                            int toIndex = colorStart + "color=\"".length();
                            int colorEndSpan = activityFanDes.indexOf("\"", toIndex + 1);
                            itemBean.color = activityFanDes.substring(toIndex, colorEndSpan);
                        }
                        // The text sits between the first "> and the next </font>. For <font
                        // size="14" color="#999999">Hi</font> the text is Hi, and parsing
                        // continues right after the closing tag.
                        activityFanDes = activityFanDes.substring(activityFanDes.indexOf("\">") + "\">".length());
                        final int textIndex = activityFanDes.indexOf("</font>");
                        String text = activityFanDes.substring(0, textIndex);
                        itemBean.text = text;
                        activityFanDes = activityFanDes.substring(textIndex + "</font>".length());
                        imgItems.add(itemBean);
                    } else {
                        activityFanDes = "";
                    }
                }
                if (imgItems.size() > 0) {
                    for (ItemBean itemBean : imgItems) {
                        if (itemBean != null) {
                            if (itemBean.type == 0) {
                                ImageView iv = new ImageView(activity);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Image sizes are treated as dp: sp2px scales by display density
                                // and rounds, so width 28 on a density-3 screen becomes 84 px.
                                lp.width = sp2px(activity, itemBean.width);
                                lp.height = sp2px(activity, itemBean.height);
                                lp.rightMargin = 4;
                                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                dynamic_fans_wrapper_in.addView(iv, lp);
                                ImageLoadManager.getInstance().loadDynamicCover(activity, itemBean.img, iv);
                                // Only the first child gets the help click. Children are added in
                                // parse order, so this holds only when the row starts with an
                                // image.
                                if (dynamic_fans_wrapper_in.getChildCount() == 1 && !TextUtils.isEmpty(helpUrl)) {
                                    iv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new ShowH5RuleDialog(activity, helpUrl).show();
                                        }
                                    });
                                }
                            } else if (itemBean.type == 1) {
                                TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.daily_dialog_rule,
                                        null);
                                tv.setText(itemBean.text);
                                // A size of 0 (absent) or 4 falls back to 14dp. Other sizes are
                                // set in pixels as size / 3 × density, so 42 on a density-3 screen
                                // gives 42 px, which is 14dp.
                                if (itemBean.textSize == 0 || itemBean.textSize == 4) {
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                } else {
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemBean.textSize / 3.0f * (activity
                                            .getResources().getDisplayMetrics().density));
                                }
                                // Color.parseColor accepts #RRGGBB or #AARRGGBB; anything else
                                // throws, and the catch below drops every item not yet added.
                                tv.setTextColor(Color.parseColor(itemBean.color));
                                dynamic_fans_wrapper_in.addView(tv);
                                // Text clicks go through openUrl. With needLogin 1 and no login,
                                // the link is opened by the runnable handed to
                                // LoginManager.loginIn instead of at once.
                                if (!TextUtils.isEmpty(url)) {
                                    tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (needLogin == 1) {
                                                if (AppTokenUtil.hasLogin()) {
                                                    openUrl(activity, url, pageParamBean);
                                                } else {
                                                    LoginManager.getInstance().loginIn(activity, new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            openUrl(activity, url, pageParamBean);
                                                        }
                                                    });
                                                }
                                            } else {
                                                openUrl(activity, url, pageParamBean);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        // Runs even after a swallowed parse error, so a row that ended with no children is hidden
        // rather than left as an empty strip.
        try {
            if (dynamic_fans_wrapper_in != null && dynamic_fans_wrapper_in.getChildCount() <= 0) {
                dynamic_fans_wrapper_in.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * One parsed token of the activity markup. Type 0 uses width, height and img; type 1 uses
     * text, textSize (0 when absent) and color.
     */
    static class ItemBean {
        public int type;//0:img   1:text
        public int width;
        public int height;
        public String img;
        public String text;
        public float textSize;
        public String color;

        public ItemBean() {
        }
    }


    /**
     * Fakes bold on a normal sans-serif face. With NTAvg.sUseA13Bold the paint fills and strokes
     * the glyphs, widened by AppConfig.TETX_BLOD; without the flag only the stroke width changes,
     * which shows only if the paint already strokes.
     */
    public static void boldText(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            if (NTAvg.sUseA13Bold) {
                textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            }
            textView.getPaint().setStrokeWidth(AppConfig.TETX_BLOD);
        }
    }

    /**
     * Undoes boldText: plain sans-serif face, FILL style and stroke width 1, so glyphs are drawn
     * without the extra outline.
     */
    public static void boldText1(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            textView.getPaint().setStyle(Paint.Style.FILL);
            textView.getPaint().setStrokeWidth(1f);
        }
    }

    /**
     * Set by shareQQ's Glide target so that only its first resource callback saves the image and
     * shares; shareQQ resets it to false before each load.
     */
    static boolean hadLoadPic = false;

    /**
     * Shows 作者 in grey followed by the point_author icon; CenterImageSpan draws that icon in place
     * of the '.' at index 2.
     */
    public static void bindAuthorText(Activity activity, TextView authorTv) {
        if (authorTv == null || activity == null) {
            return;
        }
        authorTv.setVisibility(View.VISIBLE);
        SpannableString noticeText = new SpannableString("作者.");
        noticeText.setSpan(new CenterImageSpan(activity, R.drawable.point_author), 2, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_66)), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        authorTv.setText(noticeText);
    }

    /**
     * Newlines become <br>, and with icon false toHtml adds one more <br> in front, so "a\nb"
     * gives <br>a<br>b. htmlReplace returns its input as is, so content goes straight into the
     * replacement.
     */
    public static String buildA13Html(String content, boolean icon) {

        String result = toHtml(htmlReplace(content).replaceAll("\n", "<br>"), icon);
        if (result.endsWith("\n")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Builds the activity row from the greet config only when its isShow is 1, otherwise hides the
     * wrapper. The call goes to the eight-argument buildActivityView further down, which sizes
     * text directly in dp.
     */
    public static void buildActivityView(LinearLayout dynamic_fans_wrapper, ConfigAppBean.DataBean
            .EventAdvLocationsBean.GreetConfigBean fan, PageParamBean pageParamBean, Activity activity) {
        if (dynamic_fans_wrapper == null) {
            return;
        }
        if (fan != null && fan.getIsShow() == 1) {
            buildActivityView(dynamic_fans_wrapper, fan.getTitle(), fan.getHelpUrl(), activity, fan.getUrl(), fan.getNeedLogin(), fan.getBgImg(), pageParamBean);
        } else {
            dynamic_fans_wrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Rotates about the centre into a new ARGB_8888 bitmap whose width and height are swapped,
     * then translates the result into place. For 90° the image of the source origin is moved to
     * (height, 0), the top-right corner of the new canvas; every other angle uses (height, width).
     * The source bitmap is neither changed nor recycled.
     */
    public static Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {

        Matrix m = new Matrix();
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm
                .getHeight() / 2);
        float targetX, targetY;
        if (orientationDegree == 90) {
            targetX = bm.getHeight();
            targetY = 0;
        } else {
            targetX = bm.getHeight();
            targetY = bm.getWidth();
        }

        // MTRANS_X and MTRANS_Y give where the source origin lands after the centre rotation;
        // postTranslate shifts the whole image by the gap to the chosen corner.
        final float[] values = new float[9];
        m.getValues(values);

        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];

        m.postTranslate(targetX - x1, targetY - y1);

        Bitmap canvasBitmap = Bitmap.createBitmap(bm.getHeight(), bm.getWidth
                (), Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bm, m, paint);

        return canvasBitmap;
    }

    /**
     * Time of the last accepted showAddDynamic call, for its one-second throttle.
     */
    public static long mLastTime = 0;
    /**
     * Rotating counter for bindFuDai; each call advances it so successive bags cycle through the
     * 12 styles.
     */
    public static int FuDaiBgNum = 0;

    /**
     * A value of 1 means already following and shows a grey 已关注 on bg_cc_50; any other value shows
     * the pink 回粉 follow-back button.
     */
    public static void bindFanStatus(int myFollowValue, TextView dynamic_fan_focus_tv) {
        if (dynamic_fan_focus_tv == null) {
            return;
        }

        if (myFollowValue == 1) {
            dynamic_fan_focus_tv.setBackgroundResource(R.drawable.bg_cc_50);
            dynamic_fan_focus_tv.setTextColor(Color.parseColor("#CCCCCC"));
            dynamic_fan_focus_tv.setText("已关注");
        } else {
            dynamic_fan_focus_tv.setBackgroundResource(R.drawable
                    .bt_bg_theme_radius_50_1);
            dynamic_fan_focus_tv.setTextColor(Color.parseColor("#FF7CC0"));
            dynamic_fan_focus_tv.setText("回粉");
        }
    }

    /**
     * Same two states as bindFanStatus, but the not-following label is +关注.
     */
    public static void bindFoucsStatus(int myFollowValue, TextView focusTv) {
        if (focusTv == null) {
            return;
        }

        if (myFollowValue == 1) {
            focusTv.setBackgroundResource(R.drawable.bg_cc_50);
            focusTv.setTextColor(Color.parseColor("#CCCCCC"));
            focusTv.setText("已关注");
        } else {
            focusTv.setBackgroundResource(R.drawable
                    .bt_bg_theme_radius_50_1);
            focusTv.setTextColor(Color.parseColor("#FF7CC0"));
            focusTv.setText("+关注");
        }
    }

    /**
     * Picks style index FuDaiBgNum % 12 and sets bag_bg_N, bag_bg_dai_N and bag_big_bg_N (N =
     * index + 1) by reflection. Each lookup has its own try, so a missing drawable or null view in
     * one does not stop the others. The counter resets to 0 past 1,000,000: the call using
     * 1,000,000 gets index 4, and the next one gets 0 rather than 5.
     */
    public static void bindFuDai(ImageView fudaiBg, ImageView fudaiImg, ImageView centerFudai) {
        int index = FuDaiBgNum % 12;
        try {
            fudaiBg.setImageResource(R.drawable.class.getDeclaredField("bag_bg_" + (index + 1)).getInt(R.drawable
                    .class));
        } catch (Exception e) {

        }
        try {
            fudaiImg.setImageResource(R.drawable.class.getDeclaredField("bag_bg_dai_" + (index + 1)).getInt(R
                    .drawable.class));
        } catch (Exception e) {

        }
        try {
            centerFudai.setImageResource(R.drawable.class.getDeclaredField("bag_big_bg_" + (index + 1)).getInt(R
                    .drawable.class));
        } catch (Exception e) {

        }
        FuDaiBgNum++;
        if (FuDaiBgNum > 1000000) {
            FuDaiBgNum = 0;
        }
    }

    /**
     * tag % 5 picks one of five topic colours. A negative tag gives a negative remainder in Java,
     * matches no case, and leaves the image unchanged.
     */
    public static void bindDynamicBg(ImageView bgImgView, int tag) {
        int index = tag % 5;
        try {
            switch (index) {
                case 0:
                    bgImgView.setImageResource(R.drawable.topic_red_1);
                    break;
                case 1:
                    bgImgView.setImageResource(R.drawable.topic_orange_2);
                    break;
                case 2:
                    bgImgView.setImageResource(R.drawable.topic_blue_3);
                    break;
                case 3:
                    bgImgView.setImageResource(R.drawable.topic_green_4);
                    break;
                case 4:
                    bgImgView.setImageResource(R.drawable.topic_purple_5);
                    break;
            }
        } catch (Exception e) {

        }
    }
    /**
     * Time of the last customer-service page opened by openServiceActivity, used for its 1 s or 3
     * s throttle.
     */
    public static long sLastOpenTime;

    /**
     * Work to run once a storage or audio permission request is answered. The isGrant* methods set
     * it to a runnable that dismisses sPermissions and then runs the caller's work.
     */
    public static Runnable sPermissionRunnable;

    /**
     * Shared by both isUrlOpenQuickly overloads, which also throttle white-list and config
     * reloads, so a URL open and a reload can hold each other back.
     */
    private static volatile long sLastUrlOpenTime = 0;

    /**
     * Shows 阅读时长 only for one minute or more, with feedTime in seconds. Under an hour it shows
     * whole minutes, so 150 gives 2分钟. From an hour on it formats hours to two decimals and drops
     * the last digit, so 5400 gives 1.50, cut to 1.5小时, and 3660 gives 1.02, cut to 1.0小时.
     */
    public static void bindPlayTimeString(TextView readTimeTv, long feedTime) {
        if (readTimeTv == null) {
            return;
        }
        try {
            if (feedTime > 0 && feedTime / 60 > 0) {
                readTimeTv.setVisibility(View.VISIBLE);
                StringBuilder playString = new StringBuilder("阅读时长：");
                if (feedTime < 3600) {
                    playString.append((feedTime / 60));
                    playString.append("分钟");
                } else {
                    DecimalFormat df = new DecimalFormat("0.00");
                    String timer = df.format((float) feedTime / 60 / 60);
                    playString.append(timer.substring(0, timer.length() - 1));
                    playString.append("小时");
                }
                readTimeTv.setText(playString.toString());
            } else {
                readTimeTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Weibo share handler from the latest shareWB call. The posted share reads this field, so a
     * second shareWB before that post runs replaces the handler it uses.
     */
    public static WbShareHandler shareHandler;

    /**
     * Upper bound for app_feature_version in compatible links. Links with a higher version use
     * their outer URL instead.
     *
     * Compared against app_feature_version in wrapped URLs in openUrl.
     */
    public static int APP_FEATURE_VERSION = 2;

    /**
     * Permission explanation popup shown while a system permission request is pending; the stored
     * permission runnables dismiss it.
     */
    public static PermissionsPopupWindow sPermissions;

    /**
     * Pending bind-reward dialog built by getBindPhoneCredit. It sets the field back to null when
     * it runs, so a non-null value means the dialog has not been shown yet.
     */
    public static Runnable sBindPhoneRunnable = null;

    /**
     * Last click accepted by isClickQuickly. canAddDynamic and the typed openUrl share it, so a
     * quick second tap on either is dropped.
     */
    private static volatile long sLastClickTime = 0;

    /**
     * Gives every voice item the same light background #F2F6FE with corners rounded by 50dp.
     */
    public static void bindDynamicVoiceBg(Activity activity, View voiceBg, int tag) {
        setGradientBackground(voiceBg, activity, 50, "#F2F6FE");
    }

    /**
     * The last check-in dialog created by openDailyCheckIn; each new dialog replaces it.
     */
    public static DailyCheckInDialog sDailyCheckInDialog;

    /**
     * Cached result of getTotalRam in MB. 0 means not read yet; a failed read stores -1, which the
     * > 0 test does not return, so the next call reads again.
     */
    static int sTotalRam = 0;

    /**
     * Rotating index for getGiftString; every call advances it by one.
     */
    static int num = 0;
    static int dynamic_num = 0;

    /**
     * Check-in activity fetched before a login and carried into getDailyCheckDialog with from 1,
     * so it is shown ahead of the launch list; set back to null once used or when that request
     * fails.
     */
    public static DailyCheckInBean.DataBean sDailyCheckInBean;

    /**
     * Transaction id for a WeChat request: the type followed by the current millis, such as share
     * plus a 13-digit number; a null type gives the millis alone.
     */
    private static String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Converts each selected theme into a search-list item and adds it to
     * AddThemeFragment.mAddedList unless contains() already finds it, which relies on the list
     * item's equals. Nothing happens while either list is null.
     */
    public static void buildAddedList(List<ThemeTopicBean.DataBean> themeList,
                                      List<MyCollectionListBean.DataBean.ListBean.ThemesBean> collectionThemes) {
        if (AddThemeFragment.mAddedList != null && themeList != null) {
            for (ThemeTopicBean.DataBean theme : themeList) {
                SearchTopicThemeBean.DataBean.ListBean addedTheme = new SearchTopicThemeBean.DataBean.ListBean();
                addedTheme.setId(theme.getId());
                addedTheme.setName(theme.getName());
                addedTheme.setGameId(theme.getGameId());
                addedTheme.setGameName(theme.getGameName());
                addedTheme.setRoleId(theme.getRoleId());
                if (!AddThemeFragment.mAddedList.contains(addedTheme)) {
                    AddThemeFragment.mAddedList.add(addedTheme);
                }
            }
        }
    }

    /**
     * U+FFFC, the object replacement character left where an image span was, becomes the readable
     * placeholder [图片].
     */
    public static String changePicString(String content) {
        if (!TextUtils.isEmpty(content)) {
            content = content.replaceAll("\uFFFC", "[图片]");
        }
        return content;
    }

    /**
     * Shows a fan title. Levels 11 and up use an image badge (11, 12, 13, and 14 for anything
     * higher) and hide the text; lower levels show fansTitleText on a vertical gradient. It runs
     * only when the text view already holds text, which is then replaced; otherwise both views are
     * hidden.
     */
    public static void buildFansTitle(Activity activity, TextView textView, ImageView imageView, int headTitle, String fansTitleText) {
        if (textView != null && !TextUtils.isEmpty(textView.getText()) && imageView != null) {
            int fansLevel = headTitle;
            String textColor = "#FFFFFF";
            String color1 = "";
            String color2 = "";
            textView.setText(fansTitleText);
            if (fansLevel >= 11) {
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                if (fansLevel == 11) {
                    imageView.setImageResource(R.drawable.fans_rank_11);
                } else if (fansLevel == 12) {
                    imageView.setImageResource(R.drawable.fans_rank_12);
                } else if (fansLevel == 13) {
                    imageView.setImageResource(R.drawable.fans_rank_13);
                } else {
                    imageView.setImageResource(R.drawable.fans_rank_14);
                }
            } else {
                imageView.setVisibility(View.GONE);
                imageView.setImageDrawable(null);
                textView.setVisibility(View.VISIBLE);
            }
            // Levels 0 to 3 pair a coloured text with a pale background; from 4 on the text stays
            // white. Levels 4 to 10 use one flat colour, 11 to 13 a two-colour gradient, and 14
            // and up or any negative level the default pair.
            switch (fansLevel) {
                case 0:
                    textColor = "#62DFCF";
                    color1 = "#DEFFF9";
                    color2 = "#DEFFF9";
                    break;
                case 1:
                    textColor = "#5BD5EC";
                    color1 = "#D1F8FF";
                    color2 = "#D1F8FF";
                    break;
                case 2:
                    textColor = "#4CCBFF";
                    color1 = "#CCF0FF";
                    color2 = "#CCF0FF";
                    break;
                case 3:
                    textColor = "#4BA4FF";
                    color1 = "#C4E1FF";
                    color2 = "#C4E1FF";
                    break;
                case 4:
                    color1 = "#926CF3";
                    color2 = "#926CF3";
                    break;
                case 5:
                    color1 = "#9B3BF3";
                    color2 = "#9B3BF3";
                    break;
                case 6:
                    color1 = "#BB3CF1";
                    color2 = "#BB3CF1";
                    break;
                case 7:
                    color1 = "#FFCC00";
                    color2 = "#FFCC00";
                    break;
                case 8:
                    color1 = "#FFB000";
                    color2 = "#FFB000";
                    break;
                case 9:
                    color1 = "#FF7922";
                    color2 = "#FF7922";
                    break;
                case 10:
                    color1 = "#FF4642";
                    color2 = "#FF4642";
                    break;
                case 11:
                    color1 = "#57AD8D";
                    color2 = "#8CF1D2";
                    break;
                case 12:
                    color1 = "#A0ACAE";
                    color2 = "#D9E0EA";
                    break;
                case 13:
                    color1 = "#D6A556";
                    color2 = "#F6DEA8";
                    break;
                default:
                    color1 = "#916EF5";
                    color2 = "#CDB7FD";
                    break;
            }
            try {
                textView.setTextColor(Color.parseColor(textColor));
                // color2 is the top colour and color1 the bottom one; the radius of 10 is
                // converted from dp by sp2px inside setTopBottomGradientBackground.
                CommonUtil.setTopBottomGradientBackground(textView,
                        activity, 10, color2, color1);
            } catch (Exception e) {

            }
        } else if (textView != null && imageView != null) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Only for a visible view. Each call takes the next of five tag styles from the shared
     * AppConfig.sColorNum and advances it, so neighbouring tags differ; the counter restarts at 0
     * past 1,000,000.
     */
    public static void buildTextColor(TextView numText, Context context) {
        if (numText != null && context != null) {
            if (numText.getVisibility() == View.VISIBLE) {
                try {
                    // Cycles through the tag_bg_1..5 / tag_color_1..5 resources
                    int realNum = AppConfig.sColorNum % 5 + 1;
                    Field field = R.drawable.class.getDeclaredField("tag_bg_" + realNum);
                    int tagBgId = field.getInt(R.drawable.class);
                    numText.setBackgroundResource(tagBgId);
                    field = R.color.class.getDeclaredField("tag_color_" + realNum);
                    int colorId = field.getInt(R.color.class);
                    numText.setTextColor(context.getResources().getColor(colorId));
                    AppConfig.sColorNum++;
                    if (AppConfig.sColorNum > 1000000) {
                        AppConfig.sColorNum = 0;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Flattens paragraphs into one: empty <p></p> pairs become two <br>, every other <p> and </p>
     * is dropped, and the result is wrapped in a single <p>. For <p>a</p><p></p><p>b</p> the
     * result is <p>a<br><br>b</p>; empty input gives "".
     */
    public static String changeHtml(String fromContent) {
        if (TextUtils.isEmpty(fromContent)) {
            return "";
        } else {
            String toContent = fromContent.replaceAll("<p></p>", "<br><br>")
                    .replaceAll("<p>", "").replaceAll("</p>", "");
            return "<p>" + toContent + "</p>";
        }
    }

    /**
     * Empty content returns "" before A13RichView builds the abstract.
     */
    public static String buildNewContentAbstract(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            return A13RichView.buildNewContentAbstract(content);
        }
    }

    /**
     * Mobile-data prompt before a download. With a cached GameConfigBean the size shown is the
     * part still to fetch, size × (100 − getBaiFen()) / 100, so 200 MB at 25 gives 150 MB;
     * otherwise the full resource size from gameTotalConfigBean is used. An empty name or no size
     * source keeps the generic question.
     */
    public static String buildDownloadString(String gameName, GameTotalConfigBean gameTotalConfigBean, int gameId) {
        String resultContent = "当前为非wifi环境，是否使用移动网络下载？";
        GameConfigBean gameConfigBean = DBCacheManager.getInstance()
                .getGameConfigBean(gameId);
        try {
            StringBuilder contentBuilder = new StringBuilder("当前为非wifi环境，");
            if (!TextUtils.isEmpty(gameName)) {
                if (gameConfigBean != null) {
                    // The long product is taken before dividing by 100, so the percentage is not
                    // truncated to 0 first.
                    long netFolder = gameConfigBean.size * (100 - gameConfigBean.getBaiFen()) / 100;
                    String size = ImageCatchUtil.getFormatSize1(netFolder);
                    contentBuilder.append("《");
                    contentBuilder.append(gameName);
                    contentBuilder.append("》");
                    contentBuilder.append("下载将会消耗");
                    contentBuilder.append(size);
                    contentBuilder.append("流量");
                    resultContent = contentBuilder.toString();
                } else if (gameTotalConfigBean != null && gameTotalConfigBean.getResource() != null) {
                    long netFolder = gameTotalConfigBean.getResource().getSize();
                    String size = ImageCatchUtil.getFormatSize1(netFolder);
                    contentBuilder.append("《");
                    contentBuilder.append(gameName);
                    contentBuilder.append("》");
                    contentBuilder.append("下载将会消耗");
                    contentBuilder.append(size);
                    contentBuilder.append("流量");
                    resultContent = contentBuilder.toString();
                }
            }
        } catch (Exception e) {

        }
        return resultContent;
    }

    /**
     * Mobile-data prompt before an update: the new total resource size minus the installed size.
     * The total config saved on disk replaces the argument whenever it parses.
     */
    public static String buildUpdateString(String gameName, GameTotalConfigBean gameTotalConfigBean, int gameId) {
        String resultContent = "当前为非wifi环境，是否使用移动网络更新？";
        try {
            GameConfigBean gameConfigBean = DBCacheManager.getInstance().getGameConfigBean(gameId);
            StringBuilder contentBuilder = new StringBuilder("当前为非wifi环境，");
            Gson gson = new Gson();
            try {
                // When gameConfigBean is null this throws inside the inner try, the argument is
                // kept, and the check below falls back to the generic text.
                String content = SDCardUtil.loadTotalConfigString(gameConfigBean.gameId);
                gameTotalConfigBean = gson.fromJson(content, GameTotalConfigBean.class);
            } catch (Exception e) {

            }
            if (gameTotalConfigBean != null && !TextUtils.isEmpty(gameName) && gameTotalConfigBean.getResource() != null && gameConfigBean != null) {
                long netFolder = gameTotalConfigBean.getResource().getSize() - gameConfigBean.getSize();
                if (netFolder <= 0) {
                    // No positive size difference: show an estimate of 4 to 16 MB
                    netFolder = (long) (4 * 1024 * 1024 * (new Random().nextInt(4) + 1));
                }
                String size = ImageCatchUtil.getFormatSize1(netFolder);
                contentBuilder.append("《");
                contentBuilder.append(gameName);
                contentBuilder.append("》");
                contentBuilder.append("更新将会消耗");
                contentBuilder.append(size);
                contentBuilder.append("流量");
                resultContent = contentBuilder.toString();

            }
        } catch (Exception e) {
        }
        return resultContent;
    }

    /**
     * Same rules as bindPlayTimeString without the one-minute minimum or the label: 3599 gives
     * 59分钟, 0 gives 0分钟, and 7200 formats as 2.00 and is cut to 2.0小时.
     */
    public static String buildPlayTime(long time) {
        StringBuilder timeBuilder = new StringBuilder("");
        if (time < 3600) {
            timeBuilder.append(time / 60);
            timeBuilder.append("分钟");
        } else {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String num = df.format((float) time / 60 / 60);
            timeBuilder.append(num.substring(0, num.length() - 1));
            timeBuilder.append("小时");
        }
        return timeBuilder.toString();
    }

    /**
     * WeChat thumbnail: the image view's bitmap when it holds a BitmapDrawable or
     * RoundedBitmapDrawable, else the app icon, scaled until its PNG encoding is 31 KB or less.
     * getZoomImage returns a new scaled bitmap, or the same one when it already fits.
     */
    public static Bitmap buildWxBitmap(Activity activity, ImageView shareImage) {
        Bitmap bmp = null;
        try {
            if (shareImage != null && shareImage.getDrawable() != null) {
                if (shareImage.getDrawable() instanceof BitmapDrawable) {
                    bmp = ((BitmapDrawable) shareImage.getDrawable()).getBitmap();
                } else if (shareImage.getDrawable() instanceof RoundedBitmapDrawable) {
                    bmp = ((RoundedBitmapDrawable) shareImage.getDrawable()).getBitmap();
                }
            }
            if (bmp == null) {
                bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.avg_app);
            }
            bmp = getZoomImage(bmp, 31);
        } catch (Exception e) {
        }
        return bmp;
    }

    /**
     * Like buildWxBitmap, but passes the source through Bitmap.createBitmap over its full area
     * before getZoomImage scales it.
     */
    public static Bitmap buildWxBitmapNew(Activity activity, ImageView shareImage) {
        Bitmap bitmap = null;
        try {
            Bitmap drawable = null;
            if (shareImage != null && shareImage.getDrawable() != null) {
                if (shareImage.getDrawable() instanceof BitmapDrawable) {
                    drawable = ((BitmapDrawable) shareImage.getDrawable()).getBitmap();
                } else if (shareImage.getDrawable() instanceof RoundedBitmapDrawable) {
                    drawable = ((RoundedBitmapDrawable) shareImage.getDrawable()).getBitmap();
                }
            }
            if (drawable == null) {
                drawable = BitmapFactory.decodeResource(activity.getResources(), R.drawable.avg_app);
            }
            Bitmap toBitmap = Bitmap.createBitmap(drawable, 0, 0,
                    drawable.getWidth(), drawable.getHeight());
            bitmap = getZoomImage(toBitmap, 31);
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * Same source rules as buildWxBitmap, with the QQ share image as fallback and a 100 KB limit.
     */
    public static Bitmap buildQqBitmap(Activity activity, ImageView shareImage) {
        Bitmap bitmap = null;
        try {
            Bitmap bmp = null;
            if (shareImage != null && shareImage.getDrawable() != null) {
                if (shareImage.getDrawable() instanceof BitmapDrawable) {
                    bmp = ((BitmapDrawable) shareImage.getDrawable()).getBitmap();
                } else if (shareImage.getDrawable() instanceof RoundedBitmapDrawable) {
                    bmp = ((RoundedBitmapDrawable) shareImage.getDrawable()).getBitmap();
                }
            }
            if (bmp == null) {
                bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_share_qq);
            }
            bitmap = getZoomImage(bmp, 100);
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * No fallback image: an empty view or another drawable type leaves bitmap null, which
     * getZoomImage returns as null; the limit is 300 KB. A null view throws inside the try and
     * also yields null.
     */
    public static Bitmap buildSinaBitmap(Activity activity, ImageView shareImage) {
        Bitmap bitmap = null;
        try {
            if (shareImage.getDrawable() instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) shareImage.getDrawable()).getBitmap();
            } else if (shareImage.getDrawable() instanceof RoundedBitmapDrawable) {
                bitmap = ((RoundedBitmapDrawable) shareImage.getDrawable()).getBitmap();
            }

            bitmap = getZoomImage(bitmap, 300);
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * The voice-message icon scaled until its PNG encoding is 31 KB or less; null if decoding
     * failed.
     */
    public static Bitmap buildVoiceBitmap(Activity activity) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.message_voice_icon);
            bitmap = getZoomImage(bitmap, 31);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Shortens counts with 万 (10,000) and 亿 (100,000,000). Below 10,000 the number is shown as is;
     * below 1,000,000 with one decimal, rounded down, dropping .0, so 12,345 gives 1.2万 and 20,000
     * gives 2万. Below 100,000,000 whole 万 (5,678,900 gives 567万); below 10,000,000,000 one decimal
     * of 亿 (150,000,000 gives 1.5亿); above that, whole 亿.
     */
    public static String buildNum(long tempNum) {
        String returnNum = "";
        double test = 0;
        if (tempNum < 10000) {
            returnNum = String.valueOf(tempNum);
        } else if (tempNum < 1000000) {
            test = tempNum;
            // new BigDecimal(double) keeps the binary value and ROUND_DOWN truncates, so 19,999
            // gives 1.9999 and shows 1.9万, never 2.0万.
            returnNum = String.valueOf(new BigDecimal(test / 10000).setScale(
                    1, BigDecimal.ROUND_DOWN).doubleValue());
            try {
                if (returnNum.endsWith(".0")) {
                    returnNum = returnNum.substring(0, returnNum.indexOf("."));
                }
                returnNum = returnNum + "万";
            } catch (Exception e) {

            }

        } else if (tempNum < 100000000) {
            returnNum = String.valueOf(tempNum / 10000) + "万";
        } else if (tempNum < 10000000000l) {
            test = tempNum;
            returnNum = String.valueOf(new BigDecimal(test / 10000 / 10000)
                    .setScale(1, BigDecimal.ROUND_DOWN).doubleValue());
            try {
                if (returnNum.endsWith(".0")) {
                    returnNum = returnNum.substring(0, returnNum.indexOf("."));
                }
                returnNum = returnNum + "亿";
            } catch (Exception e) {

            }
        } else {
            returnNum = String.valueOf(tempNum / 10000 / 10000) + "亿";
        }
        return returnNum;
    }

    /**
     * Hides zero and negative counts as an empty string; otherwise the same as buildNum.
     */
    public static String buildNumZero(long tempNum) {
        if (tempNum <= 0) {
            return "";
        }
        return buildNum(tempNum);
    }

    /**
     * Badge inside a RelativeLayout. The count text is looked up under three ids in turn. 1 to 9
     * gets a fixed width of widthDp and no padding; larger counts get 5dp side padding, or 3dp
     * when widthDp is 11. Zero, a negative count or no text view hides the badge. The layout
     * params must be RelativeLayout params, or the cast throws.
     */
    public static void buildMessageNum(float widthDp, Activity activity, View view, int num) {
        if (view == null || activity == null) {
            return;
        } else {
            TextView tempNumText = view.findViewById(R.id.num_text);
            if (tempNumText == null) {
                tempNumText = view.findViewById(R.id.community_num_text);
            }
            if (tempNumText == null) {
                tempNumText = view.findViewById(R.id.message_top_num_text);
            }
            if (num > 0 && tempNumText != null) {
                view.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParamsCount = (RelativeLayout.LayoutParams) view.getLayoutParams();
                int padding = CommonUtil.sp2px(activity, 5.0f);
                if (widthDp == 11) {
                    padding = CommonUtil.sp2px(activity, 3.0f);
                }
                if (layoutParamsCount != null) {
                    if (num > 99) {
                        tempNumText.setText("99+");
                        // With WRAP_CONTENT, two-digit and "99+" badges grow with their text.
                        // A single digit keeps the fixed width widthDp.
                        layoutParamsCount.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        tempNumText.setPadding(padding, 0, padding, 0);
                    } else if (num > 9) {
                        tempNumText.setText(num + "");
                        layoutParamsCount.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        tempNumText.setPadding(padding, 0, padding, 0);
                    } else if (num > 0) {
                        tempNumText.setText(num + "");
                        tempNumText.setPadding(0, 0, 0, 0);
                        layoutParamsCount.width = CommonUtil.sp2px(activity, widthDp);
                    }
                    view.setLayoutParams(layoutParamsCount);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Page count tag in a FrameLayout: 20dp wide for 99+ and 15dp otherwise. For 1 and up the
     * background always ends as number_tag, because the visibility step below replaces the
     * tags_more set for small counts. 0 or less hides the tag and clears its background.
     */
    public static void buildPageNum(Activity activity, int num, TextView numText) {
        if (activity != null && numText != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) numText.getLayoutParams();
            if (num > 99) {
                numText.setText("99+");
                if (layoutParams != null) {
                    layoutParams.width = CommonUtil.sp2px(activity, 20.0f);
                    numText.setLayoutParams(layoutParams);
                    numText.setBackgroundResource(R.drawable.number_tag);
                }
            } else {
                numText.setText(num + "");
                if (layoutParams != null) {
                    layoutParams.width = CommonUtil.sp2px(activity, 15.0f);
                    numText.setLayoutParams(layoutParams);
                    numText.setBackgroundResource(R.drawable.tags_more);
                }
            }
            if (num >= 1) {
                numText.setVisibility(View.VISIBLE);
                numText.setBackgroundResource(R.drawable.number_tag);
            } else {
                numText.setVisibility(View.GONE);
                numText.setBackground(null);
            }
        }
    }

    /**
     * Opens the photo picker for up to 9 images in 3 columns, with GIFs and a camera tile and no
     * preview; the result goes to the fragment with request code 233. sPickerState is 0 here and 1
     * in the Activity overload, which finishes through a listener instead.
     */
    public static void callGallery(Fragment fragment) {
        PhotoPicker.sPickerState = 0;
        PhotoPicker.PhotoPickerBuilder options = PhotoPicker.builder();
        options.setPhotoCount(9);
        options.setShowGif(true);
        options.setGridColumnCount(3);
        options.setShowCamera(true);
        options.setPreviewEnabled(false);
        options.start(fragment.getActivity(), fragment, 233);
    }

    /**
     * Check before posting, throttled by isClickQuickly; it empties AddThemeFragment.mAddedList
     * and asks whether the user may post. Replies are tested in order: real name 0 opens real-name
     * verification, anti-addiction type 1 the forbid dialog, isBanned 0 or 2 runs onGroupClickAdd
     * on the UI thread; else the data message, the state message unless it contains 成功, or a
     * default ban toast.
     */
    public static void canAddDynamic(Activity activity, int gameIdTopic, Runnable onGroupClickAdd) {
        if (isClickQuickly()) {
            return;
        }
        // Offline only toasts; the request is still sent, and its failure callback does nothing.
        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接");
        }
        AddThemeFragment.mAddedList.clear();
        HashMap<String, String> parameterMap = new HashMap<>();
        // A gameId of 0 means no game, and the parameter is then left out.
        if (gameIdTopic != 0) {
            parameterMap.put("gameId", String.valueOf(gameIdTopic));
        }
        StringBuilder builder;
        builder = new StringBuilder("http://portal.example/avg-portal-api/topic/banned/me");
        OkHttpManager.getInstance().getAsyn(builder.toString(), parameterMap,
                new ResultCallback<LoadInfoBean>() {
                    @Override
                    public void onFailure(String errorString) {
                    }

                    @Override
                    public void onResponse(LoadInfoBean response) {
                        if (response != null && response.getData() != null
                                && response.getData().getRealName() != null && response.getData().getRealName() == 0) {
                            CommonUtil.showAuthForbidDialog(activity, -2, "", null, null);
                        } else if (response != null && response.getData() != null
                                && response.getData().getAntiAddictionType() != null && response.getData().getAntiAddictionType() == 1) {
                            CommonUtil.showAuthForbidDialog(activity, 3, response.getData().getAntiAddictionTip(), null, null);
                        } else if (response != null && response.getData() != null
                                && (response.getData().getIsBanned() == 0 || response.getData().getIsBanned() == 2)) {
                            if (activity != null) {
                                activity.runOnUiThread(onGroupClickAdd);
                            }
                        } else if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getMsg())) {
                            ToastUtil.getInstance().toast(response.getData().getMsg());
                        } else if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                            if (!response.getState().getMessage().contains("成功")) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        } else {
                            ToastUtil.getInstance().toast("你的发言涉嫌违规，已被禁言");
                        }
                    }
                });
    }

    /**
     * Check before speaking. Without login it starts the login and drops this action; a second
     * call within 500 ms of a URL open is dropped too. A response with an anti-addiction type and
     * real name 0 opens verification, anti-addiction type 1 opens the forbid dialog, and anything
     * else runs speechRunnable on the UI thread through the private canSpeech with hasMobile true.
     */
    public static void canSpeech(Activity activity, Runnable speechRunnable) {
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, null);
            return;
        }
        if (isUrlOpenQuickly(500)) {
            return;
        }

        HashMap<String, String> parameterMap = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn(
                "http://portal.example/avg-portal-api/user/statement/control", parameterMap,
                new ResultCallback<UserMobileBean>() {
                    @Override
                    public void onFailure(String errorString) {
                        ToastUtil.getInstance().toast(errorString);
                    }

                    @Override
                    public void onResponse(UserMobileBean response) {
                        if (response != null && response.getData() != null) {
                            if (response.getData().getAntiAddictionType() != null && response.getData().getRealName() == 0) {
                                CommonUtil.showAuthForbidDialog(activity, -2, "", null, null);
                            } else if (response.getData().getAntiAddictionType() != null && response.getData().getAntiAddictionType() == 1) {
                                CommonUtil.showAuthForbidDialog(activity, 3, response.getData().getAntiAddictionTip(), null, null);
                            } else {
                                CommonUtil.canSpeech(activity, speechRunnable, true);
                            }
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                });
    }

    /**
     * Heap the runtime has reserved, from totalMemory(), in whole MB truncated, so 50,331,648
     * bytes give 48; -1 for a null activity.
     */
    public static int getAppMemory(Activity activity) {
        if (activity == null) {
            return -1;
        }
        int m = -1;

        try {

            long maxMemory = Runtime.getRuntime().totalMemory();

            double d = maxMemory * 1.0D;
            d = d / 1024D / 1024D;

            m = (int) d;

        } catch (Exception e) {
        }
        return m;
    }

    /**
     * Reads an asset as text line by line and joins the lines without newlines, which leaves JSON
     * valid. An IO error prints the trace and returns whatever was read so far, possibly "".
     */
    public static String getAssetJson(String fileName, Context context) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Rewrites the production host in url for the environment in use. Release builds always use
     * the release host; other builds choose by MainActivity.mNetType: 0 keeps production, 1 dev, 2
     * testing, anything else gray. Afterwards type 0 moves the production host to https and type 4
     * the gray host. Only the exact http form of the host text is replaced.
     */
    public static String checkUrl(String url) {
        if (AppConfig.RELEASE) {
            url = url.replace("http://games.example", "http://release.games.example");
        } else {
            if (MainActivity.mNetType == 0) {
                // production host, switched to https below
            } else if (MainActivity.mNetType == 1) {
                url = url.replace("http://games.example", "http://dev.games.example");
            } else if (MainActivity.mNetType == 2) {
                url = url.replace("http://games.example", "http://testing.games.example");
            } else {
                url = url.replace("http://games.example", "http://gray.games.example");
            }
        }
        if (MainActivity.mNetType == 0) {
            url = url.replaceAll("http://games.example", "https://games.example");
        }
        if (MainActivity.mNetType == 4) {
            url = url.replaceAll("http://gray.games.example", "https://gray.games.example");
        }
        return url;
    }

    /**
     * Checks whether a game may be played before running runnable. A null activity or negative id
     * runs runnable at once; offline only toasts. DialogHelper shows a loading dialog while the
     * request is open. Levels 1 and 2 replace runnable with a notice dialog, closing fromDialog
     * first, whose jump flag is true only for level 1; other levels run runnable. On failure only
     * the loading dialog closes.
     */
    public static void checkGamePayStatus(final Activity activity, final int gameId, final Runnable runnable, final Dialog fromDialog) {
        Log.e("WWWWWWWgameId:", gameId + "");
        if (activity == null || gameId < 0) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        // Unlike the null-activity case above, being offline runs nothing, so the caller's work is
        // skipped.
        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接");
            return;
        }
        DialogHelper.getInstance().show(activity, 0, 500L);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", String.valueOf(gameId));
        OkHttpManager.getInstance().getAsyn(
                "http://games.example/avg-portal-api/game/pay/check/" + gameId, params,
                new ResultCallback<GamePayStatusBean>() {
                    @Override
                    public void onFailure(String data) {
                        DialogHelper.getInstance().close();
                    }

                    @Override
                    public void onResponse(final GamePayStatusBean response) {
                        DialogHelper.getInstance().close();
                        // doRunnable starts as the caller's work and is swapped only for levels 1
                        // and 2; a response without data runs the caller's work.
                        Runnable doRunnable = runnable;
                        if (response != null && response.getData() != null) {
                            final int level = response.getData().getLevel();
                            if (level == 1 || level == 2) {
                                doRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (fromDialog != null) {
                                            if (fromDialog.isShowing()) {
                                                fromDialog.dismiss();
                                            }
                                        }
                                        boolean needJump = false;
                                        if (level == 1) {
                                            needJump = true;
                                        } else {
                                            needJump = false;
                                        }
                                        A13CommonLineDialog commonLineDialog = new A13CommonLineDialog(activity, "提示", response.getData().getMessage(),
                                                needJump, null);
                                        commonLineDialog.show();
                                    }
                                };
                            }
                        }
                        // Posted to the UI thread because dialogs and the caller's work touch
                        // views; a finishing activity skips it, and exceptions thrown by the work
                        // are swallowed.
                        if (activity != null && doRunnable != null && !activity.isFinishing()) {
                            final Runnable finalDoRunnable = doRunnable;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        finalDoRunnable.run();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }
                });
    }

    public static boolean checkLogon() {
        return AppTokenUtil.hasLogin();
    }

    /**
     * One-time switch: when SslUtils asks for it and it has not happened yet, the SDK's OkHttp
     * client is rebuilt and Glide is pointed at it. sHadClosedSsl is set before the rebuild, so
     * later calls do nothing even if the rebuild throws.
     */
    public static void closeSsl(Activity activity) {
        if (activity != null) {
            if (!SslUtils.sHadClosedSsl) {
                if (SslUtils.sNeedCloseSsl) {
                    Log.e("ignoreSsl", "do4");
                    SslUtils.sHadClosedSsl = true;
                    // rebuild the sdk client and let Glide load through it
                    com.netease.avg.sdk.net.OkHttpManager.getInstance().reInit();
                    Glide.get(activity).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(com.netease.avg.sdk.net.OkHttpManager.getInstance().getOkHttpClient()));
                }
            }
        }
    }

    /**
     * Compresses as JPEG, lowering the quality until the data fits.
     *
     * @param bitmap
     * @param maxSize largest size in KB
     * @return
     */
    public static Bitmap compressBitmap(Bitmap bitmap, long maxSize) {
        // The first compress measures quality 100. Each loop pass re-encodes at options and then
        // lowers it by 10, so an oversized result is tried again at 100 before 90, 80 and so on.
        // The bytes are decoded back, so the returned bitmap is a new one with JPEG artefacts and
        // no alpha.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > maxSize) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * Like compressBitmap with a fixed limit, but the retries start at quality 90 rather than
     * repeating 100.
     */
    public static Bitmap compressImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 90;
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // lower the quality until the data is at most 300 KB
        while (baos.toByteArray().length / 1024 > 300) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);
        try {
            isBm.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newBitmap;
    }

    /**
     * Converts old <br>-separated content into one <p> per line. It strips one outer <p>…</p>,
     * turns blank lines and a leading or trailing <br> into empty paragraphs <p><br></p>, splits
     * at every other <br>, then balances tags and removes empty <p></p> pairs. For a<br>b the
     * result is <p>a</p><p>b</p>.
     */
    public static String contentFromOldContent(String oldContent) {

        if (oldContent.startsWith("<p>")) {
            oldContent = oldContent.replaceFirst("<p>", "");
        }
        if (oldContent.endsWith("</p>") || oldContent.endsWith("</p>")) {
            oldContent = oldContent.substring(0, oldContent.length() - "</p>".length());
        }
        // Two <br> in a row mark a blank line and become an empty paragraph before the single-<br>
        // split below runs.
        oldContent = oldContent.replaceAll("<br><br>", "<p><br></p>");
        if (oldContent.startsWith("<br>")) {
            oldContent = oldContent.replaceFirst("<br>", "<p><br></p>");
        }
        if (oldContent.endsWith("<br>")) {
            oldContent = oldContent.substring(0, oldContent.length() - "<br>".length());
            oldContent += "<p><br></p>";
        }
        // A <br> already wrapped as <p><br></p> is left alone by the lookarounds; every other <br>
        // closes the current paragraph and opens the next.
        String newContent = oldContent.replaceAll("(?<!<p>)<br>(?!</p>)", "</p><p>");
        newContent = newContent.replaceAll("<p><p>", "<p>");
        newContent = newContent.replaceAll("</p></p>", "</p>");
        // Adds a missing </p> to a paragraph that runs into an <img, another <p> or the end of the
        // text.
        newContent = newContent.replaceAll("<p>((?!</p>).)*?(?=<img|<p>|$)", "$0</p>");
        // Adds a missing <p> before text that ends in </p> but starts right after an image, a
        // closing tag or the start of the text.
        newContent = newContent.replaceAll("(?<=<img>|</p>|/>|^)((?!<p>).)*?</p>", "<p>$0");
        // Wraps loose text between closing tags or images, which has neither tag, in its own
        // paragraph.
        newContent = newContent.replaceAll("(?<=</p>|\"/>|^)((?!<p>|</p>|<img).)+?(?=<p>|<img|$)", "<p>$0</p>");
        newContent = newContent.replaceAll("<p></p>", "");
        Log.e("SDSDSDW8", newContent);
        return newContent;
    }

    /**
     * Copies a file.
     *
     * @param sourceFile   source path
     * @param destFilePath target path
     * @return
     */
    public static boolean copyFile(String sourceFile, String destFilePath) {
        // Returns true without touching anything when both paths are the same; false when the
        // source is missing, not a regular file or not readable, or when any IO step throws. The
        // destination is created or overwritten, and its folder must already exist. Copies through
        // a 1 KB buffer.
        try {
            if (destFilePath.equals(sourceFile)) {
                return true;
            }

            File src = new File(sourceFile);
            if (!src.exists()) {
                return false;
            }
            if (!src.isFile()) {
                return false;
            }
            if (!src.canRead()) {
                return false;
            }
            FileInputStream fis = new FileInputStream(sourceFile);
            FileOutputStream fos = new FileOutputStream(destFilePath);
            byte temp[] = new byte[1024];
            int i = 0;
            while ((i = fis.read(temp)) != -1) {
                fos.write(temp, 0, i);
            }
            fis.close();
            fos.flush();
            fos.close();
        } catch (Exception ioe) {
            ioe.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Copies the content behind the uri into the copy directory.
     *
     * @param destFilePath target file name
     * @return
     */
    public static String copyFileToPackage(Activity activity, Uri uri, String destFilePath) {
        // Streams the content behind uri into a file named destFilePath in SDCardUtil's copy
        // folder and returns folder plus name, or "" on any failure. The file is created with new
        // File(folder, name), while the returned path joins the two strings directly.
        String result = "";
        try {
            InputStream inputStream = activity.getContentResolver().openInputStream(uri);
            String destFilePath1 = SDCardUtil.getUrlFileCopyDir();
            File file3 = new File(destFilePath1, destFilePath);
            FileOutputStream fileOutputStream = new FileOutputStream(file3);
            int byteRead = 0;
            byte[] buffer = new byte[2048];
            while ((byteRead = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, byteRead);
            }
            inputStream.close();
            fileOutputStream.close();
            return destFilePath1 + destFilePath;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * A null bean or a failed round trip gives a new empty PageParamBean, so callers never get
     * null and can change the copy without touching the original.
     */
    public static PageParamBean copyPageParamBean(PageParamBean pageParamBean) {
        PageParamBean copy = new PageParamBean();
        if (pageParamBean != null) {
            try {
                // deep copy through a json round trip
                Gson gson = new Gson();
                copy = gson.fromJson(gson.toJson(pageParamBean), PageParamBean.class);
            } catch (Exception e) {
            }
        }
        return copy;
    }

    /**
     * Puts str on the clipboard through the older text setter; the 复制成功 toast is shown even if
     * that step threw.
     */
    public static void copyString(Activity activity, String str) {
        try {
            ClipboardManager clipboard = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(str);
        } catch (Exception e) {
        }

        ToastUtil.getInstance().toast("复制成功");
    }

    /**
     * Assigns a topic session id only when none exists, so repeated calls keep the same id.
     * gotoUrl reads whether the id is empty to tell detail pages whether they open first in a
     * session.
     */
    public static void createSession() {
        //生成sessionid
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            A13LogManager.TOPIC_SESSION_ID = DeviceUtils.getShareSession();
        }
    }

    /**
     * 创建一张水印图片
     */
    private static Bitmap createWatermarkBitmap(Bitmap src, String mark) {
        // Copies src into a new ARGB_8888 bitmap and draws mark in red at 16 px, with the text's
        // start and baseline at the centre.
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(16);
        paint.setAntiAlias(true);
        canvas.drawBitmap(src, 0, 0, paint);
        canvas.drawText(mark, w / 2, h / 2, paint);
        canvas.restore();
        return newBitmap;
    }

    /**
     * Midnight of a yyyy-MM-dd date in the device time zone, as epoch millis.
     */
    public static long dateToLong(String currentTimeString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime_2 = null;
        try {
            currentTime_2 = formatter.parse(currentTimeString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        long currentTime = currentTime_2.getTime();
        return currentTime;
    }

    /**
     * Clears the upload video folder through SDCardUtil when it exists.
     */
    public static void deleteVideoFile() {
        File upVideoDir = new File(SDCardUtil.getVideoDir());
        if (upVideoDir != null && upVideoDir.exists()) {
            SDCardUtil.deleteFileWithoutCache(upVideoDir);
        }
    }

    /**
     * Writes a crash report for the last played game to a file named after the current millis:
     * device and network details, memory figures, crash time and a label by crashType (1 Java, 2
     * native, anything else ANR). The saved app memory is used when above 0, otherwise a fresh
     * reading. Nothing is written when the last game id is 0 or less.
     */
    public static void doNewCrash(int crashType, String crashTime, Activity activity) {
        ReportCrashBean.CrashInfosBean crashInfo = new ReportCrashBean.CrashInfosBean();
        int lastGameId = AppTokenUtil.getLastGameId();
        crashInfo.setGameId(lastGameId);
        crashInfo.setEngineType(AppTokenUtil.getLastPlayEngineType());
        crashInfo.setIsp(ClientInfoManager.getIsp());
        crashInfo.setIp(ClientInfoManager.getIPAddress(activity));
        crashInfo.setNetwork(ClientInfoManager.getNetWork());
        if (AppTokenUtil.getLastAppMemo() > 0) {
            crashInfo.setAppUsedMemory(AppTokenUtil.getLastAppMemo());
            crashInfo.setActiveMemory(AppTokenUtil.getLastAppMemo());
        } else {
            crashInfo.setAppUsedMemory(getAppMemory());
            crashInfo.setActiveMemory(getAppMemory());
        }
        if (crashType == 1) {
            crashInfo.setAppErrorInfo("前往dump查看, dump:java crash");
        } else if (crashType == 2) {
            crashInfo.setAppErrorInfo("前往dump查看, dump:native crash");
        } else {
            crashInfo.setAppErrorInfo("前往dump查看, dump:anr");
        }
        crashInfo.setCrashTime(crashTime);
        crashInfo.setTotalMemorySize(getTotalRam());
        crashInfo.setAvailableMemory(getAvailMemory(activity));
        Gson gson = new Gson();
        if (lastGameId > 0) {
            SDCardUtil.writeCrashToFile1(gson.toJson(crashInfo), String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Clears input method manager fields that still point at a view of context. The fields are
     * tried in order; the first one holding a view of another context ends the whole method and
     * leaves later fields alone. A reflection error on one field is printed and the next is tried.
     */
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // clear the views the input method manager still holds for this context
        String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (int i = 0; i < fieldNames.length; i++) {
            String fieldName = fieldNames[i];
            try {
                Field field = inputMethodManager.getClass().getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object fieldValue = field.get(inputMethodManager);
                if (fieldValue != null && fieldValue instanceof View) {
                    if (((View) fieldValue).getContext() != context) {
                        return;
                    }
                    field.set(inputMethodManager, null);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Free system memory from MemoryInfo.availMem, rounded up to whole MB, so 1,048,577 bytes give
     * 2; -1 for a null activity or a failure.
     */
    public static int getAvailMemory(Activity activity) {

        if (activity == null) {
            return -1;
        }
        int totalRam = -1;

        try {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            Float freeram = new Float((Float.valueOf(mi.availMem).floatValue()) / (1024 * 1024));
            totalRam = (int) Math.ceil(freeram.doubleValue());

        } catch (Exception e) {
        }
        return totalRam;
    }

    /**
     * Plain text from stored rich HTML through A13RichView; empty or null gives "". One trailing
     * newline is dropped first, and if conversion throws the trimmed input is returned as is.
     */
    public static String fromHtml(String content) {
        String result = content;
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        if (result.endsWith("\n")) {
            result = result.substring(0, result.length() - 1);
        }
        try {
            result = A13RichView.getBulletinString(result);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * URL-decodes first, so a literal + becomes a space, then parses with Html.fromHtml, honouring
     * CSS colours on Android N and later, and returns the text without spans. A failed decode
     * keeps the raw string.
     */
    public static String fromHtml1(String content) {
        String result = content;
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        try {
            result = URLDecoder.decode(result, "UTF-8");
        } catch (Exception e) {

        }
        CharSequence charSequence = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            charSequence = Html.fromHtml(result, Html.FROM_HTML_OPTION_USE_CSS_COLORS);
        } else {
            charSequence = Html.fromHtml(result);
        }
        return charSequence.toString();
    }

    /**
     * Single-line preview: like fromHtml, but removes every newline and shows images as [图片].
     * Exceptions from A13RichView are not caught here.
     */
    public static String fromHtmlNoBreak(String content) {
        String result = content;
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        if (result.endsWith("\n")) {
            result = result.substring(0, result.length() - 1);
        }
        result = A13RichView.getBulletinString(result).replaceAll("\n", "");
        result = result.replaceAll("\ufffc", "[图片]");
        return result;
    }

    /**
     * The a13 token, followed by ; and the net token when both exist. With no a13 token the result
     * is "" even when a net token exists, because the second part is only added after a non-empty
     * first.
     */
    public static String getCookie() {
        String cookie = "";
        String a13Token = UserInfo.getA13Token();
        String netToken = UserInfo.getToken();
        if (!TextUtils.isEmpty(a13Token)) {
            cookie += a13Token;
        }
        if ((!TextUtils.isEmpty(cookie)) && (!TextUtils.isEmpty(netToken))) {
            cookie += ";" + netToken;
        }
        return cookie;
    }

    /**
     * Called after a phone bind. When the server grants a bind reward, a dialog is queued in
     * sBindPhoneRunnable and posted on AVG.sActivity's UI thread; otherwise, and on failure, only
     * 绑定成功 is toasted. Type 0 shows it on the passed activity, type 2 prefers the app's current
     * activity when that is the user centre, and everything else uses AVG.sActivity.
     */
    public static void getBindPhoneCredit(final Activity activity, final int type) {
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn(
                "http://games.example/avg-portal-api/user/mobile/bind/check", params,
                new ResultCallback<BindPhoneCreditBean>() {
                    @Override
                    public void onFailure(String data) {
                        ToastUtil.getInstance().toast("绑定成功");
                    }

                    @Override
                    public void onResponse(final BindPhoneCreditBean response) {
                        if (response != null && response.getData() != null && response.getData().getBindCredit() > 0) {
                            CommonUtil.sBindPhoneRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (type == 0) {
                                            new BindPhoneCreditDialog(activity, response.getData().getBindCredit(), type).show();
                                        } else {
                                            Activity currentActivity;
                                            if (type == 2 && (currentActivity = Application.sActivity) != null
                                                    && currentActivity.toString().contains("UserCenterActivity")) {
                                                if (Application.sActivity != null) {
                                                    new BindPhoneCreditDialog(Application.sActivity,
                                                            response.getData().getBindCredit(), type).show();
                                                }
                                            } else if (AVG.sActivity != null) {
                                                new BindPhoneCreditDialog(AVG.sActivity,
                                                        response.getData().getBindCredit(), type).show();
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                    CommonUtil.sBindPhoneRunnable = null;
                                }
                            };
                            // With no AVG.sActivity the runnable is not posted and stays pending
                            // in sBindPhoneRunnable.
                            Activity avgActivity = AVG.sActivity;
                            if (avgActivity != null) {
                                avgActivity.runOnUiThread(CommonUtil.sBindPhoneRunnable);
                            }
                        } else {
                            ToastUtil.getInstance().toast("绑定成功");
                        }
                    }
                });
    }

    /**
     * Saves the app icon as a PNG in the share picture folder and returns that path. The path is
     * returned even when no storage is mounted or the write fails, so the file may be missing.
     */
    public static String getAppImg(Activity activity) {
        Bitmap minBitmap = BitmapFactory.decodeResource(
                activity.getResources(),
                com.netease.avg.a13.R.drawable.avg_app);
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File file = new File(SDCardUtil.getSharePictureDir());
                File image = new File(file, "A13_app.PNG");
                FileOutputStream out = new FileOutputStream(image);
                minBitmap.compress(
                        Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();
            } else {
                ToastUtil.getInstance().toast("无有效存储卡，创建图片失败！");
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SDCardUtil.getSharePictureDir() + "A13_app.PNG";
    }

    /**
     * Renders the whole scroll content, not only the visible part: the bitmap is as wide as the
     * scroll view and as tall as its children's summed heights. With changeBg each child gets a
     * white background first, which stays after the capture. RGB_565 drops transparency.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView, boolean changeBg) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            if (changeBg) {
                scrollView.getChildAt(i).setBackgroundColor(Color
                        .parseColor("#ffffff"));
            }
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Rotation in degrees of the first video track, from MediaFormat.KEY_ROTATION. No video track,
     * a missing rotation key or a read error gives 0. The extractor is released in every case.
     */
    public static int getBitmapOriention(String path) {
        int degree = 0;
        /**
         * 获取媒体资源
         */
        MediaExtractor extractor = null;
        MediaFormat format;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    degree = format.getInteger(MediaFormat.KEY_ROTATION);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (extractor != null) {
                extractor.release();

                extractor = null;
            }
        }
        return degree;
    }
    /**
     * Fetches the check-in activities shown at launch and opens them; skipped in teen mode. An
     * entry qualifies when it uses style 1, has rewards and AppTokenUtil.getCheckInShowDate is
     * false for it. With from 1, the entry matching sDailyCheckInBean's activity id is replaced by
     * a Gson copy of that bean and put first. from 0 opens with type 0, from 1 with -1.
     */
    public static void getDailyCheckDialog(final Activity activity, int from) {
        if (AVG.sTeenStatus > 0){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://avg.163.com/avg-portal-api/activity/common/launch/pop/punch-in", params,
                new ResultCallback<DailyCheckInBean>() {
                    @Override
                    public void onFailure(String e) {
                        if (from == 1){
                            sDailyCheckInBean = null;
                        }
                    }

                    @Override
                    public void onResponse(DailyCheckInBean response) {
                        List<DailyCheckInBean.DataBean> list = new ArrayList<>();
                        DailyCheckInBean.DataBean params = null;
                        if (response != null && response.getData() != null&&response.getData().size()>0){
                            for (DailyCheckInBean.DataBean dataBean : response.getData()){
                                if (from == 1 && dataBean != null && sDailyCheckInBean != null && dataBean.getActivityId() == sDailyCheckInBean.getActivityId()){
                                    Gson gson = new Gson();
                                    try {
                                        String strJson = gson.toJson(sDailyCheckInBean);
                                        params = gson.fromJson(strJson, DailyCheckInBean.DataBean.class);
                                    }catch (Exception e){
                                        continue;
                                    }
                                }else if (dataBean != null && dataBean.getUi() != null && dataBean.getUi().getStyle() == 1 && dataBean.getRewards() != null&&dataBean.getRewards().size() > 0 && dataBean.getUi() != null
                                        && !AppTokenUtil.getCheckInShowDate(dataBean.getActivityId())) {
                                    list.add(dataBean);
                                }
                            }
                        }
                        // sDailyCheckInBean is cleared whether or not a match was found, so a
                        // saved activity is offered only once.
                        if (from == 1){
                            sDailyCheckInBean = null;
                            if (params != null){
                                list.add(0, params);
                            }
                        }
                        if (list.size() > 0){
                            if (from == 0){
                                openDailyCheckIn(activity, list, 0);
                            }else {
                                openDailyCheckIn(activity, list, -1);
                            }
                        }
                    }
                });
    }
    /**
     * Default profile background: -1 has its own image, other positions cycle through three by pos
     * % 3. A negative pos other than -1 gives a negative remainder, matches no case, and keeps the
     * case-0 image.
     */
    public static String getDefaultPersonBg(int pos){
        if (pos == -1){
            return "https://a13.fp.ps.netease.com/file/5d11bde0143cfa0a6cead8d1Qg8IPjQr02";
        }
        String url = "https://a13.fp.ps.netease.com/file/5d11bde096dee4bde4f6c9a42puBk4dr02";
        switch (pos%3){
            case 0:
                url = "https://a13.fp.ps.netease.com/file/5d11bde096dee4bde4f6c9a42puBk4dr02";
                break;
            case 1:
                url = "https://a13.fp.ps.netease.com/file/5d11bde0a7f252e1599c2880djaSg0Ps02";
                break;
            case 2:
                url = "https://a13.fp.ps.netease.com/file/5d11bde16f049488cbb2c3a1pKqvSWYJ02";
                break;
        }
        return url;
    }
    /**
     * Default topic icon numbered pos % 7, so 9 gives icon 2, with the host adjusted by checkUrl.
     */
    public static String getDefaultTopicIconImg(int pos){
        pos = pos%7;
        return checkUrl("http://avg.163.com/img/topic-theme-icon-" + pos + ".png");
    }

    /**
     * Default topic background numbered pos % 7, with the host adjusted by checkUrl.
     */
    public static String getDefaultTopicImg(int pos){
        pos = pos%7;
        return checkUrl("http://avg.163.com/img/topic-theme-bg-" + pos + ".jpg");
    }
    /**
     * Dimension resource as whole pixels, truncated by getDimensionPixelOffset; 0 for a null
     * context.
     */
    public static int getDimens(Context context, int id) {
        int dimens = 0;
        if (context == null) {
            return dimens;
        }
        dimens = context.getResources().getDimensionPixelOffset(id);
        return dimens;
    }
    /**
     * Parses an asset JSON file into an EmotionBean; an unreadable file gives "", for which Gson
     * returns null.
     */
    public static EmotionBean getEmotionBean(String file, Context context) {
        String json = CommonUtil.getAssetJson(file, context);
        Type type = new TypeToken<EmotionBean>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
    /**
     * Server-rendered background image URL for bag bagId, with the host adjusted by checkUrl.
     */
    public static String getFuDaiBg(int bagId) {
        return checkUrl("http://avg.163.com/avg-node-api/genLuckyBagBg?bagId=" + bagId);
    }

    /**
     * Cover image URL for a bag and game with AppConfig.GAME_BOX_TIME appended as time, so a
     * changed value yields a different URL. Unlike getFuDaiBg it does not go through checkUrl.
     */
    public static String getFuDaiImg(int bagId, int gameId){
        return "http://avg.163.com/avg-node-api/genLuckyBagCover?bagId=" + bagId + "&gameId=" + gameId + "&time=" + AppConfig.GAME_BOX_TIME;
    }
    /**
     * Refreshes AppConfig.sGroupList with the user's favourite groups, for one game when gameId is
     * above 0. The list is replaced only when both it and the response list exist; a failure keeps
     * the old list.
     */
    public static void getGameGroupInfo(int gameId){
        HashMap<String, String> params = new HashMap<>();
        if (gameId > 0) {
            params.put("gameId", String.valueOf(gameId));
        }
        OkHttpManager.getInstance().getAsyn("http://avg.163.com/avg-portal-api/game/favorite/group", params,
                new ResultCallback<GameCollectGroupBean>() {
                    @Override
                    public void onFailure(String e) {

                    }

                    @Override
                    public void onResponse(GameCollectGroupBean response) {
                        if (response != null && response.getData() != null) {
                            if (AppConfig.sGroupList != null && response.getData().getList() != null) {
                                AppConfig.sGroupList.clear();
                                AppConfig.sGroupList.addAll(response.getData().getList());
                            }
                        }
                    }
                });
    }
    /**
     * Returns the six preset gift lines in turn, advancing the shared num counter on every call.
     */
    public static String getGiftString() {
        String result = "我愿用一整个宇宙换一颗红豆";
        switch (num%6) {
            case 0:
                result = "我愿用一整个宇宙换一颗红豆";
                break;
            case 1:
                result = "余生请你指教";
                break;
            case 2:
                result = "我喜欢的样子你都有";
                break;
            case 3:
                result = "春风不及你的笑，没见过的人不会明了";
                break;
            case 4:
                result = "我遇见你，是最美丽的意外";
                break;
            case 5:
                result = "我顶着大太阳，只想为你撑伞";
                break;
        }
        num++;
        return result;
    }

    /**
     * Wraps url for Glide with the login cookie and client-info headers, so images that need the
     * session load with it. The header values are read once here, not per request.
     */
    public static GlideUrl getGlideUrl(String url){
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        builder.addHeader("cookie", getCookie());
        builder.addHeader("client-info", ClientInfoManager.getClientInfo(0));
        LazyHeaders headers = builder.build();
        GlideUrl glideUrl = new GlideUrl(url, headers);
        return glideUrl;
    }
    /**
     * Weibo image payload holding an in-memory bitmap.
     */
    private static ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * Every src="…" attribute as the full matched text, quotes included, such as src="a/b.png".
     * DOTALL lets a value run across lines, and the lazy group stops at the first closing quote.
     */
    public static List<String> getImg(String s) {
        String regex = "src=\"(.*?)\"";
        List<String> list = new ArrayList<String>();
        Pattern p = Pattern.compile(regex, Pattern.DOTALL);
        Matcher m = p.matcher(s);
        while (m.find()) {
            list.add(m.group());
        }
        return list;
    }
    /**
     * File names of all src attributes: the text between the first and last quote, cut after its
     * last slash, so src="a/b/c.png" gives c.png.
     */
    public static String[] getImgaddress(String s) {
        List<String> img = getImg(s);
        String imgs[] = new String[img.size()];
        if (img.size() > 0) {
            for (int i = 0; i < img.size(); i++) {
                int start = img.get(i).indexOf("\"");
                int end = img.get(i).lastIndexOf("\"");
                String str = img.get(i).substring(start + 1, end);
                String arr[] = str.split("/");
                String str2 = arr[arr.length - 1];
                imgs[i] = str2;
            }
        }
        return imgs;
    }
    /**
     * Gson parse that returns null for empty data or malformed JSON instead of throwing.
     */
    public static <T> T getJsonObject(Class<T> type, String data) {
        T params = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                params = gson.fromJson(data, type);
            }
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * Content uri for a media row id on the external video collection, the same as
     * getLocalVideoUri. The id must parse as an int, else Uri.EMPTY is returned.
     */
    public static Uri getLocalImgUri(String id) {
        Uri uri = Uri.EMPTY;
        try {
            long ppid = Integer.parseInt(id);
            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ppid);
        } catch (Exception e) {

        }
        return uri;
    }

    /**
     * Content uri of a video in the external media store; Uri.EMPTY when id is not an int-sized
     * number.
     */
    public static Uri getLocalVideoUri(String id) {
        Uri uri = Uri.EMPTY;
        try {
            long ppid = Integer.parseInt(id);
            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ppid);
        } catch (Exception e) {
        }
        return uri;
    }
    /**
     * Full GET URL with a query built from data plus the CSRF token when one exists; an empty url
     * is returned as is. The token is put into the caller's own map.
     */
    public static String getMallComposePic(String url, HashMap<String, String> data) {
        if (data == null) {
            data = new HashMap<>();
        }
        String result = url;
        if (!TextUtils.isEmpty(url)) {
            url = checkUrl(url);
            if (!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
                data.put("csrf_token", UserInfo.getCsrfToken());
            }
            result = OkHttpManager.buildGetUrl(url, data);
        }
        return result;
    }
    /**
     * Weibo multi-image payload holding one local file, referenced by a file uri.
     */
    private static MultiImageObject getMultiImageObject(String path) {
        MultiImageObject multiImageObject = new MultiImageObject();
        ArrayList<Uri> mImageList = new ArrayList<>();
        Uri uri = Uri.fromFile(new File(path));
        mImageList.add(uri);
        multiImageObject.setImageList(mImageList);
        return multiImageObject;
    }

    /**
     * Reads a cached response for url from the local database and parses it into type. With
     * refresh true and no network nothing is read and null is returned; otherwise the cache is
     * used whatever the network state. No entry or a parse failure also gives null. saveNetUrlData
     * writes these entries.
     */
    public static <T> T getNetUrlData(Class<T> type, String url, Activity activity, boolean refresh) {
        T params = null;
        try {
            if (!refresh || !(NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE)) {
                NetUrlDataDBBean netUrlDataDBBean = NetUrlDataDaoUtils.getInstance().queryOne(url);
                if (netUrlDataDBBean != null && !TextUtils.isEmpty(netUrlDataDBBean.getJson())) {
                    Gson gson = new Gson();
                    params = gson.fromJson(netUrlDataDBBean.getJson(), type);
                }
            }
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * Fetches one check-in activity's config; skipped in teen mode or without login. A style-1
     * activity with rewards opens at once with type 1 when from is 0. With from 1 it is saved in
     * sDailyCheckInBean and getDailyCheckDialog(activity, 1) runs, which puts it first. An
     * unusable activity or a failure still runs that call, so the launch list shows anyway.
     */
    public static void getOneCheckIdDialog(final Activity activity, String id, int from) {
        if (AVG.sTeenStatus > 0){
            return;
        }
        if (AppTokenUtil.hasLogin() && activity != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", id);
            OkHttpManager.getInstance().getAsyn("http://avg.163.com/avg-portal-api/activity/common/" + id + "/punch-in/config", params,
                    new ResultCallback<OneDailyCheckInBean>() {
                        @Override
                        public void onFailure(String e) {
                            if (from == 1){
                                CommonUtil.getDailyCheckDialog(activity, 1);
                            }
                        }

                        @Override
                        public void onResponse(OneDailyCheckInBean response) {
                            List<DailyCheckInBean.DataBean> list = new ArrayList<>();
                            if (response != null && response.getData() != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                                if (response.getData().getUi() != null&&response.getData().getUi().getStyle() == 1) {
                                    list.add(response.getData());
                                }
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                            if (list.size() > 0&&list.get(0) != null&&list.get(0).getRewards()!=null&&list.get(0).getRewards().size()>0) {
                                if (from == 1){
                                    sDailyCheckInBean = list.get(0);
                                    CommonUtil.getDailyCheckDialog(activity, 1);
                                }else {
                                    openDailyCheckIn(activity, list, 1);
                                }
                            }else if (from == 1){
                                sDailyCheckInBean = null;
                                CommonUtil.getDailyCheckDialog(activity, 1);
                            }
                        }
                    });
        }
    }
    /**
     * Sends the saved version as ver; a response with data replaces the stored code list JSON and
     * its version in preferences. Failures keep the old list.
     */
    public static void getPhoneArea(){
        HashMap<String, String> params = new HashMap<>();
        params.put("ver", PreferenceUtil.getPhoneAreaVersion());
        OkHttpManager.getInstance().getAsyn("http://avg.163.com/avg-portal-api/mobile/nation/code/v1", params, new ResultCallback<PhoneAreaBean>() {
            @Override
            public void onResponse(PhoneAreaBean response) {
                if (response != null&& response.getData() != null) {
                    PreferenceUtil.setPhoneArea(new Gson().toJson(response));
                    PreferenceUtil.setPhoneAreaVersion(response.getData().getVer());
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }


    /**
     * Debug logging: for each process ActivityManager reports, logs pid, uid, name, private Dalvik
     * dirty memory in KB and the packages loaded in it.
     */
    public static void getRunningAppProcessInfo(Activity context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = mActivityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo process : procList) {
            int pid = process.pid;

            int uid = process.uid;

            String processName = process.processName;

            //获取process占用的内存，单位是kb
            Debug.MemoryInfo[] memInfo = mActivityManager.getProcessMemoryInfo(new int[]{pid});
            int memSize = memInfo[0].dalvikPrivateDirty;

            Log.i("ssssssss", "processName: " + processName + "  pid: " + pid + " uid:" + uid + " memorySize is -->" + memSize + "kb");
            //获取process中加载的package
            String[] pkgNameList = process.pkgList;
            Log.i("ssssssss", "process id is " + pid + "has " + pkgNameList.length);
            for (String pkgName : pkgNameList) {
                Log.i("ssssssss", "packageName " + pkgName + " in process id is -->" + pid);
            }


        }
    }

    /**
     * Share popup: full width, focusable, closed by outside touches. On dismiss, the popup views
     * that darkened the screen with an animation fade it back; every other view resets the window
     * alpha to 1 at once.
     */
    public static PopupWindow getSharePopupView(final Activity activity, final View view) {
        if (activity == null || view == null) {
            return null;
        }
        PopupWindow popupWindow;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background drawable is what lets outside touches dismiss a PopupWindow on
        // older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (view instanceof SendCandyPopUpView
                        || view instanceof StarSandBuyPopUpView || view instanceof SaveDraftBottomPopView || (activity instanceof ImagePreviewActivity && view instanceof BottomPopView)) {

                    setBackgroundAlphaAnimation(activity, false);
                } else {
                    setBackgroundAlpha(activity, 1f);
                }
            }
        });
        return popupWindow;
    }
    public static int getStatusBarHeight(Activity activity){
        return Utils.getStatusHeight(activity);
    }
    private static TextObject getTextObj(String text) {
        TextObject mTextObject = new TextObject();
        mTextObject.text = text;
        return mTextObject;
    }
    /**
     * Total RAM in MB from the first line of /proc/meminfo, which gives kB, rounded up: 3,867,004
     * kB gives 3,777. The result is cached in sTotalRam; -1 on failure.
     */
    public static int getTotalRam() {
        if (sTotalRam > 0){
            return sTotalRam;
        }
        String path = "/proc/meminfo";
        String firstLine = null;
        int totalRam = -1;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 8192);
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firstLine != null) {
            try {
                totalRam = (int) Math.ceil((Float.valueOf(Float.valueOf(firstLine) / (1024)).doubleValue()));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        sTotalRam = totalRam;
        return totalRam;
    }

    /**
     * Decodes Base64 text to a string in the platform charset; empty or null gives "". Malformed
     * input throws IllegalArgumentException to the caller.
     */
    public static String getUidFromBase64(String text) {
        String uid = "";
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text)) {
            uid = new String(Base64.decode(text.getBytes(), Base64.DEFAULT));
        }
        return uid;
    }

    /**
     * Query parameters as a map: the part after the first ? is split on & and then =, so x?a=1&b=2
     * gives a→1 and b→2. Values are not decoded and later keys overwrite earlier ones. A pair with
     * no value stops parsing there and keeps what was read; a link without ? gives an empty map.
     */
    public static HashMap<String, String> getUrlParams(String url) {
        HashMap<String, String> data = new HashMap<>();
        try {
            String params_str = url.split("\\?")[1];
            String[] params = params_str.split("&");
            for (String param : params) {
                String[] k_v = param.split("=");
                data.put(k_v[0], k_v[1]);
            }
        } catch (Exception e) {
        }
        return data;
    }
    /**
     * Total RAM minus free RAM in MB; -1 when either figure is unknown.
     */
    public static int getUsedMemory(Activity activity) {
        int totalRam = getTotalRam();
        int availMemory = getAvailMemory(activity);
        int usedMemory = -1;
        if (totalRam > 0 && availMemory > 0) {
            usedMemory = totalRam - availMemory;
        }
        return usedMemory;
    }

    /**
     * The SDK user id, falling back to the cached user bean when the SDK returns 0; 0 when neither
     * has one.
     */
    public static int getUserId(){
        int userId = 0;
        try{
            userId = UserInfo.getUId();
            if (userId == 0){
                if (AppConfig.sUserBean != null){
                    userId = AppConfig.sUserBean.getId();
                }
            }
        }catch (Exception e){

        }

        return userId;
    }
    /**
     * Path of a finished preload for url: the file named after the last URL segment in the preload
     * folder's filedone subfolder, used only when larger than 100 bytes; otherwise "".
     */
    public static String getVideoPreFile(String url) {
        String path = "";
        try {
            int start = url.lastIndexOf("/");
            String name = url.substring(start + 1);
            File file = new File(SDCardUtil.getVideoPre() + "filedone/", name);
            if (file != null && file.exists() && file.length() > 100) {
                path = file.getAbsolutePath();
            }
        } catch (Exception e) {
        }
        return path;
    }
    /**
     * Like getAppImg but for the voice-message icon; the path is returned even if saving failed.
     */
    public static String getVoiceImg(Activity activity) {
        Bitmap bitmap = null;
        bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.message_voice_icon);
        try {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ToastUtil.getInstance().toast("无有效存储卡，创建图片失败！");
                throw new Exception("创建文件失败!");
            }
            File path = new File(SDCardUtil.getSharePictureDir());
            File file = new File(path, "A13_voice.PNG");
            FileOutputStream fos = null;
            fos = new FileOutputStream(file);
            if (null != fos) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SDCardUtil.getSharePictureDir() + "A13_voice.PNG";
    }

    /**
     * 图片缩放指定大小
     *
     * @param bitmap 要进行缩放的图片
     * @param maxKB  单位是KB
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double maxKB) {
        // Scales down until the PNG encoding is at most maxKB. Each pass divides both sides by the
        // square root of size / maxKB to cut the pixel count by that ratio: 124 KB against 31
        // gives ratio 4, so each side is halved. PNG size does not fall exactly with pixel count,
        // so the loop may take several passes; a bitmap that already fits is returned unchanged.
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        //图片允许最大空间   单位：KB
        double maxSize = maxKB;
        byte[] byteArray = bitmapToByteArray(bitmap, false);
        // Integer division floors to whole KB, so an encoding of 31.9 KB passes a 31 KB limit.
        int size = byteArray.length / 1024;
        while (size > maxSize) {
            double i = size / maxSize;
            bitmap = getZoomImage(bitmap, bitmap.getWidth() / Math.sqrt(i), bitmap.getHeight() / Math.sqrt(i));
            byteArray = bitmapToByteArray(bitmap, false);
            size = byteArray.length / 1024;
        }
        return bitmap;
    }

    // 按链接打开对应页面，已识别并处理的链接返回 true
    public static boolean gotoUrl(Activity activity, String url,
                                  int mode, PageParamBean from) {
        // Relative links get the portal host first. The checks below run in order and the first
        // match wins, so a broader predicate placed earlier would shadow a later one. Many account
        // pages log in first and then open; several call loginOut before that, clearing local
        // login flags and posting a login-change event. Any exception, such as a non-numeric id,
        // returns false without opening anything.
        boolean result = false;
        try {
            // A null url skips this prefix, passes the first predicates as false, and fails in a
            // later one that calls url.contains, which returns false through the catch.
            if(!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = "http://portal.example" + url;
            }
            // Wrapper links carry the in-app link in avg_real_url and a feature version at the
            // very end of the query, so parseInt reads everything after app_feature_version=.
            // Versions up to APP_FEATURE_VERSION follow the inner link, newer ones the outer link
            // without its query; either way this call returns true, whatever the recursion
            // returns.
            if(isCompatibleUrl(url)) {
                String withOldUrl = url.substring(0, url.indexOf("?"));
                int appFeatureVersion = Integer.parseInt(url.substring(url.indexOf("app_feature_version=") + 20));
                String paramsUrl = url.substring(url.indexOf("?"));
                String newUrl = paramsUrl.substring(paramsUrl.indexOf("avg_real_url=") + 13,
                        paramsUrl.indexOf("app_feature_version=") - 1);
                if(appFeatureVersion <= APP_FEATURE_VERSION) {
                    gotoUrl(activity, newUrl, mode, from);
                } else {
                    gotoUrl(activity, withOldUrl, mode, from);
                }
            } else if(isPhoneBindInfo(url)) {
                // 手机绑定信息
                if(AppTokenUtil.hasLogin()) {
                    // The four listed channels open the channel account flow through
                    // loadBindAccount with type 1; every other channel opens the user centre.
                    if("igamecool".equals(AVG.mChannel) || "nearme_vivo".equals(AVG.mChannel)
                            || "baidu".equals(AVG.mChannel) || "360_assistant".equals(AVG.mChannel)) {
                        loadBindAccount(activity, 1);
                    } else {
                        com.netease.a13.AVG.showUserCenter(activity);
                    }
                } else {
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
                // Teen mode on opens the teen info page, off opens the page for turning it on.
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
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
                // activityId comes from the query; without it only the page click is logged.
                // mLoginDailyCheck2 records whether a login was needed (1) or not (0) on the way
                // to the dialog.
                final HashMap<String, String> map = getUrlParams(url);
                final PageParamBean pageParamBean = new PageParamBean();
                pageParamBean.setPageName("签到弹框");
                pageParamBean.setPageUrl(url);
                pageParamBean.setPageDetailType("app_daily_check_in");
                pageParamBean.setPageType("WEBSITE");
                if (AppTokenUtil.hasLogin()) {
                    AppConfig.mLoginDailyCheck2 = 0;
                    A13LogManager.getInstance().logPageClick(pageParamBean, from);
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
                        // Avatar id 0 opens the pendant page with an empty item, without a
                        // request.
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
                    // Logged in with a user bean, the card page opens for that user's id;
                    // otherwise the login runs first.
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
                // Opens the customer-service chat with fromType 1; isOpenQiYu matches only when
                // AppTokenUtil.getOpenQiYu() returns 0.
                openQiYu(activity, 1);
            } else if(isMyStarSand(url)) {
                // 星沙
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // 星沙数
                        int mStarSand;
                        if(AppConfig.sUserBean != null) {
                            mStarSand = AppConfig.sUserBean.getStarSand();
                        } else {
                            mStarSand = 0;
                        }
                        // The star-sand balance comes from the cached user bean, or 0 without one.
                        BaseFragment baseFragment = new MyStarFragment(mStarSand);
                        baseFragment.setFromPageParamInfo(from);
                        A13FragmentManager.getInstance().startShareActivity(activity, baseFragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(activity, runnable);
                }
            } else if(isWalletCharge(url) || isWalletPay(url)) {
                // 钱包
                final String finalUrl = url;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        int mCoin;
                        if(AppConfig.sUserBean != null) {
                            mCoin = AppConfig.sUserBean.getCoin();
                        } else {
                            mCoin = 0;
                        }
                        int position = 0;
                        // type=2 anywhere in the link opens the wallet on its second tab (position
                        // 1); other links open the first tab.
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
                    // The game-list link may arrive encoded; decoding exposes pageType and the
                    // other parameters to the contains and split checks below.
                    url = URLDecoder.decode(url);
                } catch (Exception e) {

                }
                if(url.contains("pageType=1")) {
                    openClassifFragment(url, activity, from);
                } else {
                    NewHomeDataBean.DataBean.GroupBean groupBean = new NewHomeDataBean.DataBean.GroupBean();
                    HashMap<String, String> map = getUrlParams(url);
                    groupBean.setTitle(map.get("title"));
                    int status = 2;
                    // pageType picks the list kind: 2 is category 3, 3 is 4, 4 is 20, 5 a
                    // recommendation board from boardId and recommendId, and 6 category 7 with
                    // optional status, a 1-based order stored 0-based, and comma-separated tags.
                    // pageType 1 was sent to the classify page above.
                    switch (map.get("pageType")) {
                        case "2": groupBean.setCategory(3); break;
                        case "3": groupBean.setCategory(4); break;
                        case "4": groupBean.setCategory(20); break;
                        case "5":
                            groupBean.setId(Integer.parseInt(map.get("boardId")));
                            groupBean.setGroupRecommendId(Integer.parseInt(map.get("recommendId")));
                            break;
                        case "6": groupBean.setCategory(7);
                            if(!TextUtils.isEmpty(map.get("status"))) {
                                status = Integer.parseInt(map.get("status"));
                            }
                            if(!TextUtils.isEmpty(map.get("order"))) {
                                groupBean.setOrderType1(Integer.parseInt(map.get("order")) - 1);
                            }
                            String tagStr = map.get("tags");
                            List<NewHomeDataBean.DataBean.GroupBean.TagBean> tagList = new ArrayList<>();
                            if(!TextUtils.isEmpty(tagStr)) {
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
                    // Only status 6 is passed on to the page; any other status keeps the page's
                    // default.
                    if(status == 6) {
                        moreInfoFragment.setStatus(status);
                    }
                    A13FragmentManager.getInstance().startShareActivity(activity, moreInfoFragment);
                }
            } else if(isRank(url)) {
                // 排行榜
                int type = 0;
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
                String id = url.substring(url.indexOf("/comment/detail/") + 16);
                OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/comment/" + id, null,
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
                // 11 is the length of #character#, so a link ending in #character#42 gives id 42.
                String id = url.substring(url.indexOf("#character#") + 11);
                A13FragmentManager.getInstance().startShareActivity(activity, new MainRoleCardFragment(
                        Integer.parseInt(id)).setFromPageParamInfo(from));
            } else if(isCharacterRank(url)) {
                // 角色排行
                if(url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                // 16 is the length of #character_rank#, so the digits after it are the role id.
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
                // The last path segment is the user id; a non-number makes parseInt throw and
                // gotoUrl return false.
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
                // isFirst is true when no topic session exists yet; createSession sets one.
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
                // Person pages are addressed by user name, so the link is decoded and the name
                // after the last slash is looked up through openPersonDetailPage.
                final String tempUrl = URLDecoder.decode(url);
                if(tempUrl.contains("?")) {
                    String tempUrl2 = tempUrl.substring(0, tempUrl.indexOf("?"));
                    openPersonDetailPage(activity, tempUrl2.substring(tempUrl2.lastIndexOf("/") + 1), from);
                } else {
                    openPersonDetailPage(activity, tempUrl.substring(tempUrl.lastIndexOf("/") + 1), from);
                }
            } else {
                // Unmatched links open as a web page only in mode 0, and the method returns false
                // either way, so callers can tell that no native page was found.
                if(mode == 0){// 以上case都没有囊括就加载网页
                    String realUrl;
                    if(url.startsWith("http")) {
                        realUrl = url;
                    } else {
                        realUrl = "http://portal.example" + url;
                    }
                    openH5Page(activity, checkUrl(realUrl), 0, from);
                }
                return result;
            }
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * True as soon as any pixel is non-zero; an image whose pixels are all 0 gives false. All
     * pixels are read into one int array of width × height entries.
     */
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

    /**
     * Hides the keyboard for the window that holds the view; does nothing for null arguments.
     */
    public static void hideSoftInput(View editText, Activity activity) {
        if (editText != null && activity != null) {
            InputMethodManager imm =
                    (InputMethodManager)
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Escapes text for HTML. & goes first so the entities added after it are not escaped twice;
     * quotes, apostrophes, angle brackets and spaces follow. For a<b & c the result is
     * a&lt;b&nbsp;&amp;&nbsp;c.
     */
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

        // U+3000, the full-width ideographic space, also becomes &nbsp; so it survives HTML
        // whitespace collapsing.
        str = str.replaceAll("　", "&nbsp;");
        return str;
    }

    /**
     * False for the same four channels that setUniSdk and gotoUrl single out; true for every other
     * channel, including a null one.
     */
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
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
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

    /**
     * Drops the last path segment, the id, before matching, so an announcement detail link ending
     * in /12 matches the bare detail path.
     */
    public static boolean isAnnounceDetail(String url) {
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/creator/announcement/detail");
    }

    public static boolean isAppUpGrade(String url) {
        return isTargetUrl(url, "/app/upgrade");
    }

    /**
     * An @-mention link: the display name starts with @ and the url is a person page.
     */
    public static boolean isAtUrl(String name, String url) {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(url) && name.startsWith("@") &&
                isPersonDetail(url);
    }

    public static boolean isBugReport(String url) {
        return isTargetUrl(url, "/app/bugReport");
    }

    /**
     * Keeps only the path after the app host, checking its /m form first, drops the query, and
     * requires /game/detail/<digits>#character#<digits>. The original link must also contain the
     * app host, so relative paths never match.
     */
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

    /**
     * Same rules as isCharacter with #character_rank# in place of #character#.
     */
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
        // Accepts a click and records it when more than 1000 ms passed since the last accepted
        // one; a rejected click does not move the window. abs() also accepts when the clock moved
        // back by over a second.
        if (Math.abs(System.currentTimeMillis() - sLastClickTime) > 1000) {
            sLastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * Drops the id segment, then matches the collection path, so a collection link ending in /5
     * matches.
     */
    public static boolean isCollectionDetail(String url) {
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/topic/collection");
    }

    /**
     * A wrapper link holding both avg_real_url and app_feature_version; gotoUrl and the typed
     * openUrl unwrap it.
     */
    public static boolean isCompatibleUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("avg_real_url=") &&
                url.contains("app_feature_version=");
    }

    public static boolean isDailyCheckIn(String url) {
        return isTargetUrl(url, "/app/daily/check-in");
    }

    /**
     * True when the app was built debuggable.
     */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo() != null && (((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)));
    }

    /**
     * fragment是否存活
     */
    public static boolean isFragmentLived(Fragment fragment) {
        // Alive means attached and added; a null fragment counts as dead.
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

    /**
     * Path /game/<digits>/comment/detail/<digits> on the app host, after the host and query are
     * stripped.
     */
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

    /**
     * Drops the id segment first, so a game detail link ending in /7 matches the detail path.
     */
    public static boolean isGameDetail(String url) {
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/game/detail");
    }

    /**
     * Needs the gameList path, with the query ignored for that test, and a pageType of 1 to 6
     * anywhere in the link. contains also accepts pageType=10, since that text includes
     * pageType=1.
     */
    public static boolean isGameList(String url) {
        return isTargetUrl(url, "/gameList") &&
                (url.contains("pageType=1") ||
                        url.contains("pageType=2") ||
                        url.contains("pageType=3") ||
                        url.contains("pageType=4") ||
                        url.contains("pageType=5") ||
                        url.contains("pageType=6"));
    }

    /**
     * Storage check with the explanation popup of type 1.
     */
    public static boolean isGrantExternalRW(Activity activity, final Runnable runnable) {
        return isGrantExternalRW(activity, runnable, 1);
    }

    /**
     * True when recording is already allowed or the device is below Android 6. Otherwise it shows
     * the explanation popup, appends 2 to the permission history, stores in sPermissionRunnable a
     * runnable that dismisses the popup and runs runnable, requests the permission with code 1,
     * and returns false.
     */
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
                // Appends the type digit to the saved history, so a history of "1" becomes "12".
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

    /**
     * A bare name with no dot and no slash counts as local; an empty or null name does not.
     */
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

    /**
     * Uses the server-supplied pattern in AppConfig.sMobileNO when present, otherwise 1 followed
     * by ten digits. matches() needs the whole string to fit, so 12345678901 passes the default
     * and the same number with a + prefix fails.
     */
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

    /**
     * http or https links; the :// test rules out names that merely start with http.
     */
    public static boolean isNetworkFile(String fileUrl) {
        return !TextUtils.isEmpty(fileUrl) && fileUrl.startsWith("http") && fileUrl.contains("://");
    }

    /**
     * Digits only, after rejecting null and blank strings; no sign or decimal point. A string with
     * surrounding spaces fails, because matches() checks the untrimmed text.
     */
    public static boolean isNumeric(String str) {
        if (str == null || "".equals(str.trim())) {
            return false;
        }
        return str.matches("^[0-9]*$");
    }

    /**
     * The service-chat link, accepted only while AppTokenUtil.getOpenQiYu() returns 0.
     */
    public static boolean isOpenQiYu(String url) {
        return isTargetUrl(url, "/cp/20210701") &&
                AppTokenUtil.getOpenQiYu() == 0;
    }

    /**
     * Decodes the link, drops the last segment, the user name, and matches the /user/name path.
     */
    public static boolean isPersonDetail(String url) {
        url = URLDecoder.decode(url);
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/user/name");
    }

    /**
     * A /user/<id> link once the id segment is cut. gotoUrl tests this before isPersonDetail,
     * whose links end in /user/name/<name> and so do not match here.
     */
    public static boolean isPersonInfo(String url) {
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/user");
    }

    public static boolean isPhoneBindInfo(String url) {
        return isTargetUrl(url, "/me/phone/binding");
    }

    /**
     * Looks for QQ's package in the installed list first. If the list exists but lacks it, a
     * direct getPackageInfo lookup decides, and NameNotFoundException means not installed.
     */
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

    /**
     * The query is dropped only when ? comes after index 0; the rest must contain the app host's
     * rankList path, with or without /m.
     */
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

    /**
     * Four account pages ending in #showModal open the recharge page directly.
     */
    public static boolean isRecharge(String url) {
        return isTargetUrl(url, "/me/wallet#showModal") ||
                isTargetUrl(url, "/me/history#showModal") ||
                isTargetUrl(url, "/me/collection#showModal") ||
                isTargetUrl(url, "/me/warehouse#showModal");
    }

    /**
     * White-list test on the link without its query: true when any listed fragment appears in it.
     * A null url, or a list not loaded yet, gives true; a load then starts unless a URL was opened
     * in the last second, and loadInnerWhiteUrl itself does nothing once the list exists.
     */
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

    /**
     * Same rules as isSelfInnerUrl for the outside white list, loaded by loadOutWhiteUrl.
     */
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

    /**
     * Send throttle of 1 s, or 3 s for commentType 1. As with isClickQuickly, only accepted sends
     * move the window.
     */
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

    /**
     * False only for an existing file at or above the size limit; missing files, empty paths and
     * read errors count as small. For a fresh FileInputStream, available() reports the whole file
     * size.
     */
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

    /**
     * Matches with the query stripped before comparing.
     */
    private static boolean isTargetUrl(String url, String selfUrl) {
        return isTargetUrl(url, selfUrl, true);
    }

    /**
     * 是否青少年模式
     */
    public static boolean isTeenPage(String url) {
        return isTargetUrl(url, "/app/teenMode");
    }

    /**
     * Drops the topic id segment, then matches the topic detail path.
     */
    public static boolean isTopicDetail(String url) {
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/topic/detail");
    }

    public static boolean isTopicHome(String url) {
        return isTargetUrl(url, "/topic/home");
    }

    /**
     * Drops the theme id segment, then matches the topic theme path.
     */
    public static boolean isTopicThemeDetail(String url) {
        if (url.contains("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }
        return isTargetUrl(url, "/topic/theme");
    }

    /**
     * 500 ms URL-open throttle on the timestamp shared with isUrlOpenQuickly(long).
     */
    public static boolean isUrlOpenQuickly() {
        if (Math.abs(System.currentTimeMillis() - sLastUrlOpenTime) > 500) {
            sLastUrlOpenTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * needIndex false keeps the query, so the link must equal the target exactly; an extra
     * parameter after type=1 makes it fail.
     */
    public static boolean isWalletCharge(String url) {
        return isTargetUrl(url, "/me/wallet?type=1", false);
    }

    public static boolean isWalletPay(String url) {
        return isTargetUrl(url, "/me/wallet?type=2", false);
    }

    /**
     * Same two-step check as isQqInstall for the Weibo package.
     */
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

    /**
     * Same two-step check for the WeChat package; a failed direct lookup is not printed.
     */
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

    /**
     * Same two-step check for the payment app package named below; a failed direct lookup is not
     * printed.
     */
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

    /**
     * Fetches the account for the current SDK session. With a bound mobile, fromType 0 sets a
     * delete-account listener and opens the user centre, and other types call AVG.openDownloadUrl;
     * without a mobile it opens phone binding. Errors toast their message.
     */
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

    /**
     * Draws the view at its laid-out size; a view not yet laid out has width or height 0, and
     * createBitmap then throws.
     */
    private static Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.draw(c);
        return bmp;
    }

    /**
     * loadType 0 loads once per process and is skipped after a success; loadType 1 reloads at most
     * once per 5 s through the shared URL throttle. The saved version is sent only when a cached
     * config exists. A reply with data, or the cached config when data is missing, sets the
     * delete-account config, agreement version, ad locations, teen tips and home icon tags.
     */
    public static void loadConfigApp(int loadType) {
        if (loadType == 0 && AppConfig.mHadLoadConfigAppBean) {
            return;
        }
        // The 5-second throttle shares sLastUrlOpenTime, so a forced reload also counts as a URL
        // open and the other way round.
        if (loadType == 1 && CommonUtil.isUrlOpenQuickly(5 * 1000)) {
            return;
        }
        Log.e("WWWWWWW", "lallala");
        HashMap<String, String> params = new HashMap<String, String>();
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
                                response = CommonUtil.getJsonObject(ConfigAppBean.class, PreferenceUtil.getAppConfigString());
                            }
                            if (response != null && response.getData() != null) {
                                AppConfig.sDelAccountConfig = response.getData().getDelAccountConfig();
                                // -1 means no agreement version was saved yet, so a first launch
                                // does not reset consent; any later change of version clears it.
                                int aggrementVer = PreferenceUtil.getAggrementVer();
                                if (aggrementVer != -1) {
                                    if (aggrementVer != response.getData().getAggrementVer()) {
                                        PreferenceUtil.setHadAgreeAgreement(false);
                                    }
                                }
                                PreferenceUtil.setAggrementVer(response.getData().getAggrementVer());
                                // Set only once data is applied, so a failed first load lets
                                // loadType 0 try again.
                                AppConfig.mHadLoadConfigAppBean = true;
                                if (!TextUtils.isEmpty(response.getData().getGetAvatarLayerQQ())) {
                                    AppTokenUtil.setAvatarLayerQq(response.getData().getGetAvatarLayerQQ());
                                }
                                if (response.getData().getEventAdvLocations() != null) {
                                    AppConfig.sEventAdvLocationsBean = response.getData().getEventAdvLocations();
                                }
                                try {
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
                                // Version and JSON are saved together, so the ver sent next time
                                // matches the cached body used when a reply has no data.
                                PreferenceUtil.setAppConfigVersion(response.getData().getVer());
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
     * Starts four independent requests; each loader skips itself when its data is already present.
     */
    public static void loadGlobalConfig() {
        loadConfigApp(0);
        loadInnerWhiteUrl();
        loadOutWhiteUrl();
        loadStarSandConfig();
    }

    /**
     * Requests only while the list is still null. The list is assigned only from a response with
     * data, so a failure leaves null and the next isSelfInnerUrl can start a retry.
     */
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

    /**
     * The list arrives as a JSON string inside a system config and is parsed as a raw List, so
     * each entry is whatever Gson makes of it, strings for a string array. The field is set to an
     * empty list before parsing, so a parse failure leaves it empty and no reload happens.
     */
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

    /**
     * Kept once loaded; a failure leaves null, so the next call retries.
     */
    public static void loadStarSandConfig() {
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
     * Replaces the cached user bean with fresh server data; failures keep the old one.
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

    /**
     * Clears local login state: the SDK open-login flag, the invite popup flag, the login flags
     * and the SDK user info. Posts LoginChangeEvent(false) when the user had been logged in, else
     * NewLoginChangeEvent(0).
     */
    public static void loginOut() {
        NTAvg.sOpenLogin = 0;
        Log.e("opneLog", "" + NTAvg.sOpenLogin);
        // The login state is read before it is cleared; reading it afterwards would always take
        // the second branch.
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

    /**
     * MM月dd日 in the device time zone; 0 or a negative value means now.
     */
    public static String longTimeToChineseDay(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    /**
     * Relative time. A future time or one within 60 s gives 刚刚; within an hour N分钟前, so 150 s
     * gives 2分钟前; within 24 h an hour difference on the same weekday, else 昨天; within 7 days a
     * weekday difference, where 1 gives 昨天; older shows MM-dd HH:mm this year and yyyy-MM-dd HH:mm
     * in other years.
     */
    public static String longTimeToDate(long time) {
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
                // Compares clock hours, not elapsed time, so 09:59 seen at 11:01 gives 2小时前.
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

            // getDay runs from Sunday 0 to Saturday 6, so a wrap across Sunday adds 7: Friday (5)
            // seen on Tuesday (2) gives −3 + 7 = 4天前, and the same weekday a week on gives 7天前.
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
     * Same rules as longTimeToDate, but older dates are shown without the time, as MM-dd or
     * yyyy-MM-dd.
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
     * Message-list variant: on the same day past an hour it shows the HH:mm of the message instead
     * of hours ago; other ranges follow longTimeToDate1.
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

    /**
     * MM-dd for the given millis; 0 or below uses now, as do the other longTimeTo… formatters that
     * take timeTamp.
     */
    public static String longTimeToDay(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    /**
     * MM月dd日 HH:mm in the device time zone.
     */
    public static String longTimeToDayTime(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    /**
     * MM-dd HH:mm in the device time zone.
     */
    public static String longTimeToDayTime1(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    /**
     * yyyy-MM of the given millis, or of now for 0 or below.
     */
    public static String longTimeToMonth(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    /**
     * No fallback to now here: 0 formats the epoch start in the device time zone.
     */
    public static String longTimeToNormalDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = sdf.format(new Date(time));
        return dateString;
    }

    /**
     * yyyy-MM-dd, the same output as longTimeToYearDay.
     */
    public static String longTimeToYear(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    /**
     * yyyy-MM-dd HH:mm:ss in the device time zone.
     */
    public static String longTimeToYear1(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    /**
     * yyyy-MM-dd HH:mm; unlike longTimeToNormalDate, 0 or below means now.
     */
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

    /**
     * Fetches an ad dialog from a path or URL; relative paths get the API host, and the link's
     * query is sent as request parameters. The dialog shows only after Glide has loaded its photo;
     * request failures are silent.
     */
    public static void openAdDialog(final Activity activity, String photoUrl, final PageParamBean paramBean) {
        if (!TextUtils.isEmpty(photoUrl)) {
            if (!photoUrl.startsWith("http")) {
                photoUrl = "https://api.example" + photoUrl;
            }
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

    /**
     * Builds classify filters from the link query. Every key except title, status, order and
     * pageType becomes one filter per comma-separated value; isContract, isExclusive and hasCard
     * also get a display id. status and order take only their first value, and order is 1-based,
     * falling back to 0 outside 1 to 3. Filter order follows HashMap iteration.
     */
    public static void openClassifFragment(String whiteUrl, Activity activity, PageParamBean paramBean) {
        HashMap<String, String> params = CommonUtil.getUrlParams(whiteUrl);
        List<GameDetailBean.DataBean.CategoriesBean> classifyTags = new ArrayList<>();
        int status = 0;
        int orderType = 0;
        if (params != null && params.size() != 0) {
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
                            status = Integer.parseInt(valueKey[i]);
                            break;
                        }
                        if ("order".equals(key)) {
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
        // For order=2 the type is 1; order=5 or a missing order gives 0.
        if (orderType > 2 || orderType < 0) {
            orderType = 0;
        }
        ClassifyFragment classifyFragment =
                new ClassifyFragment(classifyTags, orderType);
        if (status != 0) {
            classifyFragment.setStatus(status);
        }
        classifyFragment.setFromPageParamInfo(paramBean);
        A13FragmentManager.getInstance().startActivity(activity, classifyFragment);
    }

    /**
     * Shows check-in dialogs only when the first entry has a UI and rewards and no check-in dialog
     * is already showing. After the first entry's background has loaded through Glide, and 80 ms
     * later, each entry gets its own dialog through OpenDialogUtils. The dialog created last is
     * kept in sDailyCheckInDialog.
     */
    public static void openDailyCheckIn(final Activity activity, final List<DailyCheckInBean.DataBean> list, final int openType) {
        if (activity != null) {
            if (list != null && list.size() > 0) {
                if (list.get(0) != null) {
                    if (list.get(0).getUi() != null) {
                        if (list.get(0).getRewards() != null) {
                            if (!AppConfig.sDailyCheckInDialogShowing) {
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
                                                                // A Handler created here on the UI thread runs the
                                                                // delayed block on that same thread.
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        for (DailyCheckInBean.DataBean dataBean : list) {
                                                                            final List<DailyCheckInBean.DataBean> infoBeans = new ArrayList<>();
                                                                            infoBeans.add(dataBean);
                                                                            Activity temp = activity;
                                                                            // Prefer the current top activity unless it is the game player
                                                                            if (AVG.sActivity != null) {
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

    /**
     * Opens url in the in-app web page, with type passed to H5PageFragment; a null activity does
     * nothing.
     */
    public static void openH5Page(final Activity activity, String url, final int type, final PageParamBean paramBean) {
        if (activity != null) {
            H5PageFragment h5PageFragment = new H5PageFragment(url, type, true);
            h5PageFragment.setFromPageParamInfo(paramBean);
            A13FragmentManager.getInstance().startActivity(activity, h5PageFragment);
        }
    }

    /**
     * avatarId above 0 loads that avatar item, which needs network, and opens its pendant page; 0
     * opens the page with an empty item of id 0; negative ids do nothing.
     */
    public static void openPersonAvatarFragment(final Activity activity, int avatarId, final PageParamBean fromPageParamBean)
    {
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
                            // Converts between the two bean types by a Gson round trip, which
                            // matches fields by name; a failure leaves item null and nothing
                            // opens.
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

    /**
     * Looks up the user id by name and then opens the profile; an unknown name, an empty name or
     * an id of 0 or less toasts 该用户不存在.
     */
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

    /**
     * Does nothing while AppConfig.person_page_num is above 15. When called from a PersonActivity,
     * that activity is finished after the new profile starts.
     */
    public static void openPersonInfo(Context context, int id, PageParamBean fromPageParamBean)
    {
        if(context != null)
        {
            if(AppConfig.person_page_num > 15){
                return;
            }
            PersonInfoFragment personInfoFragment = new PersonInfoFragment(id);
            personInfoFragment.setFromPageParamInfo(fromPageParamBean);
            A13FragmentManager.getInstance().startPersonActivity(context, personInfoFragment);
            if(context instanceof PersonActivity){
                ((PersonActivity)context).finish();
            }
        }
    }

    /**
     * Opens customer service with CRM fields. The user id is the app user id when logged in, else
     * the device id. Rows in index order: os, uid (prefixed dev_, testing_ or release_ by net
     * type), real_name, udid, channel and version. The page is requested after 500 ms and again
     * from every Unicorn callback; openServiceActivity's throttle lets one through.
     */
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
            // uid is left out when the user id is 0, and real_name when logged out or without a
            // name; the remaining beans keep their own index values.
            if ((i == 1 && getUserId() == 0) || (i == 2 && (!AppTokenUtil.hasLogin() || TextUtils.isEmpty(AppTokenUtil.getAppUserName())))) {

            } else {
                list.add(bean);
            }
        }
        userInfo.data =new Gson().toJson(list);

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

    /**
     * Throttled on sLastOpenTime: 1 s, or 3 s for fromType 2. A group id of 0 or less is replaced
     * by a built-in value, so the test that follows always passes and the robot answers first.
     */
    private static void openServiceActivity(Activity activity, int fromType) {
        try {
            int time = 1000;
            if(fromType == 2){
                time = 3000;
            }
            if(Math.abs(System.currentTimeMillis() - sLastOpenTime) < time){
                Log.e("WWWWWW", "111115");
                return;
            }
            Log.e("WWWWWW", "1111151");
            sLastOpenTime = System.currentTimeMillis();
            ConsultSource source = new ConsultSource("sourceUrlType:" + fromType, "sourceTitle", "custom information string");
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

    /**
     * Entry for typed links, throttled per click. Wrapper links are unwrapped first, as in
     * gotoUrl. Types 0 and 4 go through openUrl, 3 opens an ad dialog after login and logs it,
     * types above 4 open the upgrade page, and any other value (1, 2 or negative) hands the link
     * to the system through ACTION_VIEW and logs it as an outside page.
     */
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
                if(version <= APP_FEATURE_VERSION){
                    // If the wrapper cannot be parsed, the link stays as given.
                    url = realUrl;
                } else {
                    url = host;
                }
            } catch (Exception e){

            }
        }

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
                activity.startActivity(intent);
            } catch (Exception e)
            {

            }
        }
    }

    /**
     * Sorts directories before files, then by name, case-sensitive. Arrays.asList writes through
     * to the array, so the caller's array is reordered in place.
     */
    public static void orderByName(File[] files)
    {
        try
        {
            if(files != null && files.length != 0)
            {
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
            // quoteReplacement keeps a $ or \ produced by decoding from being read as a group
            // reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(Character.toString((char) Integer.parseInt(matcher.group(0).replaceAll("(&#)|;", "")))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Recycles the bitmap the view shows; drawing the view with it afterwards throws, so the view
     * needs a new drawable before it draws again. Other drawable types are left alone.
     */
    public static void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null)
            return;

        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } catch (Exception e){

        }

    }

    /**
     * Distinct elements in HashSet order, not in input order; a null list gives an empty list.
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
     * Rotates by 90, 180 or 270 (applied as −90) and recycles the original; any other angle
     * returns the original untouched. On OutOfMemoryError it returns null and the original is not
     * recycled.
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

    /**
     * Writes a quality-100 JPEG, creating the folders and file as needed; false on any error.
     */
    public static boolean saveBitmapJpeg(Bitmap bmp, String filePath) {
        boolean res = false;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            res = true;
        } catch (Exception e) {

        }
        return res;
    }

    /**
     * Caches data as JSON under the key urlType with the current time; getNetUrlData reads it back
     * by the same key.
     */
    public static  <T> void saveNetUrlData(T data, String urlType) {
        try
        {
            Gson gson = new Gson();
            NetUrlDataDBBean netUrlDataDBBean = new NetUrlDataDBBean(urlType, gson.toJson(data), System.currentTimeMillis());
            NetUrlDataDaoUtils.getInstance().insertOne(netUrlDataDBBean);
        } catch (Exception e)
        {

        }
    }


    /**
     * Asks the media scanner to index the saved file so gallery apps list it, then toasts 保存成功.
     */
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

    /**
     * Sets the window alpha. In multi-window mode, dimming below 0.9 is skipped, while restoring
     * to 0.9 or above still applies.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        if (activity == null) {
            return;
        }
        try {
            // 多窗口模式下不调暗背景
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (activity.isInMultiWindowMode()) {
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

    /**
     * Fades the window alpha between 1.0 and 0.3 over 300 ms, darkening when isDarken is true and
     * restoring otherwise. The same LayoutParams object is updated on every frame.
     */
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
        if (isDarken) {
            start = 1.0f;
            end = 0.3f;
        } else {
            start = 0.3f;
            end = 1.0f;
        }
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
        // Sets the launcher badge three ways, each in its own try so one failing does not stop the
        // others: a launcher content provider call, a broadcast for launchers that listen for it,
        // and ShortcutBadger.
        if (context == null) {
            return;
        }
        // 针对华为
        try {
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
            ShortcutBadger.applyCount(context, number);
        } catch (Exception e) {

        }
    }

    /**
     * 设置下方圆角背景
     */
    public static void setBottomGradientBackground(View view, Activity activity, float radius, String color) {
        // The radii array lists top-left, top-right, bottom-right and bottom-left as x,y pairs, so
        // the last four values round only the bottom corners.
        if (view == null || activity == null)
            return;

        if(TextUtils.isEmpty(color)){
            return;
        }

        GradientDrawable drawable = new GradientDrawable();
        int intColor = Color.parseColor(color);
        drawable.setColor(intColor);
        radius = sp2px(activity, radius);
        float[] radiusArray = new float[]{0,0,0,0,radius, radius, radius, radius};
        drawable.setCornerRadii(radiusArray);
        view.setBackground(drawable);
    }

    /**
     * 设置表情文字
     */
    public static void setFaceText(Context context, String content, TextView textView) {
        // Converts HTML to text, then replaces emotion codes with images sized 1.3× the text size,
        // so 14 px text gives 18 px icons.
        if(context == null || textView == null){
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String s = fromHtml(content).toString();
        SpannableString spannableString = ExpressionUtil.getExpressionString(context, s, (int)(textView.getTextSize() * 1.3));
        GifTextUtil.setText(textView, spannableString);
    }

    /**
     * Same as setFaceText, but image placeholders become [图片] first.
     */
    public static void setFaceText1(Context context, String content, TextView textView) {
        if(context == null || textView == null){
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String s = fromHtml(content).toString();
        s = s.replaceAll("\\uFFFC", "[图片]");
        SpannableString spannableString = ExpressionUtil.getExpressionString(context, s, (int)(textView.getTextSize() * 1.3));
        GifTextUtil.setText(textView, spannableString);
    }

    /**
     * 设置圆角背景
     */
    public static void setGradientBackground(View view, Activity activity, float radius, String color) {
        // Solid colour with every corner rounded by radius dp. An invalid colour makes parseColor
        // throw IllegalArgumentException to the caller.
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
        // The trailing space is drawn as the hidden-mode icon, with bounds from (4, 1) to (17.26,
        // 13) dp.
        try
        {
            SpannableString spannableString = new SpannableString(name + " ");
            Drawable drawable = activity.getResources().getDrawable(R.drawable.my_showcase_miss_2);
            drawable.setBounds(sp2px(activity, 4), sp2px(activity, 1), sp2px(activity, 17.26f), sp2px(activity, 13));
            ImageSpan imageSpan = new CenterImageSpan(drawable);
            spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } catch (Exception e){

        }

    }

    /**
     * Rounds only the top-right and bottom-right corners, the middle four values of the radii
     * array.
     */
    public static void setRightGradientBackground(View view, Activity activity, float radius, String color) {
        if (view == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(color)) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        float radiusSize = sp2px(activity, radius);// 圆角的大小
        float[] radiusArr = new float[]{0, 0, radiusSize, radiusSize, radiusSize, radiusSize, 0, 0};
        drawable.setCornerRadii(radiusArr);
        view.setBackground(drawable);
    }

    /**
     * Transparent fill with a 2 px outline; the outline width is raw pixels, while the radius is
     * converted from dp.
     */
    public static void setStrokeBackground(View view, Activity activity, int radius, String color) {
        if (view == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(color)) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        //设置填充颜色
        drawable.setColor(Color.parseColor("#00000000"));
        //设置边线
        drawable.setStroke(2, Color.parseColor(color));
        //设置圆角大小
        drawable.setCornerRadius(sp2px(activity, radius));
        view.setBackground(drawable);
    }

    /**
     * strokeWidth is in pixels, while radius is converted from dp.
     */
    public static void setStrokeGradientBackground(View view, Activity activity, float radius, String color, int strokeWidth, String strokeColor) {
        if (view == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(color)) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        drawable.setCornerRadius(sp2px(activity, radius));
        view.setBackground(drawable);
    }

    /**
     * Same fake-bold rules as boldText.
     */
    public static void setTextViewBlod(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            if (NTAvg.sUseA13Bold) {
                textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            }
            textView.getPaint().setStrokeWidth(AppConfig.TETX_BLOD);
        }
    }

    /**
     * Vertical gradient from startColor at the top to endColor at the bottom; only startColor is
     * tested for emptiness.
     */
    public static void setTopBottomGradientBackground(View view, Activity activity, float radius, String startColor, String endColor) {
        if (view == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(startColor)) {
            return;
        }
        int[] colors = {Color.parseColor(startColor), Color.parseColor(endColor)};//分别为开始颜色，结束颜色
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);//创建drawable
        gradientDrawable.setCornerRadius(sp2px(activity, radius));
        view.setBackground(gradientDrawable);
    }

    /**
     * Rounds only the top-left and top-right corners, the first four values of the radii array.
     */
    public static void setTopGradientBackground(View view, Activity activity, int radius, String color) {
        if (view == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(color)) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        float radiusSize = sp2px(activity, radius);// 圆角的大小
        float[] radiusArr = new float[]{radiusSize, radiusSize, radiusSize, radiusSize, 0, 0, 0, 0};
        drawable.setCornerRadii(radiusArr);
        view.setBackground(drawable);
    }

    /**
     * Shows the name followed by the pinned icon, which replaces a trailing space. After layout,
     * if the second line is ellipsized, the text is rebuilt with the name cut by that count plus
     * one and ... added, so the icon stays visible: a 20-character name with 5 hidden keeps 14
     * characters.
     */
    public static void setTopName(String name, Activity activity, TextView mGameName) {
        try {
            String nameDesc = name + " ";
            SpannableString text = new SpannableString(nameDesc);
            Resources res = activity.getResources();
            Drawable drawable = res.getDrawable(R.drawable.make_to_top_new);
            drawable.setBounds(0, 0, sp2px(activity, 14), sp2px(activity, 12));
            CenterImageSpan joinGroupSpan1 = new CenterImageSpan(drawable);
            text.setSpan(joinGroupSpan1, text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mGameName.setText(text);
            mGameName.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mGameName != null && mGameName.getLayout() != null && activity != null &&
                                !TextUtils.isEmpty(name)) {
                            Layout layout = mGameName.getLayout();
                            int ellipsisCount = layout.getEllipsisCount(1);
                            if (ellipsisCount > 0) {
                                String nameDesc = name.substring(0, name.length() - ellipsisCount - 1) + "...";
                                SpannableString textInner = new SpannableString(nameDesc + " ");
                                Resources res = activity.getResources();
                                Drawable drawable = res.getDrawable(R.drawable.make_to_top_new);
                                drawable.setBounds(0, 0, sp2px(activity, 14), sp2px(activity, 12));
                                CenterImageSpan joinGroupSpan1 = new CenterImageSpan(drawable);
                                textInner.setSpan(joinGroupSpan1, textInner.length() - 1, textInner.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mGameName.setText(textInner);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Hands the channel login to the unified SDK. For the first two of the four listed channels
     * with sNewSdkUid 0 or more, the channel uid becomes UIN unless AVG.sVivoBindingTag is above
     * 0; the others of the four, or a negative sNewSdkUid, use TextInfoUtil.get360Uid. Every other
     * channel uses the channel uid. SESSION is set only for loginWays 1.
     */
    public static void setUniSdk(int loginWays) {
        if ("igamecool".equals(AVG.mChannel) || "nearme_vivo".equals(AVG.mChannel) || "baidu".equals(AVG.mChannel) || "360_assistant".equals(AVG.mChannel)) {
            if ((AppConfig.sNewSdkUid >= 0) && !"360_assistant".equals(AVG.mChannel) && !"baidu".equals(AVG.mChannel)) {
                if (AVG.sVivoBindingTag <= 0) {
                    if (!TextUtils.isEmpty(AppTokenUtil.getChannelUid())) {
                        SdkMgr.getInst().setPropStr("UIN", AppTokenUtil.getChannelUid());
                    }
                }
                Log.e("ssss3:", "id: " + AppTokenUtil.getChannelUid());
            } else {
                if (!TextUtils.isEmpty(TextInfoUtil.get360Uid())) {
                    SdkMgr.getInst().setPropStr("UIN", TextInfoUtil.get360Uid());
                }
                Log.e("ssss1:", "id :" + TextInfoUtil.get360Uid());
            }
        } else {
            if (!TextUtils.isEmpty(AppTokenUtil.getChannelUid())) {
                SdkMgr.getInst().setPropStr("UIN", AppTokenUtil.getChannelUid());
            }
            Log.e("ssss2:", "id: " + AppTokenUtil.getChannelUid());
        }
        if (loginWays == 1) {
            SdkMgr.getInst().setPropStr("SESSION", AppTokenUtil.getChannelSessionId());
        }
        SdkMgr.getInst().setPropStr("USERINFO_UID", AppTokenUtil.getRoleId());
        SdkMgr.getInst().setPropInt("USERINFO_HOSTID", AppTokenUtil.getHostId());
        SdkMgr.getInst().setPropStr("USERINFO_AID", AppTokenUtil.getAId());
        LogUtil.log(AppTokenUtil.getRoleId());
        LogUtil.log(" " + AppTokenUtil.getHostId());
        LogUtil.log("" + AppTokenUtil.getAId());
    }


    /**
     * Shares a link to QQ for channel 105 and to QZone for any other channel. The image is loaded
     * as a bitmap, saved as a JPEG, and its local path replaces shareInfo's image before sharing.
     * If loading or saving fails nothing is shared.
     */
    public static void shareQQ(Activity activity, ShareInfo shareInfo, IUiListener listener) {
        if (activity == null || shareInfo == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            public void run() {
                // The QQ SDK instance gets this app's FileProvider authority along with the
                // application context.
                final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext(), ShareExternalFileProvider.getAuthorities(activity));
                Tencent.setIsPermissionGranted(true);
                final Bundle params = new Bundle();
                if (shareInfo.getShareChannel() == 105) {
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, shareInfo.getTitle());
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.getText());
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.getLink());
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareInfo.getImage());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTencent.shareToQQ(activity, params, listener);
                        }
                    });
                } else {
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareInfo.getTitle());
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareInfo.getText());
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareInfo.getLink());
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(shareInfo.getImage());
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTencent.shareToQzone(activity, params, listener);
                        }
                    });
                }
            }
        };
        String imageUrl = shareInfo.getImage();
        // Links without the ?fop=imageView suffix get one asking for a 200 px wide JPEG.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("?fop=imageView")) {
            imageUrl = imageUrl + "?fop=imageView/2/w/200/f/jpeg";
        }
        hadLoadPic = false;
        Glide.with(activity).
                asBitmap().load(imageUrl).
                into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // 只在第一次回调时保存图片并分享
                        if (!hadLoadPic) {
                            String picPath = SDCardUtil.getSharePictureDirNew() + System.currentTimeMillis() + ".jpeg";
                            boolean ret = saveBitmapJpeg(resource, picPath);
                            if (ret) {
                                shareInfo.setImage(picPath);
                                runnable.run();
                            }
                        }
                        hadLoadPic = true;
                    }

                });
    }

    /**
     * Shares a local image directly. Channel 105 goes to a QQ chat; any other channel also uses
     * shareToQQ, with the extra flag 1 added.
     */
    public static void shareQQ1(Activity activity, ShareInfo shareInfo, IUiListener listener) {
        if (activity == null || shareInfo == null) {
            return;
        }
        final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext(), ShareExternalFileProvider.getAuthorities(activity));
        Tencent.setIsPermissionGranted(true);
        final Bundle params = new Bundle();
        if (shareInfo.getShareChannel() == 105) {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareInfo.getImage());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTencent.shareToQQ(activity, params, listener);
                }
            });
        } else {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareInfo.getImage());
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 1);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTencent.shareToQQ(activity, params, listener);
                }
            });
        }
    }

    /**
     * Registers the Weibo SDK with the key, redirect and scopes from Config, decoded from Base64,
     * then posts text and/or image through a new handler on the UI thread.
     */
    public static void shareWB(Activity activity, String shareText, Bitmap imageBitmap) {
        if (activity == null) {
            return;
        }
        WbSdk.install(activity, new AuthInfo(activity, Base64Util.decodeToString(Config.ei),
                Base64Util.decodeToString(Config.hjo),
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (!TextUtils.isEmpty(shareText)) {
            weiboMessage.textObject = getTextObj(shareText);
        }
        if (imageBitmap != null) {
            weiboMessage.imageObject = getImageObj(imageBitmap);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareHandler.shareMessage(weiboMessage, false);
            }
        });
    }

    /**
     * type 1 sends a web page with title, description and a thumbnail from Util.bmpToByteArray;
     * other types send a local image by path. Channel 101 goes to a chat and any other channel to
     * the timeline. The app id comes from Config, decoded from Base64.
     */
    public static void shareWx(int type, Activity activity, ShareInfo shareInfo) {
        if (activity == null || shareInfo == null) {
            return;
        }
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(activity.getApplication(), Base64Util.decodeToString(Config.ddu));
        mWxApi.registerApp(Base64Util.decodeToString(Config.ddu));
        WXWebpageObject webpage = null;
        WXImageObject imageObject = null;
        WXMediaMessage.IMediaObject mediaObject;
        if (type == 1) {
            webpage = new WXWebpageObject();
            webpage.webpageUrl = shareInfo.getLink();
            mediaObject = webpage;
        } else {
            imageObject = new WXImageObject();
            imageObject.setImagePath(shareInfo.getImage());
            mediaObject = imageObject;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObject;
        if (type == 1) {
            msg.title = shareInfo.getTitle();
            msg.description = shareInfo.getText();
            msg.thumbData = Util.bmpToByteArray(shareInfo.getShareThumb(), false);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = buildTransaction("share");
        if (shareInfo.getShareChannel() == 101) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWxApi.sendReq(req);
            }
        });
    }

    /**
     * Shows the new-post type picker as a bottom popup at most once a second, creating a topic
     * session first and logging the page click. The screen fades to 0.3 while it shows and back on
     * dismiss. The anonymous Runnable runs at once on the calling thread and only groups the code
     * under one try.
     */
    public static void showAddDynamic(final Activity activity, View view, final int gameId, final List<SearchTopicThemeBean.DataBean.ListBean> listBean, final PageParamBean fromPage) {
        if (Math.abs(mLastTime - System.currentTimeMillis()) < 1000) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        if (activity == null || view == null) {
            return;
        }
        new Runnable() {

            public void run() {
                try {
                    CommonUtil.createSession();
                    AddDynamicPopupView addView = new AddDynamicPopupView(activity, gameId, listBean);
                    PopupWindow commentInputPopup = new PopupWindow(addView, ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.WRAP_CONTENT);
                    addView.setPageParamBean(fromPage);
                    PageParamBean pageParamBean = new PageParamBean();
                    pageParamBean.setPageName("动态类型选择");
                    pageParamBean.setPageUrl("/topic/add");
                    pageParamBean.setPageDetailType("topic_add_type");
                    pageParamBean.setPageType("COMMUNITY");
                    A13LogManager.getInstance().logPageClick(fromPage, pageParamBean);
                    addView.setBackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (commentInputPopup.isShowing()) {
                                commentInputPopup.dismiss();
                            }
                        }
                    });
                    commentInputPopup.setTouchable(true);
                    commentInputPopup.setFocusable(true);
                    commentInputPopup.setOutsideTouchable(true);
                    ColorDrawable dw = new ColorDrawable(0);
                    commentInputPopup.setBackgroundDrawable(dw);
                    commentInputPopup.setAnimationStyle(R.style.pop_anim);
                    commentInputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            setBackgroundAlphaAnimation(activity, false);
                        }
                    });
                    setBackgroundAlphaAnimation(activity, true);
                    commentInputPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } catch (Exception e) {
                }
            }
        }.run();
    }

    /**
     * On the UI thread, types -1 and -2 show real-name verification (dialog mode 0 for -1, 4 for
     * -2); any other type shows the forbid dialog with authForbidInfo and runs runnable on any
     * result. Only -1 reports a result: code 1 runs successRunnable and other codes run runnable.
     */
    public static void showAuthForbidDialog(Activity activity, int type, String authForbidInfo, final Runnable runnable, final Runnable successRunnable) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {

            public void run() {
                try {
                    if (type != -1 && type != -2) {
                        new ForbidChargeInfoDialog(activity, type, authForbidInfo, new ForbidChargeInfoDialog.Listener() {
                            @Override
                            public void result(int code) {
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        }).show();
                    } else {
                        new RealNameAuthDialog(activity, type == -2 ? 4 : 0, "", new RealNameAuthDialog.Listener() {
                            @Override
                            public void result(int code) {
                                if (type == -1) {
                                    if (code == 1) {
                                        if (successRunnable != null) {
                                            successRunnable.run();
                                        }
                                    } else {
                                        if (runnable != null) {
                                            runnable.run();
                                        }
                                    }
                                }
                            }
                        }).show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Only for an Activity context that is still alive and a non-empty message. The liveness test
     * is repeated inside the posted runnable, since the activity can finish before it runs. Both
     * button callbacks are empty.
     */
    public static void showAuthorChangeDialog(final Context context, final String authForbidInfo) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed())) {
                return;
            }
            if (TextUtils.isEmpty(authForbidInfo)) {
                return;
            }
            activity.runOnUiThread(new Runnable() {

                public void run() {
                    if (activity == null || activity.isFinishing() || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed())) {
                        return;
                    }
                    new A13CommonDialog(context, authForbidInfo, new A13CommonDialog.Listener() {
                        @Override
                        public void ok() {
                        }

                        @Override
                        public void cancel() {
                        }
                    }, context.getString(R.string.income_tips_confirm), context.getString(R.string.income_tips_title), true).show();
                }
            });
        }
    }

    /**
     * Bottom popup listing game groups. The background dims to 0.3 at once, without animation, and
     * returns to 1 on dismiss; the back button inside closes the popup.
     */
    public static void showGameGroupList(final Activity activity, View view, int type, long uid, long gameId,
                                         List<Long> joinGroupIds, List<Long> excludeJoinGroupIds, PageParamBean pageParamBean) {
        try {
            GameGroupListView addView = new GameGroupListView(activity, type, uid, gameId, joinGroupIds,
                    excludeJoinGroupIds, pageParamBean);
            final PopupWindow commentInputPopup = new PopupWindow(addView, ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);
            addView.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentInputPopup.isShowing()) {
                        commentInputPopup.dismiss();
                    }
                }
            });
            commentInputPopup.setTouchable(true);
            commentInputPopup.setFocusable(true);
            commentInputPopup.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0);
            commentInputPopup.setBackgroundDrawable(dw);
            commentInputPopup.setAnimationStyle(R.style.collection_pop_anim);
            commentInputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(activity, 1f);
                }
            });
            setBackgroundAlpha(activity, 0.3f);
            commentInputPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
        }

    }

    /**
     * Focuses the field and calls toggleSoftInput with SHOW_FORCED, which switches the keyboard
     * state rather than only showing it.
     */
    public static void showSoftInput(EditText editText, Activity context) {
        if (editText == null || context == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }


    //根据机型转换大小
    public static int sp2px(Context context, float spValue) {
        // Scales by display density, the dp factor, and rounds: 10 at density 2.75 gives 28. A
        // null context returns 1. sp2pxWZ uses scaledDensity instead.
        if (context == null) {
            return 1;
        }
        final float fontScale = context.getResources().getDisplayMetrics().density;
        return (int) (spValue * fontScale + 0.5f);
    }

    //根据机型转换大小
    public static int sp2pxWZ(Context context, float spValue) {
        // Scales by scaledDensity, which follows the user's font-size setting; a null context
        // throws.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * true returns html as is; false prefixes one <br>.
     */
    public static String toHtml(String html, boolean isLessIOS7) {
        if (isLessIOS7) {
            return html;
        } else {
            return "<br>" + html;
        }
    }
	/**
	 * bean、entity转化
	 */
	public static UserInfoBean toUserInfoBean(RealmUserInfoBean userInfo){
		// Copies only the listed profile fields; id, vip and the other fields keep their defaults.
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
     * Groups thousands with separators in the default locale, so 1234567 gives 1,234,567 with
     * commas.
     */
    public static String toWestNumFormat(long num){//123456789
        return new DecimalFormat("#,###").format(num);
    }

    /**
     * Captures the full scroll content through getBitmapByView and writes it as A13_<imgName>.PNG
     * in the share folder. PNG is lossless, so the quality of 40 has no effect. The bitmap is
     * returned even if writing failed.
     */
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
            cachebmp.compress(Bitmap.CompressFormat.PNG, 40, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {

        }

        scrollView.destroyDrawingCache();
        return cachebmp;
    }


    /**
     * Same figure as the Activity overload: totalMemory in whole MB, truncated.
     */
    public static int getAppMemory() {
        //    获取app已经分配到并且正在使用的内存数
        int memory = -1;
        try {
            double total = Runtime.getRuntime().totalMemory();
            memory = (int) (total * 1.0 / (1024 * 1024));
        } catch (Exception e) {
            memory = -1;
        }
        return  memory;
    }

    /**
     * Checks only when NTAvg.sNetExternalRW is non-zero or a runnable is given; otherwise it
     * returns true without asking. Below Android 6 it is true. When read or write storage is
     * missing it shows the explanation popup (only on a BaseActivity), appends type to the
     * history, stores sPermissionRunnable, requests both permissions with code 1, and returns
     * false.
     */
    public static boolean isGrantExternalRW(final android.app.Activity activity, Runnable runnable, final int type) {
        if (activity == null) {
            return true;
        }
        if (NTAvg.sNetExternalRW != 0 || runnable != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            } else if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED) {
                String val = PreferenceUtil.getPermissionInfo();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity instanceof BaseActivity) {
                            sPermissions = new PermissionsPopupWindow(activity, type);
                            sPermissions.show();
                        }
                    }
                });
                PreferenceUtil.setPermissionInfo(val + type);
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


    /**
     * Strips the scheme and, with needIndex, the query, then needs exact equality with target on
     * the portal host or its dev, testing, release or wap forms, each with or without /m. For
     * target /me/card, the /m form with a query matches, but /me/card/2 does not.
     */
    private static boolean isTargetUrl(String url, String target, boolean needIndex) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.replace("http://", "").replace("https://", "");
        // indexOf above 0 keeps a string that starts with ? whole; needIndex false keeps the query
        // so targets such as /me/wallet?type=1 match exactly.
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

    /**
     * Saves the image at url once storage permission is granted; without it the save waits in
     * sPermissionRunnable.
     */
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

    // 距上次打开不足 interval 毫秒时视为过快
    public static boolean isUrlOpenQuickly(long interval) {
        // An accepted call records now; a rejected one leaves the window where it was.
        if (Math.abs(System.currentTimeMillis() - sLastUrlOpenTime) > interval) {
            sLastUrlOpenTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * Cover URL for a bag and game; a non-empty url is added as the cover parameter as given,
     * without URL encoding.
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
        // Same as the Activity overload: availMem rounded up to whole MB, -1 for null or failure.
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
            n = (int) Math.ceil(new Double(quo));
        } catch (Exception e) {
        }
        return n;
    }


    /**
     * Scales to about newWidth × newHeight with filtering; the aspect ratio changes unless the
     * caller keeps it, as getZoomImage(maxKB) does. Null, recycled or non-positive sizes give
     * null.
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

    /**
     * Same markup parser as buildActivityViewLine, but text views are plain TextViews sized
     * directly in dp from the size attribute, kept to one line with an ellipsis and without font
     * padding.
     */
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
                    while (text.length() > 1) {
                        if (text.startsWith("<img")) {
                            ItemBean item = new ItemBean();
                            item.type = 0;
                            int index_1 = text.indexOf("width=\"");
                            // 7 and 8 are the lengths of width=" and height=", so each substring
                            // starts right at the value.
                            item.width = Integer.parseInt(text.substring(index_1 + 7, text.indexOf("\"", index_1 + 8)));

                            index_1 = text.indexOf("height=\"");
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
                            if (index_1 > 0) {
                                // 6 is the length of size=", so the substring starts right at the
                                // value.
                                String size = text.substring(index_1 + 6, text.indexOf("\"", index_1 + 7));
                                item.textSize = Float.parseFloat(size);
                            }
                            index_1 = text.indexOf("color=\"");
                            if (index_1 > 0) {
                                // 7 is the length of color=", so the substring starts right at the
                                // value.
                                item.color = text.substring(index_1 + 7, text.indexOf("\"", index_1 + 8));
                            }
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
                                params.width = sp2px(activity, item.width);
                                params.height = sp2px(activity, item.height);
                                params.rightMargin = 4;
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                container.addView(imageView, params);
                                ImageLoadManager.getInstance().loadDynamicCover(activity, item.img, imageView);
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
                                // A size of 0 (absent) or 4 falls back to 14dp; other sizes are
                                // used as dp directly, unlike the size / 3 rule in
                                // buildActivityViewLine.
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

        try {
            if (container != null && container.getChildCount() <= 0) {
                container.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }

    }

    // 未绑定手机号时提示绑定，已绑定则在主线程执行 runnable
    private static void canSpeech(final Activity activity, final Runnable runnable, boolean hasMobile) {
        // With hasMobile false it shows the bind-phone dialog with fixed texts, whose confirm
        // opens AVG.showBindPhone with the device id. Exceptions from runnable are swallowed on
        // the UI thread.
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

    /**
     * Scales a bitmap the caller already has down to the 31 KB limit; null in gives null out.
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
     * Same popup setup as the two-argument version, but the caller supplies the dismiss handling.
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

    /**
     * Picker for up to 9 images started from an activity. sPickerState 1 goes with the finish
     * listener set here, which opens AddPicsFragment with from for page logging.
     */
    public static void callGallery(final Activity activity, final PageParamBean from) {
        PhotoPicker.sPickerState = 1;
        PhotoPicker.sPickFinishListener = new PhotoPicker.OnPickFinishListener() {
            @Override
            public void finish() {
                BaseFragment addPicsFragment = new AddPicsFragment();
                addPicsFragment.setFromPageParamInfo(from);
                A13FragmentManager.getInstance().startActivity(activity, addPicsFragment);
            }
        };
        PhotoPicker.PhotoPickerBuilder builder = PhotoPicker.builder();
        builder.setPhotoCount(9);
        builder.setShowGif(true);
        builder.setGridColumnCount(3);
        builder.setShowCamera(true);
        builder.setPreviewEnabled(false);
        builder.start(activity, 233);
    }

    /**
     * Asks whenever storage permission is missing, with popup type 1, but stores no runnable to
     * resume afterwards.
     */
    public static boolean isGrantExternalRW(final Activity activity) {
        if (activity == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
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

    /**
     * Fragment-result picker like callGallery(Fragment) with a caller-chosen limit; results come
     * back with request code 233.
     */
    public static void callGallery(Fragment fragment, final int maxCount) {
        PhotoPicker.sPickerState = 0;

            boolean openCamera = true;
            int size = maxCount;
            // -1001：单选且不显示拍照
            if (maxCount == -1001) {
                size = 1;
                openCamera = false;
            }
            PhotoPicker.PhotoPickerBuilder builder = PhotoPicker.builder();
            builder.setPhotoCount(size);
            builder.setShowGif(true);
            builder.setGridColumnCount(3);
            builder.setShowCamera(openCamera);
            builder.setPreviewEnabled(false);
            builder.start(fragment.getActivity(), fragment, 233);
    }

    /**
     * Variant with the count view passed in: 1 to 9 gets a fixed 16dp width and no padding; 10 and
     * up wrap with 5dp side padding, showing 99+ above 99; zero or less hides the icon.
     */
    public static void buildMessageNum(Activity activity, View messageIcon, TextView messageNum, int num) {
        if (messageIcon != null && messageNum != null && activity != null) {
            if (num > 0) {
                messageIcon.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) messageIcon.getLayoutParams();
                int padding = sp2px(activity, 5);
                if (params != null) {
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

    /**
     * Entry point for links, throttled to 500 ms. QQ links are dropped on the listed channel while
     * its share flags block them. The link is URL-decoded; redirect links are loaded in a WebView
     * that is never shown, and each URL it tries to load goes to gotoUrl instead. Other links go
     * to gotoUrl in mode 0. Decoding errors drop the link.
     */
    public static void openUrl(final Activity activity, String url, final PageParamBean from) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (isUrlOpenQuickly()) {
            return;
        }
        if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0
                && (url.contains("mqqopensdkapi") || url.contains("qq.com")) && AppConfig.sBaiDuVerify == 1) {
            return;
        }
        try {
            final String urlStr = URLDecoder.decode(url, "utf-8");
            if (urlStr.startsWith("http://ads.example") || urlStr.startsWith("https://ads.example")
                    || urlStr.startsWith("http://clicks.example") || urlStr.startsWith("https://clicks.example")
                    || urlStr.startsWith(AppConfig.sRedirectUrlHeader)) {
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
        // Progress 0 gives fromVal and 1 gives toVal; 0.25 between 10 and 30 gives 15. Values
        // outside 0 to 1 extrapolate.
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

    /**
     * Returns content unchanged; buildA13Html and buildNovelHtml pass text through it.
     */
    public static String htmlReplace(String content) {
        return content;
    }

    /**
     * Seconds left as days and hours, hours and minutes, or minutes; 0 or less gives "0分钟".
     * For example 90061 gives "1天1小时" and 3720 gives "1小时2分钟".
     */
    public static String buildRemainTime(long remainSeconds) {
        if (remainSeconds <= 0) {
            return "0分钟";
        }
        // Hours are what is left after whole days and minutes what is left after whole hours:
        // 3,661 s gives 1小时1分钟. Under an hour, 0 minutes shows as 1, so 30 s gives 1分钟.
        long days = remainSeconds / (24 * 60 * 60);
        long hours = remainSeconds % (24 * 60 * 60) / (60 * 60);
        long minutes = remainSeconds % (60 * 60) / 60;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return Math.max(minutes, 1) + "分钟";
    }

    /**
     * One text block of a novel chapter as HTML, each line a <p> paragraph. The editor leaves an
     * empty line behind an image or a novel-p/novel-ol block, so a block after one of them drops
     * its leading empty line.
     */
    public static String buildNovelHtml(String content, boolean lastIsImage, boolean hasNovel) {
        String text = htmlReplace(content);
        if ((lastIsImage || hasNovel) && text.startsWith("\n")) {
            text = text.substring(1);
        }
        StringBuilder result = new StringBuilder();
        // split with limit -1 keeps trailing empty strings, so "a\n" gives <p>a</p><p></p> and
        // empty text gives one <p></p>.
        for (String line : text.split("\n", -1)) {
            result.append("<p>").append(line).append("</p>");
        }
        return result.toString();
    }

    /**
     * Ids joined with commas, for example [3, 5] gives "3,5"; null or empty gives "".
     */
    public static String getStrByIds(List<Integer> ids) {
        StringBuilder result = new StringBuilder();
        if (ids != null) {
            for (Integer id : ids) {
                // Null ids are skipped without leaving an empty slot, so [3, null, 5] gives 3,5.
                if (id == null) {
                    continue;
                }
                if (result.length() > 0) {
                    result.append(",");
                }
                result.append(id);
            }
        }
        return result.toString();
    }

    /**
     * MM月dd日 HH:mm:ss; 0 or below means now.
     */
    public static String longTimeToDayTimeSecond(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    /**
     * yyyy-MM-dd HH:mm:ss with no fallback to now.
     */
    public static String longTimeToNormalDateSecond(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = sdf.format(new Date(time));
        return dateString;
    }

    /**
     * MM月dd日; 0 or below means now.
     */
    public static String longTimeToOnlyDayTime(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    /**
     * yyyy年MM月dd日 HH:mm; 0 or below means now.
     */
    public static String longTimeToYearDayTime(long timeTamp) {
        long currentTime = timeTamp;
        if (timeTamp <= 0) {
            currentTime = System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String dateString = sdf.format(new Date(currentTime));
        return dateString;
    }

    /**
     * Expiry time of a coupon or red packet, such as "2024.05.01 23:59".
     */
    public static String longTimeToRedPacketrFormat(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String dateString = sdf.format(new Date(time));
        return dateString;
    }

    /**
     * Opens the mobile game maker for one game in the H5 page.
     */
    public static void openGameMaker(Activity activity, int gameId) {
        openH5Page(activity, "https://editor.example/mobile/game/" + gameId, 0, null);
    }

    /**
     * Opens the mobile game maker at one scene of the game.
     */
    public static void openSceneGameMaker(Activity activity, int gameId, int sceneId) {
        openH5Page(activity, "https://editor.example/mobile/game/" + gameId + "?sceneId=" + sceneId, 0, null);
    }

    /**
     * Runs the task on the main thread after delayMillis.
     */
    public static void runOnUIThread(Runnable task, int delayMillis) {
        // A Handler on the main looper lets this be called from any thread; the delay counts from
        // this call.
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    public static int dip2px(Context context, float dpValue) {
        // Same rounding as sp2px, but a null context throws instead of returning 1.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A loading dialog showing message. cancelable decides whether back closes it, and
     * cancelListener hears that; width, in pixels, is the dialog's width (0 or less keeps the
     * dialog's own width). The caller shows it.
     */
    public static me.iwf.photopicker.widget.LoadingDialog getLoadingProgressDialog(Context context, String message,
                                                                              DialogInterface.OnCancelListener cancelListener,
                                                                              boolean cancelable, int width) {
        me.iwf.photopicker.widget.LoadingDialog dialog = new me.iwf.photopicker.widget.LoadingDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        if (width > 0 && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Drops the rows the cart adapter holds, so a freshly loaded cart replaces them instead of
     * being appended.
     */
    public static void unBindCartAdapter(BaseRecyclerViewAdapter<?> adapter) {
        if (adapter != null) {
            adapter.clearData();
        }
    }

}
