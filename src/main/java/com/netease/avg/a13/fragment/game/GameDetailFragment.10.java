package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameTotalConfigBean;
import com.netease.avg.a13.common.view.DownloadProgressButton;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.GoGameTopicPosEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.AddCommentEvent;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.sdk.event.UserCollectEvent;
import com.netease.avg.sdk.event.UserLikeEvent;
import com.tencent.tauth.IUiListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDetailFragment extends BaseFragment
        implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {
    private int mRefreshType = -1; //不变默认,1刷新评论,2刷新话题

    @BindView(R.id.tab_topic_num)
    TextView mTabTopicNum;

    @BindView(R.id.bottom_collect_num)
    TextView mCollectNum;
    @BindView(R.id.bottom_ic_collect)
    ImageView mIcCollect;
    @BindView(R.id.bottom_like_num)
    TextView mLikeNum;
    @BindView(R.id.bottom_ic_like)
    ImageView mIcLike;

    @BindView(R.id.top_like_num)
    TextView mTopLikeNum;
    @BindView(R.id.top_collect_num)
    TextView mTopCollectNum;

    @BindView(R.id.download_game)
    DownloadProgressButton mDownLoadButton;

    @BindView(R.id.play_play)
    TextView mPlayPlay;

    private List<View> mCoverViewList = new ArrayList<>();

    private List<BaseFragment> mFragments = new ArrayList<>();
    private GameCommentsFragment mGameCommentsFragment;
    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    private int mFragmentSize = 5;

    private GameDetailBean.DataBean mGameDetailBean;
    private GameTotalConfigBean mTotalConfigBean;

    private int mGameVersion = -1;

    /**
     * 获取文件大小
     */
    private long mGameSizeNum = 0;

    /**
     * True when no cache read is pending. GameAsyncTask sets it back once its result arrives.
     */
    boolean getFinish = true;
    int mGameId;

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("游戏详情");
        // The page URL is built from mGameId, so the id has to be set before this runs.
        mPageParamBean.setPageUrl("/game/detail/" + mGameId);
        mPageParamBean.setPageDetailType("game_detail");
        mPageParamBean.setGameId(mGameId);
        mPageParamBean.setPageType("WEBSITE");
    }

    long mLastTime;
    public void shareSuccess() {
        // Calls within 500 ms of the last one are dropped. Math.abs also lets a clock that moved
        // backwards count as a repeat.
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {// 这里判断时间间隔，防止回调多次
            return;
        }
        mLastTime = System.currentTimeMillis();
        if (getActivity() == null) {
            return;
        }
        if (!AppTokenUtil.hasLogin()) {
            // The two calls differ only in the fifth argument: 0 without a login, 1 with one.
            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 1, 0, mShareSession);
        } else {
            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 1, 1, mShareSession);
        }
    }

    private int mShareType = -1;
    private String mShareSession = "";

    @Override
    public void showMore(int type) {
        // Types -1, 0 and 1 open tab 2 and bind comments with 3, 1 and 2. Types 2, 3 and 4 open
        // tab 3 and switch topics to data type 4, 1 and 2. The casts require index 2 to be
        // GameCommentsFragment and index 3 to be GameTopicsFragmentNew. The guard reads
        // mFragmentSize, so that value has to agree with the entries in mFragments.
        switch (type) {
            case -1:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment)mFragments.get(2)).bindComments(3);
                }
                break;
            case 0:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment)mFragments.get(2)).bindComments(1);
                }
                break;
            case 1:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment)mFragments.get(2)).bindComments(2);
                }
                break;
            case 2:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew)mFragments.get(3)).dataTypeChange(4);
                }
                break;
            case 3:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew)mFragments.get(3)).dataTypeChange(1);
                }
                break;
            case 4:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew)mFragments.get(3)).dataTypeChange(2);
                }
                break;
            default:
                break;
        }
    }

    private void bindCacheStatus(GameConfigBean bean) {
        // The button is reset to plain "下载" before the cached status is applied, so progress text
        // from an earlier bind does not linger.
        if (isAdded() && mDownLoadButton != null) {
            mDownLoadButton.setVisibility(View.VISIBLE);
            mDownLoadButton.setState(0);
            mDownLoadButton.setCurrentText("下载");
        }
        if (mDownLoadButton == null) {
            return;
        }
        bindBottomStatus(-1);

        // A missing record or a feature version of 0 counts as "not cached" and falls through to
        // the plain download label.
        if (bean != null && bean.getFeatureVersion() != 0) {
            // A finished download older than mGameVersion shows "更新" and returns early, so the
            // play label and bindBottomStatus(1) are skipped. While mGameVersion is still -1, only
            // a negative cached version counts as older.
            if (bean.status == 2 && bean.getGameVersion() < mGameVersion) {
                mDownLoadButton.setCurrentText("更新");
                return;
            }

            // Statuses 4 and 7 use progress state 2, and statuses 1, 5 and 6 use state 1. Any
            // other status keeps the state 0 "下载" set above.
            switch (bean.getStatus()) {
                case 2:
                    mPlayPlay.setVisibility(View.VISIBLE);
                    bindBottomStatus(1);
                    break;
                case 4:
                    mDownLoadButton.setState(2);
                    mDownLoadButton.setProgressText("已暂停", bean.getBaiFen());
                    break;
                case 7:
                    mDownLoadButton.setState(2);
                    mDownLoadButton.setProgressText("等待中", bean.getBaiFen());
                    break;
                case 1:
                case 5:
                case 6:
                    mDownLoadButton.setState(1);
                    mDownLoadButton.setProgressText("下载中", bean.getBaiFen());
                    break;
                default:
                    break;
            }
        } else {
            // Without the total config there is no size to show, so the plain label stays.
            if (mTotalConfigBean == null) {
                return;
            }
            //下载按钮+游戏文件大小
            mDownLoadButton.setState(0);
            if (TextUtils.isEmpty(ImageCatchUtil.getFormatSize1(mTotalConfigBean.getResource().getSize()))) {
                mDownLoadButton.setCurrentText("下载");
            } else {
                mDownLoadButton.setCurrentText("下载(" + ImageCatchUtil.getFormatSize1(mTotalConfigBean.getResource().getSize()) + ")");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenStatusChangeEvent event) {
        if (event != null && event.mType != -1) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (event != null) {
            if (event.mGameId != mGameId) {
                return;
            }
            if (mGameDetailBean == null) {
                return;
            }
            try {
                // The count is raised only when the game was not already a favourite, so repeated
                // reserve events do not add twice. A cancelled reservation leaves the count as it
                // is.
                if (event.mIsReserve == 1 && !mGameDetailBean.isFavorite()) {
                    //预约
                    mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() + 1);
                    mGameDetailBean.setFavorite(true);
                    mIcCollect.setSelected(true);
                    mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));

                    mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                }
                mGameDetailBean.setIsReserved(event.mIsReserve);
                bindBottomStatus(-1);
                // The updated bean is written to the cache for the detail URL off the main thread,
                // so a later cached load shows the reservation.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GameDetailBean gameDetailBean = new GameDetailBean();
                        gameDetailBean.setData(mGameDetailBean);
                        CommonUtil.saveNetUrlData(gameDetailBean, CommonUtil.checkUrl("http://api.example/avg-portal-api/game/" + mGameId + "/detail"));
                    }
                }).start();
            } catch (Exception e) {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent event) {
        if (event != null) {
            // Only a positive id counts as a removal. The try also absorbs a detail bean that has
            // not loaded yet.
            if (event.mId > 0) {
                try {
                    mTabTopicNum.setText(CommonUtil.buildNum(mGameDetailBean.getTopicCount() - 1));
                } catch (Exception e) {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoGameTopicPosEvent event) {
        if (event != null) {
            // A negative position just switches to the topics tab.
            if (event.mPos < 0) {
                try {
                    selectPagerItem(3);
                } catch (Exception e) {}
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCommentEvent event) {
        if (event != null) {
            // Only types 1 and 2 for this game reload the page. Only type 1 also closes the edit
            // view.
            if (event.mType == 1 || event.mType == 2) {
            } else {
                return;
            }
            if (event.mId != mGameId) {
                return;
            }
            // A value of 1 tells loadGameData to refresh comments, as the field comment says. It
            // is set before loading.
            mRefreshType = 1;
            loadGameData();
            if (event.mType == 1) {
                disMissEditView();
            }
            if (mGameCommentsFragment != null && mGameCommentsFragment.mIndexList != null) {
                mGameCommentsFragment.mIndexList.clear();
            }
        }
    }

    private boolean mIsNormalPage = true;

    @SuppressLint("ValidFragment")
    public GameDetailFragment(int gameId, boolean isNormal) {
        this.mGameId = gameId;
        this.mLogGameId = gameId;
        this.mIsNormalPage = isNormal;
    }
    private String mGameNameText;
    private GameDetailBean mFromGameDetailBean;
    @SuppressLint("ValidFragment")
    public GameDetailFragment(int gameId, String gameName) {
        this.mGameId = gameId;
        mGameNameText = gameName;
        this.mLogGameId = gameId;
    }

    /**
     * Static, holding the fragment only weakly, so a pending database read does not keep a closed
     * fragment alive. Every step checks the reference again and stops once it is cleared.
     */
    static class GameAsyncTask extends AsyncTask<String, Void, GameConfigBean> {
        private WeakReference<GameDetailFragment> weakFragment;

        public GameAsyncTask(GameDetailFragment fragment){
            this.weakFragment = new WeakReference<GameDetailFragment>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GameConfigBean doInBackground(String... strings) {
            if (weakFragment == null || weakFragment.get() == null) {
                return null;
            }
            return DBCacheManager.getInstance().getGameConfigBean(weakFragment.get().mGameId);
        }

        @Override
        protected void onPostExecute(GameConfigBean bean) {
            super.onPostExecute(bean);
            if (weakFragment == null || weakFragment.get() == null) {
                return;
            }
            // This is cleared before the view checks, so a later load is not blocked when the
            // button is already gone.
            weakFragment.get().getFinish = true;
            if (weakFragment.get().mDownLoadButton == null) {
                return;
            }

            if (weakFragment.get().isAdded() && weakFragment.get().mDownLoadButton != null) {
                weakFragment.get().mDownLoadButton.setVisibility(View.VISIBLE);
                weakFragment.get().mDownLoadButton.setState(0);
                weakFragment.get().mDownLoadButton.setCurrentText("下载");
            }
            // The play label is hidden before the cached status is applied. bindCacheStatus does
            // not do this.
            weakFragment.get().mPlayPlay.setVisibility(View.GONE);
            weakFragment.get().bindBottomStatus(-1);
            if (bean != null && bean.getFeatureVersion() != 0) {
                if (bean.status == 2 && bean.getGameVersion() < weakFragment.get().mGameVersion) {
                    weakFragment.get().mDownLoadButton.setCurrentText("更新");
                    return;
                }

                switch (bean.getStatus()) {
                    case 2:
                        weakFragment.get().mPlayPlay.setVisibility(View.VISIBLE);
                        weakFragment.get().bindBottomStatus(1);
                        break;
                    case 4:
                        weakFragment.get().mDownLoadButton.setState(2);
                        weakFragment.get().mDownLoadButton.setProgressText("已暂停", bean.getBaiFen());
                        break;
                    case 7:
                        weakFragment.get().mDownLoadButton.setState(2);
                        weakFragment.get().mDownLoadButton.setProgressText("等待中", bean.getBaiFen());
                        break;
                    case 1:
                    case 5:
                    case 6:
                        weakFragment.get().mDownLoadButton.setState(1);
                        weakFragment.get().mDownLoadButton.setProgressText("下载中", bean.getBaiFen());
                        break;
                    default:
                        break;
                }
            } else {
                //下载按钮+游戏文件大小
                weakFragment.get().mDownLoadButton.setState(0);
                // The size comes from mGameSizeNum here, while bindCacheStatus takes it from
                // mTotalConfigBean. A size of zero or less shows the plain label.
                if (weakFragment.get().mGameSizeNum <= 0) {
                    weakFragment.get().mDownLoadButton.setCurrentText("下载");
                } else {
                    weakFragment.get().mDownLoadButton.setCurrentText("下载(" + ImageCatchUtil.getFormatSize1(weakFragment.get().mGameSizeNum) + ")");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentChangeEvent event) {
        if (event != null) {
            // Type 0 selects a comment refresh and type 1 a topic refresh. Any other type keeps
            // the previous mRefreshType and still reloads.
            if (event.mType == 0) {
                mRefreshType = 1;
            }
            if (event.mType == 1) {
                mRefreshType = 2;
            }
            loadGameData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserLikeEvent event) {
        if (event != null && event.mType == 2) {
            if (event.mIsLike) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                // The count is taken from the event, not incremented here, so repeated events
                // cannot drift.
                mGameDetailBean.setRevisedLikeCount(event.mLikeCount);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));

                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                mGameDetailBean.setRevisedLikeCount(event.mLikeCount);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));

                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCollectEvent event) {
        if (event != null && event.mType == 2) {
            if (event.mIsFavorite) {
                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mIcCollect.setSelected(true);
                mGameDetailBean.setIsFavorite(true);
                mGameDetailBean.setRevisedFavoriteCount(event.mFavoriteCount);
            } else {
                mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
                mIcCollect.setSelected(false);
                mGameDetailBean.setIsFavorite(false);
                mGameDetailBean.setRevisedFavoriteCount(event.mFavoriteCount);
            }
            mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));

            mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            // A null game id ignores the event. Otherwise the id list is matched as text against
            // this game's id.
            if (event.mGameId == null || !event.mGameId.contains(String.valueOf(mGameId))) {
                return;
            }
            mRefreshType = 2;

            loadGameData();
            if (mGameTopicsFragmentNew != null && mGameTopicsFragmentNew.mIndexList != null) {
                mGameTopicsFragmentNew.mIndexList.clear();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent event) {
        if (event != null) {
            if (event.mGameId == null || !event.mGameId.contains(String.valueOf(mGameId))) {
                return;
            }
            mRefreshType = 2;

            loadGameData();
            if (mGameTopicsFragmentNew != null && mGameTopicsFragmentNew.mIndexList != null) {
                mGameTopicsFragmentNew.mIndexList.clear();
            }
        }
    }

    @SuppressLint("ValidFragment")
    public GameDetailFragment(GameDetailBean.DataBean gameDetailBean) {
        // With a null bean the fragment keeps game id 0 and no cached detail.
        if (gameDetailBean != null) {
            mFromGameDetailBean = new GameDetailBean();
            mFromGameDetailBean.setData(gameDetailBean);
            this.mGameId = gameDetailBean.getId();
            this.mGameNameText = gameDetailBean.getGameName();
            mLogGameId = gameDetailBean.getId();
        }
    }

    @Override
    public int getCurrentPos() {
        return 1;
    }

    @Override
    public void onWarning(int warningCode) {

    }

    class PagerAdapter extends n {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    class CoverPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @Override
        public int getCount() {
            // With two or more covers the count is made effectively endless so the pager can keep
            // swiping, and instantiateItem folds each position back with position % size. With
            // zero or one cover the real size is used, so a single cover does not loop.
            return mCoverViewList.size() <= 1 ? mCoverViewList.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                if (mCoverViewList.size() > 0) {
                    // The same few views are reused for many positions, so a view may still be
                    // attached to this pager. It is detached first because addView throws when the
                    // child already has a parent.
                    View view = mCoverViewList.get(position % mCoverViewList.size());
                    if (container.equals(view.getParent())) {
                        container.removeView(view);
                    }
                    container.addView(view);
                    return view;
                }
            } catch (Exception e) {}
            // This path is reached when the list is empty or when adding the view threw.
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    protected String setClassName() {
        return "http://api.example/game/detail/";
    }
}
