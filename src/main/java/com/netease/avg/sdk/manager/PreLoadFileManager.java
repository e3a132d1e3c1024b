/*
 * Downloads a game's missing resource, config, scene and image files into the local resource
 * folder in the background, using a fixed pool of workers. init must run first, since it stores
 * the context and creates the pool that addCircleTask needs. preloadGame builds download items on
 * a new thread, appends them to the shared pending queue mSqlInfoList, and starts loaders from it.
 * Each loader's success or error callback removes it from the active list mTaskingList and starts
 * the next queued item, so each started slot keeps pulling work until the queue is empty.
 * stopPreloadGame shuts the pool down and empties both lists.
 */
package com.netease.avg.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.db.entity.GameConfigBean;
import com.netease.avg.a13.common.download.DownLoader;
import com.netease.avg.a13.common.download.dbcontrol.bean.SQLDownLoadInfo;
import com.netease.avg.sdk.util.NetWorkUtils;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.util.TextInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PreLoadFileManager {
    /**
     * Used both as the pool's core and maximum thread count and as the number of queue items
     * preloadGame tries to start per call.
     */
    private static final int MAX_DOWNLOADING_TASK = 5;

    /**
     * Loaders that have been started and not yet reported back; entries are added in addCircleTask
     * and removed in their own callbacks.
     */
    private static List<DownLoader> mTaskingList = Collections.synchronizedList(new ArrayList<DownLoader>());
    /**
     * Pending items in FIFO order: preloadGame appends to the end and getOneDownLoadInfo takes
     * from index 0.
     */
    private static List<SQLDownLoadInfo> mSqlInfoList = Collections.synchronizedList(new ArrayList<SQLDownLoadInfo>());
    /**
     * Written into every download item and passed to every DownLoader.
     */
    private static String userID = "game";
    /**
     * Only ever tested for null, as a sign that init has run.
     */
    private static Handler mHandler;

    /**
     * Errors are swallowed, and a loader that is not in the list is ignored.
     */
    private static void removeOneTask(DownLoader downLoader) {
        try {
            if (mTaskingList != null && mTaskingList.contains(downLoader)) {
                mTaskingList.remove(downLoader);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Becomes null after stopPreloadGame, and addCircleTask then refuses to start new loaders.
     */
    private static Context mContext;


    /**
     * Shared by every DownLoader created in addCircleTask.
     */
    private static ThreadPoolExecutor pool;

    /**
     * Must be called before preloadGame; the no-argument Handler binds to the calling thread's
     * Looper.
     */
    public static void init(Context context) {
        mContext = context;
        // Core and maximum sizes are equal, so the pool holds at most five threads; extra work
        // waits in a queue bounded at 200000 runnables.
        pool = new ThreadPoolExecutor( // 任务线程池
                MAX_DOWNLOADING_TASK,
                MAX_DOWNLOADING_TASK,
                30,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(200000));
        mHandler = new Handler();
    }

    /**
     * Returns at once on gameId 0 or on any null list; all other work runs on a new thread.
     */
    public static void preloadGame(final int gameId, final List<String> imgList, final List<String> resList, final List<String> configList, final int version) {
        if (gameId == 0 || imgList == null || resList == null || configList == null) {
            return;
        }
        // File checks and list building run here, off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Passed only to satisfy buildDownloadList1's non-null check; it returns null when
                // this argument is null.
                List<String> checkList = new ArrayList<>();
                List<SQLDownLoadInfo> sqlDownLoadInfos = buildDownloadList1(gameId, imgList, resList, configList, version, false,
                        false, checkList, null);
                // Items from earlier calls stay ahead in the queue, so a second game's files start
                // only after the first game's pending ones.
                mSqlInfoList.addAll(sqlDownLoadInfos);
                if (mSqlInfoList != null && mSqlInfoList.size() > 0 && mTaskingList.size() < MAX_DOWNLOADING_TASK) {
                    // Tries to take five items, each started at once; the size check above
                    // compares the active count with five only once, before the loop.
                    for (int i = 0; i < MAX_DOWNLOADING_TASK; i++) {
                        SQLDownLoadInfo downLoadInfo = getOneDownLoadInfo();
                        if (downLoadInfo != null) {
                            addCircleTask(downLoadInfo);
                        }
                    }
                }
            }
        }).start();

    }


    /**
     * Each loader, when it finishes or fails, pulls the next queued item and calls this method
     * again, forming the download chain.
     */
    public static void addCircleTask(final SQLDownLoadInfo downLoadInfo) {
        // A null context means init never ran or stopPreloadGame has cleared it.
        if (downLoadInfo == null || mContext == null) {
            return;
        }

        final String gameID = downLoadInfo.getGameId();

        // Registered as active before the listener is set, so either callback can find and remove
        // it.
        final DownLoader downLoader = new DownLoader(mContext, downLoadInfo, pool, userID, false, true);
        mTaskingList.add(downLoader);

        downLoader.setDownLodSuccesslistener(new DownLoader.DownLoadSuccess() {
            @Override
            public void onTaskSuccess(String taskname) {
                // Frees this slot first, so the active list no longer counts this loader before
                // the next one is started.
                removeOneTask(downLoader);
                finishOnTask(1, taskname, gameID);
                final SQLDownLoadInfo downLoadInfo = getOneDownLoadInfo();
                if (downLoadInfo != null && mHandler != null) {
                    // The next item starts 50 ms later through a new Handler bound to the Looper
                    // of the thread running this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addCircleTask(downLoadInfo);
                        }
                    }, 50);

                }
            }

            // With no network this returns before removing the loader or taking a new item, so
            // this slot's chain stops and the loader stays in mTaskingList.
            @Override
            public void onError(String msg) {
                if(mContext == null){
                    return;
                }
                if(NetWorkUtils.getNetWorkType(mContext).equals(NetWorkUtils.NetWorkType.NONE)){
                    return ;
                }
                // For any other error, the failed file is dropped and the chain moves on, just as
                // on success.
                removeOneTask(downLoader);
                finishOnTask(1, msg, gameID);
                Log.e("error", "ss" + msg);
                final SQLDownLoadInfo downLoadInfo = getOneDownLoadInfo();
                if (downLoadInfo != null && mHandler != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addCircleTask(downLoadInfo);
                        }
                    }, 50);

                }
            }
        });


        // Set after the listener and before start, so this loader is configured before it starts.
        downLoader.setSupportBreakpoint(false);
        try {
            downLoader.start();
        }catch (Exception e){
        }
    }

    /**
     * Work runs on a new thread; pool and context are captured now so that a later init is not
     * undone.
     */
    public static void stopPreloadGame() {
        // If init has never run, this is null and both try blocks below end in their catch.
        final ThreadPoolExecutor stopPool = pool;
        final Context stopContext = mContext;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Removes queued runnables from the queue and interrupts running ones; each
                    // returned runnable is then passed to remove as well.
                    List<Runnable> tasks = stopPool.shutdownNow();
                    if (tasks.size() > 0) {
                        for (Runnable r : tasks) {
                            stopPool.remove(r);
                        }
                    }
                    mSqlInfoList.clear();
                    for (DownLoader loader : mTaskingList) {
                        loader.stop();
                        loader.destroy();
                    }

                    mTaskingList.clear();
                } catch (Exception e) {
                    Log.e("SSSSSSSSS", "dddddddd:");
                }

                // The context and pool are cleared only if they are still the ones captured at
                // call time, so a pool made by an init called meanwhile survives.
                try {
                    if (mContext == stopContext) {
                        mContext = null;
                    }
                    stopPool.shutdownNow();
                    if (pool == stopPool) {
                        pool = null;
                    }
                } catch (Exception e) {
                }
            }
        }).start();

    }

    /**
     * Returns the oldest pending item and removes it, or null when the queue is empty; exceptions
     * from the shared list also yield null.
     */
    private static SQLDownLoadInfo getOneDownLoadInfo() {
        try {
            if (mSqlInfoList != null && mSqlInfoList.size() > 0) {
                SQLDownLoadInfo startnode = mSqlInfoList.remove(0);
                return startnode;
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * @return 用于预加载的 downloadList
     */
    private static List<SQLDownLoadInfo> buildDownloadList1(int gameId, List<String> imgList, List<String> resList, List<String> configList,
                                                            int version, boolean addToDownloaded, boolean addToWaiting, List<String> patchList,
                                                            GameConfigBean config) {
        // The params addToWaiting and config are not read; with addToDownloaded false, as
        // preloadGame passes, files already present are skipped without any report.
        List<SQLDownLoadInfo> downloadList = new ArrayList<>();
        List<String> patchCacheList = patchList;
        // Any non-null list passes; its contents are only forwarded to downOne.
        if (patchCacheList == null) {
            return null;
        }
        String gameIdStr = String.valueOf(gameId);


        // Resource entries are handled first, then config entries, then images, so the queue keeps
        // that order.
        for (int i = 0; i < resList.size(); i++) {
            // Processed-image URLs get a name built from the file name and the x and y values in
            // the last query part.
            if (!TextUtils.isEmpty(resList.get(i)) && resList.get(i).contains("?fop=imageView/4/")) {
                String taskName = "error";
                try {
                    String url = resList.get(i);
                    int start = url.lastIndexOf("?");
                    String condition = url.substring(start);//比如?imageView/4/w/720/h/1280/format/png?imageMogr2/blur/x/10/y/8/w/10/h/10
                    url = url.substring(0, start);

                    // A base URL with no '/' past index 1 falls back to the name error, as do
                    // parsing exceptions.
                    int last = url.lastIndexOf("/");
                    if (last > 1) {
                        String taskFileName = url.substring(++last);
                        // x is read from the first x/ up to /y, and y from the first y/ up to /w.
                        String taskX = condition.substring(condition.indexOf("x/") + 2, condition.indexOf("/y"));
                        String taskY = condition.substring(condition.indexOf("y/") + 2, condition.indexOf("/w"));
                        StringBuilder builder = new StringBuilder(taskFileName);
                        builder.append("_").append(taskX);
                        builder.append("_").append(taskY);
                        taskName = builder.toString();
                    } else {
                        taskName = "error";
                    }
                } catch (Exception e) {
                    taskName = "error";
                }


                    // A state of 1 means the file must be downloaded; any other value means it is
                    // already on disk.
                    int state = getAttachmentState(taskName, taskName, null);
                    if (state != 1) {
                        if (addToDownloaded) {
                            finishOnTask(0, taskName, gameIdStr);
                        }
                    } else {
                        SQLDownLoadInfo item = new SQLDownLoadInfo();
                        item.setGameId(gameIdStr);
                        item.setUserID(userID);
                        item.setDownloadSize(0);
                        item.setFileSize(0);
                        item.setTaskID(taskName);
                        item.setFileName(taskName);
                        item.setUrl(resList.get(i));
                        item.setFilePath(SDCardUtil.GAME_RESOURCE_DONE_ + taskName);
                        downloadList.add(item);
                    }

            } else {
                // The first empty entry ends the loop, so any later resource entries are ignored.
                if (TextUtils.isEmpty(resList.get(i))) {
                    break;
                }
                String taskName = resList.get(i);
                try {
                    int last = taskName.lastIndexOf("?");
                    if (last > 2) {
                        taskName = taskName.substring(0, last);
                    }
                } catch (Exception e) {
                }
                // The name is the text after the last '/', unless that slash is the last
                // character.
                int last = taskName.lastIndexOf("/");
                if (last != -1 && ++last < taskName.length()) {
                    taskName = taskName.substring(last);
                }


                    int state = getAttachmentState(taskName, taskName, null);
                    if (state != 1) {
                        if (addToDownloaded) {
                            finishOnTask(0, taskName, gameIdStr);
                        }
                    } else {
                        SQLDownLoadInfo item = new SQLDownLoadInfo();
                        item.setGameId(gameIdStr);
                        item.setUserID(userID);
                        item.setDownloadSize(0);
                        item.setFileSize(0);
                        item.setTaskID(taskName);
                        item.setFileName(taskName);
                        item.setUrl(resList.get(i));
                        item.setFilePath(SDCardUtil.GAME_RESOURCE_DONE_ + taskName);
                        downloadList.add(item);
                    }

            }
        }


        // As with resources, the first empty entry stops the loop.
        for (int i = 0; i < configList.size(); i++) {
            String url = configList.get(i);

            if (TextUtils.isEmpty(url)) {
                break;
            }
            String taskname;
            String condition;
            // Scene URLs are named per scene; the query is removed from the URL that is stored for
            // download.
            if (url.contains("scene")) {
                int lastPosition = url.lastIndexOf("?");

                if (lastPosition > 1) {
                    condition = url.substring(0, lastPosition);
                } else {
                    condition = url;
                }
                int lastIndex = condition.lastIndexOf("/");
                // The bound is checked against the full URL's length, but the substring is taken
                // from the stripped URL, so exceptions are swallowed and url keeps its old value.
                if (lastIndex != -1 && ++lastIndex < url.length()) {
                    try {
                        url = condition.substring(lastIndex);
                    } catch (Exception e) {
                    }
                }

                // The last path segment is passed as the scene key, together with gameId and
                // version.
                taskname = AvgSdkUtils.getGameSceneName(gameId, url, version);


            } else {
                // The name depends only on gameId and version, so every non-scene entry maps to
                // the same file and keeps its full URL.
                taskname = AvgSdkUtils.getGameConfigName(gameId, version);
                condition = url;
            }
            int state = getAttachmentState(taskname, taskname, null);
            if (state != 1) {
                if (addToDownloaded) {
                    finishOnTask(0, taskname, gameIdStr);
                }
            } else {
                SQLDownLoadInfo item = new SQLDownLoadInfo();
                item.setGameId(gameIdStr);
                item.setUserID(userID);
                item.setDownloadSize(0);
                item.setFileSize(0);
                item.setTaskID(taskname);
                item.setFileName(taskname);
                item.setUrl(condition);
                item.setFilePath(SDCardUtil.GAME_RESOURCE_DONE_ + taskname);
                downloadList.add(item);
            }

        }


        // The first empty image entry ends the loop.
        for (int i = 0; i < imgList.size(); i++) {
            String url = imgList.get(i);
            if (TextUtils.isEmpty(url)) {
                break;
            }
            boolean isJpg = false;
            // When '?' sits past index 1, the query is removed from both the download URL and the
            // file name.
            int last = imgList.get(i).lastIndexOf("?");
            if (last > 1) {
                String imgUrl = imgList.get(i).substring(0, last);
                String suffix = imgList.get(i).substring(last);
                // isJpg becomes true if the query contains jpg anywhere, but downOne does not read
                // it.
                if (!TextUtils.isEmpty(suffix) && suffix.contains("jpg")) {
                    isJpg = true;
                }
                // Entries with no query, or with '?' at index 0 or 1, are passed on whole.
                downOne(imgUrl, addToDownloaded, gameIdStr, isJpg, downloadList, patchCacheList);
            } else {
                downOne(imgList.get(i), addToDownloaded, gameIdStr, false, downloadList, patchCacheList);
            }
        }

        return downloadList;
    }

    /**
     * Adds one item named after the URL's last path segment if the file is not yet on disk; empty
     * URLs or null lists add nothing.
     */
    private static void downOne(String imgUrl, boolean addToDownloaded, String gameIdStr, boolean isJpg, List<SQLDownLoadInfo> downloadList,
                                List<String> patchCacheList) {
        if (TextUtils.isEmpty(imgUrl) || downloadList == null || patchCacheList == null) {
            return;
        }
        int last;
        String taskname;
        String url = imgUrl;
        // If the URL has no '/' or ends with one, the whole URL is used as the name.
        if ((last = url.lastIndexOf("/")) != -1 && ++last < url.length()) {
            taskname = url.substring(last);
        } else {
            taskname = url;
        }

            // Names are not de-duplicated, so two URLs ending in the same segment give two items
            // for one target path.
            int state = getAttachmentState(taskname, taskname, null);
            if (state != 1) {
                if (addToDownloaded) {
                    finishOnTask(0, taskname, gameIdStr);
                }
            } else {
                SQLDownLoadInfo item = new SQLDownLoadInfo();
                item.setGameId(gameIdStr);
                item.setUserID(userID);
                item.setDownloadSize(0);
                item.setFileSize(0);
                item.setTaskID(taskname);
                item.setFileName(taskname);
                item.setUrl(imgUrl);
                item.setFilePath(SDCardUtil.GAME_RESOURCE_DONE_ + taskname);
                downloadList.add(item);
            }

    }

    // -1: file already present, 1: still needs downloading
    private static int getAttachmentState(String taskID, String folderName, String parentTaskID) {
        // A done file counts as present only if it exists with a nonzero length.
        File dir = new File(SDCardUtil.GAME_RESOURCE_DONE_ + taskID);
        if (dir.exists() && dir.length() > 0) {
            return -1;
        } else if (TextInfoUtil.getEngineNativePreload()) {
            File tempDir = new File(SDCardUtil.GAME_RESOURCE_TEMP_ + taskID);

            if (tempDir.exists()) {
                return -1;
            }
        }
        return 1;
    }

    /**
     * Called with type 1 from loader callbacks and type 0 during list building; the body is empty,
     * so these calls do nothing.
     */
    public static void finishOnTask(final int type, final String url, final String gameId) {

    }

}
