/*
 * Shows a dialog that offers a credit reward for binding a phone number to the current account,
 * and collects the phone number, a password and an SMS code for that bind. On creation, a
 * 30-second TimeCount1 counts down on mTime and then fades in the close button. A 40-second
 * delayed runnable also forces the close button visible and makes the dialog cancelable.
 * getVerification and bind each fetch a token through WatchManUtil and send a JSON request; the
 * callbacks hide the spinner and then start the 60-second TimeCount, launch a captcha that
 * re-clicks the originating button, or toast the server message. showDialog and disMissDialog
 * share mRunnable on mHandler, and dismiss stops every timer, pending task and spinner.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.a13.CaptchaManager;
import com.netease.a14.Config;
import com.netease.a14.bean.BaseBean;
import com.netease.a14.bean.BindAccountParam;
import com.netease.a14.bean.GetSmsParamBean;
import com.netease.a14.bean.PhoneAreaBean;
import com.netease.a14.bean.SmsResponBean;
import com.netease.a13.bean.ExtraDataBean;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.a14.view.PhoneAreaListView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.mobsec.GetTokenCallback;

import java.lang.ref.WeakReference;

/**
 * Needs an Activity, not just a Context, because mActivity is used to hide the soft keyboard, to
 * run code on the UI thread and to build the progress dialog and the reward dialog.
 */
public class BindPhoneActivityDialog extends Dialog {

    /**
     * Empty when the area is +86; otherwise it is the chosen prefix plus a hyphen, e.g. "+852"
     * becomes "+852-". It is prepended to the typed number in every request and passed to the
     * phone number check.
     */
    private String mPhonePrefix = "";
    private View mContent;
    private ImageView mClose;
    private TextView mInfo;
    private TextView mGetVerification;
    private TextView mNumber;
    private TextView mPhoneArea;
    private TextView mTime;
    private TextView mBind;
    private EditText mPhoneEdit;
    private EditText mPasswordEdit;
    private EditText mVerificationEdit;
    private MyProgressDialog mProgressDialog;
    private Activity mActivity;
    /**
     * Created in onCreate. Its getmValidate value is attached to every SMS and bind request, and
     * it is started when the server answers 505001 or 505003.
     */
    private CaptchaManager mCaptchaManager;
    /**
     * Reward count from the constructor; it is shown in mNumber and the info text and passed on to
     * BindPhoneCreditDialog after a successful bind.
     */
    private int mCreditNumber;
    /**
     * Request id from the last successful SMS response, sent with the bind; it stays null until a
     * code has been fetched in this dialog.
     */
    private String mSsmRequestId;
    /**
     * Created with the no-argument Handler constructor in onCreate, so it posts to the thread that
     * created the dialog; the network callbacks go through it to touch timers and the captcha.
     */
    private Handler mHandler;
    /**
     * Latest spinner show or hide task; showDialog and disMissDialog each remove the previous one
     * before replacing it, so only one is ever pending.
     */
    private Runnable mRunnable;
    private ImageView mPhoneEditClear;
    private ImageView mPasswordEditClear;
    /**
     * Set to true only by a successful bind response, before dismiss is called; dismiss reads it
     * to decide whether to open the follow-up dialog.
     */
    private boolean mBinded;
    private View mBaseContent;
    /**
     * Window height saved just before the area picker stretches the window to full screen height,
     * and restored when the picker closes.
     */
    private int mViewHeight;
    public int mUserId;

    /**
     * Countdown for the wait before the dialog may be closed. It holds the dialog through a
     * WeakReference, so a running timer does not keep a dismissed dialog reachable, and every
     * callback re-checks get() for null.
     */
    public static class TimeCount1 extends CountDownTimer {
        WeakReference<BindPhoneActivityDialog> dialogWeakReference;

        public TimeCount1(BindPhoneActivityDialog dialog, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            dialogWeakReference = new WeakReference<>(dialog);
        }

        @Override
        public void onFinish() {
            if (null != dialogWeakReference && null != dialogWeakReference.get()) {
                if (null != dialogWeakReference.get().mTime && null != dialogWeakReference.get().mClose) {
                    try {
                        // Cross-fades over 300 ms: mTime goes from opaque to transparent while
                        // mClose, first made visible at alpha 0, goes to opaque. Both animators
                        // run together in one AnimatorSet.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(dialogWeakReference.get().mTime, "alpha", 1f, 0.0f);
                        objectAnimator.setDuration(300);
                        dialogWeakReference.get().mClose.setAlpha(0f);
                        dialogWeakReference.get().mClose.setVisibility(View.VISIBLE);
                        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(dialogWeakReference.get().mClose, "alpha", 0.0f, 1f);
                        objectAnimator1.setDuration(300);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(objectAnimator,objectAnimator1);
                        animatorSet.start();
                        // After 500 ms, which is past the 300 ms animation, the final state is set
                        // directly: close fully opaque and visible, countdown text GONE. Any
                        // exception here, including a cleared reference, is swallowed.
                        dialogWeakReference.get().mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    dialogWeakReference.get().mClose.setAlpha(1f);
                                    dialogWeakReference.get().mClose.setVisibility(View.VISIBLE);
                                    dialogWeakReference.get().mTime.setVisibility(View.GONE);
                                }catch (Exception e){
                                }

                            }
                        },500);
                    }catch (Exception e){}
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != dialogWeakReference && null != dialogWeakReference.get()) {
                if (null != dialogWeakReference.get().mTime) {
                    // Integer division floors the remaining time, so a tick at 29,600 ms shows
                    // "29s 可关闭".
                    dialogWeakReference.get().mTime.setText(millisUntilFinished / 1000 + "s 可关闭");
                }
            }
        }
    }

    /**
     * Resend cooldown for the get-code button, started for 60 s with 1 s ticks after each
     * successful SMS request.
     */
    public static class TimeCount extends CountDownTimer {
        WeakReference<BindPhoneActivityDialog> dialogWeakReference;

        public TimeCount(BindPhoneActivityDialog dialog, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            dialogWeakReference = new WeakReference<>(dialog);
        }

        @Override
        public void onFinish() {
            if (null != dialogWeakReference && null != dialogWeakReference.get()) {
                if (null != dialogWeakReference.get().mGetVerification) {
                    // When the cooldown ends, the button gets back its pink background, the "重新获取"
                    // label and clickability, so a new code can be requested.
                    CommonUtil.setRightGradientBackground(dialogWeakReference.get().mGetVerification, dialogWeakReference.get().mActivity, 3.3f, "#FF7CC0");
                    dialogWeakReference.get().mGetVerification.setText("重新获取");
                    dialogWeakReference.get().mGetVerification.setClickable(true);
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != dialogWeakReference && null != dialogWeakReference.get()) {
                if (null != dialogWeakReference.get().mGetVerification) {
                    // Each tick greys the button, blocks clicks and shows the seconds left; a tick
                    // at 45,300 ms reads "重新获取 (45s)".
                    CommonUtil.setRightGradientBackground(dialogWeakReference.get().mGetVerification, dialogWeakReference.get().mActivity, 3.3f, "#CCCCCC");
                    dialogWeakReference.get().mGetVerification.setClickable(false);
                    dialogWeakReference.get().mGetVerification.setText("重新获取" + " " + "(" + millisUntilFinished / 1000 + "s" + ")");
                }
            }
        }
    }

    /**
     * number is the reward count shown to the user; userId is only stored in the public mUserId
     * field.
     */
    public BindPhoneActivityDialog(Activity context, int number, int userId) {
        super(context);
        mActivity = context;
        mCreditNumber = number;
        mUserId = userId;
    }

    private TimeCount1 mTimeCount1;
    private TimeCount mTimeCount;

    /**
     * Runs when the close button is tapped and after a successful bind. The base dismiss runs
     * first; then, unless mBinded is true, OpenDialogUtils opens another dialog with type 1 on the
     * same activity.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!mBinded){
            OpenDialogUtils.showDialog(mActivity,null,1);
        }
        // Timers are cancelled so no later tick or finish touches the views of a closed dialog;
        // they are nulled so a second dismiss skips them.
        if (null != mTimeCount) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        if (null != mTimeCount1) {
            mTimeCount1.cancel();
            mTimeCount1 = null;
        }
        // Removes a pending spinner task, so a spinner scheduled 500 ms after a request is not
        // shown once the dialog is closed.
        if (null != mHandler && null != mRunnable) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (null != mHandler) {
            mHandler.removeCallbacks(null);
        }
        // The progress dialog is closed and dropped; any exception from closing it is ignored.
        try {
            if (null != mProgressDialog) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order has to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bind_phone_activity_dialog_layout);
        // A transparent window background lets the layout's own drawn backgrounds show, and the
        // width is stretched to the full screen width.
        if (null != getWindow() && null != getContext() && null != getContext().getResources() && null != getContext().getResources().getDisplayMetrics()) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
            getWindow().setAttributes(params);
        }
        // Uses the activity with a null second argument; the same instance serves both the SMS and
        // the bind flows, so a validate result from one is also sent by the other.
        mCaptchaManager = new CaptchaManager(mActivity, null);
        mHandler = new Handler();
        // Neither outside touches nor the back key close the dialog until the 40 s runnable calls
        // setCancelable(true). Before that, the only exits are the close button, which appears
        // when TimeCount1 ends, and a successful bind.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mClose = (ImageView) findViewById(R.id.close);
        mContent = findViewById(R.id.content);
        mNumber = (TextView) findViewById(R.id.number);
        mInfo = (TextView) findViewById(R.id.info);
        mPhoneEdit = (EditText) findViewById(R.id.phone_edit);
        mPasswordEdit = (EditText) findViewById(R.id.password_edit);
        mVerificationEdit = (EditText) findViewById(R.id.verification_edit);
        mGetVerification = (TextView) findViewById(R.id.verification_get);
        mPasswordEditClear = (ImageView) findViewById(R.id.password_clear);
        mPhoneEditClear = (ImageView) findViewById(R.id.phone_clear);
        mPhoneArea = (TextView) findViewById(R.id.text_left);
        mBind = (TextView) findViewById(R.id.bind);
        mTime = (TextView) findViewById(R.id.time);
        mBaseContent = findViewById(R.id.base_content);
        // Backgrounds are drawn in code; the get-code button starts pink, and TimeCount switches
        // it between grey and pink.
        CommonUtil.setBottomGradientBackground(mContent, mActivity, 10.67f, "#FFFFFF");
        CommonUtil.setRightGradientBackground(mGetVerification, mActivity, 3.3f, "#FF7CC0");
        CommonUtil.setStrokeGradientBackground(mTime, mActivity, 16, "#80000000", 3, "#FFFFFF");
        mNumber.setText(String.valueOf(mCreditNumber));
        // Shows the credit count in the header and repeats it in the info sentence.
        mInfo.setText("尚未绑定手机号的用户，\n可以通过绑定手机号，获赠" + mCreditNumber + "次元券啦~");
        // The clear icon beside each field is visible only while that field holds text; the two
        // clear buttons below empty their field, which hides the icon again through this watcher.
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mPhoneEditClear.setVisibility(View.VISIBLE);
                } else {
                    mPhoneEditClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mPasswordEditClear.setVisibility(View.VISIBLE);
                } else {
                    mPasswordEditClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPasswordEditClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mPasswordEdit) {
                    mPasswordEdit.setText("");
                }
            }
        });
        mPhoneEditClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mPhoneEdit) {
                    mPhoneEdit.setText("");
                }
            }
        });
        // Taps that CommonUtil.isUrlOpenQuickly(300) flags as too quick a repeat are dropped, so a
        // double tap does not send two SMS requests.
        mGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isUrlOpenQuickly(300)) {
                    return;
                }
                getVerification();
            }
        });
        // Uses the same repeat-tap guard as the get-code button; the captcha retry calls
        // callOnClick on this button, so it goes through the guard too.
        mBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isUrlOpenQuickly(300)) {
                    return;
                }
                bind();
            }
        });
        // The close button appears only after TimeCount1 finishes or the 40 s fallback runs, and
        // it simply calls dismiss.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Before the area picker opens, the main content is hidden and the window grows to full
        // screen height; the previous height is saved in mViewHeight for close() to restore.
        mPhoneArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != getWindow() && null != getContext() && null != getContext().getResources() && null != getContext().getResources().getDisplayMetrics()) {
                    mBaseContent.setVisibility(View.INVISIBLE);
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.width = getContext().getResources().getDisplayMetrics().widthPixels;
                    mViewHeight = params.height;
                    params.height = getContext().getResources().getDisplayMetrics().heightPixels;
                    getWindow().setAttributes(params);
                }
                CommomUtil.showPhoneArea(mActivity, mPhoneEdit, new PhoneAreaListView.ClickListener() {
                    @Override
                    public void click(PhoneAreaBean.DataBean.SubListBean bean) {
                        if (null != bean) {
                            if (!TextUtils.isEmpty(bean.getPrefix())) {
                                // +86 maps to an empty prefix, so those numbers are sent bare; any
                                // other choice, such as "+852", is sent as "+852-" plus the
                                // number. An empty prefix from the picker leaves the previous
                                // choice and label unchanged.
                                if (bean.getPrefix().equals("+86")) {
                                    mPhonePrefix = "";
                                } else {
                                    mPhonePrefix = bean.getPrefix() + "-";
                                }
                                mPhoneArea.setText(bean.getPrefix());
                            }
                        }
                    }

                    @Override
                    public void close() {
                        // Undoes the enlargement: the content is shown again and the saved height
                        // is restored, with the width kept at screen width.
                        if (null != getWindow() && null != getContext() && null != getContext().getResources() && null != getContext().getResources().getDisplayMetrics()) {
                            mBaseContent.setVisibility(View.VISIBLE);
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
                            params.height = mViewHeight;
                            getWindow().setAttributes(params);
                        }
                    }
                });

            }
        });
        // 30 s countdown with 1 s ticks; when it ends, TimeCount1 fades the close button in.
        mTimeCount1 = new TimeCount1(this, 30000, 1000);//构造CountDownTimer对象
        mTimeCount1.start();
        AppTokenUtil.setCheckInShowDate(-20210624);
        // Fallback 10 s after the countdown should have ended. It sets the same final close state
        // as TimeCount1 and is the only place that makes the dialog cancelable; exceptions are
        // swallowed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    mClose.setAlpha(1f);
                    mClose.setVisibility(View.VISIBLE);
                    mTime.setVisibility(View.GONE);
                    setCancelable(true);
                }catch(Exception e){}
            }
        },40000);
    }

    /**
     * Hides the keyboard, then checks the fields in order and toasts only the first rule that
     * fails. The phone must pass isPhoneNumber with the prefix. The password must have at least 6
     * characters not counting spaces and at most 16 counting them. The code must not be empty. For
     * example, "ab c12" has length 6 but only 5 non-space characters, so it is rejected as too
     * short.
     */
    private void bind() {
        CommonUtil.hideSoftInput(mPhoneEdit, mActivity);
        CommonUtil.hideSoftInput(mPasswordEdit, mActivity);
        CommonUtil.hideSoftInput(mVerificationEdit, mActivity);
        if (!CommomUtil.isPhoneNumber(mPhonePrefix, mPhoneEdit.getText().toString())) {
            ToastUtil.getInstance().toast("请输入有效手机号");
        } else if (mPasswordEdit.getText().toString().replaceAll(" ", "").length() < 6) {
            ToastUtil.getInstance().toast("密码不得少于6位");
        } else if (mPasswordEdit.getText().toString().length() > 16) {
            ToastUtil.getInstance().toast("密码不得超过16位");
        } else if (TextUtils.isEmpty(mVerificationEdit.getText().toString())) {
            ToastUtil.getInstance().toast("请输入验证码");
        } else {
            // Four channel names send the bind to the union-account endpoint; every other channel
            // uses the standard bind endpoint. Both send the same request body.
            if ("igamecool".equals(AVG.mChannel) || "nearme_vivo".equals(AVG.mChannel) || "baidu".equals(AVG.mChannel) || "360_assistant".equals(AVG.mChannel)){
                bindChannelAccount();
            }else{
                bindAccount();
            }
        }
    }

    /**
     * Schedules the spinner, waits for a WatchManUtil token (argument 3000), then builds a
     * BindAccountParam and sends it as a JSON PUT. The body holds the session from TextInfoUtil,
     * the prefixed phone, an md5 of the password, the SMS code, mSsmRequestId, the token, channel
     * extra data and any captcha validate value.
     */
    private void bindAccount(){
        showDialog("");
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, String dunToken) {
                Gson gson = new Gson();
                BindAccountParam phoneRequestParam = new BindAccountParam();
                // The account id from TextInfoUtil is parsed as an int.
                phoneRequestParam.setId(Integer.parseInt(TextInfoUtil.getID()));
                phoneRequestParam.setSessionId(TextInfoUtil.getSessionId());
                phoneRequestParam.setLoginMethod("MOBILE");
                phoneRequestParam.setMobile(mPhonePrefix + mPhoneEdit.getText().toString());
                // Only the CommomUtil.md5 result of the password is put in the request body.
                phoneRequestParam.setPassword(CommomUtil.md5(mPasswordEdit.getText().toString()));
                phoneRequestParam.setOsName("android");
                phoneRequestParam.setSmsCode(mVerificationEdit.getText().toString());
                phoneRequestParam.setRequestId(mSsmRequestId);
                phoneRequestParam.setDunToken(dunToken);
                phoneRequestParam.setExtraData(gson.toJson(new ExtraDataBean(AVG.mChannel)));
                if (null != mCaptchaManager) {
                    // Carries the validate result of the last captcha passed in this dialog, if
                    // any.
                    phoneRequestParam.setValidate(mCaptchaManager.getmValidate());
                }
                String s2 = gson.toJson(phoneRequestParam);
                OkHttpManager.getInstance().putAsyn("https://api.example/a13-sdk-api/account/bind", s2, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String str) {
                        // On a transport failure, only the spinner is hidden; no toast is shown
                        // and the fields are kept, so the user can tap bind again.
                        disMissDialog();
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // The spinner is hidden on every response, before the state code is
                        // checked.
                        disMissDialog();
                        // On the normal code, mBinded is set before dismiss so that dismiss skips
                        // the follow-up dialog, and the reward dialog with the credit count is
                        // shown on the UI thread.
                        if (null != response && response.getState().getCode() == Constant.NORMAL_CODE) {
                            mBinded = true;
                            if (null != mActivity) {
                                try {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new BindPhoneCreditDialog(mActivity, mCreditNumber, 0).show();
                                        }
                                    });

                                } catch (Exception e) {
                                }
                            }
                            dismiss();
                        } else if (null != response && null != response.getState() && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)) {
                            if (null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != mCaptchaManager) {
                                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                @Override
                                                public void doAgain() {
                                                    if (null != mBind) {
                                                        mBind.callOnClick();
                                                    }
                                                }
                                            });
                                            mCaptchaManager.startCaptcha();
                                        }
                                    }
                                });
                            }
                        } else if (null != response && null != response.getState() && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002 || response.getState().getCode() == 501007)) {
                            if (null != response && null != response.getState()) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        } else if (null != response && null != response.getState()) { {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                        }
                    }
                });
            }
        });
    }

    /**
     * Same request, callbacks and code handling as bindAccount; only the endpoint differs. Any
     * change to the request fields or result codes has to be made in both methods.
     */
    private void bindChannelAccount(){
        showDialog("");
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, String dunToken) {
                Gson gson = new Gson();
                BindAccountParam phoneRequestParam = new BindAccountParam();
                phoneRequestParam.setId(Integer.parseInt(TextInfoUtil.getID()));
                phoneRequestParam.setSessionId(TextInfoUtil.getSessionId());
                phoneRequestParam.setLoginMethod("MOBILE");
                phoneRequestParam.setMobile(mPhonePrefix + mPhoneEdit.getText().toString());
                phoneRequestParam.setPassword(CommomUtil.md5(mPasswordEdit.getText().toString()));
                phoneRequestParam.setOsName("android");
                phoneRequestParam.setSmsCode(mVerificationEdit.getText().toString());
                phoneRequestParam.setRequestId(mSsmRequestId);
                phoneRequestParam.setDunToken(dunToken);
                phoneRequestParam.setExtraData(gson.toJson(new ExtraDataBean(AVG.mChannel)));
                if (null != mCaptchaManager) {
                    phoneRequestParam.setValidate(mCaptchaManager.getmValidate());
                }
                String s2 = gson.toJson(phoneRequestParam);
                OkHttpManager.getInstance().putAsyn("https://api.example/a13-sdk-api/unionaccount/mobilebind", s2, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String str) {
                        disMissDialog();
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        disMissDialog();
                        // On success it sets mBinded, shows the reward dialog on the UI thread and
                        // then dismisses, exactly as bindAccount does.
                        if (null != response && response.getState().getCode() == Constant.NORMAL_CODE) {
                            mBinded = true;
                            if (null != mActivity) {
                                try {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new BindPhoneCreditDialog(mActivity, mCreditNumber, 0).show();
                                        }
                                    });

                                } catch (Exception e) {
                                }
                            }
                            dismiss();
                        } else if (null != response && null != response.getState() && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)) {
                            if (null != mHandler) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != mCaptchaManager) {
                                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                @Override
                                                public void doAgain() {
                                                    if (null != mBind) {
                                                        mBind.callOnClick();
                                                    }
                                                }
                                            });
                                            mCaptchaManager.startCaptcha();
                                        }
                                    }
                                });
                            }
                        } else if (null != response && null != response.getState() && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002 || response.getState().getCode() == 501007)) {
                            if (null != response && null != response.getState()) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        } else if (null != response && null != response.getState()) { {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                        }
                    }
                });
            }
        });
    }

    /**
     * Validates only the phone number; on failure it toasts and returns before any spinner or
     * request. Otherwise it gets a token, then runs CommomUtil.getIpInfo, and in its callback
     * sends the JSON body through OkHttpManager.aesPostAsyn.
     */
    private void getVerification() {
        if (!CommomUtil.isPhoneNumber(mPhonePrefix, mPhoneEdit.getText().toString())) {
            ToastUtil.getInstance().toast("请输入有效手机号");
            return;
        }
        CommonUtil.hideSoftInput(mPhoneEdit, mActivity);
        showDialog("");
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, String dunToken) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean getSmsParamBean = new GetSmsParamBean();
                        getSmsParamBean.setMobile(mPhonePrefix + mPhoneEdit.getText().toString());
                        // The fixed type 2 is sent with every code request from this dialog.
                        getSmsParamBean.setSmsType(2);
                        getSmsParamBean.setOsName("android");
                        getSmsParamBean.setDunToken(dunToken);
                        if (null != mCaptchaManager) {
                            getSmsParamBean.setValidate(mCaptchaManager.getmValidate());
                        }
                        // IP data is attached only when Config.CURRENT_IP_INFO is non-empty at the
                        // moment the getIpInfo callback runs.
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            getSmsParamBean.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        Gson gson = new Gson();
                        String param = gson.toJson(getSmsParamBean);
                        OkHttpManager.getInstance().aesPostAsyn("https://api.example/a13-sdk-api/mobile/sms", param, new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String str) {
                                // Failures are logged and the spinner is hidden; the button stays
                                // clickable because no cooldown was started.
                                Log.e("GET_SMS_fail", str);
                                disMissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean response) {
                                disMissDialog();
                                // Success is judged only by non-null data, whatever the state
                                // code. The 60 s TimeCount is started through mHandler, and the
                                // returned request id is kept for bind.
                                if (null != response && null != response.getData()) {
                                    ToastUtil.getInstance().toast("获取验证码成功");
                                    if (null != mHandler) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    mTimeCount = new TimeCount(BindPhoneActivityDialog.this, 60000, 1000);//构造CountDownTimer对象
                                                    mTimeCount.start();
                                                }catch (Exception e){}
                                            }
                                        });
                                    }
                                    // A newer successful request replaces this id, so bind always
                                    // sends the id of the latest code.
                                    mSsmRequestId = response.getData().getRequestId();
                                } else if (null != response && null != response.getState() && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)) {
                                    if (null != mHandler) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (null != mCaptchaManager) {
                                                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                        @Override
                                                        public void doAgain() {
                                                            if (null != mGetVerification) {
                                                                mGetVerification.callOnClick();
                                                            }
                                                        }
                                                    });
                                                    mCaptchaManager.startCaptcha();
                                                }
                                            }
                                        });
                                    }
                                } else if (null != response && null != response.getState() && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002)) {
                                    if (null != response && null != response.getState()) {
                                        ToastUtil.getInstance().toast(response.getState().getMessage());
                                    }
                                } else if (null != response && null != response.getState()) {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 显示dialog
     */
    protected void showDialog(final String msg) {
        // Cancels any pending show or hide task, then schedules the spinner 500 ms later, so a
        // request that answers sooner never shows it.
        if (null != mHandler && null != mRunnable) {
            mHandler.removeCallbacks(mRunnable);
        }
        mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (null == mProgressDialog) {
                        mProgressDialog = new MyProgressDialog(mActivity);
                    }
                    // The progress dialog is created lazily and reused; it is shown only if not
                    // already visible, and the message is set after show.
                    if (!mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage(msg);
                    }
                } catch (Exception e) {
                }
            }
        };
        if (null != mHandler) {
            mHandler.postDelayed(mRunnable, 500);
        }
    }

    /**
     * 隐藏dialog
     */
    protected void disMissDialog() {
        // Removing the pending task first means a response within 500 ms cancels the scheduled
        // show, so the spinner never appears. The hide is posted to mHandler, so it runs on the
        // handler's thread whatever thread the network callback uses.
        if (null != mHandler && null != mRunnable) {
            mHandler.removeCallbacks(mRunnable);
        }
        mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Hides only a visible spinner; the instance is kept for reuse, and dismiss is
                    // the place that drops it.
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        };
        if (null != mHandler) {
            mHandler.post(mRunnable);
        }
    }
}
