/*
 * Shows a voice clip as a waveform strip whose clipped overlay fills from left to right during
 * playback, with a play/pause icon and a label in seconds. The two-argument constructor reads a
 * height from the layout attributes, and bindData uses that height to pick one of three styles and
 * to set the clip path and duration. Taps toggle playback through A13AudioPlayManager, which is
 * handed ViewHandler; the handler turns progress, end and duration messages into setPos calls and
 * duration updates. mIsPlaying, mClickStop and mScrollNoStop are shared by the tap path, the
 * handler and resetStatus, which runs on detach.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.recording.waveview.AudioPlayer;
import com.netease.avg.a13.util.CommonUtil;

import java.lang.ref.WeakReference;

public class VoicePlayLineView1 extends FrameLayout {
    private FrameLayout mImageLayout;
    private View mBg;
    private ImageView mStatus;
    private ImageView mLineImg;
    private ImageView mLineImgMask;
    private TextView mLineDuration;
    private ClipDrawable mClipDrawable;
    private int mLineHeight;
    private PlayStatusListener mPlayStatusListener;
    private Activity mActivity;
    private ViewHandler mViewHandler;
    private AudioPlayer mMp3Player;
    private String mMp3Path;
    /**
     * Play state: 1 while playing, 0 otherwise; this view sets no other value.
     */
    private int mIsPlaying = 0;
    /**
     * Playback length, used as the divisor in setPos; it starts at 1 so the ratio has a nonzero
     * divisor until bindData or a duration message replaces it.
     */
    private int mDuration = 1;
    private Context mContext;
    private boolean showMask;
    private int mViewHeight;
    /**
     * When true, resetStatus leaves playback running, and setPos can mark the view as playing
     * again from progress updates alone.
     */
    private boolean mScrollNoStop = false;
    /**
     * Set when the user pauses by tapping, so progress updates that arrive afterwards do not flip
     * the view back to playing.
     */
    private boolean mClickStop = false;

    public VoicePlayLineView1(Context context) {
        super(context);
    }

    public VoicePlayLineView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = View.inflate(context, R.layout.voice_play_line_view_1, this);
        // Resolves the hosting Activity, unwrapping one ContextWrapper layer; if the base context
        // is not an Activity, the failed cast is swallowed and mActivity stays null.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            try {
                mActivity = (Activity) context;
            } catch (Exception e) {

            }
        }
        mViewHandler = new ViewHandler(this);
        // The value read here becomes mLineHeight, which bindData compares against 40 and 27 to
        // choose a style.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoicePlayLineView1);
        try {
            // 获取整个view的尺寸
            mLineHeight = ta.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT);
        } finally {
            ta.recycle();
        }
        mImageLayout = view.findViewById(R.id.image_layout);
        mStatus = view.findViewById(R.id.line_play_status);
        mLineImg = view.findViewById(R.id.voice_img);
        mLineImgMask = view.findViewById(R.id.voice_img_mask);
        mLineDuration = view.findViewById(R.id.line_duration);
        mBg = view.findViewById(R.id.bg);
        // Kept so setPos can change the overlay's level; bindData replaces it with a new
        // ClipDrawable for the chosen style.
        mClipDrawable = (ClipDrawable) mLineImgMask.getDrawable();
    }

    public VoicePlayLineView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resets the view for reuse: it restores the tap handler, clears the listener and play state,
     * and writes the label in whole seconds (7500 becomes 7''), then styles by height.
     */
    public void bindData(int index, String mp3Path, int duration) {
        mScrollNoStop = false;
        mClickStop = false;
        // Restores the default tap handler, because setPlayStatusListener may have replaced it on
        // an earlier bind.
        mBg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playStatusChange();
            }
        });
        // The status listener is cleared on each bind, so callers must call setPlayStatusListener
        // again afterwards.
        mPlayStatusListener = null;
        mIsPlaying = 0;
        mLineImg.setAlpha(1.0f);
        this.mMp3Path = mp3Path;
        mDuration = duration;
        mLineDuration.setText(duration / 1000 + "''");
        mStatus.setVisibility(View.VISIBLE);
        mLineDuration.setVisibility(View.VISIBLE);
        // Compact style: the icon and label are hidden, the image margins are zeroed, and the
        // plain waveform drawable is used.
        if (mLineHeight == CommonUtil.sp2px(mContext, 40)) {
            mStatus.setVisibility(View.GONE);
            mLineDuration.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageLayout.getLayoutParams();
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.leftMargin = 0;
            params.rightMargin = 0;
            mImageLayout.setLayoutParams(params);
            try {
                // The base image and the mask show the same waveform; level 0 keeps the overlay
                // fully hidden until setPos raises it.
                mClipDrawable = new ClipDrawable(getResources().getDrawable(R.drawable.voive_line_4), Gravity.LEFT, ClipDrawable.HORIZONTAL);
                mLineImg.setImageDrawable(getResources().getDrawable(R.drawable.voive_line_4));
                mClipDrawable.setLevel(0);
                mLineImgMask.setImageDrawable(mClipDrawable);
            } catch (Exception e) {
            }
        } else if (mLineHeight == CommonUtil.sp2px(mContext, 27)) {
            CommonUtil.bindDynamicVoiceBg(mActivity, mBg, index);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                // Stretches this view to its parent's width; this is skipped when no layout params
                // have been assigned yet.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(layoutParams);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mStatus.getLayoutParams();
            params.width = CommonUtil.sp2px(mContext, 13.5f);
            params.height = CommonUtil.sp2px(mContext, 13.5f);
            params.leftMargin = CommonUtil.sp2px(mContext, 9.7f);
            mStatus.setLayoutParams(params);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mImageLayout.getLayoutParams();
            params1.topMargin = CommonUtil.sp2px(mContext, 3.9f);
            params1.bottomMargin = CommonUtil.sp2px(mContext, 3.9f);
            params1.leftMargin = CommonUtil.sp2px(mContext, 3.8f);
            params1.rightMargin = CommonUtil.sp2px(mContext, 3.8f);
            mImageLayout.setLayoutParams(params1);
            mLineDuration.setTextSize(8);
            try {
                mClipDrawable = new ClipDrawable(getResources().getDrawable(R.drawable.voice_line_white_small_1), Gravity.LEFT, ClipDrawable.HORIZONTAL);
                mLineImg.setImageDrawable(getResources().getDrawable(R.drawable.voice_line_white_small_1));
                mClipDrawable.setLevel(0);
                mLineImgMask.setImageDrawable(mClipDrawable);
            } catch (Exception e) {
            }
        } else {
            CommonUtil.bindDynamicVoiceBg(mActivity, mBg, index);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(layoutParams);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageLayout.getLayoutParams();
            params.topMargin = CommonUtil.sp2px(mContext, 11.3f);
            params.bottomMargin = CommonUtil.sp2px(mContext, 11.3f);
            mImageLayout.setLayoutParams(params);
            try {
                mClipDrawable = new ClipDrawable(getResources().getDrawable(R.drawable.voice_line_white_big_1), Gravity.LEFT, ClipDrawable.HORIZONTAL);
                mLineImg.setImageDrawable(getResources().getDrawable(R.drawable.voice_line_white_big_1));
                mClipDrawable.setLevel(0);
                mLineImgMask.setImageDrawable(mClipDrawable);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lets outside code toggle playback exactly as a tap would, including the listener callback.
     */
    public void clickStatus() {
        playStatusChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback when the view leaves the window, unless mScrollNoStop asks for it to keep
        // playing.
        resetStatus();
    }

    /**
     * Acts only while playing: it pauses the shared player, empties the overlay, restores the play
     * icon and alpha, and reports state 0 to the listener.
     */
    public void resetStatus() {
        if (!mScrollNoStop) {
            if (mIsPlaying == 1) {
                try {
                    A13AudioPlayManager.getInstance(mViewHandler).pause();
                    mClipDrawable.setLevel(0);
                    mIsPlaying = 0;
                    mStatus.setImageResource(R.drawable.voice_line_play);
                    mLineImg.setAlpha(1.0f);
                    if (mPlayStatusListener != null) {
                        mPlayStatusListener.status(mIsPlaying);
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Toggles between 0 and 1. Starting plays mMp3Path and dims the waveform to 0.4 alpha;
     * stopping records a user pause in mClickStop, pauses and clears the overlay. The listener
     * then receives the new state.
     */
    private void playStatusChange() {
        if (mIsPlaying == 0) {
            mClickStop = false;
            mIsPlaying = 1;
            mStatus.setImageResource(R.drawable.voice_line_pause);
            A13AudioPlayManager.getInstance(mViewHandler).playUrl(mActivity, mMp3Path);
            mLineImg.setAlpha(0.4f);
        } else if (mIsPlaying == 1) {
            mClickStop = true;
            mIsPlaying = 0;
            mStatus.setImageResource(R.drawable.voice_line_play);
            A13AudioPlayManager.getInstance(mViewHandler).pause();
            mClipDrawable.setLevel(0);
            mLineImg.setAlpha(1.0f);
        }
        if (mPlayStatusListener != null) {
            mPlayStatusListener.status(mIsPlaying);
        }
    }

    /**
     * Replaces the tap handler with listener1, so taps stop toggling playback here unless that
     * handler calls clickStatus.
     */
    public void setPlayStatusListener(PlayStatusListener listener, OnClickListener listener1) {
        mBg.setOnClickListener(listener1);
        mPlayStatusListener = listener;
    }

    public interface PlayStatusListener {
        void status(int status);
    }

    /**
     * Maps the position onto the ClipDrawable level range 0 to 10000, clamping positions past the
     * end; for mDuration 8000 and pos 2000, the level is 0.25 * 10000 = 2500.
     */
    public void setPos(int pos) {
        if (mClipDrawable == null) {
            return;
        }
        if (pos > mDuration) {
            pos = mDuration;
        }
        mClipDrawable.setLevel((int) (pos * 1.0 / mDuration * 10000));
        mStatus.setImageResource(R.drawable.voice_line_pause);
        mLineImg.setAlpha(0.4f);
        // While scrolling is allowed to continue, positive progress marks the view as playing
        // again unless the user paused it.
        if (!mClickStop && mScrollNoStop && pos > 0) {
            mIsPlaying = 1;
        }
        // At the end, or when not playing, the playing look applied above is undone, so progress
        // that reaches a paused view does not leave it looking active.
        if (pos == mDuration || mIsPlaying != 1) {
            mStatus.setImageResource(R.drawable.voice_line_play);
            mClipDrawable.setLevel(0);
            mLineImg.setAlpha(1.0f);
        }
        if (mPlayStatusListener != null) {
            mPlayStatusListener.status(mIsPlaying);
        }
    }

    public void setScrollNoStop(boolean scrollNoStop) {
        mScrollNoStop = scrollNoStop;
    }

    /**
     * Forwards player messages to the view through a weak reference, so pending messages do not
     * keep the view alive; messages that arrive after it is collected are dropped.
     */
    static class ViewHandler extends Handler {

        WeakReference<VoicePlayLineView1> mActivity;

        ViewHandler(VoicePlayLineView1 activity) {
            mActivity = new WeakReference<VoicePlayLineView1>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            try {
                // 0: playback ended, 1: progress update, 2: duration known
                switch (msg.what) {
                    case AudioPlayer.MSG_END:
                        if (mActivity != null && mActivity.get() != null) {
                            // The flag is cleared first so that setPos(0) takes the reset branch
                            // and reports 0.
                            mActivity.get().mIsPlaying = 0;
                            mActivity.get().setPos(0);
                        }
                        break;
                    case AudioPlayer.MSG_PROGRESS:
                        if (mActivity != null && mActivity.get() != null) {
                            // msg.obj must be an Integer; any other type throws, and the catch
                            // below swallows it.
                            mActivity.get().setPos((Integer) msg.obj);
                        }
                        break;
                    case AudioPlayer.MSG_DURATION:
                        if (mActivity != null && mActivity.get() != null) {
                            // Replaces the duration given to bindData with the player's value,
                            // which later setPos calls divide by.
                            mActivity.get().mDuration = (Integer) msg.obj;
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {

            }
        }
    }


}
