/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn / com.qiyukf.nimlib), which no
 * registry serves: 
 * the SDK's background service, which the app stops on exit. It does no work here.
 */
package com.qiyukf.nimlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NimService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
