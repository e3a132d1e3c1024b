/*
 * Draws a placeholder novel cover in code: a rounded solid background picked from a fixed palette
 * by novel id, the title in a vertical text view at the top right and the author at the bottom
 * left. The child views are created once in the constructor. bindView only restyles and refills
 * them, so it can be called again on the same view.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * 没有封面图的小说使用的默认封面：按作品 id 取一个底色，右上竖排书名，左下竖排作者名。
 */
public class DefaultNovelCoverView extends FrameLayout {
    /**
     * Palette of six background colours, indexed by the novel id modulo its length.
     */
    private static final String[] COLORS = {"#E8D5C4", "#C9D6DF", "#D4E2D4", "#F1D1D0", "#DCD3E8", "#F3E6C5"};

    private VerticalText mNameText;
    private VerticalText mAuthorText;

    public DefaultNovelCoverView(Context context) {
        this(context, null);
    }

    public DefaultNovelCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultNovelCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNameText = new VerticalText(context);
        mNameText.setTextColor(Color.parseColor("#5A514B"));
        LayoutParams nameLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        nameLp.topMargin = dp(8);
        nameLp.rightMargin = dp(8);
        addView(mNameText, nameLp);
        mAuthorText = new VerticalText(context);
        mAuthorText.setTextColor(Color.parseColor("#94918D"));
        LayoutParams authorLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.LEFT);
        authorLp.leftMargin = dp(6);
        authorLp.bottomMargin = dp(6);
        addView(mAuthorText, authorLp);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param id         作品 id，决定底色
     * @param nameSize   书名字号（sp）
     * @param authorSize 作者名字号（sp）
     * @param name       书名，超过 10 个字时显示前 7 个字加 "..."
     * @param author     作者名，超过 4 个字时截断
     * @param radius     圆角（dp）
     */
    public void bindView(int id, float nameSize, float authorSize, String name, String author, float radius) {
        GradientDrawable background = new GradientDrawable();
        // Example: id 14 gives index 14 % 6 = 2, and id -7 gives 7 % 6 = 1, so the same id always
        // maps to the same colour.
        background.setColor(Color.parseColor(COLORS[Math.abs(id) % COLORS.length]));
        background.setCornerRadius(dp(radius));
        setBackground(background);
        String showName = name == null ? "" : name;
        // Titles of 11 or more characters become the first 7 plus "...", 10 characters in all; a
        // 10-character title is shown whole.
        if (showName.length() > 10) {
            showName = showName.substring(0, 7) + "...";
        }
        String showAuthor = TextUtils.isEmpty(author) ? "" : author;
        // Author names are cut to 4 characters without an ellipsis, then " 著" is appended; an
        // empty or null author shows just that suffix.
        if (showAuthor.length() > 4) {
            showAuthor = showAuthor.substring(0, 4);
        }
        mNameText.setTextSize(nameSize);
        mNameText.setText(showName);
        // Size and text change on every bind, so a new layout pass is requested to re-measure the
        // wrap-content child.
        mNameText.requestLayout();
        mAuthorText.setTextSize(authorSize);
        mAuthorText.setText(showAuthor + " 著");
        mAuthorText.requestLayout();
    }
}
