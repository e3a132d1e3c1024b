/*
 * Builds a Spannable of the given text with a single EqualHeightSpan, made from the drawable,
 * covering all of it. Exclusive bounds keep text inserted at either edge outside the span.
 */
package com.netease.avg.a13.common.emoji;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import com.netease.avg.a13.common.span.EqualHeightSpan;

public class DrawableUtil {

    public static Spannable getDrawableText(CharSequence draweableText, Drawable drawable) {
        Spannable sp = new SpannableString(draweableText);
        EqualHeightSpan imageSpan = new EqualHeightSpan(drawable);
        sp.setSpan(imageSpan, 0, draweableText.length(),
                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
