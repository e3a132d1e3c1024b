/*
 * Shows the lower part of a game detail page as one vertical list: a header row (tags, summary,
 * credited authors, release date, price, preview video, card boxes, optional event block, main
 * characters), an optional comments row, an optional topics row, and recommended games two per
 * row. loadData(bean, type) starts the requests. Each result fills a list or bean field, sets its
 * mHasLoad flag and calls bindCommentsAndTopics, which posts one adapter refresh to mHandler only
 * after all six flags are set. Scroll listeners and doScrollChange log which topics and
 * recommendations reached the screen. EventBus handlers, registered in onViewCreated, patch
 * topics, reload characters or refresh the list.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameMainPersonBean;
import com.netease.avg.a13.bean.GameRecommendGameBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.dialog.TipsDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.A13VideoPlayViewSmall;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.ExpandTextViewNew;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.GameDetailDataEvent;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.event.SendGiftGameEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView;
import com.netease.avg.a13.fragment.person.AuthorInfoFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.role.MainRoleCardFragment;
import com.netease.avg.a13.fragment.usercenter.ThemeGameListFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.recording.waveview.AudioPlayer;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.SDCardUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HeaderScrollHelper.ScrollableContainer by returning the inner list from
 * getScrollableView, so an outer header scroll helper can check and drive it. The inherited
 * no-argument loadData is empty, so data only arrives through loadData(bean, type). Row layout is
 * derived on every adapter call from the fragment's lists and flags rather than from adapter-held
 * data.
 */
public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.main)
    View mMainView;
    @BindView(R.id.base_recycler_view)
    MyVRecyclerView mRecyclerView;
    /**
     * Outer list adapter, created in initRecyclerView. Every loader and event handler refreshes it
     * with notifyDataSetChanged instead of item-level notifications, because any result can change
     * the number of rows and their types.
     */
    private Adapter mAdapter;
    private LayoutInflater mInflater;
    /**
     * Neither this nor mLimit is changed anywhere in this class. Every comment and topic request
     * therefore asks for the first page (offset 0), and both comment lists ask for at most 5
     * items.
     */
    private int mOffset = 0;
    private int mLimit = 5;
    /**
     * Game currently shown. It is set by loadData and read by the adapter (getItemCount returns 0
     * while it is null), by the header binding, and by loadGameTopicList, which dereferences it to
     * choose a sort and so needs it non-null before it is called.
     */
    private GameDetailBean.DataBean mGameDetailBean;
    /**
     * Card-box data, or null when the game has no boxes. loadGameBoxes fills it, first from a
     * cached copy and then from the network. bindGameBox reads it, and so does BoxItemAdapter, to
     * choose between the large layout (exactly one box) and the small one.
     */
    private GameBoxBean.DataBean mGameBoxBean;
    /**
     * Video container copied from the header each time the header binds. The list's scroll
     * listener measures it against the list's top edge to decide when inline playback has scrolled
     * far enough away to be stopped.
     */
    private View mBaseVideoParent;
    private GSYVideoHelper mGSYVideoHelper;
    /**
     * This and mFullVideoCover are created only when playback ends while in full screen. They are
     * laid over the shared full-screen container, and both are removed and set to null once the
     * cover is tapped to replay.
     */
    private ImageView mFullRePlayView;
    private ImageView mFullVideoCover;
    /**
     * First preview video URL from the game bean. It is kept so resetVideo can load the same frame
     * image into the full-screen replay cover.
     */
    private String mVideoPlayUrl;
    private GameMainPersonBean.DataBean mGameMainPersonBean;
    /**
     * The request callbacks write these lists and the adapter reads them, so each one is wrapped
     * with Collections.synchronizedList. A loader's clear and addAll are separate calls, so a
     * reader running between them can see the list empty.
     */
    private List<GameCommentBean.DataBean> mGameComments = Collections.synchronizedList(new ArrayList<GameCommentBean.DataBean>());
    /**
     * Holds at most one pinned comment. The bulletin request asks for limit 1, and
     * CommentItemHolder only reads element 0.
     */
    private List<GameCommentBean.DataBean> mBulletinComments = Collections.synchronizedList(new ArrayList<GameCommentBean.DataBean>());
    /**
     * When non-empty, excellent comments take precedence over mGameComments in both the row title
     * and the show-more code. mGameComments is requested when the game reports no excellent
     * comments, or when the excellent request fails or returns an empty list.
     */
    private List<GameCommentBean.DataBean> mExcellentComments = Collections.synchronizedList(new ArrayList<GameCommentBean.DataBean>());
    /**
     * Topics for the topic row, at most 6 per request. The sort that produced them is kept in
     * mGameTopicsType. AddGameEssentialEvent and RemoveTopicEvent edit this list in place, without
     * a new request.
     */
    private List<TopicListBean.DataBean.ListBean> mGameTopics = Collections.synchronizedList(new ArrayList<TopicListBean.DataBean.ListBean>());
    /**
     * Recommended games shown two per row. The adapter adds (size + 1) / 2 rows, so 5 games give 3
     * rows and the last row fills only its first slot. An empty list removes every game row.
     */
    private List<GameRecommendGameBean.DataBean.ListBean> mGameRecommends = Collections.synchronizedList(new ArrayList<GameRecommendGameBean.DataBean.ListBean>());
    /**
     * One completion flag per request. Each is set on success, on failure or when the request is
     * skipped, and bindCommentsAndTopics waits until all six are true. Only loadData with type 0
     * clears them, so partial reloads with types 1 and 2 refresh as soon as their own callbacks
     * arrive.
     */
    private boolean mHasLoadComment = false;
    private boolean mHasLoadRecommend = false;
    private boolean mHasLoadBulletin = false;
    private boolean mHasLoadTopic = false;
    private boolean mHasLoadBox = false;
    private boolean mHasLoadMainPerson = false;
    /**
     * True once a header row has been bound. HeaderViewHolder.bindView returns early while it is
     * set, so ordinary rebinds during scrolling do not rebuild tags, authors and character cards.
     * mBindViewRunnable clears it before each refresh so that new data reaches the header.
     */
    boolean mHadBind;
    /**
     * Stays -1 until loadData supplies a game. It is used in every request URL, in the logs, and
     * to ignore AddGameEssentialEvent for other games.
     */
    private int mGameId = -1;
    /**
     * Created in onViewCreated and passed to A13AudioPlayManager. Messages from the audio player
     * arrive here and stop the voice animation when playback ends.
     */
    private ViewHandler mViewHandler;
    /**
     * A single animation drawable shared by all character cards. A voice tap moves it onto the
     * tapped icon and starts it, so at most one icon animates at a time. ViewHandler stops it when
     * the player reports the end.
     */
    private AnimationDrawable mPlayAnim;
    /**
     * Along with mCommentLogged and mTopicLogged, makes each module-show log (characters,
     * comments, topics) go out at most once per fragment instance. Nothing in this class sets
     * these flags back to false, not even loading a new game.
     */
    private boolean mMainPersonLogged = false;
    private boolean mCommentLogged = false;
    private boolean mTopicLogged = false;
    /**
     * Index in the current character list whose voice line is playing, or -1 for none. Tapping the
     * same index again pauses instead of restarting, and ViewHandler resets it to -1 when playback
     * ends.
     */
    private int mPlayingPos = -1;
    /**
     * Voice icons of the character cards built most recently. bindMainPerson clears and refills
     * the list, so resetPlayStatus restores exactly those icons to the idle image.
     */
    private List<ImageView> mPlayImgs = new ArrayList<ImageView>();
    private boolean mVideoPlaying;
    /**
     * Sort value that produced mGameTopics: 4, 1 or 2. It can also be the requested value when
     * teen mode skips the request. TopicItemHolder uses it to pick the row title and the code
     * passed to ShowMoreListener.
     */
    private int mGameTopicsType;
    /**
     * Index of the first topic in the horizontal list not yet reported as shown. A report logs the
     * ids from here to the last visible topic and moves this index past them. loadData with type 0
     * and scrollTop reset it to 0, so the same topics can be logged again afterwards.
     */
    private int mShowPosition = 0;
    /**
     * Copy of the parent page parameters with fixed recommendation location, ad and photo names,
     * rebuilt in bindCommentsAndTopics. The exposure log and the page parameters of a recommended
     * game opened from this list both use it.
     */
    private PageParamBean mGameRecommendPageParamBean;
    /**
     * Set by reportGameRecommend, so showGameRecommend logs the recommendation block at most once.
     * onResume and scrollTop clear it to allow one more log.
     */
    private boolean mHadShowGameRecommend;
    /**
     * Created in initRecyclerView. Until it exists, bindCommentsAndTopics cannot post a refresh.
     * Comment items and voice taps also post delayed work to it.
     */
    private Handler mHandler;
    /**
     * Refresh task posted by bindCommentsAndTopics. A pending post is removed before reposting,
     * and onDestroyView cancels it.
     */
    private Runnable mBindViewRunnable;
    /**
     * Receives "show more" taps with a code: -1 for the bulletin, 1 for excellent comments, 0 for
     * latest comments, and 2, 3 or 4 for essential, hot or latest topics. It is null with the
     * no-argument constructor, in which case the taps do nothing.
     */
    private ShowMoreListener mShowMoreListener;
    /**
     * View outside this list whose window position serves as the line for exposure. A game row
     * counts as shown when its top is at or above this view's top, and a topic row when its top is
     * at least 30 sp-converted pixels higher. mBindViewRunnable also shows or hides this view.
     */
    private View mBottomView;

    /**
     * Callback to the owner for "show more" taps. The int chooses which full list to open.
     */
    public interface ShowMoreListener{
        void showMore(int type);
    };

    /**
     * Leaves the listener and mBottomView null. Show-more taps then do nothing, the exposure
     * checks return early, and mBindViewRunnable never refreshes the adapter, because it requires
     * mBottomView.
     */
    @SuppressLint("ValidFragment")
    public GameDetailBottomFragment() {
    }

    /**
     * Supplies the show-more callback and the bottom view. They are kept only in fields, so an
     * instance created again through the no-argument constructor has neither and behaves as
     * described there.
     */
    @SuppressLint("ValidFragment")
    public GameDetailBottomFragment(ShowMoreListener showMoreListener, View bottomView) {
        mShowMoreListener = showMoreListener;
        mBottomView = bottomView;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Inherited loading hook, intentionally empty. All requests start from loadData(bean, type),
     * which needs the game bean.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Only inflates the layout, without attaching it to the container. The list itself is
     * configured in initRecyclerView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_detail_bottom_layout, container, false);
        return view;
    }


    /**
     * type 0 is a full load: it stores the game, clears all six flags and the topic report
     * position, and starts every request. type 1 reloads the bulletin and comment lists only, and
     * type 2 reloads the topics only. These keep their flags, so after an earlier full load each
     * of their results refreshes the list on arrival. A null bean or any other type does nothing.
     */
    public void loadData(GameDetailBean.DataBean gameDetailBean, int type) {
        if (gameDetailBean != null && type == 0) {
            mGameDetailBean = gameDetailBean;
            mGameId = gameDetailBean.getId();
            // Refreshes at once so the row count follows the new bean. The lists still hold the
            // previous game's results until their new requests complete.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            mHasLoadMainPerson=false;
            mHasLoadBox = false;
            mHasLoadTopic = false;
            mHasLoadBulletin = false;
            mHasLoadComment = false;
            mHasLoadRecommend = false;
            mShowPosition = 0;
            // Topics start from sort 4. loadGameTopicList may send a different sort based on the
            // bean's counts, and walks down to other sorts when the result is empty.
            loadGameTopicList(4);
            // With no excellent comments, the latest comments are requested directly and the old
            // list is emptied first. Otherwise the excellent request runs, and it falls back to
            // latest comments on failure or an empty result.
            if (mGameDetailBean.getExcellentCommentCount() <= 0) {
                mGameComments.clear();
                loadGameCommentList();
            } else {
                loadExcellentCommentList();
            }
            // A bulletin count of zero means there is nothing to fetch. The list is emptied and
            // the flag set right away so the refresh does not wait for a request that never runs.
            if (mGameDetailBean.getBulletinCommentCount() <= 0) {
                mBulletinComments.clear();
                mHasLoadBulletin = true;
                bindCommentsAndTopics();
            } else {
                loadBulletinCommentList();
            }
            loadGameBoxes();
            loadMainPersons();
            loadRecommendGames();
        } else if (gameDetailBean != null && type == 1) {
            mGameDetailBean = gameDetailBean;
            mGameId = gameDetailBean.getId();
            if (mGameDetailBean.getBulletinCommentCount() <= 0) {
                mBulletinComments.clear();
                mHasLoadBulletin = true;
                bindCommentsAndTopics();
            } else {
                loadBulletinCommentList();
            }
            if (mGameDetailBean.getExcellentCommentCount() <= 0) {
                mGameComments.clear();
                loadGameCommentList();
            } else {
                loadExcellentCommentList();
            }
        } else if (gameDetailBean != null && type == 2) {
            mGameDetailBean = gameDetailBean;
            mGameId = gameDetailBean.getId();
            loadGameTopicList(4);
        }
    }

    /**
     * Requests guessed recommendations for mGameId. In teen mode (AVG.sTeenStatus above zero) no
     * request is made and the list is emptied. A failure keeps the previous list but still sets
     * the flag so the combined refresh is not held back.
     */
    private void loadRecommendGames() {
        if (AVG.sTeenStatus > 0) {
            if (mGameRecommends != null) {
                mHasLoadRecommend = true;
                mGameRecommends.clear();
                bindCommentsAndTopics();
                return;
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance(
        ).getAsyn("http://app.example/avg-portal-api/game/recommend/guess", params,
                new ResultCallback<GameRecommendGameBean>() {
                    @Override
                    public void onFailure(String e) {
                        mHasLoadRecommend = true;
                        bindCommentsAndTopics();
                    }

                    @Override
                    public void onResponse(GameRecommendGameBean response) {
                        mHasLoadRecommend = true;
                        mGameRecommends.clear();
                        // A response without a list leaves mGameRecommends empty, which removes
                        // all game rows from the adapter.
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            mGameRecommends.addAll(response.getData().getList());
                        }
                        bindCommentsAndTopics();
                    }
                });
    }

    /**
     * Card boxes load in two stages on a new thread. A cached copy stored under the request URL is
     * published first, then a network request replaces it and rewrites the cache. A card-box count
     * of 0 skips both stages. Each stage that has data posts a GameDetailDataEvent with 1 as its
     * second argument, so other subscribers receive the same box data as this list.
     */
    private void loadGameBoxes() {
        // The zero-count shortcut only applies when mGameDetailBean is set. With a null bean the
        // count is not checked and the requests still run.
        if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() == 0) {
            mGameBoxBean = null;
            // Posting null tells subscribers that this game has no boxes, which replaces any boxes
            // they kept from before.
            EventBus.getDefault().post(new GameDetailDataEvent(mGameId, 1, mGameBoxBean));
            mHasLoadBox = true;
            bindCommentsAndTopics();
            return;
        }
        // The same URL string is used for the cache key and for the network request, so a later
        // response overwrites the entry read here.
        final StringBuilder sb = new StringBuilder("http://app.example/avg-portal-api/game");
        sb.append("/")
                .append(mGameId)
                .append("/card-box");
        // A plain thread is used because CommonUtil.getNetUrlData returns the cached bean
        // synchronously. The network request is started from this thread afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GameBoxBean gameBoxBeanLocal = CommonUtil.getNetUrlData(GameBoxBean.class,
                        CommonUtil.checkUrl(sb.toString()), getActivity(), true);
                // A cache hit sets the flag and can already trigger the refresh. The network
                // request below runs in both cases.
                if (gameBoxBeanLocal != null && gameBoxBeanLocal.getData() != null) {
                    mGameBoxBean = gameBoxBeanLocal.getData();
                    EventBus.getDefault().post(new GameDetailDataEvent(mGameId, 1, mGameBoxBean));
                    mHasLoadBox = true;
                    bindCommentsAndTopics();
                }
                HashMap<String, String> params = new HashMap<String, String>();
                OkHttpManager.getInstance().getAsyn(sb.toString(), params,
                        new ResultCallback<GameBoxBean>() {
                            @Override
                            public void onFailure(String e) {
                                mHasLoadBox = true;
                                bindCommentsAndTopics();
                            }

                            @Override
                            public void onResponse(GameBoxBean response) {
                                // Only a response that carries a box list replaces the data,
                                // rewrites the cache and sets the flag.
                                if (response != null && response.getData() != null && response.getData().getBoxes() != null) {
                                    mGameBoxBean = response.getData();
                                    EventBus.getDefault().post(new GameDetailDataEvent(mGameId, 1, mGameBoxBean));
                                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(sb.toString()));
                                    mHasLoadBox = true;
                                    Gson gson = new Gson();
                                    if (gameBoxBeanLocal == null || !gson.toJson(gameBoxBeanLocal.hashCode()).
                                            equals(gson.toJson(response.hashCode()))) {
                                        bindCommentsAndTopics();
                                    }
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Same cache-then-network pattern as loadGameBoxes, applied to the character list and without
     * the event. In teen mode no request is made and mGameMainPersonBean keeps whatever it held.
     * SendGiftGameEvent also calls this; after a completed full load the flags are already set, so
     * a new result refreshes directly.
     */
    private void loadMainPersons() {
        if (AVG.sTeenStatus > 0) {
            mHasLoadMainPerson = true;
            bindCommentsAndTopics();
            return;
        }
        final StringBuilder sb = new StringBuilder("http://app.example/avg-portal-api/game");
        sb.append("/")
                .append(mGameId)
                .append("/role");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cached copy is read on the worker thread and published immediately if
                // present, before the network answer arrives.
                GameMainPersonBean gameMainPersonBeanLocal = CommonUtil.getNetUrlData(GameMainPersonBean.class,
                        CommonUtil.checkUrl(sb.toString()), getActivity(), true);
                if (gameMainPersonBeanLocal != null && gameMainPersonBeanLocal.getData() != null) {
                    mGameMainPersonBean = gameMainPersonBeanLocal.getData();
                    mHasLoadMainPerson = true;
                    bindCommentsAndTopics();
                }
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn(sb.toString(), params,
                new ResultCallback<GameMainPersonBean>() {
                    @Override
                    public void onFailure(String e) {
                        mHasLoadMainPerson = true;
                        bindCommentsAndTopics();
                    }

                    @Override
                    public void onResponse(GameMainPersonBean response) {
                        // The cache is only overwritten, and the flag only set, with a response
                        // that carries a list.
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            mGameMainPersonBean = response.getData();
                            CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(sb.toString()));
                            mHasLoadMainPerson = true;
                            Gson gson = new Gson();
                            if (gameMainPersonBeanLocal == null ||
                                    !gson.toJson(gameMainPersonBeanLocal.hashCode()).equals(gson.toJson(response.hashCode()))) {
                                bindCommentsAndTopics();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Gate for the single list refresh. It does nothing until all six requests have reported and
     * initRecyclerView has created the handler and the task. It is synchronized because the box
     * and character worker threads and the request callbacks all call it. Removing a pending post
     * before posting again means several results arriving close together cause one refresh instead
     * of several.
     */
    private synchronized void bindCommentsAndTopics() {
        if (mHasLoadBox && mHasLoadTopic && mHasLoadBulletin && mHasLoadComment && mHandler != null
                && mBindViewRunnable != null && mHasLoadMainPerson && mHasLoadRecommend) {

            // Rebuilt on each pass from the parent parameters, so the page info attached to
            // recommendation logs and clicks follows the latest parent state.
            mGameRecommendPageParamBean = CommonUtil.copyPageParamBean(mXParentPageParamBean);
            mGameRecommendPageParamBean.setPageDetailLocationName("作品相关推荐");
            mGameRecommendPageParamBean.setFromAdName("作品封面");
            mGameRecommendPageParamBean.setPhotoName("作品封面");
            mGameRecommendPageParamBean.setIsAdPage(1);

            // Remove-then-post collapses bursts of completions into one mBindViewRunnable run on
            // mHandler's thread.
            mHandler.removeCallbacks(mBindViewRunnable);
            mHandler.post(mBindViewRunnable);
        }
    }

    /**
     * Requests only the first bulletin comment (limit 1), without replies. In teen mode no request
     * is made and the list is emptied.
     */
    private void loadBulletinCommentList() {
        if (AVG.sTeenStatus > 0) {
            if (mBulletinComments != null) {
                mBulletinComments.clear();
                mHasLoadBulletin = true;
                bindCommentsAndTopics();
                return;
            }
        }
        // The URL is built from mGameId, so this must run after loadData has stored the game.
        String url = "http://app.example/avg-portal-api/game/" + mGameId + "/comment/bulletin-board/v2";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(1));
        params.put("replyLimit", String.valueOf(0));
        OkHttpManager.getInstance(

        ).getAsyn(url, params,
                new ResultCallback<GameCommentBean>() {
                    @Override
                    public void onFailure(String e) {
                        mHasLoadBulletin = true;
                        bindCommentsAndTopics();
                    }

                    @Override
                    public void onResponse(GameCommentBean response) {
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            mBulletinComments.clear();
                            mBulletinComments.addAll(response.getData().getList());
                            mHasLoadBulletin = true;
                            bindCommentsAndTopics();
                        }
                    }
                });
    }

    /**
     * Requests up to mLimit excellent comments without replies. This method sets the comment flag
     * itself only when the result is a non-empty list. A failure hands over to
     * loadGameCommentList, which sets the flag whatever its own outcome.
     */
    private void loadExcellentCommentList() {
        if (AVG.sTeenStatus > 0) {
            if (mExcellentComments != null) {
                mExcellentComments.clear();
                mHasLoadComment = true;
                bindCommentsAndTopics();
                return;
            }
        }
        String url = "http://app.example/avg-portal-api/game/" + mGameId + "/comment/excellent/v2";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(mLimit));
        params.put("replyLimit", String.valueOf(0));
        OkHttpManager.getInstance(

        ).getAsyn(url, params,
                new ResultCallback<GameCommentBean>() {
                    @Override
                    public void onFailure(String e) {
                        // A failed excellent request falls back to the latest comments instead of
                        // leaving the comments row empty.
                        loadGameCommentList();
                    }

                    @Override
                    public void onResponse(GameCommentBean response) {
                        // Only a non-empty list is taken. An empty or missing one falls back to
                        // the latest-comments request.
                        if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                            mExcellentComments.clear();
                            mExcellentComments.addAll(response.getData().getList());
                            mHasLoadComment = true;
                            bindCommentsAndTopics();
                        } else {
                            loadGameCommentList();
                        }
                    }
                });
    }

    /**
     * Requests up to mLimit of the newest comments without replies. A failure, or a response
     * without a list, leaves the previous mGameComments in place. Both cases still set the shared
     * comment flag.
     */
    private void loadGameCommentList() {
        if (AVG.sTeenStatus > 0) {
            if (mGameComments != null) {
                mGameComments.clear();
                mHasLoadComment = true;
                bindCommentsAndTopics();
                return;
            }
        }
        String url = "http://app.example/avg-portal-api/game/" + mGameId + "/comment/all/new/v2";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(mLimit));
        params.put("replyLimit", String.valueOf(0));
        OkHttpManager.getInstance(

        ).getAsyn(url, params,
                new ResultCallback<GameCommentBean>() {
                    @Override
                    public void onFailure(String e) {
                        mHasLoadComment = true;
                        bindCommentsAndTopics();
                    }

                    @Override
                    public void onResponse(GameCommentBean response) {
                        // The list is replaced only when the response carries one. Otherwise the
                        // earlier content stays, including after a full reload that did not clear
                        // it.
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            mGameComments.clear();
                            mGameComments.addAll(response.getData().getList());
                        }
                        mHasLoadComment = true;
                        bindCommentsAndTopics();
                    }
                });
    }

    /**
     * Loads up to 6 topics with a sort value of 4, 1 or 2. An empty result walks the chain 4 to 1
     * to 2, and an empty sort 2 ends with an empty list. A failure at any step leaves the list and
     * mGameTopicsType unchanged but sets the flag. The sort that actually returned data is stored
     * together with the list.
     */
    private void loadGameTopicList(final int type) {
        if (AVG.sTeenStatus > 0) {
            if (mGameTopics != null) {
                mGameTopics.clear();
                mHasLoadTopic = true;
                mGameTopicsType = type;
                bindCommentsAndTopics();
                return;
            }
        }
        // A type 4 request is adjusted before it is sent. With no essential topics and a positive
        // hot count it asks for sort 1. With both counts zero, or a null hot count, it still sends
        // 4 and relies on the empty-result fallback. Example: essential 0 and hot 3 sends sort 1.
        int type1 = type;
        if (type1 == 4) {
            if (mGameDetailBean.getEssentialTopicCount() > 0) {
                type1 = 4;
            } else {
                if (mGameDetailBean.getHotTopicCount() != null && mGameDetailBean.getHotTopicCount() > 0) {
                    type1 = 1;
                }
            }
        }
        // Besides the sort, the request fixes the page size at 6 and passes 0 as childrenLimit.
        String url = "http://app.example/avg-portal-api/topic/game/" + mGameId + "/topics";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(6));
        params.put("sort", String.valueOf(type1));
        params.put("childrenLimit", String.valueOf(0));
        // Final copy for the callback, which needs the sort that was actually sent, not the type
        // that was requested.
        final int type2 = type1;
        OkHttpManager.getInstance(

        ).getAsyn(url, params,
                new ResultCallback<TopicListBean>() {
                    @Override
                    public void onFailure(String e) {
                        mHasLoadTopic = true;
                        bindCommentsAndTopics();
                    }

                    @Override
                    public void onResponse(TopicListBean response) {
                        if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                            mGameTopics.clear();
                            mGameTopics.addAll(response.getData().getList());
                            mHasLoadTopic = true;
                            mGameTopicsType = type2;
                            bindCommentsAndTopics();
                        } else {
                            // Fallback example: essential 0 and hot 0 sends sort 4. An empty
                            // result leads to sort 1, another empty result to sort 2, and an empty
                            // sort 2 stores an empty list with type 2, so the topic row
                            // disappears.
                            if (type2 == 4) {
                                loadGameTopicList(1);
                            } else if (type2 == 1){
                                loadGameTopicList(2);
                            } else {
                                mGameTopics.clear();
                                mHasLoadTopic = true;
                                mGameTopicsType = type2;
                                bindCommentsAndTopics();
                            }
                        }
                    }
                });
    }

    /**
     * Outer adapter. Its rows depend only on mGameDetailBean and on which of the comment, topic
     * and recommendation lists are non-empty, so every count and type is recomputed from them on
     * each call.
     */
    class Adapter extends BaseRecyclerViewAdapter<BaseBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                View view = mInflater.inflate(R.layout.fragment_game_bottom_header_layout, parent, false);
                return new HeaderViewHolder(view);
            }  else if (viewType == TYPE_COMMENT) {
                View view = mInflater.inflate(R.layout.fragment_game_detail_bottom_comment_item, parent, false);
                return new CommentItemHolder(view);
            } else if (viewType == TYPE_TOPIC) {
                View view = mInflater.inflate(R.layout.fragment_game_detail_bottom_topic_item, parent, false);
                return new TopicItemHolder(view);
            } else if (viewType == TYPE_GAMES) {
                View view = mInflater.inflate(R.layout.fragment_game_detail_bottom_game_item, parent, false);
                return new GameItemHolder(view);
            } else {
                View view = mInflater.inflate(R.layout.fragment_game_bottom_header_layout, parent, false);
                return new HeaderViewHolder(view);
            }
        }

        /**
         * Counts the header, one row if any comment list (excellent, bulletin or latest) is
         * non-empty, one row if topics exist, and (n + 1) / 2 rows for n recommended games.
         * Example: comments and topics with 5 games give 3 + 3 = 6 rows. No comments, topics or
         * games gives 1 row, the header alone.
         */
        @Override
        public int getItemCount() {
            if (mGameDetailBean == null) {
                return 0;
            } else {
                if (mExcellentComments.size() + mBulletinComments.size() + mGameComments.size() > 0) {
                    if (mGameTopics.size() > 0) {
                        return 3 + (mGameRecommends.size() + 1) / 2;
                    } else {
                        return 2 + (mGameRecommends.size() + 1) / 2;
                    }
                } else {
                    if (mGameTopics.size() > 0) {
                        return 2 + (mGameRecommends.size() + 1) / 2;
                    } else {
                        return 1 + (mGameRecommends.size() + 1) / 2;
                    }
                }
            }
        }

        public final int TYPE_HEADER = -1;
        public final int TYPE_SUMMARY = 0;
        public final int TYPE_AUTHOR = 1;
        public final int TYPE_VIDEO = 2;
        public final int TYPE_BOX = 3;
        public final int TYPE_PERSON = 4;
        public final int TYPE_COMMENT = 5;
        public final int TYPE_TOPIC = 6;
        public final int TYPE_GAMES = 7;

        /**
         * Position 0 is the header. Position 1 is the first section that exists, in the order
         * comments, topics, games. Position 2 is topics only when comments took position 1,
         * otherwise games. Every later position is games. Example: no comments but topics gives 0
         * header, 1 topics, 2 onwards games.
         */
        @Override
        public int getItemViewType(int pos) {
            if (pos == 0) {
                return TYPE_HEADER;
            }  else if (pos == 1) {
                if (mExcellentComments.size() + mBulletinComments.size() + mGameComments.size() > 0) {
                    return TYPE_COMMENT;
                } else if (mGameTopics.size() > 0){
                    return TYPE_TOPIC;
                } else {
                    return TYPE_GAMES;
                }
            } else if (pos == 2){
                if (mGameTopics.size() > 0){
                    if (mExcellentComments.size() + mBulletinComments.size() + mGameComments.size() > 0) {
                        return TYPE_TOPIC;
                    } else {
                        return TYPE_GAMES;
                    }
                }
                else{
                    return TYPE_GAMES;
                }
            } else {
                return TYPE_GAMES;
            }
        }

        /**
         * Each row's binding is wrapped in its own try, so an exception in one row does not
         * propagate out of onBindViewHolder.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            if (viewHolder instanceof HeaderViewHolder) {
                try {
                    ((HeaderViewHolder)viewHolder).bindView(mGameDetailBean);
                } catch (Exception e) {
                }
            } else if (viewHolder instanceof CommentItemHolder) {
                // Module-show logs are sent the first time a comment or topic row is bound, not
                // when it becomes visible on screen.
                if (!mCommentLogged) {
                    mCommentLogged = true;
                    A13LogManager.getInstance().gameModuleShow(mGameId, "2", "作品评论");
                }
                try {
                    ((CommentItemHolder)viewHolder).bindView();
                } catch (Exception e) {
                    Log.e("wwwwwww", e.toString());
                }
            } else if (viewHolder instanceof TopicItemHolder) {
                if (!mTopicLogged) {
                    mTopicLogged = true;
                    A13LogManager.getInstance().gameModuleShow(mGameId, "3", "作品话题");
                }
                try {
                    ((TopicItemHolder)viewHolder).bindView();
                } catch (Exception e) {

                }

            } else if (viewHolder instanceof GameItemHolder) {
                try {
                    // Turns the list position into a game-row index by subtracting the header and
                    // each present section. Example: with comments and topics present, position 3
                    // gives 3 - 1 - 1 - 1 = 0, the first pair of games.
                    int pos = position - 1;
                    if (mExcellentComments.size() + mBulletinComments.size() + mGameComments.size() > 0) {
                        pos = pos - 1;
                    }
                    if (mGameTopics.size() > 0) {
                        pos = pos - 1;
                    }
                    ((GameItemHolder)viewHolder).bindView(pos);
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView, holder.getItemViewType());
        }
    }

    /**
     * Row with two recommended-game slots. The first game row also shows the section title.
     */
    class GameItemHolder extends BaseRecyclerViewHolder {
        TextView mTitle;
        View mItem1;
        View mItem2;

        public GameItemHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTitle = (TextView) itemView.findViewById(butterknife.R.id.title);
            mItem1 = itemView.findViewById(R.id.item_1);
            mItem2 = itemView.findViewById(R.id.item_2);
            // The title is looked up with butterknife.R.id.title, not the app's own id class,
            // while the slots use the app's ids.
            CommonUtil.boldText(mTitle);
        }

        /**
         * Fills a slot's subtitle. A non-empty recommendation text is used as it is. Otherwise the
         * first three comma-separated tags are joined with middle dots, and each dot is drawn as
         * an image span. No tags leave the subtitle empty.
         */
        private void buildTag(TextView gameTag, GameRecommendGameBean.DataBean.ListBean gameBean) {
            if (gameTag == null || gameBean == null) {
                return;
            } else if (!TextUtils.isEmpty(gameBean.getRecommendation())) {
                gameTag.setText(gameBean.getRecommendation());
                return;
            }
            // Any exception while building the tags is caught, and whatever subTitleString holds
            // by then is shown.
            StringBuilder sb = new StringBuilder("");
            String[] tags = null;
            SpannableString subTitleString = new SpannableString("");
            try {
                if (!TextUtils.isEmpty(gameBean.getTags())) {
                    tags = gameBean.getTags().split(",");
                    int num = 0;
                    if (tags.length > 0) {
                        // Example: tags "a,bb,c,d" build "a·bb·c·", which is trimmed to "a·bb·c"
                        // with num 3.
                        int max = 3;
                        for (int i = 0; i < tags.length && i < max; i++) {
                            sb.append(tags[i]);
                            sb.append("·");
                            num++;
                        }
                    }
                    if (sb.length() > 0) {
                        subTitleString = new SpannableString(sb.toString().substring(0, sb.length() - 1));
                        int start = 0;
                        int end = 0;
                        // Each pass skips over the next tag and marks the dot after it: start =
                        // end + tag length, end = start + 1. For "a·bb·c" the spans land on index
                        // 1 and index 4. The third pass would end at 7, beyond length 6, so
                        // setSpan throws and the inner catch ends the loop, leaving num - 1
                        // images.
                        for (int i = 0; i < num; i++) {
                            try {
                                CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable.point_112);
                                start = end + tags[i].length();
                                end = start + 1;
                                subTitleString.setSpan(imageSpan, start,
                                        end,
                                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (Exception e) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            gameTag.setText(subTitleString);
        }

        /**
         * Binds games 2*pos and 2*pos+1 into slots 1 and 2. Both slots start invisible and only
         * the filled ones are shown again, so an odd game count leaves the last row's second slot
         * blank. Example: 5 games and pos 2 give first 4 and last 5, but size 5 <= 5 makes last 4,
         * so only slot 1 is filled.
         */
        public void bindView(int pos) {
            if (!isAdded() || getActivity() == null || mGameRecommends == null) {
                return;
            }
            // Only the first game row carries the section title. Later rows hide it so the pairs
            // stack without repeating it.
            if (pos == 0) {
                mTitle.setVisibility(View.VISIBLE);
            } else {
                mTitle.setVisibility(View.GONE);
            }
            mItem1.setVisibility(View.INVISIBLE);
            mItem2.setVisibility(View.INVISIBLE);
            int firstIndex = pos * 2;
            int lastIndex = firstIndex + 1;
            int itemSize = mGameRecommends.size();
            if (itemSize <= lastIndex) {
                lastIndex = firstIndex;
            }
            for (int i = 0; i <= lastIndex - firstIndex; i++) {
                try {
                    // view ids are looked up by name for slot 1 and 2
                    int resImg = R.id.class.getDeclaredField("game_image_" + (i + 1)).getInt(R.drawable.class);
                    ImageView gameImg = (ImageView) itemView.findViewById(resImg);
                    int resName = R.id.class.getDeclaredField("game_name_" + (i + 1)).getInt(R.drawable.class);
                    TextView gameName = (TextView) itemView.findViewById(resName);
                    int resTag = R.id.class.getDeclaredField("game_tag_" + (i + 1)).getInt(R.drawable.class);
                    final TextView gameTag = (TextView) itemView.findViewById(resTag);
                    int resTag1 = R.id.class.getDeclaredField("recommend_text_" + (i + 1)).getInt(R.drawable.class);
                    final TextView gameTag1 = (TextView) itemView.findViewById(resTag1);
                    int resTag2 = R.id.class.getDeclaredField("time_" + (i + 1)).getInt(R.drawable.class);
                    final TextView gameTag2 = (TextView) itemView.findViewById(resTag2);
                    // The discount label is cleared on every bind because rows are recycled. It is
                    // shown again only when this game has a discount name.
                    gameTag2.setVisibility(View.GONE);
                    gameTag2.setBackground(null);
                    int res = R.id.class.getDeclaredField("item_" + (i + 1)).getInt(R.drawable.class);
                    View item = itemView.findViewById(res);
                    item.setVisibility(View.VISIBLE);
                    // The previous listener is removed first, so a slot whose bean is null does
                    // not keep opening a game bound earlier.
                    item.setOnClickListener(null);
                    final GameRecommendGameBean.DataBean.ListBean gameBean = mGameRecommends.get(firstIndex + i);
                    if (gameBean != null) {
                        // Assumes the discount label sits in a RelativeLayout. Its height and
                        // padding are set in sp-converted pixels only when a discount is shown.
                        RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) gameTag2.getLayoutParams();
                        if (!TextUtils.isEmpty(gameBean.getDiscountName())) {
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            lp.height = CommonUtil.sp2px(getActivity(), 17.3f);
                            int padding = CommonUtil.sp2px(getActivity(), 3.7f);
                            gameTag2.setPadding(padding, 0, padding, 0);
                            gameTag2.setVisibility(View.VISIBLE);
                            gameTag2.setBackgroundResource(R.drawable.discount_tag_bg);
                            gameTag2.setText(gameBean.getDiscountName());
                        }

                        // Status label order: the server's status name first, then a fixed
                        // finished label when getIsFinish is 1, otherwise the label is hidden with
                        // no background.
                        if (!TextUtils.isEmpty(gameBean.getCurrentStatusName())) {
                            gameTag1.setText(gameBean.getCurrentStatusName());
                            gameTag1.setVisibility(View.VISIBLE);
                            gameTag1.setBackgroundResource(R.drawable.bg_common_label1);
                        } else if (gameBean.getIsFinish() == 1) {
                            gameTag1.setText("完结");
                            gameTag1.setVisibility(View.VISIBLE);
                            gameTag1.setBackgroundResource(R.drawable.bg_common_label1);
                        } else {
                            gameTag1.setText("");
                            gameTag1.setVisibility(View.GONE);
                            gameTag1.setBackground(null);
                        }

                        gameName.setText(gameBean.getGameName());
                        buildTag(gameTag, gameBean);
                        String imgUrl = gameBean.getCover();
                        // The animated cover is used only when one exists and the app-wide
                        // AppConfig.sUseCoverGif switch is on. Otherwise the still cover is
                        // loaded.
                        if (!TextUtils.isEmpty(gameBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                            imgUrl = gameBean.getCoverGif();
                        }
                        ImageLoadManager.getInstance().
                                loadGameCover(1, GameDetailBottomFragment.this, imgUrl, gameImg);
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Converts the recommendation bean into a GameDetailBean.DataBean
                                // through a Gson round trip, so the detail page opens with the
                                // data already at hand and the id copied explicitly. When the
                                // conversion yields null it opens by id and name only. Both paths
                                // pass mGameRecommendPageParamBean as the source page info.
                                GameDetailBean.DataBean gameBeanReal = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, new Gson().toJson(gameBean));
                                if (gameBeanReal != null ) {
                                    gameBeanReal.setId(gameBean.getId());
                                    BaseFragment gameDetailFragment = new GameDetailFragment(gameBeanReal);
                                    gameDetailFragment.setFromPageParamInfo(mGameRecommendPageParamBean);
                                    A13FragmentManager.getInstance().
                                            startShareActivity(getContext(), gameDetailFragment);
                                } else {
                                    BaseFragment gameDetailFragment = new GameDetailFragment(gameBean.getId(), gameBean.getGameName());
                                    gameDetailFragment.setFromPageParamInfo(mGameRecommendPageParamBean);
                                    A13FragmentManager.getInstance().
                                            startShareActivity(getContext(), gameDetailFragment);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure while filling a slot ends binding for the whole row, and the
                    // remaining slot keeps its invisible state.
                    return;
                }
            }


        }

        /**
         * Logs the recommendation exposure when the last attached child of the list is a game row
         * whose top lies at or above mBottomView's top in window coordinates. Any game row
         * qualifies, not only the first, and the fragment-level checks on adapter, layout manager
         * and bottom view must pass first.
         */
        public void doReport() {
            if (!isAdded() || isDetached() || mGameRecommends == null || mGameRecommends.size() <= 0
                    || mLinearLayoutManager == null|| mAdapter == null
                    || mBottomView == null) {
                return;
            }
            // Only the last attached child is inspected. Rows above it, even if they are game
            // rows, are not considered.
            View lastView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
            if (lastView != null && mRecyclerView.getChildViewHolder(lastView) != null
                    && mRecyclerView.getChildViewHolder(lastView) instanceof GameItemHolder) {
                int[] location = new int[2];
                int[] bottomVLocation = new int[2];
                lastView.getLocationInWindow(location);
                mBottomView.getLocationInWindow(bottomVLocation);
                // Window y grows downward, so the condition holds when the row's top has reached
                // or passed the bottom view's top.
                if (bottomVLocation[1] >= location[1]) {
                    reportGameRecommend();
                }
            }

        }
    }

    /**
     * Row with a horizontal list of topics. It reports topic exposure through mShowPosition in two
     * ways: when its inner list stops scrolling, and through doReport when the row itself scrolls
     * into view in the outer list.
     */
    class TopicItemHolder extends BaseRecyclerViewHolder {
        View mView;
        TextView mAllTopicTitle;
        View mShowMore;
        HorizontalRecyclerView mAllTopicTRecyclerView;
        TopicAdapter mTopicAdapter;
        LinearLayoutManager mLinearLayoutManager;

        public TopicItemHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mAllTopicTitle = (TextView) itemView.findViewById(R.id.topic_title);
            mShowMore = itemView.findViewById(R.id.show_more_topic);
            mAllTopicTRecyclerView = (HorizontalRecyclerView) itemView.findViewById(R.id.topic_recyclerview);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mAllTopicTRecyclerView.setLayoutManager(mLinearLayoutManager);
            mTopicAdapter = new TopicAdapter(getActivity());
            mAllTopicTRecyclerView.setAdapter(mTopicAdapter);
            // Only the idle state reports, so a fling is logged once it settles. Example:
            // mShowPosition 0 and last visible 2 log the ids of topics 0 to 2 and set it to 3. A
            // later idle with last still 2 logs nothing.
            mAllTopicTRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int last = mLinearLayoutManager.findLastVisibleItemPosition();
                        if (mShowPosition <= last) {
                            List<Integer> topicIds = new ArrayList<Integer>();
                            // Positions beyond the inner adapter's data are skipped, so an index
                            // past the end adds no id.
                            for (int i = mShowPosition; i <= last; i++) {
                                if (mTopicAdapter.getDataSize() > i) {
                                    topicIds.add(mTopicAdapter.getData().get(i).getId());
                                }
                            }
                            A13LogManager.getInstance().topicShow(mXParentPageParamBean, topicIds);
                            if (last >= 0) {
                                mShowPosition = last + 1;
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        /**
         * Rebinds every inner topic card. It is used when the row sits mostly below mBottomView,
         * and it does not touch mShowPosition.
         */
        public void resetStatus() {
            if (mTopicAdapter != null) {
                mTopicAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Reports only once the row's top is at least 30 sp-converted pixels above mBottomView's
         * top, so a barely visible edge does not count. It then logs the topics from mShowPosition
         * to the inner list's last visible item, skipping null entries, and advances
         * mShowPosition.
         */
        public void doReport() {
            if (!isAdded() || isDetached() || mGameTopics == null || mGameTopics.size() <= 0
                    || mLinearLayoutManager == null || mAdapter == null
                    || mBottomView == null) {
                return;
            }
            View lastView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
            if (lastView != null && mRecyclerView.getChildViewHolder(lastView) != null
                    && mRecyclerView.getChildViewHolder(lastView) instanceof TopicItemHolder) {
                int[] location = new int[2];
                int[] bottomVLocation = new int[2];
                lastView.getLocationInWindow(location);
                mBottomView.getLocationInWindow(bottomVLocation);
                // Example: if sp2px(30) returns 90 and the row's top is at window y 1000, the
                // report needs mBottomView's top at y 1090 or lower.
                if (bottomVLocation[1] >= location[1] + CommonUtil.sp2px(getActivity(), 30)) {
                    int pos = mLinearLayoutManager.findLastVisibleItemPosition();
                    List<TopicListBean.DataBean.ListBean> data = mTopicAdapter.getData();
                    if (mShowPosition <= pos && data != null) {
                        List<Integer> topicIds = new ArrayList<Integer>();
                        for (int i = mShowPosition; i <= pos; i++) {
                            if (data.size() > i && data.get(i) != null) {
                                topicIds.add(data.get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mXParentPageParamBean, topicIds);
                        if (pos >= 0) {
                            mShowPosition = pos + 1;
                        }
                    }
                }
            }
        }

        /**
         * The title comes from mGameTopicsType: 4 gives the essential title, 1 the hot title,
         * anything else the latest title. The show-more tap maps the same three cases to listener
         * codes 2, 3 and 4.
         */
        public void bindView() {
            if (!isAdded() || getActivity() == null || mAllTopicTitle == null || mTopicAdapter == null) {
                return;
            }
            CommonUtil.boldText(mAllTopicTitle);
            if (mGameTopicsType == 4) {
                mAllTopicTitle.setText("精华动态");
            } else if (mGameTopicsType == 1){
                mAllTopicTitle.setText("热门动态");
            } else {
                mAllTopicTitle.setText("最新动态");
            }
            // The inner data is replaced on each bind with the current mGameTopics, which the
            // event handlers may have edited in between.
            mTopicAdapter.clearData();
            mTopicAdapter.addData(mGameTopics);
            mShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mShowMoreListener != null) {
                        if (mGameTopicsType == 4) {
                            mShowMoreListener.showMore(2);
                        } else if (mGameTopicsType == 1) {
                            mShowMoreListener.showMore(3);
                        } else {
                            mShowMoreListener.showMore(4);
                        }
                    }
                }
            });
        }

        /**
         * Flat adapter with no header, footer or paging. Each item is a DynamicItemView built in
         * code instead of inflated.
         */
        class TopicAdapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

            public TopicAdapter(Context context) {
                super(context);
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final DynamicItemView rootView = new DynamicItemView(getContext(), 30);
                rootView.setFromGameId(mGameId);
                return new TopicItemViewHolder(rootView);
            }

            @Override
            public boolean hasFooter() {
                return false;
            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasMore() {
                return false;
            }

            /**
             * Returns without binding when the fragment is no longer attached or the position lies
             * outside mAdapterData.
             */
            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
                if (!isAdded() || isDetached() || getActivity() == null || mAdapterData == null
                        || mAdapterData.size() <= position) {
                    return;
                }
                final TopicListBean.DataBean.ListBean item = mAdapterData.get(position);
                ((TopicItemViewHolder)viewHolder).bindView(item, position);
            }

            @Override
            public void loadMore() {

            }

            class TopicItemViewHolder extends BaseRecyclerViewHolder {
                public TopicItemViewHolder(View itemView) {
                    super(itemView);
                }

                /**
                 * Builds the card's page info. canTop starts from getIsThemeGameAuthor and is
                 * raised to 1 when the signed-in user's id is among the topic's game assistants,
                 * or when AVG.sIsSuperManager is 1. The card receives it together with the topic's
                 * essential and top flags and the game's topic theme id.
                 */
                public void bindView(final TopicListBean.DataBean.ListBean item, int position) {
                    if (item == null || mView == null || !isAdded()) {
                        return;
                    }
                    if (mGameDetailBean != null) {
                        int canTop = mGameDetailBean.getIsThemeGameAuthor();
                        if ((canTop == 0 && item.getGameAssistants() != null && AppConfig.sUserBean != null && item.getGameAssistants().contains(AppConfig.sUserBean.getId())
                                || (canTop == 0 && (AVG.sIsSuperManager == 1)))){
                            canTop = 1;
                        }
                        FromPageInfo fromPageInfo = new FromPageInfo(canTop, mGameId);
                        fromPageInfo.setRemoveFromId(mGameDetailBean.getTopicThemeId());
                        fromPageInfo.setIsEssential(item.getIsGameEssential());
                        fromPageInfo.setIsTop(item.getIsTop());
                        fromPageInfo.setCanTop(canTop);
                        ((DynamicItemView)mView).setFromPageInfo(fromPageInfo);
                    }
                    ((DynamicItemView)mView).bindView(GameDetailBottomFragment.this, item,
                            position, mAdapter.getItemCount());
                    ((DynamicItemView)mView).setFromPageParamInfo(mXParentPageParamBean);

                    // Cards use RelativeLayout params. When the view has none of that type, a new
                    // 163 by 233 sp-converted set is created. The first card gets left margin 14,
                    // the last gets 6 on the left and 14 on the right, and the others get 6 on the
                    // left, so the strip has even outer padding.
                    RelativeLayout.LayoutParams layoutParams = null;
                    if (mView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        layoutParams = (RelativeLayout.LayoutParams) mView.getLayoutParams();
                    }
                    if (layoutParams == null) {
                        layoutParams = new RelativeLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 163)
                                , CommonUtil.sp2px(getActivity(), 233));
                    }
                    if (position == 0) {
                        layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 14);
                        layoutParams.rightMargin = 0;
                    } else if (position == mTopicAdapter.getItemCount() - 1) {
                        layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 14);
                    } else {
                        layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                        layoutParams.rightMargin = 0;
                    }
                    mView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * The header row: tags, summary, credited authors, release time, price, preview video, card
     * boxes, an optional event block and main characters. Views are looked up once per holder, and
     * the content is rebuilt only when mHadBind is false.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        View mView;
        View mMask;
        View mTagScrollLayout;
        HorizontalScrollView mTagScroll;
        LinearLayout mTagView;
        TextView mSummaryTitle;
        ExpandTextViewNew mSummary;
        View mAuthorViewLayout;
        LinearLayout mAuthorView;
        HorizontalScrollView mAuthorScroll;
        View mMask1;

        TextView mGamePublishTime;
        TextView mGamePrice;
        TextView mGamePriceText;
        TextView mGamePriceDiscount;
        TextView mGamePriceUnit;
        View mProfitTipLayout;
        TextView mProfitTip;

        View mGameVideoLayout;
        ImageView mGameVideoCover;
        ImageView mGameVideoCoverMask;
        TextView mGameVideoTitle;
        FrameLayout mVideoParent;
        ImageView mGameVideoTag;

        View mGameBoxLayout;
        TextView mGameBoxTitle;
        View mGameBoxTips;
        HorizontalRecyclerView mGameBoxView;
        LinearLayoutManager mLinearLayoutManager;
        BoxItemAdapter mBoxItemAdapter;

        TextView mMainPersonTitle;
        View mMainPersonTag;
        LinearLayout mMainPersonView;
        View mMainPersonLayout;

        LinearLayout mActivityLayout;

        /**
         * The box list is set up here with a horizontal manager and its adapter. Its data arrives
         * later through bindGameBox.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mSummaryTitle = (TextView) itemView.findViewById(
                    R.id.summary_title);
            mTagScrollLayout = itemView.findViewById(R.id.tag_scroll_view_layout);
            mTagScroll = (HorizontalScrollView) itemView.findViewById(
                    R.id.tag_scroll_view);
            mTagView = (LinearLayout) itemView.findViewById(
                    R.id.tag_layout);
            mSummary = (ExpandTextViewNew) itemView.findViewById(R.id.summary_text);
            mMask = itemView.findViewById(R.id.tag_mask);
            CommonUtil.setTextViewBlod(mSummaryTitle);

            mAuthorViewLayout = itemView.findViewById(R.id.author_scroll_view_layout);
            mAuthorScroll = (HorizontalScrollView) itemView.findViewById(R.id.author_scroll_view);
            mMask1 = itemView.findViewById(R.id.tag_mask_1);
            mAuthorView = (LinearLayout) itemView.findViewById(
                    R.id.author_layout);

            mGamePublishTime = (TextView) itemView.findViewById(R.id.game_publish_time);
            mGamePrice = (TextView) itemView.findViewById(R.id.game_price);
            mGamePriceText = (TextView) itemView.findViewById(R.id.game_price_text);
            mGamePriceDiscount = (TextView) itemView.findViewById(R.id.game_price_discount);
            mGamePriceUnit = (TextView) itemView.findViewById(R.id.game_price_unit);
            mProfitTipLayout = itemView.findViewById(R.id.profit_tip_layout);
            mProfitTip = (TextView) itemView.findViewById(R.id.profit_tip);

            mGameVideoLayout = itemView.findViewById(R.id.game_video);
            mGameVideoCover = (ImageView) itemView.findViewById(R.id.video_img);
            mGameVideoCoverMask = (ImageView) itemView.findViewById(R.id.video_img_mask);
            mGameVideoTitle = (TextView) itemView.findViewById(R.id.game_video_name);
            mVideoParent = (FrameLayout) itemView.findViewById(R.id.video_parent);
            mGameVideoTag = (ImageView) itemView.findViewById(R.id.video_tag);
            CommonUtil.setTextViewBlod(mGameVideoTitle);

            mGameBoxLayout = itemView.findViewById(R.id.game_box);
            mGameBoxTitle = (TextView) itemView.findViewById(R.id.game_box_name);
            mGameBoxTips = itemView.findViewById(R.id.game_box_tips);
            mGameBoxView = (HorizontalRecyclerView) itemView.findViewById(R.id.game_box_view);
            CommonUtil.setTextViewBlod(mGameBoxTitle);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mGameBoxView.setLayoutManager(mLinearLayoutManager);
            mBoxItemAdapter = new BoxItemAdapter(getActivity());
            mGameBoxView.setAdapter(mBoxItemAdapter);
            // Any fling listener is removed before PagerSnapHelper is attached. PagerSnapHelper
            // installs its own and throws if one is already set. Once attached, the box list snaps
            // one card at a time.
            mGameBoxView.setOnFlingListener(null);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mGameBoxView);

            mMainPersonTitle = (TextView) itemView.findViewById(R.id.main_person_text);
            mMainPersonTag = itemView.findViewById(R.id.card_tips);
            mMainPersonView = (LinearLayout) itemView.findViewById(R.id.linear_main_person_layout);
            mMainPersonLayout = itemView.findViewById(R.id.main_person_layout);
            mActivityLayout = (LinearLayout) itemView.findViewById(R.id.activity_layout);
            CommonUtil.setTextViewBlod(mMainPersonTitle);
            // A freshly created header must bind even if an earlier header instance left the
            // shared flag set.
            mHadBind = false;
        }

        /**
         * Horizontal card-box adapter with no header, footer or paging.
         */
        class BoxItemAdapter extends BasePageRecyclerViewAdapter<GameBoxBean.DataBean.BoxesBean> {

            public BoxItemAdapter(Context context) {
                super(context);
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view;
                // Non-item view types get the large layout. Items get the large layout only when
                // the game has exactly one box, otherwise the small one, so neighbouring cards can
                // show.
                if (viewType != TYPE_ITEM) {
                    view = mInflater.inflate(R.layout.game_detail_box_item_layout, parent, false);
                    return new BoxItemViewHolder(view);
                } else {
                    if (mGameBoxBean != null && mGameBoxBean.getBoxes() != null
                            && mGameBoxBean.getBoxes().size() == 1){
                        view = mInflater.inflate(R.layout.game_detail_box_item_layout, parent, false);
                    } else {
                        view = mInflater.inflate(R.layout.game_detail_box_item_small_layout, parent, false);
                    }
                    return new BoxItemViewHolder(view);
                }
            }

            @Override
            public boolean hasFooter() {
                return false;
            }

            @Override
            public boolean hasHeader() {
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
            public void onBindViewHolder(BaseRecyclerViewHolder holder,
                                         int position) {
                if (holder instanceof BoxItemViewHolder) {
                    final GameBoxBean.DataBean.BoxesBean boxesBean = mAdapterData.get(position);
                    ((BoxItemViewHolder)holder).bindView(boxesBean, position);
                }
            }

            class BoxItemViewHolder extends BaseRecyclerViewHolder {
                View mView;
                TextView mName;
                TextView mInfo;
                ImageView mIcon;
                ImageView mBgImg;

                public BoxItemViewHolder(View itemView) {
                    super(itemView);
                    mView = itemView;
                    mIcon = (ImageView) itemView.findViewById(R.id.box_img);
                    mBgImg = (ImageView) itemView.findViewById(R.id.back_img);
                    mName = (TextView) itemView.findViewById(R.id.box_name);
                    mInfo = (TextView) itemView.findViewById(R.id.box_info);
                    CommonUtil.boldText(mName);
                }


                /**
                 * Sizes the card for the number of boxes, sets its click target, chooses badge or
                 * box content, then fills the small card slots.
                 */
                public void bindView(final GameBoxBean.DataBean.BoxesBean boxesBean, int pos) {
                    if (!isAdded() || mView == null || boxesBean == null) {
                        return;
                    }
                    // One box leaves 12 on each side. Several boxes subtract 12 + 25 so part of
                    // the next card shows. The width changes only when A13LogManager.mWidth is
                    // positive. Example: with mWidth 1080 and sp2px(37) returning 111, each card
                    // in a multi-box list is 969 wide.
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
                    if (layoutParams != null) {
                        if (mBoxItemAdapter.getItemCount() <= 1) {
                            layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                            layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 12);
                            if (A13LogManager.mWidth > 0) {
                                layoutParams.width = A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 12 + 12);
                            }
                        } else {
                            if (A13LogManager.mWidth > 0) {
                                layoutParams.width = A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 12 + 25);
                            }
                            if (pos == 0) {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 5);
                            } else if (pos == mBoxItemAdapter.getItemCount() - 1) {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 12);
                            } else {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 5);
                            }
                        }
                        mView.setLayoutParams(layoutParams);
                    }
                    // The whole card opens the box detail page, carrying the parent page
                    // parameters.
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment cardBoxDetailFragment = new CardBoxDetailFragment(boxesBean.getId());
                            cardBoxDetailFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().
                                    startShareActivity(getContext(), cardBoxDetailFragment);
                        }
                    });
                    StringBuilder builder = new StringBuilder();
                    // A box with a badge shows the badge name, a fixed hint text and the badge
                    // icon. A plain box shows its name, its card count and the box image. The
                    // background uses the badge icon or the box cover, falling back to the game
                    // cover, with a fixed query string appended to the URL.
                    if (boxesBean.getBadge() != null) {
                        mName.setText(boxesBean.getBadge().getName());
                        mInfo.setText("集齐一套贴纸可合成徽章哦~");
                        ImageLoadManager.getInstance().
                                loadGameBadge(1, GameDetailBottomFragment.this, boxesBean.getBadge().getIconUrl(), mIcon);
                        if (!TextUtils.isEmpty(boxesBean.getBadge().getIconUrl())) {
                            builder.append(boxesBean.getBadge().getIconUrl());
                            builder.append("?fop=imageView/2/w/500/g/50/f/png");
                        } else {
                            builder.append(mGameDetailBean.getCover());
                            builder.append("?fop=imageView/2/w/500/g/50/f/png");
                        }
                    } else {
                        mName.setText(boxesBean.getName());
                        mInfo.setText(new StringBuilder("贴纸数：").append(boxesBean.getCardCount()));
                        ImageLoadManager.getInstance().
                                loadGameBoxImg(GameDetailBottomFragment.this, boxesBean.getId(),
                                        mGameId, mIcon, boxesBean.getCover());
                        if (!TextUtils.isEmpty(boxesBean.getCover())) {
                            builder.append(boxesBean.getCover());
                            builder.append("?fop=imageView/2/w/500/g/50/f/png");
                        } else {
                            builder.append(mGameDetailBean.getCover());
                            builder.append("?fop=imageView/2/w/500/g/50/f/png");
                        }
                    }
                    ImageLoadManager.getInstance().
                            loadGameCover(0, GameDetailBottomFragment.this,
                                    builder.toString(), mBgImg);
                    // With both a badge and its avatar attachment, slot 0 shows the avatar and
                    // slots 1 to 3 the first three cards. Otherwise slots 0 to 3 show the first
                    // four cards. Missing cards pass null, which hides their slot. Example: no
                    // badge and 2 cards show slots 0 and 1 and hide slots 2 and 3.
                    boolean hasBadge = false;
                    if (boxesBean.getBadge() != null && boxesBean.getAvatarAttachment() != null) {
                        hasBadge = true;
                    }
                    if (boxesBean.getCards() != null) {
                        int count = 3;
                        if (hasBadge) {
                            count = 3;
                        } else {
                            count = 4;
                        }
                        if (hasBadge) {
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean.setIsAvatar(1);
                            cardsBean.setAvatar(boxesBean.getAvatarAttachment().getUrl());
                            cardsBean.setName(boxesBean.getAvatarAttachment().getName());
                            bindCard(0, cardsBean);
                            for (int i = 0; i < count; i++) {
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean1 =
                                        boxesBean.getCards().size() > i ? boxesBean.getCards().get(i) : null;
                                bindCard(i + 1, cardsBean1);
                            }
                        } else {
                            for (int i = 0; i < count; i++) {
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean =
                                        boxesBean.getCards().size() > i ? boxesBean.getCards().get(i) : null;
                                bindCard(i, cardsBean);
                            }
                        }
                    }
                }

                /**
                 * Finds a slot's views by building field names such as "page_item_2" and reading
                 * the id from R.id through reflection. A missing field throws, and the catch
                 * leaves the slot as far as it had been set. Avatar entries show the user icon and
                 * hide the card image, and normal cards do the reverse.
                 */
                private void bindCard(int num, GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean) {
                    try {
                        int res = R.id.class.getDeclaredField("page_item_" + num).getInt(R.drawable.class);
                        View view = mView.findViewById(res);
                        view.setVisibility(View.INVISIBLE);
                        if (cardsBean != null) {
                            view.setVisibility(View.VISIBLE);
                            if (cardsBean.getIsAvatar() == 1) {
                                int res2 = R.id.class.getDeclaredField("user_avatar_" + num).getInt(R.drawable.class);
                                UserIconView userIconView = (UserIconView) mView.findViewById(res2);
                                if (userIconView != null) {
                                    userIconView.setVisibility(View.VISIBLE);
                                    userIconView.bindView(1, GameDetailBottomFragment.this,
                                            AppConfig.DEFAULT_USER_ICON_NEW, cardsBean.getAvatar(), 0);
                                }
                                int res1 = R.id.class.getDeclaredField("card_image_" + num).getInt(R.drawable.class);
                                PageCardView pageCardView = (PageCardView) mView.findViewById(res1);
                                pageCardView.setVisibility(View.GONE);
                            } else {
                                int res1 = R.id.class.getDeclaredField("card_image_" + num).getInt(R.drawable.class);
                                PageCardView pageCardView = (PageCardView) mView.findViewById(res1);
                                pageCardView.setVisibility(View.VISIBLE);
                                // Card size follows the same single-box rule as the item layout in
                                // onCreateViewHolder: 71 for one box, 68 otherwise.
                                if (mGameBoxBean.getBoxes().size() == 1) {
                                    pageCardView.bindView(cardsBean, 71);
                                } else {
                                    pageCardView.bindView(cardsBean, 68);
                                }
                                int res2 = R.id.class.getDeclaredField("user_avatar_" + num).getInt(R.drawable.class);
                                UserIconView userIconView = (UserIconView) mView.findViewById(res2);
                                if (userIconView != null) {
                                    userIconView.setVisibility(View.GONE);
                                }
                            }
                            int res1 = R.id.class.getDeclaredField("card_name_" + num).getInt(R.drawable.class);
                            TextView cardName = (TextView) mView.findViewById(res1);
                            cardName.setText(cardsBean.getName());
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }

        /**
         * Fills every header section from the game bean in one pass. mHadBind guards it, so
         * adapter refreshes rebuild tags, authors and character cards only after mBindViewRunnable
         * has cleared the flag. The character section is taken from mGameMainPersonBean, not from
         * the argument.
         */
        public  void bindView(final GameDetailBean.DataBean mDataBean) {

            if (mDataBean == null || !isAdded() || getContext() == null || mHadBind) {
                return;
            }
            // Stored so the outer scroll listener can stop playback once this container has
            // scrolled far enough up.
            mBaseVideoParent = mVideoParent;
            mHadBind = true;
            bindTag(mDataBean);
            // The summary wraps at the screen width minus 28 sp-converted pixels and collapses to
            // six lines.
            int maxWidth = ScreenUtils.getScreenWidth(getContext())
                    - CommonUtil.sp2px(getContext(), 28);
            mSummary.initWidth(maxWidth);
            mSummary.setMaxLines(6);
            mSummary.setCloseText(mDataBean.getDescription());
            bindMainAuthor(mDataBean);
            // Reserved games (getReserve 1) show the estimated online date with a prefix and
            // suffix. Other games show the actual online date.
            if (mGameDetailBean != null && mGameDetailBean.getReserve() == 1) {
                mGamePublishTime.setText(new StringBuilder("预计").append(CommonUtil.longTimeToYearDay(
                        mDataBean.getEstimatedOnlineTime())).append("上线"));
            } else {
                mGamePublishTime.setText(new StringBuilder(CommonUtil.longTimeToYearDay(
                        mDataBean.getOnlineTime())).append(" 上线"));
            }
            // All price views are hidden first so a rebind starts from a known state. Only the
            // views this bean needs are shown again.
            mGamePrice.setVisibility(View.GONE);
            mGamePriceDiscount.setVisibility(View.GONE);
            mGamePriceUnit.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mDataBean.getProfitTip())) {
                mProfitTipLayout.setVisibility(View.VISIBLE);
                mProfitTip.setText(mDataBean.getProfitTip());
                mProfitTipLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(mDataBean.getProfitDetail())) {
                            TipsDialog tipsDialog = new TipsDialog(getActivity(), mDataBean.getProfitDetail());
                            tipsDialog.show();
                        }
                    }
                });
            } else {
                mProfitTipLayout.setVisibility(View.GONE);
            }
            //标价为0显示付费模式，其余都显示标价
            if (mDataBean.getEstimatedPrice() > 0) {
                // A discount name switches to two prices: the list price struck through and the
                // discounted price in the highlight colour. Example: estimated 30 and discounted
                // 20 show 30 struck through next to 20. Without a discount only the list price
                // shows, in dark grey.
                mGamePriceUnit.setVisibility(View.VISIBLE);
                mGamePrice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mDataBean.getDiscountName())) {
                    mGamePriceDiscount.setVisibility(View.VISIBLE);
                    mGamePriceDiscount.setText(String.valueOf(mDataBean.getEstimatedPrice()));
                    mGamePriceDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mGamePrice.setText(String.valueOf(mDataBean.getDiscountEstimatedPrice()));
                    mGamePrice.setTextColor(Color.parseColor("#FF7CC0"));
                } else {
                    mGamePrice.setText(String.valueOf(mDataBean.getEstimatedPrice()));
                    mGamePrice.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                // A price of zero or less shows the payment mode name instead of a number.
                mGamePriceText.setVisibility(View.VISIBLE);
                mGamePriceText.setText(mDataBean.getPayModeName());
            }

            // The video section stays hidden unless the bean lists at least one preview URL.
            mGameVideoLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mDataBean.getPreviewVideos())) {
                // Only the first comma-separated preview URL is used, because the loop stops at
                // index 1.
                String[] videos = mDataBean.getPreviewVideos().split(",");
                for (int i = 0; i < videos.length; i++){
                    if (i >= 1) {
                        break;
                    }
                    mGameVideoLayout.setVisibility(View.VISIBLE);
                    String url = videos[i];
                    mVideoPlayUrl = url;
                    ImageLoadManager.getInstance().loadGameVideoUrlImage(GameDetailBottomFragment.this, url, mGameVideoCover);
                    mGameVideoTag.setVisibility(View.VISIBLE);
                    mGameVideoCover.setVisibility(View.VISIBLE);
                    // Tapping the cover builds a new small player inside mVideoParent and
                    // configures GSYVideoHelper with caching in the video cache directory, a
                    // locked landscape full screen and a Referer header. It then starts playback
                    // and hides the cover. Completion calls resetVideo to bring the cover back.
                    View.OnClickListener gameVideoOnClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing the container's children drops any earlier player, so
                            // repeated taps keep a single player in it.
                            if (mVideoParent != null) {
                                mVideoParent.removeAllViews();
                            }
                            mVideoPlaying = true;
                            A13VideoPlayViewSmall videoPlayerStandardGSYSmall = new A13VideoPlayViewSmall(getActivity());
                            videoPlayerStandardGSYSmall.setEnlargeImageRes(R.drawable.full_screen);
                            videoPlayerStandardGSYSmall.setShrinkImageRes(R.drawable.un_full_screen);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.
                                    LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            mVideoParent.addView(videoPlayerStandardGSYSmall, params);
                            mGSYVideoHelper = new GSYVideoHelper(getActivity(), videoPlayerStandardGSYSmall);
                            GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOption = new GSYVideoHelper.GSYVideoHelperBuilder();
                            gsyVideoOption.setHideStatusBar(true)
                                    .setNeedLockFull(true)
                                    .setCacheWithPlay(true)
                                    .setCachePath(new File(SDCardUtil.getVideoCacheDir()))
                                    .setShowFullAnimation(false)
                                    .setRotateViewAuto(false)
                                    .setLockLand(true)
                                    .setVideoAllCallBack(new GSYSampleCallBack() {
                                        @Override
                                        public void onPrepared(String url, Object... objects) {
                                            super.onPrepared(url, objects);
                                        }

                                        @Override
                                        public void onAutoComplete(String url, Object... objects) {
                                            super.onAutoComplete(url, objects);
                                            resetVideo();
                                        }
                                    });
                            mGSYVideoHelper.setGsyVideoOptionBuilder(gsyVideoOption);
                            // Full screen uses the container held statically by
                            // GameDetailFragment. resetVideo also draws its replay cover into that
                            // container.
                            mGSYVideoHelper.setFullViewContainer(GameDetailFragment.mVideoFullView);
                            final Map<String, String> header = new HashMap<>();
                            header.put("Referer", NTAvg.getReferer());
                            gsyVideoOption.setMapHeadData(header);
                            gsyVideoOption.setVideoTitle("title ")
                                    .setUrl(url);
                            mGSYVideoHelper.startPlay();
                            mGameVideoTag.setVisibility(View.GONE);
                            mGameVideoCover.setVisibility(View.GONE);
                        }
                    };
                    mGameVideoCover.setOnClickListener(gameVideoOnClickListener);
                }
            }
            // The box help icon opens a fixed help page in an H5PageFragment.
            mGameBoxTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tipsUrl = "http://app.example/appHelp/luckyBagIntroduce.html";
                    BaseFragment h5Fragment = new H5PageFragment(CommonUtil.checkUrl(tipsUrl), true);
                    h5Fragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().
                            startActivity(getActivity(), h5Fragment);
                }
            });
            bindGameBox();
            // The event block is built only when the app-wide greet configuration exists and its
            // isShow is 1. Otherwise the layout is hidden.
            if (AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getGreetConfig() != null
                    && AppConfig.sEventAdvLocationsBean.getGreetConfig().getIsShow() == 1) {
                CommonUtil.buildActivityView(mActivityLayout, AppConfig.sEventAdvLocationsBean.getGreetConfig().getTitle(),
                        AppConfig.sEventAdvLocationsBean.getGreetConfig().getHelpUrl(),
                        getActivity(),
                        AppConfig.sEventAdvLocationsBean.getGreetConfig().getUrl(), AppConfig.sEventAdvLocationsBean.getGreetConfig().getNeedLogin(),
                        AppConfig.sEventAdvLocationsBean.getGreetConfig().getBgImg(), mXParentPageParamBean);
            } else {
                mActivityLayout.setVisibility(View.GONE);
            }

            // Characters come from the field filled by loadMainPersons, so they appear only after
            // the refresh that follows that load.
            bindMainPerson(mGameMainPersonBean);
        }

        /**
         * Hides the section when there are no boxes. Otherwise it replaces the adapter data with
         * the current list.
         */
        private void bindGameBox() {
            if (mGameBoxBean == null || mGameBoxBean.getBoxes() == null || mGameBoxBean.getBoxes().size() == 0) {
                mGameBoxLayout.setVisibility(View.GONE);
                return;
            }
            mGameBoxLayout.setVisibility(View.VISIBLE);
            mBoxItemAdapter.clearData();
            mBoxItemAdapter.addData(mGameBoxBean.getBoxes());

        }

        /**
         * Rebuilds the character cards from scratch on each call. The section is hidden, old cards
         * are removed and mPlayImgs is cleared, then one card is inflated for each non-null role.
         * A null bean, or a bean with an empty list, leaves the section hidden.
         */
        private void bindMainPerson(GameMainPersonBean.DataBean mainPerson) {
            mMainPersonLayout.setVisibility(View.GONE);
            if (mainPerson == null) {
                return;
            }
            mMainPersonView.removeAllViews();
            mMainPersonTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = "http://app.example/campaign/20190829/mobile/rule/characterUpgradeSort.html";
                    new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl(url)).show();
                }
            });
            final List<GameMainPersonBean.DataBean.ListBean> list = mainPerson.getList();
            if (list != null && list.size() > 0) {
                if (!mMainPersonLogged) {
                    mMainPersonLogged = true;
                    A13LogManager.getInstance().gameModuleShow(mGameId, "1", "作品主角");
                }
                mMainPersonLayout.setVisibility(View.VISIBLE);
                // Icons from an earlier build are dropped, so only the cards built now can be
                // reset or animated.
                mPlayImgs.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == null) {
                        continue;
                    }
                    View view = mInflater.inflate(R.layout.game_main_person_card_layout,
                            mMainPersonView, false);
                    LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) view.getLayoutParams();
                    // Outer cards get a 9 margin on their outside edge so the strip has even
                    // padding. With a single role, index 0 matches first and only the left margin
                    // is set.
                    if (i == 0){
                        rl.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                        rl.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                    } else if (i == list.size() - 1) {
                        rl.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                        rl.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                    } else {
                        rl.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                        rl.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                    }
                    view.setLayoutParams(rl);
                    final GameMainPersonBean.DataBean.ListBean gameMainPersonBean = list.get(i);
                    RoleCardView personImg = (RoleCardView) view.findViewById(R.id.person_image);
                    personImg.bindView(gameMainPersonBean.getPainting(), gameMainPersonBean.getDecoration(), gameMainPersonBean.getDecorationMoving(), gameMainPersonBean.getIsPopular());
                    final ImageView playMusic = (ImageView) view.findViewById(R.id.role_voice);
                    final FrameLayout playLayout = (FrameLayout) view.findViewById(R.id.role_voice_layout);
                    TextView personName = (TextView) view.findViewById(R.id.person_name);
                    TextView likeNum = (TextView) view.findViewById(R.id.person_like_num);
                    TextView likeStatus = (TextView) view.findViewById(R.id.person_like);
                    RelativeLayout aiChat = (RelativeLayout) view.findViewById(R.id.ai_chat);
                    ImageView topTag = (ImageView) view.findViewById(R.id.role_top_tag);
                    if (mGameDetailBean != null && mGameDetailBean.getReserve() == 1) {
                        likeStatus.setVisibility(View.GONE);
                    } else {
                        likeStatus.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(gameMainPersonBean.getAiAvatar())) {
                        aiChat.setVisibility(View.VISIBLE);
                        likeStatus.setVisibility(View.GONE);
                    } else {
                        aiChat.setVisibility(View.GONE);
                        likeStatus.setVisibility(View.VISIBLE);
                    }
                    // getRoleActTopType 5, 10 or 20 selects the matching rank badge, and any other
                    // value hides it. Popular roles and ranked roles both get the dark text on the
                    // alternate like background.
                    if (gameMainPersonBean.getRoleActTopType() == 5) {
                        topTag.setVisibility(View.VISIBLE);
                        topTag.setImageResource(R.drawable.role_top_5);
                    } else if (gameMainPersonBean.getRoleActTopType() == 10) {
                        topTag.setVisibility(View.VISIBLE);
                        topTag.setImageResource(R.drawable.role_top_10);
                    } else if (gameMainPersonBean.getRoleActTopType() == 20) {
                        topTag.setVisibility(View.VISIBLE);
                        topTag.setImageResource(R.drawable.role_top_20);
                    } else {
                        topTag.setVisibility(View.GONE);
                        topTag.setImageDrawable(null);
                    }
                    if (gameMainPersonBean.getIsPopular() == 1 || gameMainPersonBean.getRoleActTopType() == 5
                            || gameMainPersonBean.getRoleActTopType() == 10 || gameMainPersonBean.getRoleActTopType() == 20) {
                        likeStatus.setTextColor(Color.parseColor("#61380D"));
                        likeStatus.setBackgroundResource(R.drawable.game_detail_main_person_liked_bg_2);
                    } else {
                        likeStatus.setTextColor(Color.parseColor("#FF7CC0"));
                        likeStatus.setBackgroundResource(R.drawable.game_detail_main_person_liked_bg);
                    }

                    likeNum.setText(String.valueOf(gameMainPersonBean.getSugar()));
                    // A null or empty audio URL hides the voice icon. Visibility decided here also
                    // controls the name shortening below.
                    if (list.get(i).getAudio() == null || TextUtils.isEmpty(list.get(i).getAudio())) {
                        playMusic.setVisibility(View.GONE);
                    } else {
                        playMusic.setVisibility(View.VISIBLE);
                    }

                    // When both the voice icon and the rank badge are shown, names longer than 4
                    // characters are cut to 3 plus "..." and written back into the bean. Example:
                    // a five-character name becomes its first three followed by "...". On the next
                    // bind the shortened form maps to itself.
                    if (playMusic.getVisibility() == View.VISIBLE && topTag.getVisibility() == View.VISIBLE)
                        if (!TextUtils.isEmpty(gameMainPersonBean.getRoleName()) && gameMainPersonBean.getRoleName().length() > 4){
                            gameMainPersonBean.setRoleName(gameMainPersonBean.getRoleName().substring(0, 3) + "...");
                        }
                    // The captured index counts null entries too, so it matches list.get(pos) in
                    // the listeners and the value stored in mPlayingPos.
                    final int pos = i;
                    mPlayImgs.add(playMusic);
                    playMusic.setImageDrawable(getResources().getDrawable(R.drawable.play_normai_bg));
                    // A tap first resets every icon, then after 100 ms toggles. The same index
                    // clears mPlayingPos and pauses the shared player. Another index moves the
                    // shared animation onto this icon and plays that role's audio. Exceptions
                    // raised in the delayed task are swallowed.
                    playLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            resetPlayStatus();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (mPlayingPos == pos) {
                                            mPlayingPos = -1;
                                            resetPlayStatus();
                                            A13AudioPlayManager.getInstance(mViewHandler).pause();
                                        } else {
                                            playMusic.setImageDrawable(mPlayAnim);
                                            mPlayAnim.start();
                                            mPlayingPos = pos;
                                            A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), list.get(pos).getAudio());
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }, 100);
                        }
                    });
                    personName.setText(list.get(i).getRoleName());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment mainRoleCardFragment = new MainRoleCardFragment(list.get(pos).getId());
                            mainRoleCardFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getContext(), mainRoleCardFragment);
                        }
                    });
                    aiChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment mainRoleCardFragment = new MainRoleCardFragment(list.get(pos).getId());
                            mainRoleCardFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getContext(), mainRoleCardFragment);
                        }
                    });
                    mMainPersonView.addView(view);
                }
            }
        }

        /**
         * Rebuilds the credited author strip, which is hidden when there are no authors. Null
         * entries are skipped. Tapping an author opens their profile, or shows a toast in teen
         * mode.
         */
        private void bindMainAuthor(GameDetailBean.DataBean mDataBean) {
            mAuthorViewLayout.setVisibility(View.GONE);
            mAuthorView.removeAllViews();
            List<GameDetailBean.DataBean.CertificationAuthor> list = new ArrayList<>();
            if (mDataBean.getCertificationAuthors() != null) {
                list.addAll(mDataBean.getCertificationAuthors());
            }
            if (list.size() > 0) {
                mAuthorViewLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < list.size(); i++) {
                final GameDetailBean.DataBean.CertificationAuthor creator = list.get(i);
                if (creator == null) {
                    continue;
                }
                View view = mInflater.inflate(R.layout.game_main_creator_layout,
                        mAuthorView, false);
                UserIconView userIconView = (UserIconView) view.findViewById(R.id.creator_image);
                TextView roleTag = (TextView) view.findViewById(R.id.type_name);
                TextView userName = (TextView) view.findViewById(R.id.creator_name);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        BaseFragment personInfoFragment = new PersonInfoFragment(creator.getUserId());
                        personInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startPersonActivity(getActivity(), personInfoFragment);
                    }
                });
                CommonUtil.boldText(userName);
                userName.setText(creator.getUserName());
                // Role label: with no action, the position. With an empty action, the work detail.
                // Otherwise the action, a space and the work detail. Example: action "Script" and
                // detail "Ch.1" give "Script Ch.1". An action without detail keeps the trailing
                // space.
                if (creator.getAction() == null) {
                    if (!TextUtils.isEmpty(creator.getPosition())) {
                        roleTag.setText(creator.getPosition());
                    } else {
                        roleTag.setText("");
                    }
                } else if (TextUtils.isEmpty(creator.getAction())) {
                    if (!TextUtils.isEmpty(creator.getWorkDetail())) {
                        roleTag.setText(creator.getWorkDetail());
                    } else {
                        roleTag.setText("");
                    }
                } else if (!TextUtils.isEmpty(creator.getWorkDetail())) {
                    roleTag.setText(new StringBuilder(creator.getAction()).
                            append(" ").append(creator.getWorkDetail()));
                } else {
                    roleTag.setText(new StringBuilder(creator.getAction()).
                            append(" "));
                }
                userIconView.bindView(1, GameDetailBottomFragment.this,
                        creator.getUserAvatar(), creator.getUserAvatarAttachmentUrl(), creator.getUserVip());
                mAuthorView.addView(view);
            }
            // The fade mask starts visible and the strip is scrolled by one pixel. On Android 6.0
            // and later, the listener hides the mask once the strip cannot scroll further right
            // and shows it again otherwise.
            mMask1.setVisibility(View.VISIBLE);
            mAuthorScroll.scrollBy(1, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mAuthorScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (mAuthorScroll.canScrollHorizontally(1)) {
                            mMask1.setVisibility(View.VISIBLE);
                        } else {
                            mMask1.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        /**
         * Stops inline playback and restores the cover and play tag. Does nothing unless
         * mVideoPlaying is set. In full screen it also lays a cover and a centred 52 sp-converted
         * replay button over the shared full-screen container; tapping the cover restarts playback
         * and removes both. Exceptions are swallowed.
         */
        public void resetVideo() {
            if (!mVideoPlaying) {
                return;
            }
            try {
                if (mGameVideoTag != null && mGameVideoCover != null) {
                    mGameVideoTag.setVisibility(View.VISIBLE);
                    mGameVideoCover.setVisibility(View.VISIBLE);
                }
                // The full-screen check must run before the players are released, while the helper
                // still reports its state.
                if (mGSYVideoHelper != null && mGSYVideoHelper.isFull()) {
                    mFullRePlayView = new ImageView(getActivity());
                    mFullRePlayView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mFullRePlayView.setImageResource(R.drawable.btn_video_play_normal);
                    mFullVideoCover = new ImageView(getActivity());
                    mFullVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoadManager.getInstance().
                            loadGameVideoUrlImage(GameDetailBottomFragment.this, mVideoPlayUrl, mFullVideoCover);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            CommonUtil.sp2px(getActivity(), 52),
                            CommonUtil.sp2px(getActivity(), 52));
                    params.gravity = Gravity.CENTER;
                    GameDetailFragment.mVideoFullView.addView(mFullVideoCover);
                    GameDetailFragment.mVideoFullView.addView(mFullRePlayView, params);
                    mFullVideoCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mVideoPlaying = true;
                            if (mGSYVideoHelper.getGsyVideoPlayer() != null) {
                                mGSYVideoHelper.getGsyVideoPlayer().startPlayLogic();
                            }
                            if (mFullRePlayView != null) {
                                mFullRePlayView.setVisibility(View.GONE);
                                GameDetailFragment.mVideoFullView.removeView(mFullRePlayView);
                                mFullVideoCover.setVisibility(View.GONE);
                                GameDetailFragment.mVideoFullView.removeView(mFullVideoCover);
                                mFullVideoCover = null;
                                mFullRePlayView = null;
                            }
                        }
                    });
                    // All players are released in both branches and the flag cleared, so the next
                    // cover tap builds a new player.
                    GSYVideoManager.releaseAllVideos();
                    mVideoPlaying = false;
                } else {
                    GSYVideoManager.releaseAllVideos();
                    mVideoPlaying = false;
                }
            } catch (Exception e) {

            }
        }

        /**
         * Builds the tag strip in a fixed order: card-box tag, creative type, categories, match
         * name, then the comma-separated tags. Each tag opens ClassifyFragment with one
         * CategoriesBean whose name is the filter kind, whose id is the label and whose key is the
         * value. In teen mode a toast is shown instead.
         */
        private void bindTag(GameDetailBean.DataBean mDataBean) {
            mTagScrollLayout.setVisibility(View.GONE);
            mTagView.removeAllViews();
            // The card-box tag depends on the bean's card-box count alone, not on whether
            // loadGameBoxes found boxes. It filters on "hasCard" with key "1".
            if (mDataBean.getCardBoxCount() > 0) {
                mTagScrollLayout.setVisibility(View.VISIBLE);
                View view = mInflater.inflate(R.layout.game_detail_tag_layout,
                        mTagView, false);
                TextView tagText = (TextView) view.findViewById(R.id.tag);
                tagText.setText("福袋");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        GameDetailBean.DataBean.CategoriesBean categories = new GameDetailBean.DataBean.CategoriesBean();
                        categories.setName("hasCard");
                        categories.setId("福袋");
                        categories.setKey("1");
                        List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                        list.add(categories);
                        BaseFragment allGameFragment = new ClassifyFragment(list,0);
                        allGameFragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), allGameFragment);
                    }
                });
                mTagView.addView(view);
            }
            // A creative-type tag needs both a positive type and a non-empty name. The name is the
            // label and id, and the type number is the key.
            if (mDataBean.getCreativeType() > 0 && !TextUtils.isEmpty(mDataBean.getCreativeTypeName())) {
                mTagScrollLayout.setVisibility(View.VISIBLE);
                View view = mInflater.inflate(R.layout.game_detail_tag_layout,
                        mTagView, false);
                TextView tagText = (TextView) view.findViewById(R.id.tag);
                tagText.setText(mDataBean.getCreativeTypeName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        GameDetailBean.DataBean.CategoriesBean categories = new GameDetailBean.DataBean.CategoriesBean();
                        categories.setName("creativeType");
                        categories.setId(mDataBean.getCreativeTypeName());
                        categories.setKey(String.valueOf(mDataBean.getCreativeType()));
                        List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                        list.add(categories);
                        BaseFragment allGameFragment = new ClassifyFragment(list,0);
                        allGameFragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), allGameFragment);
                    }
                });
                mTagView.addView(view);
            }
            // Null categories are skipped. Each of the others becomes a tag through the category
            // overload of doTag.
            if (mDataBean.getCategories() != null && mDataBean.getCategories().size() > 0) {
                for (GameDetailBean.DataBean.CategoriesBean categoriesBean : mDataBean.getCategories()) {
                    if (categoriesBean != null) {
                        doTag(categoriesBean);
                    }
                }
            }
            // The match tag uses type 3, so its click filters by the game's match id read from
            // mGameDetailBean at tap time.
            if (!TextUtils.isEmpty(mDataBean.getMatchName())) {
                doTag(mDataBean.getMatchName(), 3);
            }
            // Empty pieces of the tag string, for example from "a,,b", are skipped. Each remaining
            // piece becomes a type 2 tag whose id and key are the text.
            if (!TextUtils.isEmpty(mDataBean.getTags())) {
                String[] tags = mDataBean.getTags().split(",");
                for (int i = 0; i < tags.length; i++) {
                    if (!TextUtils.isEmpty(tags[i])) {
                        doTag(tags[i], 2);
                    }
                }
            }
            // Same mask handling as the author strip, but without the one-pixel scroll.
            mMask.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTagScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (mTagScroll.canScrollHorizontally(1)) {
                            mMask.setVisibility(View.VISIBLE);
                        } else {
                            mMask.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        /**
         * Category tags swap fields. The filter key is the category id, the displayed id is the
         * category name, and the filter kind is "categories".
         */
        private void doTag(GameDetailBean.DataBean.CategoriesBean categoriesBean) {
            mTagScrollLayout.setVisibility(View.VISIBLE);
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.game_detail_tag_layout, null);
            TextView tagText = (TextView) view.findViewById(R.id.tag);
            tagText.setText(categoriesBean.getName());
            final GameDetailBean.DataBean.CategoriesBean categories = new GameDetailBean.DataBean.CategoriesBean();
            categories.setKey(categoriesBean.getId());
            categories.setId(categoriesBean.getName());
            categories.setName("categories");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                    list.add(categories);
                    BaseFragment allGameFragment = new ClassifyFragment(list,0);
                    allGameFragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), allGameFragment);
                }
            });
            mTagView.addView(view);
        }

        /**
         * The type picks the click action: 1 opens the game's theme list, 2 filters by the tag
         * text, 3 filters by the game's match, and 4 opens a theme list titled with the text. Any
         * other type adds the tag without a click listener. Every action shows a toast in teen
         * mode instead.
         */
        private void doTag(final String text, int type) {
            mTagScrollLayout.setVisibility(View.VISIBLE);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.game_detail_tag_layout, null);
            TextView tagText = (TextView) view.findViewById(R.id.tag);
            tagText.setText(text);
            switch (type){
                case 1:
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            BaseFragment themeGameListFragment = new ThemeGameListFragment(mGameDetailBean.getThemeId(), mGameDetailBean.getThemeName(), "");
                            themeGameListFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), themeGameListFragment);
                        }
                    });
                    break;
                case 2:
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            GameDetailBean.DataBean.CategoriesBean categories = new GameDetailBean.DataBean.CategoriesBean();
                            List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                            categories.setName("tags");
                            categories.setId(text);
                            categories.setKey(text);
                            list.add(categories);
                            BaseFragment allGameFragment = new ClassifyFragment(list,0);
                            allGameFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), allGameFragment);
                        }
                    });
                    break;
                case 3:
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            GameDetailBean.DataBean.CategoriesBean categories = new GameDetailBean.DataBean.CategoriesBean();
                            List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                            categories.setName("matchId");
                            categories.setId(mGameDetailBean.getMatchName());
                            categories.setKey(mGameDetailBean.getMatchId());
                            list.add(categories);
                            BaseFragment allGameFragment = new ClassifyFragment(list,0);
                            allGameFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), allGameFragment);
                        }
                    });
                    break;
                case 4:
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            BaseFragment themeGameListFragment = new ThemeGameListFragment(0 , text, text);
                            themeGameListFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), themeGameListFragment);
                        }
                    });
                    break;
            }
            mTagView.addView(view);
        }


    }

    /**
     * Comments row: an optional pinned bulletin on top, and below it a horizontal list of
     * excellent or latest comments that snaps one card at a time.
     */
    class CommentItemHolder extends BaseRecyclerViewHolder {
        final GameDetailBottomFragment fragment = GameDetailBottomFragment.this;
        View mView;
        TextView mBulletinCommentTitle;
        TextView mAllCommentTitle;
        TextView mAllCommentTitle1;
        View mShowMore1;
        View mShowMore2;
        HorizontalRecyclerView mAllCommentRecyclerView;
        CommentsAdapter mCommentsAdapter;
        LinearLayout mBulletinLayout;
        LinearLayout mCommentLayout;
        UserIconView mBulletinIcon;
        TextView mBulletinName;
        View mBulletinNameView;
        ImageView mLv;
        A13RichView mBulletinInfo;
        TextView mFocusStatus;

        View mPageCardLayout;
        PageCardView mPageCard1;
        PageCardView mPageCard2;
        PageCardView mPageCard3;

        public CommentItemHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mBulletinNameView = itemView.findViewById(R.id.author_table);
            mLv = (ImageView) itemView.findViewById(R.id.author_lv);
            mBulletinLayout = (LinearLayout) itemView.findViewById(R.id.bulletin_layout);
            mCommentLayout = (LinearLayout) itemView.findViewById(R.id.comment_layout);
            mBulletinCommentTitle = (TextView) itemView.findViewById(R.id.bulletin_title);
            mShowMore1 = itemView.findViewById(R.id.show_more_bulletin);
            mAllCommentTitle = (TextView) itemView.findViewById(R.id.all_comment_title);
            mAllCommentTitle1 = (TextView) itemView.findViewById(R.id.all_comment_title_1);
            mShowMore2 = itemView.findViewById(R.id.show_more_comment);
            mAllCommentRecyclerView = (HorizontalRecyclerView) itemView.findViewById(R.id.comment_recyclerview);
            mBulletinIcon = (UserIconView) itemView.findViewById(R.id.author_image);
            mBulletinName = (TextView) itemView.findViewById(R.id.author_name);
            mBulletinInfo = (A13RichView) itemView.findViewById(R.id.bulletin_info);

            mPageCardLayout = itemView.findViewById(R.id.page_card_layout);
            mPageCard1 = (PageCardView) itemView.findViewById(R.id.page_card_1);
            mPageCard2 = (PageCardView) itemView.findViewById(R.id.page_card_2);
            mPageCard3 = (PageCardView) itemView.findViewById(R.id.page_card_3);

            mFocusStatus = (TextView) itemView.findViewById(R.id.like_status);
            // the comment list reuses the fragment's layout manager field
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mAllCommentRecyclerView.setLayoutManager(mLinearLayoutManager);
            mCommentsAdapter = new CommentsAdapter(getActivity());
            mAllCommentRecyclerView.setAdapter(mCommentsAdapter);
            mAllCommentRecyclerView.setOnFlingListener(null);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mAllCommentRecyclerView);
        }

        /**
         * Horizontal comment adapter with no header, footer or paging. Every item uses the simple
         * comment layout.
         */
        class CommentsAdapter extends BasePageRecyclerViewAdapter<GameCommentBean.DataBean> {

            public CommentsAdapter(Context context) {
                super(context);
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.fragment_game_detail_bottom_comment_simple_item, parent, false);
                return new CommentItemViewHolder(view);
            }

            @Override
            public boolean hasFooter() {
                return false;
            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasMore() {
                return false;
            }

            /**
             * Binding is delayed by 80 ms on mHandler, and the fragment state and position are
             * checked again inside the task because either can change in that time. Without
             * mHandler no comment card is bound.
             */
            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
                if (viewHolder instanceof CommentItemViewHolder && mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached() || getActivity() == null || mAdapterData == null
                                    || mAdapterData.size() <= position) {
                                return;
                            }
                            final GameCommentBean.DataBean item = mAdapterData.get(position);
                            ((CommentItemViewHolder)viewHolder).bindView(item, position);
                        }
                    }, 80);
                }

            }

            @Override
            public void loadMore() {

            }

            class CommentItemViewHolder extends BaseRecyclerViewHolder {
                View mView;
                TextView mAuthorName;
                TextView mAuthorNameTag;
                ExpandTextView mContent;
                ExpandTextView mContent1;
                UserIconView mAuthorImage;
                LinearLayout mJobLayout;
                TextView mJob1;
                PageCardView mCard1;
                PageCardView mCard2;
                PageCardView mCard3;
                View mPageCardLayout;
                PageCardView mPageCard1;
                PageCardView mPageCard2;
                PageCardView mPageCard3;
                View mNameView;
                ImageView mLv;
                ImageView mAuthorTag;
                View mItemView;

                public CommentItemViewHolder(View itemView) {
                    super(itemView);
                    mView = itemView;
                    mNameView = itemView.findViewById(R.id.author_table);
                    mLv = (ImageView) itemView.findViewById(R.id.author_lv);
                    mAuthorTag = (ImageView) itemView.findViewById(R.id.author_tag);
                    mAuthorImage = (UserIconView) itemView.findViewById(R.id.author_image);
                    mAuthorName = (TextView) itemView.findViewById(R.id.author_name);
                    mAuthorNameTag = (TextView) itemView.findViewById(R.id.author_name_tag);
                    mContent = (ExpandTextView) itemView.findViewById(R.id.content);
                    mContent1 = (ExpandTextView) itemView.findViewById(R.id.content1);
                    mJobLayout = (LinearLayout) itemView.findViewById(R.id.job_layout);
                    mJob1 = (TextView) itemView.findViewById(R.id.job_1);
                    mCard1 = (PageCardView) itemView.findViewById(R.id.card_1);
                    mCard2 = (PageCardView) itemView.findViewById(R.id.card_2);
                    mCard3 = (PageCardView) itemView.findViewById(R.id.card_3);
                    mPageCardLayout = itemView.findViewById(R.id.page_card_layout);
                    mPageCard1 = (PageCardView) itemView.findViewById(R.id.page_card_1);
                    mPageCard2 = (PageCardView) itemView.findViewById(R.id.page_card_2);
                    mPageCard3 = (PageCardView) itemView.findViewById(R.id.page_card_3);

                    mItemView = itemView.findViewById(R.id.view);
                }

                /**
                 * Shows up to three equipped badges as size-25 cards. Tapping one opens
                 * BigBadgeDialog on the comment's full badge list at that card's index. All three
                 * card views are hidden first, so a recycled view does not keep badges from a
                 * previous comment.
                 */
                private void bindCard(final GameCommentBean.DataBean dataBean) {
                    if (dataBean == null || mCard1 == null || getActivity() == null) {
                        return;
                    }
                    mCard1.setVisibility(View.GONE);
                    mCard2.setVisibility(View.GONE);
                    mCard3.setVisibility(View.GONE);
                    List<GameBoxBean.DataBean.BoxesBean.CardsBean> badgeList = new ArrayList<>();
                    if (dataBean.getBadgeEquipments() != null) {
                        for (BadgeItemBean badgeItemBean : dataBean.getBadgeEquipments()) {
                            if (badgeItemBean != null) {
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean =
                                        new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                cardsBean.setId(badgeItemBean.getId());
                                cardsBean.setCover(badgeItemBean.getIconUrl());
                                cardsBean.setName(badgeItemBean.getName());
                                cardsBean.setGameCardBoxId(badgeItemBean.getGameCardBoxId());
                                cardsBean.setGameId(badgeItemBean.getGameId());
                                badgeList.add(cardsBean);
                            }
                        }
                    }
                    // Each index is checked for both size and null separately, so a null first
                    // badge hides slot 1 while later badges still show.
                    if (dataBean.getBadgeEquipments() != null && dataBean.getBadgeEquipments().size() > 0) {
                        if (dataBean.getBadgeEquipments().size() >= 1 && dataBean.getBadgeEquipments().get(0) != null ) {
                            mCard1.setVisibility(View.VISIBLE);
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean =
                                    new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean.setId(dataBean.getBadgeEquipments().get(0).getId());
                            cardsBean.setCover(dataBean.getBadgeEquipments().get(0).getIconUrl());
                            mCard1.bindView(cardsBean, 25);
                            mCard1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new BigBadgeDialog(getActivity(), dataBean.getBadgeEquipments(), 0, mXParentPageParamBean).show();
                                }
                            });
                        }
                        if (dataBean.getBadgeEquipments().size() >= 2 && dataBean.getBadgeEquipments().get(1) != null) {
                            mCard2.setVisibility(View.VISIBLE);
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean =
                                    new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean.setId(dataBean.getBadgeEquipments().get(1).getId());
                            cardsBean.setCover(dataBean.getBadgeEquipments().get(1).getIconUrl());
                            mCard2.bindView(cardsBean, 25);
                            mCard2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new BigBadgeDialog(getActivity(), dataBean.getBadgeEquipments(), 1, mXParentPageParamBean).show();
                                }
                            });
                        }
                        if (dataBean.getBadgeEquipments().size() >= 3 && dataBean.getBadgeEquipments().get(2) != null) {
                            mCard3.setVisibility(View.VISIBLE);
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean =
                                    new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean.setId(dataBean.getBadgeEquipments().get(2).getId());
                            cardsBean.setCover(dataBean.getBadgeEquipments().get(2).getIconUrl());
                            mCard3.bindView(cardsBean, 25);
                            mCard3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new BigBadgeDialog(getActivity(), dataBean.getBadgeEquipments(), 2, mXParentPageParamBean).show();
                                }
                            });
                        }
                    }
                }

                /**
                 * The author's title row is shown only when the author exists and has a non-empty
                 * user title.
                 */
                private void bindRoleTag(GameCommentBean.DataBean dataBean) {
                    if (mJobLayout == null || dataBean == null || mJob1 == null) {
                        return;
                    }
                    if (dataBean.getAuthor() == null || TextUtils.isEmpty(dataBean.getAuthor().getUserTitle())) {
                        mJobLayout.setVisibility(View.GONE);
                    } else {
                        mJobLayout.setVisibility(View.VISIBLE);
                        mJob1.setText(dataBean.getAuthor().getUserTitle());
                    }
                }


                /**
                 * Sizes the card, fills author, badges and text, then sets the click targets. The
                 * fragment must be attached and mItemView present, otherwise nothing is bound.
                 */
                public void bindView(final GameCommentBean.DataBean dataBean, int pos) {
                    if (mCommentsAdapter == null || dataBean == null || !isAdded() || mItemView == null) {
                        return;
                    }
                    // One comment spans the width minus 14 on each side. Several comments subtract
                    // 14 + 46 so the next card peeks in. Example: with mWidth 1080 and sp2px(60)
                    // returning 180, each card is 900 wide.
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
                    if (layoutParams != null) {
                        if (mCommentsAdapter.getItemCount() <= 1) {
                            layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 14);
                            layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 14);
                            if (A13LogManager.mWidth > 0) {
                                layoutParams.width = A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 14 + 14);
                            }
                        } else {
                            if (A13LogManager.mWidth > 0) {
                                layoutParams.width = A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 14 + 46);
                            }
                            if (pos == 0) {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 14);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 7);
                            } else if (pos == mCommentsAdapter.getItemCount() - 1) {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 14);
                            } else {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 7);
                            }
                        }
                        mItemView.setLayoutParams(layoutParams);
                    }
                    // The VIP level falls back to 0 when the author object is missing.
                    int vip = dataBean.getAuthor() != null ? dataBean.getAuthor().getVip() : 0;
                    mAuthorImage.bindView(2, GameDetailBottomFragment.this, dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(), vip);
                    // A null author name is replaced with an empty string in the bean itself.
                    if (dataBean.getAuthorName() == null) {
                        dataBean.setAuthorName("");
                    }
                    CommonUtil.boldText(mAuthorNameTag);
                    CommonUtil.boldText(mAuthorName);
                    mAuthorNameTag.setVisibility(View.GONE);
                    mAuthorName.setText(dataBean.getAuthorName());
                    mLv.setVisibility(View.GONE);
                    mAuthorTag.setVisibility(View.GONE);
                    // Badge order: game author first, then game assistant when the author id is in
                    // the comment's assistant list, otherwise the level icon, shown only when the
                    // author object exists.
                    if (dataBean.getIsGameAuthor() == 1) {
                        mAuthorTag.setVisibility(View.VISIBLE);
                        mAuthorTag.setImageResource(R.drawable.game_author_tag);
                    } else if (dataBean.getGameAssistants() != null && dataBean.getGameAssistants().contains(dataBean.getAuthorId())) {
                        mAuthorTag.setVisibility(View.VISIBLE);
                        mAuthorTag.setImageResource(R.drawable.game_assistant_tag);
                    } else {
                        if (dataBean.getAuthor() != null) {
                            mLv.setVisibility(View.VISIBLE);
                            CommonUtil.bindAuthorLv(mLv, dataBean.getAuthor().getLv());
                        }
                    }
                    // The text wrap width mirrors the card width minus inner padding. Several
                    // comments subtract 14 + 46 + 24, and a single comment subtracts 14 + 14 + 28.
                    int contentWidth = 0;
                    if (mCommentsAdapter.getItemCount() > 1) {
                        contentWidth = ScreenUtils.getScreenWidth(getContext())
                                - CommonUtil.sp2px(getContext(), 14 + 46 + 24);
                    } else {
                        contentWidth = ScreenUtils.getScreenWidth(getContext())
                                - CommonUtil.sp2px(getContext(), 14 + 14 + 28);
                    }
                    mContent1.initWidth(contentWidth);
                    mContent.initWidth(contentWidth);
                    mContent1.setMaxLines(5);
                    mContent.setMaxLines(5);
                    mContent.initCloseEnd("");
                    // Screens with a density below 3 get 7 pixels of extra line spacing in both
                    // text views.
                    if (getResources().getDisplayMetrics().density < 3) {
                        mContent1.setLineSpacing(7, 1);
                        mContent.setLineSpacing(7, 1);
                    }
                    String testContent = "<p>\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97[\u5f00\u6000\u7b11]\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253</p>";
                    mContent1.setCloseText(A13RichView.getBulletinString(testContent), false);
                    mContent.setCloseText(CommonUtil.changePicString(A13RichView.getBulletinString(dataBean.getContent())), false);
                    mContent.setVisibility(View.VISIBLE);
                    // A comment whose text is empty after HTML stripping shows its first three
                    // cards at size 90 instead of the text. Each card is copied into a new bean
                    // with only id, cover, file type and property.
                    if (TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getContent()))) {
                        mPageCardLayout.setVisibility(View.VISIBLE);
                        mContent.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getContent()))) {
                            mPageCardLayout.setVisibility(View.VISIBLE);
                            mPageCard1.setVisibility(View.GONE);
                            mPageCard2.setVisibility(View.GONE);
                            mPageCard3.setVisibility(View.GONE);
                            if (dataBean.getCards() != null && dataBean.getCards().size() >= 1 && dataBean.getCards().get(0) != null ) {
                                mPageCard1.setVisibility(View.VISIBLE);
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean =
                                        new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                cardsBean.setId(dataBean.getCards().get(0).getId());
                                cardsBean.setCover(dataBean.getCards().get(0).getCover());
                                cardsBean.setFileType(dataBean.getCards().get(0).getFileType());
                                cardsBean.setProperty(dataBean.getCards().get(0).getProperty());
                                mPageCard1.bindView(cardsBean, 90);
                            }
                            if (dataBean.getCards() != null && dataBean.getCards().size() >= 2 && dataBean.getCards().get(1) != null) {
                                mPageCard2.setVisibility(View.VISIBLE);
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean =
                                        new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                cardsBean.setId(dataBean.getCards().get(1).getId());
                                cardsBean.setCover(dataBean.getCards().get(1).getCover());
                                cardsBean.setFileType(dataBean.getCards().get(1).getFileType());
                                cardsBean.setProperty(dataBean.getCards().get(1).getProperty());
                                mPageCard2.bindView(cardsBean, 90);
                            }
                            if (dataBean.getCards() != null && dataBean.getCards().size() >= 3 && dataBean.getCards().get(2) != null) {
                                mPageCard3.setVisibility(View.VISIBLE);
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean =
                                        new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                cardsBean.setId(dataBean.getCards().get(2).getId());
                                cardsBean.setCover(dataBean.getCards().get(2).getCover());
                                cardsBean.setFileType(dataBean.getCards().get(2).getFileType());
                                cardsBean.setProperty(dataBean.getCards().get(2).getProperty());
                                mPageCard3.bindView(cardsBean, 90);
                            }
                        }
                    } else {
                        mPageCardLayout.setVisibility(View.GONE);
                    }

                    bindCard(dataBean);
                    bindRoleTag(dataBean);
                    // A card tap opens the comment detail with the game's name and description.
                    // The author name tag, the name row and the avatar each open the author's
                    // profile.
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mGameDetailBean != null) {
                                BaseFragment gameCommentDetailFragment = new GameCommentDetailFragment(
                                        dataBean, mGameDetailBean.getGameName(), mGameDetailBean.getDescription());
                                gameCommentDetailFragment.setFromPageParamInfo(mXParentPageParamBean);
                                A13FragmentManager.getInstance().startActivity(getContext(), gameCommentDetailFragment);
                            }
                        }
                    });
                    mAuthorNameTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mXParentPageParamBean);
                        }
                    });
                    mNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mXParentPageParamBean);
                        }
                    });
                    mAuthorImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mXParentPageParamBean);
                        }
                    });
                }
            }
        }

        /**
         * Sets the follow button from getIsStudioFocus. A value of 1 shows the grey followed
         * label, and any other value shows the highlighted follow label.
         */
        final void changeStatus(final GameCommentBean.DataBean bulletinComment, TextView focusStatus) {
            if (bulletinComment == null || focusStatus == null || getActivity() == null || !isAdded()) {
                return;
            }
            focusStatus.setVisibility(View.VISIBLE);
            if (bulletinComment.getIsStudioFocus() == 1) {
                focusStatus.setBackgroundResource(R.drawable.bg_cc_50);
                focusStatus.setTextColor(Color.parseColor("#CCCCCC"));
                focusStatus.setText("已关注");
            } else {
                focusStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                focusStatus.setTextColor(Color.parseColor("#FF7CC0"));
                focusStatus.setText(getActivity().getString(R.string.focus));
            }
        }

        /**
         * Binds the first bulletin comment if there is one, then the comment list. Excellent
         * comments win over latest ones. With neither, the list section is hidden while the
         * bulletin can still show.
         */
        public void bindView() {

            if (!isAdded() || getActivity() == null || mBulletinCommentTitle == null || mBulletinComments == null) {
                return;
            }
            CommonUtil.boldText(mBulletinCommentTitle);
            CommonUtil.boldText(mAllCommentTitle);
            mBulletinInfo.setVisibility(View.VISIBLE);
            // Only element 0 is shown, matching the bulletin request's limit of 1.
            if (mBulletinComments.size() > 0 && mBulletinComments.get(0) != null) {
                final GameCommentBean.DataBean bulletinComment = mBulletinComments.get(0);
                mBulletinLayout.setVisibility(View.VISIBLE);
                if (bulletinComment != null && bulletinComment.getAuthor() != null) {
                    CommonUtil.bindAuthorLv(mLv, 0);
                }
                mLv.setVisibility(View.GONE);
                changeStatus(bulletinComment, mFocusStatus);
                // A bulletin with empty text after HTML stripping switches to its first three
                // cards at size 110 and hides the rich text view.
                if (TextUtils.isEmpty(CommonUtil.fromHtml(bulletinComment.getContent()))) {
                    mBulletinInfo.setVisibility(View.GONE);
                    mPageCardLayout.setVisibility(View.VISIBLE);
                    mPageCard1.setVisibility(View.GONE);
                    mPageCard2.setVisibility(View.GONE);
                    mPageCard3.setVisibility(View.GONE);
                    if (bulletinComment.getCards() != null && bulletinComment.getCards().size() >= 1 && bulletinComment.getCards().get(0) != null ) {
                        mPageCard1.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean =
                                new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(bulletinComment.getCards().get(0).getId());
                        cardsBean.setCover(bulletinComment.getCards().get(0).getCover());
                        cardsBean.setFileType(bulletinComment.getCards().get(0).getFileType());
                        cardsBean.setProperty(bulletinComment.getCards().get(0).getProperty());
                        mPageCard1.bindView(cardsBean, 110);
                    }
                    if (bulletinComment.getCards() != null && bulletinComment.getCards().size() >= 2 && bulletinComment.getCards().get(1) != null) {
                        mPageCard2.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean =
                                new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(bulletinComment.getCards().get(1).getId());
                        cardsBean.setCover(bulletinComment.getCards().get(1).getCover());
                        cardsBean.setFileType(bulletinComment.getCards().get(1).getFileType());
                        cardsBean.setProperty(bulletinComment.getCards().get(1).getProperty());
                        mPageCard2.bindView(cardsBean, 110);
                    }
                    if (bulletinComment.getCards() != null && bulletinComment.getCards().size() >= 3 && bulletinComment.getCards().get(2) != null) {
                        mPageCard3.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean =
                                new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(bulletinComment.getCards().get(2).getId());
                        cardsBean.setCover(bulletinComment.getCards().get(2).getCover());
                        cardsBean.setFileType(bulletinComment.getCards().get(2).getFileType());
                        cardsBean.setProperty(bulletinComment.getCards().get(2).getProperty());
                        mPageCard3.bindView(cardsBean, 110);
                    }
                } else {
                    mPageCardLayout.setVisibility(View.GONE);
                    mBulletinInfo.setVisibility(View.VISIBLE);
                }
                mBulletinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mGameDetailBean != null) {
                            BaseFragment gameCommentDetailFragment = new GameCommentDetailFragment(
                                    bulletinComment, mGameDetailBean.getGameName(), mGameDetailBean.getDescription());
                            gameCommentDetailFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), gameCommentDetailFragment);
                        }
                    }
                });
                // Studio bulletins show the studio avatar and name, and both tap targets open the
                // studio page via mGameDetailBean.getStudioId. Other bulletins show the author and
                // open their profile. When the author object is null, icon, name and listeners
                // keep what the previous bind set.
                if (bulletinComment.getIsStudioComment() == 1) {
                    mBulletinIcon.bindView(2, GameDetailBottomFragment.this, bulletinComment.getStudioAvatar(), bulletinComment.getStudioLvImg(), 0);
                    mBulletinIcon.setBottomTipsClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CommonUtil.isClickQuickly()) {
                                return;
                            }
                            String tipsUrl = "http://app.example/appHelp/studioIntroduce.html";
                            BaseFragment h5Fragment = new H5PageFragment(CommonUtil.checkUrl(tipsUrl), true);
                            h5Fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getActivity(), h5Fragment);
                        }
                    });
                    mBulletinIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment authorInfoFragment = new AuthorInfoFragment(mGameDetailBean.getStudioId());
                            authorInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().
                                    startShareActivity(getActivity(), authorInfoFragment);
                        }
                    });
                    mBulletinNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment authorInfoFragment = new AuthorInfoFragment(mGameDetailBean.getStudioId());
                            authorInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().
                                    startShareActivity(getActivity(), authorInfoFragment);
                        }
                    });
                    mBulletinName.setText(bulletinComment.getStudioName());

                } else {
                    if (bulletinComment.getAuthor() != null) {
                        mBulletinIcon.bindView(bulletinComment.getAuthorAvatar(),
                                bulletinComment.getAuthorAvatarAttachmentUrl(), bulletinComment.getAuthor().getVip());
                        mBulletinIcon.setBottomTipsClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        mBulletinIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BaseFragment personInfoFragment = new PersonInfoFragment(
                                        bulletinComment.getAuthorId());
                                personInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                                A13FragmentManager.getInstance().
                                        startShareActivity(getActivity(), personInfoFragment);
                            }
                        });
                        mBulletinNameView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BaseFragment personInfoFragment = new PersonInfoFragment(
                                        bulletinComment.getAuthorId());
                                personInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                                A13FragmentManager.getInstance().
                                        startShareActivity(getActivity(), personInfoFragment);
                            }
                        });
                        mBulletinName.setText(bulletinComment.getAuthorName());
                    }
                }

                CommonUtil.boldText(mBulletinName);
                // The bulletin HTML is set on every bind. Whether it is visible depends on the
                // empty-text check above.
                mBulletinInfo.setBulletinHtmlString(bulletinComment.getContent(), mXParentPageParamBean);
                mShowMore1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mGameDetailBean != null && mShowMoreListener != null) {
                            mShowMoreListener.showMore(-1);
                        }
                    }
                });
                mFocusStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeStatus(bulletinComment, mFocusStatus);
                    }
                });
            } else {
                mBulletinLayout.setVisibility(View.GONE);
            }
            // The list section is made visible first and hidden again below when both comment
            // lists are empty.
            mCommentLayout.setVisibility(View.VISIBLE);
            List<GameCommentBean.DataBean> tempList = new ArrayList<>();
            if (mExcellentComments.size() > 0) {
                mAllCommentTitle.setText("精彩评论");
                mAllCommentTitle1.setText("全部精评");
                tempList.addAll(mExcellentComments);
            } else if (mGameComments.size() > 0){
                mAllCommentTitle.setText("最新评论");
                mAllCommentTitle1.setText("全部评论");
                tempList.addAll(mGameComments);
            }
            if (tempList.size() > 0){
                // The show-more code is read from mExcellentComments when tapped, not when bound:
                // 1 for excellent, 0 for latest.
                mShowMore2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mShowMoreListener != null) {
                            if (mExcellentComments.size() > 0) {
                                mShowMoreListener.showMore(1);
                            } else {
                                mShowMoreListener.showMore(0);
                            }
                        }
                    }
                });
                mCommentLayout.setVisibility(View.VISIBLE);
                mCommentsAdapter.clearData();
                mCommentsAdapter.addData(tempList);
            } else {
                mCommentLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Returns true when back was consumed by leaving video full screen and resetting the inline
     * player. Otherwise it returns false and changes nothing.
     */
    public boolean doBack() {
        boolean handle = false;
        if (mGSYVideoHelper != null && mGSYVideoHelper.isFull()) {
            handle = true;
            mGSYVideoHelper.doFullBtnLogic();
            resetVideoView();
        }
        return handle;
    }

    /**
     * Resets the video only when the header is the first attached child. Once the header has
     * scrolled out and been detached, nothing is stopped here.
     */
    public void resetVideoView() {
        if (mRecyclerView != null && mRecyclerView.getChildCount() >= 0 && mRecyclerView.getChildAt(0) != null) {
            View firstView = mRecyclerView.getChildAt(0);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(firstView);
            if (viewHolder instanceof HeaderViewHolder) {
                ((HeaderViewHolder)viewHolder).resetVideo();
            }
        }

    }

    /**
     * Jumps to the top and resets both exposure trackers. After 150 ms it checks the
     * recommendation exposure again, but only while GameDetailFragment.sPosition is 0.
     */
    public void scrollTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        mShowPosition = 0;
        mHadShowGameRecommend = false;
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (GameDetailFragment.sPosition == 0) {
                            showGameRecommend();
                        }
                    } catch (Exception e) {

                    }
                }
            }, 150);
        }
    }

    /**
     * Clears the Fresco and Glide memory caches, ignoring any failure, then stops the inline
     * video.
     */
    public void doViewRecycler() {
        try {
            com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearMemoryCaches();
            if (getActivity() != null) {
                GlideApp.get(getActivity()).clearMemory();
            }
        } catch (Exception e) {

        }
        resetVideoView();
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    /**
     * Holds the fragment weakly so queued audio messages do not keep it alive. On
     * AudioPlayer.MSG_END or a message with what 5, it clears the playing index, restores the
     * icons and stops the shared animation. If the fragment is gone, get() returns null and the
     * resulting exception is caught.
     */
    static class ViewHandler extends Handler {
        WeakReference<GameDetailBottomFragment> mActivity;

        public ViewHandler(GameDetailBottomFragment activity) {
            mActivity = new WeakReference<GameDetailBottomFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            // AudioPlayer.MSG_END and the literal 5 are handled identically. Other message codes
            // are ignored.
            switch (msg.what) {
                case AudioPlayer.MSG_END:
                case 5:
                    try {
                        mActivity.get().mPlayingPos = -1;
                        mActivity.get().resetPlayStatus();
                        mActivity.get().mPlayAnim.stop();
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    /**
     * Puts the idle image back on every voice icon from the latest character build.
     */
    private void resetPlayStatus() {
        if (mPlayImgs != null) {
            for (ImageView i : mPlayImgs) {
                if (i != null) {
                    i.setImageDrawable(getResources().getDrawable(R.drawable.play_normai_bg));
                }
            }

        }
    }

    /**
     * Registers for events and creates the shared voice animation and the audio handler. Both must
     * exist before a voice tap or an audio message uses them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        mPlayAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.play_music);
        mViewHandler = new ViewHandler(this);
    }

    /**
     * Any voice-line change refreshes the whole list. Errors, such as a missing adapter, are
     * swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent e) {
        if (e != null) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e1) {

            }
        }
    }

    /**
     * Reloads the character list after a gift event. The refresh happens only if the other flags
     * are already set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread7(SendGiftGameEvent e) {
        if (e != null) {
            loadMainPersons();
        }
    }

    /**
     * Ignores events for other games. It updates the essential flag of the first topic with the
     * event id in place, then refreshes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AddGameEssentialEvent e) {
        if (e != null) {
            if (e.mGameId != mGameId) {
                return;
            }
            try {
                for (TopicListBean.DataBean.ListBean item : mGameTopics) {
                    if (item != null && item.getId() == e.mId) {
                        item.setIsGameEssential(e.mIsEssential);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e1) {

            }
        }
    }

    /**
     * Removes the first topic whose id matches the event and refreshes. Event ids of 0 or less are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent e) {
        if (e != null && e.mId > 0) {
            try {
                TopicListBean.DataBean.ListBean removeItem = null;
                for (TopicListBean.DataBean.ListBean item : mGameTopics) {
                    if (item != null && item.getId() == e.mId) {
                        removeItem = item;
                        break;
                    }
                }
                mGameTopics.remove(removeItem);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e1) {

            }
        }
    }

    /**
     * Unregisters from EventBus and drops any pending refresh, so it cannot run after the view is
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
    }

    /**
     * Each resume clears the logged flag and checks again, so returning to the page can log the
     * recommendation block once more.
     */
    @Override
    public void onResume() {
        super.onResume();
        mHadShowGameRecommend = false;
        showGameRecommend();
    }

    /**
     * Pausing stops inline playback through the header, if the header is attached.
     */
    @Override
    public void onPause() {
        super.onPause();
        resetVideoView();
    }

    private long mLastTime;
    /**
     * Same topic exposure logic as the list's scroll listener, and also run 2 s after setup. With
     * mShowPosition 0 the topic row reports through doReport. Otherwise, when the row's top lies
     * less than 30 sp-converted pixels above mBottomView, its inner list is rebound.
     * Recommendations are checked afterwards.
     */
    public void doScrollChange() {
        if (!isAdded() || isDetached() || mRecyclerView == null) {
            return;
        }

        if (mGameTopics != null && mGameTopics.size() > 0 && mAdapter != null) {
            View lastView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
            if (lastView != null && mRecyclerView.getChildViewHolder(lastView) != null
                    && mRecyclerView.getChildViewHolder(lastView) instanceof TopicItemHolder) {
                if (mShowPosition == 0) {
                    //动态的id
                    ((TopicItemHolder)mRecyclerView.getChildViewHolder(lastView)).doReport();
                } else if (mBottomView != null) {
                    int[] location = new int[2];
                    int[] bottomVLocation = new int[2];
                    lastView.getLocationInWindow(location);
                    mBottomView.getLocationInWindow(bottomVLocation);
                    if (bottomVLocation[1] < location[1] + CommonUtil.sp2px(getActivity(), 30)) {
                        ((TopicItemHolder)mRecyclerView.getChildViewHolder(lastView)).resetStatus();
                    }
                }
            }
        }
        showGameRecommend();
    }

    /**
     * Reports the recommendation block only while it has not been logged yet and a game row is the
     * last attached child. The row's doReport makes the final position check.
     */
    private void showGameRecommend(){
        if (!isAdded() || isDetached() || mRecyclerView == null || mHadShowGameRecommend) {
            return;
        }
        if (mGameRecommends != null && mGameRecommends.size() > 0 && mAdapter != null) {
            View lastView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
            if (lastView != null && mRecyclerView.getChildViewHolder(lastView) != null
                    && mRecyclerView.getChildViewHolder(lastView) instanceof GameItemHolder) {
                ((GameItemHolder)mRecyclerView.getChildViewHolder(lastView)).doReport();
            }
        }
    }

    /**
     * Logs one banner-style entry for the whole recommendation block, not one per game, with the
     * page parameters built in bindCommentsAndTopics, then marks the block as shown.
     */
    private void reportGameRecommend() {
        List<BannerBean.DataBean> logList = new ArrayList<BannerBean.DataBean>();
        BannerBean.DataBean data = new BannerBean.DataBean();
        data.setBoardName("作品相关推荐");
        data.setPhotoName("作品封面");
        logList.add(data);
        A13LogManager.getInstance().doAdsShowNew(mGameRecommendPageParamBean, logList);
        mHadShowGameRecommend = true;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Creates the adapter, layout manager, handler, inflater and refresh task.
     * bindCommentsAndTopics cannot post anything before this has run, and the holders use
     * mInflater, so it must also run before the first bind.
     */
    @Override
    protected void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager =
                new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // new Handler() binds to the looper of the thread running this method, so refreshes and
        // delayed binds run there.
        mHandler = new Handler();
        // First exposure check after 2 s, so rows visible before any scrolling are also reported.
        // Exceptions are swallowed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    doScrollChange();
                } catch (Exception e) {

                }
            }
        }, 2000);
        mInflater = LayoutInflater.from(getActivity());
        // The refresh itself checks only the box, comment and topic flags plus mBottomView.
        // mBottomView is shown only while GameDetailFragment.sPosition is 0. Clearing mHadBind
        // lets the header take the new data.
        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded() && mHasLoadBox && mHasLoadComment && mHasLoadTopic
                        && mAdapter != null && mBottomView != null) {
                    if (GameDetailFragment.sPosition == 0) {
                        mBottomView.setVisibility(View.VISIBLE);
                    } else {
                        mBottomView.setVisibility(View.GONE);
                    }
                    mHadBind = false;
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Playback stops once the video container's top is at least 187 sp-converted
                // pixels above the list's top. Example: with the list at window y 300 and
                // sp2px(187) returning 561, it stops when the container reaches y -261 or less.
                if (mBaseVideoParent != null && mRecyclerView != null && mVideoPlaying) {
                    int[] location = new int[2];
                    int[] bottomVLocation = new int[2];
                    mRecyclerView.getLocationInWindow(location);
                    mBaseVideoParent.getLocationInWindow(bottomVLocation);
                    if (location[1] >= bottomVLocation[1] + CommonUtil.sp2px(getActivity(), 187)) {
                        resetVideoView();
                    }
                }

                // Same topic exposure and rebind logic as doScrollChange, run on every scroll step
                // while topics exist.
                if (mRecyclerView != null && mGameTopics != null && mGameTopics.size() > 0 ) {
                    View lastView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
                    if (lastView != null && mRecyclerView.getChildViewHolder(lastView) != null
                            && mRecyclerView.getChildViewHolder(lastView) instanceof TopicItemHolder) {
                        if (mShowPosition == 0) {
                            //动态的id
                            ((TopicItemHolder)mRecyclerView.getChildViewHolder(lastView)).doReport();
                        } else if (mBottomView != null) {
                            int[] location = new int[2];
                            int[] bottomVLocation = new int[2];
                            lastView.getLocationInWindow(location);
                            mBottomView.getLocationInWindow(bottomVLocation);
                            if (bottomVLocation[1] < location[1] + CommonUtil.sp2px(getActivity(), 30)) {
                                ((TopicItemHolder) mRecyclerView.getChildViewHolder(lastView)).resetStatus();
                            }
                        }
                    }
                }

                // The recommendation exposure is checked on every scroll step, but it is logged at
                // most once until onResume or scrollTop resets it.
                showGameRecommend();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


}
