/*
 * Five setDunToken overloads adapt different listener types to one GetTokenCallback, and all of
 * them go through fetch, which calls WatchMan.getToken with the timeout. The SDK's answer is
 * stored in sDunToken and then dispatched through runOnMain. If getToken throws, the exception
 * text goes out instead: to an IWatchManListener when one was passed, otherwise to the callback as
 * code WATCHMAN_ERROR. ICallback and OnReadTokenListener receive only the token string.
 */
package com.netease.a14.util;

import android.os.Handler;
import android.os.Looper;

import com.netease.a14.AVG;
import com.netease.mobsec.GetTokenCallback;
import com.netease.mobsec.WatchMan;

/**
 * 易盾（mobsec）token 的获取：每次发请求前调用 setDunToken，SDK 应答后在主线程回调，
 * 并把拿到的 token 记下来供 getDunToken 读取。没有拿到 token 时 token 为空字符串，
 * 是否继续发请求由调用方决定。
 */
public class WatchManUtil {
    /**
     * It is volatile because the SDK callback writes it while other threads may read it through
     * getDunToken.
     */
    private static volatile String sDunToken = "";

    /**
     * 只关心 token 的回调
     */
    public interface OnReadTokenListener {
        void onRead(String token);
    }

    /**
     * 只关心 token 的回调（匿名子类的写法）
     */
    public static abstract class ICallback {
        public abstract void callback(String token);
    }

    /**
     * 最近一次获取到的 token，还没有获取过时为空字符串
     */
    public static String getDunToken() {
        return sDunToken;
    }

    public static void setDunToken(int timeout, final GetTokenCallback callback) {
        fetch(timeout, new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, String token) {
                if (callback != null) {
                    // Passes code and msg through unchanged; the other overloads drop them.
                    callback.onResult(code, msg, token);
                }
            }
        });
    }

    public static void setDunToken(int timeout, final OnReadTokenListener listener) {
        fetch(timeout, new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, String token) {
                if (listener != null) {
                    listener.onRead(token);
                }
            }
        });
    }

    public static void setDunToken(int timeout, final ICallback callback) {
        fetch(timeout, new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, String token) {
                if (callback != null) {
                    callback.callback(token);
                }
            }
        });
    }

    /**
     * SDK 应答后 type 为 IWatchMan.WATCHMAN_OK、message 为 token；出错时为 WATCHMAN_ERROR。
     */
    public static void setDunToken(int timeout, final IWatchMan.IWatchManListener listener) {
        fetch(timeout, new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, String token) {
                if (listener != null) {
                    // Any SDK answer, whatever its code, reaches the listener as WATCHMAN_OK with
                    // the token as the message. The listener is also passed to fetch, so a thrown
                    // exception reaches it as WATCHMAN_ERROR.
                    listener.watchFinish(token, IWatchMan.WATCHMAN_OK);
                }
            }
        }, listener);
    }

    /**
     * SDK 应答后以 code 1 回调 onTokenUpdate，token 用 getDunToken() 读取。
     */
    public static void setDunToken(int timeout, final AVG.TokenCallBack callBack) {
        fetch(timeout, new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, String token) {
                if (callBack != null) {
                    callBack.onTokenUpdate(1, 0);
                }
            }
        });
    }

    private static void fetch(int timeout, GetTokenCallback callback) {
        // With no error listener, a thrown exception goes to the callback instead.
        fetch(timeout, callback, null);
    }

    private static void fetch(int timeout, final GetTokenCallback callback,
                              final IWatchMan.IWatchManListener errorListener) {
        try {
            WatchMan.getToken(timeout, new GetTokenCallback() {
                @Override
                public void onResult(final int code, final String msg, String token) {
                    // A null token becomes an empty string and is stored before dispatch, so
                    // getDunToken already returns it inside the callback.
                    final String dunToken = token == null ? "" : token;
                    sDunToken = dunToken;
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(code, msg, dunToken);
                        }
                    });
                }
            });
        } catch (final Exception e) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.watchFinish(String.valueOf(e), IWatchMan.WATCHMAN_ERROR);
                    } else {
                        // The code is WATCHMAN_ERROR (-1) and msg is the exception's text.
                        callback.onResult(IWatchMan.WATCHMAN_ERROR, String.valueOf(e), "");
                    }
                }
            });
        }
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the callback runs at once, inside the caller's stack; from any other
        // thread it is posted to the main looper and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
