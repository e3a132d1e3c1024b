/*
 * Shows one avatar attachment's large image, how it is obtained and its name, and lets the user
 * open the avatar list or wear, remove or obtain the attachment. All state comes from the
 * constructor arguments. onViewCreated builds the loading dialog and its show and dismiss
 * runnables, and equip() schedules these on mHandler around an asynchronous PUT. Wear state lives
 * in mEquipEdId (-1 means nothing worn) and changes only on a successful response; bindStatus()
 * redraws the status label from it and mIsOwned. A ShowAvatarFragmentEvent posted on creation lets
 * other instances whose page is not resumed pop the top fragment.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.event.ShowAvatarFragmentEvent;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.person.PersonAvatarPendantFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Arguments arrive through constructors rather than a Bundle, which is why the ValidFragment lint
 * check is suppressed; the no-argument constructor leaves every field at its default.
 */
@SuppressLint("ValidFragment")
public class ShowAvatarFragment extends BaseFragment {

    @BindView(R.id.user_icon)
    UserIconView mUserIconView;
    @BindView(R.id.get_source)
    TextView mSource;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.go_to)
    TextView mGoto;
    @BindView(R.id.avatar_status)
    TextView mAvatarStatus;

    private String mAvatarAttachmentUrl;
    /**
     * Holds the how-to-obtain text that is shown after the source prefix in mSource.
     */
    private String mTextView;
    private LoadingDialog mLoadingDialog;
    private Runnable mDismissRunnable;
    private Runnable mShowRunnable;
    private Runnable mShowUnEquipRunnable;
    /**
     * Starts at 0, so the first tap always passes the 800 ms check in equip().
     */
    private long mLastClickTime;
    /**
     * -1 means nothing is worn, and any other value is the id of the worn attachment. It is set by
     * the eight-argument constructor when isEquiped is 1, and by successful equip or remove
     * responses.
     */
    private int mEquipEdId = -1;
    private String mEquipAvatarName = "";
    private int mAvatarAttachmentId;
    private String mAvatarAttachmentName;
    /**
     * A value of 1 shows only the status button; any other value shows only the go_to button.
     */
    private int mFromType;
    /**
     * A value of 0 means not owned, so tapping status opens the card box detail for mCardBoxId
     * instead of calling equip().
     */
    private int mIsOwned;
    private int mCardBoxId;

    @SuppressLint("ValidFragment")
    public ShowAvatarFragment() {
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * The status and go_to actions need a logged-in user. Each action is wrapped in a Runnable
     * that runs at once when a token exists, and is otherwise handed to LoginManager.loginIn so it
     * can run later. Back pops the top fragment with no login check.
     */
    @OnClick({R.id.go_to, com.netease.a13.R.id.ic_back, R.id.avatar_status})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.avatar_status:
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mIsOwned == 0) {
                            A13FragmentManager.getInstance().startShareActivity(getContext(), new CardBoxDetailFragment(mCardBoxId));
                        } else {
                            equip();
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }

                break;
            case R.id.go_to:
                Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.openPersonAvatarFragment(getActivity(), mAvatarAttachmentId, mPageParamBean);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable1.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable1);
                }
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Posts the label update to mHandler so it can be called from network callbacks. It is skipped
     * when mHandler is null, and the posted task does nothing once the fragment is no longer
     * added. For example, mIsOwned 0 gives the first label whatever mEquipEdId holds, while owned
     * with mEquipEdId -1 gives the second label and any other id gives the third.
     */
    private void bindStatus() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mAvatarStatus != null) {
                        if (mIsOwned == 0) {
                            mAvatarStatus.setText("立即获取");
                        } else {
                            if (mEquipEdId == -1) {
                                mAvatarStatus.setText("立即佩戴");
                            } else {
                                mAvatarStatus.setText("取消佩戴");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Toggles wear state: if an id is recorded as worn it sends the uninstall PUT, otherwise the
     * equip PUT for mAvatarAttachmentId, both with empty bodies. Only a state code equal to
     * Constant.NORMAL_CODE changes mEquipEdId, posts ChangeUserInfoEvent and updates the shared
     * user bean. Any other response only toasts the server message when one is present, and
     * onFailure only closes the dialog.
     */
    private void equip() {
        // Ignore repeated taps within 800 ms
        if (Math.abs(mLastClickTime - System.currentTimeMillis()) < 800) {
            return;
        }
        mLastClickTime = System.currentTimeMillis();
        // The network check runs after the timestamp is stored, so an offline tap still starts the
        // 800 ms window.
        if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (mEquipEdId != -1) {
            // The dialog is only scheduled 800 ms ahead. dissDialog in either callback removes it,
            // so a reply that comes sooner shows no dialog at all.
            showUnEquipDialog();
            StringBuilder baseUrl = new StringBuilder();
            baseUrl.append("http://api.example/avg-portal-api/user/avatar-attachment/uninstall");
            OkHttpManager.getInstance().putAsyn(baseUrl.toString(), "", new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean bean) {
                    dissDialog();
                    if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                        EventBus.getDefault().post(new ChangeUserInfoEvent());
                        // Resetting to -1 sends the next tap down the equip branch and makes
                        // bindStatus show the second label.
                        mEquipEdId = -1;
                        bindStatus();
                        // mEquipAvatarName changes only when the shared user bean exists;
                        // otherwise it keeps its previous value.
                        if (AppConfig.sUserBean != null) {
                            mEquipAvatarName = "";
                            AppConfig.sUserBean.setAvatarAttachmentName(mEquipAvatarName);
                        }
                        ToastUtil.getInstance().toast("取消佩戴成功");
                    } else {
                        if (bean != null && bean.getState() != null && bean.getState().getMessage() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String e) {
                    dissDialog();
                }
            });
        } else {
            showDialog();
            // The id is captured when the request is built, so the URL uses the value from the
            // moment of the tap.
            final int avatarId = mAvatarAttachmentId;
            String url = "http://api.example/avg-portal-api/user/avatar-attachment/" + avatarId + "/equip";
            OkHttpManager.getInstance().putAsyn(url, "", new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean bean) {
                    dissDialog();
                    if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                        EventBus.getDefault().post(new ChangeUserInfoEvent());
                        // Records this attachment as worn, so the next tap takes the remove
                        // branch.
                        mEquipEdId = mAvatarAttachmentId;
                        bindStatus();
                        if (AppConfig.sUserBean != null) {
                            mEquipAvatarName = mAvatarAttachmentName;
                            AppConfig.sUserBean.setAvatarAttachmentName(mEquipAvatarName);
                        }
                        ToastUtil.getInstance().toast("佩戴成功");
                    } else {
                        if (bean != null && bean.getState() != null && bean.getState().getMessage() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String e) {
                    dissDialog();
                }
            });
        }
    }

    /**
     * Does nothing before onViewCreated has created mShowRunnable, so no dialog is shown in that
     * case.
     */
    private void showDialog() {
        if (mHandler != null) {
            if (mShowRunnable != null) {
                mHandler.postDelayed(mShowRunnable, 800);
            }
        }
    }

    private void showUnEquipDialog() {
        if (mHandler != null) {
            if (mShowUnEquipRunnable != null) {
                mHandler.postDelayed(mShowUnEquipRunnable, 800);
            }
        }
    }

    /**
     * Cancels both pending show tasks before posting the dismiss, so a dialog that has not
     * appeared yet never shows after the reply. The dismiss task itself checks isShowing before
     * dismissing.
     */
    private void dissDialog() {
        if (mHandler != null && mShowRunnable != null) {
            mHandler.removeCallbacks(mShowRunnable);
        }
        if (mHandler != null && mShowUnEquipRunnable != null) {
            mHandler.removeCallbacks(mShowUnEquipRunnable);
        }
        if (mHandler != null && mDismissRunnable != null) {
            mHandler.post(mDismissRunnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.show_avatar_pic_layout, container, false);
    }

    /**
     * Pairs with the register call in onViewCreated, so each view lifetime holds exactly one
     * subscription.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-applies the icon, source text and name on every resume, after sizing mStatusBar to the
     * device status bar height. mName is set only here and not in onViewCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        String defaultUrl = PersonAvatarPendantFragment.mDefaultUrl;
        mUserIconView.bindView(defaultUrl, mAvatarAttachmentUrl, 0);

        mSource.setText("获取方式：" + mTextView);
        mName.setText(mAvatarAttachmentName);
        CommonUtil.boldText(mName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String defaultUrl = PersonAvatarPendantFragment.mDefaultUrl;
        mUserIconView.bindView(defaultUrl, mAvatarAttachmentUrl, 0);
        mSource.setText("获取方式：" + mTextView);
        mGoto.setVisibility(View.GONE);
        mAvatarStatus.setVisibility(View.GONE);
        // fromType 1 shows only the status button. Any other value, including 0 from the
        // four-argument constructor, shows only go_to.
        if (mFromType == 1) {
            mAvatarStatus.setVisibility(View.VISIBLE);
        } else {
            mGoto.setVisibility(View.VISIBLE);
        }
        // This is posted before this instance registers below, so it reaches only other instances
        // that are already registered.
        EventBus.getDefault().post(new ShowAvatarFragmentEvent());
        bindStatus();
        // The dialog has no dim and ignores outside touches. It is shown only by the delayed
        // runnables built below.
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.getWindow().setDimAmount(0.0f);
        mLoadingDialog.setMessage("加急佩戴中");
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded() && mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        };
        EventBus.getDefault().register(this);
        mShowRunnable = new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && isAdded()) {
                    mLoadingDialog.show();
                    // The message is set after show because one dialog serves both wearing and
                    // removal, each with its own text.
                    mLoadingDialog.setMessage("加急佩戴中");
                }
            }
        };

        mShowUnEquipRunnable = new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && isAdded()) {
                    mLoadingDialog.show();
                    mLoadingDialog.setMessage("正在取消");
                }
            }
        };
    }

    /**
     * Runs on the main thread. When a new instance posts this event, any registered instance whose
     * mIsPageResume is false pops the activity's top fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(ShowAvatarFragmentEvent event) {
        if (event != null) {
            if (!mIsPageResume) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        }
    }

    /**
     * Leaves fromType, isOwned and cardBoxId at 0 and mEquipEdId at -1, so the page shows the
     * go_to button.
     */
    @SuppressLint("ValidFragment")
    public ShowAvatarFragment(String avatarAttachmentUrl,
                              String textView,
                              int avatarAttachmentId,
                              String avatarAttachmentName) {
        mAvatarAttachmentUrl = avatarAttachmentUrl;
        mTextView = textView;
        mAvatarAttachmentId = avatarAttachmentId;
        mAvatarAttachmentName = avatarAttachmentName;
    }

    /**
     * Only isEquiped equal to 1 marks this attachment as worn; any other value keeps mEquipEdId at
     * -1.
     */
    @SuppressLint("ValidFragment")
    public ShowAvatarFragment(String avatarAttachmentUrl,
                              String textView,
                              int avatarAttachmentId,
                              String avatarAttachmentName,
                              int fromType,
                              int isOwned,
                              int isEquiped,
                              int cardBoxId) {
        mAvatarAttachmentUrl = avatarAttachmentUrl;
        mTextView = textView;
        mAvatarAttachmentId = avatarAttachmentId;
        mAvatarAttachmentName = avatarAttachmentName;
        mFromType = fromType;
        if (isEquiped == 1) {
            mEquipEdId = avatarAttachmentId;
        }
        mIsOwned = isOwned;
        mCardBoxId = cardBoxId;
    }

    /**
     * The page URL carries the attachment id, so id 42 gives /cabinet/detail/42.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("贴纸大图页");
        mPageParamBean.setPageUrl("/cabinet/detail/" + mAvatarAttachmentId);
        mPageParamBean.setPageDetailType("cabinet_detail");
        mPageParamBean.setPageType("WEBSITE");
    }
}
