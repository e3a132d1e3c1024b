/*
 * Stand-in for com.netease.ntunisdk.base.ApplicationHandler of the NetEase UniSDK, which no
 * registry serves. It creates the channel application hooks the tree ships (found by name, as
 * SdkMgr finds the channel plug-ins), keeps them by channel and runs their
 * handleOnApplicationOnCreate; NtSdkApplication.onCreate calls it.
 */
package com.netease.ntunisdk.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApplicationHandler {
    private static final String TAG = "UniSDK AppHandler";
    static final String[] CHANNEL_APPLICATION_CLASSES = {"com.netease.ntunisdk.ApplicationVivo"};

    private static final Map<String, SdkApplication> sApplications = new LinkedHashMap<>();

    /** The hook registered for the channel, or null. */
    public static synchronized SdkApplication getSdkApplication(String channel) {
        return sApplications.get(channel);
    }

    public static void handleOnApplicationOnCreate(Context context, Application application) {
        for (String name : CHANNEL_APPLICATION_CLASSES) {
            SdkApplication sdkApplication;
            try {
                Class<?> cls = Class.forName(name);
                sdkApplication = (SdkApplication) cls.getConstructor(Context.class).newInstance(context);
            } catch (ClassNotFoundException e) {
                continue; // this channel is not in the build
            } catch (Throwable t) {
                Log.w(TAG, "cannot create " + name + ": " + t);
                continue;
            }
            synchronized (ApplicationHandler.class) {
                sApplications.put(sdkApplication.getChannel(), sdkApplication);
            }
            try {
                sdkApplication.handleOnApplicationOnCreate(context, application);
            } catch (Throwable t) {
                Log.w(TAG, name + ".handleOnApplicationOnCreate failed: " + t);
            }
        }
    }
}
