/*
 * Base page for the account flow. onViewCreated builds a CaptchaManager, with this page as its
 * InitListener, before calling initView, so a subclass's initView can already use mCaptchaManager.
 * A lazily built MyProgressDialog is shown and hidden around network calls, and captchaFinish
 * hides it once the captcha opens. login is the shared success path. The view and lifecycle
 * teardown removes pending Handler tasks, the dialog and the captcha manager in that order.
 */
package com.netease.a14.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.a13.CaptchaManager;
import com.netease.a14.AVG;
import com.netease.a14.activity.LoginMainActivity;
import com.netease.a14.activity.MyProgressDialog;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;

/**
 * 账号 SDK 各页面的基类：每个页面在自己的 A13SdkFragmentActivity 里显示。
 * 视图创建后先建好验证码管理器（mCaptchaManager），再调用 initView；initView 绑定公共标题栏
 * （返回按钮 ic_back、标题 title_text），子类覆写时先调用 super.initView。
 * 还提供加载框（showDialog/dissDialog）、主线程 Handler（mHandler）以及登录成功后的收尾（login）。
 */
public abstract class BaseFragment extends Fragment implements CaptchaManager.InitListener {
    /**
     * 主线程 Handler，onDestroy 时清空其中的消息
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 弹出软键盘的任务，子类设置后 onDestroyView 时移除
     */
    protected Runnable mShowKeyRunnable;
    /**
     * Created anew in each onViewCreated, then destroyed and nulled in onDestroyView, so it is
     * null outside the view's lifetime and callers check it first.
     */
    protected CaptchaManager mCaptchaManager;
    /**
     * Built on the first showDialog and reused after that.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Last text passed to setMessage; it is applied every time the dialog is shown.
     */
    private String mMessage;
    /**
     * Null until initView finds title_text; setTitle does nothing while it is null.
     */
    private TextView mTitleView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this as the InitListener is how captchaFinish below gets called back.
        mCaptchaManager = new CaptchaManager(getContext(), this);
        initView(view);
    }

    /**
     * 绑定标题栏：返回按钮关闭当前页面
     */
    protected void initView(View view) {
        if (view == null || getActivity() == null) {
            return;
        }
        // Views are looked up by resource name through CommomUtil. A layout without title_text
        // leaves mTitleView null.
        mTitleView = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "title_text"));
        View back = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "ic_back"));
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        // The keyboard is hidden while the activity still exists, before finish.
                        CommomUtil.hideSoftInput(v, getActivity());
                        getActivity().finish();
                    }
                }
            });
        }
    }

    protected void setTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    protected void showDialog() {
        Activity activity = getActivity();
        // Nothing is shown when there is no activity or it is already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new MyProgressDialog(activity);
            }
            // Repeated showDialog calls keep a single dialog on screen.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
                // The stored message is set after show, so a message chosen before the dialog
                // existed still appears.
                if (mMessage != null) {
                    mProgressDialog.setMessage(mMessage);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The text the loading dialog shows.
     */
    protected void setMessage(String message) {
        // Stored even when no dialog exists yet, so the next showDialog applies it.
        mMessage = message;
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(message);
        }
    }

    protected void dissDialog() {
        try {
            // Does nothing if the dialog was never built or is already hidden.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 人机验证的弹窗已经弹出，加载框不再需要
     */
    @Override
    public void captchaFinish() {
        dissDialog();
    }

    /**
     * 登录成功后的收尾：记下账号 id 与 session，把结果交给 AVG.mLoginCallback，
     * 再以 RESULT_CLOSE 关闭登录流程的所有页面。
     */
    protected void login(String deviceId, int id, String sessionId, LoginCallbackBean bean) {
        dissDialog();
        // The id is stored as text, e.g. 1024 becomes "1024".
        TextInfoUtil.setID(String.valueOf(id));
        // An empty session keeps the previously stored one.
        if (!TextUtils.isEmpty(sessionId)) {
            TextInfoUtil.setSessionId(sessionId);
        }
        // Overwrites the bean's session with the one passed in. With an empty session the bean
        // keeps its own.
        if (bean != null && bean.getData() != null && !TextUtils.isEmpty(sessionId)) {
            bean.getData().setSessionId(sessionId);
        }
        if (AVG.mLoginCallback != null) {
            // The callback fires before the activity finishes.
            AVG.mLoginCallback.onSuccess(bean);
        }
        if (getActivity() != null) {
            getActivity().setResult(LoginMainActivity.RESULT_CLOSE);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mShowKeyRunnable != null) {
            // Removes the pending keyboard task so it cannot run against the destroyed view's
            // EditText.
            mHandler.removeCallbacks(mShowKeyRunnable);
        }
        dissDialog();
        if (mCaptchaManager != null) {
            // After destory, the field is nulled so later null checks, such as in
            // CheckNumFragment.startCaptcha, skip it.
            mCaptchaManager.destory();
            mCaptchaManager = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes every remaining task and message, including the countdown that
            // CheckNumFragment reposts every second.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
