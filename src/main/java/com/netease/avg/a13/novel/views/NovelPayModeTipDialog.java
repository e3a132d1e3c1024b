/*
 * Shows a title-less two-button dialog before a work's payment mode is changed. The title and body
 * come from the caller through the constructor, while the button texts are fixed. Each button
 * dismisses the dialog first and then calls the matching method of the optional Callback. show()
 * is skipped when the Activity is gone or finishing.
 */
package com.netease.avg.a13.novel.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.netease.avg.a13.R;

/**
 * 修改作品付费方式前的提示，标题和内容由调用方给出。
 */
public class NovelPayModeTipDialog extends Dialog {
    /**
     * An Activity, so that show() can test isFinishing() and onCreate can read the display width.
     */
    private Activity mContext;
    private Callback mCallback;
    private String mTitle;
    /**
     * The texts are only stored here and are applied in onCreate, so they must be given before the
     * first show().
     */
    private String mContent;

    public NovelPayModeTipDialog(Activity context, Callback callback, String title, String content) {
        super(context);
        mContext = context;
        mCallback = callback;
        mTitle = title;
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView; the framework rejects feature requests made after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.novel_create_exit_dialog_layout);
        // Integer arithmetic with the multiply first: a 720-pixel screen gives 4*720/5 = 576
        // pixels.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Closing by an outside touch or by back calls neither confirm() nor cancel().
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(mTitle);
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText(mContent);
        TextView ok = (TextView) findViewById(R.id.btn_confirm);
        ok.setText("确认修改");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's confirm() runs, so the mode change
                // happens with the tip already closing.
                dismiss();
                if (mCallback != null) {
                    mCallback.confirm();
                }
            }
        });
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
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
        void confirm();

        void cancel();
    }

    @Override
    public void show() {
        // Dropped for a finishing Activity, where adding the dialog window could throw a bad-token
        // error.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
