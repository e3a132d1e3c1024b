/*
 * Screen reached from TeenCloseFragment's next_1 button. When its view is created, it shows the
 * nickname and UID of the user held in AppConfig.sUserBean. Its only action is the back icon,
 * which pops it off the fragment stack.
 */
package com.netease.avg.a13.fragment.teen;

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
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

// 从TeenCloseFragment跳转
@SuppressLint("ValidFragment")
public class TeenFindPwFragment extends BaseFragment {

    @BindView(butterknife.R.id.title)
    TextView mTitle;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.uid)
    TextView mUid;

    @Override
    protected String setClassName() {
        return "http://portal.example/app_about";
    }

    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teen_find_pw, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // With no user bean, the name and uid views keep whatever text the layout gives them.
        if (AppConfig.sUserBean != null) {
            mName.setText("您的账号昵称：" + AppConfig.sUserBean.getUserName());
            mUid.setText("您的UID：" + AppConfig.sUserBean.getId());
        }
    }

    /**
     * Sets the same page name, URL and types as the other teen pages, so it is reported under the
     * same teen setting page.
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
