/*
 * Shows a title-less dialog whose image spins while work is in progress. onCreate runs on the
 * first show() and inflates the layout, loads the rotate animation and binds the image. show()
 * then starts the animation, reloading it if dismiss() has cleared it. The window is flagged
 * not-touch-modal, so touches outside it pass to the windows behind.
 */
package com.netease.avg.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.netease.avg.sdk.R;

public class LoadingDialog extends Dialog {

    private ImageView mLoading;
    RotateAnimation gearAnim;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // gearAnim is created in onCreate on the first show(), and again by later show() calls.
        if (gearAnim != null) {
            // The rotation stops, and clearing the field makes the next show() load a fresh
            // animation rather than restart a cancelled one.
            gearAnim.cancel();
            gearAnim = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sdk_commom_loading_dialog_layout);

        gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.__picker_loading_bg);
        mLoading = (ImageView) findViewById(R.id.loading_image);
        setCancelable(true);
        // The back key closes the dialog, but a tap outside does not.
        setCanceledOnTouchOutside(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        if (gearAnim == null) {
            gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.__picker_loading_bg);
        }
        mLoading.startAnimation(gearAnim);
    }
}
