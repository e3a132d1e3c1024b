/*
 * Shows one page of recommended topic collections from the recommend endpoint, with any ids given
 * to the constructor sent along as a comma-joined parameter; results go to the base class through
 * dataArrived or loadDataFail. Each row shows a cover, name, author and counts, plus a favorite
 * button that checks the network and login before calling UserLikeManager. Favorite changes come
 * back as TopicCollectionFocusEvent over EventBus and update the matching row. The fragment
 * registers with EventBus in initRecyclerView and unregisters in onDestroyView, so the two calls
 * must stay paired. The adapter reports no header, footer or further pages, so the list is a
 * single request.
 */
package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.netease.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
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

public class DynamicRecommendCollectionFragment extends BasePageRecyclerViewFragment<RecommendCollectionBean.DataBean.ListBean> {
    private int mStart;
    private int mEnd;
    /**
     * Set true by loadData and cleared by the first row that binds, so only that first bind after
     * a load schedules doGameShow.
     */
    private boolean mFromFirstLoad;
    private List<Integer> mNeedShowBeans = new ArrayList<>();
    /**
     * Time of the last accepted favorite click, used for the 500 ms debounce in bindView.
     */
    private long mLastClickTime;
    private List<Integer> mHadShowBeans = new ArrayList<>();
    /**
     * Ids sent to the server as topIds; created at declaration, so it is empty rather than null
     * when no ids are given.
     */
    private List<Integer> mIds = new ArrayList<>();

    /**
     * With this constructor mIds stays empty, so loadItemList sends no topIds parameter.
     */
    @SuppressLint("ValidFragment")
    public DynamicRecommendCollectionFragment() {

    }

    /**
     * Copies the given ids into the fragment's own list; a null argument leaves the list empty.
     */
    @SuppressLint("ValidFragment")
    public DynamicRecommendCollectionFragment(List<Integer> ids) {
        if (ids != null) {
            mIds.addAll(ids);
        }
    }

    /**
     * The start and limit arguments are not put into the request; only topIds is. A response
     * always reaches dataArrived, with an empty list if the bean, its data or its list is null,
     * while a transport failure goes to loadDataFail.
     */
    private void loadItemList(long start, long limit) {
        HashMap<String, String> paramsMap = new HashMap<>();
        if (mIds != null && mIds.size() > 0) {
            // Joins the ids with commas and no spaces, for example [3, 7, 12] becomes "3,7,12".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mIds.size(); i++) {
                if (i != 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(mIds.get(i));
            }
            paramsMap.put("topIds", stringBuilder.toString());
        }
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/collection/recommend", paramsMap, new ResultCallback<RecommendCollectionBean>() {
            @Override
            public void onFailure(String errorString) {
                loadDataFail();
            }

            @Override
            public void onResponse(RecommendCollectionBean bean) {
                // A fresh list is used so that dataArrived never receives null, even for an empty
                // response.
                List<RecommendCollectionBean.DataBean.ListBean> item = new ArrayList<>();
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    item.addAll(bean.getData().getList());
                }
                dataArrived(item);
            }
        });
    }

    @OnClick(R.id.ic_back)
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void initRecyclerView() {
        // Page size of 15, passed as the limit in loadData.
        mLimit = 15;
        // Registration here needs the matching unregister in onDestroyView; EventBus throws if the
        // same subscriber is registered again.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("推荐合集", true);
        setEmptyText("什么都没有");
        setEmptyImg(com.netease.avg.a13.R.drawable.empty_3);
        // Both callbacks only call super, so this listener changes no scrolling behaviour.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void loadData() {
        // Marks the load as a reload for the base class and arms mFromFirstLoad for the first
        // bound row.
        mReloadData = true;
        mFromFirstLoad = true;
        loadItemList(0, mLimit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.netease.avg.a13.R.layout.fragment_more_collection_layout, container, false);
    }

    @Override
    public void onRefresh() {

    }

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
            mGameImage = itemView.findViewById(com.netease.avg.a13.R.id.game_image);
            mGameName = itemView.findViewById(com.netease.avg.a13.R.id.name);
            mTag = itemView.findViewById(com.netease.avg.a13.R.id.tag);
            mAuthor = itemView.findViewById(com.netease.avg.a13.R.id.author);
            mStatusView = itemView.findViewById(com.netease.avg.a13.R.id.status_view);
            mStatusText = itemView.findViewById(com.netease.avg.a13.R.id.status_text);
            mStatusIcon = itemView.findViewById(com.netease.avg.a13.R.id.status_icon);
            mListBottom = itemView.findViewById(com.netease.avg.a13.R.id.list_bottom);
        }

        /**
         * Only a value of 1 counts as collected; any other value, including 0, shows the pink
         * style with the icon visible.
         */
        private void bindStatus(int favorite) {
            if (favorite == 1) {
                CommonUtil.setGradientBackground(mStatusView, getActivity(), 12, "#F5F5F5");
                mStatusText.setText("已收藏");
                mStatusText.setTextColor(Color.parseColor("#CCCCCC"));
                mStatusIcon.setVisibility(View.GONE);
            } else {
                CommonUtil.setGradientBackground(mStatusView, getActivity(), 12, "#FFF3F9");
                mStatusText.setText("收藏");
                mStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                mStatusIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Flips the state with (isFavorite + 1) % 2, so 0 becomes 1 and 1 becomes 0. The bean is
         * not changed here; the row redraws only when updateData runs from a
         * TopicCollectionFocusEvent. Nothing is sent when mPageParamBean is null, and the context
         * must be an Activity because of the cast.
         */
        private void favoriteChange(RecommendCollectionBean.DataBean.ListBean bean) {
            if (bean != null && mPageParamBean != null) {
                final int status = (bean.getIsFavorite() + 1) % 2;
                UserLikeManager.getInstance().userCollections((Activity) getContext(), status, bean.getId(), mPageParamBean.getPageDetailType(), A13LogManager.TOPIC_SESSION_ID,
                        new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast(msg);
                            }

                            @Override
                            public void success(String msg) {
                                if (status == 1) {
                                    ToastUtil.getInstance().toast("已收藏");
                                } else {
                                    ToastUtil.getInstance().toast("已取消收藏");
                                }
                            }
                        });
            }
        }

        public void bindView(final RecommendCollectionBean.DataBean.ListBean dataBean, final int position) {
            if (dataBean != null) {
                // Posting defers doGameShow until after the current layout pass, and the isAdded
                // check skips it if the fragment has left its host by then.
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
                // Shows the bottom view only on the last row; with 5 items only position 4 shows
                // it.
                if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                ImageLoadManager.getInstance().loadGameSecondImage(getActivity(), dataBean.getCover(), mGameImage);
                mGameName.setText(dataBean.getName());
                mAuthor.setText(dataBean.getUserName());
                // Builds the tag as separator, formatted topic count, label, separator, formatted
                // word count, label.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(" · ");
                stringBuilder.append(CommonUtil.buildNum(dataBean.getTopicCount()));
                stringBuilder.append("动态");
                stringBuilder.append(" · ");
                stringBuilder.append(CommonUtil.buildNum(dataBean.getWordCount()));
                stringBuilder.append("字数");
                mTag.setText(stringBuilder);
                CommonUtil.boldText(mGameName);
                bindStatus(dataBean.getIsFavorite());
                // Opens the detail page for this collection's id, passing along this page's
                // parameters.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new CollectionDetailFragment(dataBean.getId(), true).setFromPageParamInfo(mPageParamBean));
                    }
                });
                mStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Drops clicks that come within 500 ms of the last accepted one; Math.abs
                        // also covers the clock moving backwards.
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        // Checked before the login step so an offline user gets a toast instead of
                        // the login flow.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }

                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                favoriteChange(dataBean);
                            }
                        };
                        // A logged-out user is passed to LoginManager with the runnable that holds
                        // the favorite change, instead of running it right away.
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(getActivity(), runnable);
                        } else {
                            runnable.run();
                        }
                    }
                });
                mListBottom.setOnClickListener(null);
            }
        }
    }

    class Adapter extends BasePageRecyclerViewAdapter<RecommendCollectionBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            // A load-more holder calls loadMore, which is empty, so reaching the footer does not
            // request more data.
            if (holder instanceof ItemViewHolder) {
                final RecommendCollectionBean.DataBean.ListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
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

        /**
         * Updates only the first row whose id matches and then redraws the whole list; an id with
         * no match changes nothing.
         */
        public void updateData(long id, int isFavorite) {
            if (mAdapterData != null) {
                for (RecommendCollectionBean.DataBean.ListBean bean : mAdapterData) {
                    if (bean != null && bean.getId() == id) {
                        bean.setIsFavorite(isFavorite);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            // view type 2 is the loading footer, every other type is a list item
            switch (viewType) {
                case TYPE_ITEM:
                    View oneView = mInflater.inflate(com.netease.avg.a13.R.layout.more_collection_list_item, parent, false);
                    holder = new ItemViewHolder(oneView);
                    break;
                case TYPE_LOADING_MORE:
                    View footView = mInflater.inflate(com.netease.avg.a13.R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(footView);
                    break;
                default:
                    // Any unknown view type still gets an item row, so the method never returns a
                    // null holder for a type it does not know.
                    View layoutView = mInflater.inflate(com.netease.avg.a13.R.layout.more_collection_list_item, parent, false);
                    holder = new ItemViewHolder(layoutView);

            }
            return holder;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        // Ignores events whose id is zero or negative; the status is stored on the bean as it
        // comes, and bindStatus treats only 1 as collected.
        if (event != null && event.mId > 0 && mAdapter != null) {
            ((Adapter) mAdapter).updateData(event.mId, event.mStatus);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so that events stop once the view is gone; without it the fragment
        // would stay registered after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void getShowData(int start, int end) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs doGameShow every time the page comes back to the front, in addition to the
        // first-bind call from bindView.
        doGameShow();
    }

    private void doGameShow() {
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("社区推荐合集页");
        mPageParamBean.setPageUrl("/collectionList/recommend");
        mPageParamBean.setPageDetailType("collection_list_recommend");
        mPageParamBean.setPageType("COMMUNITY");
    }
}
