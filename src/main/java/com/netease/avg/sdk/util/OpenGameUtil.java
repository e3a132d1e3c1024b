/*
 * Runs a game launch from the tap to the play screen. checkVersion shows a progress dialog, arms a
 * five-minute watchdog and asks the server for app and engine versions; a stale or missing engine
 * is downloaded by one of three paths, verified, unzipped and followed by checkGameStatus. The
 * brief and the engine choice are then fetched, H5 localStorage may be migrated, installed engine
 * files are checked against their checklists, and openActivity starts a native or H5 play
 * activity. Failures and the hand-off go through playGameFail, which hides the dialog and cancels
 * pending runnables; each attempt must begin with checkVersion, which recreates the Handler and
 * runnables.
 */
package com.netease.avg.sdk.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.golshadi.majid.report.listener.DownloadManagerListener;
import com.golshadi.majid.core.DownloadManagerPro;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.H5PlayGameActivity;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.NativePlayGameActivity;
import com.netease.avg.sdk.NativePlayGameActivity1;
import com.netease.avg.sdk.NativePlayGameActivity2;
import com.netease.avg.sdk.bean.AppVersionBean;
import com.netease.avg.sdk.bean.BriefBean;
import com.netease.avg.sdk.bean.CheckEngineTypeBean;
import com.netease.avg.sdk.bean.EngineFileMd5Bean;
import com.netease.avg.sdk.bean.EngineMd5Bean;
import com.netease.avg.sdk.event.CheckAppVersionEvent;
import com.netease.avg.sdk.event.GamePlayEdTimeEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.view.CommonLineDialog;
import com.netease.avg.sdk.view.CommonProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance tracks one launch attempt at a time through its fields, while the static fields
 * are shared by all instances and read by other classes.
 */
public class OpenGameUtil {
    /**
     * 是否正在启动游戏
     */
    public static volatile boolean mGameOpenProcess = false;
    /**
     * Set from the brief response before the engine is chosen; playGameFinish reads it when it
     * reports play time.
     */
    public static int sCurrentGameId;
    /**
     * Orientation mode of the game being launched, copied from the brief; openActivity receives
     * the same value as a parameter.
     */
    public static int sCurrentGameOrientation;
    /**
     * True once the game activity has been launched for this attempt or the progress dialog was
     * dismissed. While true, playGameFail shows no toast, startPlayActivity refuses to launch
     * again and copyX5H5LocalStorage does not mark storage as copied. checkVersion resets it to
     * false.
     */
    private volatile boolean mHadStart = false;
    /**
     * Time of the last accepted downloadEngine call; calls within 4000 ms of it are dropped.
     */
    private volatile long mLastDownloadEngineTime;

    /**
     * Created by checkVersion on the calling thread, so that thread needs a Looper. The dialog,
     * timeout, progress and migration runnables are all posted here, and every post is skipped
     * while it is still null.
     */
    Handler mHandler;

    /**
     * Set to true when checkGameStatus starts, so a dialog shown after that point starts at 0.99
     * instead of 0.01. checkVersion and each download path reset it to false.
     */
    private volatile boolean mHadDownloadEngine;

    /**
     * Ids of threads whose download work is cancelled. playGameFail and the dialog dismiss
     * listener add mCurrentTid. The old download loop and the failure toasts of the download paths
     * check the running thread against this list.
     */
    private volatile List<Long> mTidList = new ArrayList<>();

    /**
     * Id of the thread running the latest downloadEngineOld attempt. It keeps its last value
     * afterwards and starts at 0, so playGameFail may record an id that no running thread owns.
     */
    private volatile long mCurrentTid;

    /**
     * Count of failed engine file verifications in startPlayActivity. At 3 the user sees a final
     * failure instead of an automatic re-check. initCheckTime resets it; checkVersion does not.
     */
    private volatile int mCheckTime = 0;

    /**
     * Thread of the current downloadEngineOld run. Its finish flag is set when a newer run starts
     * or the dialog is dismissed.
     */
    private DownloadThread mDownLoadThread;

    /**
     * Shows the progress dialog. It is posted 600 ms after checkVersion starts, and playGameFail
     * removes it, so a fast launch or an early failure does not flash the dialog.
     */
    Runnable mShowDialogRunnable;

    /**
     * Dismisses and drops the progress dialog. playGameFail posts it so the dismissal runs on the
     * Handler's thread, even when the failure is reported from a network or download thread.
     */
    private Runnable mHideDialogRunnable;

    /**
     * Id of the current DownloadManagerPro task. Progress callbacks, and in some modes completion
     * callbacks, for other ids are treated as stale.
     */
    volatile int mTaskToken;

    /**
     * Five-minute launch watchdog armed by checkVersion. If it fires while the dialog is still
     * showing, a network hint is toasted before the launch is failed.
     */
    private Runnable mStartGameTimeOut;

    /**
     * Wall-clock time at which the game activity was launched; playGameFinish turns the gap to now
     * into a play duration in seconds.
     */
    private long mGamePlayStartTime;

    /**
     * Created lazily by downloadEngineNew1 with the application context. openActivity drops it, so
     * the next download after a successful open builds a fresh manager.
     */
    private DownloadManagerPro downloadManager;

    /**
     * Number of localStorage migration timeouts in the current attempt; chooseEngine resets it
     * before a migration can start.
     */
    private int mCopyLocalStorageTimes;

    /**
     * Pending timeout for the localStorage migration. startPlayActivity removes it first, so a
     * migration that finishes in time does not also trigger the timeout launch.
     */
    private Runnable mCopyLocalStorageOut;

    volatile String mCopyRequestId;

    CommonLineDialog mCommonLineDialog;

    /**
     * checkVersion interrupts and stops any previous thread held here before a new attempt.
     */
    Thread mCopyArchiveThread;

    /**
     * Progress dialog for the current attempt. checkVersion creates it, and both the hide runnable
     * and playGameFinish null it, so every use is null-checked.
     */
    private CommonProgressDialog mPlayGameDialog;

    /**
     * Folder for finished downloads, computed once per instance from the game resource directory;
     * TEMP_FILEPATH below holds files still being written.
     */
    private String DONE_FILEPATH = SDCardUtil.getGameResourceDir(0) + "/app/filedone";
    private String TEMP_FILEPATH = SDCardUtil.getGameResourceDir(0) + "/app/filetemp";

    public OpenGameUtil() {
    }

    /**
     * Moves a temp file into the done folder, possibly under a different name. Any file already at
     * the target is deleted first and the folder is created if needed. Returns File.renameTo's
     * result, and callers treat false as a failed download.
     */
    private boolean RenameFile(String TempfileName, String DonefileName) {

        // 完成文件对象
        File DonefileObj = new File(DONE_FILEPATH + File.separator + DonefileName);
        // Deleting first keeps a leftover archive from an earlier run from blocking the rename.
        if (DonefileObj.exists()) {
            DonefileObj.delete();//如果完成的文件已经存在，则删除。
        }

        // 写完文件对象
        String FileTobeDone = TEMP_FILEPATH + File.separator + TempfileName;
        File tempfi = new File(FileTobeDone);

        // The done folder may not exist yet on a first download, and renameTo cannot create a
        // missing parent folder.
        File inotoFS = new File(DONE_FILEPATH);
        if (!inotoFS.exists()) {
            inotoFS.mkdirs();
        }

        // 执行重命名
        return tempfi.renameTo(DonefileObj);
    }

    /**
     * @param fileListPathType 0 校验引擎根目录，1 校验jsmode目录
     * @return 校验通过返回空串；checkList.json丢失或md5不一致返回file_missed_checkList.json；文件丢失返回file_missed_文件名；
     * 文件md5不一致返回md5_mismatch_文件名；读取或解析失败返回fail
     */
    private String checkFileMd5(int fileListPathType) {
        // Stays empty when every listed file passes; any other value names the first problem
        // found.
        String result = "";
        File checkListFile = null;
        String fileListPath = "checkList.json";
        try {
            String result1 = "";
            StringBuilder enginePath = new StringBuilder(SDCardUtil.getRealEngineDir());
            String fileListPathName;
            // Type 0 checks the engine root and type 1 checks the jsmode subfolder. Each type
            // reads its stored checklist md5 from a separate preference.
            if (fileListPathType == 0) {
                fileListPathName = PreferenceUtil.getEngineChecklistMd5Root();
            } else {
                enginePath.append("jsmode");
                enginePath.append(File.separator);
                File jsModeEngineFile = new File(enginePath.toString());
                fileListPathName = PreferenceUtil.getEngineChecklistMd5Js();
                // An engine without a jsmode folder has nothing to verify there, so the check
                // passes.
                if (!jsModeEngineFile.exists() || jsModeEngineFile.length() <= 0) {
                    return "";
                }
            }
            enginePath.append(fileListPath);
            checkListFile = new File(enginePath.toString());
            String currentChecklistMd5 = CommonUtil.getFileMD5(checkListFile);
            // The stored md5 is the checklist's own md5 from the last passing check. An empty
            // stored value, as after checkVersion clears it before a download, lets the current
            // checklist through. A different non-empty value means the checklist changed since
            // then, and it is reported as missing.
            if ((!TextUtils.isEmpty(fileListPathName) && !fileListPathName.equals(currentChecklistMd5))) {
                if (fileListPathType == 1) {
                    result1 = "file_missed_jsmode/checkList.json";
                } else {
                    result1 = "file_missed_checkList.json";
                }
                return result1;
            }
            // An empty or unreadable checklist also counts as a missing checklist.
            String fileListData = SDCardUtil.loadFromText(checkListFile);
            if (!TextUtils.isEmpty(fileListData)) {
                EngineFileMd5Bean engineFileMd5 = null;
                try {
                    engineFileMd5 = new Gson().fromJson(fileListData, EngineFileMd5Bean.class);
                } catch (Exception e) {
                    return "fail";
                }
                if (engineFileMd5 != null && engineFileMd5.getFiles() != null) {
                    try {
                        // The loop stops at the first bad entry, so result names only one problem.
                        // Example: with entries a.js (present, md5 matches) and b.js (absent) on
                        // type 0, the loop passes a.js and then sets file_missed_b.js.
                        for (EngineFileMd5Bean.FilesBean file : engineFileMd5.getFiles()) {
                            String fileMD5Again;
                            // An entry that lacks a name or an md5 makes the checklist itself
                            // count as missing.
                            if (file != null && !TextUtils.isEmpty(file.getName()) &&
                                    !TextUtils.isEmpty(file.getMd5())) {
                                StringBuilder path = new StringBuilder(SDCardUtil.getRealEngineDir());
                                if (fileListPathType == 1) {
                                    path.append("jsmode");
                                    path.append(File.separator);
                                }
                                path.append(file.getName());
                                File mFile = new File(path.toString());
                                // A zero-length file counts as missing, the same as an absent one.
                                if (mFile.exists() && mFile.length() > 0) {
                                    fileMD5Again = CommonUtil.getFileMD5(mFile);
                                    if (TextUtils.isEmpty(fileMD5Again)) {
                                        fileMD5Again = "";
                                    }
                                } else {
                                    if (fileListPathType == 1) {
                                        result = "file_missed_jsmode/" + file.getName();
                                    } else {
                                        result = "file_missed_" + file.getName();
                                    }
                                    break;
                                }
                                // The md5 is compared both as written and lowercased, so an
                                // uppercase md5 in the checklist still matches a lowercase hash.
                                if (!file.getMd5().equals(fileMD5Again) && !file.getMd5().toLowerCase().equals
                                        (fileMD5Again.toLowerCase())) {
                                    if (fileListPathType == 1) {
                                        result = "md5_mismatch_jsmode/" + file.getName();
                                    } else {
                                        result = "md5_mismatch_" + file.getName();
                                    }
                                    break;
                                }
                            } else {
                                if (fileListPathType == 1) {
                                    result = "file_missed_jsmode/checkList.json";
                                } else {
                                    result = "file_missed_checkList.json";
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        return result;
                    }
                } else {
                    result = "fail";
                }
            } else {
                if (fileListPathType == 1) {
                    result = "file_missed_jsmode/checkList.json";
                } else {
                    result = "file_missed_checkList.json";
                }
            }
        } catch (Exception e) {
            return "fail";
        }
        // After a pass, the checklist's md5 is stored so later checks of this type compare against
        // it.
        try {
            if (TextUtils.isEmpty(result)) {
                if (fileListPathType == 1) {
                    PreferenceUtil.setEngineChecklistMd5Js(CommonUtil.getFileMD5(checkListFile));
                } else {
                    PreferenceUtil.setEngineChecklistMd5Root(CommonUtil.getFileMD5(checkListFile));
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Fetches the game's brief. When the brief has a published version (latestVersionId above 0),
     * it records the name, id and orientation and hands on to chooseEngine. The engine is already
     * installed by the time this runs.
     */
    private void checkGameStatus(final Activity activity, final int gameId) {
        // A zero id cannot be looked up, so the attempt fails at once with a start-failure
        // message.
        if (gameId == 0) {
            playGameFail("启动作品失败");
            return;
        }
        // The engine is in place from here, so a dialog shown later jumps straight to 0.99.
        mHadDownloadEngine = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(gameId));
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/game/brief", params, new
                ResultCallback<BriefBean>() {
                    @Override
                    public void onFailure(String exception) {
                        playGameFail("");
                    }

                    @Override
                    public void onResponse(BriefBean response) {
                        try {
                            // Only the first entry of data is used.
                            if (response != null && response.getData() != null && response.getData()
                                    .size() > 0 && response.getData().get(0) != null && response
                                    .getData().get(0).getLatestVersionId() > 0) {
                                NTAvg.sGameName = response.getData().get(0).getGameName();
                                sCurrentGameId = gameId;
                                sCurrentGameOrientation = response.getData().get(0).getOrientationMode();
                                chooseEngine(activity, gameId, response.getData().get(0)
                                                .getLatestVersionId(), response.getData().get(0)
                                                .getOrientationMode(),
                                        response.getData().get(0).getMode());
                            } else {
                                // With no version above zero the game is not published, and the
                                // user sees a not-published message.
                                playGameFail("作品未上架");
                            }
                            // The raw brief is logged for devices listed in sEngineZipMd5Udid, and
                            // for every device when sUseNewActivityLog is 0.
                            if (!TextUtils.isEmpty(NTAvg.sEngineZipMd5Udid) && NTAvg
                                    .sEngineZipMd5Udid.contains(NTAvg.sDeviceId)) {
                                String json = new Gson().toJson(response);
                                A13SdkLogManager.getInstance().openLog(0,
                                        5005059, json);
                            }

                            //新的log
                            if (NTAvg.sUseNewActivityLog == 0) {
                                String json = new Gson().toJson(response);
                                A13SdkLogManager.getInstance().openLog(0,
                                        50050591, json);
                                Log.e("play", "brief");
                            }
                        } catch (Exception exception) {
                        }
                    }
                });
    }

    /**
     * Asks the server which engine suits the locally installed engine type. updateFlag 1 opens the
     * native path in openActivity, which also needs the migrated localStorage: if migration is
     * already done the launch goes on directly, otherwise it migrates first. Any other flag
     * launches without migration, and openActivity then picks the H5 activity.
     */
    private void chooseEngine(final Activity activity, final int gameId, final int versionCode,
                              final int orientationMode, final int gameMode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("engineType", String.valueOf(TextInfoUtil.getHadEngineEngineType()));
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/app/version/engine/native", params, new
                ResultCallback<CheckEngineTypeBean>() {
                    @Override
                    public void onFailure(String exception) {
                        playGameFail(exception);
                    }

                    @Override
                    public void onResponse(CheckEngineTypeBean response) {
                        try {
                            if (response != null && response.getData() != null && activity != null) {
                                // The migration timeout count is reset before a possible new
                                // migration.
                                mCopyLocalStorageTimes = 0;
                                if (response.getData().getUpdateFlag() == 1) {
                                    if(TextInfoUtil.getCopyH5Storage()){
                                        startPlayActivity(response.getData().getUpdateFlag(),
                                                activity,
                                                gameId, versionCode, orientationMode,
                                                gameMode);
                                    } else {
                                        doCopyH5LocalStorage(response.getData
                                                        ().getUpdateFlag(), activity, gameId, versionCode,
                                                orientationMode,
                                                gameMode);
                                    }
                                } else {
                                    startPlayActivity(response.getData().getUpdateFlag(),
                                            activity,
                                            gameId, versionCode, orientationMode,
                                            gameMode);
                                }
                            } else {
                                // A missing body or activity ends the attempt with a service-error
                                // message.
                                playGameFail("服务异常");
                            }
                        } catch (Exception exception) {
                            playGameFail("服务异常");
                        }
                    }
                });
    }

    /**
     * First half of the migration. It reads the system WebView's localStorage as a JSON object and
     * writes each key through avgLocalStorageSetItem, with result keeping the return of the last
     * write. When result is true, the X5 copy follows on the UI thread. When it is false, or on
     * any exception, the game starts without more copying, and nothing in this path sets the
     * copied flag.
     */
    private void copyH5LocalStorage(final int updateFlag, final Activity activity, final int
            gameId,
                                    final int versionCode,
                                    final int orientationMode,
                                    final int gameMode){
        SysLocalStorageUtil sysLocalStorageUtil = new SysLocalStorageUtil(activity);
        sysLocalStorageUtil.getLocalStorage(new SysLocalStorageUtil.StorageListener() {
            @Override
            public void storage(String str) {
                try {
                    boolean result = true;
                    if(!TextUtils.isEmpty(str)){
                        Gson gson = new Gson();
                        // Gson returns the values as Object. The String cast throws for numbers or
                        // nested objects, which sends control to the catch below.
                        HashMap map = gson.fromJson(str, HashMap.class);
                        Object[] keyList = map.keySet().toArray();
                        for(int i = 0; i < keyList.length; i++){
                            result = AvgSdkUtils.avgLocalStorageSetItem(keyList[i].toString(), (String) map.get(keyList[i].toString()));
                        }
                    }
                    if(result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                copyX5H5LocalStorage(updateFlag, activity, gameId, versionCode,
                                        orientationMode, gameMode);
                            }
                        });

                    } else {
                        startPlayActivity(updateFlag, activity, gameId, versionCode,
                                orientationMode, gameMode);
                    }
                } catch (Exception e){
                    startPlayActivity(updateFlag, activity, gameId, versionCode,
                            orientationMode, gameMode);
                }
            }
        });
    }

    /**
     * Second half of the migration, reading the X5 WebView's storage the same way. The copied flag
     * is set when the last write succeeded and the launch has not already happened or been
     * abandoned. The game is started in every case.
     */
    private void copyX5H5LocalStorage(final int updateFlag, final Activity activity, final int
            gameId,
                                    final int versionCode,
                                    final int orientationMode,
                                    final int gameMode){
        X5LocalStorageUtil x5LocalStorageUtil = new X5LocalStorageUtil(activity);
        x5LocalStorageUtil.getLocalStorage(new X5LocalStorageUtil.StorageListener() {
            @Override
            public void storage(String str) {
                try {
                    boolean result = true;
                    if(!TextUtils.isEmpty(str)){
                        Gson gson = new Gson();
                        HashMap map = gson.fromJson(str, HashMap.class);
                        Object[] keyList = map.keySet().toArray();
                        for(int i = 0; i < keyList.length; i++){
                            result = AvgSdkUtils.avgLocalStorageSetItem(keyList[i].toString(), (String) map.get(keyList[i].toString()));
                        }
                    }
                    // mHadStart is already true after the timeout path launched, or after the
                    // dialog was dismissed, and then the flag is left alone.
                    if(!mHadStart) {
                        if(result) {
                            TextInfoUtil.setCopyH5Storage(true);
                        }
                    }
                    // startPlayActivity rejects this call when mHadStart is already true, so a
                    // late callback cannot launch twice.
                    startPlayActivity(updateFlag, activity, gameId, versionCode,
                            orientationMode, gameMode);
                } catch (Exception e){
                    startPlayActivity(updateFlag, activity, gameId, versionCode,
                            orientationMode, gameMode);
                }
            }
        });
    }

    /**
     * Runs the migration under a 10-second watchdog that retries up to three times. Trace: the
     * migration starts at t=0; if neither copy finishes, the watchdog fires at 10 s (count 1) and
     * restarts it, again at 20 s (count 2), and at 30 s (count 3) it marks storage copied,
     * launches with updateFlag 1 and logs the timeout. A copy that finishes first reaches
     * startPlayActivity, which removes the watchdog.
     */
    private void doCopyH5LocalStorage(final int updateFlag, final Activity activity, final int gameId,
                                      final int versionCode,
                                      final int orientationMode,
                                      final int gameMode){
        // Only one watchdog may be pending at a time, so a retry replaces the previous one.
        if(mHandler != null && mCopyLocalStorageOut != null) {
            mHandler.removeCallbacks(mCopyLocalStorageOut);
        }
        // A finishing activity gets no migration and no watchdog, and the dialog timeout is left
        // to end the attempt.
        if(activity == null || activity.isFinishing()){
            return;
        }
        mCopyLocalStorageOut = new Runnable() {
            @Override
            public void run() {
                mCopyLocalStorageTimes++;
                if(mCopyLocalStorageTimes >= 3){
                    // After three timeouts the migration counts as done, so openActivity can take
                    // the native path on this launch and later ones.
                    TextInfoUtil.setCopyH5Storage(true);
                    startPlayActivity(1, activity, gameId, versionCode,
                            orientationMode, gameMode);
                    A13SdkLogManager.getInstance().openLog
                            (0, 500505,
                                    "LocalStorage迁移超时");
                } else {
                    doCopyH5LocalStorage(updateFlag, activity, gameId, versionCode,
                            orientationMode,
                            gameMode);
                }

            }
        };
        if(mHandler != null) {
            mHandler.postDelayed(mCopyLocalStorageOut, 10000);
        }
        // The watchdog is posted first, then the migration is started on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                copyH5LocalStorage(updateFlag, activity, gameId, versionCode,
                        orientationMode,
                        gameMode);
            }
        });

    }

    /**
     * Single entry point for engine downloads. The synchronized lock and the 4000 ms window drop
     * repeated calls: a call at t=1000 after one at t=0 is logged and ignored, while a call at
     * t=4500 goes ahead. Math.abs also rejects a clock set back by less than 4000 ms.
     * NTAvg.sEngineZipDownload picks the path: 2 for the DownloadManagerPro task, 0 for the OkHttp
     * stream, any other value for the HttpURLConnection thread.
     */
    private synchronized void downloadEngine(final Activity activity, final String url,
                                             final String version,
                                             final int gameId, final String md5) {
        if (Math.abs(System.currentTimeMillis() - mLastDownloadEngineTime) < 4000) {
            A13SdkLogManager.getInstance().openLog(-1, 50055434, "启动频繁" + mLastDownloadEngineTime + "," + System.currentTimeMillis());
            return;
        }
        mLastDownloadEngineTime = System.currentTimeMillis();
        if (NTAvg.sEngineZipDownload == 2) {
            downloadEngineNew1(activity, url, version, gameId, md5);
            Log.e("WWWWWW", "1111");
        } else if (NTAvg.sEngineZipDownload == 0) {
            Log.e("WWWWWW", "11112");
            downloadEngineNew(activity, url, version, gameId, md5);
        } else {
            downloadEngineOld(activity, url, version, gameId, md5);
        }
    }

    /**
     * Streams the engine zip with OkHttp into the temp folder, moves it to the done folder,
     * verifies it, unzips it into the engine directory and continues with checkGameStatus. The
     * stored version is set to "1" before the old files are deleted, so an interrupted download
     * does not leave the previous version recorded.
     */
    private void downloadEngineNew(final Activity activity, final String url, final
    String version, final int gameId, final String md5) {
        try {
            mHadDownloadEngine = false;
            TextInfoUtil.setEngineVersion("1");
            SDCardUtil.deleteEngineFile();
            SDCardUtil.deleteEngineZip();
            // success is shared with downloadEngineNew1. It is reset here and set in the finally
            // block once the outcome is known.
            success = false;

            OkHttpClient mOkHttpClient = new OkHttpClient();
            Request request = new Request.Builder().addHeader("Referer", NTAvg.getReferer()).url(url).build();
            Call call = mOkHttpClient
                    .newCall(request);
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    playGameFail("启动作品失败，请重试");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    String fileName = "";
                    boolean downloadSuccess = false;
                    try {
                        String absoluteUrl = url;
                        String name1 = absoluteUrl.substring(absoluteUrl.lastIndexOf("/") + 1);
                        String nee = "";
                        if (name1.contains(".")) {
                            nee = name1.replaceAll(".", "");
                        } else {
                            nee = name1;
                        }
                        fileName = "engine_" + nee + ".zip";
                        // contentLength is -1 when the server sends no length. No progress is
                        // posted then, and sum never equals total, so the download counts as
                        // failed.
                        long total = response.body().contentLength();
                        isFolderExist();
                        // Any leftover temp file with the same name is removed before writing.
                        File outFile = new File(TEMP_FILEPATH, fileName);
                        outFile.delete();
                        fos = new FileOutputStream(outFile);
                        is = response.body().byteStream();
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Progress is capped at 0.99 so the dialog does not show completion
                            // before the unzip and launch. Example: 1,980,000 of 2,000,000 bytes
                            // gives 0.99 and shows 0.99; 1,000,000 gives 0.5.
                            if (total > 0) {
                                final float nowProgress = ((float) sum / (float) total);
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (mPlayGameDialog != null && mPlayGameDialog
                                                        .isShowing()) {
                                                    if (nowProgress >= 0.99) {
                                                        mPlayGameDialog.progressChange(0.99f);
                                                    } else {
                                                        mPlayGameDialog.progressChange(nowProgress);
                                                    }
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                            }
                        }
                        fos.flush();
                        // Only a byte count equal to the announced length goes further; a short
                        // read leaves downloadSuccess false.
                        if (sum == total) {
                            String currentMd5 = "";
                            // With sEngineZipMd5Delay at 0 or more, the code waits 300 ms before
                            // hashing.
                            if (NTAvg.sEngineZipMd5Delay >= 0) {
                                Thread.sleep(300);
                            }
                            // A mismatch on the temp file is only logged, after getFileMD5New is
                            // tried as a second hash; the decision is made on the moved file
                            // below.
                            if (!TextUtils.isEmpty(md5)) {
                                String tempPath = TEMP_FILEPATH + File.separator +
                                        fileName;
                                File tempFile = new File(tempPath);
                                currentMd5 = CommonUtil.getFileMD5(tempFile);
                                String tempLog = tempFile.length() + "," + total + "," +
                                        currentMd5;
                                if (!md5.equals(currentMd5)) {
                                    currentMd5 = CommonUtil.getFileMD5New(tempFile);
                                    tempLog += tempFile.length() + "," + total + "," + md5 + ","
                                            + currentMd5;
                                    if (!md5.equals(currentMd5)) {
                                        A13SdkLogManager.getInstance().openLog(-1, 5005031,
                                                tempLog + "," + new File(tempPath).length());
                                    }

                                }
                            }
                            downloadSuccess = RenameFile(fileName, fileName);
                            if (!downloadSuccess) {
                                A13SdkLogManager.getInstance().openLog(-1,
                                        5005032, "引擎文件下载，文件复制失败");
                            }
                            if (downloadSuccess) {//md5校验
                                if (!TextUtils.isEmpty(md5)) {
                                    if (NTAvg.sEngineZipMd5Delay >= 0) {
                                        Thread.sleep(200);
                                    }
                                    // The moved file must match md5 by either hash method. With an
                                    // empty md5 this check is skipped, and a successful move
                                    // counts as success.
                                    File doneFile = new File(DONE_FILEPATH + File.separator +
                                            fileName);
                                    currentMd5 = CommonUtil.getFileMD5(doneFile);
                                    String doneLog = doneFile.length() + "," + total + "," +
                                            currentMd5;
                                    downloadSuccess = md5.equals(currentMd5);
                                    if (!downloadSuccess) {
                                        currentMd5 = CommonUtil.getFileMD5New(doneFile);
                                        doneLog += doneFile.length() + "," + total + "," + md5
                                                + "," + currentMd5;
                                        downloadSuccess = md5.equals(currentMd5);
                                    }
                                    if (!downloadSuccess) {
                                        A13SdkLogManager.getInstance().openLog(-1,
                                                5005033, doneLog + "," + doneFile.length());
                                    }
                                }
                            }

                            // When sEngineZipMd5Log1 is 0, a file whose length equals the
                            // announced length is accepted even after the md5 fails.
                            if (!downloadSuccess) {
                                //md5校验失败，只检验长度
                                if ((NTAvg.sEngineZipMd5Log1 == 0) && (new File(DONE_FILEPATH + File.separator + fileName).length() == total)) {
                                    downloadSuccess = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // 结果在finally中统一处理
                    } finally {
                        // The finally block decides the outcome even when reading threw. On
                        // success it clears the engine folder, unzips, deletes the zip, stores the
                        // new version and continues with checkGameStatus.
                        success = downloadSuccess;
                        boolean unzip = false;
                        if (success) {
                            try {
                                SDCardUtil.deleteEngineFile();
                                String zipPath = SDCardUtil.getAppDir() + fileName;
                                unzip = A13FileUtil.upZipFile(zipPath, SDCardUtil
                                        .getRealEngineDir());
                                if (unzip) {
                                    SDCardUtil.deleteFile(zipPath);
                                    TextInfoUtil.setEngineVersion(version);
                                    checkGameStatus(activity, gameId);
                                }
                            } catch (Exception e) {
                                A13SdkLogManager.getInstance().openLog(-1,
                                        5005034, "引擎文件下载，md5校验失败1" +
                                                e.toString());
                            }
                            if (!unzip) {
                                A13SdkLogManager.getInstance().openLog(-1,
                                        5005035, "引擎文件解压失败");
                            }

                        } else {
                            // A failed download toasts a retry message unless this thread's id is
                            // already in mTidList.
                            if (mTidList == null || !mTidList.contains(Thread.currentThread()
                                    .getId())) {
                                playGameFail("启动作品失败，请重试");
                            }
                        }
                        // Any outcome without a successful unzip ends in playGameFail, which hides
                        // the dialog; on the failure branch this follows the toast above.
                        if (!unzip) {
                            playGameFail("");
                        }
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (Exception e) {

                        }
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });
        } catch (Exception e) {
            playGameFail("启动作品失败，请重试");
        }
    }

    /**
     * Result of the latest stream download. It is reset when a stream or task download starts and
     * set in the stream download's finally block.
     */
    volatile boolean success = false;

    /**
     * Downloads the engine through DownloadManagerPro into the done folder under a time-stamped
     * name. In OnDownloadCompleted it verifies, unzips and continues with checkGameStatus.
     * mTaskToken ties the callbacks to the newest task. A task that cannot be started falls back
     * to downloadEngineNew, and so does a failed check or unzip on devices listed in
     * sEngineZipMd5Udid.
     */
    private void downloadEngineNew1(final Activity activity, final String url, final String
            version,
                                            final int gameId, final String md5) {
        mHadDownloadEngine = false;
        TextInfoUtil.setEngineVersion("1");
        SDCardUtil.deleteEngineFile();
        SDCardUtil.deleteEngineZip();
        success = false;
        // The millisecond time stamp gives each task its own file name, separate from earlier
        // tasks.
        final String fileName = "engine_" + System.currentTimeMillis() + ".zip";
        final DownloadManagerListener callBack = new DownloadManagerListener() {
            @Override
            public void OnDownloadRebuildStart(long taskId) {

            }

            @Override
            public void OnDownloadRebuildFinished(long taskId) {

            }

            @Override
            public void OnDownloadStarted(long taskId) {

            }

            @Override
            public void OnDownloadPaused(long taskId) {

            }

            @Override
            public void onDownloadProcess(long taskId, final double percent, final long
                    downloadSize) {
                // Progress from an older task is ignored. percent arrives on a 0 to 100 scale and
                // is shown capped at 0.99: 42.5 becomes 0.425, and 99.6 becomes 0.99.
                if (mHandler != null && mTaskToken == taskId) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mPlayGameDialog != null && mPlayGameDialog.isShowing()) {
                                    if ((percent / 100) >= 0.99) {
                                        mPlayGameDialog.progressChange(0.99f);
                                    } else {
                                        mPlayGameDialog.progressChange((float) percent / 100);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            @Override
            public void OnDownloadFinished(long taskId) {

            }

            @Override
            public void OnDownloadCompleted(long taskId, String oldMd5, long downloadSize) {
                try {
                    // With sEngineZipMd5Delay at 0 or more, the callback waits 500 ms before
                    // checking.
                    if (NTAvg.sEngineZipMd5Delay >= 0) {
                        Log.e("WWWWWW", "11114");
                        Thread.sleep(500);
                    }
                    // A completion for a task other than the current one is dropped only when
                    // sEngineZipMd5Delay is exactly 0; with any other value it is processed like
                    // the current task.
                    if (taskId != mTaskToken && NTAvg.sEngineZipMd5Delay == 0) {
                        A13SdkLogManager.getInstance().openLog(-1,
                                5004, "启动频繁" + taskId + "," + mTaskToken);
                        return;
                    }
                    String tempPath = DONE_FILEPATH + File.separator +
                            fileName;
                    boolean mdSuccess = false;
                    // The md5 gets three chances to match: getFileMD5, getFileMD5New and the md5
                    // the manager reports. With an empty md5 none of them runs and mdSuccess stays
                    // false, so the length check below is the only way through.
                    if (!TextUtils.isEmpty(md5)) {
                        File tempFile = new File(tempPath);
                        String currentMd5 = CommonUtil.getFileMD5(tempFile);
                        String tempLog = tempFile.length() + "," + currentMd5 + ",";
                        mdSuccess = md5.equals(currentMd5);
                        if (!mdSuccess) {
                            currentMd5 = CommonUtil.getFileMD5New(tempFile);
                            tempLog += tempFile.length() + "," + md5 + "," + currentMd5;
                            mdSuccess = md5.equals(currentMd5);
                        }
                        if (!mdSuccess) {
                            mdSuccess = md5.equals(oldMd5);
                        }
                        if (!mdSuccess) {
                            A13SdkLogManager.getInstance().openLog(-1,
                                    5005053, tempLog + "," + new File(tempPath).length() + "," +
                                            oldMd5);
                        }
                    }
                    // When sEngineZipMd5Log1 is 0 or more, a difference between the server md5 and
                    // the manager's md5 is logged.
                    if (NTAvg.sEngineZipMd5Log1 >= 0 && !TextUtils.isEmpty(md5) && !md5.equals
                            (oldMd5)) {
                        A13SdkLogManager.getInstance().openLog(-1,
                                5005054, md5 + "," + oldMd5);
                    }
                    if (!mdSuccess) {
                        //md5校验失败，只检验长度
                        if ((NTAvg.sEngineZipMd5Log1 == 0) && (new File(tempPath).length() ==
                                downloadSize)) {
                            mdSuccess = true;
                        }
                    }
                    // Existing engine files are cleared even when verification failed, so a failed
                    // task leaves no engine installed.
                    SDCardUtil.deleteEngineFile();
                    String zipPath = SDCardUtil.getAppDir() + fileName;
                    boolean unzip = false;
                    if (mdSuccess) {
                        unzip = A13FileUtil.upZipFile(zipPath, SDCardUtil
                                .getRealEngineDir());
                    }
                    if (unzip) {
                        SDCardUtil.deleteFile(zipPath);
                        //校验成功 删除压缩包
                        if (NTAvg.sEngineZipMd5Delay == 0) {
                            // With sEngineZipMd5Delay at 0, leftover engine zips are also removed.
                            SDCardUtil.deleteEngineZipNew();
                        }
                        TextInfoUtil.setEngineVersion(version);
                        checkGameStatus(activity, gameId);
                    } else {
                        //校验或解压失败
                        if (mdSuccess) {
                            A13SdkLogManager.getInstance().openLog(-1,
                                    50050358, "引擎文件解压失败");
                        }
                        // Devices listed in sEngineZipMd5Udid retry with the OkHttp stream
                        // download; all other devices fail with a retry message.
                        if (!TextUtils.isEmpty(NTAvg.sEngineZipMd5Udid) && NTAvg
                                .sEngineZipMd5Udid.contains(NTAvg.sDeviceId)) {
                            downloadEngineNew(activity, url, version, gameId, md5);
                        } else {
                            playGameFail("启动作品失败，请重试");
                        }
                    }
                } catch (Exception e) {
                    playGameFail("启动作品失败，请重试");
                    A13SdkLogManager.getInstance().openLog(-1,
                            5005034, "引擎文件下载，md5校验失败1" +
                                    e.toString());
                }

            }

            @Override
            public void connectionLost(long taskId) {
                playGameFail("启动作品失败，请重试");
            }
        };
        // The manager is reused across attempts until openActivity drops it; init rebinds it to
        // the done folder and to this callback.
        if (downloadManager == null) {
            downloadManager = new DownloadManagerPro(activity.getApplicationContext());
        }
        downloadManager.init(DONE_FILEPATH + File.separator, 1, callBack);
        // addTask's id becomes the current token before the task starts, so the earliest callbacks
        // already match it.
        mTaskToken = downloadManager.addTask(fileName, url, true, false);
        try {
            downloadManager.startTask(mTaskToken);
        } catch (Exception e) {
            // The task could not start, so the OkHttp stream path is tried instead.
            downloadEngineNew(activity, url, version, gameId, md5);
        }
    }

    /**
     * Downloads on a DownloadThread with HttpURLConnection, with up to three attempts. The loop
     * and the read loop inside it stop once the thread's id is in mTidList or its finish flag is
     * set. Any previous thread is flagged finished before the new one starts.
     */
    private void downloadEngineOld(final Activity activity, final String url, final String
            version,
                                   final int gameId, final String md5) {
        try {
            mHadDownloadEngine = false;
            TextInfoUtil.setEngineVersion("1");
            SDCardUtil.deleteEngineFile();
            SDCardUtil.deleteEngineZip();
            if (mDownLoadThread != null) {
                mDownLoadThread.setFinish(true);
            }
            mDownLoadThread = new DownloadThread(new Runnable() {
                @Override
                public void run() {
                    // While this thread is the newest one, playGameFail records its id in
                    // mTidList, so a failure reported for this launch also ends this thread's
                    // loop.
                    mCurrentTid = Thread.currentThread().getId();
                    int index = 0;
                    // index starts at 0 and the finally block adds 1, so an attempt that fails
                    // without a failure report can repeat up to three times. Success sets index to
                    // 3 and a finish flag sets it to 5, and either ends the loop. The failure
                    // branch below calls playGameFail, which usually adds this thread's id to
                    // mTidList before the next check.
                    while (index < 3 && (mTidList == null || !mTidList.contains(Thread
                            .currentThread().getId()))) {
                        boolean downloadSuccess = false;
                        boolean unzip = false;
                        String fileName = "";
                        RandomAccessFile mRandomAccessFile = null;
                        try {
                            URL mUrl = new URL(url);
                            HttpURLConnection httpURLConnection =
                                    (HttpURLConnection) mUrl.openConnection();
                            //设置连接超时为500秒
                            httpURLConnection.setConnectTimeout(500000);
                            //设置读取超时为1000秒
                            httpURLConnection.setReadTimeout(1000000);
                            // Accept-Encoding comes from NTAvg.sAcceptEncoding and the Referer
                            // from NTAvg.getReferer().
                            httpURLConnection.setRequestProperty("Accept-Encoding",
                                    NTAvg.sAcceptEncoding);
                            httpURLConnection.setRequestProperty("Referer", NTAvg.getReferer());
                            String absoluteUrl = url;
                            String name1 = absoluteUrl.substring(absoluteUrl.lastIndexOf("/")
                                    + 1);
                            String nee = "";
                            if (name1.contains(".")) {
                                nee = name1.replaceAll(".", "");
                            } else {
                                nee = name1;
                            }
                            fileName = "engine_" + nee + ".zip";
                            long total = httpURLConnection.getContentLength();
                            isFolderExist();
                            String absolutePath = TEMP_FILEPATH + File.separator + fileName;
                            File temp = new File(absolutePath);
                            temp.delete();
                            // In rwd mode every write of file content goes through to storage, and
                            // the file is pre-sized to the announced length.
                            mRandomAccessFile = new RandomAccessFile(absolutePath, "rwd");
                            mRandomAccessFile.setLength(total);
                            InputStream is = httpURLConnection.getInputStream();
                            byte[] buf = new byte[4096];
                            int len = 0;
                            long curProgress = 0;
                            // The read also stops early when the thread is flagged finished or
                            // cancelled through mTidList.
                            while ((len = is.read(buf)) != -1 && mDownLoadThread != null &&
                                    !mDownLoadThread.isFinish() && (mTidList == null ||
                                    !mTidList.contains(Thread.currentThread().getId()))) {
                                mRandomAccessFile.write(buf, 0, len);
                                curProgress += len;
                                if (total > 0) {
                                    final float nowProgress = ((float) curProgress / (float)
                                            total);
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (mPlayGameDialog != null &&
                                                            mPlayGameDialog.isShowing()) {
                                                        if (nowProgress >= 0.99) {
                                                            mPlayGameDialog.progressChange
                                                                    (0.99f);
                                                        } else {
                                                            mPlayGameDialog.progressChange
                                                                    (nowProgress);
                                                        }
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }
                                        });
                                    }
                                }
                            }
                            // A finished flag means a newer download or a dismissed dialog has
                            // taken over, and index 5 ends the loop after this attempt.
                            if (mDownLoadThread != null && mDownLoadThread.isFinish()) {
                                index = 5;
                            }
                            // Only a complete byte count is moved and checked; the hash of the
                            // temp file is only logged.
                            if (curProgress == total) {
                                if (!TextUtils.isEmpty(md5)) {
                                    String currentMd5 = CommonUtil.getFileMD5(new File
                                            (absolutePath));
                                    if (!md5.equals(currentMd5)) {
                                        A13SdkLogManager.getInstance().openLog(-1,
                                                500503, "引擎文件下载，md5校验失败temp" + currentMd5 + ":"
                                                        + md5);
                                    }
                                }
                                String type = httpURLConnection.getHeaderField("Content-Type");
                                String newFileName = fileName;
                                if (!TextUtils.isEmpty(type)) {
                                    // A Content-Type that mentions mp3 adds an .mp3 suffix to the
                                    // stored name.
                                    if (type.contains("mp3") && !fileName.endsWith(".mp3")) {
                                        newFileName = fileName + ".mp3";
                                    }
                                }

                                downloadSuccess = RenameFile(fileName, newFileName);
                                if (!downloadSuccess) {
                                    A13SdkLogManager.getInstance().openLog(-1,
                                            500503, "引擎文件下载，文件复制失败");
                                }
                                if (downloadSuccess) {//md5校验
                                    if (!TextUtils.isEmpty(md5)) {
                                        String currentMd5 =
                                                CommonUtil.getFileMD5(new File(DONE_FILEPATH
                                                        + File.separator + newFileName));
                                        downloadSuccess = md5.equals(currentMd5);
                                        if (!downloadSuccess) {
                                            A13SdkLogManager.getInstance().openLog(-1,
                                                    500503, "引擎文件下载，md5校验失败" + currentMd5 + ":"
                                                            + md5);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {

                        } finally {
                            // The attempt is counted before the outcome is decided. On success the
                            // code unzips, stores the version and continues with checkGameStatus.
                            index++;
                            if (downloadSuccess) {
                                try {
                                    SDCardUtil.deleteEngineFile();
                                    String zipPath = SDCardUtil.getAppDir() + fileName;
                                    unzip = A13FileUtil.upZipFile(zipPath, SDCardUtil
                                            .getRealEngineDir());
                                    if (unzip) {
                                        SDCardUtil.deleteFile(zipPath);
                                        TextInfoUtil.setEngineVersion(version);
                                        checkGameStatus(activity, gameId);
                                    }
                                } catch (Exception e) {
                                    A13SdkLogManager.getInstance().openLog(-1,
                                            500503, "引擎文件下载，md5校验失败1" +
                                                    e.toString());
                                }
                                if (unzip) {
                                    index = 3;
                                } else {
                                    A13SdkLogManager.getInstance().openLog(-1,
                                            500503, "引擎文件解压失败");
                                }
                            } else {
                                // A failed attempt toasts a retry message unless the thread is
                                // already cancelled.
                                if (mTidList == null || !mTidList.contains(Thread
                                        .currentThread().getId())) {
                                    playGameFail("启动作品失败，请重试");
                                }
                            }
                            try {
                                if (mRandomAccessFile != null) {
                                    mRandomAccessFile.close();
                                }
                            } catch (Exception e) {

                            }
                            // After the last attempt without a successful unzip, playGameFail
                            // hides the dialog.
                            if (index >= 3 && !unzip) {
                                playGameFail("");
                            }
                        }
                    }
                }
            }, false);
            mDownLoadThread.start();
        } catch (Exception e) {
            playGameFail("启动作品失败，请重试");
        }
    }

    /**
     * Looks up the expected zip md5 before downloading. A failed lookup, a null body or a null md5
     * still leads to a download, and the download paths then skip the md5 comparison, since
     * TextUtils.isEmpty treats null and empty alike.
     */
    private void getEngineMd5(final String engineMd5Url, final Activity activity, final String
            url,
                              final String version, final int gameId) {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(engineMd5Url, params, new
                ResultCallback<EngineMd5Bean>() {
                    @Override
                    public void onFailure(String exception) {
                        //接口出现异常仍然继续流程
                        downloadEngine(activity, url, version, gameId, "");
                    }

                    @Override
                    public void onResponse(EngineMd5Bean response) {
                        String newEngineMd5 = "";
                        if (response != null) {
                            newEngineMd5 = response.getMd5();
                        }
                        downloadEngine(activity, url, version, gameId, newEngineMd5);
                    }
                });
    }

    /**
     * Creates the temp folder before a download writes to it. Returns true when the folder already
     * existed or was created; callers do not use the value.
     */
    private boolean isFolderExist() {
        boolean result = false;
        File fileFolder = null;
        try {
            String filePath = TEMP_FILEPATH;
            fileFolder = new File(filePath);
            if (!fileFolder.exists()) {
                result = fileFolder.mkdirs();
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Starts the play activity. The native engine is used only when updateFlag is 1, localStorage
     * has been migrated and NTAvg.sUseNewActivity is 0 or more; otherwise the H5 activity starts.
     * With sUseNewActivity at 0, orientation mode 1 goes to NativePlayGameActivity1 and any other
     * mode to NativePlayGameActivity2; larger values use NativePlayGameActivity.
     */
    private synchronized void openActivity(int updateFlag, Activity activity, int gameId,
                                           int versionCode, int orientationMode, int gameMode) {
        // A launch already in progress wins, and later calls do nothing while the static flag is
        // set.
        if (mGameOpenProcess) {
            return;
        }
        mGameOpenProcess = true;
        // LocalStorage已迁移时使用原生引擎，否则使用H5引擎
        if (updateFlag == 1 && TextInfoUtil.getCopyH5Storage() && NTAvg.sUseNewActivity >= 0) {
            // sEngineType records which engine was chosen: 1 for native, 2 for H5.
            NTAvg.sEngineType = 1;
            A13SdkLogManager.getInstance().gamePlay(activity, gameId, "0", "点击播放按钮");
            Intent i = new Intent();
            TextInfoUtil.setEngineNormalStart(0);
            i.putExtra(NativePlayGameActivity.GAME_ID, gameId);
            i.putExtra(NativePlayGameActivity.GAME_VERSION, versionCode);
            i.putExtra(NativePlayGameActivity.GAME_MODE, orientationMode);
            i.putExtra(NativePlayGameActivity.GAME_EDIT_MODE, gameMode);
            AvgSdkUtils.rePlayGame();
            if(NTAvg.sUseNewActivity == 0) {
                Log.e("play", "orientationMode:" + orientationMode);
                if (orientationMode == 1) {
                    i.setClass(activity, NativePlayGameActivity1.class);
                } else {
                    i.setClass(activity, NativePlayGameActivity2.class);
                }
            } else {
                i.setClass(activity, NativePlayGameActivity.class);
            }
            // Crash reports are tagged with the game id only on the native path.
            AvgSdkUtils.sCrashReportGameId = gameId;
            activity.startActivity(i);
        } else {
            NTAvg.sEngineType = 2;
            A13SdkLogManager.getInstance().gamePlay(activity, gameId, "0", "点击播放按钮");
            Intent i = new Intent();
            i.putExtra(H5PlayGameActivity.GAME_ID, gameId);
            i.putExtra(H5PlayGameActivity.GAME_VERSION, versionCode);
            i.putExtra(H5PlayGameActivity.GAME_MODE, orientationMode);
            i.setClass(activity, H5PlayGameActivity.class);
            activity.startActivity(i);
        }
        // The download manager is not kept past a launch; downloadEngineNew1 creates a new one the
        // next time.
        downloadManager = null;
    }

    /**
     * Common exit for failures and for a successful hand-off. It records mCurrentTid to cancel the
     * current old-style download thread, toasts the message unless the game already started,
     * cancels the pending show and timeout runnables, and posts the hide runnable. After
     * playGameFinish has nulled the runnables, only the id and toast steps remain.
     */
    final void playGameFail(String message) {
        if (mTidList != null && !mTidList.contains(mCurrentTid)) {
            mTidList.add(mCurrentTid);
        }
        if (!mHadStart) {
            ToastUtil.getInstance().toast(message);
        }
        if (mShowDialogRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mStartGameTimeOut != null && mHandler != null) {
            mHandler.removeCallbacks(mStartGameTimeOut);
        }
        if (mHideDialogRunnable != null && mHandler != null) {
            mHandler.post(mHideDialogRunnable);
        }
    }

    /**
     * Last gate before launching. A failed check of the root or jsmode checklist wipes the engine
     * on a background thread and sets the stored version to "1", then re-runs checkVersion after
     * 100 ms. The third failure in a row shows a final message instead: mCheckTime going from 0 to
     * 1 retries, from 1 to 2 retries, and from 2 to 3 stops.
     */
    private void startPlayActivity(int updateFlag, Activity activity, int gameId, int versionCode,
                                   int orientationMode, int gameMode) {
        if(mHandler != null && mCopyLocalStorageOut != null){
            mHandler.removeCallbacks(mCopyLocalStorageOut);
        }
        // A dismissed dialog or an earlier launch has already set mHadStart, so the code only
        // closes out.
        if (mHadStart) {
            playGameFail("");
            return;
        }
        // The jsmode checklist is checked only when the root checklist passes.
        String checkResult1 = checkFileMd5(0);
        String checkResult = "";
        if (TextUtils.isEmpty(checkResult1)) {
            checkResult = checkFileMd5(1);
        } else {
            checkResult = checkResult1;
        }
        if (!TextUtils.isEmpty(checkResult)) {
            A13SdkLogManager.getInstance().openLog(0, 500503, "engine_file_verification_failed:" + checkResult);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    TextInfoUtil.setEngineVersion("1");
                    SDCardUtil.deleteEngineFile();
                    SDCardUtil.deleteEngineZip();
                }
            }).start();
            mCheckTime++;
            if (mCheckTime < 3) {
                playGameFail("");
                //校验不通过，稍后重新检查版本
                try {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        checkVersion(activity, gameId);
                                    } catch (Exception e){
                                    }
                                }
                            });
                        }
                    }, 100);
                } catch (Exception e) {
                }
            } else {
                playGameFail("播放器更新失败，请重试~");
            }
            return;
        } else {
            // mHadStart becomes true before playGameFail, so that call hides the dialog and
            // cancels the watchdog without a toast, and later copy callbacks or retries cannot
            // launch a second time.
            mHadStart = true;
            playGameFail("");
            mGamePlayStartTime = System.currentTimeMillis();
            NTAvg.sHadPlayed = true;
            openActivity(updateFlag, activity, gameId, versionCode, orientationMode,
                    gameMode);
        }
    }

    /**
     * Starts a launch attempt on a thread with a Looper, where mHandler is created. It resets the
     * per-attempt flags, stops any archive-copy thread, and builds a non-cancelable dialog with
     * the show, hide and timeout runnables. It then either starts CopyArchiveRunnable or asks the
     * server for versions. A required app update posts CheckAppVersionEvent and stops. An
     * installed engine with a matching version goes to checkGameStatus; otherwise the engine is
     * downloaded, with or without a fetched md5 depending on NTAvg.sCheckEngineZipMd5.
     */
    public void checkVersion(final Activity activity, final int gameId) {
        mHandler = new Handler();
        mHadStart = false;
        mHadDownloadEngine = false;
        // With no activity, no dialog is built and no request is sent.
        if (activity == null) {
            return;
        }
        if (mCopyArchiveThread != null) {
            try {
                mCopyArchiveThread.interrupt();
                mCopyArchiveThread.stop();
                mCopyArchiveThread.isDaemon();
                mCopyArchiveThread = null;
            } catch (Exception e) {

            }
        }
        mPlayGameDialog = new CommonProgressDialog(activity);
        if (mPlayGameDialog.getWindow() != null) {
            mPlayGameDialog.getWindow().setDimAmount(0.0f);
        }
        mPlayGameDialog.setCanceledOnTouchOutside(false);

        mPlayGameDialog.setCancelable(false);
        // Dismissal for any reason ends the attempt. mHadStart blocks further launches and toasts,
        // the current download thread is cancelled and flagged finished, and every pending Handler
        // callback is dropped.
        mPlayGameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mHadStart = true;
                mTidList.add(mCurrentTid);
                if (mDownLoadThread != null) {
                    mDownLoadThread.setFinish(true);
                }
                if (mHandler != null && mStartGameTimeOut != null) {
                    mHandler.removeCallbacks(mStartGameTimeOut);
                }
                if (mHandler != null && mCopyLocalStorageOut != null) {
                    mHandler.removeCallbacks(mCopyLocalStorageOut);
                }
                if(mHandler != null){
                    mHandler.removeCallbacks(null);
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        });
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPlayGameDialog != null && !mPlayGameDialog.isShowing()) {
                        mPlayGameDialog.show();
                        // A launch that already reached checkGameStatus when the dialog appears
                        // shows 0.99; otherwise the download starts at 0.01.
                        if (mHadDownloadEngine) {
                            mPlayGameDialog.progressChange(0.99f);
                        } else {
                            mPlayGameDialog.progressChange(0.01f);
                        }
                    }
                } catch (Exception e) {

                }
            }
        };
        mHideDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPlayGameDialog != null && mPlayGameDialog.isShowing()) {
                        mPlayGameDialog.dismiss();
                    }
                    // Once the reference is dropped, a later show runnable finds no dialog; only
                    // checkVersion builds a new one.
                    if(mPlayGameDialog != null){
                        mPlayGameDialog = null;
                    }
                } catch (Exception e) {

                }
            }
        };
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mHideDialogRunnable != null) {
            mHandler.removeCallbacks(mHideDialogRunnable);
        }
        mStartGameTimeOut = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPlayGameDialog != null && mPlayGameDialog.isShowing()) {
                        ToastUtil.getInstance().toast("启动失败，请检查网络并重试！");
                    }
                    playGameFail("");
                } catch (Exception e) {

                }
            }
        };
        // Until archives have been copied, the copy runnable takes over this attempt in place of
        // the version check, and it receives this instance.
        if (!PreferenceUtil.getHadCopyArchive()) {
            new Thread(new CopyArchiveRunnable(this, activity, gameId)).start();

        } else {
            // The dialog appears after 600 ms so fast paths skip it, and the whole attempt fails
            // after 300000 ms (five minutes).
            mHandler.postDelayed(mShowDialogRunnable, 600);
            mHandler.postDelayed(mStartGameTimeOut, 300000);
            HashMap<String, String> params = new HashMap<>();
            // The platform is sent as 2, together with the channel, the SDK version code and the
            // SHA-1 of the app's signature.
            params.put("platform", String.valueOf(2));
            params.put("channel", NTAvg.mAppChannel);
            params.put("version", A13SdkLogManager.mVersionCode);
            params.put("signatures", CommonUtil.getSHA1(activity));
            //下载之前检测更新
            OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/app/version", params, new
                    ResultCallback<AppVersionBean>() {
                        @Override
                        public void onFailure(String exception) {
                            playGameFail(exception);
                        }

                        @Override
                        public void onResponse(AppVersionBean response) {
                            // A required update applies only when the server marks it necessary,
                            // the app key is not the test key, both versions are known and
                            // compareVersions finds the local one lower. Example: local 1.2
                            // against server 1.2.1.
                            if (activity != null && response != null && response.getData() !=
                                    null && response.getData().getApp() != null && response
                                    .getData
                                            ().getApp().getIsNecessary() == 1 &&
                                    !TextUtils.equals(NTAvg.mAppKey, "a13_sdk_test") &&
                                    !TextUtils.isEmpty(A13SdkLogManager.mVersionCode) &&
                                    !TextUtils.isEmpty(response.getData().getApp().getVersion
                                            ()) && compareVersions(A13SdkLogManager
                                    .mVersionCode, response.getData().getApp().getVersion()) < 0) {
                                EventBus.getDefault().post(new CheckAppVersionEvent(activity, response));
                                playGameFail("");
                                return;
                            }
                            if (response != null && response.getData() != null && response
                                    .getData().getEngine() != null &&
                                    !TextUtils.isEmpty(response.getData().getEngine()
                                            .getVersion()) && !TextUtils.isEmpty(response
                                    .getData().getEngine().getUrl())) {
                                // The engine counts as installed when its directory lists files
                                // and File.length() of the directory is over 1000; in any other
                                // case it is downloaded.
                                boolean needDownload = true;
                                String enginePath = SDCardUtil.getRealEngineDir();
                                File fileList = new File(enginePath);
                                File[] subFile = fileList.listFiles();
                                if (subFile != null && subFile.length > 0 && fileList.length
                                        () > 1000) {
                                    needDownload = false;
                                }

                                // An engine that is installed and matches the server version needs
                                // no download.
                                if (!needDownload && response.getData().getEngine().getVersion()
                                        .equals(TextInfoUtil.getEngineVersion())) {
                                    checkGameStatus(activity, gameId);
                                } else {
                                    // Clearing the stored checklist md5s lets checkFileMd5 accept
                                    // the checklists that come with the new engine on their first
                                    // check.
                                    PreferenceUtil.setEngineChecklistMd5Root("");
                                    PreferenceUtil.setEngineChecklistMd5Js("");
                                    if (NTAvg.sCheckEngineZipMd5 == 0) {
                                        // With sCheckEngineZipMd5 at 0, the expected md5 is
                                        // fetched from the engine url with /info?md5 appended.
                                        getEngineMd5(response.getData().getEngine().getUrl() +
                                                        "/info?md5",
                                                activity, response.getData().getEngine()
                                                        .getUrl(), response.getData().getEngine
                                                        ().getVersion(),
                                                gameId);

                                    } else {
                                        downloadEngine(activity, response.getData().getEngine()
                                                        .getUrl(),
                                                response.getData().getEngine().getVersion(),
                                                gameId, "");
                                    }
                                }
                            } else {
                                // With no usable engine info, the attempt fails with the server's
                                // state message, or with an empty message when there is none.
                                String message = "";
                                if (response != null && response.getState() != null) {
                                    message = response.getState().getMessage();
                                }
                                playGameFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * Resets the verification failure count used by startPlayActivity. checkVersion leaves the
     * count unchanged, so automatic re-checks share one limit of three.
     */
    public void initCheckTime() {
        mCheckTime = 0;
    }

    /**
     * Runs when play ends. It reports the time since launch in whole seconds through
     * GamePlayEdTimeEvent (125,400 ms gives 125), cancels every pending Handler callback, and
     * drops the dialog and runnables so a late timeout cannot fire.
     */
    public void playGameFinish() {
        int duration = (int) ((System.currentTimeMillis() - mGamePlayStartTime) / 1000);
        EventBus.getDefault().post(new GamePlayEdTimeEvent(sCurrentGameId, duration));
        if (mHandler != null && mStartGameTimeOut != null) {
            mHandler.removeCallbacks(mStartGameTimeOut);
        }
        if(mHandler != null && mCopyLocalStorageOut != null) {
            mHandler.removeCallbacks(mCopyLocalStorageOut);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        mCommonLineDialog = null;
        mPlayGameDialog = null;
        mShowDialogRunnable = null;
        mHideDialogRunnable = null;
        mCopyLocalStorageOut = null;
        mStartGameTimeOut = null;
    }

    /**
     * Re-runs checkVersion on mHandler's thread. It does nothing before the first checkVersion has
     * created mHandler.
     */
    public void reCheckVersion(final Activity activity, final int gameId) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        checkVersion(activity, gameId);
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Compares dot-separated numeric versions part by part, treating a missing part as 0, and
     * returns -1, 0 or 1. Examples: 1.2 against 1.2.0 gives 0; 1.2 against 1.2.1 gives -1, since
     * the third part 0 is below 1; 1.10 against 1.9 gives 1, since 10 is above 9. A non-numeric
     * part throws NumberFormatException.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Thread with a volatile finish flag that downloadEngineOld's outer and read loops poll.
     * Setting the flag makes the running download stop after its current read.
     */
    public static class DownloadThread extends Thread {
        private volatile boolean mFinish;

        public boolean isFinish() {
            return mFinish;
        }

        public void setFinish(boolean finish) {
            mFinish = finish;
        }

        /**
         * The flag starts as given; downloadEngineOld passes false.
         */
        public DownloadThread(Runnable target, boolean finish) {
            super(target);
            mFinish = finish;
        }
    }
}
