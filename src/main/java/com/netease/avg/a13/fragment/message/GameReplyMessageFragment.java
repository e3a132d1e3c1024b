/*
 * Shows the signed-in user's game reply messages as a paged list that loads by offset from a
 * portal endpoint. loadData requests offset 0, and each further page is started by loadMore,
 * either when the loading row is bound or when the block footer is tapped. Responses go back to
 * the base fragment through dataArrived or dataArrivedGame. Each row's holder wires actions for
 * liking, replying, reporting, opening the game and opening the parent comment. Two EventBus
 * subscriptions share the fields mHadRedMessage and mHadBlock with the holders: a read event hides
 * every "new" tag, and a block event removes one sender's rows from the shown list.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameBoxBean.DataBean.BoxesBean.CardsBean;
import com.netease.avg.a13.bean.GameCommentOne;
import com.netease.avg.a13.bean.MessageDataBean;
import com.netease.avg.a13.bean.MessageDataBean.DataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.ReplyBottomPopView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameReplyMessageFragment extends BasePageRecyclerViewFragment<DataBean> {
    /**
     * Holds the latest bottom popup so that the click handler created with it can dismiss it. Each
     * row tap replaces it with a new one.
     */
    private PopupWindow mReplyPopView;
    /**
     * Holds the nonzero blocked count from the latest response that reported one. A response for
     * offset 0 resets it first. Nonzero selects the blocked variant of the end-of-list text.
     */
    private int mHadBlock = 0;
    /**
     * Set once by a read event and never cleared here. While true, no row shows its "new" tag,
     * whatever each message's isRead value is.
     */
    private boolean mHadRedMessage = false;
    /**
     * Set true by loadMore and cleared by either network callback. It keeps the loading row from
     * starting a second request while one page is still pending.
     */
    private boolean mPageLoading = false;

    @SuppressLint("ValidFragment")
    public GameReplyMessageFragment() {
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Fetches one page of reply messages with the given offset and limit as query parameters. Both
     * callbacks clear mPageLoading first, so a failed page does not leave paging blocked.
     */
    private void loadMessageList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api");
        url.append("/message/reply").append("/game/v2");
        OkHttpManager.getInstance().
                getAsyn(url.toString(), params, new ResultCallback<MessageDataBean>() {
                    @Override
                    public void onFailure(String e) {
                        mPageLoading = false;
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(MessageDataBean response) {
                        mPageLoading = false;
                        int blocked = 0;
                        // A first-page response clears the blocked count kept from earlier pages.
                        // Later pages leave it alone unless they report a new nonzero count.
                        if (offset == 0) {
                            mHadBlock = 0;
                        }
                        // A missing body or missing data is passed on as an empty list, so the
                        // base fragment still completes the load instead of waiting.
                        if (response == null || response.getData() == null) {
                            List<DataBean> data = new ArrayList<>();
                            dataArrived(data);
                        } else {
                            blocked = response.getData().getBlocked();
                            // A zero blocked count on a later page keeps the count recorded
                            // earlier, so the blocked bottom text stays once any page reported
                            // blocking.
                            if (blocked != 0) {
                                mHadBlock = blocked;
                            }
                            // The raw blocked count and the request offset go along with the list,
                            // so the base handling can tell a first page from an appended one.
                            dataArrivedGame(blocked, offset,
                                    response.getData().getList());
                        }
                    }
                });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void initRecyclerView() {
        // Registration here is paired with the unregister in onDestroyView. Both event handlers
        // depend on it and use mAdapter, which is created on the next line.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("回复我的", true);
        setEmptyText("还没收到任何消息哦~");
        setEmptyImg(R.drawable.empty_1);
    }

    @Override
    protected void loadData() {
        // Always starts from offset 0. loadMore advances the offset for later pages.
        loadMessageList(0, mLimit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reply_fragment_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Jumps to the first row. Any exception from the scroll is swallowed, so callers can invoke it
     * at any time the view exists.
     */
    public void scrollToTpo() {
        if (mRecyclerView != null) {
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ReadMessageEvent event) {
        if (event == null) {
            return;
        }
        // Only type 2 read events apply to this list. A full refresh rebinds every visible row, so
        // the "new" tags disappear at once.
        if (event.getType() == 2) {
            mHadRedMessage = true;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(SupperDoEvent event) {
        // Works on a copy of the adapter's data, so the rows are only replaced through
        // dataArrivedGame and never changed in place.
        List<DataBean> mData = new ArrayList<>();
        mData.addAll(mAdapter.getData());
        if (event != null && event.mType == 1 && event.mStatus == 1) {
            // drop every message sent by the user the event refers to
            boolean deleteFlag = false;
            // Walks backwards so that removing index i does not shift the indexes still to be
            // visited. For example, removing index 5 of 8 leaves 0 to 4 unchanged.
            for (int i = mData.size() - 1; i >= 0; i--) {
                if (mData.get(i).getFromUserId() == event.mUserId) {
                    mData.remove(i);
                    deleteFlag = true;
                }
            }
            if (deleteFlag) {
                // Runs only when at least one row was removed. The filtered copy is handed back
                // with a blocked count of 1 and offset 0.
                dataArrivedGame(1, 0, mData);
            }
        }
    }

    class Adapter extends BasePageRecyclerViewAdapter<DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            int type = TYPE_ITEM;
            if (position == 0) {
                type = TYPE_ITEM;
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    type = TYPE_FOOTER;
                }
                return type;
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    type = TYPE_LOADING_MORE;
                } else if (hasFooter()) {
                    type = TYPE_FOOTER;
                }
                return type;
            } else {
                type = TYPE_ITEM;
            }
            return type;
        }

        @Override
        public int getItemCount() {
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
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        /**
         * Footer for lists cut short by blocking. Tapping it switches to its second state and
         * forces another page to load.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType1;
            View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            public void bindView() {
                // Every bind resets the footer to its first state, because a recycled footer may
                // still show the second one.
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            // Forces paging back on so that the next layout shows a loading row.
                            // loadMore is called directly here, without checking mPageLoading.
                            mHasMore = true;
                            loadMore();
                        }
                    });
                }
            }
        }

        @Override
        public void loadMore() {
            mPageLoading = true;
            mOffset = mOffset + mLimit;
            loadMessageList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Item rows index the data list directly by adapter position. This works because
                // no header row precedes them.
                DataBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page, so reaching the end of
                // the list fetches more, unless a page request is still pending.
                if (!mPageLoading) {
                    loadMore();
                }
            } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                ((FooterViewHolder) holder).bindView();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            switch (viewType) {
                case TYPE_ITEM:
                    itemView = mInflater.inflate(R.layout.message_reply_list_item, parent, false);
                    return new ItemViewHolder(itemView);
                case TYPE_LOADING_MORE:
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(itemView);
                case TYPE_FOOTER:
                    itemView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(itemView);
            }
            // Any unknown view type falls back to an ordinary message row.
            itemView = mInflater.inflate(R.layout.message_reply_list_item, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        PageCardView mTopicImage;
        TextView mMessageType;
        UserIconView mAuthorImage;
        TextView mTopicName;
        TextView mCreateTime;
        TextView mContent;
        TextView mAuthorName;
        View mListBottom;
        View mNewTag;
        View mRightLayout;
        TextView mGameName;
        ImageView mLikeImg;
        TextView mLikeNum;
        View mLikeLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTopicImage = itemView.findViewById(R.id.topic_image);
            mMessageType = itemView.findViewById(R.id.message_type);
            mAuthorImage = itemView.findViewById(R.id.author_image);
            mTopicName = itemView.findViewById(R.id.topic_name);
            mCreateTime = itemView.findViewById(R.id.create_time);
            mContent = itemView.findViewById(R.id.content);
            mAuthorName = itemView.findViewById(R.id.name);
            mListBottom = itemView.findViewById(R.id.list_bottom_layout);
            mNewTag = itemView.findViewById(R.id.new_tag);
            mLikeImg = (ImageView) itemView.findViewById(R.id.ic_like);
            mLikeNum = (TextView) itemView.findViewById(R.id.like_num);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mLikeLayout = itemView.findViewById(R.id.like_layout);
            mRightLayout = itemView.findViewById(R.id.right_layout);
        }

        private void likeClick(final DataBean dataBean) {
            // A like is only ever added. An already selected icon only shows a toast saying a like
            // cannot be withdrawn. The request covers the reply message's game, parent and target.
            if (!mLikeImg.isSelected()) {
                UserLikeManager.getInstance().userReplyLike(getActivity(), UserLikeManager.TYPE_GAME, true, dataBean.getGameId(),
                        dataBean.getParentId(), dataBean.getTargetId(),
                        new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast(msg);
                            }

                            @Override
                            public void success(String msg) {
                                // The success callback posts its UI work to the main thread, and
                                // only while the fragment is still attached to an activity.
                                // Exceptions in that work are swallowed.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The bean is changed only if it is not already
                                                // liked, so a repeated success never counts the same
                                                // like twice. The bean is changed as well as the
                                                // views so that a later rebind of this row shows the
                                                // same state.
                                                if (dataBean != null && dataBean.getTargetIsLike() != 1) {
                                                    dataBean.setTargetIsLike(1);
                                                    dataBean.setTargetLikeCount(dataBean.getTargetLikeCount() + 1);
                                                }
                                                if (mLikeImg != null) {
                                                    mLikeImg.setSelected(true);
                                                }
                                                // show the new like count locally without reloading
                                                if (mLikeNum != null && dataBean != null) {
                                                    mLikeNum.setTextColor(GameReplyMessageFragment.this.getResources().getColor(R.color.main_theme_color));
                                                    // Shows the bean's updated count, for example 4
                                                    // becomes 5.
                                                    mLikeNum.setText(String.valueOf(dataBean.getTargetLikeCount()));
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                            }
                        });
            } else {
                ToastUtil.getInstance().toast("不可取消点赞");
            }

        }

        public void bindView(final DataBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }

            // Every listener and visibility below is set again on each bind because holders are
            // recycled. A view left out would keep the state of the message shown before.
            mAuthorImage.bindView(dataBean.getFromUserAvatar(), dataBean.getFromUserAvatarAttachmentUrl(), dataBean.getFromUserVip());

            // A row is marked new only while the message is unread and no read event has arrived.
            if (dataBean.getIsRead() != 1 && !mHadRedMessage) {
                mNewTag.setVisibility(View.VISIBLE);
            } else {
                mNewTag.setVisibility(View.GONE);
            }

            mLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeClick(dataBean);
                }
            });

            // A non-empty game name gets a leading '#', for example "Foo" becomes "#Foo". An empty
            // one clears the text left by a recycled row.
            if (TextUtils.isEmpty(dataBean.getGameName())) {
                mGameName.setText("");
            } else {
                mGameName.setText("#" + dataBean.getGameName());
            }

            mGameName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment mFragment = new GameDetailFragment(dataBean.getGameId(), dataBean.getGameName());
                    mFragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), mFragment);
                }
            });

            mRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the parent comment with user id 0 and an empty name. The popup's reply
                    // action passes the sender's id and name instead.
                    openGameComment(dataBean.getParentId(), dataBean.getGameName(), 0, "");
                }
            });

            // The bottom text area gets no click handler of its own, and the line that follows
            // attaches the row tap to mView.
            mListBottom.setOnClickListener(null);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is built with the current like state and the sender's id. Block
                    // and cancel only dismiss it here.
                    ReplyBottomPopView mReplyBottomPopView = new ReplyBottomPopView(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View item) {
                            switch (item.getId()) {
                                case R.id.block_someone:
                                case R.id.cancel:
                                    mReplyPopView.dismiss();
                                    break;
                                case R.id.like:
                                    likeClick(dataBean);
                                    mReplyPopView.dismiss();
                                    break;
                                case R.id.reply:
                                    openGameComment(dataBean.getParentId(), dataBean.getGameName(),
                                            dataBean.getFromUserId(), dataBean.getFromUserName());
                                    mReplyPopView.dismiss();
                                    break;
                                case R.id.report:
                                    BaseFragment mFragment = new ReportFragment(ReportFragment.GAME_COMMENT_RE, dataBean.getTargetId(),
                                            dataBean.getTargetContent());
                                    mFragment.setFromPageParamInfo(mXParentPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getContext(),
                                            mFragment);
                                    mReplyPopView.dismiss();
                                    break;
                            }
                        }
                    }, mLikeImg.isSelected(), dataBean.getFromUserId());
                    mReplyPopView = CommonUtil.getSharePopupView(getActivity(), mReplyBottomPopView);
                    if (mReplyPopView != null) {
                        // Dims the activity background to 0.3 alpha while the popup is shown at
                        // the bottom of the fragment's view.
                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                        mReplyPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            });

            // Both parent views are hidden first, so that only the branch taken below shows one of
            // them on a recycled row.
            mTopicName.setVisibility(View.GONE);
            mTopicImage.setVisibility(View.INVISIBLE);
            // A reply whose text is empty shows a deleted-content placeholder. Its row tap and
            // like handlers are removed so that no action can target it.
            if (!TextUtils.isEmpty(dataBean.getTargetContent())) {
                mContent.setText(CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()));

            } else {
                mContent.setText("#此内容已被删除#");
                mView.setOnClickListener(null);
                mLikeLayout.setOnClickListener(null);
            }
            if (dataBean.getMessageType() == 11) {
                // The parent text is checked after HTML parsing, so markup with no visible text
                // counts as empty. In that case the first parent card is shown, and without cards
                // a deleted-comment placeholder disables opening the parent.
                if (!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getParentContent()))) {
                    mTopicName.setText(CommonUtil.fromHtmlNoBreak(dataBean.getParentContent()));
                    mTopicName.setVisibility(View.VISIBLE);
                } else if (dataBean.getParentCards() != null && dataBean.getParentCards().size() > 0) {
                    mTopicImage.setVisibility(View.VISIBLE);
                    if (dataBean.getParentCards().get(0) != null) {
                        // Copies only id, cover, file type and property of the first card into the
                        // bean type that the card view binds.
                        CardsBean cardBean = new CardsBean();
                        cardBean.setId(dataBean.getParentCards().get(0).getId());
                        cardBean.setCover(dataBean.getParentCards().get(0).getCover());
                        cardBean.setFileType(dataBean.getParentCards().get(0).getFileType());
                        cardBean.setProperty(dataBean.getParentCards().get(0).getProperty());
                        mTopicImage.setVisibility(View.VISIBLE);
                        mTopicImage.bindView(cardBean, 61);
                    }
                } else {
                    mTopicName.setText("#评论已被删除#");
                    mTopicName.setVisibility(View.VISIBLE);
                    mRightLayout.setOnClickListener(null);
                    mView.setOnClickListener(null);
                }
            } else {
                if (!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getParentContent()))) {
                    mTopicName.setText(CommonUtil.fromHtmlNoBreak(dataBean.getParentContent()));
                    mTopicName.setVisibility(View.VISIBLE);
                } else if (dataBean.getParentCards() != null && dataBean.getParentCards().size() > 0) {
                    mTopicImage.setVisibility(View.VISIBLE);
                    if (dataBean.getParentCards().get(0) != null) {
                        CardsBean cardBean = new CardsBean();
                        cardBean.setId(dataBean.getParentCards().get(0).getId());
                        cardBean.setCover(dataBean.getParentCards().get(0).getCover());
                        cardBean.setFileType(dataBean.getParentCards().get(0).getFileType());
                        cardBean.setProperty(dataBean.getParentCards().get(0).getProperty());
                        mTopicImage.setVisibility(View.VISIBLE);
                        mTopicImage.bindView(cardBean, 61);
                    }
                } else {
                    mTopicName.setText("#评论已被删除#");
                    mTopicName.setVisibility(View.VISIBLE);
                    mRightLayout.setOnClickListener(null);
                    mView.setOnClickListener(null);
                    mLikeLayout.setOnClickListener(null);
                }
            }

            if (dataBean.getTargetIsLike() == 1) {
                mLikeImg.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mLikeImg.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            // Shows the count, for example 3, but a count of 0 shows the like label instead of a
            // number.
            mLikeNum.setText(String.valueOf(dataBean.getTargetLikeCount()));
            if (dataBean.getTargetLikeCount() == 0) {
                mLikeNum.setText("点赞");
            }

            mCreateTime.setText(CommonUtil.longTimeToDateMessage(dataBean.getCreateTime()));
            mAuthorName.setText(dataBean.getFromUserName());
            // Type 11 messages are labelled as replies to the user's comment, and all other types
            // as replies to the user.
            if (dataBean.getMessageType() == 11) {
                mMessageType.setText("回复了你的评论");
            } else {
                mMessageType.setText("回复了你");
            }

            // Both the sender's name and avatar open that sender's profile.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openPersonInfo(getContext(), dataBean.getFromUserId(), mXParentPageParamBean);
                }
            };
            mAuthorName.setOnClickListener(onClickListener);
            mAuthorImage.setOnClickListener(onClickListener);

            // The end-of-list text appears only when this item is the adapter's last row, meaning
            // no loading row or footer follows it. mHadBlock then picks the plain or blocked
            // wording.
            if (position + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
                TextView mListBottomText = (TextView) mListBottom.findViewById(R.id.list_bottom);
                if (mHadBlock == 0) {
                    mListBottomText.setText(R.string.list_bottom_text);
                } else {
                    mListBottomText.setText(R.string.list_bottom_text_block);
                }
            } else {
                mListBottom.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Loads one game comment by id and opens its detail page, passing the given user to reply to.
     * Id 0 with an empty name opens it without one. A failure shows a network toast, and a missing
     * body is reported as deleted content.
     */
    private void openGameComment(final int id, final String gameName,
                                 final int userId, final String userName) {
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api");
        url.append("/game/comment").append("/");
        url.append(id);
        OkHttpManager.getInstance().
                getAsyn(url.toString(), null,
                        new ResultCallback<GameCommentOne>() {
                            @Override
                            public void onFailure(String e) {
                                ToastUtil.getInstance().toast("打开失败，请检查网络");
                            }

                            @Override
                            public void onResponse(GameCommentOne response) {
                                if (response != null && response.getData() != null) {
                                    BaseFragment fragment =
                                            new GameCommentDetailFragment(response.getData(), gameName, "", userId, userName);
                                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                                    A13FragmentManager.getInstance().
                                            startActivity(getContext(),
                                                    fragment);
                                } else {
                                    ToastUtil.getInstance().toastNoVersion("内容已删除");
                                }

                            }
                        });
    }

}
