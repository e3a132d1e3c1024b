/*
 * Stand-in for the QQ open SDK's com.tencent.tauth.Tencent, which no registry serves. There is no
 * QQ client or server here: a login or a share is cancelled (IUiListener.onCancel, on the main
 * thread), and no activity result ever carries a QQ answer. Only a test's own call
 * (setLoginResultForTest) makes a login complete, with a JSON response holding openid and
 * access_token.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static boolean sPermissionGranted;
    private static volatile String[] sTestLogin; // test hook, off by default

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }

    /** No QQ activity was started, so a result is never QQ's: false, and no listener call. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        answerLogin(listener);
        return 0;
    }

    public int login(Fragment fragment, String scope, IUiListener listener) {
        answerLogin(listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    private static void answerLogin(final IUiListener listener) {
        final String[] login = sTestLogin;
        if (login == null) {
            cancel(listener);
            return;
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject response = new JSONObject();
                try {
                    response.put("ret", 0);
                    response.put("openid", login[0]);
                    response.put("access_token", login[1]);
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                    return;
                }
                listener.onComplete(response);
            }
        });
    }

    private static void cancel(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    /** Test hook: the next logins complete with this openid and token; null restores "cancelled". */
    public static void setLoginResultForTest(String openId, String accessToken) {
        sTestLogin = openId == null ? null : new String[]{openId, accessToken};
    }
}
