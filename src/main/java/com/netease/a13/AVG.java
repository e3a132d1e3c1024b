/*
 * Static entry point for the SDK: init wires up text settings, preferences, toasts, the login API
 * and a result handler, and records the app version and screen size. Later calls open the login,
 * user-center or bind-phone screens, or start a payment. A payment runs createOrder, posts the
 * order as JSON, and on success either runs the Alipay PayTask on a worker thread (its result
 * comes back through mHandler) or opens WxPayActivity, which gets the pay callback through its
 * static field. The login callback, pay callback, handler and host activity are all static, so
 * this state is shared process-wide and a newer call replaces the older callback. Switches such as
 * the handler kind, cleanup mode, channel rewrite and host come from TextInfoUtil settings.
 */
package com.netease.a13;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.netease.a14.Config;
import com.netease.a14.activity.LoginMainActivity;
import com.netease.a14.activity.UserCenterActivity;
import com.netease.a13.activity.WxPayActivity;
import com.netease.a13.bean.CreateOrderParam;
import com.netease.a13.bean.CreateOrderResponse;
import com.netease.a14.bean.PayResult;
import com.netease.a14.callback.LoginCallback;
import com.netease.a13.callback.PayCallBack;
import com.netease.a13.fragment.BindPhoneFragment;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.PreferenceUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.loginapi.NELoginAPIFactory;

import java.util.List;
import java.util.Map;

public class AVG {

    /**
     * Screen size in pixels, captured once in init.
     */
    public static int mHeight;
    public static int mWidth;
    public static String userName = "";
    public static String mLoginCode = "";
    public static int mLoginType = 0;
    public static String mobile = "";
    public static String sessionId = "";
    public static String avatar = "";
    public static int gender = -1;
    public static int id = 0;
    public static String mChannel = "";
    /**
     * Stays at this default if the app's own package info cannot be read; destroy sets it to null.
     */
    public static String mVersionCode = "0.0.0";
    public static String sDeviceId;
    /**
     * Replaced by setClientInfo only with a non-empty value, and by a stored non-empty value when
     * the login view opens.
     */
    public static String sClientInfo = "app_version=2.5.30;os_name=android;app_channel=a13_sdk";
    private static Activity mActivity;
    public static LoginCallback mLoginCallback;
    /**
     * Set by each createOrder call and read only when a result arrives, so a second order placed
     * before the first finishes sends both results to the newer callback.
     */
    private static PayCallBack mPayCallBack;
    /**
     * Created in init on the calling thread's looper, so init has to run on a thread with a Looper
     * (normally the main thread); Alipay results are delivered on that thread.
     */
    private static Handler mHandler;
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Call this once from the host activity before any other method here; the activity is kept for
     * the Alipay task and the WeChat pay page.
     */
    public static void init(final Activity activity){
        mActivity = activity;
        initSinaLogin(activity);
        // TextInfoUtil is initialized before initHandler because initHandler reads a TextInfoUtil
        // setting to choose the handler.
        TextInfoUtil.init(activity.getApplicationContext());
        PreferenceUtil.init(activity.getApplicationContext());
        initHandler();
        ToastUtil.init(activity);
        String appkey = "";
        String secretKey = "";
        String ck = "";
        // If decoding fails, the key that failed and every key after it stay empty, and the login
        // API is still created with those values.
        try {
            appkey = CommomUtil.getString(Config.mUn, Config.ss1);
            secretKey = CommomUtil.getString(Config.mSk, Config.ss1);
            ck = CommomUtil.getString(Config.mck, Config.ss1);
        }catch (Exception e){
            e.printStackTrace();
        }
        NELoginAPIFactory.createAPI(activity, appkey, secretKey, ck);
        PackageManager pm = activity.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(activity.getPackageName(), 0);
            mVersionCode = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // getWidth and getHeight of the default display give its size in pixels.
        Display display = activity.getWindowManager().getDefaultDisplay();
        mWidth = display.getWidth();
        mHeight = display.getHeight();

    }

    /**
     * Null or empty input is ignored and the current value is kept.
     */
    public static void setClientInfo(String info){
        if(!TextUtils.isEmpty(info)){
            sClientInfo = info;
        }
    }

    private static void initHandler(){
        // A setting of 1 picks MyHandler, which also releases the pay callback after each result;
        // any other value uses the inline handler, which only reports the result.
        if(TextInfoUtil.getUseNewHandler()==1){
            mHandler = new MyHandler();
        }else {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case SDK_PAY_FLAG: {
                            @SuppressWarnings("unchecked")
                            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                            payResult.getResult();
                            String resultStatus = payResult.getResultStatus();
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                if (mPayCallBack != null) {
                                    mPayCallBack.onSuccess("支付成功");
                                }
                            } else {
                                if (mPayCallBack != null) {
                                    mPayCallBack.onError("支付失败");
                                }
                            }
                            break;
                        }

                        default:
                            break;
                    }
                }
            };
        }
    }

    public static boolean hasLogin(){
        // Login state depends only on whether the stored token is non-empty.
        return !TextUtils.isEmpty(TextInfoUtil.getA13Token());
    }

    /**
     * Clears the stored tokens and session and resets the stored id to "0"; static fields such as
     * userName and id are not changed.
     */
    public static void loginOut(){
        TextInfoUtil.setA13Token("");
        TextInfoUtil.setToken("");
        TextInfoUtil.setID("0");
        TextInfoUtil.setSessionId("");
        ToastUtil.getInstance().toast("成功退出登录");
    }


    /**
     * Each non-empty stored app id is copied into its Config field before a screen opens; an empty
     * stored value leaves that field as it is.
     */
    private static void initId(){
        if(!TextUtils.isEmpty(TextInfoUtil.getQQ_ID())){
            Config.QQ_APP_ID = TextInfoUtil.getQQ_ID();
        }
        if(!TextUtils.isEmpty(TextInfoUtil.getWB_ID())){
            com.netease.avg.sdk.Config.encodedStringEi = TextInfoUtil.getWB_ID();
        }
        if(!TextUtils.isEmpty(TextInfoUtil.getWX_ID())){
            com.netease.avg.sdk.Config.wxAppId = TextInfoUtil.getWX_ID();
        }
    }

    private static void initSinaLogin(Context context){
    }

    public static void initLogin(){
        mLoginCode = "";
        mLoginType = 0;
    }

    public static void showUserCenter(Activity activity){
        initId();
        Intent intent = new Intent();
        intent.setClass(activity, UserCenterActivity.class);
        activity.startActivity(intent);
    }

    public static void showBindPhoneActivity(Activity activity){
        initId();
        A13SdkFragmentManager.getInstance().startActivity(activity, new BindPhoneFragment());
    }

    public static void showLoginView(Activity activity, String deviceId, LoginCallback callback){
        initId();
        Intent intent = new Intent();
        intent.setClass(activity, LoginMainActivity.class);
        // The device id goes to the login activity as the "uni_id" extra and is also kept in
        // sDeviceId.
        intent.putExtra("uni_id",deviceId);
        activity.startActivity(intent);
        sDeviceId = deviceId;
        mLoginCallback = callback;
        // A non-empty stored client info replaces any value given earlier to setClientInfo.
        if(!TextUtils.isEmpty(TextInfoUtil.getClientInfo())){
            sClientInfo = TextInfoUtil.getClientInfo();
        }
    }

    public static void createOrder(String gas3OrderId, String payMethod, float price, List<CreateOrderParam.ProductListBean> list, CreateOrderParam.ClientInfo clientInfo,
                                   PayCallBack payCallBack){
        createOrder2(gas3OrderId,payMethod,price,list,clientInfo,payCallBack);
    }

    private static void createOrder2(String gas3OrderId, final String payMethod, float price, List<CreateOrderParam.ProductListBean> list, CreateOrderParam.ClientInfo clientInfo,
                                     PayCallBack payCallBack){
        mPayCallBack = payCallBack;
        TextInfoUtil.setGas3Id(gas3OrderId);
        CreateOrderParam param = new CreateOrderParam();
        param.setGas3OrderId(gas3OrderId);
        param.setPayMethod(payMethod);
        // Orders paid with "weixinpay" use the "h5" pay mode; every other method, including
        // "alipay", uses "app". payMethod must not be null, because equals is called on it.
        if(payMethod.equals("weixinpay")){
            param.setPayMode("h5");
        }else {
            param.setPayMode("app");
        }
        // The channel "a13_sdk_appchannel" is renamed to "a13_sdk" only while the setting read by
        // getIs is on, and the old name is logged first.
        if(clientInfo!=null&&clientInfo.getAppChannel()!=null
        &&clientInfo.getAppChannel().equals("a13_sdk_appchannel")
        &&TextInfoUtil.getIs()){
            Log.e("sdk_info:",clientInfo.getAppChannel()+"");
            clientInfo.setAppChannel("a13_sdk");
        }

        // This runs after the rename, so when this flag is on and a stored channel exists, the
        // stored channel wins; for example, "a13_sdk_appchannel" with both flags on ends up as the
        // stored channel.
        if(clientInfo!=null&&TextInfoUtil.getIsA13Sdk_1()&&!TextUtils.isEmpty(TextInfoUtil.getAPP_CHANNEL())){
            clientInfo.setAppChannel(TextInfoUtil.getAPP_CHANNEL());
        }
        param.setPrice(price);
        param.setProductList(list);
        param.setClientInfo(clientInfo);
        // Gson turns the whole CreateOrderParam into the JSON request body.
        final String ss = new Gson().toJson(param);
        OkHttpManager.getInstance().postAsyn("http://portal.example/a13-sdk-api/order", ss, new ResultCallback<CreateOrderResponse>() {
            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // On a network failure the callback gets the error text appended to the fixed
                // message, and then destroyPayCallBack may clear the callback.
                if(mPayCallBack!=null){
                    mPayCallBack.onError("创建订单失败"+errorMsg);
                }
                destroyPayCallBack();
            }

            @Override
            public void onResponse(CreateOrderResponse response) {
                // A missing response or missing data ends the order; the callback hears about it
                // only when a state object is present, so a null response gives no callback at
                // all.
                if(response==null||response.getData()==null){
                    if(mPayCallBack!=null&&response!=null&&response.getState()!=null){
                        mPayCallBack.onError("创建订单失败"+response.getState().getMessage());
                    }
                    destroyPayCallBack();
                }else {
                    // The order info and order id are stored before either payment path starts.
                    TextInfoUtil.setOrderInfo(response.getData().getOrderInfo());
                    TextInfoUtil.setOrderId(response.getData().getId()+"");
                    // Only "alipay" goes to the Alipay task; every other method opens
                    // WxPayActivity and passes the order info as its URL.
                    if (payMethod.equals("alipay")) {
                        openAliPay(response.getData().getOrderInfo());
                    } else {
                        openWxPay(response.getData().getOrderInfo(), response.getData().getId());
                    }
                }
            }
        });
    }

    /**
     * Clears the pay callback only when the destroy type is 1; with any other setting the callback
     * stays until a new order replaces it or destroy runs with type 2.
     */
    public static void destroyPayCallBack(){
        if(TextInfoUtil.getDestroyType()==1){
            if(mPayCallBack!=null){
                mPayCallBack = null;
            }
        }
    }

    /**
     * Does nothing unless the destroy type is 2; queued handler messages are dropped first, so an
     * Alipay result still waiting in the queue is discarded.
     */
    public static void destroy(){
        if(TextInfoUtil.getDestroyType()==2){
            try {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                mLoginCallback = null;
                mPayCallBack = null;
                mHandler = null;
                sDeviceId = null;
                mVersionCode = null;
                // The host activity and the toast helper are released only when the
                // destroy-activity setting is 1; otherwise mActivity stays available for later
                // payments.
                if (TextInfoUtil.getDestroyActivity() == 1) {
                    ToastUtil.destroy();
                    mActivity = null;
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * payV2 blocks, so it runs on a new thread; the result map is sent to mHandler, which calls
     * the pay callback on the handler's own thread.
     */
    public static void openAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Uses the activity stored by init, so init must already have run.
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void openWxPay(String url,int orderId){
        Intent intent = new Intent();
        // The current pay callback is handed to WxPayActivity through its static field before the
        // page starts.
        WxPayActivity.mPayCallBack = mPayCallBack;
        intent.setClass(mActivity,WxPayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("orderId", orderId);
        mActivity.startActivity(intent);
    }

    public static String getCrsToken(){
        return TextInfoUtil.getCsrfToken();
    }

    public static void setNetType(int type){
        TextInfoUtil.setNetType(type);
    }

    public static String checkUrl(String url){

        // The release setting takes priority over the net type.
        if(TextInfoUtil.getRelease()){
            url = url.replace("http://portal.example","http://release.portal.example");
        }else {
            // Net type 0 leaves the URL unchanged, 1 switches to the dev host, 4 to the gray host,
            // and any other value to the testing host; for example, type 2 gives the testing host.
            if (TextInfoUtil.getNetType() == 0) {
            } else if (TextInfoUtil.getNetType() == 1) {
                url = url.replace("http://portal.example", "http://dev.portal.example");
            }else
            if(TextInfoUtil.getNetType() == 4){
                url = url.replace("http://portal.example","http://gray.portal.example");
            }
            else {
                url = url.replace("http://portal.example","http://testing.portal.example");
            }
        }
        if(TextInfoUtil.getUseHttps()==1){
            url = url.replaceAll("http://","https://");
        }
        return url;
    }

    public static void setQQAppID(String appID){
        Config.QQ_APP_ID = appID;
    }

    /**
     * Unlike the inline handler, this one calls destroyPayCallBack after both success and failure.
     */
    public static class MyHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if(mPayCallBack!=null){
                            mPayCallBack.onSuccess("支付成功");
                        }
                        destroyPayCallBack();
                    } else {
                        if(mPayCallBack!=null){
                            mPayCallBack.onError("支付失败");
                        }
                        destroyPayCallBack();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

}
