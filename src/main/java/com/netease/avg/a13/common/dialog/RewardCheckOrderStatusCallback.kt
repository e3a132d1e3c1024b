/*
 * Routes one order-status answer of the portrait reward dialog to one of its notify methods.
 * Status 1 posts VoteStatusChangeEvent and calls notifyOrderPaid, and 0 or 2 calls
 * notifyOrderPending. Any other status toasts and calls notifyOrderError, a reply without data
 * calls notifyOrderEmpty, and a failed request calls notifyOrderFailed. Only the pending call is
 * launched on the IO dispatcher; the rest run on the main one.
 */
package com.netease.avg.a13.common.dialog

import com.netease.avg.a13.event.VoteStatusChangeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RewardCheckOrderStatusCallback(
    private val dialog: RewardGameAuthorDialog,
    private val value: Int,
    private val orderId: String
) : com.netease.avg.a13.net.ResultCallback<com.netease.avg.a13.bean.OrderStatusBean>() {

    override fun onFailure(info: String) {
        GlobalScope.launch(Dispatchers.Main) {
            dialog.notifyOrderFailed()
        }
        com.netease.avg.a13.util.ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
    }

    override fun onResponse(bean: com.netease.avg.a13.bean.OrderStatusBean?) {
        bean?.data?.let { data ->
            if (data.status != 1) {
                if (data.status == 0 || data.status == 2) {
                    GlobalScope.launch(Dispatchers.IO) {
                        dialog.notifyOrderPending()
                    }
                } else {
                    com.netease.avg.a13.util.ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                    GlobalScope.launch(Dispatchers.Main) {
                        dialog.notifyOrderError()
                    }
                }
            } else {
                // 支付成功
                EventBus.getDefault().post(VoteStatusChangeEvent())
                GlobalScope.launch(Dispatchers.Main) {
                    dialog.notifyOrderPaid()
                }
            }
        } ?: run {
            GlobalScope.launch(Dispatchers.Main) {
                dialog.notifyOrderEmpty()
            }
            // API 错误信息
            bean?.state?.let {
                com.netease.avg.a13.util.ToastUtil.getInstance().toast(it.message)
            }
        }
    }
}
