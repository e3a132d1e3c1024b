/*
 * Blocks a recharge attempt with an explanation chosen by type, and tells the caller when the user
 * acknowledges it. The back key and outside touches cannot close the dialog. The OK button
 * dismisses it and then calls result(0), and it is the only way out for the user.
 */
package com.netease.avg.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.util.CommonUtil;

public class ForbidChargeInfoDialog extends Dialog {

    private TextView mTitle;
    private TextView mOk;
    private TextView mInfo;

    /**
     * 0, 1 and 2 pick specific limit messages; any other value shows the restricted-hours message.
     */
    private int mType;
    private String mInfoString;

    private Listener mListener;


    public ForbidChargeInfoDialog(Context context,int type,String s, Listener listener) {
        super(context);
        mType = type;
        mListener = listener;
        mInfoString = s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forbid_charge_info_dialog);
        mOk = (TextView) findViewById(R.id.ok);
        mInfo = (TextView) findViewById(R.id.info);
        mTitle = findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if(mType == 0){
            mInfo.setText("根据易次元健康系统限制，您是0-7岁用户，无法向您提供付费服务，感谢您的理解");
        }else if(mType == 1){
            mInfo.setText("根据易次元健康系统限制，您本次充值额已超出您当前年龄的充值额要求，请更换充值金额");
        }else if(mType == 2){
            mInfo.setText("根据易次元健康系统限制，您本次充值金额+本月累计充值已达到该年龄月充值金额上限，请更换充值金额后重新尝试");
        }else {
            mInfo.setText("根据易次元健康系统，当前时段为未成年人限制时段，您暂时无法进行操作");
        }
        // A non-empty caller string overrides whichever built-in message the type chose; null or
        // empty keeps the built-in one.
        if(!TextUtils.isEmpty(mInfoString)){
            mInfo.setText(mInfoString);
        }
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    // The argument is always 0 here, since this dialog has a single button.
                    mListener.result(0);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void result(int who);
    }
}
