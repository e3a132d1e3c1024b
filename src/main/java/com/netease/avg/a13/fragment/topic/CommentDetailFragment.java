/*
 * Shows one topic comment with its paged replies, lets the user reply either to the comment or to
 * a named user, and offers a menu of copy, delete, report, hide and super-manager actions. The
 * adapter puts the comment in a header row and the replies below it, with a load-more row or a
 * block footer at the end. loadCommentReplyList fetches pages by offset and hands them to
 * dataArrivedGame. The reply target lives in mReplySomeOneId: the reply buttons, name spans and
 * header click set it, and sendReply reads it. Network callbacks post UI work to mHandler, and
 * onDestroyView removes those pending runnables.
 */
package com.netease.avg.a13.fragment.topic;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CommentReplyBean;
import com.netease.avg.a13.bean.SuperInfoBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.CopyDeleteDialog;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.common.view.TopicCommentItemView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.event.CommentDeleteEvent;
import com.netease.avg.a13.event.TopicCommentLikeNewEvent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the UserReplyManager listener for sent replies (success, fail, again) and as the
 * CopyDeleteListener for the long-press dialog on a single reply, whose callbacks all act on
 * mLongClickData.
 */
public class CommentDetailFragment extends BasePageRecyclerViewFragment<CommentReplyBean.DataBean>
        implements UserReplyManager.UserReplyManagerListener, CopyDeleteDialog.CopyDeleteListener {

    /**
     * The TopicCommentItemView created for the header row; Adapter.showEmpty reaches through it to
     * toggle the empty-list state, and it stays null until the header row is first created.
     */
    private View mHeaderView;

    @BindView(R.id.ic_more)
    ImageView mIcMore;
    @BindView(R.id.a13_emoji)
    A13EmojiInputView mA13EmojiView;
    @BindView(R.id.reply_layout)
    View mReplyLayout;
    @BindView(R.id.edit_text)
    AtDeletableEditText mEditText;
    @BindView(R.id.face)
    ImageView mFace;
    @BindView(R.id.add_at)
    ImageView mAddAt;
    @BindView(R.id.edit_text_mask)
    View mEditTextMask;
    @BindView(R.id.send_reply)
    View mSendReply;
    @BindView(R.id.del_status)
    View mDelStatus;
    @BindView(R.id.mask)
    View mMask;
    @BindView(R.id.mask1)
    View mMask1;

    /**
     * The reply most recently long-pressed; delete, report, copy, supperDelete, supperBlock and
     * noSee all take the reply id or author id from it.
     */
    private CommentReplyBean.DataBean mLongClickData;
    private CopyDeleteDialog mCopyDeleteDialog;
    /**
     * The parent comment shown in the header; its topic id and id form the reply-list request path
     * and the target of every reply sent from this screen.
     */
    TopicCommentBean.DataBean mCommentData;
    /**
     * The reply total shown beside the first reply row; seeded from the comment's reply count and
     * re-read from it after each send or delete.
     */
    private int mTotalReplyNum;

    /**
     * Reply target: -1 means the reply goes to the comment itself, and any value of 0 or more
     * makes sendReply use REPLY_SOMEONE with this user id.
     */
    private int mReplySomeOneId = -1;
    /**
     * True only when built through the reply-to constructor; the first page response posts
     * mReplyToRunnable once and then clears it.
     */
    private boolean mIsReplyTo = false;
    private Runnable mReplyToRunnable;

    /**
     * Opens the screen ready to answer replyName. The focus and hint work cannot run here because
     * the bound views do not exist yet, so it is kept in mReplyToRunnable and posted after the
     * first reply page arrives. mFromGameId and mIsFromMyPage keep their defaults of 0 on this
     * path.
     */
    @SuppressLint("ValidFragment")
    public CommentDetailFragment(TopicCommentBean.DataBean commentData, int replyId, String replyName) {
        this.mCommentData = commentData;
        mTotalReplyNum = mCommentData.getReplyCount();
        this.mIsReplyTo = true;
        mReplyToRunnable = new Runnable() {
            @Override
            public void run() {
                // Any exception, for instance from a view that is no longer bound, is swallowed so
                // a late run has no effect.
                try {
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                    mEditText.requestFocus();
                    CommonUtil.showSoftInput(mEditText, getActivity());
                    // The target is set only for a positive id with a non-empty name; otherwise
                    // mReplySomeOneId stays -1 and the reply goes to the comment.
                    if (replyId > 0 && !TextUtils.isEmpty(replyName)) {
                        mEditText.setHint("回复: " + replyName);
                        // Names over 12 characters are cut to their first 11 plus "...": a
                        // 15-character name shows as 11 characters and an ellipsis, while a
                        // 12-character name is shown in full.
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

    /**
     * With this constructor mCommentData stays null, so loadCommentReplyList returns at once and
     * no request is made.
     */
    @SuppressLint("ValidFragment")
    public CommentDetailFragment() {
    }

    /**
     * Blocked-reply count from the latest response that reported a non-zero value; it picks the
     * list-bottom text and feeds the empty-state test in getItemCount.
     */
    private int mHadBlockItem = 0;

    /**
     * Menu views below are inflated from the popup layout in onViewCreated, which must run before
     * the more button or initMenuClick touches them.
     */
    private MakeSureDialog mMakeSureDialog;
    private PopupWindow mPopupWindow;
    private View mPopUpView;
    private TextView mMenuCopy;
    private View mMenuLineCopy;
    private TextView mMenuDelete;
    private TextView mMenuReport;
    private TextView mMenuNoSee;
    private View mMenuLineSee;
    private TextView mMenuSupDel;
    private TextView mMenuSupBlock;
    private View mMenuLineSupDel;
    private View mMenuLineSupBlock;

    /**
     * Copied from the comment's isCanModify when the header row binds; the more menu shows delete
     * alone when true and report plus hide when false.
     */
    private boolean mCanEdit;
    private A13CaptchaManager mCaptchaManager;
    /**
     * Game the comment came from; 0 hides the super-manager block row and makes loadSuperInfo
     * return without a request.
     */
    private int mFromGameId;
    /**
     * Taken from the comment in the game constructor; 1 selects the "my" variant of the children
     * request path.
     */
    private int mIsFromMyPage;
    /**
     * Recycler bottom captured on the first global layout, used as the baseline for spotting when
     * the list has been pushed up.
     */
    private int mRecyclerBottom;

    /**
     * Set by the first reply response, success or failure, so the empty state is not shown before
     * anything has been loaded.
     */
    private boolean mHadLoadReply;

    @SuppressLint("ValidFragment")
    public CommentDetailFragment(TopicCommentBean.DataBean commentData, int fromGameId) {
        this.mCommentData = commentData;
        mTotalReplyNum = mCommentData.getReplyCount();
        mFromGameId = fromGameId;
        mIsFromMyPage = commentData.getIsFromMyPage();
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * The first page always starts at offset 0 with the base class page size.
     */
    @Override
    protected void loadData() {
        loadCommentReplyList(0, mLimit);
    }

    /**
     * Sets up the list, a layout watcher that shows the tap-to-close masks, the handler and
     * loading dialog, and the input box's @ handling, length cap and backspace handling.
     */
    @Override
    protected void initRecyclerView() {
        mAdapter = new Adapter(this.getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // When the recycler's bottom has risen by 200 px or more from its first measured bottom,
        // both masks are shown; otherwise they are hidden. Example: baseline 1800, current 1500
        // gives 300, so masks appear; current 1750 gives 50, so they go away.
        mFace.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (mRecyclerView != null) {
                            // The baseline is taken only once, so later layouts are always
                            // compared against the first measured height.
                            if (mRecyclerBottom == 0) {
                                mRecyclerBottom = mRecyclerView.getBottom();
                            }
                            if (mRecyclerBottom - mRecyclerView.getBottom() >= 200) {
                                // Visibility is changed only when it differs, which keeps this
                                // frequently called listener from re-setting views on every layout
                                // pass.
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
                    }
                });
        // Every posted UI update in this class goes through this handler, so it must exist before
        // any response arrives; the EventBus registration is undone in onDestroyView.
        mHandler = new Handler();
        EventBus.getDefault().register(this);

        // Dismissing outside is disabled and the background is not dimmed; the message is replaced
        // with the submitting text each time mShowDialogRunnable shows the dialog.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("正在插入图片...");
        loadingDialog.getWindow().setDimAmount(0.0f);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // Posted by disDialog to close the loading dialog after a send completes.
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        };

        // Scheduled by showDialog with a delay and cancelled by disDialog; the guard on isShowing
        // stops a second show while one is already up.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, int before, int count) {
                // A single typed '@' opens the user picker at the caret position, but only while
                // the text counts fewer than 999 and there are fewer than 50 mentions; logged-out
                // users go through login first and the picker opens afterwards.
                if (count == 1) {
                    if ('@' == s.charAt(start)
                            && mEditText.getEditStringNum() < 999
                            && mEditText.getAtNumber() < 50) {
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

                // The static flag marks a change caused by inserting a span; it is consumed once
                // here and that change skips the length cap below.
                if (AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                }
                AtDeletableEditText.sFromSetSpan = false;
                // If the counted length passes 1000, the overflow is cut from the end of what was
                // just inserted. Example: count 1003 after inserting 8 characters at 10 deletes
                // from 15 to 18, leaving 1000; a failed delete is ignored.
                if (mEditText.getEditStringNum() > 1000 && count > 0) {
                    try {
                        mEditText.getText().delete(start + count - (mEditText.getEditStringNum() - 1000), start + count);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Backspace key-downs are handed to onBackspacePress, whose return value decides whether
        // the default deletion still happens; all other keys pass through.
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    final AtDeletableEditText myEditText = (AtDeletableEditText) v;
                    return myEditText.onBackspacePress();
                }
                return false;
            }
        });
    }

    /**
     * Fetches one page of replies for the parent comment, choosing the request path by
     * mIsFromMyPage and sending offset and limit as query values.
     */
    private void loadCommentReplyList(long offset, long limit) {
        if (mCommentData == null) {
            return;
        }
        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/topic");
        if (mIsFromMyPage == 1) {
            url.append("/").append(mCommentData.getTopicId()).append("/my/comment/").append(mCommentData.getId()).append("/children");
        } else {
            url.append("/").append(mCommentData.getTopicId()).append("/comment/").append(mCommentData.getId()).append("/children/v2");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(
                url.toString(),
                params,
                new ResultCallback<CommentReplyBean>() {
                    @Override
                    public void onFailure(String info) {
                        // Marking the load done on failure too lets getItemCount show the empty
                        // state after a failed first load.
                        mHadLoadReply = true;
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(CommentReplyBean response) {
                        mHadLoadReply = true;
                        // A first-page response resets the block count and the no-comment flag, so
                        // counts from an earlier listing do not carry over after reLoadData.
                        if (offset == 0) {
                            mHadBlockItem = 0;
                            mNoComments = 0;
                        }
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            int blockCount = response.getData().getBlocked();
                            // A zero count never overwrites an earlier non-zero one, so within one
                            // listing the last reported block count is kept.
                            if (blockCount != 0) {
                                mHadBlockItem = blockCount;
                            }
                            // mNoComments becomes 1 only when a later page (offset not 0) arrives
                            // empty, reports nothing blocked, and the adapter still holds no
                            // replies; the empty-state test in getItemCount uses it.
                            if (offset != 0 && blockCount == 0 && mAdapter != null && mAdapter.getDataSize() == 0 && response.getData().getList().size() == 0) {
                                mNoComments = 1;
                            } else {
                                mNoComments = 0;
                            }
                            // The replies are copied into a new list before dataArrivedGame
                            // receives them along with the block count and offset.
                            List<CommentReplyBean.DataBean> data = new ArrayList<>();
                            for (CommentReplyBean.DataBean dataBean : response.getData().getList()) {
                                data.add(dataBean);
                            }
                            dataArrivedGame(blockCount, offset, data);
                        }
                        // The reply-to setup runs after the first successful response, once the
                        // views are bound; a failed load never runs it, and the flag stops it from
                        // running on later pages.
                        if (mIsReplyTo && mHandler != null && mReplyToRunnable != null) {
                            mHandler.post(mReplyToRunnable);
                        }
                        mIsReplyTo = false;
                    }
                });
    }

    /**
     * Handles the top bar, the input row and the masks; the send, @ and hide actions require login
     * and rerun themselves after login succeeds.
     */
    @OnClick({R.id.ic_share, R.id.send_reply, R.id.face, R.id.ic_more, R.id.edit_text_mask, R.id.mask, R.id.mask1, R.id.ic_back, R.id.edit_text, R.id.add_at})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_share:
                ToastUtil.getInstance().toast("调整中");
                break;
            case R.id.send_reply:
                // Text that is empty, or empty once plain spaces are removed, is refused; only the
                // space character is stripped for this test.
                if (TextUtils.isEmpty(mEditText.getText().toString())
                        || TextUtils.isEmpty(mEditText.getText().toString().replaceAll(" ", ""))) {
                    ToastUtil.getInstance().toast("输入为空");
                    break;
                }
                // canCommit decides whether enough time has passed since the last send; the commit
                // time is stamped as soon as it passes, before the network and mention checks.
                if (!AppTokenUtil.canCommit()) {
                    break;
                }
                AppTokenUtil.setLastCommitTime(System.currentTimeMillis());
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    break;
                }
                // More than 50 mentions stops the send before any request; the text watcher only
                // stops opening the picker at 50, so this is the check on the final text.
                if (mEditText != null && mEditText.getAtNameList() != null && mEditText.getAtNameList().size() > 50) {
                    ToastUtil.getInstance().toast("每次最多只能@50个人哦");
                    break;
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
                break;
            case R.id.ic_more:
                // Both super-manager rows are hidden first so that a previous showing cannot leave
                // them visible; they are reopened only for a super manager viewing someone else's
                // comment.
                mMenuLineSupDel.setVisibility(View.GONE);
                mMenuSupDel.setVisibility(View.GONE);
                mMenuLineSupBlock.setVisibility(View.GONE);
                mMenuSupBlock.setVisibility(View.GONE);
                if (mCanEdit) {
                    mMenuDelete.setVisibility(View.VISIBLE);
                    mMenuReport.setVisibility(View.GONE);
                    mMenuNoSee.setVisibility(View.GONE);
                    mMenuLineSee.setVisibility(View.GONE);
                } else {
                    mMenuDelete.setVisibility(View.GONE);
                    mMenuReport.setVisibility(View.VISIBLE);
                    mMenuNoSee.setVisibility(View.VISIBLE);
                    mMenuLineSee.setVisibility(View.VISIBLE);
                    if (AVG.sIsSuperManager == 1) {
                        mMenuLineSupDel.setVisibility(View.VISIBLE);
                        mMenuSupDel.setVisibility(View.VISIBLE);
                        // The block row needs a game to block within, so it stays hidden when
                        // mFromGameId is 0.
                        if (mFromGameId == 0) {
                            mMenuLineSupBlock.setVisibility(View.GONE);
                            mMenuSupBlock.setVisibility(View.GONE);
                        } else {
                            mMenuLineSupBlock.setVisibility(View.VISIBLE);
                            mMenuSupBlock.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The popup is created once and reused; its content view's attach listener fires
                // on every showing and refreshes the super-manager and hide-status labels unless
                // the comment is deleted.
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mPopUpView,
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                // Offsets place the popup to the left of the more icon: x is -(120dp - 16dp / 2) =
                // -112dp and y is 16dp below it.
                int mPadding = CommonUtil.getDimens(getContext(), R.dimen.dp_120);
                int mMargin = CommonUtil.getDimens(getContext(), R.dimen.dp_16);
                mPopupWindow.showAsDropDown(mIcMore, -(mPadding - mMargin / 2), mMargin);
                // For a deleted comment every row is hidden after showing and only copy, its
                // divider and delete come back, overriding the choices above.
                if (mCommentData != null && mCommentData.getIsDelete() > 0) {
                    int count = ((LinearLayout) mPopUpView).getChildCount();
                    for (int i = 0; i < count; i++) {
                        ((LinearLayout) mPopUpView).getChildAt(i).setVisibility(View.GONE);
                    }
                    mMenuCopy.setVisibility(View.VISIBLE);
                    mMenuLineCopy.setVisibility(View.VISIBLE);
                    mMenuDelete.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.mask:
            case R.id.mask1:
                // Tapping either mask closes both the keyboard and the emoji panel without
                // reopening anything.
                CommonUtil.hideSoftInput(mEditText, getActivity());
                showEmotionList(false, false);
                break;
            case R.id.face:
                // Toggles between the emoji panel and the keyboard depending on whether the panel
                // is currently gone; the switch runs only through CommonUtil.canSpeech.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mA13EmojiView != null && mA13EmojiView.getVisibility() == View.GONE) {
                            showEmotionList(true, false);
                        } else {
                            showEmotionList(false, true);
                        }
                    }
                };
                CommonUtil.canSpeech(getActivity(), runnable);
                break;
            case R.id.edit_text_mask:
                Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        // The input mask is removed after the keyboard is requested so later taps
                        // reach the edit text directly.
                        showEmotionList(false, true);
                        if (mEditTextMask != null) {
                            mEditTextMask.setVisibility(View.GONE);
                        }
                    }
                };
                CommonUtil.canSpeech(getActivity(), runnable1);
                break;
            case R.id.edit_text:
                // Tapping the edit text hides the emoji panel without asking for the keyboard.
                showEmotionList(false, false);
                break;
            // This case uses the id from a different R class than the other cases.
            case com.netease.a13.R.id.ic_back:
                CommonUtil.hideSoftInput(mEditText, getActivity());
                getActivity().finish();
                break;
            case R.id.add_at:
                // With no caret, a space is inserted and removed to place the caret at 0, so the
                // picker has a valid insertion point.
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
                            // Position -1 tells AtUserFragment that the mention did not come from
                            // a typed '@'.
                            A13FragmentManager.getInstance().startActivity(getActivity(),
                                    new AtUserFragment(-1, mEditText));
                        }
                    });
                    return;
                }
                A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(-1, mEditText));
                break;
            default:
                break;
        }
    }

    /**
     * Wires the popup rows; each handler closes the popup before acting on the parent comment held
     * in mCommentData.
     */
    private void initMenuClick() {
        mMenuCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                if (mCommentData != null) {
                    String copyData = A13RichView.getCopyString(mCommentData.getContent());
                    // When the copy text is empty and the comment carries cards, a
                    // sticker-cannot-be-copied toast is shown instead of copying an empty string.
                    if (TextUtils.isEmpty(copyData) && mCommentData.getCards() != null && mCommentData.getCards().size() > 0) {
                        ToastUtil.getInstance().toast("贴纸暂不支持复制哦~");
                    } else {
                        CommonUtil.copyString(getActivity(), copyData);
                    }
                }
            }
        });
        mMenuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting asks for confirmation first; both buttons close the popup, and only ok
                // sends the delete.
                mMakeSureDialog = new MakeSureDialog(getContext(), "删除评论", new MakeSureDialog.Listener() {
                    @Override
                    public void cancel() {
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                    }

                    @Override
                    public void ok() {
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                        UserDeleteManager.getInstance().delete(getActivity(), UserDeleteManager.TYPE_TOPIC_COMMENT,
                                mCommentData.getTopicId(), mCommentData.getId(), new UserDeleteManager.UserDeleteListener() {
                                    @Override
                                    public void success(String message) {
                                        ToastUtil.getInstance().toast("删除成功");
                                        if (mCommentData != null) {
                                            // On success the deletion is broadcast as a comment
                                            // delete event and a type-3 comment event for the
                                            // topic, then the screen finishes.
                                            EventBus.getDefault().post(new CommentDeleteEvent(1, mCommentData.getId()));
                                            EventBus.getDefault().post(new AddCommentEvent(3, mCommentData.getTopicId()));
                                        }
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
        });
        mMenuReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                A13FragmentManager.getInstance().startActivity(getContext(), new ReportFragment(ReportFragment.TOPIC_COMMENT, mCommentData.getId(), mCommentData.getContent()));
            }
        });
        mMenuSupDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                int id = mCommentData != null ? mCommentData.getId() : 0;
                // Super-manager delete of the parent comment with type 4, using id 0 when the
                // comment is absent; success broadcasts the same events as the normal delete and
                // closes the screen, failure is silent.
                UserLikeManager.getInstance().userDel(4, id, new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String message) {
                        ToastUtil.getInstance().toast("操作成功");
                        if (mCommentData != null) {
                            EventBus.getDefault().post(new CommentDeleteEvent(1, mCommentData.getId()));
                            EventBus.getDefault().post(new AddCommentEvent(3, mCommentData.getTopicId()));
                        }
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

        mMenuNoSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        int id = 0;
                        if (mCommentData != null) {
                            id = mCommentData.getAuthorId();
                        }
                        // The current hide state from loadNotLookInfo decides the direction: 1
                        // removes the hide, anything else adds it.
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
        });

        mMenuSupBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                int gameId = mFromGameId;
                int userId = 0;
                if (mCommentData != null) {
                    userId = mCommentData.getAuthorId();
                }
                // With no block in place a SuperMuteDialog is shown to choose the block; any other
                // state calls userBlock directly, which the menu labels as unblocking when the
                // state is 2.
                if (mBlock == 0) {
                    SuperMuteDialog muteDialog = new SuperMuteDialog(getActivity(), userId, gameId, "屏蔽");
                    muteDialog.show();
                } else {
                    UserLikeManager.getInstance().userBlock(userId, gameId, 0, false, null);
                }
            }
        });
    }

    /**
     * Binds one reply row: author, time, location, rich content, like toggle and reply button; the
     * position it receives is the reply index, one less than the adapter position.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        final CommentDetailFragment fragment = CommentDetailFragment.this;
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
        View mAuthorLayout;
        TextView mPinLun;
        TextView mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mAuthorImage = (UserIconView) itemView.findViewById(R.id.author_image);
            mAuthorName = (TextView) itemView.findViewById(R.id.author_name);
            mCreateTime = (TextView) itemView.findViewById(R.id.create_time);
            mIpLocation = (TextView) itemView.findViewById(R.id.ip_location);
            mContent = (A13RichView) itemView.findViewById(R.id.content);

            mLikeNum = (TextView) itemView.findViewById(R.id.like_num);
            mReply = (TextView) itemView.findViewById(R.id.reply);

            mReplyNum = (TextView) itemView.findViewById(R.id.reply_num);
            mHeaderLayout = (LinearLayout) itemView.findViewById(R.id.header_layout);
            mIcLike = (ImageView) itemView.findViewById(R.id.ic_like);
            mAuthorLayout = itemView.findViewById(R.id.author_layout);

            mPinLun = (TextView) itemView.findViewById(R.id.comment_num_tag);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
        }

        public void bindView(final CommentReplyBean.DataBean dataBean, int position) {
            if (dataBean == null) {
                return;
            }

            CommonUtil.boldText(mPinLun);

            // Only the first reply row shows the section header with the reply total in brackets.
            if (position == 0) {
                mHeaderLayout.setVisibility(View.VISIBLE);
                mReplyNum.setText("(" + mTotalReplyNum + ")");
            } else {
                mHeaderLayout.setVisibility(View.GONE);
            }
            try {
                // Name spans are built in bindReplyView; any exception there is swallowed so the
                // rest of the row still binds.
                bindReplyView(mAuthorName, dataBean);
            } catch (Exception e) {
            }
            // Adapter position is index + 1, so this marks the last reply only when the list ends
            // with one extra row. Example: 5 replies with no more pages gives 6 rows, 6 - 2 = 4,
            // the last index; while more pages remain there are 7 rows and index 5 never exists.
            if (mAdapter != null && position == mAdapter.getItemCount() - 2) {
                mListBottom.setVisibility(View.VISIBLE);
                // A non-zero block count switches the bottom text to the variant for blocked
                // replies.
                if (mHadBlockItem == 0) {
                    mListBottom.setText(R.string.list_bottom_text);
                } else {
                    mListBottom.setText(R.string.list_bottom_text_block);
                }
            } else {
                mListBottom.setVisibility(View.GONE);
            }

            mAuthorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean != null) {
                        CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mPageParamBean);
                    }
                }
            });

            int vip = 0;
            if (dataBean.getAuthor() != null) {
                vip = dataBean.getAuthor().getVip();
            }
            mAuthorImage.bindView(dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(), vip);
            mCreateTime.setText(CommonUtil.longTimeToDate(dataBean.getCreateTime()));
            if (dataBean.getAuthor() != null
                    && !TextUtils.isEmpty(dataBean.getAuthor().getLoginIpLocation())) {
                mIpLocation.setVisibility(View.VISIBLE);
                mIpLocation.setText(" · " + dataBean.getAuthor().getLoginIpLocation());
            } else {
                mIpLocation.setVisibility(View.GONE);
            }
            // The rich view is cleared first because recycled rows keep the previous reply's
            // content.
            mContent.clearView();
            mContent.setRichView(dataBean.getContent(), 0, mPageParamBean);

            // 点赞
            mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));
            if (dataBean.isLike()) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            // A deleted parent comment hides like and reply on every row.
            if (mCommentData != null && mCommentData.getIsDelete() > 0) {
                mIcLike.setVisibility(View.GONE);
                mLikeNum.setVisibility(View.GONE);
                mReply.setVisibility(View.GONE);
            } else {
                mIcLike.setVisibility(View.VISIBLE);
                mLikeNum.setVisibility(View.VISIBLE);
                mReply.setVisibility(View.VISIBLE);
            }
            mIcLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the opposite of the current one; the bean and the row
                    // change only after the server call succeeds, with the count moved by 1 in the
                    // same direction.
                    final boolean like = !dataBean.isLike();
                    UserLikeManager.getInstance().userReplyLike(getActivity(), UserLikeManager.TYPE_TOPIC, like, mCommentData.getTopicId(),
                            mCommentData.getId(), dataBean.getId(),
                            new UserLikeManager.UserLikeManagerListener() {
                                @Override
                                public void success(String message) {
                                    dataBean.setLike(like);
                                    dataBean.setLikeCount(dataBean.getLikeCount() + (like ? 1 : -1));
                                    if (mHandler != null) {
                                        // UI changes are posted to the handler rather than made in
                                        // the listener callback.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mIcLike.setSelected(like);
                                                mLikeNum.setText(String.valueOf(dataBean.getLikeCount()));
                                                mLikeNum.setTextColor(getResources().getColor(like
                                                        ? R.color.main_theme_color : R.color.text_color_99));
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void fail(final String message) {
                                    // The failure toast is kept in a field so onDestroyView can
                                    // cancel it if still pending.
                                    mUserLikeFailRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.getInstance().toast(message);
                                        }
                                    };
                                    if (mHandler != null) {
                                        mHandler.post(mUserLikeFailRunnable);
                                    }
                                }
                            });
                }
            });
            // Makes the row's author the reply target, with the same 12-character hint rule as the
            // reply-to constructor.
            mReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mEditText.setFocusable(true);
                            mEditText.setFocusableInTouchMode(true);
                            mEditText.requestFocus();
                            CommonUtil.showSoftInput(mEditText, getActivity());
                            mEditText.setHint("回复: " + dataBean.getAuthorName());
                            if (dataBean.getAuthorName().length() > 12) {
                                mEditText.setHint("回复: " + dataBean.getAuthorName().substring(0, 11) + "...");
                            }
                            mReplySomeOneId = dataBean.getAuthorId();
                        }
                    };
                    CommonUtil.canSpeech(getActivity(), runnable);
                }
            });
            mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long-press does nothing on a deleted parent comment but still consumes the
                    // event.
                    if (mCommentData != null && mCommentData.getIsDelete() > 0) {
                        return true;
                    }
                    mLongClickData = dataBean;
                    //长按复制
                    mCopyDeleteDialog = new CopyDeleteDialog(getContext(), 0, mFromGameId, mLongClickData.getAuthorId());
                    mCopyDeleteDialog.setCopyDeleteListener(CommentDetailFragment.this);
                    mCopyDeleteDialog.setCanceledOnTouchOutside(true);
                    mCopyDeleteDialog.setCancelable(true);
                    mCopyDeleteDialog.showView(dataBean.isCanModify());
                    return true;
                }
            });
        }
    }

    /**
     * Binds the parent comment into the header view; binding also sets mCanEdit, which the more
     * menu reads.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(CommentReplyBean.DataBean dataBean, int position) {
            if (mCommentData != null) {
                mCanEdit = mCommentData.isCanModify();
                ((TopicCommentItemView) mView).bindView(mCommentData, position, -1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the header clears any reply target so the next reply goes to the
                        // comment itself.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                mEditText.setHint("说点什么呢？");
                                mReplySomeOneId = -1;
                                mEditText.setFocusable(true);
                                mEditText.setFocusableInTouchMode(true);
                                mEditText.requestFocus();
                                CommonUtil.showSoftInput(mEditText, getActivity());
                            }
                        };
                        CommonUtil.canSpeech(getActivity(), runnable);
                    }
                }, mFromGameId);
                ((TopicCommentItemView) mView).setPageParamBean(mPageParamBean);
            }
        }
    }

    /**
     * Lays out header, replies and a final load-more or block-footer row, and derives the empty
     * state of the header from the loaded data.
     */
    class Adapter extends BasePageRecyclerViewAdapter<CommentReplyBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Any exception while toggling the header's empty view is ignored.
         */
        private void showEmpty(boolean isShow) {
            try {
                if (mHeaderView != null) {
                    ((TopicCommentItemView) mHeaderView).showEmpty(isShow);
                }
            } catch (Exception e) {
            }
        }

        /**
         * After the base removal, the first reply with a matching id is found and removed from
         * mAdapterData and the list redrawn; no match leaves the data unchanged.
         */
        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            CommentReplyBean.DataBean readyDeleteData = null;
            if (mAdapterData != null && mAdapterData.size() > 0) {
                for (CommentReplyBean.DataBean mAdapterDatum : mAdapterData) {
                    if (mAdapterDatum.getId() == id) {
                        readyDeleteData = mAdapterDatum;
                        break;
                    }
                }
            }
            if (readyDeleteData != null && mAdapterData.contains(readyDeleteData)) {
                mAdapterData.remove(readyDeleteData);
                notifyDataSetChanged();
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

        /**
         * The header view is rebuilt and mHeaderView replaced each time a header holder is
         * created; unknown types fall back to a reply row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            switch (viewType) {
                case TYPE_HEADER:
                    mHeaderView = new TopicCommentItemView(CommentDetailFragment.this.getContext(), false);
                    holder = new HeaderViewHolder(mHeaderView);
                    break;
                case TYPE_ITEM:
                    View view1 = mInflater.inflate(R.layout.topic_reply_item, parent, false);
                    holder = new ItemViewHolder(view1);
                    break;
                case TYPE_LOADING_MORE:
                    holder = new LoadMoreViewHolder(mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false));
                    break;
                case TYPE_FOOTER:
                    holder = new FooterViewHolder(mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false));
                    break;
                default:
                    View view = mInflater.inflate(R.layout.topic_reply_item, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }

        /**
         * Row 0 is the header, so reply rows read index position - 1; binding the load-more row is
         * what triggers the next page request.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position - 1), position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView(null, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                ((FooterViewHolder) holder).bindView();
            }
        }

        @Override
        public void loadMore() {
            // The offset advances by one page before the request, so the first loadMore asks for
            // offset mLimit.
            mOffset += mLimit;
            loadCommentReplyList(mOffset, mLimit);
        }

        /**
         * Row 1 becomes the footer only when there are no replies and a footer is wanted;
         * otherwise the last row is loading-more when more pages remain, else the footer, and
         * everything else is a reply.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == 1) {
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
            }
            return TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // Empty state shows once loading finished with no replies and either nothing blocked,
            // or a block count of exactly 1 together with mNoComments set.
            if (mAdapterData.size() == 0 && mHadLoadReply && (mHadBlockItem == 0 || (mHadBlockItem == 1 && mNoComments == 1))) {
                showEmpty(true);
            } else {
                showEmpty(false);
            }
            // Row counts: 3 replies with more pages give 5 (header, replies, loader); 3 replies
            // with a footer give 5; 3 replies with neither give 4; no replies with a footer give
            // 2.
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            }
            if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            }
            if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 2;
            }
            if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            }
            if (hasHeader()) {
                return mAdapterData.size() + 1;
            }
            if (hasFooter()) {
                return mAdapterData.size() + 1;
            }
            return mAdapterData.size();
        }

        /**
         * Block footer with two states: type_0 is the collapsed prompt and type_1 the expanded
         * one.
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

            /**
             * Each bind resets to the collapsed state; a tap expands it, marks more pages
             * available and requests the next page.
             */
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
    }

    /**
     * Writes the author line of a reply: just the author, or author, reply word and the replied-to
     * user, each name clickable to set the reply target.
     */
    private void bindReplyView(TextView mAuthorName, final CommentReplyBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (TextUtils.isEmpty(dataBean.getReplyName())) {
            // Two trailing spaces reserve room for the topic-author badge; the last space is later
            // covered by an image span.
            String authorTag = dataBean.getIsTopicAuthor() == 1 ? "  " : "";
            String authorName = dataBean.getAuthorName();
            // Names over 14 characters keep 13 plus "...": a 16-character name becomes 16
            // characters, 13 letters and the ellipsis.
            if (dataBean.getAuthorName().length() > 14) {
                authorName = dataBean.getAuthorName().substring(0, 13) + "...";
            }
            authorName += authorTag;
            SpannableString spannableString = new SpannableString(authorName);
            final String finalAuthorName = authorName;

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the name of the parent comment's author resets the target to the
                    // comment; any other author becomes the target, with the hint showing the
                    // shortened name and badge spaces.
                    if (dataBean.getAuthorId() != mCommentData.getAuthorId()) {
                        mEditText.setHint("回复: " + String.valueOf(finalAuthorName));
                        mReplySomeOneId = dataBean.getAuthorId();
                    } else {
                        mEditText.setHint("说点什么呢？");
                        mReplySomeOneId = -1;
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0,
                    authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new FakeBoldSpan(), 0,
                    authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(authorTag)) {
                spannableString.setSpan(new CenterImageSpan(getContext(), R.drawable.ic_topic_author), authorName.length() - 1, authorName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mAuthorName.setText(spannableString);
            mAuthorName.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            String authorTag = dataBean.getIsTopicAuthor() == 1 ? "  " : "";
            String replyTag = dataBean.getIsTopicAuthorOnReply() == 1 ? "  " : "";
            String authorName = dataBean.getAuthorName();
            String replyName = dataBean.getReplyName();
            String replyTxt = " " + getString(R.string.reply_text) + " ";
            try {
                // Names over 10 characters keep 9 plus "..."; when both are over 10, the
                // replied-to name is cut harder to 5 plus "...". Example: author of 12 and
                // replied-to of 11 characters give 9 + "..." and 5 + "...".
                if (dataBean.getAuthorName().length() > 10) {
                    authorName = dataBean.getAuthorName().substring(0, 9) + "...";
                }
                if (dataBean.getReplyName().length() > 10) {
                    replyName = dataBean.getReplyName().substring(0, 9) + "...";
                }
                if (dataBean.getReplyName().length() > 10 && dataBean.getAuthorName().length() > 10) {
                    replyName = dataBean.getReplyName().substring(0, 5) + "...";
                }
            } catch (Exception e) {
            }
            authorName += authorTag;
            final String finalAuthorName = authorName;
            // The badge spaces are appended after shortening, so the image span sits on the final
            // character of the visible name.
            final String finalReplyName = replyName + replyTag;
            SpannableString authorSpan = new SpannableString(authorName);
            SpannableString replySpan = new SpannableString(replyTxt);
            SpannableString onReplySpan = new SpannableString(finalReplyName);

            authorSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (dataBean.getAuthorId() != mCommentData.getAuthorId()) {
                        mEditText.setHint("回复: " + String.valueOf(finalAuthorName));
                        mReplySomeOneId = dataBean.getAuthorId();
                    } else {
                        mEditText.setHint("说点什么呢？");
                        mReplySomeOneId = -1;
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            authorSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0,
                    authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            authorSpan.setSpan(new FakeBoldSpan(), 0,
                    authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(authorTag)) {
                authorSpan.setSpan(new CenterImageSpan(getContext(), R.drawable.ic_topic_author), authorName.length() - 1, authorName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            replySpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_66)), 0,
                    replySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            onReplySpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), 0,
                    finalReplyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            onReplySpan.setSpan(new FakeBoldSpan(), 0,
                    finalReplyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(replyTag)) {
                onReplySpan.setSpan(new CenterImageSpan(getContext(), R.drawable.ic_topic_author), finalReplyName.length() - 1, finalReplyName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            onReplySpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Uses the replied-to user id, not the author id, so tapping the second name
                    // targets that user.
                    if (dataBean.getReplyId() != mCommentData.getAuthorId()) {
                        mEditText.setHint("回复: " + String.valueOf(finalReplyName));
                        mReplySomeOneId = dataBean.getReplyId();
                    } else {
                        mEditText.setHint("说点什么呢？");
                        mReplySomeOneId = -1;
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, onReplySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The three spans are joined in order and the movement method enables their click
            // handlers.
            mAuthorName.setText(authorSpan);
            mAuthorName.append(replySpan);
            mAuthorName.append(onReplySpan);
            mAuthorName.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Builds the popup menu views before anything can open the popup, hides the status-bar spacer
     * by setting its height to 0, starts with the emoji panel closed, and swaps the reply box for
     * a deleted notice when the comment is deleted.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPopUpView = LayoutInflater.from(getContext()).inflate(R.layout.topic_detail_pop_menu, null);
        mMenuCopy = (TextView) mPopUpView.findViewById(R.id.menu_copy);
        mMenuLineCopy = mPopUpView.findViewById(R.id.line_copy);
        mMenuReport = (TextView) mPopUpView.findViewById(R.id.menu_report);
        mMenuDelete = (TextView) mPopUpView.findViewById(R.id.menu_delete);
        mMenuNoSee = (TextView) mPopUpView.findViewById(R.id.menu_no_see);
        mMenuLineSee = mPopUpView.findViewById(R.id.line_no_see);
        mMenuSupDel = (TextView) mPopUpView.findViewById(R.id.menu_sup_del);
        mMenuSupBlock = (TextView) mPopUpView.findViewById(R.id.menu_sup_block);
        mMenuLineSupDel = mPopUpView.findViewById(R.id.line_sup_del);
        mMenuLineSupBlock = mPopUpView.findViewById(R.id.line_sup_block);
        initMenuClick();
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.height = 0;
            mStatusBar.setLayoutParams(params);
        }
        setTitle("评论", true);

        mA13EmojiView.setEditText(mEditText);
        showEmotionList(false, false);

        if (mCommentData != null && mCommentData.getIsDelete() > 0) {
            mDelStatus.setVisibility(View.VISIBLE);
            mReplyLayout.setVisibility(View.GONE);
        } else {
            mDelStatus.setVisibility(View.GONE);
            mReplyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_detail_layout, container, false);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new captcha manager is made on every resume; only the latest one is destroyed in
        // onDestroyView.
        mCaptchaManager = new A13CaptchaManager(getContext(), CommentDetailFragment.this);
    }

    @Override
    public void onDestroyView() {
        // Each pending runnable is removed so no posted UI work runs against the destroyed views.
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
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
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

    private Runnable mDeleteItemRunnable;

    private Runnable mReloadRunnable;

    /**
     * Switches the input area between the emoji panel and the keyboard; the edit text is
     * re-attached to the panel on every call.
     */
    private void showEmotionList(boolean isShowEmotionList, boolean isShowInputKeyBoard) {
        if (mA13EmojiView == null) {
            return;
        }
        mA13EmojiView.setEditText(mEditText);
        if (isShowEmotionList) {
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
            // Any pending show is removed before posting again, so repeated taps leave a single
            // show 200 ms later.
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
                mHandler.postDelayed(mShowEmotionRunnable, 200L);
            }
        } else {
            // Hiding cancels a pending show so a late runnable cannot reopen the panel after it
            // was closed.
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
            }
            if (isShowInputKeyBoard) {
                CommonUtil.showSoftInput(mEditText, getActivity());
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
        }
    }

    Runnable mUserLikeFailRunnable;
    private int mNotLook;
    private Runnable mShowEmotionRunnable;

    Handler mHandler;

    /**
     * Coming from the topic detail page, the page parameters are copied from that page; otherwise
     * this page's name, path with topic and comment ids, and detail type are set, and the page
     * type is always COMMUNITY.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        int topicId = 0;
        int commentId = 0;
        if (mCommentData != null) {
            topicId = mCommentData.getTopicId();
            commentId = mCommentData.getId();
        }
        if (mPageParamBean != null && mPageParamBean.getFromPage() != null &&
                "topic_detail".equals(mPageParamBean.getFromPage().getPageDetailType())) {
            mPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean.getFromPage());
        } else {
            mPageParamBean.setPageName("动态评论详情");
            mPageParamBean.setPageUrl("/m/topic/" + topicId + "/comment/detail/" + commentId);
            mPageParamBean.setPageDetailType("topic_comment_detail");
        }
        mPageParamBean.setPageType("COMMUNITY");
        CommonUtil.createSession();
    }

    /**
     * Reply sent: the target resets to the comment, the captcha result is cleared, the reply count
     * grows by 1 and is broadcast, and 100 ms later the input is cleared and the list reloads from
     * offset 0.
     */
    @Override
    public void success(String message) {
        disDialog();
        mReplySomeOneId = -1;
        if (mCaptchaManager != null) {
            mCaptchaManager.setmValidate("");
        }
        ToastUtil.getInstance().toast(message);
        if (mCommentData != null) {
            mCommentData.setReplyCount(mCommentData.getReplyCount() + 1);
            mTotalReplyNum = mCommentData.getReplyCount();
            EventBus.getDefault().post(new TopicCommentLikeNewEvent(mCommentData.getId(),
                    mCommentData.isIsLike(), mCommentData.getLikeCount(), mCommentData.getReplyCount()));
        }
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                if (mEditText != null) {
                    mEditText.setText("");
                }
                reLoadData();
                CommonUtil.hideSoftInput(mEditText, getActivity());
                showEmotionList(false, false);
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 100L);
        }
    }

    /**
     * The toast is shown before the loading dialog is closed; the reply target and text are kept
     * for a retry.
     */
    @Override
    public void fail(String message) {
        ToastUtil.getInstance().toast(message);
        disDialog();
    }

    /**
     * Verification required: the commit time is reset so the retry is not throttled, and a passed
     * captcha clicks send again, which reruns every check in click.
     */
    @Override
    public void again(String message) {
        disDialog();
        AppTokenUtil.setLastCommitTime(0L);
        mShowCaptchaRunnable = new Runnable() {
            @Override
            public void run() {
                if (mCaptchaManager != null) {
                    if (isAdded()) {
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
            }
        };
        if (mHandler != null) {
            mHandler.post(mShowCaptchaRunnable);
        }
    }

    private Runnable mDismissDialogRunnable;
    private Runnable mShowDialogRunnable;
    private LoadingDialog loadingDialog;

    private int mNoComments;

    /**
     * Cancels a pending show and closes any open dialog. Since showDialog waits 1000 ms, a send
     * that finishes in 400 ms never shows the dialog at all.
     */
    private void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 1000);
        }
    }

    /**
     * Deletes the long-pressed reply; success broadcasts a type-4 comment event, lowers the reply
     * count by 1 with a matching update event, and removes the row on the handler.
     */
    @Override
    public void delete() {
        UserReplyManager.getInstance().deleteCommentReply(getActivity(), UserReplyManager.TYPE_TOPIC,
                mCommentData.getTopicId(), mLongClickData.getId(), -1,
                new UserReplyManager.UserReplyManagerListener() {
                    @Override
                    public void success(String message) {

                        if (mCommentData != null) {
                            EventBus.getDefault().post(new AddCommentEvent(4, mCommentData.getTopicId()));
                        }
                        ToastUtil.getInstance().toast("删除成功！");
                        if (mCommentData != null) {
                            mCommentData.setReplyCount(mCommentData.getReplyCount() - 1);
                            mTotalReplyNum = mCommentData.getReplyCount();
                            EventBus.getDefault().post(new TopicCommentLikeNewEvent(mCommentData.getId(),
                                    mCommentData.isIsLike(), mCommentData.getLikeCount(), mCommentData.getReplyCount()));
                        }
                        mDeleteItemRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter != null && mLongClickData != null) {
                                    mAdapter.deleteOneItem(mLongClickData.getId());
                                    mAdapter.notifyDataSetChanged();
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
                    public void again(String message) {

                    }
                });
    }

    @Override
    public void report() {
        // Reports the long-pressed reply rather than the parent comment, passing its id and
        // content.
        A13FragmentManager.getInstance().startActivity(getActivity(),
                new ReportFragment(ReportFragment.TOPIC_COMMENT_RE, mLongClickData.getId(), mLongClickData.getContent()));
    }

    @Override
    public void copy() {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (mLongClickData != null) {
            // Long-press copy uses getBulletinString, while the popup menu's copy of the parent
            // comment uses getCopyString.
            cm.setText(A13RichView.getBulletinString(mLongClickData.getContent()));
        }
        ToastUtil.getInstance().toast("复制成功");
    }

    /**
     * isSendQuickly stops rapid repeat sends; the loading dialog is scheduled, then the reply goes
     * out with the captcha result, the HTML form of the text and the mention list.
     */
    private void sendReply() {
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        showDialog();
        String validate = "";
        if (mCaptchaManager != null) {
            validate = mCaptchaManager.getmValidate();
        }
        String mContentString = mEditText.getHtmlEditString();
        // A target of 0 or more sends REPLY_SOMEONE with that user id; -1 sends REPLY_COMMENT with
        // 0 as the user.
        if (mReplySomeOneId >= 0) {
            UserReplyManager.getInstance().userReply(validate, getActivity(), UserReplyManager.TYPE_TOPIC, UserReplyManager.REPLY_SOMEONE, mContentString, mCommentData.getTopicId(),
                    -1, mCommentData.getId(), mReplySomeOneId, this, mEditText.getAtNameList(), mPageParamBean);
        } else {
            UserReplyManager.getInstance().userReply(validate, getActivity(), UserReplyManager.TYPE_TOPIC, UserReplyManager.REPLY_COMMENT, mContentString, mCommentData.getTopicId(),
                    -1, mCommentData.getId(), 0, this, mEditText.getAtNameList(), mPageParamBean);
        }

    }

    // 显示超管信息的标志位
    private int mBlock;

    /**
     * Asks the server for the author's block state, adding the game id only when it is positive;
     * the result drives the label or visibility of the block row.
     */
    private void loadSuperInfo() {
        if (mFromGameId == 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (mCommentData != null) {
            params.put("userId", String.valueOf(mCommentData.getAuthorId()));
            if (mFromGameId > 0) {
                params.put("gameId", String.valueOf(mFromGameId));
            }
        }
        OkHttpManager.getInstance().getAsyn(
                "http://api.example/avg-portal-api/super-manager/operation",
                params,
                new ResultCallback<SuperInfoBean>() {
                    @Override
                    public void onFailure(String info) {
                    }

                    @Override
                    public void onResponse(SuperInfoBean response) {
                        if (response != null && response.getData() != null) {
                            mBlock = response.getData().getBlocked();
                        } else {
                            mBlock = 0;
                        }
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mMenuSupBlock.setVisibility(View.VISIBLE);
                                        mMenuLineSupBlock.setVisibility(View.VISIBLE);
                                        // State 2 shows the unblock label, 0 the block label, and
                                        // any other value hides the row and its divider.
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
                });
    }

    /**
     * Asks whether the current user hides the comment author; 1 switches the row to the cancel
     * label, and a missing response counts as 0.
     */
    private void loadNotLookInfo() {
        HashMap<String, String> params = new HashMap<>();
        if (mCommentData != null) {
            params.put("userId", String.valueOf(mCommentData.getAuthorId()));
        }
        OkHttpManager.getInstance().getAsyn(
                "http://api.example/avg-portal-api/user/hide/verify",
                params,
                new ResultCallback<SuperInfoBean>() {
                    @Override
                    public void onFailure(String info) {
                    }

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
                });
    }

    @Override
    public void supperMute(boolean isMute) {

    }

    /**
     * Super-manager delete of the long-pressed reply with type 4; on success the reply count drops
     * by 1, an update event is posted and the row is removed.
     */
    @Override
    public void supperDelete() {
        int id = mLongClickData != null ? mLongClickData.getId() : 0;
        UserLikeManager.getInstance().userDel(4, id, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String message) {
                ToastUtil.getInstance().toast("操作成功");
                if (mCommentData != null) {
                    mCommentData.setReplyCount(mCommentData.getReplyCount() - 1);
                    mTotalReplyNum = mCommentData.getReplyCount();
                    EventBus.getDefault().post(new TopicCommentLikeNewEvent(mCommentData.getId(),
                            mCommentData.isIsLike(), mCommentData.getLikeCount(), mCommentData.getReplyCount()));
                }
                mDeleteItemRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null && mLongClickData != null) {
                            mAdapter.deleteOneItem(mLongClickData.getId());
                            mAdapter.notifyDataSetChanged();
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

    /**
     * Blocks the long-pressed reply's author within the current game; showDialog true opens
     * SuperMuteDialog, false calls userBlock directly.
     */
    @Override
    public void supperBlock(boolean showDialog) {
        int gameId = mFromGameId;
        int userId = 0;
        if (mLongClickData != null) {
            userId = mLongClickData.getAuthorId();
        }
        if (showDialog) {
            SuperMuteDialog muteDialog = new SuperMuteDialog(getActivity(), userId, gameId, "屏蔽");
            muteDialog.show();
        } else {
            UserLikeManager.getInstance().userBlock(userId, gameId, 0, false, null);
        }
    }

    /**
     * isCancel true calls putNotLook and false calls delNotLook for the long-pressed reply's
     * author; logged-out users log in first and the action then runs.
     */
    @Override
    public void noSee(boolean isCancel) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int id = 0;
                if (mLongClickData != null) {
                    id = mLongClickData.getAuthorId();
                }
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
}
