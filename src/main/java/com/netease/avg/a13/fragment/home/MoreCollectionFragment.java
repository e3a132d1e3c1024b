/*
 * Shows a paged list of story collections for one home-page group, fetches each page from the
 * server, and lets the user favorite or unfavorite each entry. The base paged fragment calls
 * initRecyclerView to build the adapter and then loadData, which fetches the first page. Later
 * pages are fetched by the adapter's loadMore when its loading row is bound, and each response
 * ends in dataArrived or loadDataFail. The group bean and its two ids, set in the constructor,
 * decide the endpoint and query parameters. Favorite changes arrive as TopicCollectionFocusEvent
 * on the main thread; the fragment registers for them in initRecyclerView and unregisters in
 * onDestroyView.
 */
package com.netease.avg.a13.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.netease.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.bean.RecommendCollectionBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreCollectionFragment extends BasePageRecyclerViewFragment<RecommendCollectionBean.DataBean.ListBean> {
    /**
     * The group this list was opened from. It is null when the no-arg constructor is used, and in
     * that case both ids below stay 0.
     */
    private NewHomeDataBean.DataBean.GroupBean mDataBean;
    private int mRecommendId;
    private int mGroupId;

    /**
     * initRecyclerView takes the title from mDataBean. The no-arg one leaves mDataBean null, and
     * the title is then empty.
     */
    @SuppressLint("ValidFragment")
    public MoreCollectionFragment(NewHomeDataBean.DataBean.GroupBean dataBean) {
        mDataBean = dataBean;
        // Both ids are fixed here and go into the request path of every page.
        mRecommendId = dataBean.getGroupRecommendId();
        mGroupId = dataBean.getId();
    }

    @SuppressLint("ValidFragment")
    public MoreCollectionFragment() {
    }

    /**
     * First and last visible adapter positions from the last scroll-state change. Both start at 0.
     */
    private int mStart;
    private int mEnd;
    /**
     * After each getShowData call, the scroll handler moves everything in mNeedShowBeans into
     * mHadShowBeans, so mNeedShowBeans is empty between scroll events.
     */
    private List<Integer> mNeedShowBeans = new ArrayList<>();
    private List<Integer> mHadShowBeans = new ArrayList<>();

    private void getShowData(int start, int end) {
    }

    /**
     * Time of the last accepted tap on any row's favorite button. Every row shares it, so a tap on
     * one row within 500 ms of a tap on another row is also ignored.
     */
    private long mLastClickTime;
    /**
     * loadData sets this and the first bindView afterwards clears it, so doGameShow is posted once
     * per first-page load.
     */
    private boolean mFromFirstLoad;

    @Override
    protected String setClassName() {
        return "";
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        // The back icon pops this fragment off the A13FragmentManager stack of the hosting
        // activity.
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    protected void initRecyclerView() {
        // Page size for every request. loadMore adds it to mOffset, so successive pages start at
        // 15, 30, and so on.
        mLimit = 15;
        // Paired with the unregister in onDestroyView. EventBus throws if the same object
        // registers twice, so this must run only once per view.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle(mDataBean != null ? mDataBean.getTitle() : "", true);
        setEmptyText("什么都没有");
        setEmptyImg(com.netease.avg.a13.R.drawable.empty_3);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Skips the whole computation while any of the lists, the layout manager, the
                // adapter or its data is missing.
                if (mNeedShowBeans == null || mHadShowBeans == null || mLinearLayoutManager == null || mAdapter == null || mAdapter.getData() == null) {
                    return;
                }
                int startPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                int endPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                int start = -1;
                int end = -1;
                // Works out which positions came into view since the last state change. If the old
                // range was 3..7 and the new one is 5..9, the start moved forward, so the span
                // runs from the old end to the new end (7..9). If the new range is 1..5, the start
                // moved back, so the span runs from the new start to the old start (1..3).
                if (startPosition != mStart) {
                    if (startPosition >= mStart) {
                        start = mEnd;
                        end = endPosition;
                    } else {
                        start = startPosition;
                        end = mStart;
                    }
                } else {
                    if (endPosition == mEnd) {
                        // visible range unchanged, nothing new to report
                    } else if (endPosition >= mEnd) {
                        start = mEnd;
                        end = endPosition;
                    } else {
                        start = startPosition;
                        end = mStart;
                    }
                }
                // The current range is saved so the next change is measured from it. When nothing
                // changed, start and end stay -1 for getShowData.
                mStart = startPosition;
                mEnd = endPosition;
                getShowData(start, end);
                mHadShowBeans.addAll(mNeedShowBeans);
                mNeedShowBeans.clear();
            }
        });
    }

    @Override
    protected void loadData() {
        mReloadData = true;
        // Makes the first row bound after this load post doGameShow.
        mFromFirstLoad = true;
        loadItemList(0L, mLimit);
    }

    /**
     * Builds the query and the endpoint, then requests asynchronously. The result reaches the base
     * class through dataArrived on success or loadDataFail on failure.
     */
    private void loadItemList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url = "http://portal.example/portal-api/index/" + "recommend/" +
                mRecommendId + "/group/" + mGroupId + "/collection";
        // Category 21 switches to the topic-collection endpoint and adds the order type and theme
        // ids as parameters. Offset and limit are sent in both cases.
        if (mDataBean != null && mDataBean.getCategory() == 21) {
            params.put("orderType", String.valueOf(mDataBean.getOrderType()));
            if (mDataBean.getThemeIds() != null && mDataBean.getThemeIds().size() > 0) {
                // Theme ids are joined with commas and the trailing comma is cut off. For example,
                // ids 4 and 9 build "4,9," and are sent as "4,9".
                StringBuilder stringBuilder = new StringBuilder("");
                for (Integer id : mDataBean.getThemeIds()) {
                    stringBuilder.append(id).append(",");
                }
                if (stringBuilder.toString().length() > 0) {
                    params.put("themeIds", stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                }
            }
            url = "http://portal.example/portal-api/topic/collection";
        }
        OkHttpManager.getInstance().getAsyn(
                url,
                params,
                new ResultCallback<RecommendCollectionBean>() {
                    @Override
                    public void onFailure(String info) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(RecommendCollectionBean response) {
                        // A null response, null data or null list becomes an empty list, so
                        // dataArrived always gets a non-null list.
                        List<RecommendCollectionBean.DataBean.ListBean> list1 = new ArrayList<>();
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            List<RecommendCollectionBean.DataBean.ListBean> list = response.getData().getList();
                            list1.addAll(list);
                        }
                        dataArrived(list1);
                    }
                });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.netease.avg.a13.R.layout.fragment_more_collection_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initRecyclerView, so events stop reaching the fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adapter with no header or footer rows. Binding its loading row is what fetches the next
     * page.
     */
    class Adapter extends BasePageRecyclerViewAdapter<RecommendCollectionBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than the loading row is drawn as a normal collection item.
            switch (viewType) {
                case TYPE_ITEM:
                    View itemView = mInflater.inflate(com.netease.avg.a13.R.layout.more_collection_list_item, parent, false);
                    return new ItemViewHolder(itemView);
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(com.netease.avg.a13.R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreView);
                default:
                    View otherView = mInflater.inflate(com.netease.avg.a13.R.layout.more_collection_list_item, parent, false);
                    return new ItemViewHolder(otherView);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final RecommendCollectionBean.DataBean.ListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // The next page is requested when the loading row scrolls into view and is bound.
                loadMore();
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset advances by one page before the request, so the first loadMore asks for
            // offset 15.
            mOffset += mLimit;
            loadItemList(mOffset, mLimit);
        }

        /**
         * Sets the favorite status on the first item whose id matches and redraws the list. An id
         * that is not in the list changes nothing.
         */
        public void updateData(long id, int status) {
            if (mAdapterData != null) {
                for (RecommendCollectionBean.DataBean.ListBean listBean : mAdapterData) {
                    if (listBean != null && listBean.getId() == id) {
                        listBean.setIsFavorite(status);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds one collection row: cover, name, author, counts line, favorite button, and a bottom
     * view that is shown only on the last row.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView mGameImage;
        TextView mGameName;
        TextView mTag;
        TextView mAuthor;
        View mStatusView;
        TextView mStatusText;
        View mStatusIcon;
        View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(com.netease.avg.a13.R.id.game_image);
            mGameName = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.name);
            mTag = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.tag);
            mAuthor = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.author);
            mStatusView = itemView.findViewById(com.netease.avg.a13.R.id.status_view);
            mStatusText = (TextView) itemView.findViewById(com.netease.avg.a13.R.id.status_text);
            mStatusIcon = itemView.findViewById(com.netease.avg.a13.R.id.status_icon);
            mListBottom = itemView.findViewById(com.netease.avg.a13.R.id.list_bottom);
        }

        private void bindStatus(int status) {
            // Status 1 is shown as already favorited, in grey with the icon hidden. Any other
            // value shows the pink favorite button with its icon.
            if (status == 1) {
                CommonUtil.setGradientBackground(mStatusView, getActivity(), 12.0F, "#F5F5F5");
                mStatusText.setText("已收藏");
                mStatusText.setTextColor(Color.parseColor("#CCCCCC"));
                mStatusIcon.setVisibility(View.GONE);
            } else {
                CommonUtil.setGradientBackground(mStatusView, getActivity(), 12.0F, "#FFF3F9");
                mStatusText.setText("收藏");
                mStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                mStatusIcon.setVisibility(View.VISIBLE);
            }
        }

        private void favoriteChange(final RecommendCollectionBean.DataBean.ListBean bean) {
            // Returns without sending when the bean or the page parameters are null; the page
            // detail type for the request is read from the page parameters.
            if (bean == null || mPageParamBean == null) {
                return;
            }
            // Toggles the status, so 1 becomes 0 and 0 becomes 1.
            final int status = (bean.getIsFavorite() + 1) % 2;
            UserLikeManager.getInstance().userCollections(
                    (Activity) getContext(),
                    status,
                    bean.getId(),
                    mPageParamBean.getPageDetailType(),
                    A13LogManager.TOPIC_SESSION_ID,
                    new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {
                            // The toast follows the status that was sent. The bean itself is not
                            // changed here; the row changes when updateData runs for its id.
                            if (status == 1) {
                                ToastUtil.getInstance().toast("已收藏");
                            } else {
                                ToastUtil.getInstance().toast("已取消收藏");
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            ToastUtil.getInstance().toast(msg);
                        }
                    });
        }

        public void bindView(final RecommendCollectionBean.DataBean.ListBean bean, final int position) {
            if (bean == null) {
                return;
            }
            // Only the first bind after loadData posts doGameShow. The post waits until the
            // RecyclerView has handled its pending work, and it does nothing if the fragment is no
            // longer attached by then.
            if (mFromFirstLoad && mRecyclerView != null) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached()) {
                            doGameShow();
                        }
                    }
                });
            }
            mFromFirstLoad = false;
            // Only the last row shows the bottom view. With 15 items, only position 14 matches
            // count minus one.
            if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            ImageLoadManager.getInstance().loadBoxCover(1,
                    MoreCollectionFragment.this, bean.getCover(), mGameImage);
            mGameName.setText(bean.getName());
            // The author name is preferred and the user name is the fallback. If both are empty,
            // the text is left unchanged.
            if (!TextUtils.isEmpty(bean.getAuthorName())) {
                mAuthor.setText(bean.getAuthorName());
            } else if (!TextUtils.isEmpty(bean.getUserName())) {
                mAuthor.setText(bean.getUserName());
            }
            // Builds " · <topics>动态 · <words>字数", with each count formatted by
            // CommonUtil.buildNum.
            StringBuilder sb = new StringBuilder();
            sb.append(" · ");
            sb.append(CommonUtil.buildNum(bean.getTopicCount()));
            sb.append("动态");
            sb.append(" · ");
            sb.append(CommonUtil.buildNum(bean.getWordCount()));
            sb.append("字数");
            mTag.setText(sb);
            CommonUtil.boldText(mGameName);
            bindStatus(bean.getIsFavorite());
            // Tapping the row opens the collection's detail page and passes this page's parameters
            // as its source.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(
                            getContext(),
                            new CollectionDetailFragment(bean.getId(), true).setFromPageParamInfo(mPageParamBean));
                }
            });
            mStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap within 500 ms of the last accepted tap is ignored. Math.abs also
                    // covers a clock that was set backwards.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    // With no network connection, the user is told and nothing is sent.
                    if (NetWorkUtils
                            .getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            favoriteChange(bean);
                        }
                    };
                    // When the user is logged out, the toggle is handed to the login flow as a
                    // runnable. When logged in, it runs at once.
                    if (!(AppTokenUtil.hasLogin())) {
                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                    } else {
                        runnable.run();
                    }
                }
            });
            mListBottom.setOnClickListener(null);
        }
    }

    private void doGameShow() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // doGameShow also runs on every resume, in addition to the post after the first bind.
        doGameShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        // Events with an id of 0 or less are ignored, as are events that arrive before the adapter
        // exists.
        if (event != null && event.mId > 0 && mAdapter != null) {
            ((Adapter) mAdapter).updateData(event.mId, event.mStatus);
        }
    }

    @Override
    public void setPageParamInfo() {
        // Base values are set first, then replaced with this page's name, path, detail type and
        // type. favoriteChange reads the detail type.
        super.setPageParamInfo();
        mPageParamBean.setPageName("合集列表");
        mPageParamBean.setPageUrl("/collectionList");
        mPageParamBean.setPageDetailType("collection_list");
        mPageParamBean.setPageType("COMMUNITY");
    }
}
