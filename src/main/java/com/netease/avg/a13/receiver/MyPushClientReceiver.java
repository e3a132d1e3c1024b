/*
 * Push receiver that stores each new device id and handles incoming notifications. Before the base
 * class shows a notification, it sets the small icon, forces display in the foreground and
 * increments a persisted unread count. The launcher badge is then set from that count.
 */
package com.netease.avg.a13.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.push.utils.NotifyMessage;
import com.netease.pushclient.PushClientReceiver;

import java.util.Random;

public class MyPushClientReceiver extends PushClientReceiver {
    public static final String TAG = "NGPush_" + MyPushClientReceiver.class.getSimpleName();
    private static final Random random = new Random(System.currentTimeMillis());

    @Override
    public void onGetNewDevId(Context context, String s) {
        Log.d(TAG, "onGetNewDevId");
        Log.d(TAG, "regid:" + s);
        // An empty id is ignored, so any previously stored id is kept.
        if (!TextUtils.isEmpty(s)) {
            AppTokenUtil.setPushId(s);
        }
    }

    @Override
    public void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage) {
        Log.i(TAG, "onReceiveNotifyMessage");
        Log.d(TAG, "notifyMessage=" + notifyMessage);
        // 这里自定义通知的小图标
        int iconId = context.getResources().getIdentifier("ic_alarm_on_black_24dp", "drawable",
                context.getPackageName());
        // getIdentifier returns 0 when no drawable of that name exists.
        notifyMessage.setIcon(iconId);

        // 应用在前台也显示该条消息
        setForceShowMsgOnFront(true);

        int empsNum;
        try {
            // If the stored count cannot be read, the badge falls back to 1 and the notification
            // is still shown.
            empsNum = AppTokenUtil.getAppMessageNum();
        } catch (Exception e) {
            CommonUtil.setBadgeNum(context, 1);
            super.onReceiveNotifyMessage(context, notifyMessage);
            return;
        }
        try {
            // A failed save is ignored, but the badge still shows the incremented value; for a
            // stored count of 3 the badge becomes 4.
            AppTokenUtil.setAppMessageNum(empsNum + 1);
        } catch (Exception e) {
        }
        CommonUtil.setBadgeNum(context, empsNum + 1);
        super.onReceiveNotifyMessage(context, notifyMessage);
    }
}
