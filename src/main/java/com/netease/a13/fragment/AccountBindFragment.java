/*
 * Shows how the signed-in account was registered and lists the other login methods as bound or
 * unbound rows. From here the user can bind, unbind or delete the account. onViewCreated starts an
 * account fetch, and its response posts mBindDataRunable, which builds the rows in bindList and
 * attaches click handlers in initListener. For WeChat, QQ and Weibo, an action first records
 * mBindOrUn and then starts that platform's authorization. The result comes back through onResume
 * (WeChat), onActivityResult with BaseUiListener (QQ), or the Weibo listener, and each path
 * dispatches on mBindOrUn to bindAccount, unBindAccount or deleteAccount. Those methods read the
 * platform from the static AVG.mLoginType and the credentials from AVG.mLoginCode or from the
 * accessToken and openidString fields.
 */
package com.netease.a13.fragment;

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
import com.netease.a13.A13SdkFragmentManager;
import com.netease.a13.AVG;
import com.netease.a13.CaptchaManager;
import com.netease.a14.Config;
import com.netease.a13.bean.AccountInfoBean;
import com.netease.a13.bean.BaseBean;
import com.netease.a13.bean.BindAccountParam;
import com.netease.a13.bean.DeleteAccountBean;
import com.netease.a13.bean.GetSmsParamBean;
import com.netease.a13.bean.LoginCallbackBean;
import com.netease.a13.bean.SmsResponBean;
import com.netease.a13.net.OkHttpManager;
import com.netease.a13.net.ResultCallback;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.fragment.BindEmailFragment;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a13.view.MakeSureDialog;
import com.netease.a14.util.WatchManUtil;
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

import org.json.JSONObject;

/**
 * All flow state lives in instance fields and in static fields on AVG. A second authorization
 * started before the first one reports back overwrites mBindOrUn and the stored credentials, so
 * the later result runs the later action.
 */
public class AccountBindFragment extends BaseFragment {

    /**
     * Header row for the registration method; initListener makes it clickable, but it only
     * navigates for phone-registered accounts.
     */
    private View mAccountLayout;
    private ImageView mAccountImage;
    private TextView mAccountTitle;
    private TextView mAccountInfo;
    /**
     * Second text view for the header value; bindList fills mAccountInfo, and for non-phone
     * accounts mBindDataRunable copies that text here and hides mAccountInfo.
     */
    private TextView mAccountInfo1;
    /**
     * Holds the rows for the other login methods; bindList empties and refills it on every account
     * reload.
     */
    private LinearLayout mOtherLayout;
    private View mDeleteAccount;
    /**
     * Content wrapper; it stays hidden until bindList has account data to show, and mLoadingView
     * is the spinner that replaces it meanwhile.
     */
    private View mView;
    private AccountInfoBean mAccountInfoBean;
    /**
     * 1:弹出解绑邮箱页面
     * 2：弹出解绑手机页面
     * 3：弹出解绑微信
     * 4：put请求解绑QQ
     * 5；put请求解绑微博
     **/
    private List<String> mNameList = new ArrayList<>();

    /**
     * Created in onViewCreated and used by bindList to inflate each row, so bindList depends on
     * onViewCreated having found both mView and mLoadingView.
     */
    private LayoutInflater mInflater;
    /**
     * Posted once, 5000 ms after the first fetch. It reloads only if mLoadAgain is still true,
     * which gives exactly one automatic retry.
     */
    private Runnable mLoadRunnable;
    /**
     * Shows the spinner after 500 ms. bindList removes it, so fast responses never flash the
     * spinner.
     */
    private Runnable mShowLoaingRunnable;
    private View mLoadingView;
    /**
     * Runs on mHandler after each successful fetch. It rebuilds the rows, switches the header
     * between its phone and non-phone layouts, and reattaches listeners.
     */
    private Runnable mBindDataRunable;

    /**
     * Built once in initView and shown by the delete button; its ok() chooses the deletion path
     * from mLoginMethod.
     */
    private MakeSureDialog mDeleteDialog;

    /**
     * Arrow on the header, visible only when mLoginMethod is 2, matching the header click that
     * only acts for phone accounts.
     */
    private View mRightIcon;

    /**
     * The WeChat, QQ and Weibo handles are created in initThirdApp; bindWx, bindQQ and bindWB
     * dereference them without null checks.
     */
    private IWXAPI mWxApi;
    private Tencent mTencent;
    private SsoHandler mSsoHandler;

    /**
     * Set by the QQ or Weibo success callback before dispatching. openidString holds the QQ openid
     * or the Weibo uid, depending on which platform wrote it last.
     */
    private String accessToken;
    private String openidString;
    /**
     * mClickWB and mClickQQ are set just before the Weibo or QQ authorization starts.
     * onActivityResult forwards a result only to the platform whose flag is set, then clears it.
     */
    private boolean mClickWB = false;
    private boolean mClickQQ = false;
    /**
     * Empty constructor; the class takes no arguments, so all state comes from the fetch in
     * onViewCreated.
     */
    @SuppressLint("ValidFragment")
    public AccountBindFragment() {

    }

    /**
     * Registration method parsed from the account data (1 to 5); it stays 0 until a response
     * parses. The delete dialog and header layout both switch on it, and 0 matches no delete case.
     */
    private int mLoginMethod = 0;
    /**
     * Pending action for the next authorization result: 1 bind, 2 unbind, 3 delete. It is set
     * before bindWx, bindQQ or bindWB and read when the credentials come back.
     */
    private int mBindOrUn = 0;

    /**
     * True until a response carries account data; failures and empty responses set it back to true
     * so the delayed retry still fires.
     */
    private boolean mLoadAgain = true;

    /**
     * Replaced with a fresh dialog on every bound-row click, so each one captures the current
     * row's action.
     */
    private MakeSureDialog mUnBindDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1168 is the code deleteSuccess sets on its activity; here it reloads the account so the
        // rows reflect the child screen's change.
        if (resultCode == 1168) {
            loadAccount();
            return;
        }
        // 1169 closes the host activity too, instead of just this screen.
        if (resultCode == 1169) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // The flag is cleared before forwarding so a later unrelated result is not passed to the
        // Tencent SDK again; a new BaseUiListener receives the outcome.
        if (mClickQQ) {
            mClickQQ = false;
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener(this));
        }
        // Forwards to the Weibo SSO handler only when bindWB started the flow; mSsoHandler exists
        // only after initThirdApp.
        if (mSsoHandler != null && mClickWB) {
            mClickWB = false;
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layouts and ids are resolved by name through CommomUtil; a renamed resource yields an id
        // that inflate or findViewById cannot use.
        return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_account_bind_layout"), container, false);
    }

    @Override
    public void onDestroyView() {
        // Removes all three pending runnables so none of them touches views after the view
        // hierarchy is gone.
        super.onDestroyView();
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

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, which includes leaving for the WeChat or QQ app during
        // authorization.
        AVG.initLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        CommomUtil.hideSoftInput(mAccountImage,getActivity());
        // WeChat authorization passes no callback here. On return, login type 1 with a non-empty
        // AVG.mLoginCode triggers the action chosen by mBindOrUn; a mBindOrUn of 0 does nothing.
        if (AVG.mLoginType == 1 && !TextUtils.isEmpty(AVG.mLoginCode)) {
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resetting the static login type makes onResume, bindAccount and unBindAccount ignore
        // results until a new authorization sets it again.
        AVG.mLoginType = 0;
        mAccountLayout = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_layout"));
        mDeleteAccount = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "delete_account"));
        mOtherLayout = (LinearLayout) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "other_layout"));
        mAccountImage = (ImageView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_img"));
        mAccountTitle = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_name"));
        mAccountInfo = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_info"));
        mAccountInfo1 = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_info1"));
        mRightIcon = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "right_icon"));
        mView = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "view"));
        mLoadingView = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "loading_view"));

        Log.e("wwww","test");
        // All loading and setup depends on both views being found; if either is missing, nothing
        // is fetched and no listeners are attached.
        if (mView != null && mLoadingView != null) {
            // Both start hidden. The content appears in bindList, and the spinner appears only if
            // 500 ms pass first.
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
            // Must be set before any response runs bindList, which inflates rows with it.
            mInflater = LayoutInflater.from(getActivity());

            mLoadRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mLoadAgain) {
                        loadAccount();
                    }
                }
            };
            // Single delayed retry; if this retry also fails, nothing reloads until a 1168 result
            // arrives or a bind or unbind succeeds.
            mHandler.postDelayed(mLoadRunnable, 5000);
            // First fetch. Its response posts mBindDataRunable, which is assigned below; the
            // response handler checks it for null before posting.
            loadAccount();
            // Third-party handles are created here. Row listeners only exist after bindList runs,
            // so they are ready before any click.
            initThirdApp();

            mBindDataRunable = new Runnable() {
                @Override
                public void run() {
                    bindList();
                    // Phone accounts keep the arrow and mAccountInfo because their header opens
                    // AccountBindFragment2. Other methods show the value without an arrow in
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
                    // Listeners are reattached on every reload; each call replaces the previous
                    // click handlers.
                    initListener();

                }
            };

        }


    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Builds the deletion confirmation dialog once; the view content itself is set up in
        // onViewCreated.
        setTitle("账号和账号绑定设置");

        mDeleteDialog = new MakeSureDialog(getActivity(), "删除账号，数据将无法恢复", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                // Email and phone accounts delete through their own verification screens. WeChat,
                // QQ and Weibo reauthorize with mBindOrUn 3, so deleteAccount runs with fresh
                // credentials.
                switch (mLoginMethod) {
                    case 1:
                        // The first argument 2 selects DeleteEmailFragment's delete mode; the
                        // email unbind row passes 1. The argument relies on the account data
                        // already being loaded.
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
     * GET request keyed by the stored session id and user id; on success, all view work is posted
     * to mHandler instead of being done inside the callback.
     */
    private void loadAccount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", TextInfoUtil.getSessionId());
        params.put("id", TextInfoUtil.getID());
        OkHttpManager.getInstance().getAsyn("https://api.example/a13-sdk-api/account", params, new ResultCallback<AccountInfoBean>() {
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // Keeps the 5000 ms retry active.
                mLoadAgain = true;
            }

            @Override
            public void onResponse(AccountInfoBean bean) {
                if (bean != null && bean.getData() != null) {
                    mAccountInfoBean = bean;
                    mLoadAgain = false;
                    try {
                        // If the register method is not numeric, the exception is swallowed and
                        // mLoginMethod keeps its earlier value, 0 on first load.
                        mLoginMethod = Integer.parseInt(mAccountInfoBean.getData().getRegisterMethod());
                    } catch (Exception e) {

                    }
                    // Stores the raw register method string in TextInfoUtil, where other code can
                    // read it.
                    TextInfoUtil.setLOGIN_METHOD(mAccountInfoBean.getData().getRegisterMethod());
                    if (mHandler != null && mBindDataRunable != null) {
                        // Posted rather than called, so bindList and the header changes run on
                        // mHandler's looper.
                        mHandler.post(mBindDataRunable);
                    }

                } else {
                    mLoadAgain = true;
                }
            }
        });
    }

    /**
     * Builds the rows for every login method except the one used to register. It shows a bound
     * method's value and an unbind action, or "未绑定" and a bind action.
     */
    private void bindList() {
        // Fixed row order: phone, WeChat, QQ, Weibo, email.
        mNameList.clear();
        mNameList.add("2");
        mNameList.add("3");
        mNameList.add("4");
        mNameList.add("5");
        mNameList.add("1");

        // The list is already reset at this point, but without data the content stays hidden.
        if (mAccountInfoBean == null || mAccountInfoBean.getData() == null) {
            return;
        }
        // Data arrived, so the delayed spinner is cancelled and the content is shown in place of
        // any spinner already visible.
        if (mHandler != null && mShowLoaingRunnable != null) {
            mHandler.removeCallbacks(mShowLoaingRunnable);
        }
        if (mView != null && mLoadingView != null) {
            mView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }

        if (mAccountTitle == null) {
            return;
        }

        // Removes the entry by value because the argument is a String. For register method "3",
        // the list becomes 2, 4, 5, 1, and the rows are phone, QQ, Weibo, email. A value outside 1
        // to 5 removes nothing and leaves five rows.
        mNameList.remove(mAccountInfoBean.getData().getRegisterMethod());

        if (getActivity() == null) {
            return;
        }
        // Fills the header from the field that belongs to the registration method; phone numbers
        // go through CommomUtil.getMobileString with its flag set to true.
        switch (mAccountInfoBean.getData().getRegisterMethod()) {
            case "1":
                mAccountTitle.setText("邮箱");
                mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_email_selected"));
                mAccountInfo.setText(mAccountInfoBean.getData().getNeteaseSsn());
                break;
            case "2":
                mAccountTitle.setText("手机号");
                mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_phone_selected"));
                String mobile = CommomUtil.getMobileString(mAccountInfoBean.getData().getMobile(), true);
                mAccountInfo.setText(mobile);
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

        // Clears old rows first, so repeated reloads do not stack duplicates.
        mOtherLayout.removeAllViews();

        for (int i = 0; i < mNameList.size(); i++) {
            final View view = mInflater.inflate(CommomUtil.getLayoutResourceId(getActivity(), "account_item_layout"), mOtherLayout, false);
            // These locals shadow the header fields, so row setup never changes the header views.
            final ImageView mAccountImage = (ImageView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_img"));
            TextView mAccountTitle = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_name"));
            final TextView mAccountInfo = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "account_info"));
            View line = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "line"));
            switch (mNameList.get(i)) {
                case "1":
                    mAccountTitle.setText("邮箱");
                    // A method counts as bound when its display field (address, mobile, nickname
                    // or screen name) is non-empty; the icon switches between its normal and
                    // selected drawable on the same test.
                    if (TextUtils.isEmpty(mAccountInfoBean.getData().getNeteaseSsn())) {
                        mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_email_normal"));
                    } else {
                        mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_email_selected"));
                    }
                    if (!TextUtils.isEmpty(mAccountInfoBean.getData().getNeteaseSsn())) {
                        mAccountInfo.setText(mAccountInfoBean.getData().getNeteaseSsn());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mUnBindDialog != null) {
                                    mUnBindDialog = null;
                                }
                                mUnBindDialog = new MakeSureDialog(getActivity(), "确定要解除绑定吗？", new MakeSureDialog.Listener() {
                                    @Override
                                    public void ok() {
                                        // Email unbind runs through DeleteEmailFragment with mode
                                        // 1, not through a third-party authorization.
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
                        mAccountInfo.setText("未绑定");
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An unbound email opens BindEmailFragment directly, with no
                                // confirmation.
                                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new BindEmailFragment());
                            }
                        });
                    }
                    break;
                case "2":
                    mAccountTitle.setText("手机号");
                    if (TextUtils.isEmpty(mAccountInfoBean.getData().getMobile())) {
                        mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_phone_normal"));
                    } else {
                        mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_phone_selected"));
                    }
                    if (!TextUtils.isEmpty(mAccountInfoBean.getData().getMobile())) {
                        mAccountInfo.setText(CommomUtil.getMobileString(mAccountInfoBean.getData().getMobile(), true));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A bound phone opens AccountBindFragment2 with the number instead
                                // of an unbind confirmation.
                                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new AccountBindFragment2(mAccountInfoBean.getData().getMobile()));
                            }
                        });
                    } else {
                        mAccountInfo.setText("未绑定");
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An unbound phone opens BindPhoneFragment.
                                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new BindPhoneFragment());
                            }
                        });
                    }
                    break;
                case "3":
                    mAccountTitle.setText("微信");
                    if (TextUtils.isEmpty(mAccountInfoBean.getData().getWechatName())) {
                        mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_wechat_normal"));
                    } else {
                        mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_wechat_selected"));
                    }
                    if (!TextUtils.isEmpty(mAccountInfoBean.getData().getWechatName())) {
                        mAccountInfo.setText(mAccountInfoBean.getData().getWechatName());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mUnBindDialog != null) {
                                    mUnBindDialog = null;
                                }
                                mUnBindDialog = new MakeSureDialog(getActivity(), "确定要解除绑定吗？", new MakeSureDialog.Listener() {
                                    @Override
                                    public void ok() {
                                        // Unbind only records the intent and reauthorizes.
                                        // unBindAccount runs when the WeChat result returns
                                        // through onResume.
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
                        mAccountInfo.setText("未绑定");
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Binding follows the same path as unbinding, with mBindOrUn 1.
                                mBindOrUn = 1;
                                bindWx();
                            }
                        });
                    }
                    break;
                case "4":
                    mAccountTitle.setText("QQ");
                    if (TextUtils.isEmpty(mAccountInfoBean.getData().getQqNickname())) {
                        mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_qq_normal"));
                    } else {
                        mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_qq_selected"));
                    }
                    if (!TextUtils.isEmpty(mAccountInfoBean.getData().getQqNickname())) {
                        mAccountInfo.setText(mAccountInfoBean.getData().getQqNickname());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mUnBindDialog != null) {
                                    mUnBindDialog = null;
                                }
                                mUnBindDialog = new MakeSureDialog(getActivity(), "确定要解除绑定吗？", new MakeSureDialog.Listener() {
                                    @Override
                                    public void ok() {
                                        // QQ unbind reauthorizes; BaseUiListener later calls
                                        // unBindAccount.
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
                        mAccountInfo.setText("未绑定");
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBindOrUn = 1;
                                bindQQ();
                            }
                        });
                    }
                    break;
                case "5":
                    mAccountTitle.setText("微博");
                    if (TextUtils.isEmpty(mAccountInfoBean.getData().getWeiboScreenName())) {
                        mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_weibo_normal"));
                    } else {
                        mAccountImage.setImageResource(CommomUtil.getDrawableResourceId(getActivity(), "ic_account_weibo_selected"));
                    }
                    if (!TextUtils.isEmpty(mAccountInfoBean.getData().getWeiboScreenName())) {
                        mAccountInfo.setText(mAccountInfoBean.getData().getWeiboScreenName());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mUnBindDialog != null) {
                                    mUnBindDialog = null;
                                }
                                mUnBindDialog = new MakeSureDialog(getActivity(), "确定要解除绑定吗？", new MakeSureDialog.Listener() {
                                    @Override
                                    public void ok() {
                                        // Weibo unbind reauthorizes; the WbAuthListener in bindWB
                                        // dispatches to unBindAccount.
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
                        mAccountInfo.setText("未绑定");
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBindOrUn = 1;
                                bindWB();
                            }
                        });
                    }
                    break;
            }
            // Hides the divider on the fourth row, which is the last row when the register method
            // was removed from the five.
            if (i == 3) {
                line.setVisibility(View.GONE);
            }
            mOtherLayout.addView(view);
        }
    }

    /**
     * Must run before any bind, unbind or Weibo/QQ delete flow, because those use mWxApi, mTencent
     * and mSsoHandler directly.
     */
    private void initThirdApp() {
        mWxApi = WXAPIFactory.createWXAPI(getActivity(),
                Base64Util.decodeToString(com.netease.avg.sdk.Config.ddu), true);
        mWxApi.registerApp(Base64Util.decodeToString(com.netease.avg.sdk.Config.ddu));

        // The QQ instance needs the application context and this SDK's file provider authority.
        mTencent = Tencent.createInstance(Config.QQ_APP_ID,
                getActivity().getApplicationContext(),
                ShareExternalFileProvider.getAuthorities(getContext()));
        // Tells the Tencent SDK that permission has been granted before any login call.
        Tencent.setIsPermissionGranted(true);

        // Weibo SSO handler bound to the host activity; bindWB authorizes with it and
        // onActivityResult forwards results to it.
        mSsoHandler = new SsoHandler(getActivity());
    }


    /**
     * Starts WeChat authorization only if the client is installed; otherwise it shows a toast, and
     * mBindOrUn stays set without effect.
     */
    private void bindWx() {
        if (!CommomUtil.isWxInstall(getContext())) {
            ToastUtil.getInstance().toast("未安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Request scope and state sent with the WeChat auth request. The outcome is read later in
        // onResume, not in this method.
        req.state = "avg_wx_login";
        mWxApi.sendReq(req);
    }

    private void bindQQ() {
        // Set before login so onActivityResult knows to forward the QQ result.
        mClickQQ = true;
        mTencent.login(this, "all", new BaseUiListener(this));
    }

    /**
     * Checks that the Weibo client is installed before authorizing; mClickWB is set only when
     * authorization actually starts.
     */
    private void bindWB() {
        if (!CommomUtil.isWbInstall(getContext())) {
            ToastUtil.getInstance().toast("未安装微博客户端");
            return;
        }
        mClickWB = true;
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(final Oauth2AccessToken token) {

                if (token != null) {
                    try {
                        // Marks the login type as Weibo and clears any WeChat code, so bindAccount
                        // and unBindAccount build a WEIBO request with this token and uid.
                        AVG.mLoginType = 3;
                        AVG.mLoginCode = "";
                        openidString = token.getUid();
                        accessToken = token.getToken();
                    } catch (Exception e) {

                    }
                    // Dispatch matches onResume and BaseUiListener: 1 bind, 2 unbind, 3 delete;
                    // any other value does nothing.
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
            public void cancel() {

            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {

            }
        });
    }

//    QQ登录调用的相关方法

    public static class BaseUiListener implements IUiListener {
        /**
         * Held weakly so the SDK's reference to the listener does not keep the fragment alive
         * after it is destroyed.
         */
        WeakReference<AccountBindFragment> fragment;

        public BaseUiListener(AccountBindFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void onComplete(Object response) {
            try {
                // Login type 2 makes the request builders use the QQ branch with these
                // credentials.
                AVG.mLoginType = 2;
                fragment.get().openidString = ((JSONObject) response).getString("openid");
                fragment.get().accessToken = ((JSONObject) response).getString("access_token");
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
     * Binds the platform named by AVG.mLoginType to the current user; a type of 0 means no
     * authorization result is present, so nothing is sent.
     */
    private void bindAccount() {
        if (AVG.mLoginType == 0) {
            return;
        }
        // The progress dialog shown here is dismissed on every response and failure branch below.
        showDialog();

        final BindAccountParam param = new BindAccountParam();
        switch (AVG.mLoginType) {
            // WeChat sends the authorization code, plus the app channel when one is stored; QQ and
            // Weibo send the access token with the openid or uid captured by their callbacks.
            case 1:
                param.setLoginMethod("WECHAT");
                param.setCode(AVG.mLoginCode);
                if (!TextUtils.isEmpty(TextInfoUtil.getAPP_CHANNEL())) {
                    param.setAppChannel(TextInfoUtil.getAPP_CHANNEL());
                }
                break;
            case 2:
                param.setLoginMethod("QQ");
                param.setAccessToken(accessToken);
                param.setQqOpenid(openidString);
                break;
            case 3:
                param.setLoginMethod("WEIBO");
                param.setAccessToken(accessToken);
                param.setWeiboUid(openidString);
                break;
            case 4:
                break;
            case 5:
                A13SdkFragmentManager.getInstance().startActivity(getActivity(), new BindPhoneFragment());
                break;

        }
        param.setOsName("android");
        // Integer.parseInt throws if the stored id is not numeric, and this method does not catch
        // it.
        param.setId(Integer.parseInt(TextInfoUtil.getID()));
        param.setSessionId(TextInfoUtil.getSessionId());
        // Attaches any captcha validation result held by mCaptchaManager.
        if (mCaptchaManager != null) {
            param.setValidate(mCaptchaManager.getmValidate());
        }
        final Gson gson = new Gson();
        // PUT with the parameters as a JSON body, serialized by Gson.
        OkHttpManager.getInstance().putAsyn("https://api.example/a13-sdk-api/account/bind", gson.toJson(param), new ResultCallback<LoginCallbackBean>() {

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                dissDialog();
            }

            @Override
            public void onResponse(LoginCallbackBean bean) {
                // 200000 is the success code; the account is then reloaded so the row changes to
                // bound.
                if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                    dissDialog();
                    ToastUtil.getInstance().toast("绑定成功");
                    loadAccount();
                } else {
                    // These three codes only show the server message. Any other failure also
                    // reports "login_a13_channel fail" to AVG.mLoginCallback when it is set.
                    if (bean != null && bean.getState() != null && (bean.getState().getCode() == 501003 || bean.getState().getCode() == 505002 || bean.getState().getCode() == 501007)) {
                        dissDialog();
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    } else {
                        dissDialog();
                        if (bean != null && bean.getState() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                        if (AVG.mLoginCallback != null) {
                            AVG.mLoginCallback.onError("login_a13_channel fail");
                        }
                    }
                }
            }
        });
    }

    /**
     * Mirrors bindAccount with the same parameter building and result codes, but sends to the
     * unbind endpoint and reloads on success.
     */
    private void unBindAccount() {
        if (AVG.mLoginType == 0) {
            return;
        }
        showDialog();

        final BindAccountParam param = new BindAccountParam();
        switch (AVG.mLoginType) {
            case 1:
                param.setLoginMethod("WECHAT");
                param.setCode(AVG.mLoginCode);
                if (!TextUtils.isEmpty(TextInfoUtil.getAPP_CHANNEL())) {
                    param.setAppChannel(TextInfoUtil.getAPP_CHANNEL());
                }
                break;
            case 2:
                param.setLoginMethod("QQ");
                param.setAccessToken(accessToken);
                param.setQqOpenid(openidString);
                break;
            case 3:
                param.setLoginMethod("WEIBO");
                param.setAccessToken(accessToken);
                param.setWeiboUid(openidString);
                break;
            case 4:
                break;
            case 5:
                break;

        }
        param.setOsName("android");
        param.setId(Integer.parseInt(TextInfoUtil.getID()));
        param.setSessionId(TextInfoUtil.getSessionId());
        if (mCaptchaManager != null) {
            param.setValidate(mCaptchaManager.getmValidate());
        }
        final Gson gson = new Gson();
        OkHttpManager.getInstance().putAsyn("https://api.example/a13-sdk-api/account/unbind", gson.toJson(param), new ResultCallback<LoginCallbackBean>() {

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                dissDialog();
            }

            @Override
            public void onResponse(LoginCallbackBean bean) {
                if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                    dissDialog();
                    ToastUtil.getInstance().toast("解绑成功");
                    loadAccount();
                } else {
                    if (bean != null && bean.getState() != null && (bean.getState().getCode() == 501003 || bean.getState().getCode() == 505002 || bean.getState().getCode() == 501007)) {
                        dissDialog();
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    } else {
                        dissDialog();
                        if (bean != null && bean.getState() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                        if (AVG.mLoginCallback != null) {
                            AVG.mLoginCallback.onError("login_a13_channel fail");
                        }
                    }
                }
            }
        });
    }

    /**
     * Deletes the account after obtaining a token from WatchManUtil. It requires loaded account
     * data and leaves the progress dialog up while a captcha retry is pending.
     */
    private void deleteAccount() {
        if (mAccountInfoBean == null || mAccountInfoBean.getData() == null) {
            return;
        }
        showDialog();
        // The request is built inside the token callback, so the token is attached along with
        // credentials chosen by AVG.mLoginType.
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int code, String message, String token) {
                final  DeleteAccountBean bean = new DeleteAccountBean();
                // Type 0 adds no credential, 1 adds the WeChat code, 2 the QQ token and openid,
                // and 3 the Weibo token and uid.
                switch (AVG.mLoginType) {
                    case 0:
                        break;
                    case 1:
                        bean.setCode(AVG.mLoginCode);
                        break;
                    case 2:
                        bean.setAccessToken(
                                accessToken);
                        bean.setQqOpenid(openidString);

                        break;
                    case 3:
                        bean.setAccessToken(accessToken);
                        bean.setWeiboUid(openidString);
                        break;
                    case 4:
                        break;
                    case 5:
                        A13SdkFragmentManager.getInstance().startActivity(getActivity(), new BindPhoneFragment());
                        break;
                }
                // The same id parse as bindAccount, so a non-numeric stored id throws here too.
                bean.setSdkUid(Integer.parseInt(TextInfoUtil.getID()));
                bean.setSdkSessionId(TextInfoUtil.getSessionId());
                bean.setOsName("android");
                bean.setDunToken(token);
                if (mCaptchaManager != null) {
                    bean.setValidate(mCaptchaManager.getmValidate());
                }
                final Gson gson = new Gson();
                // The csrf_token query parameter is added only when a CSRF token is stored;
                // otherwise the bare user endpoint is used.
                String url = !TextUtils.isEmpty(TextInfoUtil.getCsrfToken())
                        ? "https://api.example/avg-portal-api/user?csrf_token=" + TextInfoUtil.getCsrfToken()
                        : "https://api.example/avg-portal-api/user";
                // DELETE with a JSON body carrying the token, the credentials and any captcha
                // validation.
                OkHttpManager.getInstance().deleteAsyn(url, gson.toJson(bean), new ResultCallback<BaseBean>() {

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        dissDialog();
                    }

                    @Override
                    public void onResponse(BaseBean bean) {
                        // On success, deleteSuccess clears the stored tokens and closes the
                        // screen.
                        if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                            dissDialog();
                            deleteSuccess();
                        } else {
                            // 505003 and 505001 start a captcha on the main handler; completing it
                            // calls deleteAccount again, which fetches a new token and attaches
                            // mCaptchaManager's validation.
                            if (bean != null && bean.getState() != null && (bean.getState().getCode() == 505003 || bean.getState().getCode() == 505001)) {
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
                            } else {
                                // These codes show the server message. Other failures show it when
                                // present and log a failure tag.
                                if (bean != null && bean.getState() != null && (bean.getState().getCode() == 501003 || bean.getState().getCode() == 505002)) {
                                    dissDialog();
                                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                                } else {
                                    if (bean != null && bean.getState() != null) {
                                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                                    }
                                    dissDialog();
                                    Log.e("GET_SMS_fail", "fail");
                                }
                            }
                        }
                    }
                });
            }
        });

    }


    /**
     * Clears both stored tokens, then returns 1168 to the host activity and finishes it.
     */
    private void deleteSuccess() {
        ToastUtil.getInstance().toast("成功删除账号");
        TextInfoUtil.setToken("");
        TextInfoUtil.setA13Token("");
        if (getActivity() != null) {
            getActivity().setResult(1168);
            getActivity().finish();
        }
    }

    /**
     * Must run after the views are found; it is called from mBindDataRunable, so the handlers
     * exist only once account data has loaded.
     */
    private void initListener() {
        mAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header navigates only for phone-registered accounts with a known mobile,
                // which matches the arrow shown for mLoginMethod 2.
                if (mLoginMethod == 2 && mAccountInfoBean != null && mAccountInfoBean.getData() != null && !TextUtils.isEmpty(mAccountInfoBean.getData().getMobile())) {
                    A13SdkFragmentManager.getInstance().startActivity(getActivity(), new AccountBindFragment2(mAccountInfoBean.getData().getMobile()));
                }
            }
        });
        // The delete button only shows the confirmation; the deletion path is picked in the
        // dialog's ok().
        mDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteDialog != null) {
                    mDeleteDialog.show();
                }
            }
        });
    }

    /**
     * Requests an SMS code for the account's mobile and, on success, opens CheckNumFragment with
     * the returned request id. The account data must already be loaded because the mobile is read
     * without a null check.
     */
    private void getSms() {
        WatchManUtil.setDunToken(3000, new GetTokenCallback() {
            @Override
            public void onResult(int i, String s, final String token) {
                // The request is built only after CommomUtil.getIpInfo runs its callback, so
                // Config.CURRENT_IP_INFO can be attached when available.
                CommomUtil.getIpInfo(new Runnable() {
                    @Override
                    public void run() {
                        final GetSmsParamBean bean = new GetSmsParamBean();
                        bean.setMobile(mAccountInfoBean.getData().getMobile());
                        // SMS type 2 is sent as a fixed value with the mobile, OS name, token and
                        // any captcha validation.
                        bean.setSmsType(2);
                        bean.setOsName("android");
                        bean.setDunToken(token);
                        if (mCaptchaManager != null) {
                            bean.setValidate(mCaptchaManager.getmValidate());
                        }
                        if (!TextUtils.isEmpty(com.netease.a14.Config.CURRENT_IP_INFO)) {
                            bean.setIpdata(com.netease.a14.Config.CURRENT_IP_INFO);
                        }
                        final Gson gson = new Gson();
                        // The body is sent through aesPostAsyn rather than a plain post.
                        OkHttpManager.getInstance().aesPostAsyn("https://api.example/a13-sdk-api/mobile/sms", gson.toJson(bean), new ResultCallback<SmsResponBean>() {
                            @Override
                            public void onFailure(String msg) {
                                Log.e("GET_SMS_fail", msg);
                                dissDialog();
                            }

                            @Override
                            public void onResponse(SmsResponBean bean) {
                                // A response with data counts as success; CheckNumFragment opens
                                // only if the mobile is still present.
                                if (bean != null && bean.getData() != null) {
                                    dissDialog();
                                    if (mAccountInfoBean != null && mAccountInfoBean.getData() != null && mAccountInfoBean.getData().getMobile() != null) {
                                        A13SdkFragmentManager.getInstance().startActivity(getActivity(), new CheckNumFragment(2, 6, bean.getData().getRequestId(), mAccountInfoBean.getData().getMobile(), ""));
                                    }
                                } else {
                                    // The same captcha codes as deleteAccount. After the captcha,
                                    // getSms runs again from the start with a new token.
                                    if (bean != null && bean.getState() != null && (bean.getState().getCode() == 505003 || bean.getState().getCode() == 505001)) {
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
                                    } else {
                                        if (bean != null && bean.getState() != null && (bean.getState().getCode() == 501003 || bean.getState().getCode() == 505002)) {
                                            dissDialog();
                                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                                        } else {
                                            if (bean != null && bean.getState() != null) {
                                                ToastUtil.getInstance().toast(bean.getState().getMessage());
                                            }
                                            dissDialog();
                                            Log.e("GET_SMS_fail", "fail");
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
