/*
 * Handles the reply to an avatar order request made from BuyAvatarDialog. On Constant.NORMAL_CODE
 * it hands the returned payOrderId to checkOrderStatus. Code 523004 reloads user info and
 * refreshes the buy button. Any other code, or a network failure, dismisses the loading dialog and
 * reports the problem.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.AvatarOrderResultBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BuyAvatarDialogSkuOrderCallback(private val dialog: BuyAvatarDialog) :
    ResultCallback<AvatarOrderResultBean>() {
    override fun onFailure(info: String) {
        GlobalScope.launch(Dispatchers.Main) {
            AvatarPayFailDialog(dialog.mContext).show()
            dialog.buyLoadingDialog?.dismiss()
        }
    }

    override fun onResponse(bean: AvatarOrderResultBean?) {
        if (bean?.state?.code == Constant.NORMAL_CODE) {
            GlobalScope.launch(Dispatchers.IO) {
                // checkNum is set to 0 before the first status check for this new order.
                dialog.checkNum = 0
                dialog.checkOrderStatus(bean.data?.payOrderId.toString())
            }

        } else if (bean?.state?.code == 523004) {
            GlobalScope.launch(Dispatchers.Main) {
                if (!dialog.isShowing) {
                    return@launch
                }
                dialog.buyLoadingDialog?.dismiss()
                CommonUtil.loadUserInfo()
                // The 500 ms pause sits between loadUserInfo and updateBuyBtn, so the button
                // refresh comes after that wait; delay suspends without blocking the main thread.
                delay(500)
                dialog.updateBuyBtn()
            }
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                dialog.buyLoadingDialog?.dismiss()
                // The message is read through safe calls, so a null bean or state still reaches
                // toast, passing null.
                ToastUtil.getInstance().toast(bean?.state?.getMessage())
            }
        }
    }

}
