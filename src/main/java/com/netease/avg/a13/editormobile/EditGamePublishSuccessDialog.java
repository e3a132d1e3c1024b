/*
 * Shows the fixed "submitted for review" notice with the same layout and window setup as the
 * generic confirm dialog, but with hard-coded texts. "知道了" maps to Listener.ok and "继续编辑" maps to
 * Listener.cancel, and both close the dialog first.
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
 * 作品提交发布成功的提示：作品将进入审核，审核通过后上线。
 */
public class EditGamePublishSuccessDialog extends Dialog {
    private Activity mContext;
    /**
     * Nullable; when it is null, the buttons only dismiss the dialog.
     */
    private Listener mCallback;

    public EditGamePublishSuccessDialog(Activity context, Listener callback) {
        super(context);
        mContext = context;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the generic confirm layout, so it relies on the same four view ids: tv_title,
        // tv_content, btn_confirm and btn_cancel.
        setContentView(R.layout.novel_create_exit_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        // Width is four fifths of the screen, for example 4 * 720 / 5 = 576 px.
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("提交成功");
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText("作品已提交审核，审核结果会通过消息通知你");
        TextView ok = (TextView) findViewById(R.id.btn_confirm);
        ok.setText("知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, so the caller can move to another
                // screen right away.
                dismiss();
                if (mCallback != null) {
                    mCallback.ok();
                }
            }
        });
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        cancel.setText("继续编辑");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "继续编辑" is wired to cancel(), so the caller decides what continuing to edit
                // means.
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
        // Skips showing when the activity is gone or finishing, so no window is attached to it.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
