/*
 * Renders one game bulletin entry: the author or studio header, rich content, attached cards, like
 * and reply counts, and up to two reply previews. The three-argument constructor inflates the
 * layout and caches every child view; bindView then fills them from a GameCommentBean.DataBean and
 * installs the click handlers. A like tap goes through UserLikeManager and, on success, changes
 * the bean and posts a GameCommentLikeEvent on EventBus. Every attached instance, this one
 * included, receives that event in onEventMainThread and redraws its like state when the ids
 * match. After bindView, callers can use showFirst, showLast, showLast1 and showEmpty to reveal
 * the optional header, footer and empty-state views.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.fragment.person.AuthorInfoFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each instance binds one bean at a time, and the same instance can be bound again with a new
 * bean, so every branch in bindView sets visibility both ways rather than relying on layout
 * defaults.
 */
public class GameBulletinItemView extends LinearLayout {
    A13RichView mContent;
    GameCommentBean.DataBean mDataBean;
    /**
     * Fixed at construction. When true, the item opens the detail page on tap, shows reply
     * previews and shows the comment icon with its count; when false, it shows the plain comment
     * label instead.
     */
    boolean mClickAble;
    Activity mActivity;
    TextView mAuthorName;
    TextView mCreateTime;
    UserIconView mAuthorImage;
    View mView;
    TextView mReply1;
    TextView mReply2;
    TextView mReplyAll;
    LinearLayout mReplyLayout;
    LayoutInflater mInflate;
    TextView mHeaderTitle;
    TextView mComment;
    View mCommentLayout;
    ImageView mIcComment;
    TextView mIcCommentNum;
    TextView mReplyCount;
    ImageView mIcHate;
    ImageView mIcLike;
    TextView mLikeNum;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view,
     * which is the UI thread for inflated views.
     */
    Handler mHandler;
    /**
     * Keeps the most recent like-success task so onDetachedFromWindow can cancel it if it has not
     * run yet.
     */
    Runnable mLikeRunnable;
    View mNoReply;
    View mLineW;
    boolean mIsNewestComment;
    TextView mListBottom;
    View mListBottom1;
    /**
     * Saved by bindView and passed to the author avatar binding for studio comments.
     */
    Fragment mFragment;
    TextView mIpLocation;
    MyGridView1 mGridView;
    TextView mPinLun;
    ImageView mAuthorLv;
    View mAuthorLayout;
    View mAuthorNameView;
    /**
     * Source-page info attached to every fragment this view opens; it stays null until
     * setPageParamBean is called, so callers should set it before any clicks happen.
     */
    private PageParamBean mPageParamBean;

    /**
     * clickAble picks between the icon-plus-count and the text-only comment affordance.
     * isNewestComment is combined with clickAble and the bean's top-style flag later, in bindView,
     * to choose the expandable rich-text mode.
     */
    public GameBulletinItemView(Context context, boolean clickAble, boolean
            isNewestComment) {
        super(context);
        mClickAble = clickAble;
        mIsNewestComment = isNewestComment;
        // The context must be an Activity, because the cast fails otherwise and every navigation
        // call below passes mActivity.
        mActivity = (Activity) context;
        // Inflating with this as root attaches the layout as children of this LinearLayout, so
        // mView is this view itself and its click listener covers the whole item.
        mView = View.inflate(context, R.layout.game_bulletin_item_layout, this);
        mInflate = LayoutInflater.from(context);
        mAuthorImage = (UserIconView) mView.findViewById(R.id.author_image);
        mAuthorName = (TextView) mView.findViewById(R.id.author_name);
        mCreateTime = (TextView) mView.findViewById(R.id.create_time);
        mIpLocation = (TextView) mView.findViewById(R.id.ip_location);
        mContent = (A13RichView) mView.findViewById(R.id.content);
        mReplyLayout = (LinearLayout) mView.findViewById(R.id.reply_layout);
        mReply1 = (TextView) mView.findViewById(R.id.reply_1);
        mReply2 = (TextView) mView.findViewById(R.id.reply_2);
        mHeaderTitle = (TextView) mView.findViewById(R.id.header_title);
        mReplyAll = (TextView) mView.findViewById(R.id.show_all_reply);
        mComment = (TextView) mView.findViewById(R.id.comment);
        mCommentLayout = mView.findViewById(R.id.ic_comment_layout);
        mIcComment = (ImageView) mView.findViewById(R.id.ic_comment);
        mIcCommentNum = (TextView) mView.findViewById(R.id
                .ic_comment_num);
        mReplyCount = (TextView) mView.findViewById(R.id
                .comment_num);
        mIcHate = (ImageView) mView.findViewById(R.id.ic_hate);
        mIcLike = (ImageView) mView.findViewById(R.id.ic_like);
        mLikeNum = (TextView) mView.findViewById(R.id.like_num);
        mNoReply = mView.findViewById(R.id.no_reply);
        mLineW = mView.findViewById(R.id.line_dp);
        mListBottom = (TextView) mView.findViewById(R.id
                .list_bottom);
        mListBottom1 = mView.findViewById(R.id.list_bottom_1);
        mAuthorLayout = mView.findViewById(R.id.author_layout);
        // Built after inflation and before bindView, so the like callback always has a handler to
        // post to.
        mHandler = new Handler();
        mGridView = (MyGridView1) mView.findViewById(R.id.grid_view);
        mPinLun = (TextView) mView.findViewById(R.id.comment_num_tag);
        mAuthorLv = (ImageView) mView.findViewById(R.id.author_lv);
        mAuthorNameView = mView.findViewById(R.id.author_table);
        // Only one of the two comment affordances is ever visible, and this choice is made once,
        // because bindView never changes these three views.
        if (mClickAble) {
            mComment.setVisibility(View.GONE);
            mIcComment.setVisibility(View.VISIBLE);
            mIcCommentNum.setVisibility(View.VISIBLE);
        } else {
            mComment.setVisibility(View.VISIBLE);
            mIcComment.setVisibility(View.GONE);
            mIcCommentNum.setVisibility(View.GONE);
        }
    }

    /**
     * Only the superclass is set up here. The view fields, mActivity and mHandler stay null, so
     * bindView and the listeners depend on the three-argument constructor.
     */
    public GameBulletinItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //卡片
    private void bindCard(GameCommentBean.DataBean dataBean) {
        // Returns without work when the bean or the host activity is missing.
        if (dataBean == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // Each non-null card equipment is copied field by field into a box-card bean, and null
        // entries are skipped. An empty or null equipment list leaves boxList empty.
        final List<GameBoxBean.DataBean.BoxesBean.CardsBean> boxList = new ArrayList<>();
        if (dataBean.getCardEquipments() != null) {
            for (GameCommentBean.DataBean
                    .CardEquipmentsBean cardsBean : dataBean.getCardEquipments()) {
                if (cardsBean != null) {
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean1 = new GameBoxBean.DataBean
                            .BoxesBean.CardsBean();
                    cardsBean1.setId(cardsBean.getId());
                    cardsBean1.setCover(cardsBean.getCover());
                    cardsBean1.setFileType(cardsBean.getFileType());
                    cardsBean1.setProperty(cardsBean.getProperty());
                    cardsBean1.setCardUrl(cardsBean.getCardUrl());
                    cardsBean1.setUserName(cardsBean.getUserName());
                    cardsBean1.setName(cardsBean.getName());
                    cardsBean1.setGameCardBoxId(cardsBean.getGameCardBoxId());
                    cardsBean1.setDescription(cardsBean.getDescription());
                    cardsBean1.setGameId(cardsBean.getGameId());
                    boxList.add(cardsBean1);
                }
            }
        }
    }

    /**
     * A null reply leaves the TextView with whatever text it already had. Otherwise, it writes one
     * styled line: author, optional reply marker and target, then the plain-text content.
     */
    private void bindReplyView(final TextView textView, final GameCommentBean.DataBean
            .ReplyListBean dataBean) {
        if (dataBean != null) {
            // A reply name turns the line into "author <reply_text> target：content"; without one,
            // it is "author：content".
            if (!TextUtils.isEmpty(dataBean.getReplyName())) {
                // The trailing spaces are part of each segment, so the colour and bold spans
                // (which cover the full segment length) also cover the separator.
                CharSequence authorName = dataBean.getAuthorName() + " ";
                CharSequence tagName;
                tagName = getContext().getString(R.string.reply_text) + " ";
                CharSequence replyName = dataBean.getReplyName() + "：";
                String content = CommonUtil.fromHtml(dataBean.getContent()).toString();
                SpannableString authorSpan = new SpannableString(authorName);
                SpannableString tagSpan = new SpannableString(tagName);
                SpannableString replySpan = new SpannableString(replyName);
                // Author and target name use text_color_99 plus fake bold, and the reply marker
                // uses text_color_66 without bold. The content segment has no span, so it keeps
                // the TextView's own style.
                authorSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                                .text_color_99)), 0, authorName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                authorSpan.setSpan(new FakeBoldSpan(), 0, authorName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString contentSpan = new SpannableString(content);
                tagSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                                .text_color_66)), 0, tagName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                replySpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                                .text_color_99)), 0, replyName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                replySpan.setSpan(new FakeBoldSpan(), 0, replyName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // setText resets the view and each append adds the next segment in order. For
                // author "A" and target "B", the result reads "A ", then the marker, then "B：",
                // then the content.
                textView.setText(authorSpan);
                textView.append(tagSpan);
                textView.append(replySpan);
                textView.append(contentSpan);
            } else {
                // The full-width colon ends the author segment, so the bold and colour spans
                // include it.
                CharSequence authorName = dataBean.getAuthorName() + "：";
                String content = CommonUtil.fromHtml(dataBean.getContent());
                SpannableString authorSpan = new SpannableString(authorName);
                SpannableString contentSpan = new SpannableString(content);
                authorSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                                .text_color_99)), 0, authorName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                authorSpan.setSpan(new FakeBoldSpan(), 0, authorName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(authorSpan);
                textView.append(contentSpan);
            }
        }
    }

    /**
     * Binds a bean to every child view. onClickListener replaces the default comment-layout action
     * when non-null, and isAllAppraise equal to 1 picks the alternate footer text. It must run
     * before showFirst, showLast or showLast1, because it hides the header and both footers.
     */
    public void bindView(final Fragment fragment, final GameCommentBean.DataBean dataBean,
                         final String gameName, final String gameDesc, View.OnClickListener
                                 onClickListener, final int isAllAppraise) {
        // A null bean returns before anything is touched, so the item keeps showing the previously
        // bound data.
        if (dataBean == null) {
            return;
        }
        mFragment = fragment;
        mDataBean = dataBean;
        // The grid gets one map per card, holding only that card's index. The custom Adapter draws
        // the cards itself, so the maps mainly set the item count: three cards produce maps with
        // image set to 0, 1 and 2.
        if (mDataBean.getCards() != null && mDataBean.getCards().size() > 0) {
            mGridView.setVisibility(VISIBLE);
            String[] from = {"image"};
            int[] to = {R.id.image};
            Adapter contentAdapter1;
            List<Map<String, Integer>> resultData = new ArrayList<Map<String, Integer>>();
            for (int i = 0; i < dataBean.getCards().size(); i++) {
                Map<String, Integer> dataMap = new HashMap<String, Integer>();
                dataMap.put("image", i);
                resultData.add(dataMap);
            }
            contentAdapter1 = new Adapter(getContext(), resultData,
                    R.layout.new_comment_card_item,
                    from, to, dataBean.getCards());
            mGridView.setAdapter(contentAdapter1);
        } else {
            mGridView.setVisibility(GONE);
        }
        // A positive delete flag hides the like and comment controls; any other value shows them
        // again, so a recycled item recovers after a deleted one.
        if (mDataBean.getIsDelete() > 0) {
            mIcLike.setVisibility(GONE);
            mLikeNum.setVisibility(GONE);
            mCommentLayout.setVisibility(GONE);
        } else {
            mIcLike.setVisibility(VISIBLE);
            mLikeNum.setVisibility(VISIBLE);
            mCommentLayout.setVisibility(VISIBLE);
        }
        // Always passes 0 as the second argument, and only when an author object exists; otherwise
        // mAuthorLv keeps its previous state.
        if (dataBean.getAuthor() != null) {
            CommonUtil.bindAuthorLv(mAuthorLv, 0);
        }
        mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));
        // The location is shown with a " · " prefix so it reads as a suffix of the create time. A
        // missing author or empty location hides it.
        if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor()
                .getLoginIpLocation())) {
            mIpLocation.setVisibility(VISIBLE);
            mIpLocation.setText(" · " + dataBean.getAuthor()
                    .getLoginIpLocation());
        } else {
            mIpLocation.setVisibility(GONE);
        }
        bindCard(dataBean);
        CommonUtil.boldText(mPinLun);
        // Studio comments use the studio's avatar, level image and name, and open the studio's
        // author page. All other comments use the author's own profile.
        if (dataBean.getIsStudioComment() == 1) {
            mAuthorImage.bindView(2, mFragment, dataBean.getStudioAvatar(), dataBean
                    .getStudioLvImg(), 0);
            // The bottom tip on a studio avatar opens the studio introduction H5 page.
            // isClickQuickly skips rapid repeat taps so only one page starts.
            mAuthorImage.setBottomTipsClickListener(new View.OnClickListener() {
                // 工作室介绍
                @Override
                public void onClick(View view) {
                    if (CommonUtil.isClickQuickly()) {
                        return;
                    }
                    BaseFragment fragment = new H5PageFragment
                            (CommonUtil.checkUrl("http://help.example/appHelp/studioIntroduce" +
                                    ".html"), true);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(mActivity,
                            fragment);
                }
            });
            mAuthorName.setText(dataBean.getStudioName());
            // The name area and the avatar share the same target, an AuthorInfoFragment for the
            // studio id, opened through startShareActivity.
            mAuthorNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new AuthorInfoFragment(dataBean.getStudioId());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(mActivity, fragment);
                }
            });
            mAuthorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new AuthorInfoFragment(dataBean.getStudioId());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(mActivity, fragment);
                }
            });
        } else {
            // With no author object, this branch sets neither avatar, name nor listeners, so those
            // keep whatever a previous bind left.
            if (dataBean.getAuthor() != null) {
                mAuthorImage.bindView(dataBean.getAuthorAvatar()
                        , dataBean.getAuthorAvatarAttachmentUrl()
                        , dataBean.getAuthor().getVip());
                // An empty listener replaces any studio-intro listener left from an earlier studio
                // bind, so tapping the tip on a normal author does nothing.
                mAuthorImage.setBottomTipsClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                mAuthorName.setText(dataBean.getAuthorName());
                mAuthorNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new PersonInfoFragment(dataBean
                                .getAuthorId());
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(mActivity,
                                fragment);
                    }
                });
                mAuthorImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new PersonInfoFragment(dataBean
                                .getAuthorId());
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(mActivity,
                                fragment);
                    }
                });
            }

        }
        CommonUtil.boldText(mAuthorName);
        // The header and both footers start hidden on every bind; showFirst, showLast and
        // showLast1 turn them on afterwards for list edges.
        mListBottom.setVisibility(GONE);
        mListBottom1.setVisibility(GONE);
        mHeaderTitle.setVisibility(GONE);
        // The footer text is set even while hidden, so showLast only needs to change visibility.
        if (isAllAppraise == 1) {
            mListBottom.setText(R.string.list_bottom_text_block);
        } else {
            mListBottom.setText(R.string.list_bottom_text);
        }
        mListBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        String content = dataBean.getContent();
        // Content that is empty after HTML conversion hides the rich view. Clearing first drops
        // any content from a previous bind.
        if (TextUtils.isEmpty(CommonUtil.fromHtml(content))) {
            mContent.clearView();
            mContent.setVisibility(View.GONE);
        } else {
            mContent.setVisibility(View.VISIBLE);
            // Cleared before setRichView so content from a recycled bind is not left behind.
            mContent.clearView();
            // The expandable mode needs all three conditions: the newest-comment flag, a clickable
            // item and top style equal to 1. Every other case uses the -11 mode.
            if (mIsNewestComment && mClickAble && dataBean.getIsTopStyle() == 1) {
                mContent.setRichView(content, A13RichView.RICH_TEXT_EXPAND_TYPE, mPageParamBean);
            } else {
                mContent.setRichView(content, -11, mPageParamBean);
            }
        }
        // A tap anywhere on the item opens the comment detail only when clickable. The listener is
        // still installed either way, so the item also consumes the tap.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mClickAble) {
                    return;
                }
                BaseFragment fragment = new GameCommentDetailFragment(dataBean,
                        gameName, gameDesc);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });
        // Taps on empty grid space are routed to the same detail page as item taps, so the card
        // grid does not swallow item clicks. Exceptions while opening are dropped.
        mGridView.setOnTouchBlankPositionListener(new MyGridView1
                .OnTouchBlankPositionListener() {
            @Override
            public void onTouchBlank(MotionEvent event) {
                if (!mClickAble) {
                    return;
                }
                try {
                    BaseFragment fragment = new GameCommentDetailFragment(dataBean,
                            gameName, gameDesc);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } catch (Exception e) {
                }
            }
        });
        // A liked state selects the like icon and uses the theme colour for the count; otherwise
        // the icon is deselected and the count is grey.
        if (dataBean.isIsLike()) {
            mIcLike.setSelected(true);
            mLikeNum.setTextColor(getResources().getColor(R.color
                    .main_theme_color));
        } else {
            mIcLike.setSelected(false);
            mLikeNum.setTextColor(getResources().getColor(R.color
                    .text_color_99));
        }
        // buildNumZero is used for the icon counts, while the bracketed reply count uses buildNum,
        // so a zero may render differently in the two places.
        mLikeNum.setText(CommonUtil.buildNumZero(dataBean.getLikeCount()));
        mIcCommentNum.setText(CommonUtil.buildNumZero(dataBean.getReplyCount()));
        mReplyCount.setText("(" + CommonUtil.buildNum(dataBean
                .getReplyCount()) + ")");
        // A caller-supplied listener wins. Otherwise, the comment area opens the detail fragment
        // with the extra true flag, and any exception while opening is ignored.
        if (onClickListener != null) {
            mCommentLayout.setOnClickListener(onClickListener);
        } else {
            mCommentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        BaseFragment fragment = new GameCommentDetailFragment(dataBean,
                                gameName, gameDesc, true);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(),
                                fragment);
                    } catch (Exception e) {

                    }
                }
            });
        }
        mIcLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A 300 ms debounce through isUrlOpenQuickly stops a double tap from sending two
                // opposite like requests.
                if (CommonUtil.isUrlOpenQuickly(300)) {
                    return;
                }
                // The requested state is the opposite of the bean's current isIsLike. The bean
                // itself is only changed after the manager reports success.
                UserLikeManager.getInstance().userCommentLike("", (Activity) getContext(), UserLikeManager.TYPE_GAME,
                        !dataBean.isIsLike(), dataBean
                                .getGameId()
                        , dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String msg) {
                                // The state change runs through mHandler on the UI thread, and is
                                // stored so detaching can cancel it before it runs.
                                mLikeRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mIcLike != null) {
                                            // Hate is cleared only when the comment was not liked
                                            // and was hated, so liking a hated comment removes the
                                            // hate. All other combinations leave hate unchanged.
                                            if (dataBean.isIsLike() == true || dataBean
                                                    .isHate() != true) {

                                            } else {
                                                dataBean.setHate(false);
                                            }
                                            // The count is adjusted from the state before the
                                            // toggle: liked 5 becomes 4, unliked 5 becomes 6.
                                            if (dataBean.isIsLike() == true) {
                                                dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                            } else {
                                                dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                                            }
                                            // Flipped after the count change, because the count
                                            // step reads the old value.
                                            dataBean.setIsLike(!dataBean.isIsLike());
                                            // The UI is not redrawn here. This view, and any other
                                            // attached item with the same id, redraws in
                                            // onEventMainThread when it receives this event.
                                            EventBus.getDefault().post(new GameCommentLikeEvent
                                                    (dataBean.getId(),
                                                            dataBean.isIsLike(), dataBean.isHate(),
                                                            dataBean.getLikeCount(), dataBean
                                                            .getReplyCount()));
                                        }
                                    }
                                };
                                mHandler.post(mLikeRunnable);
                            }

                            @Override
                            public void fail(String msg) {


                            }

                        });

            }
        });
        // Reply previews start hidden and appear only for a clickable item with at least one
        // reply.
        mReplyLayout.setVisibility(GONE);
        final List<GameCommentBean.DataBean.ReplyListBean> replyList = dataBean
                .getReplyList();
        if (replyList != null && replyList.size() > 0 && mClickAble) {
            mReplyLayout.setVisibility(VISIBLE);
            //列表页只显示两条
            if (replyList.size() > 2) {
                mReplyAll.setVisibility(VISIBLE);
                // The text is "共", then the reply count, then "条回复", then a space and a
                // placeholder "1". The span below replaces that last character with an arrow
                // drawable, so a count of 5 shows the count followed by an icon.
                StringBuilder sb = new StringBuilder("共");
                sb.append(dataBean.getReplyCount()).append("条回复").append(" 1");
                SpannableString ss = new SpannableString(sb);
                // The span covers exactly the final character, from length - 1 to length.
                ss.setSpan(new CenterImageSpan(getContext(), R.drawable
                        .ic_common_to2_normal_2x), sb.length() - 1, sb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mReplyAll.setText(ss);
            } else {
                mReplyAll.setVisibility(View.GONE);
            }
            // One reply hides the second preview. Two or more fill both from the first two
            // entries, and any list beyond two is represented by the show-all line. Exceptions
            // during binding are swallowed.
            try {
                if (replyList.size() == 1) {
                    GameCommentBean.DataBean.ReplyListBean ob1 = replyList.get(0);
                    bindReplyView(mReply1, ob1);
                    mReply2.setVisibility(View.GONE);
                } else {
                    mReply2.setVisibility(View.VISIBLE);
                    GameCommentBean.DataBean.ReplyListBean ob1 = replyList.get(0);
                    bindReplyView(mReply1, ob1);
                    GameCommentBean.DataBean.ReplyListBean ob2 = replyList.get(1);
                    bindReplyView(mReply2, ob2);
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Registration is tied to window attachment, so only on-screen or attached items receive like
     * events.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here balances the registration in onAttachedToWindow. Removing the pending
        // like task stops it from posting an event after the view is gone.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mLikeRunnable != null) {
            mHandler.removeCallbacks(mLikeRunnable);
        }
    }

    /**
     * Delivered on the main thread, so the view updates below are safe. The event may come from
     * this item's own like tap or from another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentLikeEvent event) {
        if (event == null || mIcHate == null || mLikeNum == null) {
            return;
        }
        // Only the item whose bound bean id equals the event id reacts; other items ignore the
        // event.
        if (mDataBean != null && event.mId == (mDataBean.getId())) {
            // The bean is synced first, so a later tap toggles from the state the event reports
            // instead of stale data.
            mDataBean.setHate(event.mHate);
            mDataBean.setIsLike(event.mLike);
            mDataBean.setLikeCount(event.mLikeNun);
            mDataBean.setReplyCount(event.mCommentNum);
            // Sets the same colours as bindView, and also reflects the hate flag on mIcHate, which
            // bindView never sets. The bracketed mReplyCount text is not refreshed here.
            if (event.mLike) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color
                        .main_theme_color));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color
                        .text_color_99));
            }
            if (event.mHate) {
                mIcHate.setSelected(true);
            } else {
                mIcHate.setSelected(false);
            }
            mLikeNum.setText(CommonUtil.buildNumZero(event.mLikeNun));
            mIcCommentNum.setText(CommonUtil.buildNumZero(event.mCommentNum));
        }
    }

    /**
     * Stored for the click handlers to read at tap time, so setting it after bindView still
     * affects later navigation.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * mLineW is hidden in both branches; only the no-reply view depends on isEmpty. It does
     * nothing if either view is missing.
     */
    public void showEmpty(boolean isEmpty) {
        if (mLineW == null || mNoReply == null) {
            return;
        }
        if (isEmpty) {
            mLineW.setVisibility(GONE);
            mNoReply.setVisibility(VISIBLE);
        } else {
            mLineW.setVisibility(GONE);
            mNoReply.setVisibility(GONE);
        }
    }

    /**
     * Must be called after bindView, because bindView hides the header on every bind.
     */
    public void showFirst() {
        if (mHeaderTitle != null) {
            mHeaderTitle.setVisibility(VISIBLE);
        }
    }

    /**
     * Must follow bindView, which hides the footer. Its text was already chosen there from
     * isAllAppraise.
     */
    public void showLast() {
        if (mListBottom != null) {
            mListBottom.setVisibility(VISIBLE);
        }
    }

    /**
     * With a null listener, nothing changes and the second footer stays hidden as bindView left
     * it.
     */
    public void showLast1(View.OnClickListener listener) {
        if (mListBottom1 != null && listener != null) {
            mListBottom1.setVisibility(VISIBLE);
            mListBottom1.setOnClickListener(listener);
        }
    }

    /**
     * Draws each attached card with a PageCardView and opens a full-screen card pager on tap. It
     * uses the maps only for the item count and reads card data from its own list.
     */
    class Adapter extends SimpleAdapter {
        private List<Map<String, Integer>> mData = new ArrayList<Map<String, Integer>>();
        private List<GameCommentBean.DataBean.CardsBean> mList = new ArrayList<>();
        private List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

        /**
         * Both lists are copied, so later changes to the caller's lists do not affect the grid.
         * mBoxList gets one converted card per non-null entry and is shared by every click for the
         * pager.
         */
        public Adapter(Context context, List<Map<String, Integer>> data, int resource,
                       String[] from, int[] to, List<GameCommentBean.DataBean.CardsBean>
                               list) {
            super(context, data, resource, from, to);
            mData.addAll(data);
            mList.clear();
            mList.addAll(list);
            if (mList != null) {
                for (GameCommentBean.DataBean.CardsBean cardsBean : mList) {
                    if (cardsBean != null) {
                        // The pager beans carry more fields than the grid thumbnail needs: url,
                        // user name, box id, name, description and game id.
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean0 = new GameBoxBean
                                .DataBean.BoxesBean.CardsBean();
                        cardsBean0.setId(cardsBean.getId());
                        cardsBean0.setCover(cardsBean.getCover());
                        cardsBean0.setFileType(cardsBean.getFileType());
                        cardsBean0.setProperty(cardsBean.getProperty());
                        cardsBean0.setCardUrl(cardsBean.getCardUrl());
                        cardsBean0.setUserName(cardsBean.getUserName());
                        cardsBean0.setGameCardBoxId(cardsBean.getGameCardBoxId());
                        cardsBean0.setName(cardsBean.getName());
                        cardsBean0.setDescription(cardsBean.getDescription());
                        cardsBean0.setGameId(cardsBean.getGameId());
                        mBoxList.add(cardsBean0);
                    }
                }
            }
        }

        /**
         * Reuses convertView when given. It binds only when the image view exists and the list has
         * an entry at this position, so a short list leaves the reused view as it was.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final View view;
            if (convertView == null) {
                // Inflated with a null parent, so the item's root layout params from XML are not
                // applied by the grid.
                view = mInflate.inflate(R.layout.new_comment_card_item, null);
            } else {
                view = convertView;
            }
            final PageCardView pageCardView = (PageCardView) view.findViewById(R.id
                    .image);
            if (pageCardView != null && mList != null && mList.size() > position) {
                if (mList.get(position) != null) {
                    // The thumbnail bean carries only id, cover, file type and property, which is
                    // what the PageCardView binding gets here.
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean
                            .DataBean.BoxesBean.CardsBean();
                    cardsBean.setId(mList.get(position).getId());
                    cardsBean.setCover(mList.get(position).getCover());
                    cardsBean.setFileType(mList.get(position).getFileType());
                    cardsBean.setProperty(mList.get(position).getProperty());
                    // 95 is passed through unchanged to PageCardView.
                    pageCardView.bindView(cardsBean, 95);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the pager over the whole converted list, starting at the
                            // tapped position, with mode 2.
                            BaseFragment fragment = new MainBigPageCardFragment(mBoxList,
                                    position, 2);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(mActivity,
                                    fragment);
                        }
                    });
                }
            }
            return view;
        }
    }
}
