/*
 * Confirms a sleep subsidy claim and offers a second claim through a video. The caller passes the
 * Activity, the type entry and a callback, then calls show. onCreate builds the title from the
 * entry's point count. 看视频再领 dismisses and calls Callback.reward, while 知道了 and an outside tap
 * only dismiss.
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
import com.netease.avg.a13.bean.WelfareTypeBean;

/**
 * 睡觉赚钱领取成功后弹出，可以看视频再领一次。
 */
public class WelfareSleepTaskDialog extends Dialog {
    private Activity mContext;
    /**
     * When null, the title shows only the success text with no amount.
     */
    private WelfareTypeBean.DataBean mTypeBean;
    private Callback mCallback;

    public WelfareSleepTaskDialog(Activity context, WelfareTypeBean.DataBean typeBean, Callback callback) {
        super(context);
        mContext = context;
        mTypeBean = typeBean;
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
        // 4/5 of the screen width in whole pixels, e.g. 1080 px gives 864 px. Setting the
        // attributes back is what applies the change.
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.title);
        // Any non-null entry prints its amount, even 0, which gives 睡觉补贴领取成功，获得0积分. An entry with
        // 10 gives …获得10积分.
        title.setText("睡觉补贴领取成功" + (mTypeBean != null ? "，获得" + mTypeBean.getYqCoin() + "积分" : ""));
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setText("看视频再领");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the screen started by reward is not covered by this
                // dialog.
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
        // The dialog is not shown while the Activity is finishing or null, and the caller is not
        // told.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
