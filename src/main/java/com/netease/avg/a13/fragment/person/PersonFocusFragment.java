/*
 * Shows a person's follow list as a two-tab pager, with users first and topics second, either for
 * the signed-in user (page type 0) or for another user. The constructor normalises the page type,
 * and onViewCreated builds the two child fragments and wires up the pager and tab indicator.
 * onResume, setClassName and setPageParamInfo each pick their logging values from the same
 * mPageType. The child fragments receive the page type and person id directly, so both must be set
 * before the view is created.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.fragment.dynamic.FocusTopicFragment;
import com.netease.avg.a13.fragment.dynamic.FocusUserFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonFocusFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.title_text)
    TextView mTitle;
    @OnClick(R.id.ic_back)
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }
    /**
     * Pages in tab order: index 0 must stay the user list and index 1 the topic list, to match
     * getPageTitle and the setCurrentItem(1) jump.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    private int mPageType;
    private int mPersonId;
    /**
     * Set only when the constructor receives page type 2, and read once in onViewCreated to open
     * the topic tab.
     */
    private boolean mScrollToTopic;


    /**
     * Used when the system recreates the fragment; mPageType and mPersonId then stay 0, so the
     * fragment renders as the own follow page.
     */
    @SuppressLint("ValidFragment")
    public PersonFocusFragment() {
    }

    @SuppressLint("ValidFragment")
    public PersonFocusFragment(int pageType, int personId) {
        mPageType = pageType;
        // page type 2 opens the own follow page on the topic tab
        if (mPageType == 2) {
            // From here on mPageType is 0 or the caller's other value, and later code only tells 0
            // apart from everything else; for example, (2, 55) becomes page type 0 with the topic
            // tab preselected.
            mPageType = 0;
            mScrollToTopic = true;
        }
        mPersonId = personId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_main_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes the shared static log fields for the current page and the page it came from; any
        // non-zero type counts as another user's page.
        if (mPageType == 0) {
            A13LogManager.sPageDetailType = "me_follow";
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sPageUrl = "http://pages.example/me_follow";
            A13LogManager.sFromPageDetailType = "me";
            A13LogManager.sFromPageType = "WEBSITE";
            A13LogManager.sFromPageUrl = "http://pages.example/me";
        } else {
            A13LogManager.sPageDetailType = "user_follow";
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sPageUrl = "http://pages.example/user/follow";
            A13LogManager.sFromPageDetailType = "user_detail";
            A13LogManager.sFromPageType = "WEBSITE";
            A13LogManager.sFromPageUrl = "http://pages.example/user/";
        }

        // Overrides the page types just written: a non-empty topic session id marks both as
        // community, and otherwise both stay website.
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sFromPageType = "WEBSITE";
        } else {
            A13LogManager.sPageType = "COMMUNITY";
            A13LogManager.sFromPageType = "COMMUNITY";
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // Clearing first keeps the list at two entries when the view is recreated and this method
        // runs again.
        mViewList.clear();
        BaseFragment focusUserFragment = new FocusUserFragment(mPageType, mPersonId);
        BaseFragment focusTopicFragment = new FocusTopicFragment(mPageType, mPersonId);
        // Children get this page's info before they are handed to the adapter, so their own
        // logging can refer to it.
        focusUserFragment.setParentPageParamInfo(mPageParamBean);
        focusTopicFragment.setParentPageParamInfo(mPageParamBean);
        mViewList.add(focusUserFragment);
        mViewList.add(focusTopicFragment);
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(40);
        // The indicator reads its tab titles from the adapter, so it is attached after setAdapter.
        mTabs.setViewPager(mViewPager);
        if (mPageType == 0) {
            mTitle.setText("我的关注");
        } else {
            mTitle.setText("TA的关注");
        }
        if (mScrollToTopic) {
            // Runs after the indicator is attached so the selected tab and the page stay in step.
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected String setClassName() {
        if (mPageType == 0) {
            return "http://pages.example/me_follow";
        } else {
            return "http://pages.example/user/follow";
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mPageType == 0) {
            mPageParamBean.setPageName("我的关注");
            mPageParamBean.setPageUrl("/me_follow");
            mPageParamBean.setPageDetailType("me_follow");
            mPageParamBean.setPageType("WEBSITE");
        } else {
            mPageParamBean.setPageName("用户主页-关注");
            // For another user the URL embeds the person id; for example, id 42 gives
            // /user/42#follow.
            mPageParamBean.setPageUrl("/user/" + mPersonId + "#follow");
            mPageParamBean.setPageDetailType("user_follow");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "用户";
            } else {
                return "话题";
            }
        }
    }
}
