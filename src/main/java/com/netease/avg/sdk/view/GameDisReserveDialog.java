/*
 * A generic two-button confirmation dialog whose message, button labels, colors and optional title
 * are chosen by an integer type when it is created. The four-argument constructor supplies the
 * message and the type. The two-argument one leaves the type at 0, which matches no branch, so the
 * layout's own texts stay. Either button dismisses the dialog first and then calls ClickListener,
 * and the window is sized to four fifths of the display width.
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
import com.netease.avg.sdk.util.CommonUtil;

public class GameDisReserveDialog extends Dialog {

    private TextView mTitle;
    private TextView mCancel;
    private TextView mOk;
    private ClickListener mClickListener;
    private Context mContext;

    private TextView mInfo;

    /**
     * Leaves mInfoString null and mType 0, so onCreate applies no type-specific text.
     */
    public GameDisReserveDialog(Context context, ClickListener clickListener) {
        super(context);
        mContext = context;
        mClickListener = clickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public GameDisReserveDialog(Context context, ClickListener clickListener,String s, int type) {
        super(context);
        mContext = context;
        mClickListener = clickListener;
        this.mInfoString = s;
        this.mType = type;
    }
    private String mInfoString;
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.game_dis_reserve_dialog_layout);
        // The context must be an Activity, or this cast throws ClassCastException; the Activity's
        // display supplies the width used below.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080-pixel display gives 1080 * 4
        // / 5 = 864, whereas computing 4 / 5 first would yield 0.
        params.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(params);

        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mInfo = (TextView) findViewById(R.id.info);
        mTitle = (TextView) findViewById(R.id.title_tips);
        CommonUtil.boldText(mTitle);
        // Types 1, 2, 3, 4, 15, 104, 105 and 106 are recognized; any other value skips every
        // branch and leaves the layout's texts and colors as they are.
        if(mType == 1){
            mInfo.setText(mInfoString);
            mCancel.setText("取消");
            mCancel.setTextColor(Color.parseColor("#999999"));
            mOk.setText("删除");
            mOk.setTextColor(Color.parseColor("#FF7CC0"));
        }else if(mType == 2){
            mInfo.setText(mInfoString);
            mCancel.setText("知道了");
            mCancel.setTextColor(Color.parseColor("#999999"));
            mOk.setText("取消收藏");
            mOk.setTextColor(Color.parseColor("#FF7CC0"));
            // Only types 2, 3, 15 and 106 force the title visible; the rest keep the visibility
            // set in the layout.
            mTitle.setVisibility(View.VISIBLE);
        }else if(mType == 3){
            mInfo.setText(mInfoString);
            mCancel.setText("知道了");
            mCancel.setTextColor(Color.parseColor("#999999"));
            mOk.setText("删除");
            mOk.setTextColor(Color.parseColor("#FF7CC0"));
            mTitle.setVisibility(View.VISIBLE);
        }else if(mType == 4){
            mInfo.setText(mInfoString);
            mCancel.setText("取消");
            mCancel.setTextColor(Color.parseColor("#999999"));
            mOk.setText("确定");
            mOk.setTextColor(Color.parseColor("#FF7CC0"));
        }else if(mType == 15){
            mInfo.setText(mInfoString);
            mCancel.setText("确认离开");
            mCancel.setTextColor(Color.parseColor("#999999"));
            mOk.setText("留下");
            mOk.setTextColor(Color.parseColor("#FF7CC0"));
            mTitle.setText("确认要离开收银台？");
            mTitle.setVisibility(View.VISIBLE);
        }else if (mType == 104) {
            mInfo.setText(mInfoString);
            mCancel.setText("退出");
            mCancel.setTextColor(Color.parseColor("#999999"));
            mOk.setText("取消");
            mOk.setTextColor(Color.parseColor("#FF7CC0"));
        }else if (mType == 105) {
            mInfo.setText(mInfoString);
            mCancel.setText("确认");
            mCancel.setTextColor(Color.parseColor("#999999"));
            mOk.setText("取消");
            mOk.setTextColor(Color.parseColor("#FF7CC0"));
        }else if (mType == 106) {
            mInfo.setText(mInfoString);
            // Only type 106 recolors the message text, using the same gray as the cancel button.
            mInfo.setTextColor(Color.parseColor("#999999"));
            mOk.setText("确认删除");
            mOk.setTextColor(Color.parseColor("#FF7CC0"));
            mCancel.setText("取消");
            mCancel.setTextColor(Color.parseColor("#999999"));
            mTitle.setText("删除话题");
            mTitle.setVisibility(View.VISIBLE);
        }
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing before the callback means the listener runs with this dialog already
                // closed, so it can open another dialog or finish the Activity.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.cancel();
                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                if (mClickListener != null) {
                    mClickListener.ok();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public interface ClickListener {
        void cancel();

        void ok();
    }
}
