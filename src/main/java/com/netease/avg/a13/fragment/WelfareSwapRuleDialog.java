/*
 * Shows a rule text with a caller-given title and button label, reusing a two-button layout with
 * its cancel button hidden. The caller passes the Activity, the rule, the title, the button text
 * and a callback, then calls show. The confirm button closes the dialog and then calls
 * Callback.iknow. An outside tap closes it without the callback.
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
 * 兑换/收益规则说明：标题、规则正文和一个按钮。
 */
public class WelfareSwapRuleDialog extends Dialog {
    private Activity mContext;
    /**
     * Body text, shown as given in tv_content.
     */
    private String mRule;
    private String mTitle;
    /**
     * The only visible button's label, chosen by the caller.
     */
    private String mBtnText;
    private Callback mCallback;

    public WelfareSwapRuleDialog(Activity context, String rule, String title, String btnText, Callback callback) {
        super(context);
        mContext = context;
        mRule = rule;
        mTitle = title;
        mBtnText = btnText;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.novel_create_exit_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        // Integer width of 4/5 of the screen, e.g. 1080 px gives 864 px.
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        // Cancel is set to GONE, leaving the confirm button as the only visible choice.
        findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(mTitle);
        TextView content = (TextView) findViewById(R.id.tv_content);
        content.setText(mRule);
        TextView ok = (TextView) findViewById(R.id.btn_confirm);
        ok.setText(mBtnText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before iknow, so anything the caller shows next is not
                // hidden behind it.
                dismiss();
                if (mCallback != null) {
                    mCallback.iknow();
                }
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

    /**
     * iknow：用户点了按钮
     */
    public interface Callback {
        void iknow();
    }

    @Override
    public void show() {
        // Skips showing while the Activity is missing or finishing, to avoid attaching to a dead
        // window.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
