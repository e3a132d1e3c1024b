package tv.danmaku.ijk.media.player;

import android.util.Log;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (the player is not served). The real class loads the
 * ijkplayer native libraries; the stand-in loads nothing and plays nothing: start() reports
 * MEDIA_ERROR_UNSUPPORTED to the error listener, as a player without a decoder would.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    private static final String TAG = "IjkMediaPlayer";

    /**
     * Loader hook of the real player for its native libraries; unused by the stand-in.
     */
    public interface IjkLibLoader {
        void loadLibrary(String libName);
    }

    private static boolean sLibLoaded;
    private static boolean sProfiling;

    private OnErrorListener onErrorListener;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
        if (!sLibLoaded) {
            sLibLoaded = true;
            Log.d(TAG, "loadLibrariesOnce: stand-in, no native player");
        }
    }

    public static void native_profileBegin(String libName) {
        sProfiling = true;
    }

    public static void native_profileEnd() {
        sProfiling = false;
    }

    public static boolean isProfiling() {
        return sProfiling;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    private boolean started;

    @Override
    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public void release() {
        onErrorListener = null;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public void seekTo(long msec) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    public float getRightVolume() {
        return rightVolume;
    }
}
