/*
 * Reacts to a reply like request. Success stores a LikeRunnable in the fragment's
 * mUserLikeFailRunnable and posts it to mHandler; failure toasts the returned message.
 */
package com.netease.avg.a13.fragment.game;

import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.ToastUtil;

class LikeResultListener implements UserLikeManager.UserLikeManagerListener {

    final LikeClickListener clickListener;

    LikeResultListener(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void success(String s) {
        clickListener.holder.fragment.mUserLikeFailRunnable = new LikeRunnable(this);
        // Without a handler the runnable is stored but never runs, so the item stays unchanged.
        if (clickListener.holder.fragment.mHandler != null) {
            clickListener.holder.fragment.mHandler.post(clickListener.holder.fragment.mUserLikeFailRunnable);
        }
    }
    @Override
    public void fail(String s) {
        ToastUtil.getInstance().toast(s);
    }
}
