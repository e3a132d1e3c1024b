/*
 * Collects a new password after SMS verification and uses it to bind a mobile number to the
 * current account. The constructors store the phone, request id, SMS code and an optional login
 * result. The next button runs length checks and then picks one of two bind requests. Each request
 * first waits for a token from WatchManUtil, then sends a JSON BindAccountParam holding the MD5 of
 * the password. The reply is routed by its state code: login continues or the activity closes, a
 * captcha is shown, or an error is toasted. The inherited mCaptchaManager and mHandler are shared
 * between the request callbacks and the captcha retry.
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
import com.netease.a14.AVG;
import com.netease.a14.activity.LoginMainActivity;
import com.netease.a13.CaptchaManager;
import com.netease.a14.bean.BaseBean;
import com.netease.a14.bean.BindAccountParam;
import com.netease.a13.bean.ExtraDataBean;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.event.BindPhoneSuccessEvent;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.mobsec.GetTokenCallback;

import org.greenrobot.eventbus.EventBus;

public class  SetPasswordFragment extends BaseFragment {

    /**
     * Leaves mPhone, mRequest, mSmsCode and mCallbackBean null, so a bind started from an instance
     * built this way fills those fields of the request from nulls.
     */
    @SuppressLint("ValidFragment")
    public SetPasswordFragment() {
        // Required empty public constructor
    }
    /**
     * mCallbackBean stays null here, so the click handler's test (mCallbackBean != null &&
     * getUnionAccount() == 0) fails and the next button always calls bindChannelAccount.
     */
    @SuppressLint("ValidFragment")
    public SetPasswordFragment(String requestID,String mobile,String smsCode) {
        this.mPhone = mobile;
        this.mRequest = requestID;
        this.mSmsCode = smsCode;

    }
    /**
     * The login result supplies the signup token and the union-account flag. A null argument
     * leaves mCallbackBean at its default of null, which gives the same routing as the
     * three-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public SetPasswordFragment(String requestID, String mobile, String smsCode,LoginCallbackBean loginCallbackBean) {
        if (loginCallbackBean != null){
            mCallbackBean = loginCallbackBean;
        }
        this.mPhone = mobile;
        this.mRequest = requestID;
        this.mSmsCode = smsCode;
    }
    /**
     * Password input, found by the resource name "num_edit". Its text is both length-checked and
     * hashed.
     */
    private EditText mNumEdit;
    private View mPhoneClear;
    /**
     * Next button. Its clickable state is the gate that the text watcher opens and closes and that
     * the click listener checks.
     */
    private TextView mGetNetx;
    private String mPhone;
    private String mRequest;
    private String mSmsCode;
    private String mPassword;
    /**
     * When this bean carries a non-empty signup token, a successful bind goes on to login()
     * instead of closing the activity.
     */
    private LoginCallbackBean mCallbackBean;
    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("设置密码");
        mNumEdit = view.findViewById(CommomUtil.getIdResourceId(getActivity(),"num_edit"));
        mPhoneClear = view.findViewById(CommomUtil.getIdResourceId(getActivity(),"phone_clear"));
        mGetNetx = view.findViewById(CommomUtil.getIdResourceId(getActivity(),"get_next"));
        initClickListener();
        // Must come after initClickListener, because Android's setOnClickListener makes a view
        // clickable again; this puts the button back into the disabled state until text is typed.
        mGetNetx.setClickable(false);
    }

    /**
     * Builds and sends the request only inside the token callback, so the token is already present
     * in the JSON. The code and message arguments of onResult are ignored, so a token failure
     * still sends a request, with whatever token is passed.
     */
    private void bindAccount(){
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String s, String token) {
                Gson gson = new Gson();
                BindAccountParam param = new BindAccountParam();
                // The stored id must be a decimal integer string; otherwise Integer.parseInt
                // throws NumberFormatException inside this callback and no request is sent.
                param.setId(Integer.parseInt(TextInfoUtil.getID()));
                param.setSessionId(TextInfoUtil.getSessionId());
                param.setLoginMethod("MOBILE");
                param.setMobile(mPhone);
                // Hashes the raw text, spaces included, even though the minimum-length check
                // ignores spaces.
                param.setPassword(CommomUtil.md5(mNumEdit.getText().toString()));
                param.setOsName("android");
                param.setSmsCode(mSmsCode);
                param.setRequestId(mRequest);
                param.setDunToken(token);
                param.setExtraData(gson.toJson(new ExtraDataBean(AVG.mChannel)));
                if (mCallbackBean != null && mCallbackBean.getData() != null && !TextUtils.isEmpty(mCallbackBean.getData().getSignupToken())){
                    param.setSignupToken(mCallbackBean.getData().getSignupToken());
                }
                if (mCaptchaManager != null){
                    // Carries the captcha result, so a retry made after a captcha sends the
                    // validate value the manager now holds.
                    param.setValidate(mCaptchaManager.getmValidate());
                }
                String s1 = gson.toJson(param);
                OkHttpManager.getInstance().putAsyn("https://sdk.example/a13-sdk-api/account/bind", s1, new ResultCallback<LoginCallbackBean>() {
                    @Override
                    public void onFailure(String e) {
                        super.onFailure(e);
                        if (AVG.mLoginCallback != null) {
                            AVG.mLoginCallback.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(LoginCallbackBean response) {
                        // State code 200000 dismisses the dialog. The next step depends on whether
                        // the original login result had a signup token.
                        if (response != null && response.getState().getCode() == 200000 ) {
                            dissDialog();
                            // Signup path: the new session id is saved globally and copied into
                            // mCallbackBean, then login() is called with it. This only happens
                            // when a login callback is registered.
                            if (mCallbackBean != null && mCallbackBean.getData() != null && !TextUtils.isEmpty(mCallbackBean.getData().getSignupToken())){
                                TextInfoUtil.setSessionId(response.getData().getSessionId());
                                if (AVG.mLoginCallback != null){
                                    mCallbackBean.getData().setSessionId(response.getData().getSessionId());
                                    login(AVG.sDeviceId,mCallbackBean.getData().getId(),response.getData().getSessionId(),mCallbackBean);
                                }
                            }else {
                                // Non-signup path: closes the activity with RESULT_CLOSE and then
                                // posts BindPhoneSuccessEvent(2). bindChannelAccount posts 1, and
                                // does so before finishing.
                                if (getActivity() != null){
                                    getActivity().setResult(LoginMainActivity.RESULT_CLOSE);
                                    getActivity().finish();
                                }
                                EventBus.getDefault().post(new BindPhoneSuccessEvent(2));
                            }
                        }
                        else if (response != null && response.getState() != null && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)){
                            if (mHandler != null){
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCaptchaManager != null){
                                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                @Override
                                                public void doAgain() {
                                                    if (mGetNetx != null){
                                                        mGetNetx.callOnClick();
                                                    }
                                                }
                                            });
                                            mCaptchaManager.startCaptcha();
                                        }
                                    }
                                });
                            }
                        }
                        else if (response != null && response.getState() != null && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002 || response.getState().getCode() == 501007)){
                            dissDialog();
                            if (response != null && response.getState() != null){
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                            Log.e("111","1111");
                            if (getActivity() != null){
                                getActivity().setResult(1170);
                                getActivity().finish();
                            }
                        }
                        else {
                            dissDialog();
                            Log.e("111","2222");
                            if (response != null && response.getState() != null){
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                            if (AVG.mLoginCallback != null){
                                AVG.mLoginCallback.onError("login_a13_channel fail");
                            }
                            if (getActivity() != null){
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
     * Sends the same fields as bindAccount to the union-account mobile bind endpoint. The replies
     * are handled differently: no captcha retry listener is registered, and the error branches
     * keep the activity open so the user can try again.
     */
    private void bindChannelAccount(){
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String s, String token) {
                Gson gson = new Gson();
                BindAccountParam param = new BindAccountParam();
                param.setId(Integer.parseInt(TextInfoUtil.getID()));
                param.setSessionId(TextInfoUtil.getSessionId());
                param.setLoginMethod("MOBILE");
                param.setMobile(mPhone);
                param.setPassword(CommomUtil.md5(mNumEdit.getText().toString()));
                param.setOsName("android");
                param.setSmsCode(mSmsCode);
                param.setRequestId(mRequest);
                param.setDunToken(token);
                param.setExtraData(gson.toJson(new ExtraDataBean(AVG.mChannel)));
                if (mCaptchaManager != null){
                    param.setValidate(mCaptchaManager.getmValidate());
                }
                if (mCallbackBean != null && mCallbackBean.getData() != null && !TextUtils.isEmpty(mCallbackBean.getData().getSignupToken())){
                    param.setSignupToken(mCallbackBean.getData().getSignupToken());
                }
                String s1 = gson.toJson(param);
                OkHttpManager.getInstance().putAsyn("https://sdk.example/a13-sdk-api/unionaccount/mobilebind", s1, new ResultCallback<LoginCallbackBean>() {
                    @Override
                    public void onFailure(String e) {
                        super.onFailure(e);
                        if (AVG.mLoginCallback != null) {
                            AVG.mLoginCallback.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(LoginCallbackBean response) {
                        // Same 200000 handling as bindAccount, except that the non-signup path
                        // posts BindPhoneSuccessEvent(1) before finishing the activity.
                        if (response != null && response.getState().getCode() == 200000) {
                            dissDialog();
                            if (mCallbackBean != null && mCallbackBean.getData() != null && !TextUtils.isEmpty(mCallbackBean.getData().getSignupToken())){
                                TextInfoUtil.setSessionId(response.getData().getSessionId());
                                if (AVG.mLoginCallback != null){
                                    mCallbackBean.getData().setSessionId(response.getData().getSessionId());
                                    login(AVG.sDeviceId,mCallbackBean.getData().getId(),response.getData().getSessionId(),mCallbackBean);
                                }
                            }else {
                                EventBus.getDefault().post(new BindPhoneSuccessEvent(1));
                                if (getActivity() != null){
                                    getActivity().setResult(LoginMainActivity.RESULT_CLOSE);
                                    getActivity().finish();
                                }
                            }
                            Log.e("wwwww","11");
                        }
                        else if (response != null && response.getState() != null && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)){
                            if (mHandler != null){
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCaptchaManager != null){
                                            mCaptchaManager.startCaptcha();
                                        }
                                    }
                                });
                            }
                        }
                        else if (response != null && response.getState() != null && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002 || response.getState().getCode() == 501007)){
                            dissDialog();
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                        else {
                            dissDialog();
                            if (response != null && response.getState() != null){
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                            if (AVG.mLoginCallback != null){
                                AVG.mLoginCallback.onError("login_a13_channel fail");
                            }
                        }
                    }
                });
            }
        });

    }

    private void initClickListener() {
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any text shows the clear button and enables the next button. Deleting back to
                // empty does the reverse, so the button is clickable exactly while the field is
                // non-empty.
                if (!TextUtils.isEmpty(charSequence)){
                    mPhoneClear.setVisibility(View.VISIBLE);
                    if (mNumEdit.getText() != null && !TextUtils.isEmpty(mNumEdit.getText().toString())){
                        mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(),"login_a13_btn_bg"));
                        mGetNetx.setClickable(true);
                    }
                }else {
                    mPhoneClear.setVisibility(View.GONE);
                    mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(),"login_a13_btn_no_bg"));
                    mGetNetx.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNumEdit != null){
                    // Clearing the field fires onTextChanged with empty text, which hides this
                    // clear button and disables the next button.
                    mNumEdit.setText("");
                }
            }
        });
        mGetNetx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callOnClick from the captcha retry runs this listener even when the view is not
                // clickable, so this check is what blocks a retry while the field is empty.
                if (!mGetNetx.isClickable()){
                    return;
                }
                if (mNumEdit != null && mNumEdit.getText() != null){
                    if (CommomUtil.isHuawei()){
                        CommomUtil.hideSoftInput(mNumEdit,getActivity());
                    }
                    // Spaces are removed only for the minimum. For example "ab cd ef" counts as 6
                    // and passes, while "a b c d" counts as 4 and is rejected. The 16-character
                    // maximum counts the raw text with spaces.
                    if (mNumEdit.getText().toString().replaceAll(" ","").length() < 6){
                        ToastUtil.getInstance().toast("密码不得少于6位");
                    }else if (mNumEdit.getText().toString().length() > 16){
                        ToastUtil.getInstance().toast("密码不得超过16位");
                    }
                    else {
                        // bindAccount runs only when a login result exists and its union-account
                        // flag is 0. A null bean or any other flag value goes to
                        // bindChannelAccount.
                        if (mCallbackBean != null && mCallbackBean.getUnionAccount() == 0){
                            bindAccount();
                        }else {
                            bindChannelAccount();
                        }
                    }
                }
            }
        });
    }
    /**
     * Sends only the id, session id and hashed password to the init-password endpoint. Code 200000
     * is only logged, and failures are passed to the base callback with no other handling.
     */
    private void initPW() {
        Gson gson = new Gson();
        BindAccountParam param = new BindAccountParam();
        param.setId(Integer.parseInt(TextInfoUtil.getID()));
        param.setSessionId(TextInfoUtil.getSessionId());
        param.setPassword(CommomUtil.md5(mNumEdit.getText().toString()));
        String s1 = gson.toJson(param);
        OkHttpManager.getInstance().putAsyn("https://sdk.example/a13-sdk-api/account/mobile/init-password", s1, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String e) {
                super.onFailure(e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState().getCode() == 200000){
                    Log.e("init pw"," ok");
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(CommomUtil.getLayoutResourceId(getContext(),
                "fragment_set_pw_layout"), container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
