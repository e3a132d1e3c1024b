/*
 * Handles the reply to an actor-purchase order request. A reply with no state, a non-normal code
 * or no data either opens recharge for code 523004 or toasts the server message, and then stops.
 * Otherwise it starts status polling with the returned payOrderId.
 */
package com.netease.avg.a13.common.dialog

import android.app.Activity
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.bean.NovelPayOrderBean
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil

class PayActorRoleCallback(val dialog: ActorRoleConfirmDialog) : ResultCallback<NovelPayOrderBean>() {
    override fun onFailure(info: String) {
    }

    override fun onResponse(bean: NovelPayOrderBean?) {
        if (bean?.state == null || bean?.state!!.code != Constant.NORMAL_CODE || bean.data == null) {
            // 523004: not enough coins, open the recharge page
            if (bean?.state != null && bean?.state!!.code == 523004) {
                (dialog.context as Activity).runOnUiThread(PayActorRoleRechargeRunnable(this@PayActorRoleCallback))
            } else {
                try {
                    ToastUtil.getInstance().toast(bean?.state?.message)
                } catch (e: Exception) {
                }
            }
            return
        }
        // Cleared before each new order's polling begins.
        dialog.checkNum = 0
        dialog.checkOrderStatus(bean.data!!.payOrderId.toString())
    }
}
