package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

/**
 * Stand-in for the Cocos2d-x Java library's Cocos2dxGLSurfaceView (the engine is not served).
 * The real view runs the engine's renderer on a GL thread. The stand-in has no renderer and no GL
 * thread: the surface and pause/resume calls do nothing, so the view stays blank.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private static Cocos2dxGLSurfaceView sGLSurfaceView;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        sGLSurfaceView = this;
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sGLSurfaceView = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sGLSurfaceView;
    }

    public static void setStaticObjectsToNull() {
        sGLSurfaceView = null;
    }

    /**
     * Queues work for the GL thread; with none in the stand-in it runs on the main thread.
     */
    @Override
    public void queueEvent(Runnable runnable) {
        if (runnable != null) {
            post(runnable);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }
}
