/*
 * Stand-in for com.netease.ntunisdk.application.NtSdkApplication of the NetEase UniSDK, which no
 * registry serves: the base of the app's Application class. It is a plain android.app.Application
 * that, on create, runs the channel application hooks (ApplicationHandler) and attaches the
 * channel plug-in to SdkMgr with the first activity the app creates (the plug-in needs an
 * Activity context).
 */
package com.netease.ntunisdk.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.netease.ntunisdk.base.ApplicationHandler;
import com.netease.ntunisdk.base.SdkMgr;

public class NtSdkApplication extends Application {
    private static final String TAG = "UniSDK Application";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            ApplicationHandler.handleOnApplicationOnCreate(this, this);
        } catch (Throwable t) {
            Log.w(TAG, "channel application hooks failed: " + t);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (SdkMgr.getInst().getChannelSdk() == null) {
                    SdkMgr.getInst().init(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
