/*
 * Keeps one shared AudioPlayer in a static field behind a lazily created singleton. init must run
 * before playUrl or restart, which use the player without a null check, while pause does nothing
 * when no player exists.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.os.Handler;

import com.netease.avg.a13.recording.waveview.AudioPlayer;

public class A13AudioPlayManager {

    public static AudioPlayer sAudioPlayer;

    private static class LazyHolder {
        private static final A13AudioPlayManager INSTANCE = new A13AudioPlayManager();
    }

    private A13AudioPlayManager() {

    }

    /**
     * Each call points an existing player at the caller's handler.
     */
    public final static A13AudioPlayManager getInstance(Handler handler) {
        if (sAudioPlayer != null) {
            sAudioPlayer.setHandler(handler);
        }
        return A13AudioPlayManager.LazyHolder.INSTANCE;
    }

    public static void init(Activity context) {
        sAudioPlayer = new AudioPlayer(context);
    }

    public void playUrl(Activity context, String url) {
        sAudioPlayer.playUrl(context, url);
    }

    public void pause() {
        if (sAudioPlayer != null) {
            sAudioPlayer.pause();
        }
    }

    public void restart() {
        sAudioPlayer.play();
    }

}
