/*
 * Static helpers for the SDK's screens: resource lookup by name, status bar height, installed-app
 * and device-maker checks, DES encryption to Base64 text, MD5 hex, keyboard hiding, phone-number
 * checks and masking, and a full-screen area-code picker. getIpInfo runs the IP lookup through
 * OkHttpManager, stores the raw reply in Config.CURRENT_IP_INFO and then runs the caller's task.
 * The picker keeps its PopupWindow in the static sPopupWindow, dims the activity while open and
 * restores it on dismiss.
 */
package com.netease.a14.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.netease.a14.Config;
import com.netease.a14.R;
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.view.PhoneAreaListView;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommomUtil {
    /**
     * Holds the open area-code picker; showPhoneArea sets it, and it is cleared to null on
     * dismiss.
     */
    public static PopupWindow sPopupWindow;
    public static int getDimenResourceId(Context context, String name){
        return getResourceId(context, name, "dimen");
    }
    public static int getColorResourceId(Context context, String name){
        return getResourceId(context, name, "color");
    }
    public static int getStrResourceId(Context context, String name){
        return getResourceId(context, name, "string");
    }
    public static int getDrawableResourceId(Context context, String name){
        return getResourceId(context, name, "drawable");
    }
    public static int getIdResourceId(Context context, String name){
        return getResourceId(context, name, "id");
    }
    public static int getLayoutResourceId(Context context, String name){
        return getResourceId(context, name, "layout");
    }
    public static int getAnimResourceId(Context context, String name){
        return getResourceId(context, name, "anim");
    }
    public static int getStyleResourceId(Context context, String name){
        return getResourceId(context, name, "style");
    }
    /**
     * Looks up names in the app's own package at run time. getIdentifier returns 0 when no
     * resource of that name and type exists, so every typed wrapper above gives 0 rather than
     * throwing.
     */
    public static int getResourceId(Context context, String name, String type){
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDimens(Context context, int id){
        return context.getResources().getDimensionPixelOffset(id);
    }
    /**
     * 获取status bar高度，取不到时使用资源中的status_bar_height
     */
    public static int getStatusBarHeight(Activity act) {
        int statusBarHeight = 0;
        if (act != null) {
            // Asks the platform for its own status_bar_height. A missing resource or a null
            // activity leaves 0, which switches to the app's status_bar_height dimen below.
            int resourceId = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = act.getResources().getDimensionPixelSize(resourceId);
            }
        }
        if (statusBarHeight==0){
            return getDimens(act, CommomUtil.getDimenResourceId(act, "status_bar_height"));
        }else {
            return statusBarHeight;
        }
    }

    /**
     * Returns true when the fixed package name appears in the installed package list or, failing
     * that, when getPackageInfo finds it. A null package list skips the scan and leaves the result
     * true.
     */
    public static boolean isWxInstall(Context context){
        if (context==null){
            return false;
        }
        boolean result = true;
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null){
            result = false;
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if("com.tencent.mm".equals(pn)){
                    result = true;
                    break;
                }
            }
        }
        // A NameNotFoundException here means the package is absent, and the result stays false.
        if(!result){
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_GIDS);
                if(packageInfo != null){
                    result = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Uses the same two-step check as isWxInstall, for a different fixed package name.
     */
    public static boolean isWbInstall(Context context){
        if (context==null){
            return false;
        }
        boolean result = true;
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null){
            result = false;
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if("com.sina.weibo".equals(pn)){
                    result = true;
                    break;
                }
            }
        }
        if(!result){
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.sina.weibo", PackageManager.GET_GIDS);
                if(packageInfo != null){
                    result = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean isHuawei() {
        // Compares Build.MANUFACTURER with a fixed maker name, ignoring case.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * Uses DES in CBC mode with PKCS5 padding and the fixed IV Config.iv. Both key and message
     * bytes come from the platform default charset. getString reverses this when given the same
     * key.
     */
    public static String encryptDES(String msg, String key) throws Exception {
        Key skeySpec = null;
        byte[] raw;
        raw = key.getBytes();
        skeySpec = new SecretKeySpec(raw, "DES");
        IvParameterSpec iv = new IvParameterSpec(Config.iv);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(msg.getBytes());
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * Base64-decodes the text, then decrypts it with the same algorithm and IV as encryptDES.
     * Damaged text or a different key can make doFinal throw, and the exception reaches the
     * caller.
     */
    public static String getString(String msg, String key) throws Exception {
        byte[] encrypt = Base64.decode(msg, Base64.DEFAULT);
        String decryptedMsg = "";
        Key skeySpec = null;
        byte[] raw;
        raw = key.getBytes();
        skeySpec = new SecretKeySpec(raw, "DES");
        IvParameterSpec iv = new IvParameterSpec(Config.iv);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        byte[] decrypted = cipher.doFinal(encrypt);
        decryptedMsg = new String(decrypted);
        return decryptedMsg;
    }

    /**
     * Null arguments return at once, and errors from the input method service are swallowed.
     */
    public static void hideSoftInput(View view, Activity act){
        if (view==null || act==null){
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch (Exception e){

        }
    }

    public static void showSoftInput(EditText editText, Activity act) {
    }

    /**
     * Empty or null input returns "" instead of a digest. Bytes come from the platform default
     * charset.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Pads each byte to two lowercase hex digits, so 0x0A becomes "0a" and the 16-byte
            // digest yields 32 characters.
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * A null runnable is ignored; otherwise the lookup starts at step 1.
     */
    public static void getIpInfo(Runnable runnable){
        if (runnable!=null){
            getIpInfo(runnable, 1);
        }
    }

    /**
     * Step 1 performs the lookup and step 0 only runs the task. Failure, an empty reply and a
     * non-empty reply each end in one run of the task, with CURRENT_IP_INFO holding the reply or
     * "". The empty params map makes buildGetUrl append a bare "?". ResultCallback hands this
     * URL's body over unparsed, which is why the callback is typed on String.
     */
    private static void getIpInfo(final Runnable runnable, int index){
        if (index==0){
            runnable.run();
        }else {
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("https://whoami.example/v1", params, new ResultCallback<String>() {
                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                    Config.CURRENT_IP_INFO = "";
                    getIpInfo(runnable, 0);
                }

                @Override
                public void onResponse(String response) {
                    Config.CURRENT_IP_INFO = response;
                    if (!TextUtils.isEmpty(response)){
                        if (runnable!=null){
                            runnable.run();
                        }
                    }else {
                        getIpInfo(runnable, 0);
                    }
                }
            });
        }

    }

    private static boolean isNumeric(String str) {
        // A negative phone-check preference disables the digit test entirely. Otherwise only ASCII
        // digits pass; the pattern also matches "", but callers reject empty input first.
        if(PreferenceUtil.getPhoneCheck() < 0) {
            return true;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Without a country code the number must have exactly 11 characters; with one, any length from
     * 1 to 20 is accepted. For example, "12345" passes with code "1" but fails with an empty code.
     */
    public static boolean isPhoneNumber(String countryCode, String phoneNumber){
        if (TextUtils.isEmpty(phoneNumber) || !isNumeric(phoneNumber) ||  phoneNumber.length()<=0){
            return false;
        }
        if (TextUtils.isEmpty(countryCode)){
            return phoneNumber.length() == 11;
        }
        return phoneNumber.length()>0 && phoneNumber.length()<=20;
    }

    /**
     * Empty or null input comes back unchanged. A number without "-" is treated as domestic and
     * gets a "+86-" prefix. The first "-" then becomes a space, and when friendly is true the
     * characters 4 to 7 places past that separator become "*".
     */
    public static String getMobileString(String mobile, boolean friendly){
        String result = mobile;
        if (!TextUtils.isEmpty(mobile)){
            if (!mobile.contains("-")){
                mobile = "+86-" + mobile;
            }
            StringBuilder stringBuffer = new StringBuilder(mobile.replaceFirst("-", " "));
            // loc is taken from the prefixed string and still lines up with the builder, because
            // swapping "-" for a space keeps the length. Tracing "13812345678": it becomes "+86
            // 13812345678" with loc 3, and positions 7 to 10 are masked to give "+86 138****5678".
            // The length check skips positions past the end of short numbers.
            int loc = mobile.indexOf("-");
            if (loc>=0 && friendly){
                for (int k=4; k<8; k++){
                    if (stringBuffer.length()>loc+k) {
                        stringBuffer.replace(loc + k, loc + k + 1, "*");
                    }
                }
            }
            result = stringBuffer.toString();
        }
        return result;
    }

    /**
     * Hides the keyboard, then shows the area list in a full-height popup anchored to the bottom
     * of the edit text's window, dimming the activity to 0.6 alpha. Any exception while building
     * the popup is swallowed, so nothing shows and the caller sees no error.
     */
    public static void showPhoneArea(Activity activity, EditText editText, PhoneAreaListView.ClickListener clickListener){
        if (activity==null || editText==null){
            return;
        }
        try {
            hideSoftInput(editText, activity);
            PhoneAreaListView listView = new PhoneAreaListView(activity);
            listView.setClickListener(new PhoneAreaListView.ClickListener() {
                @Override
                public void click(PhoneAreaBean.DataBean.SubListBean subListBean) {
                    if (clickListener!=null){
                        clickListener.click(subListBean);
                    }
                }

                @Override
                public void close() {
                    // Dismissing here triggers the dismiss listener below, which restores the
                    // alpha and clears sPopupWindow. Errors, such as an already-null sPopupWindow,
                    // are swallowed.
                    try {
                        sPopupWindow.dismiss();
                        sPopupWindow = null;
                        if (clickListener!=null){
                            clickListener.close();
                        }
                    }catch (Exception e){

                    }
                }
            });
            sPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            sPopupWindow.setTouchable(true);
            sPopupWindow.setFocusable(true);
            sPopupWindow.setOutsideTouchable(true);

            sPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            sPopupWindow.setAnimationStyle(R.style.sdk_phone_pop_anim);
            // Replaces the MATCH_PARENT height given at construction with the full display height
            // in pixels.
            int h = activity.getResources().getDisplayMetrics().heightPixels;
            sPopupWindow.setHeight(h);
            setBackgroundAlpha(activity, 0.6f);
            // Runs on each dismissal, including outside touches, so full opacity is restored
            // however the picker closes.
            sPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (clickListener!=null){
                        clickListener.close();
                    }
                    //PopupWindow关闭了，改变透明度
                    setBackgroundAlpha(activity, 1f);
                    sPopupWindow=null;
                }
            });
            sPopupWindow.showAtLocation(editText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }catch (Exception e){
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        if (activity == null){
            return;
        }
        try {
            WindowManager.LayoutParams lp = activity.getWindow()
                    .getAttributes();
            lp.alpha = bgAlpha;
            activity.getWindow().setAttributes(lp);
        }catch (Exception e){

        }
    }
}
