/*
 * Shows a two-page intro pager with a pair of dot indicators and a go button, and swaps itself for
 * MainFragment when either go or skip is tapped. The pages are plain views built up front in
 * onViewCreated and held in mPages. The inner Adapter hands those same objects to the ViewPager,
 * so the list must stay filled for as long as the pager is attached. A page-change listener keeps
 * the dots and the go button in step with the current page. onViewCreated also sets
 * AppConfig.FIRST_OPEN_APP to true, and onDestroyView empties the page list and drops the adapter.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstOpenFragment extends BaseFragment {

    @Override
    protected String setClassName() {
        return "";
    }

    private List<Page> mPages = new ArrayList<>();

    private Adapter mAdapter;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.point_layout)
    LinearLayout mPointLayout;

    @BindView(R.id.point1)
    ImageView mPoint1;
    @BindView(R.id.point2)
    ImageView mPoint2;

    @BindView(R.id.go)
    View mGo;

    private GradientDrawable mSelectedDrawable;
    private GradientDrawable mUnSelectedDrawable;


    @SuppressLint("ValidFragment")
    public FirstOpenFragment() {
    }

    /**
     * Both ids lead to the same action, replacing container1 with a fresh MainFragment.
     */
    @OnClick({R.id.go, R.id.skip})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.go) {
            A13FragmentManager.getInstance().replaceFragment(R.id.container1, new MainFragment(), false);
        } else if (id == R.id.skip) {
            A13FragmentManager.getInstance().replaceFragment(R.id.container1, new MainFragment(), false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_first_open_layout, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying mPages first and then notifying the adapter makes getCount return 0, so the
        // pager sees no pages before its references are dropped.
        if (mPages != null) {
            mPages.clear();
        }
        if (mViewPager != null && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mViewPager = null;
            mAdapter = null;
        }
        ImmersionBar.destroy(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two 21 by 21 pixel ovals, pink for the current page and grey for the other, are shared
        // by both dot views.
        mSelectedDrawable = new GradientDrawable();
        mSelectedDrawable.setShape(GradientDrawable.OVAL);
        mSelectedDrawable.setSize(21, 21);
        mSelectedDrawable.setColor(Color.parseColor("#F8627D"));
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        mUnSelectedDrawable = new GradientDrawable();
        mUnSelectedDrawable.setShape(GradientDrawable.OVAL);
        mUnSelectedDrawable.setSize(21, 21);
        mUnSelectedDrawable.setColor(Color.parseColor("#CDCBCE"));

        // mStatusBar comes from the base class and may be absent from this layout; when present,
        // it is sized to the device's status bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both dots are reset first, so only the switch below decides which one, if any,
                // is lit. On page 0 the first dot lights and go hides; on page 1 the whole dot row
                // hides and go appears.
                mPointLayout.setVisibility(View.VISIBLE);
                mPoint1.setImageDrawable(mUnSelectedDrawable);
                mPoint2.setImageDrawable(mUnSelectedDrawable);
                switch (position) {
                    case 0:
                        mPoint1.setImageDrawable(mSelectedDrawable);
                        mGo.setVisibility(View.GONE);
                        break;
                    case 1:
                        mPointLayout.setVisibility(View.GONE);
                        mGo.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // There are two pages, so valid positions are 0 and 1, shown in the order they are added
        // here.
        mPages.add(new Page(getContext(), R.drawable.first1));
        mPages.add(new Page(getContext(), R.drawable.first3));
        mAdapter = new Adapter();
        mViewPager.setAdapter(mAdapter);

        // The dots are set directly so the first page shows the right state before any page change
        // is reported.
        mPoint1.setImageDrawable(mSelectedDrawable);
        mPoint2.setImageDrawable(mUnSelectedDrawable);

        AppConfig.FIRST_OPEN_APP = true;
    }

    /**
     * A page view holding one image; the int passed in is used as a drawable resource id.
     */
    class Page extends LinearLayout {

        private ImageView mImage;

        public Page(final Context context, final int imageUrl) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.first_open_page_layout, this);
            mImage = (ImageView) findViewById(R.id.image);
            mImage.setImageResource(imageUrl);
        }

    }

    /**
     * Serves the prebuilt page views by position, and each page is its own key object.
     */
    class Adapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            View v = mPages.get(position);
            container.removeView(v);
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity is enough here because instantiateItem returns the view itself as the key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mPages.get(position);
            container.addView(view);
            return view;
        }
    }
}
