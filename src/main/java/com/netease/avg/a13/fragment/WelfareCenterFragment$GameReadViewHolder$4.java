package com.netease.avg.a13.fragment;

import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

/**
 * Handles the claim response for the type 5 (game reading) mission by refetching that mission and
 * then opening the reading dialog.
 */
class WelfareCenterFragment$GameReadViewHolder$4 extends ResultCallback<GetWelfareResultBean> {
    final WelfareCenterFragment.GameReadViewHolder holder;
    /**
     * Only forwarded to the dialog; nothing here reads or changes it.
     */
    final int claimYqCoin;

    WelfareCenterFragment$GameReadViewHolder$4(WelfareCenterFragment.GameReadViewHolder holder, int claimYqCoin) {
        this.holder = holder;
        this.claimYqCoin = claimYqCoin;
    }

    /**
     * A failed claim shows no feedback; only a failed refetch calls loadDataFail.
     */
    public void onFailure(String message) {
    }

    public void onResponse(GetWelfareResultBean bean) {
        // Only state code 200000 starts the refetch. Any other code toasts the server message, and
        // a null bean or state is ignored.
        if(bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(5));
            // The type 5 goes into both the path and the "type" parameter, so the two must change
            // together.
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/welfare/mission/" + 5, map, new ResultCallback<WelfareTypeBean>() {
                public void onFailure(String message) {
                    WelfareCenterFragment$GameReadViewHolder$4.this.holder.fragment.loadDataFail();
                }

                public void onResponse(WelfareTypeBean typeBean) {
                    // With no handler or no data, the refetch result is dropped and no dialog
                    // appears.
                    if(WelfareCenterFragment$GameReadViewHolder$4.this.holder.fragment.mHandler != null && typeBean != null && typeBean.getData() != null) {
                        final WelfareTypeBean.DataBean newInfo = typeBean.getData();
                        WelfareCenterFragment$GameReadViewHolder$4.this.holder.fragment.mHandler.post(new Runnable() {
                            public void run() {
                                // The reward is refreshed before the dialog is built, so the
                                // dialog receives the updated object. Any other type keeps the old
                                // values.
                                if(newInfo.getType() == 5) {
                                    WelfareCenterFragment$GameReadViewHolder$4.this.holder.mGameReadReward.setName(newInfo.getName());
                                    WelfareCenterFragment$GameReadViewHolder$4.this.holder.mGameReadReward.setStatus(newInfo.getStatus());
                                    WelfareCenterFragment$GameReadViewHolder$4.this.holder.mGameReadReward.setTip(newInfo.getTip());
                                    WelfareCenterFragment$GameReadViewHolder$4.this.holder.mGameReadReward.setYqCoin(newInfo.getYqCoin());
                                    WelfareCenterFragment$GameReadViewHolder$4.this.holder.mGameReadReward.setYqCoinTip(newInfo.getYqCoinTip());
                                    WelfareCenterFragment$GameReadViewHolder$4.this.holder.mGameReadReward.setLeftTime(newInfo.getLeftTime());
                                    WelfareCenterFragment$GameReadViewHolder$4.this.holder.mGameReadReward.setAdBonus(newInfo.getAdBonus());
                                    WelfareCenterFragment$GameReadViewHolder$4.this.holder.mGameReadReward.setBar(newInfo.getBar());
                                    WelfareCenterFragment$GameReadViewHolder$4.this.holder.mGameReadReward.setNextYqCoin(newInfo.getNextYqCoin());
                                }

                                WelfareGameReadDialog dialog = new WelfareGameReadDialog(WelfareCenterFragment$GameReadViewHolder$4.this.holder.fragment.getActivity(), WelfareCenterFragment$GameReadViewHolder$4.this.holder.mGameReadReward, new WelfareGameReadDialog.Callback() {
                                    public void reward() {
                                        // The ad started from this dialog reports type 5.
                                        WelfareCenterFragment$GameReadViewHolder$4.this.holder.fragment.loadVideoAd(5, false);
                                    }
                                }, claimYqCoin);
                                // The mission list reload starts before the dialog is shown.
                                WelfareCenterFragment$GameReadViewHolder$4.this.holder.fragment.loadWelfareMission();
                                dialog.show();
                            }
                        });
                    }

                }
            });
        } else if(bean != null && bean.getState() != null) {
            ToastUtil.getInstance().toast(bean.getState().getMessage());
        }

    }
}
