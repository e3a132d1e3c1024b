/*
 * Shows a paged list of one user's comments, either game comments (mType 0) or topic comments (any
 * other mType), with like, open-detail and card-preview actions on each row. Loading is gated:
 * nothing is fetched until needLoadData() is called once. After that, loadTopicList requests pages
 * of mLimit rows by offset and hands each result to the base class through dataArrived or
 * loadDataFail. The fragment listens on EventBus for deletions. Each row's ItemViewHolder listens
 * for like events only while its view is attached, so rows changed on other screens are updated in
 * place.
 */
package com.netease.avg.a13.fragment.person;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.AutoTextview;
import com.netease.avg.a13.common.view.MyGridView1;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.CommentDeleteEvent;
import com.netease.avg.a13.event.GameCommentLikeEvent;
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
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the HeaderScrollHelper scrollable container: getScrollableView hands out the same
 * RecyclerView that the adapter fills.
 */
public class PersonSpeechFragment extends BasePageRecyclerViewFragment<PersonSayItemBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {
    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Stays false until needLoadData() runs, and loadTopicList returns early while it is false, so
     * base-class calls to loadData fetch nothing before then.
     */
    private boolean mNeedLoadData;
    /**
     * Used both as the path segment and as the userId query parameter of the list request.
     */
    private int mPersonId;
    /**
     * Read at bind and click time as well as load time. It chooses the request path, the like
     * target type, which like event a row reacts to, and which detail screen openCommentDetail
     * opens.
     */
    int mType = 0;// 0评论 1帖子

    @SuppressLint("ValidFragment")
    public PersonSpeechFragment() {
    }

    /**
     * The id and type are also kept in the arguments Bundle, so a fragment recreated by the system
     * through the empty constructor reads them back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public PersonSpeechFragment(int id, int type) {
        this.mPersonId = id;
        this.mType = type;
        Bundle args = new Bundle();
        args.putInt("personId", id);
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so the fields are set before the base class
        // starts its own setup. If the Bundle lacks "personId", the fields keep their current
        // values, which are 0 after the empty constructor.
        Bundle args = getArguments();
        if (args != null && args.containsKey("personId")) {
            mPersonId = args.getInt("personId");
            mType = args.getInt("type");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void initRecyclerView() {
        // Page size. Both the first request (offset 0) and each loadMore step use it.
        mLimit = 15;
        // Paired with the unregister in onDestroyView. Registering here rather than in onCreate
        // keeps the subscription tied to the view's lifetime.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager((RecyclerView.LayoutManager) mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("这家伙很懒~~");
        setEmptyImg(R.drawable.empty_1);
        // Kept for the card grid adapter's getView, which inflates its cells through this inflater
        // rather than the list adapter's.
        mInflate = LayoutInflater.from(getContext());
    }

    private LayoutInflater mInflate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_collect_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * One-shot switch. The first call enables loading and fetches page one. Later calls do
     * nothing, so calling it on every tab selection does not reload the list.
     */
    public void needLoadData() {
        if(!mNeedLoadData) {
            mNeedLoadData = true;
            loadData();
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void loadData() {
        // Always starts from offset 0. Later pages come from Adapter.loadMore.
        loadTopicList(0, mLimit);
    }

    private void loadTopicList(final long offset, long limit) {
        if(!mNeedLoadData) {
            return;
        }
        // The path ends in "/gameComment" for mType 0 and "/topicComment" otherwise. The same
        // request carries offset and limit as query parameters, for example offset 30 and limit 15
        // for the third page.
        StringBuilder urlBuilder = new StringBuilder("http://api.example/avg-portal-api/space/").append(mPersonId);
        if(mType == 0) {
            urlBuilder.append("/gameComment");
        } else {
            urlBuilder.append("/topicComment");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mPersonId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(urlBuilder.toString(), params, new ResultCallback<PersonSayItemBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(PersonSayItemBean response) {
                        // A null response or null data still reaches dataArrived as an empty list,
                        // so the base class gets a result on every successful call.
                        List list = new ArrayList();
                        if(response != null && response.getData() != null) {
                            list.addAll(response.getData());
                        }
                        dataArrived(list);
                    }
                }

        );
    }

    @Override
    public void onRefresh() {
        // Delegates entirely to the base class. setSwipeRefreshLayout is overridden empty, so this
        // runs only when something else calls onRefresh.
        reLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentDeleteEvent event) {
        // The event's type must equal this fragment's mType. Otherwise a deleted game comment
        // could remove a topic comment that has the same numeric id, or the reverse.
        if(event != null && event.mType == mType) {
            if(mAdapter != null) {
                mAdapter.deleteOneItem(event.mId);
            }
        }
    }


    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering after super.onDestroyView keeps the fragment subscribed through the base
        // teardown. A fragment whose view is rebuilt registers again in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void scrollToTop() {
        // Checks that the fragment is attached, the view exists and the list has rows, so calling
        // this before the first page arrives does nothing.
        if(isAdded() && mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Pages through the same mAdapterData the base class fills. It has no header or footer rows,
     * and it relies on mHasMore from the base class to decide whether a loading row exists.
     */
    class Adapter extends BasePageRecyclerViewAdapter<PersonSayItemBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void deleteOneItem(int id) {
            // The base removal runs first. The loop below then looks up the bean by id in
            // mAdapterData. If several beans share the id, the last one found is removed, and only
            // that one.
            super.deleteOneItem(id);
            PersonSayItemBean.DataBean item = null;
            for (PersonSayItemBean.DataBean bean: mAdapterData) {
                if(bean != null && bean.getId() == id) {
                    item = bean;
                }
            }
            // Does nothing when the id is not present, so a delete event for a comment that is not
            // loaded leaves the list untouched.
            if(item != null && mAdapterData.contains(item)) {
                mAdapterData.remove(item);
                notifyDataSetChanged();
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
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Moves the offset forward by one page before requesting, e.g. 0 → 15 → 30 with mLimit
            // 15.
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // add a holder
            View view = null;
            // Any view type other than the loading row gets the comment item layout, so an
            // unexpected type still renders as a comment.
            switch (viewType) {
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                case TYPE_ITEM:
                default:
                    view = mInflater.inflate(R.layout.person_comment_item_layout, parent, false);
                    ItemViewHolder holder = new ItemViewHolder(view);
                    return holder;
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if(holder instanceof ItemViewHolder) {
                // Guards against a position past the data list, which can happen while a removal
                // and a rebind overlap.
                if(mAdapterData.size() > position) {
                    final PersonSayItemBean.DataBean data = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                }
            } else if(holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page. Each time that row is
                // bound again, another loadMore runs and the offset advances again.
                loadMore();
            }
        }
    }

    /**
     * Binds one comment row. It holds the last bound bean in mDataBean so that like events
     * arriving later can be matched to the row by comment id.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        UserIconView mAuthorImage;
        TextView mAuthorName;
        TextView mCreateTime;
        AutoTextview mContent;
        ImageView mIcLike;
        TextView mLikeNum;
        TextView mCommentNum;
        TextView mFromName;
        ImageView mLvImg;
        MyGridView1 mGridView;
        View mListBottom;
        View mAuthorLayout;
        View mFromLayout;
        View mView;
        PersonSayItemBean.DataBean mDataBean;
        /**
         * Replaced on every successful like. It is posted to the base fragment's mHandler so the
         * UI update runs through that handler.
         */
        Runnable mLikeRunnable;

        public ItemViewHolder(View itemView) {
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
            // The subscription follows attachment, so only rows currently in the window receive
            // like events. A detached, recycled holder does not react.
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
         * Returns without binding when data is null or the fragment is no longer added. In that
         * case the row keeps whatever the previous bind left in it.
         */
        public void bindView(final PersonSayItemBean.DataBean data, final int position) {
            if(data == null || !PersonSpeechFragment.this.isAdded()) {
                return;
            }
            mDataBean = data;
            mCreateTime.setText(CommonUtil.longTimeToDate(data.getCreateTime()));
            // A missing author falls back to vip level 0 for the avatar badge.
            int vip = 0;
            if(data.getAuthor() != null) {
                vip = data.getAuthor().getVip();
            }
            mAuthorImage.bindView(data.getAuthorAvatar(), data.getAuthorAvatarAttachmentUrl(), vip);
            mAuthorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCommentDetail(data.getId(), data.getGameName());
                }
            });
            // One map per card, each keyed "image" to the card's index. With three cards the list
            // is [{image:0},{image:1},{image:2}]. The real card data goes to the grid adapter
            // separately.
            if(data.getCards() != null && data.getCards().size() > 0) {
                mGridView.setVisibility(View.VISIBLE);
                String[] from = {"image"};
                int[] to = {R.id.image};
                List<Map<String, Integer>> dataList = new ArrayList<>();
                for (int i = 0; i < data.getCards().size(); i++) {
                    Map<String, Integer> parms = new HashMap<String, Integer>();
                    parms.put("image", i);
                    dataList.add(parms);
                }
                // Inside ItemViewHolder, the name Adapter refers to the nested SimpleAdapter
                // subclass declared below, not the fragment's list Adapter.
                Adapter adapter = new Adapter(getContext(), dataList, R.layout.new_comment_card_item, from, to, data.getCards());
                mGridView.setAdapter(adapter);
            } else {
                mGridView.setVisibility(View.GONE);
            }
            // Game comments show the game name in 《》 brackets. Topic comments build a label from
            // the fallbacks below.
            if(mType == 0) {
                mFromName.setText("《" + data.getGameName() + "》");
            } else {
                // Order of choice: the topic title, then the content abstract converted from HTML,
                // then a label for topicType 2, 3 or 4, then a default label. For example, an
                // empty title, an empty abstract and topicType 3 give the type-3 label.
                String topicTitle = "";
                if(!TextUtils.isEmpty(data.getTopicTitle())) {
                    topicTitle = data.getTopicTitle();
                } else {
                    if(!TextUtils.isEmpty(data.getTopicContentAbstract())) {
                        topicTitle = CommonUtil.fromHtmlNoBreak(data.getTopicContentAbstract());
                    } else {
                        // 2图片 3视频 4语音
                        if(data.getTopicType() == 2) {
                            topicTitle = "图片";
                        } else if(data.getTopicType() == 3) {
                            topicTitle = "视频";
                        } else if(data.getTopicType() == 4) {
                            topicTitle = "语音";
                        }
                    }
                }
                if(TextUtils.isEmpty(topicTitle)) {
                    topicTitle = "动态";
                }
                mFromName.setText("<" + topicTitle + ">");
            }
            CommonUtil.setGradientBackground(mFromLayout, getActivity(), 4, "#F6F7F9");
            mCommentNum.setText(String.valueOf(data.getReplyCount()));
            mAuthorName.setText(data.getAuthorName());
            // Only the visibility depends on the content. setFaceText1 is called on every bind,
            // empty content included.
            if(TextUtils.isEmpty(data.getContent())) {
                mContent.setVisibility(View.GONE);
            } else {
                mContent.setVisibility(View.VISIBLE);
            }
            CommonUtil.setFaceText1(getContext(), data.getContent(), mContent);
            mLikeNum.setText(String.valueOf(data.getLikeCount()));
            // The click target follows mType at click time. Game comments open the game detail;
            // topic comments open the dynamic detail for the topic id.
            mFromLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mType == 0) {
                        BaseFragment fragment = new GameDetailFragment(data.getGameId(), "");
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    } else {
                        BaseFragment fragment = new MainDynamicDetailFragment(data.getTopicId(), 15, true);
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                    }
                }
            });
            // Taps on empty grid space open the comment, like taps on the row and the author area.
            // Only taps on a card cell open the card preview.
            mGridView.setOnTouchBlankPositionListener(new MyGridView1.OnTouchBlankPositionListener() {
                @Override
                public void onTouchBlank(MotionEvent event) {
                    openCommentDetail(data.getId(), data.getGameName());
                }
            });
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCommentDetail(data.getId(), data.getGameName());
                }
            });
            // The bottom spacer shows only on the last row. With 15 items that is position 14,
            // because getItemCount() equals position + 1 there.
            if(mAdapter != null && mAdapter.getItemCount() == position + 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            if(data.isLike()) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            mIcLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new state is the opposite of the bean's current flag. The target id is
                    // the game id for game comments and the topic id for topic comments, and
                    // data.getId() passes the comment id itself.
                    final boolean like = !data.isLike();
                    int id = data.getGameId();
                    int type = UserLikeManager.TYPE_GAME;
                    if(mType == 1) {
                        type = UserLikeManager.TYPE_TOPIC;
                        id = data.getTopicId();
                    }
                    // The UI is not changed until the manager reports success, so a failed request
                    // leaves the icon and count as they were.
                    UserLikeManager.getInstance().userCommentLike("", getActivity(), type, like, id, data.getId(), new UserLikeManager.UserLikeManagerListener() {

                        @Override
                        public void success(String msg) {
                            // Applies the toggle to the shared bean as well as the views. Liking
                            // adds 1 to the count and unliking subtracts 1, e.g. 9 → 10 → 9, so a
                            // later rebind of this bean shows the same value.
                            mLikeRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if(data != null) {
                                        if(mIcLike == null || !isAdded() || isDetached()) {
                                            return;
                                        }
                                        if(like) {
                                            ToastUtil.getInstance().toast("点赞成功");
                                            data.setLikeCount(data.getLikeCount() + 1);
                                            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                        } else {
                                            data.setLikeCount(data.getLikeCount() - 1);
                                            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                                        }
                                        data.setLike(like);
                                        mIcLike.setSelected(like);
                                        mLikeNum.setText(String.valueOf(data.getLikeCount()));
                                    }
                                }
                            };
                            // Posting is skipped when there is no handler or the fragment has
                            // left, so a reply that arrives late changes nothing.
                            if(mHandler != null && isAdded() && !isDetached()) {
                                mHandler.post(mLikeRunnable);
                            }
                        }

                        // Failure is ignored here. The manager is given the activity, and the row
                        // stays in its previous state.
                        @Override
                        public void fail(String msg) {
                        }
                    });

                }
            });
        }

        /**
         * Handles like changes made elsewhere for game comments, and only while this list shows
         * game comments. The bean is updated too, so the values survive recycling and rebinding.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(GameCommentLikeEvent event) {
            // The mType check keeps a game comment event from touching a topic comment row that
            // happens to have the same id.
            if(event != null && mLikeNum != null && mDataBean != null && mType == 0) {
                if(event.mId == mDataBean.getId()) {
                    mDataBean.setLike(event.mLike);
                    mDataBean.setLikeCount(event.mLikeNun);
                    mDataBean.setReplyCount(event.mCommentNum);
                    if(event.mLike) {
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

        /**
         * The topic-comment counterpart of the handler above. It applies only when mType is 1, and
         * it copies like state, like count and reply count into the bean the same way.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(TopicCommentLikeNewEvent event) {
            if(event != null && mLikeNum != null && mDataBean != null && mType == 1) {
                if(event.mId == mDataBean.getId()) {
                    mDataBean.setLike(event.mLike);
                    mDataBean.setLikeCount(event.mLikeNun);
                    mDataBean.setReplyCount(event.mCommentNum);
                    if(event.mLike) {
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

        /**
         * Fetches the single comment by id before navigating, so the detail screen gets fresh
         * data. Network failure shows a toast, and a missing comment shows the deleted-content
         * toast.
         */
        private void openCommentDetail(int id, final String gameName) {
            if(PersonSpeechFragment.this.mType == 0) {
                OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/comment/" + id, null, new ResultCallback<GameCommentOne>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.getInstance().toast("打开失败，请检查网络");
                    }

                    @Override
                    public void onResponse(GameCommentOne response) {
                        // Only the game branch uses gameName, which it passes on to
                        // GameCommentDetailFragment.
                        if(response != null && response.getData() != null) {
                            BaseFragment fragment = new GameCommentDetailFragment(response.getData(), gameName, "");
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        } else {
                            ToastUtil.getInstance().toastNoVersion("内容已删除");
                        }
                    }
                });
            } else {
                OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/comment/" + id, null, new ResultCallback<TopicCommentOne>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.getInstance().toast("打开失败，请检查网络");
                    }

                    @Override
                    public void onResponse(TopicCommentOne response) {
                        // The topic branch ignores gameName and opens CommentDetailFragment with 0
                        // as its second argument.
                        if(response == null || response.getData() == null) {
                            ToastUtil.getInstance().toast("内容已删除");
                            return;
                        }
                        CommentDetailFragment fragment = new CommentDetailFragment(response.getData(), 0);
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
            }

        }

        /**
         * Grid adapter for the card thumbnails of one comment. SimpleAdapter only supplies the row
         * count from the maps. getView draws each cell from mList instead of using the from/to
         * binding.
         */
        class Adapter extends SimpleAdapter {

            /**
             * A copy of the index maps passed to the constructor. getView does not read it.
             */
            private List<Map<String, Integer>> mData = new ArrayList<>();
            /**
             * Full card records converted to the box card type. The whole list is passed with the
             * tapped position to the big card viewer.
             */
            private List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();
            private List<GameCommentBean.DataBean.CardsBean> mList = new ArrayList<>();

            public Adapter(Context context, List<Map<String, Integer>> data, int resource, String[] from, int[] to, List<GameCommentBean.DataBean.CardsBean> list) {
                super(context, data, resource, from, to);
                // Each list is filled from the arguments, so the adapter holds its own lists
                // rather than the caller's.
                mData.addAll(data);
                mList.clear();
                mList.addAll(list);
                if(mList != null) {
                    // Null cards are skipped, so mBoxList can be shorter than mList when the
                    // source contains nulls.
                    for (GameCommentBean.DataBean.CardsBean bean : mList) {
                        if(bean != null) {
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean.setId(bean.getId());
                            cardsBean.setCover(bean.getCover());
                            cardsBean.setFileType(bean.getFileType());
                            cardsBean.setProperty(bean.getProperty());
                            cardsBean.setCardUrl(bean.getCardUrl());
                            cardsBean.setUserName(bean.getUserName());
                            cardsBean.setGameCardBoxId(bean.getGameCardBoxId());
                            cardsBean.setName(bean.getName());
                            cardsBean.setDescription(bean.getDescription());
                            mBoxList.add(cardsBean);
                        }
                    }
                }
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Inflates with no parent, so a new cell does not take layout params from the
                // grid. A recycled convertView is reused as is.
                if(convertView == null)
                    convertView = mInflate.inflate(R.layout.person_speech_card_item, null);
                PageCardView imageView = (PageCardView) convertView.findViewById(R.id.image);
                // A cell is bound only when the view exists and a non-null card sits at this
                // position. Otherwise the view is returned as it was inflated or recycled.
                if(imageView != null && mList != null && mList.size() > position && mList.get(position) != null) {
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    cardsBean.setId(mList.get(position).getId());
                    cardsBean.setCover(mList.get(position).getCover());
                    cardsBean.setFileType(mList.get(position).getFileType());
                    cardsBean.setProperty(mList.get(position).getProperty());
                    // The thumbnail gets only id, cover, file type and property. The other fields
                    // are needed only by the full viewer, which takes them from mBoxList.
                    imageView.bindView(cardsBean, 107);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {

                            // Opens the big card viewer on the whole mBoxList starting at the
                            // tapped position, with 2 as the last argument, through the
                            // share-activity route.
                            BaseFragment fragment = new MainBigPageCardFragment(mBoxList, position, 2);
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                        }
                    });
                }
                return convertView;
            }
        }
    }
}
