/*
 * Hosts an HTML5 game engine in a full-screen WebView and connects it to native storage, login,
 * payment, sharing, logging and preloading services. onCreate fixes the orientation, sets cookies
 * and WebView settings, registers this object under the bridge name, and loads the engine page
 * either from a cached local index.html or from the network. A WebViewClient intercepts GET
 * requests and answers them from files downloaded earlier, recording scene and config URLs it
 * could not serve so that preloadResource can hand them to PreLoadFileManager. JavaScript calls
 * the bridge methods, and native results such as pay, login, share and ad events come back through
 * EventBus subscribers that call EngineJSBridge functions with loadUrl. Handler runnables carry
 * the periodic work: heartbeat logging, memory sampling, delayed report uploads and the delayed
 * "not playing" flag, and onPause, onResume and onDestroy schedule or cancel them.
 */
package com.netease.avg.sdk;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.sdk.bean.ChargeMethodBean;
import com.netease.avg.sdk.bean.GameInfoBean;
import com.netease.avg.sdk.bean.LeftSlideBackBean;
import com.netease.avg.sdk.bean.PayMethodBean;
import com.netease.avg.sdk.bean.ReportCrashBean;
import com.netease.avg.sdk.bean.ReportFrameBean;
import com.netease.avg.sdk.bean.ReportLoadingBean;
import com.netease.avg.sdk.bean.ShareInfoBean;
import com.netease.avg.sdk.bean.ShareParamBean;
import com.netease.avg.sdk.bean.ShareResultBean;
import com.netease.avg.sdk.bean.UrlBean;
import com.netease.avg.sdk.bean.VideoUrlBean;
import com.netease.avg.sdk.db.ArchiveDaoUtil;
import com.netease.avg.sdk.db.LocalStorageFileUtils;
import com.netease.avg.sdk.db.entity.GameConfigBean;
import com.netease.avg.sdk.db.entity.LocalStorageBean;
import com.netease.avg.sdk.event.CheckOrderStatusEvent;
import com.netease.avg.a13.event.HistoryChangeEvent;
import com.netease.avg.sdk.event.OpenNativeAppEvent;
import com.netease.avg.sdk.event.SdkLoginChangeEvent;
import com.netease.avg.sdk.event.SdkPayEvent;
import com.netease.avg.sdk.event.SdkSlideLeftEvent;
import com.netease.avg.sdk.event.ServiceUnavailableEvent;
import com.netease.avg.sdk.event.ShareImgEvent;
import com.netease.avg.sdk.event.ShareResultEvent;
import com.netease.avg.sdk.event.ShowVideoAdsResultEvent;
import com.netease.avg.sdk.inteface.OnUpdateTokenListenner;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.manager.PreLoadFileManager;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.ArchiveUtil;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.NetWorkUtils;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.util.TextInfoUtil;
import com.netease.avg.sdk.util.ToastUtil;
import com.netease.avg.sdk.view.BottomShareView;
import com.netease.avg.sdk.view.GameInfoView;
import com.netease.avg.sdk.view.MakeSureDialog;
import com.netease.avg.sdk.view.ServiceUnavailableDialog;
import com.netease.avg.sdk.view.X5WebView;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IUiListener for the results of the Tencent QQ share calls and WbShareCallback for the
 * Weibo share results that onNewIntent forwards. When mShareRequestId is set, both sets of
 * callbacks report the outcome under that id; otherwise a successful share goes to shareSuccess.
 */
public class H5PlayGameActivity extends AppCompatActivity implements IUiListener, WbShareCallback {
    private PayMethodBean mPayMethodBean;
    private int mGameId;
    private String mGameUrl;
    private MakeSureDialog mBackDialog;
    private GameInfoBean mGameInfoBean;
    private View mBgMask;
    private GameInfoView mGameInfoDialog;
    private ImageView mGameImageView;
    private PopupWindow mSharePopView;
    private View mBack;
    private Handler mHandler;
    /**
     * Time of creation, and later of the last handled configuration change; onConfigurationChanged
     * ignores any change that comes within 3000 ms of this value.
     */
    private long mCreteTime;
    private Runnable mHeartHeatRunnable;
    public static String GAME_ID = "game_id";
    public static String GAME_MODE = "game_orientation_mode";
    public static String GAME_VERSION = "game_version";
    /**
     * Time of the last counted share success. shareSuccess uses it to drop a second success that
     * arrives within one second, for example when both onResume and a share callback report the
     * same share.
     */
    private long mLastTime;
    private Runnable mCheckRunnable;
    private Runnable mPreDownLoadRunnable;
    private Runnable mLoadChangeRunnable;
    private Runnable mReportLoadingRunnable;
    private Runnable mReportFrameRunnable;
    private Runnable mPayFinishRunnable;
    private Runnable mPauseRunable;
    private Runnable mDoAPPMemoRunnable;
    private Runnable mUpdateTokenRunnable;
    /**
     * True when TextInfoUtil.getCopyH5Storage() is false. Only while it is false does the engine
     * URL carry useNativeLocalStorage=true.
     */
    private boolean mNeedCopyH5LocalStorage;
    View view;

    /**
     * Counts avgGameFrameLog calls since the last scheduled frame upload; it resets to 0 once it
     * reaches 20 and the device has a network.
     */
    int mFrameNum = 0;

    /**
     * Logs a completed share for the channel kept in mShareType and the session kept in
     * mShareSession. The fourth logShare argument is 1 here where the click path in
     * initShareListener passes 0, and the fifth is 1 only when a user is logged in. mShareType is
     * reset to -1 afterwards.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 1000L) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        if (!TextInfoUtil.hasLogin()) {
            A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 1, 0, mShareSession);
            mShareType = -1;
        } else {
            A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 1, 1, mShareSession);
            mShareType = -1;
        }
    }

    private ArchiveDaoUtil mArchiveDaoUtil;
    private AudioManager mAudioManager;

    /**
     * Takes transient audio focus when stop is true, which makes other players pause, and gives it
     * up when stop is false. It returns true only when the system grants the request. onCreate
     * calls it with true and onDestroy with false, so the focus is held for the whole life of the
     * activity.
     */
    public boolean stopAudio(boolean stop) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager != null) {
            if (stop) {
                if (mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    return true;
                }
            } else {
                if (mAudioManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Request id of a share started by the game through ShareImgEvent. While it is non-empty,
     * share callbacks report through AvgSdkUtils.shareResult instead of shareSuccess.
     */
    private String mShareRequestId;
    private ServiceUnavailableDialog mServiceUnavailableDialog;
    private View.OnClickListener mShareListener;
    private String mUUid;

    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Scene URLs that editScene could not answer from disk. preloadResource moves them into the
     * download list and then clears this list.
     */
    private List<String> mSceneUrlList = new ArrayList<>();
    private int mGameVersion = 0;
    /**
     * Config URL that editConfig could not answer from disk; editConfig clears it to an empty
     * string once the cached file is served. preloadResource adds it to the download list when it
     * is non-empty.
     */
    private String mConfigUrl;

    /**
     * Static storage lookup keyed by string. An empty key or a key with no stored row both return
     * an empty string, so the caller cannot tell a missing item from one stored as empty.
     */
    @JavascriptInterface
    public static String avgLocalStorageGetItem(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        LocalStorageBean bean = LocalStorageFileUtils.queryOne(key);
        if (bean == null) {
            return "";
        }
        return bean.getValue();
    }

    @JavascriptInterface
    public static boolean avgLocalStorageRemoveItem(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return LocalStorageFileUtils.deleteOne(key);
    }

    /**
     * Stores the pair through LocalStorageFileUtils.insertData and passes on its boolean result.
     * An empty key is refused with false before anything is written.
     */
    @JavascriptInterface
    public static boolean avgLocalStorageSetItem(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return LocalStorageFileUtils.insertData(new LocalStorageBean(key, value));
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        // The Handler is created here on the main thread, so every runnable posted to it later
        // runs on the UI thread. That includes runnables posted from bridge methods, which the
        // WebView calls on its own background thread.
        mHandler = new Handler();
        mCreteTime = System.currentTimeMillis();
        Config.IS_PLAYING = true;
        NTAvg.IS_PLAYING = true;

        // A window feature must be requested before setContentView, which happens further down in
        // this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        AvgSdkUtils.setLeftSlideExitGame(1);
        if (intent != null) {
            mGameMode = intent.getIntExtra(GAME_MODE, 1);
            mGameId = intent.getIntExtra(GAME_ID, 0);
            mGameVersion = intent.getIntExtra(GAME_VERSION, 0);
        }
        SDCardUtil.initFile(mGameId);
        // Mode 2 means portrait; every other value, including the default of 1, means landscape.
        // The landscape path also sets mConfigurationChangedFromOnCreate so that
        // onConfigurationChanged skips the rotation this request causes.
        if (mGameMode == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mConfigurationChangedFromOnCreate = true;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
        AvgSdkUtils.doCrash = false;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        powerManager = (PowerManager) getApplication().getSystemService(
                Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on while the game plays. onResume acquires the lock and
        // onPause releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                "My App:My Lock");
        if (TextInfoUtil.getCopyH5Storage()) {
            mNeedCopyH5LocalStorage = false;
        } else {
            mNeedCopyH5LocalStorage = true;
        }
        // Posted by onPause with the delay NTAvg.sPauseDelay and cancelled by onResume. The
        // "playing" flag is therefore cleared only when the activity stays paused for that long.
        mPauseRunable = new Runnable() {
            @Override
            public void run() {
                TextInfoUtil.setAppIsPlaying(false);
            }
        };

        // Records the app's memory use and reposts itself every 3000 ms. It keeps running until
        // onDestroy removes it from the handler.
        mDoAPPMemoRunnable = new Runnable() {
            @Override
            public void run() {
                TextInfoUtil.setLastAppMemo(CommonUtil.getAppMemory());
                if (mHandler != null && mDoAPPMemoRunnable != null) {
                    mHandler.postDelayed(mDoAPPMemoRunnable, 3000L);
                }
            }
        };
        PreLoadFileManager.init(this);


        // The engine is treated as cached locally when the engine directory lists at least one
        // file. Without that, the /engine/ requests and getVideoUrl fall back to the network.
        File file = new File(SDCardUtil.getRealEngineDir());
        File[] files = file.listFiles();
        if (files != null && files.length != 0) {
            mHadLocalEngine = true;
        }

        TextInfoUtil.setLastPlayEngineType(2);
        EventBus.getDefault().register(this);
        if (mHadLocalEngine) {
            Log.e("had_engine", "had");
        } else {
            Log.e("had_engine", "no");
        }
        mHandler.post(mDoAPPMemoRunnable);
        // In portrait mode (mode 2) the exit dialog gets false for this flag, and in every other
        // mode it gets true.
        boolean isMVP = mGameMode != 2;
        mBackDialog = new MakeSureDialog(this, "确定退出作品？", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                TextInfoUtil.setLastGameId(0);
                try {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } catch (Exception e) {
                }
                finish();
            }

            @Override
            public void cancel() {
            }
        }, "退出", "#FF7CC0", isMVP);
        // A logged-in user gets a HistoryChangeEvent so that other screens can refresh their play
        // history.
        if (TextInfoUtil.hasLogin()) {
            EventBus.getDefault().post(new HistoryChangeEvent());
        }
        setContentView(R.layout.sdk_game_engine_layout);
        mWebView = (X5WebView) findViewById(R.id.webview);
        mBgMask = findViewById(R.id.bg_mask);
        mGameInfoLayout = (LinearLayout) findViewById(R.id.game_info_layout);
        mGameInfoLayout.removeAllViews();
        mGameInfoLayout.setVisibility(View.GONE);
        mGameInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGameInfoLayout != null) {
                    mGameInfoLayout.setVisibility(View.GONE);
                }
            }
        });
        mBgMask.setVisibility(View.GONE);
        mGameImageView = (ImageView) findViewById(R.id.game_image);
        mBgMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBgMask != null) {
                    mBgMask.setVisibility(View.GONE);
                }
            }
        });
        mBack = findViewById(R.id.ic_back);
        mBack.setVisibility(View.GONE);
        mArchiveDaoUtil = new ArchiveDaoUtil(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackDialog != null) {
                    mBackDialog.show();
                }
            }
        });
        // Every 120000 ms this logs a full two-minute heartbeat and stamps mLogTime, then
        // schedules itself again. onResume restarts the timer and onPause cancels it and logs only
        // the part of the interval that had passed.
        mHeartHeatRunnable = new Runnable() {
            @Override
            public void run() {
                A13SdkLogManager.getInstance().heartHeat(2, mGameId, "page_playing", 120000L, "", "", 0);
                mLogTime = System.currentTimeMillis();
                if (mHandler != null && mHeartHeatRunnable != null) {
                    mHandler.postDelayed(mHeartHeatRunnable, 120000L);
                }
            }
        };
        mPayMethodBean = new PayMethodBean();

        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        // Posted 2 s after every 30th reportLoading call. It uploads the stored loading records
        // only if a network is present at the moment it runs.
        mReportLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                if (NetWorkUtils.getNetWorkType(H5PlayGameActivity.this) != NetWorkUtils.NetWorkType.NONE) {
                    A13SdkLogManager.getInstance().doLoadingReport();
                }
            }
        };
        mReportFrameRunnable = new Runnable() {
            @Override
            public void run() {
                if (NetWorkUtils.getNetWorkType(H5PlayGameActivity.this) != NetWorkUtils.NetWorkType.NONE) {
                    A13SdkLogManager.getInstance().doFrameLogReport();
                }
            }
        };
        // Builds the default payment method list from the app channel, with one entry for most
        // listed channels and two for a13_sdk. getChargeMethod may later replace this list with
        // the server's list.
        List<PayMethodBean.DataBean> data = new ArrayList();
        PayMethodBean.DataBean dataBean1 = new PayMethodBean.DataBean();
        PayMethodBean.DataBean dataBean2 = null;
        switch (NTAvg.mAppChannel) {
            case "igamecool":
                dataBean1.setId(6);
                dataBean1.setName("华为支付");
                dataBean1.setMethod("huawei");
                break;
            case "nearme_vivo":
                dataBean1.setId(7);
                dataBean1.setName("vivo支付");
                dataBean1.setMethod("vivo");
                break;
            case "360_assistant":
                dataBean1.setId(8);
                dataBean1.setName("360支付");
                dataBean1.setMethod("qihoo");
                break;
            case "baidu":
                dataBean1.setId(9);
                dataBean1.setName("百度支付");
                dataBean1.setMethod("baidu");
                break;
            case "a13_sdk":
                dataBean1.setId(4);
                dataBean1.setName("支付宝 (APP)");
                dataBean1.setMethod("alipay");
                dataBean2 = new PayMethodBean.DataBean();
                dataBean2.setId(5);
                dataBean2.setMethod("weixinpay");
                dataBean2.setName("微信 (H5)");
                break;
            default:
                break;
        }
        data.add(dataBean1);
        if (dataBean2 != null) {
            data.add(dataBean2);
        }
        mPayMethodBean.setData(data);
        // WebView remote debugging is switched on only for debuggable builds running KitKat or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 1800);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        //开启定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Adds the SDK marker to the user agent. For example, with NTAvg.mVersionCode set to
        // "2.0.1", ";AvgAndroid 2.0.1" is added; when it is empty, the fixed version "1.2.6" is
        // used.
        String ua = mWebView.getSettings().getUserAgentString();

        if (!TextUtils.isEmpty(NTAvg.mVersionCode)) {
            webSettings.setUserAgentString(ua + ";AvgAndroid " + NTAvg.mVersionCode);
        } else {
            webSettings.setUserAgentString(ua + ";AvgAndroid " + "1.2.6");
        }

        webSettings.setJavaScriptEnabled(true);
        // Exposes this activity to page scripts as AVG_BRIDGE, so every method annotated with
        // @JavascriptInterface can be called from the game. onDestroy removes this interface
        // before it destroys the WebView.
        mWebView.addJavascriptInterface(this, "AVG_BRIDGE");
        CookieSyncManager.createInstance(this.getApplication());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clears all cookies before setting the three login values, so no session from another
        // user stays behind. doCookie repeats the same steps whenever the login changes.
        cookieManager.removeAllCookie();
        String a13Cookies = "";
        String avgCookies = "";
        // Only the part before the first semicolon is kept. A token such as "SID=abc; Path=/"
        // becomes the cookie "SID=abc".
        if (!TextUtils.isEmpty(TextInfoUtil.getA13Token())) {
            a13Cookies = TextInfoUtil.getA13Token().split(";")[0];
        }
        if (!TextUtils.isEmpty(TextInfoUtil.getToken())) {
            avgCookies = TextInfoUtil.getToken().split(";")[0];
        }

        String host = CommonUtil.checkUrl("http://games.example");
        cookieManager.setCookie(host, a13Cookies);
        cookieManager.setCookie(host, avgCookies);
        cookieManager.setCookie(host, TextInfoUtil.getAppUserId());
        // flush writes the cookies at once on Lollipop and later; older releases need
        // CookieSyncManager.sync instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(this.getApplication());
            CookieSyncManager.getInstance().sync();
        }

        if (NTAvg.mOnDataOperateListener != null) {
            try {
                GameConfigBean gameConfigBean = NTAvg.mOnDataOperateListener.getGameConfigBean(mGameId);
                if (gameConfigBean != null) {
                    // Marks the game as played and clears its "new" flag when its status is 2 or
                    // it has new content. The write happens only when the game was unplayed or
                    // flagged new, so a played game with no new content is not rewritten.
                    if (gameConfigBean.status == 2 || gameConfigBean.hasNew == 1) {
                        if (gameConfigBean.hasPlay == 0 || gameConfigBean.hasNew == 1) {
                            gameConfigBean.hasNew = 0;
                            gameConfigBean.hasPlay = 1;
                            NTAvg.mOnDataOperateListener.updateGameConfigBean(gameConfigBean);
                        }
                    }
                }
            } catch (Exception e) {
            }

        }
        // The client routes engine requests to local files. Returning null from an intercept
        // method lets the WebView load the resource from the network as usual.
        mWebView.setWebViewClient(new WebViewClient() {
            private String method;
            private String type;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebView != null) {
                    // Once the page has loaded, the engine's start function is called through the
                    // JavaScript bridge.
                    mWebView.loadUrl("javascript:EngineJSBridge.avgGamePlayerStartGame()");
                }
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                method = request.getMethod();
                Map map = request.getRequestHeaders();
                type = (String) map.get("Accept");
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true on every path, so the WebView itself never follows a navigation.
                // Only a URL that contains both "wifi" and "360" makes it reload mGameUrl.
                if (!TextUtils.isEmpty(url) && url.contains("wifi") && url.contains("360")) {
                    view.loadUrl(mGameUrl);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Non-GET requests are never answered from the local cache.
                if (TextUtils.isEmpty(method) || !method.equals("GET")) {
                    return super.shouldInterceptRequest(view, url);
                }
                String baseUrl = CommonUtil.checkUrl("http://games.example");
                if (TextUtils.isEmpty(url)) {
                    return null;
                }
                // Scene names come from the last path segment, without its query. For example,
                // ".../scene/12?t=1" gives the scene "12". Scenes and configs are looked up only
                // when a positive game version was passed in.
                if (CommonUtil.isGameConfigScene(url)) {
                    if (mGameVersion <= 0) {
                        return null;
                    }
                    int index = url.lastIndexOf("/");
                    int start = url.lastIndexOf("?");
                    String scene = "";
                    if (start > 1) {
                        scene = url.substring(index + 1, start);
                    } else {
                        scene = url.substring(index + 1);
                    }
                    return editScene(url, scene, type);
                } else if (CommonUtil.isGameConfig(url)) {
                    if (mGameVersion <= 0) {
                        return null;
                    }
                    return editConfig(url, "", type);
                } else if (url.contains("/engine/")) {
                    if (!mHadLocalEngine) {
                        return null;
                    }
                    String queryString = url.replace(baseUrl + "/engine/", "");
                    int end = queryString.indexOf("?");
                    String engineName = "";
                    if (end == -1) {
                        engineName = queryString.substring(0);
                    } else {
                        engineName = queryString.substring(0, end);
                    }
                    return editEngineResponse(engineName);
                } else if (url.contains("?fop=imageView/4/")) {
                    try {
                        int index = url.lastIndexOf("?");
                        String query = url.substring(index);
                        String tmp = url.substring(0, index);
                        index = tmp.lastIndexOf("/");
                        if (index > 1) {
                            String realName = tmp.substring(index + 1);
                            StringBuilder sb = new StringBuilder(realName);
                            sb.append("_");
                            sb.append(query.substring(query.indexOf("x/") + 2, query.indexOf("/y"))).append("_");
                            sb.append(query.substring(query.indexOf("y/") + 2, query.indexOf("/w")));
                            return editDataResponse(url, sb.toString(), type);
                        }
                    } catch (Exception e) {
                    }
                    return null;
                } else {
                    // Any other request is looked up by its last path segment without the query.
                    // For example, ".../audio/bgm.mp3?sig=1" gives "bgm.mp3".
                    String url1 = url;
                    int index = url.lastIndexOf("?");
                    if (index > 1) {
                        url1 = url1.substring(0, index);
                    }
                    int realIndex = url1.lastIndexOf("/");
                    if (realIndex > 1) {
                        String realName = url1.substring(realIndex + 1);
                        return editDataResponse(url, realName, type);
                    } else {
                        return null;
                    }
                }
            }
        });
        ;
        TextInfoUtil.setWebviewCore("Sys Core");
        Log.e("initx5", "Sys");
        stopAudio(true);
        // The engine URL has this form: host +
        // "/engine/?gameId=12&jpgp=40[&useNativeLocalStorage=true]&timestamp=<now>". The timestamp
        // makes each launch URL unique.
        StringBuilder sb = new StringBuilder(host);
        sb.append("/engine/?gameId=");
        sb.append(mGameId);
        TextInfoUtil.setLastGameId(mGameId);
        sb.append("&jpgp=40");
        if (!mNeedCopyH5LocalStorage) {
            sb.append("&useNativeLocalStorage=true");
        }
        sb.append("&").append("timestamp=" + System.currentTimeMillis());
        mGameUrl = sb.toString();
        // When a cached, non-empty index.html exists, it is loaded with mGameUrl as the base URL.
        // The page then has the same origin as the network version, and its relative requests
        // resolve to the host and pass through the interceptor above.
        String realPath = SDCardUtil.getRealEngineDir() + "index.html";
        File realFile = new File(realPath);
        if (realFile.length() > 0) {
            String html = SDCardUtil.loadFromText(realFile);
            if (!TextUtils.isEmpty(html)) {
                mWebView.loadDataWithBaseURL(mGameUrl, html, "text/html", "utf-8", "");
            } else {
                mWebView.loadUrl(sb.toString());
            }
        } else {
            mWebView.loadUrl(sb.toString());
        }
        // Fetches the platform menu data ahead of time without showing it. The cover image it
        // loads into mGameImageView is needed later for share thumbnails.
        loadGameInfo(false);
        initShareListener();
        TextInfoUtil.setHadEngineEngineType(2);
    }

    /**
     * Serves a cached game config only when its file content contains "200000" and the file is at
     * least 100 bytes long. In every other case it records the URL in mConfigUrl, so that
     * preloadResource can download it, and returns null so the network answers.
     */
    private WebResourceResponse editConfig(String configUrl, String name, String type) {
        if (!TextUtils.isEmpty(type)) {
            type = type.split(",")[0];
        }
        try {
            StringBuilder sb = new StringBuilder(SDCardUtil.GAME_RESOURCE_DONE_)
                    .append(AvgSdkUtils.getGameConfigName(mGameId, mGameVersion));
            File file = new File(sb.toString());
            String content = SDCardUtil.loadFromText(file);
            if (!TextUtils.isEmpty(content) && content.contains("200000")) {
                if (file.length() < 100) {
                    mConfigUrl = configUrl;
                    return null;
                }
                InputStream is = new FileInputStream(file);
                byte[] bytes = new byte[is.available()];
                is.read(bytes);
                is.close();
                // A config served from disk needs no download, so the pending URL is cleared.
                mConfigUrl = "";
                Map<String, String> headers = new HashMap<>();
                headers.put("Access-Control-Allow-Origin", "*");
                WebResourceResponse response = new WebResourceResponse(type, "UTF-8", new ByteArrayInputStream(bytes));
                response.setResponseHeaders(headers);
                return response;
            }
            mConfigUrl = configUrl;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Looks up a downloaded resource by name in up to three steps: the exact name, then the name
     * with ".mp3" changed to ".avgmc1", then the path cut at its last dot. For example, "hero.png"
     * tries the file "hero.png" and then "hero". A missing or empty file returns null and the
     * request goes to the network.
     */
    private WebResourceResponse editDataResponse(String url, String realName, String type) {
        if (!TextUtils.isEmpty(type)) {
            type = type.split(",")[0];
        }
        try {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(realName)) {
                // Video files are stored without the ".mp4" part of the name; getVideoUrl uses the
                // same rule.
                String name = realName.contains(".mp4") ? realName.replaceAll(".mp4", "") : realName;
                StringBuilder sb = new StringBuilder(SDCardUtil.GAME_RESOURCE_DONE_);
                sb.append(name);
                File file = new File(sb.toString());
                if (file.length() <= 0 && sb.toString().contains(".mp3")) {
                    file = new File(sb.toString().replace(".mp3", ".avgmc1"));
                }
                if (file.length() <= 0 && sb.toString().contains(".")) {
                    int index = sb.toString().lastIndexOf(".");
                    file = new File(sb.toString().substring(0, index));
                }
                if (file.length() <= 0) {
                    return null;
                }
                InputStream is = new FileInputStream(file);
                byte[] bytes = new byte[is.available()];
                is.read(bytes);
                is.close();
                Map<String, String> headers = new HashMap<>();
                headers.put("Access-Control-Allow-Origin", "*");
                WebResourceResponse response = new WebResourceResponse(type, "UTF-8", new ByteArrayInputStream(bytes));
                response.setResponseHeaders(headers);
                return response;
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Works like editConfig for scenes, but a file needs more than 200 bytes to be served. URLs
     * that cannot be served are collected in mSceneUrlList, and a URL served later is removed from
     * it.
     */
    private WebResourceResponse editScene(String url, String sceneName, String type) {
        if (!TextUtils.isEmpty(type)) {
            type = type.split(",")[0];
        }
        try {
            StringBuilder sb = new StringBuilder(SDCardUtil.GAME_RESOURCE_DONE_)
                    .append(AvgSdkUtils.getGameSceneName(mGameId, sceneName, mGameVersion));
            File file = new File(sb.toString());
            String content = SDCardUtil.loadFromText(file);
            if (!TextUtils.isEmpty(content) && content.contains("200000")) {
                if (file.length() <= 200) {
                    if (mSceneUrlList != null) {
                        mSceneUrlList.add(url);
                    }
                    return null;
                }
                InputStream is = new FileInputStream(file);
                byte[] bytes = new byte[is.available()];
                is.read(bytes);
                is.close();
                if (mSceneUrlList != null && mSceneUrlList.contains(url)) {
                    mSceneUrlList.remove(url);
                }
                Map<String, String> headers = new HashMap<>();
                headers.put("Access-Control-Allow-Origin", "*");
                WebResourceResponse response = new WebResourceResponse(type, "UTF-8", new ByteArrayInputStream(bytes));
                response.setResponseHeaders(headers);
                return response;
            }
            if (mSceneUrlList != null) {
                mSceneUrlList.add(url);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Fetches the server's list of payment methods on every onResume. The list replaces the
     * channel defaults from onCreate unless the channel is one of the four listed below; an empty
     * or missing server list leaves the current list as it is.
     */
    private void getChargeMethod() {
        String url = "http://games.example/avg-portal-api/charge/method";
        HashMap<String, String> params = new HashMap<>();
        params.put("osName", "android");
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<ChargeMethodBean>() {
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onResponse(ChargeMethodBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                if ("igamecool".equals(NTAvg.mAppChannel) || "nearme_vivo".equals(NTAvg.mAppChannel)
                        || "baidu".equals(NTAvg.mAppChannel) || "360_assistant".equals(NTAvg.mAppChannel)) {
                    return;
                }
                List<ChargeMethodBean.DataBean> list = response.getData();
                List<PayMethodBean.DataBean> list1 = new ArrayList<>();
                for (ChargeMethodBean.DataBean bean : list) {
                    PayMethodBean.DataBean methodBean = new PayMethodBean.DataBean();
                    methodBean.setId(bean.getId());
                    methodBean.setName(bean.getName());
                    methodBean.setMethod(bean.getMethod());
                    list1.add(methodBean);
                }
                if (list.size() > 0 && mPayMethodBean != null) {
                    mPayMethodBean.setData(list1);
                }
            }
        });
    }

    /**
     * Set in onCreate when the engine directory has any files. It decides whether /engine/
     * requests and video URLs are served locally.
     */
    private boolean mHadLocalEngine = false;

    @JavascriptInterface
    public void avgFileDamaged(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        AvgSdkUtils.avgFileDamaged(fileName);
    }

    /**
     * Streams a file from the local engine directory under the MIME type "application/json". It
     * returns null for an empty name, a path that resolves outside that directory, or an empty or
     * missing file.
     */
    private WebResourceResponse editEngineResponse(String engineName) {
        WebResourceResponse response = null;
        try {
            if (TextUtils.isEmpty(engineName)) {
                return response;
            }
            String engineDir = SDCardUtil.getRealEngineDir();
            String realPath = engineDir + engineName;
            File realFile = new File(realPath);
            if (!isInsideDir(new File(engineDir), realFile)) {
                return response;
            }
            if (realFile.length() < 1) {
                return response;
            }
            File file = new File(realPath);
            FileInputStream fis = new FileInputStream(file);
            response = new WebResourceResponse("application/json", "utf-8", fis);
        } catch (IOException e) {
        }
        return response;
    }

    /**
     * Compares canonical paths, so "." and ".." segments and symbolic links are resolved first.
     * With the engine directory "/sd/engine", the name "../x" resolves to "/sd/x", which does not
     * start with "/sd/engine/", so the method returns false. The separator is added so that a
     * sibling such as "/sd/engine2" is not taken as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    private boolean mFromWx = false;

    /**
     * Set by reCharge and cleared in onResume. While it is true, onPause leaves the WebView and
     * its timers running during the recharge flow.
     */
    private boolean mFromCharge = false;

    private void reCharge() {
        mFromCharge = true;
        if (NTAvg.mOnPayListener != null) {
            NTAvg.mOnPayListener.pay(null);
        }
    }

    /**
     * Hides the mask and tells the engine the outcome of the payment. The JavaScript call is
     * posted to the main-thread handler, and onDestroy removes it if it has not run yet.
     */
    private void doPayFinish(final boolean success) {
        dismissBgMask();
        mPayFinishRunnable = new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    if (success) {
                        Log.e("wwww", "1113211111111 success");
                        mWebView.loadUrl("javascript:EngineJSBridge.avgGameChargeFinished(true)");
                    } else {
                        Log.e("wwww", "q2222222222 fail");
                        mWebView.loadUrl("javascript:EngineJSBridge.avgGameChargeFinished(false)");
                    }
                }
            }
        };
        if (mHandler != null && mPayFinishRunnable != null) {
            mHandler.post(mPayFinishRunnable);
        }
    }

    /**
     * The GameInfoView is created once and reused until a back or go-to-scene click sets it to
     * null. After that, the next call builds a new view from the current mGameInfoBean.
     */
    private void showGameInfoDialog() {
        boolean isMVP = mGameMode == 1;
        if (mGameInfoDialog == null) {
            mGameInfoDialog = new GameInfoView(this, mGameInfoBean, isMVP, 3);
        }
        mGameInfoLayout.removeAllViews();
        mGameInfoLayout.addView(mGameInfoDialog);
        mGameInfoLayout.setVisibility(View.VISIBLE);
        // In the isMVP layout the width is 162/192 of the screen width, capped at 540 sp. For
        // example, a screen 1920 px wide gives 1620 px, which is then capped if 540 sp is smaller.
        // Any other mode uses a fixed 275 sp.
        int width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 162 / 192.0f);
        if (width >= CommonUtil.sp2px(H5PlayGameActivity.this, 540)) {
            width = CommonUtil.sp2px(H5PlayGameActivity.this, 540);
        }
        if (!isMVP) {
            width = CommonUtil.sp2px(H5PlayGameActivity.this, 275);
        }
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) mGameInfoDialog.getLayoutParams();
        if (para != null) {
            para.width = width;
            mGameInfoDialog.setLayoutParams(para);
        }
        // Going to a scene also hides the cover image, which a plain back click leaves as it is.
        mGameInfoDialog.setGoToSceneListener(new View.OnClickListener() {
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
        // The share popup is built once, wired to mShareListener, and shown at the bottom of the
        // screen with the background dimmed to 0.3 alpha.
        mGameInfoDialog.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSharePopView == null) {
                    BottomShareView view = new BottomShareView(H5PlayGameActivity.this, mShareListener);
                    mSharePopView = CommonUtil.getSharePopupView(H5PlayGameActivity.this, view);
                }
                if (mSharePopView != null) {
                    CommonUtil.setBackgroundAlpha(H5PlayGameActivity.this, 0.3f);
                    //显示窗口
                    mSharePopView.showAtLocation(H5PlayGameActivity.this.getWindow().getDecorView(),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        mGameInfoDialog.setExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackDialog != null) {
                    mBackDialog.show();
                }
            }
        });
        mGameInfoDialog.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGameInfoLayout != null && mGameInfoDialog != null) {
                    mGameInfoLayout.removeAllViews();
                    mGameInfoLayout.setVisibility(View.GONE);
                    mGameInfoDialog = null;
                }
            }
        });
    }

    /**
     * Lets onConfigurationChanged skip the first change after onCreate requests landscape
     * orientation.
     */
    private boolean mConfigurationChangedFromOnCreate = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A change is ignored when it is the one caused in onCreate or when it comes within 3 s of
        // creation or of the last handled change. The flag is cleared either way, so only one
        // change is skipped on its account.
        if (mConfigurationChangedFromOnCreate || Math.abs(System.currentTimeMillis() - mCreteTime) < 3000) {
            mConfigurationChangedFromOnCreate = false;
            return;
        }
        if (Math.abs(System.currentTimeMillis() - mConfigurationChangedTime) < 100) {
            return;
        }
        // Resets the 3 s window, so a quick second change right after this one is also ignored.
        mCreteTime = System.currentTimeMillis();
        Log.e("wwww", "11");
        if (newConfig != null) {
            Log.e("wwww", "11");
        }
        if (mBgMask != null) {
            if (mBgMask.getVisibility() == View.GONE) {
                mBgMask.setVisibility(View.VISIBLE);
            } else {
                mBgMask.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Rebuilds the WebView cookies from the current stored tokens, just as onCreate does. The
     * login-change and token-update paths call it before they notify the engine, so its requests
     * carry the new login.
     */
    private void doCookie() {
        CookieSyncManager.createInstance(this.getApplication());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        String a13Cookies = "";
        String avgCookies = "";
        if (!TextUtils.isEmpty(TextInfoUtil.getA13Token())) {
            a13Cookies = TextInfoUtil.getA13Token().split(";")[0];
        }
        if (!TextUtils.isEmpty(TextInfoUtil.getToken())) {
            avgCookies = TextInfoUtil.getToken().split(";")[0];
        }
        String host = CommonUtil.checkUrl("http://games.example");
        cookieManager.setCookie(host, a13Cookies);
        cookieManager.setCookie(host, avgCookies);
        cookieManager.setCookie(host, TextInfoUtil.getAppUserId());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(this.getApplication());
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Restarts what onPause stopped: WebView timers, the wake lock, the two-minute heartbeat and
     * the "playing" flag. It also counts a pending share as done and clears the recharge flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFromCharge = false;
        // A share opened from this screen with mFromWx set counts as a success once the user comes
        // back to the activity.
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
        // The game-requested share with the shared flag set is reported as successful under the
        // saved request id, and the flag is cleared so it is reported only once.
        if (AvgSdkUtils.sShareGameWX) {
            AvgSdkUtils.shareResult(mShareRequestId, 1);
            AvgSdkUtils.sShareGameWX = false;
        }
        dismissBgMask();
        getChargeMethod();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        // onPause turns off reference counting before it releases the lock, so one release there
        // frees the lock even after several acquires.
        wakeLock.acquire();
        mLogTime = System.currentTimeMillis();
        if (mPayType == 5) {
            EventBus.getDefault().post(new CheckOrderStatusEvent());
        }
        mPayType = 0;

        // Cancels a pending "not playing" update, so a short pause does not clear the flag.
        if (mHandler != null) {
            if (mPauseRunable != null) {
                mHandler.removeCallbacks(mPauseRunable);
            }
        }
        TextInfoUtil.setAppIsPlaying(true);
        mLogTime = System.currentTimeMillis();

        // The heartbeat is rescheduled from now, so the next full 120 s report covers only
        // foreground time.
        if (mHandler != null) {
            if (mHeartHeatRunnable != null) {
                mHandler.removeCallbacks(mHeartHeatRunnable);
                mHandler.postDelayed(mHeartHeatRunnable, 120000L);
            }
        }
    }

    /**
     * Hides the mask after 150 ms on the main thread. Exceptions are swallowed because the mask
     * may already be gone after teardown.
     */
    private void dismissBgMask() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mBgMask.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                }
            }, 150);
        }
    }

    private long mConfigurationChangedTime;

    private Bitmap bitmap = null;

    @JavascriptInterface
    public void showLogin() {
        AvgSdkUtils.showLogin("a13_h5");
    }

    /**
     * Saves the game's archive through the host app's data listener when one is registered, and
     * otherwise through the local archive store keyed by the game id as a string. The returned
     * string is passed back to JavaScript unchanged.
     */
    @JavascriptInterface
    public String saveGameToLocalStorage(String name, String cover, String archive, String screenShot
            , int scene, int step, long play_time, long current_time, int type) {
        Log.e("1111", "11112233");
        if (NTAvg.mOnDataOperateListener != null) {
            return NTAvg.mOnDataOperateListener.saveGameToLocalStorage(mGameId, name, cover, archive, screenShot
                    , scene, step, play_time, current_time, type);
        } else {
            return ArchiveUtil.saveArchive(mArchiveDaoUtil, String.valueOf(mGameId), name, cover, archive, screenShot
                    , scene, step, play_time, current_time, type);
        }
    }

    @JavascriptInterface
    public String getAppInfo() {
        return AvgSdkUtils.buildAppInfo();
    }

    /**
     * The save list and single-save lookups below follow the same rule: the host listener when it
     * is set, otherwise the local archive store.
     */
    @JavascriptInterface
    public String getGameSaveList() {
        Log.e("1111", "222244");
        if (NTAvg.mOnDataOperateListener != null) {
            return NTAvg.mOnDataOperateListener.getGameSaveList(mGameId);
        } else {
            return ArchiveUtil.getArchiveList(mArchiveDaoUtil, String.valueOf(mGameId));
        }
    }

    @JavascriptInterface
    public String getGameSave(String id) {
        Log.e("1111", "333553");
        if (NTAvg.mOnDataOperateListener != null) {
            return NTAvg.mOnDataOperateListener.getGameSave(id);
        } else {
            return ArchiveUtil.getOneArchive(mArchiveDaoUtil, id);
        }
    }

    private int mShareType = -1;
    private String mShareSession = "";

    /**
     * Asks the host app to refresh the login token and keeps the JavaScript request id in mUUid.
     * The result is posted to the main thread, which sets cookies and calls updateTokenCallback
     * with that id.
     */
    @JavascriptInterface
    public void updateToken(String uuid) {
        mUUid = uuid;
        Log.e("SSSSSS:", "4");
        if (NTAvg.mOnShowLoginListener != null) {
            NTAvg.mOnShowLoginListener.updateToken(new OnUpdateTokenListenner() {
                @Override
                public void updateFinish(final boolean succ) {
                    // The listener may call back on any thread, so the work goes through mHandler.
                    // A failed refresh clears all stored login data and cookies before the engine
                    // hears false. Clearing mUUid afterwards means a repeated callback finds it
                    // empty and does nothing.
                    mUpdateTokenRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (succ) {
                                if (mWebView != null && !TextUtils.isEmpty(mUUid)) {
                                    doCookie();
                                    mWebView.loadUrl("javascript:EngineJSBridge.updateTokenCallback('" + mUUid + "', true)");
                                    mUUid = "";
                                }
                            } else {
                                if (mWebView != null && !TextUtils.isEmpty(mUUid)) {
                                    TextInfoUtil.setHasLogin(false);
                                    TextInfoUtil.setA13Token("");
                                    TextInfoUtil.setToken("");
                                    TextInfoUtil.setAppUserId("");
                                    doCookie();
                                    mWebView.loadUrl("javascript:EngineJSBridge.updateTokenCallback('" + mUUid + "', false)");
                                    mUUid = "";
                                }
                            }
                        }
                    };
                    if (mHandler != null && mUpdateTokenRunnable != null) {
                        mHandler.post(mUpdateTokenRunnable);
                    }
                }
            });
        }
    }

    /**
     * Writes each loading report to its own file named by the current time. Reports are uploaded
     * in batches: the 30th call since the last upload schedules the upload runnable 2 s later, but
     * only while a network is present.
     */
    @JavascriptInterface
    public void reportLoading(String engineVersion, String engineInfo, long loadingStartTime, long loadingEndTime) {
        mLoadingNum++;
        ReportLoadingBean.LoadingInfoBean bean = new ReportLoadingBean.LoadingInfoBean();
        bean.setEngineInfo(engineInfo);
        bean.setLoadingLocation(engineVersion);
        bean.setGameId(mGameId);
        bean.setEngineType(2);
        bean.setIsp(ClientInfoManager.getIsp());
        bean.setIp(ClientInfoManager.getIPAddress(H5PlayGameActivity.this));
        bean.setNetwork(ClientInfoManager.getNetWork());
        bean.setLoadingTime(String.valueOf(loadingStartTime));
        bean.setLoadingBeginTime(String.valueOf(loadingStartTime));
        // An end time of 10 or less is treated as absent and is left out of the record.
        if (loadingEndTime > 10) {
            bean.setLoadingEndTime(String.valueOf(loadingEndTime));
        }
        bean.setAppUsedMemory(CommonUtil.getAppMemory());
        bean.setActiveMemory(CommonUtil.getAppMemory());
        bean.setTotalMemorySize(CommonUtil.getTotalRam());
        bean.setAvailableMemory(CommonUtil.getAvailMemory(H5PlayGameActivity.this));
        SDCardUtil.writeStringToFile(new Gson().toJson(bean), String.valueOf(System.currentTimeMillis()),
                SDCardUtil.getLoadingDir());
        if (mLoadingNum >= 30 && NetWorkUtils.getNetWorkType(H5PlayGameActivity.this) != NetWorkUtils.NetWorkType.NONE) {
            mLoadingNum = 0;
            if (mHandler != null) {
                if (mReportLoadingRunnable != null) {
                    mHandler.postDelayed(mReportLoadingRunnable, 2000);
                }
            }
        }
    }

    /**
     * Writes the crash record to a file and sets AvgSdkUtils.doCrash. onDestroy uploads the stored
     * crash reports only when that flag is set and a network is present.
     */
    @JavascriptInterface
    public void reportCrash(String engineInfo) {
        if (TextUtils.isEmpty(engineInfo)) {
            return;
        }
        ReportCrashBean.CrashInfosBean bean = new ReportCrashBean.CrashInfosBean();
        bean.setCrashTime(String.valueOf(System.currentTimeMillis()));
        bean.setEngineInfo(engineInfo);
        bean.setEngineType(2);
        bean.setIsp(ClientInfoManager.getIsp());
        bean.setIp(ClientInfoManager.getIPAddress(H5PlayGameActivity.this));
        bean.setNetwork(ClientInfoManager.getNetWork());
        bean.setAppUsedMemory(CommonUtil.getAppMemory());
        bean.setActiveMemory(CommonUtil.getAppMemory());
        bean.setTotalMemorySize(CommonUtil.getTotalRam());
        bean.setAvailableMemory(CommonUtil.getAvailMemory(H5PlayGameActivity.this));
        StringBuilder sb = new StringBuilder(TextInfoUtil.getWebviewCore());
        if (!TextUtils.isEmpty("")) {
            sb.append("_");
            sb.append("");
            sb.append("no info");
        } else {
            sb.append("_");
            sb.append("no info");
        }
        bean.setAppErrorInfo(sb.toString());
        bean.setGameId(mGameId);
        SDCardUtil.writeCrashToFile(new Gson().toJson(bean), String.valueOf(System.currentTimeMillis()));
        AvgSdkUtils.doCrash = true;
    }

    /**
     * Works like reportLoading, but frame records go to the frame directory and every 20th call
     * schedules the upload.
     */
    @JavascriptInterface
    public void avgGameFrameLog(int frameTime, int sceneId, String sceneName, int currentLine, String engineInfo) {
        mFrameNum++;
        ReportFrameBean.ListBean bean = new ReportFrameBean.ListBean();
        bean.setGameId(mGameId);
        bean.setSceneId(sceneId);
        bean.setSceneName(sceneName);
        bean.setCurrentLine(currentLine);
        bean.setFrameTime(frameTime);
        bean.setEngineInfo(engineInfo);
        bean.setEngineType(2);
        ReportFrameBean.ListBean.ClientInfoBean clientInfoBean = new ReportFrameBean.ListBean.ClientInfoBean();
        clientInfoBean.setActiveMemory(CommonUtil.getAppMemory());
        clientInfoBean.setAppUsedMemory(CommonUtil.getAppMemory());
        clientInfoBean.setTotalMemorySize(CommonUtil.getTotalRam());
        clientInfoBean.setAvailableMemory(CommonUtil.getAvailMemory(H5PlayGameActivity.this));
        bean.setClientInfo(clientInfoBean);
        SDCardUtil.writeStringToFile(new Gson().toJson(bean), String.valueOf(System.currentTimeMillis()),
                SDCardUtil.getFrameDir());
        if (mFrameNum >= 20 && NetWorkUtils.getNetWorkType(H5PlayGameActivity.this) != NetWorkUtils.NetWorkType.NONE) {
            mFrameNum = 0;
            if (mHandler != null) {
                if (mReportFrameRunnable != null) {
                    mHandler.postDelayed(mReportFrameRunnable, 2000);
                }
            }
        }
    }

    /**
     * Expects JSON that maps to LeftSlideBackBean, such as one holding an isExit value, and stores
     * that value as the left-slide exit setting. onCreate resets the setting to 1 at every launch.
     */
    @JavascriptInterface
    public void setLeftSlideExitGame(String result) {
        LeftSlideBackBean slideBackBean = new Gson().fromJson(result, LeftSlideBackBean.class);
        AvgSdkUtils.setLeftSlideExitGame(slideBackBean.getIsExit());
    }

    /**
     * content must be a JSON array of objects with a src field. Only src values that contain
     * "http" are queued, together with the config and scene URLs that could not be served from
     * disk. The download starts 5 s later, and only if enough storage is free.
     */
    @JavascriptInterface
    public void preloadResource(int number, String type, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(content).getAsJsonArray();
        List<String> imgList = new ArrayList<>();
        List<String> urlList = new ArrayList<>();
        List<String> secenList = new ArrayList<>();
        for (JsonElement element : array) {
            UrlBean urlBean = gson.fromJson(element, UrlBean.class);
            if (urlBean != null && !TextUtils.isEmpty(urlBean.getSrc()) && urlBean.getSrc().contains("http")) {
                urlList.add(urlBean.getSrc());
            }
        }
        secenList.clear();
        // The pending scene list is cleared once it is copied, so each missed scene URL is handed
        // over once.
        if (!TextUtils.isEmpty(mConfigUrl)) {
            secenList.add(mConfigUrl);
        }
        if (mSceneUrlList != null && mSceneUrlList.size() > 0) {
            secenList.addAll(mSceneUrlList);
            if (mSceneUrlList != null) {
                mSceneUrlList.clear();
            }
        }
        // The runnable is created before the free-space check. When space is short, the collected
        // URLs are dropped, but mSceneUrlList has already been cleared.
        mPreDownLoadRunnable = new Runnable() {
            @Override
            public void run() {
                PreLoadFileManager.preloadGame(mGameId, imgList, urlList, secenList, mGameVersion);
            }
        };
        long haveSize = 0;
        try {
            haveSize = SDCardUtil.getHaveSize();
        } catch (Exception e) {
        }
        // preloading needs at least 50 MB of free space
        if (haveSize < 52428800L) {
            return;
        }
        if (mHandler != null) {
            if (mPreDownLoadRunnable != null) {
                mHandler.postDelayed(mPreDownLoadRunnable, 5 * 1000);
            }
        }
    }

    @JavascriptInterface
    public void openNativeAppStore(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            VideoUrlBean urlBean = new Gson().fromJson(params, VideoUrlBean.class);
            if (urlBean != null) {
                EventBus.getDefault().post(new OpenNativeAppEvent(urlBean.getUrl()));
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void avgLog(String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
    }

    private long mLogTime = 0;

    /**
     * Pauses the WebView unless a recharge is in progress. It releases the wake lock, schedules
     * the delayed "not playing" update, and logs the foreground time since the last heartbeat.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            if (!mFromCharge) {
                mWebView.onPause();
                mWebView.pauseTimers();
            }
        }
        wakeLock.setReferenceCounted(false);
        wakeLock.release();
        if (mHandler != null) {
            if (mPauseRunable != null) {
                mHandler.removeCallbacks(mPauseRunable);
            }
        }
        // The earlier removal keeps a single pending update, so repeated pauses do not stack.
        if (mHandler != null) {
            if (mPauseRunable != null) {
                mHandler.postDelayed(mPauseRunable, NTAvg.sPauseDelay);
            }
        }
        if (mHandler != null) {
            if (mHeartHeatRunnable != null) {
                mHandler.removeCallbacks(mHeartHeatRunnable);
            }
        }
        // The partial heartbeat is capped at the full interval. For example, 45 s in the
        // foreground logs 45000 ms, and 5 minutes logs 120000.
        int duration = (int) Math.abs(System.currentTimeMillis() - mLogTime);
        if (duration >= 120000) {
            duration = 120000;
        }
        A13SdkLogManager.getInstance().heartHeat(2, mGameId, "page_playing", duration, "", "", 0);
        mLogTime = System.currentTimeMillis();
    }

    private int mPayType = 0;
    private int mLoadingNum = 0;

    private int mGameMode = 1;

    /**
     * Marks play as finished, unregisters from EventBus, cancels every runnable that may still be
     * pending, and gives up audio focus, all before the WebView is torn down.
     */
    @Override
    protected void onDestroy() {
        Log.e("wwww", "22221123323232");

        NTAvg.playFinish(mGameId, 1);
        Config.IS_PLAYING = false;
        NTAvg.IS_PLAYING = false;
        mGameInfoBean = null;
        mBackDialog = null;
        mGameImageView = null;
        bitmap = null;
        mPayMethodBean = null;
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mDoAPPMemoRunnable != null) {
            mHandler.removeCallbacks(mDoAPPMemoRunnable);
        }
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
        if (mHandler != null && mPauseRunable != null) {
            mHandler.removeCallbacks(mPauseRunable);
        }
        TextInfoUtil.setAppIsPlaying(false);
        // A crash report is uploaded only with a network. Without one, doCrash stays set to true.
        if (NetWorkUtils.getNetWorkType(this) != NetWorkUtils.NetWorkType.NONE) {
            try {
                if (AvgSdkUtils.doCrash) {
                    A13SdkLogManager.getInstance().doCrashReport();
                }
                AvgSdkUtils.doCrash = false;
            } catch (Exception e) {
            }
        }
        if (mHandler != null && mLoadChangeRunnable != null) {
            mHandler.removeCallbacks(mLoadChangeRunnable);
        }
        if (mHandler != null && mReportLoadingRunnable != null) {
            mHandler.removeCallbacks(mReportLoadingRunnable);
        }
        if (mHandler != null && mReportFrameRunnable != null) {
            mHandler.removeCallbacks(mReportFrameRunnable);
        }
        if (mHandler != null && mPreDownLoadRunnable != null) {
            mHandler.removeCallbacks(mPreDownLoadRunnable);
        }
        if (mHandler != null && mUpdateTokenRunnable != null) {
            mHandler.removeCallbacks(mUpdateTokenRunnable);
        }
        if (mHandler != null && mPayFinishRunnable != null) {
            mHandler.removeCallbacks(mPayFinishRunnable);
        }
        if (mHandler != null && mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
        }
        stopAudio(false);
        if (mAudioManager != null) {
            mAudioManager = null;
        }
        // The bridge is removed first so that scripts cannot call into a destroyed activity. The
        // WebView is resumed so that its timers are not left paused, then destroyed and removed
        // from its parent.
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("AVG_BRIDGE");
            mWebView.onResume();
            mWebView.resumeTimers();
            mWebView.removeAllViewsInLayout();
            mWebView.removeAllViews();
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            CookieSyncManager.getInstance().stopSync();
            mWebView.destroy();
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView = null;
        }
        wakeLock = null;
        powerManager = null;
        mGameId = 0;
        super.onDestroy();

        CommonUtil.shareHandler = null;
    }

    /**
     * The back key first goes to an open game info panel, which can handle it through doBack. It
     * then goes to the shared SDK dialog if one is showing. Only then does the exit confirmation
     * appear.
     */
    @Override
    public void onBackPressed() {
        if (mGameInfoLayout != null && mGameInfoLayout.getVisibility() == View.VISIBLE) {
            if (mGameInfoDialog == null || !mGameInfoDialog.doBack()) {
                mGameInfoLayout.setVisibility(View.GONE);
                mGameInfoLayout.removeAllViews();
                mGameInfoDialog = null;
            }
        } else {
            Dialog dialog = AvgSdkUtils.sDialog;
            if (dialog != null && dialog.isShowing()) {
                AvgSdkUtils.sDialog.dismiss();
            } else {
                mBackDialog.show();
            }
        }
    }

    /**
     * Warns the engine about low memory so that it can free resources.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e("wwww", "1123323232");
        try {
            if (mWebView != null) {
                mWebView.loadUrl("javascript:EngineJSBridge.avgMemoryWarning()");
            }
        } catch (Exception e) {
        }
    }

    /**
     * The Weibo share result comes back as a new intent. It is passed to the handler stored in
     * CommonUtil, which calls this activity's WbShareCallback methods.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WbShareHandler shareHandler = CommonUtil.shareHandler;
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, this);
        }
    }

    /**
     * A success from a game-requested share is reported under its request id. A success from the
     * game info share popup is counted through shareSuccess.
     */
    @Override
    public void onComplete(Object o) {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 1);
        } else {
            shareSuccess();
        }
    }

    /**
     * A share error is reported only for game-requested shares; shares from the menu popup are not
     * logged on error.
     */
    @Override
    public void onError(UiError uiError) {
        if (TextUtils.isEmpty(mShareRequestId)) {
            return;
        }
        AvgSdkUtils.shareResult(mShareRequestId, 0);
    }

    @Override
    public void onCancel() {
        if (TextUtils.isEmpty(mShareRequestId)) {
            return;
        }
        AvgSdkUtils.shareResult(mShareRequestId, 0);
    }

    @Override
    public void onWarning(int warningLevel) {
    }

    /**
     * These Weibo callbacks follow the same rules as the Tencent ones above.
     */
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

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Builds the click handler for the share popup's buttons. Each button sets mShareType (0 to
     * 4), fills a ShareInfoBean with the title, text, link and thumbnail for its channel, and
     * closes the popup. The attempt is logged and then passed to the matching CommonUtil share
     * call.
     */
    private void initShareListener() {
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGameInfoBean == null) {
                    return;
                }
                ShareInfoBean shareBean = new ShareInfoBean();
                // Both wx buttons check that the client is installed before logging and set
                // mFromWx, so onResume counts the share once the user returns.
                if (v.getId() == R.id.wx) {
                    if (!CommonUtil.isWxInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    mShareType = 0;
                    bitmap = CommonUtil.buildWxBitmap(H5PlayGameActivity.this, mGameImageView);
                    shareBean.setShareChannel(Config.NT_SHARE_TYPE_WEIXIN_FRIEND);
                    shareBean.setTitle("《" + mGameInfoBean.getData().getGameName() + "》| 悦读站：示例互动阅读平台");
                    shareBean.setText(mGameInfoBean.getData().getDescription());
                    shareBean.setDesc("");
                    shareBean.setLink(CommonUtil.checkUrl("http://games.example/game/detail/"
                            + mGameInfoBean.getData().getId() + Config.WX_TAG));
                    shareBean.setShareThumb(bitmap);
                    mSharePopView.dismiss();
                    mFromWx = true;
                } else if (v.getId() == R.id.wxp) {
                    if (!CommonUtil.isWxInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    mShareType = 1;
                    bitmap = CommonUtil.buildWxBitmap(H5PlayGameActivity.this, mGameImageView);
                    shareBean.setShareChannel(Config.NT_SHARE_TYPE_WEIXIN_TIMELINE);
                    shareBean.setTitle("《" + mGameInfoBean.getData().getGameName() + "》| 悦读站：示例互动阅读平台");
                    shareBean.setText("");
                    shareBean.setDesc("");
                    shareBean.setLink(CommonUtil.checkUrl("http://games.example/game/detail/"
                            + mGameInfoBean.getData().getId() + Config.WXP_TAG));
                    shareBean.setShareThumb(bitmap);
                    mSharePopView.dismiss();
                    mFromWx = true;
                } else if (v.getId() == R.id.qqhy) {
                    mShareType = 2;
                    shareBean.setShareChannel(Config.NT_SHARE_TYPE_QQ);
                    shareBean.setTitle("《" + mGameInfoBean.getData().getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                    shareBean.setText(mGameInfoBean.getData().getDescription());
                    shareBean.setDesc("");
                    shareBean.setImage(mGameInfoBean.getData().getCover());
                    shareBean.setLink(CommonUtil.checkUrl("http://games.example/game/detail/"
                            + mGameInfoBean.getData().getId() + Config.QQ_TAG));
                    shareBean.setShareThumb(null);
                    mSharePopView.dismiss();
                } else if (v.getId() == R.id.qqzn) {
                    mShareType = 3;
                    shareBean.setShareChannel(Config.NT_SHARE_TYPE_QZONE);
                    shareBean.setTitle("《" + mGameInfoBean.getData().getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                    shareBean.setText(mGameInfoBean.getData().getDescription());
                    shareBean.setDesc("");
                    shareBean.setImage(mGameInfoBean.getData().getCover());
                    shareBean.setLink(CommonUtil.checkUrl("http://games.example/game/detail/"
                            + mGameInfoBean.getData().getId() + Config.QQP_TAG));
                    shareBean.setShareThumb(null);
                    mSharePopView.dismiss();
                } else if (v.getId() == R.id.wb) {
                    mShareType = 4;
                    bitmap = CommonUtil.buildSinaBitmap(H5PlayGameActivity.this, mGameImageView);
                    shareBean.setShareChannel(Config.NT_SHARE_TYPE_WEIBO);
                    shareBean.setText("不管别人的故事多精彩，这次我要做主角！来 #示例悦读站# 体验《" + mGameInfoBean.getData().getGameName() + "》吧! 传送门:" + CommonUtil.checkUrl("http://games.example/game/detail/"
                            + mGameInfoBean.getData().getId() + Config.WB_TAG));
                    shareBean.setTitle("");
                    shareBean.setDesc("");
                    shareBean.setShareThumb(bitmap);
                    mSharePopView.dismiss();
                } else {
                    if (v.getId() == R.id.cancel_share) {
                        mSharePopView.dismiss();
                    }
                    return;
                }
                // Each share attempt gets a new session id; shareSuccess logs the completion with
                // the same id.
                mShareSession = CommonUtil.getShareSession();
                if (TextInfoUtil.hasLogin()) {
                    A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 0, 1, mShareSession);
                } else {
                    A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 0, 0, mShareSession);
                }
                // The wb install check happens after the attempt is logged. The qq buttons are
                // checked the same way below, and everything else goes to shareWx.
                if (v.getId() == R.id.wb) {
                    if (!CommonUtil.isWbInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        return;
                    }
                    CommonUtil.shareWB(H5PlayGameActivity.this, shareBean.getText(), shareBean.getShareThumb());
                } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                    if (!CommonUtil.isQqInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装qq客户端");
                        return;
                    }
                    CommonUtil.shareQQ(H5PlayGameActivity.this, shareBean, H5PlayGameActivity.this);
                } else {
                    CommonUtil.shareWx(1, H5PlayGameActivity.this, shareBean);
                }
            }
        };
    }

    private final String HTML_TAG = "AVG_BRIDGE";
    private X5WebView mWebView = null;
    private LinearLayout mGameInfoLayout = null;

    @JavascriptInterface
    public boolean avgGamePlayIsStarted() {
        return true;
    }

    @JavascriptInterface
    public void avgGamePlayStart() {

    }

    /**
     * Forwards a gameplay action code and its parameters to the log manager. The overload below
     * also passes an explicit game id string.
     */
    @JavascriptInterface
    public void avgGamePlayLog(int actionCode, String params) {
        A13SdkLogManager.getInstance().gamePlay(this, mGameId, String.valueOf(actionCode), params);
    }

    @JavascriptInterface
    public void avgGamePlayLog(int actionCode, String params, String gameId) {
        A13SdkLogManager.getInstance().gamePlay(this, mGameId, String.valueOf(actionCode), params, gameId);
    }

    @JavascriptInterface
    public void avgStartCharge(int chargeProductType, String productDesc, int money) {

    }

    /**
     * Only a share request with an image is handled. It goes through ShareImgEvent to the main
     * thread, where AvgSdkUtils.shareGameImg runs and the request id is saved.
     */
    @JavascriptInterface
    public void avgStartShare(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            ShareParamBean shareParamBean = new Gson().fromJson(result, ShareParamBean.class);
            if (shareParamBean != null) {
                if (!TextUtils.isEmpty(shareParamBean.getImg())) {
                    EventBus.getDefault().post(new ShareImgEvent(shareParamBean.getImg(), shareParamBean.getId()));
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts to the main thread so that the exit follows the same path as the back key, including
     * the confirmation dialog.
     */
    @JavascriptInterface
    public void avgExitGame() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        onBackPressed();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void avgGameLoadFinished() {

    }

    /**
     * Starts a rewarded video ad for the request id and type in the JSON. The result comes back
     * through ShowVideoAdsResultEvent, which calls avgADFinished.
     */
    @JavascriptInterface
    public void avgStartAD(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            ShareParamBean shareParamBean = new Gson().fromJson(result, ShareParamBean.class);
            if (shareParamBean != null) {
                AvgSdkUtils.showRewardVideoAdResult(this, shareParamBean.getId(), 0, shareParamBean.getType());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the platform menu. If its data has not arrived yet, it fetches the data first and
     * shows the menu when the response comes.
     */
    @JavascriptInterface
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

    @JavascriptInterface
    public boolean avgUpdateLoginStatus() {
        return true;
    }

    /**
     * Returns the current payment method list as JSON, either the channel defaults or the server
     * list. A serialization error returns an empty string.
     */
    @JavascriptInterface
    public String avgPayMethod() {
        Gson gson = new Gson();
        String result = "";
        try {
            result = gson.toJson(mPayMethodBean);
        } catch (Exception e) {
        }
        return result;
    }

    @JavascriptInterface
    public void avgGamePlayerExitFullScreen() {

    }

    /**
     * Both recharge overloads ignore their arguments and start the host app's payment flow through
     * reCharge.
     */
    @JavascriptInterface
    public void avgGamePlayerShowRecharge() {
        reCharge();
    }

    @JavascriptInterface
    public void avgGamePlayerShowRecharge(String params) {
        reCharge();
    }

    /**
     * Fetches the platform menu for mGameId and, on success, replaces mGameInfoBean and loads the
     * cover into mGameImageView on the UI thread. A failure shows the message as a toast. With
     * show set to true, the menu dialog opens once the data arrives.
     */
    public void loadGameInfo(final boolean show) {
        String url = "http://games.example/avg-portal-api/game/" + mGameId + "/platform-menu";
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameInfoBean>() {
            @Override
            public void onFailure(String message) {
                ToastUtil.getInstance().toast(message);
            }

            @Override
            public void onResponse(GameInfoBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                mGameInfoBean = response;
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (NTAvg.mOnImageLoadListener != null) {
                                    NTAvg.mOnImageLoadListener.displayImage(H5PlayGameActivity.this, mGameImageView, mGameInfoBean.getData().getCover());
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
        });
    }

    /**
     * Forwards every result to the Tencent SDK, and passes share results on to handleResultData so
     * that this listener's callbacks run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, and doPayFinish reports the outcome to the
     * engine.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SdkPayEvent event) {
        if (event != null) {
            doPayFinish(event.mStatus);
        }
    }

    /**
     * Refreshes the cookies after 300 ms and tells the engine whether a user is now logged in.
     * Only the latest event's runnable is kept for onDestroy to cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(SdkLoginChangeEvent event) {
        if (event == null) {
            return;
        }
        if (event.mLogin) {
            mLoadChangeRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        doCookie();
                    } catch (Exception e) {
                    }
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:EngineJSBridge.avgUpdateLoginStatus(true)");
                    }
                }
            };
        } else {
            mLoadChangeRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.e("login", "success1 23");
                    try {
                        doCookie();
                    } catch (Exception e) {
                    }
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:EngineJSBridge.avgUpdateLoginStatus(false)");
                    }
                }
            };
        }
        if (mHandler != null && mLoadChangeRunnable != null) {
            mHandler.postDelayed(mLoadChangeRunnable, 300);
        }
    }

    /**
     * The result bean is serialized to JSON and passed to avgShareFinished inside a single-quoted
     * JavaScript string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareResultEvent event) {
        if (event == null || TextUtils.isEmpty(event.mRequestId)) {
            return;
        }
        ShareResultBean resultBean = new ShareResultBean();
        resultBean.setResult(event.mResult);
        resultBean.setId(event.mRequestId);
        String result = new Gson().toJson(resultBean);

        mWebView.loadUrl("javascript:EngineJSBridge.avgShareFinished('" + result + "')");
    }

    /**
     * The ad result uses the same JSON shape as the share result and goes to avgADFinished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowVideoAdsResultEvent event) {
        if (event == null || TextUtils.isEmpty(event.mRequestId)) {
            return;
        }
        ShareResultBean resultBean = new ShareResultBean();
        resultBean.setResult(event.mResult);
        resultBean.setId(event.mRequestId);
        String result = new Gson().toJson(resultBean);

        mWebView.loadUrl("javascript:EngineJSBridge.avgADFinished('" + result + "')");
    }

    /**
     * A left-slide gesture opens the exit confirmation unless it is already showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SdkSlideLeftEvent event) {
        try {
            if (mBackDialog != null && !mBackDialog.isShowing()) {
                mBackDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public String getVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!mHadLocalEngine) {
            return "";
        }
        int index = url.lastIndexOf("?");
        if (index > 1) {
            url = url.substring(0, index);
        }
        int lastIndex = url.lastIndexOf("/");
        if (lastIndex > 1) {
            String name = url.substring(lastIndex + 1);
            String tmp = name;
            if (name.contains(".mp4")) {
                tmp = name.replaceAll(".mp4", "");
            }
            StringBuilder sb = new StringBuilder(SDCardUtil.GAME_RESOURCE_DONE_);
            sb.append(tmp);
            File file = new File(sb.toString());
            if (file.length() > 0) {
                return "file://" + sb.toString();
            }
        }
        return "";
    }

    /**
     * Only a stop flag of 1 shows the blocking dialog. It is created once and cannot be dismissed
     * by the back key or by touching outside it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServiceUnavailableEvent event) {
        if (event == null) {
            return;
        }
        if (event.mDataBean == null ||
                event.mDataBean.getIsStop() != 1) {
            return;
        }
        try {
            if (mServiceUnavailableDialog == null) {
                mServiceUnavailableDialog = new ServiceUnavailableDialog(this, event.mDataBean);
                mServiceUnavailableDialog.setCancelable(false);
                mServiceUnavailableDialog.setCanceledOnTouchOutside(false);
                mServiceUnavailableDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenNativeAppEvent event) {
        if (event == null) {
            return;
        }
        AvgSdkUtils.openNativeAppStore(this, event.url);
    }

    /**
     * Starts the image share through AvgSdkUtils and keeps the request id, so that later share
     * callbacks report under it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareImgEvent event) {
        if (event == null || TextUtils.isEmpty(event.mImg)) {
            return;
        }
        AvgSdkUtils.shareGameImg(this, mGameInfoLayout, mGameId, NTAvg.sGameName, event.mImg, event.mRequestId);
        mShareRequestId = event.mRequestId;
    }

}
