/*
 * Stand-in for the Qiyu customer-service SDK's entry class com.qiyukf.unicorn.api.Unicorn, which
 * no registry serves. There is no customer-service server: config keeps the options,
 * setUserInfo fails (onFailed, on the main thread) and openServiceActivity opens no chat.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qiyukf.nimlib.sdk.RequestCallback;

public class Unicorn {
    private static final String TAG = "Unicorn";
    /** The code setUserInfo fails with: the service could not be reached. */
    public static final int CODE_UNREACHABLE = 408;

    private static YSFOptions sOptions;
    private static UnicornImageLoader sImageLoader;
    private static YSFUserInfo sUserInfo;

    public static boolean config(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        sOptions = options;
        sImageLoader = imageLoader;
        return true;
    }

    public static YSFOptions getOptions() {
        return sOptions;
    }

    public static void setUserInfo(YSFUserInfo userInfo, final RequestCallback<Void> callback) {
        sUserInfo = userInfo;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(CODE_UNREACHABLE);
            }
        });
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.d(TAG, "openServiceActivity " + title + ": no customer service here");
    }
}
