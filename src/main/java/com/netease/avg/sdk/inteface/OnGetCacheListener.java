package com.netease.avg.sdk.inteface;

/**
 * Answer to NTAvg.getCacheSize: the cache size in bytes.
 */
public interface OnGetCacheListener {
    void size(long size);
}
