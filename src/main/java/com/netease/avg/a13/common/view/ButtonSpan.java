package com.netease.avg.a13.common.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A tappable part of a text (such as "全文" at the end of a folded text) in a colour of its own,
 * without the link underline.
 */
public class ButtonSpan extends ClickableSpan {
    private final View.OnClickListener mOnClickListener;
    private final int mColor;

    /** colorId is a colour resource. */
    public ButtonSpan(Context context, View.OnClickListener onClickListener, int colorId) {
        mOnClickListener = onClickListener;
        mColor = ContextCompat.getColor(context, colorId);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget);
        }
    }
}
