/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), which no registry
 * serves: 
 * the request and result codes the app compares in onActivityResult (this stand-in's own values;
 * no QQ activity is ever started here, so no result carries them).
 */
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 0x7a01;
    public static final int REQUEST_API = 0x7a02;
    public static final int REQUEST_QQ_SHARE = 0x7a03;
    public static final int REQUEST_QZONE_SHARE = 0x7a04;
    public static final int REQUEST_OLD_SHARE = 0x7a05;
}
