/*
 * Displays a role card made of a rounded portrait over a rounded decoration background, with
 * optional popular and lit tag icons. The constructor inflates the layout, reads the corner radius
 * and finds the hosting Activity. bindView loads both images through ImageLoadManager and
 * schedules the tag update 40 ms later. onMeasure sizes the card body to a 2:3 width-to-height
 * ratio from the first usable width and scales the tags from it, using the flags set by bindView
 * and setLight.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class ActorRoleCardView extends RelativeLayout {

    /**
     * Set from the first measure pass whose spec size is non-zero and kept after that, so later
     * measure specs do not change the card width.
     */
    private int mViewWidth;
    /**
     * A value of 1 shows the tag and any other value hides it; both are read by the delayed
     * runnable in bindView and by onMeasure.
     */
    private int mIsLight, mIsPopular;
    private int mRadius = 0;

    private View mLayout;
    private RoundImageView mImg, mImgBg;
    private ImageView mPopularTag, mLightTag;
    private Activity mActivity;
    private Handler mHandler;

    public ActorRoleCardView(Context context) {
        super(context);
    }

    public ActorRoleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the first attribute of the RoleCardView styleable. When it is absent the
        // radius falls back to 0 dp, which is 0 px, so the corners stay square.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.netease.avg.a13.R.styleable.RoleCardView);
        mRadius = typedArray.getDimensionPixelSize(0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        View root = View.inflate(context, R.layout.actor_role_card_view_layout, this);
        // The image loader needs an Activity. For a wrapper the base context is tried; if that is
        // not an Activity, the cast throws, the exception is swallowed and mActivity stays null,
        // so bindView returns without loading anything.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context from = ((ContextWrapper) context).getBaseContext();
            try {
                mActivity = (Activity) from;
            } catch (Exception e) {

            }
        }
        mImg = root.findViewById(R.id.image);
        mImg.setRadius(mRadius);
        mImgBg = root.findViewById(R.id.image_bg);
        mImgBg.setRadius(mRadius);
        mPopularTag = root.findViewById(R.id.popular_tip_img);
        mLightTag = root.findViewById(R.id.lightup_tip_img);
        mLayout = root.findViewById(R.id.layout);
        mHandler = new Handler();
    }

    public void bindView(String url, String extra, String bgUrl, int isPopular) {
        // Stored before the guard so onMeasure can size the popular tag even when binding stops
        // early.
        mIsPopular = isPopular;
        if (mImg == null || mImgBg == null || mPopularTag == null || mActivity == null) {
            return;
        }
        if (mHandler != null) {
            // The runnable reads mIsPopular and mIsLight when it fires, so a setLight call made
            // within 40 ms of bindView still shows in the tags.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsPopular == 1) {
                        mPopularTag.setVisibility(VISIBLE);
                        mPopularTag.setImageResource(R.drawable.popular_tip_img);
                    } else {
                        mPopularTag.setVisibility(GONE);
                        mPopularTag.setImageDrawable(null);
                    }
                    if (mIsLight == 1) {
                        mLightTag.setVisibility(VISIBLE);
                        mLightTag.setImageResource(R.drawable.light_tip_img);
                    } else {
                        mLightTag.setVisibility(GONE);
                        mLightTag.setImageDrawable(null);
                    }
                }
            }, 40);
        }
        ImageLoadManager.getInstance().loadCardImage(mActivity, url, mImg);
        ImageLoadManager.getInstance().loadCardDecoration(mActivity, extra, bgUrl, mImgBg);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mViewWidth == 0) {
            mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (mLayout != null) {
            ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
            layoutParams.width = mViewWidth;
            // Height is 1.5 times the width, so a 300 px width gives a 450 px tall body.
            layoutParams.height = (int) (mViewWidth * ((double) 3 / (double) 2));
            mLayout.setLayoutParams(layoutParams);
        }
        if (mViewWidth != 0 && mIsLight == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPopularTag.getLayoutParams();
            if (layoutParams != null) {
                // The tag side is a fifth of the width and its height is 1.2 times that, so 300 px
                // gives 60 x 72 px. Widths under 5 px truncate to 0 and use the 18 sp fallback.
                int size = (int) (mViewWidth / 5f);
                if (size <= 0) {
                    size = CommonUtil.sp2px(getContext(), 18f);
                }
                layoutParams.width = size;
                layoutParams.height = (int) (size * 1.2f);
                mLightTag.setLayoutParams(layoutParams);
            }
        }
        if (mViewWidth != 0 && mIsPopular == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLightTag.getLayoutParams();
            if (layoutParams != null) {
                int size = (int) (mViewWidth / 5f);
                if (size <= 0) {
                    size = CommonUtil.sp2px(getContext(), 18f);
                }
                layoutParams.width = size;
                layoutParams.height = (int) (size * 1.2f);
                mPopularTag.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Only stores the flag; it takes effect at the next delayed tag update or measure pass.
     */
    public void setLight(int isLight) {
        mIsLight = isLight;
    }

}
