package com.netease.avg.a13.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ApiResponse;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.event.WelfareEvent;
import com.netease.avg.a13.fragment.rank.NewMainRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.novel.fragments.NovelMainRankFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import okhttp3.Request;
import org.greenrobot.eventbus.EventBus;

/**
 * Paged welfare list whose rows are bound by the holders below. A claim's local status update goes
 * through getDataList(), so both holders depend on that list holding the same DataBean objects
 * they were bound with.
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements
        SwipeRefreshLayout.OnRefreshListener {

    private LayoutInflater mInflater;
    /**
     * Epoch-millis boundary compared with System.currentTimeMillis(). Every claim or jump click at
     * or after it is refused with a prompt to re-enter the page, so the current day's bars cannot
     * be acted on after it passes.
     */
    private long mTomorrowZero = 0;
    /**
     * Only its null-ness is read here. It decides the row background in bindView and the
     * completion flag posted when the data list is null.
     */
    private WelfareListBean.DataBean mLuckyBagWelfare;

    /**
     * Row for the reading-reward mission sent as mission type 6. It shows one tappable point per
     * bar and one main button whose label and action follow the first claimable bar.
     */
    class NovelReadViewHolder extends BaseRecyclerViewHolder {

        WelfareListBean.DataBean mNovelReadReward;
        View mItemView;
        LinearLayout mRewardsLayout;
        TextView mName;
        TextView mRewardPoint;
        TextView mTip;
        TextView mGet;

        public NovelReadViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRewardsLayout = itemView.findViewById(R.id.rewards_layout);
            mName = itemView.findViewById(R.id.novel_item_name);
            // This id comes from a different R class than the other views in this holder.
            mRewardPoint = itemView.findViewById(com.netease.avg.vivo.R.id.reward_point);
            mTip = itemView.findViewById(R.id.novel_item_tip);
            mGet = itemView.findViewById(R.id.get_key);
        }


        /**
         * Sends a receive request for mission type 6, then updates only the local bars rather than
         * reading the response body. yqCoin picks which claimable bars are flipped to claimed.
         */
        private void claimNovelRead(final int yqCoin) {
            Gson gson = new Gson();
            GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
            getWelfareMissionBean.setMissionType(6);
            String json = gson.toJson(getWelfareMissionBean);
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive", json,
                    new OkHttpManager.ResultCallback<ApiResponse<WelfareListBean>>() {
                        @Override
                        public void onError(Request request, String error, int errorCode) {
                            ToastUtil.getInstance().toast(error);
                        }

                        @Override
                        public void onResponse(ApiResponse<WelfareListBean> response) {
                            // Both 200 and 200000 count as success. Any other code shows the
                            // server message, or a fixed failure text when the message is null.
                            if (response == null || (response.getCode() != 200
                                    && response.getCode() != 200000)) {
                                // A null response returns without any toast, so the user gets no
                                // feedback.
                                if (response == null) {
                                    return;
                                }
                                if (response.getMessage() != null) {
                                    ToastUtil.getInstance().toast(response.getMessage());
                                } else {
                                    ToastUtil.getInstance().toast("领取失败");
                                }
                                return;
                            }
                            // With no list to update, the completion flag is taken from
                            // mLuckyBagWelfare being null alone.
                            if (getDataList() == null) {
                                try {
                                    WelfareEvent event = new WelfareEvent();
                                    boolean isNewerTaskCompleted = mLuckyBagWelfare == null;
                                    event.setNewerTaskCompleted(isNewerTaskCompleted);
                                    EventBus.getDefault().post(event);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // Starts true and is only ever cleared. Once one matching entry has an
                            // unclaimed bar, every later matching entry also posts false.
                            boolean isNewerTaskCompleted = true;
                            for (final WelfareListBean.DataBean dataBean : getDataList()) {
                                // Only entries with the same mission type as the request are
                                // touched.
                                if (dataBean == null || dataBean.getMissionType() != 6) {
                                    continue;
                                }
                                for (final WelfareListBean.Bar bar : dataBean.getBar()) {
                                    // Every bar that is claimable and carries this coin value is
                                    // flipped, not only the first. Two claimable bars with equal
                                    // coins are both marked claimed by one request.
                                    if (bar.getStatus() == 1 && bar.getYqCoin() == yqCoin) {
                                        bar.setStatus(2);
                                    }
                                }
                                if (isNewerTaskCompleted) {
                                    for (int index = 0; index < dataBean.getBar().size(); index++) {
                                        if (dataBean.getBar().get(index).getStatus() != 2) {
                                            isNewerTaskCompleted = false;
                                        }
                                    }
                                }
                                // A failure while posting is printed and swallowed, so the rebind
                                // below still runs.
                                try {
                                    WelfareEvent event = new WelfareEvent();
                                    event.setNewerTaskCompleted(isNewerTaskCompleted);
                                    EventBus.getDefault().post(event);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // When every bar is claimed the row is not rebound here, so it
                                // keeps its old look until something else rebinds it.
                                if (!isNewerTaskCompleted) {
                                    bindView(dataBean, WelfareEvent.WELFARE_EVENT_POST_CLAIM);
                                }

                            }
                        }
                    });
        }

        /**
         * Rebinds the whole row from welfareBean. from is compared with 1 and 2 only to pick the
         * background. The bar list is read without a null check before the loop, so it must be
         * present.
         */
        public void bindView(WelfareListBean.DataBean welfareBean, int from) {
            if (welfareBean == null || mRewardsLayout == null || getActivity() == null || !isAdded()) {
                return;
            }
            // && binds tighter than ||. The top-rounded background is used when from is 1 with no
            // lucky bag, or from is 2 with one; every other case gets the plain white background.
            if (from == 1 && mLuckyBagWelfare == null || from == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mNovelReadReward = welfareBean;
            mName.setText(welfareBean.getName());
            CommonUtil.boldText(mName);
            mRewardPoint.setText(welfareBean.getYqCoinTip());
            mTip.setText(welfareBean.getTip());
            // 先找到领取按钮的状态
            int status = 0;
            // Coin of the first claimable bar. It stays 0 when none is claimable.
            int yqCoin = 0;
            // The first bar with status 1 wins. Status 2 is set only when no bar is claimable and
            // the last bar is claimed. Examples: [2,1,0] gives 1 with the second bar's coin;
            // [0,0,2] and [2,2,2] give 2; [2,2,0] stays 0.
            for (int i = 0; i < welfareBean.getBar().size(); i++) {
                final WelfareListBean.Bar bar = welfareBean.getBar().get(i);
                if (bar.getStatus() == 1) {
                    status = 1;
                    yqCoin = bar.getYqCoin();
                    break;
                } else if (i == welfareBean.getBar().size() - 1
                        && bar.getStatus() == 2) {
                    status = 2;
                    break;
                }
            }
            // 对领取按钮的样式进行处理
            if (status == 0) {
                mGet.setText("看文学");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (status == 1) {
                mGet.setText("立即领取");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (status == 2) {
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
            }
            // Copied into finals so the click listener captures the values from this bind.
            final int finalStatus = status;
            final int finalYqCliamCoin = yqCoin;
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked before the day boundary, so a logged-out user is sent to
                    // login even after the day has rolled over.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    // 按钮是看文学，跳转到文学排行界面
                    if (finalStatus == 0) {
                        NovelMainRankFragment novelMainRankFragment = new NovelMainRankFragment(true, 10002);
                        A13FragmentManager.getInstance().startActivity(getContext(), novelMainRankFragment);
                    }
                    // 按钮是领取文学阅读奖励，提交领取
                    else if (finalStatus == 1) {
                        claimNovelRead(finalYqCliamCoin);
                    }
                    // 按钮是明日再来，对明日再来进行提示
                    else if (finalStatus == 2) {
                        ToastUtil.getInstance().toast("明日再来");
                    }
                }
            };
            // The name, tip and reward text share the button's action, so tapping anywhere on the
            // header behaves like the button.
            mGet.setOnClickListener(listener);
            mName.setOnClickListener(listener);
            mTip.setOnClickListener(listener);
            mRewardPoint.setOnClickListener(listener);

            // 清除原有的奖励展示信息
            int childCount = mRewardsLayout.getChildCount();
            while (childCount > 0) {
                mRewardsLayout.removeViewAt(childCount - 1);
                childCount = mRewardsLayout.getChildCount();
            }

            // lineOn表示第一个和最后一个奖励都可领取，此时所有奖励点都按可领取样式显示
            boolean lineOn = welfareBean.getBar().get(0).getStatus() == 1
                    && welfareBean.getBar().get(welfareBean.getBar().size() -
                    1).getStatus() == 1;
            // 对奖励条进行逐渐添加
            for (int i = 0; welfareBean.getBar() != null
                    && i < welfareBean.getBar().size(); i++) {
                final WelfareListBean.Bar bar = welfareBean.getBar().get(i);
                if (bar == null) {
                    continue;
                }
                // 为每个奖励点生成一个展示项
                View item = mInflater.inflate(R.layout.welfare_claim_item,
                        mRewardsLayout, false);
                // 80 sp converted to px gives each point a fixed width, whatever its content.
                int mWidth = CommonUtil.sp2px(getContext(), 80);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        mWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = mWidth;
                item.setLayoutParams(layoutParams);

                RelativeLayout rewardPointBg = item.findViewById(R.id.reward_point_bg);
                ImageView rewardPointStatusIcon = item
                        .findViewById(R.id.reward_point_status_icon);
                TextView rewardTip = item.findViewById(R.id.reward_tip);
                TextView rewardPointText = item.findViewById(R.id.reward_point_text);
                View progressLineLeft = item.findViewById(R.id.progress_line_left);
                View progressPoint = item.findViewById(R.id.progress_point);
                View progressLineRight = item.findViewById(R.id.progress_line_right);

                // Shows the stage number. A claimed bar replaces it with "已领取" further down.
                rewardTip.setText(String.valueOf(bar.getStage()));
                rewardPointText.setText(bar.getYqCoin() + "");
                WelfareListBean.Bar nextBar = null;
                if (i + 1 < welfareBean.getBar().size()) {
                    nextBar = welfareBean.getBar().get(i + 1);
                }
                // 对小条信息的完成情况进行处理，已领取，展示已领取的样式，背景灰度，提示信息已领取
                if (bar.getStatus() == 2) {
                    progressLineLeft.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    if (nextBar == null || nextBar.getStatus() == 2
                            || nextBar.getStatus() == 1) {
                        progressLineRight.setBackgroundColor(Color
                                .parseColor("#FF6D90"));
                    }
                    rewardTip.setTextColor(Color.parseColor("#BBBBBB"));
                    rewardPointBg
                            .setBackgroundResource(R.drawable.gamei_point_claimed);
                    rewardPointStatusIcon
                            .setImageResource(R.drawable.welfare_piont_icon_grey);
                    rewardPointText.setTextColor(Color.parseColor("#999999"));
                    rewardTip.setText("已领取");
                }
                // 可领取的奖励点更新样式，并可点击领取
                if (bar.getStatus() == 1) {
                    progressLineLeft.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    if (nextBar != null && nextBar.getStatus() == 1) {
                        progressLineRight.setBackgroundColor(Color
                                .parseColor("#FF6D90"));
                    }
                    if (nextBar == null) {
                        progressLineRight.setBackgroundColor(Color
                                .parseColor("#FF6D90"));
                    }
                    rewardPointBg.setBackgroundResource(R.drawable.game_point_claiming);
                    rewardPointText.setTextColor(Color.parseColor("#FFFFFF"));
                    // This is the coin found by the status scan, the first claimable bar's value,
                    // not this bar's own coin. Tapping any claimable point sends that same value.
                    final int claimCoin = yqCoin;
                    rewardPointBg.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                                return;
                            }
                            if (System.currentTimeMillis() >= mTomorrowZero) {
                                ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                                return;
                            }
                            claimNovelRead(claimCoin);
                        }
                    });
                }
                // lineOn时左右两边的线和奖励点都显示为可领取的样式
                if (lineOn) {
                    progressLineLeft.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    progressLineRight.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    rewardPointBg.setBackgroundResource(R.drawable.game_point_claiming);
                    rewardPointText.setTextColor(Color.parseColor("#FFFFFF"));
                    final int claimCoin = yqCoin;
                    rewardPointBg.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                                return;
                            }
                            if (System.currentTimeMillis() >= mTomorrowZero) {
                                ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                                return;
                            }
                            claimNovelRead(claimCoin);
                        }
                    });
                }
                // Items are appended in bar order, so the layout's left-to-right order matches the
                // list order.
                mRewardsLayout.addView(item);
            }
        }
    }

    /**
     * Same row behaviour as NovelReadViewHolder, but for mission type 5. Its "看作品" button opens
     * NewMainRankFragment with this page's parameters.
     */
    class GameReadViewHolder extends BaseRecyclerViewHolder {

        WelfareListBean.DataBean mGameReadReward;
        View mItemView;
        LinearLayout mRewardsLayout;
        TextView mName;
        TextView mRewardPoint;
        TextView mTip;
        TextView mGet;

        public GameReadViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRewardsLayout = itemView.findViewById(R.id.rewards_layout);
            mName = itemView.findViewById(R.id.game_item_name);
            // This id comes from a different R class than the other views in this holder.
            mRewardPoint = itemView.findViewById(com.netease.avg.vivo.R.id.reward_point);
            mTip = itemView.findViewById(R.id.game_item_tip);
            mGet = itemView.findViewById(R.id.get_key);
        }


        /**
         * Sends a receive request for mission type 5, then flips the matching local bars to
         * claimed without reading the response body.
         */
        private void claimGameRead(final int yqCoin) {
            Gson gson = new Gson();
            GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
            getWelfareMissionBean.setMissionType(5);
            String json = gson.toJson(getWelfareMissionBean);
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive", json,
                    new OkHttpManager.ResultCallback<ApiResponse<WelfareListBean>>() {
                        @Override
                        public void onError(Request request, String error, int errorCode) {
                            ToastUtil.getInstance().toast(error);
                        }

                        @Override
                        public void onResponse(ApiResponse<WelfareListBean> response) {
                            // Both 200 and 200000 count as success. A null response returns with
                            // no toast.
                            if (response == null || (response.getCode() != 200 && response.getCode() != 200000)) {
                                if (response == null) {
                                    return;
                                }
                                if (response.getMessage() != null) {
                                    ToastUtil.getInstance().toast(response.getMessage());
                                } else {
                                    ToastUtil.getInstance().toast("领取失败");
                                }
                                return;
                            }
                            // With no list to update, the completion flag is taken from
                            // mLuckyBagWelfare being null alone.
                            if (getDataList() == null) {
                                try {
                                    WelfareEvent event = new WelfareEvent();
                                    event.setNewerTaskCompleted(mLuckyBagWelfare == null);
                                    EventBus.getDefault().post(event);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // Only ever cleared, so one entry with an unclaimed bar makes every
                            // later matching entry post false as well.
                            boolean isNewerTaskCompleted = true;
                            for (final WelfareListBean.DataBean dataBean : getDataList()) {
                                if (dataBean == null || dataBean.getMissionType() != 5) {
                                    continue;
                                }
                                for (final WelfareListBean.Bar bar : dataBean.getBar()) {
                                    // Every claimable bar with this coin value is flipped, not
                                    // just the first one.
                                    if (bar.getStatus() == 1 && bar.getYqCoin() == yqCoin) {
                                        bar.setStatus(2);
                                    }
                                }
                                if (isNewerTaskCompleted) {
                                    for (int index = 0; index < dataBean.getBar().size(); index++) {
                                        if (dataBean.getBar().get(index).getStatus() != 2) {
                                            isNewerTaskCompleted = false;
                                        }
                                    }
                                }
                                // A failure while posting is printed and swallowed, so the rebind
                                // below still runs.
                                try {
                                    WelfareEvent event = new WelfareEvent();
                                    event.setNewerTaskCompleted(isNewerTaskCompleted);
                                    EventBus.getDefault().post(event);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A fully claimed row is not rebound here.
                                if (!isNewerTaskCompleted) {
                                    bindView(dataBean, WelfareEvent.WELFARE_EVENT_POST_CLAIM);
                                }

                            }
                        }
                    });
        }

        /**
         * Same binding rules as NovelReadViewHolder.bindView. The bar list must be non-null and
         * non-empty for the lineOn check.
         */
        public void bindView(WelfareListBean.DataBean welfareBean, int from) {
            if (welfareBean == null || mRewardsLayout == null || getActivity() == null || !isAdded()) {
                return;
            }
            // && binds tighter than ||. The top-rounded background is used for from 1 with no
            // lucky bag, or from 2 with one.
            if (from == 1 && mLuckyBagWelfare == null || from == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mGameReadReward = welfareBean;
            mName.setText(welfareBean.getName());
            CommonUtil.boldText(mName);
            mRewardPoint.setText(welfareBean.getYqCoinTip());
            mTip.setText(welfareBean.getTip());
            int status = 0;
            int yqCoin = 0;
            // The first claimable bar sets status 1 and its coin. Status 2 needs no claimable bar
            // and a claimed last bar. For example, [1,2] gives 1 and [0,2] gives 2.
            for (int i = 0; i < welfareBean.getBar().size(); i++) {
                final WelfareListBean.Bar bar = welfareBean.getBar().get(i);
                if (bar.getStatus() == 1) {
                    status = 1;
                    yqCoin = bar.getYqCoin();
                    break;
                } else if (i == welfareBean.getBar().size() - 1
                        && bar.getStatus() == 2) {
                    status = 2;
                    break;
                }
            }

            if (status == 0) {
                mGet.setText("看作品");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (status == 1) {
                mGet.setText("立即领取");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (status == 2) {
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
            }
            final int finalStatus = status;
            final int finalClaimYqCoin = yqCoin;
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    if (finalStatus == 0) {
                        // Unlike the reading row, the page parameters are passed on to the opened
                        // rank page.
                        NewMainRankFragment newMainRankFragment = new NewMainRankFragment(true, 10002);
                        A13FragmentManager.getInstance().startActivity(getContext(),
                                newMainRankFragment.setFromPageParamInfo(mPageParamBean));
                    } else if (finalStatus == 1) {
                        claimGameRead(finalClaimYqCoin);
                    } else if (finalStatus == 2) {
                        ToastUtil.getInstance().toast("明日再来");
                    }
                }
            };
            mGet.setOnClickListener(listener);
            mName.setOnClickListener(listener);
            mTip.setOnClickListener(listener);
            mRewardPoint.setOnClickListener(listener);
            // Clears items from an earlier bind of this reused holder before the new ones are
            // appended.
            int childCount = mRewardsLayout.getChildCount();
            while (childCount > 0) {
                mRewardsLayout.removeViewAt(childCount - 1);
                childCount = mRewardsLayout.getChildCount();
            }
            // Both the first and the last bar must be claimable. This overrides per-bar styling in
            // the loop below.
            boolean lineOn = welfareBean.getBar().get(0).getStatus() == 1
                    && welfareBean.getBar().get(welfareBean.getBar().size() -
                    1).getStatus() == 1;
            for (int i = 0; welfareBean.getBar() != null
                    && i < welfareBean.getBar().size(); i++) {
                final WelfareListBean.Bar bar = welfareBean.getBar().get(i);
                if (bar == null) {
                    continue;
                }
                View item = mInflater.inflate(R.layout.welfare_claim_item,
                        mRewardsLayout, false);
                // 80 sp converted to px gives each point a fixed width.
                int mWidth = CommonUtil.sp2px(getContext(), 80);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        mWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = mWidth;
                item.setLayoutParams(layoutParams);

                RelativeLayout rewardPointBg = item.findViewById(R.id.reward_point_bg);
                ImageView rewardPointStatusIcon = item
                        .findViewById(R.id.reward_point_status_icon);
                TextView rewardTip = item.findViewById(R.id.reward_tip);
                TextView rewardPointText = item.findViewById(R.id.reward_point_text);
                View progressLineLeft = item.findViewById(R.id.progress_line_left);
                View progressPoint = item.findViewById(R.id.progress_point);
                View progressLineRight = item.findViewById(R.id.progress_line_right);

                rewardTip.setText(String.valueOf(bar.getStage()));
                rewardPointText.setText(bar.getYqCoin() + "");
                WelfareListBean.Bar nextBar = null;
                if (i + 1 < welfareBean.getBar().size()) {
                    nextBar = welfareBean.getBar().get(i + 1);
                }
                // Claimed bar: the right line is highlighted when the next bar is claimed or
                // claimable, or when there is no next bar.
                if (bar.getStatus() == 2) {
                    progressLineLeft.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    if (nextBar == null || nextBar.getStatus() == 2
                            || nextBar.getStatus() == 1) {
                        progressLineRight.setBackgroundColor(Color
                                .parseColor("#FF6D90"));
                    }
                    rewardTip.setTextColor(Color.parseColor("#BBBBBB"));
                    rewardPointBg
                            .setBackgroundResource(R.drawable.gamei_point_claimed);
                    rewardPointStatusIcon
                            .setImageResource(R.drawable.welfare_piont_icon_grey);
                    rewardPointText.setTextColor(Color.parseColor("#999999"));
                    rewardTip.setText("已领取");
                }
                // Claimable bar: the right line is highlighted only when the next bar is
                // claimable, or when this is the last bar.
                if (bar.getStatus() == 1) {
                    progressLineLeft.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    if (nextBar != null && nextBar.getStatus() == 1) {
                        progressLineRight.setBackgroundColor(Color
                                .parseColor("#FF6D90"));
                    }
                    if (nextBar == null) {
                        progressLineRight.setBackgroundColor(Color
                                .parseColor("#FF6D90"));
                    }
                    rewardPointBg.setBackgroundResource(R.drawable.game_point_claiming);
                    rewardPointText.setTextColor(Color.parseColor("#FFFFFF"));
                    // Every claimable point claims the scan's coin, the first claimable bar's
                    // value, not this bar's own.
                    final int claimCoin = yqCoin;
                    rewardPointBg.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                                return;
                            }
                            if (System.currentTimeMillis() >= mTomorrowZero) {
                                ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                                return;
                            }
                            claimGameRead(claimCoin);
                        }
                    });
                }
                // Applied last, so it wins over the status styling. Claimed points also get the
                // claimable look and a listener.
                if (lineOn) {
                    progressLineLeft.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    progressLineRight.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    rewardPointBg.setBackgroundResource(R.drawable.game_point_claiming);
                    rewardPointText.setTextColor(Color.parseColor("#FFFFFF"));
                    final int claimCoin = yqCoin;
                    rewardPointBg.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                                return;
                            }
                            if (System.currentTimeMillis() >= mTomorrowZero) {
                                ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                                return;
                            }
                            claimGameRead(claimCoin);
                        }
                    });
                }
                mRewardsLayout.addView(item);
            }
        }
    }
}
