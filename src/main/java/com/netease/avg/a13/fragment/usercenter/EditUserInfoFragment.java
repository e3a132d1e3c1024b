/*
 * Lets the user edit a profile introduction. The text is prefilled from the given user bean, and a
 * live counter shows its length against 100. Saving writes the text into that same bean and sends
 * the whole profile as a JSON PUT. The constructor keeps the original introduction so both failure
 * paths of the request can put it back into the shared bean. A loading dialog runs during the
 * request and is dismissed by posting mDismissRunnable through mHandler. On success a
 * ChangeUserInfoEvent is posted and the fragment pops itself, while onViewCreated opens the
 * keyboard 300 ms after the view exists.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoFragment extends BaseFragment {

    @BindView(R.id.info_edit)
    EditText mInfoEdit;
    @BindView(R.id.text_num)
    TextView mTextNum;
    private LoadingDialog mLoadingDialog;
    /**
     * This is the caller's bean itself, not a copy; click writes the edited introduction into it
     * before the request, so other holders of this object see the change at once.
     */
    private UserInfoBean.DataBean mUserInfoBean;

    private Runnable mDismissRunnable;
    private Runnable mShowKeyBoardRunnable;

    /**
     * Holds the introduction as it was when the fragment was built; it is restored into
     * mUserInfoBean when the request fails or the server returns a non-normal code.
     */
    private String mOriginalInfo;

    @SuppressLint("ValidFragment")
    public EditUserInfoFragment(UserInfoBean.DataBean userInfoBean) {
        mUserInfoBean = userInfoBean;
        if (userInfoBean != null) {
            mOriginalInfo = userInfoBean.getAuthorIntroduction();
        }
    }

    /**
     * With this constructor mUserInfoBean stays null, so save does nothing and onViewCreated
     * neither prefills the text nor attaches the counter watcher.
     */
    @SuppressLint("ValidFragment")
    public EditUserInfoFragment() {
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.save_name, R.id.edit_layout})
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.save_name:
                if (mInfoEdit != null && mUserInfoBean != null) {
                    // An empty field is stored as an empty string, so clearing the box sends an
                    // empty introduction instead of keeping the old one.
                    if (TextUtils.isEmpty(mInfoEdit.getText())) {
                        mUserInfoBean.setAuthorIntroduction("");
                    } else {
                        mUserInfoBean.setAuthorIntroduction(mInfoEdit.getText().toString());
                    }
                    editUserInfo(mUserInfoBean);
                }

                break;
            case R.id.edit_layout:
                // Focus is forced first so showSoftInput has a focused target; the keyboard is
                // requested only when isSoftShowing reports it hidden.
                mInfoEdit.setFocusable(true);
                mInfoEdit.setFocusableInTouchMode(true);
                mInfoEdit.requestFocus();
                mInfoEdit.callOnClick();
                if (!isSoftShowing()) {
                    CommonUtil.showSoftInput(mInfoEdit, getActivity());
                }
                break;
        }
    }

    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Treats the keyboard as open when the visible frame ends above two thirds of the decor
        // height. For example, a decor of 1920 px with a visible bottom of 1100 px gives 1280 >
        // 1100, so true; a visible bottom of 1900 gives false.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    private void dissDialog() {
        if (mHandler != null && mDismissRunnable != null) {
            // Dismissal is posted through mHandler rather than done directly, and onDestroyView
            // removes it if it is still pending.
            mHandler.post(mDismissRunnable);
        }
    }

    private void editUserInfo(final UserInfoBean.DataBean userInfoBean) {
        // Without a network the method only toasts and returns, before the dialog is shown and
        // before any request is made.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }

        if (mLoadingDialog != null) {
            mLoadingDialog.show();
            mLoadingDialog.setMessage("修改简介中");
        }

        // All five profile fields are copied, so the PUT carries the full profile and only the
        // introduction is changed by this screen.
        Constant.EditUserBean editUserBean = new Constant.EditUserBean();
        editUserBean.setUserName(userInfoBean.getUserName());
        editUserBean.setAuthorIntroduction(userInfoBean.getAuthorIntroduction());
        editUserBean.setAvatar(userInfoBean.getAvatar());
        editUserBean.setBirthday(userInfoBean.getBirthday());
        editUserBean.setGender(userInfoBean.getGender());

        String userBeanString = new Gson().toJson(editUserBean);

        OkHttpManager.getInstance().putAsyn("https://api.example/portal-api/user/info", userBeanString, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                dissDialog();
                if (mUserInfoBean != null) {
                    // Puts back the introduction captured in the constructor, since click already
                    // overwrote it in the shared bean.
                    mUserInfoBean.setAuthorIntroduction(mOriginalInfo);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                dissDialog();
                // Succeeds only when the state code equals Constant.NORMAL_CODE; a null bean or
                // null state falls to the else branch.
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("修改简介成功");
                    // Notifies subscribers that the profile changed before leaving the screen.
                    EventBus.getDefault().post(new ChangeUserInfoEvent());
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else {
                    if (baseBean != null && baseBean.getState() != null && baseBean.getState().getMessage() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                    if (mUserInfoBean != null) {
                        mUserInfoBean.setAuthorIntroduction(mOriginalInfo);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_user_info_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pending dismiss and keyboard runnables are removed so neither touches the dialog or the
        // EditText after the view is torn down.
        if (mHandler != null && mDismissRunnable != null) {
            mHandler.removeCallbacks(mDismissRunnable);
        }

        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadingDialog = new LoadingDialog(getActivity());
        //dimAmount在0.0f和1.0f之间，0.0f完全不暗，1.0f全暗。此为去除灰色遮罩层。
        mLoadingDialog.getWindow().setDimAmount(0f);
        mLoadingDialog.setMessage("修改简介中");
        mLoadingDialog.setCanceledOnTouchOutside(false);

        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                // Skips dismissal when the dialog is already closed or the fragment is no longer
                // attached.
                if (mLoadingDialog != null && mLoadingDialog.isShowing() && isAdded() && !isDetached()) {
                    mLoadingDialog.dismiss();
                }
            }
        };

        if (mUserInfoBean != null) {
            if (!TextUtils.isEmpty(mUserInfoBean.getAuthorIntroduction())) {
                mInfoEdit.setText(mUserInfoBean.getAuthorIntroduction());
                // The counter shows length against 100. For example, a 95-character introduction
                // gives "95/100" and, being over 90, the #FF7CC0 color.
                mTextNum.setText(mUserInfoBean.getAuthorIntroduction().length() + "/" + "100");
                if (mUserInfoBean.getAuthorIntroduction().length() > 90) {
                    mTextNum.setTextColor(Color.parseColor("#FF7CC0"));
                } else {
                    mTextNum.setTextColor(Color.parseColor("#999999"));
                }
                // Above 99 characters the counter is capped at "100/100" and the cursor goes to
                // index 100, which exists because the text then has at least 100 characters.
                if (mUserInfoBean.getAuthorIntroduction().length() > 99) {
                    mTextNum.setText(100 + "/" + "100");
                    mTextNum.setTextColor(Color.parseColor("#FF7CC0"));
                    mInfoEdit.setSelection(100);
                }
            }
            mInfoEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null) {
                        // Recomputes the same counter on every edit, with the color switching when
                        // the length is more than 90.
                        mTextNum.setText(s.length() + "/" + "100");
                        if (s.length() > 90) {
                            mTextNum.setTextColor(Color.parseColor("#FF7CC0"));
                        } else {
                            mTextNum.setTextColor(Color.parseColor("#999999"));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        mShowKeyBoardRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isSoftShowing()) {
                    CommonUtil.showSoftInput(mInfoEdit, getActivity());
                }
            }
        };
        if (mHandler != null) {
            // The keyboard opens 300 ms later rather than at once; onDestroyView cancels the
            // runnable if the view goes away first.
            mHandler.postDelayed(mShowKeyBoardRunnable, 300);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("编辑简介");
        mPageParamBean.setPageUrl("/me/edit/introduction");
        mPageParamBean.setPageDetailType("me_edit_introduction");
        mPageParamBean.setPageType("WEBSITE");
    }
}
