/*
 * Downloads one game's resources at a time. A game entry is prepared and stored through
 * DBCacheManager, then its brief info and total config are fetched or read from SD card.
 * analysisUrls turns that config into config, video and resource URLs, and buildDownloadList turns
 * every file not already in the game's done directory into an SQLDownLoadInfo held in
 * mSqlInfoList. addUrlToTaskList starts five of them as DownLoader tasks on the shared pool, and
 * each task's callback counts the file through finishOnTask and starts the next item, so the queue
 * drains through a chain of callbacks. The public start, stop, recover and network methods
 * coordinate through each GameConfigBean's stored status: getDownloadingGame looks for 1,
 * finishGame writes 2, stopCurrentGameDownload writes 7 for the pending-start methods to pick up,
 * and stopAllGame writes 4.
 */
package com.netease.avg.a13.common.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.CommonBean;
import com.netease.avg.a13.bean.GameConfigJsonBean;
import com.netease.avg.a13.bean.GameStatusBean;
import com.netease.avg.sdk.bean.GameTotalConfigBean;
import com.netease.avg.a13.common.download.dbcontrol.bean.SQLDownLoadInfo;
import com.netease.avg.a13.db.GameConfigDaoUtils;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.AddGameToCacheEvent;
import com.netease.avg.a13.event.YiDonEvent;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.util.SDCardUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Download state lives in the instance, except mDownloadingGameId, which is static and shared.
 */
public class DownLoadManager {

    /**
     * Used for network checks and handed to every DownLoader; onError returns at once while it is
     * null.
     */
    Context mContext;
    /**
     * Loaders started by addCircleTask and not yet removed; a loader leaves through removeOneTask
     * or deleteTask, and addUrlToTaskList empties the list before a new batch.
     */
    private List<DownLoader> mTaskingList = Collections.synchronizedList(new ArrayList<DownLoader>());
    /**
     * Items waiting for a free slot; getOneDownLoadInfo takes from the head, and addUrlToTaskList
     * and stopGameDownload empty it.
     */
    private List<SQLDownLoadInfo> mSqlInfoList = Collections.synchronizedList(new ArrayList<SQLDownLoadInfo>());
    /**
     * Serves as the pool's core and maximum thread count and as the number of tasks
     * addUrlToTaskList starts at once; everything past the first five is started by callbacks.
     */
    private final int MAX_DOWNLOADING_TASK = 5;
    /**
     * Rebuilt in addGameInfoToDB each time a game starts, because stopGameDownload shuts the
     * previous pool down and a shut-down ThreadPoolExecutor rejects new work.
     */
    ThreadPoolExecutor pool;
    /**
     * Passed to each DownLoader and applied again through setSupportBreakpoint; nothing in this
     * class sets it to true.
     */
    private boolean mIsSupportBreakpoint = false;
    /**
     * Written into every SQLDownLoadInfo as its user ID and passed to every DownLoader.
     */
    private String userID = "game";
    /**
     * Bound to the Looper of the constructing thread; the 50 ms restarts of the next task and the
     * delayed toast run through it.
     */
    private Handler mHandler;
    /**
     * Queue order counter: addGameInfoToDB increments it for each started game,
     * initDownloadingList seeds it from stored data, and updateAllGame raises it before handing
     * out lower ids.
     */
    int mMaxQueueId = 0;
    /**
     * Last whole percentage seen; finishOnTask writes progress only when a newly computed
     * percentage differs from it.
     */
    private int mLastPercentage = 0;
    /**
     * Static and volatile so the id set on addGameInfoToDB's background thread is seen by
     * finishGameFail, which runs from download callbacks.
     */
    public static volatile int mDownloadingGameId;
    /**
     * Completions reported in the current session; reset to zero when a game starts so
     * finishOnTask can skip counts already stored in the bean.
     */
    int mFinishNumber = 0;
    /**
     * Time of the last progress write; finishOnTask lets at most one write through per second.
     */
    private long mLastUpdateTime = 0;
    /**
     * Filled once by initDownloadingList from stored entries with status 1, 4, 6 or 7.
     */
    private List<GameConfigBean> mDownloadingList = Collections
            .synchronizedList(new ArrayList<GameConfigBean>());
    private SharedPreferences mPreferences;

    /**
     * init() builds the first pool before any download call; new Handler() throws on a thread
     * without a Looper, so the constructor has to run on one, such as the main thread.
     */
    public DownLoadManager(Context context) {
        mContext = context;
        init();
        mHandler = new Handler();
    }

    /**
     * Called once a start or stop request has been handed off or has failed; it does not signal
     * that the game finished downloading.
     */
    public interface OperateListener {
        void finish();
    }

    /**
     * Flattens the total config into three URL groups and hands them to addUrlToTaskList with
     * isInit true; type 1 restarts the count from zero, and type is passed on as the mode of
     * buildDownloadList.
     */
    final void analysisUrls(GameConfigBean download, GameTotalConfigBean bean, OperateListener operateListener,
                            int type) {
        if (download == null || bean == null) {
            return;
        }
        // Video URLs go into their own list so buildDownloadList queues them first; audio,
        // setting, image, role, font and cv URLs share one list.
        List<String> urls = new ArrayList<>();
        List<String> urlsVideo = new ArrayList<>();
        if (bean.getResource() != null) {
            if (bean.getResource().getVideo() != null) {
                urlsVideo.addAll(bean.getResource().getVideo());
            }
            if (bean.getResource().getAudio() != null) {
                urls.addAll(bean.getResource().getAudio());
            }
            if (bean.getResource().getSetting() != null) {
                urls.addAll(bean.getResource().getSetting());
            }
            if (bean.getResource().getImage() != null) {
                urls.addAll(bean.getResource().getImage());
            }
            if (bean.getResource().getRoles() != null) {
                urls.addAll(bean.getResource().getRoles());
            }
            if (bean.getResource().getFontFamilies() != null) {
                urls.addAll(bean.getResource().getFontFamilies());
            }
            if (bean.getResource().getCv() != null) {
                urls.addAll(bean.getResource().getCv());
            }
            // After CommonUtil.removeDuplicate, removeAll with this two-element list drops every
            // null and every empty entry, since removeAll removes all matching occurrences, not
            // just the first.
            List<String> deleteList = new ArrayList<>();
            deleteList.add(null);
            deleteList.add("");
            List<String> videoUrlTempList = CommonUtil.removeDuplicate(urlsVideo);
            urlsVideo.clear();
            urlsVideo.addAll(videoUrlTempList);
            urlsVideo.removeAll(deleteList);
            List<String> urlTempList = CommonUtil.removeDuplicate(urls);
            urls.clear();
            urls.addAll(urlTempList);
            urls.removeAll(deleteList);
        }
        // The base game config URL comes first, then one URL per scene id above zero, each passed
        // through CommonUtil.checkUrl.
        List<String> datas = new ArrayList<>();
        String gameId = download.gameId + "";
        String sizeUrl = "http://game-portal.example/portal-api/game/" + gameId + "/config";
        sizeUrl = CommonUtil.checkUrl(sizeUrl);
        datas.add(sizeUrl);
        if (bean.getScene() != null) {
            for (Integer sceneId : bean.getScene()) {
                if (sceneId > 0) {
                    String url = "http://game-portal.example/portal-api/game/" + gameId + "/config/scene/" + sceneId;
                    url = CommonUtil.checkUrl(url);
                    datas.add(url);
                }
            }
        }
        Log.e("game_down1:", " :3configList: " + (datas.size() + urlsVideo.size() + urls.size()));
        // The total counts every URL, including files buildDownloadList will find on disk, because
        // those are reported to finishOnTask as already done; 3 configs, 10 videos and 107 other
        // files give a total of 120.
        download.setSize(bean.getResource().getSize());
        download.setTotalNum(urlsVideo.size() + urls.size() + datas.size());
        download.setSceneTotalNum(datas.size());
        // type 1 restarts both the file count and the scene count even when the bean still holds
        // progress from before.
        if (type == 1) {
            download.setNum(0);
            download.setSceneNum(0);
        }
        // Persisted before tasks start, so the new totals are stored when the first finishOnTask
        // reads the bean back.
        DBCacheManager.getInstance().updateOneBean(download, 2, true);
        // Starting percentage from the stored count, so 30 of 120 gives 25; finishOnTask compares
        // new percentages against it before writing.
        mLastPercentage = (int) ((float) download.getNum() / (float) (download.getTotalNum()) * 100);
        addUrlToTaskList(download.gameId + "", urls, urlsVideo, datas, download.gameVersion, true, false, false,
                download, operateListener, type);
    }

    /**
     * Returns one SQLDownLoadInfo per file not found in the done directory, in the order videos,
     * configs, then other resources. When isInit is true, each file already present is reported to
     * finishOnTask with type 0 so it still counts toward progress. Returns null when pathList is
     * null.
     */
    private List<SQLDownLoadInfo> buildDownloadList(String gameId, List<String> urls, List<String> urlsVideo,
                                                    List<String> configUrls, int gameVersionID, boolean isInit, boolean isAllKill, List<String> pathList,
                                                    GameConfigBean download, final int mode) {
        List<SQLDownLoadInfo> list = new ArrayList<SQLDownLoadInfo>();
        if (pathList == null)
            return null;
        List<String> downLoadList = new ArrayList<String>();
        // Only modes 0 and 1 read the done directory; with any other mode the listing stays empty
        // and every file is queued.
        if (mode == 0 || mode == 1) {
            File dirFile = new File(SDCardUtil.getGameResourceDone(gameId));
            if (dirFile.exists()) {
                downLoadList = Arrays.asList(dirFile.list());
            }
        }

        // 视频
        for (int i = 0; i < urlsVideo.size(); i++) {
            String path = urlsVideo.get(i);
            if (TextUtils.isEmpty(path)) {
                break;
            }
            // The query is dropped so the file name is just the last path segment; a/b/v.mp4?t=1
            // becomes the task v.mp4.
            int index = urlsVideo.get(i).lastIndexOf("?");
            if (index > 1) {
                path = urlsVideo.get(i).substring(0, index);
            }
            downOne(path, isInit, gameId + "", false, list, pathList, downLoadList);
        }

        // 场景单独配置
        for (int i = 0; i < configUrls.size(); i++) {
            String path = configUrls.get(i);
            String name = "";
            String paramPara = "";
            if (TextUtils.isEmpty(path)) {
                break;
            } else if (path.contains("scene")) {
                int index = path.lastIndexOf("?");
                if (index > 1) {
                    paramPara = path.substring(0, index);
                } else {
                    paramPara = path;
                }
                int p = paramPara.lastIndexOf("/");
                if (p != -1) {
                    int last = p + 1;
                    try {
                        if (last < path.length()) {
                            path = paramPara.substring(last);
                        }
                    } catch (Exception e) {
                    }
                }
                name = AvgSdkUtils.getGameSceneName(Integer.parseInt(gameId), path, gameVersionID);
            } else {
                // 基础配置
                paramPara = path;
                // The base config's file name depends only on the game id and version.
                name = AvgSdkUtils.getGameConfigName(Integer.parseInt(gameId), gameVersionID);
            }
            // Every config request carries gameVersionId, joined with & when the URL already has a
            // query and with ? otherwise, so with version 5 a URL ending in scene/12 ends in
            // scene/12?gameVersionId=5.
            StringBuilder params = new StringBuilder();
            params.append("gameVersionId=").append(gameVersionID);
            String url = "";
            if (paramPara.contains("?")) {
                url = String.format("%s&%s", paramPara, params.toString());
            } else {
                url = String.format("%s?%s", paramPara, params.toString());
            }

            // State 1 means the name is not in the done directory, so the file is queued.
            if (getAttachmentState(name, downLoadList) == 1) {
                SQLDownLoadInfo info = new SQLDownLoadInfo();
                info.setGameId(gameId);
                info.setUserID(userID);
                info.setDownloadSize(0);
                info.setFileSize(0);
                info.setTaskID(name);
                info.setFileName(name);
                info.setUrl(url);
                list.add(info);
            } else {
                if (isInit) {
                    // A config already on disk is counted as done only during the initial build,
                    // never on later calls.
                    finishOnTask(0, name, gameId);
                }
            }
        }

        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            // Image URLs with an imageView transform query are named from the last path segment
            // plus the x and y values, so one image with other transform values is stored
            // separately. For img/abc?fop=imageView/4/x/10/y/20/w/30 the name is abc_10_20.
            if (!TextUtils.isEmpty(url) && url.contains("?fop=imageView/4/")) {
                String url1 = urls.get(i);
                String tailUrl = "";
                String uuid = "";
                String typeUrl = "";
                String backgndUrl = "";
                try {
                    int index1 = url1.lastIndexOf("?");
                    String path = url1.substring(index1);
                    String path1 = url1.substring(0, index1);
                    int index2 = path1.lastIndexOf("/");
                    if (index2 > 1) {
                        uuid = path1.substring(index2 + 1);
                        typeUrl = path.substring(path.indexOf("x/") + 2, path.indexOf("/y"));
                        backgndUrl = path.substring(path.indexOf("y/") + 2, path.indexOf("/w"));
                        tailUrl = uuid + "_" + typeUrl + "_" + backgndUrl;
                    } else {
                        tailUrl = "error";
                    }
                } catch (Exception e) {
                    // A missing x/, /y, y/ or /w marker makes substring throw, and the name falls
                    // back to error.
                    tailUrl = "error";
                }
                if (getAttachmentState(tailUrl, downLoadList) == 1) {
                    SQLDownLoadInfo info = new SQLDownLoadInfo();
                    info.setGameId(gameId);
                    info.setUserID(userID);
                    info.setDownloadSize(0);
                    info.setFileSize(0);
                    info.setTaskID(tailUrl);
                    info.setFileName(tailUrl);
                    // The full URL, transform query included, is downloaded; only the file name is
                    // derived from it.
                    info.setUrl(urls.get(i));
                    list.add(info);
                } else {

                    if (isInit) {
                        finishOnTask(0, tailUrl, gameId);
                    }
                }
            } else {
                if (TextUtils.isEmpty(url)) {
                    break;
                }
                try {
                    // Other resources lose their query before downOne takes the last segment as
                    // the file name.
                    int index = url.lastIndexOf("?");
                    if (index > 2) {
                        url = url.substring(0, index);
                    }
                } catch (Exception e) {
                }
                downOne(url, isInit, gameId + "", false, list, pathList, downLoadList);
            }
        }
        return list;
    }

    /**
     * Names a file by the last path segment, or by the whole path when there is no slash or it
     * ends in one, then either queues it or, during the initial build, reports it to finishOnTask
     * as already done. An empty path or any null list makes it return without doing either.
     */
    private void downOne(String path, boolean isInit, String gameId, boolean isAllKill,
                         List<SQLDownLoadInfo> list, List<String> pathList, List<String> downLoadList) {

        if (TextUtils.isEmpty(path) || list == null || pathList == null || downLoadList == null)
            return;

        // 取链接最后一段作为文件名
        String name = path;
        int index = path.lastIndexOf("/");
        if (index != -1) {
            int last = index + 1;
            if (last < path.length()) {
                name = path.substring(last);
            }
        }
        if (getAttachmentState(name, downLoadList) == 1) {
            SQLDownLoadInfo info = new SQLDownLoadInfo();
            info.setGameId(gameId);
            info.setUserID(userID);
            info.setDownloadSize(0);
            info.setFileSize(0);
            info.setTaskID(name);
            info.setFileName(name);
            info.setUrl(path);
            list.add(info);
        } else {

            if (isInit) {
                finishOnTask(0, name, gameId);
            }
        }
    }

    /**
     * Marks the game with status 2 and persists it; hasNew becomes 1 only when gameVersion1 equals
     * gameVersion. SDCardUtil.deleteConfigString is then called with mode 1 for the finished
     * version.
     */
    private void finishGame(GameConfigBean download, String gameId) {
        download.setStatus(2);
        if (download.gameVersion1 == download.gameVersion) {
            download.hasNew = 1;
        }
        DBCacheManager.getInstance().updateOneBean(download, 2, true);
        SDCardUtil.deleteConfigString(Long.parseLong(gameId), 1, download.gameVersion);
    }

    /**
     * Finishes a game whose count stopped a few files short, but only for type 1 and only when
     * nothing is queued, the pool has no running thread and the id matches the one addGameInfoToDB
     * last started. Exceptions are swallowed, so a failed check leaves the game as it is.
     */
    private void finishGameFail(final int type, GameConfigBean download, String gameId) {
        if (type != 1) {
            return;
        }
        try {
            if (mSqlInfoList != null && mSqlInfoList.size() == 0 && pool != null && pool.getActiveCount() == 0
                    && String.valueOf(mDownloadingGameId).equals(gameId)) {
                finishGame(download, gameId);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Returns -1 when the name, or the name with the .avgmc1 suffix, is in the listing. Otherwise
     * it returns 1, including for a null listing or an empty name, so callers queue the file
     * whenever they cannot confirm it exists.
     */
    private int getAttachmentState(String imgName, List<String> attachments) {
        int state;
        if (attachments != null && !TextUtils.isEmpty(imgName)
                && (attachments.contains(imgName) || attachments.contains(imgName + ".avgmc1"))) {// 文件已存在（含 .avgmc1 后缀）
            state = -1;
        } else {
            state = 1;
        }
        return state;
    }

    /**
     * Takes the head of the shared queue; returns null when the queue is empty, and an exception
     * from a removal racing another thread also yields null.
     */
    private SQLDownLoadInfo getOneDownLoadInfo() {
        SQLDownLoadInfo info = null;
        try {
            if (mSqlInfoList != null && mSqlInfoList.size() > 0) {
                info = mSqlInfoList.remove(0);
            }
        } catch (Exception e) {
        }
        return info;
    }

    /**
     * Five fixed threads with a 30 second keep-alive and a bounded queue of 200000 tasks;
     * addGameInfoToDB rebuilds the pool with the same settings.
     */
    private synchronized void init() {
        pool = new ThreadPoolExecutor(MAX_DOWNLOADING_TASK, MAX_DOWNLOADING_TASK, 30, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(200000));
    }

    /**
     * Removing finished loaders lets the callbacks' completion check see the active list empty.
     */
    private void removeOneTask(DownLoader downLoader) {
        try {
            if (mTaskingList != null && mTaskingList.contains(downLoader)) {
                mTaskingList.remove(downLoader);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts one loader and chains the next. When the loader reports success, or an error while a
     * network is present, it is removed, counted through finishOnTask and replaced 50 ms later by
     * the next queued item. Each slot opened by addUrlToTaskList therefore carries on with one
     * loader at a time.
     */
    public void addCircleTask(final SQLDownLoadInfo sqlInfo) {
        if (sqlInfo == null) {
            return;
        }
        final String gameID = sqlInfo.getGameId();
        final DownLoader taskDownLoader = new DownLoader(mContext, sqlInfo, pool, userID, mIsSupportBreakpoint, true);
        mTaskingList.add(taskDownLoader);
        taskDownLoader.setDownLodSuccesslistener(new DownLoader.DownLoadSuccess() {
            @Override
            public void onError(String result) {
                // With no network the error is ignored: the loader stays in the active list and no
                // next item is taken for this slot.
                if (mContext == null) {
                    return;
                }
                NetWorkUtils.NetWorkType netType = NetWorkUtils.getNetWorkType(mContext);
                if (netType.equals(NetWorkUtils.NetWorkType.NONE)) {
                    return;
                }
                removeOneTask(taskDownLoader);
                // An error is counted like a success, so a failed file still advances the stored
                // count.
                finishOnTask(1, result, gameID);
                final SQLDownLoadInfo info = getOneDownLoadInfo();
                if (info != null) {
                    if (mHandler != null) {
                        // The next start is posted to the Handler's thread rather than run inside
                        // this callback; the Timer serves only when there is no Handler.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addCircleTask(info);
                            }
                        }, 50);
                    } else {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                addCircleTask(info);
                            }
                        }, 50);
                    }
                } else {
                    // Last slot done: with nothing active or queued and AppConfig.IS_PLAYING
                    // false, a stored status 1 game whose getBaiFen is above 95 is moved to status
                    // 2. This catches counts that end just below finishGame's threshold.
                    if (mTaskingList != null && mTaskingList.size() == 0 && !AppConfig.IS_PLAYING
                            && mSqlInfoList != null && mSqlInfoList.size() == 0) {
                        GameConfigBean download = DBCacheManager.getInstance().getGameConfigBean(
                                Long.valueOf(gameID));
                        if (download != null && download.status == 1
                                && download.getBaiFen() > 95) {
                            download.status = 2;
                            if (download.gameVersion1 == download.gameVersion) {
                                download.hasNew = 1;
                            }
                            DBCacheManager.getInstance().updateOneBean(download, 2, true);
                            SDCardUtil.deleteConfigString(download.gameId, 1, download.gameVersion);
                        }
                    }
                }
            }

            @Override
            public void onTaskSuccess(String result) {
                removeOneTask(taskDownLoader);
                finishOnTask(1, result, gameID);
                final SQLDownLoadInfo info = getOneDownLoadInfo();
                if (info != null) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addCircleTask(info);
                            }
                        }, 50);
                    } else {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                addCircleTask(info);
                            }
                        }, 50);
                    }
                } else {
                    if (mTaskingList != null && mTaskingList.size() == 0 && !AppConfig.IS_PLAYING
                            && mSqlInfoList != null && mSqlInfoList.size() == 0) {
                        GameConfigBean download = DBCacheManager.getInstance().getGameConfigBean(
                                Long.valueOf(gameID));
                        if (download != null && download.status == 1
                                && download.getBaiFen() > 95) {
                            download.status = 2;
                            if (download.gameVersion1 == download.gameVersion) {
                                download.hasNew = 1;
                            }
                            DBCacheManager.getInstance().updateOneBean(download, 2, true);
                            SDCardUtil.deleteConfigString(download.gameId, 1, download.gameVersion);
                        }
                    }
                }
            }
        });
        // The loader's breakpoint flag follows mIsSupportBreakpoint.
        if (mIsSupportBreakpoint) {
            taskDownLoader.setSupportBreakpoint(true);
        } else {
            taskDownLoader.setSupportBreakpoint(false);
        }
        try {
            taskDownLoader.start();
        } catch (Exception e) {
        }
    }

    /**
     * Starts a game on a new thread: stops whatever is active, rebuilds the pool, prepares and
     * persists the game's bean, fetches its brief info, then loads or downloads the total config
     * and passes it to analysisUrls. type 1 resets progress. Every failure path calls the listener
     * and, when AppConfig.sGameDownloader is 0, stops the game with status 4.
     */
    public void addGameInfoToDB(final int gameId, final int gameVersion, final String gameName,
                                final String gameCover, final int type, final OperateListener operateListener,
                                final boolean initNetChange) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Set first so download callbacks and finishGameFail compare against the new game
                // from the start.
                mDownloadingGameId = gameId;
                final Gson gson = new Gson();
                // Stopping moves the previous status 1 game to status 7 and shuts the old pool
                // down, which is why a new pool is built right after.
                stopCurrentGameDownload();
                pool = new ThreadPoolExecutor(MAX_DOWNLOADING_TASK, MAX_DOWNLOADING_TASK, 30, TimeUnit.SECONDS,
                        new ArrayBlockingQueue<Runnable>(200000));
                GameConfigBean info = null;
                try {
                    // The Gson round trip produces a separate bean, so the edits below do not
                    // touch the cached instance until it is passed to updateOneBean.
                    info = gson.fromJson(gson.toJson(DBCacheManager.getInstance().getGameConfigBean(gameId)),
                            GameConfigBean.class);
                } catch (Exception e) {
                }
                // Unknown game: a fresh bean is created and AddGameToCacheEvent is posted.
                if (info == null) {
                    info = new GameConfigBean();
                    EventBus.getDefault().post(new AddGameToCacheEvent());
                }
                // Only a positive id or version and a non-empty name or cover overwrite the stored
                // values.
                if (gameId > 0) {
                    info.setGameId(gameId);
                }
                if (!TextUtils.isEmpty(gameName)) {
                    info.setGameName(gameName);
                }
                if (gameVersion > 0) {
                    info.setGameVersion(gameVersion);
                }
                if (!TextUtils.isEmpty(gameCover)) {
                    info.setGameCover(gameCover);
                }
                // A new session: the completion counter restarts and the game takes the next queue
                // id.
                mFinishNumber = 0;
                mMaxQueueId++;
                info.setStatus(1);
                info.setQueueId(mMaxQueueId);
                if (info.getTime() == 0) {
                    info.setTime(System.currentTimeMillis());
                }
                // Progress restarts for type 1 or when featureVersion is 0.
                if (type == 1 || info.getFeatureVersion() == 0) {
                    info.setNum(0);
                }
                info.setJson(new Gson().toJson(new GameConfigJsonBean(1)));
                // When the start comes from a network change on a mobile connection, nothing is
                // downloaded or persisted; YiDonEvent carries the prepared bean instead. In every
                // other case the bean is stored and the fetch begins.
                if (!initNetChange || NetWorkUtils.getNetWorkType(mContext) != NetWorkUtils.NetWorkType.MOBILE) {
                    DBCacheManager.getInstance().updateOneBean(info, 2, true);
                    if (type == 1) {
                        // type 1 drops the cached config strings so the total config is downloaded
                        // again.
                        SDCardUtil.deleteConfigString(info.gameId, 0, 0);
                    }
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("gameId", String.valueOf(info.gameId));
                    final GameConfigBean finalInfo = info;
                    OkHttpManager.getInstance().getAsyn("http://game-portal.example/portal-api/game/brief", paramMap,
                            new ResultCallback<GameStatusBean>() {
                                @Override
                                public void onFailure(String message) {
                                    if (operateListener != null) {
                                        operateListener.finish();
                                    }
                                    // A failed brief request stops the game with status 4, which
                                    // also starts the next status 7 game, but only when
                                    // AppConfig.sGameDownloader is 0.
                                    if (AppConfig.sGameDownloader == 0) {
                                        stopGameDownload(gameId, 4, null, 1);
                                    }
                                }

                                @Override
                                public void onResponse(GameStatusBean response) {
                                    // The brief response must hold exactly one entry; anything
                                    // else takes the failure path.
                                    if (response == null || response.getData() == null || response.getData().size() != 1) {
                                        if (operateListener != null) {
                                            operateListener.finish();
                                        }

                                        if (AppConfig.sGameDownloader == 0) {
                                            stopGameDownload(gameId, 4, null, 1);
                                        }

                                    } else {
                                        GameStatusBean.DataBean dataBean = response.getData().get(0);
                                        // A different latest version on the server discards the
                                        // cached config and restarts the count, so the resource
                                        // list is built from the new version's config.
                                        if (dataBean != null && dataBean.getLatestVersionId() != finalInfo.gameVersion) {
                                            SDCardUtil.deleteConfigString(finalInfo.gameId, 0, 0);
                                            finalInfo.setGameName(dataBean.getGameName());
                                            finalInfo.setGameVersion(dataBean.getLatestVersionId());
                                            finalInfo.setGameCover(dataBean.getCover());
                                            finalInfo.setNum(0);
                                        }
                                        // A cached total config is reused; only when none is
                                        // stored is it downloaded and saved for later starts.
                                        final String oldJson = SDCardUtil.loadTotalConfigString(finalInfo.gameId);
                                        if (!TextUtils.isEmpty(oldJson)) {
                                            try {
                                                final GameTotalConfigBean totalConfigBean = gson.fromJson(oldJson,
                                                        GameTotalConfigBean.class);
                                                analysisUrls(finalInfo, totalConfigBean, operateListener, type);
                                            } catch (Exception e) {
                                                if (operateListener != null) {
                                                    operateListener.finish();
                                                }
                                                if (AppConfig.sGameDownloader == 0) {
                                                    stopGameDownload(gameId, 4, null, 1);
                                                }

                                            }

                                        } else {
                                            OkHttpManager.getInstance()
                                                    .getAsyn("http://game-portal.example/portal-api/game/" + gameId
                                                                    + "/config/total", null,
                                                            new ResultCallback<CommonBean>() {
                                                                @Override
                                                                public void onFailure(String message) {
                                                                    if (operateListener != null) {
                                                                        operateListener.finish();
                                                                    }
                                                                    if (AppConfig.sGameDownloader == 0) {
                                                                        stopGameDownload(gameId,
                                                                                4, null, 1);
                                                                    }

                                                                }

                                                                @Override
                                                                public void onResponse(final CommonBean response) {
                                                                    if (response != null && response.getData() != null) {
                                                                        try {
                                                                            // When sGameDownloader1 is 0, saving and parsing run
                                                                            // on a separate thread; otherwise they run inside
                                                                            // the callback.
                                                                            if (AppConfig.sGameDownloader1 == 0) {
                                                                                Log.e("cache_game", "1");
                                                                                new Thread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        try {
                                                                                            SDCardUtil
                                                                                                    .saveTotalConfigString(
                                                                                                            response.getData(),
                                                                                                            gameId);
                                                                                            GameTotalConfigBean totalConfigBean = gson
                                                                                                    .fromJson(
                                                                                                            response.getData(),
                                                                                                            GameTotalConfigBean.class);
                                                                                            analysisUrls(finalInfo,
                                                                                                    totalConfigBean,
                                                                                                    operateListener,
                                                                                                    type);
                                                                                        } catch (Exception e) {
                                                                                            if (operateListener != null) {
                                                                                                operateListener
                                                                                                        .finish();
                                                                                            }
                                                                                            if (AppConfig.sGameDownloader == 0) {
                                                                                                stopGameDownload(gameId,
                                                                                                        4,
                                                                                                        null, 1);
                                                                                            }

                                                                                        }
                                                                                    }
                                                                                }).start();
                                                                            } else {
                                                                                SDCardUtil.saveTotalConfigString(
                                                                                        response.getData(), gameId);
                                                                                GameTotalConfigBean totalConfigBean = gson
                                                                                        .fromJson(response.getData(),
                                                                                                GameTotalConfigBean.class);
                                                                                analysisUrls(finalInfo,
                                                                                        totalConfigBean,
                                                                                        operateListener, type);
                                                                            }
                                                                        } catch (Exception e) {
                                                                            if (operateListener != null) {
                                                                                operateListener.finish();
                                                                            }
                                                                            if (AppConfig.sGameDownloader == 0) {
                                                                                stopGameDownload(gameId,
                                                                                        4, null, 1);
                                                                            }

                                                                        }
                                                                    } else {
                                                                        if (operateListener != null) {
                                                                            operateListener.finish();
                                                                        }
                                                                        if (AppConfig.sGameDownloader == 0) {
                                                                            stopGameDownload(gameId,
                                                                                    4, null,
                                                                                    1);
                                                                        }

                                                                    }
                                                                }
                                                            });
                                        }
                                    }
                                }
                            });

                } else {
                    EventBus.getDefault().post(new YiDonEvent(info, false, type));
                    if (operateListener != null) {
                        operateListener.finish();
                    }
                }
            }
        }).start();
    }

    /**
     * Replaces the current queue with a new batch: both lists are cleared, the batch is built and
     * up to five items are started. When nothing needs downloading, finishOnTask is called once
     * with type 1 so the completion check still runs. The listener is called once the batch has
     * started, not when it ends; an empty id or any null list calls it and returns.
     */
    public void addUrlToTaskList(String gameID, List<String> urls,
                                 List<String> urlsVideo, List<String> configUrls, int gameVersionId,
                                 boolean isInit, boolean isAllKill, boolean isAllNoMiMa, GameConfigBean download,
                                 OperateListener operateListener, final int mode) {
        if (TextUtils.isEmpty(gameID) || urls == null || urlsVideo == null || configUrls == null || download == null) {
            if (operateListener != null) {
                operateListener.finish();
            }
            return;
        }
        List<String> pathList = new ArrayList<String>();
        mSqlInfoList.clear();
        mTaskingList.clear();
        List<SQLDownLoadInfo> list = buildDownloadList(gameID, urls, urlsVideo, configUrls, gameVersionId, isInit,
                isAllKill, pathList, download, mode);
        mSqlInfoList.addAll(list);

        if (mSqlInfoList != null && mSqlInfoList.size() > 0) {
            // Five items are taken here; the rest are pulled one at a time by the success and
            // error callbacks.
            for (int i = 0; i < MAX_DOWNLOADING_TASK; i++) {
                SQLDownLoadInfo info = getOneDownLoadInfo();
                if (info != null) {
                    addCircleTask(info);
                }
            }
        } else {
            finishOnTask(1, "ds", gameID);
        }
        if (operateListener != null) {
            operateListener.finish();
        }
    }

    /**
     * Removes only the stored entry; running loaders are left as they are.
     */
    public void deleteGameTask(GameConfigBean downloads) {
        if (downloads != null) {
            DBCacheManager.getInstance().deleteOneBean(downloads);
        }
    }

    /**
     * Stops, destroys and removes the first active loader whose task id matches, then ends the
     * search; an exception also ends it.
     */
    public void deleteTask(String taskID) {
        if (TextUtils.isEmpty(taskID)) {
            return;
        }
        int size = mTaskingList.size();
        for (int i = 0; i < size; i++) {
            try {
                DownLoader loader = mTaskingList.get(i);
                if (loader != null) {
                    if (loader.getTaskID().equals(taskID)) {
                        loader.stop();
                        loader.destroy();
                        mTaskingList.remove(loader);
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
                break;
            } catch (Exception e) {
                break;
            }
        }
    }

    /**
     * Counts one finished file for a game and persists progress. type 0 comes from files found on
     * disk during the build and type 1 from loaders; the caller's type decides whether
     * finishGameFail may finish the game in the else branch. Nothing is counted for an empty id or
     * while AppConfig.IS_PLAYING is set.
     */
    public synchronized void finishOnTask(final int type, String result, String gameId) {
        if (TextUtils.isEmpty(gameId) || AppConfig.IS_PLAYING) {
            return;
        }
        final GameConfigBean download = DBCacheManager.getInstance().getGameConfigBean(Long.parseLong(gameId));
        if (download != null) {
            mFinishNumber++;
            // num is stored across sessions while mFinishNumber restarts at zero, so the first num
            // completions of a session count as ones already recorded. With num 40 of 100, calls 1
            // to 40 change nothing and call 41 raises num to 41; once mFinishNumber reaches the
            // total, every call counts.
            if (mFinishNumber > download.getNum() || mFinishNumber >= download.getTotalNum()) {
                download.setNum(download.getNum() + 1);
                // Finishes at 99 percent with fewer than 10 files left: for 100 files num 99
                // finishes, while for 2000 files num must reach 1991.
                if (download.getNum() >= (int) (download.getTotalNum() * 0.99f)
                        && download.getTotalNum() - download.getNum() < 10) {
                    finishGame(download, gameId);
                } else {
                    // 57 of 120 gives 47. A changed percentage is written only if a second has
                    // passed since the last write; inside that second mLastPercentage still moves,
                    // so that percentage is never written.
                    int baiFen = (int) ((float) (download.getNum()) / (float) (download.getTotalNum()) * 100);
                    if (baiFen != mLastPercentage) {
                        mLastPercentage = baiFen;
                        if (Math.abs(mLastUpdateTime - System.currentTimeMillis()) > 1000L) {
                            mLastUpdateTime = System.currentTimeMillis();
                            DBCacheManager.getInstance().updateOneBean(download, 2, true);
                        }
                    }
                    // Within 15 files of the total, finishGameFail can finish the game once the
                    // queue and pool are empty.
                    if ((download.getTotalNum() - download.getNum()) <= 15) {
                        finishGameFail(1, download, gameId);
                    }
                }
            } else {
                // Completions taken as already recorded still get the near-end check.
                if (download.getTotalNum() - download.getNum() <= 15) {
                    finishGameFail(type, download, gameId);
                }
            }
        }
    }

    /**
     * First cached entry with status 1, or null; the same rule as getDownloadingGameId.
     */
    public GameConfigBean getDownloadingGame() {
        List<GameConfigBean> list = DBCacheManager.getInstance().getGameConfigBeanList();
        if (list != null) {
            for (GameConfigBean download : list) {
                if (download != null && download.getStatus() == 1) {
                    return download;
                }
            }
        }
        return null;
    }

    /**
     * Id of the first cached entry with status 1, or 0 when there is none; the start methods treat
     * 0 as nothing running.
     */
    public int getDownloadingGameId() {
        List<GameConfigBean> list = DBCacheManager.getInstance().getGameConfigBeanList();
        if (list != null) {
            for (GameConfigBean download : list) {
                if (download != null && download.getStatus() == 1) {
                    return (int) download.gameId;
                }
            }
        }
        return 0;
    }

    /**
     * Runs only while the list is empty, so later calls add nothing. mMaxQueueId is taken from the
     * first matching entry while it is still zero, in the order queryAllDataByQueue returns.
     */
    public void initDownloadingList() {
        List<GameConfigBean> list = GameConfigDaoUtils.getInstance().queryAllDataByQueue();
        if (list != null && mDownloadingList != null && mDownloadingList.size() == 0) {
            for (GameConfigBean download : list) {
                if (download != null && (download.getStatus() == 1
                        || download.getStatus() == 4
                        || download.getStatus() == 6
                        || download.getStatus() == 7)) {
                    mDownloadingList.add(download);
                    if (mMaxQueueId == 0) {
                        mMaxQueueId = download.getQueueId();
                    }
                }
            }
        }
    }

    /**
     * Ignores every change within 8 seconds of AppConfig.APP_CREATE_TIME. States 1 and 2 cancel a
     * pending toast and start the first status 7 game unless AppConfig.IS_PLAYING. State 0 stops
     * the current download, moving it to status 7, and shows the toast a second later if a status
     * 1 game existed. Other states do nothing.
     */
    public synchronized void networkChange(int networkState) {

        Log.e("network change", "22:" + networkState);

        long elapsed = System.currentTimeMillis() - AppConfig.APP_CREATE_TIME;
        if (Math.abs(elapsed) < 8000) {
            return;
        }
        switch (networkState) {
            case 1:
                if (mHandler != null && mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
                if (!AppConfig.IS_PLAYING) {
                    startPendingGame(null);
                }
                break;
            case 2:
                if (mHandler != null && mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
                if (!AppConfig.IS_PLAYING) {
                    startPendingGame(null);
                }
                break;
            case 0:
                GameConfigBean downloading = getDownloadingGame();
                if (mHandler != null && mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
                // The toast waits one second and is removed by a later state 1 or 2, so a change
                // back within that second shows nothing.
                if (downloading != null && mHandler != null && mRunnable != null) {
                    mHandler.postDelayed(mRunnable, 1000);
                }
                stopCurrentGameDownload();
                break;
            default:

                break;
        }
    }

    /**
     * Posted from networkChange state 0; any later state removes it before it runs.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtil.getInstance().toast("似乎已断开与互联网的连接");
        }
    };

    /**
     * Resumes after start-up. If any stored entry has featureVersion 0, nothing is resumed.
     * Otherwise the first status 1 game is restarted, or failing that the first status 7 game.
     * Both use initNetChange true, so on a mobile connection only a YiDonEvent is posted.
     */
    public void recoverDownload() {
        if (mTaskingList == null) {
            mTaskingList = new ArrayList<>();
        }
        List<GameConfigBean> downloadList = GameConfigDaoUtils.getInstance().queryAllDataByQueue();
        if (downloadList != null) {
            for (GameConfigBean game : downloadList) {
                if (game != null) {
                    if (game.getFeatureVersion() == 0) {
                        Log.e("game_down", "no recover");
                        return;
                    }
                }
            }
            boolean isExistDowning = false;
            for (GameConfigBean info : downloadList) {
                if (info != null && info.getStatus() == 1) {
                    isExistDowning = true;
                    addGameInfoToDB((int) info.gameId, info.getGameVersion(), info.gameName,
                            info.getGameCover(), 0, null, true);
                    break;
                }
            }
            if (!isExistDowning) {
                for (GameConfigBean info : downloadList) {
                    if (info != null && info.getStatus() == 7) {
                        addGameInfoToDB((int) info.gameId, info.getGameVersion(), info.gameName,
                                info.getGameCover(), 0, null, true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Attaches the listener under the key private to the first active loader with this task id;
     * exceptions are swallowed.
     */
    public synchronized void setSingleTaskListener(String taskID, DownLoadListener listener) {
        try {
            int size = mTaskingList.size();
            for (int i = 0; i < size; i++) {

                DownLoader loader = mTaskingList.get(i);
                if (loader.getTaskID().equals(taskID)) {
                    loader.setDownLoadListener("private", listener);
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Queues every unfinished entry: the first one not at status 2 becomes status 1 and the rest
     * status 7, all persisted. The first is started only if it is not already the game that had
     * status 1 before the loop; otherwise the listener is just called.
     */
    public void startAllGame(OperateListener operateListener) {
        List<GameConfigBean> downloadList = GameConfigDaoUtils.getInstance().queryAllDataByQueue();
        int downloadId = getDownloadingGameId();
        if (downloadList.size() > 0) {
            GameConfigBean singleDown = null;
            for (int i = 0; i < downloadList.size(); i++) {
                GameConfigBean info = downloadList.get(i);
                if (info != null && info.status != 2) {
                    if (singleDown == null) {
                        info.setStatus(1);
                        singleDown = info;
                    } else {
                        info.setStatus(7);
                    }
                    DBCacheManager.getInstance().updateOneBean(info, 2, true);
                }
            }
            // downloadId was read before the loop, so a game already running is not started a
            // second time.
            if (singleDown != null && singleDown.gameId != downloadId) {
                addGameInfoToDB((int) singleDown.gameId, singleDown.getGameVersion(), singleDown.gameName,
                        singleDown.getGameCover(), 0, operateListener, false);
            } else {
                if (operateListener != null) {
                    operateListener.finish();
                }
            }
        } else {
            if (operateListener != null) {
                operateListener.finish();
            }
        }
    }

    /**
     * Only while no game has status 1, restarts the first cached entry with status 6 through
     * addGameInfoToDB; in every other case it just calls the listener.
     */
    public void startLackStorageGame(OperateListener operateListener) {
        List<GameConfigBean> downloadList = DBCacheManager.getInstance().getGameConfigBeanList();
        int downloadId = getDownloadingGameId();
        if (downloadList != null && downloadId <= 0) {
            boolean isLackStorage = false;
            for (GameConfigBean info : downloadList) {
                if (info != null && info.getStatus() == 6) {
                    isLackStorage = true;
                    addGameInfoToDB((int) info.gameId, info.getGameVersion(), info.gameName,
                            info.getGameCover(), 0, operateListener, true);
                    break;
                }
            }
            if (!isLackStorage) {
                if (operateListener != null) {
                    operateListener.finish();
                }
            }
        } else {
            if (operateListener != null) {
                operateListener.finish();
            }
        }
    }

    /**
     * Starts the first status 7 entry in queue order, or just calls the listener when there is
     * none; networkChange and stopGameDownload pick the next game the same way.
     */
    public void startPendingGame(OperateListener operateListener) {
        List<GameConfigBean> downloadList = GameConfigDaoUtils.getInstance().queryAllDataByQueue();
        if (downloadList != null) {
            boolean isExistPending = false;
            for (GameConfigBean info : downloadList) {
                if (info != null && info.getStatus() == 7) {
                    isExistPending = true;
                    addGameInfoToDB((int) info.gameId, info.getGameVersion(), info.gameName,
                            info.getGameCover(), 0, operateListener, true);
                    break;
                }
            }
            if (!isExistPending) {
                if (operateListener != null) {
                    operateListener.finish();
                }
            }
        } else {
            if (operateListener != null) {
                operateListener.finish();
            }
        }
    }

    /**
     * Stops the active download first, then gives status 4 to every entry not at status 2 in the
     * list read beforehand and persists each one.
     */
    public synchronized void stopAllGame(OperateListener operateListener) {
        List<GameConfigBean> downloadList = DBCacheManager.getInstance().getGameConfigBeanList();

        stopCurrentGameDownload();
        if (downloadList.size() > 0) {
            for (int i = 0; i < downloadList.size(); i++) {
                GameConfigBean info = downloadList.get(i);
                if (info != null && info.status != 2) {
                    info.setStatus(4);
                    DBCacheManager.getInstance().updateOneBean(info, 2, true);
                }
            }
        }
    }

    /**
     * Stops the status 1 game, if any, and marks it status 7 so the pending-start methods can pick
     * it up again.
     */
    public void stopCurrentGameDownload() {
        int downloadId = getDownloadingGameId();
        if (downloadId > 0) {
            stopGameDownload(downloadId, 7, null, 0);

        }

    }

    /**
     * Tears down the running batch and stores the given status. shutdownNow interrupts running
     * threads and returns the queued tasks; the pool accepts no work afterwards, so the next start
     * must build a new one, as addGameInfoToDB does. Status 4 also clears the queue id and starts
     * the first status 7 game; the listener is called when nothing is started.
     */
    public void stopGameDownload(int gameId, int status, OperateListener operateListener, final int mode) {
        List<Runnable> pendingList = pool.shutdownNow();
        if (pendingList.size() > 0) {
            for (Runnable runnable : pendingList) {
                pool.remove(runnable);
            }
        }
        mSqlInfoList.clear();
        try {
            // Loaders are stopped and destroyed but stay in mTaskingList until addUrlToTaskList
            // clears it; an exception ends the loop.
            for (DownLoader downLoader : mTaskingList) {
                downLoader.stop();
                downLoader.destroy();
            }
        } catch (Exception e) {
        }
        GameConfigBean download = DBCacheManager.getInstance().getGameConfigBean(gameId);
        if (download != null) {
            download.setStatus(status);
            if (status == 4) {
                download.setQueueId(0);
            }
            DBCacheManager.getInstance().updateOneBean(download, 2, true);
        }
        if (status == 4) {
            List<GameConfigBean> downloadList = DBCacheManager.getInstance().getGameConfigBeanList();
            if (downloadList != null) {
                boolean isExistPending = false;
                for (GameConfigBean info : downloadList) {
                    if (info != null && info.getStatus() == 7) {
                        isExistPending = true;
                        addGameInfoToDB((int) info.gameId, info.getGameVersion(), info.gameName,
                                info.getGameCover(), 0, operateListener, true);
                        break;
                    }
                }
                if (!isExistPending) {
                    if (operateListener != null) {
                        operateListener.finish();
                    }
                }
            } else {
                if (operateListener != null) {
                    operateListener.finish();
                }
            }
        } else {
            if (operateListener != null) {
                operateListener.finish();
            }
        }

    }

    /**
     * Tears down the pool, queue and loaders without changing any stored status, and only when no
     * cached entry has status 7.
     */
    public void stopPreloadGame() {
        List<GameConfigBean> downloadList = DBCacheManager.getInstance().getGameConfigBeanList();
        boolean isPreLoad = false;
        for (GameConfigBean download : downloadList) {
            if (download != null && download.status == 7) {
                isPreLoad = true;
                break;
            }
        }
        if (!isPreLoad) {
            List<Runnable> pendingList = pool.shutdownNow();
            if (pendingList.size() > 0) {
                for (Runnable runnable : pendingList) {
                    pool.remove(runnable);
                }
            }
            mSqlInfoList.clear();
            try {
                for (DownLoader downLoader : mTaskingList) {
                    downLoader.stop();
                    downLoader.destroy();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stops and destroys the first loader with this task id but, unlike deleteTask, leaves it in
     * mTaskingList.
     */
    public void stopTask(String taskID) {
        try {
            int size = mTaskingList.size();
            for (int i = 0; i < size; i++) {
                DownLoader loader = mTaskingList.get(i);
                if (loader.getTaskID().equals(taskID)) {
                    loader.stop();
                    loader.destroy();
                    return;
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Marks games for update: each stored entry with status 2 or featureVersion 0 whose id appears
     * in list takes its version, cover and size from the list entry and restarts its count. The
     * first such entry becomes status 1 and is started with type 1 unless it is already the active
     * game; the rest become status 7. Any exception calls the listener.
     */
    public void updateAllGame(OperateListener operateListener, List<GameConfigBean> list) {
        try {
            List<GameConfigBean> gameConfigBeanList = GameConfigDaoUtils.getInstance().queryAllData();
            int downloadId = getDownloadingGameId();
            GameConfigBean singleDown = null;
            if (gameConfigBeanList != null && gameConfigBeanList.size() > 0 && list != null && list.size() > 0) {
                // The counter is raised by the list size plus two before pending games take
                // decreasing ids; from 10 with three matching games it becomes 15, the first game
                // is started and the other two get 14 and 13.
                mMaxQueueId = mMaxQueueId + list.size() + 2;
                for (int i = 0; i < gameConfigBeanList.size(); i++) {
                    GameConfigBean info = gameConfigBeanList.get(i);
                    if (info != null && (info.status == 2 || info.getFeatureVersion() == 0)) {
                        for (GameConfigBean info1 : list) {
                            if (info1 != null) {
                                if (info1.getGameId() == info.getGameId()) {
                                    if (singleDown == null) {
                                        info.setStatus(1);
                                        singleDown = info;
                                    } else {
                                        info.setStatus(7);
                                        info.setQueueId(--mMaxQueueId);
                                    }
                                    info.setNum(0);
                                    info.setGameVersion(info1.getGameVersion());
                                    // gameVersion1 follows the new version only for entries with a
                                    // nonzero featureVersion; finishGame sets hasNew when the two
                                    // versions match.
                                    if (info.getFeatureVersion() != 0) {
                                        info.setGameVersion1(info1.getGameVersion());
                                    }
                                    info.setGameCover(info1.getGameCover());
                                    info.setSize(info1.getSize());
                                    if (info.getFeatureVersion() == 0) {
                                        info.setJson(new Gson().toJson(new GameConfigJsonBean(1)));
                                    }
                                    DBCacheManager.getInstance().updateOneBean(info, 2, true);
                                }
                            }
                        }
                    }
                }

                if (singleDown != null && singleDown.gameId != downloadId) {
                    // type 1 makes addGameInfoToDB drop cached config strings and analysisUrls
                    // restart the count from zero.
                    addGameInfoToDB((int) singleDown.gameId, singleDown.getGameVersion(), singleDown.gameName,
                            singleDown.getGameCover(), 1, operateListener, false);
                } else {
                    if (operateListener != null) {
                        operateListener.finish();
                    }
                }

            } else {
                if (operateListener != null) {
                    operateListener.finish();
                }
            }
        } catch (Exception e) {
            if (operateListener != null) {
                operateListener.finish();
            }
        }
    }
}
