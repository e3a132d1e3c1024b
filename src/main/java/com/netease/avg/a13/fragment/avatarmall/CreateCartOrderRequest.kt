/*
 * Creates an order for the cart items by posting their sku ids as JSON, then starts the fragment's
 * order status polling with the returned payment order id. A network failure shows the pay-fail
 * dialog. Code 523004 closes the loading dialog and reloads user info, and any other code closes
 * it and toasts the server message. UI work runs on the main dispatcher, and polling runs on the
 * IO dispatcher.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.google.gson.Gson
import com.netease.avg.a13.bean.AvatarBuyShopCartBean
import com.netease.avg.a13.bean.AvatarOrderResultBean
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CreateCartOrderRequest(
    private val fragment: AvatarShopCartFragment,
    private val list: List<AvatarShopCartListBean.DataBean.ListBean?>
) {
    fun execute() {
        val avatarBuyShopCartBean = AvatarBuyShopCartBean.DataBean()
        val skuIdList = ArrayList<Int>()
        // Null entries are skipped while order and duplicates are kept, e.g. items with skuId 3,
        // null, 7 give [3, 7]; the result of map is discarded.
        list.map { it?.let { item -> skuIdList.add(item.skuId) } }
        avatarBuyShopCartBean.skuIdList = skuIdList
        val gson = Gson()
        val json = gson.toJson(avatarBuyShopCartBean)
        OkHttpManager.getInstance().postAsyn(
            "http://shop.example/avg-portal-api/mall/order/create", json,
            object : ResultCallback<AvatarOrderResultBean>() {
                override fun onFailure(info: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        val activity = fragment.activity
                        // Without an activity nothing is shown, and the loading dialog stays as it
                        // is.
                        if (activity != null) {
                            AvatarPayFailDialog(activity).show()
                            fragment.buyLoadingDialog?.dismiss()
                        }
                    }
                }

                override fun onResponse(bean: AvatarOrderResultBean?) {
                    if (bean != null && bean.state != null && bean.state.code == Constant.NORMAL_CODE) {
                        GlobalScope.launch(Dispatchers.IO) {
                            // checkNum is reset before checkOrderStatus runs, so it starts at 0
                            // for this order.
                            fragment.checkNum = 0
                            // If data or payOrderId is null, toString yields the string "null".
                            fragment.checkOrderStatus(bean.data?.payOrderId.toString())
                        }
                    } else if (bean != null && bean.state != null && bean.state.code == 523004) {
                        GlobalScope.launch(Dispatchers.Main) {
                            if (fragment.isAdded && !fragment.isDetached) {
                                fragment.buyLoadingDialog?.dismiss()
                                CommonUtil.loadUserInfo()
                                delay(500)
                            }
                        }
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            fragment.buyLoadingDialog?.dismiss()
                            ToastUtil.getInstance().toast(bean?.state?.message)
                        }
                    }
                }
            })
    }
}
