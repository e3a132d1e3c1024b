/*
 * Sends SDK telemetry to the log API. Frame, loading and crash records cached as JSON files are
 * read in batches on one background thread, merged into a single request each and posted, and the
 * files are deleted once a response arrives. Share, heartbeat, game-play, ad-show and error events
 * are built and posted directly. init must run first, because it creates the worker pool and
 * stores the screen size and version name copied into each client-info block; before that the file
 * reports do nothing. The static log flag silences the share, heartbeat and game-play posts.
 */
package com.netease.avg.sdk.manager;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.ADShowLogBean;
import com.netease.avg.sdk.bean.AdShowResponseBean;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.bean.GamePlayLogParam;
import com.netease.avg.sdk.bean.OpenLogParam;
import com.netease.avg.sdk.bean.PageShowParam;
import com.netease.avg.sdk.bean.ReportCrashBean;
import com.netease.avg.sdk.bean.ReportFrameBean;
import com.netease.avg.sdk.bean.ReportLoadingBean;
import com.netease.avg.sdk.bean.ShareLogParam;
import com.netease.avg.sdk.db.LocalStorageFileUtils;
import com.netease.avg.sdk.event.PlayVideoFinishEvent;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.OpenGameUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class A13SdkLogManager {
    /**
     * Screen size read from the default display in init; stays 0 until then and is copied into
     * each client-info block.
     */
    public static int mWidth, mHeight;
    /**
     * Version name of the host package, empty until init succeeds.
     */
    public static String mVersionCode = "";
    /**
     * Single worker that runs the disk-reading report jobs in submission order; while it is null
     * the three do*Report methods return without work.
     */
    private static ThreadPoolExecutor sLogPool;
    public static final String WEBSITE = "WEBSITE";
    /**
     * Time of the last accepted doCrashReport call, used for its one-second throttle.
     */
    private long mLastReportTime;
    /**
     * Last accepted reportFrame and reportLoading times; each has its own one-second window, so a
     * frame post does not block a loading post.
     */
    private long mLastFrameTime;
    private long mLastLoadingTime;

    /**
     * When true, logShare, heartHeat and both gamePlay overloads return before building anything.
     */
    public static boolean log = false;

    public static void init(Activity activity) {
        // All steps share one try, so a throwing step skips the rest: a failed getPackageInfo
        // leaves mVersionCode empty and sLogPool null.
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            mWidth = display.getWidth();
            mHeight = display.getHeight();
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo;
            packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            mVersionCode = packageInfo.versionName;
            // One thread with a queue of 1000; when the queue is full, DiscardOldestPolicy drops
            // the oldest waiting job to admit the new one. Calling init again replaces the pool
            // with a new one.
            sLogPool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1000), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
        } catch (Exception e) {

        }
    }

    public static final String URL_PAGE_PLAYING = "page_playing";

    private A13SdkLogManager() {
    }

    /**
     * Gate for openLog: calls with notify 0 are sent only while this is nonzero.
     */
    public static int sOpenLog = 0;

    /**
     * The holder defers creating the singleton until the first getInstance call, and JVM class
     * initialisation runs that creation once, even across threads.
     */
    private static class SingletonHolder {
        private static A13SdkLogManager sInstance = new A13SdkLogManager();
    }

    public static A13SdkLogManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Posts a frame batch built by doFrameLogReport. A call less than 1000 ms after the last
     * accepted one is dropped and leaves the files on disk; for example, last 10000 and now 10600
     * gives 600, so it returns. Math.abs also throttles when the clock moves back by under a
     * second. The timestamp is stored before the empty check, so an empty param still uses up the
     * window.
     */
    private void reportFrame(String param, final List<File> fileList) {
        if (Math.abs(System.currentTimeMillis() - mLastFrameTime) < 1000) {
            return;
        }
        mLastFrameTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(param)) {
            return;
        }
        // Any parsed response deletes the batch files, success code or not; only onFailure keeps
        // them, so the next doFrameLogReport reads them again.
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/game/frame", param, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    Log.e("report", "frame success");
                    deleteFile(fileList);
                } else {
                    deleteFile(fileList);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Removes files that were sent in a batch; a null list, null entries and missing files are
     * skipped, and the result of delete is ignored.
     */
    private void deleteFile(List<File> fileList) {
        if (fileList == null) {
            return;
        }
        for (File file : fileList) {
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Same flow as reportFrame for the loading batch, with its own timestamp and endpoint.
     */
    private void reportLoading(String param, final List<File> fileList) {
        if (Math.abs(System.currentTimeMillis() - mLastLoadingTime) < 1000) {
            return;
        }
        mLastLoadingTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(param)) {
            return;
        }
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/game/exception/loading", param, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    Log.e("report", "loading success");
                    deleteFile(fileList);
                } else {
                    deleteFile(fileList);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Queues a job that reads each cached frame file, parses it into a ListBean and posts the
     * batch through reportFrame; does nothing before init.
     */
    public void doFrameLogReport() {
        if (sLogPool == null) {
            return;
        }
        sLogPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(SDCardUtil.getFrameDir());
                    List<File> fileList = new ArrayList<>();
                    File[] files = file.listFiles();
                    CommonUtil.orderByName(files);
                    if (files == null || files.length <= 0) {
                        return;
                    }
                    ReportFrameBean reportFrameBean = new ReportFrameBean();
                    List<ReportFrameBean.ListBean> list = new ArrayList<>();
                    Gson gson = new Gson();
                    for (File crash : files) {
                        if (crash == null) {
                            continue;
                        }
                        String crashStr = SDCardUtil.loadFromText(crash);
                        ReportFrameBean.ListBean crashInfosBean = null;
                        try {
                            crashInfosBean = gson.fromJson(crashStr, ReportFrameBean.ListBean.class);
                        } catch (Exception e) {

                        }
                        // Files whose text fails to parse still go into fileList but not list, so
                        // they are deleted with the batch without being sent.
                        if (crashInfosBean != null) {
                            list.add(crashInfosBean);
                        }
                        fileList.add(crash);
                        // The check runs after adding, so a batch holds at most 21 entries: with
                        // 30 valid files the loop stops once the 21st is added, and the other 9
                        // wait for the next run.
                        if (list.size() > 20) {
                            break;
                        }
                    }
                    reportFrameBean.setList(list);
                    String param = gson.toJson(reportFrameBean);
                    // Goes through the singleton so the throttle timestamp is shared; if the post
                    // is throttled, no file is deleted.
                    getInstance().reportFrame(param, fileList);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Loading counterpart of doFrameLogReport. Files are taken in listFiles order, and the loop
     * stops once more than 30 entries have parsed, so at most 31 are sent per run.
     */
    public void doLoadingReport() {
        if (sLogPool == null) {
            return;
        }
        sLogPool.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(SDCardUtil.getLoadingDir());
                List<File> fileList = new ArrayList<>();
                File[] files = file.listFiles();
                if (files == null || files.length <= 0) {
                    return;
                }
                ReportLoadingBean reportLoadingBean = new ReportLoadingBean();
                List<ReportLoadingBean.LoadingInfoBean> list = new ArrayList<>();
                Gson gson = new Gson();
                for (File crash : files) {
                    if (crash == null) {
                        continue;
                    }
                    String crashStr = SDCardUtil.loadFromText(crash);
                    ReportLoadingBean.LoadingInfoBean crashInfosBean = null;
                    try {
                        crashInfosBean = gson.fromJson(crashStr, ReportLoadingBean.LoadingInfoBean.class);
                    } catch (Exception e) {

                    }
                    if (crashInfosBean != null) {
                        list.add(crashInfosBean);
                    }
                    fileList.add(crash);
                    if (list.size() > 30) {
                        break;
                    }
                }
                reportLoadingBean.setLoadingInfo(list);
                String param = gson.toJson(reportLoadingBean);
                getInstance().reportLoading(param, fileList);
            }
        });
    }

    /**
     * Unlike the frame and loading paths, the one-second throttle is applied here before queuing,
     * and the timestamp is set even while the pool is still null.
     */
    public void doCrashReport() {
        if (Math.abs(System.currentTimeMillis() - mLastReportTime) < 1000) {
            return;
        }
        mLastReportTime = System.currentTimeMillis();
        if (sLogPool == null) {
            return;
        }
        sLogPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File crashDir = new File(SDCardUtil.getCrashDir());
                    File[] files = crashDir.listFiles();
                    // A backlog of more than 50 files is cleared, along with the engine crash
                    // info, instead of being reported.
                    if (files != null && files.length > 50) {
                        SDCardUtil.deleteAllCrash();
                        LocalStorageFileUtils.deleteEngineCrashInfo();
                        return;
                    }
                    List<File> fileList = new ArrayList<>();
                    if (files == null || files.length <= 0) {
                        return;
                    }
                    ReportCrashBean reportCrashBean = new ReportCrashBean();
                    List<ReportCrashBean.CrashInfosBean> list = new ArrayList<>();
                    Gson gson = new Gson();
                    for (File crash : files) {
                        if (crash == null) {
                            continue;
                        }
                        String crashStr = SDCardUtil.loadFromText(crash);
                        ReportCrashBean.CrashInfosBean crashInfosBean = null;
                        try {
                            crashInfosBean = gson.fromJson(crashStr, ReportCrashBean.CrashInfosBean.class);
                        } catch (Exception e) {

                        }
                        if (crashInfosBean != null) {
                            // Entries without a game id or engine info, and any valid entry once
                            // four are collected, are skipped before fileList.add, so their files
                            // stay on disk. Capped ones are picked up by a later run, and invalid
                            // ones remain until the over-50 cleanup. For example, six distinct
                            // valid files send the first four, and the last two wait.
                            if (crashInfosBean.getGameId() == 0
                                    || TextUtils.isEmpty(crashInfosBean.getEngineInfo()) || list.size() >= 4) {
                                continue;
                            }
                            fileList.add(crash);
                            // An entry whose crashTime matches one already in the list has its
                            // file deleted but is not sent again.
                            boolean contains = false;
                            for (ReportCrashBean.CrashInfosBean infosBean : list) {
                                if (infosBean.getCrashTime() == crashInfosBean.getCrashTime()) {
                                    contains = true;
                                    break;
                                }
                            }
                            if (!contains) {
                                list.add(crashInfosBean);
                            }
                        } else {
                            // Unparseable files are marked for deletion along with the batch.
                            fileList.add(crash);
                        }
                    }
                    // With nothing to send, no request is made, so every file gathered in
                    // fileList, unparseable ones included, remains on disk.
                    if (list.size() <= 0) {
                        return;
                    }
                    reportCrashBean.setCrashInfos(list);
                    String param = gson.toJson(reportCrashBean);
                    getInstance().reportCrash(param, fileList);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Posts a crash batch with no throttle of its own and deletes the files on any parsed
     * response, keeping them only when the request fails.
     */
    public void reportCrash(String param, final List<File> fileList) {
        if (TextUtils.isEmpty(param)) {
            return;
        }
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/game/exception/crash", param, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    deleteFile(fileList);
                } else {
                    deleteFile(fileList);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Posts an error log with page as the error code and desc prefixed by the current time in ms
     * and " : ". notify 0 is dropped while sOpenLog is 0; notify -1 passes that gate but is sent
     * as 0, so a caller can force a zero-notify log. Other values are sent unchanged.
     */
    public void openLog(int notify, final int page, final String desc) {
        if (notify == 0 && sOpenLog == 0) {
            return;
        }
        if (notify == -1) {
            notify = 0;
        }
        OpenLogParam openLogParam = new OpenLogParam();
        openLogParam.setNotify(notify);
        openLogParam.setErrorCode(page);
        openLogParam.setInfo(System.currentTimeMillis() + " : " + desc);
        String param = new Gson().toJson(openLogParam);
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/error/android", param, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    response.getState();
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });

    }

    /**
     * Reports an ad event and, for locations 1 and 2, turns the reply into a PlayVideoFinishEvent
     * on the default EventBus.
     */
    public void adShowLog(final int type, String posId, final int position, String adId, final int location, final int adType) {
        ADShowLogBean adShowLogBean = new ADShowLogBean();
        adShowLogBean.setType(type);
        adShowLogBean.setSlotId(posId);
        adShowLogBean.setSlotType(position);
        adShowLogBean.setAdId(adId);
        // App id comes from the cached ad SDK config only when it and its data are loaded.
        if (NTAvg.sAdSdkBean != null && NTAvg.sAdSdkBean.getData() != null) {
            adShowLogBean.setAppId(NTAvg.sAdSdkBean.getData().getAppId());
        }
        adShowLogBean.setLocation(location);
        adShowLogBean.setGameId(OpenGameUtil.sCurrentGameId);
        // Locations 1 and 2 are sent with game id 0 in place of the current game.
        if (location == 1 || location == 2) {
            adShowLogBean.setGameId(0);
        }
        String param = new Gson().toJson(adShowLogBean);
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/ad/sdk", param, new ResultCallback<AdShowResponseBean>() {
            @Override
            public void onResponse(AdShowResponseBean response) {
                // Location 1 needs only reply data with chance >= 0 and forwards chance and
                // credit. Location 2 needs a 200000 state code and forwards zeros. Any other
                // location or reply posts no event.
                if (response != null && response.getData() != null && response.getData().getChance() >= 0 && location == 1) {
                    EventBus.getDefault().post(new PlayVideoFinishEvent(true, response.getData().getChance(), response.getData().getCredit(), adType));
                } else if (location == 2 && response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    EventBus.getDefault().post(new PlayVideoFinishEvent(true, 0, 0, adType));
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void gameShow(String sceneId, List<Integer> gameList) {

    }

    /**
     * Sends a share event for a game detail page; skipped when log is set or channel is -1.
     */
    public void logShare(int type, int id, int channel, int clickInt, int clickSuc, String currentSessionId) {
        if (log) {
            return;
        }
        if (channel == -1) {
            return;
        }
        ShareLogParam shareLogParam = new ShareLogParam();
        shareLogParam.setGameId(String.valueOf(id));
        shareLogParam.setTopicId(null);//专题id
        shareLogParam.setPageUrl(CommonUtil.checkUrl("http://avg.example/game/detail/" + id));
        shareLogParam.setPageName(CommonUtil.checkUrl("http://avg.example/game/detail/" + id));
        // Channels 0 to 4 map to named targets. Any other value leaves the channel unset, but the
        // log is still sent; for example, channel 7 posts without a sharingChannel.
        switch (channel) {
            case 0:
                shareLogParam.setSharingChannel("WechatFriends");
                break;
            case 1:
                shareLogParam.setSharingChannel("WechatMoments");
                break;
            case 2:
                shareLogParam.setSharingChannel("QQfriends");
                break;
            case 3:
                shareLogParam.setSharingChannel("QQspace");
                break;
            case 4:
                shareLogParam.setSharingChannel("Weibo");
                break;
            default:
                break;
        }
        shareLogParam.setShare(clickInt);
        shareLogParam.setShareLogin(clickSuc);
        shareLogParam.setShareSession(currentSessionId);
        shareLogParam.setPageParam(String.valueOf(id));
        shareLogParam.setPageType(WEBSITE);
        shareLogParam.setPageType(WEBSITE);
        Gson gson = new Gson();
        // Client info is copied from the values init stored, so before init it carries a 0 by 0
        // screen and an empty version.
        ShareLogParam.ClientInfoBean clientInfoBean = new ShareLogParam.ClientInfoBean();
        clientInfoBean.setAppChannel(NTAvg.mAppChannel);
        clientInfoBean.setDeviceId(NTAvg.sDeviceId);
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        shareLogParam.setClientInfo(clientInfoBean);
        String param = gson.toJson(shareLogParam);
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/share/log", param, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Posts a page-duration heartbeat for a single page and at most one game.
     */
    public void heartHeat(int type, int gameId, String urlPageEnterGame, long pageTime, String gameName, String pageName, int tabId) {
        // Only an empty url, the playing constant, or a url containing "http" gets through; a bare
        // path such as "detail/" is dropped.
        if (!TextUtils.isEmpty(urlPageEnterGame)
                && !urlPageEnterGame.equals(A13SdkLogManager.URL_PAGE_PLAYING)
                && !urlPageEnterGame.contains("http")) {
            return;
        }
        if (log) {
            return;
        }
        // Duration is capped at 120000, and values under 30 are dropped: 150000 becomes 120000,
        // and 20 sends nothing. The cap also keeps the int cast below in range.
        if (pageTime > 120000) {
            pageTime = 120000;
        }
        if (pageTime < 30) {
            return;
        }
        PageShowParam pageShowParam = new PageShowParam();
        pageShowParam.setFromPageName(null);
        pageShowParam.setFromPageUrl(null);
        pageShowParam.setFromPageType(null);
        pageShowParam.setPageName(null);
        pageShowParam.setPageUrl(null);
        pageShowParam.setPageType(null);
        pageShowParam.setDuration((int) pageTime);
        List<PageShowParam.IdBean> list = new ArrayList<>();
        // A game id of 0 leaves the game list empty.
        if (gameId != 0) {
            PageShowParam.IdBean idBean = new PageShowParam.IdBean();
            idBean.setId(gameId);
            idBean.setEngineType(type);
            list.add(idBean);
        }
        pageShowParam.setGameList(list);
        List<PageShowParam.PageBean> pageList = new ArrayList<>();
        PageShowParam.PageBean pageBean = new PageShowParam.PageBean();
        pageBean.setName("游戏播放");
        if (URL_PAGE_PLAYING.equals(urlPageEnterGame)) {
            pageBean.setUrl(CommonUtil.checkUrl(urlPageEnterGame));
        } else {
            pageBean.setUrl(CommonUtil.checkUrl(urlPageEnterGame + gameId));
        }
        pageBean.setType(WEBSITE);
        pageList.add(pageBean);
        pageShowParam.setPageList(pageList);
        PageShowParam.ModuleBean moduleBean = new PageShowParam.ModuleBean();
        List<PageShowParam.ModuleBean> moduleBeanList = new ArrayList<>();
        moduleBeanList.add(moduleBean);
        pageShowParam.setModuleList(moduleBeanList);
        pageShowParam.setProcedureId(null);
        pageShowParam.setProcedureName(null);
        Gson gson = new Gson();
        PageShowParam.ClientInfoBean clientInfoBean = new PageShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(NTAvg.mAppChannel);
        clientInfoBean.setDeviceId(NTAvg.sDeviceId);
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        pageShowParam.setClientInfo(clientInfoBean);
        String param = gson.toJson(pageShowParam);
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/heartbeat", param, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onResponse(BaseBean response) {
            }
        });
    }

    /**
     * Posts one game-play procedure step, with device and memory info, to the game's play
     * endpoint; skipped when log is set or activity is null.
     */
    public void gamePlay(Activity activity, int gameId, String procedureId, String procedureName) {
        if (A13SdkLogManager.log) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Procedure id "1" or the matching procedure name calls stopRePlayGame before the log is
        // built.
        if ("1".equals(procedureId)
                || "引擎代码加载完毕".equals(procedureName)) {
            AvgSdkUtils.stopRePlayGame();
        }
        GamePlayLogParam gamePlayLogParam = new GamePlayLogParam();
        gamePlayLogParam.setProcedureId(procedureId);
        gamePlayLogParam.setProcedureName(procedureName);
        gamePlayLogParam.setEngineType(NTAvg.sEngineType);
        Gson gson = new Gson();
        GamePlayLogParam.ClientInfoBean clientInfoBean = new GamePlayLogParam.ClientInfoBean();
        clientInfoBean.setAppChannel(NTAvg.mAppChannel);
        clientInfoBean.setDeviceId(NTAvg.sDeviceId);
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        // Active and used memory both take the same getAppMemory reading.
        clientInfoBean.setActiveMemory(CommonUtil.getAppMemory());
        clientInfoBean.setAppUsedMemory(CommonUtil.getAppMemory());
        clientInfoBean.setTotalMemorySize(CommonUtil.getTotalRam());
        clientInfoBean.setAvailableMemory(CommonUtil.getAvailMemory(activity));
        gamePlayLogParam.setClientInfo(clientInfoBean);
        String param = gson.toJson(gamePlayLogParam);
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/game/" + gameId + "/play", param, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    //json中含有引擎信息
    public void gamePlay(Activity activity, int gameId, String procedureId, String procedureName, String engineInfo) {
        // This overload also takes engine JSON. It returns early only when activity is null and
        // engineInfo is non-empty, and unlike the four-argument version it never calls
        // stopRePlayGame.
        if (A13SdkLogManager.log) {
            return;
        }
        if (activity == null && !TextUtils.isEmpty(engineInfo)) {
            return;
        }
        Gson gson = new Gson();
        GamePlayLogParam.PlayParam playParam = null;
        // Invalid JSON is swallowed and leaves playParam null; the scene, line, engine, profile
        // and session fields are then left out of the post.
        try {
            playParam = gson.fromJson(engineInfo, GamePlayLogParam.PlayParam.class);
        } catch (Exception e) {

        }
        GamePlayLogParam gamePlayLogParam = new GamePlayLogParam();
        gamePlayLogParam.setProcedureId(procedureId);
        gamePlayLogParam.setProcedureName(procedureName);
        gamePlayLogParam.setEngineType(NTAvg.sEngineType);
        GamePlayLogParam.ClientInfoBean clientInfoBean = new GamePlayLogParam.ClientInfoBean();
        clientInfoBean.setAppChannel(NTAvg.mAppChannel);
        clientInfoBean.setDeviceId(NTAvg.sDeviceId);
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        clientInfoBean.setActiveMemory(CommonUtil.getAppMemory());
        clientInfoBean.setAppUsedMemory(CommonUtil.getAppMemory());
        clientInfoBean.setTotalMemorySize(CommonUtil.getTotalRam());
        clientInfoBean.setAvailableMemory(CommonUtil.getAvailMemory(activity));
        gamePlayLogParam.setClientInfo(clientInfoBean);
        if (playParam != null) {
            gamePlayLogParam.setSceneId(playParam.getSceneId());
            gamePlayLogParam.setSceneName(playParam.getSceneName());
            gamePlayLogParam.setCurrentLine(playParam.getCurrentLine());
            gamePlayLogParam.setEngineInfo(playParam.getEngineInfo());
            gamePlayLogParam.setProfileMode(playParam.getProfileMode());
            gamePlayLogParam.setSessionId(playParam.getSessionId());
        }
        String param = gson.toJson(gamePlayLogParam);
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/game/" + gameId + "/play", param, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
