/*
 * A generic two-button confirmation dialog whose title, message and both button labels are
 * supplied by the caller, and which reports the chosen button through a Listener. Each button
 * closes the dialog before calling back, and the dialog refuses to show once its activity is
 * finishing.
 */
package com.netease.avg.a13.editormobile;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.netease.avg.a13.R;

/**
 * 编辑器里的通用确认弹窗：标题、说明与两个按钮的文字都由调用方给出。
 */
public class EditGameCommonDialog extends Dialog {
    /**
     * Used both to size the window from the screen width and to check, in show(), that the
     * activity is still alive.
     */
    private Activity mContext;
    /**
     * May be null, in which case either button only closes the dialog.
     */
    private Listener mCallback;
    private String mTitle;
    private String mContent;
    private String mOkText;
    private String mCancelText;

    /**
     * The texts are only stored here and are applied in onCreate, which runs when the dialog is
     * first shown.
     */
    public EditGameCommonDialog(Activity context, Listener callback, String title, String content, String okText, String cancelText) {
        super(context);
        mContext = context;
        mCallback = callback;
        mTitle = title;
        mContent = content;
        mOkText = okText;
        mCancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.novel_create_exit_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        // The changed width is written back to the window, for example 4 * 1080 / 5 = 864 px;
        // multiplying before dividing keeps the integer result exact.
        getWindow().setAttributes(params);
        // Clears the default window background so only what the layout draws is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(mTitle);
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText(mContent);
        TextView ok = (TextView) findViewById(R.id.btn_confirm);
        ok.setText(mOkText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback lets the listener open another dialog or page
                // without this one still on top.
                dismiss();
                if (mCallback != null) {
                    mCallback.ok();
                }
            }
        });
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        cancel.setText(mCancelText);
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

    public interface Listener {
        void ok();

        void cancel();
    }

    @Override
    public void show() {
        // Showing a dialog on an activity that is finishing would attach a window to a dying
        // token, so the call is silently dropped.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
