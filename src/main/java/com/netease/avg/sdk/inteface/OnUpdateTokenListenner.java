/*
 * Callback that receives whether a token update finished.
 */
package com.netease.avg.sdk.inteface;

public interface OnUpdateTokenListenner {
    void updateFinish(boolean finished);
}
