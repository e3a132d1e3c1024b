/*
 * Posted to the fragment's handler when a comment needs a captcha, it closes the dialog and, only
 * while the fragment is attached and has a captcha manager, starts a captcha.
 */
package com.netease.avg.a13.fragment.game;

class CaptchaRetryRunnable implements Runnable {
    final CommentResultCallback resultCallback;

    CaptchaRetryRunnable(CommentResultCallback o) {
        resultCallback = o;
    }

    @Override
    public void run() {
        resultCallback.outer.fragment.disDialog();
        if (resultCallback.outer.fragment.mCaptchaManager != null && resultCallback.outer.fragment.isAdded()) {
            // The listener is registered before startCaptcha, so a finished captcha can resubmit
            // the comment.
            resultCallback.outer.fragment.mCaptchaManager.setDoAgainListener(new CaptchaDoAgainListener(this));
            resultCallback.outer.fragment.mCaptchaManager.startCaptcha();
        }
    }
}
