/*
 * Adds or removes one cart row in the fragment's shared selection list on click. It then refreshes
 * the select-all icon, the price total and the confirm button label from that list. The fragment's
 * mManageStatus sets the mode: 0 shows a total and a buy label, and any other value shows a delete
 * label.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarShopCartListBean

internal class CartSelectClickListener(
    private val fragment: AvatarShopCartFragment,
    private val holder: AvatarShopCartFragment.ItemViewHolder,
    private val dataBean: AvatarShopCartListBean.DataBean.ListBean?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // When mManageStatus is 0, rows with status -1 or 2 ignore clicks. In the other mode every
        // row can be toggled.
        if (fragment.mManageStatus == 0 && (dataBean!!.status == -1 || dataBean.status == 2)) {
            return
        }
        if (fragment.mSelectList.contains(dataBean)) {
            fragment.mSelectList.remove(dataBean)
            holder.selectImg.setImageResource(R.drawable.cart_unselect)
            // Removing one row means not everything is selected, so the select-all flag and icon
            // are cleared. Adding a row never sets them.
            fragment.mSelectAll = false
            fragment.view!!.findViewById<ImageView>(R.id.cart_select_All_img)
                .setImageResource(R.drawable.cart_unselect)
        } else {
            fragment.mSelectList.add(dataBean!!)
            holder.selectImg.setImageResource(R.drawable.cart_select)
        }

        if (fragment.mManageStatus == 0){
            var costCoinNum = 0
            fragment.mSelectList.map {
                costCoinNum += it?.price?: 0
            }
            val allPriceView = fragment.view!!.findViewById<TextView>(R.id.tv_all_price)
            allPriceView.text = "" + costCoinNum
            // The balance check comes first. For example, prices 30 and 50 against 60 coins give
            // 80 > 60, so the recharge label wins even with items selected. Without a user bean
            // the check is skipped.
            if (AppConfig.sUserBean != null && costCoinNum > AppConfig.sUserBean.coin) {
                val confirmView = fragment.view!!.findViewById<TextView>(R.id.tv_confirm)
                confirmView.text = "余额不足，去充值"
            } else if (fragment.mSelectList.isEmpty()) {
                val confirmView = fragment.view!!.findViewById<TextView>(R.id.tv_confirm)
                confirmView.text = "立即购买"
            } else {
                val confirmView = fragment.view!!.findViewById<TextView>(R.id.tv_confirm)
                confirmView.text = "立即购买(" + fragment.mSelectList.size + ")"
            }
        } else {
            if (fragment.mSelectList.isEmpty()){
                val confirmView = fragment.view!!.findViewById<TextView>(R.id.tv_confirm)
                confirmView.text = "删除"
            } else {
                val confirmView = fragment.view!!.findViewById<TextView>(R.id.tv_confirm)
                confirmView.text = "删除(" + fragment.mSelectList.size + ")"
            }
        }
    }
}
