/*
 * Shows the user's coupon list as a single page in a RecyclerView. loadData reloads user info and
 * calls getUserCoupon, which filters out incomplete entries and passes the rest to the base class
 * through dataArrived, posted via mHandler. The Adapter binds each entry to an ItemViewHolder. How
 * each row looks and what a tap does depend on the entry's condition and status values; one branch
 * opens a pay dialog that checks the coupon with the server, starts a recharge, and reloads on
 * success. EventBus registration happens in initRecyclerView and is undone in onDestroyView and
 * onDestroy.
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
import com.netease.avg.a13.bean.UserCheckCouponBean;
import com.netease.avg.a13.bean.UserCouponListBean;
import com.netease.avg.a13.common.view.CouponRuleDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.CouponPaySelectDialog;
import com.netease.avg.a13.novel.views.UserGiftPackageVersionUpdateDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.event.UserGiftUpdateAppVersionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新的我的礼包 fragment
 */
public class NewUserGiftPackageFragment extends BasePageRecyclerViewFragment<UserCouponListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size handed to the base class as mLimit in initRecyclerView; the list request itself
     * sends no paging parameters.
     */
    private static final int USER_GIFT_PAGE_LIMIT = 10;

    /**
     * A vertical LinearLayoutManager, created in initRecyclerView and set on mRecyclerView.
     */
    protected LinearLayoutManager mGridLayoutManager;

    /**
     * Filled by the view binding from base_recycler_view and set back to null when the binding is
     * unbound.
     */
    @BindView(R.id.base_recycler_view)
    protected RecyclerView mRecyclerView;

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Adapter over mAdapterData with no header, footer or further pages, so each position maps
     * directly to one coupon entry.
     */
    class Adapter extends BasePageRecyclerViewAdapter<UserCouponListBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both branches inflate user_coupon_item into an ItemViewHolder, so every view type
            // gets the same coupon row layout.
            if (viewType != TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.user_coupon_item, parent, false);
                return new NewUserGiftPackageFragment.ItemViewHolder(view);
            } else {
                View view = mInflater.inflate(R.layout.user_coupon_item, parent, false);
                return new NewUserGiftPackageFragment.ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
            // An exception while binding one row is caught and dropped, so it does not propagate
            // out of the RecyclerView's binding pass.
            try {
                if (holder instanceof NewUserGiftPackageFragment.ItemViewHolder) {
                    // position indexes mAdapterData directly because hasHeader returns false, so
                    // no offset is needed.
                    final UserCouponListBean.DataBean bean = mAdapterData.get(position);
                    ((NewUserGiftPackageFragment.ItemViewHolder) holder).bindView(bean, position);
                } else if (holder instanceof NewUserGiftPackageFragment.LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public int getItemCount() {
            // Counts only coupon entries; no extra row is added for a footer or load-more cell.
            return mAdapterData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Always TYPE_ITEM, so the holders created here are always ItemViewHolder and binding
            // takes the ItemViewHolder branch.
            return TYPE_ITEM;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // After the base adapter's own recycling step, passes the fragment's RecyclerView to
            // the fragment's viewRecycled.
            NewUserGiftPackageFragment.this.viewRecycled(NewUserGiftPackageFragment.this.mRecyclerView);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }


        @Override
        public boolean hasMore() {
            // Reports that no next page exists, so the whole list comes from the single
            // getUserCoupon response.
            return false;
        }

        /**
         * Footer holder that hides type_0 and type_1 and shows the view with id type_3; the null
         * checks let it be built from a null view without crashing.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType0;
            View mType1;
            View mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view == null) {
                    return;
                }
                mType0 = view.findViewById(R.id.type_0);
                mType1 = view.findViewById(R.id.type_1);
                mType2 = view.findViewById(R.id.type_3);
            }

            public void bindView(int position) {
                // mType0 is null when the constructor returned early on a null view, so binding
                // then does nothing.
                if (mType0 == null) {
                    return;
                }
                mType0.setVisibility(View.GONE);
                mType1.setVisibility(View.GONE);
                mType2.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Left empty because all entries arrive in one response and there is nothing further to
         * fetch.
         */
        @Override
        public void loadMore() {
        }
    }

    /**
     * view holder
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        /**
         * Row root; in the fallback branch of bindView it takes the click that opens the version
         * update dialog.
         */
        private View baseView;
        /**
         * Panel whose background switches between the active and used drawables; on large screens
         * the constructor gives it side margins.
         */
        private RelativeLayout mGiftPackagePanel;

        private TextView mGiftAmount;//礼包数量

        private ImageView mCouponIcon;
        private TextView mTvThreshold;//礼包可使用额度
        private TextView mTvCouponName;//礼包名称
        private TextView mTvExpireTime;//礼包到期时间
        private TextView mTvCouponUse;//礼包是否可以使用
        /**
         * Rule link, wired in every branch: it opens CouponRuleDialog when the entry has a
         * non-empty rule.
         */
        private TextView mTvRule;

        public ItemViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            baseView = mView.findViewById(com.netease.avg.a13.R.id.base_view);
            mGiftPackagePanel = (RelativeLayout) mView.findViewById(R.id.rl_gift_package_panel);

            UIUtils.getScreenHeight();
            UIUtils.getScreenWidth();

            // On devices isPad treats as tablets, adds 180dp margins on both sides of the panel;
            // the cast requires the panel's parent in user_coupon_item to be a LinearLayout.
            if (isPad(getContext())) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGiftPackagePanel.getLayoutParams();
                layoutParams.leftMargin = UIUtils.dp2Px(180);
                layoutParams.rightMargin = UIUtils.dp2Px(180);
                mGiftPackagePanel.setLayoutParams(layoutParams);
            }
            mGiftAmount = (TextView) mView.findViewById(R.id.gift_amount);
            mCouponIcon = (ImageView) mView.findViewById(R.id.iv_coupon_icon);
            mTvThreshold = (TextView) mView.findViewById(R.id.tv_threshold);
            mTvCouponName = (TextView) mView.findViewById(R.id.tv_coupon_name);
            mTvExpireTime = (TextView) mView.findViewById(R.id.tv_expire_time);
            mTvCouponUse = (TextView) mView.findViewById(R.id.tv_coupon_use);
            mTvRule = (TextView) mView.findViewById(R.id.tv_rule);

        }

        /**
         * Redraws the row from dataBean, and because holders are reused each branch sets its own
         * texts, colours, backgrounds and image. Condition 1 has separate looks for status 0, 1
         * and 2, with a pay flow on status 0. Condition 2 shows the rule on status 0 and a shared
         * grey look otherwise. Any other condition shows the active look and makes the whole row
         * open a version update dialog. A null dataBean leaves the row untouched.
         */
        public void bindView(final UserCouponListBean.DataBean dataBean, int position) {
            if (dataBean != null) {
                // Listeners are cleared first because a recycled holder would otherwise keep the
                // click action of the coupon it showed before, e.g. a pay button on a row that now
                // shows a used coupon.
                mTvCouponUse.setOnClickListener(null);
                baseView.setOnClickListener(null);
                // Condition 1, status 0: active look, with a button that starts the pay flow set
                // up below.
                if (dataBean.getCondition() == 1) {
                    if (dataBean.getStatus() == 0) {
                        mGiftPackagePanel.setBackgroundResource(R.drawable.user_coupon_item_bg);
                        mTvCouponUse.setText("去使用");
                        mTvCouponUse.setBackgroundResource(R.drawable.bg_ff5775_color_radius_50);
                        mGiftAmount.setText("" + dataBean.getGiftAmount());
                        mGiftAmount.setTextColor(Color.parseColor("#FF7CC0"));
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#000000"));
                        mTvExpireTime.setText(CommonUtil.longTimeToNormalDate(dataBean.getExpireTime()) + "到期");
                        mTvExpireTime.setTextColor(Color.parseColor("#FF4387"));
                        mTvThreshold.setText(dataBean.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FF7CC0"));
                        mTvRule.setTextColor(Color.parseColor("#979797"));
                        // The active look loads getGiftImage, while the used and expired looks
                        // load getGiftImageUsed.
                        ImageLoadManager.getInstance().loadBoxCover(2, NewUserGiftPackageFragment.this, dataBean.getGiftImage(), mCouponIcon);
                        mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the pay-method dialog with the coupon's threshold amount
                                // and name; only pay continues the flow, and cancel does nothing.
                                new CouponPaySelectDialog(getActivity(), dataBean.getThresholdAmount(), dataBean.getCouponName(), new CouponPaySelectDialog.Callback() {
                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void pay(final int payMethod) {
                                        // Before paying, checks the coupon with the server: a GET
                                        // to this coupon's check path, which also sends its id as
                                        // userCouponId.
                                        String url = "http://api.example/avg-portal-api/user/coupon/" + dataBean.getId() + "/check";
                                        Map<String, String> map = new HashMap<>();
                                        map.put("userCouponId", String.valueOf(dataBean.getId()));
                                        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<UserCheckCouponBean>() {
                                            @Override
                                            public void onResponse(final UserCheckCouponBean response) {
                                                // The result is used only while the fragment is
                                                // still added and has a handler; the UI work is then
                                                // posted through mHandler rather than run inside the
                                                // network callback.
                                                if (response != null && response.getData() != null && mHandler != null && isAdded()) {
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // valid == 1 starts a recharge with the chosen pay
                                                            // method, the coupon's goodsId and the coupon id;
                                                            // any other value only shows the toast.
                                                            if (response.getData().getValid() == 1) {
                                                                RechargeManager.getInstance().doRecharge(getActivity(), 1, payMethod, dataBean.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                                                    @Override
                                                                    public void success(int type) {
                                                                        // After a successful recharge the list is reloaded,
                                                                        // so the row is redrawn from fresh server data.
                                                                        reLoadData();
                                                                    }

                                                                    @Override
                                                                    public void fail() {
                                                                    }
                                                                }, dataBean.getId());
                                                            } else {
                                                                ToastUtil.getInstance().toast("优惠券已失效");
                                                            }
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFailure(String errorMessage) {

                                            }
                                        });
                                    }
                                }).show();
                            }
                        });

                    } else if (dataBean.getStatus() == 1) {
                        // Status 1 and 2 differ only in the button text; both use the used
                        // background, a grey button, white amount and threshold, and the used
                        // image.
                        mGiftPackagePanel.setBackgroundResource(R.drawable.user_coupon_item_bg_used);
                        mTvCouponUse.setText("已使用");
                        mTvCouponUse.setBackgroundResource(R.drawable.bg_d4d4d4_color_radius_50);
                        mGiftAmount.setText("" + dataBean.getGiftAmount());
                        mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#999999"));
                        mTvExpireTime.setText(CommonUtil.longTimeToNormalDate(dataBean.getExpireTime()) + "到期");
                        mTvExpireTime.setTextColor(Color.parseColor("#999999"));
                        mTvThreshold.setText(dataBean.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvRule.setTextColor(Color.parseColor("#CCCCCC"));
                        ImageLoadManager.getInstance().loadBoxCover(2, NewUserGiftPackageFragment.this, dataBean.getGiftImageUsed(), mCouponIcon);

                    } else if (dataBean.getStatus() == 2) {
                        mGiftPackagePanel.setBackgroundResource(R.drawable.user_coupon_item_bg_used);
                        mTvCouponUse.setText("已过期");
                        mTvCouponUse.setBackgroundResource(R.drawable.bg_d4d4d4_color_radius_50);
                        mGiftAmount.setText("" + dataBean.getGiftAmount());
                        mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#999999"));
                        mTvExpireTime.setText(CommonUtil.longTimeToNormalDate(dataBean.getExpireTime()) + "到期");
                        mTvExpireTime.setTextColor(Color.parseColor("#999999"));
                        mTvThreshold.setText(dataBean.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvRule.setTextColor(Color.parseColor("#CCCCCC"));
                        ImageLoadManager.getInstance().loadBoxCover(2, NewUserGiftPackageFragment.this, dataBean.getGiftImageUsed(), mCouponIcon);
                    }
                } else if (dataBean.getCondition() == 2) {
                    // Condition 2, status 0: active look, but the button opens the coupon rule
                    // instead of a pay flow, and only when rule text exists.
                    if (dataBean.getStatus() == 0) {
                        mGiftPackagePanel.setBackgroundResource(R.drawable.user_coupon_item_bg);
                        mTvCouponUse.setText("查看");
                        mTvCouponUse.setBackgroundResource(R.drawable.bg_main_color_radius_50);
                        mGiftAmount.setText("" + dataBean.getGiftAmount());
                        mGiftAmount.setTextColor(Color.parseColor("#FF7CC0"));
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#000000"));
                        mTvExpireTime.setText(CommonUtil.longTimeToNormalDate(dataBean.getExpireTime()) + "到期");
                        mTvExpireTime.setTextColor(Color.parseColor("#FF4387"));
                        mTvThreshold.setText(dataBean.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FF7CC0"));
                        mTvRule.setTextColor(Color.parseColor("#979797"));
                        ImageLoadManager.getInstance().loadBoxCover(2, NewUserGiftPackageFragment.this, dataBean.getGiftImage(), mCouponIcon);
                        mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(dataBean.getRule())) {
                                    new CouponRuleDialog(getActivity(), dataBean.getRule()).show();
                                }
                            }
                        });
                    } else {
                        // Any status other than 0 gets the grey used look with the used image.
                        mGiftPackagePanel.setBackgroundResource(R.drawable.user_coupon_item_bg_used);
                        if (dataBean.getStatus() == 1) {
                            mTvCouponUse.setText("已使用");
                        } else if (dataBean.getStatus() == 2) {
                            mTvCouponUse.setText("已过期");
                        }
                        mTvCouponUse.setBackgroundResource(R.drawable.bg_d4d4d4_color_radius_50);
                        mGiftAmount.setText("" + dataBean.getGiftAmount());
                        mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#999999"));
                        mTvExpireTime.setText(CommonUtil.longTimeToNormalDate(dataBean.getExpireTime()) + "到期");
                        mTvExpireTime.setTextColor(Color.parseColor("#999999"));
                        mTvThreshold.setText(dataBean.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvRule.setTextColor(Color.parseColor("#CCCCCC"));
                        ImageLoadManager.getInstance().loadBoxCover(2, NewUserGiftPackageFragment.this, dataBean.getGiftImageUsed(), mCouponIcon);
                    }
                } else {
                    // Any other condition is drawn like an active coupon, but the button has no
                    // listener; a tap anywhere on the row opens the version update dialog instead.
                    mGiftPackagePanel.setBackgroundResource(R.drawable.user_coupon_item_bg);
                    mTvCouponUse.setText("去使用");
                    mTvCouponUse.setBackgroundResource(R.drawable.bg_ff5775_color_radius_50);
                    mGiftAmount.setText("" + dataBean.getGiftAmount());
                    mGiftAmount.setTextColor(Color.parseColor("#FF7CC0"));
                    mTvCouponName.setText(dataBean.getCouponName());
                    mTvCouponName.setTextColor(Color.parseColor("#000000"));
                    mTvExpireTime.setText(CommonUtil.longTimeToNormalDate(dataBean.getExpireTime()) + "到期");
                    mTvExpireTime.setTextColor(Color.parseColor("#FF4387"));
                    mTvThreshold.setText(dataBean.getTip());
                    mTvThreshold.setTextColor(Color.parseColor("#FF7CC0"));
                    mTvRule.setTextColor(Color.parseColor("#979797"));
                    ImageLoadManager.getInstance().loadBoxCover(2, NewUserGiftPackageFragment.this, dataBean.getGiftImage(), mCouponIcon);
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UserGiftPackageVersionUpdateDialog(getActivity(), new UserGiftPackageVersionUpdateDialog.Callback() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    // Confirm only posts UserGiftUpdateAppVersionEvent and leaves
                                    // the handling to EventBus subscribers.
                                    EventBus.getDefault().post(new UserGiftUpdateAppVersionEvent());
                                }
                            }).show();
                        }
                    });

                }

                // Wired in every branch; when the rule is empty the tap does nothing.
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
    }


    /**
     * Treats a device as a tablet when its configuration's screen size class is large or larger,
     * or when its physical diagonal is at least 7 inches. The diagonal comes from pixels divided
     * by dpi on each axis. For example, 1080x1920 at 420 dpi gives about 2.57 and 4.57 inches and
     * a diagonal near 5.24, so only the size class could make that screen count.
     */
    public static boolean isPad(Context context) {
        boolean isBigScreenDevice = false;
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            isBigScreenDevice = true; // 大屏幕
        }

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // widthPixels and heightPixels are int but xdpi and ydpi are float, so the division keeps
        // its fractional part.
        double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
        double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
        double diagonalInches = Math.sqrt(x + y);
        // 屏幕尺寸
        if (isBigScreenDevice || diagonalInches >= 7.0) {
            return true;
        }
        return false;
    }

    @SuppressLint("ValidFragment")
    public NewUserGiftPackageFragment() {
    }

    /**
     * The three arguments are not stored, so this behaves like the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public NewUserGiftPackageFragment(int first, int second, String extra) {
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        // Only the back button is bound to this method; it pops the activity's top fragment.
        if (v.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initRecyclerView() {
        // Registers with EventBus here, so onDestroyView and onDestroy must unregister; the
        // adapter and layout manager are created before they are set on the RecyclerView.
        mLoadDataDelay = 0;
        EventBus.getDefault().register(this);
        mLimit = USER_GIFT_PAGE_LIMIT;
        mAdapter = new NewUserGiftPackageFragment.Adapter(getActivity());
        mGridLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Message the base class shows when the list is empty.
        setEmptyText("这是一个没有券的券包");

    }

    @Override
    protected void loadData() {
        // Reloads user info, then requests the coupon list.
        CommonUtil.loadUserInfo();
        getUserCoupon();
    }

    private void getUserCoupon() {
        // Sends an empty parameter map; no page or limit is passed.
        String url = "http://api.example/avg-portal-api/user/coupon";
        Map<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<UserCouponListBean>() {
            @Override
            public void onResponse(final UserCouponListBean response) {
                // Same guard as the coupon check: the response is used only when it has data and
                // the fragment is still added.
                if (response != null && response.getData() != null && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Old entries are cleared before the filtered list goes to
                            // dataArrived, so a reload replaces the list instead of appending to
                            // it.
                            mAdapter.clearData();
                            List<UserCouponListBean.DataBean> list = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                UserCouponListBean.DataBean dataBean = response.getData().get(i);
                                // Keeps only entries with a non-zero gift amount, a non-zero
                                // expire time and a non-empty name. For example, of three entries
                                // where one has giftAmount 0 and one has an empty name, only one
                                // reaches dataArrived.
                                if (dataBean.getGiftAmount() != 0 && dataBean.getExpireTime() != 0 && !TextUtils.isEmpty(dataBean.getCouponName())) {
                                    list.add(dataBean);
                                }
                            }
                            dataArrived(list);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // A network failure goes through the overridden loadDataFail below.
                loadDataFail();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai角色等级");
        mPageParamBean.setPageUrl("/ai/level");
        mPageParamBean.setPageDetailType("ai_level");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Left empty, and setSwipeRefreshLayout is empty too, so a pull gesture does not reload;
     * reloads come only from loadData.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the page layout that holds base_recycler_view and the ic_back button used by
        // the view binding.
        return inflater.inflate(R.layout.fragment_new_user_gift_package_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from ImmersionBar.destroy is swallowed so that the EventBus cleanup
            // below still runs.
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
        // The isRegistered check is needed because onDestroyView runs before onDestroy and has
        // already unregistered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void loadDataFail() {
        // With more than one row already shown, a failed load only ends the refresh and keeps the
        // list; otherwise the base class handles the failure. For example, with 3 coupons on
        // screen and a failing reload, all 3 stay.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters without checking; onDestroy checks isRegistered before its own unregister.
        EventBus.getDefault().unregister(this);
    }
}
