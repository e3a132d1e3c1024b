package com.netease.avg.a13.util;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import avg.image.ImageUrl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.a14.bean.BindPhoneCreditBean;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.Application;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.bean.GamePayStatusBean;
import com.netease.avg.a13.bean.ReportCrashBean;
import com.netease.avg.a13.common.dialog.BindPhoneCreditDialog;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.net.SslUtils;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.view.A13CommonLineDialog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class CommonUtil {

    public static Runnable sBindPhoneRunnable = null;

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

    public static void checkGamePayStatus(final Activity activity, final int gameId, final Runnable runnable, final Dialog fromDialog) {
        Log.e("WWWWWWWgameId:", gameId + "");
        if (activity == null || gameId < 0) {
            if (runnable != null) {
                runnable.run();
            }
        }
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

    public static void closeSsl(Activity activity) {
        if (activity != null) {
            if (!SslUtils.sHadClosedSsl) {
                if (SslUtils.sNeedCloseSsl) {
                    Log.e("ignoreSsl", "do4");
                    SslUtils.sHadClosedSsl = true;
                    // rebuild the sdk client and let Glide load through it
                    com.netease.avg.sdk.net.OkHttpManager.getInstance().reInit();
                    Glide.get(activity).getRegistry().replace(ImageUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(com.netease.avg.sdk.net.OkHttpManager.getInstance().getOkHttpClient()));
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

    public static String contentFromOldContent(String oldContent) {

        if (oldContent.startsWith("<p>")) {
            oldContent = oldContent.replaceFirst("<p>", "");
        }
        if (oldContent.endsWith("</p>") || oldContent.endsWith("</p>")) {
            oldContent = oldContent.substring(0, oldContent.length() - "</p>".length());
        }
        oldContent = oldContent.replaceAll("<br><br>", "<p><br></p>");
        if (oldContent.startsWith("<br>")) {
            oldContent = oldContent.replaceFirst("<br>", "<p><br></p>");
        }
        if (oldContent.endsWith("<br>")) {
            oldContent = oldContent.substring(0, oldContent.length() - "<br>".length());
            oldContent += "<p><br></p>";
        }
        String newContent = oldContent.replaceAll("(?<!<p>)<br>(?!</p>)", "</p><p>");
        newContent = newContent.replaceAll("<p><p>", "<p>");
        newContent = newContent.replaceAll("</p></p>", "</p>");
        newContent = newContent.replaceAll("<p>((?!</p>).)*?(?=<img|<p>|$)", "$0</p>");
        newContent = newContent.replaceAll("(?<=<img>|</p>|/>|^)((?!<p>).)*?</p>", "<p>$0");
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

    public static void copyString(Activity activity, String str) {
        try {
            ClipboardManager clipboard = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(str);
        } catch (Exception e) {
        }

        ToastUtil.getInstance().toast("复制成功");
    }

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

    public static void deleteVideoFile() {
        File upVideoDir = new File(SDCardUtil.getVideoDir());
        if (upVideoDir != null && upVideoDir.exists()) {
            SDCardUtil.deleteFileWithoutCache(upVideoDir);
        }
    }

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
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            charSequence = Html.fromHtml(result, Html.FROM_HTML_OPTION_USE_CSS_COLORS);
        } else {
            charSequence = Html.fromHtml(result);
        }
        return charSequence.toString();
    }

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
}
