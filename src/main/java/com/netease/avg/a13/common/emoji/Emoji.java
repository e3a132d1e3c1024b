/*
 * Contract for an emoji item, exposing its resource and resource type, text, delete-icon flag,
 * drawable and cache key.
 */
package com.netease.avg.a13.common.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface Emoji {

    Object getRes();

    int getResType();

    CharSequence getEmojiText();

    boolean isDeleteIcon();

    int getDefaultResId();

    Drawable getDrawable(Context context);

    Object getCacheKey();
}
