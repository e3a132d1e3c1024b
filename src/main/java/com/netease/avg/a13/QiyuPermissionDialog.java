/*
 * Builds a permission-reason dialog entirely in code, with no layout file: a centred title, the
 * caller's text, and a row of two equal-width buttons. The left button calls ClickListener.cancel
 * and the right one calls ok; each first dismisses the dialog and then calls the listener. Because
 * the dialog is not cancelable, the back key and taps outside do nothing, so the user leaves it
 * only through one of the two buttons.
 */
package com.netease.avg.a13;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Says why a permission is asked for before the system asks (the customer service chat's
 * microphone, camera and storage): the reason, and a button to go on (ok) or not (cancel).
 */
public class QiyuPermissionDialog extends Dialog {

    /**
     * Exactly one of these runs for each button tap. It runs after dismiss(), so it may open the
     * system permission request or another dialog without this one still on screen.
     */
    public interface ClickListener {
        void ok();

        void cancel();
    }

    private final ClickListener mListener;
    private final String mText;

    /**
     * listener may be null, in which case both buttons only dismiss; a null text is shown as an
     * empty line.
     */
    public QiyuPermissionDialog(Context context, ClickListener listener, String text) {
        super(context);
        mListener = listener;
        mText = text;
    }

    /**
     * Converts dp to pixels with the screen density and truncates toward zero; at density 2.75,
     * dp(12) is 33.0 -> 33 and dp(3) is 8.25 -> 8.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView further down, because Android rejects window features
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));
        // The white rounded card is drawn here; the window background is made transparent below so
        // that the corners show.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        root.setBackground(bg);

        TextView title = new TextView(getContext());
        title.setText("权限申请说明");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.getPaint().setFakeBoldText(true);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView info = new TextView(getContext());
        info.setText(mText == null ? "" : mText);
        info.setTextColor(Color.parseColor("#666666"));
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Adds dp(3) pixels of extra spacing to each line, while the multiplier 1 keeps the font's
        // natural line height.
        info.setLineSpacing(dp(3), 1f);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        infoParams.topMargin = dp(12);
        root.addView(info, infoParams);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The button row is a fixed 40dp high, and each button fills that height.
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        buttonsParams.topMargin = dp(18);
        root.addView(buttons, buttonsParams);
        // A width of 0 with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(button("不同意", "#999999", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.cancel();
                }
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        buttons.addView(button("同意", "#FF7CC0", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.ok();
                }
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog is 80% of the screen width; multiplying before dividing keeps integer
            // precision, e.g. 1080 * 80 / 100 = 864, whereas 80 / 100 alone would be 0.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels * 80 / 100;
            window.setAttributes(params);
            // Darkens whatever is behind the dialog to 60%.
            window.setDimAmount(0.6f);
        }
    }

    /**
     * Returns a borderless text button; Color.parseColor throws IllegalArgumentException for a
     * colour string it cannot parse.
     */
    private TextView button(String text, String color, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(listener);
        return view;
    }
}
