/*
 * Runs the account deletion screen, where the user confirms by typing their login password. The
 * delete button is enabled only while the password field has text. The first tap starts a captcha,
 * and the tap repeats itself once the captcha succeeds. Once captchaFinish has set mHaveCapte, a
 * tap shows a confirmation dialog, and its ok button calls deletePhone. deletePhone fetches a
 * token, sends the hashed password and the captcha result, and then either closes the activity,
 * asks for another captcha, or shows the server's message.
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
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.a13.CaptchaManager;
import com.netease.a13.bean.BaseBean;
import com.netease.a13.bean.DeleteAccountBean;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a13.view.MakeSureDialog;
import com.netease.a14.util.WatchManUtil;
import com.netease.mobsec.GetTokenCallback;

/**
 * Holds view references and a phone number passed in through the constructor rather than through
 * arguments.
 */
@SuppressLint("ValidFragment")
public class DeletePhoneFragment extends BaseFragment{

    private EditText mNumEdit;
    private TextView mPhText;
    private TextView mGetNetx;
    /**
     * Only used for display. It is masked by CommomUtil.getMobileString and is null when the
     * no-argument constructor was used.
     */
    private String mPhone;
    private String mPassword;
    /**
     * Set by captchaFinish and cleared after each delete attempt, so every deletion needs a fresh
     * captcha.
     */
    private boolean mHaveCapte = false;
    private MakeSureDialog mDeleteDialog;
    private View mPwClear;   //清空按钮

    @SuppressLint("ValidFragment")
    public DeletePhoneFragment(){
    }

    /**
     * Keeps the phone number for the label that initView builds.
     */
    @SuppressLint("ValidFragment")
    public DeletePhoneFragment(String phone){
        this.mPhone=phone;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(),"fragment_change_phone_pw_fragment"), container, false);

    }

    /**
     * The request is built inside the token callback, so nothing is sent until WatchManUtil
     * returns; 3000 is passed straight through to it.
     */
    private void deletePhone() {
        //多盾token
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, String s1) {
                DeleteAccountBean deleteAccountBean = new DeleteAccountBean();
                // Integer.parseInt throws NumberFormatException if the stored ID is not a plain
                // decimal integer, and this happens inside the callback.
                deleteAccountBean.setSdkUid(Integer.parseInt(TextInfoUtil.getID()));
                deleteAccountBean.setSdkSessionId(TextInfoUtil.getSessionId());
                // Only the MD5 of the typed password is sent, read from the edit field at the
                // moment the token arrives.
                deleteAccountBean.setPassword(CommomUtil.md5(mNumEdit.getText().toString()));
                deleteAccountBean.setOsName("android");
                // The third callback value is the one sent as the token; the code and the first
                // string are ignored.
                deleteAccountBean.setDunToken(s1);
                // The captcha validate value is attached only when a captcha manager exists;
                // otherwise the field stays unset.
                if(mCaptchaManager!=null) {
                    deleteAccountBean.setValidate(mCaptchaManager.getmValidate());
                }
                String inforString= new Gson().toJson(deleteAccountBean);
                String url;
                // The CSRF token goes into the query string only when it is non-empty; otherwise
                // the bare endpoint is used.
                if(!TextUtils.isEmpty(TextInfoUtil.getCsrfToken())){
                    url = "https://portal.example/avg-portal-api/user?csrf_token=" + TextInfoUtil.getCsrfToken();
                }else {
                    url = "https://portal.example/avg-portal-api/user";
                }
                OkHttpManager.getInstance().deleteAsyn(url, inforString, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // Success code 200000: both stored tokens are blanked so the deleted
                        // account can't be reused, then the activity returns result 1169.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            dissDialog();
                            ToastUtil.getInstance().toast("成功删除账号");
                            TextInfoUtil.setA13Token("");
                            TextInfoUtil.setToken("");
                            if(getActivity()!=null) {
                                getActivity().setResult(1169);
                                getActivity().finish();
                            }
                        } else if (response != null && response.getState() != null && (response.getState().getCode() == 505003||response.getState().getCode() == 505001)) {
                            // Codes 505001 and 505003 restart the captcha on the handler thread,
                            // and its doAgain calls deletePhone again, so the whole token and
                            // request cycle repeats.
                            if(mHandler!=null){
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(mCaptchaManager != null) {
                                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                @Override
                                                public void doAgain() {
                                                    deletePhone();
                                                }
                                            });
                                            mCaptchaManager.startCaptcha();
                                        }
                                    }
                                });
                            }
                        } else if(response != null && response.getState() != null && (response.getState().getCode() == 501003||response.getState().getCode() == 505002)) {
                            // Codes 501003 and 505002 only close the dialog and show the server
                            // message; mHaveCapte is already false, so the next tap starts a new
                            // captcha.
                            dissDialog();
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }else {
                            // Any other code, or a null response or state, closes the dialog; a
                            // toast appears only if a state object came back.
                            if(response != null && response.getState() != null)
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            dissDialog();
                            Log.e("GET_SMS_fail", "fail");
                        }
                    }

                });
            }
        });
    }

    private void initClickListener(){

        mNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field hides the clear button, switches to the disabled background and
                // makes the button unclickable.
                if(TextUtils.isEmpty(s)) {
                    mPwClear.setVisibility(View.GONE);
                    mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(),"login_a13_btn_no_bg"));
                    mGetNetx.setClickable(false);
                }else{
                    mPwClear.setVisibility(View.VISIBLE);
                    // Non-empty text shows the clear button and re-enables the delete button with
                    // the active background.
                    if(mNumEdit.getText()!=null&&!TextUtils.isEmpty(mNumEdit.getText().toString())) {
                        mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(),"login_a13_btn_bg"));
                        mGetNetx.setClickable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPwClear.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if(mNumEdit != null) {
                    mNumEdit.setText("");
                }
            }
        });

        mGetNetx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callOnClick runs this listener even when the view is unclickable, so this check
                // keeps an empty password from going any further.
                if(!mGetNetx.isClickable())
                    return;

                // After a passed captcha, a tap only opens the confirmation; the isShowing check
                // stops the dialog from stacking on repeated taps.
                if(mHaveCapte) {
                    if(mDeleteDialog!=null&&!mDeleteDialog.isShowing()){
                        mDeleteDialog.show();
                    }
                }else{
                    // Without a captcha, the captcha is started here. Its success path sets
                    // mHaveCapte through captchaFinish and then calls doAgain.
                    if(mCaptchaManager != null) {
                        mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                            @Override
                            public void doAgain() {
                                // The repeat tap is posted to the handler and skipped if the
                                // fragment is detached. The clickable check still applies, so text
                                // cleared meanwhile ends the flow.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mGetNetx != null&&isAdded()) {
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
        });
    }

    @Override
    public void captchaFinish() {
        super.captchaFinish();
        // This flag makes the next tap on the delete button open the confirmation dialog instead
        // of starting another captcha.
        mHaveCapte = true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("删除账号");
        mNumEdit = (EditText) view.findViewById(CommomUtil.getIdResourceId(getActivity(),"password_edit"));
        mPwClear = view.findViewById(CommomUtil.getIdResourceId(getActivity(),"password_clear"));
        mPhText = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(),"text"));
        mGetNetx = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(),"get_next"));

        // Listeners are attached before the button is made unclickable below, so the button starts
        // disabled until text is typed.
        initClickListener();

        mPhText.setText("你的手机号：" + CommomUtil.getMobileString(mPhone,true));
        mGetNetx.setClickable(false);

        mGetNetx.setText("删除账号");
        mNumEdit.setHint("输入登录密码");
        mPwClear.setVisibility(View.GONE);
        // The dialog is created once per view and shown only from the button's click listener.
        mDeleteDialog=new MakeSureDialog(getActivity(), "删除账号，数据将无法恢复", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                deletePhone();
                // Cleared right after the request is started, because deletePhone works
                // asynchronously inside the token callback, so a later attempt needs a new
                // captcha.
                mHaveCapte = false;
            }

            @Override
            public void cancel() {

            }
        },"删除","#FF7CC0");
        mNumEdit.setHint("输入登录密码");
    }
}
