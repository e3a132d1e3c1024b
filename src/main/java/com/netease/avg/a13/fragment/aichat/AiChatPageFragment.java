/*
 * Runs a chat screen between the user and one AI-driven role of a game, with history paging,
 * sending, reply polling, rating, retraining of replies, and selection modes for report, feedback
 * and share. History pages arrive through queryAiChatMsgs into the inherited paged adapter.
 * askToAi posts a message, adds its U-prefixed id to mPenddingIds and starts startAiMsgPoll, which
 * queries again every 2000 ms until a step finds nothing pending. The view holders read the shared
 * mPageState, mReportIds and mShareMsgs to draw checkboxes, and their long-press popup leads to
 * appraiseMsg, handleTrainView and the selection modes. Network callbacks pass UI work to mHandler
 * and check isAdded() before doing so.
 */
package com.netease.avg.a13.fragment.aichat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AiAskReqBean;
import com.netease.avg.a13.bean.AiChaGiftsBean;
import com.netease.avg.a13.bean.AiChatAskBean;
import com.netease.avg.a13.bean.AiChatCoinBean;
import com.netease.avg.a13.bean.AiChatMsgListBean;
import com.netease.avg.a13.bean.AiChatTrainsBean;
import com.netease.avg.a13.bean.AiMsgAppraiseBean;
import com.netease.avg.a13.bean.AiMsgTrainBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.event.AiChatGiftPayEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.RealNameAuthInfo;
import com.netease.avg.sdk.view.RealNameAuthDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that owns the chat list (Adapter), the retrain overlay (TrainAdapter) and every network
 * call of the screen. Its inner holders and adapters are non-static, so they read and write the
 * fragment's fields directly; any change to a mode or selection list affects every row on the next
 * redraw.
 */
@SuppressLint("ValidFragment")
public class AiChatPageFragment extends BasePageRecyclerViewFragment<AiChatMsgListBean.DataBean.ListBean> implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * FROM_TYPE_HOME is compared with mFromType in onViewCreated to decide whether the gray filter
     * is applied.
     */
    public static final int FROM_TYPE_HOME = 0;
    public static final int FROM_TYPE_SUBPAGE = 1;
    /**
     * View-type codes returned by Adapter.getItemViewType. onCreateViewHolder tells them apart
     * from the base TYPE_ITEM, TYPE_FOOTER and TYPE_LOADING_MORE codes by value, so they must not
     * collide with those.
     */
    public static final int CHAT_MSG_SEND = 12;
    public static final int CHAT_MSG_RECEIVE = 13;
    public static final int CHAT_SYSTEM_ITEM = 9;
    public static final int  CHAT_APP_ITEM = 10;
    public static final int CHAT_APP_UPGRADE = 11;
    /**
     * Values for a bean's local beanType field, set only on beans built on the client: the two
     * notice rows, the shared typing placeholder and a locally failed send. Server beans are told
     * apart by the letter in their id instead.
     */
    public static final int MSG_TYPE_SYSTEM_NOTICE = 1;
    public static final int MSG_TYPE_APP_NOTICE = 2;
    public static final int MSG_TYPE_INPUTING = 3;
    public static final int MSG_TYPE_SEND_FAIL = 4;
    /**
     * Page modes kept in mPageState. In any mode other than PAGE_STATE_NORMAL the input bar is
     * replaced by the bottom action bar and message rows draw a checkbox; resetPageNormal goes
     * back to normal.
     */
    public static final int PAGE_STATE_NORMAL = 0;
    public static final int PAGE_STATE_REPORT = 1;
    public static final int PAGE_STATE_FEEDBACK = 2;
    public static final int PAGE_STATE_SHARE = 3;

    /**
     * Left empty because initRecyclerView configures the refresh layout itself.
     */
    @Override
    protected void setSwipeRefreshLayout() {
        return;
    }

    @Override
    protected String setClassName() {
        return "";
    }
    private int mFromType = FROM_TYPE_HOME; // 来自哪个区域调用的fragment 0:全区首页 1:子页

    /**
     * Inflater taken from the activity in onViewCreated; both adapters create their rows with it,
     * so they must not build holders before onViewCreated has run.
     */
    LayoutInflater mInflater;
    @BindView(R.id.ll_bottom_report)
    LinearLayout mBottomReport;
    @BindView(R.id.title_report)
    TextView mReportTitle;
    @BindView(R.id.cancel_text)
    TextView mCancelReport;
    @BindView(R.id.tv_bottom_report)
    TextView mTvBottomReport;
    @BindView(R.id.report_header_layout)
    RelativeLayout mReportHeaderLayout;
    @BindView(R.id.chat_header_layout)
    RelativeLayout mChatHeaderLayout;

    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.iv_eneger_icon)
    ImageView mEnegerIcon;
    @BindView(R.id.tv_power_num)
    TextView mPowerNum;
    @BindView(com.netease.avg.vivo.R.id.tv_intimacy_num)
    TextView mIntimacyNum;
    @BindView(R.id.tv_enger_num)
    TextView mEngerNum;
    @BindView(R.id.intimacy_panel)
    RelativeLayout mIntiPanel;

    /**
     * mSelectTrainMsg holds custom retrain text, and when it is empty mSelectTrainIndex names the
     * chosen candidate row instead. confirmTran checks them in that order; -1 marks that no
     * candidate index applies.
     */
    String mSelectTrainMsg;
    int mSelectTrainIndex;
    @BindView(R.id.edit_text_mask)
    View mEditTextMask;
    @BindView(R.id.edit_text)
    AtDeletableEditText mEditText;
    @BindView(R.id.face)
    ImageView mFace;
    @BindView(R.id.water_1)
    TextView mWater1;
    @BindView(R.id.water_2)
    TextView mWater2;
    @BindView(R.id.water_3)
    TextView mWater3;
    @BindView(R.id.water_4)
    TextView mWater4;
    @BindView(R.id.water_5)
    TextView mWater5;
    @BindView(R.id.water_6)
    TextView mWater6;
    @BindView(R.id.water_7)
    TextView mWater7;
    @BindView(R.id.water_8)
    TextView mWater8;
    @BindView(R.id.water_9)
    TextView mWater9;
    @BindView(R.id.reply_layout)
    RelativeLayout mReplayLayout;

    View mCommentEditView;
    @BindView(R.id.send_reply)
    ImageView mSendReply;
    @BindView(R.id.a13_emoji)
    A13EmojiInputView mA13EmojiView;

    /**
     * Root view of the retrain overlay currently added to mContainer; a backdrop tap, the confirm
     * button or a failed candidate fetch removes it.
     */
    View mTrainDialog;
    private BannerLayout mBannerLayout;
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIvBack;
    @BindView(R.id.title_text)
    TextView mUserTitle;
    @BindView(R.id.input_face)
    ImageView mInputFace;

    protected WrapContentLinearLayoutManager mGridLayoutManager;
    CommentEditViewUtil mCommentEditViewUtil;
    /**
     * Gift hint and list, filled by getAiChatGifts early and by showGiftDialog again right before
     * the dialog opens.
     */
    private String mGiftTitle;
    private String mCoinIcon;
    /**
     * Long-press popup of the last pressed reply row. It is dismissed after a successful
     * appraisal, when a mode is chosen from it, or when the retrain overlay opens.
     */
    private PopupWindow mAppraiseWindow;
    List<AiChaGiftsBean.DataBean.ListBean> mGiftList;
    private AiChatPowerTipsDialog mPowerDialog;
    private AiChatGiftDialog mChatGiftDialog;
    /**
     * Ids of sent messages still waiting for a reply. It is a CopyOnWriteArrayList because network
     * callbacks and the event handler add and remove entries while poll code iterates it, and
     * copy-on-write iteration never throws ConcurrentModificationException.
     */
    private List<String> mPenddingIds = new CopyOnWriteArrayList<>();
    /**
     * Ids chosen in report or feedback mode. Once it holds 20 ids the holders disable every
     * unselected row; resetPageNormal clears it.
     */
    private List<String> mReportIds = new ArrayList<>();
    /**
     * Beans chosen in share mode, kept as objects because ShareAiChatFragment receives them; the
     * holders disable unselected rows once it holds more than 30.
     */
    private List<AiChatMsgListBean.DataBean.ListBean> mShareMsgs = new ArrayList<>();
    private LinearLayout mLlAiWrite;
    private RealNameAuthDialog mRealNameAuthDialog;
    /**
     * Balances from the last coin update. Both start at 1 so sending works before the first
     * getAiChatCoin reply; a send tap opens the gift dialog instead only when both are 0 or less.
     */
    private int mEngerValue = 1;
    private int mPowerValue = 1;
    private int mDailyGiftCoin;
    private int mPageState = PAGE_STATE_NORMAL;
    /**
     * The manual candidate (isManual == 1), shown in the overlay's write row rather than in the
     * candidate list. A poll that returns any item clears it together with the train cache.
     */
    AiChatTrainsBean.DataBean.ListBean mWriteTrainBean;
    TextView tvInput;
    ImageView mTrainWriteSelect;
    /**
     * True while a poll chain is scheduled; askToAi and the gift event check it so a second chain
     * is not started beside a running one. Volatile so a write from one thread is seen by the next
     * check on another.
     */
    private volatile boolean mIsChatPolling = false;
    /**
     * Last reply row that met the retrain conditions during binding; the gift event redraws the
     * list when its lastTrainFlag is still 0.
     */
    private AiChatMsgListBean.DataBean.ListBean mLastTrainMsg;
    /**
     * The one shared typing placeholder. Its beanType is set in onViewCreated, and the poll,
     * askToAi and startAiMsgPoll keep it at the end of the list by removing this same object and
     * adding it again after new items.
     */
    private AiChatMsgListBean.DataBean.ListBean mInputtingMsg = new AiChatMsgListBean.DataBean.ListBean();
    private AiRoleCloseTipsDialog mRoleCloseDialog;
    /**
     * Timestamps and flag for two throttles: send taps within MIN_DOUBLE_CLICK_TIME (1000 ms) of
     * the last accepted tap are ignored, askToAi calls within MIN_DOUBLE_ASK_TIME (500 ms) are
     * dropped, and isAskingAi blocks a second ask while one is in flight.
     */
    private long lastClickTime = 0L;
    private long lastAskAiClickTime = 0L;
    private boolean isAskingAi = false;
    private static final int MIN_DOUBLE_CLICK_TIME = 1000;
    private static final int MIN_DOUBLE_ASK_TIME = 500;
    /**
     * Keyboard tracking for the global layout listener: mWindowHeight is the first visible-frame
     * height seen, and mSoftKeyHeight is the keyboard height once handled, 0 while the keyboard is
     * hidden or not yet handled.
     */
    private int mWindowHeight = 0;
    private int mSoftKeyHeight = 0;
    private int mRoleId;
    private String mRoleAvatarIcon;
    private String mRoleName;
    int mGameId;
    /**
     * Kept as fields so pending posts can be cancelled or found again: showEmotionList removes
     * mShowEmotionRunnable before posting it, and each poll step stores a fresh
     * mAiChatPollRunnable for its response to post.
     */
    private Runnable mShowEmotionRunnable;
    private Runnable mAiChatPollRunnable;

    /**
     * Leaves ids at 0 and role name and icon null; handleTrainView calls mRoleName.length(), so
     * screens that open the retrain overlay need the four-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public AiChatPageFragment() {
    }

    /**
     * Stores the game and role ids used in every endpoint path, plus the role icon and name used
     * for the header, the reply avatars, the overlay titles and the share screen.
     */
    @SuppressLint("ValidFragment")
    public AiChatPageFragment(int gameId, int roleId, String roleIcon, String roleName) {
        super();
        mGameId = gameId;
        mRoleId = roleId;
        mRoleAvatarIcon = roleIcon;
        mRoleName = roleName;
    }

    /**
     * Full candidate list of the last getAiChatTrains reply, manual entry included.
     * handleTrainView fills the overlay from it at once on the next open, and a poll that returns
     * any item sets it back to null.
     */
    private List<AiChatTrainsBean.DataBean.ListBean> cacheTrains;
    /**
     * Fills the page descriptor that is later passed to the report screen and to every rich text
     * view.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai聊天");
        mPageParamBean.setPageUrl("/ai/chat");
        mPageParamBean.setPageDetailType("ai_chat");
        mPageParamBean.setPageType("WEBSITE");
    }
    @Override
    protected void initData() {
        loadData();
    }
    /**
     * Sets up the list before data loads: paging size 10, the chat adapter, a linear layout
     * manager and the swipe-item touch listener. The refresh spinner's end target, offset and
     * trigger distance are all 300, and a pull calls onRefresh to load older history.
     */
    @Override
    protected void initRecyclerView() {
        mLoadDataDelay = 0;
        // onViewCreated registers again only when isRegistered is false, and onDestroy unregisters
        // only when still registered.
        EventBus.getDefault().register(this);
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        WrapContentLinearLayoutManager gridLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mGridLayoutManager = gridLayoutManager;
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        // Starts with the emoji panel hidden and without opening the keyboard.
        showEmotionList(false, false);
    }
    /**
     * First page request: offset 0 means no offset parameter is sent. User info is refreshed
     * alongside it.
     */
    @Override
    protected void loadData() {
        queryAiChatMsgs(mGameId, mRoleId, 0);
        CommonUtil.loadUserInfo();
    }
    /**
     * The adapter always counts one footer slot, so a count above 1 means at least one message is
     * shown; a failed call then only stops the refresh spinner and keeps the list instead of going
     * to the base handling. Every request on this screen routes its failures here, not just
     * history loads.
     */
    @Override
    protected void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }
        super.loadDataFail();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_chat_home_layout, container, false);
    }
    /**
     * ImmersionBar.destroy is wrapped so an exception there can't break teardown; EventBus is
     * unregistered only if still registered because onDestroyView already unregisters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Clearing mPenddingIds makes the next scheduled poll step find nothing pending, so the chain
     * stops there.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mPenddingIds.clear();
    }
    public void stopAdShow() {
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage1(false);
            mBannerLayout.stopAutoPlay();
        }
    }
    /**
     * Does nothing until the base class has loaded data from the network, so the banner does not
     * start on an empty page.
     */
    public void doAdShow() { // 刷新广告位
        if (mBannerLayout != null) {
            if (!mHadLoadDataFromNet) {
                return;
            }
            mBannerLayout.setCurrentPage(true);
            mBannerLayout.showLog();
            mBannerLayout.startAutoPlay();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        doAdShow();
    }
    /**
     * Wires the views once they exist: header and mode bars, the keyboard detector, the send
     * button state and the scroll gesture; it also starts the balance and gift requests and the
     * user info fetch when no user bean is loaded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIvBack.setVisibility(View.VISIBLE);
        CommonUtil.boldText(mIntimacyNum);

        // Collapses the inherited status bar spacer to height 0.
        if (mStatusBar != null) {
            final ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }

        // The gray filter applies only when the fragment is opened from home and the global gray
        // type equals 3.
        if (mFromType == FROM_TYPE_HOME) {
            if (AppConfig.sViewPageGrayType == 3) {
                CommomUtil.viewGray(view, 0);
            }
        }
        mInflater = LayoutInflater.from(getActivity());

        mChatHeaderLayout.setVisibility(View.VISIBLE);
        mReportHeaderLayout.setVisibility(View.GONE);
        mBottomReport.setVisibility(View.GONE);
        mReplayLayout.setVisibility(View.VISIBLE);
        // Cancel in the mode header leaves report, feedback or share mode and empties both
        // selection lists.
        mCancelReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPageNormal();
            }
        });
        // Bottom action bar. Feedback and report need at least one selected id and open the report
        // screen with that list and the matching type; share needs at least one bean and opens the
        // share screen. An empty selection shows a toast, returns early and keeps the mode;
        // otherwise the page goes back to normal after the screen has been started.
        mBottomReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPageState == PAGE_STATE_FEEDBACK) {
                    if (mReportIds.size() <= 0) {
                        ToastUtil.getInstance().toast("至少选择一条聊天记录");
                        return;
                    }
                    AiChatReportFragment fragment = new AiChatReportFragment(AiChatReportFragment.AI_CHAT_FEEDBACK, mRoleId,"", mReportIds);
                    fragment.setFromGameId(mGameId);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else if (mPageState == PAGE_STATE_REPORT) {
                    if (mReportIds.size() <= 0) {
                        ToastUtil.getInstance().toast("至少选择一条聊天记录");
                        return;
                    }
                    AiChatReportFragment fragment = new AiChatReportFragment(AiChatReportFragment.AI_CHAT_REPORT, mRoleId,"", mReportIds);
                    fragment.setFromGameId(mGameId);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else if (mPageState == PAGE_STATE_SHARE){
                    if (mShareMsgs.size() <= 0) {
                        ToastUtil.getInstance().toast("至少选择一条聊天记录");
                        return;
                    }
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new ShareAiChatFragment(mRoleName, mRoleAvatarIcon, mShareMsgs));
                }
                resetPageNormal();
            }
        });

        // Detects the soft keyboard by comparing the visible frame height with the first height
        // seen; e.g. 2000 px first and 1200 px later gives an 800 px keyboard. On the first
        // change, if the last fully visible row is near the end, the emoji panel is hidden, the
        // list scrolls down and the height is stored so later layouts skip this; a still visible
        // emoji panel is hidden in any case. When the height returns to the first value, the
        // stored height is reset to 0.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int windowHeight = r.height();
                if (mWindowHeight == 0) { // save origin window height
                    mWindowHeight = windowHeight;
                    mSoftKeyHeight = 0;
                } else {
                    if (mWindowHeight != windowHeight) {
                        int softKeyHeight = mWindowHeight - windowHeight;
                        if (mSoftKeyHeight == 0) {
                            int lastCompletelyVisibleItemPosition =  mGridLayoutManager.findLastCompletelyVisibleItemPosition();
                            // getItemCount includes the footer, so with 30 messages (31 rows) any
                            // last visible row from index 25 on counts as near the end.
                            if (lastCompletelyVisibleItemPosition >= mAdapter.getItemCount() - 6) {
                                mA13EmojiView.setVisibility(View.GONE);
                                mFace.setImageResource(R.drawable.edit_emoji_new);
                                smoothScrollBottom();
                                mSoftKeyHeight = softKeyHeight;
                            }
                            if (mA13EmojiView.getVisibility() == View.VISIBLE) {
                                mA13EmojiView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        mSoftKeyHeight = 0;
                    }
                }
            }
        });
        // Balance and gift list load in parallel with the history that loadData requests.
        getAiChatCoin();

        getAiChatGifts(mGameId);

        // Marks the shared placeholder so the holders draw it as the typing bubble and give it no
        // checkbox.
        mInputtingMsg.beanType = MSG_TYPE_INPUTING;
        AppConfig.initUserInfo();
        mUserTitle.setText(mRoleName);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A fling with negative velocityY, toward older messages, hides keyboard and emoji panel
        // and clears focus; returning false lets RecyclerView perform the fling normally.
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (velocityY < 0) {
                    CommonUtil.hideSoftInput(mEditText, getActivity());
                    mA13EmojiView.setVisibility(View.GONE);
                    mFace.setImageResource(R.drawable.edit_emoji_new);
                    mEditText.clearFocus();
                }
                return false;
            }
        });
        // The send button is disabled and greyed while the input is empty, and the watcher below
        // keeps this in sync. Whitespace-only text enables the button; the click handler then
        // rejects it after trim.
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            mSendReply.setImageResource(R.drawable.ai_msg_canot_send_icon);
            mSendReply.setEnabled(false);
        } else {
            mSendReply.setImageResource(R.drawable.ai_send_icon);
            mSendReply.setEnabled(true);
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    mSendReply.setImageResource(R.drawable.ai_msg_canot_send_icon);
                    mSendReply.setEnabled(false);
                } else {
                    mSendReply.setImageResource(R.drawable.ai_send_icon);
                    mSendReply.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The intimacy panel opens a help page with the game and role ids as query parameters.
        mIntiPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openUrl(getActivity(), "http://portal.example/appHelp/aiChatIntimacy.html?gameId=" + mGameId + "&roleId=" + mRoleId, 0, null);
            }
        });
        // The mWater labels need the user bean; when it isn't loaded yet, getUserInfo fetches it
        // and calls updateWaters again.
        updateWaters();
        if (AppConfig.sUserBean == null) {
            getUserInfo();
        }
    }
    /**
     * Handles a gift payment on the main thread. Balances are always reloaded. An event message id
     * not already pending is added to mPenddingIds, polling starts 200 ms later unless a chain is
     * running, and 500 ms later the list is redrawn if the last trainable reply still has
     * lastTrainFlag 0. A repeated or empty id only reloads the balances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AiChatGiftPayEvent event) {
        if (event != null) {
            getAiChatCoin();
            if (!TextUtils.isEmpty(event.mMsgId)) {
                if (!mPenddingIds.contains(event.mMsgId)) {
                    mPenddingIds.add(event.mMsgId);
                    if (!mIsChatPolling) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startAiMsgPoll();
                            }
                        }, 200);
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mLastTrainMsg != null && mLastTrainMsg.getLastTrainFlag() == 0) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }, 500);
                }
            }
        }
    }
    /**
     * A pull loads the page before mOffset, the timestamp of the first item of the last page
     * received.
     */
    @Override
    public void onRefresh() {
        queryAiChatMsgs(mGameId, mRoleId, mOffset);
    }
    /**
     * Loads one page of history. mOffset becomes the tmst of the page's first item, taken before
     * filtering, and only items with non-empty text are kept. Once per 24 hours a system notice
     * row and an app notice row are added, both with id "R" but told apart by beanType.
     * dataArrivedNew hands the page to the base class and the refresh spinner is stopped on the
     * handler.
     */
    private void queryAiChatMsgs(int gameId, int roleId, long offset) {
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/game/").append(gameId)
                .append("/role/").append(roleId).append("/ai-chat");
        HashMap<String, String> params = new HashMap<>();
        // Only a positive offset is sent, so 0 requests the first page.
        if (offset > 0) {
            params.put("offset", offset+"");
        }
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<AiChatMsgListBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
            @Override
            public void onResponse(AiChatMsgListBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    List<AiChatMsgListBean.DataBean.ListBean> list = new ArrayList<>();
                    if (bean.getData().getList().size() > 0) {
                        // Read from the unfiltered list, so a first item with empty text still
                        // moves the paging cursor.
                        mOffset = bean.getData().getList().get(0).getTmst();
                    }
                    for (AiChatMsgListBean.DataBean.ListBean item: bean.getData().getList()) {
                        if (!TextUtils.isEmpty(item.getMsg())) {
                            list.add(item);
                        }
                    }
                    long current = System.currentTimeMillis();
                    // 3600 * 24 * 1000 is 86,400,000 ms; the notice rows are added only when at
                    // least that long has passed since the stored notice time, which is then set
                    // to now.
                    if (current - AppTokenUtil.getAiChatNoticeTime() >= 3600 * 24 * 1000) {
                        AiChatMsgListBean.DataBean.ListBean noticeMsg = new AiChatMsgListBean.DataBean.ListBean();
                        noticeMsg.setId("R");
                        noticeMsg.beanType = MSG_TYPE_SYSTEM_NOTICE;
                        AiChatMsgListBean.DataBean.ListBean appMsg = new AiChatMsgListBean.DataBean.ListBean();
                        appMsg.setId("R");
                        appMsg.beanType = MSG_TYPE_APP_NOTICE;
                        if (bean.getData().getFirstChat() == 1) {
                            // Inserting twice at index 0 reverses the order: appMsg goes in first,
                            // then noticeMsg before it, so the page starts with the system notice
                            // followed by the app notice. Without firstChat == 1 both go after the
                            // messages in the same order.
                            list.add(0, appMsg);
                            list.add(0, noticeMsg);
                        } else {
                            list.add(noticeMsg);
                            list.add(appMsg);
                        }
                        AppTokenUtil.setAiChatNoticeTime(current);
                    }
                    dataArrivedNew(list);
                    // Stopping the spinner is posted only while the fragment is attached, since
                    // mSwipeRefreshLayout belongs to its view.
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Requests both balances for this game and role. On the handler it stores the daily gift value
     * later given to the power dialog, updates the counters and level text through
     * updateAiChatValue, and loads the coin icon into mEnegerIcon.
     */
    private void getAiChatCoin() {
        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/ai-chat/coin";
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", mGameId + "");
        params.put("roleId", mRoleId + "");
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AiChatCoinBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
            @Override
            public void onResponse(AiChatCoinBean response) {
                if (response != null && response.getData() != null) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDailyGiftCoin = response.getData().getDailyGiftCoin();
                                updateAiChatValue(response.getData().getGameAiCoin(), response.getData().getPlatformAiCoin(), response.getData().getLevelDesc());
                                mCoinIcon = response.getData().getCoinIcon();
                                ImageLoadManager.getInstance().loadBoxCover(2, AiChatPageFragment.this, mCoinIcon, mEnegerIcon);
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Prefetches the gift hint and list into fields. showGiftDialog fetches them again before
     * opening, so this result only fills the fields earlier.
     */
    private void getAiChatGifts(int gameId) {
        String url = "http://portal.example/avg-portal-api/game/" + gameId + "/role/" + mRoleId + "/gift";
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", gameId + "");
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AiChaGiftsBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
            @Override
            public void onResponse(AiChaGiftsBean bean) {
                if (bean != null && bean.getData() != null) {
                    mGiftTitle = bean.getData().getHint();
                    mGiftList = bean.getData().getGiftList();
                }
            }
        });
    }
    /**
     * Fetches retrain candidates for reply msgId. Rows with text and isManual != 1 go to the
     * candidate list; the row whose text equals the shown reply is marked selected and becomes
     * mCurrentTrainBean and mSelectTrainMsg, so confirming without another choice compares equal
     * and sends nothing. The isManual == 1 row becomes mWriteTrainBean. A reply without a list but
     * with a state shows its message and removes the overlay.
     */
    private void getAiChatTrains(int gameId, int roleId, String msgId, AiChatMsgListBean.DataBean.ListBean dataBean) {
        String url = "http://portal.example/avg-portal-api/game/" + gameId + "/role/" + roleId + "/ai-chat/train";
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", gameId + "");
        params.put("roleId", roleId + "");
        params.put("id", msgId);
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AiChatTrainsBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
            @Override
            public void onResponse(AiChatTrainsBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    List<AiChatTrainsBean.DataBean.ListBean> list = new ArrayList<>();
                    for (AiChatTrainsBean.DataBean.ListBean trainBean: bean.getData().getList()) {
                        if (!TextUtils.isEmpty(trainBean.getMsg()) && trainBean.getIsManual() != 1) {
                            list.add(trainBean);
                        }
                        // Runs for every row, the manual one included, and needs dataBean.getMsg()
                        // to be non-null.
                        if (dataBean.getMsg().equals(trainBean.getMsg())) {
                            trainBean.select = true;
                            mCurrentTrainBean = trainBean;
                            mSelectTrainMsg = trainBean.getMsg();
                        }
                        if (trainBean.getIsManual() == 1) {
                            mWriteTrainBean = trainBean;
                        }
                    }
                    // The candidate list is replaced on the handler and only while attached.
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mTrainAdapter != null) {
                                    mTrainAdapter.clearData();
                                    mTrainAdapter.addData(list);
                                    // The write row first shows the manual text unchecked, then
                                    // checked when that text equals the current reply.
                                    if (mWriteTrainBean != null) {
                                        tvInput.setText(mWriteTrainBean.getMsg());
                                        mTrainWriteSelect.setVisibility(View.VISIBLE);
                                        mTrainWriteSelect.setImageResource(R.drawable.cart_unselect);
                                    }
                                    if (mWriteTrainBean != null) {
                                        if (dataBean.getMsg().equals(mWriteTrainBean.getMsg())) {
                                            if (tvInput != null) {
                                                tvInput.setText(mWriteTrainBean.getMsg());
                                                mTrainWriteSelect.setVisibility(View.VISIBLE);
                                                mTrainWriteSelect.setImageResource(R.drawable.cart_select);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                    // The unfiltered list is cached so handleTrainView can fill the overlay at
                    // once the next time.
                    cacheTrains = bean.getData().getList();
                } else if (bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mContainer != null) {
                                    mContainer.removeView(mTrainDialog);
                                }
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * One poll step. With nothing pending it removes the typing placeholder from the data without
     * notifying the adapter and ends the chain. Otherwise all pending ids are sent comma-joined,
     * and each returned reply clears the sent id it answers. A response with data posts the next
     * step after 2000 ms, so the chain runs until a step finds the list empty; a failed request
     * goes to loadDataFail and posts no next step.
     */
    private void startAiMsgPoll() {
        if (mPenddingIds.isEmpty()) {
            if (isAdded() && mAdapter.getData().contains(mInputtingMsg)) {
                mAdapter.getData().remove(mInputtingMsg);
            }
            mIsChatPolling = false;
            return;
        }
        mIsChatPolling = true;
        // A fresh runnable for each step; the response handler posts it to schedule the next one.
        mAiChatPollRunnable = new Runnable() {
            @Override
            public void run() {
                startAiMsgPoll();
            }
        };
        StringBuilder ids = new StringBuilder();
        // Joins without a trailing comma: pending U12 and U15 become "U12,U15".
        for (int i=0; i<mPenddingIds.size(); i++) {
            String id = mPenddingIds.get(i);
            if (i == mPenddingIds.size()-1) {
                ids.append(id);
            } else {
                ids.append(id + ",");
            }
        }
        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/role/" + mRoleId + "/ai-chat/rsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", ids.toString());
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AiChatMsgListBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
            @Override
            public void onResponse(AiChatMsgListBean bean) {
                if (bean != null && bean.getData() != null) {
                    for (AiChatMsgListBean.DataBean.ListBean item: bean.getData().getList()) {
                        if (item != null) {
                            // a reply id R<n> or S<n> answers the pending sent id U<n>
                            if (item.getId().contains("R")) {
                                // Splitting "R57" on R gives ["", "57"], so split[1] is 57 and the
                                // answered pending id is U57; S-prefixed ids are matched the same
                                // way.
                                String[] split = item.getId().split("R");
                                if (split != null && split.length > 1) {
                                    String uid = "U" + split[1];
                                    if (mPenddingIds.contains(uid)) {
                                        mPenddingIds.remove(uid);
                                    }
                                }
                            } else if (item.getId().contains("S")) {
                                String[] split = item.getId().split("S");
                                if (split != null && split.length > 1) {
                                    String uid = "U" + split[1];
                                    if (mPenddingIds.contains(uid)) {
                                        mPenddingIds.remove(uid);
                                    }
                                }
                            }
                        }
                        // Any returned item clears the candidate cache, the manual entry and the
                        // retrain choice, so the next overlay fetches fresh candidates.
                        cacheTrains = null;
                        mWriteTrainBean = null;
                        mSelectTrainIndex = -1;
                        mSelectTrainMsg = "";
                    }
                    // Posted before the UI update and without an isAdded check, so the chain
                    // continues while detached until onDestroyView's cleared list makes the next
                    // step stop.
                    if (mHandler != null && mAiChatPollRunnable != null) {
                        mHandler.postDelayed(mAiChatPollRunnable, 2000);
                    }
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Balances in the poll reply refresh the counters and the values
                                // that gate sending.
                                updateAiChatValue(bean.getData().getGameAiCoin(),  bean.getData().getPlatformAiCoin(), bean.getData().getLevelDesc());
                                // Only items with text are shown, although every returned item was
                                // used above to clear pending ids.
                                List<AiChatMsgListBean.DataBean.ListBean> list = new ArrayList<>();
                                for (AiChatMsgListBean.DataBean.ListBean item: bean.getData().getList()) {
                                    if (!TextUtils.isEmpty(item.getMsg())) {
                                        list.add(item);
                                    }
                                }
                                // While ids are still pending the placeholder is kept last: with
                                // new items and the placeholder already shown, it is removed and
                                // added again after them; with no new items it is added only when
                                // missing. With nothing pending every occurrence is removed.
                                if (mPenddingIds.size() > 0) {
                                    if (bean.getData().getList().size() > 0) {
                                        if (!mAdapter.getData().contains(mInputtingMsg)) {
                                            list.add(mInputtingMsg);
                                        } else {
                                            mAdapter.getData().remove(mInputtingMsg);
                                            list.add(mInputtingMsg);
                                        }
                                    } else {
                                        if (!mAdapter.getData().contains(mInputtingMsg)) {
                                            list.add(mInputtingMsg);
                                        }
                                    }
                                } else {
                                    while (mAdapter.getData().contains(mInputtingMsg)) {
                                        mAdapter.getData().remove(mInputtingMsg);
                                    }
                                }
                                // The new items go to the base class through dataArrived, and the
                                // list then scrolls to the bottom.
                                dataArrived(list);
                                smoothScrollBottom();
                            }
                        });
                    }
                } else if (bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                }
            }
        });
    }
    /**
     * The candidate last chosen, or the one matching the current reply; confirmTran sends its text
     * when no custom text is set.
     */
    AiChatTrainsBean.DataBean.ListBean mCurrentTrainBean;
    TrainAdapter mTrainAdapter;
    /**
     * Builds the retrain overlay for the reply bean at data index position and adds it over
     * mContainer at full size. The candidate list fills from cacheTrains when it has entries,
     * otherwise from four placeholder rows, and getAiChatTrains replaces them when the real
     * candidates arrive. A backdrop tap closes the overlay; confirm sends a retrain only when the
     * chosen text differs from the reply.
     */
    private void handleTrainView(String msgId, AiChatMsgListBean.DataBean.ListBean bean, int position) {
        mTrainDialog = mInflater.inflate(R.layout.dialog_ai_chat_train_layout, null, false);
        RecyclerView trainRecycler = (RecyclerView) mTrainDialog.findViewById(R.id.ai_chat_train_panel);
        trainRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        List<AiChatTrainsBean.DataBean.ListBean> dataList = new ArrayList<>();
        trainRecycler.setAdapter(mTrainAdapter = new TrainAdapter(getActivity()));
        // From the cache the same filtering and selection rules apply as in getAiChatTrains, so
        // the overlay looks the same before the fresh list arrives.
        if (cacheTrains != null && cacheTrains.size() > 0) {
            for (AiChatTrainsBean.DataBean.ListBean trainBean: cacheTrains) {
                if (!TextUtils.isEmpty(trainBean.getMsg()) && trainBean.getIsManual() != 1) {
                    dataList.add(trainBean);
                }
                if (bean.getMsg().equals(trainBean.getMsg())) {
                    trainBean.select = true;
                    mCurrentTrainBean = trainBean;
                }
                if (trainBean.getIsManual() == 1) {
                    mWriteTrainBean = trainBean;
                }
            }
            if (mTrainAdapter != null) {
                mTrainAdapter.clearData();
                mTrainAdapter.addData(dataList);
                if (mWriteTrainBean != null) {
                    tvInput.setText(mWriteTrainBean.getMsg());
                    mTrainWriteSelect.setVisibility(View.VISIBLE);
                    mTrainWriteSelect.setImageResource(R.drawable.cart_unselect);
                }
                if (mWriteTrainBean != null) {
                    if (bean.getMsg().equals(mWriteTrainBean.getMsg())) {
                        if (tvInput != null) {
                            tvInput.setText(mWriteTrainBean.getMsg());
                            mTrainWriteSelect.setVisibility(View.VISIBLE);
                            mTrainWriteSelect.setImageResource(R.drawable.cart_select);
                        }
                    }
                }
            }
        } else {
            // Placeholder rows: row 0 shows the current reply, rows 1 to 3 show a waiting text and
            // get init = true so TrainItemViewHolder greys them.
            for (int i=0; i<4; i++) {
                AiChatTrainsBean.DataBean.ListBean listBean = new AiChatTrainsBean.DataBean.ListBean();
                // Role names longer than 5 characters are cut: a 7-character name keeps its first
                // 5 characters followed by two dots.
                if (mRoleName.length() > 5) {
                    listBean.setMsg(mRoleName.substring(0, 5) + "..正在奋笔疾书，请稍候…");
                } else {
                    listBean.setMsg(mRoleName + "正在奋笔疾书，请稍候…");
                }
                if (i != 0) {
                    listBean.init = true;
                } else {
                    listBean.setMsg(bean.getMsg());
                }
                dataList.add(listBean);
            }
            mTrainAdapter.addData(dataList);
        }
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        getAiChatTrains(mGameId, mRoleId, msgId, bean);
        mContainer.addView(mTrainDialog, layoutParams1);
        // A tap on the overlay outside its panel removes it without sending anything.
        mTrainDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContainer.removeView(mTrainDialog);
            }
        });

        if (mAppraiseWindow != null && mAppraiseWindow.isShowing()) {
            mAppraiseWindow.dismiss();
        }

        TextView trainTitle = (TextView) mTrainDialog.findViewById(R.id.tv_train_title);
        // Both titles use the same 5-character cut of the role name as the waiting rows.
        if (mRoleName.length() > 5) {
            trainTitle.setText("对回答不满意？来帮" + mRoleName.substring(0, 5) + "..选一句重说吧~");
        } else {
            trainTitle.setText("对回答不满意？来帮" + mRoleName + "选一句重说吧~");
        }
        TextView writeTitle = (TextView) mTrainDialog.findViewById(R.id.tv_write_title);
        if (mRoleName.length() > 5) {
            writeTitle.setText("没有合适的选项，直接替" + mRoleName.substring(0, 5) + "..写一句吧");
        } else {
            writeTitle.setText("没有合适的选项，直接替" + mRoleName + "写一句吧");
        }
        mTrainWriteSelect = (ImageView) mTrainDialog.findViewById(R.id.ai_write_select);

        TextView confirmTran =  (TextView) mTrainDialog.findViewById(R.id.confirm_tran);
        mLlAiWrite = (LinearLayout) mTrainDialog.findViewById(R.id.ll_ai_write);
        // Choosing the write row makes the manual entry's text the custom choice, sets the index
        // to -1 and unchecks every candidate; without a manual entry the tap does nothing.
        mLlAiWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWriteTrainBean != null) {
                    tvInput.setTextColor(Color.parseColor("#333333"));
                    tvInput.setText(mWriteTrainBean.getMsg());
                    mSelectTrainMsg = mWriteTrainBean.getMsg();
                    mCurrentTrainBean = mWriteTrainBean;
                    mSelectTrainIndex = -1;
                    mTrainWriteSelect.setVisibility(View.VISIBLE);
                    mTrainWriteSelect.setImageResource(R.drawable.cart_select);
                    for (AiChatTrainsBean.DataBean.ListBean info: mTrainAdapter.getData()) {
                        info.select = false;
                    }
                    mTrainAdapter.notifyDataSetChanged();
                }
            }
        });
        tvInput = (TextView) mTrainDialog.findViewById(R.id.tv_input);
        // Tapping the input opens AiChatInputDialog. Its callback with non-empty text makes that
        // text the custom choice, unchecks every candidate, checks the write row and writes the
        // text into mWriteTrainBean; empty text clears both the custom text and the index.
        tvInput.setOnClickListener(new AiChatInputDialog(AiChatPageFragment.this, bean, msgId, position) {
            @Override
            public void callBackInput(String train, AiChatMsgListBean.DataBean.ListBean bean, String msgId, int index) {
                if (!TextUtils.isEmpty(train)) {
                    mSelectTrainIndex = -1;
                    mSelectTrainMsg = train;
                    for (AiChatTrainsBean.DataBean.ListBean info: mTrainAdapter.getData()) {
                        info.select = false;
                    }
                    tvInput.setTextColor(Color.parseColor("#333333"));
                    mTrainWriteSelect.setVisibility(View.VISIBLE);
                    mTrainWriteSelect.setImageResource(R.drawable.cart_select);
                    tvInput.setText(mSelectTrainMsg);

                    mWriteTrainBean.setMsg(mSelectTrainMsg);
                    mTrainAdapter.notifyDataSetChanged();
                    return;
                }
                mSelectTrainIndex = -1;
                mSelectTrainMsg = "";
            }
        });
        // Custom text wins. With mSelectTrainMsg empty the chosen candidate is sent by index and
        // its text kept for the local update; otherwise the custom text is sent with index -1.
        // Text equal to the current reply sends nothing, and the overlay closes in every case.
        confirmTran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mSelectTrainMsg)) {
                    if (!mCurrentTrainBean.getMsg().equals(bean.getMsg())) {
                        trainAiMsg(msgId, mSelectTrainIndex, "", mCurrentTrainBean.getMsg(), bean, position);
                    }
                } else {
                    if (!mSelectTrainMsg.equals(bean.getMsg())) {
                        trainAiMsg(msgId, -1, mSelectTrainMsg, "", bean, position);
                    }
                }
                if (mContainer != null) {
                    mContainer.removeView(mTrainDialog);
                }
            }
        });
    }
    /**
     * Returns from report, feedback or share mode: redraws rows without checkboxes, restores the
     * input bar and chat header, hides the emoji panel without opening the keyboard, and empties
     * both selection lists.
     */
    private void resetPageNormal() {
        mPageState = PAGE_STATE_NORMAL;
        mAdapter.notifyDataSetChanged();
        mBottomReport.setVisibility(View.GONE);
        mReplayLayout.setVisibility(View.VISIBLE);
        showEmotionList(false, false);
        mChatHeaderLayout.setVisibility(View.VISIBLE);
        mReportHeaderLayout.setVisibility(View.GONE);
        mReportIds.clear();
        mShareMsgs.clear();
    }
    /**
     * Holder for TYPE_LOADING_MORE rows; binding it calls loadMore, which both adapters here leave
     * empty.
     */
    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }
    /**
     * Runs action on the handler only when the real-name lookup returns a non-empty certificate
     * number. A reply without data opens a RealNameAuthDialog unless one is already showing. A
     * failed lookup, or data with an empty number, does nothing, so the action is dropped in those
     * cases.
     */
    public void beforeRealNameCheck(Runnable action) {
        HashMap<String, String> params = new HashMap<>();
        com.netease.avg.sdk.net.OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/real-name/authentication", params,
                new com.netease.avg.sdk.net.ResultCallback<RealNameAuthInfo>() {
                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onResponse(RealNameAuthInfo response) {
                        if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getCertNum())) {
                            if (isAdded() && mHandler != null) {
                                mHandler.post(action);
                            }
                        }
                        if (response != null && response.getData() == null) {
                            if (isAdded() && mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mRealNameAuthDialog == null || !mRealNameAuthDialog.isShowing()) {
                                            mRealNameAuthDialog = new RealNameAuthDialog(getActivity(), 4, "", null);
                                            mRealNameAuthDialog.show();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
        );
    }
    @OnClick({2131231822, 2131232448, 2131231471, 2131231521, 2131232896, 2131232891, 2131231502, 2131231958,
            2131232594})
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            // The energy panel and the gift button both open the gift dialog.
            case R.id.eneger_panel:
            case com.netease.avg.a13.R.id.send_gift:
                showGiftDialog();
                break;
            // Taps within 1000 ms of the last accepted one are ignored. With both balances at 0 or
            // less the gift dialog opens instead and lastClickTime is not updated. Empty text
            // after trim gets a toast; otherwise the real-name check runs first, and askToAi reads
            // the input when the check passes, not at tap time.
            case R.id.send_reply:
                if (System.currentTimeMillis() - lastClickTime <= MIN_DOUBLE_CLICK_TIME) {
                    Log.e("AiChatPageFragment", "---忽略多次快速点击---");
                    return;
                }
                if (mEngerValue <= 0 && mPowerValue <= 0) {
                    showGiftDialog();
                    return;
                }
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    beforeRealNameCheck(new Runnable() {
                        @Override
                        public void run() {
                            askToAi(mGameId, mRoleId, mEditText.getText().toString());
                        }
                    });
                } else {
                    ToastUtil.getInstance().toast("发送内容不可为空");
                }
                lastClickTime = System.currentTimeMillis();
                break;
            // With the emoji panel hidden the tap shows it and hides the keyboard; with it shown
            // the tap hides it and opens the keyboard.
            case R.id.face:
                if (mA13EmojiView.getVisibility() == View.GONE) {
                    showEmotionList(true, false);
                } else {
                    showEmotionList(false, true);
                }
                break;
            case R.id.power_panel:
                showPowerDialog();
                break;
            // runnable1 is handed to CommonUtil.canSpeech; when it runs, the keyboard opens and
            // the mask is hidden so later taps reach the input.
            case R.id.edit_text_mask:
                Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        showEmotionList(false, true);
                        mEditTextMask.setVisibility(View.GONE);
                    }
                };
                CommonUtil.canSpeech(getActivity(), runnable1);
                break;
            default:
                break;
        }
    }
    /**
     * Fetches the gifts again on each call and opens a new AiChatGiftDialog built from the fresh
     * list, the current mPowerValue, the coin icon and the ids. A reply without data, or one
     * arriving while detached, opens nothing.
     */
    private void showGiftDialog() {
        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/role/" + mRoleId + "/gift";
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", mGameId + "");
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AiChaGiftsBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
            @Override
            public void onResponse(AiChaGiftsBean bean) {
                if (bean != null && bean.getData() != null) {
                    mGiftTitle = bean.getData().getHint();
                    mGiftList = bean.getData().getGiftList();
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mChatGiftDialog = new AiChatGiftDialog(getActivity(), mGiftList, mGiftTitle, mPowerValue, mCoinIcon, mGameId, mRoleId);
                                if (!mChatGiftDialog.isShowing()) {
                                    mChatGiftDialog.show();
                                }
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Created once and reused, so it keeps the mDailyGiftCoin value present when it was first
     * built.
     */
    private void showPowerDialog() {
        if (mPowerDialog == null) {
            mPowerDialog = new AiChatPowerTipsDialog(getActivity(), mDailyGiftCoin);
        }
        if (!mPowerDialog.isShowing()) {
            mPowerDialog.show();
        }
    }
    /**
     * Needs mCommentEditViewUtil non-null; it is set to null at the end, so a second call without
     * a new util would throw NullPointerException.
     */
    final void dissMissEditView() {
        mCommentEditViewUtil.showKeyBoardNew(false);
        mCommentEditViewUtil.showEmotionList(false, false, false);
        mContainer.removeView(mCommentEditView);
        mCommentEditViewUtil.destroy();
        mCommentEditViewUtil = null;
    }
    /**
     * Chat list adapter: data rows followed by exactly one footer slot. Each row's type comes from
     * beanType first and then from the letter in its id.
     */
    class Adapter extends BasePageRecyclerViewAdapter<AiChatMsgListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }
        /**
         * Always one more than the data size: 5 messages give 6 rows with the footer at position
         * 5, and an empty list still shows the footer at position 0.
         */
        @Override
        public int getItemCount() {
            return mAdapterData.size() + 1;
        }
        @Override
        public boolean hasMore() {
            return false;
        }
        @Override
        public void loadMore() {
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
         * For data positions beanType wins, so the notice rows, whose ids are "R", become notice
         * types. Next an id containing S means an upgrade row, then R a reply, then U a sent
         * message; an id holding both S and R therefore counts as S. A bean matching none, for
         * example one with an empty id, falls to TYPE_ITEM and is drawn by ItemViewHolder. Past
         * the data, position 0 with no data and the last slot are footers.
         */
        @Override
        public int getItemViewType(int position) {
            if (getData() != null && position < getData().size()) {
                if (getData().get(position) != null && getData().get(position).beanType == MSG_TYPE_SYSTEM_NOTICE) {
                    return CHAT_SYSTEM_ITEM;
                } else if (getData().get(position) != null && getData().get(position).beanType == MSG_TYPE_APP_NOTICE) {
                    return CHAT_APP_ITEM;
                } else if (getData().get(position) != null && !TextUtils.isEmpty(getData().get(position).getId()) && getData().get(position).getId().contains("S")) {
                    return CHAT_APP_UPGRADE;
                } else if (getData().get(position) != null && !TextUtils.isEmpty(getData().get(position).getId()) && getData().get(position).getId().contains("R")) {
                    return CHAT_MSG_RECEIVE;
                } else if (getData().get(position) != null && !TextUtils.isEmpty(getData().get(position).getId()) && getData().get(position).getId().contains("U")) {
                    return CHAT_MSG_SEND;
                }
            } else if (position == 0) {
                if (hasHeader()) {
                    return TYPE_HEADER;
                } else if (mAdapterData != null && getDataSize() == 0) {
                    return TYPE_FOOTER;
                }
            } else if (position == 1) {
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return TYPE_FOOTER;
                }
            } else if (position == getItemCount() - 1) {
                // the trailing slot is the footer
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }
        /**
         * Each chat type gets its own holder. Send, reply and fallback rows share one layout and
         * differ only in which half the holder shows.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_ITEM) {
                if (viewType == TYPE_LOADING_MORE) {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                } else if (viewType == TYPE_FOOTER) {
                    View view = mInflater.inflate(R.layout.ai_chat_fooder_layout, parent, false);
                    return new FooterViewHolder(view);
                } else if (viewType == CHAT_SYSTEM_ITEM) {
                    View view = mInflater.inflate(R.layout.ai_chat_system_notice_layout, parent, false);
                    return new SystemNoticeViewHolder(view);
                } else if (viewType == CHAT_APP_ITEM) {
                    View view = mInflater.inflate(R.layout.ai_chat_app_notice_layout, parent, false);
                    return new AppNoticeViewHolder(view);
                } else if (viewType == CHAT_APP_UPGRADE) {
                    View view = mInflater.inflate(R.layout.ai_chat_upgrade_layout, parent, false);
                    return new UpgradeViewHolder(view);
                } else if (viewType == CHAT_MSG_SEND) {
                    View view = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                    return new SendItemViewHolder(view);
                } else if (viewType == CHAT_MSG_RECEIVE) {
                    View view = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                    return new ReceiveItemViewHolder(view);
                }
                View view = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
                return new ItemViewHolder(view);
            }
            View view = mInflater.inflate(R.layout.ai_chat_item_layout, parent, false);
            return new ItemViewHolder(view);
        }
        /**
         * Data holders index mAdapterData by position directly, which works because all data rows
         * come before the footer. An exception while binding is caught and dropped, so one failing
         * row does not propagate the error to RecyclerView.
         */
        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder  holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    AiChatMsgListBean.DataBean.ListBean bean = mAdapterData.get(position);
                    ( (ItemViewHolder) holder).bindView(bean, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ( (FooterViewHolder) holder).bindView(position);
                } else if (holder instanceof AppNoticeViewHolder) {
                    ( (AppNoticeViewHolder) holder).bindView();
                } else if (holder instanceof SystemNoticeViewHolder) {
                    ( (SystemNoticeViewHolder) holder).bindView();
                } else if (holder instanceof SendItemViewHolder) {
                    AiChatMsgListBean.DataBean.ListBean bean = mAdapterData.get(position);
                    ( (SendItemViewHolder) holder).bindView(bean, position);
                } else if (holder instanceof ReceiveItemViewHolder) {
                    AiChatMsgListBean.DataBean.ListBean bean = mAdapterData.get(position);
                    ( (ReceiveItemViewHolder) holder).bindView(bean, position);
                } else if (holder instanceof UpgradeViewHolder) {
                    AiChatMsgListBean.DataBean.ListBean bean = mAdapterData.get(position);
                    ( (UpgradeViewHolder) holder).bindView(bean, position);
                }
            } catch (Exception e) {
            }
        }
        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }
        /**
         * Footer holder that, when bound, shows only the view with id type_3, held as mType2, and
         * hides the other two.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType0;
            View mType1;
            View mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null){
                    mType0 = view.findViewById(R.id.type_0);
                    mType1 = view.findViewById(R.id.type_1);
                    mType2 = view.findViewById(R.id.type_3);
                }
            }

            public void bindView(int position) {
                // Only mType0 is null-checked; the layout is expected to hold all three views.
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }
        /**
         * After the base handling, viewRecycled is given the list for every recycled row.
         */
        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * Static notice row; nothing is bound.
     */
    class AppNoticeViewHolder extends BaseRecyclerViewHolder {
        public AppNoticeViewHolder(View view) {
            super(view);
        }
        public void bindView() {
        }
    }
    /**
     * Static notice row; nothing is bound.
     */
    class SystemNoticeViewHolder extends BaseRecyclerViewHolder {
        public SystemNoticeViewHolder(View view) {
            super(view);
        }
        public void bindView() {
        }
    }
    /**
     * Holder for S-prefixed rows, which show only the message text.
     */
    class UpgradeViewHolder extends BaseRecyclerViewHolder {
        TextView mUpgrade;
        public UpgradeViewHolder(View view) {
            super(view);
            mView = view;
            mUpgrade = (TextView) mView.findViewById(R.id.tv_upgrade);
        }
        public void bindView(AiChatMsgListBean.DataBean.ListBean bean, int idx) {
            if (bean!=null) {
                mUpgrade.setText(bean.getMsg());
            }
        }
    }
    /**
     * Binds reply rows: the checkbox for the current mode, appraisal and retrain icons, the
     * long-press popup, and the bubble with the role avatar.
     */
    class ReceiveItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView imageSend;
        A13RichView sendChatContent;
        RelativeLayout sendRl;
        RoundImageView imageReceive;
        A13RichView receiveChatContent;
        RelativeLayout receiveRl;
        ImageView chatSelect;
        ImageView sendMsgFail;
        RelativeLayout mMsgPanel;
        ImageView receiveLike;
        ImageView receiveTrain;
        public ReceiveItemViewHolder(View view) {
            super(view);
            mView = view;
            imageSend = (RoundImageView) mView.findViewById(R.id.image_send);
            sendChatContent = (A13RichView) mView.findViewById(R.id.send_chat_content);
            sendRl = (RelativeLayout) mView.findViewById(R.id.rl_send_msg);
            imageReceive = (RoundImageView) mView.findViewById(R.id.image_receive);
            receiveChatContent = (A13RichView) mView.findViewById(R.id.receive_chat_content);
            receiveRl = (RelativeLayout) mView.findViewById(R.id.rl_receive_msg);
            chatSelect = (ImageView) mView.findViewById(R.id.ai_chat_select);
            sendMsgFail = (ImageView) mView.findViewById(R.id.send_msg_fail);
            mMsgPanel = (RelativeLayout) mView.findViewById(R.id.msg_panel);
            receiveLike = (ImageView) mView.findViewById(R.id.receive_ic_like);
            receiveTrain = (ImageView) mView.findViewById(R.id.receive_ic_train);
        }
        public void bindView(AiChatMsgListBean.DataBean.ListBean bean, int idx) {
            mMsgPanel.setVisibility(View.VISIBLE);
            // In a selection mode every row except the typing placeholder gets a checkbox state.
            if (mPageState != PAGE_STATE_NORMAL && bean.beanType != MSG_TYPE_INPUTING) {
                // Report and feedback disable unselected rows once 20 ids are chosen (size > 19);
                // share does so once more than 30 beans are chosen.
                if (mPageState != PAGE_STATE_SHARE && mReportIds.size() > 19 && !mReportIds.contains(bean.getId())) {
                    chatSelect.setImageResource(R.drawable.ai_msg_canot_select);
                    chatSelect.setEnabled(false);
                } else if (mPageState == PAGE_STATE_SHARE && mShareMsgs.size() > 30 && !mShareMsgs.contains(bean)) {
                    chatSelect.setImageResource(R.drawable.ai_msg_canot_select);
                    chatSelect.setEnabled(false);
                } else if (mPageState == PAGE_STATE_FEEDBACK || mPageState == PAGE_STATE_REPORT) {
                    chatSelect.setEnabled(true);
                    chatSelect.setVisibility(View.VISIBLE);
                    if (mReportIds.contains(bean.getId())) {
                        chatSelect.setImageResource(R.drawable.cart_select);
                    } else {
                        chatSelect.setImageResource(R.drawable.cart_unselect);
                    }
                    // A row tap toggles its id in mReportIds, then redraws every row so the 20-id
                    // limit is checked again on each.
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mReportIds.contains(bean.getId())) {
                                chatSelect.setImageResource(R.drawable.cart_unselect);
                            } else {
                                chatSelect.setImageResource(R.drawable.cart_select);
                            }
                            if (!mReportIds.contains(bean.getId())) {
                                mReportIds.add(bean.getId());
                            } else {
                                mReportIds.remove(bean.getId());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (mPageState == PAGE_STATE_SHARE) {
                    chatSelect.setEnabled(true);
                    chatSelect.setVisibility(View.VISIBLE);
                    if (mShareMsgs.contains(bean)) {
                        chatSelect.setImageResource(R.drawable.cart_select);
                    } else {
                        chatSelect.setImageResource(R.drawable.cart_unselect);
                    }
                    // Share works per exchange: the number after R, S or U is taken from the
                    // tapped id and every loaded bean whose id contains it is added, or removed
                    // when the tapped bean was already selected. Tapping R57 therefore selects or
                    // clears both U57 and R57.
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mShareMsgs.contains(bean)) {
                                chatSelect.setImageResource(R.drawable.cart_unselect);
                            } else {
                                chatSelect.setImageResource(R.drawable.cart_select);
                            }
                            if (!mShareMsgs.contains(bean)) {
                                String id = bean.getId();
                                String lastId = "";
                                if (id.contains("R")) {
                                    String[] split = id.split("R");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                } else if (id.contains("S")) {
                                    String[] split = id.split("S");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                } else if (id.contains("U")) {
                                    String[] split = id.split("U");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                }
                                for (int i=0; i<mAdapter.getDataSize(); i++) {
                                    AiChatMsgListBean.DataBean.ListBean item = mAdapter.getData().get(i);
                                    if (item.getId().contains(lastId) && !mShareMsgs.contains(item)) {
                                        mShareMsgs.add(item);
                                    }
                                }
                            } else {
                                String id = bean.getId();
                                String lastId = "";
                                if (id.contains("R")) {
                                    String[] split = id.split("R");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                } else if (id.contains("S")) {
                                    String[] split = id.split("S");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                } else if (id.contains("U")) {
                                    String[] split = id.split("U");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                }
                                for (int i=0; i<mAdapter.getDataSize(); i++) {
                                    AiChatMsgListBean.DataBean.ListBean item = mAdapter.getData().get(i);
                                    if (item.getId().contains(lastId) && mShareMsgs.contains(item)) {
                                        mShareMsgs.remove(item);
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                chatSelect.setVisibility(View.GONE);
            }
            // The like icon only marks an existing appraisal; tapping it sends appraisal 0, which
            // clears it.
            receiveLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appraiseMsg(bean, 0, idx);
                }
            });
            // Appraisal 1 is up and 2 is down, matching the values the popup sends.
            if (bean.getAppraise() == 1) {
                receiveLike.setVisibility(View.VISIBLE);
                receiveLike.setImageResource(R.drawable.ai_msg_up_show_icon);
            } else if (bean.getAppraise() == 2) {
                receiveLike.setVisibility(View.VISIBLE);
                receiveLike.setImageResource(R.drawable.ai_msg_down_show_icon);
            } else {
                receiveLike.setVisibility(View.GONE);
            }
            // A positive lastTrainFlag means the reply was retrained; trainAiMsg sets 1 for custom
            // text and 2 for a candidate.
            if (bean.getLastTrainFlag() > 0) {
                receiveTrain.setImageResource(R.drawable.ic_trained);
                receiveTrain.setVisibility(View.VISIBLE);
            } else {
                receiveTrain.setVisibility(View.GONE);
            }
            // Trainable only if the server allows it, the row is the last data item and the reply
            // is at most 1,800,000 ms (30 minutes) old: a reply stamped 20 minutes ago qualifies,
            // one from 31 minutes ago does not. Such a row becomes mLastTrainMsg.
            if (bean.getCanTrain() == 1 && idx == mAdapter.getDataSize() - 1 && System.currentTimeMillis() - bean.getTmst() <= 1800000L) {
                if (bean.getLastTrainFlag() > 0) {
                    receiveTrain.setImageResource(R.drawable.ic_trained);
                    receiveTrain.setVisibility(View.VISIBLE);
                } else {
                    receiveTrain.setImageResource(R.drawable.ic_can_train);
                    receiveTrain.setVisibility(View.VISIBLE);
                }
                mLastTrainMsg = bean;
            }
            // The tap checks trainability again without the age limit, then closes keyboard and
            // emoji panel before the overlay opens.
            receiveTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getCanTrain() == 1 && idx == mAdapter.getDataSize() - 1) {
                        CommonUtil.hideSoftInput(mEditText, getActivity());
                        mA13EmojiView.setVisibility(View.GONE);
                        mFace.setImageResource(R.drawable.edit_emoji_new);
                        mEditText.clearFocus();

                        handleTrainView(bean.getId(), bean, idx);
                    }
                }
            });
            // The action popup is attached only in normal mode; in a selection mode taps toggle
            // selection instead.
            if (mPageState == PAGE_STATE_NORMAL) {
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        boolean hasTrain = false;
                        if (bean.getCanTrain() == 1 && idx == mAdapter.getDataSize() - 1 && System.currentTimeMillis() - bean.getTmst() <= 1800000L) {
                            hasTrain = true;
                        }
                        View appraiseV;
                        // Trainable replies use the popup layout that has a train row, which is
                        // made visible below.
                        if (hasTrain) {
                            appraiseV = LayoutInflater.from(getContext()).inflate(R.layout.chat_ai_pop_appraise_layout_2, null);
                        } else {
                            appraiseV = LayoutInflater.from(getContext()).inflate(R.layout.chat_ai_pop_appraise_layout, null);
                        }
                        LinearLayout up = (LinearLayout) appraiseV.findViewById(R.id.up_layout);
                        TextView upText = (TextView) appraiseV.findViewById(R.id.up_tv);
                        ImageView upImage = (ImageView) appraiseV.findViewById(R.id.up_iv);
                        LinearLayout down = (LinearLayout) appraiseV.findViewById(R.id.down_layout);
                        TextView downText = (TextView) appraiseV.findViewById(R.id.down_tv);
                        ImageView downImage = (ImageView) appraiseV.findViewById(R.id.down_iv);

                        LinearLayout share = (LinearLayout) appraiseV.findViewById(R.id.share_layout);
                        share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.hideSoftInput(mEditText, getActivity());
                                mA13EmojiView.setVisibility(View.GONE);
                                mFace.setImageResource(R.drawable.edit_emoji_new);
                                mEditText.clearFocus();

                                // Entering share mode preselects the pressed message's whole
                                // exchange, by the same number rule as the row tap, and swaps the
                                // input bar for the action bar.
                                mPageState = PAGE_STATE_SHARE;
                                String id = bean.getId();
                                String lastId = "";
                                if (id.contains("R")) {
                                    String[] split = id.split("R");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                } else if (id.contains("S")) {
                                    String[] split = id.split("S");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                } else if (id.contains("U")) {
                                    String[] split = id.split("U");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                }
                                for (int i=0; i<mAdapter.getDataSize(); i++) {
                                    AiChatMsgListBean.DataBean.ListBean item = mAdapter.getData().get(i);
                                    if (item.getId().contains(lastId)) {
                                        if (!mShareMsgs.contains(item)) {
                                            mShareMsgs.add(item);
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                                mBottomReport.setVisibility(View.VISIBLE);
                                mReplayLayout.setVisibility(View.GONE);
                                mTvBottomReport.setText("生成长图分享");
                                showEmotionList(false, false);
                                mChatHeaderLayout.setVisibility(View.GONE);
                                mReportHeaderLayout.setVisibility(View.VISIBLE);
                                mReportTitle.setText("分享");
                                if (mAppraiseWindow != null && mAppraiseWindow.isShowing()) {
                                    mAppraiseWindow.dismiss();
                                }
                            }
                        });
                        LinearLayout report = (LinearLayout) appraiseV.findViewById(R.id.report_layout);
                        LinearLayout feedback = (LinearLayout) appraiseV.findViewById(R.id.feedback_layout);
                        up.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.hideSoftInput(mEditText, getActivity());
                                mA13EmojiView.setVisibility(View.GONE);
                                mFace.setImageResource(R.drawable.edit_emoji_new);
                                mEditText.clearFocus();

                                // Pressing the active choice again sends 0 to clear it, otherwise
                                // 1; the down button does the same with 2.
                                if (bean.getAppraise() == 1) {
                                    appraiseMsg(bean, 0, idx);
                                } else {
                                    appraiseMsg(bean, 1, idx);
                                }
                            }
                        });
                        down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.hideSoftInput(mEditText, getActivity());
                                mA13EmojiView.setVisibility(View.GONE);
                                mFace.setImageResource(R.drawable.edit_emoji_new);
                                mEditText.clearFocus();

                                if (bean.getAppraise() == 2) {
                                    appraiseMsg(bean, 0, idx);
                                } else {
                                    appraiseMsg(bean, 2, idx);
                                }
                            }
                        });
                        report.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.hideSoftInput(mEditText, getActivity());
                                mA13EmojiView.setVisibility(View.GONE);
                                mFace.setImageResource(R.drawable.edit_emoji_new);
                                mEditText.clearFocus();

                                // Report mode starts with the pressed reply's id already selected.
                                mPageState = PAGE_STATE_REPORT;
                                if (!mReportIds.contains(bean.getId())) {
                                    mReportIds.add(bean.getId());
                                }
                                mAdapter.notifyDataSetChanged();
                                mBottomReport.setVisibility(View.VISIBLE);
                                mReplayLayout.setVisibility(View.GONE);
                                mTvBottomReport.setText("举报");
                                showEmotionList(false, false);
                                mChatHeaderLayout.setVisibility(View.GONE);
                                mReportHeaderLayout.setVisibility(View.VISIBLE);
                                mReportTitle.setText("举报聊天");
                                if (mAppraiseWindow != null && mAppraiseWindow.isShowing()) {
                                    mAppraiseWindow.dismiss();
                                }
                            }
                        });
                        feedback.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.hideSoftInput(mEditText, getActivity());
                                mA13EmojiView.setVisibility(View.GONE);
                                mFace.setImageResource(R.drawable.edit_emoji_new);
                                mEditText.clearFocus();

                                // Feedback mode starts with the pressed reply's id already
                                // selected, like report mode.
                                mPageState = PAGE_STATE_FEEDBACK;
                                if (!mReportIds.contains(bean.getId())) {
                                    mReportIds.add(bean.getId());
                                }
                                mAdapter.notifyDataSetChanged();
                                mBottomReport.setVisibility(View.VISIBLE);
                                mReplayLayout.setVisibility(View.GONE);
                                mTvBottomReport.setText("反馈");
                                showEmotionList(false, false);
                                mChatHeaderLayout.setVisibility(View.GONE);
                                mReportHeaderLayout.setVisibility(View.VISIBLE);
                                mReportTitle.setText("反馈建议");
                                if (mAppraiseWindow != null && mAppraiseWindow.isShowing()) {
                                    mAppraiseWindow.dismiss();
                                }
                            }
                        });
                        if (hasTrain) {
                            LinearLayout train = (LinearLayout) appraiseV.findViewById(R.id.train_layout);
                            train.setVisibility(View.VISIBLE);
                            train.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtil.hideSoftInput(mEditText, getActivity());
                                    mA13EmojiView.setVisibility(View.GONE);
                                    mFace.setImageResource(R.drawable.edit_emoji_new);
                                    mEditText.clearFocus();

                                    handleTrainView(bean.getId(), bean, idx);
                                }
                            });
                        }

                        // The active appraisal is drawn in pink with its filled icon, the other in
                        // grey.
                        if (bean.getAppraise() == 1) {
                            upText.setTextColor(Color.parseColor("#FF7CC0"));
                            upImage.setImageResource(R.drawable.ai_msg_liked);
                            downText.setTextColor(Color.parseColor("#999999"));
                            downImage.setImageResource(R.drawable.ai_msg_unlike);
                        } else if (bean.getAppraise() == 2) {
                            downText.setTextColor(Color.parseColor("#FF7CC0"));
                            downImage.setImageResource(R.drawable.ai_msg_unliked);
                            upText.setTextColor(Color.parseColor("#999999"));
                            upImage.setImageResource(R.drawable.ai_msg_like);
                        } else {
                            downText.setTextColor(Color.parseColor("#999999"));
                            downImage.setImageResource(R.drawable.ai_msg_unlike);
                            upText.setTextColor(Color.parseColor("#999999"));
                            upImage.setImageResource(R.drawable.ai_msg_like);
                        }

                        // Focusable popup with a transparent background.
                        mAppraiseWindow = new PopupWindow(appraiseV, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        mAppraiseWindow.setBackgroundDrawable(new ColorDrawable(0));
                        CommonUtil.getDimens(getContext(), R.dimen.dp_135);
                        CommonUtil.getDimens(getContext(), R.dimen.dp_135);
                        // The gravity overload of showAsDropDown needs API 19, so older versions
                        // show no popup. The offset of the bubble height plus 420 px upward places
                        // the popup above the bubble.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            if (hasTrain) {
                                mAppraiseWindow.showAsDropDown((View)receiveRl,0,-receiveRl.getHeight() - 420, Gravity.TOP);
                            } else {
                                mAppraiseWindow.showAsDropDown((View)receiveRl,0,-receiveRl.getHeight() - 420, Gravity.TOP);
                            }
                        }
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }

            // Rows created from a rejected send carry MSG_TYPE_SEND_FAIL and show the failure
            // marker.
            if (bean.beanType == MSG_TYPE_SEND_FAIL) {
                sendMsgFail.setVisibility(View.VISIBLE);
            } else {
                sendMsgFail.setVisibility(View.GONE);
            }
            // The typing placeholder shows the typing text in the reply bubble with the role
            // avatar, and binding stops there.
            if (bean==null || mView==null || !isAdded() || bean.beanType == MSG_TYPE_INPUTING) {
                if (bean.beanType == MSG_TYPE_INPUTING) {
                    sendRl.setVisibility(View.INVISIBLE);
                    imageSend.setVisibility(View.INVISIBLE);
                    receiveChatContent.setRichView("正在输入中…", 11, mPageParamBean);
                    receiveRl.setVisibility(View.VISIBLE);
                    imageReceive.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadGameCover(1, AiChatPageFragment.this, mRoleAvatarIcon, imageReceive);
                }
                return;
            }
            // Only R ids fill the reply bubble here; the send side stays hidden.
            if (bean.getId().contains("R")) {
                sendRl.setVisibility(View.INVISIBLE);
                imageSend.setVisibility(View.INVISIBLE);
                receiveChatContent.setRichView(bean.getMsg(), 11, mPageParamBean);
                receiveRl.setVisibility(View.VISIBLE);
                imageReceive.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadGameCover(1, AiChatPageFragment.this, mRoleAvatarIcon, imageReceive);
            }
        }
    }
    /**
     * Candidate row: grey while it is a waiting placeholder (init), checked when selected. Tapping
     * it makes it the only choice by index, clears custom text and unchecks the write row.
     */
    class TrainItemViewHolder extends BaseRecyclerViewHolder {
        TextView mMsg;
        ImageView mIvSelect;
        public TrainItemViewHolder(View view) {
            super(view);
        }
        public void bindView(AiChatTrainsBean.DataBean.ListBean bean, int idx) {
            mMsg = (TextView) mView.findViewById(R.id.msg);
            mIvSelect = (ImageView) mView.findViewById(R.id.ai_train_select);
            mMsg.setText(bean.getMsg());
            if (bean.init) {
                mMsg.setTextColor(Color.parseColor("#999999"));
            } else {
                mMsg.setTextColor(Color.parseColor("#333333"));
            }
            if (bean.select) {
                mIvSelect.setImageResource(R.drawable.cart_select);
            } else {
                mIvSelect.setImageResource(R.drawable.cart_unselect);
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is what trainAiMsg later sends as the candidate index.
                    mSelectTrainIndex = idx;
                    mSelectTrainMsg = "";
                    for (AiChatTrainsBean.DataBean.ListBean info: mTrainAdapter.getData()) {
                        info.select = false;
                    }
                    bean.select = true;
                    mCurrentTrainBean = bean;
                    // The write row stays visible, unchecked, only when a manual entry exists.
                    if (mWriteTrainBean != null) {
                        mTrainWriteSelect.setVisibility(View.VISIBLE);
                        mTrainWriteSelect.setImageResource(R.drawable.cart_unselect);
                    } else {
                        mTrainWriteSelect.setVisibility(View.GONE);
                    }
                    mTrainAdapter.notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * Candidate list adapter. With header, footer and loading row all disabled, getItemCount
     * equals the data size and every row is TYPE_ITEM.
     */
    class TrainAdapter extends BasePageRecyclerViewAdapter<AiChatTrainsBean.DataBean.ListBean> {
        public TrainAdapter(Context context) {
            super(context);
        }
        @Override
        public int getItemCount() {
            if (mAdapterData.size() != 0) {
                if (hasHeader() && hasMore()) {
                    return mAdapterData.size() + 2;
                } else if (hasMore()) {
                    return mAdapterData.size() + 1;
                } else if (hasFooter()) {
                    return mAdapterData.size() + 1;
                } else if (hasHeader()) {
                    return mAdapterData.size() + 1;
                } else {
                    return mAdapterData.size();
                }
            }
            if (hasHeader()) {
                return mAdapterData.size() + 1;
            }
            if (hasFooter()) {
                return mAdapterData.size() + 1;
            }
            return mAdapterData.size();
        }
        @Override
        public boolean hasMore() {
            return false;
        }
        @Override
        public void loadMore() {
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
         * Position 0 can only be a footer when a footer is enabled and the list is empty; the last
         * slot can be a loading or footer row only when those are enabled.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_ITEM) {
                if (viewType == TYPE_LOADING_MORE) {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                }
                View view = mInflater.inflate(R.layout.ai_chat_train_item_layout, parent, false);
                return new TrainItemViewHolder(view);
            }
            View view = mInflater.inflate(R.layout.ai_chat_train_item_layout, parent, false);
            return new TrainItemViewHolder(view);
        }
        /**
         * Loading rows call loadMore, which is empty here.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof TrainItemViewHolder) {
                AiChatTrainsBean.DataBean.ListBean bean = mAdapterData.get(position);
                ( (TrainItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }
    }
    /**
     * Binds U-prefixed rows: the same selection logic as the reply holder, then the bubble on the
     * user side.
     */
    class SendItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView imageSend;
        A13RichView sendChatContent;
        RelativeLayout sendRl;
        RoundImageView imageReceive;
        A13RichView receiveChatContent;
        RelativeLayout receiveRl;
        ImageView chatSelect;
        ImageView sendMsgFail;
        RelativeLayout mMsgPanel;
        public SendItemViewHolder(View view) {
            super(view);
            mView = view;
            imageSend = (RoundImageView) mView.findViewById(R.id.image_send);
            sendChatContent = (A13RichView) mView.findViewById(R.id.send_chat_content);
            sendRl = (RelativeLayout) mView.findViewById(R.id.rl_send_msg);
            imageReceive = (RoundImageView) mView.findViewById(R.id.image_receive);
            receiveChatContent = (A13RichView) mView.findViewById(R.id.receive_chat_content);
            receiveRl = (RelativeLayout) mView.findViewById(R.id.rl_receive_msg);
            chatSelect = (ImageView) mView.findViewById(R.id.ai_chat_select);
            sendMsgFail = (ImageView) mView.findViewById(R.id.send_msg_fail);
            mMsgPanel = (RelativeLayout) mView.findViewById(R.id.msg_panel);
        }
        public void bindView(AiChatMsgListBean.DataBean.ListBean bean, int idx) {
            mMsgPanel.setVisibility(View.VISIBLE);
            if (mPageState != PAGE_STATE_NORMAL && bean.beanType != MSG_TYPE_INPUTING) {
                if (mPageState != PAGE_STATE_SHARE && mReportIds.size() > 19 && !mReportIds.contains(bean.getId())) {
                    chatSelect.setImageResource(R.drawable.ai_msg_canot_select);
                    chatSelect.setEnabled(false);
                } else if (mPageState == PAGE_STATE_SHARE && mShareMsgs.size() > 30 && !mShareMsgs.contains(bean)) {
                    chatSelect.setImageResource(R.drawable.ai_msg_canot_select);
                    chatSelect.setEnabled(false);
                } else if (mPageState == PAGE_STATE_FEEDBACK || mPageState == PAGE_STATE_REPORT) {
                    chatSelect.setEnabled(true);
                    chatSelect.setVisibility(View.VISIBLE);
                    if (mReportIds.contains(bean.getId())) {
                        chatSelect.setImageResource(R.drawable.cart_select);
                    } else {
                        chatSelect.setImageResource(R.drawable.cart_unselect);
                    }
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mReportIds.contains(bean.getId())) {
                                chatSelect.setImageResource(R.drawable.cart_unselect);
                            } else {
                                chatSelect.setImageResource(R.drawable.cart_select);
                            }
                            if (!mReportIds.contains(bean.getId())) {
                                mReportIds.add(bean.getId());
                            } else {
                                mReportIds.remove(bean.getId());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (mPageState == PAGE_STATE_SHARE) {
                    chatSelect.setEnabled(true);
                    chatSelect.setVisibility(View.VISIBLE);
                    if (mShareMsgs.contains(bean)) {
                        chatSelect.setImageResource(R.drawable.cart_select);
                    } else {
                        chatSelect.setImageResource(R.drawable.cart_unselect);
                    }
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mShareMsgs.contains(bean)) {
                                chatSelect.setImageResource(R.drawable.cart_unselect);
                            } else {
                                chatSelect.setImageResource(R.drawable.cart_select);
                            }
                            if (!mShareMsgs.contains(bean)) {
                                String id = bean.getId();
                                String lastId = "";
                                if (id.contains("R")) {
                                    String[] split = id.split("R");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                } else if (id.contains("S")) {
                                    String[] split = id.split("S");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                } else if (id.contains("U")) {
                                    String[] split = id.split("U");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                }
                                for (int i=0; i<mAdapter.getDataSize(); i++) {
                                    AiChatMsgListBean.DataBean.ListBean item = mAdapter.getData().get(i);
                                    if (item.getId().contains(lastId) && !mShareMsgs.contains(item)) {
                                        mShareMsgs.add(item);
                                    }
                                }
                            } else {
                                String id = bean.getId();
                                String lastId = "";
                                if (id.contains("R")) {
                                    String[] split = id.split("R");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                } else if (id.contains("S")) {
                                    String[] split = id.split("S");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                } else if (id.contains("U")) {
                                    String[] split = id.split("U");
                                    if (split != null && split.length > 1) {
                                        lastId = split[1];
                                    }
                                }
                                for (int i=0; i<mAdapter.getDataSize(); i++) {
                                    AiChatMsgListBean.DataBean.ListBean item = mAdapter.getData().get(i);
                                    if (item.getId().contains(lastId) && mShareMsgs.contains(item)) {
                                        mShareMsgs.remove(item);
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                chatSelect.setVisibility(View.GONE);
            }
            if (bean.beanType == MSG_TYPE_SEND_FAIL) {
                sendMsgFail.setVisibility(View.VISIBLE);
            } else {
                sendMsgFail.setVisibility(View.GONE);
            }
            if (bean==null || mView==null || !isAdded() || bean.beanType == MSG_TYPE_INPUTING) {
                if (bean.beanType == MSG_TYPE_INPUTING) {
                    sendRl.setVisibility(View.INVISIBLE);
                    imageSend.setVisibility(View.INVISIBLE);
                    sendChatContent.setRichView("正在输入中…", 11, mPageParamBean);
                    receiveRl.setVisibility(View.VISIBLE);
                    imageReceive.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadGameCover(1, AiChatPageFragment.this, mRoleAvatarIcon, imageReceive);
                }
                return;
            }
            // Only U ids fill the send bubble. The avatar comes from AppConfig.sUserBean, which
            // must be loaded by then.
            if (bean.getId().contains("U")) {
                receiveRl.setVisibility(View.INVISIBLE);
                imageReceive.setVisibility(View.INVISIBLE);
                sendChatContent.setRichView(bean.getMsg(), 11, mPageParamBean);
                sendRl.setVisibility(View.VISIBLE);
                imageSend.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadGameCover(1, AiChatPageFragment.this, AppConfig.sUserBean.getAvatar(), imageSend);
            }
        }
    }
    /**
     * Fallback holder for rows matching no chat type, such as a bean with an empty id. Its
     * selection uses mReportIds in every mode, and the checkbox's own click toggles the id without
     * redrawing other rows, so the 20-id limit is checked again only on the next redraw.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView imageSend;
        A13RichView sendChatContent;
        RelativeLayout sendRl;
        RoundImageView imageReceive;
        A13RichView receiveChatContent;
        RelativeLayout receiveRl;
        ImageView chatSelect;
        ImageView sendMsgFail;
        RelativeLayout mMsgPanel;
        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            imageSend = (RoundImageView) mView.findViewById(R.id.image_send);
            sendChatContent = (A13RichView) mView.findViewById(R.id.send_chat_content);
            sendRl = (RelativeLayout) mView.findViewById(R.id.rl_send_msg);
            imageReceive = (RoundImageView) mView.findViewById(R.id.image_receive);
            receiveChatContent = (A13RichView) mView.findViewById(R.id.receive_chat_content);
            receiveRl = (RelativeLayout) mView.findViewById(R.id.rl_receive_msg);
            chatSelect = (ImageView) mView.findViewById(R.id.ai_chat_select);
            sendMsgFail = (ImageView) mView.findViewById(R.id.send_msg_fail);
            mMsgPanel = (RelativeLayout) mView.findViewById(R.id.msg_panel);
        }
        public void bindView(AiChatMsgListBean.DataBean.ListBean bean, int idx) {
            mMsgPanel.setVisibility(View.VISIBLE);
            if (mPageState != PAGE_STATE_NORMAL && bean.beanType != MSG_TYPE_INPUTING) {
                if (mReportIds.size() > 19 && !mReportIds.contains(bean.getId())) {
                    chatSelect.setImageResource(R.drawable.ai_msg_canot_select);
                    chatSelect.setEnabled(false);
                } else {
                    chatSelect.setEnabled(true);
                    chatSelect.setVisibility(View.VISIBLE);
                    if (mReportIds.contains(bean.getId())) {
                        chatSelect.setImageResource(R.drawable.cart_select);
                    } else {
                        chatSelect.setImageResource(R.drawable.cart_unselect);
                    }
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mReportIds.contains(bean.getId())) {
                                chatSelect.setImageResource(R.drawable.cart_unselect);
                            } else {
                                chatSelect.setImageResource(R.drawable.cart_select);
                            }
                            if (!mReportIds.contains(bean.getId())) {
                                mReportIds.add(bean.getId());
                            } else {
                                mReportIds.remove(bean.getId());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                chatSelect.setVisibility(View.GONE);
            }
            if (bean.beanType == MSG_TYPE_SEND_FAIL) {
                sendMsgFail.setVisibility(View.VISIBLE);
            } else {
                sendMsgFail.setVisibility(View.GONE);
            }
            chatSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mReportIds.contains(bean.getId())) {
                        chatSelect.setImageResource(R.drawable.cart_unselect);
                    } else {
                        chatSelect.setImageResource(R.drawable.cart_select);
                    }
                    if (!mReportIds.contains(bean.getId())) {
                        mReportIds.add(bean.getId());
                    } else {
                        mReportIds.remove(bean.getId());
                    }
                }
            });
            if (bean==null || mView==null || !isAdded() || bean.beanType == MSG_TYPE_INPUTING) {
                if (bean.beanType == MSG_TYPE_INPUTING) {
                    sendRl.setVisibility(View.INVISIBLE);
                    imageSend.setVisibility(View.INVISIBLE);
                    receiveChatContent.setRichView("正在输入中…", 11, mPageParamBean);
                    receiveRl.setVisibility(View.VISIBLE);
                    imageReceive.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadGameCover(1, AiChatPageFragment.this, mRoleAvatarIcon, imageReceive);
                }
                return;
            }
            // For U and R ids only the shown side and the avatar are set here.
            if (bean.getId().contains("U")) {
                receiveRl.setVisibility(View.INVISIBLE);
                imageReceive.setVisibility(View.INVISIBLE);

                sendRl.setVisibility(View.VISIBLE);
                imageSend.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadGameCover(1, AiChatPageFragment.this, AppConfig.sUserBean.getAvatar(), imageSend);

            } else if (bean.getId().contains("R")) {
                sendRl.setVisibility(View.INVISIBLE);
                imageSend.setVisibility(View.INVISIBLE);

                receiveRl.setVisibility(View.VISIBLE);
                imageReceive.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadGameCover(1, AiChatPageFragment.this, mRoleAvatarIcon, imageReceive);
            }
        }
    }
    /**
     * Scrolls after a 50 ms delay so the data just handed to the adapter has been applied. The
     * target is getItemCount() - 1, the footer slot, so the list ends below the last message.
     */
    private void smoothScrollBottom() {
        if (mRecyclerView != null) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerView != null) {
                        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount()-1);
                    }
                }
            }, 50);
        }
    }
    /**
     * Shows or hides the emoji panel, which always types into mEditText. Showing hides the
     * keyboard and reveals the panel 200 ms later; hiding cancels a pending show, optionally opens
     * the keyboard and resets the face icon.
     */
    private void showEmotionList(boolean isShow, boolean showKeyboard) {
        if (mA13EmojiView == null) {
            return;
        }

        mA13EmojiView.setEditText(mEditText);
        if (isShow) {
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
                // Removing first means repeated taps leave only one pending show.
                mHandler.removeCallbacks(mShowEmotionRunnable);
                mHandler.postDelayed(mShowEmotionRunnable, 200);
            }
        } else {
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
            }
            if (showKeyboard) {
                CommonUtil.showSoftInput(mEditText, getActivity());
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
        }
    }
    /**
     * Shows both balances and the level text followed by " >", and stores the balances that gate
     * sending.
     */
    private void updateAiChatValue(int  gameAiCoin, int platformAiCoin, String level) {
        mEngerNum.setText(gameAiCoin + "");
        mPowerNum.setText(platformAiCoin + "");
        mIntimacyNum.setText(level + " >");
        mEngerValue = gameAiCoin;
        mPowerValue = platformAiCoin;
    }
    /**
     * Writes the current user's id into all nine mWater labels; does nothing while the user bean
     * is not loaded.
     */
    private void updateWaters() {
        if (AppConfig.sUserBean != null) {
            String id = AppConfig.sUserBean.getId() + "";
            mWater1.setText(id);
            mWater2.setText(id);
            mWater3.setText(id);
            mWater4.setText(id);
            mWater5.setText(id);
            mWater6.setText(id);
            mWater7.setText(id);
            mWater8.setText(id);
            mWater9.setText(id);
        }
    }
    /**
     * Fetches user info, stores the coin value and the brief user bean, and refreshes the mWater
     * labels on the handler once AppConfig.sUserBean exists. A failed request changes nothing.
     */
    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/info", params, new ResultCallback<UserInfoBean>() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onResponse(UserInfoBean userInfoBean) {
                AppTokenUtil.setMoneyNum(userInfoBean.getData().getCoin());
                AppConfig.setBriefUserBean(userInfoBean.getData());
                if (AppConfig.sUserBean != null) {
                    AppConfig.sUserBean.setCoin(userInfoBean.getData().getCoin());
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateWaters();
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Sends msg to the role. Calls within 500 ms of the last accepted one, or while a request is
     * in flight, are dropped. On success the sent message is shown with its server id and polled
     * for a reply. State 563003 opens the gift dialog and still shows the message locally, 563005
     * opens the role-close dialog and keeps the text, and any other state shows a toast plus a
     * failed-send row.
     */
    private void askToAi(int gameId, int roleId, String msg) {
        if (System.currentTimeMillis() - lastAskAiClickTime <= MIN_DOUBLE_ASK_TIME) {
            Log.e("askToAi", "---忽略多次快速请求---");
            return;
        }
        if (isAskingAi) {
            return;
        }
        // Set before the request and cleared in both callbacks, so at most one ask runs at a time.
        isAskingAi = true;
        lastAskAiClickTime = System.currentTimeMillis();
        AiAskReqBean askBean = new AiAskReqBean();
        askBean.setMsg(msg);
        Gson gson = new Gson();
        String data = gson.toJson(askBean);
        String url = "http://portal.example/avg-portal-api/game/" + gameId + "/role/" + roleId + "/ai-chat";
        OkHttpManager.getInstance().postAsyn(url, data, new ResultCallback<AiChatAskBean>() {
            @Override
            public void onFailure(String message) {
                isAskingAi = false;
                loadDataFail();
            }
            @Override
            public void onResponse(AiChatAskBean response) {
                isAskingAi = false;
                // The response data is the new message id, used for the local bean and as the
                // pending id.
                if (response != null && response.getData() != null) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                List<AiChatMsgListBean.DataBean.ListBean> list = new ArrayList<>();
                                AiChatMsgListBean.DataBean.ListBean bean = new  AiChatMsgListBean.DataBean.ListBean();
                                bean.setMsg(msg);
                                bean.setId(response.getData());
                                list.add(bean);
                                // The placeholder is moved after the new message so it stays last.
                                if (mAdapter.getData().contains(mInputtingMsg)) {
                                    mAdapter.getData().remove(mInputtingMsg);
                                    list.add(mInputtingMsg);
                                }
                                dataArrived(list);
                                smoothScrollBottom();
                                mEditText.setText("");
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    // Added before polling is scheduled, so the first poll step already includes
                    // it.
                    mPenddingIds.add(response.getData());
                    if (!mIsChatPolling) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startAiMsgPoll();
                            }
                        }, 50);
                    }
                } else if (response != null && response.getState() != null && response.getState().getCode() == 563003) {
                    // This state code opens the gift dialog and still shows the message with the
                    // bare id U, which renders as a sent row but never enters the pending list.
                    showGiftDialog();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<AiChatMsgListBean.DataBean.ListBean> list = new ArrayList<>();
                            AiChatMsgListBean.DataBean.ListBean bean = new  AiChatMsgListBean.DataBean.ListBean();
                            bean.setMsg(msg);
                            bean.setId("U");
                            list.add(bean);
                            if (mAdapter.getData().contains(mInputtingMsg)) {
                                mAdapter.getData().remove(mInputtingMsg);
                                list.add(mInputtingMsg);
                            }
                            // Both branches append the message; the list scrolls only when it was
                            // already at the bottom, meaning it cannot scroll further down.
                            if (!mRecyclerView.canScrollVertically(1)) {
                                dataArrived(list);
                                smoothScrollBottom();
                            } else {
                                dataArrived(list);
                            }
                            mEditText.setText("");
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (response != null && response.getState() != null && response.getState().getCode() == 563005) {
                    // For this state code the input is not cleared and nothing is added to the
                    // list.
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mRoleCloseDialog == null) {
                                    mRoleCloseDialog = new AiRoleCloseTipsDialog(getActivity());
                                }
                                if (!mRoleCloseDialog.isShowing()) {
                                    mRoleCloseDialog.show();
                                }
                            }
                        });
                    }
                } else if (response != null && response.getState() != null) {
                    // Any other state shows the server message and adds a local sent row marked as
                    // failed.
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<AiChatMsgListBean.DataBean.ListBean> list = new ArrayList<>();
                            AiChatMsgListBean.DataBean.ListBean bean = new  AiChatMsgListBean.DataBean.ListBean();
                            bean.setMsg(msg);
                            bean.setId("U");
                            bean.beanType = MSG_TYPE_SEND_FAIL;
                            list.add(bean);
                            if (mAdapter.getData().contains(mInputtingMsg)) {
                                mAdapter.getData().remove(mInputtingMsg);
                                list.add(mInputtingMsg);
                            }
                            if (!mRecyclerView.canScrollVertically(1)) {
                                dataArrived(list);
                                smoothScrollBottom();
                            } else {
                                dataArrived(list);
                            }
                            mEditText.setText("");
                        }
                    });
                }
            }
        });
    }
    /**
     * Posts a retrain for msgId carrying either the candidate index (trainMsg empty) or the custom
     * text. On NORMAL_CODE the reply bean shows the new text locally: custom text sets
     * lastTrainFlag 1, a candidate sets 2 using msg, the appraisal resets to 0, and only that row
     * is redrawn. State 563005 opens the role-close dialog; other states show a toast and clear
     * the custom text.
     */
    final void trainAiMsg(String msgId, int selectTrainIndex, String trainMsg, String msg, AiChatMsgListBean.DataBean.ListBean bean, int position) {
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/game/").append(mGameId)
                .append("/role/").append(mRoleId).append("/ai-chat/train");
        AiMsgTrainBean trainBean = new AiMsgTrainBean();
        trainBean.setId(msgId);
        // Index and text are exclusive in the request body: the index is sent only when there is
        // no custom text.
        if (TextUtils.isEmpty(trainMsg)) {
            trainBean.setIndex(selectTrainIndex);
        } else {
            trainBean.setMsg(trainMsg);
        }
        Gson gson = new Gson();
        String data = gson.toJson(trainBean);
        OkHttpManager.getInstance().postAsyn(url.toString(), data, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    if (isAdded() && mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(trainMsg)) {
                                    bean.setMsg(trainMsg);
                                    bean.setLastTrainFlag(1);
                                } else {
                                    bean.setMsg(msg);
                                    bean.setLastTrainFlag(2);
                                }
                                bean.setAppraise(0);
                                // position is a data index, which equals the adapter position
                                // because data rows come first.
                                mAdapter.notifyItemRangeChanged(position, 1);
                            }
                        });
                    }
                } else if (response != null && response.getState() != null && response.getState().getCode() == 563005) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mRoleCloseDialog == null) {
                                    mRoleCloseDialog = new AiRoleCloseTipsDialog(getActivity());
                                }
                                if (!mRoleCloseDialog.isShowing()) {
                                    mRoleCloseDialog.show();
                                }
                            }
                        });
                    }
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                    mSelectTrainMsg = "";
                }
            }
        });
    }
    /**
     * Posts the appraisal for the bean's id: 0 clears it, 1 is up and 2 is down, as the popup
     * sends them. The bean changes only after NORMAL_CODE, then its row is redrawn and the popup
     * closed; other states only show a toast.
     */
    private void appraiseMsg(AiChatMsgListBean.DataBean.ListBean dataBean, int appraise, int position) {
        AiMsgAppraiseBean appraiseBean = new AiMsgAppraiseBean();
        appraiseBean.setId(dataBean.getId());
        appraiseBean.setAppraise(appraise);
        Gson gson = new Gson();
        String data = gson.toJson(appraiseBean);
        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/role/" + mRoleId + "/ai-chat/appraise";
        OkHttpManager.getInstance().postAsyn(url, data, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
            @Override
            public void onResponse(BaseBean bean) {
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    if (isAdded() && mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dataBean.setAppraise(appraise);
                                mAdapter.notifyItemRangeChanged(position, 1);
                                if (mAppraiseWindow != null && mAppraiseWindow.isShowing()) {
                                    mAppraiseWindow.dismiss();
                                }
                            }
                        });
                    }
                } else if (bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                }
            }
        });
    }
}
