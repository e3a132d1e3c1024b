/*
 * Pages full-screen through a copy of the role cards it is given, building each page on demand
 * from the card's painting URL, role name and game name. The ViewPager adapter reads only the
 * dialog's own list and asks buildPage for each page, and it removes a page's view when that page
 * is destroyed. buildPage uses text for both captions. The start page and the window's look are
 * set once in onCreate, so the list and position must be passed to the constructor.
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
import com.netease.avg.a13.bean.RoleCardListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the role cards of a list one by one, full size, starting at the one tapped: each page is
 * the card's painting with the role's and the game's name; swipe for the next card, tap to close.
 */
public class CardDialog extends Dialog {
    /**
     * Used for the Glide loads, and checked so that no image load starts once the activity is
     * finishing.
     */
    private final Activity mActivity;
    /**
     * The dialog's own list, filled from the caller's list at construction, so later changes to
     * that list object do not reach the pager. A null list leaves it empty, and the pager then has
     * no pages.
     */
    private final List<RoleCardListBean.DataBean.UserGameRoleListBean> mList = new ArrayList<>();
    /**
     * Index of the card to open on. An index outside the list is ignored, and the pager starts at
     * the first card.
     */
    private final int mPos;

    public CardDialog(Activity activity, List<RoleCardListBean.DataBean.UserGameRoleListBean> list, int pos) {
        super(activity);
        mActivity = activity;
        if (list != null) {
            mList.addAll(list);
        }
        mPos = pos;
    }

    /**
     * Converts dp to pixels for the current screen and truncates the result: at density 2.625,
     * dp(30) is 78.75, returned as 78.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, because Android rejects window features requested
        // after the content is set.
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
                RoleCardListBean.DataBean.UserGameRoleListBean bean = mList.get(position);
                // A null entry still gets a page, with no image and empty captions, so page
                // positions keep matching list indexes.
                View page = buildPage(bean == null ? null : bean.getPainting(),
                        bean == null ? null : bean.getRoleName(), bean == null ? null : bean.getGameName());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The jump is not animated and happens only for a valid index. With an empty list no index
        // passes this check.
        if (mPos >= 0 && mPos < mList.size()) {
            pager.setCurrentItem(mPos, false);
        }
        setContentView(pager);
        // The window is made transparent and full-screen with a heavy dim, so each card sits over
        // the darkened activity.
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
     * Builds one page. The painting takes the space above the two captions, and a tap anywhere on
     * the page closes the dialog.
     */
    View buildPage(String imageUrl, String title, String subTitle) {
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
        // A height of 0 with weight 1 gives the image all the height the captions leave, so the
        // captions keep their natural height.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        imageParams.setMargins(dp(30), dp(40), dp(30), dp(12));
        page.addView(image, imageParams);
        // An empty URL leaves the image blank, and no load is started for an activity that is
        // finishing.
        if (!TextUtils.isEmpty(imageUrl) && !mActivity.isFinishing()) {
            Glide.with(mActivity).load(imageUrl).into(image);
        }
        page.addView(text(title, 17, true));
        TextView sub = text(subTitle, 13, false);
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the game name 40 dp above the bottom edge of the page.
        subParams.bottomMargin = dp(40);
        page.addView(sub, subParams);
        return page;
    }

    /**
     * Makes a centred white caption. A null value shows as empty text, and bold is drawn by the
     * paint rather than by a bold typeface.
     */
    TextView text(String value, int sizeSp, boolean bold) {
        TextView view = new TextView(getContext());
        view.setText(value == null ? "" : value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.getPaint().setFakeBoldText(bold);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
