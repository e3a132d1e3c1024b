/*
 * Confirming the delete dialog removes the fragment's selected cart items through removeCartItem;
 * cancelling does nothing.
 */
package com.netease.avg.a13.fragment.avatarmall

class CartDeleteConfirmListener internal constructor(private val fragment: AvatarShopCartFragment) :
    ShopCartDeleteConfirmDialog.Listener {
    override fun ok() {
        fragment.removeCartItem(fragment.mSelectList)
    }

    override fun cancel() {

    }
}
