/*
 * Reacts to a reply hate request. Success posts a HateRunnable to the fragment's handler and keeps
 * it in mUserLikeFailRunnable; failure toasts the returned message.
 */
package com.netease.avg.a13.fragment.game;

import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.ToastUtil;

class HateResultListener implements UserLikeManager.UserLikeManagerListener {

    final HateClickListener clickListener;

    HateResultListener(HateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void success(String s) {
        // Storing it here replaces any runnable the fragment already held in that field.
        clickListener.holder.fragment.mUserLikeFailRunnable = new HateRunnable(this);
        clickListener.holder.fragment.mHandler.post(clickListener.holder.fragment.mUserLikeFailRunnable);
    }
    @Override
    public void fail(String s) {
        ToastUtil.getInstance().toast(s);
    }
}
