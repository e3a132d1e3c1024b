/*
 * Tells the user that all lucky bags have been opened, together with the total points earned,
 * using the one-button tips layout. The only button, 知道了, closes the dialog and then fires
 * Callback.reward, so the caller's follow-up runs on acknowledgement. show does nothing while the
 * Activity is missing or finishing.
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
 * 福袋全部领完后的提示。
 */
public class WelfareLuckybagFinishDialog extends Dialog {
    private Activity mContext;
    /**
     * The total shown in the title, e.g. 120 gives 福袋已全部领完，共获得120积分.
     */
    private int mYqCoin;
    private Callback mCallback;

    public WelfareLuckybagFinishDialog(Activity context, int yqCoin, Callback callback) {
        super(context);
        mContext = context;
        mYqCoin = yqCoin;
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
        // The width is four fifths of the screen width, rounded down by integer division: 720 px
        // gives 576 px.
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A tap outside closes the dialog without calling reward, so the caller's follow-up only
        // runs when the button is used.
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("福袋已全部领完，共获得" + mYqCoin + "积分");
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setText("知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so anything the caller shows next
                // appears without this dialog on top.
                dismiss();
                if (mCallback != null) {
                    mCallback.reward();
                }
            }
        });
    }

    /**
     * reward：用户点了领取按钮
     */
    public interface Callback {
        void reward();
    }

    @Override
    public void show() {
        // Showing on a finishing Activity risks a window-token failure, so the call returns
        // quietly.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
