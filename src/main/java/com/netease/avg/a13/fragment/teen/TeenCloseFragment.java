/*
 * Screen that turns teen mode off once the user enters a four-character password. Taps reach
 * click(View) through TeenCloseFragment_ViewBinding. Back pops this page, next submits the
 * password through closeTeen, and next_1 opens TeenFindPwFragment. closeTeen posts the password to
 * the server, and on a success code it broadcasts a TeenClosePageEvent of type 2, pops this page
 * and shows a toast. The next button's background switches between two colors as the password view
 * reports able(true) or able(false).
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

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class TeenCloseFragment extends BaseFragment {

    @BindView(butterknife.R.id.title)
    TextView mTitle;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.pass_word)
    PassWordView mPassWord;

    @Override
    protected String setClassName() {
        return "http://portal.example/app_about";
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.next, R.id.next_1})
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.next:
                // The empty default means nothing is submitted when the password view is gone. The
                // request is sent only for exactly 4 characters, so "123" is dropped with no
                // message.
                String pw = "";
                if (mPassWord != null) {
                    pw = mPassWord.getWords();
                }
                if (!TextUtils.isEmpty(pw) && pw.length() == 4) {
                    closeTeen(pw);
                }
                break;
            case R.id.next_1:
                // The new page receives this page's parameters as its origin info.
                A13FragmentManager.getInstance().startActivity(
                    getContext(),
                    new TeenFindPwFragment()
                        .setFromPageParamInfo(mPageParamBean));
                break;
        }
    }

    /**
     * The request body is OpenTeenParams serialized by Gson, and the callback judges the result
     * only by the response state.
     */
    private void closeTeen(String password){
        OpenTeenParams params = new OpenTeenParams();
        params.password = password;
        OkHttpManager.getInstance().postAsyn(
            "https://portal.example/api/teen/close",
            new Gson().toJson(params),
            new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    // Success needs a non-null state whose code equals Constant.NORMAL_CODE.
                    // TeenInfoFragment listens for type 2 and pops itself on it.
                    if(response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE){
                        EventBus.getDefault().post(new TeenClosePageEvent(2));
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                        ToastUtil.getInstance().toastCenter("已关闭");
                    }else if(response != null && response.getState() != null){
                        ToastUtil.getInstance().toastCenter(response.getState().getMessage());
                    }
                }
                // A network failure gives no feedback, and the page stays open.
                @Override
                public void onFailure(String errormsg) {
                }
            });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teen_close, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // The button starts in the grey color. The listener below moves it to the pink color when
        // the password view reports able(true).
        CommonUtil.setGradientBackground(mNext, getActivity(), 35, "#CCCCCC");
        mPassWord.setListener(new PassWordView.Listener() {
            @Override
            public void able(boolean able) {
                if(able){
                    CommonUtil.setGradientBackground(mNext, getActivity(), 35, "#FF7CC0");
                }else{
                    CommonUtil.setGradientBackground(mNext, getActivity(), 35, "#CCCCCC");
                }
            }
        });
    }

    /**
     * These values go into mPageParamBean, which click passes on as origin info to the page it
     * opens.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("青少年模式设置");
        mPageParamBean.setPageUrl("/app/teen/setting");
        mPageParamBean.setPageDetailType("app_teen_setting");
        mPageParamBean.setPageType("WEBSITE");
    }
}
