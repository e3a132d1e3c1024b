package com.netease.avg.a13;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.netease.a14.AVG;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.db.DaoManager;
import com.netease.avg.a13.event.RestartServiceEvent;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.fragment.FirstOpenFragment;
import com.netease.avg.a13.fragment.ForbidInfoFragment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.PreloadUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.inteface.OnA13PayListener;
import com.netease.avg.sdk.inteface.OnLoginInListener;
import com.netease.avg.sdk.inteface.OnPayListener;
import com.netease.avg.sdk.inteface.OnShowLoginListener;
import com.netease.avg.sdk.inteface.OnUpdateTokenListenner;
import com.netease.avg.sdk.view.ForbidDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen, opened by AgreeProtocolActivity once the user has agreed. On the first launch
 * it shows the intro (FirstOpenFragment), which then hands over to MainFragment and its tabs; on
 * later launches MainFragment comes at once. It also starts the app-wide helpers and keeps the
 * state that other screens read from it.
 */
public class MainActivity extends BaseActivity {

    /**
     * Server set in use: 0 production, 1 dev, 2 testing, 3 release, 4 gray.
     */
    public static int mNetType = 0;
    /**
     * Handler of the main thread, for work posted from other screens (the login retry).
     */
    public static Handler mHandler;
    /**
     * -1: the agreement dialog was shown in this launch; 1: the app has been set up.
     */
    public static int sInit = 0;
    /**
     * What must run once the login that is under way succeeds (see LoginManager).
     */
    public static Runnable mDoAfterLoginRunnable;
    /**
     * A newer app version is waiting, so the open-screen ad is not shown.
     */
    public static boolean mHaveNewVersion = false;
    /**
     * The Huawei/vivo builds use their own welfare ad placements.
     */
    public static boolean sOpenHuaweiVivoWelfareKey = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());
        AppConfig.sActivity = this;
        setContentView(R.layout.ac_layout);
        initApp(this);
        // since Android 7 a connectivity change reaches only receivers registered at run time
        registerReceiver(mNetworkReceiver, new android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        if (savedInstanceState == null) {
            BaseFragment first;
            if (AppTokenUtil.getShowFirst()) {
                AppTokenUtil.setShowFirst(false);
                AppConfig.FIRST_OPEN_APP = true;
                first = new FirstOpenFragment();
            } else {
                first = new MainFragment();
            }
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container1, first);
            transaction.commitAllowingStateLoss();
            A13FragmentManager.setCurrentFragment(first);
        }
        openLink(getIntent());
    }

    /**
     * Starts the helpers that the screens rely on: preferences and ids, the toast, the fragment
     * manager, logs, preloads, the local database and cache, the account SDK and the game player
     * SDK.
     */
    private void initApp(final Activity activity) {
        trackFrontActivity();
        AppTokenUtil.init(getApplicationContext());
        // the signed-in session kept from the last run
        UserInfo.init(activity);
        // -1: no server set chosen in the settings yet, so production
        mNetType = Math.max(AppTokenUtil.getNetType(), 0);
        NetWorkUtils.init(activity);
        ToastUtil.init(activity);
        ClientInfoManager.init(activity);
        A13FragmentManager.init();
        A13LogManager.init(activity);
        PreloadUtils.init();
        ImageLoadManager.init(0);
        DaoManager.getInstance().init(getApplicationContext());
        DBCacheManager.init(getApplicationContext());
        try {
            if (!Fresco.hasBeenInitialized()) {
                Fresco.initialize(getApplicationContext());
            }
        } catch (Exception e) {
            // no native library folder (a host without one): the Fresco views stay empty
        }
        try {
            AVG.init(activity);
        } catch (Exception e) {
            // the account SDK is not usable; signing in will fail, the rest still works
        }
        try {
            NTAvg.init(activity, AppConfig.APP_CHANNEL, "", mNetType, OkHttpManager.getInstance().mOkHttpClient,
                    new OnPayListener() {
                        // a web game's recharge
                        @Override
                        public void pay(String params) {
                            openRecharge(AppConfig.sActivity != null ? AppConfig.sActivity : MainActivity.this);
                        }
                    }, new OnA13PayListener() {
                        // a native game's charge; the recharge page has nothing to set up in the game or to take
                        // from its results
                        @Override
                        public void init(Activity gameActivity) {
                        }

                        @Override
                        public void openRechargePage() {
                            openRecharge(AppConfig.sActivity != null ? AppConfig.sActivity : MainActivity.this);
                        }

                        @Override
                        public void pay(int type, Activity gameActivity) {
                            openRecharge(gameActivity);
                        }

                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        }
                    },
                    new OnShowLoginListener() {
                        @Override
                        public void showLogin(String url, final OnLoginInListener onLoginListener) {
                            Activity current = AppConfig.sActivity != null ? AppConfig.sActivity : MainActivity.this;
                            LoginManager.getInstance().loginIn(current, new Runnable() {
                                @Override
                                public void run() {
                                    if (onLoginListener != null) {
                                        onLoginListener.loginIn(true);
                                    }
                                }
                            });
                        }

                        @Override
                        public void updateToken(final OnUpdateTokenListenner listener) {
                            LoginManager.getInstance().login(null, new LoginManager.LoginFinish() {
                                @Override
                                public void loginFinish(boolean success) {
                                    if (listener != null) {
                                        listener.updateFinish(success);
                                    }
                                }
                            }, 1);
                        }

                        @Override
                        public void loginOut() {
                            CommonUtil.loginOut();
                        }

                        @Override
                        public void loginFail(Activity failActivity, int code, String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.getInstance().toast(msg);
                            }
                        }
                    }, null, new ForbidDialog.Listener() {
                        // the ban and sign-off notices of the player side
                        @Override
                        public void cancel(int code) {
                            AvgSdkUtils.showForbidDialog(MainActivity.this, 0, code, null);
                            CommonUtil.loginOut();
                        }

                        @Override
                        public void ok(int code) {
                            AvgSdkUtils.showForbidDialog(MainActivity.this, 0, code, null);
                            if (code == NTAvg.FORBID_CODE_2) {
                                // signed in elsewhere: the user may sign in again
                                CommonUtil.loginOut();
                                LoginManager.getInstance().loginIn(MainActivity.this);
                            } else {
                                UserInfoBean.DataBean user = AppConfig.sUserBean;
                                A13FragmentManager.getInstance().startActivity(MainActivity.this, new ForbidInfoFragment(
                                        user != null ? user.getUserName() : "", user != null ? String.valueOf(user.getId()) : ""));
                            }
                        }
                    }, 0);
        } catch (Exception e) {
            // the player SDK is not usable; the rest of the app still works
        }
        // the game-package download queue lives in this service; nothing else starts it
        startService(new Intent(activity, DownLoadService.class));
        CommonUtil.loadGlobalConfig();
        if (AppTokenUtil.hasLogin()) {
            CommonUtil.loadUserInfo();
        }
        sInit = 1;
    }

    /**
     * The recharge page with the user's coins, as the recharge link opens it; signed out, the user
     * signs in first. The games call from their own threads.
     */
    private static void openRecharge(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginManager.getInstance().loginIn(activity, new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().startRechargeActivity(activity,
                                new RechargeFragment(AppConfig.sUserBean != null ? AppConfig.sUserBean.getCoin() : 0));
                    }
                });
            }
        });
    }

    private static boolean sTrackingActivities;

    private final com.netease.avg.a13.receiver.NetworkConnectChangedReceiver mNetworkReceiver =
            new com.netease.avg.a13.receiver.NetworkConnectChangedReceiver();

    /**
     * Keeps AppConfig.sActivity on the activity in front, which the fragment manager adds its
     * fragments to.
     */
    private void trackFrontActivity() {
        if (sTrackingActivities) {
            return;
        }
        sTrackingActivities = true;
        getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppConfig.sActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (AppConfig.sActivity == activity) {
                    AppConfig.sActivity = null;
                }
            }
        });
    }

    /**
     * The download queue was asked for while its service was not running (the system stopped it).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RestartServiceEvent event) {
        startService(new Intent(this, DownLoadService.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openLink(intent);
    }

    /**
     * A link of the app's own scheme (from a web page or a push) opens the page it names.
     */
    private void openLink(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        Uri uri = intent.getData();
        final String url = uri.toString();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        CommonUtil.openUrl(MainActivity.this, url, null);
                    }
                }
            }, 300);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.sActivity = this;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = null;
        if (getSupportFragmentManager().getFragments().size() > 0) {
            fragment = getSupportFragmentManager().getFragments().get(0);
        }
        if (fragment instanceof MainFragment && ((MainFragment) fragment).doBack()) {
            return;
        }
        // The main screen stays alive in the background, like the home key.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mNetworkReceiver);
        if (AppConfig.sActivity == this) {
            AppConfig.sActivity = null;
        }
        mDoAfterLoginRunnable = null;
    }
}
