/*
 * Shows an OK/Cancel dialog at four fifths of the screen width. It carries either a caller-given
 * message and button labels or, by default, a prompt asking whether to move local saves to the
 * current account. The constructors store the texts and callback, and onCreate applies them. Each
 * button dismisses the dialog before calling ClickListener, if one was set.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.util.TextInfoUtil;

public class CommonLineDialog extends Dialog{

    private Context mContext;
    private TextView mCancel;
    private TextView mOk;
    private TextView mInfo;
    private ClickListener mClickListener;
    private String mInfoText;
    private String mOkText;
    private String mCancelText;

    public CommonLineDialog(Context context, ClickListener clickListener, String info, String okButton, String cancelButton) {
        super(context);
        mContext = context;
        mClickListener = clickListener;
        mInfoText = info;
        mOkText = okButton;
        mCancelText = cancelButton;
    }

    /**
     * With no message stored, onCreate falls back to the save-migration prompt and keeps the
     * layout's button labels.
     */
    public CommonLineDialog(Context context, ClickListener clickListener) {
        super(context);
        mContext = context;
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.common_line_dialog_layout);
        // Requires an Activity context; for example, a 720-pixel display gives a 576-pixel dialog.
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth() * 4/5;
        getWindow().setAttributes(lp);
        mCancel = (TextView)findViewById(R.id.cancel);
        mOk = (TextView)findViewById(R.id.ok);
        mInfo = (TextView)findViewById(R.id.info);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mClickListener != null){
                    mClickListener.cancel();
                }
            }
        });
        // The custom labels are applied only when a message was given, and then exactly as passed,
        // so a null label leaves its button blank.
        if(TextUtils.isEmpty(mInfoText)) {
            StringBuilder infoText = new StringBuilder();
            infoText.append("本次更新涉及存档优化，\n是否将您的本地存档迁移至当前账号");
            // Appends the login state: "not logged in" when logged out, the user name when logged
            // in with a non-empty name, and nothing when logged in without one.
            if (!UserInfo.isIsLogin()) {
                infoText.append("（当前状态：未登录）");
            } else if (UserInfo.isIsLogin() && !TextUtils.isEmpty(TextInfoUtil.getAppUserName())) {
                infoText.append("（当前状态：");
                infoText.append(TextInfoUtil.getAppUserName());
                infoText.append("）");
            }
            infoText.append("下？");
            mInfo.setText(infoText);
        }else{
            mInfo.setText(mInfoText);
            mOk.setText(mOkText);
            mCancel.setText(mCancelText);
        }
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mClickListener != null){
                    mClickListener.ok();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Button callbacks, called after the dialog has been dismissed.
     */
    public interface ClickListener {
        public void ok();
        public void cancel();
    }
}
