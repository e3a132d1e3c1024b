/*
 * Pages full-screen through a copy of the star-edge cards it is given. Each page shows the card's
 * image and name and, when the card has an activity URL, a pink link to it. The ViewPager adapter
 * builds each page from the dialog's own list through buildPage, and it removes a page's view when
 * that page is destroyed. A tap on the page closes the dialog; a tap on the link closes it and
 * then opens the URL with the activity. The start page and the window's look are set once in
 * onCreate.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.bean.StarEdgeListBean;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the star-edge cards of a list one by one, full size, starting at the one tapped: each
 * page is the card's picture and name, and the link of the activity it came from when it has
 * one; swipe for the next card, tap to close.
 */
public class StarEdgeDialog extends Dialog {
    /**
     * Used for the Glide loads and for opening the link, and checked so that no image load starts
     * once the activity is finishing.
     */
    private final Activity mActivity;
    /**
     * Filled from the caller's list at construction. A null list leaves it empty, and the pager
     * then has no pages.
     */
    private final List<StarEdgeListBean.DataBean.StarEdgeListData> mList = new ArrayList<>();
    /**
     * Start index. A value out of range leaves the pager on the first card.
     */
    private final int mPos;

    public StarEdgeDialog(Activity activity, List<StarEdgeListBean.DataBean.StarEdgeListData> list, int pos) {
        super(activity);
        mActivity = activity;
        if (list != null) {
            mList.addAll(list);
        }
        mPos = pos;
    }

    /**
     * Converts dp to pixels and truncates the result: at density 3, dp(12) is 36.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because Android rejects window features
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A null entry is passed through, and buildPage turns it into a page with no
                // image, an empty name and no link.
                View page = buildPage(mList.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (mPos >= 0 && mPos < mList.size()) {
            pager.setCurrentItem(mPos, false);
        }
        setContentView(pager);
        // A transparent, full-screen window with a 0.85 dim, so each card sits over the darkened
        // activity.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setDimAmount(0.85f);
        }
    }

    /**
     * bean is final because the link's click listener reads it after this method returns.
     */
    private View buildPage(final StarEdgeListBean.DataBean.StarEdgeListData bean) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A height of 0 with weight 1 lets the image take all the height the name and link leave.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        imageParams.setMargins(dp(30), dp(40), dp(30), dp(12));
        page.addView(image, imageParams);
        if (bean != null && !TextUtils.isEmpty(bean.getImageUrl()) && !mActivity.isFinishing()) {
            Glide.with(mActivity).load(bean.getImageUrl()).into(image);
        }
        TextView name = new TextView(getContext());
        name.setText(bean == null || bean.getCardName() == null ? "" : bean.getCardName());
        name.setTextColor(Color.WHITE);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        name.getPaint().setFakeBoldText(true);
        page.addView(name);
        TextView link = new TextView(getContext());
        link.setTextColor(Color.parseColor("#FF7CC0"));
        link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The padding widens the area a tap on the link can hit.
        link.setPadding(dp(12), dp(8), dp(12), dp(8));
        if (bean != null && !TextUtils.isEmpty(bean.getActUrl())) {
            // The label falls back to 查看活动 when the card has a URL but no name for it.
            link.setText(TextUtils.isEmpty(bean.getActUrlName()) ? "查看活动" : bean.getActUrlName());
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first, and then the URL is opened with the activity as
                    // context.
                    dismiss();
                    CommonUtil.openUrl(mActivity, bean.getActUrl(), null);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the link's space, so the image gets no extra height
            // on pages without a link.
            link.setVisibility(View.INVISIBLE);
        }
        LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linkParams.bottomMargin = dp(32);
        page.addView(link, linkParams);
        return page;
    }
}
