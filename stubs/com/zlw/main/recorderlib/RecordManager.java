package com.zlw.main.recorderlib;

import android.media.MediaRecorder;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for ZlwAudioRecorder's RecordManager (the recorder is not served): records the
 * microphone with the framework MediaRecorder into a new file in the record folder (AAC in an
 * .m4a file; Android has no MP3 encoder of its own). stop() ends the recording and hands the file
 * to the result listener. start() throws when the microphone can't be opened.
 */
public class RecordManager {

    private static final String TAG = "RecordManager";
    private static volatile RecordManager sInstance;

    private String recordDir;
    private MediaRecorder recorder;
    private File currentFile;
    private RecordResultListener resultListener;

    public static RecordManager getInstance() {
        if (sInstance == null) {
            synchronized (RecordManager.class) {
                if (sInstance == null) {
                    sInstance = new RecordManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Folder of the next recordings; created on start when missing.
     */
    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /**
     * Starts a new recording. A recording already running is stopped (and reported) first.
     */
    public synchronized void start() {
        if (recorder != null) {
            stop();
        }
        if (recordDir == null) {
            throw new IllegalStateException("record dir not set");
        }
        File dir = new File(recordDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("can't create " + recordDir);
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".m4a";
        File file = new File(dir, name);
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(96000);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.release();
            file.delete();
            throw new IllegalStateException("can't start recording", e);
        }
        recorder = mediaRecorder;
        currentFile = file;
    }

    /**
     * Stops the recording, if one runs, and reports its file to the listener (null when nothing
     * usable was recorded, for example when stopped right after starting).
     */
    public synchronized void stop() {
        if (recorder == null) {
            return;
        }
        File file = currentFile;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no data to write
            ok = false;
            Log.w(TAG, "stop: " + e);
        } finally {
            recorder.release();
            recorder = null;
            currentFile = null;
        }
        if (!ok && file != null) {
            file.delete();
            file = null;
        }
        RecordResultListener listener = resultListener;
        if (listener != null) {
            listener.onResult(file);
        }
    }
}
