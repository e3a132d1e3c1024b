/*
 * Runs from the fragment's handler after HateResultListener succeeds. It reads the bean's state at
 * run time, not the state at click time, then rebinds the item's status view.
 */
package com.netease.avg.a13.fragment.game;

// Toggles the hate state of a reply after the server accepted it, dropping an existing like.
class HateRunnable implements Runnable {

    final HateResultListener hateResultListener;

    HateRunnable(HateResultListener hateResultListener) {
        this.hateResultListener = hateResultListener;
    }

    @Override
    public void run() {
        // Example: a reply that is liked, not hated, with 5 likes becomes unliked, hated, with 4
        // likes. If it was already hated, only hate turns off and the count stays the same.
        if (hateResultListener.clickListener.dataBean.isHate() == false && hateResultListener.clickListener.dataBean.isLike()) {
            hateResultListener.clickListener.dataBean.setLike(false);
            hateResultListener.clickListener.dataBean.setLikeCount(hateResultListener.clickListener.dataBean.getLikeCount() - 1);
        }
        hateResultListener.clickListener.dataBean.setHate(!hateResultListener.clickListener.dataBean.isHate());
        hateResultListener.clickListener.holder.bindStatus(hateResultListener.clickListener.dataBean);
    }
}
