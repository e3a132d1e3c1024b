/*
 * Collects a new password on one input screen and submits it to the account bind endpoint,
 * together with the phone number, SMS code and request id passed to the constructor. The text
 * watcher enables the next button. The button's click handler checks the password length and then
 * calls bindAccount. bindAccount waits for a WatchManUtil token callback before it builds the JSON
 * and sends a PUT through OkHttpManager. The reply's state code then chooses the next step:
 * continue into the inherited login, close the activity with a result code, or start a captcha
 * that clicks the button again to retry.
 */
package com.netease.a13.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.a13.AVG;
import com.netease.a13.CaptchaManager;
import com.netease.a13.bean.BaseBean;
import com.netease.a13.bean.BindAccountParam;
import com.netease.a13.bean.LoginCallbackBean;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.mobsec.GetTokenCallback;

public class SetPasswordFragment extends BaseFragment {
    private EditText mNumEdit;
    private TextView mGetNetx;
    private View mPhoneClear;
    private String mPhone;
    private String mRequest;
    private String mSmsCode;

    /**
     * Holds the earlier login reply. Whether its data has a non-empty signupToken decides two
     * things: whether that token is sent, and which success path the bind reply takes.
     */
    private LoginCallbackBean mCallbackBean;

    @SuppressLint("ValidFragment")
    public SetPasswordFragment() {
    }

    @SuppressLint("ValidFragment")
    public SetPasswordFragment(String requestId, String phone, String smsCode, LoginCallbackBean callbackBean) {
        // mPhone, mRequest and mSmsCode are set only here. After the no-argument constructor they
        // stay null, and Gson's default settings leave null fields out of the bind JSON.
        mPhone = phone;
        mRequest = requestId;
        mSmsCode = smsCode;
        mCallbackBean = callbackBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_set_pw_layout"), container, false);
    }

    private String mPassword;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle("设置密码");
        mNumEdit = (EditText) rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "num_edit"));
        mPhoneClear = rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_clear"));
        mGetNetx = (TextView) rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));
        // setClickable(false) must come after initClickListener. Android's View.setOnClickListener
        // marks a view clickable, so reversing the order would leave the next button enabled while
        // the field is still empty.
        initClickListener();
        mGetNetx.setClickable(false);
    }

    private void initClickListener() {
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Non-empty text shows the clear button and gives the next
                // button its active background and clickable state. Empty text hides the clear
                // button and reverts both. The click handler checks the clickable flag first.
                if (!TextUtils.isEmpty(s)) {
                    mPhoneClear.setVisibility(View.VISIBLE);
                    if (mNumEdit.getText() != null && !TextUtils.isEmpty(mNumEdit.getText().toString())) {
                        mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                        mGetNetx.setClickable(true);
                    }
                } else {
                    mPhoneClear.setVisibility(View.GONE);
                    mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mGetNetx.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNumEdit != null) {
                    // Setting empty text fires onTextChanged with an empty sequence, which
                    // disables the next button again.
                    mNumEdit.setText("");
                }
            }
        });
        mGetNetx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard matters because View.callOnClick, which the captcha retry uses,
                // invokes this listener directly whatever the clickable flag is.
                if (!mGetNetx.isClickable()) {
                    return;
                }
                if (mNumEdit != null && mNumEdit.getText() != null) {
                    // The soft keyboard is hidden first only when CommomUtil's device check
                    // returns true.
                    if (CommomUtil.isHuawei()){
                        CommomUtil.hideSoftInput(mNumEdit, getActivity());
                    }
                    // The lower bound counts characters with spaces removed, while the upper bound
                    // counts the raw text. "a b c d e f" is 11 characters raw and 6 without
                    // spaces, so it passes both checks. "ab c de" has 5 non-space characters, so
                    // it gets the at-least-6 toast. A 17-character entry gets the at-most-16
                    // toast.
                    if (mNumEdit.getText().toString().replaceAll(" ", "").length() < 6) {
                        ToastUtil.getInstance().toast("密码不得少于6位");
                        return;
                    }
                    if (mNumEdit.getText().toString().length() > 16) {
                        ToastUtil.getInstance().toast("密码不得超过16位");
                        return;
                    }
                    bindAccount();

                }
            }
        });
    }

    private void bindAccount() {
        // Without a stored account id nothing is sent and nothing is shown. The id text is later
        // given to Integer.parseInt, so it must be decimal digits.
        if (TextUtils.isEmpty(TextInfoUtil.getID())) {
            return;
        }
        // The whole request is built inside this callback, so nothing is sent until WatchManUtil
        // calls back with 3000 passed in. Only dunToken from the callback is used; code and token
        // are not read.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(final int code, final String token, final String dunToken) {
                Gson gson = new Gson();
                BindAccountParam param = new BindAccountParam();
                param.setId(Integer.parseInt(TextInfoUtil.getID()));
                param.setSessionId(TextInfoUtil.getSessionId());
                param.setLoginMethod("MOBILE");
                param.setMobile(mPhone);
                // The hash is taken over the raw field text with spaces included, so "abc def" and
                // "abcdef" send different hashes even though both pass the length rule.
                param.setPassword(CommomUtil.md5(mNumEdit.getText().toString()));
                param.setOsName("android");
                param.setSmsCode(mSmsCode);
                param.setRequestId(mRequest);
                param.setDunToken(dunToken);
                if (mCallbackBean != null && mCallbackBean.getData() != null
                        && !TextUtils.isEmpty(mCallbackBean.getData().getSignupToken())) {
                    param.setSignupToken(mCallbackBean.getData().getSignupToken());
                }
                // After a captcha round, getmValidate() is read here, so the repeated request
                // includes the captcha result.
                if (mCaptchaManager != null) {
                    param.setValidate(mCaptchaManager.getmValidate());
                }
                String json = gson.toJson(param);
                // Because this URL contains the bind path, putAsyn adds an extraData field to the
                // JSON before sending it, and checkUrl rewrites the host for the current
                // environment.
                OkHttpManager.getInstance().putAsyn("http://api.example/a13-sdk-api/account/bind", json,
                        new ResultCallback<LoginCallbackBean>() {
                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(msg);
                            }

                            @Override
                            public void onResponse(LoginCallbackBean loginCallbackBean) {
                                // The reply can arrive after the fragment has left its activity.
                                // Returning here keeps the code below from calling into a detached
                                // fragment.
                                if (getActivity() == null) {
                                    return;
                                }
                                // On code 200000 the same signupToken test used when building the
                                // request chooses the path. With a token, the new session id is
                                // saved to TextInfoUtil and into mCallbackBean before the
                                // inherited login runs, and login only happens when
                                // AVG.mLoginCallback is set. Without a token, the dialog is
                                // dismissed and the activity closes with result 1168.
                                if (loginCallbackBean != null && loginCallbackBean.getState().getCode() == 200000) {
                                    //走登录逻辑 设置密码
                                    if (mCallbackBean != null && mCallbackBean.getData() != null
                                            && !TextUtils.isEmpty(mCallbackBean.getData().getSignupToken())) {
                                        TextInfoUtil.setSessionId(loginCallbackBean.getData().getSessionId());
                                        if (AVG.mLoginCallback != null) {
                                            mCallbackBean.getData().setSessionId(loginCallbackBean.getData().getSessionId());
                                            login(AVG.sDeviceId, mCallbackBean.getData().getId(),
                                                    loginCallbackBean.getData().getSessionId(), mCallbackBean, mNumEdit);
                                        }
                                    } else {
                                        dissDialog();
                                        ToastUtil.getInstance().toast("绑定成功");
                                        if (getActivity() != null) {
                                            getActivity().setResult(1168);
                                            getActivity().finish();
                                        }
                                    }

                                } else if (loginCallbackBean != null && loginCallbackBean.getState() != null
                                        && (loginCallbackBean.getState().getCode() == 505003
                                        || loginCallbackBean.getState().getCode() == 505001)) {
                                    // For codes 505003 and 505001 the captcha is started through
                                    // mHandler, and nothing happens if mHandler is null. The
                                    // doAgain listener clicks mGetNetx again, which re-runs the
                                    // length checks and bindAccount. The dialog is not dismissed
                                    // on this path.
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCaptchaManager != null) {
                                                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                        @Override
                                                        public void doAgain() {
                                                            if (mGetNetx != null) {
                                                                mGetNetx.callOnClick();
                                                            }
                                                        }
                                                    });
                                                    mCaptchaManager.startCaptcha();
                                                }
                                            }
                                        });

                                    }

                                } else if (loginCallbackBean != null && loginCallbackBean.getState() != null
                                        && loginCallbackBean.getState().getCode() == 501009) {
                                    // Code 501009 shows the server message and closes the activity
                                    // with result 1171.
                                    dissDialog();
                                    ToastUtil.getInstance().toast(loginCallbackBean.getState().getMessage());
                                    Log.e("111", "11131");
                                    if (getActivity() != null) {
                                        getActivity().setResult(1171);
                                        getActivity().finish();
                                    }
                                } else if (loginCallbackBean != null && loginCallbackBean.getState() != null
                                        && (loginCallbackBean.getState().getCode() == 501003
                                        || loginCallbackBean.getState().getCode() == 505002
                                        || loginCallbackBean.getState().getCode() == 501007)) {
                                    // Codes 501003, 505002 and 501007 close with result 1170
                                    // without calling AVG.mLoginCallback, unlike the fallback
                                    // branch below.
                                    dissDialog();
                                    if (loginCallbackBean != null && loginCallbackBean.getState() != null) {
                                        ToastUtil.getInstance().toast(loginCallbackBean.getState().getMessage());
                                    }
                                    Log.e("111", "1111");
                                    if (getActivity() != null) {
                                        getActivity().setResult(1170);
                                        getActivity().finish();
                                    }
                                } else {
                                    // Any other reply, including a null reply, lands here. It
                                    // shows the state message if there is one, reports onError to
                                    // AVG.mLoginCallback when that is set, and closes with 1170.
                                    dissDialog();
                                    Log.e("111", "2222");
                                    if (loginCallbackBean != null && loginCallbackBean.getState() != null) {
                                        ToastUtil.getInstance().toast(loginCallbackBean.getState().getMessage());
                                    }
                                    if (AVG.mLoginCallback != null) {
                                        AVG.mLoginCallback.onError("login_a13_channel fail");
                                    }
                                    if (getActivity() != null) {
                                        getActivity().setResult(1170);
                                        getActivity().finish();
                                    }
                                }
                            }
                        });
            }
        });

    }


    /**
     * Sends only the id, the session id and the password hash to the init-password endpoint. A
     * 200000 reply is only logged, and other replies are ignored. Like bindAccount, it needs the
     * stored id to be numeric.
     */
    private void initPW() {
        Gson gson = new Gson();
        BindAccountParam param = new BindAccountParam();
        param.setId(Integer.parseInt(TextInfoUtil.getID()));
        param.setSessionId(TextInfoUtil.getSessionId());
        param.setPassword(CommomUtil.md5(mNumEdit.getText().toString()));
        String json = gson.toJson(param);
        OkHttpManager.getInstance().putAsyn("http://api.example/a13-sdk-api/account/mobile/init-password", json,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }

                    @Override
                    public void onResponse(BaseBean success) {
                        if (success != null && success.getState().getCode() == 200000) {
                            Log.e("init pw", " ok");
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
