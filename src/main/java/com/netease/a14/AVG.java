/*
 * Static entry point of the SDK: it keeps the host activity, screen size, login and teen-mode
 * state in static fields, opens the login, binding and user-center pages, and runs a two-step
 * payment. init must run before payment, because it creates mHandler, which delivers Alipay
 * results, and sets mActivity, from which both pay screens open. createOrder posts a goods order,
 * then createOrder2 posts the billing order and passes its orderInfo to openAliPay or openWxPay,
 * and the outcome reaches the caller through mTestCallBack. setUserInfo copies a session login
 * into UserInfo and TextInfoUtil and updates teen status.
 */
package com.netease.a14;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.netease.a14.activity.BindNewPhoneActivity;
import com.netease.a14.activity.LoginMainActivity;
import com.netease.a14.activity.UserCenterActivity;
import com.netease.a14.activity.WxTestActivity;
import com.netease.a14.bean.CreateGasOrderParam;
import com.netease.a14.bean.CreateGasOrderResponse;
import com.netease.a14.bean.CreateOrderParam;
import com.netease.a14.bean.CreateOrderResponse;
import com.netease.a14.bean.LoginParam;
import com.netease.a14.bean.PayResult;
import com.netease.a14.bean.SessionLoginBean;
import com.netease.a14.callback.LoginCallback;
import com.netease.a14.callback.TestCallBack;
import com.netease.a14.event.LoginOtherIdEvent;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.a14.fragment.BindPhoneFragment;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.inteface.OnGamePlayListener;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.view.YouthAuthDialog;
import com.netease.loginapi.NELoginAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AVG {
    private static Activity mActivity;
    public static Activity sActivity;

    public static DelClickListener sDelClickListener;
    public static String sDeviceId;
    public static LoginCallback mLoginCallback;
    /**
     * init replaces this with the package versionName; destroy sets it to null, not back to this
     * default.
     */
    public static String mVersionCode = "0.0.0";

    /**
     * Callback for the current order; each order error path clears it after reporting, while the
     * Alipay result path reports without clearing it.
     */
    private static TestCallBack mTestCallBack;
    public static int gender = -1;
    public static String userName = "";
    public static String sessionId = "";
    public static String avatar = "";
    public static String mobile = "";
    public static int id;

    public static String mChannel = "a13_sdk";

    public static final String BAIDU = "baidu";
    public static final String QIHOO = "360_assistant";
    public static final String A13SDK = "a13_sdk";
    public static final String HUAWEI = "igamecool";
    public static final String VIVO = "nearme_vivo";
    public static int sShowBindInfo = 0;
    public static String sBindInfoString;

    public static int mWidth;//屏幕宽度
    public static int mHeight;//屏幕高度

    /**
     * The what value the Alipay worker thread uses to post its result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created by init through Handler's no-arg constructor, which binds to the calling thread's
     * Looper, so init must run on a Looper thread such as the main thread.
     */
    private static Handler mHandler;
    public static String sLogString = "";


    public static LoginParam sLoginParam;

    public static int mLoginType;
    public static int mIsHuaweiLogin;
    public static boolean mIsFromHw = false;
    public static int sVivoBindingTag;
    public static int sLoginTimes = 0;
    public static LoginRunnable sLoginRunnable;
    public static Runnable sLoginFailRunnable;
    /**
     * Holds a pending teen dialog task from setTeenStatus; the task sets this back to null after
     * it runs.
     */
    public static Runnable sTeenDialogShowRunnable;
    public static String mLoginCode = "";
    public static volatile int sIsSuperManager;//是否超管

    public static volatile int sTeenStatus;//0为非青少年状态，非0为青少年状态
    public static volatile int sShowTeenDialog;
    public static volatile int mUid;//当前登录用户的 id，未登录为 0
    public static boolean sDisableDunToken = false;//为真时评论等请求不带易盾 token
    public static boolean sIs_K12 = false;

    public interface LoginRunnable {
        public void run(SessionLoginBean bean);
    }

    public interface DelClickListener {
        public void click(Activity activity);
    }

    /**
     * 易盾 token 更新的回调：code 为 1 表示 token 已更新，可用 WatchManUtil.getDunToken() 取。
     */
    public interface TokenCallBack {
        public void onTokenUpdate(int code, int pageType);
    }



    public static synchronized void setTeenStatus(int status, String info, int isFromLogin) {
        int teenChange = -1;// 1从成年变化到未成年 0未成年变化为成年
        // Stored teen mode changes only when the status crosses zero: e.g. 0 to 2 stores mode 1
        // with teenChange 1, while 2 to 3 stores nothing and teenChange stays -1.
        if (sTeenStatus == 0 && status != 0) {
            PreferenceUtil.setTeenMode(1);
            teenChange = 1;
        } else if (sTeenStatus != 0 && status == 0) {
            teenChange = 0;
            PreferenceUtil.setTeenMode(0);
        }
        sTeenStatus = status;

        // Posted on every call, so subscribers also get -1 when the status did not cross zero.
        EventBus.getDefault().post(new TeenStatusChangeEvent(teenChange));
        // No dialog while a game is playing, or when isFromLogin is non-zero, as setUserInfo
        // passes 1.
        if (NTAvg.IS_PLAYING || isFromLogin != 0) {
            return;
        }
        int showType = -1;// 弹窗类型，-1为不弹窗
        // Only status 2 and status 3 lead to a dialog, as types 1 and 2; status 1 and other values
        // update state but show nothing.
        if (sTeenStatus == 2) {
            showType = 1;
        } else if (sTeenStatus == 3) {
            showType = 2;
        }
        if (showType > 0) {
            // The shared flag blocks a second dialog: it becomes 1 after show and goes back to 0
            // only through the dialog's result callback.
            if (YouthAuthDialog.sActivityDialogShowing == 0) {
                final int finalShowType = showType;
                sTeenDialogShowRunnable =  new Runnable() {
                    @Override
                    public void run() {
                        try {
                            YouthAuthDialog dialog = new YouthAuthDialog(sActivity, finalShowType, info, new YouthAuthDialog.Listener() {
                                @Override
                                public void result(int result) {
                                    YouthAuthDialog.sActivityDialogShowing = 0;
                                }
                                @Override
                                public void findPassword() {
                                    //找回密码
                                    OnGamePlayListener listener = NTAvg.mOnGamePlayListener;
                                    if(listener != null) {
                                        listener.openAppPage(0, sActivity);
                                    }
                                }
                            });
                            dialog.show();
                            YouthAuthDialog.sActivityDialogShowing = 1;
                        } catch (Exception e) {

                        }
                        // Cleared even when building or showing the dialog threw, since the catch
                        // swallows the exception.
                        sTeenDialogShowRunnable = null;
                    }
                };
                // With no sActivity the runnable is kept in sTeenDialogShowRunnable but not run.
                if (sActivity != null) {
                    sActivity.runOnUiThread(sTeenDialogShowRunnable);
                }
            }
        }
    }

    public static void setUserInfo(SessionLoginBean sessionLoginBean) {
        // A null bean or null data counts as logged out: UserInfo is reset and mUid becomes 0.
        if (sessionLoginBean != null && sessionLoginBean.getData() != null) {
            UserInfo.addTokenChange(11);
            // Compared before setUId below overwrites the old id, so the event tells whether a
            // different account has logged in.
            if (UserInfo.getUId() != sessionLoginBean.getData().getId()) {
                EventBus.getDefault().post(new LoginOtherIdEvent(true));
            } else {
                EventBus.getDefault().post(new LoginOtherIdEvent(false));
            }
            sIsSuperManager = sessionLoginBean.getData().getIsSuperManager();
            // 更新青少年模式状态
            setTeenStatus(sessionLoginBean.getData().getTeenStatus(), sessionLoginBean.getData().getTeenLockTip(), 1);
            UserInfo.setUId(sessionLoginBean.getData().getId());
            mUid = sessionLoginBean.getData().getId();
            UserInfo.setIsLogin(true);
            TextInfoUtil.setAId(String.valueOf(sessionLoginBean.getData().getMatrixAid()));
            TextInfoUtil.setHostId(sessionLoginBean.getData().getHostId());
            TextInfoUtil.setRoleId(String.valueOf(sessionLoginBean.getData().getId()));
            TextInfoUtil.setAppUserName(String.valueOf(sessionLoginBean.getData().getUserName()));
            TextInfoUtil.setAppUserId1(sessionLoginBean.getData().getId());
        } else {
            UserInfo.reset();
            mUid = 0;
        }
    }

    /*
     * 退出登录，清除本地登录信息
     * */
    public static void loginOut() {
        // Only the token, id and session values in TextInfoUtil are cleared; mUid, UserInfo and
        // the other static fields keep their values.
        TextInfoUtil.setA13Token("");
        TextInfoUtil.setToken("");
        TextInfoUtil.setID("0");
        TextInfoUtil.setSessionId("");
        ToastUtil.getInstance().toast("成功退出登录");
    }

    /**@Description 根据网络环境和https设置修正url
     * @param url  需要修正的url
     */
    public static String checkUrl(String url){
        // Net type 0 keeps the production host; 1, 3 and 4 switch to the dev, release and gray
        // hosts, and any other non-zero value switches to the testing host.
        if (TextInfoUtil.getNetType() != 0) {
            if(TextInfoUtil.getNetType() == 1){
                url = url.replace("http://avg.example","http://dev.avg.example");
            }else if(TextInfoUtil.getNetType() == 3){
                url = url.replace("http://avg.example","http://release.avg.example");
            }else if(TextInfoUtil.getNetType() == 4){
                url = url.replace("http://avg.example","http://gray.avg.example");
            }else{
                url = url.replace("http://avg.example","http://testing.avg.example");
            }
        }

        if (TextInfoUtil.getUseHttps() == 1) {
            url = url.replaceAll("http://", "https://");
        }
        return url;
    }

    public static void showBindNewPhone(Activity activity) {
        // initId first copies the stored third-party app ids into Config, so the page reads the
        // latest ids.
        initId();
        Intent intent = new Intent();
        intent.setClass(activity, BindNewPhoneActivity.class);
        activity.startActivity(intent);
    }


    /**
     * @param
     * @Description 显示通用绑定手机号页面
     */
    public static void showBindPhone(Activity activity, String unique_id) {
        initId();
        // The fragment reaches its host activity through A13SdkFragmentManager's static current
        // fragment.
        BindPhoneFragment bindPhoneFragment = new BindPhoneFragment(1);
        A13SdkFragmentManager.getInstance().startActivity(activity, bindPhoneFragment);
        sDeviceId = unique_id;
    }

    /**
     * @param
     * @Description 显示通用登录页面
     */
    public static void showLoginView1(Activity activity, String unique_id, LoginCallback callback) {
        Log.e("sdsd", "sdsd");
        initId();
        Intent intent = new Intent();
        intent.setClass(activity, LoginMainActivity.class);
        intent.putExtra("uni_id", unique_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        int sdkInt = Build.VERSION.SDK_INT;
        // The bottom slide animation is skipped only when the device runs API 26.
        if (sdkInt != Build.VERSION_CODES.O) {
            activity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
        }
        sDeviceId = unique_id;
        // Replaces any earlier login callback; destroy clears it.
        mLoginCallback = callback;
    }

    /**
     * @param
     * @Description 显示用户中心
     */
    public static void showUserCenter(Activity activity) {
        initId();
        Intent intent = new Intent();
        intent.setClass(activity, UserCenterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * @param
     * @Description 创建订单
     */
    public static void createOrder(String goodsId, int chargeCount, int chargeMethodId, String payMethod, String payMode, float price,
                                   List<CreateOrderParam.ProductListBean> productListBeen, CreateOrderParam.ClientInfo clientInfo, final TestCallBack callback) {
        // Overload without a coupon: it forwards null as userCouponId.
        createOrder(goodsId, chargeCount, chargeMethodId, payMethod, payMode, price, productListBeen, clientInfo, callback, null);
    }

    /**
     * @param userCouponId 使用的优惠券id，不用券为null
     * @Description 创建订单
     */
    public static void createOrder(String goodsId, int chargeCount, int chargeMethodId, String payMethod, String payMode, float price,
                                   List<CreateOrderParam.ProductListBean> productListBeen, CreateOrderParam.ClientInfo clientInfo, final TestCallBack callback, Integer userCouponId) {
        mTestCallBack = callback;
        CreateGasOrderParam createGasOrderParam = new CreateGasOrderParam();
        createGasOrderParam.setGoodsId(goodsId);
        createGasOrderParam.setChargeCount(chargeCount);
        createGasOrderParam.setChargeMethodId(chargeMethodId);
        createGasOrderParam.setUserCouponId(userCouponId);
        Gson gson = new Gson();
        // The body is the JSON of goods id, count, charge method and coupon id.
        String data = gson.toJson(createGasOrderParam);
        String url = "http://avg.example/avg-portal-api/charge/goods/order";
        // A non-empty CSRF token is sent as a query parameter on the goods order only; the billing
        // order request in createOrder2 adds none.
        if (!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
            url += ("?csrf_token=" + UserInfo.getCsrfToken());
        }
        // At log level 3 the request body and any failure text are logged under tag 541236.
        if (NTAvg.sUpLoadErrorLog == 3) {
            A13SdkLogManager.getInstance().openLog(0, 541236, data);
        }
        OkHttpManager.getInstance().postAsyn(url, data, new ResultCallback<CreateGasOrderResponse>() {

            @Override
            public void onFailure(String errorInfo) {
                super.onFailure(errorInfo);
                if (NTAvg.sUpLoadErrorLog == 3) {
                    A13SdkLogManager.getInstance().openLog(-1, 541236, errorInfo);
                }
                if (mTestCallBack != null) {
                    mTestCallBack.onError("创建订单失败" + errorInfo);
                    mTestCallBack = null;
                }
            }

            @Override
            public void onResponse(CreateGasOrderResponse response) {
                // A response with data goes on to the billing order; its gas3 order id is stored
                // here and again at the start of createOrder2.
                if (response != null && response.getData() != null) {
                    TextInfoUtil.setGas3Id(response.getData().getGas3OrderId());
                    createOrder2(response.getData().getGas3OrderId(), payMethod, payMode, price, productListBeen, clientInfo, callback);
                } else {
                    try {
                        String data = "123 ";
                        if (response != null) {
                            data += new Gson().toJson(response);
                        }
                        A13SdkLogManager.getInstance().openLog(-1, 54123, data);
                    } catch (Exception e) {

                    }

                    // With no response or no state the caller gets no error callback and
                    // mTestCallBack stays set; only the log entry is written.
                    if (mTestCallBack != null && response != null && response.getState() != null) {
                        mTestCallBack.onError("创建订单失败" + response.getState().getMessage());
                        mTestCallBack = null;
                    }
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * @param
     * @Description 创建订单，创建订单成功后的账务订单
     */
    private static void createOrder2(String gas3Id, String payMethod, String payMode, float price,
                                     List<CreateOrderParam.ProductListBean> productListBeen, CreateOrderParam.ClientInfo clientInfo, final TestCallBack callback) {
        // Set again from the original callback, so the billing request reports to the same caller
        // even if another createOrder call replaced the field in between.
        mTestCallBack = callback;
        TextInfoUtil.setGas3Id(gas3Id);
        CreateOrderParam createOrderParam = new CreateOrderParam();
        createOrderParam.setGas3OrderId(gas3Id);
        createOrderParam.setPayMethod(payMethod);
        createOrderParam.setPayMode(payMode);
        // clientInfo is changed in place with the current channel before it is serialized; a null
        // clientInfo throws here.
        clientInfo.setAppChannel(mChannel);
        createOrderParam.setPrice(price);
        createOrderParam.setProductList(productListBeen);
        createOrderParam.setClientInfo(clientInfo);
        Gson gson = new Gson();
        String data = gson.toJson(createOrderParam);
        if (NTAvg.sUpLoadErrorLog == 3) {
            String info = "";
            String a13Token = UserInfo.getA13Token();
            String token = UserInfo.getToken();
            if (!TextUtils.isEmpty(a13Token)) {
                info += a13Token;
            }
            if (!TextUtils.isEmpty(info) && !TextUtils.isEmpty(token)) {
                info += (";" + token);
            }
            A13SdkLogManager.getInstance().openLog(0, 541236, data + ":" + info);
        }
        OkHttpManager.getInstance().postAsyn("http://avg.example/a13-sdk-api/order", data, new ResultCallback<CreateOrderResponse>() {

            @Override
            public void onFailure(String errorInfo) {
                super.onFailure(errorInfo);
                if (mTestCallBack != null) {
                    mTestCallBack.onError("创建订单失败" + errorInfo);
                    mTestCallBack = null;
                }
                if (NTAvg.sUpLoadErrorLog == 3) {
                    A13SdkLogManager.getInstance().openLog(-1, 541236, errorInfo);
                }
            }

            @Override
            public void onResponse(CreateOrderResponse response) {
                if (response != null && response.getData() != null) {

                    // Order info and id are stored before a pay screen opens.
                    TextInfoUtil.setOrderInfo(response.getData().getOrderInfo());
                    TextInfoUtil.setOrderId(response.getData().getId() + "");
                    // Any payMethod other than exactly alipay goes to WeChat pay; a null payMethod
                    // throws here.
                    if (payMethod.equals("alipay")) {
                        openAliPay(response.getData().getOrderInfo());
                    } else {
                        openWxPay(response.getData().getOrderInfo(), response.getData().getId());
                    }
                } else {
                    try {
                        String data = "1235 ";
                        if (response != null) {
                            data += new Gson().toJson(response);
                        }
                        A13SdkLogManager.getInstance().openLog(-1, 54123, data);
                    } catch (Exception e) {

                    }
                    if (mTestCallBack != null && response != null && response.getState() != null) {
                        mTestCallBack.onError("创建订单失败" + response.getState().getMessage());
                        mTestCallBack = null;
                    }
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }


    /**
     * @param
     * @Description 调起支付宝
     */
    public static void openAliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // map to mHandler, which calls back on the thread init ran on.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                Handler handler = mHandler;
                // If destroy has already set the handler to null, the result is dropped without
                // any callback.
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * @param
     * @Description 销毁静态变量
     */
    public static void destroy() {
        try {
            if (mHandler != null) {
                // Removing queued messages first means a pay result still in the queue is never
                // delivered after teardown.
                mHandler.removeCallbacksAndMessages(null);
            }
            mLoginCallback = null;
            mTestCallBack = null;
            mHandler = null;
            sDeviceId = null;
            mVersionCode = null;
            ToastUtil.destroy();
            // sActivity is not cleared here; only mActivity is.
            mActivity = null;
        } catch (Exception e) {

        }
    }

    /**
     * @param
     * @Description 初始化SDK
     */
    public static void init(Activity activity) {

        mActivity = activity;
        initHandler();
        TextInfoUtil.init(activity.getApplicationContext());
        ToastUtil.init(activity);

        String uni = "";
        String creat = "";
        String play = "";

        try {
            // If reading these fails, the exception is swallowed and createAPI below still runs
            // with the initial values.
            uni = CommomUtil.getString(Config.mUn, Config.ss1);
            creat = CommomUtil.getString(Config.mSk, Config.ss1);
            play = CommomUtil.getString(Config.mck, Config.ss1);

        } catch (Exception e) {

        }
        NELoginAPIFactory.createAPI(activity, uni, creat, play);
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            mVersionCode = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        WindowManager wm1 = activity.getWindowManager();
        Display display = wm1.getDefaultDisplay();
        // Screen size is read once here; later rotation or resizing does not update mWidth and
        // mHeight.
        mWidth = display.getWidth();
        mHeight = display.getHeight();
    }

    /**
     * @param
     * @Description 初始化handler
     */
    private static void initHandler() {
        mHandler = new Handler() {
            @SuppressWarnings("deprecation")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2 in openAliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResult();
                    String resultStatus2 = payResult.getResultStatus();
                    // Status 9000 is the only one treated as success; every other status reports
                    // 支付失败, and the callback is not cleared on either path.
                    if (TextUtils.equals(resultStatus2, "9000")) {
                        if (mTestCallBack != null) {
                            mTestCallBack.onSuccess("支付成功");
                        }
                    } else {
                        if (mTestCallBack != null) {
                            mTestCallBack.onError("支付失败");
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

    /**
     * @param
     * @Description 配置第三方平台的id
     */
    private static void initId() {
        // Each stored id replaces the Config value only when non-empty; an empty one leaves the
        // current Config value in place.
        if (!TextUtils.isEmpty(TextInfoUtil.getQQ_ID())) {
            Config.QQ_APP_ID = TextInfoUtil.getQQ_ID();
        }
        if (!TextUtils.isEmpty(TextInfoUtil.getWB_ID())) {
            com.netease.avg.sdk.Config.ei = TextInfoUtil.getWB_ID();
        }
        if (!TextUtils.isEmpty(TextInfoUtil.getWX_ID())) {
            com.netease.avg.sdk.Config.ddu = TextInfoUtil.getWX_ID();
        }
    }


    /**
     * @param
     * @Description 设置QQ的AppID
     */
    public static void setQQAppID(String appID) {
        Config.QQ_APP_ID = appID;
    }

    /**
     * @param
     * @Description 隐藏键盘
     */
    public static void hideSoftInput(View view, Activity activity) {
        if (view == null || activity == null || view == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        } catch (Exception e) {

        }

    }

    /**
     * @param
     * @Description 显示键盘
     */
    public static void showSoftInput(EditText editText, Activity activity) {
        if (editText == null || activity == null) {
            return;
        }
        try {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // toggleSoftInput switches the keyboard state, so it can hide a keyboard that is
                // already showing.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {

        }
    }

    public static void openWxPay(String url, int orderId) {

        Intent intent = new Intent();
        // The callback goes to WxTestActivity through its static field, not the intent; the order
        // info travels as the url extra and the order id as orderId.
        WxTestActivity.mTestCallBack = mTestCallBack;
        intent.setClass(mActivity, WxTestActivity.class);

        intent.putExtra("url", url);
        intent.putExtra("orderId", orderId);
        // mActivity comes from init; before init or after destroy it is null and this call throws.
        mActivity.startActivity(intent);
    }

    public static void openDownloadUrl(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // CommonUtil.checkUrl, not this class's checkUrl, rewrites the download address; with a
        // null activity nothing opens.
        Uri content_url = Uri.parse(CommonUtil.checkUrl("http://avg.example/download/mobile/index.html"));
        intent.setData(content_url);
        if (activity != null) {
            activity.startActivity(intent);
        }

    }

    /**
     * @Description 重置登录信息
     **/
    public static void initLogin() {
        // Restores the starting values, an empty code and type 0, ahead of a new login attempt.
        mLoginCode = "";
        mLoginType = 0;
    }
}
