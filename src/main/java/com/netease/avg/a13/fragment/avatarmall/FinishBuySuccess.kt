/*
 * Finishes a cart purchase: it shows a success dialog, broadcasts the bought sku ids and a cart
 * change, then drops the bought items from the list.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.event.CartBuySuccessEvent
import com.netease.avg.a13.event.CartModifySuccessEvent
import org.greenrobot.eventbus.EventBus

fun AvatarShopCartFragment.finishBuySuccess() {
    if (!isAdded || isDetached) {
        return
    }
    buyLoadingDialog?.dismiss()
    val ids = ArrayList<Int>()
    for (bean in mSelectList) {
        bean?.let { ids.add(it.skuId) }
    }
    val firstBean = mSelectList[0]
    activity?.let {
        CartBuyAvatarSuccessDialog(it, firstBean, mSelectList.size).show()
    }

    EventBus.getDefault().post(CartBuySuccessEvent(ids))
    EventBus.getDefault().post(CartModifySuccessEvent())
    // Must run before mSelectList is cleared, because that list supplies the items to remove.
    mAdapter.data.removeAll(mSelectList)
    mSelectList.clear()
    mAdapter!!.notifyDataSetChanged()
}
