/*
 * Shows a title-less dialog that reports how many points were earned and offers one button that
 * closes it. The window is four fifths of the display width on a transparent background. Both show
 * and dismiss check the hosting Activity first, so a late call made after that Activity has
 * started finishing does nothing.
 */
package com.netease.avg.a13.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

/**
 * 看完激励视频（或领取任务奖励）后弹出的获得积分提示。调用方在约 2 秒后自行 dismiss。
 */
public class WelfareVideoRewardDialog extends Dialog {
    private Activity mContext;
    private int mYqCoin;

    public WelfareVideoRewardDialog(Activity context, int yqCoin) {
        super(context);
        mContext = context;
        mYqCoin = yqCoin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tips_dialog_layout);
        // Width is measured from the default display of the Activity passed in, not from the
        // dialog's own context.
        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying before the integer division keeps precision; a 1080-pixel-wide display gives
        // 4 * 1080 / 5 = 864 pixels.
        params.width = 4 * display.getWidth() / 5;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView title = (TextView) findViewById(R.id.title);
        // The count is concatenated as is, so a yqCoin of 30 reads "恭喜获得30积分" and a negative value
        // would show its minus sign.
        title.setText("恭喜获得" + mYqCoin + "积分");
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setText("知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns early when the Activity is null or finishing, or when the dialog is not showing, so
     * a second dismiss or one made before show does nothing.
     */
    @Override
    public void dismiss() {
        // 调用方延时关闭时页面可能已经销毁
        if (mContext == null || mContext.isFinishing() || !isShowing()) {
            return;
        }
        // Any exception from the platform dismiss is caught and dropped, so the caller never sees
        // it.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Skips showing once the Activity is finishing, because a dialog cannot attach to a window
     * that is going away.
     */
    @Override
    public void show() {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
