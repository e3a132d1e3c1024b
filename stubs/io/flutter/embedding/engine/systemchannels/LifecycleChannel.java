package io.flutter.embedding.engine.systemchannels;

/**
 * Stand-in for Flutter's LifecycleChannel (the Flutter embedding is not served): tells Dart the
 * state of the app. The stand-in keeps the last state.
 */
public class LifecycleChannel {

    private String state = "AppLifecycleState.detached";

    public void appIsDetached() {
        state = "AppLifecycleState.detached";
    }

    public void appIsInactive() {
        state = "AppLifecycleState.inactive";
    }

    public void appIsPaused() {
        state = "AppLifecycleState.paused";
    }

    public void appIsResumed() {
        state = "AppLifecycleState.resumed";
    }

    public String getState() {
        return state;
    }
}
