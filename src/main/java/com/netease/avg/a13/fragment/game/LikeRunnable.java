/*
 * Runs from the fragment's handler once LikeResultListener succeeds. It applies the change to the
 * reply bean as it stands at run time and then rebinds the item's status view.
 */
package com.netease.avg.a13.fragment.game;

// Toggles the like state of a reply after the server accepted it and refreshes its status view.
class LikeRunnable implements Runnable {

    final LikeResultListener likeResultListener;

    LikeRunnable(LikeResultListener likeResultListener) {
        this.likeResultListener = likeResultListener;
    }

    @Override
    public void run() {
        if (this.likeResultListener.clickListener.dataBean.isLike() == false && this.likeResultListener.clickListener.dataBean.isHate()) {
            likeResultListener.clickListener.dataBean.setHate(false);
        }
        // The count is adjusted from the state before the toggle, so the flip must come after it.
        // Example: unliked, hated, 3 likes becomes liked, not hated, 4 likes; liked with 4 likes
        // becomes unliked with 3.
        if (this.likeResultListener.clickListener.dataBean.isLike() == false) {
            likeResultListener.clickListener.dataBean.setLikeCount(likeResultListener.clickListener.dataBean.getLikeCount() + 1);
        } else {
            likeResultListener.clickListener.dataBean.setLikeCount(likeResultListener.clickListener.dataBean.getLikeCount() - 1);
        }
        likeResultListener.clickListener.dataBean.setLike(!likeResultListener.clickListener.dataBean.isLike());
        likeResultListener.clickListener.holder.bindStatus(likeResultListener.clickListener.dataBean);
    }
}
