/*
 * Lets a multi-line EditText inside a scrolling parent scroll its own text. While the finger is on
 * the field and its text overflows, the helper asks the ancestors not to intercept the touch, and
 * it hands interception back when the gesture ends.
 */
package com.netease.avg.a13.editormobile;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 放在 ScrollView 里的多行输入框：手指在输入框内且内容可以滚动时，让输入框自己滚动，
 * 不把手势交给外层 ScrollView。
 */
public class EditTextScrollHelper {

    /**
     * viewId must match the EditText's own id, or the listener never takes over. Installing this
     * replaces any touch listener already set on the field.
     */
    public static void supprotScroll(final EditText editText, final int viewId) {
        if (editText == null) {
            return;
        }
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The overflow check runs on every event, so a field that has grown long enough
                // mid-gesture starts keeping its touches.
                if (v.getId() == viewId && canVerticalScroll(editText)) {
                    // requestDisallowInterceptTouchEvent travels up through every ancestor, so an
                    // outer ScrollView stops stealing the vertical drag.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // On release or cancel, interception is re-enabled so the outer container
                        // can scroll again on the next gesture.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves normal EditText handling (cursor, selection, scrolling)
                // in place.
                return false;
            }
        });
    }

    private static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // Before the text is laid out, getLayout() is null and the range counts as 0, so the field
        // is treated as not scrollable.
        int scrollRange = editText.getLayout() == null ? 0 : editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        // Example: a layout height of 600 and a view height of 300 with padding 20 + 20 give an
        // extent of 260 and a difference of 340; at scrollY 0 the second clause (0 < 339) makes it
        // true.
        return scrollDifference > 0 && (scrollY > 0 || scrollY < scrollDifference - 1);
    }
}
