/*
 * Shows all badges on two pages, official and game, each a CommonBadgeListFragment in a
 * NoScrollViewPager, under a tab header that shows owned/total counts. onViewCreated builds the
 * pages, registers with EventBus and requests the counts; the response is posted through mHandler
 * to bindPos, which also runs on every page change. bindPos reads two pieces of shared state: mPos
 * picks the highlighted tab, and mDataBean supplies the counts and decides whether the official
 * tab is shown. A LoadAllBadgeEvent repeats the request while the view exists.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AllBadgeBean;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.event.LoadAllBadgeEvent;
import com.netease.avg.a13.fragment.person.CommonBadgeListFragment;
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

public class AllBadgeListFragment extends BaseFragment {

    @BindView(R.id.header_view_bg)
    ImageView mHeaderViewBg;
    @BindView(R.id.official)
    TextView mOfficial;
    @BindView(R.id.official_line)
    View mOfficialLine;
    @BindView(R.id.official_num)
    TextView mOfficialNum;
    @BindView(R.id.game)
    TextView mGame;
    @BindView(R.id.game_line)
    View mGameLine;
    @BindView(R.id.game_num)
    TextView mGameNum;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.official_layout)
    View mOfficialLayout;
    @BindView(R.id.tab_layout)
    View mTabView;

    private List<Fragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Latest counts from the server; null until the first usable response, and bindPos does
     * nothing while it is null.
     */
    private AllBadgeBean.DataBean mDataBean;
    /**
     * Selected page, 0 official and 1 game; set on page selection and forced to 1 when there are
     * no official badges.
     */
    private int mPos = 0;

    @SuppressLint("ValidFragment")
    public AllBadgeListFragment() {

    }

    private void bindPos() {
        // Skips the work when counts have not arrived, the fragment is not attached, or the views
        // were unbound, since unbind sets mOfficial to null.
        if (mDataBean == null || !isAdded() || isDetached() || mOfficial == null) {
            return;
        }
        if (mDataBean.getTotalOfficialCount() <= 0) {
            // With no official badges the official tab and count are hidden, the pager's scroll
            // flag is cleared and the pager moves to the game page. That move fires
            // onPageSelected, which re-enters bindPos with mPos 1; the nested call asks for the
            // page already showing, so no further event follows.
            mPos = 1;
            mOfficialLayout.setVisibility(View.GONE);
            mOfficialNum.setVisibility(View.GONE);
            mViewPager.setScroll(false);
            mViewPager.setCurrentItem(1);

        } else {
            mOfficialLayout.setVisibility(View.VISIBLE);
            mOfficialNum.setVisibility(View.VISIBLE);
            mViewPager.setScroll(true);
        }
        // Counts read owned over total, e.g. 3 owned out of 10 official badges gives "3/10".
        mOfficialNum.setText(mDataBean.getOwnedOfficialCount() + "/" + mDataBean.getTotalOfficialCount() + "");
        mGameNum.setText(mDataBean.getOwnedGameCount() + "/" + mDataBean.getTotalGameCount() + "");

        // Only the selected tab gets the color_33 text and a visible line; the other line uses
        // INVISIBLE, so it keeps its space in the layout.
        if (mPos == 0) {
            mOfficial.setTextColor(getResources().getColor(R.color.color_33));
            mGame.setTextColor(getResources().getColor(R.color.color_99));
            mGameLine.setVisibility(View.INVISIBLE);
            mOfficialLine.setVisibility(View.VISIBLE);
            CommonUtil.setGradientBackground(mOfficialLine, getActivity(), 1.5f, "#333333");
        } else {
            mOfficial.setTextColor(getResources().getColor(R.color.color_99));
            mGame.setTextColor(getResources().getColor(R.color.color_33));
            mOfficialLine.setVisibility(View.INVISIBLE);
            mGameLine.setVisibility(View.VISIBLE);
            CommonUtil.setGradientBackground(mGameLine, getActivity(), 1.5f, "#333333");
        }
        // The header stays invisible from view creation until counts have been bound at least
        // once.
        mTabView.setVisibility(View.VISIBLE);
    }

    private void loadBadgeNumber() {
        HashMap<String, String> param = new HashMap<String, String>();
        // offset and limit are both sent as 0; only the count fields of the result are used later,
        // by bindPos.
        param.put("offset", String.valueOf(0));
        param.put("limit", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn("http://portal.example/portal-api/card-box/badge/full", param, new ResultCallback<AllBadgeBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(final AllBadgeBean response) {
                // A response without data, or a missing handler, is dropped without taking the
                // failure path, so the header stays hidden.
                if (response != null && response.getData() != null && mHandler != null) {
                    // The result is applied through mHandler, so the field update and the view
                    // changes in bindPos run from the handler's thread instead of the network
                    // callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDataBean = response.getData();
                            bindPos();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.official_layout, R.id.game_layout})
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.official_layout:
                // No bindPos call is needed here, because the resulting onPageSelected updates
                // mPos and the tabs; if the page is already showing, nothing changes.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.game_layout:
                mViewPager.setCurrentItem(1);

                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_badge_layout, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onViewCreated, because EventBus rejects registering the same
        // subscriber twice, so a recreated view needs this unregister first.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, and only between onViewCreated and onDestroyView, which is
     * when this fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoadAllBadgeEvent event) {
        if (event != null) {
            loadBadgeNumber();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        setEmptyText("还在等作者大大制作呢");
        setEmptyImg(R.drawable.empty_3);
        // Cleared first so a recreated view does not add a second pair of pages; pages 0 and 1 are
        // built with distinct arguments.
        mViewList.clear();
        mViewList.add(new CommonBadgeListFragment(13));
        mViewList.add(new CommonBadgeListFragment(12));
        ImageLoadManager.getInstance().loadResId(this, R.drawable.all_badge_header_bg, mHeaderViewBg);
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        CommonUtil.boldText(mOfficial);
        CommonUtil.boldText(mGame);
        // Hidden until bindPos runs with loaded counts.
        mTabView.setVisibility(View.INVISIBLE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPos = position;
                bindPos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // First count request; the tab header appears once it returns with data.
        loadBadgeNumber();
    }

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

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("全部徽章");
        mPageParamBean.setPageUrl("/badge/all");
        mPageParamBean.setPageDetailType("badge_all");
        mPageParamBean.setPageType("WEBSITE");
    }
}
