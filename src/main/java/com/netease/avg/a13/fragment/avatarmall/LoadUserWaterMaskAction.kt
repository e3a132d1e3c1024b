/*
 * Sends an asynchronous GET with no parameters and routes the response to
 * BuyAvatarDialogWaterMaskCallback, which is bound to the given dialog.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.net.OkHttpManager

import java.util.HashMap

class LoadUserWaterMaskAction(private val dialog: BuyAvatarDialog) {

    fun run() {
        val params = HashMap<String, String>()

        OkHttpManager.getInstance()
            .getAsyn("http://mall.example/avg-portal-api/mall/user/watermark/info", params, BuyAvatarDialogWaterMaskCallback(dialog))

    }
}
