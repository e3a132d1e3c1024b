/*
 * Shows a signed-in creator's per-game income in a paged RecyclerView with a summary header, plus
 * a banner and, when there are no games, a stack of guide images. loadData fetches the first page.
 * Its response fills mDataBean for the header and feeds rows to the base class through
 * dataArrived. It then calls loadActivity, which fetches banner data and posts bindViewType to
 * mHandler so the layout is rearranged on the main thread. Later pages are requested when the
 * loading row is bound, which advances mOffset by mLimit. mHadGame, set by bindViewType, steers
 * doAdShow, which starts or stops banner autoplay, and the EventBus registration made in
 * initRecyclerView is undone in onDestroyView.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameIncomeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.A13CommonDialog;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.MyNestedScrollView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pages are typed by GameIncomeListBean; the adapter puts a header at row 0, so data rows sit one
 * position lower than their list index.
 */
public class GameIncomeFragment extends BasePageRecyclerViewFragment<GameIncomeBean.DataBean.GameIncomeListBean>{

    @BindView(R.id.list_view)
    LinearLayout mListLayout;
    @BindView(R.id.ad_layout)
    BannerLayout mAdLayout;
    /**
     * Last banner response, kept so bindViewType can rebind it; it stays unchanged when a request
     * fails or is skipped in teen mode.
     */
    private BannerBean mBannerBean;
    /**
     * Latest delayed reload posted by onRefresh, held so onDestroyView can cancel it.
     */
    private Runnable mReloadRunnable;
    @BindView(R.id.top_more)
    View mTopMore;
    /**
     * Set in initRecyclerView; login events arriving within two seconds of it are ignored.
     */
    private long mStartTime;
    /**
     * Summary data taken from the first page only (mOffset 0); it drives both the header values
     * and hasHeader.
     */
    private GameIncomeBean.DataBean mDataBean;
    @BindView(R.id.scroll_layout)
    MyNestedScrollView mScrollLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private int mShowPosition = 0;
    /**
     * 1 when the first page had at least one game, 0 otherwise; set by bindViewType and read by
     * doAdShow.
     */
    private int mHadGame = 0;
    public static final String CONTRACT_URL = "http://avg.example/cp/contractApplication";

    @SuppressLint("ValidFragment")
    public GameIncomeFragment() {
    }

    /**
     * Shows the banner only when the data has at least one entry and mAdLayout is bound, otherwise
     * hides it. Clicks are checked against the captured list's size, so an out-of-range position
     * opens nothing.
     */
    private void bindBannerActivity(final BannerBean bannerBean) {
        if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().size() > 0 && mAdLayout != null) {
            final List<BannerBean.DataBean> list = bannerBean.getData();
            mAdLayout.setVisibility(View.VISIBLE);
            mAdLayout.setPageParamBean(mPageParamBean);
            mAdLayout.setRound();
            mAdLayout.setViewUrls(this, list, 4, null);
            mAdLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // With no network connection a toast is shown and no URL is opened.
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    if (list != null && list.size() > position && list.get(position) != null) {
                        String url = list.get(position).getUrl();
                        // A copy is used so the per-click ad fields do not leak into the shared
                        // mPageParamBean used by other clicks and rows.
                        PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                        pageParamBean.setPageDetailLocationName(list.get(position).getBoardName());
                        pageParamBean.setFromAdName(list.get(position).getPhotoName());
                        pageParamBean.setPhotoName(list.get(position).getPhotoName());
                        pageParamBean.setIsAdPage(1);
                        if (!TextUtils.isEmpty(url)) {
                            CommonUtil.openUrl(getActivity(), url, list.get(position).getUrlType(), pageParamBean);
                        }
                    }
                }
            });
            // Reports the first display right after binding, so doAdShow runs with isFirst true.
            doAdShow(true);
        } else {
            mAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rearranges the page for one of two modes. hasGame 1 pins the scroll layout to the parent
     * bottom and puts 15sp below the banner. hasGame 0 drops that rule, places the scroll layout
     * 100sp from the top, gives the banner a 17sp top margin and appends guide images. Any
     * exception is caught and ignored, so a failure midway leaves the layout partly updated.
     */
    private void bindViewType(int hasGame) {
        try {
            if (hasGame == 0) {
                mTopMore.setVisibility(View.GONE);
            } else {
                mTopMore.setVisibility(View.VISIBLE);
            }
            // Stored before the banner is bound because bindBannerActivity calls doAdShow, which
            // branches on mHadGame.
            mHadGame = hasGame;
            bindBannerActivity(mBannerBean);
            RelativeLayout.LayoutParams scrollMl = (RelativeLayout.LayoutParams) mScrollLayout.getLayoutParams();
            LinearLayout.LayoutParams adMl = (LinearLayout.LayoutParams) mAdLayout.getLayoutParams();
            if (hasGame == 1) {
                scrollMl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mScrollLayout.setLayoutParams(scrollMl);
                adMl.topMargin = 0;
                adMl.bottomMargin = CommonUtil.sp2px(getActivity(), 15);
                mAdLayout.setLayoutParams(adMl);
                if (mListLayout != null) {
                    // Walks backward from the last child down to index 1, so the first child stays
                    // and each removal does not shift indices still to be visited. This also
                    // clears guide images from an earlier call, so repeated calls do not stack
                    // them.
                    for (int k = mListLayout.getChildCount() - 1; k >= 1 ; k--) {
                        View view = mListLayout.getChildAt(k);
                        if (view != null) {
                            mListLayout.removeView(view);
                        }
                    }
                }
            } else {
                scrollMl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                scrollMl.topMargin = CommonUtil.sp2px(getActivity(), 100);
                scrollMl.bottomMargin = CommonUtil.sp2px(getActivity(), 0);
                mScrollLayout.setLayoutParams(scrollMl);
                adMl.topMargin = CommonUtil.sp2px(getActivity(), 17);
                adMl.bottomMargin = CommonUtil.sp2px(getActivity(), 0);
                mAdLayout.setLayoutParams(adMl);
                if (mListLayout != null) {
                    for (int k = mListLayout.getChildCount() - 1; k >= 1 ; k--) {
                        View view = mListLayout.getChildAt(k);
                        if (view != null) {
                            mListLayout.removeView(view);
                        }
                    }
                }
                // guide images income_guide_1..4 are added below the banner
                for(int i=1;i<5;i++) {
                    // Adds four images, i from 1 to 4. Images 1 to 3 are square, with a height
                    // equal to A13LogManager.mWidth. Image 4 is 134/750 of that width: a width of
                    // 1080 gives 1080*134/750 = 192.96, truncated to 192.
                    ImageView iv = new ImageView(getActivity());
                    int lastWidth = A13LogManager.mWidth;
                    if(i==4){
                        int height = (int)(lastWidth*134f/750f);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                        iv.setLayoutParams(layoutParams);
                    }else{
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lastWidth);
                        // Only the first image is clickable; it opens CONTRACT_URL with url type 0
                        // and alone gets a 12sp top margin.
                        if(i==1){
                            layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 12);
                            iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtil.openUrl(getActivity(), CONTRACT_URL, 0, mPageParamBean);
                                }
                            });
                        }
                        iv.setLayoutParams(layoutParams);
                    }
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mListLayout.addView(iv);
                    // The drawable id is looked up by name through reflection on R.drawable. If a
                    // field is missing, getDeclaredField throws and the catch below swallows it.
                    // The ImageView already added then stays blank, and the remaining images are
                    // not added.
                    Class<R.drawable> cls = R.drawable.class;
                    Field field = cls.getDeclaredField("income_guide_" + i);
                    int resId = field.getInt(R.drawable.class);
                    ImageLoadManager.getInstance().loadResId(this, resId, iv);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fetches banner data for the mode in type, then rebinds the layout on the main thread via
     * mHandler; nothing is rebound if mHandler is null or the request fails.
     */
    private void loadActivity(final int type){
        // With teen status above zero no request is sent. The layout is rebound with whatever
        // mBannerBean already holds, which may be null, in which case bindBannerActivity hides the
        // banner.
        if (AVG.sTeenStatus > 0) {
            if (mHandler!=null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindViewType(type);
                    }
                });
            }
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        // The slideshow location id differs by mode: one value for the no-game layout, another
        // when type is 1.
        String id = "15";
        if(type==1){
            id = "16";
        }
        String url = "http://avg.example/avg-portal-api/slideshow/location/" + id;
        OkHttpManager.getInstance().getAsyn(url, paramMap, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean response) {
                mBannerBean = response;
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            bindViewType(type);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * Left empty; initRecyclerView passes the bound mSwipeRefreshLayout to initSwipeRefreshLayout
     * instead.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Row for one game; the position it receives has already been adjusted for the header.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        TextView mGameName;
        TextView mInCome;
        TextView mNewPlayer;
        TextView mPlayer;
        TextView mUpdateText;
        View mListBottom;
        RoundImageView mGameImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mUpdateText = (TextView)itemView.findViewById(R.id.update_text);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mInCome = (TextView)itemView.findViewById(R.id.income);
            mNewPlayer = (TextView)itemView.findViewById(R.id.new_player);
            mPlayer = (TextView)itemView.findViewById(R.id.player);
        }

        /**
         * Fills one game row; a null bean leaves the recycled views showing the previous row's
         * contents.
         */
        public void bindView(final GameIncomeBean.DataBean.GameIncomeListBean dataBean, final int position) {
            if(dataBean!=null){
                // Shows the bottom strip on the last data row. With a header and three data rows
                // the item count is 4, and index 2 gives 2+2 = 4.
                if(mAdapter!=null && mAdapter.getItemCount()==position+2){
                    mListBottom.setVisibility(View.VISIBLE);
                }else{
                    mListBottom.setVisibility(View.GONE);
                }
                String lastUpdate = CommonUtil.longTimeToYear(dataBean.getLastOnlineTime());
                StringBuilder updateText = new StringBuilder(lastUpdate + " 更新");
                // Finished games show the finish label instead of the date-based update text.
                if (dataBean.getIsFinish() == 1) {
                    updateText = new StringBuilder("完结");
                }
                mUpdateText.setText(updateText);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mUpdateText.getLayoutParams();
                // A discount name overrides the update or finish text and switches to the discount
                // background, 11sp text and a fixed 16sp height. Otherwise the row gets 9.6sp text
                // on the update background with wrap-content height. Both branches set every
                // property, so a recycled row does not keep the other style.
                if(!TextUtils.isEmpty(dataBean.getDiscountName())){
                    mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                    mUpdateText.setText(dataBean.getDiscountName());
                    mUpdateText.setTextSize(11f);
                    layoutParams.height = CommonUtil.sp2px(getActivity(), 16);
                }else{
                    mUpdateText.setTextSize(9.6f);
                    mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }
                mUpdateText.setLayoutParams(layoutParams);
                String url;
                // The animated cover is used only when one exists and AppConfig.sUseCoverGif is
                // on; otherwise the static cover is used.
                if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    url = dataBean.getCoverGif();
                } else {
                    url = dataBean.getCover();
                }
                ImageLoadManager.getInstance().loadGameCover(1, GameIncomeFragment.this, url, mGameImage);
                if(dataBean.getYdayIncome()!=null){
                    // A trailing .0 is dropped, so a value rendering as 12.0 shows as 12. A null
                    // value shows a dash, as do the two player counts below.
                    String text = String.valueOf(dataBean.getYdayIncome());
                    if (text.endsWith(".0")) {
                        text = text.replace(".0", "");
                    } else if (text.endsWith(".00")) {
                        text = text.replace(".00", "");
                    }
                    mInCome.setText(text);
                }else{
                    mInCome.setText("-");
                }
                if(dataBean.getyDayNewPlayUserCount()!=null){
                    mNewPlayer.setText(CommonUtil.buildNum(dataBean.getyDayNewPlayUserCount()));
                }else{
                    mNewPlayer.setText("-");
                }
                if(dataBean.getyDayPlayUserCount()!=null){
                    mPlayer.setText(CommonUtil.buildNum(dataBean.getyDayPlayUserCount()));
                }else{
                    mPlayer.setText("-");
                }
                mGameName.setText(dataBean.getGameName());
                // Clicking the row opens the game detail page for this id and name, carrying this
                // page's tracking parameters.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment gameFragment = new GameDetailFragment(dataBean.getId(), dataBean.getGameName());
                        gameFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), gameFragment);
                    }
                });
                mListBottom.setOnClickListener(null);
            }
        }
    }

    /**
     * Header row showing totals from mDataBean; its click handlers are set once in the constructor
     * because they do not depend on bound data.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        TextView yIncome;
        TextView yPlayer;
        TextView yNew;
        TextView allIncome;
        ImageView yIncomeTip;
        TextView signContract;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            yIncome = (TextView) itemView.findViewById(R.id.y_income);
            allIncome = (TextView) itemView.findViewById(R.id.all_income);
            yPlayer = (TextView)itemView.findViewById(R.id.y_player);
            yNew = (TextView)itemView.findViewById(R.id.y_new);
            yIncomeTip = (ImageView)itemView.findViewById(R.id.y_income_tips);
            signContract = (TextView) itemView.findViewById(R.id.sign_contract);

            CommonUtil.boldText(yIncome);
            CommonUtil.setGradientBackground(signContract, getActivity(), 20, "#FFFFFF");

            yIncomeTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An info dialog whose ok and cancel callbacks are empty, so closing it has no
                    // other effect.
                    A13CommonDialog dialog = new A13CommonDialog(getActivity(), getString(R.string.income_tips_info), new A13CommonDialog.Listener() {
                        @Override
                        public void ok() {

                        }

                        @Override
                        public void cancel() {

                        }
                    }, getString(R.string.income_tips_confirm), getString(R.string.income_tips_title), true);
                    dialog.show();
                }
            });

            signContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens CONTRACT_URL through the overload without a url type, unlike the first
                    // guide image.
                    CommonUtil.openUrl(getActivity(), CONTRACT_URL, mPageParamBean);
                }
            });
        }

        /**
         * Reads the shared mDataBean rather than an argument, so it reflects only the first page's
         * summary; each missing value shows a dash.
         */
        public void bindView() {
            if(mDataBean != null && yIncome != null){
                if(mDataBean.getTotalIncome()!=null){
                    String text = String.valueOf(mDataBean.getTotalIncome());
                    if (text.endsWith(".0")) {
                        text = text.replace(".0", "");
                    } else if (text.endsWith(".00")) {
                        text = text.replace(".00", "");
                    }
                    allIncome.setText(text);
                }else{
                    allIncome.setText("-");
                }
                if(mDataBean.getYdayTotalIncome()!=null){
                    String text = String.valueOf(mDataBean.getYdayTotalIncome());
                    if (text.endsWith(".0")) {
                        text = text.replace(".0", "");
                    } else if (text.endsWith(".00")) {
                        text = text.replace(".00", "");
                    }
                    yIncome.setText(text);
                }else{
                    yIncome.setText("-");
                }
                if(mDataBean.getyDayTotalNewPlayUserCount()!=null){
                    yNew.setText(CommonUtil.buildNum(mDataBean.getyDayTotalNewPlayUserCount()));
                }else{
                    yNew.setText("-");
                }
                if(mDataBean.getyDayTotalPlayUserCount()!=null){
                    yPlayer.setText(CommonUtil.buildNum(mDataBean.getyDayTotalPlayUserCount()));
                }else{
                    yPlayer.setText("-");
                }
            }
        }
    }

    @Override
    protected void initRecyclerView() {
        // Page size 15, set here so that loadData and loadMore both use it.
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mStartTime = System.currentTimeMillis();
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("");
        setEmptyImg(R.drawable.empty_3);
        // Every scroll of the outer layout rechecks banner visibility with isFirst false.
        mScrollLayout.setScrollViewListener(new MyNestedScrollView.IScrollChangedListener() {
            @Override
            public void onScrolled(int y) {
                doAdShow(false);
            }
        });
    }

    @Override
    protected String setClassName() {
        return "";
    }
    /**
     * Requests the first page from offset 0, after setting mReloadData for the base class.
     */
    @Override
    protected void loadData() {
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    /**
     * When not logged in, shows the empty view and sends nothing. Otherwise it requests one page.
     * A null response or an empty list still calls dataArrived with an empty list, so the base
     * class finishes loading, and a failed request goes to loadDataFail.
     */
    private void loadGameList(final long offset, final long limit) {
        if(!AppTokenUtil.hasLogin()){
            showEmptyView(true, 4);
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        String lastIndex = String.valueOf(offset);
        paramMap.put("offset", lastIndex);
        paramMap.put("limit", String.valueOf(limit));
        String url = "http://avg.example/avg-portal-api/game/income";
        OkHttpManager.getInstance().getAsyn(url, paramMap, new ResultCallback<GameIncomeBean>() {
            @Override
            public void onResponse(GameIncomeBean response) {
                int hasgame = 0;
                if (response != null && response.getData() != null) {
                    // Compares the field mOffset, not the offset argument, so summary data and the
                    // banner mode are taken only while mOffset is 0.
                    if(mOffset==0){
                        mDataBean = response.getData();
                    }
                    if(response.getData().getGameIncomeList() != null && response.getData().getGameIncomeList().size() > 0){
                        // hasgame becomes 1 only for a non-empty list; a null response or an empty
                        // list keeps 0, which selects the guide layout.
                        hasgame = 1;
                        dataArrived(response.getData().getGameIncomeList());
                    }else{
                        List<GameIncomeBean.DataBean.GameIncomeListBean> dataList = new ArrayList<>();
                        dataArrived(dataList);
                    }
                } else {
                    List<GameIncomeBean.DataBean.GameIncomeListBean> dataList = new ArrayList<>();
                    dataArrived(dataList);
                }
                if(mOffset==0){
                    loadActivity(hasgame);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                loadDataFail();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(LoginChangeEvent event) {
        // Ignores login changes within 2000 ms of setup, such as an event arriving 1500 ms later.
        // Math.abs makes a backward clock jump count by its size as well.
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 2000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending runnables are removed so they do not call reLoadData or show the empty view
        // after the view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // The reload waits 1000 ms; the runnable is stored so onDestroyView can remove it.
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

    class Adapter extends BasePageRecyclerViewAdapter<GameIncomeBean.DataBean.GameIncomeListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            // A header exists only when the first page had games, so an empty list gives the
            // adapter no header row.
            return mDataBean != null && mDataBean.getGameIncomeList()!=null && mDataBean.getGameIncomeList().size()>0;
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
        public void loadMore() {
            // Advances by one page before requesting; with mLimit 15 the offset goes 0, 15, 30.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                int indexPosition = position;
                // Shifts by one for the header at row 0, so adapter row 1 reads data index 0.
                indexPosition--;
                GameIncomeBean.DataBean.GameIncomeListBean sectionListEntity = mAdapterData.get(indexPosition);
                ((ItemViewHolder) holder).bindView(sectionListEntity, indexPosition);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder)holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page request.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.game_income_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.game_income_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                // Unknown view types fall back to a game row.
                default:
                    view = mInflater.inflate(R.layout.game_income_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try{
                // Scrolls back to the top and reloads; any exception is swallowed, for example
                // when the list is not yet bound.
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            }catch (Exception e){}
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_iccome_layout, container, false);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page tracking values for this page: name, path, detail type and page type.
        mPageParamBean.setPageName("我的-作品-创作");
        mPageParamBean.setPageUrl("/me/game/create");
        mPageParamBean.setPageDetailType("me_game_create");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports banner display again each time the page resumes.
        doAdShow(true);
    }

    /**
     * Acts only when the three static positions are 0, 4 and 3; otherwise it does nothing. With
     * games, the banner is always reported and autoplayed. Without games, it is reported only when
     * it lies close enough to the scroll layout below. isFirst chooses setCurrentPage over
     * setCurrentPage1.
     */
    public void doAdShow(boolean isFirst) {
        if(MyFragment.mPos==0 && MyGameFragment.mPos==4 && MainFragment.sPosition==3){
            if(mAdLayout!=null){
                if(mHadGame==1){
                    if(isFirst){
                        mAdLayout.setCurrentPage(true);
                    }else{
                        mAdLayout.setCurrentPage1(true);
                    }
                    mAdLayout.showLog();
                    mAdLayout.startAutoPlay();
                }else{
                    // Example: a banner top at 300px, a height of 200px and 17sp as 50px give 550.
                    // That reaches a scroll top at 500, so the banner autoplays; a scroll top at
                    // 600 stops it. The 17sp matches the banner top margin that bindViewType sets
                    // for this mode.
                    int[] location = new int[2];
                    mAdLayout.getLocationInWindow(location);
                    int[] loc = new int[2];
                    mScrollLayout.getLocationInWindow(loc);
                    mAdLayout.getLocationInWindow(location);
                    if(isFirst){
                        mAdLayout.clearHadShowDataUrls();
                    }
                    // banner counts as shown once its bottom reaches the scroll layout's top
                    if(location[1] + mAdLayout.getHeight() + CommonUtil.sp2px(getActivity(), 17) >= loc[1]) {
                        if(isFirst){
                            mAdLayout.setCurrentPage(true);
                        }else{
                            mAdLayout.setCurrentPage1(true);
                        }
                        mAdLayout.showLog();
                        mAdLayout.startAutoPlay();
                    }else{
                        mAdLayout.setCurrentPage1(false);
                        mAdLayout.stopAutoPlay();
                    }
                }
            }
        }
    }

    /**
     * Marks the banner as not current and stops autoplay, the same calls doAdShow makes when the
     * banner is out of range.
     */
    public void stopAdShow(){
        if(mAdLayout!=null){
            mAdLayout.setCurrentPage1(false);
            mAdLayout.stopAutoPlay();
        }
    }
}
