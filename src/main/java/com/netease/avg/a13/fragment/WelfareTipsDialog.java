/*
 * Shows a short message such as a balance warning in a one-button dialog. The caller gives any
 * Context and the text, and 知道了 or a tap outside closes it with no callback.
 */
package com.netease.avg.a13.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.netease.avg.a13.R;

/**
 * 福利中心的简单提示（例如余额不足）。
 */
public class WelfareTipsDialog extends Dialog {
    private Context mContext;
    /**
     * Shown as the title without changes. A null or empty value leaves the title blank.
     */
    private String mTips;

    public WelfareTipsDialog(Context context, String tips) {
        super(context);
        mContext = context;
        mTips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tips_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        // Four fifths of the screen in whole pixels, e.g. 1440 px gives 1152 px.
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(mTips);
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setText("知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Calls Dialog.show directly, since a plain Context has no isFinishing to check.
        super.show();
    }
}
