package com.netease.avg.a13.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Debug;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import avg.f2.g;
import avg.f2.j;

import cc.shinichi.library.view.ImagePreviewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.a14.AVG;
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.DailyCheckInBean;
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
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    public static DailyCheckInBean.DataBean sDailyCheckInBean;
    public static void getDailyCheckDialog(final Activity activity, int from) {
        // A positive teen status suppresses the dialog entirely.
        if (AVG.sTeenStatus > 0){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://avg.163.com/avg-portal-api/activity/common/launch/pop/punch-in", params,
                new ResultCallback<DailyCheckInBean>() {
                    @Override
                    public void onFailure(String e) {
                        // With from == 1, a failed request still drops the handed-over bean.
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
                                // With from == 1, the entry whose activity id matches the bean
                                // stored by getOneCheckIdDialog is replaced by a Gson round-trip
                                // copy of that stored bean. A failed copy skips only that entry.
                                // If nothing in the response matches, the stored bean is not
                                // shown.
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
                        // The stored bean is cleared on every from == 1 response, so it is handed
                        // over only once. The matched copy goes first so it opens ahead of the
                        // others.
                        if (from == 1){
                            sDailyCheckInBean = null;
                            if (params != null){
                                list.add(0, params);
                            }
                        }
                        if (list.size() > 0){
                            // from == 0 opens with 0 and from == 1 with -1. getOneCheckIdDialog
                            // uses 1 for its own single-item list.
                            if (from == 0){
                                openDailyCheckIn(activity, list, 0);
                            }else {
                                openDailyCheckIn(activity, list, -1);
                            }
                        }
                    }
                });
    }
    public static String getDefaultPersonBg(int pos){
        // -1 selects a separate image. Any other negative pos gives a remainder of -1 or -2,
        // matches no case, and keeps the case 0 image.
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
    public static String getDefaultTopicIconImg(int pos){
        // The remainder picks one of seven icons, 0 to 6, for non-negative pos.
        pos = pos%7;
        return checkUrl("http://avg.163.com/img/topic-theme-icon-" + pos + ".png");
    }

    public static String getDefaultTopicImg(int pos){
        pos = pos%7;
        return checkUrl("http://avg.163.com/img/topic-theme-bg-" + pos + ".jpg");
    }
    public static int getDimens(Context context, int id) {
        int dimens = 0;
        // A null context yields 0.
        if (context == null) {
            return dimens;
        }
        dimens = context.getResources().getDimensionPixelOffset(id);
        return dimens;
    }
    public static EmotionBean getEmotionBean(String file, Context context) {
        String json = CommonUtil.getAssetJson(file, context);
        Type type = new TypeToken<EmotionBean>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
    public static String getFuDaiBg(int bagId) {
        return checkUrl("http://avg.163.com/avg-node-api/genLuckyBagBg?bagId=" + bagId);
    }

    public static String getFuDaiImg(int bagId, int gameId){
        return "http://avg.163.com/avg-node-api/genLuckyBagCover?bagId=" + bagId + "&gameId=" + gameId + "&time=" + AppConfig.GAME_BOX_TIME;
    }
    public static void getGameGroupInfo(int gameId){
        HashMap<String, String> params = new HashMap<>();
        // A gameId of 0 or less omits the parameter.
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
                            // The shared list is refilled in place, so existing holders of the
                            // reference see the new groups. A null shared list or a null response
                            // list leaves it untouched.
                            if (AppConfig.sGroupList != null && response.getData().getList() != null) {
                                AppConfig.sGroupList.clear();
                                AppConfig.sGroupList.addAll(response.getData().getList());
                            }
                        }
                    }
                });
    }
    static int num = 0;
    /**
     * Cycles through the six strings in order on each call, using the shared static counter.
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

    public static g getGlideUrl(String url){
        j.a builder = new j.a();
        // Image requests carry the cookie and client-info headers, as API calls do.
        builder.b("cookie", getCookie());
        builder.b("client-info", ClientInfoManager.getClientInfo(0));
        j headers = builder.c();
        g glideUrl = new g(url, headers);
        return glideUrl;
    }
    private static ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    public static List<String> getImg(String s) {
        // Non-greedy, with DOTALL so a value may span lines. Each entry is the whole match,
        // including src=" and the closing quote.
        String regex = "src=\"(.*?)\"";
        List<String> list = new ArrayList<String>();
        Pattern p = Pattern.compile(regex, Pattern.DOTALL);
        Matcher m = p.matcher(s);
        while (m.find()) {
            list.add(m.group());
        }
        return list;
    }
    public static String[] getImgaddress(String s) {
        List<String> img = getImg(s);
        String imgs[] = new String[img.size()];
        if (img.size() > 0) {
            for (int i = 0; i < img.size(); i++) {
                // Takes the text between the quotes, then keeps the part after the last '/'. For
                // example, src="a/b/c.png" becomes "c.png".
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
    public static <T> T getJsonObject(Class<T> type, String data) {
        T params = null;
        try {
            // Empty input or unparseable JSON returns null.
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                params = gson.fromJson(data, type);
            }
        } catch (Exception e) {
        }
        return params;
    }

    public static Uri getLocalImgUri(String id) {
        Uri uri = Uri.EMPTY;
        try {
            String pid = id;
            long ppid = Integer.parseInt(pid);
            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ppid);
        } catch (Exception e) {

        }
        return uri;
    }

    public static Uri getLocalVideoUri(String id) {
        Uri uri = Uri.EMPTY;
        try {
            String pid = id;
            long ppid = Integer.parseInt(pid);
            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ppid);
        } catch (Exception e) {
        }
        return uri;
    }
    public static String getMallComposePic(String url, HashMap<String, String> data) {
        if (data == null) {
            data = new HashMap<>();
        }
        String result = url;
        if (!TextUtils.isEmpty(url)) {
            url = checkUrl(url);
            // The CSRF token is added only when one exists. A null data map is replaced with an
            // empty one, so callers may pass null.
            if (!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
                data.put("csrf_token", UserInfo.getCsrfToken());
            }
            result = OkHttpManager.buildGetUrl(url, data);
        }
        return result;
    }
    private static MultiImageObject getMultiImageObject(String path) {
        MultiImageObject multiImageObject = new MultiImageObject();
        ArrayList<Uri> mImageList = new ArrayList<>();
        Uri uri = Uri.fromFile(new File(path));
        mImageList.add(uri);
        multiImageObject.setImageList(mImageList);
        return multiImageObject;
    }

    public static <T> T getNetUrlData(Class<T> type, String url, Activity activity, boolean refresh) {
        T params = null;
        try {
            // The cache is skipped only when refresh is requested while there is no network. In
            // every other case the stored JSON is parsed. A missing row or a parse error returns
            // null.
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

    public static void getOneCheckIdDialog(final Activity activity, String id, int from) {
        if (AVG.sTeenStatus > 0){
            return;
        }
        // Requests only for a logged-in user with a live activity. Otherwise nothing happens, not
        // even the follow-up call.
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
                            // 200000 is the success code. Any other state shows its message as a
                            // toast.
                            if (response != null && response.getData() != null && response.getState() != null && response.getState().getCode() == 200000) {
                                if (response.getData().getUi() != null&&response.getData().getUi().getStyle() == 1) {
                                    list.add(response.getData());
                                }
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                            // A fetched item with no rewards is treated the same as no item.
                            if (list.size() > 0&&list.get(0) != null&&list.get(0).getRewards()!=null&&list.get(0).getRewards().size()>0) {
                                // from == 1 never opens a dialog here. Every outcome, including
                                // failure, passes to getDailyCheckDialog(activity, 1), which reads
                                // the item through sDailyCheckInBean.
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
    public static void getPhoneArea(){
        HashMap<String, String> params = new HashMap<>();
        // Sends the stored version, then saves the whole response as JSON together with the
        // version it reports.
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
     * Only logs each process's pid, uid, private dirty Dalvik memory in kB, and its packages.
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

    public static PopupWindow getSharePopupView(final Activity activity, final View view) {
        if (activity == null || view == null) {
            return null;
        }
        PopupWindow popupWindow;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        popupWindow = new PopupWindow(view, -1, -2);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background lets outside touches dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // These views restore the page dim with an animation. All others reset the alpha
                // to 1 immediately.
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

    static int sTotalRam = 0;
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
            // The first line of /proc/meminfo is "MemTotal: <n> kB", and the second whitespace
            // token is the number.
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firstLine != null) {
            try {
                // Converts kB to MB, rounding up. For example, 3915776 kB / 1024 = 3824 MB.
                totalRam = (int) Math.ceil((Float.valueOf(Float.valueOf(firstLine) / (1024)).doubleValue()));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // A failure stores -1, which the > 0 check does not reuse, so the file is read again on
        // the next call.
        sTotalRam = totalRam;
        return totalRam;
    }

    public static String getUidFromBase64(String text) {
        String uid = "";
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text)) {
            uid = new String(Base64.decode(text.getBytes(), Base64.DEFAULT));
        }
        return uid;
    }

    public static HashMap<String, String> getUrlParams(String url) {
        HashMap<String, String> data = new HashMap<>();
        try {
            // Only the text between the first and second '?' is read. A URL without '?', or a pair
            // without '=', throws. The exception is caught and the pairs read so far are returned.
            String params_str = url.split("\\?")[1];
            String[] params = params_str.split("&");
            for (String param : params) {
                String[] k_v = param.split("=");
                // A repeated key keeps its last value. A value containing '=' keeps only the part
                // before that '='.
                data.put(k_v[0], k_v[1]);
            }
        } catch (Exception e) {
        }
        return data;
    }
    public static int getUsedMemory(Activity activity) {
        int totalRam = getTotalRam();
        int availMemory = getAvailMemory(activity);
        int usedMemory = -1;
        // Returns -1 unless both totals are positive.
        if (totalRam > 0 && availMemory > 0) {
            usedMemory = totalRam - availMemory;
        }
        return usedMemory;
    }

    public static int getUserId(){
        int userId = 0;
        try{
            userId = UserInfo.getUId();
            // A UId of 0 falls back to the cached user bean. Any exception leaves 0.
            if (userId == 0){
                if (AppConfig.sUserBean != null){
                    userId = AppConfig.sUserBean.getId();
                }
            }
        }catch (Exception e){

        }

        return userId;
    }
    public static String getVideoPreFile(String url) {
        String path = "";
        try {
            int start = url.lastIndexOf("/");
            String name = url.substring(start + 1);
            File file = new File(SDCardUtil.getVideoPre() + "filedone/", name);
            // Only a cached file larger than 100 bytes counts. Otherwise an empty string is
            // returned.
            if (file != null && file.exists() && file.length() > 100) {
                path = file.getAbsolutePath();
            }
        } catch (Exception e) {
        }
        return path;
    }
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
        // The path is returned even when the storage check or the write failed.
        return SDCardUtil.getSharePictureDir() + "A13_voice.PNG";
    }

    /**
     * 图片缩放指定大小
     *
     * @param bitmap 要进行缩放的图片
     * @param maxKB  单位是KB
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double maxKB) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        //图片允许最大空间   单位：KB
        double maxSize = maxKB;
        byte[] byteArray = bitmapToByteArray(bitmap, false);
        // Size is in whole KB, truncated, so anything under 1 KB counts as 0 and passes any
        // positive limit.
        int size = byteArray.length / 1024;
        while (size > maxSize) {
            double i = size / maxSize;
            // Scaling each side by 1/sqrt(i) scales the pixel area by 1/i. For example, 400 KB
            // against a 100 KB limit gives i = 4, so width and height are halved. The compressed
            // size does not shrink exactly in proportion, so the loop measures again and repeats
            // until it fits.
            bitmap = getZoomImage(bitmap, bitmap.getWidth() / Math.sqrt(i), bitmap.getHeight() / Math.sqrt(i));
            byteArray = bitmapToByteArray(bitmap, false);
            size = byteArray.length / 1024;
        }
        return bitmap;
    }

}
