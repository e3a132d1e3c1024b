/*
 * Runs a paid recharge as a chain of asynchronous requests on one shared singleton. doRecharge
 * loads the goods config, and getAuthChargeInfo applies the real-name, age and spending-limit
 * checks and, if needed, loads the pay-method list. recharge then creates the order through
 * AVG.createOrder, or through SdkMgr.ntCheckOrder on the baidu and 360_assistant channels.
 * sTestCallBack reacts to the order result by starting checkOrderStatus, which polls the server
 * every 500 ms until it gets a final status or reaches the poll limit. Outcomes reach the stored
 * RechargeListener through doPayFinish. doRecharge must run first, to create mHandler, and each
 * new flow overwrites the listener and counters of the previous one.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.netease.a14.AVG;
import com.netease.a14.bean.CreateOrderParam;
import com.netease.a14.callback.TestCallBack;
import com.netease.a14.event.OrderCheckDone;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.ChargeMethodBean;
import com.netease.avg.a13.bean.CheckGoodsBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.common.dialog.RechargeDialog;
import com.netease.avg.a13.event.PayEventFail;
import com.netease.avg.a13.event.PaySucEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.LogUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.AuthChargeInfo;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.view.FirstChargeDialog;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkMgr;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RechargeManager {

    /**
     * Pay methods from the server, shared by all callers and filled by getChargeMethod. While the
     * list is empty, recharge fetches it and fails the current attempt, except on the baidu and
     * 360_assistant channels, which never use it.
     */
    public static List<ChargeMethodBean.DataBean> mMethodList = new ArrayList<>();
    private RechargeListener mListener;
    private String mOrderId;
    /**
     * Order id captured when a flow starts or ends. checkOrderStatus polls only while
     * AppTokenUtil.getGas3Id() returns a different id that is neither empty nor "0", so an order
     * that has already been reported is not polled again.
     */
    private String mLastOrderId = "";
    /**
     * Poll counter, reset to 0 in recharge; checkOrderStatus gives up when it reaches 20.
     */
    private int mCheckNum;
    /**
     * Calls checkOrderStatus again; it is re-posted 500 ms later while the status stays pending or
     * a request fails.
     */
    private Runnable mCheckRunnable;
    /**
     * Created in doRecharge on the calling thread. Dialog, recharge and polling work is posted to
     * it, and posting is skipped while it is null.
     */
    Handler mHandler;
    private RechargeDialog mLoadingDialog;
    private Activity mActivity;
    /**
     * Coupon id passed to AVG.createOrder; it is null when no coupon is used.
     */
    private Integer mUserCouponId;


    /**
     * Polls the status of the current order once. Because the counter starts at 0, calls 1 to 19
     * each send a request and call 20 fails the flow with a toast. That allows at most 19
     * requests, each about 500 ms after the previous reply.
     */
    private void checkOrderStatus() {
        mOrderId = AppTokenUtil.getGas3Id();
        // An id equal to mLastOrderId, an empty id or "0" fails the flow at once, with no request
        // and no toast.
        if (mLastOrderId.equals(mOrderId) || TextUtils.isEmpty(mOrderId) || mOrderId.equals("0")) {
            doPayFinish(false);
            return;
        }
        mCheckNum++;
        if (mCheckNum >= 20) {
            doPayFinish(false);
            ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
            // Remembering this id makes a later doCheckOrderStatus for the same order fail at
            // once.
            mLastOrderId = AppTokenUtil.getGas3Id();
            return;
        }
        String orderId = mOrderId;
        OkHttpManager.getInstance().getAsyn(
                "https://shop.example/avg-portal-api/charge/order/gas3/" + orderId + "/status",
                null, new ResultCallback<OrderStatusBean>() {
                    @Override
                    public void onFailure(String msg) {
                        // A failed request is retried like a pending status; the poll limit ends the flow.
                        if (mHandler != null && mCheckRunnable != null) {
                            mHandler.postDelayed(mCheckRunnable, 500);
                        } else {
                            doPayFinish(false);
                            ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
                        }
                    }

                    @Override
                    public void onResponse(OrderStatusBean orderStatusBean) {
                        if (orderStatusBean != null && orderStatusBean.getData() != null) {
                            // A positive status is success: the listener receives success(0),
                            // PaySucEvent is posted and the id is remembered.
                            if (orderStatusBean.getData().getStatus() > 0) {//充值成功
                                ToastUtil.getInstance().toastNoVersion("充值成功");
                                doPayFinish(true);
                                EventBus.getDefault().post(new PaySucEvent());
                                mLastOrderId = AppTokenUtil.getGas3Id();
                            } else if (orderStatusBean.getData().getStatus() == 0) {//充值中
                                if (mHandler != null && mCheckRunnable != null) {
                                    mHandler.postDelayed(mCheckRunnable, 500);
                                }
                            } else {//充值失败
                                // A negative status fails the flow, remembers the id and then
                                // calls AppTokenUtil.setGas3Id().
                                doPayFinish(false);
                                mLastOrderId = AppTokenUtil.getGas3Id();
                                AppTokenUtil.setGas3Id();
                                ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
                            }
                        } else {
                            // A reply without data ends the flow, and the server's state message
                            // is shown when one is present.
                            mLastOrderId = AppTokenUtil.getGas3Id();
                            doPayFinish(false);
                            if (orderStatusBean != null && orderStatusBean.getState() != null) {
                                ToastUtil.getInstance().toast(orderStatusBean.getState().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Dismissal is posted to mHandler so it runs on the thread that created it. Any exception from
     * the dismiss is swallowed.
     */
    private void disLoadingDialog() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Fetches anti-addiction data and decides whether this purchase may go ahead. The checks run
     * in order: real name, age, monthly remainder, single-charge limit, then the first-charge
     * prompt. The first check that blocks shows a dialog whose fail action calls
     * doPayFinish(false), and a purchase that passes them all reaches recharge through
     * rechargeTaskMethodCheck.
     */
    final void getAuthChargeInfo(final Activity activity, final int fromType, final int payMethodId, final String
            goodsId, final int number,
                                 final RechargeListener listener, final CheckGoodsBean.DataBean bean) {
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("https://shop.example/avg-portal-api/anti-addiction/charge",
                map, new ResultCallback<AuthChargeInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        doPayFinish(false);
                    }

                    @Override
                    public void onResponse(AuthChargeInfo authGameInfo) {
                        if (authGameInfo != null && authGameInfo.getData() != null) {
                            // Posts recharge to mHandler so it runs on mHandler's thread, and only
                            // while the activity is still alive.
                            final Runnable rechargeTask = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (activity != null && !activity.isFinishing()) {
                                                        recharge(activity, fromType, payMethodId, goodsId, number,
                                                                listener, bean);
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }
                                        });
                                    } catch (Exception e) {

                                    }
                                }
                            };
                            AuthChargeInfo.DataBean dataBean = authGameInfo.getData();
                            // Purchase total compared with the limits: price × 100 × number, cast
                            // to int, which drops any fraction. A price of 6.0 with number 3 gives
                            // 1800.
                            int payMoney = (int) (bean.getPrice() * 100 * number);
                            Runnable failRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    doPayFinish(false);
                                }
                            };
                            // Loads the pay-method list first when it is empty, except on the
                            // baidu and 360_assistant channels, and then runs rechargeTask.
                            Runnable rechargeTaskMethodCheck = new Runnable() {
                                @Override
                                public void run() {
                                    if (!"baidu".equals(AVG.mChannel) && !"360_assistant".equals(AVG.mChannel)
                                            && mMethodList.size() == 0) {
                                        getChargeMethod(rechargeTask);
                                    } else {
                                        rechargeTask.run();
                                    }
                                }
                            };
                            // A null realName skips this check. Any value other than 1 shows the
                            // auth dialog, whose second action runs this whole method again to
                            // fetch fresh data.
                            if (dataBean.getRealName() != null && dataBean.getRealName() != 1) {
                                CommonUtil.showAuthForbidDialog(activity, -1, "", failRunnable, new Runnable() {
                                    @Override
                                    public void run() {
                                        getAuthChargeInfo(activity, fromType, payMethodId, goodsId, number,
                                                listener, bean);
                                    }
                                });
                            } else {
                                // Ages of 7 or below are refused with the teenager tip; a null age
                                // skips this check.
                                if (dataBean.getUserAge() != null && dataBean.getUserAge() <= 7) {
                                    CommonUtil.showAuthForbidDialog(activity, 0, dataBean.getTeenagerLimitTip(),
                                            failRunnable, null);
                                } else if (dataBean.getMonthChargeLimitRemain() != null && payMoney > dataBean
                                        .getMonthChargeLimitRemain()) {
                                    // Refused only when the total is greater than the monthly
                                    // remainder, so 1800 against a remainder of 1800 goes through;
                                    // a null remainder skips the check.
                                    CommonUtil.showAuthForbidDialog(activity, 2, dataBean.getMonthChargeLimitTip(),
                                            failRunnable, null);
                                } else if (dataBean.getChargeLimit() != null && payMoney > dataBean.getChargeLimit()) {
                                    // Same rule against the single-charge limit: 1800 against a
                                    // limit of 1000 is refused.
                                    CommonUtil.showAuthForbidDialog(activity, 1, dataBean.getChargeLimitTip(),
                                            failRunnable, null);
                                } else {
                                    // A first-charge preference of 1 shows FirstChargeDialog on
                                    // the UI thread. Its ok continues with
                                    // rechargeTaskMethodCheck, and its cancel fails the flow.
                                    if (PreferenceUtil.getFirstCharge() == 1) {
                                        if (activity != null) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        new FirstChargeDialog(activity, new FirstChargeDialog.Listener() {
                                                            @Override
                                                            public void ok() {
                                                                rechargeTaskMethodCheck.run();
                                                            }

                                                            @Override
                                                            public void cancel() {
                                                                doPayFinish(false);
                                                            }
                                                        }).show();
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        rechargeTaskMethodCheck.run();
                                    }
                                }
                            }
                        } else {

                            // Without data, the server's state message is shown when present and
                            // the flow fails.
                            if (authGameInfo != null && authGameInfo.getState() != null) {
                                ToastUtil.getInstance().toast(authGameInfo.getState().getMessage());
                            }
                            doPayFinish(false);
                        }
                    }
                });
    }

    /**
     * Fetches pay methods for osName android and, outside the baidu and 360_assistant channels,
     * stores them in mMethodList and then runs runnable. With a null runnable this is only a
     * background refresh, and failures do not call doPayFinish. It also re-captures mLastOrderId
     * and rebuilds mCheckRunnable.
     */
    final void getChargeMethod(final Runnable runnable) {
        mLastOrderId = AppTokenUtil.getGas3Id();
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus();
            }
        };

        HashMap<String, String> map = new HashMap<>();
        map.put("osName", "android");
        OkHttpManager.getInstance().getAsyn(
                "https://shop.example/avg-portal-api/charge/method",
                map, new ResultCallback<ChargeMethodBean>() {
                    @Override
                    public void onFailure(String msg) {
                        Log.e("1111:", " bug1");
                        if (runnable != null) {
                            doPayFinish(false);
                        }
                    }

                    @Override
                    public void onResponse(ChargeMethodBean responseBean) {
                        if (responseBean != null && responseBean.getData() != null) {
                            if (!"baidu".equals(AVG.mChannel) && !"360_assistant".equals(AVG.mChannel)) {
                                mMethodList = responseBean.getData();
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        } else {
                            if (runnable != null) {
                                doPayFinish(false);
                            }
                            Log.e("1111:", " bug2");
                        }
                    }
                });
    }

    private static class LazyHolder {
        private static final RechargeManager INSTANCE = new RechargeManager();
    }

    private RechargeManager() {

    }

    /**
     * Returns the single shared instance, which the holder class creates on first use.
     */
    public static final RechargeManager getInstance() {
        return RechargeManager.LazyHolder.INSTANCE;
    }

    /**
     * @param payMethodId        支付方式id
     * @param quantity           数量
     * @param onePassProductCode 商品码
     */

    final void recharge(final Activity activity, int fromType, int payMethodId, String onePassProductCode,
                        int quantity, final RechargeListener listener, CheckGoodsBean.DataBean dataBeans) {
        // Creates the order for a purchase that has already been checked. Each guard ends with
        // doPayFinish(false): a finished or null activity, missing goods data, AppConfig.RELEASE,
        // an empty method list, invalid input or a missing pay client.
        if (activity == null || activity.isFinishing() || dataBeans == null) {
            doPayFinish(false);
            return;
        }
        mActivity = activity;
        // While AppConfig.RELEASE is true, no order is created and a toast reports that recharge
        // is forbidden.
        if (AppConfig.RELEASE) {
            ToastUtil.getInstance().toast("禁止充值");
            doPayFinish(false);
            return;
        }
        // fromType 0 shows no loading dialog.
        if (fromType != 0) {
            showLoadingDialog(activity);
        }
        mListener = listener;
        mCheckNum = 0;
        // Resets the polling state and records the current id, so only an id that changes after
        // this point gets polled.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus();
            }
        };
        mLastOrderId = AppTokenUtil.getGas3Id();
        if (!"baidu".equals(AVG.mChannel) && !"360_assistant".equals(AVG.mChannel)
                && mMethodList.size() == 0) {
            Log.e("1111:", "bug");
            // Refreshes the list in the background (null runnable) and fails this attempt, so a
            // retry can use the list.
            getChargeMethod(null);
            doPayFinish(false);
            return;
        }

        Log.e("1111:", " " + payMethodId + onePassProductCode + quantity);
        // Quantity 0 passes; only a non-positive method id, an empty product code or a negative
        // quantity is rejected.
        if (payMethodId <= 0 || TextUtils.isEmpty(onePassProductCode) || quantity < 0) {
            ToastUtil.getInstance().toast("请选择金额和支付方式！");
            doPayFinish(false);
            return;
        }


        CommonUtil.setUniSdk(1);
        Log.e("WWWWWWWW", "444444");
        SdkMgr.getInst().getPropStr("APP_CHANNEL");
        // OrderInfo is submitted only through ntCheckOrder on the baidu and 360_assistant
        // channels; elsewhere only its text is logged.
        OrderInfo orderInfo = new OrderInfo(onePassProductCode);
        orderInfo.setCount(quantity);
        orderInfo.setOrderDesc("fgte");
        orderInfo.setOrderCurrency("CNY");
        Log.e("111111", "222222");
        mCheckNum = 0;


        if (!"baidu".equals(AVG.mChannel) && !"360_assistant".equals(AVG.mChannel)) {
            if (mMethodList.size() == 0) {
                getChargeMethod(null);
                doPayFinish(false);
                return;
            }


            // Method id 4 uses the first list entry and the Alipay install check. Any other id
            // uses the second entry, or the first when the list has only one.
            if (payMethodId == 4) {
                Log.e("111111", "222222");
                SdkMgr.getInst().setPropStr("PAY_METHOD", mMethodList.get(0).getMethod());
                if (!CommonUtil.isZfbInstall(activity)) {
                    ToastUtil.getInstance().toast("未安装支付宝客户端");
                    doPayFinish(false);
                    return;
                }
            } else {
                // Any id other than 4 needs the client named in the toast before PAY_METHOD is
                // set.
                if (!CommonUtil.isWxInstall(activity)) {
                    ToastUtil.getInstance().toast("未安装微信客户端");
                    doPayFinish(false);
                    return;
                } else {
                    Log.e("111111", "3333333");
                    SdkMgr.getInst().setPropStr("PAY_METHOD", mMethodList.get(mMethodList.size() > 1 ? 1 : 0).getMethod());
                }
            }
        }
        orderInfo.setOrderCurrency("CNY");
        SdkMgr.getInst().setPropStr("currency", "CNY");


        // Marks the flow as started here, so sTestCallBack reports its result to this manager.
        AppConfig.sRechargeFromType = 1;
        AppConfig.mDoHuaweiCharge = true;
        if (!"baidu".equals(AVG.mChannel) && !"360_assistant".equals(AVG.mChannel)) {
            int payMethodIdTemp = 0;
            String methodTemp = "";
            String modeTemp = "";
            if (mMethodList != null) {
                // Finds the entry whose id matches payMethodId, and the last match wins. With no
                // match, id 0 and an empty method and mode are sent.
                for (ChargeMethodBean.DataBean data : mMethodList) {
                    if (data != null && data.getId() == payMethodId) {
                        payMethodIdTemp = data.getId();
                        methodTemp = data.getMethod();
                        modeTemp = data.getMode();
                    }
                }
            }

            List<CreateOrderParam.ProductListBean> productList = new ArrayList<>();
            CreateOrderParam.ProductListBean bean = new CreateOrderParam.ProductListBean();
            bean.setCurrentPrice(dataBeans.getPrice());
            bean.setOriginalPrice(dataBeans.getPrice());
            bean.setProductCount(quantity);
            bean.setProductId(dataBeans.getGoodsId());
            bean.setProductName(dataBeans.getGoodsName());
            productList.add(bean);

            CreateOrderParam.ClientInfo clientInfo = new CreateOrderParam.ClientInfo();
            clientInfo.setAppChannel(AppConfig.APP_CHANNEL);
            clientInfo.setDeviceId(ClientInfoManager.getDevice());
            clientInfo.setDeviceName(ClientInfoManager.getDeModel());
            clientInfo.setOsName("android");
            // The amount is multiplied as BigDecimal values built from decimal strings, so price
            // 6.0 and quantity 3 give exactly 18.0 before conversion back to float. The order
            // result arrives at sTestCallBack.
            AVG.createOrder(onePassProductCode, quantity, payMethodIdTemp, methodTemp, modeTemp,
                    new BigDecimal(Float.toString(dataBeans.getPrice())).multiply(new BigDecimal(Integer
                            .toString(quantity))).floatValue(),
                    productList, clientInfo, sTestCallBack, mUserCouponId);
            LogUtil.log(orderInfo.toString());
        } else {
            // The baidu and 360_assistant channels submit the order to the SDK's ntCheckOrder
            // instead of AVG.createOrder.
            SdkMgr.getInst().ntCheckOrder(orderInfo);
            LogUtil.log(orderInfo.toString());
        }
    }

    /**
     * Posted to mHandler and does nothing while mHandler is null. Any exception from building or
     * showing the dialog is swallowed, and mLoadingDialog keeps the newest dialog for
     * disLoadingDialog.
     */
    private void showLoadingDialog(final Activity activity) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mLoadingDialog = new RechargeDialog(activity);
                        mLoadingDialog.setMessage("支付中...");
                        mLoadingDialog.setCanceledOnTouchOutside(false);
                        mLoadingDialog.show();
                        mLoadingDialog.setMessage("支付中...");
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Entry point for sTestCallBack: starts polling on mHandler's thread only while the recharge
     * activity is alive. The counter keeps the value recharge set.
     */
    public void doCheckOrderStatus() {
        if (mHandler != null && mActivity != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        checkOrderStatus();
                    }
                }
            });
        }
    }

    /**
     * Final report of a flow: dismisses the loading dialog, then calls success(0) or fail() on the
     * current listener, which stays set afterwards.
     */
    public void doPayFinish(boolean success) {
        disLoadingDialog();
        if (mListener != null) {
            if (success) {
                mListener.success(0);
            } else {
                mListener.fail();
            }
        }
    }

    /**
     * Recharge without a coupon.
     */
    public void doRecharge(final Activity activity, final int fromType, final int payMethodId,
                           final String onePassProductCode,
                           final int quantity, final RechargeListener listener) {
        doRecharge(activity, fromType, payMethodId, onePassProductCode, quantity, listener, null);
    }

    /**
     * @param userCouponId 使用的优惠券id，随订单发送；不用券为null
     */
    public void doRecharge(final Activity activity, final int fromType, final int payMethodId,
                           final String onePassProductCode,
                           final int quantity, final RechargeListener listener, final Integer userCouponId) {
        // Start of a flow. The no-argument Handler binds to the calling thread's Looper, so this
        // must run on a thread that has one. The goods config fetched by goodsId is passed to
        // getAuthChargeInfo, and a failed or empty reply fails the flow.
        mHandler = new Handler();
        mUserCouponId = userCouponId;
        mListener = listener;
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", onePassProductCode);
        OkHttpManager.getInstance().getAsyn("https://shop.example/avg-portal-api/charge/config/goods", map,
                new ResultCallback<CheckGoodsBean>() {
                    @Override
                    public void onFailure(String msg) {
                        doPayFinish(false);
                    }

                    @Override
                    public void onResponse(CheckGoodsBean orderBean) {
                        if (orderBean != null && orderBean.getData() != null) {
                            getAuthChargeInfo(activity, fromType, payMethodId, onePassProductCode,
                                    quantity,
                                    listener, orderBean.getData());
                        } else {
                            doPayFinish(false);
                        }
                    }
                });
    }

    /**
     * Outcome callbacks of a flow; doPayFinish passes 0 to success.
     */
    public interface RechargeListener {
        void success(int id);

        void fail();
    }

    /**
     * Reports the order and pay result as an OrderCheckDone event carrying true or false. A
     * failure also ends the recharge page's wait (PayEventFail); for a flow started here
     * (sRechargeFromType 1) it fails the flow, and a pay-app success starts polling the server,
     * whose status alone grants the coins.
     */
    public static TestCallBack sTestCallBack = new TestCallBack() {
        @Override
        public void onError(String error) {
            EventBus.getDefault().post(new OrderCheckDone(false));
            EventBus.getDefault().post(new PayEventFail());
            if (AppConfig.sRechargeFromType == 1) getInstance().doPayFinish(false);
        }

        @Override
        public void onSuccess(String s) {
            EventBus.getDefault().post(new OrderCheckDone(true));
            if (AppConfig.sRechargeFromType == 1) getInstance().doCheckOrderStatus();
        }
    };
}
