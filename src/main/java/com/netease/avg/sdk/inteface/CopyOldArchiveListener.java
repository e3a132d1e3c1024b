/*
 * Callback that reports an old-archive copy result as a path and a completion flag.
 */
package com.netease.avg.sdk.inteface;

public interface CopyOldArchiveListener {
    void copyOldArchiveFinish(String path, boolean finish);
}
