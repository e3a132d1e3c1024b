/*
 * Lets the user pick a birthday, starting from the date in the given user info and capped at
 * today, and passes the chosen date as a long to PickerListener. onCreate builds the views and
 * wires the buttons. show initialises the picker afterwards, so it reflects the stored birthday
 * each time the dialog opens. Cancel just dismisses; OK calls pick with the value from
 * CommonUtil.dateToLong and then dismisses.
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
import android.widget.DatePicker;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.util.CommonUtil;

import java.util.Calendar;

public class A13DatePickerDialog extends Dialog {
    private PickerListener mListener;
    private Context mContext;
    private UserInfoBean.DataBean mUserInfoBean;

    private DatePicker mDatePicker;
    private TextView mCancel;
    private TextView mOk;

    public A13DatePickerDialog(Context context, UserInfoBean.DataBean userInfoBean, PickerListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mUserInfoBean = userInfoBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker_layout);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(layoutParams);
        mDatePicker = findViewById(R.id.date_picker);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the conversion or the listener is swallowed. Because dismiss
                // follows pick inside the try, a failure leaves the dialog open.
                try {
                    if (mListener != null) {
                        mListener.pick(getTimeFromDatePiker());
                    }
                    dismiss();
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void show() {
        try {
            // super.show must come first: on the first show it runs onCreate, which looks up
            // mDatePicker before init uses it.
            super.show();
            Calendar calendar = Calendar.getInstance();
            // The birthday is read as epoch milliseconds. A null user info bean throws here, the
            // exception is swallowed, and the picker keeps its layout default.
            calendar.setTimeInMillis(mUserInfoBean.getBirthday());
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which is the form DatePicker.init expects.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // No change listener is set, so the picker value is only read when OK is pressed.
            mDatePicker.init(year, month, day, null);
            // Stops the user from choosing a date after the current moment.
            mDatePicker.setMaxDate(System.currentTimeMillis());
        } catch (Exception e) {

        }
    }

    private long getTimeFromDatePiker() {
        int year = mDatePicker.getYear();
        // Converts the zero-based month back to calendar form; e.g. January 5 of 1995 becomes
        // "1995-1-5", with no zero padding.
        int month = mDatePicker.getMonth() + 1;
        int day = mDatePicker.getDayOfMonth();
        StringBuilder builder = new StringBuilder();
        builder.append(year).append("-").append(month).append("-").append(day);
        long time = CommonUtil.dateToLong(builder.toString());
        return time;
    }

    public interface PickerListener {
        void pick(long time);
    }
}
