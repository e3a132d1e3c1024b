/*
 * Shows short toasts on the Activity and Handler thread captured by init, from any thread, by
 * posting to that handler. toast rewrites exception-like text to a generic network message and
 * drops a few account and order messages. toastCenter does the same rewriting but centers the
 * toast. toastNoVersion shows text unchanged. Each returns silently until init has run.
 */
package com.netease.avg.sdk.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Bound to the Looper of the thread that called init; while it is null every toast call
     * returns without showing anything.
     */
    private static Handler mHandler = null;

    /**
     * Static reference to the Activity passed to init; a finishing Activity suppresses toasts.
     */
    private static Activity sContext;

    private ToastUtil() {
    }

    /**
     * The holder class is initialized on the first call, which makes the single instance lazy and
     * thread-safe through class loading.
     */
    public static ToastUtil getInstance() {
        return ToastUtil.SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static ToastUtil sInstance = new ToastUtil();
    }

    /**
     * Must run on a thread with a Looper, because new Handler() takes the current thread's Looper;
     * a later call replaces both fields.
     */
    public static void init(Activity context) {
        sContext = context;
        mHandler = new Handler();
    }

    public void toast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Rewrites known network errors first; an unknown host gives the not-connected message and
        // a timeout gives the generic network-error message.
        if (text.contains("UnknownHostException")) {
            text = "网络未连接";
        }
        if (text.contains("Timeout")) {
            text = "网络异常";
        }
        String realStr = text;
        // This substring test runs on the already rewritten text and is broad, e.g. "Read timed
        // out" (contains "out") or any word containing "tion" becomes the network-error message.
        if (text.contains("java") || text.contains("tion")
                || text.contains("code") || text.contains("fail")
                || text.contains("out")) {
            realStr = "网络异常";
        }
        // The silent cases are checked after the rewriting, so they match only text that survived
        // it.
        if (realStr.contains("订单不存在")) {
            return;
        }
        if (realStr.contains("账号异常")) {
            return;
        }
        if (realStr.contains("未登陆")) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        final String finalStr = realStr;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the handler's thread; a finishing Activity or a toast failure
                    // produces no output.
                    if (sContext != null && !sContext.isFinishing()) {
                        Toast.makeText(sContext, finalStr, Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception exception) {
                }
            }
        });
    }

    /**
     * Unlike toast, it skips the broad java/tion/code/fail/out substring filter and applies the
     * host and timeout rewrites and the silent cases to the text directly.
     */
    public void toastCenter(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (text.contains("UnknownHostException")) {
            text = "网络未连接";
        }
        if (text.contains("Timeout")) {
            text = "网络异常";
        }
        if (text.contains("订单不存在")) {
            return;
        }
        if (text.contains("账号异常")) {
            return;
        }
        if (text.contains("未登陆")) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        final String finalStr = text;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext != null && !sContext.isFinishing()) {
                        Toast toast = Toast.makeText(sContext, finalStr, Toast.LENGTH_SHORT);
                        try {
                            // If the view or message lookup throws, the inner catch still lets the
                            // toast be centered and shown.
                            TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                            if (v != null) {
                                v.setGravity(Gravity.CENTER);
                            }
                        } catch (Exception exception) {
                        }
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception exception) {
                }
            }
        });
    }

    /**
     * Shows text as given, with no rewriting and no suppressed phrases; only empty text or a
     * missing handler stops it.
     */
    public void toastNoVersion(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext != null && !sContext.isFinishing()) {
                        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception exception) {
                }
            }
        });
    }

}
