package com.shuyu.gsyvideoplayer.listener;

import java.io.File;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoGifSaveListener (the player is not served): progress and
 * outcome of writing a GIF from frames.
 */
public interface GSYVideoGifSaveListener {

    void process(int curPosition, int total);

    void result(boolean success, File file);
}
