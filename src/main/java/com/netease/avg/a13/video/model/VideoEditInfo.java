/*
 * Serializable pair of a saved thumbnail file path and that frame's time in the video, in
 * milliseconds, as sent by ExtractFrameWorkThread.
 */
package com.netease.avg.a13.video.model;

import java.io.Serializable;

/**
 * 抽帧得到的一张缩略图：图片路径与它在视频中的时间点（毫秒）。
 */
public class VideoEditInfo implements Serializable {
    public String path;
    public long time;

    public VideoEditInfo() {
    }

    @Override
    public String toString() {
        return "VideoEditInfo{path='" + path + "', time=" + time + "}";
    }
}
