/*
 * Clears cart entries with a DELETE request whose body is the given JSON. On a success code it
 * drops the given items from the fragment's adapter and empties its selection. The request uses
 * only the JSON, and the local removal uses only the list. Failures and other codes just show a
 * toast.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ClearCartItemRequest(
    private val fragment: AvatarShopCartFragment,
    private val json: String,
    private val list: List<AvatarShopCartListBean.DataBean.ListBean?>
) {
    fun execute() {
        OkHttpManager.getInstance().deleteAsyn(
            "http://shop.example/avg-portal-api/mall/cart/invalid", json,
            object : ResultCallback<BaseBean>() {
                override fun onFailure(info: String) {
                    ToastUtil.getInstance().toast(info)
                }

                override fun onResponse(bean: BaseBean?) {
                    if (bean != null && bean.state != null && bean.state.code == Constant.NORMAL_CODE) {
                        ToastUtil.getInstance().toast("清理成功")
                        // Adapter and selection changes run on the main dispatcher, where
                        // RecyclerView updates belong.
                        GlobalScope.launch(Dispatchers.Main) {
                            // A detached fragment skips the local update, but the event below is
                            // still posted.
                            if (fragment.isAdded && !fragment.isDetached) {
                                // removeAll matches by equality, so every matching entry goes,
                                // duplicates included.
                                fragment.mAdapter.data.removeAll(list)
                                fragment.mAdapter.notifyDataSetChanged()
                                fragment.mSelectList.clear()
                            }
                            EventBus.getDefault().post(CartModifySuccessEvent())
                        }
                    } else {
                        ToastUtil.getInstance().toast(bean?.state?.message)
                    }
                }
            })
    }
}
