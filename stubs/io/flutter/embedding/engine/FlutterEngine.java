package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.LocalizationChannel;

/**
 * Stand-in for Flutter's FlutterEngine (the Flutter embedding is not served). The real engine
 * loads libflutter.so and runs Dart; the stand-in loads no native code and runs nothing, so the
 * screens that hold an engine open and their Java side runs, with an empty view.
 */
public class FlutterEngine {

    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final ActivityControlSurface activityControlSurface = new ActivityControlSurface();
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();
    private final LocalizationChannel localizationChannel = new LocalizationChannel();
    private boolean destroyed;

    public FlutterEngine(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return activityControlSurface;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public LocalizationChannel getLocalizationChannel() {
        return localizationChannel;
    }

    public void destroy() {
        activityControlSurface.detachFromActivity();
        lifecycleChannel.appIsDetached();
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
