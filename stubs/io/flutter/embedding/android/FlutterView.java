package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

/**
 * Stand-in for Flutter's FlutterView (the Flutter embedding is not served): the view Flutter
 * draws into. The stand-in is an empty FrameLayout; it keeps the engine it is attached to and
 * the first-frame listeners, which are never called because no frame is drawn.
 */
public class FlutterView extends FrameLayout {

    private FlutterEngine flutterEngine;
    private final Set<FlutterUiDisplayListener> firstFrameListeners = new HashSet<>();

    public FlutterView(Context context) {
        super(context);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        if (flutterEngine == engine) {
            return;
        }
        if (flutterEngine != null) {
            detachFromFlutterEngine();
        }
        flutterEngine = engine;
        if (engine != null) {
            engine.getActivityControlSurface().attachToActivity();
        }
    }

    public void detachFromFlutterEngine() {
        flutterEngine = null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }

    public boolean isAttachedToFlutterEngine() {
        return flutterEngine != null;
    }

    public void addOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        if (listener != null) {
            firstFrameListeners.add(listener);
        }
    }

    public void removeOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        firstFrameListeners.remove(listener);
    }
}
