/*
 * Shows one of two Q&A info dialogs chosen by mType: 1 picks the credit layout and its title, and
 * any other value picks the other layout and title. A single gradient OK button closes it.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class CreditInfoDialog extends Dialog {

    private Context mContext;
    private TextView mOk;
    private int mType;

    public CreditInfoDialog(Context context, int type) {
        super(context);
        mContext = context;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before findViewById, since the title and OK views come from it.
        if (mType == 1) {
            setContentView(R.layout.credit_info_dialog_layout);
        } else {
            setContentView(R.layout.sand_star_info_dialog_layout);
        }
        Display localDisplay = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        android.view.WindowManager.LayoutParams localLayoutParams = this
                .getWindow().getAttributes();
        // Width is four fifths of the display width, for example 864 px on a 1080 px screen.
        localLayoutParams.width = localDisplay.getWidth() * 4 / 5;
        this.getWindow().setAttributes(localLayoutParams);
        mOk = (TextView) findViewById(R.id.ok);
        if (mType == 1) {
            ((TextView)findViewById(butterknife.R.id.title)).setText("次元券Q&A");
        } else {
            ((TextView)findViewById(butterknife.R.id.title)).setText("星砂Q&A");
        }
        // Styles the OK button with a gradient built from 20.0F and the given colour.
        CommonUtil.setGradientBackground(mOk, (Activity) mContext, 20.0F,
                "#FF7CC0");
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Adds nothing to Dialog.show.
     */
    @Override
    public void show() {
        super.show();
    }

}
