package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import java.io.File;

/**
 * Stand-in for the Cocos2d-x Java library's Cocos2dxActivity (the engine is not served). Like the
 * real activity it loads the engine's native library, here the native stand-in (libavgengine.so,
 * stubs/org/cocos2dx/lib/avgengine.c) from the app's native library folder, by its path, since
 * Robolectric makes System.loadLibrary a no-op. init() builds mFrameLayout with a blank
 * Cocos2dxGLSurfaceView in it and makes it the content view, so the game screen opens, its Java
 * side runs, and nothing is rendered.
 */
public class Cocos2dxActivity extends Activity {

    private static final String TAG = "Cocos2dxActivity";

    private static Cocos2dxActivity sContext = null;

    protected ResizeLayout mFrameLayout = null;
    private Cocos2dxGLSurfaceView mGLSurfaceView = null;

    public static Activity getContext() {
        return sContext;
    }

    public static void setStaticObjectsToNull() {
        sContext = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.load(new File(getApplicationInfo().nativeLibraryDir, System.mapLibraryName("avgengine")).getPath());
        sContext = this;
        Cocos2dxHelper.init();
        init();
    }

    /**
     * Builds the frame and the (blank) GL view. Subclasses add their own views to mFrameLayout
     * after calling super.init().
     */
    public void init() {
        ViewGroup.LayoutParams framelayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFrameLayout = new ResizeLayout(this);
        mFrameLayout.setLayoutParams(framelayoutParams);
        mGLSurfaceView = onCreateView();
        mFrameLayout.addView(mGLSurfaceView);
        setContentView(mFrameLayout);
        Log.d(TAG, "init: engine stand-in, nothing is rendered");
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    public void runOnGLThread(Runnable runnable) {
        Cocos2dxHelper.runOnGLThread(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cocos2dxHelper.onResume();
        if (mGLSurfaceView != null) {
            mGLSurfaceView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
