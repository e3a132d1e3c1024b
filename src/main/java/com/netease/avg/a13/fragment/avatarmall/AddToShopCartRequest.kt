/*
 * Posts the given JSON body to the mall cart endpoint, with AddToShopCartCallback handling the
 * reply.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.net.OkHttpManager

suspend fun addToShopCartRequest(json: String) {
    OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/mall/cart", json, AddToShopCartCallback())
}
