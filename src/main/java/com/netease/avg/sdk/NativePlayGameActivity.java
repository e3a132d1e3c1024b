/*
 * Runs a game inside the Cocos engine activity. onCreate checks a start flag, creates the save and
 * local directories, passes the engine its paths and a JSON init bean, then calls initPlayInfo,
 * which sets orientation, the wake lock, audio focus, two network fetches and repeating handler
 * tasks for memory sampling and heartbeat logs. Engine and SDK requests arrive as EventBus events
 * on the main thread; most open a dialog or forward to AvgSdkUtils. Back presses go through
 * onBackPressed, which closes the menu overlay, dismisses a shared dialog, or starts clickGameBack
 * to ask the engine whether a save is running before confirming exit. Share results from QQ, Weibo
 * and the WeChat resume path are reported against an engine request id or written as share logs,
 * and onDestroy resets static state, cancels posted runnables and drops references.
 */
package com.netease.avg.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.netease.avg.sdk.bean.ChargeMethodBean;
import com.netease.avg.sdk.bean.GameInfoBean;
import com.netease.avg.sdk.bean.InitEngineBean;
import com.netease.avg.sdk.bean.PayMethodBean;
import com.netease.avg.sdk.bean.ShareInfoBean;
import com.netease.avg.sdk.db.entity.GameConfigBean;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.event.ChargeEvent;
import com.netease.avg.sdk.event.EngineExitGameEvent;
import com.netease.avg.sdk.event.EngineFailDialogEvent;
import com.netease.avg.sdk.event.EngineLoadFinishedEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;
import com.netease.avg.sdk.event.GamePlayFinishEvent;
import com.netease.avg.a13.event.HistoryChangeEvent;
import com.netease.avg.sdk.event.OpenNativeAppEvent;
import com.netease.avg.sdk.event.SdkShowPlatformMenuEvent;
import com.netease.avg.sdk.event.ServiceUnavailableEvent;
import com.netease.avg.sdk.event.ShareImgEvent;
import com.netease.avg.sdk.event.ShowRealNameAuthEvent;
import com.netease.avg.sdk.event.ShowYouthDialogEvent;
import com.netease.avg.sdk.inteface.OnA13PayListener;
import com.netease.avg.sdk.inteface.OnDataOperateListener;
import com.netease.avg.sdk.inteface.OnGamePlayListener;
import com.netease.avg.sdk.inteface.OnImageLoadListener;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.NetWorkUtils;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.util.TextInfoUtil;
import com.netease.avg.sdk.util.ToastUtil;
import com.netease.avg.sdk.view.BottomShareView;
import com.netease.avg.sdk.view.EngineFailDialog;
import com.netease.avg.sdk.view.ForbidChargeInfoDialog;
import com.netease.avg.sdk.view.GameInfoView;
import com.netease.avg.sdk.view.MakeSureDialog;
import com.netease.avg.sdk.view.RealNameAuthDialog;
import com.netease.avg.sdk.view.SavingProfileDialog;
import com.netease.avg.sdk.view.ServiceUnavailableDialog;
import com.netease.avg.sdk.view.YouthAuthDialog;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.AvgEngineActivity;
import org.cocos2dx.lib.AvgEngineApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself the QQ listener (IUiListener) and the Weibo callback (WbShareCallback),
 * so share results from both SDKs land in this class's onComplete, onCancel, onError and
 * onWbShare* methods.
 */
public class NativePlayGameActivity extends AvgEngineActivity implements
        IUiListener, WbShareCallback {

    /**
     * Intent extra keys. A missing or zero GAME_ID makes onCreate finish at once; GAME_MODE
     * defaults to 1 and GAME_EDIT_MODE to 3 when absent.
     */
    public static String GAME_ID = "game_id";
    public static String GAME_MODE = "game_orientation_mode";
    public static String GAME_EDIT_MODE = "game_edit_mode";
    public static String GAME_VERSION = "game_version";
    private LinearLayout mGameInfoLayout = null;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Time of the last heartbeat log. onPause logs the time elapsed since it, capped at 120000 ms,
     * and both the heartbeat runnable and onResume reset it.
     */
    private long mLogTime = 0;
    /**
     * Set in initPlayInfo; onConfigurationChanged measures its 3000 ms window from this moment.
     */
    private long mCreteTime;
    /**
     * Set to true only when initPlayInfo requests landscape, and cleared by the next configuration
     * change that passes the check in onConfigurationChanged.
     */
    private boolean mConfigurationChangedFromOnCreate = false;
    /**
     * Channel of the share in progress: 0 WeChat friend, 1 WeChat timeline, 2 QQ, 3 QZone, 4
     * Weibo, as set by the share listener. shareSuccess resets it to -1 after logging.
     */
    private int mShareType = -1;
    private String mShareSession = "";
    private Bitmap bitmap = null;
    boolean mFromCharge;
    /**
     * Set when a WeChat share is started from the menu. onResume treats coming back with it set as
     * a successful share and clears it.
     */
    private boolean mFromWx = false;
    /**
     * 1 means landscape (the default) and 2 means portrait. It also decides the menu width and the
     * layout flag passed to the exit dialog.
     */
    protected int mGameMode = 1;
    private int mGameEditMode = 3;
    private ImageView mGameImageView;
    /**
     * Read by dispatchKeyEvent for its 800 ms window after resume.
     */
    private long mOnResumeTime;
    /**
     * Counts back key releases. It resets to 0 only after onBackPressed actually runs, so a press
     * ignored in the resume window still counts toward the second press that forces exit.
     */
    private int mBackClickNum = 0;
    boolean canBack;
    /**
     * While true, anti-addiction and delayed forbid dialogs are dropped, not queued.
     */
    private boolean mIsPaused;
    /**
     * Static so other SDK code can read it; onResume and onDestroy reset it to 0.
     */
    public static int sPayType = 0;
    private ServiceUnavailableDialog mServiceUnavailableDialog;

    /**
     * Beyond the super call, the only effect is clearing mConfigurationChangedFromOnCreate. That
     * happens when the flag is set or the change comes within 3000 ms of initPlayInfo. Example: a
     * change 1200 ms after creation clears the flag; a change 5000 ms later with the flag already
     * false returns early.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!mConfigurationChangedFromOnCreate && Math.abs(System.currentTimeMillis() - mCreteTime) >= 3000) {
            return;
        }
        mConfigurationChangedFromOnCreate = false;
    }

    private PopupWindow mSharePopView;
    private View.OnClickListener mShareListener;
    private String mShareRequestId;

    float x1 = 0;

    float x2 = 0;

    float y1 = 0;

    float y2 = 0;
    /**
     * Time of the last logged share success, used by shareSuccess for its 1000 ms debounce.
     */
    long mLastTime;

    private int mGameId;
    private GameInfoBean mGameInfoBean;
    private GameInfoView mGameInfoDialog;
    /**
     * Main-thread handler created in initPlayInfo. releaseMemory sets it to null, so every post
     * checks it first, and posts made after destruction become no-ops.
     */
    private Handler mHandler;

    /**
     * Repeating tasks built in initPlayInfo: memory sampling every 3000 ms, clearing the playing
     * flag after a pause delay, and a heartbeat every 120000 ms. onDestroy removes each of them
     * from the handler.
     */
    private Runnable mDoAPPMemoRunnable;
    private Runnable mPauseRunnable;
    private Runnable mHeartHeatRunnable;
    private Runnable mAdPreLoadRunnable;
    private AudioManager mAudioManager;
    /**
     * Static, so it outlives the instance. It is read from GAME_VERSION before the init bean is
     * built and reset to 0 in onDestroy.
     */
    public static int mGameVersion = 0;
    /**
     * Volatile because clickGameBack may write it on a pool or new thread while the back-dialog
     * runnable reads it on the main thread.
     */
    private volatile boolean mIsSavingProfile;

    /**
     * Order matters: start-flag check, storage and id check, directories, engine paths, engine
     * init, then play setup, user info and listeners. Any early finish skips every step after it.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android rejects window features requested after content is added, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The start flag is still set from an earlier engine launch
        if (TextInfoUtil.getEngineNormalStart() == 1) {
            // The flag is set to 1 just below for this launch, so a later launch that still finds
            // it at 1 ends the process here.
            Process.killProcess(Process.myPid());
        }
        TextInfoUtil.setEngineNormalStart(1);
        // Cleared for the new session; onDestroy sends a crash report only if it has become true
        // by then.
        AvgSdkUtils.doCrash = false;
        EventBus.getDefault().register(this);
        TextInfoUtil.setLastPlayEngineType(1);
        Config.IS_PLAYING = true;
        NTAvg.IS_PLAYING = true;
        if (getIntent() != null) {
            mGameId = getIntent().getIntExtra(GAME_ID, 0);
        }

        // This runs even when the id is 0, before the check below.
        SDCardUtil.initFile(mGameId);
        AvgSdkUtils.setLeftSlideExitGame(1);
        File externalFilesDir = getExternalFilesDir(null);
        // Without external storage or a game id nothing can be set up, so the activity finishes
        // and the return skips all engine setup.
        if (externalFilesDir == null || mGameId == 0) {
            finish();
            return;
        }
        // The local and save directories sit under the app's external files dir, are created if
        // missing, and are passed to the engine as the last two path entries.
        String localPath = externalFilesDir.getPath() + File.separator + "local";
        String savePath = externalFilesDir.getPath() + File.separator + "save";
        File file = new File(localPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String realEngineDir = SDCardUtil.getRealEngineDir();
        // Removes the final character of the engine directory; for a path ending in a separator,
        // "/x/engine/" becomes "/x/engine".
        realEngineDir = realEngineDir.substring(0, realEngineDir.length() - 1);
        // The engine takes one semicolon-joined string in a fixed order: engine dir, finished
        // resource dir, special resource dir, local dir, save dir.
        AvgEngineApi.setupCocosEnginePath(realEngineDir + ";" + SDCardUtil.GAME_RESOURCE_DONE + ";" + SDCardUtil.getGameResourceSpecial() + ";" + localPath + ";" + savePath);
        Intent intent = getIntent();
        if (intent != null) {
            mGameVersion = getIntent().getIntExtra(GAME_VERSION, 0);
        }
        // Device ids are set up here so the sDeviceId, sUniqueCheckId and sFixDeviceId values read
        // below are current.
        NTAvg.initDeviceIds();
        InitEngineBean initEngineBean = new InitEngineBean();
        initEngineBean.setAppChannel(NTAvg.mAppChannel);
        int serverType = NTAvg.sServerType;
        initEngineBean.setServerType(
                CommonUtil.buildEngineServerType(serverType));
        initEngineBean.setAppVersion(NTAvg.mVersionCode);
        initEngineBean.setDeviceId(NTAvg.sDeviceId);
        initEngineBean.setUniqueCheckId(NTAvg.sUniqueCheckId);
        initEngineBean.setPlayOnline(NTAvg.sPlayOnline);
        initEngineBean.setGameVersion(mGameVersion);
        initEngineBean.setDeviceIds(PreferenceUtil.getDeviceIds());
        // The fixed device id is included only when isBadDeviceId rejects it as not bad; otherwise
        // the field stays unset in the JSON.
        if (!NTAvg.isBadDeviceId(NTAvg.sFixDeviceId)) {
            initEngineBean.setFixedDeviceId(NTAvg.sFixDeviceId);
        }

        Log.e("WWWWWWW", new Gson().toJson(initEngineBean));
        // The engine is initialised before initPlayInfo and initEngineSdk, which then set the game
        // id and user credentials on it.
        AvgEngineApi.initCocosEngine(new Gson().toJson(initEngineBean));
        initPlayInfo(intent);
        initEngineSdk();
        initShareListener();
        AvgEngineApi.setCocosEngineLogPrint(false);
        TextInfoUtil.setHadEngineEngineType(1);
        OnGamePlayListener onGamePlayListener = NTAvg.mOnGamePlayListener;
        if (onGamePlayListener != null) {
            // Tells the host app that play has started; the argument is -1 here.
            onGamePlayListener.playStart(-1);
        }
        OnA13PayListener onA13PayListener = NTAvg.mOnA13PayListener;
        if (onA13PayListener != null) {
            // The pay listener is bound to this activity; onActivityResult forwards results to the
            // same listener.
            onA13PayListener.init(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowRealNameAuthEvent event) {
        if (event != null) {
            if (mRealNameAuthDialog != null && mRealNameAuthDialog.isShowing()) {
                return;
            }
            mRealNameAuthDialog = new RealNameAuthDialog(this, event.mType, event.mRequestId, null);
            mRealNameAuthDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowYouthDialogEvent event) {
        if (event != null) {
            if (mYouthAuthDialog != null && mYouthAuthDialog.isShowing()) {
                return;
            }
            mYouthAuthDialog = new YouthAuthDialog(this, event.mType, event.mTip, new YouthAuthDialog.Listener() {
                @Override
                public void result(int type) {
                    // The user's choice goes back to the engine under the name
                    // "avgYouthRestrictionDialog", keyed by the request id of the event that
                    // opened the dialog.
                    AvgSdkUtils.callBackToNative("avgYouthRestrictionDialog", event.mRequestId, AvgSdkUtils.buildSimpleResponse(type));
                }

                @Override
                public void findPassword() {
                    OnGamePlayListener onGamePlayListener = NTAvg.mOnGamePlayListener;
                    if (onGamePlayListener != null) {
                        // The password recovery link opens host app page 0 through the play
                        // listener.
                        onGamePlayListener.openAppPage(0, NativePlayGameActivity.this);
                    }
                }

            });
            mYouthAuthDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeEvent event) {
        if (event != null) {
            AvgSdkUtils.avgStartCharge(event.mCyb, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AntiAddictionEvent event) {
        if (event == null || mIsPaused) {
            return;
        }
        if (event.mCode == 529004) {

            if (mRealNameAuthDialog == null || !mRealNameAuthDialog.isShowing()) {
                mRealNameAuthDialog = new RealNameAuthDialog(this, 4, "", null);
                mRealNameAuthDialog.show();
            }

        } else if (event.mCode == 529003) {
            if (mForbidChargeInfoDialog == null || !mForbidChargeInfoDialog.isShowing()) {
                mForbidChargeInfoDialog = new ForbidChargeInfoDialog(this, 3, event.mMessage, null);
                mForbidChargeInfoDialog.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EngineFailDialogEvent event) {
        if (event != null) {
            EngineFailDialog engineFailDialog = new EngineFailDialog(this);
            engineFailDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServiceUnavailableEvent event) {
        // Acts only when the payload says the service is stopped (getIsStop() == 1), and leaves
        // display to the host app's listener.
        if (event != null && event.mDataBean != null && event.mDataBean.getIsStop() == 1) {
            OnGamePlayListener onGamePlayListener = NTAvg.mOnGamePlayListener;
            if (onGamePlayListener != null) {
                onGamePlayListener.showServiceUnavailable(this, event.mDataBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForbidDialogEvent event) {

        // The dialog is shown 300 ms after the event. mIsPaused is checked when the runnable runs,
        // not when the event arrives, so pausing during the delay drops it. After onDestroy nulls
        // mHandler the event is ignored.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (event != null) {
                        if (!mIsPaused) {
                            AvgSdkUtils.showForbidDialog(NativePlayGameActivity.this, event.mShow, event.mCode, event.mMessage);
                        }

                    }
                }
            }, 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenNativeAppEvent event) {
        if (event != null) {
            AvgSdkUtils.openNativeAppStore(this, event.url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EngineExitGameEvent event) {
        if (event != null) {
            // An engine exit request takes the same path as a physical back press.
            avgExitGame();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EngineLoadFinishedEvent event) {
        if (event != null) {
            avgGameLoadFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SdkShowPlatformMenuEvent event) {
        if (event != null) {
            avgGamePlayerShowPlatformMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareImgEvent event) {
        if (event != null && !TextUtils.isEmpty(event.mImg)) {
            AvgSdkUtils.shareGameImg(this, mGameInfoLayout, mGameId, NTAvg.sGameName, event.mImg, event.mRequestId);
            // Once set, the id stays until releaseMemory. From then on every share callback in
            // this session reports to this request rather than calling shareSuccess.
            mShareRequestId = event.mRequestId;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GamePlayFinishEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void avgExitGame() {
        onBackPressed();
    }

    public void avgGameLoadFinished() {

    }

    /**
     * If the menu data is not loaded yet, it is fetched with show set to true so the menu opens
     * when the response arrives; otherwise it opens now on the UI thread, and any exception is
     * swallowed.
     */
    public void avgGamePlayerShowPlatformMenu() {
        if (mGameInfoBean == null || mGameInfoBean.getData() == null) {
            loadGameInfo(true);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        showGameInfoDialog();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e("wwww", "1123");
        // Low memory is passed on to the engine as an "avgMemoryWarning" callback with an empty
        // request id.
        AvgSdkUtils.callBackToNative("avgMemoryWarning", "", AvgSdkUtils.buildSimpleResponse(""));
    }

    @Override
    public void onWarning(int i) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mBackClickNum++;
                // Right after resuming (or while a WeChat share returns) a single back press is ignored
                if ((Math.abs(System.currentTimeMillis() - mOnResumeTime) > 800 && !AvgSdkUtils.sShareGameWX) || mBackClickNum >= 2) {
                    onBackPressed();
                    mBackClickNum = 0;
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        sPayType = 0;
        mGameVersion = 0;
        AvgSdkUtils.sCrashReportGameId = 0;
        NTAvg.playFinish(mGameId, 0);
        Config.IS_PLAYING = false;
        NTAvg.IS_PLAYING = false;

        EventBus.getDefault().unregister(this);

        // The crash report is sent only when a network is present; with no network, doCrash keeps
        // its value.
        if (NetWorkUtils.getNetWorkType(this) != NetWorkUtils.NetWorkType.NONE) {
            try {
                if (AvgSdkUtils.doCrash) {
                    A13SdkLogManager.getInstance()
                            .doCrashReport();
                }
                AvgSdkUtils.doCrash = false;
            } catch (Exception e) {

            }

        }
        TextInfoUtil.setAppIsPlaying(false);
        // Callbacks are removed before releaseMemory nulls mHandler and the runnables; after that
        // they could no longer be cancelled and would keep reposting.
        if (mHandler != null && mDoAPPMemoRunnable != null) {
            mHandler.removeCallbacks(mDoAPPMemoRunnable);
        }

        if (mHandler != null && mShowBackDialogRunnable != null) {
            mHandler.removeCallbacks(mShowBackDialogRunnable);
        }

        if (mHandler != null && mAdPreLoadRunnable != null) {
            mHandler.removeCallbacks(mAdPreLoadRunnable);
        }

        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }

        if (mHandler != null && mPauseRunnable != null) {
            mHandler.removeCallbacks(mPauseRunnable);
        }

        // Passing false abandons the audio focus that initPlayInfo requested.
        stopAudio(false);
        if (mAudioManager != null) {
            mAudioManager = null;
        }
        try {
            if (mGameInfoDialog != null) {
                mGameInfoDialog = null;
            }
            if (mYouthAuthDialog != null && mYouthAuthDialog.isShowing()) {
                mYouthAuthDialog.dismiss();
            }
            if (mYouthAuthDialog != null) {
                mYouthAuthDialog = null;
            }
            if (powerManager != null) {
                powerManager = null;
            }
            if (wakeLock != null) {
                // Releases the FULL_WAKE_LOCK here as well in case a resume re-acquired it, and
                // drops the reference.
                wakeLock.release();
                wakeLock = null;
            }
            if (mSharePopView != null) {
                wakeLock = null;
            }
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
            if (mGameInfoLayout != null) {
                mGameInfoLayout.removeAllViews();
                mGameInfoLayout = null;
            }
            if (mGameImageView != null) {
                mGameImageView = null;
            }
            // Drops the remaining references. The real-name and forbid dialogs are dismissed
            // afterwards through their own fields, which releaseMemory does not touch.
            releaseMemory();

            if (mRealNameAuthDialog != null) {
                if (mRealNameAuthDialog.isShowing()) {
                    mRealNameAuthDialog.dismiss();
                }
                mRealNameAuthDialog = null;
            }
            if (mForbidChargeInfoDialog != null) {
                if (mForbidChargeInfoDialog.isShowing()) {
                    mForbidChargeInfoDialog.dismiss();
                }
                mForbidChargeInfoDialog = null;
            }
        } catch (Exception e) {
            Log.e("WWWW", e.toString());
        }
        // Cleared before super.onDestroy so late heartbeat or log calls carry no stale id.
        mGameId = 0;
        super.onDestroy();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Nulls fields only. Code that checks mHandler or a runnable for null, such as the background
     * task in clickGameBack or a reposting runnable, then stops on its own.
     */
    private void releaseMemory() {
        mGameInfoLayout = null;
        powerManager = null;
        wakeLock = null;
        mGameInfoDialog = null;
        mHandler = null;
        mAudioManager = null;
        mDoAPPMemoRunnable = null;
        mPauseRunnable = null;

        mHeartHeatRunnable = null;
        mGameInfoBean = null;
        mSharePopView = null;
        mShareListener = null;
        mShareSession = null;
        bitmap = null;
        mGameImageView = null;
        mShareRequestId = null;

        mAdPreLoadRunnable = null;
        mServiceUnavailableDialog = null;
    }

    /**
     * Passes credentials to the engine only when logged in, with a non-empty token and uid > 0.
     * When sUpdateTokenLog is above -13 it logs code 512305 on success or 512303 otherwise, with
     * "uid_token" as the payload.
     */
    private void initEngineSdk() {
        boolean islogin = UserInfo.isIsLogin();
        String avgToken = UserInfo.getCsrfToken();
        int uid = UserInfo.getUId();
        if (islogin && !TextUtils.isEmpty(avgToken) && uid > 0) {
            AvgEngineApi.setUserInfo(avgToken, uid);
            if (NTAvg.sUpdateTokenLog > -13) {
                A13SdkLogManager.getInstance()
                        .openLog(0, 512305, "" + uid + "_" + avgToken);
            }
        } else {
            if (NTAvg.sUpdateTokenLog > -13) {
                A13SdkLogManager.getInstance()
                        .openLog(0, 512303, "" + uid + "_" + avgToken);
            }
        }
        // Logcat shows only "***" in place of a non-empty token, followed by the uid.
        Log.e("avg_token", (TextUtils.isEmpty(avgToken) ? "" : "***") + "_" + uid);
        // The game id goes to three places: AvgSdkUtils, the engine, and stored prefs as the last
        // game id. The exit dialogs reset the stored value to 0.
        AvgSdkUtils.mGameId = mGameId;
        AvgEngineApi.setGameId(mGameId);
        TextInfoUtil.setLastGameId(mGameId);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Returning intents go to the shared share handler with this activity as the callback;
        // this is how Weibo results reach the onWbShare* methods.
        super.onNewIntent(intent);
        if (CommonUtil.shareHandler != null) {
            CommonUtil.shareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPaused = true;
        wakeLock.setReferenceCounted(false);
        wakeLock.release();
        if (mHandler != null && mPauseRunnable != null) {
            mHandler.removeCallbacks(mPauseRunnable);
        }
        if (mHandler != null && mPauseRunnable != null) {
            mHandler.postDelayed(mPauseRunnable, NTAvg.sPauseDelay);
        }

        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }

        // Logs the part of the current heartbeat interval already played. Example: a pause 45 s
        // after the last log writes 45000; a pause after 10 minutes writes 120000, because of the
        // cap.
        int time = (int) Math.abs(System.currentTimeMillis() - mLogTime);
        if (time >= 120000) {
            time = 120000;
        }
        A13SdkLogManager.getInstance()
                .heartHeat(1, mGameId, "page_playing", time, "", "", 0);
        mLogTime = System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        OnA13PayListener onA13PayListener = NTAvg.mOnA13PayListener;
        if (onA13PayListener != null) {
            onA13PayListener.onActivityResult(requestCode, resultCode, data);
        }

        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE
                    || resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, this);
            }
        }

    }

    @Override
    public void onBackPressed() {
        try {
            if (mGameInfoLayout != null && mGameInfoLayout.getVisibility() == View.VISIBLE) {
                if (mGameInfoDialog != null && mGameInfoDialog.doBack()) {
                } else {
                    mGameInfoLayout.setVisibility(View.GONE);
                    mGameInfoLayout.removeAllViews();
                    mGameImageView.setVisibility(View.GONE);
                    mGameInfoDialog = null;
                }
            } else {
                if (AvgSdkUtils.sDialog != null && AvgSdkUtils.sDialog.isShowing()) {
                    AvgSdkUtils.sDialog.dismiss();
                } else {

                    clickGameBack();

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The exit dialog must be shown exactly once, even though the engine query can be slow. The
     * same runnable is posted when the query returns and again as a 3000 ms fallback, and
     * mHadShowBackDialog lets only the first run show anything. Example: if the query returns in
     * 200 ms, the dialog appears then and the 3000 ms post does nothing. If the query blocks
     * longer than 3 s, the fallback shows the plain exit confirmation, because mIsSavingProfile
     * was reset to false.
     */
    private void clickGameBack() {
        mHadShowBackDialog = false;
        mIsSavingProfile = false;

        if (mShowBackDialogRunnable == null) {
            mShowBackDialogRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!mHadShowBackDialog) {
                        try {
                            showBackDialog(mIsSavingProfile);
                        } catch (Exception e) {
                        }
                    }
                    mHadShowBackDialog = true;
                }
            };
        }
        // sGameExitThread selects where the engine is asked whether it is saving: 0 on the main
        // thread, 1 on AvgSdkUtils.pool, any other value on a new thread. In mode 1 with a null
        // pool, only the 3000 ms fallback shows the dialog.
        if (NTAvg.sGameExitThread == 0) {
            mIsSavingProfile = AvgEngineApi.isSavingProfile();
            if (mHandler != null && mShowBackDialogRunnable != null) {
                mHandler.post(mShowBackDialogRunnable);
            }
        } else if (NTAvg.sGameExitThread == 1) {
            if (AvgSdkUtils.pool != null) {
                AvgSdkUtils.pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        mIsSavingProfile = AvgEngineApi.isSavingProfile();
                        if (mHandler != null && mShowBackDialogRunnable != null) {
                            mHandler.post(mShowBackDialogRunnable);
                        }
                    }
                }, 0);
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mIsSavingProfile = AvgEngineApi.isSavingProfile();
                    if (mHandler != null && mShowBackDialogRunnable != null) {
                        mHandler.post(mShowBackDialogRunnable);
                    }
                }
            }).start();
        }
        // The fallback post that guarantees a dialog even when the query never completes.
        if (mHandler != null && mShowBackDialogRunnable != null) {
            mHandler.postDelayed(mShowBackDialogRunnable, 3000);
        }
    }

    /**
     * Created once by clickGameBack and reused by later presses; onDestroy removes any pending
     * posts of it.
     */
    private Runnable mShowBackDialogRunnable;
    private volatile boolean mHadShowBackDialog;

    /**
     * While a save is in progress, the saving dialog is shown: its cancel closes the engine
     * anyway, and its ok keeps playing. Otherwise a plain exit confirmation is shown. Both closing
     * paths close the engine, clear the stored last game id and request portrait; they do not
     * finish the activity themselves.
     */
    private void showBackDialog(boolean isSavingProfile) {
        if (isSavingProfile) {
            new SavingProfileDialog(this, new SavingProfileDialog.Listener() {
                @Override
                public void cancel() {
                    AvgEngineApi.closeCocosEngine();
                    TextInfoUtil.setLastGameId(0);
                    try {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } catch (Exception e) {

                    }

                }

                @Override
                public void ok() {

                }
            }).show();
        } else {
            final MakeSureDialog makeSureDialog = new MakeSureDialog(this, "确定退出作品？",
                    new MakeSureDialog.Listener() {
                        @Override
                        public void ok() {
                            // When the window lacks focus, the focus callback, including the base
                            // class's handling, is run with true before the engine closes.
                            if (!mWindowFocused) {
                                Log.e("onWindow", "onWindowFocusChanged");
                                onWindowFocusChanged(true);
                            }
                            AvgEngineApi.closeCocosEngine();
                            TextInfoUtil.setLastGameId(0);
                            try {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "退出", "#FF7CC0", mGameMode == 1);
            makeSureDialog.show();
        }
    }

    /**
     * Tracks the latest focus state, so the exit confirmation can tell whether the window
     * currently has focus.
     */
    private boolean mWindowFocused;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mWindowFocused = hasFocus;
    }

    @Override
    public void onResume() {
        mIsPaused = false;
        super.onResume();
        mOnResumeTime = System.currentTimeMillis();
        mFromCharge = false;
        if (mFromWx) {
            mFromWx = false;
            shareSuccess();
        }

        if (AvgSdkUtils.sShareGameWX) {
            AvgSdkUtils.shareResult(mShareRequestId, 1);
            AvgSdkUtils.sShareGameWX = false;
        }
        wakeLock.acquire();

        if (mHandler != null && mPauseRunnable != null) {
            mHandler.removeCallbacks(mPauseRunnable);
        }
        TextInfoUtil.setAppIsPlaying(true);

        mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
            // Removing before posting keeps only one heartbeat chain running, however often the
            // activity resumes.
            mHandler.postDelayed(mHeartHeatRunnable, 120000);
        }
        sPayType = 0;
    }

    @Override
    public void onCancel() {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 0);
        }
    }

    @Override
    public void onComplete(Object o) {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 1);
        } else {
            shareSuccess();
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 0);
        }
    }

    /**
     * Reads GAME_ID again along with the mode extras, and creates the handler that every later
     * post relies on, so it must run before the runnables are scheduled.
     */
    private void initPlayInfo(Intent intent) {
        mCreteTime = System.currentTimeMillis();
        mHandler = new Handler();

        if (intent != null) {
            mGameId = intent.getIntExtra(GAME_ID, 0);

            mGameMode = intent.getIntExtra(GAME_MODE, 1);
            mGameEditMode = intent.getIntExtra(GAME_EDIT_MODE, 3);
        }
        Log.e("play", "Native_gameMode:" + mGameMode);

        AvgSdkUtils.initGameInfo(mGameId, mGameVersion);
        // Portrait for mode 2 and landscape for anything else. Only the landscape branch arms
        // mConfigurationChangedFromOnCreate, so the rotation that follows clears it.
        if (mGameMode == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else {
            mConfigurationChangedFromOnCreate = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        powerManager = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and keyboard lit during play. It is acquired in onResume
        // and released in onPause and onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My App:My Lock");
        // True requests transient audio focus for music, so other players are asked to give up
        // audio while the game runs.
        stopAudio(true);

        if (NTAvg.sUseNewActivityLog == 0) {
            A13SdkLogManager.getInstance().openLog(0, 5005059, "," + mGameId + "," + mGameMode);
        }
        if (UserInfo.isIsLogin()) {
            HistoryChangeEvent historyChangeEvent = new HistoryChangeEvent();
            // Logged-in users get a HistoryChangeEvent so other EventBus subscribers can refresh
            // play history.
            EventBus.getDefault().post(historyChangeEvent);
        }

        // Prefetching the menu data means the platform menu can open without waiting; it also
        // loads the cover image used for share thumbnails.
        loadGameInfo(false);
        getChargeMethod();
        mPauseRunnable = new Runnable() {
            @Override
            public void run() {
                TextInfoUtil.setAppIsPlaying(false);
            }
        };
        // Stores the app's memory use every 3000 ms by reposting itself. It stops once its
        // callbacks are removed or either reference is nulled in onDestroy.
        mDoAPPMemoRunnable = new Runnable() {
            @Override
            public void run() {
                TextInfoUtil.setLastAppMemo(CommonUtil.getAppMemory());
                if (mHandler != null && mDoAPPMemoRunnable != null) {
                    mHandler.postDelayed(mDoAPPMemoRunnable, 3000);
                }
            }
        };
        // Removing before posting guards against a second chain if this method ever runs again.
        mHandler.removeCallbacks(mDoAPPMemoRunnable);
        mHandler.post(mDoAPPMemoRunnable);

        // Each tick logs a full 120000 ms interval and resets mLogTime, so onPause only logs the
        // remainder. It is not posted here; onResume starts the first tick.
        mHeartHeatRunnable = new Runnable() {
            @Override
            public void run() {
                A13SdkLogManager.getInstance()
                        .heartHeat(1, mGameId, "page_playing", 120000L, "", "", 0);
                mLogTime = System.currentTimeMillis();
                if (mHandler != null && mHeartHeatRunnable != null) {
                    mHandler.postDelayed(mHeartHeatRunnable, 120000);
                }
            }
        };

        OnDataOperateListener onDataOperateListener = NTAvg.mOnDataOperateListener;
        if (onDataOperateListener != null) {
            try {
                GameConfigBean gameConfigBean = onDataOperateListener.getGameConfigBean(mGameId);
                // Marks the game as played and no longer new when it is new, or when it has status
                // 2 and has not been played. Example: status 2, hasNew 0, hasPlay 0 updates;
                // status 2, hasNew 0, hasPlay 1 does not; any config with hasNew 1 updates.
                if (gameConfigBean != null && (gameConfigBean.status == 2 || gameConfigBean.hasNew == 1) && (gameConfigBean.hasPlay == 0 || gameConfigBean.hasNew == 1)) {
                    gameConfigBean.hasNew = 0;
                    gameConfigBean.hasPlay = 1;
                    NTAvg.mOnDataOperateListener.updateGameConfigBean(gameConfigBean);
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Fetches the platform menu data asynchronously, and a failure only shows a toast. On a
     * response with data, the bean is stored, the cover is loaded into the hidden image view that
     * later feeds share thumbnails, and the menu opens if show is true. UI work goes through
     * runOnUiThread because the callback thread is not guaranteed here.
     */
    private void loadGameInfo(final boolean show) {
        int id = mGameId;

        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/game/" + id + "/platform-menu", params, new ResultCallback<GameInfoBean>() {
            @Override
            public void onFailure(String s) {
                ToastUtil.getInstance().toast(s);
            }

            @Override
            public void onResponse(final GameInfoBean response) {
                if (response != null && response.getData() != null) {
                    mGameInfoBean = response;
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    OnImageLoadListener onImageLoadListener = NTAvg.mOnImageLoadListener;
                                    if (onImageLoadListener != null) {
                                        onImageLoadListener.displayImage(NativePlayGameActivity.this,
                                                mGameImageView, mGameInfoBean.getData().getCover());
                                    }
                                } catch (Exception e) {

                                }

                            }
                        });
                    } catch (Exception e) {

                    }
                    if (show) {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        showGameInfoDialog();
                                    } catch (Exception e) {

                                    }

                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
    }

    /**
     * Copies each charge method's id, name and method into a PayMethodBean item and replaces
     * AvgSdkUtils.mPayMethodBean's list. Nothing changes for the "baidu" and "360_assistant"
     * channels, an empty list or a null holder, and failures are ignored.
     */
    private void getChargeMethod() {

        Map<String, String> params = new HashMap<>();
        params.put("osName", "android");
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/charge/method", params, new ResultCallback<ChargeMethodBean>() {
            @Override
            public void onResponse(ChargeMethodBean response) {
                if (response != null && response.getData() != null && !"baidu".equals(NTAvg.mAppChannel) && !"360_assistant".equals(NTAvg.mAppChannel)) {
                    List<ChargeMethodBean.DataBean> list = response.getData();
                    List<PayMethodBean.DataBean> temp = new ArrayList<>();
                    for (ChargeMethodBean.DataBean item : list) {
                        PayMethodBean.DataBean data = new PayMethodBean.DataBean();
                        data.setId(item.getId());
                        data.setName(item.getName());
                        data.setMethod(item.getMethod());
                        temp.add(data);
                    }
                    if (list.size() > 0 && AvgSdkUtils.mPayMethodBean != null) {
                        AvgSdkUtils.mPayMethodBean.setData(temp);
                    }
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    @Override
    public void init() {
        super.init();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mGameInfoLayout = new LinearLayout(this);
        mGameInfoLayout.setLayoutParams(layoutParams);
        mGameInfoLayout.setGravity(Gravity.CENTER);
        mGameInfoLayout.setOrientation(LinearLayout.VERTICAL);
        mGameInfoLayout.setVisibility(View.GONE);
        // The empty click listener makes the overlay clickable, so it consumes taps and they do
        // not fall through to the game view beneath.
        mGameInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mGameImageView = new ImageView(this);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(CommonUtil.sp2px(this, 121), CommonUtil.sp2px(this, 68));
        mGameImageView.setLayoutParams(layoutParams1);
        mGameImageView.setVisibility(View.GONE);
        mFrameLayout.addView(mGameImageView);
        mFrameLayout.addView(mGameInfoLayout);

    }

    /**
     * A single listener serves every button of the share sheet. It maps the view id to a channel,
     * fills a ShareInfoBean from the loaded menu data, logs the attempt under a new session id and
     * hands off to that channel's SDK. Unknown ids and the cancel button return before anything is
     * logged, and nothing happens until the menu data has loaded.
     */
    private void initShareListener() {
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGameInfoBean == null) {
                    return;
                }
                ShareInfoBean shareInfoBean = new ShareInfoBean();
                if (v.getId() == R.id.wx) {
                    if (!CommonUtil.isWxInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    mShareType = 0;
                    // The thumbnail is drawn from the cover image view and kept in a field so
                    // onDestroy can recycle it.
                    bitmap = CommonUtil.buildWxBitmap(NativePlayGameActivity.this, mGameImageView);
                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_WEIXIN_FRIEND);
                    shareInfoBean.setTitle("《" + mGameInfoBean.getData().getGameName() + "》| 星页：互动故事平台");
                    shareInfoBean.setText(mGameInfoBean.getData().getDescription());
                    shareInfoBean.setDesc("");
                    shareInfoBean.setLink(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameInfoBean.getData().getId() + Config.WX_TAG));
                    shareInfoBean.setShareThumb(bitmap);
                    mSharePopView.dismiss();
                    // Lets onResume count the return from WeChat as a successful share.
                    mFromWx = true;
                } else if (v.getId() == R.id.wxp) {
                    if (!CommonUtil.isWxInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    mShareType = 1;
                    bitmap = CommonUtil.buildWxBitmap(NativePlayGameActivity.this, mGameImageView);
                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_WEIXIN_TIMELINE);
                    shareInfoBean.setTitle("《" + mGameInfoBean.getData().getGameName() + "》| 星页：互动故事平台");
                    shareInfoBean.setText("");
                    shareInfoBean.setDesc("");
                    shareInfoBean.setLink(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameInfoBean.getData().getId() + Config.WXP_TAG));
                    shareInfoBean.setShareThumb(bitmap);
                    mSharePopView.dismiss();
                    mFromWx = true;
                } else if (v.getId() == R.id.qqhy) {
                    mShareType = 2;
                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_QQ);
                    shareInfoBean.setTitle("《" + mGameInfoBean.getData().getGameName() + "》" + "这么好的作品，不能只有我一个人入坑!");
                    shareInfoBean.setText(mGameInfoBean.getData().getDescription());
                    shareInfoBean.setDesc("");
                    shareInfoBean.setImage(mGameInfoBean.getData().getCover());
                    shareInfoBean.setLink(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameInfoBean.getData().getId() + Config.QQ_TAG));
                    shareInfoBean.setShareThumb(null);
                    mSharePopView.dismiss();
                } else if (v.getId() == R.id.qqzn) {
                    mShareType = 3;
                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_QZONE);
                    shareInfoBean.setTitle("《" + mGameInfoBean.getData().getGameName() + "》" + "这么好的作品，不能只有我一个人入坑!");
                    shareInfoBean.setText(mGameInfoBean.getData().getDescription());
                    shareInfoBean.setDesc("");
                    shareInfoBean.setImage(mGameInfoBean.getData().getCover());
                    shareInfoBean.setLink(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameInfoBean.getData().getId() + Config.QQP_TAG));
                    shareInfoBean.setShareThumb(null);
                    mSharePopView.dismiss();
                } else if (v.getId() == R.id.wb) {
                    mShareType = 4;
                    bitmap = CommonUtil.buildSinaBitmap(NativePlayGameActivity.this, mGameImageView);
                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_WEIBO);
                    shareInfoBean.setText("不管别人的故事多精彩，这次我要做主角！来 #星页# 体验《" + mGameInfoBean.getData().getGameName() + "》吧! " + "传送门:" + CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameInfoBean.getData().getId() + Config.WB_TAG));
                    shareInfoBean.setTitle("");
                    shareInfoBean.setDesc("");
                    shareInfoBean.setShareThumb(
                            bitmap);
                    mSharePopView.dismiss();
                } else if (v.getId() == R.id.cancel_share) {
                    mSharePopView.dismiss();
                    return;
                } else {
                    return;
                }
                // The new session id ties this attempt log to the later success log written by
                // shareSuccess.
                mShareSession = CommonUtil.getShareSession();
                if (UserInfo.isIsLogin()) {
                    // The fifth argument is 1 for a logged-in user and 0 otherwise.
                    A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 0, 1, mShareSession);
                } else {
                    A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 0, 0, mShareSession);
                }

                // Unlike WeChat, the Weibo and QQ install checks run after the attempt is logged,
                // so a missing client still leaves an attempt log.
                if (v.getId() == R.id.wb) {
                    if (!CommonUtil.isWbInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        return;
                    }
                    CommonUtil.shareWB(NativePlayGameActivity.this, shareInfoBean.getText(), shareInfoBean.getShareThumb());
                } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                    if (!CommonUtil.isQqInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装qq客户端");
                        return;
                    }
                    CommonUtil.shareQQ(NativePlayGameActivity.this, shareInfoBean, NativePlayGameActivity.this);
                } else {
                    // Both WeChat buttons reach this call; the channel set in the bean separates
                    // friend from timeline.
                    CommonUtil.shareWx(1, NativePlayGameActivity.this, shareInfoBean);
                }

            }
        };
    }

    /**
     * Reuses an existing menu view, or builds one for the current orientation and edit mode.
     * Listeners are attached on every call, so each showing gets handlers bound to the current
     * view.
     */
    private void showGameInfoDialog() {
        boolean isLand = (mGameMode == 1);

        if (mGameInfoDialog == null) {
            mGameInfoDialog = new GameInfoView(this, mGameInfoBean, isLand, mGameEditMode);
        }

        mGameInfoLayout.removeAllViews();
        mGameInfoLayout.addView(mGameInfoDialog);
        mGameInfoLayout.setVisibility(View.VISIBLE);
        mGameImageView.setVisibility(View.INVISIBLE);

        // Landscape width is 162/192 of the display width, capped at 540 sp. Example: a 1920 px
        // wide display gives 1620 px, which the cap then limits. Portrait always uses 275 sp.
        int width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 162.0f / 192);
        if (width >= CommonUtil.sp2px(this, 540)) {
            width = CommonUtil.sp2px(this, 540);
        }
        if (!isLand) {
            width = CommonUtil.sp2px(this, 275);
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGameInfoDialog.getLayoutParams();
        // Layout params are present only if the view already has them; otherwise the computed
        // width is not applied.
        if (lp != null) {
            lp.width = width;
            mGameInfoDialog.setLayoutParams(lp);
        }

        mGameInfoDialog.setGoToSceneListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends "avgStuckJumpScene" to the engine with empty id and data, then closes the
                // overlay the same way the back listener does.
                AvgSdkUtils.callBackToNative("avgStuckJumpScene", "", "");
                if (mGameInfoLayout != null && mGameInfoDialog != null) {
                    mGameInfoLayout.removeAllViews();
                    mGameInfoLayout.setVisibility(View.GONE);
                    mGameImageView.setVisibility(View.GONE);
                    mGameInfoDialog = null;
                }
            }
        });
        mGameInfoDialog.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share sheet is built once on first use and reused for later shares.
                if (mSharePopView == null) {
                    BottomShareView bottomShareView = new BottomShareView(NativePlayGameActivity.this, mShareListener);
                    mSharePopView = CommonUtil.getSharePopupView(NativePlayGameActivity.this, bottomShareView);
                }
                if (mSharePopView != null) {
                    // Dims the activity to 0.3 alpha behind the sheet.
                    CommonUtil.setBackgroundAlpha(NativePlayGameActivity.this, 0.3f);
                    mSharePopView.showAtLocation(NativePlayGameActivity.this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        mGameInfoDialog.setExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickGameBack();
            }
        });
        mGameInfoDialog.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGameInfoLayout != null && mGameInfoDialog != null) {
                    mGameInfoLayout.removeAllViews();
                    mGameInfoLayout.setVisibility(View.GONE);
                    mGameImageView.setVisibility(View.GONE);
                    mGameInfoDialog = null;
                }
            }
        });
    }

    /**
     * Kept so that duplicate events do not stack dialogs and onDestroy can dismiss whatever is
     * still showing.
     */
    private RealNameAuthDialog mRealNameAuthDialog;
    private ForbidChargeInfoDialog mForbidChargeInfoDialog;
    private YouthAuthDialog mYouthAuthDialog;

    /**
     * Drops any call within 1000 ms of the last, so onResume and an SDK callback reporting the
     * same share produce one log. Example: calls at t=0 and t=400 ms log once; a call at t=1500 ms
     * logs again. It logs success (fourth argument 1) with the login flag and resets the channel
     * to -1.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 1000) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        if (!UserInfo.isIsLogin()) {
            A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 1, 0, mShareSession);
            mShareType = -1;
        } else {
            A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 1, 1, mShareSession);
            mShareType = -1;
        }

    }

    /**
     * True requests transient music focus and false abandons it. The AudioManager is fetched
     * lazily, so the call made from onDestroy after the field was cleared still works. Returns
     * whether the request or abandon was granted.
     */
    private boolean stopAudio(boolean stop) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        }
        if (mAudioManager != null) {
            int result = stop ? mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    : mAudioManager.abandonAudioFocus(null);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return false;
    }

    @Override
    public void onWbShareSuccess() {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 1);
        } else {
            shareSuccess();
        }
    }

    @Override
    public void onWbShareCancel() {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 0);
        }
    }

    @Override
    public void onWbShareFail() {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 0);
        }
    }

}
