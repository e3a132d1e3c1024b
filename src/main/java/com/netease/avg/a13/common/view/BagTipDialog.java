/*
 * Tip dialog with three bold titles and a close control that dismisses it, sized from the screen
 * width of the Activity it was created with.
 */
package com.netease.avg.a13.common.view;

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
import com.netease.avg.a13.util.CommonUtil;

public class BagTipDialog extends Dialog {

    private Context mContext;
    private TextView mTtitle1;
    private TextView mTtitle2;
    private TextView mTtitle3;

    private View mClose;

    /**
     * Never set to true in this class, so onCreate takes the four-fifths branch; a true value
     * would give two fifths.
     */
    private boolean mLand = false;
    private boolean mBold = true;

    public BagTipDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bag_tips_dialog_layout);
        // The context is cast to Activity to read the display, so a non-Activity context fails
        // here with a ClassCastException.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        if (mLand) {
            p.width = d.getWidth() * 2 / 5;
        } else {
            // Integer arithmetic: a 1080 px wide screen gives 1080 * 4 / 5 = 864 px, while the
            // landscape branch would give 432 px.
            p.width = d.getWidth() * 4 / 5;
        }
        getWindow().setAttributes(p);
        getWindow().setDimAmount(0.6f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mTtitle1 = (TextView) findViewById(R.id.title_1);
        mTtitle2 = (TextView) findViewById(R.id.title_2);
        mTtitle3 = (TextView) findViewById(R.id.title_3);
        CommonUtil.boldText(mTtitle1);
        CommonUtil.boldText(mTtitle2);
        CommonUtil.boldText(mTtitle3);
        mClose = findViewById(R.id.close);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
