/*
 * Progress dialog without a title, which finds its layout and views by resource name when it is
 * created and cannot be dismissed by touching outside it. Message text can only be set once
 * onCreate has found the text view.
 */
package com.netease.a14.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.a14.util.CommomUtil;

public class MyProgressDialog extends Dialog {

    private Context mContext;
    private TextView mMessage;
    private ProgressBar mLoading;

    public MyProgressDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView installs the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(
                CommomUtil.getLayoutResourceId(getContext(), "my_progress_dialog_layout"));
        mMessage = (TextView) findViewById(CommomUtil.getIdResourceId(getContext(), "text"));
        mLoading = (ProgressBar) findViewById(CommomUtil.getIdResourceId(getContext(), "loading_image"));
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        // Until the dialog is first created, onCreate has not run and mMessage is null, so the
        // text is dropped without error.
        if (mMessage != null) {
            mMessage.setText(message);
        }
    }
}
