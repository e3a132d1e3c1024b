/*
 * Rewrites the view's text with explicit line breaks. setSourceText keeps the raw text, and once
 * the view has a width (at once, or after onSizeChanged posts the work) applyBreaks measures it
 * one character at a time with the view's paint and puts a newline before each character that
 * would pass the padded width. The broken string goes to super.setText, while mSourceText keeps
 * the raw text so that each width change breaks it again from scratch.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text (set with setSourceText) is broken at any character once its width is
 * known, so that a line is not cut short before a long Latin word or a punctuation mark.
 */
public class FixTextView extends AppCompatTextView {
    private CharSequence mSourceText;

    public FixTextView(Context context) {
        super(context);
    }

    public FixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSourceText(CharSequence text) {
        mSourceText = text;
        setText(text);
        if (getWidth() > 0) {
            applyBreaks(getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && w > 0 && mSourceText != null) {
            // Deferred to a later message, so the text is not replaced from inside the size change
            // itself.
            post(new Runnable() {
                @Override
                public void run() {
                    applyBreaks(getWidth());
                }
            });
        }
    }

    private void applyBreaks(int width) {
        if (TextUtils.isEmpty(mSourceText)) {
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        TextPaint paint = getPaint();
        // Carriage returns are dropped, and split with limit -1 keeps trailing empty paragraphs:
        // "a\n\n" gives "a", "", "", so both newlines survive the rebuild.
        String source = mSourceText.toString().replace("\r", "");
        StringBuilder result = new StringBuilder();
        for (String paragraph : source.split("\n", -1)) {
            if (result.length() > 0) {
                result.append('\n');
            }
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < paragraph.length(); i++) {
                int end = i + Character.charCount(paragraph.codePointAt(i));
                String c = paragraph.substring(i, end);
                // A break is only made when the line already holds something, so a character wider
                // than the room sits alone on its own line. Example: with available 100, a line
                // measuring 95 plus a 10-wide character gives 105 > 100, so the line is flushed
                // and the character starts the next one.
                if (paint.measureText(line.toString() + c) > available && line.length() > 0) {
                    result.append(line).append('\n');
                    line.setLength(0);
                }
                line.append(c);
                // Skips the low half of a surrogate pair, so a character outside the basic plane
                // is measured and kept as one unit.
                i = end - 1;
            }
            result.append(line);
        }
        super.setText(result.toString());
    }
}
