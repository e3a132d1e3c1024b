/*
 * Video player view on StandardGSYVideoPlayer that uses its own layout and trims the control UI.
 * When the controls are shown it notifies an optional ViewShowListener and hides a supplied cover
 * view 400 ms later. When the controls are cleared it notifies the listener with false. The
 * preview flag decides how the bottom progress bar behaves. Double taps and the swipe gestures for
 * seeking, volume and brightness have no effect.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    private ViewShowListener mViewShowListener;
    private View mCover;
    /**
     * True means preview mode: the bottom progress bar is hidden when the controls clear, and the
     * first-show layout change is skipped.
     */
    private boolean mPreviewIng = false;
    /**
     * Cleared by the first changeUiToPlayingShow call; it is public, so setting it back to true
     * makes the next call apply the first-show layout again.
     */
    public boolean firstView = true;
    /**
     * Every constructor creates mHandler; changeUiToPlayingShow uses it to hide the cover.
     */
    private Handler mHandler;

    public interface ViewShowListener {
        void show(boolean isShowing);
    }

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        mHandler = new Handler();
    }

    public EmptyControlVideo(Context context) {
        super(context);
        mHandler = new Handler();
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    /**
     * Left empty, so a double tap triggers no action in this view.
     */
    @Override
    protected void touchDoubleUp() {
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        if (mPreviewIng) {
            setViewShowState(mBottomProgressBar, View.GONE);
        }
        if (mViewShowListener != null) {
            mViewShowListener.show(false);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (mViewShowListener != null) {
            mViewShowListener.show(true);
        }
        // The try/catch absorbs the exception thrown when setCover was never called and mCover is
        // still null.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mCover.setVisibility(GONE);
                    } catch (Exception e) {

                    }
                }
            }, 400);

        }
        // On the first show outside preview mode, the bottom bar stays invisible and only the
        // progress bar shows, the same state that changeUiToPreparingShow and reset() set.
        if (firstView && !mPreviewIng) {
            setViewShowState(mBottomContainer, View.INVISIBLE);
            setViewShowState(mBottomProgressBar, View.VISIBLE);
        }
        firstView = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }


    /**
     * INVISIBLE and GONE both give false.
     */
    public boolean getBottomContainerVisible() {
        return mBottomContainer.getVisibility() == View.VISIBLE;
    }

    public void reset() {
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    public void setViewShowListener(ViewShowListener viewShowListener, boolean previewIng) {
        mPreviewIng = previewIng;
        mViewShowListener = viewShowListener;
    }

    public void setCover(View cover) {
        mCover = cover;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The base logic runs first and the three flags it may set are then cleared, so swiping on
        // the surface changes nothing.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    /**
     * 播放loading
     */
    public void setLoadingView(View view) {
        // A null view keeps the existing loading indicator.
        if (view != null) {
            this.mLoadingProgressBar = view;
        }

    }

    /**
     * 设置视频区域高度
     *
     * @param height
     */
    public void setVideoLayoutHeight(int height) {
        RelativeLayout relativeLayout = findViewById(R.id.container);
        if (relativeLayout != null) {
            // The cast needs the container to sit in a FrameLayout; only the height is changed.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
            layoutParams.height = height;
            relativeLayout.setLayoutParams(layoutParams);
        }

    }


}
