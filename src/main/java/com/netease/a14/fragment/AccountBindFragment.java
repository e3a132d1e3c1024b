/*
 * Shows the signed-in user's registration account and lets them bind, unbind or delete linked
 * sign-ins for phone, email, WeChat, QQ and Weibo. onViewCreated fetches the account through
 * loadAccount. A response with data posts mBindDataRunable to mHandler, which builds the rows with
 * bindList and wires the header and delete clicks with initListener. Email and phone actions open
 * other fragments. WeChat, QQ and Weibo first run that service's authorization, keeping the chosen
 * action in mBindOrUn and the credential in the static AVG.mLoginType/mLoginCode or in
 * openidString/accessToken. onResume, onActivityResult, the Weibo listener and BaseUiListener then
 * call bindAccount, unBindAccount or deleteAccount, which send the request and reload or close the
 * screen on success.
 */
package com.netease.a14.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.AVG;
import com.netease.a13.CaptchaManager;
import com.netease.a14.Config;
import com.netease.a14.bean.AccountInfoBean;
import com.netease.a14.bean.BaseBean;
import com.netease.a14.bean.BindAccountParam;
import com.netease.a14.bean.DeleteAccountBean;
import com.netease.a14.bean.GetSmsParamBean;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.bean.SmsResponBean;
import com.netease.a14.event.DeleteAccountSuccessEvent;
import com.netease.a14.event.DeleteAccout;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.a14.view.MakeSureDialog;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.providers.ShareExternalFileProvider;
import com.netease.avg.sdk.util.Base64Util;
import com.netease.mobsec.GetTokenCallback;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * mHandler, mCaptchaManager, showDialog, dissDialog and setTitle are not declared here and come
 * from BaseFragment. Besides its own fields, the class shares state through static fields on AVG
 * that the third-party login callbacks read and write.
 */
@SuppressLint("ValidFragment")
public class AccountBindFragment extends BaseFragment {
    /**
     * Header row for the registration method; it only gets a click listener in initListener, after
     * the first successful load.
     */
    private View mAccountLayout;
    private View mDeleteAccount;
    private LinearLayout mOtherLayout;
    private ImageView mAccountImage;
    private TextView mAccountTitle;
    private TextView mAccountInfo;
    private TextView mAccountInfo1;
    private View mRightIcon;
    /**
     * Register-method codes "1" to "5" for the rows listed under the header. bindList refills it
     * on every run and removes the code shown in the header, so each code appears either in the
     * header or in this list, never both.
     */
    private List<String> mNameList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Last loadAccount response that carried data, and null until then. The row clicks, the delete
     * dialog and the SMS and delete requests read the mobile, email and nicknames from it.
     */
    private AccountInfoBean mAccountInfoBean;
    private IWXAPI mWxApi;
    private MakeSureDialog mUnBindDialog;
    private MakeSureDialog mDeleteDialog;
    private Tencent mTencent;
    private SsoHandler mSsoHandler;
    /**
     * openidString and accessToken are filled either by the QQ listener (openid, access_token) or
     * by the Weibo listener (uid, token). bindAccount, unBindAccount and deleteAccount read them
     * for login types 2 and 3.
     */
    private String openidString;
    private String accessToken;
    /**
     * mClickWB and mClickQQ record which authorization was started here, so onActivityResult
     * forwards a result only to the SDK that asked for it. Each flag is cleared just before
     * forwarding, so a later unrelated result is not passed on.
     */
    private boolean mClickWB = false;
    private boolean mClickQQ = false;
    private View mView;
    private View mLoadingView;

    //1邮箱，2手机号，3微信，4QQ，5微博
    private int mLoginMethod = 0;

    // 1绑定，2，解绑，3删除
    private int mBindOrUn = 0;
    /**
     * Reveals the loading view. It is posted with a 500 ms delay, and bindList removes it, so a
     * response that arrives sooner never shows the spinner.
     */
    private Runnable mShowLoaingRunnable;
    /**
     * One-shot retry posted 5000 ms after start. It calls loadAccount again only if mLoadAgain is
     * still true, meaning the first load failed or came back without data.
     */
    private Runnable mLoadRunnable;
    /**
     * Starts true; only a response with data sets it false, so the delayed retry is skipped once
     * the account is known.
     */
    private boolean mLoadAgain = true;

    /**
     * View work done after a successful load. The network callback posts it to mHandler instead of
     * touching views inside the callback itself.
     */
    private Runnable mBindDataRunable;

    /**
     * The layout is looked up by name through CommomUtil at runtime, not through a generated R
     * constant.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_account_bind_layout1"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the DeleteAccountSuccessEvent
        // subscriber lives exactly as long as the view.
        EventBus.getDefault().register(this);
        // Resets the shared login type so onResume does not dispatch a WeChat code left over from
        // an earlier screen. A value of 0 also makes bindAccount and unBindAccount return at once.
        AVG.mLoginType = 0;
        // Every view id is resolved by resource name, so a renamed id in the layout yields null
        // here rather than a build error.
        mAccountLayout = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_layout"));
        mDeleteAccount = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "delete_account"));
        mOtherLayout = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "other_layout"));
        mAccountImage = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_img"));
        mAccountTitle = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_name"));
        mAccountInfo = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_info"));
        mAccountInfo1 = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_info1"));
        mRightIcon = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "right_icon"));
        mView = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "view"));
        mLoadingView = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "loading_view"));
        // Without the "view" container the screen cannot run, so the host activity is finished.
        // The setup block below is then skipped because mView is still null.
        if (mView == null) {
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        }
        // Content and loading views both start hidden; the content becomes visible only in
        // bindList, once data exists.
        if (mView != null && mLoadingView != null) {
            mView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mShowLoaingRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.VISIBLE);
                    }
                }
            };
            mHandler.postDelayed(mShowLoaingRunnable, 500);
            // mInflater is created only in this branch; bindList uses it, and bindList is only
            // reached through mBindDataRunable, which is created in the same branch.
            mInflater = LayoutInflater.from(getActivity());
            mLoadRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mLoadAgain) {
                        loadAccount();
                    }
                }
            };
            // Posted once, so there is at most one automatic retry of the account load.
            mHandler.postDelayed(mLoadRunnable, 5000);
            mBindDataRunable = new Runnable() {
                @Override
                public void run() {
                    bindList();
                    // Only register method 2 (phone) keeps the arrow and mAccountInfo visible,
                    // because only then does the header click in initListener open
                    // AccountBindFragment2. Any other method copies the text into mAccountInfo1
                    // and hides the arrow, for example method 3 shows the WeChat name in
                    // mAccountInfo1.
                    if (mLoginMethod != 2) {
                        if (mRightIcon != null && mAccountInfo != null && mAccountInfo1 != null) {
                            mRightIcon.setVisibility(View.GONE);
                            mAccountInfo.setVisibility(View.GONE);
                            mAccountInfo1.setVisibility(View.VISIBLE);
                            mAccountInfo1.setText(mAccountInfo.getText());
                        }
                    } else {
                        if (mRightIcon != null && mAccountInfo != null && mAccountInfo1 != null) {
                            mRightIcon.setVisibility(View.VISIBLE);
                            mAccountInfo.setVisibility(View.VISIBLE);
                            mAccountInfo1.setVisibility(View.GONE);
                        }
                    }
                    // Listeners are attached after each successful load, so the header and delete
                    // button stay inert until account data exists.
                    initListener();
                }
            };

            // The first load starts immediately. initThirdApp must finish before any row click
            // reaches bindWx, bindQQ or bindWB, because those use the SDK objects it creates.
            loadAccount();
            initThirdApp();
        }
    }

    /**
     * Builds the delete confirmation without showing it. Its ok() picks the delete route from
     * mLoginMethod as last set by loadAccount.
     */
    @Override
    protected void initView(View v) {
        super.initView(v);
        setTitle("账号和账号绑定设置");
        mDeleteDialog = new MakeSureDialog(getActivity(), "删除账号，数据将无法恢复", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                // Email (1) and phone (2) hand off to dedicated fragments, passing the address or
                // number. WeChat, QQ and Weibo set mBindOrUn to 3 and start authorization, whose
                // result later reaches deleteAccount. Any other mLoginMethod, including 0 before a
                // load, does nothing.
                switch (mLoginMethod) {
                    case 1:
                        A13SdkFragmentManager.getInstance().startActivity(getActivity(), new DeleteEmailFragment(2, mAccountInfoBean.getData().getNeteaseSsn()));
                        break;
                    case 2:
                        A13SdkFragmentManager.getInstance().startActivity(getActivity(), new DeletePhoneFragment(mAccountInfoBean.getData().getMobile()));
                        break;
                    case 3:
                        mBindOrUn = 3;
                        bindWx();
                        break;
                    case 4:
                        mBindOrUn = 3;
                        bindQQ();
                        break;
                    case 5:
                        mBindOrUn = 3;
                        bindWB();
                        break;
                }
            }

            @Override
            public void cancel() {

            }
        }, "删除", "#FF7CC0");
    }

    /**
     * Clears the static delete listener and removes all three pending runnables. Without this, the
     * delayed loader or binder could run against views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        AVG.sDelClickListener = null;
        if (mHandler != null && mShowLoaingRunnable != null) {
            mHandler.removeCallbacks(mShowLoaingRunnable);
        }
        if (mHandler != null && mLoadRunnable != null) {
            mHandler.removeCallbacks(mLoadRunnable);
        }
        if (mHandler != null && mBindDataRunable != null) {
            mHandler.removeCallbacks(mBindDataRunable);
        }
    }

    /**
     * Another screen's successful deletion also closes this one, returning result 1168, the same
     * code that deleteSuccess returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteAccountSuccessEvent event) {
        if (event != null && getActivity() != null) {
            getActivity().setResult(1168);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CommomUtil.hideSoftInput(mAccountImage, getActivity());
        // A WeChat result is picked up here when the user comes back: login type 1 with a
        // non-empty AVG.mLoginCode is dispatched by mBindOrUn. mBindOrUn 0, meaning no action was
        // chosen, dispatches nothing.
        if(AVG.mLoginType == 1 && !TextUtils.isEmpty(AVG.mLoginCode)) {
            switch (mBindOrUn) {
                case 1:
                    bindAccount();
                    break;
                case 2:
                    unBindAccount();
                    break;
                case 3:
                    deleteAccount();
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AVG.initLogin();
    }

    /**
     * Fetches the account using the stored session id and user id. A response with data is kept,
     * parsed into mLoginMethod and handed to mBindDataRunable. A failure or a body without data
     * leaves mLoadAgain true for the delayed retry.
     */
    private void loadAccount() {
        HashMap<String, String> param = new HashMap<>();
        param.put("sessionId", TextInfoUtil.getSessionId());
        param.put("id", TextInfoUtil.getID());

        OkHttpManager.getInstance().getAsyn("https://sdk.example/a13-sdk-api/account", param, new ResultCallback<AccountInfoBean>() {

            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                mLoadAgain = true;
            }

            @Override
            public void onResponse(AccountInfoBean accountInfoBean) {
                if (accountInfoBean != null && accountInfoBean.getData() != null) {
                    mAccountInfoBean = accountInfoBean;
                    mLoadAgain = false;
                    // A non-numeric register method is swallowed, leaving mLoginMethod at its
                    // previous value (0 on the first load). The raw string is still stored below
                    // and still drives bindList's switch. Example: "3" parses to 3.
                    try {
                        mLoginMethod = Integer.parseInt(mAccountInfoBean.getData().getRegisterMethod());
                    } catch (Exception e) {

                    }
                    TextInfoUtil.setLOGIN_METHOD(mAccountInfoBean.getData().getRegisterMethod());
                    // The view update goes through mHandler, whose posted runnables onDestroyView
                    // can cancel.
                    if (mHandler != null && mBindDataRunable != null) {
                        mHandler.post(mBindDataRunable);
                    }
                } else {
                    mLoadAgain = true;
                }
            }
        });
    }

    /**
     * The other rows always follow the fixed order phone, WeChat, QQ, Weibo, email, minus the
     * header's code. Example: register method "3" leaves 2, 4, 5, 1, which gives four rows.
     */
    private void bindList() {
        mNameList.clear();
        mNameList.add("2");
        mNameList.add("3");
        mNameList.add("4");
        mNameList.add("5");
        mNameList.add("1");
        // With no data, only the list is reset; the loading state and visibility are left
        // untouched.
        if (mAccountInfoBean == null || mAccountInfoBean.getData() == null) {
            return;
        }
        // Data has arrived, so the pending spinner runnable is cancelled before the content is
        // shown.
        if (mHandler != null && mShowLoaingRunnable != null) {
            mHandler.removeCallbacks(mShowLoaingRunnable);
        }
        if (mView != null && mLoadingView != null) {

            mView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);

        }
        // remove(Object) drops the matching string, not an element at an index. A code outside "1"
        // to "5" removes nothing.
        mNameList.remove(mAccountInfoBean.getData().getRegisterMethod());

        if (getActivity() == null) {
            return;
        }
        // The header shows the registration method. The phone number goes through getMobileString
        // with true, the same call the phone row uses, so both display it the same way.
        switch (mAccountInfoBean.getData().getRegisterMethod()) {
            case "1":
                mAccountTitle.setText("邮箱");
                mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_email_selected"));
                mAccountInfo.setText(mAccountInfoBean.getData().getNeteaseSsn());
                break;
            case "2":
                mAccountTitle.setText("手机号");
                mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_phone_selected"));
                String phoneNum1 = CommomUtil.getMobileString(mAccountInfoBean.getData().getMobile(), true);
                mAccountInfo.setText(phoneNum1);
                break;
            case "3":
                mAccountTitle.setText("微信");
                mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_wechat_selected"));
                mAccountInfo.setText(mAccountInfoBean.getData().getWechatName());
                break;
            case "4":
                mAccountTitle.setText("QQ");
                mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_qq_selected"));
                mAccountInfo.setText(mAccountInfoBean.getData().getQqNickname());
                break;
            case "5":
                mAccountTitle.setText("微博");
                mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_weibo_selected"));
                mAccountInfo.setText(mAccountInfoBean.getData().getWeiboScreenName());
                break;
        }
        // Rows are rebuilt from scratch on each load, so a reload after bind or unbind replaces
        // every old row and its listener.
        mOtherLayout.removeAllViews();
        for (int i = 0; i < mNameList.size(); i++) {
            View rootView = mInflater.inflate(CommomUtil.getLayoutResourceId(getActivity(), "account_item_layout"), mOtherLayout, false);
            ImageView accountImg = rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_img"));
            TextView accountName = rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_name"));
            TextView accountInfo = rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_info"));
            View line = rootView.findViewById(CommomUtil.getIdResourceId(getActivity(), "line"));

            // Each row chooses the selected or normal icon by whether its linked value is empty,
            // and the same test decides its click. A linked row leads to unbinding; an unlinked
            // row leads to binding.
            switch (mNameList.get(i)) {
                case "1":
                    accountName.setText("邮箱");
                    if (TextUtils.isEmpty(mAccountInfoBean.getData().getNeteaseSsn())) {
                        accountImg.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_email_normal"));
                    } else {
                        accountImg.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_email_selected"));
                    }

                    if (!TextUtils.isEmpty(mAccountInfoBean.getData().getNeteaseSsn())) {
                        accountInfo.setText(mAccountInfoBean.getData().getNeteaseSsn());
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new dialog is built on each click, so its ok() always acts on
                                // the row just tapped.
                                if (mUnBindDialog != null) {
                                    mUnBindDialog = null;
                                }
                                mUnBindDialog = new MakeSureDialog(getActivity(), "确定要解除绑定吗？", new MakeSureDialog.Listener() {
                                    @Override
                                    public void ok() {
                                        // Mode 1 is passed here, while the delete dialog passes 2
                                        // for the same fragment.
                                        A13SdkFragmentManager.getInstance().startActivity(getActivity(), new DeleteEmailFragment(1, mAccountInfoBean.getData().getNeteaseSsn()));
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, "解除绑定", "#FF7CC0");
                                mUnBindDialog.show();
                            }
                        });
                    } else {
                        accountInfo.setText("未绑定");
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new BindEmailFragment());
                            }
                        });
                    }
                    break;
                case "2":
                    accountName.setText("手机号");
                    if (TextUtils.isEmpty(mAccountInfoBean.getData().getMobile())) {
                        accountImg.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_phone_normal"));
                    } else {
                        accountImg.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_phone_selected"));
                    }

                    if (!TextUtils.isEmpty(mAccountInfoBean.getData().getMobile())) {
                        accountInfo.setText(CommomUtil.getMobileString(mAccountInfoBean.getData().getMobile(), true));
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A linked phone opens AccountBindFragment2 directly, without a
                                // confirmation dialog, exactly as the header does for phone
                                // accounts.
                                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new AccountBindFragment2(mAccountInfoBean.getData().getMobile()));
                            }
                        });
                    } else {
                        accountInfo.setText("未绑定");
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new BindPhoneFragment());
                            }
                        });
                    }
                    break;
                case "3":
                    accountName.setText("微信");
                    if (TextUtils.isEmpty(mAccountInfoBean.getData().getWechatName())) {
                        accountImg.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_wechat_normal"));
                    } else {
                        accountImg.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_wechat_selected"));
                    }

                    if (!TextUtils.isEmpty(mAccountInfoBean.getData().getWechatName())) {
                        accountInfo.setText(mAccountInfoBean.getData().getWechatName());
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mUnBindDialog != null) {
                                    mUnBindDialog = null;
                                }
                                mUnBindDialog = new MakeSureDialog(getActivity(), "确定要解除绑定吗？", new MakeSureDialog.Listener() {
                                    @Override
                                    public void ok() {
                                        // mBindOrUn must be set before bindWx, so the code that
                                        // comes back in onResume is routed to unBindAccount.
                                        mBindOrUn = 2;
                                        bindWx();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, "解除绑定", "#FF7CC0");
                                mUnBindDialog.show();
                            }
                        });
                    } else {
                        accountInfo.setText("未绑定");
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // mBindOrUn 1 routes the returning WeChat code to bindAccount in
                                // onResume.
                                mBindOrUn = 1;
                                bindWx();
                            }
                        });
                    }
                    break;
                case "4":
                    accountName.setText("QQ");
                    if (TextUtils.isEmpty(mAccountInfoBean.getData().getQqNickname())) {
                        accountImg.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_qq_normal"));
                    } else {
                        accountImg.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_qq_selected"));
                    }

                    if (!TextUtils.isEmpty(mAccountInfoBean.getData().getQqNickname())) {
                        accountInfo.setText(mAccountInfoBean.getData().getQqNickname());
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mUnBindDialog != null) {
                                    mUnBindDialog = null;
                                }
                                mUnBindDialog = new MakeSureDialog(getActivity(), "确定要解除绑定吗？", new MakeSureDialog.Listener() {
                                    @Override
                                    public void ok() {
                                        // For QQ the result arrives through BaseUiListener, which
                                        // reads mBindOrUn 2 and calls unBindAccount.
                                        mBindOrUn = 2;
                                        bindQQ();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, "解除绑定", "#FF7CC0");
                                mUnBindDialog.show();
                            }
                        });
                    } else {
                        accountInfo.setText("未绑定");
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // mBindOrUn 1 makes BaseUiListener call bindAccount once QQ login
                                // completes.
                                mBindOrUn = 1;
                                bindQQ();
                            }
                        });
                    }
                    break;
                case "5":
                    accountName.setText("微博");
                    if (TextUtils.isEmpty(mAccountInfoBean.getData().getWeiboScreenName())) {
                        accountImg.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_weibo_normal"));
                    } else {
                        accountImg.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_weibo_selected"));
                    }

                    if (!TextUtils.isEmpty(mAccountInfoBean.getData().getWeiboScreenName())) {
                        accountInfo.setText(mAccountInfoBean.getData().getWeiboScreenName());
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mUnBindDialog != null) {
                                    mUnBindDialog = null;
                                }
                                mUnBindDialog = new MakeSureDialog(getActivity(), "确定要解除绑定吗？", new MakeSureDialog.Listener() {
                                    @Override
                                    public void ok() {
                                        // The Weibo listener in bindWB reads mBindOrUn 2 and calls
                                        // unBindAccount on success.
                                        mBindOrUn = 2;
                                        bindWB();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, "解除绑定", "#FF7CC0");
                                mUnBindDialog.show();
                            }
                        });
                    } else {
                        accountInfo.setText("未绑定");
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // mBindOrUn 1 makes the Weibo success callback call bindAccount.
                                mBindOrUn = 1;
                                bindWB();
                            }
                        });
                    }
                    break;
            }
            // Index 3 is the last of the four rows left after the header's code is removed, so its
            // divider is hidden.
            if (i == 3) {
                line.setVisibility(View.GONE);
            }
            mOtherLayout.addView(rootView);
        }
    }

    private void initListener() {
        mAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header only acts for a phone registration with a non-empty number, which
                // matches the arrow that mBindDataRunable shows only for method 2.
                if (mLoginMethod == 2 && mAccountInfoBean != null && mAccountInfoBean.getData() != null
                        && !TextUtils.isEmpty(mAccountInfoBean.getData().getMobile())) {
                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new AccountBindFragment2(mAccountInfoBean.getData().getMobile()));
                }
            }
        });

        mDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting is handed to the static AVG.sDelClickListener when one is set;
                // otherwise the click does nothing. onDestroyView clears this listener.
                if (AVG.sDelClickListener != null) {
                    AVG.sDelClickListener.click(getActivity());
                }
            }
        });
    }

    /**
     * Requests an SMS code for the stored mobile. The dun-token callback, then getIpInfo, then the
     * POST are nested, so each step runs after the previous one completes. mAccountInfoBean and
     * its data must be non-null when the inner runnable runs. Success opens CheckNumFragment with
     * the returned request id; codes 505003 or 505001 start the captcha, whose retry reruns getSms
     * from the top.
     */
    private void getSms() {
        // 行为验证
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int status, String errorMsg, String dunToken) {
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        GetSmsParamBean smsParamBean = new GetSmsParamBean();
                        smsParamBean.setMobile(mAccountInfoBean.getData().getMobile());
                        smsParamBean.setSmsType(2);
                        smsParamBean.setOsName("android");
                        // 行为验证
                        smsParamBean.setDunToken(dunToken);
                        // The value of mCaptchaManager.getmValidate() at send time is attached, so
                        // a retry after the captcha sends whatever the manager then holds.
                        if (mCaptchaManager != null) {
                            smsParamBean.setValidate(mCaptchaManager.getmValidate());
                        }

                        // The IP data is added only when Config.CURRENT_IP_INFO is non-empty after
                        // getIpInfo has run.
                        if (!TextUtils.isEmpty(Config.CURRENT_IP_INFO)) {
                            smsParamBean.setIpdata(Config.CURRENT_IP_INFO);
                        }
                        Gson gson = new Gson();
                        OkHttpManager.getInstance().aesPostAsyn("https://sdk.example/a13-sdk-api/mobile/sms", gson.toJson(smsParamBean), new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String s) {
                                Log.e("GET_SMS_fail", s);
                                dissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean loginCallbackBean) {
                                if (loginCallbackBean != null && loginCallbackBean.getData() != null) {
                                    dissDialog();
                                    if (mAccountInfoBean != null && mAccountInfoBean.getData() != null && mAccountInfoBean.getData().getMobile() != null) {
                                        A13SdkFragmentManager.getInstance().startActivity(getActivity(), new CheckNumFragment(2, 6, loginCallbackBean.getData().getRequestId(), mAccountInfoBean.getData().getMobile(),""));
                                    }
                                } else if (loginCallbackBean != null && loginCallbackBean.getState() != null && (loginCallbackBean.getState().getCode() == 505003 || loginCallbackBean.getState().getCode() == 505001)) {

                                    // startCaptcha is posted to mHandler instead of being called
                                    // inside the network callback.
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCaptchaManager != null) {
                                                    mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                        @Override
                                                        public void doAgain() {
                                                            getSms();
                                                        }
                                                    });
                                                    mCaptchaManager.startCaptcha();
                                                }
                                            }
                                        });
                                    }

                                } else if (loginCallbackBean != null && loginCallbackBean.getState() != null && (loginCallbackBean.getState().getCode() == 501003 || loginCallbackBean.getState().getCode() == 505002)) {
                                    // Codes 501003 and 505002 show the server's message and stop,
                                    // with no captcha retry.
                                    dissDialog();
                                    ToastUtil.getInstance().toast(loginCallbackBean.getState().getMessage());
                                } else {
                                    if (loginCallbackBean != null && loginCallbackBean.getState() != null) {
                                        ToastUtil.getInstance().toast(loginCallbackBean.getState().getMessage());
                                    }
                                    dissDialog();
                                    Log.e("GET_SMS_fail", "fail");
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Creates the WeChat API from the app id decoded by Base64Util and registers it. It also
     * creates the QQ instance with this app's file-provider authority and the Weibo SsoHandler
     * bound to the current activity.
     */
    private void initThirdApp() {
        mWxApi = WXAPIFactory.createWXAPI(getActivity(), Base64Util.decodeToString(com.netease.avg.sdk.Config.wxAppId), true);
        mWxApi.registerApp(Base64Util.decodeToString(com.netease.avg.sdk.Config.wxAppId));
        mTencent = Tencent.createInstance(Config.QQ_APP_ID, getActivity().getApplicationContext(), ShareExternalFileProvider.getAuthorities(getContext()));
        Tencent.setIsPermissionGranted(true);
        mSsoHandler = new SsoHandler(getActivity());
    }

    /**
     * Result 1168 reloads the account and 1169 closes the activity. Any other result goes to QQ
     * and then Weibo, but only if that flow was started here. Example: after bindQQ sets mClickQQ,
     * a returning result with any other code is passed to Tencent.onActivityResultData with a new
     * BaseUiListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1168) {
            loadAccount();
        } else if (resultCode == 1169) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            if (mClickQQ) {
                mClickQQ = false;
                Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener(this));
            }
            if (mSsoHandler != null && mClickWB) {
                mClickWB = false;
                mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Only sends the WeChat auth request; no listener is attached here. The reply is consumed in
     * onResume through AVG.mLoginType 1 and AVG.mLoginCode. Without the WeChat app installed, a
     * toast is shown instead and mBindOrUn stays as set.
     */
    private void bindWx() {
        if (CommomUtil.isWxInstall(getContext())) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "avg_wx_login";
            mWxApi.sendReq(req);
        } else {
            ToastUtil.getInstance().toast("未安装微信客户端");
        }
    }

    /**
     * mClickQQ is set before login so that onActivityResult forwards the activity result to
     * Tencent. Both the listener passed here and the one built there dispatch through
     * BaseUiListener.onComplete.
     */
    private void bindQQ() {
        mClickQQ = true;
        mTencent.login(this, "all", new BaseUiListener(this));
    }

    /**
     * mClickWB is set before authorize so that onActivityResult passes the result to
     * authorizeCallBack. The listener below then receives the token.
     */
    private void bindWB() {
        mClickWB = true;
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                if (oauth2AccessToken != null) {
                    try {
                        // Login type 3 makes bindAccount and unBindAccount send WEIBO with uid and
                        // token. Because it is not 1, onResume will not dispatch this result a
                        // second time.
                        AVG.mLoginType = 3;
                        AVG.mLoginCode = "";
                        openidString = oauth2AccessToken.getUid();
                        accessToken = oauth2AccessToken.getToken();
                    } catch (Exception e) {

                    }
                    // Unlike WeChat, Weibo dispatches right away inside the callback, using the
                    // mBindOrUn set by the row or the delete dialog.
                    switch (mBindOrUn) {
                        case 1:
                            bindAccount();
                            break;
                        case 2:
                            unBindAccount();
                            break;
                        case 3:
                            deleteAccount();
                            break;
                    }
                }
            }

            // Cancel and failure send no request and leave the stored credentials as they were.
            @Override
            public void cancel() {

            }

            @Override
            public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {

            }
        });
    }


    /**
     * Builds a bind request from AVG.mLoginType: 1 sends WECHAT with the code and channel, 2 sends
     * QQ with token and openid, and 3 sends WEIBO with token and uid. Type 0 returns before
     * showDialog. Example: after QQ login, type 2 produces loginMethod QQ carrying the fields
     * BaseUiListener stored. Success (200000) shows a toast and reloads. Codes 501003, 505002 and
     * 501007 show the server message, and anything else also reports to AVG.mLoginCallback.
     */
    private void bindAccount() {
        if (AVG.mLoginType == 0) {
            return;
        }
        showDialog();
        BindAccountParam bindAccountParam = new BindAccountParam();
        switch (AVG.mLoginType) {
            case 1:
                bindAccountParam.setLoginMethod("WECHAT");
                bindAccountParam.setCode(AVG.mLoginCode);
                bindAccountParam.setAppChannel(AVG.mChannel);
                break;
            case 2:
                bindAccountParam.setLoginMethod("QQ");
                bindAccountParam.setAccessToken(accessToken);
                bindAccountParam.setQqOpenid(openidString);
                break;
            case 3:
                bindAccountParam.setLoginMethod("WEIBO");
                bindAccountParam.setAccessToken(accessToken);
                bindAccountParam.setWeiboUid(openidString);
                break;
            case 5:
                // Type 5 opens BindPhoneFragment here, and the method continues afterward with the
                // common fields.
                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new BindPhoneFragment());
                break;
        }

        bindAccountParam.setOsName("android");
        // Integer.parseInt throws NumberFormatException if the stored id is not a decimal integer,
        // and it runs before the request is sent.
        bindAccountParam.setId(Integer.parseInt(TextInfoUtil.getID()));
        bindAccountParam.setSessionId(TextInfoUtil.getSessionId());
        if (mCaptchaManager != null) {
            bindAccountParam.setValidate(mCaptchaManager.getmValidate());
        }
        Gson gson = new Gson();
        OkHttpManager.getInstance().putAsyn("https://sdk.example/a13-sdk-api/account/bind", gson.toJson(bindAccountParam), new ResultCallback<LoginCallbackBean>() {
            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                dissDialog();
            }

            @Override
            public void onResponse(LoginCallbackBean loginCallbackBean) {
                // Every branch calls dissDialog, pairing with the showDialog above. Only success
                // calls loadAccount, which rebuilds the rows with the new binding.
                if (loginCallbackBean != null && loginCallbackBean.getState() != null && loginCallbackBean.getState().getCode() == 200000) {
                    dissDialog();
                    ToastUtil.getInstance().toast("绑定成功");
                    loadAccount();
                } else if (loginCallbackBean != null && loginCallbackBean.getState() != null && (loginCallbackBean.getState().getCode() == 501003
                        || loginCallbackBean.getState().getCode() == 505002 || loginCallbackBean.getState().getCode() == 501007)) {
                    dissDialog();
                    ToastUtil.getInstance().toast(loginCallbackBean.getState().getMessage());
                } else {
                    dissDialog();
                    if (loginCallbackBean != null && loginCallbackBean.getState() != null) {
                        ToastUtil.getInstance().toast(loginCallbackBean.getState().getMessage());
                    }
                    if (AVG.mLoginCallback != null) {
                        AVG.mLoginCallback.onError("login_a13_channel fail");
                    }
                }
            }
        });
    }

    /**
     * Same request shape and response handling as bindAccount, but sent to the unbind endpoint,
     * with an "unbound" toast on success and no branch for type 5.
     */
    private void unBindAccount() {
        if (AVG.mLoginType == 0) {
            return;
        }
        showDialog();
        BindAccountParam bindAccountParam = new BindAccountParam();
        switch (AVG.mLoginType) {
            case 1:
                bindAccountParam.setLoginMethod("WECHAT");
                bindAccountParam.setCode(AVG.mLoginCode);
                bindAccountParam.setAppChannel(AVG.mChannel);
                break;
            case 2:
                bindAccountParam.setLoginMethod("QQ");
                bindAccountParam.setAccessToken(accessToken);
                bindAccountParam.setQqOpenid(openidString);
                break;
            case 3:
                bindAccountParam.setLoginMethod("WEIBO");
                bindAccountParam.setAccessToken(accessToken);
                bindAccountParam.setWeiboUid(openidString);
                break;
        }

        bindAccountParam.setOsName("android");
        bindAccountParam.setId(Integer.parseInt(TextInfoUtil.getID()));
        bindAccountParam.setSessionId(TextInfoUtil.getSessionId());
        if (mCaptchaManager != null) {
            bindAccountParam.setValidate(mCaptchaManager.getmValidate());
        }
        Gson gson = new Gson();
        OkHttpManager.getInstance().putAsyn("https://sdk.example/a13-sdk-api/account/unbind", gson.toJson(bindAccountParam), new ResultCallback<LoginCallbackBean>() {
            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                dissDialog();
            }

            @Override
            public void onResponse(LoginCallbackBean loginCallbackBean) {
                if (loginCallbackBean != null && loginCallbackBean.getState() != null && loginCallbackBean.getState().getCode() == 200000) {
                    dissDialog();
                    ToastUtil.getInstance().toast("解绑成功");
                    loadAccount();
                } else if (loginCallbackBean != null && loginCallbackBean.getState() != null && (loginCallbackBean.getState().getCode() == 501003
                        || loginCallbackBean.getState().getCode() == 505002 || loginCallbackBean.getState().getCode() == 501007)) {
                    dissDialog();
                    ToastUtil.getInstance().toast(loginCallbackBean.getState().getMessage());
                } else {
                    dissDialog();
                    if (loginCallbackBean != null && loginCallbackBean.getState() != null) {
                        ToastUtil.getInstance().toast(loginCallbackBean.getState().getMessage());
                    }
                    if (AVG.mLoginCallback != null) {
                        AVG.mLoginCallback.onError("login_a13_channel fail");
                    }
                }
            }
        });
    }


    /**
     * Requires loaded account data, otherwise it returns before showDialog. Once the dun token
     * arrives, it fills the credential for the current login type, adds the user id, session id
     * and captcha validate, and sends a DELETE. Success goes to deleteSuccess; codes 505003 or
     * 505001 start the captcha, and its retry reruns this whole method, including a new dun token.
     */
    private void deleteAccount() {
        if (mAccountInfoBean == null || mAccountInfoBean.getData() == null) {
            return;
        }
        showDialog();

        // 行为验证
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int status, String errorMsg, String dunToken) {
                DeleteAccountBean deleteAccountBean = new DeleteAccountBean();
                // Type 1 sends the WeChat code, 2 sends the QQ token and openid, and 3 sends the
                // Weibo token and uid, the same credentials bindAccount uses for each type.
                switch (AVG.mLoginType) {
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
                    case 5:
                        A13SdkFragmentManager.getInstance().startActivity(getActivity(), new BindPhoneFragment());
                        break;
                }
                // The id is parsed inside the token callback, so a non-numeric id throws there,
                // after showDialog has already run.
                deleteAccountBean.setSdkUid(Integer.parseInt(TextInfoUtil.getID()));
                deleteAccountBean.setSdkSessionId(TextInfoUtil.getSessionId());
                deleteAccountBean.setOsName("android");

                // 行为验证
                deleteAccountBean.setDunToken(dunToken);
                if (mCaptchaManager != null) {
                    deleteAccountBean.setValidate(mCaptchaManager.getmValidate());
                }
                Gson gson = new Gson();
                // token stays empty when UserInfo has no CSRF token, so the URL gets no query
                // string; otherwise csrf_token is appended as a query parameter.
                String token = "";
                if (!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
                    token = "?csrf_token=" + UserInfo.getCsrfToken();
                }
                OkHttpManager.getInstance().deleteAsyn("https://sdk.example/avg-portal-api/user" + token, gson.toJson(deleteAccountBean), new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String s) {
                        super.onFailure(s);
                        dissDialog();
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                            dissDialog();
                            deleteSuccess();
                        } else if (baseBean != null && baseBean.getState() != null && (baseBean.getState().getCode() == 505003 || baseBean.getState().getCode() == 505001)) {
                            // The captcha is started on mHandler, and its retry calls
                            // deleteAccount again from the top.
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCaptchaManager != null) {
                                            mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener() {
                                                @Override
                                                public void doAgain() {
                                                    deleteAccount();
                                                }
                                            });
                                            mCaptchaManager.startCaptcha();
                                        }
                                    }
                                });
                            }
                        } else if (baseBean != null && baseBean.getState() != null && (baseBean.getState().getCode() == 501003 || baseBean.getState().getCode() == 505002)) {
                            dissDialog();
                            ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                        } else {
                            if (baseBean != null && baseBean.getState() != null) {
                                ToastUtil.getInstance().toast(baseBean.getState().getMessage());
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
     * Clears both stored tokens, posts DeleteAccout for any subscribers, then returns result 1168
     * and closes the activity. The tokens are cleared before the event is posted, so any
     * subscriber runs after they are empty.
     */
    private void deleteSuccess() {
        ToastUtil.getInstance().toast("成功删除账号");
        TextInfoUtil.setToken("");
        TextInfoUtil.setA13Token("");
        EventBus.getDefault().post(new DeleteAccout());
        if (getActivity() != null) {
            getActivity().setResult(1168);
            getActivity().finish();
        }
    }

    /**
     * Receives the QQ login result. It holds the fragment only through a WeakReference, so a
     * listener kept by the QQ SDK does not keep the fragment alive.
     */
    public static class BaseUiListener implements IUiListener {
        WeakReference<AccountBindFragment> fragment;

        public BaseUiListener(AccountBindFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        /**
         * Casts the response to JSONObject, stores openid and access_token on the fragment and
         * dispatches by its mBindOrUn. AVG.mLoginType is set to 2 before the keys are read, so it
         * stays 2 even if reading fails. A non-JSONObject response, a missing key or a cleared
         * reference throws inside the try; the stack trace is printed and no request is sent.
         */
        @Override
        public void onComplete(Object response) {
            try {
                JSONObject jsonResponse = (JSONObject) response;
                AVG.mLoginType = 2;
                fragment.get().openidString = jsonResponse.getString("openid");
                fragment.get().accessToken = jsonResponse.getString("access_token");
                switch (fragment.get().mBindOrUn) {
                    case 1:
                        fragment.get().bindAccount();
                        break;
                    case 2:
                        fragment.get().unBindAccount();
                        break;
                    case 3:
                        fragment.get().deleteAccount();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Errors, cancellation and warnings send no request and leave the fragment's credentials
         * untouched.
         */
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

}
