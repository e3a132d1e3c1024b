package com.netease.avg.sdk.inteface;

/**
 * Given to NTAvg.getGameList and NTAvg.getGame, which no longer load anything.
 */
public interface OnLoadGameListener {
}
