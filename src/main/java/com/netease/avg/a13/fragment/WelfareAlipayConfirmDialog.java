/*
 * Asks the user to confirm withdrawing a cash amount to an already saved name and account, then
 * submits the withdrawal itself. Confirm calls withdraw, which sends the item id, name and account
 * as JSON through aesPutAsyn, and mRequesting blocks further confirm clicks until a reply or
 * failure arrives. A successful reply is handled on the main thread: it opens
 * WelfareAlipayResultFragment with the amount, clears the saved unlock time, posts
 * UpdateQyCoinEvent, closes the dialog and calls iknow. An error code only shows the server
 * message and leaves the dialog open.
 */
package com.netease.avg.a13.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.ToastUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.WithdrawAlipayReqBean;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 已保存过姓名和支付宝账号（手机号）时，提现前的确认弹窗。确认后直接提交提现（与
 * WelfareAlipayWithdrawFragment 的提交相同），成功后打开结果页。
 */
public class WelfareAlipayConfirmDialog extends Dialog {
    private Activity mContext;
    private String mFullName;
    private String mMobile;
    private int mId;
    private float mCash;
    private Callback mCallback;
    /**
     * True from the start of withdraw until the request fails or any response arrives; while it is
     * set, confirm clicks are ignored, so one tap cannot submit twice.
     */
    private boolean mRequesting;

    public WelfareAlipayConfirmDialog(Activity context, String fullName, String mobile, int id, float cash,
                                      Callback callback) {
        super(context);
        mContext = context;
        mFullName = fullName;
        mMobile = mobile;
        mId = id;
        mCash = cash;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title, content and both buttons are looked up by tv_title, tv_content, btn_confirm
        // and btn_cancel, so this layout must keep those ids.
        setContentView(R.layout.novel_create_exit_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 5.0 显示为 "5"，5.5 显示为 "5.5"
        String cashStr = mCash - (int) mCash > 0 ? String.format("%.1f", mCash) : String.valueOf((int) mCash);
        ((TextView) findViewById(R.id.tv_title)).setText("确认提现" + cashStr + "元到以下支付宝账号？");
        ((TextView) findViewById(R.id.tv_content)).setText("姓名：" + mFullName + "\n账号：" + mMobile);
        TextView ok = (TextView) findViewById(R.id.btn_confirm);
        ok.setText("确认提现");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRequesting) {
                    withdraw();
                }
            }
        });
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel calls iknow too, the same method a successful withdrawal calls, so the
                // callback cannot tell the two apart.
                dismiss();
                if (mCallback != null) {
                    mCallback.iknow();
                }
            }
        });
    }

    /**
     * The request carries only mId, the name and the account; mCash is used just for the title and
     * the result page.
     */
    private void withdraw() {
        mRequesting = true;
        WithdrawAlipayReqBean data = new WithdrawAlipayReqBean();
        data.setId(mId);
        data.setName(mFullName);
        data.setAccount(mMobile);
        String json = new Gson().toJson(data);
        // Success work is posted to the main looper, so the activity start, dismiss and callback
        // run on the main thread whichever thread delivers the response.
        final Handler handler = new Handler(Looper.getMainLooper());
        OkHttpManager.getInstance().aesPutAsyn("http://portal.example/portal-api/welfare/exchange/alipay", json,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        // A network failure only clears the flag so the user can press confirm
                        // again; the dialog stays open.
                        mRequesting = false;
                    }

                    @Override
                    public void onResponse(final BaseBean response) {
                        // Cleared before any check, so a null or error response also re-enables
                        // the confirm button.
                        mRequesting = false;
                        if (response == null || response.getState() == null) {
                            return;
                        }
                        if (response.getState().getCode() != Constant.NORMAL_CODE) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The posted runnable runs later, so the activity is checked
                                // again; if it is gone, nothing else happens, not even the dismiss
                                // or the callback.
                                if (mContext == null || mContext.isFinishing()) {
                                    return;
                                }
                                A13FragmentManager.getInstance().startShareActivity(mContext,
                                        new WelfareAlipayResultFragment(mCash));
                                // 提现成功后清除该档位的解锁时间
                                if (AppConfig.sUserBean != null && AppTokenUtil.getWelfareWithdrawUnlockRewardTime(
                                        AppConfig.sUserBean.getId(), mId) > 0) {
                                    // The stored time is keyed by user id and mId, and it is
                                    // written only when a positive time is stored.
                                    AppTokenUtil.setWelfareWithdrawUnlockRewardTime(0L, AppConfig.sUserBean.getId(), mId);
                                }
                                EventBus.getDefault().post(new UpdateQyCoinEvent());
                                // An exception from dismiss is swallowed so iknow below still
                                // runs.
                                try {
                                    dismiss();
                                } catch (Exception e) {
                                }
                                if (mCallback != null) {
                                    mCallback.iknow();
                                }
                            }
                        });
                    }
                });
    }

    public interface Callback {
        void iknow();
    }

    @Override
    public void show() {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
