/*
 * Plays one video at a time over the game view by adding an ijkplayer video view to the engine
 * activity's frame layout. Native code drives it through static calls; play() loads the player
 * libraries once and replaces any current view. Most public calls post their view work to the UI
 * thread. The requested rect, full-screen size, keep-ratio flag and video size live in shared
 * static fields, which fixSize combines into the view's layout params whenever one of them
 * changes. Player events go back to native code on the GL thread, and removing the view resets
 * every field to its default.
 */
package org.cocos2dx.lib;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.widget.AndroidMediaController;
import tv.danmaku.ijk.media.player.widget.IjkVideoView;

public class AvgIjkPlayerHelper {

    /**
     * Guards the load/unload pair so native profiling is begun once and ended once per cycle.
     */
    private static boolean sIsLibLoaded = false;

    /**
     * Null whenever no video is showing; every method that touches the view checks this first.
     */
    private static IjkVideoView sVideoView;
    private static AndroidMediaController sMediaController;
    /**
     * Set when setVolume arrives before a view exists; addVideoView then applies the volume passed
     * to play, not the value given to setVolume.
     */
    private static boolean sNeedSetVolume = false;

    // 是否是全屏播放
    private static boolean sFullScreenEnabled = false;

    // 是否保持宽高比
    private static boolean sKeepRatio = true;
    /**
     * Rect requested through setVideoRect, in parent pixels; fixSize uses it when full screen is
     * off.
     */
    private static int sViewLeft = 0;
    private static int sViewTop = 0;
    private static int sViewWidth = 0;
    private static int sViewHeight = 0;
    /**
     * Result of the last fixSize call, written into the view's layout params.
     */
    private static int sVisibleLeft = 0;
    private static int sVisibleTop = 0;
    private static int sVisibleWidth = 0;
    private static int sVisibleHeight = 0;
    /**
     * Stays zero until the prepared listener reports the real size; while zero, fixSize uses the
     * requested rect unchanged.
     */
    private static int sVideoWidth = 0;
    private static int sVideoHeight = 0;
    /**
     * Only replaced by a non-zero pair in setFullScreenEnabled, so a zero width or height there
     * keeps the earlier size.
     */
    private static int sFullScreenWidth = 0;
    private static int sFullScreenHeight = 0;

    /**
     * Event codes handed as is to videoPlayerEventCallback.
     */
    private static final int EVENT_PLAYING = 0;
    private static final int EVENT_PAUSED = 1;
    private static final int EVENT_STOPPED = 2;
    private static final int EVENT_COMPLETED = 3;
    private static final int EVENT_ERROR = 4;
    private static final int EVENT_CLICKED = 5;

    /**
     * Implemented in native code; callVideoEventCallback is the path that invokes it, on the GL
     * thread.
     */
    public static native void videoPlayerEventCallback(int event);

    /**
     * Runs on the UI thread through play and startVideo. Without an activity or layout it returns
     * early, and sVideoView stays null after the preceding removeVideoView.
     */
    private static void addVideoView(String urlOrLocalPath, float volume)
    {
        Log.d("avg", "AvgIjkPlayerHelper, addVideoView()");
        AvgEngineActivity activity = AvgEngineActivity.getInstance();
        if (activity == null)
        {
            Log.e("avg", "AvgIjkPlayerHelper, startVideo, context == null");
            return;
        }
        FrameLayout parent = activity.getFrameLayout();
        if (parent == null)
        {
            Log.e("avg", "AvgIjkPlayerHelper, startVideo, parent == null");
            return;
        }

        sVideoView = new IjkVideoView(activity);
        parent.addView(sVideoView);

        // The second argument is passed as false to the AndroidMediaController constructor.
        sMediaController = new AndroidMediaController(activity, false);
        sVideoView.setMediaController(sMediaController);

        Uri uri = Uri.parse(urlOrLocalPath);
        if (TextUtils.isEmpty(uri.getHost()))
        {
            sVideoView.setGameHost("");
            // 本地文件
            sVideoView.setVideoPath(urlOrLocalPath);
        }
        else
        {
            // 网络视频
            String gameHost = AvgEngineApi.getGameHost();
            Log.d("avg", "AvgIjkPlayerHelper, addVideoView() getGameHost : " + gameHost);
            sVideoView.setGameHost(gameHost);
            sVideoView.setVideoURI(uri);
        }

        Log.d("avg", "AvgIjkPlayerHelper, addVideoView() sNeedSetVolume : " + sNeedSetVolume);
        // Only true if setVolume ran while no view existed; otherwise the player keeps its own
        // volume.
        if (sNeedSetVolume)
        {
            sVideoView.setVolume(volume, volume);
        }

        // This listener supplies the video size, which triggers the first layout that takes the
        // video's shape into account.
        sVideoView.setOnMyPreparedListener(sOnMyPreparedListener);

        sVideoView.setOnCompletionListener(sOnCompletionListener);

        sVideoView.setOnClickListener(sOnClickListener);

        sVideoView.setOnErrorListener(sErrorListener);

        // Playback starts right away, and the controller is hidden so no controls show over the
        // video.
        sVideoView.start();

        sMediaController.hide();
    }

    /**
     * Posts to the GL thread so the native callback runs on the engine's render thread rather than
     * the UI or player thread; the event is captured as a final value.
     */
    public static void callVideoEventCallback(final int event)
    {
        Log.d("avg", "AvgIjkPlayerHelper, callVideoEventCallback(), event : " + event);
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                videoPlayerEventCallback(event);
            }
        });
    }

    /**
     * Removal happens on the UI thread; with no activity nothing is queued and the view stays.
     */
    public static void destroyVideoPlayer()
    {
        Log.d("avg", "AvgIjkPlayerHelper, destroyVideoPlayer()");
        if (AvgEngineActivity.getInstance() == null)
        {
            Log.e("avg", "AvgIjkPlayerHelper, destroyVideoPlayer, AvgEngineActivity.getInstance() == null");
            return;
        }
        AvgEngineActivity.getInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                removeVideoView();
            }
        });
    }

    /**
     * Picks the rect: full screen places the video at 0,0 with the stored full-screen size,
     * otherwise the rect from setVideoRect is used.
     */
    private static void fixSize()
    {
        Log.d("avg", "AvgIjkPlayerHelper fixSize()");
        if (sFullScreenEnabled)
        {
            Log.d("avg", "AvgIjkPlayerHelper fixSize() mFullScreenEnabled : true");
            fixSize(0, 0, sFullScreenWidth, sFullScreenHeight);
        }
        else
        {
            Log.d("avg", "AvgIjkPlayerHelper fixSize() mFullScreenEnabled : false, mViewLeft, mViewTop : "
                    + sViewLeft + "," + sViewTop);
            fixSize(sViewLeft, sViewTop, sViewWidth, sViewHeight);
        }
    }

    private static void loadLibrariesOnce()
    {
        Log.d("avg", "AvgIjkPlayerHelper, loadLibrariesOnce()");
        // Later calls skip both steps until unloadLibrariesOnce clears the flag.
        if (!sIsLibLoaded) {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            sIsLibLoaded = true;
        }
    }

    /**
     * The view is checked on the caller's thread and again inside the runnable, because it can be
     * removed between posting and running.
     */
    public static void pause()
    {
        Log.d("avg", "AvgIjkPlayerHelper, pause()");
        if (AvgEngineActivity.getInstance() == null || sVideoView == null)
        {
            Log.d("avg", "AvgIjkPlayerHelper, pause, AvgEngineActivity.getInstance() == null || sVideoView == null");
            return;
        }
        AvgEngineActivity.getInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (sVideoView != null)
                {
                    sVideoView.pause();
                }
            }
        });
    }

    /**
     * Every call replaces the current video; the library load and view creation both happen on the
     * UI thread.
     */
    public static void play(final String urlOrLocalPath, final float volume)
    {
        Log.d("avg", "AvgIjkPlayerHelper, play, urlOrLocalPath, volume : " + urlOrLocalPath + " " + volume);
        if (AvgEngineActivity.getInstance() == null)
        {
            Log.e("avg", "AvgIjkPlayerHelper, play, AvgEngineActivity.getInstance() == null");
            return;
        }
        AvgEngineActivity.getInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                loadLibrariesOnce();
                startVideo(urlOrLocalPath, volume);
            }
        });
    }

    /**
     * Order matters: hide the controller, stop and release the player, stop background play,
     * detach the view, and only then reset the fields. If the activity or layout is missing it
     * returns without releasing, and sVideoView stays set.
     */
    private static void removeVideoView()
    {
        Log.d("avg", "AvgIjkPlayerHelper, removeVideoView()");
        if (sVideoView == null)
        {
            return;
        }
        AvgEngineActivity activity = AvgEngineActivity.getInstance();
        if (activity == null)
        {
            Log.e("avg", "AvgIjkPlayerHelper, removeVideoView, context == null");
            return;
        }
        FrameLayout parent = activity.getFrameLayout();
        if (parent == null)
        {
            Log.e("avg", "AvgIjkPlayerHelper, removeVideoView, parent == null");
            return;
        }
        if (sMediaController != null)
        {
            Log.d("avg", "AvgIjkPlayerHelper, removeVideoView, sMediaController.hide()");
            sMediaController.hide();
        }
        sVideoView.stopPlayback();
        sVideoView.release(true);
        sVideoView.stopBackgroundPlay();
        parent.removeView(sVideoView);
        resetDefaultAfterRemoveVideoView();
    }

    /**
     * Because startVideo calls removeVideoView first, a play that replaces an existing video also
     * drops earlier rect, full-screen and ratio settings. Settings made while no view exists
     * survive into the next play.
     */
    private static void resetDefaultAfterRemoveVideoView()
    {
        Log.d("avg", "AvgIjkPlayerHelper, resetDefaultAfterRemoveVideoView()");
        sVideoView = null;
        sMediaController = null;
        sNeedSetVolume = false;
        sFullScreenEnabled = false;
        sKeepRatio = true;
        sViewLeft = 0;
        sViewTop = 0;
        sViewWidth = 0;
        sViewHeight = 0;
        sVisibleLeft = 0;
        sVisibleTop = 0;
        sVisibleWidth = 0;
        sVisibleHeight = 0;
        sVideoWidth = 0;
        sVideoHeight = 0;
        sFullScreenWidth = 0;
        sFullScreenHeight = 0;
    }

    /**
     * The view's start() is used to resume from where pause() left it.
     */
    public static void resume()
    {
        Log.d("avg", "AvgIjkPlayerHelper, resume()");
        if (AvgEngineActivity.getInstance() == null || sVideoView == null)
        {
            Log.d("avg", "AvgIjkPlayerHelper, resume, AvgEngineActivity.getInstance() == null || sVideoView == null");
            return;
        }
        AvgEngineActivity.getInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (sVideoView != null)
                {
                    sVideoView.start();
                }
            }
        });
    }

    /**
     * Does nothing when the flag is unchanged, so calling it again only to pass a new size has no
     * effect. The fields are written on the caller's thread and the layout runs later on the UI
     * thread.
     */
    public static void setFullScreenEnabled(boolean enabled, int width, int height)
    {
        Log.d("avg", "AvgIjkPlayerHelper, setFullScreenEnabled() enabled, width, height : " +
                enabled + "," + width + "," + height);
        if (sFullScreenEnabled != enabled)
        {
            sFullScreenEnabled = enabled;
            if (width != 0 && height != 0)
            {
                sFullScreenWidth = width;
                sFullScreenHeight = height;
            }
            AvgEngineActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fixSize();
                }
            });
        }
    }

    /**
     * Always relayouts, even if the flag is unchanged; fixSize reads sKeepRatio when the runnable
     * runs.
     */
    public static void setKeepAspectRatioEnabled(boolean enabled)
    {
        Log.d("avg", "AvgIjkPlayerHelper, setKeepAspectRatioEnabled() enabled : " + enabled);
        sKeepRatio = enabled;
        AvgEngineActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fixSize();
            }
        });
    }

    /**
     * Ends native profiling, drops the four listeners and resets every layout field. It nulls
     * sVideoView without detaching or releasing it.
     */
    public static void setStaticObjectToNull()
    {
        Log.d("avg", "AvgIjkPlayerHelper, setStaticObjectToNull()");
        unloadLibrariesOnce();

        sOnMyPreparedListener = null;
        sOnCompletionListener = null;
        sOnClickListener = null;
        sErrorListener = null;
        
        resetDefaultAfterRemoveVideoView();
    }

    /**
     * The runnable reads the fields when it runs, so several queued calls all lay out the latest
     * rect. It calls the four-argument fixSize directly, so this rect is applied even while full
     * screen is enabled.
     */
    public static void setVideoRect(int left, int top, int width, int height)
    {
        Log.d("avg", "AvgIjkPlayerHelper, setVideoRect left, top, width, height ： " +
                left + "," + top + "," + width + "," + height);
        sViewLeft = left;
        sViewTop = top;
        sViewWidth = width;
        sViewHeight = height;
        AvgEngineActivity.getInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                fixSize(sViewLeft, sViewTop, sViewWidth, sViewHeight);
            }
        });
    }

    /**
     * INVISIBLE hides the video but keeps its place in the layout, and playback is not paused.
     */
    public static void setVideoVisible(final boolean visible)
    {
        Log.d("avg", "AvgIjkPlayerHelper, setVideoVisible()");
        if (AvgEngineActivity.getInstance() == null || sVideoView == null)
        {
            Log.e("avg", "AvgIjkPlayerHelper, setVideoVisible, " +
                    "AvgEngineActivity.getInstance() == null || sVideoView == null");
            return;
        }
        AvgEngineActivity.getInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (sVideoView != null)
                {
                    if (visible)
                    {
                        sVideoView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        sVideoView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * When no view exists only the flag is set; the volume value itself is not kept.
     */
    public static void setVolume(final float volume)
    {
        Log.d("avg", "AvgIjkPlayerHelper, setVolume() volume : " + volume);
        if (AvgEngineActivity.getInstance() == null || sVideoView == null)
        {
            Log.d("avg", "AvgIjkPlayerHelper, setVolume, AvgEngineActivity.getInstance() == null || sVideoView == null");
            sNeedSetVolume = true;
            return;
        }
        AvgEngineActivity.getInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (sVideoView != null)
                {
                    sVideoView.setVolume(volume, volume);
                }
            }
        });
    }

    /**
     * Removing first keeps at most one video view in the parent.
     */
    private static void startVideo(String urlOrLocalPath, float volume)
    {
        Log.d("avg", "AvgIjkPlayerHelper, startVideo()");
        removeVideoView(); // 移除
        addVideoView(urlOrLocalPath, volume);
    }

    /**
     * Stopping destroys the view entirely; a later play builds a new one.
     */
    public static void stop()
    {
        Log.d("avg", "AvgIjkPlayerHelper, stop()");
        destroyVideoPlayer();
    }

    private static void unloadLibrariesOnce()
    {
        Log.d("avg", "AvgIjkPlayerHelper, unloadLibrariesOnce()");
        // Clearing the flag lets the next play run loadLibrariesOnce again.
        if (sIsLibLoaded) {
            IjkMediaPlayer.native_profileEnd();
            sIsLibLoaded = false;
        }
    }

    /**
     * Three cases: before the video size is known the given rect is used as is; with a zero box
     * dimension the native video size is placed at the given origin; otherwise the box is used.
     * With keep ratio on, the video is fitted inside the box and centred. Example: video 1920x1080
     * in an 800x800 box gives 1,536,000 > 864,000, so width 800 and height 1080*800/1920 = 450,
     * left = left + 0 and top = top + (800-450)/2 = 175.
     */
    private static void fixSize(int left, int top, int width, int height)
    {
        Log.d("avg", "AvgIjkPlayerHelper, fixSize left, top, width, height ： " +
                left + "," + top + "," + width + "," + height);

        if (sVideoWidth == 0 || sVideoHeight == 0)
        {
            Log.d("avg", "AvgIjkPlayerHelper fixSize 111");
            sVisibleLeft = left;
            sVisibleTop = top;
            sVisibleWidth = width;
            sVisibleHeight = height;
        }
        else if (width == 0 || height == 0)
        {
            Log.d("avg", "AvgIjkPlayerHelper fixSize 333");
            sVisibleLeft = left;
            sVisibleTop = top;
            sVisibleWidth = sVideoWidth;
            sVisibleHeight = sVideoHeight;
        }
        else
        {
            if (sKeepRatio)
            {
                Log.d("avg", "AvgIjkPlayerHelper fixSize 222");
                // Cross-multiplies to compare aspect ratios without floating point; true means the
                // video is wider than the box.
                if (sVideoWidth * height > width * sVideoHeight)
                {
                    Log.d("avg", "AvgIjkPlayerHelper fixSize 222 aaa");
                    sVisibleWidth = width;
                    sVisibleHeight = sVideoHeight * width / sVideoWidth;
                }
                else if (sVideoWidth * height < sVideoHeight * width)
                {
                    Log.d("avg", "AvgIjkPlayerHelper fixSize 222 bbb");
                    sVisibleWidth = sVideoWidth * height / sVideoHeight;
                    sVisibleHeight = height;
                }
                // Integer halves centre the fitted video in the box; an odd leftover loses one
                // pixel to rounding.
                sVisibleLeft = left + (width - sVisibleWidth) / 2;
                sVisibleTop = top + (height - sVisibleHeight) / 2;
            }
            else
            {
                Log.d("avg", "AvgIjkPlayerHelper fixSize 222 ccc");
                sVisibleLeft = left;
                sVisibleTop = top;
                sVisibleWidth = width;
                sVisibleHeight = height;
            }
        }
        Log.d("avg", "AvgIjkPlayerHelper, fixSize sVisibleLeft sVisibleTop sVisibleWidth sVisibleHeight ： " +
                sVisibleLeft + "," + sVisibleTop + "," + sVisibleWidth + "," + sVisibleHeight);

        // The visible rect is stored even without a render surface, so it is ready when the view
        // exists.
        if (sVideoView == null || sVideoView.getRenderView() == null || sVideoView.getRenderView().getHolder() == null)
        {
            Log.d("avg", "AvgIjkPlayerHelper fixSize sVideoView == null");
            return;
        }
        
        // The gravity from the constructor is replaced below by TOP|LEFT, so the margins act as
        // offsets from the parent's top-left corner.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        layoutParams.width = sVisibleWidth;
        layoutParams.height = sVisibleHeight;
        layoutParams.leftMargin = sVisibleLeft;
        layoutParams.topMargin = sVisibleTop;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        sVideoView.setLayoutParams(layoutParams);
        sVideoView.requestLayout();

        Log.d("avg", "AvgIjkPlayerHelper fixSize end");
    }

    /**
     * Registered through setOnMyPreparedListener, which passes the video width and height as the
     * two ints. It stores them and reruns the layout so the video's shape is applied.
     */
    private static IMediaPlayer.OnInfoListener sOnMyPreparedListener = new IMediaPlayer.OnInfoListener()
    {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int videoWidth, int videoHeight)
        {
            Log.d("avg", "AvgIjkPlayerHelper sOnMyPreparedListener, videoWidth, videoHeight : " +
                    videoWidth + "," + videoHeight);

            sVideoWidth = videoWidth;
            sVideoHeight = videoHeight;
            fixSize();
            return true;
        }
    };

    /**
     * Removal resets all state before native code hears of completion, so a play issued from that
     * callback starts clean.
     */
    private static IMediaPlayer.OnCompletionListener sOnCompletionListener = new IMediaPlayer.OnCompletionListener()
    {
        @Override
        public void onCompletion(IMediaPlayer mp)
        {
            Log.d("avg", "AvgIjkPlayerHelper, OnCompletionListener");

            removeVideoView();

            callVideoEventCallback(EVENT_COMPLETED);
        }
    };

    /**
     * Registered as the view's click listener; the two int arguments are ignored and only a
     * clicked event is sent.
     */
    private static IMediaPlayer.OnInfoListener sOnClickListener = new IMediaPlayer.OnInfoListener()
    {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1)
        {
            Log.d("avg", "AvgIjkPlayerHelper, OnClickListener");
            callVideoEventCallback(EVENT_CLICKED);
            return true;
        }
    };

    /**
     * Reports the error to native code but leaves the view in place; it is removed only by stop,
     * destroyVideoPlayer or a new play.
     */
    private static IMediaPlayer.OnErrorListener sErrorListener = new IMediaPlayer.OnErrorListener()
    {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1)
        {
            Log.d("avg", "AvgIjkPlayerHelper, OnErrorListener");
            callVideoEventCallback(EVENT_ERROR);
            return true;
        }
    };
}
