/*
 * Extracts frames on its own thread. One MediaMetadataRetriever opens the video, frames are taken
 * at fixed steps from the start position, scaled to the requested size and written as JPEG through
 * VideoUtil.saveImageToSD. Each saved file is reported to the handler's thread as a VideoEditInfo,
 * and stopExtract can end the loop early from another thread.
 */
package com.netease.avg.a13.video.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.netease.avg.a13.video.model.VideoEditInfo;

/**
 * 后台线程：在 [startPosition, endPosition]（毫秒）之间均匀抽取 thumbnailsCount 帧，
 * 缩放后存到 outPutFileDirPath，每得到一帧就用 what=0、obj=VideoEditInfo 发给 mHandler。
 */
public class ExtractFrameWorkThread extends Thread {
    public static final int MSG_SAVE_SUCCESS = 0;

    private final int mExtractW;
    private final int mExtractH;
    private final Handler mHandler;
    private final String mVideoPath;
    private final String mOutPutFileDirPath;
    private final long mStartPosition;
    private final long mEndPosition;
    private final int mThumbnailsCount;
    /**
     * volatile so that a stopExtract call made on another thread is seen by the loop.
     */
    private volatile boolean mStop;

    public ExtractFrameWorkThread(int extractW, int extractH, Handler handler, String videoPath,
                                  String outPutFileDirPath, long startPosition, long endPosition, int thumbnailsCount) {
        mExtractW = extractW;
        mExtractH = extractH;
        mHandler = handler;
        mVideoPath = videoPath;
        mOutPutFileDirPath = outPutFileDirPath;
        mStartPosition = startPosition;
        mEndPosition = endPosition;
        mThumbnailsCount = thumbnailsCount;
    }

    @Override
    public void run() {
        super.run();
        if (mThumbnailsCount <= 0) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mVideoPath);
            // Integer division: start 0, end 10,000 and count 10 give steps of 1,000 ms and frames
            // at 0 through 9,000, so the end position itself is not sampled.
            long interval = (mEndPosition - mStartPosition) / mThumbnailsCount;
            for (int i = 0; i < mThumbnailsCount && !mStop; i++) {
                long time = mStartPosition + interval * i;
                // getFrameAtTime 的单位是微秒
                Bitmap bitmap = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // A frame that cannot be decoded is skipped, so fewer than thumbnailsCount
                // messages may arrive.
                if (bitmap == null) {
                    continue;
                }
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, mExtractW, mExtractH, false);
                // createScaledBitmap can return the same bitmap when the size already matches, and
                // recycling it in that case would break the save.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                String path = VideoUtil.saveImageToSD(scaled, mOutPutFileDirPath,
                        "thumb_" + System.currentTimeMillis() + "_" + i + ".jpeg");
                scaled.recycle();
                // A stop that comes after the file is written leaves the file on disk but sends no
                // message.
                if (path == null || mStop) {
                    continue;
                }
                VideoEditInfo info = new VideoEditInfo();
                info.path = path;
                info.time = time;
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(MSG_SAVE_SUCCESS);
                    msg.obj = info;
                    mHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            // Any exception ends the whole loop, and frames that were already sent stay sent.
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }

    public void stopExtract() {
        mStop = true;
    }
}
