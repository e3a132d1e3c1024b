/*
 * Shows a dialog with no title bar, holding one message and a single OK button, sized to four
 * fifths of the host display's width. The constructor only stores the context, message and
 * listener. onCreate inflates the layout by resource name, sizes the window, fills the message
 * view and wires the button. The button calls ok on the listener when one is set, then dismisses.
 */
package com.netease.a14.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.a14.util.CommomUtil;
import com.netease.avg.sdk.view.SdkFixTextView;

public class A13CommonDialog extends Dialog {
    private TextView mOk;
    private SdkFixTextView mInfoView;
    private Context mContext;
    private Listener mListener;
    private String mInfo;

    public A13CommonDialog(Context context, String info, final Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(CommomUtil.getLayoutResourceId(getContext(), "a14_avg_sdk_common_dialog_layout"));
        // The stored context must be an Activity, since it is cast to reach its window manager.
        // The width is multiplied before the integer division, so a 1080-pixel display gives 864.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(params);

        mOk = findViewById(CommomUtil.getIdResourceId(getContext(), "ok"));
        mInfoView = findViewById(CommomUtil.getIdResourceId(getContext(), "info"));
        mInfoView.setText(mInfo);
        mInfoView.setSourceText(mInfo);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok();
                }
                // dismiss runs after the callback and whether or not a listener was given, so OK
                // always closes the dialog.
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        super.show();
    }


    public interface Listener {
        public void cancel();

        public void ok();
    }
}
