/*
 * Shows long text as a collapsed preview in a TextView subclass. Each setter lays the text out
 * with StaticLayout at a fixed width, cuts it to the max line count, adds "..." and appends the
 * shared label span SPAN_CLOSE when a cut was made. setCloseText(CharSequence) and setCloseTextGif
 * also install a click listener that switches between the preview and the full text by moving the
 * base max-lines between mMaxLines and Integer.MAX_VALUE. The width comes from initWidth, so
 * callers set it before any setter. SPAN_CLOSE is shared state: the four boolean-returning setters
 * rebuild it, while the two click-toggling setters reuse whatever label is already there.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.sdk.view.FakeBoldSpan;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.emoji.GifTextUtil;
import com.netease.avg.a13.util.ExpressionUtil;

public class ExpandTextView extends A13TextView {

    /**
     * Pixel width for every measuring layout, padding included. It stays 0 until initWidth(int) is
     * called, and the view's own measured width is not read when measuring.
     */
    private int  initWidth = 0;

    public void initWidth(int initWidth) {
        this.initWidth = initWidth;
    }

    public ExpandTextView(Context context) {
        super(context);
        // Both calls come after super and after field initialization. initDefaultMaxLines can then
        // see a setMaxLines made by the base constructor, and initCloseEnd sees the initialized
        // TEXT_EXPAND and mColor instead of a SPAN_CLOSE that a later null initializer would wipe.
        initDefaultMaxLines();
        initCloseEnd();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultMaxLines();
        initCloseEnd();
    }

    public ExpandTextView(Context context,
                          AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaultMaxLines();
        initCloseEnd();
    }

    // No initializers: the base constructor may already have stored a value through setMaxLines.
    private int mMaxLines;
    /**
     * Set only by the setMaxLines override, so a value stored before initDefaultMaxLines runs is
     * not replaced by the default.
     */
    private boolean mMaxLinesSet;

    /**
     * The fallback of 3 is the line count used for measuring below JELLY_BEAN and the count
     * restored when a click collapses the text again.
     */
    private void initDefaultMaxLines() {
        if (!mMaxLinesSet) {
            mMaxLines = 3;
        }
    }

    /**
     * Label appended after cut text. It is rebuilt by the boolean-returning setters and by both
     * initCloseEnd methods, and it is only created if null by the click-toggling setters.
     */
    private SpannableString SPAN_CLOSE = null;
    /**
     * Label appended after the full text in setExpandText. It is built once, lazily, from
     * TEXT_CLOSE.
     */
    private SpannableString SPAN_EXPAND = null;

    /**
     * Read only when initCloseEnd builds SPAN_CLOSE, so a change takes effect only at the next
     * rebuild.
     */
    private String TEXT_EXPAND = "  展开";

    private String TEXT_CLOSE = "";

    /**
     * Parsed by Color.parseColor each time a label is colored.
     */
    private String mColor = "#FF7CC0";

    /**
     * Full text from the last setter call. The click listeners and setExpandText read it again, so
     * it must hold the uncut text.
     */
    private String originText;

    /**
     * Measures plain text as the view would wrap it. For example, initWidth 1080 with 24 px
     * padding on each side gives a 1032 px layout width. includepad is false.
     */
    private Layout createWorkingLayout(String workingText) {
        // getLineSpacingMultiplier and getLineSpacingExtra exist only from JELLY_BEAN, so older
        // devices measure with the default spacing of 1.0 and 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new StaticLayout(workingText, getPaint(), initWidth - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(),
                    false);
        } else {
            return new StaticLayout(workingText, getPaint(), initWidth - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f,
                    false);
        }

    }

    private void initCloseEnd() {
        // The color span covers the whole label, from 0 to TEXT_EXPAND.length().
        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        if (TextUtils.isEmpty(mColor)) {
            SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0, TEXT_EXPAND.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0, TEXT_EXPAND.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void initExpandEnd() {
        SPAN_EXPAND = new SpannableString(TEXT_CLOSE);
    }

    /**
     * Replaces TEXT_EXPAND with a fixed label and rebuilds SPAN_CLOSE in mColor. Later calls to
     * the no-argument initCloseEnd keep that label.
     */
    public void initCloseEnd(String text) {
        TEXT_EXPAND = "更多";
        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        if (TextUtils.isEmpty(mColor)) {
            SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0, TEXT_EXPAND.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0, TEXT_EXPAND.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Cuts text to the max line count, adds "..." and a colored label with an arrow icon. Returns
     * true only when a cut was made and the label was appended.
     */
    public boolean setCloseText(CharSequence text, boolean hasSubject) {
        if (text == null) {
            text = "";
        }
        // The label has 6 chars: two spaces, two label chars, a space and "1". The color spans
        // 0..6, and the image span at 5..6 draws the icon over the "1".
        SPAN_CLOSE = new SpannableString("  更多 1");
        if (TextUtils.isEmpty(mColor)) {
            SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable.ic_common_to2_normal_2x);
        SPAN_CLOSE.setSpan(imageSpan, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        boolean showExpand = false;
        originText = text.toString();
        // 确定最大行数
        int maxLineCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Below JELLY_BEAN getMaxLines is unavailable, so the value recorded by the
            // setMaxLines override is used.
            maxLineCount = getMaxLines();
        } else {
            maxLineCount = mMaxLines;
        }

        String workingText = new StringBuilder(originText).toString();

        // A value of -1 means no line cap, so the text is set unchanged and no label is added.
        if (maxLineCount != -1) {
            Layout layout = createWorkingLayout(workingText);
            boolean ellipsized = layout.getLineCount() > maxLineCount;
            if (ellipsized) {
                // 逐字缩短，直到文字加上"..."和收起标记能放进最大行数
                workingText = originText.substring(0, layout.getLineEnd(maxLineCount - 1)).trim();
                // String concatenation flattens SPAN_CLOSE to its characters. The fit is judged on
                // plain text, not on the drawn width of any icon span.
                layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                ellipsized = layout.getLineCount() > maxLineCount;
                // Drops one trailing char per pass, building a new layout each time. For example,
                // with maxLineCount 3, the first three lines are kept, then chars are removed
                // until text plus "..." plus label wraps into three lines.
                while (ellipsized) {
                    int index = workingText.length() - 1;
                    // Stops once the text is empty. The result is then just "..." plus the label,
                    // even if that still overflows.
                    if (index == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, index);
                    layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                    ellipsized = layout.getLineCount() > maxLineCount;
                }
                workingText = workingText + "...";
                showExpand = true;
            }
        }
        // setText then append keeps the label's spans, because append adds the SpannableString
        // itself rather than its string.
        setText(workingText);
        if (showExpand) {
            append(SPAN_CLOSE);
        }

        return showExpand;
    }

    public boolean setCloseTextNew(CharSequence text, boolean hasSubject) {
        if (text == null) {
            text = "";
        }
        // The image span at 1..2 replaces the "1", leaving a leading space before the icon.
        SPAN_CLOSE = new SpannableString(" 1");
        CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable.big_page_info_more);
        SPAN_CLOSE.setSpan(imageSpan, 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        boolean showExpand = false;
        originText = text.toString();
        // 确定最大行数
        int maxLineCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLineCount = getMaxLines();
        } else {
            maxLineCount = mMaxLines;
        }

        String workingText = new StringBuilder(originText).toString();

        if (maxLineCount != -1) {
            Layout layout = createWorkingLayout(workingText);
            boolean ellipsized = layout.getLineCount() > maxLineCount;
            if (ellipsized) {
                // Setting the flag before trimming gives the same result as the other setters,
                // because every cut path ends with the label appended.
                showExpand = true;
                // 逐字缩短，直到文字加上"..."和收起标记能放进最大行数
                workingText = originText.substring(0, layout.getLineEnd(maxLineCount - 1)).trim();
                layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                ellipsized = layout.getLineCount() > maxLineCount;
                while (ellipsized) {
                    int index = workingText.length() - 1;
                    if (index == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, index);
                    layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                    ellipsized = layout.getLineCount() > maxLineCount;
                }
                workingText = workingText + "...";

            }
        }
        setText(workingText);
        if (showExpand) {
            append(SPAN_CLOSE);
        }

        return showExpand;
    }

    public boolean setCloseText(CharSequence text, int closeType) {
        if (text == null) {
            text = "";
        }
        // The label is 6 chars long, so the FakeBoldSpan over 0..6 covers all of it.
        SPAN_CLOSE = new SpannableString("  查看全部");
        FakeBoldSpan fakeBoldSpan = new FakeBoldSpan("#FFFFFF");
        SPAN_CLOSE.setSpan(fakeBoldSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        boolean showExpand = false;
        originText = text.toString();
        // 确定最大行数
        int maxLineCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLineCount = getMaxLines();
        } else {
            maxLineCount = mMaxLines;
        }

        String workingText = new StringBuilder(originText).toString();

        if (maxLineCount != -1) {
            Layout layout = createWorkingLayout(workingText);
            boolean ellipsized = layout.getLineCount() > maxLineCount;
            if (ellipsized) {
                // 逐字缩短，直到文字加上"..."和收起标记能放进最大行数
                workingText = originText.substring(0, layout.getLineEnd(maxLineCount - 1)).trim();
                layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                ellipsized = layout.getLineCount() > maxLineCount;
                while (ellipsized) {
                    int index = workingText.length() - 1;
                    if (index == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, index);
                    layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                    ellipsized = layout.getLineCount() > maxLineCount;
                }
                workingText = workingText + "...";
                showExpand = true;
            }
        }
        setText(workingText);
        if (showExpand) {
            append(SPAN_CLOSE);
        }

        return showExpand;
    }

    /**
     * Only changes the string. SPAN_CLOSE keeps its old text until initCloseEnd runs again.
     */
    public void setTextExpand(String text) {
        TEXT_EXPAND = text;
    }

    /**
     * Puts the caller's label on its own line under the text, with no "..." added. Returns true
     * when the text was cut.
     */
    public boolean setCloseTextBreakLine(CharSequence text, String openText) {
        if (text == null) {
            text = "";
        }
        SPAN_CLOSE = new SpannableString(openText);
        if (TextUtils.isEmpty(mColor)) {
            // Both branches color the label #999999, whatever mColor holds.
            SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0,
                    openText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0,
                    openText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        boolean showExpand = false;
        originText = text.toString();
        // 确定最大行数
        int maxLineCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLineCount = getMaxLines();
        } else {
            maxLineCount = mMaxLines;
        }

        String workingText = new StringBuilder(originText).toString();

        if (maxLineCount != -1) {
            Layout layout = createWorkingLayout(workingText);
            // 标记另起一行，所以正文只能占 maxLineCount - 1 行
            boolean ellipsized = layout.getLineCount() > maxLineCount - 1;
            if (ellipsized) {
                showExpand = true;
                workingText = originText.substring(0, layout.getLineEnd(maxLineCount - 1)).trim();
                layout = createWorkingLayout(workingText);
                ellipsized = layout.getLineCount() > maxLineCount - 1;
                while (ellipsized) {
                    int index = workingText.length() - 1;
                    if (index == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, index);
                    layout = createWorkingLayout(workingText);
                    ellipsized = layout.getLineCount() > maxLineCount - 1;
                }
            }
        }
        setText(workingText);
        if (showExpand) {
            // The newline comes before the label, so the label always starts a line of its own.
            append("\n");
            append(SPAN_CLOSE);
        }

        return showExpand;
    }

    /**
     * Sets the collapsed text and makes the view toggle on each click. It reuses the current
     * SPAN_CLOSE, building the default label only if none exists yet.
     */
    public void setCloseText(CharSequence text) {
        if (text == null) {
            text = "";
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.MAX_VALUE marks the expanded state, because only the expand branch sets
                // it.
                if (ExpandTextView.super.getMaxLines() == Integer.MAX_VALUE) {
                    // Calls the base setMaxLines directly, so mMaxLines keeps the collapsed count.
                    // It must run before setCloseText so getMaxLines returns that count during
                    // measuring.
                    ExpandTextView.super.setMaxLines(mMaxLines);
                    setCloseText(originText);
                } else {
                    ExpandTextView.super.setMaxLines(Integer.MAX_VALUE);
                    setExpandText(originText);
                }
            }
        });

        if (SPAN_CLOSE == null) {
            initCloseEnd();
        }

        boolean showExpand = false;
        originText = text.toString();
        // 确定最大行数
        int maxLineCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLineCount = getMaxLines();
        } else {
            maxLineCount = mMaxLines;
        }

        String workingText = new StringBuilder(originText).toString();

        if (maxLineCount != -1) {
            Layout layout = createWorkingLayout(workingText);
            boolean ellipsized = layout.getLineCount() > maxLineCount;
            if (ellipsized) {
                showExpand = true;
                // 逐字缩短，直到文字加上"..."和收起标记能放进最大行数
                workingText = originText.substring(0, layout.getLineEnd(maxLineCount - 1)).trim();
                layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                ellipsized = layout.getLineCount() > maxLineCount;
                while (ellipsized) {
                    int index = workingText.length() - 1;
                    if (index == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, index);
                    layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                    ellipsized = layout.getLineCount() > maxLineCount;
                }
                workingText = workingText + "...";
            }
        }
        setText(workingText);
        if (showExpand) {
            append(SPAN_CLOSE);
            // MyLinkMovementMethod is installed only when the label was appended.
            setMovementMethod(MyLinkMovementMethod.getInstance());
        }
    }

    /**
     * Same cut-and-toggle logic as setCloseText, but the shown text goes through ExpressionUtil
     * and GifTextUtil. Measuring still uses the raw text before that conversion.
     */
    public void setCloseTextGif(CharSequence text) {
        if (text == null) {
            text = "";
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as setCloseText, but both ways go through the GIF path.
                if (ExpandTextView.super.getMaxLines() == Integer.MAX_VALUE) {
                    ExpandTextView.super.setMaxLines(mMaxLines);
                    setCloseTextGif(originText);
                } else {
                    ExpandTextView.super.setMaxLines(Integer.MAX_VALUE);
                    // The expanded state shows the whole converted text with no trailing label,
                    // unlike setExpandText.
                    GifTextUtil.setText(ExpandTextView.this,
                            ExpressionUtil.getExpressionString(getContext(), originText, (int) (getTextSize() * 1.3)));
                }
            }
        });

        if (SPAN_CLOSE == null) {
            initCloseEnd();
        }

        boolean showExpand = false;
        originText = text.toString();
        // 确定最大行数
        int maxLineCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLineCount = getMaxLines();
        } else {
            maxLineCount = mMaxLines;
        }

        String workingText = new StringBuilder(originText).toString();

        if (maxLineCount != -1) {
            Layout layout = createWorkingLayout(workingText);
            boolean ellipsized = layout.getLineCount() > maxLineCount;
            if (ellipsized) {
                showExpand = true;
                // 逐字缩短，直到文字加上"..."和收起标记能放进最大行数
                workingText = originText.substring(0, layout.getLineEnd(maxLineCount - 1)).trim();
                layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                ellipsized = layout.getLineCount() > maxLineCount;
                while (ellipsized) {
                    int index = workingText.length() - 1;
                    if (index == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, index);
                    layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                    ellipsized = layout.getLineCount() > maxLineCount;
                }
                workingText = workingText + "...";
            }
        }
        // Emoji are sized at 1.3 times the text size, truncated to int. For example, a text size
        // of 40 px gives 52.
        GifTextUtil.setText(this, ExpressionUtil.getExpressionString(getContext(), workingText, (int) (getTextSize() * 1.3)));
        if (showExpand) {
            append(SPAN_CLOSE);
            setMovementMethod(MyLinkMovementMethod.getInstance());
        }
    }

    /**
     * Shows the full text plus SPAN_EXPAND. It adds a line break first when appending TEXT_CLOSE
     * would push the text onto a new line.
     */
    public void setExpandText(String text) {
        if (SPAN_EXPAND == null) {
            initExpandEnd();
        }
        Layout layout = createWorkingLayout(text);
        // With TEXT_CLOSE empty, both layouts have the same line count, so no break is added.
        Layout layout2 = createWorkingLayout(text + TEXT_CLOSE);
        if (layout2.getLineCount() > layout.getLineCount()) {
            // The text set is originText, not the text argument; the argument is used only for
            // measuring.
            setText(originText + "\n");
        } else {
            setText(originText);
        }
        append(SPAN_EXPAND);
        setMovementMethod(MyLinkMovementMethod.getInstance());
    }

    /**
     * Records the value for the pre-JELLY_BEAN path and the collapse toggle before passing it on.
     * This override may already run from the base constructor.
     */
    @Override
    public void setMaxLines(int maxlines) {
        mMaxLines = maxlines;
        mMaxLinesSet = true;
        super.setMaxLines(maxlines);
    }
}
