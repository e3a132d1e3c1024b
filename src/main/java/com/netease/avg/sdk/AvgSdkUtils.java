package com.netease.avg.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.avg.sdk.bean.A13PayParamBean;
import com.netease.avg.sdk.bean.AdShowResponseBean;
import com.netease.avg.sdk.bean.AvgHttpCallBackBean;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.bean.EngienAppInfoBean;
import com.netease.avg.sdk.bean.EngineLoadingBean;
import com.netease.avg.sdk.bean.EngineMemoryInfo;
import com.netease.avg.sdk.bean.FileDamagedBean;
import com.netease.avg.sdk.bean.GameFrameBean;
import com.netease.avg.sdk.bean.GetSaveInfoBean;
import com.netease.avg.sdk.bean.HttpParamBean;
import com.netease.avg.sdk.bean.HttpResponseBean;
import com.netease.avg.sdk.bean.LeftSlideBackBean;
import com.netease.avg.sdk.bean.LocalStorageParam;
import com.netease.avg.sdk.bean.NativePreloadBean;
import com.netease.avg.sdk.bean.PayMethodBean;
import com.netease.avg.sdk.bean.PlayGameLogBean;
import com.netease.avg.sdk.bean.ReportCrashBean;
import com.netease.avg.sdk.bean.ReportFrameBean;
import com.netease.avg.sdk.bean.ReportLoadingBean;
import com.netease.avg.sdk.bean.SDKLoginBean;
import com.netease.avg.sdk.bean.SaveArchiveBean;
import com.netease.avg.sdk.bean.SavePlayRecordBean;
import com.netease.avg.sdk.bean.ServiceAavailableBean;
import com.netease.avg.sdk.bean.ShareInfoBean;
import com.netease.avg.sdk.bean.ShareParamBean;
import com.netease.avg.sdk.bean.ShareResultBean;
import com.netease.avg.sdk.bean.ShowRealNameParam;
import com.netease.avg.sdk.bean.SpecialNameBean;
import com.netease.avg.sdk.bean.VideoUrlBean;
import com.netease.avg.sdk.db.ArchiveDaoUtil;
import com.netease.avg.sdk.db.LocalStorageFileUtils;
import com.netease.avg.sdk.db.entity.ArchiveDataBean;
import com.netease.avg.sdk.db.entity.LocalStorageBean;
import com.netease.avg.sdk.event.ChargeEvent;
import com.netease.avg.sdk.event.DisForbidDialogEvent;
import com.netease.avg.sdk.event.EngineExitGameEvent;
import com.netease.avg.sdk.event.EngineFailDialogEvent;
import com.netease.avg.sdk.event.EngineLoadFinishedEvent;
import com.netease.avg.sdk.event.GamePlayFinishEvent;
import com.netease.avg.sdk.event.OpenNativeAppEvent;
import com.netease.avg.sdk.event.PlayVideoFinishEvent;
import com.netease.avg.sdk.event.SdkLoginChangeEvent;
import com.netease.avg.sdk.event.SdkShowPlatformMenuEvent;
import com.netease.avg.sdk.event.ServiceUnavailableEvent;
import com.netease.avg.sdk.event.ShareImgEvent;
import com.netease.avg.sdk.event.ShareResultEvent;
import com.netease.avg.sdk.event.ShowRealNameAuthEvent;
import com.netease.avg.sdk.event.ShowYouthDialogEvent;
import com.netease.avg.sdk.inteface.CopyOldArchiveListener;
import com.netease.avg.sdk.inteface.OnDataOperateListener;
import com.netease.avg.sdk.inteface.OnLoginInListener;
import com.netease.avg.sdk.inteface.OnUpdateTokenListenner;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.net.SslUtils;
import com.netease.avg.sdk.util.ArchiveUtil;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.NetWorkUtils;
import com.netease.avg.sdk.util.OpenGameUtil;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.util.SysLocalStorageUtil;
import com.netease.avg.sdk.util.TextInfoUtil;
import com.netease.avg.sdk.util.ToastUtil;
import com.netease.avg.sdk.util.X5LocalStorageUtil;
import com.netease.avg.sdk.util.XThreadPoolExecutor;
import com.netease.avg.sdk.view.ForbidDialog;
import com.netease.avg.sdk.view.GameSharePopDialog;
import com.netease.avg.sdk.view.GameShareView;
import com.netease.avg.sdk.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.AvgEngineApi;
import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so all state here is shared by the whole process and outlives any one
 * Activity until stopPreloadGame or a later init or initGameInfo call replaces it.
 */
public class AvgSdkUtils {

    /**
     * Time of the last service-status check; checkServiceAvailable drops any call made within 1000
     * ms of this value. It is volatile so a call on one thread sees the time written by a call on
     * another.
     */
    public static volatile long sLastCheckTime = 0;

    /**
     * Timeouts that are still waiting, one per engine HTTP request. HttpTimeOutRunnable.equals
     * compares request ids, so contains and remove find an entry by id rather than by identity.
     */
    private static List<HttpTimeOutRunnable> mTimeoutRunnableList = Collections.synchronizedList(new ArrayList<HttpTimeOutRunnable>());

    private static Activity sActivity;
    private static ArchiveDaoUtil mArchiveDaoUtil;
    /**
     * Game id set by initGameInfo. It tags frame, loading and crash records, and it forms part of
     * the config and scene cache file names.
     */
    public static int mGameId;
    /**
     * Version that goes into the config and scene cache names, so a new version number misses
     * files cached under the old one.
     */
    private static int mGameVersion = 0;
    /**
     * Loading records written since the last upload trigger; reportLoading resets it at 30 when a
     * network is available.
     */
    private static int mLoadingNum = 0;
    public static Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Share popup created in shareGameImg; click handlers dismiss it, and stopPreloadGame clears
     * the reference.
     */
    public static GameSharePopDialog sDialog;
    private static LoadingDialog mLoadingDialog;
    /**
     * Payment methods built per channel by initGameInfo and serialized by avgPayMethod. After
     * stopPreloadGame sets it to null, avgPayMethod returns the JSON text null.
     */
    public static PayMethodBean mPayMethodBean;
    public static boolean doCrash = false;
    /**
     * Created in init with the no-argument constructor, so it is bound to the Looper of the thread
     * that called init. It carries the HTTP timeouts, the report uploads, the replay watchdog and
     * the share UI steps.
     */
    private static Handler mHandler;
    private static Runnable mReportLoadingRunnable;
    /**
     * URLs with a download queued or running. preloadFile skips any URL already listed here, and
     * DownloadRunnable removes its URL when a pass ends.
     */
    private static List<String> mTaskingUrlList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Download and HTTP runnables still active. stopPreloadGame calls destroy on each so spinning
     * HTTP waits end and temp files are removed.
     */
    private static List<DownloadRunnable> mTaskingList = Collections.synchronizedList(new ArrayList<DownloadRunnable>());
    /**
     * Marks a DownloadRunnable or timeout that wraps an ordinary HTTP call instead of a file
     * download. avgHttpHandler passes the same value as the literal -5, so the two must stay
     * equal.
     */
    private static final int sHttpType = -5;
    /**
     * Executor for downloads and pooled HTTP calls. Callers pass the request type as the second
     * argument to execute: 0 for engine file requests, 1 for video, 2 for preloads and 5 for
     * pooled HTTP.
     */
    public static XThreadPoolExecutor pool;
    /**
     * One worker with a 20-slot queue and DiscardOldestPolicy, so storage, save and report
     * commands run one at a time and in order. When 21 are waiting, the oldest is dropped and
     * never answered.
     */
    private static ThreadPoolExecutor sDataOperatingPool;
    private static Runnable mReportFrameRunnable;
    public static int sCrashReportGameId;
    /**
     * Created on the first show request and reused afterwards, so the type and text passed on
     * later calls do not replace the ones it was built with.
     */
    public static ForbidDialog sForbidDialog;
    /**
     * Time of the last accepted show request, used for the 500 ms debounce in showForbidDialog.
     */
    public static long sLastShowing;
    /**
     * Set to false before the share popup opens and to true when one of the two R.id.wx or
     * R.id.wxp targets is chosen.
     */
    public static boolean sShareGameWX;
    /**
     * Reset to true by doCrash before each pass. doFile clears it after the first crash record
     * that lacked engine info, so within one pass only that record is rewritten.
     */
    static boolean first = true;

    /**
     * Frame records written since the last upload trigger; see avgGameFrameLog.
     */
    static int mFrameNum = 0;

    /**
     * Writes one frame-timing record as JSON into the frame directory, then schedules an upload
     * for every 20 records. Example: the 20th call with a network resets the count to 0 and posts
     * the upload runnable 2 s later. If the 20th call happens offline, the count is not reset, so
     * the first later call that finds a network (21st, 22nd and so on) triggers instead.
     */
    public static void avgGameFrameLog(int frameTime, int sceneId, String sceneName, int currentLine, String engineInfo) {
        mFrameNum++;
        ReportFrameBean.ListBean listBean = new ReportFrameBean.ListBean();
        listBean.setGameId(mGameId);
        listBean.setSceneId(sceneId);
        listBean.setSceneName(sceneName);
        listBean.setCurrentLine(currentLine);
        listBean.setFrameTime(frameTime);
        listBean.setEngineInfo(engineInfo);
        listBean.setEngineType(1);

        ReportFrameBean.ListBean.ClientInfoBean clientInfoBean = new ReportFrameBean.ListBean.ClientInfoBean();
        // Active memory and app memory both take the value of CommonUtil.getAppMemory.
        clientInfoBean.setActiveMemory(CommonUtil.getAppMemory());
        clientInfoBean.setAppUsedMemory(CommonUtil.getAppMemory());
        clientInfoBean.setTotalMemorySize(CommonUtil.getTotalRam());
        clientInfoBean.setAvailableMemory(CommonUtil.getAvailMemory(sActivity));
        listBean.setClientInfo(clientInfoBean);
        Gson gson = new Gson();
        // The file name is the current time in milliseconds, so the files sort in the order the
        // records were written.
        SDCardUtil.writeStringToFile(gson.toJson(listBean), String.valueOf(System.currentTimeMillis()), SDCardUtil.getFrameDir());
        // The upload runnable was created in init; before init both checks fail and no upload is
        // posted.
        if (mFrameNum >= 20 && NetWorkUtils.getNetWorkType(sActivity) != NetWorkUtils.NetWorkType.NONE) {
            mFrameNum = 0;
            if (mHandler != null && mReportFrameRunnable != null) {
                mHandler.postDelayed(mReportFrameRunnable, 2000);
            }
        }
    }

    /**
     * An empty param selects the gamePlay overload without the extra argument. The numeric id is
     * sent as its decimal string, so id 7 becomes "7".
     */
    public static void avgGamePlayLog(int id, String name, String param) {
        if (TextUtils.isEmpty(param)) {
            A13SdkLogManager.getInstance().gamePlay(sActivity, mGameId, String.valueOf(id), name);

        } else {
            A13SdkLogManager.getInstance().gamePlay(sActivity, mGameId, String.valueOf(id), name, param);
        }
    }

    /**
     * Engine command with no Android-side work; dispatching it does nothing and sends no reply.
     */
    public static void avgGamePlayStart() {
    }

    public static void avgGamePlayerExitFullScreen() {
    }

    /**
     * The params string is ignored and the pay listener always gets null.
     */
    public static void avgGamePlayerShowRecharge(String params) {
        if (NTAvg.mOnPayListener != null) {
            NTAvg.mOnPayListener.pay(null);
        }

    }

    /**
     * The engine always receives "1" for this query.
     */
    public static String avgGamePlayIsStarted() {
        return "1";
    }

    /**
     * Builds the app-info JSON for the engine and refreshes NTAvg.sNetwork first: -1 for no
     * network, 0 for Wi-Fi and 1 for any other type. When sActivity is still null the previous
     * sNetwork value is reported unchanged.
     */
    public static String buildAppInfo() {
        if (sActivity != null) {
            if (NetWorkUtils.getNetWorkType(sActivity) == NetWorkUtils.NetWorkType.NONE) {
                NTAvg.sNetwork = -1;
            } else if (NetWorkUtils.getNetWorkType(sActivity) == NetWorkUtils.NetWorkType.WIFI) {
                NTAvg.sNetwork = 0;
            } else {
                NTAvg.sNetwork = 1;
            }
        }
        EngienAppInfoBean bean = new EngienAppInfoBean();
        bean.setAppChannel(NTAvg.mAppChannel);
        bean.setAppVersion(NTAvg.mVersionCode);
        bean.setDeviceId(NTAvg.sDeviceId);
        bean.setNetwork(NTAvg.sNetwork);
        bean.setUniqueCheckId(NTAvg.sUniqueCheckId);
        bean.setServerType(CommonUtil.buildEngineServerType(NTAvg.sServerType));
        bean.setPlayOnline(NTAvg.sPlayOnline);
        bean.setGameVersion(NativePlayGameActivity.mGameVersion);
        bean.setDeviceIds(PreferenceUtil.getDeviceIds());
        // The fixed device id is included only when NTAvg.isBadDeviceId rejects it as not bad;
        // otherwise the field is left unset in the JSON.
        if (!NTAvg.isBadDeviceId(NTAvg.sFixDeviceId)) {
            bean.setFixedDeviceId(NTAvg.sFixDeviceId);
        }
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

    public static void avgLog(String params) {
    }

    /**
     * No-op when no pay listener is registered; the engine gets no reply from here.
     */
    public static void avgStartCharge(int payType, Activity activity) {
        if (NTAvg.mOnA13PayListener != null) {
            NTAvg.mOnA13PayListener.pay(payType, activity);
        }
    }

    /**
     * Passes available memory, used memory and app memory to EngineMemoryInfo in that order,
     * whatever the local variable names say.
     */
    public static EngineMemoryInfo avgGetAppUsedMemory() {
        float totalRam = CommonUtil.getAvailMemory(sActivity);
        float usedRam = CommonUtil.getUsedMemory(sActivity);
        float appUsedMemory = CommonUtil.getNewAppMemory(sActivity);
        EngineMemoryInfo info = new EngineMemoryInfo(totalRam, usedRam, appUsedMemory);
        return info;
    }

    /**
     * Starts one engine HTTP request and its timeout. Empty params do nothing and send no reply.
     * There are three routes: a GET that counts as a file request goes to fileRequest, which uses
     * the download cache; otherwise, when sNewHttpHandler is above 0, the call is wrapped in a
     * type -5 DownloadRunnable on the pool; otherwise httpRequest runs directly on the calling
     * thread. mHandler must exist, so init has to have run.
     */
    public static void avgHttpHandler(final String requestId, String params) {
        if (!TextUtils.isEmpty(params)) {
            final HttpParamBean paramBean = mGson.fromJson(params, HttpParamBean.class);
            // Created with type 0, which file requests and direct calls keep. The pooled route
            // changes it to sHttpType so the timeout releases the spin wait instead of
            // interrupting a download.
            HttpTimeOutRunnable timeOutRunnable = new HttpTimeOutRunnable(requestId, 0, paramBean.getUrl());
            mTimeoutRunnableList.add(timeOutRunnable);
            // Rule for file requests: with sOldFpUrl 0 the request's own requestType must be 1;
            // with sOldFpUrl 1 the URL must match NTAvg.FP_URL. The method comparison is
            // lower-cased, so "GET" and "get" both qualify.
            if (paramBean.getMethod().toLowerCase().equals("get") && ((NTAvg.sOldFpUrl == 0 && paramBean.getRequestType() == 1) || ((NTAvg.sOldFpUrl == 1) && (paramBean.getUrl().matches(NTAvg.FP_URL))))) {
                fileRequest(requestId, paramBean.getUrl(), 0, timeOutRunnable);
            } else if (NTAvg.sNewHttpHandler > 0) {
                //线程池
                final DownloadRunnable runnable = new DownloadRunnable(requestId, -5, mGameId);
                // httpRequest runs inside the pool worker and the runnable then spins until a
                // callback or timeout calls tagFinish, so the number of pool threads caps how many
                // pooled requests are open at once.
                runnable.setHttpRunnable(new Runnable() {
                    @Override
                    public void run() {
                        httpRequest(requestId, paramBean, mGameId, mGameVersion, runnable);
                    }
                });
                // Added so stopPreloadGame can destroy it; DownloadRunnable removes itself once
                // the spin ends.
                mTaskingList.add(runnable);
                timeOutRunnable.setDownloadRunnable(runnable);
                timeOutRunnable.mType = sHttpType;
                // If pool is null or shut down, the exception is swallowed; the request then gets
                // a reply only from the timeout.
                try {
                    pool.execute(runnable, 5);
                } catch (Exception ex) {
                }
            } else {
                //普通线程
                httpRequest(requestId, paramBean, mGameId, mGameVersion, null);
            }
            // Posted after the request is dispatched, so a cache hit may already have removed this
            // entry from the list. The entry still runs, but its run finds it missing from the
            // list and returns without sending a second reply.
            mHandler.postDelayed(timeOutRunnable, paramBean.getTimeout());
        }
    }

    /**
     * Empty key returns false without touching storage; any other result comes from
     * LocalStorageFileUtils.insertData.
     */
    public static boolean avgLocalStorageSetItem(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return LocalStorageFileUtils.insertData(new LocalStorageBean(key, value));
    }

    /**
     * Variant used by the engine command: it returns a status string instead of a boolean, "key is
     * empty" for an empty key, and whatever insertData1 reports otherwise.
     */
    public static String avgLocalStorageSetItem1(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return "key is empty";
        }
        return LocalStorageFileUtils.insertData1(new LocalStorageBean(key, value));
    }

    /**
     * Empty key and missing key both yield "", so the engine cannot tell an absent key from one
     * stored with an empty value.
     */
    public static String avgLocalStorageGetItem(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        LocalStorageBean bean = LocalStorageFileUtils.queryOne(key);
        if (bean == null) {
            return "";
        } else {
            return bean.getValue();
        }
    }

    public static boolean avgLocalStorageRemoveItem(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return LocalStorageFileUtils.deleteOne(key);
    }

    /**
     * Serializes every stored key-value entry as one JSON array.
     */
    public static String avgLocalStorageAll() {
        List<LocalStorageBean> beanList = LocalStorageFileUtils.queryAll();
        return mGson.toJson(beanList);
    }

    /**
     * A registered OnDataOperateListener handles the save in place of the local archive database;
     * otherwise ArchiveUtil writes it under the current game id.
     */
    public static String saveGameToLocalStorage(String saveId, String imgUrl, String saveData, String saveName, int isAuto, int isZip, long createTime, long modifyTime, int slotId) {
        OnDataOperateListener listener = NTAvg.mOnDataOperateListener;
        if (listener != null) {
            return listener.saveGameToLocalStorage(mGameId, saveId, imgUrl, saveData, saveName, isAuto, isZip, createTime, modifyTime, slotId);
        }

        return ArchiveUtil.saveArchive(mArchiveDaoUtil, String.valueOf(mGameId), saveId, imgUrl, saveData, saveName, isAuto, isZip, createTime, modifyTime, slotId);
    }

    /**
     * Reply used when storage is full: status 500 with a fixed message in data.
     */
    public static String saveGameNoMemory() {
        SaveArchiveBean bean = new SaveArchiveBean();
        bean.setStatus(500);
        bean.setData("手机存储不足");
        return mGson.toJson(bean);
    }

    /**
     * Same listener-first rule as saveGameToLocalStorage; the local list is filtered by the
     * current game id.
     */
    public static String getGameSaveList() {
        OnDataOperateListener listener = NTAvg.mOnDataOperateListener;
        if (listener != null) {
            return listener.getGameSaveList(mGameId);
        }
        return ArchiveUtil.getArchiveList(mArchiveDaoUtil, String.valueOf(mGameId));
    }

    public static String getGameSave(String archiveId) {
        OnDataOperateListener listener = NTAvg.mOnDataOperateListener;
        if (listener != null) {
            return listener.getGameSave(archiveId);
        }
        return ArchiveUtil.getOneArchive(mArchiveDaoUtil, archiveId);
    }


    public static boolean avgUpdateLoginStatus() {
        return true;
    }

    /**
     * Only 1 enables left-slide exit; every other value, including 0 and 2, disables it.
     */
    public static void setLeftSlideExitGame(int isExit) {
        if (isExit == 1) {
            sCanLeftSlideBack = true;
        } else {
            sCanLeftSlideBack = false;
        }
    }

    /**
     * Returns archives for all games, from the listener when set, otherwise from the local
     * database.
     */
    public static List<ArchiveDataBean> getAllGameSaveList() {
        OnDataOperateListener callBack = NTAvg.mOnDataOperateListener;
        if (callBack != null) {
            return callBack.getAllGameSaveList();
        }
        return ArchiveUtil.getAllArchiveList(mArchiveDaoUtil);
    }

    /**
     * Copies archives into the current engine user's space. The uid "0" case finishes at once with
     * false only when a listener was passed; with a null listener the copy runs with uid "0".
     */
    public static void copyOldArchive(String category, final List<ArchiveDataBean> beans, final CopyOldArchiveListener listener) {
        String uId = UserInfo.getUIdEngine();
        if ("0".equals(uId) && listener != null) {
            listener.copyOldArchiveFinish(category, false);
        } else {
            OnDataOperateListener callBack = NTAvg.mOnDataOperateListener;
            if (callBack != null) {
                callBack.copyOldArchive(category, uId, beans, listener);
            } else {
                ArchiveUtil.copyOldArchive(category, uId, beans, listener, mArchiveDaoUtil);
            }
        }
    }

    /**
     * Runs only when the copy flag from TextInfoUtil is still false. It reads the system WebView
     * storage first, then reads the X5 storage on mHandler's thread from inside the first
     * callback; failures in the second read are swallowed.
     */
    public static void copyH5LocalStorage(final Activity activity) {
        if (!TextInfoUtil.getCopyH5Storage()) {
            new SysLocalStorageUtil(activity).getLocalStorage(new SysLocalStorageUtil.StorageListener() {
                @Override
                public void storage(String result) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    new X5LocalStorageUtil(activity).getLocalStorage1(new X5LocalStorageUtil.StorageListener() {
                                        @Override
                                        public void storage(String x5Result) {
                                        }
                                    });
                                } catch (Exception ex) {

                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Must run before any other member. It stores the activity, builds the archive DAO and
     * Handler, and schedules the first frame and loading uploads 5 s later and crash processing 6
     * s later.
     */
    public static void init(final Activity activity) {
        sActivity = activity;
        mArchiveDaoUtil = new ArchiveDaoUtil(activity);
        mGson = new GsonBuilder().disableHtmlEscaping().create();
        // The no-argument Handler takes the calling thread's Looper, so calling init from a thread
        // without a Looper throws.
        mHandler = new Handler();
        // Shared upload task; reportLoading reposts it after every 30 records, and it does nothing
        // without a network.
        mReportLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                if (NetWorkUtils.getNetWorkType(sActivity) != NetWorkUtils.NetWorkType.NONE) {
                    A13SdkLogManager.getInstance().doLoadingReport();
                }
            }
        };
        mReportFrameRunnable = new Runnable() {
            @Override
            public void run() {
                if (NetWorkUtils.getNetWorkType(sActivity) != NetWorkUtils.NetWorkType.NONE) {
                    A13SdkLogManager.getInstance().doFrameLogReport();
                }
            }
        };
        // The first uploads run 5 s after init, whatever the record counters are.
        mHandler.postDelayed(mReportFrameRunnable, 5000);
        mHandler.postDelayed(mReportLoadingRunnable, 5000);
        // Crash files are processed on a new thread 1 s after the uploads, so the file scanning
        // does not run on the Handler's thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AvgSdkUtils.doCrash();
                            // When nothing has been played since startup, the playing flag and
                            // last game id are cleared after crash processing.
                            if (NTAvg.sHadPlayed == false) {
                                TextInfoUtil.setAppIsPlaying(false);
                                TextInfoUtil.setLastGameId(0);
                            }
                        } catch (Exception ex) {

                        }
                    }
                }).start();
            }
        }, 6000);
    }

    /**
     * Scans the crash directory and sends stored crash records for upload, attaching engine info
     * first. More than 50 files are all deleted with no report; no files, or no activity, only
     * clears the stored engine crash info.
     */
    public static void doCrash() {
        File crashDir = new File(SDCardUtil.getCrashDir());
        first = true;
        final File[] files = crashDir.listFiles();
        // Example: 51 crash files are all deleted and nothing is uploaded; 50 files are processed
        // normally.
        if (files != null && files.length > 50) {
            SDCardUtil.deleteAllCrash();
            LocalStorageFileUtils.deleteEngineCrashInfo();
            return;
        }
        if (files != null && files.length > 0 && sActivity != null) {
            // Read and then cleared, so this engine info is attached during at most one pass.
            final String engineInfoNew = LocalStorageFileUtils.queryEngineCrashInfo();
            LocalStorageFileUtils.deleteEngineCrashInfo();
            // When H5 storage was already copied, engine info comes from local storage. Example:
            // stored value "B" and new info "A" give "A__B"; an empty stored value gives
            // "A__avg_engine_info is null".
            if (TextInfoUtil.getCopyH5Storage()) {
                String engineInfo = avgLocalStorageGetItem("avg_engine_info");
                if (TextUtils.isEmpty(engineInfo)) {
                    engineInfo = "avg_engine_info is null";
                }
                if (!TextUtils.isEmpty(engineInfoNew)) {
                    engineInfo = engineInfoNew + "__" + engineInfo;
                }
                doFile(engineInfo, files);
            } else {
                try {
                    // Otherwise the X5 storage read must happen on the UI thread, and doFile then
                    // runs inside its callback with the same "__" joining.
                    sActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new X5LocalStorageUtil(sActivity).getLocalStorageEngineInfo(new X5LocalStorageUtil.StorageListener() {
                                    @Override
                                    public void storage(String engineInfo) {
                                        try {
                                            if (TextUtils.isEmpty(engineInfo)) {
                                                engineInfo = "avg_engine_info is null";
                                            }
                                            if (!TextUtils.isEmpty(engineInfoNew)) {
                                                engineInfo = engineInfoNew + "__" + engineInfo;
                                            }
                                            if (TextUtils.isEmpty(engineInfo)) {
                                                sActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            if (sActivity != null) {
                                                                new SysLocalStorageUtil(sActivity).getLocalStorageEngine(new SysLocalStorageUtil.StorageListener() {
                                                                    @Override
                                                                    public void storage(String sysEngineInfo) {
                                                                        doFile(sysEngineInfo, files);
                                                                    }
                                                                });
                                                            }
                                                        } catch (Exception ex) {

                                                        }
                                                    }
                                                });
                                            } else {
                                                doFile(engineInfo, files);
                                            }
                                        } catch (Exception ex) {

                                        }
                                    }
                                });
                            } catch (Exception ex) {

                            }
                        }
                    });
                } catch (Exception ex) {

                }
            }
        } else {
            // Runs when the directory listing is null, empty or no activity is set.
            LocalStorageFileUtils.deleteEngineCrashInfo();
        }
    }

    // 只给第一条缺少引擎信息的崩溃记录补上信息并重新写入，然后删除旧文件并上报
    private static void doFile(String engineInfo, File[] files) {
        Gson gson = new Gson();
        List<File> handledFiles = new ArrayList<>();
        for (File file : files) {
            if (file != null) {
                // The file content is parsed as a single crash record; an empty file yields null
                // and is skipped.
                ReportCrashBean.CrashInfosBean crashInfosBean = gson.fromJson(SDCardUtil.loadFromText(file), ReportCrashBean.CrashInfosBean.class);
                if (crashInfosBean != null) {
                    if (crashInfosBean.getGameId() != 0) {
                        if (TextUtils.isEmpty(crashInfosBean.getEngineInfo()) && !TextUtils.isEmpty(engineInfo)) {
                            // The rewritten record gets a new timestamp file name through
                            // writeCrashToFile1, so deleting the original afterwards does not
                            // remove the copy.
                            if (first) {
                                crashInfosBean.setEngineInfo(engineInfo);
                                SDCardUtil.writeCrashToFile1(gson.toJson(crashInfosBean), String.valueOf(System.currentTimeMillis()));
                            }
                            handledFiles.add(file);
                            first = false;
                        } else {
                            handledFiles.add(file);
                        }
                    } else {
                        handledFiles.add(file);
                    }
                }
            }
        }
        // Deletion happens after the loop so a thrown parse error leaves every file in place for
        // the next pass.
        for (File file : handledFiles) {
            if (file != null && file.exists()) {
                file.delete();
            }
        }
        if (NetWorkUtils.getNetWorkType(sActivity) != NetWorkUtils.NetWorkType.NONE) {
            A13SdkLogManager.getInstance().doCrashReport();
        }
    }

    /**
     * Must run before downloads or queued storage commands. It stores the game id and version,
     * replaces the three executors and builds the pay-method list for NTAvg.mAppChannel. The
     * channel must be non-null, because a switch on a null String throws NullPointerException.
     */
    public static void initGameInfo(int gameId, int gameVersion) {
        mGameId = gameId;
        mGameVersion = gameVersion;
        // Example: sNewHttpHandler 4 gives 4 threads, and 0 or a negative value gives 6.
        int num = (NTAvg.sNewHttpHandler > 0) ? NTAvg.sNewHttpHandler : 6;
        Log.e("WWWWWWWWW", "num:" + num);
        // The priority queue is unbounded, so the pool never grows past the core size and never
        // rejects because the queue is full.
        pool = new XThreadPoolExecutor(num, num, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
        // Preload pool: 3 to 5 threads and 20 queued tasks. When full, the oldest queued task is
        // discarded silently.
        sPreloadPool = new ThreadPoolExecutor(3, 5, 30, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(20),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        // Single worker, so queued storage and save commands finish in the order they were
        // submitted.
        sDataOperatingPool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(20),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());

        // Example: channel "baidu" yields one entry with id 9; "nearme_vivo", "a13_sdk" and
        // "igamecool" yield ids 4 and 5; any other channel yields one entry whose fields are left
        // at their defaults.
        mPayMethodBean = new PayMethodBean();
        List<PayMethodBean.DataBean> beanList = new ArrayList<>();
        PayMethodBean.DataBean dataBean = new PayMethodBean.DataBean();
        PayMethodBean.DataBean dataBean1 = null;
        switch (NTAvg.mAppChannel) {
            case "360_assistant":
                dataBean.setId(8);
                dataBean.setName("360支付");
                dataBean.setMethod("qihoo");
                break;
            case "baidu":
                dataBean.setId(9);
                dataBean.setName("百度支付");
                dataBean.setMethod("baidu");
                break;
            case "nearme_vivo":
            case "a13_sdk":
            case "igamecool":
                dataBean.setId(4);
                dataBean.setName("支付宝 (APP)");
                dataBean.setMethod("alipay");
                dataBean1 = new PayMethodBean.DataBean();
                dataBean1.setId(5);
                dataBean1.setMethod("weixinpay");
                dataBean1.setName("微信 (H5)");
                break;
        }
        beanList.add(dataBean);
        if (dataBean1 != null) {
            beanList.add(dataBean1);
        }
        mPayMethodBean.setData(beanList);
    }

    /**
     * Tears down per-game state. The executor shutdown and runnable cleanup run on a new thread,
     * while timeout removal and the clearing of dialogs, pay data and Handler callbacks run on the
     * calling thread.
     */
    public static void stopPreloadGame() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // shutdownNow interrupts running workers and drops queued tasks, so queued
                    // downloads and storage commands are never answered.
                    pool.shutdownNow();
                    for (DownloadRunnable runnable : mTaskingList) {
                        runnable.destroy();
                    }
                    mTaskingList.clear();
                    mTaskingUrlList.clear();
                    sDataOperatingPool.shutdownNow();
                } catch (Exception ex) {

                }
                try {
                    pool = null;
                    sDataOperatingPool = null;
                } catch (Exception ex) {

                }
            }
        }).start();

        // Removing each timeout from the Handler stops late failure replies for requests of the
        // game being closed.
        try {
            for (HttpTimeOutRunnable runnable : mTimeoutRunnableList) {
                mHandler.removeCallbacks(runnable);
            }
            mTimeoutRunnableList.clear();
            sDialog = null;
            mLoadingDialog = null;
            mPayMethodBean = null;
        } catch (Exception ex) {

        }
        // Clearing all callbacks and messages also cancels the report uploads and the replay
        // watchdog.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Moves TEMP_ + after into DONE_ + before, creating the done directory if needed, and returns
     * File.renameTo's result. For every type except 2 an existing target is deleted first; type 2
     * (preload) leaves it in place.
     */
    public static boolean RenameFile(String after, String before, int type) {
        boolean re;
        File offFile = new File(SDCardUtil.GAME_RESOURCE_DONE_ + before);
        if (type != 2) {
            if (offFile.exists()) {
                offFile.delete();
            }
        }

        File nowFile = new File(SDCardUtil.GAME_RESOURCE_TEMP_ + after);
        File goalFile = new File(SDCardUtil.GAME_RESOURCE_DONE_);
        if (!goalFile.exists()) {
            goalFile.mkdirs();
        }
        re = nowFile.renameTo(offFile);
        return re;
    }

    /**
     * Derives the cache name for the URL the same way httpRequest and fileRequest do, logs whether
     * that file exists (with size and hash when it does), and deletes it so the next request
     * downloads again. It returns false for an empty URL or when no name can be derived, and true
     * otherwise.
     */
    public static boolean avgFileDamaged(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String doneFileName = "";
        // Example: scene URL "a/b/scene1?v=2" gives the scene name "scene1", hashed with the game
        // id and version by getGameSceneName.
        if (CommonUtil.isGameConfigScene(url)) {
            int scenePos = url.lastIndexOf("/");
            int sceneEndPos = url.lastIndexOf("?");
            String sceneName = ((sceneEndPos > 1) ? url.substring(scenePos + 1, sceneEndPos) : url.substring(scenePos + 1));
            doneFileName = getGameSceneName(mGameId, sceneName, mGameVersion);
        } else if (CommonUtil.isGameConfig(url)) {
            doneFileName = getGameConfigName(mGameId, mGameVersion);
        } else {
            // Cropped-image URLs are cached per crop. Example:
            // "a/b/img.png?fop=imageView/4/x/10/y/20/w/30" reads "10" between "x/" and "/y" and
            // "20" between "y/" and "/w", giving "img.png_10_20".
            if (url.contains("?fop=imageView/4/")) {
                try {
                    int index = url.lastIndexOf("?");
                    String shareSession = url.substring(index);
                    String nUrl = url.substring(0, index);
                    int index2 = nUrl.lastIndexOf("/");
                    if (index2 > 1) {
                        nUrl = nUrl.substring(index2 + 1);
                        int startPosX = shareSession.indexOf("x/") + 2;
                        int endPosX = shareSession.indexOf("/y");
                        int startPoxY = shareSession.indexOf("y/") + 2;
                        int endPoxY = shareSession.indexOf("/w");
                        String pos = shareSession.substring(startPosX, endPosX) + "_" + shareSession.substring(startPoxY, endPoxY);
                        doneFileName = new StringBuilder(nUrl).append("_").append(pos).toString();
                    }
                } catch (Exception ex) {
                    doneFileName = "";
                }
            } else {
                // Plain URLs use the last path segment without the query. Example:
                // "a/b/pic.png?v=3" gives "pic.png"; a slash at index 0 or 1 gives no name.
                int index = url.lastIndexOf("?");
                String nUrl = (index > 1) ? url.substring(0, index) : url;
                index = nUrl.lastIndexOf("/");
                if (index > 1) {
                    doneFileName = nUrl.substring(index + 1);
                }
            }
        }
        File doneFile;
        try {
            if (TextUtils.isEmpty(doneFileName)) {
                return false;
            }
            // replaceAll takes ".mp4" as a regular expression, so "clip.mp4" becomes "clip",
            // matching the name getVideoUrl checks.
            if (doneFileName.contains(".mp4")) {
                doneFileName = doneFileName.replaceAll(".mp4", "");
            }
            doneFile = new File(SDCardUtil.GAME_RESOURCE_DONE_ + doneFileName);
        } catch (Exception ex) {
            return true;
        }
        try {
            // Logging runs only when sUpLoadErrorLog is 0 or more; a missing file and a present
            // one are logged under different codes.
            if (NTAvg.sUpLoadErrorLog >= 0) {
                boolean isFileExist = doneFile.exists();
                if (isFileExist == false) {
                    A13SdkLogManager.getInstance().
                            openLog(-1, 555268, "info:" + url);
                } else {
                    String fileMD5 = CommonUtil.getEncode(doneFile);
                    A13SdkLogManager.getInstance().
                            openLog(-1, 555267, "info:" + url + ":" + doneFile.length() + ":" + fileMD5);
                }
            }
        } catch (Exception ex) {

        }
        // Deleting the file is what makes the next request fetch a fresh copy instead of hitting
        // the cache.
        try {
            if (doneFile.exists()) {
                doneFile.delete();
            }
        } catch (Exception ex) {

        }
        return true;
    }


    /**
     * Answers one engine HTTP request, from the cache for config and scene URLs when the cached
     * body is valid, otherwise through OkHttpManager by method. Every path that answers calls
     * tagFinish first so a wrapping DownloadRunnable stops spinning. An unknown method sends
     * nothing and leaves the reply to the timeout.
     */
    public static void httpRequest(final String requestId, final HttpParamBean paramBean, final int gameId, final int gameVersion, final DownloadRunnable runnable) {
        final AvgHttpCallBackBean callBackBean = new AvgHttpCallBackBean();
        callBackBean.setRequestId(requestId);
        final AvgHttpCallBackBean.StateBean stateBean = new AvgHttpCallBackBean.StateBean();
        callBackBean.setState(stateBean);
        boolean hadCache = false;
        String doneFileName = "";
        String fileContent = "";
        String url = paramBean.getUrl();
        if (CommonUtil.isGameConfigScene(url)) {
            int scenePos = url.lastIndexOf("/");
            int sceneEndPos = url.lastIndexOf("?");
            String sceneName = ((sceneEndPos > 1) ? url.substring(scenePos + 1, sceneEndPos) : url.substring(scenePos + 1));
            doneFileName = getGameSceneName(gameId, sceneName, gameVersion);
        } else if (CommonUtil.isGameConfig(url)) {
            doneFileName = getGameConfigName(gameId, gameVersion);
        }
        // Only config and scene URLs have a cache name; every other URL goes straight to the
        // network.
        if (TextUtils.isEmpty(doneFileName) == false) {
            hadCache = true;
            File doneFile = new File(SDCardUtil.GAME_RESOURCE_DONE_ + doneFileName);
            // Files of 10 bytes or less count as missing. Example: 8 bytes is a miss, 500 bytes is
            // read and checked, and 5000 bytes is a hit without reading.
            if (doneFile.length() > 10) {
                hadCache = true;
            } else {
                hadCache = false;
            }
            // 只有小文件才读出来校验是否为成功的返回
            if (hadCache == true && doneFile.length() <= 1000L) {
                fileContent = SDCardUtil.loadFromText(doneFile);
            }
        }
        // A small cached body is a hit only if it parses with state code 200000; any other code or
        // a parse error sends the request to the network.
        if (hadCache == true && TextUtils.isEmpty(fileContent) == false) {
            try {
                BaseBean bean = mGson.fromJson(fileContent, BaseBean.class);
                if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                    hadCache = true;
                } else {
                    hadCache = false;
                }
            } catch (Exception ex) {
                hadCache = false;
            }
        }
        // Cache hits reply with urlType 0 and the done-file name as path, so the engine reads the
        // file rather than an inline body.
        if (hadCache == true) {
            stateBean.setCode(200);
            stateBean.setMessage("成功");
            callBackBean.setUrlType(0);
            callBackBean.setPath(doneFileName);
            tagFinish(runnable);
            callBackToNative("avgHttpHandler", requestId, mGson.toJson(callBackBean));
        } else {
            // Network replies arrive through these callbacks. onResponse with a bean carries an
            // inline body, the four-argument onResponse carries content to store as a file, and
            // onFailureEngine reports an error; onFailure does nothing.
            ResultCallback resultCallback = new ResultCallback<HttpResponseBean>() {
                @Override
                public void onResponse(HttpResponseBean response) {
                    // A null response still reaches the reply below, with state code and message
                    // left unset.
                    if (response != null) {
                        if (TextUtils.isEmpty(response.getOriginalData()) == false && TextUtils.isEmpty(response.getUrl()) == false) {
                            String tempUrl = response.getUrl();
                            // The URL's last path segment without its query names the scene, so
                            // the stored file gets the same name the cache check computes.
                            if (CommonUtil.isGameConfigScene(response.getUrl())) {
                                int scenePathLen = response.getUrl().lastIndexOf("?");
                                if (scenePathLen > 1) {
                                    tempUrl = tempUrl.substring(0, scenePathLen);
                                }
                                scenePathLen = tempUrl.lastIndexOf("/");
                                if (scenePathLen != -1) {
                                    try {
                                        if (scenePathLen + 1 < tempUrl.length()) {
                                            tempUrl = tempUrl.substring(scenePathLen + 1);
                                        }
                                    } catch (Exception ex) {}
                                }
                                StringBuilder sceneFileNameBuilder = new StringBuilder().append(SDCardUtil.GAME_RESOURCE_DONE_);
                                String sceneFileName = getGameSceneName(gameId, tempUrl, gameVersion);
                                sceneFileNameBuilder.append(sceneFileName);
                                // The body is cached and the engine answered only when this game
                                // is still the current one, so a reply that arrives after
                                // switching games does not write files or reach the new game.
                                if (gameId == OpenGameUtil.sCurrentGameId) {
                                    CommonUtil.saveStringToFile(sceneFileNameBuilder.toString(), response.getOriginalData());
                                }
                            } else if (CommonUtil.isGameConfig(response.getUrl())) {
                                StringBuilder configFileNameBuilder = new StringBuilder().append(SDCardUtil.GAME_RESOURCE_DONE_);
                                String configFileName = getGameConfigName(gameId, gameVersion);
                                configFileNameBuilder.append(configFileName);
                                if (gameId == OpenGameUtil.sCurrentGameId) {
                                    CommonUtil.saveStringToFile(configFileNameBuilder.toString(), response.getOriginalData());
                                }
                            }
                        }
                        // The inline body goes back with urlType 1, carrying the server's code and
                        // message unchanged.
                        callBackBean.setResponse(response.getOriginalData());
                        callBackBean.setUrlType(1);
                        stateBean.setCode(response.getCode());
                        stateBean.setMessage(response.getMessage());
                    }
                    tagFinish(runnable);
                    if (gameId == OpenGameUtil.sCurrentGameId) {
                        callBackToNative("avgHttpHandler", requestId, mGson.toJson(callBackBean));
                    }
                }

                // Here the url argument is written as the content of the config or scene file, and
                // the engine gets urlType 0 with the file name. For other request URLs the path
                // stays "".
                @Override
                public void onResponse(String url, String requestUrl, int code, String message) {
                    super.onResponse(url, requestUrl, code, message);
                    String doneFileName = "";
                    if (TextUtils.isEmpty(url) == false
                            && TextUtils.isEmpty(requestUrl) == false) {
                        if (CommonUtil.isGameConfigScene(requestUrl)) {

                            String nUrl = requestUrl;
                            int scenePathLen = nUrl.lastIndexOf("?");
                            if (scenePathLen > 1) {
                                nUrl = nUrl.substring(0, scenePathLen);
                            }
                            scenePathLen = nUrl.lastIndexOf("/");
                            if (scenePathLen != -1) {
                                try {
                                    if (scenePathLen + 1 < nUrl.length()) {
                                        nUrl = nUrl.substring(scenePathLen + 1);
                                    }
                                } catch (Exception ex) {}
                            }
                            StringBuilder sceneFileNameBuilder = new StringBuilder().append(SDCardUtil.GAME_RESOURCE_DONE_);
                            String sceneFileName = getGameSceneName(gameId, nUrl, gameVersion);
                            sceneFileNameBuilder.append(sceneFileName);
                            doneFileName = sceneFileName;
                            if (gameId == OpenGameUtil.sCurrentGameId) {
                                CommonUtil.saveStringToFile(sceneFileNameBuilder.toString(), url);
                            }
                        } else if (CommonUtil.isGameConfig(requestUrl)) {
                            StringBuilder configFileNameBuilder = new StringBuilder().append(SDCardUtil.GAME_RESOURCE_DONE_);
                            String configFileName = getGameConfigName(gameId, gameVersion);
                            configFileNameBuilder.append(configFileName);
                            doneFileName = configFileName;
                            if (gameId == OpenGameUtil.sCurrentGameId) {
                                CommonUtil.saveStringToFile(configFileNameBuilder.toString(), url);
                            }
                        }
                    }
                    callBackBean.setPath(doneFileName);
                    callBackBean.setUrlType(0);
                    stateBean.setCode(code);
                    stateBean.setMessage(message);
                    tagFinish(runnable);
                    if (gameId == OpenGameUtil.sCurrentGameId) {
                        callBackToNative("avgHttpHandler", requestId, mGson.toJson(callBackBean));
                    }
                }

                // No reply is sent from this callback.
                @Override
                public void onFailure(String error) {
                }

                // Failures reply regardless of the current game id, with the failure code and
                // message as the state.
                @Override
                public void onFailureEngine(int code, String error) {
                    super.onFailureEngine(code, error);
                    stateBean.setCode(code);
                    stateBean.setMessage(error);
                    tagFinish(runnable);
                    callBackToNative("avgHttpHandler", requestId, mGson.toJson(callBackBean));
                }
            };

            // GET converts params to a map, while DELETE, POST and PUT pass the raw params string.
            switch (paramBean.getMethod().toLowerCase()) {
                case "get":
                    OkHttpManager.getInstance().getAsynEngine(paramBean.getUrl(), getMap(paramBean.getParams()), getMap(paramBean.getHeaders()), resultCallback);
                    break;
                case "delete":
                    OkHttpManager.getInstance().deleteAsynEngine(paramBean.getUrl(), paramBean.getParams(), getMap(paramBean.getHeaders()), resultCallback);
                    break;
                case "post":
                    // The URL is cut at "csrf_token" before matching. Example:
                    // "x?a=1&csrf_token=zz" becomes "x?a=1&".
                    String url1 = paramBean.getUrl();
                    if (url1.contains("csrf_token")) {
                        url1 = url1.substring(0, url1.indexOf("csrf_token"));
                    }
                    // Upload rule: with sOldFpUrl 0 the request's type must be 2; with sOldFpUrl 1
                    // the trimmed URL must contain both "new" and "fp" or match A13_FILE_URL. The
                    // original, untrimmed URL is what gets sent.
                    if (((NTAvg.sOldFpUrl == 0) && paramBean.getRequestType() == 2) || (NTAvg.sOldFpUrl == 1 && (((url1.contains("new") && url1.contains("fp")) || (url1.matches(NTAvg.A13_FILE_URL)))))) {
                        OkHttpManager.getInstance().postFileToFp(paramBean.getUrl(), paramBean.getParamtype(), getMap(paramBean.getHeaders()), paramBean.getParams(), resultCallback);
                    } else {
                        OkHttpManager.getInstance().postAsynEngine(paramBean.getUrl(), paramBean.getParams(), getMap(paramBean.getHeaders()), resultCallback);
                    }
                    break;
                case "put":
                    OkHttpManager.getInstance().putAsynEngine(paramBean.getUrl(), paramBean.getParams(), getMap(paramBean.getHeaders()), resultCallback);
                    break;
            }
        }
    }

    /**
     * Returns an empty map for an empty string. Otherwise Gson fills a raw HashMap, so JSON
     * numbers arrive as Double values, for example {"n":1} gives the value 1.0.
     */
    public static HashMap<String, String> getMap(String jsonString) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(jsonString)) {
            map = mGson.fromJson(jsonString, HashMap.class);
        }
        return map;
    }

    private static Runnable mRePlayRunnable;

    /**
     * Arms a watchdog for a stuck engine start, cancelling any earlier one. After sRePlayTime
     * seconds (20 gives 20000 ms) it clears the stored engine version and, if play is still on,
     * logs and posts EngineFailDialogEvent.
     */
    public static void rePlayGame() {
        if (mHandler != null && mRePlayRunnable != null) {
            mHandler.removeCallbacks(mRePlayRunnable);
        }
        mRePlayRunnable = new Runnable() {
            @Override
            public void run() {
                TextInfoUtil.setEngineVersion("");
                if (Config.IS_PLAYING) {
                    A13SdkLogManager.getInstance().openLog(-1, 500507, "引擎文件损坏，游戏启动超时");
                    EventBus.getDefault().post(new EngineFailDialogEvent());
                }
            }
        };
        if (mHandler != null && mRePlayRunnable != null) {
            mHandler.postDelayed(mRePlayRunnable, NTAvg.sRePlayTime * 1000);
        }
    }

    /**
     * Cancels the watchdog; the engine is expected to call this once the game has loaded.
     */
    public static void stopRePlayGame() {
        if (mHandler != null && mRePlayRunnable != null) {
            mHandler.removeCallbacks(mRePlayRunnable);
        }
    }

    /**
     * Clearing the volatile flag ends the spin loop in a type -5 DownloadRunnable; a null runnable
     * means the request ran on the calling thread and there is nothing to release.
     */
    private static void tagFinish(final DownloadRunnable runnable) {
        if (runnable != null) {
            runnable.isdownloading = false;
        }
    }

    /**
     * Ad type -102 with result 0 also posts PlayVideoFinishEvent. The engine gets a reply only
     * when requestId is non-empty, and exceptions are swallowed.
     */
    public static void showRewardVideoAdResult(final Activity activity, final String requestId, final int result, int curAdType) {
        try {
            if (curAdType == -102 && result == 0) {
                EventBus.getDefault().post(new PlayVideoFinishEvent(false, 0, 0, curAdType));
            }
            if (TextUtils.isEmpty(requestId) == false) {
                ShareResultBean bean = new ShareResultBean();
                bean.setResult(result);
                String params = mGson.toJson(bean);
                callBackToNative("avgStartAD", requestId, buildSimpleResponse(params));
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Code 1 shows the forbid dialog; any other code dismisses it and drops the instance so the
     * next show builds a new one.
     */
    public static void showForbidDialog(Activity activity, int code, int type, String text) {
        try {
            // Posted first on every call, whatever the code.
            EventBus.getDefault().post(new DisForbidDialogEvent());
            if (code == 1) {
                // Debounce: a second show request within 500 ms of the last accepted one is
                // ignored. Example: calls at 0 ms and 300 ms show once; a call at 700 ms is
                // accepted.
                if (Math.abs(System.currentTimeMillis() - sLastShowing) <= 500) {
                    return;
                }
                sLastShowing = System.currentTimeMillis();
                // The dialog is built only when a listener is registered.
                if (sForbidDialog == null && NTAvg.mForbidDialogListener != null) {
                    sForbidDialog = new ForbidDialog(activity, NTAvg.mForbidDialogListener, type, text);
                }
                if (sForbidDialog.isShowing() == false) {
                    sForbidDialog.show();
                }
            } else {
                if (sForbidDialog != null && sForbidDialog.isShowing() == true) {
                    sForbidDialog.dismiss();
                }
                sForbidDialog = null;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Timeout for one request id. Type 0 covers engine file and direct HTTP requests, sHttpType
     * covers pooled HTTP calls, and type 1 comes from getVideoUrl. It only acts while it is still
     * in mTimeoutRunnableList.
     */
    public static class HttpTimeOutRunnable implements Runnable {

        /**
         * Matched by equals and removeTimeOutRunnable; a reply through callBackToNative removes
         * the entry with this id.
         */
        public String mRequestId;
        public int mType;
        public String mUrl;
        /**
         * Set when the request is backed by a DownloadRunnable, so the timeout can interrupt it or
         * release its spin wait.
         */
        public DownloadRunnable mDownloadRunnable;

        public HttpTimeOutRunnable(String requestId, int type, String url) {
            mRequestId = requestId;
            mType = type;
            mUrl = url;
        }

        public void setDownloadRunnable(DownloadRunnable downloadRunnable) {
            mDownloadRunnable = downloadRunnable;
        }

        /**
         * Flow: gone from the list means already answered, so it returns. Any type other than 0
         * and sHttpType only removes itself and interrupts its download. Types 0 and sHttpType
         * send a -1 failure to the engine; sHttpType then releases the spin wait and returns,
         * while type 0 goes on to interrupt the download.
         */
        @Override
        public void run() {
            try {
                if (mTimeoutRunnableList.contains(this) == false) {
                    return;
                }
                if (mType != 0 && mType != sHttpType) {
                    removeTimeOutRunnable(mRequestId);
                } else {
                    // The failure message ends with the type, so a type 0 timeout reads
                    // "...timeout:0" and a pooled one "...timeout:-5".
                    AvgHttpCallBackBean bean1 = new AvgHttpCallBackBean();
                    AvgHttpCallBackBean.StateBean stateBean = new AvgHttpCallBackBean.StateBean();
                    bean1.setPath(null);
                    stateBean.setCode(-1);
                    stateBean.setMessage("失败timeout:" + mType);
                    bean1.setRequestId(mRequestId);
                    bean1.setState(stateBean);
                    callBackToNative("avgHttpHandler", mRequestId, mGson.toJson(bean1));
                    if (mType == sHttpType) {
                        tagFinish(mDownloadRunnable);
                        return;
                    }
                }
                if (mDownloadRunnable != null) {
                    mDownloadRunnable.interrupt();
                }
            } catch (Exception ex) {

            }
        }

        /**
         * Equality is by non-empty request id only, so two timeouts for the same id match each
         * other, and an entry with an empty id matches nothing.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof HttpTimeOutRunnable) {
                HttpTimeOutRunnable runnable = (HttpTimeOutRunnable) obj;
                if (TextUtils.isEmpty(runnable.mRequestId) == false && runnable.mRequestId.equals(mRequestId)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Cancels and unregisters the first timeout whose id equals requestId. Later duplicates with
     * the same id stay registered, and exceptions are swallowed.
     */
    public static void removeTimeOutRunnable(String requestId) {
        try {
            HttpTimeOutRunnable r = null;
            for (HttpTimeOutRunnable runnable : mTimeoutRunnableList) {
                if (runnable.mRequestId.equals(requestId)) {
                    mHandler.removeCallbacks(runnable);
                    r = runnable;
                    break;
                }
            }
            if (r != null) {
                mTimeoutRunnableList.remove(r);
            }
        } catch (Exception ex) {
        }
    }

    static String mOrderId;
    static String mLastOrderId = "0";

    /**
     * Tells the engine a charge finished; the request id is empty and the boolean is the response
     * value.
     */
    public static void doPayFinish(boolean isSuccess) {
        if (isSuccess == true) {
            callBackToNative("avgGameChargeFinished", "", buildSimpleResponse(true));
        } else {
            callBackToNative("avgGameChargeFinished", "", buildSimpleResponse(false));
        }
    }

    static int checkNum = 0;

    /**
     * 分享图片
     */

    public static void shareGameImg(final Activity activity, final LinearLayout gameShareLayout, int gameId, String gameName, String shareText, final String requestId) {
        // Renders the share card off-screen, saves it as a picture on a background thread, then
        // opens the share popup on mHandler's thread. If the picture is missing or empty, the
        // engine gets result 0 and no popup opens.
        mLoadingDialog = new LoadingDialog(activity);
        mLoadingDialog.show();
        final GameShareView shareView = new GameShareView(activity, gameId, gameName, shareText);
        gameShareLayout.removeAllViews();
        gameShareLayout.addView(shareView);
        // INVISIBLE keeps the view laid out so it can be measured and drawn into the picture; it
        // becomes GONE once saving is done.
        gameShareLayout.setVisibility(View.INVISIBLE);
        // Posting to the view waits until the view is attached and laid out before savePic is
        // called.
        shareView.post(new Runnable() {
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            shareView.savePic();
                        } catch (Exception ex) {
                        }
                        // UI updates are posted to mHandler because savePic runs on a worker
                        // thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mLoadingDialog.dismiss();
                                    gameShareLayout.removeAllViews();
                                    gameShareLayout.setVisibility(View.GONE);
                                    sShareGameWX = false;
                                    final String shareFile = SDCardUtil.getSharePictureDir() + "A13_gameShare" + ".PNG";
                                    File imgFile = new File(shareFile);
                                    // The popup is created before the file check, so sDialog is
                                    // replaced even when the picture is missing.
                                    sDialog = new GameSharePopDialog(activity, null, shareFile);
                                    if (imgFile.exists() == false || imgFile.length() <= 0) {
                                        shareResult(requestId, 0);
                                    } else {
                                        // Each share target first checks that its app is
                                        // installed; if not, it shows a toast and returns with the
                                        // popup still open. Otherwise it fills the share info and
                                        // dismisses the popup before the share call below.
                                        View.OnClickListener onClickListener = new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                final ShareInfoBean shareInfoBean = new ShareInfoBean();
                                                if (v.getId() == R.id.wx) {
                                                    if (!CommonUtil.isWxInstall(activity.getApplicationContext())) {
                                                        ToastUtil.getInstance().toast("未安装微信客户端");
                                                        return;
                                                    }

                                                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_WEIXIN_FRIEND);
                                                    shareInfoBean.setImage(CommonUtil.shareBuildWechatPicUri(activity, shareFile));
                                                    if (sDialog != null) {
                                                        sDialog.dismiss();
                                                    }
                                                    sShareGameWX = true;
                                                } else if (v.getId() == R.id.wxp) {
                                                    if (!CommonUtil.isWxInstall(activity.getApplicationContext())) {
                                                        ToastUtil.getInstance().toast("未安装微信客户端");
                                                        return;
                                                    }
                                                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_WEIXIN_TIMELINE);
                                                    shareInfoBean.setImage(CommonUtil.shareBuildWechatPicUri(activity, shareFile));
                                                    if (sDialog != null) {
                                                        sDialog.dismiss();
                                                    }
                                                    sShareGameWX = true;
                                                } else if (v.getId() == R.id.qqhy) {
                                                    if (!CommonUtil.isQqInstall(activity.getApplicationContext())) {
                                                        ToastUtil.getInstance().toast("未安装QQ客户端");
                                                        return;
                                                    }
                                                    // These two targets send only the local picture;
                                                    // title, text, description and link are set empty.
                                                    String shareUrl = "";
                                                    shareInfoBean.setTitle("");
                                                    shareInfoBean.setText("");
                                                    shareInfoBean.setDesc("");
                                                    shareInfoBean.setLink(shareUrl);
                                                    shareInfoBean.setShareThumb(null);
                                                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_QQ);
                                                    shareInfoBean.setImage(shareFile);
                                                    if (sDialog != null) {
                                                        sDialog.dismiss();
                                                    }
                                                } else if (v.getId() == R.id.qqzn) {
                                                    if (!CommonUtil.isQqInstall(activity.getApplicationContext())) {
                                                        ToastUtil.getInstance().toast("未安装QQ客户端");
                                                        return;
                                                    }
                                                    String shareUrl = "";
                                                    shareInfoBean.setTitle("");
                                                    shareInfoBean.setText("");
                                                    shareInfoBean.setDesc("");
                                                    shareInfoBean.setLink(shareUrl);
                                                    shareInfoBean.setShareThumb(null);
                                                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_QZONE);
                                                    shareInfoBean.setImage(shareFile);
                                                    if (sDialog != null) {
                                                        sDialog.dismiss();
                                                    }
                                                } else if (v.getId() == R.id.wb) {
                                                    if (!CommonUtil.isWbInstall(activity.getApplicationContext())) {
                                                        ToastUtil.getInstance().toast("未安装微博客户端");
                                                        return;
                                                    }
                                                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_WEIBO);
                                                    shareInfoBean.setText(" ");
                                                    shareInfoBean.setImage(shareFile);
                                                    if (sDialog != null) {
                                                        sDialog.dismiss();
                                                    }
                                                } else if (v.getId() == R.id.cancel_share) {
                                                    // Cancel reports result -1 to the engine and deletes
                                                    // the picture through shareResult.
                                                    if (sDialog != null) {
                                                        sDialog.dismiss();
                                                    }
                                                    shareResult(requestId, -1);
                                                }
                                                // Dispatch is by view id: R.id.wb calls shareWB, the
                                                // two R.id.qq ids call shareQQ1, and every other id
                                                // calls shareWx.
                                                if (v.getId() == R.id.wb) {
                                                    CommonUtil.shareWB(activity, shareInfoBean.getText(), shareInfoBean.getImage());
                                                } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                                                    CommonUtil.shareQQ1(activity, shareInfoBean, null);
                                                } else {
                                                    CommonUtil.shareWx(2, activity, shareInfoBean);
                                                }
                                            }
                                        };
                                        // The listener is attached right after show.
                                        if (sDialog != null) {
                                            sDialog.show();
                                            sDialog.setClickListener(onClickListener);
                                        }
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Opens the URL with ACTION_VIEW. A null activity or empty URL does nothing; a URL no
     * installed app can handle makes startActivity throw ActivityNotFoundException.
     */
    public static void openNativeAppStore(Activity activity, String url) {
        if (activity != null && TextUtils.isEmpty(url) == false) {
            Uri uri = Uri.parse(url);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(myIntent);
        }
    }

    /**
     * Deletes the shared picture and reports the result according to NTAvg.sEngineType: type 1
     * replies to avgStartShare, type 2 posts a ShareResultEvent, and any other type only deletes
     * the file.
     */
    public static void shareResult(String requestId, int result) {
        ShareResultBean bean = new ShareResultBean();
        bean.setResult(result);
        String shareFile = SDCardUtil.getSharePictureDir() + "A13_gameShare" + ".PNG";
        File imgFile = new File(shareFile);
        if (imgFile.exists()) {
            imgFile.delete();
        }
        if (NTAvg.sEngineType == 1) {
            callBackToNative("avgStartShare", requestId, buildSimpleResponse(mGson.toJson(bean)));
        } else if (NTAvg.sEngineType == 2) {
            bean.setId(requestId);
            EventBus.getDefault().post(new ShareResultEvent(requestId, result));
        }
    }

    /**
     * Returns the list built by initGameInfo as JSON.
     */
    public static String avgPayMethod() {
        return mGson.toJson(mPayMethodBean);
    }

    /**
     * Created by initGameInfo and used for delayed video and resource preloads.
     */
    private static ThreadPoolExecutor sPreloadPool;

    /**
     * Returns the done-file name for a video if it is already cached (more than 10 bytes),
     * otherwise "". It also queues a background download 3 s later, so the result reflects only
     * what was cached at call time. Input may be JSON with a url field or a bare URL string.
     */
    public static String getVideoUrl(String videoUrl) {
        String url = videoUrl;
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            // If parsing throws, for a bare URL or a null bean, the raw text is used as the URL.
            VideoUrlBean videoUrlBean = mGson.fromJson(url, VideoUrlBean.class);
            url = videoUrlBean.getUrl();
        } catch (Exception ex) {
        }
        final String fiUrl = url;
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sPreloadPool != null) {
                        try {
                            // The download is queued on the preload pool as type 1, so it does not
                            // reply to the engine.
                            sPreloadPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    String shareSession = CommonUtil.getShareSessionBig();
                                    // A fresh id is used as both request id and timeout key, with
                                    // a 5-minute delay.
                                    HttpTimeOutRunnable timeOutRunnable = new HttpTimeOutRunnable(shareSession, 1, fiUrl);
                                    fileRequest(shareSession, fiUrl, 1, timeOutRunnable);
                                    if (mHandler != null) {
                                        mHandler.postDelayed(timeOutRunnable, 5 * 60 * 1000);
                                    }
                                }
                            });
                        } catch (Exception ex) {
                        }
                    }
                }
            }, 3000);
        }
        // Example: "a/b/clip.mp4?t=1" becomes "a/b/clip.mp4", then "clip.mp4", then "clip" after
        // the mp4 replacement, and that name is looked up in the done directory.
        url = url.substring(0, url.lastIndexOf("?") > 1 ? url.lastIndexOf("?") : url.length());
        int index = url.lastIndexOf("/");
        if (index > 1) {
            String name = url.substring(index + 1);
            if (name.contains(".mp4")) {
                name = name.replaceAll(".mp4", "");
            }
            File videoFile = new File(SDCardUtil.GAME_RESOURCE_DONE_ + name);
            if (videoFile.length() > 10) {
                return name;
            }
        }
        return "";
    }

    /**
     * Fetches the remaining ad chances and credit. A non-negative chance posts
     * PlayVideoFinishEvent with the given ad type; a failed request shows a toast.
     */
    public static void getVideoChance(final int adType) {
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/ad/sdk/credit/chance", params, new ResultCallback<AdShowResponseBean>() {
            @Override
            public void onFailure(String error) {
                ToastUtil.getInstance().toast("请求失败");
            }

            @Override
            public void onResponse(AdShowResponseBean response) {
                // A response with no data, or with a negative chance, posts nothing.
                if (response != null && response.getData() != null && response.getData().getChance() >= 0) {
                    EventBus.getDefault().post(new PlayVideoFinishEvent(false, response.getData().getChance(), response.getData().getCredit(), adType));
                }
            }
        });
    }

    /**
     * Queues a type 2 download for each source that contains "http" and is not already in
     * mTaskingUrlList. There is no timeout and no engine reply for these.
     */
    public static void preloadFile(List<NativePreloadBean.UrlsBean> urlBeans) {
        if (urlBeans != null && urlBeans.size() > 0) {
            for (NativePreloadBean.UrlsBean urlsBean : urlBeans) {
                if (urlsBean != null && TextUtils.isEmpty(urlsBean.getSrc()) == false) {
                    if (urlsBean.getSrc().contains("http")) {
                        if (mTaskingUrlList != null && mTaskingUrlList.contains(urlsBean.getSrc()) == false) {
                            fileRequest(CommonUtil.getShareSessionBig(), urlsBean.getSrc(), 2, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Answers a file request from the done directory or queues a download. Only type 0 requests
     * reply to the engine, and only on a cache hit here; misses reply when the DownloadRunnable
     * finishes. The name is derived exactly as in avgFileDamaged.
     */
    public static void fileRequest(String requestId, String url, int type, HttpTimeOutRunnable timeOutRunnable) {
        AvgHttpCallBackBean bean = new AvgHttpCallBackBean();
        bean.setRequestId(requestId);
        bean.setUrlType(0);
        AvgHttpCallBackBean.StateBean stateBean = new AvgHttpCallBackBean.StateBean();
        bean.setState(stateBean);
        String doneFileName = "";
        String shareSession = "";
        if (url.contains("?fop=imageView/4/")) {
            try {
                int index = url.lastIndexOf("?");
                shareSession = url.substring(index);
                String nUrl = url.substring(0, index);
                int index2 = nUrl.lastIndexOf("/");
                if (index2 > 1) {
                    nUrl = nUrl.substring(index2 + 1);
                    int startPosX = shareSession.indexOf("x/") + 2;
                    int endPosX = shareSession.indexOf("/y");
                    int startPoxY = shareSession.indexOf("y/") + 2;
                    int endPoxY = shareSession.indexOf("/w");
                    String pos = shareSession.substring(startPosX, endPosX) + "_" + shareSession.substring(startPoxY, endPoxY);
                    doneFileName = new StringBuilder(nUrl).append("_").append(pos).toString();
                }
            } catch (Exception ex) {}
        } else {
            int index = url.lastIndexOf("?");
            shareSession = (index > 1) ? url.substring(0, index) : url;
            index = shareSession.lastIndexOf("/");
            if (index > 1) {
                doneFileName = shareSession.substring(index + 1);
            }
        }
        // An empty name would point at the done directory itself, so the emptiness check comes
        // first.
        File doneFile = new File(SDCardUtil.GAME_RESOURCE_DONE_ + doneFileName);
        if (TextUtils.isEmpty(doneFileName) == false && doneFile.length() > 0L) {
            stateBean.setCode(200);
            stateBean.setMessage("成功");
            bean.setPath(doneFileName);
            // Types 1 and 2 fill the bean but send nothing.
            if (type == 0) {
                callBackToNative("avgHttpHandler", requestId, mGson.toJson(bean));
            }
        } else {
            // For a missing .mp3 the audio-converted name is tried. Example: "bgm.mp3" checks
            // "bgm.avgmc1". If that is missing too, the download starts without trying the
            // extension-less name.
            if (TextUtils.isEmpty(doneFileName) == false && doneFileName.endsWith(".mp3")) {
                String avgmc1Name = doneFileName.replace(".mp3", ".avgmc1");
                File avgmc1File = new File(SDCardUtil.GAME_RESOURCE_DONE_ + avgmc1Name);
                if (TextUtils.isEmpty(avgmc1Name) == false && avgmc1File.length() > 0L) {
                    stateBean.setCode(200);
                    stateBean.setMessage("成功");
                    bean.setPath(avgmc1Name);
                    if (type == 0) {
                        callBackToNative("avgHttpHandler", requestId, mGson.toJson(bean));
                    }
                    return;
                }
            } else if (TextUtils.isEmpty(doneFileName) == false && doneFileName.contains(".")) {
                // 下载完成的文件去掉了扩展名保存
                int dotIndex = doneFileName.lastIndexOf(".");
                // Example: "pic.png" checks "pic". "a.png" has its dot at index 1 and keeps its
                // extension, which matches the rename rule in DownloadRunnable.
                if (dotIndex > 1) {
                    doneFileName = doneFileName.substring(0, dotIndex);
                }
                // A hit under the trimmed name replies with that trimmed name as path.
                File rightMacFile = new File(SDCardUtil.GAME_RESOURCE_DONE_ + doneFileName);
                if (TextUtils.isEmpty(doneFileName) == false && rightMacFile.length() > 0L) {
                    stateBean.setCode(200);
                    stateBean.setMessage("成功");
                    bean.setPath(doneFileName);
                    if (type == 0) {
                        callBackToNative("avgHttpHandler", requestId, mGson.toJson(bean));
                    }
                    return;
                }
            }
            // The URL is recorded before execution so preloadFile will not queue the same URL
            // again while this one is pending.
            DownloadRunnable runnable1 = new DownloadRunnable(url, bean, stateBean, type, requestId);
            mTaskingList.add(runnable1);
            mTaskingUrlList.add(url);
            if (timeOutRunnable != null) {
                timeOutRunnable.setDownloadRunnable(runnable1);
            }
            try {
                // The request type is passed with the task; if pool is null or shut down the
                // exception is swallowed and only a timeout can answer.
                pool.execute(runnable1, type);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Without a login listener nothing happens and the engine gets no reply. The callback reports
     * the current login state whatever isSuccess says, then posts SdkLoginChangeEvent with it.
     */
    public static void showLogin(final String requestId) {
        if (NTAvg.mOnShowLoginListener != null) {
            NTAvg.mOnShowLoginListener.showLogin(requestId, new OnLoginInListener() {
                @Override
                public void loginIn(boolean isSuccess) {
                    AvgSdkUtils.loginIn(requestId);
                    EventBus.getDefault().post(new SdkLoginChangeEvent(isSuccess));
                }
            });
        }
    }

    /**
     * Reports the login state on avgUpdateLoginStatus. The user counts as logged in only when the
     * flag is true, the token is non-empty and the uid is above 0; the log, when sUpdateTokenLog
     * is above -1, uses a different code for each case.
     */
    public static void loginIn(String callbackMAthodId) {
        SDKLoginBean bean = new SDKLoginBean();
        boolean isLogin = UserInfo.isIsLogin();
        String csrfToken = UserInfo.getCsrfToken();
        int uid = UserInfo.getUId();
        // Example: uid 0 with a valid token still reports isLogin false and sends no token or uid.
        if (isLogin == false || TextUtils.isEmpty(csrfToken) == true || uid <= 0) {
            bean.setIsLogin(false);
            String loginParams = new Gson().toJson(bean);
            callBackToNative("avgUpdateLoginStatus", callbackMAthodId, buildSimpleResponse(loginParams));
            if (NTAvg.sUpdateTokenLog > -1) {
                A13SdkLogManager.getInstance().openLog(0, 512321, loginParams + "_" + callbackMAthodId);
            }
        } else {
            bean.setIsLogin(true);
            bean.setAVGLOGINUSERID(uid);
            bean.setTOKEN(csrfToken);
            String loginParams = new Gson().toJson(bean);
            callBackToNative("avgUpdateLoginStatus", callbackMAthodId, buildSimpleResponse(loginParams));
            if (NTAvg.sUpdateTokenLog > -1) {
                A13SdkLogManager.getInstance().openLog(0, 512322, loginParams + "_" + callbackMAthodId);
            }
        }
    }

    /**
     * Set by setLeftSlideExitGame; read by other classes that handle the swipe-back gesture.
     */
    public static boolean sCanLeftSlideBack;

    /**
     * Wraps any value as a success reply with code 200. A String value is serialized as a quoted
     * JSON string, so a JSON text such as {"a":1} reaches the engine as "{\"a\":1}" and must be
     * parsed again.
     */
    public static String buildSimpleResponse(Object response) {
        AvgHttpCallBackBean bean = new AvgHttpCallBackBean();
        AvgHttpCallBackBean.StateBean stateBean = new AvgHttpCallBackBean.StateBean();
        stateBean.setCode(200);
        stateBean.setMessage("成功");
        bean.setResponse(response);
        bean.setState(stateBean);
        String result = mGson.toJson(bean);
        return result;
    }

    /**
     * Reply with code 4004, used by the dispatcher's default branch for unknown method ids.
     */
    public static String buildNoMethodResponse(Object response) {
        AvgHttpCallBackBean bean = new AvgHttpCallBackBean();
        AvgHttpCallBackBean.StateBean stateBean = new AvgHttpCallBackBean.StateBean();
        stateBean.setCode(4004);
        stateBean.setMessage("No method found");
        bean.setResponse(response);
        bean.setState(stateBean);
        String result = mGson.toJson(bean);
        return result;
    }

    /**
     * Sends a reply to the engine only while play is on; otherwise the reply is dropped.
     */
    public static void callBackToNative(String methodId, String requestId, String result) {
        try {
            if (Config.IS_PLAYING == true) {
                AvgEngineApi.SDK2CppCommendApi(methodId, requestId, result);
                // An avgHttpHandler reply clears that request's timeout, which is how a timeout
                // knows the request was already answered. Replies for other methods leave timeouts
                // alone.
                if ("avgHttpHandler".equals(methodId)) {
                    AvgSdkUtils.removeTimeOutRunnable(requestId);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Single entry point for engine commands. Nothing is handled unless play is on, and an empty
     * method id is ignored. Commands that touch storage, saves or report files go to the
     * single-thread data pool when sNewLocalStorage is 0 and the pool exists, otherwise they run
     * inline. Any exception is swallowed, so a failing command gets no reply.
     */
    public static void cpp2SDKWithCmdHandler(final String methodId, final String requestId, final String params) {
        if (Config.IS_PLAYING == false) {
            return;
        }
        try {
            if (TextUtils.isEmpty(methodId)) {
                return;
            }
            // Unknown ids reach the default branch and get the 4004 reply.
            switch (methodId) {
                case "avgHttpHandler":
                    AvgSdkUtils.avgHttpHandler(requestId, params);
                    break;
                case "avgLocalStorageSetItem": {
                    if (NTAvg.sNewLocalStorage == 0 && sDataOperatingPool != null) {
                        sDataOperatingPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    LocalStorageParam param = AvgSdkUtils.mGson.fromJson(params, LocalStorageParam.class);
                                    String result = AvgSdkUtils.avgLocalStorageSetItem1(param.getKey(), param.getValue());
                                    Object object = result;
                                    // Example: insertData1 returning "true" is sent as JSON true;
                                    // "key is empty" or any other text is sent as that string.
                                    if (TextUtils.isEmpty(result) == false && result.equals("true")) {
                                        object = true;
                                    }
                                    if (object != null) {
                                        AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(object));
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        });

                    } else {
                        // Inline path with the same conversion; a parse failure falls through to
                        // the outer catch and no reply is sent.
                        LocalStorageParam param = AvgSdkUtils.mGson.fromJson(params, LocalStorageParam.class);
                        String result = AvgSdkUtils.avgLocalStorageSetItem1(param.getKey(), param.getValue());
                        Object object = result;
                        if (TextUtils.isEmpty(result) == false && result.equals("true")) {
                            object = true;
                        }
                        if (object != null) {
                            AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(object));
                        }
                    }
                }
                break;
                case "avgLocalStorageGetItem": {
                    if (NTAvg.sNewLocalStorage == 0 && sDataOperatingPool != null) {
                        sDataOperatingPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    LocalStorageParam param = AvgSdkUtils.mGson.fromJson(params, LocalStorageParam.class);
                                    String object = avgLocalStorageGetItem(param.getKey());
                                    if (object != null) {
                                        AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(object));
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        });

                    } else {
                        LocalStorageParam param = AvgSdkUtils.mGson.fromJson(params, LocalStorageParam.class);
                        String object = avgLocalStorageGetItem(param.getKey());
                        if (object != null) {
                            AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(object));
                        }
                    }
                }
                break;
                case "avgLocalStorageRemoveItem": {
                    if (NTAvg.sNewLocalStorage == 0 && sDataOperatingPool != null) {
                        sDataOperatingPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String key = AvgSdkUtils.mGson.fromJson(params, LocalStorageParam.class).getKey();
                                    Boolean object = avgLocalStorageRemoveItem(key);
                                    if (object != null) {
                                        AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(object));
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        });

                    } else {
                        String key = AvgSdkUtils.mGson.fromJson(params, LocalStorageParam.class).getKey();
                        Object object = avgLocalStorageRemoveItem(key);
                        if (object != null) {
                            AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(object));
                        }
                    }
                }
                break;
                case "getFileWithSpecialName":
                    if (NTAvg.sNewLocalStorage == 0 && sDataOperatingPool != null) {
                        sDataOperatingPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    getFileWithSpecialName(requestId, params);
                                } catch (Exception ex) {

                                }
                            }
                        });

                    } else {
                        AvgSdkUtils.getFileWithSpecialName(requestId, params);
                    }
                    break;
                case "getGameSaveList": {
                    if (NTAvg.sNewLocalStorage == 0 && sDataOperatingPool != null) {
                        sDataOperatingPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String result = AvgSdkUtils.getGameSaveList();
                                    if (result != null) {
                                        AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(result));
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        });

                    } else {
                        String result = AvgSdkUtils.getGameSaveList();
                        if (result != null) {
                            AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(result));
                        }
                    }
                }
                break;
                case "getGameSave": {
                    if (NTAvg.sNewLocalStorage == 0 && sDataOperatingPool != null) {
                        sDataOperatingPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String result = AvgSdkUtils.getGameSave(AvgSdkUtils.mGson.fromJson(params, GetSaveInfoBean.class).getSaveId());
                                    if (result != null) {
                                        AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(result));
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        });

                    } else {
                        String result = AvgSdkUtils.getGameSave(AvgSdkUtils.mGson.fromJson(params, GetSaveInfoBean.class).getSaveId());
                        if (result != null) {
                            AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(result));
                        }
                    }
                }
                break;
                case "showLogin":
                    AvgSdkUtils.showLogin(requestId);
                    break;
                case "avgLog":
                    AvgSdkUtils.avgLog(params);
                    break;
                // The app-info JSON is sent nested as a string value.
                case "getAppInfo": {
                    String result = buildAppInfo();
                    AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(result));
                }
                break;
                case "avgGamePlayStart":
                    AvgSdkUtils.avgGamePlayStart();
                    break;
                case "avgGetAppUsedMemory":
                    EngineMemoryInfo info = AvgSdkUtils.avgGetAppUsedMemory();
                    if (info != null) {
                        AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(info));
                    }
                    break;
                case "setLeftSlideExitGame":
                    // A null params string yields a null bean, and the resulting exception is
                    // caught, so the swipe setting is unchanged.
                    LeftSlideBackBean bean = AvgSdkUtils.mGson.fromJson(params, LeftSlideBackBean.class);
                    AvgSdkUtils.setLeftSlideExitGame(bean.getIsExit());
                    break;
                case "avgGamePlayLog":
                    // param may be any JSON value. Null or empty becomes "", a string is passed as
                    // is, and anything else is serialized again. Example: {"k":1} comes back as
                    // {"k":1.0}, because Gson reads numbers inside Object values as Double.
                    PlayGameLogBean playGameLogBean = AvgSdkUtils.mGson.fromJson(params, PlayGameLogBean.class);
                    if (playGameLogBean != null) {
                        if (playGameLogBean.getParam() == null || TextUtils.isEmpty(String.valueOf(playGameLogBean.getParam())) == true) {
                            AvgSdkUtils.avgGamePlayLog(playGameLogBean.getId(), playGameLogBean.getName(), "");
                        } else if (playGameLogBean.getParam() instanceof String) {
                            AvgSdkUtils.avgGamePlayLog(playGameLogBean.getId(), playGameLogBean.getName(), String.valueOf(playGameLogBean.getParam()));
                        } else {
                            AvgSdkUtils.avgGamePlayLog(playGameLogBean.getId(), playGameLogBean.getName(), AvgSdkUtils.mGson.toJson(playGameLogBean.getParam()));
                        }
                    }
                    break;
                case "avgGameFrameLog": {
                    if (NTAvg.sNewLocalStorage == 0 && sDataOperatingPool != null) {
                        sDataOperatingPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    GameFrameBean gameFrameBean = mGson.fromJson(params, GameFrameBean.class);
                                    if (gameFrameBean != null) {
                                        AvgSdkUtils.avgGameFrameLog(gameFrameBean.getFrameTime(), gameFrameBean.getSceneId(), gameFrameBean.getSceneName(), gameFrameBean.getCurrentLine(), gameFrameBean.getEngineInfo());
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        });

                    } else {
                        GameFrameBean gameFrameBean = mGson.fromJson(params, GameFrameBean.class);
                        if (gameFrameBean != null) {
                            AvgSdkUtils.avgGameFrameLog(gameFrameBean.getFrameTime(), gameFrameBean.getSceneId(), gameFrameBean.getSceneName(), gameFrameBean.getCurrentLine(), gameFrameBean.getEngineInfo());
                        }
                    }
                }
                break;
                case "avgGamePlayerExitFullScreen":
                    AvgSdkUtils.avgGamePlayerExitFullScreen();
                    break;
                // Posts ChargeEvent with the cyb value; nothing is sent back to the engine here.
                case "avgStartCharge":
                    A13PayParamBean payParamBean = mGson.fromJson(params, A13PayParamBean.class);
                    if (payParamBean != null) {
                        EventBus.getDefault().post(new ChargeEvent(payParamBean.getCyb()));
                    }
                    break;
                case "avgGamePlayerShowPlatformMenu":
                    EventBus.getDefault().post(new SdkShowPlatformMenuEvent());
                    break;
                case "avgGamePlayerShowRecharge":
                    avgGamePlayerShowRecharge(params);
                    break;
                case "avgGamePlayIsStarted": {
                    String result = AvgSdkUtils.avgGamePlayIsStarted();
                    if (result != null) {
                        AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(result));
                    }
                }
                break;
                case "openNativeAppStore":
                    VideoUrlBean urlBean = mGson.fromJson(params, VideoUrlBean.class);
                    if (urlBean != null) {
                        EventBus.getDefault().post(new OpenNativeAppEvent(urlBean.getUrl()));
                    }
                    break;
                case "avgUpdateLoginStatus": {
                    AvgSdkUtils.avgUpdateLoginStatus();
                }
                break;
                case "avgStartShare": {
                    ShareParamBean imgBean = mGson.fromJson(params, ShareParamBean.class);
                    if (imgBean != null && !TextUtils.isEmpty(imgBean.getImg())) {
                        EventBus.getDefault().post(new ShareImgEvent(imgBean.getImg(), requestId));
                    }
                }
                break;
                // When native preload is switched off, the command returns without a reply;
                // otherwise the URLs are handed to the preload pool 1.5 s later.
                case "preloadResource":
                    if (TextInfoUtil.getEngineNativePreload() == false) {
                        return;
                    } else {
                        // Parsed now, but the preload pool is looked up only when the delayed task
                        // runs, so a pool replaced or cleared in between is the one used.
                        final NativePreloadBean preloadBean = mGson.fromJson(params, NativePreloadBean.class);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (sPreloadPool != null) {
                                    try {
                                        sPreloadPool.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (preloadBean != null && preloadBean.getUrls() != null) {
                                                    AvgSdkUtils.preloadFile(preloadBean.getUrls());
                                                }
                                            }
                                        });
                                    } catch (Exception ex) {

                                    }
                                }
                            }
                        }, 1500);
                    }
                    break;
                // The ad command is answered at once with result 0; with ad type -102 that also
                // posts PlayVideoFinishEvent. A null bean throws and is caught, so no reply is
                // sent.
                case "avgStartAD": {
                    ShareParamBean shareParamBean = mGson.fromJson(params, ShareParamBean.class);
                    AvgSdkUtils.showRewardVideoAdResult(null, requestId, 0, shareParamBean.getType());
                }
                break;
                // When sUpdateTokenLog is above -2 the request is logged. Without a login listener
                // no reply is sent; otherwise updateToken replies after the listener finishes,
                // whatever isSuccess says.
                case "updateToken":
                    if (NTAvg.sUpdateTokenLog > -2) {
                        A13SdkLogManager.getInstance().openLog(-1, 512300,
                                "updateToken");
                    }
                    if (NTAvg.mOnShowLoginListener != null) {
                        NTAvg.mOnShowLoginListener.updateToken(new OnUpdateTokenListenner() {
                            @Override
                            public void updateFinish(boolean isSuccess) {
                                AvgSdkUtils.updateToken(requestId);
                            }
                        });
                    }
                    break;
                // Save runs through saveGameToLocalStorage, and the engine gets its returned
                // string; a null bean or a null result sends nothing.
                case "saveGameToLocalStorage": {
                    if (NTAvg.sNewLocalStorage == 0 && sDataOperatingPool != null) {
                        sDataOperatingPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    SavePlayRecordBean savePlayRecordBean = mGson.fromJson(params, SavePlayRecordBean.class);
                                    String result = null;
                                    if (savePlayRecordBean != null) {
                                        result = AvgSdkUtils.saveGameToLocalStorage(savePlayRecordBean.getSaveId(), savePlayRecordBean.getImage(), savePlayRecordBean.getSave(), savePlayRecordBean.getSaveName(), savePlayRecordBean.getIsAuto(), savePlayRecordBean.getIsZip(), savePlayRecordBean.getCreateTime(), savePlayRecordBean.getModifyTime(), savePlayRecordBean.getIndex());

                                    }
                                    if (result != null) {
                                        AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(result));
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        });

                    } else {
                        SavePlayRecordBean savePlayRecordBean = mGson.fromJson(params, SavePlayRecordBean.class);
                        String result = null;
                        if (savePlayRecordBean != null) {
                            result = AvgSdkUtils.saveGameToLocalStorage(savePlayRecordBean.getSaveId(), savePlayRecordBean.getImage(), savePlayRecordBean.getSave(), savePlayRecordBean.getSaveName(), savePlayRecordBean.getIsAuto(), savePlayRecordBean.getIsZip(), savePlayRecordBean.getCreateTime(), savePlayRecordBean.getModifyTime(), savePlayRecordBean.getIndex());

                        }
                        if (result != null) {
                            AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildSimpleResponse(result));
                        }
                    }
                }
                break;
                case "avgExitGame":
                    EventBus.getDefault().post(new EngineExitGameEvent());
                    break;
                // Logs only when sGameFinishLog is 0, then always posts GamePlayFinishEvent.
                case "closeCocosEngineFinish": {
                    if (NTAvg.sGameFinishLog == 0) {
                        A13SdkLogManager.getInstance().openLog(0, 500678, "点击播放按钮退出游戏closeCocosEngineFinish");
                    }
                    EventBus.getDefault().post(new GamePlayFinishEvent());
                }
                break;
                case "avgPayMethod": {
                    String result = avgPayMethod();
                    if (result != null) {
                        callBackToNative(methodId, requestId, buildSimpleResponse(result));
                    }
                }
                break;
                // The boolean from avgFileDamaged is sent as the response value.
                case "avgFileDamaged": {
                    FileDamagedBean fileDamagedBean = mGson.fromJson(params, FileDamagedBean.class);
                    Object object = AvgSdkUtils.avgFileDamaged(fileDamagedBean.getUrl());
                    if (object != null) {
                        callBackToNative(methodId, requestId, buildSimpleResponse(object));
                    }
                }
                break;
                case "avgGameLoadFinished":
                    EventBus.getDefault().post(new EngineLoadFinishedEvent());
                    break;
                // The cached video name, or "", is sent back; the download itself continues in the
                // background.
                case "getVideoUrl": {
                    String result = getVideoUrl(params);
                    if (result != null) {
                        callBackToNative(methodId, requestId, buildSimpleResponse(result));
                    }
                }
                break;
                case "reportLoading": {
                    if (NTAvg.sNewLocalStorage == 0 && sDataOperatingPool != null) {
                        sDataOperatingPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    EngineLoadingBean engineLoadingBean = mGson.fromJson(params, EngineLoadingBean.class);
                                    if (engineLoadingBean != null) {
                                        AvgSdkUtils.reportLoading(engineLoadingBean.getLocation(), engineLoadingBean.getInfo(), engineLoadingBean.getStartTime(), engineLoadingBean.getEndTime());
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        });

                    } else {
                        EngineLoadingBean engineLoadingBean = mGson.fromJson(params, EngineLoadingBean.class);
                        if (engineLoadingBean != null) {
                            AvgSdkUtils.reportLoading(engineLoadingBean.getLocation(), engineLoadingBean.getInfo(), engineLoadingBean.getStartTime(), engineLoadingBean.getEndTime());
                        }
                    }
                }
                break;
                case "reportCrash":
                    AvgSdkUtils.reportCrash(params);
                    break;
                // The engine gets no reply here; the request id travels with the event so whoever
                // handles it can answer.
                case "avgRealNameAuth": {
                    ShowRealNameParam paramBean = mGson.fromJson(params, ShowRealNameParam.class);
                    if (paramBean != null) {
                        EventBus.getDefault().post(new ShowRealNameAuthEvent(requestId, paramBean.getType()));
                    }
                }
                break;
                case "avgYouthRestrictionDialog": {
                    A13SdkLogManager.getInstance().openLog(0, 500167, params);
                    ShowRealNameParam paramBean = mGson.fromJson(params, ShowRealNameParam.class);
                    if (paramBean != null) {
                        EventBus.getDefault().post(new ShowYouthDialogEvent(requestId, paramBean.getType(), paramBean.getTip()));
                    }
                }
                break;
                // A reply is sent even for unknown commands so the engine does not wait on them.
                default:
                    AvgSdkUtils.callBackToNative(methodId, requestId, AvgSdkUtils.buildNoMethodResponse(""));
                    break;
            }
        } catch (Exception ex) {
        }
    }

    private static Runnable mCheckRunnable;

    /**
     * Asks the service whether it is paused. Calls less than 1000 ms apart are dropped; the
     * absolute difference also drops calls when the clock has moved back by less than a second.
     */
    public static void checkServiceAvailable() {
        if (Math.abs(System.currentTimeMillis() - sLastCheckTime) < 1000) {
            return;
        }
        sLastCheckTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<String, String>();
        // Only isStop equal to 1 posts ServiceUnavailableEvent; failures and other values do
        // nothing.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-node-api/config/server-pause", params, new ResultCallback<ServiceAavailableBean>() {
            @Override
            public void onResponse(ServiceAavailableBean response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getIsStop() == 1) {
                        EventBus.getDefault().post(new ServiceUnavailableEvent(response.getData()));
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Cache name for a game's config. Example: game 12, version 3 hashes "config_12_3", so a new
     * version misses the old file.
     */
    public static String getGameConfigName(int gameId, int gameVersion) {
        return CommonUtil.getStringMd5("config_" + gameId + "_" + gameVersion);
    }

    /**
     * Cache name for a scene. Example: game 12, scene "intro", version 3 hashes
     * "scene_12_intro_3".
     */
    public static String getGameSceneName(int gameId, String sceneMd5, int gameVersion) {
        return CommonUtil.getStringMd5("scene_" + gameId + "_" + sceneMd5 + "_" + gameVersion);
    }

    /**
     * Extends Thread but is run by the pool as a Runnable, in one of two modes. Type sHttpType
     * wraps an HTTP call and holds a worker until it is answered; any other type downloads urlPath
     * into the temp directory and renames it into the done directory.
     */
    public static class DownloadRunnable extends Thread {

        /**
         * For a 302 this is replaced by the Location header.
         */
        public String urlPath;
        /**
         * Temp file name: the last path segment of urlPath without its query.
         */
        String taskId = "";
        /**
         * Final name in the done directory after the extension rules; on success it is the path
         * sent to the engine.
         */
        String newTaskId = "";
        HttpURLConnection urlConn;
        InputStream inputStream;
        /**
         * Attempt counter checked by the loop. Success sets it to 3, and destroy also sets it to 3
         * before failure paths add one.
         */
        int tryTime = 0;
        /**
         * Volatile because it is cleared by callbacks or timeouts on other threads while the
         * worker reads it in a spin loop.
         */
        public volatile boolean isdownloading = false;
        public String requestId;
        public AvgHttpCallBackBean callBackBean;
        public AvgHttpCallBackBean.StateBean stateBean;
        public int type;

        /**
         * The HTTP call to run in sHttpType mode; the loop does nothing if this is null.
         */
        private Runnable mHttpRunnable;

        public void setHttpRunnable(Runnable httpRunnable) {
            mHttpRunnable = httpRunnable;
        }

        /**
         * Download-mode constructor; the bean and state are filled in place and sent to the engine
         * for type 0.
         */
        public DownloadRunnable(String urlPath, AvgHttpCallBackBean bean, AvgHttpCallBackBean.StateBean stateBean, int type, String requestId) {
            this.urlPath = urlPath;
            this.callBackBean = bean;
            this.stateBean = stateBean;
            this.type = type;
            this.requestId = requestId;
        }

        /**
         * HTTP-mode constructor: urlPath, callBackBean and stateBean stay null, which destroy
         * tolerates because it returns early for sHttpType.
         */
        public DownloadRunnable(String requestId, int type, int gameId) {
            this.requestId = requestId;
            mGameId = gameId;
            this.type = type;
        }

        /**
         * run starts by choosing the mode from type.
         */
        @Override
        public void run() {
            if (type == sHttpType) {
                // 普通请求：等待回调把 isdownloading 置为 false
                if (mHttpRunnable != null) {
                    // Set before the call so a synchronous answer that calls tagFinish during
                    // run() is not overwritten.
                    isdownloading = true;
                    mHttpRunnable.run();
                    // Spins until tagFinish clears the flag, from the HTTP callback or from the
                    // timeout.
                    while (isdownloading) {
                    }
                    // Removed only after the wait ends, so stopPreloadGame can still reach it
                    // while it spins.
                    mTaskingList.remove(this);
                }
            } else {
                // Thread.interrupted checks and clears the pool worker's interrupt flag, so
                // shutdownNow stops a download between passes.
                while (tryTime < 3 && !Thread.interrupted()) {
                    isdownloading = true;
                    boolean isSucess = false;
                    RandomAccessFile file = null;
                    Error error = null;
                    try {
                        URL url = new URL(urlPath);
                        // After an SSL error has set sCloseSsl, and when sNeedCloseSsl allows it,
                        // certificate checks are turned off before connecting.
                        if (SslUtils.sCloseSsl == true && SslUtils.sNeedCloseSsl) {
                            SslUtils.ignoreSsl();
                        }
                        urlConn = (HttpURLConnection) url.openConnection();
                        // Timeouts are 500000 ms (about 8.3 minutes) to connect and 1000000 ms
                        // (about 16.7 minutes) to read.
                        urlConn.setConnectTimeout(500000);
                        urlConn.setReadTimeout(1000000);
                        // Accept-Encoding and Referer come from NTAvg settings.
                        urlConn.setRequestProperty("Accept-Encoding", NTAvg.sAcceptEncoding);
                        urlConn.setRequestProperty("Referer", NTAvg.getReferer());
                        int code = 0;
                        // An exception here whose text contains SslUtils.sTAG turns on sCloseSsl
                        // and ends the run with a failure; other exceptions leave code at 0 and
                        // the pass continues.
                        try {
                            code = urlConn.getResponseCode();
                        } catch (Exception e) {
                            String msg = e.toString();
                            // destroy sets tryTime to 3 and the increment makes it 4, so the loop
                            // ends after the reply for type 0.
                            if (msg != null && e.toString().contains(SslUtils.sTAG)) {
                                SslUtils.sCloseSsl = true;
                                destroy();
                                tryTime += 1;
                                callBackBean.setPath(null);
                                stateBean.setCode(-1);
                                stateBean.setMessage("失败");
                                if (tryTime >= 3 && type == 0) {
                                    stateBean.getCode();
                                    AvgSdkUtils.callBackToNative("avgHttpHandler", requestId, AvgSdkUtils.mGson.toJson(callBackBean));
                                }
                                mTaskingList.remove(this);
                                mTaskingUrlList.remove(urlPath);
                                continue;
                            }
                        }
                        // A 302 stores the Location header in urlPath, and the same
                        // destroy-plus-increment path ends the loop with a failure reply for type
                        // 0.
                        if (code == 302) {
                            tryTime = 0;
                            this.urlPath = urlConn.getHeaderField("Location");
                            destroy();
                            tryTime += 1;
                            callBackBean.setPath(null);
                            stateBean.setCode(-1);
                            stateBean.setMessage("失败");
                            if (tryTime >= 3 && type == 0) {
                                stateBean.getCode();
                                AvgSdkUtils.callBackToNative("avgHttpHandler", requestId, AvgSdkUtils.mGson.toJson(callBackBean));
                            }
                            mTaskingList.remove(this);
                            mTaskingUrlList.remove(urlPath);
                            continue;
                        }

                        // Example: "a/b/pic.png?v=1" gives "pic.png". This uses the first '?',
                        // while the cache lookups use the last one.
                        if (!urlPath.contains("?")) {
                            taskId = urlPath;
                        } else {
                            taskId = urlPath.substring(0, urlPath.indexOf("?"));
                        }
                        taskId = taskId.substring(taskId.lastIndexOf("/") + 1);
                        // getContentLength returns -1 when the length is unknown, and the total
                        // check below then cannot pass.
                        long contentLenght = urlConn.getContentLength();
                        isFolderExist();
                        String tempFilePath = SDCardUtil.GAME_RESOURCE_TEMP_ + taskId;
                        // "rwd" writes file content to storage on each write. setLength sizes the
                        // file ahead of writing.
                        file = new RandomAccessFile(tempFilePath, "rwd");
                        file.setLength(contentLenght);
                        // Reading stops early if play ends or the worker is interrupted, leaving
                        // total short of the length, which counts as failure.
                        inputStream = urlConn.getInputStream();
                        byte[] buffer = new byte[1024 * 4];
                        int len = 0;
                        long total = 0;
                        while ((len = inputStream.read(buffer)) != -1 && NTAvg.IS_PLAYING && !Thread.interrupted()) {
                            file.write(buffer, 0, len);
                            total += len;
                        }
                        // Name rules. mpeg-audio content becomes .avgmc1: "bgm.mp3" and "bgm" both
                        // become "bgm.avgmc1", while "bgm.ogg" keeps its name. Other content loses
                        // its extension when the dot is past index 1: "pic.png" becomes "pic" and
                        // "a.png" stays.
                        newTaskId = taskId;
                        // Only a complete body counts; a short read or an unknown length leaves
                        // isSucess false.
                        if ((total == contentLenght)) {
                            boolean isMd5Right = true;
                            String contentType = urlConn.getHeaderField("Content-Type");
                            if (TextUtils.isEmpty(contentType) == false && (contentType.contains("audio/mpeg") || contentType.contains("audio/mpeg3") || contentType.contains("audio/mp3") || contentType.contains("audio/x-mpeg-3") || contentType.contains("audio/x-mpeg"))) {
                                if (!taskId.contains(".")) {
                                    newTaskId = taskId + ".avgmc1";
                                } else {
                                    if (taskId.endsWith(".mp3")) {
                                        newTaskId = taskId.replace(".mp3", ".avgmc1");
                                    }
                                }
                            } else {
                                if (taskId.contains(".")) {
                                    int index = taskId.lastIndexOf(".");
                                    if (index > 1) {
                                        newTaskId = taskId.substring(0, index);
                                    }
                                }
                            }
                            // Font hashes are checked only when sCheckFontMd5 is 0, the content
                            // type is a font, and the server sent Content-MD5.
                            String fileMD5 = "";
                            if (NTAvg.sCheckFontMd5 == 0) {
                                boolean isFontFile = CommonUtil.isFontFile(contentType);
                                if (isFontFile) {
                                    fileMD5 = urlConn.getHeaderField("Content-MD5");
                                }
                            }
                            // The temp file is compared before the rename and the renamed file
                            // after it; a mismatch at either step is logged and fails the
                            // download.
                            if (TextUtils.isEmpty(fileMD5) == false) {
                                String file1MD5 = CommonUtil.getFileMD5(new File(tempFilePath));
                                if (TextUtils.isEmpty(file1MD5) == false && fileMD5.equals(file1MD5) == false) {
                                    isMd5Right = false;
                                    A13SdkLogManager.getInstance().openLog(0, 500568,
                                            "3 : " + urlPath + ":" + fileMD5 + " : " + file1MD5 + " : " + System.currentTimeMillis() + "size" + contentLenght + " " + total + " " + new File(tempFilePath).length());
                                }
                            }
                            if (isMd5Right) {
                                // Moves the temp file into the done directory under newTaskId; a
                                // failed rename fails the download.
                                boolean isRenamed = RenameFile(taskId, newTaskId, type);
                                isSucess = isRenamed;
                                if (isRenamed && TextUtils.isEmpty(fileMD5) == false) {
                                    String file2MD5 = CommonUtil.getFileMD5(new File(SDCardUtil.GAME_RESOURCE_DONE_ + newTaskId));
                                    if (TextUtils.isEmpty(file2MD5) == false && fileMD5.equals(file2MD5) == false) {
                                        isSucess = false;
                                        A13SdkLogManager.getInstance().openLog(0, 500568,
                                                "4 : " + urlPath + ":" + fileMD5 + " : " + file2MD5 + " : " + System.currentTimeMillis() + "size" + contentLenght + " " + total + " " + new File(tempFilePath).length());
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception in the pass goes to destroy, which deletes partial files
                        // and ends the loop.
                        destroy();
                    } catch (Error err) {
                        // Errors are held and rethrown after cleanup so the list entries are
                        // removed and the file is closed first.
                        error = err;
                    }
                    // Success also needs play to still be on; otherwise the finished file is
                    // handled as a failure and deleted by destroy.
                    if (isSucess && NTAvg.IS_PLAYING) {
                        stateBean.setCode(200);
                        stateBean.setMessage("成功");
                        callBackBean.setPath(newTaskId);
                        tryTime = 3;
                    } else {
                        // destroy sets tryTime to 3, so any failure ends the loop after this
                        // increment.
                        destroy();
                        tryTime += 1;
                        callBackBean.setPath(null);
                        stateBean.setCode(-1);
                        stateBean.setMessage("失败");
                    }
                    // Only type 0 requests reply, once the loop is ending; preloads and video
                    // downloads stay silent.
                    if (tryTime >= 3 && type == 0) {
                        stateBean.getCode();
                        AvgSdkUtils.callBackToNative("avgHttpHandler", requestId, AvgSdkUtils.mGson.toJson(callBackBean));
                    }
                    // Removed on each pass so preloadFile can queue the URL again after a failure.
                    mTaskingList.remove(this);
                    mTaskingUrlList.remove(urlPath);
                    try {
                        if (file != null) {
                            file.close();
                        }
                    } catch (Exception e) {

                    }
                    // Rethrown only after the file has been closed and the lists updated.
                    if (error != null) {
                        throw error;
                    }
                }
            }
        }

        /**
         * Stops the task. In sHttpType mode it only releases the spin wait. Otherwise it ends the
         * loop, deletes the temp and done files named taskId (skipped for type 2 when
         * sCheckFontMd51 is negative, so preloads keep their files) and closes the input stream.
         */
        public void destroy() {
            try {
                // Both branches clear isdownloading; only download mode touches files.
                if (type != sHttpType) {
                    //任务完成,停止循环
                    tryTime = 3;
                    isdownloading = false;
                    // Example: a preload (type 2) with sCheckFontMd51 at -1 keeps both files; any
                    // other type, or a value of 0 or more, deletes them.
                    if (type != 2 || NTAvg.sCheckFontMd51 >= 0) {
                        File taskingFile = new File(SDCardUtil.GAME_RESOURCE_TEMP_ + taskId);
                        if (taskingFile.exists()) {
                            taskingFile.delete();
                        }
                        File doneFile = new File(SDCardUtil.GAME_RESOURCE_DONE_ + taskId);
                        if (doneFile.exists()) {
                            doneFile.delete();
                        }
                    }
                } else {
                    isdownloading = false;
                    return;
                }
                //关闭流
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symlinks, and requires a trailing
     * separator. Example: "/r/special2/x" is not inside "/r/special", because the prefix checked
     * is "/r/special/". Any IOException counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Creates the temp directory if it is missing; returns false when creation fails or throws.
     */
    private static boolean isFolderExist() {
        boolean isExist = false;
        try {
            File folder = new File(SDCardUtil.GAME_RESOURCE_TEMP_);
            if (!folder.exists() && !folder.mkdirs()) {
                return isExist;
            }
            isExist = true;
        } catch (Exception ex) {

        }
        return isExist;
    }

    /**
     * Stores an engine-reported crash as a JSON file with device and memory details and sets the
     * doCrash flag; an empty report is ignored. Upload happens later in the doCrash pass.
     */
    public static void reportCrash(String engineInfo) {
        if (TextUtils.isEmpty(engineInfo)) {
            return;
        }
        ReportCrashBean.CrashInfosBean crashInfosBean = new ReportCrashBean.CrashInfosBean();
        crashInfosBean.setCrashTime(String.valueOf(System.currentTimeMillis()));
        crashInfosBean.setEngineInfo(engineInfo);
        crashInfosBean.setEngineType(1);
        crashInfosBean.setIsp(ClientInfoManager.getIsp());
        crashInfosBean.setIp(ClientInfoManager.getIPAddress(sActivity));
        crashInfosBean.setNetwork(ClientInfoManager.getNetWork());
        crashInfosBean.setAppUsedMemory(CommonUtil.getAppMemory());
        crashInfosBean.setActiveMemory(CommonUtil.getAppMemory());
        crashInfosBean.setTotalMemorySize(CommonUtil.getTotalRam());
        crashInfosBean.setAvailableMemory(CommonUtil.getAvailMemory(sActivity));
        // The error info is the WebView core string followed by "_no info".
        StringBuilder builder = new StringBuilder(TextInfoUtil.getWebviewCore());
        if (TextUtils.isEmpty("") == false) {
            builder.append("_").append("").append("no info");
        } else {
            builder.append("_").append("no info");
        }
        crashInfosBean.setAppErrorInfo(builder.toString());
        crashInfosBean.setGameId(mGameId);
        SDCardUtil.writeCrashToFile(new Gson().toJson(crashInfosBean), String.valueOf(System.currentTimeMillis()));
        // Later crash processing uploads this file.
        doCrash = true;
    }

    /**
     * Stores one loading-time record in the loading directory and, every 30 records with a
     * network, posts the loading upload 2 s later, on the same counting rules as avgGameFrameLog.
     */
    public static void reportLoading(String location, String engineInfo, long loadingTime, long endTime) {
        mLoadingNum++;
        ReportLoadingBean.LoadingInfoBean loadingInfoBean = new ReportLoadingBean.LoadingInfoBean();
        loadingInfoBean.setEngineInfo(engineInfo);
        loadingInfoBean.setLoadingLocation(location);
        loadingInfoBean.setGameId(mGameId);
        loadingInfoBean.setEngineType(1);
        loadingInfoBean.setIsp(ClientInfoManager.getIsp());
        loadingInfoBean.setIp(ClientInfoManager.getIPAddress(sActivity));
        loadingInfoBean.setNetwork(ClientInfoManager.getNetWork());
        // The start time fills both the loading time and the begin time.
        loadingInfoBean.setLoadingTime(String.valueOf(loadingTime));
        loadingInfoBean.setLoadingBeginTime(String.valueOf(loadingTime));
        // End times of 10 or less are treated as missing and left unset.
        if (endTime > 10) {
            loadingInfoBean.setLoadingEndTime(String.valueOf(endTime));
        }
        loadingInfoBean.setAppUsedMemory(CommonUtil.getAppMemory());
        loadingInfoBean.setActiveMemory(CommonUtil.getAppMemory());
        loadingInfoBean.setTotalMemorySize(CommonUtil.getTotalRam());
        loadingInfoBean.setAvailableMemory(CommonUtil.getAvailMemory(sActivity));
        Gson gson = new Gson();
        SDCardUtil.writeStringToFile(gson.toJson(loadingInfoBean), String.valueOf(System.currentTimeMillis()), SDCardUtil.getLoadingDir());
        if (mLoadingNum >= 30 && NetWorkUtils.getNetWorkType(sActivity) != NetWorkUtils.NetWorkType.NONE) {
            mLoadingNum = 0;
            if (mHandler != null && mReportLoadingRunnable != null) {
                mHandler.postDelayed(mReportLoadingRunnable, 2000);
            }
        }
    }

    /**
     * Same login check as loginIn, also replying to the updateToken request with the logged-in
     * boolean when callbackId is non-empty. The log codes differ from loginIn's.
     */
    public static void updateToken(String callbackId) {
        SDKLoginBean bean = new SDKLoginBean();
        boolean isLogin = UserInfo.isIsLogin();
        String csrfToken = UserInfo.getCsrfToken();
        int uid = UserInfo.getUId();
        if (isLogin == false || TextUtils.isEmpty(csrfToken) == true || uid <= 0) {
            bean.setIsLogin(false);
            String loginParams = new Gson().toJson(bean);
            callBackToNative("avgUpdateLoginStatus", callbackId, buildSimpleResponse(loginParams));
            // An empty callbackId still sends the avgUpdateLoginStatus reply but skips the
            // updateToken one.
            if (TextUtils.isEmpty(callbackId) == false) {
                callBackToNative("updateToken", callbackId, buildSimpleResponse(false));
            }
            if (NTAvg.sUpdateTokenLog > -1) {
                A13SdkLogManager.getInstance().openLog(0, 512301, loginParams + "_" + callbackId);
            }
        } else {
            bean.setIsLogin(true);
            bean.setAVGLOGINUSERID(uid);
            bean.setTOKEN(csrfToken);
            String loginParams = new Gson().toJson(bean);
            callBackToNative("avgUpdateLoginStatus", callbackId, buildSimpleResponse(loginParams));
            if (TextUtils.isEmpty(callbackId) == false) {
                callBackToNative("updateToken", callbackId, buildSimpleResponse(true));
            }
            if (NTAvg.sUpdateTokenLog > -1) {
                A13SdkLogManager.getInstance().openLog(0, 512300, loginParams + "_" + callbackId);
            }
        }
        Log.e("avg_token", new Gson().toJson(bean));
    }

    /**
     * Copies a downloaded file into the special-resource directory under a subfolder named after
     * the file and with the requested name, then returns that relative path. Example: URL
     * "a/b/font.ttf?v=1" with name "Title.ttf" gives "font.ttf/Title.ttf". Exactly one reply is
     * sent on every path that does not throw.
     */
    public static void getFileWithSpecialName(String requestId, String params) {
        AvgHttpCallBackBean bean = new AvgHttpCallBackBean();
        bean.setRequestId(requestId);
        bean.setUrlType(0);
        AvgHttpCallBackBean.StateBean stateBean = new AvgHttpCallBackBean.StateBean();
        bean.setState(stateBean);
        SpecialNameBean nameBean = mGson.fromJson(params, SpecialNameBean.class);
        String url = nameBean.getUrl();
        String fontName = nameBean.getName();
        // The query is cut at the last '?', and the last segment becomes the name, as in
        // fileRequest's plain-URL branch.
        int index = url.lastIndexOf("?");
        if (index > 1) {
            url = url.substring(0, index);
        }
        index = url.lastIndexOf("/");
        String doneFileName = "";
        if (index > 1) {
            doneFileName = url.substring(index + 1);
        }
        File doneFile = new File(SDCardUtil.GAME_RESOURCE_DONE_ + doneFileName);
        // The subfolder is named after the downloaded file, so each source file has its own folder
        // of copies.
        String sepc = SDCardUtil.getGameResourceSpecial() + File.separator + doneFileName;
        File f = new File(sepc);
        String targetFile = SDCardUtil.getGameResourceSpecial() + File.separator + doneFileName + File.separator + fontName;
        File fontFile = new File(targetFile);
        // A file name or requested name that resolves outside its parent, such as "../../x", fails
        // with an empty path before any directory is created.
        if (!isInsideDir(new File(SDCardUtil.getGameResourceSpecial()), f) || !isInsideDir(f, fontFile)) {
            stateBean.setCode(-1);
            stateBean.setMessage("失败font");
            bean.setPath("");
            callBackToNative("getFileWithSpecialName", requestId, mGson.toJson(bean));
            return;
        }
        // The subfolder is created only after both containment checks pass.
        if (f.exists() == false) {
            f.mkdirs();
        }
        // An existing copy counts only while the source file is still present; if the source is
        // gone, both branches below fail.
        if (fontFile.length() > 0L && doneFile.length() > 0L) {
            stateBean.setCode(200);
            stateBean.setMessage("成功");
            bean.setPath(doneFileName + File.separator + fontName);
        } else {
            if (TextUtils.isEmpty(doneFileName) == false
                    && doneFile.length() > 0L) {
                // A failed copy leaves code -1 and an empty path.
                if (CommonUtil.copyFile(SDCardUtil.GAME_RESOURCE_DONE_ + doneFileName, targetFile) == true) {
                    stateBean.setCode(200);
                    stateBean.setMessage("成功");
                    bean.setPath(doneFileName + File.separator + fontName);
                } else {
                    stateBean.setCode(-1);
                    stateBean.setMessage("失败font");
                    bean.setPath("");
                }
            } else {
                stateBean.setCode(-1);
                stateBean.setMessage("失败font");
                bean.setPath("");
            }
        }
        callBackToNative("getFileWithSpecialName", requestId, mGson.toJson(bean));
    }

}
