package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.util.ToastUtil

/**
 * After confirmation, collects the items whose status is not 1 in a list of its own (null entries
 * are skipped), then clears them; the user's selection in mSelectList is left as it is.
 */
class InitRecyclerViewClearClickListener internal constructor(private val fragment: AvatarShopCartFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.activity
        if (activity != null) {
            ShopCartClearConfirmDialog(activity, object : ShopCartClearConfirmDialog.Listener {
                override fun ok() {
                    val list = fragment.mAdapter.data as List<AvatarShopCartListBean.DataBean.ListBean?>
                    val clearList: MutableList<AvatarShopCartListBean.DataBean.ListBean> = ArrayList()
                    list.map {
                        // Collected apart from mSelectList, so only items whose status is not 1
                        // are cleared and selected valid items stay in the cart.
                        if (it == null || it.status != 1) {
                            it?.let { bean -> clearList.add(bean) }
                        }
                    }
                    // With nothing to clear, success is shown without any request.
                    if (clearList.isEmpty()) {
                        ToastUtil.getInstance().toast("清理成功")
                        return
                    }
                    fragment.clearCartItem(clearList)
                }

                override fun cancel() {

                }
            }).show()
        }
    }
}
