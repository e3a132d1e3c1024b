/*
 * Sends the JSON body through deleteAsyn to the cart endpoint. ClearCartItemCallback then reads
 * fragment and list from this task.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.net.OkHttpManager

class ClearCartItemTask(
    val fragment: AvatarShopCartFragment,
    private val json: String,
    val list: MutableList<*>
) {

    fun run() {
        OkHttpManager.getInstance().deleteAsyn("http://mall.example/avg-portal-api/mall/cart/invalid", json,
            ClearCartItemCallback(this))
    }
}
