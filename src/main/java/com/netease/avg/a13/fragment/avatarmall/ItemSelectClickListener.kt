/*
 * When clicked, toggles a cart item in the fragment's shared mSelectList, updates the item and
 * select-all icons, then relabels the confirm button. With mManageStatus 0, it also sums the
 * selected prices into the total and checks the sum against the user's coin balance. In any other
 * mode, the button shows a delete count.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarShopCartListBean

internal class ItemSelectClickListener(private val holder: AvatarShopCartFragment.ItemViewHolder, private val dataBean: AvatarShopCartListBean.DataBean.ListBean?) : View.OnClickListener {
        override fun onClick(v: View) {

            // In mode 0, items with status -1 or 2 cannot be toggled.
            if (holder.fragment.mManageStatus == 0 && (dataBean!!.status == -1 || dataBean.status == 2)) {
                return
            }
            if (holder.fragment.mSelectList.contains(dataBean)) {
                holder.fragment.mSelectList.remove(dataBean)
                holder.selectImg.setImageResource(R.drawable.cart_unselect)
                // Removing any item means not everything is selected, so the select-all flag and
                // icon are both cleared.
                holder.fragment.mSelectAll = false
                holder.fragment.requireView().findViewById<ImageView>(R.id.cart_select_All_img).setImageResource(R.drawable.cart_unselect)
            } else {
                holder.fragment.mSelectList.add(dataBean!!)
                holder.selectImg.setImageResource(R.drawable.cart_select)
            }
            if (holder.fragment.mManageStatus == 0) {
                var price = 0
                // The total is recomputed over the whole selection on each click, and null entries
                // add 0.
                for (cartBean in holder.fragment.mSelectList) {
                    price += cartBean?.price ?: 0
                }
                holder.fragment.requireView().findViewById<TextView>(R.id.tv_all_price).text = "$price"
                // A total above the coin balance shows the recharge label instead of the count.
                // For example, prices 30 and 50 give 80, which is above 60 coins. With no user
                // bean, this check is skipped.
                if (AppConfig.sUserBean != null && price > AppConfig.sUserBean!!.coin) {
                    holder.fragment.requireView().findViewById<TextView>(R.id.tv_confirm).text = "充值购买"
                } else if (holder.fragment.mSelectList.isEmpty()) {
                    holder.fragment.requireView().findViewById<TextView>(R.id.tv_confirm).text = "立即购买"
                } else {
                    holder.fragment.requireView().findViewById<TextView>(R.id.tv_confirm).text = "立即购买(" + holder.fragment.mSelectList.size + ")"
                }
            } else {
                if (holder.fragment.mSelectList.isEmpty()) {
                    holder.fragment.requireView().findViewById<TextView>(R.id.tv_confirm).text = "删除"
                } else {
                    holder.fragment.requireView().findViewById<TextView>(R.id.tv_confirm).text = "删除(" + holder.fragment.mSelectList.size + ")"
                }
            }
        }

}
