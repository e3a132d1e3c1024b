/*
 * Compresses a video on a background thread and reports to the listener on the main thread.
 * execute queues onPrePared, then starts the thread, which runs VideoProcessor at DEFAULT_BITRATE
 * and ends with onSuccess or, on any exception, onFail. Each report goes through post, which drops
 * it when there is no listener or once cancel has set the shared flag.
 */
package com.netease.avg.a13.compress.videoconverter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;

/**
 * Compresses a video to a smaller bit rate before it is published, on a thread of its own, and
 * reports to an IVideoCompress. cancel drops the reports of a task that is no longer wanted.
 */
public class VideoCompressTask {
    /** The bit rate the published videos are compressed to. */
    public static final int DEFAULT_BITRATE = 2 * 1024 * 1024;

    private final Context mContext;
    private final IVideoCompress mListener;
    /**
     * Bound to the main looper, so every listener call runs on the main thread, whatever thread
     * posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mCancelled;

    public VideoCompressTask(Context context, IVideoCompress listener) {
        mContext = context == null ? null : context.getApplicationContext();
        mListener = listener;
    }

    /** Compresses srcPath into destPath. */
    public void execute(final String srcPath, final String destPath) {
        // Clears an earlier cancel so that the reports of this run are delivered.
        mCancelled = false;
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onPrePared();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoProcessor.processor(mContext)
                            .input(srcPath)
                            .output(destPath)
                            .bitrate(DEFAULT_BITRATE)
                            .progressListener(new VideoProgressListener() {
                                @Override
                                public void onProgress(final float progress) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Turns the fraction into a whole percent by
                                            // truncating, so 0.456 becomes 45.
                                            mListener.onProgress((int) (progress * 100));
                                        }
                                    });
                                }
                            })
                            .process();
                    // Reached only when process returns without throwing, and posted after every
                    // progress report, so it is the last report on the main-thread queue.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onSuccess(destPath, srcPath);
                        }
                    });
                } catch (Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFail();
                        }
                    });
                }
            }
        }, "video-compress").start();
    }

    public void cancel() {
        // Only stops delivery: the compression thread keeps running, and reports still queued or
        // posted later are dropped.
        mCancelled = true;
    }

    private void post(final Runnable runnable) {
        if (mListener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is checked when the report runs, not when it is posted, so a cancel
                // that comes between the two still drops it.
                if (!mCancelled) {
                    runnable.run();
                }
            }
        });
    }
}
