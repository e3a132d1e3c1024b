/*
 * Shows the signed-in user's showcase as one scrolling list: a header row with unopened bags,
 * equipped card slots and badges, then one item row with page cards, role cards and avatar
 * attachments. loadData fires five header requests in parallel, and each successful response sets
 * its loaded flag and calls update. Once all five flags are set and the user is logged in, update
 * posts mUpdateRunnable to fetch page and role cards. Those two responses meet through
 * mHadLoadPageCard and mHadLoadRoleCard and hand dataArrived an empty or one-element list. The row
 * holders then draw from the fragment's fields, not from that list, and EventBus events trigger
 * full reloads, partial reloads or scrolling to the top.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.BadgeBean;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.CardConfigBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.EquipBadgeBean;
import com.netease.avg.a13.bean.MyBoxVisiableBean;
import com.netease.avg.a13.bean.NoOpenBagBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.bean.RoleCardListBean;
import com.netease.avg.a13.bean.UserOwnNumberBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.dialog.CardDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyHRecyclerView;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ChangeCardConfigEvent;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.GetCardEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyBoxPosChangeEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.event.MyBoxVisiablePosEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.SendCardBoxEvent;
import com.netease.avg.a13.event.SortCardEvent;
import com.netease.avg.a13.fragment.mine.MyTotalCardFragment;
import com.netease.avg.a13.fragment.person.CommonBadgeListFragment;
import com.netease.avg.a13.fragment.person.PersonPageCardItem;
import com.netease.avg.a13.fragment.usercenter.ReloadUserInfoEvent;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the main list and implements ScrollableContainer so HeaderScrollHelper can get it from
 * getScrollableView. The list type is PersonBoxBean.DataBean, but the main adapter only receives
 * empty DataBean rows.
 */
public class BoxAllFragment extends BasePageRecyclerViewFragment<PersonBoxBean.DataBean>
        implements HeaderScrollHelper.ScrollableContainer{

    @BindView(R.id.header_layout)
    View mHeaderView;

    /**
     * Main vertical list, also scrolled back to the top by several of the events handled below.
     */
    @BindView(R.id.base_recycler_view)
    MyVRecyclerView mRecyclerView;
    /**
     * Passed to initSwipeRefreshLayout and given as the nest parent of the horizontal lists in the
     * header and the avatar section.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Visibility settings keyed by section type, which getHidden scans to decide whether a count
     * is drawn with setHiddenName. Being public and static, one list is seen by every instance of
     * this fragment.
     */
    public static List<MyBoxVisiableBean.DataBean> sMyBoxVisiableList = Collections.synchronizedList(new ArrayList<MyBoxVisiableBean.DataBean>());
    /**
     * Sent as the order parameter of the page-card request; SortCardEvent sets it to type + 1, so
     * event type 0 yields the default 1.
     */
    private int mSortType = 1;
    private boolean mFromOnCreate = true;
    /**
     * Root view kept from onCreateView so showChoosePop has an anchor for the popup window.
     */
    private View mBaseView;
    /**
     * Avatar attachments from loadTopicList with null items dropped; drives the avatar section's
     * visibility and AvatarAdapter's count, which is capped at five.
     */
    private List<AvatarEquipListBean.DataBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Badges from loadBadgeList; the header prints this list's full size as the badge count while
     * BadgeAdapter shows at most five tiles.
     */
    private List<BadgeItemBean> mBadgeDataList = new ArrayList<>();
    /**
     * Time of the last accepted equipBadge call, used by its 300 ms throttle; starting at zero
     * lets the first call through.
     */
    private long mLastSend1;
    /**
     * mLoadedNoOpen, mLoadedAvatar, mLoadedConfig, mLoadedBadge and mLoadedOwnNumber are cleared
     * in loadData and set by their requests; update needs all five, while Adapter.hasHeader checks
     * four of them plus login.
     */
    private boolean mLoadedNoOpen = false;
    private boolean mLoadedAvatar = false;
    private boolean mLoadedData = false;
    private boolean mLoadedConfig = false;
    private boolean mLoadedBadge = false;
    private boolean mLoadedOwnNumber = false;
    /**
     * Holds the most recent role-card dialog; each tap on a role card builds a new one and
     * replaces it.
     */
    private CardDialog mCardDialog;
    /**
     * Unopened bags, kept only when the response lists at least one bag and otherwise null;
     * HeaderViewHolder.bindView swaps null for an empty bean.
     */
    private NoOpenBagBean mNoOpenBagBean;
    /**
     * Equipped card slots; null after a failed or empty load until HeaderViewHolder.bindView
     * substitutes an empty config with zero lockers.
     */
    private CardConfigBean.DataBean mCardConfigBean;
    /**
     * Big-picture entries built from each non-null configured card in list order, opened by the
     * view action of BottomPopView.
     */
    private List<BigCardBean> mPicList = new ArrayList<>();
    /**
     * Card last passed to showChoosePop; BottomPopView's handlers read it at click time, so the
     * single reused popup acts on the latest card.
     */
    private CardConfigBean.DataBean.CardsBean clickBean;
    /**
     * Built on the first showChoosePop call and reused for every later one.
     */
    private PopupWindow mPopView;
    private int clickPos = 0;
    /**
     * The three runnables are kept in fields so onDestroyView can remove their pending posts from
     * mHandler.
     */
    private Runnable mReloadRunnable;
    /**
     * Fetches page and role cards together; posted only by update.
     */
    private Runnable mUpdateRunnable;
    /**
     * Opens an unopened bag when its tile is tapped; built in initRecyclerView with the fragment's
     * handler.
     */
    OpenBoxUtil mOpenBoxUtil;
    private long mStartTime;
    private Runnable mLoadMoreRunnable;
    /**
     * Login state from initRecyclerView and LoginChangeEvent; update and Adapter.hasHeader both
     * require it to be true.
     */
    private boolean mHadLogin;
    /**
     * Set when the page-card or role-card response arrives; whichever arrives second sees the
     * other flag and calls dataArrived. Both are cleared only in loadData.
     */
    private boolean mHadLoadPageCard;
    private boolean mHadLoadRoleCard;
    /**
     * Last page-card response, with owned amounts and new flags already copied onto its cards.
     */
    private PersonBoxBean mPageCardData;
    /**
     * Last role-card response that carried a user role list; a response without one leaves the
     * previous value in place.
     */
    private RoleCardListBean mRoleCardListBean;
    /**
     * Inventory counts printed beside the page-card, role-card and avatar headings.
     */
    private UserOwnNumberBean.DataBean mOwnNumberBean;
    /**
     * Set by the one-argument constructor, then overwritten with CommonUtil.getUserId() in
     * initRecyclerView and on ReloadUserInfoEvent.
     */
    private int mPersonId;

    /**
     * SuppressLint silences the lint warning about fragments with non-default constructors; the id
     * is later replaced in initRecyclerView.
     */
    @SuppressLint("ValidFragment")
    public BoxAllFragment(int userId) {
        mPersonId = userId;
    }

    /**
     * Default constructor; mPersonId stays zero until initRecyclerView sets it.
     */
    @SuppressLint("ValidFragment")
    public BoxAllFragment() {
    }

    /**
     * The back button pops the top fragment through A13FragmentManager.
     */
    @OnClick(R.id.ic_back)
    public void click(View v) {
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Sets up the list, the event subscription and the helpers before any data loads. The EventBus
     * registration made here is matched by the unregister call in onDestroyView.
     */
    @Override
    protected void initRecyclerView() {
        // Base-class page size; the first requests made from loadData and update pass their own
        // limits of 6 or 10.
        mLimit = 15;
        // Signed-out users get empty view type 4 right away, and mHadLogin stays false, which
        // keeps update from fetching cards and keeps the header hidden.
        if (!AppTokenUtil.hasLogin()) {
            mHadLogin = false;
            showEmptyView(true, 4);
        } else {
            mHadLogin = true;
        }
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        EventBus.getDefault().register(this);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mStartTime = System.currentTimeMillis();
        setTitle("我的展柜", true);
        setEmptyText("还没有任何东西呢，快去收集吧~");
        setEmptyImg(R.drawable.empty_3);
        // Loads the first ten page cards and the first ten role cards together. It runs later from
        // mHandler, so the guard skips it once the fragment is no longer added or has been
        // detached.
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && isAdded() && !isDetached()) {
                    loadPageCardList(0, 10);
                    loadRoleCardList(0, 10);
                }
            }
        };
        // The box-opening helper shares the fragment's handler.
        mOpenBoxUtil = new OpenBoxUtil(getActivity(), mHandler);
        // Replaces any id given to the constructor with the signed-in user's id.
        mPersonId = CommonUtil.getUserId();
    }

    /**
     * Starts a full reload by clearing the per-section flags and firing the five header requests
     * in parallel. Page and role cards aren't requested here; they follow through update once
     * every header response has arrived.
     */
    @Override
    protected void loadData() {
        // When signed out, shows empty view type 4 and sends no request, so all flags keep their
        // previous values.
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        mReloadData = true;
        mLoadedNoOpen = false;
        mLoadedConfig = false;
        mLoadedAvatar = false;
        mLoadedBadge = false;
        // Clearing the card flags makes the next page-card and role-card responses wait for each
        // other again before calling dataArrived.
        mHadLoadPageCard = false;
        mHadLoadRoleCard = false;
        mLoadedOwnNumber = false;
        loadNoOpenBag();
        loadConfigCard();
        loadTopicList(0, 6);
        loadBadgeList(0, 10);
        loadOwnNumber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept in mBaseView for use as the popup anchor.
        mBaseView = inflater.inflate(R.layout.fragment_box_all_layout, container, false);
        return mBaseView;
    }

    /**
     * Unregisters from EventBus and removes the stored reload, update and bag-reload posts so none
     * of them runs after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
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
    public void onEventMainThread(ReloadUserInfoEvent event) {
        // User info changed, so this takes the current user id and reloads everything.
        if (event != null) {
            mPersonId = CommonUtil.getUserId();
            reLoadData();
        }
    }

    /**
     * Pull-to-refresh reloads after a 500 ms delay on mHadler; the runnable is stored so
     * onDestroyView can cancel it.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the loading view as soon as the view exists, before any request has answered.
        showLoadingView(200);
    }

    /**
     * Fills the page descriptor that child cards, dialogs and launched fragments later receive
     * through mPageParamBean.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-展柜-全部");
        mPageParamBean.setPageUrl("/me/warehouse");
        mPageParamBean.setPageDetailType("me_warehouse");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    protected String setClassName() {
        return "http://api.example/my_board";
    }

    /**
     * Left empty; the swipe layout is configured in initRecyclerView through
     * initSwipeRefreshLayout.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }

    /**
     * Posted by equipBadge after a successful change. Reloads config and badges; their responses
     * call update, and because the other flags are still set from the last load, update re-fetches
     * page and role cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeCardConfigEvent event) {
        if (event != null) {
            loadConfigCard();
            loadBadgeList(0, 10);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Only records the new login state; nothing reloads here.
        if (event != null) {
            mHadLogin = event.mLogin;
        }
    }

    /**
     * A card box was sent, so unopened bags are re-fetched after one second. That response calls
     * update, which also re-fetches page and role cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCardBoxEvent event) {
        if (event != null) {
            mLoadMoreRunnable = new Runnable() {
                @Override
                public void run() {
                    loadNoOpenBag();
                }
            };
            if (mHandler != null) {
                mHandler.postDelayed(mLoadMoreRunnable, 1000);
            }
        }
    }

    /**
     * Opening a bag changes several sections at once, so everything is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * A received card can affect cards, counts and bags, so everything is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetCardEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SortCardEvent event) {
        // Only events with from equal to 0 apply to this list. For example, type 2 sets order 3
        // and reloads.
        if (event != null && event.from == 0) {
            mSortType = event.type + 1;
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxVisiablePosEvent event) {
        // Visibility settings changed; update re-fetches the cards only when every header request
        // has finished and the user is logged in.
        if (event != null) {
            update();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent event) {
        if (event != null) {
            // A non-zero mPos scrolls the list to the top, while mPos 0 reloads instead.
            if (event.mPos != 0) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                reLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null) {
            // Scrolls to the top only when first-layer position 4 is selected; any exception from
            // scrolling is ignored.
            if (event.mPos == 4) {
                try {
                    if (mRecyclerView != null) {
                        mRecyclerView.scrollToPosition(0);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            // Scrolls to the top now, then reloads after 300 ms. That delayed runnable isn't
            // stored, so the isAdded and isDetached check is what keeps it from reloading a
            // fragment that has gone.
            try {
                mRecyclerView.scrollToPosition(0);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached()) {
                            reLoadData();
                        }
                    }
                }, 300);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reloads the page and role cards once every header request has finished.
     */
    private void update() {
        // mLoadedOwnNumber is required here but not in Adapter.hasHeader, so the header can show
        // before the inventory counts arrive.
        if (mLoadedConfig && mLoadedNoOpen && mLoadedAvatar && mLoadedBadge && mLoadedOwnNumber) {
            if (mHandler != null && mUpdateRunnable != null && mHadLogin) {
                // Removing before posting collapses several update calls made before the runnable
                // runs into a single run of mUpdateRunnable.
                mHandler.removeCallbacks(mUpdateRunnable);
                mHandler.post(mUpdateRunnable);
            }
        }
    }

    /**
     * Requests page cards sorted by mSortType. On success it copies ownership data onto the
     * matching cards and stores the response. Paired with loadRoleCardList, it then gives the main
     * adapter one empty DataBean when either card kind exists, or an empty list otherwise.
     */
    private void loadPageCardList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order", String.valueOf(mSortType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box", params,
                new ResultCallback<PersonBoxBean>() {
                    @Override
                    public void onFailure(String e) {
                        // A failure goes to the base loadDataFail and leaves mHadLoadPageCard
                        // false, so the role-card response won't call dataArrived either.
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(PersonBoxBean response) {
                        if (response != null && response.getData() != null) {
                            // copy the owned amount and new flag onto the matching cards
                            for (PersonBoxBean.DataBean item : response.getData()) {
                                if (item != null && item.getOwnedCards() != null && item.getCards() != null) {
                                    // For each owned entry, the inner loop stops at the first card
                                    // whose id equals gameCardId. For example, an owned entry with
                                    // gameCardId 7 and amount 3 gives card 7 amount 3 and the
                                    // entry's new flag, while cards with no owned entry keep their
                                    // values.
                                    for (int i = 0; i < item.getOwnedCards().size(); i++) {
                                        PersonBoxBean.DataBean.OwnedCardsBean ownedCard = item.getOwnedCards().get(i);
                                        for (int j = 0; j < item.getCards().size(); j++) {
                                            PersonBoxBean.DataBean.CardsBean card = item.getCards().get(j);
                                            if (card.getId() == ownedCard.getGameCardId()) {
                                                card.setAmount(ownedCard.getAmount());
                                                card.setIsNew(ownedCard.getIsNew());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Only the response that completes second calls dataArrived. The
                            // placeholder row is added when either page or role cards exist.
                            mPageCardData = response;
                            // The list's single element carries no data; ItemViewHolder.bindView
                            // reads mPageCardData and mRoleCardListBean directly.
                            List<PersonBoxBean.DataBean> list = new ArrayList<>();
                            if (hasCardData()) {
                                list.add(new PersonBoxBean.DataBean());
                                mReloadData = true;
                            }
                            // Set after mPageCardData is stored, so a role-card response arriving
                            // later sees both results in hasCardData.
                            mHadLoadPageCard = true;
                            if (mHadLoadRoleCard) {
                                dataArrived(list);
                            }
                        }
                    }
                });
    }

    /**
     * True when the stored page-card data or the stored role list has at least one entry; a null
     * anywhere along either chain counts as empty.
     */
    private boolean hasCardData() {
        return (mPageCardData != null && mPageCardData.getData() != null && mPageCardData.getData().size() > 0)
                || (mRoleCardListBean != null && mRoleCardListBean.getData() != null
                && mRoleCardListBean.getData().getUserGameRoleList() != null
                && mRoleCardListBean.getData().getUserGameRoleList().size() > 0);
    }

    /**
     * Requests the user's role cards and completes the pairing with loadPageCardList in the same
     * way, from the other side.
     */
    private void loadRoleCardList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game-role/my", params,
                new ResultCallback<RoleCardListBean>() {
                    @Override
                    public void onFailure(String e) {
                        // A failure leaves mHadLoadRoleCard false, so the page-card response won't
                        // call dataArrived.
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(RoleCardListBean response) {
                        List<PersonBoxBean.DataBean> list = new ArrayList<>();
                        // Only a response carrying a role list replaces mRoleCardListBean;
                        // otherwise the previous list stays and hasCardData still counts it.
                        if (response != null && response.getData() != null && response.getData().getUserGameRoleList() != null) {
                            mRoleCardListBean = response;
                        }
                        if (hasCardData()) {
                            list.add(new PersonBoxBean.DataBean());
                            mReloadData = true;
                        }
                        // If the page cards already arrived, this response completes the pair and
                        // calls dataArrived.
                        mHadLoadRoleCard = true;
                        if (mHadLoadPageCard) {
                            dataArrived(list);
                        }
                    }
                });
    }

    /**
     * Fetches avatar attachments with showUserAll set to 0 and replaces mDataList with the
     * non-null items. It then marks the avatar section as loaded and calls update. A response
     * without a list keeps the previous mDataList.
     */
    private void loadTopicList(long offset, long limit) {
        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/user/avatar-attachment");
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("showUserAll", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(url.toString(), params,
                new ResultCallback<AvatarEquipListBean>() {
                    @Override
                    public void onFailure(String e) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(AvatarEquipListBean response) {
                        List<AvatarEquipListBean.DataBean.ListBean> list = new ArrayList<>();
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            for (AvatarEquipListBean.DataBean.ListBean item : response.getData().getList()) {
                                if (item != null) {
                                    list.add(item);
                                }
                            }
                            // Cleared and refilled rather than appended, so a reload never
                            // duplicates attachments.
                            mDataList.clear();
                            mDataList.addAll(list);
                        }
                        mLoadedAvatar = true;
                        update();
                    }
                });
    }

    /**
     * Fetches sealed bags without parameters. The response is stored only if it holds at least one
     * bag, which lets the header hide the bag section with a null check.
     */
    private void loadNoOpenBag() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/luck-bag/sealed", params,
                new ResultCallback<NoOpenBagBean>() {
                    @Override
                    public void onFailure(String e) {
                        // Marked as loaded even on failure, with no bags, so this section doesn't
                        // hold back update or the header.
                        mLoadedNoOpen = true;
                        mNoOpenBagBean = null;
                    }

                    @Override
                    public void onResponse(NoOpenBagBean response) {
                        mLoadedNoOpen = true;
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            mNoOpenBagBean = response;
                        } else {
                            mNoOpenBagBean = null;
                        }
                        update();
                    }
                });
    }

    /**
     * Fetches the equipped card slots, rebuilds mPicList from them for the big-picture viewer, and
     * then calls update.
     */
    private void loadConfigCard() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box/badge/equipment", params,
                new ResultCallback<CardConfigBean>() {
                    @Override
                    public void onFailure(String e) {
                        // A failure still counts as loaded and clears the config, so the header
                        // falls back to an empty config with zero lockers.
                        mLoadedConfig = true;
                        mCardConfigBean = null;
                    }

                    @Override
                    public void onResponse(CardConfigBean response) {
                        mLoadedConfig = true;
                        if (response != null && response.getData() != null) {
                            mCardConfigBean = response.getData();
                            // Cleared first so repeated loads don't append duplicate pictures.
                            mPicList.clear();
                            if (response.getData().getCards() != null) {
                                for (CardConfigBean.DataBean.CardsBean item : response.getData().getCards()) {
                                    if (item != null) {
                                        // Each BigCardBean copies the cover, file type and
                                        // property of one non-null card, keeping the card list's
                                        // order.
                                        BigCardBean bigCardBean = new BigCardBean();
                                        bigCardBean.setCardUrl(item.getCover());
                                        bigCardBean.setFileType(item.getFileType());
                                        bigCardBean.setProperty(item.getProperty());
                                        mPicList.add(bigCardBean);
                                    }
                                }
                            }
                        } else {
                            mCardConfigBean = null;
                        }
                        update();
                    }
                });
    }

    /**
     * Fetches badges and replaces mBadgeDataList as a whole; a response without data keeps the old
     * list.
     */
    private void loadBadgeList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/card-box/badge", params,
                new ResultCallback<BadgeBean>() {
                    @Override
                    public void onFailure(String e) {
                        // A failure still marks badges as loaded, so the header can appear without
                        // them.
                        mLoadedBadge = true;
                    }

                    @Override
                    public void onResponse(BadgeBean response) {
                        mLoadedBadge = true;
                        if (response != null && response.getData() != null) {
                            List<BadgeItemBean> badgeItemBeanList = new ArrayList<>();
                            for (BadgeItemBean item : response.getData()) {
                                badgeItemBeanList.add(item);
                            }
                            mBadgeDataList.clear();
                            mBadgeDataList.addAll(badgeItemBeanList);
                        }
                        update();
                    }
                });
    }

    /**
     * Fetches the inventory counts used in the item row's headings; a response without data keeps
     * the old counts.
     */
    private void loadOwnNumber() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/inventory", params,
                new ResultCallback<UserOwnNumberBean>() {
                    @Override
                    public void onFailure(String e) {
                        mLoadedOwnNumber = true;
                    }

                    @Override
                    public void onResponse(UserOwnNumberBean response) {
                        mLoadedOwnNumber = true;
                        if (response != null && response.getData() != null) {
                            mOwnNumberBean = response.getData();
                        }
                        update();
                    }
                });
    }

    /**
     * Sends a PUT with a slot's card id, its order id and isEquipped 0. On success it posts
     * ChangeCardConfigEvent, which this fragment handles by reloading config and badges. Other
     * replies with a state show the server's message; failures show nothing.
     */
    private void equipBadge(final int id, final int orderId) {
        // Without a network connection, shows a toast and sends nothing.
        if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Throttle: a call within 300 ms of the last accepted one is dropped. For example, if a
        // call is accepted at 10000 ms, a tap at 10200 (gap 200) returns, while one at 10400 (gap
        // 400) goes through and becomes the new mark. Because of abs, a large backward clock jump
        // also passes instead of blocking.
        if (Math.abs(System.currentTimeMillis() - mLastSend1) > 300) {
            mLastSend1 = System.currentTimeMillis();
        } else {
            return;
        }
        Gson gson = new Gson();
        EquipBadgeBean bean = new EquipBadgeBean();
        bean.setId(id);
        bean.setOrderId(orderId);
        bean.setIsEquipped(0);
        String param = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/card-box/badge/equipment", param,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String e) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // Success posts the event to every subscriber, this fragment included.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            EventBus.getDefault().post(new ChangeCardConfigEvent());
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                });
    }

    /**
     * Shows the bottom action popup for a configured card in slot pos. The popup is built once,
     * but its handlers read clickBean and clickPos, which are updated on every call, so later
     * calls act on the new card. The activity background is dimmed to 0.3 alpha before showing.
     */
    private void showChoosePop(CardConfigBean.DataBean.CardsBean cardsBean, int pos) {
        if (mPopView == null) {
            BottomPopView bottomPopView = new BottomPopView(getContext(), cardsBean);
            mPopView = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
        }
        clickBean = cardsBean;
        clickPos = pos;
        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
        mPopView.showAtLocation(mBaseView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns the hidden value of the first entry with the given type, or 0 when there is none.
     * Types used here are 1 for badges, 2 for page cards, 3 for role cards and 4 for avatars; 1
     * means the count is drawn through setHiddenName.
     */
    private int getHidden(int type) {
        if (sMyBoxVisiableList != null) {
            for (MyBoxVisiableBean.DataBean item : sMyBoxVisiableList) {
                if (item != null && item.getType() == type) {
                    return item.getHidden();
                }
            }
        }
        return 0;
    }

    /**
     * Main list adapter, with a header holder for bags, slots and badges, plus item rows for the
     * empty or one-element list given to dataArrived; there is no footer or paging.
     */
    class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            // The header appears only once config, bags, avatars and badges have reported and the
            // user is logged in.
            return mLoadedConfig && mLoadedNoOpen && mLoadedAvatar && mLoadedBadge && mHadLogin;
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
        public void deleteOneItem(int pos) {
            super.deleteOneItem(pos);
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Neither holder uses the position or the row's DataBean; both draw from the
            // fragment's fields.
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView();
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view;
            // Unknown view types fall back to the item row.
            switch (viewType) {
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.mine_bag_open_layout_new,
                            parent, false);
                    holder = new HeaderViewHolder(view);
                    break;
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.page_card_avatar_item_layout,
                            parent, false);
                    holder = new ItemViewHolder(view);
                    break;
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.page_card_avatar_item_layout,
                            parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }
    }

    /**
     * A single row holding three horizontal sections (page cards, role cards and avatar
     * attachments), each with a heading, a count, a nested list and an optional activity banner.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        View mView;

        View mBoxPageHeader;
        TextView mBoxPageText;
        TextView mBoxPageNum;
        MyHRecyclerView mBoxPageView;
        View mLine;

        View mCardHeader;
        TextView mCardText;
        TextView mCardNum;
        MyHRecyclerView mCardView;
        View mLine1;

        View mBoxMore;
        View mCardMore;

        LinearLayout mActGamePageContent;
        LinearLayout mActCardContent;
        PageCardAdapter mPageCardAdapter;
        CardAdapter mCardAdapter;

        View mTurnUp;

        View mAvatarView;
        TextView mAvatarText;
        TextView mAvatarNum;
        MyHRecyclerView mAvatarRecyclerView;
        LinearLayout mActAvatarContent;
        WrapContentLinearLayoutManager mAvatarLayoutManager;
        AvatarAdapter mAvatarAdapter;



        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            mBoxPageHeader = itemView.findViewById(R.id.game_page_header);
            mBoxPageText = itemView.findViewById(R.id.game_page_text);
            mBoxPageNum = itemView.findViewById(R.id.game_page_num);
            mBoxPageView = itemView.findViewById(R.id.game_page_view);
            mLine = itemView.findViewById(R.id.line);

            mCardHeader = itemView.findViewById(R.id.card_header);
            mCardText = itemView.findViewById(R.id.card_text);
            mCardNum = itemView.findViewById(R.id.card_num);
            mCardView = itemView.findViewById(R.id.card_view);
            mLine1 = itemView.findViewById(R.id.line_1);

            mBoxMore = itemView.findViewById(R.id.more_layout);
            mCardMore = itemView.findViewById(R.id.card_more_layout);
            mActGamePageContent = itemView.findViewById(R.id.act_game_page_content);
            mActCardContent = itemView.findViewById(R.id.act_card_content);

            // Each nested list scrolls horizontally and gets its own adapter, created once per
            // holder.
            LinearLayoutManager mGamePageLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mGamePageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBoxPageView.setLayoutManager(mGamePageLayoutManager);
            LinearLayoutManager mCardLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mCardLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mCardView.setLayoutManager(mCardLayoutManager);
            CommonUtil.boldText(mCardText);
            CommonUtil.boldText(mBoxPageText);
            mPageCardAdapter = new PageCardAdapter(getActivity());
            mCardAdapter = new CardAdapter(getActivity());
            mCardView.setAdapter(mCardAdapter);
            mBoxPageView.setAdapter(mPageCardAdapter);

            mTurnUp = itemView.findViewById(R.id.more_layout_2);

            mAvatarView = itemView.findViewById(R.id.my_avatar_layout);
            mAvatarText = itemView.findViewById(R.id.avatar_text);
            mAvatarNum = itemView.findViewById(R.id.avatar_num);
            mAvatarRecyclerView = itemView.findViewById(R.id.avatar_recycler);
            mActAvatarContent = itemView.findViewById(R.id.act_avatar_content);

            CommonUtil.boldText(mAvatarText);
            mAvatarLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mAvatarLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mAvatarRecyclerView.setLayoutManager(mAvatarLayoutManager);
            mAvatarAdapter = new AvatarAdapter(getActivity());
            mAvatarRecyclerView.setAdapter(mAvatarAdapter);
            // In this row only the avatar list gets the swipe layout as its nest parent.
            mAvatarRecyclerView.setNestParent(mSwipeRefreshLayout);

            // The turn-up link posts section code 4, the same code an avatar tile click posts.
            mTurnUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyBoxPosChangeEvent(4));
                }
            });
        }

        /**
         * Rebinds the whole row from fragment state on every bind: counts, more links, banners and
         * the three lists. A section with no data is hidden along with its heading and divider.
         */
        public void bindView() {
            // Skips binding once the fragment has left its activity, since most steps below need
            // getActivity().
            if (!isAdded() || isDetached()) {
                return;
            }
            // Counts are written only after loadOwnNumber has succeeded; until then the TextViews
            // keep their previous text. For example, 12 cards with type 2 not hidden gives the
            // text (12).
            if (mOwnNumberBean != null) {
                if (getHidden(2) == 1) {
                    CommonUtil.setHiddenName("(" + mOwnNumberBean.getCards() + ")", getActivity(),
                            mBoxPageNum);
                } else {
                    mBoxPageNum.setText("(" + mOwnNumberBean.getCards() + ")");
                }
                if (getHidden(3) == 1) {
                    CommonUtil.setHiddenName("(" + mOwnNumberBean.getGameRoleCardBag() + ")", getActivity(),
                            mCardNum);
                } else {
                    mCardNum.setText("(" + mOwnNumberBean.getGameRoleCardBag() + ")");
                }
                if (getHidden(4) == 1) {
                    CommonUtil.setHiddenName("(" + mOwnNumberBean.getAvatarAttachments() + ")", getActivity(),
                            mAvatarNum);
                } else {
                    mAvatarNum.setText("(" + mOwnNumberBean.getAvatarAttachments() + ")");
                }
            }
            // The more links post section code 2 for page cards and 3 for role cards.
            mBoxMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyBoxPosChangeEvent(2));
                }
            });
            mCardMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyBoxPosChangeEvent(3));
                }
            });
            // A banner is built only when the global activity config exists and its isShow is 1;
            // otherwise the banner container is hidden.
            if (AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig() != null
                    && AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig().getIsShow() == 1) {
                CommonUtil.buildActivityView(mActGamePageContent,
                        AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig().getTitle(),
                        AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig().getHelpUrl(),
                        getActivity(),
                        AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig().getUrl(),
                        AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig().getNeedLogin(),
                        AppConfig.sEventAdvLocationsBean.getBoardGiftCardAdvConfig().getBgImg(), mPageParamBean);
            } else {
                mActGamePageContent.setVisibility(View.GONE);
            }
            if (AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig() != null
                    && AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig().getIsShow() == 1) {
                CommonUtil.buildActivityView(mActCardContent,
                        AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig().getTitle(),
                        AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig().getHelpUrl(),
                        getActivity(),
                        AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig().getUrl(),
                        AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig().getNeedLogin(),
                        AppConfig.sEventAdvLocationsBean.getBoardIdolAdvConfig().getBgImg(), mPageParamBean);
            } else {
                mActCardContent.setVisibility(View.GONE);
            }

            // The nested adapter is cleared before adding, so repeated binds don't duplicate
            // cards.
            if (mPageCardAdapter != null && mBoxPageView != null) {
                if (mPageCardData != null && mPageCardData.getData() != null && mPageCardData.getData().size() > 0) {
                    mBoxPageView.setVisibility(View.VISIBLE);
                    mBoxPageHeader.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                    mPageCardAdapter.clearData();
                    mPageCardAdapter.addData(mPageCardData.getData());
                } else {
                    mBoxPageView.setVisibility(View.GONE);
                    mBoxPageHeader.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                }
            }

            // The role-card section shows only when the stored role list has at least one entry;
            // otherwise its heading, list and divider are hidden.
            if (mRoleCardListBean != null
                    && mRoleCardListBean.getData() != null
                    && mRoleCardListBean.getData().getUserGameRoleList() != null
                    && mRoleCardListBean.getData().getUserGameRoleList().size() > 0) {
                mCardView.setVisibility(View.VISIBLE);
                mCardHeader.setVisibility(View.VISIBLE);
                mLine1.setVisibility(View.VISIBLE);
                mCardAdapter.clearData();
                mCardAdapter.addData(mRoleCardListBean.getData().getUserGameRoleList());
            } else {
                mCardView.setVisibility(View.GONE);
                mCardHeader.setVisibility(View.GONE);
                mLine1.setVisibility(View.GONE);
            }

            if (mDataList != null && mDataList.size() > 0) {
                mAvatarView.setVisibility(View.VISIBLE);
            } else {
                mAvatarView.setVisibility(View.GONE);
            }

            // The avatar adapter is cleared and refilled even when the section is hidden, so it
            // always matches mDataList.
            mAvatarAdapter.clearData();
            if (mDataList != null) {
                mAvatarAdapter.addData(mDataList);
            }
            if (AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig() != null
                    && AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig().getIsShow() == 1) {
                CommonUtil.buildActivityView(mActAvatarContent,
                        AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig().getTitle(),
                        AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig().getHelpUrl(),
                        getActivity(),
                        AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig().getUrl(),
                        AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig().getNeedLogin(),
                        AppConfig.sEventAdvLocationsBean.getBoardAttachmentAdvConfig().getBgImg(), mPageParamBean);
            } else {
                mActAvatarContent.setVisibility(View.GONE);
            }
        }

        /**
         * Horizontal page-card list; every view type builds a PersonPageCardItem in code instead
         * of inflating a layout.
         */
        class PageCardAdapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean> {

            public PageCardAdapter(Context context) {
                super(context);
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
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                // The size check skips positions that have no data behind them.
                if (holder instanceof PageCardItemViewHolder &&
                        mAdapterData.size() > position) {
                    ((PageCardItemViewHolder) holder).bindView(mAdapterData.get(position), position);
                }
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseRecyclerViewHolder holder = null;
                View view;
                switch (viewType) {
                    case TYPE_ITEM:
                        view = new PersonPageCardItem(getActivity(), 0);
                        holder = new PageCardItemViewHolder(view);
                        break;
                    default:
                        view = new PersonPageCardItem(getActivity(), 0);
                        holder = new PageCardItemViewHolder(view);
                        break;
                }
                return holder;
            }
        }

        class PageCardItemViewHolder extends BaseRecyclerViewHolder {

            View mView;

            public PageCardItemViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
            }

            /**
             * Gives each card fresh layout params, with 5 sp on each side widened to 12 sp at the
             * list's outer ends. For example, with three cards position 0 gets 12/5, position 1
             * gets 5/5 and position 2 gets 5/12, while a single card gets 12 on both sides.
             */
            public void bindView(PersonBoxBean.DataBean dataBean, int position) {
                ViewGroup.MarginLayoutParams marginLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                marginLayoutParams.leftMargin = CommonUtil.sp2px(getContext(), 5);
                marginLayoutParams.rightMargin = CommonUtil.sp2px(getContext(), 5);
                if (position == 0) {
                    marginLayoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                }
                if (position == mPageCardAdapter.getItemCount() - 1) {
                    marginLayoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                }
                mView.setLayoutParams(marginLayoutParams);
                ((PersonPageCardItem) mView).bindData(BoxAllFragment.this, dataBean);
                ((PersonPageCardItem) mView).setFromPageParamInfo(mPageParamBean);
            }
        }

        /**
         * Horizontal role-card list inflated from person_gui_card_item, bound with the same size
         * guard as the page-card list.
         */
        class CardAdapter extends BasePageRecyclerViewAdapter<RoleCardListBean.DataBean.UserGameRoleListBean> {

            public CardAdapter(Context context) {
                super(context);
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
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                if (holder instanceof CardItemViewHolder &&
                        mAdapterData.size() > position) {
                    ((CardItemViewHolder) holder).bindView(mAdapterData.get(position), position);
                }
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseRecyclerViewHolder holder = null;
                View view;
                switch (viewType) {
                    case TYPE_ITEM:
                        view = mInflater.inflate(R.layout.person_gui_card_item,
                                parent, false);
                        holder = new CardItemViewHolder(view);
                        break;
                    default:
                        view = mInflater.inflate(R.layout.person_gui_card_item,
                                parent, false);
                        holder = new CardItemViewHolder(view);
                        break;
                }
                return holder;
            }
        }

        class CardItemViewHolder extends BaseRecyclerViewHolder {

            View mItem;
            RoleCardView mCardImage;

            public CardItemViewHolder(View itemView) {
                super(itemView);
                mCardImage = itemView.findViewById(R.id.card_img);
                mItem = itemView;
            }

            /**
             * mView here is the enclosing row's view. Margins are set on the card image, not on
             * the item itself.
             */
            public void bindView(RoleCardListBean.DataBean.UserGameRoleListBean bean, final int pos) {
                if (!isAdded() || bean == null || mView == null) {
                    return;
                }
                mCardImage.bindView(bean.getPainting(), bean.getDecoration(), bean.getDecorationMoving(),
                        bean.getIsPopular());
                // The end check sits in an else branch, so a lone card gets 12 sp on the left and
                // 5 on the right; with more cards, the last one gets 12 on the right.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCardImage.getLayoutParams();
                mItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCardAdapter != null) {
                            // A tap opens CardDialog on the whole role list, starting at this
                            // card's index.
                            mCardDialog = new CardDialog(getActivity(), mCardAdapter.getData(), pos);
                            mCardDialog.show();
                        }
                    }
                });
                if (params != null) {
                    params.leftMargin = CommonUtil.sp2px(getContext(), 5);
                    params.rightMargin = CommonUtil.sp2px(getContext(), 5);
                    if (pos == 0) {
                        params.leftMargin = CommonUtil.sp2px(getContext(), 12);
                    } else if (pos == mCardAdapter.getDataSize() - 1) {
                        params.rightMargin = CommonUtil.sp2px(getContext(), 12);
                    }
                    mCardImage.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Badge tiles in the header. The count is capped at five and taken from mBadgeDataList, the
     * same list HeaderViewHolder adds to this adapter.
     */
    class BadgeAdapter extends BasePageRecyclerViewAdapter<BadgeItemBean> {

        public BadgeAdapter(Context context) {
            super(context);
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
            // Advances the offset by the limit and requests the next slice of badges.
            mOffset += mLimit;
            loadBadgeList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof BadgeViewHolder) {
                BadgeItemBean bean = mAdapterData.get(position);
                ((BadgeViewHolder) holder).bindView(bean, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view;
            view = mInflater.inflate(R.layout.box_page_badge_item_layout,
                    parent, false);
            holder = new BadgeViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            // For example, 8 badges give 5 tiles, while 3 badges give 3.
            if (mBadgeDataList.size() < 5) {
                return mBadgeDataList.size();
            }
            return 5;
        }
    }

    /**
     * Avatar tiles in the item row, capped at five and counted from mDataList, the list
     * ItemViewHolder adds to this adapter.
     */
    class AvatarAdapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean.ListBean> {

        public AvatarAdapter(Context context) {
            super(context);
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
            // Advances the offset by the limit and requests the next slice of attachments.
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof AvatarViewHolder) {
                AvatarEquipListBean.DataBean.ListBean bean = mAdapterData.get(position);
                ((AvatarViewHolder) holder).bindView(bean, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view;
            view = mInflater.inflate(R.layout.avatar_equip_item_layout,
                    parent, false);
            holder = new AvatarViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            // Caps the count at five; comparing with <= 5 or < 5 gives the same result here.
            if (mDataList.size() <= 5) {
                return mDataList.size();
            }
            return 5;
        }
    }

    /**
     * mAvatarAdapter here is a fresh adapter per holder, used only for getItemCount. That count
     * reads the fragment's mDataList, so the last-tile check still uses the shared list size.
     */
    class AvatarViewHolder extends BaseRecyclerViewHolder {

        private View mView;
        private TextView mTitle;
        private UserIconView mImg;
        AvatarAdapter mAvatarAdapter = new AvatarAdapter(getContext());

        public AvatarViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.topic_img);
            mTitle = itemView.findViewById(R.id.title);
            mView = itemView;
        }

        public void bindView(final AvatarEquipListBean.DataBean.ListBean dataBean, final int pos) {
            if (dataBean == null || mView == null || getContext() == null || !isAdded() || mAvatarAdapter == null) {
                return;
            }
            // Margins are reset to 0 on every bind because holders are recycled; only the first
            // and last tiles get 12 sp.
            ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (marginLayoutParams != null) {
                marginLayoutParams.leftMargin = CommonUtil.sp2px(getContext(), 0);
                marginLayoutParams.rightMargin = CommonUtil.sp2px(getContext(), 0);
                if (pos == 0) {
                    marginLayoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                }
                if (pos == mAvatarAdapter.getItemCount() - 1) {
                    marginLayoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                }
                mView.setLayoutParams(marginLayoutParams);
            }
            mTitle.setText(dataBean.getName());
            mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Draws the attachment image through UserIconView, passing the app's default user icon
            // constant along with the url.
            mImg.bindView(1, BoxAllFragment.this, AppConfig.DEFAULT_USER_ICON_NEW, dataBean.getUrl(), 0);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click posts section code 4 together with this attachment.
                    EventBus.getDefault().post(new MyBoxPosChangeEvent(4, dataBean));
                }
            });
        }
    }

    /**
     * Badge tile. Like AvatarViewHolder, it holds its own BadgeAdapter whose count reads
     * mBadgeDataList, so its last-tile check matches the shared list.
     */
    class BadgeViewHolder extends BaseRecyclerViewHolder {

        private ImageView mBadgeImg;
        private TextView mBadgeName;
        BadgeAdapter mBadgeAdapter = new BadgeAdapter(getContext());
        private View mView;

        public BadgeViewHolder(View itemView) {
            super(itemView);
            mBadgeImg = itemView.findViewById(R.id.badge_img);
            mBadgeName = itemView.findViewById(R.id.badge_name);
            mView = itemView;
        }

        public void bindView(final BadgeItemBean dataBean, final int position) {
            if (dataBean == null || mView == null || getContext() == null || !isAdded() || mBadgeAdapter == null) {
                return;
            }
            // Inner gaps are 6 sp on each side, and the first and last tiles get 7 sp on their
            // outer side.
            ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (marginLayoutParams != null) {
                marginLayoutParams.leftMargin = CommonUtil.sp2px(getContext(), 6);
                marginLayoutParams.rightMargin = CommonUtil.sp2px(getContext(), 6);
                if (position == 0) {
                    marginLayoutParams.leftMargin = CommonUtil.sp2px(getContext(), 7);
                }
                if (position == mBadgeAdapter.getItemCount() - 1) {
                    marginLayoutParams.rightMargin = CommonUtil.sp2px(getContext(), 7);
                }
                mView.setLayoutParams(marginLayoutParams);
            }
            ImageLoadManager.getInstance().loadOriImg(BoxAllFragment.this, dataBean.getIconUrl(), mBadgeImg);
            mBadgeName.setText(dataBean.getName());
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the large badge dialog on a one-item list, so it shows only the tapped
                    // badge.
                    List<BadgeItemBean> dataBeanList = new ArrayList<>();
                    dataBeanList.add(dataBean);
                    BigBadgeDialog bigBadgeDialog = new BigBadgeDialog(getActivity(), dataBeanList, 0, mPageParamBean);
                    bigBadgeDialog.show();
                }
            });
        }
    }

    /**
     * Unopened-bag tiles. Binding reads mNoOpenBagBean's list by position rather than the
     * adapter's own data; HeaderViewHolder fills the adapter from that same list.
     */
    class BagAdapter extends BasePageRecyclerViewAdapter<NoOpenBagBean.DataBean> {

        public BagAdapter(Context context) {
            super(context);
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception, such as one from a null list or a missing index, is swallowed and
            // leaves the tile unbound.
            try {
                if (holder instanceof BagItemViewHolder) {
                    ((BagItemViewHolder) holder).bindView(mNoOpenBagBean.getData().get(position));
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view;
            view = mInflater.inflate(R.layout.mine_bag_item,
                    parent, false);
            holder = new BagItemViewHolder(view);
            return holder;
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
            if (dataBean != null && mGameImage != null) {
                //游戏头像
                ImageLoadManager.getInstance().loadGameBoxImg(BoxAllFragment.this, dataBean.getId(),
                        dataBean.getGameId(), mGameImage, dataBean.getCover());
                mGameName.setText(dataBean.getName());
                mTagNum.setText(String.valueOf(dataBean.getAmount()));
                // The text size is applied in pixels, converted from 11 by sp2pxWZ.
                mTagNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        CommonUtil.sp2pxWZ(getActivity(), 11));
                // The tag width grows with the number of digits. Over 999 it shows 999+ at 32 sp,
                // from 100 to 999 the number at 25 sp, and anything smaller at 16 sp with the
                // tags_more background. For example, 1500 shows 999+, 150 shows 150 on the wider
                // tag, and 5 gets the narrow tag.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTag.getLayoutParams();
                if (dataBean.getAmount() > 999) {
                    mTagNum.setText("999+");
                    if (layoutParams != null) {
                        layoutParams.width = CommonUtil.sp2px(getActivity(), 32);
                        mTag.setLayoutParams(layoutParams);
                        mTag.setBackgroundResource(R.drawable.number_tag);
                    }
                } else if (dataBean.getAmount() > 99) {
                    if (layoutParams != null) {
                        layoutParams.width = CommonUtil.sp2px(getActivity(), 25);
                        mTag.setLayoutParams(layoutParams);
                        mTag.setBackgroundResource(R.drawable.number_tag);
                    }
                } else {
                    if (layoutParams != null) {
                        layoutParams.width = CommonUtil.sp2px(getActivity(), 16);
                        mTag.setLayoutParams(layoutParams);
                        mTag.setBackgroundResource(R.drawable.tags_more);
                    }
                }
                // An amount of zero or less hides the tag.
                if (dataBean.getAmount() >= 1) {
                    mTag.setVisibility(View.VISIBLE);
                } else {
                    mTag.setVisibility(View.GONE);
                }
            }
            // The click listener is set even for a null bean; the guard inside then does nothing.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean == null || mOpenBoxUtil == null || !isAdded() || isDetached()) {
                        return;
                    }
                    // Opens this bag through OpenBoxUtil using its bag id and game id.
                    mOpenBoxUtil.openGitBox(null, dataBean.getId(), dataBean.getGameId());
                }
            });
        }
    }

    /**
     * Header holding three horizontal sections (unopened bags, equipped card slots and badges)
     * plus a badge banner and a divider line.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        TextView mFuDaiText;
        MyHRecyclerView mBagRecyclerView;
        View mConfigLayout;
        View line;
        View mBagView;
        TextView mConfigText;
        MyHRecyclerView mConfigRecyclerView;
        View mBadgeView;
        MyHRecyclerView mBadgeRecyclerView;
        TextView mBadgeText;
        TextView mBadgeNum;
        View mMore;
        LinearLayout mActBadgeContent;
        View mView;

        WrapContentLinearLayoutManager mBagLinearLayoutManager;
        BagAdapter mBagAdapter;
        WrapContentLinearLayoutManager mConfigLinearLayoutManager;
        ConfigAdapter mConfigAdapter;
        WrapContentLinearLayoutManager mBadgeLayoutManager;
        BadgeAdapter mBadgeAdapter;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mFuDaiText = itemView.findViewById(R.id.fudai_text);
            mBagRecyclerView = itemView.findViewById(R.id.bag_recycler);
            mConfigLayout = itemView.findViewById(R.id.config_text_layout);
            line = itemView.findViewById(R.id.line_w);
            mBagView = itemView.findViewById(R.id.my_bag_layout);
            mConfigText = itemView.findViewById(R.id.config_text);
            mConfigRecyclerView = itemView.findViewById(R.id.config_recycler);
            mBadgeView = itemView.findViewById(R.id.my_badge_layout);
            mBadgeRecyclerView = itemView.findViewById(R.id.badge_recycler);
            mBadgeText = itemView.findViewById(R.id.badge_text);
            mBadgeNum = itemView.findViewById(R.id.badge_num);
            mMore = itemView.findViewById(R.id.more_badge);
            mActBadgeContent = itemView.findViewById(R.id.act_badge_content);

            CommonUtil.boldText(mFuDaiText);
            CommonUtil.boldText(mConfigText);
            CommonUtil.boldText(mBadgeText);
            mBagLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mBagLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBagRecyclerView.setLayoutManager(mBagLinearLayoutManager);
            mBagAdapter = new BagAdapter(getActivity());
            mBagRecyclerView.setAdapter(mBagAdapter);
            // Each horizontal list in the header gets the swipe layout as its nest parent.
            mBagRecyclerView.setNestParent(mSwipeRefreshLayout);
            mConfigLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mConfigLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mConfigRecyclerView.setLayoutManager(mConfigLinearLayoutManager);
            mConfigAdapter = new ConfigAdapter(getActivity());
            mConfigRecyclerView.setAdapter(mConfigAdapter);
            mConfigRecyclerView.setNestParent(mSwipeRefreshLayout);
            mBadgeLayoutManager = new WrapContentLinearLayoutManager(getContext());
            mBadgeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBadgeRecyclerView.setLayoutManager(mBadgeLayoutManager);
            mBadgeAdapter = new BadgeAdapter(getActivity());
            mBadgeRecyclerView.setAdapter(mBadgeAdapter);
            mBadgeRecyclerView.setNestParent(mSwipeRefreshLayout);
            // The more-badges link posts section code 1.
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MyBoxPosChangeEvent(1));
                }
            });
        }

        /**
         * Rebinds all three sections from the fragment's fields, clearing each nested adapter
         * first so repeated binds don't stack items.
         */
        public void bindView() {
            if (mNoOpenBagBean != null && mNoOpenBagBean.getData() != null && mNoOpenBagBean.getData().size() > 0) {
                mBagView.setVisibility(View.VISIBLE);
            } else {
                mBagView.setVisibility(View.GONE);
            }
            if (mBadgeDataList != null && mBadgeDataList.size() > 0) {
                mBadgeView.setVisibility(View.VISIBLE);
            } else {
                mBadgeView.setVisibility(View.GONE);
            }
            mBagAdapter.clearData();
            mConfigAdapter.clearData();
            mBadgeAdapter.clearData();
            if (mBadgeDataList != null) {
                // The badge count shows the full list size, not the at most five tiles displayed.
                if (getHidden(1) == 1) {
                    CommonUtil.setHiddenName("(" + mBadgeDataList.size() + ")",
                            getActivity(), mBadgeNum);
                } else {
                    mBadgeNum.setText("(" + mBadgeDataList.size() + ")");
                }
            }
            if (AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig() != null
                    && AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig().getIsShow() == 1) {
                CommonUtil.buildActivityView(mActBadgeContent,
                        AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig().getTitle(),
                        AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig().getHelpUrl(),
                        getActivity(),
                        AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig().getUrl(),
                        AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig().getNeedLogin(),
                        AppConfig.sEventAdvLocationsBean.getBoardBadgeAdvConfig().getBgImg(), mPageParamBean);
            } else {
                mActBadgeContent.setVisibility(View.GONE);
            }


            // Null beans are replaced in the fragment fields, not just locally. Bags get an empty
            // NoOpenBagBean, and config gets one with no cards and zero lockers, so ConfigAdapter
            // shows no slots until the next successful load.
            if (mNoOpenBagBean == null) {
                mNoOpenBagBean = new NoOpenBagBean();
            }
            if (mCardConfigBean == null) {
                mCardConfigBean = new CardConfigBean.DataBean();
                mCardConfigBean.setCards(new ArrayList<CardConfigBean.DataBean.CardsBean>());
                mCardConfigBean.setLockerSize(0);
            }

            if (mNoOpenBagBean != null) {
                mBagAdapter.addData(mNoOpenBagBean.getData());
            }
            if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                mConfigAdapter.addData(mCardConfigBean.getCards());
            }
            // The more link shows only when there is at least one badge.
            if (mBadgeDataList != null) {
                mBadgeAdapter.addData(mBadgeDataList);
                if (mBadgeDataList.size() <= 0) {
                    mMore.setVisibility(View.GONE);
                } else {
                    mMore.setVisibility(View.VISIBLE);
                }
            }

            // The divider shows when any of page cards, bags, avatars or badges has data; role
            // cards aren't taken into account.
            if ((mPageCardData != null && mPageCardData.getData() != null && mPageCardData.getData().size() > 0)
                    || (mNoOpenBagBean != null && mNoOpenBagBean.getData() != null && mNoOpenBagBean.getData().size() > 0)
                    || (mDataList != null && mDataList.size() > 0)
                    || (mBadgeDataList != null && mBadgeDataList.size() > 0)) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Equipped card slots. The count is the configured locker size, or 3 when there is no config
     * at all; each slot looks up its own card by order id.
     */
    class ConfigAdapter extends BasePageRecyclerViewAdapter<CardConfigBean.DataBean.CardsBean> {

        public ConfigAdapter(Context context) {
            super(context);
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The bean argument passed here is null; ConfigItemViewHolder finds the slot's card
            // itself.
            if (holder instanceof ConfigItemViewHolder) {
                ((ConfigItemViewHolder) holder).bindView(null, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view;
            view = mInflater.inflate(R.layout.mine_config_item,
                    parent, false);
            holder = new ConfigItemViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            if (mCardConfigBean != null) {
                return mCardConfigBean.getLockerSize();
            } else {
                return 3;
            }
        }
    }

    class ConfigItemViewHolder extends BaseRecyclerViewHolder {

        private PageCardView mPageCardView;

        public ConfigItemViewHolder(View itemView) {
            super(itemView);
            mPageCardView = (PageCardView) itemView;
        }

        /**
         * Finds the card whose order id is pos + 1; if several share it, the last match wins. For
         * example, lockerSize 4 with cards at order ids 1 and 3 fills slots 0 and 2, while slots 1
         * and 3 show the empty config view.
         */
        public void bindView(final CardConfigBean.DataBean.CardsBean bean, final int pos) {
            CardConfigBean.DataBean.CardsBean data = null;
            if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                for (CardConfigBean.DataBean.CardsBean item : mCardConfigBean.getCards()) {
                    if (item != null && item.getOrderId() == pos + 1) {
                        data = item;
                    }
                }

                if (mPageCardView != null) {
                    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) mPageCardView.getLayoutParams();
                    if (params != null) {
                        // Only the last slot gets a 12 sp right margin; the others get 0.
                        if (pos == mCardConfigBean.getLockerSize() - 1) {
                            params.rightMargin = CommonUtil.sp2px(getContext(), 12);
                        } else {
                            params.rightMargin = CommonUtil.sp2px(getContext(), 0);
                        }
                        mPageCardView.setLayoutParams(params);
                    }
                }
            }

            // Tapping a filled slot calls equipBadge with that card's id and order id.
            if (data != null && mPageCardView != null) {
                final int id = data.getId();
                final int orderId = data.getOrderId();
                mPageCardView.bindPage(BoxAllFragment.this, data.getIconUrl(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        equipBadge(id, orderId);
                    }
                });
            } else if (mPageCardView != null) {
                // Tapping an empty slot opens CommonBadgeListFragment for order id pos + 1,
                // carrying the page descriptor.
                mPageCardView.bindConfigView();
                mPageCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new CommonBadgeListFragment(1, pos + 1);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(),
                                fragment);
                    }
                });
            }
        }
    }

    /**
     * Bottom action sheet for a configured card with view, edit, delete and cancel actions, each
     * of which first dismisses mPopView. The handlers read clickBean and clickPos at click time.
     */
    class BottomPopView extends LinearLayout {

        private View mTitle;
        private View mShow;
        private View mEdit;
        private View mDel;
        private View mCancel;
        private Context mContext;
        private int mPos;
        private long mLastSend1 = 0;

        public BottomPopView(Context context, final CardConfigBean.DataBean.CardsBean bean) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.edit_card_config_pop_layout, this);
            mTitle = findViewById(R.id.title);
            mShow = findViewById(R.id.chakan);
            mEdit = findViewById(R.id.edit);
            mDel = findViewById(R.id.del);
            mCancel = findViewById(R.id.cancel_share);
            mContext = context;

            // View finds clickBean's index in the config card list by id and opens the big-picture
            // viewer on mPicList at that index. When no card matches, mPos keeps its previous
            // value, which starts at 0.
            mShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                    if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                        for (int i = 0; i < mCardConfigBean.getCards().size(); i++) {
                            CardConfigBean.DataBean.CardsBean item = mCardConfigBean.getCards().get(i);
                            if (item != null && clickBean != null && item.getId() == clickBean.getId()) {
                                mPos = i;
                                break;
                            }
                        }
                    }
                    A13FragmentManager.getInstance().openBigPicActivity(getActivity(), v, mPicList, mPos);
                }
            });
            // Edit opens MyTotalCardFragment with the whole config, the clicked card's id (-1 when
            // there is none) and its slot position.
            mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                    int cardId = -1;
                    if (clickBean != null) {
                        cardId = clickBean.getId();
                    }
                    BaseFragment fragment = new MyTotalCardFragment(mCardConfigBean, cardId, clickPos);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(),
                            fragment);
                }
            });
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                }
            });
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Satisfies HeaderScrollHelper.ScrollableContainer by handing back the main vertical list.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
}
