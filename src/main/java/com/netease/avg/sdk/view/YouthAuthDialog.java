/*
 * Teen-mode password dialog: the constructor's type picks the title and message, and a non-empty
 * tip replaces the message. When exactly four characters are entered and OK is tapped, the
 * password is posted as JSON to the unlock endpoint. A 200000 state code dismisses the dialog and
 * reports result(1) to the listener; other states show the server message as a toast. Static state
 * shared by every instance records shown dialogs, so dismissing any one of them dismisses the
 * others and resets the showing flag.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.bean.OpenTeenParams;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class YouthAuthDialog extends Dialog {
    /**
     * Shared by all instances: show() appends each shown dialog and dismiss() empties the list.
     */
    public static List<YouthAuthDialog> sDialogList = new ArrayList<>();
    /**
     * One flag for all instances: set to 1 by any show() and back to 0 by any dismiss().
     */
    public static volatile int sActivityDialogShowing = 0;

    private TextView mTitle, mInfo;

    private TextView mOk;
    private TextView mFindPassword;
    private PassWordView mPassWord;
    private Activity mActivity;

    private View mClose, mBg;

    /**
     * -1 adds a close button and leaves the dialog cancellable; 1 and any other value block
     * cancelling and use different messages.
     */
    private int mType;
    private Listener mListener;
    private String mTip;

    public YouthAuthDialog(Activity context, int type, String tip, Listener listener) {
        super(context);
        mActivity = context;
        mType = type;
        mListener = listener;
        mTip = tip;
    }

    /**
     * The keyboard is hidden before the request goes out, so it is already closed when the result
     * or toast appears.
     */
    private void checkTeen(String pw) {
        OpenTeenParams params = new OpenTeenParams();
        params.password = pw;
        hideKeyBoard();
        OkHttpManager.getInstance().postAsyn("https://api.example/avg-portal-api/teen/unlock", new Gson().toJson(params), new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                    YouthAuthDialog.this.dismiss();
                    if (mListener != null) {
                        mListener.result(1);
                    }
                } else if (baseBean != null && baseBean.getState() != null) {
                    // A failed check keeps the dialog open so the password can be entered again; a
                    // null response or state does nothing.
                    ToastUtil.getInstance().toastCenter(baseBean.getState().getMessage());
                }
            }

            // Network failures are ignored, leaving the dialog showing with no message.
            @Override
            public void onFailure(String str) {
            }
        });
    }

    private void hideKeyBoard() {
        try {
            if (mActivity != null) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Needs the password view from onCreate; if it is missing, the exception is
                // swallowed and the keyboard stays as it is.
                imm.hideSoftInputFromWindow(mPassWord.mEditText.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        sActivityDialogShowing=0;

        try {
            // Each other instance still showing in the shared list is dismissed too; those calls
            // re-enter this method, and any exception from the loop is ignored.
            for(YouthAuthDialog s : sDialogList) {
                if(s!=null&&s.isShowing()) {
                    s.dismiss();
                }
            }
        } catch (Exception e) {
        }

        // Clearing after the loop leaves the registry empty, so a later show() starts a fresh
        // list.
        if(sDialogList!=null) {
            sDialogList.clear();
        }

    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.youth_auth_dialog_layout);
        setCanceledOnTouchOutside(false);
        // The transparent window background lets the rounded gradient set on the content view show
        // its corners.
        if (getWindow() != null && getContext() != null && getContext().getResources() != null && getContext().getResources().getDisplayMetrics() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        mBg = findViewById(R.id.base_content);
        CommonUtil.setGradientBackground(mBg, mActivity, 5, "#FFFFFF");

        mOk = (TextView) findViewById(R.id.next);
        mFindPassword = (TextView) findViewById(R.id.next_1);
        mTitle = (TextView) findViewById(R.id.title);
        mInfo = (TextView) findViewById(R.id.info);
        mPassWord = (PassWordView) findViewById(R.id.pass_word);
        mClose = findViewById(R.id.close);
        if (mType == -1) {
            mClose.setVisibility(View.VISIBLE);
            mOk.setText("下一步");
        } else {
            // Outside type -1, back-key cancelling is turned off and the close button keeps its
            // layout visibility.
            setCancelable(false);
            mOk.setText("立即验证");
        }
        CommonUtil.boldText(mTitle);

        if (mType == -1) {
            mTitle.setText("输入青少年模式密码");
            mInfo.setText("此设备已开启青少年模式，退出登录前请先输入青少年模式密码");
        } else if (mType == 1) {
            mTitle.setText("输入青少年模式密码");
            mInfo.setText("今日您已累计使用易次元60分钟。根据青少年模式规则，今日无法继续使用，或由监护人输入密码后继续使用，请合理安排使用时间。");
        } else {
            mTitle.setText("防沉迷提示");
            mInfo.setText("为了保障充足的休息时间，您在每日晚22时至次日早8时期间无法使用易次元，或由监护人输入密码后继续使用。");
        }

        // A caller-supplied tip takes precedence over the type's default message.
        if(!TextUtils.isEmpty(mTip)) {
            mInfo.setText(mTip);
        }

        // OK starts grey and turns pink only while the password view reports it as able; the click
        // handler checks the length separately.
        CommonUtil.setGradientBackground(mOk, mActivity, 25, "#CCCCCC");
        mPassWord.setListener(new PassWordView.Listener() {
            @Override
            public void able(boolean able) {
                if (able) {
                    CommonUtil.setGradientBackground(mOk, mActivity, 25, "#FF7CC0");
                } else {
                    CommonUtil.setGradientBackground(mOk, mActivity, 25, "#CCCCCC");
                }
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = "";
                if (mPassWord != null) {
                    pwd = mPassWord.getWords();
                }

                // Only a four-character password triggers the check, so "123" or an empty field
                // does nothing.
                if (!TextUtils.isEmpty(pwd) && pwd.length() == 4) {
                    checkTeen(pwd);
                }
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Finding the password is handed to the listener entirely; the dialog stays open.
        mFindPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.findPassword();
                }
            }
        });
    }

    /**
     * super.show() runs first so onCreate has built the views; showing the same instance twice
     * adds it to the list twice.
     */
    @Override
    public void show() {
        super.show();
        sActivityDialogShowing=1;
        if(sDialogList!=null) {
            sDialogList.add(this);
        }

    }

    /**
     * result receives 1 after a successful unlock; findPassword is called when the find-password
     * text is tapped.
     */
    public interface Listener {
        void result(int type);

        void findPassword();
    }
}
