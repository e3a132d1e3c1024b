/*
 * Shows a message screen: a list of message sources loaded from the server, topped by a header
 * with badge counts for likes and follows, replies and mentions, and activity messages, each
 * opening a detail fragment when tapped. loadData starts two independent requests. The list
 * response posts mShowViewRunnable to reveal the list and hands rows to dataArrived. The count
 * response stores mMessageData and posts mUpdateMessageRunnable, which copies the counts into
 * fields the header reads and refreshes the adapter. The runnables are created in
 * initRecyclerView, and callbacks post them only when they exist. Login changes, read-message
 * events and pull-to-refresh all lead to reLoadData, and the event subscriptions last from
 * initRecyclerView until onDestroyView.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.MessageCountBean;
import com.netease.avg.a13.bean.MessageMainBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.CircleImageView;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMessageFragment extends BasePageRecyclerViewFragment<MessageMainBean.DataBean> {

    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;

    /**
     * Time of the last accepted list request, used by the 300 ms guard in loadMessageList.
     */
    private long mLastTime;

    /**
     * The count fields below are written only by mUpdateMessageRunnable from mMessageData and read
     * by the header when it binds and by the detail fragments it opens.
     */
    private int mLikeNumber;
    private int mFoucsNumber;

    private int mReplyGameNumber;
    private int mReplyTopicNumber;

    private int mAtNumber;

    private int mActNumber;

    /**
     * 1 when the newest topic reply is newer than the newest game reply, otherwise 0; handed to
     * MainReplyFragment.
     */
    private int mPosition = 0;
    /**
     * 1 when the newest follow message is newer than the newest like, otherwise 0; handed to
     * MainLikeFragment.
     */
    private int nPosition = 0;

    /**
     * False until the first list response arrives; the adapter reports a header only then, so the
     * header row and the one-row shift of items appear together.
     */
    private boolean mUserHeader = false;
    private Runnable mReloadRunnable;
    private Runnable mUpdateMessageRunnable;
    private Runnable mShowViewRunnable;
    private MessageCountBean.DataBean mMessageData;
    /**
     * When 0, initRecyclerView sizes the status bar spacer and calls setTitle again with false.
     */
    int mType;


    /**
     * Leaves mType at 0, so the status bar branch in initRecyclerView applies.
     */
    @SuppressLint("ValidFragment")
    public MainMessageFragment(){

    }

    @SuppressLint("ValidFragment")
    public MainMessageFragment(int type){
        this.mType = type;
    }



    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Results are kept in mMessageData and applied on the main thread by mUpdateMessageRunnable;
     * the runnable is posted even for an empty response and then keeps the earlier counts, since
     * it returns when mMessageData is null.
     */
    private void loadMessageCount() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/message/count", params, new ResultCallback<MessageCountBean>() {
            @Override
            public void onResponse(MessageCountBean response) {
                if (response != null && response.getData() != null) {
                    mMessageData = response.getData();
                    int noSystemNumber = mMessageData.getActivityCount();
                    int number1 = mMessageData.getAppPosition1MsgCount() + mMessageData.getGameMsgCount() + mMessageData.getLikeCount()
                            + mMessageData.getTopicMsgCount() + mMessageData.getFollowerCount() + mMessageData.getAtCount();
                }
                if (mHandler != null && mUpdateMessageRunnable != null) {
                    mHandler.post(mUpdateMessageRunnable);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void loadMessageList() {
        // ignore repeated requests within 300 ms
        if (Math.abs(mLastTime - System.currentTimeMillis()) < 300) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        mReloadData = true;
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/message/app/1/count", params, new ResultCallback<MessageMainBean>() {
            @Override
            public void onResponse(MessageMainBean response) {
                // Set before dataArrived so any item rows bound afterwards already have the header
                // at position 0, which onBindViewHolder's position - 1 relies on.
                mUserHeader = true;
                mReloadData = true;
                if (mHandler != null && mShowViewRunnable != null) {
                    mHandler.post(mShowViewRunnable);
                }
                // A missing body is passed on as an empty list, so dataArrived is called for every
                // successful response.
                if (response != null && response.getData() != null) {
                    dataArrived(response.getData());
                    Log.e("SSSSSS", "SS" + response.getData().size());
                } else {
                    List<MessageMainBean.DataBean> data = new ArrayList<>();
                    dataArrived(data);
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    /**
     * Sends the mark-as-read request and reloads the list only after the server has answered with
     * success; failures leave the list as it is.
     */
    private void readMessageList() {
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/message/app/1/read", "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                loadMessageList();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.clear_news})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.clear_news:
                readMessageList();
                break;
        }
    }

    @Override
    protected void initRecyclerView() {

        setTitle(getString(R.string.message_title), true);
        // Type 0 gives the status bar spacer the real status bar height before the title is set
        // again.
        if (mType == 0) {
            if (mStatusBar != null) {
                ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
                params.height = CommonUtil.getStatusBarHeight(getActivity());
                mStatusBar.setLayoutParams(params);
            }

            setTitle(getString(R.string.message_title), false);
        }

        // Paired with the unregister in onDestroyView; the two event handlers below receive events
        // only in between.
        EventBus.getDefault().register(this);

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Kept hidden until the first list response posts mShowViewRunnable.
        mRecyclerView.setVisibility(View.GONE);
        mShowViewRunnable = new Runnable() {
            @Override
            public void run() {
                // Posted from a network callback, so it may run after the fragment is detached; it
                // then does nothing.
                if (!isAdded()) {
                    return;
                }
                if (mRecyclerView != null) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        };
        mUpdateMessageRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (mMessageData == null || mAdapter == null) {
                    return;
                }
                mLikeNumber = mMessageData.getLikeCount();
                mAtNumber = mMessageData.getAtCount();
                mFoucsNumber = mMessageData.getFollowerCount();
                mReplyGameNumber = mMessageData.getGameMsgCount();
                mReplyTopicNumber = mMessageData.getTopicMsgCount();
                mActNumber = mMessageData.getActivityCount();
                // Equal times give 0; e.g. topic at 500 and game at 400 give 1, both at 500 give
                // 0.
                if (mMessageData.getLatestTopicMsgTime() > mMessageData.getLatestGameMsgTime()) {
                    mPosition = 1;
                } else {
                    mPosition = 0;
                }

                if (mMessageData.getLatestFocusMsgTime() > mMessageData.getLatestLikeMsgTime()) {
                    nPosition = 1;
                } else {
                    nPosition = 0;
                }

                // Rebinding makes the header read the counts just copied above.
                mAdapter.notifyDataSetChanged();

            }
        };
    }


    @Override
    protected void loadData() {
        // The two requests run independently, and either response may arrive first.
        loadMessageList();
        loadMessageCount();
    }

    @Override
    protected void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_message_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的消息");
        mPageParamBean.setPageUrl("/me/message");
        mPageParamBean.setPageDetailType("me_message");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Pending posted work is removed so it does not run against a destroyed view.
        if (mHandler != null && mShowViewRunnable != null) {
            mHandler.removeCallbacks(mShowViewRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadMessageEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void onRefresh() {
        // The reload is delayed by 1000 ms; each refresh builds a new runnable and stores it in
        // mReloadRunnable for onDestroyView to cancel.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    /**
     * Single-page list: at most one header at position 0 (when mUserHeader is true), no footer,
     * and no further pages.
     */
    class Adapter extends BasePageRecyclerViewAdapter<MessageMainBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return mUserHeader;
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

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Unknown view types fall back to the item layout.
            switch (viewType) {
                case TYPE_ITEM:
                    View view = mInflater.inflate(R.layout.platform_message_item, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.main_message_header_layout, parent, false);
                    return new HeaderViewHolder((view));
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder((view));
                default:
                    view = mInflater.inflate(R.layout.platform_message_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Rows are offset by one because the header takes position 0.
                MessageMainBean.DataBean bean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(bean,position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = ((HeaderViewHolder) holder);
                headerViewHolder.bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        TextView mTitle;
        TextView mInfo;
        TextView mTime;
        CircleImageView mIcon;
        View mLine;
        View mView;
        View mNumLayout;
        View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTitle = itemView.findViewById(butterknife.R.id.title);
            mInfo = itemView.findViewById(R.id.info);
            mTime = itemView.findViewById(R.id.time);
            mLine = itemView.findViewById(R.id.line);
            mIcon = itemView.findViewById(R.id.icon);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mNumLayout = itemView.findViewById(R.id.num_layout);

        }

        public void bindView(final MessageMainBean.DataBean bean,int position) {
            if (bean == null || mTitle == null || mAdapter == null) {
                return;
            }
            if(position == mAdapter.getItemCount() - 2){
                mListBottom.setVisibility(View.GONE);
            }else{
                mListBottom.setVisibility(View.GONE);
            }

            mTitle.setText(bean.getSourceName());
            CommonUtil.boldText(mTitle);
            ImageLoadManager.getInstance().loadCircleImage(MainMessageFragment.this, bean.getSourceAvatar(), mIcon);
            mInfo.setText(CommonUtil.fromHtmlNoBreak(bean.getLatestContent()));
            mTime.setText(CommonUtil.longTimeToDateMessage(bean.getLatestPublishTime()));
            // The badge shows this source's unread count.
            CommonUtil.buildMessageNum(16.0F, getActivity(), mNumLayout, bean.getCount());
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Source type 1 opens HeadlineFragment; every other type opens
                    // NewsMessageFragment and passes that type along.
                    if (bean.getSourceMessageType() == 1) {
                        BaseFragment fragment = new HeadlineFragment(bean.getSourceId(), bean.getSourceAvatar(), bean.getSourceName(), bean.getCount());
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    } else {
                        BaseFragment fragment = new NewsMessageFragment(bean.getSourceMessageType(),bean.getSourceId(), bean.getSourceAvatar(), bean.getSourceName(), bean.getCount());
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);

                    }
                }
            });
        }
    }


    class HeaderViewHolder extends BaseRecyclerViewHolder {

        TextView mLikeNum;
        View mLikeNumLayout;
        View mLikeLayout;

        TextView mReplyNum;
        View mReplyNumLayout;
        View mReplyLayout;

        TextView mActivityNum;
        View mActivityNumLayout;
        View mActivityLayout;

        View mLine;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            mLikeNum = itemView.findViewById(R.id.like_num_text);
            mLikeNumLayout = itemView.findViewById(R.id.like_num_layout);
            mLikeLayout = itemView.findViewById(R.id.like_layout);

            mActivityNum = itemView.findViewById(R.id.activity_num_text);
            mActivityNumLayout = itemView.findViewById(R.id.activity_num_layout);
            mActivityLayout = itemView.findViewById(R.id.activity_layout);

            mReplyNum = itemView.findViewById(R.id.reply_num_text);
            mReplyNumLayout = itemView.findViewById(R.id.reply_num_layout);
            mReplyLayout = itemView.findViewById(R.id.reply_layout);

            mLine = itemView.findViewById(R.id.line);
        }

        public void bindView() {

            if (mAdapter != null) {
                // An item count of 1 means only the header is present, so the divider is painted
                // white to hide it; otherwise it gets the divider color.
                if (mAdapter.getItemCount() == 1) {
                    mLine.setBackgroundResource(R.color.color_white_ffffff);
                } else {
                    mLine.setBackgroundResource(R.color.dp_6_line_color);
                }
            }

            // Badges show sums; e.g. 2 likes and 3 follows show 5, and replies add game replies,
            // topic replies and mentions.
            CommonUtil.buildMessageNum(getActivity(), mLikeNumLayout, mLikeNum, mLikeNumber + mFoucsNumber);
            CommonUtil.buildMessageNum(getActivity(), mActivityNumLayout, mActivityNum, mActNumber);
            CommonUtil.buildMessageNum(getActivity(), mReplyNumLayout, mReplyNum, mReplyGameNumber + mReplyTopicNumber + mAtNumber);
            mLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the fields when tapped, so it passes the counts and tab
                    // choice from the latest count update.
                    BaseFragment fragment = new MainLikeFragment(mLikeNumber,mFoucsNumber, nPosition);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            });
            mActivityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new MatchMessageFragment();
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                }
            });
            // For one channel value with these two flag values, the activity entry is hidden with
            // its space kept, and the listener set just above is removed.
            if("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0 && AppConfig.sBaiDuVerify == 1){
                mActivityLayout.setVisibility(View.INVISIBLE);
                mActivityLayout.setOnClickListener(null);
            }
            mReplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the three reply counts and mPosition, which chooses between game and
                    // topic replies by recency.
                    BaseFragment fragment = new MainReplyFragment(mReplyGameNumber, mReplyTopicNumber, mAtNumber, mPosition);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            });

        }
    }
}
