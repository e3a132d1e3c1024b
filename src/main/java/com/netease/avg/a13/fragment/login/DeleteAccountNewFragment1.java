/*
 * Fragment that starts account deletion by making the user prove ownership of the account through
 * whatever method it was registered with. loadAccount fetches that method into mLoginMethod and
 * mAccountInfoBean. The OK button then opens email or phone screens for methods 1 and 2, or starts
 * a WeChat, QQ or Weibo login for methods 3 to 5. Each third-party login leaves a code or token in
 * shared fields, and authAccount posts it with a risk token and any captcha result to get a delete
 * token. That token comes back through an EventBus DeleteTokenEvent, which opens the next step;
 * the step depends on the real-name status fetched at start.
 */
package com.netease.avg.a13.fragment.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.AVG;
import com.netease.a13.CaptchaManager;
import com.netease.a14.bean.AccountInfoBean;
import com.netease.a14.bean.DeleteAccountBean;
import com.netease.a14.bean.DeleteTokenBean;
import com.netease.a14.event.DeleteAccountSuccessEvent;
import com.netease.a14.event.DeleteTokenEvent;
import com.netease.a14.fragment.DeleteEmailFragment;
import com.netease.a14.fragment.DeletePhoneFragment;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.common.dialog.DeleteAccountDialog;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.event.DeleteUserEvent;
import com.netease.avg.a13.fragment.usercenter.PlatformAgreeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.RealNameAuthInfo;
import com.netease.avg.sdk.providers.ShareExternalFileProvider;
import com.netease.avg.sdk.util.Base64Util;
import com.netease.mobsec.GetTokenCallback;
import com.netease.ntunisdk.base.SdkMgr;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DeleteAccountNewFragment1 extends BaseFragment implements CaptchaManager.InitListener {

    @BindView(R.id.info_title)
    TextView mInfoTitle;
     @BindView(R.id.info)
    TextView mInfo;

    /**
     * Each flag is set just before a third-party login starts. It lets onResume or
     * onActivityResult pass the returning result only to the SDK that began the flow, and it is
     * cleared once used.
     */
    private boolean mClickWB = false;
    private boolean mClickQQ = false;
    private boolean mClickWX = false;

    /**
     * Registered login method from the account response: 1 email, 2 phone, 3 WeChat, 4 QQ, 5
     * Weibo. While it is 0 the account has not loaded yet, so OK reloads instead of
     * authenticating.
     */
    private int mLoginMethod = 0;
    /**
     * Chosen by auth() and read by authAccount to decide which credential fields go in the
     * request: 1 WeChat code, 2 QQ token and openid, 3 Weibo token and uid.
     */
    private int mLoginType;
    /**
     * Filled by the QQ or Weibo callbacks before authAccount runs; openidString holds the QQ
     * openid or the Weibo uid.
     */
    private String accessToken;
    private String openidString;

    /**
     * Becomes true only once the real-name lookup returns a non-empty certificate number; it stays
     * false while that call is still pending.
     */
    private boolean mRealNameAuthInfo;

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delete_account_new_layout_1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        CommonUtil.boldText(mInfoTitle);
        initThirdApp();
        loadAccount();
        getRealNameAuthInfo();
        // The notice is styled only when a deletion config with non-empty protocol text exists;
        // otherwise the layout's own text stays.
        if (mInfo != null && AppConfig.sDelAccountConfig != null && !TextUtils.isEmpty(AppConfig.sDelAccountConfig.getProtocol())) {
            String protocol = AppConfig.sDelAccountConfig.getProtocol();
            SpannableString spannableStringBuilder = new  SpannableString(protocol);
            // Only the last 《…》 pair becomes a link. For "ab《cd》", start is 2 and 》 is at 5, so
            // the end becomes 6 and the span covers 《cd》. If 》 is missing, lastIndexOf gives -1
            // and the end becomes 0, so the check below skips styling.
            int mStart1 = protocol.lastIndexOf("《");
            int mEnd1 = protocol.lastIndexOf("》");
            mEnd1 += 1;
            if (mStart1 >= 0 && mEnd1 > 0 && mStart1 < mEnd1) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#288CFF")), mStart1, mEnd1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment(7));
                    }

                    // The empty override stops ClickableSpan's default link paint, so the text
                    // shows only the blue from the ForegroundColorSpan.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                }, mStart1, mEnd1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mInfo.setText(spannableStringBuilder);
            // Without a link movement method the TextView would not send touches to the
            // ClickableSpan.
            mInfo.setMovementMethod(MyLinkMovementMethod.getInstance());
        }
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.ok, R.id.cancel})
    public void click(View view) {
        int id = view.getId();
        if ((id == R.id.cancel) || (id == com.netease.a13.R.id.ic_back)) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (id == R.id.ok) {
            // mLoginMethod is assigned only after mAccountInfoBean in loadAccount, so auth() can
            // read the account data whenever this is positive. Otherwise the account is fetched
            // again and the user must tap OK again.
            if (mLoginMethod > 0) {
                auth();
            } else {
                loadAccount();
            }
        }
    }
    /**
     * Unregistering here matches the register call in onViewCreated, so events stop once the view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mCaptchaManager != null) {
            mCaptchaManager.destory();
        }
    }
    /**
     * Fetches the account with the stored session id and user id. On success it records the
     * registration method both in this fragment and in TextInfoUtil.
     */
    private void loadAccount() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionId", com.netease.a13.util.TextInfoUtil.getSessionId());
        map.put("id", com.netease.a13.util.TextInfoUtil.getID());
        OkHttpManager.getInstance().getAsyn("https://api.example/a13-sdk-api/account", map, new ResultCallback<AccountInfoBean>() {
            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }

            @Override
            public void onResponse(AccountInfoBean info) {
                if (info != null && info.getData() != null) {
                    try {
                        // The bean is kept even when the method fails to parse as an integer, in
                        // which case mLoginMethod keeps its earlier value.
                        mAccountInfoBean = info;
                        mLoginMethod = Integer.parseInt(info.getData().getRegisterMethod());
                    } catch (Exception e) {

                    }
                    com.netease.a13.util.TextInfoUtil.setLOGIN_METHOD(info.getData().getRegisterMethod());
                }
            }
        });
    }

    /**
     * Rebuilt on every resume; authAccount reads its captcha result, and onDestroyView releases
     * the latest instance.
     */
    protected CaptchaManager mCaptchaManager;

    @Override
    public void onResume() {
        super.onResume();
        mCaptchaManager = new CaptchaManager(getContext(), this);
        Log.e("WWWWWW", String.valueOf(mClickWX));
        try {
            // The login code may have been stored by the other SDK's AVG class
            Class<?> clazz = Class.forName("com.netease.a13.AVG");
            // The field is static, so the object passed to get is ignored. If the class or field
            // is not found, the exception is swallowed and AVG.mLoginCode stays as it was.
            String mMixLogin = (String) clazz.getField("mLoginCode").get(clazz);
            Log.e("WWWWWW", "1");
            if (!TextUtils.isEmpty(mMixLogin)) {
                Log.e("WWWWWW", "2");
                AVG.mLoginCode = mMixLogin;
            }
        } catch (Exception e) {
        }
        // Returning from WeChat resumes this fragment, so the WeChat path continues here instead
        // of in a callback. Clearing the flag stops a later resume from sending the same code
        // again.
        if (mClickWX && !TextUtils.isEmpty(AVG.mLoginCode)) {
            authAccount();
            mClickWX = false;
        }
    }

    /**
     * Methods 1 and 2 hand verification to separate email or phone screens. Methods 3 to 5 set
     * mLoginType and start the matching third-party login. Any other value does nothing.
     */
    private void auth() {
        switch (mLoginMethod) {
            case 1:
                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new DeleteEmailFragment(3, mAccountInfoBean.getData().getNeteaseSsn()));
                break;
            case 2:
                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new DeletePhoneFragment(mAccountInfoBean.getData().getMobile()));
                break;
            case 3:
                mLoginType = 1;
                deleteWX();
                break;
            case 4:
                mLoginType = 2;
                deleteQQ();
                break;
            case 5:
                mLoginType = 3;
                deleteWB();
                break;
        }
    }

    /**
     * Does nothing until the account has loaded. The progress dialog opened here is closed on most
     * outcomes; on the captcha branch it stays open until captchaFinish.
     */
    private void authAccount() {
        Log.e("WWWWWW", "1");
        if (mAccountInfoBean != null && mAccountInfoBean.getData() != null) {
            showDialog(" ");
            // The request is built only inside this callback, because the third callback argument
            // becomes the request's dun token.
            WatchManUtil.setDunToken(3000, new GetTokenCallback() {
                @Override
                public void onResult(int i, String s, String s1) {
                    Log.e("WWWWWW", "2");
                    DeleteAccountBean deleteAccountBean = new DeleteAccountBean();
                    switch (mLoginType) {
                        case 1:
                            deleteAccountBean.setCode(AVG.mLoginCode);
                            break;
                        case 2:
                            deleteAccountBean.setAccessToken(accessToken);
                            deleteAccountBean.setQqOpenid(openidString);
                            break;
                        case 3:
                            deleteAccountBean.setAccessToken(accessToken);
                            deleteAccountBean.setWeiboUid(openidString);
                            break;
                    }
                    // The SDK id must be a decimal integer string for parseInt to succeed.
                    deleteAccountBean.setSdkUid(Integer.parseInt(TextInfoUtil.getID()));
                    deleteAccountBean.setSdkSessionId(TextInfoUtil.getSessionId());
                    deleteAccountBean.setOsName("android");
                    deleteAccountBean.setDunToken(s1);
                    // The validate value is whatever the captcha manager holds. After a captcha
                    // retry it carries the completed check.
                    if (mCaptchaManager != null) {
                        deleteAccountBean.setValidate(mCaptchaManager.getmValidate());
                    }
                    String json = new Gson().toJson(deleteAccountBean);
                    String msgCodeUrl;
                    // The CSRF token is added as a query parameter only when one is stored.
                    if (!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
                        msgCodeUrl = "https://api.example/avg-portal-api/user/sdk/authentication"
                                + "?csrf_token=" + UserInfo.getCsrfToken();
                    } else {
                        msgCodeUrl = "https://api.example/avg-portal-api/user/sdk/authentication";
                    }
                    OkHttpManager.getInstance().postAsyn(msgCodeUrl, json, new ResultCallback<DeleteTokenBean>() {
                        @Override
                        public void onFailure(String error) {
                            super.onFailure(error);
                            disDialogNew();
                        }

                        @Override
                        public void onResponse(DeleteTokenBean info) {
                            // On success the delete token goes out as an event rather than being
                            // handled here. This fragment's own DeleteTokenEvent subscriber then
                            // picks the next screen.
                            if (info != null && info.getState() != null && info.getState().getCode() == Constant.NORMAL_CODE) {
                                disDialogNew();
                                if (info.getData() != null) {
                                    Log.e("WWWWWW", "sdd");
                                    EventBus.getDefault().post(new DeleteTokenEvent(info.getData().getDeleteToken()));
                                }
                            } else if (info != null && info.getState() != null && (info.getState().getCode() == 505003 || info.getState().getCode() == 505001)) {
                                // Captcha required: verify, then retry the request
                                if (mHandler != null) {
                                    // The captcha is started through mHandler. Once verification
                                    // finishes, doAgain repeats the whole request, including a
                                    // fresh dun token.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mCaptchaManager != null) {
                                                mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                    @Override
                                                    public void doAgain() {
                                                        authAccount();
                                                    }
                                                });
                                                mCaptchaManager.startCaptcha();
                                            }
                                        }
                                    });
                                }
                            } else if (info != null && info.getState() != null && (info.getState().getCode() == 501003 || info.getState().getCode() == 505002)) {
                                // For codes 501003 and 505002 the server message is shown and the
                                // flow stops.
                                disDialogNew();
                                ToastUtil.getInstance().toast(info.getState().getMessage());
                            } else {
                                if (info != null && info.getState() != null) {
                                    ToastUtil.getInstance().toast(info.getState().getMessage());
                                }
                                disDialogNew();
                                Log.e("GET_SMS_fail", "fail");
                            }
                        }
                    });
                }
            });
        }
    }

    private Tencent mTencent;
    private IWXAPI mWxApi;
    private SsoHandler mSsoHandler;

    /**
     * Must run before any deleteWX, deleteQQ or deleteWB call, because those use mWxApi, mTencent
     * and mSsoHandler. App ids and keys are stored encoded and decoded with Base64Util before use.
     */
    private void initThirdApp() {
        mWxApi = WXAPIFactory.createWXAPI(getActivity(), Base64Util.decodeToString(Config.wxAppId), true);
        mWxApi.registerApp(Base64Util.decodeToString(Config.wxAppId));

        mTencent = Tencent.createInstance(com.netease.a14.Config.QQ_APP_ID, getActivity().getApplicationContext(), ShareExternalFileProvider.getAuthorities(getContext()));
        Tencent.setIsPermissionGranted(true);

        // The comma-separated string is the permission scope list requested from Weibo during
        // authorization.
        AuthInfo authInfo = new AuthInfo(getActivity(),
                Base64Util.decodeToString(com.netease.avg.sdk.Config.weiboAppKey),
                Base64Util.decodeToString(com.netease.avg.sdk.Config.weiboRedirectUrl),
                "email,direct_messages_read,direct_messages_write," +
                        "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                        "follow_app_official_microblog," + "invitation_write");
        WbSdk.install(getActivity(), authInfo);
        mSsoHandler = new SsoHandler(getActivity());
    }

    /**
     * The QQ result comes back through onActivityResult, which forwards it to a new BaseUiListener
     * because mClickQQ is set.
     */
    private void deleteQQ() {
        mClickQQ = true;
        mTencent.login(this, "all", new BaseUiListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each flag is cleared before forwarding, so a later unrelated activity result is not
        // passed to that SDK again.
        if (mClickQQ) {
            mClickQQ = false;
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    new BaseUiListener(this));
        }
        if (mSsoHandler != null && mClickWB) {
            mClickWB = false;
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Static, and holds the fragment only through a weak reference, so a pending QQ callback does
     * not keep the fragment alive.
     */
    public static class BaseUiListener implements IUiListener {

        WeakReference<DeleteAccountNewFragment1> fragment;

        public BaseUiListener(DeleteAccountNewFragment1 fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void onComplete(Object o) {
            // Reads openid and access_token from the QQ result JSON, then continues with
            // authAccount. If the fragment has been collected, or a key is missing, the exception
            // is caught and nothing happens.
            try {
                fragment.get().openidString = ((JSONObject) o).getString("openid");
                fragment.get().accessToken = ((JSONObject) o).getString("access_token");
                fragment.get().authAccount();
            } catch (Exception e) {

            }
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int i) {
        }
    }

    /**
     * When the WeChat client is missing, a toast is shown and no request is sent. Otherwise the
     * login code arrives later and is handled in onResume.
     */
    private void deleteWX() {
        if (!CommomUtil.isWxInstall(getContext())) {
            com.netease.a13.util.ToastUtil.getInstance().toast("未安装微信客户端");
            return;
        }
        mClickWX = true;

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "avg_wx_login";
        mWxApi.sendReq(req);

    }

    private void deleteWB() {
        if (!CommomUtil.isWbInstall(getContext())) {
            com.netease.a13.util.ToastUtil.getInstance().toast("未安装微博客户端");
            return;
        }
        mClickWB = true;
        // Weibo returns the uid and token through this listener. The SSO result still has to be
        // forwarded in onActivityResult, which happens while mClickWB is set.
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                if (oauth2AccessToken != null) {
                    try {
                        openidString = oauth2AccessToken
                                .getUid();
                        accessToken = oauth2AccessToken
                                .getToken();
                    } catch (Exception e) {

                    }

                    // authAccount runs even if reading the uid or token threw, and then it uses
                    // whatever values those fields already held.
                    authAccount();
                }
            }

            @Override
            public void cancel() {

            }

            @Override
            public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {

            }
        });
    }

    private void deleteUser(int loginType) {
        String sauth = SdkMgr.getInst().getPropStr("SAUTH_JSON");
        LoginManager.getInstance().deleteUser(sauth, loginType);
    }


/**
 * Closes the progress dialog that authAccount left open on the captcha branch.
 */
@Override
public void captchaFinish() {
        super.captchaFinish();
        disDialogNew();
}

    /**
     * Closes this screen when a later step reports that the account was deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteAccountSuccessEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteTokenEvent event) {
        Log.e("WWWWWW", "s1dd");
        if (event != null && !TextUtils.isEmpty(event.mDeleteToken)) {
            Log.e("WWWWWW", "sdd");
            // Routes to DeleteAccountNewFragment3 only when a certificate number was found. If
            // that lookup has not returned yet, the flag is still false and
            // DeleteAccountNewFragment2 opens.
            if (mRealNameAuthInfo) {
                A13FragmentManager.getInstance().startActivity(getContext(), new DeleteAccountNewFragment3(event.mDeleteToken));
            } else {
                A13FragmentManager.getInstance().startActivity(getContext(), new DeleteAccountNewFragment2(event.mDeleteToken));
            }
        }
    }


    private AccountInfoBean mAccountInfoBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteUserEvent event) {
        if (event != null && event.mDataBean != null) {
            // Status 1 opens the success screen. Any other status shows a dialog with the server's
            // reason.
            if (event.mDataBean.getStatus() == 1) {
                A13FragmentManager.getInstance().startActivity(getActivity(), new DeleteAccountSuccessFragment());
            } else {
                new DeleteAccountDialog(getActivity(), 1, event.mDataBean.getReason(), null);
            }
        }
    }

    /**
     * Sent with no parameters. A failure leaves mRealNameAuthInfo false.
     */
    private void getRealNameAuthInfo() {
        HashMap<String, String> map = new HashMap<>();
        com.netease.avg.a13.net.OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/user/real-name/authentication",
                map, new com.netease.avg.a13.net.ResultCallback<RealNameAuthInfo>() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onResponse(RealNameAuthInfo info) {
                if (info != null && info.getData() != null && !TextUtils.isEmpty(info.getData().getCertNum())) {
                    mRealNameAuthInfo = true;
                }
            }
        });
    }

}
