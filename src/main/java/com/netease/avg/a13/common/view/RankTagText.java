/*
 * Finds how many leading characters of a text fit on one line, at a width based on the screen
 * rather than this view's size. getTextNum sets that width, then lays out the whole text and, if
 * it wraps, ever longer prefixes through createWorkingLayout.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ScreenUtils;

public class RankTagText extends TextView {
    private int initWidth = 0;
    private String originText;

    public RankTagText(Context context) {
        super(context);
    }

    public RankTagText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankTagText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lays text out with this view's paint at initWidth minus horizontal padding, so initWidth
     * must be set first; line-spacing getters need API 16, so older versions use a multiplier of 1
     * and no extra spacing.
     */
    private Layout createWorkingLayout(String workingText) {
        Layout workingLayout;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            workingLayout = new StaticLayout(workingText, getPaint(), initWidth - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            workingLayout = new StaticLayout(workingText, getPaint(), initWidth - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }
        return workingLayout;
    }

    // 返回单行内能显示的字符数
    public int getTextNum(CharSequence text) {
        text = text == null ? "" : text;

        // Usable width is screen width minus 194 sp converted to pixels; padding is subtracted
        // later in createWorkingLayout.
        initWidth = ScreenUtils.getScreenWidth(getContext())
                - CommonUtil.sp2px(getContext(), 194);
        originText = text.toString();
        StringBuilder builder = new StringBuilder(originText);
        Layout mLayout = createWorkingLayout(builder.toString());
        if (mLayout.getLineCount() > 1) {
            // Grows the prefix one character at a time; if 8 characters fit and 9 wrap, it returns
            // 8, and a first character that wraps returns 0.
            for (int i = 1; i < 100; i++) {
                StringBuilder testString = new StringBuilder(originText.substring(0, i));
                mLayout = createWorkingLayout(testString.toString());
                if (mLayout.getLineCount() != 1) {
                    return i - 1;
                }
            }
            // Reached when every prefix up to 99 characters still fits on one line.
            return 1;
        } else {
            // The whole text fits; null input counts as empty and gives 0.
            return originText.length();
        }
    }
}
