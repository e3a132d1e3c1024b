/*
 * Shows a fixed dialog that lists the meal-subsidy time windows, reusing a confirm-and-cancel
 * layout with the cancel button hidden. A touch outside the dialog closes it, and the confirm
 * button simply dismisses it. show does nothing when the activity is null or already finishing.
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
 * 吃饭补贴的时间段说明。
 */
public class EatListDialog extends Dialog {
    private Activity mContext;
    private WelfareTypeBean.DataBean mTypeBean;

    public EatListDialog(Activity context, WelfareTypeBean.DataBean typeBean) {
        super(context);
        mContext = context;
        mTypeBean = typeBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.novel_create_exit_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        getWindow().setAttributes(params);
        // Replaces the default dialog window background with a transparent one, so only the
        // layout's own views are drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        // With btn_cancel gone, only the confirm button shows; the cancel text and listener set
        // further down never appear.
        findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("吃饭补贴时间");
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText("早餐 05:00-09:00\n午餐 11:00-14:00\n晚餐 17:00-20:00\n夜宵 21:00-24:00\n每个时间段内可领取一次补贴");
        TextView ok = (TextView) findViewById(R.id.btn_confirm);
        ok.setText("知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        cancel.setText("");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Skips showing over an activity that is absent or closing, where attaching the dialog
        // window would fail.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
