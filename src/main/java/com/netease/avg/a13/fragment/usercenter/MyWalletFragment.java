/*
 * Shows the user's coin, credit and star sand counts, and opens detail, recharge or star screens
 * from them. It starts from the DataBean given to the constructor and binds it in onViewCreated.
 * On every resume it fetches fresh user info. A successful response replaces mDataBean, is stored
 * through AppConfig.setUserBean, and is rebound by a Runnable posted to the inherited mHandler.
 * onDestroyView removes a pending post, and bindData returns early while any view field is null.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Lint's fragment check is suppressed because of the constructor that takes a DataBean.
 */
@SuppressLint("ValidFragment")
public class MyWalletFragment extends BaseFragment {

    @BindView(R.id.coin_num)
    TextView mCoinNum;

    @BindView(R.id.credit_num)
    TextView mCreditNum;

    @BindView(R.id.credit_detail)
    TextView mCreditInfo;

    @BindView(R.id.star_num)
    TextView mStarNum;

    /**
     * Latest bind task from a network response, kept so onDestroyView can cancel it. Each response
     * replaces it, so only the newest one is removed.
     */
    private Runnable mBindRunnable;

    /**
     * Holds the constructor value first, then the latest server data. It is null after the empty
     * constructor until a response arrives.
     */
    private UserInfoBean.DataBean mDataBean;

    public MyWalletFragment() {
    }

    public MyWalletFragment(UserInfoBean.DataBean dataBean) {
        this.mDataBean = dataBean;
    }

    @Override
    protected String setClassName() {
        return "http://app.example/me/wallet";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_wallet_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both can be null: mBindRunnable is set only after a successful response.
        if (mHandler != null && mBindRunnable != null) {
            mHandler.removeCallbacks(mBindRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the counts are refreshed whenever the
        // screen comes back.
        loadUserInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the opening data at once; with a null bean nothing is written until the network
        // answers.
        bindData(mDataBean);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的钱包");
        mPageParamBean.setPageUrl("/me/wallet");
        mPageParamBean.setPageDetailType("me_wallet");
        mPageParamBean.setPageType("WEBSITE");
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.coin_layout, R.id.credit_layout, R.id.recharge, R.id.star_layout})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.coin_layout:
                // Each tile passes the matching count and this page's parameters as the origin of
                // the new screen. A tap does nothing while mDataBean is null.
                if (mDataBean != null) {
                    MyCoinFragment myCoinFragment = new MyCoinFragment(mDataBean.getCoin());
                    myCoinFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), myCoinFragment);
                }
                break;
            case R.id.credit_layout:
                if (mDataBean != null) {
                    MyCreditFragment myCreditFragment = new MyCreditFragment(mDataBean.getCreditTotal());
                    myCreditFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), myCreditFragment);
                }
                break;
            case R.id.recharge:
                if (mDataBean != null) {
                    RechargeFragment rechargeFragment = new RechargeFragment(mDataBean.getCoin());
                    rechargeFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startRechargeActivity(getContext(), rechargeFragment);
                }
                break;
            case R.id.star_layout:
                if (mDataBean != null) {
                    MyStarFragment myStarFragment = new MyStarFragment(mDataBean.getStarSand());
                    myStarFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), myStarFragment);
                }
                break;
        }
    }

    private void bindData(UserInfoBean.DataBean dataBean) {
        // Nothing is written unless the data and all four views exist. This also covers a response
        // that arrives after the binding cleared the fields.
        if (dataBean == null || mCoinNum == null || mCreditNum == null || mCreditInfo == null || mStarNum == null) {
            return;
        }
        mCoinNum.setText("次元币：" + dataBean.getCoin());
        mCreditNum.setText("次元券：" + dataBean.getCreditTotal());
        mStarNum.setText("星砂：" + dataBean.getStarSand());
        // The expiry line appears only with a positive credit total. A total of 5 shows the
        // near-expiry count and the day from getExpireTime; 0 or less shows the empty message.
        if (dataBean.getCreditTotal()>0){
            mCreditInfo.setText(dataBean.getNearExpireCredit() + " 次元券将在" + CommonUtil.longTimeToDay(dataBean.getExpireTime()) + "过期哦~");
        }else{
            mCreditInfo.setText("暂无次元券哦，快去获取吧~");
        }
    }

    private void loadUserInfo() {
        // No query parameters are sent.
        Map<String, String> mParamsMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/user/info", mParamsMap, new ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean response) {
                // A null response or null data leaves both the screen and the global bean
                // unchanged; onFailure also does nothing.
                if (response != null && response.getData() != null) {
                    mDataBean = response.getData();
                    AppConfig.setUserBean(mDataBean);
                    // The rebind is posted to mHandler instead of running in the callback, so the
                    // view update runs on that handler's thread.
                    mBindRunnable = new Runnable() {
                        @Override
                        public void run() {
                            bindData(mDataBean);
                        }
                    };
                    if (mHandler != null && mBindRunnable != null) {
                        mHandler.post(mBindRunnable);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

}
