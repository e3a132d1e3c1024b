/*
 * Handles a tap on one SKU in the avatar mall detail list. It clears the selection flags on every
 * SKU of the fragment's SPU and marks the tapped SKU as current, both for the list and for the
 * dialog. It then rebuilds the cover image list with that SKU's preview image in front, and asks
 * the fragment to redraw.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import com.netease.avg.a13.bean.AvatarMallSpuBean
import org.json.JSONArray

internal class AvatarItemClickListener(
    private val holder: AvatarMallDetailFragment.AvatarItemViewHolder,
    private val dataBean: AvatarMallSpuBean.DataBean.SkuBean,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Clearing this makes the user's pick take over from any preselected goods id.
        holder.fragment.firstGoodsId = 0
        holder.fragment.mSpuBean?.data?.skuList?.forEach { bean ->
            bean.selected = false
            bean.dialogSelected = false
        }
        holder.fragment.mCurrentSkuBean = dataBean
        holder.fragment.mSelectPos = position
        dataBean.selected = true
        dataBean.dialogSelected = true
        // 默认第一张图为商品主预览图
        holder.fragment.mCoverViewSrcList.clear()
        holder.fragment.mSpuBean?.data?.picUrls?.let { picUrls ->
            val oldPicUrlsJson = JSONArray(picUrls)
            for (i in 0 until oldPicUrlsJson.length()) {
                holder.fragment.mCoverViewSrcList.add(oldPicUrlsJson.getString(i))
            }
        }
        // The preview is inserted at index 0 after the SPU pictures are copied, so it comes first.
        // With three pictures, the list ends up as preview, pic0, pic1, pic2. The `!!` throws if
        // previewUrl is null.
        holder.fragment.mCoverViewSrcList.add(0, dataBean.previewUrl!!)
        holder.fragment.updateSelectSku()
    }

}
