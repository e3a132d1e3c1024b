/*
 * Handles the reply to an order-status query for a cart purchase and polls until the order
 * settles. Status 1 means success: on the main thread it closes the loading dialog, shows the
 * success dialog, posts buy and cart-change events, and removes the bought rows. Status 0 or 2
 * waits 500 ms and asks the fragment to query the same orderId again. A request failure, an empty
 * reply or any other status shows the pay-failure dialog.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.OrderStatusBean
import com.netease.avg.a13.event.CartBuySuccessEvent
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CheckOrderStatusCallback(private val fragment: AvatarShopCartFragment,
                               private val orderId: String) : ResultCallback<OrderStatusBean>() {
    /**
     * A request failure ends polling. The dialogs are handled on the main thread, while the toast
     * is issued from the calling thread.
     */
    override fun onFailure(info: String) {
        GlobalScope.launch(Dispatchers.Main) {
            fragment.getActivity()?.let {
                AvatarPayFailDialog(it).show()
                fragment.buyLoadingDialog?.dismiss()
            }
        }
        ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
    }

    override fun onResponse(`object`: OrderStatusBean?) {
        if (`object` != null && `object`.data != null) {
            if (`object`.data.status == 1) {
                //兑换/购买成功
                GlobalScope.launch(Dispatchers.Main) {
                    // The fragment may have been removed while the order was pending, so its
                    // dialogs and adapter are left untouched.
                    if (!fragment.isAdded || fragment.isDetached) {
                        return@launch
                    }
                    fragment.buyLoadingDialog?.dismiss()
                    //弹窗展示
                    val spuIdList = java.util.ArrayList<Int>()
                    fragment.mSelectList.map {
                        it?.let { bean -> spuIdList.add(bean.skuId) }
                    }
                    val getSuccessData = fragment.mSelectList[0]
                    fragment.getActivity()?.let {
                        CartBuyAvatarSuccessDialog(it, getSuccessData, fragment.mSelectList.size).show()
                    }

                    EventBus.getDefault().post(CartBuySuccessEvent(spuIdList))
                    EventBus.getDefault().post(CartModifySuccessEvent())

                    // The rows are removed from the adapter before the selection is cleared,
                    // because removeAll needs the list's contents.
                    fragment.mAdapter.data.removeAll(fragment.mSelectList)
                    fragment.mSelectList.clear()
                    fragment.mAdapter.notifyDataSetChanged()
                }
            } else if (`object`.data.status == 0 || `object`.data.status == 2) {
                GlobalScope.launch(Dispatchers.IO) {
                    // Each pending reply schedules exactly one further query, off the main thread,
                    // so polling continues until another status arrives.
                    delay(500)
                    fragment.checkOrderStatus(orderId)
                }
            } else {
                ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                GlobalScope.launch(Dispatchers.Main) {
                    fragment.getActivity()?.let {
                        AvatarPayFailDialog(it).show()
                        fragment.buyLoadingDialog?.dismiss()
                    }
                }
            }
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                fragment.getActivity()?.let {
                    AvatarPayFailDialog(it).show()
                    fragment.buyLoadingDialog?.dismiss()
                }
            }
            // When there is no data, the server's state message, if present, is shown as a toast.
            if (`object`?.state != null) {
                ToastUtil.getInstance().toast(`object`.state.message)
            }
        }
    }
}
