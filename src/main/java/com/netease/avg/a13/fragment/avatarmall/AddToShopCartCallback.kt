/*
 * Handles the reply to an add-to-cart post: a state code equal to Constant.NORMAL_CODE shows a
 * confirmation toast and posts a CartModifySuccessEvent on the default EventBus, while any other
 * reply or a failure shows the server's message.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import org.greenrobot.eventbus.EventBus

class AddToShopCartCallback : ResultCallback<BaseBean>()
{
    override fun onFailure(info: String)
    {
        ToastUtil.getInstance().toast(info)
    }

    override fun onResponse(response: BaseBean?)
    {
        // A null response or a null state goes to the else branch.
        if (response != null && response.state != null && response.state.code == Constant.NORMAL_CODE)
        {
            ToastUtil.getInstance().toast("已加入购物车")
            val successEvent = CartModifySuccessEvent()
            EventBus.getDefault().post(successEvent)
        }
        else
        {
            ToastUtil.getInstance().toast(response?.state?.message)
        }
    }
}
