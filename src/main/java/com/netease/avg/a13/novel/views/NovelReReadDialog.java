/*
 * Asks for confirmation before the reading page restarts the current chapter from its beginning.
 * It shows the shared two-button layout with fixed texts. Each button dismisses the dialog and
 * then calls the matching method of the optional Callback; the reading page does the restart in
 * confirm(). show() does nothing once the Activity is finishing.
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
 * 阅读页“重新阅读”前的确认：从当前章节的开头重新开始，已做的选择会被清除。
 */
public class NovelReReadDialog extends Dialog {
    /**
     * Kept as an Activity so that show() can skip a finishing one and onCreate can size the window
     * from the screen width.
     */
    private Activity mContext;
    private Callback mCallback;

    public NovelReReadDialog(Activity context, Callback callback) {
        super(context);
        mContext = context;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called ahead of setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.novel_create_exit_dialog_layout);
        // The multiply comes before the integer divide: a 1080-pixel width yields 864 pixels, and
        // 1081 also yields 864.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Dismissal by an outside touch or by back calls neither callback method.
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("确定从本章开头重新阅读吗？");
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText("重新阅读后，本章之后做出的选择将被清除");
        TextView ok = (TextView) findViewById(R.id.btn_confirm);
        ok.setText("重新阅读");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closing when the caller's restart logic runs in confirm().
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
        // Skipped for a null or finishing Activity to avoid a bad window token when the dialog
        // window is added.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
