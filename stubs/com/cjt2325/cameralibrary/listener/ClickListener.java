package com.cjt2325.cameralibrary.listener;

/**
 * Stand-in for CameraView's ClickListener (the library is not served): a tap on one of the side
 * buttons.
 */
public interface ClickListener {

    void onClick();
}
