/*
 * Shows a confirmation prompt with a title, a cancel button and a configurable action button. The
 * four constructors differ only in which fields they fill: button text, button colour, landscape
 * width or title boldness. onCreate reads those fields after inflating the layout and sizing the
 * window. Cancel notifies the listener and dismisses the dialog, while ok only notifies it.
 * setTitle updates the view directly once onCreate has assigned it.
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

public class MakeSureDialog2 extends Dialog {

    private Context mContext;
    private String mTitle;
    private TextView mTitleView;
    private TextView mCancel;
    private TextView mOk;
    private Listener mListener;
    private String mRightText = "删除";
    private String mRightColor = "#FF7CC0";
    private boolean mLand = false;
    private boolean mBold = true;

    public interface Listener {
        void cancel();

        void ok();
    }

    public MakeSureDialog2(Context context, String title, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.make_sure_dialog_2);
        // Every constructor must receive an Activity as the Context, because this cast otherwise
        // throws ClassCastException.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Only the constructor taking land can make this branch run. For a 1920 px wide display,
        // landscape gives 1920*2/5 = 768 px, against 1536 px for the four-fifths width.
        if (mLand) {
            p.width = display.getWidth() * 2 / 5;    //宽度为屏幕宽度的
        } else {
            p.width = display.getWidth() * 4 / 5;    //宽度为屏幕宽度的
        }
        getWindow().setAttributes(p);

        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mOk.setText(mRightText);
        // A rightColor that Color.parseColor cannot parse makes onCreate throw
        // IllegalArgumentException.
        mOk.setTextColor(Color.parseColor(mRightColor));
        mTitleView = findViewById(butterknife.R.id.title);
        mTitleView.setText(mTitle);
        // Fake bold is switched off only when a constructor stored false. Otherwise the title
        // keeps whatever paint the layout gives it.
        if (!mBold) {
            mTitleView.getPaint().setFakeBoldText(false);
        }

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
                // The dialog is not dismissed here, so whoever handles ok must close it if needed.
                if (mListener != null) {
                    mListener.ok();
                }
            }
        });
    }

    /**
     * Before onCreate has assigned mTitleView, only mTitle is stored and onCreate applies it.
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

    public MakeSureDialog2(Context context, String title, Listener listener, String rightText, String rightColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
    }

    public MakeSureDialog2(Context context, String title, Listener listener, String rightText, String rightColor, boolean land) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
        mLand = land;
    }

    /**
     * This constructor keeps the default button colour "#FF7CC0", because it stores only the text
     * and the bold flag.
     */
    public MakeSureDialog2(Context context, String title, Listener listener, String rightText, boolean bold) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mBold = bold;
    }
}
