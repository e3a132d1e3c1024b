/*
 * Interface for login results: success delivers a LoginCallbackBean, errors a message string, plus
 * hooks for setup with an Activity and forwarded activity results.
 */
package com.netease.a14.callback;

import android.app.Activity;
import android.content.Intent;

import com.netease.a14.bean.LoginCallbackBean;

public interface LoginCallback {
    void onSuccess(LoginCallbackBean loginBean);
    void onError(String errorMsg);
    void init(Activity activity);
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
