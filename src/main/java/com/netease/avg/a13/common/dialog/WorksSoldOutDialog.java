/*
 * Blocking notice dialog that back press and outside touches cannot close, so the acknowledge view
 * is the only way out. Tapping it dismisses the dialog, then calls the optional ClickListener.
 * Only the three-argument constructor sets the info text. As in the other dialogs, the context
 * must be an Activity.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class WorksSoldOutDialog extends Dialog {
    private Context mContext;
    private TextView mOk;
    private ClickListener mListener;
    private TextView workSoldOutInfo;
    private String mInfoString;
    private TextView mTitle;

    public WorksSoldOutDialog(Context context, ClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_works_sold_out);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = 4 * display.getWidth() / 5;
        getWindow().setAttributes(params);
        // With both cancel paths off, ok() is the one callback that marks the dialog being closed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mOk = (TextView) findViewById(R.id.work_sold_out_know);
        workSoldOutInfo = (TextView) findViewById(R.id.work_sold_out_info);
        workSoldOutInfo.setText(mInfoString);
        mTitle = (TextView) findViewById(R.id.title_tips);
        CommonUtil.boldText(mTitle);


        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before the callback here, the reverse of UserPhoneDialog, so the
                // listener runs with the dialog already closing.
                dismiss();
                if(mListener != null) {
                    mListener.ok();
                }
            }
        });

    }

    /**
     * Supplies the info text, which is read only in onCreate, so it takes effect when the dialog
     * is first shown.
     */
    public WorksSoldOutDialog(Context context, ClickListener listener, String infoString) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mInfoString = infoString;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface ClickListener {
        public void ok();
    }

}
