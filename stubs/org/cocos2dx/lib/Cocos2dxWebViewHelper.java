package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x Java library's Cocos2dxWebViewHelper (the engine is not served), the helper for
 * the engine's web views. The native engine that would call it is not present, so it holds no
 * objects; setStaticObjectsToNull, which the engine activity calls on destroy, has nothing to
 * release.
 */
public class Cocos2dxWebViewHelper {

    public static void setStaticObjectsToNull() {
    }
}
