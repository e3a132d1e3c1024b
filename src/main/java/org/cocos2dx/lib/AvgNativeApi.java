/*
 * Declares native entry points into the engine library for startup and shutdown, resource paths,
 * game and user identity, logging, crash reporting and passing channel commands to native code;
 * every body lives in native code.
 */
package org.cocos2dx.lib;

public class AvgNativeApi {

    public static native void closeCocosEngine();

    public static native String getHost();

    public static native boolean initCocosEngine(String apkPath);

    public static native boolean isSavingProfile();

    public static native void makeCrash();

    public static native void setCocosEngineLogPrint(boolean enabled);

    public static native void setCocosEngineResPath(String path);

    public static native void setGameId(int gameId);

    public static native void setUserInfo(String sid, int uid);

    public static native boolean setupCocosEnginePath(String resPath);

    public static native void storeNativeCrashInfo(String cmd);

    // 调用native层的函数，接口名：SDK2CppCommendApi
    public static native void SDK2CppCommendApi(String channel, String cmd, String message);
}
