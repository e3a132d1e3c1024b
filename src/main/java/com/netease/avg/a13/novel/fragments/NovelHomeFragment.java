/*
 * Hosts a novel creator's home screen: a view pager of five work lists, each a
 * NovelHomeAllFragment built with a different status argument, plus a tab indicator, a back
 * button, a create-novel button shown only when logged in, and an income entry whose visibility
 * depends on a network call. onViewCreated builds the pages, wires the pager, sizes the status bar
 * and starts the income request. While registered on EventBus, from onViewCreated until onDestroy,
 * a LoginChangeEvent re-evaluates the create button.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.NovelIncomeBean;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NovelHomeFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;

    @BindView(com.netease.a13.R.id.title_text)
    TextView mTitle;

    @BindView(R.id.create_novel)
    RelativeLayout mCreateButton;

    @BindView(R.id.novel_income)
    LinearLayout mInComeLl;

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Pages of the pager in tab order; filled in onViewCreated and read by Adapter, so its order
     * must match getPageTitle.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    /**
     * Entry mode passed by the caller; only the value 6 changes behaviour, and an instance made
     * with the no-argument constructor keeps 0.
     */
    private int mType;

    @SuppressLint("ValidFragment")
    public NovelHomeFragment() {
    }

    @SuppressLint("ValidFragment")
    public NovelHomeFragment(int type) {
        this.mType = type;
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.create_novel, R.id.novel_income})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.create_novel:
                NovelCreateNovelFragment novelCreate = new NovelCreateNovelFragment();
                A13FragmentManager.getInstance().startActivity(getContext(), novelCreate);
                break;
            case R.id.novel_income:
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new NovelIncomeFragment());
                break;
        }
    }

    /**
     * Pager adapter over mViewList; it is created with the child fragment manager so the pages
     * belong to this fragment.
     */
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Labels follow the page order set in onViewCreated; any position past 4 falls back to
            // the same label as position 0.
            if (position == 0) {
                return "全部";
            } else if (position == 1) {
                return "新建";
            } else if (position == 2) {
                return "已发布";
            } else if (position == 3) {
                return "审核中";
            } else if (position == 4) {
                return "审核不通过";
            }
            return "全部";
        }
    }

    private Adapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // Clearing first keeps exactly five pages if the view is created again for this same
        // instance.
        mViewList.clear();

        // The check avoids a second registration when onViewCreated runs again before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        NovelHomeAllFragment allFragment = new NovelHomeAllFragment();
        // Status arguments are not in tab order: tab 1 gets 0, tab 2 gets 2, tab 3 gets 1 and tab
        // 4 gets -1, so reordering the adds below changes which list each title labels.
        NovelHomeAllFragment newOneFragment = new NovelHomeAllFragment(0);
        NovelHomeAllFragment pushFragment = new NovelHomeAllFragment(2);
        NovelHomeAllFragment checkFragment = new NovelHomeAllFragment(1);
        NovelHomeAllFragment failFragment = new NovelHomeAllFragment(-1);

        mViewList.add(allFragment);
        mViewList.add(newOneFragment);
        mViewList.add(pushFragment);
        mViewList.add(checkFragment);
        mViewList.add(failFragment);

        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(10);
        mTabs.setViewPager(mViewPager);

        // type 6 opens on the second tab
        if (mType == 6) {
            mViewPager.setCurrentItem(1);
        }

        if (null != mStatusBar) {
            // The status bar placeholder is resized to the real status bar height; on Lollipop and
            // older it is also given a solid color.
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        // The create button is shown only to logged-in users; onEventMainThread repeats this check
        // on login changes.
        if (AppTokenUtil.hasLogin()) {
            mCreateButton.setVisibility(View.VISIBLE);
        } else {
            mCreateButton.setVisibility(View.GONE);
        }
        loadNovelInCome();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the login-change subscription started in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (AppTokenUtil.hasLogin()) {
            mCreateButton.setVisibility(View.VISIBLE);
        } else {
            mCreateButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("角色榜");
        mPageParamBean.setPageUrl("/rankList#character");
        mPageParamBean.setPageDetailType("rank_list");
        mPageParamBean.setPageType("WEBSITE");
    }

    private void loadNovelInCome() {
        // Without a login the request is skipped, leaving the income row as the layout defines it.
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(0));
        // Requests the first page (offset 0) of income data; a failure is reported through
        // loadDataFail.
        OkHttpManager.getInstance().getAsyn("http://novel.example/avg-editor-api/novel/income", map, new ResultCallback<NovelIncomeBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(final NovelIncomeBean response) {
                if (null == response || null == response.getData()) {
                    return;
                }
                // The result is dropped if the handler is gone or the fragment is no longer
                // attached, since its views may already be unbound.
                if (null == mHandler || !isAdded()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The income row is shown if either total is positive; for example income
                        // 0 with 3 readers shows it, while 0 and 0 hides it.
                        if (response.getData().getTotalIncome() > 0 ||
                                response.getData().getTotalReader() > 0) {
                            mInComeLl.setVisibility(View.VISIBLE);
                        } else {
                            mInComeLl.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }
}
