package io.flutter.plugin.common;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Flutter's MethodChannel (the Flutter embedding is not served). It keeps its
 * handler and can be driven from Java with dispatch(...), as calls from Dart would drive it;
 * invokeMethod has no Dart side to reach, so its result callback answers notImplemented.
 */
public class MethodChannel {

    private static final String TAG = "MethodChannel";

    /**
     * Channels by messenger and name, so a call can be delivered to the channel a screen made.
     */
    private static final Map<String, MethodChannel> sChannels = new HashMap<>();

    private final BinaryMessenger messenger;
    private final String name;
    private MethodCallHandler handler;

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
        synchronized (sChannels) {
            String key = System.identityHashCode(messenger) + "/" + name;
            if (handler == null) {
                sChannels.remove(key);
            } else {
                sChannels.put(key, this);
            }
        }
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        Log.d(TAG, "invokeMethod " + name + " " + method + " (no Dart side in the stand-in)");
        if (callback != null) {
            callback.notImplemented();
        }
    }

    /**
     * Delivers a call to this channel's handler as if it came from Dart. Returns false when no
     * handler is set.
     */
    public boolean dispatch(MethodCall call, Result result) {
        MethodCallHandler current = handler;
        if (current == null) {
            return false;
        }
        current.onMethodCall(call, result);
        return true;
    }

    /**
     * The channel with this name that was last given a handler on the messenger, or null.
     */
    public static MethodChannel find(BinaryMessenger messenger, String name) {
        synchronized (sChannels) {
            return sChannels.get(System.identityHashCode(messenger) + "/" + name);
        }
    }
}
