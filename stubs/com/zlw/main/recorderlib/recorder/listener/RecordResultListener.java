package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/**
 * Stand-in for ZlwAudioRecorder's RecordResultListener (the recorder is not served): receives
 * the finished recording file when recording stops.
 */
public interface RecordResultListener {

    void onResult(File result);
}
