package com.netease.avg.a13.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.a14.util.WatchManUtil;

import java.util.Map;

/**
 * Gets the anti-spam (Dun) token that a comment is sent with. The token comes from the security
 * SDK (WatchManUtil); when it has none yet the caller is told to try again.
 */
public class A14DunManager {
    private static A14DunManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Hears how getting the token goes: onGetToken ends it (result says whether there is a token,
     * retry whether asking again later may help); onStartGetToken says that the user has to pass
     * a verification first, onConfirmCloseToken that the user closed it.
     */
    public interface IGetTokenListener {
        void onGetToken(boolean result, String token, boolean retry);

        void onStartGetToken();

        void onConfirmCloseToken();
    }

    public static synchronized A14DunManager getInstance() {
        if (sInstance == null) {
            sInstance = new A14DunManager();
        }
        return sInstance;
    }

    /**
     * Gets a token for the request that params and headers describe, and tells listener on the
     * main thread.
     */
    public void getDunToken(Map<String, String> params, Map<String, String> headers, final IGetTokenListener listener) {
        final String token = WatchManUtil.getDunToken();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(token)) {
                    listener.onGetToken(false, null, true);
                } else {
                    listener.onGetToken(true, token, false);
                }
            }
        });
    }
}
