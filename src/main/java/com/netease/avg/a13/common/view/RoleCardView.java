/*
 * Shows a role card made of a rounded image, a rounded decoration frame and an optional "popular"
 * tag, inside a box 1.5 times as tall as it is wide. The attribute constructor reads a corner
 * radius, inflates the layout, finds an Activity for image loading and creates a Handler. bindView
 * loads both images through ImageLoadManager and schedules the tag's visibility. onMeasure sizes
 * the inner layout and the tag from the first measured width. The one-argument constructor
 * inflates nothing, so bindView loads nothing for views built that way.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class RoleCardView extends RelativeLayout {

    private RoundImageView mImg;
    private RoundImageView mImgBg;
    private ImageView mPopularTag;
    private int mViewWidth;
    private View mLayout;
    private Activity mActivity;
    private Handler mHandler;
    private int mRadius = 0;
    private int mIsPopular;

    public RoleCardView(Context context) {
        super(context);
    }

    public RoleCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context
                .obtainStyledAttributes(attributeSet, R.styleable.RoleCardView);
        float defaultRadius = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                        getResources().getDisplayMetrics());
        // Reads the styleable's first attribute as the corner radius in pixels, defaulting to 0,
        // and applies it to both rounded images.
        mRadius = typedArray.getDimensionPixelSize(0,
                (int) defaultRadius);
        View view = View.inflate(context, R.layout.role_card_view_layout, this);
        // Uses the context itself if it is an Activity, else the base of a ContextWrapper. A
        // failed cast is swallowed and leaves mActivity null, which makes bindView skip all
        // loading.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            try {
                mActivity = (Activity) baseContext;
            } catch (Exception e) {
            }
        }
        mImg = view.findViewById(R.id.image);
        mImg.setRadius(mRadius);
        mImgBg = view.findViewById(R.id.image_bg);
        mImgBg.setRadius(mRadius);
        mPopularTag = view.findViewById(R.id.popular_tip_img);
        mLayout = view.findViewById(R.id.layout);
        // The Handler is bound to the looper of the thread that builds the view, normally the UI
        // thread during inflation.
        mHandler = new Handler();
    }

    public void bindView(String url,
                         String headFrame, String headFrameText,
                         int isPopular) {
        // Stored before the null checks so that onMeasure and the delayed runnable see the latest
        // value.
        mIsPopular = isPopular;
        if (null != mImg && null != mImgBg && null != mPopularTag && mActivity != null) {
            if (null != mHandler) {
                // The runnable reads mIsPopular when it fires 40 ms later. If bindView is called
                // twice within that time, both runnables apply the newer value.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsPopular == 1) {
                            mPopularTag.setVisibility(View.VISIBLE);
                            mPopularTag.setImageResource(R.drawable.popular_tip_img);
                        } else {
                            mPopularTag.setVisibility(View.GONE);
                            mPopularTag.setImageDrawable(null);
                        }
                    }
                }, 40);
            }
            ImageLoadManager.getInstance()
                    .loadCardImage(mActivity, url, mImg);
            ImageLoadManager.getInstance()
                    .loadCardDecoration(mActivity, headFrame, headFrameText, mImgBg);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measured width is kept, so later width changes do not resize the card.
        if (mViewWidth == 0) {
            mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (null != mLayout) {
            ViewGroup.LayoutParams params = mLayout
                    .getLayoutParams();
            params.width = mViewWidth;
            // Example: width 300 gives an inner layout of 300 by 450.
            params.height = (int) (mViewWidth * 1.5);
            mLayout.setLayoutParams(params);
        }

        if (mViewWidth != 0 && mIsPopular == 1) {
            // The cast requires the tag's parent in the layout to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPopularTag
                    .getLayoutParams();
            if (null != layoutParams) {

                // The tag is one fifth of the card wide and 1.2 times that high, with a left
                // margin of 3/50 of the width. For width 300 that is 60 by 72 with margin 18. A
                // width under 5 rounds the size to 0, so 18sp is used instead.
                int size = (int) (mViewWidth / 5f);
                if (size <= 0) {
                    size = CommonUtil.sp2px(getContext(), 18);
                }
                layoutParams.width = size;
                layoutParams.height = (int) (size * 1.2f);

                layoutParams.leftMargin = (int) (mViewWidth * 3 / 50f);

                mPopularTag.setLayoutParams(layoutParams);
            }
        }
    }
}
