package com.netease.avg.a13.common.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One of the emoji bundled with the app: a drawable resource and the text that stands for it in
 * a message (such as "[微笑]"). The delete key of the emoji panel is one too.
 */
public class DefaultGifEmoji implements Emoji {
    public static final int RES_TYPE_DRAWABLE = 0;

    private final int mResId;
    private final CharSequence mText;
    private final boolean mDeleteIcon;

    public DefaultGifEmoji(int resId, CharSequence text) {
        this(resId, text, false);
    }

    public DefaultGifEmoji(int resId, CharSequence text, boolean deleteIcon) {
        mResId = resId;
        mText = text;
        mDeleteIcon = deleteIcon;
    }

    @Override
    public Object getRes() {
        return mResId;
    }

    @Override
    public int getResType() {
        return RES_TYPE_DRAWABLE;
    }

    @Override
    public CharSequence getEmojiText() {
        return mText;
    }

    @Override
    public boolean isDeleteIcon() {
        return mDeleteIcon;
    }

    @Override
    public int getDefaultResId() {
        return mResId;
    }

    @Override
    public Drawable getDrawable(Context context) {
        return context == null || mResId == 0 ? null : ContextCompat.getDrawable(context, mResId);
    }

    @Override
    public Object getCacheKey() {
        return mText != null ? mText.toString() : mResId;
    }
}
