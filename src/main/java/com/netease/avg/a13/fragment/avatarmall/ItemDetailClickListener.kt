/*
 * When clicked, opens the detail page for a cart item's spuId and passes on the cart fragment's
 * page parameters.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import com.netease.avg.a13.base.BaseFragment
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.manager.A13FragmentManager

internal class ItemDetailClickListener(private val holder: AvatarShopCartFragment.ItemViewHolder, private val dataBean: AvatarShopCartListBean.DataBean.ListBean?) : View.OnClickListener {
        override fun onClick(v: View) {
            val fragment: BaseFragment = AvatarMallDetailFragment(dataBean!!.spuId, false, -1)
            // Carries the cart page's parameter bean into the detail fragment before it starts.
            fragment.setFromPageParamInfo(holder.fragment.mPageParamBean)
            A13FragmentManager.getInstance().startActivity(holder.fragment.context, fragment)
        }

}
