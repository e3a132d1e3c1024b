/*
 * Callers configure start, interval and callback through the setters, then call decode with a file
 * path. decode walks fixed timestamps and grabs each frame with MediaMetadataRetriever. It shrinks
 * the frame, writes it as a JPEG and reports each saved frame, then the full list, through the
 * callback. stopDecode sets a volatile flag that the loop checks before each frame, so another
 * thread can end decoding early while the frames saved so far are still delivered.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.netease.avg.a13.video.utils.VideoUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 从视频中截取一段连续的帧（用于生成 GIF 封面）：从 start 微秒开始，每隔 default 微秒取一帧，
 * 共取 FRAME_COUNT 帧（不超过视频长度），存成 JPEG 后回调 onFinishDecode(按顺序的图片路径)。
 * decode 在调用线程上同步执行，应在后台线程调用。
 */
public class VideoToFrames {
    /** 每次最多取的帧数：按 100 ms 一帧，约 3 秒 */
    private static final int FRAME_COUNT = 30;
    /** 截取的帧最长边不超过这个尺寸 */
    private static final int MAX_SIZE = 720;

    public interface Callback {
        void onFinishDecode(List<String> imageList);

        void onDecodeFrame(int frameIndex);
    }

    private long mStartUs;
    /**
     * Default spacing is 100 ms, so with 30 frames the last one is taken 2.9 s after the start.
     */
    private long mIntervalUs = 100 * 1000L;
    private Callback mCallback;
    private volatile boolean mStop;

    /**
     * @param startUs 开始位置，微秒
     */
    public void setStart(long startUs) {
        // Negative starts are clamped to the beginning of the video.
        mStartUs = Math.max(0, startUs);
    }

    /**
     * @param intervalUs 相邻两帧的间隔，微秒
     */
    public void setDefault(long intervalUs) {
        // A zero or negative interval is ignored, and the previous value is kept.
        if (intervalUs > 0) {
            mIntervalUs = intervalUs;
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void stopDecode() {
        mStop = true;
    }

    public void decode(String videoPath) throws Throwable {
        if (TextUtils.isEmpty(videoPath)) {
            throw new IllegalArgumentException("video path is empty");
        }
        List<String> images = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            long durationUs = 0;
            try {
                // Duration metadata is in milliseconds and is converted to microseconds. If it is
                // missing or not a number, parsing throws, the error is swallowed and durationUs
                // stays 0, which turns off the length check below.
                durationUs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            } catch (Exception e) {
            }
            String dir = SDCardUtil.getVideoPicDir();
            // The timestamp and loop index make file names unique per call. Skipped frames leave
            // gaps in the index.
            long stamp = System.currentTimeMillis();
            for (int i = 0; i < FRAME_COUNT && !mStop; i++) {
                // Example: a start of 1,000,000 µs and an interval of 100,000 µs give 1,500,000 µs
                // for i = 5.
                long timeUs = mStartUs + i * mIntervalUs;
                if (durationUs > 0 && timeUs > durationUs) {
                    break;
                }
                // OPTION_CLOSEST asks for the frame nearest the time, not only for a sync frame.
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame == null) {
                    continue;
                }
                Bitmap scaled = scale(frame);
                String path = VideoUtil.saveImageToSDForEdit(scaled, dir, "frame_" + stamp + "_" + i + ".jpeg");
                // scale returns the same bitmap when no resize was needed, so the scaled copy is
                // recycled only when it is a separate object.
                if (scaled != frame) {
                    scaled.recycle();
                }
                frame.recycle();
                if (path != null) {
                    images.add(path);
                    if (mCallback != null) {
                        // The reported index is the position in the saved list, not the loop
                        // index, so it counts up without gaps.
                        mCallback.onDecodeFrame(images.size() - 1);
                    }
                }
            }
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        // This runs after the retriever is released, even when no frame was saved or decoding was
        // stopped. An exception from setDataSource skips it and propagates to the caller.
        if (mCallback != null) {
            mCallback.onFinishDecode(images);
        }
    }

    private static Bitmap scale(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int max = Math.max(w, h);
        if (max <= MAX_SIZE) {
            return bitmap;
        }
        // Example: a 1920x1080 frame gives a ratio of 0.375 and comes out as 720x405.
        float ratio = MAX_SIZE / (float) max;
        return Bitmap.createScaledBitmap(bitmap, Math.round(w * ratio), Math.round(h * ratio), true);
    }
}
