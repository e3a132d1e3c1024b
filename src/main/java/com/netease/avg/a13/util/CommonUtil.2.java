package com.netease.avg.a13.util;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import avg.drawable.BitmapSourceDrawable;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameTotalConfigBean;
import com.netease.avg.a13.bean.LoadInfoBean;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.UserMobileBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.sdk.util.SDCardUtil;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.iwf.photopicker.a;

/**
 * Static helpers for formatting counts, times and HTML, building share bitmaps and badges, and
 * gating posting behind server ban and anti-addiction checks. Most helpers swallow exceptions and
 * fall back to a default result.
 */
public class CommonUtil {

    private static String buildTransaction(final String type) {
        // A null type gives the bare millisecond timestamp; otherwise the timestamp is appended to
        // type.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    public static void buildAddedList(List<ThemeTopicBean.DataBean> themeList,
                                      List<MyCollectionListBean.DataBean.ListBean.ThemesBean> collectionThemes) {
        // Appends to the shared static AddThemeFragment.mAddedList. Nothing happens when either
        // list is null, and entries already present by contains() are not added again.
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

    public static String changePicString(String content) {
        if (!TextUtils.isEmpty(content)) {
            // U+FFFC is the object replacement character that stands in for embedded objects in
            // spanned text; each one becomes a text placeholder. Null and empty input is returned
            // unchanged.
            content = content.replaceAll("\uFFFC", "[图片]");
        }
        return content;
    }

    public static void buildFansTitle(Activity activity, TextView textView, ImageView imageView, int headTitle, String fansTitleText) {
        // The text view must already hold text when this is called. Otherwise both views are
        // hidden and fansTitleText is not applied.
        if (textView != null && !TextUtils.isEmpty(textView.getText()) && imageView != null) {
            int fansLevel = headTitle;
            String textColor = "#FFFFFF";
            String color1 = "";
            String color2 = "";
            textView.setText(fansTitleText);
            // Levels 11 and above show only the badge image; any level above 13 uses fans_rank_14.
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
            // Only levels 0 to 3 change the text colour; all other levels keep white. color1 and
            // color2 are equal for levels up to 10, giving a flat background.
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
                // color2 is passed before color1, and levels 11 and up get two different colours.
                // A parse or gradient failure is swallowed after the text colour may already be
                // set.
                CommonUtil.setTopBottomGradientBackground(textView,
                        activity, 10, color2, color1);
            } catch (Exception e) {

            }
        } else if (textView != null && imageView != null) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
    }

    public static void buildTextColor(TextView numText, Context context) {
        if (numText != null && context != null) {
            if (numText.getVisibility() == View.VISIBLE) {
                try {
                    // Cycles through the tag_bg_1..5 / tag_color_1..5 resources
                    int realNum = AppConfig.sColorNum % 5 + 1;
                    // Resources are found by name through reflection, so renaming or removing any
                    // of tag_bg_1..5 or tag_color_1..5 only shows up at runtime, and the catch
                    // below swallows it.
                    Field field = R.drawable.class.getDeclaredField("tag_bg_" + realNum);
                    int tagBgId = field.getInt(R.drawable.class);
                    numText.setBackgroundResource(tagBgId);
                    field = R.color.class.getDeclaredField("tag_color_" + realNum);
                    int colorId = field.getInt(R.color.class);
                    numText.setTextColor(context.getResources().getColor(colorId));
                    // The counter only advances after both lookups succeed and only for visible
                    // views, so hidden views do not shift the rotation.
                    AppConfig.sColorNum++;
                    // Resetting long before Integer.MAX_VALUE keeps the counter non-negative.
                    // After an overflow the modulo turns negative and builds names such as
                    // tag_bg_-1, which no Java field can have, so every call would fail silently.
                    if (AppConfig.sColorNum > 1000000) {
                        AppConfig.sColorNum = 0;
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public static String changeHtml(String fromContent) {
        // Null and empty input both return "", so the result is never null.
        if (TextUtils.isEmpty(fromContent)) {
            return "";
        } else {
            // Empty paragraphs must become breaks before the tags are stripped, or they would
            // vanish. "<p>a</p><p></p><p>b</p>" becomes "<p>a<br><br>b</p>".
            String toContent = fromContent.replaceAll("<p></p>", "<br><br>")
                    .replaceAll("<p>", "").replaceAll("</p>", "");
            return "<p>" + toContent + "</p>";
        }
    }

    public static String buildNewContentAbstract(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            return A13RichView.buildNewContentAbstract(content);
        }
    }

    public static String buildDownloadString(String gameName, GameTotalConfigBean gameTotalConfigBean, int gameId) {
        String resultContent = "当前为非wifi环境，是否使用移动网络下载？";
        GameConfigBean gameConfigBean = DBCacheManager.getInstance()
                .getGameConfigBean(gameId);
        try {
            StringBuilder contentBuilder = new StringBuilder("当前为非wifi环境，");
            if (!TextUtils.isEmpty(gameName)) {
                if (gameConfigBean != null) {
                    // Multiplying before dividing keeps integer division from dropping the
                    // fraction early. Size 200,000,000 with getBaiFen() 30 gives 200,000,000 * 70
                    // / 100 = 140,000,000.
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

    public static String buildUpdateString(String gameName, GameTotalConfigBean gameTotalConfigBean, int gameId) {
        String resultContent = "当前为非wifi环境，是否使用移动网络更新？";
        try {
            GameConfigBean gameConfigBean = DBCacheManager.getInstance().getGameConfigBean(gameId);
            StringBuilder contentBuilder = new StringBuilder("当前为非wifi环境，");
            Gson gson = new Gson();
            try {
                String content = SDCardUtil.loadTotalConfigString(gameConfigBean.gameId);
                // Whatever the stored config parses to replaces the argument, including null when
                // the loaded text is null or empty. The argument survives only when loading or
                // parsing throws, which also happens when gameConfigBean is null.
                gameTotalConfigBean = gson.fromJson(content, GameTotalConfigBean.class);
            } catch (Exception e) {

            }
            if (gameTotalConfigBean != null && !TextUtils.isEmpty(gameName) && gameTotalConfigBean.getResource() != null && gameConfigBean != null) {
                // Update traffic is estimated as the new resource size minus the size recorded
                // locally.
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

    public static String buildPlayTime(long time) {
        StringBuilder timeBuilder = new StringBuilder("");
        // Below one hour the value is whole minutes by integer division, so 150 becomes "2分钟".
        // Values under 60, including negatives, truncate toward zero.
        if (time < 3600) {
            timeBuilder.append(time / 60);
            timeBuilder.append("分钟");
        } else {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String num = df.format((float) time / 60 / 60);
            // Dropping the last character of the two-decimal string leaves one decimal. 5400 gives
            // "1.50", shown as "1.5小时"; 4000 gives "1.11", shown as "1.1小时".
            timeBuilder.append(num.substring(0, num.length() - 1));
            timeBuilder.append("小时");
        }
        return timeBuilder.toString();
    }

    public static Bitmap buildWxBitmap(Activity activity, ImageView shareImage) {
        Bitmap bmp = null;
        try {
            if (shareImage != null && shareImage.getDrawable() != null) {
                if (shareImage.getDrawable() instanceof BitmapDrawable) {
                    bmp = ((BitmapDrawable) shareImage.getDrawable()).getBitmap();
                } else if (shareImage.getDrawable() instanceof BitmapSourceDrawable) {
                    bmp = ((BitmapSourceDrawable) shareImage.getDrawable()).getBitmap();
                }
            }
            if (bmp == null) {
                // Without a usable bitmap from the view, the app icon is used. A null activity
                // then throws, the catch below handles it, and null is returned.
                bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.avg_app);
            }
            bmp = getZoomImage(bmp, 31);
        } catch (Exception e) {
        }
        return bmp;
    }

    public static Bitmap buildWxBitmapNew(Activity activity, ImageView shareImage) {
        Bitmap bitmap = null;
        try {
            Bitmap drawable = null;
            if (shareImage != null && shareImage.getDrawable() != null) {
                if (shareImage.getDrawable() instanceof BitmapDrawable) {
                    drawable = ((BitmapDrawable) shareImage.getDrawable()).getBitmap();
                } else if (shareImage.getDrawable() instanceof BitmapSourceDrawable) {
                    drawable = ((BitmapSourceDrawable) shareImage.getDrawable()).getBitmap();
                }
            }
            if (drawable == null) {
                drawable = BitmapFactory.decodeResource(activity.getResources(), R.drawable.avg_app);
            }
            // Every failure, including a null activity on the fallback path, returns null.
            Bitmap toBitmap = Bitmap.createBitmap(drawable, 0, 0,
                    drawable.getWidth(), drawable.getHeight());
            bitmap = getZoomImage(toBitmap, 31);
        } catch (Exception e) {

        }
        return bitmap;
    }

    public static Bitmap buildQqBitmap(Activity activity, ImageView shareImage) {
        Bitmap bitmap = null;
        try {
            Bitmap bmp = null;
            if (shareImage != null && shareImage.getDrawable() != null) {
                if (shareImage.getDrawable() instanceof BitmapDrawable) {
                    bmp = ((BitmapDrawable) shareImage.getDrawable()).getBitmap();
                } else if (shareImage.getDrawable() instanceof BitmapSourceDrawable) {
                    bmp = ((BitmapSourceDrawable) shareImage.getDrawable()).getBitmap();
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

    public static Bitmap buildSinaBitmap(Activity activity, ImageView shareImage) {
        Bitmap bitmap = null;
        try {
            // Unlike the other share builders, this one has no fallback image and needs a non-null
            // shareImage. A null view is caught and gives null.
            if (shareImage.getDrawable() instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) shareImage.getDrawable()).getBitmap();
            } else if (shareImage.getDrawable() instanceof BitmapSourceDrawable) {
                bitmap = ((BitmapSourceDrawable) shareImage.getDrawable()).getBitmap();
            }

            bitmap = getZoomImage(bitmap, 300);
        } catch (Exception e) {

        }
        return bitmap;
    }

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

    public static String buildNum(long tempNum) {
        String returnNum = "";
        double test = 0;
        // Values below 10,000, including zero and negatives, are shown as plain digits.
        if (tempNum < 10000) {
            returnNum = String.valueOf(tempNum);
        } else if (tempNum < 1000000) {
            test = tempNum;
            // ROUND_DOWN truncates to one decimal and never rounds up into the next unit: 12,345
            // gives 1.2万 and 999,999 gives 99.9万, not 100万.
            returnNum = String.valueOf(new BigDecimal(test / 10000).setScale(
                    1, BigDecimal.ROUND_DOWN).doubleValue());
            try {
                // A trailing ".0" is cut, so 20,000 reads "2万" rather than "2.0万".
                if (returnNum.endsWith(".0")) {
                    returnNum = returnNum.substring(0, returnNum.indexOf("."));
                }
                returnNum = returnNum + "万";
            } catch (Exception e) {

            }

        } else if (tempNum < 100000000) {
            // From one million the count of ten-thousands is whole, by integer division: 1,234,567
            // gives "123万".
            returnNum = String.valueOf(tempNum / 10000) + "万";
        } else if (tempNum < 10000000000l) {
            test = tempNum;
            // Same truncation in units of 10^8: 123,456,789 gives "1.2亿".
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
            // From 10^10 up the count of 10^8 is whole: 12,345,678,901 gives "123亿".
            returnNum = String.valueOf(tempNum / 10000 / 10000) + "亿";
        }
        return returnNum;
    }

    public static String buildNumZero(long tempNum) {
        // Zero and negative counts give an empty string instead of "0".
        if (tempNum <= 0) {
            return "";
        }
        return buildNum(tempNum);
    }

    public static void buildMessageNum(float widthDp, Activity activity, View view, int num) {
        if (view == null || activity == null) {
            return;
        } else {
            // The view may carry any of three text ids; the first one found is used.
            TextView tempNumText = view.findViewById(R.id.num_text);
            if (tempNumText == null) {
                tempNumText = view.findViewById(R.id.community_num_text);
            }
            if (tempNumText == null) {
                tempNumText = view.findViewById(R.id.message_top_num_text);
            }
            // A zero or negative count, or no matching text view, hides the whole badge.
            if (num > 0 && tempNumText != null) {
                view.setVisibility(View.VISIBLE);
                // The badge's parent must lay it out with RelativeLayout.LayoutParams, or this
                // cast throws.
                RelativeLayout.LayoutParams layoutParamsCount = (RelativeLayout.LayoutParams) view.getLayoutParams();
                int padding = CommonUtil.sp2px(activity, 5.0f);
                // This is an exact float comparison: only a width of exactly 11 gets the narrower
                // 3sp padding.
                if (widthDp == 11) {
                    padding = CommonUtil.sp2px(activity, 3.0f);
                }
                if (layoutParamsCount != null) {
                    if (num > 99) {
                        tempNumText.setText("99+");
                        // -2 is WRAP_CONTENT, so two-digit and "99+" badges grow with their text.
                        // A single digit keeps the fixed width widthDp.
                        layoutParamsCount.width = -2;
                        tempNumText.setPadding(padding, 0, padding, 0);
                    } else if (num > 9) {
                        tempNumText.setText(num + "");
                        layoutParamsCount.width = -2;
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

    public static void buildPageNum(Activity activity, int num, TextView numText) {
        if (activity != null && numText != null) {
            // The text view's parent must use FrameLayout.LayoutParams, or this cast throws.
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
            // This block runs last, so its background wins. Any count of 1 or more ends with
            // number_tag; 0 or less is hidden with no background.
            if (num >= 1) {
                numText.setVisibility(View.VISIBLE);
                numText.setBackgroundResource(R.drawable.number_tag);
            } else {
                numText.setVisibility(View.GONE);
                numText.setBackground(null);
            }
        }
    }

    public static void callGallery(Fragment fragment) {
        a.a_73 = 0;
        a.c options = a.a();
        options.d(9);
        options.f(true);
        options.c(3);
        options.i(true);
        options.e(false);
        // The fragment must be attached, since its getActivity() is passed on directly. 233 is the
        // request code that result handling must match.
        options.k(fragment.getActivity(), fragment, 233);
    }

    public static void canAddDynamic(Activity activity, int gameIdTopic, Runnable onGroupClickAdd) {
        // Rapid repeat taps are dropped before any request is made.
        if (isClickQuickly()) {
            return;
        }
        // Without a network only a toast is shown; the request below is still sent.
        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接");
        }
        // The shared list of added themes is cleared before the ban check, whatever its result.
        AddThemeFragment.mAddedList.clear();
        HashMap<String, String> parameterMap = new HashMap<>();
        if (gameIdTopic != 0) {
            parameterMap.put("gameId", String.valueOf(gameIdTopic));
        }
        StringBuilder builder;
        builder = new StringBuilder("http://portal.example/avg-portal-api/topic/banned/me");
        OkHttpManager.getInstance().getAsyn(builder.toString(), parameterMap,
                new ResultCallback<LoadInfoBean>() {
                    // Request failures are ignored silently and the callback does not run.
                    @Override
                    public void onFailure(String errorString) {
                    }

                    @Override
                    public void onResponse(LoadInfoBean response) {
                        // Checks run in order: missing real-name verification, then anti-addiction
                        // type 1, then ban state. Only getIsBanned() of 0 or 2 runs the callback,
                        // and it runs on the UI thread.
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
                            // A state message containing "成功" (success) is not shown as a toast.
                            if (!response.getState().getMessage().contains("成功")) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        } else {
                            // This is the fallback when the response carries neither a data
                            // message nor a state message.
                            ToastUtil.getInstance().toast("你的发言涉嫌违规，已被禁言");
                        }
                    }
                });
    }

    public static void canSpeech(Activity activity, Runnable speechRunnable) {
        // Without a login, the login flow starts and the check stops here.
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, null);
            return;
        }
        // Calls inside the 500 window of isUrlOpenQuickly are dropped.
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
                        // Real-name and anti-addiction results show the auth dialog; otherwise the
                        // three-argument canSpeech continues with true. With null data, the state
                        // message is shown; a null response does nothing.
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

}
