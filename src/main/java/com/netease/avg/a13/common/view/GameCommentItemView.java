/*
 * Renders one game comment as a list row or a detail header and lets the reader like, dislike,
 * open the comment, view badges and view attached images. The constructor inflates the layout and
 * looks up every child view. bindView then fills them from a GameCommentBean.DataBean and wires
 * all click handlers. Like and dislike taps call UserLikeManager, change the bound bean on success
 * and post a GameCommentLikeEvent. Every attached item view receives that event through EventBus
 * and redraws its counts when the comment id matches, so copies of the same comment on screen stay
 * in step. showLast1 must run after bindView, because bindView resets the bottom views it uses.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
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
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.common.bigpic.activity.showPicture.ShowPictureActivity;
import com.netease.avg.a13.common.bigpic.util.NormalUtil;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCommentItemView extends RelativeLayout {

    View mView;
    LayoutInflater mInflate;
    UserIconView mAuthorImage;
    TextView mAuthorName;
    TextView mAuthorNameTag;
    TextView mCreateTime;
    TextView mIpLocation;
    A13RichView mContent;
    LinearLayout mReplyLayout;
    TextView mReply1;
    TextView mReply2;
    TextView mReplyAll;
    TextView mComment;
    View mCommentLayout;
    ImageView mIcComment;
    TextView mIcCommentNum;
    TextView mCommentNum;
    TextView mHeaderText;
    ImageView mIcLike;
    ImageView mIcHate;
    TextView mLikeNum;
    View mNoReply;
    View mLineW;
    TextView mListBottom;
    View mListBottom1;
    Activity mActivity;
    View mAuthorLayout;
    /**
     * Built in the constructor with the no-argument Handler, so it posts to the looper of the
     * thread that created the view; like and dislike results are applied through it.
     */
    Handler mHandler;
    /**
     * Holds only the most recently posted like or dislike result, so onDetachedFromWindow can drop
     * it if it has not run yet.
     */
    Runnable mLikeRunnable;
    MyGridView1 mGridView;
    LinearLayout mJobLayout;
    TextView mJob1;
    /**
     * Fragment from the latest bindView call, passed to the image loaders for badge and avatar
     * loading.
     */
    Fragment mFragment;
    /**
     * Comment from the latest bindView call; the EventBus handler matches incoming events against
     * its id and writes event values back into it.
     */
    GameCommentBean.DataBean mDataBean;
    LinearLayout mCardLayout;
    TextView mPinLun;
    TextView mPlayTime;
    ImageView mAuthorLv;
    ImageView mAuthorTag;
    View mAuthorNameView;
    FansTitleView mFansTitle;

    /**
     * True gives the list style: comment icon with count, divider, reply preview, play time, and
     * tapping the row opens the detail page. False shows the plain comment label and leaves all of
     * these out.
     */
    boolean mClickAble;
    /**
     * Read when each click happens, so a later setPageParamBean still reaches the listeners. Fans
     * title and rich text get it only at bind time.
     */
    private PageParamBean mPageParamBean;

    public GameCommentItemView(Context context, boolean clickAble) {
        super(context);
        mClickAble = clickAble;
        // The cast throws ClassCastException unless the view is created with an Activity context;
        // mActivity is later used for the badge dialog and the share-activity launch.
        mActivity = (Activity) context;
        // Inflates with this view as parent, so mView is this RelativeLayout itself. The row click
        // listener set in bindView therefore covers the whole item.
        mView = View.inflate(context, R.layout.fragment_game_detail_comment_layout, this);
        mInflate = LayoutInflater.from(context);
        mAuthorImage = (UserIconView) mView.findViewById(R.id.author_image);
        mAuthorName = (TextView) mView.findViewById(R.id.author_name);
        mAuthorNameTag = (TextView) mView.findViewById(R.id.author_name_tag);
        mCreateTime = (TextView) mView.findViewById(R.id.create_time);
        mIpLocation = (TextView) mView.findViewById(R.id.ip_location);
        mContent = (A13RichView) mView.findViewById(R.id.content);
        mReplyLayout = (LinearLayout) mView.findViewById(R.id.reply_layout);
        mReply1 = (TextView) mView.findViewById(R.id.reply_1);
        mReply2 = (TextView) mView.findViewById(R.id.reply_2);
        mReplyAll = (TextView) mView.findViewById(R.id.show_all_reply);
        mComment = (TextView) mView.findViewById(R.id.comment);
        mCommentLayout = mView.findViewById(R.id.ic_comment_layout);
        mIcComment = (ImageView) mView.findViewById(R.id.ic_comment);
        mIcCommentNum = (TextView) mView.findViewById(R.id.ic_comment_num);
        mCommentNum = (TextView) mView.findViewById(R.id.comment_num);
        mHeaderText = (TextView) mView.findViewById(R.id.header_text);
        mIcLike = (ImageView) mView.findViewById(R.id.ic_like);
        mIcHate = (ImageView) mView.findViewById(R.id.ic_hate);
        mLikeNum = (TextView) mView.findViewById(R.id.like_num);
        mNoReply = mView.findViewById(R.id.no_reply);
        mLineW = mView.findViewById(R.id.line_dp);
        mListBottom = (TextView) mView.findViewById(R.id.list_bottom);
        mListBottom1 = mView.findViewById(R.id.list_bottom_1);
        mAuthorLayout = mView.findViewById(R.id.author_layout);
        mHandler = new Handler();
        mGridView = (MyGridView1) mView.findViewById(R.id.grid_view);
        mJobLayout = (LinearLayout) mView.findViewById(R.id.job_layout);
        mJob1 = (TextView) mView.findViewById(R.id.job_1);
        mCardLayout = (LinearLayout) mView.findViewById(R.id.card_layout);
        mPinLun = (TextView) mView.findViewById(R.id.comment_num_tag);
        mPlayTime = (TextView) mView.findViewById(R.id.play_time);
        mAuthorLv = (ImageView) mView.findViewById(R.id.author_lv);
        mAuthorTag = (ImageView) mView.findViewById(R.id.author_tag);
        mAuthorNameView = mView.findViewById(R.id.author_table);
        mFansTitle = (FansTitleView) mView.findViewById(R.id.fans_title);

        // Toggled once here because mClickAble never changes after construction; bindView does not
        // touch these three views again.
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
     * Inflates nothing and assigns no fields. Only the (Context, boolean) constructor creates the
     * child views that the other methods use.
     */
    public GameCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws up to five equipped badge icons in a row, each a 25sp square with a 4sp gap before
     * every icon after the first. Tapping icon i opens BigBadgeDialog on the full badge list at
     * index i. Null entries are skipped but still count toward the five. For example, with entries
     * [a, null, c], indexes 0 and 2 are drawn and c keeps dialog index 2.
     */
    private void bindCard(final GameCommentBean.DataBean bean) {
        if (bean != null && mCardLayout != null && mActivity != null) {
            // Cleared first, because bindView can run again on the same view and icons would
            // otherwise pile up from earlier comments.
            mCardLayout.removeAllViews();
            if (bean.getBadgeEquipments() != null && bean.getBadgeEquipments().size() > 0) {
                for (int i = 0; i < 5 && i < bean.getBadgeEquipments().size(); i++) {
                    BadgeItemBean item = bean.getBadgeEquipments().get(i);
                    if (item != null) {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getContext(), 25),
                                CommonUtil.sp2px(getContext(), 25));
                        imageView.setLayoutParams(layoutParams);
                        if (i != 0) {
                            layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
                        }
                        ImageLoadManager.getInstance().loadGameBadge(2, mFragment, item.getIconUrl(), imageView);
                        // Copied into a final local so each listener keeps its own index rather
                        // than the loop's final value.
                        final int finalI = i;
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new BigBadgeDialog(mActivity, bean.getBadgeEquipments(), finalI, mPageParamBean).show();
                            }
                        });
                        mCardLayout.addView(imageView);
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attach and detach, so only views currently in a window get like
        // events; the unregister in onDetachedFromWindow keeps the pair balanced.
        EventBus.getDefault()
                .register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault()
                .unregister(this);
        // Drops a pending like or dislike result so it cannot change the bean or post an event
        // after the view leaves the window.
        if (mHandler != null && mLikeRunnable != null) {
            mHandler.removeCallbacks(mLikeRunnable);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentLikeEvent event) {
        // Returns early when nothing has been bound yet, since mDataBean stays null until the
        // first bindView.
        if (event == null || mIcHate == null || mLikeNum == null || mDataBean == null) {
            return;
        }
        if (event.mId == mDataBean.getId()) {
            mDataBean.setHate(event.mHate);
            mDataBean.setIsLike(event.mLike);
            mDataBean.setLikeCount(event.mLikeNun);
            mDataBean.setReplyCount(event.mCommentNum);
            if (event.mLike) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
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
     * Fills every child view from dataBean and sets all listeners. type, index and count choose
     * the header text and list-bottom footer, class_type chooses the footer wording, and a
     * non-null onClickListener replaces the default comment-button action and hides the reply
     * preview. Each section resets its own visibility before deciding, so binding a new comment
     * onto a used view leaves nothing from the previous one. A null dataBean returns before any
     * view changes.
     */
    public void bindView(Fragment fragment,
                         final GameCommentBean.DataBean dataBean,
                         int type,
                         int index,
                         int count,
                         final View.OnClickListener onClickListener,
                         final String gameName,
                         final String gameDesc,
                         int class_type) {
        if (dataBean == null) {
            return;
        }
        mFragment = fragment;
        // The header is always hidden here and nothing in this class shows it again; the text set
        // below and in setHeaderText only takes effect if another caller makes it visible.
        mHeaderText.setVisibility(GONE);
        if (type == 0 || type == 1) {
            if (index == 0 && type == 1) {
                mHeaderText.setText("精彩评论");
            }
        }
        mDataBean = dataBean;
        if (mClickAble) {
            mLineW.setVisibility(View.VISIBLE);
        } else {
            mLineW.setVisibility(View.GONE);
        }

        // A fan level of zero still counts. Both a level of at least 0 and a non-empty title are
        // needed, so a level 3 author with an empty title gets no badge.
        if (dataBean.getAuthor() != null
                && dataBean.getAuthor().getFanLevel() >= 0
                && !TextUtils.isEmpty(dataBean.getAuthor().getFanTitle())){
            mFansTitle.setVisibility(VISIBLE);
            mFansTitle.bindView(dataBean.getAuthor().getFanLevel(),
                    dataBean.getAuthor().getFanTitle(),
                    mPageParamBean);
        } else {
            mFansTitle.setVisibility(GONE);
        }

        // Deleted comments (isDelete above zero) keep their text but lose the like, dislike and
        // reply controls.
        if (mDataBean.getIsDelete() > 0) {
            mIcLike.setVisibility(View.GONE);
            mLikeNum.setVisibility(View.GONE);
            mIcHate.setVisibility(View.GONE);
            mCommentLayout.setVisibility(View.GONE);
        } else {
            mIcLike.setVisibility(View.VISIBLE);
            mLikeNum.setVisibility(View.VISIBLE);
            mIcHate.setVisibility(View.VISIBLE);
            mCommentLayout.setVisibility(View.VISIBLE);
        }

        // Hidden before each bind; only clickable items hand the author's played time to
        // CommonUtil.bindPlayTimeString.
        mPlayTime.setVisibility(GONE);
        if (mClickAble && dataBean.getAuthor() != null) {
            CommonUtil.bindPlayTimeString(mPlayTime, dataBean.getAuthor().getPlayedTime());
        }

        // Only one author marker is shown, in priority order. Game author (isGameAuthor == 1)
        // comes first, then an author id found in the game's assistant list, then the author's
        // level icon. Each tag replaces the level icon rather than being added to it.
        mAuthorLv.setVisibility(View.GONE);
        mAuthorTag.setVisibility(View.GONE);
        if (dataBean.getIsGameAuthor() == 1) {
            mAuthorTag.setVisibility(View.VISIBLE);
            mAuthorTag.setImageResource(R.drawable.game_author_tag);
        } else if (dataBean.getGameAssistants() != null && dataBean.getGameAssistants().contains(dataBean.getAuthorId())) {
            mAuthorTag.setVisibility(View.VISIBLE);
            mAuthorTag.setImageResource(R.drawable.game_assistant_tag);
        } else {
            if (dataBean.getAuthor() != null) {
                mAuthorLv.setVisibility(View.VISIBLE);
                CommonUtil.bindAuthorLv(mAuthorLv, dataBean.getAuthor().getLv());
            }
        }

        // Both footers start hidden. mListBottom appears only on the last row (index == count - 1)
        // when type is 0 or 3. For example, with count 10, only index 9 shows it. type 1 is
        // accepted by the outer check but shows no footer.
        mListBottom.setVisibility(GONE);
        mListBottom1.setVisibility(GONE);
        if(class_type == 1){
            mListBottom.setText(R.string.list_bottom_text_block);
        } else {
            mListBottom.setText(R.string.list_bottom_text);
        }
        if (type == 0
                || type == 1
                || type == 3) {
            if (index == count - 1) {
                if (type == 0) {
                    mListBottom.setVisibility(VISIBLE);
                } else if (type == 3) {
                    mListBottom.setVisibility(VISIBLE);
                }
            }
        }

        // Both footers get a fresh listener on every bind. This replaces any handler a previous
        // showLast1 attached, which is why showLast1 must follow bindView.
        mListBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mListBottom1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        List<String> mImgs = new ArrayList<>();
        String content = dataBean.getContent();
        // The check uses the HTML-stripped content, so markup with no visible text hides the
        // content view. The raw HTML is still what setRichView receives.
        if (!TextUtils.isEmpty(CommonUtil.fromHtml(content))) {
            mContent.setVisibility(View.VISIBLE);
            mContent.clearView();
            // Only a pinned-style comment (isTopStyle == 1) shown in a clickable type 0 list gets
            // the expandable rich-text mode; every other case uses mode 11.
            if (type == 0
                    && dataBean.getIsTopStyle() == 1 && mClickAble) {
                // setRichView returns the image URLs it found in the content. They are used only
                // when the comment has no cards attached.
                mImgs = mContent.setRichView(content, A13RichView.RICH_TEXT_EXPAND_TYPE, mPageParamBean);
            } else {
                mImgs = mContent.setRichView(content, 11, mPageParamBean);
            }
        } else {
            mContent.clearView();
            mContent.setVisibility(View.GONE);
        }

        // Cards take priority over inline images. With two cards and three content images, the
        // grid shows just the two cards.
        if (dataBean.getCards() != null && dataBean.getCards().size() > 0) {
            mGridView.setVisibility(VISIBLE);
            String[] from = {"image"};
            int[] to = {R.id.image};
            // Adapter overrides getView without calling super, so the from/to mapping never binds
            // data. These maps only give SimpleAdapter its item count, one entry per card.
            List<Map<String, Integer>> mData = new ArrayList<>();
            for (int i = 0; i < dataBean.getCards().size(); i++) {
                Map<String, Integer> each = new HashMap<>();
                each.put("image", i);
                mData.add(each);
            }
            Adapter adapter = new Adapter(getContext(), mData, R.layout.new_comment_card_item, from, to, dataBean.getCards());
            mGridView.setAdapter(adapter);
        } else {
            if (mImgs != null && mImgs.size() > 0) {
                mGridView.setVisibility(VISIBLE);
                String[] from = {"image"};
                int[] to = {R.id.image};
                List<Map<String, Integer>> mData = new ArrayList<>();
                for (int i = 0; i < mImgs.size(); i++) {
                    Map<String, Integer> each = new HashMap<>();
                    each.put("image", i);
                    mData.add(each);
                }
                // Inline images are wrapped as cards with id -1. The adapter uses that id to open
                // the picture viewer instead of the card pager. Blank URLs are skipped here but
                // still counted in mData, and getView binds nothing at positions past the end of
                // this list.
                List<GameCommentBean.DataBean.CardsBean> mListTemp = new ArrayList<>();
                for (String img : mImgs) {
                    if (!TextUtils.isEmpty(img)) {
                        GameCommentBean.DataBean.CardsBean bean = new GameCommentBean.DataBean.CardsBean();
                        bean.setCardUrl(img);
                        bean.setCover(img);
                        bean.setId(-1);
                        mListTemp.add(bean);
                    }
                }
                Adapter adapter = new Adapter(getContext(), mData, R.layout.new_comment_card_item, from, to, mListTemp);
                mGridView.setAdapter(adapter);
            } else {
                mGridView.setVisibility(GONE);
            }
        }
        mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));

        if (dataBean.getAuthor() != null
                && !TextUtils.isEmpty(dataBean.getAuthor().getLoginIpLocation())) {
            mIpLocation.setVisibility(View.VISIBLE);
            // Prefixed with a spaced middle dot so it reads as a suffix to the creation time shown
            // beside it.
            mIpLocation.setText(" · " + dataBean.getAuthor().getLoginIpLocation());
        } else {
            mIpLocation.setVisibility(View.GONE);
        }
        bindRoleTag(dataBean);
        bindCard(dataBean);

        int vipType = 0;
        if (dataBean.getAuthor() != null) {
            vipType = dataBean.getAuthor().getVip();
        }
        mAuthorImage.bindView(2,
                mFragment, dataBean.getAuthorAvatar(),
                dataBean.getAuthorAvatarAttachmentUrl(),
                vipType);
        // Writes an empty name back into the bean, so later readers of this object also see ""
        // instead of null.
        if (dataBean.getAuthorName() == null) {
            dataBean.setAuthorName("");
        }
        mAuthorNameTag.setVisibility(View.GONE);
        CommonUtil.boldText(mAuthorNameTag);
        CommonUtil.boldText(mAuthorName);
        mAuthorName.setText(dataBean.getAuthorName());
        // The name block and the avatar both open the author's profile with the same id and page
        // parameters.
        mAuthorNameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openPersonInfo(getContext(),
                        dataBean.getAuthorId(), mPageParamBean);
            }
        });
        mAuthorImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openPersonInfo(getContext(),
                        dataBean.getAuthorId(), mPageParamBean);
            }
        });
        // The row listener is always installed but does nothing for non-clickable items, so
        // tapping the detail-page header does not open another copy of the detail page.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mClickAble) {
                    return;
                }
                BaseFragment fragment = new GameCommentDetailFragment(dataBean, gameName, gameDesc);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });
        // Taps on empty grid space open the comment detail like a row tap. Otherwise the grid
        // would take those touches and the row listener would not fire.
        mGridView.setOnTouchBlankPositionListener(new MyGridView1.OnTouchBlankPositionListener() {
            @Override
            public void onTouchBlank(MotionEvent event) {
                if (!mClickAble) {
                    return;
                }
                try {
                    BaseFragment fragment = new GameCommentDetailFragment(dataBean, gameName, gameDesc);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } catch (Exception e) {

                }
            }
        });

        // The initial state comes from the bean. Later changes arrive through onEventMainThread,
        // which repeats this same selection and color logic.
        if (dataBean.isIsLike()) {
            mIcLike.setSelected(true);
            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        } else {
            mIcLike.setSelected(false);
            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
        }
        if (dataBean.isHate()) {
            mIcHate.setSelected(true);
        } else {
            mIcHate.setSelected(false);
        }

        mLikeNum.setText(CommonUtil.buildNumZero(dataBean.getLikeCount()));
        mIcCommentNum.setText(CommonUtil.buildNumZero(dataBean.getReplyCount()));
        mCommentNum.setText("(" + CommonUtil.buildNum(dataBean.getReplyCount()) + ")");

        // A caller-supplied listener takes the reply button's tap. Without one, the button opens
        // the detail fragment using the four-argument constructor with true, which the row tap
        // does not pass.
        if (onClickListener != null) {
            mCommentLayout.setOnClickListener(onClickListener);
        } else {
            mCommentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        BaseFragment fragment = new GameCommentDetailFragment(dataBean, gameName, gameDesc, true);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    } catch (Exception e) {

                    }
                }
            });
        }

        mIcLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is dropped whenever CommonUtil.isUrlOpenQuickly(300L) returns true, so no
                // request is sent for it.
                if (CommonUtil.isUrlOpenQuickly(300L)) {
                    return;
                }
                // Sends the opposite of the current like state, so a liked comment is unliked.
                // Failures show the returned code as a toast and leave the bean unchanged.
                UserLikeManager.getInstance().userCommentLike("", (Activity) getContext(), UserLikeManager.TYPE_GAME, !dataBean.isIsLike(), dataBean.getGameId(), dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void fail(String code) {
                        ToastUtil.getInstance().toast(code);
                    }

                    @Override
                    public void success(String code) {
                        // Applies the toggle on the handler's thread. Example: not liked,
                        // disliked, 5 likes becomes liked, not disliked, 6 likes. Liked with 6
                        // likes becomes not liked with 5. A like clears a dislike, but an unlike
                        // does not restore one. The event posted at the end is what redraws the
                        // icons.
                        mLikeRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mIcLike != null) {
                                    // Both flags are read before isIsLike is flipped below, so
                                    // they describe the state the user tapped from.
                                    if (!dataBean.isIsLike() && dataBean.isHate()) {
                                        dataBean.setHate(false);
                                    }
                                    if (!dataBean.isIsLike()) {
                                        dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                                    } else {
                                        dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                    }
                                    dataBean.setIsLike(!dataBean.isIsLike());
                                    EventBus.getDefault()
                                            .post(
                                                    new GameCommentLikeEvent(dataBean.getId(), dataBean.isIsLike(), dataBean.isHate(), dataBean.getLikeCount(), dataBean.getReplyCount()));
                                }
                            }
                        };
                        mHandler.post(mLikeRunnable);
                    }
                });
            }
        });

        mIcHate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isUrlOpenQuickly(300L)) {
                    return;
                }
                UserLikeManager.getInstance().userCommentHate("", (Activity) getContext(), !dataBean.isHate(), dataBean.getGameId(), dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void fail(String code) {
                        ToastUtil.getInstance().toast(code);
                    }

                    @Override
                    public void success(String code) {
                        // Shares mLikeRunnable with the like action, so only the latest pending
                        // like or dislike result is cancelled on detach.
                        mLikeRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mIcHate != null) {
                                    // Disliking a liked comment also removes the like and lowers
                                    // the count by one. Example: liked with 6 likes becomes
                                    // disliked and unliked with 5. Removing a dislike leaves the
                                    // like state alone.
                                    if (!dataBean.isHate() && dataBean.isIsLike()) {
                                        dataBean.setIsLike(false);
                                        dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                    }
                                    dataBean.setHate(!dataBean.isHate());
                                    EventBus.getDefault()
                                            .post(
                                                    new GameCommentLikeEvent(dataBean.getId(), dataBean.isIsLike(), dataBean.isHate(), dataBean.getLikeCount(), dataBean.getReplyCount()));
                                }
                            }
                        };
                        mHandler.post(mLikeRunnable);
                    }
                });
            }
        });
        mReplyLayout.setVisibility(View.GONE);
        List<GameCommentBean.DataBean.ReplyListBean> replyList = dataBean.getReplyList();
        // The reply preview appears only for clickable items with no external comment listener and
        // at least one reply.
        if (replyList != null && replyList.size() > 0 && onClickListener == null && mClickAble) {
            mReplyLayout.setVisibility(View.VISIBLE);
            // The "show all" link appears only with more than two replies, because the preview
            // lines show at most two.
            if (replyList.size() > 2) {
                mReplyAll.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("共");
                stringBuilder.append(dataBean.getReplyCount());
                stringBuilder.append("条回复");
                // The trailing "1" is a placeholder character that the image span replaces. For a
                // reply count of 12 the text "共12条回复 1" is eight characters long, and the arrow
                // covers index 7 only.
                stringBuilder.append(" 1");
                SpannableString spannableString = new SpannableString(stringBuilder);
                // 末尾的占位字符替换为箭头图标
                CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable.ic_common_to2_normal_2x);
                spannableString.setSpan(imageSpan, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mReplyAll.setText(spannableString);
            } else {
                mReplyAll.setVisibility(View.GONE);
            }
            try {
                // One reply fills only the first line and hides the second. Two or more fill both
                // lines from the first two entries, and any exceptions from the list are
                // swallowed.
                if (replyList.size() == 1) {
                    GameCommentBean.DataBean.ReplyListBean bean1 = replyList.get(0);
                    bindReplyView(mReply1, bean1);
                    mReply2.setVisibility(View.GONE);
                } else {
                    mReply2.setVisibility(View.VISIBLE);
                    GameCommentBean.DataBean.ReplyListBean bean1 = replyList.get(0);
                    bindReplyView(mReply1, bean1);
                    GameCommentBean.DataBean.ReplyListBean bean2 = replyList.get(1);
                    bindReplyView(mReply2, bean2);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Grid adapter for comment cards. Its count comes from the SimpleAdapter data maps, and each
     * cell is drawn from the matching CardsBean. Tapping a card with id -1 (an inline image) opens
     * the full-screen picture viewer. Any other id opens the card pager.
     */
    class Adapter extends SimpleAdapter {

        private List<Map<String, Integer>> mData = new ArrayList<>();
        private List<GameCommentBean.DataBean.CardsBean> mList = new ArrayList<>();
        /**
         * Box-card copies of the non-null cards, passed whole to MainBigPageCardFragment so the
         * pager can swipe through every card in the comment.
         */
        private List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();
        /**
         * Cover URLs of the non-null cards in order. They are serialized to JSON for the picture
         * viewer, so inline images can be swiped through in the viewer.
         */
        private List<String> mImgs = new ArrayList<>();

        /**
         * Copies each non-null card into both mBoxList and mImgs. mList keeps nulls, so the three
         * lists line up by position only when the input has no null entries.
         */
        public Adapter(Context context, List<Map<String, Integer>> data, int resource, String[] from, int[] to, List<GameCommentBean.DataBean.CardsBean> list) {
            super(context, data, resource, from, to);
            mData.addAll(data);
            mList.clear();
            mList.addAll(list);
            mImgs.clear();
            if (mList != null) {
                for (GameCommentBean.DataBean.CardsBean cardsBean : mList) {
                    if (cardsBean != null) {
                        GameBoxBean.DataBean.BoxesBean.CardsBean bean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        bean.setId(cardsBean.getId());
                        bean.setCover(cardsBean.getCover());
                        bean.setFileType(cardsBean.getFileType());
                        bean.setProperty(cardsBean.getProperty());
                        bean.setCardUrl(cardsBean.getCardUrl());
                        bean.setUserName(cardsBean.getUserName());
                        bean.setGameCardBoxId(cardsBean.getGameCardBoxId());
                        bean.setName(cardsBean.getName());
                        bean.setDescription(cardsBean.getDescription());
                        bean.setGameId(cardsBean.getGameId());
                        mBoxList.add(bean);
                        mImgs.add(cardsBean.getCover());
                    }
                }
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycles convertView when given one. A fresh click listener is set on every call, so
            // a reused cell never keeps the previous position.
            if (convertView == null) {
                convertView = mInflate.inflate(R.layout.new_comment_card_item, null);
            }
            PageCardView imageView = (PageCardView) convertView.findViewById(R.id.image);
            if (imageView != null && mList != null && mList.size() > position && mList.get(position) != null) {
                // Only id, cover, file type and property are copied here, which is all that
                // PageCardView.bindView receives for drawing the cell.
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                cardsBean.setId(mList.get(position).getId());
                cardsBean.setCover(mList.get(position).getCover());
                cardsBean.setFileType(mList.get(position).getFileType());
                cardsBean.setProperty(mList.get(position).getProperty());
                imageView.bindView(cardsBean, 95);
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Id -1 is the marker bindView gives to images taken from the rich text,
                        // not a real card.
                        if (cardsBean.getId() == -1) {
                            if (mImgs.size() > position && getContext() != null) {
                                Intent mainIntent = new Intent(getContext(), ShowPictureActivity.class);
                                Bundle imgsBundle = new Bundle();
                                // The cell's window position and size are passed so the viewer can
                                // start from the tapped thumbnail. The grid geometry is fixed at
                                // three columns with zero spacing.
                                int[] location = new int[2];
                                v.getLocationInWindow(location);
                                int x = location[0];
                                int y = location[1];
                                imgsBundle.putInt("x", x);
                                imgsBundle.putInt("y", y);
                                imgsBundle.putInt("width", v.getWidth());
                                imgsBundle.putInt("hight", v.getHeight());
                                imgsBundle.putString("imgdatas", new Gson().toJson(mImgs));
                                imgsBundle.putInt("position", position);
                                imgsBundle.putInt("column_num", 3);
                                imgsBundle.putInt("from_type", 1);
                                imgsBundle.putInt("horizontal_space", NormalUtil.dip2px(getContext(), 0));
                                imgsBundle.putInt("vertical_space", NormalUtil.dip2px(getContext(), 0));
                                imgsBundle.putInt("show_down", 0);
                                mainIntent.putExtras(imgsBundle);
                                getContext().startActivity(mainIntent);
                            }
                        } else {
                            // Opens the card pager at the tapped position through
                            // A13FragmentManager.startShareActivity, using the page parameters
                            // current at tap time.
                            BaseFragment fragment = new MainBigPageCardFragment(mBoxList, position, 2);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(mActivity, fragment);
                        }
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Builds one reply line. With a reply target the line reads "author " + the reply_text string
     * + " " + target + "：" + content, and the author and target are bold gray. Without a target it
     * reads "author：" + content. For example, author A, target B and content "hi" give "A " +
     * reply_text + " B：hi". The content has its HTML stripped and no span is added to it. A null
     * reply leaves the TextView unchanged.
     */
    private void bindReplyView(TextView textView, GameCommentBean.DataBean.ReplyListBean bean1) {
        if (bean1 == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean1.getReplyName())) {
            String name = bean1.getAuthorName() + " ";
            String reply = getContext().getString(R.string.reply_text) + " ";
            String replyName = bean1.getReplyName() + "：";
            String content = CommonUtil.fromHtml(bean1.getContent()).toString();
            SpannableString authorSpannable = new SpannableString(name);
            SpannableString replySpannable = new SpannableString(reply);
            SpannableString replyNameSpannable = new SpannableString(replyName);
            authorSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            authorSpannable.setSpan(new FakeBoldSpan(), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyNameSpannable.setSpan(new FakeBoldSpan(), 0, replyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString contentSpannable = new SpannableString(content);
            replySpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_66)), 0, reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyNameSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0, replyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setText followed by append keeps each piece's spans separate, so the colors and
            // bolding stay on their own part of the line.
            textView.setText(authorSpannable);
            textView.append(replySpannable);
            textView.append(replyNameSpannable);
            textView.append(contentSpannable);
        } else {
            String name = bean1.getAuthorName() + "：";
            String content = CommonUtil.fromHtml(bean1.getContent());
            SpannableString authorSpannable = new SpannableString(name);
            SpannableString contentSpannable = new SpannableString(content);
            authorSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            authorSpannable.setSpan(new FakeBoldSpan(), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(authorSpannable);
            textView.append(contentSpannable);
        }
    }

    /**
     * Shows or hides the no-replies placeholder. The divider is hidden in both cases, and nothing
     * happens if either view is missing.
     */
    public void showEmpty(boolean show) {
        if (mLineW != null && mNoReply != null) {
            if (show) {
                mLineW.setVisibility(GONE);
                mNoReply.setVisibility(VISIBLE);
            } else {
                mLineW.setVisibility(GONE);
                mNoReply.setVisibility(GONE);
            }
        }
    }

    /**
     * Sets the text only, with a full-width parenthesized count; for example, 8 gives "最新评论（8）".
     * Visibility is left to other code.
     */
    public void setHeaderText(int commentNum) {
        if (mHeaderText != null) {
            mHeaderText.setText("最新评论" + "（" + commentNum + "）");
        }
    }

    /**
     * Shows the second footer with the caller's action. It must run after bindView, which hides
     * this footer and installs an empty listener on it; a null listener is ignored.
     */
    public void showLast1(OnClickListener onClickListener) {
        if (mListBottom1 != null && onClickListener != null) {
            mListBottom1.setVisibility(VISIBLE);
            mListBottom1.setOnClickListener(onClickListener);
        }
    }

    /**
     * Shows the author's title in the job row when one is set and hides the row otherwise. The
     * comment-count label is bolded on every bind regardless.
     */
    private void bindRoleTag(GameCommentBean.DataBean dataBean) {
        if (mJobLayout == null || dataBean == null || mJob1 == null) {
            return;
        }
        CommonUtil.boldText(mPinLun);
        if (dataBean.getAuthor() == null || TextUtils.isEmpty(dataBean.getAuthor().getUserTitle())) {
            mJobLayout.setVisibility(GONE);
        } else {
            mJobLayout.setVisibility(VISIBLE);
            mJob1.setText(dataBean.getAuthor().getUserTitle());
        }
    }

    /**
     * Should be called before bindView so that the fans title and rich text, which take this value
     * at bind time, receive it. Click listeners read it when tapped.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }
}
