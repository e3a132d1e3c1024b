package com.zlw.main.recorderlib.recorder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zlw.main.recorderlib.RecordManager;

/**
 * Stand-in for ZlwAudioRecorder's RecordService (the recorder is not served). The stand-in
 * records in RecordManager itself; this service only exists so that stopping it (as the app does
 * by class name when it goes away) also stops a recording in progress.
 */
public class RecordService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        RecordManager.getInstance().stop();
        super.onDestroy();
    }
}
