/*
 * Renders one horizontally scrolling home-page row of upcoming games and reports which cards users
 * have seen. Each card shows a cover, name, expected launch day and a reserve button. The host
 * calls bindView with a group bean, which copies the first rank entry's game list into the
 * adapter. getShowBean then records the cards visible at that moment, and the idle-scroll listener
 * later adds only newly revealed cards; both paths share mStart, mEnd and the already-shown list.
 * Card taps open game details, show-more opens a rank page, reserve taps go through
 * UserLikeManager, and GameReserveEvent broadcasts update the matching card's status.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.rank.MainRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HorizontalGameReserveItem extends RelativeLayout implements HomeItemInterface {
    /**
     * Replaced in bindView by the bean that copyPageParamBean returns. Its first page name
     * prefixes mLocalName, and it is passed to exposure logging and to every page opened from this
     * row.
     */
    private PageParamBean mPageParamBean = new PageParamBean();
    View mView;
    NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    TextView mTitle;
    HorizontalRecyclerView mRecyclerView;
    LinearLayoutManager mLinearLayoutManager;
    Adapter mAdapter;
    /**
     * List position received in bindView and echoed as the pos of the ShowBean.
     */
    int mPosition;
    int mPageType;

    Activity mActivity;
    Fragment mFragment;
    /**
     * Buffer for the cards found during one idle event. Each event moves it into mHadShowBeans,
     * logs it and clears it, so it is empty between events.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<>();
    /**
     * Cards already reported since the last bindView or getShowBean. The scroll listener never
     * queues a card that this list contains.
     */
    private List<NameId> mHadShowBeans = new ArrayList<>();
    /**
     * First and last visible adapter positions at the last idle event or getShowBean call. The
     * scroll listener compares the new visible range against these.
     */
    private int mStart;
    private int mEnd;
    /**
     * Location label in the form "<pageName1>_<title>" put on each reported NameId. getShowBean
     * clears it, and the listener rebuilds it when it is empty.
     */
    private String mLocalName;
    TextView mShowMore;
    View baseView;
    /**
     * Rank type taken from the first rank entry in bindView and passed to MainRankFragment by the
     * show-more button.
     */
    private int mRankType;

    public HorizontalGameReserveItem(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mView = inflate(activity, R.layout.item_reserve_game_horizontal_scroll, this);

        baseView = mView.findViewById(R.id.base_view);
        mTitle = mView.findViewById(butterknife.R.id.title);
        CommonUtil.boldText(mTitle);
        mRecyclerView = mView.findViewById(R.id.list_recycler);
        mShowMore = mView.findViewById(R.id.show_more);
        CommonUtil.setGradientBackground(mShowMore,mActivity,17,"#F9F9F9");
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new Adapter(activity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Exposure is tracked only when appCachedData is 0 and the adapter has data.
                    // Otherwise an idle event changes nothing, not even mStart and mEnd.
                    if (mRecommendGroupBean != null && mRecommendGroupBean.appCachedData == 0
                            && mNeedShowBeans != null && mHadShowBeans != null && mLinearLayoutManager != null && mAdapter != null
                            && mAdapter.getData() != null) {
                        int first = mLinearLayoutManager.findFirstVisibleItemPosition();
                        int last = mLinearLayoutManager.findLastVisibleItemPosition();
                        // Only the range newly scrolled into view since the last idle state is reported
                        int start = -1;
                        int end = -1;
                        // Example: moving from 0..2 to 1..3 gives first >= mStart, so positions
                        // 2..3 are scanned. Moving from 3..5 to 1..3 scans 1..3. If only the last
                        // edge moved, the same rule is applied to last. If neither edge moved,
                        // start and end stay -1.
                        if (first != mStart) {
                            if (first >= mStart) {
                                start = mEnd;
                                end = last;
                            } else {
                                start = first;
                                end = mStart;
                            }
                        } else if (last != mEnd) {
                            if (last >= mEnd) {
                                start = mEnd;
                                end = last;
                            } else {
                                start = first;
                                end = mStart;
                            }
                        }
                        // The new visible range becomes the baseline for the next idle event,
                        // whichever branch ran.
                        mStart = first;
                        mEnd = last;
                        if (TextUtils.isEmpty(mLocalName)) {
                            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                        }
                        // The position >= 0 test ends the loop at once when start is -1. The size
                        // test stops the loop at the end of the adapter data.
                        for (int position = start; position <= end && position < mAdapter.getData().size() && position >= 0; position++) {
                            NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean = mAdapter.getData().get(position);
                            NameId nameId = new NameId();
                            nameId.setLocationName(mLocalName);
                            nameId.setId(gameListBean.getId());
                            // A NameId is queued only when neither list already contains an equal
                            // one, which keeps repeats out of the log call below.
                            if (mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(nameId) && !mNeedShowBeans.contains(nameId)) {
                                mNeedShowBeans.add(nameId);
                            }
                        }
                        // Queued cards are marked as shown before logging, and then the buffer is
                        // cleared. gameShowNew is reached even when nothing was queued.
                        mHadShowBeans.addAll(mNeedShowBeans);
                        A13LogManager.getInstance().gameShowNew(mPageParamBean, mNeedShowBeans);
                        mNeedShowBeans.clear();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show-more does nothing until a group has been bound, because mRankType is set
                // only in bindView.
                if (mRecommendGroupBean != null) {
                    A13FragmentManager.getInstance().startActivity(getContext(), new MainRankFragment(true, mRankType).setFromPageParamInfo(mPageParamBean));

                }
            }
        };
        mShowMore.setOnClickListener(listener);

    }

    /**
     * Replaces the adapter contents with the bound group's game list. It needs mRecommendGroupBean
     * to be non-null, and bindView calls it only after assigning that field.
     */
    private void buildGame() {
        mAdapter.clearData();
        mAdapter.addData(mRecommendGroupBean.getGameList());
    }

    /**
     * Adapter over the card list with no paging, header or footer. The three has* methods return
     * false, and loadMore does nothing.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.GameListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            NewHomeDataBean.DataBean.GroupBean.GameListBean data = mAdapterData.get(position);
            ((ItemViewHolder) holder).bindView(data, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.home_scroll_item_reserve_game_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public boolean hasMore() {
            return false;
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
        public void loadMore() {
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * Sets the reserve flag on the first item whose id matches and then refreshes the whole
         * list. An unknown id or a null list leaves everything unchanged.
         */
        public void updateData(int id, int isReserve) {
            if (mAdapterData != null) {
                for (NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean : mAdapterData) {
                    if (gameListBean != null && gameListBean.getId() == id) {
                        gameListBean.setIsReserved(isReserve);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView mGameImage;
        TextView mReserveTime;
        TextView mReserveStatus;
        TextView mGameName;
        View mReserveView;
        View mReserveTag;
        View mView;
        /**
         * Time of the last reserve tap that was accepted, used for the 500 ms debounce.
         */
        private long mLastClickTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mReserveTag = itemView.findViewById(R.id.reserve_tag);
            mGameName = itemView.findViewById(R.id.game_name);
            mReserveTime = itemView.findViewById(R.id.reserve_time);
            mReserveStatus = itemView.findViewById(R.id.reserve_status);
            mReserveView = itemView.findViewById(R.id.reserve_view);
            mView = itemView;
        }

        /**
         * A value of 1 shows the grey reserved state and hides the tag. Any other value, including
         * 0, shows the pink reservable state with the tag.
         */
        private void bindStatus(int isReserved) {
            if (isReserved == 1) {
                CommonUtil.setGradientBackground(mReserveView, mActivity, 12, "#F5F5F5");
                mReserveStatus.setText("已预约");
                mReserveTag.setVisibility(GONE);
                mReserveStatus.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                CommonUtil.setGradientBackground(mReserveView, mActivity, 12, "#FFF3F9");
                mReserveTag.setVisibility(VISIBLE);
                mReserveStatus.setText("预约");
                mReserveStatus.setTextColor(Color.parseColor("#FF7CC0"));
            }
        }

        /**
         * The requested state flips the current flag, so 0 gives 1 and 1 gives 0. On success the
         * card is left as it is; the shown status changes only when updateData runs from a
         * GameReserveEvent. On failure the returned message is shown as a toast.
         */
        private void reserveChange(NewHomeDataBean.DataBean.GroupBean.GameListBean data) {
            if (data != null && mActivity != null) {
                int isReserved = data.getIsReserved();
                isReserved = (isReserved + 1) % 2;
                UserLikeManager.getInstance().userGameReserve(mActivity, isReserved, data.getId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String message) {

                    }

                    @Override
                    public void fail(String message) {
                        ToastUtil.getInstance().toast(message);
                    }
                });
            }
        }

        public void bindView(NewHomeDataBean.DataBean.GroupBean.GameListBean data, int position) {
            if (data != null && mGameImage != null) {
                // A card binds nothing until the row has both an adapter and a group.
                if (mAdapter == null || mRecommendGroupBean == null) {
                    return;
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
                if (layoutParams != null) {
                    // Margins are given in sp and converted to px: the first card gets 12 left and
                    // 4 right, the last 4 and 12, and the others 4 and 4. A single card matches
                    // position 0 first, so it gets 12 and 4, not 12 and 12.
                    if (position == 0) {
                        layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                        layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 4);
                    } else if (position == mAdapter.getItemCount() - 1) {
                        layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
                        layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                    } else {
                        layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
                        layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 4);
                    }
                    mView.setLayoutParams(layoutParams);
                }
                mGameName.setText(data.getGameName());
                // The launch label wraps the day text built from the estimated online time between
                // the fixed prefix and suffix.
                mReserveTime.setText("预计" + CommonUtil.longTimeToChineseDay(data.getEstimatedOnlineTime()) + "上线");
                bindStatus(data.getIsReserved());
                mReserveStatus.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap within 500 ms of the last accepted one is ignored. Because of abs,
                        // a clock that moved back by less than 500 ms is also rejected.
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        // An offline tap stops here with a toast, before any login or request.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                reserveChange(data);
                            }
                        };
                        // A logged-out user goes through LoginManager, with the toggle passed as
                        // the runnable. A logged-in user toggles at once.
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(mActivity, runnable);
                        } else {
                            runnable.run();
                        }
                    }
                });
                if (mRecommendGroupBean != null) {
                    String imageUrl = data.getCover();
                    String gifUrl = data.getCoverGif();
                    String url;
                    // The GIF cover is used only when it is non-empty and AppConfig.sUseCoverGif
                    // is set; otherwise the static cover is loaded.
                    if (!TextUtils.isEmpty(gifUrl) && AppConfig.sUseCoverGif) {
                        url = gifUrl;
                    } else {
                        url = imageUrl;
                    }
                    ImageLoadManager.getInstance().loadGameCover(1,mFragment, url, mGameImage);
                    mView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The card bean is turned into JSON and parsed as
                            // GameDetailBean.DataBean, so the detail page can start from the
                            // fields both types share. The id is set explicitly after parsing. If
                            // parsing yields null, the page is opened with only the id and name.
                            Gson gson = new Gson();
                            String json = gson.toJson(data);
                            GameDetailBean.DataBean jsonObject = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, json);
                            if (jsonObject != null) {
                                jsonObject.setId(data.getId());
                                A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(jsonObject).setFromPageParamInfo(mPageParamBean));
                            } else {
                                int id = data.getId();
                                String gameName = data.getGameName();
                                A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(id, gameName).setFromPageParamInfo(mPageParamBean));
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean listData, int position, PageParamBean pageParamBean) {
        // The row needs a non-empty rank list whose first entry is non-null. Otherwise the base
        // view is collapsed to zero height and zero bottom margin, and no data is bound.
        if (listData != null && listData.getGameRankList() != null && listData.getGameRankList().size() > 0
                && listData.getGameRankList().get(0) != null) {
            mRecommendGroupBean = listData;
            // Rebinding starts exposure tracking over, so cards seen under the previous group can
            // be reported again.
            mHadShowBeans.clear();
            mNeedShowBeans.clear();
            if (listData.getGameRankList() != null && listData.getGameRankList().size() > 0
                    && listData.getGameRankList().get(0) != null && listData.getGameRankList().get(0).getGameList() != null) {
                // The first rank entry's game list is copied into a new list and stored as the
                // group's game list, which is the list buildGame and getShowBean read. This
                // changes the listData that was passed in.
                List<NewHomeDataBean.DataBean.GroupBean.GameListBean> newData = new ArrayList<>();
                newData.addAll(listData.getGameRankList().get(0).getGameList());
                mRankType = listData.getGameRankList().get(0).getRankType();
                mRecommendGroupBean.setGameList(newData);
            }
            // The location name is set on the bean returned by copyPageParamBean, and that bean is
            // the one used for logging and page launches.
            mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            mPageParamBean.setPageDetailLocationName(mLocalName);
            mPosition = position;
            mPageType = listData.getCategory();
            buildGame();
            mTitle.setText(listData.getTitle());
        } else {
            LayoutParams layoutParams = (LayoutParams) baseView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public ShowBean getShowBean() {
        // Builds the row's exposure snapshot, with type 0 and the cards visible now. It also
        // resets tracking, records those cards as shown and sets mStart and mEnd, so later idle
        // scrolls report only cards beyond this range. When the data is cached or absent, the id
        // list is empty and the range is left unchanged.
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(0);

        List<NameId> showIds = new ArrayList<>();
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameList() != null && mRecommendGroupBean.appCachedData == 0) {
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
            mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
            // The find methods return RecyclerView.NO_POSITION, which is -1, when nothing is
            // visible. In that case i >= 0 ends the loop at once and no ids are collected.
            for (int i = mStart; i <= mEnd && i >= 0 && i < mRecommendGroupBean.getGameList().size(); i++) {
                NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean = mRecommendGroupBean.getGameList().get(i);
                if (gameListBean != null) {
                    NameId nameId = new NameId();
                    nameId.setId(gameListBean.getId());
                    nameId.setLocationName(mLocalName);
                    showIds.add(nameId);
                }
            }
        }
        showBean.setIds(showIds);
        mHadShowBeans.addAll(showIds);
        return showBean;
    }

    /**
     * This constructor only calls super. It does not inflate the layout or look up any views.
     */
    public HorizontalGameReserveItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach ties event delivery to the row being
        // attached. Exceptions are ignored, such as the one EventBus throws when the object is
        // registered a second time.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the main thread. Only events with a positive game id update the matching card's
     * reserve flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (event != null && event.mGameId > 0 && mAdapter != null) {
            mAdapter.updateData(event.mGameId, event.mIsReserve);
        }
    }
}
