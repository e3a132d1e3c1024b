/*
 * Asks for a name and an ID number before deletion and checks them with the server. checkName
 * rejects empty fields locally, sends the pair through aesPutAsyn, and on success opens
 * DeleteAccountNewFragment2 with the delete token it received. Text watchers show each clear
 * button only while its field has text. A global layout listener on the decor view scrolls the
 * form whenever more than a third of the window height is covered, and onDestroyView removes that
 * listener and the EventBus registration made in onViewCreated.
 */
package com.netease.avg.a13.fragment.login;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a14.event.DeleteAccountSuccessEvent;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.CheckAuthNameParam;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.DeleteUserBean;
import com.netease.avg.a13.bean.HavePublishedBean;
import com.netease.avg.a13.event.DeleteUserEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号管理
 */

public class DeleteAccountNewFragment3 extends BaseFragment {

    /**
     * Read by checkName as the name value.
     */
    @BindView(R.id.name)
    EditText mNameEdit;

    /**
     * Read by checkName as the ID number value.
     */
    @BindView(R.id.number)
    EditText mNumberEdit;

    /**
     * Visible only while mNameEdit has text, and clicking it empties that field.
     */
    @BindView(R.id.name_clear)
    View mNameEditClear;

    /**
     * Visible only while mNumberEdit has text, and clicking it empties that field.
     */
    @BindView(R.id.number_clear)
    View mNumberEditClear;

    @BindView(R.id.info_title)
    TextView mInfoTitle;

    /**
     * Scrolled by mOnGlobalLayoutListener when most of the window is covered.
     */
    @BindView(R.id.scroll_layout)
    ScrollView mScrollLayout;
    /**
     * Not used here; it is only forwarded to DeleteAccountNewFragment2 after a successful check.
     */
    private String mDeleteToken;

    @SuppressLint("ValidFragment")
    public DeleteAccountNewFragment3() {

    }

    @SuppressLint("ValidFragment")
    public DeleteAccountNewFragment3(String deleteToken) {
        mDeleteToken = deleteToken;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * The name is checked before the number, and the first empty one stops the request with its
     * own toast. TextUtils.isEmpty tests only length, so a value made of spaces passes and is
     * sent.
     */
    private void checkName() {
        String name = mNameEdit.getText().toString();
        String number = mNumberEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance().toast("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtil.getInstance().toast("请填写身份证号");
            return;
        }
        CheckAuthNameParam param = new CheckAuthNameParam(name, number);
        Gson gson = new Gson();
        String paraJson = gson.toJson(param);
        // Sends the serialized name and number as a PUT through aesPutAsyn.
        OkHttpManager.getInstance().aesPutAsyn("https://portal.example/avg-portal-api/user/real-name/authentication/validate",
                paraJson, new ResultCallback<HavePublishedBean>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        // Network failures show their error text, and the user can press ok again
                        // to retry.
                        ToastUtil.getInstance().toast(errorMsg);
                    }

                    @Override
                    public void onResponse(HavePublishedBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            // Carries the delete token to the step that sends the deletion.
                            A13FragmentManager.getInstance().startActivity(getContext(), new DeleteAccountNewFragment2(mDeleteToken));
                        } else {
                            // Starts empty, so a response without a state still shows a toast, but
                            // with blank text.
                            String error = "";
                            if (response != null && response.getState() != null) {
                                error = response.getState().getMessage();
                            }
                            ToastUtil.getInstance().toast(error);
                        }
                    }
                });
    }

    /**
     * Back and cancel both pop the fragment; only ok runs checkName.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.ok, R.id.cancel})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ok:
                checkName();
                break;
            case R.id.cancel:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_account_new_layout_3, container, false);

        return view;
    }

    /**
     * getActivity can return null once the fragment has detached, and any exception from this
     * removal is ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        try {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        } catch (Exception e) {

        }
    }

    /**
     * Received on the main thread while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteUserEvent event) {
        if (event != null) {
            DeleteUserBean.DataBean dataBean = event.mDataBean;

        }
    }

    /**
     * Pops this fragment when deletion succeeds elsewhere, so the flow does not return to this
     * form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteAccountSuccessEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Kept in a field so onDestroyView can remove the same instance it added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    /**
     * Registers with EventBus and installs the watchers and layout listener that onDestroyView
     * relies on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        CommonUtil.boldText(mInfoTitle);
        // Toggles the clear button after each edit: VISIBLE for non-empty text and GONE for empty.
        mNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    mNameEditClear.setVisibility(View.VISIBLE);
                } else {
                    mNameEditClear.setVisibility(View.GONE);
                }
            }
        });

        // Does the same for the number field and its clear button.
        mNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    mNumberEditClear.setVisibility(View.VISIBLE);
                } else {
                    mNumberEditClear.setVisibility(View.GONE);
                }
            }
        });

        // setText("") fires afterTextChanged, and that hides this button again.
        mNumberEditClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNumberEdit.setText("");
            }
        });

        mNameEditClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNameEdit.setText("");
            }
        });

        // A failure while installing the listener is ignored, and the form then never scrolls.
        try {
            mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        Rect r = new Rect();
                        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
                        // For example, with screenHeight 1920 and r.bottom 1100 the difference is
                        // 820, which exceeds 1920/3 = 640, so the form scrolls; with r.bottom 1800
                        // the difference is 120 and nothing happens.
                        int heightDifference = screenHeight - r.bottom;
                        boolean visible = heightDifference > screenHeight / 3;
                        if (visible) {
                            if (mScrollLayout != null) {
                                // scrollTo uses an absolute position, so repeated layouts keep the
                                // view at y 500 instead of moving it further.
                                mScrollLayout.scrollTo(0, 500);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            };
            // The listener goes on the activity's decor view, which outlives this fragment's view,
            // so onDestroyView must remove it.
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        } catch (Exception e) {

        }
    }
}
