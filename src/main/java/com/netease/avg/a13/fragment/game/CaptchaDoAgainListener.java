/*
 * Resubmits the pending game comment when the captcha manager calls doAgain, reaching the saved
 * text and card ids back through the retry runnable and its result callback.
 */
package com.netease.avg.a13.fragment.game;

import com.netease.avg.a13.manager.A13CaptchaManager;

class CaptchaDoAgainListener implements A13CaptchaManager.DoAgainListener {
    final CaptchaRetryRunnable runnable;

    CaptchaDoAgainListener(CaptchaRetryRunnable o) {
        runnable = o;
    }

    @Override
    public void doAgain() {
        CommentTokenCallback outer = runnable.resultCallback.outer;
        outer.fragment.publishComment(outer.comment, outer.ids);
        runnable.resultCallback.outer.fragment.mLastClickTime = 1;
    }
}
