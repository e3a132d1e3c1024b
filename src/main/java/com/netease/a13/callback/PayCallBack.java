package com.netease.a13.callback;

import com.netease.a14.callback.TestCallBack;

/**
 * 支付结果回调：onSuccess 带成功提示，onError 带失败原因。
 * It has the shape of the a14 SDK's TestCallBack, so the a14 pay page can report to it.
 */
public interface PayCallBack extends TestCallBack {
}
