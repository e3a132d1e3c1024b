/*
 * Splash screen that loads and shows one splash ad, then closes itself. onCreate picks a placement
 * id from the network type and channel flags, sizes the ad container to the screen, and either
 * shows a cached ad or starts a load. Load, failure, timeout and dismiss callbacks all end in
 * jumpToMainActivity. The jump is coordinated with the lifecycle through three flags.
 * inForeBackground and needShowSplashAd defer showing a loaded ad until onResume. needJump and
 * hasHandleJump hold back a jump that arrives while the activity is paused, and let the home event
 * be posted only once. Ads from network firm 69 go into a separate container with the logo area
 * visible.
 */
package com.netease.avg.a13;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.netease.avg.a13.event.ShowHomeRedPacketEvent;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.PlacementIdUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 启动页
 */

public class TopOnSplashActivity extends BaseActivity implements ATSplashExListener {
    private static final String TAG = "Avg_TopOn";

    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    FrameLayout taptapContainer;
    FrameLayout container;
    RelativeLayout logoArea;
    /**
     * Don't Jump when the activity is paused cause of ad Dismissed
     */
    boolean needJump;

    /**
     * True between onResume and onPause. onAdLoaded uses it to decide whether it may show the ad
     * now or must defer to onResume.
     */
    boolean inForeBackground;
    /**
     * Set when an ad finishes loading while the activity is not in the foreground. onResume
     * consumes it once.
     */
    boolean needShowSplashAd;

    ATSplashAd splashAd;

    /**
     * Read from the "hotJump" intent extra and defaults to 0. A value of 1 makes
     * jumpToMainActivity finish at once, skipping the deferral flags and the home event.
     */
    private int mHotJump = 0;

    /**
     * Adds a view of status-bar height to the content root. It is given a colour supplied by the
     * caller, which onCreate passes with zero alpha.
     */
    private void addStatusViewWithColor(Activity activity, int color) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View statusBarView = new View(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setBackgroundColor(color);
        contentView.addView(statusBarView, layoutParams);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. It returns 0 if the resource id
     * is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_topon);
        addStatusViewWithColor(this, Color.parseColor("#00FFFFFF"));
        container = findViewById(R.id.splash_ad_container);
        taptapContainer = findViewById(R.id.splash_ad_container1);
        logoArea = findViewById(R.id.logo_area);
        // These same params are resized below and passed to the ad SDK as key_width and
        // key_height.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        mHotJump = getIntent().getIntExtra("hotJump", 0);

        final int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //设置横屏全屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // In landscape the ad area takes 90% of the screen width and the full height. For
            // example, a 2400 px wide screen gives 2160 px.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            params.height = getResources().getDisplayMetrics().heightPixels;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            //设置竖屏全屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            params.width = getResources().getDisplayMetrics().widthPixels;
            params.height = getResources().getDisplayMetrics().heightPixels * 1;
        } else {
            // An undefined orientation is handled the same way as portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            params.width = getResources().getDisplayMetrics().widthPixels;
            params.height = getResources().getDisplayMetrics().heightPixels * 1;
        }

        // An mNetType of 0 or 4 uses a production placement; any other value uses the test
        // placement. Within production, the vivo/Huawei welfare flag together with one of the two
        // listed channel strings selects a separate placement id.
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                    || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                // The 5000 argument is the load timeout handed to the SDK. The final argument is
                // an empty default config.
                splashAd = new ATSplashAd(this, PlacementIdUtil.SPLASH_ID_HUAWEI_VIVO, this, 5000, "");
            } else {
                splashAd = new ATSplashAd(this, PlacementIdUtil.SPLASH_ID, this, 5000, "");
            }
        } else {
            splashAd = new ATSplashAd(this, PlacementIdUtil.TEST_SPLASH_ID, this, 5000, "");
        }
        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("key_width", params.width);
        localMap.put("key_height", params.height);
        splashAd.setLocalExtra(localMap);
        // Unlike the constructor choice above, this check does not look at mNetType. It reports
        // scenario entry for one of the two production ids.
        if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
            ATSplashAd.entryAdScenario(PlacementIdUtil.SPLASH_ID_HUAWEI_VIVO, null);
        } else {
            ATSplashAd.entryAdScenario(PlacementIdUtil.SPLASH_ID, null);
        }
        // These callbacks only log and record the firm id. A successful fill from either a normal
        // load or bidding stores the firm id through AppTokenUtil.
        splashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {

                Log.i(TAG, "onAdSourceLoadFilled: " + atAdInfo);
                if (atAdInfo != null) {
                    AppTokenUtil.setSplashNetworkFirmId(atAdInfo.getNetworkFirmId());
                }
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + atAdInfo);
                if (atAdInfo != null) {
                    AppTokenUtil.setSplashNetworkFirmId(atAdInfo.getNetworkFirmId());
                }
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }
        });

        // An ad may already be cached from an earlier load, for example the reload started in
        // onAdDismiss. In that case it is shown without a new request.
        if (splashAd.isAdReady()) {
            Log.i(TAG, "SplashAd is ready to show.");

            // Showing is posted with a 10 ms delay to the main looper, so it runs after onCreate
            // has returned. It does not check inForeBackground the way onAdLoaded does.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (splashAd.checkAdStatus() != null && splashAd.checkAdStatus().getATTopAdInfo() != null
                            && splashAd.checkAdStatus().getATTopAdInfo().getNetworkFirmId() == 69) {
                        taptapContainer.setVisibility(View.VISIBLE);
                        logoArea.setVisibility(View.VISIBLE);
                        container.setVisibility(View.GONE);
                        splashAd.show(TopOnSplashActivity.this, taptapContainer);
                    } else {
                        taptapContainer.setVisibility(View.GONE);
                        logoArea.setVisibility(View.GONE);
                        container.setVisibility(View.VISIBLE);
                        splashAd.show(TopOnSplashActivity.this, container);
                    }
                }
            }, 10);

        } else {
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            Log.i(TAG, "onAdLoaded---------start:");
            splashAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(boolean b) {
        Log.i(TAG, "onAdLoaded---------isTimeout:" + b);

        if (!inForeBackground) {
            needShowSplashAd = true;
            return;
        }
        //Check the ad status of SplashAd is ready or not
        if (!splashAd.isAdReady()) {
            Log.e(TAG, "onAdLoaded: no cache");
            jumpToMainActivity();
            return;
        }

        // Network firm 69 is shown in its own container together with the logo area
        if (splashAd.checkAdStatus() != null && splashAd.checkAdStatus().getATTopAdInfo() != null
                && splashAd.checkAdStatus().getATTopAdInfo().getNetworkFirmId() == 69) {
            taptapContainer.setVisibility(View.VISIBLE);
            logoArea.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            splashAd.show(TopOnSplashActivity.this, taptapContainer);
        } else {
            taptapContainer.setVisibility(View.GONE);
            logoArea.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            splashAd.show(TopOnSplashActivity.this, container);
        }
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
        jumpToMainActivity();
    }

    //The callback is triggered if you use DeepLink during SplashAd is showing
    @Override
    public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
        Log.i(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
    }

    //Start download apk callback
    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
    }

    /**
     * The callback of the AD is clicked on.
     */
    @Override
    public void onAdClick(ATAdInfo entity) {
        Log.i(TAG, "onAdClick:\n" + entity.toString());
    }

    /**
     * The callback of the viewing AD was successful.
     */
    @Override
    public void onAdShow(ATAdInfo entity) {
        Log.i(TAG, "onAdShow:\n" + entity);
        String realPlacementId = "";
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                    || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                realPlacementId = PlacementIdUtil.SPLASH_ID_HUAWEI_VIVO;
            } else {
                realPlacementId = PlacementIdUtil.SPLASH_ID;
            }
        } else {
            realPlacementId = PlacementIdUtil.TEST_SPLASH_ID;
        }
        if (entity != null) {
            A13LogManager.getInstance().logWelfareAdShow(3, 100, realPlacementId, entity.getNetworkFirmId(),
                    entity.getAdsourceId(), entity.getScenarioId(), new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin) {

                        }
                    });
        } else {
            A13LogManager.getInstance().logWelfareAdShow(3, 100, realPlacementId, 0,
                    "", "", new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin) {

                        }
                    });
        }

    }

    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
        Log.i(TAG, "onAdDismiss type:" + splashAdExtraInfo.getDismissType() + "\n" + entity.toString());
        jumpToMainActivity();

        //reload a new ad now:
        splashAd.loadAd();
    }

    @Override
    public void onAdLoadTimeout() {
        Log.i(TAG, "onAdLoadTimeout---------");
        jumpToMainActivity();
    }

    /**
     * The jump goes ahead only when needJump is already true. If it is false, meaning the activity
     * is paused or has not yet reached onResume, the call just sets it true and returns, and
     * onResume calls this method again. For example: onPause sets needJump false, then a dismiss
     * arrives and sets it true without jumping, then onResume sees true and calls this method
     * again, which posts ShowHomeRedPacketEvent(false) and finishes.
     */
    public void jumpToMainActivity() {
        if (mHotJump == 1) {
            finish();
            return;
        }
        if (!needJump) {
            needJump = true;
            return;
        }
        // hasHandleJump lets the event be posted and finish be called only once, even when several
        // callbacks reach this point.
        if (!hasHandleJump) {
            hasHandleJump = true;
            EventBus.getDefault().post(new ShowHomeRedPacketEvent(false));
            finish();
        }
    }

    boolean hasHandleJump = false;

    /**
     * Back is ignored, so the splash can be left only through the ad callbacks.
     */
    @Override
    public void onBackPressed() {
        // 开屏页面禁止用户返回
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listeners stops SDK callbacks from reaching this finished activity.
        if (splashAd != null) {
            splashAd.setAdListener(null);//You could set the listener as null to release the spashAd.
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Must be set before the deferred show below, so that callbacks fired from show() see the
        // activity as in the foreground.
        inForeBackground = true;
        // A jump requested while paused, or before the first resume, is replayed here.
        if (needJump) {
            jumpToMainActivity();
        }

        // From here on, until the next onPause, jump requests proceed immediately.
        needJump = true;

        if (needShowSplashAd) {
            needShowSplashAd = false;
            // If the deferred ad is no longer ready, nothing is shown and the jump happens here.
            if (splashAd.isAdReady()) {
                if (splashAd.checkAdStatus() != null && splashAd.checkAdStatus().getATTopAdInfo() != null
                        && splashAd.checkAdStatus().getATTopAdInfo().getNetworkFirmId() == 69) {
                    taptapContainer.setVisibility(View.VISIBLE);
                    logoArea.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    splashAd.show(TopOnSplashActivity.this, taptapContainer);
                } else {
                    taptapContainer.setVisibility(View.GONE);
                    logoArea.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    splashAd.show(TopOnSplashActivity.this, container);
                }
            } else {
                jumpToMainActivity();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both flags are cleared so that loads and jumps arriving while paused are deferred to
        // onResume.
        inForeBackground = false;
        //Set this parameter in the SplashActivity when calling the jump method during the jump failure caused by the pause of the application in the background.
        needJump = false;
    }

    private void showAdWithCustomSkipView() {
    }
}
