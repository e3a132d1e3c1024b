package com.netease.avg.a13.common.download;

import com.netease.avg.a13.common.download.dbcontrol.bean.SQLDownLoadInfo;

/**
 * Hears what happens to one file that a DownLoader fetches.
 */
public interface DownLoadListener {
    void onStart(SQLDownLoadInfo sqlDownLoadInfo);

    void onProgress(SQLDownLoadInfo sqlDownLoadInfo, boolean isSupportBreakpoint);

    void onStop(SQLDownLoadInfo sqlDownLoadInfo, boolean isSupportBreakpoint);

    void onError(SQLDownLoadInfo sqlDownLoadInfo);

    void onSuccess(SQLDownLoadInfo sqlDownLoadInfo);
}
