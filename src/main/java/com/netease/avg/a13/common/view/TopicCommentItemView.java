/*
 * Renders one topic comment as a list row: the author header, rich-text content, a grid of
 * attached cards, a row of up to five badges, a like control, up to two reply previews and a list
 * footer. Callers build the row with a clickable flag and set the page params, then call bindView
 * with a TopicCommentBean.DataBean. bindView fills every view and wires the clicks; those gated by
 * mClickable open CommentDetailFragment, while author clicks open the person page. A like goes
 * through UserLikeManager, and on success a runnable posted to mHandler mutates the bean,
 * refreshes the like views and posts EventBus events. showEmpty and showListBottom are called
 * after bindView and override the separator and footer state it set.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.event.TopicCommentLikeEvent;
import com.netease.avg.a13.event.TopicCommentLikeNewEvent;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.topic.CommentDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row view that inflates topic_comment_item_layout into itself, so mView below is this same view,
 * and caches every child reference once in the constructor.
 */
public class TopicCommentItemView extends RelativeLayout{
    View mView;
    LayoutInflater mInflate;
    Activity mActivity;
    RelativeLayout mReplyLayout;
    TextView mReply1, mReply2;
    TextView mReplyAll;
    TextView mAuthorName,mEmptyTag;
    TextView mCreateTime;
    TextView mCommentNum,mEmptyCommentNum;
    UserIconView mAuthorImage;
    A13RichView mContent;
    TextView mComment;
    ImageView mIcLike;
    TextView mLikeNum;
    View mLikeLayout;
    View mLine;
    View mNoReply;
    TextView mListBottom;
    MyGridView1 mGridView;
    View mAuthorLayout;
    /**
     * Gates the taps that open the comment detail page: the row itself, the reply mask, a blank
     * touch in the card grid and the default comment button. Like and author clicks ignore it.
     */
    private boolean mClickable;
    LinearLayout mJobLayout;
    ImageView mAuthorTag;
    TextView mJob1;
    TextView mPinLun;
    /**
     * Passed into every navigation, like and badge-dialog call. Click handlers read the field when
     * the tap happens, but the rich content receives the value current at bind time.
     */
    PageParamBean mPageParamBean;
    private boolean mShowRecommend = false;
    LinearLayout mHeaderLayout;
    TextView mIpLocation;
    ImageView mAuthorLv;
    View mReplyLayoutMask;
    /**
     * Created in the (Context, boolean) constructor, so it posts to the looper of the thread that
     * built the view; the like update runs there.
     */
    Handler mHandler;
    View mAuthorNameView;
    LinearLayout mCardLayout;
    /**
     * Holds the most recent like-update runnable; each successful like request replaces it before
     * posting.
     */
    Runnable mLikeRunable;
    /**
     * Game id kept from the last bindView and handed to every CommentDetailFragment this row
     * opens.
     */
    private int mFromGameId;

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException here.
     * The layout is inflated with this as root, so it attaches immediately.
     */
    public TopicCommentItemView(Context context, boolean clickable) {
        super(context);
        View v = View.inflate(context, R.layout.topic_comment_item_layout, this);
        mActivity = (Activity) context;
        mInflate = LayoutInflater.from(context);
        mView = v;
        mClickable = clickable;
        mAuthorImage = (UserIconView) mView.findViewById(R.id.author_image);
        mAuthorName = (TextView) mView.findViewById(R.id.author_name);
        mCreateTime = (TextView) mView.findViewById(R.id.create_time);
        mIpLocation = (TextView) mView.findViewById(R.id.ip_location);
        mContent = (A13RichView) mView.findViewById(R.id.content);
        mCommentNum = (TextView) mView.findViewById(R.id.comment_num);
        mHeaderLayout = (LinearLayout)mView.findViewById(R.id.header_layout);
        mReplyLayout = (RelativeLayout) mView.findViewById(R.id.reply_layout);
        mReplyLayoutMask = mView.findViewById(R.id.reply_layout_mask);
        mReply1 = (TextView) mView.findViewById(R.id.reply_1);
        mReply2 = (TextView) mView.findViewById(R.id.reply_2);
        mAuthorLayout = mView.findViewById(R.id.author_layout);
        mReplyAll = (TextView) mView.findViewById(R.id.show_all_reply);
        mComment = (TextView) mView.findViewById(R.id.comment);
        mIcLike = (ImageView)mView.findViewById(R.id.ic_like);
        mLikeNum = (TextView) mView.findViewById(R.id.like_num);
        mLikeLayout = mView.findViewById(R.id.like_layout1);
        mListBottom =  (TextView) mView.findViewById(R.id.list_bottom);
        mLine =  mView.findViewById(R.id.line);
        mGridView = (MyGridView1) mView.findViewById(R.id.grid_view);
        mJobLayout = (LinearLayout) mView.findViewById(R.id.job_layout);
        mAuthorTag = (ImageView) mView.findViewById(R.id.topic_author);
        mJob1 = (TextView) mView.findViewById(R.id.job_1);
        mCardLayout = mView.findViewById(R.id.card_layout);
        mPinLun = (TextView) mView.findViewById(R.id.comment_num_tag);
        // A Handler with no explicit looper uses the current thread's looper, so this constructor
        // must run on a looper thread, normally the main one.
        mHandler = new Handler();
        mAuthorLv = (ImageView) mView.findViewById(R.id.author_lv);
        mAuthorNameView = mView.findViewById(R.id.author_table);
        mNoReply = mView.findViewById(R.id.no_reply);
        mEmptyCommentNum = (TextView) mView.findViewById(R.id.empty_comment_num_tag);
        mEmptyTag = (TextView) mView.findViewById(R.id.empty_comment_num);;
    }

    /**
     * Rebuilds the badge row from scratch on each bind, with at most the first five entries. Each
     * icon is 25sp square, with a 4sp gap before every icon whose list index is not 0.
     */
    private void bindCard(final TopicCommentBean.DataBean dataBean){
        if(dataBean == null || mCardLayout == null
        ||mActivity  == null){
            return ;
        }
        // Clearing first stops badges from an earlier bind from piling up when the same row is
        // bound again.
        mCardLayout.removeAllViews();
        if(dataBean.getBadgeEquipments() != null && dataBean.getBadgeEquipments().size() > 0){

            for(int i  = 0 ; i  < 5 && i < dataBean.getBadgeEquipments().size() ;i++ ){
                final BadgeItemBean b = dataBean.getBadgeEquipments().get(i);
                // The loop index is kept even when null entries are skipped, so the dialog opens
                // at the badge's position in the full list. For example, with [A, null, C],
                // tapping C opens at index 2.
                final int finalI = i;
                if(b == null){
                    continue;
                }
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        CommonUtil.sp2px(getContext(),25),
                        CommonUtil.sp2px(getContext(),25)
                );
                imageView.setLayoutParams(layoutParams);
                // The margin goes on the params object that is already attached to the view, so it
                // still takes effect. The check uses the raw index, so after a skipped null at 0
                // the first visible icon still gets the gap.
                if(i != 0){
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(),4);
                }
                ImageLoadManager.getInstance().loadGameBadge(mActivity, b.getIconUrl(), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new BigBadgeDialog(mActivity, dataBean.getBadgeEquipments(), finalI,mPageParamBean).show();
                    }
                });
                mCardLayout.addView(imageView);
            }
        }
    }
    /**
     * Binds one comment. index and size place the row in its list: the footer shows when index + 1
     * == size, size == -1 hides the separator line, and size <= 0 suppresses reply previews. A
     * null listener makes the comment button open the detail page. A null dataBean leaves the row
     * unchanged.
     */
    public void bindView(final TopicCommentBean.DataBean dataBean, final int index, final int size, OnClickListener listener,int gameId) {
        if (dataBean != null) {
            mFromGameId = gameId;
            if (dataBean.getCards() != null && dataBean.getCards().size() > 0) {
                mGridView.setVisibility(View.VISIBLE);
                // SimpleAdapter needs one map per item, so each card index is stored under
                // "image". The map supplies only the item count, because the Adapter's getView
                // binds from the card list directly.
                String from[] = {"image"};
                int to[] = {R.id.image};
                List<Map<String, Integer>> resource = new ArrayList<>();

                for (int i = 0; i < dataBean.getCards().size(); i++) {
                    Map<String, Integer> map = new HashMap<>();
                    map.put("image", i);
                    resource.add(map);
                }
                Adapter adapter = new Adapter(getContext(), resource, R.layout.new_comment_card_item, from, to, dataBean.getCards());
                mGridView.setAdapter(adapter);
            } else {
                mGridView.setVisibility(View.GONE);
            }
            if(dataBean.getAuthor() != null){
                CommonUtil.bindAuthorLv(mAuthorLv,dataBean.getAuthor().getLv());
            }
            // Touches on empty grid space would otherwise be swallowed by the grid, so they open
            // the same detail page as a tap on the row.
            mGridView.setOnTouchBlankPositionListener(new MyGridView1.OnTouchBlankPositionListener() {
                @Override
                public void onTouchBlank(MotionEvent event) {
                    if(!mClickable){
                        return;
                    }
                    A13FragmentManager.getInstance().startActivity(getContext(), new CommentDetailFragment(dataBean,mFromGameId).setFromPageParamInfo(mPageParamBean));
                }
            });
            // Only the value 1 marks the topic author. The drawable is cleared in the other branch
            // so a rebound row cannot keep the old icon.
            if (dataBean.getIsTopicAuthor() == 1) {
                mAuthorTag.setVisibility(View.VISIBLE);
                mAuthorTag.setImageResource(R.drawable.ic_topic_author);
            } else {
                mAuthorTag.setVisibility(View.GONE);
                mAuthorTag.setImageDrawable(null);
            }
            bindRoleTag(dataBean);
            bindCard(dataBean);
            CommonUtil.boldText(mPinLun);
            // Shows the footer only on the last row. A later showListBottom call can replace this
            // state.
            if (index + 1 == size) {
                mListBottom.setVisibility(VISIBLE);
            } else {
                mListBottom.setVisibility(GONE);
            }
            // The comment button is made visible in both branches. The only difference is the
            // separator line, which a size of -1 hides.
            if (size == -1) {
                mComment.setVisibility(VISIBLE);
                mLine.setVisibility(GONE);
            } else {
                mComment.setVisibility(VISIBLE);
                mLine.setVisibility(VISIBLE);
            }
            if (listener != null) {
                mComment.setOnClickListener(listener);
            } else {
                mComment.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!mClickable){
                            return;
                        }
                        A13FragmentManager.getInstance().startActivity(getContext(), new CommentDetailFragment(dataBean,mFromGameId).setFromPageParamInfo(mPageParamBean));
                    }
                });
            }
            // This must run after the block above, because for a deleted comment it overrides the
            // comment button's visibility along with the like icon and count.
            if (dataBean.getIsDelete() > 0) {
                mIcLike.setVisibility(GONE);
                mLikeNum.setVisibility(GONE);
                mComment.setVisibility(GONE);
            } else {
                mIcLike.setVisibility(VISIBLE);
                mLikeNum.setVisibility(VISIBLE);
                mComment.setVisibility(VISIBLE);
            }
            // Author avatar and name taps are not gated by mClickable, so they open the person
            // page even in a non-clickable row.
            mAuthorImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dataBean != null) {
                        CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(),mPageParamBean);
                    }
                }
            });
            mAuthorNameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dataBean != null) {
                        CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(),mPageParamBean);
                    }
                }
            });
            mAuthorName.setText(dataBean.getAuthorName());
            CommonUtil.boldText(mAuthorName);
            // The badge level defaults to 0 when the bean carries no author object.
            int vip = 0;
            if(dataBean.getAuthor() != null){
                vip = dataBean.getAuthor().getVip();
            }
            mAuthorImage.bindView(dataBean.getAuthorAvatar(),dataBean.getAuthorAvatarAttachmentUrl(),vip);
            mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));
            // The location is appended after a " · " separator and shown only when the author
            // exists and the location is non-empty.
            if(dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor().getLoginIpLocation())){
                mIpLocation.setVisibility(VISIBLE);
                mIpLocation.setText(" · "+ dataBean.getAuthor().getLoginIpLocation());
            } else {
                mIpLocation.setVisibility(GONE);
            }
            String content = dataBean.getContent();
            // Visibility depends on the content after HTML conversion, so markup with no text
            // hides the view. The view is still cleared and refilled below either way.
            if(TextUtils.isEmpty(CommonUtil.fromHtml(content))){
                mContent.setVisibility(GONE);
            }else {
                mContent.setVisibility(VISIBLE);
            }
            // Clearing before setRichView stops content from an earlier bind from staying in the
            // view.
            mContent.clearView();
            mContent.setRichView(content, 0, mPageParamBean);
            mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));
            // mView is this row, so any tap that a child does not consume opens the detail page.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mClickable){
                        return;
                    }
                    A13FragmentManager.getInstance().startActivity(getContext(), new CommentDetailFragment(dataBean,mFromGameId).setFromPageParamInfo(mPageParamBean));
                }
            });
            mReplyLayoutMask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mClickable){
                        return;
                    }
                    A13FragmentManager.getInstance().startActivity(getContext(), new CommentDetailFragment(dataBean,mFromGameId).setFromPageParamInfo(mPageParamBean));
                }
            });
            // Sets the initial like state from the bean. The selected state drives the icon, and
            // the count is tinted to match.
            if (dataBean.isIsLike()) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            mLikeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the server for the opposite of the current state. The view and bean
                    // change only on success; a failure shows the message as a toast and leaves
                    // everything as it was.
                    UserLikeManager.getInstance().userCommentLike(mPageParamBean,(Activity) getContext(), UserLikeManager.TYPE_TOPIC, !dataBean.isIsLike(), dataBean.getTopicId(), dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String data) {
                            // The runnable reads isIsLike again when it runs, then flips it. For
                            // example, with not liked and a count of 7, it shows 8, selects the
                            // icon, stores liked and a count of 8 in the bean, and posts both
                            // events. The new event carries (id, true, 8, replyCount).
                            mLikeRunable = new Runnable() {
                                @Override
                                public void run() {
                                    if (mLikeNum == null) {
                                        return;
                                    }
                                    // Both branches post the same TopicCommentLikeEvent. The bean
                                    // itself is mutated, so any other holder of this bean sees the
                                    // new count and state.
                                    if (!dataBean.isIsLike()) {
                                        mLikeNum.setText(String.valueOf(dataBean.getLikeCount() + 1));
                                        mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                        dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                                        mIcLike.setSelected(true);
                                        dataBean.setIsLike(true);
                                        EventBus.getDefault().post(new TopicCommentLikeEvent(dataBean.getId()));
                                    } else {
                                        mLikeNum.setText(String.valueOf(dataBean.getLikeCount() - 1));
                                        mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                                        dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                        mIcLike.setSelected(false);
                                        dataBean.setIsLike(false);
                                        EventBus.getDefault().post(new TopicCommentLikeEvent(dataBean.getId()));
                                    }
                                    EventBus.getDefault().post(new TopicCommentLikeNewEvent(dataBean.getId(), dataBean.isIsLike(), dataBean.getLikeCount(),dataBean.getReplyCount()));
                                }
                            };
                            if (mHandler != null && mLikeRunable != null) {
                                mHandler.post(mLikeRunable);
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            ToastUtil.getInstance().toast(msg);
                        }
                    });
                }
            });
            // Header and replies are hidden first so a rebound row starts clean. The early return
            // then skips all reply binding when there are no children or the size is not positive.
            mHeaderLayout.setVisibility(GONE);
            mReplyLayout.setVisibility(GONE);
            if
            (dataBean.getChildren() == null || dataBean.getChildren().size() <= 0 || size <= 0
            ) {
                return;
            }
            mReplyLayout.setVisibility(VISIBLE);
            // The "all replies" line appears only with more than two children. Its number comes
            // from getReplyCount, not from the size of the children list.
            if (dataBean.getChildren().size() > 2) {
                mReplyAll.setVisibility(VISIBLE);
                StringBuilder reply = new StringBuilder();
                // The trailing "1" is a placeholder character. The span below covers only the last
                // character, [length - 1, length), and draws the arrow image there. With
                // replyCount 15 the text has 8 characters, so the span covers index 7.
                reply.append("共").append(dataBean.getReplyCount()).append("条回复").append(" 1");
                SpannableString s = new SpannableString(reply);
                CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.ic_common_to2_normal_2x);
                s.setSpan(span, reply.length() - 1, reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mReplyAll.setText(s);
            } else {
                mReplyAll.setVisibility(GONE);
            }
            // One child fills only the first reply slot; two or more fill both slots with the
            // first two children. Any exception thrown while binding is caught and dropped,
            // leaving the slots as far as they got.
            try {

                if (dataBean.getChildren().size() == 1) {
                    TopicCommentBean.DataBean.ChildrenBean replyBean = dataBean.getChildren().get(0);
                    bindReplyView(mReply1, replyBean);
                    mReply2.setVisibility(GONE);
                    mReply1.setVisibility(VISIBLE);
                } else {
                    mReply2.setVisibility(VISIBLE);
                    TopicCommentBean.DataBean.ChildrenBean replyBean = dataBean.getChildren().get(0);
                    bindReplyView(mReply1, replyBean);
                    replyBean = dataBean.getChildren().get(1);
                    bindReplyView(mReply2, replyBean);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes one reply preview into view as styled text. A null bean returns before any text is
     * set, so the view keeps its previous text.
     */
    private void bindReplyView(TextView view, TopicCommentBean.DataBean.ChildrenBean replyBean) {
        if (replyBean == null) {
            return;
        }
        // Without a reply target the text is "name：content". The prefix is grey and fake-bold, and
        // the content is appended without those spans.
        if (TextUtils.isEmpty(replyBean.getReplyName())) {
            String replay = replyBean.getAuthorName();
            if (replyBean.getIsTopicAuthor() == 1) {
                // Two spaces are added so the author icon has a slot. The span at [length - 2,
                // length - 1) replaces the second space. With "Ann" the text is "Ann  ：", 6
                // characters long, and the icon covers index 4, which leaves one plain space after
                // the name.
                replay += "  ";
            }
            CharSequence s = replay + "：";

            CharSequence content = CommonUtil.fromHtml(replyBean.getContent());
            // toString drops any spans produced by the HTML conversion, so reply content shows as
            // plain text.
            CharSequence content1 = content.toString();
            SpannableString spannableString = new SpannableString(s);
            SpannableString spannableString1 = new SpannableString(content1);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new FakeBoldSpan(), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (replyBean.getIsTopicAuthor() == 1) {
                CenterImageSpan span = new CenterImageSpan(mActivity, R.drawable.ic_topic_author);
                spannableString.setSpan(span, s.length() - 2, s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(spannableString);
            view.append(spannableString1);
        } else {//这是一条回复
            // Reply form: "author reply_text target：content". The author and target parts are grey
            // and fake-bold, and the reply word uses the text_color_66 colour without bold.
            String author1 = replyBean.getAuthorName();
            String reply = replyBean.getReplyName();
            if (replyBean.getIsTopicAuthor() == 1) {
                author1 += "  ";
            }
            if (replyBean.getIsTopicAuthorOnReply() == 1) {
                reply += "  ";
            }
            // With the topic-author mark, "Ann" becomes "Ann" plus three spaces, 6 characters in
            // all. The icon covers index 4, so one space stays on each side of it.
            CharSequence reply1 = author1 + " ";
            CharSequence reply11 = getContext().getString(R.string.reply_text) + " ";
            CharSequence reply2 = reply + "：";
            CharSequence content = CommonUtil.fromHtml(replyBean.getContent());
            CharSequence content1 = content.toString();
            SpannableString spannableString = new SpannableString(reply1);
            SpannableString spannableString11 = new SpannableString(reply11);
            SpannableString spannableString2 = new SpannableString(reply2);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0, reply1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new FakeBoldSpan(), 0, reply1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (replyBean.getIsTopicAuthor() == 1) {
                CenterImageSpan span = new CenterImageSpan(mActivity, R.drawable.ic_topic_author);
                spannableString.setSpan(span, reply1.length() - 2, reply1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableString2.setSpan(new FakeBoldSpan(), 0, reply2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0, reply2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The target gets its own mark from getIsTopicAuthorOnReply. It uses the same
            // two-space slot before "：", so "Bob  ：" places the icon at index 4.
            if (replyBean.getIsTopicAuthorOnReply() == 1) {
                CenterImageSpan span = new CenterImageSpan(mActivity, R.drawable.ic_topic_author);
                spannableString2.setSpan(span, reply2.length() - 2, reply2.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableString11.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_66)), 0, reply11.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spannableString1 = new SpannableString(content1);
            view.setText(spannableString);
            view.append(spannableString11);
            view.append(spannableString2);
            view.append(spannableString1);
        }
    }

    /**
     * Stored only. Handlers created in bindView read it when clicked, but the rich content uses
     * the value present at bind time.
     */
    public void setPageParamBean(PageParamBean bean) {
        mPageParamBean = bean;
    }

    public void setShowRecommend() {
        mShowRecommend = true;
    }

    /**
     * Shows the title row only when the author has a non-empty title. Otherwise the row is hidden,
     * so a rebound row does not show a stale title.
     */
    private void bindRoleTag(final TopicCommentBean.DataBean dataBean) {
        if (mJobLayout == null || dataBean == null || mJob1 == null) {
            return;
        }
        if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor().getUserTitle())) {
            mJobLayout.setVisibility(VISIBLE);
            mJob1.setText(dataBean.getAuthor().getUserTitle());
        } else {
            mJobLayout.setVisibility(GONE);
        }
    }

    /**
     * Hides the separator line in both branches, overriding bindView. The flag toggles only the
     * no-reply placeholder, and the empty tag is bolded on every call.
     */
    public void showEmpty(boolean b) {
        if(mLine == null || mNoReply == null || mEmptyTag == null  ){
            return;
        }
        CommonUtil.boldText(mEmptyTag);
        if (b) {
            mLine.setVisibility(GONE);
            mNoReply.setVisibility(VISIBLE);
        } else {
            mLine.setVisibility(GONE);
            mNoReply.setVisibility(GONE);
        }
    }
    /**
     * type 0 hides the footer. Types 1 and 4 show fixed end-of-list texts, and any other value
     * shows the expand-more text in a different colour. Every visible case attaches listener,
     * which may be null.
     */
    public void showListBottom(int type, OnClickListener listener) {
        if (type == 0) {
            mListBottom.setVisibility(GONE);
        } else if (type == 1) {
            mListBottom.setVisibility(VISIBLE);
            mListBottom.setText("没有更多内容~");
            mListBottom.setTextColor(Color.parseColor("#767676"));
            mListBottom.setOnClickListener(listener);
        } else if (type == 4) {
            mListBottom.setVisibility(VISIBLE);
            mListBottom.setText(R.string.list_bottom_text_block);
            mListBottom.setTextColor(Color.parseColor("#767676"));
            mListBottom.setOnClickListener(listener);
        } else {
            mListBottom.setVisibility(VISIBLE);
            mListBottom.setText("展开更多评论");
            mListBottom.setTextColor(Color.parseColor("#FF7CC0"));
            mListBottom.setOnClickListener(listener);
        }
    }

    /**
     * Passes straight to super. The layout is not inflated and no view field or handler is
     * assigned here; the binding methods rely on the (Context, boolean) constructor.
     */
    public TopicCommentItemView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Card grid adapter. It keeps the card list for binding each cell and a parallel mBoxList,
     * with fuller card data, for the full-screen card viewer opened on tap.
     */
    class Adapter extends SimpleAdapter {
        private List<Map<String, Integer>> mData = new ArrayList<>();
        private List<TopicCommentBean.DataBean.CardsBean> mList = new ArrayList<>();

        public Adapter(Context context, List<Map<String, Integer>> data, int resource, String[] from, int[] to, List<TopicCommentBean.DataBean.CardsBean> list) {
            super(context, data, resource, from, to);
            // Copies the caller's lists, so later changes to them do not reach the adapter.
            mData.addAll(data);
            mList.clear();
            mList.addAll(list);
            if (mList != null) {
                for (TopicCommentBean.DataBean.CardsBean cardsBean : mList) {
                    if(cardsBean != null) {
                        // Null cards are skipped when building mBoxList. Each remaining card
                        // copies id, cover, file type, property, URL, user name, name, box id,
                        // description and game id.
                        GameBoxBean.DataBean.BoxesBean.CardsBean tmpCard = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        tmpCard.setId(cardsBean.getId());
                        tmpCard.setCover(cardsBean.getCover());
                        tmpCard.setFileType(cardsBean.getFileType());
                        tmpCard.setProperty(cardsBean.getProperty());
                        tmpCard.setCardUrl(cardsBean.getCardUrl());
                        tmpCard.setUserName(cardsBean.getUserName());
                        tmpCard.setName(cardsBean.getName());
                        tmpCard.setGameCardBoxId(cardsBean.getGameCardBoxId());
                        tmpCard.setDescription(cardsBean.getDescription());
                        tmpCard.setGameId(cardsBean.getGameId());
                        mBoxList.add(tmpCard);
                    }
                }
            }
        }

        /**
         * Declared after the constructor but initialised before its body runs, because field
         * initialisers execute right after super, so the add calls above find a ready list.
         */
        final List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = mInflate.inflate(R.layout.new_comment_card_item, null);
            }

            PageCardView pcv = (PageCardView) view.findViewById(R.id.image);
            // A cell is bound and made clickable only when it has a card view and a non-null card
            // at this position. Otherwise it is returned as it came.
            if (pcv != null
                    && mList != null
                    && mList.size() > position
                    && mList.get(position) != null) {
                // The cell gets a lighter bean with just id, cover, file type and property, drawn
                // by PageCardView with size argument 95.
                GameBoxBean.DataBean.BoxesBean.CardsBean bean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                bean.setId(mList.get(position).getId());
                bean.setCover(mList.get(position).getCover());
                bean.setFileType(mList.get(position).getFileType());
                bean.setProperty(mList.get(position).getProperty());
                pcv.bindView(bean, 95);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the card viewer over mBoxList at this cell's position, with mode
                        // argument 2, passing the current page params.
                        A13FragmentManager.getInstance().startShareActivity(mActivity, new MainBigPageCardFragment(mBoxList, position, 2).setFromPageParamInfo(mPageParamBean));
                    }
                });
            }
            return view;
        }
    }
}
