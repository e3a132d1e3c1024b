/*
 * If an activity exists, shows pay failure and dismisses the loading dialog.
 */
package com.netease.avg.a13.fragment.avatarmall

fun AvatarShopCartFragment.showFailedPayDialogOnFailure() {
    activity?.let {
        AvatarPayFailDialog(it).show()
        buyLoadingDialog?.dismiss()
    }
}
