/*
 * Shows a dialog of three gender rows, marks the user's current gender and reports each row tap to
 * a PickerListener. The radio buttons are display only; the row layouts change the selection and
 * fire the callback.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.UserInfoBean;

public class GenderPickerDialog extends Dialog {

    private Context mContext;

    private PickerListener mListener;

    private RadioButton mBoy;

    private RadioButton mGirl;

    private RadioButton mUnKnown;

    private RelativeLayout mBoyLayout;

    private RelativeLayout mGirlLayout;

    private RelativeLayout mUnKnownLayout;

    private UserInfoBean.DataBean mUserInfoBean;

    /**
     * Receives the chosen code: 1 for the first row, 2 for the second and -1 for the unknown row.
     */
    public interface PickerListener {
        void pick(int gender);
    }

    public GenderPickerDialog(Context context, UserInfoBean.DataBean userInfoBean, PickerListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mUserInfoBean = userInfoBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gender_picker_layout);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 1080 px wide screen gives a 648 px wide dialog.
        p.width = display.getWidth() * 3 / 5; //宽度设置为屏幕的3/5
        getWindow().setAttributes(p);     //设置生效

        mBoy = (RadioButton) findViewById(R.id.boy);
        mGirl = (RadioButton) findViewById(R.id.girl);
        mUnKnown = (RadioButton) findViewById(R.id.unknown);

        // The buttons can't be tapped directly, so the check only changes through the row
        // listeners below, which also call the listener.
        mBoy.setClickable(false);
        mGirl.setClickable(false);
        mUnKnown.setClickable(false);

        mBoy.setChecked(false);
        mGirl.setChecked(false);
        mUnKnown.setChecked(false);

        // With no user info, nothing is checked and the row listeners are never attached, so taps
        // on the rows do nothing.
        if (mUserInfoBean == null) return;

        // Gender 1 and 2 check their own button; any other value, such as 0, checks unknown.
        if (mUserInfoBean.getGender() == 1) {
            mBoy.setChecked(true);
        } else if (mUserInfoBean.getGender() == 2) {
            mGirl.setChecked(true);
        } else {
            mUnKnown.setChecked(true);
        }

        mBoyLayout = (RelativeLayout) findViewById(R.id.boy_layout);
        mGirlLayout = (RelativeLayout) findViewById(R.id.girl_layout);
        mUnKnownLayout = (RelativeLayout) findViewById(R.id.unknown_layout);

        mBoyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBoy.setChecked(true);
                mGirl.setChecked(false);
                mUnKnown.setChecked(false);
                if (mListener != null) {
                    mListener.pick(1);
                }
            }
        });

        mGirlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBoy.setChecked(false);
                mGirl.setChecked(true);
                mUnKnown.setChecked(false);
                mListener.pick(2);
            }
        });

        mUnKnownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBoy.setChecked(false);
                mGirl.setChecked(false);
                mUnKnown.setChecked(true);
                mListener.pick(-1);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Re-applies the check from mUserInfoBean on each show. pick does not change that bean, so
        // the shown choice comes from whatever the caller has stored in it.
        if (mUserInfoBean == null) return;
        if (mUserInfoBean.getGender() == 1) {
            mBoy.setChecked(true);
        } else if (mUserInfoBean.getGender() == 2) {
            mGirl.setChecked(true);
        } else {
            mUnKnown.setChecked(true);
        }
    }
}
