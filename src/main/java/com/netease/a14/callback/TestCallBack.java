/*
 * Callback pair that delivers a string response on success or a message string on error.
 */
package com.netease.a14.callback;

public interface TestCallBack {
    void onSuccess(String response);
    void onError(String message);
}
