/*
 * Presents a full-width sheet pinned to the bottom of the screen with report, not-look and cancel
 * actions. Each action dismisses before calling its NotLookListener method, and without a listener
 * report and not-look only close the sheet. The listener comes either from the three-argument
 * constructor or from setNotLookListener. setNotLookListener must run before a button is pressed
 * to have any effect.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class NotLookTaDialog extends Dialog {

    private Context mContext;

    private NotLookListener mListener;

    private TextView mReport;
    private TextView mCancelNotLook;
    private TextView mCancel;
    private int mUserId;

    public interface NotLookListener {
         void report();
         void notLookTa();
    }

    public NotLookTaDialog(Context context){
        super(context);
        mContext = context;
    }
    /**
     * May be called after show, because the click handlers read the field at the moment of the
     * click.
     */
    public void setNotLookListener(NotLookListener listener){
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_look_ta_layout);
        // The cast requires an Activity context. Width is set to the full display width, and
        // dropping the background and decor padding lets the layout reach the screen edges.
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attribute = getWindow().getAttributes();
        attribute.width = display.getWidth();
        getWindow().setAttributes(attribute);
        getWindow().setBackgroundDrawable(null);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setGravity(Gravity.BOTTOM);
        mReport = (TextView) findViewById(R.id.report);
        mCancelNotLook = (TextView) findViewById(R.id.cancel_not_look);
        mCancel = (TextView) findViewById(R.id.cancel);
        mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dismiss();
                 if(mListener != null){
                     mListener.report();
                 }
            }
        });
        mCancelNotLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mListener != null){
                    mListener.notLookTa();
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Stores the listener up front, so setNotLookListener is not needed with this constructor.
     */
    public NotLookTaDialog(Context context, NotLookListener listener, int userId) {
        super(context);
        mContext = context;
        mUserId = userId;
        mListener = listener;
    }
}
