package com.netease.avg.a13.fragment.game;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.a14.AVG;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BriefBean;
import com.netease.avg.a13.bean.CommentHintBean;
import com.netease.avg.a13.bean.CommonBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameTotalConfigBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.common.download.DownLoadManager;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.db.KeyValueDaoUtils;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PreloadUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Game detail screen whose pager holds five child fragments in fixed order: 0 detail, 1 update
 * log, 2 comments, 3 topics, 4 matter. The casts below rely on this order.
 */
public class GameDetailFragment extends BaseFragment
        implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {

    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tab_detail)
    TextView mTabDetail;
    @BindView(R.id.tab_detail_line)
    View mTabDetailLine;
    @BindView(R.id.update)
    TextView mTabUpdate;
    @BindView(R.id.update_line)
    View mTabUpdateLine;
    @BindView(R.id.tab_comment)
    TextView mTabComment;
    @BindView(R.id.tab_comment_line)
    View mTabCommentLine;
    @BindView(R.id.tab_topic)
    TextView mTabTopic;
    @BindView(R.id.tab_topic_line)
    View mTabTopicLine;
    @BindView(R.id.matter)
    TextView mMatter;
    @BindView(R.id.matter_line)
    View mMatterLine;
    @BindView(R.id.write_comment)
    ImageView mWriteComment;
    @BindView(R.id.game_ad_10)
    ImageView mGameAd10;
    @BindView(R.id.bottom_bg)
    View mBottomLayout;
    @BindView(R.id.game_comment)
    View mGameComment;
    @BindView(R.id.edit_comment)
    TextView mEditComment;
    @BindView(R.id.matter_layout)
    View mMatterLayout;

    int mGameId;
    /**
     * Static, so it is shared by every instance of this screen and keeps the last selected tab
     * index.
     */
    public static int sPosition;

    private BannerBean mBannerBean;

    private GameDetailBean.DataBean mGameDetailBean;

    private GameDetailBottomFragment mGameDetailBottomFragment;

    private DownLoadManager.OperateListener mOperateListener;

    private List<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Children are refreshed or scrolled only when mFragments holds exactly this many entries. The
     * checks for more than 2, 3 or 4 guard the index casts.
     */
    private int mFragmentSize = 5;
    /**
     * -1 means the brief has not arrived yet. loadGameConfig hands the game to the download
     * manager only when this is above 0.
     */
    private int mGameVersion = -1;// 游戏的版本号
    private long mGameSizeNum = 0;// 游戏的文件大小
    /**
     * Any negative value is provisional. It is -1 at start, or minus the played time from the
     * thread copy. The first network response replaces it while it is negative, and later
     * responses leave it alone.
     */
    private int mPlayedTime = -1;

    /**
     * Loaded lazily from the key-value store only while the list is empty. If the stored string is
     * empty, the list stays empty and loading is retried on the next detail response.
     */
    private List<String> mHadPopIds = new ArrayList<>();

    private boolean isAdd = false;

    private boolean mDoCache = false;

    private boolean mClosePage;

    private GameMatterFragment mGameMatterFragment;

    private List<String> mCommentHints;
    private String mCommentEditKeyName;


    private Runnable mVersionLoadRunnable;

    Handler mHandler;

    /**
     * Hints are replaced, not appended. A response without a list clears them and still rebinds,
     * so the old hints disappear. A failure keeps the previous hints.
     */
    private void loadCommentHint() {
        if (mCommentHints == null) {
            mCommentHints = new ArrayList<>();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance()
                .getAsyn("http://api.example/avg-portal-api/game/comment/new/hint", params,
                        new ResultCallback<CommentHintBean>() {
                            @Override
                            public void onResponse(CommentHintBean response) {
                                if (mCommentHints != null) {
                                    mCommentHints.clear();
                                    if (response != null && response.getData() != null &&
                                            response.getData().getList() != null) {
                                        mCommentHints.addAll(response.getData().getList());
                                    }
                                    bindCommentHints();
                                }
                            }

                            @Override
                            public void onFailure(String url) {
                            }
                        });
    }

    private GameTotalConfigBean mTotalConfigBean;

    /**
     * Every path except the hand-off to the download manager dismisses the dialog here. mDoCache
     * is cleared on any response. isAdd is cleared only on failure or on a response without data.
     */
    private void loadGameConfig(boolean doCache, GameConfigBean gameConfigBean) {
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/" + mGameId + "/config/total", null,
                new ResultCallback<CommonBean>() {
                    @Override
                    public void onFailure(String url) {
                        isAdd = false;
                        mDoCache = false;
                        disDialog();
                    }

                    @Override
                    public void onResponse(CommonBean response) {
                        if (response != null && response.getData() != null) {
                            Gson gson = new Gson();
                            try {
                                GameTotalConfigBean gameConfigBeans = gson.fromJson(response.getData(), GameTotalConfigBean.class);

                                mTotalConfigBean = gameConfigBeans;
                                if (doCache) {
                                    if (DownLoadService.getDownLoadManager() != null && mGameDetailBean !=
                                            null && mGameVersion > 0) {
                                        DownLoadService.getDownLoadManager().addGameInfoToDB
                                                (mGameDetailBean.getId(), mGameVersion, mGameDetailBean.getGameName(),
                                                        mGameDetailBean.getCover(), 0, mOperateListener, true);
                                    } else {
                                        disDialog();
                                    }
                                } else {
                                    disDialog();
                                }
                            } catch (Exception e) {
                                disDialog();
                            }
                            mDoCache = false;
                        } else {
                            mDoCache = false;
                            isAdd = false;
                            disDialog();
                        }
                    }
                });
    }

    /**
     * Types 1 and 2 reload only the detail. Any other value also reloads the banner, the version
     * brief and the star sand config.
     */
    private void loadGameData() {
        if (mRefreshType == 1) {
            loadGameDetail();
        } else if (mRefreshType == 2) {
            loadGameDetail();
        } else {
            loadGameDetail();
            loadGameDetailActivity();
            loadGameVersion();
            loadStarSandConfig();
        }
    }

    GameDetailBean gameDetailBean;

    /**
     * Two loads run side by side. A background thread fetches under the same checked URL that
     * onResponse saves to, and the async request fetches live data.
     */
    private void loadGameDetail() {
        if (mClosePage && mGameId == 0) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
        mCommentEditKeyName = "game_comment_" + mGameId;

        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/game");
        url.append("/").append(mGameId).append("/detail");

        new Thread(new Runnable() {
            @Override
            public void run() {
                GameDetailBean gameDetailBean = CommonUtil.getNetUrlData(GameDetailBean.class,
                        CommonUtil.checkUrl(url.toString()), getActivity(), true);
                if (gameDetailBean != null) {
                    // Kept as a deep copy made by a Gson round trip, so later changes to the bound
                    // object cannot alter the comparison below.
                    GameDetailFragment.this.gameDetailBean = CommonUtil.getJsonObject(GameDetailBean.class,
                            new Gson().toJson(gameDetailBean));
                    // Binds the thread result only while nothing has been bound yet, so it never
                    // replaces data that is already shown.
                    if (mGameDetailBean == null) {
                        gameDetailArrived(gameDetailBean);
                    }
                    showSkeletonImg(false);

                    if (GameDetailFragment.this.gameDetailBean != null && GameDetailFragment.this.gameDetailBean.getData() !=
                            null && GameDetailFragment.this.gameDetailBean.getData().getPlayedTime() > 0) {
                        // Stored negated so the network response still takes precedence.
                        mPlayedTime = -GameDetailFragment.this.gameDetailBean.getData().getPlayedTime();
                    }

                }
            }
        }).start();

        HashMap<String, String> params = new HashMap<>();
        // showStaff is 1 in both modes. Teen mode only adds isTeenMode.
        params.put("showStaff", String.valueOf(1));
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<GameDetailBean>() {
            @Override
            public void onFailure(String url) {
                loadDataFail();
                showSkeletonImg(false);
                // Reads the stored popup ids only when the list is still empty and the fragment is
                // attached, because the store needs the activity.
                if (!(mHadPopIds != null && mHadPopIds.size() == 0 && isAdded() && !isDetached() && getActivity() !=
                        null)) {
                    return;
                }
                KeyValueDaoUtils keyValueDaoUtils =
                        new KeyValueDaoUtils(getActivity());
                String hadId =
                        keyValueDaoUtils.queryString("had_popup_game_ids");
                if (!TextUtils.isEmpty(hadId)) {
                    Type type1 = new TypeToken<List<String>>() {
                    }.getType();
                    Gson gson1 = new Gson();
                    // 使用泛型解析成 列表。
                    mHadPopIds = gson1.fromJson(hadId, type1);
                }
            }

            @Override
            public void onResponse(GameDetailBean response) {
                int newCount = 0;
                Gson gson = new Gson();
                if (response != null && response.getData() != null) {
                    if (mPlayedTime < 0) {
                        mPlayedTime = response.getData().getPlayedTime();
                    }


                    newCount = response
                            .getData().getSponsorAndAudioCnt();

                    // The server sends time left, and this turns it into an absolute end time. For
                    // example, now 1,000,000 ms plus 60,000 ms left gives an end of 1,060,000 ms.
                    response.getData().setDiscountEndTime1(System.currentTimeMillis() + response.getData().getDiscountLeftTime());
                }
                // Moves out of the initial state, so the first response takes the full
                // child-refresh branch below.
                if (mRefreshType == -1) {
                    mRefreshType = 0;
                }
                // Skips rebinding when the response serializes to the same JSON as the stored
                // copy.
                if (!(gameDetailBean != null && response != null && gson.toJson(gameDetailBean).equals(gson.toJson
                        (response)))) {
                    gameDetailArrived(response);
                }
                CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(url.toString()));

                // Children exist only after all five fragments are created. Before that, the
                // refresh is skipped.
                if (mFragments != null && mFragments.size() == mFragmentSize &&
                        response != null
                        && response.getData() != null) {
                    if (mRefreshType == 1) {
                        if (mFragmentSize > 2) {
                            ((GameCommentsFragment) mFragments.get(2)).loadDataNew(response.getData());
                        }
                    } else if (mRefreshType == 2) {
                        if (mFragmentSize > 3) {
                            ((GameTopicsFragmentNew) mFragments.get(3)).loadDataNew(response.getData());
                        }
                    } else {
                        ((GameUpdateLogFragment) mFragments.get(1)).onRefresh();
                        if (mFragmentSize > 2) {
                            ((GameCommentsFragment) mFragments.get(2)).loadDataNew(response.getData());
                        }
                        if (mFragmentSize > 3) {
                            ((GameTopicsFragmentNew) mFragments.get(3)).loadDataNew(response.getData());
                        }
                    }
                }
                showSkeletonImg(false);
                if (mHandler != null) {
                    // newCount is reassigned above, so a final copy is needed for the anonymous
                    // Runnable to capture it.
                    int finalCount = newCount;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The matter tab is hidden when the sponsor and audio count is zero or
                            // the response had no data. Nothing here shows it again.
                            if (finalCount <= 0) {
                                if (mMatterLayout != null) {
                                    mMatterLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    // Ends the refresh spinner after 500 ms and makes the list visible. This is
                    // skipped once the fragment is detached or its views are gone.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (mSwipeRefreshLayout == null) {
                                return;
                            }
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 500);
                }
                if (mHadPopIds != null && mHadPopIds.size() == 0 && isAdded() && !isDetached() &&
                        getActivity() != null) {
                    KeyValueDaoUtils keyValueDaoUtils =
                            new KeyValueDaoUtils(getActivity());
                    String hadId =
                            keyValueDaoUtils.queryString("had_popup_game_ids");
                    if (!TextUtils.isEmpty(hadId)) {
                        Type type1 = new TypeToken<List<String>>() {
                        }.getType();
                        Gson gson1 = new Gson();
                        // 使用泛型解析成 列表。
                        mHadPopIds = gson1.fromJson(hadId, type1);
                    }
                }
            }
        });
    }

    /**
     * -1 before the first detail response, then 0. A value of 1 refreshes only the comments child
     * and 2 only the topics child.
     */
    private int mRefreshType = -1;

    /**
     * Banner slot 10 is not requested at all in teen mode. The response is also kept in a static
     * field for preloading.
     */
    private void loadGameDetailActivity() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/slideshow/location/10",
                params,
                new ResultCallback<BannerBean>() {
                    @Override
                    public void onResponse(BannerBean response) {
                        mBannerBean = response;
                        PreloadUtils.sGameDeatilBannerBean = response;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Binding runs on the handler thread and only while the
                                    // fragment is still attached.
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    if (mGameAd10 != null && getActivity() != null) {
                                        bindActivity10(mBannerBean, 1);
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(String url) {
                    }
                });
    }

    /**
     * Uses only the first brief entry. An empty list leaves mGameVersion at -1. Only a failure
     * ends the refresh here.
     */
    private void loadGameVersion() {
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/brief", params,
                new ResultCallback<BriefBean>() {
                    @Override
                    public void onFailure(String url) {
                        finishRefresh();
                    }

                    @Override
                    public void onResponse(BriefBean response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            BriefBean.DataBean dataBean = response.getData().get(0);
                            if (dataBean != null) {
                                mGameVersion = dataBean.getLatestVersionId();
                                mGameSizeNum = dataBean.getSize();
                                {
                                    // Kept in a field and posted with a 100 ms delay instead of
                                    // binding the cache status immediately.
                                    mVersionLoadRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            bindCacheStatus();
                                        }
                                    };

                                    if (mHandler != null) {
                                        mHandler.postDelayed(mVersionLoadRunnable, 100);
                                    }
                                }


                            }
                        }
                    }
                });
    }

    /**
     * Fetched at most once per process, because the result is cached in a static field. A failure
     * leaves it null, so the next screen retries.
     */
    private void loadStarSandConfig() {
        if (AppConfig.sStarSandConfigBean != null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(
                "http://api.example/avg-portal-api/card-box/card/star-sand/config",
                params,
                new ResultCallback<StarSandConfigBean>() {
                    @Override
                    public void onResponse(StarSandConfigBean response) {
                        if (response != null && response.getData() != null) {
                            AppConfig.sStarSandConfigBean = response.getData();
                        }
                    }

                    @Override
                    public void onFailure(String url) {

                    }
                });
    }

    final void publishComment(String content, List<Integer> list) {
        // A repeated send in quick succession is dropped before any token is requested.
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        // the comment is sent once the anti-spam token has been fetched
        WatchManUtil.setDunToken(3000, token -> sendComment(token, content, list));
    }

    private void reserveChange(final GameDetailBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (getActivity() != null) {
            // Toggles the reservation: 0 becomes 1 and 1 becomes 0.
            int reserveType = (dataBean.getIsReserved() + 1) % 2;
            UserLikeManager.getInstance().userGameReserve(getActivity(), reserveType, dataBean.getId(),
                    new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String msg) {
                }

                // Only failures are reported to the user. Success changes nothing on this screen.
                @Override
                public void fail(String msg) {
                    ToastUtil.getInstance().toast(msg);
                }
            });
        }
    }

    /**
     * Tab indices match the child order. The bottom bar shows only on 0, the comment input only on
     * 2 and the write button only on 3. Nothing happens before views are bound or before all five
     * children exist.
     */
    private void selectPagerItem(final int postion) {
        if (!isAdded() || isDetached() || mTabDetail == null) {
            return;
        }
        if (mFragments.size() != mFragmentSize) {
            return;
        }
        // Set before the children react, so any of them reading the static index sees the new tab.
        sPosition = postion;
        if (mGameMatterFragment != null) {
            mGameMatterFragment.changeAudioImg();
        }
        if (postion == 0) {
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomLayout.setVisibility(View.GONE);
        }
        if (postion == 3) {
            mWriteComment.setVisibility(View.VISIBLE);
        } else {
            mWriteComment.setVisibility(View.GONE);
        }
        if (postion == 2) {
            mGameComment.setVisibility(View.VISIBLE);
            CommonUtil.setGradientBackground(mEditComment, getActivity(),
                    15, "#F6F7F9");
        } else{
            mGameComment.setVisibility(View.GONE);
        }

        if (mGameDetailBottomFragment != null) {
            mGameDetailBottomFragment.doViewRecycler();
        }
        // All tabs are reset to the inactive colour first, then the selected one is highlighted
        // below.
        mTabDetail.setTextColor(Color.parseColor("#999999"));
        mTabUpdate.setTextColor(Color.parseColor("#999999"));
        mTabComment.setTextColor(Color.parseColor("#999999"));
        mTabTopic.setTextColor(Color.parseColor("#999999"));
        mMatter.setTextColor(Color.parseColor("#999999"));
        mTabDetailLine.setVisibility(View.INVISIBLE);
        mTabUpdateLine.setVisibility(View.INVISIBLE);
        mTabCommentLine.setVisibility(View.INVISIBLE);
        mTabTopicLine.setVisibility(View.INVISIBLE);
        mMatterLine.setVisibility(View.INVISIBLE);
        switch (postion) {
            case 0:
                mTabDetail.setTextColor(Color.parseColor("#333333"));
                mTabDetailLine.setVisibility(View.VISIBLE);
                ((GameDetailBottomFragment) mFragments.get(0)).scrollTop();
                break;
            case 1:
                mTabUpdate.setTextColor(Color.parseColor("#333333"));
                mTabUpdateLine.setVisibility(View.VISIBLE);
                ((GameUpdateLogFragment) mFragments.get(1)).scrollTop();
                break;
            case 2:
                mTabComment.setTextColor(Color.parseColor("#333333"));
                mTabCommentLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment) mFragments.get(2)).scrollToTop();
                }
                break;
            case 3:
                mWriteComment.setImageResource(R.drawable.ic_community_publish_normal);
                mTabTopic.setTextColor(Color.parseColor("#333333"));
                mTabTopicLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew) mFragments.get(3)).scrollTop();
                }
                break;
            case 4:
                mMatter.setTextColor(Color.parseColor("#333333"));
                mMatterLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 4) {
                    ((GameMatterFragment) mFragments.get(4)).scrollTop();
                }
                break;
        }
        // Switches the page only after the tab styling and the child scroll-to-top are done.
        mViewPager.setCurrentItem(sPosition);
        if (sPosition != postion) {
            EventBus.getDefault().post(new VoiceLineNotifyEvent());
        }
    }

}
