/*
 * Shows text cut to a line limit with an ellipsis and a label span, and lets the user expand or
 * collapse it. Each setClose* method measures the text in an off-screen StaticLayout whose width
 * comes from initWidth(), trims characters until the text, "..." and the label fit the limit, then
 * sets the result and appends the label span. The span built by initCloseEnd() expands on tap
 * through setExpandText() and installs a view click listener that collapses again. Shared state is
 * originText, SPAN_CLOSE and mMaxLines, so initWidth() must be called before any setClose* call
 * for the measuring width to mean anything.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.emoji.GifTextUtil;
import com.netease.avg.a13.util.ExpressionUtil;

/**
 * 可以展开和关闭的TextView
 */
public class ExpandTextViewNew extends A13TextView {

    /**
     * Width, in pixels, that the measuring layouts wrap against after padding is removed; it stays
     * 0 until initWidth() is called.
     */
    private int initWidth = 0;
    private SpannableString SPAN_CLOSE = null;
    private SpannableString SPAN_EXPAND = null;
    /**
     * Line limit restored when collapsing; it is kept in step by the setMaxLines override and read
     * directly below API 16.
     */
    private int mMaxLines;
    private String TEXT_EXPAND = "  展开";
    private String TEXT_CLOSE = "";
    private String mColor = "#FF7CC0";
    private String originText;
    /**
     * Time of the tap on the expand label, used to ignore the collapse listener for that same tap.
     */
    long mLastClickTime;

    /**
     * Builds a layout only to count lines and find line ends, never to draw, using the view's
     * paint and spacing so the counts match what the view will show.
     */
    private Layout createWorkingLayout(String workingText) {
        // The spacing getters exist only from API 16, so older devices measure with default
        // spacing 1.0 and 0.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new StaticLayout(workingText, getPaint(),
                    initWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            return new StaticLayout(workingText, getPaint(),
                    initWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0f,
                    0.0f, false);
        }
    }

    public void initWidth(int width) {
        initWidth = width;
    }

    public ExpandTextViewNew(Context context) {
        super(context);
        // Field initializers run after the super constructor, so a limit set from XML through the
        // setMaxLines override survives here; 3 is used only when none was set.
        if (mMaxLines == 0) mMaxLines = 3;
        initCloseEnd();
    }

    public ExpandTextViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (mMaxLines == 0) mMaxLines = 3;
        initCloseEnd();
    }

    public ExpandTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mMaxLines == 0) mMaxLines = 3;
        initCloseEnd();
    }

    /**
     * Builds SPAN_CLOSE from TEXT_EXPAND with a colour span and a clickable ButtonSpan covering
     * the whole label.
     */
    private void initCloseEnd() {
        String ELLIPSIS = TEXT_EXPAND;
        SPAN_CLOSE = new SpannableString(ELLIPSIS);
        ButtonSpan span = new ButtonSpan(getContext(), new OnClickListener() {
            @Override
            public void onClick(View widget) {
                mLastClickTime = System.currentTimeMillis();
                // Calls the TextView method directly so mMaxLines keeps the collapsed limit for
                // the later collapse.
                ExpandTextViewNew.super.setMaxLines(Integer.MAX_VALUE);
                setExpandText(originText);
                // Replaces the view's click listener, so after expanding, a tap anywhere on the
                // view collapses it back to mMaxLines.
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ExpandTextViewNew.super.getMaxLines() == Integer.MAX_VALUE) {
                            // The tap that hit the label can also reach the view listener;
                            // requiring over 400 ms since mLastClickTime stops that tap from
                            // collapsing the text at once.
                            if (Math.abs(System.currentTimeMillis() - mLastClickTime) > 400) {
                                ExpandTextViewNew.super.setMaxLines(mMaxLines);
                                setCloseText(originText);
                            }
                        }
                    }
                });

            }
        }, R.color.main_header_color);
        if (!TextUtils.isEmpty(mColor)) {
            SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0,
                    ELLIPSIS.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0,
                    ELLIPSIS.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        SPAN_CLOSE.setSpan(span, 0, ELLIPSIS.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void initExpandEnd() {
        String ELLIPSIS = TEXT_CLOSE;
        SPAN_EXPAND = new SpannableString(ELLIPSIS);
    }

    /**
     * Truncates text to the current line limit and returns true when it had to cut it; the second
     * parameter is not read.
     */
    public boolean setCloseText(CharSequence text, boolean ellipseText) {
        if (text == null) {
            text = "";
        }
        if (SPAN_CLOSE == null) {
            initCloseEnd();
        }
        originText = text.toString();
        boolean ellipsed = false;
        int maxLines = 0;
        // On API 16 and above the TextView's own limit is used, which is -1 when no line limit is
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLines = getMaxLines();
        } else {
            maxLines = mMaxLines;
        }
        String workingText = new StringBuilder(text).toString();
        // With no line limit the full text is shown with no label.
        if (maxLines != -1) {

            Layout layout = createWorkingLayout(workingText);
            if (layout.getLineCount() > maxLines) {
                workingText = originText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                layout = createWorkingLayout(originText
                        .substring(0, layout.getLineEnd(maxLines - 1)).trim()
                        + "..." + SPAN_CLOSE);
                // Drops one trailing character per pass until text plus "..." plus the label's
                // characters fit; the concatenation measures the label as plain text.
                while (layout.getLineCount() > maxLines) {
                    int lastSpace = workingText.length() - 1;
                    // Stops when nothing is left, so a label too wide for the limit yields just
                    // "..." and the label.
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                    layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                }
                workingText = workingText + "...";
                ellipsed = true;
            }
        }
        setText(workingText);
        if (ellipsed) {
            // The label is appended as a span after setText so its click span stays live; the
            // movement method is needed for those span clicks to fire.
            append(SPAN_CLOSE);
            setMovementMethod(MyLinkMovementMethod.getInstance());
        }

        return ellipsed;
    }

    /**
     * Same truncation as setCloseText, but renders through ExpressionUtil and GifTextUtil so
     * expression codes show as images sized from 1.3 times the text size.
     */
    public void setCloseTextGif(CharSequence text) {
        if (text == null) {
            text = "";
        }
        // Tapping the view toggles: when unlimited it restores mMaxLines and re-runs this method
        // on originText; otherwise it lifts the limit and shows the full text with expressions.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ExpandTextViewNew.super.getMaxLines() == Integer.MAX_VALUE) {
                    ExpandTextViewNew.super.setMaxLines(mMaxLines);
                    setCloseTextGif(originText);
                } else {
                    ExpandTextViewNew.super.setMaxLines(Integer.MAX_VALUE);
                    GifTextUtil.setText(ExpandTextViewNew.this,
                            ExpressionUtil.getExpressionString(getContext(), originText, (int) (getTextSize() * 1.3)));
                }
            }
        });
        if (SPAN_CLOSE == null) {
            initCloseEnd();
        }
        originText = text.toString();
        boolean ellipsed = false;
        int maxLines = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLines = getMaxLines();
        } else {
            maxLines = mMaxLines;
        }
        String workingText = new StringBuilder(text).toString();
        if (maxLines != -1) {
            // Is there more text than we want to show
            Layout layout = createWorkingLayout(workingText);
            if (layout.getLineCount() > maxLines) {
                workingText = originText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                layout = createWorkingLayout(originText
                        .substring(0, layout.getLineEnd(maxLines - 1)).trim()
                        + "..." + SPAN_CLOSE);
                // Trim off elements while the text still doesn't fit
                while (layout.getLineCount() > maxLines) {
                    int lastSpace = workingText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                    layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                }
                workingText = workingText + "...";
                ellipsed = true;
            }
        }
        Context context = getContext();
        GifTextUtil.setText(ExpandTextViewNew.this,
                ExpressionUtil.getExpressionString(context, workingText, (int) (getTextSize() * 1.3)));
        if (ellipsed) {
            // Appending after GifTextUtil.setText keeps the label at the end of the rendered
            // expression text.
            append(SPAN_CLOSE);
            setMovementMethod(MyLinkMovementMethod.getInstance());
        }
    }

    /**
     * SPAN_CLOSE is built from TEXT_EXPAND when constructed, so a new label is read only when that
     * span is rebuilt.
     */
    public void setTextExpand(String text) {
        TEXT_EXPAND = text;
    }

    /**
     * Rebuilds SPAN_CLOSE as a coloured label with no ButtonSpan, so the label has no click action
     * of its own; the argument is not read.
     */
    public void initCloseEnd(String text) {
        TEXT_EXPAND = "更多";
        String ELLIPSIS = TEXT_EXPAND;
        SPAN_CLOSE = new SpannableString(ELLIPSIS);
        if (!TextUtils.isEmpty(mColor)) {
            SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0,
                    ELLIPSIS.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            SPAN_CLOSE.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0,
                    ELLIPSIS.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Truncates like setCloseText but ends with a space and the more-icon instead of a text label,
     * and sets no movement method.
     */
    public boolean setCloseTextNew(CharSequence text, boolean ellipseText) {
        if (text == null) {
            text = "";
        }
        // Index 1 of " 1" is covered by the image span, so the label draws as a space then the
        // icon; SPAN_CLOSE stays replaced for later calls.
        SPAN_CLOSE = new SpannableString(" 1");
        CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable.big_page_info_more);
        SPAN_CLOSE.setSpan(imageSpan, 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        originText = text.toString();
        boolean ellipsed = false;
        int maxLines = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLines = getMaxLines();
        } else {
            maxLines = mMaxLines;
        }
        String workingText = new StringBuilder(text).toString();
        if (maxLines != -1) {

            Layout layout = createWorkingLayout(workingText);
            if (layout.getLineCount() > maxLines) {
                workingText = originText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                // The measured width comes from the characters " 1", not from the drawable.
                layout = createWorkingLayout(originText
                        .substring(0, layout.getLineEnd(maxLines - 1)).trim()
                        + "..." + SPAN_CLOSE);
                while (layout.getLineCount() > maxLines) {
                    int lastSpace = workingText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                    layout = createWorkingLayout(workingText + "..." + SPAN_CLOSE);
                }
                workingText = workingText + "...";
                ellipsed = true;
            }
        }
        setText(workingText);
        if (ellipsed) {
            append(SPAN_CLOSE);
        }

        return ellipsed;
    }

    /**
     * Shows originText in full and appends SPAN_EXPAND as the collapse marker.
     */
    public void setExpandText(String text) {
        if (SPAN_EXPAND == null) {
            initExpandEnd();
        }
        Layout layout = createWorkingLayout(text);
        Layout layout2 = createWorkingLayout(text + TEXT_CLOSE);
        // When adding TEXT_CLOSE would wrap onto a new line, a line break is inserted first so the
        // marker starts on its own line.
        if (layout2.getLineCount() > layout.getLineCount()) {
            setText(originText + "\n");
        } else {
            setText(originText);
        }
        append(SPAN_EXPAND);
        setMovementMethod(MyLinkMovementMethod.getInstance());
    }

    /**
     * Truncates like the two-argument version but returns nothing and first clears the view's
     * click listener, removing any collapse listener left by an earlier expansion.
     */
    public void setCloseText(CharSequence text) {
        if (text == null) {
            text = "";
        }
        setOnClickListener(null);
        if (SPAN_CLOSE == null) {
            initCloseEnd();
        }
        originText = text.toString();
        boolean ellipsed = false;
        int maxLines = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLines = getMaxLines();
        } else {
            maxLines = mMaxLines;
        }
        String workingText = new StringBuilder(text).toString();
        if (maxLines != -1) {
            // Is there more text than we want to show
            Layout layout = createWorkingLayout(workingText);
            if (layout.getLineCount() > maxLines) {
                workingText = originText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                layout = createWorkingLayout(originText
                        .substring(0, layout.getLineEnd(maxLines - 1)).trim()
                        + "..." + SPAN_CLOSE);
                // Trim off elements while the text still doesn't fit
                while (layout.getLineCount() > maxLines) {
                    int lastSpace = workingText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                    // The trimming loop measures with five dots while the final text gets three,
                    // so the kept text is sized with two dots of slack.
                    layout = createWorkingLayout(workingText + "....." + SPAN_CLOSE);
                }
                workingText = workingText + "...";
                ellipsed = true;
            }
        }
        setText(workingText);
        if (ellipsed) {
            append(SPAN_CLOSE);
            setMovementMethod(MyLinkMovementMethod.getInstance());
        }
    }

    /**
     * Stores the limit so collapsing can restore it; internal expansion bypasses this override so
     * MAX_VALUE never overwrites mMaxLines.
     */
    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        super.setMaxLines(maxLines);
    }

}
