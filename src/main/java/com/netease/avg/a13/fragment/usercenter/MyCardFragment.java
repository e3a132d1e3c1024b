/*
 * Shows the user's role cards in a paged grid of three per row, fetched from the server 30 at a
 * time. initRecyclerView sets the page size, registers with EventBus and installs the adapter;
 * loadData (offset 0) and the adapter's loadMore both call loadCardList, whose results go to the
 * inherited dataArrived. Each card slot opens a detail dialog, jumps to its game, or posts a hide
 * event on long press. A visible upgrade badge sends an upgrade request that, on success,
 * refetches that one card and redraws it. The EventBus registration made in initRecyclerView is
 * undone in onDestroyView, so the two must stay paired.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.OneCardBean;
import com.netease.avg.a13.bean.RoleCardListBean;
import com.netease.avg.a13.bean.UpGradeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.CardDialog;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.dialog.SpecialEffectsDialog;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.HideRoleCardEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type argument is the per-card bean; mAdapterData, mOffset, mLimit, mHasMore, mHandler and
 * mPageParamBean are used here but not declared, so they come from the base class.
 */
public class MyCardFragment extends BasePageRecyclerViewFragment<RoleCardListBean.DataBean.UserGameRoleListBean> {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(R.id.header_layout)
    View mHeaderLayout;

    /**
     * True for the standalone page; false when embedded without a header. False hides the header,
     * forces the current user's id, requires login before loading and skips pageResume/pagePause
     * tracking.
     */
    private boolean mShowHeader = true;

    /**
     * Set by a constructor, or replaced by the current user's id in header-less mode or on
     * ReloadUserInfoEvent; loadCardList's request does not send it.
     */
    private int mPersonId;

    /**
     * Time in milliseconds of the last upgrade request, compared by upgradeCard to drop repeated
     * taps.
     */
    private long mLastSend;

    private CardDialog mCardDialog;

    /**
     * Holds the latest delayed reload from onRefresh so onDestroyView can cancel it; otherwise
     * reLoadData could run after the view is gone.
     */
    private Runnable mReloadRunnable;

    /**
     * No-argument form leaves mPersonId at 0 and the header shown.
     */
    @SuppressLint("ValidFragment")
    public MyCardFragment() {
    }

    @SuppressLint("ValidFragment")
    public MyCardFragment(int id) {
        this.mPersonId = id;
    }

    @SuppressLint("ValidFragment")
    public MyCardFragment(int id, boolean showHeader) {
        this.mPersonId = id;
        this.mShowHeader = showHeader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_card_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending pull-to-refresh reload; only the most recent runnable is referenced,
        // so earlier ones posted within the same 500 ms are not removed.
        if (mHandler != null) {
            if (mReloadRunnable != null) {
                mHandler.removeCallbacks(mReloadRunnable);
            }
        }
        // Matches the register call in initRecyclerView; without it EventBus would keep delivering
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initRecyclerView() {
        // Page size; loadData asks for the first 30 and loadMore advances the offset by this
        // amount.
        mLimit = 30;
        if (!mShowHeader) {
            // In embedded mode the header is replaced by a top padding of 100 sp converted to
            // pixels; nothing is hidden if either view is missing.
            if (mHeaderLayout != null && mStatusBar != null) {
                mHeaderLayout.setVisibility(View.GONE);
                mStatusBar.setVisibility(View.GONE);
                mRecyclerView.setPadding(0, CommonUtil.sp2px(getActivity(), 100), 0, 0);
            }
        }
        // EventBus throws if the same subscriber registers twice, so this relies on onDestroyView
        // running before initRecyclerView runs again.
        EventBus.getDefault().register(this);
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        showLoadingView1();
        setTitle("我的爱豆", true);
        setEmptyText("还没有任何爱豆呢，快去收集吧~");
        setEmptyImg(R.drawable.empty_3);
        // Embedded mode always shows the signed-in user's cards, whatever id was passed in.
        if (!mShowHeader) {
            mPersonId = CommonUtil.getUserId();
        }
    }

    @Override
    protected void loadData() {
        // Marks this as a fresh load from offset 0, as opposed to loadMore's page appends; the
        // flag is read by the base class.
        mReloadData = true;
        loadCardList(0, mLimit);
    }

    private void loadCardList(long offset, long limit) {
        // Only the embedded mode checks login first; the standalone page sends the request either
        // way.
        if (!AppTokenUtil.hasLogin() && !mShowHeader) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/game-role/my", params, new ResultCallback<RoleCardListBean>() {
            @Override
            public void onFailure(String request) {
                // Any request failure is handed to the base class's failure handling; nothing is
                // retried here.
                loadDataFail();
            }

            @Override
            public void onResponse(RoleCardListBean response) {
                // A null response, data or list is treated as an empty page, so dataArrived still
                // runs and the loading state ends instead of waiting.
                if (response != null && response.getData() != null && response.getData().getUserGameRoleList() != null) {
                    List<RoleCardListBean.DataBean.UserGameRoleListBean> items = new ArrayList<>();
                    for (RoleCardListBean.DataBean.UserGameRoleListBean bean : response.getData().getUserGameRoleList()) {
                        items.add(bean);
                    }
                    dataArrived(items);
                } else {
                    List<RoleCardListBean.DataBean.UserGameRoleListBean> items = new ArrayList<>();
                    dataArrived(items);
                }
            }
        });
    }

    /**
     * Fetches one card's current data after an upgrade and redraws it in place. Failures are
     * ignored. The result is applied on the UI thread, and only while the fragment is still added,
     * because it touches views and opens a dialog.
     */
    private void loadOneCardInfo(int roleId, View hintView, RoleCardView cardView) {
        HashMap<String, String> params = new HashMap<>();
        params.put("roleId", String.valueOf(roleId));
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/game-role/my/" + roleId, params, new ResultCallback<OneCardBean>() {
            @Override
            public void onFailure(String request) {

            }

            @Override
            public void onResponse(OneCardBean response) {
                if (response != null && response.getData() != null && isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (hintView != null && cardView != null) {
                                    // Order: show the upgrade effects dialog, hide the upgrade
                                    // badge, then rebind the card with the new painting and
                                    // decorations; any exception silently stops the remaining
                                    // steps.
                                    new SpecialEffectsDialog(getActivity(), response.getData()).show();
                                    hintView.setVisibility(View.GONE);
                                    cardView.bindView(response.getData().getPainting(), response.getData().getDecoration(),
                                            response.getData().getDecorationMoving(), response.getData().getIsPopular());
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the upgrade as a PUT with a JSON body holding the role id. It stops with a toast when
     * there is no network. Only a state code equal to Constant.NORMAL_CODE leads on to
     * loadOneCardInfo; failures do nothing.
     */
    private void upgradeCard(int roleId, View hintView, RoleCardView cardView) {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Ignore repeated upgrade taps within two seconds
        if (Math.abs(System.currentTimeMillis() - mLastSend) > 2000) {
            // Stamped before the request, so even a failed send blocks taps for 2000 ms; e.g. sent
            // at 10000, a tap at 11500 (gap 1500) is dropped and one at 12100 is sent. A gap of
            // exactly 2000 is also dropped.
            mLastSend = System.currentTimeMillis();
            String url = "http://app.example/avg-portal-api/game-role/my/" + roleId + "/upgrade";
            UpGradeBean bean = new UpGradeBean();
            bean.setRoleId(roleId);
            String json = new Gson().toJson(bean);
            OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
                @Override
                public void onFailure(String request) {

                }

                @Override
                public void onResponse(BaseBean response) {
                    if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                        loadOneCardInfo(roleId, hintView, cardView);
                    }
                }
            });
        }
    }

    /**
     * Back pops the top fragment; the tips button opens the upgrade rules page in a dialog. The
     * back id comes from a different R class than the tips id.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.card_tips})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.card_tips:
                new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://app.example/campaign/20190829/mobile/rule/idolUpgradeHint.html")).show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideRoleCardEvent event) {
        // Only events with a negative mPos delete here; the long-press event posted by bindView
        // carries position*3+pos, which is never negative, so that event alone removes nothing in
        // this fragment.
        if (event != null && event.mPos < 0) {
            if (mAdapter != null) {
                mAdapter.deleteOneItem(event.mRoleId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent event) {
        if (event != null) {
            // mPos 3 triggers a full reload; every other value only scrolls back to the first row.
            if (event.mPos != 3) {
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
            // Scrolls to the top and reloads; an exception, such as one from a null list after the
            // view is destroyed, is swallowed.
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event != null) {
            // Re-reads the current user id before reloading, so the list follows a change of
            // account.
            mPersonId = CommonUtil.getUserId();
            reLoadData();
        }
    }

    /**
     * Empty override, so the base class's version of this step does not run; the swipe layout is
     * set up by initSwipeRefreshLayout in initRecyclerView instead.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public void pageResume() {
        // Embedded mode skips the base page-visit tracking on resume and on pause.
        if (!mShowHeader) {
            return;
        }
        super.pageResume();
    }

    @Override public void pagePause() {
        if (!mShowHeader) {
            return;
        }
        super.pagePause();
    }

    @Override
    protected String setClassName() {
        return "http://app.example/myidol";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // The tracking name, URL and type differ between the standalone page and the embedded tab.
        if (mShowHeader) {
            mPageParamBean.setPageName("我的爱豆");
            mPageParamBean.setPageUrl("/me/idol");
            mPageParamBean.setPageDetailType("me_idol");
            mPageParamBean.setPageType("WEBSITE");
        } else {
            mPageParamBean.setPageName("我的-展柜-爱豆");
            mPageParamBean.setPageUrl("/me/warehouse#idol");
            mPageParamBean.setPageDetailType("me_warehouse_idol");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    @Override
    public void onRefresh() {
        // The reload is delayed 500 ms and kept in mReloadRunnable so onDestroyView can cancel it;
        // if mHandler is null, pulling to refresh reloads nothing.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    /**
     * Adapts a flat card list into rows of three cards, with no header or footer rows.
     */
    class Adapter extends BasePageRecyclerViewAdapter<RoleCardListBean.DataBean.UserGameRoleListBean> {

        public Adapter(Context context) {
            super(context);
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Unknown view types fall back to a card row.
            switch (viewType) {
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.my_card_list_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.my_card_list_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void deleteOneItem(int roleId) {
            // After the base deletion, the whole list is scanned, so when two cards share a roleId
            // the last match is the one removed here. A full redraw follows because removing one
            // card shifts every later card into a different slot and row.
            super.deleteOneItem(roleId);
            RoleCardListBean.DataBean.UserGameRoleListBean dataBean1 = null;
            for (RoleCardListBean.DataBean.UserGameRoleListBean bean1 : mAdapterData) {
                if (bean1 != null && bean1.getRoleId() == roleId) {
                    dataBean1 = bean1;
                }
            }
            if (dataBean1 != null && mAdapterData.contains(dataBean1)) {
                mAdapterData.remove(dataBean1);
                notifyDataSetChanged();
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Pages advance by mLimit; e.g. offsets go 0, 30, 60 as each page arrives.
            mOffset += mLimit;
            loadCardList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Each row holds up to three cards
                List<RoleCardListBean.DataBean.UserGameRoleListBean> dataBeans = new ArrayList<>();
                // Picks how many cards this row holds from the list size; e.g. with 7 cards, row 1
                // gets indices 3, 4, 5 (7 > 5), and row 2 gets only index 6 (7 is not > 8 or > 7).
                if (mAdapterData.size() > position * 3 + 2) {
                    dataBeans.add(mAdapterData.get(position * 3));
                    dataBeans.add(mAdapterData.get(position * 3 + 1));
                    dataBeans.add(mAdapterData.get(position * 3 + 2));
                } else if (mAdapterData.size() > position * 3 + 1) {
                    dataBeans.add(mAdapterData.get(position * 3));
                    dataBeans.add(mAdapterData.get(position * 3 + 1));
                } else {
                    dataBeans.add(mAdapterData.get(position * 3));
                }
                ((ItemViewHolder) holder).bindView(dataBeans, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row immediately requests the next page.
                loadMore();
            }
        }

        @Override
        public int getItemCount() {
            // Row count is the ceiling of cards / 3; e.g. 6 cards give 2 rows, 7 give 3, and an
            // empty list gives 0.
            if (mAdapterData == null) {
                return 0;
            } else if (mAdapterData.size() % 3 == 0) {
                return mAdapterData.size() / 3;
            } else {
                return mAdapterData.size() / 3 + 1;
            }
        }
    }

    /**
     * Binds one row of up to three card slots, whose views are found by numbered id names.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mListBottom = itemView.findViewById(R.id.list_bottom);
        }

        public void bindView(final List<RoleCardListBean.DataBean.UserGameRoleListBean> bean, final int position) {
            try {
                mListBottom.setVisibility(View.GONE);
                // The list-bottom marker shows only on the last row, and only when there are at
                // least four rows.
                if (position == mAdapter.getItemCount() - 1 && position >= 3) {
                    mListBottom.setVisibility(View.VISIBLE);
                }
                // View ids for the three card slots are looked up by name
                for (int i = 0; i < 3; i++) {
                    // Reads the static field "card_layout_1".."card_layout_3" from R.id; for a
                    // static field getInt ignores its argument. A missing field throws, which the
                    // catch below swallows, leaving the remaining slots unbound.
                    int layoutId = R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class);
                    View view = itemView.findViewById(layoutId);
                    view.setVisibility(View.INVISIBLE);
                }
                if (bean != null && bean.size() > 0) {
                    for (int i = 0; i < bean.size(); i++) {
                        final int pos = i;
                        final RoleCardListBean.DataBean.UserGameRoleListBean dataBean = bean.get(i);
                        if (dataBean != null) {
                             int layoutId = R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class);
                             View view = itemView.findViewById(layoutId);
                             view.setVisibility(View.VISIBLE);
                             view.setOnLongClickListener(new View.OnLongClickListener() {
                                 @Override
                                 public boolean onLongClick(View v) {
                                     // Posts the card's absolute list index, position*3+pos; e.g.
                                     // row 2, slot 1 gives 7.
                                     EventBus.getDefault().post(new HideRoleCardEvent(dataBean.getRoleId(), mAdapter.getData(), position * 3 + pos, dataBean.getRoleName()));
                                     return true;
                                 }
                             });

                             int upDrawableId = R.id.class.getDeclaredField("upgrade_" + (i + 1)).getInt(R.drawable.class);
                             ImageView upgrade = itemView.findViewById(upDrawableId);
                             // The badge shows only when the current level is below both other
                             // levels; e.g. current 2, user level 3, card level 5 shows it, while
                             // current 3 with user level 3 hides it.
                             if (dataBean.getUserCurrentCardLevel() < dataBean.getUserCardLevel()
                                     && dataBean.getUserCurrentCardLevel() < dataBean.getCardLevel()) {
                                 upgrade.setVisibility(View.VISIBLE);
                             } else {
                                 upgrade.setVisibility(View.GONE);
                             }
                             int imageId = R.id.class.getDeclaredField("card_image_" + (i + 1)).getInt(R.drawable.class);
                             final RoleCardView roleCardView = itemView.findViewById(imageId);
                             roleCardView.bindView(dataBean.getPainting(), dataBean.getDecoration(),
                                     dataBean.getDecorationMoving(), dataBean.getIsPopular());
                             // Passes this slot's badge and card view so that a successful upgrade
                             // hides this badge and redraws only this card.
                             upgrade.setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     upgradeCard(dataBean.getRoleId(), upgrade, roleCardView);
                                 }
                             });
                             int nameId = R.id.class.getDeclaredField("card_name_" + (i + 1)).getInt(R.drawable.class);
                             TextView card_name = itemView.findViewById(nameId);
                             card_name.setText(dataBean.getRoleName());
                             int gameNameId = R.id.class.getDeclaredField("game_name_" + (i + 1)).getInt(R.drawable.class);
                             ((TextView) itemView.findViewById(gameNameId)).setText(dataBean.getGameName());
                             int gameViewId = R.id.class.getDeclaredField("game_view_" + (i + 1)).getInt(R.drawable.class);
                             itemView.findViewById(gameViewId).setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     // Opens the game's detail page, carrying this page's tracking
                                     // parameters as its source.
                                     A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(dataBean.getGameId(), "").setFromPageParamInfo(mPageParamBean));
                                 }
                             });
                             int cardLintId = R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class);
                             itemView.findViewById(cardLintId).setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     // The dialog gets the whole card list plus this card's
                                     // absolute index; the reference is stored in mCardDialog.
                                     mCardDialog = new CardDialog(getActivity(), mAdapter.getData(), position * 3 + pos);
                                     mCardDialog.show();
                                 }
                             });
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
