package com.netease.avg.sdk.providers;

import android.content.Context;

import androidx.core.content.FileProvider;

/**
 * The FileProvider through which shared images are handed to other apps (QQ, WeChat, Weibo). Its
 * authority is the process name plus ".sharefileprovider", the same one CommonUtil passes to
 * FileProvider.getUriForFile; the manifest declares this provider under that authority.
 */
public class ShareExternalFileProvider extends FileProvider {

    public static String getAuthorities(Context context) {
        return context.getApplicationInfo().processName + ".sharefileprovider";
    }
}
