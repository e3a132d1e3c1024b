package com.netease.avg.sdk.inteface;

/**
 * Answer to NTAvg.loginOut: true once the server answered, false when the request failed.
 */
public interface OnLoginOutListener {
    void loginOut(boolean success);
}
