/*
 * Shows a two-button notice whose title and button texts are chosen by a type code of 1 to 4, with
 * an optional message. Both buttons call the matching Listener method and then dismiss. Every
 * dismiss posts a LoginFailEvent(-1, "") on the default EventBus, and back presses and outside
 * touches cannot close the dialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.event.LoginFailEvent;

import org.greenrobot.eventbus.EventBus;

public class DeleteAccountDialog extends Dialog {
    private Context mContext;
    private TextView mTitle;
    private TextView mInfo;
    private TextView mOk;
    private TextView mCancel;
    private int mType;
    private Listener mListener;
    private String mInfoString;

    /**
     * Posts the event on every dismissal, whichever button closed the dialog and whether it closed
     * by a button or from code.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().post(new LoginFailEvent(-1, ""));
    }

    public interface Listener {
        void ok();

        void cancel();
    }

    /**
     * Only stores the arguments; the views are built and filled in onCreate.
     */
    public DeleteAccountDialog(Context context, int type, String infoString,
                               Listener listener) {
        super(context);
        mContext = context;
        mType = type;
        mListener = listener;
        mInfoString = infoString;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.deleta_account_dialog_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mInfo = (TextView) findViewById(R.id.info);
        mTitle = (TextView) findViewById(butterknife.R.id.title);
        CommonUtil.boldText(mTitle);
        mOk = (TextView) findViewById(R.id.ok);
        mCancel = (TextView) findViewById(R.id.cancel);

        // An empty or null message keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(mInfoString)) {
            mInfo.setText(mInfoString);

        }
        // Type 1 is a deletion failure with confirm only; type 2 is a new-deletion notice with
        // confirm and close; type 3 is the same with confirm only; type 4 is a login failure with
        // the account-cancel text and close. Any other value keeps the layout texts and both
        // buttons.
        switch (mType) {
            case 1:
                mTitle.setText(getContext().getString(R.string.delete_account_fail));
                mOk.setText(getContext().getString(R.string.confirm));
                mCancel.setVisibility(View.GONE);
                break;
            case 2:
                mTitle.setText(getContext().getString(R.string.delete_account_new));
                mOk.setText(getContext().getString(R.string.confirm));
                mCancel.setText(getContext().getString(R.string.close));
                break;
            case 3:
                mTitle.setText(getContext().getString(R.string.delete_account_new));
                mOk.setText(getContext().getString(R.string.confirm));
                mCancel.setVisibility(View.GONE);
                break;
            case 4:
                mTitle.setText(getContext().getString(R.string.login_fail));
                mOk.setText(getContext().getString(R.string.cancel_account_fail));
                mCancel.setText(getContext().getString(R.string.close));
                break;
        }

        // The listener runs before dismiss, so its callback comes before the LoginFailEvent is
        // posted.
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok();
                }
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();

            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
