/*
 * Builds a rounded white confirm dialog in code when it is created, filling it from the hooks a
 * subclass supplies: title, message, an optional picture URL and the button texts. The picture is
 * added only when imageUrl is non-empty, and the left button only when cancelText is non-null, so
 * the bottom row holds one or two equal-width buttons. Each button dismisses the dialog first and
 * then calls its onCancelClick or onConfirmClick hook, and both hooks do nothing unless
 * overridden. The window is then made transparent, sized to 80% of the screen width and dimmed
 * behind.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The plain confirm dialog that the actor dialogs are built on: a title, a message, an optional
 * picture, and one or two buttons (the left one cancels, the right one confirms).
 */
abstract class TextConfirmDialog extends Dialog {

    TextConfirmDialog(Context context) {
        super(context);
    }

    protected abstract String title();

    protected abstract String message();

    /** A picture to show above the message, or null. */
    protected String imageUrl() {
        return null;
    }

    /** The left button's text, or null for one button only. */
    protected abstract String cancelText();

    protected abstract String confirmText();

    protected void onCancelClick() {
    }

    protected void onConfirmClick() {
    }

    /**
     * Converts density-independent pixels to whole pixels for the current screen and drops the
     * fraction, so 20 at a density of 2.75 gives 55.
     */
    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can only be requested before
        // any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(12));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        root.setBackground(bg);

        TextView title = new TextView(getContext());
        title.setText(title());
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.getPaint().setFakeBoldText(true);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        String url = imageUrl();
        // TextUtils.isEmpty is true for both null and "", so either one leaves the picture out.
        if (!TextUtils.isEmpty(url)) {
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The picture gets a fixed 180dp-high box at full width, and FIT_CENTER scales it to
            // fit inside that box while keeping its aspect ratio.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(180));
            imageParams.topMargin = dp(12);
            root.addView(image, imageParams);
            // Glide loads the picture asynchronously, so the dialog shows before the picture
            // arrives.
            Glide.with(getContext()).load(url).into(image);
        }

        TextView info = new TextView(getContext());
        info.setText(message());
        info.setTextColor(Color.parseColor("#666666"));
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        info.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        infoParams.topMargin = dp(12);
        root.addView(info, infoParams);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        buttonsParams.topMargin = dp(16);
        root.addView(buttons, buttonsParams);
        // cancelText() is called twice here, so a subclass has to return the same value each time.
        if (cancelText() != null) {
            buttons.addView(button(cancelText(), "#999999", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the hook runs, so a hook that opens another
                    // dialog or screen does so while this one is already closing.
                    dismiss();
                    onCancelClick();
                }
            }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // The confirm button is always added, and added last, so it sits on the right. Width 0
        // with weight 1 makes it share the row equally with the cancel button, or fill the row
        // when it is alone.
        buttons.addView(button(confirmText(), "#FF7CC0", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onConfirmClick();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of root show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Integer arithmetic: on a screen 1080px wide, 1080 * 80 / 100 gives 864px.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels * 80 / 100;
            window.setAttributes(params);
            window.setDimAmount(0.6f);
        }
    }

    /**
     * The colour string goes to Color.parseColor, which throws on a string it cannot parse.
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
