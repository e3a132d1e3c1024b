/*
 * Shows a three-column grid of badges whose source, title and tap behaviour depend on an integer
 * type fixed at construction and kept across recreation through the saved state. loadData and the
 * adapter's loadMore both go through loadBadgeList, which picks an endpoint by type and hands the
 * result to the base class through dataArrived or loadDataFail. For type 1, tapping a badge that
 * is not yet equipped sends an equip request carrying the stored order id; other types open a
 * badge dialog or the game's page. Type 20 uses its own layout with pull-to-refresh and a "more"
 * button, and skips the base page pause and resume. EventBus subscriptions, registered in
 * onViewCreated and removed in onDestroyView, trigger reloads or scroll the grid to the top.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.R;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AllBadgeListBean;
import com.netease.avg.a13.bean.BadgeBean;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.EquipBadgeBean;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.event.CardsChangeEvent;
import com.netease.avg.a13.event.ChangeCardConfigEvent;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.my.AllBadgeListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonBadgeListFragment extends BasePageRecyclerViewFragment<BadgeItemBean> {

    /**
     * Kept in a field so the span lookup below can read the column count when it sizes full-width
     * rows.
     */
    private GridLayoutManager mGridLayoutManager;
    /**
     * The delayed reload posted by onRefresh, held so onDestroyView can cancel it.
     */
    private Runnable mReloadRunnable;
    /**
     * Set only by the type 20 layout; it stays null for other types, and initRecyclerView checks
     * this before wiring refresh.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Types handled here: 1 and 21 list the user's own badges, 2 another person's, 12 and 13 have
     * their own endpoints and page by 30, and 20 is the showcase tab; any other value, including
     * this default 0, uses the "all" endpoint.
     */
    private int mType = 0;
    /**
     * Found only in the type 20 layout; showTopTitle toggles it and null-checks it for other
     * types.
     */
    private View mTopMore;

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Left empty; swipe refresh is wired in initRecyclerView, and only for type 20.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Android recreates fragments through the no-argument constructor. Constructor values are kept
     * in the saved state and restored in onCreate(), so the recreated page keeps its type.
     */
    @SuppressLint("ValidFragment")
    public CommonBadgeListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getInt falls back to the current field value when a key is absent. Restoring before
        // super.onCreate makes the values available to anything the base class does during its own
        // onCreate.
        if (savedInstanceState != null) {
            mType = savedInstanceState.getInt("type", mType);
            mOrderId = savedInstanceState.getInt("order_id", mOrderId);
            mPersonId = savedInstanceState.getInt("person_id", mPersonId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putInt("type", mType);
        outState.putInt("order_id", mOrderId);
        outState.putInt("person_id", mPersonId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        // Type 20 gets the layout with the swipe container and the "more" view; every other type
        // gets the plain layout and leaves those two fields null.
        if (mType == 20) {
            view = inflater.inflate(com.netease.avg.a13.R.layout.fragment_box_badge_list_layout, container, false);
            mSwipeRefreshLayout = view.findViewById(com.netease.avg.a13.R.id.swipe_refresh_layout);
            mTopMore = view.findViewById(com.netease.avg.a13.R.id.top_more);
        } else {
            view = inflater.inflate(com.netease.avg.a13.R.layout.common_badge_list_fragment_layout, container, false);
        }
        return view;
    }

    @SuppressLint("ValidFragment")
    public CommonBadgeListFragment(int type) {
        mType = type;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so the pairing has to hold each time the view is rebuilt.
        EventBus.getDefault().register(this);
        // Type 12 gets its own empty-state text; all other types share one.
        if (mType == 12) {
            setEmptyText("作者大大还在制作当中~");
        } else {
            setEmptyText("尚未获得任何徽章呢~");
        }
        setEmptyImg(com.netease.avg.a13.R.drawable.empty_3);
        // Tapping the empty view opens the full badge list page in a new activity.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                A13FragmentManager.getInstance()
                        .startShareActivity(getActivity(), new AllBadgeListFragment().setFromPageParamInfo(mPageParamBean));
            }
        });
    }

    @Override
    protected void loadData() {
        // Flags this as a fresh load for the base class, then asks for the first page at offset 0
        // with the page size chosen in initRecyclerView.
        mReloadData = true;
        loadBadgeList(0, mLimit);
    }

    @Override
    protected void initRecyclerView() {
        // Types 12 and 13 page 30 at a time; every other type asks for 10000 at once, which the
        // adapter's hasMore treats as one complete load with no further pages.
        if (mType == 12 || mType == 13) {
            mLimit = 30L;
        } else {
            mLimit = 10000L;
        }
        if (mType == 20) {
            // mTopMore comes from the same type 20 layout as the swipe container, so both are
            // expected to be present together.
            if (mSwipeRefreshLayout != null) {
                initSwipeRefreshLayout(mSwipeRefreshLayout);
                mTopMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                A13FragmentManager.getInstance()
                                        .startShareActivity(getActivity(), new AllBadgeListFragment().setFromPageParamInfo(mPageParamBean));
                            }
                        };
                        // Runs the page opening at once when logged in; otherwise the runnable is
                        // handed to the login flow.
                        if (AppTokenUtil.hasLogin()) {
                            runnable.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), runnable);
                        }
                    }
                });
            }
        }
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // With 3 columns, each badge cell takes span 1, so three badges share a row, while
        // load-more and footer rows return 3 and fill a whole row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = -1;
                if (mAdapter != null) {
                    type = mAdapter.getItemViewType(position);
                }
                // load-more and footer rows take the full width
                if (type == BasePageRecyclerViewAdapter.TYPE_LOADING_MORE || type == BasePageRecyclerViewAdapter.TYPE_FOOTER) {
                    return mGridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The title depends on the type: own badges for 1 and 21, another person's for 2, and "all
        // badges" for every other type.
        if (mType == 1 || mType == 21) {
            setTitle("我的徽章", true);
        } else if (mType == 2) {
            setTitle("TA的徽章", true);
        } else {
            setTitle("全部徽章", true);
        }
        // These embedded types hide the status bar and header, since the surrounding page supplies
        // its own.
        if (mType == 12 || mType == 13
                || mType == 20) {
            if (mStatusBar != null) {
                mStatusBar.setVisibility(View.GONE);
            }
            if (mHeaderLayout != null) {
                mHeaderLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The reload runs 1000 ms after the pull, and the runnable is kept so onDestroyView can
        // remove it if the view goes first.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        // Without a handler the pull posts nothing and no reload happens.
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }


    /**
     * Sends a request to equip one badge for the current order; only type 1 item taps reach this.
     */
    private void equipBadge(int badgeId) {
        NetWorkUtils.NetWorkType netWorkType = NetWorkUtils.getNetWorkType(getActivity());
        // With no network the user gets a toast and no request is sent.
        if (netWorkType == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Drops taps within 300 ms of the last accepted one: a tap at t=1000 is sent, one at 1200
        // is dropped, and one at 1400 is sent. Only accepted taps move the timestamp, and abs also
        // accepts a clock that moved backwards.
        if (Math.abs(System.currentTimeMillis() - mLastSend1) > 300) {
            mLastSend1 = System.currentTimeMillis();
        } else {
            return;
        }
        // The JSON body carries the badge id, the order id given at construction, and an equipped
        // flag of 1.
        Gson gson = new Gson();
        EquipBadgeBean equipBadgeBean = new EquipBadgeBean();
        equipBadgeBean.setId(badgeId);
        equipBadgeBean.setOrderId(mOrderId);
        equipBadgeBean.setIsEquipped(1);
        String json = gson.toJson(equipBadgeBean);
        // This is a PUT, and a network failure is silently ignored.
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/card-box/badge/equipment", json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorDescribe) {
            }

            @Override
            public void onResponse(BaseBean bean) {
                // On the normal state code the user gets a toast, a ChangeCardConfigEvent goes
                // out, and the hosting activity is finished.
                if (bean != null && bean.getState() != null &&
                        bean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("装备成功");
                    EventBus.getDefault().post(new ChangeCardConfigEvent());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else if (bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                }
            }
        });
    }

    private void loadBadgeList(final long offset, long limit) {
        // A logged-out type 20 page shows empty-view variant 4 and sends no request.
        if (!AppTokenUtil.hasLogin() && mType == 20) {
            showEmptyView(true, 4);
            return;
        }
        // Types 12 and 13 read a response that wraps the list one level deeper. Each null level
        // yields an empty list, which still goes to dataArrived.
        if (mType == 12) {
            HashMap<String, String> map = new HashMap<>();
            map.put("offset", String.valueOf(offset));
            map.put("limit", String.valueOf(limit));
            OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box/badge/all/v2", map, new ResultCallback<AllBadgeListBean>() {
                @Override
                public void onFailure(String errorDescribe) {
                    loadDataFail();
                }

                @Override
                public void onResponse(AllBadgeListBean bean) {
                    List<BadgeItemBean> allBadges = new ArrayList<>();
                    if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                        allBadges.addAll(bean.getData().getList());
                    }
                    dataArrived(allBadges);
                }
            });
        } else if (mType == 13) {
            HashMap<String, String> map = new HashMap<>();
            map.put("offset", String.valueOf(offset));
            map.put("limit", String.valueOf(limit));
            OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box/badge/official/all", map, new ResultCallback<AllBadgeListBean>() {
                @Override
                public void onFailure(String errorDescribe) {
                    loadDataFail();
                }

                @Override
                public void onResponse(AllBadgeListBean bean) {
                    List<BadgeItemBean> allBadges = new ArrayList<>();
                    if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                        allBadges.addAll(bean.getData().getList());
                    }
                    dataArrived(allBadges);
                }
            });
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("offset", String.valueOf(offset));
            map.put("limit", String.valueOf(limit));
            String url;
            // Types 1, 21 and 20 use the current user's endpoint, type 2 puts mPersonId into the
            // path, and every other type uses the "all" endpoint.
            if (mType == 1 || mType == 21 || mType == 20) {
                url = "http://api.example/avg-portal-api/card-box/badge";
            } else if (mType == 2) {
                url = "http://api.example/avg-portal-api/card-box/" + mPersonId + "/badge";
            } else {
                url = "http://api.example/avg-portal-api/card-box/badge/all";
            }
            OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<BadgeBean>() {
                @Override
                public void onFailure(String errorDescribe) {
                    loadDataFail();
                }

                @Override
                public void onResponse(BadgeBean bean) {
                    // With a null bean or null data, neither dataArrived nor loadDataFail is
                    // called.
                    if (bean != null && bean.getData() != null) {
                        List<BadgeItemBean> badges = new ArrayList<>();
                        // The copy is used only for the size check below; dataArrived receives the
                        // response's own list.
                        for (BadgeItemBean badge : bean.getData()) {
                            badges.add(badge);
                        }
                        // An empty result for type 1 shows empty-view variant 8 instead of going
                        // through dataArrived.
                        if (mType == 1 && badges.size() == 0) {
                            showEmptyView(true, 8);
                        } else if ((mType == 12 || mType == 13)
                                && badges.size() == 0) {
                            showEmptyView(true, 9);
                        } else {
                            dataArrived(bean.getData());
                        }
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Any login change reloads from the first page, since the own-badge endpoints and the type
        // 20 gate depend on login state.
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CardsChangeEvent savePicEvent) {
        // isAdded keeps a fragment that has been removed from reloading.
        if (savePicEvent != null && isAdded()) {
            if (null != mAdapter) {
                // Only mType 1 on the event acts. The reload request is async, so the adapter is
                // cleared right away and refilled when the response arrives.
                if (savePicEvent.mType == 1) {
                    reLoadData();
                    mAdapter.clearData();
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Grid adapter over BadgeItemBean, with a footer and no header; reaching the loading-more row
     * triggers the next page.
     */
    class Adapter extends BasePageRecyclerViewAdapter<BadgeItemBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            // a limit of 10000 means the whole list is loaded in one request
            if (mLimit == 10000L) {
                return false;
            }
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances by one page before requesting it: for type 12 the offsets go 0, 30, 60 and
            // so on.
            mOffset = mOffset + mLimit;
            loadBadgeList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the loading-more row is what starts the next page fetch, so pages load as
            // the user scrolls to the end.
            if (holder instanceof ItemViewHolder) {
                BadgeItemBean badgeItemBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(badgeItemBean);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mNewTitleLayout;
            // Unknown view types fall back to a badge cell.
            switch (viewType) {
                case TYPE_FOOTER:
                    mNewTitleLayout = mInflater.inflate(com.netease.avg.a13.R.layout.avatar_list_footer, parent, false);
                    return new FooterViewHolder(mNewTitleLayout);
                case TYPE_ITEM:
                    mNewTitleLayout = mInflater.inflate(com.netease.avg.a13.R.layout.badge_item_layout, parent, false);
                    return new ItemViewHolder(mNewTitleLayout);
                case TYPE_LOADING_MORE:
                    mNewTitleLayout = mInflater.inflate(com.netease.avg.a13.R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(mNewTitleLayout);
                default:
                    mNewTitleLayout = mInflater.inflate(com.netease.avg.a13.R.layout.badge_item_layout, parent, false);
                    return new ItemViewHolder(mNewTitleLayout);

            }
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        ImageView mImageView;
        TextView mTextView;
        ImageView mBadgeStatus;
        View mGameLayout;
        TextView mGamaName;
        View mImgLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(com.netease.avg.a13.R.id.badge_img);
            mTextView = itemView.findViewById(com.netease.avg.a13.R.id.badge_name);
            mBadgeStatus = itemView.findViewById(com.netease.avg.a13.R.id.equip_status);
            mGameLayout = itemView.findViewById(com.netease.avg.a13.R.id.game_layout);
            mGamaName = itemView.findViewById(com.netease.avg.a13.R.id.game_name);
            mImgLayout = itemView.findViewById(com.netease.avg.a13.R.id.img_layout);
            // Only type 20 keeps the image background from the layout.
            if (mType != 20) {
                mImgLayout.setBackground(null);
            }
        }

        public void bindView(final BadgeItemBean badgeItemBean) {
            // Skips binding when the bean is missing or the fragment is no longer added, so no
            // image load starts for a fragment that has been removed.
            if (badgeItemBean == null || mAdapter == null || mView == null || !isAdded()) {
                return;
            }
            ImageLoadManager.getInstance().loadOriImg(CommonBadgeListFragment.this,
                    badgeItemBean.getIconUrl(), mImageView);
            mTextView.setText(badgeItemBean.getName());
            // The equipped marker only appears on the type 1 page; it is hidden everywhere else.
            if (mType == 1) {
                if (badgeItemBean.getIsEquipped() == 1) {
                    mBadgeStatus.setVisibility(View.VISIBLE);
                } else {
                    mBadgeStatus.setVisibility(View.GONE);
                }
            } else {
                mBadgeStatus.setVisibility(View.GONE);
            }
            // Colour and alpha are reset on every bind because holders are recycled between
            // badges.
            mTextView.setTextColor(Color.parseColor("#333333"));
            mImageView.setAlpha(1f);
            // Official badges hide the game row. Otherwise names longer than 6 characters are cut:
            // "ABCDEFGHI" shows as "ABCDEF...", while a 6-character name shows unchanged.
            if (badgeItemBean.getOfficial() == 1) {
                mGameLayout.setVisibility(View.GONE);
            } else {
                mGameLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(badgeItemBean.getGameName()) && badgeItemBean.getGameName().length() > 6) {
                    mGamaName.setText(badgeItemBean.getGameName().substring(0, 6) + "...");
                } else {
                    mGamaName.setText(badgeItemBean.getGameName());
                }
            }
            // On type 1 the game row acts like the cell and equips; on other types it opens that
            // game's detail page.
            mGameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == 1) {
                        if (badgeItemBean.getIsEquipped() == 1) {
                            ToastUtil.getInstance().toast("你已佩戴此徽章");
                        } else {
                            equipBadge(badgeItemBean.getId());
                        }
                    } else {
                        A13FragmentManager.getInstance()
                                .startShareActivity(getActivity(), new GameDetailFragment(badgeItemBean.getGameId(), "")
                                        .setFromPageParamInfo(mPageParamBean));
                    }
                }
            });
            // On type 1 a tap equips the badge unless it is already worn; on other types it opens
            // the badge dialog with a one-item list positioned at index 0.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == 1) {
                        if (badgeItemBean.getIsEquipped() == 1) {
                            ToastUtil.getInstance().toast("你已佩戴此徽章");
                        } else {
                            equipBadge(badgeItemBean.getId());
                        }
                    } else {
                        List<BadgeItemBean> badgeItems = new ArrayList<>();
                        badgeItems.add(badgeItemBean);
                        BigBadgeDialog dialog = new BigBadgeDialog(getActivity(), badgeItems, 0, mPageParamBean);
                        dialog.show();
                    }
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending pull-to-refresh reload so it cannot run against a destroyed view.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        // Matches the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page tracking info is set for types 2, 20, 21 and 1 only; other types keep what the base
        // class set.
        if (mType == 2) {
            mPageParamBean.setPageName("TA的徽章");
            mPageParamBean.setPageUrl("user/" + mPersonId + "/badge");
            mPageParamBean.setPageDetailType("user_badge");
            mPageParamBean.setPageType("WEBSITE");
        } else if (mType == 20) {
            mPageParamBean.setPageName("我的-展柜-徽章");
            mPageParamBean.setPageUrl("/me/warehouse#badge");
            mPageParamBean.setPageDetailType("me_warehouse_badge");
            mPageParamBean.setPageType("WEBSITE");
        } else if (mType == 21 || mType == 1) {
            mPageParamBean.setPageName("我的徽章");
            mPageParamBean.setPageUrl("/me/warehouse#badge");
            mPageParamBean.setPageDetailType("me_badge");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent userInfoChangeEvent) {
        // Scrolls to the top only for position 4; any exception from the scroll is swallowed.
        if (userInfoChangeEvent != null && userInfoChangeEvent.mPos == 4) {
            try {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent userInfoChangeEvent) {
        if (userInfoChangeEvent != null) {
            // Position 1 reloads the list; any other position only scrolls to the top.
            if (userInfoChangeEvent.mPos != 1) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                reLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            // A null mRecyclerView throws here and the catch swallows it, so the reload is then
            // skipped too.
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Put into every equip request and kept in the saved state.
     */
    private int mOrderId;
    /**
     * Time in milliseconds of the last equip request that passed the 300 ms check.
     */
    private long mLastSend1 = 0;

    @SuppressLint("ValidFragment")
    public CommonBadgeListFragment(int type, int orderId) {
        mType = type;
        mOrderId = orderId;
    }

    /**
     * Goes into the type 2 request path and page URL, and is kept in the saved state.
     */
    private int mPersonId;

    @SuppressLint("ValidFragment")
    public CommonBadgeListFragment(int type, int personId, boolean needLogin) {
        mType = type;
        mPersonId = personId;
    }

    /**
     * Inflated against mLoadContainerView for its layout parameters but not attached to it.
     */
    @Override
    protected RelativeLayout getEmptyView() {
        RelativeLayout rootView = (RelativeLayout) mInflater
                .inflate(com.netease.avg.a13.R.layout.empty_view_layout, mLoadContainerView, false);
        return rootView;
    }

    /**
     * ButterKnife binds this handler; the back icon pops the top fragment.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void pagePause() {
        // The type 20 page skips the base page pause and resume entirely.
        if (mType == 20) {
            return;
        }
        super.pagePause();
    }

    @Override
    public void pageResume() {
        if (mType == 20) {
            return;
        }
        super.pageResume();
    }

    @Override
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        // A pending show is cancelled first, so hiding right after showing is not undone by a late
        // delayed show.
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            // The show runnable is created once and reused, and is posted after
            // AppConfig.sShowTopDelay.
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The runnable checks again, because the fragment may be removed or
                        // detached during the delay.
                        if (isAdded() && !isDetached() && mTopMore != null) {
                            mTopMore.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null && mShowTopTitleRunnable != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            // Hiding takes effect at once, with no delay.
            if (mTopMore != null) {
                mTopMore.setVisibility(View.GONE);
            }
        }
    }
}
