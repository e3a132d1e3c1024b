/*
 * Static helpers for the SDK's UI and account flows. They cover resource lookup by name, masking
 * and validating phone numbers, DES encryption and decryption as Base64 text, MD5 hex digests and
 * installed-app checks. Keyboard and window-dimming helpers also live here, along with network
 * calls that fetch the country-code list and the client's IP information. The phone-area popup is
 * held in the static sPopupWindow, which showPhoneArea sets and its dismiss and close paths clear.
 * getPhoneArea and getIpInfo go through OkHttpManager with ResultCallback subclasses, storing
 * results in PreferenceUtil and Config.CURRENT_IP_INFO.
 */
package com.netease.a13.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.netease.a14.Config;
import com.netease.a13.R;
import com.netease.a13.bean.PhoneAreaBean;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.view.PhoneAreaListView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommomUtil {
    /**
     * The phone-area popup now shown, or null; set in showPhoneArea and cleared when it is
     * dismissed or closed.
     */
    public static PopupWindow sPopupWindow = null;

    /**
     * Encrypts with DES in CBC mode using Config.iv and the key string's platform-default bytes,
     * then Base64-encodes; getString reverses it with the same key. A DES key needs at least 8
     * bytes or init throws, and Base64.DEFAULT output contains line breaks.
     */
    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(Config.iv);
        SecretKeySpec key = new SecretKeySpec(encryptKey.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        byte[] encryptedData = cipher.doFinal(encryptString.getBytes());

        return Base64.encodeToString(encryptedData, Base64.DEFAULT);
    }

    /**
     * Each get...ResourceId helper passes a fixed resource type to getResourceId; a name that is
     * not found yields 0.
     */
    public static int getAnimResourceId(Context context, String name) {
        return getResourceId(context, name, "anim");
    }

    public static int getColorResourceId(Context context, String name) {
        return getResourceId(context, name, "color");
    }

    public static int getDimenResourceId(Context context, String name) {
        return getResourceId(context, name, "dimen");
    }

    /**
     * Converts a dimension resource to whole pixels for the context's display density.
     */
    public static int getDimens(Context context, int resId) {
        return context.getResources().getDimensionPixelOffset(resId);
    }

    public static int getDrawableResourceId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int getIdResourceId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    /**
     * Null runnables are ignored; otherwise one IP lookup is made and the runnable runs once it
     * ends, whatever the outcome.
     */
    public static void getIpInfo(final Runnable runnable) {
        if (runnable != null) {
            getIpInfo(runnable, 1);
        }
    }

    public static int getLayoutResourceId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    /**
     * 把手机号中间的四位数字替换成‘*’
     */
    public static String getMobileString(String mobile, boolean changeFlag) {
        // A number without "-" is treated as +86. The first "-" becomes a space, and offsets 4 to
        // 7 from it are starred, which are the 4th to 7th digits. With changeFlag, "12345678901"
        // becomes "+86 123****8901". Offsets past the end are skipped, so short numbers are
        // starred only in part; null or empty input is returned as given.
        String result = mobile;
        if (!TextUtils.isEmpty(mobile)) {
            if (!mobile.contains("-")) {
                mobile = "+86" + "-" + mobile;
            }
            StringBuilder mobileStringBuilder = new StringBuilder(mobile.replaceFirst("-", " "));
            int tempIndex = mobile.indexOf("-");
            if (tempIndex >= 0 && changeFlag) {
                for (int i = 4; i < 8; i++) {
                    if (mobileStringBuilder.length() > tempIndex + i) {
                        mobileStringBuilder.replace(tempIndex + i, tempIndex + i + 1, "*");
                    }
                }
            }
            result = mobileStringBuilder.toString();
        }

        return result;
    }

    /**
     * 获取国家地区区号
     */
    public static void getPhoneArea() {
        HashMap<String, String> params = new HashMap<>();
        // The cached list's version is sent only when a cached list exists; otherwise the request
        // carries no parameters.
        if (!TextUtils.isEmpty(PreferenceUtil.getPhoneArea())) {
            params.put("ver", com.netease.avg.sdk.util.PreferenceUtil.getPhoneAreaVersion());
        }
        OkHttpManager.getInstance().getAsyn("http://avg.portal.example/avg-portal-api/mobile/nation/code/v1", params, new ResultCallback<PhoneAreaBean>() {
            @Override
            public void onFailure(String result) {
            }

            @Override
            public void onResponse(PhoneAreaBean info) {
                // On success the whole response is stored as JSON along with its version; failures
                // and empty data leave the cache as it was.
                if (info != null && info.getData() != null) {
                    PreferenceUtil.setPhoneArea(new Gson().toJson(info));
                    com.netease.avg.sdk.util.PreferenceUtil.setPhoneAreaVersion(info.getData().getVer());
                }
            }
        });
    }

    public static int getResourceId(Context context, String name, String resourceType) {
        return context.getResources().getIdentifier(name, resourceType, context.getPackageName());
    }

    /**
     * 获取系统状态栏高度
     *
     * @return 系统状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        Resources resources = null;
        if (activity != null) {
            resources = activity.getResources();
            //获取status_bar_height资源的ID
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        // Falls back to the app's own status_bar_height dimension when the system one is missing
        // or no activity was given.
        if (statusBarHeight == 0) {
            statusBarHeight = getDimens(activity, getDimenResourceId(activity, "status_bar_height"));
        }
        return statusBarHeight;
    }

    public static int getStrResourceId(Context context, String name) {
        return getResourceId(context, name, "string");
    }

    /**
     * Inverse of encryptDES: Base64-decodes, decrypts with the same IV and key, and builds the
     * text with the platform default charset.
     */
    public static String getString(String resourceString, String key) throws Exception {
        // b64 dencode
        byte[] zerosArray = Base64.decode(resourceString, Base64.DEFAULT);
        IvParameterSpec ivOpenID = new IvParameterSpec(Config.iv);
        SecretKeySpec keyOpenID = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher_Dec = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher_Dec.init(Cipher.DECRYPT_MODE, keyOpenID, ivOpenID);
        byte[] tmp = cipher_Dec.doFinal(zerosArray);

        return new String(tmp);
    }

    public static int getStyleResourceId(Context context, String name) {
        return getResourceId(context, name, "style");
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(View focusView, Activity context) {
        try {
            // Errors from the input service are swallowed, so callers get no signal when hiding
            // fails.
            if (focusView != null && context != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    public static boolean isHuawei() {
        // Compares Build.MANUFACTURER with the name in the code, ignoring case.
        if ("huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    private static boolean isNumeric(String strPhone) {
        // A negative phone-check setting turns off the digit-only rule, and any string passes.
        if (PreferenceUtil.getPhoneCheck() < 0) {
            return true;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(strPhone);

        return matcher.matches();
    }

    public static boolean isPhoneNumber(String nationCode, String mobile) {
        // Empty numbers fail before the digit check. Without a nation code exactly 11 characters
        // are needed, e.g. "12345678901" passes and "1234567890" fails; with a nation code any
        // length up to 20 passes.
        if (TextUtils.isEmpty(mobile) || mobile.length() <= 0 || !isNumeric(mobile)) {
            return false;
        }
        if (TextUtils.isEmpty(nationCode)) {
            if (mobile.length() == 11) {
                return true;
            } else {
                return false;
            }
        } else {
            if (mobile.length() <= 20) {
                return true;
            } else {
                return false;
            }
        }
    }

    // qq是否安装
    public static boolean isQqInstall(Context context) {
        if (context == null) {
            return false;
        }
        // Scans the installed-package list for the package named in the code. If it is not listed,
        // PackageManager is asked for that package directly, and NameNotFoundException means not
        // installed.
        boolean isInstall = true;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            isInstall = false;
            for (int i = 0; i < packages.size(); i++) {
                if ("com.tencent.mobileqq".equals(packages.get(i).packageName)) {
                    isInstall = true;
                    break;
                } else {
                    isInstall = false;
                }
            }
        }
        if (!isInstall) {
            try {
                PackageInfo appInfo = pm.getPackageInfo("com.tencent.mobileqq", PackageManager.GET_GIDS);
                if (appInfo != null) {
                    isInstall = true;
                } else {
                    isInstall = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                isInstall = false;
                e.printStackTrace();
            }
        }
        return isInstall;
    }

    // wb是否安装
    public static boolean isWbInstall(Context context) {
        if (context == null) {
            return false;
        }
        // Same two-step check as isQqInstall, for the package named here.
        boolean isInstall = true;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            isInstall = false;
            for (int i = 0; i < packages.size(); i++) {
                if ("com.sina.weibo".equals(packages.get(i).packageName)) {
                    isInstall = true;
                    break;
                } else {
                    isInstall = false;
                }
            }
        }
        if (!isInstall) {
            try {
                PackageInfo appInfo = pm.getPackageInfo("com.sina.weibo", PackageManager.GET_GIDS);
                if (appInfo != null) {
                    isInstall = true;
                } else {
                    isInstall = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                isInstall = false;
                e.printStackTrace();
            }

        }
        return isInstall;
    }

    // wx是否安装
    public static boolean isWxInstall(Context context) {
        if (context == null) {
            return false;
        }
        // Same two-step check as isQqInstall, for the package named here.
        boolean isInstall = true;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            isInstall = false;
            for (int i = 0; i < packages.size(); i++) {
                if ("com.tencent.mm".equals(packages.get(i).packageName)) {
                    isInstall = true;
                    break;
                } else {
                    isInstall = false;
                }
            }
        }
        if (!isInstall) {
            try {
                PackageInfo appInfo = pm.getPackageInfo("com.tencent.mm", PackageManager.GET_GIDS);
                if (appInfo != null) {
                    isInstall = true;
                } else {
                    isInstall = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                isInstall = false;
                e.printStackTrace();
            }
        }
        return isInstall;
    }

    /**
     * 32位小写十六进制md5
     */
    public static String md5(String passString) {
        // Null or empty input returns "" without hashing. Each digest byte is masked to 0–255 and
        // written as two hex digits, e.g. byte 0x0A becomes "0a", so the 16-byte MD5 digest gives
        // 32 characters. Bytes come from the platform default charset.
        if (TextUtils.isEmpty(passString)) {
            return "";
        }
        String resultString = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(passString.getBytes());
            for (byte b : bytes) {
                int a = b & 0xFF;
                String temp = Integer.toHexString(a);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                resultString = resultString + temp;
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the error is printed and "" is returned.
            e.printStackTrace();
        }
        return resultString;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        if (activity == null) {
            return;
        }
        try {
            // The alpha applies to the whole activity window; showPhoneArea dims it to 0.6 while
            // its popup is open and restores 1.0 on dismiss.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }

    /**
     * Hides the keyboard first, then opens the country-code list in a full-width popup at the
     * bottom of the window holding the edit text. Item clicks go to the caller's listener without
     * closing the popup; only close() or a dismissal removes it. Exceptions during setup are
     * swallowed.
     */
    public static void showPhoneArea(final Activity activity, final EditText dynamicEdtext, final PhoneAreaListView.ClickListener listener) {
        if (activity != null && dynamicEdtext != null) {
            try {
                hideSoftInput(dynamicEdtext, activity);
                PhoneAreaListView phoneAreaView = new PhoneAreaListView(activity);
                phoneAreaView.setClickListener(new PhoneAreaListView.ClickListener() {

                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean info) {
                        if (listener != null) {
                            listener.click(info);
                        }
                    }

                    @Override
                    public void close() {
                        try {
                            // dismiss triggers the dismiss listener, which also restores the
                            // window alpha and clears this same reference.
                            sPopupWindow.dismiss();
                            sPopupWindow = null;
                        } catch (Exception e) {

                        }
                    }
                });
                sPopupWindow = new PopupWindow(phoneAreaView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                sPopupWindow.setTouchable(true);
                sPopupWindow.setFocusable(true);
                sPopupWindow.setOutsideTouchable(true);
                sPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                sPopupWindow.setAnimationStyle(R.style.sdk_phone_pop_anim);
                setBackgroundAlpha(activity, 0.6f);
                // This listener is the one place that undoes the dimming and clears the static
                // reference, whether the popup is closed from the list or by a touch outside it.
                sPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(activity, 1f);
                        sPopupWindow = null;
                    }
                });
                sPopupWindow.showAtLocation(dynamicEdtext, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } catch (Exception e) {

            }
        }
    }

    public static void showSoftInput(EditText editText, Activity context) {
    }

    /**
     * Makes the field focusable and focuses it, then toggles the input method; toggling hides the
     * keyboard if it is already shown. Exceptions are swallowed.
     */
    public static void showSoftInputNew(EditText focusView, Activity activity) {
        if (focusView != null && activity != null) {
            try {
                focusView.setFocusable(true);
                focusView.setFocusableInTouchMode(true);
                focusView.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Applies a saturation colour filter through a hardware layer: 0 renders the view in
     * grayscale, 1 restores normal colour. Being an int, only whole saturation values can be
     * passed.
     */
    public static void viewGray(View view, int saturation) {
        if (view != null) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(saturation);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * times counts remaining lookups: 0 runs the runnable at once, and any other value makes one
     * request. A non-empty answer runs the runnable directly, while a failure or empty answer
     * recurses with 0, so it runs once either way. The answer arrives as raw body text because
     * ResultCallback skips Gson for this URL.
     */
    private static void getIpInfo(final Runnable runnable, int times) {
        if (times == 0) {
            runnable.run();
        } else {
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("https://whoami.service.example/v1",
                    params, new ResultCallback<String>() {
                        @Override
                        public void onFailure(String result) {
                            super.onFailure(result);
                            // Set to "" so after a failure CURRENT_IP_INFO holds an empty value
                            // rather than an earlier answer.
                            Config.CURRENT_IP_INFO = "";
                            getIpInfo(runnable, 0);
                        }

                        @Override
                        public void onResponse(String response) {
                            // Stored even when empty, so an empty answer also replaces any earlier
                            // value.
                            Config.CURRENT_IP_INFO = response;
                            if (!TextUtils.isEmpty(response)) {
                                if (runnable != null) {
                                    runnable.run();
                                }
                            } else {
                                getIpInfo(runnable, 0);
                            }
                        }
                    });
        }
    }
}
