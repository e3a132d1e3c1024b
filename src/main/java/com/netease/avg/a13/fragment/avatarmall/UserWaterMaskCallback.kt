/*
 * Stores bean.data as the fragment's userWaterInfo only when the state code is
 * Constant.NORMAL_CODE. Other responses and failures leave the field as it was, and while it is
 * null, checkout shows the watermark dialog instead.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.net.ResultCallback

class UserWaterMaskCallback(private val fragment: AvatarShopCartFragment) : ResultCallback<AvatarMallUserWaterMaskBean>() {
    override fun onResponse(bean: AvatarMallUserWaterMaskBean?) {
        if (bean != null && bean.state != null) {
            if (bean.state.code == Constant.NORMAL_CODE) {
                fragment.userWaterInfo = bean.data
            }
        }
    }

    override fun onFailure(info: String?) {
    }
}
