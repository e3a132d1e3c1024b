package io.flutter.embedding.engine.renderer;

/**
 * Stand-in for Flutter's FlutterUiDisplayListener (the Flutter embedding is not served). The
 * stand-in renders nothing, so neither callback is ever made.
 */
public interface FlutterUiDisplayListener {

    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
