/*
 * Downloads one resource over HTTP into a per-game temp folder, checks it and moves it into the
 * per-game done folder, then reports the result to registered listeners and an optional success
 * callback. start() submits a DownLoadThread to the shared pool; its run() follows 302 redirects,
 * writes the body either as UTF-8 text (game config files) or as raw bytes, optionally compares an
 * MD5 header, and calls RenameFile(). The worker and the caller share fileSize, downFileSize,
 * downloadtimes and the downLoadThread reference. stop() and destroy() end the loop by clearing
 * isdownloading and pushing downloadtimes to its limit. Stop notices reach listeners through a
 * main-looper Handler, while success and error notices are sent directly from the download thread.
 */
package com.netease.avg.a13.common.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.netease.avg.a13.common.download.dbcontrol.bean.SQLDownLoadInfo;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.manager.A13SdkLogManager;

import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Holds the state of a single task; the task identity and its paths all come from
 * sqlDownLoadInfo's game ID and task ID.
 */
public class DownLoader {

    /**
     * Message codes for the main-thread handler below; they are compared against Message.what.
     */
    private int TASK_START = 0;
    private int TASK_STOP = 1;
    private int TASK_PROGESS = 2;
    private int TASK_ERROR = 3;
    private int TASK_SUCCESS = 4;
    /**
     * When false, stopNotice() resets the downloaded count to zero, so listeners see no resumable
     * progress.
     */
    private boolean isSupportBreakpoint = false;
    /**
     * Total size in bytes, taken from the stored info and then replaced by the response's content
     * length in openConnention().
     */
    private long fileSize = 0;
    /**
     * Running count from the read loop; for game config files it counts decoded chars rather than
     * bytes.
     */
    private long downFileSize = 0;
    private SQLDownLoadInfo sqlDownLoadInfo;
    private DownLoadThread downLoadThread;
    private HashMap<String, DownLoadListener> listenerMap;
    private ThreadPoolExecutor pool;
    private String userID;
    private DownLoadSuccess downloadsuccess;
    private boolean isGameConfig;
    /**
     * Works more as an exit flag than a retry counter: run() loops only while it is below
     * maxdownloadtimes, and every path except a 302 sets it to maxdownloadtimes.
     */
    private int downloadtimes = 0;
    private int maxdownloadtimes = 3;
    /**
     * Volatile so values written on the pool worker are visible to other threads that read them.
     */
    private volatile boolean renameResult;
    private volatile File renamedFile;

    /**
     * Optional second receiver of the outcome, called after the listeners with just the task ID.
     */
    public interface DownLoadSuccess {
        void onTaskSuccess(String taskID);

        void onError(String taskID);
    }

    /**
     * Copies the sizes from the stored info so a loader created from a saved record starts with
     * its earlier progress.
     */
    public DownLoader(Context context, SQLDownLoadInfo sqlDownLoadInfo,
                      ThreadPoolExecutor pool, String userID,
                      boolean isSupportBreakpoint, boolean mIsFromPreload) {
        this.isSupportBreakpoint = isSupportBreakpoint;
        this.pool = pool;
        this.userID = userID;
        this.fileSize = sqlDownLoadInfo.getFileSize();
        this.downFileSize = sqlDownLoadInfo.getDownloadSize();
        listenerMap = new HashMap<String, DownLoadListener>();
        this.sqlDownLoadInfo = sqlDownLoadInfo;
        // Text mode is chosen only when NTAvg.sUseUtf_8 is 0 and the URL is a game config or
        // config scene; otherwise the body is copied as bytes.
        if (NTAvg.sUseUtf_8 == 0 && sqlDownLoadInfo != null &&
                (CommonUtil.isGameConfig(sqlDownLoadInfo.getUrl()) ||
                        CommonUtil.isGameConfigScene(sqlDownLoadInfo.getUrl()))) {
            isGameConfig = true;
        } else {
            isGameConfig = false;
        }
    }

    /**
     * Only one worker per loader: a second call while downLoadThread is set does nothing, and
     * exceptions from the pool, such as a rejection, are swallowed.
     */
    public void start() {
        try {
            if (downLoadThread == null) {
                downloadtimes = 0;
                downLoadThread = new DownLoadThread();
                pool.execute(downLoadThread);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Flags the worker to stop, then removes it from the pool queue so a task that has not begun
     * running never starts.
     */
    public void stop() {
        try {
            if (downLoadThread != null) {
                downLoadThread.stopDownLoad();
                pool.remove(downLoadThread);
            }

        } catch (Exception e) {
            Log.e("wwww", e.toString());
        }

    }

    private void saveDownloadInfo() {

    }

    /**
     * Stops the worker for good and discards the partial temp file, so any later attempt must
     * start from zero.
     */
    public void destroy() {
        if (downLoadThread != null) {
            try {
                downLoadThread.stopDownLoad();
                // Setting downloadtimes to its limit here keeps run() from looping again after the
                // current pass.
                downLoadThread.interrupt();
                downloadtimes = maxdownloadtimes;
                // Closing the stream makes a read that is blocked in run() fail at once; because
                // isdownloading is already false, the catch there keeps downFileSize.
                if (downLoadThread.inputStream != null) {
                    downLoadThread.inputStream.close();
                }

            } catch (Exception e) {

            }
            downLoadThread = null;
        }
        // Same temp path that run() writes to: temp folder of the game plus the task ID.
        File tempFile = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * Two loaders are equal when both carry download info and their task IDs match; anything else,
     * including null, is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && sqlDownLoadInfo != null) {
            if (o instanceof DownLoader) {
                SQLDownLoadInfo info = ((DownLoader) o).sqlDownLoadInfo;
                if (info != null && info.getTaskID().equals(sqlDownLoadInfo.getTaskID())) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public String getGameID() {
        return sqlDownLoadInfo.getGameId();
    }

    /**
     * Writes the live downFileSize into the info before returning it, so each notice hands
     * listeners the current progress.
     */
    public SQLDownLoadInfo getSQLDownLoadInfo() {
        sqlDownLoadInfo.setDownloadSize(downFileSize);
        return sqlDownLoadInfo;
    }

    public String getTaskID() {
        return sqlDownLoadInfo.getTaskID();
    }

    public void removeAllDownLoadListener() {
        if (listenerMap != null) {
            listenerMap.clear();
        }
    }

    public void removeDownLoadListener(String key) {
        if (listenerMap.containsKey(key)) {
            listenerMap.remove(key);
        }
    }

    /**
     * Passing a null listener removes the entry for that key; a non-null one replaces any listener
     * already stored under it.
     */
    public void setDownLoadListener(String key, DownLoadListener listener) {
        if (listener == null) {
            removeDownLoadListener(key);
        } else {
            listenerMap.put(key, listener);
        }
    }

    public void setDownLodSuccesslistener(DownLoadSuccess downLoadSuccess) {
        downloadsuccess = downLoadSuccess;

    }

    public void setSupportBreakpoint(boolean isSupportBreakpoint) {
        this.isSupportBreakpoint = isSupportBreakpoint;
    }


    /**
     * Reads Content-Type from the worker's current connection, so it may run only after run() has
     * opened urlConn and written the temp file.
     */
    public boolean RenameFile() {
        final String contentType = downLoadThread.urlConn.getHeaderField("Content-Type");
        String fileName = sqlDownLoadInfo.getTaskID();
        // Audio responses get the .avgmc1 suffix: task ID "abc" becomes "abc.avgmc1" and
        // "song.mp3" becomes "song.avgmc1"; an audio task ID such as "x.ogg" keeps its name.
        if (!TextUtils.isEmpty(contentType) && (contentType.contains("audio/mpeg") || contentType.contains("audio/mpeg3")
                || contentType.contains("audio/mp3") || contentType.contains("audio/x-mpeg-3") || contentType.contains("audio/x-mpeg"))) {
            if (!sqlDownLoadInfo.getTaskID().contains(".")) {
                fileName = sqlDownLoadInfo.getTaskID() + ".avgmc1";
            } else {
                if (sqlDownLoadInfo.getTaskID().endsWith(".mp3")) {
                    fileName = sqlDownLoadInfo.getTaskID().replace(".mp3", ".avgmc1");
                }
            }
        } else {
            // For other types the last extension is dropped: "pic.png" becomes "pic", but "a.png"
            // stays as it is because the dot sits at index 1 and the test needs index > 1.
            if (sqlDownLoadInfo.getTaskID().contains(".")) {
                int index = sqlDownLoadInfo.getTaskID().lastIndexOf(".");
                if (index > 1) {
                    fileName = sqlDownLoadInfo.getTaskID().substring(0, index);
                }
            }
        }
        // A leftover file with the target name is deleted first, since File.renameTo may fail when
        // the target exists.
        File doneFile = new File(SDCardUtil.getGameResourceDone(sqlDownLoadInfo.getGameId()) + fileName);
        if (doneFile.exists()) {
            doneFile.delete();
        }
        File downloadFile = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
        File file = new File(SDCardUtil.getGameResourceDone(sqlDownLoadInfo.getGameId()));
        if (!file.exists()) {
            file.mkdirs();
        }
        // Stored before the rename so run() can find the moved file for its second MD5 check,
        // whatever name was chosen.
        renamedFile = doneFile;
        return downloadFile.renameTo(doneFile);
    }

    //下载文件的线程
    class DownLoadThread extends Thread {
        /**
         * Stream fields are kept so destroy() and the finally block in run() can close them from
         * outside the read loop.
         */
        private InputStream inputStream;
        private InputStreamReader inputStreamReader;
        private RandomAccessFile localFile;
        private OutputStreamWriter outputStreamWriter;
        private boolean isdownloading = true;
        private URL url;

        public DownLoadThread() {
            super();
        }

        //打开连接，获取文件大小
        private void openConnention() throws Exception {

            try {
                // Output is opened only when the server sends a positive content length; a missing
                // length (-1) leaves no writer or file, and any exception here is swallowed.
                long size = urlConn.getContentLength();
                if (size > 0) {//获得文件大小
                    isFolderExist();
                    if (isGameConfig) {
                        String tempPath = SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID();
                        outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempPath), "UTF-8");
                    } else {
                        // Byte mode presizes the temp file to the content length; "rwd" makes each
                        // write reach storage synchronously.
                        localFile = new RandomAccessFile(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID(), "rwd");
                        localFile.setLength(size);
                    }
                    sqlDownLoadInfo.setFileSize(size);
                    fileSize = size;
                    if (isdownloading) {
                        saveDownloadInfo();//保存任务信息
                    }

                }
            } catch (Exception e) {

            }
        }

        private HttpURLConnection urlConn;

        @Override
        public void run() {
            // Quick exit when a done file named exactly after the task ID already exists and holds
            // more than 5 bytes.
            File doneFile = new File(SDCardUtil.getGameResourceDone(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
            if (doneFile.exists() && doneFile.length() > 5) {
                successNotice();
                return;
            }
            // Reset before the loop so the finally block can tell whether this run moved a file
            // into the done folder.
            renameResult = false;
            while (downloadtimes < maxdownloadtimes) {
                try {
                    // Break runs the finally block too; since renameResult is still false there,
                    // it can raise an error notice for the active game.
                    if (downFileSize == fileSize && fileSize > 0) {
                        downloadtimes = maxdownloadtimes;
                        downLoadThread = null;
                        break;
                    }

                    url = new URL(sqlDownLoadInfo.getUrl());
                    urlConn = (HttpURLConnection) url.openConnection();
                    urlConn.setConnectTimeout(30000);
                    urlConn.setReadTimeout(30000);
                    // The client-info header depends only on the URL type, so it is sent even when
                    // sUseUtf_8 turns text mode off.
                    urlConn.setRequestProperty("Accept-Encoding", NTAvg.sAcceptEncoding);
                    urlConn.setRequestProperty("Referer", NTAvg.getReferer());
                    if (!TextUtils.isEmpty(sqlDownLoadInfo.getUrl()) && (CommonUtil.isGameConfig(sqlDownLoadInfo.getUrl()) ||
                            CommonUtil.isGameConfigScene(sqlDownLoadInfo.getUrl()))) {
                        urlConn.setRequestProperty("client-info", ClientInfoManager.getClientInfo(2));
                    }
                    // If getResponseCode() throws, code stays 0 and the body is still read below
                    // as if the request had succeeded.
                    int code = 0;
                    try {
                        code = urlConn.getResponseCode();
                    } catch (Exception e) {
                    }

                    // Only 302 is followed: downloadtimes goes back to 0 and the loop repeats with
                    // the Location URL; every other code, 301 and 307 included, goes to reading
                    // the body.
                    if (code == 302) {
                        downloadtimes = 0;
                        String redirUrl = urlConn.getHeaderField("Location");
                        sqlDownLoadInfo.setUrl(redirUrl);
                    } else {
                        // Each attempt starts over: the old temp file and both counters are
                        // cleared before the new response is written.
                        File tempFile = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        fileSize = 0;
                        downFileSize = 0;
                        openConnention();
                        if (isGameConfig) {
                            // No charset is given, so the body is decoded with the platform
                            // default and written back out as UTF-8 by the writer from
                            // openConnention().
                            inputStreamReader = new InputStreamReader(urlConn.getInputStream());
                            char[] read = new char[4 * 1024];
                            int count = 0;
                            while ((count = inputStreamReader.read(read)) != -1 && isdownloading) {//读取输入流并写入文件
                                outputStreamWriter.write(read, 0, count);
                                //计算当前下载进度
                                downFileSize += count;
                            }
                            outputStreamWriter.flush();
                        } else {
                            inputStream = urlConn.getInputStream();
                            byte[] read = new byte[4 * 1024];
                            int count = 0;
                            while ((count = inputStream.read(read)) != -1 && isdownloading) {//读取输入流并写入文件
                                localFile.write(read, 0, count);
                                //计算当前下载进度
                                downFileSize += count;
                            }
                        }
                        // Byte mode needs an exact match with the content length; text mode
                        // accepts any positive count, because char counts need not equal the byte
                        // length.
                        if (downFileSize == fileSize || (isGameConfig && downFileSize > 0)) {
                            String headerField = urlConn.getHeaderField("Content-Type");
                            String md5 = "";
                            boolean md5Exception = false;
                            // MD5 is checked only when sCheckFontMd5 is not negative, the response
                            // has a Content-MD5 header, and it is a font or a game config file.
                            if (NTAvg.sCheckFontMd5 >= 0) {
                                if (CommonUtil.isFontFile(headerField) || isGameConfig) {
                                    md5 = urlConn.getHeaderField("Content-MD5");
                                }
                            }
                            if (!TextUtils.isEmpty(md5)) {
                                File downloadFile = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
                                String fileMD5 = CommonUtil.getFileMD5(downloadFile);
                                // An empty digest from getFileMD5 skips the comparison, so the
                                // file is not marked bad.
                                if(!TextUtils.isEmpty(fileMD5)) {
                                    if (!md5.equals(fileMD5)) {
                                        A13SdkLogManager.getInstance().openLog(0, 500568, "1 : " + url + ":" + md5 + " : " + fileMD5 + " : " + System.currentTimeMillis() + "size" + downFileSize+" "+downloadFile.length());
                                        md5Exception = true;
                                    }
                                }
                            }
                            // The digest is checked both before and after the move; a mismatch at
                            // either point sets md5Exception, and each one is logged.
                            renameResult = RenameFile();
                            if (renameResult) {
                                if (!TextUtils.isEmpty(md5)) {
                                    File doneFile2 = renamedFile; // the name RenameFile gave it
                                    String fileMD51 = CommonUtil.getFileMD5(doneFile2);
                                    if(!TextUtils.isEmpty(fileMD51)) {
                                        if (!md5.equals(fileMD51)) {
                                            A13SdkLogManager.getInstance().openLog(0, 500568, "2 : " + url + ":" + md5 + " : " + fileMD51 + " : " + System.currentTimeMillis() + "size" + downFileSize+" "+doneFile2.length());
                                            md5Exception = true;
                                        }
                                    }
                                }
                                // Bad files are deleted and reported as errors only when
                                // sCheckFontMd52 is 0; otherwise a mismatch is just logged and
                                // success is still reported.
                                if (NTAvg.sCheckFontMd52 == 0) {
                                    if (md5Exception) {
                                        try {
                                            File doneFile2 = renamedFile; // the name RenameFile gave it
                                            doneFile2.delete();
                                            File downloadFile = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
                                            downloadFile.delete();
                                            A13SdkLogManager.getInstance().openLog(0, 500568, "delete bad file");
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                if (NTAvg.sCheckFontMd52 == 0 && md5Exception) {
                                    errorNotice();
                                } else {
                                    successNotice();
                                }
                            } else {
                                // After a failed move both the temp file and a done file named
                                // after the raw task ID are removed; the latter only when
                                // sCheckFontMd5 is not negative.
                                File downloadFile = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
                                downloadFile.delete();
                                if (NTAvg.sCheckFontMd5 >= 0) {
                                    File doneFile2 = new File(SDCardUtil.getGameResourceDone(sqlDownLoadInfo.getGameId()) + sqlDownLoadInfo.getTaskID());
                                    doneFile2.delete();
                                }
                                errorNotice();
                            }
                            // Clearing the reference lets start() create a new worker for this
                            // loader later.
                            downLoadThread = null;
                        }
                        // Ends the loop after this one attempt, whether the body was complete or
                        // not.
                        downloadtimes = maxdownloadtimes;
                    }
                } catch (Exception e) {
                    try {
                        Log.e("SSSSSSSS", e.toString());
                    } catch (Exception e1) {

                    }
                    // A failure while still downloading resets progress to zero; a failure after
                    // stop keeps the count, so stopNotice can report it.
                    if (isdownloading) {
                        downFileSize = 0;
                        downloadtimes = maxdownloadtimes;
                        downLoadThread = null;

                    } else {
                        downloadtimes = maxdownloadtimes;
                    }
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }
                    } catch (Exception e) {

                    }
                    try {
                        String gameId = String.valueOf(DBCacheManager.getInstance().getDownloadingGameId());
                        // Runs on every pass: the error notice fires only when the loop is ending,
                        // nothing was moved to the done folder, and this task's game matches the
                        // game recorded as downloading by DownLoadManager or DBCacheManager.
                        if (downloadtimes >= maxdownloadtimes && !renameResult && (String.valueOf(DownLoadManager.mDownloadingGameId)
                                .equals(sqlDownLoadInfo.getGameId()) || gameId.equals(sqlDownLoadInfo.getGameId()))) {
                            errorNotice();
                        }
                        // Output is closed here rather than in the loop, so text written through
                        // the writer is also flushed on the failure paths.
                        if (localFile != null) {
                            localFile.close();
                        }
                        if (outputStreamWriter != null) {
                            outputStreamWriter.close();
                        }
                    } catch (Exception e) {

                    }
                }

            }
        }

        /**
         * Called from the caller's thread; the read loop sees isdownloading false on its next
         * chunk, so up to one more buffer may be written.
         */
        public void stopDownLoad() {
            //获取当前下载进度，并执行保存下载任务信息
            isdownloading = false;
            downloadtimes = maxdownloadtimes;
            if (fileSize > 0) {
                saveDownloadInfo();
            }
            // The stop notice goes through the main-looper handler, so listeners get onStop on the
            // main thread.
            handler.sendEmptyMessage(TASK_STOP);

        }
    }

    //创建文件夹
    private boolean isFolderExist() {
        // Returns true when the game's temp folder exists already or mkdirs() created it; any
        // exception leaves the result false.
        boolean result = false;
        try {
            File file = new File(SDCardUtil.getGameResourceTemp(sqlDownLoadInfo.getGameId()));
            if (!file.exists()) {
                if (file.mkdirs()) {
                    result = true;
                }
            } else {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;

    }


    /**
     * Bound to the main looper, so each message is handled on the UI thread in the order it was
     * posted.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TASK_START) {
                startNotice();
            } else if (msg.what == TASK_STOP) {
                stopNotice();
            } else if (msg.what == TASK_PROGESS) {
                onProgressNotice();
            } else if (msg.what == TASK_ERROR) {

            } else if (msg.what == TASK_SUCCESS) {

            }
        }
    };

    private void startNotice() {
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener listener : listenerMap.values()) {
                listener.onStart(getSQLDownLoadInfo());
            }
        }
    }

    /**
     * Runs on the main thread after stopDownLoad(); without breakpoint support the count is
     * cleared before the listeners read it through getSQLDownLoadInfo().
     */
    private void stopNotice() {
        if (!isSupportBreakpoint) {
            this.downFileSize = 0;
        }
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener listener : listenerMap.values()) {
                listener.onStop(getSQLDownLoadInfo(),
                        isSupportBreakpoint);
            }
        }
    }

    /**
     * Called from the download thread in run(), so onSuccess and onTaskSuccess run on the pool
     * worker, not on the main thread.
     */
    private void successNotice() {
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener listener : listenerMap.values()) {
                listener.onSuccess(getSQLDownLoadInfo());
            }
        }
        if (downloadsuccess != null) {
            downloadsuccess.onTaskSuccess(sqlDownLoadInfo
                    .getTaskID());
        }
    }

    private void errorNotice() {
        // Exceptions from listeners or the callback are swallowed, so they cannot escape run()
        // through its finally block.
        try {
            if (!listenerMap.isEmpty()) {
                for (DownLoadListener listener : listenerMap.values()) {
                    listener.onError(getSQLDownLoadInfo());
                }
            }
            if (downloadsuccess != null) {
                downloadsuccess.onError(sqlDownLoadInfo
                        .getTaskID());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Like the other notices, each listener gets the info with the latest downFileSize and the
     * breakpoint flag.
     */
    private void onProgressNotice() {
        if (!listenerMap.isEmpty()) {

            for (DownLoadListener listener : listenerMap.values()) {
                listener.onProgress(getSQLDownLoadInfo(),
                        isSupportBreakpoint);
            }
        }

    }
}
