/*
 * Shows a loading layout with an optional message line below it.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class MyProgressDialog extends Dialog {

    private ImageView mLoading;
    private Context mContext;
    private TextView mMessage;

    public MyProgressDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_progress_dialog_layout);
        ((Activity)mContext).getWindowManager();
        // The message view exists only from here on. setMessage calls made earlier are dropped,
        // since the text is not stored anywhere else.
        mMessage = (TextView) findViewById(R.id.text);
    }

    /**
     * Null or empty content hides the message line, so a caller can drop the message by passing
     * null. Any other text makes the line visible again.
     */
    public void setMessage(String content) {
        if (mMessage != null) {
            mMessage.setText(content);
            if (TextUtils.isEmpty(content)) {
                mMessage.setVisibility(View.GONE);
            } else {
                mMessage.setVisibility(View.VISIBLE);
            }
        }
    }


}
