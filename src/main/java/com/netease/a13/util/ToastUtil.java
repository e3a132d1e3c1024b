/*
 * Shows short toasts by posting them to a Handler created in init, using a Context kept in static
 * fields. init must run before any toast can appear. After destroy, toast does nothing until init
 * runs again.
 */
package com.netease.a13.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;
    private static Handler mHandler;

    /**
     * The holder class delays building the singleton until getInstance is first called; the
     * instance keeps no state of its own, as everything lives in the static fields.
     */
    private static class SingletonHolder {
        private static ToastUtil sInstance = new ToastUtil();
    }

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so init must run on a thread that has
     * one, and every toast later runs on that thread.
     */
    public static void init(Context context) {
        sContext = context;
        mHandler = new Handler();
    }

    public void toast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Drops this one exact message text, as well as null or empty text.
        if (message.equals("参数缺失")) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Clears the context first. If mHandler is already null, as after an earlier destroy or before
     * init, the exception is caught and the call ends quietly.
     */
    public static void destroy() {
        try {
            sContext = null;
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        } catch (Exception e) {
        }
    }

}
