/*
 * Shows a confirm dialog whose message is a SpannableString, with cancel and ok buttons that call
 * the matching Listener method and then close the dialog. The dialog is three quarters as wide as
 * the owning Activity's display.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.FixTextView;

public class CommonMakeSureDialog extends Dialog {
    private Listener mListener;
    private SpannableString mInfoString;

    private Context mContext;
    private TextView mCancel;
    private TextView mOk;
    private FixTextView mInfo;

    public CommonMakeSureDialog(Context context, SpannableString info, Listener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mInfoString = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_make_sure_dialog_layout);
        // The context must be an Activity for this cast; for example, a 1080 px display gives an
        // 810 px wide dialog.
        final Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth() * 3 / 4; //设置宽度
        getWindow().setAttributes(lp);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mInfo = findViewById(R.id.info);
        // The FixTextView gets the same spannable both as its text and as its source text.
        mInfo.setText(mInfoString);
        mInfo.setSourceText(mInfoString);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing; a null
                // listener just closes it.
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with cancel, ok is called first and the dialog closes afterwards.
                if (mListener != null) {
                    mListener.ok();
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void cancel();

        void ok();
    }
}
