/*
 * Shows the same wallet page as MyWalletFragment and, once the parent has built its view, copies
 * the "from" argument into the page statistics record as the location name.
 */
package com.netease.avg.a13.fragment.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.netease.avg.a13.fragment.usercenter.MyWalletFragment;

/**
 * 钱包首页（次元币、积分、充值入口），从商城购物车等余额不足的地方打开。内容与个人中心的
 * MyWalletFragment 相同；参数 "from" 记下打开它的页面名称，用于页面来源统计。
 */
public class WalletMainFragment extends MyWalletFragment {

    @SuppressLint("ValidFragment")
    public WalletMainFragment() {
        super();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Runs after super.onViewCreated; without arguments, a "from" value or a statistics
        // record, the location name is left as the parent set it.
        if (arguments != null && arguments.getString("from") != null && mPageParamBean != null) {
            mPageParamBean.setPageDetailLocationName(arguments.getString("from"));
        }
    }
}
