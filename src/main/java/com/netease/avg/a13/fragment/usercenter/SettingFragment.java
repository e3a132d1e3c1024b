/*
 * Builds the settings screen for the signed-in user and handles every tap on it. Startup state is
 * set up in onViewCreated: it reads the community-recommendation flag, builds the logout
 * confirmation and cache-clearing dialogs, fetches the push subscription state and marks the
 * stored net type. onResume re-reads login state, fetches real-name and bind-credit data, and
 * shows or hides rows to match. Replies from the network only store values and post runnables
 * through mHandler, which re-check isAdded before touching views. onPause posts a
 * CommunityRecommendationEvent when the stored flag has changed, and onDestroyView unregisters
 * from EventBus and cancels runnables still pending.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.a14.bean.BindPhoneCreditBean;
import com.netease.a14.event.DeleteAccountSuccessEvent;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.PushInfoBean;
import com.netease.avg.a13.bean.SubscribeBean;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.flutter.AboutFlutterFragment;
import com.netease.avg.a13.event.CommunityRecommendationEvent;
import com.netease.avg.a13.fragment.my.NotLookTaFragment;
import com.netease.avg.a13.fragment.teen.TeenFindPwFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.LogUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.RealNameAuthInfo;
import com.netease.avg.sdk.view.RealNameAuthDialog;
import com.netease.avg.sdk.view.YouthAuthDialog;

import java.util.HashMap;

import me.ele.uetool.UETool;
import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every view field is bound by ButterKnife from fragment_setting_layout, so those fields are
 * usable only between onViewCreated and onDestroyView.
 */
public class SettingFragment extends BaseFragment {

    @BindView(R.id.cache_size)
    TextView mCacheSize;
    @BindView(R.id.uetool_box)
    CheckBox mUEToolBox;
    @BindView(R.id.release_box)
    CheckBox mReleaseBox;
    @BindView(R.id.debug_box)
    CheckBox mDebugBox;
    @BindView(R.id.test_box)
    CheckBox mTestBox;
    @BindView(R.id.gray_box)
    CheckBox mGrayBox;
    @BindView(R.id.avg_box)
    CheckBox mAvgBox;
    @BindView(R.id.log_print_box)
    CheckBox mLogBox;
    @BindView(R.id.edit_info)
    View mEditInfo;
    @BindView(R.id.net_change_info)
    View mNetChangeInfo;
    @BindView(R.id.login_out)
    View mLoginOutLayout;
    @BindView(R.id.bind_layout)
    View mAccountSet;
    @BindView(R.id.real_name_auth_layout)
    View mAuthLayout;
    /**
     * The row holding the community-recommendation switch is hidden in onViewCreated whenever
     * AVG.sTeenStatus is greater than zero.
     */
    @BindView(R.id.community_recommendation)
    View mCommunityRecommendationLayout;
    /**
     * Checked means the stored community-recommendation value is 0; any other stored value shows
     * as unchecked.
     */
    @BindView(R.id.community_recommendation_switch)
    Switch mCommunityRecommendationSwitch;
    @BindView(R.id.not_look_layout)
    View mNotLookLayout;
    /**
     * Row that opens MessageSettingFragment; onResume shows it only while an A13 token exists.
     */
    @BindView(R.id.message_setting)
    View mMessageSetting;
    /**
     * Reflects the push subscription state: changePush sets it from the server, and a tap
     * subscribes or unsubscribes.
     */
    @BindView(R.id.message_switch)
    Switch mMessageSwitch;
    @BindView(R.id.bind_info)
    TextView mBindInfo;
    @BindView(R.id.auth_info)
    TextView mAuthInfo;

    /**
     * Written in the bind-credit network reply, then read in the runnable posted to mHandler; a
     * value of 0 or less hides mBindInfo.
     */
    private int mBindPhoneCredit;
    /**
     * True on first creation and after the bind row is tapped, so the next onResume refetches the
     * credit once and then resets this to false.
     */
    private boolean mLoadBindPhoneCredit;
    /**
     * Set only when a reply carries a non-empty cert number, and never cleared; once set, later
     * replies with empty data leave it as it was.
     */
    private RealNameAuthInfo.DataBean mRealNameAuthInfo;
    /**
     * Logout confirmation whose ok callback calls LoginManager.loginOut(activity, 0, 0). It is
     * shown straight away for normal users, or after the youth dialog when teen status is
     * positive.
     */
    private MakeSureDialog mDialog;

    @SuppressLint("ValidFragment")
    public SettingFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_layout, container, false);
        return view;
    }

    /**
     * Kept in a field, not a local, so onDestroyView can remove it from mHandler if cache deletion
     * finishes after the view is gone.
     */
    private Runnable mUpdateSizeRunnable;
    /**
     * Non-cancelable loading dialog shown while the cache is cleared. Its settings are set again
     * each time clear_cache shows it.
     */
    protected LoadingDialog mOperateDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView. EventBus throws if the
        // same subscriber is registered twice, so the pairing must stay balanced if the view is
        // recreated.
        EventBus.getDefault().register(this);
        getCacheSize();
        // The value read here is kept as the baseline that onPause compares against, to decide
        // whether to post a change event.
        mCommunityRecommendation = AppTokenUtil.getCommunityRecommendation();
        if (mCommunityRecommendation == 0) {
            mCommunityRecommendationSwitch.setChecked(true);
        } else {
            mCommunityRecommendationSwitch.setChecked(false);
        }
        if (AVG.sTeenStatus > 0) {
            mCommunityRecommendationLayout.setVisibility(View.GONE);
        } else {
            mCommunityRecommendationLayout.setVisibility(View.VISIBLE);
        }
        // Forces the first onResume to fetch the bind-phone credit.
        mLoadBindPhoneCredit = true;

        mOperateDialog = new LoadingDialog(getActivity());
        mOperateDialog.setMessage("清理缓存中...");
        mOperateDialog.getWindow().setDimAmount(0f);
        mOperateDialog.setCanceledOnTouchOutside(false);
        mOperateDialog.setCancelable(false);
        mDialog = new MakeSureDialog(getContext(), "确定退出账号？", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                LoginManager.getInstance().loginOut(getActivity(), 0, 0);
            }

            @Override
            public void cancel() {

            }
        }, "退出", "#FF7CC0");

        // Loads the push state before the user can touch the message switch; the reply goes
        // through changePush.
        getSubscribe();
        buildNetType();
    }

    /**
     * Shows the net-change row when the stored net type is non-zero or AppConfig.sShowNetChange is
     * set, so it stays reachable after switching away from type 0.
     */
    private void buildNetType() {
        if (AppTokenUtil.getNetType() != 0 || AppConfig.sShowNetChange) {
            mNetChangeInfo.setVisibility(View.VISIBLE);
        } else {
            mNetChangeInfo.setVisibility(View.GONE);
        }
        // All five boxes are cleared first so that exactly one ends up checked for types 0 to 4;
        // any other stored value leaves every box unchecked.
        mReleaseBox.setChecked(false);
        mDebugBox.setChecked(false);
        mTestBox.setChecked(false);
        mGrayBox.setChecked(false);
        mAvgBox.setChecked(false);
        switch (AppTokenUtil.getNetType()) {
            case 0:
                mAvgBox.setChecked(true);
                break;
            case 1:
                mDebugBox.setChecked(true);
                break;
            case 2:
                mTestBox.setChecked(true);
                break;
            case 3:
                mReleaseBox.setChecked(true);
                break;
            case 4:
                mGrayBox.setChecked(true);
                break;
        }
    }

    /**
     * Persists the chosen type, then updates the boxes the same way buildNetType does. The toast
     * asks for a restart, and CommonUtil.loginOut runs because the new type only takes effect
     * after relaunch. For example, tapping release stores 3 and checks only mReleaseBox.
     */
    private void changeNetType(int type) {
        AppTokenUtil.setNetType(type);
        mReleaseBox.setChecked(false);
        mDebugBox.setChecked(false);
        mTestBox.setChecked(false);
        mGrayBox.setChecked(false);
        mAvgBox.setChecked(false);
        switch (type) {
            case 0:
                mAvgBox.setChecked(true);
                break;
            case 1:
                mDebugBox.setChecked(true);
                break;
            case 2:
                mTestBox.setChecked(true);
                break;
            case 3:
                mReleaseBox.setChecked(true);
                break;
            case 4:
                mGrayBox.setChecked(true);
                break;
        }
        ToastUtil.getInstance().toast("切换成功，请重启app！");
        CommonUtil.loginOut();
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.clear_cache, R.id.debug, R.id.testing, R.id.release, R.id.gray, R.id.avg, R.id
            .uetool, R.id.user_agreement, R.id.third_agreement, R.id.children_agreement, R.id.edit_info, R.id
            .about_us, R.id.login_out, R.id.bind_layout, R.id.log_print, R.id.platform_agreement, R.id
            .real_name_auth_layout, R.id.community_recommendation_switch, R.id.not_look_layout, R.id
            .message_setting, R.id.message_switch})
    public void click(View v) {
        // Routes every bound click by view id; several branches need login and either call
        // CommonUtil.loginOut or defer work through LoginManager.loginIn.
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.clear_cache:
                // Runs after deletion ends: it dismisses the dialog only while the fragment is
                // added, then shows the success toast and sets the size label to "0M" without
                // re-measuring.
                mUpdateSizeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isAdded() && mOperateDialog != null && mOperateDialog.isShowing()) {
                                mOperateDialog.dismiss();
                            }
                        } catch (Exception e) {
                            //ignore
                        }
                        ToastUtil.getInstance().toastNoVersion("清理成功");
                        if (mCacheSize != null) {
                            mCacheSize.setText("0M");
                        }
                    }
                };
                mOperateDialog.show();
                mOperateDialog.setMessage("清理缓存中...");
                mOperateDialog.getWindow().setDimAmount(0f);
                mOperateDialog.setCanceledOnTouchOutside(false);
                mOperateDialog.setCancelable(false);
                // The finish callback only posts the stored runnable through mHandler and touches
                // no views itself. If onDestroyView has removed the callback first, the dialog is
                // not dismissed by this path.
                DBCacheManager.getInstance().deleteFreeFile(getActivity(), new DBCacheManager.DeleteFileListener() {
                    @Override
                    public void finish() {
                        if (mHandler != null && mUpdateSizeRunnable != null) {
                            mHandler.post(mUpdateSizeRunnable);
                        }
                    }
                });
                break;
            case R.id.release:
                changeNetType(3);
                break;
            case R.id.debug:
                changeNetType(1);
                break;
            case R.id.testing:
                changeNetType(2);
                break;
            case R.id.gray:
                changeNetType(4);
                break;
            case R.id.avg:
                changeNetType(0);
                break;
            case R.id.uetool:
                // Flips the stored flag, then keeps the checkbox in step with storage. Enabling
                // calls showUETMenu, and if that returns false the flag and box are set back to
                // false; disabling dismisses the menu.
                AppTokenUtil.setUEToolEnable(!AppTokenUtil.getUEToolEnable());
                mUEToolBox.setChecked(AppTokenUtil.getUEToolEnable());
                if (AppTokenUtil.getUEToolEnable()) {
                    if (!UETool.showUETMenu()) {
                        AppTokenUtil.setUEToolEnable(false);
                        mUEToolBox.setChecked(AppTokenUtil.getUEToolEnable());
                    }
                } else {
                    UETool.dismissUETMenu();
                }
                break;
            case R.id.user_agreement:
                // The agreement screens differ only by the int passed to PlatformAgreeFragment: 1
                // here, 4 for third-party, 3 for children and 2 for platform.
                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment
                        (1));
                break;
            case R.id.third_agreement:
                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment
                        (4));
                break;
            case R.id.children_agreement:
                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment
                        (3));
                break;
            case R.id.edit_info:
                // Needs both a login and a cached AppConfig.sUserBean to open the profile editor;
                // if either is missing, the session is logged out instead.
                if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                    BaseFragment fragment = new UserInfoFragment(AppConfig.sUserBean);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else {
                    CommonUtil.loginOut();
                }
                break;
            case R.id.about_us:
                BaseFragment fragment = new AboutFlutterFragment();
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case R.id.bind_layout:
                // Set before leaving the screen so the bind-credit label is refreshed when this
                // fragment resumes after the bind flow.
                mLoadBindPhoneCredit = true;
                // Four specific channel strings use CommonUtil.loadBindAccount; every other
                // channel opens the SDK user center.
                if ("igamecool".equals(AVG.mChannel) || "nearme_vivo".equals(AVG.mChannel) || "baidu"
                        .equals(AVG.mChannel) || "360_assistant".equals(AVG.mChannel)) {
                    CommonUtil.loadBindAccount(getActivity(), 0);
                } else {
                    com.netease.a13.AVG.showUserCenter(getActivity());
                }
                break;
            case R.id.login_out:
                if (AppTokenUtil.hasLogin()) {
                    // With a positive teen status, logout first goes through YouthAuthDialog. When
                    // CommonUtil.isUrlOpenQuickly(500) reports true, the tap returns with no
                    // dialog.
                    if (AVG.sTeenStatus > 0) {
                        if (CommonUtil.isUrlOpenQuickly(500)) {
                            return;
                        }
                        YouthAuthDialog dialog = new YouthAuthDialog(getActivity(), -1, "", new YouthAuthDialog
                                .Listener() {
                            @Override
                            public void result(int which) {
                                // The which value is ignored; any result shows the logout
                                // confirmation. It is posted via mHandler only while the fragment
                                // is still attached, and exceptions from show are swallowed.
                                if (mHandler != null && isAdded() && !isDetached()) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                mDialog.show();
                                            } catch (Exception e) {
                                                //ignore
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void findPassword() {
                                A13FragmentManager.getInstance().startActivity(getActivity(),
                                        new TeenFindPwFragment().setFromPageParamInfo(mPageParamBean));
                            }
                        });
                        dialog.show();
                    } else {
                        mDialog.show();
                    }
                } else {
                    CommonUtil.loginOut();
                }
                break;
            case R.id.log_print:
                // Flips the stored print-log flag and mirrors it in the checkbox; the toast asks
                // for a restart before the change applies.
                AppTokenUtil.setDoPrintLog(!AppTokenUtil.getDoPrintLog());
                mLogBox.setChecked(AppTokenUtil.getDoPrintLog());
                LogUtil.sPrintLog = true;
                ToastUtil.getInstance().toast("切换成功，请重启app！");
                break;
            case R.id.platform_agreement:
                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment
                        (2));
                break;
            case R.id.real_name_auth_layout:
                // When CommonUtil.isUrlOpenQuickly(200) reports true, the tap returns with no
                // action.
                if (CommonUtil.isUrlOpenQuickly(200)) {
                    return;
                }
                // With cached auth info, the details screen opens. Without it, the auth dialog
                // opens, and its result triggers getRealNameAuthInfo so the label and the cache
                // update afterwards.
                if (mRealNameAuthInfo != null) {
                    BaseFragment fragment1 = new RealNameInfoFragment(mRealNameAuthInfo);
                    fragment1.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment1);
                } else {
                    RealNameAuthDialog dialog = new RealNameAuthDialog(getActivity(), 0, "", new RealNameAuthDialog
                            .Listener() {
                        @Override
                        public void result(int which) {
                            getRealNameAuthInfo();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.community_recommendation_switch:
                // The Switch has already toggled itself before this runs, so the code sets its
                // state from storage after flipping the stored value between 0 and -1. For
                // example, stored 0 becomes -1 and the switch ends unchecked.
                if (AppTokenUtil.getCommunityRecommendation() == 0) {
                    AppTokenUtil.setCommunityRecommendation(-1);
                    mCommunityRecommendationSwitch.setChecked(false);
                } else {
                    AppTokenUtil.setCommunityRecommendation(0);
                    mCommunityRecommendationSwitch.setChecked(true);
                }
                break;

            case R.id.not_look_layout:
                // The navigation is wrapped in a runnable so it can run at once when logged in, or
                // be handed to LoginManager.loginIn otherwise.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        BaseFragment fragment1 = new NotLookTaFragment();
                        fragment1.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment1);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case R.id.message_switch:
                // The Switch has already flipped on tap, so when offline it is flipped back to
                // undo the tap and the handler returns.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                    mMessageSwitch.setChecked(!mMessageSwitch.isChecked());
                    return;
                }
                if (AppTokenUtil.hasLogin()) {
                    // isChecked is the state after the tap: checked subscribes, unchecked
                    // unsubscribes. The result is stored with setGetMessage whether or not the
                    // request succeeds.
                    if (mMessageSwitch.isChecked()) {
                        doSubscribe();
                        ToastUtil.getInstance().toast("打开消息通知");
                    } else {
                        delSubscribe();
                        ToastUtil.getInstance().toast("关闭消息通知");
                    }
                    AppTokenUtil.setGetMessage(mMessageSwitch.isChecked());
                } else {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                        mMessageSwitch.setChecked(!mMessageSwitch.isChecked());
                        return;
                    }
                    // When logged out, the visual flip is undone first. The login callback then
                    // subscribes or unsubscribes based on whatever state the switch holds when it
                    // runs.
                    mMessageSwitch.setChecked(!mMessageSwitch.isChecked());
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if (mMessageSwitch.isChecked()) {
                                doSubscribe();
                                ToastUtil.getInstance().toast("打开消息通知");
                            } else {
                                delSubscribe();
                                ToastUtil.getInstance().toast("关闭消息通知");
                            }
                            AppTokenUtil.setGetMessage(mMessageSwitch.isChecked());
                        }
                    });
                }
                break;

            case R.id.message_setting:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查网络！");
                    return;
                }
                // The message settings screen, like the profile editor, needs both a login and
                // AppConfig.sUserBean; otherwise the session is logged out.
                if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                    BaseFragment fragment1 = new MessageSettingFragment();
                    fragment1.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment1);
                } else {
                    CommonUtil.loginOut();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Last community-recommendation value seen by this fragment, starting from the one read in
     * onViewCreated.
     */
    private int mCommunityRecommendation;

    @Override
    public void onPause() {
        super.onPause();
        // Posts a CommunityRecommendationEvent only when storage differs from the last seen value,
        // then records it. For example, a baseline of 0 and a toggle to -1 post one event with -1;
        // a second pause with no change posts nothing.
        int communityRecommendation = AppTokenUtil.getCommunityRecommendation();
        if (mCommunityRecommendation != communityRecommendation) {
            EventBus.getDefault().post(new CommunityRecommendationEvent(communityRecommendation));
        }
        mCommunityRecommendation = communityRecommendation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register in onViewCreated. Removing both stored runnables
        // stops queued cache and push callbacks from touching views that are being torn down.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mUpdateSizeRunnable != null) {
            mHandler.removeCallbacks(mUpdateSizeRunnable);
        }
        if (mHandler != null && mChangePushRunnable != null) {
            mHandler.removeCallbacks(mChangePushRunnable);
        }
    }

    /**
     * Delivered on the main thread: after an account is deleted elsewhere, the session is logged
     * out and the hosting activity is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteAccountSuccessEvent event) {
        if (event == null) {
            return;
        }
        CommonUtil.loginOut();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Measures Glide's photo cache directory. The listener drops the result once the fragment is
     * detached, and shows "0M" when the size string is empty.
     */
    private void getCacheSize() {
        if (getContext() == null) {
            return;
        }
        ImageCatchUtil.getCacheSize(Glide.getPhotoCacheDir(getContext()), new ImageCatchUtil
                .DeleteFileListener() {
            @Override
            public void finish(String size) {
                if (!isAdded() || mCacheSize == null) {
                    return;
                }
                if (TextUtils.isEmpty(size)) {
                    mCacheSize.setText("0M");
                } else {
                    mCacheSize.setText(size);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The credit is fetched only on the first resume and after the bind row was tapped;
        // real-name info is fetched on every resume.
        if (mLoadBindPhoneCredit) {
            getBindPhoneCredit();
        }
        getRealNameAuthInfo();
        mLoadBindPhoneCredit = false;
        mLogBox.setChecked(AppTokenUtil.getDoPrintLog());
        mUEToolBox.setChecked(AppTokenUtil.getUEToolEnable());

        // An empty A13 token counts as logged out. Each such resume hides the account rows, clears
        // the channel session id and sends a signout POST with an empty body, whose reply is only
        // logged.
        if (!TextUtils.isEmpty(UserInfo.getA13Token())) {
            mLoginOutLayout.setVisibility(View.VISIBLE);
            mEditInfo.setVisibility(View.VISIBLE);
            mNotLookLayout.setVisibility(View.VISIBLE);
            // The bind row is hidden only when AVG.sShowBindInfo is non-zero and
            // AppConfig.APP_CHANNEL is one of two specific channels. For example, sShowBindInfo 1
            // with any other channel still shows it.
            if (AVG.sShowBindInfo == 0 || (!"baidu".equals(AppConfig.APP_CHANNEL) && !"360_assistant".equals
                    (AppConfig.APP_CHANNEL))) {
                mAccountSet.setVisibility(View.VISIBLE);
            } else {
                mAccountSet.setVisibility(View.GONE);
            }
            mMessageSetting.setVisibility(View.VISIBLE);
        } else {
            mLoginOutLayout.setVisibility(View.GONE);
            mEditInfo.setVisibility(View.GONE);
            mAccountSet.setVisibility(View.GONE);
            mNotLookLayout.setVisibility(View.GONE);
            mMessageSetting.setVisibility(View.GONE);
            mAuthLayout.setVisibility(View.GONE);
            CommonUtil.loginOut();
            AppTokenUtil.setChannelSessionId("");
            OkHttpManager.getInstance().postAsyn("http://portal.example/portal-api/session/signout", "", new ResultCallback<BaseBean>() {
                @Override
                public void onFailure(String text) {
                    Log.e("login out", "login out fail");
                }

                @Override
                public void onResponse(BaseBean response) {
                    Log.e("login out", "login out success");
                }
            });
        }
        // Hides any soft keyboard left open by a screen this fragment returned from. Failures,
        // such as a null activity, are swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mAccountSet.getWindowToken(), 0);
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Page metadata for mPageParamBean; click handlers pass this bean to the screens they open
     * through setFromPageParamInfo.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("APP设置");
        mPageParamBean.setPageUrl("/app/setting");
        mPageParamBean.setPageDetailType("app_setting");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Sends a GET with empty params. A null response or missing data leaves the credit at 0, which
     * hides the label; failures leave the label as it was.
     */
    private void getBindPhoneCredit() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/portal-api/user/mobile/bind/credit", params, new ResultCallback
                <BindPhoneCreditBean>() {

            @Override
            public void onResponse(BindPhoneCreditBean response) {
                mBindPhoneCredit = 0;
                if (response != null && response.getData() != null) {
                    mBindPhoneCredit = response.getData().getBindCredit();
                }

                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Re-checks that the fragment is still attached, because the reply can
                            // arrive after the user has left. A positive credit, for example 5, is
                            // shown as the bind prompt with 5.
                            if (isAdded() && mBindInfo != null && !isDetached()) {
                                if (mBindPhoneCredit > 0) {
                                    mBindInfo.setVisibility(View.VISIBLE);
                                    mBindInfo.setText("绑定手机号 得" + (mBindPhoneCredit) + "次元券");
                                } else {
                                    mBindInfo.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    private void getRealNameAuthInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/portal-api/user/real-name/authentication", params, new ResultCallback<RealNameAuthInfo>
                () {

            @Override
            public void onResponse(RealNameAuthInfo response) {
                // Only a response whose data carries a non-empty cert number replaces the cached
                // auth info.
                if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData()
                        .getCertNum())) {
                    mRealNameAuthInfo = response.getData();
                }
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && mAuthInfo != null && !isDetached()) {
                                // The label reads verified when a cert number is cached. The row
                                // is hidden when no one is logged in or the cached info has
                                // getInWhitelist() equal to 1.
                                if (mRealNameAuthInfo != null && !TextUtils.isEmpty(mRealNameAuthInfo.getCertNum())) {
                                    mAuthInfo.setText("已认证");
                                } else {
                                    mAuthInfo.setText("未认证");
                                }
                                if (mAuthLayout != null) {
                                    if (!AppTokenUtil.hasLogin() || (mRealNameAuthInfo != null && mRealNameAuthInfo
                                            .getInWhitelist() == 1)) {
                                        mAuthLayout.setVisibility(View.GONE);
                                    } else {
                                        mAuthLayout.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Requests the server-side push state with no params; the built SubscribeBean is not sent. A
     * reply with data drives the switch through changePush.
     */
    private void getSubscribe() {
        String id = AppTokenUtil.getPushId();
        SubscribeBean sb = new SubscribeBean();
        sb.setRegid(id);

        String url = "http://portal.example/portal-api/ngpush/subscribe";

        OkHttpManager.getInstance().getAsyn(url, null, new ResultCallback<PushInfoBean>() {
            @Override
            public void onResponse(PushInfoBean response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                changePush(response.getData().isIsPushOpen());
                Log.e("111", "111");
            }

            @Override
            public void onFailure(String text) {

            }
        });
    }

    /**
     * Skips the call when no push id is stored. Otherwise it POSTs the id as a JSON SubscribeBean
     * to the subscribe endpoint; the reply is only logged.
     */
    private void doSubscribe() {
        String id = AppTokenUtil.getPushId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Log.e("avg_id234: ", id);
        SubscribeBean sb = new SubscribeBean();
        sb.setRegid(id);

        String url = "http://portal.example/portal-api/ngpush/subscribe";
        Gson gson = new Gson();
        String usViewString = gson.toJson(sb);
        OkHttpManager.getInstance().postAsyn(url, usViewString, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response == null || response.getState() == null) {
                    return;
                }
                Log.e("111", "111" + response.getState().getMessage());
            }

            @Override
            public void onFailure(String text) {

            }
        });
    }

    /**
     * Same body and endpoint as doSubscribe, sent with DELETE instead of POST; an empty push id
     * also skips the call.
     */
    private void delSubscribe() {
        String id = AppTokenUtil.getPushId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Log.e("avg_i23d: ", id);
        SubscribeBean sb = new SubscribeBean();
        sb.setRegid(id);

        String url = "http://portal.example/portal-api/ngpush/subscribe";
        Gson gson = new Gson();
        String usViewString = gson.toJson(sb);
        OkHttpManager.getInstance().deleteAsyn(url, usViewString, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response == null || response.getState() == null) {
                    return;
                }
                Log.e("111", "111" + response.getState().getMessage());
            }

            @Override
            public void onFailure(String text) {

            }
        });
    }

    /**
     * Stores the runnable in a field so onDestroyView can cancel it. When run, it sets the switch
     * if the view is still bound and always persists the flag through setGetMessage.
     */
    private void changePush(boolean open) {
        final boolean finalOpen = open;
        mChangePushRunnable = new Runnable() {
            @Override
            public void run() {
                if (mMessageSwitch != null) {
                    mMessageSwitch.setChecked(finalOpen);
                }
                AppTokenUtil.setGetMessage(finalOpen);
            }
        };
        if (mHandler != null && mChangePushRunnable != null) {
            mHandler.post(mChangePushRunnable);
        }
    }

    /**
     * Most recent push-state runnable; it is replaced on each changePush call, so onDestroyView
     * can cancel only the latest.
     */
    private Runnable mChangePushRunnable;

    /**
     * Fixed string returned to BaseFragment as this page's class name.
     */
    @Override
    protected String setClassName() {
        return "http://portal.example/app_set";
    }
}
