/*
 * Shows a two-button prompt with a title and an info line. The constructors only store text,
 * colours and the listener in fields. onCreate then inflates the layout, sizes the window to a
 * fraction of the display width, copies those fields into the views and wires both buttons. Cancel
 * notifies the listener and then dismisses the dialog. Ok only notifies it, so the listener
 * decides whether to close. setTitle works before or after onCreate.
 */
package com.netease.avg.a13.common.bigpic;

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

public class LoginTipsDialog extends Dialog {

    private Context mContext;
    private String mTitle = "提示";
    private String mInfo;
    private TextView mTitleView;
    private TextView mInfoView;
    private TextView mCancel;
    private TextView mOk;
    private Listener mListener;
    private String mRightText = "登录";
    private String mRightColor = "#FF7CC0";
    private boolean mLand = false;
    private boolean mBold = true;

    public interface Listener {
        void cancel();

        void ok();
    }

    public LoginTipsDialog(Context context, String info, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_tips_dialog_layout);
        // The cast requires the Context given to a constructor to be an Activity. Any other
        // Context makes onCreate throw ClassCastException.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is multiplied before dividing to keep integer precision. For a 1080 px wide
        // display, portrait gives 1080*4/5 = 864 px and the landscape branch gives 1080*2/5 = 432
        // px.
        if (mLand) {
            p.width = display.getWidth() * 2 / 5;    //宽度为屏幕宽度的
        } else {
            p.width = display.getWidth() * 4 / 5;    //宽度为屏幕宽度的
        }
        getWindow().setAttributes(p);

        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mOk.setText(mRightText);
        // Color.parseColor throws IllegalArgumentException on an unparseable string, so a
        // rightColor passed to the second constructor must be a colour string such as "#FF7CC0".
        mOk.setTextColor(Color.parseColor(mRightColor));
        // The title view is looked up through butterknife's R class, so the layout must contain a
        // view with that id.
        mTitleView = findViewById(butterknife.R.id.title);
        mInfoView = findViewById(R.id.info);
        mTitleView.setText(mTitle);
        mInfoView.setText(mInfo);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ok does not call dismiss, unlike cancel, so the dialog stays visible until the
                // listener or caller closes it.
                if (mListener != null) {
                    mListener.ok();
                }
            }
        });
    }

    /**
     * Stores the title in mTitle, which onCreate applies; once onCreate has assigned mTitleView,
     * the view is updated at once as well.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * This constructor never sets mInfo, so onCreate passes null to the info view's setText.
     */
    public LoginTipsDialog(Context context, String title, Listener listener, String rightText, String rightColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
    }


}
