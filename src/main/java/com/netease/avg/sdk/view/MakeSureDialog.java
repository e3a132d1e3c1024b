/*
 * Asks the user to confirm an action, with a title, a cancel button and a right-hand button whose
 * text and colour the caller may set. onCreate sizes the window to a fraction of the screen width
 * and fills in the views. It wires each button to call the matching Listener method, if one is
 * set, and then dismiss the dialog. The context must be an Activity, because onCreate casts it to
 * read the display.
 */
package com.netease.avg.sdk.view;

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

import com.netease.avg.sdk.R;

public class MakeSureDialog extends Dialog {

    private Context mContext;
    private Listener mListener;
    private TextView mTitleView;
    private String mTitle;
    private TextView mCancel;
    private TextView mOk;
    /**
     * These are the defaults for the three-argument constructor; the longer constructors replace
     * them.
     */
    private String mRightText = "删除";
    private String mRightColor = "#FF7CC0";
    /**
     * Chooses the width fraction in onCreate: two fifths when true, four fifths otherwise.
     */
    private boolean mLand = false;



    public MakeSureDialog(Context context, String title, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
    }

    public MakeSureDialog(Context context, String title, Listener listener, String rightText, String rightColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
    }

    public MakeSureDialog(Context context, String title, Listener listener, String rightText, String rightColor,boolean land) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
        mLand = land;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.make_sure_dialog_layout);

        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if(mLand){
            // A display 1920 pixels wide gives 768 pixels here and 1536 in the other branch.
            layoutParams.width = display.getWidth() * 2 / 5;
        }else{
            layoutParams.width = display.getWidth() * 4 / 5;
        }

        getWindow().setAttributes(layoutParams);

        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mOk.setText(mRightText);
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so rightColor
        // must be written in a colour form it accepts, like the default.
        mOk.setTextColor(Color.parseColor(mRightColor));

        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setText(mTitle);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The listener is called first, and the dialog closes whether or not a
                    // listener was set.
                    mListener.cancel();
                }
                MakeSureDialog.this.dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.ok();
                }
                MakeSureDialog.this.dismiss();
            }
        });
    }

    /**
     * Stores the title in mTitle, which onCreate applies; once onCreate has bound mTitleView, the
     * shown text changes at once as well.
     */
    public void setTitle(String title) {
        mTitle = title;
        if(mTitleView != null) {
            mTitleView.setText(title);
        }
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
