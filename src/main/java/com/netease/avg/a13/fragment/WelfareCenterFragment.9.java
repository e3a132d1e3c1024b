package com.netease.avg.a13.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.fragment.home.UnKnowItem;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

/**
 * Welfare center list: a header row, one row per welfare task chosen by the task's type, then a
 * footer row. Also listens for swipe-to-refresh.
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private LayoutInflater mInflater;
    private WelfareListBean.DataBean mLuckyBagWelfare;
    private View mRewardVideoItemGlobal;
    /**
     * Compared in milliseconds against System.currentTimeMillis() in the reward-video click
     * handler. While it keeps its initial 0, every click takes the "task refreshed" branch.
     */
    private long mTomorrowZero = 0;

    class RewardVideoItemViewHolder extends BaseRecyclerViewHolder {
        View mBgView;
        TextView mAcName;
        TextView mGet;
        View mItemView;
        WelfareListBean.DataBean mData;
        View mLine;
        TextView mWelfareTip;
        TextView mLastChance;
        View mAcLayout;
        TextView mCoinTip;

        public RewardVideoItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcName = (TextView) itemView.findViewById(R.id.ac_name);
            mGet = (TextView) itemView.findViewById(R.id.get_key);
            mBgView = itemView.findViewById(R.id.item_view);
            // Each new reward-video holder overwrites this fragment field, so it always points at
            // the most recently created holder's background view.
            mRewardVideoItemGlobal = mBgView;
            mLine = itemView.findViewById(com.solraren.sdk.R.id.line);
            mWelfareTip = (TextView) itemView.findViewById(R.id.welfare_tip);
            mLastChance = (TextView) itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
            mCoinTip = (TextView) itemView.findViewById(R.id.coin_tip);
        }

        /**
         * Ticks once per second. Each tick lowers mData's left time by 1 and redraws. For example,
         * 61 becomes 60 and shows "1分 0秒". When the next value would be 0 or less, it shows the
         * claim button, reloads the missions and stops reposting itself.
         */
        private Runnable mVideoRewardTiktok = new Runnable() {
            @Override
            public void run() {
                if (mData == null) {
                    return;
                }
                // The next value is only checked here. The stored left time is never written as 0
                // or below.
                long tmp = mData.getLeftTime() - 1;
                if (tmp <= 0) {
                    mGet.setText("立即领取");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
                    loadWelfareMission();
                    return;
                }
                // mData is the same object the click listener captured, so the click handler sees
                // the counted-down value.
                mData.setLeftTime(tmp);
                long min = mData.getLeftTime() / 60;
                long sec = mData.getLeftTime() % 60;
                String text = "";
                if (min == 0) {
                    text = sec + "秒";
                } else {
                    text = min + "分 " + sec + "秒";
                }
                mGet.setText(text);
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                if (mHandler != null) {
                    // Remove before posting so that rebinding the holder, or a tick already
                    // queued, never runs two countdowns at once.
                    mHandler.removeCallbacks(mVideoRewardTiktok);
                    mHandler.postDelayed(mVideoRewardTiktok, 1000);
                }
            }
        };

        public void bindView(final WelfareListBean.DataBean data, int position) {
            if (data == null || !isAdded() || mAcName == null) {
                return;
            }

            // Only one data row gets the rounded top background: position 1, or position 2 when
            // mLuckyBagWelfare is set. Every other row is reset to plain white, because holders
            // are reused.
            if (position == 1 && mLuckyBagWelfare == null
                    || position == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }

            mData = data;
            // A bound row means list data has arrived, so the refresh spinner is stopped and the
            // list is shown.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            mAcName.setText(data.getName());
            CommonUtil.boldText(mAcName);
            mAcLayout.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            mWelfareTip.setText(data.getTip());
            mCoinTip.setText(data.getYqCoinTip());

            // Left time encodes the state: 0 means claimable now, above 0 means seconds still to
            // wait, below 0 means no more today.
            if (data.getLeftTime() == 0) {
                mGet.setText("立即领取");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (data.getLeftTime() > 0) {
                // Seconds split into minutes and seconds. For example, 125 gives "2分 5秒", and 45
                // gives "45秒" with no minute part.
                long min = data.getLeftTime() / 60;
                long sec = data.getLeftTime() % 60;
                String text = "";
                if (min == 0) {
                    text = sec + "秒";
                } else {
                    text = min + "分 " + sec + "秒";
                }
                mGet.setText(text);
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                // Starts the per-second countdown from this bind. Any tick left from an earlier
                // bind of this holder is cleared first.
                if (mHandler != null) {
                    mHandler.removeCallbacks(mVideoRewardTiktok);
                    mHandler.postDelayed(mVideoRewardTiktok, 1000);
                }
            } else {
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
            }

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order matters: login first, then the day-boundary check, then the task
                    // state. An ad is only loaded when all three pass and the left time is exactly
                    // 0.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    if (data.getLeftTime() == 0) {
                        loadVideoAd(data.getType(), false);
                    } else if (data.getLeftTime() > 0) {
                        ToastUtil.getInstance().toast("过一会儿再来吧");
                    } else {
                        ToastUtil.getInstance().toast("明日再来");
                    }
                }
            };
            // The same listener goes on four views, so the title, tips and button all act alike.
            mGet.setOnClickListener(onClickListener);
            mAcName.setOnClickListener(onClickListener);
            mCoinTip.setOnClickListener(onClickListener);
            mWelfareTip.setOnClickListener(onClickListener);

            mLine.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            // The negated zero-sp value is 0, so this always clears the top margin on a reused
            // holder.
            params.topMargin = -CommonUtil.sp2px(getContext(), 0);
            mItemView.setLayoutParams(params);
        }
    }

    /**
     * Holder for any row with no mapped type. It wraps an UnKnowItem, and its bindView only checks
     * its guards.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(WelfareListBean.DataBean data, int position) {
            if (data == null || !isAdded()) {
                return;
            }

        }
    }

    class Adapter extends BasePageRecyclerViewAdapter<WelfareListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * Always false, so no load-more row is counted and view type 2 is never returned.
         */
        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
        }

        /**
         * With header and footer both on and hasMore off, n tasks give n + 2 rows. For example, 3
         * tasks give 5 rows. An empty list gives 1 row, the header alone.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + ((hasMore()) ? 2 : 1);
            } else if (mAdapterData.size() != 0 && hasHeader() && hasFooter()) {
                return mAdapterData.size() + ((hasFooter()) ? 2 : 1);
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + (hasMore() ? 1 : 0);
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + (hasFooter() ? 1 : 0);
            } else if (hasHeader()) {
                return mAdapterData.size() + (hasHeader() ? 1 : 0);
            } else if (mAdapterData.size() == 0 && hasHeader() && hasFooter()) {
                return mAdapterData.size() + (hasFooter() ? 1 : 0) + (hasHeader() ? 1 : 0);
            } else {
                return mAdapterData.size();
            }
        }

        // View types: 0 header, 1 unknown, 2 load more, 3 footer, 11 novel read, 12 game read,
        // 13 open screen, 14 day active, 15 reward video, 16 red packet, 17 lucky bag
        @Override
        public int getItemViewType(int position) {
            // The position 0 check comes before the last-row check. With an empty list, the single
            // row is position 0 and must stay the header.
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                } else {
                    return 1;
                }
            }
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter()) {
                    return 3;
                } else {
                    return 1;
                }
            }

            // The data index is position − 1 because the header takes position 0. For example,
            // position 3 maps to the task at index 2.
            final WelfareListBean.DataBean data =
                    mAdapterData.get(position - 1);
            if (data == null) {
                return 1;
            }
            if (data.getType() == 1) {
                return 14;
            } else if (data.getType() == 3) {
                return 15;
            } else if (data.getType() == 2) {
                return 13;
            } else if (data.getType() == 5) {
                return 12;
            } else if (data.getType() == 6) {
                return 11;
            } else if (data.getType() == 10) {
                return 16;
            }else if (data.getType() == 13 && data.getStatus() != -1) {
                return 17;
            }else {
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The same header offset as in getItemViewType: row position − 1 indexes
                // mAdapterData.
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof OpenScreenItemViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((OpenScreenItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof DayActiveItemViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((DayActiveItemViewHolder) holder).bindView(data, position);
            }else if (holder instanceof RewardVideoItemViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((RewardVideoItemViewHolder) holder).bindView(data, position);
            }else if (holder instanceof RedPacketItemViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((RedPacketItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof NovelReadViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((NovelReadViewHolder) holder).bindView(data, position);
            } else if (holder instanceof GameReadViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((GameReadViewHolder) holder).bindView(data, position);
            } else if (holder instanceof LuckybagViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((LuckybagViewHolder) holder).bindView(data, position);
            } else if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View itemView =
                        mInflater.inflate(R.layout.welfare_center_header_layout, parent, false);
                HeaderViewHolder itemViewHolder = new HeaderViewHolder(itemView);

                return itemViewHolder;
            } else if (viewType == 11) {
                View itemView = mInflater.inflate(R.layout.welfare_center_novel_read_item_layout,
                        parent, false);
                NovelReadViewHolder itemViewHolder = new NovelReadViewHolder(itemView);

                return itemViewHolder;
            } else if (viewType == 12) {
                View itemView = mInflater.inflate(R.layout.welfare_center_game_read_item_layout,
                        parent, false);
                GameReadViewHolder itemViewHolder = new GameReadViewHolder(itemView);
                return itemViewHolder;
            }else if(viewType == 17){
                View itemView = mInflater.inflate(R.layout.welfare_center_lucky_bag_item_layout,
                        parent,false);
                LuckybagViewHolder holder = new LuckybagViewHolder(itemView);
                return holder;
            }
            else if (viewType == 3) {
                View itemView =
                        mInflater.inflate(R.layout.welfare_center_footer_item, parent, false);
                FooterViewHolder itemViewHolder = new FooterViewHolder(itemView);

                return itemViewHolder;
            } else if (viewType == 2) {
                View itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent,
                        false);
                LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(itemView);
                return loadMoreViewHolder;
            } else if (viewType == 13) {
                // View types 13 to 16 share one layout and differ only in their holder class.
                View itemView = mInflater.inflate(R.layout.welfare_center_item_layout, parent,
                        false);
                OpenScreenItemViewHolder itemViewHolder = new OpenScreenItemViewHolder(itemView);
                return itemViewHolder;
            } else if (viewType == 14) {
                View itemView = mInflater.inflate(R.layout.welfare_center_item_layout, parent,
                        false);
                DayActiveItemViewHolder itemViewHolder = new DayActiveItemViewHolder(itemView);
                return itemViewHolder;
            } else if(viewType == 15){
                View itemView = mInflater.inflate(R.layout.welfare_center_item_layout, parent,
                        false);
                RewardVideoItemViewHolder itemViewHolder = new RewardVideoItemViewHolder(itemView);
                return itemViewHolder;
            }  else if(viewType == 16){
                View itemView = mInflater.inflate(R.layout.welfare_center_item_layout, parent,
                        false);
                RedPacketItemViewHolder itemViewHolder = new RedPacketItemViewHolder(itemView);
                return itemViewHolder;
            } else {
                // Every unmatched view type, including type 1, gets an UnKnowItem view.
                UnKnowItem unKnowItem = new UnKnowItem(getActivity());
                ItemViewHolder holder = new ItemViewHolder(unKnowItem);
                return holder;
            }
        }
    }

}
