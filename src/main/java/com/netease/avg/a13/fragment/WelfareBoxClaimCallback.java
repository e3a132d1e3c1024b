/*
 * Handles the server's reply to opening the welfare box. On a success code it fetches mission type
 * 4 again and, on the fragment's handler, shows a box success dialog, copies the returned fields
 * into the fragment's box reward object, refreshes the box view and reloads the mission list. A
 * reply that is not a success but has a state shows its message as a toast, and a null reply or
 * null state does nothing. Only a failed refetch calls loadDataFail. The dialog's ad action starts
 * a video ad for type 4.
 */
package com.netease.avg.a13.fragment;

import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

class WelfareBoxClaimCallback extends ResultCallback<GetWelfareResultBean> {
    /**
     * Unlike the two reading callbacks, this one works on the fragment directly and uses its box
     * reward object.
     */
    final WelfareCenterFragment fragment;

    WelfareBoxClaimCallback(WelfareCenterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failed box claim request is ignored without a message.
     */
    public void onFailure(String message) {
    }

    public void onResponse(GetWelfareResultBean bean) {
        // The refetch runs only when the reply and its state are non-null and the code equals
        // NORMAL_CODE.
        if(bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
            HashMap<String, String> map = new HashMap<>();
            // Type 4 appears in both the query map and the path and must match in both.
            map.put("type", String.valueOf(4));
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/welfare/mission/" + 4, map, new ResultCallback<WelfareTypeBean>() {
                public void onFailure(String message) {
                    WelfareBoxClaimCallback.this.fragment.loadDataFail();
                }

                public void onResponse(WelfareTypeBean typeBean) {
                    // If the handler is null or the reply has no data, nothing further happens,
                    // including no loadDataFail call.
                    if(WelfareBoxClaimCallback.this.fragment.mHandler != null && typeBean != null && typeBean.getData() != null) {
                        final WelfareTypeBean.DataBean newInfo = typeBean.getData();
                        WelfareBoxClaimCallback.this.fragment.mHandler.post(new Runnable() {
                            // The dialog is built and shown before the copy below, so anything it
                            // reads from the box reward object while it is being built comes from
                            // the values before the claim.
                            public void run() {
                                (new WelfareBoxSuccessDialog(WelfareBoxClaimCallback.this.fragment.getActivity(), WelfareBoxClaimCallback.this.fragment.mBoxWelfare, new WelfareBoxSuccessDialog.Callback() {
                                    public void onOpenAd() {
                                        WelfareBoxClaimCallback.this.fragment.loadVideoAd(4, false);
                                    }
                                })).show();
                                // The copy happens only when the returned type is 4; otherwise the
                                // box keeps its older values.
                                if(newInfo.getType() == 4) {
                                    WelfareBoxClaimCallback.this.fragment.mBoxWelfare.setName(newInfo.getName());
                                    WelfareBoxClaimCallback.this.fragment.mBoxWelfare.setStatus(newInfo.getStatus());
                                    WelfareBoxClaimCallback.this.fragment.mBoxWelfare.setTip(newInfo.getTip());
                                    WelfareBoxClaimCallback.this.fragment.mBoxWelfare.setYqCoin(newInfo.getYqCoin());
                                    WelfareBoxClaimCallback.this.fragment.mBoxWelfare.setYqCoinTip(newInfo.getYqCoinTip());
                                    WelfareBoxClaimCallback.this.fragment.mBoxWelfare.setLeftTime(newInfo.getLeftTime());
                                    WelfareBoxClaimCallback.this.fragment.mBoxWelfare.setAdBonus(newInfo.getAdBonus());
                                    WelfareBoxClaimCallback.this.fragment.mBoxWelfare.setBar(newInfo.getBar());
                                    WelfareBoxClaimCallback.this.fragment.mBoxWelfare.setNextYqCoin(newInfo.getNextYqCoin());
                                }

                                // The box view is refreshed after the copy so that it shows the
                                // new fields, and then the mission list is reloaded.
                                WelfareBoxClaimCallback.this.fragment.updateWelfareBox();
                                WelfareBoxClaimCallback.this.fragment.loadWelfareMission();
                            }
                        });
                    }

                }
            });
        } else if(bean != null && bean.getState() != null) {
            // A toast is shown only for a reply that has a state but not the success code.
            ToastUtil.getInstance().toast(bean.getState().getMessage());
        }

    }
}
