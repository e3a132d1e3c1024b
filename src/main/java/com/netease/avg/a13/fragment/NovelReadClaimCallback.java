/*
 * Handles the server's reply to claiming the novel-reading reward. On a success code it fetches
 * mission type 6 again, posts to the fragment's handler, copies the returned fields into the
 * holder's novel reward object, and then opens the reading reward dialog with the claimed coin
 * amount and reloads the mission list. A reply that is not a success but has a state shows its
 * message as a toast, while a null reply or null state is ignored. Only a failed refetch calls the
 * fragment's loadDataFail. Choosing the reward in the dialog starts a video ad for type 6.
 */
package com.netease.avg.a13.fragment;

import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

class NovelReadClaimCallback extends ResultCallback<GetWelfareResultBean> {
    final WelfareCenterFragment.NovelReadViewHolder holder;
    /**
     * Passed to the dialog unchanged; the refetched coin fields do not replace it.
     */
    final int claimYqCoin;

    NovelReadClaimCallback(WelfareCenterFragment.NovelReadViewHolder holder, int claimYqCoin) {
        this.holder = holder;
        this.claimYqCoin = claimYqCoin;
    }

    /**
     * A failed claim request produces no feedback and no fragment call.
     */
    public void onFailure(String message) {
    }

    public void onResponse(GetWelfareResultBean bean) {
        // The follow-up fetch is made only when the reply and its state are non-null and the code
        // equals NORMAL_CODE.
        if(bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
            HashMap<String, String> map = new HashMap<>();
            // Type 6 is sent both as the query parameter and as the path suffix; a change to one
            // needs the same change to the other.
            map.put("type", String.valueOf(6));
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/welfare/mission/" + 6, map, new ResultCallback<WelfareTypeBean>() {
                public void onFailure(String message) {
                    NovelReadClaimCallback.this.holder.fragment.loadDataFail();
                }

                public void onResponse(WelfareTypeBean typeBean) {
                    // A null handler or a reply without data ends the flow silently, with no
                    // failure call, dialog or reload.
                    if(NovelReadClaimCallback.this.holder.fragment.mHandler != null && typeBean != null && typeBean.getData() != null) {
                        final WelfareTypeBean.DataBean newInfo = typeBean.getData();
                        // The work is posted to the fragment's handler so that the model update,
                        // the dialog and the reload run on that handler's thread instead of inside
                        // the network callback.
                        NovelReadClaimCallback.this.holder.fragment.mHandler.post(new Runnable() {
                            public void run() {
                                // A returned type other than 6 skips the copy, and the dialog
                                // still opens with the reward's older values.
                                if(newInfo.getType() == 6) {
                                    NovelReadClaimCallback.this.holder.mNovelReadReward.setName(newInfo.getName());
                                    NovelReadClaimCallback.this.holder.mNovelReadReward.setStatus(newInfo.getStatus());
                                    NovelReadClaimCallback.this.holder.mNovelReadReward.setTip(newInfo.getTip());
                                    NovelReadClaimCallback.this.holder.mNovelReadReward.setYqCoin(newInfo.getYqCoin());
                                    NovelReadClaimCallback.this.holder.mNovelReadReward.setYqCoinTip(newInfo.getYqCoinTip());
                                    NovelReadClaimCallback.this.holder.mNovelReadReward.setLeftTime(newInfo.getLeftTime());
                                    NovelReadClaimCallback.this.holder.mNovelReadReward.setAdBonus(newInfo.getAdBonus());
                                    NovelReadClaimCallback.this.holder.mNovelReadReward.setBar(newInfo.getBar());
                                    NovelReadClaimCallback.this.holder.mNovelReadReward.setNextYqCoin(newInfo.getNextYqCoin());
                                }

                                // The same dialog class as the game-reading flow is used here, fed
                                // with the novel reward object, which has already been updated
                                // when the type matched.
                                WelfareGameReadDialog dialog = new WelfareGameReadDialog(NovelReadClaimCallback.this.holder.fragment.getActivity(), NovelReadClaimCallback.this.holder.mNovelReadReward, new WelfareGameReadDialog.Callback() {
                                    public void reward() {
                                        NovelReadClaimCallback.this.holder.fragment.loadVideoAd(6, false);
                                    }
                                }, claimYqCoin);
                                // The reload is started before the dialog appears.
                                NovelReadClaimCallback.this.holder.fragment.loadWelfareMission();
                                dialog.show();
                            }
                        });
                    }

                }
            });
        } else if(bean != null && bean.getState() != null) {
            // Shows the server's message for a reply that has a state but not the success code.
            ToastUtil.getInstance().toast(bean.getState().getMessage());
        }

    }
}
