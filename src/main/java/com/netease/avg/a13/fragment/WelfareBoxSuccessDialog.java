/*
 * Tells the user a box was opened and offers a video for a second reward. onCreate fills the
 * shared make_sure layout at four fifths of the screen width on a transparent background. The
 * watch-video button dismisses and then calls onOpenAd, while the got-it button and a touch
 * outside only dismiss, so the callback hears nothing from them. show() does nothing while the
 * activity is null or finishing.
 */
package com.netease.avg.a13.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.WelfareListBean;

/**
 * 宝箱开启成功后弹出，可以看视频再领一次奖励。
 */
public class WelfareBoxSuccessDialog extends Dialog {
    private Activity mContext;
    private WelfareListBean.DataBean mBoxWelfare;
    private Callback mCallback;

    public WelfareBoxSuccessDialog(Activity context, WelfareListBean.DataBean boxWelfare, Callback callback) {
        super(context);
        mContext = context;
        mBoxWelfare = boxWelfare;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.make_sure_dialog_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕的 4/5
        params.width = 4 * mContext.getResources().getDisplayMetrics().widthPixels / 5;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("宝箱开启成功");
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setText("看视频再领");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before onOpenAd means the dialog is already closed when the caller
                // starts the video.
                dismiss();
                // With a null callback this button just closes the dialog.
                if (mCallback != null) {
                    mCallback.onOpenAd();
                }
            }
        });
        TextView cancel = (TextView) findViewById(R.id.cancel);
        cancel.setText("知道了");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * onOpenAd：用户选择看视频再领
     */
    public interface Callback {
        void onOpenAd();
    }

    /**
     * A dialog built for an activity that has since started finishing is never shown, so callers
     * can show it from late network callbacks.
     */
    @Override
    public void show() {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
