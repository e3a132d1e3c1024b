/*
 * Confirms a points exchange and shows how many 次元币 were received, trimming the decimal part when
 * the amount is whole. It uses the one-button tips layout. 知道了 closes the dialog and then calls
 * Callback.iknow, while an outside tap closes it without the callback. show does nothing while the
 * Activity is finishing.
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

/**
 * 积分兑换成功提示。
 */
public class WelfareSwapSuccessDialog extends Dialog {
    private Activity mContext;
    /**
     * A float, so fractional amounts are possible.
     */
    private float mCoin;
    private Callback mCallback;

    public WelfareSwapSuccessDialog(Activity context, float coin, Callback callback) {
        super(context);
        mContext = context;
        mCoin = coin;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tips_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        // 4/5 of the screen width by integer division, e.g. 720 px gives 576 px.
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.title);
        // A fractional part above zero keeps the float text, e.g. 2.5 gives 2.5 - 2 = 0.5 > 0 and
        // shows 2.5. A whole 3.0 gives 0, so it shows 3 instead of 3.0.
        title.setText("兑换成功，获得" + (mCoin - (int) mCoin > 0 ? String.valueOf(mCoin) : String.valueOf((int) mCoin)) + "次元币");
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setText("知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, so the caller's follow-up after iknow is not covered by
                // it.
                dismiss();
                if (mCallback != null) {
                    mCallback.iknow();
                }
            }
        });
    }

    /**
     * iknow：用户关闭弹窗
     */
    public interface Callback {
        void iknow();
    }

    @Override
    public void show() {
        // The dialog is not shown on a missing or finishing Activity.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
