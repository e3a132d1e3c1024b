/*
 * Asks which payment channel to use with a recharge coupon, filling a two-button layout's title,
 * content and buttons with coupon texts. The confirm button reports PAY_METHOD_ALIPAY and the
 * other reports PAY_METHOD_WECHAT through Callback.pay. Any other way of closing, such as touching
 * outside, ends in Callback.cancel via the dismiss listener. mPaySelected is what separates the
 * two outcomes.
 */
package com.netease.avg.a13.novel.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.netease.avg.a13.R;

/**
 * 使用充值优惠券前选择支付方式：支付宝（payMethod 4）或微信（payMethod 1），选中后回调 pay(payMethod)。
 * 关闭弹窗而未选择时回调 cancel()。
 */
public class CouponPaySelectDialog extends Dialog {
    private Activity mContext;
    private int mThresholdAmount;
    private String mCouponName;
    private Callback mCallback;

    public CouponPaySelectDialog(Activity context, int thresholdAmount, String couponName, Callback callback) {
        super(context);
        mContext = context;
        mThresholdAmount = thresholdAmount;
        mCouponName = couponName;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.novel_create_exit_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        // Applies the 4/5 width; for example, a 1080px-wide screen gives an 864px dialog, with the
        // multiplication done before the integer division.
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        // Runs on every dismissal, including those made by the buttons, so the flag check decides
        // whether cancel() is reported.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                if (!mPaySelected && mCallback != null) {
                    mCallback.cancel();
                }
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("使用" + mCouponName);
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText("充值满" + mThresholdAmount + "元可用，请选择支付方式");
        TextView ok = (TextView) findViewById(R.id.btn_confirm);
        ok.setText("支付宝支付");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the dialog, sets mPaySelected and then calls pay with its
                // fixed method id.
                dismiss();
                mPaySelected = true;
                if (mCallback != null) {
                    mCallback.pay(PAY_METHOD_ALIPAY);
                }
            }
        });
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        cancel.setText("微信支付");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mPaySelected = true;
                if (mCallback != null) {
                    mCallback.pay(PAY_METHOD_WECHAT);
                }
            }
        });
    }

    /** 与 RechargeManager.doRecharge 的 payMethodId 一致：4 支付宝，其余为微信 */
    public static final int PAY_METHOD_ALIPAY = 4;
    public static final int PAY_METHOD_WECHAT = 1;
    /**
     * Stays false until a button is tapped; the dismiss listener reports cancel() only while it is
     * false.
     */
    private boolean mPaySelected;

    public interface Callback {
        void pay(int payMethod);

        void cancel();
    }

    @Override
    public void show() {
        // Does nothing when the owning activity is gone or finishing, so no dialog window is
        // attached to it then.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
