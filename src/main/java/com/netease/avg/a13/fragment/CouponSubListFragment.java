/*
 * Shows the user's coupons, either used or expired according to mType, as a vertical RecyclerView
 * list. initRecyclerView registers with EventBus and builds the adapter. loadData refreshes user
 * info and then requests the coupon list, sending mType as the "type" parameter. A successful
 * response is filtered and passed to dataArrived inside a Runnable posted to mHandler; a failed
 * one goes to loadDataFail. The inner Adapter adds a single footer row after the coupons, and
 * ItemViewHolder fills each row and opens the rule dialog on tap.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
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
import com.netease.avg.a13.bean.UserCouponListBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.CouponRuleDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponSubListFragment extends BasePageRecyclerViewFragment<UserCouponListBean.DataBean>
        implements SwipeRefreshLayout.OnRefreshListener

{

    /**
     * These values are sent as the request's type parameter; TYPE_EXPIRED also switches the stamp
     * image on each row.
     */
    public static final int TYPE_USED = 1;
    public static final int TYPE_EXPIRED = 2;


    @BindView(R.id.base_recycler_view)
    protected RecyclerView mRecyclerView;

    /**
     * Vertical linear layout manager, set on mRecyclerView in initRecyclerView.
     */
    protected LinearLayoutManager mGridLayoutManager;

    /**
     * Sent as the "type" query parameter, and also picks the stamp image on each row. The no-arg
     * constructor leaves it at TYPE_USED; a page the system recreates through it reads the type
     * back from the arguments in onCreateView.
     */
    private int mType = TYPE_USED;//1已使用 2已失效

    /**
     * Stores the type both in the field and in the arguments bundle. An instance rebuilt through
     * the no-arg constructor can then recover it in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public CouponSubListFragment(int type) {
        mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @SuppressLint("ValidFragment")
    public CouponSubListFragment() {
    }

    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View v) {
        int id = v.getId();
        // Back pops the top fragment of the host activity.
        if (id == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Left empty, so this page adds no swipe-refresh setup of its own; onRefresh likewise does
     * nothing.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("卷包页");
        mPageParamBean.setPageUrl("/coupon/use");
        mPageParamBean.setPageDetailType("coupon_use");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from ImmersionBar is ignored so that teardown still reaches the
            // EventBus step.
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }
        // Checked here because onDestroyView normally unregisters first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initRecyclerView, so a recreated view can register
        // again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        return inflater.inflate(R.layout.fragment_sublist_coupn_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initRecyclerView() {
        mLoadDataDelay = 0;
        EventBus.getDefault().register(this);
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Text for the empty state when the filtered list has no coupons.
        setEmptyText("这是一个没有券的券包");
    }

    @Override
    protected void loadData() {
        // Refreshes the cached user info, then issues the coupon request.
        CommonUtil.loadUserInfo();
        getUserCoupon();
    }

    @Override
    protected void loadDataFail() {
        // getItemCount is the coupon count plus one footer, or 0 when there are no coupons, so a
        // value above 1 means at least one coupon is shown. For example, 3 coupons give 4, and the
        // failure only ends the refresh while the coupons stay. With no coupons, the base failure
        // handling runs instead.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    private void getUserCoupon() {
        StringBuilder path = new StringBuilder("https://portal.example/avg-portal-api/user/coupon");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(mType));
        OkHttpManager.getInstance().getAsyn(path.toString(), params, new ResultCallback<UserCouponListBean>() {
            @Override
            public void onFailure(String error) {
                // Network failures go through this fragment's loadDataFail, so a list already on
                // screen is kept.
                CouponSubListFragment.this.loadDataFail();
            }

            @Override
            public void onResponse(final UserCouponListBean response) {
                // A null body or a null data list returns without changing the list and without
                // calling loadDataFail.
                if (response == null || response.getData() == null) {
                    return;
                }
                // Skipped when the handler is gone or the fragment is no longer added, because the
                // update needs the fragment's adapter and activity.
                if (mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared before filling, so each load replaces the list instead of
                            // appending to it.
                            mAdapter.clearData();
                            List<UserCouponListBean.DataBean> list = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                UserCouponListBean.DataBean dataBean = response.getData().get(i);
                                // Drops rows that lack an amount, an expiry time or a name. From
                                // amounts 5, 0 and 10 with valid names and times, only the 5 and
                                // 10 rows reach dataArrived.
                                if (dataBean.getGiftAmount() == 0 || dataBean.getExpireTime() == 0 || TextUtils.isEmpty(dataBean.getCouponName())) {
                                    continue;
                                }
                                list.add(dataBean);
                            }
                            CouponSubListFragment.this.dataArrived(list);
                        }
                    });
                }
            }
        });
    }

    /**
     * Rows are the coupons followed by one footer. There is no header, because hasHeader is false,
     * and no paging, because hasMore is false and loadMore is empty.
     */
    class Adapter extends BasePageRecyclerViewAdapter<UserCouponListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        // view types: 0 header, 1 item, 3 footer
        @Override
        public int getItemViewType(int position) {
            // Whenever coupons exist, position 0 is an item and the last position is the footer.
            // For example, 2 coupons give a count of 3, with items at 0 and 1 and the footer at 2.
            if (position == 0) {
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

        @Override
        public int getItemCount() {
            // The extra slot for the footer is added only when there are coupons, so an empty list
            // shows zero rows.
            if (mAdapterData.size() > 0) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception while binding is swallowed, so a failing row is left with whatever it
            // showed before.
            try {
                if (holder instanceof ItemViewHolder) {
                    // The offset is 0 because hasHeader is false, so the adapter position is also
                    // the data index.
                    int bindViewPosition = hasHeader() ? 1 : 0;
                    UserCouponListBean.DataBean dataBean = mAdapterData.get(position - bindViewPosition);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                } else if (holder instanceof LoadMoreViewHolder) {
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
            BaseRecyclerViewHolder viewHolder = null;
            View view;
            // Unknown view types fall back to the coupon item layout.
            switch (viewType) {
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.coupon_use_header_layout, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.coupon_sublist_item_layout, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    viewHolder = new FooterViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.coupon_sublist_item_layout, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void loadMore() {
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            // A footer exists exactly when there is at least one coupon, matching the +1 in
            // getItemCount.
            if (mAdapterData.size() > 0) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Every recycled row also calls the fragment's viewRecycled with this list's
            // RecyclerView.
            CouponSubListFragment.this.viewRecycled(CouponSubListFragment.this.mRecyclerView);
        }

        /**
         * The footer layout holds three variants. This page always shows the one with id type_3
         * and hides the other two.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType0;
            View mType1;
            View mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType0 = view.findViewById(R.id.type_0);
                    mType1 = view.findViewById(R.id.type_1);
                    mType2 = view.findViewById(R.id.type_3);
                }
            }

            public void bindView(int position) {
                // Only mType0 is null-checked, so the layout is expected to contain all three ids
                // together.
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Header row whose banner is hidden every time it is bound.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        BannerLayout bannerView;

        public HeaderViewHolder(View view) {
            super(view);
            bannerView = (BannerLayout) view.findViewById(R.id.banner);
            mView = view;
        }

        public void bindView() {
            bannerView.setVisibility(View.GONE);
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * One coupon row. Its margins depend only on the device and its stamp only on the page's
     * mType, so both are set once in the constructor rather than on each bind.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        private RelativeLayout mGiftPackagePanel;

        private TextView mGiftAmount;

        private ImageView mCouponIcon;

        private TextView mTvThreshold;

        private TextView mTvCouponName;

        private TextView mTvExpireTime;

        private TextView mTvRule;

        private ImageView mCouponStamp;
        private View baseView;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            baseView = view.findViewById(com.netease.avg.a13.R.id.base_view);
            mGiftPackagePanel = (RelativeLayout) view.findViewById(R.id.rl_gift_package_panel);
            UIUtils.getScreenHeight();
            UIUtils.getScreenWidth();
            // On a tablet the panel gets 180 dp margins on both sides, narrowing the card. The
            // cast requires the panel's parent to be a LinearLayout.
            if (CouponSubListFragment.isPad(getContext())) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        mGiftPackagePanel.getLayoutParams();
                layoutParams.leftMargin = UIUtils.dp2Px(180);
                layoutParams.rightMargin = UIUtils.dp2Px(180);
                mGiftPackagePanel.setLayoutParams(layoutParams);
            }
            mGiftAmount = (TextView) view.findViewById(R.id.gift_amount);
            mCouponIcon = (ImageView) view.findViewById(R.id.iv_coupon_icon);
            mTvThreshold = (TextView) view.findViewById(R.id.tv_threshold);
            mTvCouponName = (TextView) view.findViewById(R.id.tv_coupon_name);
            mTvExpireTime = (TextView) view.findViewById(R.id.tv_expire_time);
            mTvRule = (TextView) view.findViewById(R.id.tv_rule);
            mCouponStamp = (ImageView) view.findViewById(R.id.coupon_stamp);
            // Expired pages swap in the invalid stamp; used pages keep the image set in the
            // layout.
            if (CouponSubListFragment.this.mType == TYPE_EXPIRED) {
                mCouponStamp.setImageResource(R.drawable.coupon_invalid_stamp);
            }
        }

        public void bindView(final UserCouponListBean.DataBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            // Text colors are set on every bind, so a reused view always gets the same styling.
            mGiftAmount.setText(dataBean.getGiftAmount() + "");
            mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
            mTvCouponName.setText(dataBean.getCouponName());
            mTvCouponName.setTextColor(Color.parseColor("#999999"));
            // A fixed label is followed by the expiry time as formatted by
            // CommonUtil.longTimeToRedPacketrFormat.
            mTvExpireTime.setText("有效期：" + CommonUtil.longTimeToRedPacketrFormat(dataBean
                    .getExpireTime()));
            mTvExpireTime.setTextColor(Color.parseColor("#999999"));
            mTvThreshold.setText(dataBean.getTip());
            mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
            mTvRule.setTextColor(Color.parseColor("#909090"));
            // The icon URL from getGiftImageUsed is loaded into mCouponIcon, with this fragment
            // passed to the loader.
            ImageLoadManager.getInstance().loadBoxCover
                    (2, CouponSubListFragment.this,
                            dataBean.getGiftImageUsed(), mCouponIcon);
            // A new listener is set on each bind so it captures this row's dataBean; tapping does
            // nothing when the rule text is empty.
            mTvRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(dataBean.getRule())) {
                        new CouponRuleDialog(getActivity(), dataBean.getRule()).show();
                    }
                }
            });
        }
    }

    /**
     * Counts as a tablet when the masked screen-size class is 3 or more, or when the diagonal
     * computed from pixels and dpi reaches 7 inches.
     */
    public static boolean isPad(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Example: 1080x1920 px at 480 dpi on both axes gives 2.25 and 4 inches. The diagonal is
        // about 4.59 inches, so this screen counts as a tablet only if its size class is 3 or
        // more.
        double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        return xlarge || screenInches >= 7;
    }
}
