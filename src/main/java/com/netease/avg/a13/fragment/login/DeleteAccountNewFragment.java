/*
 * A screen that shows the conditions for deleting an account and, on confirmation, asks the server
 * whether this account may be deleted. When the view is created, it registers with EventBus and
 * fills the conditions text from the static AppConfig. It then refreshes the app config from the
 * server; the callback rewrites the shared AppConfig fields and the stored preference copy, and
 * posts the text update through mHandler. Pressing ok runs the server check: a normal code opens
 * the next deletion page, and any other outcome shows a dialog posted through mHandler. A
 * DeleteAccountSuccessEvent finishes the hosting activity.
 */
package com.netease.avg.a13.fragment.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a14.event.DeleteAccountSuccessEvent;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.DeleteUserBean;
import com.netease.avg.a13.bean.HavePublishedBean;
import com.netease.avg.a13.common.dialog.DeleteAccountDialog;
import com.netease.avg.a13.event.DeleteUserEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class DeleteAccountNewFragment extends BaseFragment {

    @BindView(R.id.info_title)
    TextView mInfoTitle;
    @BindView(R.id.info)
    TextView mInfo;
    /**
     * Built in onViewCreated, so a dialog created by canNotDelete receives it only after the view
     * exists; its ok pops this fragment.
     */
    private DeleteAccountDialog.Listener mListener;
    private DeleteAccountDialog mDeleteAccountDialog;
    /**
     * Kept as a field so onDestroyView can remove a dialog post that has not run yet.
     */
    private Runnable mGoNextPageRunnable;


    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_delete_account_new_layout, container,
                false);
        return view;
    }

    /**
     * Back and cancel share a branch that only pops this fragment; only ok reaches the server
     * check.
     */
    @OnClick({com.netease.a13.R.id.ic_back,  R.id.ok,  R.id.cancel})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
            case R.id.cancel:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ok:
                checkCanDelete();
                break;
        }
    }

    /**
     * The request carries no parameters. Only a non-null state whose code equals
     * Constant.NORMAL_CODE opens the next page; a null response or null state falls to the else
     * branch.
     */
    private void checkCanDelete() {
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/user/delete/check", params, new ResultCallback<HavePublishedBean>() {
            @Override
            public void onResponse(HavePublishedBean response) {
                if (response != null && response.getState() != null && response.getState()
                        .getCode() == Constant.NORMAL_CODE) {
                    A13FragmentManager.getInstance().startActivity(getContext(),
                            new DeleteAccountNewFragment1());
                } else {
                    // Stays empty when the response or its state is null, so the dialog then opens
                    // with an empty message.
                    String msg = "";
                    if (response != null && response.getState() != null) {
                        msg = response.getState().getMessage();
                    }
                    canNotDelete(msg);
                }
            }

            @Override
            public void onFailure(String error) {
                // A network failure only toasts the error text and opens no dialog.
                ToastUtil.getInstance().toast(error);
            }
        });
    }

    /**
     * Dialog creation is deferred through mHandler, and nothing is shown if mHandler is null. Each
     * call overwrites mGoNextPageRunnable, so onDestroyView can cancel only the most recent post.
     */
    private void canNotDelete(String msg) {
        mGoNextPageRunnable = new Runnable() {
            @Override
            public void run() {
                // The post can run after the fragment has been removed, when getActivity would no
                // longer give a usable host for the dialog.
                if (!isAdded() || isDetached()) {
                    return;
                }
                mDeleteAccountDialog = new DeleteAccountDialog(getActivity(), 1, msg, mListener);
                mDeleteAccountDialog.show();
            }
        };
        if (mHandler != null) {
            mHandler.post(mGoNextPageRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops a dialog post still waiting in the queue so it cannot fire once the view is gone.
        if (mHandler != null && mGoNextPageRunnable != null) {
            mHandler.removeCallbacks(mGoNextPageRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteAccountSuccessEvent event) {
        // The activity is finished with result 1169 before the top fragment is also popped.
        if (event != null) {
            if (getActivity() != null) {
                getActivity().setResult(1169);
                getActivity().finish();
            }
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here pairs with the unregister in onDestroyView, so each view creation
        // registers exactly once.
        EventBus.getDefault().register(this);
        TextInfoUtil.init(getActivity());
        CommonUtil.boldText(mInfoTitle);
        // The request is asynchronous, so the next lines show whatever condition text AppConfig
        // already holds; the callback replaces it later if new data arrives.
        loadConfigApp();
        if (mInfo != null && AppConfig.sDelAccountConfig != null && !TextUtils.isEmpty(AppConfig.sDelAccountConfig.getCondition())) {
            mInfo.setText(AppConfig.sDelAccountConfig.getCondition());
        }
        // cancel is left empty, so dismissing the dialog that way keeps the user on this screen.
        mListener = new DeleteAccountDialog.Listener() {

            @Override
            public void ok() {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }

            @Override
            public void cancel() {

            }
        };
    }


    /**
     * The cached version is sent as "ver" only when a cached config string exists; on a first run
     * with nothing stored, the request goes out without it.
     */
    private void loadConfigApp() {
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(PreferenceUtil.getAppConfigString())) {
            params.put("ver", PreferenceUtil.getAppConfigVersion());
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/config/app",
                params,
                new ResultCallback<ConfigAppBean>() {
                    @Override
                    public void onResponse(ConfigAppBean bean) {
                        // Fall back to the cached config when the response carries no data
                        if (bean != null && bean.getData() == null) {
                            bean = CommonUtil.getJsonObject(ConfigAppBean.class,
                                    PreferenceUtil.getAppConfigString());
                        }
                        if (bean != null && bean.getData() != null) {
                            try {
                                // Written to the static field, so a later onViewCreated can show
                                // the condition straight away without waiting for the network.
                                AppConfig.sDelAccountConfig = bean.getData().getDelAccountConfig();
                                if (mHandler != null) {
                                    // The UI update is posted rather than applied directly and is
                                    // re-checked with isAdded, because the fragment may be gone by
                                    // the time the response arrives.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isAdded() || isDetached()) {
                                                return;
                                            }
                                            if (mInfo != null && AppConfig.sDelAccountConfig != null && !TextUtils.isEmpty(AppConfig.sDelAccountConfig.getCondition())) {
                                                mInfo.setText(AppConfig.sDelAccountConfig.getCondition());
                                            }
                                        }
                                    });
                                }
                                // A tip list is replaced only when the response has a non-empty
                                // list and the static list already exists. For example, a response
                                // with an empty teen tip list leaves the previously stored tips
                                // unchanged.
                                if (bean.getData().getTeenUnopenedTip() != null && bean.getData().getTeenUnopenedTip().size() > 0) {
                                    if (AppConfig.sTeenUnopenedTip != null) {
                                        AppConfig.sTeenUnopenedTip.clear();
                                        AppConfig.sTeenUnopenedTip.addAll(bean.getData().getTeenUnopenedTip());
                                    }
                                }
                                if (bean.getData().getTeenOpenedTip() != null && bean.getData().getTeenOpenedTip().size() > 0) {
                                    if (AppConfig.sTeenOpenedTip != null) {
                                        AppConfig.sTeenOpenedTip.clear();
                                        AppConfig.sTeenOpenedTip.addAll(bean.getData().getTeenOpenedTip());
                                    }
                                }
                                // Saves the version and the whole bean, including one rebuilt from
                                // the cache, so the next loadConfigApp sends this version and can
                                // fall back to this JSON.
                                PreferenceUtil.setAppConfigVersion(bean.getData().getVer());
                                PreferenceUtil.setAppConfigString(new Gson().toJson(bean));
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteUserEvent event) {
        if (event != null) {
            DeleteUserBean.DataBean bean = event.mDataBean;
        }
    }
}
