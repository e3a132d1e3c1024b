/*
 * Shows a progress dialog with a message, a circular progress ring, a percent label and a close
 * button. Callers push updates through progressChange, which only takes effect while the dialog is
 * showing. Closing dismisses the dialog and reports playStop(0) to the global game-play listener,
 * if one is set.
 */
package com.netease.avg.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.R;
import com.netease.avg.sdk.inteface.OnGamePlayListener;
import com.netease.avg.sdk.util.CommonUtil;

public class CommonProgressDialog extends Dialog{

    private TextView mMessage;
    private CircularProgressView mCircularProgressView;
    private TextView mNumber;
    private View mClose;

    public CommonProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_progress_dialog_layout);
        mMessage = (TextView)findViewById(R.id.text);
        mCircularProgressView = (CircularProgressView)findViewById(R.id.progress);
        mNumber = (TextView)findViewById(R.id.number);

        mCircularProgressView.setRingWidth(CommonUtil.sp2px(getContext(), 3.0f));
        mClose = findViewById(R.id.close_dialog);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                OnGamePlayListener onGamePlayListener = NTAvg.mOnGamePlayListener;
                if(onGamePlayListener != null){
                    onGamePlayListener.playStop(0);
                }
            }
        });
    }


    public void setMessage(String message){
        if(mMessage != null) {
            mMessage.setText(message);
        }
    }

    @Override
    public void show() {
        super.show();

        // Resets the ring and label to 0% on every show. This must follow super.show(), which
        // creates the views the first time and makes isShowing true.
        progressChange(0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void progressChange(float progress){
        if(isShowing() && mCircularProgressView != null) {
            mCircularProgressView.setProgress(progress);
            // For example, 0.456 gives (int) 45.6 = 45, shown as "45%"; the ring gets the same 0–1
            // fraction.
            mNumber.setText(((int) (progress*100))+"%");
        }
    }
}
