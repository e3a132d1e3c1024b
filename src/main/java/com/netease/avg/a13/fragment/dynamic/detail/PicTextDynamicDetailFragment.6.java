package com.netease.avg.a13.fragment.dynamic.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.TopicCollectionBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.event.TopicDetailFromNetEvent;
import com.netease.avg.a13.event.TopicDetailRefreshEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {

    private int mTopicId;
    private boolean mHadLoadHotData;

    private String mCommentEditKeyName;
    private CommentEditViewUtil mCommentEditViewUtil;
    private Runnable mCollectFailRunnable;
    @BindView(R.id.bottom_ic_like)
    ImageView mIcLike;
    @BindView(R.id.bottom_like_num)
    TextView mLikeNum;
    private VoicePlayLineView1 mVoicePlayLineView1;
    private String mTopicNameText = "";
    private boolean mScrollToComment = false;
    private boolean mFromShare = false;
    private String mShareSession = "";
    private boolean mUpdateHeaderRichView = true;
    /**
     * Synchronized because the scroll runnable and the loaders both read this list.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<>());
    private boolean mHadLoadDetail = false;
    private boolean mHadLoadCommentList = false;
    private boolean mHadLoadRecommentd = false;
    private boolean mHadLoadCommentAll = false;
    private long mCommentOffset = 0L;
    private int mFirstItemHeight = 0;
    private TopicDetailBean.DataBean mTopicDetailBean;
    private boolean mHadDelete;

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void loadData() {
        // These flags and offsets are reset before the three loads start, so each load begins from
        // a clean state.
        mHadLoadDetail = true;
        mHadLoadCommentAll = false;
        mHadLoadRecommentd = false;
        mHadLoadCommentList = false;
        mOffset = 0;
        // For a deleted topic, the comment list and recommendations count as already loaded, so
        // nothing waits on them.
        if (mHadDelete) {
            mHadLoadCommentList = true;
            mHadLoadRecommentd = true;
        }
        mCommentOffset = 0;
        mFirstItemHeight = 0;
        mCommentList.clear();
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        mHadLoadHotData = false;
        loadTopicCommentList(0, mLimit, false);
        loadTopicRecommend(0, mLimit);
        loadCollection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_pic_text_layout, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        // These request and result codes go to Tencent's handler, which calls back into this
        // IUiListener; onComplete reports the share.
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
        // This request and result pair closes the fragment by popping it off the fragment stack.
        if (requestCode == 1000 && resultCode == 1001) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().p(this);
        // Removes this topic's entry from the shared comment-edit map so it does not outlive the
        // view.
        if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
        }
        // Pending runnables are removed so none of them touches views after onDestroyView.
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mHandler != null && mLikeFailRunnable != null) {
            mHandler.removeCallbacks(mLikeFailRunnable);
        }
        if (mHandler != null && mCollectFailRunnable != null) {
            mHandler.removeCallbacks(mCollectFailRunnable);
        }
        if (mHandler != null && mScrollToCommentRunnable != null) {
            mHandler.removeCallbacks(mScrollToCommentRunnable);
        }
        if (mHandler != null && mLikeAnimationRunnable != null) {
            mHandler.removeCallbacks(mLikeAnimationRunnable);
        }
        // The browse counter goes up only when this page was not marked as browsed; otherwise it
        // is reset to 0.
        if (!mHasBrowse) {
            GuideWordsUtil.setBrowse(GuideWordsUtil.getBrowse() + 1);
        } else {
            GuideWordsUtil.setBrowse(0);
        }
        try {
            ImmersionBar.with(this).g();
        } catch (Exception e) {

        }
    }

    @Override
    public void onComplete(Object response) {
        shareSuccess();
    }

    @Override
    public void onError(UiError e) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWarning(int arg0) {

    }

    public void setFromGameId(int mFromGameId) {
        this.mFromGameId = mFromGameId;
    }

    long mLastTime;

    public void shareSuccess() {
        // ignore repeated callbacks within 500 ms
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        // The timestamp is stored before the activity check, so a call made while detached still
        // blocks any further call for the next 500 ms.
        mLastTime = System.currentTimeMillis();
        // mFromShare is set even when the fragment is detached and nothing gets logged.
        mFromShare = true;
        if (getActivity() == null) {
            return;
        }
        A13LogManager.getInstance().topicShare(mTopicId);
        // The login state is passed to logShare as 0 or 1; every other argument is the same in
        // both branches.
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(1, mTopicId,mShareType,1,0,mShareSession);
        } else {
            A13LogManager.getInstance().logShare(1, mTopicId,mShareType,1,1,mShareSession);
        }
    }

    /**
     * 2 is the default sort; a type-3 refresh event restores it.
     */
    private int mSort = 2;

    private Runnable mUpdateRunnable;

    private Runnable mLikeAnimationRunnable;

    /**
     * If dataBean is null, mTopicId stays 0. The collection is kept only when its id is positive
     * and the object is present.
     */
    @SuppressLint("ValidFragment")
    public PicTextDynamicDetailFragment(boolean hasDelete, TopicDetailBean.DataBean dataBean, int
            canRemoveFrom, int removeFromId) {
        mTopicDetailBean = dataBean;
        mHadDelete = hasDelete;
        if (mTopicDetailBean != null) {
            mTopicId = mTopicDetailBean.getId();
        }
        mCanRemoveFrom = canRemoveFrom;
        mRemoveFromId = removeFromId;
        if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0 && mTopicDetailBean.getCollection() != null) {
            mTopicCollectionBean = mTopicDetailBean.getCollection();
        }
    }

    private Runnable mScrollToCommentRunnable;

    class HeaderViewHolder extends BaseRecyclerViewHolder {
        List<View> mViewList = new ArrayList<>();
        ViewPager mViewPager;
        View mQQ;
        View mQzone;
        View mWb;
        View mShareMore;
        View mBottomRightShareLayout;
        TextView mTopicTitle;
        A13RichView mRichTextView;
        TextView mCreateTime;
        TextView mIpLocation;
        MaxLineFlowLayout mTagLayout;
        TextView mCommentNum;
        View mNoReply;
        View mListBottom;
        View mWarningLayout;
        TextView mWarningText;
        TextView mHottest;
        TextView mNewest;
        TextView mAiDes;
        public View mCommentHeaderLayout;


        long mLastClickTime;
        View mTagBottomView;
        TextView mCommentTag;
        TextView mNumOfWord;
        TextView mContentItem;
        TextView mNextItem;
        TextView mPreItem;
        View mline;
        View mline1;

        List<String> pics = new ArrayList<>();
        List<ImageInfoBean> picBeans = new ArrayList<>();

        TextView mPageView;
        TextView mPosition;
        View mPicLayout;

        View mCollectionLayout;
        TextView mCollectionTitle;
        View mCollectionStatus;
        TextView mCollectionStatusText;
        ImageView mCollectionStatusIcon;
        VoicePlayLineView1 mVoiceLine;
    }

    private Runnable mLikeFailRunnable;
    private int mShareType = -1;
    private boolean mFromWx = false;
    View mSongImage;

    @Override
    public void onPause() {
        super.onPause();
        if (mVoicePlayLineView1 != null) {
            // Pausing stops playback and resets the voice line.
            mVoicePlayLineView1.setScrollNoStop(false);
            mVoicePlayLineView1.resetStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A share made through Wx is reported when the fragment resumes, and the flag is cleared
        // so it is reported only once.
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
        try {
            if (mCommentEditViewUtil != null) {
                mCommentEditViewUtil.showKeyBoardNew1();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(mTopicNameText, true);


        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingViewDelay(600);
                // A deleted topic shows the empty view and returns without refreshing the adapter.
                if (isAdded() && getActivity() != null && mHadDelete) {
                    setEmptyText("动态已删除");
                    setEmptyImg(R.drawable.empty_3);
                    showEmptyView(true, 0);
                    return;
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

        mScrollToCommentRunnable = new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    if (mRecyclerView.getChildCount() > 0) {
                        // Only the first positive height is cached; each scroll still measures the
                        // current first child.
                        if (mFirstItemHeight <= 0) {
                            mFirstItemHeight = mRecyclerView.getChildAt(0).getHeight();
                        }

                        // The scroll leaves the given height of the first item on screen: 37sp
                        // when comments exist, 268sp when there are none. Example: a 1200 px item
                        // at 3 px per sp scrolls by 1200 − 111 = 1089 px.
                        if (mCommentList != null && mCommentList.size() > 0) {
                            mRecyclerView.scrollBy(0,
                                    mRecyclerView.getChildAt(0).getHeight() - CommonUtil.sp2px(getActivity(), 37));
                        } else {
                            mRecyclerView.scrollBy(0,
                                    mRecyclerView.getChildAt(0).getHeight() - CommonUtil.sp2px(getActivity(), 268));
                        }
                        // The flag is cleared only after a scroll. If there are no children yet,
                        // it stays set and a later call can try again.
                        mScrollToComment = false;
                    }
                }


            }
        };
        // Keeps the like icon's selected state and the count's color in step with isLike.
        mLikeAnimationRunnable = new Runnable() {
            @Override
            public void run() {
                if (mTopicDetailBean != null) {
                    boolean liked = mTopicDetailBean.isLike();
                    if (mIcLike != null && mLikeNum != null) {
                        if (liked) {
                            mIcLike.setSelected(true);
                            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                        } else {
                            mIcLike.setSelected(false);
                            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_33));
                        }
                    }
                }
            }
        };
        setTitle(mTopicNameText, true);

        UserInfoBean.DataBean bean = AppConfig.sUserBean;
        if (bean != null && bean.getTodayCreditShareStatusList() != null) {
            List<UserInfoBean.DataBean.TodayCreditShareStatusListBean> list = AppConfig.sUserBean.getTodayCreditShareStatusList();
            if (list != null) {
                for (UserInfoBean.DataBean.TodayCreditShareStatusListBean bean1 : list) {
                    // The image is hidden only for a type-1 entry whose shared value is 1.
                    if (bean1 != null && bean1.getType() == 1) {
                        if (bean1.getShared() == 1) {
                            if (mSongImage != null) {
                                mSongImage.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
        initShare();
        dismissLoadingView();
        // The comment section counts as fully loaded once the view is set up.
        mHadLoadCommentAll = true;
        mAdapter.notifyDataSetChanged();
    }

    private int mFromGameId = -1;
    private boolean mHasBrowse = false;
    private int mCanRemoveFrom;
    private int mRemoveFromId;
    private boolean mShowNextTopic;
    private TopicCollectionBean.DataBean mTopicCollectionBean;

    /**
     * This posts only while mScrollToComment is set; the runnable clears the flag after it
     * scrolls.
     */
    private void scrollToComment(int delay) {
        if (mScrollToComment) {
            if (mHandler != null && mScrollToCommentRunnable != null) {
                mHandler.postDelayed(mScrollToCommentRunnable, delay);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(SupperDoEvent event) {
        if (event != null && mTopicDetailBean != null) {
            // Applies only to events about this topic's author. Type 1 sets the no-see status,
            // type 2 sets the block status, and other types are ignored.
            if (mTopicDetailBean.getAuthorId() == event.mUserId) {
                if (mFromPageInfo != null) {
                    if (event.mType == 1) {
                        mFromPageInfo.setIsNoSee(event.mStatus);
                    } else if (event.mType == 2) {
                        mFromPageInfo.setIsBlock(event.mStatus);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(GameCommentChangeEvent event) {
        // The event's game id is compared with the topic id.
        if (event != null && event.mGameId == mTopicId) {
            if (mFromPageInfo != null) {
                mFromPageInfo.setIsTop(event.mIsTop);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AddGameEssentialEvent event) {
        if (event != null && event.mId == mTopicId) {
            if (mFromPageInfo != null) {
                mFromPageInfo.setIsEssential(event.mIsEssential);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(TopicDetailFromNetEvent event) {
        if (event != null && event.mDataBean != null && mTopicDetailBean != null) {
            if (mTopicDetailBean.getId() == event.mDataBean.getId()) {
                // The header is rebuilt only if content, image info or audio info changes to a
                // different non-empty value, or if the create time differs. An empty incoming
                // field never forces a rebuild.
                mUpdateHeaderRichView = false;
                if (!TextUtils.isEmpty(event.mDataBean.getContent())) {
                    if (!event.mDataBean.getContent().equals(mTopicDetailBean.getContent())) {
                        mUpdateHeaderRichView = true;
                    }
                }
                if (!TextUtils.isEmpty(event.mDataBean.getImageInfo())) {
                    if (!event.mDataBean.getImageInfo().equals(mTopicDetailBean.getImageInfo())) {
                        mUpdateHeaderRichView = true;
                    }
                }
                if (!TextUtils.isEmpty(event.mDataBean.getAudioInfo())) {
                    if (!event.mDataBean.getAudioInfo().equals(mTopicDetailBean.getAudioInfo())) {
                        mUpdateHeaderRichView = true;
                    }
                }
                if (event.mDataBean.getCreateTime() != mTopicDetailBean.getCreateTime()) {
                    mUpdateHeaderRichView = true;
                }
                mTopicDetailBean = event.mDataBean;
                mTopicId = mTopicDetailBean.getId();
                // When the topic has no collection, the collection is cleared here. The
                // constructor leaves it unset in that case.
                if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0 && mTopicDetailBean.getCollection() != null) {
                    mTopicCollectionBean = mTopicDetailBean.getCollection();
                } else {
                    mTopicCollectionBean = null;
                }
                mAdapter.notifyDataSetChanged();

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(TopicDetailRefreshEvent event) {
        if (event != null && event.mDataBean != null && mTopicDetailBean != null) {
            // Type 5 is accepted whatever its topic id, but only while mShowNextTopic is set, and
            // the flag is cleared so it acts once. The edit view is dismissed before that check,
            // so it also closes when the event is ignored.
            if (mTopicDetailBean.getId() == event.mDataBean.getId() || event.mType == 5) {
                disMissEditView();
                if (event.mType == 5) {
                    if (!mShowNextTopic) {
                        return;
                    } else {
                        mShowNextTopic = false;
                    }
                }
                mTopicDetailBean = event.mDataBean;
                mTopicId = mTopicDetailBean.getId();
                if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0 && mTopicDetailBean.getCollection() != null) {
                    mTopicCollectionBean = mTopicDetailBean.getCollection();
                } else {
                    mTopicCollectionBean = null;
                }
                // Types 1 and 5 reload everything; type 5 first scrolls to the top. Type 3 reloads
                // only the comments, from offset 0, with the default sort. Any other type only
                // swaps in the new bean, with no adapter refresh.
                if (event.mType == 1 || event.mType == 5) {
                    mUpdateHeaderRichView = true;
                    if (event.mType == 5) {
                        scrollToTop(0, false);
                    }
                    loadData();
                } else if (event.mType == 3) {
                    mSort = 2;
                    mCommentOffset = 0;
                    mHadLoadHotData = false;
                    loadTopicCommentList(0, mLimit, true);
                }
            }
        }
    }
}
