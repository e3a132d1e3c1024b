/*
 * Shows a paged list of messages in which another user mentioned the current user, fetched from
 * the portal's message/at/v2 endpoint, with each row showing the sender, the mentioning text, the
 * referenced topic or game comment, and a like control. initRecyclerView registers this fragment
 * with EventBus and installs the adapter, and loadData fetches the first page at offset 0. Binding
 * the loading-more row calls Adapter.loadMore, which advances mOffset and fetches the next page,
 * and every response is handed to the base class through dataArrivedGame or dataArrived. mHadBlock
 * and mHadRedMessage are fragment-wide state read by every row during binding, and the two
 * EventBus handlers change them or the list and then redraw. Registration happens in
 * initRecyclerView and is undone in onDestroyView.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentOne;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.MessageDataBean;
import com.netease.avg.a13.bean.TopicCommentOne;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.ReplyBottomPopView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.AddGameCommentFragmentNew;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AtMessageFragment
        extends BasePageRecyclerViewFragment<MessageDataBean.DataBean>
{

    /**
     * Popup opened by the most recent row tap; the popup's own click handler dismisses it through
     * this field, so each row tap replaces it and only the latest popup is dismissed.
     */
    private PopupWindow mReplyPopView;
    /**
     * Blocked-message count reported by the server. It is reset to 0 when the first page loads,
     * and any later non-zero count overwrites it. The last item row reads it to choose its bottom
     * text.
     */
    private int mHadBlock = 0;
    /**
     * Becomes true when a ReadMessageEvent of type 3 arrives, and is not reset anywhere in this
     * class. Once true, every row hides its new tag whatever its own isRead value.
     */
    private boolean mHadRedMessage = false;

    @SuppressLint("ValidFragment")
    public AtMessageFragment()
    {
        super();

    }

    @Override
    protected String setClassName()
    {
        return "";
    }

    /**
     * Sets up the list and the screen's title, empty text and empty image. Its EventBus
     * registration is balanced by the unregister in onDestroyView.
     */
    @Override
    protected void initRecyclerView()
    {
        // Registering here lets the two @Subscribe handlers at the end of the class receive read
        // and block events while the view exists.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        setTitle("回复我的", true);
        setEmptyText("还没收到任何消息哦~");
        setEmptyImg(R.drawable.empty_1);
    }

    /**
     * Requests only the first page, offset 0 and mLimit items; later pages are requested by
     * Adapter.loadMore.
     */
    @Override
    protected void loadData()
    {
        loadMessageList(0, mLimit);
    }

    /**
     * Overridden with an empty body, so a refresh request from the base class does not reload the
     * list on this screen.
     */
    @Override
    public void onRefresh()
    {

    }

    /**
     * Empty override, so the base class's swipe-refresh setup is replaced by doing nothing.
     */
    @Override
    protected void setSwipeRefreshLayout()
    {

    }

    /**
     * Inflates this screen's own layout without attaching it to the container, as onCreateView
     * requires.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater
                .inflate(R.layout.reply_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Lays out mAdapterData with at most one extra trailing row, either a loading-more row or a
     * block footer. hasHeader always returns false, so no header row is ever produced.
     */
    class Adapter extends BasePageRecyclerViewAdapter<MessageDataBean.DataBean>

    {

        public Adapter(Context context)
        {
            super(context);
        }

        /**
         * Reads the fragment's paging flag, so the base class's page handling decides whether a
         * loading row is shown.
         */
        @Override
        public boolean hasMore()
        {
            return mHasMore;
        }

        @Override
        public boolean hasHeader()
        {
            return false;
        }

        /**
         * The block footer appears only when the fragment's mHasBlockFooter flag is set.
         */
        @Override
        public boolean hasFooter()
        {
            return mHasBlockFooter;
        }

        /**
         * Advances the offset before fetching; with mLimit 20, successive calls request offsets
         * 20, 40 and so on. Each call issues a new request, and it runs whenever the loading row
         * is bound.
         */
        @Override
        public void loadMore()
        {
            mOffset = mOffset + mLimit;
            loadMessageList(mOffset, mLimit);
        }

        @Override
        public int getItemCount()
        {
            // hasHeader is always false, so this branch and the hasHeader branch below never
            // apply. With 10 items the count is 11 if more pages exist or a footer is enabled, and
            // 10 otherwise. With no items it is 1 if a footer is enabled and 0 if not, even when
            // hasMore is true.
            if (mAdapterData.size() != 0 && hasHeader() && hasMore())
            {
                return mAdapterData.size() + 2;
            }
            else if (mAdapterData.size() != 0 && hasMore())
            {
                return mAdapterData.size() + 1;
            }
            else if (mAdapterData.size() != 0 && hasFooter())
            {
                return mAdapterData.size() + 1;
            }
            else if (hasHeader())
            {
                return mAdapterData.size() + 1;
            }
            else if (hasFooter())
            {
                return mAdapterData.size() + 1;
            }
            else
            {
                return mAdapterData.size();

            }
        }

        // 1: normal item, 2: load more, 3: block footer
        @Override
        public int getItemViewType(int position)
        {
            // Position 0 is the footer only when the list is empty and a footer is enabled, which
            // matches getItemCount returning 1 in exactly that case.
            if (position == 0)
            {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0)
                {
                    return TYPE_FOOTER;
                }
                return TYPE_ITEM;
            }
            else if (position == getItemCount() - 1)
            {
                // The loading row takes precedence over the footer at the last position, matching
                // getItemCount, which adds only one extra row. When neither applies, the last
                // position is an ordinary message.
                if (hasMore())
                {
                    return TYPE_LOADING_MORE;
                }
                else if (hasFooter())
                {
                    return TYPE_FOOTER;
                }
                else
                {
                    return TYPE_ITEM;
                }
            }
            else
            {
                return TYPE_ITEM;
            }
        }

        /**
         * Item positions index mAdapterData directly because there is no header row.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position)
        {
            if (holder instanceof ItemViewHolder)
            {
                final MessageDataBean.DataBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);

            }
            else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder)
            {
                // Binding the loading row fetches the next page, so scrolling to the bottom is
                // what drives paging.
                loadMore();
            }
            else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder)
            {
                ((FooterViewHolder) holder).bindView();
            }
        }

        /**
         * Any view type other than loading or footer falls back to the message row layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType)
        {
            View itemView;
            switch (viewType)
            {
                case TYPE_ITEM:
                    itemView = mInflater
                            .inflate(R.layout.message_reply_list_item, parent, false);
                    return new ItemViewHolder(itemView);
                case TYPE_LOADING_MORE:
                    itemView = mInflater
                            .inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new BasePageRecyclerViewFragment.LoadMoreViewHolder(itemView);
                case TYPE_FOOTER:
                    itemView = mInflater
                            .inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(itemView);
                default:
                    itemView = mInflater
                            .inflate(R.layout.message_reply_list_item, parent, false);
                    return new ItemViewHolder(itemView);

            }
        }

        /**
         * Block footer with two states, type_0 and type_1. Tapping it switches to the second
         * state, marks that more data exists and requests the next page.
         */
        protected class FooterViewHolder
                extends BasePageRecyclerViewFragment.FooterViewHolder
        {

            View mType1;
            View mType2;

            public FooterViewHolder(View itemView)
            {
                super(itemView);
                // A null itemView leaves both state views null, and bindView then skips all setup.
                if (itemView != null)
                {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            public void bindView()
            {
                // Each bind restores the first state and re-attaches the tap handler, so a
                // recycled footer does not keep the state from an earlier tap.
                if (mType1 != null)
                {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            // Setting the flag before loading makes hasMore() return true from now
                            // on, until the base class changes mHasMore after the response.
                            mHasMore = true;
                            Adapter.this.loadMore();
                        }
                    });
                }
            }
        }

    }

    /**
     * One message row. Child views are looked up once in the constructor, and bindView resets
     * visibility and listeners on each bind because holders are recycled between messages.
     */
    class ItemViewHolder
            extends BaseRecyclerViewHolder
    {
        View mRightLayout;
        PageCardView mTopicImage;
        ImageView mTopicImage1;
        View mListBottom;
        UserIconView mAuthorImage;
        TextView mContent;
        TextView mLikeNum;
        ImageView mLikeImg;
        TextView mAuthorName;
        TextView mMessageType;
        TextView mTopicName;
        TextView mCreateTime;
        TextView mGameName;
        View mLikeLayout;
        View mNewTag;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            mTopicImage = itemView.findViewById(R.id.topic_image);
            mMessageType = itemView.findViewById(R.id.message_type);
            mAuthorImage = itemView.findViewById(R.id.author_image);
            mTopicName = itemView.findViewById(R.id.topic_name);
            mTopicImage1 = itemView.findViewById(R.id.topic_image_1);
            mCreateTime = itemView.findViewById(R.id.create_time);
            mContent = itemView.findViewById(R.id.content);
            mAuthorName = itemView.findViewById(R.id.name);
            mListBottom = itemView.findViewById(R.id.list_bottom_layout);
            mNewTag = itemView.findViewById(R.id.new_tag);
            mLikeImg = itemView.findViewById(R.id.ic_like);
            mLikeNum = itemView.findViewById(R.id.like_num);
            mGameName = itemView.findViewById(R.id.game_name);
            mLikeLayout = itemView.findViewById(R.id.like_layout);
            mRightLayout = itemView.findViewById(R.id.right_layout);
        }

        /**
         * Fills a row in this order: sender and new tag, click handlers, the mentioning content,
         * the referenced item, like state, time, label, profile links, and the list-bottom block.
         * Later steps may null listeners set by earlier ones when content is deleted, so the order
         * of these blocks matters.
         */
        public void bindView(final MessageDataBean.DataBean dataBean, final int position)
        {
            if (dataBean == null)
            {
                return;
            }
            mAuthorImage.bindView(dataBean.getFromUserAvatar(),
                    dataBean.getFromUserAvatarAttachmentUrl(), dataBean.getFromUserVip());
            // The tag hides if the server marked this message read or if the read event has
            // arrived for this screen.
            if (dataBean.getIsRead() == 1 || mHadRedMessage)
            {
                mNewTag.setVisibility(View.GONE);
            }
            else
            {
                mNewTag.setVisibility(View.VISIBLE);
            }
            // Both branches set empty text, so the game name is blank on every row.
            if (TextUtils.isEmpty(dataBean.getGameName()))
            {
                mGameName.setText("");
            }
            else
            {
                mGameName.setText("");
            }
            // Tapping the reference area with message type 12 opens the parent game comment, type
            // 11 opens the target game comment, and any other type opens the topic detail.
            mRightLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (dataBean.getMessageType() == 12)
                    {
                        openGameComment(dataBean.getParentId(),
                                dataBean.getGameName(), 0, "");
                    }
                    else if (dataBean.getMessageType() == 11)
                    {
                        openGameComment(dataBean.getTargetId(),
                                dataBean.getGameName(), 0, "");
                    }
                    else
                    {
                        openTopic(dataBean.getTopicId(), dataBean.getTopicName());
                    }
                }
            });
            // Removes any listener left on the list-bottom view by a recycled row.
            mListBottom.setOnClickListener(null);
            mLikeLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    likeClick(dataBean);
                }
            });
            // Tapping the row builds a bottom popup. The popup receives the current like state
            // from mLikeImg, the value 1 and the sender id, and its click handler dispatches on
            // the tapped view's id.
            mView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ReplyBottomPopView view = new ReplyBottomPopView(
                            getActivity(), new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Ids not listed here leave the popup open.
                            switch (v.getId())
                            {
                                // The block option only dismisses the popup in this handler.
                                case R.id.block_someone:
                                    mReplyPopView.dismiss();
                                    break;
                                case R.id.like:
                                    likeClick(dataBean);
                                    mReplyPopView.dismiss();
                                    break;
                                case R.id.cancel:
                                    mReplyPopView.dismiss();
                                    break;
                                // The report kind follows the message type: 21 reports the topic
                                // with its content, 22 a topic comment, 23 a topic comment reply,
                                // 11 a game comment, and every other type a game comment reply.
                                // Types other than 21 pass the target id and target content.
                                case R.id.report:
                                    BaseFragment fragment;
                                    if (dataBean.getMessageType() == 21)
                                    {
                                        fragment = new ReportFragment(ReportFragment.TOPIC,
                                                dataBean.getTopicId(), dataBean.getTopicContent());
                                    }
                                    else if (dataBean.getMessageType() == 22)
                                    {
                                        fragment = new ReportFragment(ReportFragment.TOPIC_COMMENT,
                                                dataBean.getTargetId(), dataBean.getTargetContent());
                                    }
                                    else if (dataBean.getMessageType() == 23)
                                    {
                                        fragment = new ReportFragment(ReportFragment.TOPIC_COMMENT_RE,
                                                dataBean.getTargetId(), dataBean.getTargetContent());
                                    }
                                    else
                                    {
                                        if (dataBean.getMessageType() == 11)
                                        {
                                            fragment = new ReportFragment(ReportFragment.GAME_COMMENT,
                                                    dataBean.getTargetId(), dataBean.getTargetContent());
                                        }
                                        else
                                        {
                                            fragment = new ReportFragment(ReportFragment.GAME_COMMENT_RE,
                                                    dataBean.getTargetId(), dataBean.getTargetContent());
                                        }
                                    }
                                    // The report page receives this screen's page parameters
                                    // before it is started, and the popup is closed afterwards.
                                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                                    A13FragmentManager.getInstance()
                                            .startActivity(getContext(), fragment);
                                    mReplyPopView.dismiss();;
                                    break;
                                // The reply target follows the message type: 21 opens a
                                // new-comment page for the topic, 22 fetches the target topic
                                // comment, 23 fetches the parent comment addressed to the sender,
                                // 11 fetches the target game comment, and 12 fetches the parent
                                // game comment addressed to the sender. Any other type only closes
                                // the popup.
                                case R.id.reply:
                                    if (dataBean.getMessageType() == 21)
                                    {
                                        fragment = new AddGameCommentFragmentNew(-1, dataBean.getTopicId(), -1, false);
                                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                                        A13FragmentManager.getInstance()
                                                .startActivity(getContext(), fragment);
                                    }
                                    else if (dataBean.getMessageType() == 22)
                                    {
                                        openTopicComment(dataBean.getTargetId(), 0, "");
                                    }
                                    else if (dataBean.getMessageType() == 23)
                                    {
                                        openTopicComment(dataBean.getParentId(), dataBean.getFromUserId(), dataBean.getFromUserName());
                                    }
                                    else if (dataBean.getMessageType() == 11)
                                    {
                                        openGameComment(dataBean.getTargetId(),
                                                dataBean.getGameName(), 0, "");
                                    }
                                    else if (dataBean.getMessageType() == 12)
                                    {
                                        openGameComment(dataBean.getParentId(),
                                                dataBean.getGameName(), dataBean.getFromUserId(),
                                                dataBean.getFromUserName());
                                    }
                                    mReplyPopView.dismiss();
                                    break;
                            }
                        }
                    }, mLikeImg.isSelected(), 1, dataBean.getFromUserId());
                    // The popup comes from CommonUtil. The background is dimmed to alpha 0.3 and
                    // the popup is shown at the bottom centre of the fragment's root view, only
                    // when a popup was returned.
                    mReplyPopView = CommonUtil.getSharePopupView(getActivity(), view);
                    if (mReplyPopView != null)
                    {
                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                        mReplyPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            });
            // Hides the reference views and shows the content view before the type checks below,
            // so a recycled row does not keep visibility from its previous message.
            mTopicName.setVisibility(View.GONE);
            mTopicImage.setVisibility(View.GONE);
            mTopicImage1.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);

            // For a topic mention (type 21), the content line is hidden while the topic exists. If
            // the topic is deleted, the line shows the deleted marker and row and like taps are
            // disabled.
            if (dataBean.getMessageType() == 21)
            {
                if (dataBean.getIsTopicDeleted() != 1)
                {
                    mContent.setText("");
                    mContent.setVisibility(View.GONE);
                }
                else
                {
                    mContent.setVisibility(View.VISIBLE);
                    mContent.setText("#此内容已被删除#");
                    mView.setOnClickListener(null);
                    mLikeLayout.setOnClickListener(null);
                }
            }
            else if (dataBean.getMessageType() == 23 || dataBean.getMessageType() == 22)
            {
                // Types 22 and 23 show the target comment only if the topic is not deleted and the
                // content is non-empty after HTML conversion. Otherwise they show the deleted
                // marker and remove the row and like listeners.
                if (dataBean.getIsTopicDeleted() != 1)
                {
                    mContent.setVisibility(View.VISIBLE);
                    // Emptiness is judged on the fromHtml result, while the text shown uses
                    // fromHtmlNoBreak.
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getTargetContent())))
                    {
                        mContent.setText(CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()));
                    }
                    else
                    {
                        mContent.setText("#此内容已被删除#");
                        mView.setOnClickListener(null);
                        mLikeLayout.setOnClickListener(null);
                    }
                }
                else
                {
                    mContent.setVisibility(View.VISIBLE);
                    mContent.setText("#此内容已被删除#");
                    mView.setOnClickListener(null);
                    mLikeLayout.setOnClickListener(null);
                }
            }
            else
            {
                // Other types ignore the topic-deleted flag and rely only on whether the target
                // content is empty.
                if (!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getTargetContent())))
                {
                    mContent.setText(CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()));
                }
                else
                {
                    mContent.setText("#此内容已被删除#");
                    mView.setOnClickListener(null);
                    mLikeLayout.setOnClickListener(null);
                }
            }

            // The reference area for game-comment types shows, in order of preference: the comment
            // text (target for 11, parent for 12), then the first attached card as an image, then
            // the deleted marker with the reference and row taps disabled.
            if (dataBean.getMessageType() == 11)
            {
                if (!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getTargetContent())))
                {
                    mTopicName
                            .setText(CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()));
                    mTopicName.setVisibility(View.VISIBLE);
                }
                else if (dataBean.getTargetCards() != null && dataBean.getTargetCards().size() > 0)
                {
                    mTopicImage.setVisibility(View.VISIBLE);
                    // When the first card entry is null, the image view is made visible but
                    // nothing is bound to it.
                    if (dataBean.getTargetCards().get(0) != null)
                    {
                        // PageCardView.bindView takes a CardsBean, so id, cover, file type and
                        // property are copied from the first card into a new one.
                        GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        card.setId(dataBean.getTargetCards().get(0).getId());
                        card.setCover(dataBean.getTargetCards().get(0).getCover());
                        card.setFileType(dataBean.getTargetCards().get(0).getFileType());
                        card.setProperty(dataBean.getTargetCards().get(0).getProperty());
                        mTopicImage.setVisibility(View.VISIBLE);
                        mTopicImage.bindView(card, 61);
                    }
                }
                else
                {
                    mTopicName.setText("#此内容已被删除#");
                    mTopicName.setVisibility(View.VISIBLE);
                    mRightLayout.setOnClickListener(null);
                    mView.setOnClickListener(null);
                }
            }
            else if (dataBean.getMessageType() == 12)
            {
                if (!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getParentContent())))
                {
                    mTopicName
                            .setText(CommonUtil.fromHtmlNoBreak(dataBean.getParentContent()));
                    mTopicName.setVisibility(View.VISIBLE);
                }
                else if (dataBean.getParentCards() != null && dataBean.getParentCards().size() > 0)
                {
                    mTopicImage.setVisibility(View.VISIBLE);
                    if (dataBean.getParentCards().get(0) != null)
                    {
                        GameBoxBean.DataBean.BoxesBean.CardsBean card = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        card.setId(dataBean.getParentCards().get(0).getId());
                        card.setCover(dataBean.getParentCards().get(0).getCover());
                        card.setFileType(dataBean.getParentCards().get(0).getFileType());
                        card.setProperty(dataBean.getParentCards().get(0).getProperty());
                        mTopicImage.setVisibility(View.VISIBLE);
                        mTopicImage.bindView(card, 61);
                    }
                }
                else
                {
                    mTopicName.setText("#此内容已被删除#");
                    mTopicName.setVisibility(View.VISIBLE);
                    mRightLayout.setOnClickListener(null);
                    mView.setOnClickListener(null);
                }
            }
            else
            {
                // Remains empty unless a video thumbnail or an image res is found below; its value
                // picks between an image and the topic's text.
                String cover = "";

                // A deleted topic shows the marker and disables both the reference and row taps,
                // skipping any cover lookup.
                if (dataBean.getIsTopicDeleted() == 1)
                {
                    mTopicName.setText("#此内容已被删除#");
                    mTopicName.setVisibility(View.VISIBLE);
                    mRightLayout.setOnClickListener(null);
                    mView.setOnClickListener(null);
                }
                else
                {
                    // 3: video topic, 4: voice topic
                    if (dataBean.getTopicType() == 3)
                    {
                        // Parses the video info as a JSON array and takes the thumbnail of the
                        // first entry with a non-empty res. For example, in an array whose first
                        // entry has an empty res and whose second has res "a" and thumbnail "t",
                        // the cover becomes "t".
                        if (!TextUtils.isEmpty(dataBean.getTopicVideoInfo()))
                        {
                            List<VideoInfoBean> videoInfoList = new ArrayList<>();
                            Gson gson = new Gson();
                            try
                            {
                                JsonParser parser = new JsonParser();  //创建JSON解析器
                                // A parse failure or a non-array value is caught below and leaves
                                // cover empty, so the row falls back to the topic name or content.
                                JsonArray array = parser.parse(dataBean.getTopicVideoInfo()).getAsJsonArray();
                                for (JsonElement video : array)
                                {
                                    VideoInfoBean bean = gson.fromJson(video, VideoInfoBean.class);
                                    if (bean != null && !TextUtils.isEmpty(bean.getRes()))
                                    {
                                        videoInfoList.add(bean);
                                        cover = bean.getThumbnail();
                                        break;
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                    else if (dataBean.getTopicType() == 4)
                    {
                        // A voice topic shows the voice placeholder. cover stays empty, so the
                        // name or content fallback below can also be shown.
                        mTopicImage.setVisibility(View.VISIBLE);
                        mTopicImage.bindVoicePage();
                    }
                    else if (!TextUtils.isEmpty(dataBean.getTopicImageInfo()))
                    {
                        // Image info is parsed the same way as video, but the cover is the first
                        // non-empty res itself rather than a thumbnail.
                        List<ImageInfoBean> imageInfoList = new ArrayList<>();
                        Gson gson = new Gson();
                        try
                        {
                            JsonParser parser = new JsonParser();  //创建JSON解析器
                            JsonArray array = parser.parse(dataBean.getTopicImageInfo()).getAsJsonArray();
                            for (JsonElement image : array)
                            {
                                ImageInfoBean bean = gson.fromJson(image, ImageInfoBean.class);
                                if (bean != null && !TextUtils.isEmpty(bean.getRes()))
                                {
                                    cover = bean.getRes();
                                    break;
                                }
                            }
                        }
                        catch (Exception e)
                        {

                        }

                    }
                    // Fallback order: cover image, then topic name, then HTML topic content. If
                    // all are empty, the name view stays hidden with empty text.
                    mTopicName.setText("");
                    if (!TextUtils.isEmpty(cover))
                    {
                        mTopicImage.setVisibility(View.VISIBLE);
                        mTopicImage.bindPage(cover);
                    }
                    else if (!TextUtils.isEmpty(dataBean.getTopicName()))
                    {
                        mTopicName.setText(dataBean.getTopicName());
                        mTopicName.setVisibility(View.VISIBLE);
                    }
                    else if (!TextUtils.isEmpty(dataBean.getTopicContent()))
                    {
                        mTopicName.setText(CommonUtil.fromHtmlNoBreak(dataBean.getTopicContent()));
                        mTopicName.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Like state comes from the server field targetIsLike, where 1 means liked, and it
            // sets both the icon selection and the count colour.
            if (dataBean.getTargetIsLike() == 1)
            {
                mLikeImg.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            }
            else
            {
                mLikeImg.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            // A count of 0 is replaced by the like label. After a toggle, likeClick writes the raw
            // count with String.valueOf, without this label or buildNum formatting.
            mLikeNum.setText(CommonUtil.buildNum(dataBean.getTargetLikeCount()));
            if (dataBean.getTargetLikeCount() == 0)
            {
                mLikeNum.setText("点赞");
            }
            // Type 21 is labelled as a mention in a post, and 22 and every other type as a mention
            // in a comment.
            mCreateTime.setText(CommonUtil.longTimeToDateMessage(dataBean.getCreateTime()));
            mAuthorName.setText(dataBean.getFromUserName());
            if (dataBean.getMessageType() == 21)
            {
                mMessageType.setText("在动态中@了你");
            }
            else if (dataBean.getMessageType() == 22)
            {
                mMessageType.setText("在评论中@了你");
            }
            else
            {
                mMessageType.setText("在评论中@了你");
            }
            // One listener shared by the name and the avatar opens the sender's profile.
            View.OnClickListener listener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CommonUtil.openPersonInfo(getContext(), dataBean.getFromUserId(), mXParentPageParamBean);
                }
            };
            mAuthorName.setOnClickListener(listener);
            mAuthorImage.setOnClickListener(listener);
            // True only when this row is the last adapter position, so while a loading or footer
            // row exists, no message row shows the bottom block.
            if (position + 1 == mAdapter.getItemCount())
            {
                mListBottom.setVisibility(View.VISIBLE);
                TextView text = mListBottom.findViewById(R.id.list_bottom);
                // With no blocked messages the plain end-of-list text is shown, and with any
                // blocked count the blocked variant.
                if (mHadBlock == 0)
                {
                    text.setText(R.string.list_bottom_text);
                }
                else
                {
                    text.setText(R.string.list_bottom_text_block);
                }

            }
            else
            {
                mListBottom.setVisibility(View.GONE);
            }
        }

        /**
         * Sends a like or unlike for the item the message refers to, requesting the opposite of
         * the icon's current selection. On success the runnable flips the row's icon, colour and
         * count. On failure the server's message is shown as a toast and the row is unchanged.
         */
        private void likeClick(final MessageDataBean.DataBean dataBean)
        {
            final Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    // A detached fragment has no activity, so the UI update is skipped; the
                    // server-side change has already succeeded.
                    if (getActivity() != null)
                    {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    // The new state is decided from the icon's current selection,
                                    // not from the server reply. For example, a liked row with
                                    // count 5 becomes unselected with count 4 and text "4".
                                    if (mLikeImg.isSelected())
                                    {
                                        if (mLikeImg != null)
                                        {
                                            mLikeImg.setSelected(false);
                                        }
                                        if (mLikeNum != null && dataBean != null)
                                        {
                                            mLikeNum.setTextColor(getOuterFragment().getResources().getColor(R.color.text_color_99));
                                            dataBean.setTargetIsLike(0);
                                            dataBean.setTargetLikeCount(dataBean.getTargetLikeCount() - 1);
                                            mLikeNum.setText(String.valueOf(dataBean.getTargetLikeCount()));
                                        }
                                    }
                                    else
                                    {
                                        if (mLikeImg != null)
                                        {
                                            mLikeImg.setSelected(true);
                                        }
                                        if (mLikeNum != null && dataBean != null)
                                        {
                                            mLikeNum.setTextColor(getOuterFragment().getResources().getColor(R.color.main_theme_color));
                                            dataBean.setTargetIsLike(1);
                                            dataBean.setTargetLikeCount(dataBean.getTargetLikeCount() + 1);
                                            mLikeNum.setText(String.valueOf(dataBean.getTargetLikeCount()));
                                        }
                                    }
                                }
                                catch (Exception e)
                                {

                                }
                            }
                        });
                    }
                }
            };
            // Type 11 likes a game comment by game id and target id, type 12 likes a game reply
            // using game, parent and target ids, type 21 likes the topic itself, and every other
            // type likes a topic comment by topic id and target id.
            if (dataBean.getMessageType() == 11)
            {
                UserLikeManager.getInstance()
                        .userCommentLike("", (Activity) getContext(), UserLikeManager.TYPE_GAME, !mLikeImg.isSelected(),
                                dataBean.getGameId(), dataBean.getTargetId(), new UserLikeManager.UserLikeManagerListener()
                                {
                                    @Override
                                    public void fail(String content)
                                    {
                                        ToastUtil.getInstance().toast(content);
                                    }

                                    @Override
                                    public void success(String msg)
                                    {
                                        runnable.run();
                                    }
                                });
            }
            else if (dataBean.getMessageType() == 12)
            {
                UserLikeManager.getInstance()
                        .userReplyLike(getActivity(), UserLikeManager.TYPE_GAME, !mLikeImg.isSelected(),
                                dataBean.getGameId(), dataBean.getParentId(), dataBean.getTargetId(), new UserLikeManager.UserLikeManagerListener()
                                {
                                    @Override
                                    public void fail(String content)
                                    {
                                        ToastUtil.getInstance().toast(content);
                                    }

                                    @Override
                                    public void success(String msg)
                                    {
                                        runnable.run();
                                    }
                                });
            }
            else if (dataBean.getMessageType() == 21)
            {
                UserLikeManager.getInstance().userLike("topic_detail",
                        getActivity(), UserLikeManager.TYPE_TOPIC, !mLikeImg.isSelected(),
                        dataBean.getTopicId(), new UserLikeManager.UserLikeManagerListener()
                        {
                            @Override
                            public void fail(String content)
                            {
                                ToastUtil.getInstance().toast(content);
                            }

                            @Override
                            public void success(String msg)
                            {
                                runnable.run();
                            }
                        });
            }
            else
            {
                UserLikeManager.getInstance()
                        .userCommentLike("", getActivity(), UserLikeManager.TYPE_TOPIC, !mLikeImg.isSelected(),
                                dataBean.getTopicId(), dataBean.getTargetId(), new UserLikeManager.UserLikeManagerListener()
                                {
                                    @Override
                                    public void fail(String content)
                                    {
                                        ToastUtil.getInstance().toast(content);
                                    }

                                    @Override
                                    public void success(String msg)
                                    {
                                        runnable.run();
                                    }
                                });
            }
        }

        /**
         * Gives the inner runnables access to the enclosing fragment, whose resources supply the
         * like colours.
         */
        final AtMessageFragment getOuterFragment()
        {
            return AtMessageFragment.this;
        }

    }

    /**
     * Fetches one page of mention messages with offset and limit query parameters. A network
     * failure goes to loadDataFail, and a successful response is handed to the base class's
     * arrival methods.
     */
    private void loadMessageList(final long offset, long limit)
    {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("offset", String.valueOf(offset));
        parms.put("limit", String.valueOf(limit));
        StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/message/at/v2");
        OkHttpManager.getInstance().getAsyn(url.toString(), parms, new ResultCallback<MessageDataBean>()
        {
            @Override
            public void onFailure(String errorMsg)
            {
                loadDataFail();
            }

            @Override
            public void onResponse(MessageDataBean response)
            {
                // The first page clears the blocked count so a fresh load does not keep the value
                // from an earlier session.
                if (offset == 0)
                {
                    mHadBlock = 0;
                }
                if (response != null && response.getData() != null)
                {
                    // Only a non-zero count overwrites mHadBlock. For example, page 1 reporting 2
                    // and page 2 reporting 0 leaves it at 2.
                    int blockCount = response.getData().getBlocked();
                    if (blockCount != 0)
                    {
                        mHadBlock = blockCount;
                    }
                    // The blocked count and the offset go to dataArrivedGame along with the list,
                    // so the base class can tell a first page from an appended one.
                    dataArrivedGame(blockCount, offset, response.getData().getList());
                }
                else
                {
                    // A null response or missing data is delivered as an empty page through
                    // dataArrived, not as a failure.
                    List<MessageDataBean.DataBean> dataList =
                            new ArrayList<>();
                    dataArrived(dataList);
                }
            }
        });
    }

    /**
     * Fetches a game comment by id and opens its detail page with the game name and a reply
     * target. Callers pass 0 and an empty name when the page should not be addressed to anyone. A
     * null body shows the deleted notice, and a network failure shows the open-failed toast.
     */
    private void openGameComment(int commentId, final String gameName, final int toUserId,
                                 final String toUserName)
    {
        StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/game/comment/");
        url.append(commentId);
        OkHttpManager.getInstance().getAsyn(url.toString(), null, new ResultCallback<GameCommentOne>()
        {
            @Override
            public void onFailure(String errorMsg)
            {
                ToastUtil.getInstance().toast("打开失败，请检查网络");
            }

            @Override
            public void onResponse(GameCommentOne response)
            {
                if (response != null && response.getData() != null)
                {
                    BaseFragment replyFragment = new GameCommentDetailFragment(response.getData(),
                            gameName, "", toUserId, toUserName);
                    replyFragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), replyFragment);
                }
                else
                {
                    ToastUtil.getInstance().toastNoVersion("内容已删除");
                }
            }
        });
    }

    /**
     * Opens the topic detail in a share-style activity with this screen's page parameters.
     * topicName is not passed on.
     */
    private void openTopic(int topicId, String topicName)
    {
        BaseFragment fragment = new MainDynamicDetailFragment(topicId, 10, true);
        fragment.setFromPageParamInfo(mXParentPageParamBean);
        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
    }

    /**
     * Same flow as openGameComment but for topic comments: fetch by id, then open the comment
     * detail addressed to toUserId and toUserName, or toast on a null body or failure.
     */
    private void openTopicComment(int commentId, final int toUserId,
                                  final String toUserName)
    {
        StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/topic/comment/");
        url.append(commentId);
        OkHttpManager.getInstance().getAsyn(url.toString(), null, new ResultCallback<TopicCommentOne>()
        {
            @Override
            public void onFailure(String errorMsg)
            {
                ToastUtil.getInstance().toast("打开失败，请检查网络");
            }

            @Override
            public void onResponse(TopicCommentOne response)
            {
                if (response != null && response.getData() != null)
                {
                    BaseFragment replyFragment = new CommentDetailFragment(response.getData(),
                            toUserId, toUserName);
                    replyFragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), replyFragment);
                }
                else
                {
                    ToastUtil.getInstance().toast("内容已删除");
                }
            }
        });
    }

    /**
     * Jumps the list to its first row. Any exception from the scroll is swallowed, and nothing
     * happens before the RecyclerView exists.
     */
    public void scrollToTpo()
    {

        if (mRecyclerView != null)
        {
            try
            {
                mRecyclerView.scrollToPosition(0);
            }
            catch (Exception e)
            {

            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Balances the register in initRecyclerView so the destroyed view no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 阅读消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadMessageEvent event)
    {
        // Only a type 3 read event concerns this screen. It sets the fragment-wide flag and
        // redraws every row so all new tags hide.
        if (event != null)
        {
            if (event.getType() == 3)
            {
                mHadRedMessage = true;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles a block event. When mType and mStatus are both 1, every message from the blocked
     * user is removed and the trimmed list is republished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(SupperDoEvent event)
    {
        // Works on a copy of the adapter data, so items are removed from the copy rather than from
        // the list the adapter holds.
        List<MessageDataBean.DataBean> list = new ArrayList<>();
        list.addAll(mAdapter.getData());
        if (event != null && event.mType == 1 && event.mStatus == 1)
        {
            boolean deleteFlag = false;
            // Iterates from the end so that remove(i) never shifts an element that has not been
            // checked yet. For example, with matches at indexes 3 and 1, removing 3 first leaves
            // index 1 unchanged.
            for (int i = list.size() - 1; i >= 0; i--)
            {
                if (list.get(i).getFromUserId() == event.mUserId)
                {
                    list.remove(i);
                    deleteFlag = true;
                }
            }
            if (deleteFlag)
            {
                // Republishes with blocked count 1 and offset 0, so the base class treats the
                // trimmed list as a first page with blocking present.
                dataArrivedGame(1, 0, list);
            }
        }
    }

}
