/*
 * Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha), which no registry serves:
 * the captcha options the app builds.
 */
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    final Context context;
    final String captchaId;
    final CaptchaListener listener;
    final long timeout;
    final boolean debug;

    private CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
        this.timeout = builder.timeout;
        this.debug = builder.debug;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;
        private long timeout;
        private boolean debug;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
