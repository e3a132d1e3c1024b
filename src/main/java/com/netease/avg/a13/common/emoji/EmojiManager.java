package com.netease.avg.a13.common.emoji;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows emoji in the emoji panel: a bundled one from its drawable, one from the web through
 * Glide, with its default picture while it loads.
 */
public class EmojiManager {
    private static EmojiManager sInstance;

    public static synchronized EmojiManager getInstance() {
        if (sInstance == null) {
            sInstance = new EmojiManager();
        }
        return sInstance;
    }

    public void displayImage(ImageView imageView, Emoji emoji) {
        if (imageView == null) {
            return;
        }
        if (emoji == null) {
            imageView.setImageDrawable(null);
            return;
        }
        Object res = emoji.getRes();
        if (res instanceof String) {
            Glide.with(imageView.getContext()).load((String) res).placeholder(emoji.getDefaultResId()).into(imageView);
            return;
        }
        Drawable drawable = emoji.getDrawable(imageView.getContext());
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else if (emoji.getDefaultResId() != 0) {
            imageView.setImageResource(emoji.getDefaultResId());
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
