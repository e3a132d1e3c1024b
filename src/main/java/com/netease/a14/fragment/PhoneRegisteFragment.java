/*
 * Runs a phone-and-password sign-up screen. Two text watchers make the request button clickable
 * only while both fields hold text. Its click handler checks that the terms are accepted, that the
 * phone number is valid and that the password length is allowed, then shows a dialog and calls
 * getSms. getSms fetches a token from WatchManUtil, waits for CommomUtil.getIpInfo, and posts a
 * JSON body built from GetSmsParamBean. The reply then opens CheckNumFragment, starts a captcha
 * that re-clicks the button when it finishes, or shows the server message. The area picker sets
 * mPhonePrefix, which validation, the request and the next screen all read.
 */
package com.netease.a14.fragment;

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

@SuppressLint("ValidFragment")
public class PhoneRegisteFragment extends BaseFragment {

    /**
     * Button that sends the SMS request; the text watchers set its clickable flag, and its own
     * click handler reads that flag as the enabled state.
     */
    private TextView mGetKey;
    private EditText mPhoneText;
    private EditText mPasswordText;
    private View mPhoneClear;
    private View mPasswordClear;
    private View mCheckLayout;
    private CheckBox mCheckBox;
    private TextView mPhoneArea;
    /**
     * Area prefix placed before the typed number; it is empty for "+86", otherwise the picked
     * prefix plus a dash, e.g. "+1" gives "+1-" and a typed "5551234" is sent as "+1-5551234".
     */
    private String mPhonePrefix = "";
    private TextView mXiyi;

    /**
     * Resolves each view id from its string name through CommomUtil at run time; the terms box
     * starts checked.
     */
    @Override
    protected void initView(View root) {
        super.initView(root);
        setTitle("手机号注册");
        mPhoneText = (EditText) root.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_edit"));
        mPasswordText = (EditText) root.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_edit"));
        mPhoneClear = root.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_clear"));
        mPasswordClear = root.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_clear"));
        mGetKey = (TextView) root.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_key"));
        mCheckLayout = root.findViewById(CommomUtil.getIdResourceId(getActivity(), "check_box1"));
        mCheckBox = (CheckBox) root.findViewById(CommomUtil.getIdResourceId(getActivity(), "check_box"));
        mPhoneArea = (TextView) root.findViewById(CommomUtil.getIdResourceId(getActivity(), "text_left"));
        mCheckBox.setChecked(true);
        mXiyi = (TextView) root.findViewById(CommomUtil.getIdResourceId(getActivity(), "xieyi"));
        initClickListener();
        // Must come after initClickListener, because View.setOnClickListener marks a view
        // clickable. Putting it first would leave the button enabled on empty fields.
        mGetKey.setClickable(false);
    }

    /**
     * Wires every listener on the screen and schedules the keyboard for the phone field.
     */
    private void initClickListener() {
        mShowKeyRunnable = new Runnable() {
            @Override
            public void run() {
                CommomUtil.showSoftInput(mPhoneText, getActivity());
            }
        };

        // Posts the keyboard request 200 ms later through the inherited mHandler; nothing is
        // posted when the handler is null.
        if (mHandler != null && mShowKeyRunnable != null) {
            mHandler.postDelayed(mShowKeyRunnable, 200);
        }

        mPhoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Phone text present: show the clear icon, and enable the button only if the
                // password also has text. Phone text present with an empty password leaves the
                // button as it was. Empty phone text always disables the button and hides the
                // icon.
                if (!TextUtils.isEmpty(s)) {
                    mPhoneClear.setVisibility(View.VISIBLE);
                    if (mPasswordText.getText() != null && !TextUtils.isEmpty(mPasswordText.getText().toString())) {
                        mGetKey.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                        mGetKey.setClickable(true);
                    }
                } else {
                    mGetKey.setClickable(false);
                    mGetKey.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mPhoneClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule seen from the password side, so the button is enabled whichever field
                // is filled last.
                if (!TextUtils.isEmpty(s)) {
                    mPasswordClear.setVisibility(View.VISIBLE);
                    if (mPhoneText.getText() != null && !TextUtils.isEmpty(mPhoneText.getText().toString())) {
                        mGetKey.setClickable(true);
                        mGetKey.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                    }
                } else {
                    mGetKey.setClickable(false);
                    mGetKey.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mPasswordClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mXiyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new PlatformAgreeFragment());
            }
        });

        // Lets a tap anywhere on the row toggle the checkbox.
        mCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckBox.isChecked()) {
                    mCheckBox.setChecked(false);
                } else {
                    mCheckBox.setChecked(true);
                }
            }
        });

        // Setting empty text fires the phone watcher, which then hides this icon and disables the
        // button.
        mPhoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneText != null) {
                    mPhoneText.setText("");
                }
            }
        });

        mPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPasswordText != null) {
                    mPasswordText.setText("");
                }
            }
        });

        mGetKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also guards the programmatic callOnClick made after a captcha, since callOnClick
                // runs this listener even while the view is unclickable.
                if (!mGetKey.isClickable()) {
                    return;
                }
                // Checks run in this order and stop at the first failure with a toast: terms
                // accepted, number valid for mPhonePrefix, then password length.
                if (!mCheckBox.isChecked()) {
                    ToastUtil.getInstance().toast("请同意星阅服务条款");
                    return;
                } else {
                    if (CommomUtil.isHuawei()) {
                        CommomUtil.hideSoftInput(mPasswordText, getActivity());
                    }
                }

                if (!CommomUtil.isPhoneNumber(mPhonePrefix, mPhoneText.getText().toString())) {
                    ToastUtil.getInstance().toast("手机号错误");
                    return;
                }

                // Password length must be 6 to 16 inclusive: 5 is rejected, 6 and 16 pass, 17 is
                // rejected.
                if (mPasswordText.getText().length() < 6) {
                    ToastUtil.getInstance().toast("密码不得少于6位");
                    return;
                }

                if (mPasswordText.getText().length() > 16) {
                    ToastUtil.getInstance().toast("密码不得超过16位");
                    return;
                }

                // The dialog stays up until a response branch calls dissDialog; the captcha branch
                // leaves it open.
                showDialog();
                getSms();
            }
        });

        mPhoneArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommomUtil.showPhoneArea(getActivity(), mPhoneText, new PhoneAreaListView.ClickListener() {
                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean subListBean) {
                        // A null pick or an empty prefix keeps the previous prefix and label.
                        // Otherwise the label shows the raw prefix, while mPhonePrefix gets the
                        // dashed form.
                        if (subListBean == null || TextUtils.isEmpty(subListBean.getPrefix())) {
                            return;
                        } else {
                            if (subListBean.getPrefix().equals("+86")) {
                                mPhonePrefix = "";
                            } else {
                                mPhonePrefix = subListBean.getPrefix() + "-";
                            }
                            mPhoneArea.setText(subListBean.getPrefix());
                        }
                    }

                    @Override
                    public void close() {
                    }
                });
            }
        });
    }

    /**
     * Chains three asynchronous steps, each inside the previous callback: get the dun token, then
     * the IP info, then post the request. The token is used whatever result code onResult reports.
     */
    private void getSms() {
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, String dunToken) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean bean = new GetSmsParamBean();
                        // The phone field is read when the request is built, not at click time, so
                        // text edited during the token wait is what gets sent.
                        bean.setMobile(mPhonePrefix + mPhoneText.getText().toString());
                        bean.setSmsType(1);
                        bean.setOsName("android");
                        bean.setDunToken(dunToken);
                        if (mCaptchaManager != null) {
                            bean.setValidate(mCaptchaManager.getmValidate());
                        }
                        // Ip data is added only when Config.CURRENT_IP_INFO is non-empty at this
                        // point.
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            bean.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        String param = new Gson().toJson(bean);


                        OkHttpManager.getInstance().aesPostAsyn("https://platform.example/a13-sdk-api/mobile/sms", param, new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String failStr) {
                                // A transport failure only logs and closes the dialog; the user
                                // sees no toast.
                                Log.e("GET_SMS_fail", failStr);
                                dissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean response) {
                                // A missing response or missing data counts as failure, and the
                                // state code selects the handling.
                                if (response == null || response.getData() == null) {
                                    // Codes 505003 and 505001 start the captcha through mHandler
                                    // and keep the dialog open. The DoAgainListener then re-clicks
                                    // the button, which reruns validation and getSms. If mHandler
                                    // or mCaptchaManager is null, nothing happens here and the
                                    // dialog stays up.
                                    if (response != null && response.getState() != null && (response.getState().getCode() == 505003
                                            || response.getState().getCode() == 505001)) {
                                        if (mHandler != null) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mCaptchaManager != null) {
                                                        mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                            @Override
                                                            public void doAgain() {
                                                                if (mGetKey != null) {
                                                                    mGetKey.callOnClick();
                                                                }
                                                            }
                                                        });
                                                        mCaptchaManager.startCaptcha();
                                                    }
                                                }
                                            });
                                        }
                                    } else if (response != null && response.getState() != null && (response.getState().getCode() == 501003
                                     || response.getState().getCode() == 505002)){
                                        // Codes 501003 and 505002 close the dialog and show the
                                        // server message.
                                        dissDialog();
                                        ToastUtil.getInstance().toast(response.getState().getMessage());
                                    } else {
                                        // Any other failure shows the server message when a state
                                        // exists, closes the dialog and logs; a null response only
                                        // logs and closes.
                                        if (response != null && response.getState() != null) {
                                            ToastUtil.getInstance().toast(response.getState().getMessage());
                                        }
                                        dissDialog();
                                        Log.e("GET_SMS_fail", "fail");
                                    }
                                } else {
                                    // On success, the dialog closes and CheckNumFragment opens
                                    // with the server request id, the prefixed number and the
                                    // password text, read from the fields at response time.
                                    dissDialog();
                                    if (mPhoneText != null && mPhoneText.getText() != null && mPasswordText != null) {
                                        A13SdkFragmentManager.getInstance().startActivity(getActivity(), new CheckNumFragment(1, 1, response.getData().getRequestId(),
                                                mPhonePrefix + mPhoneText.getText().toString(), mPasswordText.getText().toString()));
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Inflates the layout by resource name; initView is expected to find its views inside this
     * root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_phone_register_layout"), container, false);
        return root;
    }
}
