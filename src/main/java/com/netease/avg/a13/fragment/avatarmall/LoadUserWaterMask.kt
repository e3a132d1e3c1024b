/*
 * Requests the user's watermark info with no parameters; UserWaterMaskCallback then stores the
 * result on the fragment for the checkout check.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.net.OkHttpManager

fun loadUserWaterMask(fragment: AvatarShopCartFragment) {
    val params = HashMap<String, String>()
    OkHttpManager.getInstance().getAsyn(
        "http://portal.example/avg-portal-api/mall/user/watermark/info",
        params,
        UserWaterMaskCallback(fragment)
    )
}
