/*
 * Draws a user avatar as three stacked images: the circular picture, an overlay loaded from a
 * separate attachment URL, and a badge shown when vip equals 1. Each bindView call resets both
 * extras and starts every image load at once. It then queues the same load again 30 ms later on
 * the view's Handler, skipping the repeat if the Activity is finishing or destroyed. onMeasure
 * sizes the overlay and badge from the view's width, and setBottomTipsClickListener adds a delayed
 * tap area over the overlay's lower part.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

/*
 * <p>自定义用户头像控件</p>
 */
public class UserIconView extends RelativeLayout {
    public CircleImageView mIcon;
    private ImageView mMaskView;
    private ImageView mMaskV;
    private String mAvatar;
    private String mAvatarAttachmentUrl;
    private int mVip;
    private Activity mActivity;
    private Handler mHandler;
    private boolean showMask;
    private int mViewHeight;

    /**
     * Inflates nothing, so mIcon, the mask views, mActivity and mHandler stay null, and both
     * bindView overloads then do nothing.
     */
    public UserIconView(Context context) {
        super(context);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = View.inflate(context, R.layout.user_icon_layout, this);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            try {
                mActivity = (Activity) baseContext;
            } catch (Exception e) {

            }

        }
        mIcon = (CircleImageView) rootView.findViewById(R.id.user_icon_icon);
        mMaskView = (ImageView) rootView.findViewById(R.id.mask_view);
        mMaskV = (ImageView) rootView.findViewById(R.id.mask_v);
        mHandler = new Handler();
    }

    /**
     * Kept so that a later bind without an http avatar can remove the still-pending delayed icon
     * load before setting the default picture.
     */
    private Runnable mLoadIconRunnable;
    private Runnable mLoadImgRunnable;

    /**
     * Binds with Activity-scoped image loads; nothing happens unless the three image views and
     * mActivity are all non-null.
     */
    public void bindView(final String avatar, final String finalAvatarAttachmentUrl, int vip) {
        showMask = false;
        this.mAvatar = avatar;
        this.mAvatarAttachmentUrl = finalAvatarAttachmentUrl;
        mVip = vip;
        if (mIcon != null && mMaskView != null && mMaskV != null && mActivity != null) {
            // Hidden first so that an overlay or badge from an earlier bind does not stay visible
            // when the new data has none.
            mMaskView.setVisibility(GONE);
            mMaskV.setVisibility(GONE);
            if (!TextUtils.isEmpty(finalAvatarAttachmentUrl)) {
                showMask = true;
                mMaskView.setVisibility(VISIBLE);
                ImageLoadManager.getInstance().loadUserIconAvatar(mActivity, finalAvatarAttachmentUrl, mMaskView);
                // Repeats the load after 30 ms. isDestroyed exists only from API 17, hence the
                // version test; on older versions the repeat load runs without the finishing
                // check.
                mLoadImgRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (mActivity.isFinishing() || mActivity.isDestroyed())) {
                                return;
                            }
                            ImageLoadManager.getInstance().loadUserIconAvatar(mActivity, finalAvatarAttachmentUrl,
                                    mMaskView);
                        } catch (Exception e) {

                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.postDelayed(mLoadImgRunnable, 30);
                }
            }

            // Only the exact value 1 shows the badge; 0, 2 or negative values leave it hidden.
            if (vip == 1) {
                showMask = true;
                mMaskV.setVisibility(VISIBLE);
                mMaskV.setImageResource(R.drawable.add_v);
            }

            // An avatar counts as remote only if it starts with "http", which also admits "https";
            // null, empty or other strings fall through to the default picture.
            if (!TextUtils.isEmpty(avatar) && avatar.startsWith("http")) {
                ImageLoadManager.getInstance().loadUserCircleImage(mActivity, avatar, mIcon);
                mLoadIconRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (mActivity.isFinishing() || mActivity.isDestroyed())) {
                                return;
                            }
                            ImageLoadManager.getInstance().loadUserCircleImage(mActivity, avatar, mIcon);
                        } catch (Exception e) {
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.postDelayed(mLoadIconRunnable, 30);
                }
            } else {
                // Removing the pending icon load from a previous bind keeps it from replacing the
                // default picture 30 ms later.
                if (mHandler != null && mLoadIconRunnable != null) {
                    mHandler.removeCallbacks(mLoadIconRunnable);
                }
                mIcon.setImageResource(R.drawable.default_user_icon);
            }
            invalidate();
        }
    }

    /**
     * Same flow as the Activity overload, but loads go through ImageLoadManager with the given
     * type and fragment. mActivity must still be non-null, and it is still what the delayed loads
     * check for finishing or destroyed.
     */
    public void bindView(final int type, final Fragment fragment, final String avatar, final String
            finalAvatarAttachmentUrl, int vip) {
        showMask = false;
        this.mAvatar = avatar;
        this.mAvatarAttachmentUrl = finalAvatarAttachmentUrl;
        mVip = vip;
        if (mIcon != null && mMaskView != null && mMaskV != null && mActivity != null) {
            mMaskView.setVisibility(GONE);
            mMaskV.setVisibility(GONE);
            if (!TextUtils.isEmpty(finalAvatarAttachmentUrl)) {
                showMask = true;
                mMaskView.setVisibility(VISIBLE);
                ImageLoadManager.getInstance().loadUserIconAvatar(type, fragment, finalAvatarAttachmentUrl, mMaskView);
                mLoadImgRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (mActivity.isFinishing() || mActivity.isDestroyed())) {
                                return;
                            }
                            ImageLoadManager.getInstance().loadUserIconAvatar(type, fragment, finalAvatarAttachmentUrl,
                                    mMaskView);
                        } catch (Exception e) {

                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.postDelayed(mLoadImgRunnable, 30);
                }
            }

            if (vip == 1) {
                showMask = true;
                mMaskV.setVisibility(VISIBLE);
                mMaskV.setImageResource(R.drawable.add_v);
            }

            if (!TextUtils.isEmpty(avatar) && avatar.startsWith("http")) {
                ImageLoadManager.getInstance().loadUserCircleImage(type, fragment, avatar, mIcon);
                mLoadIconRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (mActivity.isFinishing() || mActivity.isDestroyed())) {
                                return;
                            }
                            ImageLoadManager.getInstance().loadUserCircleImage(type, fragment, avatar, mIcon);
                        } catch (Exception e) {
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.postDelayed(mLoadIconRunnable, 30);
                }
            } else {
                if (mHandler != null && mLoadIconRunnable != null) {
                    mHandler.removeCallbacks(mLoadIconRunnable);
                }
                mIcon.setImageResource(R.drawable.default_user_icon);
            }
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Captured once, from the width spec rather than the height, on the first measure with a
        // nonzero size; later size changes are not picked up.
        if (mViewHeight == 0) {
            mViewHeight = MeasureSpec.getSize(widthMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mViewHeight != 0) {
            // Both casts assume the mask views sit in a FrameLayout; another parent type throws
            // ClassCastException here.
            ViewGroup.LayoutParams layoutParams = mMaskView.getLayoutParams();
            if (layoutParams != null) {
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) layoutParams;
                // setLayoutParams requests another layout pass, so this early return stops the
                // sizing from repeating once the overlay already has 10/7 of the width. For that
                // pass it also skips the badge sizing below. Example: a width of 70 px gives
                // 100.0, so an overlay width of 100 returns here.
                if (p.width == (mViewHeight * 10) / 7.0) {
                    return;
                }
                int size = (int) ((mViewHeight * 10) / 7.0);
                // A computed size of zero or less, or one above 220 sp in pixels, falls back to 40
                // sp in pixels.
                if (size <= 0 || size > CommonUtil.sp2px(getContext(), 220)) {
                    size = CommonUtil.sp2px(getContext(), 40);
                }
                p.width = size;
                p.height = size;
                mMaskView.setLayoutParams(p);
            }
            layoutParams = mMaskV.getLayoutParams();
            if (layoutParams != null) {
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) layoutParams;
                // The badge base is 3/10 of the width in integer math, falling back to 15 sp in
                // pixels outside the range of 1 to 25 sp, and is then enlarged by band. Example: a
                // width of 70 gives 21, which is under 23, so 21 × 1.4 = 29.4 truncates to 29;
                // bases of 30 or more stay unchanged.
                int size = mViewHeight * 3 / 10;
                if (size <= 0 || size > CommonUtil.sp2px(getContext(), 25)) {
                    size = CommonUtil.sp2px(getContext(), 15);
                }
                if (size < 15) {
                    size = (int) (size * 1.6);
                } else if (size < 20) {
                    size = (int) (size * 1.5);
                } else if (size < 23) {
                    size = (int) (size * 1.4);
                } else if (size < 30) {
                    size = (int) (size * 1.3);
                }
                p.width = size;
                p.height = size;
                p.gravity = Gravity.END | Gravity.BOTTOM;
                mMaskV.setLayoutParams(p);
            }
        }
    }

    /**
     * Everything runs 300 ms after the call and reads mMaskView.getWidth() at that point, so an
     * overlay not yet laid out gives a zero-sized target. Any exception, such as a missing or
     * non-FrameLayout parent, is swallowed and nothing is attached. Each call adds another view
     * and replaces the parent's touch listener.
     */
    public void setBottomTipsClickListener(final OnClickListener listener) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Builds a transparent view as wide as the overlay and 0.4 of its width
                        // tall, pushed 0.15 of the width past the left and bottom edges, to take
                        // clicks on the overlay's lower strip.
                        View view = new View(getContext());
                        view.setBackgroundColor(Color.parseColor("#00000000"));
                        ((ViewGroup) mMaskView.getParent()).addView(view);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.leftMargin = -(int) (mMaskView.getWidth() * 0.15);
                        layoutParams.bottomMargin = -(int) (mMaskView.getWidth() * 0.15);
                        layoutParams.height = (int) (mMaskView.getWidth() * 0.4);
                        layoutParams.width = mMaskView.getWidth();
                        layoutParams.gravity = Gravity.BOTTOM;
                        view.setLayoutParams(layoutParams);
                        view.setOnClickListener(listener);
                        ((ViewGroup) getParent()).setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // The hit box is in the parent's coordinates: from 0.15 of the
                                // overlay width left of this view to one width right of it, and
                                // from 0.6 to 1.0 width below its top. Example: width 100, left 10
                                // and top 20 give x from -5 to 110 and y from 80 to 120. Events
                                // inside are consumed, and the listener fires on ACTION_UP with
                                // the parent as its view.
                                int l = getLeft();
                                int w = (int) (mMaskView.getWidth() * 0.15);
                                int t = getTop();
                                int h = (int) (mMaskView.getWidth() * 0.6);
                                int r = getLeft() + mMaskView.getWidth();
                                int b = getTop() + mMaskView.getWidth();
                                if (!(event.getX() > r || event.getX() < l - w || event.getY() > b || event.getY() <
                                        t + h)) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        listener.onClick(v);
                                    }
                                    return true;
                                }
                                return false;
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }, 300);

        }
    }

    /**
     * Sets the picture directly, without going through ImageLoadManager, and hides both extras as
     * a bind without them would.
     */
    public void setImageDrawable(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
        mMaskV.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
    }
}
