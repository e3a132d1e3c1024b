/*
 * Verifies the user's current phone number with an SMS code before they can move on to entering a
 * new number. The fragment is built with the current number and an existing SMS request id, and
 * starts a 60-second resend countdown as soon as its view is set up. The next button becomes
 * clickable once the code field has text. Submitting posts the session, account id, phone, request
 * id and code to the modify-mobile endpoint, and a 200000 state code opens ChangePhoneFragment1.
 * The resend label runs getSms, which gets a device token and IP info, posts a new SMS request,
 * stores the new request id and restarts the countdown; captcha codes start a captcha and retry
 * through the label.
 */
package com.netease.a14.fragment;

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
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a13.CaptchaManager;
import com.netease.a14.Config;
import com.netease.a14.bean.GetSmsParamBean;
import com.netease.a14.bean.PhoneRegisterBean;
import com.netease.a14.bean.PhoneRegisterRePanse;
import com.netease.a14.bean.SmsResponBean;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.a14.view.A13CommonDialog;
import com.netease.mobsec.GetTokenCallback;

import java.lang.ref.WeakReference;

/**
 * The lint check is suppressed for the argument-taking constructor; values passed through it are
 * not kept in a Bundle, so a fragment recreated by the system through the empty constructor has
 * null mPhone and mSmsRequestId.
 */
@SuppressLint("ValidFragment")
public class ChangePhoneFragment extends BaseFragment {


    /**
     * Resend label that shows the countdown; its clickable flag is the resend gate, read by its
     * click listener and toggled by TimeCount.
     */
    private TextView mNumText;
    private TextView mPhText;
    private EditText mNumEdit;
    private TextView mForgotPh;
    /**
     * Submit button; its clickable flag gates changePhone and follows whether the code field is
     * empty.
     */
    private TextView mGetNetx;
    /**
     * Current number, shown masked on screen and sent unchanged in both the modify and SMS
     * requests.
     */
    private String mPhone;
    /**
     * Request id of the latest SMS; changePhone refuses to submit while it is empty, and a
     * successful getSms replaces it.
     */
    private String mSmsRequestId;
    /**
     * Countdown that drives mNumText; it holds the fragment only weakly, so a running timer does
     * not keep a destroyed fragment alive.
     */
    private TimeCount mTimeCount;
    private A13CommonDialog mDialog;
    /**
     * Clears the typed code; kept as a field so onDestroyView can remove it if it is still
     * pending.
     */
    private Runnable mClearRunnable;

    public ChangePhoneFragment() {
    }

    public ChangePhoneFragment(String phone, String smsRequestId) {
        mPhone = phone;
        mSmsRequestId = smsRequestId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is looked up by name through CommomUtil rather than through a generated R
        // constant.
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_change_phone_fragment"), container, false);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        setTitle("修改账号");
        // Each view id is resolved by name at runtime, so a missing id yields a null view and a
        // crash in the calls that follow.
        mNumEdit = v.findViewById(CommomUtil.getIdResourceId(getActivity(), "num_edit"));
        mNumText = v.findViewById(CommomUtil.getIdResourceId(getActivity(), "time"));
        mPhText = v.findViewById(CommomUtil.getIdResourceId(getActivity(), "text"));
        mForgotPh = v.findViewById(CommomUtil.getIdResourceId(getActivity(), "forget_phone"));
        mGetNetx = v.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));
        mNumText.setClickable(false);
        initClickListener();
        // Must come after initClickListener, because View.setOnClickListener marks a view
        // clickable again and the listeners rely on isClickable to ignore taps.
        mGetNetx.setClickable(false);
        // 60000 ms total with 1000 ms ticks, so the label counts down from about 59s before resend
        // is allowed.
        mTimeCount = new TimeCount(this, 60000, 1000);
        mTimeCount.start();



        // The number is shown in the masked form produced by getMobileString, not as raw digits.
        mPhText.setText("你的手机号：" + CommomUtil.getMobileString(mPhone, false));

        String phoneHint;
        // Help text from TextInfoUtil takes precedence; the literal below is used only when that
        // text is empty.
        if (!TextUtils.isEmpty(TextInfoUtil.getPhoneText())) {
            phoneHint = TextInfoUtil.getPhoneText();
        } else {
            phoneHint = "将账号ID、原手机号、新手机号、身份证件图片发送邮件到support@mail.example并说明原手机号停用";
        }

        // Both dialog buttons are no-ops, so the dialog only displays the recovery instructions.
        mDialog = new A13CommonDialog(getActivity(), phoneHint, new A13CommonDialog.Listener() {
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


    private void initClickListener() {
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only when the field has text, and is disabled and given
                // the inactive background when the field is emptied.
                if (!TextUtils.isEmpty(s)) {
                    if (mNumEdit.getText() != null && !TextUtils.isEmpty(mNumEdit.getText().toString())) {
                        mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                        mGetNetx.setClickable(true);
                    }
                } else {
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

                // Taps during the countdown are ignored because TimeCount keeps the label
                // unclickable until onFinish.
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
                // The isShowing check stops a second tap from reopening a dialog that is already
                // visible.
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }

            }
        });
    }

    private void changePhone() {

        // With no request id the server cannot match the code, so the user is told to request a
        // new code instead.
        if (TextUtils.isEmpty(mSmsRequestId)) {
            ToastUtil.getInstance().toast("重新获取验证码");
            return;
        }

        PhoneRegisterBean phoneRegisterParam = new PhoneRegisterBean();
        phoneRegisterParam.setSessionId(TextInfoUtil.getSessionId());
        // Integer.parseInt throws NumberFormatException if the stored ID is empty or not numeric,
        // which ends the submit before any request is sent.
        phoneRegisterParam.setId(Integer.parseInt(TextInfoUtil.getID()));
        phoneRegisterParam.setMobile(mPhone);
        phoneRegisterParam.setRequestId(mSmsRequestId);
        // The code is sent exactly as typed; its length and format are left to the server.
        phoneRegisterParam.setSmsCode(mNumEdit.getText().toString());
        final Gson gson = new Gson();
        String json = gson.toJson(phoneRegisterParam);
        OkHttpManager.getInstance().aesPostAsyn("http://sdk.example/a13-sdk-api/account/modifyMobile", json,
                new ResultCallback<PhoneRegisterRePanse>() {
                    @Override
                    public void onFailure(String e) {
                        super.onFailure(e);
                        Log.e("findPw_fail", e);
                        // On a network failure the typed code stays in the field, unlike the
                        // response path below.
                        dissDialog();
                    }

                    @Override
                    public void onResponse(PhoneRegisterRePanse resData) {
                        // The typed code is cleared on every response, success or error, so a
                        // rejected code has to be entered again.
                        if (mHandler != null && mClearRunnable != null) {
                            mHandler.post(mClearRunnable);
                        }
                        // Only state code 200000 moves on to the new-number screen; any other
                        // state shows the server's message, and a null state shows nothing.
                        if (resData != null && resData.getState() != null && resData.getState().getCode() == 200000) {
                            dissDialog();
                            A13SdkFragmentManager.getInstance().startActivity(getActivity(), new ChangePhoneFragment1());

                        } else {
                            dissDialog();
                            if (resData != null && resData.getState() != null) {
                                ToastUtil.getInstance().toast(resData.getState().getMessage());
                            }

                        }
                    }
                });
    }

    private void getSms() {

        // The device token is requested first, and the SMS request is built inside its callback;
        // the success and error values are not checked, so the token is sent whatever they report.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int success, String error, final String token) {
                // CommomUtil.getIpInfo runs the request afterwards, so Config.CURRENT_IP_INFO is
                // read after that lookup.
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean param = new GetSmsParamBean();
                        param.setMobile(mPhone);
                        // The SMS type 3 is the same value that ChangePhoneFragment1 sends for the
                        // new number.
                        param.setSmsType(3);
                        param.setOsName("android");

                        param.setDunToken(token);

                        // After a passed captcha, the validate value from mCaptchaManager rides
                        // along on the retried request.
                        if (mCaptchaManager != null) {
                            param.setValidate(mCaptchaManager.getmValidate());
                        }
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            param.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        final Gson gson = new Gson();
                        String json = gson.toJson(param);
                        OkHttpManager.getInstance().aesPostAsyn("http://sdk.example/a13-sdk-api/mobile/sms", json,
                                new ResultCallback<SmsResponBean>() {
                                    @Override
                                    public void onFailure(String e) {
                                        Log.e("GET_SMS_fail", e);
                                        dissDialog();
                                    }

                                    @Override
                                    public void onResponse(final SmsResponBean resData) {
                                        // A non-null data block counts as success regardless of
                                        // the state code.
                                        if (resData != null && resData.getData() != null) {
                                            ToastUtil.getInstance().toast("获取验证码成功");
                                            mSmsRequestId = resData.getData().getRequestId();
                                            dissDialog();
                                            if (mHandler != null) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (mNumText != null) {
                                                            // The previous timer has already finished, because
                                                            // the label can only be tapped after onFinish, so a
                                                            // new one is started without cancelling the old one.
                                                            mTimeCount = null;
                                                            mTimeCount = new TimeCount(ChangePhoneFragment.this, 60000, 1000);
                                                            mTimeCount.start();
                                                            mNumText.setClickable(false);
                                                        }
                                                    }
                                                });
                                            }
                                        } else if (resData != null && resData.getState() != null && (resData.getState().getCode() == 505003 || resData.getState().getCode() == 505001)) {
                                            //需要人机验证，验证通过后重新获取验证码
                                            if (mHandler != null) {
                                                // For codes 505003 and 505001 the progress dialog is
                                                // not dismissed here, and the captcha's doAgain
                                                // clicks the resend label so getSms runs again with
                                                // the validate value; the label is still clickable
                                                // at this point, so the click is not ignored.
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (mCaptchaManager != null) {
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
                                        } else if (resData != null && resData.getState() != null && (resData.getState().getCode() == 501003 || resData.getState().getCode() == 505002)) {
                                            // Codes 501003 and 505002 dismiss the dialog and show
                                            // the server message without retrying.
                                            dissDialog();
                                            ToastUtil.getInstance().toast(resData.getState().getMessage());
                                        } else {
                                            // Any other response shows the server's message if
                                            // there is one; a null body only dismisses the dialog.
                                            if (resData != null && resData.getState() != null) {
                                                ToastUtil.getInstance().toast(resData.getState().getMessage());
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
     * Countdown that mirrors the remaining time on the resend label and re-enables it when it
     * finishes; it is static and holds the fragment through a WeakReference.
     */
    public static class TimeCount extends CountDownTimer {
        WeakReference<ChangePhoneFragment> fragment;

        public TimeCount(ChangePhoneFragment resetPasswordCheckPhoneFragment, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            fragment = new WeakReference<>(resetPasswordCheckPhoneFragment);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The timer can outlive the fragment or its views, so each callback stops when the
            // reference or the label is gone.
            if (fragment == null || fragment.get() == null || fragment.get().mNumText == null) {
                return;
            }
            fragment.get().mNumText.setText("重新获取");
            fragment.get().mNumText.setClickable(true);
            // Finishing makes the label clickable, sets its text to retry and changes its colour.
            fragment.get().mNumText.setTextColor(Color.parseColor("#288CFF"));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (fragment == null || fragment.get() == null || fragment.get().mNumText == null) {
                return;
            }
            fragment.get().mNumText.setTextColor(Color.parseColor("#333333"));
            fragment.get().mNumText.setClickable(false);
            // Whole seconds are shown by integer division; for example, 59400 ms left gives 59400
            // / 1000 = 59, shown as "59s".
            fragment.get().mNumText.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimeCount != null) {
            // Calls the finish handler directly, which leaves the label in its clickable retry
            // state.
            mTimeCount.onFinish();
        }

        if (mHandler != null && mClearRunnable != null) {
            mHandler.removeCallbacks(mClearRunnable);
        }
        if (mHandler != null) {
            // The null token removes every pending callback and message on mHandler, including
            // queued countdown restarts and captcha starts, so none of them touch views after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
