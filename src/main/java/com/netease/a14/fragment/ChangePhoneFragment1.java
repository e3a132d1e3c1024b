/*
 * Collects a new phone number, with an optional area code, and requests an SMS code for it. The
 * next button is clickable only while the number field has text. Tapping it checks the number with
 * CommomUtil.isPhoneNumber against the chosen prefix, then runs getSms. getSms gets a device token
 * and IP info, posts an SMS request for the prefix plus the number, and on success opens
 * CheckNumFragment with the returned request id and that full number. Captcha codes start the
 * captcha and retry by clicking the next button again.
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
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.a14.bean.SmsResponBean;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.a14.view.PhoneAreaListView;
import com.netease.mobsec.GetTokenCallback;

/**
 * The lint check is suppressed because of the constructors that take arguments.
 */
@SuppressLint("ValidFragment")
public class ChangePhoneFragment1 extends BaseFragment {


    private TextView mGetNetx;
    private String mPassword;
    private TextView mPhoneArea;
    private View mPhoneClear;
    private EditText mNumEdit;
    /**
     * Area-code prefix put in front of the typed digits; it starts empty, which matches the +86
     * choice.
     */
    private String mPhonePrefix = "";
    private String mPhone;

    public ChangePhoneFragment1() {
    }


    public ChangePhoneFragment1(String chagePhone) {
    }

    public ChangePhoneFragment1(int fragType, String mPhoneChanged, String content, String password) {
    }


    @Override
    protected void initView(View v) {
        super.initView(v);
        // The title and views are set up here, and the listeners are attached before the button is
        // disabled.
        setTitle("更换手机号");
        mNumEdit = v.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_edit"));
        mPhoneClear = v.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_clear"));
        mGetNetx = v.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));
        mPhoneArea = v.findViewById(CommomUtil.getIdResourceId(getActivity(), "text_left"));
        initClickListener();
        // Must follow initClickListener, because setOnClickListener makes the button clickable
        // again, and the click listener checks isClickable.
        mGetNetx.setClickable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is resolved by name at runtime through CommomUtil.
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "change_phone"), container, false);
    }


    private void initClickListener() {
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // The clear icon is shown only while there is text, so it is never available
                    // on an empty field.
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

        mPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNumEdit != null) {
                    // Clearing the field also fires the TextWatcher, which hides the icon and
                    // disables the next button.
                    mNumEdit.setText("");
                }
            }
        });


        mGetNetx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clickable flag stands in for enabled, so taps on the inactive button are
                // dropped here.
                if (!mGetNetx.isClickable()) {
                    return;
                }

                // Validation uses the current prefix, so the same digits can pass or fail
                // depending on the chosen area.
                if (CommomUtil.isPhoneNumber(mPhonePrefix, mNumEdit.getText().toString())) {
                    getSms();
                } else {
                    ToastUtil.getInstance().toast("请输入正确手机号");
                }

            }
        });

        mPhoneArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the area-code picker; closing it without a choice leaves the prefix and
                // the label unchanged.
                CommomUtil.showPhoneArea(getActivity(), mNumEdit, new PhoneAreaListView.ClickListener() {
                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean bean) {
                        // Entries with an empty prefix are ignored, so a blank row cannot clear
                        // the current choice.
                        if (bean != null && !TextUtils.isEmpty(bean.getPrefix())) {
                            // +86 gives an empty prefix, so domestic numbers are sent bare; any
                            // other code gets a dash. For example, choosing +852 sets "+852-", and
                            // typing 12345678 then sends "+852-12345678".
                            if (bean.getPrefix().equals("+86")) {
                                mPhonePrefix = "";
                            } else {
                                mPhonePrefix = bean.getPrefix() + "-";
                            }

                            // The label shows the raw code, such as +852, without the dash that is
                            // used in the request.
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

        // The device token is fetched first, and the request is built in its callback after the IP
        // lookup; the token's success and error values are not checked.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int success, String error, final String token) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean param = new GetSmsParamBean();
                        // The field is read again when the request is built, so it sends whatever
                        // is typed at that moment, not what was validated on the click.
                        param.setMobile(mPhonePrefix + mNumEdit.getText().toString());
                        param.setSmsType(3);
                        param.setOsName("android");

                        param.setDunToken(token);

                        // After a passed captcha, the validate value is attached to the retried
                        // request.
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
                                        // A non-null data block counts as success; the request id
                                        // it carries is handed to the next screen rather than
                                        // stored here.
                                        if (resData != null && resData.getData() != null) {
                                            ToastUtil.getInstance().toast("获取验证码成功");
                                            String requestId = resData.getData().getRequestId();
                                            dissDialog();
                                            // The number is rebuilt from the current prefix and
                                            // field text and passed along with the request id;
                                            // CheckNumFragment is given 3 and an empty string for
                                            // its other two arguments.
                                            A13SdkFragmentManager.getInstance().startActivity(getActivity(), new CheckNumFragment(3, requestId, mPhonePrefix + mNumEdit.getText().toString(), ""));
                                        } else if (resData != null && resData.getState() != null && (resData.getState().getCode() == 505003 || resData.getState().getCode() == 505001)) {
                                            //需要人机验证，验证通过后重新获取验证码
                                            if (mHandler != null) {
                                                // For codes 505003 and 505001 the dialog stays up
                                                // while the captcha runs, and doAgain calls the next
                                                // button's click, which validates and requests
                                                // again.
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (mCaptchaManager != null) {
                                                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                                @Override
                                                                public void doAgain() {
                                                                    if (mGetNetx != null) {
                                                                        mGetNetx.callOnClick();
                                                                    }
                                                                }
                                                            });
                                                            mCaptchaManager.startCaptcha();
                                                        }
                                                    }
                                                });
                                            }
                                        } else if (resData != null && resData.getState() != null && (resData.getState().getCode() == 501003 || resData.getState().getCode() == 505002)) {
                                            // Codes 501003 and 505002 show the server's message
                                            // and stop without retrying.
                                            dissDialog();
                                            ToastUtil.getInstance().toast(resData.getState().getMessage());
                                        } else {
                                            // Any other response shows the server message when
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
     * Nothing extra is released here, and callbacks still pending on mHandler are left in place.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
