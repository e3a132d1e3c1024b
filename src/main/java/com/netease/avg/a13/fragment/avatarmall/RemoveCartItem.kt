/*
 * Sends a DELETE to the cart endpoint with the items as a JSON body, and passes the callback the
 * same list so it can drop those items locally.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.net.OkHttpManager

fun removeCartItem(fragment: AvatarShopCartFragment, itemsJsonStr: String, list: List<AvatarShopCartListBean.DataBean.ListBean>) {
    OkHttpManager.getInstance()
        .deleteAsyn(
            "http://portal.example/avg-portal-api/mall/cart",
            itemsJsonStr,
            RemoveCartItemCallback(fragment, list)
        )
}
