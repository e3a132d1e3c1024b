/*
 * Handles the result of a like toggle: on success it schedules the like-row update on the
 * fragment's handler, and on failure it shows the message as a toast.
 */
package com.netease.avg.a13.fragment.topic;

import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.ToastUtil;

class LikeCallback implements UserLikeManager.UserLikeManagerListener {
    final LikeClickListener clickListener;

    LikeCallback(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void success(String errorMSg) {
        // The runnable is stored on the fragment, in mUserLikeFailRunnable, before posting. With
        // no handler, neither the screen nor the bean changes.
        clickListener.holder.fragment.mUserLikeFailRunnable = new LikeUpdateRunnable(this);
        if (clickListener.holder.fragment.mHandler != null) {
            clickListener.holder.fragment.mHandler.post(clickListener.holder.fragment
                    .mUserLikeFailRunnable);
        }
    }

    @Override
    public void fail(String errorMSg) {
        ToastUtil.getInstance().toast(errorMSg);
    }
}
