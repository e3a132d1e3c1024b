/*
 * Receives the outcome of a studio focus request. On success it queues a FocusRunnable on the UI
 * thread to update the item; on failure it toasts the returned message.
 */
package com.netease.avg.a13.fragment.game;

import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.ToastUtil;

class FocusResultListener implements UserLikeManager.UserLikeManagerListener {

    final FocusClickListener clickListener;
    final boolean isFoucs;

    FocusResultListener(FocusClickListener clickListener, boolean isFoucs) {
        this.clickListener = clickListener;
        this.isFoucs = isFoucs;
    }

    @Override
    public void success(String s) {
        // Skipped when the fragment has no activity, so the item stays unchanged.
        if (clickListener.holder.fragment.getActivity() != null) {
            clickListener.holder.fragment.getActivity().runOnUiThread(new FocusRunnable(this));
        }

    }

    @Override
    public void fail(String s) {
        ToastUtil.getInstance().toast(s);
    }
}
