/*
 * When the captcha manager calls back after a captcha, this listener replays a new-topic publish.
 * It passes the title, content and media strings stored in the token callback back to
 * publishTopic.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import com.netease.avg.a13.manager.A13CaptchaManager;

class PublishDoAgainListener implements A13CaptchaManager.DoAgainListener {
    final ShowCaptchaPublishRunnable runnable;

    PublishDoAgainListener(ShowCaptchaPublishRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void doAgain() {
        AddThemePublishTokenCallback tokenCallback = this.runnable.callback.tokenCallback;
        tokenCallback.fragment.publishTopic(tokenCallback.title, tokenCallback.content, tokenCallback.absContent, tokenCallback.imageInfo, tokenCallback.videoInfo, tokenCallback.audioInfo);
    }
}
