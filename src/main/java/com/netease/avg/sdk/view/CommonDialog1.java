/*
 * Shows a loading dialog with a message and a spinning image. The rotation animation and the views
 * are set up in onCreate, which the first show triggers, and show starts the spin once the dialog
 * is up.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.sdk.R;

public class CommonDialog1 extends Dialog{

    private Context mContext;
    private TextView mMessage;
    private ImageView mLoading;
    RotateAnimation gearAnim;

    public CommonDialog1(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.__picker_common_dialog_layout1);

        gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.__picker_loading_bg);
        ((Activity)mContext).getWindowManager();
        mMessage = (TextView)findViewById(R.id.text);
        mLoading = (ImageView)findViewById(R.id.loading_image);
    }


    /**
     * Does nothing before the first show, since the text view is found only in onCreate.
     */
    public void setMessage(String message){
        if(mMessage != null) {
            mMessage.setText(message);
        }
    }

    @Override
    public void show() {
        super.show();
        // super.show() must come first, because on the first show it runs onCreate, which sets
        // mLoading and gearAnim.
        mLoading.startAnimation(gearAnim);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
