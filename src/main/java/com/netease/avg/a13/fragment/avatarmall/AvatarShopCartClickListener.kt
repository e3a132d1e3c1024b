/*
 * Handles the cart's single action button, whose meaning depends on mManageStatus: in status 0 it
 * checks out the selected items, and otherwise it asks to delete them. Checkout passes a fixed
 * chain of guards (non-empty selection, enough coins, watermark info present) before it shows a
 * loading dialog and calls createCartOrder. The watermark check depends on userWaterInfo, which
 * UserWaterMaskCallback fills in. Deletion only opens a confirmation dialog, passing it the
 * selection size and a CartDeleteConfirmListener.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.fragment.usercenter.RechargeFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.util.ToastUtil
import me.iwf.photopicker.widget.LoadingDialog

class AvatarShopCartClickListener(private val fragment: AvatarShopCartFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.mManageStatus == 0) {
            if (fragment.mSelectList.isEmpty()) {
                ToastUtil.getInstance().toast("您尚未选中任何商品哦")
                return
            }
            // Sums the prices of every selected item. For example, items priced 30 and 50 give 80,
            // which opens recharge when the user holds 60 coins.
            var price = 0
            for (listBean in fragment.mSelectList) {
                price += listBean?.price!!
            }
            // With no user bean, the coin check is skipped and checkout goes on.
            AppConfig.sUserBean?.let {
                if (price > it.coin) {
                    val rechargeFragment = RechargeFragment()
                    rechargeFragment.setFromPageParamInfo(fragment.mPageParamBean)
                    A13FragmentManager.getInstance().startRechargeActivity(fragment.context, rechargeFragment)
                    return
                }
            }

            if (fragment.userWaterInfo == null) {
                // 弹窗提示
                fragment.activity?.let {
                    WatermaskInfoDialog(it).show()
                }
                return
            }

            // The loading dialog is created once and reused on later purchases.
            if (fragment.buyLoadingDialog == null) {
                fragment.buyLoadingDialog = LoadingDialog(fragment.activity)
            }
            fragment.buyLoadingDialog?.show()
            fragment.buyLoadingDialog?.setMessage("购买中...")
            fragment.createCartOrder(fragment.mSelectList)
        } else {
            // 删除
            if (fragment.mSelectList.isEmpty()) {
                ToastUtil.getInstance().toast("您尚未选中任何商品哦")
                return
            }
            fragment.activity?.let {
                ShopCartDeleteConfirmDialog(it, fragment.mSelectList.size,
                    CartDeleteConfirmListener(fragment)
                ).show()
            }
        }
    }
}
