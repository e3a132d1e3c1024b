package tv.danmaku.ijk.media.player.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Stand-in for the ijkplayer video view the engine bridge uses (IjkVideoView of the ijkplayer
 * example, with the engine's own setGameHost / setOnMyPreparedListener / click-listener
 * additions; not served). It keeps the source, volume and listeners and holds a blank render
 * surface; it decodes and renders nothing, and no listener is ever called by playback.
 */
public class IjkVideoView extends FrameLayout {

    private final SurfaceView renderView;
    private final IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();
    private MediaController mediaController;
    private Uri uri;
    private String gameHost = "";
    private IMediaPlayer.OnInfoListener onMyPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onClickInfoListener;
    private boolean playRequested;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderView = new SurfaceView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                playRequested = false;
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setAnchorView(this);
        }
    }

    /**
     * Host of the game server, sent with network video requests by the real view.
     */
    public void setGameHost(String host) {
        gameHost = host == null ? "" : host;
    }

    public String getGameHost() {
        return gameHost;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
    }

    public Uri getVideoURI() {
        return uri;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * Listener for the decoded video size (called as onInfo(player, width, height)).
     */
    public void setOnMyPreparedListener(IMediaPlayer.OnInfoListener listener) {
        onMyPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * Taps on the video are reported to this listener (as onInfo(player, 0, 0)).
     */
    public void setOnClickListener(final IMediaPlayer.OnInfoListener listener) {
        onClickInfoListener = listener;
        setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickInfoListener != null) {
                    onClickInfoListener.onInfo(mediaPlayer, 0, 0);
                }
            }
        });
    }

    public void start() {
        if (uri == null) {
            return;
        }
        playRequested = true;
        mediaPlayer.start();
    }

    public void pause() {
        playRequested = false;
        mediaPlayer.pause();
    }

    public boolean isPlaying() {
        return false;
    }

    public void stopPlayback() {
        playRequested = false;
        mediaPlayer.stop();
    }

    public void release(boolean clearTargetState) {
        mediaPlayer.release();
        if (clearTargetState) {
            uri = null;
        }
    }

    public void stopBackgroundPlay() {
        playRequested = false;
    }

    public SurfaceView getRenderView() {
        return renderView;
    }

    public MediaController getMediaController() {
        return mediaController;
    }
}
