/*
 * Shows a two-button confirmation dialog with no title bar: a title line, a cancel button and a
 * right-hand button whose text and color the caller may set. Constructors only store values, and
 * onCreate reads them when the dialog is first created, so text, color and the landscape flag must
 * be given before show. Each button calls its listener method when a listener is set, then
 * dismisses the dialog.
 */
package com.netease.a14.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.a14.util.CommomUtil;
import com.netease.avg.sdk.NTAvg;

public class MakeSureDialog extends Dialog {
    private TextView mCancel;
    private TextView mOk;
    private TextView mTitleView;
    private Context mContext;
    private Listener mListener;
    private String mTitle;
    /**
     * These are the right button's defaults, kept by the three-argument constructor. mRightColor
     * must be a string that Color.parseColor accepts, or onCreate throws IllegalArgumentException.
     */
    private String mRightText = "删除";
    private String mRightColor = "#FF7CC0";
    /**
     * When true, the dialog takes two fifths of the display width instead of four fifths, for
     * example 432 rather than 864 pixels on a 1080-pixel display.
     */
    private boolean mLand = false;

    public MakeSureDialog(Context context, String title, final Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(CommomUtil.getLayoutResourceId(getContext(), "make_sure_dialog_layout"));
        // As in the other dialog, the context must be an Activity for this cast to succeed.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (mLand) {
            params.width = display.getWidth() * 2 / 5;
        } else {
            params.width = display.getWidth() * 4 / 5;
        }
        getWindow().setAttributes(params);

        mCancel = findViewById(CommomUtil.getIdResourceId(getContext(), "cancel"));
        mOk = findViewById(CommomUtil.getIdResourceId(getContext(), "ok"));
        mOk.setText(mRightText);
        mOk.setTextColor(Color.parseColor(mRightColor));
        mTitleView = findViewById(CommomUtil.getIdResourceId(getContext(), "title"));
        mTitleView.setText(mTitle);
        mTitleView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        // Bold is drawn by stroking the glyph outline over its fill, and only when the SDK-wide
        // flag is on. Under the default FILL style, the 1.2 stroke width set next has no visible
        // effect.
        if (NTAvg.sUseA13Bold) {
            mTitleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        }
        mTitleView.getPaint().setStrokeWidth(1.2f);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                // Cancel and OK both dismiss after their callback, whether or not a listener was
                // given.
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok();
                }
                dismiss();
            }
        });
    }

    /**
     * Stores the title in mTitle, which onCreate applies; once onCreate has found mTitleView, the
     * shown text changes at once as well. It overloads Dialog.setTitle and does not override it, so
     * CharSequence arguments still go to the Dialog version.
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


    public interface Listener {
        public void cancel();

        public void ok();
    }

    public MakeSureDialog(Context context, String title, final Listener listener, String rightText, String rightColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
    }

    /**
     * Same as the five-argument constructor, but also sets the landscape width rule read in
     * onCreate.
     */
    public MakeSureDialog(Context context, String title, final Listener listener, String rightText, String rightColor, boolean land) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
        mLand = land;
    }
}
