/*
 * Stand-in for com.netease.ntunisdk.base.SdkApplication of the NetEase UniSDK, which no registry
 * serves: the base of a channel's application hook (com.netease.ntunisdk.ApplicationVivo in the
 * tree). ApplicationHandler creates it and runs handleOnApplicationOnCreate from the app's
 * Application.onCreate; its properties (APPID, DEBUG_MODE, ...) are SdkMgr's.
 */
package com.netease.ntunisdk.base;

import android.app.Application;
import android.content.Context;

public abstract class SdkApplication {
    protected Context myCtx;

    public SdkApplication(Context ctx) {
        myCtx = ctx;
    }

    public abstract void handleOnApplicationOnCreate(Context context, Application application);

    public abstract String getChannel();

    public String getPropStr(String key) {
        return SdkMgr.getInst().getPropStr(key);
    }

    public int getPropInt(String key, int defValue) {
        return SdkMgr.getInst().getPropInt(key, defValue);
    }
}
