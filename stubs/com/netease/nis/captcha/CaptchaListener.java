/*
 * Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha), which no registry serves:
 * the listener the app's captcha managers implement.
 */
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose();

    void onCancel();
}
