/*
 * Shows a one-button message dialog: the text given at construction is put into the info view when
 * the dialog is created, and tapping OK calls the listener's ok() and then dismisses. Layout and
 * view ids are looked up by name at runtime rather than through generated constants.
 */
package com.netease.a13.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.a13.util.CommomUtil;
import com.netease.avg.sdk.view.SdkFixTextView;

public class A13CommonDialog extends Dialog
{
    private Context mContext;
    private SdkFixTextView mInfoView;
    private TextView mOk;

    private String mInfo;
    private Listener mListener;

    public A13CommonDialog(Context context, String title, Listener listener)
    {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mInfo = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(CommomUtil.getLayoutResourceId(getContext(), "avg_sdk_common_dialog_layout"));
        // The context must be an Activity for this cast to succeed; its display width sizes the
        // dialog to four fifths, e.g. 1080 px wide gives 864 px.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        mOk = (TextView) findViewById(CommomUtil.getIdResourceId(getContext(), "ok"));
        mInfoView = (SdkFixTextView) findViewById(CommomUtil.getIdResourceId(getContext(), "info"));
        mInfoView.setText(mInfo);
        mInfoView.setSourceText(mInfo);
        mOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                {
                    mListener.ok();
                }
                // The dialog closes whether or not a listener was supplied.
                dismiss();
            }
        });
    }

    public interface Listener
    {
        public void ok();

        public void cancel();
    }

    @Override
    public void show()
    {

        super.show();

    }
}
