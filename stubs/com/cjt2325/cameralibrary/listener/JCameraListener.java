package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

/**
 * Stand-in for CameraView's JCameraListener (the library is not served): the photo taken, or
 * the path of the video recorded with its first frame.
 */
public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
