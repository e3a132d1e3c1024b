/*
 * Shows a paged list of reply messages in a RecyclerView and lets the user like, reply to or
 * report each one from its row. loadData and the adapter's loadMore both go through
 * loadMessageList, whose response goes to the base class's dataArrived or dataArrivedGame.
 * mPageLoading stops a second page request while one is pending, and mHadBlock picks the text at
 * the bottom of the list. Rows read the fragment fields mHadRedMessage and mReplyPopView, and two
 * EventBus handlers change those rows. Registration with EventBus happens in initRecyclerView and
 * is undone in onDestroyView, so the two must stay paired.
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

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicReplyMessageFragment extends BasePageRecyclerViewFragment<MessageDataBean.DataBean> {

    /**
     * Popup for the row that was tapped last. The row click assigns it before showing, and the
     * popup's button handler dismisses whatever this field holds when a button is pressed.
     */
    private PopupWindow mReplyPopView;
    /**
     * Blocked count from the latest response that reported a non-zero one. It is reset only when a
     * page at offset 0 arrives, and it chooses the list-bottom text of the last row.
     */
    private int mHadBlock = 0;
    /**
     * Set to true by a ReadMessageEvent of type 3. From then on bindView hides the new tag on
     * every row, whatever each item's read flag is, and nothing in this class sets it back.
     */
    private boolean mHadRedMessage = false;
    /**
     * True from loadMore until either callback of loadMessageList runs. While true, binding the
     * loading row does not start another request.
     */
    private boolean mPageLoading = false;

    @SuppressLint("ValidFragment")
    public TopicReplyMessageFragment() {
    }


    /**
     * Requests one page with offset and limit as query parameters. Both callbacks clear
     * mPageLoading first, so the next loading row can ask again. A failure goes to the base
     * loadDataFail. A null response or null data gives dataArrived an empty list. Otherwise the
     * blocked count, the offset and the list go to dataArrivedGame. Example: the first page
     * reports blocked 2, so mHadBlock becomes 2. A later page at offset 20 reports 0 and leaves it
     * at 2. A fresh load at offset 0 clears it before its own count is checked.
     */
    private void loadMessageList(final long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        StringBuilder url = new StringBuilder("http://app.example/avg-portal-api/message/reply");
        url.append("/topic/v2");
        OkHttpManager.getInstance().getAsyn(url.toString(), map, new ResultCallback<MessageDataBean>() {
            @Override
            public void onFailure(String errString) {
                mPageLoading = false;
                loadDataFail();
            }

            @Override
            public void onResponse(MessageDataBean response) {
                mPageLoading = false;
                if (offset == 0) {
                    mHadBlock = 0;
                }
                if (response == null || response.getData() == null) {
                    List<MessageDataBean.DataBean> list = new ArrayList<>();
                    dataArrived(list);
                } else {
                    int currentBlock = response.getData().getBlocked();
                    if (currentBlock != 0) {
                        mHadBlock = currentBlock;
                    }
                    dataArrivedGame(currentBlock, offset, response.getData().getList());
                }
            }

        });
    }

    /**
     * Opens the detail screen for the topic id with the fixed arguments 10 and true. It carries
     * this fragment's page parameters and starts it through startShareActivity.
     */
    private void openTopic(int id, String name) {
        BaseFragment fragment = new MainDynamicDetailFragment(id, 10, true);
        fragment.setFromPageParamInfo(mXParentPageParamBean);
        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
    }

    /**
     * Fetches a single comment by id and opens its detail screen, passing toId and name as the
     * reply target. Callers pass 0 and an empty name when no user is targeted. A failed request
     * shows a network toast. A null response or null data shows a different toast, and no screen
     * is opened in either case.
     */
    private void openTopicComment(int id, final int toId, final String name) {
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/topic/comment/" + id, null, new ResultCallback<TopicCommentOne>() {
            @Override
            public void onFailure(String errString) {
                ToastUtil.getInstance().toast("打开失败，请检查网络");
            }

            @Override
            public void onResponse(TopicCommentOne response) {
                if (response != null && response.getData() != null) {
                    BaseFragment fragment = new CommentDetailFragment(response.getData(), toId, name);
                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else {
                    ToastUtil.getInstance().toast("内容已删除");
                }
            }

        });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Registers for EventBus events here rather than in onCreate. EventBus throws if the same
     * subscriber registers twice, so this must run only once between onDestroyView calls.
     */
    @Override
    protected void initRecyclerView() {
        EventBus.getDefault().register(this);
        mAdapter = new TopicReplyMessageFragment.Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("回复我的", true);
        setEmptyText("还没收到任何消息哦~");
        setEmptyImg(R.drawable.empty_1);
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * A full load always starts from offset 0 with the base class's page size. Later pages come
     * from the adapter's loadMore.
     */
    @Override
    protected void loadData() {
        loadMessageList(0, mLimit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reply_fragment_layout, container, false);
    }

    /**
     * Holds the views of one message row. bindView resets each listener and visibility it touches
     * on every bind, because recycled rows would otherwise keep the previous item's state.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        View mLikeLayout;
        PageCardView mTopicImage;
        TextView mMessageType;
        UserIconView mAuthorImage;
        View mNewTag;
        TextView mTopicName;
        ImageView mTopicImage1;
        TextView mCreateTime;
        TextView mContent;
        TextView mAuthorName;
        View mListBottom, mRightLayout;
        ImageView mLikeImg;
        TextView mLikeNum;
        TextView mGameName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTopicImage = (PageCardView) itemView.findViewById(R.id.topic_image);
            mMessageType = (TextView) itemView.findViewById(R.id.message_type);
            mAuthorImage = (UserIconView) itemView.findViewById(R.id.author_image);
            mTopicName = (TextView) itemView.findViewById(R.id.topic_name);
            mTopicImage1 = (ImageView) itemView.findViewById(R.id.topic_image_1);
            mCreateTime = (TextView) itemView.findViewById(R.id.create_time);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mAuthorName = (TextView) itemView.findViewById(R.id.name);
            mListBottom = itemView.findViewById(R.id.list_bottom_layout);
            mNewTag = itemView.findViewById(R.id.new_tag);
            mLikeImg = (ImageView) itemView.findViewById(R.id.ic_like);
            mLikeNum = (TextView) itemView.findViewById(R.id.like_num);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mLikeLayout = itemView.findViewById(R.id.like_layout);
            mRightLayout = itemView.findViewById(R.id.right_layout);
        }

        /**
         * Sends a like request whose target state is the opposite of the icon's current selection,
         * for the item's topic and target ids. On success it runs on the UI thread, flips the icon
         * and changes the bean's like flag and count by one. A rebind then shows the same state
         * without reloading. Example: a selected icon with count 4 becomes unselected with count
         * 3. Failures show the message as a toast. Exceptions during the UI update are swallowed.
         */
        private void likeClick(final MessageDataBean.DataBean bean) {
            if (bean.getMessageType() == 21) {
                UserLikeManager.getInstance().userCommentLike("", getActivity(), UserLikeManager.TYPE_TOPIC, !mLikeImg.isSelected(), bean.getTopicId(),
                        bean.getTargetId(), new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast(msg);
                            }

                            @Override
                            public void success(String msg) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            try {
                                                // The direction is decided from the icon state when
                                                // the success callback runs, not from the value sent
                                                // in the request.
                                                if (mLikeImg.isSelected()) {
                                                    if (mLikeImg != null) {
                                                        mLikeImg.setSelected(false);
                                                    }
                                                    if (mLikeNum != null && bean != null) {
                                                        // Colors are read through the outer fragment's
                                                        // resources, because the holder itself has no
                                                        // getResources.
                                                        mLikeNum.setTextColor(getOuterFragment().getResources().getColor(R.color.text_color_99));
                                                        bean.setTargetIsLike(0);
                                                        bean.setTargetLikeCount(bean.getTargetLikeCount() - 1);
                                                        mLikeNum.setText(String.valueOf(bean.getTargetLikeCount()));
                                                    }
                                                } else {
                                                    if (mLikeImg != null) {
                                                        mLikeImg.setSelected(true);
                                                    }
                                                    if (mLikeNum != null && bean != null) {
                                                        mLikeNum.setTextColor(getOuterFragment().getResources().getColor(R.color.main_theme_color));
                                                        bean.setTargetIsLike(1);
                                                        bean.setTargetLikeCount(bean.getTargetLikeCount() + 1);
                                                        mLikeNum.setText(String.valueOf(bean.getTargetLikeCount()));
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }

                                    });
                                }
                            }
                        });
            } else {
                UserLikeManager.getInstance().userCommentLike("", getActivity(), UserLikeManager.TYPE_TOPIC, !mLikeImg.isSelected(), bean.getTopicId(),
                        bean.getTargetId(), new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast(msg);
                            }

                            @Override
                            public void success(String msg) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            try {
                                                if (mLikeImg.isSelected()) {
                                                    if (mLikeImg != null) {
                                                        mLikeImg.setSelected(false);
                                                    }
                                                    if (mLikeNum != null && bean != null) {
                                                        mLikeNum.setTextColor(getOuterFragment().getResources().getColor(R.color.text_color_99));
                                                        bean.setTargetIsLike(0);
                                                        bean.setTargetLikeCount(bean.getTargetLikeCount() - 1);
                                                        mLikeNum.setText(String.valueOf(bean.getTargetLikeCount()));
                                                    }
                                                } else {
                                                    if (mLikeImg != null) {
                                                        mLikeImg.setSelected(true);
                                                    }
                                                    if (mLikeNum != null && bean != null) {
                                                        mLikeNum.setTextColor(getOuterFragment().getResources().getColor(R.color.main_theme_color));
                                                        bean.setTargetIsLike(1);
                                                        bean.setTargetLikeCount(bean.getTargetLikeCount() + 1);
                                                        mLikeNum.setText(String.valueOf(bean.getTargetLikeCount()));
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }

                                    });
                                }
                            }
                        });
            }
        }

        /**
         * Fills a row from one message item and does nothing for a null item. The order matters:
         * listeners are attached first, and the checks for deleted content and deleted topic that
         * follow may remove them again. Example: a type 21 item with no text and no cards shows
         * the deleted label, and its row and like area lose their listeners.
         */
        public void bindView(final MessageDataBean.DataBean bean, int position) {
            if (bean != null) {
                mAuthorImage.bindView(bean.getFromUserAvatar(), bean.getFromUserAvatarAttachmentUrl(), bean.getFromUserVip());
                // The new tag shows only for an unread item, and only while no read event of type
                // 3 has arrived.
                if (bean.getIsRead() == 1 || mHadRedMessage) {
                    mNewTag.setVisibility(View.GONE);
                } else {
                    mNewTag.setVisibility(View.VISIBLE);
                }
                // An empty game name clears the label, so a recycled row does not keep the
                // previous item's game.
                if (TextUtils.isEmpty(bean.getGameName())) {
                    mGameName.setText("");
                } else {
                    mGameName.setText("#" + bean.getGameName());
                }
                mGameName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new GameDetailFragment(bean.getGameId(), bean.getGameName());
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                    }
                });
                mRightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTopic(bean.getTopicId(), bean.getTopicName());
                    }
                });
                // Clears any listener left from an earlier bind. The list-bottom area itself takes
                // no clicks.
                mListBottom.setOnClickListener(null);
                mLikeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likeClick(bean);
                    }
                });
                // Tapping the row builds a bottom popup. It receives the current like state, the
                // constant 1 and the sender's user id. The popup is stored in mReplyPopView before
                // it is shown, and the window behind it is dimmed to 0.3 alpha while it is open.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReplyBottomPopView popView = new ReplyBottomPopView(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each handled button dismisses the popup after its action. For
                                // reply, type 21 items open the target comment with no user
                                // target. Other types open the parent comment aimed at the sender.
                                // For report, type 21 items use the TOPIC_COMMENT kind and the
                                // rest use TOPIC_COMMENT_RE, both with the target id and content.
                                switch (view.getId()) {
                                    case R.id.like:
                                        likeClick(bean);
                                        mReplyPopView.dismiss();
                                        break;
                                    case R.id.reply:
                                        if (bean.getMessageType() == 21) {
                                            openTopicComment(bean.getTargetId(), 0, "");
                                        } else {
                                            openTopicComment(bean.getParentId(), bean.getFromUserId(), bean.getFromUserName());
                                        }
                                        mReplyPopView.dismiss();
                                        break;
                                    case R.id.report:
                                        BaseFragment fragment = null;
                                        if (bean.getMessageType() == 21) {
                                            fragment = new ReportFragment(ReportFragment.TOPIC_COMMENT, bean.getTargetId(), bean.getTargetContent());
                                        } else {
                                            fragment = new ReportFragment(ReportFragment.TOPIC_COMMENT_RE, bean.getTargetId(), bean.getTargetContent());
                                        }
                                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                        mReplyPopView.dismiss();
                                        break;
                                    case R.id.block_someone:
                                        mReplyPopView.dismiss();
                                        break;
                                    case R.id.cancel:
                                        mReplyPopView.dismiss();
                                        break;
                                }
                            }
                        }, mLikeImg.isSelected(), 1, bean.getFromUserId());
                        mReplyPopView = CommonUtil.getSharePopupView(getActivity(), popView);
                        if (mReplyPopView != null) {
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            mReplyPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                });
                // Hides all three topic views first so each bind starts from a known state. The
                // branches below show only the one they fill.
                mTopicName.setVisibility(View.GONE);
                mTopicImage.setVisibility(View.GONE);
                mTopicImage1.setVisibility(View.GONE);
                // Emptiness is checked on the fromHtml result, but the text shown comes from
                // fromHtmlNoBreak. Only type 21 items fall back to an image placeholder when they
                // have cards. Otherwise, empty text means deleted content, so the row and like
                // area stop responding.
                if (bean.getMessageType() == 21) {
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(bean.getTargetContent()))) {
                        mContent.setText(CommonUtil.fromHtmlNoBreak(bean.getTargetContent()));
                    } else {
                        if (bean.getTargetCards() != null && bean.getTargetCards().size() > 0) {
                            mContent.setText("[图片]");
                        } else {
                            mContent.setText("#此内容已被删除#");
                            mView.setOnClickListener(null);
                            mLikeLayout.setOnClickListener(null);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(CommonUtil.fromHtml(bean.getTargetContent()))) {
                        mContent.setText(CommonUtil.fromHtmlNoBreak(bean.getTargetContent()));
                    } else {
                        mContent.setText("#此内容已被删除#");
                        mView.setOnClickListener(null);
                        mLikeLayout.setOnClickListener(null);
                    }
                }
                // A deleted topic replaces the preview with the deleted label and turns off both
                // the topic click and the row click.
                if (bean.getIsTopicDeleted() == 1) {
                    mTopicName.setText("#此内容已被删除#");
                    mTopicName.setVisibility(View.VISIBLE);
                    mRightLayout.setOnClickListener(null);
                    mView.setOnClickListener(null);
                } else {
                    // Picks one preview path. Type 3 takes the thumbnail of the first video entry
                    // whose res is non-empty. Type 4 shows the voice page and leaves the path
                    // empty. Any other type takes the res of the first image entry that has one.
                    // Malformed JSON is caught and also leaves the path empty. Example: image
                    // entries with res "" then "a.jpg" give "a.jpg". An empty path falls through
                    // to showing the topic name.
                    String iconPath = "";
                    if (bean.getTopicType() == 3) {
                        if (!TextUtils.isEmpty(bean.getTopicVideoInfo())) {
                            try {
                                List<VideoInfoBean> videoInfoList = new ArrayList<>();
                                Gson gson = new Gson();
                                JsonArray array = new JsonParser().parse(bean.getTopicVideoInfo()).getAsJsonArray();
                                for (JsonElement obj : array) {
                                    // first video with a resource supplies the thumbnail
                                    VideoInfoBean videoInfo = gson.fromJson(obj, VideoInfoBean.class);
                                    if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getRes())) {
                                        videoInfoList.add(videoInfo);
                                        iconPath = videoInfo.getThumbnail();
                                        break;
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    } else if (bean.getTopicType() == 4) {
                        mTopicImage.setVisibility(View.VISIBLE);
                        mTopicImage.bindVoicePage();
                    } else {
                        if (!TextUtils.isEmpty(bean.getTopicImageInfo())) {
                            List<ImageInfoBean> imageInfoList = new ArrayList<>();
                            Gson gson = new Gson();
                            try {
                                JsonArray array = new JsonParser().parse(bean.getTopicImageInfo()).getAsJsonArray();
                                for (JsonElement obj : array) {
                                    // first image with a resource is shown
                                    ImageInfoBean imageInfo = gson.fromJson(obj, ImageInfoBean.class);
                                    if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getRes())) {
                                        iconPath = imageInfo.getRes();
                                        break;
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                    // Clears any old topic name before deciding whether to show the image or the
                    // name.
                    mTopicName.setText("");
                    if (!TextUtils.isEmpty(iconPath)) {
                        mTopicImage.setVisibility(View.VISIBLE);
                        mTopicImage.bindPage(iconPath);
                    } else {
                        if (!TextUtils.isEmpty(bean.getTopicName())) {
                            mTopicName.setText(bean.getTopicName());
                            mTopicName.setVisibility(View.VISIBLE);
                        } else {
                            if (!TextUtils.isEmpty(bean.getTopicName())) {
                                mTopicName.setText(bean.getTopicName());
                                mTopicName.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // Like state and color come from the bean, which likeClick updates, so recycled
                // rows match the latest toggle.
                if (bean.getTargetIsLike() == 1) {
                    mLikeImg.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mLikeImg.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                mLikeNum.setText(String.valueOf(bean.getTargetLikeCount()));
                // A count of zero shows the like label instead of "0".
                if (bean.getTargetLikeCount() == 0) {
                    mLikeNum.setText("点赞");
                }
                mCreateTime.setText(CommonUtil.longTimeToDateMessage(bean.getCreateTime()));
                mAuthorName.setText(bean.getFromUserName());

                // Only types 21 and 22 have their own action text; every other type shares the
                // third label.
                if (bean.getMessageType() == 21) {
                    mMessageType.setText("评论了你的动态");
                } else if (bean.getMessageType() == 22) {
                    mMessageType.setText("回复了你的评论");
                } else {
                    mMessageType.setText("回复了你");
                }
                // One listener, shared by the name and the avatar, opens the sender's profile.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.openPersonInfo(getContext(), bean.getFromUserId(), mXParentPageParamBean);
                    }
                };
                mAuthorName.setOnClickListener(onClickListener);
                mAuthorImage.setOnClickListener(onClickListener);
                // Compares against the adapter count, which includes any loading or footer row.
                // Example: with 10 items and more pages, the count is 11. Position 9 is then not
                // last, so its list bottom stays hidden. With no more pages and no footer, the
                // count is 10 and position 9 shows it.
                if (position + 1 == mAdapter.getItemCount()) {
                    mListBottom.setVisibility(View.VISIBLE);
                    TextView listBottomText = (TextView) mListBottom.findViewById(R.id.list_bottom);
                    if (mHadBlock == 0) {
                        listBottomText.setText(R.string.list_bottom_text);
                    } else {
                        listBottomText.setText(R.string.list_bottom_text_block);
                    }
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Gives the anonymous callbacks inside likeClick a way to reach the enclosing fragment.
         */
        final TopicReplyMessageFragment getOuterFragment() {
            return TopicReplyMessageFragment.this;
        }
    }

    /**
     * Adapter that adds, after the message rows, a loading row while more pages exist or else an
     * optional block footer. It has no header row, so positions of message rows index mAdapterData
     * directly.
     */
    class Adapter extends BasePageRecyclerViewAdapter<MessageDataBean.DataBean> {

        /**
         * Footer with two views. bindView shows type_0, and a tap switches to type_1, sets
         * mHasMore and requests the next page at once.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType1, mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            loadMore();
                        }
                    });
                }
            }
        }

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * Footer presence comes from the base class's mHasBlockFooter field.
         */
        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Marks a page request as pending before starting it. The offset is advanced by one page
         * size before the request, so offset 0 with limit 20 asks for offset 20.
         */
        @Override
        public void loadMore() {
            mPageLoading = true;
            mOffset += mLimit;
            loadMessageList(mOffset, mLimit);
        }

        /**
         * One extra row is counted for the loading row when more pages exist, or else for the
         * block footer when one is set. Example: 5 items with more pages gives 6. No items with a
         * footer gives 1, just the footer. No items with more pages but no footer gives 0.
         */
        @Override
        public int getItemCount() {
            if ((mAdapterData.size() != 0) && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if ((mAdapterData.size() != 0) && hasMore()) {
                return mAdapterData.size() + 1;
            } else if ((mAdapterData.size() != 0) && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        // view types: 1 = message item, 2 = loading more, 3 = block footer
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the footer only when the list is empty and a footer is set. The last
            // position is the loading row while more pages exist, otherwise the footer if one is
            // set. Example: 5 items with more pages gives a count of 6, so position 5 is the
            // loading row.
            if (position == 0) {
                if (hasFooter() && (mAdapterData != null) && (mAdapterData.size() == 0)) {
                    return TYPE_FOOTER;
                }
                return TYPE_ITEM;
            }
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return TYPE_LOADING_MORE;
                } else if (hasFooter()) {
                    return TYPE_FOOTER;
                }
            }
            return TYPE_ITEM;
        }


        /**
         * Dispatches by holder class rather than by view type. Item holders get the item at the
         * same position, because no header shifts the indices.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                MessageDataBean.DataBean model = mAdapterData.get(position);
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bindView(model, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the loading row itself requests the next page, unless a page request is
                // still pending.
                if (!mPageLoading) {
                    loadMore();
                }
            } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.bindView();
            }
        }

        /**
         * Any view type not listed falls back to a normal message row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM:
                    View view = mInflater.inflate(R.layout.message_reply_list_item, parent, false);
                    return new TopicReplyMessageFragment.ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    View v = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(v);
                case TYPE_FOOTER:
                    View f = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new TopicReplyMessageFragment.Adapter.FooterViewHolder(f);
            }
            View view = mInflater.inflate(R.layout.message_reply_list_item, parent, false);
            return new TopicReplyMessageFragment.ItemViewHolder(view);
        }

    }

    /**
     * After a read event of type 3, rebinding every row hides all new tags through mHadRedMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ReadMessageEvent event) {
        if (event != null && event.getType() == 3) {
            mHadRedMessage = true;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When the event has mType 1 and mStatus 1, every row from the event's user is removed from a
     * copy of the current data. The loop walks backwards so each removal leaves the indices still
     * to visit unchanged. Example: rows from users A, B, A with user A give just B. The reduced
     * list is passed again through dataArrivedGame with blocked count 1 and offset 0, and only
     * when at least one row was removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(final SupperDoEvent event) {
        List<MessageDataBean.DataBean> list = new ArrayList<>();
        list.addAll(mAdapter.getData());
        if (event != null && event.mType == 1 && event.mStatus == 1) {
            boolean hadData = false;
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getFromUserId() == event.mUserId) {
                    list.remove(i);
                    hadData = true;
                }
            }
            if (hadData) {
                dataArrivedGame(1, 0, list);
            }
        }
    }

    /**
     * Unregisters after the base teardown, matching the registration in initRecyclerView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Jumps the list back to its first row. It does nothing when the RecyclerView is null and
     * ignores any exception from the scroll.
     */
    public void scrollToTpo() {
        if (mRecyclerView != null) {
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {

            }
        }
    }

}
