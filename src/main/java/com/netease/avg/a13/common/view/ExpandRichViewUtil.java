/*
 * Measures text against a fixed width (screen width minus 66sp and the view's padding) using
 * StaticLayout. It uses that measure to count wrapped lines, to test whether text exceeds
 * MAX_LINES, and to cut text to a line budget while leaving room for a colored expand label. The
 * label span and measurement width are kept in static fields. The label is built lazily on the
 * first handleExpandText call.
 */
package com.netease.avg.a13.common.view;

import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;

public class ExpandRichViewUtil {

    /**
     * Besides the limit used by isNeedExpand, handleExpandText adds TOP_COMMENT_PREFIX only when
     * its count argument equals this value.
     */
    public static final int MAX_LINES = 6;
    public static String TOP_COMMENT_PREFIX = "[N66] ";
    private static String TEXT_EXPAND = "  详情 >";
    public static SpannableString SPAN_CLOSE;
    private static SpannableString SPAN_EXPAND;
    private static String originText;
    private static int initWidth;

    /**
     * Null content is measured as an empty string.
     */
    public static int caculLineCount(TextView textView, CharSequence content) {
        if (content == null) {
            content = "";
        }
        StringBuilder rawText = new StringBuilder(content.toString());
        Layout textLayout = createWorkingLayout(textView, rawText.toString());
        return textLayout.getLineCount();
    }

    private static Layout createWorkingLayout(TextView textView, CharSequence workingText) {
        // This is recomputed on every measurement, so it follows the current screen width; with a
        // 1080px screen and 66sp equal to 198px, layouts wrap at 882px minus padding.
        initWidth = ScreenUtils.getScreenWidth(textView.getContext()) - CommonUtil.sp2px(textView.getContext(), 66);
        // TextView's line-spacing getters exist only from API 16, so older devices measure with
        // default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new StaticLayout(workingText, textView.getPaint(),
                    initWidth - textView.getPaddingLeft() - textView.getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), false);
        } else {
            return new StaticLayout(workingText, textView.getPaint(),
                    initWidth - textView.getPaddingLeft() - textView.getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0, false);
        }
    }

    /**
     * Returns a plain String, either the full text or the first count lines ending in "...". A
     * count of zero or less skips measuring and returns the text untouched.
     */
    public static String handleExpandText(TextView textView, CharSequence content, int count) {
        if (content == null) {
            content = "";
        }
        if (SPAN_CLOSE == null) {
            initCloseEnd(textView);
        }
        originText = content.toString();
        if (count == MAX_LINES) {
            originText = TOP_COMMENT_PREFIX + originText;
        }
        StringBuilder rawText = new StringBuilder(originText);
        if (count > 0) {
            Layout textLayout = createWorkingLayout(textView, rawText.toString());
            if (textLayout.getLineCount() > count) {
                // getLineEnd(count - 1) is the end offset of the last allowed line.
                String text = originText.substring(0,
                        textLayout.getLineEnd(count - 1)).trim();
                // Concatenating the span with a String keeps only its text, so the label's width
                // matters here but its color does not.
                String workingText = originText.substring(0,
                        textLayout.getLineEnd(count - 1)).trim() + "..."
                        + SPAN_CLOSE;
                textLayout = createWorkingLayout(textView, workingText);
                // Trim one character at a time until the text plus the expand label fits
                while (textLayout.getLineCount() > count) {
                    int lastSpace = text.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    text = text.substring(0, lastSpace);
                    // This measures with five dots while the returned text gets three, which
                    // leaves a little spare room.
                    String append = text + "....." + SPAN_CLOSE;
                    textLayout = createWorkingLayout(textView, append);
                }
                // The expand label is not part of the result; if the text is trimmed to nothing,
                // this returns just "...".
                return text + "...";
            }
        }
        return rawText.toString();
    }

    public static void initCloseEnd(TextView textView) {
        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        SPAN_CLOSE.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.top_comment_text)), 0, TEXT_EXPAND
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Exactly MAX_LINES lines still returns false; only longer text needs expanding.
     */
    public static boolean isNeedExpand(TextView textView, CharSequence content) {
        if (textView == null || content == null) {
            return false;
        }
        StringBuilder rawText = new StringBuilder(content);
        Layout textLayout = createWorkingLayout(textView, rawText.toString());
        if (textLayout.getLineCount() > MAX_LINES) {
            return true;
        }
        return false;
    }

}
