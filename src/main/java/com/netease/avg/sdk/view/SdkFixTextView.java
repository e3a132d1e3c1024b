package com.netease.avg.sdk.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that breaks its text itself: the text given to setSourceText is cut so that every
 * line is filled to the view's width (TextView would otherwise move a whole Latin word or a
 * punctuation mark to the next line and leave the line above ragged). The cut is made again
 * whenever the width changes; line breaks in the source are kept.
 */
public class SdkFixTextView extends TextView {
    private String mSourceText;
    private int mFixedWidth = -1;

    public SdkFixTextView(Context context) {
        super(context);
    }

    public SdkFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SdkFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSourceText(String text) {
        mSourceText = text;
        mFixedWidth = -1;
        setText(text);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (!TextUtils.isEmpty(mSourceText) && available > 0 && available != mFixedWidth) {
            mFixedWidth = available;
            setText(breakLines(mSourceText, getPaint(), available));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private static String breakLines(String source, TextPaint paint, int width) {
        StringBuilder result = new StringBuilder();
        String[] paragraphs = source.replace("\r", "").split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            String paragraph = paragraphs[p];
            int start = 0;
            while (start < paragraph.length()) {
                int count = paint.breakText(paragraph, start, paragraph.length(), true, width, null);
                if (count <= 0) {
                    count = 1;
                }
                result.append(paragraph, start, start + count);
                start += count;
                if (start < paragraph.length()) {
                    result.append('\n');
                }
            }
            if (p < paragraphs.length - 1) {
                result.append('\n');
            }
        }
        return result.toString();
    }
}
