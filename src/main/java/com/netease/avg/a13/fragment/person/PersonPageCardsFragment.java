/*
 * Shows a user's sticker boxes in a paged list that lays out two boxes per row. loadPersonPageCard
 * requests one page from the card-box endpoint, copies each owned card's amount and new flag onto
 * the matching card of its box, then hands the page to dataArrived. The adapter maps row n to
 * entries 2n and 2n+1, and binding the loading-more row calls loadMore, which advances mOffset by
 * mLimit. Login changes, pull-to-refresh, sort toggling and some bus events reload the list
 * through reLoadData. Only for mType 0 does the layout add a refresh layout and sort toggle, and
 * page pause/resume tracking is skipped.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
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

/**
 * Items are PersonBoxBean.DataBean entries; mLimit, mOffset, mHasMore, mAdapter, mHandler,
 * mReloadData, mLastClickTime and mPageParamBean are not declared here, so they come from the base
 * class.
 */
public class PersonPageCardsFragment extends BasePageRecyclerViewFragment<PersonBoxBean.DataBean> {

    /**
     * Filled by the generated view binding from base_recycler_view, not in onCreateView.
     */
    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Only found for mType 0 in onCreateView; for other types it stays null, which the null checks
     * in initRecyclerView rely on.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mSortTypeText;

    // 0:我的，1:Ta的,2:我的-拆解贴纸
    private int mType;
    /**
     * Appended to the request URL only for mType 1, and used in the page URL whenever mType is not
     * 0.
     */
    private int mPersonId;
    /**
     * Sent as the order request parameter; the top toggle flips it between 1 and 2, so every new
     * fragment starts at 1.
     */
    private int mSortType = 1;

    private View mTopMore;
    /**
     * Holds the latest delayed reload posted by onRefresh so onDestroyView can cancel it.
     */
    private Runnable mReloadRunnable;


    @SuppressLint("ValidFragment")
    public PersonPageCardsFragment(int personId, int type) {
        super();
        mPersonId = personId;
        this.mType = type;
    }

    /**
     * With this constructor mType and mPersonId keep their default of 0, which selects the own-box
     * mode.
     */
    @SuppressLint("ValidFragment")
    public PersonPageCardsFragment() {
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    protected void initRecyclerView() {
        // Page size, and also the step loadMore adds to mOffset, giving offsets 0, 20, 40 and so
        // on.
        mLimit = 20;
        if (mType == 0) {
            // The sort toggle is wired only when the header views exist and the type-0 layout
            // supplied the refresh layout and top_more.
            if (mHeaderLayout != null && mStatusBar != null) {
                mHeaderLayout.setVisibility(View.GONE);
                mStatusBar.setVisibility(View.GONE);
                if (mSwipeRefreshLayout != null && mTopMore != null) {
                    initSwipeRefreshLayout(mSwipeRefreshLayout);
                    mTopMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The toggle is wrapped in a Runnable so the login flow can run it
                            // afterwards; a logged-in user gets it at once.
                            Runnable mRun = new Runnable() {
                                @Override
                                public void run() {
                                    if (mSortType == 1) {
                                        mSortType = 2;
                                    } else {
                                        mSortType = 1;
                                    }
                                    setUpdateSortType(mSortType);
                                }
                            };
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(getActivity(), mRun);
                            } else {
                                mRun.run();
                            }
                        }
                    });
                }
            }
        }

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Lets rows respond to swipe gestures through SwipeItemLayout.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The default title is set first and then replaced for types 0 and 2.
        setTitle("Ta的贴纸", true);
        if (mType == 0) {
            setTitle("我的贴纸", true);
        } else if (mType == 2) {
            setTitle("拆解贴纸", true);
        }

        setEmptyText("没有贴纸~");
        if (mType == 0 || mType == 2) {
            setEmptyText("还没有任何贴纸呢，快去收集吧~");
        }
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    protected void loadData() {
        mReloadData = true;
        // A full load always starts from offset 0 with the current page size.
        loadPersonPageCard(0, mLimit);
    }

    private void loadPersonPageCard(final long offset, final long limit) {
        // Own-box mode needs a logged-in user, so without one the empty view (code 4) is shown and
        // no request is sent; type 2 is not gated here.
        if (!AppTokenUtil.hasLogin() && mType == 0) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/card-box");
        // Types 0 and 2 query the caller's own box; type 1 queries the user path ending in
        // mPersonId.
        if (mType == 1) {
            url = new StringBuilder("http://api.example/avg-portal-api/card-box/user/");
            url.append(mPersonId);
        }
        params.put("offset", String.valueOf(offset));
        params.put("order", String.valueOf(mSortType));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<PersonBoxBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(final PersonBoxBean response) {
                // With a null response or null data, nothing reaches dataArrived and loadDataFail
                // is not called.
                if (response != null && response.getData() != null) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        PersonBoxBean.DataBean dataBean = response.getData().get(i);
                        // A box lacking either list is left unmerged but still stays in the page
                        // passed to dataArrived.
                        if (dataBean == null || dataBean.getOwnedCards() == null || dataBean.getCards() == null) {
                            continue;
                        }
                        // For each owned card the first card with the same id takes its amount and
                        // new flag; e.g. cards with ids 5 and 7 and one owned card {id 7, amount
                        // 3} leave card 5 untouched and set card 7's amount to 3.
                        for (int j = 0; j < dataBean.getOwnedCards().size(); j++) {
                            PersonBoxBean.DataBean.OwnedCardsBean ownedCardsBean = dataBean.getOwnedCards().get(j);
                            for (int k = 0; k < dataBean.getCards().size(); k++) {
                                PersonBoxBean.DataBean.CardsBean cardsBean = dataBean.getCards().get(k);
                                if (cardsBean.getId() == ownedCardsBean.getGameCardId()) {
                                    cardsBean.setAmount(ownedCardsBean.getAmount());
                                    cardsBean.setIsNew(ownedCardsBean.getIsNew());
                                    break;
                                }
                            }
                        }
                    }
                    dataArrived(response.getData());
                }
            }
        });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered for each created view and unregistered in onDestroyView, keeping the two
        // calls paired.
        EventBus.getDefault().register(this);
        View view;
        // Only the type-0 layout carries the refresh layout, top_more and sort label; for other
        // types those fields stay null.
        if (mType == 0) {
            view = inflater.inflate(R.layout.fragment_box_avatar_list_layout, container, false);
            mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
            mTopMore = view.findViewById(R.id.top_more);
            mSortTypeText = view.findViewById(R.id.top_more_text2);
        } else {
            view = inflater.inflate(R.layout.fragment_person_game_page_layout, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending delayed reload so it cannot run after the view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            reLoadData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row each time the fragment resumes.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each adapter row holds up to two boxes from mAdapterData.
     */
    class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean> {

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
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type except loading-more uses the two-item row layout.
            if (viewType == TYPE_ITEM) {
                View view;
                view = mInflater.inflate(R.layout.person_game_page_item_2,
                        parent, false);
                return new ItemViewHolder(view);
            } else if (viewType != TYPE_LOADING_MORE) {
                View view;
                view = mInflater.inflate(R.layout.person_game_page_item_2,
                        parent, false);
                return new ItemViewHolder(view);
            } else {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                        parent, false);
                return new LoadMoreViewHolder(view);
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset is advanced before the request, so after the first page of 20 the next
            // request asks for offset 20.
            mOffset = mOffset + mLimit;
            loadPersonPageCard(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                List<PersonBoxBean.DataBean> tempList = new ArrayList<>();
                // Row n shows entries 2n and 2n+1 when both exist; with 5 entries, row 2 shows
                // only entry 4.
                if (mAdapterData.size() > position * 2 + 1) {
                    tempList.add(mAdapterData.get(position * 2));
                    tempList.add(mAdapterData.get(position * 2 + 1));
                } else {
                    tempList.add(mAdapterData.get(position * 2));
                }
                ((ItemViewHolder) holder).bindView(tempList, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading-more row is what triggers the next page request.
                loadMore();
            }
        }

        @Override
        public int getItemCount() {
            if (mAdapterData == null) {
                return 0;
            }
            // Row count is the entry count halved and rounded up: 4 entries give 2 rows, 5 give 3.
            if (mAdapterData.size() % 2 == 0) {
                return mAdapterData.size() / 2;
            }else {
                return mAdapterData.size() / 2 + 1;
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        View mListBottom;
        PersonPageCardItem mItem1;
        PersonPageCardItem mItem2;

        View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mView = itemView;
            mItem1 = itemView.findViewById(R.id.item1);
            mItem2 = itemView.findViewById(R.id.item2);
        }

        public void bindView(List<PersonBoxBean.DataBean> list, int position) {
            // Binding is skipped once the fragment is no longer added.
            if (isAdded() && list != null && mAdapter != null && mItem1 != null) {
                // Both items are hidden first because holders are recycled, then each is shown
                // again only if its entry is present.
                mItem1.setVisibility(View.GONE);
                mItem2.setVisibility(View.GONE);
                // Only the first row gets a 7sp top padding; others reset it to 0 since the view
                // may be reused.
                if (position == 0) {
                    mView.setPadding(0, CommonUtil.sp2px(getActivity(), 7), 0, 0);
                } else {
                    mView.setPadding(0, 0, 0, 0);
                }

                if (list.size() >= 1 && list.get(0) != null) {
                    mItem1.setVisibility(View.VISIBLE);
                    // Types 0 and 2 both bind items as type 0; type 1 is passed as is.
                    int type = mType;
                    if (mType == 0 || mType == 2) {
                        type = 0;
                    }
                    mItem1.bindData(PersonPageCardsFragment.this, list.get(0), type);
                    mItem1.setFromPageParamInfo(mPageParamBean);
                }
                if (list.size() >= 2 && list.get(1) != null) {
                    mItem2.setVisibility(View.VISIBLE);
                    int type = mType;
                    if (mType == 0 || mType == 2) {
                        type = 0;
                    }
                    mItem2.bindData(PersonPageCardsFragment.this, list.get(1), type);
                    mItem2.setFromPageParamInfo(mPageParamBean);
                }

                // The list_bottom view appears only on the last row.
                if (position == mAdapter.getItemCount() - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void pagePause() {
        // Own-box mode skips the base page pause tracking; other types keep it.
        if (mType == 0) {
            return;
        } else {
            super.pagePause();
        }
    }

    @Override
    public void pageResume() {
        if (mType == 0) {
            return;
        } else {
            super.pageResume();
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Type 0 reports the own showcase page; types 1 and 2 both report the other user's page
        // built from mPersonId.
        if (mType == 0) {
            mPageParamBean.setPageName("我的-展柜-贴纸");
            mPageParamBean.setPageUrl("/me/warehouse#cabinet");
            mPageParamBean.setPageDetailType("me_warehouse_cabinet");
            mPageParamBean.setPageType("WEBSITE");
        } else {
            mPageParamBean.setPageName("TA的贴纸");
            mPageParamBean.setPageUrl("user/" + mPersonId + "#follow/cabinet");
            mPageParamBean.setPageDetailType("user_cabinet");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    /**
     * mSortTypeText exists only in the type-0 layout, where the only caller, the top toggle, is
     * wired.
     */
    public void setUpdateSortType(int sortType) {
        mSortType = sortType;
        if (mSortType == 2) {
            mSortTypeText.setText("按作品名称排序");
        } else {
            mSortTypeText.setText("按完成度排序");
        }
        // A new sort order always reloads from the first page.
        reLoadData();
    }

    @Override
    public void onRefresh() {
        // Each refresh creates a new runnable that reloads after 500 ms; only the latest one is
        // kept for cancellation.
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

    @Override
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        // A pending show is cancelled first so a quick show-then-hide cannot leave mTopMore
        // visible.
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delayed show checks the fragment is still attached before touching
                        // the view.
                        if (isAdded() && !isDetached()) {
                            if (mTopMore != null) {
                                mTopMore.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mTopMore != null) {
                mTopMore.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent event) {
        if (event != null) {
            // Any position other than 2 only scrolls to the top; position 2 reloads instead.
            if (event.mPos != 2) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                // Reloads from this event are throttled to one per 500 ms using mLastClickTime.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                reLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            // Any exception here, such as a null mRecyclerView before the view is bound, is
            // swallowed.
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }
}
