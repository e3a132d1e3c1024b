/*
 * Shows a phone-binding success message that includes the granted count mNumber; the close and get
 * buttons both just dismiss the dialog. Every dismissal asks OpenDialogUtils to show a dialog with
 * type 1. When AVG.sShowBindInfo is 0 and this dialog's type is 1, it also posts a
 * ChannelBindPhoneEvent on the default EventBus.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.event.ChannelBindPhoneEvent;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneCreditDialog extends Dialog {

    private Activity mActivity;
    private int mNumber;
    private TextView mInfo;
    private int mType;
    private View mBg;
    private TextView mGet;
    private View mClose;

    public BindPhoneCreditDialog(Activity context, int number, int type) {
        super(context);
        mActivity = context;
        mNumber = number;
        mType = type;
    }

    @Override
    public void dismiss() {
        // The dialog is closed before the next dialog is requested, so the two are never stacked.
        super.dismiss();
        OpenDialogUtils.showDialog(mActivity, null, 1);
        if (AVG.sShowBindInfo == 0 && mType == 1) {
            EventBus.getDefault().post(new ChannelBindPhoneEvent(true, mType));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bind_phone_credit_layout);
        // Touching outside does not close it; a back-key cancel still ends in dismiss, so the
        // follow-up steps run on every exit path.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mBg = findViewById(R.id.bg);
        CommonUtil.setGradientBackground(mBg, mActivity, 11.0f, "#FFFFFF");
        mInfo = (TextView) findViewById(R.id.info);
        // For mNumber 5, the second line of the message shows the count 5.
        mInfo.setText("绑定成功！\n恭喜获得" + mNumber + "次元券");
        mGet = (TextView) findViewById(R.id.get);
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
