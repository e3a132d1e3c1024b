/*
 * Two-button confirmation dialog. onCreate fills the title, body and left and right button labels
 * from the constructor arguments and colours the right button. It routes each button to the
 * matching Listener method before closing. The listener is optional; with null, the buttons only
 * close the dialog. The context must be an Activity because onCreate casts it to read the display
 * width.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.FixTextView;
import com.netease.avg.a13.util.CommonUtil;

public class UserPhoneDialog extends Dialog {
    private Context mContext;
    private TextView mCancel;
    private TextView mOk;
    private Listener mListener;
    private FixTextView mInfoView;
    private TextView mTitleView;
    private String mInfo;
    private String mTitle;
    private String mLeftText;
    private String mRightText;
    /**
     * Read once by Color.parseColor in onCreate, which throws if the string is not a colour it
     * recognises.
     */
    private String mRightColor = "#FF7CC0";

    public UserPhoneDialog(Context context, String title, String info, String leftString, String rightString, Listener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mInfo = info;
        this.mTitle = title;
        this.mRightText = rightString;
        this.mLeftText = leftString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_phone_dialog);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Same four-fifths width rule as the other dialogs here, e.g. 720 px becomes 576 px.
        params.width = 4 * display.getWidth() / 5;
        getWindow().setAttributes(params);
        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mOk.setText(mRightText);
        mOk.setTextColor(Color.parseColor(mRightColor));
        mCancel.setText(mLeftText);
        mInfoView = (FixTextView)findViewById(R.id.info);
        mInfoView.setText(mInfo);
        // FixTextView receives the info string both as its displayed text and as its source text.
        mInfoView.setSourceText(mInfo);
        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setText(mTitle);

        CommonUtil.boldText(mTitleView);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if(mListener != null) {
                    mListener.cancel();
                }
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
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

    /**
     * Callbacks for the two buttons: cancel for the left view, ok for the right; each is followed
     * by dismissing the dialog.
     */
    public interface Listener {
        public void cancel();

        public void ok();
    }

}
