/*
 * Stand-in for the NetEase Yidun captcha SDK's com.netease.nis.captcha.Captcha, which no registry
 * serves. No captcha can be shown or checked here: validate() ends as a captcha the user closed
 * without solving (onCancel, then onClose, on the main thread). Only a test's own call
 * (setValidateForTest) makes validate() pass with a token.
 */
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {
    private static final Captcha sInstance = new Captcha();
    private static volatile String sTestValidate; // test hook, off by default

    private CaptchaConfiguration mConfiguration;

    private Captcha() {
    }

    public static Captcha getInstance() {
        return sInstance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        mConfiguration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration configuration = mConfiguration;
        if (configuration == null || configuration.listener == null) {
            return;
        }
        final CaptchaListener listener = configuration.listener;
        final String validate = sTestValidate;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (validate != null) {
                    listener.onValidate("true", validate, "");
                    listener.onClose();
                } else {
                    listener.onCancel();
                    listener.onClose();
                }
            }
        });
    }

    public void destroy() {
        mConfiguration = null;
    }

    /** Test hook: the validate token the next checks pass with; null restores "not solved". */
    public static void setValidateForTest(String validate) {
        sTestValidate = validate;
    }
}
