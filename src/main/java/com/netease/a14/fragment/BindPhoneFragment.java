/*
 * Binds a phone number to the current account in two network steps, then hands off to a code-entry
 * screen. The number typed into the field, with the area-code prefix from the picker, is first
 * checked against the bind-check endpoint. Only when that check returns 200000 does getSms fetch a
 * security token and IP info and request an SMS. A successful SMS response opens CheckNumFragment
 * with the returned request id. If the SMS endpoint asks for behaviour verification, the captcha's
 * retry callback clicks the next button again and reruns the whole chain. Separately,
 * getBindPhoneCredit loads a reward amount for the hint label.
 */
package com.netease.a14.fragment;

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
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.AVG;
import com.netease.a13.CaptchaManager;
import com.netease.a14.Config;
import com.netease.a14.bean.BindPhoneCreditBean;
import com.netease.a14.bean.CheckPhoneInfoParam;
import com.netease.a14.bean.GetSmsParamBean;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.a14.bean.SmsResponBean;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.a14.view.PhoneAreaListView;
import com.netease.avg.sdk.UserInfo;
import com.netease.mobsec.GetTokenCallback;

import java.util.HashMap;

/**
 * Layout views are resolved by resource name through CommomUtil, so the view fields are null until
 * initView has run.
 */
public class BindPhoneFragment extends BaseFragment {
    
    private EditText mNumEdit;
    
    private View mPhoneClear;
    
    private TextView mGetNext;

    private View mInfoLayout;

    private TextView mInfoString;

    private int mPageFromType;

    private View mInfoClick;

    private TextView mBindInfo;

    /**
     * Reward amount shown in mBindInfo; each credit response overwrites it, and it is 0 when the
     * response has no data.
     */
    private int mBindPhoneCredit;

    private TextView mPhoneArea;

    /**
     * Prefix joined directly to the typed digits. It stays empty for +86 or when no area is
     * picked, so only other regions send a prefix.
     */
    private String mPhonePrefix = "";

    /**
     * Null only when the no-arg constructor is used. A non-null bean hides the info panel and may
     * supply a signup token for the bind check; it is also passed on to CheckNumFragment.
     */
    private LoginCallbackBean mCallbackBean;

    @SuppressLint("ValidFragment")
    public BindPhoneFragment() {
    }

    /**
     * Creates an empty callback bean, so this path also hides the info panel.
     */
    @SuppressLint("ValidFragment")
    public BindPhoneFragment(int pageFromType) {
        mPageFromType = pageFromType;
        mCallbackBean = new LoginCallbackBean();
    }

    @SuppressLint("ValidFragment")
    public BindPhoneFragment(LoginCallbackBean bean) {
        mCallbackBean = bean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_change_phone_fragment3"), container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("手机号绑定");
        mNumEdit = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_edit"));
        mPhoneClear = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "phone_clear"));
        mGetNext = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));
        mInfoLayout = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "info_layout"));
        mInfoString = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "info_string"));
        mInfoClick = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "info_click"));
        mBindInfo = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "bind_info"));
        mPhoneArea = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "text_left"));
        // The info panel is shown only when sShowBindInfo is 0. Inside it, channel-specific text
        // is set first and a non-empty AVG.sBindInfoString then overrides it.
        if (AVG.sShowBindInfo == 0) {
            if(mInfoLayout != null) {
                mInfoLayout.setVisibility(View.VISIBLE);
                if ("igamecool".equals(AVG.mChannel) || "nearme_vivo".equals(AVG.mChannel)) {
                    mInfoString.setText("说明：\n 1、您的账号将可通过绑定手机号在易次元新安卓客户端登录。云端游戏存档、次元币、次元券等数据将在其他安卓客户端亦可使用。\n" +
                            " 2、游戏本地存档、自动存档、已下载游戏、动态草稿等本地数据，在新客户端无法读取，删除旧客户端时，请注意保存备份。");
                }
                if(!TextUtils.isEmpty(AVG.sBindInfoString) && mInfoString != null) {
                    mInfoString.setText(AVG.sBindInfoString);
                }
            }
        }
        // Runs after the block above, so any non-null callback bean hides the panel even if it was
        // just made visible.
        if (mCallbackBean != null) {
            mInfoLayout.setVisibility(View.GONE);
        }

        mNumEdit.setHint("请输入手机号");
        mNumEdit.setMaxEms(20);
        mNumEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        initClickListener();
        // The button starts disabled, and the text watcher enables it. The click handler also
        // checks isClickable, so a disabled state blocks both real taps and programmatic
        // callOnClick.
        mGetNext.setClickable(false);
        // Runs at the same time as the rest of the screen; it only affects the reward label.
        getBindPhoneCredit();
        // Delays the soft keyboard by 300 ms so the edit text is attached before input focus is
        // requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AVG.showSoftInput(mNumEdit, getActivity());
            }
        }, 300);
    }

    private void initClickListener() {
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the clear icon and enables the button. Clearing to
                // empty reverses both and swaps in the disabled background.
                if (!TextUtils.isEmpty(s)) {
                    mPhoneClear.setVisibility(View.VISIBLE);
                    if (mNumEdit.getText() != null && !TextUtils.isEmpty(mNumEdit.getText().toString())) {
                        mGetNext.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                        mGetNext.setClickable(true);
                    }
                } else {
                    mPhoneClear.setVisibility(View.GONE);
                    mGetNext.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
                    mGetNext.setClickable(false);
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
                    mNumEdit.setText("");
                }
            }
        });
        mGetNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callOnClick runs this listener even when the view is not clickable, for example
                // from the captcha retry, so this guard keeps an empty field from being submitted.
                if (!mGetNext.isClickable()) {
                    return;
                }
                AVG.hideSoftInput(mNumEdit, getActivity());
                // Validation uses the current prefix, so the same digits can pass for one area and
                // fail for another.
                if (!CommomUtil.isPhoneNumber(mPhonePrefix, mNumEdit.getText().toString())) {
                    ToastUtil.getInstance().toast("手机号错误");
                    return;
                }
                checkPhoneInfo();
            }
        });
        if(mInfoClick != null) {
            mInfoClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AVG.openDownloadUrl(getActivity());
                }
            });
        }
        mPhoneArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking +852 sets mPhonePrefix to "+852-", so 12345678 is sent as
                // "+852-12345678". Picking +86 clears the prefix and sends the digits alone. A
                // null bean or empty prefix leaves the earlier choice in place.
                CommomUtil.showPhoneArea(getActivity(), mNumEdit, new PhoneAreaListView.ClickListener() {
                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean bean) {
                        if (bean != null && !TextUtils.isEmpty(bean.getPrefix())) {
                            if (bean.getPrefix().equals("+86")) {
                                mPhonePrefix = "";
                            } else {
                                mPhonePrefix = bean.getPrefix()+"-";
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

    /**
     * 查询手机绑定信息
     */
    private void checkPhoneInfo() {
        CheckPhoneInfoParam param = new CheckPhoneInfoParam();
        // The mobile is built the same way in getSms and in the CheckNumFragment argument, so all
        // three agree on the number.
        param.setMobile(mPhonePrefix+mNumEdit.getText().toString());
        param.setGameId(TextInfoUtil.getGAME_ID());
        // TextInfoUtil.getID() must hold a decimal integer string; otherwise parseInt throws a
        // NumberFormatException before any request is sent.
        param.setId(Integer.parseInt(TextInfoUtil.getID()));
        param.setSessionId(TextInfoUtil.getSessionId());
        // The signup token is added only when the callback bean carries a non-empty one.
        if (mCallbackBean != null && mCallbackBean.getData() != null && !TextUtils.isEmpty(mCallbackBean.getData().getSignupToken())) {
            param.setSignupToken(mCallbackBean.getData().getSignupToken());
        }
        String json = new Gson().toJson(param);
        OkHttpManager.getInstance().aesPostAsyn("http://api.example/a13-sdk-api/account/mobile/bind/check", json, new ResultCallback<SmsResponBean>() {
            @Override
            public void onFailure(String msg) {
                Log.e("GET_SMS_fail", msg);
                dissDialog();
            }

            @Override
            public void onResponse(SmsResponBean bean) {
                // Only this code goes on to the SMS step. Any other response with a state shows
                // its server message and stops.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {//手机号未绑定
                    getSms();
                } else if (bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                }
                // Runs after getSms has only been started, since getSms does its work in later
                // async callbacks.
                dissDialog();
            }
        });
    }

    /**
     * Fetches the reward shown next to the bind button; a failed request leaves the label as laid
     * out.
     */
    private void getBindPhoneCredit() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
            params.put("csrf_token", UserInfo.getCsrfToken());
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/mobile/bind/credit", params, new ResultCallback<BindPhoneCreditBean>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(BindPhoneCreditBean bean) {
                // Reset first so a response without data hides the label instead of showing an old
                // amount.
                mBindPhoneCredit = 0;
                if (bean != null && bean.getData() != null) {
                    mBindPhoneCredit = bean.getData().getBindCredit();
                }
                // The label is updated through the inherited mHandler, and only while the fragment
                // is added and not detached, because the response may arrive after the screen has
                // gone.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && mBindInfo != null && !isDetached()) {
                                // A credit of 5 shows "绑定成功赠5次元券，多端通用"; 0 or less hides the label.
                                if (mBindPhoneCredit > 0) {
                                    mBindInfo.setVisibility(View.VISIBLE);
                                    mBindInfo.setText("绑定成功赠"+ mBindPhoneCredit +"次元券，多端通用");
                                } else {
                                    mBindInfo.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getSms(){
        // The request is built only inside this callback; the code and msg arguments are ignored
        // and the token is passed as given.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, final String dunToken) {
                // IP info is loaded before the body is built, so Config.CURRENT_IP_INFO is read
                // after that step and is omitted when empty.
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean bean = new GetSmsParamBean();
                        // The number is read from the edit text again here, so an edit made while
                        // the requests are running changes what is sent.
                        bean.setMobile(mPhonePrefix+mNumEdit.getText().toString());
                        bean.setSmsType(2);
                        bean.setOsName("android");
                        bean.setDunToken(dunToken);
                        // After a captcha pass, the validate value from mCaptchaManager goes into
                        // the retried request; on the first attempt it is whatever the manager
                        // currently holds.
                        if (mCaptchaManager != null) {
                            bean.setValidate(mCaptchaManager.getmValidate());
                        }
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            bean.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        String json = new Gson().toJson(bean);
                        OkHttpManager.getInstance().aesPostAsyn("http://api.example/a13-sdk-api/mobile/sms", json, new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String msg) {
                                Log.e("GET_SMS_fail", msg);
                                dissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean bean) {
                                // Any response with data counts as success, whatever its state
                                // code; its request id goes to CheckNumFragment for code entry.
                                if (bean != null && bean.getData() != null) {
                                    dissDialog();
                                    if (mNumEdit != null && mNumEdit.getText() != null) {
                                        A13SdkFragmentManager.getInstance().startActivity(getActivity(), new CheckNumFragment(2, 5, bean.getData().getRequestId(), mPhonePrefix+mNumEdit.getText().toString(), "", mCallbackBean));
                                    }
                                } else if (bean != null && bean.getState() != null && (bean.getState().getCode() == 505003 || bean.getState().getCode() == 505001)) {
                                    // For codes 505003 and 505001 the loading dialog is left as it
                                    // is, and the captcha is started on the handler thread.
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 行为验证
                                                if (mCaptchaManager != null) {
                                                    // The retry goes through the button's click
                                                    // listener, so the number is validated again and the
                                                    // bind check runs again before the next SMS request.
                                                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                        @Override
                                                        public void doAgain() {
                                                            if (mGetNext != null) {
                                                                mGetNext.callOnClick();
                                                            }
                                                        }
                                                    });
                                                    mCaptchaManager.startCaptcha();
                                                }
                                            }
                                        });
                                    }
                                } else if (bean != null && bean.getState() != null && (bean.getState().getCode() == 501003 || bean.getState().getCode() == 505002)) {
                                    // For 501003 and 505002 the server message is shown; any other
                                    // state falls through to the final branch, which also shows
                                    // the message when there is one.
                                    dissDialog();
                                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                                }else{
                                    if(bean != null && bean.getState()!=null) {
                                        ToastUtil.getInstance().toast(bean.getState().getMessage());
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
