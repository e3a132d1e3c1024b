/*
 * Runs a phone-binding screen: the user enters a number, optionally picks an area code, and taps
 * the next button to request an SMS code. A tap passes a network check and a format check, then
 * posts a bind check through `checkPhoneInfo`. Only a success code there leads to `getSms`, which
 * first obtains a token from `WatchManUtil` and then posts the SMS request. A response with data
 * opens `CheckNumFragment`, and captcha codes start the captcha, whose retry re-clicks the next
 * button. `mPhonePrefix` and `mNumEdit` together form the number used by both requests.
 */
package com.netease.a13.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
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
import com.netease.a13.bean.LoginCallbackBean;
import com.netease.a13.bean.PhoneAreaBean;
import com.netease.a13.bean.SmsResponBean;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.sdk.util.NetWorkUtils;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a13.view.PhoneAreaListView;
import com.netease.a14.util.WatchManUtil;
import com.netease.mobsec.GetTokenCallback;

public class BindPhoneFragment extends BaseFragment {
    private   TextView mGetNetx;
    private EditText mNumEdit;
    private View mPhoneClear;
    /**
     * Stays null when the no-argument constructor is used; its signup token is added to the bind
     * check, and the bean is handed on unchanged to `CheckNumFragment`.
     */
    private LoginCallbackBean mCallbackBean;
    /**
     * Empty for the default area `+86`; otherwise the chosen prefix plus a hyphen. It is prepended
     * to the typed digits in both requests and in the number passed on.
     */
    private String mPhonePrefix="";
    private TextView mPhoneArea;

    @SuppressLint("ValidFragment")
    public BindPhoneFragment(LoginCallbackBean callbackBean) {
        this.mCallbackBean=callbackBean;
    }

    /**
     * With this constructor `mCallbackBean` is null, so `checkPhoneInfo` never sets a signup
     * token.
     */
    @SuppressLint("ValidFragment")
    public BindPhoneFragment() {
    }

    private void checkPhoneInfo() {
        CheckPhoneInfoParam bean = new CheckPhoneInfoParam();
        // For area `+852` and typed `12345678`, this sends `+852-12345678`; for `+86` it sends
        // just `12345678`.
        bean.setMobile(mPhonePrefix+mNumEdit.getText().toString());
        bean.setGameId(TextInfoUtil.getGAME_ID());
        // `Integer.parseInt` throws `NumberFormatException` if the stored ID is not a decimal
        // integer, and the request is then never sent.
        bean.setId(Integer.parseInt(TextInfoUtil.getID()));
        bean.setSessionId(TextInfoUtil.getSessionId());
        // The signup token is set only when the bean, its data and a non-empty token are all
        // present.
        if(mCallbackBean!=null&&mCallbackBean.getData()!=null&&!TextUtils.isEmpty(mCallbackBean.getData().getSignupToken())){
            bean.setSignupToken(mCallbackBean.getData().getSignupToken());
        }
        final String json = new Gson().toJson(bean);
        OkHttpManager.getInstance().aesPostAsyn("http://api.example/a13-sdk-api/account/mobile/bind/check", json, new ResultCallback<SmsResponBean>() {
            @Override
            public void onFailure(String error) {
                Log.e("GET_SMS_fail",error);
                dissDialog();
                ToastUtil.getInstance().toast(error);
            }
            @Override
            public void onResponse(final SmsResponBean response) {
                // Only state code 200000 moves on to `getSms`. Another state toasts its message,
                // while a null response or null state just dismisses the dialog.
                if (response != null&&response.getState()!=null&&response.getState().getCode()==200000) {
                   getSms();
                } else if(response!=null&&response.getState()!=null){
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
                dissDialog();
            }
        });

    }

    private void getSms() {
        // Every later step runs inside this callback, using the token it delivers.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, final String token) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        final GetSmsParamBean bean = new GetSmsParamBean();
                        bean.setMobile(mPhonePrefix+mNumEdit.getText().toString());
                        bean.setSmsType(2);
                        bean.setOsName("android");
                        bean.setDunToken(token);

                        // The captcha result is read at send time, so a retry after a passed
                        // captcha carries the new validate value.
                        if(mCaptchaManager!=null) {
                            bean.setValidate(mCaptchaManager.getmValidate());
                        }

                        // IP data is added only when `Config.CURRENT_IP_INFO` is non-empty when
                        // this runs.
                        if(!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            bean.setIpdata(Config.CURRENT_IP_INFO);
                        }

                        // The body is serialized once here, and the inner `Runnable` posts this
                        // same string.
                        final String json = new Gson().toJson(bean);

                        CommomUtil.getIpInfo(new Runnable() {
                            @Override
                            public void run() {
                                OkHttpManager.getInstance().aesPostAsyn("http://api.example/a13-sdk-api/mobile/sms", json, new ResultCallback<SmsResponBean>() {
                                    @Override
                                    public void onFailure(String error) {
                                        Log.e("GET_SMS_fail", error);
                                        dissDialog();
                                    }

                                    @Override
                                    public void onResponse(final SmsResponBean response) {
                                        // Any response carrying data counts as success, whatever
                                        // its state code.
                                        if (response != null && response.getData() != null ) {
                                            dissDialog();
                                            if(mNumEdit!=null&&mNumEdit.getText()!=null) {
                                                // The request ID and the full prefixed number are
                                                // handed to `CheckNumFragment`. If the field or its
                                                // text is null, the dialog is still dismissed but no
                                                // screen opens.
                                                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new CheckNumFragment(2, 5,response.getData().getRequestId(), mPhonePrefix+mNumEdit.getText().toString(),"", mCallbackBean));
                                            }
                                        } else if (response != null&&response.getState() !=null&&(response.getState().getCode()==505003||response.getState().getCode()==505001)) {
                                            // captcha required: retry the request once the captcha is passed
                                            if (mHandler!=null) {
                                                // Captcha setup is posted through `mHandler` rather
                                                // than run directly in the network callback. If
                                                // `mHandler` is null, the captcha never starts.
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(mCaptchaManager!=null) {
                                                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                                @Override
                                                                public void doAgain() {
                                                                    if(mGetNetx!=null){
                                                                        // Re-clicking replays the whole chain: the network
                                                                        // check, the format check, the bind check and then
                                                                        // `getSms` with the fresh validate value.
                                                                        mGetNetx.callOnClick();
                                                                    }

                                                                }
                                                            });
                                                            mCaptchaManager.startCaptcha();
                                                        }
                                                    }
                                                });
                                            }
                                        } else if (response !=null&&response.getState()!=null&&(response.getState().getCode()==501003||response.getState().getCode()==505002)) {
                                            // These two codes end the attempt with the server's
                                            // message and no retry.
                                            dissDialog();
                                            ToastUtil.getInstance().toast(response.getState().getMessage());
                                        } else {
                                            // Every other outcome toasts the message only when a
                                            // state exists, then dismisses the dialog.
                                            if(response!=null&&response.getState()!=null) {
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
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is looked up by name at runtime through `CommomUtil`, as are the IDs and
        // drawables below.
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_change_phone_fragment1"), container, false);
    }

    private void initClickListener() {
        // The keyboard is shown after a 200 ms delay, and only when a handler exists.
        mShowKeyRunnable = new Runnable() {
            @Override
            public void run() {
                CommomUtil.showSoftInputNew(mNumEdit, getActivity());
            }
        };
        if (mHandler != null && mShowKeyRunnable != null) {
            mHandler.postDelayed(mShowKeyRunnable, 200L);
        }
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button follows the field: typing the first digit enables it with the active
                // background, and clearing the field disables it with the inactive one.
                if (!TextUtils.isEmpty(s)) {
                    mPhoneClear.setVisibility(View.VISIBLE);
                    if(mNumEdit.getText()!=null&&!TextUtils.isEmpty(mNumEdit.getText().toString())) {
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
                if(mNumEdit != null) {
                    // Setting empty text fires `onTextChanged`, which hides this clear view and
                    // disables the button.
                    mNumEdit.setText("");
                }
            }
        });
        mGetNetx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `callOnClick` from the captcha retry invokes this listener even on a
                // non-clickable view, so the clickable state is checked here.
                if(!mGetNetx.isClickable()){
                    return;
                }
                CommomUtil.hideSoftInput(mNumEdit, getActivity());
                // With no network, the tap stops here with a toast, before any validation or
                // request.
                if(NetWorkUtils.getNetWorkType(getContext()).equals(NetWorkUtils.NetWorkType.NONE)){
                    ToastUtil.getInstance().toast("网络未连接");
                    return;
                }
                // The number is validated together with the current prefix. Failure only shows a
                // toast, and success starts the bind check.
                if (!CommomUtil.isPhoneNumber(mPhonePrefix,mNumEdit.getText().toString())) {
                    ToastUtil.getInstance().toast("手机号错误");
                } else {
                    checkPhoneInfo();
                }
            }
        });
        mPhoneArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommomUtil.showPhoneArea(getActivity(), mNumEdit, new PhoneAreaListView.ClickListener() {
                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean clickBean) {
                        if (clickBean!=null&&!TextUtils.isEmpty(clickBean.getPrefix())){
                            // Picking `+86` clears the prefix, while picking `+852` stores
                            // `+852-`. A null or empty prefix changes nothing.
                            if(clickBean.getPrefix().equals("+86")){
                                mPhonePrefix="";
                            } else {
                                mPhonePrefix=clickBean.getPrefix()+"-";
                            }
                            // The label shows the raw prefix without the hyphen.
                            mPhoneArea.setText(clickBean.getPrefix());
                        }
                    }

                    @Override
                    public void close() {

                    }
                });
            }
        });
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle("手机号绑定");
        this.mNumEdit = (EditText) rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_edit"));
        this.mPhoneClear = rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_clear"));
        this.mGetNetx = (TextView) rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));
        mPhoneArea = (TextView) rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "text_left"));
        mNumEdit.setHint("请输入手机号");
        // `setMaxEms` limits the field's width in ems, not the number of characters.
        mNumEdit.setMaxEms(20);
        mNumEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        initClickListener();
        // `setOnClickListener` marks a view clickable, so this has to come after
        // `initClickListener` to leave the button disabled until text is typed.
        mGetNetx.setClickable(false);
    }
}
