/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), which no registry
 * serves: the request and result codes the app compares in onActivityResult, with the values its
 * screens compare (no QQ activity is ever started here, so no result carries them).
 */
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_API = 10100;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final int REQUEST_OLD_SHARE = 11103;
}
