/*
 * Shows a settings screen for a bound phone number, displaying the number with two actions: change
 * the password or change the phone. Changing the phone first requests an SMS code through a chain
 * of callbacks. getSms waits for a token from WatchManUtil, then for CommomUtil.getIpInfo, then
 * posts a GetSmsParamBean as JSON through OkHttpManager. Depending on the reply, it opens
 * ChangePhoneFragment with the returned request id, starts a captcha and retries, or shows the
 * server's message. mPhone passes from the constructor through the arguments bundle into every
 * request and the next screens.
 */
package com.netease.a14.fragment;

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
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a13.CaptchaManager;
import com.netease.a14.Config;
import com.netease.a14.bean.GetSmsParamBean;
import com.netease.a14.bean.SmsResponBean;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.mobsec.GetTokenCallback;

public class AccountBindFragment2 extends BaseFragment {

    private View mChangePw;
    private View mChangePh;
    private TextView mPhoneNumber;
    /**
     * The bound phone number, used for display, for the SMS request, and as input to both
     * follow-up fragments.
     */
    private String mPhone;

    @SuppressLint("ValidFragment")
    public AccountBindFragment2(String phone) {
        super();
        this.mPhone = phone;
        // The number is also stored under "phone" in the arguments bundle so that an instance
        // rebuilt through the no-argument constructor can recover it in onCreateView.
        Bundle args = new Bundle();
        args.putString("phone", phone);
        setArguments(args);
    }

    /**
     * The system recreates the screen through this constructor; onCreateView then takes mPhone
     * back from the arguments the other constructor set.
     */
    @SuppressLint("ValidFragment")
    public AccountBindFragment2() {
        super();
    }

    /**
     * Opens the progress dialog first; each reply branch below closes it except the captcha
     * branch, which keeps it open while the captcha runs and the request is retried.
     */
    private void getSms() {
        showDialog();
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String result, String dunToken) {
                // The request is built only after the IP lookup finishes, so that
                // Config.CURRENT_IP_INFO can be read below.
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean smsParamBean = new GetSmsParamBean();
                        smsParamBean.setMobile(mPhone);
                        // The SMS type is sent as the fixed value 3 for this change-phone request.
                        smsParamBean.setSmsType(3);
                        smsParamBean.setOsName("android");
                        smsParamBean.setDunToken(dunToken);
                        // When a captcha manager exists, its last validate value is sent along, so
                        // a retry after a captcha carries the captcha result.
                        if (mCaptchaManager != null) {
                            smsParamBean.setValidate(mCaptchaManager.getmValidate());
                        }
                        // ipdata stays unset when the lookup left Config.CURRENT_IP_INFO null or
                        // empty.
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            smsParamBean.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        Gson gson = new Gson();
                        final String json = gson.toJson(smsParamBean);
                        OkHttpManager.getInstance().aesPostAsyn("http://api.example/a13-sdk-api/mobile/sms", json, new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String errMsg) {
                                Log.e("GET_SMS_fail", errMsg);
                                dissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean smsResponBean) {
                                // Success is decided by a non-null data part, not by the state
                                // code; the request id from that data is handed to
                                // ChangePhoneFragment together with the number.
                                if (smsResponBean != null && smsResponBean.getData() != null) {
                                    ToastUtil.getInstance().toast("获取验证码成功");
                                    String id = smsResponBean.getData().getRequestId();
                                    dissDialog();
                                    A13SdkFragmentManager.getInstance().startActivity(getActivity(),
                                            new ChangePhoneFragment(mPhone, id));
                                } else if (smsResponBean != null && smsResponBean.getState() != null
                                        && (smsResponBean.getState().getCode() == 505003 || smsResponBean.getState().getCode() == 505001)) {
                                    // For these two codes, the captcha is started from a runnable
                                    // posted to mHandler instead of inside the network callback;
                                    // if mHandler is null, nothing further happens in this branch.
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCaptchaManager != null) {
                                                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                        @Override
                                                        public void doAgain() {
                                                            if (mChangePh != null) {
                                                                // Firing the change-phone view's click runs getSms
                                                                // again, so the new request includes the validate
                                                                // value the captcha just produced.
                                                                mChangePh.callOnClick();
                                                            }
                                                        }
                                                    });
                                                    mCaptchaManager.startCaptcha();
                                                }
                                            }
                                        });
                                    }
                                } else if (smsResponBean != null && smsResponBean.getState() != null
                                        && (smsResponBean.getState().getCode() == 501003 || smsResponBean.getState().getCode() == 505002)) {
                                    // For these two codes, the dialog is closed and the server's
                                    // message is shown as a toast.
                                    dissDialog();
                                    ToastUtil.getInstance().toast(smsResponBean.getState().getMessage());
                                } else {
                                    // Any other reply closes the dialog, and shows a toast only
                                    // when a state with a message is present.
                                    if (smsResponBean != null && smsResponBean.getState() != null) {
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

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("账号和账号绑定设置");
    }

    /**
     * Must run after onViewCreated has looked up both views; called earlier, setOnClickListener
     * would be invoked on null fields.
     */
    private void initListener() {
        mChangePw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password screen receives only the phone number; no SMS request is made on
                // this path.
                A13SdkFragmentManager.getInstance().startActivity(getActivity(),
                        new ChangePhonePwFragment(mPhone));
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restores mPhone from the bundle; with no arguments, mPhone keeps whatever the
        // constructor set, which is null for the no-argument one.
        if (getArguments() != null) {
            mPhone = getArguments().getString("phone");
        }
        // The layout id is resolved from its name at run time through CommomUtil, not from a
        // compiled resource constant.
        return inflater.inflate(
                CommomUtil.getLayoutResourceId(getContext(), "fragment_account_bind_layout2"), container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // View ids are also resolved by name, so these lookups depend on those names existing in
        // the inflated layout.
        mChangePw = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "change_pw"));
        mChangePh = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "change_phone"));
        mPhoneNumber = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_number"));

        // The number is passed through CommomUtil.getMobileString with the flag true, and that
        // result is what appears after the label.
        String p = CommomUtil.getMobileString(this.mPhone, true);
        mPhoneNumber.setText("电话号码：" + p);

        // Listeners are attached last, once mChangePw and mChangePh are assigned.
        initListener();
    }
}
