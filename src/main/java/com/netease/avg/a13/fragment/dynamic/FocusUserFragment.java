/*
 * Shows, in a paged list, the users that one person follows, and when mType is 0 puts a header of
 * up to three recommended users above them. loadData starts the chain: for mType 0 it fetches the
 * recommendations first and then, once that request answers, the first page of followed users; for
 * any other type it fetches that page directly. Both requests report back through dataArrived or
 * loadDataFail. Adapter reads the shared flag mHadLoadRecommend to decide whether row 0 is the
 * header, which shifts every list position by one. The two view holders draw rows and toggle
 * follow status through UserLikeManager, then redraw the whole list.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FoucsRecomUserBean;
import com.netease.avg.a13.bean.FoucsUserListBean;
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

public class FocusUserFragment extends BasePageRecyclerViewFragment<FoucsUserListBean.DataBean.ListBean> {

    /**
     * Id of the person whose follow list is shown; it goes into the request path. It stays 0 when
     * the no-argument constructor is used.
     */
    private int mPersonId;
    /**
     * Chooses the flow. 0 loads recommendations first and passes page info on to the screens it
     * opens. 1 switches the empty-state text. Any other value only loads the follow list.
     */
    private int mType;
    /**
     * Kept only when a recommend response has a non-empty list, so an empty reply never overwrites
     * earlier data. The header is still hidden in that case because mHadLoadRecommend stays false.
     */
    private FoucsRecomUserBean.DataBean mFoucsRecomUserBean;
    /**
     * True once recommendations with at least one user have arrived. It drives hasHeader, the
     * position shift in onBindViewHolder and the section header on the first followed row.
     * loadData resets it to false before each load.
     */
    private boolean mHadLoadRecommend = false;
    /**
     * Set after the first header bind and never reset, so the recommend-show log fires at most
     * once per fragment instance, even across reloads and rebinds.
     */
    private boolean mHadShowUser = false;
    /**
     * Built in onViewCreated and removed from mHandler in onDestroyView, so any pending post of it
     * cannot run against a destroyed view.
     */
    private Runnable mShowSelfEmptyRunnable;

    @SuppressLint("ValidFragment")
    public FocusUserFragment(int type, int personId){
        mType = type;
        mPersonId = personId;
    }

    @SuppressLint("ValidFragment")
    public FocusUserFragment(){

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Asks for the first 3 recommended users, which matches the three fixed slots in
     * HeaderViewHolder. If the request fails, loadDataFail is called and the follow list is not
     * requested.
     */
    private void loadRecommend() {
        StringBuilder url = new StringBuilder();
        url.append("http://portal.example");
        url.append("/avg-portal-api/user/focus/recommend");
        HashMap<String, String> param = new HashMap<>();
        param.put("limit", String.valueOf(3));
        param.put("offset", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(url.toString(), param, new ResultCallback<FoucsRecomUserBean>() {
            @Override
            public void onFailure(String error) {
                loadDataFail();
            }

            @Override
            public void onResponse(FoucsRecomUserBean response) {
                // Each step of the null chain is checked, so a partial or empty reply just leaves
                // the header off instead of throwing.
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    mFoucsRecomUserBean = response.getData();
                    mHadLoadRecommend = true;
                }
                // Runs whether or not recommendations came back, so the follow list always loads
                // after a successful recommend reply. Because the list starts only after the
                // recommendation, the header state is settled before the first rows arrive.
                loadTopicList(0, mLimit);
            }
        });
    }

    /**
     * Requests one page of the followed users. offset and limit are sent as strings; loadData
     * always passes offset 0, and loadMore passes the advanced mOffset.
     */
    private void loadTopicList(long offset, long limit) {
        HashMap<String, String> param = new HashMap<>();
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example" + "/avg-portal-api/space/" + mPersonId + "/following", param, new ResultCallback<FoucsUserListBean>() {
            @Override
            public void onFailure(String error) {
                loadDataFail();
            }

            @Override
            public void onResponse(FoucsUserListBean response) {
                // A null or empty reply is turned into an empty list, so dataArrived always
                // receives a list and never null.
                if(response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0){
                    dataArrived(response.getData().getList());
                }else{
                    List<FoucsUserListBean.DataBean.ListBean> datas = new ArrayList<>();
                    dataArrived(datas);
                }
            }
        });
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void initRecyclerView() {
        // Page size for every request; it must be set here, before loadData runs, because both
        // loadData and loadMore read mLimit.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // Cleared first so that a reload with no recommendations does not keep showing a stale
        // header or keep shifting positions by one.
        mHadLoadRecommend = false;
        if (mType == 0) {
            loadRecommend();
        } else {
            loadTopicList(0, mLimit);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recyclerview_no_header_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mHandler comes from the base class and may be null; both checks avoid a
        // NullPointerException during teardown.
        if (mHandler != null && mShowSelfEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowSelfEmptyRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only type 1 gets the other-person wording; every other type, including 0, gets the
        // own-list wording.
        if (mType == 1) {
            setEmptyText("TA还没有关注任何人哦~");
        } else {
            setEmptyText("你还没有关注任何人哦~");
        }
        setEmptyImg(R.drawable.empty_3);
        // An empty listener, so tapping the empty view does nothing.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mShowSelfEmptyRunnable = new Runnable() {
            @Override
            public void run() {
                // When posted, shows the empty view with the arguments true and 6.
                showEmptyView(true, 6);
            }
        };
    }

    class Adapter extends BasePageRecyclerViewAdapter<FoucsUserListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            // Read live on each call, so the header appears or disappears as soon as
            // mHadLoadRecommend changes and the adapter is notified.
            if (mHadLoadRecommend) {
                return true;
            }
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            // mHasMore comes from the base fragment and decides whether a load-more row is
            // offered.
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances by one page before requesting. With mLimit 20, the first call asks for
            // offset 20 and the second for offset 40.
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof FocusUserFragment.ItemViewHolder) {
                    // with the recommend header shown, list items start at position 1
                    if (mHadLoadRecommend) {
                        // The header takes position 0, so the first followed user at position 1
                        // maps to index 0. The raw position is still passed to bindView so that it
                        // can spot that first row.
                        FoucsUserListBean.DataBean.ListBean data = mAdapterData.get(position - 1);
                        ((FocusUserFragment.ItemViewHolder) holder).bindView(data, position);
                    } else {
                        FoucsUserListBean.DataBean.ListBean data = mAdapterData.get(position);
                        ((ItemViewHolder) holder).bindView(data, position);
                    }
                } else if (holder instanceof FocusUserFragment.HeaderViewHolder) {
                    ((FocusUserFragment.HeaderViewHolder) holder).bindView();
                } else if (holder instanceof FocusUserFragment.LoadMoreViewHolder) {
                    // Binding the load-more row is what triggers the next page request, so the
                    // fetch starts as soon as that row scrolls into view.
                    loadMore();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 0: recommend header, 2: load-more footer, anything else: followed user
            switch (viewType) {
                // TYPE_ITEM shares the default branch, so any unknown view type also builds an
                // ordinary user row.
                case TYPE_ITEM:
                default: {
                    View view = mInflater.inflate(R.layout.foucs_user_item, parent, false);
                    return new FocusUserFragment.ItemViewHolder(view);
                }
                case TYPE_HEADER: {
                    View view = mInflater.inflate(R.layout.foucs_user_item_header, parent, false);
                    return new FocusUserFragment.HeaderViewHolder(view);
                }
                case TYPE_LOADING_MORE: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new FocusUserFragment.LoadMoreViewHolder(view);
                }
            }
        }
    }

    /**
     * Holds three fixed recommendation slots, each with an avatar, name, info line and follow
     * button, plus a show-more link and an empty-state block for when no followed users exist.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        private UserIconView mImg;
        private TextView mTitle;
        private TextView mInfo;
        private TextView mLikeStatus;
        private View mShowMore;
        private View mEmptyLine;
        private View mEmptyView;

        private UserIconView mImg2;
        private TextView mTitle2;
        private TextView mInfo2;
        private TextView mLikeStatus2;

        private UserIconView mImg3;
        private TextView mTitle3;
        private TextView mInfo3;
        private TextView mLikeStatus3;

        private View mItem1;
        private View mItem2;
        private View mItem3;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mImg = (UserIconView) itemView.findViewById(R.id.topic_img);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mInfo = (TextView) itemView.findViewById(R.id.info);
            mLikeStatus = (TextView) itemView.findViewById(R.id.like_status);
            mShowMore = itemView.findViewById(R.id.show_more);
            mEmptyLine = itemView.findViewById(R.id.not_empty_line);
            mEmptyView = itemView.findViewById(R.id.empty_layout);

            mImg2 = (UserIconView) itemView.findViewById(R.id.topic_img_2);
            mTitle2 = (TextView) itemView.findViewById(R.id.title_2);
            mInfo2 = (TextView) itemView.findViewById(R.id.info_2);
            mLikeStatus2 = (TextView) itemView.findViewById(R.id.like_status_2);

            mImg3 = (UserIconView) itemView.findViewById(R.id.topic_img_3);
            mTitle3 = (TextView) itemView.findViewById(R.id.title_3);
            mInfo3 = (TextView) itemView.findViewById(R.id.info_3);
            mLikeStatus3 = (TextView) itemView.findViewById(R.id.like_status_3);

            mItem1 = itemView.findViewById(R.id.item_1);
            mItem2 = itemView.findViewById(R.id.item_2);
            mItem3 = itemView.findViewById(R.id.item_3);

            // Makes the three name labels bold once, at creation, rather than on every bind.
            CommonUtil.boldText(mTitle);
            CommonUtil.boldText(mTitle2);
            CommonUtil.boldText(mTitle3);
        }

        /**
         * Fills one slot. The parameters shadow the holder fields of the same names, so every
         * write inside goes to the views passed in for that slot.
         */
        private void buildItem(View item, UserIconView userIconView, TextView mTitle, TextView mInfo, TextView mLikeStatus, FoucsRecomUserBean.DataBean.ListBean data) {
            if (item == null || data == null) {
                return;
            }
            // An author introduction wins. Without one, users with fewer than 20 followers or
            // fewer than 10 posts get a fixed fallback line. For example, 12 posts and 15
            // followers gives the fallback, while 12 posts and 30 followers builds a line from
            // both formatted counts.
            if (!TextUtils.isEmpty(data.getAuthorIntroduction())) {
                mInfo.setText(data.getAuthorIntroduction());
            } else {
                if (data.getFollowerCount() < 20 || data.getTopicCount() < 10) {
                    mInfo.setText("你可能感兴趣");
                } else {
                    StringBuilder info = new StringBuilder();
                    info.append(CommonUtil.buildNum(data.getTopicCount()));
                    info.append("动态");
                    info.append(" · ");
                    info.append(CommonUtil.buildNum(data.getFollowerCount()));
                    info.append("粉丝");
                    mInfo.setText(info);
                }
            }
            changeStatus(data, mLikeStatus);
            userIconView.bindView(data.getAvatar(), data.getAvatarAttachmentUrl(), data.getVip());
            mTitle.setText(data.getUserName());
            mLikeStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any non-zero focus value counts as followed, so the request asks for the
                    // opposite state.
                    boolean isLike = data.getIsFocus() == 0 ? false : true;
                    UserLikeManager.getInstance().userFoucs((Activity) getContext(), !isLike, data.getId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(final String info) {
                            // The success callback may arrive off the main thread, so the update
                            // is moved to the UI thread, and it is skipped if the fragment has
                            // lost its activity.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Re-checked on the UI thread because the fragment may
                                        // have been detached while the request was in flight.
                                        if (!isAdded()) {
                                            return;
                                        }
                                        if (mLikeStatus == null || mAdapter == null) {
                                            return;
                                        }
                                        // Flips the local flag to match the request that just
                                        // succeeded. The full notifyDataSetChanged rebinds the
                                        // header so changeStatus restyles the button.
                                        if (!isLike) {
                                            data.setIsFocus(1);
                                        } else {
                                            data.setIsFocus(0);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(String info) {
                            ToastUtil.getInstance().toast(info);
                        }
                    });
                }
            });
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonInfoFragment personInfoFragment = new PersonInfoFragment(data.getId());
                    // Only the type 0 flow passes the parent page info on to the profile screen.
                    if (mType == 0) {
                        personInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                    }
                    A13FragmentManager.getInstance().startPersonActivity(getContext(), personInfoFragment);
                }
            });
        }

        /**
         * Styles the follow button from data. Only a value of 1 gets the followed style; every
         * other value gets the follow-button style. The isAdded check matters because getString
         * needs the fragment to be attached to a context.
         */
        private void changeStatus(FoucsRecomUserBean.DataBean.ListBean data, TextView likeStatus) {
            if (data == null || likeStatus == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            if (data.getIsFocus() == 1) {
                likeStatus.setBackgroundResource(R.drawable.bg_cc_50);
                likeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                likeStatus.setText("已关注");
            } else {
                likeStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                likeStatus.setTextColor(Color.parseColor("#FF7CC0"));
                likeStatus.setText(getString(R.string.focus));
            }
        }


        public void bindView() {
            // Skips binding when there are no recommendations or the views are missing, which
            // leaves the slot visibility exactly as it was.
            if (mTitle == null || mAdapter == null || mFoucsRecomUserBean == null) {
                return;
            }

            // All three slots are hidden first, so slots without data stay hidden when fewer than
            // three users came back.
            mItem1.setVisibility(View.GONE);
            mItem2.setVisibility(View.GONE);
            mItem3.setVisibility(View.GONE);

            mShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AllRecommandUserFragment allRecommandUserFragment = new AllRecommandUserFragment(1);
                    if (mType == 0) {
                        allRecommandUserFragment.setFromPageParamInfo(mXParentPageParamBean);
                    }
                    A13FragmentManager.getInstance().startActivity(getContext(), allRecommandUserFragment);
                }
            });
            // An item count of exactly 1 shows the empty block inside the header; any other count
            // hides it. The divider is visible in both branches.
            if (mAdapter.getItemCount() == 1) {
                mEmptyLine.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyLine.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
            // Gathers the ids of the slots actually filled, in slot order, for the one-time show
            // log below.
            List<Integer> userIds = new ArrayList<>();
            // Each slot is filled only when the list has that index and the entry is non-null, so
            // a null entry leaves its slot hidden and adds no id.
            if (mFoucsRecomUserBean.getList() != null && mFoucsRecomUserBean.getList().size() > 0 && mFoucsRecomUserBean.getList().get(0) != null) {
                userIds.add(mFoucsRecomUserBean.getList().get(0).getId());
                mItem1.setVisibility(View.VISIBLE);
                buildItem(mItem1, mImg, mTitle, mInfo, mLikeStatus, mFoucsRecomUserBean.getList().get(0));
            }
            if (mFoucsRecomUserBean.getList() != null && mFoucsRecomUserBean.getList().size() > 1 && mFoucsRecomUserBean.getList().get(1) != null) {
                userIds.add(mFoucsRecomUserBean.getList().get(1).getId());
                mItem2.setVisibility(View.VISIBLE);
                buildItem(mItem2, mImg2, mTitle2, mInfo2, mLikeStatus2, mFoucsRecomUserBean.getList().get(1));
            }
            if (mFoucsRecomUserBean.getList() != null && mFoucsRecomUserBean.getList().size() > 2 && mFoucsRecomUserBean.getList().get(2) != null) {
                userIds.add(mFoucsRecomUserBean.getList().get(2).getId());
                mItem3.setVisibility(View.VISIBLE);
                buildItem(mItem3, mImg3, mTitle3, mInfo3, mLikeStatus3, mFoucsRecomUserBean.getList().get(2));
            }
            if (!mHadShowUser) {
                A13LogManager.getInstance().recommendUserShow(mXParentPageParamBean, userIds);
            }
            mHadShowUser = true;
        }
    }

    /**
     * Draws one followed user. The fields and follow flag used here are the target-user variants
     * of the list item.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        private UserIconView mImg;
        private TextView mTitle;
        private TextView mInfo;
        private TextView mLikeStatus;
        private View headerLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = (UserIconView) itemView.findViewById(R.id.topic_img);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mInfo = (TextView) itemView.findViewById(R.id.info);
            mLikeStatus = (TextView) itemView.findViewById(R.id.like_status);
            headerLayout = itemView.findViewById(R.id.header);
            CommonUtil.boldText(mTitle);
        }

        private void changeStatus(FoucsUserListBean.DataBean.ListBean data, TextView likeStatus) {
            if (data == null || likeStatus == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            // Mirrors the header version but reads getIsTargetUserFocus. Only the value 1 gets the
            // followed style.
            if (data.getIsTargetUserFocus() == 1) {
                likeStatus.setBackgroundResource(R.drawable.bg_cc_50);
                likeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                likeStatus.setText("已关注");
            } else {
                likeStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                likeStatus.setTextColor(Color.parseColor("#FF7CC0"));
                likeStatus.setText(getString(R.string.focus));
            }
        }

        public void bindView(final FoucsUserListBean.DataBean.ListBean data, int position) {
            if (data == null || mTitle == null || mAdapter == null) {
                return;
            }
            // The section header inside the row shows only on position 1 while recommendations are
            // shown, which is the first followed user right below the recommend block.
            if (mHadLoadRecommend && position == 1) {
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }
            StringBuilder info = new StringBuilder();
            // Each count is added only when it is above 0, and the separator only when both are.
            // For example, 0 posts and 5 followers gives just the follower part, and 0 and 0
            // leaves the info line blank.
            if (data.getTargetTopicCount() > 0) {
                info.append(CommonUtil.buildNum(data.getTargetTopicCount()));
                info.append("动态");
            }
            if (data.getTargetFollowerCount() > 0) {
                if (data.getTargetTopicCount() > 0) {
                    info.append(" · ");
                    info.append(CommonUtil.buildNum(data.getTargetFollowerCount()));
                    info.append("粉丝");
                } else {
                    info.append(CommonUtil.buildNum(data.getTargetFollowerCount()));
                    info.append("粉丝");
                }
            }
            if (TextUtils.isEmpty(info)) {
                mInfo.setText("");
            } else {
                mInfo.setText(info);
            }


            changeStatus(data, mLikeStatus);
            mImg.bindView(data.getTargetAvatar(), data.getTargetAvatarAttachmentUrl(), data.getTargetVip());
            mTitle.setText(data.getTargetUserName());
            mLikeStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle as the header, but keyed by the target user's id and flag.
                    boolean isLike = data.getIsTargetUserFocus() == 0 ? false : true;
                    UserLikeManager.getInstance().userFoucs((Activity) getContext(), !isLike, data.getTargetUserId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(final String info) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded()) {
                                            return;
                                        }
                                        if (mLikeStatus == null || mAdapter == null) {
                                            return;
                                        }
                                        // Updates the shared list item itself, so the new state
                                        // survives recycling until the next reload. A full
                                        // notifyDataSetChanged then redraws every row.
                                        if (!isLike) {
                                            data.setIsTargetUserFocus(1);
                                        } else {
                                            data.setIsTargetUserFocus(0);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(String info) {
                            ToastUtil.getInstance().toast(info);
                        }
                    });
                }
            });

            // Tapping anywhere on the row opens the target user's profile. As in the header, only
            // type 0 passes page info along.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonInfoFragment personInfoFragment = new PersonInfoFragment(data.getTargetUserId());
                    if (mType == 0) {
                        personInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                    }
                    A13FragmentManager.getInstance().startPersonActivity(getContext(), personInfoFragment);
                }
            });
        }
    }
}
