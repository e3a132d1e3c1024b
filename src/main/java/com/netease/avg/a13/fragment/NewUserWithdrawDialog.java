/*
 * Shows a yes/no dialog asking the user to confirm a new-user withdrawal and reports the choice
 * through Callback. onCreate builds it from the shared make_sure layout, with the window four
 * fifths of the screen wide on a transparent background. Each button dismisses the dialog first
 * and then calls confirm or cancel, so the dialog is already closed when the caller reacts. show()
 * does nothing while the owning activity is null or finishing.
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
 * 新人专享提现的确认弹窗。
 */
public class NewUserWithdrawDialog extends Dialog {
    private Activity mContext;
    private Callback mCallback;

    public NewUserWithdrawDialog(Activity context, Callback callback) {
        super(context);
        mContext = context;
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
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touching outside closes the dialog without going through either button handler, so
        // neither callback method runs.
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("新人专享提现，确认现在提现吗？");
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setText("确认提现");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null callback is allowed; the buttons then only close the dialog.
                if (mCallback != null) {
                    mCallback.confirm();
                }
            }
        });
        TextView cancel = (TextView) findViewById(R.id.cancel);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.cancel();
                }
            }
        });
    }

    public interface Callback {
        void cancel();

        void confirm();
    }

    @Override
    public void show() {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
