/*
 * Static entry point of the SDK. A host calls init once with an Activity, its listeners and an
 * OkHttpClient, then uses playGame, playFinish, loginOut and related calls. init stores the
 * listeners and Activity in static fields, runs some setup on the calling thread, schedules a
 * delayed step on a Handler, and starts a background thread for preferences, networking, storage,
 * logging, version, screen size and the device id. Because that thread runs asynchronously, fields
 * such as mVersionCode, mWidth, mHeight, sDeviceId and sUniqueCheckId keep their defaults until it
 * reaches them. Most state lives in public static fields that other SDK classes read and write.
 */
package com.netease.avg.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.google.gson.Gson;
import com.netease.avg.sdk.bean.AdSdkBean;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.db.DaoManager;
import com.netease.avg.sdk.db.GameSaveUtils;
import com.netease.avg.sdk.db.LocalStorageFileUtils;
import com.netease.avg.sdk.event.PayStatusEvent;
import com.netease.avg.sdk.event.SdkLoginChangeEvent;
import com.netease.avg.sdk.inteface.OnA13PayListener;
import com.netease.avg.sdk.inteface.OnClearCacheListener;
import com.netease.avg.sdk.inteface.OnDataOperateListener;
import com.netease.avg.sdk.inteface.OnGamePlayListener;
import com.netease.avg.sdk.inteface.OnGetCacheListener;
import com.netease.avg.sdk.inteface.OnImageLoadListener;
import com.netease.avg.sdk.inteface.OnLoadGameListener;
import com.netease.avg.sdk.inteface.OnLogListener;
import com.netease.avg.sdk.inteface.OnLoginOutListener;
import com.netease.avg.sdk.inteface.OnPayListener;
import com.netease.avg.sdk.inteface.OnPlayFinishListener;
import com.netease.avg.sdk.inteface.OnShowLoginListener;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.manager.PreLoadFileManager;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.LogUtil;
import com.netease.avg.sdk.util.NetWorkUtils;
import com.netease.avg.sdk.util.OpenGameUtil;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.util.TextInfoUtil;
import com.netease.avg.sdk.util.ToastUtil;
import com.netease.avg.sdk.view.ForbidDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class NTAvg {

    public static String sGameName;

    public static String sAdLoadTag;


    public interface InitListener {
        void success();

        void fail();

    }

    /**
     * Starts as a fixed default, which init's background thread replaces with the host package's
     * versionName. If the package lookup throws, the default stays.
     */
    public static String mVersionCode = "2.6.30";

    private static int mWidth;

    private static int mHeight;

    private static int mLoginTimes;

    private static int mGetGameListTimeNum;

    private static int mGetGameTimeNum;

    public static OnShowLoginListener mOnShowLoginListener = null;

    public static OnPayListener mOnPayListener = null;

    public static OnGamePlayListener mOnGamePlayListener = null;

    public static OnPlayFinishListener mOnPlayFinishListener = null;

    public static Activity mActivity;

    public static Context mContext;

    public static String mAppKey;

    public static final String UTF_8 = "UTF-8";
    public static String SDKVERSION;

    private static OpenGameUtil mOpenGameUtil;

    public static OnLogListener mOnLogListener;

    public static OnDataOperateListener mOnDataOperateListener;

    public static ForbidDialog.Listener mForbidDialogListener;

    public static OnImageLoadListener mOnImageLoadListener;

    public static OnA13PayListener mOnA13PayListener;

    public static long mLastLoginTime;

    public static int sEngineType = 2;

    public static final int FORBID_CODE_1 = 511014;
    public static final int FORBID_CODE_2 = 511015;
    public static final int FORBID_CODE_3 = 570001;

    //是否播放游戏中
    public static boolean IS_PLAYING = false;

    public static String sFixDeviceId;

    // 设备的 OAID（匿名设备标识），取不到时为空串
    public static String sOaId = "";

    /**
     * Stays empty until setsDeviceId or initDeviceId fills it. initDeviceId fills it only while it
     * is still empty, so an id set before init's background thread reaches that step wins over
     * ANDROID_ID.
     */
    public static String sDeviceId = "";

    public static String mAppChannel = "manhua";

    /**
     * Defaults to "unknown". setImei ignores null or empty input, so the default survives such
     * calls.
     */
    public static String sImei = "unknown";

    public static final String REFER = "Referer";

    public static Handler sHandler;

    /**
     * Only 0 counts as production in init; any other value sets sIsTest. getReferer maps 0 to 3 to
     * distinct hosts and every other value to the gray host.
     */
    public static int sServerType = 0;

    public static boolean sIsTest;

    public static volatile boolean sHadPlayed;

    public static int sEngineZipMd5Log1;

    public static String sEngineZipMd5Udid;

    /**
     * Created on first use by doTask.
     */
    public static ThreadPoolExecutor sThreadPoolExecutor;

    public static String sUniqueCheckId;

    public static int sAppType;

    public static volatile OkHttpClient sOkHttpClient;

    public static int sPlayOnline;

    public static int sUseNewActivity;

    public static int sUseNewActivityLog;

    public static int sLogBigLocalStorage;

    public static int sGameExitThread;

    public static int sNetwork;

    public static int sOldFpUrl;

    public static int sVideoAdLog;

    public static int sRealNameAuthDialog;

    public static int sNewLocalStorage;

    public static List<AdSdkBean.DataBean.SlotListBean> sSlotListBean = new ArrayList<>();

    public static AdSdkBean sAdSdkBean;

    public static boolean sPrintLog;

    public static int sNetExternalRW;

    public static int sDoBadHttpRequest;

    public static int sCheckEngineZipMd5 = 0;

    public static int sEngineZipDownload = 2;

    public static String sAcceptEncoding = "identity";

    public static int sTimeOutTime = 30000;

    public static int sGameFinishLog = 0;

    public static int sPauseDelay = 50;
    public static boolean sBigString = true;
    public static int sRePlayTime = 10;

    public static int sEngineZipMd5Delay;

    /**
     * These patterns are matched against URLs. FP_URL matches a URL containing any of the listed
     * file hosts anywhere in it, and A13_FILE_URL matches one containing that path anywhere.
     */
    public static String FP_URL = "^.*(fp.files.example|fp-dev.files.example|devfp.files.example|fp.dev.files.example).*";
    public static String A13_FILE_URL = "^.*/avg-file-api/a13/file/fp/new.*";

    public static int sHadInit = 0;

    public static int sUpdateTokenLog = 0;

    public static int sCheckFontMd5 = 0;
    public static int sCheckFontMd51 = 0;
    public static int sCheckFontMd52 = 0;

    public static boolean sUseA13Bold = true;

    public static String sDefaultAppVersion = "1.0.00.0";


    public static int sUpLoadErrorLog = 0;
    public static int sUseNewOkHttpClient = 0;

    public static int sNewHttpHandler = 0;

    public static int sUseUtf_8 = 0;

    /**
     * Reads the client from OkHttpManager's singleton, not from the sOkHttpClient field.
     */
    public static OkHttpClient getOkHttpClient() {
        return OkHttpManager.getInstance().getOkHttpClient();
    }

    public static void setOnDataOperateListener(OnDataOperateListener onDataOperateListener) {
        mOnDataOperateListener = onDataOperateListener;
    }

    public static void setImei(String imei) {
        if (!TextUtils.isEmpty(imei)) {
            sImei = imei;
        }
    }

    public static void init(final Activity activity, String appChannel, String appKey, int serverType,
            final OkHttpClient okHttpClient,
            OnPayListener payListener,
            OnA13PayListener a13PayListener,
            OnShowLoginListener showLoginListener,
            OnImageLoadListener imageLoadListener, ForbidDialog.Listener forbidDialogListener, int appType) {
        // A null Activity makes init return at once, leaving every static at its previous value.
        if (activity == null) {
            return;
        }
        // SDKVERSION is a fixed literal set here, unlike mVersionCode, which comes from the host
        // package.
        SDKVERSION = "1.2.1";
        sAppType = appType;
        // An empty or null channel keeps the default "manhua".
        if (!TextUtils.isEmpty(appChannel)) {
            mAppChannel = appChannel;
        }
        // Any nonzero server type marks a test setup. For example, 3, which getReferer maps to the
        // release host, still sets sIsTest to true.
        sServerType = serverType;
        if (serverType == 0) {
            sIsTest = false;
        } else {
            sIsTest = true;
        }
        mForbidDialogListener = forbidDialogListener;
        mAppKey = appKey;
        mOnPayListener = payListener;
        mOnShowLoginListener = showLoginListener;
        mOnImageLoadListener = imageLoadListener;
        mOnA13PayListener = a13PayListener;
        mActivity = activity;
        // These steps finish on the caller's thread before init returns, whereas everything in the
        // background thread below may not have run yet when init returns.
        SDCardUtil.init(activity);
        AvgSdkUtils.init(activity);

        mOpenGameUtil = new OpenGameUtil();
        DaoManager.getInstance().init1(activity.getApplication());
        ToastUtil.init(activity);

        // new Handler() binds to the calling thread's Looper, and Android throws if that thread
        // has none, so init must be called on a Looper thread. The delayed task runs on that
        // thread 500 ms later and calls initX5 only while sUseNewActivityLog is 0.
        sHandler = new Handler();
        if (sHandler != null) {
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("avg_cor", "init x51");
                    if (sUseNewActivityLog == 0) {
                        initX5(activity);
                    }
                }
            }, 500);
        }

        // These steps run in this fixed order on one new thread. PreferenceUtil.init runs before
        // the later PreferenceUtil calls in this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TextInfoUtil.init(activity);
                PreferenceUtil.init(activity);
                PreferenceUtil.initPhoneArea();
                NetWorkUtils.init(activity);
                OkHttpManager.init(okHttpClient);
                LocalStorageFileUtils.init(activity);
                GameSaveUtils.init(activity);
                mLoginTimes = 0;
                TextInfoUtil.setNetType(sServerType);
                A13SdkLogManager.init(activity);
                ClientInfoManager.init(activity);
                PackageManager packageManager = activity.getPackageManager();
                PackageInfo packInfo;
                try {
                    // A failed lookup is swallowed and leaves mVersionCode unchanged. The
                    // first-seen version is written only when none is stored yet, so later
                    // upgrades do not overwrite it.
                    packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                    mVersionCode = packInfo.versionName;
                    if (TextUtils.isEmpty(PreferenceUtil.getFirstAppVersion())) {
                        PreferenceUtil.setFirstAppVersion(mVersionCode);
                    }
                } catch (Exception e) {
                }
                // Screen size is read on this thread, so mWidth and mHeight stay 0 until this
                // point is reached.
                Display display = activity.getWindowManager().getDefaultDisplay();
                mWidth = display.getWidth();
                mHeight = display.getHeight();
                // sDeviceId is filled before the SHA-1 check id is computed from the Activity.
                initDeviceId(activity);
                sUniqueCheckId = CommonUtil.getSHA1(activity);
            }
        }).start();
    }


    private static void initX5(Activity activity) {
        Log.e("avg_cor", "init x5");
    }

    public static void setsDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            sDeviceId = deviceId;
        }
    }

    /**
     * Falls back in three steps: an id that is already set, then ANDROID_ID, then the current time
     * in whole seconds as decimal text. For example, a currentTimeMillis of 123456789 gives
     * "123456".
     */
    private static void initDeviceId(Activity activity) {
        if (TextUtils.isEmpty(sDeviceId)) {
            sDeviceId = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(sDeviceId)) {
                sDeviceId = String.valueOf(System.currentTimeMillis() / 1000);
            }
        }
    }

    /**
     * Keeps a JSON list of every device id seen, stored in preferences. It parses the stored list
     * and treats a parse error or a null result as an empty list. It appends the current sDeviceId
     * only if that id is absent, then writes the list back. An empty sDeviceId is stored once as
     * "".
     */
    public static void initDeviceIds() {
        String deviceId = "";
        if (!TextUtils.isEmpty(sDeviceId)) {
            deviceId = sDeviceId;
        }
        List<String> ids;
        ids = new ArrayList<>();
        Gson gson = new Gson();
        try {
            ids = gson.fromJson(PreferenceUtil.getDeviceIds(), List.class);
        } catch (Exception e) {
        }
        if (ids == null) {
            ids = new ArrayList<>();
        }
        if (!ids.contains(deviceId)) {
            ids.add(deviceId);
        }
        PreferenceUtil.setDeviceIds(gson.toJson(ids));
    }

    /**
     * Rejects null or empty ids, ids shorter than 9 characters, and ids containing sixteen zeros
     * in a row. For example, "12345678" (8 characters) is bad and "123456789" is not; a 10-digit
     * seconds fallback from initDeviceId also passes.
     */
    public static boolean isBadDeviceId(String deviceId) {
        return TextUtils.isEmpty(deviceId) || deviceId.length() < 9 ||
                deviceId.contains("0000000000000000");
    }

    /**
     * Sets LogUtil's switch and the sPrintLog copy together, so the two hold the same value after
     * the call.
     */
    public static void setLogPrint(boolean isShow){
        LogUtil.showLog = isShow;
        sPrintLog = isShow;
    }

    /**
     * A getTotalRam result of 2 or more passes, and so does a negative result. Play is allowed
     * only when that check passes and the API level is above 21, so API 21 or lower always gives
     * false. For example, totalRam 1 on API 28 gives false, and -1 on API 28 gives true.
     */
    public static boolean canPlay() {
        boolean canPlay = true;
        boolean passRom = true;//通过内存检测
        int totalRam = CommonUtil.getTotalRam();
        LogUtil.log("rom: " + totalRam);
        if (totalRam < 0 || totalRam >= 2) {
            passRom = true;
        } else {
            passRom = false;
        }
        int sdk = Build.VERSION.SDK_INT;
        LogUtil.log("sdk: " + sdk);
        if (sdk > 21) {
            canPlay = passRom;
        } else {
            canPlay = false;
        }
        return canPlay;
    }

    /**
     * A null Activity does nothing. mOpenGameUtil is created in init, so init must have run before
     * a game is opened.
     */
    public static void playGame(final Activity activity, int id, String sdkUid,
            OnPlayFinishListener playFinishListener) {
        if (activity != null) {
            // While the quick-open flag is 1, the call is logged and dropped. The flag returns to
            // 0 after 2000 ms through sHandler, or at once when init never created a Handler.
            if (sOpenLogin == 1) {
                A13SdkLogManager.getInstance().openLog(-1,
                        500145, "open game quickly");
                if (sHandler != null) {
                    sHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sOpenLogin = 0;
                        }
                    }, 2000);
                } else {
                    sOpenLogin = 0;
                }
                return;
            }
            // The listener hears playStart before the version check begins opening the game.
            if (mOnGamePlayListener != null) {
                mOnGamePlayListener.playStart(id);
            }
            mOpenGameUtil.initCheckTime();
            mOpenGameUtil.checkVersion(activity, id);
        }
    }

    public static void setOnGamePlayListener(OnGamePlayListener PlayListener) {
        mOnGamePlayListener = PlayListener;
    }

    /**
     * Clears the open-in-progress flag first and resets the current game id to 0 last.
     */
    public static void playFinish(int id, int saveEnable) {
        OpenGameUtil.mGameOpenProcess = false;
        // Pending loading and frame reports are sent only when a network is present, and any
        // exception they throw is swallowed.
        if (NetWorkUtils.getNetWorkType(mActivity) == NetWorkUtils.NetWorkType.NONE) {
        } else {
            try {
                A13SdkLogManager.getInstance().doLoadingReport();
                A13SdkLogManager.getInstance().doFrameLogReport();
            } catch (Exception e) {

            }
        }
        // PreLoadFileManager's preload stops only when saveEnable is 1, whereas AvgSdkUtils'
        // preload stops on every call.
        if (saveEnable == 1) {
            PreLoadFileManager.stopPreloadGame();
        }
        AvgSdkUtils.stopPreloadGame();
        if (mOnGamePlayListener != null) {
            mOnGamePlayListener.playStop(id);
        }
        if (mOpenGameUtil != null) {
            mOpenGameUtil.playGameFinish();
        }
        OpenGameUtil.sCurrentGameId = 0;
    }

    /**
     * Resets the login counter and posts the sign-out request. It posts SdkLoginChangeEvent(false)
     * right after queuing the request, without waiting for the response. Local credentials are
     * cleared through setEmpty on a success response, an error response and a network failure
     * alike. A success response is one whose state code is 200000.
     */
    public static void loginOut(final OnLoginOutListener listener) {
        LogUtil.log("login out success");
        mLoginTimes = 0;
        OkHttpManager.getInstance().postAsyn(Config.LOGIN_OUT, "",
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null
                                && response.getState().getCode() == 200000) {
                            LogUtil.log("login out success1");
                            if (listener != null) {
                                listener.loginOut(true);
                            }
                            NTAvg.setEmpty();
                        } else {
                            if (listener != null) {
                                listener.loginOut(true);
                            }
                            NTAvg.setEmpty();
                            LogUtil.log("login out success1 fail");
                            if (response != null && response.getState() != null) {
                                LogUtil.log(response.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                        LogUtil.log(error);
                        NTAvg.setEmpty();
                        if (listener != null) {
                            listener.loginOut(false);
                        }
                    }
                });
        EventBus.getDefault().post(new SdkLoginChangeEvent(false));
    }

    /**
     * Clears the stored channel uid, session id, both tokens, the login flag and the app user id,
     * then resets UserInfo. No request is sent to the server.
     */
    public static void setEmpty() {
        LogUtil.log("login in fail to login out");
        TextInfoUtil.setChannelUid("");
        TextInfoUtil.setChannelSessionId("");
        TextInfoUtil.setA13Token("");
        TextInfoUtil.setToken("");
        TextInfoUtil.setHasLogin(false);
        TextInfoUtil.setAppUserId1(0);
        UserInfo.reset();
    }

    /**
     * Apart from logging, the result reaches the rest of the SDK only through the PayStatusEvent
     * posted on the default EventBus.
     */
    public static void setPayStatus(boolean success) {
        if (success) {
            LogUtil.log("manhua pay success");
        } else {
            LogUtil.log("manhua pay fail");
        }
        EventBus.getDefault().post(new PayStatusEvent(success));
    }

    public static boolean getLoginStatus() {
        return UserInfo.isIsLogin();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Drops the pay, login, play-finish and log listeners, the Activity and the Context, and
     * resets the login counter. mOnImageLoadListener, mOnA13PayListener, mOnDataOperateListener,
     * mForbidDialogListener and sHandler keep their values.
     */
    public static void unInit() {
        if(mOnPayListener!=null){
            mOnPayListener = null;
        }
        mLoginTimes = 0;
        if(mOnShowLoginListener!=null){
            mOnShowLoginListener = null;
        }
        if(mOnPlayFinishListener!=null){
            mOnPlayFinishListener = null;
        }
        if(mOnLogListener!=null){
            mOnLogListener = null;
        }
        if(mActivity!=null){
            mActivity = null;
        }
        if(mContext!=null){
            mContext = null;
        }
    }

    /**
     * A null argument is ignored, so this method cannot clear the listener; unInit does that.
     */
    public static void setLogListener(OnLogListener log) {
        if (log != null) {
            mOnLogListener = log;
        }
    }

    /**
     * Updates both this class's server type and TextInfoUtil's copy. Unlike init, it leaves
     * sIsTest unchanged.
     */
    public static void setNet(int type) {
        sServerType = type;
        TextInfoUtil.setNetType(type);
    }

    public static void setPlayOnline(int online) {
        sPlayOnline = online;
    }

    /**
     * Maps the server type to a Referer value: 0 is production, 1 dev, 2 testing, 3 release. Any
     * other value, for example 4 or -1, gives the gray host.
     */
    public static String getReferer() {
        if (sServerType == 0) {
            return "https://game.example/";
        } else if (sServerType == 1) {
            return "https://dev.game.example/";
        } else if (sServerType == 2) {
            return "https://testing.game.example/";
        } else if (sServerType == 3) {
            return "https://release.game.example/";
        } else {
            return "https://gray.game.example/";
        }
    }

    public static void getGameList(int limit, int offset, OnLoadGameListener onLoadGameListener,
            boolean launchGame) {

    }

    public static void getGame(String gameName, OnLoadGameListener onLoadGameListener,
            boolean launchGame) {
    }

    public static void clearCache(final OnClearCacheListener clearCacheListener) {
        AsyncTask<String, Object, String> clearTask = new AsyncTask<String, Object, String>() {
            @Override
            protected String doInBackground(String... params) {
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (clearCacheListener != null) {
                    clearCacheListener.clear(true);
                }
            }
        };
        clearTask.execute();
    }

    public static long getCacheSize() {
        return 0;
    }


    public static void getCacheSize(final OnGetCacheListener getCacheListener) {
        AsyncTask<String, Object, Long> cacheTask = new AsyncTask<String, Object, Long>() {

            @Override
            protected Long doInBackground(String... params) {
                long size = 0;
                return size;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Long size) {
                super.onPostExecute(size);
                if (getCacheListener != null) {
                    getCacheListener.size(size);
                    LogUtil.log(size + "");
                }
            }
        };
        cacheTask.execute();
    }

    /**
     * Runs tasks one at a time on a single worker created on first call, with at most 20 tasks
     * waiting. When the queue is full, the oldest waiting task is discarded so the new one can be
     * queued. Any exception from creating the pool or from execute is swallowed, so the caller
     * gets no signal that a task was not accepted.
     */
    public static void doTask(final Runnable runnable) {
        try {
            if (sThreadPoolExecutor == null) {
                sThreadPoolExecutor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS,
                        new ArrayBlockingQueue<Runnable>(20),
                        Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            sThreadPoolExecutor.execute(runnable);
        } catch (Exception e) {
        }
    }

    /**
     * volatile, so the 0 written later from the Handler callback in playGame is seen by other
     * threads.
     */
    public static volatile int sOpenLogin;//0 不是快速打开  1 快速打开

}
