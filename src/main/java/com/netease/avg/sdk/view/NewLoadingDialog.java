/*
 * Shows a title-less loading dialog with a spinning image, and picks one of two layouts from a
 * type code given at construction. The second constructor also passes a theme to Dialog. onCreate
 * runs on the first show() and loads the layout, the rotate animation and the image view. show()
 * starts the animation, reloading it after dismiss() has cancelled and cleared it.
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

public class NewLoadingDialog extends Dialog {

    /**
     * Type 1 selects the newer layout on a transparent window background; every other value
     * selects the common layout.
     */
    private int mType;
    private ImageView mLoading;
    private RotateAnimation gearAnim;

    public NewLoadingDialog(Context context, int type) {
        super(context);
        mType = type;
    }
    public NewLoadingDialog(Context context, int type,int theme) {
        super(context,theme);
        mType = type;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (gearAnim != null) {
            gearAnim.cancel();
            gearAnim = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(1 == mType){
            setContentView(R.layout.new_sdk_commom_loading_dialog_layout);
            if(getWindow() != null){
                // With the window background cleared, only what the layout itself draws is
                // visible.
                getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }else{
            setContentView(R.layout.sdk_commom_loading_dialog_layout);
        }
        gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.__picker_loading_bg);
        // Both layouts are expected to hold a view with id loading_image, which show() animates.
        mLoading = (ImageView) findViewById(R.id.loading_image);
        setCancelable(true);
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
