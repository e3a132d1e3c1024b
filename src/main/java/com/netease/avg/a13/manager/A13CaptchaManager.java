/*
 * Wraps the captcha SDK. The constructor prepares a listener, a configuration built from it, and a
 * runnable that initialises the SDK instance and starts validation. startCaptcha posts that
 * runnable through a handler on the constructing thread's looper. A successful validation stores
 * its token in mValidate and calls the do-again listener so the caller can repeat its pending
 * action, and destroy tears everything down.
 */
package com.netease.avg.a13.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

public class A13CaptchaManager {
    private Captcha mCaptcha = null;
    private CaptchaConfiguration mConfiguration = null;
    private CaptchaListener myCaptchaListener;
    private InitListener mInitListener;
    private String mValidate = "";
    private Runnable mShowCaptchaRunnable;
    private Handler mHandler;
    private String mCaptchaId = "YOUR_CAPTCHA_ID";
    private DoAgainListener mDoAgainListener;


    public A13CaptchaManager(Context context, InitListener initListener) {
        mInitListener = initListener;
        // The no-argument Handler binds to the current thread's looper, so the manager must be
        // built on a thread that has one, such as the main thread.
        mHandler = new Handler();
        myCaptchaListener = new CaptchaListener() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                // An empty token clears mValidate, so a failed check never leaves an earlier token
                // behind for getmValidate.
                if (!TextUtils.isEmpty(validate)) {
                    mValidate = validate;
                    if (null != mDoAgainListener) {
                        mDoAgainListener.doAgain();
                    }
                } else {
                    mValidate = "";
                }
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onReady() {
            }

            @Override
            public void onCancel() {
            }

        };
        if (mConfiguration == null) {
            mConfiguration = new CaptchaConfiguration.Builder()
                    .timeout(10000L)
                    .debug(false)
                    .captchaId(mCaptchaId)
                    .listener(myCaptchaListener)
                    .build(context);
        }
        mShowCaptchaRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mCaptcha = Captcha.getInstance().init(mConfiguration);
                    mCaptcha.validate();
                    // captchaFinish fires as soon as validate() returns, without waiting for
                    // onValidate. If init or validate throws, the exception is only logged and
                    // captchaFinish is skipped.
                    if (null != mInitListener) {
                        mInitListener.captchaFinish();
                    }
                } catch (Exception e) {
                    Log.e("SSS", "" + e.toString());
                }
            }
        };
    }

    public void startCaptcha() {
        if (null != mHandler && null != mShowCaptchaRunnable) {
            mHandler.post(mShowCaptchaRunnable);
        }
    }

    public void destroy() {
        try {
            // After destroy the handler is null, so startCaptcha becomes a no-op, and getmValidate
            // returns null rather than an empty string. If the SDK destroy call throws, the
            // remaining fields keep their values.
            Captcha.getInstance().destroy();
            mConfiguration = null;
            myCaptchaListener = null;
            mCaptcha = null;
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            mInitListener = null;
            mDoAgainListener = null;
            mValidate = null;
        } catch (Exception e) {
        }

    }

    public String getmValidate() {
        return mValidate;
    }

    public void setmValidate(String validate) {
        mValidate = validate;
    }

    public void setDoAgainListener(DoAgainListener listener) {
        // A null argument is ignored, so only destroy can clear the listener.
        if (null != listener) {
            mDoAgainListener = listener;
        }
    }

    public interface InitListener {
        void captchaFinish();
    }

    public interface DoAgainListener {
        void doAgain();
    }
}
