/*
 * Runs on the fragment handler after an edit reply asks for a captcha. It dismisses the dialog,
 * then, only while the fragment is attached and has a captcha manager, registers an
 * EditDoAgainListener and starts the captcha.
 */
package com.netease.avg.a13.fragment.dynamic.add;

class ShowCaptchaEditRunnable implements Runnable {
    final EditTopicCallback callback;

    ShowCaptchaEditRunnable(EditTopicCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.tokenCallback.fragment.disDialog();
        if (this.callback.tokenCallback.fragment.mCaptchaManager != null && this.callback.tokenCallback.fragment.isAdded()) {
            this.callback.tokenCallback.fragment.mCaptchaManager.setDoAgainListener(new EditDoAgainListener(this));
            this.callback.tokenCallback.fragment.mCaptchaManager.startCaptcha();
        }

    }
}
