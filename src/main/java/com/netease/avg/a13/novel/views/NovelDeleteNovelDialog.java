/*
 * Shows a title-less dialog that asks the user to confirm deleting a work. It uses the shared
 * two-button layout novel_create_exit_dialog_layout with fixed texts. Each button first dismisses
 * the dialog and then reports the choice through the optional Callback; the caller does the
 * deletion in confirm(). show() does nothing once the owning Activity is finishing.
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
 * 删除作品前的确认。确认后由调用方删除。
 */
public class NovelDeleteNovelDialog extends Dialog {
    /**
     * Held as an Activity rather than a plain Context so that show() can check isFinishing();
     * onCreate also reads the screen width from it.
     */
    private Activity mContext;
    private Callback mCallback;

    public NovelDeleteNovelDialog(Activity context, Callback callback) {
        super(context);
        mContext = context;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.novel_create_exit_dialog_layout);
        // The width multiplies before it divides to keep integer precision: a 1080-pixel-wide
        // screen gives 4*1080/5 = 864 pixels.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touching outside the dialog, or pressing back, closes it without calling either callback
        // method, so callers cannot count on cancel() firing.
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("确定删除该作品吗？");
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText("删除后作品的所有章节与草稿都将无法恢复");
        TextView ok = (TextView) findViewById(R.id.btn_confirm);
        ok.setText("删除");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog is already closing when the
                // caller's delete code runs.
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
        // Showing a dialog for a finishing Activity can fail with a bad window token, so the call
        // is dropped without any feedback.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
