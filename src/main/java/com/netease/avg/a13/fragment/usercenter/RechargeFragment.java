/*
 * Runs a coin recharge screen where the user buys coins by picking a priced package from a grid or
 * by typing a count that is priced from a quantity-purchasable package. On view creation it starts
 * three independent requests: package config, payment methods and user info. Once both the config
 * and the method replies have set their flags, dataArrived posts bindData, which fills in the
 * payment rows and the grid. The selection lives in shared fields (mGoodsPos, mGoodsCount,
 * mGoodsCoinNum, mMoney, mPayType) that the text watcher, grid taps, updatePayInfo and canPay keep
 * in step. Paying runs login, then the anti-addiction check in getAuthChargeInfo, then
 * createOrder, after which checkOrderStatus polls the order until success, failure or the attempt
 * cap. The same class also serves an in-game checkout mode that needs a fixed coin count and
 * reports success or cancellation to a listener.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.a14.bean.CreateOrderParam;
import com.netease.a14.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.ChargeConfigBean;
import com.netease.avg.a13.bean.ChargeMethodBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.RechargeDialog;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.PayEvent;
import com.netease.avg.a13.event.PayEventFail;
import com.netease.avg.a13.event.PaySucEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.LogUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.AuthChargeInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.sdk.view.FirstChargeDialog;
import com.netease.avg.sdk.view.GameDisReserveDialog;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkMgr;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment with several construction modes: standalone page, home-embedded page, preselected goods
 * id, and in-game checkout with a required coin count and listener. The constructor fields must be
 * set before onViewCreated, which reads them to choose titles, visibility and the initial field
 * content.
 */
public class RechargeFragment extends BaseFragment {
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.header_type_2)
    TextView mMoneyView;
    @BindView(R.id.recharge)
    TextView mRecharge;
    @BindView(R.id.gridview)
    MyGridView mGridView;
    @BindView(R.id.num_edit)
    EditText mNumEdit;
    @BindView(R.id.ali_pay)
    TextView mAliPay;
    @BindView(R.id.wx_pay)
    TextView mWxPay;
    @BindView(R.id.wx_status)
    ImageView mWxStatus;
    @BindView(R.id.zfb_status)
    ImageView mZfbStatus;
    @BindView(R.id.bg_view)
    View mBgView;
    @BindView(R.id.wx_pay_layout)
    View mWxPayLayout;
    @BindView(R.id.zfb_pay_layout)
    View mAliPayLayout;
    @BindView(R.id.wx_icon)
    ImageView mWxIcon;
    @BindView(R.id.header_type_1)
    View mPayType1;
    @BindView(R.id.edit_text)
    TextView mEditText;
    @BindView(R.id.edit_text_title)
    TextView mEditTextTitle;
    @BindView(R.id.need_num)
    TextView mNeedNumText;
    @BindView(R.id.act_content)
    LinearLayout mActContent;
    @BindView(R.id.pay_give_info)
    TextView mPayGiveInfo;
    @BindView(R.id.pay_after_info)
    TextView mPayAfterInfo;

    /**
     * Progress dialog shown while paying. It is created at the end of onViewCreated and used by
     * the pay, status and reset paths; doFail and mPaySussFail close it.
     */
    private RechargeDialog loadingDialog;
    /**
     * Selected payment type. bindData replaces the initial value with "wx_pay", and the two
     * payment rows switch it between "wx_pay" and "ali_pay". createOrder and onResume only compare
     * it with "ali_pay", so any other value picks the second method entry.
     */
    private String mPayType = "11";
    /**
     * Order id read from AppTokenUtil.getGas3Id at each status check.
     */
    private String mOrderId = "";
    /**
     * Status-check attempts for the current order, reset in createOrder. The counter is raised
     * before the cap test and the 20th call gives up, so at most 19 status requests go out per
     * order.
     */
    private int checkNum = 0;
    /**
     * Price of the current selection; outside game mode zero means nothing is payable.
     */
    private float mMoney = 0;
    /**
     * Coins the current selection yields, including bonus coins for grid packages; in game mode it
     * is compared with mNeedNum.
     */
    private int mGoodsCoinNum;
    /**
     * Count typed in the field; createOrder and getAuthChargeInfo raise values below 1 to 1.
     */
    private int mGoodsCount;

    /**
     * Index into mConfigList of the selected grid package, or -1 when the amount comes from the
     * text field.
     */
    private int mGoodsPos = -1;


    /**
     * Grid packages from the config request, with the quantity-purchasable entry removed and held
     * in mCanBuyMultipleBean instead.
     */
    private List<ChargeConfigBean.DataBean> mConfigList = new ArrayList<>();
    /**
     * Payment methods from the server. Entry 0 backs the ali_pay row, and entry 1 (or entry 0 when
     * it is the only one) backs the other row.
     */
    private List<ChargeMethodBean.DataBean> mMethodList = new ArrayList<>();

    /**
     * Package index chosen by initData; mPaySussRunnable restores it as the selection after a
     * successful payment.
     */
    private int mDefault = -1;

    /**
     * False when the fragment is embedded in the home page. In that case a different layout is
     * inflated, loading waits for the preload counter, and the release-build guard is skipped.
     */
    private boolean mIsNormalPage = true;
    /**
     * Set when the config and method replies arrive; dataArrived binds only once both are true.
     * Nothing clears them, so a later config reload rebinds the screen.
     */
    private boolean mLoadConfig;
    private boolean mLoadMethod;
    private Runnable mBindDataRunnable;
    private Runnable mLoadMoneyRunnable;
    /**
     * Stays -1 until a confirmed charge sets it to 1; onPause copies it into
     * AppConfig.sH5FromRecharge.
     */
    private int mRechargeResult = -1;
    /**
     * Performs one status check. checkOrderStatus reschedules it while the order is pending, and
     * onResume and PayEvent post it again.
     */
    private Runnable mCheckRunnable;
    private MyAdapter adapter;
    /**
     * Time of the last confirmed charge. A second success within 1000 ms skips the toast and the
     * listener call; for example, two replies 300 ms apart produce one toast.
     */
    private long mLastShowTime = 0;
    /**
     * mNum is the coin balance given to the constructor or fetched by getUserInfo. mNeedNum is the
     * coin count required; the value -1 makes bindData clear the field and open the keyboard.
     */
    private int mNum, mNeedNum;
    private String mGoodsId;
    /**
     * Closes the loading dialog; doFail posts it.
     */
    private Runnable mPaySussFail;
    /**
     * Resets the screen after a confirmed charge; getUserInfo(true) posts it once the new balance
     * is known.
     */
    private Runnable mPaySussRunnable;
    /**
     * Makes sure bindData opens the keyboard automatically at most once.
     */
    private boolean mShowSoft;
    private Runnable mDisShowRunnable;
    /**
     * True from onViewCreated until the first onResume, so that first resume does not start a
     * status check.
     */
    private boolean mFromStart;
    /**
     * Pops this fragment after a confirmed charge; the goods-id and in-game constructors set it.
     */
    private boolean mNeedFinish;
    /**
     * Id of the order already settled. checkOrderStatus stops when the current id equals it, so a
     * finished order is not checked again.
     */
    private String mLastOrderId;
    private boolean mFromGamePlaying;
    private RechargeManager.RechargeListener mRechargeListener;
    /**
     * Config entry that allows buying by quantity. Typed amounts are priced from it, and orders
     * for them use its goods id.
     */
    private ChargeConfigBean.DataBean mCanBuyMultipleBean;

    /**
     * Runs on the main thread through mBindDataRunnable once config and methods are both in. It
     * hides loading, shows the content, labels the payment rows by channel or by the method list,
     * selects the initial package, builds the grid adapter, then recomputes the price and the pay
     * button.
     */
    private void bindData() {
        // Returns when views are no longer bound, for example after onDestroyView.
        if (mWxPay == null || mAliPay == null) {
            return;
        }
        mPayType = "wx_pay";
        mWxStatus.setSelected(true);
        //已收到数据显示内容
        dismissLoadingView();
        mBgView.setVisibility(View.GONE);
        showEmptyView(false);
        mWxPayLayout.setVisibility(View.VISIBLE);
        mAliPayLayout.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mRecharge.setVisibility(View.VISIBLE);
        // The two listed channels keep one fixed row with their own label and icon; every other
        // channel names its rows after the server methods.
        String channel = TextInfoUtil.getChannel();
        switch (channel) {
            case "360_assistant":
                mWxPay.setText("360支付");
                mWxIcon.setImageResource(R.drawable.q360);
                break;
            case "baidu":
                mWxPay.setText("百度支付");
                mWxIcon.setImageResource(R.drawable.baidu);
                break;
            default:
                //判断显示支付宝是微信还是百度
                if (mMethodList == null || mMethodList.size() == 0) {
                    break;
                }
                if (mAliPay == null) {
                    break;
                }
                // With two or more methods, entry 1 labels the first row and entry 0 the second;
                // each row's tag holds its method bean.
                if (mMethodList.size() > 1) {
                    mWxPay.setText(mMethodList.get(1).getName());
                    mWxPayLayout.setTag(mMethodList.get(1));
                    mWxPayLayout.setVisibility(View.VISIBLE);
                    mAliPay.setText(mMethodList.get(0).getName());
                    mAliPayLayout.setTag(mMethodList.get(0));
                    mAliPayLayout.setVisibility(View.VISIBLE);
                } else {
                    mWxPayLayout.setVisibility(View.VISIBLE);
                    mWxPay.setText(mMethodList.get(0).getName());
                    mWxPayLayout.setTag(mMethodList.get(0));
                }
                break;
        }
        // initData must run before the adapter is built so that mGoodsPos marks the initial
        // package on the first draw.
        initData();
        adapter = new MyAdapter();
        mGridView.setAdapter(adapter);
        // updatePayInfo fills mMoney from the selected package, so canPay can enable the button
        // right away.
        updatePayInfo();
        canPay();
        // Writing the field fires onTextChanged, which prices mNeedNum as a typed count and drops
        // any grid selection.
        if (mNeedNum > 0) {
            mNumEdit.setText(String.valueOf(mNeedNum));
        } else if (mNeedNum == -1) {
            // Writing "1" and then "" runs the watcher twice. The first write resets mGoodsPos to
            // -1 (1 is below the minimum, so the count becomes 0), and the second zeroes the
            // amounts, leaving an empty field with no selection.
            mNumEdit.setText("1");
            mNumEdit.setText("");
            // The keyboard opens 200 ms later, only once per fragment because of mShowSoft; any
            // exception is swallowed.
            if (mHandler != null && !mShowSoft) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mShowSoft = true;
                            CommonUtil.showSoftInput(mNumEdit, getActivity());
                        } catch (Exception e) {
                        }
                    }
                }, 200);
            }
        }

    }

    /**
     * Shows the user name and coin balance with the label in grey, or hides the view when no one
     * is logged in or there is no user bean. In game mode the text is set but the view is not made
     * visible. Example: name "A" with 100 coins gives "A，次元币余额：100", and the grey span covers the
     * six label characters starting at the label's index.
     */
    private void bindUserCoin() {
        if (mMoneyView == null || AppConfig.sUserBean == null || !UserInfo.isIsLogin()) {
            if (mMoneyView != null) {
                mMoneyView.setVisibility(View.GONE);
            }
        } else {
            String name = AppConfig.sUserBean.getUserName();
            if (name == null) {
                name = "";
            }
            name = name + "，";
            StringBuilder money = new StringBuilder(name);
            money.append("次元币余额：").append(AppConfig.sUserBean.getCoin());
            SpannableString sp = new SpannableString(money);
            int start = money.indexOf("次元币余额：");
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, start + 6, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new FakeBoldSpan(), start + 7, money.length()
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMoneyView.setText(sp);
            if (!mFromGamePlaying) {
                mMoneyView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Decides whether the pay button is active and styles it to match. Outside game mode any
     * positive price qualifies. In game mode the selection must yield at least mNeedNum coins:
     * with a need of 60, a 60-coin selection passes and a 50-coin one fails. The click handler
     * uses the returned value.
     */
    private boolean canPay() {
        boolean canPay = false;
        if ((!mFromGamePlaying && mMoney > 0) || (mFromGamePlaying && mGoodsCoinNum >= mNeedNum)) {
            canPay = true;
        } else {
            canPay = false;
        }
        if (mRecharge != null) {
            if (canPay) {
                // Example: mMoney 6.0 is shown as ¥6.00 through formatDouble2.
                mRecharge.setText("立即支付 ¥" + formatDouble2(mMoney));
                mRecharge.setBackgroundResource(R.color.main_theme_color);
            } else {
                mRecharge.setBackgroundResource(R.color.cccccc);
                mRecharge.setText("立即支付");
            }
        }
        return canPay;
    }

    /**
     * Performs one poll of the current order. It stops if the id is already settled, empty or "0",
     * counts the attempt, and gives up on the cap. A positive status is success: toast, listener
     * call, balance refresh with screen reset, config reload, PaySucEvent and an optional pop.
     * Zero reschedules the check in 500 ms. A negative status or an empty reply fails the payment
     * and marks the id as settled.
     */
    private void checkOrderStatus() {
        mOrderId = AppTokenUtil.getGas3Id();
        Log.e("id", mOrderId);
        // Compares with the id recorded in onViewCreated or at the last outcome; equal means this
        // order has already been handled.
        if (mLastOrderId.equals(mOrderId)) {
            return;
        }
        if (TextUtils.isEmpty(mOrderId) || mOrderId.equals("0")) {
            return;
        }
        // Example: a payment still pending keeps returning status 0, so checks run every 500 ms
        // until the 20th call ends polling with a failure toast.
        checkNum++;
        if (checkNum >= 20) {
            doFail();
            ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
            mLastOrderId = AppTokenUtil.getGas3Id();
            return;
        }
        String url = "https://portal.example/portal-api/charge/order/gas3/";
        String id = mOrderId;

        OkHttpManager.getInstance().getAsyn(url + id + "/status", null, new ResultCallback<OrderStatusBean>() {
            @Override
            public void onResponse(OrderStatusBean response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getStatus() > 0) {
                        //充值成功
                        if (Math.abs(System.currentTimeMillis() - mLastShowTime) > 1000) {
                            ToastUtil.getInstance().toastNoVersion("充值成功");
                        }
                        // 回调
                        if (mRechargeListener != null) {
                            // Uses the same 1000 ms window as the toast; mLastShowTime is updated
                            // only after both tests.
                            if (Math.abs(System.currentTimeMillis() - mLastShowTime) > 1000) {
                                mRechargeListener.success(mGoodsCoinNum);
                            }
                        }
                        mRechargeResult = 1;
                        mLastShowTime = System.currentTimeMillis();
                        // getUserInfo(true) posts mPaySussRunnable once the new balance arrives,
                        // which resets the selection and the field.
                        getUserInfo(true);
                        getChargeConfig();
                        EventBus.getDefault().post(new PaySucEvent());
                        // Marks this order as settled so later resumes and PayEvents stop at the
                        // first test.
                        mLastOrderId = AppTokenUtil.getGas3Id();
                        if (mNeedFinish) {
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        }
                    } else if (response.getData().getStatus() == 0) {
                        //等待支付结果
                        if (mHandler != null && mCheckRunnable != null) {
                            mHandler.postDelayed(mCheckRunnable, 500);
                        }
                    } else {
                        doFail();
                        // The order id is recorded as settled before the failure toast, so polling
                        // does not resume for it.
                        mLastOrderId = AppTokenUtil.getGas3Id();
                        AppTokenUtil.setGas3Id();
                        ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
                    }
                } else {
                    // A reply without data also settles the id; the server message is shown only
                    // when the reply carries a state.
                    mLastOrderId = AppTokenUtil.getGas3Id();
                    doFail();
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            // A network failure closes the dialog but leaves mLastOrderId unchanged, so a later
            // resume or PayEvent polls the same order again.
            @Override
            public void onFailure(String errorInfo) {
                doFail();
                ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
            }
        });

    }

    /**
     * Handles the back arrow, the pay button and the two payment-method rows.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.recharge, R.id.zfb_pay_layout, R.id.wx_pay_layout})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                // In game mode doBack shows its own dialog and returns true; otherwise the
                // fragment is popped here.
                if (!doBack()) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.recharge:
                if (NetWorkUtils.getNetWorkType(getContext()).equals(NetWorkUtils.NetWorkType.NONE)) {
                    ToastUtil.getInstance().toast("网络异常");
                } else {
                    // Runs at once when the user is logged in, or is handed to the login flow to
                    // run after a successful login.
                    Runnable loginCallBack = new Runnable() {
                        @Override
                        public void run() {
                            // In game mode a blocked payment refills the field with mNeedNum
                            // instead of showing a toast; through the watcher this prices exactly
                            // the required count.
                            if (!canPay() || TextUtils.isEmpty(mPayType)) {
                                if (mFromGamePlaying) {
                                    try {
                                        mNumEdit.setText(String.valueOf(mNeedNum));
                                        mNumEdit.setSelection(String.valueOf(mNeedNum).length());
                                        mNumEdit.clearFocus();
                                    } catch (Exception e) {

                                    }
                                } else {
                                    ToastUtil.getInstance().toast("请选择金额和支付方式！");
                                }
                                return;
                            }

                            // The dialog is shown before the anti-addiction request; payRunnable
                            // later checks it is still showing before it creates the order.
                            loadingDialog.show();
                            loadingDialog.setMessage("支付中...");
                            // createOrder sets properties on SdkMgr.getInst(), so payment only
                            // proceeds when it exists.
                            if (SdkMgr.getInst() != null) {
                                getAuthChargeInfo(getActivity());
                            } else {
                                ToastUtil.getInstance().toast("网络异常");
                                loadingDialog.dismiss();
                            }
                        }
                    };
                    if (AppTokenUtil.hasLogin()) {
                        loginCallBack.run();
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), loginCallBack);
                    }

                }
                break;
            case R.id.zfb_pay_layout:
                mZfbStatus.setSelected(true);
                mWxStatus.setSelected(false);
                mPayType = "ali_pay";
                break;
            case R.id.wx_pay_layout:
                // Taps on the row are ignored while it is hidden.
                if (mWxPayLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                mZfbStatus.setSelected(false);
                mWxStatus.setSelected(true);
                mPayType = "wx_pay";
                break;
        }
    }

    @Override
    public int getCurrentPos() {
        return 1;
    }

    @Override
    protected String setClassName() {
        return "http://portal.example/recharge";
    }

    /**
     * In game mode, shows a confirm dialog and returns true so the caller does not pop the
     * fragment. The dialog's cancel callback tells the listener of failure and pops; its ok
     * callback does nothing, so the user stays on the screen. Outside game mode it returns false.
     */
    public boolean doBack() {
        if (mFromGamePlaying) {
            if (isAdded() && !isDetached() && getActivity() != null) {
                new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                    @Override
                    public void ok() {

                    }

                    @Override
                    public void cancel() {
                        if (mRechargeListener != null) {
                            mRechargeListener.fail();
                        }
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }
                }, "你的次元币还未充值成功~", 15).show();
            }
            return true;
        }
        return false;
    }

    /**
     * Finds the package to preselect: the one whose goods id equals mGoodsId when that is set,
     * otherwise the one flagged as default. A later match overwrites an earlier one, and a null
     * entry stops the scan with earlier results kept. With no match, mGoodsPos keeps its previous
     * value.
     */
    void initData() {
        if (mConfigList == null || mConfigList.size() == 0) {
            return;
        }
        for (int i = 0; i < mConfigList.size(); i++) {
            ChargeConfigBean.DataBean bean = mConfigList.get(i);
            if (bean == null) {
                return;
            }
            if (TextUtils.isEmpty(mGoodsId)) {
                if (bean.getIsDefault() == 1) {
                    mDefault = i;
                    mGoodsPos = i;
                }
            } else {
                if (mGoodsId.equals(bean.getGoodsId())) {
                    mDefault = i;
                    mGoodsPos = i;
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_layout, container, false);
        if (!mIsNormalPage) {
            view = inflater.inflate(R.layout.fragment_recharge_layout_home, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindDataRunnable != null) {
            mHandler.removeCallbacks(mBindDataRunnable);
        }
        if (mHandler != null && mLoadMoneyRunnable != null) {
            mHandler.removeCallbacks(mLoadMoneyRunnable);
        }
        if (mHandler != null && mDisShowRunnable != null) {
            mHandler.removeCallbacks(mDisShowRunnable);
        }
        if (mHandler != null && mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
        }
        if (mHandler != null && mPaySussRunnable != null) {
            mHandler.removeCallbacks(mPaySussRunnable);
        }
        if (mHandler != null && mPaySussFail != null) {
            mHandler.removeCallbacks(mPaySussFail);
        }
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if (event != null && !mIsNormalPage && MainHomePageFragment.mNeedPagePreload >= 2) {
            //延时请求
            initLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(PayEventFail payEvent) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exposes the latest result (-1 or 1) to other screens whenever this one is paused.
        AppConfig.sH5FromRecharge = mRechargeResult;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mFromStart) {
            if (mHandler != null && mCheckRunnable != null && !mPayType.equals("ali_pay")) {
                mHandler.removeCallbacks(mCheckRunnable);
                mHandler.post(mCheckRunnable);
            }
        }
        mFromStart = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = 0;
            mStatusBar.setLayoutParams(params);
        }
        // Shows the balance passed to the constructor until getUserInfo replaces it.
        if (AppConfig.sUserBean != null) {
            AppConfig.sUserBean.setCoin(mNum);
        }

        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
        if (mFromGamePlaying) {
            mHeaderTitle.setText("易次元收银台");
            mPayType1.setVisibility(View.VISIBLE);
            mMoneyView.setVisibility(View.GONE);
        } else {
            mHeaderTitle.setText("充值中心");
            mPayType1.setVisibility(View.GONE);
            mMoneyView.setVisibility(View.VISIBLE);
            bindUserCoin();
        }
        CommonUtil.boldText(mEditTextTitle);
        CommonUtil.boldText(mEditText);
        CommonUtil.boldText(mNeedNumText);
        mNeedNumText.setText(mNeedNum + " 次元币");
        if (!mIsNormalPage) {
            // Lets the parent intercept move gestures, so the embedded page can still scroll when
            // a drag starts on the field.
            mNumEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.num_edit) {
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });
        }
        // A new view starts with an unknown result, so a stale success is not reported on the next
        // pause.
        mRechargeResult = -1;
        if (AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean
                .getRechargeAdvConfig() != null && AppConfig.sEventAdvLocationsBean.getRechargeAdvConfig()
                .getIsShow() == 1) {
            CommonUtil.buildActivityView(mActContent, AppConfig.sEventAdvLocationsBean.getRechargeAdvConfig(),
                    mPageParamBean, getActivity());
        } else {
            mActContent.setVisibility(View.GONE);
        }
        // In release builds the standalone page refuses to charge and finishes its activity.
        if (AppConfig.RELEASE && mIsNormalPage) {
            ToastUtil.getInstance().toast("release环境禁止充值");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        EventBus.getDefault().register(this);
        mFromStart = true;
        // Records the current order id as settled, so an order from before this screen is not
        // polled.
        mLastOrderId = AppTokenUtil.getGas3Id();
        canPay();
        mDisShowRunnable = new Runnable() {
            @Override
            public void run() {
                if (mNumEdit != null) {
                    mNumEdit.clearFocus();
                }
            }
        };
        // When mNeedNum is -1, focus is kept for the keyboard that bindData opens.
        if (mHandler != null && mNeedNum != -1) {
            mHandler.postDelayed(mDisShowRunnable, 300);
        }
        mBindDataRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    bindData();
                } catch (Exception e) {
                }
            }
        };
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the amount from the typed count. Empty or non-numeric text zeroes
                // everything, a leading zero clears the field, counts above 100000 are clamped,
                // and counts under 10 become 0. Without a quantity package the price is count /
                // 10, so 25 gives 2.5. With one, the price is its price times the count and the
                // coins are its payCoin times the count. Typing a count drops the grid selection.
                int num = 0;
                if (TextUtils.isEmpty(s) || !CommonUtil.isNumeric(s.toString())) {
                    mGoodsCoinNum = 0;
                    mGoodsCount = 0;
                    mMoney = 0;
                } else {
                    // Clearing the field re-enters this method with empty text, which zeroes the
                    // coin and count fields.
                    if (s.toString().startsWith("0")) {
                        mNumEdit.setText("");
                        mMoney = 0;
                    } else {
                        num = Integer.parseInt(s.toString());
                        if (num > 100000) {
                            // Writing the clamped text re-enters this watcher with 100000, and the
                            // cursor is placed after its six characters.
                            mNumEdit.setText("100000");
                            mNumEdit.setSelection(6);
                            num = 100000;
                        }
                        // Example: typing 5 leaves count, coins and price at 0, so canPay refuses
                        // outside game mode.
                        if (num < 10) {
                            num = 0;
                        }
                        mGoodsCount = num;
                        mGoodsCoinNum = num;
                        mMoney = num / 10f;
                        if (mCanBuyMultipleBean != null) {
                            // Going through Float.toString and BigDecimal multiplies the decimal
                            // text of the price: 0.1 times 25 gives exactly 2.5 before it is
                            // turned back into a float.
                            BigDecimal bdmoney = new BigDecimal(Float.toString(mCanBuyMultipleBean.getPrice()));
                            BigDecimal num1 = new BigDecimal(Integer.toString(num));
                            mMoney = bdmoney.multiply(num1).floatValue();
                            mGoodsCoinNum = mCanBuyMultipleBean.getPayCoin() * num;
                        }
                        // Typing replaces a grid choice; the redraw removes the check mark from
                        // the old row.
                        if (mGoodsPos != -1 && adapter != null) {
                            mGoodsPos = -1;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                updatePayInfo();
                canPay();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mLoadMoneyRunnable = new Runnable() {
            @Override
            public void run() {
                bindUserCoin();
            }
        };
        // With no context or no network the failure state is shown instead of loading.
        if (getContext() == null || NetWorkUtils.getNetWorkType(getContext()).equals
                (NetWorkUtils.NetWorkType.NONE)) {
            loadDataFail();
        } else {
            initLoadData();
        }

        // The retry action on the empty view shows loading and runs all three requests again.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBgView != null) {
                    mBgView.setVisibility(View.VISIBLE);
                }
                showEmptyView(false);
                showLoadingView1();
                getData();
            }
        });
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e("WW", "103");
                // Changes the dialog text to the charging message before each poll.
                loadingDialog.setMessage("充值中");
                checkOrderStatus();
            }
        };
        mPaySussFail = new Runnable() {


            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        };
        // Resets the screen after a confirmed charge: it writes mNum into the user bean, closes
        // the dialog, restores the default payment type and the initial package, and clears the
        // field. Clearing zeroes the typed values, and updatePayInfo then reprices from the
        // restored package.
        mPaySussRunnable = new Runnable() {


            @Override
            public void run() {
                if (mMoneyView == null) {
                    return;
                }
                if (AppConfig.sUserBean != null) {
                    AppConfig.sUserBean.setCoin(mNum);
                }
                loadingDialog.dismiss();
                mPayType = "wx_pay";
                mWxStatus.setSelected(true);
                mZfbStatus.setSelected(false);
                mGoodsPos = 0;
                mGoodsPos = mDefault;
                if (mNumEdit != null) {
                    mNumEdit.setText("");
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                updatePayInfo();
                canPay();
            }
        };
        loadingDialog = new RechargeDialog(getActivity());
        loadingDialog.setMessage("充值中");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Gate called by both the config and the method replies; whichever arrives last posts the
     * binding.
     */
    private void dataArrived() {
        if (mLoadConfig && mLoadMethod) {
            if (mHandler != null && mBindDataRunnable != null) {
                mHandler.post(mBindDataRunnable);
            }
        }
    }

    /**
     * Posts the dialog dismissal to mHandler, so callbacks on any thread can use it.
     */
    private void doFail() {
        if (mHandler != null && mPaySussFail != null) {
            mHandler.post(mPaySussFail);
        }
    }

    /**
     * Formats a price with two decimals. The pattern "#.00" drops the leading zero, so 0.5 gives
     * ".50", which becomes "0.50"; 12.3 gives "12.30".
     */
    private String formatDouble2(double d) {
        String out = new DecimalFormat("#.00").format((d));
        if (!TextUtils.isEmpty(out) && out.startsWith(".")) {
            out = "0" + out;
        }
        return out;
    }

    /**
     * Standard page with no required count and no preselected goods.
     */
    @SuppressLint("ValidFragment")
    public RechargeFragment() {
    }

    @SuppressLint("ValidFragment")
    public RechargeFragment(boolean isNormalPage) {
        this.mIsNormalPage = isNormalPage;
    }

    /**
     * Builds the order for the current selection and hands it on. A typed amount (mGoodsPos -1
     * with a count of at least 1) uses the quantity package and that count; otherwise the selected
     * grid package is used. It checks that the matching payment app is installed and sets
     * PAY_METHOD. The two listed channels then go through ntCheckOrder; all others send a product
     * list, client info and the total to AVG.createOrder. Each early return closes the dialog.
     */
    private void createOrder() {
        CommonUtil.setUniSdk(1);
        OrderInfo orderInfo = null;
        if (mGoodsPos == -1 && mGoodsCount >= 1) {
           //根据数量生成商品
            if (mCanBuyMultipleBean == null) {
                loadingDialog.dismiss();
                return;
            }
            // Goods id of the quantity package; the count is set on the order below.
            orderInfo = new OrderInfo(mCanBuyMultipleBean.getGoodsId());
        } else {
           //获取选择的商品详情
            orderInfo = new OrderInfo(mConfigList.get(mGoodsPos).getGoodsId());
        }
        //订单描述
        orderInfo.setOrderDesc("fgte");
        //货币类型
        orderInfo.setOrderCurrency("CNY");
        try {
            if (mGoodsPos == -1 && mGoodsCount >= 1) {
                Log.e("111111", "222222");
                orderInfo.setCount(mGoodsCount);
            }
        } catch (Exception e) {
        }
        if (mMethodList == null) {
            if (getActivity() == null) {
                loadingDialog.dismiss();
                return;
            } else {
                getActivity().finish();
            }
        }
        if (mMethodList != null && !"baidu".equals(AppConfig.APP_CHANNEL)) {
            if (mPayType.equals("ali_pay")) {
                // Each branch checks for the payment app behind that row before picking the method
                // entry.
                if (!CommonUtil.isZfbInstall(getContext())) {
                    ToastUtil.getInstance().toast("未安装支付宝客户端");
                    loadingDialog.dismiss();
                    return;
                } else {
                    SdkMgr.getInst().setPropStr("PAY_METHOD", mMethodList.get(0).getMethod());
                }
            } else {
                if (!CommonUtil.isWxInstall(getContext())) {
                    ToastUtil.getInstance().toast("未安装微信客户端");
                    loadingDialog.dismiss();
                    return;
                } else if (!mMethodList.isEmpty()) {
                    SdkMgr.getInst().setPropStr("PAY_METHOD", mMethodList.get(mMethodList.size() > 1 ? 1 : 0).getMethod());
                }
            }
        }
        // Resets the poll counter so the new order gets its full set of checks.
        checkNum = 0;
        orderInfo.setOrderCurrency("CNY");
        SdkMgr.getInst().setPropStr("currency", "CNY");
        AppConfig.sRechargeFromType = 0;
        AppConfig.mDoHuaweiCharge = true;
        // These channels complete the order through the SDK's own check instead of the portal
        // order request.
        if ("baidu".equals(AppConfig.APP_CHANNEL) || "360_assistant".equals(AVG.mChannel)) {
            SdkMgr.getInst().ntCheckOrder(orderInfo);
            LogUtil.log(orderInfo.toString());
        } else {
            //创建订单
            ChargeConfigBean.DataBean data = null;
            // A grid index outside the list leaves data null, and the request is abandoned.
            if (mGoodsPos >= 0 && mGoodsPos < mConfigList.size()) {
                data = mConfigList.get(mGoodsPos);
            }
            if (mGoodsPos == -1 && mGoodsCount >= 1) {
                data = mCanBuyMultipleBean;
                if (data == null) {
                    loadingDialog.dismiss();
                    return;
                }
            }
            if (data == null) {
                loadingDialog.dismiss();
                return;
            }
            int payMethodId = 0;
            String payMethod = "";
            String payMode = "";
            if (mMethodList != null && !mMethodList.isEmpty()) {
                // Same index mapping as bindData: ali_pay uses entry 0, any other type entry 1,
                // or entry 0 when only one method exists.
                int selectId = mPayType.equals("ali_pay") || mMethodList.size() < 2 ? 0 : 1;
                payMethodId = mMethodList.get(selectId).getId();
                payMethod = mMethodList.get(selectId).getMethod();
                payMode = mMethodList.get(selectId).getMode();
            }
            // A grid package is bought once; typed counts above 1 are kept as they are.
            if (mGoodsCount <= 1) {
                mGoodsCount = 1;
            }
            List<CreateOrderParam.ProductListBean> productList = new ArrayList<>();
            CreateOrderParam.ProductListBean productListBean = new CreateOrderParam.ProductListBean();
            productListBean.setCurrentPrice(data.getPrice());
            productListBean.setOriginalPrice(data.getPrice());
            productListBean.setProductCount(mGoodsCount);
            productListBean.setProductId(data.getGoodsId());
            productListBean.setProductName(data.getGoodsName());
            productList.add(productListBean);
            CreateOrderParam.ClientInfo clientInfo = new CreateOrderParam.ClientInfo();
            clientInfo.setAppChannel(AppConfig.APP_CHANNEL);
            clientInfo.setDeviceId(ClientInfoManager.getDevice());
            clientInfo.setDeviceName(ClientInfoManager.getDeModel());
            clientInfo.setOsName("android");
            // The total sent is the amount the button shows, mMoney.
            float total = new BigDecimal(Float.toString(mMoney)).floatValue();
            AVG.createOrder(data.getGoodsId(), mGoodsCount, payMethodId, payMethod, payMode, total,
                    productList, clientInfo, RechargeManager.sTestCallBack);
            LogUtil.log(orderInfo.toString());
        }
    }

    /**
     * When a grid package is selected, its price and coins (bonus included) replace the current
     * values; otherwise the values set by the watcher stand. It shows the bonus line when there is
     * a bonus and, when the yield exceeds mNeedNum, how the coins split. Example: need 30 and a
     * package of 50 plus 10 bonus gives a 30/30 split; INVISIBLE keeps the line's space in the
     * layout.
     */
    private void updatePayInfo() {
        int giveNum = 0;
        if (mGoodsPos != -1 && mConfigList != null && mConfigList.size() > mGoodsPos) {
            ChargeConfigBean.DataBean data = mConfigList.get(mGoodsPos);
            if (data != null) {
                mMoney = data.getPrice();
                mGoodsCoinNum = data.getPayCoin() + data.getGivingFreeCoin();
                giveNum = data.getGivingFreeCoin();
            }
        }
        if (giveNum > 0) {
            mPayGiveInfo.setVisibility(View.VISIBLE);
            mPayGiveInfo.setText("额外+" + giveNum + "次元币");
        } else {
            mPayGiveInfo.setVisibility(View.GONE);
        }
        if (mGoodsCoinNum > mNeedNum) {
            mPayAfterInfo.setVisibility(View.VISIBLE);
            mPayAfterInfo.setText(mNeedNum + "次元币用于购买作品，" + (mGoodsCoinNum - mNeedNum) + "次元币存入平台账户");
        } else {
            mPayAfterInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scans every installed package for the payment app's package name; it returns false when the
     * list is null or nothing matches.
     */
    public boolean isZfbInstall(Context context) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        if (pkgList != null) {
            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo pI = pkgList.get(i);
                if (pI.packageName.equals("com.eg.android.AlipayGphone"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Same linear scan as isZfbInstall, for the other payment app's package name.
     */
    public boolean isWxInstall(Context context) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        if (pkgList != null) {
            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo pI = pkgList.get(i);
                if (pI.packageName.equals("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Asks the server for anti-addiction limits before paying. It resolves the package being
     * bought and scales price times count by 100. The checks run in order: real-name status, age
     * of 7 or under, the monthly remaining limit, then the single-charge limit. The first that
     * fails shows a blocking dialog whose callback fails the payment. If all pass, an optional
     * first-charge dialog must be confirmed before createOrder runs.
     */
    private void getAuthChargeInfo(final Activity activity) {
             //实名制相关
        HashMap<String, String> param = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("https://portal.example/portal-api/anti-addiction/charge", param, new ResultCallback<AuthChargeInfo>() {
            @Override
            public void onResponse(AuthChargeInfo response) {
                if (response != null && response.getData() != null) {
                    AuthChargeInfo.DataBean data = response.getData();
                    if (mGoodsCount <= 1) {
                        mGoodsCount = 1;
                    }
                    ChargeConfigBean.DataBean realData = null;
                    // mGoodsPos -1 means a typed count, priced from the quantity package; a null
                    // result fails the payment.
                    if (mGoodsPos == -1) {
                        realData = mCanBuyMultipleBean;
                    } else if (mConfigList != null && mGoodsPos >= 0 && mConfigList.size() > mGoodsPos) {
                        realData = mConfigList.get(mGoodsPos);
                    }


                    if (realData == null) {
                        doFail();
                        return;
                    }
                    // Example: price 6.0 times 100 times a count of 3 gives 1800. The int cast
                    // drops any fraction, and the limits are compared in this same scaled value.
                    int realMoney = (int) (realData.getPrice() * 100 * mGoodsCount);
                    final Runnable failRunnable = new Runnable() {
                        @Override
                        public void run() {
                            doFail();
                        }
                    };
                    final Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // If the dialog was closed in the meantime, for example by a
                            // PayEventFail, the order is not created.
                            if (loadingDialog == null || !loadingDialog.isShowing()) {
                                doFail();
                            } else {
                                createOrder();
                            }
                        }
                    };
                    if (data.getRealName() != null && data.getRealName() != 1) {
                        //未进行实名认证
                        CommonUtil.showAuthForbidDialog(activity, -1, "", failRunnable,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Retry callback: after real-name setup the whole check
                                        // runs again.
                                        getAuthChargeInfo(activity);
                                    }
                                });
                    } else if (data.getUserAge() != null && data.getUserAge() <= 7) {
                        //年龄不超过七岁
                        CommonUtil.showAuthForbidDialog(activity, 0, data.getTeenagerLimitTip(), failRunnable,
                                null);
                    } else if (data.getMonthChargeLimitRemain() != null && realMoney > data
                            .getMonthChargeLimitRemain()) {
                        //月度充值金额超标
                        CommonUtil.showAuthForbidDialog(activity, 2, data.getMonthChargeLimitTip(), failRunnable,
                                null);
                    } else if (data.getChargeLimit() != null && realMoney > data.getChargeLimit()) {
                        //单次充值金额超标
                        CommonUtil.showAuthForbidDialog(activity, 1, data.getChargeLimitTip(), failRunnable,
                                null);
                    } else {
                        //检测首次充值
                        int firstNeedCheck = PreferenceUtil.getFirstCharge();
                        // When the stored flag is 1 the first-charge dialog must be accepted; it
                        // is shown on the main thread through mHandler, and declining fails the
                        // payment.
                        if (firstNeedCheck == 1) {
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            new FirstChargeDialog(getActivity(), new FirstChargeDialog.Listener() {
                                                @Override
                                                public void ok() {
                                                    payRunnable.run();
                                                }

                                                @Override
                                                public void cancel() {
                                                    doFail();
                                                }
                                            }).show();
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                            }
                        } else {
                            payRunnable.run();
                        }


                    }

                } else if (response != null && response.getState() != null) {
                    // Shows the server message, uploads the reply as a log when
                    // NTAvg.sUpLoadErrorLog is 3, and fails the payment.
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                    if (NTAvg.sUpLoadErrorLog == 3) {
                        String json = new Gson().toJson(response);
                        String warn = "1235 " + json;
                        A13SdkLogManager.getInstance().openLog(0, 541236, warn);
                    }
                    doFail();
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                doFail();
            }
        });
    }

    /**
     * 获取充值配置
     */
    private void getChargeConfig() {
        // Replaces mConfigList only when the reply has more than one entry; otherwise the old list
        // is kept, but the config still counts as loaded. The first entry that can be bought by
        // quantity and has the listed goods id moves out of the grid list into
        // mCanBuyMultipleBean. A failure shows the load-failure state and leaves mLoadConfig
        // unset.
        HashMap<String, String> param = new HashMap<>();
        param.put("version", "2");
        OkHttpManager.getInstance().getAsyn("https://portal.example/portal-api/charge/config", param, new ResultCallback<ChargeConfigBean>() {
            @Override
            public void onResponse(ChargeConfigBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 1) {
                    mConfigList = response.getData();
                    int temp = -1;
                    try {
                        for (int i = 0; i < response.getData().size(); i++) {
                            if (response.getData().get(i) != null && response.getData().get(i)
                                    .getCanBuyMultiple() == 1 && "com.netease.a13.1v2".equals(response.getData()
                                    .get(i).getGoodsId())) {
                                mCanBuyMultipleBean = response.getData().get(i);
                                temp = i;
                                break;
                            }
                        }
                        if (temp < mConfigList.size() && temp >= 0) {
                            mConfigList.remove(temp);
                        }
                    } catch (Exception e) {
                    }
                }
                // The flag is set even for an unusable reply, so binding can go ahead with
                // whatever list is held.
                mLoadConfig = true;
                dataArrived();
            }

            @Override
            public void onFailure(String errorInfo) {
                loadDataFail();
            }
        });
    }

    /**
     * 获取充值方式配置
     */
    private void getChargeMethod() {
        // An empty reply keeps the previous method list; a failure shows the load-failure state.
        HashMap<String, String> param = new HashMap<>();
        param.put("osName", "android");
        OkHttpManager.getInstance().getAsyn("https://portal.example/portal-api/charge/method", param, new ResultCallback<ChargeMethodBean>
                () {
            @Override
            public void onResponse(ChargeMethodBean response) {
                if (response != null && response.getData() != null) {
                    mMethodList = response.getData();
                }
                mLoadMethod = true;
                dataArrived();
            }

            @Override
            public void onFailure(String errorInfo) {
                loadDataFail();
            }
        });
    }

    private void getData() {
        // Three independent requests; only the first two feed dataArrived.
        getChargeConfig();
        getChargeMethod();
        getUserInfo(false);
    }

    /**
     * Stores the fetched coin balance in mNum, the token store and the shared user bean, then
     * posts the balance redraw. With sendSus it also posts the post-payment reset. Failures are
     * ignored.
     */
    private void getUserInfo(final boolean sendSus) {
        HashMap<String, String> param = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("https://portal.example/portal-api/user/info", param, new ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean response) {
                if (response != null && response.getData() != null) {
                    AppTokenUtil.setMoneyNum(response.getData().getCoin());
                    mNum = response.getData().getCoin();
                    AppConfig.setBriefUserBean(response.getData());
                    if (AppConfig.sUserBean != null) {
                        AppConfig.sUserBean.setCoin(mNum);
                    }
                    if (mHandler != null && mLoadMoneyRunnable != null) {
                        mHandler.post(mLoadMoneyRunnable);
                    }
                    if (sendSus) {
                        if (mHandler != null && mPaySussRunnable != null) {
                            mHandler.post(mPaySussRunnable);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorInfo) {

            }
        });
    }

    //充值商品列表
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (mConfigList != null) {
                return mConfigList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return mConfigList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses rows through the ViewHolder. The selected row shows its check mask and refreshes
         * the price; rows whose coins are below mNeedNum are greyed and ignore taps. A trailing
         * ".0" is dropped from the price, so 6.0 shows as ￥6 and 6.5 stays as it is.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyAdapter.ViewHolder holder;
            if (convertView == null) {
                holder = new MyAdapter.ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.goods_item_layout, null);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.name = (TextView) convertView.findViewById(R.id.rmb);
                holder.info = (TextView) convertView.findViewById(R.id.info);
                holder.infoBg = convertView.findViewById(R.id.info_bg);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                holder.tip = (TextView) convertView.findViewById(R.id.tips);
                holder.grayMask = convertView.findViewById(R.id.gray_mask);
                holder.checkedMask = convertView.findViewById(R.id.check_mask);
                CommonUtil.boldText(holder.name);
                CommonUtil.boldText(holder.price);
                convertView.setTag(holder);
            } else {
                holder = (MyAdapter.ViewHolder) convertView.getTag();
            }

            ChargeConfigBean.DataBean data = null;
            if (mConfigList != null && mConfigList.size() > position) {
                data = mConfigList.get(position);
            }
            if (data != null) {
                convertView.setVisibility(View.VISIBLE);
            } else {
                convertView.setVisibility(View.INVISIBLE);
            }
            if (data == null) {
                return convertView;
            }
            if (position == mGoodsPos) {
                holder.checkedMask.setVisibility(View.VISIBLE);
                // Drawing the selected row recomputes the price and the button, keeping them in
                // step with mGoodsPos.
                updatePayInfo();
                canPay();
            } else {
                holder.checkedMask.setVisibility(View.GONE);
            }

            // Only the package's base coins are compared here; bonus coins do not lift the grey
            // mask.
            if (data.getPayCoin() < mNeedNum) {
                holder.grayMask.setVisibility(View.VISIBLE);
            } else {
                holder.grayMask.setVisibility(View.GONE);
            }
            ImageLoadManager.getInstance().loadOriBigImg(RechargeFragment.this, data.getIcon(), holder.img);
            if (TextUtils.isEmpty(data.getGivingFreeCoinTip())) {
                holder.info.setVisibility(View.GONE);
                holder.infoBg.setVisibility(View.GONE);
            } else {
                holder.info.setVisibility(View.VISIBLE);
                holder.infoBg.setVisibility(View.VISIBLE);
                holder.info.setText(data.getGivingFreeCoinTip());
            }
            if (TextUtils.isEmpty(data.getBadge())) {
                holder.tip.setVisibility(View.GONE);
            } else {
                holder.tip.setVisibility(View.VISIBLE);
                holder.tip.setText(data.getBadge());
            }
            holder.name.setText(data.getPayCoin() + " 次元币");
            String price = "￥" + data.getPrice();
            if (price.endsWith(".0")) {
                price = price.replace(".0", "");
            } else if (price.endsWith(".00")) {
                price = price.replace(".00", "");
            }
            holder.price.setText(price);
            final MyAdapter.ViewHolder finalViewHolder = holder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalViewHolder != null && finalViewHolder.grayMask != null && finalViewHolder
                            .grayMask.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // Clearing the field goes through the watcher and zeroes the typed values
                    // before the tapped row becomes the selection.
                    mGoodsCount = 0;
                    if (mNumEdit != null) {
                        mNumEdit.setText("");
                        CommonUtil.hideSoftInput(mNumEdit, getActivity());
                        if (mHandler != null && mDisShowRunnable != null) {
                            mHandler.postDelayed(mDisShowRunnable, 300);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // The grid redraws on a later layout pass, by which time mGoodsPos holds the
                    // tapped row, so its check mask shows.
                    mGoodsPos = position;
                    updatePayInfo();
                    canPay();
                }
            });
            return convertView;
        }

        class ViewHolder {
            public ImageView img;
            public TextView name;
            public TextView info;
            public View infoBg;
            public View checkedMask;
            public View grayMask;
            public TextView price;
            public TextView tip;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        if (mHandler != null && mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
            mHandler.post(mCheckRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent) {
        if (loginChangeEvent != null && !mIsNormalPage) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached()) {
                            bindUserCoin();
                            getData();
                        }
                    }
                }, 600);
            }
        } else if (mIsNormalPage) {
            //刷新用户信息
            getUserInfo(false);
        }
    }

    @SuppressLint("ValidFragment")
    public RechargeFragment(int num) {
        mNum = num;
    }


    @SuppressLint("ValidFragment")
    public RechargeFragment(int num, int needNum) {
        mNum = num;
        mNeedNum = needNum;
    }

    @SuppressLint("ValidFragment")
    public RechargeFragment(int num, String id) {
        mNum = num;
        mGoodsId = id;
        mNeedFinish = true;
    }

    @SuppressLint("ValidFragment")
    public RechargeFragment( int needNum, boolean fromGamePlaying, RechargeManager.RechargeListener listener) {
        mNeedNum = needNum;
        mFromGamePlaying = fromGamePlaying;
        mRechargeListener = listener;
        mNeedFinish = true;
    }

    /**
     * Loads data and shows loading, except for the home-embedded instance before the preload
     * counter reaches 2.
     */
    private void initLoadData() {
        if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2) {
            return;
        }
        getData();
        showLoadingView();
    }




    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("充值页面");
        mPageParamBean.setPageUrl("/recharge");
        mPageParamBean.setPageDetailType("recharge");
        mPageParamBean.setPageType("WEBSITE");
    }


}
