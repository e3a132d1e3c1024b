/*
 * Shows a one-line text ticker. setDataAvatars builds one horizontal row per string inside a
 * ViewFlipper, each with an optional Glide-loaded avatar. A self-reposting Runnable advances the
 * flipper every INTERVAL ms with a slide-up animation. Flipping runs only with at least two items,
 * and mStarted records this so attaching the view again restarts the loop, which detaching
 * cancels. A tap reports the displayed row's text and index to the click listener.
 */
package com.netease.avg.a13.fragment.textbanner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行文字轮播（例如“xxx 刚刚兑换了 5 元”），每 3 秒向上滚动到下一条。
 * setDataAvatars 时每条文字前带一个头像。
 */
public class TextBannerView extends RelativeLayout {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private ViewFlipper mViewFlipper;
    private final List<String> mDatas = new ArrayList<>();
    private final List<String> mAvatars = new ArrayList<>();
    private ITextBannerItemClickListener mItemClickListener;
    private boolean mStarted;
    /**
     * Re-posts itself after each flip, so one post keeps the loop alive; it stops by itself once
     * the data holds one item or fewer.
     */
    private final Runnable mFlipRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViewFlipper != null && mDatas.size() > 1) {
                mViewFlipper.showNext();
                postDelayed(this, INTERVAL);
            }
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewFlipper = new ViewFlipper(context);
        addView(mViewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The displayed child index equals the index in mDatas because exactly one row is added
        // per string, in order; the bounds check covers an empty flipper.
        mViewFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mViewFlipper.getDisplayedChild();
                if (mItemClickListener != null && position >= 0 && position < mDatas.size()) {
                    mItemClickListener.onItemClick(mDatas.get(position), position);
                }
            }
        });
        // The incoming row slides up from one parent height below into place while the outgoing
        // row slides one parent height up, both over ANIM_DURATION ms.
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0);
        in.setDuration(ANIM_DURATION);
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1f);
        out.setDuration(ANIM_DURATION);
        mViewFlipper.setInAnimation(in);
        mViewFlipper.setOutAnimation(out);
    }

    /**
     * Converts dp to pixels for the current density, truncating; e.g. 18 dp at density 2.0 gives
     * 36 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setDatas(List<String> datas) {
        setDataAvatars(datas, null);
    }

    /**
     * @param avatars 与 datas 一一对应的头像地址，可以为 null 或短于 datas
     */
    public void setDataAvatars(List<String> datas, List<String> avatars) {
        mDatas.clear();
        mAvatars.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        if (avatars != null) {
            mAvatars.addAll(avatars);
        }
        // Old rows are removed before rebuilding so child indices stay aligned with the new
        // mDatas.
        mViewFlipper.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            // Avatars are matched by index; a missing or empty entry leaves that row with text
            // only.
            String avatar = i < mAvatars.size() ? mAvatars.get(i) : null;
            if (!TextUtils.isEmpty(avatar)) {
                ImageView avatarView = new ImageView(getContext());
                avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(18), dp(18));
                lp.rightMargin = dp(6);
                item.addView(avatarView, lp);
                // Glide errors are swallowed so one failed avatar does not stop the remaining rows
                // from being built.
                try {
                    Glide.with(getContext()).load(avatar).into(avatarView);
                } catch (Exception e) {
                }
            }
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setText(mDatas.get(i));
            item.addView(textView);
            mViewFlipper.addView(item);
        }
        setVisibility(mDatas.isEmpty() ? GONE : VISIBLE);
        // Restarts the timer on every data change, so a new list waits a full interval before its
        // first flip.
        startFlip();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mItemClickListener = listener;
    }

    private void startFlip() {
        // Removing the pending runnable first keeps only one loop running; two posted copies would
        // flip twice per interval.
        removeCallbacks(mFlipRunnable);
        mStarted = mDatas.size() > 1;
        if (mStarted) {
            postDelayed(mFlipRunnable, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if flipping was active before the view was detached; startFlip checks the
        // data size again.
        if (mStarted) {
            startFlip();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending flip so no flip runs while the view is off the window.
        removeCallbacks(mFlipRunnable);
        super.onDetachedFromWindow();
    }
}
