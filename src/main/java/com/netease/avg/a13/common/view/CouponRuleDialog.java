/*
 * Builds its whole layout in code in onCreate: a white rounded vertical panel holding a centred
 * bold title, the rule text in a scrollable text view, and a pink rounded button whose click
 * dismisses the dialog. After setting the content, it makes the window background transparent so
 * only the rounded panel shows, sizes the window to 80% of the screen width and dims what lies
 * behind it. The rule is passed to the constructor and read only when the dialog is first created.
 */
package com.netease.avg.a13.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the rules of a coupon (the text the server gives with it) under a title, with a button
 * that closes the dialog.
 */
public class CouponRuleDialog extends Dialog {
    private final String mRule;

    public CouponRuleDialog(Context context, String rule) {
        super(context);
        mRule = rule;
    }

    /**
     * Converts dp to pixels for the current screen, truncating: at density 3, 20 dp becomes 60 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window title; this must happen before setContentView, which is called later in
        // this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        root.setBackground(bg);

        TextView title = new TextView(getContext());
        title.setText("使用规则");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.getPaint().setFakeBoldText(true);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView info = new TextView(getContext());
        // A null or empty rule shows an empty body.
        info.setText(TextUtils.isEmpty(mRule) ? "" : mRule);
        info.setTextColor(Color.parseColor("#666666"));
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        info.setLineSpacing(dp(4), 1f);
        info.setMaxHeight(dp(320));
        // A long rule is capped at 320 dp tall and scrolls inside its text view through the
        // movement method, so the button stays on screen.
        info.setMovementMethod(new ScrollingMovementMethod());
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        infoParams.topMargin = dp(14);
        root.addView(info, infoParams);

        TextView ok = new TextView(getContext());
        ok.setText("我知道了");
        ok.setTextColor(Color.WHITE);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ok.setGravity(Gravity.CENTER);
        GradientDrawable okBg = new GradientDrawable();
        okBg.setColor(Color.parseColor("#FF7CC0"));
        okBg.setCornerRadius(dp(20));
        ok.setBackground(okBg);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        okParams.topMargin = dp(18);
        root.addView(ok, okParams);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the panel's rounded corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: a 1080 px wide screen gives an 864 px wide dialog.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels * 80 / 100;
            window.setAttributes(params);
            // Darkens the screen behind the dialog with a dim amount of 0.6, on a scale where 0 is
            // no dimming and 1 is opaque.
            window.setDimAmount(0.6f);
        }
    }
}
