/*
 * Drives a comment compose panel built from views found in a caller-supplied root layout: a rich
 * text editor with a character limit, plus an emoji panel and a card panel that take turns with
 * the soft keyboard in the same space. Card tabs and their cards are fetched lazily from the
 * server into ViewPager pages, and tapped cards collect in a horizontal list of up to nine. On
 * send, local images are uploaded first, the editor content is rebuilt as HTML with the uploaded
 * URLs, a verification token is obtained, and either a new comment is posted or, when a
 * CommentEditBean was supplied, an existing one is updated. On destroy the unsent text, chosen
 * cards, editor size and author flag are saved as a draft in AppConfig.sCommentEditMap under
 * mCommentEditKeyName, and initView restores that draft on the next open. Most UI work is posted
 * on one Handler that initView creates, so methods posting to it rely on initView having run
 * first.
 */
package com.netease.avg.a13.common.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.a14.AVG;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CommentEditBean;
import com.netease.avg.a13.bean.EditAvailBagBean;
import com.netease.avg.a13.bean.EditBagCardsBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.UserCommentAddBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.constant.AVGConstant;
import com.netease.avg.a13.constant.Constant;
import com.netease.avg.a13.constant.PageIdConstants;
import com.netease.avg.a13.event.CommentEditEvent;
import com.netease.avg.a13.event.PublishTopicCommentEvent;
import com.netease.avg.a13.event.ShowPopBigEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddCommentUrlFragment;
import com.netease.avg.a13.fragment.dynamic.add.AtUserFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A14DunManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RichTextEditor.CloseImageLister so initView can register itself on the editor with
 * setCloseImageLister.
 */
public class CommentEditViewUtil implements RichTextEditor.CloseImageLister {
    /**
     * Shown only when mType is 1; in the other mode they are hidden when the root layout contains
     * them.
     */
    public TextView mTrainCancel;
    public TextView mTrainConfirm;
    /**
     * Passed to every AtUserFragment it opens as the source page info.
     */
    PageParamBean mPageParamBean;
    View mMainView;
    TextView mPublish;
    /**
     * Emoji panel; it types into mRichTextEditor.lastFocusEdit and is re-pointed there on every
     * showEmotionList call.
     */
    A13EmojiInputView mA13EmojiView;
    /**
     * Card panel container; initCardLayout sizes it to the keyboard height so swapping keyboard
     * and panel keeps the editor in place.
     */
    MyRelativeLayout mCardLayout;
    ImageView mFace;
    ImageView mAddCard;
    ImageView mAddAt;
    ImageView mAddUrl;
    RecyclerView mBagRecyclerView;
    /**
     * lastFocusEdit is the target of emoji input, @ mentions, link spans, focus requests and
     * keyboard show and hide.
     */
    public RichTextEditor mRichTextEditor;
    TextView mTextNum;
    /**
     * One EditCardPageView per card tab, backed by mViewList through ViewAdapter.
     */
    ViewPager mPageViewPager;
    TextView mEmptyView11;
    /**
     * Despite its name this is the RecyclerView listing the chosen cards, driven by
     * mChooseAdapter.
     */
    RecyclerView mScrollView;
    /**
     * Tapping it toggles mIsBulletin; initView shows it only for game comments in mode 0 by the
     * author or a super manager.
     */
    View mIsAuthorLayout;
    ImageView mAuthorCheck;
    /**
     * Toggles the editor frame between 66 sp and 224 sp tall.
     */
    ImageView mChangeEditLayout;
    FrameLayout mEditLayout;
    Activity mActivity;
    /**
     * 1 selects a compact mode: no @, card, link, publish or author buttons, a 50-character limit,
     * and cancel/confirm buttons instead; also chooses the topic metrics operation.
     */
    private int mType;
    /**
     * mGameId above zero marks a game comment (3000-character limit, author toggle, game metrics);
     * mTopicId above zero sends a new comment through PublishCommentCallback.
     */
    int mGameId, mFromGameId, mTopicId;
    /**
     * Compared with AppConfig.sUserBean.getId() to decide whether the author toggle shows.
     */
    private int mAuthorId;
    /**
     * Key of this editor's draft in AppConfig.sCommentEditMap; in mode 1 it also prefills the
     * editor, and it is sent as a header when publishing.
     */
    String mCommentEditKeyName;

    private View mBigCardView;

    /**
     * Chosen cards in the order tapped; kept parallel to mChooseAdapter's data, capped at nine by
     * the card click handlers, with no check against adding the same card twice.
     */
    private List<EditBagCardsBean.CardBean> mChooseBeans = new ArrayList<>();
    private PageCardView mBigImageView;
    private InputMethodManager mInputManager = null;
    /**
     * The loadingDialog dismiss listener finishes the activity unless this is true; disDialog sets
     * it and showDialog clears it.
     */
    private boolean mFromDismiss = false;
    private int mLimit = 15;
    /**
     * Set to 1 when mGameId is above zero; used to hide the character counter in the small editor
     * once text exists.
     */
    private int mIsGameComment;
    /**
     * 0 or 1; sent as the isAuthor header, passed to buildEditData, stored in drafts and toggled
     * only for new comments.
     */
    int mIsBulletin = 0;
    /**
     * Starts at 1000, becomes 3000 for game comments and 50 in mode 1; the editor, emoji panel,
     * counter and overflow trimming all use it.
     */
    private int mMaxNum = 1000;
    /**
     * Index of the selected card tab, shared by the page listener, the tab highlight in
     * BagItemViewHolder and mBindCardRunnable.
     */
    private int mPPS = 0;
    /**
     * True until a publish or edit succeeds; destroy saves a draft only while it is true,
     * otherwise it deletes the draft.
     */
    boolean mSaveEdit = true;
    /**
     * 1 while the editor is expanded; saved in drafts so an expanded but empty editor still keeps
     * its draft.
     */
    private int mBigEditLayout;
    /**
     * Which input is active: 0 keyboard, 1 emoji panel, 2 card panel; clickType reads it to decide
     * the next state.
     */
    private int mCurrentType = 0;

    private androidx.recyclerview.widget.LinearLayoutManager mBagLinearLayoutManager;

    private BagAdapter mBagAdapter;

    private androidx.recyclerview.widget.LinearLayoutManager mChooseLinearLayoutManager;
    private ChooseAdapter mChooseAdapter;
    private ViewAdapter mViewAdapter;
    /**
     * Position of the card shown in the big preview popup, or -1 when none; a repeat event for the
     * same position does not rebind the popup.
     */
    int lastPos = -1;

    /**
     * Tab id to its cards, filled by loadBagCards responses and read by EditCardPageView.bindData
     * as a cache.
     */
    HashMap<Integer, List<EditBagCardsBean.CardBean>> mEditCardsMap = new HashMap<>();
    /**
     * Tab list from loadAvailBag; its list index matches mPPS and the ViewPager position.
     */
    EditAvailBagBean mEditAvailBag;

    /**
     * Pages appended in tab order by mBindTabRunnable, skipping null tabs; each page stays in this
     * list and is re-added when the pager shows it again.
     */
    private List<EditCardPageView> mViewList = new ArrayList<>();
    /**
     * Set after the first tab response arrives, even one without data, so showCardPanel fetches
     * tabs again only after a failure.
     */
    private boolean mHadLoadAvailBag;
    /**
     * Created in initView on the constructing thread's looper; every delayed UI step in this class
     * is posted to it.
     */
    Handler mHandler;
    /**
     * Last requested keyboard state; showKeyBoardNew1 reopens the keyboard only while it is true.
     */
    private boolean mKeyBoardShow;
    /**
     * Created on the first preview event and reused afterwards.
     */
    private PopupWindow mPopupWindow;

    /**
     * Non-null means an existing comment is being edited: publishComment routes to edit, the
     * author toggle is locked and the draft comes from this bean.
     */
    private CommentEditBean mCommentEditBean;

    /**
     * Progress dialog for publishing and verification; dismissing it by any path other than
     * disDialog finishes the activity.
     */
    private LoadingDialog loadingDialog;

    private LoadingDialog insertDialog;

    /**
     * Posted by disDialog to close loadingDialog on the handler thread.
     */
    private Runnable mDismissDialogRunnable;

    /**
     * Posted by showDialog with a one-second delay and removed by disDialog, so a request that
     * ends sooner never shows the dialog.
     */
    private Runnable mShowDialogRunnable;

    /**
     * Opens the keyboard 100 ms after initView, once the draft has been restored.
     */
    private Runnable mShowKeyBoardRunnable;

    /**
     * Fills the tab strip and creates the card pages after loadAvailBag stores mEditAvailBag.
     */
    private Runnable mBindTabRunnable;
    /**
     * Binds the page at mPPS; posted on page change and after each card response.
     */
    private Runnable mBindCardRunnable;
    /**
     * Destroyed in destroy.
     */
    A13CaptchaManager mCaptchaManager;
    /**
     * Created lazily by the first verification callback and reused; destroy removes it from the
     * handler.
     */
    Runnable mShowCaptchaRunnable;

    /**
     * Starts a new comment, with no CommentEditBean to edit.
     */
    public CommentEditViewUtil(Activity activity, int gameId, int topicId, int authorId, String commentEditKeyName, int fromGameId, PageParamBean pageParamBean, View rootView, int type) {
        this(activity, gameId, topicId, authorId, commentEditKeyName, fromGameId, pageParamBean, rootView, null, type);
    }

    /**
     * ids must be stored before initView, which reads mGameId, mType, mAuthorId and
     * mCommentEditKeyName, and initView must run before the background fade because it creates
     * mHandler.
     */
    public CommentEditViewUtil(Activity activity, int gameId, int topicId, int authorId, String commentEditKeyName, int fromGameId, PageParamBean pageParamBean, View rootView, CommentEditBean commentEditBean, int type) {
        mCommentEditBean = commentEditBean;
        mPageParamBean = pageParamBean;
        mMainView = rootView.findViewById(R.id.mainview);
        mPublish = rootView.findViewById(R.id.send);
        mTrainCancel = rootView.findViewById(R.id.train_cancel);
        mTrainConfirm = rootView.findViewById(R.id.train_confirm);
        mA13EmojiView = rootView.findViewById(R.id.a13_emoji);
        mCardLayout = rootView.findViewById(R.id.card_layout);
        mFace = rootView.findViewById(R.id.add_enjoy);
        mAddCard = rootView.findViewById(R.id.add_pic);
        mAddAt = rootView.findViewById(R.id.add_at);
        mAddUrl = rootView.findViewById(R.id.add_url);
        mBagRecyclerView = rootView.findViewById(R.id.bag_recyclerview);
        mRichTextEditor = rootView.findViewById(R.id.rich_text);
        mTextNum = rootView.findViewById(R.id.text_num);
        mPageViewPager = rootView.findViewById(R.id.page_viewpager);
        mEmptyView11 = rootView.findViewById(R.id.empty_view_11);
        mScrollView = rootView.findViewById(R.id.choose_view);
        mIsAuthorLayout = rootView.findViewById(R.id.is_author_layout);
        mAuthorCheck = rootView.findViewById(R.id.author_check);
        mChangeEditLayout = rootView.findViewById(R.id.change_edit_layout);
        mEditLayout = rootView.findViewById(R.id.rich_text_layout);
        mActivity = activity;
        mType = type;
        // Mode 1 hides every extra action and shows the cancel/confirm pair instead of the send
        // button.
        if (mType == 1) {
            mAddAt.setVisibility(View.GONE);
            mAddCard.setVisibility(View.GONE);
            mAddUrl.setVisibility(View.GONE);
            mPublish.setVisibility(View.GONE);
            mIsAuthorLayout.setVisibility(View.GONE);
            mTrainCancel.setVisibility(View.VISIBLE);
            mTrainConfirm.setVisibility(View.VISIBLE);
        } else {
            // findViewById returns null when the root layout lacks these ids, so they are hidden
            // only when present.
            if (mTrainCancel!= null && mTrainConfirm != null) {
                mTrainCancel.setVisibility(View.GONE);
                mTrainConfirm.setVisibility(View.GONE);
            }
        }
        // ADJUST_RESIZE makes the window shrink above the keyboard; the panel methods switch to
        // ADJUST_NOTHING and hideEmotionPanel switches back.
        updateSoftInputMethod(mActivity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mGameId = gameId;
        mFromGameId = fromGameId;
        mTopicId = topicId;
        mAuthorId = authorId;
        mCommentEditKeyName = commentEditKeyName;
        // Must come before initView: initClickListener dims the send button to 0.5, and initView
        // may raise it to 1 when a restored draft has cards or text; the reverse order would dim a
        // restorable draft.
        initClickListener();
        initView();
        initCardLayout();

        CommonUtil.setGradientBackground(mPublish, mActivity, 4, "#FF7CC0");
        CommonUtil.setGradientBackground(mRichTextEditor, mActivity, 4, "#F6F7F9");
        CommonUtil.setTopGradientBackground(mMainView, mActivity, 9, "#FFFFFF");
        mCaptchaManager = new A13CaptchaManager(mActivity, new A13CaptchaManager.InitListener() {
            @Override
            public void captchaFinish() {

            }
        });
        View bg = rootView.findViewById(R.id.bg);
        // Fades the backdrop from transparent to half-opaque black over 300 ms, starting 100 ms
        // after construction.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ArgbEvaluator blends each colour channel; without it the two ints would be
                // interpolated as plain numbers and flash through unrelated colours.
                ValueAnimator anim = ObjectAnimator.ofInt(bg, "backgroundColor", new int[]{0x00000000, 0x80000000});
                anim.setDuration(300);
                anim.setEvaluator(new ArgbEvaluator());
                anim.start();
            }
        }, 100);
    }

    /**
     * Gives the card panel the keyboard's height so one can replace the other without the editor
     * moving; it is rerun on every card-button tap to pick up a keyboard height recorded since
     * construction.
     */
    private void initCardLayout() {
        if (mCardLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCardLayout
                    .getLayoutParams();
            int height = AppConfig.sSoftKeyboardHeight;
            // Until a keyboard height has been recorded, 282 sp converted to pixels is used.
            if (height <= 0) {
                height = CommonUtil.sp2px(mActivity, 282);
            }
            if (height > 0 && layoutParams != null) {
                // Layout is requested only when the height actually changes.
                if (layoutParams.height != height) {
                    layoutParams.height = height;
                    mCardLayout.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * One listener serves every button and picks the action by view id.
     */
    private void initClickListener() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.send:
                        // The send button's alpha doubles as its enabled state: initTextNum and
                        // the card handlers set 1 when there is text or a card and 0.5 when there
                        // is neither.
                        if (mPublish.getAlpha() < 1.0f) {
                            return;
                        }
                        if (NetWorkUtils.getNetWorkType(mActivity)
                                == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }
                        // AppTokenUtil.canCommit() throttles sending; the time is recorded before
                        // the login check, so a send that first requires login still counts.
                        if (!AppTokenUtil.canCommit()) {
                            return;
                        }
                        AppTokenUtil.setLastCommitTime(System.currentTimeMillis());
                        // Shows the delayed progress dialog, then uploads images; uploadPic goes
                        // on to publishComment.
                        Runnable publishRunnable = new Runnable() {
                            @Override
                            public void run() {
                                showDialog();
                                uploadPic();
                            }
                        };
                        // Without a login the runnable is handed to LoginManager.loginIn instead
                        // of running now.
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(mActivity, publishRunnable);
                        } else {
                            publishRunnable.run();
                        }
                        break;
                    // Emoji button: clickType(0) toggles between the emoji panel and the keyboard.
                    case R.id.add_enjoy:
                        clickType(0);
                        break;

                    case R.id.add_pic:
                        // Resizes the card panel first, so it matches the latest keyboard height
                        // before it opens.
                        initCardLayout();
                        clickType(1);
                        break;

                    case R.id.add_at:
                        // -1 as position, unlike the typed-@ path, which passes the index of the
                        // typed character.
                        BaseFragment fragment = new AtUserFragment(-1, mRichTextEditor.lastFocusEdit);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(mActivity, fragment);
                        break;

                    case R.id.add_url:
                        // The chosen name and URL become a link span in the focused edit box;
                        // nothing is inserted when no edit box has focus.
                        BaseFragment fragment1 = new AddCommentUrlFragment(new AddCommentUrlFragment.AddListener() {
                            @Override
                            public void add(String linkName, String linkUrl) {
                                if (mRichTextEditor != null && mRichTextEditor.lastFocusEdit != null) {
                                    mRichTextEditor.lastFocusEdit.addUrlSpan(linkUrl, linkName);
                                }
                            }
                        });
                        A13FragmentManager.getInstance().startActivity(mActivity, fragment1);
                        break;

                    case R.id.is_author_layout:
                        // The author flag can only be changed for a new comment; the link button
                        // appears exactly while the flag is set.
                        if (mCommentEditBean == null) {
                            if (mIsBulletin == 0) {
                                mIsBulletin = 1;
                                mAuthorCheck.setImageResource(R.drawable.ic_common_select2_selected_3);
                                if (mAddUrl != null) {
                                    mAddUrl.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mIsBulletin = 0;
                                mAuthorCheck.setImageResource(R.drawable.ic_common_select2_normal);
                                if (mAddUrl != null) {
                                    mAddUrl.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;

                    case R.id.change_edit_layout:
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEditLayout.getLayoutParams();
                        // The 66 sp height is the reference: any other height counts as expanded,
                        // so the toggle always goes back to small from there.
                        int oldHeight = CommonUtil.sp2px(mActivity, 66);
                        if (layoutParams.height == oldHeight) {
                            layoutParams.height = CommonUtil.sp2px(mActivity, 224);
                            mChangeEditLayout.setImageResource(R.drawable.edit_layout_big);
                            mBigEditLayout = 1;
                            mTextNum.setVisibility(View.VISIBLE);
                        } else {
                            mChangeEditLayout.setImageResource(R.drawable.edit_layout_small);
                            layoutParams.height = oldHeight;
                            mBigEditLayout = 0;
                            // On shrinking a game comment outside mode 1, the counter is hidden
                            // unless it reads zero, matching the rule initTextNum applies to the
                            // small editor.
                            if (mType != 1) {
                                if (mAddUrl != null && mIsGameComment == 1) {
                                    if (!mTextNum.getText().toString().startsWith("0")) {
                                        mTextNum.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                        mEditLayout.setLayoutParams(layoutParams);
                        break;

                    case R.id.edit_layout:
                        mRichTextEditor.lastFocusEdit.setFocusable(true);
                        mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
                        mRichTextEditor.lastFocusEdit.requestFocus();
                        mFace.setImageResource(R.drawable.edit_emoji_new);
                        mAddCard.setImageResource(R.drawable.edit_card_new);
                        if (!isSoftShowing()) {
                            if (mCurrentType != 0) {
                                showEmotionList(false, true, false);
                            }
                        }
                        mCurrentType = 0;
                        break;
                }
            }
        };
        // The send button starts dimmed; initView raises it when a restored draft has content.
        mPublish.setOnClickListener(clickListener);
        mPublish.setAlpha(0.5f);
        mFace.setOnClickListener(clickListener);
        mAddCard.setOnClickListener(clickListener);
        mAddAt.setOnClickListener(clickListener);
        if (mAddUrl != null) {
            mAddUrl.setOnClickListener(clickListener);
        }
        mChangeEditLayout.setOnClickListener(clickListener);
        mIsAuthorLayout.setOnClickListener(clickListener);
        mMainView.setOnClickListener(clickListener);
    }

    /**
     * Two-button state machine over mCurrentType: type 0 is the emoji button, type 1 the card
     * button. Tapping the emoji button from the keyboard (0) or cards (2) opens emoji, and from
     * emoji (1) returns to the keyboard; tapping the card button from 0 or 1 opens cards, and from
     * cards (2) returns to the keyboard.
     */
    private void clickType(int type) {
        if (type == 0) {
            switch (mCurrentType) {
                case 0:
                    showInputType(1);
                    showEmotionList(true, false, false);
                    break;
                case 1:
                    showInputType(0);
                    showEmotionList(false, true, false);
                    break;
                case 2:
                    showInputType(1);
                    showEmotionList(true, false, false);
                    break;
            }
        } else {
            switch (mCurrentType) {
                case 0:
                    showInputType(2);
                    showEmotionList(false, false, true);
                    break;
                case 1:
                    showInputType(2);
                    showEmotionList(false, false, true);
                    break;
                case 2:
                    showInputType(0);
                    showEmotionList(false, true, false);
                    break;
            }
        }
    }

    /**
     * Stores the new mode and swaps icons so the button of the open panel shows a keyboard icon,
     * which is the action a second tap performs.
     */
    private void showInputType(int type) {
        mCurrentType = type;
        switch (type) {
            case 0:
                mFace.setImageResource(R.drawable.edit_emoji_new);
                mAddCard.setImageResource(R.drawable.edit_card_new);
                break;
            case 1:
                mFace.setImageResource(R.drawable.edit_keyboard_new);
                mAddCard.setImageResource(R.drawable.edit_card_new);
                break;
            case 2:
                mFace.setImageResource(R.drawable.edit_emoji_new);
                mAddCard.setImageResource(R.drawable.edit_keyboard_new);
                break;
        }
    }

    /**
     * Recomputes the send state and the "count/max" counter after every text change or draft
     * restore.
     */
    private void initTextNum() {
        // Newlines alone do not count as text, so an editor holding only line breaks and no cards
        // keeps the send button dimmed.
        if (mRichTextEditor.getEditString().replaceAll("\n", "").length() == 0
                && mChooseBeans.size() == 0) {
            mPublish.setAlpha(0.5f);
        } else {
            mPublish.setAlpha(1f);
        }
        if (mTextNum != null) {
            mTextNum.setText(
                    new StringBuilder().append(mRichTextEditor.getEditStringNum()).append("/")
                            .append(mMaxNum));
            // Counter visibility: outside mode 1, when the link button exists in the small editor
            // of a game comment, the counter shows only while it reads zero; in every other case
            // it shows.
            if (mType != 1) {
                if (mAddUrl != null && mBigEditLayout == 0) {
                    if (mIsGameComment == 1) {
                        if (!mTextNum.getText().toString().startsWith("0")) {
                            mTextNum.setVisibility(View.INVISIBLE);
                        }else {
                            mTextNum.setVisibility(View.VISIBLE);
                        }
                    }else {
                        mTextNum.setVisibility(View.VISIBLE);
                    }
                }else {
                    mTextNum.setVisibility(View.VISIBLE);
                }
            } else {
                mTextNum.setVisibility(View.VISIBLE);
            }

            // The counter turns the theme colour in the last ten characters, e.g. at 991 of 1000.
            if (mRichTextEditor.getEditStringNum() > mMaxNum - 10) {
                mTextNum.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
            } else {
                mTextNum.setTextColor(
                        mActivity.getResources().getColor(R.color.text_color_99));
            }
            // With the author row visible, a three-digit count (above 99) needs room, so the card
            // and @ buttons narrow from 41 sp to 37 sp and lose some left padding.
            if (mIsAuthorLayout.getVisibility() == View.VISIBLE) {
                int real = CommonUtil.sp2px(mActivity, 6);
                int padding = CommonUtil.sp2px(mActivity, 10);
                if (mRichTextEditor.getEditStringNum() > 99) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAddCard.getLayoutParams();
                    layoutParams.width = CommonUtil.sp2px(mActivity, 37);
                    mAddCard.setLayoutParams(layoutParams);
                    mAddCard.setPadding(real, padding, padding, padding);

                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mAddAt.getLayoutParams();
                    layoutParams1.width = CommonUtil.sp2px(mActivity, 37);
                    mAddAt.setLayoutParams(layoutParams1);
                    mAddAt.setPadding(real, padding, padding, padding);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAddCard.getLayoutParams();
                    layoutParams.width = CommonUtil.sp2px(mActivity, 41);
                    mAddCard.setLayoutParams(layoutParams);
                    mAddCard.setPadding(padding, padding, padding, padding);

                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mAddAt.getLayoutParams();
                    layoutParams1.width = CommonUtil.sp2px(mActivity, 41);
                    mAddAt.setLayoutParams(layoutParams1);
                    mAddAt.setPadding(padding, padding, padding, padding);
                }
            }
            // The @ button hides once fewer than two characters remain (count at least mMaxNum -
            // 1) and never shows in mode 1.
            if (mRichTextEditor.getEditStringNum() < mMaxNum - 1 && mType != 1) {
                mAddAt.setVisibility(View.VISIBLE);
            } else {
                mAddAt.setVisibility(View.GONE);
            }
            if (AtDeletableEditText.sFromSetSpan) {
                AtDeletableEditText.sFromSetSpan = false;
            } else {
                AtDeletableEditText.sFromSetSpan = false;
            }
        }
    }

    /**
     * Wires the editor, adapters, pager, runnables and dialogs, then restores any draft; the
     * constructor and later callbacks depend on the mHandler and runnables created here.
     */
    private void initView() {
        mInputManager = ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE));
        mRichTextEditor.setCloseImageLister(this);
        // The mode 1 limit of 50 is applied after the game limit, so it wins when both apply.
        if (mGameId > 0) {
            mMaxNum = 3000;
        }
        if (mType == 1) {
            mMaxNum = 50;
        }
        mTextNum.setText(new StringBuilder().append("0").append("/").append(mMaxNum));
        // The editor and the counter must share one limit, so this follows the mode checks.
        mRichTextEditor.setMaxNum(mMaxNum);
        mRichTextEditor.setHintString("此时此刻想说...");
        mRichTextEditor.lastFocusEdit.setHint("此时此刻想说...");
        // In mode 1 the key name doubles as the initial text.
        if (mType == 1 && !TextUtils.isEmpty(mCommentEditKeyName)) {
            mRichTextEditor.lastFocusEdit.setText(mCommentEditKeyName);
        }
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);
        mBagAdapter = new BagAdapter(mActivity);
        // 线性布局
        mBagLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mBagLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBagRecyclerView.setLayoutManager(mBagLinearLayoutManager);
        mBagAdapter = new BagAdapter(mActivity);
        mBagRecyclerView.setAdapter(mBagAdapter);

        // The preview popup content is inflated once and rebound for each card shown.
        mBigCardView = LayoutInflater.from(mActivity).inflate(R.layout.choose_card_big_pop, null);
        mBigImageView = mBigCardView.findViewById(R.id.big_img);

        mChooseAdapter = new ChooseAdapter(mActivity);
        mChooseLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mChooseLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mScrollView.setLayoutManager(mChooseLinearLayoutManager);
        mChooseAdapter = new ChooseAdapter(mActivity);
        mScrollView.setAdapter(mChooseAdapter);
        // The author toggle appears only for game comments in mode 0: always for a super manager,
        // otherwise only when the logged-in user's id equals mAuthorId; without a user it stays
        // hidden.
        if (mGameId > 0 && mType == 0) {
            if (AVG.sIsSuperManager != 1) {
                if (AppConfig.sUserBean != null) {
                    if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mAuthorId) {
                        mIsAuthorLayout.setVisibility(View.VISIBLE);
                    } else {
                        mIsAuthorLayout.setVisibility(View.GONE);
                    }
                } else {
                    mIsAuthorLayout.setVisibility(View.GONE);
                }
            } else {
                mIsAuthorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mIsAuthorLayout.setVisibility(View.GONE);
        }
        if (mGameId > 0) {
            mIsGameComment = 1;
        }
        mViewAdapter = new ViewAdapter();
        mPageViewPager.setAdapter(mViewAdapter);
        // On a page change the tab strip scrolls and re-highlights, the tab is remembered with
        // setLastPickCardId so the next open starts on it, and that page is bound or fetched.
        mPageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mBagRecyclerView.smoothScrollToPosition(i);
                mBagAdapter.notifyDataSetChanged();
                mPPS = i;
                if (mEditAvailBag != null && mEditAvailBag.getData() != null) {
                    if (mEditAvailBag.getData().size() > i) {
                        if (mEditAvailBag.getData().get(i) != null) {
                            AppTokenUtil.setLastPickCardId(mEditAvailBag.getData().get(i).getId());
                        }
                    }
                }
                if (mHandler != null && mBindCardRunnable != null) {
                    mHandler.post(mBindCardRunnable);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Finds the remembered tab's index for mPPS (left unchanged if absent), fills the tab
        // strip and appends one page per non-null tab; the pager selects mPPS afterwards in
        // loadAvailBag.
        mBindTabRunnable = new Runnable() {
            @Override
            public void run() {
                if (mBagRecyclerView != null && mBagAdapter != null && mEditAvailBag != null && mEditAvailBag.getData() != null && mPageViewPager != null) {
                    for (int m = 0; m < mEditAvailBag.getData().size(); m++) {
                        if (mEditAvailBag.getData().get(m) != null && mEditAvailBag.getData().get(m).getId() == AppTokenUtil.getLastPickCardId()) {
                            mPPS = m;
                            break;
                        }
                    }
                    mBagAdapter.clearData();
                    mBagAdapter.addData(mEditAvailBag.getData());
                    for (int j = 0; j < mEditAvailBag.getData().size(); j++) {
                        EditAvailBagBean.DataBean dataBean1 = mEditAvailBag.getData().get(j);
                        if (dataBean1 != null) {
                            mViewList.add(new EditCardPageView(mActivity, dataBean1.getId(), j));
                        }
                    }
                    mViewAdapter.notifyDataSetChanged();
                }
            }
        };

        // The size check keeps mPPS valid while pages are still being created.
        mBindCardRunnable = new Runnable() {
            @Override
            public void run() {
                if (mViewList != null && mViewList.size() > mPPS && mViewList.get(mPPS) != null) {
                    mViewList.get(mPPS).bindData();
                }
            }
        };

        mRichTextEditor.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count 1 means a single character was inserted at start; a typed '@' opens the
                // user picker only with room for a mention, fewer than 50 mentions and outside
                // mode 1.
                if (count == 1) {
                    char c = s.charAt(start);
                    switch (c) {
                        case '@':
                            if (mRichTextEditor.getEditStringNum() < mMaxNum - 1 && mRichTextEditor
                                    .getAtNum() < 50 && mType != 1) {
                                BaseFragment fragment = new AtUserFragment(start,
                                        mRichTextEditor.lastFocusEdit);
                                fragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startActivity(mActivity, fragment);
                            }
                            break;
                    }
                }
                // The counter, button state and @ visibility refresh on every change, before any
                // overflow is trimmed.
                initTextNum();
                // Trims overflow from the end of what was just inserted: with mMaxNum 1000,
                // pasting 10 characters at 500 that brings the count to 1003 deletes the range 507
                // to 510, keeping the first 7 pasted characters; deletion errors are swallowed.
                if (mRichTextEditor.getEditStringNum() > mMaxNum && count > 0) {
                    try {
                        mRichTextEditor.lastFocusEdit.getText().delete(start + count - (mRichTextEditor.getEditStringNum() - mMaxNum), start + count);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint is set again whenever the count drops to zero.
                if (mRichTextEditor != null && mRichTextEditor.lastFocusEdit != null) {
                    if (mRichTextEditor.getEditStringNum() == 0) {
                        mRichTextEditor.lastFocusEdit.setHint("此时此刻想说...");
                    }
                }
            }
        });
        // Dialogs are created before the dialog runnables below can run.
        initView1();
        // mHandler exists only from here on, which is why the constructor posts its fade after
        // initView returns.
        mHandler = new Handler();
        mRichTextEditor.lastFocusEdit.setFocusable(true);
        mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
        mRichTextEditor.lastFocusEdit.requestFocus();

        // Tapping the editor itself means the keyboard is in use, so the mode goes back to 0 with
        // default icons.
        mRichTextEditor.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentType = 0;
                mFace.setImageResource(R.drawable.edit_emoji_new);
                mAddCard.setImageResource(R.drawable.edit_card_new);
            }
        });
        mShowKeyBoardRunnable = new Runnable() {
            @Override
            public void run() {
                showEmotionList(false, true, false);
            }
        };

        // A CommentEditBean being edited takes priority over a stored draft; with neither, only
        // the delayed keyboard opening happens.
        if ((AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName))
                || mCommentEditBean != null) {
            CommentEditBean bean = mCommentEditBean;
            if (bean == null) {
                bean = AppConfig.sCommentEditMap.get(mCommentEditKeyName);
            }
            if (bean != null) {
                mIsBulletin = bean.getmIsBulletin();
                // Editing an existing comment uses a different checked icon, matching the locked
                // toggle.
                if (mIsBulletin == 1) {
                    if (mCommentEditBean == null) {
                        mAuthorCheck.setImageResource(R.drawable.ic_common_select2_selected_3);
                    }else {
                        mAuthorCheck.setImageResource(R.drawable.ic_common_select2_edit_selected);
                    }
                    if (mAddUrl != null) {
                        mAddUrl.setVisibility(View.VISIBLE);
                    }
                } else {
                    mAuthorCheck.setImageResource(R.drawable.ic_common_select2_normal);
                    if (mAddUrl != null) {
                        mAddUrl.setVisibility(View.GONE);
                    }
                }
                // Restored cards go into both mChooseBeans and the adapter so their indexes line
                // up; the list shows 200 ms later and the send button is enabled.
                List<EditBagCardsBean.CardBean> list = bean.getmIds();
                if (list != null && list.size() > 0) {
                    mChooseBeans.addAll(list);
                    mChooseAdapter.addData(list);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mScrollView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {

                            }
                        }
                    }, 200);
                    showChoosedView(true);
                    mPublish.setAlpha(1f);
                }
                // A draft saved with the expanded editor reopens at 224 sp and keeps the expanded
                // icon and flag.
                if (bean.getmBigEditLayout() == 1) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEditLayout.getLayoutParams();
                    layoutParams.height = CommonUtil.sp2px(mActivity, 224);
                    mChangeEditLayout.setImageResource(R.drawable.edit_layout_big);
                    mBigEditLayout = 1;
                }
                if (mType != 1) {
                    if (mAddUrl != null && mBigEditLayout == 0) {
                        if (mIsGameComment == 1) {
                            if (!mTextNum.getText().toString().startsWith("0")) {
                                mTextNum.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                // The editor layout is cleared and rebuilt from the saved HTML, then counted.
                if (!TextUtils.isEmpty(bean.getmEditInfo())) {
                    mRichTextEditor.clearAllLayout();
                    mRichTextEditor.setRichView(bean.getmEditInfo());
                    initTextNum();
                }
            }
            // The keyboard opens 100 ms later in both branches, after the views have been laid
            // out.
            mHandler.postDelayed(mShowKeyBoardRunnable, 100);
        } else {
            mHandler.postDelayed(mShowKeyBoardRunnable, 100);
        }

        // Dismissing may throw, for example when the window is going away, so errors are
        // swallowed.
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        };
        // Shows the dialog with the publishing message; loadingDialog's initial message is
        // overwritten here.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                        loadingDialog.setMessage("评论发表中...");
                    }
                } catch (Exception e) {

                }
            }
        };

    }

    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the decor
     * height: for a 2400 px decor the threshold is 1600, so a frame bottom of 1400 returns true.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = mActivity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        screenHeight = screenHeight * 2 / 3;
        //用布局全高度和因键盘弹出显示区域的rect.bottom比较,screenHeight > rect.bottom说明键盘已打开
        return screenHeight > rect.bottom;

    }

    /**
     * Both dialogs are undimmed and ignore outside touches; only loadingDialog is shown elsewhere
     * in this class.
     */
    private void initView1() {
        insertDialog = new LoadingDialog(mActivity);
        insertDialog.setMessage("正在插入图片...");
        insertDialog.getWindow().setDimAmount(0f);
        insertDialog.setCanceledOnTouchOutside(false);
        loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.setMessage("正在插入图片...");
        loadingDialog.getWindow().setDimAmount(0f);
        loadingDialog.setCanceledOnTouchOutside(false);
        // A dismissal not started by disDialog closes the whole screen, since disDialog sets
        // mFromDismiss before dismissing.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!mFromDismiss) {
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            }
        });
    }

    /**
     * Skips a finishing activity and returns early when the mode is already set, avoiding a
     * needless setAttributes call.
     */
    private void updateSoftInputMethod(Activity activity, int mode) {
        if (!activity.isFinishing()) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            if (params.softInputMode == mode) {
                return;
            }
            params.softInputMode = mode;
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * Cancels a pending panel hide from an earlier keyboard request, then switches to
     * ADJUST_NOTHING so that hiding the keyboard does not resize the window while the emoji panel
     * fills its space.
     */
    public void showEmotionPanel() {
        mCardLayout.removeCallbacks(mHideEmotionPanelTask);
        updateSoftInputMethod(mActivity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mA13EmojiView.setVisibility(View.VISIBLE);
        mCardLayout.setVisibility(View.GONE);
        showKeyBoard(false);
    }

    /**
     * Sets the flag first so the dismiss listener does not finish the activity, removes a show
     * that has not yet run, then posts the dismiss.
     */
    final void disDialog() {
        mFromDismiss = true;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    /**
     * Delays the progress dialog by one second; disDialog cancels it if the request finishes
     * sooner.
     */
    private void showDialog() {
        mFromDismiss = false;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 1000);
        }
    }

    /**
     * Fetches the card tabs, with gameId only when nonzero; on data it posts the tab binding, then
     * selects mPPS 150 ms later, after the pages exist.
     */
    private void loadAvailBag() {
        HashMap<String, String> map = new HashMap<>();
        if (mGameId != 0) {
            map.put("gameId", String.valueOf(mGameId));
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/cards/available/tab", map,
                new ResultCallback<EditAvailBagBean>() {
                    @Override
                    public void onResponse(EditAvailBagBean loginResponse) {
                        if (loginResponse != null) {
                            if (loginResponse.getData() != null) {
                                List<EditAvailBagBean.DataBean> dataBeans = new ArrayList<>();
                                // The data is copied into a new ArrayList before being stored in
                                // mEditAvailBag.
                                dataBeans.addAll(loginResponse.getData());
                                loginResponse.setData(dataBeans);
                                mEditAvailBag = loginResponse;
                                if (mHandler != null && mBindTabRunnable != null) {
                                    mHandler.post(mBindTabRunnable);
                                }

                                if (mHandler != null) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                mPageViewPager.setCurrentItem(mPPS);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }, 150);
                                }
                            }
                        }
                        // Set on every response, not on failure, so showCardPanel fetches again
                        // only after a failure.
                        mHadLoadAvailBag = true;
                    }

                    @Override
                    public void onFailure(String code) {
                    }
                });
    }

    /**
     * Requests cards for tabs in [start, end) clipped to the list size, as a comma-separated id
     * list; e.g. with tabs a to e and the range 0 to 10 the parameter is "a,b,c,d,e", because no
     * comma follows the last existing tab.
     */
    private void loadBagCards(int start, int end) {
        StringBuilder stringBuilder = new StringBuilder();
        if (mEditAvailBag == null || mEditAvailBag.getData() == null) {
            return;
        }
        for (int i = start; i < end; i++) {
            if (i < mEditAvailBag.getData().size()) {
                if (mEditAvailBag.getData().get(i) != null) {
                    stringBuilder.append(mEditAvailBag.getData().get(i).getId());
                    if (i != end - 1 && i != mEditAvailBag.getData().size() - 1) {
                        stringBuilder.append(",");
                    }
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("tabIds", stringBuilder.toString());
        OkHttpManager.getInstance()
                .getAsyn(
                        "http://api.example/avg-portal-api/user/cards/available/tab/content", map,
                        new ResultCallback<EditBagCardsBean>() {
                            @Override
                            public void onResponse(EditBagCardsBean loginResponse) {
                                if (loginResponse != null) {
                                    if (loginResponse.getData() != null) {
                                        // Responses are merged into the cache, so pages fetched
                                        // earlier keep their cards, then the current page is
                                        // rebound from it.
                                        mEditCardsMap.putAll(loginResponse.getData());
                                        if (mHandler != null && mBindCardRunnable != null) {
                                            mHandler.post(mBindCardRunnable);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String code) {

                            }
                        });
    }

    @Override
    public void closeImg() {

    }

    /**
     * Updates an existing comment: after the send throttle, it refreshes the device token, builds
     * a token request with content and metrics headers, and on success of
     * A14DunManager.getDunToken checks the content, shows the dialog and posts to the update URL
     * for commentId.
     */
    final void edit(final int commentId, final String content, final List<Integer> ids) {
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        WatchManUtil.setDunToken(3000, new AVG.TokenCallBack() {
            @Override
            public void onTokenUpdate(int code, int pageType) {
                if (code == 1) {
                    HashMap<String, String> params = new HashMap<>();
                    // Null content is sent as an empty string in the token request.
                    params.put("content", content == null ? "" : content);
                    if (!AVG.sDisableDunToken) {
                        String dunToken = WatchManUtil.getDunToken();
                        params.put("dun5EventId", "YOUR_DUN_EVENT_ID");
                        params.put("uid", String.valueOf(AVG.mUid));
                        params.put("dunToken", dunToken);
                        params.put("lang", "zh-hans");
                        params.put("action", "access");
                    }

                    HashMap<String, String> header = new HashMap<>();
                    header.put("UTMetricsResource", "content|text");
                    header.put("UTMetricsOperation", "edit");
                    header.put("UTMetricsAttr", String.valueOf(commentId) + "|" + AppTokenUtil
                            .getUtMetricsAttr(true, PageIdConstants.A14_SN_DETAIL_COMMENT_EDIT,
                                    null, null, null));
                    A14DunManager.getInstance().getDunToken(params, header,
                            new A14DunManager.IGetTokenListener() {
                                @Override
                                public void onGetToken(boolean result, String token,
                                                       boolean retry) {
                                    if (result) {
                                        // Shadows the outer params; the update request is built
                                        // from a fresh map.
                                        final HashMap<String, String> params = new HashMap<>();
                                        String s = content;
                                        if (s != null) {
                                            s = s.trim();
                                        }
                                        // Content counts only after trimming, but the untrimmed
                                        // content is what gets sent; without text or card ids
                                        // nothing is sent.
                                        if (TextUtils.isEmpty(s) && (ids == null
                                                || ids.size() == 0)) {
                                            ToastUtil.getInstance().toast("请输入文字或者添加卡片");
                                            return;
                                        }
                                        showDialog();
                                        boolean result_token = false;
                                        if (!AVG.sDisableDunToken) {
                                            // An empty token is rejected unless AVG.sIs_K12 is
                                            // set; retry chooses between the network message and
                                            // the verification message.
                                            if (TextUtils.isEmpty(token) && !AVG.sIs_K12) {
                                                if (retry) {
                                                    ToastUtil.getInstance().toast("网络出现异常");
                                                } else {
                                                    ToastUtil.getInstance().toast("提交需要滑动鼠标完成安全验证，请重试");
                                                }
                                                disDialog();
                                                return;
                                            }
                                            result_token = true;
                                        } else {
                                            result_token = true;
                                        }
                                        if (result_token) {
                                            params.put("content", content);
                                            params.put("cardIds", CommonUtil.getStrByIds(ids));
                                            // The token is sent in the update only when
                                            // AppConfig.DUN_TOKEN is on.
                                            if (AppConfig.DUN_TOKEN) {
                                                params.put("dunToken", token);
                                            }
                                            params.put("lang", "zh-hans");
                                            params.put("action", "access");
                                        }

                                        HashMap<String, String> header = new HashMap<>();
                                        header.put("UTMetricsResource", "content|text");
                                        header.put("UTMetricsAttr", String.valueOf(commentId) + "|" + AppTokenUtil
                                                .getUtMetricsAttr(true, PageIdConstants.A14_SN_DETAIL_COMMENT_EDIT,
                                                        null, null, null));
                                        header.put("UTMetricsOperation", "edit");
                                        OkHttpManager.getInstance().postAsyn(
                                                AVGConstant.URL_COMMENT_UPDATE + commentId, params, header,
                                                new ResultCallback<UserCommentAddBean>() {
                                                    @Override
                                                    public void onResponse(
                                                            UserCommentAddBean response) {
                                                        // The dialog closes before the result is handled, so
                                                        // either outcome leaves no spinner.
                                                        disDialog();
                                                        if (response != null) {
                                                            if (response.getCode()
                                                                    .equals(Constant.RESPONSE_SUCCESS)) {
                                                                ToastUtil.getInstance().toast("编辑评论成功~");
                                                                EventBus.getDefault()
                                                                        .post(new CommentEditEvent());
                                                                // Cleared before finishing so destroy drops the
                                                                // draft instead of saving the edited text.
                                                                mSaveEdit = false;
                                                                mActivity.finish();
                                                            } else {
                                                                ToastUtil.getInstance().toast(response.getMessage());
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(final String code) {
                                                        disDialog();
                                                        // Error codes beginning with "-0002" or "502" get a
                                                        // generic network message; any other code is shown
                                                        // as is.
                                                        if (code.startsWith("-0002") || code.startsWith("502")) {
                                                            ToastUtil.getInstance().toast("网络出现异常");
                                                        } else {
                                                            ToastUtil.getInstance().toast(code);
                                                        }
                                                    }
                                                });
                                    } else {
                                        if (retry) {
                                            ToastUtil.getInstance().toast("网络出现异常");
                                        } else {
                                            ToastUtil.getInstance().toast("提交需要滑动鼠标完成安全验证，请重试");
                                        }
                                        disDialog();
                                    }
                                }

                                @Override
                                public void onStartGetToken() {
                                    // The verification dialog is queued only when loadingDialog
                                    // exists and is not already showing.
                                    if (loadingDialog == null || loadingDialog.isShowing()) {
                                        return;
                                    }
                                    showCaptchaDialog();
                                }

                                @Override
                                public void onConfirmCloseToken() {
                                    if (mFromGameId != 0 || mTopicId > 0) {
                                        if (loadingDialog == null || loadingDialog.isShowing()) {
                                            return;
                                        }
                                        showCaptchaDialog();
                                    }
                                }
                            });
                } else {
                    ToastUtil.getInstance().toast("网络出现异常");
                }
            }

            // Builds the shared verification runnable once and posts it 500 ms later; its own
            // isShowing check stops a second queued post from showing twice.
            private void showCaptchaDialog() {
                if (mShowCaptchaRunnable == null) {
                    mShowCaptchaRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                    loadingDialog.setMessage("验证中...");
                                }
                            } catch (Exception e) {

                            }
                        }
                    };
                }
                if (mShowCaptchaRunnable != null && mHandler != null) {
                    mHandler.postDelayed(mShowCaptchaRunnable, 500);
                }
            }
        });
    }

    /**
     * Collects local image paths; with any, they are uploaded first and publishComment gets the
     * returned URLs, otherwise it is called at once without URLs.
     */
    private void uploadPic() {
        List<String> list = getEditImageData();
        if (list.size() > 0) {
            ImageLoadManager.updateFromType(8);
            ImageLoadManager.getInstance()
                    .upLoadImage(list, new ImageLoadManager.UploadImageListener() {
                        @Override
                        public void fail(int code, String msg) {
                            disDialog();
                            // Error code 503003 shows the server's own message; other failures
                            // show a generic upload message.
                            if (code == 503003) {
                                ToastUtil.getInstance().toast(msg);
                            } else {
                                ToastUtil.getInstance().toast("上传图片失败");
                            }
                        }

                        @Override
                        public void success(List<String> urls) {
                            // The URLs come back in upload order, which getUpdateEditData relies
                            // on to match them to image blocks.
                            publishComment(getUpdateEditData(urls), getCardIds());
                        }

                        @Override
                        public void progress(int progress) {

                        }
                    });
        } else {
            publishComment(getUpdateEditData(null), getCardIds());
        }
    }

    /**
     * Posts a new comment unless a CommentEditBean is set, in which case the call goes to edit
     * with that comment's id.
     */
    final void publishComment(final String content, final List<Integer> ids) {
        if (mCommentEditBean != null) {
            edit(mCommentEditBean.getmId(), content, ids);
            return;
        }
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        WatchManUtil.setDunToken(3000, new AVG.TokenCallBack() {
            @Override
            public void onTokenUpdate(int code, int pageType) {
                if (code == 1) {

                    HashMap<String, String> params = new HashMap<>();
                    params.put("content", content == null ? "" : content);
                    if (!AVG.sDisableDunToken) {
                        String dunToken = WatchManUtil.getDunToken();
                        params.put("dun5EventId", "YOUR_DUN_EVENT_ID");
                        params.put("uid", String.valueOf(AVG.mUid));
                        params.put("dunToken", dunToken);
                        params.put("lang", "zh-hans");
                        params.put("action", "access");
                    }
                    HashMap<String, String> header = new HashMap<>();
                    header.put("UTMetricsResource", "content|text");
                    // Metrics headers: game comments use game_publish with "gameId_0", or
                    // "gameId_1" plus a fromGameId header when mFromGameId is above zero; e.g.
                    // mGameId 12 and mFromGameId 5 give "12_1" and "5".
                    if (mGameId > 0) {
                        header.put("UTMetricsOperation", "game_publish");
                        header.put("UTMetricsAttr", String.valueOf(mGameId) + "_" +
                                "0");
                        if (mFromGameId > 0) {
                            header.put("UTMetricsAttr", String.valueOf(mGameId) + "_" +
                                    "1");
                            header.put("fromGameId", String.valueOf(mFromGameId));
                        }
                    } else if (mTopicId > 0) {
                        if (mType == 0) {
                            header.put("UTMetricsOperation", "topic_recommend_comment");
                        }else {
                            header.put("UTMetricsOperation", "topic_wantNow_comment");
                        }
                        header.put("UTMetricsAttr", String.valueOf
                                (mTopicId));
                        if (mFromGameId > 0) {
                            header.put("fromGameId", String.valueOf(mFromGameId));
                        }
                    }

                    // The outer params map is reused for the publish request, so the token fields
                    // put here are sent along with the content.
                    HashMap<String, String> finalParams = params;
                    A14DunManager.getInstance().getDunToken(params, header, new A14DunManager.IGetTokenListener() {
                        @Override
                        public void onGetToken(boolean result, String token,
                                               boolean retry) {
                            if (result) {
                                showDialog();
                                boolean result_token = false;
                                if (!AVG.sDisableDunToken) {
                                    if (TextUtils.isEmpty(token) && !AVG.sIs_K12) {
                                        if (retry) {
                                            ToastUtil.getInstance().toast("网络出现异常");
                                        } else {
                                            ToastUtil.getInstance().toast("提交需要滑动鼠标完成安全验证，请重试");
                                        }
                                        disDialog();
                                        return;
                                    }
                                    result_token = true;
                                } else {
                                    result_token = true;
                                }
                                // Topic comments stop here and hand content, card ids and token to
                                // PublishCommentCallback instead of the add-comment request.
                                if (mTopicId > 0) {
                                    // a post's comment goes to the post
                                    new PublishCommentCallback(CommentEditViewUtil.this, content, ids).onResult(0, null, token);
                                    return;
                                }
                                if (result_token) {
                                    if (AppConfig.DUN_TOKEN) {
                                        finalParams.put("dunToken", token);
                                    }
                                    finalParams.put("content", content);
                                    finalParams.put("cardIds", CommonUtil.getStrByIds(ids));
                                    finalParams.put("lang", "zh-hans");
                                    finalParams.put("action", "access");
                                }

                                // Second header set for the publish request; for game comments
                                // UTMetricsAttr here is built from mFromGameId, e.g. "5_1", and
                                // left out when mFromGameId is zero.
                                HashMap<String, String> header = new HashMap<>();
                                header.put("UTMetricsResource", "content|text");
                                if (mGameId > 0) {
                                    header.put("UTMetricsOperation", "game_publish");
                                    if (mFromGameId > 0) {
                                        header.put("UTMetricsAttr", String.valueOf(mFromGameId) + "_" +
                                                "1");
                                    }
                                } else if (mTopicId > 0) {
                                    header.put("UTMetricsOperation", "topic_recommend_comment");
                                    if (mFromGameId > 0) {
                                        header.put("UTMetricsAttr", String.valueOf(mFromGameId) + "_" +
                                                "1");
                                    }
                                }
                                if (mGameId > 0) {
                                    header.put("gameId", String.valueOf(mGameId));
                                }
                                if (!TextUtils.isEmpty(mCommentEditKeyName)) {
                                    header.put("commentEditKeyName",
                                            String.valueOf(mCommentEditKeyName));
                                }
                                // isAuthor carries mIsBulletin as "0" or "1".
                                header.put("isAuthor", String.valueOf(mIsBulletin));
                                OkHttpManager.getInstance()
                                        .postAsyn(AVGConstant.URL_ADD_COMMENT,
                                                finalParams, header,
                                                new ResultCallback<UserCommentAddBean>() {
                                                    @Override
                                                    public void onResponse(
                                                            UserCommentAddBean response) {
                                                        disDialog();
                                                        if (response != null) {
                                                            if (response.getCode().equals(
                                                                    Constant.RESPONSE_SUCCESS)) {
                                                                // On success the draft is removed, other screens are
                                                                // told through a PublishTopicCommentEvent, and
                                                                // mSaveEdit is cleared so destroy does not store it
                                                                // again.
                                                                if (AppConfig.sCommentEditMap != null &&
                                                                        !TextUtils.isEmpty(mCommentEditKeyName)) {
                                                                    AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
                                                                }
                                                                EventBus.getDefault().post(new PublishTopicCommentEvent());
                                                                ToastUtil.getInstance().toast("众人围观中，我们将尽快为你审核啦");
                                                                mSaveEdit = false;
                                                                mActivity.finish();
                                                            } else {
                                                                ToastUtil.getInstance()
                                                                        .toast(response.getMessage());
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(final String code) {
                                                        disDialog();
                                                        if (code.startsWith("-0002") ||
                                                                code.startsWith("502")) {
                                                            ToastUtil.getInstance().toast("网络出现异常");
                                                        } else {
                                                            ToastUtil.getInstance().toast(code);
                                                        }
                                                        // When AppConfig.sIs_K12 is set a failed publish
                                                        // also closes the screen.
                                                        if (mActivity != null && AppConfig.sIs_K12) {
                                                            mActivity.finish();
                                                        }
                                                    }
                                                });
                            } else {
                                if (retry) {
                                    ToastUtil.getInstance().toast("网络出现异常");
                                } else {
                                    ToastUtil.getInstance().toast("提交需要滑动鼠标完成安全验证，请重试");
                                }
                                disDialog();
                            }
                        }

                        @Override
                        public void onStartGetToken() {
                            // Unlike edit, the verification dialog is shown here only for comments
                            // with a source game or a topic.
                            if (mFromGameId != 0 || mTopicId > 0) {
                                if (loadingDialog == null || loadingDialog.isShowing()) {
                                    return;
                                }
                                showCaptchaDialog();
                            }
                        }

                        @Override
                        public void onConfirmCloseToken() {
                            if (mFromGameId != 0 || mTopicId > 0) {
                                if (loadingDialog == null || loadingDialog.isShowing()) {
                                    return;
                                }
                                showCaptchaDialog();
                            }
                        }
                    });
                } else {
                    ToastUtil.getInstance().toast("网络出现异常");
                }
            }

            private void showCaptchaDialog() {
                if (mShowCaptchaRunnable == null) {
                    mShowCaptchaRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                    loadingDialog.setMessage("验证中...");
                                }
                            } catch (Exception e) {

                            }
                        }
                    };
                }
                if (mShowCaptchaRunnable != null && mHandler != null) {
                    mHandler.postDelayed(mShowCaptchaRunnable, 500);
                }
            }
        });
    }

    /**
     * Image paths of the editor's blocks in block order, the same order getUpdateEditData uses to
     * consume uploaded URLs.
     */
    private List<String> getEditImageData() {
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        List<String> imagePathList = new ArrayList<>();
        if (editList != null) {
            for (RichTextEditor.EditData itemData : editList) {
                if(itemData.imagePath!=null){
                    imagePathList.add(itemData.imagePath);
                }
            }
        }
        return imagePathList;
    }

    /**
     * Turns the editor blocks into HTML: each text block goes through buildA13Html, marked new
     * when it is first or follows an image, and each image block takes the next uploaded URL by
     * index. For text A, an image and text B with URLs [u], it yields A as new, an img tag for u,
     * then B as new. With a null list images are left out, as in draft saving.
     */
    private String getUpdateEditData(List<String> uploadFacePathList) {
        if (mRichTextEditor == null) {
            return "";
        }
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData(mIsBulletin);
        StringBuffer content = new StringBuffer();
        int index = 0;
        boolean isNew = true;
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(CommonUtil.buildA13Html(itemData.inputStr, isNew));
                isNew = false;
            } else if (itemData.imagePath != null) {
                if (uploadFacePathList != null && uploadFacePathList.size() > index &&
                        !TextUtils.isEmpty(uploadFacePathList.get(index))) {
                    // Known dimensions go into both the attributes and an inline style; otherwise
                    // the tag carries only the source.
                    if (itemData.width > 0 && itemData.height > 0) {
                        StringBuilder style = new StringBuilder();
                        style.append("width:").append(itemData.width).append("px").append(";");
                        style.append("height:").append(itemData.height).append("px");

                        content.append("<img src=\"").append(uploadFacePathList.get(index)).append("\" width=\"").
                                append(itemData.width).append("\" height=\"").
                                append(itemData.height).append("\" style=\"").
                                append(style);
                        content.append("\"/>");
                    } else {
                        content.append("<img src=\"");
                        content.append(uploadFacePathList.get(index));
                        content.append("\"/>");
                    }
                    index++;
                    isNew = true;
                }
            }
        }
        String contentStr = CommonUtil.changeHtml(content.toString());
        return contentStr;
    }

    /**
     * Card ids of the chosen cards in tap order, skipping nulls; duplicates stay.
     */
    private List<Integer> getCardIds() {
        List<Integer> ids = new ArrayList<>();
        for (EditBagCardsBean.CardBean cardBean : mChooseBeans) {
            if (cardBean != null) {
                ids.add(cardBean.getId());
            }
        }
        return ids;
    }

    /**
     * Hides the keyboard, then keeps or drops the draft, then cancels every pending runnable and
     * the captcha manager.
     */
    public void destroy() {
        CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, mActivity);
        if (mSaveEdit && AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            String info = "";
            List<EditBagCardsBean.CardBean> list = new ArrayList<>();
            // Drafts keep text, cards, editor size and author flag; image blocks are dropped
            // because no URLs are passed.
            info = getUpdateEditData(null);
            if (mChooseBeans != null) {
                list.addAll(mChooseBeans);
            }
            // Nothing worth saving (no text, no cards, small editor) deletes any older draft
            // instead of storing an empty one.
            if (TextUtils.isEmpty(info) && list.size() <= 0 && mBigEditLayout != 1) {
                AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
            } else {
                CommentEditBean bean = new CommentEditBean();
                bean.setmEditInfo(info);
                bean.setmIds(list);
                bean.setmBigEditLayout(mBigEditLayout);
                bean.setmIsBulletin(mIsBulletin);
                AppConfig.sCommentEditMap.put(mCommentEditKeyName, bean);
            }
        } else {
            // Reached after a successful send (mSaveEdit false) or without a draft key; the draft,
            // if any, is removed.
            if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
                AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
            }
        }
        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mShowCaptchaRunnable != null) {
            mHandler.removeCallbacks(mShowCaptchaRunnable);
        }
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
    }


    /**
     * Shows or hides the enlarged preview of a card on the current page at the event's X and Y,
     * and keeps MyRelativeLayout.mLongClick in step with whether a preview is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowPopBigEvent event) {
        if (event != null) {
            // The popup is focusable and gets a transparent background so it can be dismissed from
            // outside.
            if (mPopupWindow == null) {
                mPopupWindow = new PopupWindow(mBigCardView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            List<EditBagCardsBean.CardBean> beans = new ArrayList<>();
            // Cards are read from the page currently shown in the pager.
            beans.addAll(mViewList.get(mPageViewPager.getCurrentItem()).mDataList);
            if (event.mPos >= 0 && beans.size() > event.mPos && beans.get(event.mPos) != null) {
                // A new position rebinds the big card at size 131 and re-shows the popup,
                // dismissing any open one first; the same position leaves the popup as it is.
                if (lastPos != event.mPos) {
                    GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    cardsBean.setId(beans.get(event.mPos).getId());
                    cardsBean.setCover(beans.get(event.mPos).getCover());
                    cardsBean.setFileType(beans.get(event.mPos).getFileType());
                    cardsBean.setProperty(beans.get(event.mPos).getProperty());
                    mBigImageView.bindView(cardsBean,131);
                    if (mPopupWindow.isShowing()) {
                        lastPos = -1;
                        mPopupWindow.dismiss();
                    }
                    mPopupWindow.showAtLocation(mPageViewPager, Gravity.BOTTOM | Gravity.LEFT,
                            event.X, event.Y);
                }
                lastPos = event.mPos;
            } else {
                MyRelativeLayout.mLongClick = false;
                if (mPopupWindow.isShowing()) {
                    lastPos = -1;
                    mPopupWindow.dismiss();
                }
            }
            // -1 also clears the long-press flag and closes the popup; any other position keeps
            // the flag set so further events keep updating the preview.
            if (event.mPos == -1) {
                MyRelativeLayout.mLongClick = false;
                if (mPopupWindow.isShowing()) {
                    lastPos = -1;
                    mPopupWindow.dismiss();
                }
            } else {
                MyRelativeLayout.mLongClick = true;
            }
        }
    }

    /**
     * Replaces decimal entities such as "&#65;" with their character, giving "A". The value is
     * cast to char, so only its low 16 bits are kept. "&#;" with no digits makes parseInt throw.
     */
    public String parseUnicodeToStr(String unicodeStr) {
        //匹配出所有的 unicode 字符
        Pattern compile = Pattern.compile("&#\\d*;");
        Matcher matcher = compile.matcher(unicodeStr);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            //提出对应的 unicode 编码数值 并转换
            char c = (char) Integer.parseInt(matcher.group(0).replaceAll("(&#)|;", ""));
            //替换所有的 unicode 字符串为对应字符
            matcher.appendReplacement(sb, Matcher.quoteReplacement(Character.toString(c)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Adapter of the card tab strip; both view types inflate the same tab layout, and paging,
     * header and footer are switched off.
     */
    class BagAdapter extends BasePageRecyclerViewAdapter<EditAvailBagBean.DataBean> {

        public BagAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.edit_card_tab_item, parent,
                        false);
                return new BagItemViewHolder(view);
            }
            View view = mInflater.inflate(R.layout.edit_card_tab_item, parent,
                    false);
            return new BagItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof BagItemViewHolder) {
                EditAvailBagBean.DataBean dataBean = mAdapterData.get(position);
                ((BagItemViewHolder) holder).bindView(dataBean, position, mAdapterData.size());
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
            return false;
        }

        @Override
        public void loadMore() {

        }

    }

    class BagItemViewHolder extends BaseRecyclerViewHolder {

        TextView mTabName;
        View mBagLine;

        public BagItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            mTabName = itemView.findViewById(R.id.tab_name);
            mBagLine = itemView.findViewById(R.id.bag_line);
        }

        /**
         * Highlights the tab at mPPS, hides the divider after the last tab and labels the two
         * special ids -2 and -1 with fixed text, others with the game name.
         */
        public void bindView(final EditAvailBagBean.DataBean dataBean, final int pos, int size) {
            if (dataBean == null || mActivity == null) {
                return;
            }
            if (pos == mPPS) {
                mTabName.setBackgroundColor(Color.parseColor("#EFEFEF"));
                mTabName.setTextColor(Color.parseColor("#666666"));
            } else {
                mTabName.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTabName.setTextColor(Color.parseColor("#999999"));
            }
            if (pos == size - 1) {
                mBagLine.setVisibility(View.INVISIBLE);
            } else {
                mBagLine.setVisibility(View.VISIBLE);
            }
            // Binding tab 0 also binds the first page, so its cards are fetched as soon as the tab
            // strip first draws.
            if (pos == 0) {
                mViewList.get(0).bindData();
            }
            if (dataBean.getId() == -2) {
                mTabName.setText("最近使用");
            } else if (dataBean.getId() == -1) {
                mTabName.setText("最近获得");
            } else {
                mTabName.setText(dataBean.getGameName());
            }

            mTabName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap remembers the tab for the next open, moves the pager and refreshes the
                    // strip so the highlight follows mPPS.
                    AppTokenUtil.setLastPickCardId(dataBean.getId());
                    if (mPageViewPager != null) {
                        mPageViewPager.setCurrentItem(pos);
                    }
                    if (mBagAdapter != null) {
                        mBagAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * The pages are the views kept in mViewList, so they survive being removed from the pager and
     * keep their cards and scroll.
     */
    class ViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            container.removeView(mViewList.get(position));
        }
    }

    /**
     * One page of cards for a tab, with mBagId as the tab id and mPosition as its index in
     * mEditAvailBag.
     */
    class EditCardPageView extends LinearLayout {
        public List<EditBagCardsBean.CardBean> mDataList = new ArrayList<>();

        private Activity mActivity;
        private int mPosition = 0;
        private int mBagId = 0;
        /**
         * Vertical scroll accumulated from onScrolled deltas; the long-press handlers copy it to
         * MyRelativeLayout.mScrollY.
         */
        private int mScroolY = 0;
        private RecyclerView mRecyclerView;
        private CardAdapter mCardAdapter;
        private TextView mEmptyView;

        private androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager;

        public EditCardPageView(Context context) {
            super(context);
        }

        public EditCardPageView(Context context, int bagId, int position) {
            super(context);
            mActivity = (Activity) context;
            mPosition = position;
            mBagId = bagId;
            LayoutInflater.from(context).inflate(R.layout.card_page_item_view_layout, this);
            mRecyclerView = findViewById(R.id.card_recyclerview);
            mEmptyView = findViewById(R.id.empty_view);
            mCardAdapter = new CardAdapter(context);
            linearLayoutManager = new WrapContentLinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mCardAdapter = new CardAdapter(context);
            mRecyclerView.setAdapter(mCardAdapter);
            mScroolY = 0;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    mScroolY += dy;
                }
            });
        }

        /**
         * Fills the page from the cache when its tab has cards; the recent tab (-2) shows its
         * empty view when that list is empty. Otherwise it fetches this tab and its neighbours,
         * e.g. position 10 requests tabs 3 to 16.
         */
        public void bindData() {
            if (mEditCardsMap != null && mEditCardsMap.get(mBagId) != null) {
                mDataList.clear();
                mDataList.addAll(mEditCardsMap.get(mBagId));
                mCardAdapter.clearData();
                mCardAdapter.addData(mDataList);
                if (mBagId == -2 && mDataList.size() == 0) {
                    mRecyclerView.setVisibility(GONE);
                    mEmptyView.setVisibility(VISIBLE);
                } else {
                    mRecyclerView.setVisibility(VISIBLE);
                    mEmptyView.setVisibility(GONE);
                }
            } else {
                int start = mPosition - 7;
                if (start < 0) {
                    start = 0;
                }
                int end = mPosition + 7;
                loadBagCards(start, end);
            }
        }

        /**
         * Holds one row of four card cells; a row index maps to cards row*4 to row*4+3.
         */
        class CardItemViewHolder extends BaseRecyclerViewHolder {

            PageCardView mImg1;
            PageCardView mImg2;
            PageCardView mImg3;
            PageCardView mImg4;
            View mLine;

            public CardItemViewHolder(View itemView) {
                super(itemView);
                this.mView = itemView;
                mImg1 = itemView.findViewById(R.id.img_1);
                mImg2 = itemView.findViewById(R.id.img_2);
                mImg3 = itemView.findViewById(R.id.img_3);
                mImg4 = itemView.findViewById(R.id.img_4);
                mLine = itemView.findViewById(R.id.line);
            }

            /**
             * Every cell is first hidden and its click listener cleared, since recycled holders
             * may carry an earlier row's state.
             */
            public void bindView(final int position) {
                if (mDataList != null) {
                    mImg1.setVisibility(View.INVISIBLE);
                    mImg1.setOnClickListener(null);
                    mImg2.setVisibility(View.INVISIBLE);
                    mImg2.setOnClickListener(null);
                    mImg3.setVisibility(View.INVISIBLE);
                    mImg3.setOnClickListener(null);
                    mImg4.setVisibility(View.INVISIBLE);
                    mImg4.setOnClickListener(null);
                    int temp = 0;
                    // temp is the number of cards in this row: with 10 cards row 2 gives (10 - 8)
                    // % 4 = 2; a row with four or more cards left gives 4.
                    temp = (mDataList.size() - position * 4) % 4;
                    if (mDataList.size() - (position * 4) >= 4) {
                        temp = 0;
                    }
                    // The divider shows only under the last row: a full row only when it ends
                    // exactly at the list size, and any partial row always.
                    if (temp == 0) {
                        temp = 4;
                        if ((position + 1) * 4 == mDataList.size()) {
                            mLine.setVisibility(View.VISIBLE);
                        } else {
                            mLine.setVisibility(View.GONE);
                        }
                    } else {
                        mLine.setVisibility(View.VISIBLE);
                    }
                    if (temp >= 1) {
                        mImg1.setVisibility(VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(mDataList.get(position * 4).getId());
                        cardsBean.setCover(mDataList.get(position * 4).getCover());
                        cardsBean.setFileType(mDataList.get(position * 4).getFileType());
                        cardsBean.setProperty(mDataList.get(position * 4).getProperty());
                        mImg1.bindView(cardsBean,75);

                        // A long press publishes the page's scroll offset and the long-press flag
                        // through MyRelativeLayout's static fields, then calls mCardLayout.post();
                        // returning true stops the tap from also firing.
                        mImg1.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                MyRelativeLayout.mScrollY = mScroolY;
                                MyRelativeLayout.mLongClick = true;
                                mCardLayout.post();
                                return true;
                            }
                        });
                        mImg1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The nine-card limit is checked before adding; the card goes to
                                // mChooseBeans and the adapter together so their positions stay
                                // aligned.
                                if (mChooseBeans.size() >= 9) {
                                    ToastUtil.getInstance().toast("最多添加9张");
                                    return;
                                }
                                mChooseBeans.add(mDataList.get(position * 4));
                                List<EditBagCardsBean.CardBean> beans = new ArrayList<>();
                                beans.add(mDataList.get(position * 4));
                                mChooseAdapter.addData(beans);
                                mChooseAdapter.notifyDataSetChanged();
                                // The list scrolls to the new last card, becomes visible, and the
                                // send button is enabled.
                                mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                                mScrollView.setVisibility(View.VISIBLE);
                                showChoosedView(true);
                                mPublish.setAlpha(1f);
                            }
                        });
                    }
                    // Second cell, card row*4+1, with the same long-press and tap handling as the
                    // first.
                    if (temp >= 2) {
                        mImg2.setVisibility(VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(mDataList.get(position * 4 + 1).getId());
                        cardsBean.setCover(mDataList.get(position * 4 + 1).getCover());
                        cardsBean.setFileType(mDataList.get(position * 4 + 1).getFileType());
                        cardsBean.setProperty(mDataList.get(position * 4 + 1).getProperty());
                        mImg2.bindView(cardsBean,75);
                        mImg2.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                MyRelativeLayout.mScrollY = mScroolY;
                                MyRelativeLayout.mLongClick = true;
                                mCardLayout.post();
                                return true;
                            }
                        });
                        mImg2.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChooseBeans.size() >= 9) {
                                    ToastUtil.getInstance().toast("最多添加9张");
                                    return;
                                }
                                mChooseBeans.add(mDataList.get(position * 4 + 1));
                                List<EditBagCardsBean.CardBean> beans = new ArrayList<>();
                                beans.add(mDataList.get(position * 4 + 1));
                                mChooseAdapter.addData(beans);
                                mChooseAdapter.notifyDataSetChanged();
                                mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                                mScrollView.setVisibility(View.VISIBLE);
                                showChoosedView(true);
                                mPublish.setAlpha(1f);
                            }
                        });
                    }
                    // Third cell, card row*4+2, same handling.
                    if (temp >= 3) {
                        mImg3.setVisibility(VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(mDataList.get(position * 4 + 2).getId());
                        cardsBean.setCover(mDataList.get(position * 4 + 2).getCover());
                        cardsBean.setFileType(mDataList.get(position * 4 + 2).getFileType());
                        cardsBean.setProperty(mDataList.get(position * 4 + 2).getProperty());
                        mImg3.bindView(cardsBean,75);
                        mImg3.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                MyRelativeLayout.mScrollY = mScroolY;
                                MyRelativeLayout.mLongClick = true;
                                mCardLayout.post();
                                return true;
                            }
                        });
                        mImg3.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChooseBeans.size() >= 9) {
                                    ToastUtil.getInstance().toast("最多添加9张");
                                    return;
                                }
                                mChooseBeans.add(mDataList.get(position * 4 + 2));
                                List<EditBagCardsBean.CardBean> beans = new ArrayList<>();
                                beans.add(mDataList.get(position * 4 + 2));
                                mChooseAdapter.addData(beans);
                                mChooseAdapter.notifyDataSetChanged();
                                mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                                mScrollView.setVisibility(View.VISIBLE);
                                showChoosedView(true);
                                mPublish.setAlpha(1f);
                            }
                        });
                    }
                    // Fourth cell, card row*4+3, same handling.
                    if (temp >= 4) {
                        mImg4.setVisibility(VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(mDataList.get(position * 4 + 3).getId());
                        cardsBean.setCover(mDataList.get(position * 4 + 3).getCover());
                        cardsBean.setFileType(mDataList.get(position * 4 + 3).getFileType());
                        cardsBean.setProperty(mDataList.get(position * 4 + 3).getProperty());
                        mImg4.bindView(cardsBean,75);
                        mImg4.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                MyRelativeLayout.mScrollY = mScroolY;
                                MyRelativeLayout.mLongClick = true;
                                mCardLayout.post();
                                return true;
                            }
                        });
                        mImg4.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mChooseBeans.size() >= 9) {
                                    ToastUtil.getInstance().toast("最多添加9张");
                                    return;
                                }
                                mChooseBeans.add(mDataList.get(position * 4 + 3));
                                List<EditBagCardsBean.CardBean> beans = new ArrayList<>();
                                beans.add(mDataList.get(position * 4 + 3));
                                mChooseAdapter.addData(beans);
                                mChooseAdapter.notifyDataSetChanged();
                                mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                                mScrollView.setVisibility(View.VISIBLE);
                                showChoosedView(true);
                                mPublish.setAlpha(1f);
                            }
                        });
                    }
                }
            }
        }


        /**
         * Card list adapter whose items are rows of four cards.
         */
        class CardAdapter extends BasePageRecyclerViewAdapter<EditBagCardsBean.CardBean> {

            public CardAdapter(Context context) {
                super(context);
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType != TYPE_ITEM) {
                    View view = mInflater.inflate(R.layout.edit_card_item_4, parent,
                            false);
                    return new CardItemViewHolder(view);
                }
                View view = mInflater.inflate(R.layout.edit_card_item_4, parent,
                        false);
                return new CardItemViewHolder(view);
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                if (holder instanceof CardItemViewHolder) {
                    ((CardItemViewHolder) holder).bindView(position);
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
                return false;
            }

            @Override
            public void loadMore() {

            }

            /**
             * Rows are the card count divided by four, rounded up: 10 cards give 3 rows.
             */
            @Override
            public int getItemCount() {
                if (mAdapterData == null) {
                    return 0;
                }
                if (mAdapterData.size() % 4 == 0) {
                    return mAdapterData.size() / 4;
                } else {
                    return mAdapterData.size() / 4 + 1;
                }
            }
        }
    }

    /**
     * Adapter of the chosen-card list, inflating the same item layout for every view type.
     */
    class ChooseAdapter extends BasePageRecyclerViewAdapter<EditBagCardsBean.CardBean> {

        public ChooseAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.edit_choose_item_layout, parent,
                        false);
                return new ChooseItemViewHolder(view);
            }
            View view = mInflater.inflate(R.layout.edit_choose_item_layout, parent,
                    false);
            return new ChooseItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ChooseItemViewHolder) {
                EditBagCardsBean.CardBean cardBean = mAdapterData.get(position);
                ((ChooseItemViewHolder) holder).bindView(cardBean, position, mAdapterData.size());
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
            return false;
        }

        @Override
        public void loadMore() {

        }

        /**
         * Removes one card and refreshes the whole list, which also rebinds the positions captured
         * by the delete handlers.
         */
        @Override
        public void deleteOneItem(int position) {
            if (mAdapterData == null || mAdapterData.size() < position) {
                return;
            }
            mAdapterData.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * One chosen card with its delete button.
     */
    class ChooseItemViewHolder extends BaseRecyclerViewHolder {

        PageCardView mImg;
        ImageView mDel;

        public ChooseItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            mImg = itemView.findViewById(R.id.img);
            mDel = itemView.findViewById(R.id.del);
        }

        /**
         * Draws the card at size 64; the first card gets a 12 sp left margin, the last a 12 sp
         * right margin and the others 4 sp on the left, so one single card uses the first rule.
         */
        public void bindView(final EditBagCardsBean.CardBean cardBean, final int pos, int size) {
            if (cardBean == null || mActivity == null) {
                return;
            }
            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
            cardsBean.setId(cardBean.getId());
            cardsBean.setCover(cardBean.getCover());
            cardsBean.setFileType(cardBean.getFileType());
            cardsBean.setProperty(cardBean.getProperty());
            mImg.bindView(cardsBean,64);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
            if (pos == 0) {
                layoutParams.leftMargin = CommonUtil.sp2px(mActivity, 12);
                layoutParams.rightMargin = CommonUtil.sp2px(mActivity, 0);
            } else if (pos == size - 1) {
                layoutParams.leftMargin = CommonUtil.sp2px(mActivity, 4);
                layoutParams.rightMargin = CommonUtil.sp2px(mActivity, 12);
            } else {
                layoutParams.leftMargin = CommonUtil.sp2px(mActivity, 4);
                layoutParams.rightMargin = CommonUtil.sp2px(mActivity, 0);
            }
            mImg.setLayoutParams(layoutParams);

            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same position is removed from the adapter and from mChooseBeans to keep
                    // the two lists aligned.
                    mChooseAdapter.deleteOneItem(pos);
                    mChooseBeans.remove(pos);
                    // With no cards and no text left, the send button dims and the list hides.
                    if (mChooseBeans.size() == 0 &&
                            mRichTextEditor.getEditString().replaceAll("\n", "").length() == 0) {
                        mPublish.setAlpha(0.5f);
                        mScrollView.setVisibility(View.GONE);
                        showChoosedView(false);
                    } else {
                        showChoosedView(true);
                    }

                }
            });
        }
    }

    private void showChoosedView(boolean b) {

    }

    /**
     * Same steps as showEmotionPanel with the card panel shown instead, and the first time the tab
     * list is requested.
     */
    public void showCardPanel() {
        mCardLayout.removeCallbacks(mHideEmotionPanelTask);
        updateSoftInputMethod(mActivity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mCardLayout.setVisibility(View.VISIBLE);
        mA13EmojiView.setVisibility(View.GONE);
        showKeyBoard(false);
        if (!mHadLoadAvailBag) {
            loadAvailBag();
        }
    }

    /**
     * Posted 500 ms after the keyboard is asked to open, so the panels hide only after the
     * keyboard has taken their space; opening a panel removes it.
     */
    private Runnable mHideEmotionPanelTask = new Runnable() {
        @Override
        public void run() {
            hideEmotionPanel();
        }
    };

    /**
     * Hides both panels and returns to ADJUST_RESIZE so the keyboard resizes the window again.
     */
    public void hideEmotionPanel() {
        if (mCardLayout.getVisibility() != View.GONE) {
            mCardLayout.setVisibility(View.GONE);
        }
        if (mA13EmojiView.getVisibility() != View.GONE) {
            mA13EmojiView.setVisibility(View.GONE);
        }
        updateSoftInputMethod(mActivity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Re-points the emoji panel at the current edit box and limit, since focus may have moved to
     * another block; then either opens the keyboard with a delayed panel hide, or opens the
     * requested panel and records the keyboard as closed.
     */
    public void showEmotionList(boolean isEmotion, boolean isKeyboard, boolean isCard) {
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);
        mA13EmojiView.setRichTextEditor(mRichTextEditor, mMaxNum);
        if (isKeyboard) {
            showKeyBoard(true);
            mCardLayout.postDelayed(mHideEmotionPanelTask, 500);
        } else {
            mKeyBoardShow = false;
            if (isEmotion) {
                showEmotionPanel();
            } else if (isCard) {
                showCardPanel();
            }
        }
    }

    /**
     * Records the state; the editor's tag is 1 while the keyboard was requested and null after
     * hiding.
     */
    private void showKeyBoard(boolean isShow) {
        mKeyBoardShow = isShow;
        if (isShow) {
            mRichTextEditor.lastFocusEdit.requestFocus();
            mRichTextEditor.lastFocusEdit.setFocusable(true);
            mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
            mInputManager.showSoftInput(mRichTextEditor.lastFocusEdit, 0);
            mRichTextEditor.setTag(1);
        } else {
            mInputManager.hideSoftInputFromWindow(mRichTextEditor.getWindowToken(),
                    0);
            mRichTextEditor.setTag(null);
        }
    }

    /**
     * Showing goes through showEmotionList so the panels hide after the keyboard rises; hiding
     * leaves mKeyBoardShow unchanged so showKeyBoardNew1 can reopen it.
     */
    public void showKeyBoardNew(boolean isShow) {
        if (isShow) {
            showEmotionList(false, true, false);
        } else {
            mInputManager.hideSoftInputFromWindow(mRichTextEditor.getWindowToken(),
                    0);
            mRichTextEditor.setTag(null);
        }
    }

    /**
     * Reopens the keyboard only when the last recorded state was shown.
     */
    public void showKeyBoardNew1() {
        if (mKeyBoardShow) {
            CommonUtil.showSoftInput(mRichTextEditor.lastFocusEdit, mActivity);
        }
    }

    public void setTrainListener(){
    }
}
