/*
 * Runs the phone-number registration screen: the user types a number and a password, keeps the
 * terms box ticked and taps the get-key button, which validates the input and asks the server to
 * send an SMS code. getSms chains three asynchronous steps (a token from WatchManUtil, then IP
 * info from CommomUtil.getIpInfo, then an encrypted POST through OkHttpManager) and builds the
 * request only in the innermost callback. mPhonePrefix is set by the area picker and read both
 * when validating and when building the request. A successful response opens CheckNumFragment. Two
 * server state codes start the inherited captcha manager, whose retry re-clicks the button and so
 * repeats the whole click path.
 */
package com.netease.a13.fragment;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.a13.A13SdkFragmentManager;
import com.netease.a13.CaptchaManager;
import com.netease.a14.Config;
import com.netease.a13.bean.GetSmsParamBean;
import com.netease.a13.bean.PhoneAreaBean;
import com.netease.a13.bean.SmsResponBean;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a13.view.PhoneAreaListView;
import com.netease.a14.util.WatchManUtil;
import com.netease.mobsec.GetTokenCallback;

public class PhoneRegisteFragment extends BaseFragment {

    private EditText mPhoneText;
    private EditText mPasswordText;
    private View mPhoneClear;
    private View mPasswordClear;
    private TextView mGetKey;
    private CheckBox mCheckBox;
    private View mCheckLayout;
    /**
     * Prefix joined directly to the typed digits: empty for +86, otherwise the picked prefix plus
     * a dash. For example, picking "+852" and typing "91234567" sends "+852-91234567", while +86
     * sends the digits unchanged.
     */
    private String mPhonePrefix = "";
    private TextView mPhoneArea;
    private TextView mXiyi;



    /**
     * The caller must have shown the dialog first. Every response branch except the captcha branch
     * dismisses it. Because the body is built inside both callbacks, it always carries the token
     * from this round, and it reads the phone text when the request is sent rather than when the
     * button was clicked.
     */
    private void getSms() {
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String message, final String dunToken) {
                // Config.CURRENT_IP_INFO is read only inside this runnable, after getIpInfo has
                // run, and is left out of the body when it is empty.
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean getSmsParamBean = new GetSmsParamBean();
                        getSmsParamBean.setMobile(mPhonePrefix + mPhoneText.getText().toString());
                        getSmsParamBean.setSmsType(1);
                        getSmsParamBean.setOsName("android");
                        getSmsParamBean.setDunToken(dunToken);
                        // After a captcha round the manager holds a validate value that rides
                        // along with the retried request; without a manager the field is left
                        // unset.
                        if(mCaptchaManager != null){
                            getSmsParamBean.setValidate(mCaptchaManager.getmValidate());
                        }
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            getSmsParamBean.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        Gson gson = new Gson();
                        String body = gson.toJson(getSmsParamBean);
                        OkHttpManager.getInstance().aesPostAsyn("http://avg.example/a13-sdk-api/mobile/sms", body, new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String result) {
                                Log.e("GET_SMS_fail", result);
                                dissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean response) {
                                // Success is judged only by the presence of data. Its requestId,
                                // the full prefixed number and the raw password are handed to
                                // CheckNumFragment, which carries the flow on.
                                if (response != null && response.getData() != null) {
                                    dissDialog();
                                    if (mPhoneText != null
                                            && mPhoneText.getText() != null && mPasswordText != null) {
                                        A13SdkFragmentManager.getInstance().startActivity(
                                                getActivity(), new CheckNumFragment(1,
                                                        1, response.getData().getRequestId(),
                                                        mPhonePrefix + mPhoneText.getText().toString(),
                                                        mPasswordText.getText().toString()));
                                    }

                                }else if (response != null && response.getState() != null && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)){
                                    // For these two codes the dialog stays open and the captcha is
                                    // started on the handler's thread. When the captcha completes,
                                    // doAgain re-clicks the get-key button, which runs validation
                                    // and getSms again, now with the captcha's validate value. If
                                    // mHandler is null nothing happens and the dialog is not
                                    // dismissed here.
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCaptchaManager != null) {
                                                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                        @Override
                                                        public void doAgain() {
                                                            if(mGetKey != null){
                                                                mGetKey.callOnClick();
                                                            }
                                                        }
                                                    });
                                                    mCaptchaManager.startCaptcha();
                                                }
                                            }
                                        });
                                    }
                                }else if (response != null && response.getState() != null && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002)){
                                    // These two codes, like the fallback branch, show the server's
                                    // message. Here the dialog is dismissed before the toast.
                                    dissDialog();
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }  else {
                                    // A null response or a missing state shows no toast; only the
                                    // log line records the failure.
                                    if(response != null && response.getState() != null) {
                                        ToastUtil.getInstance().toast(response.getState().getMessage());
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

    @Override
    protected void initView(View parent) {
        // Views are found by resource name through CommomUtil rather than by compiled ids. The
        // terms box starts ticked, so a user who changes nothing has already agreed.
        super.initView(parent);
        setTitle("手机号注册");
        mPhoneText = parent.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_edit"));
        mPasswordText = parent.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_edit"));
        mPhoneClear = parent.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_clear"));
        mPasswordClear = parent.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_clear"));
        mGetKey = parent.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_key"));
        mCheckLayout = parent.findViewById(CommomUtil.getIdResourceId(getActivity(), "check_box1"));
        mCheckBox = parent.findViewById(CommomUtil.getIdResourceId(getActivity(), "check_box"));
        mPhoneArea = parent.findViewById(CommomUtil.getIdResourceId(getActivity(), "text_left"));
        mCheckBox.setChecked(true);
        mXiyi = parent.findViewById(CommomUtil.getIdResourceId(getActivity(), "xieyi"));

        initClickListener();
        // This has to come after initClickListener, because setOnClickListener marks a view
        // clickable again. The button stays disabled until both watchers see text in both fields.
        mGetKey.setClickable(false);
    }

    private void initClickListener(){
        // Opens the keyboard on the phone field 200 ms after setup, presumably so the view can
        // attach first; it is kept in the inherited field so it can be referenced later.
        mShowKeyRunnable = new Runnable() {
            @Override
            public void run() {
                CommomUtil.showSoftInput(mPhoneText, getActivity());
            }
        };
        if (mHandler != null && mShowKeyRunnable != null) {
            mHandler.postDelayed(mShowKeyRunnable, 200);
        }
        mPhoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button's clickable flag serves as its enabled state. It is enabled only when
                // the field being edited is non-empty and the other field already has text, and it
                // is disabled as soon as either field becomes empty.
                if(!TextUtils.isEmpty(charSequence)){
                    mPhoneClear.setVisibility(View.VISIBLE);
                    if(mPasswordText.getText() != null && !TextUtils.isEmpty(mPasswordText.getText().toString())){
                        mGetKey.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                        mGetKey.setClickable(true);
                    }
                }else{
                    mGetKey.setClickable(false);
                    mGetKey.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mPhoneClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the phone watcher with the roles swapped, so typing in either field can
                // be the event that enables the button.
                if(!TextUtils.isEmpty(charSequence)){
                    mPasswordClear.setVisibility(View.VISIBLE);
                    if(mPhoneText.getText() != null && !TextUtils.isEmpty(mPhoneText.getText().toString())){
                        mGetKey.setClickable(true);
                        mGetKey.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                    }
                }else{
                    mGetKey.setClickable(false);
                    mGetKey.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mPasswordClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mXiyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new PlatformAgreeFragment());
            }
        });

        mCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the surrounding layout flips the box.
                if(mCheckBox.isChecked()){
                    mCheckBox.setChecked(false);
                }else{
                    mCheckBox.setChecked(true);
                }
            }
        });

        mPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPhoneText != null){
                    mPhoneText.setText("");
                }
            }
        });
        mPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPasswordText != null){
                    mPasswordText.setText("");
                }
            }
        });

        mGetKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callOnClick from the captcha retry invokes this listener even on a non-clickable
                // view, so this check is what keeps a disabled button inert.
                if(!mGetKey.isClickable()){
                    return;
                }
                if(mCheckBox.isChecked()){
                    if(mPasswordText != null && mPasswordText.getText() != null){
                        if(CommomUtil.isHuawei()){
                            CommomUtil.hideSoftInput(mPasswordText, getActivity());
                        }
                        // The validity check receives the area prefix, so a number is judged
                        // against the chosen region.
                        if(CommomUtil.isPhoneNumber(mPhonePrefix, mPhoneText.getText().toString())){
                            // The minimum is counted after removing spaces, the maximum on the raw
                            // text. For example, "12 345" counts as 5 and is rejected, while a
                            // 17-character password fails the second check.
                            if(mPasswordText.getText().toString().replaceAll(" ", "").length() < 6){
                                ToastUtil.getInstance().toast("密码不得少于6位");
                                return;
                            }
                            if(mPasswordText.getText().length() > 16){
                                ToastUtil.getInstance().toast("密码不得超过16位");
                                return;
                            }
                            // showDialog runs before getSms because the request callbacks are what
                            // dismiss it.
                            showDialog();
                            getSms();
                        }else{
                            ToastUtil.getInstance().toast("手机号错误");
                        }
                    }

                }else{
                    ToastUtil.getInstance().toast("请同意易次元服务条款");
                }

            }
        });

        mPhoneArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommomUtil.showPhoneArea(getActivity(), mPhoneText, new PhoneAreaListView.ClickListener() {
                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean bean) {
                        if(bean != null && !TextUtils.isEmpty(bean.getPrefix())){
                            // Only the prefix itself goes on the label. Choosing "+1" shows "+1"
                            // but stores "+1-"; choosing "+86" stores an empty prefix. A null or
                            // empty prefix changes nothing.
                            if(bean.getPrefix().equals("+86")){
                                mPhonePrefix = "";
                            }else{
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

    @SuppressLint("ValidFragment")
    public PhoneRegisteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is also found by name, so it must exist in the host app's resources under
        // this name.
        View rootView = inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_phone_register_layout"), container, false);
        return rootView;
    }

}
