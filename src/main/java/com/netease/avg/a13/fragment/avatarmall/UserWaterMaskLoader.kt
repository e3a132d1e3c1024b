/*
 * Requests the user's watermark info over HTTP and hands the response to a callback bound to the
 * cart fragment.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.net.OkHttpManager

class UserWaterMaskLoader(val fragment: AvatarShopCartFragment) {
    fun load(){
        // No parameters are ever added to this map.
        val params = HashMap<String, String>()
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/mall/user/watermark/info", params,UserWaterMaskCallback(fragment))
    }
}
