/*
 * Shows a screen that takes a new login password for a phone number that is already known,
 * validates its length and requests an SMS code for that phone. The phone comes from the
 * constructor and is kept in the fragment arguments, then shown above the field. After the next
 * button passes the length checks, a dialog is shown and a risk-control token and IP info are
 * fetched before the SMS request is posted. Success opens CheckNumFragment with the request id,
 * the phone and the typed password. Two error codes start the captcha, whose retry replays the
 * button tap.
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
import com.netease.a13.bean.SmsResponBean;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.mobsec.GetTokenCallback;

public class ChangePhonePwFragment extends BaseFragment {
    /**
     * Sent as-is as the SMS mobile, with no area prefix added, and passed on to CheckNumFragment.
     */
    private String mPhone;

    @SuppressLint("ValidFragment")
    public ChangePhonePwFragment() {

    }

    /**
     * The system recreates fragments through the no-argument constructor, so this one also keeps
     * mPhone in the arguments, and onCreateView reads it back from them.
     */
    @SuppressLint("ValidFragment")
    public ChangePhonePwFragment(String phone) {
        mPhone = phone;
        Bundle args = new Bundle();
        args.putString("phone", phone);
        setArguments(args);
    }
    /**
     * Despite its name, this field is the password input, bound to the password_edit view.
     */
    private EditText mNumEdit;
    private TextView mPhText;

    private View mPwClear;
    private TextView mGetNetx;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the arguments here restores mPhone when the fragment has been rebuilt through
        // the empty constructor. With no arguments, mPhone keeps whatever the constructor set.
        if (getArguments() != null) {
            mPhone = getArguments().getString("phone");
        }
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_change_phone_pw_fragment"), container, false);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        setTitle("修改密码");
        mNumEdit = (EditText) v.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_edit"));

        mPwClear = v.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_clear"));

        mPhText = (TextView) v.findViewById(CommomUtil.getIdResourceId(getActivity(), "text"));

        //下一步按钮
        mGetNetx = (TextView) v.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));
        // The label text is built once here, so mPhone must already be set by the constructor or
        // onCreateView.
        mPhText.setText("你的手机号：" + CommomUtil.getMobileString(mPhone, true));
        mNumEdit.setHint("设置登录密码，不少于六位");

        initClickListener();

        //一开始此按钮不可点击
        mGetNetx.setClickable(false);
        // The clear button starts hidden and only appears once the watcher sees text.
        mPwClear.setVisibility(View.GONE);

    }

    private void initClickListener() {
        //密码输入框监听
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same toggle as the phone screen: non-empty text enables the next button and
                // shows the clear button, and empty text reverses both.
                if (!TextUtils.isEmpty(s)) {
                    mPwClear.setVisibility(View.VISIBLE);
                    if (mNumEdit.getText() != null && !TextUtils.isEmpty(mNumEdit.getText().toString())) {
                        mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                        mGetNetx.setClickable(true);
                    }
                } else {
                    mPwClear.setVisibility(View.GONE);
                    mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mGetNetx.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPwClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNumEdit != null) {
                    // Clearing the field fires the watcher, which disables the next button.
                    mNumEdit.setText("");
                }
            }
        });

        mGetNetx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captcha retry reaches this listener through callOnClick, so this
                // clickability check still applies to retries.
                if (!mGetNetx.isClickable()) {
                    return;
                }
                // A missing field or text ends the tap without a message.
                if(mNumEdit == null || mNumEdit.getText() == null){
                    return;
                }
                if(CommomUtil.isHuawei()){
                    CommomUtil.hideSoftInput(mNumEdit, getActivity());
                }
                // The minimum counts characters after removing spaces, so "a b c d e" (9 chars, 5
                // non-space) is rejected while "abc def" passes with 6.
                if(mNumEdit.getText().toString().replaceAll(" ", "").length() < 6){
                    ToastUtil.getInstance().toast("密码不得少于6位");
                    return;
                }
                // The maximum counts the raw length, spaces included: 16 characters pass and 17
                // are rejected.
                if(mNumEdit.getText().length() > 16){
                    ToastUtil.getInstance().toast("密码不得超过16位");
                    return;
                }
                // The dialog shown here is dismissed in each response branch except the captcha
                // one, which leaves it up while the captcha runs.
                showDialog();
                getSms();

            }
        });

    }

    private void getSms() {
        //风控
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, String dunToken) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean mGetSmsParamBean = new GetSmsParamBean();

                        // Type 1 is sent here, where the phone-change screen sends 3. The mobile
                        // is the stored phone, not anything typed on this screen.
                        mGetSmsParamBean.setMobile(mPhone);
                        mGetSmsParamBean.setSmsType(1);
                        mGetSmsParamBean.setOsName("android");
                        mGetSmsParamBean.setDunToken(dunToken);
                        if (mCaptchaManager != null) {
                            mGetSmsParamBean.setValidate(mCaptchaManager.getmValidate());
                        }
                        if(!TextUtils.isEmpty(Config.CURRENT_IP_INFO)){
                            mGetSmsParamBean.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        String content = new Gson().toJson(mGetSmsParamBean);
                        OkHttpManager.getInstance().aesPostAsyn("http://sdk-api.example/a13-sdk-api/mobile/sms", content, new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String error) {
                                Log.e("GET_SMS_fail", error);
                                dissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean mSmsResponBean) {
                                // Any response with data counts as success. The dialog is
                                // dismissed before the screen change.
                                if (mSmsResponBean != null && mSmsResponBean.getData() != null) {
                                    dissDialog();
                                    // If the field is gone by the time the response arrives, no
                                    // screen is opened, though the dialog has already been
                                    // dismissed.
                                    if(mNumEdit == null || mNumEdit.getText() == null){
                                        return;
                                    }
                                    // The password is read from the field at response time, so the
                                    // text at that moment is what CheckNumFragment receives along
                                    // with 1, 4, the request id and the phone.
                                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new CheckNumFragment(1, 4, mSmsResponBean.getData().getRequestId(), mPhone, mNumEdit.getText().toString()));
                                } else if (mSmsResponBean != null && mSmsResponBean.getState() != null && (mSmsResponBean.getState().getCode() == 505003 || mSmsResponBean.getState().getCode() == 505001)) {
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (mCaptchaManager != null) {
                                                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                        @Override
                                                        public void doAgain() {
                                                            // Replaying the tap re-runs the length checks, shows
                                                            // the dialog again and calls getSms, which now
                                                            // attaches the captcha's validate value.
                                                            if (mGetNetx != null)
                                                                mGetNetx.callOnClick();
                                                        }
                                                    });
                                                    mCaptchaManager.startCaptcha();
                                                }
                                            }
                                        });
                                    }
                                } else if (mSmsResponBean != null && mSmsResponBean.getState() != null && (mSmsResponBean.getState().getCode() == 501003 || mSmsResponBean.getState().getCode() == 505002)) {
                                    // Codes 501003 and 505002 stop with the server message as a
                                    // toast.
                                    dissDialog();
                                    ToastUtil.getInstance().toast(mSmsResponBean.getState().getMessage());
                                } else {
                                    // Any other state shows its message if one exists. A null
                                    // response only dismisses the dialog and logs the failure.
                                    if (mSmsResponBean != null && mSmsResponBean.getState() != null) {
                                        ToastUtil.getInstance().toast(mSmsResponBean.getState().getMessage());
                                    }
                                    dissDialog();
                                    Log.e("GET_SMS_fail", "fail");
                                }
                            }
                        });
                    }
                });
            }
        });


    }

}
