package com.netease.avg.a13.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.WelfareExchangeScrollBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.common.flutter.WelfareHistoryFlutterFagment;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.fragment.textbanner.ITextBannerItemClickListener;
import com.netease.avg.a13.fragment.textbanner.TextBannerView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Welfare center list page. Its header shows balances, daily task entries, a scrolling exchange
 * feed and an image banner. Each list item is a WelfareListBean.DataBean.
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    private BannerBean mBannerBean;
    private WelfareListBean mWelfareListData;
    private WelfareListBean.DataBean mLotteryTaskWelfare;
    private WelfareListBean.DataBean mSleepTaskWelfare;
    private WelfareListBean.DataBean mEatTaskWelfare;
    private WelfareListBean.DataBean mWalkTaskWelfare;
    private WelfareExchangeScrollBean mWelfareExchangeScrollBean;
    /**
     * Header row of the welfare list. Click listeners that do not depend on data are set once in
     * the constructor. Everything driven by the loaded beans is applied in bindView, which can run
     * again on each refresh.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        TextView mPointIncome;
        TextView mCoinIncome;
        LinearLayout mPointLayout;
        TextView mPointText;
        TextView mPointTipsText;
        LinearLayout mCoinLayout;
        TextView mCoinTip;
        RelativeLayout mSleepTask;
        TextView mSleepTitle;
        RelativeLayout mEatTask;
        TextView mEatTitle;
        RelativeLayout mWalkTask;
        TextView mWalkTitle;
        RelativeLayout mLotteryTask;
        TextView mLotteryTitle;
        TextView mLotteryTip;
        ImageView mLotteryTipImg;
        LinearLayout mLotteryTaskLayout;
        LinearLayout mWalkTaskLayout;
        LinearLayout mEatTaskLayout;
        LinearLayout mSleepTaskLayout;
        TextView mWalkTip;
        TextView mEatTip;
        TextView mSleepTip;
        LinearLayout mDataLayout;
        LinearLayout mUnloginPanel;
        View baseView;
        BannerLayout bannerView;
        List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();
        TextBannerView mTvBanner;


        /**
         * Re-applies login state and all loaded data to the header. Login is read fresh from
         * AppTokenUtil on every call, so a bind after logging in or out switches panels without
         * rebuilding the holder.
         */
        public void bindView() {
            if (AppTokenUtil.hasLogin()) {
                mDataLayout.setVisibility(View.VISIBLE);
                mPointTipsText.setVisibility(View.VISIBLE);
                mTvBanner.setVisibility(View.VISIBLE);
                mUnloginPanel.setVisibility(View.GONE);
                bannerView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the data area's space, so the header height
                // does not jump when the unlogin panel replaces it.
                mDataLayout.setVisibility(View.INVISIBLE);
                mPointTipsText.setVisibility(View.INVISIBLE);
                mTvBanner.setVisibility(View.GONE);
                mUnloginPanel.setVisibility(View.VISIBLE);
                bannerView.setVisibility(View.GONE);
            }
            // Built in parallel so that index i of both lists describes the same exchange entry.
            List<String> descriptions = new ArrayList<>();
            List<String> avatars = new ArrayList<>();
            if (mWelfareExchangeScrollBean.getData() != null) {
                for (int i = 0; i < mWelfareExchangeScrollBean.getData().size(); i++) {
                    descriptions.add(mWelfareExchangeScrollBean.getData().get(i).getDesc());
                    avatars.add(mWelfareExchangeScrollBean.getData().get(i).getAvatar());
                }
            }
            // With no exchange entries the text banner stays hidden even when logged in.
            if (descriptions.size() > 0) {
                mTvBanner.setDataAvatars(descriptions, avatars);
            } else {
                mTvBanner.setVisibility(View.GONE);
            }
            if (mWelfareListData != null) {

                // Large balances are shown in units of ten thousand
                int yqCoin = mWelfareListData.getData().getYqCoin();
                String yqText;
                // Values up to 999998 are shown in full. From 999999 up, the remainder below ten
                // thousand is dropped: 1234567 gives 123 and "123万".
                if (yqCoin < 999999) {
                    yqText = yqCoin + "";
                } else {
                    int x = yqCoin / 10000;
                    int y = (yqCoin % 10000) / 1000;
                    yqText = x + "万";
                }

                mPointIncome.setText(yqText);
                // A non-positive tempAdCoin shows "0" whatever the cash value is.
                if (mWelfareListData.getData().getTempAdCoin() <= 0) {
                    mCoinIncome.setText("0");
                } else {
                    float cash = mWelfareListData.getData().getCash();
                    // Up to two decimals, trailing zeros dropped. For example 12.50 gives "12.5"
                    // and 3.0 gives "3".
                    String cashText = new DecimalFormat("#.##").format(cash);
                    mCoinIncome.setText(cashText);
                }

                // The balance area and its label both open history page 0. The coin area and its
                // tip below both open page 1.
                mPointLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new WelfareHistoryFlutterFagment(0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance()
                                .startActivity(getContext(), fragment);
                    }
                });
                mPointText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BaseFragment fragment = new WelfareHistoryFlutterFagment(0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance()
                                .startActivity(getContext(), fragment);
                    }
                });
                mCoinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new WelfareHistoryFlutterFagment(1);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance()
                                .startActivity(getContext(), fragment);
                    }
                });
                mCoinTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new WelfareHistoryFlutterFagment(1);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance()
                                .startActivity(getContext(), fragment);
                    }
                });
                // Any feed item opens the withdraw page; the clicked text and position are not
                // used.
                mTvBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                    @Override
                    public void onItemClick(String data, int position) {
                        BaseFragment fragment = new WelfareWithdrawFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance()
                                .startShareActivity(getContext(), fragment);
                    }
                });
                // A task tip shows only when logged in and the task has a non-empty tip. Titles
                // below are set whenever the task exists, logged in or not.
                if (AppTokenUtil.hasLogin() && mSleepTaskWelfare != null && !TextUtils.isEmpty(mSleepTaskWelfare.getYqCoinTip())) {
                    mSleepTaskLayout.setVisibility(View.VISIBLE);
                    mSleepTip.setText(mSleepTaskWelfare.getYqCoinTip());
                } else {
                    mSleepTaskLayout.setVisibility(View.GONE);
                }
                if (AppTokenUtil.hasLogin() && mEatTaskWelfare != null && !TextUtils.isEmpty(mEatTaskWelfare.getYqCoinTip())) {
                    mEatTaskLayout.setVisibility(View.VISIBLE);
                    mEatTip.setText(mEatTaskWelfare.getYqCoinTip());
                } else {
                    mEatTaskLayout.setVisibility(View.GONE);
                }
                if (AppTokenUtil.hasLogin() && mWalkTaskWelfare != null && !TextUtils.isEmpty(mWalkTaskWelfare.getYqCoinTip())) {
                    mWalkTaskLayout.setVisibility(View.VISIBLE);
                    mWalkTip.setText(mWalkTaskWelfare.getYqCoinTip());
                } else {
                    mWalkTaskLayout.setVisibility(View.GONE);
                }

                if (mSleepTaskWelfare != null) {
                    mSleepTitle.setText(mSleepTaskWelfare.getName());
                }
                if (mEatTaskWelfare != null) {
                    mEatTitle.setText(mEatTaskWelfare.getName());
                }
                if (mWalkTaskWelfare != null) {
                    mWalkTitle.setText(mWalkTaskWelfare.getName());
                }
                // The lottery tip also requires status 1. Any other status hides it even when a
                // tip text is present.
                if (AppTokenUtil.hasLogin() && mLotteryTaskWelfare != null && !TextUtils.isEmpty(mLotteryTaskWelfare.getYqCoinTip()) && mLotteryTaskWelfare.getStatus() == 1) {
                    mLotteryTaskLayout.setVisibility(View.VISIBLE);
                    mLotteryTip.setText(mLotteryTaskWelfare.getYqCoinTip());
                } else {
                    mLotteryTaskLayout.setVisibility(View.GONE);
                }

                if (mLotteryTaskWelfare != null) {
                    mLotteryTitle.setText(mLotteryTaskWelfare.getName());
                }
                // Only ever set to GONE here; nothing in this holder makes the lottery entry
                // visible again.
                if (mLotteryTaskWelfare == null) {
                    mLotteryTask.setVisibility(View.GONE);
                }
            }
            // The image banner needs a non-empty banner list. Otherwise it is hidden even for a
            // logged-in user, overriding the VISIBLE set above.
            if (bannerView != null && mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                mReloadLoadFromNet = false;
                bannerView.setPageParamBean(mPageParamBean);
                // Null entries are skipped so the banner view only receives real items.
                List<BannerBean.DataBean> banners = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean bean : mBannerBean.getData()) {
                        if (bean != null) {
                            banners.add(bean);
                        }
                    }
                }
                bannerView.setRound();
                bannerView.setViewUrls(WelfareCenterFragment.this, banners, 2, mHadShowDataUrls);
                bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // With no network the click only shows a toast and opens nothing.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接");
                            return;
                        }
                        // The bounds and null checks are repeated at click time because
                        // mBannerBean may have changed since this listener was bound.
                        if (mBannerBean != null && mBannerBean.getData() != null && mBannerBean
                                .getData()
                                .size() > position && mBannerBean.getData().get(position) != null) {
                            String url = mBannerBean.getData().get(position)
                                    .getUrl();
                            // Per-banner tracking fields are set on the copy returned by
                            // copyPageParamBean rather than on mPageParamBean itself.
                            PageParamBean bean = CommonUtil.copyPageParamBean(mPageParamBean);
                            bean.setPageDetailLocationName(mBannerBean
                                    .getData().get(position).getBoardName());
                            bean.setFromAdName(mBannerBean.getData()
                                    .get(position).getPhotoName());
                            bean.setPhotoName(mBannerBean.getData()
                                    .get(position).getPhotoName());
                            bean.setIsAdPage(1);
                            // An entry with an empty url is clickable but does nothing.
                            if (!TextUtils.isEmpty(url)) {
                                CommonUtil.openUrl(getActivity(), url, mBannerBean
                                        .getData().get(position).getUrlType(), bean);
                            }
                        }
                    }
                });
                // Hidden first so a rebind that goes from several banners to one also removes the
                // indicator.
                bannerView.setIndicatorVisible(View.GONE);
                // A single banner stays still with no indicator. Autoplay and the indicator start
                // only from two banners up.
                if (mBannerBean.getData().size() > 1) {
                    bannerView.setNovelAutoPlay(true);
                    bannerView.startNovelAutoPlay();
                    bannerView.setIndicatorVisible(View.VISIBLE);
                }

            } else {
                bannerView.setVisibility(View.GONE);
            }

        }


        /**
         * Resolves all header views and sets the data-independent click handlers once.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            baseView = itemView.findViewById(R.id.baseview);
            mPointIncome = (TextView) itemView.findViewById(R.id.point_income_title);
            mCoinIncome = (TextView) itemView.findViewById(R.id.coin_income_title);
            mPointLayout = (LinearLayout) itemView.findViewById(R.id.point_layout);
            mPointText = (TextView) itemView.findViewById(R.id.point_income);
            mCoinLayout = (LinearLayout) itemView.findViewById(R.id.coin_layout);
            mCoinTip = (TextView) itemView.findViewById(R.id.coin_tip);
            mSleepTask = (RelativeLayout) itemView.findViewById(R.id.sleep_task);
            mSleepTitle = (TextView) itemView.findViewById(R.id.sleep_text);
            mEatTask = (RelativeLayout) itemView.findViewById(R.id.eat_task);
            mEatTitle = (TextView) itemView.findViewById(R.id.eat_text);
            mWalkTask = (RelativeLayout) itemView.findViewById(R.id.walk_task);
            mWalkTitle = (TextView) itemView.findViewById(R.id.walk_text);
            mLotteryTask = (RelativeLayout) itemView.findViewById(R.id.lottery_task);
            mLotteryTitle = (TextView) itemView.findViewById(R.id.lottery_text);
            mLotteryTip = (TextView) itemView.findViewById(R.id.lottery_tip);
            mLotteryTipImg = (ImageView) itemView.findViewById(R.id.lottery_tip_icon);
            mLotteryTaskLayout = (LinearLayout) itemView.findViewById(R.id
                    .lottery_task_tip_layout);
            mWalkTip = (TextView) itemView.findViewById(R.id.walk_tip);
            mWalkTaskLayout = (LinearLayout) itemView.findViewById(R.id
                    .walk_task_tip_layout);
            mEatTip = (TextView) itemView.findViewById(R.id.eat_tip);
            mEatTaskLayout = (LinearLayout) itemView.findViewById(R.id
                    .eat_task_tip_layout);
            mSleepTip = (TextView) itemView.findViewById(R.id.sleep_tip);
            mSleepTaskLayout = (LinearLayout) itemView.findViewById(R.id
                    .sleep_task_tip_layout);
            mDataLayout = (LinearLayout) itemView.findViewById(R.id.data_layout);
            mPointTipsText = (TextView) itemView.findViewById(R.id.point_tips_text);
            mUnloginPanel = (LinearLayout) itemView.findViewById(R.id.unlogin_panel);
            mTvBanner = (TextBannerView) itemView.findViewById(R.id.tv_banner);


            // Every task entry sends a logged-out user to login and returns, so a task page never
            // opens without login.
            mSleepTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance()
                            .startShareActivity(getActivity(), new WelfareSleepTaskFragment());
                }
            });
            mEatTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance()
                            .startShareActivity(getActivity(), new WelfareEatTaskFragment());
                }
            });
            mWalkTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance()
                            .startShareActivity(getActivity(), new WelfareWalkTaskFragment());
                }
            });
            mLotteryTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance()
                            .startShareActivity(getActivity(), new WelfareLotteryTaskFragment());
                }
            });

            // When already logged in, a click on this panel does nothing.
            mUnloginPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                }
            });

            bannerView = (BannerLayout) itemView.findViewById(R.id.banner);
        }
    }
}
