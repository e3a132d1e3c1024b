package com.netease.avg.a13.util;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Stands in for the handler of a Toast's TN on Android 7.x: it hands each message to TN's own
 * handler and swallows the BadTokenException thrown when the toast's window is already gone.
 */
public class ProxyTNHandler extends Handler {
    private Handler mOriginHandler;

    public ProxyTNHandler(Object tn) {
        try {
            Field field = tn.getClass().getDeclaredField("mHandler");
            field.setAccessible(true);
            mOriginHandler = (Handler) field.get(tn);
        } catch (Exception e) {
            mOriginHandler = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (mOriginHandler == null) {
            return;
        }
        try {
            mOriginHandler.handleMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            // the toast's window is gone; nothing to show
        }
    }
}
