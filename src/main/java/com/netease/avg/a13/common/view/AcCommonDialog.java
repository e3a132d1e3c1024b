/*
 * Centred reward dialog that picks its message and image from the type given at construction and
 * closes from its single button. Type 0 reports the amount gained, and types 1 and 2 report an
 * already-claimed reward with different images. Any other type leaves the layout's default text
 * and image.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class AcCommonDialog extends Dialog {

    /**
     * Must be an Activity, because onCreate casts it to read the display size.
     */
    private Context mContext;
    private TextView mTitle;
    private TextView mOk;
    private ImageView mImage;

    private int mType = 0;
    private int mNum = 0;

    public AcCommonDialog(Context context, int type, int num) {
        super(context);
        mContext = context;
        mType = type;
        mNum = num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ac_common_dialog);
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is 64 percent of the screen, computed in integer arithmetic: a 1080 px display
        // gives 1080 * 64 / 100 = 691 px.
        p.width = d.getWidth() * 64 / 100;
        getWindow().setAttributes(p);
        getWindow().setDimAmount(0.6f);
        // A transparent window background means the window draws nothing of its own behind the
        // layout, under the 60 percent dim.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mTitle = (TextView) findViewById(R.id.info);
        mOk = (TextView) findViewById(R.id.ok);
        mImage = (ImageView) findViewById(R.id.image);

        switch (mType) {
            case 0:
                mTitle.setText("恭喜您获得" + mNum + "活跃度");
                mImage.setImageResource(R.drawable.huoyue1);
                break;
            case 1:
                mTitle.setText("你已领取该奖励~");
                mImage.setImageResource(R.drawable.huoyue2);
                break;
            case 2:
                mTitle.setText("你已领取该奖励~");
                mImage.setImageResource(R.drawable.ac_gitf2);
                break;
        }


        mOk.setOnClickListener(new View.OnClickListener() {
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
