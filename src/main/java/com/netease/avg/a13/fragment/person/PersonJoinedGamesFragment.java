/*
 * Shows a paged list of games tied to one person id: rows are fetched from the server and shown in
 * a RecyclerView that also serves as the scrollable view of a header-scroll container. No request
 * is sent until needLoadData is called once; after that, loadData fetches the first page, and the
 * adapter's loadMore fetches each next page when the loading-more row is bound. Responses go to
 * dataArrived and failures go to loadDataFail, both inherited from the base page fragment. Tapping
 * a row opens that game's detail page. The EventBus registration made in initRecyclerView is
 * undone in onDestroyView.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PersonJoinedGamesFragment extends BasePageRecyclerViewFragment<GameHistoryBean.DataBean>
        implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Filled in by the generated view binding from the base recycler layout id; it stays null
     * until binding has run.
     */
    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Gate for every request: loadGameList returns at once while this is false, so a page built
     * before it is shown sends no network call.
     */
    private boolean mNeedLoadData;
    /**
     * Person whose games are listed; it is placed in the request path. The no-argument constructor
     * leaves it at 0.
     */
    private int mPersonId = 0;

    @SuppressLint("ValidFragment")
    public PersonJoinedGamesFragment() {
    }

    @SuppressLint("ValidFragment")
    public PersonJoinedGamesFragment(int personId) {
        mPersonId = personId;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void scrollToTop() {
        // Each check guards a call that would be useless or fail: the fragment detached, the view
        // not bound yet, or no rows to scroll to.
        if (isAdded() && mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected void initRecyclerView() {
        // Paired with the unregister in onDestroyView, so a view that is created again registers
        // again after the previous one was released.
        EventBus.getDefault().register(this);
        // Page size: the first request asks for offset 0 and limit 15, and each loadMore moves the
        // offset on by 15 (0, 15, 30, ...).
        mLimit = 15;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("没有任何东西哟~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        // Marks this as a reload before asking again for the first page at offset 0.
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    public void needLoadData() {
        // Only the first call starts a load; later calls do nothing, so repeated visibility
        // callbacks do not send duplicate first-page requests.
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadData();
        }
    }

    private void loadGameList(long offset, long limit) {
        if (!mNeedLoadData) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://games.example/portal-api/space/" + mPersonId + "/game",
                params,
                new ResultCallback<GameHistoryBean>() {
                    @Override
                    public void onFailure(String errStr) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(GameHistoryBean response) {
                        // A null body or null data list is neither passed to dataArrived nor
                        // reported as a failure.
                        if (response != null && response.getData() != null) {
                            dataArrived(response.getData());
                        }
                    }
                });
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public void onRefresh() {
        reLoadData();
    }

    @Override
    protected RelativeLayout getEmptyView() {
        // Inflated against the load container so its layout params apply, but not attached to it
        // here.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_top_50_layout, mLoadContainerView, false);
    }

    class Adapter extends BasePageRecyclerViewAdapter<GameHistoryBean.DataBean> {

        public Adapter(Context context) {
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
        public void loadMore() {
            // The offset is advanced before the request is sent, so the next page starts right
            // after the rows already asked for.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            // Item, footer and unknown types all use the game row layout; only the loading-more
            // type gets its own view.
            switch (viewType) {
                case TYPE_ITEM:
                case TYPE_FOOTER: {
                    View rootView = mInflater.inflate(R.layout.fragment_join_item, parent, false);
                    holder = new ItemViewHolder(rootView);
                    break;
                }
                case TYPE_LOADING_MORE: {
                    View v = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(v);
                    break;
                }
                default: {
                    View rootView = mInflater.inflate(R.layout.fragment_join_item, parent, false);
                    holder = new ItemViewHolder(rootView);
                    break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the loading-more row is what triggers the next page, so paging follows
            // scrolling to the end of the list.
            if (holder instanceof ItemViewHolder) {
                // Position indexes mAdapterData directly, which holds because hasHeader returns
                // false and no header row shifts the indexes.
                final GameHistoryBean.DataBean item = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(item, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView mGameImage;
        View mRecommendLayout;
        TextView mRecommendText;
        TextView mContentTag;
        View mListBottom;
        TextView mGameName;
        TextView mGameInfo;
        View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mRecommendLayout = itemView.findViewById(R.id.recommend_layout);
            mRecommendText = itemView.findViewById(R.id.recommend_text);
            mContentTag = itemView.findViewById(R.id.content_tag);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mGameName = itemView.findViewById(R.id.game_name);
            mGameInfo = itemView.findViewById(R.id.game_info);
            mView = itemView;
        }

        public void bindView(final GameHistoryBean.DataBean item, int position) {
            // Rows bound after the fragment has been detached are skipped, because getActivity
            // would no longer give a usable context.
            if (!isAdded()) {
                return;
            }
            if (item == null) {
                return;
            }
            // Label order: the status name if it is non-empty, else the fixed finished text when
            // getIsFinish is 1, else the label is cleared and hidden.
            mRecommendLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getCurrentStatusName())) {
                mRecommendText.setText(item.getCurrentStatusName());
            } else if (item.getIsFinish() == 1) {
                mRecommendText.setText("完结");
            } else {
                mRecommendText.setText("");
                mRecommendLayout.setVisibility(View.GONE);
            }
            // Hidden first because holders are reused; a row without tags must not keep the tag of
            // an earlier row.
            mContentTag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getTags())) {
                String[] tags = item.getTags().split(",");
                // The length check matters: a tag string of only "," splits into an empty array.
                // For "a,b", only "a" is shown.
                if (tags.length > 0) {
                    mContentTag.setVisibility(View.VISIBLE);
                    mContentTag.setText(tags[0]);
                    CommonUtil.buildTextColor(mContentTag,getActivity());
                }
            }
            // The bottom spacer is shown only on the last adapter position, for example position
            // 14 of 15 rows.
            if (position == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            mGameName.setText(item.getGameName());
            String gameInfo = "职责：" + item.getPosition();
            mGameInfo.setText(gameInfo);

            String url = item.getCover();
            // The animated cover replaces the static one only when it is non-empty and the
            // app-wide flag is on.
            if (!TextUtils.isEmpty(item.getCoverGif()) && AppConfig.sUseCoverGif) {
                url = item.getCoverGif();
            }
            ImageLoadManager.getInstance().loadHomeBanner(getActivity(), url, mGameImage);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new GameDetailFragment(item.getId(), item.getGameName());
                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                }
            });
        }
    }
}
