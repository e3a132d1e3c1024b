/*
 * Streams audio from mUrlString through one Android MediaPlayer at a time and reports each change
 * to the optional delegate. play() first tears down any earlier player through stop(), then moves
 * the state from Stopped to Retrieving and, once the asynchronous prepare finishes, to Playing.
 * Completion runs stop() and every error path runs fail(); both release the player and return the
 * state to Stopped.
 */
package com.netease.avg.a13.recording.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Streams an MP3 from a URL and tells its delegate when it buffers, starts, stops or fails.
 */
public class MP3RadioStreamPlayer {
    public enum State {
        Retrieving, Stopped, Playing
    }

    private MP3RadioStreamDelegate mDelegate;
    private String mUrlString;
    private MediaPlayer mMediaPlayer;
    private State mState = State.Stopped;

    public void setDelegate(MP3RadioStreamDelegate delegate) {
        mDelegate = delegate;
    }

    public MP3RadioStreamDelegate getDelegate() {
        return mDelegate;
    }

    public void setUrlString(String urlString) {
        mUrlString = urlString;
    }

    public String getUrlString() {
        return mUrlString;
    }

    public State getState() {
        return mState;
    }

    /**
     * Because stop() runs first, calling play() while a stream is active sends the delegate a
     * stopped callback before the new buffering one. A null URL ends in an error callback and
     * never reaches buffering.
     */
    public void play() {
        stop();
        if (mUrlString == null) {
            fail();
            return;
        }
        mState = State.Retrieving;
        if (mDelegate != null) {
            mDelegate.onRadioPlayerBuffering(this);
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mState = State.Playing;
                if (mDelegate != null) {
                    mDelegate.onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer.this);
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener. The delegate then hears an error but no stop.
                fail();
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(mUrlString);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    public void stop() {
        // The state is read before anything is released, so stopping a player that is already
        // stopped sends no stopped callback. This is the case on the first call to play().
        boolean wasActive = mState != State.Stopped;
        releasePlayer();
        mState = State.Stopped;
        if (wasActive && mDelegate != null) {
            mDelegate.onRadioPlayerStopped(this);
        }
    }

    /**
     * Unlike stop(), this always reports to the delegate, even when nothing was playing.
     */
    private void fail() {
        releasePlayer();
        mState = State.Stopped;
        if (mDelegate != null) {
            mDelegate.onRadioPlayerError(this);
        }
    }

    private void releasePlayer() {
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
