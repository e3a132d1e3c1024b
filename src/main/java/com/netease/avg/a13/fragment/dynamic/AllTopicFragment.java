/*
 * Shows topic themes as tabs above a view pager, with one TopicListFragment page for each theme
 * whose id is positive. Themes come from the constructor list or, when that list is empty, from
 * one request for up to 500 themes; both paths end in bindData, which posts a runnable to mHandler
 * that builds the pages and attaches the pager and tab indicator. Tab labels in mTitles are cut to
 * 12 characters. EventBus registration in onViewCreated is matched by unregistering in
 * onDestroyView, which also removes any pending bind runnable.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.TopicThemeListBean;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.event.RankDataLoadedEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllTopicFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    FixBugViewpager mViewPager;
    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.title_text)
    TextView mTitle;
    /**
     * Filled only from beans with a positive id, the same filter bindData uses for pages, so label
     * index i belongs to page i.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mViewList = new ArrayList<>();
    /**
     * Tab selected when the pager is bound; the constructor supplies it, and a fetched list resets
     * it to 0.
     */
    private int mPosition;
    private Adapter mAdapter;
    /**
     * Holds every bean as given, including those with no positive id, which are skipped when
     * labels and pages are built.
     */
    List<TopicThemeListBean.DataBean> mListBeans = new ArrayList<>();
    private Runnable mBindDateRunnable;

    @SuppressLint("ValidFragment")
    public AllTopicFragment(List<TopicThemeListBean.DataBean> dataBeans, int position) {
        if (dataBeans != null) {
            for (TopicThemeListBean.DataBean bean : dataBeans) {
                if (bean != null && bean.getId() > 0) {
                    // A 15-character name becomes its first 12 characters; names of 12 or fewer
                    // are kept whole.
                    if (bean.getName().length() > 12) {
                        mTitles.add(bean.getName().substring(0, 12));
                    } else {
                        mTitles.add(bean.getName());
                    }
                }
            }
            mListBeans.addAll(dataBeans);
        }
        mPosition = position;
    }

    @SuppressLint("ValidFragment")
    public AllTopicFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_topic_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindDateRunnable != null) {
            // Removing the pending runnable stops it from building pages on a view that has been
            // destroyed.
            mHandler.removeCallbacks(mBindDateRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankDataLoadedEvent event) {
        if (event != null) {
            // Any non-null RankDataLoadedEvent hides the loading view after 200 ms.
            dismissLoadingViewDelay(200);
        }
    }

    @OnClick({
            com.netease.a13.R.id.ic_back
    })
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            // The spacer view is sized to the device's status bar height; on Lollipop and lower it
            // also gets a solid colour.
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        CommonUtil.boldText(mTitle);
        // A list passed to the constructor is used directly and no request is made.
        if (mListBeans.size() > 0) {
            bindData();
        } else {
            loadDataList();
        }
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the request only while no themes have been
                // loaded.
                if (mListBeans.size() <= 0) {
                    loadDataList();
                }
            }
        });
    }

    @Override
    protected String setClassName() {
        // Besides returning the page identifier, this sets the page type fields used for logging.
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_search_theme";
        return "http://portal.example/topic/search/theme/";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("社区搜索主题");
        mPageParamBean.setPageUrl("/topic/search/theme");
        mPageParamBean.setPageDetailType("topic_search_theme");
        mPageParamBean.setPageType("COMMUNITY");
    }

    private void loadDataList() {
        // The loading view appears and a single request fetches offset 0 with limit 500; on
        // failure the loading view is hidden and the base class's failure state is shown.
        showLoadingView(500);
        Map<String, String> params = new HashMap<>();
        params.put("offset", 0 + "");
        params.put("limit", 500 + "");
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/theme/category", params,
                new ResultCallback<TopicThemeListBean>() {
                    @Override
                    public void onResponse(TopicThemeListBean response) {
                        if (response != null && response.getData() != null) {
                            dismissLoadingView();
                            showEmptyView(false);
                            for (TopicThemeListBean.DataBean bean : response.getData()) {
                                if (bean != null && bean.getId() > 0) {
                                    if (bean.getName().length() > 12) {
                                        mTitles.add(bean.getName().substring(0, 12));
                                    } else {
                                        mTitles.add(bean.getName());
                                    }
                                }
                            }
                            // Beans are replaced rather than appended, and the first tab is
                            // selected before binding.
                            mListBeans.clear();
                            mListBeans.addAll(response.getData());
                            mPosition = 0;
                            bindData();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        dismissLoadingView();
                        loadDataFail();
                    }
                });
    }

    private void bindData() {
        // The runnable runs later, so it rechecks that the fragment is still added and the pager
        // is bound, and any exception while building pages is swallowed.
        mBindDateRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (mViewPager == null) {
                    return;
                }
                try {
                    mViewList.clear();
                    for (TopicThemeListBean.DataBean bean : mListBeans) {
                        if (bean != null && bean.getId() > 0) {
                            mViewList.add(new TopicListFragment(bean.getId(), 0));
                        }
                    }
                    // A new adapter on the child fragment manager replaces any earlier one, and
                    // the tab indicator is reattached to the pager.
                    mAdapter = new Adapter(getChildFragmentManager());
                    mViewPager.setAdapter(mAdapter);
                    mTabs.setViewPager(mViewPager);
                    // Keeps one page on each side of the current page alive.
                    mViewPager.setOffscreenPageLimit(1);
                    mViewPager.setCurrentItem(mPosition, true);
                } catch (Exception e) {

                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mBindDateRunnable);
        }
    }

    /**
     * Returns the fragments already built in mViewList instead of creating them on demand; page
     * count follows mViewList, and labels fall back to a fixed string when mTitles has fewer
     * entries.
     */
    class Adapter extends FragmentStatePagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (mTitles.size() > position) {
                return mTitles.get(position);
            } else {
                return "自然";
            }
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }
    }
}
