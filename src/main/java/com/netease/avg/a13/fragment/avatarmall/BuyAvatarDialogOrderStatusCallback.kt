/*
 * Handles the result of one order-status query for BuyAvatarDialog and picks one of three
 * outcomes: finish the purchase, poll again, or report failure. Status 1 marks the current SKU
 * purchased, refreshes the buy button and the adapter, posts BuyAvatarSuccessEvent and shows one
 * of three success dialogs. Status 0 or 2 waits 500 ms and calls checkOrderStatus again with the
 * same orderId. Any other status, a missing data field or onFailure dismisses the loading dialog
 * and shows AvatarPayFailDialog, with all dialog work launched on Dispatchers.Main.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.OrderStatusBean
import com.netease.avg.a13.event.BuyAvatarSuccessEvent
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

internal class BuyAvatarDialogOrderStatusCallback(
    private val dialog: BuyAvatarDialog,
    private val orderId: String?
) : ResultCallback<OrderStatusBean>() {
    /**
     * The toast is shown at once, while dismissing the loading dialog and showing the fail dialog
     * wait for the main dispatcher.
     */
    override fun onFailure(info: String) {
        GlobalScope.launch(Dispatchers.Main) {
            dialog.buyLoadingDialog?.dismiss()
            AvatarPayFailDialog(dialog.mContext).show()
        }
        ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
    }

    override fun onResponse(bean: OrderStatusBean?) {
        if (bean?.data != null) {
            if (bean.data!!.status == 1) {
                GlobalScope.launch(Dispatchers.Main) {
                    // The dialog may have closed while the query was running; if so, nothing is
                    // updated or shown.
                    if (!dialog.isShowing) {
                        return@launch
                    }
                    dialog.buyLoadingDialog?.dismiss()
                    dialog.mCurrentSkuBean?.setPurchased(1)
                    dialog.updateBuyBtn()
                    dialog.mAvatardapter?.notifyDataSetChanged()
                    EventBus.getDefault().post(BuyAvatarSuccessEvent(dialog.mCurrentSkuBean))
                    // A goodsType of 1 shows BuyAvatarSuccessDialog with the current watermark's
                    // id; otherwise useFirst chooses between the use-success and buy-success
                    // watermark dialogs.
                    if (dialog.mCurrentSkuBean != null && dialog.mCurrentSkuBean!!.goodsType == 1) {
                        BuyAvatarSuccessDialog(
                            dialog.mContext,
                            dialog.mCurrentSkuBean,
                            dialog.mCurrentWater?.id!!
                        ).show()
                    } else if (dialog.useFirst) {
                        UseWatermaskSuccessDialog(dialog.mContext, dialog.mCurrentSkuBean).show()
                    } else {
                        BuyWatermaskSuccessDialog(dialog.mContext, dialog.mCurrentSkuBean).show()
                    }
                }
            } else if (bean.data!!.status == 0 || bean.data!!.status == 2) {
                // Order still pending: poll its status again after a short delay
                GlobalScope.launch(Dispatchers.IO) {
                    // The same orderId is passed back each round, so each repeat queries the same
                    // order until a status other than 0 or 2 comes back.
                    delay(500)
                    dialog.checkOrderStatus(orderId)
                }
            } else {
                ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                GlobalScope.launch(Dispatchers.Main) {
                    dialog.buyLoadingDialog?.dismiss()
                    AvatarPayFailDialog(dialog.mContext).show()
                }
            }
        } else {
            // With no data the fail dialog is always shown, but the server's message is toasted
            // only when a state object came back.
            GlobalScope.launch(Dispatchers.Main) {
                dialog.buyLoadingDialog?.dismiss()
                AvatarPayFailDialog(dialog.mContext).show()
            }
            if (bean?.state != null) {
                ToastUtil.getInstance().toast(bean.state!!.getMessage())
            }
        }
    }
}
