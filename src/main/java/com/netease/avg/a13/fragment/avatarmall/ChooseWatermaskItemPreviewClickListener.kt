/*
 * On a click on a watermark item's preview, builds one ImageInfo for each watermark, showing the
 * current avatar SKU under that watermark. It then marks the clicked watermark as current and
 * opens the mall big-picture viewer at its position. Paging in the viewer clears every watermark's
 * selected flag, sets mCurrentWater to the watermark at the new page, redraws the watermark list
 * and calls selectAvatar. The page position is used directly as a watermarkList index.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener
import cc.shinichi.library.bean.ImageInfo
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.util.CommonUtil

internal class ChooseWatermaskItemPreviewClickListener(private val holder: BuyAvatarDialog.ChooseWatermaskItemViewHolder, private val mark: AvatarMallSpuBean.DataBean.WaterMark, private val position: Int): View.OnClickListener
{
    override fun onClick(p0: View?)
    {
        val imageInfoList = ArrayList<ImageInfo>()
        holder.dialog.mSpuBean?.data?.watermarkList?.forEach {
            val imageInfo = ImageInfo()
            val param = HashMap<String, String>()
            param["avatarGoodsId"] = "${holder.dialog.mCurrentSkuBean?.goodsId}"
            param["watermarkGoodsId"] = "${it.id}"
            param["isThumbnail"] = "1"
            param["useDefaultInfo"] = "1"
            // With no current SKU or no goodsList, the URL is an empty string. A SKU with more
            // than one goods entry shows its own previewUrl on every watermark page. Otherwise the
            // server composes this watermark onto the SKU.
            var avatarUrl: String? = if (holder.dialog.mCurrentSkuBean?.goodsList != null)
            {
                if (holder.dialog.mCurrentSkuBean!!.goodsList!!.size>1) holder.dialog.mCurrentSkuBean?.previewUrl else CommonUtil.getMallComposePic("http://portal.example/avg-portal-api/mall/watermark/composite/avatar", param)
            }
            else
            {
                ""
            }
            imageInfo.imageName = it.name
            imageInfo.originUrl = avatarUrl
            imageInfo.thumbnailUrl = avatarUrl
            imageInfoList.add(imageInfo)
            // Flags are cleared while the list is built, and the clicked mark is set before the
            // viewer opens.
            it.selected = false
        }
        holder.dialog.mCurrentWater = mark
        holder.dialog.mCurrentWater?.selected = true
        holder.dialog.mWatermaskdapter?.notifyDataSetChanged()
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
                        //选择水印
                        holder.dialog.mSpuBean?.data?.watermarkList?.forEach {
                            it.selected = false
                        }
                        holder.dialog.mCurrentWater = holder.dialog.mSpuBean?.data?.watermarkList?.get(position)
                        holder.dialog.mCurrentWater?.selected = true
                        holder.dialog.mWatermaskdapter?.notifyDataSetChanged()
                        holder.dialog.selectAvatar()
                    }
                })
        // The clearing and marking run again after showMallBigPic returns. Unlike the page
        // listener, this click path does not call selectAvatar.
        holder.dialog.mSpuBean?.data?.watermarkList?.forEach {
            it.selected = false
        }
        holder.dialog.mCurrentWater = mark
        holder.dialog.mCurrentWater?.selected = true
        holder.dialog.mWatermaskdapter?.notifyDataSetChanged()
    }
}
