/*
 * Shows a single-column, pull-to-refresh list of discounted games fetched from the network, with
 * an optional header row and a footer row. loadData and the adapter's loadMore both go through
 * loadList, whose response is kept in mData and handed to the base class through dataArrived.
 * mData also decides whether the header row appears. The inner Adapter maps positions to header,
 * item and footer rows, ItemViewHolder fills each game card and its click actions, and buildTag
 * renders up to three tags with image dots between them. The constructor argument picks home-tab
 * or sub-page behaviour, and the sub page shows a back button.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.DiscountGameListBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.mall.MallOrderListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscountHomePageFragment extends
        BasePageRecyclerViewFragment<DiscountGameListBean.DataBean.ListBean>
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ic_back)
    ImageView mIvBack;
    @BindView(R.id.header_layout)
    View        mHeaderLayout;
    @BindView(R.id.status_bar_fix)
    View mStaBars;
    /**
     * Built in initRecyclerView with one vertical span, so the staggered grid behaves as a plain
     * single-column list.
     */
    protected StaggeredGridLayoutManager     mGridLayoutManager;
    /**
     * Last network response. hasHeader reads its expired flag, so it must be set before the
     * adapter is refreshed.
     */
    private   DiscountGameListBean           mData;
    private BannerLayout                     mBannerLayout;
    /**
     * Set only by the one-argument constructor. It stays FROM_TYPE_HOME when the no-argument
     * constructor is used.
     */
    private int                              mFromType              = FROM_TYPE_HOME;
    List<BannerBean.DataBean>                mHadShowDataUrls       = new ArrayList<BannerBean.DataBean>();

    /**
     * Paging adapter for game rows. hasFooter is always true and hasMore always false here, so row
     * counts and view types follow from hasHeader and the data size alone.
     */
    class Adapter extends BasePageRecyclerViewAdapter<DiscountGameListBean.DataBean.ListBean>{

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // Advances the page window before fetching. With mOffset 0 and mLimit 10 the next
            // request asks for offset 10.
            mOffset += mLimit;
            loadList(mOffset, mLimit);
        }

        @Override
        public int getItemCount() {
            // Adds one row for the header and one for the footer. Because hasMore is false and
            // hasFooter true, 3 games with a header give 5 rows, 3 without a header give 4, and an
            // empty list gives 2 or 1.
            if (mAdapterData.size() != 0 && hasHeader() && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        // view types: 0 header, 1 item, 2 load more, 3 footer
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header when one exists. Without a header it is the footer when
            // there is no data, otherwise the first game.
            if (position == 0) {
                if (hasHeader()) {
                    return TYPE_HEADER;
                } else {
                    if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                        return TYPE_FOOTER;
                    } else {
                        return TYPE_ITEM;
                    }
                }
            } else if (position == 1) {
                // Position 1 is the footer when only the header precedes it (no data), or when
                // there is no header and a single game sits at position 0.
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return TYPE_FOOTER;
                } else if (hasFooter() && !hasHeader() && mAdapterData != null && getDataSize() == 1) {
                    return TYPE_FOOTER;
                }else {
                    return TYPE_ITEM;
                }
            } else if (position == getItemCount() - 1) {
                // With hasMore false and hasFooter true, the last row resolves to the footer
                // rather than the loading row.
                if (hasFooter() && !hasMore()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_LOADING_MORE;
                }
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public boolean hasHeader() {
            // The header row is shown only when the loaded response reports expired equal to 1.
            // Before any response arrives there is no header.
            if (mData != null && mData.getData() != null && mData.getData().getExpired() == 1){
                return true;
            }
            return false;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // Shifts the adapter position past the header so it indexes mAdapterData. With
                    // a header, position 1 binds game 0.
                    int pos = position - (hasHeader() ? 1 : 0);
                    ((ItemViewHolder) holder).bindView(this.mAdapterData.get(pos), pos);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the loading row is what triggers fetching the next page.
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {
        }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.home_discount_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.home_discount_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                case TYPE_FOOTER:
                    view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(view);
            }
            // Unknown view types fall back to a game item row.
            view = mInflater.inflate(R.layout.home_discount_item_layout, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Lets the base class react to recycling on the shared RecyclerView.
            viewRecycled(mRecyclerView);
        }

        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder{
            View mType0;
            View mType1;
            View mType2;
            public FooterViewHolder(View view) {
                super(view);
                if (view != null){
                    mType0 = view.findViewById(R.id.type_0);
                    mType1 = view.findViewById(R.id.type_1);
                    // mType2 is looked up by the id type_3, and that is the view bindView makes
                    // visible.
                    mType2 = view.findViewById(R.id.type_3);
                }

            }

            public void bindView() {
                // Checks only mType0, so a footer built from a null view is left untouched. In
                // that case all three fields stay null.
                if (mType0 != null){
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }


            }
        }
    }

    /**
     * Header row with static content. bindView sets nothing.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void bindView() {

        }

    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }




    /**
     * Values for mFromType: 0 for the home tab, 1 for a stand-alone sub page with a back button.
     */
    public static final int FROM_TYPE_HOME = 0;
    public static final int FROM_TYPE_SUBPAGE = 1;

    /**
     * Android recreates fragments through the no-argument constructor, so after recreation
     * mFromType falls back to FROM_TYPE_HOME; the lint warning is suppressed for this.
     */
    @SuppressLint("ValidFragment")
    public DiscountHomePageFragment(int fromType) {
        mFromType = fromType;
    }

    @SuppressLint("ValidFragment")
    public DiscountHomePageFragment() {
    }

    private boolean mIsCurrentPage;

    public static boolean mFirstOpen = true;

    /**
     * Starts banner logging and auto-play, but only once network data has arrived. Called from
     * onResume.
     */
    public void doAdShow() {
        if (mBannerLayout != null){
            if (!mHadLoadDataFromNet){
                return;
            }
            mBannerLayout.setCurrentPage(true);
            mBannerLayout.showLog();
            mBannerLayout.startAutoPlay();
        }
    }

    /**
     * Counterpart of doAdShow: marks the banner as not current and stops auto-play.
     */
    public void stopAdShow(){
        if (mBannerLayout != null){
            mBannerLayout.setCurrentPage1(false);
            mBannerLayout.stopAutoPlay();
        }
    }


    @Override
    protected void initRecyclerView() {
        // Removes the base class delay before the first load and sets the page size to 10 used by
        // loadList and loadMore.
        mLoadDataDelay = 0;
        // Registration is undone in onDestroyView.
        EventBus.getDefault().register(this);
    mLimit = 10;
        mAdapter = new Adapter(getActivity());

        if (mSwipeRefreshLayout != null){
            // Pull distance and spinner end position are both 300 px, so the refresh spinner
            // travels and triggers at the same depth.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        }catch (Exception e){
        }


        // Sizes the status-bar spacer to the real status bar height. On Lollipop and older it also
        // gets a solid background colour.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }

        mGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(
                new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Empty-state text and image shown by the base class when no games arrive.
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        // Pushes the list below the status bar and a 42sp title bar. For example, a 72 px status
        // bar plus 42sp at scale 3 (126 px) gives a 198 px top margin.
        int paddingTop = CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.sp2px(getActivity(), 42.0f);
        // Assumes the RecyclerView sits inside a FrameLayout; any other parent makes this cast
        // throw.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.topMargin = paddingTop;
        mRecyclerView.setLayoutParams(params);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Left empty so the base class does not configure the swipe layout itself; initRecyclerView
     * sets it up instead.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }


    @Override
    protected void initData() {
        loadData();
    }




    @Override
    protected void loadData() {
        // Always restarts from offset 0 with the current page size, and refreshes user info
        // alongside.
        loadList(0, mLimit);
        CommonUtil.loadUserInfo();
    }


    /**
     * Sends an asynchronous GET with offset and limit as string query parameters. The callbacks
     * feed loadDataFail or dataArrived in the base class.
     */
    private void loadList(final long offset, final long limit) {
        HashMap<String, String> list = new HashMap<>();
        list.put("offset", String.valueOf(offset));
        list.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/discount/game/index", list, new ResultCallback<DiscountGameListBean>() {
            @Override
            public void onFailure(String errMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(DiscountGameListBean response) {

                // Stored before dataArrived so hasHeader sees the new expired flag when the
                // adapter rebinds.
                mData = response;
                if (mHandler != null) {
                    // Hides the refresh spinner 50 ms later, and only if the fragment is still
                    // attached and the view bound.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached() && mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 50);
                }

                // Lets doAdShow start the banner from now on.
                mHadLoadDataFromNet = true;
                if (mPageParamBean != null){
                        mPageParamBean.setNotLog(false);

                }

                // A null response or missing game list still reaches dataArrived, as an empty
                // list.
                List<DiscountGameListBean.DataBean.ListBean> list = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getGameList() != null) {
                    list.addAll(response.getData().getGameList());
                    // Only the first page is cached, through CommonUtil.saveNetUrlData under the
                    // key built by checkUrl.
                    if (offset == 0) {
                        mReloadLoadFromNet = true;
                        CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl("http://portal.example/avg-portal-api/mall/spu"));
                    }
                }
                dataArrived(offset, list);
            }
        });
    }


    /**
     * Fills the page descriptor that is passed along when opening game detail, play and the order
     * list from here.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("商城首页");
        mPageParamBean.setPageUrl("/mall/home");
        mPageParamBean.setPageDetailType("mall_home");
        mPageParamBean.setPageType("WEBSITE");
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView mGameImage;
        TextView       mGameName;
        TextView mPlay;
        TextView mGameInfo;
        TextView mReasonName;
        TextView mGameTime;
        TextView       mThemeTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameName = itemView.findViewById(R.id.game_name);
            mGameInfo = itemView.findViewById(R.id.game_info);
            mPlay = itemView.findViewById(R.id.play);
            mReasonName = itemView.findViewById(R.id.reason_name);
            mThemeTag = itemView.findViewById(R.id.theme_tag);
            mGameTime = itemView.findViewById(R.id.time);
            // mReasonName is looked up twice; both lookups use the same id.
            mReasonName = itemView.findViewById(R.id.reason_name);

        }

        public void bindView(final DiscountGameListBean.DataBean.ListBean dataBean, final int pos) {
            // Skips binding when there is no data, no view, or the fragment is no longer attached
            // to its activity.
            if (dataBean == null || mView == null || !isAdded()) {
                return;
            }


            mGameName.setText(dataBean.getGameName());


            // Info line priority: recommendation, then the estimated launch day when the time is
            // positive, then subtitle, then tags, else empty.
            if (!TextUtils.isEmpty(dataBean.getRecommendation())) {
                mGameInfo.setText(dataBean.getRecommendation());
            } else {
                if (dataBean.getEstimatedOnlineTime() > 0) {
                    mGameInfo.setText("预计" + CommonUtil.longTimeToChineseDay(dataBean.getEstimatedOnlineTime()) + "上线");
                } else if (!TextUtils.isEmpty(dataBean.getSubtitle())) {
                    mGameInfo.setText(dataBean.getSubtitle());
                } else if (!TextUtils.isEmpty(dataBean.getTags())) {
                    mGameInfo.setText(dataBean.getTags());
                } else {
                    mGameInfo.setText("");
                }
            }

            // Discount badge is shown with its background only when a discount name exists.
            // Otherwise the background is cleared and the view is hidden.
            if (!TextUtils.isEmpty(dataBean.getDiscountName())){
                mGameTime.setVisibility(View.VISIBLE);
                mGameTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mGameTime.setText(dataBean.getDiscountName());
            }else {
                mGameTime.setVisibility(View.GONE);
                mGameTime.setBackground(null);
            }



            // Both branches leave the reason label hidden; the text and colour are still applied
            // when a reason exists.
            if (!TextUtils.isEmpty(dataBean.getRecommendReasonName())) {
                mReasonName.setText(dataBean.getRecommendReasonName());
                mReasonName.setVisibility(View.GONE);
                CommonUtil.buildTextColor(mReasonName, DiscountHomePageFragment.this.getActivity());
            } else {
                mReasonName.setVisibility(View.GONE);
            }

            // Theme tag appears only when a theme name is present. It is hidden otherwise, so
            // recycled rows do not keep a previous game's theme.
            if (!TextUtils.isEmpty(dataBean.getThemeName())){
                CommonUtil.buildTextColor(mThemeTag, DiscountHomePageFragment.this.getActivity());
                mThemeTag.setVisibility(View.VISIBLE);
                mThemeTag.setText(dataBean.getThemeName());

            }else {
                mThemeTag.setVisibility(View.GONE);
            }




            String imgUrl = dataBean.getCover();
            // Prefers the animated cover when one is provided and AppConfig.sUseCoverGif allows
            // it. Otherwise the static cover is used.
            if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                imgUrl = dataBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(0, DiscountHomePageFragment.this, imgUrl, mGameImage);


            // buildTag also writes mGameInfo, so the text it sets is the one shown.
            buildTag(mGameInfo, dataBean);

            mPlay.setText("进入");
            mPlay.setBackgroundResource(R.drawable.text_tag_radius_50);
            // The play button starts the game directly by id and name, passing this page's
            // descriptor.
            mPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().playGame(DiscountHomePageFragment.this.getActivity(), dataBean.getId(), dataBean.getGameName(), mPageParamBean);
                }
            });


            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Converts the list bean into a detail bean by serializing it with Gson and
                    // parsing the JSON back. The id is then set explicitly on the result.
                    GameDetailBean.DataBean jsonObject = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, new Gson().toJson(dataBean));
                    if (jsonObject != null) {
                        jsonObject.setId(dataBean.getId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(jsonObject).setFromPageParamInfo(mPageParamBean));
                    } else {
                        // When the conversion yields null, the detail page is opened from the id
                        // and name alone.
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(dataBean.getId(), dataBean.getGameName()).setFromPageParamInfo(mPageParamBean));
                    }
                }
            });
        }
    }


    /**
     * Shows the recommendation as plain text when present. Otherwise it joins up to three
     * comma-separated tags and draws each separator as a centered image.
     */
    private void buildTag(TextView mTagView, DiscountGameListBean.DataBean.ListBean dataBean) {
        if (mTagView == null || dataBean == null){
            return;
        }
        if (!TextUtils.isEmpty(dataBean.getRecommendation())){
            mTagView.setText(dataBean.getRecommendation());
        }else {
            final StringBuilder tagSb = new StringBuilder("");
            SpannableString spannableString = new SpannableString("");
            try {
                if (!TextUtils.isEmpty(dataBean.getTags())) {
                    String[] tags = dataBean.getTags().split(",");

                    if (tags.length > 0) {
                        // Appends each tag followed by a dot. For the tags a,bb,ccc,d this builds
                        // a·bb·ccc· from the first three only.
                        for (int i = 0; i < tags.length && i < 3; i++) {
                            tagSb.append(tags[i]);
                            tagSb.append("·");
                        }
                    }

                    if (tagSb.length() > 0) {
                        // Drops the trailing separator, so the example becomes a·bb·ccc (8 chars).
                        spannableString = new SpannableString(tagSb.toString().substring(0, tagSb.length() - 1));
                        // draw each "·" separator as a centered dot image
                        int current = 0;
                        for (int i = 0; i < tags.length && i < 3; i++) {
                            try {
                                CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.point_112);
                                // Start is read before end, so each span covers the single
                                // separator after tag i. In the example the spans are [1,2) and
                                // [4,5); the third would be [8,9), past the end, so setSpan throws
                                // and the catch stops the loop.
                                spannableString.setSpan(span, current += tags[i].length(), current += 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }catch (Exception e){
                                break;
                            }
                        }


                    }
                }
            }catch (Exception e){
            }

            // With no tags, or if building fails, an empty string is set.
            mTagView.setText(spannableString);
        }


    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // As a sub page it shows the back button, sizes the status-bar spacer and uses dark
        // status-bar icons.
        if (mFromType == FROM_TYPE_SUBPAGE){
            mIvBack.setVisibility(View.VISIBLE);
            if (mStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                mStatusBar.setLayoutParams(layoutParams);
            }
            ImmersionBar.with(getActivity()).statusBarDarkFont(true,0.1f).init();
        }

        // On the home tab the whole view is greyed when AppConfig.sViewPageGrayType equals 3.
        if (mFromType == FROM_TYPE_HOME && AppConfig.sViewPageGrayType == 3) {
            CommomUtil.viewGray(view, 0);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discount_home_layout, container, false);
    }


    @Override
    protected void loadDataFail() {
        super.loadDataFail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the ImmersionBar state set up with this fragment in initRecyclerView.
            ImmersionBar.destroy(this);
        }catch (Exception e){
        }
    }

    @OnClick({R.id.ic_back, R.id.order_list})
    public void click(View view){
        switch (view.getId()){
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.order_list:
                // Opening the order list needs a login. The action runs at once when logged in;
                // otherwise it is handed to LoginManager.loginIn as the callback.
                final Runnable successRunnable = new Runnable(){

                    @Override
                    public void run() {
                        BaseFragment fragment = new MallOrderListFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                };

                if (AppTokenUtil.hasLogin()){
                    successRunnable.run();
                }else {
                    LoginManager.getInstance().loginIn(getActivity(), successRunnable);
                }


                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner on every return to the page, subject to the checks in doAdShow.
        doAdShow();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh delegates to the base class reload.
        reLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the EventBus registration made in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }


}
