/*
 * Wraps the captcha library. The constructor builds a configuration (10-second timeout, debug off,
 * captcha id from Config), a listener and a start runnable. startCaptcha posts that runnable to a
 * handler on the thread that created this object; the runnable initializes the library's shared
 * Captcha instance and shows the check. A passed check stores the validate token and calls the
 * DoAgainListener, so the caller can repeat its request and read the token through getmValidate.
 * After destory, startCaptcha does nothing and getmValidate returns null.
 */
package com.netease.a13;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.netease.a14.Config;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

public class CaptchaManager {
    private Captcha mCaptcha = null;
    private CaptchaConfiguration mConfiguration = null;
    private String mValidate = "";
    private Handler mHandler;
    private InitListener mInitListener;
    private DoAgainListener mDoAgainListener;
    private CaptchaListener myCaptchaListener;
    private Runnable mShowCaptchaRunnable;
    public CaptchaManager(Context context, InitListener listener){
        mInitListener = listener;
        // Bound to the constructing thread's looper, so the captcha starts on that thread.
        mHandler = new Handler();
        myCaptchaListener = new CaptchaListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onValidate(String captchaId, String validate, String message) {
                // A non-empty token is kept and triggers doAgain; an empty one clears any earlier
                // token so it cannot be sent again.
                if(!TextUtils.isEmpty(validate)){
                    mValidate = validate;
                    if(mDoAgainListener!=null){
                        mDoAgainListener.doAgain();
                    }
                }else {
                    mValidate = "";
                }
            }

            // Errors, close and cancel are ignored, so the token keeps whatever value it already
            // had.
            @Override
            public void onError(int error, String message) {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onCancel() {

            }

        };
        if(mConfiguration == null){
            CaptchaConfiguration.Builder builder = new CaptchaConfiguration.Builder();
            mConfiguration = builder.timeout(10000)
                    .debug(false)
                    .captchaId(Config.CaptchaId)
                    .listener(myCaptchaListener)
                    .build(context);
        }
        mShowCaptchaRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The library's shared Captcha instance is initialized again with this
                    // configuration on every start.
                    mCaptcha = Captcha.getInstance().init(mConfiguration);
                    mCaptcha.validate();
                    // captchaFinish fires right after validate is called, before the user has
                    // solved the check.
                    if(mInitListener!=null){
                        mInitListener.captchaFinish();
                    }
                }catch (Exception e){
                    // Any exception from init or validate is only logged, and captchaFinish is
                    // then skipped.
                    Log.e("SSS",e.toString()+"");
                }
            }
        };
    }

    public void destory(){
        try {
            // This also destroys the library's shared Captcha instance, not only this wrapper's
            // fields.
            Captcha.getInstance().destroy();
            mConfiguration = null;
            myCaptchaListener = null;
            mCaptcha = null;
            mHandler.removeCallbacksAndMessages(null);
            // With mHandler null, later startCaptcha calls become no-ops.
            mHandler = null;
            mInitListener = null;
            mDoAgainListener = null;
            mValidate = null;
        }catch (Exception e){

        }
    }

    public String getmValidate(){
        return mValidate;
    }

    public void setDoAgainListener(DoAgainListener listener){
        // A null listener is ignored, so an existing listener cannot be removed through this
        // method.
        if(listener!=null){
            mDoAgainListener = listener;
        }
    }

    public void startCaptcha(){
        if(mHandler!=null&&mShowCaptchaRunnable!=null){
            mHandler.post(mShowCaptchaRunnable);
        }
    }

    public interface InitListener{
        public void captchaFinish();
    }

    public interface DoAgainListener{
        public void doAgain();
    }
}
