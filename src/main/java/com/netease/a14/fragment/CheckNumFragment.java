/*
 * Checks the SMS code entered for mPhone, then runs the step that mType and mAction select.
 * initView binds the views, wires the listeners and starts a 60-second lock on resending. Submit
 * trims the input, requires at least four characters and calls checkCode. checkCode opens
 * SetPasswordFragment, returns the code to the calling activity, or sends a change-mobile,
 * register or set-password request. Replies go through LoginResultCallback, which logs in, closes
 * the flow, or on code 505003/505001 runs the captcha and calls checkCode again.
 */
package com.netease.a14.fragment;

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
import com.netease.a13.CaptchaManager;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.AVG;
import com.netease.a14.Config;
import com.netease.a14.activity.LoginMainActivity;
import com.netease.a14.bean.GetSmsParamBean;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.bean.PhoneRegisterBean;
import com.netease.a14.bean.SmsResponBean;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.mobsec.GetTokenCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入短信验证码的页面，前一页已经为 mPhone 请求过验证码（mRequestId）。
 * mType 与 mAction 决定验证码之后做什么：
 * 1/1 手机号注册（mPassword 为注册密码），1/2 忘记密码（mPassword 为新密码），
 * 1/4 修改密码（mPassword 为新密码），2/5 绑定手机号（接着去设置密码），
 * 2/6 验证账号手机号（把验证码带回上一页），3 更换手机号（确认新号码）。
 * 页面上可以在倒计时结束后重新获取验证码。
 */
@SuppressLint("ValidFragment")
public class CheckNumFragment extends BaseFragment {
    /**
     * Base address prefixed to the four endpoints used here: /mobile/sms,
     * /account/mobile/register, /account/mobile/password and /account/modifyMobile.
     */
    private static final String HOST = "https://sdk.example/a13-sdk-api";
    /**
     * Length of the resend lock; startCountDown copies it into mSecondsLeft.
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    /**
     * mType selects the flow and mAction refines it (see checkCode). Both are fixed at
     * construction.
     */
    private int mType;
    private int mAction;
    /**
     * Identifies the SMS the entered code answers. A successful resend replaces it with the id
     * from the new reply, and register, setPassword and changePhone send it.
     */
    private String mRequestId;
    private String mPhone;
    /**
     * Held as entered; register and setPassword send only its CommomUtil.md5 digest.
     */
    private String mPassword;
    /**
     * Read only when forwarding to SetPasswordFragment in the bind-phone flow.
     */
    private LoginCallbackBean mCallbackBean;

    private TextView mPhoneText;
    private EditText mNumEdit;
    private View mNumClear;
    private TextView mGetKey;
    private TextView mGetNext;
    /**
     * Seconds the resend stays locked. A resend click is ignored while this is above zero, and the
     * countdown decrements it once a second.
     */
    private int mSecondsLeft;
    private Runnable mCountDownRunnable;

    public CheckNumFragment() {
    }

    /**
     * Passes action 0. checkCode then treats type 1 as a password reset (any action but 1) and
     * type 2 as returning the code to the caller.
     */
    public CheckNumFragment(int type, String requestId, String phone, String password) {
        this(type, 0, requestId, phone, password);
    }

    public CheckNumFragment(int type, int action, String requestId, String phone, String password) {
        mType = type;
        mAction = action;
        mRequestId = requestId;
        mPhone = phone;
        mPassword = password;
    }

    public CheckNumFragment(int type, int action, String requestId, String phone, String password,
                            LoginCallbackBean callbackBean) {
        this(type, action, requestId, phone, password);
        // The other constructors leave this null.
        mCallbackBean = callbackBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_check_num_layout"), container, false);
    }

    @Override
    protected void initView(View view) {
        // Must run first: it binds mTitleView, which setTitle needs.
        super.initView(view);
        setTitle("输入验证码");
        mPhoneText = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "text"));
        mNumEdit = (EditText) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "num_edit"));
        mNumClear = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_clear"));
        mGetKey = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_key"));
        mGetNext = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));
        mPhoneText.setText("验证码已发送至 " + CommomUtil.getMobileString(mPhone, true));
        initClickListener();
        // 设置监听会让按钮变得可点，所以放在最后
        mGetNext.setClickable(false);
        // Counting starts as soon as the view is built, so resending is locked for the first 60
        // seconds on this page.
        startCountDown();
    }

    private void initClickListener() {
        // Kept in a field so BaseFragment.onDestroyView can remove it if the view goes away within
        // the 200 ms delay.
        mShowKeyRunnable = new Runnable() {
            @Override
            public void run() {
                CommomUtil.showSoftInput(mNumEdit, getActivity());
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mShowKeyRunnable, 200);
        }
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input hides the clear button, sets the inactive background and makes the
                // next button unclickable; any text reverses all three. The next button's onClick
                // reads isClickable as its enabled flag.
                boolean hasText = !TextUtils.isEmpty(s);
                if (mNumClear != null) {
                    mNumClear.setVisibility(hasText ? View.VISIBLE : View.GONE);
                }
                mGetNext.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(),
                        hasText ? "login_a13_btn_bg" : "login_a13_btn_no_bg"));
                mGetNext.setClickable(hasText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (mNumClear != null) {
            // Hidden at first because the field starts empty and no text change has fired yet.
            mNumClear.setVisibility(View.GONE);
            mNumClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the field fires the watcher, which disables the next button again.
                    mNumEdit.setText("");
                }
            });
        }
        mGetKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 倒计时期间不能重新获取
                if (mSecondsLeft > 0) {
                    return;
                }
                // The dialog stays up until a reply arrives or, in the captcha case, until
                // captchaFinish dismisses it.
                showDialog();
                resendSms();
            }
        });
        mGetNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mGetNext.isClickable() || mNumEdit.getText() == null) {
                    return;
                }
                String code = mNumEdit.getText().toString().trim();
                // Length is checked after trimming. For example, " 123 " becomes "123", three
                // characters, and is rejected here without any request.
                if (code.length() < 4) {
                    ToastUtil.getInstance().toast("请输入正确的验证码");
                    return;
                }
                // The keyboard is hidden before the dialog covers the page.
                CommomUtil.hideSoftInput(mNumEdit, getActivity());
                showDialog();
                checkCode(code);
            }
        });
    }

    private void startCountDown() {
        // Every call resets the lock to the full 60 seconds.
        mSecondsLeft = COUNT_DOWN_SECONDS;
        mCountDownRunnable = new Runnable() {
            @Override
            public void run() {
                if (mGetKey == null) {
                    return;
                }
                if (mSecondsLeft > 0) {
                    // Shows the count, then decrements it. The first run shows 60s, and the run
                    // sixty seconds later finds zero, shows the plain label and stops reposting.
                    mGetKey.setText("重新获取(" + mSecondsLeft + "s)");
                    mSecondsLeft--;
                    if (mHandler != null) {
                        mHandler.postDelayed(this, 1000);
                    }
                } else {
                    mGetKey.setText("重新获取");
                }
            }
        };
        if (mHandler != null) {
            mHandler.removeCallbacks(mCountDownRunnable);
            mHandler.post(mCountDownRunnable);
        }
    }

    /**
     * 重新获取的短信类型与前一页请求时相同
     */
    private int getSmsType() {
        // Maps type 3 to 3, type 2 to 2, and any other type, such as 1 or 0, to 1.
        if (mType == 3) {
            return 3;
        }
        if (mType == 2) {
            return 2;
        }
        return 1;
    }

    private void resendSms() {
        // Resend runs in three stages: a dun token from WatchManUtil, then CommomUtil.getIpInfo,
        // then, inside that callback, the SMS request. The body is therefore built only after both
        // earlier calls have returned.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, final String dunToken) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean param = new GetSmsParamBean();
                        param.setMobile(mPhone);
                        param.setSmsType(getSmsType());
                        param.setOsName("android");
                        param.setDunToken(dunToken);
                        if (mCaptchaManager != null) {
                            // Carries the validate result of the last captcha, so a resend retried
                            // after a captcha includes it.
                            param.setValidate(mCaptchaManager.getmValidate());
                        }
                        // ipdata is set only when Config.CURRENT_IP_INFO is non-empty.
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            param.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        OkHttpManager.getInstance().aesPostAsyn(HOST + "/mobile/sms", new Gson().toJson(param), new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String err) {
                                Log.e("GET_SMS_fail", err);
                                dissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean response) {
                                // Success is judged by a non-null data object, not by the state
                                // code.
                                if (response != null && response.getData() != null) {
                                    dissDialog();
                                    // The register, set-password and change-mobile requests that
                                    // follow send this new id.
                                    mRequestId = response.getData().getRequestId();
                                    ToastUtil.getInstance().toast("获取验证码成功");
                                    // Locks resending again for another 60 seconds.
                                    startCountDown();
                                } else if (response != null && response.getState() != null
                                        && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)) {
                                    // 需要人机验证，验证通过后重新获取
                                    startCaptcha(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The retry starts resendSms from the beginning, so it
                                            // fetches a new dun token and picks up the new
                                            // validate result.
                                            resendSms();
                                        }
                                    });
                                } else {
                                    dissDialog();
                                    // A null reply, or one without state, dismisses the dialog
                                    // with no message.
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

    private void checkCode(final String smsCode) {
        if (mType == 2 && mAction == 5) {
            // 绑定手机号：验证码与新密码一起在设置密码页提交
            dissDialog();
            // No request is sent from this page in this flow. The requestId, phone, code and
            // mCallbackBean all pass to the next page, opened through A13SdkFragmentManager.
            A13SdkFragmentManager.getInstance().startActivity(getActivity(),
                    new SetPasswordFragment(mRequestId, mPhone, smsCode, mCallbackBean));
            return;
        }
        if (mType == 2) {
            // 只验证账号手机号：把验证码带回上一页
            dissDialog();
            if (getActivity() != null) {
                // Returns RESULT_OK with the extras "requestId" and "smsCode" to the activity that
                // started this one for a result.
                android.content.Intent data = new android.content.Intent();
                data.putExtra("requestId", mRequestId);
                data.putExtra("smsCode", smsCode);
                getActivity().setResult(android.app.Activity.RESULT_OK, data);
                getActivity().finish();
            }
            return;
        }
        if (mType == 3) {
            // Type 3 goes here whatever mAction is.
            changePhone(smsCode);
            return;
        }
        // Reached for any type other than 2 and 3. Action 1 registers; any other action, including
        // 0, 2 and 4, sets a password.
        if (mAction == 1) {
            register(smsCode);
        } else {
            setPassword(smsCode);
        }
    }

    /**
     * 手机号注册，成功即登录
     */
    private void register(final String smsCode) {
        // Register is the only code-check request that waits for a dun token first; setPassword
        // and changePhone post at once.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, String dunToken) {
                Map<String, Object> param = new HashMap<>();
                param.put("mobile", mPhone);
                // The password is sent as its CommomUtil.md5 digest rather than as typed.
                param.put("password", CommomUtil.md5(mPassword));
                param.put("smsCode", smsCode);
                param.put("requestId", mRequestId);
                param.put("osName", "android");
                param.put("appChannel", AVG.mChannel);
                param.put("dunToken", dunToken);
                if (mCaptchaManager != null) {
                    param.put("validate", mCaptchaManager.getmValidate());
                }
                // The success tip is passed in, so one callback class serves all three flows.
                OkHttpManager.getInstance().aesPostAsyn(HOST + "/account/mobile/register", new Gson().toJson(param),
                        new LoginResultCallback(smsCode, "注册成功"));
            }
        });
    }

    /**
     * 忘记密码、修改密码：用验证码设置新密码
     */
    private void setPassword(final String smsCode) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mPhone);
        param.put("password", CommomUtil.md5(mPassword));
        param.put("smsCode", smsCode);
        param.put("requestId", mRequestId);
        param.put("osName", "android");
        if (mCaptchaManager != null) {
            param.put("validate", mCaptchaManager.getmValidate());
        }
        // Sent with PUT, unlike the other calls here. Action 4 gets the change-password tip, and
        // any other action gets the reset tip.
        OkHttpManager.getInstance().aesPutAsyn(HOST + "/account/mobile/password", new Gson().toJson(param),
                new LoginResultCallback(smsCode, mAction == 4 ? "修改密码成功" : "密码已重置"));
    }

    /**
     * 更换手机号：确认新号码
     */
    private void changePhone(final String smsCode) {
        PhoneRegisterBean param = new PhoneRegisterBean();
        // Uses the session and id that login stored through TextInfoUtil, so the change applies to
        // the logged-in account.
        param.setSessionId(TextInfoUtil.getSessionId());
        try {
            // A missing or non-numeric stored id throws, the exception is caught, and id stays 0.
            param.setId(Integer.parseInt(TextInfoUtil.getID()));
        } catch (Exception e) {
        }
        param.setMobile(mPhone);
        param.setRequestId(mRequestId);
        param.setSmsCode(smsCode);
        if (mCaptchaManager != null) {
            param.setValidate(mCaptchaManager.getmValidate());
        }
        OkHttpManager.getInstance().aesPostAsyn(HOST + "/account/modifyMobile", new Gson().toJson(param),
                new LoginResultCallback(smsCode, "更换手机号成功"));
    }

    private void startCaptcha(final Runnable again) {
        // Without a Handler no captcha can start, so the dialog is dismissed and the retry is
        // dropped.
        if (mHandler == null) {
            dissDialog();
            return;
        }
        // Posted to the main-looper Handler, so the captcha starts on the main thread whatever
        // thread delivers the reply.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCaptchaManager != null) {
                    // Each call replaces the previous DoAgainListener, so doAgain runs only the
                    // retry set last.
                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                        @Override
                        public void doAgain() {
                            again.run();
                        }
                    });
                    mCaptchaManager.startCaptcha();
                } else {
                    // mCaptchaManager is null once onDestroyView has run; the dialog is then
                    // dismissed and nothing retries.
                    dissDialog();
                }
            }
        });
    }

    /**
     * 注册、设置密码、更换手机号的应答：带登录信息的（注册、忘记密码）直接登录，
     * 其余提示成功后以 RESULT_CLOSE 关闭流程页面；需要人机验证时验证后重试。
     */
    private class LoginResultCallback extends ResultCallback<LoginCallbackBean> {
        /**
         * Kept so a captcha retry can resubmit the same code through checkCode.
         */
        private final String mSmsCode;
        private final String mSuccessTip;

        LoginResultCallback(String smsCode, String successTip) {
            mSmsCode = smsCode;
            mSuccessTip = successTip;
        }

        @Override
        public void onFailure(String err) {
            super.onFailure(err);
            // On a network failure the dialog is dismissed and a generic retry toast is shown.
            dissDialog();
            ToastUtil.getInstance().toast("网络异常，请稍后重试");
        }

        @Override
        public void onResponse(LoginCallbackBean response) {
            // 200000 is the success code.
            if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                ToastUtil.getInstance().toast(mSuccessTip);
                // Logs in only for type 1 flows other than action 4, and only when the reply has a
                // non-empty session. For example, a type 3 change-mobile success, or type 1 with
                // action 4, closes the flow instead.
                if (mType == 1 && mAction != 4 && response.getData() != null
                        && !TextUtils.isEmpty(response.getData().getSessionId())) {
                    // The a13 CheckNumFragment overrides login, so under that subclass this result
                    // goes to the a13 callback.
                    login(AVG.sDeviceId, response.getData().getId(), response.getData().getSessionId(), response);
                } else {
                    dissDialog();
                    if (getActivity() != null) {
                        // Uses the same close result as BaseFragment.login.
                        getActivity().setResult(LoginMainActivity.RESULT_CLOSE);
                        getActivity().finish();
                    }
                }
            } else if (response != null && response.getState() != null
                    && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)) {
                startCaptcha(new Runnable() {
                    @Override
                    public void run() {
                        // checkCode dispatches again, so register fetches a fresh dun token and
                        // each retried request carries the new validate result.
                        checkCode(mSmsCode);
                    }
                });
            } else {
                dissDialog();
                if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        }
    }
}
