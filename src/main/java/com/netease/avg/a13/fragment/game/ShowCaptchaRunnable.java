/*
 * Posted to the fragment's handler when a reply asks for a captcha. It closes the dialog, then,
 * only if a captcha manager exists and the fragment is still added, registers a retry listener and
 * starts the captcha.
 */
package com.netease.avg.a13.fragment.game;

class ShowCaptchaRunnable
        implements Runnable {
    ShowCaptchaRunnable(PublishCommentCallback callback) {
        this.callback = callback;
    }

    final PublishCommentCallback callback;

    @Override
    public void run() {
        callback.tokenCallback.fragment.disDialog();
        if (callback.tokenCallback.fragment.mCaptchaManager != null && callback.tokenCallback.fragment.isAdded()) {
            callback.tokenCallback.fragment.mCaptchaManager.setDoAgainListener(new DoAgainCaptchaListener(ShowCaptchaRunnable.this));
            callback.tokenCallback.fragment.mCaptchaManager.startCaptcha();
        }
    }
}
