/*
 * Converts connectivity broadcasts into a connection type of 0 for none, 1 for mobile and 2 for
 * Wi-Fi. Only when the type differs from the last one seen does it post a NetworkChangeEvent on
 * the EventBus. It also passes the new type to the download manager on a background task.
 */
package com.netease.avg.a13.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.event.NetworkChangeEvent;
import com.netease.avg.sdk.NTAvg;

import org.greenrobot.eventbus.EventBus;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * Static, so the last type is shared by every receiver instance; it starts at 0, so an initial
     * disconnected broadcast posts nothing.
     */
    public static int mLastType;

    @Override
    public void onReceive(final Context context, Intent intent) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        // A connected network that is neither Wi-Fi nor mobile also stays 0, the same as no
        // connection.
        int type = 0;
        if (activeInfo != null && activeInfo.isConnected()) {
            if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = 2;
            } else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = 1;
            }
        } else {
            type = 0;
        }

        synchronized (this) {
            // Repeated broadcasts for the same type, such as Wi-Fi followed by Wi-Fi, are dropped
            // here.
            if (mLastType != type) {
                mLastType = type;
                EventBus.getDefault().post(new NetworkChangeEvent(type));
                // A final copy is needed because the anonymous Runnable cannot capture the mutable
                // local.
                final int type1 = type;
                NTAvg.doTask(new Runnable() {
                    @Override
                    public void run() {
                        // When no download manager exists, the change is not forwarded to it.
                        if (DownLoadService.getDownLoadManager() != null) {
                            DownLoadService.getDownLoadManager().networkChange(type1);
                        }
                    }
                });
                Log.e("network change", ":" + mLastType);
            }
        }
    }
}
