/*
 * Posts a JSON cart entry to the mall cart endpoint. On a normal response code, it shows a
 * confirmation toast and posts a CartModifySuccessEvent on the default EventBus so subscribers can
 * react to the change. Otherwise it toasts the server message, or the failure info when the
 * request fails.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import org.greenrobot.eventbus.EventBus

internal fun postAddToShopCart(json: String) {
    OkHttpManager.getInstance()
        .postAsyn("http://portal.example/avg-portal-api/mall/cart", json, object : ResultCallback<BaseBean>() {
            override fun onFailure(info: String) {
                ToastUtil.getInstance().toast(info)
            }

            override fun onResponse(bean: BaseBean?) {
                if (bean?.state != null && bean.state.code == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("已加入购物车")
                    // A new event is posted on each successful add.
                    EventBus.getDefault().post(CartModifySuccessEvent())
                } else {
                    ToastUtil.getInstance().toast(bean?.state?.message)
                }
            }

        })
}
