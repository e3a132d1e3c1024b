/*
 * Makes the clicked avatar item the dialog's chosen SKU. It clears dialogSelected on every SKU,
 * records the item and its position, sets its flag, redraws the avatar list and then calls
 * selectAvatar.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import com.netease.avg.a13.bean.AvatarMallSpuBean

internal class ChooseAvatarItemSelectClickListener(private val holder: BuyAvatarDialog.ChooseAvatarItemViewHolder, private val dataBean: AvatarMallSpuBean.DataBean.SkuBean, private val position: Int): View.OnClickListener
{
    override fun onClick(p0: View?)
    {
        holder.dialog.mSpuBean?.data?.skuList?.forEach {
            it.dialogSelected = false
        }
        holder.dialog.mCurrentSkuBean = dataBean
        holder.dialog.mSelectPos = position
        dataBean.dialogSelected = true
        holder.dialog.mAvatardapter?.notifyDataSetChanged()
        holder.dialog.selectAvatar()
    }
}
