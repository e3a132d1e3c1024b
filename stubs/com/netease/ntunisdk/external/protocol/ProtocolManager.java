/*
 * Stand-in for com.netease.ntunisdk.external.protocol.ProtocolManager of the NetEase UniSDK,
 * which no registry serves. It keeps the callback the app sets; it shows no agreement prompt, so
 * no result arrives and privacy stays not agreed (the app shows its own agreement screen). Only a
 * test's own call (finishForTest) hands a result to the callback.
 */
package com.netease.ntunisdk.external.protocol;

public class ProtocolManager {
    private static final ProtocolManager sInstance = new ProtocolManager();
    private ProtocolCallback mCallback;

    private ProtocolManager() {
    }

    public static ProtocolManager getInstance() {
        return sInstance;
    }

    public void setCallback(ProtocolCallback callback) {
        mCallback = callback;
    }

    public ProtocolCallback getCallback() {
        return mCallback;
    }

    /** Test hook: hands the callback the result the prompt would give (1 = agreed). */
    public void finishForTest(int code) {
        ProtocolCallback callback = mCallback;
        if (callback != null) {
            callback.onFinish(code);
        }
    }
}
