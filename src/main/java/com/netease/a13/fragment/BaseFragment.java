/*
 * Gives the a14 base page an a13-side login finish. It records the account in the a13
 * TextInfoUtil, copies the a13 LoginCallbackBean into the a14 type through a Gson round trip, and
 * reports the result to the a13 AVG callback. This is an overload, not an override, of the a14
 * login: the extra View parameter and the a13 bean type mean any four-argument call still runs the
 * parent's version.
 */
package com.netease.a13.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.netease.a13.AVG;
import com.netease.a13.bean.LoginCallbackBean;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;

/**
 * a13 版账号 SDK 页面的基类：标题栏、加载框、验证码管理器都沿用 a14 的 BaseFragment，
 * 这里只补上 a13 的登录收尾（a13 的 bean、AVG 与本地存储）。
 */
public abstract class BaseFragment extends com.netease.a14.fragment.BaseFragment {

    /**
     * 登录成功后的收尾：收起 editView 的软键盘，记下账号 id 与 session，
     * 把结果交给 a13 AVG.mLoginCallback，再以 1168 关闭登录流程的页面。
     */
    protected void login(String deviceId, int id, String sessionId, LoginCallbackBean bean, View editView) {
        // The keyboard is hidden only when both an activity and a view are present; a null
        // editView skips this step.
        if (getActivity() != null && editView != null) {
            CommomUtil.hideSoftInput(editView, getActivity());
        }
        dissDialog();
        // Id and session are stored before the callback fires.
        TextInfoUtil.setID(String.valueOf(id));
        // An empty sessionId keeps the previously stored session.
        if (!TextUtils.isEmpty(sessionId)) {
            TextInfoUtil.setSessionId(sessionId);
        }
        if (AVG.mLoginCallback != null) {
            // 两个版本的登录结果字段相同，按 JSON 转成回调接口要的 a14 版本
            Gson gson = new Gson();
            // Gson turns a null bean into JSON null and back into null, so onSuccess can receive
            // null here.
            com.netease.a14.bean.LoginCallbackBean result = gson.fromJson(gson.toJson(bean),
                    com.netease.a14.bean.LoginCallbackBean.class);
            // With an empty sessionId the converted bean keeps the session it already carried.
            if (result != null && result.getData() != null && !TextUtils.isEmpty(sessionId)) {
                result.getData().setSessionId(sessionId);
            }
            AVG.mLoginCallback.onSuccess(result);
        }
        if (getActivity() != null) {
            getActivity().setResult(1168);
            getActivity().finish();
        }
    }
}
