/*
 * Receives the cart list and rebuilds the cart screen from it. When a list is present, it copies
 * the items and switches to the main thread. If the fragment is still attached, it shows or hides
 * the manage button and cart panel depending on whether the list is empty, and resets selection,
 * totals and select-all to a fresh buy mode. It then hands the items to dataArrived. A null bean
 * or list skips that reset and calls dataArrived with an empty list on the calling thread, and a
 * failure calls loadDataFail.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OrderListCallback(private val fragment: AvatarShopCartFragment) :
    ResultCallback<AvatarShopCartListBean>() {
    override fun onFailure(info: String?) {
        fragment.loadDataFail()
    }

    override fun onResponse(bean: AvatarShopCartListBean?) {
        val list = arrayListOf<AvatarShopCartListBean.DataBean.ListBean>()
        bean?.data?.list?.let {
            list.addAll(it)
            GlobalScope.launch(Dispatchers.Main) {
                // Guards against the fragment leaving between the response and this main-thread
                // block, because requireView throws when there is no view.
                if (fragment.isAdded && !fragment.isDetached) {
                    if (list.isEmpty()) {
                        fragment.requireView().findViewById<TextView>(R.id.tv_cart_manage).visibility =
                            View.GONE
                        fragment.requireView().findViewById<RelativeLayout>(R.id.cart_panel).visibility =
                            View.GONE
                    } else {
                        fragment.requireView().findViewById<TextView>(R.id.tv_cart_manage).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<RelativeLayout>(R.id.cart_panel).visibility =
                            View.VISIBLE
                    }
                    // Selection and adapter are emptied before the new data arrives, so old
                    // selections do not carry over.
                    fragment.mSelectList.clear()
                    fragment.mAdapter.clearData()
                    fragment.requireView().findViewById<LinearLayout>(R.id.cart_select_all_ll).visibility =
                        View.VISIBLE
                    fragment.requireView().findViewById<LinearLayout>(R.id.all_price_ll).visibility =
                        View.VISIBLE
                    fragment.requireView().findViewById<TextView>(R.id.tv_confirm).visibility =
                        View.VISIBLE
                    // The confirm button gets its purchase label back and the total goes to 0, to
                    // match the now empty selection.
                    fragment.requireView().findViewById<TextView>(R.id.tv_confirm).text = "立即购买"
                    fragment.requireView().findViewById<TextView>(R.id.tv_all_price).text = "0"
                    fragment.manageStatusChange()
                    fragment.mSelectAll = false
                    fragment.requireView().findViewById<ImageView>(R.id.cart_select_All_img)
                        .setImageResource(
                            R.drawable.cart_unselect
                        )
                    fragment.requireView().findViewById<TextView>(R.id.tv_confirm).setPadding(
                        CommonUtil.sp2px(
                            fragment.context,
                            29f
                        ), 0, CommonUtil.sp2px(fragment.context, 29f), 0
                    )
                    fragment.dataArrived(list)
                }
            }
            return
        }
        fragment.dataArrived(list)
    }

}
