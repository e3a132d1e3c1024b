package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that breaks its text (set with setMText) at any character, so Chinese and Latin
 * text mixed in a name fill each line to the end, with an extra line spacing in dp. It also tells
 * how wide the last line is and how much room is left after it, so a tag can follow the text.
 */
public class LineTextView1 extends AppCompatTextView {
    private String mText = null;
    private float mLineSpacing;
    private final List<String> mLines = new ArrayList<>();

    public LineTextView1(Context context) {
        super(context);
    }

    public LineTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineTextView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The text to draw, broken at any character. */
    public void setMText(String text) {
        mText = text;
        requestLayout();
        invalidate();
    }

    /** Extra space between lines, in dp. */
    public void setLineSpacingDP(int dp) {
        mLineSpacing = dp * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    private int availableWidth(int width) {
        int w = width > 0 ? width : getWidth();
        if (w <= 0) {
            w = getResources().getDisplayMetrics().widthPixels;
        }
        return Math.max(1, w - getPaddingLeft() - getPaddingRight());
    }

    private List<String> breakLines(String text, int width) {
        List<String> lines = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return lines;
        }
        TextPaint paint = getPaint();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                lines.add(line.toString());
                line.setLength(0);
                continue;
            }
            int n = Character.charCount(text.codePointAt(i));
            line.append(text, i, i + n);
            if (paint.measureText(line.toString()) > width && line.length() > n) {
                line.setLength(line.length() - n);
                lines.add(line.toString());
                line.setLength(0);
                line.append(text, i, i + n);
            }
            i += n - 1;
        }
        lines.add(line.toString());
        return lines;
    }

    /** Width of the last line of text when laid out in this view. */
    public int getTextWidth(String text) {
        List<String> lines = breakLines(text, availableWidth(0));
        if (lines.isEmpty()) {
            return 0;
        }
        return (int) Math.ceil(getPaint().measureText(lines.get(lines.size() - 1)));
    }

    /** Room left on the last line of text, after the text. */
    public int getTextWidthHave(String text) {
        return availableWidth(0) - getTextWidth(text);
    }

    private float lineHeight() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mText == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        List<String> lines = breakLines(mText, availableWidth(mode == MeasureSpec.UNSPECIFIED ? 0 : widthSize));
        float maxLine = 0;
        for (String l : lines) {
            maxLine = Math.max(maxLine, getPaint().measureText(l));
        }
        int width = mode == MeasureSpec.EXACTLY ? widthSize
                : (int) Math.ceil(maxLine) + getPaddingLeft() + getPaddingRight();
        if (mode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int count = Math.max(1, lines.size());
        int height = (int) Math.ceil(count * lineHeight() + (count - 1) * mLineSpacing)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        mLines.clear();
        mLines.addAll(breakLines(mText, availableWidth(getWidth())));
        float y = getPaddingTop() - paint.getFontMetrics().ascent;
        for (String line : mLines) {
            canvas.drawText(line, getPaddingLeft(), y, paint);
            y += lineHeight() + mLineSpacing;
        }
    }
}
