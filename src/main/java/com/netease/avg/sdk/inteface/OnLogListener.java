package com.netease.avg.sdk.inteface;

/**
 * Set through NTAvg.setLogListener; NTAvg keeps it until its listeners are cleared.
 */
public interface OnLogListener {
}
