/*
 * Shows a user's role cards as a paged list laid out three cards per row, and opens a card dialog
 * when a card is tapped. The user id comes from the constructor or, when the system recreates the
 * page, from the saved arguments. loadData fetches the first page of 30, and binding a
 * loading-more row fetches the next page at offset plus limit. Each response goes to dataArrived,
 * which supplies the flat card list that the adapter reads in groups of three. The row holder
 * finds its per-column views by name through reflection.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RoleCardListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.CardDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonCardFragment extends BasePageRecyclerViewFragment<RoleCardListBean.DataBean.UserGameRoleListBean> implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Sent as userId and built into the page url.
     */
    private int mPersonId;
    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Replaced on every card tap; only the latest dialog is referenced.
     */
    private CardDialog mCardDialog;

    /**
     * With this constructor mPersonId stays 0, unless the system recreated the page: then onCreate
     * reads the id back from the arguments before it is sent as userId and used in the page url.
     */
    @SuppressLint("ValidFragment")
    public PersonCardFragment(){}
    /**
     * Copies the id into the arguments so it survives the system recreating the fragment.
     */
    @SuppressLint("ValidFragment")
    public PersonCardFragment(int personId){
        mPersonId = personId;
        Bundle args = new Bundle();
        args.putInt("personId", personId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            mPersonId = getArguments().getInt("personId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void initRecyclerView() {
        // Page size for every request; loadMore advances the offset by this amount.
        mLimit = 30;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager((WrapContentLinearLayoutManager) mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The loading view is shown before the first request is made.
        showLoadingView1();
        setTitle("Ta的爱豆", true);
        setEmptyText("还没有任何卡片呢，快去收集吧~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    protected void loadData() {
        // The first page always starts at offset 0, whatever the current offset is.
        loadGameList(0, mLimit);
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {
    }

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

        // each row shows up to three cards
        @Override
        public int getItemCount() {
            if(mAdapterData == null){
                return 0;
            }else if(mAdapterData.size() % 3 == 0){
                return mAdapterData.size()/3;
            }else{
                return mAdapterData.size()/3 + 1;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                List<RoleCardListBean.DataBean.UserGameRoleListBean> dataList = new ArrayList<>();
                // Row p takes cards 3p to 3p+2 of the flat list. With 7 cards, row 2 checks 7 > 8
                // and 7 > 6 … rather 7 > 7, both false, so it gets only card 6.
                if(mAdapterData.size() > (3*position+2) ){
                    dataList.add(mAdapterData.get(3*position));
                    dataList.add(mAdapterData.get(3*position+1));
                    dataList.add(mAdapterData.get(3*position+2));
                }else if(mAdapterData.size() > (3*position +1) ){
                    dataList.add(mAdapterData.get(3*position));
                    dataList.add(mAdapterData.get(3*position +1));
                }else {
                    dataList.add(mAdapterData.get(3*position));
                }
                ((ItemViewHolder) holder).bindView(dataList, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page request.
                loadMore();
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset is advanced before the request, so with limit 30 the second page asks for
            // offset 30.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOADING_MORE) {
                View itemView = mInflater.inflate(R.layout
                        .bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(itemView);
            }
            View itemView = mInflater.inflate(R.layout
                    .my_card_list_item_layout, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mListBottom = itemView.findViewById(R.id.list_bottom);
        }

        public void bindView(List<RoleCardListBean.DataBean.UserGameRoleListBean> data, final int position) {
            try {
                // Holders are reused across rows, so the bottom spacer is reset first and shown
                // only on the last row.
                mListBottom.setVisibility(View.GONE);
                if(position == mAdapter.getItemCount() -1){
                    mListBottom.setVisibility(View.VISIBLE);
                }
                // the per-column view ids are looked up by name
                for(int m = 0 ; m < 3 ; m ++){
                    // getDeclaredField looks up the id field by name, for example card_layout_1;
                    // for a static field the object passed to getInt is ignored.
                    int layoutId = R.id.class.getDeclaredField("card_layout_" + (m+1)).getInt(R.drawable.class);
                    View view = itemView.findViewById(layoutId);
                    view.setVisibility(View.INVISIBLE);
                    view.setOnClickListener(null);
                }
                if (data != null && data.size() > 0) {
                    for(int i = 0; i < data.size(); i ++){
                        final RoleCardListBean.DataBean.UserGameRoleListBean dataBean = data.get(i);
                        if (dataBean != null) {
                            // Columns are filled in order, so a row of two cards leaves column 3
                            // invisible but still taking its space.
                            int layoutId = R.id.class.getDeclaredField("card_layout_" + (i+1)).getInt(R.drawable.class);
                            View view = itemView.findViewById(layoutId);
                            view.setVisibility(View.VISIBLE);
                            final int column = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mAdapter != null) {
                                        // The dialog gets the whole flat list and the card's flat
                                        // index: row 2, column 1 gives 2*3+1 = 7.
                                        mCardDialog = new CardDialog(getActivity(), mAdapter.getData(), position * 3 + column);
                                        mCardDialog.show();
                                    }
                                }
                            });

                            int upgradeId = R.id.class.getDeclaredField("upgrade_" + (i+1)).getInt(R.drawable.class);
                            ImageView upgradeView = itemView.findViewById(upgradeId);
                            // On this page the upgrade mark, and below it the game view, are
                            // always hidden.
                            upgradeView.setVisibility(View.GONE);

                            int card_id = R.id.class.getDeclaredField("card_image_" + (i+1)).getInt(R.drawable.class);
                            RoleCardView cardImage = itemView.findViewById(card_id);
                            cardImage.bindView(dataBean.getPainting(), dataBean.getDecoration(), dataBean.getDecorationMoving(), dataBean.getIsPopular());

                            int card_name_id = R.id.class.getDeclaredField("card_name_" + (i+1)).getInt(R.drawable.class);
                            TextView cardName = itemView.findViewById(card_name_id);
                            cardName.setText(dataBean.getRoleName());

                            int game_view_id = R.id.class.getDeclaredField("game_view_" + (i+1)).getInt(R.drawable.class);
                            View gameView = itemView.findViewById(game_view_id);
                            gameView.setVisibility(View.GONE);
                        }
                    }
                }
            }catch (Exception e){

            }
        }
    }

    private void loadGameList(long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        // All three parameters are sent as strings.
        map.put("userId", String.valueOf(mPersonId));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game-role", map, new ResultCallback<RoleCardListBean>() {
            @Override
            public void onFailure(String errorMessage) {
                // A failed request goes to loadDataFail instead of dataArrived.
                loadDataFail();
            }

            @Override
            public void onResponse(RoleCardListBean data) {
                // A missing response, data block or list is treated as an empty page, so
                // dataArrived runs for every successful response.
                if(data != null && data.getData() != null && data.getData().getUserGameRoleList() != null){
                    dataArrived(data.getData().getUserGameRoleList());
                } else {
                    List<RoleCardListBean.DataBean.UserGameRoleListBean> temp = new ArrayList<>();
                    dataArrived(temp);
                }
            }
        });
    }

    @OnClick(com.netease.a13.R.id.ic_back)
    public void click(View v) {
        // Only the back icon is handled; it pops the top fragment for this activity.
        if (v.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public View getScrollableView() {
        // Gives HeaderScrollHelper this list as the view to coordinate scrolling with.
        return mRecyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("TA的爱豆");
        // With person id 42 the url becomes "user/42#follow/idol".
        mPageParamBean.setPageUrl("user/" + mPersonId + "#follow/idol");
        mPageParamBean.setPageDetailType("user_idol");
        mPageParamBean.setPageType("WEBSITE");
    }
}
