/*
 * A paged follower-list fragment. loadTopicList requests one page by offset and limit, and appends
 * mPersonId to the request path when mType is 1. It hands the page to the base class through
 * dataArrivedGame, together with the blocked count from the response. Adapter builds three row
 * kinds: follower rows, a loading row that requests the next page as soon as it is bound, and a
 * block footer whose click turns paging back on. Each follower row opens that user's profile and
 * toggles follow state through UserLikeManager, then updates its bean and redraws the list on the
 * UI thread.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.netease.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FanListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FanListFragment extends BasePageRecyclerViewFragment<FanListBean.DataBean.ListBean> {
    private int mType;
    private int mPersonId;
    /**
     * A type of 1 appends personId to the request path; any other value requests the path with no
     * id.
     */
    @SuppressLint("ValidFragment")
    public FanListFragment(int type, int personId){
        mType = type;
        mPersonId = personId;
    }

    /**
     * Reset to 0 when the first page arrives, and replaced by any nonzero blocked count in a later
     * response.
     */
    private int mHadBlockItem = 0;
    /**
     * Sends offset and limit as string query parameters on an asynchronous GET. A failed request
     * goes to loadDataFail; a response goes to dataArrivedGame.
     */
    private void loadTopicList(final long offset, final long limit){
        StringBuilder url = new StringBuilder("http://app.example/avg-portal-api/user/followers");
        if(mType == 1 ){
            url.append("/");
            url.append(mPersonId);
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("offset",String.valueOf(offset));
        map.put("limit",String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(url.toString(), map, new ResultCallback<FanListBean>() {
            @Override
            public void onFailure(String response) {
                loadDataFail();
            }

            @Override
            public void onResponse(FanListBean response) {
                // Offset 0 means a fresh load, so the blocked count left over from an earlier load
                // is cleared.
                if(offset == 0){
                    mHadBlockItem = 0;
                }
                List<FanListBean.DataBean.ListBean> tempList = new ArrayList<>();
                int blockNum = 0;
                // A null response, or one with no data or list, still reaches dataArrivedGame,
                // with an empty list and a blocked count of 0.
                if(response != null && response.getData() != null && response.getData().getList() != null){
                    blockNum = response.getData().getBlocked();
                    if(blockNum != 0){
                        mHadBlockItem = blockNum;
                    }
                    tempList.addAll(response.getData().getList());
                }
                dataArrivedGame(blockNum,offset,tempList);
            }
        });
    }
    @SuppressLint("ValidFragment")
    public FanListFragment(){

    }
    @OnClick(R.id.ic_back)
    public void click(View v){
        if(v.getId() == R.id.ic_back){
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    protected void initRecyclerView() {
        // Sets the page size. loadMore adds it to the offset, so the requests run at offsets 0,
        // 20, 40 and so on.
        mLimit = 20L;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // Always restarts from the first page.
        loadTopicList(0,mLimit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes static log fields on every resume, so logging reports this page as current and
        // "me" as the page it came from.
        A13LogManager.sPageDetailType = "me_follower";
        A13LogManager.sPageUrl = "http://app.example/me/follower";
        A13LogManager.sPageType = "WEBSITE";
        A13LogManager.sFromPageDetailType = "me";
        A13LogManager.sFromPageType = "WEBSITE";A13LogManager.sFromPageUrl = "http://app.example/me";
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected String setClassName() {
        return "http://app.example/home";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("我的粉丝",true);
        setEmptyText("你还没有粉丝哦~");
        setEmptyImg(com.netease.avg.a13.R.drawable.empty_3);
    }

    @Override
    public void setPageParamInfo(){
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的粉丝");
        mPageParamBean.setPageUrl("/me/follower");
        mPageParamBean.setPageDetailType("me_follower");
        mPageParamBean.setPageType("WEBSITE");
    }

    class Adapter extends BasePageRecyclerViewAdapter<FanListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        // 1 = normal item, 2 = load more, 3 = block footer
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the footer only when a footer is on and the list is empty. At the last
            // position, the loading row wins over the footer while more pages remain.
            if (position == 0) {
                if (!hasFooter()) {
                    return TYPE_ITEM;
                } else {
                    if (mAdapterData != null && mAdapterData.size() == 0) {
                        return TYPE_FOOTER;
                    } else {
                        return TYPE_ITEM;
                    }
                }
            }
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return TYPE_LOADING_MORE;
                }
                if (hasFooter()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            }
            return TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // Adds one trailing row for the loading row or the footer. For example, 20 items with
            // more pages to load gives 21 rows, and position 20 is the loading row. hasHeader is
            // always false here, so the +2 branch is never taken.
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM:
                    View view = mInflater.inflate(com.netease.avg.a13.R.layout.fan_list_item, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    View loadMoreVew = mInflater.inflate(com.netease.avg.a13.R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreVew);
                case TYPE_FOOTER:
                    View footerVew = mInflater.inflate(com.netease.avg.a13.R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(footerVew);
                default:
                    View defaultVew = mInflater.inflate(com.netease.avg.a13.R.layout.fan_list_item, parent, false);
                    return new ItemViewHolder(defaultVew);

            }
        }

        @Override
        public void loadMore() {
            // Advances the offset before requesting, so with mOffset 20 and mLimit 20 the next
            // request asks for offset 40.
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            if (viewHolder instanceof ItemViewHolder) {
                // With no header, the adapter position is also the index into mAdapterData.
                final FanListBean.DataBean.ListBean listBean = mAdapterData.get(position);
                final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                itemViewHolder.bindView(listBean,position);
            } else if (viewHolder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what fetches the next page, so reaching the bottom of
                // the list triggers loading.
                loadMore();
            } else if (viewHolder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                footerViewHolder.bindView();
            }
        }
        /**
         * Shows one of two layouts, type_0 before the tap and type_1 after it.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType1;
            View mType2;

            public FooterViewHolder(View v) {
                super(v);
                if (v != null) {
                    mType1 = v.findViewById(com.netease.avg.a13.R.id.type_0);
                    mType2 = v.findViewById(com.netease.avg.a13.R.id.type_1);
                }
            }

            public void bindView() {
                // Only mType1 is null-checked; when it exists, mType2 is assumed to have been
                // found in the same layout.
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping swaps to the second layout and sets mHasMore. It then calls
                            // loadMore, which asks for the next offset.
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            Adapter.this.loadMore();
                        }
                    });
                }
            }
        }
    }
    class ItemViewHolder extends BaseRecyclerViewHolder{
        private UserIconView mImg;
        private TextView mTitle;
        private TextView mStatus;
        private View line;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = (UserIconView)itemView.findViewById(com.netease.avg.a13.R.id.topic_img);
            mTitle = (TextView) itemView.findViewById(butterknife.R.id.title);
            mStatus = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.like_status);
            line = itemView.findViewById(com.netease.avg.a13.R.id.line);
            CommonUtil.boldText(mTitle);
        }

        public void bindView(final FanListBean.DataBean.ListBean listBean, int position) {
            // Skips binding if the fragment has been detached or its view or adapter is gone.
            if(listBean == null || mView == null || getContext() == null || !isAdded() || mAdapter == null){
                return;
            }
            if(position == mAdapter.getItemCount() -1){
                line.setVisibility(View.VISIBLE);
            }else{
                line.setVisibility(View.VISIBLE);
            }
            mTitle.setText(listBean.getUserName());
            CommonUtil.bindFanStatus(listBean.getIsUserFocus(),mStatus);
            mImg.bindView(listBean.getAvatar(),listBean.getAvatarAttachmentUrl(),listBean.getVip());
            // Opens the profile of the row's user, passing this page's parameters as the source
            // page.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonInfoFragment personInfoFragment = new PersonInfoFragment(listBean.getUserId());
                    personInfoFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), personInfoFragment);
                }
            });
            mStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An isUserFocus of 0 means not followed; the request asks for the opposite of
                    // the current state.
                    boolean isLike = listBean.getIsUserFocus() == 0 ? false : true;
                    UserLikeManager.getInstance().userFoucs(getActivity(), !isLike
                            , listBean.getUserId(), new UserLikeManager.UserLikeManagerListener() {
                                @Override
                                public void fail(final String content) {
                                    ToastUtil.getInstance().toast(content);
                                }

                                @Override
                                public void success(String content) {
                                    // The update is posted with runOnUiThread, and it is skipped
                                    // if the activity is already gone.
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(!isAdded() || mStatus == null || mAdapter == null){
                                                    return;
                                                }
                                               // Flips the local flag to the new state, then
                                               // redraws the list so the status button reflects it.
                                               if(!isLike){
                                                   listBean.setIsUserFocus(1);
                                               }else{
                                                   listBean.setIsUserFocus(0);
                                               }
                                               mAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            });
                }
            });
        }
    }
}
