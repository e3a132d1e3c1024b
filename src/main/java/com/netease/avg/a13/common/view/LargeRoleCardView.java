/*
 * Displays a larger role card that can add a frame image and a level icon to the portrait and
 * decoration. The seven-argument bindView chooses frame mode or decoration mode and loads the
 * frame and icon in frame mode. It then calls the four-argument bindView, which loads the portrait
 * and decoration and schedules the popular and lit tag update 40 ms later. onMeasure sizes the
 * card body to a 2:3 width-to-height ratio from the first usable width and scales the tags to a
 * fifth of it, using the flags stored by bindView and setLight.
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

public class LargeRoleCardView extends RelativeLayout {

    private int mViewWidth;
    private int mIsLight, mIsPopular;
    private int mRadius = 0;

    private View mLayout;
    private RoundImageView mImg, mImgBg, mImgFrame;
    private ImageView mPopularTag, mLightTag, mLevelIcon;
    private Activity mActivity;
    private Handler mHandler;

    public LargeRoleCardView(Context context) {
        // Delegates with null attributes, so the layout is still inflated and the radius falls
        // back to 0.
        this(context, null);
    }

    public LargeRoleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.netease.avg.a13.R.styleable.RoleCardView);
        // A missing attribute falls back to 0 dp, which is 0 px, so the corners stay square. The
        // same radius goes to the portrait, the decoration and the frame.
        mRadius = typedArray.getDimensionPixelSize(0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        View root = View.inflate(context, R.layout.large_role_card_view_layout, this);
        // If neither the context nor its base context is an Activity, the failed cast is swallowed
        // and mActivity stays null, and the four-argument bindView then returns before loading
        // images.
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
        mImgFrame = root.findViewById(R.id.frame_image_bg);
        mImgFrame.setRadius(mRadius);
        mLevelIcon = root.findViewById(R.id.level_icon_bg);
        mPopularTag = root.findViewById(R.id.popular_tip_img);
        mLightTag = root.findViewById(R.id.lightup_tip_img);
        mLayout = root.findViewById(R.id.layout);
        mHandler = new Handler();
    }

    public void bindView(String url, String extra, String bgUrl, int isPopular, String frameUrl, String iconUrl, int showFrame) {
        // A showFrame of 1 shows the frame and level icon and hides the decoration with INVISIBLE,
        // which keeps its space so the card size does not change; any other value does the
        // reverse. Both branches go on to the four-argument bindView, which still loads the
        // decoration image while it is hidden.
        if (showFrame == 1) {
            mImgFrame.setVisibility(VISIBLE);
            mLevelIcon.setVisibility(VISIBLE);
            mImgBg.setVisibility(INVISIBLE);
            ImageLoadManager.getInstance().loadRoleCardImage(2,
                    mActivity, frameUrl, mImgFrame);
            ImageLoadManager.getInstance().loadRoleCardImage(2,
                    mActivity, iconUrl, mLevelIcon);
        } else {
            mImgFrame.setVisibility(INVISIBLE);
            mLevelIcon.setVisibility(INVISIBLE);
            mImgBg.setVisibility(VISIBLE);
        }
        bindView(url, extra, bgUrl, isPopular);
    }

    public void bindView(String url, String extra, String bgUrl, int isPopular) {
        // Stored before the guard so onMeasure can use it even when binding stops early.
        mIsPopular = isPopular;
        if (mImg == null || mImgBg == null || mPopularTag == null || mActivity == null) {
            return;
        }
        if (mHandler != null) {
            // The runnable reads both flags when it fires, so a setLight call made within 40 ms of
            // bindView still shows in the tags.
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

        // Only the first non-zero spec width is kept, so later measure passes reuse it.
        if (mViewWidth == 0) {
            mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (mLayout != null) {
            ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
            layoutParams.width = mViewWidth;
            // For example, a 320 px width gives a 480 px tall body.
            layoutParams.height = (int) (mViewWidth * ((double) 3 / (double) 2));
            mLayout.setLayoutParams(layoutParams);
        }
        if (mViewWidth != 0 && mIsLight == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPopularTag.getLayoutParams();
            if (layoutParams != null) {
                // A fifth of the width, and 1.2 times that for the height, so 320 px gives 64 x 76
                // px, with 76.8 truncated. Widths under 5 px truncate to 0 and use the 18 sp
                // fallback instead.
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
     * Only stores the flag; it is applied by the next delayed tag update or measure pass.
     */
    public void setLight(int isLight) {
        mIsLight = isLight;
    }

}
