package com.cjt2325.cameralibrary.listener;

/**
 * Stand-in for CameraView's ErrorListener (the library is not served): the camera or the
 * microphone could not be used.
 */
public interface ErrorListener {

    void onError();

    void AudioPermissionError();
}
