package org.cocos2dx.lib;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x Java library's ResizeLayout (the engine is not served): the frame
 * that Cocos2dxActivity puts its views in. The real one can hold back layout while the keyboard
 * resizes the window; the stand-in keeps that switch and otherwise lays out as a FrameLayout.
 */
public class ResizeLayout extends FrameLayout {

    private boolean mEnableForceDoLayout = false;

    public ResizeLayout(Context context) {
        super(context);
    }

    public void setEnableForceDoLayout(boolean flag) {
        mEnableForceDoLayout = flag;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mEnableForceDoLayout) {
            requestLayout();
            mEnableForceDoLayout = false;
        }
    }
}
