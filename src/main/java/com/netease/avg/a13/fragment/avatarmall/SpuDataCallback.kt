/*
 * Turns the SPU detail response into fragment state and views, doing all view work on the main
 * dispatcher within the fragment's lifecycle scope. A failure shows the empty panel. A normal
 * response shows the content and buy panels, stores the bean and picks the current SKU from
 * mSelectPos or firstGoodsId. It then builds the cover image list and ends with updateSelectSku,
 * which reads the fields set before it.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.net.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * 回调
    */
class SpuDataCallback(
    private val fragment: AvatarMallDetailFragment
) : ResultCallback<AvatarMallSpuBean?>() {
    
    override fun onFailure(info: String) {
        // The view calls here run on the main dispatcher, whatever thread delivers the callback.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.dismissLoadingView()
            fragment.loadDataFail()
        }
    }

    override fun onResponse(response: AvatarMallSpuBean?) {
        // A null response, a missing state or any code other than NORMAL_CODE is handled as a
        // failure.
        if (response?.state == null || response.state.code != Constant.NORMAL_CODE) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.dismissLoadingView()
                // view!! throws once the fragment is detached or its view is gone, so the empty
                // panel is only shown while attached and with a view.
                if (fragment.isAdded && !fragment.isDetached && fragment.view != null) {
                    val titleRl =
                        fragment.view!!.findViewById<FrameLayout>(R.id.fl_detail_empty)
                    if (titleRl != null) {
                        titleRl.visibility = View.VISIBLE
                    }
                    // With a null response or state, the fail text is left unchanged.
                    if (null != response?.state) {
                        val failContent =
                            fragment.view!!.findViewById<TextView>(R.id.fail_content)
                        failContent.text = response.state.message
                    }
                }
            }
            return
        }
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // If the view is gone, the response is dropped and mSpuBean stays unchanged.
            if (!fragment.isAdded || fragment.isDetached || fragment.view == null) {
                return@launch
            }
            fragment.view!!.findViewById<FrameLayout>(R.id.fl_detail_empty).visibility =
                View.GONE
            fragment.dismissLoadingView()
            fragment.view!!.findViewById<ScrollView>(R.id.content_panel)
                .visibility = View.VISIBLE
            fragment.view!!.findViewById<LinearLayout>(R.id.immate_buy_panel)
                .visibility = View.VISIBLE
            fragment.mSpuBean = response
            // A nonzero mSelectPos, kept from an earlier load, picks that index directly; a
            // firstGoodsId of -1 means no SKU is chosen.
            if (fragment.mSelectPos != 0) {
                fragment.mCurrentSkuBean = fragment.mSpuBean?.data?.skuList?.get(fragment.mSelectPos)
            } else if (fragment.firstGoodsId == -1) {
                fragment.mCurrentSkuBean = null
            } else {
                // Zero takes the first SKU. Otherwise the first SKU whose goodsId, or any
                // goodsList item id, equals firstGoodsId wins, since the loop breaks on the pass
                // after a match; for example, goods 7 held by the second SKU selects the second
                // SKU.
                if (fragment.firstGoodsId != 0) {
                    var find = false
                    for (skuBean in fragment.mSpuBean?.data?.skuList!!) {
                        if (find) {
                            break
                        }
                        if (skuBean.goodsId == fragment.firstGoodsId) {
                            fragment.mCurrentSkuBean = skuBean
                            find = true
                        }
                        if (skuBean.goodsList != null) {
                            for (goods in skuBean.goodsList!!) {
                                if (goods.id == fragment.firstGoodsId) {
                                    fragment.mCurrentSkuBean = skuBean
                                    find = true
                                }
                            }
                        }
                    }
                } else {
                    fragment.mCurrentSkuBean = fragment.mSpuBean?.data?.skuList!![0]
                }
                // With no match, the first SKU is used.
                if (fragment.mCurrentSkuBean == null) {
                    fragment.mCurrentSkuBean = fragment.mSpuBean?.data?.skuList?.get(0)
                }
                // A later reload with a nonzero index then reselects this SKU by position.
                fragment.mSelectPos = fragment.mSpuBean?.data?.skuList?.indexOf(fragment.mCurrentSkuBean!!)!!
            }
            fragment.mCurrentSkuBean?.selected = true
            fragment.mCurrentSkuBean?.dialogSelected = true
            if (response?.data?.picUrls != null) {
                val imageArray = JSONArray(response.data.picUrls)
                for (i in 0 until imageArray.length()) {
                    fragment.mCoverViewSrcList.add(imageArray.getString(i))
                }
            }
            // When a SKU may have been chosen by goods, its preview moves to index 0; the first
            // existing copy is removed, so it is moved rather than duplicated.
            if (fragment.firstGoodsId != -1) {
                fragment.mCoverViewSrcList.remove(fragment.mCurrentSkuBean?.previewUrl)
                fragment.mCoverViewSrcList.add(0, fragment.mCurrentSkuBean?.previewUrl!!)
            }
            fragment.updateSelectSku()
        }
    }
}
