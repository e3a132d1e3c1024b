/*
 * Handles taps on the reward dialog's pay control. It first requires a selected gift and a nonzero
 * count, and shows a toast if either is missing. A user who has not yet accepted the reward
 * agreement sees RewardAuthorAgreeDialog first, and payment starts only in its agree callback,
 * after acceptance is stored. Other users pay at once. Both paths lazily create the owner's shared
 * loading dialog, show it, then call payAuthorRewardGifts.
 */
package com.netease.avg.a13.common.dialog

import android.view.View
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.ToastUtil
import me.iwf.photopicker.widget.LoadingDialog

class GiftPayClickListener(private val owner: RewardGameAuthorDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        if (owner.mSelectGift == null) {
            ToastUtil.getInstance().toast("请选择打赏礼物")
            return
        }
        if (owner.giftNum == 0) {
            ToastUtil.getInstance().toast("请输入打赏金额")
            return
        }
        // Without a logged-in user, the agreement flag is read and written under id 0.
        var userId = 0
        if (AppConfig.sUserBean != null) {
            userId = AppConfig.sUserBean.id
        }
        if (!AppTokenUtil.getFirstRewardAuthor(userId)) {
            val dialog = RewardAuthorAgreeDialog(owner.mContext)
            dialog.setAgreeProtocolListener(object : RewardAuthorAgreeDialog.AgreeProtocolListener {
                override fun agree(agree: Boolean) {
                    // Acceptance is stored before paying, so later taps by this user take the
                    // direct branch.
                    AppTokenUtil.setFirstRewardAuthor(true, userId)
                    if (owner.buyLoadingDialog == null) {
                        owner.buyLoadingDialog = LoadingDialog(owner.mContext)
                    }
                    val mSelectGift = owner.mSelectGift
                    if (mSelectGift != null) {
                        // The total is unit price times count; for example, price 5 with giftNum 3
                        // gives 15.
                        val price = mSelectGift.price * owner.giftNum
                        val coin = AppConfig.sUserBean?.coin
                        val maxNum = AppConfig.sUserBean?.creditTotal?.toInt()?.div(10)
                        if (owner.mSelectGift != null) {
                            owner.buyLoadingDialog?.show()
                            owner.buyLoadingDialog?.setMessage("购买中...")
                            owner.payAuthorRewardGifts(owner.mGameId, owner.mSelectGift!!.id, owner.giftNum, price)
                        }
                    }
                }
            })
            dialog.show()
        } else {
            // The dialog is created once and kept on the owner, so later taps and the failure
            // handler reuse the same instance.
            if (owner.buyLoadingDialog == null) {
                owner.buyLoadingDialog = LoadingDialog(owner.mContext)
            }
            val mSelectGift = owner.mSelectGift
            if (mSelectGift != null) {
                val price = mSelectGift.price * owner.giftNum
                val coin = AppConfig.sUserBean?.coin
                val maxNum = AppConfig.sUserBean?.creditTotal?.toInt()?.div(10)
                if (owner.mSelectGift != null) {
                    owner.buyLoadingDialog?.show()
                    owner.buyLoadingDialog?.setMessage("购买中...")
                    owner.payAuthorRewardGifts(owner.mGameId, owner.mSelectGift!!.id, owner.giftNum, price)
                }
            }
        }
    }
}
