/*
 * Shows a paged list of notices that other users liked the current user's game comments, replies,
 * posts or post comments, and opens the liked item when a row is tapped. loadData asks the server
 * for the first page with offset 0; each reply goes to the base class's dataArrived, which fills
 * mAdapterData and mHasMore. The inner adapter asks for the next page by advancing the shared
 * mOffset when its loading row is bound. ItemViewHolder picks each row's text, preview and click
 * targets from the numeric message type. Game and post comments are fetched before their detail
 * screen opens, while a post detail opens from its id alone.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentOne;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.LikeMessageBean;
import com.netease.avg.a13.bean.TopicCommentOne;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.topic.CommentDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LikeMessageFragment extends BasePageRecyclerViewFragment<LikeMessageBean.DataBean> {
    /**
     * Count of leading rows that always get the new-item tag, whatever their read flag; it stays 0
     * unless something else assigns it, and then only the read flag decides.
     */
    private int mNewNumber = 0;

    @SuppressLint("ValidFragment")
    public LikeMessageFragment() {

    }

    /**
     * Handles the back icon by popping this fragment off the app's fragment stack; any other view
     * id bound here does nothing.
     */
    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * First page request: the offset is 0 and the page size is the base class's mLimit.
     */
    @Override
    protected void loadData() {
        loadMessageList(0, mLimit);
    }

    /**
     * Empty override, so this screen adds nothing to the base class's swipe-to-refresh setup.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }

    /**
     * Fetches one page of like messages, sending offset and limit as query strings; the callback
     * routes every outcome back into the base class's paging state.
     */
    private void loadMessageList(final long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/message/like", map, new ResultCallback<LikeMessageBean>() {
            @Override
            public void onFailure(String errMessage) {
                // A failed request lets the base class show its load-failure state; mOffset has
                // already been advanced by loadMore, so the next page request starts past the
                // failed page.
                loadDataFail();
            }

            @Override
            public void onResponse(LikeMessageBean likeMessageBean) {
                // A null body or null data is passed on as an empty list rather than dropped, so
                // the base class still leaves its loading state and can show the empty view.
                if (likeMessageBean == null || likeMessageBean.getData() == null) {
                    List<LikeMessageBean.DataBean> data = new ArrayList<>();
                    dataArrived(data);
                    return;
                }
                dataArrived(likeMessageBean.getData());
            }
        });
    }

    /**
     * Adapter with no header and no footer rows; besides item rows it can hold a loading row,
     * which starts the next page request when it is bound.
     */
    class Adapter extends BasePageRecyclerViewAdapter<LikeMessageBean.DataBean> {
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

        /**
         * Reads mHasMore, which the base class keeps from the pages that have arrived; this
         * decides whether a loading row is offered after the last item.
         */
        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Moves the shared offset forward by one page before asking for it; with mOffset 0 and
         * mLimit 20, the request goes out with offset 20 and limit 20.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadMessageList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Item rows are filled from mAdapterData at the same position, so positions here must
            // match item indexes in that list.
            if (holder instanceof ItemViewHolder) {
                final LikeMessageBean.DataBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what starts the next page load, so it happens as soon
                // as the loading row scrolls into view.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than the loading row gets an item layout, so an unknown type
            // still produces a usable row.
            switch (viewType) {
                case TYPE_ITEM:
                    View view = mInflater.inflate(com.netease.avg.a13.R.layout.message_like_list_item, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(com.netease.avg.a13.R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(com.netease.avg.a13.R.layout.message_like_list_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }
    }

    /**
     * Holds one notice row's views, found once in the constructor; bindView resets their
     * visibility and listeners on every bind because recycled holders keep the state of the row
     * they showed before.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        TextView mMessageType;
        TextView mAuthorName;
        TextView mCreateTime;
        TextView mContent;
        TextView mTopicName;
        UserIconView mAuthorImage;
        View mListBottom;
        View mNewTag;
        View mRightLayout;
        PageCardView mPageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mAuthorImage = (UserIconView) itemView.findViewById(com.netease.avg.a13.R.id.author_image);
            mTopicName = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.topic_name);
            mCreateTime = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.create_time);
            mContent = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.content);
            mAuthorName = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.name);
            mMessageType = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.message_type);
            mListBottom = itemView.findViewById(com.netease.avg.a13.R.id.list_bottom);
            mNewTag = itemView.findViewById(com.netease.avg.a13.R.id.new_tag);
            mRightLayout = itemView.findViewById(com.netease.avg.a13.R.id.right_layout);
            mPageView = (PageCardView) itemView.findViewById(com.netease.avg.a13.R.id.page_view);
        }

        /**
         * Fills the post preview area: it first hides both the image card and the text line, then
         * shows at most one of them, chosen in order of post type 3, post type 4, image list, post
         * name, post content.
         */
        private void buildTopicInfo(LikeMessageBean.DataBean entity, PageCardView pageCardView, TextView topicName) {
            if (entity == null || pageCardView == null || topicName == null) {
                return;
            }
            pageCardView.setVisibility(View.GONE);
            topicName.setVisibility(View.GONE);
            // For type 3 the preview is the cover of the first video entry whose res is not empty;
            // if the video JSON is empty, has no such entry or fails to parse, the preview stays
            // hidden and the later checks are not tried.
            if (entity.getTopicType() == 3) {
                if (!TextUtils.isEmpty(entity.getTopicVideoInfo())) {
                    List<VideoInfoBean> videoInfoBeen = new ArrayList<>();
                    VideoInfoBean videoInfoBean;
                    Gson gson = new Gson();
                    try {
                        JsonParser parser = new JsonParser();
                        // getAsJsonArray throws if the stored text is not a JSON array; the empty
                        // catch below then leaves both preview views hidden.
                        JsonArray array = parser.parse(entity.getTopicVideoInfo()).getAsJsonArray();
                        for (JsonElement el : array) {
                            videoInfoBean = gson.fromJson(el, VideoInfoBean.class);
                            if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getRes())) {
                                videoInfoBeen.add(videoInfoBean);
                                pageCardView.bindPage(videoInfoBean.getCover());
                                pageCardView.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (entity.getTopicType() == 4) {
                // Type 4 needs no data from the entry; the card shows its fixed voice look.
                pageCardView.bindVoicePage();
                pageCardView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(entity.getTopicImageInfo())) {
                List<ImageInfoBean> imageInfoBeen = new ArrayList<>();
                ImageInfoBean imageInfoBean;
                Gson gson = new Gson();
                try {
                    JsonParser parser = new JsonParser();
                    JsonArray array = parser.parse(entity.getTopicImageInfo()).getAsJsonArray();
                    for (JsonElement el : array) {
                        imageInfoBean = gson.fromJson(el, ImageInfoBean.class);
                        if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                            imageInfoBeen.add(imageInfoBean);
                            pageCardView.bindPage(imageInfoBean.getRes());
                            pageCardView.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                } catch (Exception e) {
                }
            } else if (!TextUtils.isEmpty(entity.getTopicName())) {
                topicName.setText(CommonUtil.fromHtmlNoBreak(entity.getTopicName()));
                topicName.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(entity.getTopicContent())) {
                topicName.setText(CommonUtil.fromHtmlNoBreak(entity.getTopicContent()));
                topicName.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Fills one row from its notice; position is used for the new-tag rule and to spot the
         * last row.
         */
        public void bindView(final LikeMessageBean.DataBean dataBean, final int position) {
            if (dataBean == null) {
                return;
            }
            // The avatar view gets the sender's avatar, its attachment url and the VIP value
            // together.
            mAuthorImage.bindView(dataBean.getFromUserAvatar(),
                    dataBean.getFromUserAvatarAttachmentUrl(), dataBean.getFromUserVip());

            if (dataBean.getIsRead() == 1) {
                mNewTag.setVisibility(View.GONE);
            } else {
                mNewTag.setVisibility(View.VISIBLE);
            }
            // The position rule can only turn the tag on: with mNewNumber 3, rows 0 to 2 show the
            // tag even when their read flag is 1, and row 3 follows its read flag.
            if (mNewNumber > 0) {
                if (position < mNewNumber) {
                    mNewTag.setVisibility(View.VISIBLE);
                }
            }
            mContent.setVisibility(View.GONE);
            // Listeners are set before the type switch so branches for deleted content can remove
            // them again. The right-side preview sends types 21, 22 and 23 to the post itself.
            mRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 11 and 12 open the game comment: 11 uses the liked comment's own id,
                    // 12 uses its parent id.
                    switch (dataBean.getMessageType()) {
                        case 11:
                            openGameComment(dataBean.getTargetId(), dataBean.getGameId(), dataBean.getGameName());
                            break;
                        case 12:
                            openGameComment(dataBean.getParentId(), dataBean.getGameId(), dataBean.getGameName());
                            break;
                        case 21:
                        case 22:
                        case 23:
                            openTopicDetail(dataBean.getTopicId());
                            break;
                        default:
                            break;
                    }
                }
            });
            // The whole row differs from the preview for post types: 21 opens the post, 22 opens
            // the liked comment by target id, 23 opens the comment above the liked reply by parent
            // id.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (dataBean.getMessageType()) {
                        case 11:
                            openGameComment(dataBean.getTargetId(), dataBean.getGameId(), dataBean.getGameName());
                            break;
                        case 12:
                            openGameComment(dataBean.getParentId(), dataBean.getGameId(), dataBean.getGameName());
                            break;
                        case 21:
                            openTopicDetail(dataBean.getTopicId());
                            break;
                        case 22:
                            openTopicComment(dataBean.getTargetId());
                            break;
                        case 23:
                            openTopicComment(dataBean.getParentId());
                            break;
                        default:
                            break;
                    }
                }
            });

            // Preview views are hidden first so each case turns on only what it uses; an unknown
            // type leaves the action text empty and both previews hidden.
            String messageStr = "";
            mTopicName.setVisibility(View.GONE);
            mPageView.setVisibility(View.GONE);
            switch (dataBean.getMessageType()) {
                case 11://游戏评论有人赞了你
                    // Emptiness is tested on the rendered HTML, so content that renders to nothing
                    // falls through to the card check.
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getTargetContent()))) {
                        mTopicName.setText(CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()));
                        mTopicName.setVisibility(View.VISIBLE);
                    } else {
                        // With no text and no cards, the row shows the deleted placeholder and
                        // both listeners are cleared, so tapping does nothing.
                        if (dataBean.getTargetCards() == null || dataBean.getTargetCards().size() <= 0) {
                            mTopicName.setVisibility(View.VISIBLE);
                            mTopicName.setText("#此内容已被删除#");
                            mRightLayout.setOnClickListener(null);
                            mView.setOnClickListener(null);
                        } else {
                            if (dataBean.getTargetCards().get(0) != null) {
                                // Only the first card is copied, field by field, into the card
                                // type that PageCardView binds.
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                cardsBean.setId(dataBean.getTargetCards().get(0).getId());
                                cardsBean.setCover(dataBean.getTargetCards().get(0).getCover());
                                cardsBean.setFileType(dataBean.getTargetCards().get(0).getFileType());
                                cardsBean.setProperty(dataBean.getTargetCards().get(0).getProperty());
                                mPageView.setVisibility(View.VISIBLE);
                                mPageView.bindView(cardsBean, 61);
                            }
                        }
                    }
                    mContent.setVisibility(View.GONE);
                    messageStr = " 赞了你的作品评论";
                    break;
                case 12://游戏评论的回复有人赞了你
                    // Type 12 shows the parent comment as the preview and the liked reply itself
                    // in the content line below it.
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getParentContent()))) {
                        mTopicName.setText(CommonUtil.fromHtmlNoBreak(dataBean.getParentContent()));
                        mTopicName.setVisibility(View.VISIBLE);
                    } else {
                        if (dataBean.getParentCards() == null || dataBean.getParentCards().size() <= 0) {
                            mTopicName.setVisibility(View.VISIBLE);
                            mTopicName.setText("#此内容已被删除#");
                            mRightLayout.setOnClickListener(null);
                            mView.setOnClickListener(null);
                        } else {
                            if (dataBean.getParentCards().get(0) != null) {
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                cardsBean.setId(dataBean.getParentCards().get(0).getId());
                                cardsBean.setCover(dataBean.getParentCards().get(0).getCover());
                                cardsBean.setFileType(dataBean.getParentCards().get(0).getFileType());
                                cardsBean.setProperty(dataBean.getParentCards().get(0).getProperty());
                                mPageView.setVisibility(View.VISIBLE);
                                mPageView.bindView(cardsBean, 61);
                            }
                        }
                    }
                    mContent.setVisibility(View.VISIBLE);
                    // The content line shows the image label when the reply text renders empty,
                    // and adds the reply name when one is set; both choices are independent,
                    // giving four combinations.
                    if (TextUtils.isEmpty(dataBean.getTargetReplyName())) {
                        if (TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getTargetContent()))) {
                            CommonUtil.bindReplyContent(getActivity(), mContent, "[图片]", null);
                        } else {
                            CommonUtil.bindReplyContent(getActivity(), mContent, CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()), null);
                        }
                    } else {
                        if (TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getTargetContent()))) {
                            CommonUtil.bindReplyContent(getActivity(), mContent, "[图片]", dataBean.getTargetReplyName());
                        } else {
                            CommonUtil.bindReplyContent(getActivity(), mContent, CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()), dataBean.getTargetReplyName());
                        }
                    }
                    messageStr = " 赞了你的作品回复";
                    break;
                case 21://动态有人赞了你
                    // A deleted post replaces the preview with the placeholder and removes both
                    // listeners before any post data is read.
                    if (dataBean.getIsTopicDeleted() == 1) {
                        mTopicName.setText("#此内容已被删除#");
                        mRightLayout.setOnClickListener(null);
                        mView.setOnClickListener(null);
                        mTopicName.setVisibility(View.VISIBLE);
                    } else {
                        buildTopicInfo(dataBean, mPageView, mTopicName);
                    }
                    mContent.setVisibility(View.GONE);
                    messageStr = "赞了你的动态";
                    break;
                case 22://动态有人赞了你的评论
                    // For a deleted post only the row listener is removed here, so the right-side
                    // listener set above still opens the post.
                    if (dataBean.getIsTopicDeleted() == 1) {
                        mTopicName.setText("#此内容已被删除#");
                        mView.setOnClickListener(null);
                        mTopicName.setVisibility(View.VISIBLE);
                    } else {
                        buildTopicInfo(dataBean, mPageView, mTopicName);
                    }
                    mContent.setVisibility(View.VISIBLE);
                    // The liked comment's text wins; with no text and no cards the content line
                    // shows the placeholder and row taps stop, while cards without text show the
                    // image label.
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getTargetContent()))) {
                        if (TextUtils.isEmpty(dataBean.getTargetReplyName())) {
                            CommonUtil.bindReplyContent(getActivity(), mContent, CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()), null);
                        } else {
                            CommonUtil.bindReplyContent(getActivity(), mContent, CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()), dataBean.getTargetReplyName());
                        }
                    } else if (dataBean.getTargetCards() == null || dataBean.getTargetCards().size() <= 0) {
                        mContent.setText("#此内容已被删除#");
                        mView.setOnClickListener(null);
                    } else {
                        if (TextUtils.isEmpty(dataBean.getTargetReplyName())) {
                            CommonUtil.bindReplyContent(getActivity(), mContent, "[图片]", null);
                        } else {
                            CommonUtil.bindReplyContent(getActivity(), mContent, "[图片]", dataBean.getTargetReplyName());
                        }
                    }
                    messageStr = "赞了你的动态评论";
                    break;
                case 23://动态有人赞了你的回复
                    // Handles deleted posts and the content line the same way as type 22, except
                    // that both listeners are cleared.
                    if (dataBean.getIsTopicDeleted() == 1) {
                        mTopicName.setText("#此内容已被删除#");
                        mRightLayout.setOnClickListener(null);
                        mView.setOnClickListener(null);
                        mTopicName.setVisibility(View.VISIBLE);
                    } else {
                        buildTopicInfo(dataBean, mPageView, mTopicName);
                    }
                    mContent.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getTargetContent()))) {
                        if (TextUtils.isEmpty(dataBean.getTargetReplyName())) {
                            CommonUtil.bindReplyContent(getActivity(), mContent, CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()), null);
                        } else {
                            CommonUtil.bindReplyContent(getActivity(), mContent, CommonUtil.fromHtmlNoBreak(dataBean.getTargetContent()), dataBean.getTargetReplyName());
                        }
                    } else if (dataBean.getTargetCards() == null || dataBean.getTargetCards().size() <= 0) {
                        mContent.setText("#此内容已被删除#");
                        mView.setOnClickListener(null);
                    } else {
                        if (TextUtils.isEmpty(dataBean.getTargetReplyName())) {
                            CommonUtil.bindReplyContent(getActivity(), mContent, "[图片]", null);
                        } else {
                            CommonUtil.bindReplyContent(getActivity(), mContent, "[图片]", dataBean.getTargetReplyName());
                        }
                    }
                    messageStr = "赞了你的回复";
                    break;
                default:
                    break;
            }
            // One listener is shared by the name and the avatar, both opening the sender's profile
            // with this page's source info.
            View.OnClickListener personClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openPersonInfo(getContext(), dataBean.getFromUserId(), mXParentPageParamBean);
                }
            };
            mAuthorName.setOnClickListener(personClickListener);
            mAuthorImage.setOnClickListener(personClickListener);
            mAuthorName.setText(dataBean.getFromUserName());
            mMessageType.setText(messageStr);
            mCreateTime.setText(CommonUtil.longTimeToDateMessage(dataBean.getCreateTime()));
            // The bottom line shows only on the row whose position plus one equals the adapter's
            // item count; with 5 items, row 4 shows it.
            if ((position + 1) == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            // The empty listener makes the bottom view clickable, so taps on it are handled there
            // and do nothing.
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Loads the full game comment by id before opening its detail screen with the game name; on
     * failure a toast is shown, and a reply without data opens nothing.
     */
    private void openGameComment(int commentId, final int gameId, final String gameName) {
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/comment/" + commentId, null, new ResultCallback<GameCommentOne>() {
            @Override
            public void onFailure(String errMessage) {
                ToastUtil.getInstance().toast("打开失败，请检查网络");
            }

            @Override
            public void onResponse(GameCommentOne gameCommentOne) {
                if (gameCommentOne != null && gameCommentOne.getData() != null) {
                    BaseFragment fragment = new GameCommentDetailFragment(gameCommentOne.getData(), gameName, "");
                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            }
        });
    }

    /**
     * Same flow for a post comment: fetch by id, then open the comment detail screen only when
     * data came back.
     */
    private void openTopicComment(int commentId) {
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/comment/" + commentId, null, new ResultCallback<TopicCommentOne>() {
            @Override
            public void onFailure(String errMessage) {
                ToastUtil.getInstance().toast("打开失败，请检查网络");
            }

            @Override
            public void onResponse(TopicCommentOne topicCommentOne) {
                if (topicCommentOne != null && topicCommentOne.getData() != null) {
                    BaseFragment fragment = new CommentDetailFragment(topicCommentOne.getData(), 0);
                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            }
        });
    }

    /**
     * Opens a post directly from its id, with no request here, so it checks for a network
     * connection first and shows a toast instead when there is none.
     */
    private void openTopicDetail(int topicId) {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查网络！");
            return;
        }
        BaseFragment fragment = new MainDynamicDetailFragment(topicId, 10, true);
        fragment.setFromPageParamInfo(mXParentPageParamBean);
        // Unlike the comment screens, the post detail starts through startShareActivity and is
        // given the current activity.
        A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
    }

    /**
     * Called by the base class to set up the list: its own header and status bar are hidden, and
     * this screen's adapter, title and empty-state text and image are set.
     */
    @Override
    protected void initRecyclerView() {
        mHeaderLayout.setVisibility(View.GONE);
        mStatusBar.setVisibility(View.GONE);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("收到的赞", true);
        setEmptyText("还没收到任何消息哦~");
        setEmptyImg(com.netease.avg.a13.R.drawable.empty_1);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Empty, so a refresh request does not reload the list from here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
