/*
 * Handles the reply to a cart-clear request. When the status code is normal, it shows a toast,
 * then on the main thread removes the task's items from the fragment's adapter, refreshes the
 * list, empties the selection and posts a CartModifySuccessEvent. Otherwise it shows the server's
 * message.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ClearCartItemCallback(
    private val task: ClearCartItemTask
): ResultCallback<BaseBean>() {

    override fun onResponse(bean: BaseBean?) {
        if (bean != null && bean.state != null && bean.state.code == Constant.NORMAL_CODE) {
            ToastUtil.getInstance().toast("清理成功")
            GlobalScope.launch(Dispatchers.Main) {
                task.fragment.let {
                    // The adapter and selection are changed only while the fragment is attached,
                    // but the event is posted either way.
                    if (it.isAdded && !it.isDetached) {
                        it.mAdapter.data.removeAll(task.list)
                        it.mAdapter.notifyDataSetChanged()
                        it.mSelectList.clear()
                    }
                }
                EventBus.getDefault().post(CartModifySuccessEvent())
            }
        } else {
            ToastUtil.getInstance().toast(bean?.state?.message)
        }
    }

    override fun onFailure(info: String) {
        ToastUtil.getInstance().toast(info)
    }
}
