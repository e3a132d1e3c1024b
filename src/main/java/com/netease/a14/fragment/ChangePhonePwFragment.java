/*
 * Lets the user set a new login password for the phone number passed in, then asks the server to
 * send an SMS code for that number. The next button is enabled only while the password field is
 * non-empty; a click checks the length, shows a dialog and runs getSms. getSms waits for a token
 * callback, then for CommomUtil.getIpInfo, then posts a JSON GetSmsParamBean through
 * OkHttpManager.aesPostAsyn. A response with data opens CheckNumFragment with the request id,
 * phone and typed password; some state codes start a captcha whose retry clicks the next button
 * again, and others show the server message.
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

/**
 * The system recreates fragments through the empty constructor, so the one-argument constructor
 * also keeps mPhone in the arguments, and onCreateView reads it back from them.
 */
@SuppressLint("ValidFragment")
public class ChangePhonePwFragment extends BaseFragment {
    /**
     * 输入密码的布局
     */
    private EditText mNumEdit;
    /**
     * 清除密码
     */
    private View mPwClear;
    /**
     * 手机号
     */
    private TextView mPhText;
    /**
     * 下一步
     */
    private TextView mGetNetx;

    /**
     * Phone number for the SMS request, set by the one-argument constructor or read back from the
     * arguments; it stays null if the fragment has no arguments.
     */
    private String mPhone;

    public ChangePhonePwFragment() {
    }

    public ChangePhonePwFragment(String phone){
        this.mPhone=phone;
        Bundle args = new Bundle();
        args.putString("phone", phone);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the arguments on every view creation, so a fragment rebuilt through the empty
        // constructor still gets the phone the constructor stored.
        if (getArguments() != null) {
            mPhone = getArguments().getString("phone");
        }
        // The layout, like every view id and drawable below, is looked up by its resource name at
        // runtime through CommomUtil.
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(),"fragment_change_phone_pw_fragment"),container,false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("修改密码");
        mNumEdit= (EditText) view.findViewById(CommomUtil.getIdResourceId(getActivity(),"password_edit"));
        mPwClear=view.findViewById(CommomUtil.getIdResourceId(getActivity(),"password_clear"));
        mPhText=(TextView)view.findViewById(CommomUtil.getIdResourceId(getActivity(),"text"));
        mGetNetx=(TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(),"get_next"));
        mPhText.setText("你的手机号："+CommomUtil.getMobileString(mPhone, true));
        mNumEdit.setHint("设置登录密码，不少于六位");
        initClickListener();
        // Starts disabled to match the empty field; the text watcher turns it on once text is
        // typed.
        mGetNetx.setClickable(false);
        mPwClear.setVisibility(View.GONE);
    }

    private void initClickListener(){
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the clear button, gives the next button the active
                // background and makes it clickable; emptying the field hides the clear button and
                // switches both back.
                if(!TextUtils.isEmpty(s)){
                    mPwClear.setVisibility(View.VISIBLE);
                    if(mNumEdit.getText()!=null&&!TextUtils.isEmpty(mNumEdit.getText().toString())){
                        mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(),"login_a13_btn_bg"));
                        mGetNetx.setClickable(true);
                    }
                }else{
                    mPwClear.setVisibility(View.GONE);
                    mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(),"login_a13_btn_no_bg"));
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
                if(mNumEdit!=null){
                    // Setting empty text fires onTextChanged, which hides this button and disables
                    // next.
                    mNumEdit.setText("");
                }
            }
        });

        mGetNetx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also covers callOnClick from the captcha retry, which runs this listener even
                // when the button is not clickable.
                if(!mGetNetx.isClickable()){
                    return;
                }
                if(mNumEdit!=null&&mNumEdit.getText()!=null){
                    // The soft keyboard is hidden here only when CommomUtil.isHuawei returns true.
                    if(CommomUtil.isHuawei()) {
                        CommomUtil.hideSoftInput(mNumEdit, getActivity());
                    }
                    // The minimum is counted after removing spaces, so "ab c d e" (8 characters, 5
                    // non-space) is rejected; the maximum counts the raw text, so 17 characters
                    // are rejected.
                    if(mNumEdit.getText().toString().replaceAll(" ","").length()<6) {
                        ToastUtil.getInstance().toast("密码不得少于6位");
                        return;
                    }
                    if(mNumEdit.getText().length()>16) {
                        ToastUtil.getInstance().toast("密码不得超过16位");
                        return;
                    }
                    // The dialog stays up until a response or failure branch calls dissDialog; the
                    // captcha branch leaves it showing.
                    showDialog();
                    getSms();
                }
            }
        });
    }
    /**
     * 获取短信
     */
    private void getSms() {
        // Each step runs inside the previous one's callback: token, then getIpInfo, then the post.
        // code and msg are not read; dunToken is sent whatever the result.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(final int code, final String msg, final String dunToken) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean argBean = new GetSmsParamBean();
                        argBean.setMobile(mPhone);
                        argBean.setSmsType(1);
                        argBean.setOsName("android");
                        argBean.setDunToken(dunToken);
                        // A validate value left by an earlier captcha is sent along, so a retry
                        // after the captcha carries it.
                        if (mCaptchaManager != null) {
                            argBean.setValidate(mCaptchaManager.getmValidate());
                        }
                        // ipdata is added only when Config.CURRENT_IP_INFO is non-empty; it is
                        // read inside the getIpInfo callback.
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            argBean.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        Gson gson = new Gson();
                        String argJson = gson.toJson(argBean);
                        OkHttpManager.getInstance().aesPostAsyn("https://api.example/a13-sdk-api/mobile/sms", argJson, new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String err) {
                                Log.e("GET_SMS_fail", err);
                                dissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean obj) {
                                // Any response with non-null data counts as sent, whatever its
                                // state; the typed password is forwarded to CheckNumFragment for
                                // the next step.
                                if (obj != null && obj.getData() != null) {
                                    //输入验证码
                                    dissDialog();
                                    if (mNumEdit != null && mNumEdit.getText() != null) {
                                        A13SdkFragmentManager.getInstance().startActivity(getActivity(), new CheckNumFragment(1,4,obj.getData().getRequestId(), mPhone, mNumEdit.getText().toString()));
                                    }
                                } else if (obj != null && obj.getState() != null && (obj.getState().getCode() == 505003 || obj.getState().getCode() == 505001)) {
                                    //走无感过验证
                                    if (mHandler != null) {
                                        // The captcha is started through mHandler; if mHandler or
                                        // mCaptchaManager is null nothing happens and the dialog
                                        // is not dismissed.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCaptchaManager != null) {
                                                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                        @Override
                                                        public void doAgain() {
                                                            if (mGetNetx != null) {
                                                                // The retry re-runs the whole click path: length
                                                                // checks, dialog and a new getSms, which now reads
                                                                // the captcha's validate value.
                                                                mGetNetx.callOnClick();
                                                            }
                                                        }
                                                    });
                                                    mCaptchaManager.startCaptcha();
                                                }
                                            }
                                        });
                                    }
                                } else if (obj != null && obj.getState() != null && (obj.getState().getCode() == 501003 || obj.getState().getCode() == 505002)) {
                                    // For these two codes the dialog is closed and the server's
                                    // message is shown.
                                    dissDialog();
                                    ToastUtil.getInstance().toast(obj.getState().getMessage());
                                } else {
                                    // Any other outcome, including a null response, closes the
                                    // dialog and logs; the message is shown only when a state is
                                    // present.
                                    if (obj != null && obj.getState() != null) {
                                        ToastUtil.getInstance().toast(obj.getState().getMessage());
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
