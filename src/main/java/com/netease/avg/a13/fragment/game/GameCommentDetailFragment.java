/*
 * Shows one game comment, or a bulletin, as a header above a paged list of its replies, and lets
 * the viewer reply to it, react to it and moderate it. loadCommentReplyList fetches each page and
 * hands it to the base class through dataArrivedGame. The inner Adapter places the header at
 * position 0, then the replies, then a trailing load-more row or block footer that asks for the
 * next page. The bottom input bar, with its emoji panel and @-mention picker, records the reply
 * target in mReplySomeOneId. sendReply passes that target to UserReplyManager, whose success, fail
 * and again callbacks come back to this fragment. The more-menu popup and the long-press
 * CopyDeleteDialog lead to copy, edit, report, delete, excellent, top, not-look and super-manager
 * actions, which post EventBus events so other screens can update their counts.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CommentEditBean;
import com.netease.avg.a13.bean.CommentReplyBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.EditBagCardsBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameCommentOne;
import com.netease.avg.a13.bean.SuperInfoBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.CopyDeleteDialog;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.GameBulletinItemView;
import com.netease.avg.a13.common.view.GameCommentItemView;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.event.AddGameCommentEvent;
import com.netease.avg.a13.event.CommentDeleteEvent;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.add.AtUserFragment;
import com.netease.avg.a13.fragment.dynamic.detail.AddCommentEvent;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.manager.UserReplyManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UserReplyManagerListener so that sendReply can pass itself and receive success, fail
 * or again. Implements CopyDeleteListener so that the dialog opened by a long press on a reply can
 * call copy, delete, noSee, supperDelete, report, supperMute and supperBlock. All of those act on
 * mLongClickData, which the long-press handler stores before it shows the dialog.
 */
public class GameCommentDetailFragment extends BasePageRecyclerViewFragment<CommentReplyBean.DataBean>
        implements UserReplyManager.UserReplyManagerListener, CopyDeleteDialog.CopyDeleteListener {

    @BindView(R.id.a13_emoji)
    A13EmojiInputView mA13EmojiView;
    @BindView(R.id.edit_text)
    AtDeletableEditText mEditText;
    @BindView(R.id.face)
    ImageView mFace;
    @BindView(R.id.mask)
    View mMask;
    @BindView(R.id.mask1)
    View mMask1;
    @BindView(R.id.ic_share)
    ImageView mIcShare;
    @BindView(R.id.ic_more)
    ImageView mIcMore;
    @BindView(R.id.add_at)
    ImageView mAddAt;
    @BindView(R.id.edit_text_mask)
    View mEditTextMask;
    @BindView(R.id.send_reply)
    View mSendReply;
    @BindView(R.id.status_bar_fix)
    View status_bar_fix;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.reply_layout)
    View mReplyLayout;
    @BindView(R.id.del_status)
    View mDelStatus;
    /**
     * The comment shown in the header. The constructors set it; loadCommentInfo replaces it after
     * an edit; replying and deleting change its reply count here without a reload. A null value
     * makes loading, header binding and most menu actions return early or fall back to id 0.
     */
    GameCommentBean.DataBean mCommentData;
    private View mHeaderView;
    private View mCommentEditView;
    private CommentEditViewUtil mCommentEditViewUtil;

    private View mPopUpView;
    private PopupWindow mPopupWindow;
    private TextView mMenuCopy;
    private TextView mMenuEdit;
    private TextView mMenuReport;
    private TextView mMenuShare;
    private TextView mMenuDel;
    private TextView mMenuAdd;
    private TextView mMenuTop;
    private TextView mMenuNoSee;
    private View mMenuLineCopy;
    private View mMenuLineEdit;
    private View mMenuLineShare;
    private View mMenuLineDel;
    private View mMenuLineAdd;
    private View mMenuLineTop;
    private View mMenuLineNoSee;
    private View mMenuLineSupDel;
    private View mMenuLineSupMute;
    private View mMenuLineSupBlock;
    private TextView mMenuSupDel;
    private TextView mMenuSupMute;
    private TextView mMenuSupBlock;

    private LoadingDialog loadingDialog;

    private String mGameName = "";
    private String mGameDesc = "";
    /**
     * Who the next reply is addressed to. -1 means the comment itself, and any value of 0 or more
     * is a user id that sendReply sends as REPLY_SOMEONE. Tapping a name, the reply button or the
     * header sets it, and success puts it back to -1.
     */
    private int mReplySomeOneId = -1;
    /**
     * Copied from the comment at construction. 1 picks the bulletin header view in the adapter and
     * in showEmpty; 0 lets loadSuperInfo show the mute entry.
     */
    private int mIsBulletin = 0;
    /**
     * Recomputed on every tap of the more icon from the current login: game author, listed
     * assistant or super manager. initMenuPop reads it to decide whether the excellent toggle
     * appears.
     */
    private boolean mCanExcellent = false;
    private boolean mCanEdit;
    private boolean mIsReplyTo = false;
    /**
     * One-shot flag from the showKey constructor. The first page that arrives with data opens the
     * keyboard aimed at the comment author, then clears it so later pages leave the keyboard
     * alone.
     */
    private boolean mShowKey = false;
    /**
     * Only the first constructor sets it, from the comment data. When it is 1,
     * loadCommentReplyList uses the "my comment" reply path instead of the v2 reply path.
     */
    private int mIsFromMyPage = 0;
    /**
     * The latest non-zero "blocked" flag from the server, reset to 0 when the first page (offset
     * 0) arrives. getItemCount uses it to decide on the empty state, and the last reply row uses
     * it to choose its bottom text.
     */
    private int mHadBlockItem = 0;
    private CopyDeleteDialog mCopyDeleteDialog;
    private CommentReplyBean.DataBean mLongClickData;
    /**
     * Stays false until any reply response or failure comes back, so the header does not show its
     * empty state before the first request has finished.
     */
    private boolean mHadLoadReply;
    /**
     * Set to 1 only when a later page comes back empty, unblocked, while the adapter still holds
     * nothing. It lets a list that was first blocked fall through to the empty state.
     */
    private int mNoComments;
    private MakeSureDialog mMakeSureDialog;
    private int mTotalReplyNum;
    Handler mHandler;
    private Runnable mReloadRunnable;
    private Runnable mReplyToRunnable;
    private Runnable mShowKeyRunnable;
    private Runnable mShowEmotionRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mDismissDialogRunnable;
    /**
     * Bottom edge of the list measured on the first layout pass where this is still 0. Later
     * passes compare against it to tell when the soft keyboard has shrunk the list.
     */
    private int mRecyclerBottom;
    private A13CaptchaManager mCaptchaManager;
    /**
     * Server status of the comment author, filled by loadSuperInfo and loadNotLookInfo.
     * initMenuPop's listeners read these values to choose between opening a dialog and undoing
     * directly, and to pick the menu labels.
     */
    private int mGameMute;
    private int mBlock;
    private int mNotLook;
    private Runnable mDeleteItemRunnable;
    Runnable mUserLikeFailRunnable;

    @SuppressLint("ValidFragment")
    public GameCommentDetailFragment(GameCommentBean.DataBean data, String gameName, String gameDesc) {
        this.mCommentData = data;
        this.mTotalReplyNum = data.getReplyCount();
        this.mGameName = gameName;
        this.mGameDesc = gameDesc;
        this.mIsBulletin = data.getIsBulletin();
        mCanEdit = mCommentData.isCanModify();
        mIsFromMyPage = mCommentData.getIsFromMyPage();
    }

    @SuppressLint("ValidFragment")
    public GameCommentDetailFragment(GameCommentBean.DataBean data, String gameName, String gameDesc, final int replyId, final String replyName) {
        this.mCommentData = data;
        this.mTotalReplyNum = data.getReplyCount();
        this.mGameName = gameName;
        this.mGameDesc = gameDesc;
        this.mIsBulletin = data.getIsBulletin();
        mCanEdit = mCommentData.isCanModify();
        this.mIsReplyTo = true;
        mReplyToRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Skipped unless the id is positive and the name is not empty. The hint
                    // truncates long names: a 15-character name shows its first 11 characters plus
                    // "...", while a name of 12 characters or fewer is shown in full.
                    if (replyId > 0 && !TextUtils.isEmpty(replyName)) {
                        mEditText.setFocusable(true);
                        mEditText.setFocusableInTouchMode(true);
                        mEditText.requestFocus();
                        CommonUtil.showSoftInput(mEditText, getActivity());
                        mEditText.setHint("回复: " + replyName);
                        if (replyName.length() > 12) {
                            mEditText.setHint("回复: " + replyName.substring(0, 11) + "...");
                        }
                        mReplySomeOneId = replyId;
                    }
                } catch (Exception e) {

                }
            }
        };
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @SuppressLint("ValidFragment")
    public GameCommentDetailFragment(GameCommentBean.DataBean data, String gameName, String gameDesc, boolean showKey) {
        this.mCommentData = data;
        this.mTotalReplyNum = data.getReplyCount();
        this.mGameName = gameName;
        this.mGameDesc = gameDesc;
        this.mIsBulletin = data.getIsBulletin();
        mCanEdit = mCommentData.isCanModify();
        this.mShowKey = showKey;
    }

    @SuppressLint("ValidFragment")
    public GameCommentDetailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_detail_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView; the two event handlers
        // below depend on it.
        EventBus.getDefault().register(this);
        mIcShare.setVisibility(View.VISIBLE);
        mA13EmojiView.setEditText(mEditText);
        // Starts with the emoji panel hidden and the keyboard closed, whatever state the layout
        // came with.
        showEmotionList(false, false);

        // The menu layout is inflated once, without a parent. The PopupWindow created on the first
        // more-tap reuses it, and initMenuPop changes its children's visibility in place on each
        // open.
        mPopUpView = LayoutInflater.from(getContext()).inflate(R.layout.game_comment_ic_more_layout, null);
        mMenuCopy = mPopUpView.findViewById(R.id.menu_copy);
        mMenuEdit = mPopUpView.findViewById(R.id.menu_edit);
        mMenuReport = mPopUpView.findViewById(R.id.menu_report);
        mMenuDel = mPopUpView.findViewById(R.id.menu_delete);
        mMenuShare = mPopUpView.findViewById(R.id.menu_share);
        mMenuAdd = mPopUpView.findViewById(R.id.menu_add);
        mMenuTop = mPopUpView.findViewById(R.id.menu_top);
        mMenuNoSee = mPopUpView.findViewById(R.id.menu_no_see);
        mMenuSupDel = mPopUpView.findViewById(R.id.menu_sup_del);
        mMenuSupMute = mPopUpView.findViewById(R.id.menu_sup_mute);
        mMenuSupBlock = mPopUpView.findViewById(R.id.menu_sup_block);
        mMenuLineCopy = mPopUpView.findViewById(R.id.line_copy);
        mMenuLineEdit = mPopUpView.findViewById(R.id.line_edit);
        mMenuLineDel = mPopUpView.findViewById(R.id.line_delete);
        mMenuLineShare = mPopUpView.findViewById(R.id.line_share);
        mMenuLineAdd = mPopUpView.findViewById(R.id.line_add);
        mMenuLineTop = mPopUpView.findViewById(R.id.line_top);
        mMenuLineNoSee = mPopUpView.findViewById(R.id.line_no_see);
        mMenuLineSupDel = mPopUpView.findViewById(R.id.line_sup_del);
        mMenuLineSupMute = mPopUpView.findViewById(R.id.line_sup_mute);
        mMenuLineSupBlock = mPopUpView.findViewById(R.id.line_sup_block);

        // On one specific release channel with the share switch at 0, the share icon is hidden.
        // The deleted check below sets the share icon's visibility again afterwards.
        if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0) {
            mIcShare.setVisibility(View.GONE);
        }
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Zeroes the base class status-bar spacer height, creating wrap-content params first
            // if the view has none.
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }

        // A comment whose delete flag is above 0 is shown read-only: the deletion banner appears,
        // and the reply bar and share icon are removed. initMenuPop and the long-press handler
        // apply the same check.
        if (mCommentData != null && mCommentData.getIsDelete() > 0) {
            mDelStatus.setVisibility(View.VISIBLE);
            mReplyLayout.setVisibility(View.GONE);
            mIcShare.setVisibility(View.GONE);
        } else {
            mDelStatus.setVisibility(View.GONE);
            mReplyLayout.setVisibility(View.VISIBLE);
            mIcShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mHandler = new Handler();

        // Show the touch masks while the keyboard shrinks the list
        mFace.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mRecyclerView == null) {
                    return;
                }
                if (mRecyclerBottom == 0) {
                    mRecyclerBottom = mRecyclerView.getBottom();
                }
                if ((mRecyclerBottom - mRecyclerView.getBottom()) >= 200) {
                    if (mMask.getVisibility() != View.VISIBLE) {
                        mMask.setVisibility(View.VISIBLE);
                        mMask1.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mMask.getVisibility() != View.GONE) {
                        mMask.setVisibility(View.GONE);
                        mMask1.setVisibility(View.GONE);
                    }
                }
            }
        });

        showLoadingView1();

        // Aims the input at the comment author, applying the same 12-character hint truncation,
        // and opens the keyboard. It also hides the edit-text mask so taps reach the field
        // directly.
        mShowKeyRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mEditText.setHint("回复: " + mCommentData.getAuthorName());
                    if (mCommentData.getAuthorName().length() > 12) {
                        mEditText.setHint("回复: " + mCommentData.getAuthorName().substring(0, 11) + "...");
                    }
                    mReplySomeOneId = mCommentData.getAuthorId();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                    mEditText.requestFocus();
                    CommonUtil.showSoftInput(mEditText, getActivity());
                    mEditTextMask.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        };

        // A single dialog shared by every send. It is created with an image-insert message, but
        // mShowDialogRunnable switches the message to a submitting text each time it shows. Dim is
        // 0 and outside taps do not cancel it.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("正在插入图片...");
        loadingDialog.getWindow().setDimAmount(0f);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        // Dismisses only while the fragment is still added, because this runs from a post that may
        // come after the fragment has been detached.
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAdded()) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {

                }
            }
        };
        // Shows the dialog only if it is not already showing, so repeated sends do not stack
        // dialogs.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                        loadingDialog.setMessage("提交中...");
                    }
                } catch (Exception e) {

                }
            }
        };

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, final int start, int before, int count) {
                // Reacts only when exactly one character was inserted and that character is '@'.
                // Pasting longer text that contains '@' does not open the picker. The picker
                // receives the insert position, and below 50 existing mentions it is shown, after
                // login if the user is not logged in.
                if (count == 1 && '@' == charSequence.charAt(start)) {
                    if (mEditText.getAtNumber() < 50) {
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    A13FragmentManager.getInstance().startActivity(getActivity(),
                                            new AtUserFragment(start, mEditText));
                                }
                            });
                        } else {
                            A13FragmentManager.getInstance().startActivity(getActivity(),
                                    new AtUserFragment(start, mEditText));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void loadData() {
        loadCommentReplyList(0, mLimit);
    }

    /**
     * The request path is built from the comment's game id and comment id. With the my-page marker
     * set it ends in the "my/comment/{id}/reply" form, otherwise in "comment/{id}/reply/v2".
     * offset and limit are sent as query parameters.
     */
    private void loadCommentReplyList(final long offset, long limit) {
        if (mCommentData == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("http://api.example/portal-api/game");
        if (mIsFromMyPage == 1) {
            sb.append("/");
            sb.append(mCommentData.getGameId());
            sb.append("/my/comment/");
            sb.append(mCommentData.getId());
            sb.append("/reply");
        } else {
            sb.append("/");
            sb.append(mCommentData.getGameId());
            sb.append("/comment/");
            sb.append(mCommentData.getId());
            sb.append("/reply/v2");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(sb.toString(), map, new ResultCallback<CommentReplyBean>() {

            @Override
            public void onFailure(String message) {
                // Failure still counts as "loaded", so the adapter may show the empty state
                // instead of waiting forever.
                mHadLoadReply = true;
                loadDataFail();
            }

            @Override
            public void onResponse(CommentReplyBean response) {
                mHadLoadReply = true;
                // A first-page response clears the block and no-comment markers left by any
                // earlier list, for example after reLoadData.
                if (offset == 0) {
                    mHadBlockItem = 0;
                    mNoComments = 0;
                }
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    int isBlock = response.getData().getBlocked();
                    // Example: the first page says blocked=1 with no items, so mHadBlockItem
                    // becomes 1 and the block footer appears. After a footer tap the page at
                    // offset 20 comes back empty with blocked=0. mNoComments becomes 1 and
                    // mHadBlockItem stays 1, so getItemCount switches the header to its empty
                    // state.
                    if (offset != 0 && isBlock == 0 && mAdapter != null && mAdapter.getDataSize() == 0
                            && response.getData().getList().size() == 0) {
                        mNoComments = 1;
                    } else {
                        mNoComments = 0;
                    }
                    if (isBlock != 0) {
                        mHadBlockItem = isBlock;
                    }
                    // The base class merges the page into the adapter; the block flag travels with
                    // it so the base can decide on the footer.
                    dataArrivedGame(isBlock, offset, response.getData().getList());
                    // The keyboard request waits for the speech-permission gate in
                    // CommonUtil.canSpeech, then runs on the main thread through mHandler.
                    if (mHandler != null && (mShowKeyRunnable != null) && mShowKey) {
                        Runnable speechRunnable = new Runnable() {
                            @Override
                            public void run() {
                                mHandler.post(mShowKeyRunnable);
                            }
                        };
                        CommonUtil.canSpeech(getActivity(), speechRunnable);
                        mShowKey = false;
                    }
                } else {
                    // A response without data or list is treated as a deleted comment: the empty
                    // view is shown and both toolbar icons are hidden. The UI thread is used
                    // because this callback may not be on it.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    setEmptyText("评论已删除~");
                                    setEmptyImg(R.drawable.empty_3);
                                    showEmptyView(true, 0);
                                    mIcMore.setVisibility(View.GONE);
                                    mIcShare.setVisibility(View.GONE);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
                // The reply-to prefill runs once, after the first successful response of either
                // kind; the flag is then cleared so later pages do not re-aim the input. A failed
                // first load never posts it.
                if (mIsReplyTo && mHandler != null && mReplyToRunnable != null) {
                    mHandler.post(mReplyToRunnable);
                }
                mIsReplyTo = false;
            }
        });
    }

    /**
     * Used after the edit overlay reports a change. On success the whole mCommentData is replaced
     * with the server copy and the adapter is refreshed so the header rebinds; a failure leaves
     * the old data in place.
     */
    private void loadCommentInfo(int commentId) {

        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/game/comment/" + commentId, null, new ResultCallback<GameCommentOne>() {
            @Override
            public void onResponse(GameCommentOne response) {
                if (response != null && response.getData() != null) {
                    mCommentData = response.getData();
                    adapterNotifyData();
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mCaptchaManager = new A13CaptchaManager(getContext(), this);
        try {
            if (mCommentEditViewUtil != null) {
                mCommentEditViewUtil.showKeyBoardNew1();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mUserLikeFailRunnable != null) {
            mHandler.removeCallbacks(mUserLikeFailRunnable);
        }
        if (mHandler != null && mReplyToRunnable != null) {
            mHandler.removeCallbacks(mReplyToRunnable);
        }
        if (mHandler != null && mDateChangeRunnable != null) {
            mHandler.removeCallbacks(mDateChangeRunnable);
        }
        if (mHandler != null && mDeleteItemRunnable != null) {
            mHandler.removeCallbacks(mDeleteItemRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowCaptchaRunnable != null) {
            mHandler.removeCallbacks(mShowCaptchaRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
    }

    /**
     * show=true hides the keyboard and shows the panel 200 ms later, so the panel does not appear
     * while the keyboard is still on screen. Any pending show is removed first, so a double tap
     * schedules only one. show=false cancels a pending show, reopens the keyboard only when
     * canShowKey is true, and restores the emoji icon.
     */
    private void showEmotionList(boolean show, boolean canShowKey) {
        if (mA13EmojiView == null) {
            return;
        }
        mA13EmojiView.setEditText(mEditText);
        if (show) {
            CommonUtil.hideSoftInput(mEditText, getActivity());
            if (mShowEmotionRunnable == null) {
                mShowEmotionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mA13EmojiView != null && mFace != null) {
                            mA13EmojiView.setVisibility(View.VISIBLE);
                            mFace.setImageResource(R.drawable.edit_keyboard_new);
                        }
                    }
                };
            }
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
                mHandler.postDelayed(mShowEmotionRunnable, 200);
            }
        } else {
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
            }
            if (canShowKey) {
                CommonUtil.showSoftInput(mEditText, getActivity());
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
        }
    }

    /**
     * Returns true when the back press only closed the edit overlay, and returns false after
     * popping the fragment itself, so the caller can tell the two outcomes apart.
     */
    public boolean doBack() {
        boolean back = false;
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            back = true;
        }
        if (!back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
        return back;
    }

    /**
     * Builds the full-screen edit overlay from the current comment. The sticker cards are
     * converted to the editor's card type by a Gson round-trip, and a failed conversion leaves the
     * list empty. The bean is always marked as a bulletin, and a tap on the overlay background
     * closes it.
     */
    private void showEditView() {
        if (mCommentData == null || mContainer == null) {
            return;
        }
        mCommentEditView = mInflater.inflate(R.layout.comment_edit_view_layout_new, null, false);
        mCommentEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissEditView();
            }
        });
        int gameId = mCommentData.getGameId();
        int gameAuthId = mCommentData.getGameAuthorId();
        CommentEditBean commentEditBean = new CommentEditBean();
        List<EditBagCardsBean.CardBean> list = new ArrayList<>();
        try {
            Type type = new TypeToken<ArrayList<EditBagCardsBean.CardBean>>() {
            }.getType();
            Gson gson = new Gson();
            list = gson.fromJson(gson.toJson(mCommentData.getCards()), type);
        } catch (Exception e) {

        }
        commentEditBean.setmIds(list);
        commentEditBean.setmEditInfo(mCommentData.getContent());
        commentEditBean.setmIsBulletin(1);
        commentEditBean.setmId(mCommentData.getId());
        mCommentEditViewUtil = new CommentEditViewUtil(getActivity(), gameId, -1, gameAuthId, "",
                0, mPageParamBean, mCommentEditView, commentEditBean, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.addView(mCommentEditView, layoutParams);
    }

    /**
     * Order matters: the keyboard and emoji panel are closed while the util still exists, then the
     * view is removed and the util destroyed. Nulling the util is what doBack and the
     * AddCommentEvent handler check to know the overlay is closed. Any exception, such as a null
     * util, is swallowed.
     */
    private void disMissEditView() {
        try {
            mCommentEditViewUtil.showKeyBoardNew(false);
            mCommentEditViewUtil.showEmotionList(false, false, false);
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            mCommentEditViewUtil = null;
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCommentEvent event) {
        if (event != null) {
            if (mCommentEditViewUtil != null) {
                disMissEditView();
                if (mCommentData != null) {
                    loadCommentInfo(mCommentData.getId());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AddGameCommentEvent event) {
        if (event != null) {
            if (event.score > 0) {
                mCommentData.setScore(event.score);
                mCommentData.setContent(event.content);
            }
            reLoadData();
        }
    }

    @OnClick({R.id.face, R.id.ic_share, R.id.ic_more, R.id.edit_text,
            R.id.send_reply, R.id.edit_text_mask, R.id.mask,
            R.id.mask1, R.id.add_at, com.netease.a13.R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {


            case com.netease.a13.R.id.ic_back://返回

                CommonUtil.hideSoftInput(mEditText, getActivity());
                // Hides the keyboard before finishing the activity, so it does not linger on the
                // previous screen.
                getActivity().finish();
                break;
            case R.id.ic_share:
                A13FragmentManager.getInstance().startShareActivity(getContext(),
                        new ShareGameCommentFragment(mGameName, "", 3.0f, mCommentData));

                break;
            case R.id.ic_more:
                // The same role check also appears in initMenuPop. It is done here, before the
                // menu is built, because initMenuPop reads mCanExcellent.
                if (mCommentData != null && AppTokenUtil.hasLogin()
                        && AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mCommentData.getGameAuthorId()) {
                    mCanExcellent = true;
                } else if (mCommentData != null && mCommentData.getGameAssistants() != null
                        && AppConfig.sUserBean != null && mCommentData.getGameAssistants().contains(AppConfig.sUserBean.getId())) {
                    mCanExcellent = true;
                } else if (AVG.sIsSuperManager == 1) {
                    mCanExcellent = true;
                } else {
                    mCanExcellent = false;
                }
                if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0) {
                    initMenuPop();
                } else {
                    initMenuPop();
                }
                // The popup is created once and made focusable, with a transparent background so
                // taps outside dismiss it. Its attach listener runs every time the popup is shown,
                // so the moderator and not-look states are fetched fresh on each open. It skips
                // both fetches for a deleted comment, and skips the moderator fetch when the
                // viewer can edit.
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mPopUpView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    mPopUpView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            if (mCommentData != null && mCommentData.getIsDelete() > 0) {
                                return;
                            }
                            if (!mCanEdit && AVG.sIsSuperManager == 1) {
                                loadSuperInfo();
                            }
                            loadNotLookInfo();
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {

                        }
                    });
                }
                // The x offset is -(width - dis/2). With 120 dp and 16 dp that gives -112 dp, so
                // the 120 dp menu lines up to the left of the icon, 16 dp below it.
                int width = CommonUtil.getDimens(getContext(), R.dimen.dp_120);
                int dis = CommonUtil.getDimens(getContext(), R.dimen.dp_16);
                mPopupWindow.showAsDropDown(mIcMore, -(width - (dis / 2)), dis);
                break;
            case R.id.face:
                // The emoji panel is toggled only after the canSpeech gate passes. Closing the
                // panel this way reopens the keyboard, while opening it hides the keyboard.
                Runnable speechRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mA13EmojiView.getVisibility() == View.GONE) {
                            showEmotionList(true, false);
                        } else {
                            showEmotionList(false, true);
                        }
                    }
                };
                CommonUtil.canSpeech(getActivity(), speechRunnable);
                break;
            // The mask over the input takes the first tap: it closes the emoji panel, opens the
            // keyboard and then hides itself, so later taps reach the field.
            case R.id.edit_text_mask:
                Runnable editRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showEmotionList(false, true);
                        mEditTextMask.setVisibility(View.GONE);
                    }
                };
                CommonUtil.canSpeech(getActivity(), editRunnable);
                break;
            // A direct tap on the field closes the emoji panel without forcing the keyboard, since
            // the focused field opens it on its own.
            case R.id.edit_text://文本编辑框
                showEmotionList(false, false);
                break;
            case R.id.add_at:
                // Without a cursor, the field is focused and a space is inserted and deleted so
                // the selection ends at 0. The picker then has a valid cursor to insert at, since
                // it gets -1 rather than a typed position.
                if (mEditText.getSelectionStart() == -1) {
                    mEditText.requestFocus();
                    mEditText.getText().insert(0, " ");
                    mEditText.setSelection(1);
                    mEditText.getText().delete(0, 1);
                    mEditText.setSelection(0);
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            A13FragmentManager.getInstance().startActivity(getActivity(),
                                    new AtUserFragment(-1, mEditText));
                        }
                    });
                } else {
                    A13FragmentManager.getInstance().startActivity(getActivity(),
                            new AtUserFragment(-1, mEditText));
                }
                break;
            case R.id.send_reply://发送回复
                // The checks run in a fixed order: the text is not empty and not spaces only (only
                // ' ' is stripped, so "   " counts as empty), the commit rate limit passes, the
                // commit time is recorded, the network is up, there are at most 50 mentions, and
                // the user is logged in. The commit time is recorded before the network check, so
                // a send refused for no network still counts against the rate limit.
                if (mEditText.getText() != null &&
                        !TextUtils.isEmpty(mEditText.getText().toString()) &&
                        !TextUtils.isEmpty(mEditText.getText().toString().replaceAll(" ", ""))) {
                    if (!AppTokenUtil.canCommit()) {
                        return;
                    }
                    AppTokenUtil.setLastCommitTime(System.currentTimeMillis());
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    if (mEditText != null && mEditText.getAtNameList() != null && mEditText.getAtNameList().size() > 50) {
                        ToastUtil.getInstance().toast("每次最多只能@50个人哦");
                        return;
                    }
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                sendReply();
                            }
                        });
                    } else {
                        sendReply();
                    }
                } else {
                    ToastUtil.getInstance().toast("输入为空");
                }
                break;
            case R.id.mask:
            case R.id.mask1:
                // Tapping either mask closes the keyboard and the emoji panel, ending the input
                // session the layout listener detected.
                CommonUtil.hideSoftInput(mEditText, getActivity());
                showEmotionList(false, false);
                break;
        }
    }

    /**
     * Renders the name line of one reply as clickable spans. Tapping the author or the addressee
     * sets the hint and mReplySomeOneId to that person. The hint uses the padded display name, so
     * tag padding shows in the hint as well.
     */
    private void bindReplyView(TextView replyName, final CommentReplyBean.DataBean data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getReplyName())) {
                if (TextUtils.isEmpty(data.getAuthorName())) {
                    data.setAuthorName("");
                }
                String authorName = data.getAuthorName();
                String replyTo = " " + getString(R.string.reply_text) + " ";
                String replyTo1 = data.getReplyName();
                try {
                    // With a reply-to name, each name is limited to 9 characters plus "..." once
                    // it is longer than 10. When both are longer than 10, the addressee drops to 5
                    // characters plus "...": a 12-character author and a 14-character addressee
                    // show as 9+"..." and 5+"...".
                    if (data.getAuthorName().length() > 10) {
                        authorName = data.getAuthorName().substring(0, 9) + "...";
                    }
                    if (data.getReplyName().length() > 10) {
                        replyTo1 = data.getReplyName().substring(0, 9) + "...";
                    }
                    if (data.getReplyName().length() > 10 && data.getAuthorName().length() > 10) {
                        replyTo1 = data.getReplyName().substring(0, 5) + "...";
                    }
                } catch (Exception e) {

                }
                // 1 means the person is the game author and 2 means a listed game assistant. Two
                // spaces are appended so the last space can carry the tag image without covering a
                // letter of the name.
                int author = 0;
                int replyTo2 = 0;
                if (data.getIsGameAuthor() == 1) {
                    authorName += "  ";
                    author = 1;
                } else if (mCommentData != null && mCommentData.getGameAssistants() != null
                        && mCommentData.getGameAssistants().contains(data.getAuthorId())) {
                    authorName += "  ";
                    author = 2;
                }
                if (data.getIsReplyGameAuthor() == 1) {
                    replyTo1 += "  ";
                    replyTo2 = 1;
                } else if (mCommentData != null && mCommentData.getGameAssistants() != null
                        && mCommentData.getGameAssistants().contains(data.getReplyId())) {
                    replyTo1 += "  ";
                    replyTo2 = 2;
                }
                SpannableString authorStr = new SpannableString(authorName);
                SpannableString replyToStr = new SpannableString(replyTo);
                SpannableString replyTo1Str = new SpannableString(replyTo1);
                final String finalAuthor = authorName;
                authorStr.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        mEditText.setHint("回复: " + finalAuthor);
                        mReplySomeOneId = data.getAuthorId();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                authorStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99))
                        , 0, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The CenterImageSpan covers only the final character, which is the padding space
                // added above; the author tag wins over the assistant tag because it is checked
                // first.
                if (author == 1) {
                    authorStr.setSpan(new CenterImageSpan(getContext(), R.drawable.game_author_tag),
                            authorName.length() - 1, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (author == 2) {
                    authorStr.setSpan(new CenterImageSpan(getContext(), R.drawable.game_assistant_tag),
                            authorName.length() - 1, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                replyToStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_66))
                        , 0, replyTo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                replyTo1Str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99))
                        , 0, replyTo1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (replyTo2 == 1) {
                    replyTo1Str.setSpan(new CenterImageSpan(getContext(), R.drawable.game_author_tag),
                            replyTo1.length() - 1, replyTo1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (replyTo2 == 2) {
                    replyTo1Str.setSpan(new CenterImageSpan(getContext(), R.drawable.game_assistant_tag),
                            replyTo1.length() - 1, replyTo1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                final String finalReplyTo1 = replyTo1;
                replyTo1Str.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        mEditText.setHint("回复: " + finalReplyTo1);
                        mReplySomeOneId = data.getReplyId();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, replyTo1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                replyName.setText(authorStr);
                replyName.append(replyToStr);
                replyName.append(replyTo1Str);
                // LinkMovementMethod is needed for the ClickableSpans to receive taps; without it
                // the names render but do nothing.
                replyName.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Without an addressee, a single name is shown, truncated to 13 characters plus
                // "..." once it is longer than 14, with the same tag padding and span rules as
                // above.
                String authorName = data.getAuthorName();
                if (data.getAuthorName().length() > 14) {
                    authorName = data.getAuthorName().substring(0, 13) + "...";
                }
                int author = 0;
                if (data.getIsGameAuthor() == 1) {
                    authorName += "  ";
                    author = 1;
                } else if (mCommentData != null && mCommentData.getGameAssistants() != null
                        && mCommentData.getGameAssistants().contains(data.getAuthorId())) {
                    authorName += "  ";
                    author = 2;
                }
                SpannableString authorStr = new SpannableString(authorName);
                final String finalAuthor = authorName;
                authorStr.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        mEditText.setHint("回复: " + finalAuthor);
                        mReplySomeOneId = data.getAuthorId();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                authorStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99))
                        , 0, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (author == 1) {
                    authorStr.setSpan(new CenterImageSpan(getContext(), R.drawable.game_author_tag),
                            authorName.length() - 1, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (author == 2) {
                    authorStr.setSpan(new CenterImageSpan(getContext(), R.drawable.game_assistant_tag),
                            authorName.length() - 1, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                replyName.setText(authorStr);
                replyName.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Sends the input as HTML so mentions and emoji survive. The captcha value comes from the
     * manager, which holds it after a prior again() round, and the target is chosen by
     * mReplySomeOneId. The loading dialog is only scheduled here; disDialog cancels or dismisses
     * it from the callbacks.
     */
    private void sendReply() {
        if (!CommonUtil.isSendQuickly(0)) {
            if (mCommentData == null) {
                return;
            }
            showDialog();
            String comment = mEditText.getHtmlEditString();
            String captcha = "";
            if (mCaptchaManager != null) {
                captcha = mCaptchaManager.getmValidate();
            }
            if (mReplySomeOneId >= 0) {
                UserReplyManager.getInstance().userReply(captcha, getActivity(), UserReplyManager.TYPE_GAME, UserReplyManager.REPLY_SOMEONE, comment, mCommentData.getGameId(),
                        mCommentData.getId(), -1, mReplySomeOneId, this, mEditText.getAtNameList());
            } else {
                UserReplyManager.getInstance().userReply(captcha, getActivity(), UserReplyManager.TYPE_GAME, UserReplyManager.REPLY_COMMENT, comment, mCommentData.getGameId(),
                        mCommentData.getId(), -1, 0, this, mEditText.getAtNameList());
            }
        }
    }

    /**
     * The 1000 ms delay means a reply answered within a second never shows the dialog at all,
     * because disDialog removes the pending show first.
     */
    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 1000);
        }
    }

    /**
     * Cancels the pending show before posting the dismiss. Reversing the order could let the show
     * run after the dismiss and leave the dialog open.
     */
    private void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    @Override
    public void success(String message) {
        mReplySomeOneId = -1;
        if (mCommentData != null) {
            mCommentData.setReplyCount(mCommentData.getReplyCount() + 1);
            EventBus.getDefault().post(new GameCommentLikeEvent(mCommentData.getId(), mCommentData.isIsLike(), mCommentData.isHate(),
                    mCommentData.getLikeCount(), mCommentData.getReplyCount()));

        }
        disDialog();
        if (mCaptchaManager != null) {
            mCaptchaManager.setmValidate("");
        }
        ToastUtil.getInstance().toast(message);
        // Clearing the input, reloading and closing the keyboard run 100 ms later through
        // mHandler, and the runnable is kept in a field so onDestroyView can cancel it.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                if (mEditText != null) {
                    mEditText.setText("");
                    mEditText.setHint("说点什么呢？");
                }
                reLoadData();
                CommonUtil.hideSoftInput(mEditText, getActivity());
                showEmotionList(false, false);
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 100);
        }
    }

    @Override
    public void fail(String message) {
        disDialog();
        ToastUtil.getInstance().toast(message);
        CommonUtil.hideSoftInput(mEditText, getActivity());
    }

    @Override
    public void again(String message) {
        disDialog();
        AppTokenUtil.setLastCommitTime(0l);
        mShowCaptchaRunnable = new Runnable() {
            @Override
            public void run() {
                if (mCaptchaManager != null && isAdded()) {
                    mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {
                        @Override
                        public void doAgain() {
                            if (mSendReply != null) {
                                mSendReply.callOnClick();
                            }
                        }
                    });
                    mCaptchaManager.startCaptcha();
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mShowCaptchaRunnable);
        }
    }

    /**
     * Rebuilds the menu on every open from the current flags: optional items are hidden first,
     * then turned on per role. Deleted: only copy and delete, and it returns early, leaving
     * moderator and top entries as they were. Editor and moderator: share, delete, and excellent
     * when not a bulletin. Editor: share and delete. Moderator: report, share, not-look and
     * excellent. Anyone else: report, share and not-look.
     */
    private void initMenuPop() {
        mMenuEdit.setVisibility(View.GONE);
        mMenuReport.setVisibility(View.GONE);
        mMenuDel.setVisibility(View.GONE);
        mMenuShare.setVisibility(View.GONE);
        mMenuAdd.setVisibility(View.GONE);
        mMenuTop.setVisibility(View.GONE);
        mMenuNoSee.setVisibility(View.GONE);
        mMenuLineEdit.setVisibility(View.GONE);
        mMenuLineDel.setVisibility(View.GONE);
        mMenuLineShare.setVisibility(View.GONE);
        mMenuLineAdd.setVisibility(View.GONE);
        mMenuLineTop.setVisibility(View.GONE);
        mMenuLineNoSee.setVisibility(View.GONE);
        View.OnClickListener copyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                if (mCommentData == null) {
                    return;
                }
                // The copy text is extracted from the rich content. When it is empty but the
                // comment has sticker cards, a toast explains that stickers cannot be copied
                // instead of copying an empty string.
                String text = A13RichView.getCopyString(mCommentData.getContent());
                if (TextUtils.isEmpty(text) && mCommentData.getCards() != null && mCommentData.getCards().size() > 0) {
                    ToastUtil.getInstance().toast("贴纸暂不支持复制哦~");
                } else {
                    CommonUtil.copyString(getActivity(), text);
                }
            }
        };
        View.OnClickListener editListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                showEditView();
            }
        };
        View.OnClickListener reportListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                A13FragmentManager.getInstance().startActivity(getContext(), new ReportFragment(ReportFragment.GAME_COMMENT, mCommentData.getId(),
                        mCommentData.getContent()));
            }
        };
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                A13FragmentManager.getInstance().startShareActivity(getContext(),
                        new ShareGameCommentFragment(mGameName, "", 3.0f, mCommentData));
            }
        };
        View.OnClickListener delListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment();
            }
        };
        View.OnClickListener addListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded() && mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                addToExcellent();
            }
        };
        View.OnClickListener noSeeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // Toggles by mNotLook from loadNotLookInfo: 1 removes the not-look entry and any
                // other value adds it. The action waits for login when needed.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        int id = 0;
                        if (mCommentData != null) {
                            id = mCommentData.getAuthorId();
                        }
                        if (mNotLook == 1) {
                            UserLikeManager.getInstance().delNotLook(id, null);
                        } else {
                            UserLikeManager.getInstance().putNotLook(getActivity(), id, null);
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
            }
        };
        mMenuCopy.setOnClickListener(copyListener);
        mMenuEdit.setOnClickListener(editListener);
        mMenuReport.setOnClickListener(reportListener);
        mMenuShare.setOnClickListener(shareListener);
        mMenuDel.setOnClickListener(delListener);
        mMenuAdd.setOnClickListener(addListener);
        mMenuNoSee.setOnClickListener(noSeeListener);
        // Hides every child of the menu layout, not only the tracked items, then re-enables copy
        // and delete alone.
        if (mCommentData != null && mCommentData.getIsDelete() > 0) {
            int maxCount = ((LinearLayout) mPopUpView).getChildCount();
            for (int i = 0; i < maxCount; i++) {
                ((LinearLayout) mPopUpView).getChildAt(i).setVisibility(View.GONE);
            }
            mMenuCopy.setVisibility(View.VISIBLE);
            mMenuLineCopy.setVisibility(View.VISIBLE);
            mMenuDel.setVisibility(View.VISIBLE);
            return;
        } else if (mCanEdit && mCanExcellent) {
            mMenuShare.setVisibility(View.VISIBLE);
            mMenuDel.setVisibility(View.VISIBLE);
            mMenuLineShare.setVisibility(View.VISIBLE);
            // The excellent toggle never appears for bulletins, and its label follows the local
            // excellent flag, which addToExcellent flips on success.
            if (mCommentData.getIsBulletin() != 1) {
                mMenuAdd.setVisibility(View.VISIBLE);
                mMenuLineAdd.setVisibility(View.VISIBLE);
                if (mCommentData.getIsExcellent() == 1) {
                    mMenuAdd.setText("取消加精");
                } else {
                    mMenuAdd.setText("加精");
                }
            }
        } else if (mCanEdit) {
            mMenuShare.setVisibility(View.VISIBLE);
            mMenuDel.setVisibility(View.VISIBLE);
            mMenuLineShare.setVisibility(View.VISIBLE);
        } else if (mCanExcellent) {
            mMenuReport.setVisibility(View.VISIBLE);
            mMenuShare.setVisibility(View.VISIBLE);
            mMenuLineShare.setVisibility(View.VISIBLE);
            mMenuNoSee.setVisibility(View.VISIBLE);
            mMenuLineNoSee.setVisibility(View.VISIBLE);
            if (mCommentData.getIsBulletin() != 1) {
                mMenuAdd.setVisibility(View.VISIBLE);
                mMenuLineAdd.setVisibility(View.VISIBLE);
                if (mCommentData.getIsExcellent() == 1) {
                    mMenuAdd.setText("取消加精");
                } else {
                    mMenuAdd.setText("加精");
                }
            }
        } else {
            mMenuReport.setVisibility(View.VISIBLE);
            mMenuShare.setVisibility(View.VISIBLE);
            mMenuNoSee.setVisibility(View.VISIBLE);
            mMenuLineShare.setVisibility(View.VISIBLE);
            mMenuLineNoSee.setVisibility(View.VISIBLE);
        }
        // Moderator entries are hidden by default and shown only to a super manager who cannot
        // edit this comment, matching the condition in the popup attach listener.
        mMenuSupDel.setVisibility(View.GONE);
        mMenuSupMute.setVisibility(View.GONE);
        mMenuSupBlock.setVisibility(View.GONE);
        mMenuLineSupDel.setVisibility(View.GONE);
        mMenuLineSupMute.setVisibility(View.GONE);
        mMenuLineSupBlock.setVisibility(View.GONE);
        if (!mCanEdit && AVG.sIsSuperManager == 1) {
            mMenuSupDel.setVisibility(View.VISIBLE);
            mMenuSupMute.setVisibility(View.VISIBLE);
            mMenuSupBlock.setVisibility(View.VISIBLE);
            mMenuLineSupDel.setVisibility(View.VISIBLE);
            mMenuLineSupMute.setVisibility(View.VISIBLE);
            mMenuLineSupBlock.setVisibility(View.VISIBLE);
            mMenuSupDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    int id = mCommentData != null ? mCommentData.getId() : 0;
                    // Type 1 targets the comment itself, while supperDelete uses 2 for a reply.
                    // Success notifies lists through CommentDeleteEvent and closes the screen;
                    // failure does nothing.
                    UserLikeManager.getInstance().userDel(1, id, new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String message) {
                            EventBus.getDefault().post(new CommentDeleteEvent(0, mCommentData.getId()));
                            ToastUtil.getInstance().toast("操作成功");
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void fail(String message) {

                        }
                    });
                }
            });
            mMenuSupMute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    int gameId = mCommentData != null ? mCommentData.getGameId() : 0;
                    int authorId = mCommentData != null ? mCommentData.getAuthorId() : 0;
                    // With mute state 0 a dialog lets the moderator pick the mute; any other state
                    // un-mutes directly with canMute false and ignores the result.
                    boolean canMute = mGameMute == 0;
                    if (canMute) {
                        new SuperMuteDialog(getActivity(), authorId, gameId).show();
                    } else {
                        UserLikeManager.getInstance().userMute(gameId, authorId, canMute, -1, new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String message) {

                            }

                            @Override
                            public void fail(String message) {

                            }
                        });
                    }
                }
            });
            mMenuSupBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    int gameId = mCommentData != null ? mCommentData.getGameId() : 0;
                    int authorId = mCommentData != null ? mCommentData.getAuthorId() : 0;
                    // With block state 0 a dialog with the block label opens; any other state
                    // lifts the block directly.
                    if (mBlock == 0) {
                        new SuperMuteDialog(getActivity(), authorId, gameId, "屏蔽").show();
                    } else {
                        UserLikeManager.getInstance().userBlock(authorId, gameId, 0, false, null);
                    }
                }
            });
        }
        // The same role rule as mCanExcellent, recomputed here. It enables editing for bulletins
        // only, and the top toggle for any comment.
        UserInfoBean.DataBean userData = AppConfig.sUserBean;
        boolean isGameAuthor = false;
        if ((mCommentData != null && AppTokenUtil.hasLogin() && userData != null &&
                userData.getId() == mCommentData.getGameAuthorId())) {
            isGameAuthor = true;
        } else if (mCommentData != null && mCommentData.getGameAssistants() != null
                && AppConfig.sUserBean != null
                && mCommentData.getGameAssistants().contains(AppConfig.sUserBean.getId())) {
            isGameAuthor = true;
        } else if (AVG.sIsSuperManager == 1) {
            isGameAuthor = true;
        }
        if (isGameAuthor && mCommentData.getIsBulletin() == 1) {
            mMenuEdit.setVisibility(View.VISIBLE);
            mMenuLineEdit.setVisibility(View.VISIBLE);
        }
        mMenuLineTop.setVisibility(View.GONE);
        mMenuTop.setVisibility(View.GONE);
        if (isGameAuthor && mCommentData != null) {
            mMenuLineTop.setVisibility(View.VISIBLE);
            mMenuTop.setVisibility(View.VISIBLE);
            // The label follows the local top flag, which the callbacks below flip on success, so
            // the next open shows the new state.
            if (mCommentData.getIsTop() == 1) {
                mMenuTop.setText("取消置顶");
            } else {
                mMenuTop.setText("置顶");
            }
            mMenuTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    int gameId = mCommentData != null ? mCommentData.getGameId() : 0;
                    int commentId = mCommentData != null ? mCommentData.getId() : 0;
                    if (mCommentData.getIsTop() == 1) {
                        UserLikeManager.getInstance().gameCommentTopCancel(getActivity(), gameId, commentId, new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String message) {
                                if (mCommentData != null) {
                                    mCommentData.setIsTop(0);
                                }
                            }

                            @Override
                            public void fail(String message) {

                            }
                        });
                    } else {
                        UserLikeManager.getInstance().gameCommentTop(getActivity(), gameId, commentId, new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String message) {
                                if (mCommentData != null) {
                                    mCommentData.setIsTop(1);
                                }
                            }

                            @Override
                            public void fail(String message) {

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Asks the server for the author's mute and block state in this game; a null comment sends no
     * parameters. A missing result counts as 0 for both. The menu update is posted to mHandler
     * because the callback may be off the main thread.
     */
    private void loadSuperInfo() {
        HashMap<String, String> map = new HashMap<>();
        if (mCommentData != null) {
            map.put("userId", String.valueOf(mCommentData.getAuthorId()));
            map.put("gameId", String.valueOf(mCommentData.getGameId()));
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/super-manager/operation", map, new ResultCallback<SuperInfoBean>() {
            @Override
            public void onResponse(SuperInfoBean response) {
                if (response != null && response.getData() != null) {
                    mGameMute = response.getData().getMuted();
                    mBlock = response.getData().getBlocked();
                } else {
                    mGameMute = 0;
                    mBlock = 0;
                }
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Mute state 3 gives the un-mute label, 0 gives the mute label,
                                // and any other value hides the entry. Block state 2 gives the
                                // unblock label, 0 gives the block label, and other values hide
                                // it. The mute entry is re-shown only when the page is not a
                                // bulletin.
                                if (mIsBulletin == 0) {
                                    mMenuSupMute.setVisibility(View.VISIBLE);
                                    mMenuLineSupMute.setVisibility(View.VISIBLE);
                                }
                                if (mGameMute == 3) {
                                    mMenuSupMute.setText("取消作品禁言");
                                } else if (mGameMute == 0) {
                                    mMenuSupMute.setText("作品下禁言");
                                } else {
                                    mMenuSupMute.setVisibility(View.GONE);
                                    mMenuLineSupMute.setVisibility(View.GONE);
                                }
                                mMenuSupBlock.setVisibility(View.VISIBLE);
                                mMenuLineSupBlock.setVisibility(View.VISIBLE);
                                if (mBlock == 2) {
                                    mMenuSupBlock.setText("取消屏蔽");
                                } else if (mBlock == 0) {
                                    mMenuSupBlock.setText("屏蔽TA");
                                } else {
                                    mMenuSupBlock.setVisibility(View.GONE);
                                    mMenuLineSupBlock.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Fetches whether the viewer already hides this author; a missing result counts as 0. Only the
     * menu label changes here; the not-look listener reads mNotLook at tap time.
     */
    private void loadNotLookInfo() {
        HashMap<String, String> map = new HashMap<>();
        if (mCommentData != null) {
            map.put("userId", String.valueOf(mCommentData.getAuthorId()));
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/user/hide/verify", map, new ResultCallback<SuperInfoBean>() {
            @Override
            public void onResponse(SuperInfoBean response) {
                if (response != null && response.getData() != null) {
                    mNotLook = response.getData().getHide();
                } else {
                    mNotLook = 0;
                }
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mNotLook == 1) {
                                    mMenuNoSee.setText("取消不看TA");
                                } else {
                                    mMenuNoSee.setText("不看TA");
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Sends a PUT without a body and flips the local excellent flag from its current value on a
     * normal result. It posts AddGameCommentEvent so lists refresh, and this page's own subscriber
     * reloads too. One specific error code shows the author-change dialog; any other state shows
     * its message.
     */
    private void addToExcellent() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        int gameId = mCommentData.getGameId();
        int id = mCommentData.getId();
        OkHttpManager.getInstance().putAsyn("http://api.example/portal-api/game/" + gameId + "/comment/" + id + "/excellent",
                "", new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String message) {
                        ToastUtil.getInstance().toast(message);
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null
                                && response.getState().getCode() == Constant.NORMAL_CODE) {
                            if (mCommentData != null) {
                                if (mCommentData.getIsExcellent() == 1) {
                                    mCommentData.setIsExcellent(0);
                                    ToastUtil.getInstance().toast("取消精评成功");
                                    EventBus.getDefault().post(new AddGameCommentEvent());
                                } else {
                                    mCommentData.setIsExcellent(1);
                                    ToastUtil.getInstance().toast("精评设置成功");
                                    EventBus.getDefault().post(new AddGameCommentEvent());
                                }
                            }
                        } else if (response != null && response.getState() != null
                                && response.getState().getCode() == 521016) {
                            CommonUtil.showAuthorChangeDialog(getActivity(), response.getState().getMessage());
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                });
    }

    /**
     * A confirmation dialog comes first, and both of its buttons dismiss the menu popup. After a
     * successful delete, AddCommentEvent and CommentDeleteEvent are posted so list screens drop
     * the comment, and the screen closes.
     */
    private void deleteComment() {
        mMakeSureDialog = new MakeSureDialog(getContext(), "删除评论", new MakeSureDialog.Listener() {
            @Override
            public void cancel() {
                if (isAdded() && mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }

            @Override
            public void ok() {
                if (isAdded() && mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                UserDeleteManager.getInstance().delete(getActivity(), UserDeleteManager.TYPE_GAME_COMMENT,
                        mCommentData.getGameId(), mCommentData.getId(), new UserDeleteManager.UserDeleteListener() {
                            @Override
                            public void success(String message) {
                                if (mCommentData != null) {
                                    EventBus.getDefault().post(new AddCommentEvent(2, mCommentData.getGameId()));
                                    EventBus.getDefault().post(new CommentDeleteEvent(0, mCommentData.getId()));
                                }
                                ToastUtil.getInstance().toast("成功删除评论");
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }

                            @Override
                            public void fail(String message) {
                                ToastUtil.getInstance().toast(message);
                            }
                        });
            }
        });
        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void copy() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (mLongClickData != null) {
            clipboard.setText(A13RichView.getBulletinString(mLongClickData.getContent()));
        }
        ToastUtil.getInstance().toast("复制成功");
    }

    @Override
    public void delete() {
        UserReplyManager.getInstance().deleteCommentReply(getActivity(), UserReplyManager.TYPE_GAME, mCommentData.getGameId(),
                mLongClickData.getCommentId(),
                mLongClickData.getId(), new UserReplyManager.UserReplyManagerListener() {
                    @Override
                    public void success(String message) {
                        ToastUtil.getInstance().toast("删除成功！");
                        mDeleteItemRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter != null && mLongClickData != null && mCommentData != null) {
                                    mAdapter.deleteOneItem(mLongClickData.getId());
                                    mCommentData.setReplyCount(mCommentData.getReplyCount() - 1);
                                    mAdapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(new AddCommentEvent(2, mCommentData.getGameId()));
                                    EventBus.getDefault().post(new GameCommentLikeEvent(mCommentData.getId(),
                                            mCommentData.isIsLike(), mCommentData.isHate(),
                                            mCommentData.getLikeCount(), mCommentData.getReplyCount()));
                                }
                            }
                        };
                        if (mHandler != null) {
                            mHandler.post(mDeleteItemRunnable);
                        }
                    }

                    @Override
                    public void fail(String message) {
                        ToastUtil.getInstance().toast(message);
                    }

                    @Override
                    public void again(String reason) {

                    }
                });
    }

    /**
     * Hides (isCancel true) or shows again the long-pressed reply author's content, as the topic
     * comment page does; login comes first.
     */
    @Override
    public void noSee(boolean isCancel) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // With no stored reply the id falls back to 0. The runnable is shared by both
                // login states, so the action runs right away or after login.
                int id = mLongClickData != null ? mLongClickData.getAuthorId() : 0;
                if (isCancel) {
                    UserLikeManager.getInstance().putNotLook(getActivity(), id, null);
                } else {
                    UserLikeManager.getInstance().delNotLook(id, null);
                }
            }
        };
        if (AppTokenUtil.hasLogin()) {
            runnable.run();
        } else {
            LoginManager.getInstance().loginIn(getActivity(), runnable);
        }
    }

    @Override
    public void supperDelete() {
        int id = mLongClickData != null ? mLongClickData.getId() : 0;
        UserLikeManager.getInstance().userDel(2, id, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String message) {
                ToastUtil.getInstance().toast("操作成功！");
                mDeleteItemRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null && mLongClickData != null && mCommentData != null) {
                            mAdapter.deleteOneItem(mLongClickData.getId());
                            mCommentData.setReplyCount(mCommentData.getReplyCount() - 1);
                            mAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new GameCommentLikeEvent(mCommentData.getId(),
                                    mCommentData.isIsLike(), mCommentData.isHate(),
                                    mCommentData.getLikeCount(), mCommentData.getReplyCount()));
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mDeleteItemRunnable);
                }
            }

            @Override
            public void fail(String message) {

            }
        });
    }

    @Override
    public void report() {
        A13FragmentManager.getInstance().startActivity(getContext(), new ReportFragment(ReportFragment.GAME_COMMENT_RE, mLongClickData.getId(),
                mLongClickData.getContent()));
    }

    @Override
    public void supperMute(boolean canMute) {
        int gameId = mCommentData != null ? mCommentData.getGameId() : 0;
        int authorId = mLongClickData != null ? mLongClickData.getAuthorId() : 0;
        if (canMute) {
            new SuperMuteDialog(getActivity(), authorId, gameId).show();
        } else {
            UserLikeManager.getInstance().userMute(gameId, authorId, canMute, -1, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String message) {

                }

                @Override
                public void fail(String message) {

                }
            });
        }
    }

    @Override
    public void supperBlock(boolean canBlock) {
        int gameId = mCommentData != null ? mCommentData.getGameId() : 0;
        int authorId = mLongClickData != null ? mLongClickData.getAuthorId() : 0;
        if (canBlock) {
            new SuperMuteDialog(getActivity(), authorId, gameId, "屏蔽").show();
        } else {
            UserLikeManager.getInstance().userBlock(authorId, gameId, 0, false, null);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        int id = 0;
        int gameId = 0;
        if (mCommentData != null) {
            gameId = mCommentData.getGameId();
            id = mCommentData.getId();
        }
        mPageParamBean.setPageName("游戏评论详情");
        mPageParamBean.setPageUrl("/m/game/" + gameId + "/comment/detail/" + id);
        mPageParamBean.setPageDetailType("game_comment_detail");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * The row layout is: position 0 is always the header, positions 1..n map to replies at index
     * position-1, and an optional last row is the load-more row or the block footer.
     */
    class Adapter extends BasePageRecyclerViewAdapter<CommentReplyBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                if (mIsBulletin == 1) {
                    mHeaderView = new GameBulletinItemView(getContext(), false, false);
                } else {
                    mHeaderView = new GameCommentItemView(getContext(), false);
                }
                HeaderViewHolder viewHolder = new HeaderViewHolder(mHeaderView);
                return viewHolder;
            } else if (viewType == TYPE_LOADING_MORE) {
                View itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                LoadMoreViewHolder viewHolder = new LoadMoreViewHolder(itemView);
                return viewHolder;
            } else if (viewType == TYPE_FOOTER) {
                View itemView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                FooterViewHolder viewHolder = new FooterViewHolder(itemView);
                return viewHolder;
            } else {
                View view = mInflater.inflate(R.layout.reply_item_layout, parent, false);
                ItemViewHolder viewHolder = new ItemViewHolder(view);
                return viewHolder;
            }
        }

        /**
         * Casts the header by mIsBulletin; a mismatch or a missing header is caught and ignored.
         */
        private void showEmpty(boolean show) {
            try {
                if (mHeaderView == null) {
                    return;
                }
                if (mIsBulletin == 1) {
                    ((GameBulletinItemView) mHeaderView).showEmpty(show);
                } else {
                    ((GameCommentItemView) mHeaderView).showEmpty(show);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            CommentReplyBean.DataBean target = null;
            if (mAdapterData != null && mAdapterData.size() > 0) {
                Iterator<CommentReplyBean.DataBean> iterator = mAdapterData.iterator();
                while (iterator.hasNext()) {
                    CommentReplyBean.DataBean data = iterator.next();
                    if (data.getId() == id) {
                        target = data;
                        break;
                    }
                }
            }
            if (target != null && mAdapterData.contains(target)) {
                mAdapterData.remove(target);
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                CommentReplyBean.DataBean data = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(data, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView(position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            } else if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).bindView();
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == 1) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return TYPE_FOOTER;
                }
                return TYPE_ITEM;
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return TYPE_LOADING_MORE;
                } else if (hasFooter()) {
                    return TYPE_FOOTER;
                }
                return TYPE_ITEM;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            if (mAdapterData.size() == 0 && mHadLoadReply && (mHadBlockItem == 0 ||
                    (mHadBlockItem == 1 && mNoComments == 1))) {
                showEmpty(true);
            } else {
                showEmpty(false);
            }
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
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
            return true;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadCommentReplyList(mOffset, mLimit);
        }

        /**
         * The block footer. A tap swaps its first layout for the loading one, forces mHasMore true
         * and loads the next page, so replies past a blocked one can still be fetched.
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

        class HeaderViewHolder extends BaseRecyclerViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * The listener passed to the header aims the input at the comment author after the
             * speech gate, using the same 12-character hint truncation as elsewhere.
             */
            public void bindView(int position) {
                if (mCommentData == null) {
                    return;
                }
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable speechRunnable = new Runnable() {
                            @Override
                            public void run() {
                                mEditText.setHint("回复: " + mCommentData.getAuthorName());
                                if (mCommentData.getAuthorName().length() > 12) {
                                    mEditText.setHint("回复: " + mCommentData.getAuthorName().substring(0, 11) + "...");
                                }
                                mReplySomeOneId = mCommentData.getAuthorId();
                                mEditText.setFocusable(true);
                                mEditText.setFocusableInTouchMode(true);
                                mEditText.requestFocus();
                                CommonUtil.showSoftInput(mEditText, getActivity());
                            }
                        };
                        CommonUtil.canSpeech(getActivity(), speechRunnable);
                    }
                };
                if (mIsBulletin == 1) {
                    ((GameBulletinItemView) mView).bindView(GameCommentDetailFragment.this,
                            mCommentData, mGameName, mGameDesc, listener, 0);
                } else {
                    ((GameCommentItemView) mView).bindView(GameCommentDetailFragment.this, mCommentData
                            , 2, position, 2, listener, mGameName,
                            mGameDesc, 0);
                }
            }
        }

        class ItemViewHolder extends BaseRecyclerViewHolder {
            final GameCommentDetailFragment fragment = GameCommentDetailFragment.this;

            UserIconView mAuthorImage;
            TextView mAuthorName;
            TextView mCreateTime;
            TextView mIpLocation;
            A13RichView mContent;
            TextView mLikeNum;
            TextView mReply;
            TextView mReplyNum;
            LinearLayout mHeaderLayout;
            ImageView mIcLike;
            ImageView mIcHate;
            TextView mListBottom;
            TextView mReplyTag;

            public ItemViewHolder(View itemView) {
                super(itemView);
                mAuthorImage = itemView.findViewById(R.id.author_image);
                mAuthorName = itemView.findViewById(R.id.author_name);
                mCreateTime = itemView.findViewById(R.id.create_time);
                mIpLocation = itemView.findViewById(R.id.ip_location);
                mContent = itemView.findViewById(R.id.content);
                mLikeNum = itemView.findViewById(R.id.like_num);
                mReply = itemView.findViewById(R.id.reply);
                mReplyNum = itemView.findViewById(R.id.reply_num);
                mHeaderLayout = itemView.findViewById(R.id.header_layout);
                mIcLike = itemView.findViewById(R.id.ic_like);
                mListBottom = itemView.findViewById(R.id.list_bottom);
                mReplyTag = itemView.findViewById(R.id.comment_num_tag);
                mIcHate = itemView.findViewById(R.id.ic_hate);
            }


            /**
             * Sets the like and hate icon states and colours the like count with the theme colour
             * only when liked.
             */
            final void bindStatus(CommentReplyBean.DataBean data) {
                try {
                    mIcLike.setSelected(data.isLike());
                    mIcHate.setSelected(data.isHate());
                    if (data.isLike()) {
                        mIcLike.setSelected(true);
                        mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mIcLike.setSelected(false);
                        mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    mLikeNum.setText(CommonUtil.buildNumZero(data.getLikeCount()));
                } catch (Exception e) {

                }
            }

            /**
             * position here is the reply index. Index 0 shows the replies header with the
             * comment's reply count. The bottom text shows only when index == getItemCount() - 2:
             * with 3 replies and no trailing row the count is 4, so index 2 gets it, while with a
             * trailing row the count is 5 and no reply row does.
             */
            public void bindView(final CommentReplyBean.DataBean data, final int position) {
                if (data != null && mAdapter != null) {
                    if (position == 0) {
                        mHeaderLayout.setVisibility(View.VISIBLE);
                        mReplyNum.setText("(" + mCommentData.getReplyCount() + ")");
                    } else {
                        mHeaderLayout.setVisibility(View.GONE);
                    }
                    if (position == mAdapter.getItemCount() - 2) {
                        mListBottom.setVisibility(View.VISIBLE);
                        if (mHadBlockItem == 0) {
                            mListBottom.setText(R.string.list_bottom_text);
                        } else {
                            mListBottom.setText(R.string.list_bottom_text_block);
                        }
                    } else {
                        mListBottom.setVisibility(View.GONE);
                    }
                    CommonUtil.boldText(mReplyTag);
                    try {
                        bindReplyView(mAuthorName, data);
                    } catch (Exception e) {

                    }
                    int isVip = 0;
                    if (data.getAuthor() != null) {
                        isVip = data.getAuthor().getVip();
                    }
                    // Under a deleted comment, replies lose their like, hate and reply buttons,
                    // matching the read-only header.
                    if (mCommentData != null && mCommentData.getIsDelete() > 0) {
                        mIcLike.setVisibility(View.GONE);
                        mLikeNum.setVisibility(View.GONE);
                        mIcHate.setVisibility(View.GONE);
                        mReply.setVisibility(View.GONE);
                    } else {
                        mIcLike.setVisibility(View.VISIBLE);
                        mLikeNum.setVisibility(View.VISIBLE);
                        mIcHate.setVisibility(View.VISIBLE);
                        mReply.setVisibility(View.VISIBLE);
                    }
                    mAuthorImage.bindView(data.getAuthorAvatar(), data.getAuthorAvatarAttachmentUrl(), isVip);
                    mCreateTime.setText(CommonUtil.longTimeToDate(data.getCreateTime()));
                    // The location label is made visible only when present, and hidden otherwise.
                    if (data.getAuthor() != null && !TextUtils.isEmpty(data.getAuthor().getLoginIpLocation())) {
                        mIpLocation.setVisibility(View.VISIBLE);
                        mIpLocation.setText(" · " + data.getAuthor().getLoginIpLocation());
                    } else {
                        mIpLocation.setVisibility(View.GONE);
                    }
                    // The rich view is cleared before new content is set, because recycled holders
                    // would otherwise keep the previous reply's content.
                    mContent.clearView();
                    mContent.setRichView(data.getContent(), 0, mPageParamBean);
                    mAuthorImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUtil.openPersonInfo(getContext(), data.getAuthorId(), mPageParamBean);
                        }
                    });
                    bindStatus(data);
                    // Sends the opposite of the current like state, and adjusts local counts only
                    // after success. Liking also clears a hate: like false, hate true, likeCount
                    // 5, hateCount 3 becomes like true, likeCount 6, hate false, hateCount 2.
                    mIcLike.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            UserLikeManager.getInstance().userReplyLike(getActivity(), UserLikeManager.TYPE_GAME, !data.isLike(), mCommentData.getGameId(),
                                    data.getCommentId(), data.getId(), new UserLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void success(String message) {
                                            Runnable runnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!data.isLike() && data.isHate()) {
                                                        data.setHate(false);
                                                        data.setHateCount(data.getHateCount() - 1);
                                                    }
                                                    if (data.isLike()) {
                                                        data.setLike(false);
                                                        data.setLikeCount(data.getLikeCount() - 1);
                                                    } else {
                                                        data.setLike(true);
                                                        data.setLikeCount(data.getLikeCount() + 1);
                                                    }
                                                    bindStatus(data);
                                                    adapterNotifyData();
                                                }
                                            };
                                            if (mHandler != null) {
                                                mHandler.post(runnable);
                                            }
                                        }

                                        @Override
                                        public void fail(String e) {
                                            ToastUtil.getInstance().toast(e);
                                        }
                                    });
                        }
                    });
                    // Mirror of the like toggle: a hate that succeeds clears an existing like and
                    // lowers its count before the hate count changes by one.
                    mIcHate.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            UserLikeManager.getInstance().userReplyHate(getActivity(), !data.isHate(), mCommentData.getGameId(),
                                    data.getCommentId(), data.getId(), new UserLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void success(String message) {
                                            Runnable runnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!data.isHate() && data.isLike()) {
                                                        data.setLike(false);
                                                        data.setLikeCount(data.getLikeCount() - 1);
                                                    }
                                                    if (data.isHate()) {
                                                        data.setHate(false);
                                                        data.setHateCount(data.getHateCount() - 1);
                                                    } else {
                                                        data.setHate(true);
                                                        data.setHateCount(data.getHateCount() + 1);
                                                    }
                                                    bindStatus(data);
                                                    adapterNotifyData();
                                                }
                                            };
                                            if (mHandler != null) {
                                                mHandler.post(runnable);
                                            }
                                        }

                                        @Override
                                        public void fail(String e) {
                                            ToastUtil.getInstance().toast(e);
                                        }
                                    });
                        }
                    });
                    // Aims the input at this reply's author after the speech gate, with the same
                    // 12-character hint truncation.
                    mReply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Runnable speechRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    mEditText.setFocusable(true);
                                    mEditText.setFocusableInTouchMode(true);
                                    mEditText.requestFocus();
                                    CommonUtil.showSoftInput(mEditText, getActivity());
                                    mEditText.setHint("回复: " + data.getAuthorName());
                                    if (data.getAuthorName().length() > 12) {
                                        mEditText.setHint("回复: " + data.getAuthorName().substring(0, 11) + "...");
                                    }
                                    mReplySomeOneId = data.getAuthorId();
                                }
                            };
                            CommonUtil.canSpeech(getActivity(), speechRunnable);

                        }
                    });
                    // Long press is consumed but does nothing under a deleted comment. Otherwise
                    // the reply is stored in mLongClickData for the listener callbacks, and the
                    // dialog shows its edit-level options only when the reply can be modified.
                    mView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (mCommentData != null && mCommentData.getIsDelete() > 0) {
                                return true;
                            }
                            mLongClickData = data;
                            mCopyDeleteDialog = new CopyDeleteDialog(getContext(), 1, mCommentData.getGameId(), data.getAuthorId());
                            mCopyDeleteDialog.setCopyDeleteListener(GameCommentDetailFragment.this);
                            mCopyDeleteDialog.setCanceledOnTouchOutside(true);
                            mCopyDeleteDialog.setCancelable(true);
                            if (data.isCanModify()) {
                                mCopyDeleteDialog.showView(true);
                            } else {
                                mCopyDeleteDialog.showView(false);
                            }
                            return true;
                        }
                    });
                }
            }
        }
    }
}
