/*
 * Plays a single clip with an Android MediaPlayer and pushes its length, position and end to
 * whichever Handler was set last. playUrl() releases the previous player and prepares the new one
 * asynchronously; once prepared, it starts playback and the progress loop on mTicker, which
 * reposts itself every 100 ms only while the clip plays. mPrepared gates every call into the
 * MediaPlayer that needs a prepared player, so play(), pause() and isPlaying() do nothing, or
 * answer false, until preparation has finished. release() stops the loop and clears both the
 * player and the flag.
 */
package com.netease.avg.a13.recording.waveview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Plays one voice clip from a URL or a file and reports to a Handler: message 2 with the length
 * in ms once it is known, message 1 with the position in ms while it plays, and message 0 when it
 * has ended.
 */
public class AudioPlayer {
    public static final int MSG_END = 0;
    public static final int MSG_PROGRESS = 1;
    public static final int MSG_DURATION = 2;
    private static final long PROGRESS_INTERVAL = 100;

    private final Context mContext;
    private final Handler mTicker = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private Handler mHandler;
    private boolean mPrepared;

    /**
     * The loop stops rescheduling itself once playback pauses or ends, so pause() and completion
     * only need to remove a post that is already queued. play() starts the loop again.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
                send(MSG_PROGRESS, mMediaPlayer.getCurrentPosition());
                mTicker.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public AudioPlayer(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    /** The handler that gets the messages from now on. */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * The value travels in msg.obj, boxed into an Integer, not in arg1, so a receiver must read it
     * from there. Copying mHandler into a local keeps the null check and the send on the same
     * handler.
     */
    private void send(int what, int value) {
        Handler handler = mHandler;
        if (handler != null) {
            Message msg = Message.obtain(handler, what, value);
            handler.sendMessage(msg);
        }
    }

    /** Plays the clip at url from its start, stopping the clip that played before. */
    public void playUrl(Context context, String url) {
        // Releasing first means a clip replaced this way sends no end message. A null url just
        // stops whatever was playing.
        release();
        if (url == null) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                send(MSG_DURATION, mp.getDuration());
                mp.start();
                mTicker.post(mProgressRunnable);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mTicker.removeCallbacks(mProgressRunnable);
                send(MSG_END, 0);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true below keeps MediaPlayer from also calling the completion
                // listener, so an error produces a single end message.
                mTicker.removeCallbacks(mProgressRunnable);
                send(MSG_END, 0);
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource or prepareAsync threw, so the end message goes out before the
            // half-built player is dropped.
            send(MSG_END, 0);
            release();
        }
    }

    /** Goes on from where it was paused. */
    public void play() {
        // After completion the player is still prepared, so this start() plays the clip again from
        // its beginning.
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            mTicker.post(mProgressRunnable);
        }
    }

    public void pause() {
        mTicker.removeCallbacks(mProgressRunnable);
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    public void release() {
        mTicker.removeCallbacks(mProgressRunnable);
        // The flag is cleared before the release so that the progress runnable and play() can no
        // longer touch the player.
        mPrepared = false;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception e) {
                // already released
            }
            mMediaPlayer = null;
        }
    }
}
