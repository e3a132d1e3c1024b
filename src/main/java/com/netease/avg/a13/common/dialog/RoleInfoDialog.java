/*
 * Shows a plain text message in a dialog four fifths of the display wide, closed by its ok button.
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

public class RoleInfoDialog extends Dialog {
    private Context mContext;
    private TextView mOk;
    private TextView mInfoView;
    private String mInfo;

    /**
     * The context must be an Activity, since onCreate casts it to read the display width.
     */
    public RoleInfoDialog(Context context, String info) {
        super(context);
        this.mContext = context;
        this.mInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.role_info_dialog_layoug);
        WindowManager m = ((Activity) mContext).getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer maths multiplies before dividing, so a 1080-pixel display gives 1080 × 4 / 5 =
        // 864.
        lp.width = d.getWidth() * 4 / 5; //设置宽度
        getWindow().setAttributes(lp);
        mOk = (TextView) findViewById(R.id.ok);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mInfoView = (TextView) findViewById(R.id.info);
        mInfoView.setText(mInfo);
    }

    public void show() {
        super.show();
    }
}
