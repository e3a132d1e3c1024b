/*
 * Builds a page in code with a back button, a title, a tab strip and a ViewPager holding one
 * content-list fragment per community topic. Tabs are first filled from the navigation preloaded
 * in PreloadUtils, if there is one, and rebuilt when a fresh navigation request answers; both
 * paths go through bindNavigation. The adapter reports every page as changed, so each rebuild
 * swaps in new fragments. View fields are created in onCreateView and used from onViewCreated
 * onwards.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.CommunityNavigationBean;
import com.netease.avg.a13.common.view.A13ScaleViewpagerIndicator;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PreloadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 编辑器“图片素材”入口：按社区版块（topic/navigation）分标签浏览社区动态里的图片，
 * 每个版块一页 MaterialDynamicContentListFragment，可把图片收藏为作品素材。
 * mFromType 为打开来源（1 为编辑器首页）。
 */
public class MaterialDynamicHomeFragment extends BaseFragment {
    /**
     * Set only through the int constructor; a fragment the system recreates goes through the
     * no-arg one and is left at 0.
     */
    private int mFromType;
    private ViewPager mViewPager;
    private A13ScaleViewpagerIndicator mTabs;
    /**
     * Pages and their tab titles, filled together in bindNavigation so the same index names the
     * same topic.
     */
    private final List<BaseFragment> mViewList = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private Adapter mAdapter;

    @SuppressLint("ValidFragment")
    public MaterialDynamicHomeFragment() {
    }

    @SuppressLint("ValidFragment")
    public MaterialDynamicHomeFragment(int fromType) {
        mFromType = fromType;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Converts dp to pixels with the screen density and truncates; at density 3, dp(44) is 132.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    class Adapter extends FragmentPagerAdapter {
        Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager treat every existing page as gone on notifyDataSetChanged, so a
            // rebuilt list is fully reloaded rather than matched to old positions.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the fragment instance, so a new fragment at an old position gets a new
            // id and is not swapped for the cached old one.
            return mViewList.get(position).hashCode();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to an empty title if titles are shorter than the page list.
            return mTitles.size() > position ? mTitles.get(position) : "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Top padding of the status bar height keeps the header clear of the status bar.
        root.setPadding(0, CommonUtil.getStatusBarHeight(getActivity()), 0, 0);

        FrameLayout header = new FrameLayout(inflater.getContext());
        TextView back = new TextView(inflater.getContext());
        back.setText("返回");
        back.setTextSize(15);
        back.setGravity(Gravity.CENTER);
        back.setPadding(dp(16), 0, dp(16), 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        header.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        TextView title = new TextView(inflater.getContext());
        title.setText("图片素材");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        CommonUtil.boldText(title);
        header.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        mTabs = new A13ScaleViewpagerIndicator(inflater.getContext());
        root.addView(mTabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        mViewPager = new ViewPager(inflater.getContext());
        // The pager needs a view id because FragmentPagerAdapter adds its page fragments into the
        // container by that id.
        mViewPager.setId(View.generateViewId());
        // Zero height with weight 1 lets the pager fill whatever height the header and tabs leave.
        root.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Filled before any tabs are bound, so each child receives the bean already populated.
        mPageParamBean.setPageName("图片素材");
        mPageParamBean.setPageUrl("/game/editor/material/topic");
        mPageParamBean.setPageDetailType("editor_material_topic");
        mPageParamBean.setPageType("COMMUNITY");
        // The child manager keeps the page fragments nested in this fragment's lifecycle.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        // Shows preloaded topics at once, if any, before the network answer arrives.
        if (PreloadUtils.sCommunityNavigationBean != null) {
            bindNavigation(PreloadUtils.sCommunityNavigationBean);
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/navigation",
                new HashMap<String, String>(), new ResultCallback<CommunityNavigationBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                    }

                    @Override
                    public void onResponse(final CommunityNavigationBean response) {
                        // A missing body or handler ends the refresh here, leaving the tabs
                        // already shown; a failed request does the same.
                        if (response == null || response.getData() == null || mHandler == null) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The check runs on the handler because the fragment may have been
                                // removed between the response and the posted run.
                                if (isAdded() && !isDetached()) {
                                    bindNavigation(response);
                                }
                            }
                        });
                    }
                });
    }

    private void bindNavigation(CommunityNavigationBean bean) {
        // Guards against a bean with no data and against being called before the view exists.
        if (bean == null || bean.getData() == null || mViewPager == null) {
            return;
        }
        // Remembers the open tab so it can be restored after the rebuild.
        int current = mViewPager.getCurrentItem();
        mViewList.clear();
        mTitles.clear();
        // Notifies with the lists empty so the pager drops the old pages before the new ones are
        // added.
        mAdapter.notifyDataSetChanged();
        for (CommunityNavigationBean.DataBean dataBean : bean.getData()) {
            // Null topic entries are skipped, so tab indexes follow only the usable topics.
            if (dataBean == null) {
                continue;
            }
            MaterialDynamicContentListFragment fragment = new MaterialDynamicContentListFragment(dataBean.getId(), 0);
            fragment.setParentPageParamInfo(mPageParamBean);
            mViewList.add(fragment);
            mTitles.add(dataBean.getName());
        }
        mAdapter.notifyDataSetChanged();
        // Rebinds the tab strip after the adapter holds the new pages so it reads the new titles.
        mTabs.setViewPager(mViewPager);
        // Restores the tab only if it still exists: being on tab 3 when the new data has 2 topics
        // leaves the pager where the rebuild put it.
        if (current < mViewList.size()) {
            mViewPager.setCurrentItem(current, false);
        }
    }
}
