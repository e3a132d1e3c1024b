/*
 * Shows the bound phone number and offers two actions. One opens ChangePhonePwFragment; the other
 * requests an SMS code and, on success, opens ChangePhoneFragment with the returned request id.
 * The SMS request is a chain of callbacks: first a token from WatchManUtil, then
 * CommomUtil.getIpInfo, then a POST through OkHttpManager.aesPostAsyn whose response selects one
 * of four branches. For two state codes a captcha is started, and its retry re-clicks the
 * change-phone view, so getSms runs again and now carries the captcha's validate value.
 */
package com.netease.a13.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.a13.A13SdkFragmentManager;
import com.netease.a13.CaptchaManager;
import com.netease.a14.Config;
import com.netease.a13.bean.GetSmsParamBean;
import com.netease.a13.bean.SmsResponBean;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.mobsec.GetTokenCallback;

/**
 * 账号和密码绑定修改页面
 */
public class AccountBindFragment2 extends BaseFragment {
    private String mPhone;
    private View mChangePw;
    private View mChangePh;
    private TextView mPhoneNumber;

    /**
     * Stores the phone both in mPhone, for use right away, and in the arguments Bundle under
     * "phone", which onCreateView reads back. Without setArguments, a re-created fragment would
     * lose the number.
     */
    @SuppressLint("ValidFragment")
    public AccountBindFragment2(String phone) {
        mPhone = phone;
        Bundle args = new Bundle();
        args.putString("phone", phone);
        setArguments(args);
    }

    /**
     * Android re-creates fragments through the no-argument constructor; onCreateView then takes
     * mPhone back from the arguments the other constructor set.
     */
    @SuppressLint("ValidFragment")
    public AccountBindFragment2() {
    }

    /**
     * The request bean is built only after the token callback has fired and the IP lookup has then
     * called back; the dialog shown first is closed by the failure, success and both message
     * branches.
     */
    private void getSms() {
        showDialog();
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String message, final String dunToken) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        // Built fresh on each attempt, so after a captcha retry it picks up the
                        // current validate value; ipdata is added only when Config.CURRENT_IP_INFO
                        // is non-empty at this point.
                        GetSmsParamBean bean = new GetSmsParamBean();
                        bean.setMobile(mPhone);
                        bean.setSmsType(3);
                        bean.setOsName("android");
                        bean.setDunToken(dunToken);
                        if (mCaptchaManager != null) {
                            bean.setValidate(mCaptchaManager.getmValidate());
                        }
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            bean.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        Gson gson = new Gson();
                        String json = gson.toJson(bean);
                        OkHttpManager.getInstance().aesPostAsyn("http://sdk.example/a13-sdk-api/mobile/sms", json, new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String json) {
                                // On transport failure, only a log entry is written and the dialog
                                // closed; the user sees no toast.
                                Log.e("GET_SMS_fail", json);
                                dissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean smsResponBean) {
                                // The branches are tried in order, so a non-null data object
                                // counts as success whatever the state says. The requestId goes to
                                // ChangePhoneFragment along with the same phone.
                                if (smsResponBean != null && smsResponBean.getData() != null) {
                                    ToastUtil.getInstance().toast("获取验证码成功");
                                    String requestId = smsResponBean.getData().getRequestId();
                                    dissDialog();
                                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new ChangePhoneFragment(mPhone, requestId));
                                } else if (smsResponBean != null && smsResponBean.getState() != null &&
                                        (smsResponBean.getState().getCode() == 505003 || smsResponBean.getState().getCode() == 505001)) {
                                    // 需要图形验证码，弹出验证码，通过后重新获取短信
                                    if (mHandler != null) {
                                        // The captcha is started through mHandler, so it runs on
                                        // that handler's thread rather than on the thread of this
                                        // callback.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCaptchaManager != null) {
                                                    // The retry listener is set before startCaptcha, so
                                                    // it is already in place when the captcha completes;
                                                    // re-clicking mChangePh re-enters getSms through the
                                                    // listener set in initListener.
                                                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                        @Override
                                                        public void doAgain() {
                                                            if (mChangePh != null) {
                                                                mChangePh.callOnClick();
                                                            }
                                                        }
                                                    });
                                                    mCaptchaManager.startCaptcha();
                                                }
                                            }
                                        });
                                    }
                                } else if (smsResponBean != null && smsResponBean.getState() != null &&
                                        (smsResponBean.getState().getCode() == 501003 || smsResponBean.getState().getCode() == 505002)) {
                                    dissDialog();
                                    ToastUtil.getInstance().toast(smsResponBean.getState().getMessage());
                                } else {
                                    // Catch-all: with a null response or a null state no message
                                    // is shown, but the dialog is still closed.
                                    if(smsResponBean != null && smsResponBean.getState() != null){
                                        ToastUtil.getInstance().toast(smsResponBean.getState().getMessage());
                                    }
                                    dissDialog();
                                }
                            }
                        });
                    }
                });

            }
        });

    }

    /**
     * Must run after onViewCreated has found both views, because it dereferences mChangePw and
     * mChangePh. Each click on the change-phone view starts a new getSms request.
     */
    private void initListener() {
        mChangePw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new ChangePhonePwFragment(mPhone));
            }
        });
        mChangePh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSms();
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("账号和账号绑定设置");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments override the constructor's value. After the system re-creates the fragment
        // through the no-argument constructor, they are the only source of mPhone.
        if (getArguments() != null) {
            mPhone = getArguments().getString("phone");
        }
        View view = inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_account_bind_layout2"), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChangePw = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "change_pw"));
        mChangePh = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "change_phone"));
        mPhoneNumber = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_number"));
        // Relies on mPhone having been set in onCreateView, which runs before this method; the
        // label shows whatever getMobileString returns for mPhone with true.
        String hidePhone = CommomUtil.getMobileString(mPhone, true);
        mPhoneNumber.setText("电话号码：" + hidePhone);
        initListener();
    }
}
