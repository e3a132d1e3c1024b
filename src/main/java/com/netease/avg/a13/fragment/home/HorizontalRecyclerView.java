/*
 * A RecyclerView that settles touch ownership with its parent and posts a ViewPagerScrollEvent
 * over EventBus on down, up and cancel. On moves it stops the parent from intercepting unless the
 * step since the previous move is clearly vertical.
 */
package com.netease.avg.a13.fragment.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.event.ViewPagerScrollEvent;

import org.greenrobot.eventbus.EventBus;

public class  HorizontalRecyclerView extends RecyclerView
{
    int lastX = 0;
    int lastY = 0;
    boolean from = false;

    public HorizontalRecyclerView(Context context)
    {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Raw screen coordinates are used, so the offsets are unaffected by the view scrolling
        // under the finger.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        from = false;
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                EventBus.getDefault().post(new ViewPagerScrollEvent(1, false,0.1f));
                // Claiming the gesture at once keeps the parent from intercepting before any move
                // is measured.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // With offsetX of 2, an offsetY of 14 keeps the gesture, since 14 >= 14. An
                // offsetY of 15 releases it to the parent.
                int offsetX = Math.abs(x - lastX) + 0;
                int offsetY = Math.abs(y - lastY) + 0;
                // keep the gesture unless it is clearly vertical
                if (offsetX * 7 >= offsetY)
                {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else
                {
                    from = true;
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                EventBus.getDefault().post(new ViewPagerScrollEvent(1, true,0.1f));
                break;
            // A parent that takes over after the release receives the gesture, and this view gets
            // a cancel, which also posts the ending event.
            case MotionEvent.ACTION_CANCEL:
                if (!from)
                {
                    EventBus.getDefault().post(new ViewPagerScrollEvent(1, true,0.1f));
                }
                break;
        }
        try
        {
            // Any exception from normal dispatch is swallowed, and the event is reported as
            // unhandled.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e)
        {
            return false;
        }
    }
}
