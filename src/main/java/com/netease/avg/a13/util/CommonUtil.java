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
import com.netease.avg.a13.common.span.FakeBoldSpan;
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

/**
 * Static helpers for binding app data to views. Most binders quietly do nothing when handed a null
 * view, and several swallow every exception so a bad value never crashes the screen.
 */
public class CommonUtil {

    /**
     * Twenty-eight entries, so index i holds emotion_(i+1). An index outside 0..27 throws.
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
     * Levels at or below 0 hide the view, and levels above 50 show as 50. A drawable name that
     * doesn't resolve is swallowed, leaving the view's image and visibility as they were.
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
            // The drawable is looked up by name through reflection, so level 12 needs a resource
            // named "lv_12".
            levelView.setImageResource(R.drawable.class.getDeclaredField("lv_" + authorLv).getInt(R.drawable.class));
            levelView.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Same rules as bindAuthorLvUserCenter, but this looks up names with no underscore, such as
     * "lv12".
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

    public static void bindReplyContent(Activity activity, TextView contentView, String replyContent, String replyName) {
        if (activity == null || contentView == null || TextUtils.isEmpty(replyContent)) {
            return;
        }
        if (!TextUtils.isEmpty(replyName)) {
            // A name of exactly 8 characters stays whole, while a longer one is cut to its first
            // 7.
            if (replyName.length() > 8) {
                replyName = replyName.substring(0, 7);
            }
            replyName = replyName + "：";
            String c = fromHtml(replyContent);
            SpannableString spannableString0 = new SpannableString("我 ");
            SpannableString spannableString1 = new SpannableString("回复 ");
            SpannableString spannableString2 = new SpannableString(replyName);
            spannableString0.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_99)), 0, "我 ".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spannableString3 = new SpannableString(c);
            spannableString1.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_66)), 0, "回复 ".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_99)), 0, replyName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setText has to come first because it replaces any earlier content. The three appends
            // then build the line in order.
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
     * Keeps only the top-left square whose side is the shorter edge. For example, 1080x1920
     * becomes a 1080x1080 square taken from the top. RGB_565 drops alpha. Only the thumbnail is
     * recycled, never the caller's bitmap. The bitmap must not be null.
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
     * Returns null for a null or already recycled bitmap. PNG keeps alpha.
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
        // Recycling only after compress has finished, since compress reads the pixels.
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

    private static volatile long sLastSendTime = 0;

    public static void buildActivityViewLine(final LinearLayout dynamic_fans_wrapper_in, String activityFanDes, final
    String helpUrl, final Activity activity, final String url, final int needLogin, final String bgUrl,
            final PageParamBean pageParamBean) {
        if (dynamic_fans_wrapper_in == null || activity == null) {
            return;
        }
        // Any exception, such as a non-numeric width or a missing "</font>", is swallowed here.
        // Views added before the failure stay, and the block after this one hides the wrapper only
        // if it has no children.
        try {
            dynamic_fans_wrapper_in.setVisibility(View.VISIBLE);
            dynamic_fans_wrapper_in.removeAllViews();
            if (AppTokenUtil.show9ViewBg() == 1 && !TextUtils.isEmpty(bgUrl)) {
                // future.get() blocks, so the download runs on its own thread. The decode and the
                // setBackground then go back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Integer.MIN_VALUE for both sizes asks Glide for the original size.
                        Future<File> future = Glide.with(activity).load(bgUrl).downloadOnly
                                (Integer.MIN_VALUE, Integer.MIN_VALUE);
                        try {
                            final File origin = future.get();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final Bitmap bitmapOrig = BitmapFactory.decodeFile(origin.getAbsolutePath());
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
            if (TextUtils.isEmpty(activityFanDes)) {
                dynamic_fans_wrapper_in.setVisibility(View.GONE);
            } else {
                List<ItemBean> imgItems = new ArrayList<>();
                // Tags are consumed from the front. Text that starts with neither "<img" nor
                // "<font" ends the parse. A single trailing character is left unparsed.
                while (activityFanDes.length() > 1) {
                    if (activityFanDes.startsWith("<img")) {
                        ItemBean itemBean = new ItemBean();
                        itemBean.type = 0;
                        int widthIndex = activityFanDes.indexOf("width=\"") + "width=\"".length();
                        int toIndex = activityFanDes.indexOf("\"", widthIndex + 1);
                        // The value starts right after the opening quote. The closing quote is
                        // searched from one character further on, so an empty value has no chance
                        // to match.
                        int width = Integer.parseInt(activityFanDes.substring(widthIndex, toIndex));
                        itemBean.width = width;
                        int heightIndex = activityFanDes.indexOf("height=\"") + "height=\"".length();
                        toIndex = activityFanDes.indexOf("\"", heightIndex + 1);
                        int height = Integer.parseInt(activityFanDes.substring(heightIndex, toIndex));
                        itemBean.height = height;
                        int srcIndex = activityFanDes.indexOf("src=\"") + "src=\"".length();
                        toIndex = activityFanDes.indexOf("\"", 15);
                        itemBean.img = activityFanDes.substring(srcIndex, toIndex);
                        // Skips past the "\"/>" closing the image tag.
                        activityFanDes = activityFanDes.substring(activityFanDes.indexOf("\"/>") + 3);
                        imgItems.add(itemBean);
                    } else if (activityFanDes.startsWith("<font")) {
                        ItemBean itemBean = new ItemBean();
                        itemBean.type = 1;
                        int sizeStart = activityFanDes.indexOf("size=\"");
                        float size = 0f;
                        // sizeStart is never 0 here because the string starts with "<font". A
                        // missing size leaves textSize at 0, which falls back to 14dp below.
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
                            // With no color attribute, color stays null. Color.parseColor then
                            // throws when the view is built, and the outer catch stops all
                            // remaining items.
                            itemBean.color = activityFanDes.substring(toIndex, colorEndSpan);
                        }
                        // Text runs from the tag's closing "\">" up to "</font>", and parsing
                        // resumes after "</font>".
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
                                // Tag width and height are converted as sp. The right margin of 4
                                // is in raw pixels.
                                lp.width = sp2px(activity, itemBean.width);
                                lp.height = sp2px(activity, itemBean.height);
                                lp.rightMargin = 4;
                                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                dynamic_fans_wrapper_in.addView(iv, lp);
                                ImageLoadManager.getInstance().loadDynamicCover(activity, itemBean.img, iv);
                                // A child count of 1 right after addView means this is the first
                                // view added. Only that one opens the help page.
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
                                // Sizes 0 and 4 map to 14dp. Any other size is divided by 3 and
                                // scaled by density. For example, size 42 at density 3.0 gives 42
                                // / 3 * 3 = 42px, which is 14dp.
                                if (itemBean.textSize == 0 || itemBean.textSize == 4) {
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                } else {
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemBean.textSize / 3.0f * (activity
                                            .getResources().getDisplayMetrics().density));
                                }
                                tv.setTextColor(Color.parseColor(itemBean.color));
                                dynamic_fans_wrapper_in.addView(tv);
                                if (!TextUtils.isEmpty(url)) {
                                    tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // When needLogin is 1, a signed-out user logs in
                                            // first, and the same URL opens once login finishes.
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
        try {
            // Hides the wrapper when nothing was added, whether from an empty parse or an early
            // failure.
            if (dynamic_fans_wrapper_in != null && dynamic_fans_wrapper_in.getChildCount() <= 0) {
                dynamic_fans_wrapper_in.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    static class ItemBean {
        public int type;//0:img   1:text
        public int width;
        public int height;
        public String img;
        public String text;
        public float textSize;
        public String color;

        public ItemBean() {}
    }


    public static void boldText(TextView textView) {
        if (textView != null) {
            // The stroke width set below only thickens glyphs when the style includes stroke, so
            // without sUseA13Bold the text stays plain FILL.
            textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            if (NTAvg.sUseA13Bold) {
                textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            }
            textView.getPaint().setStrokeWidth(AppConfig.TETX_BLOD);
        }
    }

    /**
     * Resets a view to plain FILL, undoing boldText.
     */
    public static void boldText1(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            textView.getPaint().setStyle(Paint.Style.FILL);
            textView.getPaint().setStrokeWidth(1f);
        }
    }

    static boolean hadLoadPic = false;

    public static void bindAuthorText(Activity activity, TextView authorTv) {
        if (authorTv == null || activity == null) {
            return;
        }
        authorTv.setVisibility(View.VISIBLE);
        // The "." at index 2 is a placeholder that the image span draws over. The first two
        // characters take the color.
        SpannableString noticeText = new SpannableString("作者.");
        noticeText.setSpan(new CenterImageSpan(activity, R.drawable.point_author), 2, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_color_66)), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        authorTv.setText(noticeText);
    }

    public static String buildA13Html(String content, boolean icon) {

        // Newlines become "<br>" before toHtml. Afterwards, only a single trailing newline is
        // removed.
        String result = toHtml(htmlReplace(content).replaceAll("\n", "<br>"), icon);
        if (result.endsWith("\n")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static void buildActivityView(LinearLayout dynamic_fans_wrapper, ConfigAppBean.DataBean
            .EventAdvLocationsBean.GreetConfigBean fan, PageParamBean pageParamBean, Activity activity) {
        if (dynamic_fans_wrapper == null) {
            return;
        }
        // The view shows only when isShow is 1. A null config or any other value hides it.
        if (fan != null && fan.getIsShow() == 1) {
            buildActivityView(dynamic_fans_wrapper, fan.getTitle(), fan.getHelpUrl(), activity, fan.getUrl(), fan.getNeedLogin(), fan.getBgImg(), pageParamBean);
        } else {
            dynamic_fans_wrapper.setVisibility(View.GONE);
        }
    }

    /**
     * The output always has width and height swapped from the input. The matrix rotates about the
     * centre, then shifts so the source origin lands on (targetX, targetY). For example, 90
     * degrees on 400x300 gives a 300x400 ARGB_8888 bitmap with the origin at (300, 0). The input
     * is not recycled.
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

    public static long mLastTime = 0;
    public static int FuDaiBgNum = 0;

    public static void bindFanStatus(int myFollowValue, TextView dynamic_fan_focus_tv) {
        if (dynamic_fan_focus_tv == null) {
            return;
        }

        // 1 means already following. Every other value shows the follow-back label.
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

    public static void bindFoucsStatus(int myFollowValue, TextView focusTv) {
        if (focusTv == null) {
            return;
        }

        // 1 means already following. Every other value shows the follow label.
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

    public static void bindFuDai(ImageView fudaiBg, ImageView fudaiImg, ImageView centerFudai) {
        // Cycles through 12 styles using the shared counter, and resource suffixes run from 1 to
        // 12. Each lookup has its own try, so one missing drawable doesn't skip the other two.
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
        // Resetting keeps the counter far from int overflow. 1000000 % 12 is 4, so the cycle jumps
        // from style 5 back to style 1 at the reset.
        if (FuDaiBgNum > 1000000) {
            FuDaiBgNum = 0;
        }
    }

    public static void bindDynamicBg(ImageView bgImgView, int tag) {
        // A negative tag gives a negative remainder. No case then matches, and the image is left
        // unchanged.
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

    public static long sLastOpenTime = 0;

    public static Runnable sPermissionRunnable;

    private static volatile long sLastUrlOpenTime = 0;

    public static void bindPlayTimeString(TextView readTimeTv, long feedTime) {
        if (readTimeTv == null) {
            return;
        }
        try {
            // feedTime is in seconds. Anything under 60 hides the view.
            if (feedTime > 0 && feedTime / 60 > 0) {
                readTimeTv.setVisibility(View.VISIBLE);
                StringBuilder playString = new StringBuilder("阅读时长：");
                // Under an hour, minutes are rounded down, so 3599 shows 59分钟.
                if (feedTime < 3600) {
                    playString.append((feedTime / 60));
                    playString.append("分钟");
                } else {
                    // Formats to two decimals and then drops the last digit. For example, 5400
                    // gives "1.50" and shows "1.5", while 4000 gives "1.11" and shows "1.1".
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

    public static WbShareHandler shareHandler;

    public static int APP_FEATURE_VERSION = 2;

    public static PermissionsPopupWindow sPermissions;

    public static Runnable sBindPhoneRunnable;

    private static volatile long sLastClickTime = 0;

    /**
     * tag is ignored, so every voice item gets the same background.
     */
    public static void bindDynamicVoiceBg(Activity activity, View voiceBg, int tag) {
        setGradientBackground(voiceBg, activity, 50, "#F2F6FE");
    }

    public static DailyCheckInDialog sDailyCheckInDialog;

    static int sTotalRam = 0;

    static int num = 0;
    static int dynamic_num = 0;

    public static DailyCheckInBean.DataBean sDailyCheckInBean;

}
