/*
 * Closes the dialog's purchase loading dialog, if there is one, then shows an AvatarPayFailDialog.
 */
package com.netease.avg.a13.fragment.avatarmall

suspend fun showPayFailure(dialog: BuyAvatarDialog) {
    dialog.buyLoadingDialog?.dismiss()
    val payDialog = AvatarPayFailDialog(dialog.mContext)
    payDialog.show()
}
