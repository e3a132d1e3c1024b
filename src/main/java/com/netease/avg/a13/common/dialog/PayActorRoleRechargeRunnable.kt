/*
 * Opens the recharge screen from the pay dialog's context, passing the user's coin value to
 * RechargeFragment, or 0 when AppConfig.sUserBean is null. It runs on the UI thread when the
 * purchase reply reports code 523004.
 */
package com.netease.avg.a13.common.dialog

import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.fragment.usercenter.RechargeFragment
import com.netease.avg.a13.manager.A13FragmentManager

internal class PayActorRoleRechargeRunnable internal constructor(private val outer: PayActorRoleCallback) : Runnable {
    override fun run() {
        if (AppConfig.sUserBean == null) {
            A13FragmentManager.getInstance()
                    .startRechargeActivity(outer.dialog.context,
                            RechargeFragment(0))
        } else {
            A13FragmentManager.getInstance()
                    .startRechargeActivity(outer.dialog.context,
                            RechargeFragment(AppConfig.sUserBean!!.coin))
        }
    }

}
