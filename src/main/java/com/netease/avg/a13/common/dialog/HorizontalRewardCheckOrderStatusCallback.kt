/*
 * Handles one answer to the landscape reward dialog's order-status query. Status 1 posts
 * VoteStatusChangeEvent and closes the buying spinner. Status 0 or 2 hands back to the dialog's
 * checkOrderStatus, which counts the try and queries again until MAX_CHECK. Any other status, or a
 * failed request, closes the spinner with a toast.
 */
package com.netease.avg.a13.common.dialog

import com.netease.avg.a13.bean.OrderStatusBean
import com.netease.avg.a13.event.VoteStatusChangeEvent
import com.netease.avg.a13.fragment.avatarmall.AvatarPayFailDialog
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class HorizontalRewardCheckOrderStatusCallback(private val dialog: HorizentalRewardGameAuthorDialog, private val value: Int, private val mOrderId: String) : ResultCallback<OrderStatusBean>() {
    override fun onResponse(bean: OrderStatusBean?) {
        if (bean != null && bean.data != null) {
            val status = bean.data!!.status
            if (status == 1) {
                EventBus.getDefault().post(VoteStatusChangeEvent())
                GlobalScope.launch(Dispatchers.Main) { onOrderPaid() }
            } else if (status == 0 || status == 2) {
                // The next round is launched on the IO dispatcher, so the dialog's counter check
                // and request start off the main thread; value and mOrderId pass unchanged to each
                // round.
                GlobalScope.launch(Dispatchers.IO) { onOrderStatusUnknown() }
            } else {
                ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                GlobalScope.launch(Dispatchers.Main) { onOrderFailed() }
            }
        } else {
            // A reply without data also shows AvatarPayFailDialog after closing the spinner, and
            // toasts the server's state message when there is one.
            GlobalScope.launch(Dispatchers.Main) {
                dialog.buyLoadingDialog?.dismiss()
                AvatarPayFailDialog(dialog.mContext).show()
            }
            if (bean?.state != null) {
                ToastUtil.getInstance().toast(bean.state.message)
            }
        }
    }

    override fun onFailure(info: String) {
        GlobalScope.launch(Dispatchers.Main) { onOrderFailed() }
        ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
    }

    private fun onOrderPaid() {
        dialog.buyLoadingDialog?.dismiss()
    }

    // The order is not settled yet, so its status is queried again
    private fun onOrderStatusUnknown() {
        dialog.checkOrderStatus(value, mOrderId)
    }

    private fun onOrderFailed() {
        dialog.buyLoadingDialog?.dismiss()
    }
}
