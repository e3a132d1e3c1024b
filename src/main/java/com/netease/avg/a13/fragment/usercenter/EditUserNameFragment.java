/*
 * Lets the user change a display name. The field is prefilled from a rebuilt copy of the given
 * user bean. Saving checks the length, asks for confirmation in an A13CommonLineDialog, then
 * writes the name into the copy and sends the whole profile as a JSON PUT. A loading dialog runs
 * during the request and is dismissed by posting mDismissRunnable through mHandler. A normal
 * response code posts ChangeUserNameEvent and ChangeUserInfoEvent and pops the fragment, while
 * codes 500004, 533025 and other errors each show their own message.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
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
import com.netease.avg.a13.event.ChangeUserNameEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.A13CommonLineDialog;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class EditUserNameFragment extends BaseFragment {

    @BindView(R.id.edit_user_name)
    EditText mEditUserName;
    @BindView(R.id.warning_text)
    TextView mWarningText;
    @BindView(R.id.clear_text)
    View mClearView;
    private LoadingDialog mLoadingDialog;
    /**
     * Upper bound on name length checked in click; for example, a 21-character name is rejected
     * locally before any request.
     */
    private int mMaxWordNum = 20;
    private UserInfoBean.DataBean mUserInfoBean;

    private Runnable mDismissRunnable;

    @SuppressLint("ValidFragment")
    public EditUserNameFragment(UserInfoBean.DataBean userInfoBean) {
        if (userInfoBean != null) {
            // The bean is serialized with Gson and rebuilt through CommonUtil.getJsonObject
            // instead of keeping the caller's reference, so setUserName in the confirm handler
            // acts on this rebuilt object.
            String json = new Gson().toJson(userInfoBean);
            mUserInfoBean = CommonUtil.getJsonObject(UserInfoBean.DataBean.class, json);
        }
    }

    /**
     * With this constructor mUserInfoBean stays null, so onViewCreated returns early and the
     * confirm handler sends nothing.
     */
    @SuppressLint("ValidFragment")
    public EditUserNameFragment() {
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.save_name, R.id.clear_text})
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.save_name:
                if (mEditUserName != null && mEditUserName.getText() != null
                        && mEditUserName.getText().toString() != null) {
                    final String tempName = mEditUserName.getText().toString();
                    // Empty names and names over mMaxWordNum characters are rejected with a toast,
                    // and no dialog is shown.
                    if (TextUtils.isEmpty(tempName) || tempName.length() > mMaxWordNum
                            || tempName.length() < 1) {
                        ToastUtil.getInstance().toast("请输入正确的用户名，仅可包含中英文数字，不超过20字");
                        mWarningText.setVisibility(View.GONE);
                        return;
                    }

                    // The request is sent only after the user confirms; cancel leaves both the
                    // field and the bean untouched.
                    A13CommonLineDialog saveDialog = new A13CommonLineDialog(getActivity(),
                            new A13CommonLineDialog.ClickListener() {
                        @Override
                        public void ok() {
                            if (mUserInfoBean != null && mWarningText != null) {
                                mUserInfoBean.setUserName(tempName);
                                editUserInfo(mUserInfoBean);
                                mWarningText.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    saveDialog.show();
                }
                break;
            case R.id.clear_text:
                // Setting an empty text fires the watcher, which hides the clear button again.
                mEditUserName.setText("");
                break;
        }
    }

    private void dissDialog() {
        if (mHandler != null && mDismissRunnable != null) {
            mHandler.post(mDismissRunnable);
        }
    }

    /**
     * There is no connectivity check here: the dialog is shown whenever it exists and the request
     * is attempted regardless of network state.
     */
    private void editUserInfo(final UserInfoBean.DataBean userInfoBean) {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
            mLoadingDialog.setMessage("修改昵称中");
        }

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
                // On failure only the dialog is dismissed; the screen stays open, so the user can
                // confirm again.
                dissDialog();
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                dissDialog();
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("修改昵称成功");
                    if (userInfoBean != null) {
                        // The new name goes out in its own event before the general profile-change
                        // event, and the screen pops after both.
                        EventBus.getDefault().post(new ChangeUserNameEvent(userInfoBean.getUserName()));
                    }
                    EventBus.getDefault().post(new ChangeUserInfoEvent());
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else if (baseBean != null && baseBean.getState() != null
                        && baseBean.getState().getCode() == 500004) {
                    // Code 500004 gets the same message as the local length check.
                    ToastUtil.getInstance().toast("请输入正确的用户名，仅可包含中英文数字，不超过20字");
                } else if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 533025) {
                    // Code 533025 shows a dialog with the server's message instead of a toast.
                    CommonUtil.showAuthorChangeDialog(getActivity(), baseBean.getState().getMessage());
                } else {
                    // Any other outcome toasts the server message when there is one; a null
                    // response shows nothing.
                    if (baseBean != null && baseBean.getState() != null && baseBean.getState().getMessage() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_user_name_layout, container, false);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mHandler != null && mDismissRunnable != null) {
            // Removes a pending dismissal so it does not run after the view is gone.
            mHandler.removeCallbacks(mDismissRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadingDialog = new LoadingDialog(getActivity());
        //dimAmount在0.0f和1.0f之间，0.0f完全不暗，1.0f全暗。此为去除灰色遮罩层。
        mLoadingDialog.getWindow().setDimAmount(0f);
        mLoadingDialog.setMessage("修改昵称中");
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // The clear button starts hidden and is shown below only when a name is prefilled.
        mClearView.setVisibility(View.GONE);
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                // Exceptions from dismiss are caught and ignored, and only isAdded is checked, not
                // whether the dialog is showing.
                try {
                    if (isAdded() && mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        };

        // Without a bean the method stops here, after the dialog and dismiss runnable exist but
        // before the text is filled or the watcher attached.
        if (mUserInfoBean == null) {
            return;
        }

        if (mUserInfoBean == null && getActivity() != null) {
            getActivity().finish();
        }

        mEditUserName.setText(mUserInfoBean.getUserName());
        if (!TextUtils.isEmpty(mUserInfoBean.getUserName())) {
            mClearView.setVisibility(View.VISIBLE);
            // Places the cursor after the last character of the prefilled name, for example at
            // index 6 for a 6-character name.
            mEditUserName.setSelection(mUserInfoBean.getUserName().length());
        }

        mEditUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the warning text, and the clear button is visible exactly when
                // the field is non-empty.
                if (mWarningText != null) {
                    mWarningText.setVisibility(View.GONE);
                }
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    if (mClearView != null) {
                        mClearView.setVisibility(View.GONE);
                    }
                } else {
                    if (mClearView != null) {
                        mClearView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("编辑昵称");
        mPageParamBean.setPageUrl("/me/edit/name");
        mPageParamBean.setPageDetailType("me_edit_name");
        mPageParamBean.setPageType("WEBSITE");
    }
}
