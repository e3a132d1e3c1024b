/*
 * Opens the avatar detail page for one cart item on click: it builds the detail fragment from the
 * item's spuId with the fixed arguments false and -1, passes it the cart's page parameters, and
 * starts it.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.manager.A13FragmentManager

internal class CartDetailClickListener(
    private val fragment: AvatarShopCartFragment,
    private val dataBean: AvatarShopCartListBean.DataBean.ListBean?
) : View.OnClickListener {

    override fun onClick(v: View) {
        val avatarDetailFragment = AvatarMallDetailFragment(dataBean!!.spuId, false, -1)
        avatarDetailFragment.setFromPageParamInfo(fragment.mPageParamBean)
        A13FragmentManager.getInstance().startActivity(fragment.getContext(), avatarDetailFragment)
    }
}
