/*
 * Stand-in for the Weibo SDK 4.x's com.sina.weibo.sdk.share.WbShareHandler, which no registry
 * serves. There is no Weibo client here: shareMessage shares nothing, and when the activity hands
 * a returning intent to doResultIntent after a share request, the share is reported cancelled.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String TAG = "WbShareHandler";

    private final Activity mActivity;
    private boolean mRegistered;
    private boolean mSharePending;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public boolean registerApp() {
        mRegistered = true;
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.d(TAG, "shareMessage: no Weibo client, nothing shared");
        mSharePending = true;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (!mSharePending || intent == null || callback == null) {
            return;
        }
        mSharePending = false;
        callback.onWbShareCancel();
    }
}
