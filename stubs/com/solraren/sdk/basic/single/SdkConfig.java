/*
 * Stand-in for the bundled ad SDK's basic library (com.solraren.sdk.basic), whose classes the
 * tree lacks and no registry serves: 
 * the SDK's settings, which the tree's BYBasicSDK fills in.
 */
package com.solraren.sdk.basic.single;

import android.content.Context;

import com.solraren.sdk.basic.device.BYPrivacyController;

public class SdkConfig {
    private static final SdkConfig sInstance = new SdkConfig();

    public Context context;
    public boolean debugEnabled;
    public boolean jniCallEnabled;
    public boolean devEnabled;
    public String debugTag;
    public BYPrivacyController privacyController;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return sInstance;
    }
}
