/*
 * Shows a one-time notice before a first recharge and reports the user's choice through Listener.
 * Both buttons set mClickOk before dismissing, so the overridden dismiss() raises cancel() only
 * when the dialog closes some other way, such as the back key. The cancel button reports cancel()
 * itself, so each close yields exactly one callback. Accepting also passes 0 to the first-charge
 * preference before ok() fires.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

public class FirstChargeDialog extends Dialog {

    private Activity mActivity;
    private View mBg;
    private TextView mCancel;
    private TextView mOk;
    private SdkFixTextView mInfo;
    /**
     * Set by either button before dismiss(). Once true it stays true for this instance, so later
     * dismissals no longer report cancel().
     */
    private boolean mClickOk;
    private TextView mTitle;

    private Listener mListener = null;

    public FirstChargeDialog(Activity activity, Listener listener) {
        super(activity);
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 未通过按钮关闭时回调取消
        if (!mClickOk) {
            if (mListener != null) {
                mListener.cancel();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.first_charge_dialog_layout);
        // 设置透明背景
        if (getWindow() != null && getContext() != null && getContext().getResources() != null
                && getContext().getResources().getDisplayMetrics() != null) {
            // Clears the window's default frame so that only the background set on base_content
            // below is visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mBg = findViewById(R.id.base_content);
        CommonUtil.setGradientBackground(mBg, mActivity, 5, "#FFFFFF");
        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mInfo = (SdkFixTextView) findViewById(R.id.info);
        mTitle = findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        setCanceledOnTouchOutside(false);
        mInfo.setSourceText("为了更好进行充值、消费的售后服务，充值时会保存您在易次元内的充值、消费、虚拟财产信息，信息将严格保护");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickOk = true;
                dismiss();
                if (mListener != null) {
                    mListener.cancel();
                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickOk = true;
                dismiss();
                // Only the accept path writes this preference; cancelling leaves it untouched.
                PreferenceUtil.setFirstCharge(0);
                if (mListener != null) {
                    mListener.ok();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void cancel();

        void ok();
    }
}
