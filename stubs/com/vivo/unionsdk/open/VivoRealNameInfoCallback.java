/*
 * Stand-in for the vivo union (game) SDK, which no registry serves: 
 * the answer to the real-name query.
 */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealName, int age);

    void onGetRealNameInfoFailed();
}
