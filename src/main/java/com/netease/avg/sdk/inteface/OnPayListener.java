package com.netease.avg.sdk.inteface;

/**
 * Given to NTAvg.init: asked to open the host app's recharge page when a game requests it; params
 * is the game's request, or null.
 */
public interface OnPayListener {
    void pay(String params);
}
