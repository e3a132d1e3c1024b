/*
 * Shows a two-button confirmation dialog with a title, a cancel button and a confirm button whose
 * label and color the caller may replace. Values from the constructor are kept in fields and
 * applied to the views in onCreate; setTitle also updates the view once it exists. Either button
 * reports to the listener, when one is set, and then dismisses.
 */
package com.netease.a13.view;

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
import android.widget.TextView;

import com.netease.a13.util.CommomUtil;
import com.netease.avg.sdk.NTAvg;

public class MakeSureDialog extends Dialog
{
    private TextView mCancel;
    private TextView mOk;
    private TextView mTitleView;

    private Context mContext;
    private String mTitle;
    private Listener mListener;

    /**
     * Defaults used by the three-argument constructor; the color string must be one
     * Color.parseColor accepts, or onCreate throws.
     */
    private String mRightText = "删除";
    private String mRightColor = "#FF7CC0";
    /**
     * When true the dialog takes two fifths of the display width instead of four fifths, e.g. 1920
     * px gives 768 px rather than 1536 px.
     */
    private boolean mLand = false;

    public MakeSureDialog(Context context, String title, Listener listener)
    {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(CommomUtil.getLayoutResourceId(getContext(), "make_sure_dialog_layout"));
        // The context must be an Activity for this cast to succeed.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        if (mLand)
        {
            p.width = display.getWidth() * 2 / 5;
        }
        else
        {
            p.width = display.getWidth() * 4 / 5;
        }
        getWindow().setAttributes(p);
        mCancel = (TextView) findViewById(CommomUtil.getIdResourceId(getContext(), "cancel"));
        mOk = (TextView) findViewById(CommomUtil.getIdResourceId(getContext(), "ok"));
        mOk.setText(mRightText);
        mOk.setTextColor(Color.parseColor(mRightColor));
        mTitleView = (TextView) findViewById(CommomUtil.getIdResourceId(getContext(), "title"));
        mTitleView.setText(mTitle);
        mTitleView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        // The stroke width set below only thickens the title when this flag has switched the paint
        // to fill-and-stroke; with the default fill style it has no visible effect.
        if (NTAvg.sUseA13Bold)
        {
            mTitleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        }
        mTitleView.getPaint().setStrokeWidth(1.2f);
        mCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                {
                    mListener.cancel();
                }
                // The dialog closes even when no listener was supplied.
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                {
                    mListener.ok();
                }
                dismiss();
            }
        });
    }

    /**
     * mTitleView is assigned in onCreate. Before the dialog has been shown, the title is stored and
     * applied there.
     */
    public void setTitle(String title)
    {
        mTitle = title;
        if (mTitleView != null)
        {
            mTitleView.setText(title);
        }
    }

    public interface Listener
    {
        public void ok();
        
        public void cancel();
    }

    @Override
    public void show()
    {

        super.show();

    }

    /**
     * Lets the caller replace the confirm button's label and color; the dialog keeps the portrait
     * width.
     */
    public MakeSureDialog(Context context, String title, Listener listener, String rightText, String rightColor)
    {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mTitle = title;
        this.mRightText = rightText;
        this.mRightColor = rightColor;
    }

    /**
     * As above, plus the flag that selects the narrower landscape width.
     */
    public MakeSureDialog(Context context, String title, Listener listener, String rightText, String rightColor, boolean land)
    {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mTitle = title;
        this.mRightText = rightText;
        this.mRightColor = rightColor;
        this.mLand = land;
    }
}
