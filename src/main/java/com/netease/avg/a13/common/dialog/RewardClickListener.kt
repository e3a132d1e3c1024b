/*
 * Handles the reward button of the dialog. It checks that a gift is selected and giftNum is
 * non-zero, otherwise it shows a toast. A user without the stored first-reward flag sees an
 * agreement dialog first, and payment starts only from its callback. Otherwise payment starts
 * right away. Both paths create the loading dialog on demand, compute the amount as price times
 * giftNum, show a loading message and call payAuthorRewardGifts on the dialog.
 */
package com.netease.avg.a13.common.dialog

import android.view.View
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.ToastUtil
import me.iwf.photopicker.widget.LoadingDialog

class RewardClickListener(private val dialog: HorizentalRewardGameAuthorDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (dialog.mSelectGift == null) {
            ToastUtil.getInstance().toast("请选择打赏礼物")
        } else if (dialog.giftNum == 0) {
            ToastUtil.getInstance().toast("请输入打赏金额")
        } else {
            // With no signed-in user the flag is read and written under id 0.
            var userId = 0
            if (AppConfig.sUserBean != null) {
                userId = AppConfig.sUserBean!!.id
            }
            // The agreement is shown only before the user's first reward
            if (!AppTokenUtil.getFirstRewardAuthor(userId)) {
                val agreeDialog = HorizenRewardAuthorAgreeDialog(dialog.mContext)
                agreeDialog.setAgreeProtocolListener(object : HorizenRewardAuthorAgreeDialog.AgreeProtocolListener {
                    override fun agree(isAgree: Boolean) {
                        // The flag is stored whenever this callback runs, whatever isAgree holds,
                        // so later clicks skip the agreement.
                        AppTokenUtil.setFirstRewardAuthor(true, userId)
                        // The loading dialog is created once and reused by later clicks.
                        if (dialog.buyLoadingDialog == null) {
                            dialog.buyLoadingDialog = LoadingDialog(dialog.mContext)
                        }
                        if (dialog.mSelectGift != null) {
                            // For example, price 10 and giftNum 3 give an amount of 30.
                            val amount = dialog.mSelectGift!!.price * dialog.giftNum
                            val need: Int = AppConfig.sUserBean?.coin ?: 0
                            val have: Int = (AppConfig.sUserBean?.creditTotal ?: 0) / 10
                            if (dialog.mSelectGift != null) {
                                dialog.buyLoadingDialog?.show()
                                dialog.buyLoadingDialog?.setMessage("购买中...")
                                dialog.payAuthorRewardGifts(dialog.mGameId, dialog.mSelectGift!!.id, dialog.giftNum, amount)
                            }
                        }
                    }
                })
                agreeDialog.show()
            } else {
                // The same steps as the agreement callback, without the prompt.
                if (dialog.buyLoadingDialog == null) {
                    dialog.buyLoadingDialog = LoadingDialog(dialog.mContext)
                }
                if (dialog.mSelectGift != null) {
                    val amount = dialog.mSelectGift!!.price * dialog.giftNum
                    val need: Int = AppConfig.sUserBean?.coin ?: 0
                    val have: Int = (AppConfig.sUserBean?.creditTotal ?: 0) / 10
                    if (dialog.mSelectGift != null) {
                        dialog.buyLoadingDialog?.show()
                        dialog.buyLoadingDialog?.setMessage("购买中...")
                        dialog.payAuthorRewardGifts(dialog.mGameId, dialog.mSelectGift!!.id, dialog.giftNum, amount)
                    }
                }
            }
        }
    }
}
