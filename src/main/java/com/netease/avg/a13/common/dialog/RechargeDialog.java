/*
 * Shows a loading dialog with a message and a spinning image. The rotate animation and the views
 * are set up in onCreate, which runs during the first show(). show() then starts the animation on
 * the image, so the image spins again each time the dialog is shown.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class RechargeDialog extends Dialog {

    private Context mContext;
    private TextView mMessage;
    RotateAnimation gearAnim;
    private ImageView mLoading;

    public RechargeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.recharge_dialog_layout);
        // The animation resource has to define a rotation, because the result is cast to
        // RotateAnimation.
        gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.__picker_loading_bg);
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        mMessage = (TextView) findViewById(R.id.text);
        mLoading = (ImageView) findViewById(com.netease.a13.R.id.loading_image);
    }

    /**
     * Before the first show() the text view does not exist, so a message set then is dropped
     * rather than kept for later.
     */
    public void setMessage(String msg) {
        if (mMessage != null) {
            mMessage.setText(msg);
        }
    }

    public void show() {
        super.show();
        mLoading.startAnimation(gearAnim);
    }
}
