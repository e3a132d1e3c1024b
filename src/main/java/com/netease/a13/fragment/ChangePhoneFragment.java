/*
 * Runs the SMS check for an account's current phone number before the phone change continues.
 * Setup shows the masked number, starts a 60-second countdown on the resend button and prepares a
 * help dialog. Typing a code enables the next button, which posts the session, account id, phone,
 * request id and code, and opens ChangePhoneFragment1 when the reply code is 200000. Resending
 * gets a token, then IP info, then posts an SMS request. A successful resend saves the new request
 * id and restarts the countdown, while codes 505003 and 505001 start a captcha whose retry clicks
 * resend again.
 */
package com.netease.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.netease.a13.bean.PhoneRegisterBean;
import com.netease.a13.bean.PhoneRegisterRePanse;
import com.netease.a13.bean.SmsResponBean;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a13.view.A13CommonDialog;
import com.netease.a14.util.WatchManUtil;
import com.netease.mobsec.GetTokenCallback;

import java.lang.ref.WeakReference;

public class ChangePhoneFragment extends BaseFragment {

    private TimeCount mTimeCount;
    private TextView mNumText;//获取验证码按钮
    private EditText mNumEdit;//验证码输入框
    private TextView mPhText;//手机号文字框
    private TextView mForgotPh;//忘记手机号说明
    private TextView mGetNetx;//下一步按钮
    private A13CommonDialog mDialog;//忘记手机号对话框
    private String mPhone;//手机号
    /**
     * Request id of the most recently sent SMS, taken from the constructor or from a successful
     * getSms reply; changePhone refuses to submit while it is empty.
     */
    private String mSmsRequestId;
    /**
     * Kept in a field so onDestroyView can remove it if it is still queued on mHandler.
     */
    private Runnable mClearRunnable;

    @SuppressLint("ValidFragment")
    public ChangePhoneFragment(String mPhone, String smsRequestId) {
        this.mPhone = mPhone;
        this.mSmsRequestId = smsRequestId;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_change_phone_fragment"), container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("\u4fee\u6539\u8d26\u53f7");
        mNumEdit = (EditText) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "num_edit"));
        mNumText = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "time"));
        mPhText = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "text"));
        mForgotPh = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "forget_phone"));
        mGetNetx = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));
        // The countdown started below keeps resend disabled, because each tick calls
        // setClickable(false) until onFinish enables it after 60 seconds.
        mNumText.setClickable(false);
        initClickListener();
        // Must follow initClickListener, because setOnClickListener makes a view clickable again.
        mGetNetx.setClickable(false);
        // 60000 ms in total with a 1000 ms tick; each tick shows the whole seconds left, so 42500
        // ms remaining shows "42s".
        mTimeCount = new TimeCount(this, 60000, 1000);//过时间获取验证码按钮
        mTimeCount.start();
        mPhText.setText("\u4f60\u7684\u624b\u673a\u53f7\uff1a" + CommomUtil.getMobileString(mPhone, false));
        String msg = "\u5c06\u8d26\u53f7ID\u3001\u539f\u624b\u673a\u53f7\u3001\u65b0\u624b\u673a\u53f7\u3001\u8eab\u4efd\u8bc1\u4ef6\u56fe\u7247\u53d1\u9001\u90ae\u4ef6\u5230support@mail.example\u5e76\u8bf4\u660e\u539f\u624b\u673a\u53f7\u505c\u7528";
        // A non-empty text from TextInfoUtil.getPhoneText replaces the built-in dialog message.
        if (!TextUtils.isEmpty(TextInfoUtil.getPhoneText())) {
            msg = TextInfoUtil.getPhoneText();
        }
        // Both callbacks are empty, so the dialog only shows the message and changes no state.
        mDialog = new A13CommonDialog(getActivity(), msg, new A13CommonDialog.Listener() {
            @Override
            public void cancel() {

            }

            @Override
            public void ok() {

            }
        });
        mClearRunnable = new Runnable() {
            @Override
            public void run() {
                if (mNumEdit != null) {
                    mNumEdit.setText("");
                }
            }
        };
    }

    /**
     * 点击监听
     */
    private void initClickListener() {

        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The next button is enabled only when the code field has text; clearing it greys
                // the button out and disables it again.
                if (!TextUtils.isEmpty(s)) {//输入框有数字
                    if (mNumEdit.getText() == null || TextUtils.isEmpty(mNumEdit.getText().toString())) {//验证码为空则不处理
                        return;
                    }
                    mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                    mGetNetx.setClickable(true);
                } else {//输入框为空
                    mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mGetNetx.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callOnClick runs this listener even when the view is disabled, so this guard
                // keeps the captcha retry from resending during a countdown.
                if (!mNumText.isClickable()) {
                    return;
                }
                getSms();
            }
        });

        mGetNetx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mGetNetx.isClickable()) {
                    return;
                }
                changePhone();
            }
        });

        mForgotPh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog == null) {
                    return;
                }
                // Showing only when not already visible keeps repeated taps from reopening the
                // dialog.
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        });
    }

    /**
     * 提交请求修改手机，
     * 成功则跳到第二个界面
     */
    private void changePhone() {
        // Without a request id the code cannot be matched on the server, so the user is told to
        // request a new one instead.
        if (TextUtils.isEmpty(mSmsRequestId)) {
            ToastUtil.getInstance().toast("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
            return;
        }
        PhoneRegisterBean bean = new PhoneRegisterBean();
        bean.setSessionId(TextInfoUtil.getSessionId());
        // parseInt throws NumberFormatException if the stored account id is not a decimal integer.
        bean.setId(Integer.parseInt(TextInfoUtil.getID()));
        bean.setMobile(mPhone);
        bean.setRequestId(mSmsRequestId);
        // The code is sent exactly as typed; no length or format check is done here.
        bean.setSmsCode(mNumEdit.getText().toString());// 验证码
        String json = new Gson().toJson(bean);
        OkHttpManager.getInstance().aesPostAsyn("https://sdk-api.example/a13-sdk-api/account/modifyMobile", json, new ResultCallback<PhoneRegisterRePanse>() {
            @Override
            public void onFailure(String error) {
                // On failure the typed code stays in the field so the user can retry.
                super.onFailure(error);
                Log.e("findPw_fail", error);
                dissDialog();
            }

            @Override
            public void onResponse(PhoneRegisterRePanse response) {
                // The code field is cleared after every reply, success or not, through mHandler
                // rather than from this callback.
                if (mHandler != null && mClearRunnable != null) {
                    mHandler.post(mClearRunnable);
                }
                // Only state code 200000 counts as success. Any other reply with a state shows the
                // server's message, and a null reply just closes the dialog.
                if (response != null && response.getState() != null && response.getState().getCode() ==
                        200000) {
                    dissDialog();
                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new ChangePhoneFragment1());
                }else{
                    dissDialog();
                    if(response != null && response.getState() != null){
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    private void getSms() {
        // The chain runs in order: the token callback starts the IP lookup, whose runnable builds
        // and posts the SMS request. The callback's int and message arguments are ignored, and
        // only dunToken is used.
        WatchManUtil.setDunToken(1000 * 3, new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, String dunToken) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        // 获取验证码参数实体类
                        GetSmsParamBean bean = new GetSmsParamBean();

                        bean.setMobile(mPhone);//手机号
                        bean.setSmsType(3);
                        bean.setOsName("android");
                        bean.setDunToken(dunToken);
                        // After a captcha, its validate result is attached, so the retry started
                        // by doAgain carries it.
                        if (mCaptchaManager != null) {
                            bean.setValidate(mCaptchaManager.getmValidate());// 这一个是二次验证提交时所需
                        }
                        // ipdata is left unset when no IP info is stored.
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            bean.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        String json = new Gson().toJson(bean);
                        OkHttpManager.getInstance().aesPostAsyn("https://sdk-api.example/a13-sdk-api/mobile/sms", json, new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String error) {
                                Log.e("GET_SMS_fail", error);
                                dissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean response) {
                                // Branches are checked in order: data present means success;
                                // 505003 or 505001 starts a captcha; any other state shows its
                                // message; a reply with neither only closes the dialog.
                                if (response != null && response.getData() != null) {
                                    ToastUtil.getInstance().toast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f");
                                    // Overwrites any older id, so changePhone always submits
                                    // against the latest SMS.
                                    mSmsRequestId = response.getData().getRequestId();
                                    dissDialog();
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mNumText != null) {
                                                    // A fresh 60-second countdown replaces the old one
                                                    // and disables the button again.
                                                    mTimeCount = null;
                                                    mTimeCount = new TimeCount(ChangePhoneFragment.this, 60000, 1000);
                                                    mTimeCount.start();
                                                    mNumText.setClickable(false);
                                                }
                                            }
                                        });
                                    }
                                } else if (response != null && response.getState() != null &&
                                        (response.getState().getCode() == 505003 ||
                                                response.getState().getCode() == 505001)) {
                                    // This branch leaves the dialog open while the captcha runs.
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCaptchaManager != null) {
                                                    // doAgain clicks resend through callOnClick, so a
                                                    // passed captcha repeats getSms with the validate
                                                    // result attached.
                                                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                        @Override
                                                        public void doAgain() {
                                                            if (mNumText != null) {
                                                                mNumText.callOnClick();
                                                            }
                                                        }
                                                    });
                                                    mCaptchaManager.startCaptcha();
                                                }
                                            }
                                        });
                                    }
                                } else if (response != null && response.getState() != null &&
                                        (response.getState().getCode() == 501003 ||
                                                response.getState().getCode() == 505002)) {
                                    dissDialog();
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                } else if (response != null && response.getState() != null) {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                    dissDialog();
                                } else {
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
     * Leaves mPhone and mSmsRequestId null, so changePhone stops at the empty request-id check.
     */
    @SuppressLint("ValidFragment")
    public ChangePhoneFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimeCount != null) {
            // Calling onFinish directly puts the button into its enabled resend state.
            mTimeCount.onFinish();
        }
        if (mHandler != null && mClearRunnable != null) {
            mHandler.removeCallbacks(mClearRunnable);
        }
        if (mHandler != null) {
            // Removes every pending post on mHandler, including queued countdown restarts and
            // captcha launches.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 定时器
     */
    public static class TimeCount extends CountDownTimer {

        /**
         * Weak, so a running timer does not keep a destroyed fragment alive; every callback checks
         * the fragment and mNumText before touching the view.
         */
        WeakReference<ChangePhoneFragment> fragment;

        public TimeCount(ChangePhoneFragment changePhoneFragment, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            fragment = new WeakReference<>(changePhoneFragment);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (fragment != null && fragment.get() != null &&
                    fragment.get().mNumText != null) {
                // Resets the label, enables the button and switches to the active colour so getSms
                // can be triggered again.
                fragment.get().mNumText.setText("\u91cd\u65b0\u83b7\u53d6");
                fragment.get().mNumText.setClickable(true);
                fragment.get().mNumText.setTextColor(Color.parseColor("#288CFF"));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (fragment != null && fragment.get() != null &&
                    fragment.get().mNumText != null) {
                fragment.get().mNumText.setTextColor(Color.parseColor("#333333"));
                fragment.get().mNumText.setClickable(false);
                // Disabled and grey on every tick, showing the seconds left until a resend is
                // allowed.
                fragment.get().mNumText.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

}
