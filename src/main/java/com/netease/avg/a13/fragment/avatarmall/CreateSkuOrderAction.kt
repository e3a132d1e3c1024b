/*
 * Starts creating an order for one SKU on behalf of a BuyAvatarDialog.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.google.gson.Gson
import com.netease.avg.a13.bean.AvatarCreateSkuOrderBean
import com.netease.avg.a13.net.OkHttpManager

class CreateSkuOrderAction(private val dialog: BuyAvatarDialog, private val skuId: Int) {


    fun run() {
        // The request body is the JSON form of a bean whose only set field is skuId.
        var bean = AvatarCreateSkuOrderBean()
        bean.skuId = skuId
        val str = Gson().toJson(bean)
        // The post is asynchronous; the outcome reaches the dialog through BuyAvatarDialogSkuOrderCallback.
        OkHttpManager.getInstance()
            .postAsyn("http://mall.example/avg-portal-api/mall/order/create", str, BuyAvatarDialogSkuOrderCallback(dialog))
    }
}
