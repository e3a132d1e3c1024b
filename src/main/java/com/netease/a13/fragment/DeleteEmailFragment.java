/*
 * Lets a user confirm an email account's password and then either unbind that account or delete
 * it, depending on mType. In unbind mode a click on the action button goes straight to a URSdk
 * login with the typed password. In delete mode the click first runs the captcha, then shows a
 * confirmation dialog, and only the dialog's ok starts the login. The shared newSdkCallback turns
 * a successful login into unBindEmail or deleteEmail, each of which gets a token through
 * WatchManUtil, builds a JSON body with Gson and sends it through OkHttpManager. Server result
 * codes decide whether the activity finishes with a result code, the captcha reruns and the
 * request is retried, or a message is shown.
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
import com.netease.a13.AVG;
import com.netease.a13.CaptchaManager;
import com.netease.a13.bean.BaseBean;
import com.netease.a13.bean.BindAccountParam;
import com.netease.a13.bean.DeleteAccountBean;
import com.netease.a14.callback.LoginCallback;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a13.view.MakeSureDialog;
import com.netease.a14.util.WatchManUtil;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.mobsec.GetTokenCallback;

public class DeleteEmailFragment extends BaseFragment {

    private TextView mEmailText;
    /**
     * Action button. The password watcher toggles its clickable flag, and its own click handler
     * checks that flag again.
     */
    private TextView mGetNetx;
    /**
     * Password input. It is read again at each login and each request, so editing it between steps
     * changes what is sent.
     */
    private EditText mNumEdit;
    private View mPwClear;
    private String mEmail;
    private int mType = 0; //0 删除   1 解绑
    /**
     * Set by captchaFinish and cleared by the confirmation dialog's ok, so in delete mode each
     * login attempt needs a fresh captcha before the dialog appears.
     */
    private boolean mHaveCapte = false;
    /**
     * Built once in initView and shown only on the delete path.
     */
    private MakeSureDialog mDeleteDialog;

    /**
     * Takes the mode and the address that is shown in the label and used as the login username.
     * Only mType == 1 is tested, so any other value means delete.
     */
    @SuppressLint("ValidFragment")
    public DeleteEmailFragment(int mType, String mEmail) {
        this.mEmail = mEmail;
        this.mType = mType;
    }

    /**
     * Leaves mType at 0 and mEmail null, so the fragment runs in delete mode and string
     * concatenation puts the text null into the label.
     */
    @SuppressLint("ValidFragment")
    public DeleteEmailFragment() {
    }



    /**
     * Binds views looked up by resource name through CommomUtil, fills the labels for the chosen
     * mode and builds the confirmation dialog. mEmail and mType must already be set, because the
     * label and titles read them here.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        mNumEdit =view.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_edit"));
        mPwClear = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_clear"));
        mEmailText =view.findViewById(CommomUtil.getIdResourceId(getActivity(), "text"));
        mGetNetx =view.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));
        mEmailText.setText("你的网易邮箱：" +mEmail);
        mNumEdit.setHint("请输入密码");
        // Only this init request's errors are forwarded to newSdkCallback, which dismisses any
        // loading dialog and may show a toast.
        URSdk.attach(new URSAPICallback() {
            @Override
            public void onSuccess(URSAPI ursapi, Object result, Object extraData) {
                // Initialisation alone sends no account request.
            }

            @Override
            public void onError(URSAPI ursapi, int type, int code, Object result, Object extraData) {
                newSdkCallback.onError(ursapi, type, code, result, extraData);
            }
        }).requestInitMobApp();
        // Combining the text class with the password variation masks the typed characters.
        mNumEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mGetNetx.setClickable(false);
        if (mType == 1) {
            setTitle("解除绑定");
            mGetNetx.setText("解除绑定");
        } else  {
            setTitle("删除账号");
            mGetNetx.setText("删除账号");
        }
        // Starts hidden; the watcher shows it once text is entered.
        mPwClear.setVisibility(View.GONE);
        initClickListener();

        // Its ok clears mHaveCapte first, so a later click runs the captcha again, and then logs
        // in with the current password; a successful login continues in deleteEmail.
        mDeleteDialog= new MakeSureDialog(getActivity(), "删除账号，数据将无法恢复", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                mHaveCapte =false;
                URSdk.attach(newSdkCallback).requestURSLogin(mEmail,mNumEdit.getText().toString());
            }

            @Override
            public void cancel() {

            }
        }, "删除", "#FF7CC0");

    }

    /**
     * Wires the password watcher, the clear control and the action button. initView calls it once,
     * after the views are bound.
     */
    private void initClickListener() {
        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the clear control and sets the button clickable with the
                // active background. Empty text hides the control and restores the inactive
                // background. Example: typing one character enables the button, and deleting it
                // disables it again.
                if (!TextUtils.isEmpty(s)) {
                    mPwClear.setVisibility(View.VISIBLE);
                    if (mNumEdit.getText() != null && !TextUtils.isEmpty(mNumEdit.getText().toString())) {
                        mGetNetx.setBackgroundResource
                                (CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
                        mGetNetx.setClickable(true);
                    }
                } else {
                    mPwClear.setVisibility(View.GONE);
                    mGetNetx.setBackgroundResource
                            (CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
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
                    // Clearing the text fires onTextChanged with empty input, which also disables
                    // the button.
                    mNumEdit.setText("");
                }
            }
        });
        mGetNetx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores the click while the clickable flag is false.
                if (!mGetNetx.isClickable()) {
                    return;
                }
                // Unbind mode shows the loading dialog and logs in at once, with no captcha or
                // confirmation.
                if (mType ==1 ) {
                    showDialog();
                    URSdk.attach(newSdkCallback).requestURSLogin(mEmail, mNumEdit.getText().toString());
                } else {
                    // Delete mode takes two clicks in effect. Without a finished captcha the
                    // captcha runs; once captchaFinish has set mHaveCapte, the repeated click
                    // shows the confirmation dialog.
                    if (mHaveCapte) {
                        if (mDeleteDialog != null && !mDeleteDialog.isShowing()) {
                            mDeleteDialog.show();
                        }
                    } else {
                        if (mCaptchaManager != null) {
                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                @Override
                                public void doAgain() {
                                    // Posted to mHandler so the repeated click runs later on the
                                    // handler's thread. isAdded keeps it from clicking after the
                                    // fragment is detached.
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
     * Inflates a layout found by name at runtime. initView expects it to contain the four ids it
     * looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_change_phone_pw_fragment"), container, false);
    }



    /**
     * Field initializers run at construction, so this callback already exists when initView
     * attaches it. It receives every URS login and the init request's errors, and login success
     * carries on with unbinding or deletion by mType.
     */
    private URSAPICallback newSdkCallback = new URSAPICallback() {

        // Dismisses the loading dialog for every error. Only codes 420 and 460 (account or
        // password wrong) and 2002 (network) add a toast; other codes end without a message.
        @Override
        public void onError(URSAPI ursapi,  int type, int code, Object result,  Object extraData) {
            dissDialog();
            if (code == 420||code==460) {
                ToastUtil.getInstance().toast("账号或密码错误");
            }
            if (code == 2002) {
                ToastUtil.getInstance().toast("网络异常");
            }
        }

        // A null result is ignored; otherwise the mode chooses the follow-up request.
        @Override
        public void onSuccess(URSAPI ursapi,  Object result,  Object extraData) {
            if (result != null) {
                if (mType == 1) {
                    unBindEmail();

                } else {
                    deleteEmail();
                }
            }
        }
    };

    /**
     * Sends the account deletion request once WatchManUtil hands back a token; the 3000 is passed
     * as given. The body carries the stored user id and session, the password passed through
     * CommomUtil.md5, the token and any captcha validation. The method can call itself again after
     * a captcha retry.
     */
    private void deleteEmail() {
        WatchManUtil.setDunToken(3000,new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, String s1) {
                DeleteAccountBean params= new DeleteAccountBean();
                // The stored id must be a decimal int string, or Integer.parseInt throws
                // NumberFormatException.
                params.setSdkUid(Integer.parseInt(TextInfoUtil.getID()));
                params.setSdkSessionId(TextInfoUtil.getSessionId());
                params.setPassword(CommomUtil.md5(mNumEdit.getText().toString()));
                params.setOsName("android");
                params.setDunToken(s1);
                if (mCaptchaManager != null) {
                    params.setValidate(mCaptchaManager.getmValidate());
                }
                Gson gs = new Gson();
                String json = gs.toJson(params);
                String url;
                // Adds the CSRF token as a query parameter only when one is stored; otherwise the
                // bare endpoint is used.
                if (!TextUtils.isEmpty(TextInfoUtil.getCsrfToken())) {
                    url = "https://service.example/avg-portal-api/user?csrf_token=" + TextInfoUtil.getCsrfToken();
                } else {
                    url = "https://service.example/avg-portal-api/user";
                }

                OkHttpManager.getInstance().deleteAsyn(url, json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String error) {
                        // A transport failure runs the base handling, then only dismisses the
                        // dialog.
                        super.onFailure(error);
                        dissDialog();
                    }

                    @Override
                    public void onResponse(BaseBean result) {
                        // On success both stored tokens are cleared. If the fragment is still
                        // attached, the activity finishes with result 1169 for the caller.
                        if (result != null && result.getState() != null && result.getState().getCode() == 200000) {
                            dissDialog();
                            ToastUtil.getInstance().toast("成功删除账号");
                            TextInfoUtil.setA13Token("");
                            TextInfoUtil.setToken("");
                            if (getActivity() != null) {
                                getActivity().setResult(1169);
                                getActivity().finish();
                            }


                        } else if (result != null && result.getState() != null && (result.getState().getCode() == 505003||result.getState().getCode() == 505001  )) {

                            // Codes 505003 and 505001 rerun the captcha on mHandler's thread, and
                            // doAgain retries deleteEmail. The loading dialog stays up meanwhile.
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCaptchaManager != null) {
                                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                @Override
                                                public void doAgain() {
                                                    deleteEmail();
                                                }
                                            });
                                            mCaptchaManager.startCaptcha();
                                        }
                                    }
                                });
                            }
                        } else if(result!=null&&result.getState()!=null&&(result.getState().getCode()==501003|| result.getState().getCode() == 505002)){
                            // Codes 501003 and 505002 dismiss the dialog and show the server's
                            // message.
                            dissDialog();
                            ToastUtil.getInstance().toast(result.getState().getMessage());
                        }  else {
                            // Any other outcome, including a null result or state, dismisses the
                            // dialog. The server message is shown only when a state exists.
                            if (result != null && result.getState() != null) {
                                ToastUtil.getInstance().toast(result.getState().getMessage());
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
     * Works like deleteEmail but for unbinding, with the same token step and captcha field. Its
     * body names the login method and sends mEmail with the processed password. It is a PUT to a
     * fixed URL with no CSRF parameter.
     */
    private void unBindEmail() {
        WatchManUtil.setDunToken(3000,new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, String s1) {
                BindAccountParam params= new  BindAccountParam();
                params.setId(Integer.parseInt(TextInfoUtil.getID()));
                params.setSessionId(TextInfoUtil.getSessionId());
                params.setLoginMethod("NETEASE");
                params.setUrsUsername(mEmail);
                params.setUrsPassword(CommomUtil.md5(mNumEdit.getText().toString()));
                params.setOsName("android");
                params.setDunToken(s1);
                if (mCaptchaManager != null) {
                    params.setValidate(mCaptchaManager.getmValidate());
                }
                Gson gs = new Gson();
                String json = gs.toJson(params);
                OkHttpManager.getInstance().putAsyn("https://service.example/a13-sdk-api/account/unbind", json, new ResultCallback<BaseBean>() {

                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                        dissDialog();
                        // Besides dismissing the dialog, reports the failure to the global
                        // AVG.mLoginCallback when one is registered.
                        LoginCallback callback = AVG.mLoginCallback;
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean result) {
                        // Stops when the fragment is no longer attached, before any dialog or
                        // toast handling.
                        if (getActivity() == null) {
                            return;
                        }

                        if (result != null && result.getState() != null && result.getState().getCode() == 200000) {
                            dissDialog();
                            ToastUtil.getInstance().toast("解绑成功");
                            if (getActivity() != null) {
                                // Result 1168 marks unbinding, distinct from the 1169 used after
                                // deletion.
                                getActivity().setResult(1168);
                                getActivity().finish();
                            }
                        } else if (result != null && result.getState() != null && (result.getState().getCode() == 505003||result.getState().getCode() ==505001)) {
                            // Same captcha retry as in deleteEmail, except that doAgain repeats
                            // unBindEmail.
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
                        } else if(result!=null&&result.getState()!=null&&(result.getState().getCode()==501003|| result.getState().getCode() == 505002)){
                            dissDialog();
                            ToastUtil.getInstance().toast(result.getState().getMessage());
                        }else {
                            // Unlike onFailure, this path sends nothing to AVG.mLoginCallback.
                            if (result != null && result.getState() != null) {
                                ToastUtil.getInstance().toast(result.getState().getMessage());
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
     * Runs when the captcha completes. Setting mHaveCapte makes the next delete-mode click open
     * the confirmation dialog instead of another captcha.
     */
    @Override
    public void captchaFinish() {
        super.captchaFinish();
        mHaveCapte = true;
    }
}
