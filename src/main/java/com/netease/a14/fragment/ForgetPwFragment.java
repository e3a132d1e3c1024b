/*
 * Runs a reset-password screen where the user types a phone number and a new password, and the
 * get-key button turns clickable only while both fields are non-empty. A click checks the number
 * against the chosen area prefix and the password length, shows a dialog, then getSms gets a
 * token, asks for IP info and posts an encrypted SMS request. A reply with data opens
 * CheckNumFragment. Captcha-type codes start a captcha whose retry re-clicks the button, and other
 * errors close the dialog. The area picker writes mPhonePrefix, which both the validation and the
 * request read.
 */
package com.netease.a14.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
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
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a13.CaptchaManager;
import com.netease.a14.Config;
import com.netease.a14.bean.GetSmsParamBean;
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.a14.bean.SmsResponBean;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.a14.view.PhoneAreaListView;
import com.netease.mobsec.GetTokenCallback;

public class ForgetPwFragment extends BaseFragment {

    private EditText mPhoneText;
    private EditText mPasswordText;
    private TextView mGetKey;
    /**
     * Empty for "+86", otherwise the picked prefix plus "-", prepended to the typed number;
     * picking "+852" and typing 12345678 sends "+852-12345678".
     */
    private String mPhonePrefix = "";
    private View mPhoneClear;
    private View mPasswordClear;
    private TextView mPhoneArea;

    @SuppressLint("ValidFragment")
    public ForgetPwFragment() {

    }

    /**
     * Three nested async steps: setDunToken is called with 3000 and the third argument of its
     * callback becomes the request token. The request is then built inside the Runnable handed to
     * CommomUtil.getIpInfo, and the reply is handled in the ResultCallback.
     */
    private void getSms() {
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, final String dunToken) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean paramBean = new GetSmsParamBean();
                        // The fields are read when the request is built, not when the button is
                        // clicked, so any edit made in between changes what is sent.
                        paramBean.setMobile(mPhonePrefix + mPhoneText.getText().toString());
                        paramBean.setSmsType(1);
                        paramBean.setOsName("android");
                        paramBean.setDunToken(dunToken);
                        // On a retry after a captcha, this carries the captcha manager's
                        // validation result into the new request.
                        if (null != mCaptchaManager) {
                            paramBean.setValidate(mCaptchaManager.getmValidate());
                        }
                        // The ipdata field is left unset when no IP info has been stored.
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            paramBean.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        Gson gson = new Gson();
                        String jsonPublicParam = gson.toJson(paramBean);
                        // The body is the Gson JSON of the bean, sent through aesPostAsyn; the
                        // reply is parsed as SmsResponBean.
                        OkHttpManager.getInstance().aesPostAsyn("https://sms-api.example/a13-sdk-api/mobile/sms", jsonPublicParam, new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String errMsg) {
                                // A transport failure only logs and closes the dialog; the user
                                // sees no toast.
                                Log.e("GET_SMS_fail", errMsg);
                                dissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean response) {
                                // A null reply or a reply without data counts as an error, and the
                                // state code picks which branch handles it.
                                if(null == response || null == response.getData()) {
                                    // captcha required: verify, then send the request again
                                    if(null != response && null != response.getState() && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)) {
                                        // The captcha is posted through mHandler rather than
                                        // started inside the callback. The dialog stays open on
                                        // this path, and nothing happens when mHandler or
                                        // mCaptchaManager is null.
                                        if(null != mHandler) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(null != mCaptchaManager) {
                                                        mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                            @Override
                                                            public void doAgain() {
                                                                if(null != mGetKey) {
                                                                    // callOnClick goes through the same click listener,
                                                                    // so every check runs again and getSms resends with
                                                                    // the new validate value.
                                                                    mGetKey.callOnClick();
                                                                }
                                                            }
                                                        });
                                                        mCaptchaManager.startCaptcha();
                                                    }

                                                }
                                            });
                                        }
                                    } else if(null != response && null != response.getState() && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002))  {
                                        // For codes 501003 and 505002, the dialog closes before
                                        // the server message is shown.
                                        dissDialog();
                                        ToastUtil.getInstance().toast(response.getState().getMessage());
                                    } else {
                                        // For any other code, or a missing state, a message is
                                        // shown only when a state exists; the dialog is closed in
                                        // both cases.
                                        if(null != response && null != response.getState()) {
                                            ToastUtil.getInstance().toast(response.getState().getMessage());
                                        }
                                        dissDialog();
                                        Log.e("GET_SMS_fail", "fail");
                                    }

                                } else {
                                    // On success, the dialog closes and CheckNumFragment gets 1,
                                    // 2, the request id, the full prefixed number and the
                                    // password.
                                    dissDialog();
                                    if(null != mPhoneText && null != mPhoneText.getText()) {
                                        if(mPasswordText != null) {
                                            A13SdkFragmentManager.getInstance().startActivity(getActivity(),
                                                    new CheckNumFragment( 1, 2, response.getData().getRequestId(), mPhonePrefix + mPhoneText.getText().toString(), mPasswordText.getText().toString()));
                                        }
                                    }
                                }

                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("忘记密码");
        // Views are found by resource name at runtime through CommomUtil rather than by generated
        // ids.
        mPhoneText = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_edit"));
        mPasswordText = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_edit"));
        mPhoneClear = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_clear"));
        mPasswordClear = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_clear"));
        mGetKey = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_key"));
        mPhoneArea = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "text_left"));
        initClickListener();
        // This must come after initClickListener, because View.setOnClickListener marks a view
        // clickable; the text watchers are then the only thing that turns the button on.
        mGetKey.setClickable(false);
    }

    private void initClickListener() {

        // The keyboard for the phone field opens 200 ms after setup, through the handler and the
        // runnable held in mShowKeyRunnable.
        mShowKeyRunnable = new Runnable() {
            @Override
            public void run() {
                CommomUtil.showSoftInput(mPhoneText, getActivity());
            }
        };
        if(mHandler != null && mShowKeyRunnable != null) {
            mHandler.postDelayed(mShowKeyRunnable, 200);
        }
        // A non-empty phone shows its clear button and enables the get-key button only if the
        // password is also non-empty; an empty phone always disables it. If the phone is typed
        // first, the button stays off until the first password character.
        mPhoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(!TextUtils.isEmpty(charSequence)) {
                    mPhoneClear.setVisibility(View.VISIBLE);
                    if(mPasswordText.getText() != null && !TextUtils.isEmpty(mPasswordText.getText().toString())) {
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
            public void afterTextChanged(Editable editable) {

            }
        });
        // This mirrors the phone watcher with the roles swapped, so the button's state always
        // follows both fields.
        mPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(!TextUtils.isEmpty(charSequence)) {
                    mPasswordClear.setVisibility(View.VISIBLE);
                    if(mPhoneText.getText() != null && !TextUtils.isEmpty(mPhoneText.getText().toString())) {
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
            public void afterTextChanged(Editable editable) {

            }
        });
        mPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != mPhoneText) {
                    // Setting empty text fires the watcher's empty branch, which hides this clear
                    // view and disables the get-key button.
                    mPhoneText.setText("");
                }
            }
        });
        mPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != mPasswordText) {
                    mPasswordText.setText("");
                }
            }
        });
        mGetKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callOnClick ignores clickability, so this check also stops a captcha retry while
                // either field is empty.
                if(!mGetKey.isClickable()) {
                    return;
                }
                if(null == mPasswordText || null == mPasswordText.getText()) {
                    return;
                }
                if(CommomUtil.isHuawei()) {
                    CommomUtil.hideSoftInput(mPasswordText, getActivity());
                }
                // The number is checked together with the current prefix, so the same digits can
                // pass or fail depending on the area picked.
                if(!CommomUtil.isPhoneNumber(mPhonePrefix, mPhoneText.getText().toString())) {
                    ToastUtil.getInstance().toast("手机号错误");
                    return;
                }
                // The minimum counts characters without spaces, but the maximum counts them with
                // spaces. "abc de" has 5 non-space characters and fails, while "ab cd ef" has 6
                // and passes at 8 characters in total.
                if(mPasswordText.getText().toString().replaceAll(" ", "").length() < 6) {
                    ToastUtil.getInstance().toast("密码不得少于6位");
                } else if(mPasswordText.getText().toString().length() > 16) {
                    ToastUtil.getInstance().toast("密码不得超过16位");
                } else {
                    // The dialog opens before the async chain starts; each reply branch except the
                    // captcha branch closes it.
                    showDialog();
                    getSms();
                }
            }
        });
        mPhoneArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommomUtil.showPhoneArea(getActivity(), mPhoneText, new PhoneAreaListView.ClickListener() {
                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean bean) {
                        // A null pick or an empty prefix is ignored and leaves both the prefix and
                        // the label unchanged.
                        if(bean != null && !TextUtils.isEmpty(bean.getPrefix())) {
                            if(bean.getPrefix().equals("+86")) {
                                mPhonePrefix = "";
                            } else {
                                mPhonePrefix = bean.getPrefix() + "-";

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is found by name and inflated with attachToRoot false, so the fragment
        // returns a view that the framework attaches.
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_forget_pw_layout"), container, false);
    }
}
