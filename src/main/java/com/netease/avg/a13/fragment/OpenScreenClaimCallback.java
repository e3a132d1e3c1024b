/*
 * Handles the answer to claiming the open-screen welfare reward from WelfareCenterFragment's
 * open-screen row. When the claim succeeds, it fetches mission type 2 again and copies the new
 * fields into the row's mOpenScreenData. It then relabels the row's button by status and shows
 * WelfareOpenScreenDialog, whose reward action loads video ad 2 through the fragment, and reloads
 * the fragment's mission list. A claim answered with another code shows the server's message; a
 * failed claim request is ignored.
 */
package com.netease.avg.a13.fragment;

import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

class OpenScreenClaimCallback extends ResultCallback<GetWelfareResultBean> {
    final WelfareCenterFragment.OpenScreenItemViewHolder holder;

    OpenScreenClaimCallback(WelfareCenterFragment.OpenScreenItemViewHolder holder) {
        this.holder = holder;
    }

    public void onFailure(String message) {
    }

    public void onResponse(GetWelfareResultBean bean) {
        // Only NORMAL_CODE starts the refresh. Any other state shows its message below, and a null
        // bean or a null state does nothing.
        if(bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(2));
            // The number 2, in the query map and in the path, picks the mission; the returned data
            // is checked for the same type below.
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/welfare/mission/" + 2, map, new ResultCallback<WelfareTypeBean>() {
                public void onFailure(String message) {
                    // Only the refresh's failure is reported to the fragment; the claim's own
                    // failure above stays silent.
                    OpenScreenClaimCallback.this.holder.fragment.loadDataFail();
                }

                public void onResponse(WelfareTypeBean typeBean) {
                    // A missing handler or empty data skips the relabel, the dialog, the copy and
                    // the mission reload alike.
                    if(OpenScreenClaimCallback.this.holder.fragment.mHandler != null && typeBean != null && typeBean.getData() != null) {
                        // Queued on the fragment's handler, this reads whatever status
                        // mOpenScreenData holds when it runs. Only -1, 0, 1 and 2 have a label, so
                        // any other value leaves the button text unchanged.
                        OpenScreenClaimCallback.this.holder.fragment.mHandler.post(new Runnable() {
                            public void run() {
                                if(OpenScreenClaimCallback.this.holder.mOpenScreenData.getStatus() == -1) {
                                    OpenScreenClaimCallback.this.holder.mGet.setText("打开开关");
                                } else if(OpenScreenClaimCallback.this.holder.mOpenScreenData.getStatus() == 0) {
                                    OpenScreenClaimCallback.this.holder.mGet.setText("去完成");
                                } else if(OpenScreenClaimCallback.this.holder.mOpenScreenData.getStatus() == 1) {
                                    OpenScreenClaimCallback.this.holder.mGet.setText("领取奖励");
                                } else if(OpenScreenClaimCallback.this.holder.mOpenScreenData.getStatus() == 2) {
                                    OpenScreenClaimCallback.this.holder.mGet.setText("已领取");
                                }

                                (new WelfareOpenScreenDialog(OpenScreenClaimCallback.this.holder.fragment.getActivity(), OpenScreenClaimCallback.this.holder.mOpenScreenData, new WelfareOpenScreenDialog.Callback() {
                                    public void reward() {
                                        OpenScreenClaimCallback.this.holder.fragment.loadVideoAd(2, false);
                                    }
                                })).show();
                            }
                        });
                        WelfareTypeBean.DataBean data = typeBean.getData();
                        // Fields are copied only when the returned mission is type 2; the mission
                        // list reload below runs either way.
                        if(data.getType() == 2) {
                            OpenScreenClaimCallback.this.holder.mOpenScreenData.setName(data.getName());
                            OpenScreenClaimCallback.this.holder.mOpenScreenData.setStatus(data.getStatus());
                            OpenScreenClaimCallback.this.holder.mOpenScreenData.setTip(data.getTip());
                            OpenScreenClaimCallback.this.holder.mOpenScreenData.setYqCoin(data.getYqCoin());
                            OpenScreenClaimCallback.this.holder.mOpenScreenData.setYqCoinTip(data.getYqCoinTip());
                            OpenScreenClaimCallback.this.holder.mOpenScreenData.setLeftTime(data.getLeftTime());
                            OpenScreenClaimCallback.this.holder.mOpenScreenData.setAdBonus(data.getAdBonus());
                            OpenScreenClaimCallback.this.holder.mOpenScreenData.setBar(data.getBar());
                            OpenScreenClaimCallback.this.holder.mOpenScreenData.setNextYqCoin(data.getNextYqCoin());
                        }

                        OpenScreenClaimCallback.this.holder.fragment.loadWelfareMission();
                    }

                }
            });
        } else if(bean != null && bean.getState() != null) {
            ToastUtil.getInstance().toast(bean.getState().getMessage());
        }

    }
}
