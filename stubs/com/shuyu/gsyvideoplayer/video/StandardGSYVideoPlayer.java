/*
 * Keeps the source, headers and callback and switches control-layer visibilities by state, but
 * opens no media. Unlike GSYVideoPlayer, onVideoPause, onVideoResume and release only move between
 * the state constants and touch no playback.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the player is not served): the player
 * view with its control layer. The stand-in plays nothing. It inflates the subclass's layout
 * (getLayoutId) and finds the usual control views in it by their GSY id names (layout_bottom,
 * bottom_progressbar, progress, loading, back, start), making plain ones where a layout lacks
 * them; it keeps the source, headers and callbacks and runs the control-layer states
 * (changeUiTo...) that the subclasses override. startPlayLogic moves to "preparing" and stays
 * there.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * Public because the app's detail screen reads it from outside the player's package.
     */
    public ViewGroup mBottomContainer;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected View mLoadingProgressBar;
    protected View mStartButton;
    protected ImageView mBackButton;

    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mIfCurrentIsFullscreen;

    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected boolean mLooping;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected VideoAllCallBack mVideoAllCallBack;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        int layoutId = 0;
        try {
            layoutId = getLayoutId();
        } catch (RuntimeException ignored) {
        }
        if (layoutId != 0) {
            try {
                LayoutInflater.from(context).inflate(layoutId, this);
            } catch (RuntimeException ignored) {
                // a layout that can't be inflated leaves the plain controls below
            }
        }
        mBottomContainer = find("layout_bottom", ViewGroup.class);
        mBottomProgressBar = find("bottom_progressbar", ProgressBar.class);
        mProgressBar = find("progress", SeekBar.class);
        mLoadingProgressBar = find("loading", View.class);
        mStartButton = find("start", View.class);
        mBackButton = find("back", ImageView.class);

        if (mBottomContainer == null) {
            LinearLayout bottom = new LinearLayout(context);
            bottom.setOrientation(LinearLayout.HORIZONTAL);
            mProgressBar = mProgressBar != null ? mProgressBar : new SeekBar(context);
            if (mProgressBar.getParent() == null) {
                bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(bottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            mBottomContainer = bottom;
        }
        if (mProgressBar == null) {
            mProgressBar = new SeekBar(context);
        }
        if (mBottomProgressBar == null) {
            mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            addView(mBottomProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, Math.round(2 * getResources().getDisplayMetrics().density)), Gravity.BOTTOM));
        }
        if (mLoadingProgressBar == null) {
            mLoadingProgressBar = new ProgressBar(context);
            mLoadingProgressBar.setVisibility(GONE);
            addView(mLoadingProgressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (mBackButton == null) {
            mBackButton = new ImageView(context);
            mBackButton.setVisibility(GONE);
        }
        GSYVideoManager.register(this);
    }

    private <T extends View> T find(String idName, Class<T> type) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        View view = findViewById(id);
        return type.isInstance(view) ? type.cast(view) : null;
    }

    /**
     * Layout of the control layer; 0 uses the plain controls made in code.
     */
    public int getLayoutId() {
        // GSYVideoPlayer's StandardGSYVideoPlayer returns its own standard control layout here
        // rather than 0.
        return 0;
    }

    public void setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        setUp(url, cacheWithPlay, null, title);
    }

    public void setMapHeadData(Map<String, String> headData) {
        mMapHeadData = headData == null ? new HashMap<String, String>() : headData;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean fullscreen) {
        mIfCurrentIsFullscreen = fullscreen;
    }

    /**
     * Starts playing the source set with setUp: the stand-in shows "preparing" and stays there.
     */
    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        mCurrentState = CURRENT_STATE_PREPAREING;
        changeUiToPreparingShow();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
    }

    /**
     * Called when the media is ready; the stand-in never gets there by itself.
     */
    public void onPrepared() {
        mCurrentState = CURRENT_STATE_PLAYING;
        changeUiToPlayingShow();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    /**
     * Back to the idle state, as after GSYVideoManager.releaseAllVideos().
     */
    public void onVideoReset() {
        mCurrentState = CURRENT_STATE_NORMAL;
        changeUiToNormal();
    }

    public void release() {
        onVideoReset();
    }

    /**
     * Shows or hides the control layer.
     */
    public void onClickUiToggle() {
        boolean showing = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        // Only the preparing state gets its own show and clear pair. Normal, pause, error and
        // complete all fall to the playing pair, where GSYVideoPlayer has a separate pair for each
        // of these states.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (showing) {
                changeUiToPreparingClear();
            } else {
                changeUiToPreparingShow();
            }
        } else if (showing) {
            changeUiToPlayingClear();
        } else {
            changeUiToPlayingShow();
        }
    }

    protected void changeUiToNormal() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    protected void changeUiToPreparingClear() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    protected void changeUiToPlayingClear() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * Double tap on the video; the real player pauses or resumes.
     */
    protected void touchDoubleUp() {
    }

    /**
     * Decides, from the first movement of a drag, whether it seeks, changes the volume or the
     * brightness; subclasses clear the flags they don't want.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int threshold = Math.round(80 * getResources().getDisplayMetrics().density);
        // Unlike GSYVideoPlayer, which picks brightness for vertical drags on the left half of the
        // screen, this never sets mBrightness. With density 2 the threshold is 160, so deltas of
        // 100 across and 200 down set mChangeVolume.
        if (absDeltaX > threshold || absDeltaY > threshold) {
            if (absDeltaX >= threshold) {
                mChangePosition = true;
            } else {
                mChangeVolume = true;
            }
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
