package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for DateTimePicker's CardDatePickerDialog (com.loper7, not served): a bottom card
 * with a title and wheels for year, month, day, hour and minute, kept between the minimum and
 * maximum time. The choose button hands the picked time (milliseconds, seconds zeroed) to the
 * onChoose callback and closes the card; "back to now" (showBackNow) jumps to the current time.
 */
public class CardDatePickerDialog extends Dialog {

    private final Builder builder;
    private final Calendar picked = Calendar.getInstance();
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent(builder.context));
        // A plain Dialog pinned to the bottom of its window stands in here for the library's
        // bottom-sheet card, so there is no dragging the card down to close it.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        long start = builder.defaultTime > 0 ? builder.defaultTime : System.currentTimeMillis();
        setTime(start);
    }

    private int dp(float v) {
        return Math.round(v * getContext().getResources().getDisplayMetrics().density);
    }

    private View buildContent(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(builder.backGroundModel == 2 ? 0xFFFFFFFF : 0xFFF7F7F7);
        float r = dp(builder.backGroundModel == 0 ? 12 : 16);
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        card.setBackground(bg);

        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(16);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        card.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = wheel(context, wheels);
        monthPicker = wheel(context, wheels);
        dayPicker = wheel(context, wheels);
        hourPicker = wheel(context, wheels);
        minutePicker = wheel(context, wheels);
        LinearLayout.LayoutParams wheelsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelsParams.topMargin = dp(12);
        card.addView(wheels, wheelsParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        if (builder.showBackNow) {
            TextView now = button(context, "回到当前", 0xFF666666);
            now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTime(System.currentTimeMillis());
                }
            });
            buttons.addView(now, new LinearLayout.LayoutParams(0, dp(44), 1f));
        }
        TextView cancel = button(context, builder.cancelText, 0xFF666666);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onCancel != null) {
                    builder.onCancel.invoke(null);
                }
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1f));
        TextView choose = button(context, builder.chooseText, builder.themeColor);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long millis = getPickedMillis();
                if (builder.onChoose != null) {
                    builder.onChoose.invoke(millis);
                }
                dismiss();
            }
        });
        buttons.addView(choose, new LinearLayout.LayoutParams(0, dp(44), 1f));
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = dp(12);
        card.addView(buttons, buttonsParams);
        return card;
    }

    private NumberPicker wheel(Context context, LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                readWheels();
                clampAndShow();
            }
        });
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Moves the wheels to the given time (kept within the limits).
     */
    public void setTime(long millis) {
        picked.setTimeInMillis(millis);
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        clampAndShow();
    }

    public long getPickedMillis() {
        return picked.getTimeInMillis();
    }

    private void readWheels() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue() - 1;
        Calendar probe = Calendar.getInstance();
        probe.clear();
        probe.set(year, month, 1);
        int day = Math.min(dayPicker.getValue(), probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        picked.set(year, month, day, hourPicker.getValue(), minutePicker.getValue(), 0);
        picked.set(Calendar.MILLISECOND, 0);
    }

    private void clampAndShow() {
        long t = picked.getTimeInMillis();
        if (builder.minTime > 0 && t < floorMinute(builder.minTime)) {
            picked.setTimeInMillis(floorMinute(builder.minTime));
        } else if (builder.maxTime > 0 && t > floorMinute(builder.maxTime)) {
            picked.setTimeInMillis(floorMinute(builder.maxTime));
        }
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(builder.minTime > 0 ? builder.minTime : 0);
        Calendar max = Calendar.getInstance();
        if (builder.maxTime > 0) {
            max.setTimeInMillis(builder.maxTime);
        } else {
            max.set(Calendar.YEAR, picked.get(Calendar.YEAR) + 100);
        }
        int year = picked.get(Calendar.YEAR);
        int month = picked.get(Calendar.MONTH) + 1;
        int day = picked.get(Calendar.DAY_OF_MONTH);
        int hour = picked.get(Calendar.HOUR_OF_DAY);
        boolean minYear = builder.minTime > 0 && year == min.get(Calendar.YEAR);
        boolean maxYear = year == max.get(Calendar.YEAR);
        boolean minMonth = minYear && month == min.get(Calendar.MONTH) + 1;
        boolean maxMonth = maxYear && month == max.get(Calendar.MONTH) + 1;
        boolean minDay = minMonth && day == min.get(Calendar.DAY_OF_MONTH);
        boolean maxDay = maxMonth && day == max.get(Calendar.DAY_OF_MONTH);
        boolean minHour = minDay && hour == min.get(Calendar.HOUR_OF_DAY);
        boolean maxHour = maxDay && hour == max.get(Calendar.HOUR_OF_DAY);

        setRange(yearPicker, builder.minTime > 0 ? min.get(Calendar.YEAR) : year - 100, max.get(Calendar.YEAR), year, "年");
        setRange(monthPicker, minYear ? min.get(Calendar.MONTH) + 1 : 1, maxYear ? max.get(Calendar.MONTH) + 1 : 12, month, "月");
        setRange(dayPicker, minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1,
                maxMonth ? max.get(Calendar.DAY_OF_MONTH) : picked.getActualMaximum(Calendar.DAY_OF_MONTH), day, "日");
        setRange(hourPicker, minDay ? min.get(Calendar.HOUR_OF_DAY) : 0, maxDay ? max.get(Calendar.HOUR_OF_DAY) : 23, hour, "时");
        setRange(minutePicker, minHour ? min.get(Calendar.MINUTE) : 0, maxHour ? max.get(Calendar.MINUTE) : 59,
                picked.get(Calendar.MINUTE), "分");
    }

    private static long floorMinute(long millis) {
        return millis - millis % 60000L;
    }

    private static void setRange(NumberPicker picker, int min, int max, int value, String unit) {
        if (max < min) {
            max = min;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        List<String> labels = new ArrayList<>();
        for (int v = min; v <= max; v++) {
            labels.add((v < 10 ? "0" + v : String.valueOf(v)) + unit);
        }
        picker.setDisplayedValues(labels.toArray(new String[0]));
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(false);
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private long defaultTime;
        private long minTime;
        private long maxTime;
        private int themeColor = 0xFF0A84FF;
        private int backGroundModel = 0;
        private boolean showBackNow = true;
        private String chooseText = "确定";
        private String cancelText = "取消";
        private Function1<? super Long, Unit> onChoose;
        private Function1<? super Long, Unit> onCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title == null ? "" : title;
            return this;
        }

        public Builder setDefaultTime(long millis) {
            this.defaultTime = millis;
            return this;
        }

        public Builder setMinTime(long millis) {
            this.minTime = millis;
            return this;
        }

        public Builder setMaxTime(long millis) {
            this.maxTime = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /**
         * Look of the card: 0 rounded grey, 1 square grey, 2 white.
         */
        public Builder setBackGroundModel(int model) {
            this.backGroundModel = model;
            return this;
        }

        public Builder showBackNow(boolean show) {
            this.showBackNow = show;
            return this;
        }

        public Builder setOnChoose(String text, Function1<? super Long, Unit> listener) {
            if (text != null) {
                this.chooseText = text;
            }
            this.onChoose = listener;
            return this;
        }

        public Builder setOnCancel(String text, Function1<? super Long, Unit> listener) {
            if (text != null) {
                this.cancelText = text;
            }
            this.onCancel = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
