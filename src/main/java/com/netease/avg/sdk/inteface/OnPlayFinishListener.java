package com.netease.avg.sdk.inteface;

/**
 * Given to NTAvg.playGame; NTAvg keeps it until NTAvg's listeners are cleared.
 */
public interface OnPlayFinishListener {
}
