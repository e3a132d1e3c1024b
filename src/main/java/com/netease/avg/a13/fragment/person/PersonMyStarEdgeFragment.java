/*
 * Shows a user's StarEdge cards in a paged list with three cards per row, and fills in an
 * empty-state tip when the first page comes back empty. loadData and the adapter's loadMore both
 * call loadStarEdgeList, which passes each page to the base class's dataArrived. The adapter then
 * splits the flat data into rows of three, and ItemViewHolder binds the card slots of each row.
 * Event-bus handlers, registered in initRecyclerView and unregistered in onDestroyView, reload the
 * list, scroll it to the top or remove an item. Built without the header, the fragment hides its
 * title area, skips the base pause/resume handling and loads the cards of CommonUtil.getUserId().
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.StarEdgeListBean;
import com.netease.avg.a13.bean.StarEdgeListEmptyBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.dialog.StarEdgeDialog;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.HideRoleCardEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.fragment.usercenter.ReloadUserInfoEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonMyStarEdgeFragment extends BasePageRecyclerViewFragment<StarEdgeListBean.DataBean.StarEdgeListData>{
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.text_empty_tip)
    TextView mTextEmptyTip;
    /**
     * Defaults to true, so the no-argument and single-argument constructors show the header; only
     * the two-argument constructor can turn it off.
     */
    private boolean mShowHeader = true;
    /**
     * Kept in a field so onDestroyView can cancel a delayed reload that onRefresh posted but that
     * has not run yet.
     */
    private Runnable mReloadRunnable;
    /**
     * Written by the empty-state request callback and read later by the click listener on the
     * empty layout.
     */
    StarEdgeListEmptyBean mEmptyResponse = null;

    private StarEdgeDialog mCardDialog;

    private List<StarEdgeListBean.DataBean.StarEdgeListData> mStarEdgeList = new ArrayList<>();

    /**
     * User whose cards are requested; it stays 0 with the no-argument constructor until an event
     * or header-less setup replaces it.
     */
    private int mPersonId;

    @SuppressLint("ValidFragment")
    public PersonMyStarEdgeFragment(int mPersonId) {
        this.mPersonId = mPersonId;
    }

    @SuppressLint("ValidFragment")
    public PersonMyStarEdgeFragment(int mPersonId, boolean showHeader) {
        this.mPersonId = mPersonId;
        mShowHeader = showHeader;
    }

    @SuppressLint("ValidFragment")
    public PersonMyStarEdgeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_staredge_layout, container, false);
    }

    @Override
    protected void initRecyclerView() {
        // Page size for every request; loadMore advances the offset by this same value.
        mLimit = 30;
        // Header-less mode hides the title bar and status-bar spacer and pushes the list down by a
        // fixed top padding instead.
        if (!mShowHeader && mHeaderLayout != null && mStatusBar != null) {
            mHeaderLayout.setVisibility(View.GONE);
            mStatusBar.setVisibility(View.GONE);
            mRecyclerView.setPadding(0, CommonUtil.sp2px(getActivity(), 100), 0, 0);
        }
        // Paired with the unregister in onDestroyView so the event handlers below stop once the
        // view is gone.
        EventBus.getDefault().register(this);
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        showLoadingView1();
        setTitle("Ta的星缘卡", true);
        // Without the header the given id is ignored and the cards come from
        // CommonUtil.getUserId().
        if (!mShowHeader) {
            mPersonId = CommonUtil.getUserId();
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected String setClassName() {
        return "http://app.example/myidol";
    }

    @Override
    protected void loadData() {
        // Marks the next dataArrived as a fresh load, starting again from offset 0.
        mReloadData = true;
        loadStarEdgeList(0, mLimit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending refresh so reLoadData does not run after the view is destroyed.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void pagePause() {
        // In header-less mode the base page pause and resume handling is skipped entirely.
        if (!mShowHeader) {

        } else {
            super.pagePause();
        }
    }

    @Override
    public void pageResume() {
        if (!mShowHeader) {

        } else {
            super.pageResume();
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideRoleCardEvent event) {
        if (event != null) {
            // Only events with a negative mPos remove an item, passing the event's mRoleId to the
            // adapter's deleteOneItem.
            if (event.mPos < 0) {
                if (mAdapter != null) {
                    mAdapter.deleteOneItem(event.mRoleId);
                }
            }
        }
    }


    /**
     * Adapter whose item positions are rows of three cards rather than single cards.
     */
    class Adapter extends BasePageRecyclerViewAdapter<StarEdgeListBean.DataBean.StarEdgeListData> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {

            switch (viewType) {

                case TYPE_ITEM: {
                    View view = mInflater.inflate(R.layout.my_staredge_list_item_layout,
                            parent, false);
                    return new ItemViewHolder(view);
                }

                case TYPE_LOADING_MORE: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    return new LoadMoreViewHolder(view);
                }

                // Any view type other than the loading footer gets a card row.
                default: {
                    View view = mInflater.inflate(R.layout.my_staredge_list_item_layout,
                            parent, false);
                    return new ItemViewHolder(view);
                }
            }
        }

        @Override
        public int getItemCount() {
            if (mAdapterData == null) {
                return 0;
            }
            // Rounds the card count up to whole rows; for example, 7 cards give 7 % 3 = 1, so 7 /
            // 3 + 1 = 3 rows, and 6 cards give exactly 2 rows.
            return mAdapterData.size() % 3 == 0 ? mAdapterData.size() / 3 : mAdapterData.size() / 3 + 1;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Moves to the next page before requesting it; with a limit of 30 the offsets go 0,
            // 30, 60.
            mOffset += mLimit;
            loadStarEdgeList(mOffset, mLimit);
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Collects up to three cards starting at index position * 3; for example, with 7
            // cards, row 2 starts at index 6, and neither 7 > 8 nor 7 > 7 holds, so only card 6 is
            // bound.
            if (holder instanceof ItemViewHolder) {
                List<StarEdgeListBean.DataBean.StarEdgeListData> temp = new ArrayList<>();
                if(mAdapterData.size() > position * 3 + 2){
                    temp.add(mAdapterData.get(position * 3));
                    temp.add(mAdapterData.get(position * 3 + 1));
                    temp.add(mAdapterData.get(position * 3 + 2));
                }else {
                    if(mAdapterData.size() > position * 3 + 1){
                        temp.add(mAdapterData.get(position * 3));
                        temp.add(mAdapterData.get(position * 3 + 1));
                    }else {
                        temp.add(mAdapterData.get(position * 3));
                    }
                }
                ((ItemViewHolder) holder).bindView(temp, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Reaching the loading footer starts the next page request.
                loadMore();
            }
        }

    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mListBottom = itemView.findViewById(R.id.list_bottom);
        }

        /**
         * Binds up to three cards into the slots of one row; the parameter holds only this row's
         * cards, not the full adapter data.
         */
        public void bindView(final List<StarEdgeListBean.DataBean.StarEdgeListData> mAdapterData, final int position) {
            try {
                mListBottom.setVisibility(View.GONE);
                // The bottom marker appears only on the last row, and only when there are at least
                // four rows.
                if (position == mAdapter.getItemCount() - 1 && position >= 3) {
                    mListBottom.setVisibility(View.VISIBLE);
                }

                // Every slot is hidden first so a recycled row does not keep cards from an earlier
                // binding; filled slots are shown again below.
                for (int i = 0; i < 3; i++) {
                    // Slot view ids are looked up by name through reflection on the generated R.id
                    // class, with suffixes 1 to 3; any lookup failure lands in the catch below and
                    // leaves the rest of the row unbound.
                    int id = R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class);
                    itemView.findViewById(id).setVisibility(View.INVISIBLE);
                }
                if (mAdapterData != null && mAdapterData.size() > 0) {
                    for (int i = 0; i < mAdapterData.size(); i++) {
                        final StarEdgeListBean.DataBean.StarEdgeListData bean = mAdapterData.get(i);
                        if (bean != null) {
                            int id = R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class);
                            itemView.findViewById(id).setVisibility(View.VISIBLE);
                            int iconId = R.id.class.getDeclaredField("star_edge_img" + (i + 1)).getInt(R.drawable.class);
                            RoundImageView iconImg = (RoundImageView) itemView.findViewById(iconId);
                            ImageLoadManager.getInstance().loadOriImg(PersonMyStarEdgeFragment.this,
                                    bean.getImageUrl(), iconImg);
                            int nameId = R.id.class.getDeclaredField("card_name_" + (i + 1)).getInt(R.drawable.class);
                            TextView nameTxt = (TextView) itemView.findViewById(nameId);
                            nameTxt.setText(bean.getCardName());
                            int gameNameId = R.id.class.getDeclaredField("game_name_" + (i + 1)).getInt(R.drawable.class);
                            TextView gameNameTxt = (TextView) itemView.findViewById(gameNameId);
                            gameNameTxt.setText(bean.getActUrlName());
                            int gameId = R.id.class.getDeclaredField("game_view_" + (i + 1)).getInt(R.drawable.class);
                            // Tapping the game area opens the card's act URL.
                            itemView.findViewById(gameId).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CommonUtil.openUrl(getActivity(), bean.getActUrl(), null);
                                }
                            });
                            final int pos = i;
                            int cardId = R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class);
                            // The dialog gets the whole adapter list plus this card's absolute
                            // index; for example, row 2, slot 1 gives 2 * 3 + 1 = 7.
                            itemView.findViewById(cardId).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mCardDialog = new StarEdgeDialog(getActivity(), PersonMyStarEdgeFragment.this.mAdapter.getData(),
                                            position * 3 + pos);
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

    @Override
    public void onRefresh() {
        // The reload runs 500 ms later on the handler; the runnable is stored so onDestroyView can
        // cancel it.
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
     * Requests one page of cards for mPersonId and feeds the result into the base paging through
     * dataArrived, or loadDataFail on failure.
     */
    private void loadStarEdgeList(final long offset, long limit) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", mPersonId + "");
        params.put("offset", offset + "");
        params.put("limit", limit + "");
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/starCard/paging/query/other", params,
                new ResultCallback<StarEdgeListBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(final StarEdgeListBean response) {
                        // A missing response, data or list is passed on as an empty page, so the
                        // base class still finishes its loading state.
                        if (response == null || response.getData() == null || response.getData().getList() == null
                                ) {
                            List<StarEdgeListBean.DataBean.StarEdgeListData> temp = new ArrayList<>();
                            dataArrived(temp);
                        } else {
                            dataArrived(response.getData().getList());
                        }
                        if (mHandler != null && isAdded()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The empty layout is shown only for the first page (offset 0)
                                    // when the response and its data exist but the list is null or
                                    // empty; that case also fetches the default link, and every
                                    // other outcome hides the layout.
                                    if (response != null && response.getData() != null &&
                                            (response.getData().getList() == null || response.getData().getList().isEmpty())
                                            && offset == 0) {
                                        mEmptyLayout.setVisibility(View.VISIBLE);
                                        loadStarEdgeEmptyList();
                                    } else {
                                        mEmptyLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Fetches the default link for the empty state and uses it to make the empty tip tappable.
     */
    private void loadStarEdgeEmptyList() {
        Map<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/starCard/default/act/url", params,
                new ResultCallback<StarEdgeListEmptyBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // A failure here also goes through loadDataFail, the same path used when a
                        // card page fails.
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(StarEdgeListEmptyBean response) {
                        if (response != null && response.getData() != null) {
                            mEmptyResponse = response;
                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With a URL, the last four characters of the tip (indices
                                        // 12 to 16) are colored and the empty layout opens that
                                        // URL; without one, a shorter plain tip is shown and no
                                        // click listener is set.
                                        if (!TextUtils.isEmpty(mEmptyResponse.getData().getUrl())) {
                                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F96883"));
                                            SpannableString spannableString = SpannableString.valueOf("尚未获得任何星缘卡呢~ 去获得>");
                                            spannableString.setSpan(colorSpan, 12, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                            mTextEmptyTip.setText(spannableString);
                                            mEmptyLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (mEmptyResponse != null) {
                                                        CommonUtil.openUrl(getActivity(), mEmptyResponse.getData().getUrl(), null);
                                                    }
                                                }
                                            });
                                        } else {
                                            mTextEmptyTip.setText("尚未获得任何星缘卡呢~ ");
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }


    @OnClick({
            com.netease.a13.R.id.ic_back,
            R.id.card_tips
    })
    public void click(View view) {
        // The back button id comes from a different R class than the tips button.
        int id = view.getId();
        if (id == R.id.card_tips) {
            ShowH5RuleDialog showH5RuleDialog = new ShowH5RuleDialog(getActivity(),
                    CommonUtil.checkUrl("http://app.example/campaign/20190829/mobile/rule/idolUpgradeHint.html"));
            showH5RuleDialog.show();
        } else if (id == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event != null) {
            // Switches to CommonUtil.getUserId() before reloading, whatever id the fragment was
            // built with.
            mPersonId = CommonUtil.getUserId();
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent event) {
        if (event != null) {
            // An mPos of 3 reloads the list; any other value only scrolls it back to the top.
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
            // Any exception thrown while scrolling or reloading is caught and ignored.
            try{
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F9FAFE"));
        }
    }
}
