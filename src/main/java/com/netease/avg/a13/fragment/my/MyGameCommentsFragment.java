/*
 * Shows the signed-in user's own comments as a paged list, either game comments (page type 0) or
 * topic comments (any other type), chosen once through the constructor. Each page is fetched with
 * an offset and a limit, and the result is handed to the base class's dataArrived or loadDataFail,
 * which drive the shared adapter and the empty view. Binding the loading-more row asks for the
 * next page. Each row opens the comment's detail screen or its source, shows attached cards in a
 * grid, and toggles likes. EventBus events keep rows in step with likes, deletes, logins and tab
 * changes made elsewhere.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameCommentOne;
import com.netease.avg.a13.bean.PersonSayItemBean;
import com.netease.avg.a13.bean.TopicCommentOne;
import com.netease.avg.a13.bean.UserCommentBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.AutoTextview;
import com.netease.avg.a13.common.view.MyGridView1;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.CommentDeleteEvent;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.TopicCommentLikeNewEvent;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.topic.CommentDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGameCommentsFragment extends BasePageRecyclerViewFragment<PersonSayItemBean.DataBean> {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Set when the list is first built; the login handler compares against it to drop login events
     * that arrive during setup.
     */
    private long mStartTime;
    /**
     * 0 selects the game-comment endpoints, click targets and like type; every other value is
     * treated as topic comments, though only 0 and 1 get page metadata.
     */
    int mPageType = 0;
    /**
     * Kept as a field so onDestroyView can cancel a pull-to-refresh reload still waiting on the
     * handler.
     */
    private Runnable mReloadRunnable;
    /**
     * Built in initRecyclerView and used by the card grid adapter, so card cells can only be
     * inflated after the list has been set up.
     */
    private LayoutInflater mInflate;

    @SuppressLint("ValidFragment")
    public MyGameCommentsFragment() {

    }

    @SuppressLint("ValidFragment")
    public MyGameCommentsFragment(int type) {
        this.mPageType = type;
    }

    /**
     * Marks the request as a fresh load (mReloadData) so the base class can treat the arriving
     * page as a replacement rather than an append, then fetches from offset 0.
     */
    @Override
    protected void loadData() {
        mReloadData = true;
        loadCommentList(0, mLimit);
    }

    /**
     * Skips the network when nobody is signed in and shows the empty view instead, so a signed-out
     * user never gets a request fired for them.
     */
    private void loadCommentList(long offset, long limit) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 0x00000004);
            return;
        }
        // The endpoint depends only on mPageType, while offset and limit go as query parameters,
        // for example offset 15 and limit 15 for the second page.
        StringBuilder builder = new StringBuilder();
        if (mPageType == 0) {
            builder.append("http://portal.example/avg-portal-api/game/comment/my");
        } else {
            builder.append("http://portal.example/avg-portal-api/topic/comment/parent/my");
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(builder.toString(), params, new
                ResultCallback<UserCommentBean>() {

                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(UserCommentBean bean) {
                        // A missing body, data or list is turned into an empty list rather than
                        // ignored, so the base class still finishes the load and can show the
                        // empty state or stop paging.
                        if (bean != null && bean.getData() != null && bean.getData().getList() !=
                                null) {
                            dataArrived(bean.getData().getList());
                        } else {
                            List<PersonSayItemBean.DataBean> list = new ArrayList<>();
                            dataArrived(list);
                        }
                    }
                });
    }


    @Override
    protected void initRecyclerView() {
        // Fifteen items are requested per page; loadMore advances the offset by this same amount.
        mLimit = 15;
        mStartTime = System.currentTimeMillis();
        // Registered here and unregistered in onDestroyView; the two calls must stay paired, or
        // the fragment is registered twice or keeps receiving events after its views are gone.
        EventBus.getDefault().register(this);
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The empty text and image are set before any data arrives, so the first empty or
        // signed-out result already uses them.
        setEmptyText("暂无评论");
        setEmptyImg(R.drawable.empty_1);
        mInflate = LayoutInflater.from(getContext());
    }

    /**
     * Left empty so the base class's own swipe-refresh setup does nothing; the layout is wired
     * explicitly in initRecyclerView.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_comment_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a reload that onRefresh may still have queued, so it cannot run against a
        // destroyed view.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Ignore login changes that arrive within a second of the list being set up
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        // Any login change that gets past the one-second window reloads the whole list, so the
        // content always matches the current account or shows the signed-out empty view.
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentDeleteEvent event) {
        // Delete events carry a type that must equal this page's type; the same id can exist in
        // both the game and the topic list.
        if (event != null && event.mType == mPageType) {
            if (mAdapter != null) {
                mAdapter.deleteOneItem(event.mId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            // Exceptions from scrolling or reloading are caught and dropped, so an event that
            // arrives while the view is unusable does nothing.
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        // Only position 3 of the first-level change scrolls back to the top; other positions are
        // ignored.
        if (event != null && event.mPos == 3) {
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onRefresh() {
        // The reload waits 500 ms on the shared handler; if the handler is null nothing is posted
        // and the refresh does not reload.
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
    protected String setClassName() {
        // An empty class name is returned to the base class.
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setPageParamInfo() {
        // The base values are filled first, and then the page name, URL and detail type are
        // overridden per page type; a type other than 0 or 1 keeps the base values except for the
        // page type.
        super.setPageParamInfo();
        if (mPageType == 0) {
            mPageParamBean.setPageName("我的-评论-作品评论");
            mPageParamBean.setPageUrl("/me/comment#game");
            mPageParamBean.setPageDetailType("me_comment_game");
        } else if (mPageType == 1) {
            mPageParamBean.setPageName("我的-评论-动态评论");
            mPageParamBean.setPageUrl("/me/comment#topic");
            mPageParamBean.setPageDetailType("me_comment_topic");
        }
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    class Adapter extends BasePageRecyclerViewAdapter<PersonSayItemBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            // Paging continues only while the base class's mHasMore flag is set, which the base
            // class presumably updates from each page's size.
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Moves to the next page, for example offset 0 becomes 15 and then 30 with the limit
            // of 15.
            mOffset = mOffset + mLimit;
            loadCommentList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The position check skips rows whose data was removed after the binding was
            // scheduled.
            if (holder instanceof ItemViewHolder) {
                if (mAdapterData.size() > position) {
                    PersonSayItemBean.DataBean bean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(bean, position);
                }
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading-more footer is what starts the next page request, so the
                // footer only shows while more pages are expected.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    return new LoadMoreViewHolder(loadMoreView);
                case TYPE_ITEM:
                    View view = mInflater.inflate(R.layout.person_comment_item_layout, parent,
                            false);
                    return new ItemViewHolder(view);
                // Unknown view types fall back to an ordinary comment row instead of failing.
                default:
                    View viewdefault = mInflater.inflate(R.layout.person_comment_item_layout,
                            parent, false);
                    return new ItemViewHolder(viewdefault);
            }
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
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * After the base class's own handling, finds the comment with the given id in the adapter
         * data, removes it and redraws the list. If several rows share the id, the last one found
         * is removed; if none match, nothing changes.
         */
        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            PersonSayItemBean.DataBean bean = null;
            for (PersonSayItemBean.DataBean item : mAdapterData) {
                if (item != null && item.getId() == id) {
                    bean = item;
                }
            }
            if (bean != null && mAdapterData.contains(bean)) {
                mAdapterData.remove(bean);
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Holds one comment row and remembers its bound bean, so like events from detail screens can
     * update the row in place.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        View mView;
        UserIconView mAuthorImage;
        TextView mAuthorName;
        TextView mCreateTime;
        AutoTextview mContent;
        ImageView mIcLike;
        TextView mLikeNum;
        TextView mCommentNum;
        TextView mFromName;
        View mListBottom;
        View mAuthorLayout;
        MyGridView1 mGridView;
        View mFromLayout;
        ImageView mLvImg;
        View mDelStatus;
        View mLikeLayout;
        View mCommentLayout;
        /**
         * Replaced on each successful like so the UI update runs later on the fragment's handler.
         */
        Runnable mLikeRunnable;

        PersonSayItemBean.DataBean mDataBean;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            mView = itemView;
            mAuthorImage = (UserIconView) itemView.findViewById(R.id.author_image);
            mAuthorName = (TextView) itemView.findViewById(R.id.author_name);
            mCreateTime = (TextView) itemView.findViewById(R.id.create_time);
            mContent = (AutoTextview) itemView.findViewById(R.id.content);
            mIcLike = (ImageView) itemView.findViewById(R.id.ic_like);
            mLikeNum = (TextView) itemView.findViewById(R.id.like_num);
            mCommentNum = (TextView) itemView.findViewById(R.id.comment_num);
            mFromName = (TextView) itemView.findViewById(R.id.game_name);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mAuthorLayout = itemView.findViewById(R.id.author_layout);
            mFromLayout = itemView.findViewById(R.id.name_table);
            mGridView = (MyGridView1) itemView.findViewById(R.id.grid_view);
            mContent.setMaxLines(3);
            mLvImg = (ImageView) itemView.findViewById(R.id.author_lv);
            mDelStatus = itemView.findViewById(R.id.del_status);
            mLikeLayout = itemView.findViewById(R.id.like_layout);
            mCommentLayout = itemView.findViewById(R.id.comment_layout1);
            // The holder listens for EventBus events only while its view is attached to the
            // window, so recycled or off-screen rows neither receive nor react to like events.
            mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    EventBus.getDefault().register(ItemViewHolder.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    EventBus.getDefault().unregister(ItemViewHolder.this);
                }
            });
        }

        /**
         * Loads the single comment again by id, through the endpoint for the page type, before
         * opening its detail screen. The loaded bean is flagged as opened from this page, and a
         * response without data is reported as deleted content instead of opening an empty screen.
         * The name argument is used only by the game branch.
         */
        private void openGameComment(int commentId, final String name) {
            if (mPageType == 0) {
                OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/comment/my/" +
                        commentId, null, new ResultCallback<GameCommentOne>() {

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast("打开失败，请检查网络");
                    }

                    @Override
                    public void onResponse(GameCommentOne bean) {
                        if (bean != null && bean.getData() != null) {
                            bean.getData().setIsFromMyPage(1);
                            BaseFragment fragment = new GameCommentDetailFragment(bean.getData(),
                                    name, "");
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        } else {
                            ToastUtil.getInstance().toastNoVersion("内容已删除");
                        }
                    }
                });
            } else {
                OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/comment/parent/my/" +
                        commentId, null, new ResultCallback<TopicCommentOne>() {

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast("打开失败，请检查网络");
                    }

                    @Override
                    public void onResponse(TopicCommentOne bean) {
                        if (bean != null && bean.getData() != null) {
                            bean.getData().setIsFromMyPage(1);
                            BaseFragment fragment = new CommentDetailFragment(bean.getData(), 0);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        } else {
                            ToastUtil.getInstance().toast("内容已删除");
                        }
                    }
                });
            }
        }

        public void bindView(final PersonSayItemBean.DataBean dataBean, final int position) {
            // Skips binding once the fragment is no longer added, because the code below needs the
            // fragment's context, activity and resources.
            if (dataBean == null || !isAdded()) {
                return;
            }
            // Stored for the like event handlers, which match incoming events against this bean's
            // id.
            mDataBean = dataBean;
            mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));
            int vipType = 0;
            // A comment without an author bean shows the avatar with VIP type 0.
            if (dataBean.getAuthor() != null) {
                vipType = dataBean.getAuthor().getVip();
            }
            mAuthorImage.bindView(2, MyGameCommentsFragment.this, dataBean.getAuthorAvatar(),
                    dataBean.getAuthorAvatarAttachmentUrl(), vipType);
            // The author area, blank grid space and the whole row all open the same comment
            // detail, so taps outside the cards and source block lead to one place.
            mAuthorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGameComment(dataBean.getId(), dataBean.getGameName());
                }
            });
            // Each card gets a map from "image" to its index; SimpleAdapter uses those maps only
            // for the count, and getView reads the card list itself.
            if (dataBean.getCards() != null && dataBean.getCards().size() > 0) {
                mGridView.setVisibility(View.VISIBLE);
                String[] from = {"image"};
                int[] to = {R.id.image};
                List<Map<String, Integer>> data = new ArrayList<>();
                for (int i = 0; i < dataBean.getCards().size(); i++) {
                    Map<String, Integer> pair;
                    pair = new HashMap<String, Integer>();
                    pair.put("image", i);
                    data.add(pair);
                }
                Adapter adapter = new Adapter(getContext(), data, R.layout.new_comment_card_item,
                        from, to, dataBean.getCards());

                mGridView.setAdapter(adapter);
            } else {
                mGridView.setVisibility(View.GONE);
            }
            // A comment flagged as deleted shows the deleted marker and hides both the like and
            // the reply areas, so such rows cannot be liked from here.
            if (dataBean.getIsDelete() > 0) {
                mDelStatus.setVisibility(View.VISIBLE);
                mLikeLayout.setVisibility(View.GONE);
                mCommentLayout.setVisibility(View.GONE);
            } else {
                mDelStatus.setVisibility(View.GONE);
                mLikeLayout.setVisibility(View.VISIBLE);
                mCommentLayout.setVisibility(View.VISIBLE);
            }
            if (mPageType == 0) {
                mFromName.setText("《" + dataBean.getGameName() + "》");
            } else {
                String title = "";
                if (!TextUtils.isEmpty(dataBean.getTopicTitle())) {
                    title = dataBean.getTopicTitle();
                } else if (!TextUtils.isEmpty(dataBean.getTopicContentAbstract())) {
                    title = CommonUtil.fromHtmlNoBreak(dataBean.getTopicContentAbstract());
                } else if (dataBean.getTopicType() == 2) {
                    title = "图片";
                } else if (dataBean.getTopicType() == 3) {
                    title = "视频";
                } else if (dataBean.getTopicType() == 4) {
                    title = "语音";
                }
                if (TextUtils.isEmpty(title)) {
                    title = "动态";
                }
                mFromName.setText("<" + title + ">");
            }
            CommonUtil.setGradientBackground(mFromLayout, getActivity(), 4, "#F6F7F9");
            mCommentNum.setText(String.valueOf(dataBean.getReplyCount()));
            mAuthorName.setText(dataBean.getAuthorName());
            // An empty text only hides the content view; setFaceText1 is still called so the
            // view's text is set either way.
            if (TextUtils.isEmpty(dataBean.getContent())) {
                mContent.setVisibility(View.GONE);
            } else {
                mContent.setVisibility(View.VISIBLE);
            }
            CommonUtil.setFaceText1(getContext(), dataBean.getContent(), mContent);
            mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));
            // Tapping the source block opens the game for game comments, or the topic detail for
            // topic comments.
            mFromLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPageType == 0) {
                        BaseFragment fragment = new GameDetailFragment(dataBean.getGameId(), "");
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    } else {
                        BaseFragment fragment = new MainDynamicDetailFragment(dataBean.getTopicId
                                (), 15, true);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getActivity(),
                                fragment);
                    }
                }
            });
            mGridView.setOnTouchBlankPositionListener(new MyGridView1
                    .OnTouchBlankPositionListener() {
                @Override
                public void onTouchBlank(MotionEvent event) {
                    openGameComment(dataBean.getId(), dataBean.getGameName());
                }
            });
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGameComment(dataBean.getId(), dataBean.getGameName());
                }
            });
            // The bottom divider shows only on the last row; with 15 items it shows at position
            // 14.
            if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            if (dataBean.isLike()) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            mIcLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The new like state is the opposite of the bean's current state, taken when
                    // the tap happens.
                    final boolean is_like = !dataBean.isLike();
                    final int gameId = dataBean.getGameId();
                    int type = UserLikeManager.TYPE_GAME;
                    if (mPageType == 1) {
                        type = UserLikeManager.TYPE_TOPIC;
                    }
                    // The like target is the game id for game comments and the topic id for topic
                    // comments, and the comment's own id is always sent next to it.
                    int id = gameId;
                    if (mPageType == 1) {
                        id = dataBean.getTopicId();
                    }
                    UserLikeManager.getInstance().userCommentLike("", getActivity(), type, is_like, id, dataBean
                                    .getId(),
                            new UserLikeManager.UserLikeManagerListener() {

                                // A failed like request changes nothing, so the icon and count
                                // keep their old values.
                                @Override
                                public void fail(String msg) {

                                }

                                @Override
                                public void success(String msg) {
                                    // On success the bean and the row are updated through the
                                    // handler: the count goes up or down by one, the colour and
                                    // icon follow the new state, and only a like (not an unlike)
                                    // shows a toast. The check inside the runnable skips the
                                    // update if the fragment has been detached by the time it
                                    // runs.
                                    mLikeRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            if (dataBean != null && mIcLike != null && isAdded()
                                                    && !isDetached()) {
                                                if (is_like) {
                                                    ToastUtil.getInstance().toast("点赞成功");
                                                    dataBean.setLikeCount(dataBean.getLikeCount() +
                                                            1);
                                                    mLikeNum.setTextColor(getResources().getColor(R
                                                            .color.main_theme_color));
                                                } else {
                                                    dataBean.setLikeCount(dataBean.getLikeCount() -
                                                            1);
                                                    mLikeNum.setTextColor(getResources().getColor(R
                                                            .color.text_color_99));
                                                }
                                                dataBean.setLike(is_like);
                                                mIcLike.setSelected(is_like);
                                                mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));
                                            }
                                        }
                                    };
                                    if (mHandler != null && isAdded() && !isDetached()) {
                                        mHandler.post(mLikeRunnable);
                                    }
                                }
                            });
                }
            });
        }

        /**
         * Grid adapter for a comment's cards. It also builds a parallel list in the card-box
         * format, which the full-page card viewer takes when one card is tapped.
         */
        class Adapter extends SimpleAdapter {
            private List<Map<String, Integer>> mData = new ArrayList<Map<String, Integer>>();
            private List<GameCommentBean.DataBean.CardsBean> mList = new ArrayList<>();
            private List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

            public Adapter(Context context, List<Map<String, Integer>> data, int resource,
                           String[] from, int[] to, List<GameCommentBean.DataBean.CardsBean> list) {
                super(context, data, resource, from, to);
                // The maps are copied, and the card list is copied into mList, so later changes to
                // the caller's lists do not affect this adapter.
                mData.addAll(data);
                mList.clear();
                mList.addAll(list);
                // Null cards are skipped while building the box list; each remaining card has its
                // id, cover, file type, property, URL, owner, box id, name and description copied.
                if (mList != null) {
                    for (GameCommentBean.DataBean.CardsBean item : mList) {
                        if (item != null) {
                            GameBoxBean.DataBean.BoxesBean.CardsBean box = new GameBoxBean.DataBean
                                    .BoxesBean.CardsBean();
                            box.setId(item.getId());
                            box.setCover(item.getCover());
                            box.setFileType(item.getFileType());
                            box.setProperty(item.getProperty());
                            box.setCardUrl(item.getCardUrl());
                            box.setUserName(item.getUserName());
                            box.setGameCardBoxId(item.getGameCardBoxId());
                            box.setName(item.getName());
                            box.setDescription(item.getDescription());
                            mBoxList.add(box);
                        }
                    }
                }
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                if (convertView == null) {

                    // Cells are inflated with the fragment's inflater and a card-item layout of
                    // their own, not with the layout passed to the constructor; convertView is
                    // reused when given.
                    convertView = mInflate.inflate(R.layout.person_speech_card_item, null);
                }
                PageCardView textView = (PageCardView) convertView.findViewById(R.id.image);
                if (textView != null) {
                    if (mList != null && mList.size() > position && mList.get(position) != null) {
                        // The cell only needs the id, cover, file type and property, so it gets a
                        // small bean holding just those before it is bound in mode 107.
                        final GameBoxBean.DataBean.BoxesBean.CardsBean item = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        item.setId(mList.get(position).getId());
                        item.setCover(mList.get(position).getCover());
                        item.setFileType(mList.get(position).getFileType());
                        item.setProperty(mList.get(position).getProperty());
                        textView.bindView(item, 107);
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the full-page card viewer on the whole box list at the
                                // tapped position, in mode 2, tagged with the parent page's
                                // parameters.
                                BaseFragment fragment = new MainBigPageCardFragment(mBoxList,
                                        position,
                                        2);
                                fragment.setFromPageParamInfo(mXParentPageParamBean);
                                A13FragmentManager.getInstance().startShareActivity(getActivity(),
                                        fragment);
                            }
                        });
                    }
                }
                return convertView;
            }
        }

        /**
         * Applies a like or reply change made elsewhere to this row. It acts only on the game page
         * and only when the event's id equals the bound comment's id. Both the bean and the views
         * are updated, so a later rebind shows the same values.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(GameCommentLikeEvent event) {
            if (event != null && mLikeNum != null && mDataBean != null && mPageType == 0 &&
                    event.mId == mDataBean.getId()) {
                mDataBean.setLike(event.mLike);
                mDataBean.setLikeCount(event.mLikeNun);
                mDataBean.setReplyCount(event.mCommentNum);
                if (event.mLike) {
                    mIcLike.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mIcLike.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                // The counts from the event are shown through buildNumZero, whereas bindView and
                // the like click use plain String.valueOf.
                mLikeNum.setText(CommonUtil.buildNumZero(event.mLikeNun));
                mCommentNum.setText(CommonUtil.buildNumZero(event.mCommentNum));
            }
        }

        /**
         * The topic version of the handler above: it acts only when the page type is 1 and the
         * event's id equals the bound comment's id, and it updates the like state, like count and
         * reply count the same way.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(TopicCommentLikeNewEvent event) {
            if (event != null && mLikeNum != null && mDataBean != null && mPageType == 1 &&
                    event
                            .mId == mDataBean.getId()) {
                mDataBean.setLike(event.mLike);
                mDataBean.setLikeCount(event.mLikeNun);
                mDataBean.setReplyCount(event.mCommentNum);
                if (event.mLike) {
                    mIcLike.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mIcLike.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                mLikeNum.setText(CommonUtil.buildNumZero(event.mLikeNun));
                mCommentNum.setText(CommonUtil.buildNumZero(event.mCommentNum));
            }
        }
    }

}
