/*
 * On the captcha's "do again" signal, walks back from the ShowCaptchaRunnable through its
 * callbacks and republishes the same comment text and card ids via the same fragment.
 */
package com.netease.avg.a13.fragment.game;

import com.netease.avg.a13.manager.A13CaptchaManager;

class DoAgainCaptchaListener
        implements A13CaptchaManager.DoAgainListener {

    DoAgainCaptchaListener(ShowCaptchaRunnable showCaptchaRunnable) {
        this.runnable = showCaptchaRunnable;
    }

    final ShowCaptchaRunnable runnable;

    // retries publishing the same comment once the captcha has been passed
    @Override
    public void doAgain() {
        runnable.callback.tokenCallback.fragment.publishComment(runnable.callback.tokenCallback.comment,
                runnable.callback.tokenCallback.ids);
    }
}
