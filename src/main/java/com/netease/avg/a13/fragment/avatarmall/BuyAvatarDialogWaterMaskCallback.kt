/*
 * Stores the user's watermark info on BuyAvatarDialog when the server answers with the normal
 * code; any other answer, or a failure, leaves it unchanged.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.net.ResultCallback

class BuyAvatarDialogWaterMaskCallback(private val dialog: BuyAvatarDialog) : ResultCallback<AvatarMallUserWaterMaskBean>() {

    override fun onResponse(response: AvatarMallUserWaterMaskBean?) {
        if (response == null || response.state == null)
            return
        val state = response.state
        if (state.code == Constant.NORMAL_CODE) {
            dialog.userWaterInfo = response.data
        }
    }

    override fun onFailure(info: String) {
    }

}
