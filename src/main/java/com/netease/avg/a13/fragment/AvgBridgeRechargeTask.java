/*
 * Runs one recharge request for the goods id in an AvgRechargeBean and reports the outcome to a
 * web page through the bridge's fragment. There are three paths: some channels open the native
 * recharge screen, no network reports failure to the page at once, and otherwise RechargeManager
 * makes the purchase and its listener reports the result.
 */
package com.netease.avg.a13.fragment;

import android.app.Activity;
import android.util.Log;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.AvgRechargeBean;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

class AvgBridgeRechargeTask implements Runnable{
        Activity activity;
        AvgRechargeBean bean;
        H5PageFragment.AvgBridge bridge;

        /**
         * Only stores the references. Nothing happens until run() is called, and the fragment is
         * reached through the bridge, not through the activity passed in.
         */
        public AvgBridgeRechargeTask(H5PageFragment.AvgBridge bridge , Activity activity, AvgRechargeBean bean) {
            this.bridge = bridge;
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public void run() {
            // The body is posted to the UI thread, so the fragment, web view and toast are touched
            // only there, whichever thread calls run().
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The balance stays 0 when AppConfig.sUserBean is null.
                        int coin = 0;
                        if (AppConfig.sUserBean != null){
                            coin = AppConfig.sUserBean.getCoin();
                        }
                        // Channels with either prefix skip the network check and the purchase.
                        // They open RechargeFragment with the balance and this goods id, and the
                        // early return keeps doRecharge from also running.
                        if (AppConfig.APP_CHANNEL.startsWith("a13_sdk") || AppConfig.APP_CHANNEL.startsWith("netease.edt_cpm_dev")){
                            RechargeFragment rechargeFragment = new RechargeFragment(coin,bean.getGoodsId());
                            rechargeFragment.setFromPageParamInfo(bridge.fragment.mPageParamBean);
                            A13FragmentManager.getInstance().startRechargeActivity(bridge.fragment.getActivity(),
                                rechargeFragment
                            );
                            return;
                        }
                        // Only the NONE network type stops here. Any other type falls through to
                        // the purchase.
                        if (NetWorkUtils.getNetWorkType(bridge.fragment.getContext()).equals(NetWorkUtils.NetWorkType.NONE)) {
                            ToastUtil.getInstance().toast("网络未连接");
                            // This code is already on the UI thread, so the nested post runs its
                            // body right away rather than later.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Tells the page's JavaScript bridge that the recharge
                                        // failed, the same false result that the fail callback
                                        // sends.
                                        bridge.fragment.mWebView.loadUrl("javascript:AVGJSBridge.avgRechargeResult(false)");
                                        Log.e("ssss1",  "sss3");
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            return;
                        }
                        // Both listener callbacks report through the fragment's avgRechargeResult,
                        // true on success and false on failure. The amount passed to success is
                        // ignored.
                        RechargeManager.getInstance().doRecharge(activity, 2, 1, bean.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                            @Override
                            public void success(int amount) {
                                bridge.fragment.avgRechargeResult(activity, true);

                            }

                            @Override
                            public void fail() {
                                bridge.fragment.avgRechargeResult(activity, false);
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            });
        }


    }
