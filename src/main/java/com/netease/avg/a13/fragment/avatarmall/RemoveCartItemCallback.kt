/*
 * Handles the cart-delete response. A null bean, a missing state or a code other than
 * Constant.NORMAL_CODE shows the server message and stops. Otherwise, on the main thread and only
 * while the fragment is attached, the deleted items leave the adapter and the selection is
 * cleared.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class RemoveCartItemCallback(
    private val fragment: AvatarShopCartFragment,
    private val list: List<AvatarShopCartListBean.DataBean.ListBean>
) : ResultCallback<BaseBean>() {
    override fun onResponse(bean: BaseBean?) {
        if (bean == null || bean.state == null || bean.state.code != Constant.NORMAL_CODE) {
            ToastUtil.getInstance().toast(bean?.state?.message)
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            if (fragment.isAdded && !fragment.isDetached) {
                fragment.mAdapter.data.removeAll(list)
                fragment.mAdapter.notifyDataSetChanged()
                fragment.mSelectList.clear()
            }
            // The event is posted even when the fragment is gone, so other subscribers still learn
            // of the change.
            EventBus.getDefault().post(CartModifySuccessEvent())
        }
    }

    override fun onFailure(info: String?) {
        ToastUtil.getInstance().toast(info)
    }

}
