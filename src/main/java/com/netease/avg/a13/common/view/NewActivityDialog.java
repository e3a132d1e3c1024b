/*
 * Builds the dialog's view tree in code: a vertical column with the poster stretched to the
 * column's width and a 40dp close button 16dp under it, wrapped in a FrameLayout and set as
 * content. The window then gets a transparent background, 80% of the screen width and a 0.7 dim,
 * so only the poster and the button float over the darkened screen. The poster is loaded with
 * Glide from the bean's picture URL, and the button's click dismisses the dialog.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.bean.NewActivityBean;

/**
 * The pop-up of a new activity: its poster (popPicUrl) with a button under it that closes it.
 */
public class NewActivityDialog extends Dialog {
    /**
     * Passed to Glide.with as the owner of the poster load, so the load is tied to this activity.
     */
    private final Activity mActivity;
    private final NewActivityBean.DataBean mDataBean;

    public NewActivityDialog(Activity activity, NewActivityBean.DataBean dataBean) {
        super(activity);
        mActivity = activity;
        mDataBean = dataBean;
    }

    /**
     * Converts dp to pixels and truncates the fraction; at density 3, dp(40) gives 120.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, since a window feature can't be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView poster = new ImageView(getContext());
        // With MATCH_PARENT width and WRAP_CONTENT height, adjusting view bounds lets the poster's
        // height follow its aspect ratio.
        poster.setAdjustViewBounds(true);
        poster.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(poster, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With no bean, no URL or a finishing activity no load starts and the poster stays empty,
        // while the close button still works.
        if (mDataBean != null && mDataBean.getPopPicUrl() != null && !mActivity.isFinishing()) {
            Glide.with(mActivity).load(mDataBean.getPopPicUrl()).into(poster);
        }

        TextView close = new TextView(getContext());
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp(40), dp(40));
        closeParams.topMargin = dp(16);
        root.addView(close, closeParams);

        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(root);
        setContentView(frame);
        Window window = getWindow();
        if (window != null) {
            // A transparent background removes the default dialog frame, so only the column shows
            // over the dim.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Integer maths on the screen width in pixels: 1080 gives 864.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels * 80 / 100;
            window.setAttributes(params);
            window.setDimAmount(0.7f);
        }
    }
}
