/*
 * Makes the clicked watermark current. It clears selected on every watermark in the dialog's SPU,
 * sets mCurrentWater to this mark with its flag on, and redraws the watermark list without calling
 * selectAvatar.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import com.netease.avg.a13.bean.AvatarMallSpuBean

internal class ChooseWatermaskItemSelectClickListener(private val holder: BuyAvatarDialog.ChooseWatermaskItemViewHolder, private val mark: AvatarMallSpuBean.DataBean.WaterMark): View.OnClickListener
{
    override fun onClick(p0: View?)
    {
        holder.dialog.mSpuBean?.data?.watermarkList?.forEach {
            it.selected = false
        }
        holder.dialog.mCurrentWater = mark
        holder.dialog.mCurrentWater?.selected = true
        holder.dialog.mWatermaskdapter?.notifyDataSetChanged()
    }
}
