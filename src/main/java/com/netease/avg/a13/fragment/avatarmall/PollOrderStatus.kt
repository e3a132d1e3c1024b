/*
 * Waits 500 ms, then queries the order status again.
 */
package com.netease.avg.a13.fragment.avatarmall

import kotlinx.coroutines.delay

suspend fun AvatarShopCartFragment.pollOrderStatus(mOrderId: String) {
    delay(500)
    // 稍后再次查询订单状态
    checkOrderStatus(mOrderId)
}
