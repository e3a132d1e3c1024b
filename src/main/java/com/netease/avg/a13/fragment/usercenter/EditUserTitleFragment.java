/*
 * Shows the user's titles as a list of tappable rows and lets the user equip a title or take off
 * the equipped one. onViewCreated builds a loading dialog and two runnables that show and dismiss
 * it through mHandler, then loadList fetches the titles and bindList inflates one row for each
 * entry. Tapping an unequipped row sends a PUT through editUserTitle, while tapping the equipped
 * row asks for confirmation and then sends a DELETE through deleteUserTitle. Both requests post
 * the show runnable with a 500 ms delay and cancel it in disDialog. On success they update the
 * cached title in AppConfig.sUserBean and pop this fragment.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.EquipUserTitle;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.UserTitleListBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

public class EditUserTitleFragment extends BaseFragment {

    @BindView(R.id.list_content)
    LinearLayout mListContent;

    @SuppressLint("ValidFragment")
    public EditUserTitleFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_user_title_layout, container, false);
    }

    /**
     * The dialog and both runnables are created in onViewCreated, so until then they are null and
     * the null checks elsewhere skip the handler calls.
     */
    private Runnable mDismissRunnable;
    private LoadingDialog mLoadingDialog;
    private Runnable mShowRunnable;
    /**
     * This is the message the show runnable writes into the dialog. Each request sets it before
     * its delayed show can run.
     */
    private String mLoadingString = "佩戴称号中";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending show and dismiss runnables are removed so that neither touches the dialog after
        // the view is gone.
        if (mHandler != null && mDismissRunnable != null)
            mHandler.removeCallbacks(mDismissRunnable);
        if (mHandler != null && mShowRunnable != null)
            mHandler.removeCallbacks(mShowRunnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoadingView(500);
        mLoadingDialog = new LoadingDialog(getActivity());
        // A dim amount of 0 keeps the screen behind the loading dialog from darkening.
        mLoadingDialog.getWindow().setDimAmount(0);
        mLoadingDialog.setMessage(mLoadingString);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                // Dismissing only while the dialog is showing and the fragment is still added
                // makes a dismiss with no earlier show do nothing.
                if (mLoadingDialog != null && mLoadingDialog.isShowing() && isAdded() && !isDetached()) {
                    mLoadingDialog.dismiss();
                }
            }
        };
        mShowRunnable = new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && isAdded() && !isDetached()) {
                    mLoadingDialog.show();
                    // The message is reapplied after show, so the dialog displays whichever
                    // request last set mLoadingString.
                    mLoadingDialog.setMessage(mLoadingString);
                }
            }
        };
        // Tapping the empty view retries: it hides the empty view, shows the loading view and
        // fetches the list again.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView(500);
                loadList();
            }
        });
        loadList();
    }

    private void loadList() {
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/info/titles", null, new ResultCallback<UserTitleListBean>() {
            @Override
            public void onFailure(String result) {
                loadDataFail();
            }

            @Override
            public void onResponse(UserTitleListBean response) {
                dismissLoadingView();
                // A response with no data or no list binds nothing, although the loading view has
                // already been dismissed.
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    bindList(response.getData().getList());
                }
            }
        });
    }

    private void bindList(List<UserTitleListBean.DataBean.ListBean> list) {
        if (mHandler == null || list == null) {
            return;
        }
        // Rows are built inside a runnable posted to mHandler, and the added and detached check
        // runs when it executes, so a fragment removed in the meantime is left untouched.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || isDetached()) {
                    return;
                }
                // Rows are appended to mListContent without clearing it first.
                for (final UserTitleListBean.DataBean.ListBean bean : list) {
                    View itemView = mInflater.inflate(R.layout.edit_user_title_item_layout, null);
                    TextView title = (TextView) itemView.findViewById(butterknife.R.id.title);
                    title.setText(bean.getName());
                    LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The rows get 26 sp margins on the left and right and 15 sp below, converted
                    // to pixels for the current screen.
                    LayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 26);
                    LayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 26);
                    LayoutParams.bottomMargin = CommonUtil.sp2px(getActivity(), 15);
                    mListContent.addView(itemView, LayoutParams);
                    // An isEquipped value of 1 marks the current title, which gets the theme
                    // colour and its own background. Any other value gets the grey text and a
                    // light gradient background.
                    if (bean.getIsEquipped() == 1) {
                        title.setTextColor(getResources().getColor(R.color.main_theme_color_1));
                        itemView.setBackgroundResource(R.drawable.user_title_list_bg);
                    } else {
                        title.setTextColor(getResources().getColor(R.color.text_color_66));
                        CommonUtil.setGradientBackground(itemView, getActivity(), 5, "#FAF9F9");
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is read when the row is tapped, from the bean captured for
                            // that row, so an equipped row leads to the confirm-then-delete path.
                            if (bean.getIsEquipped() == 1) {
                                GameDisReserveDialog gameDisReserveDialog = new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                                    @Override
                                    public void ok() {
                                        deleteUserTitle(bean);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, "确定取消配佩戴称号？", 4);
                                gameDisReserveDialog.show();
                            } else {
                                editUserTitle(bean);
                            }
                        }
                    });
                }
            }
        });

    }

    private void editUserTitle(final UserTitleListBean.DataBean.ListBean bean) {
        // When there is no network, a toast is shown and the method returns before any dialog is
        // scheduled or any request is sent.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        mLoadingString = "佩戴称号中";
        // The dialog appears only if the reply takes longer than 500 ms, because disDialog removes
        // the pending show when the reply arrives sooner.
        if (mHandler != null && mShowRunnable != null)
            mHandler.postDelayed(mShowRunnable, 500);
        // The request body is the title's id and type, serialized to JSON by Gson.
        EquipUserTitle equipUserTitle = new EquipUserTitle(bean.getId(),bean.getTitleType());
        Gson gson = new Gson();
        String s = gson.toJson(equipUserTitle);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/user/info/title/equip", s, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String result) {
                disDialog();
            }

            @Override
            public void onResponse(BaseBean response) {
                disDialog();
                // Only a state code equal to Constant.NORMAL_CODE counts as success. Otherwise the
                // server message is toasted if there is one, nothing is shown if there is none,
                // and the fragment stays open.
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    if (AppConfig.sUserBean != null)
                        AppConfig.sUserBean.setUserTitle(bean.getName());
                    // The new title is stored in the cached user bean before popping, so the
                    // previous screen can read it.
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else if (response != null && response.getState() != null && response.getState().getMessage() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    private void deleteUserTitle(final UserTitleListBean.DataBean.ListBean bean) {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (mHandler != null && mShowRunnable != null)
            mHandler.postDelayed(mShowRunnable, 500);
        // The message is set after the show is posted, but because the show waits 500 ms, the
        // dialog still displays this text.
        mLoadingString = "取消佩戴";
        EquipUserTitle equipUserTitle = new EquipUserTitle(bean.getId(),bean.getTitleType());
        Gson gson = new Gson();
        String s = gson.toJson(equipUserTitle);

        // The DELETE uses the same endpoint and the same JSON body as equipping; only the HTTP
        // method differs.
        OkHttpManager.getInstance().deleteAsyn("http://portal.example/avg-portal-api/user/info/title/equip", s, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String result) {
                disDialog();
            }

            @Override
            public void onResponse(BaseBean response) {
                disDialog();
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    if (AppConfig.sUserBean != null)
                        AppConfig.sUserBean.setUserTitle("");
                    ToastUtil.getInstance().toast("取消成功");
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else if (response != null && response.getState() != null && response.getState().getMessage() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    /**
     * Called on every reply, success or failure. It first cancels a show that has not yet run and
     * then posts the dismiss, so a reply within 500 ms never shows the dialog at all.
     */
    private void disDialog() {
        if (mHandler != null && mShowRunnable != null)
            mHandler.removeCallbacks(mShowRunnable);
        if (mHandler != null && mDismissRunnable != null)
            mHandler.post(mDismissRunnable);
    }

    @OnClick(com.netease.a13.R.id.ic_back)
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("编辑称号");
        mPageParamBean.setPageUrl("/me/edit/user/title");
        mPageParamBean.setPageDetailType("edit_user_title");
        mPageParamBean.setPageType("WEBSITE");
    }
}
