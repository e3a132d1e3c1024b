/*
 * Video player view that changes when the base player's controls are shown. The first control
 * display and each preparing state show only the thin bottom progress bar, and a shown control bar
 * toggles itself again after four seconds. The cover view passed to setCover is hidden shortly
 * after the controls appear. Double-tap pause and touch-driven seeking, volume and brightness are
 * turned off. The handler used for all delayed work is created in onPrepared, so no delayed
 * actions are scheduled before the video is prepared.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class A13VideoPlayView extends StandardGSYVideoPlayer {

    /**
     * Cleared after the first changeUiToPlayingShow; only while it is true does that method force
     * the bottom bar hidden.
     */
    public boolean firstView = true;
    private Runnable mDissControlViewRunnable;
    private Handler mHandler;
    private View mCover;

    public A13VideoPlayView(Context context) {
        super(context);
    }

    public A13VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void touchDoubleUp() {
        //不需要双击暂停
    }

    @Override
    public int getLayoutId() {
        return R.layout.a13_video_play_view_layout;
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        if (getBackButton() != null) {
            getBackButton().setVisibility(View.INVISIBLE);
        }
        // Cancels a pending auto-toggle, so the controls that were just cleared are not flipped
        // back four seconds later.
        if (mHandler != null && mDissControlViewRunnable != null) {
            mHandler.removeCallbacks(mDissControlViewRunnable);
        }

    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // The back button is shown only when the static full-view container in GameDetailFragment
        // holds at least one child view.
        if (getBackButton() != null && GameDetailFragment.mVideoFullView != null && GameDetailFragment.mVideoFullView.getChildCount() > 0) {
            getBackButton().setVisibility(View.VISIBLE);
        }

        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Exceptions are swallowed here, which covers mCover still being null when
                        // setCover was never called.
                        mCover.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }
            }, 400);
            if (mDissControlViewRunnable == null) {
                mDissControlViewRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            onClickUiToggle();
                        } catch (Exception e) {

                        }
                    }
                };
            }
            // Removing before reposting restarts the four-second countdown on each show, instead
            // of queuing several toggles.
            mHandler.removeCallbacks(mDissControlViewRunnable);
            mHandler.postDelayed(mDissControlViewRunnable, 4000);
        }
        if (firstView) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mBottomProgressBar, VISIBLE);
        }
        firstView = false;
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Created on the calling thread's looper; changeUiToPlayingShow and changeUiToPlayingClear
        // skip their delayed work while this is still null.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fills the buffered track of both progress bars to 100 after 300 ms; any
                    // failure is ignored.
                    mProgressBar.setSecondaryProgress(100);
                    mBottomProgressBar.setSecondaryProgress(100);
                } catch (Exception e) {

                }
            }
        }, 300);
    }

    /**
     * 触摸移动事件和触摸释放事件的逻辑处理
     *
     * @param absCoefficientX x轴触摸偏移系数
     * @param absCoefficientY y轴触摸偏移系数
     */
    @Override
    protected void touchSurfaceMoveFullLogic(float absCoefficientX, float absCoefficientY) {
        super.touchSurfaceMoveFullLogic(absCoefficientX, absCoefficientY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    /**
     * Puts the controls back into the first-show state: bottom control bar hidden, thin progress
     * bar visible.
     */
    public void reset() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    public void setCover(View cover) {
        mCover = cover;
    }
}
