package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.util.ToastUtil

/**
 * After confirmation, adds the items whose status is not 1 to mSelectList (null entries are
 * skipped, since the list holds no nulls), then clears them.
 */
class InitRecyclerViewClearClickListener internal constructor(private val fragment: AvatarShopCartFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.activity
        if (activity != null) {
            ShopCartClearConfirmDialog(activity, object : ShopCartClearConfirmDialog.Listener {
                override fun ok() {
                    val list = fragment.mAdapter.data as List<AvatarShopCartListBean.DataBean.ListBean?>
                    list.map {
                        // mSelectList is appended to, not reset, so earlier selections are cleared
                        // too.
                        if (it == null || it.status != 1) {
                            it?.let { bean -> fragment.mSelectList.add(bean) }
                        }
                    }
                    // With nothing to clear, success is shown without any request.
                    if (fragment.mSelectList.isEmpty()) {
                        ToastUtil.getInstance().toast("清理成功")
                        return
                    }
                    fragment.clearCartItem(fragment.mSelectList)
                }

                override fun cancel() {

                }
            }).show()
        }
    }
}
