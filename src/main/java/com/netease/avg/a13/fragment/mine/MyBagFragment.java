/*
 * Shows the signed-in user's card boxes in a paged vertical list, topped by a header with two
 * horizontal strips: unopened bags, and card slots whose count comes from the server's locker
 * size. loadData starts three requests at once. The box page goes to the base class through
 * dataArrived, while the bag and slot responses are stored in fields and repaint the list only
 * after both have answered, gated by mLoadedNoOpen and mLoadedConfig. The header, box rows and
 * slot holders read those shared fields when they bind rather than keeping copies. EventBus events
 * and pull-to-refresh drive reloads, delayed work runs on the base handler, and a bottom popup
 * lets a slot card be viewed, replaced or removed.
 */
package com.netease.avg.a13.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.BuildConfigBean;
import com.netease.avg.a13.bean.CardConfigBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.NoOpenBagBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyHRecyclerView;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeCardConfigEvent;
import com.netease.avg.a13.event.GetCardEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.SendCardBoxEvent;
import com.netease.avg.a13.event.SortCardEvent;
import com.netease.avg.a13.fragment.person.MineCardBoxItem;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.OpenBoxUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ScrollableContainer so an enclosing header-scroll container can reach the list
 * through getScrollableView.
 */
public class MyBagFragment extends BasePageRecyclerViewFragment<PersonBoxBean.DataBean> implements HeaderScrollHelper
        .ScrollableContainer {
    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;
    @BindView(R.id.base_recycler_view)
    MyVRecyclerView mRecyclerView;
    @BindView(R.id.header_layout)
    View mHeaderView;

    private  int mFromType = 0;// 0 fragment内调用 1 activity调用

    /**
     * Sent as the order query parameter. SortCardEvent sets it to the event type plus one, so type
     * 0 gives order 1, the default.
     */
    private int mSortType = 1;

    /**
     * True until the first onResume, which uses it to skip the delayed repaint that later resumes
     * schedule.
     */
    private boolean mFromOnCreate = true;

    /**
     * Kept in fields so onDestroyView can cancel whichever of them is still pending on the
     * handler.
     */
    private Runnable mReloadRunnable;
    private Runnable mUpdateRunnable;
    private Runnable mLoadMoreRunnable;

    /**
     * loadData resets both to false, and each turns true once its request answers, on success or
     * failure. update repaints only when both are true.
     */
    private boolean mLoadedNoOpen = false;
    private boolean mLoadedConfig = false;

    /**
     * Holds the response only when it lists at least one unopened bag, otherwise null. The header
     * and BagAdapter read it directly.
     */
    private NoOpenBagBean mNoOpenBagBean;
    /**
     * Last slot configuration. HeaderHolder.bindView replaces null with an empty one of locker
     * size 0, which also leaves ConfigAdapter with no rows.
     */
    private CardConfigBean.DataBean mCardConfigBean;
    /**
     * Root view from onCreateView, used as the anchor when the slot popup is shown.
     */
    private View mBaseView;

    private PopupWindow mPopView;

    /**
     * Image entries built from the configured cards in response order, skipping null cards. The
     * popup's view action hands this list to the image viewer.
     */
    private List<BigCardBean> mPicList = new ArrayList<>();

    /**
     * Slot position and card of the last tapped slot. showChoosePop writes them and the popup's
     * buttons read them, because the popup is built once and then reused.
     */
    private int clickPos = 0;
    private CardConfigBean.DataBean.CardsBean clickBean;

    private long mStartTime;
    /**
     * Built in initRecyclerView with the base handler, and used when a bag in the header strip is
     * tapped.
     */
    OpenBoxUtil mOpenBoxUtil;

    /**
     * The from type decides header and status-bar setup, immersion-bar release and the page name.
     * Type 0 also sets the base class load delay to 0; the no-argument constructor keeps type 0
     * but leaves the delay untouched.
     */
    @SuppressLint("ValidFragment")
    public MyBagFragment(int fromType){
        mFromType = fromType;
        if(mFromType == 0){
            mLoadDataDelay = 0;
        }
    }
    @SuppressLint("ValidFragment")
    public MyBagFragment(){
    }

    /**
     * Fetches the slot configuration. A response with data is kept, and mPicList is rebuilt from
     * its cards by copying cover, file type and property, then update runs. A response without
     * data clears the field. A failure marks the request answered and clears the field, but does
     * not call update.
     */
    private void loadConfigCard() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box/card/equipment", params,
                new ResultCallback<CardConfigBean>() {

            @Override
            public void onResponse(final CardConfigBean response) {
                mLoadedConfig = true;
                if (response != null && response.getData() != null) {
                    mCardConfigBean = response.getData();
                    // Cleared before refilling so the image list never mixes entries from two
                    // responses.
                    mPicList.clear();
                    if (response.getData().getCards() != null) {
                        for (CardConfigBean.DataBean.CardsBean cardsBean : response.getData().getCards()) {
                            if (cardsBean != null) {
                                BigCardBean bigPicBean = new BigCardBean();
                                bigPicBean.setCardUrl(cardsBean.getCover());
                                bigPicBean.setFileType(cardsBean.getFileType());
                                bigPicBean.setProperty(cardsBean.getProperty());
                                mPicList.add(bigPicBean);
                            }
                        }
                    }
                } else {
                    mCardConfigBean = null;
                }
                update();
            }

            @Override
            public void onFailure(final String exception) {
                mLoadedConfig = true;
                mCardConfigBean = null;
            }
        });
    }

    /**
     * Fetches unopened bags. An empty or missing list is stored as null, so the header tests a
     * single field. As with the config request, only the response path calls update.
     */
    private void loadNoOpenBag() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/luck-bag/sealed", params,
                new ResultCallback<NoOpenBagBean>() {

            @Override
            public void onResponse(final NoOpenBagBean response) {
                mLoadedNoOpen = true;
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    mNoOpenBagBean = response;
                } else {
                    mNoOpenBagBean = null;
                }
                update();
            }

            @Override
            public void onFailure(final String exception) {
                mLoadedNoOpen = true;
                mNoOpenBagBean = null;
            }
        });
    }

    /**
     * Requests one page of boxes in the current sort order. Each box's owned cards are merged into
     * its card list before the page is handed over.
     */
    private void loadUserBoxBag(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order", String.valueOf(mSortType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box", params,
                new ResultCallback<PersonBoxBean>() {

            @Override
            public void onResponse(final PersonBoxBean response) {
                if (response != null && response.getData() != null) {
                    for (PersonBoxBean.DataBean dataBean : response.getData()) {
                        if (dataBean != null) {
                            // A box missing either list, or with either list empty, skips the
                            // merge but stays in the page that is passed on.
                            if (dataBean.getOwnedCards() == null || dataBean.getCards() == null || dataBean
                                    .getOwnedCards().size() == 0 || dataBean.getCards().size() == 0) {
                                continue;
                            }
                            // Each owned card copies its amount and new flag onto the card whose
                            // id equals its game card id, and the inner loop stops at the first
                            // match. Example: an owned card with game card id 7 and amount 3 sets
                            // amount 3 on card 7. An owned id with no matching card changes
                            // nothing.
                            for (int i = 0; i < dataBean.getOwnedCards().size(); i++) {
                                PersonBoxBean.DataBean.OwnedCardsBean card = dataBean.getOwnedCards().get(i);
                                for (int j = 0; j < dataBean.getCards().size(); j++) {
                                    PersonBoxBean.DataBean.CardsBean card1 = dataBean.getCards().get(j);
                                    if (card1.getId() == card.getGameCardId()) {
                                        card1.setAmount(card.getAmount());
                                        card1.setIsNew(card.getIsNew());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // A page that starts at offset 0 sets mReloadData, as loadData does, before
                    // the data reaches the base class.
                    if (offset == 0) {
                        mReloadData = true;
                    }
                    dataArrived(response.getData());
                } else {
                    // A missing body is passed on as an empty page, not reported as a failure.
                    dataArrived(new ArrayList<PersonBoxBean.DataBean>());
                }
            }

            @Override
            public void onFailure(final String exception) {
                // Only request failures reach the base class's loadDataFail.
                loadDataFail();
            }
        });
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            // The back button pops the top fragment from the activity's fragment stack.
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    private void showChoosePop(CardConfigBean.DataBean.CardsBean bean, int pos) {
        // The popup is built on first use and reused on every later tap; only the fields below
        // change per tap.
        if (mPopView == null) {
            BottomPopView popupView = new BottomPopView(getContext(), bean);
            mPopView = CommonUtil.getSharePopupView(getActivity(), popupView);
        }
        clickBean = bean;
        clickPos = pos;
        // Dims the window to 0.3 alpha, then shows the popup at the bottom centre of the root
        // view.
        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
        mPopView.showAtLocation(mBaseView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    protected void initRecyclerView() {
        // Page size is 15 rows. EventBus registration here is undone in onDestroyView.
        mLimit = 15;
        mAdapter = new Adapter(getActivity());
        EventBus.getDefault().register(this);
        // Status bar styling applies only when hosted by an activity (type 1). onDestroy releases
        // the bar in the same case.
        if(mFromType == 1){
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true, 0.2f);
            mImmersionBar.init();
        }
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Lets rows built from SwipeItemLayout respond to swipe gestures inside this list.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        this.showLoadingView1();
        // The login handler compares event times against this start time.
        mStartTime = System.currentTimeMillis();
        setTitle("我的福袋", true);
        setEmptyText("还没有任何东西呢，快去收集吧~");
        setEmptyImg(R.drawable.empty_3);

        // Repaints the list only while the fragment is still added, because it can run after a
        // delay from onResume or from update.
        mUpdateRunnable = new Runnable() {

            @Override
            public void run() {
                if (mAdapter != null && isAdded()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        // The header and the status bar spacer are shown only for activity use.
        if (mHeaderView != null && mStatusBar != null && mFromType == 1) {
            mHeaderView.setVisibility(View.VISIBLE);
            mStatusBar.setVisibility(View.VISIBLE);
            if (mStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                // Sizes the spacer to the system status bar height so the header sits below it.
                layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                mStatusBar.setLayoutParams(layoutParams);
            }
        }
        mOpenBoxUtil = new OpenBoxUtil(getActivity(), mHandler);
    }

    @Override
    protected void loadData() {
        // When no one is signed in, shows the empty view with code 5 and starts no request.
        if (AppTokenUtil.hasLogin() == false) {
            this.showEmptyView(true, 5);
            return;
        }
        // Starts the first box page at offset 0.
        mReloadData = true;
        loadUserBoxBag(0, mLimit);
        // Both flags are reset before the bag and slot requests start, so the repaint waits for
        // both new answers.
        mLoadedNoOpen = false;
        mLoadedConfig = false;
        loadNoOpenBag();
        loadConfigCard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept as the popup anchor.
        mBaseView = inflater.inflate(R.layout.fragment_my_bag_layout, container, false);
        return mBaseView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFromType == 1) {
            // Any exception while releasing the immersion bar is swallowed.
            try {
                ImmersionBar.destroy(this);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in initRecyclerView.
        EventBus.getDefault().unregister(this);
        // Pending runnables are removed so no reload, repaint or bag load runs after the view is
        // gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mHandler != null && mLoadMoreRunnable != null) {
            mHandler.removeCallbacks(mLoadMoreRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Login changes within one second of initRecyclerView are ignored; abs treats a clock that
        // moved backwards the same way. Example: an event 400 ms after start is dropped, while one
        // 1500 ms after start reloads.
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads after one second. Each pull replaces the stored runnable, and
        // onDestroyView cancels the one stored.
        mReloadRunnable = new Runnable() {

            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume after creation. Later resumes repaint after 600 ms, removing any
        // pending repaint first so at most one is queued.
        if (mAdapter != null && !mFromOnCreate) {
            if (mHandler != null && mUpdateRunnable != null) {
                mHandler.removeCallbacks(mUpdateRunnable);
                mHandler.postDelayed(mUpdateRunnable, 600);
            }
        }
        mFromOnCreate = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.showLoadingView(0);
    }

    private void update() {
        // Runs after either header request answers. In a loadData cycle, whichever answer comes
        // second triggers the repaint. Removing before posting collapses repeats into one pending
        // repaint. When a lone loadConfigCard answers after the last cycle has finished, both
        // flags are still true, so it repaints at once.
        if (mLoadedConfig && mLoadedNoOpen) {
            if (mHandler != null && mUpdateRunnable != null) {
                mHandler.removeCallbacks(mUpdateRunnable);
                mHandler.post(mUpdateRunnable);
            }
        }
    }

    @Override
    protected String setClassName() {
        // Embedded use (type 0) reports an empty page name; activity use reports a fixed one.
        if (mFromType == 0) {
            return "";
        }
        return "http://api.example/my_board";
    }

    @Override
    protected void setSwipeRefreshLayout() {
        // Hands the bound refresh layout to the base class field.
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeCardConfigEvent event) {
        // Reloads only the slot configuration and leaves boxes and bags as they are.
        if (event != null) {
            loadConfigCard();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCardBoxEvent event) {
        // Reloads the unopened bag strip one second later. The runnable is stored so onDestroyView
        // can cancel it.
        if (event != null) {
            mLoadMoreRunnable = new Runnable() {

                @Override
                public void run() {
                    loadNoOpenBag();
                }
            };
            if (mHandler != null && mLoadMoreRunnable != null) {
                mHandler.postDelayed(mLoadMoreRunnable, 1000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent event) {
        // Opening a bag reloads everything through the base class.
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetCardEvent event) {
        // Receiving a card reloads everything through the base class.
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SortCardEvent event) {
        if (event != null) {
            // Only events from source 0 change the order: type t is sent as order t+1 and the list
            // reloads.
            if (event.from == 0) {
                mSortType = event.type + 1;
                reLoadData();
            }
        }
    }

    /**
     * Main list adapter: the header is at position 0, box rows follow, and binding the loading row
     * requests the next page.
     */
    class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean> {

        public Adapter(Context ctx) {
            super(ctx);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.mine_bag_open_layout, parent, false);
                    return new HeaderHolder(view);
                case TYPE_ITEM:
                    // Each box row is a MineCardBoxItem tied to the refresh layout, and unknown
                    // view types are built the same way.
                    MineCardBoxItem item = new MineCardBoxItem(getActivity(), 0, mSwipeRefreshLayout);
                    return new ItemViewHolder(item);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    MineCardBoxItem boxItem = new MineCardBoxItem(getActivity(), 0, mSwipeRefreshLayout);
                    return new ItemViewHolder(boxItem);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Rows are shifted by one for the header: position 1 binds box index 0, and position 3
            // binds index 2.
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position - 1), position - 1);
            } else if (holder instanceof HeaderHolder) {
                ((HeaderHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what fetches the next page, so scrolling to the end
                // pages forward.
                loadMore();
            }
        }

        @Override
        public boolean hasHeader() {
            // The header appears when there are boxes or at least one unopened bag.
            if (mAdapterData != null && mAdapterData.size() > 0) {
                return true;
            }
            return !(mNoOpenBagBean == null || mNoOpenBagBean.getData() == null || mNoOpenBagBean.getData().size() ==
                    0);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void deleteOneItem(int pos) {
            super.deleteOneItem(pos);
        }

        @Override
        public void loadMore() {
            // Moves the offset forward one page before requesting. With a limit of 15, pages start
            // at 15, 30 and so on after the first page at 0.
            mOffset = mOffset + mLimit;
            loadUserBoxBag(mOffset, mLimit);
        }
    }

    /**
     * Holds the header's two horizontal strips, each with its own adapter. bindView refills both
     * from the shared fields.
     */
    class HeaderHolder extends BaseRecyclerViewHolder {
        View mView;
        TextView mFuDaiText;
        MyHRecyclerView mBagRecyclerView;
        WrapContentLinearLayoutManager mBagLinearLayoutManager;
        BagAdapter mBagAdapter;

        View mConfigLayout;
        TextView mConfigText;
        MyHRecyclerView mConfigRecyclerView;
        WrapContentLinearLayoutManager mConfigLinearLayoutManager;
        ConfigAdapter mConfigAdapter;
        View line;

        View mMyEquipmentLayout;
        View mBagView;

        public HeaderHolder(View view) {
            super(view);
            mView = view;
            mFuDaiText = view.findViewById(R.id.fudai_text);
            mBagRecyclerView = view.findViewById(R.id.bag_recycler);
            mConfigLayout = view.findViewById(R.id.config_text_layout);
            line = view.findViewById(R.id.line_w);
            mBagView = view.findViewById(R.id.my_bag_layout);
            mConfigText = view.findViewById(R.id.config_text);
            mConfigRecyclerView = view.findViewById(R.id.config_recycler);
            mMyEquipmentLayout = view.findViewById(R.id.my_equipment_layout);
            // The equipment block is hidden whenever a header holder is created.
            mMyEquipmentLayout.setVisibility(View.GONE);
            CommonUtil.boldText(mFuDaiText);
            CommonUtil.boldText(mConfigText);

            mBagLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mBagLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBagRecyclerView.setLayoutManager(mBagLinearLayoutManager);
            mBagAdapter = new BagAdapter(getActivity());
            mBagRecyclerView.setAdapter(mBagAdapter);
            mBagRecyclerView.setNestParent(mSwipeRefreshLayout);

            mConfigLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mConfigLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mConfigRecyclerView.setLayoutManager(mConfigLinearLayoutManager);
            mConfigAdapter = new ConfigAdapter(getActivity());
            mConfigRecyclerView.setAdapter(mConfigAdapter);
            mConfigRecyclerView.setNestParent(mSwipeRefreshLayout);
        }

        public void bindView() {
            // The bag strip shows only when there is at least one unopened bag.
            if (mNoOpenBagBean != null && mNoOpenBagBean.getData() != null && mNoOpenBagBean.getData().size() > 0) {
                mBagView.setVisibility(View.VISIBLE);
            } else {
                mBagView.setVisibility(View.GONE);
            }
            // Both strips are cleared before refilling so that rebinding the header does not
            // duplicate items.
            mBagAdapter.clearData();
            mConfigAdapter.clearData();
            // Null fields are replaced with empty placeholders, so the code below and later binds
            // see non-null beans. The empty config has locker size 0.
            if (mNoOpenBagBean == null) {
                mNoOpenBagBean = new NoOpenBagBean();
            }
            if (mCardConfigBean == null) {
                mCardConfigBean = new CardConfigBean.DataBean();
                mCardConfigBean.setCards(new ArrayList<CardConfigBean.DataBean.CardsBean>());
                mCardConfigBean.setLockerSize(0);
            }
            // Locker size 0 hides the slot row with INVISIBLE, which keeps its space, and removes
            // the divider with GONE.
            if (mCardConfigBean.getLockerSize() == 0) {
                mConfigLayout.setVisibility(View.INVISIBLE);
                line.setVisibility(View.GONE);
            } else {
                mConfigLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            if (mNoOpenBagBean != null) {
                mBagAdapter.addData(mNoOpenBagBean.getData());
            }
            if (mCardConfigBean != null) {
                mConfigAdapter.addData(mCardConfigBean.getCards());
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        MineCardBoxItem mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = (MineCardBoxItem) itemView;
        }

        public void bindView(PersonBoxBean.DataBean dataBean, int pos) {
            // Passes the item count minus one and mSortType minus one, which is the sort event's
            // type, along with the page parameters.
            mView.bindData(dataBean, pos, mAdapter.getItemCount() - 1, mSortType - 1);
            mView.setPageParamBean(mPageParamBean);
        }
    }

    /**
     * Horizontal strip of unopened bags, with no header, footer or paging.
     */
    class BagAdapter extends BasePageRecyclerViewAdapter<NoOpenBagBean.DataBean> {

        public BagAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.mine_bag_item, parent, false);
            return new BagItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof BagItemViewHolder) {
                // Indexes the shared bag list rather than the adapter's own data, and returns
                // early when the position is past its end.
                if (mNoOpenBagBean == null || mNoOpenBagBean.getData() == null || mNoOpenBagBean.getData().size() <=
                        position) {
                    return;
                }
                ((BagItemViewHolder) holder).bindView(mNoOpenBagBean.getData().get(position));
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

    /**
     * Slot strip whose row count is the locker size, not the number of cards. Each slot finds its
     * card by order id when bound.
     */
    class ConfigAdapter extends BasePageRecyclerViewAdapter<CardConfigBean.DataBean.CardsBean> {

        public ConfigAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.mine_config_item, parent, false);
            return new ConfigItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // No card is passed; the holder looks its card up by position.
            if (holder instanceof ConfigItemViewHolder) {
                ((ConfigItemViewHolder) holder).bindView(null, position);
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

        @Override
        public int getItemCount() {
            // Shows one row per slot. The fallback of 3 applies only while the field is null,
            // which lasts until the header first binds and stores its size-0 placeholder. Example:
            // locker size 4 with two cards gives 4 rows, two of them empty slots.
            if (mCardConfigBean != null) {
                return mCardConfigBean.getLockerSize();
            }
            return 3;
        }
    }

    class BagItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView mGameImage;
        TextView mGameName;
        TextView mTagNum;
        View mTag;
        View mView;

        public BagItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.bag_image);
            mGameName = itemView.findViewById(R.id.bag_name);
            mTagNum = itemView.findViewById(R.id.card_num);
            mTag = itemView.findViewById(R.id.card_num_layout);
            mView = itemView;
        }

        public void bindView(final NoOpenBagBean.DataBean dataBean) {
            // A null bean leaves the row unfilled, and its click then does nothing.
            if (dataBean != null && mGameImage != null) {
                ImageLoadManager.getInstance().loadGameBoxImg(getActivity(), dataBean.getId(), dataBean.getGameId(),
                        mGameImage, dataBean.getCover());
                mGameName.setText(dataBean.getName());
                mTagNum.setText(String.valueOf(dataBean.getAmount()));
                // Badge text size is set in pixels from 11 sp through the helper.
                mTagNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2pxWZ(getActivity(), 11));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTag.getLayoutParams();
                // Badge width grows with the count. Above 999 it shows "999+" at 32; from 100 to
                // 999 it uses width 25; otherwise width 16 with the other background. A count
                // below 1 hides the badge. Example: 150 gives width 25, 1200 shows "999+", and 0
                // hides it.
                if (dataBean.getAmount() > 999) {
                    mTagNum.setText("999+");
                    if (params != null) {
                        params.width = CommonUtil.sp2px(getActivity(), 32);
                        mTag.setLayoutParams(params);
                        mTag.setBackgroundResource(R.drawable.number_tag);
                    }
                } else if (dataBean.getAmount() > 99) {
                    if (params != null) {
                        params.width = CommonUtil.sp2px(getActivity(), 25);
                        mTag.setLayoutParams(params);
                        mTag.setBackgroundResource(R.drawable.number_tag);
                    }
                } else {
                    if (params != null) {
                        params.width = CommonUtil.sp2px(getActivity(), 16);
                        mTag.setLayoutParams(params);
                        mTag.setBackgroundResource(R.drawable.tags_more);
                    }
                }
                if (dataBean.getAmount() < 1) {
                    mTag.setVisibility(View.GONE);
                } else {
                    mTag.setVisibility(View.VISIBLE);
                }
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean != null && mOpenBoxUtil != null) {
                        // Opens the tapped bag through OpenBoxUtil with its id and game id.
                        mOpenBoxUtil.openGitBox(null, dataBean.getId(), dataBean.getGameId());
                    }
                }
            });
        }
    }

    class ConfigItemViewHolder extends BaseRecyclerViewHolder {
        PageCardView mPageCardView;

        public ConfigItemViewHolder(View itemView) {
            super(itemView);
            mPageCardView = (PageCardView) itemView;
        }

        public void bindView(CardConfigBean.DataBean.CardsBean dataBean, final int pos) {
            // Ignores the passed bean and scans all configured cards for one whose order id equals
            // the slot position. There is no break, so the last match wins.
            CardConfigBean.DataBean.CardsBean dataBean1 = null;
            if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                for (CardConfigBean.DataBean.CardsBean cardsBean : mCardConfigBean.getCards()) {
                    if (cardsBean != null) {
                        if (cardsBean.getOrderId() == pos) {
                            dataBean1 = cardsBean;
                        }
                    }
                }
                if (mPageCardView != null) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mPageCardView.getLayoutParams();
                    if (params != null) {
                        // Only the last slot gets a 12 sp right margin: with locker size 4,
                        // position 3 gets it and positions 0 to 2 get none. The margin is reset on
                        // every bind because holders are recycled.
                        if (pos == mCardConfigBean.getLockerSize() - 1) {
                            params.rightMargin = CommonUtil.sp2px(getContext(), 12);
                        } else {
                            params.rightMargin = CommonUtil.sp2px(getContext(), 0);
                        }
                        mPageCardView.setLayoutParams(params);
                    }
                }
            }
            if (dataBean1 != null && mPageCardView != null) {
                final CardConfigBean.DataBean.CardsBean clickBean = dataBean1;
                // Copies id, cover, file type and property into the box card type that
                // PageCardView binds.
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean
                        .CardsBean();
                cardsBean.setId(dataBean1.getId());
                cardsBean.setCover(dataBean1.getCover());
                cardsBean.setFileType(dataBean1.getFileType());
                cardsBean.setProperty(dataBean1.getProperty());
                mPageCardView.bindView(cardsBean, 90);
                mPageCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a filled slot opens the popup for that card and slot.
                        showChoosePop(clickBean, pos);
                    }
                });
            } else {
                if (mPageCardView != null) {
                    // Empty slots show the config view. A do-nothing listener replaces any
                    // listener a recycled holder kept from a filled slot.
                    mPageCardView.bindConfigView();
                    mPageCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Popup content with view, edit, delete and cancel actions. Each action first dismisses the
     * popup, then works from clickBean, clickPos and mCardConfigBean rather than from the
     * constructor's bean.
     */
    class BottomPopView extends LinearLayout {
        private Context mContext;
        private View mTitle;
        private View mShow;
        private View mEdit;
        private View mDel;
        private View mCancel;
        /**
         * Time of the last delete request, read by the 100 ms repeat guard in buildConfig.
         */
        private long mLastSend1 = 0;
        private int mPos;

        public BottomPopView(Context ctx, CardConfigBean.DataBean.CardsBean bean) {
            super(ctx);
            LayoutInflater.from(ctx).inflate(R.layout.edit_card_config_pop_layout, this);
            mTitle = findViewById(butterknife.R.id.title);
            mShow = findViewById(R.id.chakan);
            mEdit = findViewById(R.id.edit);
            mDel = findViewById(R.id.del);
            mCancel = findViewById(R.id.cancel_share);
            mContext = ctx;
            mShow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                    // Finds the index of the tapped card in the config list by id, then opens the
                    // image viewer on mPicList at that index.
                    if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                        for (int i = 0; i < mCardConfigBean.getCards().size(); i++) {
                            CardConfigBean.DataBean.CardsBean bigPicBean = mCardConfigBean.getCards().get(i);
                            if (bigPicBean != null) {
                                if (clickBean != null && bigPicBean.getId() == clickBean.getId()) {
                                    mPos = i;
                                    break;
                                }
                            }
                        }
                    }
                    A13FragmentManager.getInstance().openBigPicActivity(getActivity(), v, mPicList, mPos);
                }
            });
            mEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                    // Opens MyTotalCardFragment with the config, the tapped card id (-1 when none)
                    // and the slot position.
                    int id = -1;
                    if (clickBean != null) {
                        id = clickBean.getId();
                    }
                    A13FragmentManager.getInstance().startActivity(getContext(),
                            new MyTotalCardFragment(mCardConfigBean, id, clickPos));
                }
            });
            mDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                    // Deleting sends a new configuration that leaves this card out.
                    if (clickBean != null) {
                        buildConfig(clickBean.getId());
                    }
                }
            });
            mCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                }
            });
        }

        private void buildConfig(final int id) {
            // With no network, shows a toast and sends nothing.
            if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
                ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                return;
            }
            // Calls within 100 ms of the previous send are dropped, so a double tap sends once.
            if (Math.abs(System.currentTimeMillis() - mLastSend1) > 100) {
                mLastSend1 = System.currentTimeMillis();
                Gson gson = new Gson();
                List<BuildConfigBean> configBeans = new ArrayList<>();
                if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                    for (CardConfigBean.DataBean.CardsBean bigPicBean : mCardConfigBean.getCards()) {
                        if (bigPicBean != null) {
                            BuildConfigBean configBean = new BuildConfigBean();
                            // Each non-null card except the deleted id keeps its card id and order
                            // id. Example: deleting card 8 from cards 5, 8 and 9 sends two
                            // entries, for 5 and 9, with their order ids unchanged.
                            if (bigPicBean.getId() != id) {
                                configBean.setCardId(bigPicBean.getId());
                                configBean.setOrderId(bigPicBean.getOrderId());
                                configBeans.add(configBean);
                            }
                        }
                    }
                }
                String json = gson.toJson(configBeans);
                OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/card-box/card/equipment", json,
                        new ResultCallback<BaseBean>() {

                    @Override
                    public void onResponse(final BaseBean response) {
                        // Only a normal state code reloads the slot configuration and shows the
                        // success toast. Other responses and failures show nothing.
                        if (response != null && response.getState() != null && response.getState().getCode() ==
                                Constant.NORMAL_CODE) {
                            // 就先自己手动刷新一次
                            loadConfigCard();
                            ToastUtil.getInstance().toast("删除成功");
                        }
                    }

                    @Override
                    public void onFailure(final String exception) {
                    }
                });
            }
        }
    }
}
