/*
 * Shows the user's credit total, a note on credits close to expiry, and a three-tab pager of
 * credit history lists, with a back button and an info dialog. An exchange event from the event
 * bus triggers a user info request. Its response is stored in mDataBean and in the global user
 * bean, and then a runnable posted to a main-thread handler refreshes the total and the expiry
 * note. The handler and runnable are created in onViewCreated, and the runnable is removed in
 * onDestroyView; the event bus registration follows the same view lifetime.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.CreditInfoDialog;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.event.DuihuanEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCreditFragment extends BaseFragment {
    /**
     * Tab labels in pager order, matching the history fragments created with 0, 1 and 2.
     */
    private String[] mTitles = new String[]{"获取", "消费", "已过期"};

    private List<Fragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    SimpleViewPagerIndicator mTabs;
    @BindView(R.id.bi_num)
    TextView mBiNum;

    private static int COLOR_TEXT_NORMAL = 0xff333333;
    private static int COLOR_TEXT_UN_SELECT = 0xff999999;

    private CreditHistoryFragment mFragment1;
    private CreditHistoryFragment mFragment2;
    private CreditHistoryFragment mFragment3;
    private int mBiNumber;

    @BindView(R.id.header_bg)
    ImageView mHeaderBg;
    @BindView(R.id.recharge)
    TextView mRecharge;

    /**
     * Last user data returned by loadUserInfo. mBindRunnable reads it and skips the update while
     * it is null.
     */
    private UserInfoBean.DataBean mDataBean;

    /**
     * Both stay null until onViewCreated, so a response that arrives earlier stores the data but
     * posts nothing.
     */
    private Handler mHandler;
    private Runnable mBindRunnable;

    @SuppressLint("ValidFragment")
    public MyCreditFragment() {
    }

    private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/info", params, new ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean bean) {
                // A null bean or missing data leaves the screen and the global user unchanged, and
                // a failure is ignored the same way.
                if (bean != null && bean.getData() != null) {
                    mDataBean = bean.getData();
                    // Updates the shared user data, which mBindRunnable reads for the expiry note.
                    AppConfig.setUserBean(mDataBean);

                    if (mHandler != null && mBindRunnable != null) {
                        // Posting runs the view update on the handler's thread rather than on the
                        // thread that delivered the response.
                        mHandler.post(mBindRunnable);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.bi_tag_layout})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.bi_tag_layout:
                CreditInfoDialog infoDialog = new CreditInfoDialog(getContext(), 1);
                infoDialog.show();
                break;
        }
    }

    @SuppressLint("ValidFragment")
    public MyCreditFragment(int biNumber) {
        this.mBiNumber = biNumber;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_credit_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops a refresh that is still queued, so it cannot run after the views are unbound.
        if (null != mHandler && null != mBindRunnable) {
            mHandler.removeCallbacks(mBindRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DuihuanEvent event) {
        if (event != null) {
            loadUserInfo();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);

        if (null != mStatusBar) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }

        ImageLoadManager.getInstance().loadResId(this, R.drawable.coin_bg, mHeaderBg);

        // A handler created without a looper posts to the thread that creates it, which here is
        // the main thread running onViewCreated.
        mHandler = new Handler();
        mBindRunnable = new Runnable() {
            @Override
            public void run() {
                // isAdded and the null checks stop the runnable from writing to views that were
                // torn down or never bound.
                if (mDataBean != null && mBiNum != null && isAdded()) {
                    mBiNum.setText(String.valueOf(mDataBean.getCreditTotal()));
                    if (AppConfig.sUserBean != null) {
                        // A positive total shows the expiry note. Zero or less hides it with
                        // INVISIBLE, which keeps its space in the layout.
                        if (AppConfig.sUserBean.getCreditTotal() > 0) {
                            mRecharge.setVisibility(View.VISIBLE);
                            mRecharge.setText(AppConfig.sUserBean.getNearExpireCredit() + " 次元券将在" + CommonUtil.longTimeToDay(AppConfig.sUserBean.getExpireTime()) + "过期");
                        } else {
                            mRecharge.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        };

        // Runs only on the first view creation for this instance; later rebuilds reuse the same
        // three fragments.
        if (mViewList.isEmpty()) {
            mFragment1 = new CreditHistoryFragment(0);
            mFragment2 = new CreditHistoryFragment(1);
            mFragment3 = new CreditHistoryFragment(2);

            mViewList.add(mFragment1);
            mViewList.add(mFragment2);
            mViewList.add(mFragment3);
        }

        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        mBiNum.setText(CommonUtil.toWestNumFormat(mBiNumber));
        // With three pages, a limit of 3 keeps all of them alive. From page 0, pages 1 and 2 are
        // both within range, so switching tabs never rebuilds a list.
        mViewPager.setOffscreenPageLimit(3);

        mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);

        // Applies the same rule as mBindRunnable once, at view creation, from the cached user.
        // With no cached user, the note keeps the visibility it has in the layout.
        if (AppConfig.sUserBean != null) {
            if (AppConfig.sUserBean.getCreditTotal() > 0) {
                mRecharge.setVisibility(View.VISIBLE);
                mRecharge.setText(AppConfig.sUserBean.getNearExpireCredit() + " 次元券将在" + CommonUtil.longTimeToDay(AppConfig.sUserBean.getExpireTime()) + "过期");
            } else {
                mRecharge.setVisibility(View.INVISIBLE);
            }
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mTabs.scroll(i, v);
            }

            @Override
            public void onPageSelected(int i) {
                mTabs.changeTabColor(i);
                // On every page change, only the first history fragment is asked to hide the soft
                // keyboard.
                if (mFragment1 != null)
                    mFragment1.hideSoftInput();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的次元券");
        mPageParamBean.setPageUrl("/me/credit");
        mPageParamBean.setPageDetailType("me_credit");
        mPageParamBean.setPageType("WEBSITE");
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
            // Only position 0 gets the first string; the second and third positions share the
            // other one.
            if (position == 0) {
                return getResources().getString(R.string.community_hot_topic);
            } else {
                return getResources().getString(R.string.community_new_topic);
            }
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }
}
