/*
 * Shows the signed-in user's purchased games as a paged list, read from the pay endpoint by offset
 * and limit. Rows open the game detail, resume play, or post a pin request on long press. loadData
 * fetches the first page, and the adapter's loadMore fetches each later page when its loading row
 * is bound; both pass results to dataArrived. A TopChangeEvent of type 2 either moves an unpinned
 * row to the front locally or re-fetches every loaded row in chunks until the earlier count is
 * covered. Login changes, tab switches and swipe refresh call reLoadData, and EventBus
 * registration in initRecyclerView is paired with unregistration in onDestroyView.
 */
package com.netease.avg.a13.fragment.my;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GamePayListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.OperateToTopEvent;
import com.netease.avg.a13.event.TopChangeEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GamePayFragment extends BasePageRecyclerViewFragment<GamePayListBean.DataBean> {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set in initRecyclerView and used to ignore LoginChangeEvents that arrive within 1000 ms of
     * setup.
     */
    private long mStartTime;
    /**
     * Collects the chunks of a repositioning reload: a response for offset 0 clears it, and it is
     * handed to dataArrived only once the chunks cover the count shown before.
     */
    private List<GamePayListBean.DataBean> mDataList = new ArrayList<>();
    private int mShowPosition = 0;
    /**
     * Shared by every item holder, so the 1500 ms play-button debounce applies across rows, not
     * per row.
     */
    long mLastClickTime;
    /**
     * Kept so onDestroyView can cancel a reload that onRefresh posted with a delay.
     */
    private Runnable mReloadRunnable;

    @SuppressLint("ValidFragment")
    public GamePayFragment() {
    }

    /**
     * Re-fetches as many rows as the adapter now holds, in chunks of twice the page size. With 40
     * rows and mLimit 15 it requests offset 0 limit 30, then offset 30 limit 30, and stops because
     * 60 >= 40.
     */
    private void loadDataToPos() {
        if (mAdapter != null) {
            int size = mAdapter.getDataSize();
            loadGameList(0, 2 * mLimit, size);
        }
    }

    @Override
    protected void initRecyclerView() {
        // Page size is set here, before any load reads mLimit.
        mLimit = 15L;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mStartTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        mAdapter = new GamePayFragment.Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("在作品内消费就算买下他了啦~");
        setEmptyImg(R.drawable.empty_3);

    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * When no user is signed in, it shows empty view mode 4 and sends no request. A null response
     * or null data becomes an empty list, so dataArrived is still called. A failed request goes to
     * loadDataFail.
     */
    private void loadGameList(final long offset, long limit) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/pay",
                map, new ResultCallback<GamePayListBean>() {
                    @Override
                    public void onFailure(String request) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(GamePayListBean response) {
                        if (response == null || response.getData() == null) {
                            List<GamePayListBean.DataBean> dataBeans = new ArrayList<>();
                            dataArrived(dataBeans);
                        } else {
                            dataArrived(response.getData());
                        }
                    }
                });
    }


    @Override
    protected void loadData() {
        // Always asks for the first page. The repositioning reload sets mReloadData back to false
        // before it delivers its data.
        mReloadData = true;
        // 分页API调用
        loadGameList(0, mLimit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_pay_layout, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending delayed reload or empty-view runnable so it cannot run after the
        // view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Absolute difference, so a login event within one second of setup is skipped either way
        // the clock moves.
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }

    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * List adapter with no header or footer; whether more pages exist comes from the fragment's
     * mHasMore.
     */
    class Adapter extends BasePageRecyclerViewAdapter<GamePayListBean.DataBean> {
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
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // After a repositioning reload, mOffset is 0 while the list may hold more than one
            // page. With 40 rows this branch sets mOffset to 40 so the next page starts after
            // them. Otherwise paging steps by mLimit: 0, 15, 30.
            if (mOffset == 0 && mAdapterData.size() > mLimit) {
                mOffset = mAdapterData.size();
            } else {
                mOffset = mOffset + mLimit;
            }
            loadGameList(mOffset, mLimit);
        }

        /**
         * Finds the row by id with a linear scan, with pos tracking its index; an unknown id
         * changes nothing. An unpinned row is marked pinned and moved to index 0 locally. A row
         * that is already pinned is not reordered here; all loaded rows are re-fetched through
         * loadDataToPos instead.
         */
        public void toTop(long id) {
            int pos = 0;
            GamePayListBean.DataBean bean = null;
            for (GamePayListBean.DataBean dataBean : mAdapterData) {
                if (dataBean != null && dataBean.getId() == id) {
                    bean = dataBean;
                    break;
                }
                pos++;
            }

            if (bean != null) {
                if (bean.getIsTop() == 0) {
                    mAdapterData.remove(pos);
                    bean.setIsTop(1);
                    mAdapterData.add(0, bean);
                    notifyDataSetChanged();
                } else {
                    loadDataToPos();
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the loading row is what triggers the next page, so scrolling to the bottom
            // fetches more.
            if (holder instanceof ItemViewHolder) {
                final GamePayListBean.DataBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM:
                    View view = mInflater.inflate(R.layout.pay_game_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    View footer = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(footer);
                // Unknown view types fall back to the normal item layout.
                default:
                    View content = mInflater.inflate(R.layout.pay_game_item_layout, parent, false);
                    return new ItemViewHolder(content);
            }
        }
    }

    /**
     * One purchased-game row: cover, name, update or discount tag, word and read counts, purchase
     * date and a resume button.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView mGameImage;
        TextView mGameName;
        TextView mUpdateText;
        View mListBottom;
        TextView mPlay;
        TextView mGamePlayTime;
        TextView mPayTime;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = (RoundImageView) view.findViewById(R.id.game_image);
            mGameName = (TextView) view.findViewById(R.id.game_name);
            mUpdateText = (TextView) view.findViewById(R.id.update_text);
            mListBottom = view.findViewById(R.id.list_bottom);
            mPlay = view.findViewById(R.id.play);
            mGamePlayTime = view.findViewById(R.id.game_play_time);
            mPayTime = view.findViewById(R.id.last_play_time);
        }

        /**
         * A null bean leaves the recycled row's views as they were.
         */
        public void bindView(final GamePayListBean.DataBean dataBean, int pos) {
            if (dataBean != null) {

                // The bottom spacer is shown only when this row is at the adapter's last position.
                if (mAdapter != null && mAdapter.getItemCount() == pos + 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                mPlay.setText("续看");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#43A4FF");
                // The label is the last online date plus 更新, or 完结 when the game is finished. A
                // non-empty discount name overrides both.
                String updateTime = CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()) + " 更新";
                if (dataBean.getIsFinish() == 1) {
                    updateTime = "完结";
                }
                mUpdateText.setText(updateTime);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();
                // Both branches set text size, background and height, because recycled rows may
                // still carry the other style. The discount height is 16 sp converted to pixels.
                if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                    mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                    updateTime = dataBean.getDiscountName();
                    mUpdateText.setText(updateTime);
                    mUpdateText.setTextSize(11);
                    layoutParams.height = CommonUtil.sp2px(getActivity(), 16);
                } else {
                    mUpdateText.setTextSize(9.6f);
                    mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                mUpdateText.setLayoutParams(layoutParams);

                StringBuilder builder = new StringBuilder();
                builder.append("字数：");
                String wordCount = CommonUtil.buildNum(dataBean.getWordCount());
                builder.append(wordCount);
                builder.append(" · ");
                builder.append("阅读：");
                String readCount = CommonUtil.buildPlayTime(dataBean.getPlayedTime());
                builder.append(readCount);
                mGamePlayTime.setText(builder);
                String cover = dataBean.getCover();
                // The animated cover is used only when it is non-empty and AppConfig.sUseCoverGif
                // is on.
                if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    cover = dataBean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCover(1, GamePayFragment.this, cover, mGameImage);

                // Pinned rows get their name through setTopName; other rows get plain text.
                if (dataBean.getIsTop() == 1) {
                    CommonUtil.setTopName(dataBean.getGameName(), getActivity(), mGameName);
                } else {
                    mGameName.setText(dataBean.getGameName());
                }
                String payTime = CommonUtil.longTimeToYear(dataBean.getPayTime());
                payTime += " 购买";
                mPayTime.setText(payTime);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDetailFragment gameDetailFragment = new GameDetailFragment(dataBean.getId(), dataBean.getGameName());
                        gameDetailFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), gameDetailFragment);
                    }
                });
                mPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        long timeMillis = System.currentTimeMillis();
                        // Taps within 1500 ms of the last accepted tap, on any row, are ignored.
                        if (Math.abs(timeMillis - mLastClickTime) <= 1500L) {
                            return;
                        }
                        mLastClickTime = timeMillis;
                        A13FragmentManager.getInstance().playGame(getActivity(), dataBean.getId(), dataBean.getGameName(), mPageParamBean);
                    }
                });
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Posts a pin request of type 2 with the row's id and current pin flag.
                        // Returning true consumes the long press, so no click follows.
                        EventBus.getDefault().post(new OperateToTopEvent(2, dataBean.getId(), dataBean.getIsTop()));
                        return true;
                    }
                });
                mListBottom.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Each refresh replaces mReloadRunnable, so only the latest posted reload can be cancelled
        // in onDestroyView. The reload runs 500 ms later, and only if mHandler exists.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500L);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-购买");
        mPageParamBean.setPageUrl("/me/game/pay");
        mPageParamBean.setPageDetailType("me_game_pay");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopChangeEvent event) {
        if (event != null) {
            // Only type 2 is handled, the same type this fragment's rows post.
            if (event.mType == 2) {
                if (mAdapter != null) {
                    ((Adapter) mAdapter).toTop(event.mId);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            // Scrolls to the top and reloads; any exception is swallowed.
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fetches chunks one after another, each request starting from the previous callback, until
     * offset + limit reaches total. It does no login check, and a failed chunk does nothing, so
     * the adapter keeps its old rows. When total is 0, the first response finishes it.
     */
    private void loadGameList(final long offset, final long limit, final int total) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/pay",
                map, new ResultCallback<GamePayListBean>() {
                    @Override
                    public void onFailure(String request) {
                    }

                    @Override
                    public void onResponse(GamePayListBean response) {
                        // A chunk at offset 0 starts a new accumulation.
                        if (offset == 0) {
                            mDataList.clear();
                        }
                        if (response != null && response.getData() != null) {
                            mDataList.addAll(response.getData());
                        }
                        if (offset + limit >= total) {
                            // Clears the adapter's rows and resets the paging state before
                            // delivering the accumulated list. mOffset 0 is what lets loadMore
                            // continue after all of these rows.
                            mAdapter.getData().clear();
                            mHasMore = true;
                            mReloadData = false;
                            mOffset = 0;
                            dataArrived(mDataList);
                        } else {
                            loadGameList(offset + limit, limit, total);
                        }
                    }
                });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }
}
