/*
 * The same Runnable serves both paths: it runs at once when the user is logged in, or goes to
 * LoginManager.loginIn to run after login. It reads mCurrentSkuBean only when it runs, so it uses
 * the sku selected at that moment. A missing sku or id shows a toast instead of adding anything.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import com.netease.avg.a13.manager.LoginManager
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.ToastUtil

/**
 * “加入购物车”按钮：把详情页当前选中的 sku 加入购物车。未登录时先登录，登录后再加入。
 */
class AddToCartClickListener(private val fragment: AvatarMallDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val add = Runnable {
            val skuId = fragment.mCurrentSkuBean?.id
            if (skuId == null) {
                ToastUtil.getInstance().toast("请选择商品")
            } else {
                fragment.addToShopCart(skuId)
            }
        }
        if (AppTokenUtil.hasLogin()) {
            add.run()
        } else {
            LoginManager.getInstance().loginIn(fragment.activity, add)
        }
    }
}
