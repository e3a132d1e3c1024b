/*
 * When the captcha manager calls back after a captcha, this listener replays the topic edit. It
 * passes the title, content and media strings stored in the token callback back to reEditTopic.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import com.netease.avg.a13.manager.A13CaptchaManager;

class EditDoAgainListener implements A13CaptchaManager.DoAgainListener {
    final ShowCaptchaEditRunnable runnable;

    EditDoAgainListener(ShowCaptchaEditRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void doAgain() {
        EditTopicTokenCallback tokenCallback = this.runnable.callback.tokenCallback;
        tokenCallback.fragment.reEditTopic(tokenCallback.title, tokenCallback.content, tokenCallback.absContent, tokenCallback.imageInfo, tokenCallback.videoInfo, tokenCallback.audioInfo);
    }
}
