package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.sdk.R;

/**
 * Shown when the player leaves a native game while its progress is still being saved. The left
 * button (cancel) leaves anyway, the right one (ok) goes back to the game; either one notifies the
 * listener first, then dismisses.
 */
public class SavingProfileDialog extends Dialog {

    private Context mContext;
    private Listener mListener;

    public SavingProfileDialog(Context context, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.saving_profile_dialog_layout);
        if (mContext instanceof Activity) {
            // Like MakeSureDialog: two fifths of the display width in landscape, four fifths in
            // portrait.
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            boolean land = display.getWidth() > display.getHeight();
            layoutParams.width = display.getWidth() * (land ? 2 : 4) / 5;
            getWindow().setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(false);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("正在保存游戏进度，现在退出可能丢失进度，确定退出作品？");
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView ok = (TextView) findViewById(R.id.ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.ok();
                }
                dismiss();
            }
        });
    }

    public interface Listener {
        void cancel();

        void ok();
    }
}
