package com.netease.a13.activity;

import android.os.Bundle;

import com.netease.a13.callback.PayCallBack;
import com.netease.a14.activity.WxTestActivity;

/**
 * 微信 H5 支付页：AVG.openWxPay 先设好 mPayCallBack，再带 url 与 orderId 打开本页。
 * The page itself is the a14 SDK's WxTestActivity; this class only hands it the a13 callback.
 */
public class WxPayActivity extends WxTestActivity {
    public static PayCallBack mPayCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mTestCallBack = mPayCallBack;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPayCallBack = null;
    }
}
