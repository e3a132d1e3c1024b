/*
 * Stand-in for the vivo union (game) SDK's entry class com.vivo.unionsdk.open.VivoUnionSDK, which
 * no registry serves. There is no vivo service behind it: a login is cancelled, a payment is not
 * paid (cancelled), the real-name query fails, the exit dialog is cancelled and no channel info
 * comes; each answer arrives later on the main thread, as the SDK's own would. Only a test's own
 * call (setLoginResultForTest, setPayResultForTest) makes a login or a payment succeed.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final int PAY_CANCELLED = -1;

    private static VivoAccountCallback sAccountCallback;
    private static boolean sInited;
    private static boolean sPrivacyAgreed;

    // test hooks, off by default
    private static String[] sTestLogin;
    private static Integer sTestPayResult;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        Log.d(TAG, "initSdk appId=" + appId + " debug=" + debug);
        sInited = true;
    }

    public static void onPrivacyAgreed(Context context) {
        sPrivacyAgreed = true;
    }

    public static boolean isInitedForTest() {
        return sInited;
    }

    public static boolean isPrivacyAgreedForTest() {
        return sPrivacyAgreed;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sAccountCallback = callback;
    }

    /** Reports the login to the registered account callback: cancelled, unless a test set a login. */
    public static void login(Activity activity) {
        final VivoAccountCallback callback = sAccountCallback;
        if (callback == null) {
            return;
        }
        final String[] login = sTestLogin;
        post(new Runnable() {
            @Override
            public void run() {
                if (login != null) {
                    callback.onVivoAccountLogin(login[0], login[1], login[2]);
                } else {
                    callback.onVivoAccountLoginCancel();
                }
            }
        });
    }

    public static void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onGetRealNameInfoFailed();
            }
        });
    }

    /** No channel info is known, so the callback is never called. */
    public static void getChannelInfo(ChannelInfoCallback callback) {
    }

    public static void payV2(Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback) {
        if (callback == null) {
            return;
        }
        final int result = sTestPayResult != null ? sTestPayResult : PAY_CANCELLED;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onVivoPayResult(result, new OrderResultInfo(payInfo == null ? null : payInfo.getCpOrderNo()));
            }
        });
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.d(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onExitCancel();
            }
        });
    }

    public static void jumpGameCenter(Activity activity) {
        Log.d(TAG, "jumpGameCenter: no game center here");
    }

    /** Test hook: the next logins succeed with these values; null restores "cancelled". */
    public static void setLoginResultForTest(String userName, String openId, String authToken) {
        sTestLogin = openId == null ? null : new String[]{userName, openId, authToken};
    }

    /** Test hook: the pay result code the next payments report (0 = paid); null restores "cancelled". */
    public static void setPayResultForTest(Integer result) {
        sTestPayResult = result;
    }
}
