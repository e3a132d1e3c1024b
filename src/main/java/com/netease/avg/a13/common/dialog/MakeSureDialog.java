/*
 * Builds a two-button confirmation box whose title, right-hand button text and color, width and
 * left-button visibility depend on which constructor is called. The constructors only fill fields.
 * onCreate reads them once to size the window against the display, style the buttons and attach
 * click handlers. Each button reports to the optional Listener first and then dismisses, so a
 * listener runs while the dialog is still showing.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class MakeSureDialog extends Dialog {

    private Context mContext;

    private Listener mListener;
    private TextView mOk;
    private TextView mCancel;

    public interface Listener{
        void ok();
        void cancel();
    }

    private String mTitle;
    private TextView mTitleView;

    /**
     * Default right-button label and color, kept by constructors that take no value for them. The
     * color must be a string Color.parseColor accepts, or onCreate throws.
     */
    private String mRightText = "删除";//  删除  确认
    private String mRightColor = "#FF7CC0";
    private boolean mLand = false;


    private boolean mBold = true;
    private boolean mShowLeft = true;

    public MakeSureDialog(Context context, String title, MakeSureDialog.Listener listener){
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
    }


    public MakeSureDialog(Context context, String title, Listener listener,String rightText,String rightColor){
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
    }


    /**
     * The boolean first parameter is never read; it only sets this overload apart, and the dialog
     * it builds hides the cancel button.
     */
    public MakeSureDialog(boolean nouse,Context context, String title, Listener listener,String rightText,String rightColor){
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
        mShowLeft = false;
    }


    public MakeSureDialog(Context context, String title, Listener listener,String rightText,String rightColor,boolean isLand){
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
        mLand = isLand;
    }

    /**
     * Keeps the default right-button color; passing false drops the fake-bold title styling.
     */
    public MakeSureDialog(Context context, String title, Listener listener,String rightText,boolean isBlod){
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mBold = isBlod;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.make_sure_dialog_layout);
        // Casts the stored context, so every constructor needs an Activity here or this throws
        // ClassCastException.
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attribute = getWindow().getAttributes();
        // Landscape takes two fifths of the display width, otherwise four fifths, using integer
        // division. On a 1080-pixel-wide display that is 432 or 864 pixels.
        if(mLand){
            attribute.width = display.getWidth()*2/5;
        }else{
            attribute.width = display.getWidth()*4/5;
        }
        getWindow().setAttributes(attribute);
        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        // Without an ok view the method stops here, leaving the title, colors and both click
        // handlers unset.
        if(mOk == null){
            return;
        }
        mOk.setText(mRightText);
        mOk.setTextColor(Color.parseColor(mRightColor));
        mTitleView = (TextView)findViewById(butterknife.R.id.title);
        mTitleView.setText(mTitle);
        if(!mBold){
            mTitleView.getPaint().setFakeBoldText(false);
        }

        if(!mShowLeft){
            mCancel.setVisibility(View.GONE);
        }

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.cancel();
                }
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.ok();
                }
                dismiss();
            }
        });
    }

    /**
     * Before onCreate only the field is updated, and onCreate applies it to the view. Afterwards
     * the shown title changes at once.
     */
    public void setTitle(String title){
        mTitle = title;
        if(mTitleView != null){
            mTitleView.setText(title);
        }
    }

    @Override
    public void show() {
        super.show();
    }

}
