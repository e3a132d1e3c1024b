/*
 * Shows a paged list of activity-center entries under a static header and reports which entries
 * the user actually sees. loadData and Adapter.loadMore request pages from the server with offset
 * and limit, and the results go to dataArrived. ItemViewHolder.bindView then renders each row and,
 * on the first bind after loadData, schedules doActivityShow. doActivityShow, onResume and the
 * scroll listener share mStart, mEnd, mNeedShowBeans and mHadShowBeans, so an entry already
 * reported is not reported again until a full re-scan clears the set. Tapping a row or the
 * read-all button sends read-state updates and posts a ReadMessageEvent.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.MatchDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.fragment.home.HomeItemInterface;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.R;

import com.netease.avg.a13.bean.Constant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The type parameter is the row bean, so mAdapter.getData() holds data rows only, while adapter
 * positions also count the header row.
 */
public class MatchMessageFragment extends BasePageRecyclerViewFragment<MatchDataBean.DataBean.ListBean> {

    /**
     * Holder for the header layout; it needs no binding, so bindView is empty.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView() {

        }
    }

    /**
     * Caches the row's child views once at creation so that binding a recycled row does no further
     * lookups.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        RoundImageView mGameImage;
        View mTagLayout;
        TextView mTagView;
        TextView mTagTime;
        TextView mTitle;
        View mDeadTimeLayout;
        TextView mDeadTime;
        TextView mListBottom;
        View mView;
        ImageView mNewBag;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.recommend_image);
            mDeadTimeLayout = itemView.findViewById(R.id.dead_time_layout);
            mDeadTime = itemView.findViewById(R.id.dead_time);
            mTitle = itemView.findViewById(R.id.title);
            mTagView = itemView.findViewById(R.id.tag_view);
            mTagTime = itemView.findViewById(R.id.time);
            mTagLayout = itemView.findViewById(R.id.tag_layout);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mNewBag = itemView.findViewById(R.id.new_bag);
            mView = itemView;
        }

        /**
         * Binding is skipped when the fragment is no longer added or the adapter is gone.
         * Otherwise it fills the cover, title, deadline, status tag, end-of-list marker and unread
         * badge, and wires the row click.
         */
        public void bindView(final MatchDataBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null || mTitle == null || mAdapter == null || !isAdded()) {
                return;
            }
            // An empty or failed load hides the background and switches to the dark header style;
            // once real data binds, the white-on-image header is restored here.
            if (mBackground != null && mBackground.getVisibility() == View.GONE) {
                mBackground.setVisibility(View.VISIBLE);
                mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                MatchMessageFragment.this.mTitle.setVisibility(View.GONE);
            }

            ImageLoadManager.getInstance().loadGameCover(0,MatchMessageFragment.this, dataBean.getLargePhoto(), mGameImage);
            mTitle.setText(dataBean.getName());

            // The countdown is shown only for type 2 entries with at least one day left. For
            // example, closingDays 3 gives a line with the number 3, while closingDays 0 hides the
            // layout.
            if(dataBean.getClosingDays() >= 1 && dataBean.getType() == 2){
                mDeadTimeLayout.setVisibility(View.VISIBLE);
                mDeadTime.setText("距离截稿还有" + dataBean.getClosingDays() + "天");
            }else {
                mDeadTimeLayout.setVisibility(View.GONE);
            }

            mTagLayout.setVisibility(View.VISIBLE);
            mTagView.setText(dataBean.getStatusName());

            // Posting to the RecyclerView waits until after layout, so
            // findFirst/LastVisibleItemPosition return real positions when the first page is
            // reported.
            if(mFromFirstLoad && mRecyclerView != null){
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        doActivityShow();
                    }
                });
            }
            // Cleared after the first bind, so later binds and load-more pages do not post another
            // full visibility report; only loadData sets it back to true.
            mFromFirstLoad = false;
            // For type 2, status 0 shows the begin time, status 1 the end time, statuses 2 to 4
            // the closing time, and status 5 uses a grey tag with no time. Any other status hides
            // the whole tag layout.
            if(dataBean.getType() == 2){
                switch (dataBean.getStatus()){
                    case 0:
                        CommonUtil.setGradientBackground(mTagView,getActivity(),2, "#369EFF");
                        String timeStr = "开始时间：" + CommonUtil.longTimeToYear2(dataBean.getBeginTime());
                        mTagTime.setText(timeStr);
                        break;
                    case 1:
                        CommonUtil.setGradientBackground(mTagView,getActivity(),2, "#87CF19");
                        String timeStr1 = "征稿截止时间：" + CommonUtil.longTimeToYear2(dataBean.getEndTime());
                        mTagTime.setText(timeStr1);
                        break;
                    case 2:
                        CommonUtil.setGradientBackground(mTagView,getActivity(),2, "#87CF19");
                        String timeStr2 = "征稿截止时间：" + CommonUtil.longTimeToYear2(dataBean.getClosingTime());
                        mTagTime.setText(timeStr2);
                        break;
                    case 3:
                        CommonUtil.setGradientBackground(mTagView,getActivity(),2, "#369EFF");
                        String timeStr3 = "征稿截止时间：" + CommonUtil.longTimeToYear2(dataBean.getClosingTime());
                        mTagTime.setText(timeStr3);
                        break;
                    case 4:
                        CommonUtil.setGradientBackground(mTagView,getActivity(),2, "#F9A623");
                        String timeStr4 = "征稿截止时间：" + CommonUtil.longTimeToYear2(dataBean.getClosingTime());
                        mTagTime.setText(timeStr4);
                        break;
                    case 5:
                        CommonUtil.setGradientBackground(mTagView,getActivity(),2, "#DDDDDD");
                        mTagTime.setText("");
                        break;
                    default:
                        mTagLayout.setVisibility(View.GONE);
                        break;
                }
            }else {
                // For other types, status 0 shows only the begin time, statuses 1 to 4 show a
                // begin to end range, and status 5 shows no time.
                switch (dataBean.getStatus()){
                    case 0:
                        CommonUtil.setGradientBackground(mTagView,getActivity(),2, "#369EFF");
                        String timeStr = "开始时间：" + CommonUtil.longTimeToYear2(dataBean.getBeginTime());
                        mTagTime.setText(timeStr);
                        break;
                    case 1:
                        CommonUtil.setGradientBackground(mTagView,getActivity(),2, "#87CF19");
                        String timeStr1 = "时间：" + CommonUtil.longTimeToYear2(dataBean.getBeginTime()) + " - " + CommonUtil.longTimeToYear2(dataBean.getEndTime());
                        mTagTime.setText(timeStr1);
                        break;
                    case 2:
                        CommonUtil.setGradientBackground(mTagView,getActivity(),2, "#87CF19");
                        String timeStr2 = "时间：" + CommonUtil.longTimeToYear2(dataBean.getBeginTime()) + " - " + CommonUtil.longTimeToYear2(dataBean.getEndTime());
                        mTagTime.setText(timeStr2);
                        break;
                    case 3:
                        CommonUtil.setGradientBackground(mTagView,getActivity(),2, "#369EFF");
                        String timeStr3 = "时间：" + CommonUtil.longTimeToYear2(dataBean.getBeginTime()) + " - " + CommonUtil.longTimeToYear2(dataBean.getEndTime());
                        mTagTime.setText(timeStr3);
                        break;
                    case 4:
                        CommonUtil.setGradientBackground(mTagView,getActivity(),2, "#F9A623");
                        String timeStr4 = "时间：" + CommonUtil.longTimeToYear2(dataBean.getBeginTime()) + " - " + CommonUtil.longTimeToYear2(dataBean.getEndTime());
                        mTagTime.setText(timeStr4);
                        break;
                    case 5:
                        CommonUtil.setGradientBackground(mTagView,getActivity(),2, "#DDDDDD");
                        mTagTime.setText("");
                        break;
                    default:
                        mTagLayout.setVisibility(View.GONE);
                        break;
                }
            }

            // The bottom marker appears only on the last adapter row once the server reports no
            // more pages. Because getItemCount includes the header, this is the last data row.
            if(!mHasMore && position == mAdapter.getItemCount() - 1){
                mListBottom.setVisibility(View.VISIBLE);
            }else {
                mListBottom.setVisibility(View.GONE);
            }

            // Any isRead value other than 1 counts as unread and shows the badge.
            if(dataBean.getIsRead() == 1){
                mNewBag.setVisibility(View.GONE);
            }else {
                mNewBag.setVisibility(View.VISIBLE);
            }

            // The badge is hidden locally at once, before the read request finishes. The shared
            // page parameters are then filled in for this entry before its URL is opened.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNewBag.setVisibility(View.GONE);
                    notifyMessageRead(dataBean.getId());
                    String url = dataBean.getUrl();
                    mPageParamBean.setPageDetailLocationName(mPageParamBean.getPageName());
                    mPageParamBean.setFromActivityName(dataBean.getLargePhotoName());
                    mPageParamBean.setIsAdPage(2);
                    CommonUtil.openUrl(getActivity(),url,mPageParamBean);
                }
            });

            // Giving the bottom marker its own click listener makes it clickable, so taps on it
            // are consumed there and do not open the row.
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * ButterKnife-bound header views; the scroll listener and the load callbacks switch them
     * between the light and dark header styles.
     */
    @BindView(R.id.center_bg)
    ImageView mBackground;
    @BindView(R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(R.id.read_all)
    TextView mReadAll;
    @BindView(R.id.header_layout)
    View mHeaderLayout;

    /**
     * Running sum of vertical scroll deltas from onScrolled, compared with a 66sp threshold to
     * pick the header style.
     */
    private int mHadScrollY = 0;

    /**
     * mNeedShowBeans collects entries found in one pass, and mHadShowBeans keeps every entry
     * already reported so later passes skip it.
     */
    private List<HomeItemInterface.NameId> mNeedShowBeans = new ArrayList<>();
    private List<HomeItemInterface.NameId> mHadShowBeans = new ArrayList<>();
    /**
     * First and last visible adapter positions from the latest pass, including the header offset;
     * the scroll listener compares new positions against them.
     */
    private int mStart;
    private int mEnd;

    @SuppressLint("ValidFragment")
    public MatchMessageFragment(){

    }

    /**
     * Runs a full re-scan. Both sets are cleared first, so entries visible now are reported again
     * even if an earlier pass reported them; they are then recorded as shown.
     */
    private void doActivityShow(){
        if (mHadShowBeans == null || mLinearLayoutManager == null || mAdapter == null || mAdapter.getData() == null) {
            return;
        }
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
        mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
        getShowData(mStart, mEnd);
        A13LogManager.getInstance().doActivityShow(mPageParamBean, mNeedShowBeans);
        mHadShowBeans.addAll(mNeedShowBeans);
        mNeedShowBeans.clear();
    }

    // Adapter positions are shifted by one because of the header row
    private void getShowData(int start, int end){
        // Example: adapter positions 1 to 3 map to data indexes 0 to 2. A start of 0 yields index
        // -1, which is skipped, and the range (-1, -1) gives a single index of -2, so nothing is
        // added.
        for (int i = start - 1; i <= end - 1; i++ ){
            // Stops when the visible range runs past the loaded data, such as the load-more row at
            // the end.
            if (i >= mAdapter.getData().size()) {
                break;
            }
            MatchDataBean.DataBean.ListBean dataBean = null;
            if (i >= 0) {
                dataBean = mAdapter.getData().get(i);
            }
            if (dataBean == null) {
                continue;
            }
            String name = dataBean.getLargePhotoName();
            HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
            nameId.setName(name);
            nameId.setId(dataBean.getId());
            nameId.setLocationName(mPageParamBean.getPageName());
            // An entry is queued only if it has a non-empty photo name and is in neither set. The
            // contains checks depend on how NameId defines equality.
            if (!TextUtils.isEmpty(name) && mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(nameId) && !mNeedShowBeans.contains(nameId)) {
                mNeedShowBeans.add(nameId);
            }
        }
    }
    /**
     * True from loadData until the first row binds; this triggers the initial visibility report.
     */
    private boolean mFromFirstLoad;
    /**
     * Creates the adapter, header styling, layout manager and scroll listener. mAdapter and
     * mLinearLayoutManager must be set here before any report method runs, since those methods
     * return early while they are null.
     */
    @Override
    protected void initRecyclerView() {
        Adapter adapter = new Adapter(getActivity());
        mAdapter = adapter;
        try {
            // Sets dark status-bar text with a 0.2 alpha. Any exception from the immersion library
            // is ignored, so the screen still opens.
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }catch (Exception e){

        }

        ImageLoadManager.getInstance().loadResId(this, R.drawable.activity_center_bg, mBackground);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager((WrapContentLinearLayoutManager)mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(adapter);
        setTitle("活动中心", true);
        setEmptyText("还没有活动哟~");
        setEmptyImg(R.drawable.empty_3);
        // Sizes the spacer view to the device status-bar height so the header content sits below
        // the status bar.
        ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
        layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
        mStaBars.setLayoutParams(layoutParams);
        mStaBars.setVisibility(View.VISIBLE);
        // setOnScrollListener replaces any listener added earlier instead of adding to it.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The report runs each time the scroll state changes, not only when scrolling
                // stops.
                if (mNeedShowBeans == null || mHadShowBeans == null || mLinearLayoutManager == null || mAdapter == null || mAdapter.getData() == null) {
                    return;
                }
                // Report only the range that differs from the previously visible one
                int newStart = mLinearLayoutManager.findFirstVisibleItemPosition();
                int newEnd = mLinearLayoutManager.findLastVisibleItemPosition();
                int showStart = -1;
                int showEnd = -1;
                // Example: with mStart 0 and mEnd 4, scrolling down to positions 2 to 6 gives the
                // range 4 to 6, which getShowData maps to data indexes 3 to 5. Index 3 was already
                // reported and is skipped by the set check.
                if (newStart != mStart) {
                    if (newStart < mStart) {
                        showStart = newStart;
                        showEnd = mStart;
                    } else {
                        showEnd = newEnd;
                        showStart = mEnd;
                    }
                } else if (newEnd != mEnd) {
                    if (newEnd < mEnd) {
                        showStart = newStart;
                        showEnd = mStart;
                    } else {
                        showEnd = newEnd;
                        showStart = mEnd;
                    }
                }
                // The stored window is updated before reporting, so the next state change is
                // measured from this position.
                mStart = newStart;
                mEnd = newEnd;
                // If neither edge moved, the range stays at (-1, -1), nothing is collected, and
                // the reporter is still called with an empty list.
                getShowData(showStart, showEnd);
                A13LogManager.getInstance().doActivityShow(mPageParamBean, mNeedShowBeans);
                mHadShowBeans.addAll(mNeedShowBeans);
                mNeedShowBeans.clear();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getContext() == null) {
                    return;
                }
                // The sum moves up and down with dy. At 66sp or more, the title shows, the
                // background dims to 0.3 alpha, and the back icon and read-all text turn dark.
                // Below that, the header is white over a fully opaque background.
                mHadScrollY = mHadScrollY + dy;
                if(mHadScrollY >= CommonUtil.sp2px(getContext(), 66)){
                    ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
                    layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStaBars.setLayoutParams(layoutParams);
                    mStaBars.setVisibility(View.VISIBLE);
                    mHeaderLayout.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.VISIBLE);
                    mBackground.setAlpha((float) 0.3);
                    mIcBack.setImageResource(R.drawable.ic_nav_back1);
                    mReadAll.setTextColor(getResources().getColor(R.color.color_66));
                }else {
                    mTitle.setVisibility(View.GONE);
                    mStaBars.setVisibility(View.VISIBLE);
                    mHeaderLayout.setVisibility(View.VISIBLE);
                    mBackground.setAlpha((float) 1);
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mReadAll.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                }
            }
        });

    }

    @Override
    protected String setClassName() {
        return "http://app.example/m/activity";
    }

    /**
     * ButterKnife routes both header buttons here: back pops the top fragment, and read-all marks
     * every entry read on the server.
     */
    @OnClick({R.id.ic_back,R.id.read_all})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (id == R.id.read_all) {
            readAll();
        }
    }

    /**
     * Always starts from offset 0 and arms mFromFirstLoad, so the first bound row triggers a full
     * visibility report.
     */
    @Override
    protected void loadData() {
        mFromFirstLoad = true;
        loadGameList(0, mLimit);
    }

    /**
     * Left empty, along with onRefresh below, so this screen sets up no pull-to-refresh behaviour.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_layout_new, container, false);
        return view;
    }

    /**
     * Releases the immersion-bar state tied to this fragment when its view goes away; exceptions
     * are ignored, as during setup.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ImmersionBar.destroy(this);
        }catch (Exception e){

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Adapter whose position 0 is the header whenever data exists. Data row n is at adapter
     * position n + 1, and a load-more row can follow.
     */
    class Adapter extends BasePageRecyclerViewAdapter<MatchDataBean.DataBean.ListBean>{

        public Adapter(Context context) {
            super(context);
        }

        /**
         * The header appears only once data exists, so an empty list shows just the base class's
         * empty state and no header row.
         */
        @Override
        public boolean hasHeader() {
            return mAdapterData != null && mAdapterData.size() != 0;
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
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * Advances the shared offset by one page before requesting it. For example, mOffset 0 with
         * mLimit 10 asks for offset 10, limit 10.
         */
        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        /**
         * Binding the load-more row is what triggers the next page request, so the request fires
         * as soon as that row is bound near the end of the list.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if(holder instanceof ItemViewHolder){
                // Subtracts one for the header row, which only holds because item rows exist only
                // when hasHeader is true.
                MatchDataBean.DataBean.ListBean bean = mAdapterData.get(position - 1);
                ((ItemViewHolder)holder).bindView(bean, position);
            }else if (holder instanceof LoadMoreViewHolder){
                loadMore();
            }
        }

        /**
         * Unknown view types fall back to the item layout, so a holder is always returned.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                case TYPE_HEADER:
                    View headerView = mInflater.inflate(R.layout.message_match_message_header_layout,parent,false);
                    return new HeaderViewHolder(headerView);
                case TYPE_ITEM:
                    View itemView = mInflater.inflate(R.layout.match_list_item_layout,parent,false);
                    return new ItemViewHolder(itemView);
                case TYPE_LOADING_MORE:
                    View footerView = mInflater.inflate(R.layout.bottom_loading_more_layout,parent,false);
                    return new LoadMoreViewHolder(footerView);
                default:
                    View itemView1 = mInflater.inflate(R.layout.match_list_item_layout,parent,false);
                    return new ItemViewHolder(itemView1);
            }
        }
    }

    /**
     * Fetches one page of entries using offset and limit as string query parameters, then hands
     * the result to dataArrived or the failure path.
     */
    private void loadGameList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/activity/center", params, new ResultCallback<MatchDataBean>() {
            @Override
            public void onResponse(MatchDataBean baseBean) {
                // Only a non-null, non-empty list counts as data.
                if(baseBean != null && baseBean.getData() != null && baseBean.getData().getList() != null && baseBean.getData().getList().size() > 0){
                    dataArrived(baseBean.getData().getList());
                }else {
                    // When the adapter holds no rows, the UI change is posted to the main thread
                    // to switch to the plain dark header with a visible title. It checks again
                    // there that the fragment is still attached.
                    Activity activity = getActivity();
                    if (activity != null && isAdded()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if (mBackground != null && mAdapter != null && mAdapter.getItemCount() == 0) {
                                    mBackground.setVisibility(View.GONE);
                                    mIcBack.setImageResource(R.drawable.ic_nav_back1);
                                    mTitle.setVisibility(View.VISIBLE);
                                    mTitle.setText("活动中心");
                                }
                            }
                        });
                    }
                    // An empty list is still passed to dataArrived, even when the response was
                    // null, so the base class receives a result for every request.
                    List<MatchDataBean.DataBean.ListBean> datas = new ArrayList<>();
                    dataArrived(datas);
                }
            }

            // loadDataFail runs first. After that, an empty screen switches to the dark header on
            // the main thread, as in the empty-response case, and the read-all text is also turned
            // grey.
            @Override
            public void onFailure(String errorMessage) {
                loadDataFail();
                if (isAdded()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if (mBackground != null && mAdapter != null && mAdapter.getItemCount() == 0) {
                                    mBackground.setVisibility(View.GONE);
                                    mIcBack.setImageResource(R.drawable.ic_nav_back1);
                                    mReadAll.setTextColor(getResources().getColor(R.color.color_66));
                                    mTitle.setVisibility(View.VISIBLE);
                                    mTitle.setText("活动中心");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Marks one entry read on the server with a PUT request.
     */
    private void notifyMessageRead(long id){
        // The body is a JSON array with one id; for example, id 42 gives [42].
        String s = "[" + id + "]";
        OkHttpManager.getInstance().putAsyn("http://app.example/avg-portal-api/activity/center/read", s, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                // The event is posted on any response, even a null one, so listeners update their
                // unread state whatever the body contains; failures are ignored.
                EventBus.getDefault().post(new ReadMessageEvent(5));
                if(baseBean != null){
                    Log.e("suk1",new Gson().toJson(baseBean));
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    /**
     * Marks all entries read with a PUT request that has an empty body. On failure, the error
     * message is shown as a toast.
     */
    private void readAll(){
        OkHttpManager.getInstance().putAsyn("http://app.example/avg-portal-api/activity/center/read/all", "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.getInstance().toast(errorMessage);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                // Local state changes only when the response code equals Constant.NORMAL_CODE.
                // Then every loaded entry is set to read, the list is redrawn to hide the badges,
                // and any exception in this block is swallowed.
                if(baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == Constant.NORMAL_CODE){
                    try {
                        EventBus.getDefault().post(new ReadMessageEvent(5));
                        if (mAdapter != null) {
                            List<MatchDataBean.DataBean.ListBean> data = mAdapter.getData();
                            if (data != null) {
                                for (MatchDataBean.DataBean.ListBean item : data) {
                                    if (item != null) {
                                        item.setIsRead(1);
                                    }
                                }
                            }
                        }
                        adapterNotifyData();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Each resume runs a full re-scan, so entries on screen are reported again after the user
     * returns to this page.
     */
    @Override
    public void onResume() {
        super.onResume();
        doActivityShow();
    }

    /**
     * Fills the shared page parameters that visibility reports and row clicks send along; the row
     * click later overwrites some of them per entry.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("活动中心");
        mPageParamBean.setPageUrl("/m/activity");
        mPageParamBean.setPageDetailType("activity");
        mPageParamBean.setPageType("WEBSITE");
    }
}
