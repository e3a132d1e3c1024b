/*
 * Stand-in for the native side of the game engine (the Cocos2d-x engine library, which no registry
 * serves): the JNI functions of org.cocos2dx.lib.AvgNativeApi and AvgIjkPlayerHelper. It is a
 * stand-in: nothing runs and nothing is rendered; each call answers as a started engine that is
 * idle would (the engine starts and takes its paths, no save is in progress, the host is empty, a
 * close is reported finished).
 * The build compiles it into target/native-libs/libavgengine.so; the Cocos2dxActivity stand-in
 * loads it from the app's native library folder.
 */
#include <jni.h>

/* A closed engine tells the app so (closeCocosEngineFinish), and the app closes the game screen. */
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_AvgNativeApi_closeCocosEngine(JNIEnv *env, jclass cls) {
    jclass utils = (*env)->FindClass(env, "com/netease/avg/sdk/AvgSdkUtils");
    jmethodID handler = (*env)->GetStaticMethodID(env, utils, "cpp2SDKWithCmdHandler",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, utils, handler, (*env)->NewStringUTF(env, "closeCocosEngineFinish"),
            (*env)->NewStringUTF(env, ""), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_org_cocos2dx_lib_AvgNativeApi_getHost(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL Java_org_cocos2dx_lib_AvgNativeApi_initCocosEngine(JNIEnv *env, jclass cls, jstring apkPath) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_org_cocos2dx_lib_AvgNativeApi_isSavingProfile(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_AvgNativeApi_makeCrash(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_AvgNativeApi_setCocosEngineLogPrint(JNIEnv *env, jclass cls, jboolean enabled) {
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_AvgNativeApi_setCocosEngineResPath(JNIEnv *env, jclass cls, jstring path) {
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_AvgNativeApi_setGameId(JNIEnv *env, jclass cls, jint gameId) {
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_AvgNativeApi_setUserInfo(JNIEnv *env, jclass cls, jstring sid, jint uid) {
}

JNIEXPORT jboolean JNICALL Java_org_cocos2dx_lib_AvgNativeApi_setupCocosEnginePath(JNIEnv *env, jclass cls, jstring resPath) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_AvgNativeApi_storeNativeCrashInfo(JNIEnv *env, jclass cls, jstring cmd) {
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_AvgNativeApi_SDK2CppCommendApi(JNIEnv *env, jclass cls, jstring channel, jstring cmd, jstring message) {
}

JNIEXPORT void JNICALL Java_org_cocos2dx_lib_AvgIjkPlayerHelper_videoPlayerEventCallback(JNIEnv *env, jclass cls, jint event) {
}
