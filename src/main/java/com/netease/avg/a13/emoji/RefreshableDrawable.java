/*
 * Contract for drawables that report a refresh interval and whether they can refresh, and that
 * take added and removed Drawable.Callback listeners.
 */
package com.netease.avg.a13.emoji;

import android.graphics.drawable.Drawable;

public interface RefreshableDrawable {
    int getInterval();
    boolean canRefresh();
    void addCallback(Drawable.Callback callback);
    void removeCallback(Drawable.Callback callback);
}
