/*
 * Android service that owns the single shared DownLoadManager. It creates the manager on the first
 * start command, exposes it through a static getter, and clears it when the service is destroyed.
 * A caller who asks for the manager while none exists causes a RestartServiceEvent to be posted on
 * the default EventBus, and that call still returns null.
 */
package com.netease.avg.a13.common.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.netease.avg.a13.event.RestartServiceEvent;

import org.greenrobot.eventbus.EventBus;

public class DownLoadService extends Service {

    private static DownLoadManager downLoadManager;

    public static DownLoadManager getDownLoadManager(){
        if(null == downLoadManager){
            EventBus.getDefault().post(new RestartServiceEvent());
        }
        return downLoadManager;
    }

    public DownLoadService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downLoadManager = null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (downLoadManager == null){
            downLoadManager = new DownLoadManager(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // With a non-sticky result the system does not recreate the service after killing it, so
        // the manager stays null until the service is started again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
