package io.flutter.embedding.engine.plugins.activity;

import android.content.Intent;

/**
 * Stand-in for Flutter's ActivityControlSurface (the Flutter embedding is not served): the
 * engine's link to the hosting activity, which passes on activity results and permission answers
 * to Flutter plugins. The stand-in has no plugins; it keeps whether an activity is attached.
 */
public class ActivityControlSurface {

    private boolean attached;

    public void attachToActivity() {
        attached = true;
    }

    public void detachFromActivity() {
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return false;
    }
}
