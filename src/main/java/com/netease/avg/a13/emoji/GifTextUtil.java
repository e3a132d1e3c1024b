/*
 * Shows text in a TextView and keeps its animated drawables redrawing that view. setText first
 * removes the callback left by the previous call, then sets the text. It then collects every
 * DynamicDrawableSpan drawable that is a RefreshableDrawable and reports canRefresh, and registers
 * one shared Drawable.Callback on all of them. The callback and the drawable list are kept as a
 * Holder in the view's tag under TAG_KEY, which is how the next call finds them to remove.
 */
package com.netease.avg.a13.emoji;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets a text with emoji on a TextView so that its animated emoji (drawables that are
 * RefreshableDrawable) play: each one is told to redraw the TextView when it moves to its next
 * frame. The callbacks of the text set before are removed first.
 */
public class GifTextUtil {
    /**
     * Tag key for the Holder; setText and clearCallbacks must use the same key.
     */
    private static final int TAG_KEY = 0x7f0b0fff;

    public static void setText(final TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        // Runs even when the new text is plain or null, so drawables of the old text stop
        // invalidating this view.
        clearCallbacks(textView);
        textView.setText(text);
        if (!(text instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) text;
        DynamicDrawableSpan[] spans = spanned.getSpans(0, spanned.length(), DynamicDrawableSpan.class);
        if (spans == null || spans.length == 0) {
            return;
        }
        List<RefreshableDrawable> drawables = new ArrayList<>();
        Drawable.Callback callback = new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                textView.invalidate();
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
                // when is an uptimeMillis time, so subtracting now gives the delay postDelayed
                // expects; for example, when 1000 at uptime 960 posts after 40 ms.
                textView.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
                textView.removeCallbacks(what);
            }
        };
        for (DynamicDrawableSpan span : spans) {
            Drawable drawable = span.getDrawable();
            if (drawable instanceof RefreshableDrawable && ((RefreshableDrawable) drawable).canRefresh()) {
                RefreshableDrawable refreshable = (RefreshableDrawable) drawable;
                refreshable.addCallback(callback);
                drawables.add(refreshable);
            }
        }
        if (!drawables.isEmpty()) {
            // When no drawable qualifies, nothing is tagged; the earlier tag was already cleared
            // above.
            textView.setTag(TAG_KEY, new Holder(callback, drawables));
        }
    }

    private static void clearCallbacks(TextView textView) {
        Object tag = textView.getTag(TAG_KEY);
        if (tag instanceof Holder) {
            Holder holder = (Holder) tag;
            for (RefreshableDrawable drawable : holder.drawables) {
                drawable.removeCallback(holder.callback);
            }
            textView.setTag(TAG_KEY, null);
        }
    }

    private static class Holder {
        final Drawable.Callback callback;
        final List<RefreshableDrawable> drawables;

        Holder(Drawable.Callback callback, List<RefreshableDrawable> drawables) {
            this.callback = callback;
            this.drawables = drawables;
        }
    }
}
