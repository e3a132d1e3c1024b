/*
 * Greets a new user with a one-button notice. The title names a point amount only when the welfare
 * entry carries a positive one. There is no callback, so the caller is not told when or how the
 * dialog was closed.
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
 * 新用户进入福利中心时的新人奖励提示。
 */
public class WelfareNewUserRewardDialog extends Dialog {
    private Activity mContext;
    /**
     * May be null. The title then falls back to the generic wording.
     */
    private WelfareListBean.DataBean mWelfareBean;

    public WelfareNewUserRewardDialog(Activity context, WelfareListBean.DataBean welfareBean) {
        super(context);
        mContext = context;
        mWelfareBean = welfareBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tips_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        // The width is 4/5 of the screen in integer pixels, e.g. 1080 px gives 864 px.
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.title);
        // A null bean or a getYqCoin of 0 or less gives 新人专享福利，完成任务即可领取积分, while 50 gives
        // 新人专享福利，完成任务可领50积分.
        title.setText("新人专享福利" + (mWelfareBean != null && mWelfareBean.getYqCoin() > 0 ? "，完成任务可领" + mWelfareBean.getYqCoin() + "积分" : "，完成任务即可领取积分"));
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setText("立即领取");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only closes the dialog. No claim request is made from here.
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The dialog is skipped while the Activity is finishing, so it cannot attach to a dead
        // window.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
