/*
 * Collects an account name and password and, in two steps, binds that account to the current
 * session. Both fields must hold text before the bind button turns active. Tapping it first logs
 * in through URSdk. When newSdkCallback gets success data, bindAccount fetches a token, builds a
 * BindAccountParam and PUTs it as JSON. On the success code it finishes the activity with a
 * result. The two EditTexts are read again inside the async callbacks, so the text present at
 * callback time is what gets sent.
 */
package com.netease.a14.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.a14.bean.BindAccountParam;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.mobsec.GetTokenCallback;

public class BindEmailFragment extends BaseFragment {

    @SuppressLint("ValidFragment")
    public BindEmailFragment() {
    }

    /**
     * Account-name field; its text, with spaces stripped, is sent as the username of the bind
     * request.
     */
    private EditText mPhoneText;
    private EditText mPasswordText;
    private View mPhoneClear;
    private View mPasswordClear;
    private TextView mForgetPw;
    /**
     * Acts as the bind button; its clickable flag serves as the enabled state that both text
     * watchers maintain and the click listener checks.
     */
    private TextView mLogin;

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("网易邮箱账号绑定");
        // View IDs are resolved by name at runtime through CommomUtil, so the layout must define
        // views with exactly these names.
        mPhoneText = (EditText) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_edit"));
        mPasswordText = (EditText) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_edit"));
        mPhoneClear = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_clear"));
        mPasswordClear = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_clear"));
        mLogin = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "login"));
        mForgetPw = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "forget_pw"));
        mForgetPw.setVisibility(View.GONE);
        mLogin.setText("绑定");
        initClickListener();
        // View.setOnClickListener marks a view clickable, so this must run after initClickListener
        // for the button to start disabled; the watchers only change it once text is edited.
        mLogin.setClickable(false);
        // Errors from this initialisation reuse newSdkCallback, which dismisses the dialog and
        // shows the matching toast.
        URSdk.attach(new URSAPICallback() {
            @Override
            public void onError(URSAPI ursapi, int cmd, int type, Object data, Object extra) {
                newSdkCallback.onError(ursapi, cmd, type, data, extra);
            }

            @Override
            public void onSuccess(URSAPI ursapi, Object data, Object extra) {
                // Initialisation alone sends no bind request.
            }
        }).requestInitMobApp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_email_login_layout"), container, false);
    }

    /**
     * Wires the two text watchers, the clear buttons and the bind button, and schedules the soft
     * keyboard.
     */
    private void initClickListener() {
        mShowKeyRunnable = new Runnable() {

            @Override
            public void run() {
                CommomUtil.showSoftInput(mPhoneText, getActivity());
            }
        };
        // Shows the keyboard on the account field 200 ms later, only when the base class provides
        // a handler.
        if (mHandler != null && mShowKeyRunnable != null) {
            mHandler.postDelayed(mShowKeyRunnable, 200);
        }
        mPhoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only when this field and the other are both non-empty;
                // e.g. account "a" with an empty password stays disabled, and typing "x" as the
                // password makes the password watcher enable it.
                if (!TextUtils.isEmpty(s)) {
                    mPhoneClear.setVisibility(View.VISIBLE);
                    if (mPasswordText.getText() != null && !TextUtils.isEmpty(mPasswordText.getText().toString())) {
                        mLogin.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                        mLogin.setClickable(true);
                    }
                } else {
                    mLogin.setClickable(false);
                    mLogin.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mPhoneClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the account watcher; clearing either field disables the button
                // regardless of the other.
                if (!TextUtils.isEmpty(s)) {
                    mPasswordClear.setVisibility(View.VISIBLE);
                    if (mPhoneText.getText() != null && !TextUtils.isEmpty(mPhoneText.getText().toString())) {
                        mLogin.setClickable(true);
                        mLogin.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                    }
                } else {
                    mLogin.setClickable(false);
                    mLogin.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mPasswordClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneText != null) {
                    // Setting empty text fires the watcher, which also disables the button and
                    // hides this clear icon.
                    mPhoneText.setText("");
                }
            }
        });
        mPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPasswordText != null) {
                    mPasswordText.setText("");
                }
            }
        });
        mForgetPw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://reg.example/naq/findPassword#/verifyAccount");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Early exit keeps the click inert while the watchers have the button disabled.
                if (!mLogin.isClickable()) {
                    return;
                }
                // Re-checks both fields; if either is empty, a toast asks for account and password
                // and no request is made.
                if (mPhoneText.getText() == null || TextUtils.isEmpty(mPhoneText.getText().toString())
                        || mPasswordText.getText() == null || TextUtils.isEmpty(mPasswordText.getText()
                        .toString())) {
                    ToastUtil.getInstance().toast("请输入账号和密码");
                    return;
                }
                // The dialog is dismissed by newSdkCallback.onError or by the bind response.
                showDialog();
                // Logs in with the raw credentials first; binding starts only when
                // newSdkCallback.onSuccess receives non-null data.
                URSdk.attach(newSdkCallback).requestURSLogin(mPhoneText.getText().toString(), mPasswordText.getText()
                        .toString());
            }
        });
    }

    private void bindAccount() {
        showDialog();
        // The request is built only inside this callback, so the token it returns goes into the
        // payload.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, String dunToken) {
                BindAccountParam param = new BindAccountParam();
                param.setOsName("android");
                param.setLoginMethod("NETEASE");
                // Integer.parseInt throws NumberFormatException if the stored ID is not a decimal
                // integer.
                param.setId(Integer.parseInt(TextInfoUtil.getID()));
                param.setSessionId(TextInfoUtil.getSessionId());
                // All spaces are removed, e.g. "ab c@x" becomes "abc@x".
                param.setUrsUsername(mPhoneText.getText().toString().replaceAll(" ", ""));
                param.setDunToken(dunToken);
                // The password is sent as the md5 of the field text as it stands when the token
                // callback runs.
                param.setUrsPassword(CommomUtil.md5(mPasswordText.getText().toString()));
                // A captcha validate value is added only when the base class holds a captcha
                // manager.
                if (mCaptchaManager != null) {
                    param.setValidate(mCaptchaManager.getmValidate());
                }

                Gson gson = new Gson();
                OkHttpManager.getInstance().putAsyn("https://avg.example/a13-sdk-api/account/bind", gson.toJson(param),
                        new ResultCallback<LoginCallbackBean>() {

                            @Override
                            public void onFailure(String ss) {
                                super.onFailure(ss);
                                // Network failure only dismisses the dialog, after the base
                                // callback's own handling.
                                dissDialog();
                            }

                            @Override
                            public void onResponse(LoginCallbackBean loginCallbackBean) {
                                // Code 200000 counts as success: toast, result code 1168 on the
                                // host activity, then finish.
                                if (loginCallbackBean != null && loginCallbackBean.getState() != null && loginCallbackBean.getState()
                                        .getCode() == 200000) {
                                    dissDialog();
                                    ToastUtil.getInstance().toast("绑定成功");
                                    if (getActivity() != null) {
                                        getActivity().setResult(1168);
                                        getActivity().finish();
                                    }
                                } else if (loginCallbackBean != null && loginCallbackBean.getState() != null &&
                                        (loginCallbackBean.getState().getCode() == 501003
                                                || loginCallbackBean.getState().getCode() == 505002
                                                || loginCallbackBean.getState().getCode() == 501007)) {
                                    // For these three codes only the server message is shown; the
                                    // global login callback is not told, unlike the branch below.
                                    dissDialog();
                                    ToastUtil.getInstance().toast(loginCallbackBean.getState().getMessage());
                                } else {
                                    dissDialog();
                                    if (loginCallbackBean != null && loginCallbackBean.getState() != null) {
                                        ToastUtil.getInstance().toast(loginCallbackBean.getState().getMessage());
                                    }
                                    // Any other outcome, including a null response, reports an
                                    // error to AVG.mLoginCallback when one is set.
                                    if (AVG.mLoginCallback != null) {
                                        AVG.mLoginCallback.onError("login_a13_channel fail");
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Shared by the init request and the login request, so both report errors through the same
     * toasts.
     */
    private URSAPICallback newSdkCallback = new URSAPICallback() {
        @Override
        public void onError(URSAPI ursapi, int cmd, int type, Object data, Object extra) {

            dissDialog();
            // Maps URSdk error types to toasts; any other type only dismisses the dialog.
            if (type == 420 || type == 460) {
                ToastUtil.getInstance().toast("账号或密码错误");
            }
            if (type == 2002) {
                ToastUtil.getInstance().toast("网络异常");
            }
            if (type == 412) {
                ToastUtil.getInstance().toast("登录次数过多，请稍后再试");
            }
        }

        @Override
        public void onSuccess(URSAPI ursapi, Object data, Object extra) {
            // A non-null login result moves on to the bind request.
            if (data != null) {
                bindAccount();
            }

        }
    };
}
