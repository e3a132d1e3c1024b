/*
 * Stand-in for com.netease.ntunisdk.base.OnFinishInitListener of the NetEase UniSDK, which no
 * registry serves: the listener a channel's SdkBase.init reports to (0 = done).
 */
package com.netease.ntunisdk.base;

public interface OnFinishInitListener {
    void finishInit(int code);
}
