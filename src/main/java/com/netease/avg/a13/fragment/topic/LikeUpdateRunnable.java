/*
 * Applies a successful like toggle to one reply row: it flips the reply's liked flag, moves its
 * count by one and updates the icon and the count colour to match.
 */
package com.netease.avg.a13.fragment.topic;

import com.netease.avg.a13.R;

class LikeUpdateRunnable implements Runnable {
    final LikeCallback callback;

    LikeUpdateRunnable(LikeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Skips everything, including the bean update, when the row's views are gone or the
        // fragment is no longer attached.
        if (callback.clickListener.holder.mLikeNum == null
                || callback.clickListener.holder.mIcLike == null
                || !callback.clickListener.holder.fragment.isAdded()
                || callback.clickListener.holder.fragment.isDetached()) {
            return;
        }
        // The flip follows the bean's state when this runs, not the value sent in the request. For
        // example, a liked reply with 5 likes becomes unliked with 4, in grey text with an
        // unselected icon. An unliked reply with 5 becomes liked with 6, in the theme colour with
        // a selected icon.
        if (callback.clickListener.dataBean.isLike()) {
            callback.clickListener.holder.mLikeNum.setTextColor(
                    callback.clickListener.holder.fragment.getResources().getColor(
                            R.color.text_color_99));
            callback.clickListener.holder.mIcLike.setSelected(false);
            callback.clickListener.dataBean.setLike(false);
            callback.clickListener.dataBean.setLikeCount(callback.clickListener.dataBean
                    .getLikeCount() - 1);
            callback.clickListener.holder.mLikeNum.setText(String.valueOf(
                    callback.clickListener.dataBean.getLikeCount()
            ));
        } else {
            callback.clickListener.holder.mLikeNum.setTextColor(
                    callback.clickListener.holder.fragment.getResources().getColor(
                            R.color.main_theme_color));
            callback.clickListener.holder.mIcLike.setSelected(true);
            callback.clickListener.dataBean.setLike(true);
            callback.clickListener.dataBean.setLikeCount(callback.clickListener.dataBean
                    .getLikeCount() + 1);
            callback.clickListener.holder.mLikeNum.setText(String.valueOf(
                    callback.clickListener.dataBean.getLikeCount()
            ));
        }
    }
}
