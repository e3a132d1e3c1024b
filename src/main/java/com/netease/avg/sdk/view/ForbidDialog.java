/*
 * Tells the user about an account freeze, a device freeze or a forced logout, picking the title
 * and buttons by comparing the code against NTAvg constants. Neither button dismisses the dialog;
 * each only passes the original code to Listener. With back and outside touch disabled, the caller
 * must close the dialog, or it stays up.
 */
package com.netease.avg.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.R;
import com.netease.avg.sdk.util.CommonUtil;

public class ForbidDialog extends Dialog {

    private TextView mTitle;
    private SdkFixTextView mInfo;
    private TextView mCancel;
    private TextView mOk;
    private View mLine;

    private Listener mListener;
    private int mCode;
    private String mMessage;

    public ForbidDialog(Context context, Listener listener, int code, String msg) {
        super(context);
        mListener = listener;
        mCode = code;
        mMessage = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forbid_dialog_layout);
        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mInfo = (SdkFixTextView) findViewById(R.id.info);
        mTitle = findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        mLine = findViewById(R.id.line);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // FORBID_CODE_1 and any unmatched code get a single acknowledge button, with the cancel
        // button and its divider hidden; only FORBID_CODE_2 keeps both buttons.
        if (mCode == NTAvg.FORBID_CODE_1) {
            mTitle.setText("账号已被冻结");
            mCancel.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mOk.setText("知道啦");
        } else if (mCode == NTAvg.FORBID_CODE_2){
            mTitle.setText("下线通知");
        } else {
            mTitle.setText("设备暂时被冻结");
            mCancel.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mOk.setText("知道啦");
        }
        // The layout's default text stays when the message is null or empty.
        if (!TextUtils.isEmpty(mMessage)) {
            mInfo.setSourceText(mMessage);
        }
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only for FORBID_CODE_2, because the other codes hide this button.
                if (mListener != null) {
                    mListener.cancel(mCode);
                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is echoed back so that one listener can tell the dialog variants apart.
                if (mListener != null) {
                    mListener.ok(mCode);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void cancel(int code);
        void ok(int code);
    }
}
