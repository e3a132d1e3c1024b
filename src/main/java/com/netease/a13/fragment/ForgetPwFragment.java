/*
 * Runs the forgot-password screen, where the user enters a phone number and a new password, and a
 * tap on the get-code button checks both and asks the server for an SMS code. Two text watchers
 * keep that button enabled only while both fields hold text, and the clear buttons empty a field
 * through those same watchers. The chosen area code is kept in mPhonePrefix and joined to the
 * typed number, both for validation and for the request. getSms first waits for a token, then for
 * IP info, and then posts the request. A reply with data opens CheckNumFragment, certain state
 * codes start a captcha that clicks the button again, and other replies show the server message.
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
import com.netease.a13.A13SdkFragmentManager;
import com.netease.a13.CaptchaManager;
import com.netease.a14.Config;
import com.netease.a13.bean.GetSmsParamBean;
import com.netease.a13.bean.PhoneAreaBean;
import com.netease.a13.bean.SmsResponBean;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a13.view.PhoneAreaListView;
import com.netease.a14.util.WatchManUtil;
import com.netease.mobsec.GetTokenCallback;

/**
 * 忘记密码Fragment
 */
@SuppressLint("ValidFragment")
public class ForgetPwFragment extends BaseFragment {

    private EditText mPhoneText;

    private EditText mPasswordText;

    private View mPhoneClear;

    private View mPasswordClear;

    /**
     * Get-code button; its clickable flag serves as its enabled state, and its own click handler
     * checks that flag.
     */
    private TextView mGetKey;

    /**
     * Shows the chosen area code; tapping it opens the area list, which sets mPhonePrefix.
     */
    private TextView mPhoneArea;

    //手机号前缀
    private String mPhonePrefix="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is looked up by name at runtime through CommomUtil and is inflated without
        // being attached to container.
        View view = inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_forget_pw_layout"), container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("忘记密码");
        mPhoneText = (EditText) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_edit"));
        mPasswordText = (EditText) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_edit"));
        mPhoneClear = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_clear"));
        mPasswordClear = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_clear"));
        mGetKey = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_key"));
        mPhoneArea = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "text_left"));
        // setOnClickListener makes a view clickable, so the setClickable(false) after this call is
        // what starts the button disabled until both fields have text.
        initClickListener();
        mGetKey.setClickable(false);
    }


    private void initClickListener() {
        // The keyboard opens on the phone field 200 ms later through mHandler; if mHandler is
        // null, nothing is posted and the keyboard stays closed.
        mShowKeyRunnable = new Runnable() {
            @Override
            public void run() {
                CommomUtil.showSoftInput(mPhoneText, getActivity());
            }
        };
        if (mHandler != null && mShowKeyRunnable != null) {
            mHandler.postDelayed(mShowKeyRunnable, 200);
        }
        mPhoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only when the password field also has text, while an empty
                // phone field always disables it and hides the phone clear icon.
                if (!TextUtils.isEmpty(s)) {
                    mPhoneClear.setVisibility(View.VISIBLE);
                    if (mPasswordText.getText() != null && !TextUtils.isEmpty(mPasswordText.getText().toString())) {
                        mGetKey.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                        mGetKey.setClickable(true);
                    }
                } else {
                    mGetKey.setClickable(false);
                    mGetKey.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mPhoneClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher: text here enables the button only if the phone field
                // is not empty.
                if (!TextUtils.isEmpty(s)) {
                    mPasswordClear.setVisibility(View.VISIBLE);
                    if (mPhoneText.getText() != null && !TextUtils.isEmpty(mPhoneText.getText().toString())) {
                        mGetKey.setClickable(true);
                        mGetKey.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                    }
                } else {
                    mGetKey.setClickable(false);
                    mGetKey.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mPasswordClear.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneText != null) {
                    // Setting empty text fires the phone watcher, which hides this clear icon and
                    // disables the get-code button.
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

        mGetKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is checked here because the captcha retry calls callOnClick, which runs
                // this listener even when the view is not clickable.
                if (!mGetKey.isClickable()) {
                    return;
                }
                if (mPasswordText == null || mPasswordText.getText() == null) {
                    return;
                }
                if (CommomUtil.isHuawei()) {
                    CommomUtil.hideSoftInput(mPasswordText, getActivity());
                }
                // The number is checked together with mPhonePrefix, so a non-+86 area code changes
                // what counts as a valid number.
                if (!CommomUtil.isPhoneNumber(mPhonePrefix,mPhoneText.getText().toString())) {
                    ToastUtil.getInstance().toast("手机号错误");
                    return;
                }
                // The minimum counts characters with spaces removed, but the maximum counts the
                // raw text; for example "ab cd ef" has 6 non-space characters and a length of 8,
                // so it passes both checks.
                if (mPasswordText.getText().toString().replaceAll(" ", "").length() < 6) {
                    ToastUtil.getInstance().toast("密码不得少于6位");
                    return;
                } else if ((mPasswordText.getText().toString().length() > 16)) {
                    ToastUtil.getInstance().toast("密码不得超过16位");
                    return;
                }
                // The loading dialog opens before the request; every branch in getSms dismisses it
                // except the captcha branch.
                showDialog();
                getSms();
            }
        });

        mPhoneArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommomUtil.showPhoneArea(getActivity(), mPhoneText, new PhoneAreaListView.ClickListener() {
                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean bean) {
                        // A null bean or an empty prefix is ignored and the previous prefix is
                        // kept. "+86" maps to an empty prefix, while any other, such as "+852",
                        // becomes "+852-", so the mobile sent is "+852-" followed by the digits.
                        if(bean!=null&&!TextUtils.isEmpty(bean.getPrefix())){
                            if(bean.getPrefix().equals("+86")){
                                mPhonePrefix="";
                            }else{
                                mPhonePrefix=bean.getPrefix() + "-";
                            }
                            mPhoneArea.setText(bean.getPrefix());
                        }
                    }

                    @Override
                    public void close() {

                    }
                });
            }
        });
    }


    private void getSms() {
        // Each step runs inside the callback of the one before it, token then IP info then
        // request, so dunToken and Config.CURRENT_IP_INFO are read only from inside those
        // callbacks.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(final int code, final String reason, final String dunToken) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean getSmsBean = new GetSmsParamBean();
                        // The number is read from the field when the callback runs, not at click
                        // time, with the same mPhonePrefix used for validation put in front.
                        getSmsBean.setMobile(mPhonePrefix + mPhoneText.getText().toString());
                        getSmsBean.setSmsType(1);
                        getSmsBean.setOsName("android");
                        getSmsBean.setDunToken(dunToken);
                        // The validate value comes from the captcha manager at the time of
                        // sending, so a request repeated after a captcha reads it again.
                        if (mCaptchaManager != null) {
                            getSmsBean.setValidate(mCaptchaManager.getmValidate());
                        }
                        // ipdata is set only when IP info is present; otherwise the field is left
                        // unset in the bean.
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            getSmsBean.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        // The bean is turned into JSON with Gson and sent through aesPostAsyn, and
                        // the reply is parsed into SmsResponBean.
                        String param = new Gson().toJson(getSmsBean);
                        OkHttpManager.getInstance().aesPostAsyn("http://sdk.example/a13-sdk-api/mobile/sms", param,
                                new ResultCallback<SmsResponBean>() {
                                    @Override
                                    public void onFailure(String errorMsg) {
                                        // A transport failure only logs the message and closes the
                                        // dialog; the user sees no toast.
                                        Log.e("GET_SMS_fail", errorMsg);
                                        dissDialog();
                                    }

                                    @Override
                                    public void onResponse(SmsResponBean response) {
                                        // Any reply that carries data counts as success, whatever
                                        // its state holds.
                                        if (response != null && response.getData() != null) {
                                            dissDialog();
                                            if (mPhoneText != null && mPhoneText.getText() != null && mPasswordText != null) {
                                                // The requestId, the full prefixed number and the
                                                // typed password go to CheckNumFragment, which
                                                // carries on the reset flow.
                                                A13SdkFragmentManager.getInstance().startActivity(getActivity(),
                                                        new CheckNumFragment(1, 2,
                                                                response.getData().getRequestId(), mPhonePrefix + mPhoneText.getText().toString(),
                                                                mPasswordText.getText().toString()));
                                            }

                                        } else {
                                            // For codes 505003 and 505001 the dialog stays open
                                            // and a captcha starts. Its doAgain callback clicks
                                            // get-code again, which repeats validation, showDialog
                                            // and getSms.
                                            if (response != null && response.getState() != null && (response.getState().getCode() == 505003
                                                    || response.getState().getCode() == 505001)) {
                                                if(mHandler != null){
                                                    // The captcha start is posted through mHandler
                                                    // instead of running in the network callback; if
                                                    // mHandler or mCaptchaManager is null, nothing more
                                                    // happens.
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (mCaptchaManager != null) {
                                                                mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                                    @Override
                                                                    public void doAgain() {
                                                                        if (mGetKey != null) {
                                                                            mGetKey.callOnClick();
                                                                        }
                                                                    }
                                                                });
                                                                mCaptchaManager.startCaptcha();
                                                            }
                                                        }
                                                    });
                                                }
                                            } else if (response != null && response.getState() != null && (response.getState().getCode() == 501003
                                                    || response.getState().getCode() == 505002)) {
                                                // For codes 501003 and 505002, the dialog closes and
                                                // the server message is shown.
                                                dissDialog();
                                                ToastUtil.getInstance().toast(response.getState().getMessage());
                                            } else {
                                                // Any other reply shows the server message when a
                                                // state is present, and in every case closes the
                                                // dialog and logs a failure.
                                                if (response != null && response.getState() != null) {
                                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                                }
                                                dissDialog();
                                                Log.e("GET_SMS_fail", "fail");
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
        });
    }
}
