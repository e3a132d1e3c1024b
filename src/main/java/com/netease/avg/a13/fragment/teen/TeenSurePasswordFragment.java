/*
 * Third teen-mode page, which asks for the password again and compares it with the one passed from
 * TeenSetPasswordFragment. A match posts the password to the teen open endpoint. On a normal
 * result code, it opens TeenInfoFragment, shows a success toast and posts a type-1
 * TeenClosePageEvent; each registered teen page answers that event by popping the top fragment
 * once. A full-length mismatch only shows a toast.
 */
package com.netease.avg.a13.fragment.teen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.bean.BaseBean;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.event.TeenClosePageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.OpenTeenParams;
import com.netease.avg.sdk.view.PassWordView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class TeenSurePasswordFragment extends BaseFragment {

    @BindView(butterknife.R.id.title)
    TextView mTitle;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.pass_word)
    PassWordView mPassWord;

    /**
     * Holds the password from the previous page; it stays null when the no-argument constructor is
     * used.
     */
    private String mLastWords;

    @SuppressLint("ValidFragment")
    public TeenSurePasswordFragment() {
    }

    @SuppressLint("ValidFragment")
    public TeenSurePasswordFragment(String words) {
        this.mLastWords = words;
    }

    @Override
    protected String setClassName() {
        return "http://avg.example/app_about";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teen_sure_password, container, false);
    }

    @OnClick({R.id.ic_back, R.id.next})
    public void click(View v) {
        int i = v.getId();
        if (i == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());

        } else if (i == R.id.next) {
            // Defaults to an empty string so a missing password view compares as no input.
            String inputWords = "";
            if (mPassWord != null) {
                inputWords = mPassWord.getWords();
            }
            // With mLastWords null or empty, confirmation never succeeds. With "1234" stored,
            // typing "1234" calls openTeen, "1235" shows the mismatch toast, and "12" does
            // nothing.
            if (!TextUtils.isEmpty(mLastWords) && mLastWords.equals(inputWords)) {
                openTeen(inputWords);
            } else {
                if (!TextUtils.isEmpty(inputWords) && inputWords.length() == 4) {
                    ToastUtil.getInstance().toastCenter("输入的密码不一致");
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        CommonUtil.boldText(mTitle);
        CommonUtil.setGradientBackground(mNext, getActivity(), 35.0F, "#CCCCCC");
        mPassWord.setListener(new PassWordView.Listener() {
            @Override
            public void able(boolean show) {
                if (show) {
                    CommonUtil.setGradientBackground(mNext, getActivity(), 35.0F, "#FF7CC0");
                } else {
                    CommonUtil.setGradientBackground(mNext, getActivity(), 35.0F, "#CCCCCC");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenClosePageEvent event) {
        if (event != null) {
            if (event.mType == 1) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        }
    }

    /**
     * Sends OpenTeenParams as a JSON body. Only a state code equal to Constant.NORMAL_CODE counts
     * as success. Any other state shows the server's message, while a null response, a null state
     * or a network failure produces no feedback.
     */
    private void openTeen(String againPassword) {
        OpenTeenParams openTeenParams = new OpenTeenParams();
        openTeenParams.password = againPassword;
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-portal-api/teen/open", new Gson().
                        toJson(openTeenParams),
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response
                                .getState().getCode() == Constant.NORMAL_CODE) {
                            // The info page is started before the close event is posted and
                            // receives this page's tracking parameters.
                            A13FragmentManager.getInstance()
                                    .startActivity(TeenSurePasswordFragment.this.getContext(), new TeenInfoFragment().setFromPageParamInfo(mPageParamBean));
                            ToastUtil.getInstance().toastCenter("青少年模式开启成功");
                            // Every teen page still registered pops the top fragment once in
                            // response.
                            EventBus.getDefault().post(new TeenClosePageEvent(1));
                        } else {
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toastCenter(response.getState()
                                        .getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("青少年模式设置");
        mPageParamBean.setPageUrl("/app/teen/setting");
        mPageParamBean.setPageDetailType("app_teen_setting");
        mPageParamBean.setPageType("WEBSITE");
    }


}
