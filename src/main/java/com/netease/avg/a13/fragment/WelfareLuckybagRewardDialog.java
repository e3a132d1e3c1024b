/*
 * Offers to open a lucky bag by watching a video, and shows the highest reward from the Bar passed
 * in. 立即领取 closes the dialog and calls Callback.onOpenAd, which is the caller's cue to start the
 * video. 稍后再领 or a tap outside just closes it. The title is built once in onCreate, so changing
 * the Bar afterwards does not update it. show is skipped while the Activity is finishing.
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
 * 福袋可以开启时弹出：看一个激励视频即可打开福袋领取积分。
 */
public class WelfareLuckybagRewardDialog extends Dialog {
    private Activity mContext;
    /**
     * May be null, in which case the title shows 0 as the maximum.
     */
    private WelfareListBean.Bar mBar;
    private Callback mCallback;

    public WelfareLuckybagRewardDialog(Activity context, WelfareListBean.Bar bar, Callback callback) {
        super(context);
        mContext = context;
        mBar = bar;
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
        // Integer division: a 1080 px screen gives a 864 px wide dialog. The changed attributes
        // must be set back on the window to apply.
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.title);
        // For example, a Bar whose getYqCoin is 200 gives 看视频开福袋，最高可得200积分.
        title.setText("看视频开福袋，最高可得" + (mBar != null ? mBar.getYqCoin() : 0) + "积分");
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setText("立即领取");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before onOpenAd, so the ad or next screen started by the
                // callback is not covered by it.
                dismiss();
                if (mCallback != null) {
                    mCallback.onOpenAd();
                }
            }
        });
        TextView cancel = (TextView) findViewById(R.id.cancel);
        cancel.setText("稍后再领");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here leaves the bag unopened, and the caller is not notified.
                dismiss();
            }
        });
    }

    /**
     * onOpenAd：用户选择看视频开福袋
     */
    public interface Callback {
        void onOpenAd();
    }

    @Override
    public void show() {
        // A null or finishing Activity means the dialog is never attached. The caller gets no
        // signal that it was skipped.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
