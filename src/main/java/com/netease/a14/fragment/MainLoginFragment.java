/*
 * Signs a user in with a mobile number and password. initView finds the views and installs the
 * listeners, and InputWatcher keeps the login button clickable only while both fields hold text. A
 * click checks the terms box, the number with the chosen area prefix and the password length, then
 * login() fetches a WatchMan token, builds the request and posts it. Codes 505001 and 505003 start
 * a captcha; passing it clicks the button again, so the request is resent with the captcha result.
 * getPageTitle and showRegister are hooks that a subclass can override.
 */
package com.netease.a14.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.a13.CaptchaManager;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.AVG;
import com.netease.a14.Config;
import com.netease.a14.bean.LoginA13ParamNew;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.a14.view.PhoneAreaListView;
import com.netease.mobsec.GetTokenCallback;

/**
 * 登录页（LoginMainActivity 的首页）：手机号加密码登录，需先同意服务条款；
 * 也可以去手机号注册或找回密码。登录成功后交给 AVG.mLoginCallback 并关闭登录页。
 */
public class MainLoginFragment extends BaseFragment {
    /**
     * Sign-in endpoint; the body is the JSON of LoginA13ParamNew, posted through
     * OkHttpManager.aesPostAsyn.
     */
    private static final String SIGN_IN_URL = "https://sdk.example/a13-sdk-api/signin";

    /**
     * These views are looked up by resource name in initView and are null before it runs, so every
     * listener assumes initView has finished.
     */
    private EditText mPhoneText;
    private EditText mPasswordText;
    private View mPhoneClear;
    private View mPasswordClear;
    private TextView mPhoneArea;
    /**
     * A TextView used as the button: its clickable flag is the enabled state that InputWatcher
     * keeps, and the click listener checks that flag again.
     */
    private TextView mLogin;
    private CheckBox mCheckBox;
    private View mCheckLayout;
    private View mXieyi;
    private View mRegister;
    private View mForgetPw;
    /**
     * +86 时为空，其他地区为“区号-”，拼在号码前面
     */
    private String mPhonePrefix = "";

    /**
     * Android re-creates a fragment through a public no-argument constructor, so this constructor
     * must stay.
     */
    public MainLoginFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is looked up by name; attachToRoot is false because the fragment framework
        // adds the returned view to the container itself.
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_main_login_layout"), container, false);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        setTitle(getPageTitle());
        mPhoneText = (EditText) root.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_edit"));
        mPasswordText = (EditText) root.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_edit"));
        mPhoneClear = root.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_clear"));
        mPasswordClear = root.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_clear"));
        mPhoneArea = (TextView) root.findViewById(CommomUtil.getIdResourceId(getActivity(), "text_left"));
        mLogin = (TextView) root.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));
        mCheckBox = (CheckBox) root.findViewById(CommomUtil.getIdResourceId(getActivity(), "check_box"));
        mCheckLayout = root.findViewById(CommomUtil.getIdResourceId(getActivity(), "check_box1"));
        mXieyi = root.findViewById(CommomUtil.getIdResourceId(getActivity(), "xieyi"));
        mRegister = root.findViewById(CommomUtil.getIdResourceId(getActivity(), "register"));
        mForgetPw = root.findViewById(CommomUtil.getIdResourceId(getActivity(), "forget_pw"));
        // 服务条款默认不勾选，需用户主动同意
        mCheckBox.setChecked(false);
        // The clear buttons start hidden; InputWatcher shows each one once its field has text.
        mPhoneClear.setVisibility(View.GONE);
        mPasswordClear.setVisibility(View.GONE);
        // mRegister, mCheckLayout, mXieyi and mForgetPw may be null when the layout has no such
        // id, so each use is checked.
        if (mRegister != null) {
            mRegister.setVisibility(showRegister() ? View.VISIBLE : View.GONE);
        }
        initClickListener();
        // This must follow initClickListener, because setOnClickListener makes a view clickable
        // again. The button therefore starts disabled only if this line runs last; InputWatcher
        // enables it later.
        mLogin.setClickable(false);
    }

    protected String getPageTitle() {
        return "登录";
    }

    /**
     * 是否显示“注册”入口
     */
    protected boolean showRegister() {
        // Read only once, in initView; PhoneLoginFragment returns false to hide the entry.
        return true;
    }

    private void initClickListener() {
        // The keyboard opens on the number field 200 ms after setup, through the base class's
        // mHandler; if that handler is null the keyboard is not opened.
        mShowKeyRunnable = new Runnable() {
            @Override
            public void run() {
                CommomUtil.showSoftInput(mPhoneText, getActivity());
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mShowKeyRunnable, 200);
        }
        // Each field gets its own watcher for its clear button, but both watchers work out the
        // button state from both fields.
        mPhoneText.addTextChangedListener(new InputWatcher(mPhoneClear));
        mPasswordText.addTextChangedListener(new InputWatcher(mPasswordClear));
        mPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides this button and disables login.
                mPhoneText.setText("");
            }
        });
        mPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPasswordText.setText("");
            }
        });
        if (mCheckLayout != null) {
            mCheckLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                }
            });
        }
        if (mXieyi != null) {
            mXieyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The terms, register and forgot-password entries each pass a new fragment to
                    // A13SdkFragmentManager.startActivity with the current activity.
                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new PlatformAgreeFragment());
                }
            });
        }
        if (mRegister != null) {
            mRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new PhoneRegisteFragment());
                }
            });
        }
        if (mForgetPw != null) {
            mForgetPw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new ForgetPwFragment());
                }
            });
        }
        mPhoneArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommomUtil.showPhoneArea(getActivity(), mPhoneText, new PhoneAreaListView.ClickListener() {
                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean subListBean) {
                        // A null pick or an empty prefix keeps the previous area and prefix.
                        if (subListBean == null || TextUtils.isEmpty(subListBean.getPrefix())) {
                            return;
                        }
                        // For example, picking +852 stores +852- so 12345678 is sent as
                        // +852-12345678, while picking +86 stores nothing and the number is sent
                        // bare.
                        mPhonePrefix = "+86".equals(subListBean.getPrefix()) ? "" : subListBean.getPrefix() + "-";
                        mPhoneArea.setText(subListBean.getPrefix());
                    }

                    @Override
                    public void close() {
                    }
                });
            }
        });
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 人机验证后的重试会直接调用这里，所以再检查一次
                if (!mLogin.isClickable()) {
                    return;
                }
                // The checks run in order: terms, number, password. The first one that fails shows
                // a toast and stops before any request is made.
                if (!mCheckBox.isChecked()) {
                    ToastUtil.getInstance().toast("请先阅读并同意服务条款");
                    return;
                }
                if (!CommomUtil.isPhoneNumber(mPhonePrefix, mPhoneText.getText().toString())) {
                    ToastUtil.getInstance().toast("手机号错误");
                    return;
                }
                // This counts characters: a five-character password is rejected here and a
                // six-character one passes.
                if (mPasswordText.getText().length() < 6) {
                    ToastUtil.getInstance().toast("密码不得少于6位");
                    return;
                }
                // The progress dialog stays up through the token, IP and request steps. Only the
                // failure branch and the final else branch of the response dismiss it here; the
                // captcha branch leaves it shown.
                CommomUtil.hideSoftInput(mPasswordText, getActivity());
                showDialog();
                login();
            }
        });
    }

    private void login() {
        // The token is fetched with a 3000 ms timeout. WatchManUtil delivers it on the main thread
        // and passes an empty token when none comes back; the request goes ahead either way.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, final String dunToken) {
                // The request is built inside the runnable handed to getIpInfo, so the fields and
                // Config.CURRENT_IP_INFO are read only when that runnable runs, not at click time.
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        LoginA13ParamNew param = new LoginA13ParamNew();
                        param.setLoginMethod("MOBILE");
                        param.setMobile(mPhonePrefix + mPhoneText.getText().toString());
                        // Only the MD5 of the password goes into the body.
                        param.setPassword(CommomUtil.md5(mPasswordText.getText().toString()));
                        param.setOsName("android");
                        param.setAppChannel(AVG.mChannel);
                        param.setDunToken(dunToken);
                        // This adds the captcha manager's validation value, which is how a retry
                        // after a captcha carries its result.
                        if (mCaptchaManager != null) {
                            param.setValidate(mCaptchaManager.getmValidate());
                        }
                        // ipdata is left unset when no IP info is known.
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            param.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        OkHttpManager.getInstance().aesPostAsyn(SIGN_IN_URL, new Gson().toJson(param), new ResultCallback<LoginCallbackBean>() {
                            @Override
                            public void onFailure(String err) {
                                super.onFailure(err);
                                dissDialog();
                                ToastUtil.getInstance().toast("网络异常，请稍后重试");
                            }

                            @Override
                            public void onResponse(LoginCallbackBean response) {
                                // Success needs state code 200000 and non-null data. The user id
                                // and session id then go, together with the device id, to the
                                // four-argument login.
                                if (response != null && response.getState() != null
                                        && response.getState().getCode() == 200000 && response.getData() != null) {
                                    // Records MOBILE as the login method through TextInfoUtil
                                    // before the hand-over.
                                    TextInfoUtil.setLOGIN_METHOD("MOBILE");
                                    login(AVG.sDeviceId, response.getData().getId(), response.getData().getSessionId(), response);
                                } else if (response != null && response.getState() != null
                                        && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)) {
                                    // 需要人机验证，通过后重新登录
                                    if (mHandler != null) {
                                        // Codes 505003 and 505001 start the captcha through
                                        // mHandler, after first setting the listener that resends
                                        // on a pass.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCaptchaManager != null) {
                                                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                        @Override
                                                        public void doAgain() {
                                                            // This runs the click listener directly, so every
                                                            // check above runs again before login() resends with
                                                            // the validation value.
                                                            mLogin.callOnClick();
                                                        }
                                                    });
                                                    mCaptchaManager.startCaptcha();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // Any other outcome dismisses the dialog, and shows the
                                    // server's message as a toast when a state came back.
                                    dissDialog();
                                    if (response != null && response.getState() != null) {
                                        ToastUtil.getInstance().toast(response.getState().getMessage());
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 两个输入框都有内容时登录按钮才可点；有内容时显示对应的清除按钮
     */
    private class InputWatcher implements TextWatcher {
        private final View mClear;

        InputWatcher(View clear) {
            mClear = clear;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: number 13800000000 with an empty password leaves the button unclickable
            // with the login_a13_btn_no_bg background. Typing the first password character makes
            // both fields non-empty and switches the button on.
            mClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            boolean enable = mPhoneText.getText() != null && !TextUtils.isEmpty(mPhoneText.getText().toString())
                    && mPasswordText.getText() != null && !TextUtils.isEmpty(mPasswordText.getText().toString());
            mLogin.setClickable(enable);
            mLogin.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(),
                    enable ? "login_a13_btn_bg" : "login_a13_btn_no_bg"));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
