/*
 * Shows avatar items as a grid built from a vertical list, where each row holds up to four
 * entries. It loads the items over HTTP, highlights a checked item and marks a selected one.
 * loadData starts at offset 0. loadBadgeList fetches either a paged list (page type 2, 40 per
 * page, with further pages requested when the loading row is bound) or one batch of up to 1000.
 * Either result is passed to dataArrived. getItemCount derives the row count from the flat item
 * list, and ItemViewHolder.bindView maps row n to items n*4 through n*4+3. Cell taps post a
 * CheckAvatarEvent, and the EventBus handlers for that event and for SelectAvatarEvent update the
 * checked and selected ids and flags, then rebind every row.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.netease.a13.R;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.CheckAvatarEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.SelectAvatarEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter holds one entry per avatar. Rows are only formed at bind time.
 */
public class CommonAvatarListFragment extends BasePageRecyclerViewFragment<AvatarEquipListBean.DataBean.ListBean> {

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Chooses the endpoint and the paging mode. Value 2 uses the paged list endpoint and hasMore.
     * Any other value loads one batch of up to 1000 items from the other endpoint.
     */
    private int mPageType;

    private boolean mIsOwned;

    /**
     * When true, the cell whose id equals mCheckedId gets the selected background. The constructor
     * sets it for non-owned lists, and CheckAvatarEvent toggles it.
     */
    private boolean mClickAllPosition;

    private int mCheckedId;

    /**
     * When true, the cell whose id equals mHadSelectedId shows its selected marker. Both values
     * come from SelectAvatarEvent.
     */
    private boolean mSelectAllPosition;

    private int mHadSelectedId;

    /**
     * This is a row index, not an item index; it is computed as item index / 4.
     */
    private int mScrollToPosition;

    /**
     * Restricts the initial scroll attempt to the first non-paged response, so later reloads do
     * not scroll again.
     */
    private boolean mHadScroll;

    private Runnable mScrollToRunnable;

    /**
     * Holds the row count last returned by getItemCount.
     */
    private int mMyLineNum = 0;

    /**
     * Kept so that onDestroyView can cancel a pending delayed reload.
     */
    private Runnable mReloadRunnable;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so a second onViewCreated without that unregister would throw.
        EventBus.getDefault().register(this);
        setEmptyText("还在等作者大大制作呢");
        setEmptyImg(com.netease.avg.a13.R.drawable.empty_3);
    }

    @SuppressLint("ValidFragment")
    public CommonAvatarListFragment(int pageType, boolean isOwned, int checkedId) {
        this.mPageType = pageType;
        this.mIsOwned = isOwned;
        this.mCheckedId = checkedId;
        if (!mIsOwned) {
            mClickAllPosition = true;
        }
    }

    @SuppressLint("ValidFragment")
    public CommonAvatarListFragment() {
    }

    @Override
    protected RelativeLayout getEmptyView() {
        // Inflated without attaching to mLoadContainerView, so the caller decides where to add it.
        RelativeLayout rl = (RelativeLayout) mInflater.inflate(com.netease.avg.a13.R.layout.empty_view_layout,
                mLoadContainerView, false);
        return rl;
    }

    @Override
    protected void initRecyclerView() {
        // Page size for the paged endpoint. loadMore advances mOffset by this amount, giving
        // offsets 0, 40, 80 and so on.
        mLimit = 40;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.netease.avg.a13.R.layout.common_avatar_list_fragment_layout,
                container, false);
        return view;
    }

    // One row of up to four avatars
    class ItemViewHolder extends BaseRecyclerViewHolder {
        /**
         * Four cell slots per row. Slot k of row position shows data item position*4 + k - 1.
         */
        View mItem1;
        View mItem2;
        View mItem3;
        View mItem4;

        TextView mTitle1;
        TextView mTitle2;
        TextView mTitle3;
        TextView mTitle4;

        UserIconView mIconView1;
        UserIconView mIconView2;
        UserIconView mIconView3;
        UserIconView mIconView4;

        View mSelectedView1;
        View mSelectedView2;
        View mSelectedView3;
        View mSelectedView4;

        View mLine;
        View mTextLayout;
        TextView mTitleText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItem1 = itemView.findViewById(com.netease.avg.a13.R.id.item_1);
            mItem2 = itemView.findViewById(com.netease.avg.a13.R.id.item_2);
            mItem3 = itemView.findViewById(com.netease.avg.a13.R.id.item_3);
            mItem4 = itemView.findViewById(com.netease.avg.a13.R.id.item_4);

            mSelectedView1 = itemView.findViewById(com.netease.avg.a13.R.id.selected_1);
            mSelectedView2 = itemView.findViewById(com.netease.avg.a13.R.id.selected_2);
            mSelectedView3 = itemView.findViewById(com.netease.avg.a13.R.id.selected_3);
            mSelectedView4 = itemView.findViewById(com.netease.avg.a13.R.id.selected_4);

            mTitle1 = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.text_1);
            mTitle2 = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.text_2);
            mTitle3 = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.text_3);
            mTitle4 = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.text_4);


            mIconView1 = (UserIconView) itemView.findViewById(com.netease.avg.a13.R.id.user_avatar_1);
            mIconView2 = (UserIconView) itemView.findViewById(com.netease.avg.a13.R.id.user_avatar_2);
            mIconView3 = (UserIconView) itemView.findViewById(com.netease.avg.a13.R.id.user_avatar_3);
            mIconView4 = (UserIconView) itemView.findViewById(com.netease.avg.a13.R.id.user_avatar_4);

            mLine = itemView.findViewById(com.netease.avg.a13.R.id.line);
            mTextLayout = itemView.findViewById(com.netease.avg.a13.R.id.head_text_layout);
            mTitleText = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.title_text);
        }

        public void bindView(final int position, List<AvatarEquipListBean.DataBean.ListBean> data) {
            // Binding is skipped once the fragment is no longer attached to its activity.
            if (!isAdded()) {
                return;
            }
            // Rows without the expected views, or rows with no data, are left as they are.
            if (mLine == null || data == null) {
                return;
            }
            // The divider line and the heading text are always hidden in this list.
            mLine.setVisibility(View.GONE);
            mTextLayout.setVisibility(View.GONE);
            int size = data.size();
            // Counts the items in this row: the remainder of the items from this row onward, or 4
            // when at least four remain. With 10 items, row 0 has 10 left and gets 4, and row 2
            // has 10 - 8 = 2 and gets 2. With 8 items, row 1 has 4 left and gets 4, not the 0 that
            // % alone would give.
            int lastLineCount = (size - position * 4) % 4;
            if (data.size() - position * 4 >= 4) {
                lastLineCount = 0;
            }
            if (lastLineCount == 0) {
                lastLineCount = 4;
            }
            // Holders are recycled, so every slot is reset before filling: white background,
            // hidden, no listener, marker hidden. Without this reset, a short last row could show
            // cells left over from an earlier row.
            mItem1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem4.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // INVISIBLE rather than GONE keeps empty slots taking up space, so filled cells stay
            // in their columns.
            mItem1.setVisibility(View.INVISIBLE);
            mItem2.setVisibility(View.INVISIBLE);
            mItem3.setVisibility(View.INVISIBLE);
            mItem4.setVisibility(View.INVISIBLE);

            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);
            mItem4.setOnClickListener(null);

            mSelectedView1.setVisibility(View.GONE);
            mSelectedView2.setVisibility(View.GONE);
            mSelectedView3.setVisibility(View.GONE);
            mSelectedView4.setVisibility(View.GONE);

            if (lastLineCount >= 1) {
                // A filled slot gets its name and icon. It gets the selected background only when
                // checked highlighting is on and the ids match, and its marker only when selection
                // marking is on and the ids match.
                final AvatarEquipListBean.DataBean.ListBean bean = data.get(position * 4);
                mTitle1.setText(bean.getName());
                mIconView1.bindView(AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                if (mClickAllPosition && bean.getId() == mCheckedId) {
                    mItem1.setBackgroundResource(com.netease.avg.a13.R.drawable.avatar_equip_selected_bg);
                }
                if (mSelectAllPosition && bean.getId() == mHadSelectedId) {
                    mSelectedView1.setVisibility(View.VISIBLE);
                }
                mItem1.setVisibility(View.VISIBLE);
                // The event carries mPageType as its source type. The CheckAvatarEvent handler
                // uses that type to decide whether highlighting is turned on.
                mItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CheckAvatarEvent(mPageType, bean));
                    }
                });
            }

            // Slots 2 to 4 repeat slot 1 for indices position*4+1 to position*4+3. Each is filled
            // only when the row has that many items.
            if (lastLineCount >= 2) {
                final AvatarEquipListBean.DataBean.ListBean bean = data.get(position * 4 + 1);
                mTitle2.setText(bean.getName());
                mIconView2.bindView(AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                if (mClickAllPosition && bean.getId() == mCheckedId) {
                    mItem2.setBackgroundResource(com.netease.avg.a13.R.drawable.avatar_equip_selected_bg);
                }
                if (mSelectAllPosition && bean.getId() == mHadSelectedId) {
                    mSelectedView2.setVisibility(View.VISIBLE);
                }
                mItem2.setVisibility(View.VISIBLE);
                mItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CheckAvatarEvent(mPageType, bean));
                    }
                });
            }

            if (lastLineCount >= 3) {
                final AvatarEquipListBean.DataBean.ListBean bean = data.get(position * 4 + 2);
                mTitle3.setText(bean.getName());
                mIconView3.bindView(AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                if (mClickAllPosition && bean.getId() == mCheckedId) {
                    mItem3.setBackgroundResource(com.netease.avg.a13.R.drawable.avatar_equip_selected_bg);
                }
                if (mSelectAllPosition && bean.getId() == mHadSelectedId) {
                    mSelectedView3.setVisibility(View.VISIBLE);
                }
                mItem3.setVisibility(View.VISIBLE);
                mItem3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CheckAvatarEvent(mPageType, bean));
                    }
                });
            }

            if (lastLineCount >= 4) {
                final AvatarEquipListBean.DataBean.ListBean bean = data.get(position * 4 + 3);
                mTitle4.setText(bean.getName());
                mIconView4.bindView(AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                if (mClickAllPosition && bean.getId() == mCheckedId) {
                    mItem4.setBackgroundResource(com.netease.avg.a13.R.drawable.avatar_equip_selected_bg);
                }
                if (mSelectAllPosition && bean.getId() == mHadSelectedId) {
                    mSelectedView4.setVisibility(View.VISIBLE);
                }
                mItem4.setVisibility(View.VISIBLE);
                mItem4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CheckAvatarEvent(mPageType, bean));
                    }
                });
            }
        }
    }


    class Adapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean.ListBean> {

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
        public int getItemCount() {
            // The row count is size / 4 rounded up: 8 items give 2 rows, 9 give 3, and none gives
            // 0. The result is also stored in mMyLineNum.
            int dataSize = mAdapterData.size();
            if (dataSize == 0) {
                mMyLineNum = 0;
            } else if (dataSize % 4 == 0) {
                mMyLineNum = dataSize / 4;
            } else {
                mMyLineNum = dataSize / 4 + 1;
            }
            return mMyLineNum;
        }


        @Override
        public void deleteOneItem(int index) {
            super.deleteOneItem(index);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM:
                    View avatarView = mInflater.inflate(com.netease.avg.a13.R.layout.all_avatar_pendant_layout,
                            parent, false);
                    return new ItemViewHolder(avatarView);
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(com.netease.avg.a13.R.layout.bottom_loading_more_layout,
                            parent, false);
                    return new LoadMoreViewHolder(loadMoreView);
                // Any other view type also gets an item row.
                default:
                    View emptyView = mInflater.inflate(com.netease.avg.a13.R.layout.all_avatar_pendant_layout,
                            parent, false);
                    return new ItemViewHolder(emptyView);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(position, mAdapterData);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page request.
                loadMore();
            }
        }

        @Override
        public boolean hasMore() {
            // Only the paged endpoint reports more pages. The single-batch load never pages.
            if (mPageType == 2) {
                return mHasMore;
            } else {
                return false;
            }
        }


        @Override
        public void loadMore() {
            // The offset is advanced before the request, so the first loadMore after loadData asks
            // for offset 40.
            mOffset += mLimit;
            loadBadgeList(mOffset, mLimit);
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void loadData() {
        // Resets to the first page and sets the inherited mReloadData before the new data arrives.
        mReloadData = true;
        mOffset = 0;
        if (mPageType == 2) {// 游戏
            loadBadgeList(0, mLimit);
        } else {
            // Non-paged lists take up to 1000 items in one request, which matches hasMore
            // returning false for them.
            loadBadgeList(0, 1000);
        }
    }

    private void loadBadgeList(long offset, long limit) {
        // Page type 2 swaps in the game endpoint below. The query values that follow are the same
        // for both endpoints.
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/user/avatar-attachment");
        if (mPageType == 2) {
            url = new StringBuilder("http://portal.example/avg-portal-api/avatar-attachment/game/all");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("showAll", String.valueOf(1));
        params.put("showUserAll", String.valueOf(0));
        // Callbacks run asynchronously. A failure goes to loadDataFail, and a null response or
        // null data leaves the list untouched.
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<AvatarEquipListBean>() {
            @Override
            public void onFailure(String info) {
                loadDataFail();
            }

            @Override
            public void onResponse(AvatarEquipListBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                if (mPageType == 2) {
                    // Paged lists read their items from getList. The other endpoint's items are
                    // read from getAllAist.
                    dataArrived(response.getData().getList());
                } else {
                    dataArrived(response.getData().getAllAist());
                    // For non-owned lists on the first response, finds the row that holds
                    // mCheckedId: item index 9 lands on row 9 / 4 = 2. If no id matches, the
                    // previous mScrollToPosition is used, which is 0 at first.
                    if (mHandler != null && !mHadScroll && !mIsOwned) {
                        for (int i = 0; i < response.getData().getAllAist().size(); i++) {
                            AvatarEquipListBean.DataBean.ListBean bean = response.getData().getAllAist().get(i);
                            if (bean != null && bean.getId() == mCheckedId) {
                                mScrollToPosition = i / 4;
                                break;
                            }
                        }
                        mScrollToRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mRecyclerView.scrollToPosition(mScrollToPosition);
                                } catch (Exception e) {

                                }
                            }
                        };
                        // The scroll is posted 30 ms later rather than called directly, so it runs
                        // after this callback has returned. Any exception from the scroll is
                        // swallowed.
                        mHandler.postDelayed(mScrollToRunnable, 30);
                    }
                    // Set even when no scroll was scheduled, so only the first non-paged response
                    // can trigger a scroll.
                    mHadScroll = true;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The reload runs 1000 ms after the refresh request. Nothing is scheduled if there is no
        // handler.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }


    @OnClick({R.id.ic_back})
    public void click(View view) {
        // Only the back icon is handled; it pops the top fragment from the activity.
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending delayed reload so that it does not fire after the view is destroyed.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckAvatarEvent event) {
        if (event != null && event.mListBean != null) {
            if (event.mFromType == 0) {
                mClickAllPosition = false;
            } else {
                mClickAllPosition = true;
            }
            mCheckedId = event.mListBean.getId();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectAvatarEvent event) {
        if (event != null && event.mListBean != null) {
            mSelectAllPosition = event.mFromType;
            mHadSelectedId = event.mListBean.getId();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            reLoadData();
        }
    }
}
