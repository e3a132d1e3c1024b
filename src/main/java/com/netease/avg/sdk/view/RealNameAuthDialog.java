/*
 * Shows a dialog that cannot be cancelled by back or outside taps, collects a full name and an ID
 * certificate number, and submits them to a portal endpoint for real-name registration. onCreate
 * picks one of three layouts from NTAvg.sRealNameAuthDialog and sets the cancel label from mType.
 * It also wires text watchers that turn the confirm button pink only while both fields are filled.
 * The confirm button runs realNameAuth, which checks the fields, serialises a RealNameAuthParam
 * with Gson and sends it through OkHttpManager: aesPostAsyn for new registrations, aesPutAsyn when
 * mType is 3. Depending on mType, results go either to Listener.result or to
 * AvgSdkUtils.callBackToNative tagged with mRequestId.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.bean.RealNameAuthParam;
import com.netease.avg.sdk.event.EngineExitGameEvent;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.ToastUtil;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class RealNameAuthDialog extends Dialog {

    private EditText mNumberEdit;
    private EditText mNameEdit;
    private View mNumberEditClear;
    private View mNameEditClear;
    private View mBg;
    private TextView mOk;
    private TextView mCancel;
    private TextView mTitle;
    private TextView mInfo;
    /**
     * In code, a successful POST goes to the listener for types 0 and 4 and to the native callback
     * for every other type except 3. Type 3 uses PUT and reports only to the listener. On cancel,
     * 1 goes native, 2 posts an exit event, and all other values go to the listener.
     */
    private int mType;// 0、4：结果回调 mListener，1：结果回调原生，2：取消即退出作品，3：修改实名信息
    private Activity mActivity;
    /**
     * Random value from 0 to 999999, drawn once per onCreate and sent as the session id with every
     * submission from this dialog instance.
     */
    private int mSessionId;
    /**
     * These hold the last submitted name and number. realNameAuth sets them only after both fields
     * pass the empty check.
     */
    private String mNameString = "";
    private String mNumberString = "";
    /**
     * Echoed back unchanged as the request id in every AvgSdkUtils.callBackToNative call, for both
     * cancel and success.
     */
    private String mRequestId;
    private Listener mListener;
    /**
     * Result 0 comes from the cancel button for types other than 1 and 2. Result 1 comes from a
     * successful POST for types 0 and 4 and from a successful PUT for type 3.
     */
    public interface Listener{
        void result(int type);//0-取消实名，1-成功
    }

    public RealNameAuthDialog(Activity context, int type, String requestId, Listener listener) {
        super(context);
        mActivity = context;
        this.mType = type;
        mRequestId = requestId;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A value of 1 selects real_name_auth_dialog_2 and 2 selects real_name_auth_dialog. Any
        // other value, including the default, falls back to real_name_auth_dialog_1.
        int layoutStyle = NTAvg.sRealNameAuthDialog;
        if(layoutStyle == 1) {
            setContentView(R.layout.real_name_auth_dialog_2);
        }else if(layoutStyle == 2){
            setContentView(R.layout.real_name_auth_dialog);
        }else{
            setContentView(R.layout.real_name_auth_dialog_1);
        }
        // With both flags off, the dialog only closes through the cancel button or a successful
        // submission, except for type 2, where cancel does not dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if(getWindow()!=null
                && getContext()!=null
                && getContext().getResources()!=null
                && getContext().getResources().getDisplayMetrics()!=null) {
            // The transparent window background lets the rounded white gradient drawn on
            // base_content below show its corners.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mSessionId = (new Random()).nextInt(1000000);
        mBg = findViewById(R.id.base_content);
        CommonUtil.setGradientBackground(mBg, mActivity, 5, "#FFFFFF");
        mNumberEdit = findViewById(R.id.number);
        mNameEdit = findViewById(R.id.name);

        mNumberEditClear = findViewById(R.id.number_clear);
        mNameEditClear = findViewById(R.id.name_clear);

        mOk = findViewById(R.id.ok);
        mCancel = findViewById(R.id.cancel);

        mTitle = findViewById(R.id.title);
        mInfo = findViewById(R.id.info);
        CommonUtil.boldText(mTitle);
        mInfo.setText("根据国家防沉迷通知的相关要求和易次元健康系统，需要实名才可进行体验，实名后可在个人中心-设置-实名认证中查看");
        // Type 0 gets a postpone label, 1 and 4 a plain cancel, 3 a cancel-edit label and
        // different info text. Type 2 and any other value get the exit-work label.
        if (mType == 0) {
            mCancel.setText("暂不登记");
        } else if (mType == 1 || mType == 4) {
            mCancel.setText("取消");
        }else if (mType == 3) {
            mCancel.setText("取消修改");
            mInfo.setText("亲爱的读者，为了促进未成年人身心健康，需实名登记后才能继续体验，请确认无误后再进行修改");
        } else {
            mCancel.setText("退出作品");
        }

        // The button starts grey because both fields are empty. It stays clickable in every state,
        // so realNameAuth repeats the empty checks.
        CommonUtil.setGradientBackground(mOk, mActivity, 25, "#CCCCCC");

        mNameEdit
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Pink needs both fields non-empty. For example, typing a name while the
                        // number is empty keeps the button grey, and entering a number afterwards
                        // turns it pink through the number watcher. Clearing either field resets
                        // it to grey.
                        if (!TextUtils.isEmpty(s)) {
                            mNameEditClear.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(mNumberEdit.getText())) {
                                CommonUtil.setGradientBackground(mOk, mActivity,
                                        25, "#FF7CC0");
                            }
                        } else {
                            mNameEditClear.setVisibility(View.GONE);
                            CommonUtil.setGradientBackground(mOk, mActivity, 25,
                                    "#CCCCCC");
                        }
                    }
                });
        mNumberEdit
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!TextUtils.isEmpty(s)) {
                            mNumberEditClear.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(mNameEdit.getText())) {
                                CommonUtil.setGradientBackground(mOk, mActivity,
                                        25, "#FF7CC0");
                            }
                        } else {
                            mNumberEditClear.setVisibility(View.GONE);
                            CommonUtil.setGradientBackground(mOk, mActivity,
                                    25, "#CCCCCC");
                        }
                    }
                });
        // Setting empty text fires the number watcher, which hides this clear view and greys the
        // confirm button.
        mNumberEditClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNumberEdit.setText("");
            }
        });

        mNameEditClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNameEdit.setText("");
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realNameAuth();
            }
        });
        // The keyboard is hidden first on every path, before the dialog may be dismissed.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                if(mType == 1) {
                    // For type 1 the dialog is dismissed before the native side is told the user
                    // cancelled, with response value 0.
                    dismiss();
                    AvgSdkUtils.callBackToNative("avgRealNameAuth", mRequestId, AvgSdkUtils.buildSimpleResponse(0));
                }else if(mType == 2){
                    // Type 2 only posts EngineExitGameEvent on the EventBus and does not call
                    // dismiss here.
                    EventBus.getDefault().post(new EngineExitGameEvent());
                }else {
                    if (mListener != null) {
                        mListener.result(0);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard using each field's window token in turn. Any exception, such as a
     * null system service, is swallowed so that cancel and submit still continue.
     */
    private void hideKeyBoard() {
        try {
            if (mActivity != null) {
                InputMethodManager imm = (InputMethodManager) mActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mNumberEdit.getWindowToken(), 0);
                InputMethodManager imm1 = (InputMethodManager) mActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(mNameEdit.getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Validates both fields, builds the JSON body, and sends it asynchronously. The dialog stays
     * open until a success response arrives.
     */
    private void realNameAuth() {
        String name = mNameEdit.getText().toString();
        String number = mNumberEdit.getText().toString();
        // The name is checked before the number, so with both empty only the name prompt is
        // toasted.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance().toast("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtil.getInstance().toast("请填写身份证号");
            return;
        }
        mNameString = name;
        mNumberString = number;
        RealNameAuthParam param = new RealNameAuthParam();
        param.setSessionId(mSessionId);
        param.setCertNum(mNumberString);
        param.setFullName(mNameString);
        Gson gson=new Gson();
        String jsonString=gson.toJson(param);
        hideKeyBoard();
        // Type 3 edits an existing registration with a PUT to the same path. Every other type
        // creates one with a POST.
        if (mType != 3) {
            OkHttpManager.getInstance().aesPostAsyn(
                    "https://portal.example/avg-portal-api/user/real-name/authentication",
                    jsonString, new ResultCallback<BaseBean>() {

                        @Override
                        public void onResponse(BaseBean response) {
                            // Only a state code of exactly 200000 is treated as success. A null
                            // response or null state produces no toast and leaves the dialog open.
                            if (response != null && response.getState() != null
                                    && response.getState().getCode() == 200000) {
                                if (mType == 0 || mType == 4) {
                                    if (mListener != null) {
                                        mListener.result(1);
                                    }
                                } else {
                                    AvgSdkUtils.callBackToNative("avgRealNameAuth", mRequestId, AvgSdkUtils.buildSimpleResponse(1));
                                }
                                ToastUtil.getInstance().toast("登记成功");
                                if(mActivity!=null) {
                                    // Dismissal is posted to the activity's UI thread, whatever
                                    // thread this callback runs on. If mActivity is null the
                                    // dialog stays showing even after success.
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismiss();
                                        }
                                    });
                                }
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                        }
                    });
        } else {
            OkHttpManager.getInstance().aesPutAsyn(
                    "https://portal.example/avg-portal-api/user/real-name/authentication",jsonString,
                    new ResultCallback<BaseBean>() {
                        @Override
                        public void onFailure(String query) {
                            // A PUT transport failure toasts the error string passed to onFailure
                            // and leaves the dialog open.
                            ToastUtil.getInstance().toast(query);
                        }

                        @Override
                        public void onResponse(BaseBean response) {
                            if (response != null && response.getState() != null
                                    && response.getState().getCode() == 200000) {
                                // Type 3 success is reported only through the listener, never
                                // through callBackToNative.
                                if (mListener != null) {
                                    mListener.result(1);
                                }
                                ToastUtil.getInstance().toast("修改成功");
                                if(mActivity!=null) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismiss();
                                        }
                                    });
                                }
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    });

        }
    }
}
