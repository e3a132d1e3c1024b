package com.netease.avg.a13.fragment.avatarmall

fun AvatarShopCartEmebFragment.showFailedPayDialogOnResponseLater() {
    // Skipped entirely if the fragment has lost its activity.
    activity?.let {
        AvatarPayFailDialog(it).show()
        buyLoadingDialog?.dismiss()
    }
}
