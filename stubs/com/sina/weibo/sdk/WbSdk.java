/*
 * Stand-in for the Weibo SDK, 4.x API (com.sina.weibo.sdk), which no registry serves: 
 * the SDK set-up with the app's AuthInfo.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo sAuthInfo;

    public static void install(Context context, AuthInfo authInfo) {
        sAuthInfo = authInfo;
    }

    public static AuthInfo getAuthInfo() {
        return sAuthInfo;
    }
}
