/*
 * Handles the result of an order-status query for an actor purchase made from
 * ActorRoleConfirmDialog. Status 1 clears the first-pay flag for the current user, posts
 * PayActorSuccessEvent and dismisses the dialog on the UI thread. Status 0 or 2 reposts the
 * dialog's mCheckRunnable after 500 ms, so polling repeats until another status arrives. Other
 * statuses show a toast, and a reply without data shows its state message if present.
 */
package com.netease.avg.a13.common.dialog

import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.bean.OrderStatusBean
import com.netease.avg.a13.event.PayActorSuccessEvent
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.ToastUtil
import org.greenrobot.eventbus.EventBus

class CheckOrderStatusCallback(val dialog: ActorRoleConfirmDialog) : ResultCallback<OrderStatusBean>() {
    override fun onFailure(info: String) {
        ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试")
    }

    override fun onResponse(bean: OrderStatusBean?) {
        if (bean?.data != null) {
            when (bean?.data!!.status) {
                1 -> {
                    // A null user falls back to id 0.
                    AppTokenUtil.setFirstPayActor(false, AppConfig.sUserBean?.id ?: 0)
                    EventBus.getDefault().post(PayActorSuccessEvent())
                    dialog.mContext.runOnUiThread(CheckOrderStatusSuccessRunnable(this@CheckOrderStatusCallback))
                }
                // order still pending: poll again shortly
                0, 2 -> {
                    if (dialog.mCheckRunnable != null) {
                        dialog.mContext.window.decorView.postDelayed(dialog.mCheckRunnable, 500)
                    }
                }
                else -> ToastUtil.getInstance().toastNoVersion("支付，请稍后重试")
            }
        } else if (bean != null && bean.state != null) {
            ToastUtil.getInstance().toast(bean.state!!.message)
        }
    }


}
