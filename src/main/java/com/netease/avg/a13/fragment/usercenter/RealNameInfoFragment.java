/*
 * Shows the user's real-name authentication record (full name, certificate type, certificate
 * number and a hint) in four TextViews, with a back button and a button to request a change. The
 * record arrives through the constructor and setInfo draws it once the view exists. A change runs
 * in three steps. First, click opens a RealNameAuthDialog. If the dialog reports status 1, a GET
 * request fetches the current record. The response replaces mRealNameAuthInfo, and setInfo is then
 * posted through mHandler to redraw the views.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.RealNameAuthInfo;
import com.netease.avg.sdk.view.RealNameAuthDialog;

import java.util.HashMap;

public class RealNameInfoFragment extends BaseFragment {

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.type)
    TextView mType;

    @BindView(R.id.num)
    TextView mNum;

    @BindView(R.id.auth_status)
    TextView mAuth;

    /**
     * Record drawn by setInfo. It stays null when the no-argument constructor is used, and then
     * nothing is drawn.
     */
    private RealNameAuthInfo.DataBean mRealNameAuthInfo;

    /**
     * Skips any view that is null, so it is harmless before binding or after unbind. The isAdded
     * and isDetached guard covers calls that arrive late through the posted refresh.
     */
    private void setInfo() {
        if (isAdded() && !isDetached()) {
            if (mRealNameAuthInfo != null) {
                // An empty or null value leaves whatever text the view already had, so a refresh
                // never blanks these three fields.
                if (!TextUtils.isEmpty(mRealNameAuthInfo.getFullName()) && mName != null) {
                    mName.setText(mRealNameAuthInfo.getFullName());
                }
                if (!TextUtils.isEmpty(mRealNameAuthInfo.getCertTypeCn()) && mType != null) {
                    mType.setText(mRealNameAuthInfo.getCertTypeCn());
                }
                if (!TextUtils.isEmpty(mRealNameAuthInfo.getCertNum()) && mNum != null) {
                    mNum.setText(mRealNameAuthInfo.getCertNum());
                }
                // Unlike the fields above, only null is checked here: an empty hint is written as
                // is, and a null hint clears the view to "".
                if(mRealNameAuthInfo.getHint() != null && mAuth != null){
                    mAuth.setText(mRealNameAuthInfo.getHint());
                }else if(mAuth != null){
                    mAuth.setText("");
                }
            }
        }
    }

    /**
     * ic_back is resolved from a different R class than apply_change.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.apply_change})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.apply_change:
                // Returns early when CommonUtil.isClickQuickly reports a quick repeat, so a double
                // tap does not open two dialogs.
                if (CommonUtil.isClickQuickly()) {
                    return;
                }
                // getCanModify returns an object, so it is checked for null before the comparison
                // with 1. A null record, a null flag or any value other than 1 shows a toast
                // instead of the dialog.
                if (mRealNameAuthInfo != null && mRealNameAuthInfo.getCanModify() != null && mRealNameAuthInfo.getCanModify() == 1) {
                    RealNameAuthDialog dialog = new RealNameAuthDialog(getActivity(), 3, "", new RealNameAuthDialog.Listener() {
                        @Override
                        public void result(int status) {
                            if (status == 1) {
                                HashMap<String, String> params = new HashMap<>();
                                // Sent with an empty parameter map.
                                OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/real-name/authentication", params,
                                        new ResultCallback<RealNameAuthInfo>() {
                                            @Override
                                            public void onResponse(RealNameAuthInfo response) {
                                                // The new record is adopted only if it has a
                                                // non-empty certificate number. Otherwise the old
                                                // record is kept, but setInfo still runs and simply
                                                // redraws it.
                                                if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getCertNum())) {
                                                    mRealNameAuthInfo = response.getData();
                                                }
                                                // If mHandler is null, no redraw happens even when
                                                // the data was replaced.
                                                if (mHandler != null) {
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            setInfo();
                                                        }
                                                    });
                                                }
                                            }

                                            // Failures are ignored, so the screen keeps the values
                                            // it already showed.
                                            @Override
                                            public void onFailure(String message) {

                                            }
                                        });

                            }
                        }
                    });
                    dialog.show();
                }else{
                    ToastUtil.getInstance().toast("您已经修改过了");
                }
                break;
        }
    }

    /**
     * Used when the fragment is created without data. The view then keeps its layout defaults
     * because setInfo has no record.
     */
    @SuppressLint("ValidFragment")
    public RealNameInfoFragment() {

    }

    /**
     * Keeps the bean only in a field, not in the arguments Bundle, so a fragment rebuilt through
     * the no-argument constructor loses it.
     */
    @SuppressLint("ValidFragment")
    public RealNameInfoFragment(RealNameAuthInfo.DataBean bean) {
        this.mRealNameAuthInfo = bean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_real_name_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view is inflated so the bound TextViews can receive the record.
        setInfo();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("实名认证");
        mPageParamBean.setPageUrl("/app/realNameInfo");
        mPageParamBean.setPageDetailType("app_real_name_info");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    protected String setClassName() {
        return "http://api.example/app_set";
    }
}
