/*
 * Handles the server's reply to claiming the game-reading reward. On a success code it fetches
 * mission type 5 again, copies the new fields into the holder's reward object on the fragment's
 * handler, and then shows a reward dialog with the claimed coin amount and reloads the mission
 * list. A reply that is not a success but has a state shows the server's message as a toast, and a
 * null reply or null state does nothing. Only a failed refetch reaches the fragment's
 * loadDataFail. The dialog's reward action starts a video ad for type 5.
 */
package com.netease.avg.a13.fragment;

import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

class GameReadClaimCallback extends ResultCallback<GetWelfareResultBean> {
    final WelfareCenterFragment.GameReadViewHolder holder;
    /**
     * Amount handed to the dialog as given at construction; it is not replaced by the refetched
     * coin values.
     */
    final int claimYqCoin;

    GameReadClaimCallback(WelfareCenterFragment.GameReadViewHolder holder, int claimYqCoin) {
        this.holder = holder;
        this.claimYqCoin = claimYqCoin;
    }

    /**
     * A failed claim request is dropped without a toast or any change to the fragment.
     */
    public void onFailure(String message) {
    }

    public void onResponse(GetWelfareResultBean bean) {
        // Success needs a non-null reply, a non-null state and a code equal to NORMAL_CODE; the
        // refetch happens only in that case.
        if(bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
            HashMap<String, String> map = new HashMap<>();
            // The mission type 5 goes both into the query map and onto the end of the path, so the
            // two must stay in step.
            map.put("type", String.valueOf(5));
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/welfare/mission/" + 5, map, new ResultCallback<WelfareTypeBean>() {
                public void onFailure(String message) {
                    GameReadClaimCallback.this.holder.fragment.loadDataFail();
                }

                public void onResponse(WelfareTypeBean typeBean) {
                    // If the handler is null or the reply carries no data, the reply is dropped
                    // without calling loadDataFail, so no dialog or reload happens.
                    if(GameReadClaimCallback.this.holder.fragment.mHandler != null && typeBean != null && typeBean.getData() != null) {
                        final WelfareTypeBean.DataBean newInfo = typeBean.getData();
                        // Posting to the fragment's handler moves the reward update, the dialog
                        // and the reload out of the network callback and onto that handler's
                        // thread.
                        GameReadClaimCallback.this.holder.fragment.mHandler.post(new Runnable() {
                            public void run() {
                                // Fields are copied only when the returned type is 5; otherwise
                                // the dialog below still opens with the reward's previous values.
                                if(newInfo.getType() == 5) {
                                    GameReadClaimCallback.this.holder.mGameReadReward.setName(newInfo.getName());
                                    GameReadClaimCallback.this.holder.mGameReadReward.setStatus(newInfo.getStatus());
                                    GameReadClaimCallback.this.holder.mGameReadReward.setTip(newInfo.getTip());
                                    GameReadClaimCallback.this.holder.mGameReadReward.setYqCoin(newInfo.getYqCoin());
                                    GameReadClaimCallback.this.holder.mGameReadReward.setYqCoinTip(newInfo.getYqCoinTip());
                                    GameReadClaimCallback.this.holder.mGameReadReward.setLeftTime(newInfo.getLeftTime());
                                    GameReadClaimCallback.this.holder.mGameReadReward.setAdBonus(newInfo.getAdBonus());
                                    GameReadClaimCallback.this.holder.mGameReadReward.setBar(newInfo.getBar());
                                    GameReadClaimCallback.this.holder.mGameReadReward.setNextYqCoin(newInfo.getNextYqCoin());
                                }

                                // Built after the copy, so the reward object it receives already
                                // holds the refetched fields when the type matched.
                                WelfareGameReadDialog dialog = new WelfareGameReadDialog(GameReadClaimCallback.this.holder.fragment.getActivity(), GameReadClaimCallback.this.holder.mGameReadReward, new WelfareGameReadDialog.Callback() {
                                    public void reward() {
                                        GameReadClaimCallback.this.holder.fragment.loadVideoAd(5, false);
                                    }
                                }, claimYqCoin);
                                // The mission list reload starts before the dialog is shown.
                                GameReadClaimCallback.this.holder.fragment.loadWelfareMission();
                                dialog.show();
                            }
                        });
                    }

                }
            });
        } else if(bean != null && bean.getState() != null) {
            // Only a non-success code with a state gets a toast.
            ToastUtil.getInstance().toast(bean.getState().getMessage());
        }

    }
}
