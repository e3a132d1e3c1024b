package com.hw.videoprocessor.util;

/**
 * Stand-in for VideoProcessor's VideoProgressListener (the library is not served): progress of
 * a processing run, from 0 to 1, called on the processing thread.
 */
public interface VideoProgressListener {

    void onProgress(float progress);
}
