/*
 * On a click on an avatar item's preview, builds one ImageInfo for each SKU of the dialog's SPU,
 * opens the mall big-picture viewer at this item's position, and makes this item the dialog's
 * chosen SKU. Paging in the viewer keeps the choice in step: each page change clears the previous
 * SKU's dialogSelected flag, moves mCurrentSkuBean and mSelectPos to the SKU at that page, sets
 * its flag, redraws the avatar list and calls selectAvatar. The viewer's page position is used
 * directly as a skuList index, so the pages must follow skuList order.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener
import cc.shinichi.library.bean.ImageInfo
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.util.CommonUtil

internal class ChooseAvatarItemPreviewClickListener(private val holder: BuyAvatarDialog.ChooseAvatarItemViewHolder, private val position: Int, private val dataBean: AvatarMallSpuBean.DataBean.SkuBean): View.OnClickListener
{
    override fun onClick(p0: View?)
    {
        val imageInfoList = ArrayList<ImageInfo>()
        holder.dialog.mSpuBean?.data?.skuList?.forEach {
            val imageInfo = ImageInfo()
            var avatarUrl: String? = null
            // For goodsType 1, a goodsList with more than one entry uses the SKU's own previewUrl,
            // and one entry asks the server for a thumbnail of this goods id composed with the
            // dialog's current watermark. goodsList must not be null for these SKUs.
            if (it.goodsType == 1)
            {
                if (it.goodsList!!.size > 1)
                {
                    avatarUrl = it.previewUrl
                }
                else
                {
                    val param = HashMap<String, String>()
                    param["avatarGoodsId"] = "${it.goodsId}"
                    param["watermarkGoodsId"] = "${holder.dialog.mCurrentWater?.id}"
                    param["isThumbnail"] = "1"
                    param["useDefaultInfo"] = "1"
                    avatarUrl = CommonUtil.getMallComposePic("http://portal.example/avg-portal-api/mall/watermark/composite/avatar", param)
                }
            }
            else
            {
                avatarUrl = it.previewUrl
            }
            // The original and the thumbnail share one URL.
            imageInfo.imageName = it.name
            imageInfo.originUrl = avatarUrl
            imageInfo.thumbnailUrl = avatarUrl
            imageInfoList.add(imageInfo)
        }
        // position is this item's index in skuList, so the viewer opens on the clicked item.
        A13FragmentManager.getInstance().showMallBigPic(holder.dialog.mContext, imageInfoList, position,
                object: OnBigImagePageChangeListener
                {
                    override fun onPageScrollStateChanged(state: Int)
                    {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
                    {
                    }

                    override fun onPageSelected(position: Int)
                    {
                        //选择商品
                        holder.dialog.mCurrentSkuBean?.dialogSelected = false
                        holder.dialog.mCurrentSkuBean = holder.dialog.mSpuBean?.data?.skuList?.get(position)
                        holder.dialog.mSelectPos = position
                        holder.dialog.mCurrentSkuBean?.dialogSelected = true
                        holder.dialog.mAvatardapter?.notifyDataSetChanged()
                        holder.dialog.selectAvatar()
                    }
                })
        // Every SKU's flag is cleared before this one is set, so only the clicked item shows as
        // selected once the list is redrawn.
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
