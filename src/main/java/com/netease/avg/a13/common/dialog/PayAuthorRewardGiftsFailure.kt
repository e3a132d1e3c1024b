/*
 * On a failed reward payment, dismisses the owner's loading dialog and toasts the message.
 */
package com.netease.avg.a13.common.dialog

import com.netease.avg.a13.util.ToastUtil

// 支付失败：关闭加载框并提示错误信息
    internal fun payAuthorRewardGiftsFailure(
    dialog: RewardGameAuthorDialog,
    info: String?
) {
    dialog.buyLoadingDialog?.dismiss()
    ToastUtil.getInstance().toast(info)
}
