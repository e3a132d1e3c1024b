package com.netease.avg.a13.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * The one player of the role cards' music: setMediaData loads a track, start and pause play it,
 * and stop ends it and frees the player when the page goes.
 */
public class MediaPlayerManager {
    private static MediaPlayerManager sInstance;

    private MediaPlayer mMediaPlayer;
    private String mUrl;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;

    public static synchronized MediaPlayerManager getInstance() {
        if (sInstance == null) {
            sInstance = new MediaPlayerManager();
        }
        return sInstance;
    }

    /** Stops the music and frees the player. */
    public static synchronized void stop() {
        if (sInstance != null) {
            sInstance.release();
        }
    }

    /** Loads the track at url (it doesn't play yet); the same url again keeps the loaded one. */
    public void setMediaData(Context context, String url) {
        if (TextUtils.isEmpty(url) || (url.equals(mUrl) && mMediaPlayer != null)) {
            return;
        }
        release();
        mUrl = url;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setLooping(true);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (mStartWhenPrepared) {
                    mp.start();
                }
            }
        });
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    public void start() {
        mStartWhenPrepared = true;
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    private void release() {
        mStartWhenPrepared = false;
        mPrepared = false;
        mUrl = null;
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
