/*
 * Drives a password screen for a linked mailbox account that, depending on mType, unbinds the
 * mailbox, verifies identity, or deletes the account. A text watcher on the password field enables
 * the confirm button. In unbind mode a click logs in through URSdk first. In the other modes a
 * click runs auth() once a captcha has been passed, starting one if not. URSdk login results
 * arrive at newSdkCallback, which dispatches to unBindEmail, auth or deleteEmail by mType. Each of
 * those three fetches a token from WatchManUtil, sends a Gson body with OkHttpManager and handles
 * the same state codes: success finishes the activity, two codes restart the captcha and retry,
 * and others show the server message.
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
import com.netease.a13.CaptchaManager;
import com.netease.a14.bean.BaseBean;
import com.netease.a14.bean.BindAccountParam;
import com.netease.a14.bean.DeleteAccountBean;
import com.netease.a14.bean.DeleteTokenBean;
import com.netease.a14.event.DeleteTokenEvent;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.a14.view.MakeSureDialog;
import com.netease.avg.sdk.UserInfo;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.mobsec.GetTokenCallback;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class DeleteEmailFragment extends BaseFragment {
    //账号密码
    private EditText mNumEdit;
    //清空按钮
    private View mPwClear;
    //邮箱提示
    private TextView mEmailText;
    //确认按钮
    private TextView mGetNetx;
    //页面类型：1为解除绑定，3为身份验证，其余为注销账号
    private int mType = 0;
    //网易邮箱
    private String mEmail;
    /**
     * Confirmation dialog built in initView; its ok button clears mHaveCapte and starts a URSdk
     * login with the entered password, whose result reaches newSdkCallback.
     */
    private MakeSureDialog mDeleteDialog;
    /**
     * Set to true by captchaFinish. The confirm click in non-unbind modes calls auth() directly
     * when it is set, and the delete dialog's ok resets it to false, so the next attempt needs a
     * new captcha.
     */
    private boolean mHaveCapte = false;

    @SuppressLint("ValidFragment")
    public DeleteEmailFragment() {
    }

    /**
     * Stores the mode and the mailbox shown on screen. The lint suppression is needed because
     * Android recreates fragments through the no-argument constructor, which leaves mEmail null
     * and mType 0, so a recreated instance runs in deletion mode.
     */
    @SuppressLint("ValidFragment")
    public DeleteEmailFragment(int type, String mEmail) {
        this.mEmail = mEmail;
        this.mType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is resolved by name at runtime through CommomUtil rather than a generated R
        // constant; the view is not attached to the container here.
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_change_phone_pw_fragment"), container, false);
    }

    @Override
    public void captchaFinish() {
        // Keeps the base class handling, then records that a captcha was completed, so the next
        // confirm click goes straight to auth().
        super.captchaFinish();
        mHaveCapte = true;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Every view is looked up by string id through CommomUtil with getActivity(), so initView
        // must run while the fragment is attached.
        mNumEdit = (EditText) rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_edit"));
        mPwClear = rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_clear"));
        mEmailText = (TextView) rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "text"));
        mGetNetx = (TextView) rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));

        // With the no-argument constructor mEmail is null, and string concatenation then shows the
        // text "null" in the label.
        mEmailText.setText("你的网易邮箱：" + mEmail);
        mNumEdit.setHint("请输入密码");
//        初始化Sdk
        URSdk.attach(new URSAPICallback() {
            @Override
            public void onSuccess(URSAPI method, Object result, Object target) {
                // Initialisation alone sends no account request.
            }

            @Override
            public void onError(URSAPI method, int code, int responseCode, Object result, Object target) {
                // Initialisation errors reuse newSdkCallback's error handling, so a failed init
                // calls dissDialog and shows the same toasts as a failed login.
                newSdkCallback.onError(method, code, responseCode, result, target);
            }
        }).requestInitMobApp();
//        设置输入框为密码输入
        mNumEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
//        设置按钮不可点击
        mGetNetx.setClickable(false);
        //解除绑定或者注销账号
        if (mType == 1) {
            // Mode 1 labels the screen and button for unbinding; every other value, including 3,
            // gets the account deletion title and the confirm-account-info button text.
            setTitle("解除绑定");
            mGetNetx.setText("解除绑定");
        } else {
            setTitle("注销账号");
            mGetNetx.setText("确认账号信息");
        }
//        隐藏清空按钮
        mPwClear.setVisibility(View.GONE);
        //初始化监听事件
        initClickListener();
        mDeleteDialog = new MakeSureDialog(getActivity(), "删除账号，数据将无法恢复", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                mHaveCapte = false;
                // The password is read when ok is tapped, not when the dialog was built.
                URSdk.attach(newSdkCallback).requestURSLogin(mEmail, mNumEdit.getText().toString());
            }

            @Override
            public void cancel() {

            }
        }, "删除", "#FF7CC0");

    }

    /**
     * Wires the password watcher that enables or disables the confirm button, the clear button,
     * and the confirm click that branches on mType.
     */
    private void initClickListener() {
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "a" into an empty field makes s non-empty, so the clear button
                // shows, the button gets the active background and becomes clickable. Deleting
                // back to "" hides the clear button and restores the inactive background and
                // unclickable state.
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
                    // Setting empty text fires onTextChanged with an empty sequence, which hides
                    // this clear button and disables the confirm button.
                    mNumEdit.setText("");
                }
            }
        });

        mGetNetx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mGetNetx.isClickable()) {
                    return;
                }
                // Unbind mode calls showDialog and logs in through URSdk; on a non-null success
                // newSdkCallback calls unBindEmail.
                if (mType == 1) {
                    showDialog();
                    URSdk.attach(newSdkCallback).requestURSLogin(mEmail, mNumEdit.getText().toString());
                } else {
                    // Other modes skip the URSdk login and call auth() directly once a captcha has
                    // been passed.
                    if (mHaveCapte) {
                        auth();
                    } else {
                        // Without a captcha manager this click does nothing.
                        if (mCaptchaManager != null) {
                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                @Override
                                public void doAgain() {
                                    // The retry listener re-clicks this button on mHandler instead
                                    // of calling auth() itself, so the click passes the same
                                    // checks again. If captchaFinish has set mHaveCapte by then,
                                    // the second click reaches auth(). The isAdded guard skips the
                                    // re-click once the fragment is detached.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mGetNetx != null && isAdded()) {
                                                mGetNetx.callOnClick();
                                            }
                                        }
                                    });
                                }
                            });
                            mCaptchaManager.startCaptcha();
                        }
                    }
                }
            }
        });
    }

    /**
     * Created as a field initializer, so it exists before initView attaches it. It is shared by
     * the init request, the unbind click and the delete dialog.
     */
    private URSAPICallback newSdkCallback = new URSAPICallback() {
        @Override
        public void onSuccess(URSAPI method, Object result, Object target) {
            // A null result is ignored without calling dissDialog. Otherwise the mode picks the
            // follow-up request: 1 unbinds, 3 authenticates, and any other value deletes.
            if (result != null) {
                if (mType == 1) {
                    unBindEmail();
                } else if (mType == 3) {
                    auth();
                } else {
                    deleteEmail();
                }
            }
        }

        @Override
        public void onError(URSAPI method, int code, int responseCode, Object result, Object target) {
            // dissDialog runs for every error. Only response codes 420 and 460, shown as a wrong
            // account or password, and 2002, shown as a network error, get a toast; other codes
            // show nothing.
            dissDialog();
            if (responseCode == 420 || responseCode == 460) {
                ToastUtil.getInstance().toast("账号或密码错误");
            }
            if (responseCode == 2002) {
                ToastUtil.getInstance().toast("网络异常");
            }
        }
    };


    /**
     * Sends the password-verification request. It waits for WatchManUtil's token, then POSTs a
     * DeleteAccountBean to the authentication endpoint. The token from onResult is used as is,
     * whatever the status code i.
     */
    private void auth() {
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String msg, String token) {

                DeleteAccountBean deleteAccountBean = new DeleteAccountBean();
                // getID() must return a decimal integer string; otherwise parseInt throws
                // NumberFormatException inside the token callback and no request is sent.
                deleteAccountBean.setSdkUid(Integer.parseInt(TextInfoUtil.getID()));
                deleteAccountBean.setSdkSessionId(TextInfoUtil.getSessionId());
                // The password is passed through CommomUtil.md5 before serialization. The field is
                // read here, after the token arrives, not when the button was pressed.
                deleteAccountBean.setPassword(CommomUtil.md5(mNumEdit.getText().toString()));
                deleteAccountBean.setOsName("android");
                deleteAccountBean.setDunToken(token);
                if (mCaptchaManager != null) {
                    // Adds the captcha validate value when a manager exists; with no manager the
                    // field stays unset.
                    deleteAccountBean.setValidate(mCaptchaManager.getmValidate());
                }
                Gson gson = new Gson();
                String str = gson.toJson(deleteAccountBean);
                String url = null;
                // Example: with a csrf token of abc the URL ends in ?csrf_token=abc; a null or
                // empty token sends the plain URL.
                if (!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
                    url = "https://api.example/avg-portal-api/user/sdk/authentication?csrf_token=" + UserInfo.getCsrfToken();
                } else {
                    url = "https://api.example/avg-portal-api/user/sdk/authentication";
                }
                OkHttpManager.getInstance().postAsyn(url, str, new ResultCallback<DeleteTokenBean>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        dissDialog();
                    }

                    @Override
                    public void onResponse(DeleteTokenBean response) {
                        // 200000 is treated as success. The response's delete token is posted as a
                        // DeleteTokenEvent on the default EventBus and the host activity is
                        // finished. If data is null, dissDialog runs but the screen stays open.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            dissDialog();
                            if (response.getData() != null) {
                                EventBus.getDefault().post(new DeleteTokenEvent(response.getData().getDeleteToken()));
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }

                            }
                        } else if (response != null && response.getState() != null && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)) {

                            // Codes 505003 and 505001 restart the captcha, and its doAgain
                            // listener reruns auth(). This branch does not call dissDialog, so the
                            // dialog stays up across the retry. Without mHandler nothing happens.
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCaptchaManager != null) {
                                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                @Override
                                                public void doAgain() {
                                                    auth();
                                                }
                                            });
                                            mCaptchaManager.startCaptcha();
                                        }

                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002)) {
                            // Codes 501003 and 505002 show the server's own message.
                            dissDialog();
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        } else {
                            // Any other outcome, including a null response or null state, calls
                            // dissDialog; the server message is shown only when a state exists.
                            if (response != null && response.getState() != null) {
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

    /**
     * Unbinds the mailbox with the same token-then-request shape as auth(), but as a PUT of
     * BindAccountParam carrying the mailbox name, the md5'd password and a fixed login method
     * string.
     */
    private void unBindEmail() {
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String msg, String token) {
                BindAccountParam param = new BindAccountParam();
                param.setId(Integer.parseInt(TextInfoUtil.getID()));
                param.setSessionId(TextInfoUtil.getSessionId());
                param.setLoginMethod("NETEASE");
                param.setUrsUsername(mEmail);
                param.setUrsPassword(CommomUtil.md5(mNumEdit.getText().toString()));
                param.setOsName("android");
                param.setDunToken(token);
                if (mCaptchaManager != null) {
                    param.setValidate(mCaptchaManager.getmValidate());
                }
                Gson gson = new Gson();
                String str = gson.toJson(param);
                // Unlike the other two requests, no csrf token is added to this URL.
                OkHttpManager.getInstance().putAsyn("https://api.example/a13-sdk-api/account/unbind", str, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        dissDialog();
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            dissDialog();
                            ToastUtil.getInstance().toast("解绑成功");
                            if (getActivity() != null) {
                                // 1168 is set as the activity result before finish(), so it
                                // reaches the launcher's onActivityResult if the activity was
                                // started for a result.
                                getActivity().setResult(1168);
                                getActivity().finish();
                            }

                        } else if (response != null && response.getState() != null && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)) {

                            // Same captcha retry as in auth(), but doAgain reruns unBindEmail,
                            // which fetches a new token and re-reads the password.
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCaptchaManager != null) {
                                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                @Override
                                                public void doAgain() {
                                                    unBindEmail();
                                                }
                                            });
                                            mCaptchaManager.startCaptcha();
                                        }

                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002)) {
                            dissDialog();
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        } else {
                            if (response != null && response.getState() != null) {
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

    /**
     * Deletes the account with the same body as auth(), sent with a DELETE to the user endpoint
     * and the same csrf query handling.
     */
    private void deleteEmail() {
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String msg, String token) {

                DeleteAccountBean deleteAccountBean = new DeleteAccountBean();
                deleteAccountBean.setSdkUid(Integer.parseInt(TextInfoUtil.getID()));
                deleteAccountBean.setSdkSessionId(TextInfoUtil.getSessionId());
                deleteAccountBean.setPassword(CommomUtil.md5(mNumEdit.getText().toString()));
                deleteAccountBean.setOsName("android");
                deleteAccountBean.setDunToken(token);
                if (mCaptchaManager != null) {
                    deleteAccountBean.setValidate(mCaptchaManager.getmValidate());
                }
                Gson gson = new Gson();
                String str = gson.toJson(deleteAccountBean);
                String url = null;
                if (!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
                    url = "https://api.example/avg-portal-api/user?csrf_token=" + UserInfo.getCsrfToken();
                } else {
                    url = "https://api.example/avg-portal-api/user";
                }
                OkHttpManager.getInstance().deleteAsyn(url, str, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        dissDialog();
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            dissDialog();
                            ToastUtil.getInstance().toast("成功删除账号");
                            // On success both stored tokens are overwritten with empty strings
                            // before the activity closes with result 1169, so neither keeps the
                            // deleted account's value.
                            TextInfoUtil.setA13Token("");
                            TextInfoUtil.setToken("");
                            if (getActivity() != null) {
                                getActivity().setResult(1169);
                                getActivity().finish();
                            }

                        } else if (response != null && response.getState() != null && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)) {

                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCaptchaManager != null) {
                                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                @Override
                                                public void doAgain() {
                                                    // The retry reruns deleteEmail, which fetches a
                                                    // fresh token and captcha validate value.
                                                    deleteEmail();
                                                }
                                            });
                                            mCaptchaManager.startCaptcha();
                                        }

                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002)) {
                            dissDialog();
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        } else {
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                            // This fallback matches the ones in auth() and unBindEmail(): a toast
                            // when a state exists, dissDialog in every case, then an error log.
                            dissDialog();
                            Log.e("GET_SMS_fail", "fail");
                        }
                    }
                });
            }
        });
    }
}
