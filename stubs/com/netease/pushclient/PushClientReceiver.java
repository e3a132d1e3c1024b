/*
 * Stand-in for the NetEase push SDK's com.netease.pushclient.PushClientReceiver, which no
 * registry serves: the receiver the app extends. A broadcast carrying a NotifyMessage (see
 * NotifyMessage.getFrom) goes to onReceiveNotifyMessage; one carrying EXTRA_DEV_ID goes to
 * onGetNewDevId. Without the push service none is sent. The base onReceiveNotifyMessage shows
 * nothing (this stand-in posts no notification).
 */
package com.netease.pushclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.netease.push.utils.NotifyMessage;

public class PushClientReceiver extends BroadcastReceiver {
    public static final String EXTRA_DEV_ID = "com.netease.pushclient.DEV_ID";
    private static final String TAG = "PushClientReceiver";

    private boolean mForceShowMsgOnFront;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(EXTRA_DEV_ID)) {
            onGetNewDevId(context, intent.getStringExtra(EXTRA_DEV_ID));
        }
        NotifyMessage message = NotifyMessage.getFrom(intent);
        if (message != null) {
            onReceiveNotifyMessage(context, message);
        }
    }

    public void onGetNewDevId(Context context, String devId) {
    }

    public void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage) {
        Log.d(TAG, "message " + notifyMessage + (mForceShowMsgOnFront ? " (show on front)" : ""));
    }

    public void setForceShowMsgOnFront(boolean force) {
        mForceShowMsgOnFront = force;
    }
}
