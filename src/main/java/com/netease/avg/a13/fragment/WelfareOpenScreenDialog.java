/*
 * Confirms that the open-screen reward was claimed and offers one more claim by video. The caller
 * constructs it with the Activity, the welfare entry and a callback, then calls show. 看视频再领 closes
 * the dialog and calls Callback.reward, while 知道了 or a tap outside just closes it. show does
 * nothing once the Activity is finishing.
 */
package com.netease.avg.a13.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.WelfareListBean;

/**
 * “开屏奖励”任务领取成功后弹出：可以再看一个激励视频多领一次。
 */
public class WelfareOpenScreenDialog extends Dialog {
    private Activity mContext;
    /**
     * Used only for the title amount. A null entry drops the amount from the text.
     */
    private WelfareListBean.DataBean mWelfareBean;
    private Callback mCallback;

    public WelfareOpenScreenDialog(Activity context, WelfareListBean.DataBean welfareBean, Callback callback) {
        super(context);
        mContext = context;
        mWelfareBean = welfareBean;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.make_sure_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        // Four fifths of the screen width by integer division, e.g. 1440 px gives 1152 px.
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.title);
        // A null bean or a getYqCoin of 0 or less leaves just 开屏奖励领取成功, while 20 gives
        // 开屏奖励领取成功，获得20积分.
        title.setText("开屏奖励领取成功" + (mWelfareBean != null && mWelfareBean.getYqCoin() > 0 ? "，获得" + mWelfareBean.getYqCoin() + "积分" : ""));
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setText("看视频再领");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before reward, so whatever the callback opens comes up
                // without this dialog over it.
                dismiss();
                if (mCallback != null) {
                    mCallback.reward();
                }
            }
        });
        TextView cancel = (TextView) findViewById(R.id.cancel);
        cancel.setText("知道了");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here gives up the second claim without notifying the caller.
                dismiss();
            }
        });
    }

    /**
     * reward：用户选择看激励视频再领一次
     */
    public interface Callback {
        void reward();
    }

    @Override
    public void show() {
        // Skips showing on a missing or finishing Activity instead of risking a window-token
        // failure.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
