/*
 * Simple notice dialog that shows the given text in its title view and closes when the OK view is
 * tapped. onCreate sizes the window by casting the context to Activity, so the context must be
 * one.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class TipsDialog extends Dialog {
    private Context mContext;
    private TextView mOk;
    private String mTips;

    public TipsDialog(Context context, String tips) {
        super(context);
        this.mContext = context;
        this.mTips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tips_dialog_layout);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Four fifths of the display width, multiplied before dividing so the integer division
        // loses less, e.g. 1080 px gives 864 px.
        params.width = 4 * display.getWidth() / 5;
        getWindow().setAttributes(params);
        mOk = (TextView) findViewById(R.id.ok);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(mTips);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }
}
