package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos2d-x Java library's Cocos2dxHelper (the engine is not served): the
 * static bridge between the engine and Android. There is no GL thread in the stand-in, so
 * runOnGLThread runs the work on the main thread; onPause/onResume only keep the state.
 */
public class Cocos2dxHelper {

    private static Handler sHandler;
    private static boolean sActivityVisible;

    public static void init() {
        sActivityVisible = true;
    }

    public static void runOnGLThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        Cocos2dxGLSurfaceView view = Cocos2dxGLSurfaceView.getInstance();
        if (view != null) {
            view.queueEvent(runnable);
            return;
        }
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        sHandler.post(runnable);
    }

    public static void onResume() {
        sActivityVisible = true;
    }

    public static void onPause() {
        sActivityVisible = false;
    }

    public static boolean isActivityVisible() {
        return sActivityVisible;
    }

    public static void setStaticObjectsToNull() {
        sHandler = null;
        sActivityVisible = false;
    }
}
