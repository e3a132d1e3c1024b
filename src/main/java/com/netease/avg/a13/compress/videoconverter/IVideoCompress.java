package com.netease.avg.a13.compress.videoconverter;

/**
 * Hears how the compression of a video goes (VideoCompressTask); the calls come on the main
 * thread.
 */
public interface IVideoCompress {
    void onPrePared();

    /** progress in percent, 0 to 100. */
    void onProgress(int progress);

    void onSuccess(String strDestFilePath, String videoPath);

    void onFail();
}
