/*
 * Opens one MediaMetadataRetriever on an existing file when constructed and reads the duration and
 * size from it until release drops it. After release, every getter returns "0" or 0.
 */
package com.netease.avg.a13.video.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

/**
 * 读取本地视频的信息（时长、宽高）。用完需调用 release()。
 */
public class ExtractVideoInfoUtil {
    private MediaMetadataRetriever mMetadataRetriever;

    public ExtractVideoInfoUtil(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            // Fails fast with IllegalArgumentException for an empty path or a file that does not
            // exist.
            throw new IllegalArgumentException("path is not a file: " + path);
        }
        mMetadataRetriever = new MediaMetadataRetriever();
        mMetadataRetriever.setDataSource(path);
    }

    /**
     * @return 视频时长，毫秒（字符串），读不到时为 "0"
     */
    public String getVideoLength() {
        String len = mMetadataRetriever == null ? null
                : mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return TextUtils.isEmpty(len) ? "0" : len;
    }

    public int getVideoWidth() {
        return parseInt(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getVideoHeight() {
        return parseInt(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    private int parseInt(int key) {
        try {
            // A missing or non-numeric value throws inside the try and yields 0.
            return Integer.parseInt(mMetadataRetriever.extractMetadata(key));
        } catch (Exception e) {
            return 0;
        }
    }

    public void release() {
        if (mMetadataRetriever != null) {
            try {
                mMetadataRetriever.release();
            } catch (Exception e) {
            }
            mMetadataRetriever = null;
        }
    }
}
