/*
 * Reuses the a14 verification-code page unchanged and adapts only its two ends. The six-argument
 * constructor converts an a13 LoginCallbackBean to the a14 type. The login override sends success
 * to the a13 AVG.mLoginCallback. The a14 page's LoginResultCallback calls login on success, and
 * virtual dispatch brings that call to the override here.
 */
package com.netease.a13.fragment;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.netease.a13.AVG;
import com.netease.a13.bean.LoginCallbackBean;

/**
 * a13 版的验证码页面：页面与流程就是 a14 的 CheckNumFragment，这里只接收 a13 的登录结果 bean，
 * 并把登录成功交给 a13 AVG 的回调（没有时交给 a14 的）。
 */
@SuppressLint("ValidFragment")
public class CheckNumFragment extends com.netease.a14.fragment.CheckNumFragment {

    /**
     * Public no-argument constructor, which the fragment framework requires in order to re-create
     * the fragment.
     */
    public CheckNumFragment() {
    }

    public CheckNumFragment(int type, String requestId, String phone, String password) {
        super(type, requestId, phone, password);
    }

    public CheckNumFragment(int type, int action, String requestId, String phone, String password) {
        super(type, action, requestId, phone, password);
    }

    public CheckNumFragment(int type, int action, String requestId, String phone, String password,
                            LoginCallbackBean callbackBean) {
        // The bean is converted before reaching the parent constructor, because the a14 page
        // stores only the a14 type.
        super(type, action, requestId, phone, password, toA14(callbackBean));
    }

    @Override
    protected void login(String deviceId, int id, String sessionId, com.netease.a14.bean.LoginCallbackBean bean) {
        // With no a13 callback set, the a14 finish runs instead: it stores the id and session and
        // reports to the a14 AVG callback.
        if (AVG.mLoginCallback == null) {
            super.login(deviceId, id, sessionId, bean);
            return;
        }
        dissDialog();
        if (bean != null && bean.getData() != null) {
            // The session is copied without an emptiness check. The a14 LoginResultCallback calls
            // login only when the session is non-empty.
            bean.getData().setSessionId(sessionId);
        }
        AVG.mLoginCallback.onSuccess(bean);
        if (getActivity() != null) {
            getActivity().setResult(1168);
            getActivity().finish();
        }
    }

    /**
     * 两个版本的登录结果字段相同，按 JSON 转换
     */
    private static com.netease.a14.bean.LoginCallbackBean toA14(LoginCallbackBean bean) {
        if (bean == null) {
            return null;
        }
        Gson gson = new Gson();
        // Gson ignores JSON keys that the a14 type lacks, so any a13-only fields are dropped.
        return gson.fromJson(gson.toJson(bean), com.netease.a14.bean.LoginCallbackBean.class);
    }
}
