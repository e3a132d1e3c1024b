/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the download info bar of an app-download ad. The stand-in's ads carry no app, so no bar is
 * added.
 */
package com.melsaro.sdk.downloads;

import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.model.ViewClickConfig;

public class DownloadManager {

    public static void bindDownloadInfo(AdModel adModel, ViewClickConfig config) {
    }
}
