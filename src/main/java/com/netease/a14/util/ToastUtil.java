/*
 * Shows short toasts on a stored Activity by posting them through a Handler, and drops empty or
 * technical-looking messages. init must run first on a thread with a Looper, because new Handler()
 * binds to the caller's looper. destroy clears both static fields and drops pending posts.
 */
package com.netease.a14.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局方式弹出Toast
 */
public class ToastUtil {
    private static Activity sContext;
    private static Handler mHandler;

    public static void init(Activity context) {
        sContext = context;
        mHandler = new Handler();
    }

    public void toast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (message.equals("参数缺失")) {
            return;
        }
        // This is a substring match, so ordinary text is suppressed too: "Connection timeout"
        // matches both "tion" and "out".
        if (message.contains("java") || message.contains("tion") || message.contains("code") || message.contains("fail") || message.contains("out")) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Checked when the post runs, not when it is queued, because the activity
                        // may finish, or destroy may clear it, in between.
                        if (sContext != null && !sContext.isFinishing()) {
                            Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    public static ToastUtil getInstance() {
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static ToastUtil sInstance = new ToastUtil();
    }

    private ToastUtil() {
    }

    public static void destroy() {
        try {
            sContext = null;
            // If init never ran, this throws after sContext is already cleared, and the catch
            // swallows the exception.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        } catch (Exception e) {

        }
    }
}
