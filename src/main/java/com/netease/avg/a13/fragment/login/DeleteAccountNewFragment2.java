/*
 * Runs the account-deletion request after the earlier steps have produced a delete token. The ok
 * button calls deleteAccount with 0 and the cancel button calls it with 1. deleteAccount fetches a
 * token from WatchManUtil, builds a DeleteAccountBean and sends it as a DELETE request, then
 * handles the reply by its state code: success, retry after a captcha, or an error toast.
 * mCaptchaManager is rebuilt on each onResume and destroyed in onDestroyView, and deleteAccount
 * reads it for the validate value and to start the captcha. The EventBus registration made in
 * onViewCreated is undone in onDestroyView, and a DeleteAccountSuccessEvent pops this fragment.
 */
package com.netease.avg.a13.fragment.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a13.CaptchaManager;
import com.netease.a14.bean.DeleteAccountBean;
import com.netease.a14.event.DeleteAccountSuccessEvent;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.DeleteUserBean;
import com.netease.avg.a13.event.DeleteUserEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.a13.bean.BaseBean;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.mobsec.GetTokenCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号管理
 */

public class DeleteAccountNewFragment2 extends BaseFragment implements CaptchaManager.InitListener {

    /**
     * Bound by DeleteAccountNewFragment2_ViewBinding and made bold in onViewCreated.
     */
    @BindView(R.id.info_title)
    TextView mInfoTitle;
    /**
     * Keeps its layout text unless onViewCreated finds a delete-account config whose protocol
     * string is non-empty.
     */
    @BindView(R.id.info)
    TextView mInfo;
    /**
     * Null until the first onResume, so every use first checks it for null.
     */
    protected CaptchaManager mCaptchaManager;
    /**
     * Sent as deleteToken in every request body; it stays null when the no-argument constructor is
     * used.
     */
    String mDeleteToken;

    /**
     * Leaves mDeleteToken null.
     */
    @SuppressLint("ValidFragment")
    public DeleteAccountNewFragment2() {

    }

    /**
     * Stores the token that DeleteAccountNewFragment3 passes on after its name check succeeds.
     */
    @SuppressLint("ValidFragment")
    public DeleteAccountNewFragment2(String deleteToken) {
        mDeleteToken = deleteToken;
    }

    /**
     * The loading dialog is shown first, and each reply branch dismisses it except the captcha
     * branch; in that case captchaFinish dismisses it. A retry calls this method again with the
     * same delNow, which shows the dialog again and fetches a new token.
     */
    final void deleteAccount(int delNow) {
        showDialog(" ");

        // Nothing is sent until this callback fires, and only its third argument is used as the
        // dun token.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, String s1) {
                DeleteAccountBean deleteAccountBean = new DeleteAccountBean();
                deleteAccountBean.setDunToken(s1);
                // The validate value is attached only when a captcha manager exists, which means
                // the fragment has been resumed at least once.
                if (mCaptchaManager != null) {
                    deleteAccountBean.setValidate(mCaptchaManager.getmValidate());
                }
                deleteAccountBean.setDelNow(delNow);
                deleteAccountBean.setDeleteToken(mDeleteToken);
                Gson gson = new Gson();
                String json = gson.toJson(deleteAccountBean);
                String url = "https://portal.example/avg-portal-api/user";
                // The csrf token goes in as a query parameter only when it is non-empty; otherwise
                // the plain URL is used.
                if (!TextUtils.isEmpty(TextInfoUtil.getCsrfToken())) {
                    url = "https://portal.example/avg-portal-api/user?csrf_token=" + TextInfoUtil.getCsrfToken();
                }
                // Sends the serialized bean as the body of a DELETE request.
                OkHttpManager.getInstance().deleteAsyn(url, json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // Network failures only dismiss the dialog; no retry is made.
                        super.onFailure(errorMsg);
                        disDialogNew();
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // On success, both stored tokens are set to empty strings before the
                        // success screen opens, so the local session no longer holds them.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            disDialogNew();
                            com.netease.a14.util.TextInfoUtil.setA13Token("");
                            com.netease.a14.util.TextInfoUtil.setToken("");
                            A13SdkFragmentManager.getInstance().startActivity(getActivity(), new DeleteAccountSuccessFragment());
                        } else if (response != null && response.getState() != null
                                && (response.getState().getCode() == 505003 || response.getState().getCode() == 505001)) {
                            // Verification required: run the captcha, then retry the request
                            if (mHandler != null) {
                                // Posting through mHandler starts the captcha from the handler
                                // instead of inside the network callback; when mHandler is null no
                                // captcha starts.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCaptchaManager != null) {
                                            // The listener is set before startCaptcha so that it
                                            // is in place when the captcha calls back. Each
                                            // further 505003 or 505001 reply repeats this cycle.
                                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                @Override
                                                public void doAgain() {
                                                    deleteAccount(delNow);
                                                }
                                            });
                                            mCaptchaManager.startCaptcha();

                                        }
                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null
                                && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002)) {
                            // Codes 501003 and 505002 end the attempt with the server's message
                            // and no retry.
                            disDialogNew();
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        } else {
                            // Covers a null response, a missing state and any other code. The
                            // toast appears only when a state with a message exists, but the
                            // dialog is always dismissed.
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                            disDialogNew();
                            Log.e("GET_SMS_fail", "fail");
                        }
                    }

                });

            }
        });

    }

    /**
     * Dismisses the dialog that deleteAccount left open on the captcha path.
     */
    @Override
    public void captchaFinish() {
        super.captchaFinish();
        disDialogNew();
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * ok sends delNow 0, cancel sends delNow 1, and back pops the fragment without sending
     * anything.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.ok, R.id.cancel})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ok:
                deleteAccount(0);
                break;
            case R.id.cancel:
                deleteAccount(1);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_account_new_layout_2, container, false);

        return view;
    }

    /**
     * Unregisters the subscription made in onViewCreated, so that registration and unregistration
     * follow the view's lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        if (mCaptchaManager != null) {
            mCaptchaManager.destory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteUserEvent event) {
        if (event != null) {
            DeleteUserBean.DataBean dataBean = event.mDataBean;

        }
    }

    /**
     * Passes this fragment as the InitListener, and a new instance replaces the field on every
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCaptchaManager = new CaptchaManager(getContext(), this);
    }

    /**
     * Delivered on the main thread, and it removes this fragment from the stack once deletion has
     * succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteAccountSuccessEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Registers with EventBus here because onDestroyView unregisters; each view creation must pair
     * with one destruction.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        CommonUtil.boldText(mInfoTitle);
        // Checks the protocol string but displays the condition string.
        if (mInfo != null && AppConfig.sDelAccountConfig != null && !TextUtils.isEmpty(AppConfig.sDelAccountConfig.getProtocol())) {
            mInfo.setText(AppConfig.sDelAccountConfig.getCondition());
        }
    }
}
