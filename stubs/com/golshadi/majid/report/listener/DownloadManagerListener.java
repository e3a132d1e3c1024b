package com.golshadi.majid.report.listener;

/**
 * Stand-in for Download-Manager-Pro's DownloadManagerListener (the app uses a modified copy of the
 * library, which is not served). All calls come from the download
 * thread. OnDownloadCompleted gets the MD5 (lower-case hex) of the file as written and its size.
 */
public interface DownloadManagerListener {

    void OnDownloadStarted(long taskId);

    void OnDownloadPaused(long taskId);

    void onDownloadProcess(long taskId, double percent, long downloadedLength);

    void OnDownloadFinished(long taskId);

    void OnDownloadRebuildStart(long taskId);

    void OnDownloadRebuildFinished(long taskId);

    void OnDownloadCompleted(long taskId, String md5, long downloadSize);

    void connectionLost(long taskId);
}
