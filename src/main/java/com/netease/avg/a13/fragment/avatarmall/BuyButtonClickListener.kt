/*
 * Routes a buy tap by state: firstGoodsId of -1 goes to clickBuyBtn, a logged-in user adds the
 * current SKU's id to the cart, and a guest is sent to login, which reloads the SPU data
 * afterward.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import com.netease.avg.a13.manager.LoginManager
import com.netease.avg.a13.util.AppTokenUtil

/**
 * 购买按钮
    */
class BuyButtonClickListener(
    private val fragment: AvatarMallDetailFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (fragment.firstGoodsId == -1) {
            fragment.clickBuyBtn()
        } else if (AppTokenUtil.hasLogin()) {
            // Nothing is added while the fragment is detached.
            if (fragment.activity != null) {
                fragment.mCurrentSkuBean?.let {
                    fragment.addToShopCart(it.id)
                }
            }
        } else {
            // Reload the SPU data once the user has logged in
            LoginManager.getInstance().loginIn(fragment.activity, Runnable {
                fragment.loadSpuData(fragment.mSpuId)
            })
        }
    }
}
