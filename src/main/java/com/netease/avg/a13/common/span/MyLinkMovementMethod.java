/*
 * Handles touches on a text view's spannable text. On down and up it maps the touch to a character
 * offset and looks for a ClickableSpan there; only a hit consumes the event, and the span fires
 * only on up. A miss returns false so the view's own click handling goes on, and every other
 * action is passed to LinkMovementMethod.
 */
package com.netease.avg.a13.common.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Opens the links of a text on a tap, like LinkMovementMethod, but a tap outside every link is
 * left to the text view (so the item under it still gets its click) and a link stays unselected.
 */
public class MyLinkMovementMethod extends LinkMovementMethod {
    private static MyLinkMovementMethod sInstance;

    /**
     * Lazily creates a single shared instance; it holds no per-view state, so one instance serves
     * every text view.
     */
    public static MyLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch into layout coordinates by removing the padding and adding the
            // scroll offset.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            // A touch to the right of the line's text counts as a miss, even though
            // getOffsetForHorizontal would clamp it to the last character, which may lie inside a
            // link.
            if (x > layout.getLineWidth(line)) {
                Selection.removeSelection(buffer);
                return false;
            }
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                // Consuming the down as well keeps the gesture with the text, but the link fires
                // only on up.
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                }
                // Clearing the selection keeps the tapped link from staying highlighted.
                Selection.removeSelection(buffer);
                return true;
            }
            Selection.removeSelection(buffer);
            return false;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
