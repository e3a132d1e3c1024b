/*
 * Shows a screen where the user enters a new phone number, optionally picks an area prefix, and
 * requests an SMS code for it. Editing the number field toggles the next button, and a tap on that
 * button validates the number and then either asks the server to check the number or goes straight
 * to the SMS request. The SMS request first obtains a risk-control token and IP info, then posts
 * the request. On success it opens CheckNumFragment with the returned request id; on two error
 * codes it starts the captcha, whose retry replays the button tap. mPhonePrefix is shared by the
 * area picker, the validation step and both requests.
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
import com.netease.a13.bean.CheckPhoneInfoParam;
import com.netease.a13.bean.GetSmsParamBean;
import com.netease.a13.bean.PhoneAreaBean;
import com.netease.a13.bean.SmsResponBean;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a13.view.PhoneAreaListView;
import com.netease.a14.util.WatchManUtil;
import com.netease.mobsec.GetTokenCallback;

/**
 * The three constructors carry the ValidFragment suppression because they are not the no-argument
 * form the system uses when it recreates a fragment.
 */
public class ChangePhoneFragment1 extends BaseFragment {

    private String mPassword;
    private String mPhone;

    @SuppressLint("ValidFragment")
    public ChangePhoneFragment1(int fromWhere, String result, String code, String password) {

    }

    @SuppressLint("ValidFragment")
    public ChangePhoneFragment1(String phone) {

    }

    @SuppressLint("ValidFragment")
    public ChangePhoneFragment1() {

    }

    private EditText mNumEdit;
    private TextView mGetNetx;
    private View mPhoneClear;
    /**
     * Empty means no area prefix. Otherwise it holds the chosen prefix plus a dash. It is
     * prepended to the typed digits in validation, the check request, the SMS request and the
     * number handed to CheckNumFragment.
     */
    private String mPhonePrefix = "";
    private TextView mPhoneArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layouts and ids are looked up by resource name through CommomUtil rather than through
        // generated R constants.
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "change_phone"), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        setTitle("更换手机号");
        mNumEdit = (EditText) v.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_edit"));

        mPhoneClear = v.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_clear"));

        //下一步按钮
        mGetNetx = (TextView) v.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));

        // This label both shows the chosen area prefix and opens the area picker when tapped.
        mPhoneArea = (TextView) v.findViewById(CommomUtil.getIdResourceId(getActivity(), "text_left"));


        initClickListener();

        //一开始此按钮不可点击
        mGetNetx.setClickable(false);


    }

    private void initClickListener() {
        //手机号输入框监听
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the clear button and enables the next button with the
                // active background. Empty text hides the clear button and puts back the disabled
                // background. Clickability is the only gate the next button checks before
                // validation.
                if (!TextUtils.isEmpty(s)) {
                    mPhoneClear.setVisibility(View.VISIBLE);
                    if (mNumEdit.getText() != null && !TextUtils.isEmpty(mNumEdit.getText().toString())) {
                        mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                        mGetNetx.setClickable(true);
                    }
                } else {
                    mPhoneClear.setVisibility(View.GONE);
                    mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mGetNetx.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //清楚文本按钮
        mPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNumEdit != null) {
                    // Setting empty text fires onTextChanged above, which is what disables the
                    // next button again.
                    mNumEdit.setText("");
                }
            }
        });


        //下一步按钮
        mGetNetx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickability is checked because the captcha retry calls callOnClick, which runs
                // this listener even when the view is not clickable.
                if (!mGetNetx.isClickable()) {
                    return;
                }
                // Validation gets the prefix and the digits separately, so a number that fails
                // with one area prefix may pass with another.
                if (!CommomUtil.isPhoneNumber(mPhonePrefix, mNumEdit.getText().toString())) {
                    ToastUtil.getInstance().toast("请输入正确手机号");
                    return;
                }
                // When TextInfoUtil.getCheckPhoneEd() is zero or more, the number is first checked
                // on the server and getSms runs only after that check succeeds. A negative value
                // requests the SMS directly.
                if(TextInfoUtil.getCheckPhoneEd() >= 0){
                    checkPhoneInfo();
                }else{
                    getSms();
                }

            }
        });

        //国籍
        mPhoneArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommomUtil.showPhoneArea(getActivity(), mNumEdit, new PhoneAreaListView.ClickListener() {
                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean bean) {
                        // A null bean or empty prefix leaves both the stored prefix and the label
                        // unchanged.
                        if (bean == null || TextUtils.isEmpty(bean.getPrefix())) {
                            return;
                        } else {
                            // +86 numbers are sent without an area prefix
                            if (bean.getPrefix().equals("+86")) {
                                mPhonePrefix = "";
                            } else {
                                // For example, picking "+852" stores "+852-", so typing 12345678
                                // later sends "+852-12345678".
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

    private void checkPhoneInfo(){
        CheckPhoneInfoParam checkPhoneInfoParam = new CheckPhoneInfoParam();
        // The mobile is the stored prefix plus the raw text with no trimming. With no prefix it is
        // just the typed digits.
        checkPhoneInfoParam.setMobile(mPhonePrefix + mNumEdit.getText().toString());
        checkPhoneInfoParam.setGameId(TextInfoUtil.getGAME_ID());
        // The stored id must be a decimal integer string, or parseInt throws NumberFormatException
        // before any request is sent.
        checkPhoneInfoParam.setId(Integer.parseInt(TextInfoUtil.getID()));
        checkPhoneInfoParam.setSessionId(TextInfoUtil.getSessionId());
        String content = new Gson().toJson(checkPhoneInfoParam);
        // The Gson JSON body is posted through aesPostAsyn, and the result arrives in one of the
        // two callbacks below.
        OkHttpManager.getInstance().aesPostAsyn("http://sdk-api.example/a13-sdk-api/account/mobile/bind/check", content, new ResultCallback<SmsResponBean>() {
            @Override
            public void onFailure(String error) {
                Log.e("GET_SMS_fail", error);
                dissDialog();
                ToastUtil.getInstance().toast(error);
            }

            @Override
            public void onResponse(SmsResponBean mSmsResponBean) {
                // Only state code 200000 moves on to the SMS request. Any other state shows the
                // server message as a toast, and a null response or null state shows nothing.
                if(mSmsResponBean != null && mSmsResponBean.getState() != null && mSmsResponBean.getState().getCode() == 200000){
                    getSms();
                }else if(mSmsResponBean != null && mSmsResponBean.getState() != null){
                    ToastUtil.getInstance().toast(mSmsResponBean.getState().getMessage());
                }
                // This dismissal runs right after getSms is started, not after it finishes,
                // because getSms is asynchronous.
                dissDialog();
            }
        });
    }


    /**
     * Runs three asynchronous steps in order: fetch a risk-control token with 3000 as the
     * argument, fetch IP info, then post the SMS request. Every field is read inside the innermost
     * callback, so the values used are the ones current when the callbacks fire.
     */
    private void getSms() {
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, String dunToken) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean mGetSmsParamBean = new GetSmsParamBean();

                        // The text is read again here rather than captured at click time, so an
                        // edit made while the token is loading changes the number sent.
                        mGetSmsParamBean.setMobile(mPhonePrefix + mNumEdit.getText().toString());
                        mGetSmsParamBean.setSmsType(3);
                        mGetSmsParamBean.setOsName("android");
                        mGetSmsParamBean.setDunToken(dunToken);
                        // After a captcha has been passed, its validate value rides along with the
                        // retried request. Without a captcha manager the field is left unset.
                        if (mCaptchaManager != null) {
                            mGetSmsParamBean.setValidate(mCaptchaManager.getmValidate());
                        }
                        // The IP data is attached only when the IP lookup left a non-empty value
                        // in Config.CURRENT_IP_INFO.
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
                                // Any response that carries data counts as success, whatever its
                                // state code. The request id from that data is handed on to the
                                // code-entry screen.
                                if (mSmsResponBean != null && mSmsResponBean.getData() != null) {
                                    ToastUtil.getInstance().toast("获取验证码成功");
                                    String response = mSmsResponBean.getData().getRequestId();
                                    dissDialog();
                                    // The full mobile, prefix included, goes to CheckNumFragment
                                    // along with type 3 and an empty last argument.
                                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new CheckNumFragment(3, response, mPhonePrefix + mNumEdit.getText().toString(), ""));
                                } else if (mSmsResponBean != null && mSmsResponBean.getState() != null && (mSmsResponBean.getState().getCode() == 505003 || mSmsResponBean.getState().getCode() == 505001)) {
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (mCaptchaManager != null) {
                                                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                        @Override
                                                        public void doAgain() {
                                                            // The retry replays the next-button tap, so
                                                            // validation and the check or SMS choice run again,
                                                            // this time with the captcha's validate value
                                                            // available.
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
                                    // Codes 501003 and 505002 end the flow with the server message
                                    // and no retry.
                                    dissDialog();
                                    ToastUtil.getInstance().toast(mSmsResponBean.getState().getMessage());
                                } else {
                                    if (mSmsResponBean != null && mSmsResponBean.getState() != null) {
                                        ToastUtil.getInstance().toast(mSmsResponBean.getState().getMessage());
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

}
