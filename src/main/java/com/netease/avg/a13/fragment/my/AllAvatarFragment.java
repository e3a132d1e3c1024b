/*
 * Shows a two-page avatar browser: a ViewPager holds two AvatarListFragment pages, and two text
 * tabs above it switch between them. Tab taps and page swipes both end in tabChange, which
 * restyles the tabs so the highlighted one matches the current page. The generated binding injects
 * the views before onViewCreated runs, and that method builds the pages, adapter and page
 * listener, then highlights the first tab.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AllAvatarFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;
    @BindView(R.id.official_area)
    TextView mOfficialArea;
    @BindView(R.id.game_area)
    TextView mGameArea;
    @BindView(R.id.bg_image)
    ImageView mBgImage;

    /**
     * Pages in pager order, index 0 for the first tab and index 1 for the second; the adapter
     * reads its count and items straight from this list.
     */
    private List<Fragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    private AvatarListFragment mOfficial;
    private AvatarListFragment mGame;

    @SuppressLint("ValidFragment")
    public AllAvatarFragment() {

    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.game_area, R.id.official_area})
    public void click(View v) {
        // The back icon's id comes from a different R class than the tab ids; tapping it pops this
        // fragment instead of changing pages.
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.official_area:
                mViewPager.setCurrentItem(0);
                // Called here as well as from onPageSelected, because ViewPager reports no
                // selection when the requested page is already showing, so the tabs would
                // otherwise not be restyled in that case.
                tabChange(0);
                break;
            case R.id.game_area:
                mViewPager.setCurrentItem(1);
                tabChange(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_avatar_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.setGradientBackground(mViewPager, getActivity(), 7.0f, "#FFFFFF");
        mOfficial = new AvatarListFragment(1);
        mGame = new AvatarListFragment(2);
        // Cleared first so a recreated view does not append a second pair of pages and double the
        // adapter count.
        mViewList.clear();
        mViewList.add(mOfficial);
        mViewList.add(mGame);
        ImageLoadManager.getInstance().loadResId(this, R.drawable.all_avatar_header_bg, mBgImage);
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tabChange(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Needed because no page selection event fires for the page shown when the adapter is
        // first set.
        tabChange(0);

    }

    /**
     * Gives both tabs the same base style, then highlights one: pos 0 selects the first tab and
     * any other value selects the second, so tabChange(1) leaves the first tab in the base colour
     * and gives the second the header drawable and the selected text colour.
     */
    private void tabChange(int pos) {
        CommonUtil.setGradientBackground(mOfficialArea, getActivity(), 15.0f, "#004A66FF");
        mOfficialArea.setTextColor(Color.parseColor("#5458FF"));
        CommonUtil.setGradientBackground(mGameArea, getActivity(), 15.0f, "#004A66FF");
        mGameArea.setTextColor(Color.parseColor("#5458FF"));

        if (pos == 0) {
            mOfficialArea.setBackgroundResource(R.drawable.avatar_list_header_bg_1);
            mOfficialArea.setTextColor(Color.parseColor("#FEFEFE"));
        } else {
            mGameArea.setBackgroundResource(R.drawable.avatar_list_header_bg_1);
            mGameArea.setTextColor(Color.parseColor("#FEFEFE"));
        }
    }

    /**
     * getItem hands back the shared instance from mViewList instead of building a new page.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }
    }

    /**
     * Fills the inherited page parameter bean with this screen's name, path, detail type and page
     * type once the base implementation has run.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("平台挂件");
        mPageParamBean.setPageUrl("/pendant/all");
        mPageParamBean.setPageDetailType("pendant_all");
        mPageParamBean.setPageType("WEBSITE");
    }
}
