/*
 * Handles the reply to a request that creates a reward order for a game author, driving the owning
 * dialog's loading indicator, toasts and next steps. A success code hands the order id to the
 * dialog's status check on an IO coroutine, code 523004 opens a recharge prompt, and any other
 * reply shows the state message. Every path that touches the UI runs on Dispatchers.Main, and each
 * path except success dismisses the dialog's buyLoadingDialog.
 */
package com.netease.avg.a13.common.dialog

import android.text.TextUtils
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.bean.AiGiftOrderResultBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.fragment.usercenter.RechargeFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * value is passed unchanged to checkOrderStatus on success and is not read anywhere else.
 */
class PayAuthorRewardCallback(private val dialog: HorizentalRewardGameAuthorDialog, private val value: Int) : ResultCallback<AiGiftOrderResultBean>() {
    override fun onFailure(info: String) {
        GlobalScope.launch(Dispatchers.Main) {
            dialog.buyLoadingDialog?.dismiss()
            ToastUtil.getInstance().toast(info)
        }
    }

    override fun onResponse(bean: AiGiftOrderResultBean?) {
        if (bean != null && bean.state != null && bean.state.code == Constant.NORMAL_CODE) {
            // Order created: poll its payment status
            GlobalScope.launch(Dispatchers.IO) {
                // Reset before the check starts, so a count left from an earlier order does not
                // carry over.
                dialog.checkNum = 0
                val orderId = bean.data?.payOrderId
                dialog.checkOrderStatus(orderId.toString(), value)
            }
        } else if (bean != null && bean.state != null && bean.state.code == 523004) {
            // Not enough coins: offer to recharge, state detail holds the needed amount
            GlobalScope.launch(Dispatchers.Main) {
                // If the reward dialog has already closed, nothing is shown and its loading dialog
                // is left as it is.
                if (!dialog.isShowing) {
                    return@launch
                }
                dialog.buyLoadingDialog?.dismiss()
                CommonUtil.loadUserInfo()
                var balance = 0
                // balance stays 0 when detail is empty or cannot be parsed as an integer, since
                // the exception is swallowed.
                if (!TextUtils.isEmpty(bean.state.detail)) {
                    try {
                        balance = bean.state.detail.toInt()
                    } catch (e: Exception) {
                    }
                }
                val rewardAuthorChargeDialog = RewardAuthorChargeDialog(dialog.mContext, balance, object : RewardAuthorChargeDialog.Callback {
                    override fun confirm() {
                        // Without a loaded user, the recharge page is opened with 0 coins;
                        // otherwise it gets the user's current coin count.
                        if (AppConfig.sUserBean == null) {
                            A13FragmentManager.getInstance().startRechargeActivity(dialog.context, RechargeFragment(0))
                        } else {
                            A13FragmentManager.getInstance().startRechargeActivity(dialog.context, RechargeFragment(AppConfig.sUserBean!!.coin))
                        }
                    }

                    override fun cancel() {
                    }
                })
                rewardAuthorChargeDialog.show()
            }
        } else if (bean != null && bean.state != null && bean.state.code == 563005) {
            GlobalScope.launch(Dispatchers.Main) {
                // Same guard as the insufficient-coin branch: a closed dialog shows no message.
                if (!dialog.isShowing) {
                    return@launch
                }
                dialog.buyLoadingDialog?.dismiss()
                ToastUtil.getInstance().toast(bean?.state?.message)
            }
        } else {
            // Covers a null bean, a null state and every code not handled above.
            GlobalScope.launch(Dispatchers.Main) {
                dialog.buyLoadingDialog?.dismiss()
                ToastUtil.getInstance().toast(bean?.state?.message)
            }
        }
    }

}
