package com.netease.avg.sdk.inteface;

/**
 * Answer to NTAvg.clearCache.
 */
public interface OnClearCacheListener {
    void clear(boolean success);
}
