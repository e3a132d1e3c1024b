/*
 * Shows the user's coupons in a RecyclerView list, with an optional banner header and a closing
 * footer, and lets the user act on each coupon. initRecyclerView sets up the adapter, registers
 * with EventBus, hooks up the history link and starts the banner request, while loadData fetches
 * the coupon list. Both network callbacks pass their results to the main thread through mHandler,
 * and only while the fragment is still added. The banner response is kept in mBannerBean and the
 * filtered coupons in mDatas, and the adapter reads both fields to decide whether a header and a
 * footer exist. Tapping a coupon runs a validity check followed by a recharge, shows its rule
 * text, or offers an app update, depending on its condition value.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.UserCheckCouponBean;
import com.netease.avg.a13.bean.UserCouponListBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.CouponRuleDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.CouponPaySelectDialog;
import com.netease.avg.a13.novel.views.UserGiftPackageVersionUpdateDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.event.UserGiftUpdateAppVersionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends the paged RecyclerView fragment base, but the whole coupon list arrives in one response
 * and the adapter reports no further pages.
 */
public class CouponUseFragment extends BasePageRecyclerViewFragment<UserCouponListBean.DataBean>
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Vertical list layout manager that is attached to mRecyclerView in initRecyclerView.
     */
    protected LinearLayoutManager mGridLayoutManager;

    @SuppressLint("ValidFragment")
    public CouponUseFragment(int tag, int type, String money) {
    }

    @SuppressLint("ValidFragment")
    public CouponUseFragment() {
    }

    @BindView(R.id.list_empty)
    View mListEmpty;
    @BindView(R.id.base_recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.history_coupon)
    TextView mHistoryCoupon;

    @Override
    public void onRefresh() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Holds the coupons from the latest response that passed the filter in getUserCoupon. The
     * adapter's hasFooter reads its size, so it must be refilled whenever the adapter data is
     * replaced.
     */
    private List<UserCouponListBean.DataBean> mDatas = new ArrayList<>();

    @Override
    protected void initRecyclerView() {
        mLoadDataDelay = 0;
        // Paired with the unregister calls in onDestroyView and onDestroy. The one in onDestroy
        // first checks isRegistered, so it only unregisters if onDestroyView has not already done
        // so.
        EventBus.getDefault().register(this);
        mLimit = 10;
        // The adapter is created before it is set on the RecyclerView. Its header and footer
        // decisions depend on mBannerBean and mDatas, which are both empty at this point.
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("这是一个没有券的券包");
        // The history link opens CouponHistoryFragment in a separate share activity instead of
        // pushing it inside this screen.
        mHistoryCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new CouponHistoryFragment());
            }
        });
        // The banner request runs independently of the coupon request. The header row appears only
        // after this response sets mBannerBean and notifies the adapter.
        loadBanner();
    }

    /**
     * Requests the coupons with the type parameter set to 0 in a single call, with no page or
     * limit parameter. The filtered result replaces whatever the adapter held.
     */
    private void getUserCoupon() {
        StringBuilder stringBuilder = new StringBuilder("https://api.example/avg-portal-api/user/coupon");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(), params, new ResultCallback<UserCouponListBean>() {

            @Override
            public void onFailure(String msg) {
                // Goes through the overridden loadDataFail, so a list that is already showing is
                // kept and only the refresh state is ended.
                loadDataFail();
            }

            @Override
            public void onResponse(final UserCouponListBean response) {
                // Drops the response when the body or its data is missing, or when the fragment is
                // no longer added, so views of a removed fragment are not touched.
                if (response != null && response.getData() != null && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first makes each load replace the list instead of appending
                            // to it.
                            mAdapter.clearData();
                            List<UserCouponListBean.DataBean> temp = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                UserCouponListBean.DataBean dataBean = response.getData().get(i);
                                // Keeps only coupons that have a nonzero gift amount, a nonzero
                                // expire time and a non-empty name. For example, of three entries
                                // where one has expireTime 0, two are shown.
                                if (dataBean.getGiftAmount() != 0
                                        && dataBean.getExpireTime() != 0
                                        && !TextUtils.isEmpty(dataBean.getCouponName())) {
                                    temp.add(dataBean);
                                }
                            }
                            // mDatas receives the same filtered list the adapter gets, so
                            // hasFooter agrees with the rows on screen.
                            mDatas.clear();
                            mDatas.addAll(temp);
                            // Both branches pass the list to dataArrived. Only the empty
                            // placeholder's visibility differs, and it is shown when no coupon
                            // survived the filter.
                            if (temp.size() > 0) {
                                dataArrived(temp);
                                mListEmpty.setVisibility(View.GONE);
                            } else {
                                dataArrived(temp);
                                mListEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Adapter that places an optional banner header, the coupon rows and an optional footer in one
     * list. Header and footer presence are computed on each call from the fragment's fields, not
     * stored.
     */
    class Adapter extends BasePageRecyclerViewAdapter<UserCouponListBean.DataBean> {
        public Adapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getItemCount() {
            // Adds one row each for the header and the footer. For example, a banner plus 3
            // coupons gives 1 + 3 + 1 = 5 rows.
            int count = mAdapterData.size();
            if (hasHeader()) {
                count += 1;
            }
            if (hasFooter()) {
                count += 1;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps positions to row types. Trace with a banner and 3 coupons: position 0 is the
            // header, position 1 is an item because data is not empty, position 4 equals
            // getItemCount() - 1 and is the footer, and positions 2 and 3 are items.
            if (position == 0) {
                if (hasHeader()) {
                    return TYPE_HEADER;
                } else {
                    // Without a header, position 0 becomes the footer only when a footer exists
                    // while the adapter holds no data.
                    if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                        return TYPE_FOOTER;
                    } else {
                        return TYPE_ITEM;
                    }
                }
            } else if (position == 1) {
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        /**
         * The footer exists only when at least one coupon passed the filter in getUserCoupon.
         */
        @Override
        public boolean hasFooter() {
            return mDatas.size() > 0;
        }

        /**
         * The header exists as soon as any banner response with a non-null list has arrived, even
         * an empty one. In that case HeaderViewHolder hides the banner view.
         */
        @Override
        public boolean hasHeader() {
            return mBannerBean != null;
        }

        /**
         * Reporting no more pages, together with the empty loadMore, leaves the list at the single
         * response from getUserCoupon.
         */
        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            // Any exception thrown while binding is caught and discarded, so that row keeps
            // whatever its views showed before.
            try {
                if (holder instanceof ItemViewHolder) {
                    final UserCouponListBean.DataBean mItem;
                    // Shifts the adapter position past the header row. For example, with a banner,
                    // position 1 reads data index 0, and without one, position 0 reads index 0.
                    final int headerOffset = hasHeader() ? 1 : 0;
                    mItem = mAdapterData.get(position - headerOffset);
                    ((ItemViewHolder) holder).bindView(mItem, position);
                } else if (holder instanceof CouponUseFragment.LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Each row type inflates its own layout. Any unexpected type falls back to the coupon
            // item layout.
            switch (viewType) {
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.coupon_use_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.coupon_use_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_FOOTER:
                    view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.coupon_use_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * Footer row that reuses the base footer layout and shows only one of its blocks.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType0, mType1, mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType0 = view.findViewById(R.id.type_0);
                    mType1 = view.findViewById(R.id.type_1);
                    // The view with id type_3 is held in mType2. bindView hides type_0 and type_1
                    // and makes this one visible.
                    mType2 = view.findViewById(R.id.type_3);
                }
            }

            public void bindView(int position) {
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Header row that holds the banner carousel built from mBannerBean.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        BannerLayout bannerView;

        public HeaderViewHolder(View view) {
            super(view);
            bannerView = (BannerLayout) view.findViewById(R.id.banner);
            mView = view;
        }

        public void bindView() {
            // The banner is shown only when there is at least one slide. Otherwise the else branch
            // hides the view, which leaves an empty header row.
            if (bannerView != null && mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setPageParamBean(mPageParamBean);
                // Null slides are left out of the list handed to the banner view.
                List<BannerBean.DataBean> bannerDataBeans = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean dataBean : mBannerBean.getData()) {
                        if (dataBean != null) {
                            bannerDataBeans.add(dataBean);
                        }
                    }
                }
                bannerView.setRound();
                bannerView.setViewUrls(CouponUseFragment.this, bannerDataBeans, 2, null);
                // Auto-play and the page indicator are turned on only when there are two or more
                // slides. A single slide stays static.
                if (mBannerBean.getData().size() > 1) {
                    bannerView.setNovelAutoPlay(true);
                    bannerView.startNovelAutoPlay();
                    bannerView.setIndicatorVisible(View.VISIBLE);
                }
                bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // With no network, a banner tap only shows a toast and opens nothing.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接");
                            return;
                        }
                        // Bounds-checks the tapped index against mBannerBean's list before reading
                        // the slide's url, names and url type.
                        if (mBannerBean != null && mBannerBean.getData() != null
                                && mBannerBean.getData().size() > position && mBannerBean.getData().get(position) != null) {
                            String url = mBannerBean.getData().get(position).getUrl();
                            // Builds the click's tracking parameters from the fragment's page
                            // params, adds this slide's board and photo names, and marks the click
                            // as coming from an ad page.
                            PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                            pageParamBean.setPageDetailLocationName(mBannerBean.getData().get(position).getBoardName());
                            pageParamBean.setFromAdName(mBannerBean.getData().get(position).getPhotoName());
                            pageParamBean.setPhotoName(mBannerBean.getData().get(position).getPhotoName());
                            pageParamBean.setIsAdPage(1);
                            // Slides with an empty url do nothing when tapped.
                            if (!TextUtils.isEmpty(url)) {
                                CommonUtil.openUrl(getActivity(), url, mBannerBean.getData().get(position).getUrlType(), pageParamBean);
                            }
                        }
                    }
                });
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Coupon row. Its look and its tap action both depend on the coupon's condition and status
     * values.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        private RelativeLayout mGiftPackagePanel;
        private TextView mGiftAmount;
        private ImageView mCouponIcon;
        private TextView mTvThreshold;
        private TextView mTvCouponName;
        private TextView mTvExpireTime;
        private TextView mTvCouponUse;
        private TextView mTvRule;
        private View baseView;

        public ItemViewHolder(View view) {
            super(view);
            this.mView = view;
            baseView = view.findViewById(com.netease.avg.a13.R.id.base_view);
            mGiftPackagePanel = (RelativeLayout) view.findViewById(R.id.rl_gift_package_panel);
            UIUtils.getScreenHeight();
            UIUtils.getScreenWidth();
            // On devices isPad treats as tablets, the gift package panel gets a 180dp margin on
            // each side so the card does not stretch across the wide screen.
            if (isPad(getContext())) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGiftPackagePanel.getLayoutParams();
                int leftRight = UIUtils.dp2Px(180);
                params.leftMargin = leftRight;
                params.rightMargin = leftRight;
                mGiftPackagePanel.setLayoutParams(params);
            }
            mGiftAmount = (TextView) view.findViewById(R.id.gift_amount);
            mCouponIcon = (ImageView) view.findViewById(R.id.iv_coupon_icon);
            mTvThreshold = (TextView) view.findViewById(R.id.tv_threshold);
            mTvCouponName = (TextView) view.findViewById(R.id.tv_coupon_name);
            mTvExpireTime = (TextView) view.findViewById(R.id.tv_expire_time);
            mTvCouponUse = (TextView) view.findViewById(R.id.tv_coupon_use);
            mTvRule = (TextView) view.findViewById(R.id.tv_rule);
        }

        public void bindView(final UserCouponListBean.DataBean bean, int position) {
            if (bean != null) {


                // Condition 1 and condition 2 are bound only when status is 0. Any other condition
                // value takes the final branch, whatever its status.
                if (bean.getCondition() == 1) {
                    if (bean.getStatus() == 0) {
                        mTvCouponUse.setText("去使用");
                        mTvCouponUse.setBackgroundResource(R.drawable.coupon_use_btn_bg);
                        mGiftAmount.setText("" + bean.getGiftAmount());
                        mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvCouponName.setText(bean.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#000000"));
                        // The expiry line puts a validity-period prefix before the formatted
                        // expire time, while the other branches append a due suffix instead.
                        mTvExpireTime.setText("有效期：" + CommonUtil.longTimeToRedPacketrFormat(bean.getExpireTime()));
                        mTvExpireTime.setTextColor(Color.parseColor("#FF799C"));
                        mTvThreshold.setText(bean.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvRule.setTextColor(Color.parseColor("#909090"));
                        ImageLoadManager.getInstance().loadBoxCover(2, CouponUseFragment.this, bean.getGiftImage(), mCouponIcon);
                        mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The pay-method dialog receives the coupon's threshold amount and
                                // name. Once the user picks a method, the coupon is checked with
                                // the server before any recharge starts.
                                final CouponPaySelectDialog dialog = new CouponPaySelectDialog(getActivity(), bean.getThresholdAmount(), bean.getCouponName(), new CouponPaySelectDialog.Callback() {
                                    @Override
                                    public void pay(final int payMethod) {
                                        // The coupon id appears both in the path and as the
                                        // userCouponId query parameter.
                                        StringBuilder stringBuilder = new StringBuilder("https://api.example/avg-portal-api/user/coupon/"
                                                + bean.getId() + "/check");
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("userCouponId", String.valueOf(bean.getId()));
                                        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(), params, new ResultCallback<UserCheckCouponBean>() {
                                            // A failed check does nothing: no toast appears and no
                                            // recharge starts.
                                            @Override
                                            public void onFailure(String msg) {
                                            }

                                            @Override
                                            public void onResponse(final UserCheckCouponBean response) {
                                                // The same guard as the list load: the result is
                                                // used only if the data is present and the fragment
                                                // is still added, and it is handled on the main
                                                // thread.
                                                if (response != null && response.getData() != null && mHandler != null && isAdded()) {
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Only a valid value of 1 leads to a recharge. Any
                                                            // other value shows a toast saying the coupon has
                                                            // expired.
                                                            if (response.getData().getValid() == 1) {
                                                                // Starts the recharge with the chosen pay method,
                                                                // the coupon's goods id and, as the last argument,
                                                                // the coupon id. A successful payment reloads the
                                                                // list so the coupon's new state is shown.
                                                                RechargeManager.getInstance().doRecharge(getActivity(), 1, payMethod, bean.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                                                    @Override
                                                                    public void success(int payMethod) {
                                                                        reLoadData();
                                                                    }

                                                                    @Override
                                                                    public void fail() {

                                                                    }
                                                                }, bean.getId());
                                                            } else {
                                                                ToastUtil.getInstance().toast("优惠券已失效");
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                                dialog.show();
                            }
                        });
                    }
                } else if (bean.getCondition() == 2) {
                    if (bean.getStatus() == 0) {
                        mTvCouponUse.setText("查看");
                        mTvCouponUse.setTextColor(Color.parseColor("#FF799C"));
                        mTvCouponUse.setBackgroundResource(R.drawable.bg_ff799c_color_stroke_50);
                        mGiftAmount.setText("" + bean.getGiftAmount());
                        mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvCouponName.setText(bean.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#000000"));
                        mTvExpireTime.setText(CommonUtil.longTimeToRedPacketrFormat(bean.getExpireTime()) + "到期");
                        mTvExpireTime.setTextColor(Color.parseColor("#FF799C"));
                        mTvThreshold.setText(bean.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvRule.setTextColor(Color.parseColor("#909090"));
                        ImageLoadManager.getInstance().loadBoxCover(2, CouponUseFragment.this, bean.getGiftImage(), mCouponIcon);
                        mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(bean.getRule())) {
                                    CouponRuleDialog dialog = new CouponRuleDialog(getActivity(), bean.getRule());
                                    dialog.show();
                                }
                            }
                        });
                    }
                } else {
                    // Any other condition is bound with its own colors. Here the whole card, not
                    // just the button, opens the version update dialog.
                    mTvCouponUse.setText("去使用");
                    mTvCouponUse.setBackgroundResource(R.drawable.bg_ff5775_color_radius_50);
                    mGiftAmount.setText("" + bean.getGiftAmount());
                    mGiftAmount.setTextColor(Color.parseColor("#FF7CC0"));
                    mTvCouponName.setText(bean.getCouponName());
                    mTvCouponName.setTextColor(Color.parseColor("#000000"));
                    mTvExpireTime.setText(CommonUtil.longTimeToRedPacketrFormat(bean.getExpireTime()) + "到期");
                    mTvExpireTime.setTextColor(Color.parseColor("#FF4387"));
                    mTvThreshold.setText(bean.getTip());
                    mTvThreshold.setTextColor(Color.parseColor("#FF7CC0"));
                    mTvRule.setTextColor(Color.parseColor("#979797"));
                    ImageLoadManager.getInstance().loadBoxCover(2, CouponUseFragment.this, bean.getGiftImage(), mCouponIcon);
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final UserGiftPackageVersionUpdateDialog dialog = new UserGiftPackageVersionUpdateDialog(getActivity(), new UserGiftPackageVersionUpdateDialog.Callback() {
                                @Override
                                public void confirm() {
                                    // Confirming only posts UserGiftUpdateAppVersionEvent on
                                    // EventBus. Whatever subscribes to that event handles the
                                    // update.
                                    EventBus.getDefault().post(new UserGiftUpdateAppVersionEvent());
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            dialog.show();
                        }
                    });
                }
                // Every coupon's rule link opens the rule dialog, but only when the rule text is
                // not empty.
                mTvRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getRule())) {
                            CouponRuleDialog dialog = new CouponRuleDialog(getActivity(), bean.getRule());
                            dialog.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches the slides for slideshow location 25 without query parameters. The result drives the
     * adapter's header.
     */
    private void loadBanner() {
        StringBuilder stringBuilder = new StringBuilder("https://api.example/avg-portal-api/slideshow/location/");
        stringBuilder.append(25);
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(), params, new ResultCallback<BannerBean>() {
            @Override
            public void onFailure(String msg) {
                // A banner failure uses the same loadDataFail path as the coupon request, so it
                // can end the refresh state or show the base failure view.
                loadDataFail();
            }

            @Override
            public void onResponse(final BannerBean bannerBean) {
                if (bannerBean != null && bannerBean.getData() != null) {
                    // The banner is stored even if the fragment has been detached. The adapter
                    // refresh is posted only while it is added.
                    mBannerBean = bannerBean;
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        CommonUtil.loadUserInfo();
        getUserCoupon();
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        if (v.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    protected void loadDataFail() {
        // Keeps an existing list when a request fails and only ends the refresh. For example, a
        // banner header with one coupon gives 3 rows, so finishRefresh runs, while an empty
        // adapter falls through to the base failure handling.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the coupon page layout. The views bound with BindView, such as the list and the
        // history link, are looked up in this layout.
        View rootView = inflater.inflate(R.layout.fragment_use_coupn_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private BannerBean mBannerBean;

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in initRecyclerView, which runs when the
        // list view is set up.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors from releasing ImmersionBar are ignored so that the EventBus cleanup after it
        // still runs.
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Treats the device as a tablet when its screen layout size is large or above. Otherwise it
     * measures the physical diagonal in inches and checks that it is at least 7.
     */
    public static boolean isPad(Context context) {
        boolean isPad;
        boolean layout = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        WindowManager wm = (WindowManager) context
                .getSystemService(Activity.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Each side in inches is its pixel count divided by that axis's dpi. For example,
        // 1080x1920 at 480 dpi gives 2.25 and 4 inches, a diagonal of about 4.59, so not a tablet.
        // 1600x2560 at 320 dpi gives 5 and 8 inches, about 9.43, so a tablet.
        double diagonalPixels = Math.sqrt(Math.pow(displayMetrics.widthPixels
                / displayMetrics.xdpi, 2) + Math.pow(displayMetrics.heightPixels
                / displayMetrics.ydpi, 2));
        if (layout) {
            isPad = true;
        } else {
            isPad = (diagonalPixels >= 7.0);
        }
        return isPad;
    }


    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("卷包页");
        mPageParamBean.setPageUrl("/coupon/use");
        mPageParamBean.setPageDetailType("coupon_use");
        mPageParamBean.setPageType("WEBSITE");
    }

}
