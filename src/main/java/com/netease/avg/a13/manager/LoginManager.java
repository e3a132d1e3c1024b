/*
 * Signs the user in in two stages: loginIn opens the account SDK's login screen, and on success
 * stores the SDK uid and session and trades them through signIn for the app's own session, while
 * login repeats only the second stage with the stored SDK session. signIn handles the server's
 * answer on the main thread, where onSignedIn stores the user and token state, posts a
 * LoginChangeEvent and runs the action waiting in MainActivity.mDoAfterLoginRunnable. That static
 * field is the state shared across calls: loginIn sets it, the failure paths of loginIn and of the
 * sign-in answer clear it, and onSignedIn clears it before running it once.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.bean.LoginParam;
import com.netease.a14.bean.SessionLoginBean;
import com.netease.a14.callback.LoginCallback;
import com.netease.a14.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Signs the user in to the app: it opens the account SDK's login screen, trades the SDK's session
 * for the app's own session (session/signin), keeps what must run once the user is in, signs out
 * and deletes the account.
 */
public class LoginManager {
    /**
     * Takes a POST whose JSON body is a serialized LoginParam and answers with a SessionLoginBean.
     */
    private static final String URL_SIGN_IN = Constant.BASE_URL_HEADER + "session/signin";
    private static final String URL_DELETE_USER = Constant.BASE_URL_HEADER + "user";

    private static LoginManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set from the start of signIn until its answer is handled on the main thread; while it is
     * set, a further signIn reports false at once and sends no request.
     */
    private boolean mSigningIn;

    /**
     * Told when a sign-in to the app's server has finished.
     */
    public interface LoginFinish {
        /**
         * success is true only when the server answered with the normal code and a data object.
         */
        void loginFinish(boolean success);
    }

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    /**
     * Runs afterLogin at once when the user is signed in; else opens the login screen and keeps
     * afterLogin until the sign-in succeeds.
     */
    public void loginIn(final Activity activity, final Runnable afterLogin) {
        // An already signed-in user gets afterLogin run at once on the calling thread, and no
        // login screen is shown.
        if (AppTokenUtil.hasLogin()) {
            if (afterLogin != null) {
                afterLogin.run();
            }
            return;
        }
        // A missing or finishing activity ends the call with nothing stored, so afterLogin is
        // dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接");
            return;
        }
        // Stored before the screen opens so onSignedIn can run it later; a second loginIn before
        // the first ends replaces the waiting action.
        MainActivity.mDoAfterLoginRunnable = afterLogin;
        AVG.showLoginView1(activity, DeviceUtils.getDeId(), new LoginCallback() {
            @Override
            public void onSuccess(LoginCallbackBean loginBean) {
                // A success without data counts as a failure, so the waiting action is dropped.
                if (loginBean == null || loginBean.getData() == null) {
                    MainActivity.mDoAfterLoginRunnable = null;
                    return;
                }
                LoginCallbackBean.DataBean data = loginBean.getData();
                // Kept so that login() can later renew the app session from the stored SDK uid and
                // session without showing the screen again.
                TextInfoUtil.setID(String.valueOf(data.getId()));
                TextInfoUtil.setSessionId(data.getSessionId());
                signIn(activity, data.getId(), data.getSessionId(), data.getUserName(), data.getGender(),
                        data.getAvatar(), null);
            }

            @Override
            public void onError(String errorMsg) {
                MainActivity.mDoAfterLoginRunnable = null;
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.getInstance().toast(errorMsg);
                }
            }

            @Override
            public void init(Activity loginActivity) {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }
        });
    }

    /**
     * Opens the login flow with no follow-up action.
     */
    public void loginIn(Activity activity) {
        loginIn(activity, null);
    }

    /**
     * Signs in to the app's server again with the account SDK's stored session, so that an
     * expired token is renewed. type 0: at the start of a screen; type 1: after the server said
     * the token is no longer valid.
     */
    public void login(Activity activity, LoginFinish finish, int type) {
        String id = TextInfoUtil.getID();
        String sessionId = TextInfoUtil.getSessionId();
        // For example, an id of "12345" gives 12345; a null, empty or non-numeric id makes
        // parseInt throw and is treated as 0.
        int sdkUid = 0;
        try {
            sdkUid = Integer.parseInt(id);
        } catch (Exception e) {
            sdkUid = 0;
        }
        // A uid of 0 or less, or an empty session, means there is nothing to renew with, so no
        // request is sent.
        if (sdkUid <= 0 || TextUtils.isEmpty(sessionId)) {
            if (type == 1 && AppTokenUtil.hasLogin()) {
                // the stored session can't be renewed: the user must sign in again
                CommonUtil.loginOut();
            }
            if (finish != null) {
                finish.loginFinish(false);
            }
            return;
        }
        // Passing a null name and avatar and a gender of -1 makes signIn leave those profile
        // fields out of the request.
        signIn(activity, sdkUid, sessionId, null, -1, null, finish);
    }

    private void signIn(final Activity activity, int sdkUid, String sdkSessionId, String userName, int gender,
                        String avatar, final LoginFinish finish) {
        // A sign-in that is already pending wins; this caller is told false and
        // mDoAfterLoginRunnable is left untouched.
        if (mSigningIn) {
            if (finish != null) {
                finish.loginFinish(false);
            }
            return;
        }
        mSigningIn = true;
        LoginParam param = new LoginParam();
        param.setSdkUid(sdkUid);
        param.setSdkSessionId(sdkSessionId);
        if (!TextUtils.isEmpty(userName)) {
            param.setUserName(userName);
        }
        // Only a negative gender is omitted; 0 is sent.
        if (gender >= 0) {
            param.setGender(gender);
        }
        if (!TextUtils.isEmpty(avatar)) {
            param.setAvatar(avatar);
        }
        // The privacy-policy flag is always sent as agreed.
        param.setIsAgreePrivacyPolicy(1);
        LoginParam.ClientInfoBean clientInfo = new LoginParam.ClientInfoBean();
        clientInfo.setDeviceId(DeviceUtils.getDeId());
        clientInfo.setAppChannel(AppConfig.APP_CHANNEL);
        clientInfo.setOsName("android");
        clientInfo.setOsVersion(android.os.Build.VERSION.RELEASE);
        clientInfo.setAppVersion(ClientInfoManager.mVersionCode);
        clientInfo.setDeviceWidth(ClientInfoManager.mWidth);
        clientInfo.setDeviceHeight(ClientInfoManager.mHeight);
        param.setClientInfo(clientInfo);
        // The same object is also left in AVG.sLoginParam.
        AVG.sLoginParam = param;
        OkHttpManager.getInstance().postAsyn(URL_SIGN_IN, new Gson().toJson(param),
                new ResultCallback<SessionLoginBean>() {
                    @Override
                    public void onResponse(final SessionLoginBean response) {
                        // Posted to the main-thread handler so that the flag reset, onSignedIn and
                        // finish all run there.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSigningIn = false;
                                // All four checks must pass; a normal code with no data is still a
                                // failure.
                                boolean ok = response != null && response.getState() != null
                                        && response.getState().getCode() == Constant.NORMAL_CODE
                                        && response.getData() != null;
                                if (ok) {
                                    onSignedIn(response);
                                } else {
                                    // Clears the waiting action so that it can't run after some
                                    // later, unrelated sign-in.
                                    MainActivity.mDoAfterLoginRunnable = null;
                                    if (response != null && response.getState() != null
                                            && !TextUtils.isEmpty(response.getState().getMessage())) {
                                        ToastUtil.getInstance().toast(response.getState().getMessage());
                                    }
                                }
                                // finish is called after onSignedIn, so a listener already sees
                                // the signed-in state.
                                if (finish != null) {
                                    finish.loginFinish(ok);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String msg) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSigningIn = false;
                                // A network failure clears the guard and the waiting action just
                                // as a bad answer does, but shows no message.
                                MainActivity.mDoAfterLoginRunnable = null;
                                if (finish != null) {
                                    finish.loginFinish(false);
                                }
                            }
                        });
                    }
                });
    }

    private void onSignedIn(SessionLoginBean response) {
        // Read before setHasLogin(true) so that the check below sees the state from before this
        // sign-in.
        boolean hadLogin = AppTokenUtil.hasLogin();
        AVG.setUserInfo(response);
        AppTokenUtil.setHasLogin(true);
        AppTokenUtil.setAppUserId(String.valueOf(response.getData().getId()));
        AppTokenUtil.setAppUserName(response.getData().getUserName());
        AppConfig.sHadLogin = true;
        CommonUtil.loadUserInfo();
        // The event is skipped only when the user was already signed in and LOGIN_FROM_CREATE is
        // set; for example, a first sign-in posts it whatever the flag says, and the flag is then
        // reset either way.
        if (!hadLogin || !AppConfig.LOGIN_FROM_CREATE) {
            EventBus.getDefault().post(new LoginChangeEvent(true));
        }
        AppConfig.LOGIN_FROM_CREATE = false;
        // Read and cleared before it runs, so an action that starts another loginIn and stores a
        // new action doesn't have it wiped here.
        Runnable runnable = MainActivity.mDoAfterLoginRunnable;
        MainActivity.mDoAfterLoginRunnable = null;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Signs out on the server and here. type and from say where it was asked; they don't change
     * what is done.
     */
    public void loginOut(final Activity activity, int type, int from) {
        // The server's answer is ignored; the local sign-out below goes ahead at once, even with
        // no network.
        OkHttpManager.getInstance().postAsyn(Constant.LOGIN_OUT, "{}", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        AVG.loginOut();
        AppTokenUtil.setToken("");
        AppConfig.sUserBean = null;
        MainActivity.mDoAfterLoginRunnable = null;
        // Posted to the main thread; any activity other than MainActivity is finished so the user
        // goes back to the main screen.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CommonUtil.loginOut();
                if (activity != null && !activity.isFinishing() && !(activity instanceof MainActivity)) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Deletes the signed-in account; sauth is the channel's sign-in record, loginType the way the
     * user proved who they are. Signs out when the server agrees.
     */
    public void deleteUser(String sauth, int loginType) {
        // loginType is always sent; sauth is added only when it isn't empty.
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginType", loginType);
        if (!TextUtils.isEmpty(sauth)) {
            params.put("sauth", sauth);
        }
        OkHttpManager.getInstance().deleteAsyn(URL_DELETE_USER, new Gson().toJson(params),
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean response) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only on the normal code is the local session cleared as in
                                // loginOut, without sending LOGIN_OUT and without finishing any
                                // activity.
                                if (response != null && response.getState() != null
                                        && response.getState().getCode() == Constant.NORMAL_CODE) {
                                    AVG.loginOut();
                                    AppTokenUtil.setToken("");
                                    AppConfig.sUserBean = null;
                                    CommonUtil.loginOut();
                                } else if (response != null && response.getState() != null) {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A network failure keeps the account and the session and only shows the
                        // message.
                        ToastUtil.getInstance().toast("注销失败，请稍后再试");
                    }
                });
    }
}
